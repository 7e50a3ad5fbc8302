/*
 * Edits either the agent's nickname or real name on one screen, chosen by the "type" intent extra:
 * 0 means nickname and any other value means real name. That choice picks the title, the label and
 * the prefilled text. On submit, text equal to the stored value closes the screen; otherwise only
 * the chosen field is posted to the agent-info endpoint. callbackSuccess writes newName back to
 * CURRENT_USER, persists it and returns result 1.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.XFJActivity;
import com.cyviro.xs.util.BindView;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateNameActivity extends XFJActivity implements View.OnClickListener {

	@BindView(id = R.id.edit_name)
	private EditText editName;
	@BindView(id = R.id.submit_button, click = true)
	private Button sumbitBtn;

	/**
	 * Holds the "type" extra (default 0) that every later branch uses to choose nickname or real
	 * name.
	 */
	private int type;
	private String info = "";
	@BindView(id=R.id.text)
	private TextView update_name;
	@Override
	public void setRootView() {
		setContentView(R.layout.update_name);
	}

	@Override
	public void setTitleAndBackButton(String title, boolean showBack) {
		type = getIntent().getIntExtra("type", 0);
		title = getResources().getString(
				type == 0 ? R.string.edit_name_title1 : R.string.edit_name_title2);
		super.setTitleAndBackButton(title, true);
	}

	@Override
	public void initView() {
		type = getIntent().getIntExtra("type", 0);
		String name;
		if (type == 0) {
			name = GlobalApplication.CURRENT_USER.agentName;
			update_name.setText(getResources().getString(R.string.nickname));
		} else {
			name = GlobalApplication.CURRENT_USER.agentRealName;
			update_name.setText(getResources().getString(R.string.name));
		}
		editName.setText(name);
		// Puts the cursor after the last character, which expects the stored name to be non-null.
		editName.setSelection(name.length());
	}

	@Override
	public void initListeners(View v) {
		if (v.getId() == R.id.submit_button) {
			doUpdateName();
		}
	}

	/**
	 * Kept so callbackSuccess can store the value that was actually sent.
	 */
	private String newName;

	private void doUpdateName() {
		newName = editName.getText().toString();
		if (StringUtil.notEmpty(newName)) {
			// The && binds tighter than ||, so this reads as (type 0 and same nickname) or (type 1
			// and same real name). For example, type 1 with text equal to agentRealName finishes
			// without a request.
			if (type == 0
					&& newName.equals(GlobalApplication.CURRENT_USER.agentName)
					|| (type == 1 && newName
							.equals(GlobalApplication.CURRENT_USER.agentRealName))) {
				finish();
			} else {
				Map<String, String> params = new HashMap<>();
				params.put("agentUid", GlobalApplication.CURRENT_USER.agentUid);
				params.put("agentToken",
						GlobalApplication.CURRENT_USER.agentToken);
				// Only the chosen field is put in params, alongside the uid and token.
				if (type == 0) {
					params.put("agentName", newName);
				} else {
					params.put("agentRealName", newName);
				}
				ajax(Define.URL_AGENT_UPDATE_INFO, params, true);
			}
		} else {
			// Empty input shows the tip and sends nothing.
			GlobalApplication.showToast(info
					+ getResources().getString(R.string.edit_name_tip1));
		}
	}

	@Override
	protected void callbackSuccess(String url, String data) {
		GlobalApplication.showToast(info
				+ getResources().getString(R.string.edit_name_success));
		if (type == 0) {
			GlobalApplication.CURRENT_USER.agentName = newName;
		} else {
			GlobalApplication.CURRENT_USER.agentRealName = newName;
		}
		GlobalApplication.sharePreferenceUtil
				.setAgent(GlobalApplication.CURRENT_USER);
		setResult(1);
		finish();
	}
}
