/*
 * Recommend-decorating introduction screen: shows a vertical list of introduction images and
 * offers sharing, plus buttons to start a recommendation or view the user's own recommendations.
 * One request returns both the image URLs and the share info. The share info is held in a field,
 * and doShowShare uses it only once that field has been filled by a reply.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ShareInfoEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;

import java.util.List;

import org.json.JSONObject;

/**
 * 推荐装修列表
 */
public class RecommendDecoratingIntroduceActivity extends BaseListActivity {
    /**
     * Items are image URLs; each row shows one image.
     */
    private QuickAdapter<String> quickAdapter;
    /**
     * Stays null until a reply contains "shareInfo"; until then doShowShare does nothing.
     */
    private ShareInfoEntity shareInfoEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_decorating_activity);
        getListView().setPullRefreshEnable(false);
        getListView().setPullLoadEnable(false);
        setTitleAndBackButton(getString(R.string.decorating_introduce_title), true);
        initAdapter();
        onRefresh();
    }

    /**
     * Takes a View only to match the click-handler signature; the view is not used.
     */
    public void goToRecommend(View v) {
        Intent it = new Intent(this, RecommendToDecoratingActivity.class);
        startActivity(it);
    }

    public void showMyRecommend(View v){
        Intent it = new Intent(this, MyRecommendDecoratingListActivity.class);
        startActivity(it);
    }

    @Override
    public void ajaxReq() {
        // The token comes from GlobalApplication.CURRENT_USER and is appended without URL
        // encoding.
        String url = Define.URL_GET_RECOMMEND_DECORATING_INTRODUCE_IMG_LIST +
                "?token=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(url, null, false);
    }

    private void initAdapter() {
        quickAdapter = new QuickAdapter<String>(this, R.layout.recommend_decorating_introduce_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Each image is loaded with the screen width as its target size, so it fills the
                // row horizontally.
                helper.setImageLoadUrl(R.id.item_img, item, CommonUtil.ScreenHelper.screenWidth());
            }

        };

        setListAdapter(quickAdapter);
    }

    public void doShowShare(View view) {
        try {
            if (shareInfoEntity != null) {
                // The share title is stored in preferences before the popup is built.
                GlobalApplication.sharePreferenceUtil.setShowShareTitle(getString(R.string.plat_form_page_title));
                ChooseSharePlatformPopWin chooseSharePlatformPopWin = new ChooseSharePlatformPopWin(RecommendDecoratingIntroduceActivity.this, new ChooseSharePlatformPopWin.ChooseCallback() {
                    @Override
                    public void enter(final String sharePlatformTitle) {
                        // The platform title picked in the popup selects where DoShareUtil shares
                        // shareInfoEntity.
                        DoShareUtil.doShare(RecommendDecoratingIntroduceActivity.this, shareInfoEntity, sharePlatformTitle, new DoShareUtil.ShareCallBack() {
                            @Override
                            public void shareSucess(Platform platform) {
                                // Only a successful share is reported, with a fixed label string.
                                DoShareUtil.submitShareData(platform, "财富故事");
                            }
                        });
                    }
                });
                chooseSharePlatformPopWin.setTipTv(getString(R.string.plat_form_page_title));
                chooseSharePlatformPopWin.setAllPlatformShow();

                // Restoring alpha 1 on dismiss undoes the dimming applied just before the popup is
                // shown.
                chooseSharePlatformPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        SetBackgroundAlpha(1);
                    }
                });
                // The background is dimmed to 0.7 while the popup is open.
                SetBackgroundAlpha(0.7f);

                chooseSharePlatformPopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            // Any failure while building or showing the popup is only logged; no popup appears.
            e.printStackTrace();
        }
    }

    @Override
    protected void callbackSuccess(String url, String datas) {
        try {
            if (url.startsWith(Define.URL_GET_RECOMMEND_DECORATING_INTRODUCE_IMG_LIST)) {
                JSONObject jsonObj = new JSONObject(datas);
                // The "images" string is split into a list by StringUtil.stringToList and replaces
                // the list contents.
                if (jsonObj.has("images")) {
                    List<String> introducePictureList = StringUtil.stringToList(jsonObj.getString("images"));
                    getListAdapter().addAllBeforeClean(introducePictureList);
                    showContent();
                }

                if (jsonObj.has("shareInfo")) {
                    // Parsed independently of "images", so share info can arrive even when no
                    // images do.
                    shareInfoEntity = JSONHelper.parseObject(jsonObj.getString("shareInfo"), ShareInfoEntity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the content is still shown, so the screen does not stay in its
            // loading state, and a short load-failed toast appears.
            showContent();
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
