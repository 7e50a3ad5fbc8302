/*
 * Builds and shows ShareSDK OnekeyShare dialogs for share content held in ShareInfoEntity. getOks
 * fills in the shared fields and attaches a listener that toasts the result and notifies an
 * optional ShareCallBack. The doShare overloads then choose a platform, with special text for Sina
 * Weibo. The three WeChat mini-program methods add a customize callback that turns a Wechat share
 * into a mini-program share with its own path. submitShareData maps a finished platform's name to
 * a label and forwards it to HomePageActivity.instance to claim share points.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.cyviro.xs.activity.HomePageActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ShareInfoEntity;

import java.util.HashMap;

public class DoShareUtil {

    /**
     * Inside this method the String parameter named Platform hides the Platform class. Any
     * exception while building or showing the share is printed and nothing is shown.
     */
    public static void doShare(Context context, ShareInfoEntity shareInfo, String Platform) {
        try {
            OnekeyShare oks = getOks(context, shareInfo, null);

            // For Sina Weibo the text becomes main title + two spaces + subtitle + share_info_head
            // + url. If the title part is longer than 140 chars it is cut to its first 80 before
            // the head and url are added; for example 150 chars become 80. Other platforms keep
            // the subtitle that getOks set as text.
            if (Platform.equals(SinaWeibo.NAME)) {
                String shareTitle = shareInfo.mainTitle + "  " + shareInfo.subTitle;
                if (shareTitle.length() > 140) {
                    shareTitle = shareTitle.substring(0, 80) + context.getResources().getString(R.string.share_info_head) + shareInfo.url;
                } else {
                    shareTitle += context.getResources().getString(R.string.share_info_head) + shareInfo.url;
                }
                oks.setText(shareTitle);
            }
            oks.setPlatform(Platform);
            oks.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the overload above, except shareCallBack is passed to getOks so its shareSucess
     * runs after a completed share.
     */
    public static void doShare(Context context, ShareInfoEntity shareInfo, String Platform, final ShareCallBack shareCallBack) {
        try {
            OnekeyShare oks = getOks(context, shareInfo, shareCallBack);

            if (Platform.equals(SinaWeibo.NAME)) {
                String shareTitle = shareInfo.mainTitle + "  " + shareInfo.subTitle;
                if (shareTitle.length() > 140) {
                    shareTitle = shareTitle.substring(0, 80) + context.getResources().getString(R.string.share_info_head) + shareInfo.url;
                } else {
                    shareTitle += context.getResources().getString(R.string.share_info_head) + shareInfo.url;
                }
                oks.setText(shareTitle);
            }

            oks.setPlatform(Platform);
            oks.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享用户名片给小程序
     *
     * @param context
     * @param userId      用户id
     * @param shareEntity 分享内容
     */
    public static void doShareUserCardToWeChatProgram(Context context, String userId, ShareInfoEntity shareEntity) {
        // No ShareCallBack, so a completed share only logs and toasts.
        OnekeyShare oks = getOks(context, shareEntity, null);
        oks.setPlatform(Wechat.NAME);
        // The customize callback changes only Wechat shares, giving them type 11, the mini-program
        // id, and a path with userId added to its query.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {//新增回调
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if (platform.getName().equals("Wechat")) {
                    // 小程序分享示例，可以在这里配置小程序专属参数
                    paramsToShare.setShareType(11);//程序的分享类型
                    paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");//小程序的原始ID
                    paramsToShare.setWxPath("page/myCard/myCardDetail?userId=" + userId);//小程序path
                }

            }
        });
        // 启动分享
        oks.show(context);
    }


    /**
     * 分享实拍视频名片给小程序
     *
     * @param context
     * @param cardId      名片id
     * @param shareEntity 分享内容
     */
    public static void doShareVideoCardToWeChatProgram(Context context, String cardId, ShareInfoEntity shareEntity) {
        // Same set-up as the user card share, but the mini-program path carries cardId and begins
        // with "/".
        OnekeyShare oks = getOks(context, shareEntity, null);
        oks.setPlatform(Wechat.NAME);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {//新增回调
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if (platform.getName().equals("Wechat")) {
                    // 小程序分享示例，可以在这里配置小程序专属参数
                    paramsToShare.setShareType(11);//程序的分享类型
                    paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");//小程序的原始ID
                    paramsToShare.setWxPath("/page/videoList/videoList?cardId=" + cardId);//小程序path
                }

            }
        });
        // 启动分享
        oks.show(context);
    }


    /**
     * 分享活动给小程序
     *
     * @param context
     * @param activityId
     * @param shareOriginEntity 分享内容
     */
    public static void doShareActivityToWeChatProgram(Context context, String activityId, ShareInfoEntity shareOriginEntity) {
        // Same set-up as the card shares, with a different mini-program id and a path that carries
        // activityId.
        OnekeyShare oks = getOks(context, shareOriginEntity, null);

        oks.setPlatform(Wechat.NAME);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {//新增回调
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if (platform.getName().equals("Wechat")) {
                    // 小程序分享示例，可以在这里配置小程序专属参数
                    paramsToShare.setShareType(11);//程序的分享类型
                    paramsToShare.setWxUserName("YOUR_WX_ACTIVITY_MINI_PROGRAM_ID");//小程序的原始ID
                    paramsToShare.setWxPath("pages/index/activityDetail?activityId=" + activityId);//小程序path
                }

            }
        });
        // 启动分享
        oks.show(context);
    }

    /**
     * Fills the fields every share uses from shareInfo. shareInfo.image must be non-null because
     * startsWith is called on it. context is kept by the listener for its toasts.
     */
    private static OnekeyShare getOks(Context context, ShareInfoEntity shareInfo,
                                      final ShareCallBack shareCallBack) {
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）、
        // 易信（包括好友、朋友圈）、人人网、QQ空间使用，
        // 否则可以不提供
        oks.setTitle(shareInfo.mainTitle);
        // titleUrl＊这是分享的标题跳转的url,仅在微信（包括好友、朋友圈和收藏）、易信（包括好友、
        // 朋友圈）、人人网、QQ空间和QQ好友使用＊
        oks.setTitleUrl(shareInfo.url);

        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareInfo.subTitle);

        // imageData或imagePath或imageUrl是分享图片，所有平台都支持这个字段
        if (shareInfo.image.startsWith("http")) {
            // An image starting with "http" is used as given. Any other value is treated as a
            // relative path and prefixed with Define.URL_NEW_HOUSE_IMG.
            oks.setImageUrl(shareInfo.image);
        } else {
            oks.setImageUrl(Define.URL_NEW_HOUSE_IMG + shareInfo.image);
        }

        // site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
        oks.setSite(context.getString(com.renbebex.mfsdk.R.string.app_name));

        // siteUrl是分享此内容的网站地址，仅在QQ空间使用，否则可以不提供
        oks.setUrl(shareInfo.url);

        // 是否直接分享
        oks.setSilent(false);

        // Cancel does nothing. Complete logs, calls shareCallBack when one was given, then toasts.
        // Error logs and toasts.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(cn.sharesdk.framework.Platform platform,
                                 int arg1) {
                // 取消分享
            }

            @Override
            public void onComplete(cn.sharesdk.framework.Platform sharePlatform,
                                   int status,
                                   HashMap<String, Object> platformInfo) {
                // 成功分享
                Log.d("DoShareUtil", sharePlatform.toString() + "  code:"
                        + status);
                if (shareCallBack != null) {
                    shareCallBack.shareSucess(sharePlatform);
                }
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(cn.sharesdk.framework.Platform platform,
                                int arg1, Throwable throwable) {
                // 分享失败
                Log.d("DoShareUtil", platform.toString() + "  errcode:"
                        + arg1);
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
        return oks;
    }

    /**
     * 根据分享平台提交分享积分
     *
     * @param sharePlatform
     * @param shareData
     */
    public static void submitShareData(cn.sharesdk.framework.Platform sharePlatform,
                                       String shareData) {
        // Acts only when shareData is non-empty and HomePageActivity.instance is set. Six platform
        // names are mapped to labels, for example "QZone" to "QQ空间", and any other name is
        // ignored.
        String shareType = sharePlatform.getName();
        if (StringUtil.notEmpty(shareData)) {
            if ("QQ".equals(shareType)) {
                if (HomePageActivity.instance != null)
                    HomePageActivity.instance.getShareIntegral("QQ", shareData);
            }
            if ("ShortMessage".equals(shareType)) {
                if (HomePageActivity.instance != null)
                    HomePageActivity.instance.getShareIntegral("短信", shareData);
            }
            if ("QZone".equals(shareType)) {
                if (HomePageActivity.instance != null)
                    HomePageActivity.instance.getShareIntegral("QQ空间", shareData);
            }
            if ("Wechat".equals(shareType)) {
                if (HomePageActivity.instance != null) {
                    HomePageActivity.instance.getShareIntegral("微信", shareData);
                }
            }
            if ("WechatMoments".equals(shareType)) {
                if (HomePageActivity.instance != null) {
                    HomePageActivity.instance.getShareIntegral("朋友圈", shareData);
                }
            }
            if ("SinaWeibo".equals(shareType)) {
                if (HomePageActivity.instance != null) {
                    HomePageActivity.instance.getShareIntegral("新浪微博", shareData);
                }
            }
        }
    }

    /**
     * Builds a share with empty title, text, title url and url, where the picture comes from
     * localImagePath through setImagePath. Its listener only logs.
     */
    private static OnekeyShare getShareLocalImageOks(Context context, String localImagePath) {
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）、
        // 易信（包括好友、朋友圈）、人人网、QQ空间使用，
        // 否则可以不提供
        oks.setTitle("");
        // titleUrl＊这是分享的标题跳转的url,仅在微信（包括好友、朋友圈和收藏）、易信（包括好友、
        // 朋友圈）、人人网、QQ空间和QQ好友使用＊
        oks.setTitleUrl("");

        // text是分享文本，所有平台都需要这个字段
        oks.setText("");

        // imageData或imagePath或imageUrl是分享图片，所有平台都支持这个字段
        oks.setImageUrl("");

        // site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
        oks.setSite(context.getString(com.renbebex.mfsdk.R.string.app_name));

        oks.setImagePath(localImagePath);

        // siteUrl是分享此内容的网站地址，仅在QQ空间使用，否则可以不提供
        oks.setUrl("");

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(cn.sharesdk.framework.Platform platform,
                                 int arg1) {
                // 取消分享
                Log.d("DoShareUtil", platform.toString() + "  errcode:"
                        + arg1);
            }

            @Override
            public void onComplete(cn.sharesdk.framework.Platform sharePlatform, int status,
                                   HashMap<String, Object> platformInfo) {
                // 成功分享
                Log.d("DoShareUtil", sharePlatform.toString() + "  code:"
                        + status);
            }

            @Override
            public void onError(cn.sharesdk.framework.Platform platform,
                                int arg1, Throwable throwable) {
                // 分享失败
                Log.d("DoShareUtil", platform.toString() + "  errcode:"
                        + arg1);
            }
        });
        return oks;
    }

    /**
     * Called from getOks' onComplete, only when it was passed through the four-argument doShare.
     */
    public interface ShareCallBack {
        public void shareSucess(cn.sharesdk.framework.Platform sharePlatform);
    }
}
