/*
 * Binds the house-for-rent detail activity's view fields to views found by ID, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any root view the caller passes. Either way the activity's layout must
 * already hold every ID, because each lookup is required. unbind may run only once: it drops the
 * activity reference and nulls every bound field, and a second call throws.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.MultiLineGroupView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

/**
 * Keeps the activity between construction and unbind, and writes views straight into the
 * activity's fields rather than holding them itself.
 */
public class HouseForRentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private HouseForRentDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so it only works after the activity's content
   * view is set; called earlier, the first required lookup throws.
   */
  public HouseForRentDetailActivity_ViewBinding(HouseForRentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if the ID is absent under source, or the view found is not of the
   * given class, ButterKnife throws IllegalStateException. Lookups run top to bottom, so the first
   * failure leaves the later fields unassigned.
   */
  public HouseForRentDetailActivity_ViewBinding(HouseForRentDetailActivity target, View source) {
    this.target = target;

    // The quoted "field '...'" text only appears in ButterKnife's error message, so keep it
    // matching the field name when a field is renamed.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageButton.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.imgsum = Utils.findRequiredViewAsType(source, R.id.imgsum, "field 'imgsum'", TextView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.houseIdTv = Utils.findRequiredViewAsType(source, R.id.house_id_tv, "field 'houseIdTv'", TextView.class);
    target.topMultiGroupView = Utils.findRequiredViewAsType(source, R.id.top_multi_group_view, "field 'topMultiGroupView'", MultiLineGroupView.class);
    target.createShortTimeTv = Utils.findRequiredViewAsType(source, R.id.create_short_time_tv, "field 'createShortTimeTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.rentTypeTv = Utils.findRequiredViewAsType(source, R.id.rent_type_tv, "field 'rentTypeTv'", TextView.class);
    target.houseNumTv = Utils.findRequiredViewAsType(source, R.id.house_num_tv, "field 'houseNumTv'", TextView.class);
    target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation_tv, "field 'oritationTv'", TextView.class);
    target.floorTv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floorTv'", TextView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    target.cooperationTv = Utils.findRequiredViewAsType(source, R.id.cooperation_tv, "field 'cooperationTv'", TextView.class);
    target.cooperationLy = Utils.findRequiredViewAsType(source, R.id.cooperation_ly, "field 'cooperationLy'", RelativeLayout.class);
    // Only the reference to the Baidu MapView is stored; no map lifecycle calls are made here, so
    // those stay with the activity.
    target.bmapViewTest = Utils.findRequiredViewAsType(source, R.id.bmapView_test, "field 'bmapViewTest'", MapView.class);
    target.mapLy = Utils.findRequiredViewAsType(source, R.id.map_ly, "field 'mapLy'", RelativeLayout.class);
    target.houseFacilityGridView = Utils.findRequiredViewAsType(source, R.id.house_facility_grid_view, "field 'houseFacilityGridView'", NoScrollGridView.class);
    target.rentHouseTitle = Utils.findRequiredViewAsType(source, R.id.rent_house_title, "field 'rentHouseTitle'", TextView.class);
    target.rentHouseInfo = Utils.findRequiredViewAsType(source, R.id.rent_house_info, "field 'rentHouseInfo'", TextView.class);
    target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.holderNameTv = Utils.findRequiredViewAsType(source, R.id.holder_name_tv, "field 'holderNameTv'", TextView.class);
    target.createrNameTv = Utils.findRequiredViewAsType(source, R.id.creater_name_tv, "field 'createrNameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.publishXfjTv = Utils.findRequiredViewAsType(source, R.id.publish_xfj_tv, "field 'publishXfjTv'", TextView.class);
    target.publishCoorperationTv = Utils.findRequiredViewAsType(source, R.id.publish_coorperation_tv, "field 'publishCoorperationTv'", TextView.class);
    target.autoMatchTv = Utils.findRequiredViewAsType(source, R.id.auto_match_tv, "field 'autoMatchTv'", TextView.class);
    target.ownerNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.owner_name_phone_tv, "field 'ownerNamePhoneTv'", TextView.class);
    target.ownerLy = Utils.findRequiredViewAsType(source, R.id.owner_ly, "field 'ownerLy'", LinearLayout.class);
    target.holderNameAndPhone = Utils.findRequiredViewAsType(source, R.id.holder_name_and_phone, "field 'holderNameAndPhone'", TextView.class);
    target.holderLy = Utils.findRequiredViewAsType(source, R.id.holder_ly, "field 'holderLy'", LinearLayout.class);
    target.contractLy = Utils.findRequiredViewAsType(source, R.id.contract_ly, "field 'contractLy'", RelativeLayout.class);
    // A field added to the activity needs a lookup here and a matching null assignment in unbind,
    // or that view stays referenced after unbinding.
    target.unvalidTips = Utils.findRequiredViewAsType(source, R.id.unvalid_tips, "field 'unvalidTips'", ImageView.class);
  }

  @Override
  public void unbind() {
    HouseForRentDetailActivity target = this.target;
    // A second unbind, or unbind on an already cleared binding, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the activity before its fields are cleared, so a later unbind call hits
    // the guard even if clearing is interrupted.
    this.target = null;

    // After this point any activity code reading these fields gets null, so nothing should use
    // them once unbind has run.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.moreBtn = null;
    target.pager = null;
    target.indicator = null;
    target.imgsum = null;
    target.houseTitle = null;
    target.houseIdTv = null;
    target.topMultiGroupView = null;
    target.createShortTimeTv = null;
    target.totalPriceTv = null;
    target.acreageTv = null;
    target.houseTypeTv = null;
    target.rentTypeTv = null;
    target.houseNumTv = null;
    target.oritationTv = null;
    target.floorTv = null;
    target.categoryTv = null;
    target.decorationTv = null;
    target.cooperationTv = null;
    target.cooperationLy = null;
    target.bmapViewTest = null;
    target.mapLy = null;
    target.houseFacilityGridView = null;
    target.rentHouseTitle = null;
    target.rentHouseInfo = null;
    target.ownerNameTv = null;
    target.storeNameTv = null;
    target.holderNameTv = null;
    target.createrNameTv = null;
    target.createTimeTv = null;
    target.scrollView = null;
    target.publishXfjTv = null;
    target.publishCoorperationTv = null;
    target.autoMatchTv = null;
    target.ownerNamePhoneTv = null;
    target.ownerLy = null;
    target.holderNameAndPhone = null;
    target.holderLy = null;
    target.contractLy = null;
    target.unvalidTips = null;
  }
}
