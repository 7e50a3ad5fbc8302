/*
 * Connects RecommendBuyActivity's form views to their layout ids and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root, while the
 * two-argument one accepts any root view. Every lookup is required, so a missing id or a view of
 * another class throws at construction with the field's name in the message. unbind may run once;
 * it drops the target reference and nulls every field it set.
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

import com.cyviro.xs.R;
import com.cyviro.xs.view.NoScollList;

public class RecommendBuyActivity_ViewBinding implements Unbinder {
  private RecommendBuyActivity target;

  public RecommendBuyActivity_ViewBinding(RecommendBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendBuyActivity_ViewBinding(RecommendBuyActivity target, View source) {
    this.target = target;

    // Each field's declared class must match the layout's view, for example name must be an
    // EditText.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clear_view, "field 'clearView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", Button.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", EditText.class);
    target.pullDownView = Utils.findRequiredViewAsType(source, R.id.pull_down_view, "field 'pullDownView'", ImageView.class);
    target.tipsSelList = Utils.findRequiredViewAsType(source, R.id.tips_sel_list, "field 'tipsSelList'", NoScollList.class);
    target.recommentType = Utils.findRequiredViewAsType(source, R.id.recomment_type, "field 'recommentType'", TextView.class);
    target.resizeScrollView = Utils.findRequiredViewAsType(source, R.id.resize_scroll_view, "field 'resizeScrollView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendBuyActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the activity keeps no view references
    // after unbinding.
    target.name = null;
    target.clearView = null;
    target.nameView = null;
    target.phone = null;
    target.phoneView = null;
    target.tips = null;
    target.pullDownView = null;
    target.tipsSelList = null;
    target.recommentType = null;
    target.resizeScrollView = null;
  }
}
