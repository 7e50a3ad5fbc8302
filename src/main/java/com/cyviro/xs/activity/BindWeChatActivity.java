/*
 * Shows the current agent's WeChat binding state and lets the user change it. Each onResume
 * requests the status. callbackSuccess then shows either the bound panel, with nickname and
 * avatar, or the unbound panel with a QR code image whose URL is kept for saving. Saving goes
 * through BindWeChatActivityPermissionsDispatcher so storage permissions are checked first. A
 * confirmed unbind sends its request and reloads the status on success, which swaps the panel
 * again; other handlers call customer service and launch the WeChat app.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.UnbindWeChatTipsDialog;
import com.cyviro.xs.entity.BindWeChatEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

/**
 * 微信绑定页面
 *
 */
@RuntimePermissions
public class BindWeChatActivity extends BaseQueryActivity {

    private ImageView headImageView;
    private ContactTipsPop_v4 callPop;

    /**
     * Empty until a status reply supplies a QR code URL; saveCodeImage does nothing while it is
     * empty.
     */
    private String codeImageUrl = "";

    /**
     * Holds the first bound account from the latest status reply; its agentWxId is what the unbind
     * request sends.
     */
    private BindWeChatEntity bindWeChatEntity = new BindWeChatEntity();




    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.topbar)
    RelativeLayout topbar;

    @BindView(R.id.wechat_img)
    ImageView wechatImg;
    @BindView(R.id.wechat_name_tv)
    TextView wechatNameTv;
    @BindView(R.id.code_image_view)
    ImageView codeImageView;

    /**
     * itemLy1 is the bound panel and itemLy2 the unbound QR panel; each init method shows one and
     * hides the other.
     */
    @BindView(R.id.item_ly1)
    LinearLayout itemLy1;
    @BindView(R.id.item_ly2)
    LinearLayout itemLy2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_wechat_activity);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        setTitleAndBackButton(getString(R.string.bind_wechat_title),true);
    }


    private void loadData() {
        // The token rides in the query string with no params map; callbackSuccess recognises the
        // reply by this URL's prefix.
        String requestUrl = Define.URL_GET_BIND_WECHAT_STATUS + "?agentToken=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(requestUrl, null, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the panel after the user returns from the WeChat app
        // or a dialog.
        loadData();
    }

    public void callServicePhone(View view) {
        // The popup is built once and reused; its name and number are set again before each show.
        if (callPop == null) {

            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String s) {

                    try {
                        // ACTION_CALL dials directly; if starting it throws, for example without
                        // call permission, the dialer opens with the number instead.
                        Uri uri = Uri.parse("tel:" + "4000000000");
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);// 直接拨打电话
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Uri uri = Uri.parse("tel:" + "4000000000");
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);// 打开拨号界面
                        startActivity(intent);
                    }

                    // Reached once either intent has started.
                    callPop.dismiss();
                }
            });
        }

        callPop.setName("联系客服");
        callPop.setTel("4000000000");
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    private void initBindView(){

        itemLy2.setVisibility(View.GONE);
        itemLy1.setVisibility(View.VISIBLE);

        wechatNameTv.setText(bindWeChatEntity.nickName);

        // The avatar loads as a circle, while the QR code in initUnBindView loads unshaped.
        GlideUtil.getInstance().loadCircleImage(bindWeChatEntity.headImgUrl,wechatImg);

    }

    private void initUnBindView(){
        itemLy2.setVisibility(View.VISIBLE);
        itemLy1.setVisibility(View.GONE);
        GlideUtil.getInstance().loadImage(codeImageUrl,codeImageView);
    }


    public void unBindWeChat(View view){
        UnbindWeChatTipsDialog tipsDialog = new UnbindWeChatTipsDialog(this, new UnbindWeChatTipsDialog.UnbindWeChatCallback() {
            @Override
            public void enter() {
                // Sent only when the dialog is confirmed; on success, callbackSuccess reloads the
                // status.
                String url = Define.URL_UNBIND_WECHAT +"?agentToken=" + GlobalApplication.CURRENT_USER.agentToken + "&agentWxIdsStr=" + bindWeChatEntity.agentWxId;
                ajax(url,null,true);
            }
        });
        tipsDialog.show();
    }

    public void saveImage(View view){
        // Runs saveCodeImage at once if storage permissions are held, otherwise only after the
        // user grants them.
        BindWeChatActivityPermissionsDispatcher.saveCodeImageWithPermissionCheck(this);
    }


    public void openWeChat(View view){
        try {
            // Launches the app's launcher activity by explicit component; if the app is absent,
            // startActivity throws ActivityNotFoundException and a toast is shown.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {

            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能",
                    Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void callbackSuccess(String requestUrl, String extend) {

        // Any exception, such as malformed JSON in extend, is swallowed and leaves the view
        // unchanged.
        try {
            // Replies are told apart by URL prefix, with the status URL checked first.
            if(requestUrl.startsWith(Define.URL_GET_BIND_WECHAT_STATUS)){

                JSONObject object = new JSONObject(extend);


                // isAnalysis true means an account is bound and described in 'sources'; false
                // means unbound, with 'QRcode' carrying the image URL. A reply without isAnalysis
                // changes nothing.
                if(object.has("isAnalysis")){
                    if(object.getBoolean("isAnalysis")){
                        if(object.has("sources")){
                            String sources = object.getString("sources");
                            // An empty or '[]' source list returns early, leaving whichever panel
                            // was shown before.
                            if(sources.equals("[]")||!StringUtil.notEmpty(sources)){
                                return;
                            }

                            // Only the first entry is used when several accounts come back.
                            List<BindWeChatEntity> list = JSONHelper.parseCollection(sources,ArrayList.class,BindWeChatEntity.class);
                            if(list.size()>0){
                                bindWeChatEntity = list.get(0);
                                initBindView();
                            }

                        }
                    }else {
                        if(object.has("QRcode")){
                            codeImageUrl = object.getString("QRcode");
                            if(StringUtil.notEmpty(codeImageUrl)){
                                initUnBindView();
                            }
                        }
                    }
                }

            }else if(requestUrl.startsWith(Define.URL_UNBIND_WECHAT)){
                // After unbinding, the status is fetched again so the panel switches to the QR
                // code.
                loadData();
            }
        } catch (Exception e) {
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveCodeImage(){
       // Reached only with permissions granted; with no QR URL yet it does nothing.
       if(StringUtil.notEmpty(codeImageUrl)){
           GlideUtil.getInstance().downLoadImage(this,codeImageUrl);
       }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher match its own request code and then run saveCodeImage or
        // show a tip.
        BindWeChatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showSaveImagePermissionDenied(){
        // Called by the dispatcher when the request was denied but can still be asked again.
        ShowPermissionTipUtil.getInstance().showSaveImagePermissionDenied(this);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void ShowSaveImagePermissionNeverAsk(){
       // Called when the system will no longer show the permission prompt for these permissions.
       ShowPermissionTipUtil.getInstance().showSaveImagePermissionNeverAskDlg(this);
    }

}
