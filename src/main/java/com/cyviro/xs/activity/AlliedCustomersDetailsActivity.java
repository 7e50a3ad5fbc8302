/*
 * Shows one cooperation customer record, identified by a cooperationId taken from the launching
 * intent. It requests the record from the server with ajax, and callbackSuccess parses the reply
 * into companyCustomerDetailEntity, which initData then writes into the bound views. Applying for
 * cooperation sends the text from a dialog to a second URL; on success the record is fetched again
 * and the result is set to RESULT_OK. Call and SMS prompts are popups created once and reused. The
 * menu popup dims the window with SetBackgroundAlpha while open, and the menu and MakeCall popups
 * restore full opacity when dismissed.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ApplyCollaborateTipDlg;
import com.cyviro.xs.entity.CompanyCustomerDetailEntity;
import com.cyviro.xs.entity.MyCustomerProjectEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.view.popupwindow.CallPhoneListPopWindow_v4;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.CustomerDetailMenuPopwidow;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合作找楼源 找客户 客户详情
 */
public class AlliedCustomersDetailsActivity extends BaseQueryActivity {

    /**
     * These fields are filled by AlliedCustomersDetailsActivity_ViewBinding, matched by id. They
     * are null before bind and after unbind.
     */
    TextView TopbarTitle;
            ImageButton editMyCustomersBtn;
            RelativeLayout topbar;
            View centerLine;
            TextView customerName;
            LinearLayout labelLy1;
            TextView customerPhone;
            TextView priceTv;
            TextView acreageTv;
            TextView houseTypeTv;
            TextView intentionAreaTv;
            TextView intentionHouseTypeTv;
            TextView decorationTv;
            TextView oritationTv;
            TextView inFloorTv;
            TextView scaleTv;
            RelativeLayout cooperationLy;
            TextView createTimeTv;
            TextView storeTv;
            TextView holderNameTv;
            TextView ownerNamePhoneTv;
            RelativeLayout applyLy;
            TextView holderNameAndPhone;
            LinearLayout holderLy;
            LinearLayout bottomLayout;

    public int GetWillTitle = 110;
    private static int REFRESH_CODE = 550;

    /**
     * callServicePhone and MakeCall share this popup. Whichever runs first creates it and fixes
     * its enter callback; only MakeCall attaches a dismiss listener. Later calls change only the
     * name and the number shown.
     */
    private ContactTipsPop_v4 callPop;
    private ContactTipsPop_v4 smsPop;
    private CompanyCustomerDetailEntity companyCustomerDetailEntity;
    private List<MyFollowEntity> projectEntities;
    private List<MyCustomerProjectEntity> myCustomerProjectEntities;
    private int labelMargin;
    private LinearLayout.LayoutParams labelParams;
    private ArrayList<String> radios;
    /**
     * Starts as an empty string, so the request URL never contains the text "null" when the intent
     * has no cooperationId extra.
     */
    private String cooperationId ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allied_customers_detail);
        // Binding must come after setContentView, because the lookups search the window's decor
        // view.
        ButterKnife.bind(this);

        if (getIntent().hasExtra("cooperationId")) {
            cooperationId = getIntent().getStringExtra("cooperationId");
        }

        // The views keep their layout defaults until the reply arrives and initData runs.
        loadData();
    }

    private void loadData() {
        String url = Define.URL_GET_COOPERATION_CUSTOMER_DETAIL + "?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +"&cooperationId="+cooperationId;
        // The token and cooperationId go in the query string. callbackSuccess matches replies by
        // the URL prefix, so these parameters do not affect which branch handles the reply.
        ajax(Define.URL_GET_COOPERATION_CUSTOMER_DETAIL + "?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +"&cooperationId="+cooperationId, null, true);
    }


    /**
     * Needs companyCustomerDetailEntity to be non-null. It is called only right after that field
     * has been parsed.
     */
    private void initData() {
        // A value of "1" hides the apply area and shows the holder's contact block; any other
        // value, including an empty string, does the reverse. A null value throws inside
        // callbackSuccess's try block, so the error is printed and none of the texts below get
        // set.
        if(companyCustomerDetailEntity.isApplyCooperation.equals("1")){
            applyLy.setVisibility(View.GONE);
            holderLy.setVisibility(View.VISIBLE);
        }else {
            applyLy.setVisibility(View.VISIBLE);
            holderLy.setVisibility(View.GONE);
        }

        customerName.setText(companyCustomerDetailEntity.customerName);
        customerPhone.setText(companyCustomerDetailEntity.agentTel);
        priceTv.setText(companyCustomerDetailEntity.priceStr);
        acreageTv.setText(companyCustomerDetailEntity.areaStr);
        houseTypeTv.setText(companyCustomerDetailEntity.roomStr);
        intentionAreaTv.setText(companyCustomerDetailEntity.areas);
        intentionHouseTypeTv.setText(companyCustomerDetailEntity.category);
        decorationTv.setText(companyCustomerDetailEntity.decorating);
        inFloorTv.setText(companyCustomerDetailEntity.floorStr);
        oritationTv.setText(companyCustomerDetailEntity.hallOrientations);
        scaleTv.setText(companyCustomerDetailEntity.cooperationStr);
        createTimeTv.setText(companyCustomerDetailEntity.createTimeStr);
        storeTv.setText(companyCustomerDetailEntity.sellerName);
        // Joins the name and the number with one space, so holdName "A" and holdTel "100" show as
        // "A 100". A null part shows as the word "null".
        holderNameTv.setText(companyCustomerDetailEntity.holdName +" " + companyCustomerDetailEntity.holdTel);
        // The seller name goes on the first line, and the holder's name and phone go on the
        // second.
        holderNameAndPhone.setText(companyCustomerDetailEntity.sellerName + "\n" + companyCustomerDetailEntity.holdName + " " + companyCustomerDetailEntity.holdTel);
    }

    /**
     * Opens a dialog for the reply text. On enter it hides the keyboard and posts the token, the
     * cooperationId, the text and a fixed replyType to the apply URL. The reply to that request is
     * handled in callbackSuccess's second branch.
     */
    public void ApplyCooperation(View v){
        new ApplyCollaborateTipDlg(this, new ApplyCollaborateTipDlg.CommonDialogCallback() {
            @Override
            public void enter(String replyContent) {
                Tools.hideSoftKeybord(AlliedCustomersDetailsActivity.this);
                Map<String,String> map = new HashMap<>();
                map.put("token",GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                map.put("cooperationId",cooperationId);
                map.put("replyContent",replyContent);
                map.put("replyType","2");
                ajax(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE, map, true);
            }
        }).show();

        Tools.popupInputMethodWindow(this);
    }

    public void ChatHolder(View v){
            if(companyCustomerDetailEntity ==null){

        }
    }

    public void CallHolder(View v){
        // Does nothing until the detail has loaded, since the holder's name and phone come from
        // the parsed record.
        if(companyCustomerDetailEntity ==null) return;
        MakeCall(v,companyCustomerDetailEntity.holdName, companyCustomerDetailEntity.holdTel);
    }

    public void callServicePhone(View v){
        // The popup is built once and reused on later taps, which keeps the first enter callback.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(AlliedCustomersDetailsActivity.this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    // ACTION_CALL places the call directly. If starting it throws, for example
                    // without the call permission, ACTION_DIAL only opens the dialer with the
                    // number filled in. If the fallback also throws, dismiss is not reached.
                    try {
                        //用intent启动拨打电话
                        Uri uri = Uri.parse("tel:" + tel);
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //用intent启动拨打电话
                        Uri uri = Uri.parse("tel:" + tel);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);

                    }
                    callPop.dismiss();
                }
            });

        }
        // The name and number are set on every tap, because MakeCall may have left its own values
        // on the shared popup.
        callPop.setName("联系客服");
        callPop.setTel("4000000002");
        callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void ShowMenu(View v){
        if(companyCustomerDetailEntity ==null) return;
        CustomerDetailMenuPopwidow menuPopwidow = new CustomerDetailMenuPopwidow(this, 3,
                "",
                new CustomerDetailMenuPopwidow.MenuCallBack() {
                    @Override
                    public void showEditHistory() {

                    }

                    @Override
                    public void savaAsCompanyCustomer() {

                    }

                    @Override
                    public void showFollow() {

                    }

                    @Override
                    public void edit() {

                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void math() {

                    }

                    @Override
                    public void recommendHouse() {

                    }

                    @Override
                    public void oneKeyPublish() {

                    }

                    @Override
                    public void publishCoorperation() {

                    }

                    @Override
                    public void share() {

                    }

                    @Override
                    public void putaway() {

                    }

                    @Override
                    public void addFollow() {

                    }
                });
        // Full opacity is restored on dismiss. This undoes the 0.7 dimming applied right after the
        // popup is shown below.
        menuPopwidow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });
        menuPopwidow.showAsDropDown(v);
        SetBackgroundAlpha(0.7f);
    }


    public void CallCommissioner(View v){
        // The view's tag must hold a decimal index into myCustomerProjectEntities. A null tag
        // throws on toString, an empty tag returns early, and a non-numeric tag makes parseInt
        // throw.
        String positon = v.getTag().toString();
        if(StringUtil.empty(positon)) return;
        int pos = Integer.parseInt(positon);
        if(myCustomerProjectEntities.get(pos).commissionerEntities!=null){
            final CallPhoneListPopWindow_v4 callPhoneListPopWindow_v4 = new CallPhoneListPopWindow_v4(this,myCustomerProjectEntities.get(pos).commissionerEntities);
            callPhoneListPopWindow_v4.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // The listener runs on any dismiss. It opens the dialer only if a number was chosen,
            // so closing the list without a choice does nothing.
            callPhoneListPopWindow_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    String phoneNum = callPhoneListPopWindow_v4.getPhoneNum();
                    if(StringUtil.notEmpty(phoneNum)){
                        Uri uri = Uri.parse("tel:" + phoneNum);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    }
                }
            });
        }else {
            GlobalApplication.showToast(getResources().getString(R.string.no_commissioner_tel));
        }
    }

    /**
     * 联系业务员
     */
    private void MakeCall(View v,String name,String tel) {
        // When MakeCall creates the shared popup, its enter callback only opens the dialer
        // (ACTION_DIAL). It never places the call directly, unlike the callback in
        // callServicePhone.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(AlliedCustomersDetailsActivity.this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    //用intent启动拨打电话
                    Uri uri = Uri.parse("tel:" + tel);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1.0f);
                }
            });
        }
        // The label is a string resource prefix followed by the name.
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 发送短信
     */
    private void SendSMS(View v, String name, String tel) {
        // Built once. Its enter callback opens the messaging app through an smsto: URI, addressed
        // to the number, with an empty body prefilled.
        if (smsPop == null) {
            smsPop = new ContactTipsPop_v4(AlliedCustomersDetailsActivity.this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    //用intent启动短信通道
                    Uri uri = Uri.parse("smsto:" + tel);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.putExtra("sms_body", "");
                    startActivity(intent);
                    smsPop.dismiss();
                }
            });

            smsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1.0f);
                }
            });
        }
        smsPop.setName(getResources().getString(R.string.send_sms_to) + name);
        smsPop.setTel(tel);
        smsPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        // Replies are routed by URL prefix, one branch for the detail request and one for the
        // apply request. Replies from any other URL are ignored.
        if (url.startsWith(Define.URL_GET_COOPERATION_CUSTOMER_DETAIL)) {
            try {
                // A parse failure or an exception in initData is caught and printed. If parsing
                // fails, the field keeps its earlier value and the views are not refreshed.
                companyCustomerDetailEntity = JSONHelper.parseObject(response.toString(), CompanyCustomerDetailEntity.class);
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE)) {
            // Sets a stored flag, fetches the record again so that the apply and holder areas
            // switch over, and sets RESULT_OK so the activity that launched this one can see the
            // change.
            GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh(true);
            loadData();
            setResult(Activity.RESULT_OK);
        }
    }

    private void startSingleChat(CompanyCustomerDetailEntity companyCustomerDetailEntity,String userId,String name) {
    }


    static AlliedCustomersDetailsActivity instance;
}
