/*
 * Binds the six @BindView fields of MyBankCardsActivity by looking up each id under a root view,
 * and clears them again in unbind.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyBankCardsActivity_ViewBinding implements Unbinder {
    private MyBankCardsActivity target;

    public MyBankCardsActivity_ViewBinding(MyBankCardsActivity target) {
        // The default root is the window's decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public MyBankCardsActivity_ViewBinding(MyBankCardsActivity target, View source) {
        this.target = target;

        // Each lookup fails when its id is missing from the layout or the view has a different
        // type.
        target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
        target.bankNo = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bankNo'", EditText.class);
        target.accountBank = Utils.findRequiredViewAsType(source, R.id.account_bank, "field 'accountBank'", EditText.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
        target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", EditText.class);
        target.bankView = Utils.findRequiredViewAsType(source, R.id.bank_view, "field 'bankView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyBankCardsActivity target = this.target;
        // unbind works only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TopbarTitle = null;
        target.bankNo = null;
        target.accountBank = null;
        target.bankName = null;
        target.idCard = null;
        target.bankView = null;
    }
}
