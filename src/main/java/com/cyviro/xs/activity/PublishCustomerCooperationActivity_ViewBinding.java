/*
 * Connects each @BindView field of PublishCustomerCooperationActivity to its view by id. When only
 * the activity is given, the search starts from the window's decor view.
 * Utils.findRequiredViewAsType throws an exception that names the field when an id is missing or
 * the view has the wrong type. unbind nulls every field and the target reference, so a second call
 * throws IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.EmojiEditText;

public class PublishCustomerCooperationActivity_ViewBinding implements Unbinder {
  private PublishCustomerCooperationActivity target;

  @UiThread
  public PublishCustomerCooperationActivity_ViewBinding(
      PublishCustomerCooperationActivity target) {
    // The one-argument form searches the whole decor view, so the layout must already be set, as
    // onCreate does with setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCustomerCooperationActivity_ViewBinding(
      PublishCustomerCooperationActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, so a failure points at the field that
    // could not be bound.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.resourceContent = Utils.findRequiredViewAsType(source, R.id.resource_content, "field 'resourceContent'", EmojiEditText.class);
    // cusDetailLine is declared as a plain View, so this lookup checks only that the id exists and
    // makes no type check.
    target.cusDetailLine = Utils.findRequiredView(source, R.id.cus_detail_line, "field 'cusDetailLine'");
    target.addHouse = Utils.findRequiredViewAsType(source, R.id.add_house, "field 'addHouse'", ImageView.class);
    target.addBtnLy = Utils.findRequiredViewAsType(source, R.id.add_btn_ly, "field 'addBtnLy'", LinearLayout.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.companyTitle = Utils.findRequiredViewAsType(source, R.id.company_title, "field 'companyTitle'", TextView.class);
    target.projectLy = Utils.findRequiredViewAsType(source, R.id.project_ly, "field 'projectLy'", RelativeLayout.class);
    target.addHouseLy = Utils.findRequiredViewAsType(source, R.id.add_house_ly, "field 'addHouseLy'", LinearLayout.class);
    target.completeTipsTv = Utils.findRequiredViewAsType(source, R.id.complete_tips_tv, "field 'completeTipsTv'", TextView.class);
    target.yongjin = Utils.findRequiredViewAsType(source, R.id.yongjin, "field 'yongjin'", TextView.class);
    target.roles = Utils.findRequiredViewAsType(source, R.id.roles, "field 'roles'", TextView.class);
    target.warnTipsTv = Utils.findRequiredViewAsType(source, R.id.warn_tips_tv, "field 'warnTipsTv'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCustomerCooperationActivity target = this.target;
    // Reading target and then nulling it makes each binding usable for only one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even if the activity object lives on.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.resourceContent = null;
    target.cusDetailLine = null;
    target.addHouse = null;
    target.addBtnLy = null;
    target.subTitle = null;
    target.companyTitle = null;
    target.projectLy = null;
    target.addHouseLy = null;
    target.completeTipsTv = null;
    target.yongjin = null;
    target.roles = null;
    target.warnTipsTv = null;
    target.sendBtn = null;
    target.bottomLayout = null;
  }
}
