/*
 * Second step of agent registration: collects a nickname and password, then submits them with the
 * phone number and verification code passed in from the previous screen. Two text watchers share
 * the name and password fields and decide whether the register button is active. Server replies
 * arrive in callbackSuccess and are routed by URL. The flow runs register, then an automatic
 * login, then an optional city-site request, and ends in doFinshActivity, which also closes the
 * earlier login and register screens. The device id and GPS position are gathered in the
 * background after the permission grants and are added to the login request when present.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.model.LatLng;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.util.BaiduGpsUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PushSettingHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.SystemUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * 注册成为经纪人 第二步
 */

public class AgentRegisterTwoActivity extends BaseQueryActivity {
    private String name = "";
    /**
     * Static handle assigned in onCreate so code outside this activity can reach the running
     * instance.
     */
    public static AgentRegisterTwoActivity instance;
    private EditText editName, editPassword;
    private String password = "";
    private String agentTel = "";
    private String verifyCode;
    private Button registerBtn;

    private boolean agreeDeal = false;

    private String loginType;

    /**
     * Becomes true once the register request succeeds; the GPS failure callback checks it before
     * sending a login.
     */
    private boolean registered = false;


    private String imei = "";
    private String address = "";
    /**
     * Both stay 0.0 until a location fix arrives, and submitLogin treats a zero latitude as no
     * fix.
     */
    private double latitude;
    private double longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_two);
        instance = this;

        initView();
        // When isOverMarshmallow() is true, the device id and location are read only after the
        // grant reaches onPermissionSuccess; otherwise they are read at once.
        if (isOverMarshmallow()) {
            requestPermissions();
        } else {
            getIMEICode();
            doGps();
        }
    }

    public void requestPermissions() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Request code 120 is what onPermissionSuccess matches to tell that these grants belong to
        // this request.
        startRequestPermission(permissions, 120);
    }

    @Override
    public void onPermissionSuccess(List<String> permissions, int requestCode) {
        super.onPermissionSuccess(permissions, requestCode);
        if (requestCode == 120) {
            // Each granted permission triggers only its own task. Granting location alone still
            // starts GPS while imei stays empty, and submitLogin later falls back to a UUID.
            if (StringUtil.checkIsListHas(Manifest.permission.READ_PHONE_STATE, permissions)) {
                getIMEICode();
            }
            if (StringUtil.checkIsListHas(Manifest.permission.ACCESS_FINE_LOCATION, permissions) || StringUtil.checkIsListHas(Manifest.permission.ACCESS_COARSE_LOCATION, permissions)) {
                doGps();
            }
        }
    }

    private void initView() {
        agentTel = getIntent().getStringExtra("agentTel");
        verifyCode = getIntent().getStringExtra("verifyCode");
        // loginType must be present, because doFinshActivity calls equals on it.
        loginType = getIntent().getExtras().getString("loginType");


        editName = (EditText) findViewById(R.id.editName);
        editPassword = (EditText) findViewById(R.id.editPassword);
        registerBtn = (Button) findViewById(R.id.register_button);


        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // afterTextChanged overwrites this with the new text, so name ends up holding the
                // field's current content.
                name = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                // The button gets a click listener only while both fields are non-empty. For
                // example, name "a" with an empty password shows the light orange background and
                // removes the listener, so taps do nothing.
                if (password.length() > 0 && name.length() > 0) {
                    registerBtn.setBackgroundResource(R.drawable.tuan_button);
                    registerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            registerSubmit(view);
                        }
                    });
                } else {
                    registerBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                    registerBtn.setOnClickListener(null);
                }
            }
        });

        // Mirrors the name watcher, and both read the shared name and password fields, so
        // whichever field changes last decides the button state.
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
                password = s.toString();
                if (password.length() > 0 && name.length() > 0) {
                    registerBtn.setBackgroundResource(R.drawable.tuan_button);
                    registerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            registerSubmit(view);
                        }
                    });
                } else {
                    registerBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
                    registerBtn.setOnClickListener(null);
                }
            }

        });
    }

    public void AgreeDeal(View view) {
    }

    public void ShowDealDetail(View view) {
        Intent intent = new Intent(this, RegisterDealDetailActivity.class);
        startActivity(intent);
    }

    // 向后台提交电话号、用户名、用户密码、手机验证码以及浏览器画布编码

    public void registerSubmit(View view) {
        // Re-reads both fields instead of relying on the watcher copies. Name is checked before
        // password, so only the first empty field is reported.
        password = editPassword.getText().toString();
        name = editName.getText().toString();

        MobclickAgent.onEvent(this, "register");
        if (StringUtil.empty(name)) {
            GlobalApplication
                    .showToast(getResources().getString(R.string.input_nickname_empty_tips));
            return;
        } else if (StringUtil.empty(password)) {
            GlobalApplication
                    .showToast(getResources().getString(R.string.input_psd_empty_tips));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentTel", agentTel);
        params.put("agentName", name);
        params.put("agentLoginPassword", password);
        params.put("verifyCode", verifyCode);
        // The canvas code is read from preferences and cleared to an empty string once
        // registration succeeds.
        params.put("browserCanvasCode", GlobalApplication.sharePreferenceUtil.getCode());
        ajax(Define.URL_ANGENT_REGISTS, params, true);
    }


    @Override
    protected void callbackSuccess(String url, String result) {

        // Register and city-site replies are matched by URL prefix, but the login reply is matched
        // by suffix.
        if (url.startsWith(Define.URL_ANGENT_REGISTS)) {
            GlobalApplication.sharePreferenceUtil.setRegisterGift(true);
            GlobalApplication.sharePreferenceUtil.setFirstDealRewardStatus(true);
            //清空客户和显示照片提示
            GlobalApplication.sharePreferenceUtil.setMyCustomersRefreshTime("0");
            DataSupport.deleteAll(MyCustomersEntity.class);
            GlobalApplication.sharePreferenceUtil.setShowPhotoTips(true);
            GlobalApplication.showToast(getResources().getString(R.string.register_success));
            // Only the phone and password are known here. This partial agent lets autoLogin send
            // the same credentials, and the full record from the login reply replaces it.
            AgentEntity agentTemp = new AgentEntity();
            agentTemp.agentTel = agentTel;
            agentTemp.agentLoginPassword = password;
            GlobalApplication.CURRENT_USER = agentTemp;
            GlobalApplication.sharePreferenceUtil.setAgent(agentTemp);
            GlobalApplication.sharePreferenceUtil.setCode("");
            registered = true;
            autoLogin();
        } else if (url.endsWith(Define.URL_AGENT_LOGIN)) {
            // The parsed agent replaces the partial one and supplies agentToken. addAgentCitySite
            // reads that token from preferences, so the agent must be stored before that call.
            AgentEntity result2 = JSONHelper.parseObject(result, AgentEntity.class);
            GlobalApplication.sharePreferenceUtil.setRegisterGift(true);
            GlobalApplication.sharePreferenceUtil.setFirstDealRewardStatus(true);
            //清空客户
            DataSupport.deleteAll(MyCustomersEntity.class);
            GlobalApplication.sharePreferenceUtil.setAgent(result2);
            GlobalApplication.CURRENT_USER = result2;

            PushSettingHelper.setAliasAndTags(this);
            // The city-site request is sent only while the preference flag is false, and its reply
            // sets that flag; both branches end in doFinshActivity.
            if (!GlobalApplication.sharePreferenceUtil.getCustomerSite())
                addAgentCitySite();
            else
                doFinshActivity();

        } else if (url.startsWith(Define.URL_ADD_AGENT_CITY_SITE)) {
            GlobalApplication.sharePreferenceUtil.setCustomerSite(true);
            doFinshActivity();
        }
    }


    List<String> topics;

    // 设置推送别名和标签：小米推送订阅主题，其他情况设置极光推送标签
    private void setAliasAndTags() {
        if (GlobalApplication.isMiui) {

            topics = new ArrayList<String>();
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
            for (int i = 0; i < topics.size(); i++) {
                MiPushClient.unsubscribe(GlobalApplication.CONTEXT, topics.get(i), null);

            }

            // registerId不为空时才设置别名
            String mi_registerId = GlobalApplication.sharePreferenceUtil.getMIRegisterId();
            if (StringUtil.notEmpty(mi_registerId)) {
                // The alias is the stored agent's phone number and is set only when a MIUI
                // register id is known.
                MiPushClient.setAlias(this, GlobalApplication.sharePreferenceUtil.getAgent().agentTel, mi_registerId);
            }
            MiPushClient.unsubscribe(GlobalApplication.CONTEXT, "unLogin", null);
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "alreadyLogin", null);

            String location_city_id = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
            // Topics are "city_" plus the id; for example, city id 12 gives "city_12". The seller
            // city is added only when it is set.
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "city_" + location_city_id, null);

            String cityId = GlobalApplication.sharePreferenceUtil.getAgent().sellerCityId;
            if (StringUtil.notEmpty(cityId)) {
                MiPushClient.subscribe(GlobalApplication.CONTEXT, "city_" + cityId, null);
            }

            topics = new ArrayList<String>();
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
        } else {
            Set<String> set = new HashSet<String>();
            // 将需要设置的标签放在set里
            set.add("alreadyLogin");
            // Because this is a set, a seller city equal to the current city produces a single
            // tag.
            set.add("city_" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
            String cityId = GlobalApplication.sharePreferenceUtil.getAgent().sellerCityId;
            if (StringUtil.notEmpty(cityId)) {
                set.add("city_" + cityId);
            }
            // Dots in the version name become underscores, so version 2.3.1 gives the tag
            // "version_2_3_1".
            set.add("version_" + Define.getVerName(this).replace('.', '_'));
            JPushInterface.setTags(this, 1, set);
        }
    }

    public void getIMEICode() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE, which is why this runs only after that grant or when
        // isOverMarshmallow() is false.
        imei = telephonyManager.getDeviceId();
    }

    public void doGps() {
        // The location arrives asynchronously. A login sent before the callback goes out without
        // coordinates or address.
        BaiduGpsUtil.getInstance().startLocating(new BaiduGpsUtil.GpsCallback() {
            @Override
            public void getLatLngAndAddr(LatLng latLng, String addr) {
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                address = addr;
            }

            @Override
            public void failToGPS() {
                // Before registration succeeds a GPS failure does nothing; after it, a login is
                // submitted with whatever device data has been gathered.
                if (registered) {
                    submitLogin(agentTel, password);
                }
            }
        });
    }

    public void autoLogin() {
        submitLogin(agentTel, password);
    }

    private void submitLogin(String phone, String pwd) {
        // Does nothing when either credential is empty.
        if (StringUtil.notEmpty(phone) && StringUtil.notEmpty(pwd)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("agentTel", phone);
            params.put("agentLoginPassword", pwd);
            // A latitude of exactly 0 means no fix was stored, so both coordinates are left out
            // rather than sending 0,0.
            if (latitude != 0) {
                params.put("latitude", latitude + "");
                params.put("longitude", longitude + "");
            }
            if (StringUtil.notEmpty(address)) {
                params.put("address", address);
            }
            // For version name 2.3.1 this sends "xfj-a-v2.3.1".
            params.put("mobileVersion", "xfj-a-v" + Define.getVerName(this));
            params.put("mobileOsVersion", Build.VERSION.RELEASE);
            params.put("mobileModel", Build.BRAND + " " + Build.MODEL);
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // Without a device id, a UUID from SystemUtil is stored in imei, so any later login
            // from this activity sends the same value.
            if (StringUtil.empty(imei)) {
                imei = SystemUtil.getUUID();
            }
            params.put("mobileDeviceId", imei);
            ajax(Define.URL_AGENT_LOGIN, params, true);
        }
    }

    private void doFinshActivity() {


        // MainActivity is started only for "goMain"; any other login type just closes the auth
        // screens.
        if (loginType.equals("goMain")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

        }
        // Each earlier login or register screen is closed through its static instance when that
        // instance is set.
        if (AgentRegisterActivity_v4.instance != null) {
            AgentRegisterActivity_v4.instance.finish();
        }
        if (AgentLoginAndRegisterTipsActivity.instance != null) {
            AgentLoginAndRegisterTipsActivity.instance.finish();
        }
        if (AgentLoginActivity_v4.instance != null) {
            AgentLoginActivity_v4.instance.finish();
        }
        if (ResetPasswordActivity_v4.instance != null) {
            ResetPasswordActivity_v4.instance.finish();
        }
        finish();

    }

    private void addAgentCitySite() {
        Map<String, String> params = new HashMap<String, String>();
        // The token comes from the agent stored when the login reply was handled.
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("cityId", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
        ajax(Define.URL_ADD_AGENT_CITY_SITE, params, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100 for the agreement to count as
        // accepted.
        if (requestCode == 100 && resultCode == 100) {
            agreeDeal = true;
        }
    }
}
