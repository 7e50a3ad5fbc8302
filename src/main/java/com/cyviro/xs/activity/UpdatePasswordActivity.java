/*
 * Changes the agent's login password. Both fields must be non-empty. The uid, token, phone number
 * and both passwords are then posted to the password endpoint. On success the response body
 * becomes the new token, and the new password and token are saved to CURRENT_USER and persisted
 * before the screen closes.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordActivity extends BaseQueryActivity implements View.OnClickListener {
	
	private Button sumbitBtn;
	private EditText editOldPassword;
	private EditText editNewPassword;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_password);
		initView();
	}
	
	private void initView() {
		sumbitBtn = (Button) findViewById(R.id.submit_button);
		sumbitBtn.setOnClickListener(this);
		editOldPassword = (EditText) findViewById(R.id.edit_old_password);
		editNewPassword = (EditText) findViewById(R.id.edit_new_password);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.submit_button) {
			doUpdatePassword();
		}
	}

	/**
	 * Fields rather than locals so callbackSuccess can reach newPassword after the request
	 * returns.
	 */
	private String oldPassword;
	private String newPassword;
	private void doUpdatePassword() {
		oldPassword = editOldPassword.getText().toString();
		newPassword = editNewPassword.getText().toString();
		
		// Each check returns early, so only the first missing field is reported: an empty old
		// password hides any problem with the new one.
		if (StringUtil.empty(oldPassword)) {
			GlobalApplication.showToast(getResources().getString(R.string.input_old_psd_tips));
			return;
		}
		if (StringUtil.empty(newPassword)) {
			GlobalApplication.showToast(getResources().getString(R.string.input_new_psd_tips));
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("agentUid", GlobalApplication.CURRENT_USER.agentUid);
		params.put("agentToken", GlobalApplication.CURRENT_USER.agentToken);
		params.put("agentTel", GlobalApplication.CURRENT_USER.agentTel);
		params.put("oldPassword", oldPassword);
		params.put("newPassword", newPassword);
		ajax(Define.URL_AGENT_UPDATE_LOGIN_PASSWORD, params, true);
	}

	@Override
	protected void callbackSuccess(String url, String data) {
		GlobalApplication.showToast(getResources().getString(R.string.reset_psd_success_tips));
		GlobalApplication.CURRENT_USER.agentLoginPassword = newPassword;
		// The response data replaces agentToken, so requests built later from CURRENT_USER use the
		// token returned here.
		GlobalApplication.CURRENT_USER.agentToken = data;
		GlobalApplication.sharePreferenceUtil.setAgent(GlobalApplication.CURRENT_USER);
		finish();
	}

}
