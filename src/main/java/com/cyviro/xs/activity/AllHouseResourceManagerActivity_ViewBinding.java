/*
 * Looks up ten views of AllHouseResourceManagerActivity by resource id and stores them in the
 * activity's fields, then sets those fields back to null in unbind. Each lookup requires the view
 * to exist with the stated type. A layout change that drops or retypes one of these ids therefore
 * fails as soon as the binding is constructed, not later when the field is used.
 */
package com.cyviro.xs.activity;

import android.support.v4.view.ViewPager;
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

public class AllHouseResourceManagerActivity_ViewBinding implements Unbinder {
  private AllHouseResourceManagerActivity target;

  /**
   * With no root view given, the lookups start from the activity window's decor view, so the
   * activity's content view must already be set before this runs.
   */
  public AllHouseResourceManagerActivity_ViewBinding(AllHouseResourceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllHouseResourceManagerActivity_ViewBinding(AllHouseResourceManagerActivity target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is missing or the view has a
    // different type.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", Button.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.idTv1 = Utils.findRequiredViewAsType(source, R.id.id_tv1, "field 'idTv1'", TextView.class);
    target.idTv2 = Utils.findRequiredViewAsType(source, R.id.id_tv2, "field 'idTv2'", TextView.class);
    target.idTv3 = Utils.findRequiredViewAsType(source, R.id.id_tv3, "field 'idTv3'", TextView.class);
    target.idIvTabline = Utils.findRequiredViewAsType(source, R.id.id_iv_tabline, "field 'idIvTabline'", ImageView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllHouseResourceManagerActivity target = this.target;
    // The target is cleared before any field is touched, so a second unbind call finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.idTv1 = null;
    target.idTv2 = null;
    target.idTv3 = null;
    target.idIvTabline = null;
    target.lineTab = null;
    target.viewPager = null;
  }
}
