/*
 * Shows a paged, pull-to-refresh list of second-hand house resources, built on BaseListActivity.
 * onCreate reads the current city and token, registers the static instance, adds a header view,
 * starts the first load with onRefresh and installs a QuickAdapter. The adapter binds each
 * AttentionProjectEntity to a row with title, contact, source, total price and a derived unit
 * price, plus call and detail actions. ajaxReq builds the paged request URL, and callbackSuccess
 * dispatches on the URL prefix. A refresh replaces the rows and sets whether pull-up loading stays
 * on, a load-more appends rows, and the hand-picked reply fills two grid adapters and shows or
 * hides their header sections.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AttentionProjectEntity;
import com.cyviro.xs.entity.HandPickResourceEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScrollGridView2;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondHandHouseResourceListActivity extends BaseListActivity {
    /**
     * Holds only the rows parsed from the latest reply; onActivityResult uses its emptiness to
     * decide whether to reload.
     */
    private List<AttentionProjectEntity> arrs = new ArrayList<AttentionProjectEntity>();
    /**
     * Both are filled from the same hand-picked list in callbackSuccess.
     */
    private CommonAdapter<HandPickResourceEntity> maAdapter, maAdapter2;
    private List<HandPickResourceEntity> handPickResourceEntities = new ArrayList<HandPickResourceEntity>();//精选列表1 二手房
    private String currentCityId = "";
    private String currentToken = "";
    public  NoScrollGridView2 gridView,gridView2;
    private ContactTipsPop_v4 callPop;
    /**
     * Static reference to the live activity; addHeadView uses it as the inflater context, so it
     * must be set before the header is added.
     */
    public static SecondHandHouseResourceListActivity instance;
    private View headView;

    @Override
    protected void onDestroy() {
        // Cleared only when it still points at this activity, so a newer instance that replaced it
        // is not lost.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_hand_resource_list);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        NoTitleBar();
        currentCityId = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        currentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        // Must come before addHeadView, which inflates through instance.
        instance = this;
        addHeadView();
        onRefresh();
        setListAdapter(initAdapter());
    }

    private void addHeadView() {
        headView = LayoutInflater.from(SecondHandHouseResourceListActivity.instance).inflate(R.layout.second_hand_resource_list_empty_view, null);
        getListView().addHeaderView(headView);
    }

    /**
     * Does nothing when AllHouseResourceCollectActivity has no registered instance.
     */
    public void SetAttentionProject(View view) {
        if (AllHouseResourceCollectActivity.instat != null) {
            AllHouseResourceCollectActivity.instat.SetAttentionProject();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return from request 120 reloads only when the latest reply produced no rows.
        if (requestCode == 120) {
            if (arrs.size() == 0) {
                onRefresh();
            }
        }
    }

    public void Refresh() {
        // Reloads only when the adapter shows no rows, so a filled list is not fetched again.
        if (getListAdapter().getCount() <= 0) {
            onRefresh();
        }
    }




    /**
     * 初始化Adapter
     *
     * @return
     */
    public QuickAdapter<AttentionProjectEntity> initAdapter() {
        return new QuickAdapter<AttentionProjectEntity>(this, R.layout.second_hand_house_list_item) {


            @Override
            protected void convert(BaseAdapterHelper helper, final AttentionProjectEntity item) {
                helper.setText(R.id.project_title, item.source_title);
                helper.setText(R.id.name, SecondHandHouseResourceListActivity.this.getResources().getString(R.string.second_hand_house_item_contacts) + item.creator);
                helper.setText(R.id.site, SecondHandHouseResourceListActivity.this.getResources().getString(R.string.come_from) + item.source_site);
                // The total price is shown in units of ten thousand, which is why the unit-price
                // step below multiplies it by 10000.
                helper.setText(R.id.price_text, item.total_price + SecondHandHouseResourceListActivity.this.getResources().getString(R.string.ten_thousand));
                // For example, total_price "150" and area "89" give 1500000 / 89 ≈ 16853.93, shown
                // as 16853. A non-numeric value or a non-positive area leaves the unit price out.
                String unitText = "";
                try {
                    float price = Float.parseFloat(item.total_price) * 10000;
                    float area = Float.parseFloat(item.area_units);
                    if (area > 0) {
                        unitText = "  " + (int) (price / area) + SecondHandHouseResourceListActivity.this.getResources().getString(R.string.yuan_square_meter);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.info, item.house_format + "  " + item.area_units + SecondHandHouseResourceListActivity.this.getResources().getString(R.string.square_meter) + unitText);
                helper.getView(R.id.call_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//拨打电话
                        MakeCall(v, item.creator, item.contact_phone);
                    }
                });

                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//详情
                        // Rows without a base_url open nothing.
                        if (item.base_url != null) {
                            Intent intent = new Intent(SecondHandHouseResourceListActivity.this, WebViewActivity.class);
                            intent.putExtra("url", item.base_url);
                            startActivity(intent);
                        }
                    }
                });

            }
        };
    }

    /**
     * 电话窗口
     *
     * @param name
     * @param tel
     */
    private void MakeCall(final View view, final String name, final String tel) {
        // The popup is created on first use and then reused, with name and number replaced on each
        // call. Confirming opens the dialer with the number through ACTION_DIAL and dismisses the
        // popup, and every dismissal restores the window alpha to 1.
        if (null == callPop) {
            callPop = new ContactTipsPop_v4(SecondHandHouseResourceListActivity.this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    Uri uri = Uri.parse("tel:" + tel);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void ajaxReq() {
        // page and rows come from the base list class, so each refresh or load-more requests one
        // page of rows.
        String url =Define.URL_GET_ATTENTION_PROJECT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&page=" + page + "&pageSize=" + rows;
        url=Define.URL_GET_ATTENTION_PROJECT_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&page=" + page + "&pageSize=" + rows;
        ajax(url, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        try {
            // Replies are routed by the request URL's prefix, since both kinds of request come
            // back through this one callback.
            if (url.startsWith(Define.URL_GET_ATTENTION_PROJECT_LIST)) {
                JSONObject data = new JSONObject(result);
                // Starts empty so that a missing, null or empty "estateResourceSelecteds" field
                // produces an empty list instead of an error.
                JSONArray array = new JSONArray();
                int  resultType = data.getInt("resultType");
                if (!data.isNull("estateResourceSelecteds") && StringUtil.notEmpty(data.getString("estateResourceSelecteds"))) {
                    array = (JSONArray) data.get("estateResourceSelecteds");
                }
                // arrs is reset on every reply, so an empty page leaves it empty rather than
                // keeping the previous rows.
                arrs = new ArrayList<AttentionProjectEntity>();
                if (array.length() > 0) {
                    arrs = (List) JSONHelper.parseCollection(array.toString(), ArrayList.class, AttentionProjectEntity.class);
                }
                // loadType 0 is a refresh, which replaces all rows; any other value appends the
                // page to the rows already shown.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(arrs);
                    getListView().stopRefresh();
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    // The header's own empty tips are hidden first; an empty result is shown
                    // through a separately inflated copy of the layout.
                    headView.findViewById(R.id.empty_tips).setVisibility(View.GONE);
                    headView.findViewById(R.id.empty_tips2 ).setVisibility(View.GONE);
                    // With no rows, resultType 1 shows the second tip and any other value shows
                    // the first; the view goes to showError and pull-up loading is turned off.
                    if (getListAdapter().getCount() == 0) {
                        View view = LayoutInflater.from(this).inflate(R.layout.second_hand_resource_list_empty_view, null);
                        RelativeLayout  default_ly = (RelativeLayout) view.findViewById(R.id.empty_tips);//无数据显示
                        RelativeLayout default2_ly = (RelativeLayout) view.findViewById(R.id.empty_tips2 );//显示获取数据
                        if(1== resultType){
                            default_ly.setVisibility(View.GONE);
                            default2_ly.setVisibility(View.VISIBLE);
                        }else{
                            default_ly.setVisibility(View.VISIBLE);
                            default2_ly.setVisibility(View.GONE);
                        }
                        showError(view);
                        getListView().setPullLoadEnable(false);
                    } else if (getListAdapter().getCount() < 20) {
                        getListView().setPullLoadEnable(false);
                    } else {
                        getListView().setPullLoadEnable(true);
                    }
                } else {
                    // A load-more only appends rows and stops its indicator; whether pull-up stays
                    // enabled is not changed here.
                    getListAdapter().addAll(arrs);
                    getListView().stopLoadMore();
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
            } else if (url.startsWith(Define.URL_GET_HAND_PICK_HOUSE_LIST)) {
                JSONObject entity = new JSONObject(result);
                JSONArray array = (JSONArray) entity.get("estateResourceSelecteds");
                handPickResourceEntities = (List) JSONHelper.parseCollection(array.toString(), ArrayList.class, HandPickResourceEntity.class);
                maAdapter.addAllBeforeClean(handPickResourceEntities);
                maAdapter2.addAllBeforeClean(handPickResourceEntities);
                if (handPickResourceEntities.size() == 0) {
                    headView.findViewById(R.id.hand_pick_ly).setVisibility(View.GONE);
                    headView.findViewById(R.id.hand_pick_ly2).setVisibility(View.GONE);
                } else {
                    headView.findViewById(R.id.hand_pick_ly).setVisibility(View.VISIBLE);
                    headView.findViewById(R.id.hand_pick_ly2).setVisibility(View.VISIBLE);
                }

            }
        } catch (JSONException e) {
            // Both indicators are stopped because the failing reply may belong to either a refresh
            // or a load-more.
            getListView().stopLoadMore();
            getListView().stopRefresh();
            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                showContent();
            }
            e.printStackTrace();
        }

    }
}
