/*
 * Runs the first step of agent sign-up. The user picks a region, enters a phone number, asks for
 * an SMS code, then submits the number and code for checking. Text watchers keep `phone` and
 * `verifyCode` in step with the inputs, with `phone` carrying a "852" or "853" prefix per
 * `registerPhoneType`, and `checkBtnEnable` attaches or removes the register button's click
 * listener. Server replies reach `callbackSuccess`, keyed by URL: a code request starts a
 * 60-second `MyCount` that locks the resend button, and a verified code opens
 * `AgentRegisterTwoActivity`. A receiver registered in `onCreate` and removed in `onDestroy` takes
 * a four-digit code from incoming SMS and fills the code box through `handler`.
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
import android.support.annotation.NonNull;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgentRegisterActivity_v4 extends BaseQueryActivity {
    /**
     * Set in onCreate to the most recently created activity and cleared when that activity is destroyed.
     */
    public static AgentRegisterActivity_v4 instance;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.register_button)
    Button registerButton;
    @BindView(R.id.editVerificationCode)
    EditText editVerificationCode;
    @BindView(R.id.requestVerificationCode)
    Button requestVerificationCode;
    @BindView(R.id.topbar_goBackBtn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.go)
    TextView go;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.login_sms_layout)
    LinearLayout loginSmsLayout;
    @BindView(R.id.county)
    TextView county;
    @BindView(R.id.country_text)
    TextView countryText;
    @BindView(R.id.country_num_code)
    TextView countryNumCode;
    @BindView(R.id.resizeScrollView)
    ScrollView resizeScrollView;
    @BindView(R.id.agent_deal_tv)
    TextView agentDealTv;
    @BindView(R.id.agree_checkBox)
    CheckBox agreeCheckBox;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    @BindView(R.id.privacy_tv)
    TextView privacyTv;
    private String phone = "";
    private String verifyCode = "";
    /**
     * Matches exactly four digits with no digit on either side: "code 1234." yields "1234", while
     * "12345" yields nothing because the lookbehind and lookahead reject the run.
     */
    private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";
    /**
     * Created during field setup, so it is bound to the looper of the thread building the
     * activity; it ignores the message contents and copies whatever `strContent` holds at delivery
     * time into the code box.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            editVerifyCode.setText(strContent);
        }
    };
    private EditText editPsd;
    private EditText editVerifyCode;
    private Button registerBtn;
    private List<CommonSelEntity> selCountryEntities;
    /**
     * Selects the region rules: 0 goes with "+86" and no prefix on `phone`, 1 with "+852" and
     * prefix "852", 2 with "+853" and prefix "853"; the validators in `OnRequestVerificationCode`
     * and `registerSubmit` are chosen by the same value.
     */
    private int registerPhoneType = 0;
    /**
     * Filled by `getIMEICode` once phone-state permission is held; if it is still empty when a
     * code is requested, a generated UUID is stored here and reused for later requests.
     */
    private String imei = "";
    private String password;
    private IntentFilter filter2;
    private BroadcastReceiver smsReceiver;
    private String strContent;
    public Button reacquireVerificationCodeBtn;
    private String loginType;
    private EditText et;
    /**
     * Starts true and is flipped on every checkbox change rather than read from the checkbox, so
     * it tracks the box only while the two begin in the same state.
     */
    private boolean isAgree = true;
    /**
     * The running resend countdown; kept so that a new code request or `onDestroy` can cancel it.
     */
    private MyCount myCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_v6);
        ButterKnife.bind(this);
        instance = this;
        if (getIntent().hasExtra("loginType")) {
            loginType = getIntent().getExtras().getString("loginType");
        }
        // Reads the device id at once if the permission is already held; otherwise the request is
        // made and `getIMEICode` runs later through `onRequestPermissionsResult`.
        AgentRegisterActivity_v4PermissionsDispatcher.getIMEICodeWithPermissionCheck(this);
        initView();
        // Must come after `initView`, because the SMS handler writes into `editVerifyCode`, which
        // `initView` assigns.
        initGetVerifyCode();
        // Sets the starting region and `registerPhoneType`; the watchers added earlier read that
        // value only when the text changes.
        initCountryData();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which calls `getIMEICode` only when the permission
        // was granted.
        AgentRegisterActivity_v4PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        try {

            // Replies are told apart by URL suffix. Any earlier timer is cancelled first so two
            // countdowns never write to the resend button at once; 60000 ms with 1000 ms ticks
            // gives about a minute of once-per-second updates.
            if (url.endsWith(Define.URL_AGENTCOUNT_REQIEST)) {
                if (myCount != null) {
                    myCount.cancel();
                }
                myCount = new MyCount(60000, 1000);
                myCount.start();
            } else if (url.endsWith(Define.URL_ANGENT_VERIFI)) {
                // Passes `phone` with its region prefix, the code as typed, and the incoming
                // `loginType` on to the next step.
                Intent intent = new Intent(this, AgentRegisterTwoActivity.class);
                intent.putExtra("agentTel", phone);
                intent.putExtra("verifyCode", verifyCode);
                intent.putExtra("loginType", loginType);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Failures in the handling are printed and swallowed, so a bad reply leaves the screen
            // unchanged.
            e.printStackTrace();
        }
    }

    private void initView() {
        registerBtn = findViewById(R.id.register_button);
        editVerifyCode = findViewById(R.id.editVerificationCode);
        reacquireVerificationCodeBtn = findViewById(R.id.requestVerificationCode);
        editPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The value set here is overwritten by `afterTextChanged` for the same edit, so
                // only the post-change text is kept.
                phone = s.toString();
                switch (registerPhoneType) {
                    case 1:
                        phone = "852" + phone;
                        break;
                    case 2:
                        phone = "853" + phone;
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                switch (registerPhoneType) {
                    case 1:
                        phone = "852" + phone;
                        break;
                    case 2:
                        phone = "853" + phone;
                        break;
                }
                // The length test runs on the prefixed value. A mainland number "13800000000" has
                // 11 characters, and so does "852" plus an 8-digit local number; either one moves
                // focus to the code box and re-checks the button. Any other length disables
                // submit.
                if (phone.length() == 11) {
                    editPhone.clearFocus();
                    editVerifyCode.requestFocus();
                    checkBtnEnable();
                } else {
                    // Removing the listener disables submit without disabling the view; the
                    // lighter background is the only visible sign.
                    findViewById(R.id.register_button).setOnClickListener(null);
                    registerBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);

                }

            }
        });


        editVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                verifyCode = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode = s.toString();
                // Re-evaluated after every code edit, so clearing the box disables submit again.
                checkBtnEnable();

            }
        });

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the flag whatever `isChecked` says; see `isAgree`.
                isAgree = !isAgree;
                checkBtnEnable();
            }
        });
    }

    private void checkBtnEnable() {
        // Only non-emptiness and agreement are checked here; the four-character code length and
        // the number format are enforced later in `registerSubmit`.
        if (verifyCode.length() > 0 && phone.length() > 0 && isAgree) {
            registerBtn.setBackgroundResource(R.drawable.tuan_button);
            // Each call sets a fresh listener that replaces the previous one, so repeated calls
            // never stack handlers.
            findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registerSubmit(v);
                }
            });

        } else {
            registerBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
            findViewById(R.id.register_button).setOnClickListener(null);

        }
    }

    private void initCountryData() {
        // The order of the three entries fixes the positions that the `changeCountry` callback
        // receives.
        selCountryEntities = new ArrayList<>();
        CommonSelEntity entity1 = new CommonSelEntity();
        entity1.title = getResources().getString(R.string.country1);
        entity1.isSelected = false;
        CommonSelEntity entity2 = new CommonSelEntity();
        entity2.title = getResources().getString(R.string.country2);
        entity2.isSelected = false;
        CommonSelEntity entity3 = new CommonSelEntity();
        entity3.title = getResources().getString(R.string.country3);
        entity3.isSelected = false;

        // With language "tw" the third entry is preselected with "+853" and type 2; any other
        // language gets the first entry with "+86" and type 0. `phone` gains its prefix only on
        // the next text change.
        if (GlobalApplication.curLanguage.equals("tw")) {
            ((TextView) findViewById(R.id.county)).setText(getResources().getString(R.string.country3));
            registerPhoneType = 2;
            entity3.isSelected = true;
            ((TextView) findViewById(R.id.country_num_code)).setText("+853");

        } else {
            ((TextView) findViewById(R.id.county)).setText(getResources().getString(R.string.country1));
            registerPhoneType = 0;
            ((TextView) findViewById(R.id.country_num_code)).setText("+86");
            entity1.isSelected = true;
        }


        selCountryEntities.add(entity1);
        selCountryEntities.add(entity2);
        selCountryEntities.add(entity3);

    }

    /**
     * Opens the region picker at the bottom of the window, dims the background to 0.7 while it is
     * open, and restores full opacity when it closes.
     */
    public void changeCountry(View v) {
        SingleChoosePopWin win = new SingleChoosePopWin(this, selCountryEntities, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                // Clears every mark before setting the chosen one, so exactly one entry stays
                // selected.
                for (CommonSelEntity entity : selCountryEntities) {
                    entity.isSelected = false;
                }
                selCountryEntities.get(position).isSelected = true;
                String county = selCountryEntities.get(position).title;
                String curInputPhone = editPhone.getText().toString();
                // Matches on the displayed title against string resources; any title other than
                // country1 or country2 falls through to type 2.
                if (county.equals(getResources().getString(R.string.country1))) {
                    registerPhoneType = 0;
                    // For the first option the label shows `default_country` rather than the list
                    // title.
                    county = getResources().getString(R.string.default_country);
                    countryNumCode.setText("+86");
                    phone = curInputPhone;
                } else if (county.equals(getResources().getString(R.string.country2))) {
                    registerPhoneType = 1;
                    countryNumCode.setText("+852");
                    // When the box is empty, `phone` keeps its previous value; otherwise it is
                    // rebuilt with the new prefix from the raw input.
                    if (StringUtil.notEmpty(curInputPhone)) {
                        phone = "852" + curInputPhone;
                    }

                } else {
                    registerPhoneType = 2;
                    countryNumCode.setText("+853");
                    if (StringUtil.notEmpty(curInputPhone)) {
                        phone = "853" + curInputPhone;
                    }

                }
                AgentRegisterActivity_v4.this.county.setText(county);
            }
        });

        win.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        win.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }


    /**
     * Checks the raw input, without prefix, with the validator for the current region and requests
     * a code only if it passes. An empty box and a malformed number show different toasts.
     */
    public void OnRequestVerificationCode(View view) {
        String phoneNum = editPhone.getText().toString();

        if (StringUtil.notEmpty(phoneNum)) {
            switch (registerPhoneType) {
                case 0:
                    if (StringUtil.isPhoneNumberValid(phoneNum)) {
                        reacquireVerificationCode();
                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    }
                    break;
                case 1:
                    if (StringUtil.isHonkongNumValid(phoneNum)) {
                        reacquireVerificationCode();
                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    }
                    break;
                case 2:
                    if (StringUtil.isMacauNumValid(phoneNum)) {
                        reacquireVerificationCode();
                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    }
                    break;
            }

        } else {
            GlobalApplication.showToast(getResources().getString(R.string.phone_empty_err_tips));
        }
    }


    public void getIMEICode() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Runs only through the permissions dispatcher, either directly or after a grant.
        imei = tm.getDeviceId();
    }

    /**
     * Posts the prefixed `phone` and a device id to the code-request URL; success is handled in
     * `callbackSuccess`, which starts the countdown.
     */
    private void reacquireVerificationCode() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        Map<String, String> params = new HashMap<>();
        params.put("agentTel", phone);
        // Fallback for when the device id was never read, for example after the permission was
        // denied.
        if (StringUtil.empty(imei)) {
            imei = SystemUtil.getUUID();
        }
        params.put("senderDeviceId", imei);
        ajax(Define.URL_AGENTCOUNT_REQIEST, params, true);
    }

    public void goToSuc(View v) {
        startActivity(new Intent(this, AgentRegisterSuccessActivity_v4.class));
        setResult(1);

    }


    /**
     * Locks the resend button for the countdown: each tick greys it and shows the seconds left,
     * and the finish restores its label, colours and clickability.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            reacquireVerificationCodeBtn.setText(getResources().getString(R.string.resend_verification_code));
            reacquireVerificationCodeBtn.setBackgroundResource(R.drawable.tuan_button);
            reacquireVerificationCodeBtn.setTextColor(getResources().getColor(R.color.white));
            reacquireVerificationCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59500 ms left shows "(59" followed by the `get_again`
            // text.
            reacquireVerificationCodeBtn.setText("(" + millisUntilFinished / 1000 + getResources().getString(R.string.get_again));
            reacquireVerificationCodeBtn.setBackgroundResource(R.drawable.filter_n_box);
            reacquireVerificationCodeBtn.setTextColor(getResources().getColor(R.color.c9));
            reacquireVerificationCodeBtn.setClickable(false);
        }

    }

    private void initGetVerifyCode() {
        filter2 = new IntentFilter();
        // Listens for the system broadcast sent when an SMS arrives; the highest priority puts
        // this receiver first among ordered receivers.
        filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter2.setPriority(Integer.MAX_VALUE);
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                try {
                    Bundle bundle = intent.getExtras();
                    // The "pdus" extra holds one raw byte array per message part, and each part is
                    // parsed and matched on its own.
                    Object[] objArray = (Object[]) bundle.get("pdus");
                    for (Object object : objArray) {
                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) object);
                        String messageBody = sms.getMessageBody();
                        Log.d("logo", "message     received");
                        String sender = sms.getOriginatingAddress();
                        Log.d("logo", "from     " + sender);
                        // 过滤短信号码
                        if (!TextUtils.isEmpty(sender)) {
                            // Any non-empty sender is accepted, and the first four-digit run in
                            // the body is used; when several parts match, the last one wins
                            // because `strContent` is overwritten.
                            String code = patternCode(messageBody);
                            if (!TextUtils.isEmpty(code)) {
                                strContent = code;
                                // Posting through `handler` moves the text update onto the
                                // handler's looper instead of setting the field from the receiver.
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }

                } catch (Exception e) {

                }
            }
        };

        // Active from `onCreate` until the matching `unregisterReceiver` in `onDestroy`.
        registerReceiver(smsReceiver, filter2);
    }

    /**
     * Returns the first four-digit match, or null when the body is empty or has no match; the
     * pattern is compiled again on every call.
     */
    private String patternCode(String patternContent) {
        if (TextUtils.isEmpty(patternContent)) {
            return null;
        }
        Pattern p = Pattern.compile(patternCoder);
        Matcher matcher = p.matcher(patternContent);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration from `onCreate`; the timer is cancelled so its callbacks stop
        // touching this activity's views after it is destroyed.
        unregisterReceiver(smsReceiver);
        if (myCount != null) {
            myCount.cancel();
        }
        // Clears the static reference only if it still points here, so a newer instance is never
        // cleared by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The two agreement links open `WebViewActivity` with a URL extra; tapping the agree label
     * toggles the checkbox, which fires its listener and so flips `isAgree`.
     */
    @OnClick({R.id.agent_deal_tv, R.id.agree_tv, R.id.privacy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agent_deal_tv:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url",Define.agentAgreement);
                startActivity(intent);
                break;
            case R.id.agree_tv:
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                break;
            case R.id.privacy_tv:
                Intent i=new Intent(this,WebViewActivity.class);
                i.putExtra("url", Define.privacyAgreement);
                startActivity(i);
                break;
        }
    }

    /**
     * Checks in order: raw number not empty, code not empty, code exactly four characters (a code
     * of "123" stops at the length toast), then the regional validator. Only then are the prefixed
     * `phone` and the code sent for checking.
     */
    public void registerSubmit(View view) {
        String phoneNum = editPhone.getText().toString();

        if (StringUtil.empty(phoneNum)) {
            GlobalApplication.showToast(getResources().getString(R.string.phone_num_empty_err_tips));
            return;
        } else if (StringUtil.empty(verifyCode)) {
            GlobalApplication.showToast(getResources().getString(R.string.verification_empty_err_tips));
            return;
        } else if (verifyCode.length() != 4) {
            GlobalApplication.showToast(getResources().getString(R.string.input_verification_code));
            return;
        } else {
            switch (registerPhoneType) {
                case 0:
                    if (!StringUtil.isPhoneNumberValid(phoneNum)) {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                        return;
                    }
                    break;
                case 1:
                    if (!StringUtil.isHonkongNumValid(phoneNum)) {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                        return;
                    }
                    break;
                case 2:
                    if (!StringUtil.isMacauNumValid(phoneNum)) {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                        return;
                    }
                    break;
            }
        }


        Map<String, String> params = new HashMap<>();
        //注册验证码
        params.put("agentTel", phone);
        params.put("verifyCode", verifyCode);
        ajax(Define.URL_ANGENT_VERIFI, params, true);
    }

    /**
     * Sends the stored agent token and the current city id to the agent-city URL.
     */
    private void addAgentCitySite() {
        Map<String, String> params = new HashMap<>();
        String walletToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        params.put("token", walletToken);
        String getCurrentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        params.put("cityId", getCurrentCity);
        ajax(Define.URL_ADD_AGENT_CITY_SITE, params, false);
    }

    /**
     * Passes `loginType` on to the login screen and finishes this one, so Back does not return to
     * registration.
     */
    public void goToLogin(View view) {
        Intent intent = new Intent(this, AgentLoginActivity_v4.class);
        intent.putExtra("loginType",loginType);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child result of 100 is passed up as 200 with the same data and closes this screen as
        // well.
        if (resultCode == 100) {
            setResult(200, data);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down, hides the keyboard when a focused edit box is tapped outside its
        // bounds, then dispatches normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            // Other actions go to the window first and reach `onTouchEvent` only if no view
            // consumed them.
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the focused edit box's rectangle in window coordinates.
        // The bounds are strict, so for a box at left 20 with width 300 a touch at x = 320 counts
        // as outside and hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // Nothing focused, or a focused view that is not an `EditText`, leaves the keyboard alone.
        return false;
    }
}
