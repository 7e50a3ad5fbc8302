/*
 * Binds the sixteen views of ExchangeGiftStartActivity by id into its package-visible fields and
 * nulls all of them on unbind. The one-argument constructor looks the views up under the activity
 * window's decor view.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class ExchangeGiftStartActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null afterwards marks the binding as released.
     */
    private ExchangeGiftStartActivity target;

    public ExchangeGiftStartActivity_ViewBinding(ExchangeGiftStartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id must exist in the source view with the stated type; otherwise the lookup throws an
     * exception carrying the field description.
     */
    public ExchangeGiftStartActivity_ViewBinding(ExchangeGiftStartActivity target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
        target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", TextView.class);
        target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'customerAddress'", TextView.class);
        target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
        target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
        target.addLl = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'addLl'", LinearLayout.class);
        // lineView is declared as a plain View, so it uses the untyped lookup with no type check.
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
        target.giftPrice = Utils.findRequiredViewAsType(source, R.id.gift_price, "field 'giftPrice'", TextView.class);
        target.montyTv = Utils.findRequiredViewAsType(source, R.id.monty_tv, "field 'montyTv'", TextView.class);
        target.availableNum = Utils.findRequiredViewAsType(source, R.id.availableNum, "field 'availableNum'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ExchangeGiftStartActivity target = this.target;
        // Reading and clearing target before the field writes makes a repeated unbind throw
        // IllegalStateException rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views; any later use of them
        // in the activity would throw NullPointerException.
        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.shareBtn = null;
        target.topbar = null;
        target.customerName = null;
        target.customerPhone = null;
        target.customerAddress = null;
        target.addressRl = null;
        target.projectName = null;
        target.addLl = null;
        target.lineView = null;
        target.giftName = null;
        target.giftPrice = null;
        target.montyTv = null;
        target.availableNum = null;
        target.submitBtn = null;
    }
}
