/*
 * Loads and shows one page-by-page list of the agent's recommendations for a single status, taken
 * from the "status" extra, on top of the paging, request and view switching of BaseListActivity.
 * onCreate only enables the pull gestures and hides the title bar; init sets the status, builds
 * the row adapter and header, and starts the first refresh. ajaxReq builds the list request, and
 * callbackSuccess fills or extends the adapter, shows the response title and reports empty or
 * non-empty results to AllMyRecommendActivity.instance when that is set. Completing a masked phone
 * number posts it and then asks for the current page again.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CompletePhoneNumberDialog;
import com.cyviro.xs.entity.RecommendEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRecommendActivity_v5 extends BaseListActivity {

    /**
     * arrs holds the rows parsed from the most recent list response.
     */
    private List<RecommendEntity> arrs, mList, currentList;
    private int status;
    /**
     * Taken as text from the response's "totalSize" field.
     */
    private String totalSize;

    public boolean isNeedInit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullRefreshEnable(true);
        getListView().setPullLoadEnable(true);
        context = this;
        NoTitleBar();
    }

    public void init() {
        isNeedInit = false;
        initView();
        // The page counter is reset to 1 before refreshing, so calling init again starts over from
        // the first page.
        page = 1;
        onRefresh();
    }

    private Context context;
    QuickAdapter<RecommendEntity> maAdapter;

    @Override
    public void ajaxReq() {
        // Values are joined as they are, without URL encoding; for example page 2 and status 3
        // give "...&pageNum=2&rowsDisplayed=" + rows + "&status=3&osType=android...".
        String dataString = "?vip=" + GlobalApplication.CURRENT_USER.agentTel + "&pageNum="
                + page + "&rowsDisplayed=" + rows + "&status=" + status + "&osType=android&version=6.9.8";

        ajax(Define.URL_GET_MY_RECOMMEND + dataString, null, false);
    }

    /**
     * Posts the agent token, apply id and typed phone; callbackSuccess answers a success by
     * reloading the list.
     */
    private void supplementPhone(String customerApplyId, String phoneNum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", GlobalApplication.CURRENT_USER.agentToken);
        params.put("applyId", customerApplyId);
        params.put("phone", phoneNum);
        ajax(Define.URL_SUPPLEMENT_PHONE, params, true);
    }

    private void initView() {
        // Defaults to 1 when the extra is absent; the group passes 1 to 4.
        status = this.getIntent().getIntExtra("status", 1);
        maAdapter = new QuickAdapter<RecommendEntity>(this,
                R.layout.my_recommend_item) {
            @Override
            protected void convert(BaseAdapterHelper helper,
                                   final RecommendEntity item) {

                //statusName显示 报备 上门 预定 成交  statusName_get 显示已获得结佣 statusName_fail 和失败
                if ("fail".equals(item.iconType)) {
                    // Exactly one of the three status labels is shown for "fail", "success" or
                    // "money"; any other iconType changes no visibility, so the row keeps its
                    // views' earlier state.
                    helper.setVisible(R.id.statusName, false);
                    helper.setVisible(R.id.statusName_fail, true);
                    helper.setVisible(R.id.statusName_get, false);
                    helper.setText(R.id.statusName_fail, item.statusName);

                } else if ("success".equals(item.iconType)) {
                    helper.setVisible(R.id.statusName, true);
                    helper.setVisible(R.id.statusName_fail, false);
                    helper.setVisible(R.id.statusName_get, false);
                    helper.setText(R.id.statusName, item.statusName);

                } else if ("money".equals(item.iconType)) {
                    helper.setVisible(R.id.statusName, false);
                    helper.setVisible(R.id.statusName_fail, false);
                    helper.setVisible(R.id.statusName_get, true);
                    helper.setText(R.id.statusName_get, item.statusName);

                }

                // Matches an optional sign followed by digits only (the empty string also
                // matches), so "13800001234" shows as a plain, dialable number, while anything
                // with other characters, such as "138****1234", is treated as masked and gets the
                // complete button. A null userPhone throws here.
                if (Pattern.compile("^[-\\+]?[\\d]*$").matcher(item.userPhone).matches()) { //非加密
                    helper.setVisible(R.id.buquan_tv, false);
                    helper.setVisible(R.id.phone, true);
                    helper.setVisible(R.id.phone_not_all, false);
                    helper.setText(R.id.phone, item.userPhone);
                } else {
                    helper.setVisible(R.id.buquan_tv, true);
                    helper.setVisible(R.id.phone, false);
                    helper.setVisible(R.id.phone_not_all, true);
                    helper.setText(R.id.phone_not_all, item.userPhone);
                }
                helper.setText(R.id.name, item.userName);
                helper.setText(R.id.phone, item.userPhone);
                helper.setText(R.id.projectName, "[" + item.areaName + "]"
                        + item.projectName);
                // The value is prefixed with the average_gold string resource.
                helper.setText(R.id.recommendPolicy,
                        getResources().getString(R.string.average_gold) + item.recommendPolicy);
                helper.setText(R.id.createTime,
                        item.createTime);
                // Tapping anywhere on the row opens the detail screen with the whole entity passed
                // as an extra.
                helper.getView(R.id.all_ly).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(
                                        MyRecommendActivity_v5.this,
                                        MyRecommendDetailActivity.class);
                                intent.putExtra("entity", item);
                                startActivity(intent);
                            }
                        });
                helper.getView(R.id.phone).setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {


                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                Uri uri = Uri.parse("tel:" + item.userPhone);
                                Intent call = new Intent(Intent.ACTION_DIAL, uri);
                                startActivity(call);
                            }
                        });
                helper.getView(R.id.buquan_tv).setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                // The dialog starts with the masked number, and what the user
                                // enters is sent together with this row's applyId.
                                CompletePhoneNumberDialog dialog = new CompletePhoneNumberDialog(MyRecommendActivity_v5.this, new CompletePhoneNumberDialog.CompleteNumberCallBack() {
                                    @Override
                                    public void enter(String number) {
                                        supplementPhone(item.applyId, number);
                                    }
                                });
                                dialog.setNumber(item.userPhone);
                                dialog.show();


                            }
                        });
            }
        };
        setListAdapter(maAdapter);
        // The flag keeps a repeated init from adding a second header to the list.
        if (!isAddHead) {
            headerView = LayoutInflater.from(this).inflate(
                    R.layout.my_recommend_header, null);
            getListView().addHeaderView(headerView);
        }

        isAddHead = true;
    }

    private View headerView;
    boolean isAddHead = false;
    private boolean ischangeText = false;

    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            // startsWith is used because the request url carries the query string after the base
            // address.
            if (url.startsWith(Define.URL_GET_MY_RECOMMEND)) {
                JSONObject obj = new JSONObject(json);
                JSONArray array = (JSONArray) obj.get("list");
                totalSize = obj.get("totalSize").toString();
                String title = obj.get("title").toString();
                // Takes the two characters that end two before the end of the title; a
                // 10-character title gives characters 6 and 7. A title shorter than 4 characters
                // throws and ends in the catch.
                String name2 = title.substring(title.length() - 4, title.length() - 2);

                ((TextView) findViewById(R.id.totalDataTv)).setText(obj.get("title").toString());

                // The flag is only ever set to true here, never reset, and it is passed to
                // ShowEmptyErr below.
                if (name2.equals("报备") || name2.equals("上门") || name2.equals("成交") || name2.equals("结佣") || name2.equals("无效")) {
                    ischangeText = true;
                }

                arrs = (List) JSONHelper.parseCollection(array.toString(),
                        ArrayList.class, RecommendEntity.class);
                // loadType 0 is a refresh and replaces the rows; any other value appends a loaded
                // page.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(arrs);
                    getListView().stopRefresh();
                    // showContent is called only while the switcher's child at index 1 is not
                    // visible.
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();

                    }
                } else {
                    getListAdapter().addAll(arrs);
                    getListView().stopLoadMore();
                }
                // A page with fewer than 20 rows is taken as the last one; a final page of exactly
                // 20 leaves loading on until a later request returns fewer.
                if (arrs.size() < 20) {
                    getListView().setPullLoadEnable(false);
                }
                // An empty page, including an empty load-more after earlier rows, makes
                // AllMyRecommendActivity show its empty state.
                if (arrs.size() <= 0) {
                    if (null != AllMyRecommendActivity.instance) {
                        AllMyRecommendActivity.instance.ShowEmptyErr(ischangeText);
                    }

                } else {
                    if (null != AllMyRecommendActivity.instance) {
                        AllMyRecommendActivity.instance.ShowContent();
                    }

                }
                getListView().setRefreshTime(
                        getResources().getString(R.string.just_now));
                getListView().setFooterText("");

            } else if (url.startsWith(Define.URL_SUPPLEMENT_PHONE)) {
                // A successful phone completion reloads whatever page number is current, so the
                // row shows the updated number.
                GlobalApplication.showToast("补全电话号码成功");
                ajaxReq();
            }

        } catch (Exception e) {
            // Any parse or cast error is printed, the spinners are stopped and, with no rows
            // shown, the error view is shown; the rest of the handling is skipped.
            e.printStackTrace();
            // Only list requests are recovered here; a failed phone completion is just printed.
            if (url.startsWith(Define.URL_GET_MY_RECOMMEND)) {
                getListView().stopRefresh();
                getListView().stopLoadMore();
                if (getListAdapter() == null || getListAdapter().getCount() <= 0) {
                    showNetError();
                }
            }
        }

    }

    /**
     * Maps status 1 to 6 to string resources; any other status gives an empty string.
     */
    private String getStatusName() {
        String count = "";
        if (status == 1) {
            count = getResources().getString(R.string.match_second_house_menu1);
        } else if (status == 2) {
            count = getResources().getString(R.string.status_text7);
        } else if (status == 3) {
            count = getResources().getString(R.string.status_text2);
        } else if (status == 4) {
            count = getResources().getString(R.string.status_text4);
        } else if (status == 5) {
            count = getResources().getString(R.string.status_text5);
        } else if (status == 6) {
            count = getResources().getString(R.string.status_text6);
        }
        return count;
    }
}
