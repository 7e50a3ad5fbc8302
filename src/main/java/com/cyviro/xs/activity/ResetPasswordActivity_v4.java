/*
 * Lets a user reset the login password using a phone number, a region prefix and a four-digit SMS
 * code, then logs in with the new password. Text watchers keep the shared fields phone, password
 * and verifyCode in step with the input boxes, and they enable the submit button only while all
 * three are non-empty. A broadcast receiver reads incoming SMS, pulls out a four-digit code and
 * hands it through a main-thread handler into the code box. Server replies come back through
 * callbackSuccess, keyed by URL suffix. The code request starts a 60-second resend countdown, the
 * reset triggers a location lookup followed by login, and the login stores the agent and closes
 * the sign-in screens.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.model.LatLng;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.BaiduGpsUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PushSettingHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.SystemUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 *@类描述：重设密码
 */
@RuntimePermissions
public class ResetPasswordActivity_v4 extends BaseQueryActivity {

    /**
     * Filter for the SMS-received broadcast, built and registered in initGetVerifyCode.
     */
    private IntentFilter filter2;
    private EditText editPhone;
    private EditText editPassword;
    private EditText editVerifyCode;
    /**
     * Looked up in initView from the same view id that ButterKnife binds to resetPsd. The watchers
     * change the background through submitBtn and attach the click listener through resetPsd.
     */
    private Button submitBtn;
    private CheckBox checkIsShowPassword;
    @BindView(R.id.topbarGoBackBtn)
    ImageButton topbarGoBackBtn;
    /**
     * Bound by ButterKnife and then looked up again in initView. MyCount changes its text, colours
     * and clickability during the resend countdown.
     */
    @BindView(R.id.requestVerificationCode)
    public Button reacquireVerificationCodeBtn;
    /** The same view, under the name ResetPasswordActivity_v4_ViewBinding binds. */
    Button requestVerificationCode;

    @BindView(R.id.reset_psd)
    Button resetPsd;
    @BindView(R.id.resizeScrollView)
    ScrollView resizeScrollView;
    @BindView(R.id.loginPsdLayout)
    LinearLayout loginPsdLayout;
    @BindView(R.id.loginSmsLayout)
    LinearLayout loginSmsLayout;

    /**
     * Read from the intent extra in onCreate. The value "goMain" makes the post-login step open
     * MainActivity.
     */
    private String loginType;
    /**
     * The number as sent to the server: the typed digits, with "852" or "853" in front when
     * resetPhoneType is 1 or 2, and no prefix for 0. For example, typing 61234567 with type 1
     * stores "85261234567".
     */
    private String phone = "";
    private MyCount myCount;
    /**
     * Mirrored from the password box by its watcher and re-read in ResetPassword before the
     * request is built.
     */
    private String password = "";
    private String verifyCode = "";
    /**
     * Matches exactly four digits with no digit directly before or after them. "Code 4821, valid 5
     * min" yields "4821", while "123456" yields nothing, because every four-digit run in it
     * touches another digit.
     */
    private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";
    /**
     * Filled by the location callback after a successful reset. submitLogin treats a latitude of 0
     * as "no position" and then sends neither coordinate.
     */
    private double latitude;
    private double longitude;
    private String address = "";

    ///****地区******
    TextView countryText, go;
    /**
     * Selected region: 0 uses +86, 1 uses +852 and 2 uses +853. It decides both the prefix added
     * to phone and which StringUtil validator checks the number.
     */
    private int resetPhoneType = 0;
    List<String> topics;

    @BindView(R.id.countryNumCode)
    TextView countryNumCode;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Stays empty until getIMEICode runs with READ_PHONE_STATE granted. Before each request an
     * empty value is replaced by SystemUtil.getUUID().
     */
    private String imei = "";

    @BindView(R.id.county)
    TextView county;
    /**
     * The list positions 0, 1 and 2 must stay in the same order as the cases in getCountryText,
     * which map a chosen position to resetPhoneType.
     */
    private List<CommonSelEntity> selCountryEntities;

    /**
     * Set in onCreate to the screen most recently created.
     */
    @SuppressLint("StaticFieldLeak")
    public static ResetPasswordActivity_v4 instance;


    /**
     * Binds views, asks for the IMEI behind a permission check, then reads loginType. After that,
     * initView attaches the watchers, initGetVerifyCode registers the SMS receiver, and
     * initCountryData picks the default region.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_v6);
        ButterKnife.bind(this);
        instance = this;
        //带权限检查获取IMEI
        ResetPasswordActivity_v4PermissionsDispatcher.getIMEICodeWithPermissionCheck(this);

        // The hasExtra check guarantees getExtras holds the key before it is read.
        if (getIntent().hasExtra("loginType")) {
            loginType = getIntent().getExtras().getString("loginType");
        }
        initView();
        initGetVerifyCode();
        initCountryData();

    }

    /**
     * Passes the permission result to the generated dispatcher, which calls getIMEICode once
     * READ_PHONE_STATE is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResetPasswordActivity_v4PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    /**
     * Finds the three input boxes and attaches one watcher to each. Each watcher updates its
     * shared field and recomputes whether the submit button is enabled.
     */
    private void initView() {
        submitBtn = findViewById(R.id.reset_psd);
        editPhone = findViewById(R.id.editPhone);
        editPassword = findViewById(R.id.editPassword);
        editVerifyCode = findViewById(R.id.editVerifyCode);
        // Replaces the ButterKnife binding with the same view looked up by id.
        reacquireVerificationCodeBtn = findViewById(R.id.requestVerificationCode);
        // 电话号码输入框监听
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores the text from before the edit. afterTextChanged overwrites it with the
                // new text on every change.
                phone = s.toString();
                switch (resetPhoneType) {
                    case 1:
                        phone = "852" + phone;
                        break;
                    case 2:
                        phone = "853" + phone;
                        break;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The prefix is rebuilt from scratch on each edit, so a region chosen earlier is
                // applied to whatever is typed now.
                phone = s.toString();
                switch (resetPhoneType) {
                    case 1:
                        phone = "852" + phone;
                        break;
                    case 2:
                        phone = "853" + phone;
                        break;
                }
                // Once the prefixed number reaches 11 characters, focus jumps to the code box. For
                // example, 11 mainland digits, or "852" plus 8 digits, both reach 11.
                if (phone.length() >= 11) {
                    editPhone.clearFocus();
                    editVerifyCode.requestFocus();
                }
                // Enabled only when phone, password and verifyCode are all non-empty. The other
                // two values come from their own watchers' last run.
                if (phone.length() > 0 && password.length() > 0 && verifyCode.length() > 0) {
                    submitBtn.setBackgroundResource(R.drawable.tuan_button);
                    // A new listener is attached on every qualifying edit and replaces the
                    // previous one.
                    resetPsd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResetPassword(v);
                        }
                    });

                } else {
                    submitBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                    // Removing the listener makes taps on the pale button do nothing until all
                    // three fields are filled.
                    resetPsd.setOnClickListener(null);
                }

            }
        });

        // 输入密码框监听
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                password = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the shared password field current so the other two watchers can check it.
                password = s.toString();
                if (phone.length() > 0 && password.length() > 0 && verifyCode.length() > 0) {
                    submitBtn.setBackgroundResource(R.drawable.tuan_button);
                    resetPsd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResetPassword(v);
                        }
                    });
                } else {
                    submitBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                    resetPsd.setOnClickListener(null);
                }
            }
        });

        // 短信验证码输入框监听
        editVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                verifyCode = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode = s.toString();
                // At four characters, focus moves on to the password box. This also fires when the
                // SMS handler fills in a received code.
                if (verifyCode.length() >= 4) {
                    editVerifyCode.clearFocus();
                    editPassword.requestFocus();
                }
                if (phone.length() > 0 && password.length() > 0 && verifyCode.length() > 0) {
                    submitBtn.setBackgroundResource(R.drawable.tuan_button);
                    resetPsd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResetPassword(v);
                        }
                    });
                } else {
                    submitBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                    resetPsd.setOnClickListener(null);
                }
            }
        });

    }

    /**
     * 初始化地区选择
     */
    private void initCountryData() {
        // Builds the three region entries shown by changeCountry and picks one from the app
        // language.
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

        // When the language is "tw", the third entry (+853) starts selected. Any other language
        // selects the first entry (+86).
        if (GlobalApplication.curLanguage.equals("tw")) {//如果是繁体，选中澳门
            county.setText(getResources().getString(R.string.country3));
            resetPhoneType = 2;
            entity3.isSelected = true;
            countryNumCode.setText("+853");
        } else {//如果是简体，选中大陆
            county.setText(getResources().getString(R.string.country1));
            resetPhoneType = 0;
            entity1.isSelected = true;
            countryNumCode.setText("+86");
        }


        // Added in position order 0, 1, 2, which getCountryText relies on.
        selCountryEntities.add(entity1);
        selCountryEntities.add(entity2);
        selCountryEntities.add(entity3);
    }

    /**
     * 选择地区
     *
     * @param v
     */
    public void changeCountry(View v) {
        // Opens a bottom popup listing selCountryEntities. The chosen position sets the region
        // label, the dialling code and the prefixed phone.
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(ResetPasswordActivity_v4.this, selCountryEntities, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int pos) {
                // Clears every entry before marking the chosen one, so only one stays selected.
                for (CommonSelEntity entity : selCountryEntities) {
                    entity.isSelected = false;
                }
                CommonSelEntity entity = selCountryEntities.get(pos);
                entity.isSelected = true;
                String title = selCountryEntities.get(pos).title;
                String phone = editPhone.getText().toString();
                // For position 0, the displayed label becomes the default_country string instead
                // of the entry title.
                title = getCountryText(pos, title, phone);
                county.setText(title);

            }

            /**
             * 获取选择地区的文字
             * @param pos
             * @param title
             * @param phone
             * @return
             */
            private String getCountryText(int pos, String title, String phone) {
                // Reads the raw digits from the box and rebuilds the prefixed phone, so switching
                // region after typing updates the number without another edit. For example, with
                // 61234567 typed, choosing position 2 gives "85361234567".
                switch (pos) {
                    case 0:
                        resetPhoneType = 0;
                        title = getResources().getString(R.string.default_country);
                        countryNumCode.setText("+86");
                        ResetPasswordActivity_v4.this.phone = phone;
                        break;
                    case 1:
                        resetPhoneType = 1;
                        countryNumCode.setText("+852");
                        // The prefix is added only when the box holds text.
                        if (StringUtil.notEmpty(phone)) {
                            ResetPasswordActivity_v4.this.phone = "852" + phone;
                        }
                        break;
                    case 2:
                        resetPhoneType = 2;
                        countryNumCode.setText("+853");
                        if (StringUtil.notEmpty(phone)) {
                            ResetPasswordActivity_v4.this.phone = "853" + phone;
                        }
                        break;
                    default:
                        break;

                }
                return title;
            }
        });
        // Restores full window brightness when the popup closes, undoing the 0.7 dimming applied
        // after it opens.
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * 初始化获取短信验证码窗口并启动短信读取广播
     */

    private void initGetVerifyCode() {
        //取得短信的广播，根据规则过滤方法
        filter2 = new IntentFilter();
        // Listens for the SMS-received action. Maximum priority asks to be delivered ahead of
        // other receivers of the same broadcast.
        filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
        //设置最大优先级
        filter2.setPriority(Integer.MAX_VALUE);
        //注册短信读取广播
        registerReceiver(smsReceiver, filter2);
    }

    //创建BroadReceiver
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        // Decodes each PDU in the broadcast into an SmsMessage and looks for a four-digit code in
        // its body. Any exception during decoding is caught, and that broadcast then fills
        // nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // 有关信息的内容都包含在intent的extra部分
                Bundle bundle = intent.getExtras();

                // 根据pdus关键字获取短信内容
                Object[] objArray = (Object[]) bundle.get("pdus");

                // Each PDU is decoded on its own, and each code found posts a new handler message.
                for (Object object : objArray) {
                    // 将Object对象转为byte数组，并调用其createFromPdu()生成一个SmsMessage对象
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) object);
                    String messageBody = message.getMessageBody();
                    // 短信的发送方地址
                    String from = message.getOriginatingAddress();
                    Log.d("logo", "from     " + from);
                    // Messages without a sender address are skipped.
                    if (!TextUtils.isEmpty(from)) {// 过滤短信
                        String code = patternCode(messageBody);//匹配出验证码
                        if (!TextUtils.isEmpty(code)) {
                            // Shared with the handler. If several codes arrive before the handler
                            // runs, each posted message writes the latest one.
                            strContent = code;
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    };
    private String strContent;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so the text box is only touched there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Setting the text fires the code watcher, which moves focus to the password box and
            // re-checks the submit button.
            editVerifyCode.setText(strContent);
        }
    };


    /**
     * 从短信内容中匹配验证码
     *
     * @param smsContent
     * @return
     */
    private String patternCode(String smsContent) {
        // Returns null for empty text or when no isolated four-digit run is found. Otherwise it
        // returns the first match in the text.
        if (TextUtils.isEmpty(smsContent)) {
            return null;
        }
        Pattern p = Pattern.compile(patternCoder);
        Matcher matcher = p.matcher(smsContent);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * 重新获取短信验证码
     *
     * @param v
     */
    public void OnRequestVerificationCode(View v) {
        // Validates the raw digits from the box, not the prefixed phone field, using the validator
        // for the current region.
        String phone = editPhone.getText().toString();
        if (StringUtil.notEmpty(phone)) {
            // Only types 0 to 2 are handled; any other value sends nothing and shows no message.
            switch (resetPhoneType) {
                case 0:
                    if (StringUtil.isPhoneNumberValid(phone)) {
                        reacquireVerificationCode();
                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    }
                    break;
                case 1:
                    if (StringUtil.isHonkongNumValid(phone)) {
                        reacquireVerificationCode();
                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    }
                    break;
                case 2:
                    if (StringUtil.isMacauNumValid(phone)) {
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
     * 获取IMEI，需要READ_PHONE_STATE权限
     */
    @SuppressLint("HardwareIds")
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void getIMEICode() {
        // Runs only through the permission dispatcher once READ_PHONE_STATE is granted.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
    }

    /**
     * Requests a new SMS code for the prefixed phone field, tagged with the device id. The reply
     * is handled by the FIRST_STEP branch of callbackSuccess.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void reacquireVerificationCode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        Map<String, String> params = new HashMap<String, String>();
        params.put("agentTel", phone);
        // Falls back to a generated id when the IMEI was never read.
        if (StringUtil.empty(imei)) {
            imei = SystemUtil.getUUID();
        }
        params.put("senderDeviceId", imei);
        ajax(Define.URL_RESET_PASSWORD_FIRST_STEP, params, true);

    }

    /**
     * 重置密码
     *
     * @param v
     */
    public void ResetPassword(View v) {
        // The local phone is the raw box text and is used only for validation. The request itself
        // sends the prefixed this.phone.
        String phone = editPhone.getText().toString();
        password = editPassword.getText().toString();
        verifyCode = editVerifyCode.getText().toString();

        if (StringUtil.empty(phone)) {
            GlobalApplication.showToast(getResources().getString(R.string.phone_num_empty_err_tips));
            return;
        }
        switch (resetPhoneType) {
            case 0:
                if (!StringUtil.isPhoneNumberValid(phone)) {
                    GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    return;
                }
                break;
            case 1:
                if (!StringUtil.isHonkongNumValid(phone)) {
                    GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    return;
                }
                break;
            case 2:
                if (!StringUtil.isMacauNumValid(phone)) {
                    GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
                    return;
                }
                break;
        }
        if (StringUtil.empty(password)) {
            GlobalApplication.showToast(getResources().getString(R.string.input_new_psd_hint));

            return;
        }
        if (StringUtil.empty(verifyCode)) {
            GlobalApplication.showToast(getResources().getString(R.string.verification_empty_err_tips));
            return;
        }
        // The code must be exactly four characters, the same length that patternCoder extracts
        // from SMS.
        if (verifyCode.length() != 4) {

            GlobalApplication.showToast(getResources().getString(R.string.input_verification_code));
            return;
        }

        // The screen has a single password box, so the same value is sent as both newPassword and
        // verifyPassword.
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentTel", this.phone);
        params.put("verifyCode", verifyCode);
        params.put("newPassword", password);
        params.put("verifyPassword", password);

        ajax(Define.URL_RESET_PASSWORD_THIRD_STEP, params, true);
    }

    /**
     * 提交登陆信息
     */
    private void submitLogin() {

        // Logs in with the prefixed phone and the new password, adding app and device details. The
        // location is included only when a fix was obtained.
        Map<String, String> params = new HashMap<>();
        params.put("agentTel", this.phone);
        params.put("agentLoginPassword", password);
        // The app version name is sent after a fixed prefix string.
        params.put("mobileVersion", "xfj-a-v" + Define.getVerName(this));
        params.put("mobileOsVersion", android.os.Build.VERSION.RELEASE);
        params.put("mobileModel", android.os.Build.BRAND + " " + android.os.Build.MODEL);

        // A latitude of 0 stands for "no fix". Both coordinates are skipped in that case, even if
        // only the latitude is zero.
        if (latitude != 0) {
            params.put("latitude", latitude + "");
            params.put("longitude", longitude + "");
        }
        if (StringUtil.notEmpty(address)) {
            params.put("address", address);
        }
        // The success toast shows before the login request, since the reset itself has already
        // succeeded by this point.
        GlobalApplication.showToast(getResources().getString(R.string.reset_psd_success));
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (StringUtil.empty(imei)) {
            imei = SystemUtil.getUUID();
        }
        params.put("mobileDeviceId", imei);
        // The reply comes back through the AGENT_LOGIN branch of callbackSuccess.
        ajax(Define.URL_AGENT_LOGIN, params, true);
    }

    @Override
    protected void callbackSuccess(String methodURL, String data) {

        // Counts down 60000 ms in 1000 ms ticks. MyCount disables the resend button until the
        // countdown ends.
        if (methodURL.endsWith(Define.URL_RESET_PASSWORD_FIRST_STEP)) {//开始60秒倒计时，期间按钮不可点击
            myCount = new MyCount(60000, 1000);
            myCount.start();
        } else if (methodURL.endsWith(Define.URL_RESET_PASSWORD_THIRD_STEP)) {//重置密码成功
            // Both callbacks call submitLogin, so login goes ahead with or without a position.
            BaiduGpsUtil.getInstance().startLocating(new BaiduGpsUtil.GpsCallback() {
                @Override
                public void getLatLngAndAddr(LatLng latLng, String addr) {
                    latitude = latLng.latitude;
                    longitude = latLng.longitude;
                    address = addr;
                    submitLogin();
                }

                @Override
                public void failToGPS() {
                    submitLogin();
                }
            });

        } else if (methodURL.endsWith(Define.URL_AGENT_LOGIN)) {//重置密码后自动登录

            // The parsed agent is stored both in preferences and as the current user before the
            // push setup reads it.
            AgentEntity loginEntity = JSONHelper.parseObject(data, AgentEntity.class);
            GlobalApplication.sharePreferenceUtil.setAgent(loginEntity);
            GlobalApplication.CURRENT_USER = loginEntity;
            //设置别名和标签
            PushSettingHelper.setAliasAndTags(this);
            if ("goMain".equals(loginType)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            //finish掉所有注册页面
            if (AgentRegisterActivity_v4.instance != null) {
                // Each static instance is checked for null first, since that screen may not be
                // open.
                AgentRegisterActivity_v4.instance.finish();
            }
            if (AgentRegisterTwoActivity.instance != null) {
                AgentRegisterTwoActivity.instance.finish();
            }
            if (AgentLoginAndRegisterTipsActivity.instance != null) {
                AgentLoginAndRegisterTipsActivity.instance.finish();
            }
            if (AgentLoginActivity_v4.instance != null) {
                AgentLoginActivity_v4.instance.finish();
            }

            finish();

        }
    }

    /**
     * 设置别名和标签
     */
    private void setAliasAndTags() {
        // On MIUI devices, drops every current push topic, sets the agent phone as alias when a
        // registration id is stored, and moves from the "unLogin" to the "alreadyLogin" topic. It
        // then subscribes to the current city and the agent's own city. Other devices get the same
        // labels as a single JPush tag set.
        if (GlobalApplication.isMiui) {
            topics = new ArrayList<>();
            // The list created just above is replaced by the SDK's list of current topics.
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
            for (int i = 0; i < topics.size(); i++) {
                MiPushClient.unsubscribe(GlobalApplication.CONTEXT, topics.get(i), null);
            }

            String regId = GlobalApplication.sharePreferenceUtil.getMIRegisterId();
            if (StringUtil.notEmpty(regId)) {
                MiPushClient.setAlias(this, GlobalApplication.sharePreferenceUtil.getAgent().agentTel, regId);
            }
            MiPushClient.unsubscribe(GlobalApplication.CONTEXT, "unLogin", null);
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "alreadyLogin", null);

            String cityId = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
            // A topic is built as "city_" plus the id, for example "city_12" for id 12.
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "city_" + cityId, null);

            String belongCityId = GlobalApplication.sharePreferenceUtil.getAgent().sellerCityId;
            if (StringUtil.notEmpty(belongCityId)) {
                MiPushClient.subscribe(GlobalApplication.CONTEXT, "city_" + belongCityId, null);
            }

            topics = new ArrayList<>();
            // Re-reads the topics after the changes so the topics field reflects the new
            // subscriptions.
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
        } else {

            Set<String> tags = new HashSet<>();
            tags.add("alreadyLogin");  //新增登录标签

            //设置城市标签
            String currentCityId = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
            tags.add("city_" + currentCityId);

            String belongCityId = GlobalApplication.sharePreferenceUtil.getAgent().sellerCityId;
            if (StringUtil.notEmpty(belongCityId)) {
                tags.add("city_" + belongCityId);
            }
            //设置版本号标签
            String versionTag = "version" + "_" + Define.getVerName(this).replace('.', '_');
            // Dots in the version name become underscores, so "2.1.0" gives the tag
            // "version_2_1_0".
            tags.add(versionTag);

            // All tags are sent in one call, using sequence number 1.
            JPushInterface.setTags(this, 1, tags);
        }
    }

    /**
     * On a finger-down event, hides the soft keyboard when an EditText has focus and the touch
     * lands outside it, then dispatches the event normally. Other actions go to the window first
     * and fall back to onTouchEvent.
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
            // Returning true stops the event here once a view in the window has consumed it.
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates. For
     * example, a box at left 40 and width 600 spans x 40 to 640. A touch at x 640 counts as
     * outside, because the bounds checks are strict.
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Touches inside the box keep the keyboard up; a focused view that is not an EditText
            // never hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick updates the button after the screen is destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Drives the resend button. Each tick shows the remaining seconds and blocks clicks, and
     * onFinish restores the "resend" label, style and clickability.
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
            // Whole seconds come from integer division. For example, 59500 ms left shows "(59"
            // followed by the get_again string.
            reacquireVerificationCodeBtn.setText("(" + millisUntilFinished / 1000 + getResources().getString(R.string.get_again));
            reacquireVerificationCodeBtn.setBackgroundResource(R.drawable.filter_n_box);
            reacquireVerificationCodeBtn.setTextColor(getResources().getColor(R.color.c9));
            reacquireVerificationCodeBtn.setClickable(false);
        }
    }


}
