/*
 * Finds each annotated view of GoldWithdrawalActivity inside a source view and stores it in the
 * matching field, then clears those fields on unbind. All lookups happen in the constructor, and
 * the target reference is kept only until unbind.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoldWithdrawalActivity_ViewBinding implements Unbinder {
  private GoldWithdrawalActivity target;

  public GoldWithdrawalActivity_ViewBinding(GoldWithdrawalActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoldWithdrawalActivity_ViewBinding(GoldWithdrawalActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing id or a wrong view type fails here
    // naming that field.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.availableGold = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGold'", TextView.class);
    // R.id.gold is the amount field, which the activity also looks up itself into goldEdt.
    target.goldEt = Utils.findRequiredViewAsType(source, R.id.gold, "field 'goldEt'", EditText.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    GoldWithdrawalActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not touch the views again.
    target.TopbarTitle = null;
    target.topbar = null;
    target.availableGold = null;
    target.goldEt = null;
    target.yuan = null;
    target.image = null;
    target.name = null;
    target.time = null;
    target.submitBtn = null;
    target.scrollView = null;
  }
}
