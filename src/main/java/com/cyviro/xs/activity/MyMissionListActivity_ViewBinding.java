/*
 * Connects MyMissionListActivity's view fields to the views in its layout and releases them again.
 * The one-argument constructor searches the window's decor view, so setContentView must already
 * have run. Each lookup uses Utils.findRequiredViewAsType, which throws if the ID is missing or
 * the view has another type. unbind nulls the stored target before clearing the fields, so a
 * second call throws instead of running again.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.xlistview.XListView;

public class MyMissionListActivity_ViewBinding implements Unbinder {
    private MyMissionListActivity target;

    public MyMissionListActivity_ViewBinding(MyMissionListActivity target) {
        // Uses the decor view as the lookup root, which covers the whole content that
        // setContentView installed.
        this(target, target.getWindow().getDecorView());
    }

    public MyMissionListActivity_ViewBinding(MyMissionListActivity target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        target.missionTitleTv = Utils.findRequiredViewAsType(source, R.id.mission_title_tv, "field 'missionTitleTv'", TextView.class);
        target.missionCountTv = Utils.findRequiredViewAsType(source, R.id.mission_count_tv, "field 'missionCountTv'", TextView.class);
        target.sumCountTv = Utils.findRequiredViewAsType(source, R.id.sum_count_tv, "field 'sumCountTv'", TextView.class);
        target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
        target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first; the local is then used to null each
        // view field, so the activity drops its references to its views.
        MyMissionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.shareBtn = null;
        target.missionTitleTv = null;
        target.missionCountTv = null;
        target.sumCountTv = null;
        target.pulldownHeaderLoading = null;
        target.pulldownHeaderText = null;
        target.list = null;
        target.errorView = null;
        target.profileSwitcher = null;
    }
}
