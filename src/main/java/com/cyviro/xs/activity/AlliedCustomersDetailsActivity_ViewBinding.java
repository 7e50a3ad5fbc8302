/*
 * Finds each view of the customer detail layout in a source hierarchy and assigns it to the
 * matching field of AlliedCustomersDetailsActivity, then sets them back to null on unbind. The
 * one-argument constructor uses the window's decor view as the source, and the two-argument
 * constructor does the lookups. The target reference ties the two steps together, and unbind works
 * only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class AlliedCustomersDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null means the bindings are cleared.
   */
  private AlliedCustomersDetailsActivity target;

  public AlliedCustomersDetailsActivity_ViewBinding(AlliedCustomersDetailsActivity target) {
    // Searching from the decor view reaches any id in the content layout, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AlliedCustomersDetailsActivity_ViewBinding(AlliedCustomersDetailsActivity target,
      View source) {
    this.target = target;

    // Every lookup throws if the id is absent or the view is not of the stated class, and the
    // quoted field name appears in the error. A layout change that drops one of these ids fails as
    // soon as bind runs.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.editMyCustomersBtn = Utils.findRequiredViewAsType(source, R.id.edit_my_customers_btn, "field 'editMyCustomersBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // centerLine is found with no class check, so only a missing id makes this lookup fail.
    target.centerLine = Utils.findRequiredView(source, R.id.center_line, "field 'centerLine'");
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.labelLy1 = Utils.findRequiredViewAsType(source, R.id.label_ly1, "field 'labelLy1'", LinearLayout.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.intentionAreaTv = Utils.findRequiredViewAsType(source, R.id.intention_area_tv, "field 'intentionAreaTv'", TextView.class);
    target.intentionHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.intention_house_type_tv, "field 'intentionHouseTypeTv'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation_tv, "field 'oritationTv'", TextView.class);
    target.inFloorTv = Utils.findRequiredViewAsType(source, R.id.in_floor_tv, "field 'inFloorTv'", TextView.class);
    target.scaleTv = Utils.findRequiredViewAsType(source, R.id.scale_tv, "field 'scaleTv'", TextView.class);
    target.cooperationLy = Utils.findRequiredViewAsType(source, R.id.cooperation_ly, "field 'cooperationLy'", RelativeLayout.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.storeTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'storeTv'", TextView.class);
    target.holderNameTv = Utils.findRequiredViewAsType(source, R.id.holder_name_tv, "field 'holderNameTv'", TextView.class);
    target.ownerNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.owner_name_phone_tv, "field 'ownerNamePhoneTv'", TextView.class);
    target.applyLy = Utils.findRequiredViewAsType(source, R.id.apply_ly, "field 'applyLy'", RelativeLayout.class);
    target.holderNameAndPhone = Utils.findRequiredViewAsType(source, R.id.holder_name_and_phone, "field 'holderNameAndPhone'", TextView.class);
    target.holderLy = Utils.findRequiredViewAsType(source, R.id.holder_ly, "field 'holderLy'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so that the fields can still be cleared after the reference
    // is dropped.
    AlliedCustomersDetailsActivity target = this.target;
    // Calling unbind a second time throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views, and code that runs later reads null from
    // these fields.
    target.TopbarTitle = null;
    target.editMyCustomersBtn = null;
    target.topbar = null;
    target.centerLine = null;
    target.customerName = null;
    target.labelLy1 = null;
    target.customerPhone = null;
    target.priceTv = null;
    target.acreageTv = null;
    target.houseTypeTv = null;
    target.intentionAreaTv = null;
    target.intentionHouseTypeTv = null;
    target.decorationTv = null;
    target.oritationTv = null;
    target.inFloorTv = null;
    target.scaleTv = null;
    target.cooperationLy = null;
    target.createTimeTv = null;
    target.storeTv = null;
    target.holderNameTv = null;
    target.ownerNamePhoneTv = null;
    target.applyLy = null;
    target.holderNameAndPhone = null;
    target.holderLy = null;
    target.bottomLayout = null;
  }
}
