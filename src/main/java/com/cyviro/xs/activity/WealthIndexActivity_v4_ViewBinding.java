/*
 * Looks up each view field of the activity by resource id inside a given root view, stores it on
 * the activity, and later sets every one of those fields back to null. Create the binding only
 * after the activity's layout is in place, because each lookup is required and fails at once when
 * its id is missing. Call unbind at most once, after the views are no longer needed, so the
 * activity stops holding them.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WealthIndexActivity_v4_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, and a null value means
   * the bindings are already cleared.
   */
  private WealthIndexActivity_v4 target;

  public WealthIndexActivity_v4_ViewBinding(WealthIndexActivity_v4 target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields from views found under source, which may be any root that contains
   * these ids.
   */
  public WealthIndexActivity_v4_ViewBinding(WealthIndexActivity_v4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is absent or the view is
    // not the given class; the quoted text names the field in that error.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.goldText = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'goldText'", TextView.class);
    target.totalGold = Utils.findRequiredViewAsType(source, R.id.totalGold, "field 'totalGold'", TextView.class);
    // validIncome1 and validIncome are separate ids and views, as are fenxiang1 and fenxiang; keep
    // both in each pair.
    target.validIncome1 = Utils.findRequiredViewAsType(source, R.id.valid_income1, "field 'validIncome1'", TextView.class);
    target.availableGold = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGold'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    target.recommendMoneyImg1 = Utils.findRequiredViewAsType(source, R.id.recommend_money_img1, "field 'recommendMoneyImg1'", ImageView.class);
    target.tuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", TextView.class);
    target.shareMoneyImg2 = Utils.findRequiredViewAsType(source, R.id.share_money_img2, "field 'shareMoneyImg2'", ImageView.class);
    target.fenxiang1 = Utils.findRequiredViewAsType(source, R.id.fenxiang1, "field 'fenxiang1'", TextView.class);
    target.validIncome = Utils.findRequiredViewAsType(source, R.id.valid_income, "field 'validIncome'", TextView.class);
    target.availablePoints = Utils.findRequiredViewAsType(source, R.id.availablePoints, "field 'availablePoints'", TextView.class);
    target.signImg = Utils.findRequiredViewAsType(source, R.id.sign_img, "field 'signImg'", ImageView.class);
    target.qiandao = Utils.findRequiredViewAsType(source, R.id.qiandao, "field 'qiandao'", TextView.class);
    target.signAddPoint = Utils.findRequiredViewAsType(source, R.id.sign_add_point, "field 'signAddPoint'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.fenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'", TextView.class);
    target.shareAddPoint = Utils.findRequiredViewAsType(source, R.id.share_add_point, "field 'shareAddPoint'", TextView.class);
    target.publishImg = Utils.findRequiredViewAsType(source, R.id.publish_img, "field 'publishImg'", ImageView.class);
    target.fabu = Utils.findRequiredViewAsType(source, R.id.fabu, "field 'fabu'", TextView.class);
    target.publishAddPoint = Utils.findRequiredViewAsType(source, R.id.publish_add_point, "field 'publishAddPoint'", TextView.class);
    target.addFamily = Utils.findRequiredViewAsType(source, R.id.add_family, "field 'addFamily'", ImageView.class);
    target.fazhan = Utils.findRequiredViewAsType(source, R.id.fazhan, "field 'fazhan'", TextView.class);
    target.developAddPoint = Utils.findRequiredViewAsType(source, R.id.develop_add_point, "field 'developAddPoint'", TextView.class);
    // netErrView and topbar are looked up as RelativeLayout, so their layout elements must be that
    // class or a subclass of it.
    target.netErrView = Utils.findRequiredViewAsType(source, R.id.net_err_view, "field 'netErrView'", RelativeLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local and clearing it before nulling the views means a second call
    // fails the null check and throws rather than running again.
    WealthIndexActivity_v4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the assignments in the constructor field for field; a field added there
    // but not here keeps its view after unbind.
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
    target.validIncome = null;
    target.availablePoints = null;
    target.signImg = null;
    target.qiandao = null;
    target.signAddPoint = null;
    target.shareImg = null;
    target.fenxiang = null;
    target.shareAddPoint = null;
    target.publishImg = null;
    target.fabu = null;
    target.publishAddPoint = null;
    target.addFamily = null;
    target.fazhan = null;
    target.developAddPoint = null;
    target.netErrView = null;
    target.topbar = null;
  }
}
