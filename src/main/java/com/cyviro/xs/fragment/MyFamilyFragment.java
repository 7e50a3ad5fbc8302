/*
 * Shows a list of invited team members, or an empty-state message when the list is empty. The
 * fragment can register its root view with an AdaptHeightViewPager under a given id. The view is
 * inflated once and handed out again on later onCreateView calls. Data may arrive before or after
 * the view exists: setListViewData stores the list, and showDataView renders it once the list view
 * has been found.
 */
package com.cyviro.xs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.activity.MyFamilyRecommendAllListActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.AdaptHeightViewPager;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFamilyFragment extends Fragment {

    private NoScollList noScrollList;

    private QuickAdapter<TeamDetailEntiy> adapter;

    private TextView emptyTextView;

    private View emptyView;

    private View view;

    /**
     * Stays null when the no-argument constructor is used, and registration is then skipped.
     */
    private AdaptHeightViewPager adaptHeightViewPager = null;
    private int fragmentID = 0;

    /**
     * Starts empty, so if no data arrives before the view is built, the empty view is shown.
     */
    private List<TeamDetailEntiy> teamDetailEntiys = new ArrayList<>();


    /**
     * Without the two-argument constructor the view is not registered with a pager.
     */
    public MyFamilyFragment() {

    }

    /**
     * Supplies the pager and the id that onCreateView uses to register this fragment's view.
     */
    public MyFamilyFragment(AdaptHeightViewPager adaptHeightViewPager, int fragmentID) {
        this.adaptHeightViewPager = adaptHeightViewPager;
        this.fragmentID = fragmentID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the first inflated view, so later onCreateView calls return the same view with its
        // list state intact, without inflating it again.
        if (view == null) {
            view = inflater.inflate(R.layout.my_family_fragment, container, false);
            //控件加载
            initView(view);
        }
        // Registers this page's view under fragmentID with the pager, when one was given, every
        // time the view is handed out.
        if (adaptHeightViewPager != null) {
            adaptHeightViewPager.setObjectForPosition(view, fragmentID);
        }

        return view;
    }

    /**
     * If the view is not built yet, the list is only stored. initFamilyAdapter then renders it
     * through showDataView when the view is created.
     */
    public void setListViewData(List<TeamDetailEntiy> teamDetailEntiys) {
        this.teamDetailEntiys = teamDetailEntiys;
        if (noScrollList != null) {
            showDataView();
        }
    }

    /**
     * 显示加载数据
     */
    private void showDataView() {
        // A size of zero switches to the empty page. Otherwise the list is shown and the adapter's
        // contents are replaced.
        if (teamDetailEntiys.size() <= 0) {
            //显示空页面
            showEmptyView();
        } else {
            //ListView显示
            noScrollList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            //加载数据
            adapter.addAllBeforeClean(teamDetailEntiys);
        }
    }

    /**
     * 显示空页面
     */
    public void showEmptyView() {
        // Hides the list and shows the empty text taken from my_family_empty_tips. It needs
        // initView to have run first, since it uses noScrollList, emptyView and emptyTextView.
        noScrollList.setVisibility(View.GONE);
        emptyTextView.setText(getResources().getString(R.string.my_family_empty_tips));
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 控件加载
     *
     * @param view View
     */
    private void initView(View view) {
        noScrollList = (NoScollList) view.findViewById(R.id.no_scroll_list_view);
        //空页面部分
        emptyView = view.findViewById(R.id.empty_ly);
        emptyTextView = (TextView) view.findViewById(R.id.tips_text);
        //初始化适配器
        initFamilyAdapter();
    }

    private void initFamilyAdapter() {
        // Each row shows the name, short name, phone and date. The avatar is a circle image, or a
        // default icon when no avatar is set.
        adapter = new QuickAdapter<TeamDetailEntiy>(getActivity(), R.layout.item_saler_invite) {

            @Override
            protected void convert(BaseAdapterHelper helper, final TeamDetailEntiy sellerMyFamilyEntiy) {
                helper.setText(R.id.item_name, sellerMyFamilyEntiy.inviteAgentName);
                helper.setText(R.id.item_desc, sellerMyFamilyEntiy.sellerShortName);
                helper.setText(R.id.item_tel, sellerMyFamilyEntiy.inviteAgentTel);
                // Keeps the first 10 characters of createTime. This requires createTime to be at
                // least 10 characters long, or substring throws.
                helper.setText(R.id.item_date, sellerMyFamilyEntiy.createTime.substring(0, 10));
                if (StringUtil.empty(sellerMyFamilyEntiy.inviteAgentAvatar)) {
                    helper.setImageResource(R.id.team_img, R.drawable.icon_push_leftimg);
                } else {
                    // The avatar URL is the base URL, then "/", then the avatar path, then a
                    // resize query with headViewWidth scaled by the HD setting.
                    int imageHeight = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setCircleImageLoadUrl(R.id.team_img, Define.URL_NEW_HOUSE_IMG + "/" + sellerMyFamilyEntiy.inviteAgentAvatar + "?x-oss-process=image/resize,w_" +
                            imageHeight);
                }
                //邀请人详细按钮
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail list for this member, passing type 0 and the whole
                        // entity. This requires the entity to be storable as an Intent extra.
                        Intent intent = new Intent(getActivity(), MyFamilyRecommendAllListActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("entity", sellerMyFamilyEntiy);
                        startActivity(intent);
                    }
                });
            }
        };
        // The adapter is attached before showDataView runs, so any list stored earlier is drawn
        // right away.
        noScrollList.setAdapter(adapter);
        //加载数据
        showDataView();
    }
}
