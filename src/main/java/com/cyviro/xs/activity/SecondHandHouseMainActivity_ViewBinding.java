/*
 * Binds the activity's view fields for ButterKnife. Each required view is looked up by id in the
 * source view, checked against its type and stored in the activity's field. unbind sets all of
 * them back to null.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.xlistview.XListView;

public class SecondHandHouseMainActivity_ViewBinding implements Unbinder {
  private SecondHandHouseMainActivity target;

  public SecondHandHouseMainActivity_ViewBinding(SecondHandHouseMainActivity target) {
    // With no source given, the window's decor view is used, so lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SecondHandHouseMainActivity_ViewBinding(SecondHandHouseMainActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the failure message if the view is missing or of another
    // type.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.oneKeyPublish = Utils.findRequiredViewAsType(source, R.id.one_key_publish, "field 'oneKeyPublish'", Button.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    SecondHandHouseMainActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.oneKeyPublish = null;
    target.topbar = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.list = null;
    target.errorView = null;
    target.profileSwitcher = null;
  }
}
