/*
 * ButterKnife binding for the rental resources screen: the constructor copies twelve views from
 * the source view into the activity's annotated fields, and unbind sets them back to null. The top
 * bar button, title and add button, the pager, a divider view, and the image, text and layout of
 * each tab are all required. The activity looks up tab_text1, tab_text2, tab_ly1 and tab_ly2 again
 * by id, so those fields and its own references point to the same views.
 */
package com.cyviro.xs.activity;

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

public class AllHouseForRentActivity_ViewBinding implements Unbinder {
  private AllHouseForRentActivity target;

  @UiThread
  public AllHouseForRentActivity_ViewBinding(AllHouseForRentActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllHouseForRentActivity_ViewBinding(AllHouseForRentActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or its view has another type, so the layout must
    // contain every bound view.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.addResourceBtn = Utils.findRequiredViewAsType(source, R.id.add_resource_btn, "field 'addResourceBtn'", ImageButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // No type is passed because the field is a plain View, so any view with this id is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.tabImg1 = Utils.findRequiredViewAsType(source, R.id.tab_img1, "field 'tabImg1'", ImageView.class);
    target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_text1, "field 'tabText1'", TextView.class);
    target.tabLy1 = Utils.findRequiredViewAsType(source, R.id.tab_ly1, "field 'tabLy1'", RelativeLayout.class);
    target.tabImg2 = Utils.findRequiredViewAsType(source, R.id.tab_img2, "field 'tabImg2'", ImageView.class);
    target.tabText2 = Utils.findRequiredViewAsType(source, R.id.tab_text2, "field 'tabText2'", TextView.class);
    target.tabLy2 = Utils.findRequiredViewAsType(source, R.id.tab_ly2, "field 'tabLy2'", RelativeLayout.class);
    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllHouseForRentActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity keeps its own references to the tab texts and layouts, so those views stay
    // reachable through them after unbind.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.addResourceBtn = null;
    target.viewPager = null;
    target.lineView = null;
    target.tabImg1 = null;
    target.tabText1 = null;
    target.tabLy1 = null;
    target.tabImg2 = null;
    target.tabText2 = null;
    target.tabLy2 = null;
    target.tabLy = null;
  }
}
