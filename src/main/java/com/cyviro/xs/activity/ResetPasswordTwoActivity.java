/*
 * Runs the second step of a password reset: it shows the phone number the code was sent to, takes
 * a 4-digit code, and on server confirmation opens ResetPasswordThreeActivity with the phone and
 * code. A 60-second MyCount timer keeps the resend button greyed and counting, then enables it; a
 * resend posts the first-step request, and a successful reply restarts the timer. While the screen
 * is open, an SMS receiver takes the first standalone 4-digit number from incoming messages and
 * hands it to the handler, which fills the code field. The device id read after the permission
 * check is sent as senderDeviceId on resend.
 */
package com.cyviro.xs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordTwoActivity extends BaseQueryActivity implements View.OnClickListener {

    private String phone;

    private Button reacquireVerificationCodeBtn;

    private EditText editVerificationCode;
    private String verifyCode;
    //广播接受者
    private BroadcastReceiver smsReceiver;
    //标识
    private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";
    /**
     * Written by the receiver and read by the handler, which applies it to the field.
     */
    private String strContent;
    private IntentFilter filter2;
    private String imei = "";//mobileDeviceId
    private EditText et;
    private MyCount myCount;

    /**
     * Bound to the looper of the thread that builds the activity; the message's what value is
     * ignored, and strContent carries the code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //赋值
            editVerificationCode.setText(strContent);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_two);
        ResetPasswordTwoActivityPermissionsDispatcher
                .getIMEICodeWithPermissionCheck(ResetPasswordTwoActivity.this);
        phone = getIntent().getStringExtra("phone");
        TextView info = (TextView) findViewById(R.id.info);
        info.setText("包含验证码的短信已发送至" + phone);
        editVerificationCode = (EditText) findViewById(R.id.editVerificationCode);
        reacquireVerificationCodeBtn = (Button) findViewById(R.id.reacquireVerificationCode_button);
        // 60000 ms in 1000 ms steps: the button shows roughly 60 down to 1 seconds before a resend
        // is allowed.
        myCount = new MyCount(60000, 1000);
        myCount.start();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // screen does.
        initSmsBroadcastReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResetPasswordTwoActivityPermissionsDispatcher.onRequestPermissionsResult(
                ResetPasswordTwoActivity.this, requestCode, grantResults);
    }

    private void initSmsBroadcastReceiver() {
        filter2 = new IntentFilter();
        filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Highest priority, so this receiver is among the first to get the broadcast.
        filter2.setPriority(Integer.MAX_VALUE);
        smsReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Any exception while reading the extras or decoding ends this scan and leaves the
                // field as it was.
                try {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // "pdus" holds one raw PDU per message part, and each part is decoded and
                        // searched on its own.
                        Object[] obj = (Object[]) bundle.get("pdus");
                        for (Object objSMS : obj) {
                            SmsMessage sms = SmsMessage.createFromPdu((byte[]) objSMS);
                            String message = sms.getMessageBody();/*短信内容*/
                            Log.d("logo", "message received");
                            String from = sms.getOriginatingAddress();/*短信发送电话*/
                            Log.d("logo", "from     " + from);
                            // Only parts with a sender address are searched; a later part with a
                            // code overwrites the code from an earlier part.
                            if (!TextUtils.isEmpty(from)) {
                                String code = patternCode(message);/*短信验证码*/
                                if (!TextUtils.isEmpty(code)) {
                                    strContent = code;
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
        //注册广播
        registerReceiver(smsReceiver, filter2);
    }

    /**
     * Returns the first match of patternCoder, or null for empty text or no match; e.g. "Your code
     * is 8421, valid 5 minutes" gives "8421".
     */
    private String patternCode(String sql) {
        if (TextUtils.isEmpty(sql)) {
            return null;
        }

        Pattern p = Pattern.compile(patternCoder);
        Matcher m = p.matcher(sql);
        String group = null;

        // Breaks after the first find, so only the first code in the text is kept.
        while (m.find()) {
            group = m.group();
            break;
        }

        return group;

    }

    /**
     * The empty check runs before the length check; "12345" fails with the length toast, which
     * fits the 4-digit codes the receiver extracts.
     */
    public void submit(View v) {

        verifyCode = editVerificationCode.getText().toString();
        if (StringUtil.empty(verifyCode)) {
            GlobalApplication.showToast("验证码不能为空");
            return;
        }
        if (verifyCode.length() != 4) {
            GlobalApplication.showToast("请输入4位验证码");
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("agentTel", phone);
        map.put("verifyCode", verifyCode);
        ajax(Define.URL_RESET_PASSWORD_SECOND_STEP, map, true);
    }

    public void getIMEICode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
    }


    /**
     * Posts the first-step URL with the phone and device id, using a UUID when imei is empty; a
     * success restarts the timer in callbackSuccess.
     */
    private void reacquireVerificationCode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        Map<String, String> map = new HashMap<String, String>();
        map.put("agentTel", phone);
        if (StringUtil.empty(imei)) {
            imei = SystemUtil.getUUID();
        }
        map.put("senderDeviceId", imei);

        ajax(Define.URL_RESET_PASSWORD_FIRST_STEP, map, true);

    }

    /**
     * Routed by URL suffix: the first step restarts the 60-second countdown, and the second passes
     * phone and verifyCode on and finishes, so Back does not return here.
     */
    @Override
    protected void callbackSuccess(String url, String datasObject) {
        if (url.endsWith(Define.URL_RESET_PASSWORD_FIRST_STEP)) {
            // The reference is replaced without a cancel; the button only gets a listener in
            // onFinish, so a resend can only start after the previous timer has ended.
            myCount = new MyCount(60000, 1000);
            myCount.start();
        } else if (url.endsWith(Define.URL_RESET_PASSWORD_SECOND_STEP)) {
            Intent i = new Intent(ResetPasswordTwoActivity.this, ResetPasswordThreeActivity.class);
            i.putExtra("phone", phone);
            i.putExtra("verifyCode", verifyCode);
            startActivity(i);
            finish();
        }
    }

    /**
     * onTick shows whole seconds left, e.g. 42500 ms gives "(42)秒后重新获取", greys the button and
     * removes its listener. onFinish restores the style and sets this activity as the listener, so
     * taps reach onClick.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            reacquireVerificationCodeBtn.setText("重发验证码");
            reacquireVerificationCodeBtn.setBackgroundResource(R.drawable.tuan_button);
            reacquireVerificationCodeBtn.setTextColor(getResources().getColor(R.color.white));
            reacquireVerificationCodeBtn.setOnClickListener(ResetPasswordTwoActivity.this);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            reacquireVerificationCodeBtn.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取");
            reacquireVerificationCodeBtn.setBackgroundResource(R.drawable.filter_n_box);
            reacquireVerificationCodeBtn.setTextColor(getResources().getColor(R.color.c9));
            reacquireVerificationCodeBtn.setOnClickListener(null);
        }
    }

    /**
     * Only the resend button is routed here, and only once the timer has finished.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reacquireVerificationCode_button:
                reacquireVerificationCode();
                break;
            default:
                break;
        }
    }


    /**
     * Unregisters the receiver and cancels the timer, so neither calls back into a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(smsReceiver);
        if (myCount != null) {
            myCount.cancel();
        }


    }
}
