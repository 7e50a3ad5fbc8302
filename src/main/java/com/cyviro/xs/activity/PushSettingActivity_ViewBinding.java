/*
 * Connects PushSettingActivity's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup is required and throws, naming the field, if the id is absent or the
 * view has a different type.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.appPushBtn = Utils.findRequiredViewAsType(source, R.id.app_push_btn, "field 'appPushBtn'", Button.class);
    target.sendWechatPush = Utils.findRequiredViewAsType(source, R.id.send_wechat_push, "field 'sendWechatPush'", Button.class);
    target.bindingBtn = Utils.findRequiredViewAsType(source, R.id.binding_btn, "field 'bindingBtn'", Button.class);
    target.howToBinding = Utils.findRequiredViewAsType(source, R.id.how_to_binding, "field 'howToBinding'", TextView.class);
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding references to its views after unbinding.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.appPushBtn = null;
    target.sendWechatPush = null;
    target.bindingBtn = null;
    target.howToBinding = null;
  }
}
