/*
 * Shows the agent's own second-hand house resources as a paged pull-to-refresh list, with
 * filtering by area, acreage, price and status and with keyword search. ajaxReq builds the list
 * request from the filter fields (selArea, selAcreage, selPrice, selStatus, keyWord), and
 * callbackSuccess tells responses apart by URL prefix to fill the list, add the area filter group
 * or handle a tapped item. Tapping an item first asks the server whether that resource is
 * effective for sale. If it is, the tapped entity goes back to the calling activity. If not, a
 * dialog offers to open the editor, and a successful edit returns the same entity. fatherData
 * holds the filter groups and the positions chosen in them; the popup works on copies of these
 * groups and swaps them in on confirm.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.cyviro.xs.dialog.WarmTipsDialog;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.popupwindow.FilterSecondaryConditionPopWin;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickUpMyHandleHouseResourceActivity extends BaseListActivity {
    public RelativeLayout titleView;
    public View view;
    public int height;

    private Context context;
    private String ajaxUrl = "";

    private String keyWord = "";

    /**
     * Adapter for the list rows; initView sets it once and hands it to the base list.
     */
    private QuickAdapter<SecondHandHouseResourceEntity> mAdapter = null;
    private EditText searchEditext;// 搜索编辑框
    private InputMethodManager imm;
    private FilterSecondaryConditionPopWin popWin;
    /**
     * Areas parsed from the area-list response; their names become the options of the area filter
     * group.
     */
    private List<AreaEntity> areaEntities = new ArrayList<AreaEntity>();
    private String selAcreage = "";
    private String selPrice = "";
    private String selArea = "";
    /**
     * "1" is the status value used when the first status option is chosen; enter() sets "0" only
     * for the second option.
     */
    private String selStatus = "1";
    /**
     * Filter groups shown in the popup, in display order: area (added at index 0 once loaded),
     * acreage, price and status.
     */
    private List<CommonSelEntity> fatherData = new ArrayList<CommonSelEntity>();

    /**
     * A single LayoutParams object with a left margin, shared by every label view that convert()
     * adds.
     */
    private LinearLayout.LayoutParams labelParams;
    private int labelMargin;
    private CommonSelEntity areaCommonSelEntity = null;


    /**
     * Becomes true only after the area-list response parses; until then SetFilterData asks for the
     * areas again.
     */
    private boolean loadAreaSuccess = false;

    /**
     * Makes the body of initView run only once, even if initView is called again.
     */
    private boolean isNeedInit = true;


    private int RefreshCode = 550;
    //点击的位置
    private int clickPosition = -1;
    /**
     * The item last tapped; the effectiveness response and the edit result both send this entity
     * back to the caller.
     */
    private SecondHandHouseResourceEntity clickEntity = new SecondHandHouseResourceEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_up_house_resource);
        context = this;
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        setTitleAndBackButton(getResources().getString(R.string.pick_up_house_reosurce_title), true);
        initView();
    }

    /**
     * The margin is 5dp turned into pixels. It is recomputed on every call, but the listener,
     * adapter and first refresh are set up only on the first call.
     */
    public void initView() {
        labelMargin = DensityUtil.dip2px(this, 5.0f);
        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        if (isNeedInit) {
            isNeedInit = false;
            initCondition();
            // The area request starts before the first list refresh, and its response later puts
            // the area group at the front of fatherData.
            loadAreaData();
            searchEditext = (EditText) findViewById(R.id.search_content);
            searchEditext.addTextChangedListener(textWatcher);
            mAdapter = new QuickAdapter<SecondHandHouseResourceEntity>(this, R.layout.pick_up_house_resource_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, final SecondHandHouseResourceEntity item, int position) {
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the item before the request so that the effectiveness
                            // response, which carries no item, knows which entity to return.
                            clickEntity = item;
                            ajax(Define.URL_IS_EFFECTIVE_FOR_SALE + "?token=" + GlobalApplication.CURRENT_USER.agentToken
                                    + "&saleId=" + item.salesId + "&editType=editToResourceCooperation", null, true);
                        }
                    });


                    // The image width is the preference factor times 540; for example, a factor of
                    // 2 asks for w_1080 in the resize parameter below.
                    int devicesWidth = (int) ((GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * 540));
                    helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.image + "?x-oss-process=image/resize,w_" + devicesWidth);
                    helper.setText(R.id.project_title, item.projectName);
                    helper.setText(R.id.average_price, item.unitPriceStr);
                    helper.setText(R.id.price, item.toatlPriceStr);
                    TextView pinfo = (TextView) helper.getView(R.id.project_info);
                    // The text is cleared first because the row may be a reused view that still
                    // shows another item's text.
                    pinfo.setText("");
                    for (int i = 0; i < item.lables.size(); i++) {
                        // Puts a line break before every label except the first; labels ["a","b"]
                        // give "a\nb".
                        if (i > 0 && i < item.lables.size()) {
                            pinfo.append("\n");
                        }
                        pinfo.append(item.lables.get(i));
                    }

                    LinearLayout topLabelLayout = (LinearLayout) helper.getView(R.id.title_lable_ly);
                    // Label views from an earlier item are removed before this item's top labels
                    // are added.
                    topLabelLayout.removeAllViews();
                    for (int i = 0; i < item.topLabel.size(); i++) {
                        TextView labelTv = (TextView) LayoutInflater.from(PickUpMyHandleHouseResourceActivity.this)
                                .inflate(R.layout.yellow_label_textview, null);
                        labelTv.setText(item.topLabel.get(i));
                        labelTv.setLayoutParams(labelParams);
                        topLabelLayout.addView(labelTv);
                    }

                    LinearLayout bottomLabelLayout = (LinearLayout) helper.getView(R.id.bottom_label_layout);
                    bottomLabelLayout.removeAllViews();
                    for (int i = 0; i < item.bottomLabel.size(); i++) {
                        TextView labelTv = (TextView) LayoutInflater.from(PickUpMyHandleHouseResourceActivity.this)
                                .inflate(R.layout.blue_label_textview, null);
                        labelTv.setText(item.bottomLabel.get(i));
                        labelTv.setLayoutParams(labelParams);
                        bottomLabelLayout.addView(labelTv);
                    }


                }

                // Only passes the call to the base class.
                @Override
                protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
                    return super.getAdapterHelper(position, convertView, parent);
                }

                // This two-argument form is left empty; the row work is done in the three-argument
                // convert above.
                @Override
                protected void convert(BaseAdapterHelper helper, SecondHandHouseResourceEntity item) {

                }
            };
            setListAdapter(mAdapter);
            // Must come after searchEditext is assigned. Its setText("") also fires textWatcher,
            // which itself calls onRefresh.
            SetDefaultSel();
            onRefresh();
        }
    }

    /**
     * 加载区域
     */
    public void loadAreaData() {
        // Uses the agent token from the stored preferences, while the other requests use
        // CURRENT_USER.
        String reqStr = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId="
                + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(Define.URL_GET_AREA_LIST + reqStr, null, false);
    }

    /**
     * 设置筛选数据
     */
    public void SetFilterData(View view) {
        // Asks again for the areas when an earlier load failed, so a later popup can hold the area
        // group.
        if (!loadAreaSuccess)
            loadAreaData();
        // Builds one new entity per group, so changes to isSelected and selPosition made in the
        // popup stay out of fatherData until enter() replaces it.
        List<CommonSelEntity> sels = new ArrayList<CommonSelEntity>();
        //复制一份筛选数据
        for (CommonSelEntity commonSelEntity : fatherData) {
            CommonSelEntity selEntity = new CommonSelEntity();
            selEntity.title = commonSelEntity.title;
            // Empties the new entity's own child list. The next line then makes it share the
            // source group's list, so options are not copied.
            selEntity.child.clear();
            selEntity.child = commonSelEntity.child;
            selEntity.isSelected = commonSelEntity.isSelected;
            selEntity.selPosition = commonSelEntity.selPosition;
            sels.add(selEntity);
        }
        // The popup opens only when at least one group exists.
        if (fatherData.size() > 0) {
            popWin = new FilterSecondaryConditionPopWin(this, sels, new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
                @Override
                public void enter(List<CommonSelEntity> data) {
                    getResources().getString(R.string.house_status_filter_title);
                    // Each group's chosen position becomes one filter value, matched by the
                    // title's literal text in either script form. A title that matches no case
                    // changes nothing.
                    for (CommonSelEntity commonSelEntity : data) {
                        int innerSeletion = 0;
                        innerSeletion = commonSelEntity.selPosition;
                        switch (commonSelEntity.title) {
                            case "區域":
                            case "区域":
                                // Position 0 is the "all" option, which becomes an empty filter.
                                // For example, area position 3 sets selArea to child.get(3), the
                                // third area name.
                                selArea = (innerSeletion == 0 ? "" : commonSelEntity.child.get(commonSelEntity.selPosition));
                                break;
                            case "面積":
                            case "面积":
                                selAcreage = (innerSeletion == 0 ? "" : commonSelEntity.child.get(commonSelEntity.selPosition));
                                break;
                            case "價格":
                            case "价格":
                                selPrice = (innerSeletion == 0 ? "" : commonSelEntity.child.get(commonSelEntity.selPosition));
                                break;

                            case "状态":
                            case "狀態":

                                // The status group has no "all" option: position 1 gives "0", and
                                // any other position gives "1".
                                if (innerSeletion == 1)
                                    selStatus = "0";
                                else
                                    selStatus = "1";
                                break;
                            default:
                                break;
                        }
                    }
                    // Keeps the popup's copies, so the next popup opens with the positions just
                    // chosen. An area group that arrived while the popup was open is kept.
                    if (fatherData.size() > data.size()) data.add(0, fatherData.get(0));
                    // From now on, the next SetFilterData copies from these groups.
                    fatherData = data;
                    onRefresh();
                }

                @Override
                public void reset() {
                    // Resets the selections in fatherData, not in the popup's copies, and then
                    // clears every filter and the keyword.
                    for (CommonSelEntity commonSelEntity : fatherData) {
                        commonSelEntity.isSelected = false;
                        commonSelEntity.selPosition = 0;
                    }
                    SetDefaultSel();
                    onRefresh();
                }
            });
            popWin.showAsDropDown(view);
        }
    }

    /**
     * Puts all filters back to their start values. The empty values mean "any", and status "1"
     * matches the first status option.
     */
    public void SetDefaultSel() {
        //面积
        selAcreage = "";
        //价格
        selPrice = "";
        //区域
        selArea = "";
        //关键字
        keyWord = "";
        //状态
        selStatus = "1";
        //搜索框设为空
        searchEditext.setText("");
    }

    /**
     * Builds the acreage, price and status groups in that order. The acreage and price groups
     * start with the "all" option, so their position 0 means no filter.
     */
    private void initCondition() {
        //面积
        String acreage = getResources().getString(R.string.resource_text1);
        CommonSelEntity selEntity1 = new CommonSelEntity();
        selEntity1.title = acreage;
        selEntity1.child.add(getResources().getString(R.string.all_condition));
        selEntity1.child.add(getResources().getString(R.string.condition_acreage1));
        selEntity1.child.add(getResources().getString(R.string.condition_acreage2));
        selEntity1.child.add(getResources().getString(R.string.condition_acreage3));
        selEntity1.child.add(getResources().getString(R.string.condition_acreage4));
        selEntity1.child.add(getResources().getString(R.string.condition_acreage5));
        selEntity1.child.add(getResources().getString(R.string.condition_acreage6));
        fatherData.add(selEntity1);
        //价格
        String price = getResources().getString(R.string.filter_title_price);
        CommonSelEntity selEntity2 = new CommonSelEntity();
        selEntity2.title = price;
        selEntity2.child.add(getResources().getString(R.string.all_condition));
        selEntity2.child.add(getResources().getString(R.string.publish_resource_buy_price1));
        selEntity2.child.add(getResources().getString(R.string.publish_resource_buy_price2));
        selEntity2.child.add(getResources().getString(R.string.publish_resource_buy_price3));
        selEntity2.child.add(getResources().getString(R.string.publish_resource_buy_price4));
        selEntity2.child.add(getResources().getString(R.string.publish_resource_buy_price5));
        selEntity2.child.add(getResources().getString(R.string.publish_resource_buy_price6));
        fatherData.add(selEntity2);

        //状态
        String status = getResources().getString(R.string.house_status_filter_title);
        CommonSelEntity selEntity4 = new CommonSelEntity();
        selEntity4.title = status;
        selEntity4.child.add(getResources().getString(R.string.house_status_filter_condition1));
        selEntity4.child.add(getResources().getString(R.string.house_status_filter_condition2));
        fatherData.add(selEntity4);

    }

    /**
     * Builds the list request from the base list's page and rows and from the current filters.
     * Only keyWord is URI-encoded; the other filter values are appended as they are, and isMe=1 is
     * fixed.
     */
    @Override
    public void ajaxReq() {
        StringBuilder paramsBuilder = new StringBuilder();
        GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(this);
        paramsBuilder.append("?token=").append(GlobalApplication.CURRENT_USER.agentToken)
                .append("&pageNum=").append(page)
                .append("&rowsDisplayed=").append(rows)
                .append("&cityId=").append(GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId)
                .append("&keyWord=").append(Uri.encode(keyWord))
                .append("&price=").append(selPrice)
                .append("&acreage=").append(selAcreage)
                .append("&areaName=").append(selArea)
                .append("&isMe=1");
        paramsBuilder.append("&salesStatus=").append(selStatus);
        ajaxUrl = Define.URL_GET_MY_HANDLE_HOUSE_RESOURCE;
        ajax(ajaxUrl + paramsBuilder.toString(), null, false);
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        // Responses are told apart by URL prefix and checked in order, so the list branch is
        // tested first.
        if (url.startsWith(ajaxUrl)) {
            try {
                JSONObject resObj = new JSONObject(response);
                JSONArray resList = (JSONArray) resObj.get("list");
                // Each entity holds three string fields with JSON array text. They are parsed
                // below into the top, bottom and info label lists.
                List<SecondHandHouseResourceEntity> citys = (List<SecondHandHouseResourceEntity>) JSONHelper.parseCollection(resList, ArrayList.class, SecondHandHouseResourceEntity.class);
                for (SecondHandHouseResourceEntity secondHandHouseResourceEntity : citys) {
                    if (StringUtil.notEmpty(secondHandHouseResourceEntity.esfDemandLables)) {
                        // Blank entries are skipped and the rest are trimmed; for example, [" a
                        // ",""] adds only "a".
                        JSONArray jsonArray = new JSONArray(secondHandHouseResourceEntity.esfDemandLables);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String value = jsonArray.getString(i);
                            if (StringUtil.notEmpty(value)) {
                                secondHandHouseResourceEntity.topLabel.add(value.trim());
                            }
                        }
                    }
                    if (StringUtil.notEmpty(secondHandHouseResourceEntity.esfSourceDemandLables)) {
                        JSONArray jsonArray = new JSONArray(secondHandHouseResourceEntity.esfSourceDemandLables);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String value = jsonArray.getString(i);
                            if (StringUtil.notEmpty(value)) {
                                secondHandHouseResourceEntity.bottomLabel.add(value.trim());
                            }
                        }
                    }
                    if (StringUtil.notEmpty(secondHandHouseResourceEntity.contents)) {
                        JSONArray jsonArray = new JSONArray(secondHandHouseResourceEntity.contents);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String value = jsonArray.getString(i);
                            if (StringUtil.notEmpty(value)) {
                                secondHandHouseResourceEntity.lables.add(value.trim());
                            }
                        }
                    }
                }
                // A loadType of 0 replaces the list (refresh), and a loadType of 1 appends to it
                // (load more).
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(citys);
                    getListView().stopRefresh();
                    // showContent is called only when the switcher's second child is not already
                    // visible.
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    // When a refresh returns nothing, an empty view is shown instead of the list.
                    // Its button is hidden.
                    if (citys.size() <= 0) {
                        //加载空数据视图
                        View errorView = LayoutInflater.from(this).inflate(R.layout.my_house_resource_empty, null);
                        TextView contentTextView = (TextView) errorView.findViewById(R.id.tips_text_view);
                        Button publishHouseResourceBtn = (Button) errorView.findViewById(R.id.back_btn);
                        publishHouseResourceBtn.setVisibility(View.GONE);
                        // The "no such resource" text is used when area, acreage, price or keyword
                        // is set, and status is not checked. For example, keyword "abc" with zero
                        // results picks no_such_house_resource.
                        if (StringUtil.notEmpty(selAcreage) || StringUtil.notEmpty(selArea) || StringUtil.notEmpty(selPrice) || StringUtil.notEmpty(keyWord)) {
                            contentTextView.setText(getResources().getString(R.string.no_such_house_resource));
                        } else {
                            contentTextView.setText(getResources().getString(R.string.no_any_house_resource));
                        }
                        showError(errorView);
                    }
                } else if (loadType == 1) {
                    getListAdapter().addAll(citys);
                    getListView().stopLoadMore();
                }
                // A full page of 20 rows keeps load-more on; for example, 7 rows turn it off until
                // the next refresh.
                if (citys.size() >= 20) {
                    getListView().setPullLoadEnable(true);
                } else {
                    getListView().setPullLoadEnable(false);
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
            } catch (Exception e) {
                e.printStackTrace();
                if (loadType == 1) {
                    getListView().stopLoadMore();
                } else {
                    getListView().stopRefresh();
                    showNetError();
                }
            }
        } else if (url.startsWith(Define.URL_GET_AREA_LIST) && !loadAreaSuccess) {
            try {
                JSONObject resObj = new JSONObject(response);
                JSONArray resList = (JSONArray) resObj.get("areas");
                areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(resList.toString(), ArrayList.class, AreaEntity.class);
                loadAreaSuccess = true;


                //区域
                String area = getResources().getString(R.string.resource_text8);
                CommonSelEntity selEntity3 = new CommonSelEntity();
                selEntity3.title = area;
                selEntity3.child.add(getResources().getString(R.string.all_condition));
                for (AreaEntity areaEntity : areaEntities) {
                    selEntity3.child.add(areaEntity.areaName);
                }
                // Put at index 0 so that the area group shows first in the popup. enter() depends
                // on this position to keep the group.
                fatherData.add(0, selEntity3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
            // A save response shows a toast and reloads the list.
            GlobalApplication.showToast(getResources().getString(R.string.like_resource_done));
            onRefresh();
        } else if (url.startsWith(Define.URL_IS_EFFECTIVE_FOR_SALE)) {
            try {
                JSONObject obj = new JSONObject(response);
                // If the response has no isEffective value, nothing happens. A value of 1 returns
                // the tapped entity to the caller at once.
                if (!obj.isNull("isEffective")) {
                    if (obj.getInt("isEffective") == 1) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("entity", clickEntity);
                        setResult(Activity.RESULT_OK, mIntent);
                        finish();
                    } else {
                        String contentTips = "";
                        if (!obj.isNull("content")) contentTips = obj.getString("content");
                        // Otherwise a dialog shows the server's content text and offers only the
                        // edit action. Editing uses request code 110, which onActivityResult
                        // handles.
                        WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
                            @Override
                            public void enter() {
                                //进入编辑
                                Intent intent = new Intent(PickUpMyHandleHouseResourceActivity.this, EditHouseResourceActivity.class);
                                intent.putExtra("salesId", clickEntity.salesId);
                                intent.putExtra("publish", true);
                                startActivityForResult(intent, 110);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.setContent(contentTips);
                        dialog.setTitle(getString(R.string.go_to_complete_resource_dlg_title));
                        dialog.setOkButtonText(getString(R.string.go_to_complete_resource_dlg_btn));
                        dialog.setCancelButtonVisible(false);
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void callbackError(String url, String response, String errorMsg) {
        super.callbackError(url, response, errorMsg);
        if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
                && !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
                && !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
                && !url.startsWith(Define.URL_GET_AREA_LIST) && !url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE))
            showNetError();
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
                && !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
                && !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
                && !url.startsWith(Define.URL_GET_AREA_LIST) && !url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE))
            showNetError();
    }

    /**
     * 搜索框回调
     */
    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter is consumed whether or not the keyboard is open. The keyword is taken and the
            // list refreshed only when the input method is active.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imputManager = (InputMethodManager) v
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                boolean isOpen = imputManager.isActive();
                if (isOpen) {
                    imputManager.hideSoftInputFromWindow(
                            v.getApplicationWindowToken(), 0);
                    keyWord = searchEditext.getText().toString();
                    onRefresh();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * 文字改变监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit, including setText(""), updates keyWord and starts a refresh, so each
            // typed character reloads the list.
            keyWord = s.toString();
            onRefresh();
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 550 and result code 550 together only ask for a refresh.
        if (requestCode == RefreshCode && resultCode == RefreshCode) {
            onRefresh();
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            Intent mIntent = new Intent();
            mIntent.putExtra("entity", clickEntity);
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        }
    }

    private void popupInputMethodWindow() {
        // A zero delay still runs the toggle on a later pass of the main looper, not inside this
        // call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }


}
