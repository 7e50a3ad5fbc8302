package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.UnReadPushEntity;
import com.cyviro.xs.util.JSONHelper;

/**
 * 消息, tab 2 of MainActivity: the agent's message boxes, each with its unread count and its
 * latest line. Points, family development, income and system messages open
 * NotificationsListActivity (types 0 to 3); notices and deals open NoticeMessageListActivity
 * (types 0 and 1). The counts are kept where the main screen's badges read them.
 */
public class PushNotificationsActivity_v5 extends BaseQueryActivity {

    /**
     * Set in onCreate and cleared in onDestroy; other screens check it for null first.
     */
    public static PushNotificationsActivity_v5 instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_notifications_v5);
        instance = this;
        // As a tab of the main screen it has no way back.
        setTitleAndBackButton(getResources().getString(R.string.message_title), !getIntent().hasExtra("no_title"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lists clear their counts when read: show what is stored, then ask again.
        setMessageBage();
        loadUnReadMessage(true, true, true, true, true);
    }

    /**
     * Loads the unread counts of the boxes asked for: points, family development, income, system
     * messages, and notices with deals.
     */
    public void loadUnReadMessage(boolean points, boolean family, boolean money, boolean sys, boolean noticeAndDeal) {
        if (!checkIfLogined()) {
            return;
        }
        StringBuilder types = new StringBuilder();
        if (points) types.append("&type=points");
        if (family) types.append("&type=family");
        if (money) types.append("&type=money");
        if (sys) types.append("&type=shuoshuo");
        if (noticeAndDeal) types.append("&type=notice&type=deal");
        ajax(Define.URL_GET_UN_ALL_MESSAGE_V6 + "?token=" + GlobalApplication.CURRENT_USER.agentToken + types, null, false);
    }

    /**
     * Shows the stored counts and latest lines of every box.
     */
    public void setMessageBage() {
        UnReadPushEntity latest = GlobalApplication.sharePreferenceUtil.getUnReadHeadLineNews();
        showBox(R.id.points_count, R.id.points_content, GlobalApplication.sharePreferenceUtil.getIntegralUnReadCount(), latest.pointscontent);
        showBox(R.id.family_count, R.id.family_content, GlobalApplication.sharePreferenceUtil.getFamilyDevelopUnReadCount(), latest.familycontent);
        showBox(R.id.income_count, R.id.income_content, GlobalApplication.sharePreferenceUtil.getInComeUnReadCount(), latest.moneycontent);
        showBox(R.id.sys_count, R.id.sys_content, GlobalApplication.sharePreferenceUtil.getUnReadPushCount(), latest.shuoshuocontent);
        showBox(R.id.notice_count, R.id.notice_content, GlobalApplication.sharePreferenceUtil.getNoticeUnReadCount(), latest.noticecontent);
        showBox(R.id.deal_count, R.id.deal_content, GlobalApplication.sharePreferenceUtil.getDealUnReadCount(), latest.dealcontent);
    }

    /**
     * A count over 99 shows "99+"; none hides the count.
     */
    private void showBox(int countId, int contentId, int count, String content) {
        TextView countView = (TextView) findViewById(countId);
        countView.setText(count > 99 ? "99+" : String.valueOf(count));
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(contentId)).setText(content);
    }

    public void showPointsMessages(View v) {
        showNotifications(0);
    }

    public void showFamilyMessages(View v) {
        showNotifications(1);
    }

    public void showIncomeMessages(View v) {
        showNotifications(2);
    }

    public void showSystemMessages(View v) {
        showNotifications(3);
    }

    public void showNotices(View v) {
        startActivity(new Intent(this, NoticeMessageListActivity.class));
    }

    public void showDealMessages(View v) {
        Intent intent = new Intent(this, NoticeMessageListActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    private void showNotifications(int type) {
        Intent intent = new Intent(this, NotificationsListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            if (url.startsWith(Define.URL_GET_UN_ALL_MESSAGE_V6)) {
                UnReadPushEntity unRead = JSONHelper.parseObject(json, UnReadPushEntity.class);
                if (url.contains("type=points")) GlobalApplication.sharePreferenceUtil.setIntegralUnReadCount(unRead.pointscount);
                if (url.contains("type=family")) GlobalApplication.sharePreferenceUtil.setFamilyDevelopUnReadCount(unRead.familycount);
                if (url.contains("type=money")) GlobalApplication.sharePreferenceUtil.setInComeUnReadCount(unRead.moneycount);
                if (url.contains("type=shuoshuo")) GlobalApplication.sharePreferenceUtil.setUnReadPushCount(unRead.shuoshuocount);
                if (url.contains("type=notice")) GlobalApplication.sharePreferenceUtil.setNoticeReadCount(unRead.noticecount);
                if (url.contains("type=deal")) GlobalApplication.sharePreferenceUtil.setDealUnReadCount(unRead.dealcount);
                GlobalApplication.sharePreferenceUtil.setUnReadHeadLineNews(unRead);
                setMessageBage();
                if (MainActivity.instance != null) {
                    MainActivity.setUnReadMessageBadge();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
