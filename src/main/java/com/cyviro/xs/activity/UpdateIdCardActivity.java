/*
 * Lets the signed-in agent edit the ID card number stored on GlobalApplication.CURRENT_USER. The
 * field is prefilled from that user. submit either warns on empty input, closes when nothing
 * changed, or posts the new value to the agent-info endpoint. callbackSuccess then commits the
 * value locally.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateIdCardActivity extends BaseQueryActivity {

	private EditText editIdCard;
	/**
	 * Kept as a field because callbackSuccess runs after the request and must store exactly the
	 * value that was sent.
	 */
	private String newIdCard;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_id_card);
		initView();
	}

	private void initView() {
		editIdCard = (EditText) findViewById(R.id.edit_id_card);
		editIdCard.setText(GlobalApplication.CURRENT_USER.agentIdCard);
	}

	/**
	 * Takes a View so it matches the signature the platform expects for a layout onClick handler.
	 */
	public void submit(View view) {
		newIdCard = editIdCard.getText().toString();
		if (StringUtil.notEmpty(newIdCard)) {
			if (newIdCard.equals(GlobalApplication.CURRENT_USER.agentIdCard)) {
				// An unchanged number closes the screen without a request and without calling
				// setResult.
				finish();
			} else {
				Map<String, String> params = new HashMap<>();
				params.put("agentUid", GlobalApplication.CURRENT_USER.agentUid);
				params.put("agentToken",
						GlobalApplication.CURRENT_USER.agentToken);
				params.put("agentIdCard", newIdCard);
				ajax(Define.URL_AGENT_UPDATE_INFO, params, true);
			}
		} else {
			GlobalApplication.showToast("身份证不能为空");
		}
	}

	@Override
	protected void callbackSuccess(String url, String data) {
		GlobalApplication.showToast("身份证修改成功");
		// The user object is changed and persisted only after the server reports success, and
		// result 1 tells the caller the number changed.
		GlobalApplication.CURRENT_USER.agentIdCard = newIdCard;
		GlobalApplication.sharePreferenceUtil
				.setAgent(GlobalApplication.CURRENT_USER);
		setResult(1);
		finish();
	}
}
