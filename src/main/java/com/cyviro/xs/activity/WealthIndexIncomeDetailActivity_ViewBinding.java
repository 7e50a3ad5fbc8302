/*
 * Binds the title text and list view of WealthIndexIncomeDetailActivity into its fields, and nulls
 * them on unbind, which throws if called twice.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WealthIndexIncomeDetailActivity_ViewBinding implements Unbinder {
  private WealthIndexIncomeDetailActivity target;

  /**
   * Uses the decor view as the search root, so the activity's content view must already be set.
   */
  public WealthIndexIncomeDetailActivity_ViewBinding(WealthIndexIncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WealthIndexIncomeDetailActivity_ViewBinding(WealthIndexIncomeDetailActivity target,
      View source) {
    this.target = target;

    // A missing or mistyped id fails here with the quoted field name.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_List, "field 'viewList'", ListView.class);
  }

  @Override
  public void unbind() {
    WealthIndexIncomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.viewList = null;
  }
}
