/*
 * Shows one course of a class and lets the user step to the previous or next course, subscribe,
 * invite and share. onCreate reads the ids from the intent and requests the course. The detail,
 * previous and next endpoints share one URL shape, and callbackSuccess sends an answer from any of
 * them to showCourse. showCourse stores the entity and updates courseId, so the next step starts
 * from the course now shown. The pay screen's result is passed on with setResult, and a paid
 * result reloads the course.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ClassesDetailEntity;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollWebView;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;

/**
 * 课程播放: one course of a class ("courseId", "topicId", "title", "videoId"): its cover, title,
 * length and text, the class's price bar until subscribed, the previous and next course, and
 * sharing. The course's video needs the video service's player, which this build does not hold, so
 * the play bar only shows the course's length.
 */
@RuntimePermissions
public class MediaPlayerActivity extends BaseQueryActivity {

    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    ImageView detailImg;
    SeekBar progress;
    TextView currentPosition;
    TextView totalDuration;
    LinearLayout playLy;
    LinearLayout playBtnLy;
    ImageView headerView;
    TextView titleTv;
    TextView countTv;
    TextView oldMoneyTv;
    TextView howMoneyTv;
    LinearLayout subscribeLy;
    LinearLayout priceLy;
    Button inviteBtn;
    NoScollWebView softWebview;
    TextView subTitleTv;

    /**
     * Sent with each request, and replaced from each answer by showCourse.
     */
    private String courseId = "";
    private String topicId = "";
    private String videoId = "";
    /**
     * Null until the first answer arrives; the pay, invite and share actions return early until
     * then.
     */
    private ClassesDetailEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Java string concatenation turns a missing extra into the text "null", which then goes
        // into the request URL.
        courseId = "" + intent.getStringExtra("courseId");
        topicId = "" + intent.getStringExtra("topicId");
        videoId = "" + intent.getStringExtra("videoId");
        String title = intent.getStringExtra("title");
        // A missing title shows as empty until the course's own title replaces it in showCourse.
        setTitleAndBackButton(title == null ? "" : title, true);
        shareBtn.setImageResource(R.drawable.icon_class_share_bg);
        shareBtn.setVisibility(View.VISIBLE);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(v);
            }
        });
        // Disabled because no player is attached for the bar to seek.
        progress.setEnabled(false);
        MediaPlayerActivityPermissionsDispatcher.getIMEICodeWithPermissionCheck(this);
        loadData(Define.URL_GET_CLASSES_ITEM_DETAIL);
    }

    /**
     * Asks for a course: this one (URL_GET_CLASSES_ITEM_DETAIL), or the one before or after it.
     */
    private void loadData(String api) {
        // With token t, courseId 5 and topicId 9, the request is api + "t/5?topicId=9".
        ajax(api + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "/" + courseId
                + "?topicId=" + topicId, null, true);
    }

    public void playPre(View view) {
        // Uses the courseId of the course now shown, because showCourse updates it from each
        // answer.
        loadData(Define.URL_PLAY_PRE_CLASSES_ITEM);
    }

    public void playNext(View view) {
        loadData(Define.URL_PLAY_NEXT_CLASSES_ITEM);
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void getIMEICode() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        GlobalApplication.sharePreferenceUtil.setIMEICode(telephonyManager.getDeviceId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MediaPlayerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        // All three endpoints return the same course shape and are handled alike.
        if (url.startsWith(Define.URL_GET_CLASSES_ITEM_DETAIL) || url.startsWith(Define.URL_PLAY_PRE_CLASSES_ITEM)
                || url.startsWith(Define.URL_PLAY_NEXT_CLASSES_ITEM)) {
            ClassesDetailEntity detail = JSONHelper.parseObject(json, ClassesDetailEntity.class);
            // A null parse result leaves the screen as it was.
            if (detail != null) {
                showCourse(detail);
            }
        }
    }

    private void showCourse(ClassesDetailEntity detail) {
        entity = detail;
        // Keeps the previous id when the answer carries none, so the previous and next buttons
        // still have a course to start from.
        if (StringUtil.notEmpty(detail.courseId)) {
            courseId = detail.courseId;
        }
        videoId = detail.videoId;
        setTitleAndBackButton(detail.courseTitle, true);
        titleTv.setText(detail.courseTitle);
        subTitleTv.setText(detail.publishTimeDesc + "  " + detail.courseDurationDesc);
        // The play position stays at 00:00, because nothing advances it.
        currentPosition.setText("00:00");
        totalDuration.setText(detail.courseDurationDesc);
        countTv.setText(detail.subscribeCount + getResources().getString(R.string.classes_detail_text1));
        howMoneyTv.setText(getResources().getString(R.string.classes_detail_text2) + detail.subscribePrice);
        oldMoneyTv.setText(detail.topicOriginalPriceDesc);
        // Until the class is subscribed its price bar shows; then the invite button, if any.
        if (detail.userSubscribeCount == 0) {
            priceLy.setVisibility(View.VISIBLE);
            inviteBtn.setVisibility(View.GONE);
        } else {
            priceLy.setVisibility(View.GONE);
            inviteBtn.setVisibility(StringUtil.notEmpty(detail.inviteCashBackUrl) ? View.VISIBLE : View.GONE);
        }
        GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + detail.courseCoverImg, detailImg);
        GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + detail.topicCoverImg, headerView);
        softWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The style makes images as wide as the view; the content is loaded as inline HTML with
        // about:blank as its base.
        softWebview.loadDataWithBaseURL("about:blank", "<style>img{width:100%;}</style>" + detail.courseContent,
                "text/html", "utf-8", null);
    }

    /**
     * 报名: the class's pay screen; its answer goes back to the class screen too.
     */
    public void payForClass(View v) {
        if (entity == null) return;
        Intent intent = new Intent(this, ClassesPayActivity.class);
        intent.putExtra("entity", entity);
        // The request code 440 is matched again in onActivityResult.
        startActivityForResult(intent, 440);
    }

    /**
     * 邀请分享
     */
    public void inviteSubscribe(View v) {
        if (entity == null) return;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", Define.URL_XINFUJIA_NEWS + entity.inviteCashBackUrl);
        startActivity(intent);
    }

    public void doShare(View view) {
        if (entity == null) return;
        // The platform chosen in the popup is passed with the course's shareInfo to DoShareUtil.
        ChooseSharePlatformPopWin choosePop = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {
            @Override
            public void enter(String role) {
                DoShareUtil.doShare(MediaPlayerActivity.this, entity.shareInfo, role);
            }
        });
        choosePop.setAllPlatformShow();
        choosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming set just before the popup opens.
                SetBackgroundAlpha(1f);
            }
        });
        SetBackgroundAlpha(0.7f);
        choosePop.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A paid class (100) reloads the course, and the class screen hears of it as well.
        if (requestCode == 440) {
            // Passes the pay screen's code and data on, so the class screen receives them when
            // this screen closes.
            setResult(resultCode, data);
            if (resultCode == 100) {
                loadData(Define.URL_GET_CLASSES_ITEM_DETAIL);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
