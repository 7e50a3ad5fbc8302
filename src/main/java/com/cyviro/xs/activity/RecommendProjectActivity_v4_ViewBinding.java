/*
 * Binds the four views of RecommendProjectActivity_v4 to its fields and clears them in unbind.
 * Lookups start from the window's decor view unless a root is passed in.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecommendProjectActivity_v4_ViewBinding implements Unbinder {
  private RecommendProjectActivity_v4 target;

  public RecommendProjectActivity_v4_ViewBinding(RecommendProjectActivity_v4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendProjectActivity_v4_ViewBinding(RecommendProjectActivity_v4 target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    // The activity also looks up this same view_List id itself into mListView, so both fields
    // refer to one ListView.
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_List, "field 'viewList'", ListView.class);
  }

  @Override
  public void unbind() {
    RecommendProjectActivity_v4 target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.viewList = null;
  }
}
