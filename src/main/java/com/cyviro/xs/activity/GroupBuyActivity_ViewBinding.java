/*
 * Binds six view fields of GroupBuyActivity to views found by id and clears them again. The
 * constructor looks up each view under one root and casts it, failing on a view that is missing or
 * of the wrong type. unbind() nulls the same six fields and may run only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class GroupBuyActivity_ViewBinding implements Unbinder {
    private GroupBuyActivity target;

    /**
     * Uses the window's decor view as the root, so call it only after the activity's content
     * layout is set; before that, the first lookup finds nothing and throws.
     */
    public GroupBuyActivity_ViewBinding(GroupBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupBuyActivity_ViewBinding(GroupBuyActivity target, View source) {
        this.target = target;

        target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.giftInfo = Utils.findRequiredViewAsType(source, R.id.gift_info, "field 'giftInfo'", TextView.class);
        target.giftTr = Utils.findRequiredViewAsType(source, R.id.gift_tr, "field 'giftTr'", TableRow.class);
        target.resizeScrollView = Utils.findRequiredViewAsType(source, R.id.resize_scroll_view, "field 'resizeScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        GroupBuyActivity target = this.target;
        // target doubles as the bound flag: null means unbind() already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TopbarTitle = null;
        target.title = null;
        target.info = null;
        target.giftInfo = null;
        target.giftTr = null;
        target.resizeScrollView = null;
    }
}
