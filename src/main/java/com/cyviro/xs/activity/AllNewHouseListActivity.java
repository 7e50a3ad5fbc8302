/*
 * Shows new-house projects in four sections (local, nearby, whole and overseas), with a four-tab
 * bar whose animated underline follows the scroll position. A refresh runs a chain of four
 * requests: each success callback appends its section to allProjectData and starts the next, and
 * only the last one hands the whole list to the adapter. loadGeneration is captured by every
 * request in a chain so that callbacks from an older chain return early. A filter popup, fed by a
 * separate area-condition request, changes the area and reward filters and restarts the chain.
 * Rows are told apart by type (section 1–4), typeTitle (section header) and isEmpty (placeholder).
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.baselibrary.okhttp.OkHttpUtils;
import com.app.baselibrary.okhttp.callback.RequestArrayCallback;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AreaConditionEntity;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.HouseProjectEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.popupwindow.FilterNewHouseAreaConditionPopWin;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllNewHouseListActivity extends BaseListActivity {

    @BindView(R.id.pulldown_header_text)
    TextView pulldownHeaderText;
    @BindView(R.id.search_content)
    TextView searchContent;
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.id_ll_tab)
    LinearLayout tabRadioGroup;
    @BindView(R.id.id_iv_tabline)
    ImageView idIvTabline;
    @BindView(R.id.id_tv1)
    TextView idTv1;
    @BindView(R.id.id_tv2)
    TextView idTv2;
    @BindView(R.id.id_tv3)
    TextView idTv3;
    @BindView(R.id.id_tv4)
    TextView idTv4;
    @BindView(R.id.line_tab)
    RelativeLayout lineTab;

    /**
     * Launch mode from the "type" intent extra; "local", "overseas" and "whole" are checked. It
     * picks the analytics event and the tab selected after the first load, and is emptied once
     * that load ends.
     */
    private String type = "";
    /**
     * Read again in onCreate when the mode is "local"; the list requests read the current city
     * themselves.
     */
    private String currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;

    /**
     * Rebuilt on every project-row bind in convert; the one params object is then applied to every
     * label except the first in a row.
     */
    private int labelMargin;
    private LinearLayout.LayoutParams labelParams;

    /**
     * Index into areaConditionEntities last confirmed in the filter popup; -1 means none, and the
     * popup is then opened with no preselection.
     */
    private int selPosition = -1;
    /**
     * Set from the chosen area condition and appended as areaId to all four list requests.
     */
    private String areaId = "";
    private int pageNum = 1;

    private List<AreaConditionEntity> areaConditionEntities;

    /**
     * Width in pixels of the tab underline, also used as the step per tab when it moves, so tab i
     * sits at i * mTabLineWidth.
     */
    private int mTabLineWidth = 0;
    /**
     * Tab the underline currently rests on; selectIndex animates from here and then overwrites it.
     */
    private int currIndex = 0;

    private HouseProjectEntity houseProjectEntity = new HouseProjectEntity();
    /**
     * Rows gathered across the four chained requests; cleared at the start of ajaxReq and passed
     * to the adapter only in the final step.
     */
    private List<ProjectEntity> allProjectData = new ArrayList<>();

    /**
     * Blank footer that pads the list so the overseas section can be scrolled to the top; replaced
     * on each full load.
     */
    private View footView;
    /**
     * Row height used for the footer padding sum; with 125dp at density 3 it is 375 px.
     */
    private int itemHeight = 0;
    private int contentHeight = 0;
    /**
     * Number of rows needed to fill contentHeight, one more than fit exactly; e.g. 1635 / 375 = 4,
     * plus 1 gives 5.
     */
    private int minItemCount = 0;

    /**
     * Increased once per ajaxReq; every request in a chain keeps the value it saw and its callback
     * returns if the value has moved on.
     */
    private int loadGeneration = 0;

    /**
     * Reward filters sent with every list request; the popup receives the current values and
     * replaces them on confirm.
     */
    private String dealRewardTypeStr1 = "notDealRewardProject";//成交返佣项目
    private String advanceCommissionTypeStr1 = "notAdvanceCommissionProject";//带看返佣项目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_new_house_list_activity);
        ButterKnife.bind(this);
        // The list arrives in one pass through the four requests, so pulling up to load more is
        // off and only pull-to-refresh is on.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(true);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getExtras().getString("type");
        }
        // Local mode logs its own analytics event, overseas logs none, and every other value,
        // including no extra, logs the whole-list event.
        if (StringUtil.notEmpty(type) && type.equals("local")) {
            currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
            MobclickAgent.onEvent(this, "newhouse_local_list");
        } else if (StringUtil.notEmpty(type) && type.equals("overseas")) {

        } else {
            MobclickAgent.onEvent(this, "newhouse_whole_list");
        }
        // initView must run before any loading because it installs the adapter and scroll listener
        // that the callbacks use.
        initView();
        // Fetches the filter conditions in parallel with the list; the filter button does nothing
        // until they arrive.
        loadCondition();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void loadCondition() {
        // The reply is handled by callbackSuccess, which recognises it by this URL prefix and
        // stores areaProjectList.
        ajax(Define.URL_GET_NEW_HOUSE_AREA_CONDITION + "?token=" + GlobalApplication.CURRENT_USER.agentToken
                + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId, null, true);
    }

    private void initView() {
        // Sizes used for footer padding: itemHeight is one row, contentHeight is the screen height
        // minus 95dp.
        itemHeight = DensityUtil.dip2px(this, 125);
        contentHeight = CommonUtil.ScreenHelper.screenHeight() - DensityUtil.dip2px(this, 95);
        minItemCount = contentHeight / itemHeight + 1;
        // Every row, whether project, header or placeholder, uses one layout; convert shows or
        // hides its parts by the row's fields.
        setListAdapter(new QuickAdapter<ProjectEntity>(AllNewHouseListActivity.this,
                R.layout.item_house_project_v6) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final ProjectEntity item, final int position) {
                try {
                    // Rows with no typeTitle are either a placeholder for an empty section or a
                    // project.
                    if (StringUtil.empty(item.typeTitle)) {
                        if (item.isEmpty) {
                            helper.setVisible(R.id.item_bg, false);
                            helper.setVisible(R.id.sub_title_layout, false);
                            helper.setVisible(R.id.empty_layout, true);
                            // The placeholder text depends on the section: types 1–4 each have
                            // their own string and any other type falls back to a general one.
                            if (item.type == 1) {
                                helper.setText(R.id.empty_tv, getString(R.string.project_empty_text1));
                            } else if (item.type == 2) {
                                helper.setText(R.id.empty_tv, getString(R.string.project_empty_text2));
                            } else if (item.type == 3) {
                                helper.setText(R.id.empty_tv, getString(R.string.project_empty_text3));
                            } else if (item.type == 4) {
                                helper.setText(R.id.empty_tv, getString(R.string.project_empty_text4));
                            } else {
                                helper.setText(R.id.empty_tv, getString(R.string.project_empty_text));
                            }
                            // A reused view may still carry a project row's click listener, so
                            // placeholders clear it.
                            helper.getView(R.id.item_bg).setOnClickListener(null);
                        } else {
                            helper.setVisible(R.id.item_bg, true);
                            helper.setVisible(R.id.sub_title_layout, false);
                            helper.setVisible(R.id.empty_layout, false);
                            GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
                            if (StringUtil.notEmpty(item.showPicSquare)) {
                                String imgUrl = Define.URL_NEW_HOUSE_IMG + item.showPicSquare;
                                helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.showPicSquare);
                            } else {
                                helper.setImageResource(R.id.item_img, R.drawable.chat_pic_loading);
                            }

                            // The title shows the area name in brackets before the project name,
                            // e.g. "[Area] Name".
                            helper.setText(R.id.item_name, "[" + item.areaName + "] " + item.projectName);
                            helper.setText(R.id.item_desc, item.tuanAboutPhone);
                            helper.setText(R.id.item_count, item.brokerageDescSimple);
                            helper.setText(R.id.item_addr, item.joinCount + "人");
                            // The row position is stored as a string tag on the submit button;
                            // onRecommendBuy parses it back to find this item in the adapter.
                            helper.setTag(R.id.submit_btn, "" + position);
                            helper.getView(R.id.item_bg).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.i("HomePage", "pos:::" + position);
                                    Intent intent = new Intent(AllNewHouseListActivity.this, GroupBuyDetailActivity.class);
                                    intent.putExtra("detail", item);
                                    // Reads the mode from the intent, not the field, because the
                                    // field is emptied after the first load.
                                    if ("whole".equals(getIntent().getStringExtra("type"))) {
                                        intent.putExtra("areaName", item.areaName);
                                    }
                                    startActivity(intent);
                                }
                            });
                            if (StringUtil.notEmpty(item.vrModelId)) {
                                helper.setVisible(R.id.vr_img, false);
                            } else {
                                helper.setVisible(R.id.vr_img, false);
                            }

                            LinearLayout labelLy = (LinearLayout) helper.getView(R.id.label_ly);
                            // Labels are rebuilt on every bind, so a reused view does not keep the
                            // previous row's labels.
                            labelLy.removeAllViews();
                            labelMargin = DensityUtil.dip2px(context, 5);
                            labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            labelParams.setMargins(labelMargin, 0, 0, 0);
                            // A null label list leaves the row with no labels.
                            if (item.label != null) {
                                for (String label : item.label) {
                                    TextView labelView = (TextView) LayoutInflater.from(AllNewHouseListActivity.this).inflate(R.layout.red_solid_label_textview, null);
                                    labelView.setText(label);
                                    // The first label sits flush left; each later one gets a 5dp
                                    // left margin from the shared params.
                                    if (labelLy.getChildCount() != 0) {
                                        labelView.setLayoutParams(labelParams);
                                    }
                                    labelLy.addView(labelView);
                                }
                            }
                            if ("local".equals(type)) {
                                // In local mode the recommendation title appears on the row whose
                                // position equals the number of local entries from sortList, and
                                // only if sortList also found tag "3" entries; with 3 local
                                // entries it is row 3.
                                if (local != null && position == local.size() && outtime.size() != 0) {
                                    helper.getView(R.id.recommend_title).setVisibility(View.VISIBLE);
                                } else helper.getView(R.id.recommend_title).setVisibility(View.GONE);
                            }
                            // Rows tagged "3" swap the submit button for the img_out_of marker;
                            // onRecommendBuy also ignores them.
                            if ("3".equals(item.projectTag)) {
                                helper.getView(R.id.submit_btn).setVisibility(View.GONE);
                                helper.getView(R.id.img_out_of).setVisibility(View.VISIBLE);
                            } else {
                                helper.getView(R.id.submit_btn).setVisibility(View.VISIBLE);
                                helper.getView(R.id.img_out_of).setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // Header rows show only the sub-title strip and never the project card or
                        // placeholder.
                        helper.setVisible(R.id.item_bg, false);
                        helper.setVisible(R.id.empty_layout, false);
                        helper.setText(R.id.sub_title_tv, item.typeTitle);
                        TextView subTitleTv = (TextView) helper.getView(R.id.sub_title_tv);
                        // No section-1 header is ever added by ajaxReq, but a type 1 header row
                        // would stay hidden.
                        if (item.type == 1) {
                            helper.setVisible(R.id.sub_title_layout, false);
                        } else {
                            helper.setVisible(R.id.sub_title_layout, true);
                            // Sections 2 and 3 get their own icon and strip colour; every other
                            // type, in practice 4, gets the overseas icon and colour.
                            if (item.type == 2) {
                                subTitleTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_nerby), null, null, null);
                                helper.setBackgroundColor(R.id.sub_title_layout, Color.parseColor("#FFD36840"));
                            } else if (item.type == 3) {
                                subTitleTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_whole), null, null, null);
                                helper.setBackgroundColor(R.id.sub_title_layout, Color.parseColor("#FF6196CD"));
                            } else {
                                subTitleTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_oversea), null, null, null);
                                helper.setBackgroundColor(R.id.sub_title_layout, Color.parseColor("#FF4AA39E"));
                            }
                        }
                        // Headers are not clickable, so a listener left on a reused view is
                        // removed.
                        helper.getView(R.id.item_bg).setOnClickListener(null);
                    }

                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }

            }

            // Binding is done by the three-argument overload above; this one does nothing.
            @Override
            protected void convert(BaseAdapterHelper helper, ProjectEntity item) {

            }
        });
        // Keeps the tab underline in step with the section at the top of the list; several code
        // paths detach it and put it back.
        getListView().setOnScrollListener(onScrollListener);
        mTabLineWidth = DensityUtil.dip2px(this, 50f);
        // Underline is 50dp by 3dp, the same step that selectIndex moves it by.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mTabLineWidth, DensityUtil.dip2px(this, 3f));
        lineTab.setLayoutParams(lp);

    }

    /**
     * Greys all four tab labels and then blackens the chosen one; an index outside 0–3 leaves all
     * four grey.
     */
    protected void showSelectedTabTextView(int index) {
        idTv1.setTextColor(getResources().getColor(R.color.c6));
        idTv2.setTextColor(getResources().getColor(R.color.c6));
        idTv3.setTextColor(getResources().getColor(R.color.c6));
        idTv4.setTextColor(getResources().getColor(R.color.c6));
        switch (index) {
            case 0:
                idTv1.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                idTv2.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                idTv3.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                idTv4.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    private void selectIndex(int index) {
        showSelectedTabTextView(index);
        // Offsets come from the old and new tab; at 150 px per tab, moving from tab 0 to tab 2
        // slides from 0 to 300 px. The same tab gives a zero-length move.
        float xFrom = mTabLineWidth * currIndex;
        float xTo = mTabLineWidth * index;
        Animation animation = new TranslateAnimation(xFrom, xTo, 0, 0);// 平移动画
        // currIndex must change only after xFrom is computed, or the animation would start at the
        // target.
        currIndex = index;
        animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
        animation.setDuration(300);// 动画持续时间，单位为毫秒 ，0.3秒
        lineTab.startAnimation(animation);
    }

    public void showFilterDataPop(View view) {
        // Stays null until the condition request succeeds and the reply holds areaProjectList, so
        // the button does nothing before that.
        if (areaConditionEntities == null) {
            return;
        }
        FilterNewHouseAreaConditionPopWin filterNewHouseAreaConditionPopWin =
                new FilterNewHouseAreaConditionPopWin(this, areaConditionEntities, new FilterNewHouseAreaConditionPopWin.FilterCallBack() {
                    @Override
                    public void reset() {

                    }

                    @Override
                    public void enter(int position, String dealRewardTypeStr, String advanceCommissionTypeStr) {
                        dealRewardTypeStr1 = dealRewardTypeStr;
                        advanceCommissionTypeStr1 = advanceCommissionTypeStr;
                        selPosition = position;
                        // position indexes the same list the popup was given, so the area id is
                        // taken from there.
                        areaId = areaConditionEntities.get(position).areaId;
                        // Returns to the top first; scrollToIndex re-attaches the scroll listener
                        // after one second.
                        scrollToIndex(0);
                        // Detaches tab syncing while the list empties and reloads; it comes back
                        // from scrollToIndex's delayed task or from the last step of the reload.
                        getListView().setOnScrollListener(null);
                        onRefresh();
                    }
                }, dealRewardTypeStr1, advanceCommissionTypeStr1);
        filterNewHouseAreaConditionPopWin.setData(areaConditionEntities);

        // Reopening the popup shows the area chosen last time.
        if (selPosition != -1) {
            filterNewHouseAreaConditionPopWin.setSelectedPosition(selPosition);
        }
        // Drops the popup 10dp below the tapped view.
        filterNewHouseAreaConditionPopWin.showAsDropDown(view, 0, DensityUtil.dip2px(this, 10));
    }

    public void goSearchProject(View view) {
        Intent intent = new Intent(AllNewHouseListActivity.this, SearchProjectActivity.class);
        // Opens project search with fixed extras; type 0 and canNotChange are handled by
        // SearchProjectActivity.
        intent.putExtra("type", 0);
        intent.putExtra("canNotChange", true);
        startActivity(intent);
    }

    @Override
    public void ajaxReq() {
        CityListEntity cityListEntity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        // First link of the chain; type is always "local" here, whatever the launch mode, and the
        // filters are the current areaId and reward strings.
        String url = Define.URL_GET_GROUP_BUY_LIST + Define.getVerName(this) + ".json?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + cityListEntity.cityId
                + "&type=" + "local" + "&areaId=" + areaId + "&dealRewardType=" + dealRewardTypeStr1 + "&advanceCommissionType=" + advanceCommissionTypeStr1;
        // Emptying the rows and the adapter at once removes old rows while the four requests run.
        allProjectData.clear();
        getListAdapter().addAllBeforeClean(allProjectData);
        // Starts a new generation; if a refresh starts while one is running, the older chain's
        // callbacks see a newer value and stop.
        final int gen = ++loadGeneration;
        OkHttpUtils.requestArray(AllNewHouseListActivity.this, url, null, ProjectEntity.class, new RequestArrayCallback<ProjectEntity>() {
            @Override
            public void onSuccess(List<ProjectEntity> backData, String backDataString) {
                if (gen != loadGeneration) {
                    return;
                }
                // Refresh and content display are settled on the first reply; the remaining
                // sections are added without touching them.
                getListView().stopRefresh();
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
                // Shows content unless the switcher's second child is already the visible one.
                if (!(switcher.getChildAt(1).getVisibility() == View.VISIBLE)) {
                    showContent();
                }
                List<ProjectEntity> list = new ArrayList<>();
                // Each entry is marked as section 1 and tag "3" entries are dropped; projectTag
                // must be non-null here.
                for (ProjectEntity entity : backData) {
                    entity.type = 1;
                    if (!entity.projectTag.equals("3")) {
                        list.add(entity);
                    }
                }
                // An empty section still gets one placeholder row, so scrollToIndex and onScroll
                // can always find a type 1 row.
                if (list.isEmpty()) {
                    ProjectEntity entity = new ProjectEntity();
                    entity.type = 1;
                    entity.isEmpty = true;
                    allProjectData.add(entity);
                } else {
                    allProjectData.addAll(list);
                }
                // Starts the nearby request only after the local rows are in place, which keeps
                // the sections in order.
                loadNerProject();
            }
        });

    }

    private void loadNerProject() {
        CityListEntity cityListEntity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        // Reuses the current generation without increasing it, so all four requests in one refresh
        // share it.
        final int gen = loadGeneration;
        OkHttpUtils.requestArray(AllNewHouseListActivity.this, Define.URL_GET_GROUP_BUY_LIST + Define.getVerName(this) + ".json?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + cityListEntity.cityId
                + "&type=" + "periphery" + "&areaId=" + areaId + "&dealRewardType=" + dealRewardTypeStr1 + "&advanceCommissionType=" + advanceCommissionTypeStr1, null,
                ProjectEntity.class, new RequestArrayCallback<ProjectEntity>() {
                    @Override
                    public void onSuccess(List<ProjectEntity> backData, String backDataString) {
                        if (gen != loadGeneration) {
                            return;
                        }
                        // The nearby section opens with a header row carrying typeTitle;
                        // scrollToIndex(1) lands on it.
                        ProjectEntity projectEntity = new ProjectEntity();
                        projectEntity.type = 2;
                        projectEntity.typeTitle = getResources().getString(R.string.new_house_subtitle2);
                        allProjectData.add(projectEntity);

                        List<ProjectEntity> list = new ArrayList<>();
                        // Same filtering as the local section: marked type 2, tag "3" dropped,
                        // placeholder if nothing remains.
                        for (ProjectEntity entity : backData) {
                            entity.type = 2;
                            if (!entity.projectTag.equals("3")) {
                                list.add(entity);
                            }
                        }
                        if (list.isEmpty()) {
                            ProjectEntity entity = new ProjectEntity();
                            entity.type = 2;
                            entity.isEmpty = true;
                            allProjectData.add(entity);
                        } else {
                            allProjectData.addAll(list);
                        }
                        // Hands on to the whole-city request.
                        loadWholeProject();
                    }
                });
    }

    private void loadWholeProject() {
        CityListEntity cityListEntity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        final int gen = loadGeneration;
        OkHttpUtils.requestArray(AllNewHouseListActivity.this, Define.URL_GET_GROUP_BUY_LIST + Define.getVerName(this) + ".json?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + cityListEntity.cityId
                + "&type=" + "whole" + "&areaId=" + areaId + "&dealRewardType=" + dealRewardTypeStr1 + "&advanceCommissionType=" + advanceCommissionTypeStr1, null,
                ProjectEntity.class, new RequestArrayCallback<ProjectEntity>() {
                    @Override
                    public void onSuccess(List<ProjectEntity> backData, String backDataString) {
                        if (gen != loadGeneration) {
                            return;
                        }
                        // Header row for section 3, the landing point of scrollToIndex(2).
                        ProjectEntity projectEntity = new ProjectEntity();
                        projectEntity.type = 3;
                        projectEntity.typeTitle = getResources().getString(R.string.new_house_subtitle3);
                        allProjectData.add(projectEntity);

                        List<ProjectEntity> list = new ArrayList<>();
                        // Marked type 3 with the same tag "3" filtering and empty placeholder.
                        for (ProjectEntity entity : backData) {
                            entity.type = 3;
                            if (!entity.projectTag.equals("3")) {
                                list.add(entity);
                            }
                        }
                        if (list.isEmpty()) {
                            ProjectEntity entity = new ProjectEntity();
                            entity.type = 3;
                            entity.isEmpty = true;
                            allProjectData.add(entity);
                        } else {
                            allProjectData.addAll(list);
                        }
                        // Hands on to the overseas request, the last in the chain.
                        loadOverSeaProject();
                    }
                });
    }

    private void loadOverSeaProject() {
        CityListEntity cityListEntity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        final int gen = loadGeneration;
        OkHttpUtils.requestArray(AllNewHouseListActivity.this, Define.URL_GET_GROUP_BUY_LIST + Define.getVerName(this) + ".json?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + cityListEntity.cityId
                + "&type=" + "overseas" + "&areaId=" + areaId + "&dealRewardType=" + dealRewardTypeStr1 + "&advanceCommissionType=" + advanceCommissionTypeStr1, null,
                ProjectEntity.class, new RequestArrayCallback<ProjectEntity>() {
                    @Override
                    public void onSuccess(List<ProjectEntity> backData, String backDataString) {
                        if (gen != loadGeneration) {
                            return;
                        }
                        // Drops the padding footer from a previous load before working out whether
                        // a new one is needed.
                        if (footView != null && getListView().getFooterViewsCount() > 0) {
                            getListView().removeFooterView(footView);
                        }
                        // Header row for section 4, the landing point of scrollToIndex(3).
                        ProjectEntity projectEntity = new ProjectEntity();
                        projectEntity.type = 4;
                        projectEntity.typeTitle = getResources().getString(R.string.new_house_subtitle4);
                        allProjectData.add(projectEntity);

                        List<ProjectEntity> list = new ArrayList<>();
                        for (ProjectEntity entity : backData) {
                            entity.type = 4;
                            if (!entity.projectTag.equals("3")) {
                                list.add(entity);
                            }
                        }
                        if (list.isEmpty()) {
                            ProjectEntity entity = new ProjectEntity();
                            entity.type = 4;
                            entity.isEmpty = true;
                            allProjectData.add(entity);
                        } else {
                            allProjectData.addAll(list);
                            // Pad the list with a footer so the last section can scroll to the top
                            if (list.size() < minItemCount) {
                                // The footer fills what the short overseas section leaves of the
                                // screen so its header can reach the top; with contentHeight 1635,
                                // itemHeight 375 and 2 entries, footHeight is 1635 - 375 = 1260
                                // px.
                                int footHeight = contentHeight - (list.size() - 1) * itemHeight;
                                if (footView != null && getListView().getFooterViewsCount() > 0) {
                                    getListView().removeFooterView(footView);
                                }
                                footView = new View(AllNewHouseListActivity.this);
                                footView.setLayoutParams(new AbsListView.LayoutParams(100, footHeight));
                                getListView().addFooterView(footView);
                            }
                        }
                        // The adapter gets the rows only here, once all four sections have been
                        // appended.
                        getListAdapter().addAllBeforeClean(allProjectData);
                        // Waits half a second before jumping so the list has laid out the new
                        // rows; whole mode opens on tab 2, overseas on tab 3, other modes stay
                        // where they are.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (type.equals("whole")) {
                                    selectIndex(2);
                                    scrollToIndex(2);
                                } else if (type.equals("overseas")) {
                                    selectIndex(3);
                                    scrollToIndex(3);
                                }
                                // type is cleared here. After the first load, every later check of
                                // type sees an empty string, including the "local" checks in
                                // convert and callbackSuccess. The row click reads the intent's
                                // type instead.
                                type = "";
                                // Re-attaches tab syncing after the jump, which the filter confirm
                                // step had detached.
                                getListView().setOnScrollListener(onScrollListener);
                            }
                        }, 500);


                    }
                });
    }


    @Override
    protected void callbackSuccess(String url, String backDataString) {
        try {
            // Replies are routed by URL prefix: area conditions feed the filter popup, group-buy
            // lists fill the adapter.
            if (url.startsWith(Define.URL_GET_NEW_HOUSE_AREA_CONDITION)) {
                JSONObject ot = new JSONObject(backDataString);
                if (ot.has("areaProjectList")) {
                    // If areaProjectList is missing, the field keeps its previous value, null on
                    // first load.
                    areaConditionEntities = (List<AreaConditionEntity>) JSONHelper.parseCollection(ot.getString("areaProjectList"),
                            ArrayList.class, AreaConditionEntity.class);
                }
            } else if (url.startsWith(Define.URL_GET_GROUP_BUY_LIST)) {
                List<ProjectEntity> backData = (List<ProjectEntity>) JSONHelper.parseCollection(backDataString, ArrayList.class, ProjectEntity.class);
                // Local mode shows only the tag "1" entries from sortList; other modes show the
                // reply as received.
                if ("local".equals(type)) {
                    getListAdapter().addAllBeforeClean(sortList(backData));
                } else {
                    getListAdapter().addAllBeforeClean(backData);
                }
                getListView().stopRefresh();
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
                // An empty reply replaces the list with a no-data view that has the project-empty
                // tip and a hidden sub-title.
                if (getListAdapter().getCount() == 0) {
                    View noDataView = LayoutInflater.from(this).inflate(R.layout.load_empty_unimportant_button_view, null);
                    TextView error_title = (TextView) noDataView.findViewById(R.id.error_title);
                    error_title.setText(getResources().getString(R.string.project_empty_tips));
                    noDataView.findViewById(R.id.sub_error_title).setVisibility(View.INVISIBLE);
                    showError(noDataView);
                } else {
                    if (!(switcher.getChildAt(1).getVisibility() == View.VISIBLE)) {
                        showContent();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private List<ProjectEntity> local;
    private List<ProjectEntity> outtime;

    /**
     * Splits entries by projectTag: tag "1" goes to local, tag "3" to outtime, all others are
     * dropped. Only local is returned; outtime is kept so convert can decide where the
     * recommendation title goes. E.g. tags 1, 3, 2, 1 return two rows and leave one in outtime.
     */
    private List<ProjectEntity> sortList(List<ProjectEntity> list) {
        List<ProjectEntity> backList = new ArrayList<>();
        local = new ArrayList<>();
        outtime = new ArrayList<>();
        for (ProjectEntity entity : list) {
            if (entity.projectTag.equals("1")) {
                local.add(entity);
            } else if (entity.projectTag.equals("3")) {
                outtime.add(entity);
            }
        }
        backList.addAll(local);
        return backList;
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        // Shows the network error view after the base class has handled the failure.
        showNetError();
    }

    /**
     * 智能推荐
     *
     * @param view
     */
    public void onRecommendBuy(View view) {
        try {
            // The tag is the position string set in convert; a missing or non-numeric tag throws
            // and is swallowed, so the tap does nothing.
            int pos = Integer.parseInt(view.getTag().toString());
            if (pos != -1 && pos < getListAdapter().getCount()) {
                ProjectEntity detail = (ProjectEntity) getListAdapter().getItem(pos);
                if (detail != null) {
                    // Rows tagged "3" cannot be recommended; the tap is ignored.
                    if ("3".equals(detail.projectTag)) {
                        return;
                    }
                    // The app language picks the screen: "simple" opens
                    // AllTypeRecommendBuyActivity with pushType "1", any other opens the TW screen
                    // without it.
                    if (GlobalApplication.curLanguage.equals("simple")) {
                        Intent intent = new Intent(AllNewHouseListActivity.this, AllTypeRecommendBuyActivity.class);
                        intent.putExtra("pushType", "1");
                        intent.putExtra("detail", detail);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AllNewHouseListActivity.this, AllTypeRecommendBuyTWActivity.class);
                        intent.putExtra("detail", detail);
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    @OnClick({R.id.id_tv1, R.id.id_tv2, R.id.id_tv3, R.id.id_tv4})
    public void onViewClicked(View view) {
        // Each tab moves the underline and jumps to its section, tab n to rows of type n + 1.
        switch (view.getId()) {
            case R.id.id_tv1:
                selectIndex(0);
                scrollToIndex(0);
                break;
            case R.id.id_tv2:
                selectIndex(1);
                scrollToIndex(1);
                break;
            case R.id.id_tv3:
                selectIndex(2);
                scrollToIndex(2);
                break;
            case R.id.id_tv4:
                selectIndex(3);
                scrollToIndex(3);
                break;
        }
    }

    private void scrollToIndex(int index) {
        // Detached so the scroll events caused by setSelection cannot move the underline back; it
        // is re-attached one second later.
        getListView().setOnScrollListener(null);
        for (int i = 0; i < getListAdapter().getCount(); i++) {
            // The first row of type index + 1 is a section's header for sections 2–4, or the first
            // entry or placeholder for section 1.
            if (((ProjectEntity) getListAdapter().getItem(i)).type == index + 1) {
                // List positions run one ahead of adapter positions, so adapter row i is selected
                // as i + 1; onScroll subtracts the same one.
                getListView().setSelection(i + 1);
                break;
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getListView().setOnScrollListener(onScrollListener);
            }
        }, 1000);
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            Log.d("scroll", "position:" + firstVisibleItem + "  " + visibleItemCount + "  " + totalItemCount);
            // Position 0 lies before every adapter row, so it maps to the first tab.
            if (firstVisibleItem == 0) {
                //显示第一个
                selectIndex(0);
            } else {
                if (firstVisibleItem > 0) {
                    // Maps the top list position back to its adapter row and picks the tab from
                    // that row's section; e.g. firstVisibleItem 7 reads adapter row 6, and if it
                    // is type 3, tab 2 is selected. This runs on every scroll event, so
                    // selectIndex restarts the animation each time.
                    ProjectEntity entity = (ProjectEntity) getListAdapter().getItem(firstVisibleItem - 1);
                    if (entity != null) {
                        selectIndex(entity.type - 1);
                    }
                }
            }
        }
    };
}
