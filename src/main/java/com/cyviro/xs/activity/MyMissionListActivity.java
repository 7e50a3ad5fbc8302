/*
 * Shows the agent's missions in a pull-to-refresh list and runs the accept flow for each one.
 * onResume starts a refresh, ajaxReq requests a page of missions, and callbackSuccess fills the
 * adapter and the two count headers. Tapping a mission with acceptStatus 0 sends an availability
 * check. The reply opens a tips dialog whose confirm button sends the accept request, after which
 * the list refreshes. The tapped mission's ID is kept in taskAgentId between those two requests,
 * and error replies for both requests go through callbackTipWarn.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.HowToGetMissionDialog;
import com.cyviro.xs.dialog.WarmTipsDialog;
import com.cyviro.xs.entity.MissionContentEntity;
import com.cyviro.xs.entity.MissionEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyMissionListActivity extends BaseListActivity {

    /**
     * ID of the last mission tapped with acceptStatus 0. ItemClickLisener stores it and the tips
     * dialog's confirm callback reads it to send the accept request; it stays empty until such a
     * mission is tapped.
     */
    private String taskAgentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_mission_list_activity);
        // Binding has to happen before any reply arrives, because callbackSuccess writes to
        // missionCountTv and sumCountTv.
        ButterKnife.bind(this);
        // Pull-up paging starts switched off, so only pull-down refresh is offered.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(true);
        setTitleAndBackButton(getString(R.string.my_mission_text), true);

        initAdapter();
    }
    @Override
    public void onResume() {
        // Reloads every time the screen comes back to the foreground, so a mission accepted here
        // or changed on the customer details screen shows its current status.
        onRefresh();
        super.onResume();
    }


    /**
     * Each mission row shows the customer, the time, an optional remark and a status button, plus
     * a nested list of content lines parsed from the mission's contents JSON string.
     */
    private void initAdapter() {
        setListAdapter(new QuickAdapter<MissionEntity>(this, R.layout.mission_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MissionEntity item) {
                helper.setText(R.id.name_tel_tv, item.customerName + "  " + item.customerTel);
                helper.setText(R.id.time_tv, item.createTimeStr);
                helper.setText(R.id.xfxm_tv, item.sercretaryName);
                // Both branches set text and visibility because row views are reused; an empty
                // remark hides the view instead of keeping the previous row's text.
                if (StringUtil.notEmpty(item.remark)) {
                    helper.setText(R.id.remark_tv, item.remark);
                    helper.setVisible(R.id.remark_tv, true);
                } else {
                    helper.setText(R.id.remark_tv, "");
                    helper.setVisible(R.id.remark_tv, false);
                }
                // acceptStatus picks the button: 0 shows the follow label on the active
                // background, while 1 and 2 use the disabled background, each with its own label.
                if (item.acceptStatus == 0) {
                    helper.setText(R.id.follow_btn, getString(R.string.sure_to_follow));
                    helper.setBackgroundRes(R.id.follow_btn, R.drawable.tuan_button);
                } else if (item.acceptStatus == 1) {
                    helper.setText(R.id.follow_btn, getString(R.string.already_accepte_mission));
                    helper.setBackgroundRes(R.id.follow_btn, R.drawable.button_unable_bg);
                } else if (item.acceptStatus == 2) {
                    helper.setText(R.id.follow_btn, getString(R.string.overlay_mission));
                    helper.setBackgroundRes(R.id.follow_btn, R.drawable.button_unable_bg);
                }

                // The row and each of its content lines share a listener bound to this item, so a
                // tap anywhere in the row acts on the same mission.
                helper.getView(R.id.item_ly).setOnClickListener(new ItemClickLisener(item));

                NoScollList noListView = (NoScollList) helper.getView(R.id.content_list);
                // A new inner adapter is made on every bind, so the nested list never keeps lines
                // from the mission this row showed before.
                QuickAdapter<MissionContentEntity> adapter = new QuickAdapter<MissionContentEntity>(MyMissionListActivity.this, R.layout.mission_content_item) {
                    @Override
                    protected void convert(BaseAdapterHelper contentHelper, MissionContentEntity content) {
                        contentHelper.setText(R.id.head_tv, content.title);
                        contentHelper.setText(R.id.content_tv, content.content);
                        // color holds hex digits without the leading #, so a value such as FF0000
                        // becomes #FF0000; an empty value falls back to #666666.
                        contentHelper.setTextColor(R.id.content_tv, Color.parseColor(StringUtil.notEmpty(content.color)?"#"+content.color:"#666666"));
                        contentHelper.getView(R.id.content_item).setOnClickListener(new ItemClickLisener
                                (item));
                    }
                };
                noListView.setAdapter(adapter);

                // If contents cannot be parsed, the empty list is kept, and addAllBeforeClean then
                // clears the nested list instead of leaving old lines in it.
                List<MissionContentEntity> dets = new ArrayList();
                try {
                    dets = (List<MissionContentEntity>) JSONHelper.parseCollection(item.contents, ArrayList.class,
                            MissionContentEntity.class);
                } catch (Exception e) {

                }
                adapter.addAllBeforeClean(dets);
            }
        });
    }


    /**
     * Acts on a tapped mission by its acceptStatus: 0 starts the accept flow, 1 opens the
     * customer's details, and 2 or any other value does nothing.
     */
    private class ItemClickLisener implements View.OnClickListener {
        MissionEntity entity;

        public ItemClickLisener(MissionEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (this.entity.acceptStatus == 0) {
                Map<String, String> param = new HashMap<>();
                param.put("token", GlobalApplication.CURRENT_USER.agentToken);
                param.put("taskAgentId", this.entity.taskAgentId);
                // Kept on the activity because the availability reply handler has no reference to
                // this entity; the confirm callback in callbackSuccess reads this field.
                taskAgentId = this.entity.taskAgentId + "";
                // The reply comes back in callbackSuccess, or in callbackTipWarn on an error,
                // matched by the availability URL.
                ajax(Define.URL_GET_MISSION_AVAILABILITY, param, true);
            } else if (this.entity.acceptStatus == 1) {
                Intent intent = new Intent(MyMissionListActivity.this,
                        MyCustomersDetailsActivity_v6.class);
                // Only the ID, name and phone are copied into the customer entity sent as the
                // detail extra; no other field is set here.
                MyCustomersEntity e = new MyCustomersEntity();
                e.customerId = this.entity.agentCustomerId;
                e.customerName = this.entity.customerName;
                e.customerTel = this.entity.customerTel;
                intent.putExtra("detail",e);
                startActivity(intent);
            } else if (this.entity.acceptStatus == 2) {
                return;
            }
        }
    }


    /**
     * Takes a View so it can serve as a click handler; all it does is show HowToGetMissionDialog.
     */
    public void howToGetMission(View v) {
        new HowToGetMissionDialog(this).show();
    }

    @Override
    public void ajaxReq() {
        // Token, page and rows go in the query string, which is why the callbacks match this URL
        // by prefix with startsWith. For example, page 1 with rows 20 gives
        // ...?token=…&pageNum=1&rowsDisplayed=20. The token comes from the stored agent, not from
        // CURRENT_USER as in the click and accept requests.
        String url = Define.URL_GET_MISSION_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows;
        ajax(url, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        try {
            // Replies are told apart by URL prefix: list replies update the rows and counters,
            // availability replies open the accept dialog, and accept replies show a toast and
            // refresh.
            if (url.startsWith(Define.URL_GET_MISSION_LIST)) {
                JSONObject json = new JSONObject(result);
                if (!json.isNull("list")) {
                    List<MissionEntity> dets = (List<MissionEntity>) JSONHelper.parseCollection(json.getString("list"), ArrayList.class,
                            MissionEntity.class);
                    // For a pull-down refresh, a non-empty page replaces all rows, while an empty
                    // page swaps in the empty-tips view through showError.
                    if (loadType == 0) {//下拉刷新
                        if (dets.size() > 0) {
                            getListAdapter().addAllBeforeClean(dets);
                            getListView().stopRefresh();
                            // showContent runs only when the switcher's child at index 1 is not
                            // already showing.
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }
                        }else{
                            showError(LayoutInflater.from(this).inflate(R.layout.mission_empty_tips_layout, null));
                        }
                    } else {
                        // Any other loadType appends the page to the rows already in the list.
                        getListAdapter().addAll(dets);
                        getListView().stopLoadMore();
                    }
                    // With fewer than 20 rows in total, pull-up loading is turned off; a refresh
                    // that returns 7 missions, for example, leaves it disabled.
                    if (getListAdapter().getCount() < 20) getListView().setPullLoadEnable(false);
                    getListView().setRefreshTime(getResources().getString(R.string.just_now));
                    getListView().setFooterText("");
                }
                // A missing count shows (0); a count of 5 shows (5).
                if (!json.isNull("count")) {
                    missionCountTv.setText("(" + json.getInt("count") + ")");
                }else{
                    missionCountTv.setText("(0)");
                }
                // sumCount goes between two string resources, separated by spaces, and falls back
                // to 0 when absent.
                if (!json.isNull("sumCount")) {
                    sumCountTv.setText(getString(R.string.my_mission_text1) + " " + json.getInt("sumCount") + " " + getString(R.string.my_mission_text2));
                }else{
                    sumCountTv.setText(getString(R.string.my_mission_text1) + " 0 " + getString(R.string.my_mission_text2));
                }
            } else if (url.startsWith(Define.URL_GET_MISSION_AVAILABILITY)) {
                JSONObject json = new JSONObject(result);
                String title = json.getString("title");
                // returnContent is split into parts and joined again with a newline before every
                // part except the first, so parts a, b and c become "a\nb\nc".
                List<String> returnContentLst = StringUtil.stringToList(json.getString("returnContent"));
                String returnContent = "";
                for (int i = 0; i < returnContentLst.size(); i++) {
                    if (i == 0) {
                        returnContent = returnContent + returnContentLst.get(i);
                    } else {
                        returnContent = returnContent + "\n" + returnContentLst.get(i);
                    }
                }
                String remarks = json.getString("remarks");

                // Confirming sends the accept request with the saved taskAgentId; cancel does
                // nothing, and its button is hidden below.
                WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
                    @Override
                    public void enter() {
                        Map<String, String> param = new HashMap<>();
                        param.put("token", GlobalApplication.CURRENT_USER.agentToken);
                        param.put("taskAgentId", taskAgentId);
                        ajax(Define.URL_ACCEPT_MISSION, param, true);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                dialog.setTitle(title);
                dialog.setContent(returnContent);
                dialog.setUnderTips(remarks);
                dialog.setOkButtonText(getString(R.string.accept_mission_btn));
                dialog.setContentGravity(Gravity.LEFT);
                dialog.setCancelButtonVisible(false);
                dialog.show();
            } else if (url.startsWith(Define.URL_ACCEPT_MISSION)) {
                // After a successful accept the list is reloaded, so the mission's button shows
                // its new status.
                GlobalApplication.showToast(getString(R.string.accept_mission_done));
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    protected void callbackTipWarn(String url, String errorCode, String messge, String result) {
        // For availability and accept errors, a dialog appears only when returnCode is 1. Other
        // codes and parse failures are passed on to super.
        if (url.startsWith(Define.URL_GET_MISSION_AVAILABILITY) || url.startsWith(Define
                .URL_ACCEPT_MISSION)) {
            try {
                JSONObject json = new JSONObject(result);
                // On returnCode 1 the list is refreshed before the message is shown, so the rows
                // reflect the server's state behind the dialog.
                if (json.getInt("returnCode") == 1) {
                    onRefresh();
                    String title = json.getString("title");

                    List<String> returnContentLst = StringUtil.stringToList(json.getString
                            ("returnContent"));
                    String returnContent = "";
                    for (int i = 0; i < returnContentLst.size(); i++) {
                        if (i == 0) {
                            returnContent = returnContent + returnContentLst.get(i);
                        } else {
                            returnContent = returnContent + "\n" + returnContentLst.get(i);
                        }
                    }

                    // Both callbacks are empty because this dialog only informs; the refresh has
                    // already been started above.
                    WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog
                            .WarmTipsCallback() {
                        @Override
                        public void enter() {

                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    dialog.setTitle(title);
                    dialog.setContent(returnContent);
                    dialog.setOkButtonText(getString(R.string.accept_mission_fail_btn));
                    // The text here is centered, unlike the left-aligned text in the availability
                    // dialog.
                    dialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
                    dialog.setCancelButtonVisible(false);
                    dialog.show();
                } else {
                    super.callbackTipWarn(url, errorCode, messge, result);
                }
            } catch (Exception e) {
                super.callbackTipWarn(url, errorCode, messge, result);
            }
        } else {
            super.callbackTipWarn(url, errorCode, messge, result);
        }
    }

    /**
     * ButterKnife.bind in onCreate fills these fields through MyMissionListActivity_ViewBinding,
     * which throws if any of these IDs is missing from the layout.
     */
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.mission_title_tv)
    TextView missionTitleTv;
    @BindView(R.id.mission_count_tv)
    TextView missionCountTv;
    @BindView(R.id.sum_count_tv)
    TextView sumCountTv;
    @BindView(R.id.pulldown_header_loading)
    ProgressBar pulldownHeaderLoading;
    @BindView(R.id.pulldown_header_text)
    TextView pulldownHeaderText;
    @BindView(android.R.id.list)
    XListView list;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.profileSwitcher)
    ViewAnimator profileSwitcher;
}
