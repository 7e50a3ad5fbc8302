/*
 * Copies the activity's views into its fields by resource id, and clears them again on unbind. The
 * constructors resolve each view with findRequiredViewAsType, which throws when the id is absent
 * or the view has another type. unbind drops the target and nulls every field, and calling it
 * again throws IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  public CityListActivity_ViewBinding(CityListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.loadFailInfo = Utils.findRequiredViewAsType(source, R.id.loadFailInfo, "field 'loadFailInfo'", TextView.class);
    target.reloadbtn = Utils.findRequiredViewAsType(source, R.id.reloadbtn, "field 'reloadbtn'", Button.class);
    target.errView = Utils.findRequiredViewAsType(source, R.id.err_view, "field 'errView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CityListActivity target = this.target;
    // Clearing target first makes any second unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.listView = null;
    target.contentLl = null;
    target.loadFailInfo = null;
    target.reloadbtn = null;
    target.errView = null;
  }
}
