/*
 * Runs the account-cancellation flow: it shows the current agent's phone and avatar, requests an
 * SMS verification code for that phone, and posts the token and typed code to the cancel endpoint
 * once the user confirms a dialog. Network replies arrive in callbackSuccess and callbackError,
 * and each reply is routed by its URL prefix. A code reply starts a 60-second countdown that locks
 * the resend button. A cancel reply clears the cache and notifies the web side, then shows a
 * notice; two seconds later it wipes local login state, returns result 233 and opens the login
 * tips screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.util.ACache;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.SystemUtil;
import com.cyviro.xs.view.base.CircleImageView;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;

public class LoginOutDetail extends BaseQueryActivity {

    private TextView phoneText;
    public Button reacquireVerificationCodeBtn;
    private EditText cancelEditPhone;
    /**
     * Device id sent as senderDeviceId; filled in getIMEICode and replaced by a generated UUID if
     * it is empty at request time.
     */
    private String imei = "";
    /**
     * Countdown for the resend button, kept so onDestroy can cancel it.
     */
    private MyCount myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_out_detail);
        initView();
    }

    public void initView() {
        setTitleAndBackButton(getResources().getString(R.string.self_login_out), true);
        cancelEditPhone = (EditText) findViewById(R.id.cancel_edit_phone);
        phoneText = (TextView) findViewById(R.id.phone_text);
        phoneText.setText(GlobalApplication.CURRENT_USER.agentTel);
        reacquireVerificationCodeBtn = (Button) findViewById(R.id.next_step_btn);
        String head = GlobalApplication.sharePreferenceUtil.getAgent().agentAvatar;
        String userHead;

        // Without a stored avatar name the default face drawable is shown and no URL is loaded.
        if (StringUtil.empty(head)) {
            ((CircleImageView) findViewById(R.id.cancel_head_img)).setImageResource(R.drawable.face_no);
        } else {
            GlobalApplication.sharePreferenceUtil.getAgent();
            float imgScale = GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
            // The requested width scales the base head width by the HD factor and truncates; for
            // example a base of 100 with factor 1.5 asks for w_150.
            int headViewWidth = (int) (Define.headViewWidth * imgScale);
            userHead = Define.URL_NEW_HOUSE_IMG + "/" + head + "?x-oss-process=image/resize,w_" + headViewWidth;
            Log.i("UserHead", "userHead = " + userHead);
            GlideUtil.getInstance().loadImage(userHead,  (CircleImageView) findViewById(R.id.cancel_head_img));

        }
        getIMEICode();
    }

    public void getIMEICode() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Whatever this returns, possibly empty, is kept in imei for reacquireVerificationCode and
        // also saved to preferences.
        imei = telephonyManager.getDeviceId();
        GlobalApplication.sharePreferenceUtil.setIMEICode(imei);
    }

    public void getCodeClick(View view) {

        String ret = GlobalApplication.CURRENT_USER.agentTel;
        // Validation uses the logged-in agent's stored number, not a typed one. Empty and
        // malformed numbers each get their own toast, and no request is sent.
        if (StringUtil.notEmpty(ret)) {
            if (StringUtil.isPhoneNumberValid(ret)) {
                reacquireVerificationCode();
            } else {
                GlobalApplication.showToast(getResources().getString(R.string.input_phone_err_tips));
            }
        } else {
            GlobalApplication.showToast(getResources().getString(R.string.phone_empty_err_tips));
        }
    }

    @Override
    protected void callbackSuccess(final String url, String data) {
        super.callbackSuccess(url, data);
        // The countdown starts only once the code request succeeds, so a failed request leaves the
        // button usable.
        if (url.startsWith(Define.URL_GET_CODE)) {
            myCount = new MyCount(60000, 1000);
            myCount.start();
        }
        if (url.startsWith(Define.URL_CANCEL_ACCOUNT)) {
            // 清除缓存
            ACache aCache = ACache.get(this, "docCache");
            aCache.clear();
            // This runs before clearAutoLoginInfo replaces CURRENT_USER, so the web-side request
            // still carries the old token and phone.
            logOutWebSide();
            final CommonTipsDialog dialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
                @Override
                public void enter() {

                }
            });
            // Both buttons are hidden; the delayed task below is what closes this notice.
            dialog.okButton.setVisibility(View.GONE);
            dialog.cancelButton.setVisibility(View.GONE);
            dialog.SetContent("注销成功！");
            dialog.show();
            // After 2000 ms the login state is wiped, which also finishes this activity, and the
            // notice is dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAutoLoginInfo();
                    dialog.dimiss();
                }
            }, 2000);

        }
    }

    @Override
    protected void callbackError(final String url, String data, String msg) {
        // For the cancel endpoint, a non-empty server message is shown as a toast in place of the
        // base handling. Every other case falls back to the base class.
        if (url.startsWith(Define.URL_CANCEL_ACCOUNT)) {
            if (StringUtil.notEmpty(msg)) {
                GlobalApplication.showToast(msg);
            }else{
                super.callbackError(url,data,msg);
            }
        }else{
            super.callbackError(url,data,msg);
        }
    }


    /**
     * 调用注销PC端账号接口
     */
    private void logOutWebSide(){
        // Both values go in the query string with no params map. callbackSuccess here has no
        // branch for this URL, so its reply only reaches the base class.
        String url = Define.URL_LOGIN_OUT_WEB_SIDE + "?token=" + GlobalApplication.CURRENT_USER.agentToken
                + "&agentTel=" + GlobalApplication.CURRENT_USER.agentTel;
        ajax(url, null, false);
    }

    List<String> topics;
    /**
     * 清除登录信息，跳至登录界面
     */
    private void clearAutoLoginInfo() {
        // This blank AgentEntity becomes the stored agent and CURRENT_USER further down, which
        // logs the user out locally.
        AgentEntity entity = new AgentEntity();
        GlobalApplication.sharePreferenceUtil.setRegisterGift(true);
        GlobalApplication.sharePreferenceUtil.setFirstDealRewardStatus(true);
        GlobalApplication.sharePreferenceUtil.setRegisterGift(true);
        GlobalApplication.sharePreferenceUtil.setMyCustomersRefreshTime("0"); // 清除最近联系时间
        GlobalApplication.sharePreferenceUtil.setHouseResourceUnReadCount(0);
        GlobalApplication.sharePreferenceUtil.setCustomerUnReadCount(0);
        // Local customer rows are deleted so the next account starts with none.
        DataSupport.deleteAll(MyCustomersEntity.class);
        GlobalApplication.sharePreferenceUtil.setRongCloudToken("");
        // There are two push paths. With isMiui, every subscribed topic is dropped, "unLogin" is
        // subscribed and the alias is removed. Otherwise the alias becomes "unLogin" and the tags
        // are reset to "unLogin" plus a version tag.
        if (GlobalApplication.isMiui) {
            topics = new ArrayList<>();
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
            for (int i = 0; i < topics.size(); i++) {
                MiPushClient.unsubscribe(GlobalApplication.CONTEXT, topics.get(i), null);
            }
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "unLogin", null);
            // The alias to unset is read from preferences before setAgent(entity) below overwrites
            // the stored agent.
            String agentTel = GlobalApplication.sharePreferenceUtil.getAgent().agentTel;
            String regid = GlobalApplication.sharePreferenceUtil.getMIRegisterId();
            MiPushClient.unsetAlias(this, agentTel, regid);
        } else {
            Set<String> sets = new HashSet<>();
            sets.add("unLogin");
            // Dots in the version name become underscores, so 2.3.1 gives the tag version_2_3_1.
            sets.add("version_" + Define.getVerName(this).replace('.', '_'));
            JPushInterface.setAlias(this, 1, "unLogin");
            JPushInterface.setTags(this, 1, sets);
        }
        GlobalApplication.sharePreferenceUtil.setAgent(entity);
        GlobalApplication.CURRENT_USER = entity;
        GlobalApplication.sharePreferenceUtil.setCustomerSite(false);
        if (MainActivity.instance != null) {
            MainActivity.instance.agentEntity = new AgentEntity();

        }
        if (AllNewsActivity.instat != null) {
            AllNewsActivity.isChanged = true;
        }
        // Result 233 is what LoginOut checks to close itself as well.
        setResult(233);
        Intent intent = new Intent(this,AgentLoginAndRegisterTipsActivity.class);
        intent.putExtra("loginType","nogo");
        startActivity(intent);
        finish();
    }

    private void reacquireVerificationCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", GlobalApplication.CURRENT_USER.agentTel);
        // The fallback UUID is assigned to imei, so later requests on this screen reuse it.
        if (StringUtil.empty(imei)) {
            imei = SystemUtil.getUUID();
        }
        params.put("senderDeviceId", imei);
        params.put("senderIp", "1");
        params.put("voiceVerifyCodeKey", "");
        params.put("messageContent", "您好，您的验证码是#VerifyCode#.");
        Log.d("Define.URL_GET_CODE == ", Define.URL_GET_CODE + params);
        ajax(Define.URL_GET_CODE, params, true);
    }

    public void confirmBtnClick(View view) {
        //判断验证码输入框
        if (cancelEditPhone.getText().toString().length() < 1) {
            GlobalApplication.showToast("请输入验证码");
            return;
        }
        final CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
            @Override
            public void enter() {
                // The code is read when the user confirms the dialog, not when the button was
                // pressed.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                params.put("verifyCode", cancelEditPhone.getText().toString());
                ajax(Define.URL_CANCEL_ACCOUNT, params, true);
            }
        });
        commonTipsDialog.SetContent("确定注销账号吗？");
        commonTipsDialog.show();
    }

    public void cancelBtnClick(View view) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is null until a code request has succeeded, hence the check. Cancelling stops
        // ticks from touching the button after the activity is gone.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On finish the button gets back its resend label, normal style and clickability.
            reacquireVerificationCodeBtn.setText(getResources().getString(R.string.resend_verification_code));
            reacquireVerificationCodeBtn.setBackgroundResource(R.drawable.tuan_button);
            reacquireVerificationCodeBtn.setTextColor(getResources().getColor(R.color.white));
            reacquireVerificationCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds shown are truncated by integer division, so 59,400 ms remaining displays 59.
            reacquireVerificationCodeBtn.setText("(" + millisUntilFinished / 1000 + getResources().getString(R.string.get_again));
            reacquireVerificationCodeBtn.setBackgroundResource(R.drawable.filter_n_box);
            reacquireVerificationCodeBtn.setTextColor(getResources().getColor(R.color.c9));
            // The button stays unclickable on every tick, which blocks new code requests until
            // onFinish.
            reacquireVerificationCodeBtn.setClickable(false);
        }
    }
}
