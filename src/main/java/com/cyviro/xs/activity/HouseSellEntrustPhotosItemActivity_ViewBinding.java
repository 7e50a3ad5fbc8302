/*
 * Binds the photo activity's six annotated view fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches a given root. Utils.findRequiredViewAsType receives each field's
 * description for its error message. unbind drops the target and nulls every field; it works once,
 * and a second call throws.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HouseSellEntrustPhotosItemActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private HouseSellEntrustPhotosItemActivity target;

    @UiThread
    public HouseSellEntrustPhotosItemActivity_ViewBinding(HouseSellEntrustPhotosItemActivity target) {
        // Delegates to the two-argument constructor, with the window's decor view as the root to
        // search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseSellEntrustPhotosItemActivity_ViewBinding(HouseSellEntrustPhotosItemActivity target, View source) {
        this.target = target;

        // Each lookup takes a view id, a field description for the error message, and the expected
        // class.
        target.gridlayout = Utils.findRequiredViewAsType(source, R.id.gridlayout, "field 'gridlayout'", LinearLayout.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
        target.selectPhotosLinearLayout = Utils.findRequiredViewAsType(source, R.id.selectPhotos_linearLayout, "field 'selectPhotosLinearLayout'", LinearLayout.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
        target.deletePhotosLinearLayout = Utils.findRequiredViewAsType(source, R.id.deletePhotos_linearLayout, "field 'deletePhotosLinearLayout'", LinearLayout.class);
        target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseSellEntrustPhotosItemActivity target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer holds the views.
        target.gridlayout = null;
        target.submitBtn = null;
        target.selectPhotosLinearLayout = null;
        target.deleteBtn = null;
        target.deletePhotosLinearLayout = null;
        target.ScrollView = null;
    }
}
