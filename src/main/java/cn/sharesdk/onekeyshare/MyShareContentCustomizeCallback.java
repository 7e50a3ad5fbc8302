/*
 * Adjusts each outgoing share's parameters for the target platform, filling text, title and image
 * from values kept in the application's shared preference helper. The Weibo and WeChat branches
 * treat stored images and WeChat titles and texts as one-shot: once applied, each is reset to an
 * empty string. A later share through the same platform then keeps its own parameters unless a
 * caller stores a fresh value first. The short message branch reuses the Weibo text and blanks
 * title and image.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyviro.xs.app.GlobalApplication;

/**
 * 客服端的分享请看这里
 * @ClassName: MyShareContentCustomizeCallback
 */
public class MyShareContentCustomizeCallback implements ShareContentCustomizeCallback {

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        String name = platform.getName();

		/* 新浪微博 */
        if (SinaWeibo.NAME.equals(name)) {
            // The Weibo text is replaced by the stored content unconditionally, even when that
            // content is empty or null, unlike the guarded WeChat fields below.
            paramsToShare.setText(GlobalApplication.sharePreferenceUtil.getWeiboContent());

            // Null and an empty string left by a previous share are both skipped, so the
            // share's own image is kept.
            if (null != GlobalApplication.sharePreferenceUtil.getWeiboImageUrl()
                    && !GlobalApplication.sharePreferenceUtil.getWeiboImageUrl().equals("")) {
                paramsToShare.setImageUrl(GlobalApplication.sharePreferenceUtil.getWeiboImageUrl());
                // Clearing after use means the stored image applies to exactly one Weibo share.
                GlobalApplication.sharePreferenceUtil.setWeiboImageUrl("");
            }
        }

		/* 微信 */
        if (WechatMoments.NAME.equals(name)
                || Wechat.NAME.equals(name)) {

            // 读取分享标题信息并置空
            if (null != GlobalApplication.sharePreferenceUtil.getWeixinFriendsTitle()
                    && !GlobalApplication.sharePreferenceUtil.getWeixinFriendsTitle().equals("")) {
                paramsToShare.setTitle(GlobalApplication.sharePreferenceUtil.getWeixinFriendsTitle());
                GlobalApplication.sharePreferenceUtil.setWeixinFriendsTitle("");
            }

            if (null != GlobalApplication.sharePreferenceUtil.getWeixinFriendsContent()
                    && !GlobalApplication.sharePreferenceUtil.getWeixinFriendsContent().equals("")) {
                paramsToShare.setText(GlobalApplication.sharePreferenceUtil.getWeixinFriendsContent());
                GlobalApplication.sharePreferenceUtil.setWeixinFriendsContent("");
            }

            // 读取分享图片地址信息并置空
            if (null != GlobalApplication.sharePreferenceUtil.getWeixinImageUrl()
                    && !GlobalApplication.sharePreferenceUtil.getWeixinImageUrl().equals("")) {
                paramsToShare.setImageUrl(GlobalApplication.sharePreferenceUtil.getWeixinImageUrl());
                GlobalApplication.sharePreferenceUtil.setWeixinImageUrl("");
            }
        }

        // Short messages carry text only: title and image are blanked, and the text comes from the
        // Weibo key, which is not cleared here, so the same text is reused on every SMS share.
        if (ShortMessage.NAME.equals(name)) {
            paramsToShare.setTitle("");
            paramsToShare.setText(GlobalApplication.sharePreferenceUtil.getWeiboContent());
            paramsToShare.setImageUrl("");
        }

    }

}
