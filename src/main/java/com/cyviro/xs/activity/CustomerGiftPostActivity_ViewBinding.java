/*
 * Fills each view field of CustomerGiftPostActivity by looking up its id in a source view and
 * casting it to the field's type, and clears them again on unbind. The one-argument constructor
 * uses the activity window's decor view as the source, so it must run after the content view is
 * set. ButterKnife.bind in onCreate creates it, and the activity then reads the fields directly.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.NoScollList;

public class CustomerGiftPostActivity_ViewBinding implements Unbinder {
  private CustomerGiftPostActivity target;

  public CustomerGiftPostActivity_ViewBinding(CustomerGiftPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here. The quoted field
   * name goes into the error message.
   */
  public CustomerGiftPostActivity_ViewBinding(CustomerGiftPostActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.giftImgs = Utils.findRequiredViewAsType(source, R.id.gift_imgs, "field 'giftImgs'", ImageView.class);
    target.giftNames = Utils.findRequiredViewAsType(source, R.id.gift_names, "field 'giftNames'", TextView.class);
    target.giftPrices = Utils.findRequiredViewAsType(source, R.id.gift_prices, "field 'giftPrices'", TextView.class);
    target.giftNums = Utils.findRequiredViewAsType(source, R.id.gift_nums, "field 'giftNums'", TextView.class);
    target.giftId = Utils.findRequiredViewAsType(source, R.id.gift_id, "field 'giftId'", TextView.class);
    target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.footLy = Utils.findRequiredViewAsType(source, R.id.foot_ly, "field 'footLy'", RelativeLayout.class);
    target.giftDetailLv = Utils.findRequiredViewAsType(source, R.id.gift_detail_lv, "field 'giftDetailLv'", NoScollList.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", RelativeLayout.class);
    // lineView is declared as a plain View, so no type cast is needed.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  /**
   * Can be called only once; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    CustomerGiftPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the check above catches any repeated unbind.
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.giftImgs = null;
    target.giftNames = null;
    target.giftPrices = null;
    target.giftNums = null;
    target.giftId = null;
    target.express = null;
    target.footLy = null;
    target.giftDetailLv = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.dizhi = null;
    target.lineView = null;
    target.submitBtn = null;
  }
}
