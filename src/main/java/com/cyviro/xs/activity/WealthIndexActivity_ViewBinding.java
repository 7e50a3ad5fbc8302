/*
 * Binds the activity's view fields for ButterKnife: each field is looked up by its id in a source
 * view and cast to the declared widget type, and the quoted field name is used in the error if a
 * required view is absent. The one-argument constructor uses the activity's window decor view as
 * the source. unbind clears the target reference and then nulls every bound field, and a second
 * call throws IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class WealthIndexActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private WealthIndexActivity target;

  public WealthIndexActivity_ViewBinding(WealthIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WealthIndexActivity_ViewBinding(WealthIndexActivity target, View source) {
    this.target = target;

    // Each lookup must succeed or construction fails, so every id listed here has to exist in the
    // layout that onCreate sets before calling ButterKnife.bind.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.mainHeadImg = Utils.findRequiredViewAsType(source, R.id.main_head_img, "field 'mainHeadImg'", ImageView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsTv'", TextView.class);
    target.totalGoldTv = Utils.findRequiredViewAsType(source, R.id.totalGold, "field 'totalGoldTv'", TextView.class);
    target.totalGoldRl = Utils.findRequiredViewAsType(source, R.id.totalGold_rl, "field 'totalGoldRl'", RelativeLayout.class);
    target.availableGoldTv = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGoldTv'", TextView.class);
    target.availableGoldRl = Utils.findRequiredViewAsType(source, R.id.availableGold_rl, "field 'availableGoldRl'", RelativeLayout.class);
    target.availableXfbTv = Utils.findRequiredViewAsType(source, R.id.availableXfb, "field 'availableXfbTv'", TextView.class);
    target.availableMoneyRl = Utils.findRequiredViewAsType(source, R.id.availableMoney_rl, "field 'availableMoneyRl'", RelativeLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    WealthIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes this method single-use.
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.mainHeadImg = null;
    target.tipsTv = null;
    target.totalGoldTv = null;
    target.totalGoldRl = null;
    target.availableGoldTv = null;
    target.availableGoldRl = null;
    target.availableXfbTv = null;
    target.availableMoneyRl = null;
    target.info = null;
    target.submitBtn = null;
  }
}
