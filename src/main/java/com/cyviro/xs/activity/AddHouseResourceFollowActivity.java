/*
 * Builds the screen where an agent adds a follow-up to a house for sale, identified by the salesId
 * extra. onCreate builds the view and then loads a title for that house. submit posts the text
 * together with the follow type chosen in a three-option radio group. callbackSuccess either shows
 * that title or, after a successful post, returns RESULT_OK and closes.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.EmojiEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddHouseResourceFollowActivity extends BaseQueryActivity {
	
	private EmojiEditText contentEditText;
	
	private RadioGroup radioGroup;
	
	private String houseId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_house_resource_follow);
		
		MobclickAgent.onEvent(this, "house_follow_add");

		if (getIntent().hasExtra("salesId")) {
			houseId = getIntent().getStringExtra("salesId");
		}
		
		initView();
		
		loadTitle();
	}
	
	private void initView(){
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		// Only the checked option is orange: all three are reset to the grey c9 first, then the
		// new one is coloured.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				resetTextColor();
				RadioButton radioButton = (RadioButton) findViewById(checkedId);
				radioButton.setTextColor(getResources().getColor(R.color.button_normal_orange));
			}
		});
		// Checking check1 here fires the listener above, so the first option starts selected and
		// orange.
		radioGroup.check(R.id.check1);
		
		contentEditText = (EmojiEditText) findViewById(R.id.resource_content);
	}
	
	private void loadTitle(){
		Map<String, String> params = null;
		String url = null;
		url = Define.URL_ADD_HOUSE_RESOURCE_FOLLOW_TITLE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&saleId=" + houseId;
		ajax(url, params, true);
	}
	
	private void resetTextColor(){
		RadioButton radioButton = (RadioButton)findViewById(R.id.check1);
		radioButton.setTextColor(getResources().getColor(R.color.c9));
		radioButton = (RadioButton)findViewById(R.id.check2);
		radioButton.setTextColor(getResources().getColor(R.color.c9));
		radioButton = (RadioButton)findViewById(R.id.check3);
		radioButton.setTextColor(getResources().getColor(R.color.c9));
	}
	
	
	public void submit(View v) {
		String content = contentEditText.getEmojiText();
		
		if (StringUtil.empty(content)) {
			GlobalApplication.showToast(getResources().getString(R.string.input_follow_tips));
			
			return;
		}
		Map<String, String> params = new HashMap<String, String>();		
		params.put("token", GlobalApplication.CURRENT_USER.agentToken);		
		
		// Each option maps to a fixed server code: check1 → "7", check2 → "4", check3 → "2". If
		// nothing is checked, followType is left out.
		switch (radioGroup.getCheckedRadioButtonId()) {
			case R.id.check1 :
				params.put("followType","7");
				break;
			case R.id.check2 :
			 	params.put("followType","4");
				break;
			case R.id.check3 :
				params.put("followType","2");
				break;
			default:
				break;
		}
		
		params.put("followValue", houseId);
		params.put("followContent", content);
		params.put("phoneType", "android");
		
		ajax(Define.URL_ADD_HOUSE_RESOURCE_FOLLOW, params, true);
		
	}
	
	/**
	 * Opens the full follow list for the same house, passing the id on under the same salesId key.
	 */
	public void ShowAllFollow(View v){
		Intent intent = new Intent(AddHouseResourceFollowActivity.this, HouseResourceFollowListActivity.class);
    	intent.putExtra("salesId", houseId);
    	startActivity(intent);
		
	}
	
	@Override
	protected void callbackSuccess(String url, String result) {
		
		// Any parse or view error is caught and dropped, so a bad title reply just leaves the
		// title unchanged.
		try {
			if (url.startsWith(Define.URL_ADD_HOUSE_RESOURCE_FOLLOW)) {
				GlobalApplication.showToast(getResources().getString(R.string.add_follow_success));
				setResult(RESULT_OK);
				finish();
			} else if (url.startsWith(Define.URL_ADD_HOUSE_RESOURCE_FOLLOW_TITLE)) {
				JSONObject obj = new JSONObject(result.toString());
				// A missing or null "title" leaves the layout's own title text in place.
				if (!obj.isNull("title")) {
					String titleString = obj.optString("title");
					TextView titleTextView = (TextView) findViewById(R.id.title);
					titleTextView.setText(titleString);
				}
			}
		} catch (Exception ex) {
			
		}
	}
}
