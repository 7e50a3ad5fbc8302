/*
 * Wires the views of a PublishMyResourceActivity_v5 layout into that activity's fields and
 * releases them again, following ButterKnife's Unbinder contract. The constructor resolves each
 * view by resource id under a root view, checks its class where a class is given and assigns it
 * straight into the activity, while unbind nulls the same fields in the same order. The private
 * target field links the two steps: it is set when binding and cleared on the first unbind, which
 * also makes any later unbind throw. The layout must already be under the root when the
 * constructor runs, and the activity must not use these fields after unbind.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.base.EmojiEditText;

/**
 * The assignments below write the activity's fields directly, so those fields must stay accessible
 * from this package or this class stops compiling.
 */
public class PublishMyResourceActivity_v5_ViewBinding implements Unbinder {
  /**
   * Set only in the two-argument constructor and read only by unbind, which leaves it null.
   */
  private PublishMyResourceActivity_v5 target;

  /**
   * Uses the window's decor view as the search root, which contains whatever was passed to
   * setContentView; before that call the ids cannot be found and construction throws.
   */
  public PublishMyResourceActivity_v5_ViewBinding(PublishMyResourceActivity_v5 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any absent id or wrong view class throws IllegalStateException at that line, naming the field
   * from the quoted label, and fields assigned on earlier lines stay assigned. For instance, if
   * tips_text were missing, the 61 fields from topbarGoBackBtn through sendBtn would be set while
   * tipsText and bottomLayout would not be assigned.
   */
  public PublishMyResourceActivity_v5_ViewBinding(PublishMyResourceActivity_v5 target, View source) {
    this.target = target;

    // topbarGoBackBtn and shareBtn must be ImageButton views; a plain ImageView with the same id
    // fails the class check.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.resourceContent = Utils.findRequiredViewAsType(source, R.id.resource_content, "field 'resourceContent'", EmojiEditText.class);
    // findRequiredView only requires that the id exists and returns a plain View without a class
    // check, so cus_detail_line, and view below, may be any widget type in the layout.
    target.cusDetailLine = Utils.findRequiredView(source, R.id.cus_detail_line, "field 'cusDetailLine'");
    target.cusTip = Utils.findRequiredViewAsType(source, R.id.cus_tip, "field 'cusTip'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.cusName = Utils.findRequiredViewAsType(source, R.id.cus_name, "field 'cusName'", TextView.class);
    target.cusPhone = Utils.findRequiredViewAsType(source, R.id.cus_phone, "field 'cusPhone'", TextView.class);
    // cus_detail must be a RelativeLayout or subclass; changing that container's type in the
    // layout means changing both this call and the activity's field type.
    target.cusDetail = Utils.findRequiredViewAsType(source, R.id.cus_detail, "field 'cusDetail'", RelativeLayout.class);
    target.addCustomer = Utils.findRequiredViewAsType(source, R.id.add_customer, "field 'addCustomer'", ImageView.class);
    target.addCustomerLy = Utils.findRequiredViewAsType(source, R.id.add_customer_ly, "field 'addCustomerLy'", LinearLayout.class);
    target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    // areage, salePrice, taxationEdit and rentOutAreage must be EditViewDecimals instances, not
    // plain EditText, or binding throws.
    target.areage = Utils.findRequiredViewAsType(source, R.id.areage, "field 'areage'", EditViewDecimals.class);
    target.areaUnit = Utils.findRequiredViewAsType(source, R.id.area_unit, "field 'areaUnit'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", EditViewDecimals.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
    target.house = Utils.findRequiredViewAsType(source, R.id.house, "field 'house'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    target.oritation = Utils.findRequiredViewAsType(source, R.id.oritation, "field 'oritation'", TextView.class);
    target.oritationText = Utils.findRequiredViewAsType(source, R.id.oritation_text, "field 'oritationText'", TextView.class);
    target.decoration = Utils.findRequiredViewAsType(source, R.id.decoration, "field 'decoration'", TextView.class);
    target.decorationText = Utils.findRequiredViewAsType(source, R.id.decoration_text, "field 'decorationText'", TextView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", TextView.class);
    target.saleFloorText = Utils.findRequiredViewAsType(source, R.id.sale_floor_text, "field 'saleFloorText'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.keyText = Utils.findRequiredViewAsType(source, R.id.key_text, "field 'keyText'", TextView.class);
    target.taxation = Utils.findRequiredViewAsType(source, R.id.taxation, "field 'taxation'", TextView.class);
    target.taxationEdit = Utils.findRequiredViewAsType(source, R.id.taxation_edit, "field 'taxationEdit'", EditViewDecimals.class);
    target.taxationUnit = Utils.findRequiredViewAsType(source, R.id.taxation_unit, "field 'taxationUnit'", TextView.class);
    target.saleLy = Utils.findRequiredViewAsType(source, R.id.sale_ly, "field 'saleLy'", LinearLayout.class);
    // Several fields from here on carry a Tv suffix their ids lack (buyIntentionTv for
    // buy_intention, then acreageTv, buyAcreageTv, buyHouseTypeTv, buyFloorTv); error labels use
    // the field name, so look up the id given in the call when a binding fails.
    target.buyIntentionTv = Utils.findRequiredViewAsType(source, R.id.buy_intention, "field 'buyIntentionTv'", TextView.class);
    target.areaText = Utils.findRequiredViewAsType(source, R.id.area_text, "field 'areaText'", TextView.class);
    target.buyArea = Utils.findRequiredViewAsType(source, R.id.buy_area, "field 'buyArea'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage, "field 'acreageTv'", TextView.class);
    target.buyAcreageTv = Utils.findRequiredViewAsType(source, R.id.buy_acreage, "field 'buyAcreageTv'", TextView.class);
    target.buyBudget = Utils.findRequiredViewAsType(source, R.id.buy_budget, "field 'buyBudget'", TextView.class);
    target.buyHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.buy_house_type, "field 'buyHouseTypeTv'", TextView.class);
    target.buyOritationText = Utils.findRequiredViewAsType(source, R.id.buy_oritation_text, "field 'buyOritationText'", TextView.class);
    target.buyFloorTv = Utils.findRequiredViewAsType(source, R.id.buy_floor, "field 'buyFloorTv'", TextView.class);
    target.buyFloorText = Utils.findRequiredViewAsType(source, R.id.buy_floor_text, "field 'buyFloorText'", TextView.class);
    target.decoration1 = Utils.findRequiredViewAsType(source, R.id.decoration1, "field 'decoration1'", TextView.class);
    target.buyDecorationText = Utils.findRequiredViewAsType(source, R.id.buy_decoration_text, "field 'buyDecorationText'", TextView.class);
    target.buyLy = Utils.findRequiredViewAsType(source, R.id.buy_ly, "field 'buyLy'", LinearLayout.class);
    target.rentOutProjectName = Utils.findRequiredViewAsType(source, R.id.rent_out_project_name, "field 'rentOutProjectName'", TextView.class);
    target.rentOutType = Utils.findRequiredViewAsType(source, R.id.rent_out_type, "field 'rentOutType'", TextView.class);
    target.rentOutAreage = Utils.findRequiredViewAsType(source, R.id.rent_out_areage, "field 'rentOutAreage'", EditViewDecimals.class);
    target.rentOutLy = Utils.findRequiredViewAsType(source, R.id.rent_out_ly, "field 'rentOutLy'", LinearLayout.class);
    target.rentInArea = Utils.findRequiredViewAsType(source, R.id.rent_in_area, "field 'rentInArea'", TextView.class);
    target.rentInBudget = Utils.findRequiredViewAsType(source, R.id.rent_in_budget, "field 'rentInBudget'", TextView.class);
    target.rentInLy = Utils.findRequiredViewAsType(source, R.id.rent_in_ly, "field 'rentInLy'", LinearLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.yongjin = Utils.findRequiredViewAsType(source, R.id.yongjin, "field 'yongjin'", TextView.class);
    target.roles = Utils.findRequiredViewAsType(source, R.id.roles, "field 'roles'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.setPrice = Utils.findRequiredViewAsType(source, R.id.set_price, "field 'setPrice'", TextView.class);
    // Checked only as EditText, so any EditText subclass with price_edit passes.
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", EditText.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the binding drop its own reference before clearing the activity's
    // fields.
    PublishMyResourceActivity_v5 target = this.target;
    // Guards against a second unbind, which throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this releases the binding's hold on the activity.
    this.target = null;

    // Each field set by the constructor is reset here, releasing the activity's hold on the views;
    // any later use such as topbarTitle.setText throws NullPointerException, so unbind should run
    // only once the activity no longer touches these views.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.resourceContent = null;
    target.cusDetailLine = null;
    target.cusTip = null;
    target.view = null;
    target.cusName = null;
    target.cusPhone = null;
    target.cusDetail = null;
    target.addCustomer = null;
    target.addCustomerLy = null;
    target.community = null;
    target.projectName = null;
    target.area = null;
    target.areage = null;
    target.areaUnit = null;
    target.salePrice = null;
    target.priceUnit = null;
    target.house = null;
    target.houseType = null;
    target.oritation = null;
    target.oritationText = null;
    target.decoration = null;
    target.decorationText = null;
    target.floor = null;
    target.saleFloorText = null;
    target.key = null;
    target.keyText = null;
    target.taxation = null;
    target.taxationEdit = null;
    target.taxationUnit = null;
    target.saleLy = null;
    target.buyIntentionTv = null;
    target.areaText = null;
    target.buyArea = null;
    target.acreageTv = null;
    target.buyAcreageTv = null;
    target.buyBudget = null;
    target.buyHouseTypeTv = null;
    target.buyOritationText = null;
    target.buyFloorTv = null;
    target.buyFloorText = null;
    target.decoration1 = null;
    target.buyDecorationText = null;
    target.buyLy = null;
    target.rentOutProjectName = null;
    target.rentOutType = null;
    target.rentOutAreage = null;
    target.rentOutLy = null;
    target.rentInArea = null;
    target.rentInBudget = null;
    target.rentInLy = null;
    target.image1 = null;
    target.yongjin = null;
    target.roles = null;
    target.image2 = null;
    target.setPrice = null;
    target.priceEdit = null;
    target.yuan = null;
    target.sendBtn = null;
    target.tipsText = null;
    target.bottomLayout = null;
  }
}
