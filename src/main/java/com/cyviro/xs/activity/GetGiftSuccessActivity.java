/*
 * Shows a confirmation screen after a gift is claimed. It can share the claim through a platform
 * picker. Share content comes from an optional serializable "entity" extra read in onCreate.
 * showShare copies it into a ShareInfoEntity and opens the picker at the bottom of the screen.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.cyviro.xs.entity.GetGiftSuccessShareEntity;
import com.cyviro.xs.entity.ShareInfoEntity;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;

public class GetGiftSuccessActivity extends BaseQueryActivity {

    private GetGiftSuccessShareEntity shareEntity=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_gift_success_view);
        // The extra is optional; when it is absent, shareEntity stays null and showShare does
        // nothing.
        if (getIntent().hasExtra("entity")){
            shareEntity= (GetGiftSuccessShareEntity) getIntent().getSerializableExtra("entity");
        }
    }
    public void Done(View v){
        finish();
    }
    /**
     * 显示分享
     *
     * @param v 点击分享
     */
    public void showShare(View v) {
        try {
            if (shareEntity!=null){
                // Final, so the picker callback below can read it when a platform is chosen.
                final ShareInfoEntity shareInfoEntity=new ShareInfoEntity();
                shareInfoEntity.mainTitle=shareEntity.title;
                shareInfoEntity.subTitle=shareEntity.content;
                shareInfoEntity.image=shareEntity.image;
                shareInfoEntity.url=shareEntity.url;
                ChooseSharePlatformPopWin win=new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {
                    @Override
                    public void enter(String platformName) {
                        // Runs each time the user picks a platform, passing that platform's name
                        // to the share helper.
                        DoShareUtil.doShare(GetGiftSuccessActivity.this,shareInfoEntity,platformName);
                    }
                });
                win.setAllPlatformShow();
                win.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full opacity when the picker closes, undoing the dimming
                        // applied before it opened.
                        SetBackgroundAlpha(1f);
                    }
                });
                // Dims the activity background to 70% while the picker is shown.
                SetBackgroundAlpha(0.7f);
                win.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
