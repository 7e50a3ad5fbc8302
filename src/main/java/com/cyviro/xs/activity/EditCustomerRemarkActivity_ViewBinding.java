/*
 * Binds EditCustomerRemarkActivity's five ButterKnife-annotated fields to views in its window.
 * unbind sets them back to null, so the activity stops holding those views.
 */
package com.cyviro.xs.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditCustomerRemarkActivity_ViewBinding implements Unbinder {
  private EditCustomerRemarkActivity target;

  @UiThread
  public EditCustomerRemarkActivity_ViewBinding(EditCustomerRemarkActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCustomerRemarkActivity_ViewBinding(EditCustomerRemarkActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field in its message, if the id is missing under
    // source or the view is not of the given class.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  public void unbind() {
    EditCustomerRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second unbind throws instead of running twice.
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.editContent = null;
  }
}
