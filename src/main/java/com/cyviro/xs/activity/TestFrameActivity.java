/*
 * Test screen on XFJActivity whose view fields carry @BindView ids, with the button marked click =
 * true. initListeners switches on the view id and shows a toast for that button. ajaxReq reports
 * in the text view whether the list field is null and logs the activity list from AppTaskManager.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviro.xs.common.Log;
import com.cyviro.xs.common.XFJActivity;
import com.cyviro.xs.util.AppTaskManager;
import com.cyviro.xs.util.BindView;

import java.util.List;
import java.util.Map;

public class TestFrameActivity extends XFJActivity{

	@BindView(id = R.id.test_tv)
	TextView tv;
	@BindView(id = R.id.test_list)
	ListView list ;
	@BindView(id = R.id.test_btn,click = true)
	Button btn ;
	@Override
	public void setRootView() {
		this.setContentView(R.layout.test_frame);
	}

	@Override
	public void initListeners(View v) {
		switch (v.getId()) {
		case R.id.test_btn:
			Toast.makeText(aty, " button click", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void initViewData() {

	}

	@Override
	public void ajaxReq(boolean isShowDiglog) {
		// The concatenation prints "true" when the list field is null and "false" when it is set.
		tv.setText("they had find me,and listview = "+(list==null));
		Log.i(TAG, "AppTaskManager size"+AppTaskManager.getInstance().getAllActivity());
	}

	@Override
	public List<Map<String, Object>> getData() {
		return null;
	}

}
