/*
 * Adds an in-field customer as a first step. It loads the agent's in-field projects and preselects
 * the server's default one, which the user can change through a popup list. The phone number can
 * be typed or taken from the contacts app; picking a contact goes through the permission
 * dispatcher and then the system picker, and getPhoneContacts fills the phone field and keeps the
 * contact's name. submit posts the project, phone and name, and on success the screen opens
 * AddMyCumstomerActivity_v6 for the returned customer and finishes, while warning replies are
 * shown in the tip_warn view.
 */
package com.cyviro.xs.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ChooseCustomerToRentOrBuyDialog;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.popupwindow.GoldWithDrawalTipsPopWin_v4;
import com.cyviro.xs.popupwindow.SelectHousesPopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.PhoneNumberEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddInfieldActivityFirstStep extends BaseQueryActivity {

    private PhoneNumberEditText editPhoneNumber;
    private TextView textViewContent;
    /**
     * Stays null until the project list reply arrives, and SelectHouses does nothing while it is
     * null.
     */
    private List<ProjectsSimpleEntity> arrs;
    private ArrayList<String> radios;
    private ArrayList<String> myOptions;
    /**
     * Project sent with submit, set either from the server default or from the popup; submit
     * refuses to send while it is null.
     */
    private ProjectsSimpleEntity selEntity;
    /**
     * Request code used when starting the customer editing and details screens; onActivityResult
     * takes no action for it.
     */
    private int RefreshCode = 550;
    private MyCustomersEntity myCustomersEntity;
    private String defaultProjectId = "";
    private int customerState = -1;
    private boolean isFirst = false;
    /**
     * Filled from the add reply only when it has a non-null isFirst and applyId.
     */
    private String applyId = "";

    // 选择联系人的请求码
    private final int REQUEST_CONTACT = 1;

    /**
     * Display name of the last picked contact, sent as userName; it stays empty when the number is
     * typed by hand.
     */
    private String newName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_infield_customer);
        initView();
        loadData();
    }

    private void initView() {
        editPhoneNumber = (PhoneNumberEditText) findViewById(R.id.edit_phone);
        textViewContent = (TextView) findViewById(R.id.edit_content);
    }

    private void loadData() {
        ajax(Define.URL_GET_INNER_PROJECT_LIST + "?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null,
                true);
    }

    public void ShowHelp(View view) {
        GoldWithDrawalTipsPopWin_v4 pop = new GoldWithDrawalTipsPopWin_v4(this,
                R.layout.add_inner_customer_tips);
        pop.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    public void chooseContacts(View v) {
        // Runs getContacts at once when READ_CONTACTS is already granted; otherwise the permission
        // is requested and the forwarded result resumes the flow.
        AddInfieldActivityFirstStepPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    /**
     * Package-private so the dispatcher can call it; the chosen contact comes back to
     * onActivityResult under REQUEST_CONTACT.
     */
    void getContacts() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is needed because the dispatcher is what opens the picker after a grant or
        // shows the refusal tips.
        AddInfieldActivityFirstStepPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showReadContactsPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    void showReadContactsPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick is handled; a cancelled pick, null data and the
        // RefreshCode screens produce no action here.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
            if (data == null)
                return;
            {
                getPhoneContacts(data);
            }
        }
    }

    private void getPhoneContacts(Intent data) {
        Cursor cursor = null;
        Cursor phone = null;
        try {
            Uri contactData = data.getData();
            // managedQuery hands the cursor to the activity to manage, so the finally block closes
            // it by hand only on older platform versions.
            cursor = managedQuery(contactData, null, null, null, null);
            // An empty cursor is taken to mean the contact could not be read, and a hint about the
            // contacts permission is shown instead.
            if (!cursor.moveToFirst()) {
                GlobalApplication.showToastLong("系统已禁止读取联系人记录，请在系统权限设置开启此功能");
            } else {
                // 联系人名
                List<String> array = new ArrayList<String>();
                String name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                int hasPhone = cursor
                        .getInt(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                // For a contact with no phone number the lookup is skipped; the field keeps its
                // text, but the name is still saved below.
                if (hasPhone > 0) {
                    // The contact's _ID is used as CONTACT_ID to select that contact's rows in the
                    // phone data table.
                    String id = cursor
                            .getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    ContentResolver reContentResolverol = getContentResolver();
                    phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ",
                            new String[]{id}, null);
                    phone.moveToFirst();
                    // The data1 column of each phone row holds the number; empty values are
                    // skipped, so array keeps only non-empty numbers in cursor order.
                    for (; !phone.isAfterLast(); phone.moveToNext()) {
                        String data1 = phone.getString(phone.getColumnIndex("data1"));
                        if (!StringUtil.notEmpty(data1))
                            continue;
                        array.add(data1);
                    }

                    // One number fills the field directly, several open a chooser, and none leaves
                    // the field unchanged. Example: with three numbers the dialog lists three
                    // entries, and tapping the second gives which = 1 and therefore array.get(1).
                    if (array.size() == 1) {
                        String phoneNumber = StringUtil.formatPhoneNumber(array.get(0));
                        this.editPhoneNumber.setText(phoneNumber);
                    } else if (array.size() > 1) {
                        String[] phoneArrays = new String[array.size()];
                        for (int i = 0; i < array.size(); i++) {
                            phoneArrays[i] = array.get(i);
                        }
                        new AlertDialog.Builder(AddInfieldActivityFirstStep.this)
                                .setTitle(name + "有多个号码，请选择").setSingleChoiceItems(phoneArrays, -1,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 设置手机号码
                                        String phoneNumber = StringUtil
                                                .formatPhoneNumber(array.get(which));
                                        editPhoneNumber.setText(phoneNumber);
                                        dialog.cancel();
                                    }
                                }).show();
                    }
                }
                // Moves the cursor to the end of the text; when the chooser is open this runs
                // before the user picks, so it applies to the text already in the field.
                if (editPhoneNumber.getText().length() > 0)
                    editPhoneNumber.setSelection(editPhoneNumber.getText().length());
                // The name is kept even when the contact had no usable number.
                newName = name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The managed contact cursor is closed here only below API 14, while the phone
                // cursor from the plain query is closed whenever it was opened.
                int sysVersion = Integer.parseInt(Build.VERSION.SDK);
                if (sysVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (cursor != null)
                        cursor.close();
                }
                if (phone != null)
                    phone.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void AddNormalCustomer(View view) {
        // A choice of 0 opens the buy editor and any other value opens the rent editor; both are
        // started with RefreshCode.
        ChooseCustomerToRentOrBuyDialog dialog = new ChooseCustomerToRentOrBuyDialog(AddInfieldActivityFirstStep.this, new ChooseCustomerToRentOrBuyDialog.ChooseCustomerToRentOrBuyCallback() {
            @Override
            public void choose(int which) {
                if (which == 0) {
                    Intent intent = new Intent(AddInfieldActivityFirstStep.this, EditCustomerToBuyActivity.class);
                    startActivityForResult(intent, RefreshCode);
                } else {
                    Intent intent = new Intent(AddInfieldActivityFirstStep.this, EditCustomerToRentActivity.class);
                    startActivityForResult(intent, RefreshCode);
                }
            }
        });
        dialog.show();
    }

    public void SelectHouses(View view) {
        if (arrs != null) {
            SelectHousesPopWin pop = new SelectHousesPopWin(this, arrs,
                    new SelectHousesPopWin.SelCallback() {
                        @Override
                        public void enter(ProjectsSimpleEntity entity) {
                            selEntity = entity;
                            textViewContent.setText(entity.projectName);
                        }
                    });
            pop.showAsDropDown(view);
        }
    }

    long lastClick;

    /**
     * lastClick is updated only when a request is actually sent, so a failed check never blocks an
     * immediate retry. Example: a send at 20000 ms followed by a tap at 20500 ms gives 500, and
     * that tap is ignored.
     */
    public void submit(View view) {
        if (System.currentTimeMillis() - lastClick <= 1000)
            return;
        if (selEntity == null) {
            GlobalApplication.showToast("请选择所在楼盘");
            return;
        }

        // Spaces added by the formatted display, such as those set from a picked contact, are
        // stripped before the number is checked and sent.
        String userPhone = editPhoneNumber.getText().toString().replaceAll(" ", "");
        if (StringUtil.empty(userPhone)) {
            GlobalApplication.showToast("请输入手机号码");
            return;
        }
        String ver = Define.getVerName(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("projectId", selEntity.projectId);
        params.put("userPhone", userPhone);
        params.put("ver", ver);
        // Empty when the number was typed by hand rather than picked from contacts.
        params.put("userName", newName);
        ajax(Define.URL_ADD_INNER_CUSTOMER, params, true);
        lastClick = System.currentTimeMillis();
    }

    @Override
    protected void callbackSuccess(String url, String data) {
        try {
            // The list is parsed from the InnerProjectSalesProjects array. The loop selects the
            // project whose id equals defaultProjectId; if several match, the last one wins, and
            // if none match, the current selection stays as it was.
            if (url.startsWith(Define.URL_GET_INNER_PROJECT_LIST)) {
                JSONObject jsonObject = new JSONObject(data);
                arrs = (List<ProjectsSimpleEntity>) JSONHelper
                        .parseCollection(((JSONArray) jsonObject.get("InnerProjectSalesProjects"))
                                .toString(), ArrayList.class, ProjectsSimpleEntity.class);
                defaultProjectId = jsonObject.getString("defaultProjectId");
                for (ProjectsSimpleEntity entity : arrs) {
                    if (entity.projectId.equals(defaultProjectId)) {
                        selEntity = entity;
                        textViewContent.setText(entity.projectName);
                    }
                }
            } else if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)) {
                try {

                    JSONObject jsonObject = new JSONObject(data);
                    MyCustomersEntity detail = new MyCustomersEntity();
                    detail = JSONHelper.parseObject(data, MyCustomersEntity.class);
                    Intent i = new Intent(AddInfieldActivityFirstStep.this, MyCustomersDetailsActivity_v6.class);
                    i.putExtra("detail", detail);
                    startActivityForResult(i, RefreshCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith(Define.URL_ADD_INNER_CUSTOMER)) {
                // On a successful add, any earlier warning is cleared and hidden, and the shared
                // customer-refresh flag is set.
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                ((TextView) findViewById(R.id.tip_warn)).setText("");
                findViewById(R.id.tip_warn).setVisibility(View.GONE);
                JSONObject object = new JSONObject(data);
                customerState = object.getInt("customerState");
                myCustomersEntity = JSONHelper.parseObject(object.getString("customer")
                        .toString(), MyCustomersEntity.class);
                // isFirst becomes true whenever the key is present and not null, whatever its
                // value; applyId is read only in that case.
                if (!object.isNull("isFirst")) {
                    isFirst = true;
                    if (!object.isNull("applyId")) {
                        applyId = object.getString("applyId");
                    }
                }
                GlobalApplication.sharePreferenceUtil.getAgent();
                Define.getVerName(this);
                // Only the customerId is passed on, as a string, with canEditName set to true;
                // finishing afterwards keeps the back button from returning to this step.
                Intent intent = new Intent(AddInfieldActivityFirstStep.this, AddMyCumstomerActivity_v6.class);
                intent.putExtra("customerId", myCustomersEntity.customerId + "");
                intent.putExtra("canEditName", true);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void callbackTipWarn(String url, String data, String statusCode, String loadedUrlText) {
        ((TextView) findViewById(R.id.tip_warn)).setText(statusCode);
        findViewById(R.id.tip_warn).setVisibility(View.VISIBLE);
    }

    TextWatcher phoneNumberTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            // The keyboard is hidden only when the text is exactly 11 characters long; any other
            // length does nothing.
            if (length == 11) {
                Tools.hideSoftKeybord(AddInfieldActivityFirstStep.this);

            }
        }
    };
}
