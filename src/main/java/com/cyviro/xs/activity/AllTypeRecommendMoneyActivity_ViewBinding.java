/*
 * Looks up the activity's non-private view fields by id under a root view, assigns them, and
 * clears them again on unbind.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class AllTypeRecommendMoneyActivity_ViewBinding implements Unbinder {
  private AllTypeRecommendMoneyActivity target;

  @UiThread
  public AllTypeRecommendMoneyActivity_ViewBinding(AllTypeRecommendMoneyActivity target) {
    // With no root given, the activity's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTypeRecommendMoneyActivity_ViewBinding(AllTypeRecommendMoneyActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", ImageView.class);
    target.localHouse = Utils.findRequiredViewAsType(source, R.id.local_house, "field 'localHouse'", TextView.class);
    target.allHouse = Utils.findRequiredViewAsType(source, R.id.all_house, "field 'allHouse'", TextView.class);
    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTypeRecommendMoneyActivity target = this.target;
    // The target is dropped before any field is cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.topbar = null;
    target.topImage = null;
    target.localHouse = null;
    target.allHouse = null;
    target.tabLy = null;
    target.viewPager = null;
  }
}
