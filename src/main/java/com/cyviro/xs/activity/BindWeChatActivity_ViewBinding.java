/*
 * Looks up each annotated view of BindWeChatActivity in a root view and stores it in the matching
 * field; unbind nulls those fields and drops the activity reference. A lookup fails with an
 * exception naming the field when the id is missing or the view has another type, so the layout
 * must contain all nine ids.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BindWeChatActivity_ViewBinding implements Unbinder {
  private BindWeChatActivity target;

  @UiThread
  public BindWeChatActivity_ViewBinding(BindWeChatActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWeChatActivity_ViewBinding(BindWeChatActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.wechatImg = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechatImg'", ImageView.class);
    target.wechatNameTv = Utils.findRequiredViewAsType(source, R.id.wechat_name_tv, "field 'wechatNameTv'", TextView.class);
    target.itemLy1 = Utils.findRequiredViewAsType(source, R.id.item_ly1, "field 'itemLy1'", LinearLayout.class);
    target.codeImageView = Utils.findRequiredViewAsType(source, R.id.code_image_view, "field 'codeImageView'", ImageView.class);
    target.itemLy2 = Utils.findRequiredViewAsType(source, R.id.item_ly2, "field 'itemLy2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWeChatActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means this binding no longer holds the
    // activity afterwards.
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.wechatImg = null;
    target.wechatNameTv = null;
    target.itemLy1 = null;
    target.codeImageView = null;
    target.itemLy2 = null;
  }
}
