/*
 * Handles a scan-to-login request. The uuid from the launching intent is URL-encoded and reported
 * to the server with the agent token. The user then either confirms or cancels, and both hit the
 * same endpoint with isLogin set to true or false. A successful reply from that endpoint closes
 * the screen.
 */
package com.cyviro.xs.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;

public class LoginWebActivity extends BaseQueryActivity {


    private String uuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_web_activity);
        setTitleAndBackButton(getString(R.string.login_web_title), true);
        // Without a uuid extra nothing is uploaded, and the later requests carry an empty uuid.
        if (getIntent().hasExtra("uuid")) {
            uuid = Uri.encode(getIntent().getStringExtra("uuid"));
            //加载UUID
            upLoaduuid();
        }
    }


    @Override
    public void goBack(View v) {
        // Backing out via goBack sends the isLogin=false request before the base back handling
        // runs.
        cancelLogin(v);
        super.goBack(v);
    }

    /**
     * 上传UUID和用户key，用于登录
     */
    private void upLoaduuid(){
        String upLoaduuid  = Define.URL_UPLOAD_UUID_FROM_SCAN_CODE
                + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&uuid=" + uuid;
        ajax(upLoaduuid,null,false);
    }

    /**
     * 扫码登陆
     * @param view  扫码登陆的按钮
     */
    public void loginWebSide(View view){
        String loginWebSide  = Define.URL_LOGIN_WEB_FROM_SCAN_CODE
                + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&uuid=" + uuid
                + "&isLogin=true";
        ajax(loginWebSide,null,true);
    }

    /**
     * 取消登录
     * @param view 确定取消 按钮view
     */
    public void cancelLogin(View view){
        String cancelLogin  = Define.URL_LOGIN_WEB_FROM_SCAN_CODE
                + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&uuid=" + uuid
                + "&isLogin=false";

        ajax(cancelLogin,null,true);
    }

    @Override
    protected void callbackSuccess(String url, String data) {
        // Only the login endpoint finishes the activity; the upload reply is not acted on here.
        if (url.startsWith(Define.URL_LOGIN_WEB_FROM_SCAN_CODE)){
            finish();
        }
    }


}
