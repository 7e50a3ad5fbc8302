/*
 * Drives the agent login screen, where a user signs in with either a password or a four-digit SMS
 * code, for mainland, Hong Kong or Macau numbers. onCreate asks for phone-state and location
 * permissions, wires the input watchers, registers an SMS receiver and tries a silent login from
 * saved credentials before filling the region list. Text watchers keep the phone, password and
 * verifyCode fields current and re-check whether the login button is live. Every request goes
 * through ajax, and callbackSuccess routes each reply by URL prefix: it stores the agent, resets
 * cached data, may register the city site, then leaves the screen.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.BaiduGpsUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PushSettingHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.SystemUtil;
import com.cyviro.xs.view.base.IconButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * 新版经纪人手机登录页面
 */
public class AgentLoginActivity_v4 extends BaseQueryActivity {

    /**
     * The three inputs are looked up in initView, so nothing that reads them may run before it in
     * onCreate.
     */
    private EditText editPhone, editPassword, editVerifyCode;
    private Button loginBtn;
    private String loginType;          // loginType == goMain 表示返回后需要进入主页面。
    /**
     * phone holds the entered number with the region prefix already added (852 or 853, none for
     * the mainland); password and verifyCode mirror their fields and feed the button checks.
     */
    private String phone = "", password = "", verifyCode = "";
    public Button reacquireVerificationCodeBtn;
    /**
     * false means password login and true means SMS-code login; LoginWithVerifyCode flips it, and
     * checkBtnEnable and loginWithWhichWay branch on it.
     */
    private Boolean loginWay = false;
    private IntentFilter filter2;
    private BroadcastReceiver smsReceiver;
    /**
     * Finds a run of exactly four digits with no digit directly before or after it, so in "code
     * 4821." it yields 4821, while a five-digit run yields nothing.
     */
    private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";
    /**
     * Last code taken from an SMS, written by the receiver and read by the handler.
     */
    private String strContent;
    private TextView numCodeTextView;
    /**
     * Entries in the order mainland, Hong Kong, Macau; changeCountry gets the popup's index into
     * this list.
     */
    private List<CommonSelEntity> selCountryEntities;
    private int loginPhoneType = 0;// 0:大陆;1:香港;2:澳门
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy only when it
     * still points at this object.
     */
    public static AgentLoginActivity_v4 instance;
    private MyCount myCount;
    /**
     * Device ID sent with login and code requests; when it is still empty at send time, a UUID
     * from SystemUtil takes its place.
     */
    private String imei = "";
    private String address = "";
    /**
     * Zero means no fix has come in, and the request builders then leave out latitude and
     * longitude.
     */
    private double latitude = 0;
    private double longitude = 0;
    @BindView(R.id.agreeCheckBox)
    CheckBox agreeCheckBox;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    @BindView(R.id.agent_deal_tv)
    TextView agentDealTv;
    @BindView(R.id.privacy_tv)
    TextView privacyTv;
    /**
     * Starts true and is flipped by the checkbox listener; both button checks require it.
     */
    private boolean isAgree = true;

    /**
     * Runs the copy of strContent into the code field through a Handler message instead of setting
     * the field inside the receiver.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            editVerifyCode.setText(strContent);
        }
    };

    /**
     * Order matters: initView must run before initCountryData, which writes to numCodeTextView,
     * and the receiver is registered here so onDestroy has one to unregister.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_v6);
        ButterKnife.bind(this);
        instance = this;
        findViewById(R.id.changeIP_btn).setVisibility(View.GONE);

        // Without a loginType extra the screen defaults to "goMain", so doFinshActivity opens
        // MainActivity after a successful login.
        if (getIntent().hasExtra("loginType")) {
            loginType = getIntent().getExtras().getString("loginType");
        } else {
            loginType = "goMain";
        }

        // On Marshmallow and newer, the device ID and location wait for the permission callback;
        // older versions get them at once.
        if (isOverMarshmallow()) {
            requestPermissions();
        } else {
            doGps();
            getIMEICode();
        }

        initView();
        initGetVerifyCode();
        // Tries a login with stored credentials right away; it sends nothing unless both saved
        // phone and password are non-empty.
        autoLogin();
        initCountryData();
    }

    /**
     * Request code 120 is the value onPermissionSuccess checks for.
     */
    public void requestPermissions() {
        startRequestPermission(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, 120);
    }

    @Override
    public void onPermissionSuccess(List<String> permissionList, int requestCode) {
        super.onPermissionSuccess(permissionList, requestCode);

        // Each permission is checked on its own, so granting location but denying phone state
        // still starts locating.
        if (requestCode == 120) {
            if (StringUtil.checkIsListHas(Manifest.permission.READ_PHONE_STATE, permissionList)) {
                getIMEICode();
            }

            if (StringUtil.checkIsListHas(Manifest.permission.ACCESS_FINE_LOCATION, permissionList)
                    || StringUtil.checkIsListHas(Manifest.permission.ACCESS_COARSE_LOCATION, permissionList)) {
                doGps();
            }
        }
    }

    /**
     * Needs READ_PHONE_STATE, which is why it runs only before Marshmallow or after that grant;
     * the ID is also saved to shared preferences.
     */
    public void getIMEICode() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        imei = telephonyManager.getDeviceId();

        GlobalApplication.sharePreferenceUtil.setIMEICode(imei);
    }

    /**
     * The callback overwrites the coordinates and address on each fix; on failure they keep their
     * last values, 0 and "" at first.
     */
    public void doGps() {
        BaiduGpsUtil.getInstance().startLocating(new BaiduGpsUtil.GpsCallback() {
            @Override
            public void getLatLngAndAddr(LatLng point, String addr) {
                latitude = point.latitude;
                longitude = point.longitude;
                address = addr;
            }

            @Override
            public void failToGPS() {

            }
        });
    }

    private void initCountryData() {
        selCountryEntities = new ArrayList<>();

        CommonSelEntity country1 = new CommonSelEntity();
        country1.title = getResources().getString(R.string.country1);
        country1.isSelected = false;

        CommonSelEntity country2 = new CommonSelEntity();
        country2.title = getResources().getString(R.string.country2);
        country2.isSelected = false;

        CommonSelEntity country3 = new CommonSelEntity();
        country3.title = getResources().getString(R.string.country3);
        country3.isSelected = false;

        // With the "tw" language the Macau entry is preselected (+853, type 2); otherwise the
        // mainland entry (+86, type 0) is.
        if (GlobalApplication.curLanguage.equals("tw")) {
            TextView countyTextView = (TextView) findViewById(R.id.county);
            countyTextView.setText(getResources().getString(R.string.country3));
            loginPhoneType = 2;
            numCodeTextView.setText("+853");
            country3.isSelected = true;
        } else {
            TextView countyTextView = (TextView) findViewById(R.id.county);
            countyTextView.setText(getResources().getString(R.string.country1));
            loginPhoneType = 0;
            numCodeTextView.setText("+86");
            country1.isSelected = true;
        }

        selCountryEntities.add(country1);
        selCountryEntities.add(country2);
        selCountryEntities.add(country3);
    }

    private void initView() {
        loginWay = false;
        editPhone = (EditText) findViewById(R.id.editPhone);
        editPassword = (EditText) findViewById(R.id.editPassword);
        editVerifyCode = (EditText) findViewById(R.id.editVerifyCode);
        loginBtn = (Button) findViewById(R.id.login_button);
        numCodeTextView = (TextView) findViewById(R.id.country_num_code);
        reacquireVerificationCodeBtn = (Button) findViewById(R.id.requestVerificationCode);

        // Flips isAgree on every change of the box, starting from true, then re-runs the button
        // check.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isAgree = !isAgree;
                checkBtnEnable();
            }
        });

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // The afterTextChanged handler below rebuilds phone from the final text, so the
                // value set here lasts only until that handler runs.
                phone = charSequence.toString();
                switch (loginPhoneType) {
                    case 1:
                        phone = "852" + phone;
                        break;
                    case 2:
                        phone = "853" + phone;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phone = editable.toString();
                switch (loginPhoneType) {
                    case 1:
                        phone = "852" + phone;
                        break;
                    case 2:
                        phone = "853" + phone;
                        break;
                    default:
                        break;
                }

                // A length of 11 is tested after the prefix is added: eleven mainland digits pass,
                // and for Hong Kong "852" plus eight digits, e.g. 85291234567, also gives 11.
                if (phone.length() == 11) {
                    // Moves focus to whichever field the current mode needs next, password or
                    // code.
                    editPhone.clearFocus();

                    if (!loginWay) {
                        editPassword.requestFocus();
                        checkBtnEnable();
                    } else {
                        editVerifyCode.requestFocus();
                        checkBtnEnable();
                    }

                } else {
                    // Any other length disables the button by removing its listener and using the
                    // light background.
                    loginBtn.setOnClickListener(null);
                    loginBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                }
            }
        });

        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                password = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                password = editable.toString();
                checkBtnEnable();
            }
        });

        editVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                verifyCode = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyCode = editable.toString();
                checkBtnEnable();
            }
        });
    }

    /**
     * The button is live only when it has the click listener; each branch needs the 11-character
     * prefixed phone, agreement, and a non-empty password or code for the current mode.
     */
    private void checkBtnEnable() {
        if (loginWay) {

            // Read straight from the field so the check does not depend on when the watcher last
            // ran.
            verifyCode = editVerifyCode.getText().toString();

            if (verifyCode.length() > 0 && phone.length() == 11 && isAgree) {
                loginBtn.setBackgroundResource(R.drawable.tuan_button);
                loginBtn.setOnClickListener(loginOnclickListener);
            } else {
                loginBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                loginBtn.setOnClickListener(null);
            }
        } else {

            if (password.length() > 0 && phone.length() == 11 && isAgree) {
                loginBtn.setBackgroundResource(R.drawable.tuan_button);
                loginBtn.setOnClickListener(loginOnclickListener);
            } else {
                loginBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                loginBtn.setOnClickListener(null);
            }
        }


    }

    /**
     * Validates the raw field text, without the prefix, against the rule for the selected region,
     * then sends the request for the current mode.
     */
    View.OnClickListener loginOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MobclickAgent.onEvent(AgentLoginActivity_v4.this, "login");

            String phoneTemp = editPhone.getText().toString();
            // An empty field gets its own message before the region check runs.
            if (StringUtil.empty(phoneTemp)) {
                GlobalApplication.showToast(AgentLoginActivity_v4.this.getResources().getString(R.string.phone_empty_err_tips));
                return;
            }
            switch (loginPhoneType) {
                case 0:
                    if (!StringUtil.isPhoneNumberValid(phoneTemp)) {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                        return;
                    }
                    break;
                case 1:
                    if (!StringUtil.isHonkongNumValid(phoneTemp)) {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                        return;
                    }
                    break;
                case 2:
                    if (!StringUtil.isMacauNumValid(phoneTemp)) {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                        return;
                    }
                    break;
            }

            loginWithWhichWay();
        }
    };

    private void initGetVerifyCode() {
        filter2 = new IntentFilter();
        // Listens for the SMS_RECEIVED broadcast at the highest priority an IntentFilter accepts.
        filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter2.setPriority(Integer.MAX_VALUE);
        smsReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Any exception, such as a missing extras bundle or pdus entry, ends handling of
                // that broadcast without touching the field.
                Object[] pdus = null;
                try {
                    Bundle bundle = intent.getExtras();
                    pdus = (Object[]) bundle.get("pdus");
                    SmsMessage msg = null;
                    // Each PDU is parsed on its own; if several carry a code, the last one stored
                    // in strContent is what the handler shows.
                    for (Object pdu : pdus) {
                        msg = SmsMessage.createFromPdu((byte[]) pdu);
                        // 获取到的短信内容
                        String content = msg.getMessageBody();
                        Log.d("logo", "message received");

                        // 发送短信的手机号码
                        String number = msg.getOriginatingAddress();
                        Log.d("logo", "from     " + number);

                        // Messages without a sender address are skipped.
                        if (!TextUtils.isEmpty(number)) {
                            String code = patternCode(content);
                            if (!TextUtils.isEmpty(code)) {
                                strContent = code;
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        };

        registerReceiver(smsReceiver, filter2);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the SMS receiver and cancels a running countdown so neither calls back into
        // a destroyed screen.
        if (null != smsReceiver) {
            unregisterReceiver(smsReceiver);
        }
        if (instance == this) {
            instance = null;
        }
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 匹配短信中间的4个数字（验证码等）
     */
    private String patternCode(String patternContent) {
        // Returns null for null or empty text and also when no isolated four-digit run is found,
        // and callers treat both as "no code".
        if (TextUtils.isEmpty(patternContent)) {
            return null;
        }
        Pattern p = Pattern.compile(patternCoder);
        Matcher matcher = p.matcher(patternContent);
        String res = null;
        if (matcher.find()) {
            res = matcher.group();
        }
        return res;
    }

    /**
     * Request code 20 marks the server-selection result.
     */
    public void changeIP(View v) {
        Intent intent = new Intent(AgentLoginActivity_v4.this, ServerSelectActivity.class);
        startActivityForResult(intent, 20);
    }

    /**
     * 重新获取验证码
     *
     * @param view
     */
    public void OnRequestVerificationCode(View view) {
        // Checks the raw input with the same per-region rules as the login click; an empty field
        // gets the empty-phone message instead.
        String phoneTemp = editPhone.getText().toString();
        if (StringUtil.notEmpty(phoneTemp)) {
            switch (loginPhoneType) {
                case 0:
                    if (StringUtil.isPhoneNumberValid(phoneTemp)) {
                        reacquireVerificationCode();
                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    }
                    break;
                case 1:
                    if (StringUtil.isHonkongNumValid(phoneTemp)) {
                        reacquireVerificationCode();
                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    }
                    break;
                case 2:
                    if (StringUtil.isMacauNumValid(phoneTemp)) {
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

    /**
     * Sends the prefixed phone and device ID; the 60-second countdown starts only in
     * callbackSuccess, after the server accepts.
     */
    private void reacquireVerificationCode() {
        Map<String, String> params = new HashMap<>();
        params.put("agentTel", phone);
        if (StringUtil.empty(imei)) {
            imei = SystemUtil.getUUID();
        }
        params.put("senderDeviceId", imei);
        ajax(Define.URL_RESET_PASSWORD_FIRST_STEP, params, true);
    }

    /**
     * Locks the resend button while counting down and unlocks it in onFinish.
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
            // Shows whole seconds left by integer division, e.g. 59500 ms gives 59.
            reacquireVerificationCodeBtn.setText("(" + millisUntilFinished / 1000 + getResources().getString(R.string.get_again));
            reacquireVerificationCodeBtn.setBackgroundResource(R.drawable.filter_n_box);
            reacquireVerificationCodeBtn.setTextColor(getResources().getColor(R.color.c9));
            reacquireVerificationCodeBtn.setClickable(false);
        }
    }

    /**
     * Takes phone and password from the saved agent and overwrites the fields, so a failed attempt
     * still leaves them holding the saved values.
     */
    public void autoLogin() {
        phone = GlobalApplication.sharePreferenceUtil.getAgent().agentTel;
        password = GlobalApplication.sharePreferenceUtil.getAgent().agentLoginPassword;
        if (StringUtil.notEmpty(phone) && StringUtil.notEmpty(password)) {
            Map<String, String> params = new HashMap<>();
            params.put("agentTel", phone);
            params.put("agentLoginPassword", password);
            // Location and address are added only when known, as in the manual login builders.
            if (latitude != 0) {
                params.put("latitude", latitude + "");
                params.put("longitude", longitude + "");
            }
            if (StringUtil.notEmpty(address)) {
                params.put("address", address);
            }

            String verName = Define.getVerName(this);
            params.put("mobileVersion", "xfj-a-v" + verName);
            params.put("mobileOsVersion", android.os.Build.VERSION.RELEASE);
            params.put("mobileModel", Build.BRAND + " " + Build.MODEL);
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (StringUtil.empty(imei)) {
                imei = SystemUtil.getUUID();
            }
            params.put("mobileDeviceId", imei);
            ajax(Define.URL_AGENT_LOGIN, params, true);
        }
    }

    /**
     * Dispatches on loginWay: true goes to the SMS-code request and false to the password request.
     */
    public void loginWithWhichWay() {
        if (loginWay) {
            submitLoginWithVerCode();
        } else {
            submitLoginWithPsw();
        }

    }

    private void submitLoginWithVerCode() {
        verifyCode = editVerifyCode.getText().toString();
        // Exactly four characters are required, matching the four digits the SMS pattern picks
        // out.
        if (verifyCode.length() != 4) {
            GlobalApplication.showToast(getResources().getString(R.string.input_verification_code));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("agentTel", phone);
        params.put("verifyCode", verifyCode);
        if (latitude != 0) {
            params.put("latitude", latitude + "");
            params.put("longitude", longitude + "");
        }
        if (StringUtil.notEmpty(address)) {
            params.put("address", address);
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (StringUtil.empty(imei)) {
            imei = SystemUtil.getUUID();
        }
        params.put("mobileDeviceId", imei);
        String verName = Define.getVerName(this);
        params.put("mobileVersion", "xfj-a-v" + verName);
        // Falls back to the SDK level as text when the release string is null.
        params.put("mobileOsVersion", Build.VERSION.RELEASE == null ? "" + Build.VERSION.SDK_INT : Build.VERSION.RELEASE);
        params.put("mobileModel", Build.BRAND + " " + Build.MODEL);
        ajax(Define.URL_AGENT_LOGIN_VERIFYCODE, params, true);
    }

    private void submitLoginWithPsw() {
        // Re-reads the field so the request carries the text visible at click time.
        password = editPassword.getText().toString();
        if (StringUtil.empty(password)) {
            GlobalApplication.showToast(getResources().getString(R.string.phone_psd_empty_tips));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("agentTel", phone);
        params.put("agentLoginPassword", password);
        if (latitude != 0) {
            params.put("latitude", latitude + "");
            params.put("longitude", longitude + "");
        }
        if (StringUtil.notEmpty(address)) {
            params.put("address", address);
        }
        String verName = Define.getVerName(this);
        params.put("mobileVersion", "xfj-a-v" + verName);
        params.put("mobileOsVersion", Build.VERSION.RELEASE == null ? "" + Build.VERSION.SDK_INT : Build.VERSION.RELEASE);
        params.put("mobileModel", Build.BRAND + " " + Build.MODEL);
        if (StringUtil.empty(imei)) {
            imei = SystemUtil.getUUID();
        }
        params.put("mobileDeviceId", imei);
        // The reply is handled by the URL_AGENT_LOGIN branch of callbackSuccess.
        ajax(Define.URL_AGENT_LOGIN, params, true);
    }

    /**
     * Toggles between SMS and password mode, swaps the visible layouts and button label, then sets
     * the button's state right away for the new mode.
     */
    public void LoginWithVerifyCode(View view) {
        loginWay = !loginWay;
        if (loginWay) {
            findViewById(R.id.login_sms_layout).setVisibility(View.VISIBLE);
            IconButton loginType = (IconButton) findViewById(R.id.login_sms_type);
            loginType.setText(getResources().getString(R.string.login_with_psd));
            findViewById(R.id.login_psd_layout).setVisibility(View.GONE);

            // This check only asks for a non-empty phone, not the 11-character test in
            // checkBtnEnable; the next text change re-applies that stricter test.
            if (phone.length() > 0 && verifyCode.length() > 0 && isAgree) {
                loginBtn.setBackgroundResource(R.drawable.tuan_button);
                findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginOnclickListener.onClick(view);
                    }
                });
            } else {
                loginBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                findViewById(R.id.login_button).setOnClickListener(null);
            }
        } else {
            findViewById(R.id.login_sms_layout).setVisibility(View.GONE);
            IconButton loginType = (IconButton) findViewById(R.id.login_sms_type);
            loginType.setText(getResources().getString(R.string.login_with_sms_code));
            findViewById(R.id.login_sms_type).setVisibility(View.VISIBLE);
            findViewById(R.id.login_psd_layout).setVisibility(View.VISIBLE);

            if (password.length() > 0 && phone.length() > 0 && isAgree) {
                loginBtn.setBackgroundResource(R.drawable.tuan_button);
                findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginOnclickListener.onClick(view);
                    }
                });
            } else {
                loginBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                findViewById(R.id.login_button).setOnClickListener(null);
            }
        }

    }

    /**
     * Shows a bottom popup of regions and dims the window until it closes.
     */
    public void changeCountry(final View v) {
        SingleChoosePopWin chooseSecondHandHousePopWin = new SingleChoosePopWin(this, selCountryEntities, new SingleChoosePopWin.SelCallback() {

            @Override
            public void enter(int index) {
                // Clears every selection before marking the chosen index, so only one entry stays
                // selected.
                for (CommonSelEntity secondHandPriceEntity : selCountryEntities) {
                    secondHandPriceEntity.isSelected = false;
                }
                selCountryEntities.get(index).isSelected = true;

                String newCountry = selCountryEntities.get(index).title;
                String phoneTemp = editPhone.getText().toString();
                // Matching is by title; the first entry is shown with the default_country text,
                // and any title that is neither of the first two counts as Macau.
                if (newCountry.equals(getResources().getString(R.string.country1))) {
                    newCountry = AgentLoginActivity_v4.this.getResources().getString(R.string.default_country);
                    numCodeTextView.setText("+86");
                    loginPhoneType = 0;
                    // When the field is empty, phone is left as it was and gets a prefix only on
                    // the next text change.
                    if (StringUtil.notEmpty(phoneTemp))
                        phone = phoneTemp;
                } else if (newCountry.equals(getResources().getString(R.string.country2))) {
                    numCodeTextView.setText("+852");
                    loginPhoneType = 1;
                    if (StringUtil.notEmpty(phoneTemp))
                        phone = "852" + phoneTemp;
                } else {
                    numCodeTextView.setText("+853");
                    loginPhoneType = 2;
                    if (StringUtil.notEmpty(phoneTemp))
                        phone = "853" + phoneTemp;
                }

                TextView countryTextView = (TextView) findViewById(R.id.county);
                countryTextView.setText(newCountry);
            }
        });
        chooseSecondHandHousePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {// 恢复背景颜色
                SetBackgroundAlpha(1f);
            }
        });
        // 在底部显示弹窗
        chooseSecondHandHousePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变暗
        SetBackgroundAlpha(.7f);
    }

    /**
     * Branches are tried in order with startsWith, so a reply goes to the first prefix it matches.
     */
    @Override
    protected void callbackSuccess(String URL, String returnJSON) {
        if (URL.startsWith(Define.URL_AGENT_LOGIN)) {
            Log.i("agentTag", "login success");
            AgentEntity agentEntity = JSONHelper.parseObject(returnJSON, AgentEntity.class);
            // resetAllData stores the agent and sets the current user, which addAgentCitySite then
            // reads for the token.
            resetAllData(agentEntity);
            PushSettingHelper.setAliasAndTags(this);
            // The city-site call runs once; its success sets the flag, so later logins go straight
            // to doFinshActivity.
            if (!GlobalApplication.sharePreferenceUtil.getCustomerSite()) {
                addAgentCitySite();
            } else {
                doFinshActivity();
            }

        } else if (URL.startsWith(Define.URL_ADD_AGENT_CITY_SITE)) {
            GlobalApplication.sharePreferenceUtil.setCustomerSite(true);
            doFinshActivity();

        } else if (URL.startsWith(Define.URL_RESET_PASSWORD_FIRST_STEP)) {
            // 60000 ms counted down in 1000 ms steps drives the resend button label.
            myCount = new MyCount(60 * 1000, 1000); // 1分钟 倒计时
            myCount.start();
        } else if (URL.startsWith(Define.URL_AGENT_LOGIN_VERIFYCODE)) {
            AgentEntity agentEntity = JSONHelper.parseObject(returnJSON, AgentEntity.class);
            GlobalApplication.sharePreferenceUtil.setAgent(agentEntity);
            GlobalApplication.CURRENT_USER = agentEntity;
            resetAllData(agentEntity);
            PushSettingHelper.setAliasAndTags(this);
            GlobalApplication.showToast(getResources().getString(R.string.login_success));
            if (!GlobalApplication.sharePreferenceUtil.getCustomerSite()) {
                addAgentCitySite();
            } else {
                doFinshActivity();
            }
        }
    }


    /**
     * 重置返回数据
     */
    private void resetAllData(AgentEntity agent) {
        GlobalApplication.sharePreferenceUtil.setRegisterGift(true);
        GlobalApplication.sharePreferenceUtil.setFirstDealRewardStatus(true);
        GlobalApplication.sharePreferenceUtil.setMyCustomersRefreshTime("0");
        GlobalApplication.sharePreferenceUtil.setHouseResourceUnReadCount(0);
        GlobalApplication.sharePreferenceUtil.setCustomerUnReadCount(0);
        GlobalApplication.sharePreferenceUtil.setPostUnReadCount("0");
        DataSupport.deleteAll(MyCustomersEntity.class);
        GlobalApplication.sharePreferenceUtil.setShowPhotoTips(true);
        GlobalApplication.sharePreferenceUtil.setAgent(agent);
        GlobalApplication.CURRENT_USER = agent;
        GlobalApplication.sharePreferenceUtil.setLastMainProjectTime(0L);
        GlobalApplication.sharePreferenceUtil.setMainProject("");
        GlobalApplication.sharePreferenceUtil.setCompanyName("", "");
    }


    /**
     * Passes loginType on so the register screen can finish the same way, then closes this screen.
     */
    public void goToRegister(View view) {
        Intent intent = new Intent(AgentLoginActivity_v4.this, AgentRegisterActivity_v4.class);
        intent.putExtra("loginType", loginType);
        startActivity(intent);
        finish();
    }

    public void resetPassword(View view) {
        Intent intent = new Intent(AgentLoginActivity_v4.this, ResetPasswordActivity_v4.class);
        intent.putExtra("loginType", loginType);
        startActivity(intent);
        finish();
    }

    /**
     * Closes the login flow: with "goMain" it opens MainActivity with CLEAR_TOP, finishes any
     * register, tips or reset screens still open through their static handles, and finishes itself
     * last.
     */
    private void doFinshActivity() {
        if (loginType.equals("goMain")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        if (AgentRegisterActivity_v4.instance != null) {
            AgentRegisterActivity_v4.instance.finish();
        }

        if (AgentRegisterTwoActivity.instance != null) {
            AgentRegisterTwoActivity.instance.finish();
        }

        if (AgentLoginAndRegisterTipsActivity.instance != null) {
            AgentLoginAndRegisterTipsActivity.instance.finish();
        }

        if (ResetPasswordActivity_v4.instance != null) {
            ResetPasswordActivity_v4.instance.finish();
        }

        finish();
    }

    /**
     * Needs an agent already stored by resetAllData and a current city in preferences.
     */
    public void addAgentCitySite() {
        Map<String, String> params = new HashMap<>();
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("cityId", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);

        ajax(Define.URL_ADD_AGENT_CITY_SITE, params, false);
    }

    /**
     * On a press, hides the keyboard if the focused view is a text field and the touch lands
     * outside it; other events go straight to the window and then to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only for an EditText touched outside its bounds; e.g. a field at left 40, top
     * 300, 200 wide and 50 tall spans 40–240 by 300–350, so a touch at (100, 400) returns true.
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int leftTop[] = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * The two links open the agreement and privacy pages in WebViewActivity; tapping the label
     * toggles the checkbox, which fires its change listener.
     */
    @OnClick({R.id.agent_deal_tv, R.id.agree_tv, R.id.privacy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agent_deal_tv:
                Intent intent = new Intent(AgentLoginActivity_v4.this, WebViewActivity.class);
                intent.putExtra("url", Define.agentAgreement);
                startActivity(intent);
                break;
            case R.id.privacy_tv:
                intent = new Intent(AgentLoginActivity_v4.this, WebViewActivity.class);
                intent.putExtra("url", Define.privacyAgreement);
                startActivity(intent);
                break;
            case R.id.agree_tv:
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                break;
        }
    }
}
