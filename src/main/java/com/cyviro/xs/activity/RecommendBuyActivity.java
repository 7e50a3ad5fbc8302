/*
 * Builds a form for recommending one customer, by name and phone number, for one project, and
 * posts it to the recommend URL. onCreate reads intent extras and may parse a rule into frontNumb,
 * startNumb and lateNumb. When the "hide" extra is present, the phone field uses a masked form:
 * leading digits, a run of '*', then trailing digits. Otherwise the number is spaced as 3-4-4. The
 * watchers, the contact picker and submit all rely on that mask state. The tips request and the
 * recommend request send their replies to the callback overrides, which tell them apart by URL
 * prefix.
 */
package com.cyviro.xs.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.CommonTipsDialogV6;
import com.cyviro.xs.dialog.RecommendBuyTipsDialog;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 推荐购房
 *
 */
public class RecommendBuyActivity extends BaseQueryActivity {

    /**
     * Clear icon for the name field; initView hides it, and nameTextWatcher shows it and swaps it
     * with nameView while the name is not empty.
     */
    ImageView clearView;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.name_view)
    Button nameView;
    @BindView(R.id.phone_view)
    ImageView phoneView;
    @BindView(R.id.recomment_type)
    TextView recommentType;
    private View line_view;
    @BindView(R.id.resize_scrollview)
    LinearLayout resizeScrollView;
    private ImageView topImageView;
    @BindView(R.id.tips)
    EditText tips;
    @BindView(R.id.tips_sel_list)
    NoScollList tipsSelList;
    @BindView(R.id.pull_down_view)
    ImageView pullDownView;
    /**
     * Starts as an empty entity, so detail.tuanId can still be read when pushType is "1" but no
     * "detail" extra was passed.
     */
    private ProjectEntity detail = new ProjectEntity();
    private ProjectsSimpleEntity projectsSimpleEntity;
    private MyCustomersEntity myCustomersEntity;
    /**
     * "1" selects detail as the project source; any other value selects projectsSimpleEntity. It
     * is dereferenced with equals, so the "pushType" extra must be present.
     */
    private String pushType;
    /**
     * Defaults to "1". When it is "0", the customer's name and phone are not prefilled, and
     * callbackTipWarn opens nothing.
     */
    private String isPhone;
    private NoScollList tipsList;
    private TextView content;
    private Button ok;
    private Button cancel;
    private TextView title;
    private RelativeLayout dialogLayout;
    private EditText editName;
    private EditText editPhoneNumber;
    /**
     * Request code for the contact picker started in getContacts; onActivityResult only acts on
     * this value.
     */
    private final int REQUEST_CONTACT = 1;
    /**
     * Chooses between the masked phone mode (11-character limit) and the spaced mode (13-character
     * limit); both watchers branch on it.
     */
    private boolean isHideNumber = false;
    /**
     * The masked middle: startNumb asterisks, built in onCreate.
     */
    private String chStart;
    /**
     * Digits kept at the front, number of masked characters, and digits kept at the end, all taken
     * from the first rule string; each is 0 when there is no two-element rule.
     */
    private int frontNumb, startNumb, lateNumb;
    List<String> listRule = new ArrayList<>();
    /**
     * The first element names the rule in the label and in the submit error toasts.
     */
    List<String> listRuletext = new ArrayList<>();
    private RecommendBuyTipsDialog dialog = null;
    /**
     * Protection-period text from the tips reply, shown by showAppliedDlg; it stays empty until
     * that reply is parsed.
     */
    private String projectContentDia = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_buy_view);
        ButterKnife.bind(this);
        pushType = getIntent().getStringExtra("pushType");
        // Defaults are set first so that a missing or short rule leaves the mask fields at zero
        // and empty.
        isPhone = "1";
        frontNumb = 0;
        startNumb = 0;
        lateNumb = 0;
        chStart = "";
        if (getIntent().hasExtra("isPhone")) {
            isPhone = getIntent().getStringExtra("isPhone");
        }

        if (getIntent().hasExtra("listRule")) {
            listRuletext = getIntent().getStringArrayListExtra("listRuletext");
        }

        if (getIntent().hasExtra("listRule")) {
            listRule = getIntent().getStringArrayListExtra("listRule");
            // Non-digits are stripped from the first rule string, and its first three digits are
            // read. For example, "a3b4c4" becomes "344", giving frontNumb 3, startNumb 4, lateNumb
            // 4 and chStart "****". Fewer than three digits makes substring throw.
            if (listRule.size() == 2) {
                String end = listRule.get(0);
                String text = Pattern.compile("[^0-9]").matcher(end).replaceAll("").trim();
                frontNumb = Integer.valueOf(text.substring(0, 1));
                startNumb = Integer.valueOf(text.substring(1, 2));
                lateNumb = Integer.valueOf(text.substring(2, 3));
                for (int i = 0; i < startNumb; i++) {
                    chStart += "*";
                }
                Log.d("start == ", chStart);
            }
        }
        // initView must run after the mask fields are set, since it masks a prefilled customer
        // number with them.
        initView();
        // Runs after initView, because the tuanId it sends comes from detail or
        // projectsSimpleEntity, and initView fills those in.
        loadTipsData();
        Log.d("这是马上推荐界面","111");
    }

    private void initView() {
        editName = (EditText) findViewById(R.id.name);
        // Both watchers are attached before any setText below, so prefilled values pass through
        // them too.
        editName.addTextChangedListener(nameTextWatcher);
        editPhoneNumber = (EditText) findViewById(R.id.phone);
        editPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);
        // This listener is set after ButterKnife.bind. A view holds one click listener, so it
        // replaces the @OnClick binding to clearName, and a tap on nameView starts chooseContacts.
        nameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chooseContacts();
            }
        });
        clearView.setVisibility(View.GONE);
        if (pushType.equals("1")) {
            if (getIntent().hasExtra("detail")) {
                detail = (ProjectEntity) getIntent().getSerializableExtra("detail");
            }
        } else {
            if (getIntent().hasExtra("projectsSimpleEntity")) {
                projectsSimpleEntity = (ProjectsSimpleEntity) getIntent().getSerializableExtra("projectsSimpleEntity");
            }

            if (getIntent().hasExtra("myCustomersEntity")) {
                myCustomersEntity = (MyCustomersEntity) getIntent().getSerializableExtra("myCustomersEntity");
                Log.d("isPhone == ", isPhone);
                // isHideNumber is still false here, so the phone watcher spaces this text as
                // 3-4-4; the hide branch below may overwrite it.
                if (!isPhone.equals("0")) {
                    editPhoneNumber.setText(myCustomersEntity.customerTel);
                    editName.setText(myCustomersEntity.customerName);
                }
            }
        }
        // For a prefilled number, the masked form keeps frontNumb leading and lateNumb trailing
        // characters of an 11-digit number. With 3/4/4, "13812345678" becomes "138****5678".
        // Because that text contains '*', the watcher does not mask it again.
        if (getIntent().hasExtra("hide")) {
            isHideNumber = true;
            editPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            if (!pushType.equals("1") && !isPhone.equals("0")) {
                editPhoneNumber.setText(myCustomersEntity.customerTel.substring(0,frontNumb) + chStart + myCustomersEntity.customerTel.substring(11 - lateNumb, myCustomersEntity.customerTel.length()));
            }
            recommentType.setText(listRuletext.get(0) + "注意事项");
        } else {
            isHideNumber = false;
            // 13 allows the 11 digits plus the two spaces that the watcher inserts.
            editPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            recommentType.setText(getResources().getString(R.string.recommend_phone_with_11_benefic));
        }
        // Looks up the same view as tipsSelList; the methods below use this reference.
        tipsList = (NoScollList) findViewById(R.id.tips_sel_list);
    }


    /**
     * The agent token and the chosen project's tuanId go in the query string. The reply is parsed
     * in callbackSuccess under the URL_GET_RECOMMEND_TIPS prefix.
     */
    private void loadTipsData() {
        if (pushType.equals("1")) {
            ajax(Define.URL_GET_RECOMMEND_TIPS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&tuanId=" + detail.tuanId, null, false);
        } else {
            ajax(Define.URL_GET_RECOMMEND_TIPS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&tuanId=" + projectsSimpleEntity.tuanId, null, false);
        }
    }

    /**
     * Toggles the tips list, and the arrow icon with it; the pull-down animation runs only when
     * the list opens.
     */
    @OnClick(R.id.pull_down_view)
    public void showTips(View v) {
        if (tipsList.getVisibility() == View.VISIBLE) {
            pullDownView.setImageResource(R.drawable.icon_choose);
            tipsList.setVisibility(View.GONE);
        } else {
            tipsList.setVisibility(View.VISIBLE);
            pullDownView.setImageResource(R.drawable.icon_choose_up);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pull_down);
            tipsList.startAnimation(animation);
        }
    }

    /**
     * Copies the tapped tip into the remark field and collapses the list; v must be a TextView, or
     * the cast fails.
     */
    public void SelTips(View v) {
        TextView view = (TextView) v;
        tips.setText(view.getText().toString());
        tipsList.setVisibility(View.GONE);
        pullDownView.setImageResource(R.drawable.icon_choose);
    }


    /**
     * Passes the same project object and pushType that this screen received, so the detail screen
     * reads the same source.
     */
    @OnClick(R.id.top_image_view)
    public void ShowProjectDetail(View view) {
        Intent it = new Intent(this, GroupBuyDetailActivity.class);
        if (pushType.equals("1")) {
            it.putExtra("detail", detail);
        } else {
            it.putExtra("projectsSimpleEntity", projectsSimpleEntity);
        }
        it.putExtra("pushType", pushType);
        startActivity(it);
    }

    @OnClick(R.id.ok)
    public void submit(View view) {
        Log.d("点击了马上推荐","点击了马上推荐");
        // Check order: both fields non-empty, then length 11, then not the agent's own number,
        // then the mask rule in hide mode; any failure shows a toast and returns before the
        // request.
        String username = editName.getText().toString();
        // Spaces are removed, so the spaced form "138 1234 5678" becomes the 11 digits, and a
        // masked entry keeps its 11 characters.
        String phoneNumber = editPhoneNumber.getText().toString().replaceAll(" ", "");
        if (!StringUtil.empty(username) && !StringUtil.empty(phoneNumber)) {
            if (phoneNumber.length() != 11) {
                GlobalApplication.showToast(getResources().getString(R.string.sel_phone_num_err));
                return;
            }
            if (GlobalApplication.CURRENT_USER.agentTel.equals(phoneNumber)) {
                GlobalApplication.showToast(getResources().getString(R.string.cannot_recommend_yourself));
            } else {
                // Masked input is checked position by position with 1-based indexes. split("")
                // gives no leading empty element, so a space put first takes index 0. Positions
                // 1..frontNumb must be digits, frontNumb+1..11-lateNumb must be '*', and the rest
                // up to 11 must be digits. E.g. with 3/4/4: digits at 1-3, stars at 4-7, digits at
                // 8-11.
                boolean afterFirst, withinFront, notBelowZero, notAboveNine, afterFront, withinMask, afterMask, withinEnd;//判断数据是否是数字
                if (isHideNumber) {
                    // With 3/4/4, "138****5678" becomes [" ","1","3","8","*",…], so
                    // array[1]..array[3] must be digits, array[4]..array[7] must be '*', and
                    // array[8]..array[11] must be digits.
                    String array[] = (" " + phoneNumber).split("");
                    for (int i = 0; i < array.length; i++) {
                        afterFirst = 1 <= i;
                        withinFront = i <= frontNumb;
                        if (afterFirst & withinFront) {
                            notBelowZero = array[i].matches("[0-9]");
                            // Copies the same regex result, so the check amounts to array[i] being
                            // one ASCII digit.
                            notAboveNine = notBelowZero;
                            if (!(notBelowZero & notAboveNine)) {
                                GlobalApplication.showToast(getResources().getString(R.string.cannot_recommend_role));
                                return;
                            }
                        }
                        afterFront = frontNumb + 1 <= i;
                        withinMask = i <= 11 - lateNumb;
                        if (afterFront & withinMask) {
                            if (!"*".equals(array[i])){
                                GlobalApplication.showToast("请遵守" + listRuletext.get(0) + "报备规则");
                                return;

                            }
                        }
                        afterMask = 11 - lateNumb + 1 <= i;
                        withinEnd = i <= 11;
                        if (afterMask & withinEnd) {
                            notBelowZero = array[i].matches("[0-9]");
                            notAboveNine = notBelowZero;
                            if (!(notBelowZero & notAboveNine)) {
                                GlobalApplication.showToast("请遵守" + listRuletext.get(0) + "报备规则");
                                return;
                            }
                        }
                    }
                }


                Map<String, String> params = new HashMap<String, String>();
                String verName = Define.getVerName(this);
                String projectIdMd5 = "";
                params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                params.put("ver", verName);
                if (pushType.equals("1")) {
                    params.put("tuanId", detail.tuanId);
                    // The path suffix is tuanId/0/token/version.json. For example, tuanId "12",
                    // token "t" and version "2.1" give "12/0/t/2.1.json", which is appended to the
                    // recommend URL.
                    projectIdMd5 = detail.tuanId + "/" + 0 + "/" + GlobalApplication.CURRENT_USER.agentToken + "/" + verName + ".json";
                } else {
                    params.put("tuanId", projectsSimpleEntity.tuanId);
                    projectIdMd5 = projectsSimpleEntity.tuanId + "/" + 0 + "/" + GlobalApplication.CURRENT_USER.agentToken + "/" + verName + ".json";
                }
                // No existing customer is linked to this recommendation, so customerId is sent as
                // "0" along with the typed name and phone.
                params.put("customerId", "0");
                params.put("username", username);
                params.put("phone", phoneNumber);
                params.put("remarkContent", tips.getText().toString());
                String url = Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER + projectIdMd5;
                // The reply comes back through callbackSuccess, callbackTipWarn or callbackError,
                // each of which matches on this URL prefix.
                ajax(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER + projectIdMd5, params, true);
                MobclickAgent.onEvent(this, "new_house_signle_recommend");
            }
        } else {
            GlobalApplication.showToast(getResources().getString(R.string.recommend_info_edit_empty_err));
        }
    }

    private void showAppliedDlg() {
        // The callback does nothing, so closing the dialog has no further effect.
        CommonTipsDialogV6 appliedDlg = new CommonTipsDialogV6(RecommendBuyActivity.this, new CommonTipsDialogV6.CommonDialogCallback() {

            @Override
            public void enter() {
            }
        });
        appliedDlg.contentTV.setGravity(4);
        // Shows the protection-period content from the tips reply; before that reply it shows an
        // empty body.
        appliedDlg.setTitleAndContent(getString(R.string.group_buy_report01), projectContentDia);
        appliedDlg.setOkButtonColor(getResources().getColor(R.color.button_normal_orange));
        appliedDlg.setNoCancelButton();
        appliedDlg.SetButtonText("", getString(R.string.i_know));
        appliedDlg.show();
    }

    /**
     * 推荐购房详情
     *
     * @param view
     */
    @OnClick(R.id.recommentTypeBenefic)
    public void ShowRecommendTypeBenefit(View view) {
        showAppliedDlg();
    }

    private void initTipsData(List<String> list) {
        // Each tip string fills the tips_text view of one recommend_tips_item row; the list
        // replaces any earlier adapter.
        CommonAdapter<String> adapter = new CommonAdapter<String>(
                this,
                R.layout.recommend_tips_item,
                list) {

            @Override
            public void convert(ViewHolder holder, String map, int position) {
                holder.setText(R.id.tips_text, map);
            }
        };
        tipsList.setAdapter(adapter);
    }


    @Override
    protected void callbackSuccess(String url, String content) {
        // Tips reply: the title replaces the label set in initView. If parsing throws, the tips
        // gathered so far are still shown. A missing title leaves the label empty.
        if (url.startsWith(Define.URL_GET_RECOMMEND_TIPS)) {
            List<String> list = new ArrayList<String>();
            String title = "";
            try {
                JSONObject obj = new JSONObject(content.toString());
                title = obj.getString("projectProtectedPeriodTitle");
                projectContentDia = obj.getString("projectProtectedPeriodContent");
                JSONArray arr = obj.getJSONArray("arrays");
                for (int i = 0; i < arr.length(); i++) {
                    // Each array element is turned into text with toString, so numbers or nested
                    // objects become tips too.
                    list.add(arr.opt(i).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            initTipsData(list);
            recommentType.setText(title);
        } else if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
            Log.d("进来已存在客户", "存在客户");
            Intent intent3 = new Intent(this, TipsShowingsActivity.class);
            intent3.putExtra("type", 2);
            intent3.putExtra("status", 1);
            intent3.putExtra("customerId", content);
            startActivity(intent3);
            finish();
        }
    }


    @Override
    protected void callbackTipWarn(String url, String message, String content, String extra) {
        // The warning screen opens only when isPhone is not "0", and its id comes from the
        // project that pushType chooses.
        if (!isPhone.equals("0")) {
            Intent intent3 = new Intent(this, TipsShowingsActivity.class);
            intent3.putExtra("type", 2);
            intent3.putExtra("content", content);
            intent3.putExtra("id", pushType.equals("1") ? detail.tuanId : projectsSimpleEntity.tuanId);
            // Passes status 0 and the reply content, where the success path passes status 1 and a
            // customerId; unlike the success path, this screen stays open.
            intent3.putExtra("status", 0);
            startActivity(intent3);
        }
    }

    @Override
    protected void callbackError(String url, String content, String msg) {
        // For the recommend request, a non-empty server message is shown as a toast; otherwise,
        // and for every other URL, the base handling runs.
        if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
            if (StringUtil.notEmpty(msg)) {
                GlobalApplication.showToast(msg);
            } else {
                super.callbackError(url, content, msg);
            }
        } else {
            super.callbackError(url, content, msg);
        }
    }

    /**
     * Nothing happens while AllTypeRecommendBuyActivity.instat is null; otherwise the permission
     * request is handed to that instance.
     */
    public void chooseContacts() {
        if (AllTypeRecommendBuyActivity.instat != null) {
            AllTypeRecommendBuyActivity.instat.getContactsPermission();
        }
    }

    // 调用系统联系人界面
    void getContacts() {
        // Opens the system contact picker; the picked contact comes back to onActivityResult under
        // REQUEST_CONTACT.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    // 清空用户名内容
    @OnClick(R.id.name_view)
    public void clearName() {
        // Clearing the text fires nameTextWatcher, which brings back nameView and hides the clear
        // icon.
        editName.setText("");
    }

    // 清空电话号码内容
    @OnClick(R.id.phone_view)
    public void clearPhone(View view) {
        // Clearing the text fires afterTextChanged with length 0, which hides phoneView.
        editPhoneNumber.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick under REQUEST_CONTACT is read; a null result shows the permission
        // hint instead. The call always reaches super at the end.
        if (requestCode == REQUEST_CONTACT) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
                    return;
                }
                getPhoneContacts(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 获取联系人
    public void getPhoneContacts(Intent data) {
        Cursor phoneItem = null;
        Cursor phones = null;
        try {
            ContentResolver resolver = getContentResolver();
            // The managed cursor is closed in the finally block only when the SDK level is below 14.
            phones = managedQuery(data.getData(), null, null, null, null);
            if (phones.moveToFirst()) {
                final List<String> phoneList = new ArrayList<String>();
                String name = phones.getString(phones.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                int phoneCount = phones.getInt(phones.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (phoneCount > 0) {//获取联系人的电话号码列表  
                    String contactId = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));
                    phoneItem = resolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ",
                            new String[]{contactId},
                            null);
                    phoneItem.moveToFirst();
                    while (!phoneItem.isAfterLast()) {
                        // "data1" is the number column of the Phone data rows.
                        String strPhoneNumber = phoneItem.getString(phoneItem.getColumnIndex("data1"));
                        if (StringUtil.notEmpty(strPhoneNumber)) {
                            phoneList.add(strPhoneNumber);
                        }
                        phoneItem.moveToNext();
                    }
                    if (phoneList.size() == 1) {
                        // The number is passed through formatPhoneNumber twice. Masking happens
                        // only in hide mode, and only when the result is exactly 11 characters.
                        // Otherwise the formatted number is used as is.
                        String phoneNumber = StringUtil.formatPhoneNumber(phoneList.get(0));
                        phoneNumber = StringUtil.formatPhoneNumber(phoneNumber);
                        if (phoneNumber.length() == 11 && isHideNumber) {
                            // With 3/4/4, "13812345678" becomes "138****5678"; setText then runs
                            // the phone watcher, which leaves text containing '*' unmasked again.
                            editPhoneNumber.setText(phoneNumber.substring(0, frontNumb) + chStart + phoneNumber.substring(11 - lateNumb, phoneNumber.length()));

                        } else {
                            editPhoneNumber.setText(StringUtil.formatPhoneNumber(phoneList.get(0)));
                        }
                    } else if (phoneList.size() > 1) {
                        String[] phoneArray = new String[phoneList.size()];
                        for (int i = 0; i < phoneList.size(); i++) {
                            String phone = phoneList.get(i);
                            phoneArray[i] = phone;
                        }
                        // -1 preselects no item. The chosen number goes through the same masking
                        // as the one-number case.
                        new AlertDialog.Builder(this).setTitle(name + getResources().getString(R.string.man_with_many_num_choose_tips))
                                .setSingleChoiceItems(phoneArray, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This runs only when an item is tapped, after the name
                                        // and cursor lines below have already run, so the
                                        // cursor-to-end step does not cover the chosen number.
                                        String phoneNumber = StringUtil.formatPhoneNumber(phoneList.get(which));
                                        phoneNumber = StringUtil.formatPhoneNumber(phoneNumber);
                                        if (phoneNumber.length() == 11 && isHideNumber) {
                                            editPhoneNumber.setText(phoneNumber.substring(0, frontNumb) + chStart + phoneNumber.substring(11 - lateNumb, phoneNumber.length()));
                                        } else {
                                            editPhoneNumber.setText(StringUtil.formatPhoneNumber(phoneList.get(which)));
                                        }
                                        dialog.cancel();
                                    }
                                }).show();
                    }
                }
                // The cursor is moved to the end of each field only when it has text, since
                // setSelection needs a valid index.
                if (editPhoneNumber.getText().length() > 0) {
                    editPhoneNumber.setSelection(editPhoneNumber.getText().length());
                }
                editName.setText(name);

                if (editName.getText().length() > 0) {
                    editName.setSelection(editName.getText().length());
                }
            } else {
                GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
                    // phoneItem comes from resolver.query, so it is closed on both SDK branches.
                    if (phoneItem != null) {
                        phoneItem.close();
                    }
                } else {
                    if (phones != null) {
                        phones.close();
                    }
                    if (phoneItem != null) {
                        phoneItem.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new click listener is attached to clearView on every change while the text is non-empty;
     * each one replaces the last and calls clearName.
     */
    TextWatcher nameTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable e) {
            if (e.length() > 0) {
                nameView.setVisibility(View.GONE);
                clearView.setVisibility(View.VISIBLE);
                clearView.setImageResource(R.drawable.clear);
                clearView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        clearName();
                    }
                });

            } else if (e.length() == 0) {
                nameView.setVisibility(View.VISIBLE);
                clearView.setVisibility(View.GONE);
            }
        }
    };

    TextWatcher phoneNumberTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Spaced mode: spaces are kept only at positions 3 and 8, and a space is inserted when
            // the text reaches length 4 or 9. For example, typing '1' after "138" (start 3, before
            // 0) gives "138 1". The space lands at start, so the cursor goes to 5. setText calls
            // this method again, but "138 1" formats to itself, so the recursion stops.
            if (!isHideNumber) {
                if (s == null || s.length() == 0) {
                    return;
                }

                // 按 3-4-4 的格式插入空格
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)
                                && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    editPhoneNumber.setText(sb.toString());
                    editPhoneNumber.setSelection(index);
                }
            } else {
                // Masked mode: text with no '*' that reaches 11 characters, such as a pasted
                // number, gets its middle replaced. With 3/4/4, "13812345678" becomes "138" +
                // "****" + "5678". The new text contains '*', so the next call does nothing.
                if (editPhoneNumber.getText().toString().indexOf("*") == -1 && s.length() == 11) {
                    String newListPhone = s.toString().substring(0, frontNumb) + chStart + s.toString().substring(frontNumb + chStart.length(), 11);
                    editPhoneNumber.setText(newListPhone);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable e) {
            // phoneView, the clear icon, is shown whenever the field has any text.
            if (e.length() == 0) {
                phoneView.setVisibility(View.GONE);
            } else {
                phoneView.setVisibility(View.VISIBLE);

                if (isHideNumber) {
                    // Once the typed leading digits reach frontNumb, the stars are appended and
                    // the cursor moves to the end. With 3/4/4, "138" becomes "138****".
                    if (e.length() == frontNumb) {
                        String text = editPhoneNumber.getText().toString() + chStart;
                        editPhoneNumber.setText(text);
                        editPhoneNumber.setSelection(editPhoneNumber.getText().length());
                    }
                    // At exactly 5 characters, the text is cut to its first frontNumb-1
                    // characters; with frontNumb 3, "138**" becomes "13".
                    if (e.length() == 5) {
                        String text = editPhoneNumber.getText().toString();
                        String newStart = text.substring(0, frontNumb - 1);
                        editPhoneNumber.setText(newStart);
                        editPhoneNumber.setSelection(editPhoneNumber.getText().length());
                    }
                    // A full entry hides the keyboard: 11 characters in masked mode, or 13 (11
                    // digits and two spaces) in spaced mode.
                    if (e.length() == 11) {
                        Tools.hideSoftKeybord(RecommendBuyActivity.this);
                    }
                } else {
                    if (e.length() == 13) {
                        Tools.hideSoftKeybord(RecommendBuyActivity.this);
                    }
                }
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN checks the keyboard: it is hidden when the touch falls outside the
        // focused EditText, and the event then goes through the normal dispatch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                if (isShouldHideInput(v, event)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A touch exactly on an edge counts as outside, because all four comparisons are strict. A
        // null or non-EditText focus returns false, so the keyboard is left as it is.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
