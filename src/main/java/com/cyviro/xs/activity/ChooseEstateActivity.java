/*
 * Lets a user search estates by keyword and returns the chosen EstateEntity to the calling
 * activity with result code 600. Each edit of the search field updates keyWords. An empty field
 * clears the list locally; otherwise the activity shows loading and calls onRefresh. ajaxReq
 * builds the search URL from the agent token, the current city id and the encoded keyword.
 * callbackSuccess fills the adapter from the response's projectList, and shows an add-estate panel
 * holding the keyword when nothing matches. A pick returns straight away, either by tapping a
 * row's project name or through AddNewEstateActivity, whose result onActivityResult forwards.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.EstateEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.viewbadge.BadgeView;
import com.cyviro.xs.view.base.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索小区
 *
 */
public class ChooseEstateActivity extends BaseListActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Latest parsed search results. Each accepted response replaces it and clearing the field
     * empties it; onItemClick checks positions against its size.
     */
    private List<EstateEntity> arrs = new ArrayList<EstateEntity>();
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.add_new_estate)
    TextView addNewEstate;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.add_new_estate_ly)
    RelativeLayout addNewEstateLy;

    @BindView(R.id.pulldown_header_loading)
    ProgressBar pulldownHeaderLoading;
    @BindView(R.id.pulldown_header_text)
    TextView pulldownHeaderText;
    private static BadgeView inComeBage;
    private static BadgeView integralBage;
    private static BadgeView familyBage;
    @BindView(android.R.id.list)
    XListView list;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.profileSwitcher)
    ViewAnimator profileSwitcher;

    private EditText editText;

    public static boolean isSuccess = false;

    /**
     * Assigned in onCreate, so it points to the most recently created instance of this activity.
     */
    public static ChooseEstateActivity instance;

    /**
     * Current text of the search field, rewritten on every edit. It is sent in the request and
     * also used to match responses to the current search.
     */
    public String keyWords = "";

    private ImageView moreView1;

    private ImageView moreView2;

    private ImageView moreView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_estate_view);
        ButterKnife.bind(this);
        // Paging and pull-to-refresh are switched off, so searches start only from typing.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(false);
        instance = this;
        initView();
        showContent();
        setListAdapter(initAdapter());
        getListView().setOnItemClickListener(this);
    }

    private void initView() {
        addNewEstateLy.setVisibility(View.GONE);
        // Same id as the bound searchContent, so both fields refer to one view.
        editText = (EditText) findViewById(R.id.search_content);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                keyWords = editText.getText().toString();
                // Clearing the field empties the list and hides the add panel without sending a
                // request.
                if ("".equals(keyWords)) {
                    // 清空列表
                    addNewEstateLy.setVisibility(View.GONE);
                    addNewEstate.setText("");
                    arrs.clear();
                    getListAdapter().addAllBeforeClean(arrs);
                    showContent();
                } else {
                    // Each keystroke starts a new search, so several responses can be in flight;
                    // callbackSuccess drops those for an older keyword.
                    showLoading();
                    onRefresh();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

    }

    /**
     * Pre-fills the new estate's name with the unmatched keyword held in addNewEstate. Request
     * code 600 is the one onActivityResult checks.
     */
    public void AddNewEstate(View view) {
        Intent intent = new Intent(this, AddNewEstateActivity.class);
        intent.putExtra("name", addNewEstate.getText().toString());
        startActivityForResult(intent, 600);
    }

    /**
     * 初始化适配器
     */
    public QuickAdapter<EstateEntity> initAdapter() {
        QuickAdapter<EstateEntity> adapter = new QuickAdapter<EstateEntity>(this,
                R.layout.search_second_hand_house_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper,
                                   final EstateEntity item) {
                helper.setText(R.id.project_name, item.projectName);
                // Only the project-name view is clickable. Tapping it returns the row's entity
                // under key "entity" with result 600 and closes the activity.
                helper.getView(R.id.project_name).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.putExtra("entity", item);
                                setResult(600, intent);
                                finish();
                            }
                        });
            }
        };
        return adapter;
    }


    @Override
    public void ajaxReq() {
        String SearchSecondHouseUrl = Define.URL_GET_SECOND_HOUSE_LIST + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&alias=" + GlobalApplication.CURRENT_USER.agentTel;

        // The keyword is the last parameter and is URL-encoded, so "green park" is sent as
        // "&keyWord=green%20park".
        String url = Define.URL_SEARCH_ESTATE_LIST + "?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "&keyWord=" + Uri.encode(keyWords);
        ajax(url, null, false);
    }

    /**
     * 网络请求成功回调
     */
    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            // Responses for any other URL, or for a keyword other than the current one, are ignored.
            if (url.startsWith(Define.URL_SEARCH_ESTATE_LIST)
                    && url.contains("&keyWord=" + Uri.encode(keyWords) + "&")) {
                JSONObject jsonobj = new JSONObject(json);
                // A missing projectList key throws JSONException, which the catch below handles.
                JSONArray array = (JSONArray) jsonobj
                        .get("projectList");

                // The parsed list replaces arrs rather than extending it, and addAllBeforeClean
                // swaps the adapter's rows for it.
                arrs = (List) JSONHelper.parseCollection(array.toString(),
                        ArrayList.class, EstateEntity.class);
                getListAdapter().addAllBeforeClean(arrs);
                getListView().stopRefresh();
                if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                    showContent();
                }

                // With no match, addNewEstate keeps the keyword so AddNewEstate can pass it on as
                // the new estate's name.
                if (arrs.size() > 0) {
                    // 有数据，隐藏添加小区按钮
                    addNewEstateLy.setVisibility(View.GONE);
                    addNewEstate.setText("");
                } else {
                    //无数据，展示添加小区按钮
                    addNewEstate.setText(keyWords);
                    addNewEstateLy.setVisibility(View.VISIBLE);
                }
                getListView().setRefreshTime(
                        getResources().getString(R.string.just_now));
                // 没有下一页了
                getListView().setFooterText("");
            }
        } catch (JSONException e) {
            // On a parse failure the list keeps its previous rows and the content view is shown
            // again.
            e.printStackTrace();
            showContent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An entity created in AddNewEstateActivity is sent back under the same key and result
        // code as a direct pick. The caller therefore handles both paths alike.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            if (data.hasExtra("entity")) {
                EstateEntity entity = (EstateEntity) data.getSerializableExtra("entity");
                Intent intent = new Intent();
                intent.putExtra("entity", entity);
                setResult(600, intent);
                finish();
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < arrs.size()) {

        }
    }

}
