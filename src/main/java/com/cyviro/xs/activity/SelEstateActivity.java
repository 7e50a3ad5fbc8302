/*
 * Searches projects by name as the user types and returns the chosen name. Each text change stores
 * keyWords; empty text clears the list locally, and any other text calls onRefresh, whose ajaxReq
 * sends keyWords URL-encoded as projectName. callbackSuccess accepts a reply only when its
 * projectName still equals the current non-empty keyWords, so replies to earlier keystrokes are
 * dropped. Tapping a name returns it under "proName" with result code 600.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.viewbadge.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelEstateActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
    public static SelEstateActivity instance;
    public static boolean isSuccess = false;
    private List<ProjectEntity> arrs = new ArrayList<ProjectEntity>();
    /**
     * The current search text; it is both sent with each request and compared against each reply.
     */
    public String keyWords = "";
    private ImageView moreView1;
    private ImageView moreView2;
    private ImageView moreView3;
    private static BadgeView inComeBage;
    private static BadgeView familyBage;
    private static BadgeView integralBage;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_estate_view);
        // Pulling is disabled because requests are driven only by text changes.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(false);
        instance = this;
        initView();
        // Content is shown at once since nothing loads until the user types.
        showContent();
        setListAdapter(initAdapter());
        getListView().setOnItemClickListener(this);
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.search_content);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWords = editText.getText().toString();
                // Emptying arrs and passing it to addAllBeforeClean clears the shown rows without
                // sending a request.
                if ("".equals(keyWords)) {
                    arrs.clear();
                    getListAdapter().addAllBeforeClean(arrs);
                } else {
                    onRefresh();
                }
            }
        });
    }

    public QuickAdapter<ProjectEntity> initAdapter() {
        return new QuickAdapter<ProjectEntity>(this, R.layout.search_second_hand_house_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, final ProjectEntity item) {
                helper.setText(R.id.project_name, item.projectName);
                // The listener sits on the name view, so a tap returns that row's projectName.
                helper.getView(R.id.project_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("proName",item.projectName);
                        setResult(600,intent);
                        finish();
                    }
                });
            }
        };
    }

    @Override
    public void ajaxReq() {
        String url = Define.URL_GET_SECOND_HOUSE_LIST + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&alias=" + GlobalApplication.CURRENT_USER.agentTel;
        // Uri.encode keeps characters such as '&' from splitting the query; getQueryParameter
        // decodes them, so "A&B" goes out as "A%26B" and reads back as "A&B", matching keyWords.
        url=Define.URL_GET_SECOND_HOUSE_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "&projectName=" + Uri.encode(keyWords);
        ajax(url, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        try {
            // ajax appends "&language=" to the URL, so the reply's name is read back from its query.
            if (url.startsWith(Define.URL_GET_SECOND_HOUSE_LIST) && !"".equals(keyWords)
                    && keyWords.equals(Uri.parse(url).getQueryParameter("projectName"))) {
                JSONObject data = new JSONObject(result);
                JSONArray array = (JSONArray) data.get("esfProjects");
                arrs = (List) JSONHelper.parseCollection(array.toString(), ArrayList.class, ProjectEntity.class);
                // loadType 0 replaces the rows; any other value appends them.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(arrs);
                    getListView().stopRefresh();
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    // Fewer than 20 results keep pull-up loading off.
                    if (getListAdapter().getCount() < 20) {
                        getListView().setPullLoadEnable(false);
                    }
                } else {
                    getListAdapter().addAll(arrs);
                    getListView().stopLoadMore();
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                // Clears the list footer's text once results are shown.
                getListView().setFooterText("");
            }
        } catch (JSONException e) {
            // A malformed reply is logged and the list keeps its previous rows.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (arrs.size() > 0) {

        }

    }
}
