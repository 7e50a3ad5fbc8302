/*
 * Finds the four annotated views of a SoftTextListActivity by id, assigns them to its fields, and
 * clears them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when a view is absent or of the wrong type, naming the quoted field
 * in its message.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.PullDownView;

public class SoftTextListActivity_ViewBinding implements Unbinder {
  private SoftTextListActivity target;

  @UiThread
  public SoftTextListActivity_ViewBinding(SoftTextListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftTextListActivity_ViewBinding(SoftTextListActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.pullDownView = Utils.findRequiredViewAsType(source, R.id.pull_down_view, "field 'pullDownView'", PullDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftTextListActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.pullDownView = null;
  }
}
