/*
 * Feedback screen that limits the text box to 300 characters and sends the entered text to the
 * server. A TextWatcher cuts off anything past 300 characters and otherwise shows how many
 * characters are left. sendUserSuggest rejects blank input and posts the text together with the
 * agent token through ajax, and callbackSuccess shows a confirmation and closes the screen.
 */
package com.cyviro.xs.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.XFJActivity;
import com.cyviro.xs.util.BindView;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SendSuggestActivity extends XFJActivity{

	@BindView(id=R.id.userSuggest)
	private EditText userSuggestEt;
	
	@BindView(id=R.id.suggestTv)
	private TextView suggestTv;

	@Override
	public void setRootView() {
		setContentView(R.layout.send_user_suggest);
	}

	@Override
	public void setTitleAndBackButton(String pageTitle, boolean showBackButton) {
		// The passed title and flag are ignored; the feedback title with a back button is always
		// used.
		super.setTitleAndBackButton(getString(R.string.feedback), true);
	}

	@Override
	public void initView() {
		// The remaining-count label only changes after the first edit; until then it shows
		// whatever the layout sets.
		userSuggestEt.addTextChangedListener(suggestWatcher);
	}
	
	TextWatcher suggestWatcher = new TextWatcher() {
		private int selectionStart;
		private int selectionEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				selectionStart = userSuggestEt.getSelectionStart();
				selectionEnd = userSuggestEt.getSelectionEnd();
				if (s.length() > 300) {
					GlobalApplication.showToast("字数不能超过300个字符");
					// Drops text from position 300 to the end. With length 305 and
					// the cursor at the end, the last 5 go.
					s.delete(300, s.length());
					// Keeps the restored cursor inside the cut text: a selection start of 305
					// becomes 300.
					int tempSelection = Math.min(selectionStart, s.length());
					// setText fires afterTextChanged again; the text is now exactly 300 long, so
					// that pass takes the else branch and shows 0 remaining.
					userSuggestEt.setText(s);
					userSuggestEt.setSelection(tempSelection);
				} else {
					suggestTv.setText("还可以输入"
							+ (300 - s.length()) + "个字符");
				}
			} catch (Exception e) {
				// Any failure while trimming or restoring the cursor is reported with the same
				// length message.
				GlobalApplication.showToast("字数不能超过300个字符");
			}
		}
	};
	
	public void sendUserSuggest(View v){
		String receiverId = Define.RECEIVER_USERID;
		String content = userSuggestEt.getText().toString();
		// Text made only of whitespace is rejected, yet the untrimmed text is what gets sent.
		if (StringUtil.empty(content.trim())) {
			GlobalApplication.showToast(getString(R.string.customer_feedback_empty));
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		params.put("content", content);
		ajax(Define.URL_CUSTOMER_FEEBACK, params, true);
	}

	@Override
	protected void callbackSuccess(String method, String result) {
		// Any successful response closes the screen, whatever method and result are.
		GlobalApplication.showToast("意见反馈发送成功");
		finish();
	}
	
	
}
