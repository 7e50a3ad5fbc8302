/*
 * Shows a pull-to-refresh contact list in one of two modes picked by type: a flat list of
 * secretaries, or a list of projects that each hold a nested list of agents. initCurrentPage
 * builds the adapter once. initAdapter installs the row layout for the current mode, adds the
 * pinned project header only in the second mode, then starts a refresh. ajaxReq picks the endpoint
 * from type, and callbackSuccess routes the reply by URL prefix, parses it, and replaces or
 * appends rows depending on loadType. ChangeType lets the user switch modes through a popup, which
 * rebuilds the adapter and reloads.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.AttacheEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.SecretaryEntity;
import com.cyviro.xs.popupwindow.SelectTypePopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on BaseListActivity for the list view, adapter access, loadType, switcher and the
 * show/refresh helpers used below.
 */
public class ContactListActivity extends BaseListActivity {

    /**
     * Kept so the nested agent adapter can get a Context. That adapter is built inside an
     * anonymous adapter class, where this is not the activity.
     */
    private Context context;
    private int type = 0; //默认为0 所有秘书 1是所有专员
    /**
     * Options for the type popup. initData fills them once and they are reused, so the selected
     * flag carries over from one popup to the next.
     */
    private List<CommonSelEntity> commonSelEntities = new ArrayList<CommonSelEntity>();

    /**
     * Index of the first visible row at the last header update. Starting at -1 means the first
     * scroll past row 0 always counts as a change and resets the header offset.
     */
    private int lastFirstVisibleItem = -1;

    /**
     * Guards initCurrentPage so the adapter is built only on its first call. Later mode changes go
     * through ChangeType instead.
     */
    private boolean needInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list);
        ButterKnife.bind(this);
        context = this;
        // Without the extra, type stays 0 and the secretary list is shown.
        if (getIntent().hasExtra("type"))
            type = getIntent().getIntExtra("type", 0);
        NoTitleBar();
        // Paging by pull-up starts off; only pull-down refresh is enabled.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(true);
    }

    public void initCurrentPage() {
        if (needInit) {
            initAdapter();
            needInit = false;
        }
    }

    /**
     * Has the same view id as titleName. This reference carries the layout offset, while titleName
     * carries the text and visibility.
     */
    private TextView scrollTitle;

    // 滚动时顶部悬浮的项目名称标题随列表推移
    private void initLisenter() {
        scrollTitle = (TextView) findViewById(R.id.title_name);
        // Installed only for the project list, because every cast below assumes AttacheEntity
        // items. initAdapter removes it again for the secretary list.
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (firstVisibleItem == 0) {//最上面这条显示的时候
                    titleName.setVisibility(View.GONE);
                } else {
                    //前一项的下标
                    int tempFirstVisibleItem = firstVisibleItem - 1;
                    // Acts only when the index is inside the adapter and both neighbouring items
                    // have a project name. Otherwise the equals comparison below would run on
                    // null.
                    if (firstVisibleItem < getListAdapter().getCount() && ((AttacheEntity) getListAdapter().getItem(tempFirstVisibleItem)).projectName != null && ((AttacheEntity) getListAdapter().getItem(firstVisibleItem)).projectName != null) {
                        titleName.setVisibility(View.GONE);
                        // Resets the offset and text only when the top row changes, not on every
                        // scroll event within the same row.
                        if (firstVisibleItem != lastFirstVisibleItem) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollTitle
                                    .getLayoutParams();
                            params.topMargin = 0;
                            scrollTitle.setLayoutParams(params);
                            titleName.setText(((AttacheEntity) getListAdapter().getItem(tempFirstVisibleItem)).projectName);
                        }
                        // A project boundary is at the top, so the header is pushed up as the next
                        // group's row scrolls under it.
                        if (!((AttacheEntity) getListAdapter().getItem(firstVisibleItem)).projectName.equals(((AttacheEntity) getListAdapter().getItem(tempFirstVisibleItem)).projectName)) {
                            View view1 = view.getChildAt(0);
                            if (view1 != null) {
                                int titleHeight = scrollTitle.getHeight();
                                int bottom = view1.getBottom();
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollTitle
                                        .getLayoutParams();
                                // Example: with a 40 px header and a top child whose bottom is at
                                // 25, the margin becomes -15, sliding the header 15 px off the
                                // top. Once the bottom passes 40, the margin returns to 0.
                                if (bottom <= titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    params.topMargin = (int) pushedDistance;
                                    scrollTitle.setLayoutParams(params);
                                    titleName.setText(((AttacheEntity) getListAdapter().getItem(tempFirstVisibleItem)).projectName);
                                } else {
                                    // Relayouts only when the margin is actually off, which avoids
                                    // a layout pass on every scroll event.
                                    if (params.topMargin != 0) {
                                        params.topMargin = 0;
                                        scrollTitle.setLayoutParams(params);
                                        titleName.setText(((AttacheEntity) getListAdapter().getItem(tempFirstVisibleItem)).projectName);
                                    }
                                }
                            }
                        }
                        titleName.setVisibility(View.VISIBLE);
                        lastFirstVisibleItem = firstVisibleItem;
                    }
                }
            }
        });
    }


    private void initData() {
        // Builds the options only once. The early return keeps the selection flags that the popup
        // callback has already set.
        if (commonSelEntities.size() > 0) {
            return;
        }
        commonSelEntities.clear();
        CommonSelEntity commonSelEntity = new CommonSelEntity();
        // The secretary option starts selected, matching the default type 0.
        commonSelEntity.isSelected = true;
        commonSelEntity.title = "全部秘书";
        commonSelEntities.add(commonSelEntity);
        CommonSelEntity commonSelEntity2 = new CommonSelEntity();
        commonSelEntity2.isSelected = false;
        commonSelEntity2.title = "全部专员";
        commonSelEntities.add(commonSelEntity2);
    }

    private void initAdapter() {
        if (type == 0) {//全部秘书
            // The pinned-header listener casts items to AttacheEntity, so it must not run over
            // secretary rows.
            getListView().setOnScrollListener(null);
            setTitleAndBackButton("全部秘书", true);
            QuickAdapter<SecretaryEntity> adapter = new QuickAdapter<SecretaryEntity>(this, R.layout.contact_list_item) {
                @Override
                protected void convert(final BaseAdapterHelper helper, SecretaryEntity item) {
                    helper.setText(R.id.name, item.targetName);//名字
                    helper.setCircleImageLoadUrl(R.id.header_view, item.targetImg);//头像


                    helper.setText(R.id.type, item.desc1);//小区
                    helper.setText(R.id.info, item.desc2);//房源数

                    helper.getView(R.id.chat_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            };
            setListAdapter(adapter);
        } else {
            setTitleAndBackButton("全部专员", true);
            QuickAdapter<AttacheEntity> adapter = new QuickAdapter<AttacheEntity>(this, R.layout.contact_list_zy_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, AttacheEntity item_) {
                    helper.setText(R.id.name, item_.projectName);
                    NoScollList noScollList = helper.getView(R.id.list);
                    TextView emptyTips = helper.getView(R.id.empty_tips);
                    // agentVos is the raw nested array. callbackSuccess fills agentEntities from
                    // it only when it is non-empty, so the same check guards its use here.
                    if (StringUtil.notEmpty(item_.agentVos)) {
                        emptyTips.setVisibility(View.GONE);
                        noScollList.setVisibility(View.VISIBLE);
                        // A new inner adapter is built on each bind, since a recycled row may now
                        // show a different project.
                        CommonAdapter<AgentEntity> commonAdapter = new CommonAdapter<AgentEntity>(context, R.layout.contact_list_zy_item_item, item_.agentEntities) {

                            @Override
                            public void convert(final ViewHolder helper, final AgentEntity item, final int position) {
                                helper.setText(R.id.name, item.agentName);
                                //头像
                                int headviewWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                                helper.setImageCircleUrl(R.id.header_view, Define.URL_NEW_HOUSE_IMG + "/" + item.agentAvatar + "?x-oss-process=image/resize,w_" + headviewWidth);
                                helper.getView(R.id.item_bg).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                            }
                        };
                        noScollList.setAdapter(commonAdapter);
                    } else {
                        emptyTips.setVisibility(View.VISIBLE);
                        noScollList.setVisibility(View.GONE);
                    }
                }
            };
            setListAdapter(adapter);
            initLisenter();
        }
        // Loads data for the mode just set up, both on first display and after a switch.
        onRefresh();
    }

    //全部秘书 全部专员
    public void ChangeType(View v) {
        // Creates the popup options on first use only.
        initData();
        new SelectTypePopWin(this, commonSelEntities, new SelectTypePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                type = position;
                // Only positions 0 and 1 set a title; any other position leaves the title
                // unchanged.
                switch (type) {
                    case 0:
                        setTitleAndBackButton("全部秘书", true);
                        break;
                    case 1:
                        setTitleAndBackButton("全部专员", true);
                        break;
                }
                // Clears every flag before marking the chosen entry, so exactly one option shows
                // as selected.
                for (CommonSelEntity commonSelEntity : commonSelEntities) {
                    commonSelEntity.isSelected = false;
                }
                commonSelEntities.get(position).isSelected = true;
                // Rebuilding replaces the adapter and scroll listener for the new mode and
                // triggers a reload.
                initAdapter();
            }
        }).showAsDropDown(v);
    }

    /**
     * Both requests are scoped to the current city; the agent list also sends the stored agent
     * token.
     */
    public void ajaxReq() {
        if (type == 0) {
            ajax(
                Define.URL_GET_CONTACT_LIST + "?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId, null,
                false);
        } else {
            String url1 = Define.URL_GET_CONTACT_AGENT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
            ajax(
                Define.URL_GET_CONTACT_AGENT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId, null,
                false);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void callbackSuccess(String url, String content) {
        // Routes by URL prefix, so the query string added in ajaxReq does not affect matching.
        if (url.startsWith(Define.URL_GET_CONTACT_LIST)) {
            try {
                // The secretary reply is a bare JSON array.
                List<SecretaryEntity> array = (List<SecretaryEntity>) JSONHelper.parseCollection(content, ArrayList.class, SecretaryEntity.class);
                // A loadType of 0 means a refresh that replaces all rows; any other value appends
                // rows after a load-more.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(array);
                    getListView().stopRefresh();
                    // Switches to the list view only if the second child of switcher is not
                    // already showing.
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    // 第一次加载的条目小于20时，关闭上拉加载
                    if (getListAdapter().getCount() < 20) {
                        getListView().setPullLoadEnable(false);
                    }
                } else {
                    getListAdapter().addAll(array);
                    getListView().stopLoadMore();

                }
                // An empty result replaces the list with an inflated tips view.
                if (getListAdapter().getCount() == 0) {
                    View v = LayoutInflater.from(this).inflate(
                            R.layout.contract_empty_tips, null);
                    ((TextView)v.findViewById(R.id.tips_text_view)).setText(getResources().getString(R.string.no_xfxm_contract));
                    showError(v);
                }
                // 更新时间
                getListView().setRefreshTime("刚刚");
                getListView().setFooterText("");
            } catch (Exception e) {
                // Parse errors are only logged. The list keeps its previous rows and super still
                // runs.
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_GET_CONTACT_AGENT_LIST)) {
            try {
                JSONObject object = new JSONObject(content);
                // The agent reply wraps its array in a list field.
                JSONArray list = (JSONArray) object.get("list");
                List<AttacheEntity> array = (List<AttacheEntity>) JSONHelper.parseCollection(list.toString(), ArrayList.class, AttacheEntity.class);
                // Parses each project's agentVos text into agentEntities so the row adapter can
                // bind the agents directly.
                for (AttacheEntity item_ : array) {
                    if (StringUtil.notEmpty(item_.agentVos)) {
                        item_.agentEntities = (List<AgentEntity>) JSONHelper.parseCollection(item_.agentVos.toString(), ArrayList.class, AgentEntity.class);
                    }
                }
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(array);
                    getListView().stopRefresh();
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    // 第一次加载的条目小于20时，关闭上拉加载
                    if (getListAdapter().getCount() < 20) {
                        getListView().setPullLoadEnable(false);
                    }
                } else {
                    getListAdapter().addAll(array);
                    getListView().stopLoadMore();

                }
                if (getListAdapter().getCount() == 0) {
                    View v = LayoutInflater.from(this).inflate(
                            R.layout.contract_empty_tips, null);
                    ((TextView)v.findViewById(R.id.tips_text_view)).setText(getResources().getString(R.string.no_xfxm_contract));
                    showError(v);
                }
                // 更新时间
                getListView().setRefreshTime("刚刚");
                getListView().setFooterText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after either branch, including when parsing failed.
        super.callbackSuccess(url, content);
    }

    /**
     * These fields are filled by ContactListActivity_ViewBinding during ButterKnife.bind in
     * onCreate.
     */
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    RelativeLayout topbar;
    ProgressBar pulldownHeaderLoading;
    TextView pulldownHeaderText;

    XListView list;
    FrameLayout errorView;
    ViewAnimator profileSwitcher;
    /**
     * The floating project header; the scroll listener sets its text and visibility.
     */
    TextView titleName;
}
