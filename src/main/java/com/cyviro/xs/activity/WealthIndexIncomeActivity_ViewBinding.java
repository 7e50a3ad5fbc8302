/*
 * Binds the five views of WealthIndexIncomeActivity's layout into its fields on construction and
 * nulls them on unbind, which may run only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WealthIndexIncomeActivity_ViewBinding implements Unbinder {
  private WealthIndexIncomeActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set; this is the
   * constructor ButterKnife.bind(this) reaches from the activity.
   */
  public WealthIndexIncomeActivity_ViewBinding(WealthIndexIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WealthIndexIncomeActivity_ViewBinding(WealthIndexIncomeActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // another type.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.imageYejiIcon = Utils.findRequiredViewAsType(source, R.id.image_yeji_icon, "field 'imageYejiIcon'", ImageButton.class);
    target.goldText = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'goldText'", TextView.class);
    target.availableGold = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGold'", TextView.class);
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_List, "field 'viewList'", ListView.class);
  }

  @Override
  public void unbind() {
    WealthIndexIncomeActivity target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.imageYejiIcon = null;
    target.goldText = null;
    target.availableGold = null;
    target.viewList = null;
  }
}
