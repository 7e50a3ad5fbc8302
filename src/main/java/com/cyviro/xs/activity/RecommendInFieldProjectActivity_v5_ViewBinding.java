/*
 * Fills the activity's five view fields by looking each ID up in a source view and casting it to
 * the field's type, then clears them again on unbind. findRequiredViewAsType fails when a view is
 * missing, and unbind may run only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.NoScollList;

public class RecommendInFieldProjectActivity_v5_ViewBinding implements Unbinder {
  private RecommendInFieldProjectActivity_v5 target;

  public RecommendInFieldProjectActivity_v5_ViewBinding(RecommendInFieldProjectActivity_v5 target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendInFieldProjectActivity_v5_ViewBinding(RecommendInFieldProjectActivity_v5 target,
      View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.viewInfieldList = Utils.findRequiredViewAsType(source, R.id.view_infield_List, "field 'viewInfieldList'", NoScollList.class);
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_List, "field 'viewList'", NoScollList.class);
  }

  @Override
  public void unbind() {
    RecommendInFieldProjectActivity_v5 target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.viewInfieldList = null;
    target.viewList = null;
  }
}
