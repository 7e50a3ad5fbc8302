/*
 * Looks up the activity's views by resource id, stores them in its fields, and clears those fields
 * again on unbind. The one-argument constructor uses the window's decor view as the search root
 * and passes it to the two-argument constructor, which does the lookups. Unbind may run only once:
 * the held target is cleared first, so a second call throws IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.HackyViewPager;

public class GroupPagerMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to tell whether the bindings
   * still exist.
   */
  private GroupPagerMainActivity target;

  public GroupPagerMainActivity_ViewBinding(GroupPagerMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupPagerMainActivity_ViewBinding(GroupPagerMainActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent under source or
    // the view is not of the given class, and the quoted field name goes into that error, so a
    // layout missing any id fails here rather than later.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.nonePhone = Utils.findRequiredViewAsType(source, R.id.none_phone, "field 'nonePhone'", ImageView.class);
    target.tipviewGroup = Utils.findRequiredViewAsType(source, R.id.tipviewGroup, "field 'tipviewGroup'", LinearLayout.class);
    target.imageNum = Utils.findRequiredViewAsType(source, R.id.image_num, "field 'imageNum'", TextView.class);
    target.pagerTab2 = Utils.findRequiredViewAsType(source, R.id.pager_tab_2, "field 'pagerTab2'", Button.class);
    target.pagerTab3 = Utils.findRequiredViewAsType(source, R.id.pager_tab_3, "field 'pagerTab3'", Button.class);
    target.pagerTab4 = Utils.findRequiredViewAsType(source, R.id.pager_tab_4, "field 'pagerTab4'", Button.class);
    target.pagerTab5 = Utils.findRequiredViewAsType(source, R.id.pager_tab_5, "field 'pagerTab5'", Button.class);
  }

  @Override
  public void unbind() {
    GroupPagerMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails on the check above instead of clearing
    // the fields a second time.
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.pager = null;
    target.nonePhone = null;
    target.tipviewGroup = null;
    target.imageNum = null;
    target.pagerTab2 = null;
    target.pagerTab3 = null;
    target.pagerTab4 = null;
    target.pagerTab5 = null;
  }
}
