/*
 * Shows a pull-to-refresh list of new-house projects, filtered by the current city, an optional
 * area and the launch "type" extra. On create, the activity picks the header visibility and
 * analytics event from the type, sets up a row adapter and requests the area conditions. List
 * requests are built in ajaxReq from the city, the type and the selected areaId. Both responses
 * come back through callbackSuccess, which tells them apart by URL prefix. The "local" type
 * reorders results through sortList, whose local and outtime lists are later read by the row
 * adapter to place a recommendation title.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AreaConditionEntity;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.HouseProjectEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.popupwindow.FilterNewHouseAreaConditionPopWin;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewHouseActivity extends BaseListActivity {
    /**
     * Area conditions from the server; null until that response parses, and while null the filter
     * popup does nothing.
     */
    private List<AreaConditionEntity> areaConditionEntities;
    private int labelMargin;
    private LinearLayout.LayoutParams labelParams;
    private List<ProjectEntity> local;
    private List<ProjectEntity> outtime;
    private String type;
    private String currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
    /**
     * Index of the chosen area condition, or -1 when none has been chosen; used to preselect the
     * popup.
     */
    private int selPosition = -1;
    /**
     * Empty until an area is chosen, so the first list requests carry an empty areaId.
     */
    private String areaId = "";
    private int pageNum = 1;
    private HouseProjectEntity houseProjectEntity = new HouseProjectEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_house_list_activity);
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(true);
        NoTitleBar();
        // "local" shows the head view and logs the local event, "overseas" hides it with no event,
        // and any other value, including missing, hides it and logs the whole-list event.
        this.type = getIntent().getExtras().getString("type");
        if (StringUtil.notEmpty(this.type) && this.type.equals("local")) {
            this.currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
            MobclickAgent.onEvent(this, "newhouse_local_list");
            findViewById(R.id.head_view_ly).setVisibility(View.VISIBLE);
        } else if (StringUtil.notEmpty(this.type) && this.type.equals("overseas")) {
            findViewById(R.id.head_view_ly).setVisibility(View.GONE);
        } else {
            findViewById(R.id.head_view_ly).setVisibility(View.GONE);
            MobclickAgent.onEvent(this, "newhouse_whole_list");
        }
        initView();
        loadCondition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume only while area conditions have not arrived.
        if (this.areaConditionEntities == null) {
            onRefresh();
        }
    }

    private void loadCondition() {
        String url = Define.URL_GET_NEW_HOUSE_AREA_CONDITION + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(Define.URL_GET_NEW_HOUSE_AREA_CONDITION + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId, null, true);
    }

    private void initView() {
        // Only the three-argument convert fills rows; the two-argument overload below is empty.
        setListAdapter(new QuickAdapter<ProjectEntity>(this, R.layout.item_house_project_v6) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ProjectEntity item, final int position) {
                try {
                    GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
                    // With a picture name the image loads from the new-house image base URL plus
                    // that name; otherwise a loading placeholder is shown.
                    if (StringUtil.notEmpty(item.showPicSquare)) {
                        String ur = Define.URL_NEW_HOUSE_IMG + item.showPicSquare;
                        helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.showPicSquare);
                    } else {
                        helper.setImageResource(R.id.item_img, R.drawable.chat_pic_loading);
                    }
                    // Renders as "[area] project", for example "[Downtown] Park View".
                    helper.setText(R.id.item_name, "[" + item.areaName + "] " + item.projectName);
                    helper.setText(R.id.item_desc, item.tuanAboutPhone);
                    helper.setText(R.id.item_count, item.brokerageDescSimple);
                    helper.setText(R.id.item_addr, item.joinCount + "人");
                    // The row position is stored as a string on the submit button and read back by
                    // onRecommendBuy.
                    helper.setTag(R.id.submit_btn, position + "");
                    helper.getView(R.id.item_bg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("HomePage", "pos:::" + position);
                            Intent gotoDetail = new Intent(NewHouseActivity.this, GroupBuyDetailActivity.class);
                            gotoDetail.putExtra("detail", item);
                            NewHouseActivity.this.startActivity(gotoDetail);
                        }
                    });
                    if (StringUtil.notEmpty(item.vrModelId)) {
                        helper.setVisible(R.id.vr_img, false);
                    } else {
                        helper.setVisible(R.id.vr_img, false);
                    }
                    LinearLayout labelLy = (LinearLayout) helper.getView(R.id.label_ly);
                    labelLy.removeAllViews();
                    // Every label after the first gets a 5dp left margin; the first keeps default
                    // params, so labels A, B, C give margins 0, 5dp, 5dp.
                    NewHouseActivity.this.labelMargin = DensityUtil.dip2px(this.context, 5.0f);
                    NewHouseActivity.this.labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    NewHouseActivity.this.labelParams.setMargins(NewHouseActivity.this.labelMargin, 0, 0, 0);
                    // A null label list leaves the row with no labels.
                    if (item.label != null) {
                        for (String label : item.label) {
                            View labelView = LayoutInflater.from(NewHouseActivity.this).inflate(R.layout.red_solid_label_textview, null);
                            ((TextView) labelView).setText(label);
                            if (labelLy.getChildCount() != 0) {
                                labelView.setLayoutParams(NewHouseActivity.this.labelParams);
                            }
                            labelLy.addView(labelView);
                        }
                    }
                    // Only the "local" list was split by sortList. The title appears on the first
                    // expired row, at index local.size(), when expired items exist: with 4 active
                    // and 2 expired it shows on row 4.
                    if ("local".equals(NewHouseActivity.this.type)) {
                        if (position == NewHouseActivity.this.local.size() && NewHouseActivity.this.outtime.size() != 0) {
                            helper.getView(R.id.recommend_title).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.recommend_title).setVisibility(View.GONE);
                        }
                    }
                    // Tag "3" marks an expired project: its submit button is hidden and the
                    // expired image shown.
                    if ("3".equals(item.projectTag)) {
                        helper.getView(R.id.submit_btn).setVisibility(View.GONE);
                        helper.getView(R.id.img_out_of).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.submit_btn).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img_out_of).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }
            }

            @Override
            protected void convert(BaseAdapterHelper helper, ProjectEntity item) {
            }
        });
    }

    public void showFilterDataPop(View v) {
        // Nothing happens until the area conditions have loaded.
        if (this.areaConditionEntities == null) {
            return;
        }
        FilterNewHouseAreaConditionPopWin popWin = new FilterNewHouseAreaConditionPopWin(this, this.areaConditionEntities, new FilterNewHouseAreaConditionPopWin.FilterCallBack() {
            @Override
            public void enter(int position, String subtypeOrCondition, String mode) {
                // The chosen index and its areaId are kept so the refreshed request filters by
                // that area and the popup can preselect it next time.
                NewHouseActivity.this.selPosition = position;
                NewHouseActivity.this.areaId = NewHouseActivity.this.areaConditionEntities.get(position).areaId;
                NewHouseActivity.this.onRefresh();
            }

            @Override
            public void reset() {
            }
        }, "", "");
        popWin.setData(this.areaConditionEntities);
        if (this.selPosition != -1) {
            popWin.setSelectedPosition(this.selPosition);
        }
        // Drops the popup 10dp below the tapped view.
        popWin.showAsDropDown(v, 0, DensityUtil.dip2px(this, 10.0f));
    }

    public void goSearchProject(View v) {
        Intent intent = new Intent(this, SearchProjectActivity.class);
        // Opens the search screen with type 0 and canNotChange set to true.
        intent.putExtra("type", 0);
        intent.putExtra("canNotChange", true);
        startActivity(intent);
    }

    @Override
    public void ajaxReq() {
        CityListEntity currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        // The request path is the group-buy base URL plus the app version name and ".json", with
        // the agent token, city, list type and selected areaId as query parameters.
        String url = Define.URL_GET_GROUP_BUY_LIST + Define.getVerName(this) + ".json?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + currentCity.cityId + "&type=" + this.type + "&areaId=" + this.areaId;
        ajax(url, null, false);
    }

    @Override
    protected void callbackSuccess(String actionName, String data) {
        try {
            // Responses are told apart by URL prefix, so each actionName must start with the URL
            // that built it.
            if (actionName.startsWith(Define.URL_GET_NEW_HOUSE_AREA_CONDITION)) {
                JSONObject conditionObj = new JSONObject(data);
                // Without "areaProjectList" the conditions stay null, so the filter stays disabled
                // and later resumes refresh again.
                if (conditionObj.has("areaProjectList")) {
                    this.areaConditionEntities = (List) JSONHelper.parseCollection(conditionObj.getString("areaProjectList"), ArrayList.class, AreaConditionEntity.class);
                }
            } else if (actionName.startsWith(Define.URL_GET_GROUP_BUY_LIST)) {
                List<ProjectEntity> curList = (List) JSONHelper.parseCollection(data, ArrayList.class, ProjectEntity.class);
                if ("local".equals(this.type)) {
                    // Local results go through sortList before they replace the adapter contents,
                    // which also resets the lists the row adapter reads.
                    getListAdapter().addAllBeforeClean(sortList(curList));
                } else {
                    getListAdapter().addAllBeforeClean(curList);
                }
                getListView().stopRefresh();
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
                // An empty result shows an empty-state view with the project-empty tip and a
                // hidden subtitle instead of the list.
                if (getListAdapter().getCount() == 0) {
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.load_empty_unimportant_button_view, null);
                    ((TextView) emptyView.findViewById(R.id.error_title)).setText(getResources().getString(R.string.project_empty_tips));
                    emptyView.findViewById(R.id.sub_error_title).setVisibility(View.INVISIBLE);
                    showError(emptyView);
                } else if (this.switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                    showContent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a failed list response stops the refresh and shows the network error; a failed
            // conditions response is just printed.
            if (actionName.startsWith(Define.URL_GET_GROUP_BUY_LIST)) {
                getListView().stopRefresh();
                showNetError();
            }
        }
    }

    // Orders active projects (tag "1") before expired ones (tag "3"); other tags are dropped
    private List<ProjectEntity> sortList(List<ProjectEntity> result) {
        List<ProjectEntity> resultNew = new ArrayList<>();
        this.local = new ArrayList<>();
        this.outtime = new ArrayList<>();
        // Order within each group is kept: tags [3, 1, 2, 1] give [1, 1, 3], and the tag "2" item
        // is left out.
        for (ProjectEntity bean : result) {
            if (bean.projectTag.equals("1")) {
                this.local.add(bean);
            } else if (bean.projectTag.equals("3")) {
                this.outtime.add(bean);
            }
        }
        resultNew.addAll(this.local);
        resultNew.addAll(this.outtime);
        return resultNew;
    }

    @Override
    protected void callbackNetworkError(String actionName) {
        super.callbackNetworkError(actionName);
        showNetError();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The list position is one ahead of the adapter index, so position 1 opens the first
        // project.
        ProjectEntity detail = (ProjectEntity) getListAdapter().getItem(position - 1);
        if (detail != null) {
            Intent gotoDetail = new Intent(this, GroupBuyDetailActivity.class);
            gotoDetail.putExtra("detail", detail);
            // Only the "whole" list also passes the project's area name.
            if (StringUtil.notEmpty(this.type) && this.type.equals("whole")) {
                gotoDetail.putExtra("areaName", detail.areaName);
            }
            startActivity(gotoDetail);
        }
    }

    public void onRecommendBuy(View view) {
        try {
            // The tag was set from the row position in convert; a non-numeric tag throws and the
            // handler ends with no action.
            int postion = Integer.parseInt(view.getTag().toString());
            if (postion == -1 || postion >= getListAdapter().getCount()) {
                return;
            }
            ProjectEntity detail = (ProjectEntity) getListAdapter().getItem(postion);
            // Expired projects (tag "3") cannot be recommended.
            if (detail != null && !"3".equals(detail.projectTag)) {
                // The "simple" language opens the recommend screen with pushType "1"; any other
                // language opens the TW screen without pushType.
                if (GlobalApplication.curLanguage.equals("simple")) {
                    Intent gotoSubmit = new Intent(this, AllTypeRecommendBuyActivity.class);
                    gotoSubmit.putExtra("detail", detail);
                    gotoSubmit.putExtra("pushType", "1");
                    startActivity(gotoSubmit);
                } else {
                    Intent gotoSubmit2 = new Intent(this, AllTypeRecommendBuyTWActivity.class);
                    gotoSubmit2.putExtra("detail", detail);
                    startActivity(gotoSubmit2);
                }
            }
        } catch (Exception e) {
        }
    }
}
