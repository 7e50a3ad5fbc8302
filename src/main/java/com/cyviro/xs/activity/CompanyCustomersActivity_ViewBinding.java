/*
 * Fills eleven view fields of CompanyCustomersActivity from its layout when constructed and
 * empties them in unbind. The lookups go through ButterKnife's Utils.findRequiredViewAsType, which
 * requires each id to be present and of the given class. A binding instance serves one bind and
 * one unbind.
 */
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

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.xlistview.XListView;

public class CompanyCustomersActivity_ViewBinding implements Unbinder {
    private CompanyCustomersActivity target;

    /**
     * Binds against the window's decor view, so every lookup searches the activity's full layout.
     */
    public CompanyCustomersActivity_ViewBinding(CompanyCustomersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs every lookup at once, so setContentView must already have been called. A failed lookup
     * throws with the field name in its message.
     */
    public CompanyCustomersActivity_ViewBinding(CompanyCustomersActivity target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);
        target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
        target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
        // The list id comes from android.R.id.list, not from the app's own resources.
        target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    }

    /**
     * Only the first call succeeds, and later calls throw. The fields are nulled so the activity
     * keeps no view references after unbinding.
     */
    @Override
    public void unbind() {
        CompanyCustomersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.shareBtn = null;
        target.topbar = null;
        target.searchContent = null;
        target.headerView = null;
        target.pulldownHeaderLoading = null;
        target.pulldownHeaderText = null;
        target.list = null;
        target.errorView = null;
        target.profileSwitcher = null;
    }
}
