/*
 * Uses ButterKnife to bind seven views of ProjectContactListActivity to its package-visible fields
 * by id, and to clear them again. Binding happens in a constructor, and unbind reverses it exactly
 * once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectContactListActivity_ViewBinding implements Unbinder {
  private ProjectContactListActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set;
   * ButterKnife.bind(this) in onCreate runs after setContentView.
   */
  public ProjectContactListActivity_ViewBinding(ProjectContactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and type-checked: a missing id or the wrong view class throws, naming
   * the field in the message.
   */
  public ProjectContactListActivity_ViewBinding(ProjectContactListActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the target is cleared before the fields
   * are nulled.
   */
  @Override
  public void unbind() {
    ProjectContactListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.errorView = null;
    target.profileSwitcher = null;
    target.titleName = null;
  }
}
