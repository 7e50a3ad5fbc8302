/*
 * Binds four views of CustomerAdressActivity: the constructor looks each up by id and stores it in
 * the activity's field, and unbind clears those fields again. Each lookup throws when its view is
 * missing or has the wrong type.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class CustomerAdressActivity_ViewBinding implements Unbinder {
  private CustomerAdressActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public CustomerAdressActivity_ViewBinding(CustomerAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerAdressActivity_ViewBinding(CustomerAdressActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.adressLv = Utils.findRequiredViewAsType(source, R.id.adress_lv, "field 'adressLv'", ListView.class);
  }

  @Override
  public void unbind() {
    CustomerAdressActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.adressLv = null;
  }
}
