/*
 * Shows the agent's team member list under a header that counts the members, loading pages from
 * the team agent endpoint with pull-to-refresh turned off. onCreate adds the header before the
 * adapter and requests the first page directly. callbackSuccess writes totalSize into the header,
 * then fills or appends rows. It stops further paging once the row count reaches totalSize. An
 * empty first page shows a view whose button opens MyDimenCardActivity.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纪人列表
 */
public class MyInviteListActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(false);
        setTitleAndBackButton("我的家人",true);
        // The header view is added before setListAdapter, an order that older ListView versions
        // require for headers.
        addListViewHeader();
        initAdapter();
        // With refresh disabled, the first page is requested directly rather than through a
        // refresh gesture.
        ajaxReq();
    }
    public void addListViewHeader() {
        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.my_invite_listview_header, null,false);
        getListView().addHeaderView(mHeaderView);
    }

    @Override
    public void ajaxReq() {
        // This endpoint form appends "/", the app's version name and ".json" to the path before
        // the query; the paging values come from the base class.
        ajax(Define.URL_GET_TEAM_AGENT_LIST+"/"+ Define.getVerName(MyInviteListActivity.this)+".json?token="+
                GlobalApplication.CURRENT_USER.agentToken+"&pageNum="+page+"&rowsDisplayed="+rows, null, false);
    }

    private void initAdapter(){
        setListAdapter(new QuickAdapter<TeamDetailEntiy>(MyInviteListActivity.this, R.layout.item_saler_invite) {
            @Override
            protected void convert(BaseAdapterHelper helper, TeamDetailEntiy item) {
                helper.setText(R.id.item_name,item.inviteAgentName);
                helper.setText(R.id.item_desc,item.sellerShortName);
                helper.setText(R.id.item_tel,item.inviteAgentTel);
                helper.setText(R.id.item_date,item.createTime.substring(0,10));
                // A missing avatar uses the bundled drawable and returns early. Otherwise the
                // avatar loads through setImageLoadUrl, not the circular loader used in
                // MyInviteActivity.
                if (StringUtil.empty(item.inviteAgentAvatar)){
                    helper.setImageResource(R.id.team_img, R.drawable.icon_push_leftimg);
                    return;
                }
                int isHDPhoto = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                helper.setImageLoadUrl(R.id.team_img, Define.URL_NEW_HOUSE_IMG + "/" + item.inviteAgentAvatar
                        + "?x-oss-process=image/resize,w_" + isHDPhoto);
            }
        });
    }


    @Override
    protected void callbackSuccess(String url, String content) {

        try {
            JSONObject jo = new JSONObject(content);
            // totalSize is turned into a string whatever its JSON type. It is shown in item_count,
            // which findViewById reaches because the inflated header is part of the activity's
            // view tree.
            String totalSize = "" + jo.get("totalSize");
            ((TextView)findViewById(R.id.item_count)).setText("成员："+totalSize+"人");
            JSONArray array = (JSONArray) jo.get("list");
            List<TeamDetailEntiy> list = (List<TeamDetailEntiy>) JSONHelper.parseCollection(array.toString(), ArrayList.class, TeamDetailEntiy.class);
            if (loadType==0) {
                getListAdapter().addAllBeforeClean(list);

                if (getListAdapter().getCount()==0){
                    // On an empty refresh, the reload button of the empty view opens
                    // MyDimenCardActivity instead of reloading the list.
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_my_invite_list,null);
                    emptyView.findViewById(R.id.reloadbtn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MyInviteListActivity.this, MyDimenCardActivity.class);
                            startActivity(intent);
                        }
                    });
                    showError(emptyView);
                }else{
                    if (switcher.getChildAt(1).getVisibility()!= View.VISIBLE){
                        showContent();
                    }
                }
                getListView().stopRefresh();
            }else {
                getListAdapter().addAll(list);
                getListView().stopLoadMore();
            }
            // Paging stops once the adapter holds every member. For example, with totalSize 45,
            // pages of 20, 20 and 5 bring the count to 45, and load-more is then disabled.
            if (getListAdapter().getCount()==Integer.parseInt(totalSize))
                getListView().setPullLoadEnable(false);
            getListView().setRefreshTime("刚刚");
            getListView().setFooterText("");
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply during a refresh stops it and shows the network error screen;
            // during a load-more it only stops the spinner and keeps the rows already shown.
            if (loadType==0) {
                getListView().stopRefresh();
                showNetError();
            } else {
                getListView().stopLoadMore();
            }
        }
    }

    @Override
    protected void callbackNetworkError(String headers) {
        super.callbackNetworkError(headers);
        showNetError();
    }
}
