/*
 * Fills the view fields of EditCustomerToRentActivity by looking up each view by id under a source
 * view and casting it to the field's type, then clears them again in unbind. The constructor must
 * run after the activity's layout is in place, because every lookup is required and fails when a
 * view is missing or of another class. unbind may be called once; the stored target doubles as the
 * bound flag.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.PhoneNumberEditText;
import com.cyviro.xs.view.base.MultiLineSingleChooseGroupView;

public class EditCustomerToRentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private EditCustomerToRentActivity target;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's window
   * can be found; calling this before the content view is set makes the first lookup fail.
   */
  public EditCustomerToRentActivity_ViewBinding(EditCustomerToRentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id, checks the view against the given class and assigns
   * it; the quoted text names the field in the exception raised when the id is absent or the class
   * does not match, so a layout change surfaces here rather than as a later null or cast error.
   */
  public EditCustomerToRentActivity_ViewBinding(EditCustomerToRentActivity target, View source) {
    this.target = target;

    // Top bar: back button, title and share button, then the bar container itself.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // Bound as a TextView, so the layout's view with this id must be a TextView or a subclass of
    // it, whatever the field's suffix.
    target.completeTipsTopLy = Utils.findRequiredViewAsType(source, R.id.complete_tips_top_ly, "field 'completeTipsTopLy'", TextView.class);
    target.nameHeadTv = Utils.findRequiredViewAsType(source, R.id.name_head_tv, "field 'nameHeadTv'", TextView.class);
    target.nameHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.name_head_title_tv, "field 'nameHeadTitleTv'", TextView.class);
    // The name field is found under the id name rather than an id in the pattern of its
    // neighbours; renaming that id in the layout must be matched here.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", EditText.class);
    target.addFromContacts = Utils.findRequiredViewAsType(source, R.id.add_from_contacts, "field 'addFromContacts'", ImageButton.class);
    target.phoneHeadTv = Utils.findRequiredViewAsType(source, R.id.phone_head_tv, "field 'phoneHeadTv'", TextView.class);
    target.phoneHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_head_title_tv, "field 'phoneHeadTitleTv'", TextView.class);
    // The phone views sit in two containers, an edit layout and a display layout, with the display
    // field typed as the project's PhoneNumberEditText.
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageButton.class);
    target.editPhoneLy = Utils.findRequiredViewAsType(source, R.id.edit_phone_ly, "field 'editPhoneLy'", RelativeLayout.class);
    target.showPhone = Utils.findRequiredViewAsType(source, R.id.show_phone, "field 'showPhone'", PhoneNumberEditText.class);
    target.phoneTipTv = Utils.findRequiredViewAsType(source, R.id.phone_tip_tv, "field 'phoneTipTv'", TextView.class);
    target.showPhoneLy = Utils.findRequiredViewAsType(source, R.id.show_phone_ly, "field 'showPhoneLy'", RelativeLayout.class);
    // From here most sections follow one pattern: a head TextView, a head title TextView and a
    // value view, with the value a MultiLineSingleChooseGroupView for sex, level, customer type
    // and rent type and a TextView for the rest.
    target.sexMultiGroupHeadTv = Utils.findRequiredViewAsType(source, R.id.sex_multi_group_head_tv, "field 'sexMultiGroupHeadTv'", TextView.class);
    target.sexMultiGroupHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.sex_multi_group_head_title_tv, "field 'sexMultiGroupHeadTitleTv'", TextView.class);
    target.sexMultiGroup = Utils.findRequiredViewAsType(source, R.id.sex_multi_group, "field 'sexMultiGroup'", MultiLineSingleChooseGroupView.class);
    target.levelMultiGroupHeadTv = Utils.findRequiredViewAsType(source, R.id.level_multi_group_head_tv, "field 'levelMultiGroupHeadTv'", TextView.class);
    target.levelMultiGroupHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.level_multi_group_head_title_tv, "field 'levelMultiGroupHeadTitleTv'", TextView.class);
    target.levelMultiGroup = Utils.findRequiredViewAsType(source, R.id.level_multi_group, "field 'levelMultiGroup'", MultiLineSingleChooseGroupView.class);
    target.customerTypeMultiGroupHeadTv = Utils.findRequiredViewAsType(source, R.id.customer_type_multi_group_head_tv, "field 'customerTypeMultiGroupHeadTv'", TextView.class);
    target.customerTypeMultiGroupHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.customer_type_multi_group_head_title_tv, "field 'customerTypeMultiGroupHeadTitleTv'", TextView.class);
    target.customerTypeMultiGroup = Utils.findRequiredViewAsType(source, R.id.customer_type_multi_group, "field 'customerTypeMultiGroup'", MultiLineSingleChooseGroupView.class);
    // Typed as the project's NoScollList class; the layout must declare that class for the type
    // check to pass.
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.no_scroll_list_view, "field 'noScrollListView'", NoScollList.class);
    target.customerTypeLy = Utils.findRequiredViewAsType(source, R.id.customer_type_ly, "field 'customerTypeLy'", LinearLayout.class);
    // The intention section has an extra title view ahead of its head pair.
    target.intentionTitleTv = Utils.findRequiredViewAsType(source, R.id.intention_title_tv, "field 'intentionTitleTv'", TextView.class);
    target.intentionHeadTv = Utils.findRequiredViewAsType(source, R.id.intention_head_tv, "field 'intentionHeadTv'", TextView.class);
    target.intentionHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.intention_head_title_tv, "field 'intentionHeadTitleTv'", TextView.class);
    target.intentionTv = Utils.findRequiredViewAsType(source, R.id.intention_tv, "field 'intentionTv'", TextView.class);
    target.rentTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.rent_type_head_tv, "field 'rentTypeHeadTv'", TextView.class);
    target.rentTypeHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.rent_type_head_title_tv, "field 'rentTypeHeadTitleTv'", TextView.class);
    target.rentTypeMultiGroup = Utils.findRequiredViewAsType(source, R.id.rent_type_multi_group, "field 'rentTypeMultiGroup'", MultiLineSingleChooseGroupView.class);
    // Only some sections bind their enclosing layout, here rent type and later orientation; the
    // other sections have no container field.
    target.rentTypeLy = Utils.findRequiredViewAsType(source, R.id.rent_type_ly, "field 'rentTypeLy'", RelativeLayout.class);
    target.priceHeadTv = Utils.findRequiredViewAsType(source, R.id.price_head_tv, "field 'priceHeadTv'", TextView.class);
    target.priceHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.price_head_title_tv, "field 'priceHeadTitleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.houseTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.house_type_head_tv, "field 'houseTypeHeadTv'", TextView.class);
    target.houseTypeHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.house_type_head_title_tv, "field 'houseTypeHeadTitleTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.areaHeadTv = Utils.findRequiredViewAsType(source, R.id.area_head_tv, "field 'areaHeadTv'", TextView.class);
    target.areaHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.area_head_title_tv, "field 'areaHeadTitleTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.acreageHeadTv = Utils.findRequiredViewAsType(source, R.id.acreage_head_tv, "field 'acreageHeadTv'", TextView.class);
    target.acreageHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.acreage_head_title_tv, "field 'acreageHeadTitleTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage_tv, "field 'acreageTv'", TextView.class);
    target.decorationHeadTv = Utils.findRequiredViewAsType(source, R.id.decoration_head_tv, "field 'decorationHeadTv'", TextView.class);
    target.decorationHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.decoration_head_title_tv, "field 'decorationHeadTitleTv'", TextView.class);
    target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
    // The oritation and stauts ids and fields share the same spelling, so both sides must change
    // together if renamed.
    target.oritationHeadTv = Utils.findRequiredViewAsType(source, R.id.oritation_head_tv, "field 'oritationHeadTv'", TextView.class);
    target.oritationHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.oritation_head_title_tv, "field 'oritationHeadTitleTv'", TextView.class);
    target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation_tv, "field 'oritationTv'", TextView.class);
    target.oritationLy = Utils.findRequiredViewAsType(source, R.id.oritation_ly, "field 'oritationLy'", RelativeLayout.class);
    target.floorHeadTv = Utils.findRequiredViewAsType(source, R.id.floor_head_tv, "field 'floorHeadTv'", TextView.class);
    target.floorHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.floor_head_title_tv, "field 'floorHeadTitleTv'", TextView.class);
    target.floorTv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floorTv'", TextView.class);
    target.stautsHeadTv = Utils.findRequiredViewAsType(source, R.id.stauts_head_tv, "field 'stautsHeadTv'", TextView.class);
    target.stautsHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.stauts_head_title_tv, "field 'stautsHeadTitleTv'", TextView.class);
    target.stautsTv = Utils.findRequiredViewAsType(source, R.id.stauts_tv, "field 'stautsTv'", TextView.class);
    target.remarkHeadTv = Utils.findRequiredViewAsType(source, R.id.remark_head_tv, "field 'remarkHeadTv'", TextView.class);
    target.remarkHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.remark_head_title_tv, "field 'remarkHeadTitleTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    // Two plain containers close the list; lookups run in the order written, so the first missing
    // view stops all later fields from being assigned.
    target.radioLinearlayout = Utils.findRequiredViewAsType(source, R.id.radio_linearlayout, "field 'radioLinearlayout'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  /**
   * Clears every field the constructor set; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so the guard trips on any repeat
    // call while the nulling below still reaches the activity.
    EditCustomerToRentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set back to null so the activity no longer holds the views; code that touches
    // these fields after unbinding reads null.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.completeTipsTopLy = null;
    target.nameHeadTv = null;
    target.nameHeadTitleTv = null;
    target.nameEt = null;
    target.addFromContacts = null;
    target.phoneHeadTv = null;
    target.phoneHeadTitleTv = null;
    target.phoneView = null;
    target.editPhoneLy = null;
    target.showPhone = null;
    target.phoneTipTv = null;
    target.showPhoneLy = null;
    target.sexMultiGroupHeadTv = null;
    target.sexMultiGroupHeadTitleTv = null;
    target.sexMultiGroup = null;
    target.levelMultiGroupHeadTv = null;
    target.levelMultiGroupHeadTitleTv = null;
    target.levelMultiGroup = null;
    target.customerTypeMultiGroupHeadTv = null;
    target.customerTypeMultiGroupHeadTitleTv = null;
    target.customerTypeMultiGroup = null;
    // Fields are cleared in the same order they were bound; a field added to the constructor needs
    // a matching line here or it keeps its view after unbinding.
    target.noScrollListView = null;
    target.customerTypeLy = null;
    target.intentionTitleTv = null;
    target.intentionHeadTv = null;
    target.intentionHeadTitleTv = null;
    target.intentionTv = null;
    target.rentTypeHeadTv = null;
    target.rentTypeHeadTitleTv = null;
    target.rentTypeMultiGroup = null;
    target.rentTypeLy = null;
    target.priceHeadTv = null;
    target.priceHeadTitleTv = null;
    target.priceTv = null;
    target.houseTypeHeadTv = null;
    target.houseTypeHeadTitleTv = null;
    target.houseTypeTv = null;
    target.areaHeadTv = null;
    target.areaHeadTitleTv = null;
    target.areaTv = null;
    target.acreageHeadTv = null;
    target.acreageHeadTitleTv = null;
    target.acreageTv = null;
    target.decorationHeadTv = null;
    target.decorationHeadTitleTv = null;
    target.decorationTv = null;
    target.oritationHeadTv = null;
    target.oritationHeadTitleTv = null;
    target.oritationTv = null;
    target.oritationLy = null;
    target.floorHeadTv = null;
    target.floorHeadTitleTv = null;
    target.floorTv = null;
    target.stautsHeadTv = null;
    target.stautsHeadTitleTv = null;
    target.stautsTv = null;
    target.remarkHeadTv = null;
    target.remarkHeadTitleTv = null;
    target.remarkTv = null;
    target.radioLinearlayout = null;
    target.linearLayout = null;
  }
}
