/*
 * Binds the activity's four annotated view fields by looking up each id in a source view, which
 * defaults to the window's decor view, and sets them back to null on unbind.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.PullDownView;

public class SalerInviteListActivity_ViewBinding implements Unbinder {
  private SalerInviteListActivity target;

  public SalerInviteListActivity_ViewBinding(SalerInviteListActivity target) {
    // Searches the whole window by using its decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  public SalerInviteListActivity_ViewBinding(SalerInviteListActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with the expected view type.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.pullDownView = Utils.findRequiredViewAsType(source, R.id.pull_down_view, "field 'pullDownView'", PullDownView.class);
  }

  @Override
  public void unbind() {
    SalerInviteListActivity target = this.target;
    // Unbinding can happen only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.pullDownView = null;
  }
}
