/*
 * Binds the views of a topic-details screen to fields of TopicDetailsActivity and later releases
 * them. A constructor looks up each view once under a source view and writes it into the matching
 * activity field. unbind clears the same seventeen fields and drops the activity reference, so it
 * is meant to run once after construction.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.KeyboardListenRelativeLayout;
import com.cyviro.xs.view.base.xlistview.XListView;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private TopicDetailsActivity target;

  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent under source or the view
   * is not of the stated class. A layout change that drops or retypes one of these views therefore
   * stops construction here instead of leaving a null field.
   */
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", ImageView.class);
    target.zang = Utils.findRequiredViewAsType(source, R.id.zang, "field 'zang'", TextView.class);
    target.recover = Utils.findRequiredViewAsType(source, R.id.recover, "field 'recover'", TextView.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    // This view is found by the platform id android.R.id.list rather than an app id, so the layout
    // must declare it with that id.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.loadFailInfo2 = Utils.findRequiredViewAsType(source, R.id.loadFailInfo2, "field 'loadFailInfo2'", TextView.class);
    target.reloadbtn = Utils.findRequiredViewAsType(source, R.id.reloadbtn, "field 'reloadbtn'", Button.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.loadFailInfo = Utils.findRequiredViewAsType(source, R.id.loadFailInfo, "field 'loadFailInfo'", TextView.class);
    target.loadFailInfo1 = Utils.findRequiredViewAsType(source, R.id.loadFailInfo1, "field 'loadFailInfo1'", TextView.class);
    target.loadFailRl = Utils.findRequiredViewAsType(source, R.id.loadFailRl, "field 'loadFailRl'", RelativeLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    target.keyboardRelativeLayout = Utils.findRequiredViewAsType(source, R.id.keyboardRelativeLayout, "field 'keyboardRelativeLayout'", KeyboardListenRelativeLayout.class);
  }

  @Override
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // A second unbind call finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binder counts as unbound while the local copy
    // is still used to reach the activity.
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.tvOne = null;
    target.zang = null;
    target.recover = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.list = null;
    target.loadFailInfo2 = null;
    target.reloadbtn = null;
    target.image = null;
    target.loadFailInfo = null;
    target.loadFailInfo1 = null;
    target.loadFailRl = null;
    target.profileSwitcher = null;
    target.keyboardRelativeLayout = null;
  }
}
