/*
 * Lists a per-project result for a batch of recommendations. Two lists come in the launching
 * intent: the chosen projects and, in the same order, a status string for each one. The
 * RecyclerView adapter numbers the rows from 1 and shows each project's name with its status text.
 * A success icon and green text mark the rows whose status equals the success label, and all other
 * statuses are shown in red.
 */
package com.cyviro.xs.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.ProjectsSimpleEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendResultList extends BaseQueryActivity {

    private ArrayList<ProjectsSimpleEntity> dataModelList = new ArrayList<>();
    private ArrayList<String> recommendResultList = new ArrayList<>();
    private RecommendResultAdapter recommendResultAdapter;
    private RecyclerView recycleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_result_list);
        // Both extras must be present. A missing one leaves its list null, and the log calls below
        // then throw.
        recommendResultList = getIntent().getStringArrayListExtra("recommendResultList");
        dataModelList = (ArrayList<ProjectsSimpleEntity>) getIntent().getSerializableExtra("selectModelList");
        Log.d("111recommendResultList == ",recommendResultList.toString());
        Log.d("222dataModelList == ",dataModelList.toString());
        initDtaRecycleView();
    }
    public void initDtaRecycleView(){
        recycleview = (RecyclerView) findViewById(R.id.recommend_result_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecommendResultList.this);
        recycleview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter keeps the same list reference as dataModelList, so the row count and the
        // bound data stay in step.
        recommendResultAdapter = new RecommendResultAdapter(dataModelList);
        recycleview.setAdapter(recommendResultAdapter);
    }
    /**
     * Row count comes from mDatas, but binding reads the outer lists directly. recommendResultList
     * must hold at least as many entries as there are projects.
     */
    class RecommendResultAdapter extends RecyclerView.Adapter<RecommendResultAdapter.VH> {

        private List<ProjectsSimpleEntity> mDatas;

        public class VH extends RecyclerView.ViewHolder {
            public TextView projectName, projectStatu, projectNumb;
            public ImageView statuImg;
            public VH(View itemView) {
                super(itemView);
                projectName = (TextView) itemView.findViewById(R.id.recommend_result_project_name);
                projectNumb = (TextView) itemView.findViewById(R.id.recommend_result_numb);
                projectStatu = (TextView) itemView.findViewById(R.id.recommend_result_statu);
                statuImg = (ImageView) itemView.findViewById(R.id.stauts_img);
            }
        }

        public RecommendResultAdapter(List<ProjectsSimpleEntity> datas) {
            mDatas = datas;
        }

        @Override
        public RecommendResultAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_result_item,parent,false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecommendResultAdapter.VH holder, int position) {
            // Position maps one-to-one onto both lists: row 0 shows project 0 with status 0 and is
            // labelled "1".
            ProjectsSimpleEntity recommend = dataModelList.get(position);
            holder.projectName.setText(recommend.projectName);
            holder.projectNumb.setText(String.valueOf(position + 1));
            holder.projectStatu.setText(recommendResultList.get(position));
            // Only an exact match of the status text counts as success, and any other wording,
            // including extra spaces, gets the failure styling.
            if(recommendResultList.get(position).equals("报备成功")){
                holder.statuImg.setBackgroundResource(R.drawable.recommend_success);
                holder.projectStatu.setTextColor(Color.parseColor("#28CD41"));
            }else{
                holder.projectStatu.setTextColor(Color.parseColor("#F56C6C"));
                holder.statuImg.setBackgroundResource(R.drawable.recommend_failue);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }
}
