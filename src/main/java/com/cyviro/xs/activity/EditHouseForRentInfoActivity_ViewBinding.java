/*
 * Fills the six view fields of EditHouseForRentInfoActivity by id, searching either the window or
 * a given root, and clears them on unbind. ButterKnife.bind in that activity's onCreate creates
 * this binding. As a result, these fields, countTv included, are set before the activity's text
 * watcher can run.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class EditHouseForRentInfoActivity_ViewBinding implements Unbinder {
    private EditHouseForRentInfoActivity target;

    public EditHouseForRentInfoActivity_ViewBinding(EditHouseForRentInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditHouseForRentInfoActivity_ViewBinding(EditHouseForRentInfoActivity target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        // editContent is found at edit_content, the same id the activity looks up itself for its
        // watcher.
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EditHouseForRentInfoActivity target = this.target;
        // Throws on a second unbind, since the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.shareBtn = null;
        target.topbar = null;
        target.editContent = null;
        target.countTv = null;
    }
}
