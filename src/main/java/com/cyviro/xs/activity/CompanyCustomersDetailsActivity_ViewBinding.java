/*
 * Wires the views of a customer-details screen into fields of CompanyCustomersDetailsActivity and
 * later clears them again, under the Unbinder contract. The constructor resolves each field by
 * resource id under a root view, and it fails with an exception naming the field when a view is
 * absent or of the wrong class. unbind reverses the work by nulling the same fields. The stored
 * activity is the binder's only state and also the sign that unbind has not yet run, so binding
 * happens once, after the layout exists, and unbind at most once after that.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CompanyCustomersDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is non-null from construction until unbind, and null
   * afterwards marks the binding as spent.
   */
  private CompanyCustomersDetailsActivity target;

  /**
   * Convenience form for an activity: the window's decor view becomes the root that is searched,
   * so setContentView must already have run, otherwise the required lookups below find nothing and
   * throw.
   */
  public CompanyCustomersDetailsActivity_ViewBinding(CompanyCustomersDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds all the ids, such as an inflated root. The target
   * is stored before the lookups, so if one lookup throws, the fields above it stay assigned and
   * those below it are not.
   */
  public CompanyCustomersDetailsActivity_ViewBinding(CompanyCustomersDetailsActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts the view to the given
    // class. A missing view, or a view of another class, throws IllegalStateException, and the
    // quoted field description goes into that message to show which binding failed.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.editMyCustomersBtn = Utils.findRequiredViewAsType(source, R.id.edit_my_customers_btn, "field 'editMyCustomersBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // centerLine is bound through findRequiredView with no class, so any View type at this id
    // satisfies it; only its presence is checked.
    target.centerLine = Utils.findRequiredView(source, R.id.center_line, "field 'centerLine'");
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.labelLy1 = Utils.findRequiredViewAsType(source, R.id.label_ly1, "field 'labelLy1'", LinearLayout.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", TextView.class);
    // Labels buyTitleText1 to buyTitleText9 alternate with value views in this list, for example
    // buyTitleText1 before priceTv and buyTitleText2 before acreageTv. customerStatusTv is the one
    // extra value placed between buyTitleText8's value and buyTitleText9.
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
    // cooperationLy is a RelativeLayout here, while allIntentionLy and noBuyIntentionLy are
    // LinearLayouts; the layout must use those classes or subclasses at these ids, or the cast
    // check throws.
    target.cooperationLy = Utils.findRequiredViewAsType(source, R.id.cooperation_ly, "field 'cooperationLy'", RelativeLayout.class);
    target.allIntentionLy = Utils.findRequiredViewAsType(source, R.id.all_intention_ly, "field 'allIntentionLy'", LinearLayout.class);
    target.customerIntentions = Utils.findRequiredViewAsType(source, R.id.customer_intentions, "field 'customerIntentions'", TextView.class);
    target.noBuyIntentionLy = Utils.findRequiredViewAsType(source, R.id.no_buy_intention_ly, "field 'noBuyIntentionLy'", LinearLayout.class);
    target.allBuyLy = Utils.findRequiredViewAsType(source, R.id.all_buy_ly, "field 'allBuyLy'", RelativeLayout.class);
    // The rent block follows the same label-then-value order with rentTitleText1 to
    // rentTitleText6, except that two values, rentPriceTv and rentCorTv, follow the first label.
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
    target.noRentIntentionLy = Utils.findRequiredViewAsType(source, R.id.no_rent_intention_ly, "field 'noRentIntentionLy'", LinearLayout.class);
    target.allRentLy = Utils.findRequiredViewAsType(source, R.id.all_rent_ly, "field 'allRentLy'", RelativeLayout.class);
    // selBtn is typed as TextView, so the view at sel_btn may be a TextView or a subclass of it
    // such as Button; any other class fails the cast.
    target.storeTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'storeTv'", TextView.class);
    target.holderNameTv = Utils.findRequiredViewAsType(source, R.id.holder_name_tv, "field 'holderNameTv'", TextView.class);
    target.createNameTv = Utils.findRequiredViewAsType(source, R.id.create_name_tv, "field 'createNameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.holderNameAndPhone = Utils.findRequiredViewAsType(source, R.id.holder_name_and_phone, "field 'holderNameAndPhone'", TextView.class);
    target.holderLy = Utils.findRequiredViewAsType(source, R.id.holder_ly, "field 'holderLy'", LinearLayout.class);
    target.selBtn = Utils.findRequiredViewAsType(source, R.id.sel_btn, "field 'selBtn'", TextView.class);
  }

  /**
   * May be called only once per binder; a second call throws.
   */
  @Override
  public void unbind() {
    // The reference is copied to a local and the field is nulled before any view is cleared, so a
    // repeated call sees null and throws IllegalStateException instead of clearing twice.
    CompanyCustomersDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, which drops the activity's
    // references to these views. A field added to the constructor needs a matching line here, or
    // the activity keeps that view after unbind.
    target.TopbarTitle = null;
    target.editMyCustomersBtn = null;
    target.topbar = null;
    target.centerLine = null;
    target.customerName = null;
    target.labelLy1 = null;
    target.customerPhone = null;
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
    target.noBuyIntentionLy = null;
    target.allBuyLy = null;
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
    target.noRentIntentionLy = null;
    target.allRentLy = null;
    target.storeTv = null;
    target.holderNameTv = null;
    target.createNameTv = null;
    target.createTimeTv = null;
    target.holderNameAndPhone = null;
    target.holderLy = null;
    target.selBtn = null;
  }
}
