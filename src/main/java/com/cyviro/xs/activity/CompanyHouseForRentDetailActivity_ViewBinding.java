/*
 * Binds the views of a rental-listing detail screen to fields of CompanyHouseForRentDetailActivity
 * and clears them on unbind, under the Unbinder contract. The constructor finds each id beneath a
 * root view and casts it to the field's class, which includes an image pager with its page
 * indicator, a map view and a grid. A missing or mis-typed view stops binding with an exception.
 * The stored activity reference is the only state: it is set before the lookups and nulled first
 * in unbind, which limits unbind to one call.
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
import com.cyviro.xs.view.NoScrollGridView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

public class CompanyHouseForRentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check at the start of unbind relies on this.
   */
  private CompanyHouseForRentDetailActivity target;

  /**
   * Searches the whole window through its decor view, so the content layout must be set before
   * this constructor is called.
   */
  public CompanyHouseForRentDetailActivity_ViewBinding(
      CompanyHouseForRentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the 38 view fields of target from source, one after another. Each required lookup throws
   * IllegalStateException, naming the field, if the id is absent under source or its view is not
   * an instance of the requested class.
   */
  public CompanyHouseForRentDetailActivity_ViewBinding(CompanyHouseForRentDetailActivity target,
      View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // pager and indicator must be HackyViewPager and CirclePageIndicator instances in the layout;
    // a view of any other class at these ids fails the type check.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.imgsum = Utils.findRequiredViewAsType(source, R.id.imgsum, "field 'imgsum'", TextView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.labelLy1 = Utils.findRequiredViewAsType(source, R.id.label_ly1, "field 'labelLy1'", LinearLayout.class);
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
    // The quoted string feeds only the error message; the lookup itself uses R.id.bmapView_test,
    // so the field name bmapViewTest and the id need not match in form.
    target.bmapViewTest = Utils.findRequiredViewAsType(source, R.id.bmapView_test, "field 'bmapViewTest'", MapView.class);
    target.mapLy = Utils.findRequiredViewAsType(source, R.id.map_ly, "field 'mapLy'", RelativeLayout.class);
    // A view at this id that is not a NoScrollGridView, such as a plain GridView, fails the cast.
    target.houseFacilityGridView = Utils.findRequiredViewAsType(source, R.id.house_facility_grid_view, "field 'houseFacilityGridView'", NoScrollGridView.class);
    target.rentHouseTitle = Utils.findRequiredViewAsType(source, R.id.rent_house_title, "field 'rentHouseTitle'", TextView.class);
    target.rentHouseInfo = Utils.findRequiredViewAsType(source, R.id.rent_house_info, "field 'rentHouseInfo'", TextView.class);
    target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.holderNameTv = Utils.findRequiredViewAsType(source, R.id.holder_name_tv, "field 'holderNameTv'", TextView.class);
    target.createrNameTv = Utils.findRequiredViewAsType(source, R.id.creater_name_tv, "field 'createrNameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    // publishXfjTv, publishCoorperationTv and autoMatchTv are bound only as TextView references;
    // this binder attaches no listeners to them or to any other view.
    target.publishXfjTv = Utils.findRequiredViewAsType(source, R.id.publish_xfj_tv, "field 'publishXfjTv'", TextView.class);
    target.publishCoorperationTv = Utils.findRequiredViewAsType(source, R.id.publish_coorperation_tv, "field 'publishCoorperationTv'", TextView.class);
    target.autoMatchTv = Utils.findRequiredViewAsType(source, R.id.auto_match_tv, "field 'autoMatchTv'", TextView.class);
    target.ownerNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.owner_name_phone_tv, "field 'ownerNamePhoneTv'", TextView.class);
    target.ownerLy = Utils.findRequiredViewAsType(source, R.id.owner_ly, "field 'ownerLy'", LinearLayout.class);
    target.holderNameAndPhone = Utils.findRequiredViewAsType(source, R.id.holder_name_and_phone, "field 'holderNameAndPhone'", TextView.class);
    target.holderLy = Utils.findRequiredViewAsType(source, R.id.holder_ly, "field 'holderLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads and then clears the stored activity before any view is touched, so a repeat call
    // throws "Bindings already cleared." instead of running again.
    CompanyHouseForRentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 38 fields bound in the constructor, the map view and pager included. This only
    // drops the activity's references and calls no lifecycle method on the map or the pager.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.moreBtn = null;
    target.topbar = null;
    target.pager = null;
    target.indicator = null;
    target.imgsum = null;
    target.houseTitle = null;
    target.labelLy1 = null;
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
    target.publishXfjTv = null;
    target.publishCoorperationTv = null;
    target.autoMatchTv = null;
    target.ownerNamePhoneTv = null;
    target.ownerLy = null;
    target.holderNameAndPhone = null;
    target.holderLy = null;
  }
}
