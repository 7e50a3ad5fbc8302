/*
 * Binds ResourceCollaborateActivity's views, namely the header, search controls, pull-down header,
 * list, error view, switcher and image, to its fields, and clears them on unbind. The constructor
 * looks up each view by id under a root view and casts it to the field's type. Any missing or
 * mistyped required view makes the lookup throw. unbind nulls the same fields and drops the
 * target, and it may be called only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.xlistview.XListView;

public class ResourceCollaborateActivity_ViewBinding implements Unbinder {
    private ResourceCollaborateActivity target;

    /**
     * Searches from the window's decor view, so setContentView must already have run.
     */
    public ResourceCollaborateActivity_ViewBinding(ResourceCollaborateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResourceCollaborateActivity_ViewBinding(ResourceCollaborateActivity target,
            View source) {
        this.target = target;

        target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
        target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", Button.class);
        target.searchCondition = Utils.findRequiredViewAsType(source, R.id.search_condition, "field 'searchCondition'", TextView.class);
        target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
        target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
        // Looks up the platform id android.R.id.list, not an app id, so the layout's XListView
        // must carry that id.
        target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
        target.imgbtn = Utils.findRequiredViewAsType(source, R.id.imgbtn, "field 'imgbtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        ResourceCollaborateActivity target = this.target;
        // Clears the target before the fields, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor's list; a field bound there must also be nulled here to release
        // its view.
        target.goBack = null;
        target.TopbarTitle = null;
        target.searchImg = null;
        target.searchCondition = null;
        target.pulldownHeaderLoading = null;
        target.pulldownHeaderText = null;
        target.list = null;
        target.errorView = null;
        target.profileSwitcher = null;
        target.imgbtn = null;
    }
}
