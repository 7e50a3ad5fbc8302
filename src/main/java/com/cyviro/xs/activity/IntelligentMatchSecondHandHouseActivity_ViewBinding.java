/*
 * Connects the activity's view fields to views in its layout, in the form ButterKnife.bind(this)
 * in onCreate looks up. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. The two-argument constructor assigns all eleven
 * fields, and findRequiredViewAsType fails if an id is missing or has another type. unbind clears
 * those fields and the target, and a second call throws IllegalStateException.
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

public class IntelligentMatchSecondHandHouseActivity_ViewBinding implements Unbinder {
  private IntelligentMatchSecondHandHouseActivity target;

  public IntelligentMatchSecondHandHouseActivity_ViewBinding(
      IntelligentMatchSecondHandHouseActivity target) {
    // Searches the decor view, so setContentView must already have run, as it does in onCreate
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentMatchSecondHandHouseActivity_ViewBinding(
      IntelligentMatchSecondHandHouseActivity target, View source) {
    this.target = target;

    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.addCustomers = Utils.findRequiredViewAsType(source, R.id.add_customers, "field 'addCustomers'", ImageButton.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.filterTitleTv = Utils.findRequiredViewAsType(source, R.id.filter_title_tv, "field 'filterTitleTv'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", RelativeLayout.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    // The list is looked up by the framework id android.R.id.list rather than by an app id.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    IntelligentMatchSecondHandHouseActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before its fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBack = null;
    target.topbarTitle = null;
    target.addCustomers = null;
    target.countTv = null;
    target.filterTitleTv = null;
    target.headerView = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.list = null;
    target.errorView = null;
    target.profileSwitcher = null;
  }
}
