/*
 * Binds four views of the withdrawal success layout to GoldWithdrawalSuccessActivity's
 * package-visible fields and nulls them in unbind(). Each lookup goes through
 * Utils.findRequiredViewAsType, so a missing view fails at bind time. A second unbind() throws
 * IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoldWithdrawalSuccessActivity_ViewBinding implements Unbinder {
  private GoldWithdrawalSuccessActivity target;

  public GoldWithdrawalSuccessActivity_ViewBinding(GoldWithdrawalSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldWithdrawalSuccessActivity_ViewBinding(GoldWithdrawalSuccessActivity target,
      View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Field names differ from the ids here: goldTv binds to R.id.gold and timeTv to R.id.time.
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold, "field 'goldTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoldWithdrawalSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.image = null;
    target.goldTv = null;
    target.timeTv = null;
  }
}
