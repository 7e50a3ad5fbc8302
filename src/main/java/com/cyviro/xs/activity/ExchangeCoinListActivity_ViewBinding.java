/*
 * Connects each field of ExchangeCoinListActivity to its view by resource id and clears those
 * fields again on unbind. The one-argument constructor takes the activity's decor view as the root
 * for every lookup. unbind nulls all the fields it set and refuses to run twice.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class ExchangeCoinListActivity_ViewBinding implements Unbinder {
  private ExchangeCoinListActivity target;

  @UiThread
  public ExchangeCoinListActivity_ViewBinding(ExchangeCoinListActivity target) {
    // The decor view is only complete after setContentView, which is why onCreate binds after
    // setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCoinListActivity_ViewBinding(ExchangeCoinListActivity target,
      View source) {
    this.target = target;

    // Lookups are required ones, so a missing view or a view of the wrong type fails the whole
    // bind.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.netFailsRl = Utils.findRequiredViewAsType(source, R.id.net_fails_rl, "field 'netFailsRl'", RelativeLayout.class);
    target.availableGold = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGold'", TextView.class);
    target.mygold = Utils.findRequiredViewAsType(source, R.id.mygold, "field 'mygold'", LinearLayout.class);
    target.myGrid = Utils.findRequiredViewAsType(source, R.id.myGrid, "field 'myGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCoinListActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.topbar = null;
    target.netFailsRl = null;
    target.availableGold = null;
    target.mygold = null;
    target.myGrid = null;
  }
}
