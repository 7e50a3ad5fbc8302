/*
 * Wires AllSelectHouseToFollowActivity's back button, top bar and pager fields from its layout by
 * id, and clears them on unbind. ButterKnife's required lookups throw when an id is missing or its
 * view has the wrong class.
 */
package com.cyviro.xs.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllSelectHouseToFollowActivity_ViewBinding implements Unbinder {
  private AllSelectHouseToFollowActivity target;

  public AllSelectHouseToFollowActivity_ViewBinding(AllSelectHouseToFollowActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public AllSelectHouseToFollowActivity_ViewBinding(AllSelectHouseToFollowActivity target,
      View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllSelectHouseToFollowActivity target = this.target;
    // Unbinding twice throws instead of doing nothing. The target is released before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbar = null;
    target.viewPager = null;
  }
}
