/*
 * Connects a PublishMyResourceActivity instance to the views of its inflated layout through
 * ButterKnife's Unbinder contract. The constructor looks up each required view by resource id,
 * checks its class and stores it in a field of the activity, and unbind later sets those same
 * fields back to null. Between the two calls the binding keeps the activity in its own target
 * field, and that field also makes unbind a one-time operation. Construction must happen after the
 * layout exists in the view tree passed in, and nothing should read the activity's view fields
 * after unbind.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.base.EmojiEditText;

/**
 * Holds no views itself; each looked-up view lives in a field of the activity, so those fields
 * must stay accessible from this package for the direct assignments below to compile.
 */
public class PublishMyResourceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which reads it and then clears it, so null
   * means the bindings are already gone.
   */
  private PublishMyResourceActivity target;

  /**
   * Searches the whole window starting from the decor view, which holds the content set with
   * setContentView; calling this before that point makes the first lookup throw.
   */
  public PublishMyResourceActivity_ViewBinding(PublishMyResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source and its descendants for the id and throws IllegalStateException if
   * the id is absent or the view is not an instance of the given class; the quoted label only
   * feeds that exception message. Assignments run in order and stop at the first failure, so a
   * layout missing send_btn, for example, leaves the 54 fields before it assigned and sendBtn
   * unassigned, with the exception reaching the caller.
   */
  public PublishMyResourceActivity_ViewBinding(PublishMyResourceActivity target, View source) {
    // Stored first because unbind later needs this reference to reach the activity's fields.
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    // The class check is against the custom EmojiEditText, so the resource_content element in the
    // layout must be that class or a subclass, not a plain EditText.
    target.resourceContent = Utils.findRequiredViewAsType(source, R.id.resource_content, "field 'resourceContent'", EmojiEditText.class);
    target.labelTitle = Utils.findRequiredViewAsType(source, R.id.label_title, "field 'labelTitle'", TextView.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", RadioButton.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", RadioButton.class);
    target.multiLineGroupView = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView, "field 'multiLineGroupView'", RadioGroup.class);
    target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    // areage, salePrice and taxationEdit must be EditViewDecimals instances; a standard EditText
    // with the same id makes binding throw.
    target.areage = Utils.findRequiredViewAsType(source, R.id.areage, "field 'areage'", EditViewDecimals.class);
    target.areaUnit = Utils.findRequiredViewAsType(source, R.id.area_unit, "field 'areaUnit'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", EditViewDecimals.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
    target.house = Utils.findRequiredViewAsType(source, R.id.house, "field 'house'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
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
    target.buyIntention = Utils.findRequiredViewAsType(source, R.id.buy_intention, "field 'buyIntention'", TextView.class);
    target.areaText = Utils.findRequiredViewAsType(source, R.id.area_text, "field 'areaText'", TextView.class);
    target.buyArea = Utils.findRequiredViewAsType(source, R.id.buy_area, "field 'buyArea'", TextView.class);
    // The field name differs from the id here (acreageTv for acreage, likewise oritationTv and
    // rentInHouseTypeTv below); the exception label names the field, so search the layout by the
    // id shown in the call.
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage, "field 'acreageTv'", TextView.class);
    target.buyAcreage = Utils.findRequiredViewAsType(source, R.id.buy_acreage, "field 'buyAcreage'", TextView.class);
    target.buyBudget = Utils.findRequiredViewAsType(source, R.id.buy_budget, "field 'buyBudget'", TextView.class);
    target.buyHouseType = Utils.findRequiredViewAsType(source, R.id.buy_house_type, "field 'buyHouseType'", TextView.class);
    target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation, "field 'oritationTv'", TextView.class);
    target.buyOritationText = Utils.findRequiredViewAsType(source, R.id.buy_oritation_text, "field 'buyOritationText'", TextView.class);
    target.buyFloor = Utils.findRequiredViewAsType(source, R.id.buy_floor, "field 'buyFloor'", TextView.class);
    target.buyFloorText = Utils.findRequiredViewAsType(source, R.id.buy_floor_text, "field 'buyFloorText'", TextView.class);
    target.decoration1 = Utils.findRequiredViewAsType(source, R.id.decoration1, "field 'decoration1'", TextView.class);
    target.buyDecorationText = Utils.findRequiredViewAsType(source, R.id.buy_decoration_text, "field 'buyDecorationText'", TextView.class);
    target.buyLy = Utils.findRequiredViewAsType(source, R.id.buy_ly, "field 'buyLy'", LinearLayout.class);
    target.rentOutType = Utils.findRequiredViewAsType(source, R.id.rent_out_type, "field 'rentOutType'", TextView.class);
    target.supportingFlowLayout = Utils.findRequiredViewAsType(source, R.id.supporting_flow_layout, "field 'supportingFlowLayout'", LinearLayout.class);
    target.rentOutLy = Utils.findRequiredViewAsType(source, R.id.rent_out_ly, "field 'rentOutLy'", LinearLayout.class);
    target.rentInArea = Utils.findRequiredViewAsType(source, R.id.rent_in_area, "field 'rentInArea'", TextView.class);
    target.rentInBudget = Utils.findRequiredViewAsType(source, R.id.rent_in_budget, "field 'rentInBudget'", TextView.class);
    target.rentInHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.rent_in_house_type, "field 'rentInHouseTypeTv'", TextView.class);
    target.rentInLy = Utils.findRequiredViewAsType(source, R.id.rent_in_ly, "field 'rentInLy'", LinearLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.yongjin = Utils.findRequiredViewAsType(source, R.id.yongjin, "field 'yongjin'", TextView.class);
    target.roles = Utils.findRequiredViewAsType(source, R.id.roles, "field 'roles'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.setPrice = Utils.findRequiredViewAsType(source, R.id.set_price, "field 'setPrice'", TextView.class);
    // Checked only as EditText, unlike the EditViewDecimals inputs above, so any EditText subclass
    // passes.
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", EditText.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the binding's own reference can be cleared before the activity's fields
    // are nulled.
    PublishMyResourceActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's reference to the activity, so the binding no longer keeps it reachable.
    this.target = null;

    // Nulls each field the constructor set, in the same order, releasing the activity's hold on
    // the view tree; activity code that uses these fields afterwards gets a NullPointerException.
    target.TopbarTitle = null;
    target.resourceContent = null;
    target.labelTitle = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.multiLineGroupView = null;
    target.community = null;
    target.projectName = null;
    target.area = null;
    target.areage = null;
    target.areaUnit = null;
    target.salePrice = null;
    target.priceUnit = null;
    target.house = null;
    target.houseType = null;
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
    target.buyIntention = null;
    target.areaText = null;
    target.buyArea = null;
    target.acreageTv = null;
    target.buyAcreage = null;
    target.buyBudget = null;
    target.buyHouseType = null;
    target.oritationTv = null;
    target.buyOritationText = null;
    target.buyFloor = null;
    target.buyFloorText = null;
    target.decoration1 = null;
    target.buyDecorationText = null;
    target.buyLy = null;
    target.rentOutType = null;
    target.supportingFlowLayout = null;
    target.rentOutLy = null;
    target.rentInArea = null;
    target.rentInBudget = null;
    target.rentInHouseTypeTv = null;
    target.rentInLy = null;
    target.image1 = null;
    target.yongjin = null;
    target.roles = null;
    target.image2 = null;
    target.setPrice = null;
    target.priceEdit = null;
    target.yuan = null;
    target.sendBtn = null;
  }
}
