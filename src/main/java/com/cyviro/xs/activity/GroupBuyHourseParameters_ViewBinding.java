/*
 * Connects each view field of GroupBuyHourseParameters to its view in the layout, and clears those
 * fields again on unbind. The two-argument constructor looks up each field once by resource id and
 * checks that the view exists and has the expected class. The one-argument constructor reaches it
 * by searching the activity's window decor view. unbind works once per binding object, after which
 * the activity's view fields are null. The private netFailRl field and the activity's data fields
 * are not touched here.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * GroupBuyHourseParameters drops the value returned by ButterKnife.bind, so it never calls unbind
 * on this object.
 */
public class GroupBuyHourseParameters_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a cleared binding.
   */
  private GroupBuyHourseParameters target;

  /**
   * Binds against the whole window, so setContentView must already have run or the required
   * lookups fail.
   */
  @UiThread
  public GroupBuyHourseParameters_ViewBinding(GroupBuyHourseParameters target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException naming the field from
   * the quoted description when the id is missing from source, and fails when the found view is
   * not of the requested class. A layout change that drops or retypes a view therefore breaks the
   * screen at bind time rather than later.
   */
  @UiThread
  public GroupBuyHourseParameters_ViewBinding(GroupBuyHourseParameters target, View source) {
    this.target = target;

    // The assignment order differs from the field order in the activity; it does not matter
    // because each lookup is independent.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    // Same id that the activity also looks up by hand into its private netFailRl, so both fields
    // refer to one container.
    target.netFailsRl = Utils.findRequiredViewAsType(source, R.id.net_fails_rl, "field 'netFailsRl'", RelativeLayout.class);
    target.houseContent = Utils.findRequiredViewAsType(source, R.id.houseContent, "field 'houseContent'", TextView.class);
    // Title labels like this one are still required by the lookup, though the activity writes only
    // to the value views and the top bar title.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.areatitle = Utils.findRequiredViewAsType(source, R.id.areatitle, "field 'areatitle'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.totalareaTitle = Utils.findRequiredViewAsType(source, R.id.totalarea_title, "field 'totalareaTitle'", TextView.class);
    target.totalAreaTv = Utils.findRequiredViewAsType(source, R.id.total_area_tv, "field 'totalAreaTv'", TextView.class);
    target.equitiestitle = Utils.findRequiredViewAsType(source, R.id.equitiestitle, "field 'equitiestitle'", TextView.class);
    target.propertyYears = Utils.findRequiredViewAsType(source, R.id.property_years, "field 'propertyYears'", TextView.class);
    target.typetitle = Utils.findRequiredViewAsType(source, R.id.typetitle, "field 'typetitle'", TextView.class);
    target.propertyType = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'propertyType'", TextView.class);
    target.totaltitle = Utils.findRequiredViewAsType(source, R.id.totaltitle, "field 'totaltitle'", TextView.class);
    target.totalHourseTv = Utils.findRequiredViewAsType(source, R.id.totalHourse_tv, "field 'totalHourseTv'", TextView.class);
    target.buildTitle = Utils.findRequiredViewAsType(source, R.id.build_title, "field 'buildTitle'", TextView.class);
    target.buildingTypeTv = Utils.findRequiredViewAsType(source, R.id.building_type_tv, "field 'buildingTypeTv'", TextView.class);
    target.featureTitle = Utils.findRequiredViewAsType(source, R.id.feature_title, "field 'featureTitle'", TextView.class);
    target.houseCharacteristicTv = Utils.findRequiredViewAsType(source, R.id.house_characteristic_tv, "field 'houseCharacteristicTv'", TextView.class);
    target.hourseareaTitle = Utils.findRequiredViewAsType(source, R.id.hoursearea_title, "field 'hourseareaTitle'", TextView.class);
    target.houseTypeAreaTv = Utils.findRequiredViewAsType(source, R.id.house_type_area_tv, "field 'houseTypeAreaTv'", TextView.class);
    target.hourserateTitle = Utils.findRequiredViewAsType(source, R.id.hourserate_title, "field 'hourserateTitle'", TextView.class);
    target.plotRatioTv = Utils.findRequiredViewAsType(source, R.id.plot_ratio_tv, "field 'plotRatioTv'", TextView.class);
    target.greenrateTitle = Utils.findRequiredViewAsType(source, R.id.greenrate_title, "field 'greenrateTitle'", TextView.class);
    target.forestRateTv = Utils.findRequiredViewAsType(source, R.id.forest_rate_tv, "field 'forestRateTv'", TextView.class);
    target.finishTitle = Utils.findRequiredViewAsType(source, R.id.finish_title, "field 'finishTitle'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    target.carstopTitle = Utils.findRequiredViewAsType(source, R.id.carstop_title, "field 'carstopTitle'", TextView.class);
    target.parkingspaceTv = Utils.findRequiredViewAsType(source, R.id.parkingspace_tv, "field 'parkingspaceTv'", TextView.class);
    target.tenementTitle = Utils.findRequiredViewAsType(source, R.id.tenement_title, "field 'tenementTitle'", TextView.class);
    target.propertyManagementFeeTv = Utils.findRequiredViewAsType(source, R.id.propertyManagementFee_tv, "field 'propertyManagementFeeTv'", TextView.class);
    target.bossTitle = Utils.findRequiredViewAsType(source, R.id.boss_title, "field 'bossTitle'", TextView.class);
    target.developerTv = Utils.findRequiredViewAsType(source, R.id.developer_tv, "field 'developerTv'", TextView.class);
    target.investorTitle = Utils.findRequiredViewAsType(source, R.id.investor_title, "field 'investorTitle'", TextView.class);
    target.investorsTv = Utils.findRequiredViewAsType(source, R.id.investors_tv, "field 'investorsTv'", TextView.class);
    target.companyTitle = Utils.findRequiredViewAsType(source, R.id.company_title, "field 'companyTitle'", TextView.class);
    target.estateManagerTv = Utils.findRequiredViewAsType(source, R.id.estateManager_tv, "field 'estateManagerTv'", TextView.class);
    target.saleTitle = Utils.findRequiredViewAsType(source, R.id.sale_title, "field 'saleTitle'", TextView.class);
    target.saleAddressTv = Utils.findRequiredViewAsType(source, R.id.saleAddress_tv, "field 'saleAddressTv'", TextView.class);
    // One view holds both school names; the activity joins them before setting the text.
    target.primarySchoolTv = Utils.findRequiredViewAsType(source, R.id.primarySchool_tv, "field 'primarySchoolTv'", TextView.class);
    target.shopTv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shopTv'", TextView.class);
    target.hosptitalTv = Utils.findRequiredViewAsType(source, R.id.hosptital_tv, "field 'hosptitalTv'", TextView.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bankTv'", TextView.class);
    target.leisureTv = Utils.findRequiredViewAsType(source, R.id.leisure_tv, "field 'leisureTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupBuyHourseParameters target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above trips on any later call.
    this.target = null;

    // After this, activity code that touches any of these views throws NullPointerException.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.netFailsRl = null;
    target.houseContent = null;
    target.title = null;
    target.areatitle = null;
    target.areaTv = null;
    target.totalareaTitle = null;
    target.totalAreaTv = null;
    target.equitiestitle = null;
    target.propertyYears = null;
    target.typetitle = null;
    target.propertyType = null;
    target.totaltitle = null;
    target.totalHourseTv = null;
    target.buildTitle = null;
    target.buildingTypeTv = null;
    target.featureTitle = null;
    target.houseCharacteristicTv = null;
    target.hourseareaTitle = null;
    target.houseTypeAreaTv = null;
    target.hourserateTitle = null;
    target.plotRatioTv = null;
    target.greenrateTitle = null;
    target.forestRateTv = null;
    target.finishTitle = null;
    target.decorationTv = null;
    target.carstopTitle = null;
    target.parkingspaceTv = null;
    target.tenementTitle = null;
    target.propertyManagementFeeTv = null;
    target.bossTitle = null;
    target.developerTv = null;
    target.investorTitle = null;
    target.investorsTv = null;
    target.companyTitle = null;
    target.estateManagerTv = null;
    target.saleTitle = null;
    target.saleAddressTv = null;
    target.primarySchoolTv = null;
    target.shopTv = null;
    target.hosptitalTv = null;
    target.bankTv = null;
    target.leisureTv = null;
  }
}
