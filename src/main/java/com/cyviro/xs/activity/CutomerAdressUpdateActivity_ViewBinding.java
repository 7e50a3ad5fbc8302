/*
 * Connects CutomerAdressUpdateActivity's view fields to its layout. The constructors look up the
 * top bar title, right button and bar, plus the five up_ input fields, by id in the given source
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

public class CutomerAdressUpdateActivity_ViewBinding implements Unbinder {
  private CutomerAdressUpdateActivity target;

  public CutomerAdressUpdateActivity_ViewBinding(CutomerAdressUpdateActivity target) {
    // The decor view is the window's root, so every id in the layout set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CutomerAdressUpdateActivity_ViewBinding(CutomerAdressUpdateActivity target, View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.TobarRighButton = Utils.findRequiredViewAsType(source, R.id.TobarRighButton, "field 'TobarRighButton'", Button.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.upName = Utils.findRequiredViewAsType(source, R.id.up_name, "field 'upName'", EditText.class);
    target.upPhone = Utils.findRequiredViewAsType(source, R.id.up_phone, "field 'upPhone'", EditText.class);
    target.upPostalcode = Utils.findRequiredViewAsType(source, R.id.up_postalcode, "field 'upPostalcode'", EditText.class);
    target.upArea = Utils.findRequiredViewAsType(source, R.id.up_area, "field 'upArea'", EditText.class);
    target.upDetail = Utils.findRequiredViewAsType(source, R.id.up_detail, "field 'upDetail'", EditText.class);
  }

  @Override
  public void unbind() {
    CutomerAdressUpdateActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.TobarRighButton = null;
    target.topbar = null;
    target.upName = null;
    target.upPhone = null;
    target.upPostalcode = null;
    target.upArea = null;
    target.upDetail = null;
  }
}
