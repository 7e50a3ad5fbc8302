/*
 * Binds the activity's title, radio list and layout fields from its view tree, and unbind sets
 * those fields back to null.
 */
package com.cyviro.xs.activity.StarAgent;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.activity.R;

public class StarAgentFormalRadioActivity_ViewBinding implements Unbinder {
  private StarAgentFormalRadioActivity target;

  public StarAgentFormalRadioActivity_ViewBinding(StarAgentFormalRadioActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public StarAgentFormalRadioActivity_ViewBinding(StarAgentFormalRadioActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.conditionTopbarTitle = Utils.findRequiredViewAsType(source, R.id.conditionTopbarTitle, "field 'conditionTopbarTitle'", TextView.class);
    target.conditionRadioList = Utils.findRequiredViewAsType(source, R.id.condition_radio_list, "field 'conditionRadioList'", ListView.class);
    target.checkMobileNumberLayout = Utils.findRequiredViewAsType(source, R.id.checkMobileNumberLayout, "field 'checkMobileNumberLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StarAgentFormalRadioActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionTopbarTitle = null;
    target.conditionRadioList = null;
    target.checkMobileNumberLayout = null;
  }
}
