/*
 * First step of changing the phone number. It checks that the number is present and well-formed,
 * then asks the server to send an SMS code to it. On success it opens UpdatePhoneTwoActivity with
 * the number. When that screen returns result 1, this one also returns 1 and closes, so the chain
 * ends together.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneActivity extends BaseQueryActivity implements View.OnClickListener {

	private Button submitBtn;

	private EditText editPhone;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_phone);
		initView();
	}

	private void initView() {
		submitBtn = (Button)findViewById(R.id.submit_btn);
		submitBtn.setOnClickListener(this);
		editPhone=(EditText)findViewById(R.id.edit_phone);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.submit_btn){
			doUpdatePhone();
		}
	}

	/**
	 * Stored so callbackSuccess can hand the same number to the second step.
	 */
	private String phoneNumber;

	private void doUpdatePhone(){
		phoneNumber=editPhone.getText().toString();
		// Emptiness is checked before format, and each failure shows its own toast and sends no
		// request.
		if(StringUtil.notEmpty(phoneNumber)){
			if(StringUtil.isPhoneNumberValid(phoneNumber)){
				Map<String, String> params = new HashMap<>();
         		params.put("phone", phoneNumber);
         		params.put("ac", "reg");
         		ajax(Define.URL_SEND_SMS_VERFIY_CODE, params, true);
			}else{
				GlobalApplication.showToast("手机号码格式不正确");
			}
		}else{
			GlobalApplication.showToast("手机号码不能为空");
		}

	}

	@Override
	protected void callbackSuccess(String url, String data) {

		 // The URL is matched by suffix; any other URL that reaches this callback is ignored.
		 if (url.endsWith(Define.URL_SEND_SMS_VERFIY_CODE)) {
    			Intent intent = new Intent(this,UpdatePhoneTwoActivity.class);
    			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    			intent.putExtra("phoneNumber", phoneNumber);
    			startActivityForResult(intent, 1);
    		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted. Only result 1 closes this screen; any other result, such
		// as leaving step two with back, keeps it open for another try.
		if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}
}
