/*
 * Connects the fields of EditHouseResourceActivity to the views with matching layout ids under a
 * root view, and later clears those fields again. The constructor looks up each id with
 * Utils.findRequiredViewAsType and writes the result straight into the activity's field. unbind()
 * sets the same fields back to null and drops its own reference to the activity. Calls must come
 * in order: build the binding once, after the activity's layout exists, then unbind at most once,
 * because a second unbind throws IllegalStateException. The assignments reach the activity's
 * fields directly, so those fields cannot be private.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.MultiLineGroupView;

/**
 * Holds the link between one activity instance and its views, so that release can happen through
 * the Unbinder interface without the caller knowing the concrete field list.
 */
public class EditHouseResourceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind() has run; that null is the only record of whether the
   * bindings have already been released.
   */
  private EditHouseResourceActivity target;

  /**
   * Uses the window's decor view as the search root, so every layout id is searched in the whole
   * window. Call it only after the activity's content view has been set, otherwise the first
   * lookup finds nothing and the constructor throws.
   */
  public EditHouseResourceActivity_ViewBinding(EditHouseResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains all the listed ids can serve as source. If one lookup fails, the
   * exception leaves this constructor and no binding object is returned, but fields already
   * assigned by earlier lines stay set on the activity.
   */
  public EditHouseResourceActivity_ViewBinding(EditHouseResourceActivity target, View source) {
    this.target = target;

    // Each call finds the view by id, checks it against the given class and casts it; a missing id
    // or a view of another type throws an exception whose message includes the quoted field
    // description. The first failing line aborts all lookups after it.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.completeTipsTopLy = Utils.findRequiredViewAsType(source, R.id.complete_tips_top_ly, "field 'completeTipsTopLy'", TextView.class);
    // The grid field has a custom type, so the view with this id in the layout must be a
    // NoScrollGridView or a subclass of it; a plain GridView there makes the type check fail.
    target.noscrollgridview = Utils.findRequiredViewAsType(source, R.id.noscrollgridview, "field 'noscrollgridview'", NoScrollGridView.class);
    target.picHeadTv = Utils.findRequiredViewAsType(source, R.id.pic_head_tv, "field 'picHeadTv'", TextView.class);
    target.selectPicLy = Utils.findRequiredViewAsType(source, R.id.select_pic_ly, "field 'selectPicLy'", RelativeLayout.class);
    target.houseIdTv = Utils.findRequiredViewAsType(source, R.id.house_id_tv, "field 'houseIdTv'", TextView.class);
    target.sourceTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.source_type_head_tv, "field 'sourceTypeHeadTv'", TextView.class);
    target.sourceTypeHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.source_type_head_title_tv, "field 'sourceTypeHeadTitleTv'", TextView.class);
    target.sourceTypeTv = Utils.findRequiredViewAsType(source, R.id.source_type_tv, "field 'sourceTypeTv'", TextView.class);
    target.buildHeadTv = Utils.findRequiredViewAsType(source, R.id.build_head_tv, "field 'buildHeadTv'", TextView.class);
    target.buildHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.build_head_title_tv, "field 'buildHeadTitleTv'", TextView.class);
    target.buildTv = Utils.findRequiredViewAsType(source, R.id.build_tv, "field 'buildTv'", TextView.class);
    target.estateHeadTv = Utils.findRequiredViewAsType(source, R.id.estate_head_tv, "field 'estateHeadTv'", TextView.class);
    target.estateHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.estate_head_title_tv, "field 'estateHeadTitleTv'", TextView.class);
    target.estateTv = Utils.findRequiredViewAsType(source, R.id.estate_tv, "field 'estateTv'", TextView.class);
    target.acreageHeadTv = Utils.findRequiredViewAsType(source, R.id.acreage_head_tv, "field 'acreageHeadTv'", TextView.class);
    target.acreageHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.acreage_head_title_tv, "field 'acreageHeadTitleTv'", TextView.class);
    // Acreage is bound as EditViewDecimals rather than EditText, so the layout element for this id
    // must use that custom class; the same holds for the inside acreage, price, unit price, lower
    // price, tax and single-cost fields below.
    target.acreage = Utils.findRequiredViewAsType(source, R.id.acreage, "field 'acreage'", EditViewDecimals.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.insideAcreageHeadTv = Utils.findRequiredViewAsType(source, R.id.inside_acreage_head_tv, "field 'insideAcreageHeadTv'", TextView.class);
    target.insideAcreageHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.inside_acreage_head_title_tv, "field 'insideAcreageHeadTitleTv'", TextView.class);
    target.insideAcreage = Utils.findRequiredViewAsType(source, R.id.inside_acreage, "field 'insideAcreage'", EditViewDecimals.class);
    target.priceHeadTv = Utils.findRequiredViewAsType(source, R.id.price_head_tv, "field 'priceHeadTv'", TextView.class);
    target.priceHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.price_head_title_tv, "field 'priceHeadTitleTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditViewDecimals.class);
    target.unitPriceHeadTv = Utils.findRequiredViewAsType(source, R.id.unit_price_head_tv, "field 'unitPriceHeadTv'", TextView.class);
    target.unitPriceHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.unit_price_head_title_tv, "field 'unitPriceHeadTitleTv'", TextView.class);
    // Field name and id differ here: the field is unitPriceEt but the id is unit_price. Renaming
    // the layout id means editing this line, not the field name, and the description string is
    // what any lookup error will report.
    target.unitPriceEt = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPriceEt'", EditViewDecimals.class);
    target.lessPriceHeadTv = Utils.findRequiredViewAsType(source, R.id.less_price_head_tv, "field 'lessPriceHeadTv'", TextView.class);
    target.lessPriceHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.less_price_head_title_tv, "field 'lessPriceHeadTitleTv'", TextView.class);
    target.lessPrice = Utils.findRequiredViewAsType(source, R.id.less_price, "field 'lessPrice'", EditViewDecimals.class);
    target.statusHeadTv = Utils.findRequiredViewAsType(source, R.id.status_head_tv, "field 'statusHeadTv'", TextView.class);
    target.statusHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.status_head_title_tv, "field 'statusHeadTitleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.ridgepoleHeadTv = Utils.findRequiredViewAsType(source, R.id.ridgepole_head_tv, "field 'ridgepoleHeadTv'", TextView.class);
    target.ridgepoleHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.ridgepole_head_title_tv, "field 'ridgepoleHeadTitleTv'", TextView.class);
    target.ridgepoleTv = Utils.findRequiredViewAsType(source, R.id.ridgepole_tv, "field 'ridgepoleTv'", TextView.class);
    target.houseNumHeadTv = Utils.findRequiredViewAsType(source, R.id.house_num_head_tv, "field 'houseNumHeadTv'", TextView.class);
    target.houseNumHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.house_num_head_title_tv, "field 'houseNumHeadTitleTv'", TextView.class);
    // houseNum is bound as a TextView, so whatever view carries this id must be a TextView or a
    // subclass of it.
    target.houseNum = Utils.findRequiredViewAsType(source, R.id.house_num, "field 'houseNum'", TextView.class);
    target.houseTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.house_type_head_tv, "field 'houseTypeHeadTv'", TextView.class);
    target.houseTypeHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.house_type_head_title_tv, "field 'houseTypeHeadTitleTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.oritationHeadTv = Utils.findRequiredViewAsType(source, R.id.oritation_head_tv, "field 'oritationHeadTv'", TextView.class);
    target.oritationHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.oritation_head_title_tv, "field 'oritationHeadTitleTv'", TextView.class);
    target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation_tv, "field 'oritationTv'", TextView.class);
    target.decorationHeadTv = Utils.findRequiredViewAsType(source, R.id.decoration_head_tv, "field 'decorationHeadTv'", TextView.class);
    target.decorationHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.decoration_head_title_tv, "field 'decorationHeadTitleTv'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    target.floorHeadTv = Utils.findRequiredViewAsType(source, R.id.floor_head_tv, "field 'floorHeadTv'", TextView.class);
    target.floorHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.floor_head_title_tv, "field 'floorHeadTitleTv'", TextView.class);
    target.floorTv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floorTv'", TextView.class);
    target.isKeyCheckHeadTv = Utils.findRequiredViewAsType(source, R.id.is_key_check_head_tv, "field 'isKeyCheckHeadTv'", TextView.class);
    target.isKeyCheckHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.is_key_check_head_title_tv, "field 'isKeyCheckHeadTitleTv'", TextView.class);
    // The key-check box is bound as a CheckBox next to the key-number input and its container, so
    // the layout must give these three ids matching types or binding fails at this point.
    target.isKeyCheck = Utils.findRequiredViewAsType(source, R.id.is_key_check, "field 'isKeyCheck'", CheckBox.class);
    target.editKeyNum = Utils.findRequiredViewAsType(source, R.id.edit_key_num, "field 'editKeyNum'", EditText.class);
    target.keyNumLy = Utils.findRequiredViewAsType(source, R.id.key_num_ly, "field 'keyNumLy'", RelativeLayout.class);
    target.lookTimeHeadTv = Utils.findRequiredViewAsType(source, R.id.look_time_head_tv, "field 'lookTimeHeadTv'", TextView.class);
    target.lookTimeHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.look_time_head_title_tv, "field 'lookTimeHeadTitleTv'", TextView.class);
    target.lookTimeTv = Utils.findRequiredViewAsType(source, R.id.look_time_tv, "field 'lookTimeTv'", TextView.class);
    target.payTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.pay_type_head_tv, "field 'payTypeHeadTv'", TextView.class);
    target.payTypeHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_type_head_title_tv, "field 'payTypeHeadTitleTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.editTaxHeadTv = Utils.findRequiredViewAsType(source, R.id.edit_tax_head_tv, "field 'editTaxHeadTv'", TextView.class);
    target.editTaxHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_tax_head_title_tv, "field 'editTaxHeadTitleTv'", TextView.class);
    target.editTax = Utils.findRequiredViewAsType(source, R.id.edit_tax, "field 'editTax'", EditViewDecimals.class);
    target.payUnit = Utils.findRequiredViewAsType(source, R.id.pay_unit, "field 'payUnit'", TextView.class);
    target.brokerageHeadTv = Utils.findRequiredViewAsType(source, R.id.brokerage_head_tv, "field 'brokerageHeadTv'", TextView.class);
    target.brokerageHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.brokerage_head_title_tv, "field 'brokerageHeadTitleTv'", TextView.class);
    target.brokerageTv = Utils.findRequiredViewAsType(source, R.id.brokerage_tv, "field 'brokerageTv'", TextView.class);
    target.curStatusHeadTv = Utils.findRequiredViewAsType(source, R.id.cur_status_head_tv, "field 'curStatusHeadTv'", TextView.class);
    target.curStatusHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.cur_status_head_title_tv, "field 'curStatusHeadTitleTv'", TextView.class);
    target.curStatusTv = Utils.findRequiredViewAsType(source, R.id.cur_status_tv, "field 'curStatusTv'", TextView.class);
    target.isSingleHeadTv = Utils.findRequiredViewAsType(source, R.id.is_single_head_tv, "field 'isSingleHeadTv'", TextView.class);
    target.isSingleHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.is_single_head_title_tv, "field 'isSingleHeadTitleTv'", TextView.class);
    target.isSingle = Utils.findRequiredViewAsType(source, R.id.is_single, "field 'isSingle'", CheckBox.class);
    // The start and end time fields are bound to ids start_time and end_time, which do not follow
    // the field names; both are plain TextViews.
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeTv'", TextView.class);
    target.singleLy = Utils.findRequiredViewAsType(source, R.id.single_ly, "field 'singleLy'", LinearLayout.class);
    target.singleCost = Utils.findRequiredViewAsType(source, R.id.single_cost, "field 'singleCost'", EditViewDecimals.class);
    target.singleFeeLy = Utils.findRequiredViewAsType(source, R.id.single_fee_ly, "field 'singleFeeLy'", RelativeLayout.class);
    target.propertyHeadTv = Utils.findRequiredViewAsType(source, R.id.property_head_tv, "field 'propertyHeadTv'", TextView.class);
    target.propertyHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.property_head_title_tv, "field 'propertyHeadTitleTv'", TextView.class);
    target.propertyTv = Utils.findRequiredViewAsType(source, R.id.property_tv, "field 'propertyTv'", TextView.class);
    target.isLoanCheckHeadTv = Utils.findRequiredViewAsType(source, R.id.is_loan_check_head_tv, "field 'isLoanCheckHeadTv'", TextView.class);
    target.isLoanCheckHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.is_loan_check_head_title_tv, "field 'isLoanCheckHeadTitleTv'", TextView.class);
    // The loan check box, remaining-loan EditText, unit label and container are bound in this
    // order; any of these ids missing from the layout stops binding here and leaves every later
    // field unset.
    target.isLoanCheck = Utils.findRequiredViewAsType(source, R.id.is_loan_check, "field 'isLoanCheck'", CheckBox.class);
    target.editSurplusLoan = Utils.findRequiredViewAsType(source, R.id.edit_surplus_loan, "field 'editSurplusLoan'", EditText.class);
    target.loanUnit = Utils.findRequiredViewAsType(source, R.id.loan_unit, "field 'loanUnit'", TextView.class);
    target.isLoanLy = Utils.findRequiredViewAsType(source, R.id.is_loan_ly, "field 'isLoanLy'", LinearLayout.class);
    target.multiLineGroupViewHeadTv = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView_head_tv, "field 'multiLineGroupViewHeadTv'", TextView.class);
    target.multiLineGroupViewHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView_head_title_tv, "field 'multiLineGroupViewHeadTitleTv'", TextView.class);
    // MultiLineGroupView comes from the project's view.base package; the layout element must be
    // that class or a subclass for the cast check to pass.
    target.multiLineGroupView = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView, "field 'multiLineGroupView'", MultiLineGroupView.class);
    target.editNameHeadTv = Utils.findRequiredViewAsType(source, R.id.edit_name_head_tv, "field 'editNameHeadTv'", TextView.class);
    target.editNameHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_name_head_title_tv, "field 'editNameHeadTitleTv'", TextView.class);
    target.selContractBtn = Utils.findRequiredViewAsType(source, R.id.sel_contract_btn, "field 'selContractBtn'", ImageButton.class);
    target.editPhoneHeadTv = Utils.findRequiredViewAsType(source, R.id.edit_phone_head_tv, "field 'editPhoneHeadTv'", TextView.class);
    target.editPhoneHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_phone_head_title_tv, "field 'editPhoneHeadTitleTv'", TextView.class);
    // editCreater, editHandler and editCreateTime are bound only as TextView, so the layout may
    // use a TextView or any subclass there, EditText included, and the activity sees only TextView
    // methods on them.
    target.editCreater = Utils.findRequiredViewAsType(source, R.id.edit_creater, "field 'editCreater'", TextView.class);
    target.editHandler = Utils.findRequiredViewAsType(source, R.id.edit_handler, "field 'editHandler'", TextView.class);
    target.editCreateTime = Utils.findRequiredViewAsType(source, R.id.edit_create_time, "field 'editCreateTime'", TextView.class);
    // A second MultiLineGroupView under its own id; it is separate from the first one above and is
    // cleared on its own line in unbind().
    target.multiLineGroupView2 = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView2, "field 'multiLineGroupView2'", MultiLineGroupView.class);
    // The last lookup binds the list under the type name NoScollList exactly as that class is
    // spelled. Only when this line succeeds has the constructor set every field.
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.no_scroll_list_view, "field 'noScrollListView'", NoScollList.class);
  }

  /**
   * Releases the view references held in the activity's fields. After it returns, activity code
   * that reads any of these fields gets null and throws NullPointerException if it calls methods
   * on them.
   */
  @Override
  public void unbind() {
    // Copies the field into a local variable so the field can be cleared before the activity's
    // fields are reset, while the local still reaches the activity.
    EditHouseResourceActivity target = this.target;
    // A binding whose target is already null has been unbound, so a repeated call fails here
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before resetting the fields means that even if a later step failed, a
    // second unbind() would still be rejected by the check above.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order. The two lists must stay
    // in step: a field added only to the constructor keeps its view after unbind, and a field that
    // appears only here is simply nulled without ever having been bound.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.completeTipsTopLy = null;
    target.noscrollgridview = null;
    target.picHeadTv = null;
    target.selectPicLy = null;
    target.houseIdTv = null;
    target.sourceTypeHeadTv = null;
    target.sourceTypeHeadTitleTv = null;
    target.sourceTypeTv = null;
    target.buildHeadTv = null;
    target.buildHeadTitleTv = null;
    target.buildTv = null;
    target.estateHeadTv = null;
    target.estateHeadTitleTv = null;
    target.estateTv = null;
    target.acreageHeadTv = null;
    target.acreageHeadTitleTv = null;
    target.acreage = null;
    target.textView6 = null;
    target.insideAcreageHeadTv = null;
    target.insideAcreageHeadTitleTv = null;
    target.insideAcreage = null;
    target.priceHeadTv = null;
    target.priceHeadTitleTv = null;
    target.price = null;
    target.unitPriceHeadTv = null;
    target.unitPriceHeadTitleTv = null;
    target.unitPriceEt = null;
    target.lessPriceHeadTv = null;
    target.lessPriceHeadTitleTv = null;
    target.lessPrice = null;
    target.statusHeadTv = null;
    target.statusHeadTitleTv = null;
    target.statusTv = null;
    target.ridgepoleHeadTv = null;
    target.ridgepoleHeadTitleTv = null;
    target.ridgepoleTv = null;
    target.houseNumHeadTv = null;
    target.houseNumHeadTitleTv = null;
    target.houseNum = null;
    target.houseTypeHeadTv = null;
    target.houseTypeHeadTitleTv = null;
    target.houseTypeTv = null;
    target.oritationHeadTv = null;
    target.oritationHeadTitleTv = null;
    target.oritationTv = null;
    target.decorationHeadTv = null;
    target.decorationHeadTitleTv = null;
    target.decorationTv = null;
    target.floorHeadTv = null;
    target.floorHeadTitleTv = null;
    target.floorTv = null;
    target.isKeyCheckHeadTv = null;
    target.isKeyCheckHeadTitleTv = null;
    target.isKeyCheck = null;
    target.editKeyNum = null;
    target.keyNumLy = null;
    target.lookTimeHeadTv = null;
    target.lookTimeHeadTitleTv = null;
    target.lookTimeTv = null;
    target.payTypeHeadTv = null;
    target.payTypeHeadTitleTv = null;
    target.payTypeTv = null;
    target.editTaxHeadTv = null;
    target.editTaxHeadTitleTv = null;
    target.editTax = null;
    target.payUnit = null;
    target.brokerageHeadTv = null;
    target.brokerageHeadTitleTv = null;
    target.brokerageTv = null;
    target.curStatusHeadTv = null;
    target.curStatusHeadTitleTv = null;
    target.curStatusTv = null;
    target.isSingleHeadTv = null;
    target.isSingleHeadTitleTv = null;
    target.isSingle = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.singleLy = null;
    target.singleCost = null;
    target.singleFeeLy = null;
    target.propertyHeadTv = null;
    target.propertyHeadTitleTv = null;
    target.propertyTv = null;
    target.isLoanCheckHeadTv = null;
    target.isLoanCheckHeadTitleTv = null;
    target.isLoanCheck = null;
    target.editSurplusLoan = null;
    target.loanUnit = null;
    target.isLoanLy = null;
    target.multiLineGroupViewHeadTv = null;
    target.multiLineGroupViewHeadTitleTv = null;
    target.multiLineGroupView = null;
    target.editNameHeadTv = null;
    target.editNameHeadTitleTv = null;
    target.selContractBtn = null;
    target.editPhoneHeadTv = null;
    target.editPhoneHeadTitleTv = null;
    target.editCreater = null;
    target.editHandler = null;
    target.editCreateTime = null;
    target.multiLineGroupView2 = null;
    // The last field cleared matches the last one bound in the constructor; after this line the
    // activity holds none of the views from this binding.
    target.noScrollListView = null;
  }
}
