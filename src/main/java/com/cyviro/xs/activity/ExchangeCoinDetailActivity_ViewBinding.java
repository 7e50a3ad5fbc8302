/*
 * Connects each field of ExchangeCoinDetailActivity to its view by resource id and clears those
 * fields again on unbind. A binding is built once with the activity, either from its window or
 * from a given root view. While it holds its target, the activity's view fields are filled. After
 * unbind, every field it set is null and the binding refuses a second unbind.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class ExchangeCoinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as spent.
   */
  private ExchangeCoinDetailActivity target;

  @UiThread
  public ExchangeCoinDetailActivity_ViewBinding(
      ExchangeCoinDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCoinDetailActivity_ViewBinding(
      ExchangeCoinDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of another type makes the lookup fail, naming
    // the field in its message.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.availableNum = Utils.findRequiredViewAsType(source, R.id.availableNum, "field 'availableNum'", TextView.class);
    target.stockNum = Utils.findRequiredViewAsType(source, R.id.stockNum, "field 'stockNum'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.coinNum = Utils.findRequiredViewAsType(source, R.id.coinNum, "field 'coinNum'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.dobuy = Utils.findRequiredViewAsType(source, R.id.dobuy, "field 'dobuy'", Button.class);
    target.btnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnLl'", RelativeLayout.class);
    target.giftDetails = Utils.findRequiredViewAsType(source, R.id.gift_details, "field 'giftDetails'", TextView.class);
    target.telphoneTv = Utils.findRequiredViewAsType(source, R.id.telphone_tv, "field 'telphoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCoinDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulling each view field drops the activity's references to the bound views.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.photo = null;
    target.title = null;
    target.availableNum = null;
    target.stockNum = null;
    target.ll = null;
    target.coinNum = null;
    target.linearLayout1 = null;
    target.dobuy = null;
    target.btnLl = null;
    target.giftDetails = null;
    target.telphoneTv = null;
  }
}
