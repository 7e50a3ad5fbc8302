/*
 * Shows the current user's own second-hand house listings (the list request always sends isMe=1)
 * as a paged, pull-to-refresh list, and returns the tapped listing to the activity that started
 * this one through setResult and finish. initView runs its setup once: it builds the acreage,
 * price and status filter groups in fatherData, requests the city's areas, wires the search box
 * and the row adapter, clears the filters and refreshes. ajaxReq turns keyWord and the sel* fields
 * into query parameters. callbackSuccess tells list, area and save responses apart by URL prefix
 * and parses each listing's JSON label strings into lists that the adapter renders. The filter
 * popup edits copies of fatherData; on confirm it writes the chosen options into the sel* fields
 * and fatherData, then reloads.
 */
package com.cyviro.xs.activity;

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

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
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

public class PickUpMyHouseResourceActivity extends BaseListActivity {
    private Context context;
    /**
     * Set by ajaxReq to the list endpoint without its query string, so callbackSuccess can match
     * list responses by prefix; while it is still empty, every URL starts with it.
     */
    private String ajaxUrl = "";
    private String keyWord = "";
    private QuickAdapter<SecondHandHouseResourceEntity>
            mAdapter = null;
    public int height;

    private List<AreaEntity> areaEntities = new ArrayList<>();

    /**
     * Filter values sent with the list request; an empty string means no filter, which is what
     * option 0 (the "all" entry) of each group maps to.
     */
    private String selAcreage = "";
    private String selPrice = "";
    private String selArea = "";
    /**
     * Sent as salesStatus: "1" by default and for the status group's first option, "0" when its
     * second option (index 1) is confirmed.
     */
    private String selStatus = "1";
    /**
     * Filter groups shown in the popup, each with a title, option list and selected index;
     * initCondition adds acreage, price and status, and the area group is inserted at index 0 once
     * the area list loads.
     */
    private List<CommonSelEntity> fatherData = new ArrayList<>();
    private FilterSecondaryConditionPopWin popWin;
    private EditText searchEditext;
    private CommonSelEntity areaCommonSelEntity = null;
    /**
     * Set only after an area response parses; after that, later area responses are ignored and
     * SetFilterData stops re-requesting areas.
     */
    private boolean loadAreaSuccess = false;
    /**
     * Guards initView so its one-time setup, including the groups initCondition appends to
     * fatherData, runs only once.
     */
    private boolean isNeedInit = true;
    /**
     * Result code that onActivityResult must receive, together with request code 550, before it
     * reloads the list.
     */
    private int RefreshCode = 550;
    private int clickPosition = -1;
    private int labelMargin;
    /**
     * One LayoutParams object with a 5 dp left margin, shared by every label view the adapter
     * inflates.
     */
    private LinearLayout.LayoutParams labelParams;
    public View view;
    public RelativeLayout titleView;
    private InputMethodManager imm;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_up_house_resource);
        context = this;
        // Both pull gestures start enabled; callbackSuccess turns pull-load off when a page comes
        // back with fewer than 20 items.
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        String title = getResources().getString(R.string.publish_resource_cooperation);
        setTitleAndBackButton(title, false);

        initView();

    }

    public void initView() {
        // Rebuilt on every call, outside the isNeedInit block; the adapter's rows read labelParams
        // when they are bound.
        labelMargin = DensityUtil.dip2px(PickUpMyHouseResourceActivity.this, 5);
        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);

        if (isNeedInit) {
            isNeedInit = false;
            initCondition();
            loadAreaData();
            // The search box must be found before SetDefaultSel below, which clears its text.
            searchEditext = (EditText) findViewById(R.id.search_content);
            searchEditext.addTextChangedListener(textWatcher);

            // Rows are bound in the three-argument convert; the two-argument overload is left
            // empty.
            mAdapter = new QuickAdapter<SecondHandHouseResourceEntity>(this, R.layout.pick_up_house_resource_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, final SecondHandHouseResourceEntity entity, int position) {

                    // Tapping a row ends this screen with RESULT_OK and puts the row's entity in
                    // the "entity" extra for the caller.
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("entity", entity);
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                    });


                    // Image width is 240 times the HD-photo factor, truncated to int, and is
                    // appended as a resize query on the image URL: a factor of 1.5 gives w_360,
                    // and 1 gives w_240.
                    int hdPhotoWD = (int) (GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * 240f);
                    String imgPath = Define.URL_NEW_HOUSE_IMG + entity.image + "?x-oss-process=image/resize,w_" + hdPhotoWD;
                    helper.setImageLoadUrl(R.id.item_img, imgPath);
                    helper.setText(R.id.project_title, entity.projectName);

                    helper.setText(R.id.average_price, entity.unitPriceStr);
                    helper.setText(R.id.price, entity.toatlPriceStr);
                    final TextView project_info = helper.getView(R.id.project_info);
                    // Cleared first because a reused row view may still hold the previous entity's
                    // text; lables are then joined with line breaks, so ["a", "b"] shows a on one
                    // line and b on the next.
                    project_info.setText("");
                    for (int i = 0; i < entity.lables.size(); i++) {
                        if (i > 0 && i < entity.lables.size()) {
                            project_info.append("\n");
                        }
                        project_info.append(entity.lables.get(i));
                    }

                    LinearLayout title_lable_ly = helper.getView(R.id.title_lable_ly);
                    // Emptied before adding because the row view can be reused; topLabel entries
                    // get the yellow label layout and bottomLabel entries below get the blue one.
                    title_lable_ly.removeAllViews();
                    for (int i = 0; i < entity.topLabel.size(); i++) {
                        TextView label = (TextView) LayoutInflater.from(PickUpMyHouseResourceActivity.this).inflate(R.layout.yellow_label_textview, null);
                        label.setText(entity.topLabel.get(i));
                        label.setLayoutParams(labelParams);
                        title_lable_ly.addView(label);
                    }

                    LinearLayout bottom_label_layout = helper.getView(R.id.bottom_label_layout);
                    bottom_label_layout.removeAllViews();
                    for (int i = 0; i < entity.bottomLabel.size(); i++) {
                        TextView label = (TextView) LayoutInflater.from(PickUpMyHouseResourceActivity.this).inflate(R.layout.blue_label_textview, null);
                        label.setText(entity.bottomLabel.get(i));
                        label.setLayoutParams(labelParams);
                        bottom_label_layout.addView(label);
                    }

                }

                @Override
                protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
                    return super.getAdapterHelper(position, convertView, parent);
                }

                @Override
                protected void convert(BaseAdapterHelper helper, SecondHandHouseResourceEntity entity) {
                }
            };
            // SetDefaultSel empties the search text, which fires textWatcher, before the explicit
            // first refresh.
            setListAdapter(mAdapter);
            SetDefaultSel();

            onRefresh();
        }

    }

    /**
     * load Area Data
     */
    public void loadAreaData() {
        // The token comes from the stored agent and is not URL-encoded; the response is handled by
        // callbackSuccess's area branch, which adds the area group to fatherData.
        String params = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +
                "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        String areaUrl = Define.URL_GET_AREA_LIST + params;
        ajax(areaUrl, null, false);
    }

    /**
     * Retries the area request when none has parsed yet, but does not wait for it, so this popup
     * can open without the area group; that group is added to fatherData when the response
     * arrives.
     */
    public void SetFilterData(View view) {
        if (loadAreaSuccess == false) {
            loadAreaData();
        }
        // The popup gets shallow copies: title, selection flag and index are copied, so cancelling
        // leaves fatherData untouched, but each copy's child list is the same list object as the
        // original's.
        final List<CommonSelEntity> filterData = new ArrayList<>();
        for (CommonSelEntity entity : fatherData) {
            CommonSelEntity entity1 = new CommonSelEntity();
            entity1.title = entity.title;
            entity1.child.clear();
            entity1.child = entity.child;
            entity1.isSelected = entity.isSelected;
            entity1.selPosition = entity.selPosition;
            filterData.add(entity1);
        }

        // Opens the popup only when there is at least one filter group, anchored below the given
        // view.
        if (fatherData.size() > 0) {
            popWin = new FilterSecondaryConditionPopWin(PickUpMyHouseResourceActivity.this,
                    filterData, new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {

                @Override
                public void enter(List<CommonSelEntity> fatherDatas) {
                    String filterTitle = getResources().getString(R.string.house_status_filter_title);
                    for (CommonSelEntity entity : fatherDatas) {
                        int selPos = entity.selPosition;
                        // Groups are recognised by title, and each pair of cases lists both
                        // written forms of one title; index 0 maps to an empty filter, e.g. a
                        // price selPosition of 3 sets selPrice to the option text at index 3.
                        switch (entity.title) {
                            case "面積":
                            case "面积":
                                selAcreage = selPos == 0 ? "" : entity.child.get(entity.selPosition);
                                break;
                            case "區域":
                            case "区域":
                                selArea = selPos == 0 ? "" : entity.child.get(entity.selPosition);
                                break;
                            case "状态":
                            case "狀態":
                                // Status index 1 sends salesStatus "0"; index 0, or any other
                                // index, sends "1".
                                if (selPos == 1) {
                                    selStatus = "0";
                                } else {
                                    selStatus = "1";
                                }
                                break;
                            case "價格":
                            case "价格":
                                selPrice = selPos == 0 ? "" : entity.child.get(entity.selPosition);
                                break;
                        }
                    }
                    // Keeps the confirmed selections so the popup reopens with them, and an area
                    // group that arrived while the popup was open.
                    if (fatherData.size() > fatherDatas.size()) fatherDatas.add(0, fatherData.get(0));
                    fatherData = fatherDatas;
                    onRefresh();
                }

                @Override
                public void reset() {
                    // Reset clears the originals in fatherData, not the popup's copies, and
                    // returns every filter and the keyword to default before reloading.
                    for (CommonSelEntity entity : fatherData) {
                        entity.isSelected = false;
                        entity.selPosition = 0;
                    }
                    SetDefaultSel();
                    onRefresh();
                }
            });
            popWin.showAsDropDown(view);
        }

    }


    /**
     * Restores every query filter to its default and clears the search box; setText fires
     * textWatcher, which also sets keyWord and calls onRefresh.
     */
    public void SetDefaultSel() {
        selAcreage = "";
        selPrice = "";
        selArea = "";
        keyWord = "";
        //默认状态
        selStatus = "1";
        searchEditext.setText("");
    }

    /**
     * init conditions
     */
    private void initCondition() {
        // Adds the fixed groups in the order acreage, price, status; acreage and price start with
        // the "all" option that enter() maps to an empty filter, while status has two options and
        // no "all" entry.
        CommonSelEntity entity = new CommonSelEntity();
        entity.title = getResources().getString(R.string.resource_text1);
        entity.child.add(getResources().getString(R.string.all_condition));
        entity.child.add(getResources().getString(R.string.condition_acreage1));
        entity.child.add(getResources().getString(R.string.condition_acreage2));
        entity.child.add(getResources().getString(R.string.condition_acreage3));
        entity.child.add(getResources().getString(R.string.condition_acreage4));
        entity.child.add(getResources().getString(R.string.condition_acreage5));
        entity.child.add(getResources().getString(R.string.condition_acreage6));
        fatherData.add(entity);

        CommonSelEntity price = new CommonSelEntity();
        price.title = getResources().getString(R.string.filter_title_price);
        price.child.add(getResources().getString(R.string.all_condition));
        price.child.add(getResources().getString(R.string.publish_resource_buy_price1));
        price.child.add(getResources().getString(R.string.publish_resource_buy_price2));
        price.child.add(getResources().getString(R.string.publish_resource_buy_price3));
        price.child.add(getResources().getString(R.string.publish_resource_buy_price4));
        price.child.add(getResources().getString(R.string.publish_resource_buy_price5));
        price.child.add(getResources().getString(R.string.publish_resource_buy_price6));
        fatherData.add(price);

        CommonSelEntity status = new CommonSelEntity();
        status.title = getResources().getString(R.string.house_status_filter_title);
        status.child.add(getResources().getString(R.string.house_status_filter_condition1));
        status.child.add(getResources().getString(R.string.house_status_filter_condition2));
        fatherData.add(status);
    }

    @Override
    public void ajaxReq() {
        GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(this);
        // The token here comes from GlobalApplication.CURRENT_USER, not from the stored agent that
        // loadAreaData uses; keyword and filter values go through Uri.encode so spaces and
        // non-ASCII text are percent-encoded, while token and cityId are sent as they are.
        String params = "?token=" + GlobalApplication.CURRENT_USER.agentToken +
                "&pageNum=" + page +
                "&rowsDisplayed=" + rows +
                "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId +
                "&keyWord=" + Uri.encode(keyWord) +
                "&price=" + Uri.encode(selPrice) +
                "&acreage=" + Uri.encode(selAcreage) +
                "&areaName=" + Uri.encode(selArea) +
                "&isMe=1";
        params += "&salesStatus=" + selStatus;
        // Stored without the query string so callbackSuccess can recognise this page's response by
        // prefix.
        ajaxUrl = Define.URL_GET_MY_HANDLE_HOUSE_RESOURCE;
        ajax(ajaxUrl + params, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String returnData) {
        // List response; a parse failure in any listing drops the whole page and shows the
        // network-error view from the catch below.
        if (url.startsWith(ajaxUrl)) {
            try {
                JSONObject json = new JSONObject(returnData);
                List<SecondHandHouseResourceEntity> datas = (List<SecondHandHouseResourceEntity>)
                        JSONHelper.parseCollection((JSONArray) json.get("list"),
                                ArrayList.class, SecondHandHouseResourceEntity.class);
                for (SecondHandHouseResourceEntity entity : datas) {
                    // Each of these three fields holds a JSON array as text; blank entries are
                    // skipped and the rest trimmed, e.g. [" top ", ""] adds only "top";
                    // esfDemandLables fills topLabel, esfSourceDemandLables fills bottomLabel, and
                    // contents fills lables.
                    if (StringUtil.notEmpty(entity.esfDemandLables)) {
                        JSONArray lableArray = new JSONArray(entity.esfDemandLables);
                        for (int i = 0; i < lableArray.length(); i++) {
                            String lable = lableArray.getString(i);
                            if (StringUtil.notEmpty(lable)) {
                                entity.topLabel.add(lable.trim());
                            }
                        }
                    }
                    if (StringUtil.notEmpty(entity.esfSourceDemandLables)) {
                        JSONArray lableArray = new JSONArray(entity.esfSourceDemandLables);
                        for (int i = 0; i < lableArray.length(); i++) {
                            String lable = lableArray.getString(i);
                            if (StringUtil.notEmpty(lable)) {
                                entity.bottomLabel.add(lable.trim());
                            }
                        }
                    }
                    if (StringUtil.notEmpty(entity.contents)) {
                        JSONArray lableArray = new JSONArray(entity.contents);
                        for (int i = 0; i < lableArray.length(); i++) {
                            String lable = lableArray.getString(i);
                            if (StringUtil.notEmpty(lable)) {
                                entity.lables.add(lable.trim());
                            }
                        }
                    }
                }
                // 0: refresh, 1: load more
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(datas);
                    getListView().stopRefresh();

                    // Shows the content unless the switcher's second child is already visible.
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    // On an empty refresh the empty view's button is hidden; the tip says no
                    // listing matches when acreage, area, price or keyword is set (e.g. a keyword
                    // alone), and otherwise says there are none; selStatus always has a value, so
                    // it is not checked.
                    if (datas.size() <= 0) {
                        View emptyView = LayoutInflater.from(PickUpMyHouseResourceActivity.this)
                                .inflate(R.layout.my_house_resource_empty, null);
                        TextView tipsTextView = (TextView) emptyView.findViewById(R.id.tips_text_view);
                        Button gotoAddNewResourceBtn = (Button) emptyView.findViewById(R.id.back_btn);
                        gotoAddNewResourceBtn.setVisibility(View.GONE);
                        if (StringUtil.notEmpty(selAcreage) || StringUtil.notEmpty(selArea)
                                || StringUtil.notEmpty(selPrice) || StringUtil.notEmpty(keyWord)) {
                            tipsTextView.setText(getResources().getString(R.string.no_such_house_resource));
                        } else {
                            tipsTextView.setText(getResources().getString(R.string.no_any_house_resource));
                        }
                        showError(emptyView);
                    }
                } else if (loadType == 1) {
                    getListAdapter().addAll(datas);
                    getListView().stopLoadMore();
                }
                // A full page is taken to be 20 items: 20 or more keeps pull-load on and 7 turns
                // it off, so a last page of exactly 20 leaves it on until the next load returns
                // fewer.
                if (datas.size() >= 20) {
                    getListView().setPullLoadEnable(true);
                } else {
                    getListView().setPullLoadEnable(false);
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
            } catch (Exception ex) {
                ex.printStackTrace();
                // Stops both indicators because the failing response may have come from either a
                // refresh or a load more.
                getListView().stopRefresh();
                getListView().stopLoadMore();
                showNetError();
            }
        } else if (url.startsWith(Define.URL_GET_AREA_LIST) && !loadAreaSuccess) {
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                // If this parse throws JSONException, loadAreaSuccess stays false and the next
                // SetFilterData call requests the areas again.
                areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(((JSONArray) jsonObject.get("areas")).toString(), ArrayList.class, AreaEntity.class);
                loadAreaSuccess = true;
                CommonSelEntity areaSelEntity = new CommonSelEntity();
                areaSelEntity.title = getResources().getString(R.string.resource_text8);
                areaSelEntity.child.add(getResources().getString(R.string.all_condition));
                for (AreaEntity entity1 : areaEntities) {
                    areaSelEntity.child.add(entity1.areaName);
                }
                // Inserted at index 0 so the area group comes first in the popup; the code at the
                // end of enter() relies on it being at that index.
                fatherData.add(0, areaSelEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
            // Confirms the save with a toast, then reloads the list.
            GlobalApplication.showToast(getResources().getString(R.string.like_resource_done));
            onRefresh();
        }
    }

    @Override
    protected void callbackError(String url, String returnData, String status) {
        super.callbackError(url, returnData, status);
        // The error view is shown only for requests outside this prefix list, so failures of side
        // requests such as the area list leave the screen as it is; callbackNetworkError repeats
        // the same list, and both lists must be changed together.
        if (url.startsWith(Define.URL_RESOURCE_LIKE) == false &&
                url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) == false &&
                url.startsWith(Define.URL_RESOURCE_COMMENT) == false &&
                url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE) == false &&
                url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION) == false &&
                url.startsWith(Define.URL_GET_AREA_LIST) == false &&
                url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE) == false) {
            showNetError();
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        // Same exclusions as callbackError, applied to network failures.
        if (url.startsWith(Define.URL_RESOURCE_LIKE) == false &&
                url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) == false &&
                url.startsWith(Define.URL_RESOURCE_COMMENT) == false &&
                url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE) == false &&
                url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION) == false &&
                url.startsWith(Define.URL_GET_AREA_LIST) == false &&
                url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE) == false) {
            showNetError();
        }
    }

    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter always returns true; the keyboard is hidden and the search run only when the
            // input method is active, and otherwise the key is just consumed.
            if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    keyWord = searchEditext.getText().toString();
                    onRefresh();
                }
                return true;
            }
            return false;
        }
    };


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every text change, including the clearing done by SetDefaultSel, stores the keyword
            // and reloads the list, so each keystroke issues a request.
            keyWord = s.toString();
            onRefresh();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when both the request code and the result code are 550.
        if (RefreshCode == resultCode && requestCode == 550) {
            onRefresh();
        }
    }

    /**
     * Has no message handling; in this code it is only used to post the runnable in
     * popupInputMethodWindow.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    private void popupInputMethodWindow() {
        // Even with a zero delay, the runnable is posted and runs after the current message
        // finishes; toggleSoftInput shows the keyboard if it is hidden and hides it if it is
        // shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }
}
