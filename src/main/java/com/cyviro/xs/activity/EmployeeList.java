/*
 * Shows the company's employees in a paged RecyclerView with pull-to-refresh, load-more, keyword
 * search and a total in the title. loadData requests the current page with ten rows. When page is
 * 1, callbackSuccess replaces dataList and rebuilds the adapter; on other pages it appends to
 * dataList. page, count and dataList are shared by the refresh listeners, the search and the
 * response handler, so a new search or refresh sets page to 1 before calling loadData. Tapping a
 * row returns that employee with result code 66, and the call icon opens a popup that passes the
 * number to the dialer.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.ReportListEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.JSONHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeList extends BaseQueryActivity {
    private EditText employeeSearchWork;
    private RecyclerView employeeListView;
    private String keyWord = "";
    private ArrayList<ReportListEntity> dataList = new ArrayList<>();
    private ArrayList<ReportListEntity> tempDataList = new ArrayList<>();
    /**
     * Current page number, starting at 1; onLoadMore increments it.
     */
    private int page;
    private ReportListEntity selectEnloyee;
    /**
     * Total number of matching employees, read from totalCount; load-more compares it with the
     * loaded row count.
     */
    private int count;
    private TextView employeeTitle;
    private EmployeeListAdapter employeeListAdapter;
    private NodataAdapter nodataAdapter;
    private ContactTipsPop_v4 callPop;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);
        initView();
        initRefresh();
        loadData();

    }
    /**
     * Runs for each first-page response. It creates a new adapter over the current dataList, or a
     * one-row placeholder adapter when the list is empty.
     */
    public void initRecycleView(){
        //设置RecycleView的布局样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        employeeListView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        if(dataList.size() >0){
            // The adapter keeps a reference to dataList itself, so rows appended by later pages
            // show after notifyDataSetChanged without a new adapter.
            employeeListAdapter = new EmployeeListAdapter(dataList);
            employeeListView.setAdapter(employeeListAdapter);
            employeeListAdapter.notifyDataSetChanged();
        }else{
            nodataAdapter = new NodataAdapter();
            employeeListView.setAdapter(nodataAdapter);
        }

    }

    private  void initView(){
        // page must be 1 before the first loadData so its response takes the replace branch.
        page = 1;
        employeeSearchWork = (EditText)findViewById(R.id.employee_list_search_work);
        employeeTitle = (TextView)findViewById(R.id.empoyee_list_title);
        employeeListView = (RecyclerView) findViewById(R.id.employee_list_view);

    }
    private void loadData () {
        Log.d("获取数据", "222");
        // The keyword is read from the search box on every request, so a load-more page uses
        // whatever text is in the box at that moment.
        String url = Define.URL_REPORT_GET_COMPONY_EMPLOYEE + "?agentToken=" + GlobalApplication.CURRENT_USER.agentToken +
                "&keyWord=" + Uri.encode(employeeSearchWork.getText().toString()) +
                "&pageNumber=" + page +"&pageSize=10";
        ajax(url, null, true);
    }
    public void  initRefresh(){
        final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.employee_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows and notifies the old adapter so the list empties before the
                // first page comes back.
                dataList.clear();
                if (employeeListAdapter != null)
                    employeeListAdapter.notifyDataSetChanged();
                page = 1;
                loadData();

                // Ends the refresh animation at once; the data arrives later in callbackSuccess.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.d("count == ", String.valueOf(count));
                // For example, with count 25: 10 loaded rows request page 2, 20 request page 3,
                // and 25 request nothing.
                if (dataList.size() < count) {
                    page ++;
                    loadData();
                }
                // The check uses the size before the new page arrives, so "no more data" shows
                // only once all count rows are already loaded.
                if (count == dataList.size())
                    refreshLayout.finishRefreshWithNoMoreData();
                else
                    refreshLayout.finishLoadMore();
            }
        });
    }





    @Override
    protected void callbackSuccess(String url, String result) {
        super.callbackSuccess(url, result);
        selectEnloyee = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            //查询员工
            if (page == 1) {
                // First page: replace the list and rebuild the adapter, which also chooses between
                // the data adapter and the no-data adapter.
                dataList = JSONHelper.parseCollection(jsonObject.getString("agents"), ArrayList.class, ReportListEntity.class);
                initRecycleView();
                Log.d("第一 == ", String.valueOf(dataList.size()));
            } else {
                tempDataList = JSONHelper.parseCollection(jsonObject.getString("agents"), ArrayList.class, ReportListEntity.class);
                // Later pages append to the list the current adapter already holds.
                dataList.addAll(tempDataList);
                if (employeeListAdapter != null)
                    employeeListAdapter.notifyDataSetChanged();
            }
            // totalCount is read as a string and parsed; 25 gives the title 员工列表(25).
            count = Integer.valueOf(jsonObject.getString("totalCount"));
            employeeTitle.setText("员工列表("+String.valueOf(count)+")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //按关键字搜索队员
    public void employeeClick(View view) {
         if (employeeSearchWork.getText().length() <= 0)
             keyWord = "";
        else
             keyWord = employeeSearchWork.getText().toString();
        // Resets to page 1 so the response replaces the list instead of appending to it.
        page = 1;
        loadData();
    }
    public void selectClcik(View view) {
        Intent intent = new Intent();
        // Returns the first entity whose statu is true; when none is, the intent has no extra but
        // result code 66 is still set.
        for (int i = 0; i < dataList.size(); i++) {
            ReportListEntity entity = dataList.get(i);
            if (entity.statu == true) {
                selectEnloyee = entity;
                break;
            }
        }
        if (selectEnloyee != null)
            intent.putExtra("select", selectEnloyee);
        setResult(66, intent);
        finish();
    }

    /**
     * 拨打电话
     */
    private void MakeCall (View view, String agentName, String tel) {
        // The popup and its callbacks are built once and reused for every call, with the name and
        // number updated each time.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String str) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Uri uri=Uri.parse("tel:" + str);
                    Intent it=new Intent(Intent.ACTION_DIAL,uri);
                    startActivity(it);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity when the popup closes.
                    SetBackgroundAlpha(1f);
                }
            });
        }
        // The name is shown after the call_to prefix string.
        callPop.setName(getResources().getString(R.string.call_to)+agentName);
        callPop.setTel(tel);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    class EmployeeListAdapter  extends RecyclerView.Adapter<EmployeeListAdapter.VH>{
        private  ArrayList<ReportListEntity> mDatas;

        public EmployeeListAdapter(ArrayList<ReportListEntity> mDatas) {
            this.mDatas = mDatas;
        }

        public void updateData(ArrayList<ReportListEntity> list) {

            // Appends to the held list, which may be dataList itself, and redraws all rows.
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_employee_item, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            final ReportListEntity entity = mDatas.get(position);
            // agentAvatar holds an image key. The URL adds a resize width of headViewWidth times
            // the HD factor, truncated to an int, so 60 × 1.5 gives w_90.
            if(!entity.agentAvatar.equals("")){
                int width = (int)(Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                String img = "http://img.example/" + entity.agentAvatar + "?x-oss-process=image/resize,w_"+width;
                Picasso.with(EmployeeList.this).load(Uri.parse(img)).into(holder.headImg);
            }
            if (entity.statu)
                holder.callIcon.setBackground(getResources().getDrawable(R.drawable.xfj_compony_call));
            else
                holder.callIcon.setBackground(getResources().getDrawable(R.drawable.xfj_compony_call));

            holder.name.setText(entity.agentName);
            holder.tel.setText(entity.agentTel);
            // The call icon opens the dial popup anchored on the search box, with this row's name
            // and number.
            holder.callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MakeCall(employeeSearchWork, entity.agentName, entity.agentTel);

                }
            });
            // Tapping anywhere on the row returns this employee at once, with the same result code
            // 66 that selectClcik uses.
            holder.bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("select", entity);
                    setResult(66, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Holds the row's subviews so binding does not look them up again; the status button
         * serves as the call icon.
         */
        public class VH  extends RecyclerView.ViewHolder{
            public TextView name;
            public TextView tel;
            public ImageView headImg;
            public Button callIcon;
            public View bgView;
            public VH(View itemView) {
                super(itemView);
                name = (TextView)itemView.findViewById(R.id.employee_name);
                tel = (TextView)itemView.findViewById(R.id.employee_tel);
                headImg = (ImageView) itemView.findViewById(R.id.icon_image);
                callIcon = (Button) itemView.findViewById(R.id.statu_icon);
                bgView = itemView.findViewById(R.id.employee_parent);
            }
        }
    }
    /**
     * Placeholder adapter with a single no_data_item row and nothing to bind.
     */
    class NodataAdapter  extends RecyclerView.Adapter<NodataAdapter.VH>{

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_item, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {

        }

        @Override
        public int getItemCount() {
            // Always reports one row, so the empty message shows.
            return 1;
        }

        public class VH  extends RecyclerView.ViewHolder{

            public VH(View itemView) {
                super(itemView);
            }
        }
    }
}
