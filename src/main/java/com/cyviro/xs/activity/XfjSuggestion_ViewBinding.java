/*
 * Binds the title TextView of the feedback screen into the activity and nulls it again on unbind;
 * unbind clears the stored target first, so a second call throws IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class XfjSuggestion_ViewBinding implements Unbinder {
  private XfjSuggestion target;

  public XfjSuggestion_ViewBinding(XfjSuggestion target) {
    this(target, target.getWindow().getDecorView());
  }

  public XfjSuggestion_ViewBinding(XfjSuggestion target, View source) {
    this.target = target;

    // The layout must contain a TextView with this id, or the lookup throws.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    XfjSuggestion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
  }
}
