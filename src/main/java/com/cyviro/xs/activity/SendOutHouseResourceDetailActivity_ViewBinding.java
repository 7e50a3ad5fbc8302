/*
 * Finds each view of the house detail screen by id and stores it in the matching field of the
 * activity, then clears those fields again on unbind. The one-argument constructor searches from
 * the window's decor view and hands off to the two-argument one, which does all the lookups. Every
 * lookup is required: a missing id or a view of another class makes Utils.findRequiredViewAsType
 * throw, naming the field from the quoted description. After unbind the binding holds no activity,
 * and a second unbind throws.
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
import com.cyviro.xs.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

public class SendOutHouseResourceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SendOutHouseResourceDetailActivity target;

  public SendOutHouseResourceDetailActivity_ViewBinding(SendOutHouseResourceDetailActivity target) {
    // Searching from the decor view only works once the activity's layout has been set, so this
    // constructor must run after setContentView or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SendOutHouseResourceDetailActivity_ViewBinding(SendOutHouseResourceDetailActivity target,
      View source) {
    this.target = target;

    // Each call checks both that the id exists under source and that the view is an instance of
    // the given class; the quoted text only feeds the error message, so a wrong string gives a
    // misleading error but does not change the binding.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageButton.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.labelLy1 = Utils.findRequiredViewAsType(source, R.id.label_ly1, "field 'labelLy1'", LinearLayout.class);
    target.houseId = Utils.findRequiredViewAsType(source, R.id.house_id, "field 'houseId'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.floorTv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floorTv'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation_tv, "field 'oritationTv'", TextView.class);
    target.ownerGetFullTv = Utils.findRequiredViewAsType(source, R.id.owner_get_full_tv, "field 'ownerGetFullTv'", TextView.class);
    target.taxFeeTv = Utils.findRequiredViewAsType(source, R.id.tax_fee_tv, "field 'taxFeeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);
    target.propertyTypeTv = Utils.findRequiredViewAsType(source, R.id.property_type_tv, "field 'propertyTypeTv'", TextView.class);
    target.insideAcreageTv = Utils.findRequiredViewAsType(source, R.id.inside_acreage_tv, "field 'insideAcreageTv'", TextView.class);
    target.houseAgeTv = Utils.findRequiredViewAsType(source, R.id.house_age_tv, "field 'houseAgeTv'", TextView.class);
    target.buildingTypeTv = Utils.findRequiredViewAsType(source, R.id.building_type_tv, "field 'buildingTypeTv'", TextView.class);
    target.cooperationTv = Utils.findRequiredViewAsType(source, R.id.cooperation_tv, "field 'cooperationTv'", TextView.class);
    target.cooperationLy = Utils.findRequiredViewAsType(source, R.id.cooperation_ly, "field 'cooperationLy'", RelativeLayout.class);
    target.estateTv = Utils.findRequiredViewAsType(source, R.id.estate_tv, "field 'estateTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // Only the reference to the map view is stored here; nothing in this binding forwards
    // lifecycle calls to it.
    target.bmapViewTest = Utils.findRequiredViewAsType(source, R.id.bmapView_test, "field 'bmapViewTest'", MapView.class);
    target.mapLy = Utils.findRequiredViewAsType(source, R.id.map_ly, "field 'mapLy'", RelativeLayout.class);
    target.holderNameAndPhone = Utils.findRequiredViewAsType(source, R.id.holder_name_and_phone, "field 'holderNameAndPhone'", TextView.class);
    target.holderLy = Utils.findRequiredViewAsType(source, R.id.holder_ly, "field 'holderLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be reached while the binding already counts as released.
    SendOutHouseResourceDetailActivity target = this.target;
    // A second call finds null here and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree, so nothing here
    // keeps those views reachable after unbinding.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.moreBtn = null;
    target.pager = null;
    target.indicator = null;
    target.title = null;
    target.labelLy1 = null;
    target.houseId = null;
    target.totalPriceTv = null;
    target.acreageTv = null;
    target.houseTypeTv = null;
    target.floorTv = null;
    target.decorationTv = null;
    target.unitPriceTv = null;
    target.oritationTv = null;
    target.ownerGetFullTv = null;
    target.taxFeeTv = null;
    target.statusTv = null;
    target.categoryTv = null;
    target.propertyTypeTv = null;
    target.insideAcreageTv = null;
    target.houseAgeTv = null;
    target.buildingTypeTv = null;
    target.cooperationTv = null;
    target.cooperationLy = null;
    target.estateTv = null;
    target.addressTv = null;
    target.bmapViewTest = null;
    target.mapLy = null;
    target.holderNameAndPhone = null;
    target.holderLy = null;
  }
}
