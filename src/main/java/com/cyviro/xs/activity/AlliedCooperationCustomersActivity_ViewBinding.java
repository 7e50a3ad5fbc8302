/*
 * Connects the customers activity's view fields, including its list, search box, pull-down header
 * and error view, to views under a root view, and sets them back to null on unbind.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.xlistview.XListView;

public class AlliedCooperationCustomersActivity_ViewBinding implements Unbinder {
  private AlliedCooperationCustomersActivity target;

  @UiThread
  public AlliedCooperationCustomersActivity_ViewBinding(AlliedCooperationCustomersActivity target) {
    // The root defaults to the window decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlliedCooperationCustomersActivity_ViewBinding(AlliedCooperationCustomersActivity target,
      View source) {
    // Stored so that unbind clears the same activity; it is set to null there, which is how a
    // second call is detected.
    this.target = target;

    // Each typed lookup throws and names the field when the id is absent or the view is of another
    // class.
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
    target.addCustomers = Utils.findRequiredViewAsType(source, R.id.add_customers, "field 'addCustomers'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tips_text_view, "field 'tipsTextView'", TextView.class);
    target.recommendBtn = Utils.findRequiredViewAsType(source, R.id.recommend_btn, "field 'recommendBtn'", Button.class);
    target.goToRecommendTipLy = Utils.findRequiredViewAsType(source, R.id.go_to_recommend_tip_ly, "field 'goToRecommendTipLy'", RelativeLayout.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);
    target.unReadTips = Utils.findRequiredViewAsType(source, R.id.un_read_tips, "field 'unReadTips'", Button.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    // Uses the framework id android.R.id.list rather than the app's R, so the layout must give the
    // XListView that system id.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    // profileSwitcher must be a ViewAnimator or a subclass of it in the layout, or the lookup
    // throws.
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    target.cooperationLy = Utils.findRequiredViewAsType(source, R.id.cooperation_ly, "field 'cooperationLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlliedCooperationCustomersActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every field is null, so activity code must not touch these views once they are
    // unbound.
    target.goBack = null;
    target.addCustomers = null;
    target.topbar = null;
    target.tipsTextView = null;
    target.recommendBtn = null;
    target.goToRecommendTipLy = null;
    target.searchContent = null;
    target.headerView = null;
    target.unReadTips = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.list = null;
    target.errorView = null;
    target.profileSwitcher = null;
    target.cooperationLy = null;
  }
}
