/*
 * Only inflates the entrusted_money_view layout on creation; it adds no requests or input
 * handling.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;

/**
 * 开通委托划款
 */
public class EntrustedMoneyActivity extends BaseQueryActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrusted_money_view);
    }
}
