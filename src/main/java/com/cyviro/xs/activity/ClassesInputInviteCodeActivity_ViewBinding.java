/*
 * Assigns the six view fields of ClassesInputInviteCodeActivity from its layout and sets them back
 * to null in unbind. findRequiredViewAsType throws if an id is missing or has another type. A
 * second unbind throws IllegalStateException. No click handlers are wired here.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClassesInputInviteCodeActivity_ViewBinding implements Unbinder {
  private ClassesInputInviteCodeActivity target;

  public ClassesInputInviteCodeActivity_ViewBinding(ClassesInputInviteCodeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassesInputInviteCodeActivity_ViewBinding(ClassesInputInviteCodeActivity target,
      View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // The same edit_content view that the activity also finds by hand as editText.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.errTv = Utils.findRequiredViewAsType(source, R.id.err_tv, "field 'errTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassesInputInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.editContent = null;
    target.errTv = null;
  }
}
