/*
 * Shows a paged, pull-to-refresh list of rental listings fetched from the server, filtered by
 * keyword, area, price, acreage, house type and rental status. Tapping a row either opens the
 * listing's detail screen or, in pick mode, returns the tapped listing to the caller. onCreate
 * reads the intent extras, then initView builds the fixed filter groups, requests the area list,
 * creates the adapter once and calls the base class's onRefresh; ajaxReq, its override, builds the
 * list request. Responses come back through callbackSuccess, which tells the list, area and save
 * requests apart by URL prefix. The filter popup, the search box and the Enter key all write the
 * shared selection fields before refreshing, so each request uses the latest values.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.RentHouseListEntity;
import com.cyviro.xs.popupwindow.FilterSecondaryConditionPopWin;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.LabelSingleLineView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出租房源列表
 */
public class HouseForRentListActivity extends BaseListActivity {

    /**
     * Search text sent as the keyWord parameter; set on every text change or Enter key and cleared
     * by SetDefaultSel.
     */
    private String keyWord = "";
    private QuickAdapter<RentHouseListEntity> mAdapter = null;
    private List<AreaEntity> areaEntities = new ArrayList<>();
    /**
     * Current filter choices. An empty string means no filter on that field; selStatus starts as
     * "1" and becomes "0" only when the second status option is picked.
     */
    private String selAcreage = "", selPrice = "", selArea = "", selStatus = "1", selHouseType = "";
    /**
     * Filter groups shown in the popup. Each holds a title, an option list whose index 0 is the
     * "all" entry, and the selected position. The area group is put at index 0 once the area list
     * arrives.
     */
    private List<CommonSelEntity> fatherData = new ArrayList<>();
    private FilterSecondaryConditionPopWin popWin;
    private CommonSelEntity areaCommonSelEntity = null;
    /**
     * loadAreaSuccess stops the area group from being added twice, isNeedInit limits initView's
     * setup to its first run, and selMode is true whenever the "selMode" extra is present,
     * whatever its value.
     */
    private boolean loadAreaSuccess = false, isNeedInit = true, selMode = false;
    private EditText searchEditext;
    /**
     * RefreshCode 550 is checked as both request and result code in onActivityResult. status comes
     * from the intent (0 if absent) and decides whether the status filter group exists, which
     * detail type is passed and which empty-list tip is shown.
     */
    private int RefreshCode = 550,status=0;
    private int clickPosition = -1;
    public RelativeLayout titleView;
    public View view;
    private Context context;
    /**
     * Shared by every label TextView in the rows: wrap-content size with a 5dp left margin
     * converted to pixels.
     */
    private LinearLayout.LayoutParams labelParams;
    private int labelMargin;
    public int height;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_house_resource_list);
        context = this;
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        // Without the extra, status keeps its default of 0.
        if (getIntent().hasExtra("status")) {
            status = getIntent().getIntExtra("status", 0);
        }
        if (getIntent().hasExtra("selMode")) {
            selMode = true;
        } else {
            selMode = false;
        }
        // With "no_title", neither the title nor initView is set up here; the list is then
        // initialized only if onResume finds the refresh flag set.
        if (getIntent().hasExtra("no_title")) {
            NoTitleBar();
        } else {
            if (selMode) {
                setTitleAndBackButton(getResources().getString(R.string.pick_up_house_resource), false);
            } else {
                setTitleAndBackButton(getResources().getString(R.string.house_resource_manager_tab1), false);
            }
            initView();
        }
    }

    @Override
    public void onResume() {
        // The preference flag is read but not cleared here. After the first initView, isNeedInit
        // is false, so this only recomputes the label params and calls onRefresh.
        if (GlobalApplication.sharePreferenceUtil.getRentHouseResourceRefresh()) {
            initView();
        }
        super.onResume();
    }

    /**
     * Opens the editor for a new rental listing with no extras and expects no result.
     */
    public void addRentHouse(View v) {
        startActivity(new Intent(HouseForRentListActivity.this, EditHouseForRentActivity.class));
    }

    public void initView() {
        // Recomputed on every call, including the refresh-only calls from onResume.
        labelMargin = DensityUtil.dip2px(this, 5);
        labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        if (isNeedInit) {
            isNeedInit = false;
            // Fills the fixed groups first; the area group is prepended later, when the
            // asynchronous area response arrives.
            initCondition();
            loadAreaData();
            searchEditext = (EditText) findViewById(R.id.search_content);
            // Because the watcher is attached before SetDefaultSel runs below, clearing the box
            // there also passes through afterTextChanged.
            searchEditext.addTextChangedListener(textWatcher);
            mAdapter = new QuickAdapter<RentHouseListEntity>(context, R.layout.rent_house_list_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, final RentHouseListEntity item, int position) {
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //选择模式
                            if (selMode) {
                                Intent intent = new Intent();
                                intent.putExtra("entity", item);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Intent intent = new Intent(HouseForRentListActivity.this, HouseForRentDetailActivity.class);
                                intent.putExtra("rentId", item.rentId);
                                // Detail type is 0 only for status 0; any other status sends 1.
                                if(status==0){
                                    intent.putExtra("type", 0);
                                }else{
                                    intent.putExtra("type", 1);
                                }
                                startActivity(intent);
                            }
                        }
                    });
                    // Requested image width is 240 times the stored HD factor, truncated by the
                    // cast. A factor of 1.5 gives 360, so the URL ends with
                    // "?x-oss-process=image/resize,w_360".
                    int isShowImg = (int) ( 240* GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.image+"?x-oss-process=image/resize,w_"+isShowImg);
                    helper.setText(R.id.project_title, item.projectName);
                    helper.setText(R.id.price, item.priceStr);
                    TextView projectInfoTextView=(TextView)helper.getView(R.id.project_info);
                    // Rows are recycled, so the old text is cleared before appending.
                    projectInfoTextView.setText("");
                    List<String> projectInfo = StringUtil.stringToList(item.contents);
                    // 设置详情内容
                    for (int i = 0; i < projectInfo.size(); i++) {
                        // A newline goes before every item but the first, so ["a","b","c"] shows
                        // as three lines, "a\nb\nc".
                        if (i > 0 && i < projectInfo.size()) {
                            projectInfoTextView.append("\n");
                        }
                        projectInfoTextView.append(projectInfo.get(i));
                    }
                    LabelSingleLineView labelSingleLineView = (LabelSingleLineView) helper.getView(R.id.title_lable_ly);
                    // Removing the old labels first keeps recycled rows from piling up labels from
                    // earlier listings.
                    labelSingleLineView.removeAllViews();
                    List<String> esfDemandLables = StringUtil.stringToList(item.esfDemandLables);
                    for (int i = 0; i < esfDemandLables.size(); i++) {
                        // The yellow label layout is restyled here with a dark-green stroke and
                        // green text.
                        TextView textView = (TextView) LayoutInflater.from(HouseForRentListActivity.this).inflate(R.layout.yellow_label_textview, null);
                        textView.setBackgroundResource(R.drawable.text_dark_green_stroke_bg);
                        textView.setTextColor(getResources().getColor(R.color.green));
                        textView.setText(esfDemandLables.get(i));
                        textView.setLayoutParams(labelParams);
                        labelSingleLineView.addView(textView);
                    }

                    // Bottom labels use the blue layout as is and are cleared for the same
                    // recycling reason.
                    LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.bottom_label_layout);
                    linearLayout.removeAllViews();
                    List<String> esfSourceDemandLables = StringUtil.stringToList(item.esfSourceDemandLables);
                    for (int i = 0; i < esfSourceDemandLables.size(); i++) {
                        TextView textView = (TextView) LayoutInflater.from(HouseForRentListActivity.this).inflate(R.layout.blue_label_textview, null);
                        textView.setText(esfSourceDemandLables.get(i));
                        textView.setLayoutParams(labelParams);
                        linearLayout.addView(textView);
                    }
                }

                // Left empty; the three-argument convert above does all the binding.
                @Override
                protected void convert(BaseAdapterHelper helper, RentHouseListEntity item) {
                }

                @Override
                protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
                    return super.getAdapterHelper(position, convertView, parent);
                }
            };
            setListAdapter(mAdapter);
            SetDefaultSel();
        }
        onRefresh();
    }

    public void loadAreaData() {
        // Token comes from the stored agent, and the city from the current city; the reply is
        // handled in callbackSuccess's area branch.
        String usr = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        String url = Define.URL_GET_SELLER_AREA_LIST;
        String query = "?token=" + usr + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        url = url + query;
        ajax(url, null, false);
    }

    public void SetFilterData(View view) {
        // If the areas are still missing, the request is retried, but the popup below opens right
        // away with the groups already present, so the area group may be absent this time.
        if (!loadAreaSuccess) {
            loadAreaData();
        }
        List<CommonSelEntity> tempFatherData = new ArrayList<CommonSelEntity>();
        // Each group is copied so selections made in the popup do not touch fatherData until
        // enter. Title, selection flag and position are copied, while the option list itself is
        // shared, not copied.
        for (CommonSelEntity commonSelEntity : fatherData) {
            CommonSelEntity entity = new CommonSelEntity();
            entity.title = commonSelEntity.title;
            entity.child.clear();
            entity.child = commonSelEntity.child;
            entity.isSelected = commonSelEntity.isSelected;
            entity.selPosition = commonSelEntity.selPosition;
            tempFatherData.add(entity);
        }
        // Nothing opens while there are no groups, for example before initView has run.
        if (fatherData.size() > 0) {
            popWin = new FilterSecondaryConditionPopWin(this, tempFatherData, new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
                @Override
                public void enter(List<CommonSelEntity> data) {
                    getResources().getString(R.string.house_status_filter_title);
                    getResources().getString(R.string.filter_title5);
                    // Groups are matched by title in both simplified and traditional Chinese, so a
                    // title not equal to one of these literals changes no filter. Index 0 is "all"
                    // and clears the filter; otherwise the chosen option's own text is sent as the
                    // value.
                    for (CommonSelEntity entity : data) {
                        int index = entity.selPosition;
                        switch (entity.title) {
                            case "区域":
                            case "區域":
                                selArea = index == 0 ? "" : entity.child.get(entity.selPosition);
                                break;
                            case "价格":
                            case "價格":
                                selPrice = index == 0 ? "" : entity.child.get(entity.selPosition);
                                break;
                            case "面积":
                            case "面積":
                                selAcreage = index == 0 ? "" : entity.child.get(entity.selPosition);
                                break;
                            case "状态":
                            case "狀態":
                                // Status maps inversely: option index 1 sends "0", and index 0 or
                                // any other index sends "1".
                                if (index == 1) {
                                    selStatus = "0";
                                } else {
                                    selStatus = "1";
                                }
                                break;
                            case "户型":
                            case "戶型":
                                selHouseType = index == 0 ? "" : entity.child.get(entity.selPosition);
                                break;
                        }
                    }
                    // If the popup hands back fewer groups than fatherData holds, fatherData's
                    // first group is put back at the front; with 5 groups and 4 returned, the old
                    // group 0 is restored.
                    if (fatherData.size() > data.size()) data.add(0, fatherData.get(0));
                    // The popup's list becomes the stored state, so its selections are preset the
                    // next time it opens.
                    fatherData = data;
                    showLoading();
                    onRefresh();
                }

                @Override
                public void reset() {
                    // Resets the stored groups themselves, not the popup's copies, then clears all
                    // filters, the keyword and the search box.
                    for (CommonSelEntity bean : fatherData) {
                        bean.isSelected = false;
                        bean.selPosition = 0;
                    }
                    SetDefaultSel();
                    onRefresh();
                }
            });
            popWin.showAsDropDown(view);
        }
    }

    /**
     * searchEditext must already be found, so this may run only after initView's one-time setup.
     */
    public void SetDefaultSel() {
        selAcreage = "";
        selPrice = "";
        selArea = "";
        keyWord = "";
        selStatus = "1";
        selHouseType = "";
        searchEditext.setText("");
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            keyWord = arg0.toString();
            onRefresh();
        }
    };

    /**
     * Group order is acreage, price, house type, then status only when status is 0. Every group
     * starts with the "all" entry at index 0, which enter treats as no filter.
     */
    private void initCondition() {
        CommonSelEntity projectScale = new CommonSelEntity();
        projectScale.title = getResources().getString(R.string.resource_text1);
        projectScale.child.add(getResources().getString(R.string.all_condition));
        projectScale.child.add(getResources().getString(R.string.house_for_rent_acreage_condition1));
        projectScale.child.add(getResources().getString(R.string.house_for_rent_acreage_condition2));
        projectScale.child.add(getResources().getString(R.string.house_for_rent_acreage_condition3));
        projectScale.child.add(getResources().getString(R.string.house_for_rent_acreage_condition4));
        projectScale.child.add(getResources().getString(R.string.house_for_rent_acreage_condition5));
        projectScale.child.add(getResources().getString(R.string.house_for_rent_acreage_condition6));
        projectScale.child.add(getResources().getString(R.string.house_for_rent_acreage_condition7));
        projectScale.child.add(getResources().getString(R.string.house_for_rent_acreage_condition8));
        projectScale.child.add(getResources().getString(R.string.house_for_rent_acreage_condition9));
        fatherData.add(projectScale);
        CommonSelEntity price = new CommonSelEntity();
        price.title = getResources().getString(R.string.filter_title_price);
        price.child.add(getResources().getString(R.string.all_condition));
        price.child.add(getResources().getString(R.string.house_for_rent_price_condition1));
        price.child.add(getResources().getString(R.string.house_for_rent_price_condition2));
        price.child.add(getResources().getString(R.string.house_for_rent_price_condition3));
        price.child.add(getResources().getString(R.string.house_for_rent_price_condition4));
        price.child.add(getResources().getString(R.string.house_for_rent_price_condition5));
        price.child.add(getResources().getString(R.string.house_for_rent_price_condition6));
        price.child.add(getResources().getString(R.string.house_for_rent_price_condition7));
        price.child.add(getResources().getString(R.string.house_for_rent_price_condition8));
        fatherData.add(price);
        CommonSelEntity style = new CommonSelEntity();
        style.title = getResources().getString(R.string.filter_title5);
        style.child.add(getResources().getString(R.string.all_condition));
        style.child.add(getString(R.string.house_for_rent_house_type_condition1));
        style.child.add(getString(R.string.house_for_rent_house_type_condition2));
        style.child.add(getString(R.string.house_for_rent_house_type_condition3));
        style.child.add(getString(R.string.house_for_rent_house_type_condition4));
        style.child.add(getString(R.string.house_for_rent_house_type_condition5));
        fatherData.add(style);
        if(status==0){
            // This local shadows the status field; the field was already tested on the line above.
            CommonSelEntity status = new CommonSelEntity();
            status.title = getResources().getString(R.string.house_status_filter_title);
            status.child.add(getResources().getString(R.string.house_status_filter_condition1));
            status.child.add(getResources().getString(R.string.house_status_filter_condition2));
            fatherData.add(status);
        }


    }

    @Override
    public void ajaxReq() {
        GlobalApplication.sharePreferenceUtil.getAgent();
        //http请求参数封装
        String usr = GlobalApplication.CURRENT_USER.agentToken;

        String url = Define.URL_GET_RENT_HOUSE_LIST;
        Define.getVerName(this);
        // page, rows and loadType come from the base list activity. The filter values are
        // URL-encoded, and empty strings mean no filter.
        String query = "?token=" + usr + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "&keyWord=" + encodeQueryValue(keyWord) + "&priceInterval=" + encodeQueryValue(selPrice) + "&buildAreaInterval=" + encodeQueryValue(selAcreage) + "&area=" + encodeQueryValue(selArea) + "&bedUnits=" + encodeQueryValue(selHouseType) + "&forRentStatus=" + selStatus;
        url = url + query;
        ajax(url, null, false);
    }

    /**
     * Form-encodes a value as UTF-8, so "a b" becomes "a+b" and non-ASCII text becomes percent
     * escapes; if the charset is unsupported, the raw value is used.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        // Request URLs carry their query string, so each response is matched by prefix.
        if (url.startsWith(Define.URL_GET_RENT_HOUSE_LIST)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing "esfCustomerForRents" key throws, and the catch below turns it into
                // the network-error screen.
                JSONArray houseResourceTypeArray = (JSONArray) jsonObject.get("esfCustomerForRents");
                List<RentHouseListEntity> entities = (List<RentHouseListEntity>) JSONHelper.parseCollection(houseResourceTypeArray, ArrayList.class, RentHouseListEntity.class);
                // loadType 0 replaces the adapter contents as a refresh; loadType 1 appends as
                // load more.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(entities);
                    getListView().stopRefresh();
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    // Only acreage, area, price, house type and keyword count as an active filter
                    // when choosing the empty-list tip.
                    if (entities.size() <= 0) {
                        // The empty-state view hides its back button and is passed to showError in
                        // place of the list.
                        View view = LayoutInflater.from(this).inflate(R.layout.my_house_resource_empty, null);
                        TextView tipsTextView = (TextView) view.findViewById(R.id.tips_text_view);
                        Button button = (Button) view.findViewById(R.id.back_btn);
                        button.setVisibility(View.GONE);
                        if (StringUtil.notEmpty(selAcreage) || StringUtil.notEmpty(selArea) || StringUtil.notEmpty(selPrice) || StringUtil.notEmpty(selHouseType) || StringUtil.notEmpty(keyWord)) {
                            tipsTextView.setText(getResources().getString(R.string.no_such_house_resource));
                        } else {
                            // A status other than 0 or 1 keeps the tip text from the layout.
                            switch (status) {
                                case 0:
                                    tipsTextView.setText(getResources().getString(R.string.no_any_house_resource));
                                    break;
                                case 1:
                                    tipsTextView.setText(getResources().getString(R.string.work_table_empty_tips1));
                                    break;
                            }
                        }
                        showError(view);
                    }
                } else if (loadType == 1) {
                    getListAdapter().addAll(entities);
                    getListView().stopLoadMore();
                }
                //更新刷新头部内容
                if (entities.size() >= 20) {
                    getListView().setPullLoadEnable(true);
                } else {
                    getListView().setPullLoadEnable(false);
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
            } catch (Exception e) {
                e.printStackTrace();
                getListView().stopRefresh();
                getListView().stopLoadMore();
                showNetError();
            }

        } else if (url.startsWith(Define.URL_GET_SELLER_AREA_LIST) && !loadAreaSuccess) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = (JSONArray) jsonObject.get("areas");
                areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, AreaEntity.class);
                loadAreaSuccess = true;
                CommonSelEntity entity = new CommonSelEntity();
                // The area group gets "all" first, then one entry per area name in server order,
                // and goes in front of the fixed groups.
                entity.title = getResources().getString(R.string.resource_text8);
                entity.child.add(getResources().getString(R.string.all_condition));
                for (AreaEntity areaEntity : areaEntities) {
                    entity.child.add(areaEntity.areaName);
                }
                fatherData.add(0, entity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
            // A successful save shows a toast and reloads the first page.
            GlobalApplication.showToast(getResources().getString(R.string.like_resource_done));
            onRefresh();
        }
    }

    @Override
    protected void callbackError(String url, String errorCode, String errorMessage) {
        super.callbackError(url, errorCode, errorMessage);
        // Failures of the area request and the other listed requests leave the list as it is; only
        // failures of other URLs, such as the list request, show the network-error screen.
        if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) && !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE) && !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION) && !url.startsWith(Define.URL_GET_SELLER_AREA_LIST) && !url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
            showNetError();
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        // Same URL exclusions as callbackError, here for failures to reach the server.
        if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) && !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE) && !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION) && !url.startsWith(Define.URL_GET_SELLER_AREA_LIST) && !url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
            showNetError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result whose request and result codes both equal 550 triggers a reload.
        if (requestCode == RefreshCode && resultCode == RefreshCode) {
            onRefresh();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    private void popupInputMethodWindow() {
        // Posted with zero delay, so the toggle runs after the current message finishes instead of
        // at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The key action is not checked, so both the press and the release of Enter reach
            // here. Every Enter event is consumed, even when the keyboard is inactive and no
            // refresh happens.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            v.getApplicationWindowToken(), 0);
                    // The keyword is read from the box again before refreshing, so the request
                    // uses the box's current text.
                    keyWord = searchEditext.getText().toString();
                    onRefresh();
                }
                return true;
            }
            return false;
        }
    };
}
