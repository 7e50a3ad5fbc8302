/*
 * Confirms a submitted withdrawal and offers to share it. onCreate shows the gold and time extras
 * inside fixed message strings and quietly prefetches share info. If the user taps share before
 * that data has arrived, showShare sets isShowDiglog and repeats the request with a loading
 * indicator. callbackSuccess then sees the flag and opens the share popup itself. submit replaces
 * this screen with the withdrawal history.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ShareEntity;
import com.cyviro.xs.entity.ShareInfoEntity;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;

public class GoldWithdrawalSuccessActivity extends BaseQueryActivity {
    TextView TopbarTitle;
    ImageView image;
    TextView goldTv;
    TextView timeTv;
    /**
     * Serves two roles: it controls the loading indicator on the share request and tells
     * callbackSuccess to open the popup once data arrives.
     */
    private boolean isShowDiglog = false;
    private String gold;
    private String time;
    private ShareEntity share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_with_drawal_success_view);
        ButterKnife.bind(this);
        gold = getIntent().getStringExtra("gold");
        time = getIntent().getStringExtra("time");
        goldTv.setText(getResources().getString(R.string.withdraw_success_tip1)+gold+getResources().getString(R.string.withdraw_success_tip2));
        timeTv.setText(getResources().getString(R.string.withdraw_success_tip3)+time+getResources().getString(R.string.withdraw_success_tip4));
        loadData();
    }
    private void loadData() {
        ajax(Define.URL_GET_SHARE_INFO, null, isShowDiglog);
    }


    @Override
    protected void callbackSuccess(String tag, String result) {
        // Puts the withdrawn amount in place of the placeholder token before parsing, so the share
        // text carries the actual figure.
        String str = result.replaceAll("【0】",gold);
        share = JSONHelper.parseObject(str, ShareEntity.class);
        if (isShowDiglog)
            showShare(null);
    }

    public void submit(View view) {
        // Finishing after the launch keeps this confirmation out of the back stack.
        startActivity(new Intent(GoldWithdrawalSuccessActivity.this,GoldWithdrawalHistoryActivity.class));
        finish();
    }

    public void showShare(View view) {
        try {
            if (share != null){
                final ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
                shareInfoEntity.mainTitle = share.weixinTitle;
                shareInfoEntity.subTitle = share.weiboContent;
                shareInfoEntity.image = Define.URL_NEW_HOUSE_IMG + "/uploads/2016/0126/1453778054634066276.png";
                shareInfoEntity.url = share.weixinUrl;
                //弹出分享平台选择窗口
                ChooseSharePlatformPopWin win = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {
                    @Override
                    public void enter(String type) {
                        DoShareUtil.doShare(GoldWithdrawalSuccessActivity.this, shareInfoEntity, type);
                    }
                });
                win.setAllPlatformShow();
                win.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        SetBackgroundAlpha(1.0f);
                    }
                });
                // Dims the activity behind the popup; the dismiss listener above restores full
                // opacity.
                SetBackgroundAlpha(0.7f);
                // called with null after the share info finished loading
                View anchor = view != null ? view : getWindow().getDecorView();
                win.showAtLocation(anchor, Gravity.BOTTOM,0,0);
            } else {
                // Share data is still missing: the flag is set so the reply to this second request
                // opens the popup.
                isShowDiglog = true;
                loadData();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
