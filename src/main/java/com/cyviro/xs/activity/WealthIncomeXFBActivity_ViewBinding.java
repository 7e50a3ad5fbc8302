/*
 * Binds the five view fields of WealthIncomeXFBActivity by id from a root view, which defaults to
 * the window's decor view, and nulls them again on unbind. Every lookup is required, so a missing
 * view or a view of the wrong type fails at bind time. unbind may run only once: the target is
 * cleared first, so a second call throws.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WealthIncomeXFBActivity_ViewBinding implements Unbinder {
  private WealthIncomeXFBActivity target;

  public WealthIncomeXFBActivity_ViewBinding(WealthIncomeXFBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WealthIncomeXFBActivity_ViewBinding(WealthIncomeXFBActivity target, View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.availableGold = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGold'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_List, "field 'viewList'", ListView.class);
  }

  @Override
  public void unbind() {
    WealthIncomeXFBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.availableGold = null;
    target.submitBtn = null;
    target.title = null;
    target.viewList = null;
  }
}
