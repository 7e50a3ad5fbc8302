/*
 * Binds the views of RecommendMoneySecondHandActivity to its fields and clears them again. The
 * constructor looks up each view by resource id in the given root and stores it in the matching
 * field. unbind nulls those same fields and may run only once per binding.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.PhoneNumberEditText;

public class RecommendMoneySecondHandActivity_ViewBinding implements Unbinder {
  private RecommendMoneySecondHandActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public RecommendMoneySecondHandActivity_ViewBinding(RecommendMoneySecondHandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMoneySecondHandActivity_ViewBinding(RecommendMoneySecondHandActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the layout or has a different view class. A layout change that drops any of these
    // twelve ids therefore breaks binding at startup, not later.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.showMyRecommendBtn = Utils.findRequiredViewAsType(source, R.id.show_my_recommend_btn, "field 'showMyRecommendBtn'", Button.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clear_view, "field 'clearView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", ImageView.class);
    // The phone field needs the custom PhoneNumberEditText class in the layout, not a plain
    // EditText, or the type check fails.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", PhoneNumberEditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendMoneySecondHandActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call hits this guard instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.showMyRecommendBtn = null;
    target.topImage = null;
    target.name = null;
    target.clearView = null;
    target.nameView = null;
    target.phone = null;
    target.phoneView = null;
    target.priceTv = null;
    target.houseTypeTv = null;
    target.areaTv = null;
    target.tl = null;
  }
}
