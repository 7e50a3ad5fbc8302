/*
 * Looks up the top bar, an EditText at edit_content and a count TextView for
 * EditHouseForRentTitleActivity, assigns them to its fields, and clears them again on unbind. If
 * an id is missing from the searched views, or its view is of another class, the constructor
 * throws IllegalStateException.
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

public class EditHouseForRentTitleActivity_ViewBinding implements Unbinder {
    private EditHouseForRentTitleActivity target;

    public EditHouseForRentTitleActivity_ViewBinding(EditHouseForRentTitleActivity target) {
        // The decor view makes the whole window the search root.
        this(target, target.getWindow().getDecorView());
    }

    public EditHouseForRentTitleActivity_ViewBinding(EditHouseForRentTitleActivity target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        // The input and its counter share their ids with the info screen's binding, so both
        // screens' layouts must provide edit_content and count_tv.
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EditHouseForRentTitleActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a repeat call
        // throws.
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
