/*
 * Shows a pull-to-refresh, paged list of rental listings. When started with a selMode extra,
 * tapping a listing returns it to the caller instead of opening its detail screen. initView does
 * one-time setup (filter groups, the area request, the search watcher, the adapter) and then
 * refreshes. Choices from the filter popup and the search text are stored in the sel* and keyWord
 * fields, which ajaxReq reads to build the list URL. callbackSuccess tells responses apart by URL
 * prefix: list pages replace or extend the adapter, and the area response prepends an area group
 * to fatherData, the filter groups shared with the popup.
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
 * Description：公盘出租的房源列表
 */
public class CompanyHouseForRentListActivity extends BaseListActivity {
    /**
     * Set on every edit by textWatcher and on Enter by onKeyListener, and cleared by
     * SetDefaultSel; ajaxReq URL-encodes it before sending.
     */
    private String keyWord = "";//模糊查询关键字
    private QuickAdapter<RentHouseListEntity> mAdapter = null;
    /**
     * Replaced by each area response; each area name becomes a child of the area filter group,
     * after the leading "all" entry.
     */
    private List<AreaEntity> areaEntities = new ArrayList<>();//区域数据
    /**
     * Each sel* field holds the chosen child text of its filter group, or an empty string when
     * position 0 ("all") is chosen; ajaxReq still appends empty values as empty query parameters.
     */
    private String selAcreage = "";//选中的面积
    private String selPrice = "";//选中的价格
    private String selArea = "";//选中的区域
    /**
     * Becomes "0" only when a status group has position 1 chosen, and is "1" otherwise; ajaxReq
     * does not put it in the URL.
     */
    private String selStatus = "1";//选中的售卖状态
    private String selHouseType = "";//选中的房屋类型
    /**
     * Filter groups in popup order: initCondition adds acreage, price and house type, and the area
     * group is inserted at index 0 once the area request succeeds.
     */
    private List<CommonSelEntity> fatherData = new ArrayList<>();

    private CommonSelEntity areaCommonSelEntity = null;
    /**
     * Becomes true after the first parsed area response, so the area group is added only once;
     * while it is false, SetFilterData requests the areas again.
     */
    private boolean loadAreaSuccess = false;
    /**
     * Makes initView's setup run a single time; later calls only rebuild the label params and
     * refresh.
     */
    private boolean isNeedInit = true;
    /**
     * onActivityResult refreshes only when both the request code and the result code equal 550.
     */
    private int RefreshCode = 550;
    /**
     * Read from the "status" extra (default 0); 0 and 1 each pick an empty-list text in
     * callbackSuccess.
     */
    private int status = 0;//决定空列表时的提示文字
    private int clickPosition = -1;
    private EditText searchEditext;
    private Context context;
    private FilterSecondaryConditionPopWin popWin;
    /**
     * Set whenever the "selMode" extra is present, whatever its value.
     */
    private boolean selMode = false;//是否为选择房源模式
	public RelativeLayout titleView;
	public int height;
    public View view;
    /**
     * 5dp converted to pixels; labelParams uses it as the left margin and is shared by every label
     * view the adapter adds.
     */
    private int labelMargin;
    private LinearLayout.LayoutParams labelParams;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_rent_house_resource_list);
        context = this;
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        if (getIntent().hasExtra("status")) {
            status = getIntent().getIntExtra("status", 0);
        }
        if (getIntent().hasExtra("selMode")) {
            selMode = true;
        } else {
            selMode = false;
        }
        if (getIntent().hasExtra("no_title")) {
            NoTitleBar();
        } else {
            if (selMode) {
                setTitleAndBackButton(getResources().getString(R.string.pick_up_house_resource),
                        false);
                initView();
            } else {
                setTitleAndBackButton(getResources().getString(R.string.house_resource_manager_tab1),
                        false);
                initView();
            }
        }
    }

    @Override
    public void onResume() {
        if (GlobalApplication.sharePreferenceUtil.getRentHouseResourceRefresh()) {
            initView();
        }
        super.onResume();
    }

    /**
     * 添加房源
     */
    public void addRentHouse(View view) {
        startActivity(new Intent(this, EditHouseForRentActivity.class));
    }

	/**
	 * The label params are rebuilt on every call. SetDefaultSel needs searchEditext, so it runs
	 * after findViewById; clearing the field fires textWatcher, which calls onRefresh as well.
	 */
	public void initView() {
        labelMargin = DensityUtil.dip2px(this, 5);
        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        if (isNeedInit) {
            isNeedInit = false;
            initCondition();
            // The area response arrives asynchronously and its group goes to index 0, so it ends
            // up ahead of the groups initCondition adds here.
            loadAreaData();
            searchEditext = (EditText) findViewById(R.id.search_content);
            searchEditext.addTextChangedListener(textWatcher);
            mAdapter = new QuickAdapter<RentHouseListEntity>(this, R.layout.rent_house_list_item) {

                @Override
                protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
                    return super.getAdapterHelper(position, convertView, parent);
                }

                // Left empty; rows are bound in the overload below, which also receives the
                // position.
                @Override
                protected void convert(BaseAdapterHelper helper, RentHouseListEntity entity) {

                }

                @Override
                protected void convert(BaseAdapterHelper helper, final RentHouseListEntity item, int position) {
                    // In selection mode the tapped entity goes back with RESULT_OK under "entity"
                    // and the screen closes; otherwise the detail screen opens with the item's
                    // rentId.
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selMode) {
                                Intent intent = new Intent();
                                intent.putExtra("entity", item);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Intent intent = new Intent(CompanyHouseForRentListActivity.this, CompanyHouseForRentDetailActivity.class);
                                intent.putExtra("rentId", item.rentId);
                                startActivity(intent);
                            }
                        }
                    });
                    // Requested image width scales 240 by the HD factor and truncates to int; with
                    // a factor of 1.5 the URL asks the image server for w_360.
                    int standardSize = (int) (240.0F * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.image + "?x-oss-process=image/resize,w_" + standardSize);
                    helper.setText(R.id.project_title, item.projectName);
                    helper.setText(R.id.price, item.priceStr);
                    TextView project_info = (TextView) helper.getView(R.id.project_info);
                    project_info.setText("");
                    // The i > 0 check puts a newline only between entries, so ["a", "b"] shows as
                    // "a\nb" with no trailing break.
                    List<String> infoList = StringUtil.stringToList(item.contents);
                    for (int i = 0; i < infoList.size(); i++) {
                        if (i > 0 && i < infoList.size()) {
                            project_info.append("\n");
                        }
                        project_info.append(infoList.get(i));
                    }
                    //标题标签
                    LabelSingleLineView title_lable_ly = (LabelSingleLineView) helper.getView(R.id.title_lable_ly);
                    // Row views can be reused, so old labels are removed first; otherwise labels
                    // from earlier items would pile up.
                    title_lable_ly.removeAllViews();
                    List<String> mDemandList = StringUtil.stringToList(item.esfDemandLables);
                    for (int i = 0; i < mDemandList.size(); i++) {
                        // Inflated without a parent, so the shared labelParams are set explicitly
                        // to give the margin.
                        TextView label = (TextView) LayoutInflater.from(CompanyHouseForRentListActivity.this).inflate(R.layout.yellow_label_textview, null);
                        label.setBackgroundResource(R.drawable.text_dark_green_stroke_bg);
                        label.setTextColor(getResources().getColor(R.color.green));
                        label.setText(mDemandList.get(i));
                        label.setLayoutParams(labelParams);
                        title_lable_ly.addView(label);
                    }
                    //底部标签
                    LinearLayout bottom_label_layout = (LinearLayout) helper.getView(R.id.bottom_label_layout);
                    bottom_label_layout.removeAllViews();
                    List<String> sourceDemandList = StringUtil.stringToList(item.esfSourceDemandLables);
                    for (int i = 0; i < sourceDemandList.size(); i++) {
                        TextView label = (TextView) LayoutInflater.from(CompanyHouseForRentListActivity.this).inflate(R.layout.blue_label_textview, null);
                        label.setText(sourceDemandList.get(i));
                        label.setLayoutParams(labelParams);
                        bottom_label_layout.addView(label);
                    }
                }
            };
            setListAdapter(mAdapter);
            SetDefaultSel();
        }
        onRefresh();
    }

    /**
     * Uses the stored agent's token and the current city. The response is handled in
     * callbackSuccess's area branch, and failures are left out of showNetError by both error
     * callbacks.
     */
    public void loadAreaData() {
        String personalUrl = Define.URL_GET_SELLER_AREA_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(personalUrl, null, false);
    }

    /**
     * 筛选
     */
    public void SetFilterData(View layout) {
        if (!loadAreaSuccess) {
            loadAreaData();
        }
        List<CommonSelEntity> nowData = new ArrayList<>();
        for (CommonSelEntity afdata : fatherData) {
            CommonSelEntity temp = new CommonSelEntity();
            temp.title = afdata.title;
            temp.child.clear();
            temp.child = afdata.child;
            temp.isSelected = afdata.isSelected;
            temp.selPosition = afdata.selPosition;
            nowData.add(temp);
        }
        if (fatherData.size() > 0) {
            popWin = new FilterSecondaryConditionPopWin(this, nowData, new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
                @Override
                public void enter(List<CommonSelEntity> fatherData) {
                    String tile = getResources().getString(R.string.house_status_filter_title);//状态
                    String tile5 = getResources().getString(R.string.filter_title5);//户型
                    for (CommonSelEntity entityF : fatherData) {
                        int pos = entityF.selPosition;
                        switch (entityF.title) {
                            case "面积":
                            case "面積":
                                selAcreage = pos == 0 ? "" : entityF.child.get(entityF.selPosition);
                                break;
                            case "价格":
                            case "價格":
                                selPrice = pos == 0 ? "" : entityF.child.get(entityF.selPosition);
                                break;
                            case "状态":
                            case "狀態":
                                // Position 1 maps to "0"; every other position, including 0, maps
                                // to "1".
                                if (pos == 1) {
                                    selStatus = "0";
                                } else {
                                    selStatus = "1";
                                }
                                break;
                            case "户型":
                            case "戶型":
                                selHouseType = pos == 0 ? "" : entityF.child.get(entityF.selPosition);
                                break;
                            case "区域":
                            case "區域":
                                selArea = pos == 0 ? "" : entityF.child.get(entityF.selPosition);
                                // 上面2个分别为该条目配置的keyword,是用来判断选中了哪个区域
                                break;
                            default:
                                break;
                        }
                    }
                    //保存筛选条件
                    if (CompanyHouseForRentListActivity.this.fatherData.size() > fatherData.size())
                        fatherData.add(0, CompanyHouseForRentListActivity.this.fatherData.get(0));
                    CompanyHouseForRentListActivity.this.fatherData = fatherData;
                    showLoading();
                    onRefresh();
                }

                @Override
                public void reset() {
                    for (CommonSelEntity entity : fatherData) {
                        entity.isSelected = false;
                        entity.selPosition = 0;
                    }
                    SetDefaultSel();
                    onRefresh();
                }
            });
            popWin.showAsDropDown(layout);
        }
    }

    /**
     * 默认的选择项
     */
    public void SetDefaultSel() {
        selAcreage = "";//选中的面积
        selPrice = "";//选中的价格
        selArea = "";//选中的区域
        keyWord = "";
        selStatus = "1";//选中的售卖状态
        selHouseType = "";//选中的房屋类型
        searchEditext.setText("");
    }

    /**
     * Child 0 of each group is "all", which the popup callback maps to an empty filter. Acreage
     * gets 10 entries, price 9 and house type 6. Calling this again would append duplicate groups,
     * which isNeedInit prevents.
     */
    private void initCondition() {
        CommonSelEntity acreageCommonSelEntity = new CommonSelEntity();
        acreageCommonSelEntity.title = getResources().getString(R.string.resource_text1);//面积
        acreageCommonSelEntity.child.add(getResources().getString(R.string.all_condition));
        acreageCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_acreage_condition1));
        acreageCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_acreage_condition2));
        acreageCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_acreage_condition3));
        acreageCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_acreage_condition4));
        acreageCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_acreage_condition5));
        acreageCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_acreage_condition6));
        acreageCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_acreage_condition7));
        acreageCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_acreage_condition8));
        acreageCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_acreage_condition9));
        fatherData.add(acreageCommonSelEntity);

        CommonSelEntity priceCommonSelEntity = new CommonSelEntity();
        priceCommonSelEntity.title = getResources().getString(R.string.filter_title_price);//价格
        priceCommonSelEntity.child.add(getResources().getString(R.string.all_condition));
        priceCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_price_condition1));
        priceCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_price_condition2));
        priceCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_price_condition3));
        priceCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_price_condition4));
        priceCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_price_condition5));
        priceCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_price_condition6));
        priceCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_price_condition7));
        priceCommonSelEntity.child.add(getResources().getString(R.string.house_for_rent_price_condition8));
        fatherData.add(priceCommonSelEntity);

        CommonSelEntity houseTypeCommonSelEntity = new CommonSelEntity();
        houseTypeCommonSelEntity.title = getResources().getString(R.string.filter_title5);//户型
        houseTypeCommonSelEntity.child.add(getResources().getString(R.string.all_condition));
        houseTypeCommonSelEntity.child.add(getString(R.string.house_for_rent_house_type_condition1));
        houseTypeCommonSelEntity.child.add(getString(R.string.house_for_rent_house_type_condition2));
        houseTypeCommonSelEntity.child.add(getString(R.string.house_for_rent_house_type_condition3));
        houseTypeCommonSelEntity.child.add(getString(R.string.house_for_rent_house_type_condition4));
        houseTypeCommonSelEntity.child.add(getString(R.string.house_for_rent_house_type_condition5));
        fatherData.add(houseTypeCommonSelEntity);
    }

    @Override
    public void ajaxReq() {
        GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(this);//获取当前版本号
        String url = Define.URL_GET_COKMPANY_RENT_HOUSE_LIST
                + "?token=" + GlobalApplication.CURRENT_USER.agentToken
                + "&pageNum=" + page
                + "&rowsDisplayed=" + rows
                + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
                + "&keyWord=" + encodeParam(keyWord)
                + "&priceInterval=" + selPrice
                + "&buildAreaInterval=" + selAcreage
                + "&area=" + selArea
                + "&bedUnits=" + selHouseType;
        ajax(url, null, false);
    }

    /**
     * UTF-8 is a charset every Java platform must support, so in practice the fallback that
     * returns the raw value is not reached.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    protected void callbackSuccess(String url, String
            jsonResult) {
        if (url.startsWith(Define.URL_GET_COKMPANY_RENT_HOUSE_LIST)) {
            try {
                JSONObject json = new JSONObject(jsonResult);
                // A missing "esfCustomerForRents" key throws and falls into the catch below, which
                // stops both pull animations and shows the network error view.
                List<RentHouseListEntity> entities = (List<RentHouseListEntity>) JSONHelper.parseCollection((JSONArray) json.get("esfCustomerForRents")
                        , ArrayList.class, RentHouseListEntity.class);
                // loadType 0 (refresh) replaces the adapter's contents; loadType 1 (load more)
                // appends the page.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(entities);
                    getListView().stopRefresh();
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    // An empty refresh shows an empty view. If area, price, acreage, house type or
                    // keyword is set, the "no such resource" text is shown. Otherwise the text
                    // depends on the status extra, and any value other than 0 or 1 leaves the
                    // layout's default text.
                    if (entities.size() <= 0) {
                        View emptyView = LayoutInflater.from(this).inflate(R.layout.my_house_resource_empty, null);
                        TextView tips_text_view = (TextView) emptyView.findViewById(R.id.tips_text_view);
                        Button back_btn = (Button) emptyView.findViewById(R.id.back_btn);
                        back_btn.setVisibility(View.GONE);
                        if (StringUtil.notEmpty(selAcreage) || StringUtil.notEmpty(selArea) || StringUtil.notEmpty(selPrice) || StringUtil.notEmpty(selHouseType) || StringUtil.notEmpty(keyWord)) {
                            tips_text_view.setText(getResources().getString(R.string.no_such_house_resource));
                        } else {
                            switch (status) {
                                case 0:
                                    tips_text_view.setText(getResources().getString(R.string.no_any_house_resource));
                                    break;
                                case 1:
                                    tips_text_view.setText(getResources().getString(R.string.work_table_empty_tips1));
                                    break;
                            }
                        }
                        showError(emptyView);
                    }
                } else if (loadType == 1) {
                    getListAdapter().addAll(entities);
                    getListView().stopLoadMore();
                }
                // Load-more stays enabled only while a page holds at least 20 entries; a page of
                // 13 marks the end and turns it off.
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
        } else if (url.startsWith(Define.URL_GET_SELLER_AREA_LIST)) {
            try {
                JSONObject json = new JSONObject(jsonResult);
                JSONArray jsonArray = (JSONArray) json.get("areas");
                // areaEntities is updated on every area response, but the early return below means
                // only the first response builds the area group.
                areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, AreaEntity.class);
                if (loadAreaSuccess) {
                    return;
                }
                loadAreaSuccess = true;
                CommonSelEntity areaCommonSelEntity = new CommonSelEntity();
                areaCommonSelEntity.title = getResources().getString(R.string.resource_text8);
                //0代表全部房源，全部房源则不用传这个区间
                areaCommonSelEntity.child.add(getResources().getString(R.string.all_condition));
                for (AreaEntity entity : areaEntities) {
                    areaCommonSelEntity.child.add(entity.areaName);
                }
                // Inserted at index 0 so the area group comes first in the popup.
                fatherData.add(0, areaCommonSelEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
            // A successful save shows a toast and reloads the list.
            GlobalApplication.showToast(getResources().getString(R.string.like_resource_done));
            onRefresh();
        }
    }

    @Override
    protected void callbackError(String url, String errorCode, String errorMessage) {
        super.callbackError(url, errorCode, errorMessage);
        if (!(url.startsWith(Define.URL_RESOURCE_LIKE) ||
                url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) ||
                url.startsWith(Define.URL_RESOURCE_COMMENT) ||
                url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE) ||
                url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION) ||
                url.startsWith(Define.URL_GET_SELLER_AREA_LIST) ||
                url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE))) {
            showNetError();
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        if (!(url.startsWith(Define.URL_RESOURCE_LIKE) ||
                url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) ||
                url.startsWith(Define.URL_RESOURCE_COMMENT) ||
                url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE) ||
                url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION) ||
                url.startsWith(Define.URL_GET_SELLER_AREA_LIST) ||
                url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE))) {
            showNetError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RefreshCode && resultCode == RefreshCode) {
            onRefresh();
        }
    }

    /**
     * 模糊查询输入框监听事件
     */
    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {//如果是enter键
                InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);//关闭输入键盘
                    keyWord = searchEditext.getText().toString();
                    onRefresh();
                }
                return true;
            } else {//其他键不触发
                return false;
            }
        }
    };
    /**
     * Every text change sets keyWord and refreshes, so typing "abc" one letter at a time issues
     * three refreshes.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            keyWord = s.toString();
            onRefresh();
        }
    };

    /**
     * 弹出软键盘
     */
    private void popupInputMethodWindow() {
        // Posting with zero delay runs the toggle after the current message finishes;
        // HIDE_NOT_ALWAYS is passed as the hide flag.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 0);
    }

    /**
     * handleMessage does nothing; the handler is used only to post runnables on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


}
