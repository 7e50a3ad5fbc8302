/*
 * Shows the show_project_follow_activity layout, with no setup beyond what BaseQueryActivity's
 * onCreate does.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;

import com.cyviro.xs.R;

public class ShowProjectFollowActivity_V6 extends BaseQueryActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_project_follow_activity);
    }
}
