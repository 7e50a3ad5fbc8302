/*
 * Connects each view field of PublishHouseResourceActivity to the view with the matching id under
 * a source view, and later clears those fields again. The one-argument constructor uses the
 * activity window's decor view as the source, and the two-argument constructor does every lookup.
 * unbind sets every field it assigned back to null and works only once per binding object.
 * Construct it only after the activity's layout is in place, because every lookup needs its view
 * to exist.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.PhoneNumberEditText;
import com.cyviro.xs.view.base.MultiLineGroupView;

/**
 * Holds the activity between binding and unbinding, and knows its fields only by their names and
 * view types.
 */
public class PublishHouseResourceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; null is what marks these bindings as already
   * cleared.
   */
  private PublishHouseResourceActivity target;

  public PublishHouseResourceActivity_ViewBinding(PublishHouseResourceActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout is
    // reachable from it once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any source view that contains all the ids below, so the same lookups can also search a
   * view other than the window root.
   */
  public PublishHouseResourceActivity_ViewBinding(PublishHouseResourceActivity target,
      View source) {
    // The target is stored before any lookup, so an exception partway through leaves earlier
    // fields assigned and this.target set.
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // quoted string names the field in that error; the lookups run in order and stop at the first
    // failure.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    // Custom view classes must match exactly what the layout inflates for these ids, or the typed
    // lookup fails.
    target.noscrollgridview = Utils.findRequiredViewAsType(source, R.id.noscrollgridview, "field 'noscrollgridview'", NoScrollGridView.class);
    target.picHeadTv = Utils.findRequiredViewAsType(source, R.id.pic_head_tv, "field 'picHeadTv'", TextView.class);
    target.sourceTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.source_type_head_tv, "field 'sourceTypeHeadTv'", TextView.class);
    target.sourceTypeTv = Utils.findRequiredViewAsType(source, R.id.source_type_tv, "field 'sourceTypeTv'", TextView.class);
    target.estateHeadTv = Utils.findRequiredViewAsType(source, R.id.estate_head_tv, "field 'estateHeadTv'", TextView.class);
    target.estateTv = Utils.findRequiredViewAsType(source, R.id.estate_tv, "field 'estateTv'", TextView.class);
    target.acreageHeadTv = Utils.findRequiredViewAsType(source, R.id.acreage_head_tv, "field 'acreageHeadTv'", TextView.class);
    // The editable acreage and price values are EditViewDecimals, while their header labels are
    // plain TextViews.
    target.acreage = Utils.findRequiredViewAsType(source, R.id.acreage, "field 'acreage'", EditViewDecimals.class);
    target.priceHeadTv = Utils.findRequiredViewAsType(source, R.id.price_head_tv, "field 'priceHeadTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditViewDecimals.class);
    target.ridgepoleHeadTv = Utils.findRequiredViewAsType(source, R.id.ridgepole_head_tv, "field 'ridgepoleHeadTv'", TextView.class);
    target.ridgepoleTv = Utils.findRequiredViewAsType(source, R.id.ridgepole_tv, "field 'ridgepoleTv'", TextView.class);
    target.houseNumHeadTv = Utils.findRequiredViewAsType(source, R.id.house_num_head_tv, "field 'houseNumHeadTv'", TextView.class);
    // The house number value is bound as a TextView rather than an editable view.
    target.houseNum = Utils.findRequiredViewAsType(source, R.id.house_num, "field 'houseNum'", TextView.class);
    target.houseTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.house_type_head_tv, "field 'houseTypeHeadTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.oritationHeadTv = Utils.findRequiredViewAsType(source, R.id.oritation_head_tv, "field 'oritationHeadTv'", TextView.class);
    target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation_tv, "field 'oritationTv'", TextView.class);
    target.decorationHeadTv = Utils.findRequiredViewAsType(source, R.id.decoration_head_tv, "field 'decorationHeadTv'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    target.floorHeadTv = Utils.findRequiredViewAsType(source, R.id.floor_head_tv, "field 'floorHeadTv'", TextView.class);
    target.floorTv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floorTv'", TextView.class);
    // Only the header label is bound for this row; no value view of its own is assigned here.
    target.isKeyCheckHeadTv = Utils.findRequiredViewAsType(source, R.id.is_key_check_head_tv, "field 'isKeyCheckHeadTv'", TextView.class);
    target.payTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.pay_type_head_tv, "field 'payTypeHeadTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.payUnit = Utils.findRequiredViewAsType(source, R.id.pay_unit, "field 'payUnit'", TextView.class);
    target.multiLineGroupViewHeadTv = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView_head_tv, "field 'multiLineGroupViewHeadTv'", TextView.class);
    // Both tag groups, this one and multiLineGroupView2, are MultiLineGroupView instances, each
    // with its own header TextView.
    target.multiLineGroupView = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView, "field 'multiLineGroupView'", MultiLineGroupView.class);
    target.editNameHeadTv = Utils.findRequiredViewAsType(source, R.id.edit_name_head_tv, "field 'editNameHeadTv'", TextView.class);
    target.selContractBtn = Utils.findRequiredViewAsType(source, R.id.sel_contract_btn, "field 'selContractBtn'", ImageButton.class);
    target.editPhoneHeadTv = Utils.findRequiredViewAsType(source, R.id.edit_phone_head_tv, "field 'editPhoneHeadTv'", TextView.class);
    // The phone input is bound as the custom PhoneNumberEditText type, next to the ImageButton
    // that picks a contact.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", PhoneNumberEditText.class);
    target.multiLineGroupView2HeadTv = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView2_head_tv, "field 'multiLineGroupView2HeadTv'", TextView.class);
    target.multiLineGroupView2 = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView2, "field 'multiLineGroupView2'", MultiLineGroupView.class);
    // The list is looked up by no_scroll_list_view and assigned as a NoScollList.
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.no_scroll_list_view, "field 'noScrollListView'", NoScollList.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so it can be cleared before the activity's fields are
    // touched.
    PublishHouseResourceActivity target = this.target;
    // A second unbind call, or one after a failed clear, finds null here and throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views from the bound layout; it covers
    // the same fields the constructor assigned.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.noscrollgridview = null;
    target.picHeadTv = null;
    target.sourceTypeHeadTv = null;
    target.sourceTypeTv = null;
    target.estateHeadTv = null;
    target.estateTv = null;
    target.acreageHeadTv = null;
    target.acreage = null;
    target.priceHeadTv = null;
    target.price = null;
    target.ridgepoleHeadTv = null;
    target.ridgepoleTv = null;
    target.houseNumHeadTv = null;
    target.houseNum = null;
    target.houseTypeHeadTv = null;
    target.houseTypeTv = null;
    target.oritationHeadTv = null;
    target.oritationTv = null;
    target.decorationHeadTv = null;
    target.decorationTv = null;
    target.floorHeadTv = null;
    target.floorTv = null;
    target.isKeyCheckHeadTv = null;
    target.payTypeHeadTv = null;
    target.payTypeTv = null;
    target.payUnit = null;
    target.multiLineGroupViewHeadTv = null;
    target.multiLineGroupView = null;
    target.editNameHeadTv = null;
    target.selContractBtn = null;
    target.editPhoneHeadTv = null;
    target.editPhone = null;
    target.multiLineGroupView2HeadTv = null;
    target.multiLineGroupView2 = null;
    target.noScrollListView = null;
  }
}
