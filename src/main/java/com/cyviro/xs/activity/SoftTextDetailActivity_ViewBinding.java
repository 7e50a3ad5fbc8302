/*
 * Binds the five @BindView fields of SoftTextDetailActivity to views found under a source view,
 * which the one-argument constructor takes to be the activity window's decor view. Each lookup is
 * required, so a missing id or a view of another type fails binding with an exception naming the
 * field. unbind sets the fields back to null and clears its target, so a second unbind throws
 * IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class SoftTextDetailActivity_ViewBinding implements Unbinder {
    private SoftTextDetailActivity target;

    public SoftTextDetailActivity_ViewBinding(SoftTextDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SoftTextDetailActivity_ViewBinding(SoftTextDetailActivity target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.netFailsRl = Utils.findRequiredViewAsType(source, R.id.net_fails_rl, "field 'netFailsRl'", RelativeLayout.class);
        target.sharebtnll = Utils.findRequiredViewAsType(source, R.id.sharebtnll, "field 'sharebtnll'", LinearLayout.class);
        target.softWebview = Utils.findRequiredViewAsType(source, R.id.softWebview, "field 'softWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        SoftTextDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.netFailsRl = null;
        target.sharebtnll = null;
        target.softWebview = null;
    }
}
