/*
 * Shows the study-school entries for the current city in a pull-to-refresh list from
 * BaseListActivity, with loading more switched off. ajaxReq builds the city request.
 * callbackSuccess parses every response into entities, replacing the rows when loadType is 0 and
 * appending them otherwise. A parse failure is handled like a network error, which shows a retry
 * view. Tapping a row opens the detail screen with request code 200, and a returned entity is
 * handed to the adapter together with the clicked one.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.ShareActiviesEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudySchoolListActivity extends BaseListActivity {
    ShareActiviesEntity detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(true);
        setTitleAndBackButton("幸福秘籍",true);

        // onRefresh is called before initView sets the list adapter.
        onRefresh();
        initView();
    }

    /**
     * lastTime comes from preferences; the response reaches the same callbackSuccess as the list
     * request and is parsed the same way.
     */
    public void loadUnReadSoftInformation() {
        String lastTime = GlobalApplication.sharePreferenceUtil.getUnReadInfoLastTimeTemp();
        String fullUrl = Define.URL_GET_UN_READ_INFOMATION + "?lastTime=" + lastTime;

        ajax(fullUrl, null, false);
    }

    private void initView() {
        final int imageWidth = Define.imageWidth;
        final int imageHeight = Define.imageHeight;

        setListAdapter(new QuickAdapter<ShareActiviesEntity>(this,
                R.layout.it_news_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, ShareActiviesEntity item) {

                // The HD factor is applied twice; for imageWidth 720 and a factor of 0.5 the width
                // becomes 360 and then 180.
                int zipWidth = (int) (imageWidth * GlobalApplication.sharePreferenceUtil
                        .getIsHDPhoto());
                zipWidth = (int) (zipWidth * GlobalApplication.sharePreferenceUtil
                        .getIsHDPhoto());

                // shareImage is trimmed so surrounding spaces do not end up in the URL.
                helper.setImageLoadUrl(R.id.photo, Define.URL_NEW_HOUSE_IMG + item.shareImage.trim()
                        + "?x-oss-process=image/resize,w_" + (zipWidth));
                helper.setText(R.id.title, item.shareTitle);
                helper.setText(R.id.time, item.publishTimeStr);
                helper.setText(R.id.eye, item.viewCount);
            }
        });

    }

    @Override
    public void ajaxReq() {
        CityListEntity cityEntity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        String fullUrl = Define.URL_STUDY_SCHOOL_LIST + "?cityId=" + cityEntity.cityId;
        ajax(fullUrl, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String result) {

        try {
            List<ShareActiviesEntity> subjectEntityList = (List<ShareActiviesEntity>) JSONHelper.parseCollection(result,
                    ArrayList.class, ShareActiviesEntity.class);
            // loadType 0 replaces the rows and ends the pull-refresh; any other value appends them
            // and ends load-more.
            if (loadType == 0) {
                getListAdapter().addAllBeforeClean(subjectEntityList);
                getListView().stopRefresh();

                // showContent is called only while switcher's second child is not visible.
                if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                    showContent();
                }

            } else {
                getListAdapter().addAll(subjectEntityList);
                getListView().stopLoadMore();
            }

            getListView().setRefreshTime("刚刚");
            getListView().setFooterText("");
        } catch (Exception e) {
            e.printStackTrace();
            // The same loadType branch stops whichever indicator is running before the error view
            // is shown.
            if (loadType == 0) {
                getListView().stopRefresh();
            } else {
                getListView().stopLoadMore();
            }
            callbackNetworkError(url);
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        // A new failure view is inflated on every call; its button shows the loading state and
        // refreshes again.
        super.callbackNetworkError(url);
        View loadFailView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.net_err_tips_view, null);
        loadFailView.findViewById(R.id.reloadbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                onRefresh();
            }
        });
        showError(loadFailView);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Click positions run one ahead of adapter positions, so position 1 is the first entity.
        detail = ((ShareActiviesEntity) getListAdapter().getItem(position - 1));
        // The stored detail is the item that onActivityResult later passes to set.
        if (detail!=null) {
            Intent i = new Intent(this, ShareActiviesDetailActivity.class);
            i.putExtra("detailEntity", detail);
            startActivityForResult(i,200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only for request code 200 and result code 200 with a "data" extra.
        if (requestCode == 200
                && resultCode == 200
                &&data.hasExtra("data")) {
            ShareActiviesEntity bundle = (ShareActiviesEntity) data.getExtras().getSerializable("data");
            getListAdapter().set(detail,bundle);
        }
    }
}
