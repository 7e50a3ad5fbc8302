/*
 * Binds seven views of the version-4 withdrawal detail layout to GoldWithdrawalDetailActivity_v4's
 * package-visible fields and nulls them in unbind(). The lookups go through
 * Utils.findRequiredViewAsType, so a missing or mistyped view fails at bind time. The private
 * noScollList and scrollView fields are not covered here; the activity looks those up itself with
 * findViewById. Field names differ from the snake_case ids they bind, for example applyTime to
 * apply_time.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.NoScollList;

public class GoldWithdrawalDetailActivity_v4_ViewBinding implements Unbinder {
  private GoldWithdrawalDetailActivity_v4 target;

  /**
   * Roots the lookups at the decor view, which requires setContentView to have run first.
   */
  public GoldWithdrawalDetailActivity_v4_ViewBinding(GoldWithdrawalDetailActivity_v4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldWithdrawalDetailActivity_v4_ViewBinding(GoldWithdrawalDetailActivity_v4 target,
      View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.applyMoney = Utils.findRequiredViewAsType(source, R.id.apply_money, "field 'applyMoney'", TextView.class);
    target.feeTips = Utils.findRequiredViewAsType(source, R.id.fee_tips, "field 'feeTips'", TextView.class);
    target.bankNo = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bankNo'", TextView.class);
    target.applyProgress = Utils.findRequiredViewAsType(source, R.id.apply_progress, "field 'applyProgress'", TextView.class);
    target.applyFollowList = Utils.findRequiredViewAsType(source, R.id.apply_follow_list, "field 'applyFollowList'", NoScollList.class);
  }

  @Override
  public void unbind() {
    GoldWithdrawalDetailActivity_v4 target = this.target;
    // A null target means unbind() has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.applyTime = null;
    target.applyMoney = null;
    target.feeTips = null;
    target.bankNo = null;
    target.applyProgress = null;
    target.applyFollowList = null;
  }
}
