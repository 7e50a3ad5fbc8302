// Stands in for ShareSDK's onekeyshare cn.sharesdk.onekeyshare.OnekeyShare (not in the repo): the share dialog.
// It shares nothing: show() keeps the share as the last one shown and reports it cancelled through the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    /** ShareSDK's action code of a share. */
    private static final int ACTION_SHARE = 9;

    /** The share shown last (null before the first), as the dialog would have offered it. */
    public static OnekeyShare lastShown;

    private final cn.sharesdk.framework.Platform.ShareParams params = new cn.sharesdk.framework.Platform.ShareParams();
    private String platform;
    private String titleUrl;
    private String imagePath;
    private String site;
    private String siteUrl;
    private View viewToShare;
    private boolean silent;
    private boolean disableSSO;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setViewToShare(View view) {
        this.viewToShare = view;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public String getPlatform() {
        return platform;
    }

    public cn.sharesdk.framework.Platform.ShareParams getShareParams() {
        return params;
    }

    public void show(Context context) {
        lastShown = this;
        if (callback != null) {
            callback.onCancel(ShareSDK.getPlatform(platform), ACTION_SHARE);
        }
    }
}
