/*
 * Lets an agent fill three community slots before applying. onCreate builds three placeholder
 * entries, binds the views and renders the list, and tapping a slot opens StarAgentChangeActivity
 * with that slot's label. onActivityResult takes the chosen community back, refuses a project id
 * already present in any slot, swaps the pick into the slot named by the label and re-renders,
 * which also recomputes the three ids and whether the next button is enabled. The button then
 * posts the non-zero ids, and a successful upload opens StarAgentStateActivity.
 */
package com.cyviro.xs.activity.StarAgent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviro.xs.activity.BaseQueryActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**************明星经纪人申请：选择三个小区
 ************/
public class StarAgentApplyActivity extends BaseQueryActivity {

    private String curAgentToken = "";
    private Button next_do;
    private TextView warning;
    private ListView community_listview;
    /**
     * Always holds three entries, one per slot. replaceAll in onActivityResult swaps entries
     * without changing the size, which initViewCommunity relies on when it reads indices 0 to 2.
     */
    List<StarAgentCommunityEntity> list_community = new ArrayList<StarAgentCommunityEntity>();
    private QuickAdapter<StarAgentCommunityEntity> myProjectsBeanQuickAdapter;
    private boolean isCheckTrue = false;
    private StarAgentCommunityEntity communityEntity;
    private String numItem;
    /**
     * Copied from the three slots on every render, where 0 is treated as an empty slot.
     */
    private int firstProjectId;
    private int secondProjectId;
    private int thirdProjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_agent_apply);
        curAgentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        // makeList must run first so that slots 0 to 2 exist. initView must run before
        // initViewCommunity, which uses community_listview and warning.
        makeList();
        initView();
        initViewCommunity();
    }

    /**
     * Only changes the colour, orange when enabled and grey when not. The click handler checks
     * isCheckTrue on its own.
     */
    private void setCheckBoxPicture() {
        if (isCheckTrue) {
            next_do.setBackgroundColor(Color.parseColor("#EB6100"));
        } else {
            next_do.setBackgroundColor(Color.parseColor("#dddddd"));
        }
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        // Only the project-id upload response is handled. This screen is not finished, so it stays
        // beneath the state screen.
        if (url.startsWith(Define.URL_UPLOAD_Star_Agent_ProjectIds)) {
            Intent intent = new Intent(this, StarAgentStateActivity.class);
            intent.putExtra("StarAgentApplyActivity", "StarAgentApplyActivity");
            startActivity(intent);

        }
    }

    /**************初始化数据
     ************/
    private void makeList() {
        //小区
        StarAgentCommunityEntity starAgentCommunityEntity = new StarAgentCommunityEntity();
        // The label doubles as the slot key: onActivityResult parses the digits after the
        // two-character prefix, so "小区2" becomes index 1.
        starAgentCommunityEntity.setNum("小区1");
        list_community.add(starAgentCommunityEntity);

        StarAgentCommunityEntity starAgentCommunityEntity2 = new StarAgentCommunityEntity();
        starAgentCommunityEntity2.setNum("小区2");
        list_community.add(starAgentCommunityEntity2);

        StarAgentCommunityEntity starAgentCommunityEntity3 = new StarAgentCommunityEntity();
        starAgentCommunityEntity3.setNum("小区3");
        list_community.add(starAgentCommunityEntity3);
    }

    /**************初始化三个item
     ************/
    private void initViewCommunity() {
        myProjectsBeanQuickAdapter = new QuickAdapter<StarAgentCommunityEntity>(this, R.layout.star_agent_community_item, list_community) {
            @Override
            protected void convert(BaseAdapterHelper helper, final StarAgentCommunityEntity item) {

                //  设置数据
                TextView communityName = helper.getView(R.id.communityName);
                TextView communityToast = helper.getView(R.id.communityToast);
                TextView comNum = helper.getView(R.id.comNum);
                TextView communityDefal = helper.getView(R.id.communityDefal);
                comNum.setText(item.getNum());
                if (TextUtils.isEmpty(item.getProjectName())) {
                    communityDefal.setVisibility(View.VISIBLE);
                    communityName.setVisibility(View.GONE);
                    communityToast.setVisibility(View.GONE);
                } else {
                    communityDefal.setVisibility(View.GONE);
                    communityName.setText(item.getProjectName());
                    communityToast.setText(item.getLabel());
                    // An isEnough of 0 paints the label red; other values leave the text colour
                    // untouched.
                    if (item.getIsEnough() == 0) {
                        communityToast.setTextColor(Color.parseColor("#EE2C2C"));
                    }
                    communityName.setVisibility(View.VISIBLE);
                    communityToast.setVisibility(View.VISIBLE);
                }
                    //点击查询更改
                helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StarAgentApplyActivity.this, StarAgentChangeActivity.class);
                        intent.putExtra("numItem", item.getNum());
                        // Uses request code 1. onActivityResult checks neither that code nor the
                        // result code, only whether data is null.
                        startActivityForResult(intent, 1);
                    }
                });
            }
        };
        community_listview.setAdapter(myProjectsBeanQuickAdapter);

        firstProjectId = list_community.get(0).getProjectId();
        secondProjectId = list_community.get(1).getProjectId();
        thirdProjectId = list_community.get(2).getProjectId();
        // Any slot with a non-zero id enables the button before the pairwise checks below run.
        for (int i = 0; i < 3; i++) {
            if (list_community.get(i).getProjectId() != 0) {
                isCheckTrue = true;
            }
        }

        warning.setVisibility(View.GONE);
        // Each pair with both ids non-zero overwrites isCheckTrue, so the last such pair decides.
        // With ids 5, 0, 7 only the first-third pair applies and 5 != 7, so the button is enabled.
        // With ids 5, 5, 0 only the first pair applies, so it is disabled.
        if (firstProjectId != 0 && secondProjectId != 0) {
            if (firstProjectId == secondProjectId) {
                isCheckTrue = false;
            } else {
                isCheckTrue = true;
            }
        }
        if (firstProjectId != 0 && thirdProjectId != 0) {
            if (firstProjectId == thirdProjectId) {
                isCheckTrue = false;
            } else {
                isCheckTrue = true;
            }
        }
        if (thirdProjectId != 0 && secondProjectId != 0) {
            if (thirdProjectId == secondProjectId) {
                isCheckTrue = false;
            } else {
                isCheckTrue = true;
            }
        }
        setCheckBoxPicture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closing the chooser without a pick brings back no data, so the slots stay as they are.
        if (data == null) {
            return;
        }
        // 重复返回 不作处理
        communityEntity = (StarAgentCommunityEntity) data.getSerializableExtra("StarAgentCommunityEntity");
        numItem = "";
        numItem = data.getExtras().getString("numItem");
        // Compares against all three slots, so picking again the project already in the same slot
        // is also refused and nothing changes.
        for (int i = 0; i < list_community.size(); i++) {
            if (communityEntity.getProjectId() == list_community.get(i).getProjectId()) {
                Toast.makeText(this, communityEntity.getProjectName() + "已存在，请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Looks up the current entry of the slot parsed from numItem, so "小区3" gives index 2.
        // Every list element equal to that entry is then replaced with the chosen entity.
        Collections.replaceAll(list_community, list_community.get(Integer.valueOf(numItem.substring(2)).intValue() - 1), communityEntity);
        // Re-rendering rebuilds the adapter and recomputes the ids and isCheckTrue from the
        // updated list.
        initViewCommunity();
    }

    /**********添加社区
     ***********/
    private void postProjectId() {
        // Each non-zero id is prepended followed by a ';'. Ids 11, 0, 33 give "33;11;", so the
        // order is reversed and a separator trails.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        String projectIds = "";
        List<Integer> list = new ArrayList<Integer>();
        list.add(firstProjectId);
        list.add(secondProjectId);
        list.add(thirdProjectId);
        for (int i = 0; i < 3; i++) {
            if (list.get(i) != 0) {
                projectIds = list.get(i) + ";" + projectIds;
            }
        }
        maps.put("projectIds", projectIds);
        ajax(Define.URL_UPLOAD_Star_Agent_ProjectIds, maps, true);
    }

    private void initView() {
        community_listview = (ListView) findViewById(R.id.community_listview);

        next_do = (Button) findViewById(R.id.next_do);
        next_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckTrue) {
                    postProjectId();
                }
            }
        });
        warning = (TextView) findViewById(R.id.warning);
    }

}
