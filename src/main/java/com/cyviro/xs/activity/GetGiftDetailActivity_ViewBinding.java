/*
 * Assigns each view field of GetGiftDetailActivity from a view found by id inside a source view,
 * and sets them all back to null on unbind. The constructor must run after the layout is set,
 * because every lookup is required. The binding can be cleared only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GetGiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the binding as cleared.
   */
  private GetGiftDetailActivity target;

  public GetGiftDetailActivity_ViewBinding(GetGiftDetailActivity target) {
    // Uses the window's decor view as the source, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every assignment below must find its id under source.
   */
  public GetGiftDetailActivity_ViewBinding(GetGiftDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name appears in that error.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.photoLy = Utils.findRequiredViewAsType(source, R.id.photo_ly, "field 'photoLy'", RelativeLayout.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodStatu = Utils.findRequiredViewAsType(source, R.id.good_statu, "field 'goodStatu'", TextView.class);
    target.getGiftType = Utils.findRequiredViewAsType(source, R.id.get_gift_type, "field 'getGiftType'", TextView.class);
    target.stockNum = Utils.findRequiredViewAsType(source, R.id.stockNum, "field 'stockNum'", TextView.class);
    target.effectiveDate = Utils.findRequiredViewAsType(source, R.id.effective_date, "field 'effectiveDate'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.goRight = Utils.findRequiredViewAsType(source, R.id.go_right, "field 'goRight'", ImageButton.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", TextView.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'customerAddress'", TextView.class);
    target.addressLy = Utils.findRequiredViewAsType(source, R.id.address_ly, "field 'addressLy'", RelativeLayout.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", TextView.class);
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNumEt'", EditText.class);
    target.contactBtn = Utils.findRequiredViewAsType(source, R.id.contact_btn, "field 'contactBtn'", Button.class);
    target.phoneLy = Utils.findRequiredViewAsType(source, R.id.phone_ly, "field 'phoneLy'", LinearLayout.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    target.softWebview = Utils.findRequiredViewAsType(source, R.id.softWebview, "field 'softWebview'", WebView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    // Looked up without a type check, so any View found under this id is accepted.
    target.outLy = Utils.findRequiredView(source, R.id.out_ly, "field 'outLy'");
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the fields can still be cleared through it.
    GetGiftDetailActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is released here, in the same order, so the activity
    // holds no views after unbinding.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.title = null;
    target.photo = null;
    target.photoLy = null;
    target.goodName = null;
    target.goodStatu = null;
    target.getGiftType = null;
    target.stockNum = null;
    target.effectiveDate = null;
    target.ll = null;
    target.goRight = null;
    target.customerName = null;
    target.customerPhone = null;
    target.customerAddress = null;
    target.addressLy = null;
    target.addAddress = null;
    target.phoneNumEt = null;
    target.contactBtn = null;
    target.phoneLy = null;
    target.tipsText = null;
    target.softWebview = null;
    target.submitBtn = null;
    target.outLy = null;
  }
}
