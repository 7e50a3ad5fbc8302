/*
 * Wires the views of an AllResourceCollaborateActivity layout into that activity's fields by
 * resource id, and clears them again on unbind. The constructor uses ButterKnife's required-lookup
 * helpers, which throw if an id is absent or its view is not of the requested class. The field
 * description string is used in that error message. unbind nulls the same twelve fields, and can
 * run once per binding.
 */
package com.cyviro.xs.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllResourceCollaborateActivity_ViewBinding implements Unbinder {
  private AllResourceCollaborateActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AllResourceCollaborateActivity_ViewBinding(AllResourceCollaborateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllResourceCollaborateActivity_ViewBinding(AllResourceCollaborateActivity target,
      View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.findCustomer = Utils.findRequiredViewAsType(source, R.id.find_customer, "field 'findCustomer'", TextView.class);
    target.findHouse = Utils.findRequiredViewAsType(source, R.id.find_house, "field 'findHouse'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);
    target.idIvTabline = Utils.findRequiredViewAsType(source, R.id.id_iv_tabline, "field 'idIvTabline'", ImageView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", LinearLayout.class);
    // Bound as a plain View, so no type check or cast is applied to this one.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.unReadTips = Utils.findRequiredViewAsType(source, R.id.un_read_tips, "field 'unReadTips'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imgbtn = Utils.findRequiredViewAsType(source, R.id.imgbtn, "field 'imgbtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllResourceCollaborateActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.topbar = null;
    target.findCustomer = null;
    target.findHouse = null;
    target.headerView = null;
    target.idIvTabline = null;
    target.lineTab = null;
    target.line = null;
    target.unReadTips = null;
    target.viewPager = null;
    target.imgbtn = null;
  }
}
