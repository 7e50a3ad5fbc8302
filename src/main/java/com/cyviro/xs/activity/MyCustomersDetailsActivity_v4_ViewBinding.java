/*
 * Connects a MyCustomersDetailsActivity_v4 to fourteen views of its layout and later disconnects
 * it. The constructor looks up each view by resource id under a root view and writes it into the
 * matching activity field. unbind() then clears every one of those fields and drops the activity
 * reference. Construction must come first, and unbind() may run only once per instance.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCustomersDetailsActivity_v4_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set by the constructor and reset to null by
   * unbind(), so null means the bindings are already cleared.
   */
  private MyCustomersDetailsActivity_v4 target;

  public MyCustomersDetailsActivity_v4_ViewBinding(MyCustomersDetailsActivity_v4 target) {
    // Searches from the window's decor view, the top of the activity's view tree, so every id
    // below must be inside the content the activity has already set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomersDetailsActivity_v4_ViewBinding(MyCustomersDetailsActivity_v4 target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing under source, or if the view is not of the
    // given class; the quoted text names the field in that error.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.editMyCustomersBtn = Utils.findRequiredViewAsType(source, R.id.edit_my_customers_btn, "field 'editMyCustomersBtn'", Button.class);
    target.centerLine = Utils.findRequiredView(source, R.id.center_line, "field 'centerLine'");
    target.backView = Utils.findRequiredView(source, R.id.backView, "field 'backView'");
    target.smsMyCustomer = Utils.findRequiredViewAsType(source, R.id.sms_my_customer, "field 'smsMyCustomer'", ImageView.class);
    target.callMyCustomer = Utils.findRequiredViewAsType(source, R.id.call_my_customer, "field 'callMyCustomer'", ImageView.class);
    target.smsCallLy = Utils.findRequiredViewAsType(source, R.id.sms_call_ly, "field 'smsCallLy'", LinearLayout.class);
    target.myFollowFloorLayout = Utils.findRequiredViewAsType(source, R.id.my_follow_floor_layout, "field 'myFollowFloorLayout'", LinearLayout.class);
    target.signImageview = Utils.findRequiredViewAsType(source, R.id.sign_imageview, "field 'signImageview'", ImageView.class);
    target.progressShowRl = Utils.findRequiredViewAsType(source, R.id.progress_show_rl, "field 'progressShowRl'", LinearLayout.class);
    target.customerProgressLy = Utils.findRequiredViewAsType(source, R.id.customer_progress_ly, "field 'customerProgressLy'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publish_btn, "field 'publishBtn'", Button.class);
    target.btnLy = Utils.findRequiredViewAsType(source, R.id.btn_ly, "field 'btnLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCustomersDetailsActivity_v4 target = this.target;
    // A second call stops at this check with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.editMyCustomersBtn = null;
    target.centerLine = null;
    target.backView = null;
    target.smsMyCustomer = null;
    target.callMyCustomer = null;
    target.smsCallLy = null;
    target.myFollowFloorLayout = null;
    target.signImageview = null;
    target.progressShowRl = null;
    target.customerProgressLy = null;
    target.submitBtn = null;
    target.publishBtn = null;
    target.btnLy = null;
  }
}
