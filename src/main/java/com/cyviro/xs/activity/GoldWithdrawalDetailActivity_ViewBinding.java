/*
 * Binds nine views of the GoldWithdrawalDetailActivity layout to the activity's package-visible
 * fields and clears them again. The two-argument constructor looks each view up by resource id
 * through Utils.findRequiredViewAsType, which fails if a view is absent or of another type.
 * unbind() nulls the same nine fields. Binding is meant to happen once per instance, and a second
 * unbind() throws.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoldWithdrawalDetailActivity_ViewBinding implements Unbinder {
  private GoldWithdrawalDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or none of the required views will be found.
   */
  public GoldWithdrawalDetailActivity_ViewBinding(GoldWithdrawalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldWithdrawalDetailActivity_ViewBinding(GoldWithdrawalDetailActivity target,
      View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'gold'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.cashNo = Utils.findRequiredViewAsType(source, R.id.cashNo, "field 'cashNo'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.expectedTime = Utils.findRequiredViewAsType(source, R.id.expectedTime, "field 'expectedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GoldWithdrawalDetailActivity target = this.target;
    // The target reference doubles as the "still bound" flag; it is cleared before the fields are
    // nulled, so a repeated call fails fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.topbar = null;
    target.image = null;
    target.gold = null;
    target.createTime = null;
    target.bank = null;
    target.cashNo = null;
    target.status = null;
    target.expectedTime = null;
  }
}
