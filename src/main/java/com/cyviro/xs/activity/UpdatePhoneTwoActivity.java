/*
 * Second step of changing the phone number. It shows the number the code went to, reads the SMS
 * code and posts both to the phone-validation endpoint. A 60-second MyCount timer counts down on
 * the resend button and makes it clickable when it finishes. Pressing the button restarts the
 * timer and requests a new code. ButterKnife fills the package-private view fields, while initView
 * looks up the private ones by id. onDestroy cancels whichever timer is current.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneTwoActivity extends BaseQueryActivity implements
		View.OnClickListener {

	private Button submitBtn;
	private EditText editVerificationCode;
	private Button reacquireVerificationCodeBtn;

	TextView TopbarTitle;

	TextView textView;

	RelativeLayout mobileNumberLayout;

	Button reacquireVerificationCodeButton;

	TableLayout tableLayout;

	LinearLayout linearLayout;

	ScrollView registerScrollView;

	private MyCount myCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_phone_two);
		ButterKnife.bind(this);
		// ButterKnife.bind must come before this, because it fills textView. getStringExtra
		// returns null when the extra is absent, which replaces the empty default.
		phoneNumber=getIntent().getStringExtra("phoneNumber");
		textView.setText("验证码已发送到："+phoneNumber);
		initView();

		/***验证码处理***/
		myCount = new MyCount(60000, 1000);
		myCount.start();
	}

	private void initView() {
		submitBtn = (Button) findViewById(R.id.submit_btn);
		submitBtn.setOnClickListener(this);
		editVerificationCode = (EditText) findViewById(R.id.editVerificationCode);
		// No click listener is set here, so the resend button does nothing until MyCount.onFinish
		// attaches one.
		reacquireVerificationCodeBtn = (Button) findViewById(R.id.reacquireVerificationCode_button);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			doUpdatePhone();
			break;
		case R.id.reacquireVerificationCode_button:
			reacquireVerificationCode();
			break;
		default:
			break;
		}
	}

	/**
	 * An inner class, so it can reach the activity's button and pass UpdatePhoneTwoActivity.this
	 * as its listener.
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			reacquireVerificationCodeBtn.setText("重新获取");
			reacquireVerificationCodeBtn
					.setBackgroundResource(R.drawable.buttom_box);
			reacquireVerificationCodeBtn
					.setOnClickListener(UpdatePhoneTwoActivity.this);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			reacquireVerificationCodeBtn
					.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取");
		}
	}

	private String phoneNumber="";
	private void doUpdatePhone(){
		String verificationCode=editVerificationCode.getText().toString();
		if(StringUtil.empty(verificationCode)){
			GlobalApplication.showToast("短信验证码不能为空");
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("PhoneNumber",phoneNumber);
		params.put("ValiCode",verificationCode);
		params.put("edit","true");
		ajax(Define.URL_VALID_PHONE, params, true);
	}

	/**
	 * The button has a listener only after the previous timer has finished, so replacing myCount
	 * leaves no timer running. Removing the listener blocks further taps until this new timer's
	 * onFinish.
	 */
	private void reacquireVerificationCode(){
		reacquireVerificationCodeBtn
				.setBackgroundResource(R.drawable.selected_bg);
		reacquireVerificationCodeBtn.setOnClickListener(null);
		myCount = new MyCount(60000, 1000);
		myCount.start();
		Map<String, String> params = new HashMap<>();
		params.put("phone", phoneNumber);
		ajax(Define.URL_SEND_SMS_VERFIY_CODE, params, false);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending onTick and onFinish calls from updating the button after the
		// activity is gone.
		if (myCount != null) {
			myCount.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void callbackSuccess(String url, String data) {

	}
}
