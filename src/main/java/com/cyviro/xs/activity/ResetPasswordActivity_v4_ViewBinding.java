/*
 * Binds the views of a ResetPasswordActivity_v4 layout to that activity's fields, and clears them
 * again later. Either constructor looks up each view by resource id under a root view, casts it to
 * the field's widget type and stores it on the target. unbind nulls those same fields and drops
 * the target, so the activity's views can be released. Bind before the activity touches these
 * fields, and call unbind at most once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResetPasswordActivity_v4_ViewBinding implements Unbinder {
    private ResetPasswordActivity_v4 target;

    /**
     * Searches from the window's decor view, so the content view must already be set or the
     * required lookups fail.
     */
    public ResetPasswordActivity_v4_ViewBinding(ResetPasswordActivity_v4 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if an id is absent under source or its view has another type,
     * Utils throws at that lookup and the fields after it stay unset.
     */
    public ResetPasswordActivity_v4_ViewBinding(ResetPasswordActivity_v4 target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.countryText = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryText'", TextView.class);
        target.county = Utils.findRequiredViewAsType(source, R.id.county, "field 'county'", TextView.class);
        target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", TextView.class);
        target.countryNumCode = Utils.findRequiredViewAsType(source, R.id.country_num_code, "field 'countryNumCode'", TextView.class);
        target.reacquireVerificationCodeBtn = Utils.findRequiredViewAsType(source, R.id.requestVerificationCode, "field 'requestVerificationCode'", Button.class);
        target.loginSmsLayout = Utils.findRequiredViewAsType(source, R.id.login_sms_layout, "field 'loginSmsLayout'", LinearLayout.class);
        target.loginPsdLayout = Utils.findRequiredViewAsType(source, R.id.login_psd_layout, "field 'loginPsdLayout'", LinearLayout.class);
        target.resetPsd = Utils.findRequiredViewAsType(source, R.id.reset_psd, "field 'resetPsd'", Button.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.resizeScrollView = Utils.findRequiredViewAsType(source, R.id.resize_scroll_view, "field 'resizeScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // Takes and clears the target before touching fields, so a second call finds null and
        // throws instead of running twice.
        ResetPasswordActivity_v4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields set in the constructor; a field added there must also be
        // cleared here, or its view stays referenced after unbind.
        target.topbarGoBackBtn = null;
        target.countryText = null;
        target.county = null;
        target.go = null;
        target.countryNumCode = null;
        target.reacquireVerificationCodeBtn = null;
        target.loginSmsLayout = null;
        target.loginPsdLayout = null;
        target.resetPsd = null;
        target.linearLayout = null;
        target.resizeScrollView = null;
    }
}
