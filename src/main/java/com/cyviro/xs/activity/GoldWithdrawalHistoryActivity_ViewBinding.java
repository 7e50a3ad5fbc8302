/*
 * Binds GoldWithdrawalHistoryActivity's topbarTitle field to the topbar_title view and nulls it in
 * unbind(), which throws IllegalStateException if called twice. The list view is not bound here;
 * the activity finds it itself.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoldWithdrawalHistoryActivity_ViewBinding implements Unbinder {
  private GoldWithdrawalHistoryActivity target;

  public GoldWithdrawalHistoryActivity_ViewBinding(GoldWithdrawalHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldWithdrawalHistoryActivity_ViewBinding(GoldWithdrawalHistoryActivity target,
      View source) {
    this.target = target;

    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GoldWithdrawalHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarTitle = null;
  }
}
