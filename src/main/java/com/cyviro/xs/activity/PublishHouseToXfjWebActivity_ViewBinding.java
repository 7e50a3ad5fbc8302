/*
 * Binds six views of PublishHouseToXfjWebActivity into its package-visible fields and clears them
 * again. The one-argument constructor uses the window's decor view as the root.
 * Utils.findRequiredViewAsType looks up each id under that root and casts the view to the given
 * type.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PublishHouseToXfjWebActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private PublishHouseToXfjWebActivity target;

    public PublishHouseToXfjWebActivity_ViewBinding(PublishHouseToXfjWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishHouseToXfjWebActivity_ViewBinding(PublishHouseToXfjWebActivity target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    }

    @Override
    public void unbind() {
        PublishHouseToXfjWebActivity target = this.target;
        // Clearing target before the fields means a second unbind call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.shareBtn = null;
        target.editTitle = null;
        target.contentEdit = null;
        target.submitBtn = null;
    }
}
