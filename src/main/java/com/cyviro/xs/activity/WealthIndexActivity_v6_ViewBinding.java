/*
 * Binds seventeen views from WealthIndexActivity_v6's layout into that activity's fields, and
 * later clears them. Construction looks up each id under a source view, checks it against the
 * declared widget type and writes it into the target. unbind nulls the same fields and drops the
 * target. Each step may run only once and in that order, because a second unbind throws.
 */
package com.cyviro.xs.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WealthIndexActivity_v6_ViewBinding implements Unbinder {
  private WealthIndexActivity_v6 target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found; the activity's content view must already be set.
   */
  public WealthIndexActivity_v6_ViewBinding(WealthIndexActivity_v6 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses Butter Knife's findRequiredViewAsType, which fails with an error naming the
   * quoted field when the id is absent or the view has another type. A layout change that drops or
   * retypes one of these ids therefore breaks binding here rather than at first use.
   */
  public WealthIndexActivity_v6_ViewBinding(WealthIndexActivity_v6 target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.goldText = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'goldText'", TextView.class);
    target.totalGold = Utils.findRequiredViewAsType(source, R.id.totalGold, "field 'totalGold'", TextView.class);
    target.validIncome1 = Utils.findRequiredViewAsType(source, R.id.valid_income1, "field 'validIncome1'", TextView.class);
    target.availableGold = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGold'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    target.recommendMoneyImg1 = Utils.findRequiredViewAsType(source, R.id.recommend_money_img1, "field 'recommendMoneyImg1'", ImageView.class);
    target.tuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", TextView.class);
    target.shareMoneyImg2 = Utils.findRequiredViewAsType(source, R.id.share_money_img2, "field 'shareMoneyImg2'", ImageView.class);
    target.fenxiang1 = Utils.findRequiredViewAsType(source, R.id.fenxiang1, "field 'fenxiang1'", TextView.class);
    target.idTv1 = Utils.findRequiredViewAsType(source, R.id.id_tv1, "field 'idTv1'", TextView.class);
    target.idTv2 = Utils.findRequiredViewAsType(source, R.id.id_tv2, "field 'idTv2'", TextView.class);
    target.idIvTabline = Utils.findRequiredViewAsType(source, R.id.id_iv_tabline, "field 'idIvTabline'", ImageView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second unbind finds null and throws instead of repeating the work.
    WealthIndexActivity_v6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor needs a matching line here; one left out keeps its view
    // reachable after unbinding.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.goldText = null;
    target.totalGold = null;
    target.validIncome1 = null;
    target.availableGold = null;
    target.submitBtn = null;
    target.recommendMoneyImg1 = null;
    target.tuijian = null;
    target.shareMoneyImg2 = null;
    target.fenxiang1 = null;
    target.idTv1 = null;
    target.idTv2 = null;
    target.idIvTabline = null;
    target.lineTab = null;
    target.viewPager = null;
  }
}
