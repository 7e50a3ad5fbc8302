/*
 * Shows the current user's card. The card carries a QR code for a per-user page link, the user's
 * name and a round avatar. It also offers sharing of the card layout to Wechat friends or Moments
 * through OnekeyShare. onCreate builds the link first, because createImageCode encodes whatever
 * the url field holds at that moment. Helper methods render a view into a bitmap and write it as a
 * PNG. One of them writes to a fixed path, and onDestroy deletes that file.
 */
package com.cyviro.xs.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.CreateQRImageUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.mob.tools.utils.BitmapHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 我的名片
 */
public class MyDimenCardActivity extends BaseQueryActivity {
    /**
     * Placeholder value only; onCreate overwrites it with the per-user page before anything reads
     * it.
     */
    String url = Define.URL_APK_DOWNLOAD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_dimen_card);

        setTitleAndBackButton(getResources().getString(R.string.my_dimen_card_title), true);


        MobclickAgent.onEvent(this, "mine_visiting_card");
        // Must run before createImageCode on the next line, which encodes this field into the QR
        // bitmap.
        url = Define.URL_APK_DOWNLOAD + "/" + GlobalApplication.CURRENT_USER.agentTel + ".html";
        createImageCode();
        // Names longer than five characters are shown alone, and shorter ones get the
        // my_dimen_card_text1 prefix. A seven-character name is shown as it is, while a
        // three-character one is prefixed.
        if (GlobalApplication.CURRENT_USER.agentRealName.length() > 5){
            ((TextView) findViewById(R.id.item_name)).setText(GlobalApplication.CURRENT_USER.agentRealName);

        } else {
            ((TextView) findViewById(R.id.item_name)).setText(getResources().getString(R.string.my_dimen_card_text1)+ GlobalApplication.CURRENT_USER.agentRealName);
        }

        // The cast truncates toward zero. For example, a base width of 100 with an HD factor of
        // 1.5 gives 150, which the next request sends as "w_150".
        int width = Define.headViewWidth;
        //考虑到高清模式，所以乘以部分因子
        width = (int) (width * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        String headImg = Define.URL_NEW_HOUSE_IMG + GlobalApplication.CURRENT_USER.agentAvatar + "?x-oss-process=image/resize,w_" + width;
        ImageView teamImg = (ImageView) findViewById(R.id.invite_team_img);
        GlideUtil.getInstance().loadCircleImage(headImg, teamImg);
    }




    /**
     * Hands the share_my_card view itself to OnekeyShare as the content and fixes the platform to
     * Wechat friends; the View argument is not read.
     */
    public void shareToFriend(View v) {
        MobclickAgent.onEvent(this,"mine_visiting_card_share_weixin_session");
        View share_my_card_layout = findViewById(R.id.share_my_card);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //自定义分享分享
        oks.setViewToShare(share_my_card_layout);
        //指定分享平台
        oks.setPlatform(Wechat.NAME);
        oks.show(this);
    }

    /**
     * Shares an image already on disk by its path rather than a live view; like the public variant
     * it disables SSO and targets Wechat friends.
     */
    private void shareToFriend(File protruitPhotoFile){
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(protruitPhotoFile.getPath()); //分享本地图片的绝对路径
        //指定分享平台
        oks.setPlatform(Wechat.NAME);
        oks.show(this);
    }

    /**
     * Logs the Moments event, then shares the same card view through showShare with the Moments
     * platform.
     */
    public void shareToFriendCircle(View v) {
        MobclickAgent.onEvent(this,"mine_visiting_card_share_weixin_timeline");
        View share_my_card_layout = findViewById(R.id.share_my_card);
        showShare(WechatMoments.NAME, share_my_card_layout);
    }


    /**
     * Silent mode is set before showing; any exception while building or showing the share is
     * printed and swallowed, so the user sees no error.
     */
    public void showShare(String platform, View share_my_card_layout) {
        try {
            final OnekeyShare oks = new OnekeyShare();

            oks.setSilent(true);

            //自定义分享分享
            oks.setViewToShare(share_my_card_layout);

            //指定分享平台
            oks.setPlatform(platform);

            oks.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Removes the PNG that setViewToShare writes at this same fixed path, if one was written.
        File f2 = new File("/sdcard/test2.png");
        if (f2.exists()) {
            f2.delete();
        }
        super.onDestroy();
    }


    /**
     * The QR side is the screen width minus the pixel size of 40dp. If 40dp comes to 120px on a
     * 1080px-wide screen, the code is 960px square.
     */
    private void createImageCode() {
        int padding = DisplayUtil.dip2px(40f, CommonUtil.ScreenHelper.density());
        int qrWidth = CommonUtil.ScreenHelper.screenWidth() - padding;
        Bitmap qrImg = CreateQRImageUtil.createQRImage(url, qrWidth);
        ImageView imageView = (ImageView) findViewById(R.id.item_img);
        GlideUtil.getInstance().loadBitmap(qrImg, imageView);
    }

    /**
     * @param shareView 你想转成图片的view
     * 把得到的图片存放到该路径 /sdcard/test2.png
     */
    File file;
    /**
     * Captures the view at its current laid-out size via BitmapHelper and writes it as a PNG at
     * the fixed path. It returns null when the capture throws or the file cannot be written. The
     * local file variable shadows the field of the same name.
     */
    public File setViewToShare(View shareView) {

        Bitmap bitmap = null;
        try {
            bitmap = BitmapHelper.captureView(shareView, shareView.getWidth(), shareView.getHeight());
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        try {
            File file = new File("/sdcard/test2.png");
            FileOutputStream fos = new FileOutputStream(file);
            // For PNG the quality argument of 90 has no effect, since Android ignores quality for
            // lossless formats.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();

            return file;
        } catch (FileNotFoundException e) {
            Log.d(TAG, "Exception:FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d(TAG, "IOException:IOException");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param view 需要转换为bitmap的view
     */
    public static Bitmap loadBitmapFromView(View view, boolean cache) {
        // A null view gives null; otherwise the view is drawn into a fresh ARGB_8888 bitmap of its
        // current width and height.
        if (view == null) {
            return null;
        }

        // A view that has not been laid out has zero width or height, and createBitmap throws
        // IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * spath :生成图片全路径（包括文件名和后缀）
     */
    private File createViewImage(View v, String spath) {
    /*
     * .得到一张在画布上绘制的图片。这张图片是ARGB_8888类型的。返回的Bitmap class
     * 的像素是可变的。
     */
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
    /*
     * .在给出的Bitmap上绘制画布。 这个方法的目的是:用指定的图片作为画布的背景，
     * 当画布进行绘制时会修改图片的像素信息。
     */
        Canvas canvas = new Canvas(bitmap);
    /*
     * .使用指定的画布记录鹤指定视图的内容。
     */
        v.draw(canvas);
        if (bitmap == null) {
            return null;
        }

        File file = null;

        // Any exception while opening or writing the file is logged under the TakeViewShot tag and
        // turns the result into null.
        try {
            file = new File(spath);
            FileOutputStream fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
            fout.close();
        } catch (Exception e) {
            Log.e("TakeViewShot", String.valueOf(e));
            e.printStackTrace();
            file = null;
        }

        v.destroyDrawingCache();

        return file;
    }

}
