/*
 * Assigns the activity's annotated view fields from its window, or from a given root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. Each lookup goes through Utils.findRequiredViewAsType, which reports the quoted field name
 * when an id is missing or has the wrong type.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.sortlistview.ClearEditText;
import com.cyviro.xs.view.base.sortlistview.SideBar;

public class CitySortListViewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private CitySortListViewActivity target;

  public CitySortListViewActivity_ViewBinding(CitySortListViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all twelve bound fields in one pass; other views, such as the dialog text, are looked
   * up by initViews instead.
   */
  public CitySortListViewActivity_ViewBinding(CitySortListViewActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.loadFailInfo = Utils.findRequiredViewAsType(source, R.id.loadFailInfo, "field 'loadFailInfo'", TextView.class);
    target.reloadbtn = Utils.findRequiredViewAsType(source, R.id.reloadbtn, "field 'reloadbtn'", Button.class);
    target.netFailRl = Utils.findRequiredViewAsType(source, R.id.net_fail_rl, "field 'netFailRl'", RelativeLayout.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.nocity = Utils.findRequiredViewAsType(source, R.id.nocity, "field 'nocity'", TextView.class);
    target.countryLvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'countryLvcountry'", ListView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CitySortListViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; fields the activity set with findViewById keep their
    // references.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.loadFailInfo = null;
    target.reloadbtn = null;
    target.netFailRl = null;
    target.filterEdit = null;
    target.nocity = null;
    target.countryLvcountry = null;
    target.sidrbar = null;
    target.contentView = null;
  }
}
