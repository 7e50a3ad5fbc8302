/*
 * ButterKnife view binding for ChooseEstateActivity. The constructor finds each required view by
 * id under a root view and stores it in the activity's matching package-private field. unbind
 * clears those fields and the stored target, and may run only once. Only these thirteen fields are
 * bound; ChooseEstateActivity's editText and moreView fields are not touched.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.xlistview.XListView;

public class ChooseEstateActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, where its null state marks the binding as cleared.
     */
    private ChooseEstateActivity target;

    public ChooseEstateActivity_ViewBinding(ChooseEstateActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseEstateActivity_ViewBinding(ChooseEstateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted string names the field in that error.
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.addNewEstate = Utils.findRequiredViewAsType(source, R.id.add_new_estate, "field 'addNewEstate'", TextView.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        target.addNewEstateLy = Utils.findRequiredViewAsType(source, R.id.add_new_estate_ly, "field 'addNewEstateLy'", RelativeLayout.class);
        target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
        target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        ChooseEstateActivity target = this.target;
        // Calling unbind a second time fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call takes the failure path above.
        this.target = null;

        // Dropping the view references lets the views be released while the activity object itself
        // stays alive.
        target.searchContent = null;
        target.cancel = null;
        target.topbar = null;
        target.text1 = null;
        target.text2 = null;
        target.addNewEstate = null;
        target.text3 = null;
        target.addNewEstateLy = null;
        target.pulldownHeaderLoading = null;
        target.pulldownHeaderText = null;
        target.list = null;
        target.errorView = null;
        target.profileSwitcher = null;
    }
}
