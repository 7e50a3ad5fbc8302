/*
 * Attaches the views of a customer-selection screen to the activity's fields and later releases
 * them. The two-argument constructor looks up each view by id under source and casts it to the
 * field's type with findRequiredViewAsType. The quoted string names the field in that call's error
 * message when a view is missing or of another type. unbind nulls every bound field.
 */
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

import com.cyviro.xs.view.base.xlistview.XListView;

public class SelectCompanyCustomersActivity_ViewBinding implements Unbinder {
    private SelectCompanyCustomersActivity target;

    public SelectCompanyCustomersActivity_ViewBinding(SelectCompanyCustomersActivity target) {
        // Uses the window's decor view as the root, so views are looked up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SelectCompanyCustomersActivity_ViewBinding(SelectCompanyCustomersActivity target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);

        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);

        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);

        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);

        target.pulldownHeaderLoading =Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);

        target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'",TextView.class);

        // The list uses the platform id android.R.id.list, not an id from the app's own resources.
        target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);

        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);

        target.profileSwitcher =Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        SelectCompanyCustomersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the null check and throws
        // IllegalStateException.
        this.target = null;
        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.shareBtn = null;
        target.searchContent = null;
        target.headerView = null;
        target.pulldownHeaderLoading = null;
        target.pulldownHeaderText = null;
        target.list = null;
        target.errorView = null;
        target.profileSwitcher = null;

    }

}
