/*
 * Shows which phone number's account will be cancelled and can open the agent agreement in a web
 * view. It starts LoginOutDetail for a result, and when that screen reports result code 233 this
 * one finishes too.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;

public class LoginOut extends BaseQueryActivity {
    private TextView phoneText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_out);
        setTitleAndBackButton(getResources().getString(R.string.self_login_out),true);
        phoneText = (TextView) findViewById(R.id.cancel_account);
        phoneText.setText("将" + GlobalApplication.CURRENT_USER.agentTel + "所绑定的账号注销");
    }
    public void nextStep(View view){
        Intent intent = new Intent(this,LoginOutDetail.class);
        // Request code 233 is matched in onActivityResult below, and LoginOutDetail sets result
        // 233 after a completed cancellation.
        startActivityForResult(intent,233);
    }

    public void agreementClick(View view){
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("url", Define.agentAgreement);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the detail screen, leaves this screen open.
        if(requestCode == 233 && resultCode == 233){
            finish();
        }
    }
}
