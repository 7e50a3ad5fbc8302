/*
 * Binds ConditionRadioActivity's four annotated view fields by id from a source view, and nulls
 * them again on unbind. By default the source is the activity window's decor view. Each lookup is
 * required, so a missing id or a view of the wrong type fails while binding.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class ConditionRadioActivity_ViewBinding implements Unbinder {
  private ConditionRadioActivity target;

  public ConditionRadioActivity_ViewBinding(ConditionRadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConditionRadioActivity_ViewBinding(ConditionRadioActivity target, View source) {
    this.target = target;

    target.conditionTopbarTitle = Utils.findRequiredViewAsType(source, R.id.conditionTopbarTitle, "field 'conditionTopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.conditionRadioList = Utils.findRequiredViewAsType(source, R.id.condition_radio_list, "field 'conditionRadioList'", ListView.class);
    target.checkMobileNumberLayout = Utils.findRequiredViewAsType(source, R.id.checkMobileNumberLayout, "field 'checkMobileNumberLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConditionRadioActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionTopbarTitle = null;
    target.topbar = null;
    target.conditionRadioList = null;
    target.checkMobileNumberLayout = null;
  }
}
