/*
 * Shows a splash image, then after a delay sends the user to the guide screen, the main screen or
 * the login flow, and closes itself. Before the delay starts, a set refresh flag is cleared and
 * the stored customer refresh time is reset to "0".
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.GlideUtil;

/**
 * 启动画面(闪屏界面).
 */
public class StartActivity extends BaseQueryActivity  {
    private ImageView imageView;
    /**
     * The delay is (3-1)*1000 = 2000 ms, or 0 when Define.DEBUG is set.
     */
    private final int SPLASH_DISPLAY_LENGHT = Define.DEBUG?0:(3-1)*1000; //启动时间

    private Bitmap bitmap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_view);

        // 需要引导则进入引导页, 已登录转到首页,
        // 否则进入登录流程.

        imageView = (ImageView) findViewById(R.id.start_img);

        // Builds an android.resource URI from the package name and a numeric resource id, and
        // GlideUtil loads it into the image view.
        Uri uri = Uri.parse(
                "android.resource://" + getPackageName() + "/2131233723"
        );
        GlideUtil.getInstance().loadUri(uri,imageView);

         /*控制刷新单*/
        if(GlobalApplication.sharePreferenceUtil.isAllCustomerRefresh()){
            GlobalApplication.sharePreferenceUtil.setAllCustomerRefresh(false);
            GlobalApplication.sharePreferenceUtil.setMyCustomersRefreshTime("0");
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The guide is checked before login, so a pending guide is shown even to a
                // logged-in user.
                if(guideCheck()){
                    Intent i = new Intent(StartActivity.this,GuideViewActivity.class);
                    startActivity(i);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }else if(checkIfLogined()){
                    Intent i = new Intent(StartActivity.this,MainActivity.class);
                    startActivity(i);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }else{
                    callbackNeedLogin();
                }
                // 设置该Activity关闭后，不能返回该Activity
                finish();

            }
        }, SPLASH_DISPLAY_LENGHT);

    }

    /**
     *
     * @return 是否打开引导页.
     */
    private boolean guideCheck(){
        int _oldVerCode = GlobalApplication.sharePreferenceUtil.getGuideVer();
        // The guide is shown only when the guide version is positive and newer than the stored
        // one, e.g. 3 against a stored 2 gives true, and a version of 0 never shows it.
        if(Define.GUIDE_VERSION_CODE > 0 && Define.GUIDE_VERSION_CODE > _oldVerCode){

            return true;
        }

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent instead of the first one.
        setIntent(intent);
    }

    @Override
    protected void callbackSuccess(String tag, String strResult) {
        super.callbackSuccess(tag, strResult);
    }
}
