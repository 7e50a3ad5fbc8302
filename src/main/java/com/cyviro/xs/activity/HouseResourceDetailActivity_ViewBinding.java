/*
 * Connects the detail screen's widgets to fields of HouseResourceDetailActivity using ButterKnife.
 * On construction, each field is looked up by its resource id under a root view and cast to the
 * field's declared type. unbind() later sets every one of those fields back to null. The
 * one-argument constructor picks the window's decor view as the root and hands off to the
 * two-argument constructor, which does all the lookups. The binding holds the activity in target
 * between the two phases, and unbind() clears it first, so it can succeed only once per binding.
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
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps this object can release the views later
 * through the single unbind() method.
 */
public class HouseResourceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() uses its null state to detect a
   * second call.
   */
  private HouseResourceDetailActivity target;

  /**
   * Searches from the decor view, so any id in the activity's window can be found. The layout
   * therefore has to be set on the activity before this runs, or the required lookups below fail.
   */
  public HouseResourceDetailActivity_ViewBinding(HouseResourceDetailActivity target) {
    // Delegates so both entry points share one set of lookups. A caller that already has a root
    // view, such as an inflated layout, can call the two-argument form directly.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field in turn. If any lookup throws, the fields assigned before it stay set on
   * the activity, and the exception leaves this constructor without a finished binding.
   */
  public HouseResourceDetailActivity_ViewBinding(HouseResourceDetailActivity target, View source) {
    // Stored before the lookups, so target is set even if a later lookup fails.
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is not under source or
    // the view is not the named class. The quoted text (here "field 'topbarGoBackBtn'") is what
    // that error message names. Each line below follows the same pattern.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageButton.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.houseId = Utils.findRequiredViewAsType(source, R.id.house_id, "field 'houseId'", TextView.class);
    // A container is bound as a LinearLayout rather than a TextView. Its layout type must match
    // the cast class or binding fails at this line.
    target.labelLy1 = Utils.findRequiredViewAsType(source, R.id.label_ly1, "field 'labelLy1'", LinearLayout.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.detailTv1 = Utils.findRequiredViewAsType(source, R.id.detail_tv1, "field 'detailTv1'", TextView.class);
    target.floorTv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floorTv'", TextView.class);
    target.detailTv2 = Utils.findRequiredViewAsType(source, R.id.detail_tv2, "field 'detailTv2'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    target.detailTv3 = Utils.findRequiredViewAsType(source, R.id.detail_tv3, "field 'detailTv3'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.detailTv4 = Utils.findRequiredViewAsType(source, R.id.detail_tv4, "field 'detailTv4'", TextView.class);
    // Field and id are spelled oritationTv and oritation_tv. Renaming either one here means
    // renaming it in the activity or in the layout resource as well.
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
    // Bound as a RelativeLayout. The cast uses the class given here, so changing the element type
    // in the layout requires changing it here and in the field declaration.
    target.cooperationLy = Utils.findRequiredViewAsType(source, R.id.cooperation_ly, "field 'cooperationLy'", RelativeLayout.class);
    target.detailTv15 = Utils.findRequiredViewAsType(source, R.id.detail_tv15, "field 'detailTv15'", TextView.class);
    target.singleFee = Utils.findRequiredViewAsType(source, R.id.single_fee, "field 'singleFee'", TextView.class);
    target.detailTv16 = Utils.findRequiredViewAsType(source, R.id.detail_tv16, "field 'detailTv16'", TextView.class);
    target.singleTime = Utils.findRequiredViewAsType(source, R.id.single_time, "field 'singleTime'", TextView.class);
    target.singleLy = Utils.findRequiredViewAsType(source, R.id.single_ly, "field 'singleLy'", LinearLayout.class);
    target.detailTv17 = Utils.findRequiredViewAsType(source, R.id.detail_tv17, "field 'detailTv17'", TextView.class);
    target.houseNameTv = Utils.findRequiredViewAsType(source, R.id.house_name_tv, "field 'houseNameTv'", TextView.class);
    target.detailTv18 = Utils.findRequiredViewAsType(source, R.id.detail_tv18, "field 'detailTv18'", TextView.class);
    target.estateTv = Utils.findRequiredViewAsType(source, R.id.estate_tv, "field 'estateTv'", TextView.class);
    target.detailTv19 = Utils.findRequiredViewAsType(source, R.id.detail_tv19, "field 'detailTv19'", TextView.class);
    target.lookTimeTv = Utils.findRequiredViewAsType(source, R.id.look_time_tv, "field 'lookTimeTv'", TextView.class);
    target.detailTv20 = Utils.findRequiredViewAsType(source, R.id.detail_tv20, "field 'detailTv20'", TextView.class);
    target.isKey = Utils.findRequiredViewAsType(source, R.id.is_key, "field 'isKey'", TextView.class);
    target.detailTv21 = Utils.findRequiredViewAsType(source, R.id.detail_tv21, "field 'detailTv21'", TextView.class);
    target.curStatusTv = Utils.findRequiredViewAsType(source, R.id.cur_status_tv, "field 'curStatusTv'", TextView.class);
    target.detailTv22 = Utils.findRequiredViewAsType(source, R.id.detail_tv22, "field 'detailTv22'", TextView.class);
    target.isLoan = Utils.findRequiredViewAsType(source, R.id.is_loan, "field 'isLoan'", TextView.class);
    target.detailTv23 = Utils.findRequiredViewAsType(source, R.id.detail_tv23, "field 'detailTv23'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // The map widget is found and cast to MapView like every other view. Binding only stores the
    // reference and does not start or configure the map.
    target.bmapViewTest = Utils.findRequiredViewAsType(source, R.id.bmapView_test, "field 'bmapViewTest'", MapView.class);
    target.mapLy = Utils.findRequiredViewAsType(source, R.id.map_ly, "field 'mapLy'", RelativeLayout.class);
    target.ownerInfoTv = Utils.findRequiredViewAsType(source, R.id.owner_info_tv, "field 'ownerInfoTv'", TextView.class);
    target.storeTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'storeTv'", TextView.class);
    target.holderNameTv = Utils.findRequiredViewAsType(source, R.id.holder_name_tv, "field 'holderNameTv'", TextView.class);
    target.createrNameTv = Utils.findRequiredViewAsType(source, R.id.creater_name_tv, "field 'createrNameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    // The ScrollView is bound like the other widgets. Nothing here scrolls it or reads its
    // position.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.publishXfjTv = Utils.findRequiredViewAsType(source, R.id.publish_xfj_tv, "field 'publishXfjTv'", TextView.class);
    target.publishCoorperationTv = Utils.findRequiredViewAsType(source, R.id.publish_coorperation_tv, "field 'publishCoorperationTv'", TextView.class);
    target.autoMatchTv = Utils.findRequiredViewAsType(source, R.id.auto_match_tv, "field 'autoMatchTv'", TextView.class);
    target.ownerNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.owner_name_phone_tv, "field 'ownerNamePhoneTv'", TextView.class);
    target.ownerLy = Utils.findRequiredViewAsType(source, R.id.owner_ly, "field 'ownerLy'", LinearLayout.class);
    target.holderNameAndPhone = Utils.findRequiredViewAsType(source, R.id.holder_name_and_phone, "field 'holderNameAndPhone'", TextView.class);
    target.holderLy = Utils.findRequiredViewAsType(source, R.id.holder_ly, "field 'holderLy'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // Last lookup. The order of lines carries no dependency, since each lookup only reads source
    // and writes one field.
    target.logoutImg = Utils.findRequiredViewAsType(source, R.id.logout_img, "field 'logoutImg'", ImageView.class);
  }

  /**
   * Call at most once. The first call clears every bound field, and a second call throws.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be reached after this.target is cleared on the
    // next lines.
    HouseResourceDetailActivity target = this.target;
    // Throws on a second unbind(), or when called on a binding whose target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this object stops referring to the activity even while
    // the resets below run.
    this.target = null;

    // Each bound field is set to null, so the activity no longer holds the views after unbind. Any
    // activity code that reads these fields afterwards sees null. The list must cover every field
    // assigned in the constructor to release them all.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.moreBtn = null;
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
    target.detailTv15 = null;
    target.singleFee = null;
    target.detailTv16 = null;
    target.singleTime = null;
    target.singleLy = null;
    target.detailTv17 = null;
    target.houseNameTv = null;
    target.detailTv18 = null;
    target.estateTv = null;
    target.detailTv19 = null;
    target.lookTimeTv = null;
    target.detailTv20 = null;
    target.isKey = null;
    target.detailTv21 = null;
    target.curStatusTv = null;
    target.detailTv22 = null;
    target.isLoan = null;
    target.detailTv23 = null;
    target.addressTv = null;
    target.bmapViewTest = null;
    target.mapLy = null;
    target.ownerInfoTv = null;
    target.storeTv = null;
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
    target.bottomLayout = null;
    // Last reset, matching the last lookup in the constructor.
    target.logoutImg = null;
  }
}
