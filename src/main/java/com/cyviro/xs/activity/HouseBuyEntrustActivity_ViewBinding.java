/*
 * Fills nine view fields of a HouseBuyEntrustActivity by resource id and sets them back to null on
 * unbind. The one-argument constructor searches from the window's decor view; the two-argument
 * form searches any given root. Every lookup is required and type-checked, so a missing id or a
 * wrong view class throws during construction.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HouseBuyEntrustActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which uses null here as the sign that bindings were already cleared.
   */
  private HouseBuyEntrustActivity target;

  public HouseBuyEntrustActivity_ViewBinding(HouseBuyEntrustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseBuyEntrustActivity_ViewBinding(HouseBuyEntrustActivity target, View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    target.promptLinearLayout = Utils.findRequiredViewAsType(source, R.id.prompt_linearLayout, "field 'promptLinearLayout'", LinearLayout.class);
    // All four room-limit ids must resolve to EditText views; any other widget class at these ids
    // throws here.
    target.numberOfRoomUpLimit = Utils.findRequiredViewAsType(source, R.id.numberOfRoomUpLimit, "field 'numberOfRoomUpLimit'", EditText.class);
    target.numberOfRoomUpLimitValue = Utils.findRequiredViewAsType(source, R.id.numberOfRoomUpLimitValue, "field 'numberOfRoomUpLimitValue'", EditText.class);
    target.numberOfRoomDownLimit = Utils.findRequiredViewAsType(source, R.id.numberOfRoomDownLimit, "field 'numberOfRoomDownLimit'", EditText.class);
    target.numberOfRoomDownLimitValue = Utils.findRequiredViewAsType(source, R.id.numberOfRoomDownLimitValue, "field 'numberOfRoomDownLimitValue'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouseBuyEntrustActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear the fields of a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.prompt = null;
    target.promptLinearLayout = null;
    target.numberOfRoomUpLimit = null;
    target.numberOfRoomUpLimitValue = null;
    target.numberOfRoomDownLimit = null;
    target.numberOfRoomDownLimitValue = null;
    target.submitBtn = null;
    // Clearing each field releases the activity's references to the layout's views.
    target.linearLayout = null;
  }
}
