/*
 * A dialog-style activity showing the main layout under a fixed title. The left-icon window
 * feature is requested before setContentView, and its alert drawable is set afterwards.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class TopicRecoverBarDialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//标题栏左侧显示图标
		requestWindowFeature(Window.FEATURE_LEFT_ICON);// 一定要在setContentView()之前调用 
		setTitle("测试对话框式activity");
		setContentView(R.layout.main);
		//设置标题栏左侧图标
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_alert);
	}
}
