/*
 * Validates a phone number entered on the screen, then sends it with the device ID to the first
 * reset-password step through the inherited ajax call. When that request succeeds, it opens the
 * second reset step, passing the phone number along, and closes this screen. submit and
 * callbackSuccess share the phone field.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseQueryActivity{
	private EditText editPhone;
	/**
	 * Set only after validation passes, so callbackSuccess forwards the number that was actually
	 * sent.
	 */
	private String phone;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password);
		initView();
	}
	private void initView() {
		editPhone = (EditText) findViewById(R.id.editPhone);
	}
	public void submit(View vs){
		String phone =  editPhone.getText().toString();
		// An empty entry is rejected before the format check, and each case shows its own toast.
		if(StringUtil.notEmpty(phone)){
			if(StringUtil.isPhoneNumberValid(phone)){
				TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
				String imei = telephonyManager.getDeviceId(); 
				Map<String, String> params = new HashMap<String, String>();
				params.put("agentTel", phone);
				params.put("senderDeviceId", imei);
				// Stored before the request because the success callback reads it rather than the
				// edit text.
				this.phone = phone;
				ajax(Define.URL_RESET_PASSWORD_FIRST_STEP, params, true);
			}else{
				GlobalApplication.showToast("手机号格式不正确");
			}
		}else{
			GlobalApplication.showToast("手机号不能为空");
		}
	}
	@Override
	protected void callbackSuccess(String url,String extendData){
		// Only the first-step URL leads to navigation, and success callbacks for any other URL are
		// ignored.
		if(url.endsWith(Define.URL_RESET_PASSWORD_FIRST_STEP)){
			Intent intent = new Intent(ResetPasswordActivity.this, ResetPasswordTwoActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
			// Closing this screen means back from the second step does not return here.
			finish();
		}
	}
}
