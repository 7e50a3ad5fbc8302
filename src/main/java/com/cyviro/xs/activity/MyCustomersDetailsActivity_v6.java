/*
 * Shows one customer of the signed-in agent: contact data, buy and rent intentions, labels, the
 * reminder setting, follow-up history, recommended projects with their progress, and a block of
 * new-house secretary tasks and matched houses. The customer passed in the "detail" extra supplies
 * the id and phone for every request. Each request goes through ajax, and each reply comes back to
 * callbackSuccess, which picks a branch by URL prefix, stores the parsed entity in a field and
 * redraws that section. Creation fires the customer info, detail and secretary requests, and each
 * resume refetches the follow and project lists. Server-side changes end by calling loadData
 * again, and edit screens started with REFRESH_CODE trigger a reload when they return OK.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.activity.popupwindow.ChooseRemindTimePopWin;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.ChooseCustomerMachRentOrBuyDialog;
import com.cyviro.xs.dialog.ChooseCustomerToRentOrBuyDialog;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.dialog.SavaAsCompanyCustomerDialog;
import com.cyviro.xs.dialog.WarmTipsDialog;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CommissionerEntity;
import com.cyviro.xs.entity.CustomerDetailEntity;
import com.cyviro.xs.entity.CustomerFollowEntity;
import com.cyviro.xs.entity.MissionContentEntity;
import com.cyviro.xs.entity.MyCustomerProjectEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.entity.ScreenAgentEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.entity.SecretaryAndHouseResourceEntity;
import com.cyviro.xs.view.popupwindow.CallPhoneListPopWindow_v4;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.CustomerDetailMenuPopwidow;
import com.cyviro.xs.util.CalendarUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NodeProgress;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state lives in fields that the network replies fill. The public methods taking a View act
 * as click handlers. Those that the menu callbacks also call with a null view never read the view.
 */
public class MyCustomersDetailsActivity_v6 extends BaseQueryActivity {
    @Bind(R.id.top_textView)
    TextView topTextView;
    static MyCustomersDetailsActivity_v6 instance;
    TextView customerNameTV;
    TextView autoMatchTv;
    TextView TopbarTitle;
    TextView customerPhoneTv;
    ImageView callMyCustomer;
    TextView createTimeTv;
    TextView storeTv;
    TextView createrNameTv;
    TextView holderNameTv;
    TextView scaleTv;
    @Bind(R.id.cooperation_ly)
    RelativeLayout cooperationLy;
    TextView publishCoorperationTv;
    NoScollList followList;
    LinearLayout allIntentionLy;
    @Bind(R.id.all_buy_ly)
    RelativeLayout allBuyLy;
    @Bind(R.id.buy_title_text1)
    TextView buyTitleText1;
    @Bind(R.id.buy_title_text2)
    TextView buyTitleText2;
    @Bind(R.id.buy_title_text3)
    TextView buyTitleText3;
    @Bind(R.id.buy_title_text4)
    TextView buyTitleText4;
    @Bind(R.id.buy_title_text5)
    TextView buyTitleText5;
    @Bind(R.id.buy_title_text6)
    TextView buyTitleText6;
    @Bind(R.id.buy_title_text7)
    TextView buyTitleText7;
    @Bind(R.id.buy_title_text8)
    TextView buyTitleText8;
    @Bind(R.id.buy_title_text9)
    TextView buyTitleText9;
    TextView priceTv;
    TextView acreageTv;
    TextView houseTypeTv;
    TextView intentionAreaTv;
    TextView intentionHouseTypeTv;
    TextView decorationTv;
    TextView oritationTv;
    TextView inFloorTv;
    LinearLayout editBuyItentionLy;
    @Bind(R.id.buy_invalid_img)
    ImageView buyInvalidImg;
    TextView buyRemarkTv;
    TextView unvalidBuyBtn;
    TextView editBuyItentionBtn;
    LinearLayout editRentIntentionLy;
    TextView editRentItentionBtn;
    LinearLayout rentIntentionLy;
    TextView rentCorTv;
    ImageView rentInvalidImg;
    TextView unvalidRentBtn;
    ImageView xfxmHeadImg;
    TextView remarkTv;
    TextView xfxmNameTv;
    TextView rentTitleText1;
    TextView rentTitleText2;
    TextView rentTitleText3;
    TextView rentTitleText4;
    TextView rentTitleText5;
    TextView rentTitleText6;
    TextView rentPriceTv;
    TextView rentTypeTv;
    TextView rentHouseTypeTv;
    TextView rentFloorTv;
    TextView rentAreaTv;
    RelativeLayout allRentLy;
    LinearLayout allServerLy;
    TextView tipsTextView;
    LinearLayout customerProgressLy;
    NoScollList serverFollowList;
    NoScollList houseResourceList;
    LinearLayout houseResourceLy;
    LinearLayout serverLy;
    LinearLayout noSeverLy;
    TextView serverName;
    TextView serverPhone;
    CircleImageView headerImg;
    @Bind(R.id.edit_cutomer_ly)
    LinearLayout editCutomerLy;
    LinearLayout editRentLy;
    ImageButton editMyCustomersBtn;
    TextView myFollowTime;
    LinearLayout remindTimeLy;
    TextView remindTimeTv;
    TextView missionTimeTv;
    LinearLayout noFollowDataTips;
    LinearLayout noServerFollowDataTips;
    LinearLayout progressShowRl;
    LinearLayout serverFollowShowRl;
    @Bind(R.id.rent_remark_tv)
    TextView rentRemarkTv;
    TextView customerGoneTipLy;
    LinearLayout labelLy1;
    @Bind(R.id.owner_ly)
    LinearLayout ownerLy;
    @Bind(R.id.owner_name_phone_tv)
    TextView ownerNamePhoneTv;
    LinearLayout smsCallLy;
    View centerLine;
    NoScollList contentList;
    TextView customerIntentions;
    TextView customerStatusTv;
    private TextView customerName;
    private TextView customerPhone;
    @Bind(R.id.submit_btn)
    TextView submitBtn;
    /**
     * Request code for screens whose OK result reloads the customer info and detail. The
     * cooperation publish screen is started with the literal 550, which equals this value, so its
     * OK result reloads too.
     */
    private static int REFRESH_CODE = 550;
    private List<MyCustomerProjectEntity> myCustomerProjectEntities;
    private List<MyFollowEntity> projectEntities;
    private final int REQUEST_EDIT = 2;
    private final int REQUEST_RECOMMEND = 3;
    public int GetWillTitle = 110;
    private List<CustomerFollowEntity> customerFollowData = null;
    /**
     * Null until the detail reply is parsed. ShowMenu and editMyCustomerRentIntention return early
     * while it is null, and initData reads it for every section.
     */
    private CustomerDetailEntity customerDetailEntity;
    private AddCustomersIntentionEntity acreageEntity;
    private AddCustomersIntentionEntity areaEntity;
    private AddCustomersIntentionEntity houseTypeEntity;
    private AddCustomersIntentionEntity intentionEntity;
    private AddCustomersIntentionEntity priceEntity;
    private NoScollList listView;
    private int myFollowTotal;
    public CommonAdapter<MyCustomerProjectEntity> projectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_customers_detail_v6);
        // Binding must follow setContentView, because ButterKnife looks up the @Bind views in the
        // layout that call inflated.
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this,"customer_mine_detail_view");
        myCustomersEntity = new MyCustomersEntity();
        // Only the customer from the "detail" extra is kept. Its customerId and customerTel seed
        // the first requests, and the info reply may later replace it.
        myCustomersEntity = (MyCustomersEntity) getIntent().getSerializableExtra("detail");
        // Requests the customer's own record. Its reply refreshes myCustomersEntity and sets the
        // reminder time and toggle.
        getCustomerId();
        // Picker mode depends only on whether the "selCus" extra is present. The submit button
        // then returns this customer, and the owner row and edit button are hidden. Without the
        // extra, the reverse visibility is set.
        if (getIntent().hasExtra("selCus")) {
            isSelModel = true;
            submitBtn.setVisibility(View.VISIBLE);
            ownerLy.setVisibility(View.GONE);

            editMyCustomersBtn.setVisibility(View.GONE);
        } else {
            submitBtn.setVisibility(View.GONE);
            isSelModel = false;
            ownerLy.setVisibility(View.VISIBLE);
            editMyCustomersBtn.setVisibility(View.VISIBLE);
        }
        // initView looks up the name, phone and reminder toggle views that initData and the info
        // reply later write to.
        initView();
        loadData();
        loadXFXMService();
    }
    /**
     * Builds the info URL as base URL, token, a slash and the app version name, then appends token
     * and customerId as query parameters. The URL_GET_CUSTOMER_INFO branch of callbackSuccess
     * handles the reply.
     */
    private void getCustomerId() {
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String llrurl = Define.URL_GET_CUSTOMER_INFO + agentEntity.agentToken + "/" + Define.getVerName
                (this) + "?token="
                + agentEntity.agentToken + "&customerId=" + myCustomersEntity.customerId;
        ajax(llrurl, null, true);
    }
    /**
     * Exit for picker mode: returns RESULT_OK with the customer under "entity". After the info
     * reply arrives, this is the refreshed record rather than the one passed in.
     */
    public void selCustomer(View view) {
        Intent intent3 = new Intent();
        intent3.putExtra("entity", myCustomersEntity);
        setResult(RESULT_OK, intent3);
        finish();
    }

    /**
     * Opens the buy-intention edit history for this customer id, sent as a string.
     */
    public void showEditHistory(View view) {
        Intent intent = new Intent(this, EditCustomerToBuyHistoryListActivity.class);
        intent.putExtra("customerId", myCustomersEntity.customerId+"");
        startActivity(intent);
    }

    /**
     * Fetches the full detail, which callbackSuccess parses into customerDetailEntity and initData
     * draws. It is called again after every change made on the server, so each section is redrawn
     * from fresh data.
     */
    private void loadData() {
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String llrurl = Define.URL_GET_MY_CUSTOMERS_DETAIL_V6 + "?token=" + agentEntity
                .agentToken + "&customerId=" + myCustomersEntity.customerId;
        ajax(llrurl, null, true);
    }

    /**
     * Stays -1 until initData runs, then holds 0 to 3. The value goes to the menu popup and
     * decides the auto-match and cooperation-publish buttons.
     */
    private int menuShowType = -1;

    /**
     * Draws every section that depends on the detail reply. initData runs again on each reload, so
     * most sections set their visibility both ways and the label row is emptied before it is
     * refilled.
     */
    private void initData() {
        // The first matching rule sets the menu type: isPrivate "0" gives 0, otherwise role "0"
        // gives 1, otherwise role "1" gives 2, and anything else gives 3. For example, isPrivate
        // "1" with role "1" gives 2 and shows both edit rows. Type 3 leaves the edit rows as they
        // were.
        if (customerDetailEntity.isPrivate.equals("0")) {
            menuShowType = 0;
            editBuyItentionLy.setVisibility(View.VISIBLE);
            editRentIntentionLy.setVisibility(View.VISIBLE);
        } else if (customerDetailEntity.role.equals("0")) {
            menuShowType = 1;
            editBuyItentionLy.setVisibility(View.GONE);
            editRentIntentionLy.setVisibility(View.GONE);
        } else if (customerDetailEntity.role.equals("1")) {
            menuShowType = 2;
            editBuyItentionLy.setVisibility(View.VISIBLE);
            editRentIntentionLy.setVisibility(View.VISIBLE);
        } else {
            menuShowType = 3;
        }
        customerName.setText(customerDetailEntity.customerName);
        customerPhone.setText(customerDetailEntity.customerTel);
        // A buy intention that is present but not effective shows only the prompt row for adding
        // one. An effective intention fills the values and colors them by its abolished flag.
        if (customerDetailEntity.esfCustomerToBuy != null) {
            allBuyLy.setVisibility(View.VISIBLE);
            if (!customerDetailEntity.esfCustomerToBuy.isEffective) {
                editCutomerLy.setVisibility(View.VISIBLE);
                allIntentionLy.setVisibility(View.GONE);
            } else {
                editCutomerLy.setVisibility(View.GONE);
                allIntentionLy.setVisibility(View.VISIBLE);
                priceTv.setText(customerDetailEntity.esfCustomerToBuy.totalStr);
                acreageTv.setText(customerDetailEntity.esfCustomerToBuy.buildUnitsStr);
                houseTypeTv.setText(customerDetailEntity.esfCustomerToBuy.bedUnitsStr);
                intentionAreaTv.setText(customerDetailEntity.esfCustomerToBuy.areasStr);
                intentionHouseTypeTv.setText(customerDetailEntity.esfCustomerToBuy.categoryStr);
                decorationTv.setText(customerDetailEntity.esfCustomerToBuy.decoratingStr);
                oritationTv.setText(customerDetailEntity.esfCustomerToBuy.hallOrientationsStr);
                inFloorTv.setText(customerDetailEntity.esfCustomerToBuy.floorStr);
                buyRemarkTv.setText(customerDetailEntity.esfCustomerToBuy.remark);
                setBuyIntentionUnable(customerDetailEntity.esfCustomerToBuy.isAbolish);
            }
        } else {
            allBuyLy.setVisibility(View.GONE);
        }
        /** 出租客户 **/
        if (customerDetailEntity.isInnerProjectCustomer == 1) {
            // Inner-project customers never see the rent block, whatever esfCustomerToRent holds,
            // and the rent edit prompt is hidden too.
            allRentLy.setVisibility(View.GONE);
            editRentLy.setVisibility(View.GONE);
        } else if (customerDetailEntity.esfCustomerToRent != null) {
            allRentLy.setVisibility(View.VISIBLE);
            if (!customerDetailEntity.esfCustomerToRent.isEffective) {
                rentIntentionLy.setVisibility(View.GONE);
                editRentLy.setVisibility(View.VISIBLE);
            } else {
                rentIntentionLy.setVisibility(View.VISIBLE);
                editRentLy.setVisibility(View.GONE);
                rentPriceTv.setText(customerDetailEntity.esfCustomerToRent.priceStr);
                rentTypeTv.setText(customerDetailEntity.esfCustomerToRent.rentModeStr);
                rentHouseTypeTv.setText(customerDetailEntity.esfCustomerToRent.bedUnitsStr);
                rentFloorTv.setText(customerDetailEntity.esfCustomerToRent.floorStr);
                rentAreaTv.setText(customerDetailEntity.esfCustomerToRent.areasStr);
                rentRemarkTv.setText(customerDetailEntity.esfCustomerToRent.remark);
                setRentIntentionUnable(customerDetailEntity.esfCustomerToRent.isAbolish);
            }
        } else {
            // With no rent object the block is still shown, and its children keep the visibility
            // they had before.
            allRentLy.setVisibility(View.VISIBLE);
        }
        // Only isCooperation "1" shows the cooperation row. The scale text is emptied otherwise,
        // so a reload after a withdrawal leaves no old text.
        if (customerDetailEntity.isCooperation.equals("1")) {
            scaleTv.setText(customerDetailEntity.cooperationStr);
            cooperationLy.setVisibility(View.VISIBLE);
        } else {
            scaleTv.setText("");
            cooperationLy.setVisibility(View.GONE);
        }
        LinearLayout itemLy = (LinearLayout) findViewById(R.id.label_ly1);
        // The row is cleared first because initData runs after every reload, and the labels would
        // otherwise be added again.
        itemLy.removeAllViews();
        // The 5 dp left margin is converted to pixels for the current screen density.
        labelMargin = DensityUtil.dip2px(this, 5);
        labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        // every label but the first gets a left margin
        for (String label : StringUtil.stringToList(customerDetailEntity.lables)) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout
                    .blue_label_textview, null);
            tv.setText(label);

            if (itemLy.getChildCount() != 0) {
                tv.setLayoutParams(labelParams);
            }
            itemLy.addView(tv);
        }

        createTimeTv.setText(customerDetailEntity.createTime);
        storeTv.setText(customerDetailEntity.sellerName);
        createrNameTv.setText(customerDetailEntity.createUserName);
        holderNameTv.setText(customerDetailEntity.holdUserName);
        // Auto match is offered only for menu types 0 to 2, with at least one effective intention,
        // and not when both intentions are abolished. A missing buy or rent object counts as
        // neither effective nor abolished.
        if ((menuShowType == 0 || menuShowType == 1 || menuShowType == 2) && ((customerDetailEntity
                .esfCustomerToBuy != null && customerDetailEntity.esfCustomerToBuy.isEffective) ||
                (customerDetailEntity.esfCustomerToRent != null && customerDetailEntity.esfCustomerToRent
                .isEffective)) && !(customerDetailEntity.esfCustomerToBuy != null &&
                customerDetailEntity.esfCustomerToBuy.isAbolish &&
                customerDetailEntity.esfCustomerToRent != null &&
                customerDetailEntity.esfCustomerToRent.isAbolish)) {
            // Example: menu type 1, an effective buy intention that is not abolished and no rent
            // object shows the button. Buy and rent both effective and both abolished hide it.
            // Menu type 3 always hides it.
            autoMatchTv.setVisibility(View.VISIBLE);
        } else {
            autoMatchTv.setVisibility(View.GONE);
        }
        // Only type 2 sets the publish button here: seller type C hides it and other seller types
        // show it. Other menu types leave it as it was.
        if (menuShowType == 2) {
            if (SellerTypeUtil.isSellerTypeC()) {
                publishCoorperationTv.setVisibility(View.GONE);
            } else {
                publishCoorperationTv.setVisibility(View.VISIBLE);
            }
        }
        // Status "0" overrides the auto-match and publish buttons set above, so this check must
        // stay after them.
        if (customerDetailEntity.customerStatus.equals("0")) {
            customerGoneTipLy.setVisibility(View.VISIBLE);
            autoMatchTv.setVisibility(View.GONE);
            publishCoorperationTv.setVisibility(View.GONE);
        } else {
            customerGoneTipLy.setVisibility(View.GONE);
        }

        /**新房任务**/
        if (customerDetailEntity.sercretaryInfo != null) {
            // The mission block fills the secretary's task time, name, remark and circular avatar,
            // then lists the task contents.
            missionTimeTv.setText(customerDetailEntity.sercretaryInfo.taskCreateTime);
            xfxmNameTv.setText(customerDetailEntity.sercretaryInfo.sercretaryRealName);
            remarkTv.setText(customerDetailEntity.sercretaryInfo.remark);
            GlideUtil.getInstance().loadCircleImage(Define.URL_NEW_HOUSE_IMG + customerDetailEntity
                    .sercretaryInfo.sercretaryAvatar, xfxmHeadImg);
            NoScollList contentList = (NoScollList) findViewById(R.id.content_list);
            QuickAdapter<MissionContentEntity> contentAdapter = new QuickAdapter<MissionContentEntity>
                    (this, R.layout.mission_content_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, MissionContentEntity item) {
                    helper.setText(R.id.head_tv, item.title);
                    helper.setText(R.id.content_tv, item.content);
                    // Each content line is colored from the item's hex code with "#" put in front,
                    // or gray #666666 when the code is empty. Color.parseColor throws on a string
                    // it cannot parse.
                    helper.setTextColor(R.id.content_tv, Color.parseColor(StringUtil.notEmpty(item.color) ?
                            "#" + item.color : "#666666"));
                }
            };
            contentList.setAdapter(contentAdapter);
            List<MissionContentEntity> missionContentEntities= new ArrayList<>();
            // A parse failure is swallowed and leaves the empty list, so the block still shows but
            // has no content rows.
            try {
                missionContentEntities = JSONHelper.parseCollection(customerDetailEntity
                        .sercretaryInfo.contents, ArrayList.class, MissionContentEntity.class);
            } catch (Exception e){}
            contentAdapter.addAllBeforeClean(missionContentEntities);
            findViewById(R.id.mission_ly).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mission_ly).setVisibility(View.GONE);
        }


    }

    /**
     * Colors the buy block and switches its buttons by the abolished flag. When active, the nine
     * labels use c6, the five detail values c3, and price, area and layout orange, and the
     * invalidate button shows. When abolished, everything turns c9, the invalid stamp shows, the
     * invalidate button hides, and the edit button is relabeled to add an intention. The remark
     * keeps its color.
     */
    private void setBuyIntentionUnable(boolean isAbolish) {
        int titleColor = getResources().getColor(
                R.color.c3);
        int valueColor = getResources().getColor(R.color.c6);

        int priceColor = getResources().getColor(
                R.color.button_normal_orange);
        // The stamp is hidden first, so redrawing an active intention after an abolished one
        // clears it.
        buyInvalidImg.setVisibility(View.GONE);
        if (isAbolish) {
            titleColor = getResources().getColor(R.color.c9);
            valueColor = getResources().getColor(R.color.c9);

            priceColor = getResources().getColor(R.color.c9);
            buyInvalidImg.setVisibility(View.VISIBLE);
            // For an abolished intention the edit row is forced visible, even when initData hid it
            // for menu type 1.
            editBuyItentionLy.setVisibility(View.VISIBLE);
            unvalidBuyBtn.setVisibility(View.GONE);
            editBuyItentionBtn.setText(getString
                    (R.string.add_customer_intention_btn_text));
        } else {
            unvalidBuyBtn.setVisibility(View.VISIBLE);
            editBuyItentionBtn.setText(getString(R.string.edit_customer_btn));
        }

        buyTitleText1.setTextColor(valueColor);
        buyTitleText2.setTextColor(valueColor);
        buyTitleText3.setTextColor(valueColor);
        buyTitleText4.setTextColor(valueColor);
        buyTitleText5.setTextColor(valueColor);
        buyTitleText6.setTextColor(valueColor);
        buyTitleText7.setTextColor(valueColor);
        buyTitleText8.setTextColor(valueColor);
        buyTitleText9.setTextColor(valueColor);

        intentionAreaTv.setTextColor(titleColor);
        intentionHouseTypeTv.setTextColor(titleColor);
        decorationTv.setTextColor(titleColor);
        oritationTv.setTextColor(titleColor);
        inFloorTv.setTextColor(titleColor);

        priceTv.setTextColor(priceColor);
        acreageTv.setTextColor(priceColor);
        houseTypeTv.setTextColor(priceColor);
    }

    /**
     * Same scheme for the rent block, with three differences: the rent remark is recolored too,
     * only the price uses orange, and the edit row's visibility is left to initData.
     */
    private void setRentIntentionUnable(boolean isAbolish) {
        int titleColor = getResources().getColor(
                R.color.c3);
        int valueColor = getResources().getColor(R.color.c6);
        int priceColor = getResources().getColor(
                R.color.button_normal_orange);
        rentInvalidImg.setVisibility(View.GONE);
        if (isAbolish) {
            titleColor = getResources().getColor(R.color.c9);
            valueColor = getResources().getColor(R.color.c9);
            priceColor = getResources().getColor(R.color.c9);
            rentInvalidImg.setVisibility(View.VISIBLE);
            unvalidRentBtn.setVisibility(View.GONE);
            editRentItentionBtn.setText(getString
                    (R.string.add_customer_intention_btn_text));
        } else {
            rentInvalidImg.setVisibility(View.GONE);
            unvalidRentBtn.setVisibility(View.VISIBLE);
            editRentItentionBtn.setText(getString(R.string.edit_customer_btn));
        }

        rentTitleText1.setTextColor(valueColor);
        rentTitleText2.setTextColor(valueColor);
        rentTitleText3.setTextColor(valueColor);
        rentTitleText4.setTextColor(valueColor);
        rentTitleText5.setTextColor(valueColor);
        rentTitleText6.setTextColor(valueColor);

        rentPriceTv.setTextColor(priceColor);
        rentTypeTv.setTextColor(titleColor);
        rentHouseTypeTv.setTextColor(titleColor);
        rentFloorTv.setTextColor(titleColor);
        rentAreaTv.setTextColor(titleColor);
        rentRemarkTv.setTextColor(titleColor);
    }

    @Override
    public void onResume() {
        // Refetches the follow and project lists on every resume, including the first. Entries
        // added on other screens therefore appear on return without any result code.
        loadMyFollowData();
        loadCustomerProjects();
        super.onResume();
    }

    /**
     * callServicePhone and MakeCall share this popup, and it is built only once. Whichever of them
     * runs first fixes the callback both use afterwards; later calls only change the name and
     * number.
     */
    private ContactTipsPop_v4 callPop;
    private ContactTipsPop_v4 smsPop;
    private String followTime;
    private String phone;
    private Button remindToggleBtn;

    /**
     * Finds the views that code assigns here and wires the reminder toggle.
     */
    private void initView() {

        customerName = (TextView) findViewById(R.id.customer_name);
        customerPhone = (TextView) findViewById(R.id.customer_phone);

        remindToggleBtn = (Button) findViewById(R.id.remind_toggle_btn);
        // Each tap flips the flag, redraws the row and posts the state at once with the current
        // remindDate, even when switching off.
        remindToggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRemind = !isRemind;
                setRemindTimeLayout();
                submitRemindTime();
            }
        });
    }

    /**
     * True when started with "selCus". In that mode RecommendProject returns result code 530
     * instead of opening a screen.
     */
    private boolean isSelModel = false;
    /**
     * Set from the info reply and flipped by the toggle. It decides whether AddMyFollow passes
     * sendTime.
     */
    private boolean isRemind = false;
    /**
     * Comes from the "detail" extra and is replaced by the info reply's agentCustomer when that is
     * present. Its customerId and customerTel go into the requests and intents here.
     */
    private MyCustomersEntity myCustomersEntity;

    /**
     * The toggle's drawable and the row holding the time follow the flag.
     */
    private void setRemindTimeLayout() {
        if (isRemind) {
            remindToggleBtn
                    .setBackgroundResource(R.drawable.togglebutton_on);
            remindTimeLy.setVisibility(View.VISIBLE);
        } else {
            remindToggleBtn
                    .setBackgroundResource(R.drawable.togglebutton_off);
            remindTimeLy.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the flag as "1" or "0", together with remindDate formatted as "yyyy-MM-dd HH:mm". This
     * overwrites time, which the info reply had set in its display format. A successful reply only
     * shows a toast.
     */
    private void submitRemindTime() {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        time = dateFormat1.format(remindDate);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        paramsMap.put("customerId", myCustomersEntity.customerId + "");
        paramsMap.put("remindTime", time);
        paramsMap.put("isRemindTime", isRemind ? "1" : "0");
        ajax(Define.URL_SUBMIT_REMIND_TIME, paramsMap, true);
    }

    /**
     * The last formatted reminder, written in two formats: the post format here and the display
     * format in the info reply.
     */
    private String time = "";
    /**
     * Starts as the moment the activity was created and stays so until a reminder time arrives
     * from the server or is picked.
     */
    private Date remindDate = new Date();
    /**
     * The reminder as received in the info reply, or as picked in "yyyy-MM-dd HH:mm" form. It is
     * passed to the add-follow screen.
     */
    private String sendTime = "";

    /**
     * Opens the picker at remindDate and dims the window to 0.7 alpha while it shows; the dismiss
     * listener restores full opacity. Picking a time stores it, shows the picker's own text and
     * posts it at once.
     */
    public void chooseRemindTime(View view) {
        ChooseRemindTimePopWin pop = new ChooseRemindTimePopWin(this, remindDate, new
                ChooseRemindTimePopWin.ChooseRemindTimeCallback() {
                    @Override
                    public void enter(Date date, String dateStr) {
                        remindDate = date;
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        sendTime = dateFormat1.format(remindDate);
                        remindTimeTv.setText(dateStr);
                        submitRemindTime();
                    }
                });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        setBackgroundAlpha(0.7f);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Null until the secretary reply parses. initXFXM, chatXFXM and callXFXM return early while it
     * is null.
     */
    private SecretaryAndHouseResourceEntity secretaryAndHouseResourceEntity = null;

    /**
     * Fills the new-house secretary block and the matched house list. It does nothing until the
     * secretary response has been parsed. Without an agentEntity the secretary block is hidden;
     * followList is read without a null check.
     */
    private void initXFXM() {
        if (secretaryAndHouseResourceEntity == null) {
            return;
        }
        // The service panel appears only when the agent has a task, that is when isHaveTask is 1.
        if (secretaryAndHouseResourceEntity.agentEntity != null
                && secretaryAndHouseResourceEntity.agentEntity.isHaveTask == 1) {
            allServerLy.setVisibility(View.VISIBLE);
            topTextView.setText(secretaryAndHouseResourceEntity.agentEntity.topStr);
            // When isShowScrren is 1, the agent card and follow lines show, and a tap anywhere on
            // the panel opens the recommendation detail for taskId.
            if (secretaryAndHouseResourceEntity.agentEntity.isShowScrren == 1) {
                noSeverLy.setVisibility(View.GONE);
                serverLy.setVisibility(View.VISIBLE);
                allServerLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyCustomersDetailsActivity_v6.this, MySecondHandRecommendDetailActivity.class);
                        intent.putExtra("taskId", secretaryAndHouseResourceEntity
                                .agentEntity.taskId);
                        startActivity(intent);
                    }
                });
                serverName.setText(secretaryAndHouseResourceEntity.agentEntity.agentName);
                serverPhone.setText(secretaryAndHouseResourceEntity.agentEntity.agentTel);
                CircleImageView headerImg = (CircleImageView) findViewById(R.id
                        .header_img);
                // An image-resize query sized by Define.headViewWidth is appended to the avatar
                // URL.
                GlideUtil.getInstance().loadImage(Define
                                .URL_NEW_HOUSE_IMG + secretaryAndHouseResourceEntity.agentEntity
                                .agentImg + "?x-oss-process=image/resize,w_" + Define
                                .headViewWidth,
                        headerImg);
                final LinearLayout serverFollowShowRl = (LinearLayout) findViewById(R.id
                        .server_follow_show_rl);
                NoScollList serverFollowList = (NoScollList) findViewById(R.id.server_follow_list);
                QuickAdapter<String> serverFollowAdapter = new QuickAdapter<String>(this, R.layout
                        .show_my_follow_item_v6) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, String item) {

                    }

                    @Override
                    protected void convert(BaseAdapterHelper helper, final String item, int
                            position) {
                        // Follow lines are plain strings without a time, so the time text is
                        // blanked and the row opens the task detail.
                        helper.setText(R.id.my_follow_time, "");
                        helper.setText(R.id.my_follow_content, item);
                        helper.getView(R.id.item_ly).setOnClickListener(new View
                                .OnClickListener
                                () {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyCustomersDetailsActivity_v6.this, MySecondHandRecommendDetailActivity.class);
                                intent.putExtra("taskId", secretaryAndHouseResourceEntity
                                        .agentEntity.taskId);
                                startActivity(intent);
                            }
                        });
                    }
                };
                serverFollowList.setAdapter(serverFollowAdapter);
                serverFollowAdapter.addAllBeforeClean(
                        secretaryAndHouseResourceEntity.agentEntity.followList);
                // The "more" row appears only from three lines up: two lines hide it and three
                // show it.
                if (secretaryAndHouseResourceEntity.agentEntity.followList.size() < 3) {
                    serverFollowShowRl.setVisibility(View.GONE);
                } else {
                    serverFollowShowRl.setVisibility(View.VISIBLE);
                }
                serverFollowShowRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyCustomersDetailsActivity_v6.this, MySecondHandRecommendDetailActivity.class);
                        intent.putExtra("taskId", secretaryAndHouseResourceEntity
                                .agentEntity.taskId);
                        startActivity(intent);
                    }
                });
            } else {
                // Otherwise only a tip shows, taken from the first follow line when there is one.
                serverLy.setVisibility(View.GONE);
                if (secretaryAndHouseResourceEntity.agentEntity.followList.size() > 0) {
                    tipsTextView.setText(secretaryAndHouseResourceEntity.agentEntity.followList
                            .get(0));
                }
                noSeverLy.setVisibility(View.VISIBLE);
                // In this state taps on the panel do nothing.
                allServerLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {
            allServerLy.setVisibility(View.GONE);
        }
        // Matched houses are listed below the panel in every case once the reply has arrived.
        NoScollList houseResourceList = (NoScollList) findViewById(R.id
                .house_resource_list);
        QuickAdapter<SecondHandHouseResourceEntity> houseResourceAdapter = new QuickAdapter<SecondHandHouseResourceEntity>(this, R.layout.customer_detai_resource_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final SecondHandHouseResourceEntity item) {
                helper.setText(R.id.house_title, item.projectName);
                helper.setText(R.id.price, item.toatlPriceStr);
                TextView tv = (TextView) helper.getView(R.id.sub_title);
                // The text is cleared before appending because the content strings are joined with
                // line breaks. For example, ["a", "b"] becomes "a" and "b" on two lines.
                tv.setText("");
                List<String> list = StringUtil.stringToList(item.contents);
                for (int i = 0; i < list.size(); i++) {
                    if (i > 0) {
                        tv.append("\n");
                    }
                    tv.append(list.get(i));
                }
                helper.setImageLoadUrl(R.id.image_house, Define.URL_NEW_HOUSE_IMG + item.imgUrl);
                TextView textView = (TextView) helper.getView(R.id.label_text);
                textView.setText(item.type);
                // The badge color follows the demand type: buy is orange and rent is green. Any
                // other type keeps the inflated background.
                switch (item.demandType) {
                    case "esf_customer_to_buy":
                        textView.setBackgroundResource(R.drawable.text_orange_square_solid_bg);
                        break;
                    case "esf_customer_to_rent":
                        textView.setBackgroundResource(R.drawable.text_green_square_solid_bg);
                        break;
                }
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the sale or rent detail screen with the item id, type 0 and
                        // no_menu set. Other demand types do nothing.
                        switch (item.demandType) {
                            case "esf_customer_to_buy":
                                Intent intent = new Intent(MyCustomersDetailsActivity_v6.this, HouseResourceDetailActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("salesId", item.id);
                                intent.putExtra("no_menu",true);
                                startActivity(intent);
                                break;
                            case "esf_customer_to_rent":
                                Intent intentRent = new Intent(MyCustomersDetailsActivity_v6.this, HouseForRentDetailActivity.class);
                                intentRent.putExtra("type", 0);
                                intentRent.putExtra("rentId", item.id);
                                intentRent.putExtra("no_menu",true);
                                startActivity(intentRent);
                                break;
                        }

                    }
                });
            }
        };
        houseResourceList.setAdapter(houseResourceAdapter);
        houseResourceAdapter.addAllBeforeClean(secretaryAndHouseResourceEntity
                .houseResourceEntities);
        // The whole house section hides when the list is empty.
        if (secretaryAndHouseResourceEntity.houseResourceEntities.size() == 0) {
            houseResourceLy.setVisibility(View.GONE);
        } else {
            houseResourceLy.setVisibility(View.VISIBLE);
        }
    }


    public void chatXFXM(View view) {
        if (secretaryAndHouseResourceEntity == null) {
            return;
        }

    }

    /**
     * Calls the screening agent only after the secretary reply has arrived and screenAgent is
     * non-empty, using the shared call popup.
     */
    public void callXFXM(View view) {
        if (secretaryAndHouseResourceEntity == null) {
            return;
        }
        if (StringUtil.empty(secretaryAndHouseResourceEntity.screenAgent)) {
            return;
        }
        MakeCall(view, secretaryAndHouseResourceEntity.agentEntity.agentName,
                secretaryAndHouseResourceEntity.agentEntity.agentTel);
    }

    /**
     * Needs secretary info from the detail reply with a non-empty phone. Without it the tap is
     * ignored.
     */
    public void callMissionXFXM(View view) {
        if (customerDetailEntity.sercretaryInfo != null && StringUtil.notEmpty(customerDetailEntity
                .sercretaryInfo.sercretaryTel)) {
            MakeCall(view, customerDetailEntity.sercretaryInfo.sercretaryRealName, customerDetailEntity
                    .sercretaryInfo
                    .sercretaryTel);
        }
    }

    /**
     * Same preconditions as callMissionXFXM, but opens the SMS popup instead.
     */
    public void sendSmsXFXM(View view) {
        if (customerDetailEntity.sercretaryInfo != null && StringUtil.notEmpty(customerDetailEntity
                .sercretaryInfo.sercretaryTel)) {
            SendSMS(view, customerDetailEntity.sercretaryInfo.sercretaryRealName, customerDetailEntity
                    .sercretaryInfo
                    .sercretaryTel);
        }
    }

    /**
     * Asks for confirmation, then posts the buyId to cancel the buy intention. The reply branch
     * shows a toast and reloads the detail. The token here comes from
     * GlobalApplication.CURRENT_USER, while most other requests read it from the stored agent.
     */
    public void invalidBuyIntention(View view) {
        WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
            @Override
            public void enter() {
                Map<String, String> params = new HashMap<>();
                params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                params.put("buyId", customerDetailEntity.esfCustomerToBuy.buyId);
                ajax(Define.URL_CANCEL_CUSTOMER_TO_BUY, params, true);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.setTitle(getString(R.string.invalid_buy_intention_dlg_title));
        dialog.setContent(getString(R.string.invalid_buy_intention_dlg_content));
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setCancelButtonVisible(true);
        dialog.setOkButtonText(getString(R.string.invalid_txt));
        dialog.setCancelButtonText(getString(R.string.cancel));
        dialog.show();
    }

    /**
     * Same flow for the rent intention, using rentId. It shares the reply branch, and so the
     * toast, with the buy case.
     */
    public void cancelToRent(View view) {
        WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
            @Override
            public void enter() {
                Map<String, String> params = new HashMap<>();
                params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                params.put("rentId", customerDetailEntity.esfCustomerToRent.rentId);
                ajax(Define.URL_CANCEL_CUSTOMER_TO_RENT, params, true);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.setTitle(getString(R.string.cancel_to_rent_intention_dlg_title));
        dialog.setContent(getString(R.string.cancel_to_rent_intention_dlg_content));
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setCancelButtonVisible(true);
        dialog.setOkButtonText(getString(R.string.cancel_to_rent_txt));
        dialog.setCancelButtonText(getString(R.string.cancel));
        dialog.show();
    }

    public void chatWithXfxm(View view) {
        if (customerDetailEntity.sercretaryInfo == null) {
            return;
        }
        if (StringUtil.empty(customerDetailEntity.sercretaryInfo.sercretaryUid)) {

        }
    }


    /**
     * Looks up secretary and matched-house data by the customer's phone rather than by id. The
     * URL_GET_XFXM_INFO_ABOUT_CUSTOMER branch handles the reply.
     */
    private void loadXFXMService() {
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String llrurl = Define.URL_GET_XFXM_INFO_ABOUT_CUSTOMER + "?token=" + agentEntity
                .agentToken + "&customerTel=" + myCustomersEntity.customerTel;
        ajax(Define.URL_GET_XFXM_INFO_ABOUT_CUSTOMER + "?token=" + agentEntity
                .agentToken + "&customerTel=" + myCustomersEntity.customerTel, null, false);
    }

    /**
     * 加载跟进列表
     */
    private void loadMyFollowData() {
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        // The customer id goes in the followValue parameter. The reply fills the follow list
        // through ShowMyFollow.
        String llrurl = Define.URL_GET_MY_CUSTOMERS_FOLLOW_LIST + "?token=" +
                agentEntity.agentToken + "&followValue=" + myCustomersEntity.customerId;
        ajax(llrurl, null, false);
    }

    /**
     * 加载客户项目列表
     */
    private void loadCustomerProjects() {
        String agentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        // callbackSuccess parses the reply into myCustomerProjectEntities, with nodes, follows and
        // sales, and then draws it with ShowCustomerProjectView.
        String llrurl = Define.URL_GET_CUSTOMER_PROJECT_LIST + "?token=" + agentToken + "&customerId=" + myCustomersEntity.customerId;
        ajax(llrurl, null, false);
    }


    /**
     * Only the popup built here tries a direct call first. ACTION_CALL needs the call permission,
     * and when startActivity throws, the catch opens the dialer with the same number instead.
     */
    public void callServicePhone(View view) {
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {

                    try {
                        Uri uri = Uri.parse("tel:" + tel);
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Uri uri = Uri.parse("tel:" + tel);
                        Intent it = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(it);
                    }
                    callPop.dismiss();
                }
            });
        }
        // The name and number are set on every call, so the shared popup shows the service line
        // even after MakeCall has used it.
        callPop.setName("联系客服");
        callPop.setTel("4001-234-567");
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**********************************
     * 触发事件
     **********************************/
    public void PulishCollaboration(View view) {
        // Opens the publishing screen for this customer with type 1 and selPage 1. Nothing is
        // reloaded on return.
        Intent intent = new Intent(this, PublishMyResourceActivity_v5.class);
        intent.putExtra("type", 1);
        intent.putExtra("selPage", 1);
        intent.putExtra("entity", myCustomersEntity);
        startActivity(intent);
    }

    /**
     * Started with REFRESH_CODE, so an OK result reloads the info and detail; the follow list
     * itself refreshes in onResume. The menu's addFollow calls this with a null view.
     */
    public void AddMyFollow(View view) {
        Intent intent = new Intent(this, AddCustomerFollowActivity.class);
        intent.putExtra("customerId", myCustomersEntity.customerId + "");
        // The reminder time is passed only when reminders are on. The flag goes as "true" or
        // "false", not the "1" or "0" posted to the server.
        if (isRemind) {
            intent.putExtra("remindTime", "" + sendTime);
        } else  {
            intent.putExtra("remindTime", "");
        }
        intent.putExtra("isRemindTime", "" + isRemind);
        startActivityForResult(intent, REFRESH_CODE);
    }

    private void ShowMyFollowList() {
        // Opens the full follow list. Follow rows, the "more" row and the menu all use it.
        Intent intent = new Intent(this, CustomerFollowListActivity.class);
        intent.putExtra("customerId", myCustomersEntity.customerId + "");
        startActivity(intent);
    }

    public void RecommendProject(View view) {
        // In picker mode this returns result code 530 with no data and closes. Otherwise, agents
        // with isInnerProjectSales 1 get the in-field recommendation screen and all others the
        // regular one, both under REQUEST_RECOMMEND.
        if (isSelModel) {
            setResult(530);
            finish();
        } else {
            followTime = customerName.getText().toString();
            phone = customerName.getText().toString();
            if (GlobalApplication.sharePreferenceUtil.getAgent().isInnerProjectSales == 1) {
                Log.d("是内场人员", "111");
                Intent intent = new Intent(this, RecommendInFieldProjectActivity_v5.class);
                intent.putExtra("myCustomersEntity", myCustomersEntity);
                startActivityForResult(intent, REQUEST_RECOMMEND);
            } else {
                Log.d("不是内场人员", "111");
                Intent intent = new Intent(this, RecommendProjectActivity_v4.class);
                intent.putExtra("myCustomersEntity", myCustomersEntity);
                startActivityForResult(intent, REQUEST_RECOMMEND);
            }
        }
    }

    public void CallMyCustomer(View view) {
        // Logs an analytics event, then opens the call popup with the current customer's name and
        // phone.
        MobclickAgent.onEvent(this,"customer_call_phone");
        MakeCall(view, myCustomersEntity.customerName, myCustomersEntity.customerTel);
    }

    public void SendSmsToMyCustomer(View view) {
        // Logs an analytics event, then opens the SMS popup for the current customer.
        MobclickAgent.onEvent(this,"customer_send_sms");
        SendSMS(view, myCustomersEntity.customerName, myCustomersEntity.customerTel);
    }

    public void AddInnerFollow(View v) {
        // The tag is the project index set in ShowCustomerProjectView; tag 2, for example, opens
        // the in-field follow screen for the third project. An empty tag does nothing.
        String layoutTag = v.getTag().toString();
        if (StringUtil.empty(layoutTag)) {
            return;
        }
        int selIndex = Integer.parseInt(layoutTag);
        Intent intent = new Intent(this, AddInFieldFollowActivity.class);
        intent.putExtra("detail", myCustomersEntity);
        intent.putExtra("myCustomerProject", myCustomerProjectEntities.get(selIndex));
        startActivity(intent);
    }


    public void machHouse(View view) {
        // The intent is final because the dialog callback below fills it in and starts it.
        final Intent intent = new Intent(this, IntelligentMatchSecondHandHouseActivity.class);
        // If both intentions are effective, a dialog picks buy (0) or rent (1), and the match
        // screen gets buyId or rentId. If only one is effective, the screen opens straight away
        // with that id. If neither is, nothing happens. Both intention objects are read, so both
        // must be present.
        if (customerDetailEntity.esfCustomerToBuy.isEffective && customerDetailEntity
                .esfCustomerToRent.isEffective) {
            ChooseCustomerMachRentOrBuyDialog dialog = new ChooseCustomerMachRentOrBuyDialog
                    (this, new ChooseCustomerMachRentOrBuyDialog
                            .ChooseCustomerMachToRentOrBuyCallback() {
                        @Override
                        public void choose(int index) {
                            switch (index) {
                                case 0:
                                    intent.putExtra("buyId", customerDetailEntity
                                            .esfCustomerToBuy.buyId);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    intent.putExtra("rentId", customerDetailEntity
                                            .esfCustomerToRent.rentId);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });
            dialog.show();
        } else if (customerDetailEntity.esfCustomerToBuy.isEffective) {
            intent.putExtra("buyId", customerDetailEntity.esfCustomerToBuy.buyId);
            startActivity(intent);
        } else if (customerDetailEntity.esfCustomerToRent.isEffective) {
            intent.putExtra("rentId", customerDetailEntity.esfCustomerToRent.rentId);
            startActivity(intent);
        }
    }

    public void goToPublishCoorperation(View view) {
        // Only A-plus seller types may publish; all others get the alliance dialog. When not yet
        // cooperating ("0"), the server first checks the buy intention, and the reply branch
        // continues from there. Any other value shows a dialog whose OK refreshes the listing.
        if (SellerTypeUtil.isSellerTypeAPlus()) {
            if ("0".equals(customerDetailEntity.isCooperation)) {
                String url = Define.URL_IS_EFFECTIVE_TO_BUY + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&buyId=" + customerDetailEntity.esfCustomerToBuy.buyId;
                ajax(url, null, true);
            } else {
                WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
                    @Override
                    public void enter() {
                        MobclickAgent.onEvent(MyCustomersDetailsActivity_v6.this, "union_cooperation_customer_refresh_top");
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("cooperationId", customerDetailEntity.cooperationId);
                        ajax(Define.URL_REFRESH_COOPERATION_LIST, params, true);
                    }

                    @Override
                    public void cancel() {
                        // This cancel callback is the withdraw action, not a plain dismissal: it
                        // posts URL_DOWN_COORPERATION, and the reply reloads the detail.
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("cooperationId", customerDetailEntity.cooperationId);
                        ajax(Define.URL_DOWN_COORPERATION, params, true);
                    }
                });
                dialog.setTitle(getString(R.string.clear_warm));
                dialog.setContent(getString(R.string.dont_publish_again));
                dialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
                dialog.setOkButtonText(getString(R.string.house_detail_mmenu_text11));
                dialog.setCancelButtonText(getString(R.string.cancel_cooperation));
                dialog.show();
            }
        } else {
            JoinInAllianceDialog dialog1 = new JoinInAllianceDialog(this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                @Override
                public void enter() {
                }
            });
            dialog1.show();
        }
    }

    public void editCustomerBuyIntention(View view) {
        Intent intent = new Intent(this, EditCustomerToBuyActivity.class);
        intent.putExtra("customerId", myCustomersEntity.customerId + "");
        // A buyId of "0" is not passed, so the edit screen gets only the customer id. An OK return
        // reloads the screen through REFRESH_CODE.
        if (!"0".equals(customerDetailEntity.esfCustomerToBuy.buyId)) {
            intent.putExtra("buyId", customerDetailEntity.esfCustomerToBuy.buyId);
        }
        startActivityForResult(intent, REFRESH_CODE);
    }

    public void editMyCustomerRentIntention(View view) {
        // Ignored until the detail reply holds a rent intention. The rentId is passed as a string,
        // and an OK return reloads the screen.
        if (customerDetailEntity == null) {
            return;
        }
        if (customerDetailEntity.esfCustomerToRent == null) {
            return;
        }
        Intent intent = new Intent(this, EditCustomerToRentActivity.class);
        intent.putExtra("customerId", myCustomersEntity.customerId + "");
        intent.putExtra("rentId", "" + customerDetailEntity.esfCustomerToRent.rentId);
        startActivityForResult(intent, REFRESH_CODE);
    }

    public void ShowMenu(View view) {
        // Needs the detail reply. The popup gets menuShowType and customerStatus and routes each
        // entry to a handler here, and the window dims to 0.7 alpha while the menu is open.
        if (customerDetailEntity == null) {
            return;
        }
        CustomerDetailMenuPopwidow pop = new CustomerDetailMenuPopwidow(this,
                menuShowType, customerDetailEntity.customerStatus, new CustomerDetailMenuPopwidow.MenuCallBack() {
            @Override
            public void logout() {
                // Invalidating the customer asks for confirmation first. The analytics event is
                // logged when the dialog opens, not when the agent confirms.
                WarmTipsDialog dlg = new WarmTipsDialog(MyCustomersDetailsActivity_v6.this, new WarmTipsDialog.WarmTipsCallback() {
                    @Override
                    public void enter() {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("customerId", myCustomersEntity.customerId + "");
                        ajax(Define.URL_LOGOUT_MY_CUSTOMER, params, true);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dlg.setTitle(getString(R.string.cancel_customer_dlg_title));
                dlg.setContent(getString(R.string.cancel_customer_dlg_content));
                dlg.setContentGravity(Gravity.CENTER_HORIZONTAL);
                dlg.setOkButtonText(getString(R.string.cancel_customer_btn));
                dlg.show();
                MobclickAgent.onEvent(MyCustomersDetailsActivity_v6.this, "customer_cancel");
            }

            @Override
            public void putaway() {
                // Reactivation posts at once, without a dialog; the reply shows a toast and
                // reloads.
                Map<String, String> params = new HashMap<>();
                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                params.put("customerId", myCustomersEntity.customerId + "");
                ajax(Define.URL_PUTAWAY_MY_CUSTOMER, params, true);
            }

            @Override
            public void savaAsCompanyCustomer() {
                // The reply to saving as a company customer sets the company-customer and customer
                // refresh flags in shared preferences before reloading.
                new SavaAsCompanyCustomerDialog(MyCustomersDetailsActivity_v6.this, new SavaAsCompanyCustomerDialog.SaveCallback() {
                    @Override
                    public void enter(boolean isGs) {
                        MobclickAgent.onEvent(MyCustomersDetailsActivity_v6.this,"customer_mine_change_company");
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("customerId", "" + myCustomersEntity.customerId);
                        ajax(Define.URL_CUSTOMER_SAVE_AS_COMPANY_CUSTOMER, params, true);
                    }
                }).show();
            }

            @Override
            public void addFollow() {
                AddMyFollow(null);
            }

            @Override
            public void showEditHistory() {
                Intent intent = new Intent(MyCustomersDetailsActivity_v6.this, AllEditCustomerEditHistoryTabActivity.class);
                intent.putExtra("customerId",myCustomersEntity.customerId+"");
                startActivity(intent);
            }

            @Override
            public void math() {
                machHouse(null);
            }

            @Override
            public void showFollow() {
                ShowMyFollowList();
            }

            @Override
            public void recommendHouse() {
                Log.d("推荐新房", "客源详情-新房推荐(进入动作)");
                MobclickAgent.onEvent(MyCustomersDetailsActivity_v6.this,
                        "customer_apply_xfj_new-house");
                RecommendProject(null);
            }

             @Override
            public void edit() {
                ChooseCustomerToRentOrBuyDialog dialog = new ChooseCustomerToRentOrBuyDialog(
                        MyCustomersDetailsActivity_v6.this,
                        new ChooseCustomerToRentOrBuyDialog.ChooseCustomerToRentOrBuyCallback() {
                            @Override
                            public void choose(int idx) {
                                // Choice 0 edits the buy intention; any other index edits the rent
                                // intention.
                                if (idx == 0) {
                                    editCustomerBuyIntention(null);
                                } else {
                                    editMyCustomerRentIntention(null);
                                }
                            }
                        });
                dialog.setTitle(getString(R.string.choose_rent_or_buy_text6));
                dialog.setContent(getString(R.string.choose_rent_or_buy_text7));
                dialog.setOkButtonText(getString(R.string.choose_rent_or_buy_text10));
                dialog.show();
            }

            @Override
            public void publishCoorperation() {
                goToPublishCoorperation(null);
            }

            @Override
            public void share() {

            }

            @Override
            public void oneKeyPublish() {
                // One-key publish only shows a toast.
                GlobalApplication.showToast("一键发布");
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                SetBackgroundAlpha(1.0f);
            }
        });
        pop.showAsDropDown(view);
        SetBackgroundAlpha(0.7f);
    }

    public void CallCommissioner(View v) {
        // The tag is the project index. A project without a sales list gets a toast. Otherwise a
        // list popup opens, and when it is dismissed with a number chosen, the dialer opens with
        // that number; with none chosen, nothing happens.
        String layoutTag = v.getTag().toString();
        if (StringUtil.empty(layoutTag)) {
            return;
        }
        int selIndex = Integer.parseInt(layoutTag);
        if (myCustomerProjectEntities.get(selIndex).commissionerEntities == null) {
            GlobalApplication.showToast(getResources().getString(R.string.no_commissioner_tel));
        } else {
            final CallPhoneListPopWindow_v4 callPhoneListPopWindow_v4 = new CallPhoneListPopWindow_v4(this,
                    myCustomerProjectEntities.get(selIndex).commissionerEntities);
            callPhoneListPopWindow_v4.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            callPhoneListPopWindow_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    String phoneNum = callPhoneListPopWindow_v4.getPhoneNum();
                    if (StringUtil.notEmpty(phoneNum)) {
                        Uri uri = Uri.parse("tel:" + phoneNum);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private void MakeCall(View view, String name, String tel) {
        // Builds callPop on first use, with a dialer callback and a dismiss listener that restores
        // alpha. If callServicePhone built the popup first, its callback applies instead and no
        // such listener is set. The title is the call_to string followed by the name.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    Uri uri = Uri.parse("tel:" + tel);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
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
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void SendSMS(View view, String name, String tel) {
        // The SMS popup is separate from callPop and is built once. Confirming opens the messaging
        // app addressed through an smsto URI with an empty body.
        if (smsPop == null) {
            smsPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    Uri uri = Uri.parse("smsto:" + tel);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.putExtra("sms_body", "");
                    startActivity(it);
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
        smsPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shared layout params that give every label after the first a left margin; initData rebuilds
     * them on each run.
     */
    private LinearLayout.LayoutParams labelParams;
    private int labelMargin;

    /**********************************
     * 处理回调
     **********************************/
    @Override
    protected void callbackSuccess(String llrurl, String result) {
        // Replies go to the first branch in this chain whose URL prefix matches, so a new endpoint
        // whose URL starts with an earlier one must be placed before it. In the follow branch,
        // each follow's content becomes an emoji span at size 16 before display, and a parse error
        // leaves the list unchanged.
        if (llrurl.startsWith(Define.URL_GET_MY_CUSTOMERS_FOLLOW_LIST)) {
            try {
                JSONObject jo = new JSONObject(result);
                JSONArray ja = (JSONArray) jo.get("sellerSourceFollows");
                customerFollowData = JSONHelper.parseCollection(ja.toString(),
                        ArrayList.class, CustomerFollowEntity.class);
                for (CustomerFollowEntity item :
                        customerFollowData) {
                    item.followContentEmoji = emojiParser.string2EmojiSpannableString
                            (this, item.followContent, 16);
                }
                ShowMyFollow(customerFollowData);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (llrurl.startsWith(Define.URL_GET_MY_CUSTOMERS_DETAIL_V6)) {
            try {
                // A parse error here skips initData, so the screen keeps its previous content.
                customerDetailEntity = JSONHelper.parseObject(result.toString(),
                        CustomerDetailEntity.class);
                initData();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (llrurl.startsWith(Define.URL_GET_CUSTOMER_PROJECT_LIST)) {
            try {
                JSONObject jo = new JSONObject(result);
                JSONArray ja = (JSONArray) jo.get("list");
                myCustomerProjectEntities = new ArrayList<>();
                // Each entity's nodes, follows and sales are then filled from the raw JSON element
                // at the same index. This relies on the parsed list keeping the array's order and
                // length.
                myCustomerProjectEntities = JSONHelper.parseCollection(ja.toString(), ArrayList
                        .class, MyCustomerProjectEntity.class);
                for (int i = 0; i < ja.length(); i++) {
                    // 进度节点
                    String nodes = ja.getJSONObject(i).get("nodes").toString();
                    // nodes arrives as a JSON array string, and each element is appended to the
                    // entity's list as a string.
                    if (StringUtil.notEmpty(nodes)) {
                        JSONArray ja1 = new JSONArray(nodes);
                        for (int j = 0; j < ja1.length(); j++) {
                            myCustomerProjectEntities.get(i).nodes.add(ja1.opt(j)
                                    .toString());
                        }
                    }
                    myCustomerProjectEntities.get(i).nodes.toString();
                    myCustomerProjectEntities.get(i).nodes.indexOf(myCustomerProjectEntities
                            .get(i).node);
                    // 跟进
                    String follows = ja.getJSONObject(i).get("follows").toString();
                    if (StringUtil.notEmpty(follows)) {
                        JSONArray jaFollow = new JSONArray(follows);
                        myCustomerProjectEntities.get(i).profollows = JSONHelper.parseCollection(jaFollow.toString
                                (), ArrayList.class, MyFollowEntity.class);
                    }
                    // The sales list is stored on the project and also in the shared
                    // commissionerEntities field, which ends up holding the last project's list.
                    if (!ja.getJSONObject(i).isNull("sales")) {
                        commissionerEntities = JSONHelper.parseCollection
                                (((JSONArray) ja.getJSONObject(i).get("sales")).toString(),
                                        ArrayList.class, CommissionerEntity.class);
                        myCustomerProjectEntities.get(i).commissionerEntities = commissionerEntities;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The section is drawn even when parsing failed part way, using whatever
            // myCustomerProjectEntities holds at that point.
            ShowCustomerProjectView();
        } else if (llrurl.startsWith(Define.URL_CUSTOMER_SAVE_AS_COMPANY_CUSTOMER)) {
            GlobalApplication.showToast(getResources().getString(R.string.save_as_company_customer_success));
            GlobalApplication.sharePreferenceUtil.setCompanyCustomerResourceRefresh(true);
            GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
            loadData();
        } else if (llrurl.startsWith(Define.URL_GET_XFXM_INFO_ABOUT_CUSTOMER)) {
            try {
                // screenAgent is a nested JSON string and is parsed separately into agentEntity.
                secretaryAndHouseResourceEntity = JSONHelper.parseObject(result.toString
                        (), SecretaryAndHouseResourceEntity.class);
                if (StringUtil.notEmpty(secretaryAndHouseResourceEntity.screenAgent)) {
                    secretaryAndHouseResourceEntity.agentEntity = JSONHelper.parseObject
                            (secretaryAndHouseResourceEntity.screenAgent, ScreenAgentEntity.class);
                }
                // 任务跟进 taskList
                if (secretaryAndHouseResourceEntity.agentEntity != null
                        && secretaryAndHouseResourceEntity.agentEntity.isHaveTask
                        == 1) {
                    // Task follow lines are appended only when there is a task and the list is
                    // neither empty nor "[]".
                    if (StringUtil.notEmpty(secretaryAndHouseResourceEntity
                            .agentEntity.taskFollowList) && !"[]".equals
                            (secretaryAndHouseResourceEntity.agentEntity.taskFollowList)) {
                        JSONArray ja = new JSONArray(secretaryAndHouseResourceEntity
                                .agentEntity.taskFollowList);
                        for (
                                int j = 0;
                                j < ja
                                        .length();
                                j++
                                ) {
                            secretaryAndHouseResourceEntity.agentEntity.followList.add(ja.optString(j));
                        }
                    }
                }
                // Matched houses are parsed the same way, and only when the string is neither
                // empty nor "[]".
                if (StringUtil.notEmpty(secretaryAndHouseResourceEntity.customerHouseResourcesList) && !"[]".equals(secretaryAndHouseResourceEntity.customerHouseResourcesList)) {
                    // 客户资源
                    secretaryAndHouseResourceEntity.houseResourceEntities = JSONHelper.parseCollection(secretaryAndHouseResourceEntity.customerHouseResourcesList.toString(), ArrayList.class, SecondHandHouseResourceEntity.class);
                }
                initXFXM();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (llrurl.startsWith(Define.URL_LOGOUT_MY_CUSTOMER)) {
            GlobalApplication.showToast(getResources().getString(R.string.invalid_customer_done));
            loadData();
        } else if (llrurl.startsWith(Define.URL_CANCEL_CUSTOMER_TO_BUY) || llrurl.startsWith(Define.URL_CANCEL_CUSTOMER_TO_RENT)) {
            GlobalApplication.showToast(getString(R.string.cancel_customer_to_buy_done));
            loadData();
        } else if (llrurl.startsWith(Define.URL_PUTAWAY_MY_CUSTOMER)) {
            GlobalApplication.showToast(getResources().getString(R.string.active_customer_done));
            loadData();
        } else if (llrurl.startsWith(Define.URL_REFRESH_COOPERATION_LIST)) {
            GlobalApplication.showToast(getResources().getString(R.string.refresh_success_str));
            loadData();
        } else if (llrurl.startsWith(Define.URL_DOWN_COORPERATION)) {
            GlobalApplication.showToast(getString(R.string.cancel_coorperation_done));
            loadData();
        } else if (llrurl.startsWith(Define.URL_IS_EFFECTIVE_TO_BUY)) {
            try {
                // When isEffective is 1, the publish screen opens under request 550, which equals
                // REFRESH_CODE, so its OK result reloads. Any other value shows the server's
                // content in a dialog with a single button that leads to editing the buy intention
                // with publish set. A missing flag does nothing.
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.isNull("isEffective")) {
                    if (jsonObject.getInt("isEffective") == 1) {
                        Intent intent = new Intent(this, PublishCustomerCooperationActivity.class);
                        intent.putExtra("buyId", customerDetailEntity.esfCustomerToBuy.buyId);
                        intent.putExtra("entity", myCustomersEntity);
                        startActivityForResult(intent, 550);
                    } else {
                        String content = "";
                        if (!jsonObject.isNull("content")) {
                            content = jsonObject.getString("content");
                        }
                        WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
                            @Override
                            public void enter() {
                                Intent intent = new Intent(MyCustomersDetailsActivity_v6.this, EditCustomerToBuyActivity.class);
                                intent.putExtra("customerId", myCustomersEntity.customerId+"");
                                intent.putExtra("buyId", customerDetailEntity.esfCustomerToBuy.buyId);
                                intent.putExtra("publish", true);
                                startActivityForResult(intent, REFRESH_CODE);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.setContent(content);
                        dialog.setTitle(getString(R.string.go_to_complete_resource_dlg_title));
                        dialog.setOkButtonText(getString(R.string.go_to_complete_resource_dlg_btn));
                        dialog.setCancelButtonVisible(false);
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (llrurl.startsWith(Define.URL_GET_CUSTOMER_INFO)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.isNull("agentCustomer")) {
                    // A present agentCustomer replaces the customer used by later requests, and
                    // the owner row becomes visible.
                    myCustomersEntity = JSONHelper.parseObject(jsonObject.getString("agentCustomer"), MyCustomersEntity.class);
                    ownerNamePhoneTv.setVisibility(View.VISIBLE);

                }
                // An empty remind time leaves remindDate at its current value.
                sendTime = myCustomersEntity.remindTime;
                if (StringUtil.notEmpty(sendTime)) {
                    remindDate = CalendarUtil.str2Date(sendTime);
                }
                // The display pattern adds the weekday name and an AM/PM marker with a 12-hour
                // clock, formatted in the default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-ddEE aahh:mm");
                time = dateFormat.format(remindDate);
                remindTimeTv.setText(time);
                // The toggle state comes from the record, and the layout is redrawn without
                // posting back.
                isRemind = myCustomersEntity.isRemindTime;
                setRemindTimeLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (llrurl.startsWith(Define.URL_SUBMIT_REMIND_TIME)) {
            GlobalApplication.showToast(getString(R.string.remind_text4));
        }
    }

    @Override
    protected void callbackNetworkError(String llrurl) {
        // Failures of invalidate, reactivate, save-as-company and withdraw return without the base
        // handling. A failed reminder post shows its own toast and still falls through to the base
        // handling.
        if (llrurl
                .startsWith(Define.URL_LOGOUT_MY_CUSTOMER) ||
                llrurl.startsWith(Define
                        .URL_PUTAWAY_MY_CUSTOMER) || llrurl.startsWith(Define
                .URL_CUSTOMER_SAVE_AS_COMPANY_CUSTOMER) || llrurl.startsWith(Define.URL_DOWN_COORPERATION)) {
            return;
        }
        if (llrurl.startsWith(Define.URL_SUBMIT_REMIND_TIME)) {
            GlobalApplication.showToast(getString(R.string.remind_text5));
        }
        super.callbackNetworkError(llrurl);
    }

    /**********************************
     * 自定义方法
     **********************************/

    /**
     * 显示进度条
     **/
    public void ShowCustomerProjectView() {
        // Rebuilds the project section from scratch on each call. It inflates one item per project
        // and tags its buttons with the index for CallCommissioner and AddInnerFollow.
        LinearLayout customer_progress_ly = (LinearLayout) findViewById(R.id.customer_progress_ly);
        customer_progress_ly.removeAllViews();
        for (int i = 0; i < myCustomerProjectEntities.size(); i++) {
            LinearLayout customer_project_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.my_customer_project_item, null);
            TextView project_name = (TextView) customer_project_item.findViewById(R.id.project_name);
            project_name.setText(myCustomerProjectEntities.get(i).projectName);
            TextView call_commissioner = (TextView) customer_project_item.findViewById(R.id.call_commissioner);
            call_commissioner.setTag(i);
            TextView edit_inner_follow = (TextView) customer_project_item.findViewById(R.id.edit_inner_follow);
            edit_inner_follow.setTag(i);
            // willType "2" swaps the commissioner call button for the in-field follow button.
            if ("2".equals(myCustomerProjectEntities.get(i).willType)) {
                call_commissioner.setVisibility(View.GONE);
                edit_inner_follow.setVisibility(View.VISIBLE);
            } else {
                call_commissioner.setVisibility(View.VISIBLE);
                edit_inner_follow.setVisibility(View.GONE);
            }
            LinearLayout project_item_layout_all = (LinearLayout) customer_project_item.findViewById(R.id.project_item_layout_all);
            NodeProgress node_progress = (NodeProgress) customer_project_item.findViewById(R.id.node_progress);
            TextView unvalid_tips = (TextView) customer_project_item.findViewById(R.id.unvalid_tips);
            // The step is the current node's position plus one. For example, nodes [A, B, C] with
            // node B give index 1 and step 2, and a node not in the list gives index -1 and step
            // 0. Status at most 1 passes true; higher status also shows the invalid tip.
            int progressIndex = myCustomerProjectEntities.get(i).nodes.indexOf
                    (myCustomerProjectEntities.get(i).node);
            if (myCustomerProjectEntities.get(i).status <= 1) {
                unvalid_tips.setVisibility(View.GONE);
                node_progress.SetStep(progressIndex + 1, true, myCustomerProjectEntities.get(i)
                        .nodes);
            } else {
                unvalid_tips.setVisibility(View.VISIBLE);
                node_progress.SetStep(progressIndex + 1, false, myCustomerProjectEntities.get(i).nodes);
            }
            LinearLayout project_follow_show_rl = (LinearLayout) customer_project_item.findViewById(R.id.project_follow_show_rl);
            LinearLayout project_follow_floor_layout = (LinearLayout) customer_project_item.findViewById(R.id.project_follow_floor_layout);
            project_follow_floor_layout.removeAllViews();
            int follow_size;
            // Fewer than four follows are all shown and the "more" row hides. Otherwise only the
            // first three show: five follows give three rows plus "more", and three give three
            // rows without it.
            if (myCustomerProjectEntities.get(i).profollows.size() < 4) {
                project_follow_show_rl.setVisibility(View.GONE);
                follow_size = myCustomerProjectEntities.get(i).profollows.size();
            } else {
                project_follow_show_rl.setVisibility(View.VISIBLE);
                follow_size = 3;
            }
            for (int j = 0; j < follow_size; j++) {
                project_follow_floor_layout.addView(GetProjetFollowFloor(myCustomerProjectEntities.get(i).profollows.get(j), j));
            }
            // The index is copied into a final local so the click listener can read it.
            final int index = i;
            project_item_layout_all.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                // willType "2" opens the in-field follow view; any other value opens the regular
                // project follow screen.
                if ("2".equals(myCustomerProjectEntities.get(index).willType)) {
                    Intent intent = new Intent(MyCustomersDetailsActivity_v6.this, ShowInfieldProjectFollowActivity.class);
                    intent.putExtra("detail", myCustomersEntity);
                    intent.putExtra("myCustomerProject", myCustomerProjectEntities.get(index));
                    startActivity(intent);
                } else {
                    try {
                        Intent intent = new Intent(MyCustomersDetailsActivity_v6.this, ShowProjectFollowActivity_v4.class);
                        intent.putExtra("detail", myCustomersEntity);
                        intent.putExtra("myCustomerProject", myCustomerProjectEntities.get(index));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                }
            });

            customer_progress_ly.addView(customer_project_item);
        }
    }

    /**
     * 获取项目跟进用户足迹
     **/
    public LinearLayout GetProjetFollowFloor(MyFollowEntity follow, int idx) {
        // Inflates one follow row with its time and content. Position 0 hides the connecting line
        // above it.
        LinearLayout my_customer_follow_item = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.my_customer_follow_item, null);
        TextView my_follow_time = (TextView) my_customer_follow_item.findViewById(R.id
                .my_follow_time);
        TextView my_follow_content = (TextView) my_customer_follow_item.findViewById(R.id
                .my_follow_content);
        if (idx == 0) {                                 // 最近进度的第一条去掉上方跟进圆点
            my_customer_follow_item.findViewById(R.id.above_dot_line).setVisibility(View.GONE);
        } else {
            my_customer_follow_item.findViewById(R.id.above_dot_line).setVisibility(View.VISIBLE);
        }
        my_follow_time.setText(follow.showTime);
        my_follow_content.setText(follow.content);
        return my_customer_follow_item;
    }

    private ArrayList<String> radios;
    public ArrayList<String> myOptions;
    public ArrayList<CommissionerEntity> commissionerEntities;


    /**
     * Lists the customer's follows, showing at most three rows. Every row opens the full list, and
     * so does the "more" row.
     */
    private void ShowMyFollow(List<CustomerFollowEntity> results) {
        LinearLayout progress_show_rl = (LinearLayout) findViewById(R.id.progress_show_rl);
        NoScollList follow_list = (NoScollList) findViewById(R.id.follow_list);
        QuickAdapter<CustomerFollowEntity> mAdapter = new QuickAdapter<CustomerFollowEntity>(this,
         R.layout.my_customer_follow_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, CustomerFollowEntity item) {

            }

            @Override
            protected void convert(BaseAdapterHelper helper, CustomerFollowEntity item, final
            int position) {
                helper.setText(R.id.type_tv, "[" + item.followTypeStr + "]");
                helper.setText(R.id.honse_type_tv, item.title);
                helper.setVisible(R.id.title_ly, true);
                helper.setText(R.id.my_follow_time, item.followTimeMMddHHmmStr);
                //设置emoji表情
                helper.setText(R.id.my_follow_content, item.followContentEmoji);
                helper.setVisible(R.id.item_ly, true);
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowMyFollowList();
                    }
                });

                if (position > 2) {   //只显示3条数据
                    helper.setVisible(R.id.item_ly, false);
                } else {
                    helper.setVisible(R.id.item_ly, true);
                }
                if (position == 0) {
                    helper.setVisible(R.id.above_dot_line, false);
                } else {
                    helper.setVisible(R.id.above_dot_line, true);

                }
            }


        };
        follow_list.setAdapter(mAdapter);
        mAdapter.addAllBeforeClean(results);

        // No follows shows the empty tip. More than three shows the "more" row: four follows give
        // three visible rows plus "more". One to three hides both.
        if (results.size() == 0) {
            noFollowDataTips.setVisibility(View.VISIBLE);
            progress_show_rl.setVisibility(View.GONE);
        } else {
            if (results.size() > 3) {
                noFollowDataTips.setVisibility(View.GONE);
                progress_show_rl.setVisibility(View.VISIBLE);
            } else {
                noFollowDataTips.setVisibility(View.GONE);
                progress_show_rl.setVisibility(View.GONE);
            }
        }
        progress_show_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowMyFollowList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REFRESH_CODE with RESULT_OK reloads the customer info and detail; every other
        // result goes straight to the base class.
        if (requestCode == REFRESH_CODE && resultCode == RESULT_OK) {
            getCustomerId();
            loadData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
