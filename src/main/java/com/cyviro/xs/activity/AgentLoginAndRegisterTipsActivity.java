/*
 * Entry screen offering login or registration. On first launch it shows a privacy dialog that the
 * user cannot dismiss by back key or outside touch, and it loads a background image URL from the
 * server into the top image view. Agreeing in the dialog writes a first-open marker and the app
 * version to preferences, so later launches skip the dialog; declining ends the process. The login
 * and register buttons forward a loginType extra, which defaults to "goMain". Pressing back twice
 * sends the user to the home screen, and the press counter resets whenever the activity pauses.
 */
package com.cyviro.xs.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.StringUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AgentLoginAndRegisterTipsActivity extends BaseQueryActivity {
    private String loginType;
    private ImageView imageView;
    /**
     * Static reference that onCreate sets to the most recently created instance.
     */
    public static AgentLoginAndRegisterTipsActivity instance;
    /**
     * Set by a first back press so that the next back press goes to the home screen; onPause
     * clears it.
     */
    private boolean isGoToTheDesktop = false;
    private String imei = "";
    private String address = "";
    private double longitude;
    private double latitude;
    List<String> topic;
    private CustomPopWindow mCustomPopWindow;
    private AlertDialog alertDialog;

    private View agreePrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agreePrivacy = LayoutInflater.from(this).inflate(R.layout.agree_privacy, null);
        setContentView(R.layout.login_register_tips);
//判断是否首次开启
        if (GlobalApplication.sharePreferenceUtil.getFirstOpen().isEmpty()) {//等于空就意味着是第一次开启
            //弹窗禁止返回键
            startDialog();
        }
        instance = this;
        // Without a loginType extra, the value "goMain" is used and passed on unchanged by
        // GoToLogin and GoToRegister.
        if (getIntent().hasExtra("loginType")) {
            loginType = getIntent().getExtras().getString("loginType");
        } else {
            loginType = "goMain";
        }
        //获取设备别名标签
        topic = new ArrayList<String>();
        // Collects the push topics reported by MiPushClient for the application context.
        topic.addAll(MiPushClient.getAllTopic(GlobalApplication.CONTEXT));
        imageView = (ImageView) findViewById(R.id.nav_img4);
        LoadImg();
    }

    /**
     * 弹窗禁止返回键
     */
    private void startDialog() {
        // The dialog is shown before its window content is replaced, so the dialog's own layout,
        // installed while showing, does not overwrite the custom view.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // Because the dialog is not cancelable, it closes only through agreePrivacyClcik, or ends
        // with the process in closeAppClick.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            agreePrivacy = LayoutInflater.from(this).inflate(R.layout.agree_privacy, null);
            window.setContentView(agreePrivacy);
            window.setGravity(Gravity.CENTER);
            TextView agree_content = window.findViewById(R.id.agree_content);
            String text = agree_content.getText().toString();
            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
            mSpannableStringBuilder.append(text);
            // The clickable span begins at the first 《 in the layout text and covers 11
            // characters; if that bracket is at index 5, characters 5 to 15 become the link.
            int start1 = text.indexOf("《");
            mSpannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(AgentLoginAndRegisterTipsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", Define.privacyUrl);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is drawn in the top-bar colour with no underline.
                    ds.setColor(getResources().getColor(R.color.topbar_bg));
                    ds.setUnderlineText(false);
                }
            }, start1, start1 + 11, 0);
            // Without LinkMovementMethod, touches on the text would not reach the span's onClick.
            agree_content.setMovementMethod(LinkMovementMethod.getInstance());
            agree_content.setText(mSpannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isGoToTheDesktop = false;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before destruction keeps its window from outliving the
        // activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 获取登录注册背景图片
     */
    private void LoadImg() {
        Map<String, String> params = null;
        // The background request is sent with no parameters.
        ajax(Define.URL_GET_REGISTER_LOGIN_BG, params, false);
    }

    /**
     * 点击登录跳转到登录页面
     *
     * @param v
     */
    public void GoToLogin(View v) {
        Intent intent = new Intent(this, AgentLoginActivity_v4.class);
        intent.putExtra("loginType", loginType);
        startActivity(intent);
    }

    /**
     * 点击注册跳转到注册页面
     *
     * @param v
     */
    public void GoToRegister(View v) {
        Intent intent = new Intent(this, AgentRegisterActivity_v4.class);
        intent.putExtra("loginType", loginType);
        startActivity(intent);
    }

    @Override
    protected void callbackSuccess(String url, String msg) {
        try {
            // Replies to any other URL are ignored.
            if (!url.startsWith(Define.URL_GET_REGISTER_LOGIN_BG)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            JSONObject json = new JSONObject(msg);
            // The image is loaded only when the key is present, non-null and non-empty; parse
            // errors are swallowed, so the view keeps its existing content.
            if (!json.isNull("registerLoginInterface_all")) {
                String newUrl = json.getString("registerLoginInterface_all").toString();
                if (StringUtil.notEmpty(newUrl)) {
                    // A resize parameter with Define.imageWidth is appended, so a width W requests
                    // newUrl + "?x-oss-process=image/resize,w_" + W.
                    GlideUtil.getInstance().loadImageWithOutFade(newUrl + "?x-oss-process=image/resize,w_" + Define.imageWidth, imageView);
                }
            }
        } catch (Exception e) {
            // 背景图片数据异常时忽略
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN with repeat count 0 counts, so holding the key does not
        // trigger both branches. The first press shows a toast and consumes the event.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && !isGoToTheDesktop && event.getAction() == KeyEvent.ACTION_DOWN) {
            GlobalApplication.showToast("再按一次返回键回到桌面");
            isGoToTheDesktop = true;
            return true;
        } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && isGoToTheDesktop && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The second press starts the home screen instead of finishing, so this activity stays
            // in its task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        // All other key events keep their default handling.
        return super.dispatchKeyEvent(event);
    }

    /**
     * 同意隐私政策时
     */
    public void agreePrivacyClcik(View v) {
        String resVersion = Define.getVerName(this);//res 当前app 版本号
        // Storing "1" makes getFirstOpen non-empty, so onCreate skips the dialog on later
        // launches.
        GlobalApplication.sharePreferenceUtil.setFirstOpen("1");//设置记录 每次首次开启
        GlobalApplication.sharePreferenceUtil.setSaveVersion(resVersion);
        alertDialog.cancel();
    }

    /**
     * 不同意隐私政策时
     */
    public void closeAppClick(View v) {
        // System.exit ends the whole process at once.
        System.exit(0);//退出当前app
    }
}
