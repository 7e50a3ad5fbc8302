/*
 * Lets the user pick one project for a customer from one of two lists: a general project list for
 * the current city and an in-field project list. Both lists are loaded by requests sent from
 * onCreate. Responses and failures come back through the base class callbacks, which route them by
 * URL prefix. Row clicks store the pick in tuanId or inFieldTuanId and clear the other, so only
 * one list holds a selection at a time. submit reads that state to either open a follow-up screen
 * or post an add-inner-customer request, whose success opens the tips screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendInFieldProjectActivity_v5 extends BaseQueryActivity {

    @BindView(R.id.view_infield_List)
    NoScollList viewInfieldList;
    @BindView(R.id.view_List)
    NoScollList viewList;

    private CommonAdapter<ProjectsSimpleEntity> commonAdapter;
    private CommonAdapter<ProjectsSimpleEntity> commonInfieldAdapter;

    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;


    /**
     * These point to the same views as viewList and viewInfieldList, looked up again by ID in
     * onCreate; these references are the ones given adapters and click listeners.
     */
    private NoScollList mListView;
    private NoScollList mInfieldListView;
    /**
     * Text color for unselected rows; choose below marks the selected row and is also used for the
     * recommendPolicy text in every general row, selected or not.
     */
    private final int defaul = Color.parseColor("#333333");
    private final int choose = Color.parseColor("#FE5000");

    /**
     * tuanId of the picked general-list project: null before any pick and "" after an in-field
     * pick; submit branches on whether it is empty.
     */
    private String tuanId;
    /**
     * Holds the projectId of the picked in-field project, compared with each in-field row's
     * projectId; set to "" when a general row is picked.
     */
    private String inFieldTuanId;

    /**
     * Must stay the list the general adapter shows, since the click handler reads
     * mList.get(position); callbackSuccess replaces it and passes the new list to the adapter
     * together.
     */
    private List<ProjectsSimpleEntity> mList = new ArrayList<>();
    private List<ProjectsSimpleEntity> mInfieldList = new ArrayList<>();

    /**
     * Entity of the last general-list pick, forwarded by submit; an in-field click does not reset
     * it.
     */
    private ProjectsSimpleEntity projectsSimpleEntity;
    /**
     * Customer passed in by the caller under "myCustomersEntity"; submit reads its phone and id,
     * so the extra must be present.
     */
    private MyCustomersEntity myCustomersEntity;
    /**
     * True when the last pick came from the in-field list; chooses the request path in submit.
     */
    private boolean isInfieldSel = false;
    /**
     * Toggled by the show-all footer; while false, in-field rows from position 5 on hide their
     * all_ly content.
     */
    private boolean isShowAll = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.recommend_infield_project_v5);
        ButterKnife.bind(this);
        setTitleAndBackButton(getResources().getString(R.string.recommend_pro_title), true);
        myCustomersEntity = (MyCustomersEntity) getIntent().getSerializableExtra("myCustomersEntity");
        // Adapters must exist before the setAdapter calls below; they start backed by the empty
        // lists.
        initAdapter();
        mListView = (NoScollList) findViewById(R.id.view_List);
        mInfieldListView = (NoScollList) findViewById(R.id.view_infield_List);
        mListView.setAdapter(commonAdapter);
        mInfieldListView.setAdapter(commonInfieldAdapter);
        mListView.setOnItemClickListener(onItemClickListener);
        mInfieldListView.setOnItemClickListener(onInfieldItemClickListener);
        // Requests go out last, after adapters and listeners are attached, so results land in
        // ready views.
        loadData();
    }

    /**
     * Sends two requests: the general project list for the current city, and the in-field list.
     * Each URL starts with its Define constant because callbackSuccess routes responses by
     * startsWith on those constants.
     */
    private void loadData() {
        String url = Define.URL_GET_PROJECTS_SIMPLE + "?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(url, null, true);
        /**
         * 获取场内项目
         */
        ajax(Define.URL_GET_INNER_PROJECT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        // Any parse or JSON failure lands in the catch, which only prints the stack trace and
        // shows nothing to the user.
        try {
            if (url.startsWith(Define.URL_GET_PROJECTS_SIMPLE)) {
                mList = (List<ProjectsSimpleEntity>) JSONHelper.parseCollection(result, ArrayList.class, new Class[]{ProjectsSimpleEntity.class});
                commonAdapter.addAllBeforeClean(mList);
            } else if (url.startsWith(Define.URL_ADD_INNER_CUSTOMER)) {
                // Flags customer data for refresh before leaving; finish() then closes this screen
                // so going back skips it.
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                Intent intent = new Intent(this, RecommendProjectTipsActivity_v4.class);
                JSONObject jsonObject = new JSONObject(result);
                // isNull is true both when isRepeat is missing and when it is JSON null; either
                // gives status 1, and any other value gives status 0.
                if(jsonObject.isNull("isRepeat")){
                    intent.putExtra("status", 1);
                }else {
                    intent.putExtra("status", 0);
                }
                startActivity(intent);
                finish();
            } else if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                Intent intent = new Intent(this, RecommendProjectTipsActivity_v4.class);
                intent.putExtra("status", 1);
                startActivity(intent);
                finish();
            }
            /**
             * 获取场内项目
             */
            else if (url.startsWith(Define.URL_GET_INNER_PROJECT_LIST)) {
                JSONObject jsonObject = new JSONObject(result);
                // The in-field list sits under InnerProjectSalesProjects; it is turned back into a
                // string so the same JSONHelper parser used for the general list can read it.
                JSONArray jsonArray = (JSONArray) jsonObject.get("InnerProjectSalesProjects");
                mInfieldList = (List<ProjectsSimpleEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, new Class[]{ProjectsSimpleEntity.class});
                commonInfieldAdapter.addAllBeforeClean(mInfieldList);
                // The footer only appears with at least 5 items. Example: with 7 items and
                // isShowAll false, rows 0–4 show all_ly and rows 5 and 6 hide it; a footer tap
                // sets isShowAll true, flips the arrow icon and redraws, so all 7 show.
                if (mInfieldList.size() >= 5) {
                    final LinearLayout footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.show_all_layout_footer, null);
                    final ImageView imageView = (ImageView) footerView.findViewById(R.id.sign_imageview);
                    footerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isShowAll = !isShowAll;
                            if (isShowAll) {
                                imageView.setBackgroundResource(R.drawable.customer_detail_sign_up);
                            } else {
                                imageView.setBackgroundResource(R.drawable.customer_detail_sign_down);
                            }
                            commonInfieldAdapter.notifyDataSetChanged();
                        }
                    });
                    // One footer is added per in-field response, and loadData requests that list
                    // once per onCreate.
                    mInfieldListView.addFooterView(footerView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void callbackTipWarn(String url, String errCode, String errMsg, String resutl) {
        // A warning on the recommend request opens the tips screen with
        // status 0 and closes this one. Warnings for adding an inner customer fall through to the
        // base handling.
        if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
            Intent intent = new Intent(this, RecommendProjectTipsActivity_v4.class);
            intent.putExtra("status", 0);
            startActivity(intent);
            finish();
        } else {
            super.callbackTipWarn(url, errCode, errMsg, resutl);
        }
    }

    @Override
    protected void callbackError(String url, String errCode, String errMsg) {
        // For the recommend request, a non-empty server message is shown as a toast in place of
        // the base handling; an empty message, and every other URL, go to the base class.
        if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
            if (StringUtil.notEmpty(errMsg)) {
                GlobalApplication.showToast(errMsg);
            } else {
                super.callbackError(url, errCode, errMsg);
            }
        } else {
            super.callbackError(url, errCode, errMsg);
        }
    }

    /**
     * Builds both row binders. Each convert compares the row's id with the stored selection to
     * pick highlighted or plain styling, so changing tuanId or inFieldTuanId and calling
     * notifyDataSetChanged is enough to move the highlight.
     */
    private void initAdapter() {
        commonAdapter = new CommonAdapter<ProjectsSimpleEntity>(this,
                R.layout.projects_simple_item, mList) {
            @Override
            public void convert(ViewHolder holder, ProjectsSimpleEntity _ProjectsSimpleEntity, int position) {
                holder.setText(R.id.projectName, _ProjectsSimpleEntity.projectName);
                holder.setText(R.id.recommendPolicy, _ProjectsSimpleEntity.recommendPolicy);
                // A non-empty area name is wrapped in brackets, e.g. "North" shows as "[North]";
                // null or empty is set unchanged.
                if (StringUtil.notEmpty(_ProjectsSimpleEntity.areaName))
                    holder.setText(R.id.areaName, "[" + _ProjectsSimpleEntity.areaName + "]");
                else
                    holder.setText(R.id.areaName, _ProjectsSimpleEntity.areaName);

                // equals is called on the row's tuanId, so rows need a non-null tuanId; while the
                // field is still null no row matches and all rows are plain.
                if (_ProjectsSimpleEntity.tuanId.equals(tuanId)) {
                    holder.setImageResource(R.id.point, R.drawable.point_hl);
                    holder.setTextColor(R.id.areaName, choose);
                    holder.setTextColor(R.id.projectName, choose);
                    holder.setTextColor(R.id.recommendPolicy, choose);
                    holder.setLinearLayoutBackgroudColor(R.id.ll, getResources().getColor(R.color.recommend_money_selected_bg));
                } else {
                    holder.setImageResource(R.id.point, R.drawable.point_n);
                    holder.setTextColor(R.id.areaName, defaul);
                    holder.setTextColor(R.id.projectName, defaul);
                    holder.setTextColor(R.id.recommendPolicy, choose);
                    holder.setLinearLayoutBackgroudColor(R.id.ll, getResources().getColor(R.color.white));
                }
            }
        };
        commonInfieldAdapter = new CommonAdapter<ProjectsSimpleEntity>(this,
                R.layout.projects_infield_item, mInfieldList) {
            @Override
            public void convert(ViewHolder holder, ProjectsSimpleEntity _ProjectsSimpleEntity, int position) {
                holder.setText(R.id.projectName, _ProjectsSimpleEntity.projectName);
                if (StringUtil.notEmpty(_ProjectsSimpleEntity.areaName))
                    holder.setText(R.id.areaName, "[" + _ProjectsSimpleEntity.areaName + "]");
                else
                    holder.setText(R.id.areaName, _ProjectsSimpleEntity.areaName);

                // In-field rows match on projectId and use red highlight resources in place of the
                // choose color.
                if (_ProjectsSimpleEntity.projectId.equals(inFieldTuanId)) {
                    holder.setImageResource(R.id.point, R.drawable.point_red_hl);
                    holder.setTextColor(R.id.areaName, getResources().getColor(R.color.red));
                    holder.setTextColor(R.id.projectName, getResources().getColor(R.color.red));
                    holder.setLinearLayoutBackgroudColor(R.id.ll, getResources().getColor(R.color.recommend_money_selected_bg));
                } else {
                    holder.setImageResource(R.id.point, R.drawable.point_red_nl);
                    holder.setTextColor(R.id.areaName, defaul);
                    holder.setTextColor(R.id.projectName, defaul);
                    holder.setLinearLayoutBackgroudColor(R.id.ll, getResources().getColor(R.color.white));
                }
                if (position < 5 || isShowAll) {
                    holder.setVisible(R.id.all_ly, true);
                } else {
                    holder.setVisible(R.id.all_ly, false);
                }
            }
        };
    }

    /**
     * A general-list pick stores the entity for submit, clears the in-field selection and redraws
     * both lists so only this row stays highlighted.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            projectsSimpleEntity = mList.get(position);
            isInfieldSel = false;
            inFieldTuanId = "";
            commonInfieldAdapter.notifyDataSetChanged();
            tuanId = mList.get(position).tuanId;
            commonAdapter.notifyDataSetChanged();
        }
    };
    private AdapterView.OnItemClickListener onInfieldItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Emptying tuanId sends submit down its request branch, and isInfieldSel marks the
            // in-field list as the source.
            tuanId = "";
            commonAdapter.notifyDataSetChanged();
            isInfieldSel = true;
            inFieldTuanId = mInfieldList.get(position).projectId;
            commonInfieldAdapter.notifyDataSetChanged();
        }
    };

    TextWatcher phoneNumberTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Hides the soft keyboard once the text is exactly 11 characters long; any other
            // length leaves it open.
            if (!(s.length() == 0) && s.length() == 11) {
                Tools.hideSoftKeybord(RecommendInFieldProjectActivity_v5.this);
            }
        }
    };

    /**
     * The View argument is not read. A picked general project hands off to
     * AllTypeRecommendBuyActivity with pushType "2" and both entities; otherwise a request map is
     * built with the current user's token and the app version name.
     */
    public void submit(View view) {
        if (!StringUtil.empty(tuanId)) {
            Intent intent = new Intent(this, AllTypeRecommendBuyActivity.class);
            intent.putExtra("pushType", "2");
            intent.putExtra("myCustomersEntity", myCustomersEntity);
            intent.putExtra("projectsSimpleEntity", projectsSimpleEntity);
            startActivity(intent);
        } else {
            // The customer_apply_project analytics event is recorded on the request path before
            // the selection checks run.
            MobclickAgent.onEvent(this, "customer_apply_project");
            AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
            String ver = Define.getVerName(this);
            Map<String, String> maps = new HashMap<>();
            maps.put("token", GlobalApplication.CURRENT_USER.agentToken);
            maps.put("ver", ver);
            if (isInfieldSel) {
                if (StringUtil.empty(inFieldTuanId)) {
                    GlobalApplication.showToast(getResources().getString(R.string.sel_pro_tips));
                    return;
                }
                // An in-field pick posts projectId and the customer's phone to the
                // add-inner-customer endpoint; its reply goes to callbackSuccess.
                maps.put("projectId", inFieldTuanId);
                maps.put("userPhone", myCustomersEntity.customerTel);
                ajax(Define.URL_ADD_INNER_CUSTOMER, maps, true);
            } else {
                // With nothing picked, isInfieldSel is false and tuanId is empty, so this check
                // shows the sel_pro_tips message and returns.
                if (StringUtil.empty(tuanId)) {
                    GlobalApplication.showToast(getResources().getString(R.string.sel_pro_tips));
                    return;
                }
                maps.put("customerId", myCustomersEntity.customerId + "");
                maps.put("username", myCustomersEntity.customerName);
                maps.put("phone", myCustomersEntity.customerTel);
                maps.put("tuanId", tuanId);

                String sign = tuanId + "/" + myCustomersEntity.customerId + "/" +
                        agentEntity.agentToken + "/" + ver + ".json";
                String url = Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER + sign;
                ajax(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER + sign, maps, true);
            }
        }
    }
}
