/*
 * Connects the activity's view fields to the views with matching ids and clears them again on
 * unbind.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareActiviesDetailActivity_ViewBinding implements Unbinder {
  private ShareActiviesDetailActivity target;

  /**
   * Searches the whole window through its decor view, so setContentView must have run before this.
   */
  public ShareActiviesDetailActivity_ViewBinding(ShareActiviesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActiviesDetailActivity_ViewBinding(ShareActiviesDetailActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.netFailsRl = Utils.findRequiredViewAsType(source, R.id.net_fails_rl, "field 'netFailsRl'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ShareActiviesDetailActivity target = this.target;
    // A second unbind throws because target is already null; afterwards all six fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.netFailsRl = null;
    target.webview = null;
  }
}
