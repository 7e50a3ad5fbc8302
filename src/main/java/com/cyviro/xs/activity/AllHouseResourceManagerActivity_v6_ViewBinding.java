/*
 * Fills twenty view fields of AllHouseResourceManagerActivity_v6 (top bar, two add buttons, pager,
 * a separator and four tab groups of image, text and layout) from its layout, and sets all of them
 * back to null in unbind. The activity's ButterKnife.bind call in onCreate fills these fields, and
 * its resetTextView and onPageChanged then read tabImg1–4 and the two add buttons.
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

import com.cyviro.xs.R;

public class AllHouseResourceManagerActivity_v6_ViewBinding implements Unbinder {
  private AllHouseResourceManagerActivity_v6 target;

  /**
   * The single-argument form searches from the window decor view, so the activity's content view
   * must already be set.
   */
  public AllHouseResourceManagerActivity_v6_ViewBinding(AllHouseResourceManagerActivity_v6 target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllHouseResourceManagerActivity_v6_ViewBinding(AllHouseResourceManagerActivity_v6 target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.addResourceBtn = Utils.findRequiredViewAsType(source, R.id.add_resource_btn, "field 'addResourceBtn'", ImageButton.class);
    target.addCoorperationBtn = Utils.findRequiredViewAsType(source, R.id.add_coorperation_btn, "field 'addCoorperationBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // lineView is kept as a plain View, so this lookup checks only that the view exists, not its
    // type.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // The activity also looks up tab_text1–4 itself into mTextView1–4, so those fields and
    // tabText1–4 hold the same views.
    target.tabImg1 = Utils.findRequiredViewAsType(source, R.id.tab_img1, "field 'tabImg1'", ImageView.class);
    target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_text1, "field 'tabText1'", TextView.class);
    target.tabLy1 = Utils.findRequiredViewAsType(source, R.id.tab_ly1, "field 'tabLy1'", RelativeLayout.class);
    target.tabImg2 = Utils.findRequiredViewAsType(source, R.id.tab_img2, "field 'tabImg2'", ImageView.class);
    target.tabText2 = Utils.findRequiredViewAsType(source, R.id.tab_text2, "field 'tabText2'", TextView.class);
    target.tabLy2 = Utils.findRequiredViewAsType(source, R.id.tab_ly2, "field 'tabLy2'", RelativeLayout.class);
    target.tabImg3 = Utils.findRequiredViewAsType(source, R.id.tab_img3, "field 'tabImg3'", ImageView.class);
    target.tabText3 = Utils.findRequiredViewAsType(source, R.id.tab_text3, "field 'tabText3'", TextView.class);
    target.tabLy3 = Utils.findRequiredViewAsType(source, R.id.tab_ly3, "field 'tabLy3'", RelativeLayout.class);
    target.tabImg4 = Utils.findRequiredViewAsType(source, R.id.tab_img4, "field 'tabImg4'", ImageView.class);
    target.tabText4 = Utils.findRequiredViewAsType(source, R.id.tab_text4, "field 'tabText4'", TextView.class);
    target.tabLy4 = Utils.findRequiredViewAsType(source, R.id.tab_ly4, "field 'tabLy4'", RelativeLayout.class);
    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllHouseResourceManagerActivity_v6 target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.addResourceBtn = null;
    target.addCoorperationBtn = null;
    target.topbar = null;
    target.viewPager = null;
    target.lineView = null;
    target.tabImg1 = null;
    target.tabText1 = null;
    target.tabLy1 = null;
    target.tabImg2 = null;
    target.tabText2 = null;
    target.tabLy2 = null;
    target.tabImg3 = null;
    target.tabText3 = null;
    target.tabLy3 = null;
    target.tabImg4 = null;
    target.tabText4 = null;
    target.tabLy4 = null;
    target.tabLy = null;
  }
}
