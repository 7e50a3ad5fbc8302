/*
 * Fills the activity's annotated view fields by looking up each id under a source view and casting
 * it to the field's declared type. unbind later sets the same fields back to null. The
 * one-argument constructor searches the window's decor view, so the layout must already be set
 * when it runs. Unbinding works only once, because the target is cleared on the first call.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class MyFamilyRecommendAllListActivity_ViewBinding implements Unbinder {
  private MyFamilyRecommendAllListActivity target;

  @UiThread
  public MyFamilyRecommendAllListActivity_ViewBinding(MyFamilyRecommendAllListActivity target) {
    // Uses the decor view as the search root, so it finds only views already inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFamilyRecommendAllListActivity_ViewBinding(MyFamilyRecommendAllListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type; the
    // quoted field name is used in that error message.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.team_img, "field 'teamImg'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTel = Utils.findRequiredViewAsType(source, R.id.item_tel, "field 'itemTel'", TextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", TextView.class);
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", TextView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.visitTv = Utils.findRequiredViewAsType(source, R.id.visit_tv, "field 'visitTv'", TextView.class);
    target.dealTv = Utils.findRequiredViewAsType(source, R.id.deal_tv, "field 'dealTv'", TextView.class);
    target.idIvTabline = Utils.findRequiredViewAsType(source, R.id.id_iv_tabline, "field 'idIvTabline'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFamilyRecommendAllListActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the thirteen fields this binding set; views the activity looked up itself, such
    // as mViewPager or recommendLy, keep their references.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.topbar = null;
    target.teamImg = null;
    target.itemName = null;
    target.itemTel = null;
    target.itemDesc = null;
    target.itemDate = null;
    target.recommendTv = null;
    target.visitTv = null;
    target.dealTv = null;
    target.idIvTabline = null;
    target.viewPager = null;
  }
}
