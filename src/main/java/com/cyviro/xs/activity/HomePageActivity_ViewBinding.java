/*
 * Fills sixteen view fields of a HomePageActivity from a view tree and sets them back to null on
 * unbind. Created with only the activity, it searches from the window's decor view; the
 * two-argument form accepts any root. Every lookup is required, so the tree must contain all
 * sixteen ids with matching view types. Unbind may be called only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.xlistview.XListView;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private HomePageActivity target;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field from the quoted
    // string.
    target.cityBtn = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityBtn'", Button.class);
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.scanCodeLy = Utils.findRequiredViewAsType(source, R.id.scan_code_ly, "field 'scanCodeLy'", RelativeLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", LinearLayout.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    // The list is found under the platform id android.R.id.list rather than an app id, so the
    // layout must give its XListView that id.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.loadFailInfo2 = Utils.findRequiredViewAsType(source, R.id.loadFailInfo2, "field 'loadFailInfo2'", TextView.class);
    target.reloadbtn = Utils.findRequiredViewAsType(source, R.id.reloadbtn, "field 'reloadbtn'", Button.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.loadFailInfo = Utils.findRequiredViewAsType(source, R.id.loadFailInfo, "field 'loadFailInfo'", TextView.class);
    target.loadFailInfo1 = Utils.findRequiredViewAsType(source, R.id.loadFailInfo1, "field 'loadFailInfo1'", TextView.class);
    target.loadFailRl = Utils.findRequiredViewAsType(source, R.id.loadFailRl, "field 'loadFailRl'", RelativeLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    target.moveImage = Utils.findRequiredViewAsType(source, R.id.move_image, "field 'moveImage'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views, so they no longer keep
    // the view tree reachable through the activity.
    target.cityBtn = null;
    target.TopbarTitle = null;
    target.scanCodeLy = null;
    target.topbar = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.list = null;
    target.loadFailInfo2 = null;
    target.reloadbtn = null;
    target.image = null;
    target.loadFailInfo = null;
    target.loadFailInfo1 = null;
    target.loadFailRl = null;
    target.profileSwitcher = null;
    target.moveImage = null;
    target.root = null;
  }
}
