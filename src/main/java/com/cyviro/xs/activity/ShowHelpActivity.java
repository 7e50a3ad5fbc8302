/*
 * Displays the integral-tips help layout under a title bar with a back button, titled from the
 * help_title string.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;

public class ShowHelpActivity extends BaseQueryActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_tips_activity);
		setTitleAndBackButton(getResources().getString(R.string.help_title),
				true);
		
	}

}
