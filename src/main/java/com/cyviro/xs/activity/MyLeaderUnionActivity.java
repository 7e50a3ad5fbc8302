/*
 * Shows the user's alliance company: a header with company name, code and leader contact, three
 * counters, two switches for join and leave settings, and a paged list of member join or leave
 * applications split into an unprocessed tab (status "1") and a processed tab (status "2"). Every
 * request goes out through the inherited ajax call and every response comes back through
 * callbackSuccess, which checks the URL prefix to decide whether to fill the header, counters,
 * switches or list. The list state lives in page, totalNumb, judgeStatu and
 * unionTeamMateEntityList, which the refresh listeners, tab clicks and adapter all read and reset.
 * Agreeing to or refusing an application removes it locally at once, and a successful server reply
 * then reloads page 1.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.entity.UnionSwitchEntity;
import com.cyviro.xs.entity.UnionTeamMateEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseQueryActivity, whose ajax, callbackSuccess and callbackError carry all network
 * traffic; both callbacks here call super before handling the URL.
 */
public class MyLeaderUnionActivity extends BaseQueryActivity {

    private TextView leaderName;
    private TextView componyCode;
    private TextView conponyName;
    /**
     * Processing status of the list on screen, "1" for the unprocessed tab and "2" for the
     * processed one; every getListData call sets it, and the refresh listeners and
     * onBindViewHolder read it.
     */
    private String judgeStatu;
    private Switch switchJoin;
    private Switch switchOut;
    private TextView deal_numb;
    private TextView visit_numb;
    private TextView recommend_numb;
    private TextView undealText;
    private TextView dealText;
    private View undealLine;
    private View dealLine;
    private JoinTeamManAdapter JoinTeamManAdapter;
    /**
     * Last switch settings parsed from the server, kept so callbackError can put the switches back
     * to them.
     */
    private List<UnionSwitchEntity> unionSwitchEntityList;
    /**
     * Total row count from the last list response; load-more compares it with the loaded list size
     * to decide whether another page exists.
     */
    private int totalNumb;
    /**
     * One-based page of the last list request; callbackSuccess replaces the list when it is 1 and
     * appends otherwise.
     */
    private int page;
    private RecyclerView recycleview;
    /**
     * Rows loaded so far for the current tab. After initRecycleView the adapter holds this same
     * list object, so appends through updateData and local removals both change it, which keeps
     * the load-more size check in step.
     */
    private List<UnionTeamMateEntity> unionTeamMateEntityList;
    private NodataAdapter NodataAdapter;
    private String count1;
    private String count2;
    private String count3;
    private LinearLayout outLayout;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leader_union);
        recycleview = findViewById(R.id.my_leader_recyclerview);
        totalNumb = 0;
        page = 1;
        // initView must run before getDta, since the responses handled in callbackSuccess write
        // into the views and switches it looks up.
        initView();
        initRefresh();
        getDta();

    }

    public void initRefresh(){
        SmartRefreshLayout smartRefreshLayout = ((SmartRefreshLayout)findViewById(R.id.smartRefresh));

        //设置下拉刷新样式出现的地点
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        //设置上拉刷新样式出现的地点
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        //添加下拉刷新事件
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down starts the current tab over: list, page and total are reset and page 1
                // is fetched again. The spinner closes right away, not when the response arrives.
                unionTeamMateEntityList = new ArrayList<>();
                page = 1;
                totalNumb = 0;
                getListData(judgeStatu,String.valueOf(page));
                refreshLayout.finishRefresh();
            }
        });

        //添加上拉加载事件
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page only while fewer rows are loaded than the server's total;
                // e.g. a total of 25 with 20 loaded requests page 3, which holds the last five
                // rows.
                if( unionTeamMateEntityList.size() < totalNumb){
                    page = page + 1;
                    getListData(judgeStatu,String.valueOf(page));
                }
                // Checked against the current size, before the requested page arrives: with 25 of
                // 25 loaded the footer closes as having no more data; otherwise the load-more
                // spinner just ends. The string comparison amounts to plain int equality.
                if(String.valueOf(totalNumb).equals(String.valueOf(unionTeamMateEntityList.size()))){
                    refreshLayout.finishRefreshWithNoMoreData();
                }else{
                    //结束加载
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Sends the first requests: header info (version V1), the three counters, the switch settings
     * and page 1 of the unprocessed tab. callbackSuccess tells the responses apart by URL prefix,
     * and each branch fills its own views.
     */
    public void getDta(){
        String url = Define.URL_GET_MY_COMPANY_AND_STATUS+"?token="+ GlobalApplication.CURRENT_USER.agentToken+"&agentTel="+ GlobalApplication.CURRENT_USER.agentTel+"&version=V1";
        String url2 = Define.URL_GET_MY_COMPANY_DETAIL_NUMBER+"?agentToken="+GlobalApplication.CURRENT_USER.agentToken;
        ajax(url,null ,true);
        ajax(url2,null ,true);
        Map<String, String> map = new HashMap<>();
        map.put("token",GlobalApplication.CURRENT_USER.agentToken);
        ajax(Define.URL_GET_JOINTEAM_SETTING,map,true);
        getListData("1","1");
    }

    /**
     * Stores the status in judgeStatu before sending, so later refresh and load-more calls and row
     * binding follow the tab that was last requested. Each page holds ten rows.
     */
    public void getListData(String judgeStatus,String pageNumb){
        judgeStatu = judgeStatus;
        Map<String, String> map = new HashMap<>();
        map.put("token",GlobalApplication.CURRENT_USER.agentToken);
        map.put("processingStatus",judgeStatus);
        map.put("pageNumber",pageNumb);
        map.put("pageSize","10");
        ajax(Define.URL_JOINTEAM_SELLER_LIST,map,true);
    }

    /**
     * Sends the config key of the switch that was tapped, "1" for join and "2" for leave, to the
     * settings reload address; the tap has already flipped the switch on screen.
     */
    public void getSwitchSetting(String type){
        Map<String, String> map = new HashMap<>();
        map.put("token",GlobalApplication.CURRENT_USER.agentToken);
        map.put("configKey",type);
        ajax(Define.URL_RELOAD_JOINTEAM_SETTING,map,true);
    }

    /**
     * Sends the application id and its join-or-leave flag to the agree address; when this
     * succeeds, callbackSuccess reloads page 1.
     */
    public void agreeJoinOrLeaveUrl(UnionTeamMateEntity data){
        Map<String, String> map = new HashMap<>();
        map.put("token",GlobalApplication.CURRENT_USER.agentToken);
        map.put("applyId",data.applyId);
        map.put("joinOrLeave",data.joinOrLeave);
        ajax(Define.URL_AGREE_SELLER_JOINTEAM,map,true);
    }

    /**
     * Same request body as agreeJoinOrLeaveUrl, sent to the refuse address instead.
     */
    public void refuseJoinOrLeaveUrl(UnionTeamMateEntity data){
        Map<String, String> map = new HashMap<>();
        map.put("token",GlobalApplication.CURRENT_USER.agentToken);
        map.put("applyId",data.applyId);
        map.put("joinOrLeave",data.joinOrLeave);
        ajax(Define.URL_REFUSE_SELLER_JOINTEAM,map,true);
    }

    public void initView(){
        conponyName = findViewById(R.id.teammate_conpony_name);
        outLayout =  findViewById(R.id.out_layout);
        componyCode =  findViewById(R.id.teammate_company_code);
        leaderName =  findViewById(R.id.teammate_leader_name);
        switchJoin =  findViewById(R.id.teammate_switch_join);
        deal_numb =  findViewById(R.id.deal_numb);
        visit_numb =  findViewById(R.id.visit_numb);
        recommend_numb =  findViewById(R.id.recommend_numb);
        switchJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSwitchSetting("1");
            }
        });
        switchOut =  findViewById(R.id.teammate_switch_out);
        switchOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSwitchSetting("2");
            }
        });
        undealText =  findViewById(R.id.teammate_undeal);
        undealText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to the unprocessed tab clears the list and fetches page 1 of status
                // "1", then colours this tab and its underline orange and greys the other tab with
                // a white underline.
                unionTeamMateEntityList = new ArrayList<>();
                page = 1;
                getListData("1","1");
                undealText.setTextColor(Color.parseColor("#FFFD8733"));
                undealLine.setBackgroundColor(Color.parseColor("#FFFD8733"));
                dealText.setTextColor(Color.parseColor("#FF6C6C6C"));
                dealLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });
        dealText =  findViewById(R.id.teammate_deal);
        dealText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the unprocessed tab handler, for status "2".
                page = 1;
                unionTeamMateEntityList = new ArrayList<>();
                getListData("2","1");
                dealText.setTextColor(Color.parseColor("#FFFD8733"));
                dealLine.setBackgroundColor(Color.parseColor("#FFFD8733"));
                undealText.setTextColor(Color.parseColor("#FF6C6C6C"));
                undealLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });
        // The underline views are looked up last; the tab click handlers above touch them only
        // when clicked, after initView has returned.
        undealLine =  findViewById(R.id.teammate_undeal_line);
        dealLine =  findViewById(R.id.teammate_deal_line);
    }

    /**
     * Fills the header with the company name, the leader's name and phone, and the company code,
     * each after its fixed label.
     */
    public void loadDataWithHead(TeamDetailEntiy data){
        conponyName.setText(data.sellerName);
        leaderName.setText("负责人 "+data.teamLeaderName+" "+data.teamLeaderTel);
        componyCode.setText("联盟商编码 "+data.sellerNo);
    }

    /**
     * Applies each setting to a switch: configKey "1" drives the join switch and any other key the
     * leave switch; isCheck "1" means checked and anything else unchecked. A later entry for the
     * same switch overrides an earlier one.
     */
    public void initSwitchValue(List<UnionSwitchEntity> unionSwitchEntityList){
        for (int i = 0; i < unionSwitchEntityList.size(); i++) {
            UnionSwitchEntity unionSwitchEntity = unionSwitchEntityList.get(i);
            if(unionSwitchEntity.configKey.equals("1")){
                if(unionSwitchEntity.isCheck.equals("1")){
                    switchJoin.setChecked(true);
                }else {
                    switchJoin.setChecked(false);
                }
            }else{
                if(unionSwitchEntity.isCheck.equals("1")){
                    switchOut.setChecked(true);
                }else {
                    switchOut.setChecked(false);
                }
            }
        }
    }

    /**
     * Builds a fresh vertical layout manager and adapter on each call instead of notifying the old
     * adapter. A non-empty list gets a JoinTeamManAdapter that shares the list object; an empty
     * one gets NodataAdapter, which shows a single placeholder row.
     */
    public void initRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(unionTeamMateEntityList.size() > 0){
            JoinTeamManAdapter = new JoinTeamManAdapter(unionTeamMateEntityList);
            recycleview.setAdapter(JoinTeamManAdapter);
        }else{
            NodataAdapter = new NodataAdapter();
            recycleview.setAdapter(NodataAdapter);
        }
    }

    @Override
    protected void callbackSuccess(String url, String obj) {
        super.callbackSuccess(url, obj);
        if(url.startsWith(Define.URL_AGREE_SELLER_JOINTEAM) || url.startsWith(Define.URL_REFUSE_SELLER_JOINTEAM)){
            // The server has changed the list, so it is reloaded from page 1 with a fresh total.
            page = 1;
            getListData(judgeStatu,"1");
        }
        // The body is then parsed for every URL; agree and refuse responses match none of the
        // branches below, and a JSONException is only logged.
        try {
            JSONObject temp = new JSONObject(obj);
            if(url.startsWith(Define.URL_GET_MY_COMPANY_AND_STATUS)){
                // The header section may be absent; without aSellerInfoVo the header keeps its
                // current text.
                if(temp.has("aSellerInfoVo")){
                    TeamDetailEntiy data = JSONHelper.parseObject(temp.getString("aSellerInfoVo"), TeamDetailEntiy.class);
                    loadDataWithHead(data);
                }

            }
            if(url.startsWith(Define.URL_GET_MY_COMPANY_DETAIL_NUMBER)){
                // The counter keys map crosswise to the views: count3 to deals, count2 to visits,
                // count1 to recommendations.
                deal_numb.setText(temp.getString("count3"));
                visit_numb.setText(temp.getString("count2"));
                recommend_numb.setText(temp.getString("count1"));
            }
            if(url.startsWith(Define.URL_GET_JOINTEAM_SETTING)){
                unionSwitchEntityList = (List) JSONHelper.parseCollection(temp.getString("configDetail"),
                        ArrayList.class, UnionSwitchEntity.class);
                initSwitchValue(unionSwitchEntityList);
            }
            if(url.startsWith(Define.URL_JOINTEAM_SELLER_LIST)){
                // The total is refreshed with every page, so load-more always compares against the
                // latest count.
                totalNumb = Integer.parseInt(temp.get("total").toString());
                // With no rows, the parsed list is installed whatever the page, so initRecycleView
                // can choose the placeholder adapter; the return skips the append branch.
                if(totalNumb == 0){
                    unionTeamMateEntityList = (List) JSONHelper.parseCollection(temp.get("list").toString(),
                            ArrayList.class, UnionTeamMateEntity.class);
                    initRecycleView();
                    return;
                }
                // Page 1 replaces the list and rebuilds the adapter. Later pages are appended to
                // the adapter's list, which is the same object as unionTeamMateEntityList, so its
                // size grows to match; the local variable in the else branch shadows the field and
                // holds only the new page.
                if(page == 1){
                    unionTeamMateEntityList = (List) JSONHelper.parseCollection(temp.get("list").toString(),
                            ArrayList.class, UnionTeamMateEntity.class);
                    initRecycleView();
                }else{
                    List<UnionTeamMateEntity> unionTeamMateEntityList = (List) JSONHelper.parseCollection(temp.get("list").toString(),
                            ArrayList.class, UnionTeamMateEntity.class);
                    JoinTeamManAdapter.updateData(unionTeamMateEntityList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void callbackError(String url, String code, String msg) {
        super.callbackError(url, code, msg);
        // A failed settings fetch puts the switches back to the last values parsed, provided any
        // were ever received.
        if(url.startsWith(Define.URL_GET_JOINTEAM_SETTING) && unionSwitchEntityList != null){
            initSwitchValue(unionSwitchEntityList);
        }
    }

    /**
     * 点击查看公司详情
     */
    public void clickConponyDetail(View view){
        // Passes the company name now shown in the header as the "company" extra.
        Intent intent = new Intent(this,CompanyDetail.class);
        intent.putExtra("company",conponyName.getText());
        startActivity(intent);
    }

    /**
     * 点击打开 ReportList 页面
     */
    public void reportClick(View view){
        // Same extra as clickConponyDetail, but opens ReportList.
        Intent intent = new Intent(this,ReportList.class);
        intent.putExtra("company",conponyName.getText());
        startActivity(intent);
    }

    /**
     * Placeholder adapter for an empty list: always one row inflated from no_data_item, with
     * nothing to bind.
     */
    class NodataAdapter extends RecyclerView.Adapter<NodataAdapter.VH> {
        @NonNull
        @Override
        public NodataAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_item, parent, false);
            return new NodataAdapter.VH(v);
        }


        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public void onBindViewHolder(NodataAdapter.VH holder, int position) {

        }

        public class VH extends RecyclerView.ViewHolder {

            public VH(@NonNull View itemView) {
                super(itemView);
            }

        }
    }

    /**
     * Adapter over the application rows. It keeps a reference to the list it is given, not a copy,
     * so the activity's removals and appends show up after a notify or rebuild.
     */
    class JoinTeamManAdapter extends RecyclerView.Adapter<JoinTeamManAdapter.VH> {
        private List<UnionTeamMateEntity> mDatas;

        public JoinTeamManAdapter(List<UnionTeamMateEntity> mDatas) {
            this.mDatas = mDatas;
        }
        /**
         * Swaps in a new backing list; updateData then appends to that list instead of the one
         * shared with the activity field.
         */
        public void changeData(List<UnionTeamMateEntity> newDatas) {
            this.mDatas = newDatas;
            notifyDataSetChanged();
        }
        /**
         * Appends a page and redraws every row.
         */
        public void updateData(List<UnionTeamMateEntity> newDatas){
            mDatas.addAll(newDatas);
            notifyDataSetChanged();
        }
        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_leader_teammate_item, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final UnionTeamMateEntity temp = mDatas.get(position);
            // The layout follows the tab, not the row: unprocessed rows show confirm and refuse
            // buttons, processed rows show the result text with an icon.
            if(judgeStatu.equals("1")){
                holder.teammateStatus.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.teammateComfirn.setVisibility(View.VISIBLE);
                holder.teammateRefuse.setVisibility(View.VISIBLE);
            }else{
                holder.teammateStatus.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.teammateComfirn.setVisibility(View.GONE);
                holder.teammateRefuse.setVisibility(View.GONE);
                // The result text picks the styling: refused and timed-out rows get grey text and
                // the refuse icon, confirmed rows the agree icon.
                if(temp.finishDesc.equals("拒绝")){
                    holder.teammateStatus.setTextColor(Color.parseColor("#FF6C6C6C"));
                    holder.statusIcon.setBackgroundResource(R.drawable.union_refuse_icon);
                }else if(temp.finishDesc.equals("已确认")){
                    holder.statusIcon.setBackgroundResource(R.drawable.union_agree_icon);
                }else if(temp.finishDesc.equals("超时失效")){
                    holder.teammateStatus.setTextColor(Color.parseColor("#FF6C6C6C"));
                    holder.statusIcon.setBackgroundResource(R.drawable.union_refuse_icon);
                }
                holder.teammateStatus.setText(temp.finishDesc);
            }
            // A join-or-leave flag of "1" gets the join icon, any other value the leave icon.
            if(temp.joinOrLeave.equals("1")){
                holder.teammateIcon.setBackgroundResource(R.drawable.union_agree_joinorleave);
            }else {
                holder.teammateIcon.setBackgroundResource(R.drawable.union_refuse_joinorleave);
            }
            holder.teammateName.setText(temp.agentName+"  "+temp.agentTel);
            holder.teammateJoinLeave.setText(temp.joinOrLeaveDesc+"  "+temp.applyTime);
            // Refuse asks for confirmation first. On enter, the row at the position captured at
            // bind time is sent to refuseJoinOrLeaveUrl, removed locally, and the adapter rebuilt
            // so positions are bound afresh.
            holder.teammateRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog(MyLeaderUnionActivity.this, new CommonTipsDialog.CommonDialogCallback() {

                        @Override
                        public void enter() {
                            GlideUtil.getInstance().clearCache(MyLeaderUnionActivity.this);
                            UnionTeamMateEntity data = unionTeamMateEntityList.get(position);
                            refuseJoinOrLeaveUrl(data);
                            unionTeamMateEntityList.remove(position);


                            initRecycleView();
                        }
                    });
                    // The dialog asks about joining when the flag is "1" and about leaving
                    // otherwise.
                    commonTipsDialog.SetContent(unionTeamMateEntityList.get(position).joinOrLeave.equals("1")? "是否拒绝队员申请加入团队":"是否拒绝队员申请退出团队");
                    // Twenty dp, converted to pixels for this screen, used as the content margin
                    // on all four sides.
                    int commonPadding= DensityUtil.dip2px(MyLeaderUnionActivity.this,20);
                    commonTipsDialog.SetContentMagin(commonPadding,commonPadding,commonPadding,commonPadding);
                    commonTipsDialog.show();
                }
            });
            // Confirm follows the same dialog, removal and rebuild steps as refuse, but sends the
            // agree request.
            holder.teammateComfirn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog(MyLeaderUnionActivity.this, new CommonTipsDialog.CommonDialogCallback() {

                        @Override
                        public void enter() {
                            GlideUtil.getInstance().clearCache(MyLeaderUnionActivity.this);
                            UnionTeamMateEntity data = unionTeamMateEntityList.get(position);
                            agreeJoinOrLeaveUrl(data);
                            unionTeamMateEntityList.remove(position);

                            initRecycleView();
                        }
                    });
                    commonTipsDialog.SetContent(unionTeamMateEntityList.get(position).joinOrLeave.equals("1")? "是否同意队员申请加入团队":"是否同意队员申请退出团队");
                    int commonPadding= DensityUtil.dip2px(MyLeaderUnionActivity.this,20);
                    commonTipsDialog.SetContentMagin(commonPadding,commonPadding,commonPadding,commonPadding);
                    commonTipsDialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Holds the row's views, looked up once per holder, so binding does not search for them
         * again.
         */
        class VH extends RecyclerView.ViewHolder {
            public final TextView teammateRefuse;
            public final TextView teammateStatus;
            public final ImageView teammateIcon;
            public TextView teammateName;
            public TextView teammateJoinLeave;
            public final TextView teammateComfirn;
            public final ImageView statusIcon;

            public VH(View itemView) {
                super(itemView);
                teammateName = itemView.findViewById(R.id.teammatr_name);
                teammateJoinLeave = itemView.findViewById(R.id.teammate_join_left);
                teammateRefuse = itemView.findViewById(R.id.teammate_refuse);
                teammateComfirn = itemView.findViewById(R.id.teammate_comfirn);
                teammateStatus = itemView.findViewById(R.id.teammate_status);
                teammateIcon = itemView.findViewById(R.id.teammate_icon);
                statusIcon = itemView.findViewById(R.id.status_icon);
            }

        }
    }


}
