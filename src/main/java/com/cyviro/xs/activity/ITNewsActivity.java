/*
 * Shows a paged news list, used as one tab of the group screen. ajaxReq builds the list URL from
 * the base class's page and rows values. callbackSuccess parses the JSON array and either replaces
 * the list (loadType 0) or appends to it. Each row loads a width-scaled picture and shows the
 * title, time and browse count. Tapping an item opens the detail screen and raises the browse
 * count stored in the adapter, so the row shows the new count without a reload.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectNewsEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ITNewsActivity extends BaseListActivity {
    /**
     * The adapter index of the last tapped item.
     */
    int index = 0;

    ProjectNewsEntity detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        NoTitleBar();
        MobclickAgent.onEvent(this, "information_story_list");
        onRefresh();
        initView();
    }

    //加载软件内容
    public void loadUnReadSoftInformation() {
        String url;
        String unReadInfoLastTimeTemp = GlobalApplication.sharePreferenceUtil
                .getUnReadInfoLastTimeTemp();

        url = Define.URL_GET_UN_READ_INFOMATION + "?lastTime="
                + unReadInfoLastTimeTemp;
        ajax(url, null, false);
    }

    private void initView() {
        // Copied into final locals so the anonymous adapter can read them.
        final int imageWidth = Define.imageWidth;
        final int imageHeight = Define.imageHeight;
        setListAdapter(new QuickAdapter<ProjectNewsEntity>(this,
                R.layout.it_news_item) {

            @Override
            protected void convert(BaseAdapterHelper helper,
                                    ProjectNewsEntity item) {
                // 图片适配
                int imgWidth = (int) (imageWidth * GlobalApplication.sharePreferenceUtil
                        .getIsHDPhoto());
                // photoFile is trimmed so stray whitespace does not end up inside the image URL.
                String url = Define.URL_NEW_HOUSE_IMG
                        + item.photoFile.trim()
                        + "?x-oss-process=image/resize,w_" + imgWidth;
                helper.setImageLoadUrl(R.id.photo, url);

                helper.setText(R.id.title, item.title);
                helper.setText(R.id.time, item.createTimeStr);
                // browseCount is a String, shown exactly as the server sends it.
                helper.setText(R.id.eye, item.browseCount);

            }
        });

    }

    @Override
    public void ajaxReq() {
        // For example, page 2 with rows 10 gives "?pageNum=2&rowsDisplayed=10".
        String url = Define.URL_ITNEWS_LIST + "?pageNum=" + page
                + "&rowsDisplayed=" + rows;
        ajax(url, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String result) {

        // Any parse or UI exception is logged, ends the refresh or load-more and shows the error
        // view; the list keeps its previous contents.
        try {

            List<ProjectNewsEntity> listGroup = (ArrayList<ProjectNewsEntity>) JSONHelper
                    .parseCollection(result, ArrayList.class,
                            ProjectNewsEntity.class);

            // loadType 0 means a fresh load, otherwise the result is appended
            if (loadType == 0) {
                getListAdapter().addAllBeforeClean(listGroup);
                getListView().stopRefresh();
                // showContent is called only when the switcher's second child is not already
                // visible.
                if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                    showContent();
                }
            } else {
                getListAdapter().addAll(listGroup);
                getListView().stopLoadMore();
            }

            getListView().setRefreshTime(
                    getResources().getString(R.string.just_now));
            // The footer text is cleared after each successful load.
            getListView().setFooterText("");

        } catch (Exception e) {
            e.printStackTrace();
            if (loadType == 0) {
                getListView().stopRefresh();
            } else {
                getListView().stopLoadMore();
            }
            showAllNewsNetError();
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        showAllNewsNetError();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // 刷新浏览数
        index = position - 1;

        detail = (ProjectNewsEntity) getListAdapter().getItem(index);
        if (detail != null) {

            Intent intent = new Intent(this, ITNewsDetailActivity.class);
            intent.putExtra("Id", detail.newsId);
            startActivity(intent);
            // The count string is parsed, raised by one and stored back, so "12" becomes "13". set
            // then writes the item back to refresh its row.
            detail.browseCount = "" + (Integer.parseInt(detail.browseCount) + 1);

            getListAdapter().set(index, detail);
        }
    }

}
