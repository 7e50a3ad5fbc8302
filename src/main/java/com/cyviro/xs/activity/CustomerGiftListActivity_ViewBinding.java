/*
 * Binds CustomerGiftListActivity's views by id and later clears them. The one-argument constructor
 * searches the window's decor view, and the two-argument one assigns ten package-private fields,
 * each through findRequiredViewAsType, which fails when a view is absent or has the wrong type.
 * unbind nulls those fields and refuses a second call.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.xlistview.XListView;

public class CustomerGiftListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, so a second unbind can be detected.
   */
  private CustomerGiftListActivity target;

  public CustomerGiftListActivity_ViewBinding(CustomerGiftListActivity target) {
    // Searching the decor view covers the whole window, including the top bar.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerGiftListActivity_ViewBinding(CustomerGiftListActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.manageAddress = Utils.findRequiredViewAsType(source, R.id.manage_address, "field 'manageAddress'", TextView.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    // The list uses the platform id android.R.id.list, not an app id.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    CustomerGiftListActivity target = this.target;
    // A second unbind throws, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.manageAddress = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.list = null;
    target.errorView = null;
    target.profileSwitcher = null;
  }
}
