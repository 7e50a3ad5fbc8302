/*
 * Connects five fields of RegisterDealDetailActivity to views by id: the one-argument constructor
 * searches the activity's decor view, the two-argument one searches a given root. Each lookup
 * throws, naming the field, when the view is missing or of another type. unbind clears the same
 * fields and may run once; a second call throws IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterDealDetailActivity_ViewBinding implements Unbinder {
  private RegisterDealDetailActivity target;

  public RegisterDealDetailActivity_ViewBinding(RegisterDealDetailActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterDealDetailActivity_ViewBinding(RegisterDealDetailActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.netFailsRl = Utils.findRequiredViewAsType(source, R.id.net_fails_rl, "field 'netFailsRl'", RelativeLayout.class);
    target.agreeDeal = Utils.findRequiredViewAsType(source, R.id.agree_deal, "field 'agreeDeal'", TextView.class);
    target.softWebview = Utils.findRequiredViewAsType(source, R.id.softWebview, "field 'softWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterDealDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.netFailsRl = null;
    target.agreeDeal = null;
    target.softWebview = null;
  }
}
