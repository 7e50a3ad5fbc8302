/*
 * Links each bound view field of AllCustomerActivity to the view with the matching id, and unbind
 * sets those fields back to null. The one-argument constructor searches the activity's window
 * decor view, while the two-argument one searches any given root. A binding serves one target and
 * can be cleared only once.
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

public class AllCustomerActivity_ViewBinding implements Unbinder {
  private AllCustomerActivity target;

  /**
   * Delegates with the window's decor view as the root, so any view in the activity's layout can
   * be found.
   */
  public AllCustomerActivity_ViewBinding(AllCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllCustomerActivity_ViewBinding(AllCustomerActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and type under source. The quoted field name goes into
    // the error raised when the view is missing.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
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
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind call sees null and throws instead of
    // running again.
    AllCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every bound reference, so the activity no longer points at those views after
    // unbinding.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.addBtn = null;
    target.viewPager = null;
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
    target.topbar = null;
  }
}
