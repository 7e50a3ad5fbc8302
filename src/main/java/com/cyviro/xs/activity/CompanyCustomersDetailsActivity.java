/*
 * Shows one company customer's detail, fetched from the server by a buy id or a rent id passed in
 * the launching intent, and can hand that customer back to the caller as a selection result.
 * onCreate reads the extras and calls loadData. The reply arrives in callbackSuccess, which parses
 * it into companyCustomerDetailEntity and fills the views through initData; the button handlers
 * return early until that field is set. In cooperation selection, selCustomer first asks the
 * server whether the buy record is effective, then either returns the result at once or opens a
 * dialog leading to the edit screen, whose OK result in onActivityResult returns the same result.
 * The contact popups are created lazily, kept in fields and reused.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.cyviro.xs.dialog.WarmTipsDialog;
import com.cyviro.xs.entity.CompanyCustomerDetailEntity;
import com.cyviro.xs.entity.MyCustomerProjectEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.view.popupwindow.CallPhoneListPopWindow_v4;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.CustomerDetailMenuPopwidow;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompanyCustomersDetailsActivity extends BaseQueryActivity {

    /**
     * Null until the detail reply parses, and selCustomer, ChatHolder, CallHolder and ShowMenu
     * check it, so taps made before loading finishes do nothing. The same object goes into every
     * result intent as the "entity" extra.
     */
    private CompanyCustomerDetailEntity companyCustomerDetailEntity;

    private static int REFRESH_CODE = 550;
    public int GetWillTitle = 110;

    RelativeLayout topbar ;
    TextView TopbarTitle;

    LinearLayout holderLy;
    LinearLayout rentIntentionLy;
    LinearLayout noRentIntentionLy;
    RelativeLayout allRentLy;
    RelativeLayout allBuyLy;
    LinearLayout allIntentionLy;
    LinearLayout noBuyIntentionLy;
    RelativeLayout cooperationLy;

    View centerLine;

    TextView holderNameTv;
    TextView holderNameAndPhone;
    TextView createNameTv;

    TextView customerName;
    TextView customerPhone;

    /**
     * Both default to empty so loadData can test buyId with StringUtil.notEmpty; the intent
     * normally fills only one of the two.
     */
    private String buyId = "";
    private String rentId = "";

    /**
     * Set only when the intent has a "selModel" extra; initData then shows the select button and
     * hides the holder block.
     */
    private boolean isSelMode = false;
    private int type = 0;//0为买，1为租

    TextView customerStatusTv;
    TextView customerIntentions;

    private LinearLayout.LayoutParams labelParams;
    private int labelMargin;

    TextView createTimeTv;

    TextView rentTypeTv;
    TextView rentTitleText1;
    TextView rentPriceTv;
    TextView rentTitleText2;
    TextView rentHouseTypeTv;
    TextView rentTitleText3;
    TextView rentFloorTv;
    TextView rentTitleText4;
    TextView rentAreaTv;
    TextView rentTitleText5;
    TextView rentCorTv;
    TextView rentTitleText6;
    TextView rentRemarkTv;

    TextView buyTitleText1;
    TextView priceTv;
    TextView buyTitleText2;
    TextView acreageTv;
    TextView buyTitleText3;
    TextView houseTypeTv;
    TextView buyTitleText4;
    TextView intentionAreaTv;
    TextView buyTitleText5;
    TextView intentionHouseTypeTv;
    TextView buyTitleText6;
    TextView decorationTv;
    TextView buyTitleText7;
    TextView oritationTv;
    TextView buyTitleText8;
    TextView inFloorTv;
    TextView buyTitleText9;
    TextView buyRemarkTv;

    TextView selBtn;

    TextView scaleTv;
    TextView storeTv;

    private ArrayList<String> radios;
    LinearLayout labelLy1;

    private List<MyFollowEntity> projectEntities;

    private ContactTipsPop_v4 callPop;
    private ContactTipsPop_v4 servicePop;
    private ContactTipsPop_v4 smsPop;
    private List<MyCustomerProjectEntity> myCustomerProjectEntities;
    /**
     * Only ever true in selection mode, because onCreate checks "isCooperation" inside the
     * selModel branch. When true, selCustomer goes through the server effectiveness check instead
     * of returning at once.
     */
    private boolean isCooperation = false;

    static CompanyCustomersDetailsActivity instance;

    ImageButton editMyCustomersBtn ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compan_customers_detail);
        ButterKnife.bind(this);

        MobclickAgent.onEvent(this, "customer_company_detail_view");

        if (getIntent().hasExtra("buyId")) {
            buyId = getIntent().getStringExtra("buyId");
            type = 0;
        }
        // rentId is read after buyId, so when the intent carries both extras, type ends up as 1.
        if (getIntent().hasExtra("rentId")) {
            rentId = getIntent().getStringExtra("rentId");
            type = 1;
        }

        if (getIntent().hasExtra("selModel")) {
            isSelMode = true;
            if (this.getIntent().hasExtra("isCooperation")) {
                this.isCooperation = true;
            }
        }

        // The request runs on every onCreate, so a recreated activity fetches the detail again
        // rather than restoring it.
        loadData();
    }

    /**
     * Picks the buy-detail endpoint when buyId is non-empty and the rent-detail endpoint
     * otherwise. callbackSuccess recognises the reply by those base URLs as prefixes, so the query
     * string has to follow the base URL directly. With neither id supplied, the rent endpoint is
     * called with an empty rentId.
     */
    private void loadData() {

        if (StringUtil.notEmpty(buyId)) {
            String url = Define.URL_GET_COMPANY_CUSTOMER_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&buyId=" + buyId;
            ajax(Define.URL_GET_COMPANY_CUSTOMER_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&buyId=" + buyId, null, true);
        } else {
            ajax(Define.URL_GET_COMPANY_CUSTOMER_TO_RENT_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&rentId=" + rentId, null, true);
        }


    }

    /**
     * In cooperation mode the result waits for callbackSuccess to handle the effectiveness reply.
     * Otherwise the caller gets RESULT_OK with the id that matches type plus the parsed entity,
     * and the screen closes.
     */
    public void selCustomer(View sender) {

        if (companyCustomerDetailEntity == null) {
            return;
        }
        if (isCooperation) {

            // The reply is handled in the URL_IS_EFFECTIVE_TO_BUY branch of callbackSuccess, which
            // either finishes with a result or shows the completion dialog.
            ajax(Define.URL_IS_EFFECTIVE_TO_BUY + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&buyId=" + buyId, null, true);

        } else {
            Intent intent = new Intent();
            if (type == 0) {
                intent.putExtra("buyId", buyId);
            } else {
                intent.putExtra("rentId", rentId);
            }

            intent.putExtra("entity", companyCustomerDetailEntity);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Runs after each successful detail reply and relies on companyCustomerDetailEntity being
     * non-null. Each intention block, buy and rent, is filled only when its sub-object exists and
     * isEffective is true; a missing sub-object and an ineffective one both show the matching "no
     * intention" layout instead.
     */
    private void initData() {


        if (isSelMode) {
            selBtn.setVisibility(View.VISIBLE);
            holderLy.setVisibility(View.GONE);
        } else {
            selBtn.setVisibility(View.GONE);
            holderLy.setVisibility(View.VISIBLE);
        }
        customerName.setText(companyCustomerDetailEntity.customerName);
        customerPhone.setText(companyCustomerDetailEntity.agentTel);


        if (companyCustomerDetailEntity.showEsfCustomerToBuyV2 != null) {
            if (companyCustomerDetailEntity.showEsfCustomerToBuyV2.isEffective) {
                //生效
                allIntentionLy.setVisibility(View.VISIBLE);
                noBuyIntentionLy.setVisibility(View.GONE);

                priceTv.setText(companyCustomerDetailEntity.showEsfCustomerToBuyV2.totalStr);
                acreageTv.setText(companyCustomerDetailEntity.showEsfCustomerToBuyV2.buildUnitsStr);
                houseTypeTv.setText(companyCustomerDetailEntity.showEsfCustomerToBuyV2.bedUnitsStr);
                intentionAreaTv.setText(companyCustomerDetailEntity.showEsfCustomerToBuyV2.areasStr);
                intentionHouseTypeTv.setText(companyCustomerDetailEntity.showEsfCustomerToBuyV2.categoryStr);
                decorationTv.setText(companyCustomerDetailEntity.showEsfCustomerToBuyV2.decoratingStr);
                oritationTv.setText(companyCustomerDetailEntity.showEsfCustomerToBuyV2.hallOrientationsStr);
                inFloorTv.setText(companyCustomerDetailEntity.showEsfCustomerToBuyV2.floorStr);
            } else {
                //无效
                allIntentionLy.setVisibility(View.GONE);
                noBuyIntentionLy.setVisibility(View.VISIBLE);
            }
        } else {
            //无效
            allIntentionLy.setVisibility(View.GONE);
            noBuyIntentionLy.setVisibility(View.VISIBLE);
        }

        if (companyCustomerDetailEntity.showEsfCustomerToRentV2 != null) {
            if (companyCustomerDetailEntity.showEsfCustomerToRentV2.isEffective) {
                //生效
                rentIntentionLy.setVisibility(View.VISIBLE);
                noRentIntentionLy.setVisibility(View.GONE);

                rentIntentionLy.setVisibility(View.VISIBLE);
                rentPriceTv.setText(companyCustomerDetailEntity.showEsfCustomerToRentV2.priceStr);
                rentTypeTv.setText(companyCustomerDetailEntity.showEsfCustomerToRentV2.rentModeStr);
                rentHouseTypeTv.setText(companyCustomerDetailEntity.showEsfCustomerToRentV2.bedUnitsStr);
                rentFloorTv.setText(companyCustomerDetailEntity.showEsfCustomerToRentV2.floorStr);
                rentAreaTv.setText(companyCustomerDetailEntity.showEsfCustomerToRentV2.areasStr);
                rentRemarkTv.setText(companyCustomerDetailEntity.showEsfCustomerToRentV2.remark);
            } else {
                //无效
                rentIntentionLy.setVisibility(View.GONE);
                noRentIntentionLy.setVisibility(View.VISIBLE);
            }
        } else {
            //无效
            rentIntentionLy.setVisibility(View.GONE);
            noRentIntentionLy.setVisibility(View.VISIBLE);
        }

        // The label row is cleared before refilling, so a second reply replaces the labels rather
        // than adding to them.
        LinearLayout labelLy1 = (LinearLayout) findViewById(R.id.label_ly1);
        labelLy1.removeAllViews();
        // 5 dp converted to pixels for the current screen density, used as the left margin between
        // labels.
        labelMargin = DensityUtil.dip2px(CompanyCustomersDetailsActivity.this, 5);
        labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        // Labels come from the buy source labels when type is 0 and from the rent ones otherwise.
        // Only the second and later labels get labelParams, so the first sits flush left. For
        // three labels the left margins are 0, 5 dp and 5 dp. One params instance is shared by all
        // of them.
        for (String item : StringUtil.stringToList(type == 0 ? companyCustomerDetailEntity.toBuySourceLables : companyCustomerDetailEntity.toRentSourceLables)) {
            TextView textView = (TextView) LayoutInflater.from(CompanyCustomersDetailsActivity.this).inflate(R.layout.blue_label_textview, null);
            textView.setText(item);
            if (labelLy1.getChildCount() != 0) {
                textView.setLayoutParams(labelParams);
            }
            labelLy1.addView(textView);
        }


        createTimeTv.setText(companyCustomerDetailEntity.createTimeStr);
        storeTv.setText(companyCustomerDetailEntity.sellerName);

        // holdName and holdTel are joined with a space; holderNameAndPhone puts the seller name on
        // its own line above them.
        holderNameTv.setText(companyCustomerDetailEntity.holdName + " " + companyCustomerDetailEntity.holdTel);
        holderNameAndPhone.setText(companyCustomerDetailEntity.sellerName + "\n" + companyCustomerDetailEntity.holdName + " " + companyCustomerDetailEntity.holdTel);
        createNameTv.setText(companyCustomerDetailEntity.createName);

        buyRemarkTv.setText(companyCustomerDetailEntity.remark);

    }

    public void ChatHolder(View sender) {
        if (companyCustomerDetailEntity == null) {
            return;
        }
    }

    /**
     * Opens the reusable call popup with the holder's name and phone. The dialer starts only when
     * the user confirms in the popup.
     */
    public void CallHolder(View sender) {
        if (companyCustomerDetailEntity == null) {
            return;
        }

        MakeCall(sender, companyCustomerDetailEntity.holdName, companyCustomerDetailEntity.holdTel);
    }

    /**
     * servicePop is kept apart from callPop, so its callback always dials the service number;
     * later calls only change the name and number shown.
     */
    public void callServicePhone(View sender) {

        if (servicePop == null) {

            servicePop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {

                    // ACTION_CALL places the call directly and needs the CALL_PHONE permission. If
                    // starting it throws, the catch falls back to ACTION_DIAL, which only opens
                    // the dialer with the number filled in.
                    try {

                        Uri uri = Uri.parse("tel:" + "4000000000");
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Uri uri = Uri.parse("tel:" + "4000000000");
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    }

                    servicePop.dismiss();
                }
            });
        }

        // The tel set here is display text for the popup; the callback dials its own digits.
        servicePop.setName("联系客服");
        servicePop.setTel("4000-000-000");
        servicePop.showAtLocation(sender, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the detail menu below the tapped view and dims the window to 0.7 alpha. The dismiss
     * listener sets alpha back to 1 so the screen is not left dimmed. Every menu callback here has
     * an empty body, so choosing an item runs no code in this activity.
     */
    public void ShowMenu(View sender) {
        if (companyCustomerDetailEntity == null) {
            return;
        }

        CustomerDetailMenuPopwidow pop = new CustomerDetailMenuPopwidow(this, 3, "", new CustomerDetailMenuPopwidow.MenuCallBack() {
            @Override
            public void addFollow() {

            }

            @Override
            public void showFollow() {

            }

            @Override
            public void showEditHistory() {

            }

            @Override
            public void recommendHouse() {

            }

            @Override
            public void savaAsCompanyCustomer() {

            }

            @Override
            public void math() {

            }

            @Override
            public void edit() {

            }

            @Override
            public void share() {

            }

            @Override
            public void putaway() {

            }

            @Override
            public void oneKeyPublish() {

            }

            @Override
            public void publishCoorperation() {

            }

            @Override
            public void logout() {

            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        pop.showAsDropDown(sender);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * The view's tag holds the index into myCustomerProjectEntities; an empty tag means there is
     * nothing to call. The company detail reply carries no projects, so the list stays null and
     * the no-commissioner toast is shown.
     */
    public void CallCommissioner(View sender) {
        // The tag has to be numeric: Integer.parseInt throws NumberFormatException on any other
        // non-empty text, and get(position) needs an index inside the list.
        String tag = sender.getTag().toString();

        if (StringUtil.empty(tag)) {
            return;
        }
        int position = Integer.parseInt(tag);

        if (myCustomerProjectEntities != null && myCustomerProjectEntities.get(position).commissionerEntities != null) {
            final CallPhoneListPopWindow_v4 popWindow = new CallPhoneListPopWindow_v4(this, myCustomerProjectEntities.get(position).commissionerEntities);
            popWindow.showAtLocation(sender, Gravity.BOTTOM, 0, 0);

            // Dialing happens when the list popup closes, not on the item tap. A dismissal with no
            // picked number, where getPhoneNum is empty, starts nothing.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    String tel = popWindow.getPhoneNum();
                    if (StringUtil.notEmpty(tel)) {
                        Uri uri = Uri.parse("tel:" + tel);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    }
                }
            });
        } else {
            GlobalApplication.showToast(getResources().getString(R.string.no_commissioner_tel));
        }
    }

    /**
     * The popup and its listeners are built on first use only; later calls just change the title,
     * formed from the call_to string plus the name, and the number. The confirm callback dials the
     * tel the popup hands back, using ACTION_DIAL, which opens the dialer without placing the
     * call. Dismissing resets background alpha to 1.
     */
    private void MakeCall(View sender, String name, String tel) {
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    Uri uri = Uri.parse("tel:" + tel);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });

            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }

        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(sender, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Follows the same lazy, reusable pattern as MakeCall. Its confirm callback opens a messaging
     * app for an smsto: URI with an empty sms_body extra, so the message text starts blank.
     */
    private void SendSMS(View sender, String name, String tel) {
        if (smsPop == null) {
            smsPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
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
                    SetBackgroundAlpha(1f);
                }
            });
        }

        smsPop.setName(getResources().getString(R.string.send_sms_to) + name);
        smsPop.setTel(tel);
        smsPop.showAtLocation(sender, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dispatches on the request tag's URL prefix. A detail reply that fails to parse is only
     * logged. That leaves the entity null and the views unfilled, so the null checks in the click
     * handlers keep them inert.
     */
    @Override
    protected void callbackSuccess(String tag, String result) {

        if (tag.startsWith(Define.URL_GET_COMPANY_CUSTOMER_DETAIL) || tag.startsWith(Define.URL_GET_COMPANY_CUSTOMER_TO_RENT_DETAIL)) {
            try {

                companyCustomerDetailEntity = JSONHelper.parseObject(result.toString(), CompanyCustomerDetailEntity.class);
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.startsWith(Define.URL_IS_EFFECTIVE_TO_BUY)) {

            JSONObject json;
            try {
                json = new JSONObject(result);
                // A reply without an isEffective value does nothing: no result and no dialog. A
                // value of 1 returns the same result as the non-cooperation path of selCustomer,
                // except that only buyId is sent.
                if (!json.isNull("isEffective")) {
                    if (json.getInt("isEffective") == 1) {
                        //可以申请
                        Intent intent = new Intent();
                        intent.putExtra("buyId", buyId);
                        intent.putExtra("entity", companyCustomerDetailEntity);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // content stays empty when the server omits it or sends null, so the
                        // dialog may show just its title and button.
                        String strContent = "";
                        if (!json.isNull("content")) {
                            strContent = json.getString("content");
                        }

                        // Confirming opens the buy-intention editor for this customer in publish
                        // mode with request code 110, and onActivityResult catches its result. The
                        // cancel button is hidden and cancel() does nothing.
                        WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
                            @Override
                            public void enter() {
                                Intent intent = new Intent(CompanyCustomersDetailsActivity.this, com.cyviro.xs.activity.EditCustomerToBuyActivity.class);
                                // Appending "" passes the id as a String extra.
                                intent.putExtra("customerId", companyCustomerDetailEntity.customerId + "");
                                intent.putExtra("buyId", companyCustomerDetailEntity.buyId);
                                intent.putExtra("publish", true);
                                CompanyCustomersDetailsActivity.this.startActivityForResult(intent, 110);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.setContent(strContent);
                        dialog.setTitle(getString(R.string.go_to_complete_resource_dlg_title));
                        dialog.setOkButtonText(getString(R.string.go_to_complete_resource_dlg_btn));
                        dialog.setCancelButtonVisible(false);
                        dialog.show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Acts only on request 110 with RESULT_OK, meaning the editor finished successfully. The
     * customer is then returned to the caller exactly as on the effective path, and this screen
     * closes. Any other outcome, such as a cancelled edit, leaves the detail screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("buyId", buyId);
                intent.putExtra("entity", companyCustomerDetailEntity);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }
}
