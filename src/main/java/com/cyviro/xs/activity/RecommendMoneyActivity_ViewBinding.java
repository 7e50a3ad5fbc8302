/*
 * Fills the recommend screen's view fields from its layout and clears them again on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument form searches any
 * given root, which must contain every listed id. Each lookup is required, so a missing id or a
 * view of the wrong type fails during construction instead of leaving a null field. After unbind
 * the activity holds no view references, and a second unbind throws.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecommendMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null here marks the binding as already cleared.
   */
  private RecommendMoneyActivity target;

  public RecommendMoneyActivity_ViewBinding(RecommendMoneyActivity target) {
    // The whole window is the search root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMoneyActivity_ViewBinding(RecommendMoneyActivity target, View source) {
    this.target = target;

    // Each call is given the field's name in its message, so a failing lookup reports which field
    // it could not fill.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clear_view, "field 'clearView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", Button.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", LinearLayout.class);
    target.recommentType = Utils.findRequiredViewAsType(source, R.id.recomment_type, "field 'recommentType'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_List, "field 'viewList'", ListView.class);
    target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'emptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local lets the shared reference be dropped first while the fields
    // are still reachable for clearing.
    RecommendMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the two lists must change together
    // when a view is added or removed.
    target.TopbarTitle = null;
    target.topImage = null;
    target.name = null;
    target.clearView = null;
    target.nameView = null;
    target.phone = null;
    target.phoneView = null;
    target.tl = null;
    target.recommentType = null;
    target.title = null;
    target.viewList = null;
    target.emptyTips = null;
  }
}
