/*
 * Connects CutomerAdressAddActivity's view fields to its layout. The constructors look up the top
 * bar title, right button and bar, plus the five cus_ input fields, by id in the given source
 * view, and require each one to exist with the stated type. unbind clears the same fields; the et_
 * fields are not touched here.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class CutomerAdressAddActivity_ViewBinding implements Unbinder {
  private CutomerAdressAddActivity target;

  public CutomerAdressAddActivity_ViewBinding(CutomerAdressAddActivity target) {
    // The decor view is the window's root, so every id in the layout set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CutomerAdressAddActivity_ViewBinding(CutomerAdressAddActivity target, View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.TobarRighButton = Utils.findRequiredViewAsType(source, R.id.TobarRighButton, "field 'TobarRighButton'", Button.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.cusName = Utils.findRequiredViewAsType(source, R.id.cus_name, "field 'cusName'", EditText.class);
    target.cusPhone = Utils.findRequiredViewAsType(source, R.id.cus_phone, "field 'cusPhone'", EditText.class);
    target.cusPostalcode = Utils.findRequiredViewAsType(source, R.id.cus_postalcode, "field 'cusPostalcode'", EditText.class);
    target.cusArea = Utils.findRequiredViewAsType(source, R.id.cus_area, "field 'cusArea'", EditText.class);
    target.cusDetail = Utils.findRequiredViewAsType(source, R.id.cus_detail, "field 'cusDetail'", EditText.class);
  }

  @Override
  public void unbind() {
    CutomerAdressAddActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.TobarRighButton = null;
    target.topbar = null;
    target.cusName = null;
    target.cusPhone = null;
    target.cusPostalcode = null;
    target.cusArea = null;
    target.cusDetail = null;
  }
}
