/*
 * Binds an activity's view fields to views found by ID and later clears them. The constructor
 * looks up each view under a root view and assigns it to the matching activity field, and unbind()
 * sets the same fields back to null. Unbinding works once per instance.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.ContainsEmojiEditText;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.RentHouseLabelGroupView;

public class MyselfLabelsActivity_ViewBinding implements Unbinder {
    private MyselfLabelsActivity target;

    public MyselfLabelsActivity_ViewBinding(MyselfLabelsActivity myselfLabelsActivity) {
        // With no root view given, the activity window's decor view is used, so every ID is looked
        // up across the whole window.
        this(myselfLabelsActivity, myselfLabelsActivity.getWindow().getDecorView());
    }

    public MyselfLabelsActivity_ViewBinding(MyselfLabelsActivity myselfLabelsActivity, View view) {
        this.target = myselfLabelsActivity;
        // Each lookup finds the view by ID and casts it to the given type; the quoted field name
        // is the label used if the view is missing or of another type.
        myselfLabelsActivity.topbarGoBackBtn = Utils.findRequiredViewAsType(view, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        myselfLabelsActivity.topbarTitle = Utils.findRequiredViewAsType(view, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        myselfLabelsActivity.editLabel = Utils.findRequiredViewAsType(view, R.id.edit_label, "field 'editLabel'", ContainsEmojiEditText.class);
        myselfLabelsActivity.multiGroup = Utils.findRequiredViewAsType(view, R.id.multi_group, "field 'multiGroup'", RentHouseLabelGroupView.class);
        myselfLabelsActivity.maxTip = Utils.findRequiredViewAsType(view, R.id.max_tip, "field 'maxTip'", TextView.class);
        myselfLabelsActivity.labelSelGridView = Utils.findRequiredViewAsType(view, R.id.label_sel_grid_view, "field 'labelSelGridView'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        MyselfLabelsActivity myselfLabelsActivity = this.target;
        // A null target means unbind() already ran, so a second call fails instead of quietly
        // doing nothing.
        if (myselfLabelsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so this instance cannot be unbound twice.
        this.target = null;
        myselfLabelsActivity.topbarGoBackBtn = null;
        myselfLabelsActivity.topbarTitle = null;
        myselfLabelsActivity.editLabel = null;
        myselfLabelsActivity.multiGroup = null;
        myselfLabelsActivity.maxTip = null;
        myselfLabelsActivity.labelSelGridView = null;
    }
}
