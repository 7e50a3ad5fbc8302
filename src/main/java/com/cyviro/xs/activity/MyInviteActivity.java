/*
 * Shows one of four paged lists about the agent's invited members, chosen by the integer "type"
 * extra: 0 lists team agents, 1 recommended, 2 visited and 3 dealt, each with its own adapter, row
 * layout and click target. onCreate installs the adapter for the type and starts a load, and
 * ajaxReq builds the request URL for the same type. callbackSuccess tells replies apart by URL
 * prefix and parses the "list" or "recommendList" array. It then either replaces the rows on a
 * refresh or appends them on a load-more, switching to an empty view when a refresh yields
 * nothing. The type field is the shared state that keeps adapter, request and empty tips in step.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyFamilyRecommendEntity;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纪人列表
 */
public class MyInviteActivity extends BaseListActivity {
    /**
     * Stays 0 when the launching intent carries no "type" extra, so the team-agent list is the
     * default. ajaxReq and the empty-tips switch both read it, so it must be set before the first
     * request goes out.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        MobclickAgent.onEvent(this, "mine_family_people_detail");
        NoTitleBar();
        // The extra is read before the switch so the installed adapter matches the request that
        // follows. An adapter must exist before any reply arrives, because callbackSuccess writes
        // straight into getListAdapter().
        if (getIntent().hasExtra("type")) {
            type = getIntent().getExtras().getInt("type");
        }
        switch (type) {
            case 0:
                initFamilyAdapter();
                break;
            case 1:
                initRecommendedAdapter();
                break;
            case 2:
                initVisitAdapter();
                break;
            case 3:
                initDealAdapter();
                break;
        }
        // Triggers the first load through the base class's refresh handler, only after the adapter
        // for this type is in place.
        onRefresh();
    }


    @Override
    public void ajaxReq() {
        // Every variant sends the same query shape: the token plus pageNum and rowsDisplayed taken
        // from the base class's paging fields. Only the endpoint differs, and callbackSuccess
        // relies on that endpoint prefix to route the reply.
        String url = "";
        switch (type) {
            case 0:
                url = Define.URL_GET_TEAM_AGENT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows;
                break;
            case 1:
                url = Define.URL_MY_FAMILY_RECOMMENDED_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows;
                break;
            case 2:
                url = Define.URL_MY_FAMILY_VISIT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows;
                break;
            case 3:
                url = Define.URL_MY_FAMILY_DEAL_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows;
                break;
        }
        ajax(url, null, false);
        // When MyInviteListActivity_v5 has a live static instance, each page request here also
        // calls its GetAllCount.
        if (MyInviteListActivity_v5.instance != null) {
            MyInviteListActivity_v5.instance.GetAllCount();
        }
    }

    /**
     * Row binding for type 0 shows the name, seller short name, phone and the first ten characters
     * of createTime. createTime must therefore hold at least ten characters, or substring throws.
     */
    private void initFamilyAdapter() {
        setListAdapter(new QuickAdapter<TeamDetailEntiy>(MyInviteActivity.this, R.layout.item_saler_invite) {
            @Override
            protected void convert(BaseAdapterHelper helper, TeamDetailEntiy item) {
                helper.setText(R.id.item_name, item.inviteAgentName);
                helper.setText(R.id.item_desc, item.sellerShortName);
                helper.setText(R.id.item_tel, item.inviteAgentTel);
                helper.setText(R.id.item_date, item.createTime.substring(0, 10));
                // A missing avatar falls back to a bundled drawable. Otherwise the image URL asks
                // for a resize to the header width times the HD factor, truncated to int; for
                // example 100 × 1.5 gives w_150.
                if (StringUtil.empty(item.inviteAgentAvatar)) {
                    helper.setImageResource(R.id.team_img, R.drawable.icon_push_leftimg);
                } else {
                    int isHDPhoto = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setCircleImageLoadUrl(R.id.team_img,
                            Define.URL_NEW_HOUSE_IMG + "/" + item.inviteAgentAvatar + "?x-oss-process=image/resize,w_" + isHDPhoto);
                }
            }
        });
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyInviteActivity.this, MyFamilyRecommendAllListActivity.class);
                intent.putExtra("type", 0);
                // The click position is reduced by one before indexing the adapter, so clicking
                // position 1 opens adapter item 0. The row entity goes to the detail screen
                // together with type 0, which names the variant it came from.
                TeamDetailEntiy entity = (TeamDetailEntiy) getListAdapter().getItem(position - 1);
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
    }

    /**
     * 成交
     */
    private void initDealAdapter() {
        // Types 1 to 3 share one row layout and entity class; only the figure shown in
        // recommend_count changes, and here it is dealCount.
        setListAdapter(new QuickAdapter<MyFamilyRecommendEntity>(MyInviteActivity.this, R.layout.item_saler_invite_dynamic) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyFamilyRecommendEntity item) {
                helper.setText(R.id.item_name, item.inviteAgentName);
                helper.setText(R.id.item_tel, item.inviteAgentTel);
                helper.setText(R.id.recommend_count, item.dealCount + "");
                if (StringUtils.isEmpty(item.inviteAgentAvatar)) {
                    helper.setImageResource(R.id.team_img, R.drawable.icon_push_leftimg);
                } else {
                    int isHDPhoto = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setCircleImageLoadUrl(R.id.team_img, Define.URL_NEW_HOUSE_IMG + "/" + item.inviteAgentAvatar + "?x-oss-process=image/resize,w_" + isHDPhoto);
                }
            }
        });
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyInviteActivity.this, MyFamilyRecommendAllListActivity.class);
                // The type forwarded to the detail screen equals this list's own type value, 3.
                intent.putExtra("type", 3);
                MyFamilyRecommendEntity entity = (MyFamilyRecommendEntity) getListAdapter().getItem(position - 1);
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
    }

    /**
     * 已推荐
     */
    private void initRecommendedAdapter() {
        setListAdapter(new QuickAdapter<MyFamilyRecommendEntity>(MyInviteActivity.this, R.layout.item_saler_invite_dynamic) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyFamilyRecommendEntity item) {
                helper.setText(R.id.item_name, item.inviteAgentName);
                helper.setText(R.id.item_tel, item.inviteAgentTel);
                // applyCount fills the counter for the recommended variant; appending an empty
                // string turns the number into text for setText.
                helper.setText(R.id.recommend_count, item.applyCount + "");
                if (StringUtils.isEmpty(item.inviteAgentAvatar)) {
                    helper.setImageResource(R.id.team_img, R.drawable.icon_push_leftimg);
                } else {
                    int isHDPhoto = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setCircleImageLoadUrl(R.id.team_img, Define.URL_NEW_HOUSE_IMG + "/" + item.inviteAgentAvatar + "?x-oss-process=image/resize,w_" + isHDPhoto);
                }
            }
        });
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyInviteActivity.this, MyFamilyRecommendAllListActivity.class);
                intent.putExtra("type", 1);
                MyFamilyRecommendEntity entity = (MyFamilyRecommendEntity) getListAdapter().getItem(position - 1);
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
    }


    /**
     * 已带看
     */

    private void initVisitAdapter() {
        setListAdapter(new QuickAdapter<MyFamilyRecommendEntity>(MyInviteActivity.this, R.layout.item_saler_invite_dynamic) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyFamilyRecommendEntity item) {
                helper.setText(R.id.item_name, item.inviteAgentName);
                helper.setText(R.id.item_tel, item.inviteAgentTel);
                // visitCount is the figure shown for the visited variant.
                helper.setText(R.id.recommend_count, item.visitCount + "");
                if (StringUtils.isEmpty(item.inviteAgentAvatar)) {
                    helper.setImageResource(R.id.team_img, R.drawable.icon_push_leftimg);
                } else {
                    int isHDPhoto = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setCircleImageLoadUrl(R.id.team_img, Define.URL_NEW_HOUSE_IMG + "/" + item.inviteAgentAvatar + "?x-oss-process=image/resize,w_" + isHDPhoto);
                }
            }
        });
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyInviteActivity.this, MyFamilyRecommendAllListActivity.class);
                intent.putExtra("type", 2);
                MyFamilyRecommendEntity entity = (MyFamilyRecommendEntity) getListAdapter().getItem(position - 1);
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void callbackSuccess(String url, String content) {
        try {
            // Replies are routed by URL prefix, which works because ajaxReq appends its query
            // directly after the unchanged endpoint constant. The team list carries its rows under
            // "list".
            if (url.startsWith(Define.URL_GET_TEAM_AGENT_LIST)) {
                JSONObject jo = new JSONObject(content);
                JSONArray array = (JSONArray) jo.get("list");
                List<TeamDetailEntiy> list = (List<TeamDetailEntiy>) JSONHelper.parseCollection(array.toString(), ArrayList.class, TeamDetailEntiy.class);
                // loadType 0 means a refresh: the adapter is cleared and refilled, then either the
                // empty view or the content is shown. Any other value appends a further page and
                // only ends the load-more spinner.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(list);
                    if (getListAdapter().getCount() == 0) {
                        // A fresh empty view carrying the family tip text is inflated on each
                        // empty refresh and handed to showError.
                        View emptyView = (LayoutInflater.from(MyInviteActivity.this)).inflate(R.layout.my_comment_list_empty, null);
                        ((TextView)emptyView.findViewById(R.id.tips_text)).setText(getResources().getString(R.string.my_family_empty_tips));
                        showError(emptyView);
                    } else {
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }
                    }
                    getListView().stopRefresh();
                } else {
                    getListAdapter().addAll(list);
                    getListView().stopLoadMore();
                }
                // A page with fewer than 20 rows is taken as the last one. For example, 20 rows
                // keeps pull-to-load on, while 15 rows turns it off. The check uses this page's
                // size, not the adapter total.
                if (list.size() < 20)
                    getListView().setPullLoadEnable(false);
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
            } else if (url.startsWith(Define.URL_MY_FAMILY_RECOMMENDED_LIST) || url.startsWith(Define.URL_MY_FAMILY_VISIT_LIST)
                    || url.startsWith(Define.URL_MY_FAMILY_DEAL_LIST)) {
                JSONObject jo = new JSONObject(content);
                // The three recommendation endpoints share one reply shape with rows under
                // "recommendList", so one parse path serves types 1 to 3.
                JSONArray array = (JSONArray) jo.get("recommendList");
                List<MyFamilyRecommendEntity> list = (List<MyFamilyRecommendEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class, MyFamilyRecommendEntity.class);
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(list);
                    if (getListAdapter().getCount() == 0) {
                        View emptyView = (LayoutInflater.from(MyInviteActivity.this)).inflate(R.layout.my_comment_list_empty, null);
                        TextView tipsText = (TextView)emptyView.findViewById(R.id.tips_text);
                        // The tip text is picked by type, since all three recommendation endpoints
                        // end up in this branch.
                        switch (type) {
                            //已推荐
                            case 1:
                                tipsText.setText(getResources().getString(R.string.family_has_recommend_empty_tips1));
                                break;
                            //已带看
                            case 2:
                                tipsText.setText(getResources().getString(R.string.family_has_recommend_empty_tips2));
                                break;
                            //已成交
                            case 3:
                                tipsText.setText(getResources().getString(R.string.family_has_recommend_empty_tips3));
                                break;
                        }
                        showError(emptyView);
                    } else {
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }
                    }
                    getListView().stopRefresh();
                } else {
                    getListAdapter().addAll(list);
                    getListView().stopLoadMore();
                }
                if (list.size() < 20)
                    getListView().setPullLoadEnable(false);
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply during a refresh stops the refresh and shows the network error
            // screen. During a load-more it only stops the spinner, leaving the rows already shown
            // in place.
            if (loadType == 0) {
                getListView().stopRefresh();
                showNetError();
            } else {
                getListView().stopLoadMore();
            }
        }
    }


    @Override
    protected void callbackNetworkError(String headers) {
        // Base handling runs first, then the network error view replaces the list.
        super.callbackNetworkError(headers);
        showNetError();
    }
}
