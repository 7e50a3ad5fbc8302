/*
 * ButterKnife binding for the history tab screen: the constructor copies the top bar, its back
 * button and the pager from the source view into the activity's fields, and unbind clears them.
 */
package com.cyviro.xs.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllEditCustomerEditHistoryTabActivity_ViewBinding implements Unbinder {
  private AllEditCustomerEditHistoryTabActivity target;

  @UiThread
  public AllEditCustomerEditHistoryTabActivity_ViewBinding(
      AllEditCustomerEditHistoryTabActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllEditCustomerEditHistoryTabActivity_ViewBinding(
      AllEditCustomerEditHistoryTabActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is of another type, so the layout must
    // contain all three views.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllEditCustomerEditHistoryTabActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.viewPager = null;
    target.topbar = null;
  }
}
