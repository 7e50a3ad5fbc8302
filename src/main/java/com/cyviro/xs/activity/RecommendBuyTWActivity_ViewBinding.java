/*
 * Generated ButterKnife binder that looks up thirteen required views in the given root view and
 * stores them into fields of RecommendBuyTWActivity, and clears them again on unbind. The
 * constructor does all lookups at once. unbind() reverses them and may be called only once per
 * binding.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.NoScollList;

public class RecommendBuyTWActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private RecommendBuyTWActivity target;

  public RecommendBuyTWActivity_ViewBinding(RecommendBuyTWActivity target) {
    // With no root view given, the lookups search the activity window's decor view, so the whole
    // content layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendBuyTWActivity_ViewBinding(RecommendBuyTWActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the
    // source view or the view is not of the given class, so a layout change that drops one of
    // these ids breaks binding immediately.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clear_view, "field 'clearView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", Button.class);
    target.countryNumCode = Utils.findRequiredViewAsType(source, R.id.country_num_code, "field 'countryNumCode'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageView.class);
    target.hongkong = Utils.findRequiredViewAsType(source, R.id.hongkong, "field 'hongkong'", RadioButton.class);
    target.macau = Utils.findRequiredViewAsType(source, R.id.macau, "field 'macau'", RadioButton.class);
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_radio_group, "field 'tabRadioGroup'", RadioGroup.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", EditText.class);
    target.pullDownView = Utils.findRequiredViewAsType(source, R.id.pull_down_view, "field 'pullDownView'", ImageView.class);
    target.tipsSelList = Utils.findRequiredViewAsType(source, R.id.tips_sel_list, "field 'tipsSelList'", NoScollList.class);
    target.recommentType = Utils.findRequiredViewAsType(source, R.id.recomment_type, "field 'recommentType'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendBuyTWActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first and the local copy is used below, so the binder itself no
    // longer points at the activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.name = null;
    target.clearView = null;
    target.nameView = null;
    target.countryNumCode = null;
    target.phone = null;
    target.phoneView = null;
    target.hongkong = null;
    target.macau = null;
    target.tabRadioGroup = null;
    target.tips = null;
    target.pullDownView = null;
    target.tipsSelList = null;
    target.recommentType = null;
  }
}
