package com.cyviro.xs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.sortlistview.SideBar;
import com.cyviro.xs.view.base.xlistview.XListView;

/**
 * Fills MyCustomersActivity_v5's view fields from the source view by id, and requires each view to
 * exist with the stated type. The one-argument constructor searches the activity's decor view, so
 * setContentView must have run first. unbind nulls every field and throws if it is called again
 * after the bindings were cleared.
 */
public class MyCustomersActivity_v5_ViewBinding implements Unbinder {
  private MyCustomersActivity_v5 target;

  public MyCustomersActivity_v5_ViewBinding(MyCustomersActivity_v5 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomersActivity_v5_ViewBinding(MyCustomersActivity_v5 target, View source) {
    this.target = target;

    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.addCustomers = Utils.findRequiredViewAsType(source, R.id.add_customers, "field 'addCustomers'", ImageButton.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    // The list uses the framework id android.R.id.list, so the layout must declare its XListView
    // with that id and not with an app id.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The side bar is bound as the custom SideBar type, so the view with this id must be that
    // class or a subclass of it.
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
  }

  @Override
  public void unbind() {
    MyCustomersActivity_v5 target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBack = null;
    target.topbarTitle = null;
    target.addCustomers = null;
    target.searchContent = null;
    target.headerView = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.list = null;
    target.errorView = null;
    target.profileSwitcher = null;
    target.titleName = null;
    target.sidrbar = null;
  }
}
