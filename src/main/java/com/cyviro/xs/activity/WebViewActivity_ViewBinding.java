/*
 * Wires nine views of WebViewActivity to its fields and releases them in unbind. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches any supplied
 * root. Every lookup is required, so a missing id or a view of the wrong class fails at bind time,
 * naming the field. unbind first drops the stored target, so calling it twice throws
 * IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", ImageButton.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    // The view at R.id.webview must be an android.webkit.WebView or a subclass of it, or the typed
    // lookup fails.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.errTips = Utils.findRequiredViewAsType(source, R.id.err_tips, "field 'errTips'", RelativeLayout.class);
    target.webLy = Utils.findRequiredViewAsType(source, R.id.web_ly, "field 'webLy'", LinearLayout.class);
    // The view at R.id.videoContainer must be a FrameLayout, or binding fails.
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity holds no references to these views. Code that reads them
    // afterwards gets null.
    target.backBtn = null;
    target.TopbarTitle = null;
    target.refreshBtn = null;
    target.myProgressBar = null;
    target.webview = null;
    target.bottomLy = null;
    target.errTips = null;
    target.webLy = null;
    target.videoContainer = null;
  }
}
