/*
 * Shows a fixed layout and sets the title bar text from a string resource; no data is loaded.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;

public class RentHouseManagerActivity extends BaseQueryActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_house_manager_activity);
        setTitleAndBackButton(getString(R.string.rent_house_title), true);
    }
}
