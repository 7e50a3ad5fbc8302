/*
 * Binds the server-selection screen's title, radio list and mobile-number layout to activity
 * fields by id, and clears them in unbind. Lookups are required, so a missing view or one of the
 * wrong class throws. A second unbind throws as well.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class ServerSelectActivity_ViewBinding implements Unbinder {
  private ServerSelectActivity target;

  public ServerSelectActivity_ViewBinding(ServerSelectActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServerSelectActivity_ViewBinding(ServerSelectActivity target, View source) {
    this.target = target;

    target.conditionTopbarTitle = Utils.findRequiredViewAsType(source, R.id.conditionTopbarTitle, "field 'conditionTopbarTitle'", TextView.class);
    target.conditionRadioList = Utils.findRequiredViewAsType(source, R.id.condition_radio_list, "field 'conditionRadioList'", ListView.class);
    target.checkMobileNumberLayout = Utils.findRequiredViewAsType(source, R.id.checkMobileNumberLayout, "field 'checkMobileNumberLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServerSelectActivity target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionTopbarTitle = null;
    target.conditionRadioList = null;
    target.checkMobileNumberLayout = null;
  }
}
