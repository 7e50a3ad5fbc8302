/*
 * Connects the view fields of AllTypeRecommendBuyTWActivity to views in a view tree by id, and
 * clears them again in unbind. ButterKnife.bind(this) in onCreate binds against the activity
 * window's decor view, so setContentView must run first. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with an error naming the field when the id is missing
 * or the view has another type. The constructor sets nineteen fields, and unbind sets the same
 * nineteen to null.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.WrapContentHeightViewPager;

public class AllTypeRecommendBuyTWActivity_ViewBinding implements Unbinder {
  private AllTypeRecommendBuyTWActivity target;

  public AllTypeRecommendBuyTWActivity_ViewBinding(AllTypeRecommendBuyTWActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AllTypeRecommendBuyTWActivity_ViewBinding(AllTypeRecommendBuyTWActivity target, View source) {
    // target is kept only so that unbind can reach it later.
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.awardDetailBtn = Utils.findRequiredViewAsType(source, R.id.award_detail_btn, "field 'awardDetailBtn'", Button.class);
    target.tellTv = Utils.findRequiredViewAsType(source, R.id.tell_tv, "field 'tellTv'", TextView.class);
    // The activity also fetches this same id into its own click_join_layout field with
    // findViewById, so both fields refer to one view.
    target.clickJoinLayout = Utils.findRequiredViewAsType(source, R.id.click_join_layout, "field 'clickJoinLayout'", LinearLayout.class);
    target.localHouse011 = Utils.findRequiredViewAsType(source, R.id.local_house011, "field 'localHouse011'", TextView.class);
    target.localHouse02 = Utils.findRequiredViewAsType(source, R.id.local_house02, "field 'localHouse02'", TextView.class);
    target.baobei11 = Utils.findRequiredViewAsType(source, R.id.baobei11, "field 'baobei11'", LinearLayout.class);
    // localHouse and allHouse are the same views that initView fetches again as mType1TextView and
    // mType2TextView.
    target.localHouse = Utils.findRequiredViewAsType(source, R.id.local_house, "field 'localHouse'", TextView.class);
    target.tab01 = Utils.findRequiredViewAsType(source, R.id.tab_01, "field 'tab01'", RelativeLayout.class);
    target.allHouse = Utils.findRequiredViewAsType(source, R.id.all_house, "field 'allHouse'", TextView.class);
    target.tab02 = Utils.findRequiredViewAsType(source, R.id.tab_02, "field 'tab02'", RelativeLayout.class);
    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", LinearLayout.class);
    // This is the same R.id.viewPager view that onCreate also stores in mViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.changeRecommendComeFrom = Utils.findRequiredViewAsType(source, R.id.changeRecommendComeFrom, "field 'changeRecommendComeFrom'", Button.class);
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllTypeRecommendBuyTWActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once binding ends.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.topbar = null;
    target.info = null;
    target.image1 = null;
    target.awardDetailBtn = null;
    target.tellTv = null;
    target.clickJoinLayout = null;
    target.localHouse011 = null;
    target.localHouse02 = null;
    target.baobei11 = null;
    target.localHouse = null;
    target.tab01 = null;
    target.allHouse = null;
    target.tab02 = null;
    target.tabLy = null;
    target.viewPager = null;
    target.changeRecommendComeFrom = null;
    target.bottomBtn = null;
  }
}
