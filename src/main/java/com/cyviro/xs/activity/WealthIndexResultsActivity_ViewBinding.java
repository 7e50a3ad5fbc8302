/*
 * Wires six views of WealthIndexResultsActivity to its fields and clears them again. The
 * one-argument constructor searches the activity's decor view, while the other searches any root
 * it is given. Each lookup is required: a missing id or a wrong view type fails at bind time, with
 * the field name in the message. unbind nulls the stored target before clearing fields, so a
 * second call throws IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WealthIndexResultsActivity_ViewBinding implements Unbinder {
  private WealthIndexResultsActivity target;

  public WealthIndexResultsActivity_ViewBinding(WealthIndexResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WealthIndexResultsActivity_ViewBinding(WealthIndexResultsActivity target, View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", Button.class);
    target.imageYejiIcon = Utils.findRequiredViewAsType(source, R.id.image_yeji_icon, "field 'imageYejiIcon'", ImageButton.class);
    target.goldText = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'goldText'", TextView.class);
    target.totalGoldTv = Utils.findRequiredViewAsType(source, R.id.totalGold, "field 'totalGoldTv'", TextView.class);
    // R.id.view_List is the same id the activity separately looks up with findViewById for
    // mListView.
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_List, "field 'viewList'", ListView.class);
  }

  @Override
  public void unbind() {
    WealthIndexResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.shareBtn = null;
    target.imageYejiIcon = null;
    target.goldText = null;
    target.totalGoldTv = null;
    target.viewList = null;
  }
}
