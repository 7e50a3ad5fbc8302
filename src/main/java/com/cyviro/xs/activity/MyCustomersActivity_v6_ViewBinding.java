package com.cyviro.xs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.sortlistview.SideBar;
import com.cyviro.xs.view.base.xlistview.XListView;

/**
 * Fills MyCustomersActivity_v6's view fields from the source view by id, and requires each view to
 * exist with the stated type. Compared with the v5 binding, it has no goBack field and adds
 * topbarGoBackBtn and the topbar layout, so the v6 layout must contain both ids. The one-argument
 * constructor looks in the decor view. unbind nulls each field once and throws on a second call.
 */
public class MyCustomersActivity_v6_ViewBinding implements Unbinder {
  private MyCustomersActivity_v6 target;

  public MyCustomersActivity_v6_ViewBinding(MyCustomersActivity_v6 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomersActivity_v6_ViewBinding(MyCustomersActivity_v6 target, View source) {
    this.target = target;

    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.addCustomers = Utils.findRequiredViewAsType(source, R.id.add_customers, "field 'addCustomers'", ImageButton.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    // The list is looked up by the framework id android.R.id.list, which the layout's XListView
    // must use.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    // The whole top bar is bound as a RelativeLayout, so the view with id topbar must be of that
    // type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCustomersActivity_v6 target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.topbarGoBackBtn = null;
    target.topbar = null;
  }
}
