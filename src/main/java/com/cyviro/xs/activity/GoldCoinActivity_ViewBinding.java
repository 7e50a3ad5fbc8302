/*
 * Assigns GoldCoinActivity's four view fields from views found by id under a source view, and
 * nulls them on unbind. Lookups require each id to exist with the expected type, and the binding
 * can be cleared only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoldCoinActivity_ViewBinding implements Unbinder {
  private GoldCoinActivity target;

  public GoldCoinActivity_ViewBinding(GoldCoinActivity target) {
    // Uses the window's decor view, so ids anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GoldCoinActivity_ViewBinding(GoldCoinActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different class; the quoted name appears in
    // that error.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.goldCoinTitle = Utils.findRequiredViewAsType(source, R.id.goldCoinTitle, "field 'goldCoinTitle'", TextView.class);
    target.goldCoinList = Utils.findRequiredViewAsType(source, R.id.goldCoinList, "field 'goldCoinList'", ListView.class);
  }

  @Override
  public void unbind() {
    GoldCoinActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.topbar = null;
    target.goldCoinTitle = null;
    target.goldCoinList = null;
  }
}
