/*
 * Connects the MyReservationActivity fields for the back button, title, share button and pull-down
 * list to their views by resource id, and sets them to null in unbind. Every lookup is required,
 * so binding fails unless the layout contains each id with a compatible type. A second unbind
 * throws because target is already null.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.PullDownView;

public class MyReservationActivity_ViewBinding implements Unbinder {
  private MyReservationActivity target;

  public MyReservationActivity_ViewBinding(MyReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReservationActivity_ViewBinding(MyReservationActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    // This field and the activity's mPullDownView, taken with findViewById, use the same id.
    target.pullDownView = Utils.findRequiredViewAsType(source, R.id.pull_down_view, "field 'pullDownView'", PullDownView.class);
  }

  @Override
  public void unbind() {
    MyReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.pullDownView = null;
  }
}
