/*
 * ButterKnife binding for CalanderPickerActivity. It takes the window's decor view as the source
 * by default, looks up four top-bar views by id into the activity's package-visible fields, and
 * fails if any is missing or has the wrong type. unbind nulls those fields and the target.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CalanderPickerActivity_ViewBinding implements Unbinder {
  private CalanderPickerActivity target;

  public CalanderPickerActivity_ViewBinding(CalanderPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalanderPickerActivity_ViewBinding(CalanderPickerActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CalanderPickerActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
  }
}
