/*
 * Loads the current city's group-buy projects and shows them in the pull-down refresh list.
 * ajaxReq builds a GET URL from the stored agent token and city id. callbackSuccess parses the
 * JSON reply into ProjectEntity objects and keeps them in mList, replacing or extending it
 * depending on loadType. getData turns each entity into a map of display strings for the list, and
 * mHandlerSendMessage reports the outcome to the base class.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 我的团购
 *
 */
public class Test extends PullDownRefreshActivity {
    /**
     * Holds only the page parsed last, while mList accumulates every page across load-more calls.
     */
    private List<ProjectEntity> currentNewsList;
    private List<ProjectEntity> mList = new ArrayList<ProjectEntity>();
    @Override
    public void setTitleAndBackButton(String name, boolean showRight) {
        // Ignores both arguments and always shows a fixed title with the right-hand button hidden.
        super.setTitleAndBackButton("hello world", false);
    }
    @Override
    public void ajaxReq(boolean isParamsNeedPage) {
        CityListEntity cityEntity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        // Token and city id travel in the query string, so ajax receives a null params map.
        String url=Define.URL_GET_GROUP_BUY_LIST+"?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&cityId="+cityEntity.cityId;
        ajax(url, null, isParamsNeedPage);
    }
    @Override
    protected void callbackSuccess(String url, String response) {
        // Only a "loadMore" load keeps earlier rows; any other loadType, including null, clears
        // mList so a refresh replaces the data.
        if("loadMore".equals(loadType)){

        }else{
            mList.clear();
        }
        // An empty response swaps in a plain simple_list_item_1 adapter showing noData instead of
        // the project rows.
        if (!StringUtil.empty(response)) {
            try {
                currentNewsList = (List<ProjectEntity>) JSONHelper.parseCollection(response, ArrayList.class, ProjectEntity.class);
                mList.addAll(currentNewsList);
                // Rebuilds the display data from the whole accumulated mList, not just the new
                // page.
                this.setListViewData(getData());

            } catch (Exception e) {
                e.printStackTrace();
                mHandlerSendMessage(true);
            }
        } else {
            getListView().setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, noData));
        }
        // Runs after every branch, including after the catch has already sent true.
        mHandlerSendMessage(false);
    }
    @Override
    public List<Map<String, Object>> getData() {
        List<Map<String, Object>> mTextList = new ArrayList<Map<String, Object>>();
        // A 40 dp margin, converted to pixels, is taken off the screen width; if it comes to 80 px
        // on a 1080 px screen, screenWidth is 1000.
        int docWidth = DisplayUtil.dip2px(40, CommonUtil.ScreenHelper.density());
        int screenWidth = CommonUtil.ScreenHelper.screenWidth() - docWidth;
        for (int i = 0, len = mList.size(); i < len; i++) {
            ProjectEntity entity=mList.get(i);
            // The width is scaled by the HD factor once and truncated to int. For
            // example, 960 with a factor of 0.5 gives 480.
            int photoWidth=(int)(screenWidth*GlobalApplication.sharePreferenceUtil.getIsHDPhoto());

            Map<String, Object> m = new HashMap<String, Object>();
            // The trimmed image path gets a query asking the image server for a copy resized to
            // photoWidth pixels wide.
            m.put("groupPic", Define.URL_NEW_HOUSE_IMG + entity.mainImage.trim() + "?x-oss-process=image/resize,w_"+photoWidth);
            m.put("title", entity.projectName);
            m.put("remark", entity.tuanAboutPhone);
            m.put("joinCount", "已报名"+entity.joinCount+"人");
            // Keeps the first ten characters of the end date; a string shorter than ten throws
            // StringIndexOutOfBoundsException.
            m.put("endDate", "截止 "+entity.endDateStr.substring(0,10));
            m.put("tuanArea", entity.areaName);
            mTextList.add(m);
        }
        return mTextList;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        super.onItemClick(arg0, view, position, id);

    }

    /**
     * Adds nothing to MyBaseAdapter; the constructor forwards every argument unchanged.
     */
    class GroupBuyListAdapter extends MyBaseAdapter{

        public GroupBuyListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }
    }
}
