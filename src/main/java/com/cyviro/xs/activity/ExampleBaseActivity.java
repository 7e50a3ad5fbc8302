/*
 * Only inflates the update_phone layout on creation, and its empty callbackSuccess ignores any
 * network response it receives.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;

public class ExampleBaseActivity extends BaseQueryActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_phone);
    }

    @Override
    protected void callbackSuccess(String url, String result) {

    }
}
