/*
 * Butter Knife binding for TemplateBaseActivity. The constructor finds each annotated view by id
 * in source and assigns it to the activity's field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or of another type, so the layout must
 * contain all five ids.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TemplateBaseActivity_ViewBinding implements Unbinder {
  private TemplateBaseActivity target;

  @UiThread
  public TemplateBaseActivity_ViewBinding(TemplateBaseActivity target) {
    // Without a source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateBaseActivity_ViewBinding(TemplateBaseActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.netFailRl = Utils.findRequiredViewAsType(source, R.id.net_fail_rl, "field 'netFailRl'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateBaseActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.netFailRl = null;
    target.listView = null;
  }
}
