/*
 * Implements ButterKnife's Unbinder for the apartment detail screen. The constructor assigns each
 * view field of the activity from its layout id, and unbind clears all of those fields again. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails if the id is missing or the view
 * is of another type. Its failure message includes the field description passed in.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HouseTypeDetailActivity_ViewBinding implements Unbinder {
  private HouseTypeDetailActivity target;

  @UiThread
  public HouseTypeDetailActivity_ViewBinding(HouseTypeDetailActivity target) {
    // The decor view covers the whole window, so ids inside the content view set by setContentView
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseTypeDetailActivity_ViewBinding(HouseTypeDetailActivity target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    // The quoted field description is used only to name the field in the lookup's failure message.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.acreage_tv, "field 'acreageTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.distributeTv = Utils.findRequiredViewAsType(source, R.id.distribute_tv, "field 'distributeTv'", TextView.class);
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.type_image, "field 'typeImage'", ImageView.class);
    target.playVrImg = Utils.findRequiredViewAsType(source, R.id.play_vr_img, "field 'playVrImg'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseTypeDetailActivity target = this.target;
    // Clearing target right after this check means a second unbind call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.typeTv = null;
    target.acreageTv = null;
    target.unitPriceTv = null;
    target.distributeTv = null;
    target.typeImage = null;
    target.playVrImg = null;
  }
}
