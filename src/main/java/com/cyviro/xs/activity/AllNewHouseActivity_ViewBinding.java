/*
 * Binds AllNewHouseActivity's layout views to its fields by id, and sets those fields back to null
 * on unbind.
 */
package com.cyviro.xs.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllNewHouseActivity_ViewBinding implements Unbinder {
  private AllNewHouseActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public AllNewHouseActivity_ViewBinding(AllNewHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllNewHouseActivity_ViewBinding(AllNewHouseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of a different type;
    // the string names the field in that error.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.idTv1 = Utils.findRequiredViewAsType(source, R.id.id_tv1, "field 'idTv1'", TextView.class);
    target.idTv2 = Utils.findRequiredViewAsType(source, R.id.id_tv2, "field 'idTv2'", TextView.class);
    target.idTv3 = Utils.findRequiredViewAsType(source, R.id.id_tv3, "field 'idTv3'", TextView.class);
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_radio_group, "field 'tabRadioGroup'", LinearLayout.class);
    target.idIvTabline = Utils.findRequiredViewAsType(source, R.id.id_iv_tabline, "field 'idIvTabline'", ImageView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", RelativeLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllNewHouseActivity target = this.target;
    // Because target is cleared before the fields, a second unbind fails with this exception
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.idTv1 = null;
    target.idTv2 = null;
    target.idTv3 = null;
    target.tabRadioGroup = null;
    target.idIvTabline = null;
    target.lineTab = null;
    target.topbar = null;
    target.viewPager = null;
  }
}
