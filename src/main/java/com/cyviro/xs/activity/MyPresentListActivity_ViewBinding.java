/*
 * Binds MyPresentListActivity's five view fields by ID, searching the window's decor view unless
 * another root is passed in, and unbind nulls them after clearing the target.
 * Utils.findRequiredViewAsType throws when an ID is missing or the view type differs, so the
 * activity's exchange_coin_list layout must contain all five.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class MyPresentListActivity_ViewBinding implements Unbinder {
    private MyPresentListActivity target;

    public MyPresentListActivity_ViewBinding(MyPresentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyPresentListActivity_ViewBinding(MyPresentListActivity target, View source) {
        this.target = target;

        target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
        target.netFailsRl = Utils.findRequiredViewAsType(source, R.id.net_fails_rl, "field 'netFailsRl'", RelativeLayout.class);
        target.availableGold = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGold'", TextView.class);
        target.mygold = Utils.findRequiredViewAsType(source, R.id.mygold, "field 'mygold'", LinearLayout.class);
        // This is the same R.id.myGrid view that the activity also looks up by hand into
        // mGridView.
        target.myGrid = Utils.findRequiredViewAsType(source, R.id.myGrid, "field 'myGrid'", GridView.class);
    }

    @Override
    public void unbind() {
        MyPresentListActivity target = this.target;
        // Guards against a second unbind; the target is cleared before the fields, so repeat calls
        // fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TopbarTitle = null;
        target.netFailsRl = null;
        target.availableGold = null;
        target.mygold = null;
        target.myGrid = null;
    }
}
