/*
 * Lets the user write a follow-up note for a demand and submit it. onCreate reads demandId from
 * the intent and requests follow-up parameters; the reply to that request sets customerId. The
 * submit click sends demandId, customerId and the note, and a successful save reply shows a toast,
 * sets result code 2 and finishes, so customerId stays empty until the first reply arrives.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteFollowActivity extends BaseQueryActivity {
	/**
	 * Stays the empty string when the intent has no demandId extra, and is still sent in both
	 * requests.
	 */
	private String		demandId	= "";
	private String		customerId	= "";

	private View		submitBtn;
	private EditText	followRecordEt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_follow_form);
		this.initView();
		this.getAddFollowParam();
	}

	private void initView() {
		submitBtn = findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(submitFollowFormListener);

		Bundle bundle = getIntent().getExtras();
		if(bundle != null && bundle.get("demandId") != null){
			// toString accepts an extra of any type, such as a number or a string.
			demandId = bundle.get("demandId").toString();
		}

		followRecordEt = (EditText)findViewById(R.id.followRecord);
	}

	private void getAddFollowParam() {
		Map<String, String> map = new HashMap<String,String>();
		map.put("demandId", demandId);
		// The reply comes back through callbackSuccess, which matches it by the end of the URL
		// name.
		this.ajax(Define.URL_GET_FOLLOW_RECORD_PARAM, map, true);
	}

	View.OnClickListener submitFollowFormListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				// Only an exactly empty note is blocked; text made of spaces passes and is sent.
				if(!"".equals(followRecordEt.getText().toString())) {
					Map<String, String> map = new HashMap<String,String>();
					map.put("demandId", demandId);
					map.put("customerId", customerId);
					map.put("content", followRecordEt.getText().toString());
					ajax(Define.URL_SUBMIT_FOLLOW_RECORD, map, true);
				}else{
					Toast.makeText(v.getContext(), "请填写跟进内容", Toast.LENGTH_LONG) .show();
				}
			} catch(Exception e){
				Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_LONG) .show();
			}
		}
	};

	@Override
	protected void callbackSuccess(String URLName, String data) {
		if(URLName.endsWith("AddFollowView")) {
			try {
				JSONObject jObject = new JSONObject(data);
				// If the key is missing, get throws JSONException and customerId keeps its
				// previous value.
				customerId = jObject.get("CustomerId").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(URLName.endsWith("AddCustomerDemandFollow")){
			GlobalApplication.showToast("跟进记录保存成功");

			Intent i = new Intent();
			// The caller can recognise a saved note by result code 2.
			setResult(2, i);
			finish();
		}
	}

	@Override
	protected void callbackError(String URLName, String errorId, String errorMessage) {
		super.callbackError(URLName, errorId, errorMessage);
	}

	/**
	 * Network failures are ignored here, so the form stays open with no message.
	 */
	@Override
	protected void callbackNetworkError(String URLName) {

	}
}
