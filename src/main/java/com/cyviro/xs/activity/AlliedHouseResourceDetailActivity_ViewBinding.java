/*
 * Looks up each view the detail screen uses by its resource id within a root view and stores it in
 * the matching field of the activity, then clears those fields again on unbind. The constructors
 * must run after the activity's layout is inflated, because every lookup is required and fails
 * when its id is absent. The single target reference is the only state: unbind uses it both to
 * reach the fields and to detect a second call.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

/**
 * Implements Unbinder so the owner can release every view reference through one unbind call.
 */
public class AlliedHouseResourceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; a null value marks that unbind has already run.
   */
  private AlliedHouseResourceDetailActivity target;

  /**
   * Searches from the window's decor view, so it finds any view placed by setContentView; calling
   * it before the content view exists makes the first required lookup fail.
   */
  public AlliedHouseResourceDetailActivity_ViewBinding(AlliedHouseResourceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same fields can be bound against a view other than the window.
   * Each lookup returns the view with that id cast to the listed class. It throws
   * IllegalStateException, naming the field from the description string, when the id is missing or
   * the view has another type. A failure part-way leaves the earlier fields already assigned.
   */
  public AlliedHouseResourceDetailActivity_ViewBinding(AlliedHouseResourceDetailActivity target, View source) {
    this.target = target;

    // The lookups are independent of one another, so their order only decides which missing id is
    // reported first.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // The pager must be a HackyViewPager and the next view a CirclePageIndicator in the layout, or
    // the cast check throws.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.houseId = Utils.findRequiredViewAsType(source, R.id.house_id, "field 'houseId'", TextView.class);
    target.labelLy1 = Utils.findRequiredViewAsType(source, R.id.label_ly1, "field 'labelLy1'", LinearLayout.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    // From here to detailTv14 the bindings alternate between a named TextView and a numbered
    // detailTv TextView; all fourteen numbered views are required like the rest.
    target.detailTv1 = Utils.findRequiredViewAsType(source, R.id.detail_tv1, "field 'detailTv1'", TextView.class);
    target.floorTv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floorTv'", TextView.class);
    target.detailTv2 = Utils.findRequiredViewAsType(source, R.id.detail_tv2, "field 'detailTv2'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    target.detailTv3 = Utils.findRequiredViewAsType(source, R.id.detail_tv3, "field 'detailTv3'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.detailTv4 = Utils.findRequiredViewAsType(source, R.id.detail_tv4, "field 'detailTv4'", TextView.class);
    target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation_tv, "field 'oritationTv'", TextView.class);
    target.detailTv5 = Utils.findRequiredViewAsType(source, R.id.detail_tv5, "field 'detailTv5'", TextView.class);
    target.ownerGetFullTv = Utils.findRequiredViewAsType(source, R.id.owner_get_full_tv, "field 'ownerGetFullTv'", TextView.class);
    target.detailTv6 = Utils.findRequiredViewAsType(source, R.id.detail_tv6, "field 'detailTv6'", TextView.class);
    target.taxFeeTv = Utils.findRequiredViewAsType(source, R.id.tax_fee_tv, "field 'taxFeeTv'", TextView.class);
    target.detailTv7 = Utils.findRequiredViewAsType(source, R.id.detail_tv7, "field 'detailTv7'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.detailTv8 = Utils.findRequiredViewAsType(source, R.id.detail_tv8, "field 'detailTv8'", TextView.class);
    target.propertyTypeTv = Utils.findRequiredViewAsType(source, R.id.property_type_tv, "field 'propertyTypeTv'", TextView.class);
    target.detailTv9 = Utils.findRequiredViewAsType(source, R.id.detail_tv9, "field 'detailTv9'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.detailTv10 = Utils.findRequiredViewAsType(source, R.id.detail_tv10, "field 'detailTv10'", TextView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);
    target.detailTv11 = Utils.findRequiredViewAsType(source, R.id.detail_tv11, "field 'detailTv11'", TextView.class);
    target.buildingTypeTv = Utils.findRequiredViewAsType(source, R.id.building_type_tv, "field 'buildingTypeTv'", TextView.class);
    target.detailTv12 = Utils.findRequiredViewAsType(source, R.id.detail_tv12, "field 'detailTv12'", TextView.class);
    target.insideAcreageTv = Utils.findRequiredViewAsType(source, R.id.inside_acreage_tv, "field 'insideAcreageTv'", TextView.class);
    target.detailTv13 = Utils.findRequiredViewAsType(source, R.id.detail_tv13, "field 'detailTv13'", TextView.class);
    target.houseAgeTv = Utils.findRequiredViewAsType(source, R.id.house_age_tv, "field 'houseAgeTv'", TextView.class);
    target.detailTv14 = Utils.findRequiredViewAsType(source, R.id.detail_tv14, "field 'detailTv14'", TextView.class);
    target.cooperationTv = Utils.findRequiredViewAsType(source, R.id.cooperation_tv, "field 'cooperationTv'", TextView.class);
    target.cooperationLy = Utils.findRequiredViewAsType(source, R.id.cooperation_ly, "field 'cooperationLy'", RelativeLayout.class);
    target.estateTv = Utils.findRequiredViewAsType(source, R.id.estate_tv, "field 'estateTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // The map is bound as a Baidu MapView; only the reference is stored, and this class makes no
    // lifecycle calls on it.
    target.bmapViewTest = Utils.findRequiredViewAsType(source, R.id.bmapView_test, "field 'bmapViewTest'", MapView.class);
    target.mapLy = Utils.findRequiredViewAsType(source, R.id.map_ly, "field 'mapLy'", RelativeLayout.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.storeTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'storeTv'", TextView.class);
    target.ownerInfoTv = Utils.findRequiredViewAsType(source, R.id.owner_info_tv, "field 'ownerInfoTv'", TextView.class);
    target.ownerNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.owner_name_phone_tv, "field 'ownerNamePhoneTv'", TextView.class);
    target.applyLy = Utils.findRequiredViewAsType(source, R.id.apply_ly, "field 'applyLy'", RelativeLayout.class);
    target.holderNameAndPhone = Utils.findRequiredViewAsType(source, R.id.holder_name_and_phone, "field 'holderNameAndPhone'", TextView.class);
    target.holderLy = Utils.findRequiredViewAsType(source, R.id.holder_ly, "field 'holderLy'", LinearLayout.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
  }

  /**
   * Drops every view reference so the activity's fields hold no views after this call; it may
   * succeed only once per binding.
   */
  @Override
  public void unbind() {
    AlliedHouseResourceDetailActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so this object no longer points at the
    // activity once the method returns.
    this.target = null;

    // Each field assigned in the constructor is set back to null here, in the same order. A field
    // added to one list must be added to the other, or it keeps its view after unbind.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.moreBtn = null;
    target.topbar = null;
    target.pager = null;
    target.indicator = null;
    target.title = null;
    target.houseId = null;
    target.labelLy1 = null;
    target.totalPriceTv = null;
    target.acreageTv = null;
    target.houseTypeTv = null;
    target.detailTv1 = null;
    target.floorTv = null;
    target.detailTv2 = null;
    target.decorationTv = null;
    target.detailTv3 = null;
    target.unitPriceTv = null;
    target.detailTv4 = null;
    target.oritationTv = null;
    target.detailTv5 = null;
    target.ownerGetFullTv = null;
    target.detailTv6 = null;
    target.taxFeeTv = null;
    target.detailTv7 = null;
    target.statusTv = null;
    target.detailTv8 = null;
    target.propertyTypeTv = null;
    target.detailTv9 = null;
    target.payTypeTv = null;
    target.detailTv10 = null;
    target.categoryTv = null;
    target.detailTv11 = null;
    target.buildingTypeTv = null;
    target.detailTv12 = null;
    target.insideAcreageTv = null;
    target.detailTv13 = null;
    target.houseAgeTv = null;
    target.detailTv14 = null;
    target.cooperationTv = null;
    target.cooperationLy = null;
    target.estateTv = null;
    target.addressTv = null;
    target.bmapViewTest = null;
    target.mapLy = null;
    target.createTimeTv = null;
    target.storeTv = null;
    target.ownerInfoTv = null;
    target.ownerNamePhoneTv = null;
    target.applyLy = null;
    target.holderNameAndPhone = null;
    target.holderLy = null;
    target.bottomLy = null;
  }
}
