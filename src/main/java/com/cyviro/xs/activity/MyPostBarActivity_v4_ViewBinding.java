/*
 * Binds MyPostBarActivity_v4's topbarTitle field to the title view found in the window's decor
 * view, and unbind clears it again.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class MyPostBarActivity_v4_ViewBinding implements Unbinder {
    private MyPostBarActivity_v4 target;

    public MyPostBarActivity_v4_ViewBinding(MyPostBarActivity_v4 target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyPostBarActivity_v4_ViewBinding(MyPostBarActivity_v4 target, View source) {
        this.target = target;

        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPostBarActivity_v4 target = this.target;
        // A null target means unbind has already run, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbarTitle = null;
    }
}
