/*
 * Shows a star agent's bound communities. Three placeholder rows in status 3 appear first, then a
 * request carrying the agent's token fetches the real bindings and the binding history. The
 * response handler parses projectList into entries that overwrite the placeholders by position. It
 * parses projectHistoryList into a timeline shown in a second list, whose height is fixed so every
 * row fits. The three lists are fields shared by the adapter builders and the handler, and each
 * adapter renders its list directly; tapping a row in status 2 or 3 opens StarAgentChangeActivity.
 */
package com.cyviro.xs.activity.StarAgent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.BaseQueryActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//明星经纪人绑定的小区
public class StarAgentCommunitySetActivity extends BaseQueryActivity {
    private ListView mListView;
    private ListView historyListView;
    private LinearLayout history_tv;
    /**
     * Filled from the stored agent in onCreate; getCommunitySet appends it as the token query
     * parameter, so it must be set before makeList runs.
     */
    private String curAgentToken = "";
    private QuickAdapter<StarAgentCommunityProjectEntity> myProjectsBeanQuickAdapter;      //经纪人预绑定的小区
    private QuickAdapter<StarAgentCommunityHistoryEntity> myHistoryBeanQuickAdapter;       //经纪人绑定的小区的历史数据
    private List<StarAgentCommunityProjectEntity> list_community_defal = new ArrayList<>(); //经纪人预绑定的小区集合
    /**
     * Collects parsed server entries; it is not cleared between responses, and the replace loop
     * reads it from index 0.
     */
    private List<StarAgentCommunityProjectEntity> getDataList = new ArrayList<>();          //经纪人真实先绑定的小区集合
    private List<StarAgentCommunityHistoryEntity> list_history = new ArrayList<>();         //经纪人绑定的小区的历史数据集合
    private StarAgentCommunitySetEntity starAgentCommunitySetEntity = new StarAgentCommunitySetEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_agent_community_set);
        // Read before makeList, which issues the request carrying this token.
        curAgentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        // initView must run first: initViewCommunity attaches its adapter to mListView, which
        // stays null until it is found here.
        initView();
        makeList();
    }

    /**
     * 初始化经纪人预绑定的小区列表
     */
    private void initViewCommunity() {
        // The adapter wraps list_community_defal itself, so replacing elements in that list
        // changes which rows it renders.
        myProjectsBeanQuickAdapter = new QuickAdapter<StarAgentCommunityProjectEntity>(this,
                R.layout.star_agent_community_set_item, list_community_defal) {
            @Override
            protected void convert(BaseAdapterHelper helper, StarAgentCommunityProjectEntity item) {
                ImageView imageView5 = (ImageView) helper.getView(R.id.imageView5);
                ImageView imageView6 = (ImageView) helper.getView(R.id.imageView6);
                TextView comNum = (TextView) helper.getView(R.id.comNum);
                TextView replace = (TextView) helper.getView(R.id.replace);
                TextView communityDefal = (TextView) helper.getView(R.id.communityDefal);
                TextView textView7 = (TextView) helper.getView(R.id.textView7);
                comNum.setText(item.getProjectName());
                //小区默认值右边字体颜色
                communityDefal.setTextColor(Color.parseColor("#999999"));
                // Status picks the row's look: 0 is "under review" with the second icon and a grey
                // name; 1 is "under review" with the old project name shown in grey; 2 shows an
                // orange "change" label; 3 shows "please select" and reveals textView7. Any other
                // value leaves only the name and the grey label set.
                switch (item.getStatus()) {
                    case 0:
                        communityDefal.setText("审核中");
                        imageView5.setVisibility(View.GONE);
                        imageView6.setVisibility(View.VISIBLE);
                        //加入小区默认值左侧字体颜色
                        comNum.setTextColor(Color.parseColor("#999999"));
                        break;
                    case 1:
                        communityDefal.setText("审核中");
                        imageView5.setVisibility(View.VISIBLE);
                        imageView6.setVisibility(View.GONE);
                        replace.setText(item.getOldProjectName());
                        //加入小区默认值左侧字体颜色
                        replace.setTextColor(Color.parseColor("#999999"));
                        replace.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        imageView5.setVisibility(View.VISIBLE);
                        imageView6.setVisibility(View.GONE);
                        communityDefal.setText("更换");
                        communityDefal.setTextColor(Color.parseColor("#EB6100"));
                        break;
                    case 3:
                        imageView5.setVisibility(View.VISIBLE);
                        imageView6.setVisibility(View.GONE);
                        communityDefal.setText("请选择");
                        textView7.setVisibility(View.VISIBLE);
                        break;
                }
                helper.getView(R.id.clickView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only status 2 (change) and 3 (select) rows navigate, and rows under
                        // review ignore taps. Values are turned into strings with + "", so a null
                        // name arrives as the text "null".
                        if (item.getStatus() == 2 || item.getStatus() == 3) {
                            Intent intent = new Intent(StarAgentCommunitySetActivity.this, StarAgentChangeActivity.class);
                            intent.putExtra("fromActivity", "StarAgentCommunitySetActivity");
                            intent.putExtra("Status", item.getStatus() + "");
                            intent.putExtra("ProjectName", item.getProjectName() + "");
                            intent.putExtra("ProjectId", item.getProjectId() + "");
                            startActivity(intent);
                        }
                    }
                });

            }
        };
        mListView.setAdapter(myProjectsBeanQuickAdapter);
    }

    /**
     * 初始化经纪人绑定过的小区列表
     */
    private void initViewCommunityHistory() {
        // Binds each history entry as a timeline row, reading list_history, which callbackSuccess
        // fills before calling this.
        myHistoryBeanQuickAdapter = new QuickAdapter<StarAgentCommunityHistoryEntity>(this,
                R.layout.star_agent_community_set_history_item, list_history) {
            @Override
            protected void convert(BaseAdapterHelper helper, StarAgentCommunityHistoryEntity item) {
                TextView timer = (TextView) helper.getView(R.id.timer);
                ImageView imageView = (ImageView) helper.getView(R.id.imageView);
                TextView projectName = (TextView) helper.getView(R.id.projectName);
                View verticalLine = helper.getView(R.id.verticalLine);
                View isEndView = helper.getView(R.id.isEndView);
                TextView textView7 = (TextView) helper.getView(R.id.textView7);
                // isEnd 1 marks the last entry: its end marker becomes invisible and its vertical
                // line is removed from the layout. optInt gives 0 when the key is absent, so such
                // rows keep their line.
                if (item.getIsEnd() == 1) {
                    isEndView.setVisibility(View.INVISIBLE);
                    verticalLine.setVisibility(View.GONE);
                }
                timer.setText(item.getTimeStr());
                projectName.setText("[" + item.getAreaName() + "]" + item.getProjectName());
                // Status 0 shows the failure with its remark, 1 shows success, and 2 shows the
                // change as old → new name; other values leave textView7 as inflated.
                switch (item.getStatus()) {
                    case 0:
                        textView7.setText("申请失败：" + item.getRemark());
                        break;
                    case 1:
                        textView7.setText("申请成功");
                        break;
                    case 2:
                        textView7.setText("更换成功:" + item.getOldProjectName() + " → " + item.getProjectName());
                        break;
                }

            }
        };
        //修改listView的高度和宽度
        setListViewHeightBasedOnChildren(historyListView, myHistoryBeanQuickAdapter);
        // The height is computed through the adapter before it is attached, because the measuring
        // calls getView directly and does not need the list to have an adapter yet.
        historyListView.setAdapter(myHistoryBeanQuickAdapter);
    }

    private void makeList() {
        // Three status-3 placeholders give three "please select" slots, which server entries later
        // overwrite by index.
        StarAgentCommunityProjectEntity entity1 = new StarAgentCommunityProjectEntity();
        entity1.setStatus(3);
        entity1.setProjectName("小区1");
        list_community_defal.add(entity1);
        StarAgentCommunityProjectEntity entity2 = new StarAgentCommunityProjectEntity();
        entity2.setProjectName("小区2");
        entity2.setStatus(3);
        list_community_defal.add(entity2);
        StarAgentCommunityProjectEntity entity3 = new StarAgentCommunityProjectEntity();
        entity3.setProjectName("小区3");
        entity3.setStatus(3);
        list_community_defal.add(entity3);
        // The placeholder rows show at once, before the request returns; callbackSuccess builds
        // the adapter again once the data arrives.
        initViewCommunity();
        getCommunitySet();
    }

    /**
     * Sizes a ListView so every row shows without scrolling, by measuring each row and adding the
     * divider gaps. Example: three rows measured at 120 px with a 2 px divider give 360 + 2 × 2 =
     * 364 px. With no rows the divider term turns negative; the only caller runs this after
     * checking that list_history is not empty.
     */
    public void setListViewHeightBasedOnChildren(ListView listView, Adapter adapter) {
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
            // whatever the list's width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // The cast below requires these params to be MarginLayoutParams; any other type throws
        // ClassCastException.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.listView); //可绑定的小区列表
        historyListView = (ListView) findViewById(R.id.historyListView); //已经绑定过的小区列表
        history_tv = (LinearLayout) findViewById(R.id.history_tv); //绑定的历史
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        // The url is matched by prefix because the request appends ?token=... to the base address.
        if (url.startsWith(Define.URL_StarAgent_Community_Set)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // get throws JSONException if either key is absent, and the cast fails if the
                // value is not an array; the catch below takes both and keeps whatever was filled
                // so far.
                JSONArray arrField = (JSONArray) jsonObject.get("projectList");
                JSONArray historyList = (JSONArray) jsonObject.get("projectHistoryList");
                if (arrField.length() > 0) {
                    for (int i = 0; i < arrField.length(); i++) {
                        JSONObject propertyJSON = arrField.getJSONObject(i);
                        StarAgentCommunityProjectEntity noticeGuardEntity = new StarAgentCommunityProjectEntity();
                        // getInt and getString throw on a missing key, so one incomplete entry
                        // stops parsing of all the entries after it.
                        noticeGuardEntity.setStatus(propertyJSON.getInt("status"));
                        noticeGuardEntity.setProjectName(propertyJSON.getString("projectName"));
                        noticeGuardEntity.setOldProjectName(propertyJSON.getString("oldProjectName"));
                        noticeGuardEntity.setProjectId(propertyJSON.getInt("projectId"));
                        getDataList.add(noticeGuardEntity);
                    }
                }
                if (getDataList.size() > 0) {
                    // For each parsed entry i, Collections.replaceAll swaps each element of
                    // list_community_defal equal to the one at index i for entry i of getDataList.
                    // With three fresh server entries, the three placeholders are overwritten in
                    // order.
                    for (int i = 0; i < arrField.length(); i++) {
                        Collections.replaceAll(list_community_defal, list_community_defal.get(i), getDataList.get(i));
                    }
                }
                if (historyList.length() > 0) {
                    for (int i = 0; i < historyList.length(); i++) {
                        JSONObject propertyJSON = historyList.getJSONObject(i);
                        StarAgentCommunityHistoryEntity historyBean = new StarAgentCommunityHistoryEntity();
                        historyBean.setOldProjectName(propertyJSON.getString("oldProjectName"));
                        historyBean.setRemark(propertyJSON.getString("remark"));
                        historyBean.setTimeStr(propertyJSON.getString("timeStr"));
                        historyBean.setProjectName(propertyJSON.getString("projectName"));
                        historyBean.setAreaName(propertyJSON.getString("areaName"));
                        historyBean.setOldAreaName(propertyJSON.getString("oldAreaName"));
                        historyBean.setStatus(propertyJSON.getInt("status"));
                        historyBean.setIsEnd(propertyJSON.optInt("isEnd"));
                        list_history.add(historyBean);
                    }
                    if (list_history.size() > 0) {
                        // The history list and its header are built and shown only when at least
                        // one entry was parsed.
                        initViewCommunityHistory();
                        history_tv.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try, so the community list is bound again even when parsing threw; a
            // new adapter over the same list shows whatever replacements were made.
            initViewCommunity();
        }
    }

    //获得明星经纪人绑定的小区
    private void getCommunitySet() {
        // The result comes back through callbackSuccess, which recognises it by the base URL
        // prefix.
        ajax(Define.URL_StarAgent_Community_Set + "?token=" + curAgentToken, null, false);
    }
}
