/*
 * Shows the application-done screen; any exit through finish, including doNext, first sets
 * RESULT_OK for the caller.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.R;

public class JoinInAllianceSuccessTipsActiviy extends BaseQueryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.join_in_alliance_success_activity);

        this.setTitleAndBackButton(getString(R.string.apply_done), true);
    }


    public void doNext(View view) {

        this.finish();
    }


    /**
     * Setting the result here covers every path that calls finish, not only doNext.
     */
    @Override
    public void finish() {
        this.setResult(RESULT_OK);
        super.finish();
    }
}
