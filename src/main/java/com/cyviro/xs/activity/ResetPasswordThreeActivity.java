/*
 * Runs the last step of a password reset: it sends the phone and verification code from the
 * previous screen, together with the new password, to the server, and then signs the agent in with
 * that password. On start it asks the permission dispatcher for the phone-state permission, and
 * getIMEICode fills imei once the permission is held. The reset's success callback starts a
 * location lookup; both its success and failure paths call submitLogin, which reads phone,
 * newPassword, the location fields and imei. The login's success callback stores the returned
 * agent, sets push settings and closes the screen.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.model.LatLng;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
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

public class ResetPasswordThreeActivity extends BaseQueryActivity {
	
	private EditText editNewPassword;
	private String phone;
	private String verifyCode;
	private String newPassword;
    /**
     * Stays empty while the permission is missing; submitLogin then replaces it with a UUID.
     */
    private String imei="";//mobileDeviceId

    /**
     * Written only by setAliasAndTags, with the MiPush topic list read after subscribing.
     */
    List<String> topics;
    /**
     * Zero means no fix; submitLogin omits the coordinates while latitude is 0.
     */
    private double latitude;
    private double longitude; 
    private String address="" ; 
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_three);
		// Runs before initView; if the permission has to be requested, getIMEICode only runs later
		// from onRequestPermissionsResult, so imei can still be empty when the user submits.
		ResetPasswordThreeActivityPermissionsDispatcher
				.getIMEICodeWithPermissionCheck(ResetPasswordThreeActivity.this);
		initView();
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so that a grant for the dispatcher's request code reads the device
		// id.
		ResetPasswordThreeActivityPermissionsDispatcher.onRequestPermissionsResult(
				ResetPasswordThreeActivity.this, requestCode, grantResults);
	}
	private void initView() {
		// Both extras are set by ResetPasswordTwoActivity when it opens this screen; if they are
		// absent the fields stay null.
		phone=getIntent().getStringExtra("phone");
		verifyCode=getIntent().getStringExtra("verifyCode");
		editNewPassword = (EditText)findViewById(R.id.editNewPassword);
	}
	
	/**
	 * Sends nothing for an empty field; the single entry goes as both newPassword and
	 * verifyPassword, so the two always agree.
	 */
	public void submit(View v) {
		
		// Kept in a field rather than a local, because submitLogin reads it again after the reset
		// succeeds.
		newPassword = editNewPassword.getText().toString();
		if(StringUtil.notEmpty(newPassword)) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("agentTel", phone);
			map.put("verifyCode", verifyCode);
			map.put("newPassword", newPassword);
			map.put("verifyPassword", newPassword);
			ajax(Define.URL_RESET_PASSWORD_THIRD_STEP, map, true);
		} else {
			GlobalApplication.showToast("请输入您的新密码");
		}
	}

    public void getIMEICode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        imei=tm.getDeviceId();
    }

    /**
     * Logs in with the new password after a successful reset; mobileVersion prefixes the version
     * name, so "1.2.0" is sent as "xfj-a-v1.2.0".
     */
    private void submitLogin() {
        Map<String,String > map=new HashMap<String ,String>() ;
        map.put("agentTel",phone);
        map.put("agentLoginPassword",newPassword);
        map.put("mobileVersion", "xfj-a-v" +  Define.getVerName(this));
        map.put("mobileOsVersion",  android.os.Build.VERSION.RELEASE);
        map.put("mobileModel",android.os.Build.BRAND+ " "+android.os.Build.MODEL);
        // A fix with latitude exactly 0 is treated like no fix, and both coordinates are left out.
        if(latitude!=0){
            map.put("latitude",latitude+"") ;
            map.put("longitude",longitude+"") ;
        }
        if (StringUtil.notEmpty(address)) {
            map.put("address", address);
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // When no device id was read, a UUID from SystemUtil is used and kept in imei for any
        // later call.
        if (StringUtil.empty(imei)) {
            imei = SystemUtil.getUUID();
        }
        map.put("mobileDeviceId", imei);
        ajax(Define.URL_AGENT_LOGIN, map, true);
    }
	
	@Override
	protected void callbackSuccess(String url, String datasObject) {
		// Replies are routed by URL suffix; a reply for any other URL does nothing here.
		if(url.endsWith(Define.URL_RESET_PASSWORD_THIRD_STEP)) {
            // Login waits for the location lookup, but both callbacks call submitLogin, so the
            // login is sent with or without a position.
            BaiduGpsUtil.getInstance().startLocating(new BaiduGpsUtil.GpsCallback() {
                @Override
                public void getLatLngAndAddr(LatLng latlng, String addr) {
                    latitude = latlng.latitude;
                    longitude = latlng.longitude;
                    address = addr;
                    submitLogin();
                }

                @Override
                public void failToGPS() {
                    submitLogin();
                }
            });


		} else if (url.endsWith(Define.URL_AGENT_LOGIN)) {
            // The agent is saved to preferences and set as the current user before
            // PushSettingHelper runs and the screen closes.
            AgentEntity agent = JSONHelper.parseObject(datasObject, AgentEntity.class);
            GlobalApplication.sharePreferenceUtil.setAgent(agent);
            GlobalApplication.CURRENT_USER = agent;
            PushSettingHelper.setAliasAndTags(this);
            finish();

        }
	}

    /**
     * Sets push tags for the logged-in agent. On MIUI it drops every existing MiPush topic and
     * sets the agent's phone as alias when a registration id is stored. It then swaps "unLogin"
     * for "alreadyLogin" and subscribes to the current city and, if set, the seller city.
     * Otherwise it sends JPush one tag set with the same login and city tags plus the app version.
     * Both paths read the agent and current city from preferences, so these must be saved first.
     */
    private void setAliasAndTags() {
        if (GlobalApplication.isMiui){
            //标签
            topics =  new ArrayList<String>();
            //先全部取消
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
            for (int i = 0; i < topics.size(); i++) {
                MiPushClient.unsubscribe(GlobalApplication.CONTEXT, topics.get(i), null);
            }
            //设置别名
            String miPushRegId = GlobalApplication.sharePreferenceUtil.getMIRegisterId();
            if (StringUtil.notEmpty(miPushRegId)) {
                MiPushClient.setAlias(this, GlobalApplication.sharePreferenceUtil.getAgent().agentTel, miPushRegId);
            }
            MiPushClient.unsubscribe(GlobalApplication.CONTEXT, "unLogin", null);
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "alreadyLogin", null);
            String cityId = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;//传回来是cityId
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "city_" + cityId, null);
            String sellerCityId = GlobalApplication.sharePreferenceUtil.getAgent().sellerCityId;
            if (StringUtil.notEmpty(sellerCityId))
                MiPushClient.subscribe(GlobalApplication.CONTEXT, "city_" + sellerCityId, null);
            topics =  new ArrayList<String>();
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
        }else {
            Set<String> tagSet = new HashSet<String>();
            tagSet.add("alreadyLogin");
            tagSet.add("city_" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
            String sellerCityId = GlobalApplication.sharePreferenceUtil.getAgent().sellerCityId;
            if (StringUtil.notEmpty(sellerCityId))
                tagSet.add("city_" + sellerCityId);
            // Dots in the version name become underscores, e.g. "1.2.0" gives the tag
            // "version_1_2_0".
            tagSet.add("version_" + Define.getVerName(this).replace('.','_'));
            JPushInterface.setTags(this, 1, tagSet);
        }
    }
}
