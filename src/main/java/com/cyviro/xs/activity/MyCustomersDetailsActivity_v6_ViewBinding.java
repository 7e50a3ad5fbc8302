/*
 * Connects a MyCustomersDetailsActivity_v6 to the views of its layout and later disconnects it.
 * The constructor resolves each resource id under a root view, checks the view's class, and stores
 * the view in the matching activity field: title bar, contact row, the buy and rent groups, the
 * follow, server and house-resource lists, and the ownership rows. unbind() reverses this by
 * nulling the same 92 fields and the held activity reference. Construction must therefore come
 * first, and unbind() may run only once per instance.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.base.CircleImageView;

public class MyCustomersDetailsActivity_v6_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null here marks the bindings as already
   * cleared.
   */
  private MyCustomersDetailsActivity_v6 target;

  public MyCustomersDetailsActivity_v6_ViewBinding(MyCustomersDetailsActivity_v6 target) {
    // Uses the window's decor view as the search root, so this form works only after the
    // activity's content view is set and contains every id below.
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomersDetailsActivity_v6_ViewBinding(MyCustomersDetailsActivity_v6 target,
      View source) {
    // Stored before any lookup. If a lookup throws, the fields after it stay unset even though the
    // target is already held.
    this.target = target;

    // Each required lookup throws when the id is absent under source or the view is not an
    // instance of the given class, and uses the quoted field name in the message.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    // Checked as ImageButton here, while the v4 binding checks the same id as Button, so each
    // activity's field type must match the class passed in its own binding.
    target.editMyCustomersBtn = Utils.findRequiredViewAsType(source, R.id.edit_my_customers_btn, "field 'editMyCustomersBtn'", ImageButton.class);
    // The only untyped lookup in this class: centerLine is stored as a plain View, so any view
    // class under that id passes.
    target.centerLine = Utils.findRequiredView(source, R.id.center_line, "field 'centerLine'");
    target.customerNameTV = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerNameTV'", TextView.class);
    target.labelLy1 = Utils.findRequiredViewAsType(source, R.id.label_ly1, "field 'labelLy1'", LinearLayout.class);
    // The phone text and the call icon are separate fields, so showing a number and handling the
    // call tap are wired to different views.
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhoneTv'", TextView.class);
    target.callMyCustomer = Utils.findRequiredViewAsType(source, R.id.call_my_customer, "field 'callMyCustomer'", ImageView.class);
    target.smsCallLy = Utils.findRequiredViewAsType(source, R.id.sms_call_ly, "field 'smsCallLy'", LinearLayout.class);
    // Both the edit and the invalid controls of the buy group are checked as TextView. Changing
    // either widget's class in the layout also needs the class argument and the field type changed
    // here.
    target.editBuyItentionBtn = Utils.findRequiredViewAsType(source, R.id.edit_buy_itention_btn, "field 'editBuyItentionBtn'", TextView.class);
    target.unvalidBuyBtn = Utils.findRequiredViewAsType(source, R.id.unvalid_buy_btn, "field 'unvalidBuyBtn'", TextView.class);
    target.editBuyItentionLy = Utils.findRequiredViewAsType(source, R.id.edit_buy_itention_ly, "field 'editBuyItentionLy'", LinearLayout.class);
    // Title views and value views alternate: buyTitleText1 precedes priceTv, buyTitleText2
    // precedes acreageTv, and so on through buyTitleText9 and buyRemarkTv. customerStatusTv and
    // scaleTv are bound without a title view of their own.
    target.buyTitleText1 = Utils.findRequiredViewAsType(source, R.id.buy_title_text1, "field 'buyTitleText1'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.buyTitleText2 = Utils.findRequiredViewAsType(source, R.id.buy_title_text2, "field 'buyTitleText2'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage_tv, "field 'acreageTv'", TextView.class);
    target.buyTitleText3 = Utils.findRequiredViewAsType(source, R.id.buy_title_text3, "field 'buyTitleText3'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.buyTitleText4 = Utils.findRequiredViewAsType(source, R.id.buy_title_text4, "field 'buyTitleText4'", TextView.class);
    target.intentionHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.intention_house_type_tv, "field 'intentionHouseTypeTv'", TextView.class);
    target.buyTitleText5 = Utils.findRequiredViewAsType(source, R.id.buy_title_text5, "field 'buyTitleText5'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    target.buyTitleText6 = Utils.findRequiredViewAsType(source, R.id.buy_title_text6, "field 'buyTitleText6'", TextView.class);
    target.inFloorTv = Utils.findRequiredViewAsType(source, R.id.in_floor_tv, "field 'inFloorTv'", TextView.class);
    target.buyTitleText7 = Utils.findRequiredViewAsType(source, R.id.buy_title_text7, "field 'buyTitleText7'", TextView.class);
    target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation_tv, "field 'oritationTv'", TextView.class);
    target.buyTitleText8 = Utils.findRequiredViewAsType(source, R.id.buy_title_text8, "field 'buyTitleText8'", TextView.class);
    target.intentionAreaTv = Utils.findRequiredViewAsType(source, R.id.intention_area_tv, "field 'intentionAreaTv'", TextView.class);
    target.customerStatusTv = Utils.findRequiredViewAsType(source, R.id.customer_status_tv, "field 'customerStatusTv'", TextView.class);
    target.buyTitleText9 = Utils.findRequiredViewAsType(source, R.id.buy_title_text9, "field 'buyTitleText9'", TextView.class);
    target.buyRemarkTv = Utils.findRequiredViewAsType(source, R.id.buy_remark_tv, "field 'buyRemarkTv'", TextView.class);
    target.scaleTv = Utils.findRequiredViewAsType(source, R.id.scale_tv, "field 'scaleTv'", TextView.class);
    // cooperationLy, allBuyLy and allRentLy are the only containers checked as RelativeLayout;
    // every other container field here is checked as LinearLayout.
    target.cooperationLy = Utils.findRequiredViewAsType(source, R.id.cooperation_ly, "field 'cooperationLy'", RelativeLayout.class);
    target.allIntentionLy = Utils.findRequiredViewAsType(source, R.id.all_intention_ly, "field 'allIntentionLy'", LinearLayout.class);
    target.customerIntentions = Utils.findRequiredViewAsType(source, R.id.customer_intentions, "field 'customerIntentions'", TextView.class);
    target.editCutomerLy = Utils.findRequiredViewAsType(source, R.id.edit_cutomer_ly, "field 'editCutomerLy'", LinearLayout.class);
    target.buyInvalidImg = Utils.findRequiredViewAsType(source, R.id.buy_invalid_img, "field 'buyInvalidImg'", ImageView.class);
    target.allBuyLy = Utils.findRequiredViewAsType(source, R.id.all_buy_ly, "field 'allBuyLy'", RelativeLayout.class);
    // The rent group mirrors the buy group with rentTitleText1 to rentTitleText6 each followed by
    // its value view. rentCorTv sits between rentPriceTv and rentTitleText2 with no title of its
    // own.
    target.editRentItentionBtn = Utils.findRequiredViewAsType(source, R.id.edit_rent_itention_btn, "field 'editRentItentionBtn'", TextView.class);
    target.unvalidRentBtn = Utils.findRequiredViewAsType(source, R.id.unvalid_rent_btn, "field 'unvalidRentBtn'", TextView.class);
    target.editRentIntentionLy = Utils.findRequiredViewAsType(source, R.id.edit_rent_intention_ly, "field 'editRentIntentionLy'", LinearLayout.class);
    target.rentTitleText1 = Utils.findRequiredViewAsType(source, R.id.rent_title_text1, "field 'rentTitleText1'", TextView.class);
    target.rentPriceTv = Utils.findRequiredViewAsType(source, R.id.rent_price_tv, "field 'rentPriceTv'", TextView.class);
    target.rentCorTv = Utils.findRequiredViewAsType(source, R.id.rent_cor_tv, "field 'rentCorTv'", TextView.class);
    target.rentTitleText2 = Utils.findRequiredViewAsType(source, R.id.rent_title_text2, "field 'rentTitleText2'", TextView.class);
    target.rentTypeTv = Utils.findRequiredViewAsType(source, R.id.rent_type_tv, "field 'rentTypeTv'", TextView.class);
    target.rentTitleText3 = Utils.findRequiredViewAsType(source, R.id.rent_title_text3, "field 'rentTitleText3'", TextView.class);
    target.rentHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.rent_house_type_tv, "field 'rentHouseTypeTv'", TextView.class);
    target.rentTitleText4 = Utils.findRequiredViewAsType(source, R.id.rent_title_text4, "field 'rentTitleText4'", TextView.class);
    target.rentFloorTv = Utils.findRequiredViewAsType(source, R.id.rent_floor_tv, "field 'rentFloorTv'", TextView.class);
    target.rentTitleText5 = Utils.findRequiredViewAsType(source, R.id.rent_title_text5, "field 'rentTitleText5'", TextView.class);
    target.rentAreaTv = Utils.findRequiredViewAsType(source, R.id.rent_area_tv, "field 'rentAreaTv'", TextView.class);
    target.rentTitleText6 = Utils.findRequiredViewAsType(source, R.id.rent_title_text6, "field 'rentTitleText6'", TextView.class);
    target.rentRemarkTv = Utils.findRequiredViewAsType(source, R.id.rent_remark_tv, "field 'rentRemarkTv'", TextView.class);
    target.rentIntentionLy = Utils.findRequiredViewAsType(source, R.id.rent_intention_ly, "field 'rentIntentionLy'", LinearLayout.class);
    target.editRentLy = Utils.findRequiredViewAsType(source, R.id.edit_rent_ly, "field 'editRentLy'", LinearLayout.class);
    target.rentInvalidImg = Utils.findRequiredViewAsType(source, R.id.rent_invalid_img, "field 'rentInvalidImg'", ImageView.class);
    target.allRentLy = Utils.findRequiredViewAsType(source, R.id.all_rent_ly, "field 'allRentLy'", RelativeLayout.class);
    // The remind time text and its container are bound separately, so the activity can fill the
    // text and show or hide the row on its own.
    target.remindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    target.remindTimeLy = Utils.findRequiredViewAsType(source, R.id.remind_time_ly, "field 'remindTimeLy'", LinearLayout.class);
    // followList, contentList, serverFollowList and houseResourceList are all checked as
    // NoScollList, so each of those ids in the layout must hold that class or a subclass.
    target.followList = Utils.findRequiredViewAsType(source, R.id.follow_list, "field 'followList'", NoScollList.class);
    target.myFollowTime = Utils.findRequiredViewAsType(source, R.id.my_follow_time, "field 'myFollowTime'", TextView.class);
    // noFollowDataTips and noServerFollowDataTips are bound as LinearLayout containers next to
    // their lists; the list and its tip are separate fields the activity can toggle.
    target.noFollowDataTips = Utils.findRequiredViewAsType(source, R.id.no_follow_data_tips, "field 'noFollowDataTips'", LinearLayout.class);
    target.progressShowRl = Utils.findRequiredViewAsType(source, R.id.progress_show_rl, "field 'progressShowRl'", LinearLayout.class);
    target.missionTimeTv = Utils.findRequiredViewAsType(source, R.id.mission_time_tv, "field 'missionTimeTv'", TextView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", NoScollList.class);
    // xfxmHeadImg is checked as a plain ImageView, unlike headerImg further down.
    target.xfxmHeadImg = Utils.findRequiredViewAsType(source, R.id.xfxm_head_img, "field 'xfxmHeadImg'", ImageView.class);
    target.xfxmNameTv = Utils.findRequiredViewAsType(source, R.id.xfxm_name_tv, "field 'xfxmNameTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.customerProgressLy = Utils.findRequiredViewAsType(source, R.id.customer_progress_ly, "field 'customerProgressLy'", LinearLayout.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.top_text_view, "field 'topTextView'", TextView.class);
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tips_text_view, "field 'tipsTextView'", TextView.class);
    target.noSeverLy = Utils.findRequiredViewAsType(source, R.id.no_sever_ly, "field 'noSeverLy'", LinearLayout.class);
    // The only field checked as CircleImageView; a plain ImageView under this id would fail the
    // type check.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    target.serverName = Utils.findRequiredViewAsType(source, R.id.server_name, "field 'serverName'", TextView.class);
    target.serverPhone = Utils.findRequiredViewAsType(source, R.id.server_phone, "field 'serverPhone'", TextView.class);
    target.serverFollowList = Utils.findRequiredViewAsType(source, R.id.server_follow_list, "field 'serverFollowList'", NoScollList.class);
    target.noServerFollowDataTips = Utils.findRequiredViewAsType(source, R.id.no_server_follow_data_tips, "field 'noServerFollowDataTips'", LinearLayout.class);
    target.serverFollowShowRl = Utils.findRequiredViewAsType(source, R.id.server_follow_show_rl, "field 'serverFollowShowRl'", LinearLayout.class);
    target.serverLy = Utils.findRequiredViewAsType(source, R.id.server_ly, "field 'serverLy'", LinearLayout.class);
    target.allServerLy = Utils.findRequiredViewAsType(source, R.id.all_server_ly, "field 'allServerLy'", LinearLayout.class);
    target.houseResourceList = Utils.findRequiredViewAsType(source, R.id.house_resource_list, "field 'houseResourceList'", NoScollList.class);
    target.houseResourceLy = Utils.findRequiredViewAsType(source, R.id.house_resource_ly, "field 'houseResourceLy'", LinearLayout.class);
    // Store, holder, creator and create-time rows are all plain TextView lookups with no container
    // field of their own in this class.
    target.storeTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'storeTv'", TextView.class);
    target.holderNameTv = Utils.findRequiredViewAsType(source, R.id.holder_name_tv, "field 'holderNameTv'", TextView.class);
    target.createrNameTv = Utils.findRequiredViewAsType(source, R.id.creater_name_tv, "field 'createrNameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    // customerGoneTipLy is checked as TextView despite its Ly suffix, so the field must be
    // declared as TextView or a supertype of it.
    target.customerGoneTipLy = Utils.findRequiredViewAsType(source, R.id.customer_gone_tip_ly, "field 'customerGoneTipLy'", TextView.class);
    target.publishCoorperationTv = Utils.findRequiredViewAsType(source, R.id.publish_coorperation_tv, "field 'publishCoorperationTv'", TextView.class);
    target.autoMatchTv = Utils.findRequiredViewAsType(source, R.id.auto_match_tv, "field 'autoMatchTv'", TextView.class);
    target.ownerNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.owner_name_phone_tv, "field 'ownerNamePhoneTv'", TextView.class);
    target.ownerLy = Utils.findRequiredViewAsType(source, R.id.owner_ly, "field 'ownerLy'", LinearLayout.class);
    // Checked as TextView, while the v4 binding uses Button for the same id. A Button in this
    // layout still passes, since Button extends TextView.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local and clears it before the views. The null check also makes the
    // call once-only: a second call throws IllegalStateException.
    MyCustomersDetailsActivity_v6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads any of these fields gets null, so such
    // code must not run after unbind().
    target.TopbarTitle = null;
    target.editMyCustomersBtn = null;
    target.centerLine = null;
    target.customerNameTV = null;
    target.labelLy1 = null;
    target.customerPhoneTv = null;
    target.callMyCustomer = null;
    target.smsCallLy = null;
    target.editBuyItentionBtn = null;
    target.unvalidBuyBtn = null;
    target.editBuyItentionLy = null;
    target.buyTitleText1 = null;
    target.priceTv = null;
    target.buyTitleText2 = null;
    target.acreageTv = null;
    target.buyTitleText3 = null;
    target.houseTypeTv = null;
    target.buyTitleText4 = null;
    target.intentionHouseTypeTv = null;
    target.buyTitleText5 = null;
    target.decorationTv = null;
    target.buyTitleText6 = null;
    target.inFloorTv = null;
    target.buyTitleText7 = null;
    target.oritationTv = null;
    target.buyTitleText8 = null;
    target.intentionAreaTv = null;
    target.customerStatusTv = null;
    target.buyTitleText9 = null;
    target.buyRemarkTv = null;
    target.scaleTv = null;
    target.cooperationLy = null;
    target.allIntentionLy = null;
    target.customerIntentions = null;
    target.editCutomerLy = null;
    target.buyInvalidImg = null;
    target.allBuyLy = null;
    target.editRentItentionBtn = null;
    target.unvalidRentBtn = null;
    target.editRentIntentionLy = null;
    target.rentTitleText1 = null;
    target.rentPriceTv = null;
    target.rentCorTv = null;
    target.rentTitleText2 = null;
    target.rentTypeTv = null;
    target.rentTitleText3 = null;
    target.rentHouseTypeTv = null;
    target.rentTitleText4 = null;
    target.rentFloorTv = null;
    target.rentTitleText5 = null;
    target.rentAreaTv = null;
    target.rentTitleText6 = null;
    target.rentRemarkTv = null;
    target.rentIntentionLy = null;
    target.editRentLy = null;
    target.rentInvalidImg = null;
    target.allRentLy = null;
    target.remindTimeTv = null;
    target.remindTimeLy = null;
    // The four NoScollList fields are cleared like the rest; this method does nothing else to
    // them.
    target.followList = null;
    target.myFollowTime = null;
    target.noFollowDataTips = null;
    target.progressShowRl = null;
    target.missionTimeTv = null;
    target.contentList = null;
    target.xfxmHeadImg = null;
    target.xfxmNameTv = null;
    target.remarkTv = null;
    target.customerProgressLy = null;
    target.topTextView = null;
    target.tipsTextView = null;
    target.noSeverLy = null;
    target.headerImg = null;
    target.serverName = null;
    target.serverPhone = null;
    target.serverFollowList = null;
    target.noServerFollowDataTips = null;
    target.serverFollowShowRl = null;
    target.serverLy = null;
    target.allServerLy = null;
    target.houseResourceList = null;
    target.houseResourceLy = null;
    target.storeTv = null;
    target.holderNameTv = null;
    target.createrNameTv = null;
    target.createTimeTv = null;
    target.customerGoneTipLy = null;
    target.publishCoorperationTv = null;
    target.autoMatchTv = null;
    target.ownerNamePhoneTv = null;
    target.ownerLy = null;
    // Last of the 92 fields, in the same order as the constructor. A field added above needs a
    // matching null here, or it keeps its view after unbind().
    target.submitBtn = null;
  }
}
