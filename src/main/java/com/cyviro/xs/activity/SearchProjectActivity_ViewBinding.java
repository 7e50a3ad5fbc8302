/*
 * Binds each annotated view of SearchProjectActivity. For every field it looks up the id in a
 * source view, checks that the view exists and has the expected type, and assigns it; unbind sets
 * the same fields back to null. The one-argument constructor uses the window's decor view as the
 * source, so the content view must already be set.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.xlistview.XListView;

public class SearchProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private SearchProjectActivity target;

  public SearchProjectActivity_ViewBinding(SearchProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchProjectActivity_ViewBinding(SearchProjectActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clear_view, "field 'clearView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchProjectActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContent = null;
    target.cancelBtn = null;
    target.topbar = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.list = null;
    target.errorView = null;
    target.profileSwitcher = null;
    target.clearView = null;
  }
}
