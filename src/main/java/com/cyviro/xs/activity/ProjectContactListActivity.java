/*
 * Shows contacts grouped by project. Each row of the outer list is an AttacheEntity with a nested
 * list of its agents. A pinned project title is pushed up as the next project's row scrolls in.
 * initCurrentPage builds everything once, guarded by needInit: it sets the title, creates the
 * adapter, installs the scroll listener, and sends the request through ajaxReq. callbackSuccess
 * parses the response, fills each entity's agent list, and hands the result to the adapter. A
 * ViewAnimator switches between loading (child 0), content (1) and error (2).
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.AttacheEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectContactListActivity extends BaseQueryActivity {

    /**
     * These seven fields are filled by ProjectContactListActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate.
     */
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ProgressBar pulldownHeaderLoading;
    TextView pulldownHeaderText;
    FrameLayout errorView;
    ViewAnimator profileSwitcher;
    TextView titleName;
    private Context context;
    private List<CommonSelEntity> commonSelEntities = new ArrayList<>();
    private QuickAdapter<AttacheEntity> mAdapter;
    private ListView listView;
    private TextView scrollTitle;
    /**
     * Starts at -1 so that the first scroll past the top row always refreshes the pinned title.
     */
    private int lastFirstVisibleItem = -1;

    /**
     * Child order matters: showLoading, showContent and showError select children 0, 1 and 2.
     */
    public ViewAnimator switcher;

    private boolean needInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_contact_list);
        ButterKnife.bind(this);

        context = this;

        NoTitleBar();
        switcher = (ViewAnimator) findViewById(R.id.profileSwitcher);
        listView = (ListView) findViewById(R.id.list_view);
    }

    /**
     * Repeated calls do nothing after the first, so the adapter is built and the request sent only
     * once per activity.
     */
    public void initCurrentPage() {
        if (needInit) {
            initAdapter();

            needInit = false;
        }
    }

    public void showLoading() {
        switcher.setDisplayedChild(0);
    }

    public void showContent() {
        switcher.setDisplayedChild(1);
    }

    /**
     * Puts the given view into the error container, replacing anything shown before, and then
     * switches to child 2.
     */
    public void showError(View view) {
        ViewGroup errorView = (ViewGroup) findViewById(R.id.error_view);
        errorView.removeAllViews();
        errorView.addView(view);
        switcher.setDisplayedChild(2);
    }

    private void initLisenter() {
        // Uses the same id as the bound titleName, so the margin changes below and the text and
        // visibility changes act on one view.
        scrollTitle = (TextView) findViewById(R.id.title_name);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // At the top of the list the pinned title is hidden. Below that, the title comes
                // from the item at firstVisibleItem - 1, and the item at firstVisibleItem is
                // compared with it, provided both have a projectName.
                if (firstVisibleItem == 0) {
                    titleName.setVisibility(View.GONE);
                } else if ((firstVisibleItem - 1 < mAdapter.getCount()) && mAdapter.getItem(
                        firstVisibleItem - 1).projectName != null
                        && mAdapter.getItem(firstVisibleItem).projectName != null) {
                    titleName.setVisibility(View.GONE);
                    // On reaching a new top item, the margin is reset to 0 and the title text is
                    // refreshed.
                    if (firstVisibleItem != lastFirstVisibleItem) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) scrollTitle
                                .getLayoutParams();
                        mlp.topMargin = 0;
                        scrollTitle.setLayoutParams(mlp);
                        titleName.setText(mAdapter.getItem(firstVisibleItem - 1).projectName);
                    }
                    // When the next item belongs to another project, the title is pushed up by the
                    // amount the top child overlaps it. For example, a title 60 px high and a
                    // child bottom of 40 give a topMargin of -20.
                    if (!mAdapter.getItem(firstVisibleItem).projectName.equals(
                            mAdapter.getItem(firstVisibleItem - 1).projectName)) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = scrollTitle.getHeight();
                            int bottom = childView.getBottom();

                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) scrollTitle
                                    .getLayoutParams();
                            if (bottom <= titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                mlp.topMargin = (int) pushedDistance;
                                scrollTitle.setLayoutParams(mlp);
                                titleName.setText(mAdapter.getItem(firstVisibleItem - 1).projectName);
                            } else {
                                // Once the child's bottom clears the title height, a pushed title
                                // is restored to margin 0; an unpushed one is left alone to avoid
                                // extra layout calls.
                                if (mlp.topMargin != 0) {
                                    mlp.topMargin = 0;
                                    scrollTitle.setLayoutParams(mlp);
                                    titleName.setText(mAdapter.getItem(firstVisibleItem - 1).projectName);
                                }
                            }
                        }
                    }
                    // The title is shown on every pass through this branch, and the current
                    // position is recorded for the next comparison.
                    titleName.setVisibility(View.VISIBLE);
                    lastFirstVisibleItem = firstVisibleItem;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

    private void initData() {
        if (commonSelEntities.size() <= 0) {
            commonSelEntities.clear();
            CommonSelEntity commonSelEntity = new CommonSelEntity();
            commonSelEntity.isSelected = true;
            commonSelEntity.title = "全部秘书";
            commonSelEntities.add(commonSelEntity);

            CommonSelEntity commonSelEntity2 = new CommonSelEntity();
            commonSelEntity2.isSelected = false;
            commonSelEntity2.title = "全部专员";
            commonSelEntities.add(commonSelEntity2);

        }
    }

    private void initAdapter() {
        // Runs before the list is filled, so the header reads "全部专员" from the start.
        setTitleAndBackButton("全部专员", true);
        mAdapter = new QuickAdapter<AttacheEntity>(this, R.layout.contact_list_zy_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final AttacheEntity entitys) {
                helper.setText(R.id.name, entitys.projectName);
                final NoScollList list = helper.getView(R.id.list);
                final TextView emptyTips = helper.getView(R.id.empty_tips);
                // agentVos decides the row's state, but the nested adapter uses agentEntities.
                // callbackSuccess fills that list only when agentVos is not empty. A new nested
                // adapter is created each time a row is converted.
                if (StringUtil.notEmpty(entitys.agentVos)) {
                    emptyTips.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    CommonAdapter<AgentEntity> mCommonAdapter = new CommonAdapter<AgentEntity>(
                            context, R.layout.contact_list_zy_item_item,
                            entitys.agentEntities) {
                        @Override
                        public void convert(ViewHolder viewHolder, final AgentEntity item,
                                int position) {
                            viewHolder.setText(R.id.name, item.agentName);
                            // Avatar width is the base head width scaled by the stored HD factor
                            // and truncated. For example, 40 times 1.5 gives 60. It is sent as the
                            // resize width query on the avatar URL.
                            final int imgDpWidth = (int) ((float) Define.headViewWidth
                                    * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                            viewHolder.setImageCircleUrl(R.id.header_view,
                                    Define.URL_NEW_HOUSE_IMG + "/" + item.agentAvatar + "?x-oss-process=image/resize,w_"
                                            + imgDpWidth);
                            viewHolder.getView(R.id.item_bg).setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                        }
                    };
                    list.setAdapter(mCommonAdapter);
                } else {
                    emptyTips.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }
            }
        };
        // The adapter is attached before the scroll listener is installed, because the listener
        // reads mAdapter.
        listView.setAdapter(mAdapter);

        initLisenter();
        // The request is sent last, after the adapter exists to receive the result.
        ajaxReq();
    }

    public void ajaxReq() {
        String ajaxUrl = Define.URL_GET_CONTACT_AGENT_LIST + "?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId"
                + "=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        // The URL is built from the stored agent token and current city id, and sent with no
        // parameters before the loading child is shown.
        ajax(

                Define.URL_GET_CONTACT_AGENT_LIST + "?token="
                        + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId"
                        + "=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId,
                null, false);
        showLoading();
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        // Only responses whose URL begins with the contact-list address are handled here; every
        // response is then passed to super.
        if (url.startsWith(Define.URL_GET_CONTACT_AGENT_LIST)) {
            try {
                JSONObject mJson = new JSONObject(json);
                // A missing "list" key or a value that is not an array throws, which is caught
                // below and shows the empty-tips layout.
                JSONArray itemBanners = (JSONArray) mJson.get("list");
                List<AttacheEntity> contactsRe;
                contactsRe = (List<AttacheEntity>) JSONHelper.parseCollection(
                        itemBanners.toString(), ArrayList.class, AttacheEntity.class);
                // Entries whose agentVos is empty keep whatever agentEntities value they already
                // had.
                for (AttacheEntity attacheEntity : contactsRe) {
                    if (StringUtil.notEmpty(attacheEntity.agentVos)) {
                        attacheEntity.agentEntities = (List<AgentEntity>) JSONHelper.parseCollection(
                                attacheEntity.agentVos.toString(), ArrayList.class, AgentEntity.class);
                    }
                }
                // The content child is shown after the adapter is updated, and is replaced by the
                // error child if the adapter ends up empty.
                mAdapter.addAllBeforeClean(contactsRe);
                showContent();

                // An empty result shows the tips layout with the "no project contract" text in the
                // error slot.
                if (mAdapter.getCount() == 0) {
                    View v = LayoutInflater.from(this).inflate(R.layout.contract_empty_tips, null);
                    TextView empty_tips = (TextView) v.findViewById(R.id.tips_text_view);
                    empty_tips.setText(getResources().getString(R.string.no_project_contract));
                    showError(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure the same tips layout is shown, but its text is not set.
                showError(LayoutInflater.from(this).inflate(R.layout.contract_empty_tips, null));
            }
        }
        super.callbackSuccess(url, json);
    }
}
