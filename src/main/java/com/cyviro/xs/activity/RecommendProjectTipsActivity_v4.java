/*
 * Shows the outcome of a project recommendation using the status extra: 1 picks the success
 * layout, and 0 or a missing extra picks the failure layout. Any other value sets no layout.
 * queryMyRecommend closes the screen.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.common.Log;

public class RecommendProjectTipsActivity_v4 extends BaseQueryActivity {
	private int status;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = getIntent().getIntExtra("status", 0);
		if (status == 1) {
			setContentView(R.layout.successful_recommend_project_view);
		} else if (status == 0) {
			setContentView(R.layout.failure_recommend_project_view);
		}
	}

	public void queryMyRecommend(View v) {
		Log.d("查看我的推荐7", "777");
		finish();
	}
}
