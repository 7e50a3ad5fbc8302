/*
 * Connects each field of ExchangeGifeSuccessActivity to its view by resource id and clears those
 * fields again on unbind. Both constructors store the activity as target. The single-argument form
 * searches the window's decor view, so the layout must already be set. Every lookup is required.
 * unbind nulls each field and throws on a second call.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class ExchangeGifeSuccessActivity_ViewBinding implements Unbinder {
  private ExchangeGifeSuccessActivity target;

  @UiThread
  public ExchangeGifeSuccessActivity_ViewBinding(
      ExchangeGifeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGifeSuccessActivity_ViewBinding(
      ExchangeGifeSuccessActivity target, View source) {
    // Kept so unbind knows which activity's fields to clear; null afterwards.
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    target.explainLl = Utils.findRequiredViewAsType(source, R.id.explain_ll, "field 'explainLl'", LinearLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.checkGift = Utils.findRequiredViewAsType(source, R.id.check_gift, "field 'checkGift'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGifeSuccessActivity target = this.target;
    // A repeated unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.centerTv = null;
    target.explainLl = null;
    target.imageView1 = null;
    target.checkGift = null;
  }
}
