/*
 * Runs a recommendation form that collects a name and phone number, a price range, a room count
 * and up to a few areas, then posts them with the city and token. onCreate reads the seller type
 * to either unlock the form or lock it behind a tips dialog, builds the price and room options,
 * and requests the area list. Every network reply returns through callbackSuccess, callbackTipWarn
 * or callbackError, which tell requests apart by URL prefix. Picking a contact runs through the
 * permission dispatcher to getContacts, then onActivityResult, then getPhoneContacts, which fills
 * the name and phone fields.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.dialog.GoAlliedCooperationTipsDialog;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.popupwindow.MultiChoosePopWin;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.DensityUtil;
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
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class RecommendMoneySecondHandActivity extends BaseQueryActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so a
     * newer screen's reference is not wiped when an older one is destroyed.
     */
    public static RecommendMoneySecondHandActivity instance = null;

    @BindView(R.id.top_txt_title)
    TextView TopbarTitle;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    PhoneNumberEditText phone;
    @BindView(R.id.name_view)
    ImageView nameView;
    @BindView(R.id.clear_view)
    ImageView clearView;
    @BindView(R.id.phone_view)
    ImageView phoneView;

    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;
    @BindView(R.id.top_image)
    ImageView topImage;
    @BindView(R.id.areaTv)
    TextView areaTv;
    @BindView(R.id.set_notice_tl)
    LinearLayout tl;
    @BindView(R.id.show_my_recommend_btn)
    Button showMyRecommendBtn;

    private Button submitBtn;

    private final int defaul = Color.parseColor("#333333");
    private final int choose = Color.parseColor("#FE5000");


    private List<ProjectsSimpleEntity> mList = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to recognise the contact picker's reply.
     */
    private final int REQUEST_CONTACT = 1;
    private GoAlliedCooperationTipsDialog dialog;
    private String tuanId;
    /**
     * When true, 11-character numbers picked from contacts are shown with their middle four
     * characters masked.
     */
    private boolean isHideNumber = false;
    private List<CommonSelEntity> priceData;
    private List<CommonSelEntity> houseTypeData;
    private List<AreaEntity> areaEntities = new ArrayList<>();
    /**
     * Names of the areas flagged isSel, rebuilt on each confirm of the area picker and joined into
     * areaTv.
     */
    private List<String> selAreaList = new ArrayList<String>();

    /**
     * Gates both submit and RecommendMoney, so a locked seller type cannot send or open the
     * recommend screen even if a button fires.
     */
    private boolean canRecommend = true;

    private EditText editName;
    private Button chooseContactsbuButton;
    private PhoneNumberEditText editPhoneNumber;
    private ImageView clearNameImageView,clearPhoneImageView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_money_view_v6);
        ButterKnife.bind(this);
        instance = this;

        // Seller type "a" or "A" locks the form; any other value, null included, unlocks it.
        String type = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
        submitBtn = (Button) findViewById(R.id.submit_btn);
        if ("a".equals(type) || "A".equals(type)){
            canRecommend = false;
            submitBtn.setEnabled(false);
            showMyRecommendBtn.setVisibility(View.GONE);
            submitBtn.setBackgroundResource(R.drawable.tuan_button_h);

            // Confirming opens the cooperation screen and leaves this one in place; cancelling
            // closes this screen.
            dialog = new GoAlliedCooperationTipsDialog(this, new GoAlliedCooperationTipsDialog.CommonDialogCallback() {
                @Override
                public void enter() {

                    Intent intent = new Intent(RecommendMoneySecondHandActivity.this, AllCooperationActivity.class);
                    intent.putExtra("needFinish",true);
                    startActivity(intent);
                }

                @Override
                public void cancel() {
                    finish();
                }
            });
            dialog.show();
        }else {
            canRecommend = true;
            submitBtn.setEnabled(true);
            showMyRecommendBtn.setVisibility(View.VISIBLE);
        }


        editName = (EditText) findViewById(R.id.name);
        editName.addTextChangedListener(nameTextWatcher);
        editPhoneNumber = (PhoneNumberEditText) findViewById(R.id.phone);
        // The callback reports the new length so the phone icon is hidden only while the field is
        // empty.
        editPhoneNumber.setCallBack(new PhoneNumberEditText.EditCallback() {
            @Override
            public void afterEdit(int length) {
                if (length == 0){
                    phoneView.setVisibility(View.GONE);
                }else {
                    phoneView.setVisibility(View.VISIBLE);
                }
            }
        });

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseContacts();
            }
        });

        phone.setVisibility(View.VISIBLE);
        clearView.setVisibility(View.GONE);

        // Options are built before the area request so the two single-choice pickers work even if
        // the area reply never arrives.
        initData();
        loadAreaData();
    }

    @Override
    public void finish() {

        // Dismisses the lock dialog first so it does not outlive the window of the finishing
        // activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.finish();
    }

    /**
     * Builds a GET URL with the token and current city id; the reply arrives in callbackSuccess,
     * which matches it by prefix because the query string is appended.
     */
    public void loadAreaData(){

        String getAreaURL = Define.URL_GET_AREA_LIST;

        String getAreaURLParam = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;

        getAreaURL = getAreaURL + getAreaURLParam;
        this.ajax(getAreaURL, null, false);


    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Builds six price options and six room options, all unselected; their list positions are the
     * positions the pickers report back.
     */
    private void initData() {

        String[] priceStrArray = {
                getResources().getString(R.string.sel_price1),
                getResources().getString(R.string.sel_price2),
                getResources().getString(R.string.sel_price3),
                getResources().getString(R.string.sel_price4),
                getResources().getString(R.string.sel_price5),
                getResources().getString(R.string.sel_price6)
        };

        priceData = new ArrayList<>();
        for(String s : priceStrArray){
            CommonSelEntity commonSelEntity = new CommonSelEntity();
            commonSelEntity.isSelected = false;
            commonSelEntity.title = s;
            priceData.add(commonSelEntity);
        }

        String[] houseTypeStrArray = {
                "1" + getResources().getString(R.string.house),
                "2" + getResources().getString(R.string.house),
                "3" + getResources().getString(R.string.house),
                "4" + getResources().getString(R.string.house),
                "5" + getResources().getString(R.string.house),
                getResources().getString(R.string.more_then_5_room)
        };

        houseTypeData = new ArrayList<>();
        for(String s : houseTypeStrArray){
            CommonSelEntity commonSelEntity = new CommonSelEntity();
            commonSelEntity.isSelected = false;
            commonSelEntity.title = s;
            houseTypeData.add(commonSelEntity);
        }



    }


    @Override
    protected void callbackSuccess(String accessURL, String result) {

        try {
            // startsWith is used because request URLs may carry a query string after the base
            // address.
            if (accessURL.startsWith(Define.URL_HOME_RECOMMEND_MONEY)) {


                // Raises the refresh flag before leaving, then opens the tips screen with type 0
                // and status 0 and closes this form.
                GlobalApplication.sharePreferenceUtil.setSecondHouseRecommendRefresh(true);

                Intent intent = new Intent(this, TipsShowingsActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("status", 0);
                startActivity(intent);
                finish();

            }else if (accessURL.startsWith(Define.URL_GET_AREA_LIST)) {

                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // A missing "areas" key throws JSONException and leaves the previous area
                    // list; a value that is not an array fails the cast and is caught by the outer
                    // handler.
                    JSONArray jsonArray = (JSONArray) jsonObject.get("areas");
                    areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, AreaEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void callbackTipWarn(String accessURL, String errorCode,
                                   String title, String content) {
        // Submit warnings get a single-button dialog showing the server's content, and the button
        // only closes it; warnings for any other URL go to the base handler.
        if (accessURL.startsWith(Define.URL_HOME_RECOMMEND_MONEY)) {

            CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
                @Override
                public void enter() {

                }
            });
            commonTipsDialog.setNoCancelButton();
            commonTipsDialog.SetButtonText("", getResources().getString(R.string.copy_that));
            commonTipsDialog.SetContent(content);
            commonTipsDialog.SetContentGravity(Gravity.CENTER);
            // Converts 25 dp to pixels once and uses it for all four content margins.
            int magin = DensityUtil.dip2px(this, 25);
            commonTipsDialog.SetContentMagin(magin, magin,magin,magin);
            commonTipsDialog.show();

            return;
        }
        super.callbackTipWarn(accessURL, errorCode, title, content);
    }

    @Override
    protected void callbackError(String accessURL, String errorCodeOrTips,
                                 String content) {
        // Mirrors callbackTipWarn: submit errors show the same single-button dialog, and any other
        // URL falls through to the base handler.
        if (accessURL.startsWith(Define.URL_HOME_RECOMMEND_MONEY)) {
            CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
                @Override
                public void enter() {

                }
            });
            commonTipsDialog.setNoCancelButton();
            commonTipsDialog.SetButtonText("", getResources().getString(R.string.copy_that));
            commonTipsDialog.SetContent(content);
            commonTipsDialog.SetContentGravity(Gravity.CENTER);
            int magin = DensityUtil.dip2px(this, 25);
            commonTipsDialog.SetContentMagin(magin, magin,magin,magin);
            commonTipsDialog.show();

            return;
        }
        super.callbackError(accessURL, errorCodeOrTips, content);
    }

    public void submit(View view) {
        Log.d("进来提交了","444");
        if (!canRecommend){
            return;
        }

        // Only the name and phone are required; price, rooms and areas are sent as whatever text
        // their fields show.
        String custName = editName.getText().toString().trim();
        // Spaces are removed, so "138 1234 5678" is sent as "13812345678".
        String custTel = editPhoneNumber.getText().toString().replaceAll(" ", "");

        if (StringUtil.empty(custName) || StringUtil.empty(custTel)) {
            GlobalApplication.showToast(getResources().getString(R.string.recommend_info_edit_empty_err));
        } else {
            Map<String, String> params = new HashMap<String, String>();

            Define.getVerName(this);
            params.put("token", GlobalApplication.CURRENT_USER.agentToken);

            String totalPrice = priceTv.getText().toString().trim();
            params.put("totalPrice", totalPrice);
            String houseSize = houseTypeTv.getText().toString().trim();
            // If the label equals "5房以上" it is sent as "6房"; any other label loses its "房", so
            // "3房" is sent as "3".
            houseSize = "5房以上".equals(houseSize) ? "6房" : houseSize.replace("房","");
            params.put("houseSize", houseSize);

            String areaList = areaTv.getText().toString().trim();
            params.put("areas", areaList);

            params.put("agentName", custName);
            params.put("agentTel", custTel);

            params.put("cityId", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);


            this.ajax(Define.URL_HOME_RECOMMEND_MONEY, params, true);
        }
    }

    public void chooseContacts() {

        // The generated dispatcher calls getContacts directly when READ_CONTACTS is already
        // granted; otherwise it asks for it and resumes through onRequestPermissionsResult.
        RecommendMoneySecondHandActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    /**
     * Opens the system contact picker; the chosen contact's URI returns to onActivityResult under
     * REQUEST_CONTACT.
     */
    @NeedsPermission(value = {Manifest.permission.READ_CONTACTS})
     void getContacts(){

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding is required so the dispatcher can call getContacts after a grant, or one of
        // the denied or never-ask handlers below.
        RecommendMoneySecondHandActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionDenied(){
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionNeverAsk(){
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }

    public void clearName() {

        editName.setText("");
    }

    public void clearPhone(View view) {

        editPhoneNumber.setText("");
    }

    /**
     * Opens the screen listing every recommend type, but only while the form is unlocked.
     */
    public void RecommendMoney(View view) {
        if (!canRecommend){
            return;
        }
        Intent intent = new Intent(this, AllTypeRecommendMoneyActivity.class);
        startActivity(intent);

    }

    public void showMyRecommend(View view){

        Intent intent = new Intent(this, AllMySecondHandRecommendActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the price list at the bottom and dims the window to 0.7 until dismissal restores it to
     * 1.
     */
    public void SelectPrice(View view) {

        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(RecommendMoneySecondHandActivity.this, priceData,
                new SingleChoosePopWin.SelCallback() {
                    @Override
                    public void enter(int position) {

                        // Clears every flag before setting the chosen one, so at most one price
                        // stays selected and the picker can show it next time.
                        for(CommonSelEntity commonSelEntity : priceData){
                            commonSelEntity.isSelected = false;
                        }

                        priceData.get(position).isSelected = true;

                        priceTv.setText(priceData.get(position).title);


                    }
                });

        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);

    }

    /**
     * Same flow as SelectPrice, but over the room options and writing into houseTypeTv.
     */
    public void SelectHouseType(View view) {

        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(RecommendMoneySecondHandActivity.this, houseTypeData,
                new SingleChoosePopWin.SelCallback() {
                    @Override
                    public void enter(int position) {

                        // Resetting all flags first keeps exactly one room option selected after
                        // each pick.
                        for(CommonSelEntity commonSelEntity : houseTypeData){
                            commonSelEntity.isSelected = false;
                        }

                        houseTypeData.get(position).isSelected = true;

                        houseTypeTv.setText(houseTypeData.get(position).title);


                    }
                });

        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelectArea(View view) {

        // If parsing left the area list null, the area request is sent again instead of opening
        // the picker; the user must tap once more after it arrives.
        if (areaEntities != null){
            MultiChoosePopWin multiChoosePopWin = new MultiChoosePopWin(RecommendMoneySecondHandActivity.this,
                    3,areaEntities, new MultiChoosePopWin.MultiChooseCallback() {
                @Override
                public void enter(List<AreaEntity> list) {

                    // The returned list replaces the stored one, so its isSel flags decide which
                    // names are collected here and carry into the next opening.
                    areaEntities = list;

                    selAreaList.clear();
                    for(AreaEntity areaEntity : areaEntities){
                        if (areaEntity.isSel){
                            selAreaList.add(areaEntity.areaName);
                        }

                    }
                    // strip the surrounding brackets of List.toString()
                    String tmpStr = selAreaList.toString();
                    // With nothing selected, "[]" becomes an empty string; with two areas, "[A,
                    // B]" becomes "A, B".
                    tmpStr = tmpStr.substring(1,tmpStr.length()-1);
                    areaTv.setText(tmpStr);
                }
            });

            multiChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
            multiChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            SetBackgroundAlpha(0.7f);

        }else {
            loadAreaData();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the contact request is handled here, and a cancelled pick leaves both fields
        // unchanged.
        switch (requestCode) {
            case REQUEST_CONTACT:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    getPhoneContacts(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getPhoneContacts(Intent data) {
        Cursor c1 = null;
        Cursor c2 = null;
        try {
            // Reads the single contact row named by the picker URI; an empty result falls to the
            // toast at the end.
            c1 = managedQuery(data.getData(), null, null, null, null);
            if (c1.moveToFirst()) {
                List<String> phoneNumberList = new ArrayList<String>();
                String displayTitle = c1.getString(c1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = "";
                // HAS_PHONE_NUMBER above zero triggers a second query on the phone table filtered
                // by this contact's id.
                int phoneCount = c1.getInt(c1.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (phoneCount > 0) {
                    contactId = c1.getString(c1.getColumnIndex(ContactsContract.Contacts._ID));
                    c2 = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ", new String[]{contactId}, null);
                    c2.moveToFirst();
                    // Collects every non-empty number of the contact in cursor order; that order
                    // is also the order of the choice dialog.
                    while (!c2.isAfterLast()) {
                        String tmpNumber;
                        tmpNumber = c2.getString(c2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (StringUtil.notEmpty(tmpNumber)) {
                            phoneNumberList.add(tmpNumber);
                        }
                        c2.moveToNext();
                    }

                    // Exactly one number fills the field at once; several open a choice dialog;
                    // none leaves the phone field unchanged.
                    if (phoneNumberList.size() == 1) {
                        String tmpPhoneNumber = StringUtil.formatPhoneNumber(phoneNumberList.get(0));
                        // Masking keeps the first three and last four characters, so "12345678901"
                        // becomes "123****8901".
                        if (tmpPhoneNumber.length() == 11 && isHideNumber){
                            editPhoneNumber.setText(tmpPhoneNumber.substring(0,3) + "****" + tmpPhoneNumber.substring(7,tmpPhoneNumber.length()));
                        }else {
                            String tmpPhone = StringUtil.formatPhoneNumber(phoneNumberList.get(0));
                            editPhoneNumber.setText(tmpPhone);
                        }


                    } else if (phoneNumberList.size() > 1) {
                        String[] items = new String[phoneNumberList.size()];
                        for (int i = 0; i < phoneNumberList.size(); i++) {
                            items[i] = phoneNumberList.get(i);
                        }
                        AlertDialog dlg = new AlertDialog.Builder(this)
                                .setTitle(
                                        displayTitle + getResources().getString(R.string.man_with_many_num_choose_tips))
                                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {

                                    // which is the tapped row and indexes phoneNumberList
                                    // directly, since items was copied from it in the same order.
                                    public void onClick(DialogInterface dialog, int which) {
                                        String item = StringUtil.formatPhoneNumber(phoneNumberList.get(which));
                                        if (item.length() == 11 && isHideNumber){
                                            editPhoneNumber.setText(item.substring(0,3) + "****" + item.substring(7,item.length()));
                                        }else {
                                            String tmpPhone = StringUtil.formatPhoneNumber(phoneNumberList.get(which));
                                            editPhoneNumber.setText(tmpPhone);
                                        }
                                        dialog.cancel();
                                    }
                                }).show();
                    }

                }
                // Runs right after the dialog is shown, not after a choice, so it moves the cursor
                // to the end of whatever text is there now.
                if (editPhoneNumber.getText().length() >0){
                    editPhoneNumber.setSelection(editPhoneNumber.getText().length());
                }

                // The display name is filled in whether or not a phone number was found.
                editName.setText(displayTitle);
                if (editName.getText().length() > 0){
                    editName.setSelection(editName.getText().length());
                }

            } else {
                GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The managed cursor is closed here only when the SDK level is below 14.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    if (c1 != null)
                        c1.close();
                }
                // The phone cursor is closed on every SDK level, and close failures are only
                // logged.
                if (c2 != null)
                    c2.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Initialised with the object, before onCreate runs, so it already exists when onCreate
     * attaches it to the name field.
     */
    TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // With text present, the contacts icon gives way to a clear icon whose tap empties the
            // name; emptying the field brings the contacts icon back.
            if (editable.length() > 0){
                nameView.setVisibility(View.GONE);
                clearView.setVisibility(View.VISIBLE);
                clearView.setImageResource(R.drawable.clear);
                clearView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearName();
                    }
                });
            }else if (editable.length() == 0){
                nameView.setVisibility(View.VISIBLE);
                clearView.setVisibility(View.GONE);
            }
        }
    };

    TextWatcher phoneNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shows the phone icon only while the field has text.
            if (editable.length() == 0){

                phoneView.setVisibility(View.GONE);

            }else {
                phoneView.setVisibility(View.VISIBLE);




                if (isHideNumber){
                    if (editable.length() == 3){
                        String phone = editPhoneNumber.getText().toString() + "****";
                        editPhoneNumber.setText(phone);
                        editPhoneNumber.setSelection(editPhoneNumber.getText().length());

                    }

                    if (editable.length() == 6){
                        String phone = editPhoneNumber.getText().toString();
                        phone = phone.substring(0,2);
                        editPhoneNumber.setText(phone);
                        editPhoneNumber.setSelection(editPhoneNumber.getText().length());
                    }
                }

                // Reaching 11 characters hides the soft keyboard, the length of a full number with
                // no spaces.
                if (editable.length() == 11){
                    Tools.hideSoftKeybord(RecommendMoneySecondHandActivity.this);
                }



            }
        }
    };
}
