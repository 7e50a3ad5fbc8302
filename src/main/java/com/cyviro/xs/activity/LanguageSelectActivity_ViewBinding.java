/*
 * Wires three views of LanguageSelectActivity into its fields by looking each id up in a source
 * view and casting it. unbind nulls those fields again, so the activity no longer holds them.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguageSelectActivity_ViewBinding implements Unbinder {
  private LanguageSelectActivity target;

  public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target) {
    // With no explicit source, lookups run against the window's decor view, so the layout must
    // already be set for the required lookups to find their views.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target, View source) {
    this.target = target;

    target.conditionTopbarTitle = Utils.findRequiredViewAsType(source, R.id.conditionTopbarTitle, "field 'conditionTopbarTitle'", TextView.class);
    target.conditionRadioList = Utils.findRequiredViewAsType(source, R.id.condition_radio_list, "field 'conditionRadioList'", ListView.class);
    target.checkMobileNumberLayout = Utils.findRequiredViewAsType(source, R.id.checkMobileNumberLayout, "field 'checkMobileNumberLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LanguageSelectActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionTopbarTitle = null;
    target.conditionRadioList = null;
    target.checkMobileNumberLayout = null;
  }
}
