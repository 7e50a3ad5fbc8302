/*
 * Binds nine views of CustomerFeedbackActivity by id: the constructor looks each up under the
 * source view, checks its type and writes it into the matching activity field, and unbind sets
 * every field back to null. Calls go construct first, then unbind once. A view missing from the
 * layout or of another type makes the constructor throw, and the message names the field.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.base.EmojiEditText;

public class CustomerFeedbackActivity_ViewBinding implements Unbinder {
  private CustomerFeedbackActivity target;

  public CustomerFeedbackActivity_ViewBinding(CustomerFeedbackActivity target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerFeedbackActivity_ViewBinding(CustomerFeedbackActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.pointTv = Utils.findRequiredViewAsType(source, R.id.point_tv, "field 'pointTv'", TextView.class);
    // The view must be an EmojiEditText or a subclass of it for the typed lookup to succeed.
    target.customerFollowTv = Utils.findRequiredViewAsType(source, R.id.customerFollow_tv, "field 'customerFollowTv'", EmojiEditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.no_scroll_list_view, "field 'noScrollListView'", NoScollList.class);
  }

  @Override
  public void unbind() {
    CustomerFeedbackActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so the binder no longer holds
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.pointTv = null;
    target.customerFollowTv = null;
    target.countTv = null;
    target.btnSubmit = null;
    target.noScrollListView = null;
  }
}
