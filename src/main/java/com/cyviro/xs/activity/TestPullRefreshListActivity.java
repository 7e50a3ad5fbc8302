/*
 * Shows the current user's push notifications as a paged pull-to-refresh list. ajaxReq sends the
 * user's phone as alias with the base class's page and row count. callbackSuccess parses the
 * reply's "List" array into PushEntity objects, passes them to setmArrs and reports success or
 * failure through mHandlerSendMessage. getListViewAdapter supplies the adapter that binds each
 * PushEntity to a push_notifications_item row.
 */
package com.cyviro.xs.activity;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.PullRefreshListActivity;
import com.cyviro.xs.entity.PushEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestPullRefreshListActivity extends PullRefreshListActivity {

    @Override
    public void setTitleAndBackButton(String name, boolean showRight) {
        // Ignores both arguments and always shows a fixed title with the right-hand button
        // visible.
        super.setTitleAndBackButton("测试", true);

    }
    @Override
    public QuickAdapter<PushEntity> getListViewAdapter(QuickAdapter adapter) {
        // The adapter argument is ignored; a new QuickAdapter is built on each call.
        return new QuickAdapter<PushEntity>(this, R.layout.push_notifications_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, PushEntity item) {
                // Each row fills three TextViews with the notification's title, time and content.
                helper.setText(R.id.title, item.pushTitle);
                helper.setText(R.id.time, item.pushTime);
                helper.setText(R.id.content, item.pusherContent);
            }
        };
    }

    @Override
    public void ajaxReq(boolean isParamsNeedPage) {
        Map<String ,String> params = new HashMap<>();
        params.put("alias", GlobalApplication.CURRENT_USER.agentTel);
        // Paging values come from the base class as strings; page 2 with 10 rows sends "2" and
        // "10".
        params.put("pageNum", page + "");
        params.put("rowsDisplayed", rows + "");
        ajax(Define.URL_GET_PUSH_NOTIFICATION_LIST, params, isParamsNeedPage);
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        JSONObject jsonObject = null;
        try {
            // A reply that is not a JSON object throws JSONException here, which the catch reports
            // to the handler as a failure.
            jsonObject = new JSONObject(response);
        // Only the "List" array is parsed. If that key is missing, JSONException reports the
        // load as failed to the handler.
        List<PushEntity> h = (List<PushEntity>) JSONHelper.parseCollection(((JSONArray) jsonObject.get("List")).toString(), ArrayList.class, PushEntity.class);
        setmArrs(h);
        mHandlerSendMessage(false);

        } catch (JSONException e) {
            e.printStackTrace();
            mHandlerSendMessage(true);
        }
    }

}
