/*
 * Fills the activity's view fields by looking up each one by id under a root view, and clears them
 * again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is required, so a view that is missing or of the wrong type raises an error
 * naming the field. unbind may be called only once; it nulls the stored target first, so a second
 * call throws.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.xlistview.XListView;

public class IntelligentMatchCustomersToRentActivity_ViewBinding implements Unbinder {
    private IntelligentMatchCustomersToRentActivity target;

    public IntelligentMatchCustomersToRentActivity_ViewBinding(IntelligentMatchCustomersToRentActivity target) {
        // Delegates to the two-argument constructor so that all lookups are in one place.
        this(target, target.getWindow().getDecorView());
    }

    public IntelligentMatchCustomersToRentActivity_ViewBinding(IntelligentMatchCustomersToRentActivity target, View source) {
        this.target = target;

        target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.addCustomers = Utils.findRequiredViewAsType(source, R.id.add_customers, "field 'addCustomers'", ImageButton.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
        target.filterTitleTv = Utils.findRequiredViewAsType(source, R.id.filter_title_tv, "field 'filterTitleTv'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", RelativeLayout.class);
        target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
        target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
        // The list uses the framework id android.R.id.list rather than an app id.
        target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        IntelligentMatchCustomersToRentActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is set back to null so the activity no longer holds
        // its views.
        target.goBack = null;
        target.topbarTitle = null;
        target.addCustomers = null;
        target.countTv = null;
        target.filterTitleTv = null;
        target.headerView = null;
        target.pulldownHeaderLoading = null;
        target.pulldownHeaderText = null;
        target.list = null;
        target.errorView = null;
        target.profileSwitcher = null;
    }
}
