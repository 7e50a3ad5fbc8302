/*
 * Binds ConditionMultiActivity's six annotated view fields by id from a source view, and nulls
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * source. Each lookup is required, so a missing id or a view of the wrong class fails during
 * construction instead of leaving a null field.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class ConditionMultiActivity_ViewBinding implements Unbinder {
  private ConditionMultiActivity target;

  public ConditionMultiActivity_ViewBinding(ConditionMultiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConditionMultiActivity_ViewBinding(ConditionMultiActivity target, View source) {
    this.target = target;

    target.conditionTopbarTitle = Utils.findRequiredViewAsType(source, R.id.conditionTopbarTitle, "field 'conditionTopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.conditionMultiList = Utils.findRequiredViewAsType(source, R.id.condition_multi_list, "field 'conditionMultiList'", ListView.class);
    target.multiSureBtn = Utils.findRequiredViewAsType(source, R.id.multi_sure_btn, "field 'multiSureBtn'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.checkMobileNumberLayout = Utils.findRequiredViewAsType(source, R.id.checkMobileNumberLayout, "field 'checkMobileNumberLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConditionMultiActivity target = this.target;
    // unbind works only once: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind is caught by the check
    // above.
    this.target = null;

    target.conditionTopbarTitle = null;
    target.topbar = null;
    target.conditionMultiList = null;
    target.multiSureBtn = null;
    target.llBottom = null;
    target.checkMobileNumberLayout = null;
  }
}
