/*
 * Binds the four views of ExchangeGiftFailActivity by id into its package-visible fields and
 * releases them again on unbind. The one-argument constructor searches under the activity window's
 * decor view, and the two-argument one searches any given root.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class ExchangeGiftFailActivity_ViewBinding implements Unbinder {
    private ExchangeGiftFailActivity target;

    public ExchangeGiftFailActivity_ViewBinding(ExchangeGiftFailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeGiftFailActivity_ViewBinding(ExchangeGiftFailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception quoting its field description when the id is absent or
        // the view has another type, so the layout must contain all four views.
        target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.explainTv = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'explainTv'", LinearLayout.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    }

    @Override
    public void unbind() {
        ExchangeGiftFailActivity target = this.target;
        // Clearing target before the field writes makes a second unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TopbarTitle = null;
        target.topbar = null;
        target.explainTv = null;
        target.submitButton = null;
    }
}
