/*
 * Runs the push-notification settings screen. Each time it resumes, it asks the server for the
 * user's binding status, and the reply decides whether the WeChat push button shows and which
 * texts the binding button and help link carry. The button handlers post the current user's agent
 * token to the app-push or WeChat-push endpoint, share a link through WeChat, or open the binding
 * help screen. Every server reply returns through callbackSuccess, which picks a branch by the
 * request path's prefix and stores the flag and share data that later handlers read.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ShareInfoEntity;
import com.cyviro.xs.util.ButtonClickUtils;
import com.cyviro.xs.util.JSONHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushSettingActivity extends BaseQueryActivity {

    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    Button appPushBtn;
    Button sendWechatPush;
    Button bindingBtn;
    TextView howToBinding;

    /**
     * Stays false until a status reply carrying a flag arrives; it is also passed to the help
     * screen.
     */
    private boolean isBinding = false;
    /**
     * Stays null until a status reply includes share info, and while null the binding button does
     * nothing.
     */
    private ShareInfoEntity shareInfoEntity = null;
    private TextView textView;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.push_setting_activity);
        // Binding must follow setContentView so the fields can be found in the inflated layout;
        // setData depends on them being filled.
        ButterKnife.bind(this);
        setTitleAndBackButton(getString(R.string.push_setting_title), true);
        initView();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back from WeChat or the help screen refreshes the
        // binding state.
        loadBingStatus();
        super.onResume();
    }

    private void loadBingStatus() {
        // The token goes in the query string, which is why callbackSuccess matches this URL by
        // prefix rather than by equality.
        String url = Define.URL_GET_BINDING_STATUS + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(url, null, true);
    }

    public void requestPush(android.view.View view) {
        // Sends only when ButtonClickUtils does not report a fast repeat for this button id with a
        // 2000 ms window, so rapid taps don't post several requests.
        if (!ButtonClickUtils.isFastDoubleClick(R.id.app_push_btn, 2000L)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", GlobalApplication.CURRENT_USER.agentToken);
            ajax(Define.URL_SEND_PUSH, params, true);
        }
    }

    public void sendWechatPush(android.view.View view) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", GlobalApplication.CURRENT_USER.agentToken);
        ajax(Define.URL_SEND_WECHAT_PUSH, params, true);
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.how_to_binding);
        // OR-ing keeps the paint's existing flags and adds only underlining to the help link.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void setData() {
        // A bound user sees the WeChat push button and the bound-state texts; an unbound user has
        // the button removed from layout with GONE.
        if (isBinding) {
            sendWechatPush.setVisibility(View.VISIBLE);
            bindingBtn.setText(getString(R.string.push_setting_text7));
            howToBinding.setText(getString(R.string.push_setting_text8));
        } else {
            sendWechatPush.setVisibility(View.GONE);
            bindingBtn.setText(getString(R.string.push_setting_text5));
            howToBinding.setText(getString(R.string.push_setting_text6));
        }
    }

    public void goToBinding(android.view.View view) {
        if (shareInfoEntity == null) {
            return;
        }

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareInfoEntity.mainTitle);
        oks.setText(shareInfoEntity.subTitle);
        oks.setImageUrl(shareInfoEntity.image);
        oks.setUrl(shareInfoEntity.url);
        // Limits the share to the WeChat friends platform instead of offering a platform list.
        oks.setPlatform(Wechat.NAME);

        oks.show(this);
    }

    public void howToBinding(android.view.View view) {
        Intent intent = new Intent(this, HowToBindingActivity.class);
        // The help screen receives the current binding state under the key "status".
        intent.putExtra("status", isBinding);
        startActivity(intent);
    }

    @Override
    protected void callbackSuccess(String path, String data) {
        try {
            // Replies are told apart by which endpoint the request path starts with; the push
            // replies only show a confirmation toast.
            if (path.startsWith(Define.URL_GET_BINDING_STATUS)) {
                JSONObject object = new JSONObject(data);

                // Without a flag the screen keeps whatever state setData last applied.
                if (object.has("flag")) {
                    isBinding = object.getBoolean("flag");
                    setData();
                }

                if (object.has("shareInfoEntity")) {
                    shareInfoEntity = JSONHelper.parseObject(object.getString("shareInfoEntity"), ShareInfoEntity.class);
                }
            } else if (path.startsWith(Define.URL_SEND_PUSH)) {
                GlobalApplication.showToast(getString(R.string.app_push_tip));
            } else if (path.startsWith(Define.URL_SEND_WECHAT_PUSH)) {
                GlobalApplication.showToast(getString(R.string.wechat_push_tip));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
