/*
 * Shows a paged, filterable list of second-hand house listings: the agent's own (status 0) or the
 * company's shared ones (status 1). In selection mode a tapped row is returned to the caller
 * instead of opening its detail screen. initView builds the filter groups, requests the area list
 * and sets up the adapter once, then calls onRefresh; ajaxReq builds the list query from the
 * keyword and filter fields and picks the endpoint by status. callbackSuccess routes each response
 * by URL prefix: list pages are parsed and either replace or extend the adapter, and the area
 * response prepends an area group to fatherData. SetFilterData shows a popup over a copy of
 * fatherData, and its callbacks write the chosen values back into the filter fields and refresh.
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

public class MySecondHandHouseResourceActivity extends BaseListActivity{
    /**
     * Set to the application context in onCreate, not the activity; being static, it is shared by
     * every instance of this screen.
     */
    private static Context context;
    /** 分页加载列表URL */
    private String ajaxUrl = "";
    
    /**
     * Sent as the keyWord query parameter. textWatcher updates it on each edit, onKeyListener on
     * Enter, and SetDefaultSel clears it.
     */
    private String keyWord = "";
    
    public RelativeLayout titleView;
    
    /**
     * Created once, inside the isNeedInit block of initView, and kept for the life of the
     * activity.
     */
    private QuickAdapter<SecondHandHouseResourceEntity> mAdapter = null;
    
    /**
     * Filled from the area response; each areaName becomes one child of the area filter group.
     */
    private List<AreaEntity> areaEntities = new ArrayList<>();
    
    /**选择的面积**/
    private String selAcreage = "";
    /**选择的价格**/
    private String selPrice = "";
    /**选择的区域**/
    private String selArea = "";
    /**選擇的楼盘状态**/
    private String selStatus = "1";
    /**选择的户型**/
    private String selHouseType = "";
    
    /**筛选数据**/
    private List<CommonSelEntity> fatherData = new ArrayList<CommonSelEntity>();
    
    private CommonSelEntity areaCommonSelEntity = null;
    
    /**
     * Set once the area list has been parsed. While it is false, SetFilterData asks for the areas
     * again, and once it is true, further area responses are ignored, so only one area group is
     * ever prepended.
     */
    private boolean loadAreaSuccess = false;
    
    private InputMethodManager imm;
    
    /**用于判断是从其他界面进来重新加载还是继续之前的加载**/
    private boolean isNeedInit = true;
    
    private EditText searchEditext;
    
    /**
     * onActivityResult refreshes only when both requestCode and resultCode equal this value, 550.
     */
    private int RefreshCode = 550;
    
    public View view;
    
    public int height;
    
    /**
     * One LayoutParams object shared by every label view that convert inflates. initView rebuilds
     * it with a left margin of labelMargin pixels.
     */
    private LinearLayout.LayoutParams labelParams;
    /**
     * 5 dp converted to pixels by DensityUtil.dip2px, so the gap between labels scales with screen
     * density.
     */
    private int labelMargin;
    
    private int status = 0;//0为我的二手房源 1为公司二手房源
    
    private FilterSecondaryConditionPopWin popWin;
    
    private int clickPosition = -1;
    
    /**
     * True whenever the launching intent carries a "selMode" extra, whatever its value.
     */
    private boolean selMode = false;
    
    /**
     * Handles Enter from a key source: hides the keyboard, takes the search text as the keyword
     * and refreshes.
     */
    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden and the keyword is read only when the input method is
                // active, but Enter is consumed either way by returning true below.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    keyWord = searchEditext.getText().toString();
                    onRefresh();
                }
                return true;
            }
            // Other keys are not consumed, so normal handling continues.
            return false;
        }
    };
    
    /**
     * Every change to the search box, including a programmatic setText, copies the whole text into
     * keyWord and calls onRefresh, so each typed character starts a new refresh.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            
        }
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            keyWord = arg0.toString();
            onRefresh();
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_hand_house_resource);
        context = getApplicationContext();
        // Both pull-to-load-more and pull-to-refresh start enabled. callbackSuccess turns
        // load-more off when a page has fewer than 20 rows.
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        // Without the extra, status stays 0 (own listings).
        if(getIntent().hasExtra("status")){
            status = getIntent().getIntExtra("status", 0);
        }
        if(getIntent().hasExtra("selMode")){
            selMode = true;
        }else{
            selMode = false;
        }
        // With no_title, the title bar is hidden and initView is not called here. It then runs
        // only from onResume, when the refresh flag is set, or from an outside caller.
        if(getIntent().hasExtra("no_title")){
            NoTitleBar();
        }else{
            // Both branches hide add_customers and call initView; only the title string differs.
            if(selMode){
                setTitleAndBackButton(getResources().getString(R.string.pick_up_house_resource), false);
                findViewById(R.id.add_customers).setVisibility(View.GONE);
                initView();
            }else{
                setTitleAndBackButton(getResources().getString(R.string.house_resource_manager_tab1), false);
                findViewById(R.id.add_customers).setVisibility(View.GONE);
                initView();
            }
        }
    }
    
    /**
     * handleMessage does nothing; the handler is used only to post a Runnable.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };
    
    private void popupInputMethodWindow() 
    {
        // A 0 ms delay still defers the toggle to a later pass of the main message loop instead of
        // running it inline.
        handler.postDelayed(new Runnable() 
        {
            @Override
            public void run() 
            {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
            }
        }, 0);
    }
    
    @Override
    public void onResume() {
        // Screens launched with an "unclear_tag" extra skip the reload check entirely.
        if (!getIntent().hasExtra("unclear_tag")) {
            // When the shared-preference flag is set, the screen is reloaded through initView and
            // the flag is cleared, so one request to refresh causes only one reload.
            if(GlobalApplication.sharePreferenceUtil.getHouseResourceRefresh()){
                this.initView();
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(false);
            }
        }
        super.onResume();
    }
    
    public void initView() {
        // The label spacing is rebuilt on every call, even when the one-time setup below is
        // skipped.
        labelMargin = DensityUtil.dip2px(this, 5);
        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        // The one-time setup runs only on the first call. Later calls fall through to onRefresh
        // and keep the current filters and adapter.
        if(isNeedInit){
            isNeedInit = false;
            /**初始化筛选条件**/
            initCondition();
            // The area request is asynchronous. The area group is inserted into fatherData later,
            // in callbackSuccess, at index 0.
            loadAreaData();
            searchEditext = (EditText)findViewById(R.id.search_content);
            searchEditext.addTextChangedListener(textWatcher);
            mAdapter = new QuickAdapter<SecondHandHouseResourceEntity>(
                    this,
                    R.layout.second_hand_house_resource_item) {

                @Override
                protected void convert(BaseAdapterHelper helper,final SecondHandHouseResourceEntity item, int position) {
                    // The click listener is set again on every bind, so the captured item is
                    // always the row currently shown in the recycled view.
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In selection mode the entity goes back to the caller with RESULT_OK
                            // and the screen closes.
                            if(selMode){
                                Intent intent = new Intent();
                                intent.putExtra("entity", item);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else{
                                Intent intent = new Intent(MySecondHandHouseResourceActivity.this, HouseResourceDetailActivity.class);
                                // The detail screen gets the listing's salesId, and type mirrors
                                // status.
                                intent.putExtra("salesId", item.salesId);
                                if(status == 0){
                                    //非公盘
                                    intent.putExtra("type", 0);
                                }else{
                                    //公盘
                                    intent.putExtra("type", 1);
                                }
                                startActivity(intent);
                            }
                            
                        }
                    });
                    // Image width is 240 times the stored photo-quality factor, truncated to int.
                    // For example, a factor of 1.5 gives 360, and the URL ends with
                    // "?x-oss-process=image/resize,w_360".
                    int width = (int)(240 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.image +"?x-oss-process=image/resize,w_"+width);
                    helper.setText(R.id.project_title, item.projectName);
                    helper.setText(R.id.average_price, item.unitPriceStr);
                    helper.setText(R.id.price, item.toatlPriceStr);
                    TextView txt = (TextView) helper.getView(R.id.project_info);
                    // Cleared first because row views are reused and may still show an earlier
                    // item's text.
                    txt.setText("");
                    // Joins the info lines with newlines between them. For example, ["a","b","c"]
                    // becomes "a\nb\nc", with no trailing newline.
                    for (int i = 0; i < item.lables.size(); i++) {
                        if(i>0 && i<item.lables.size()){
                            txt.append("\n");
                        }
                        txt.append(item.lables.get(i));
                    }
                    
                    LinearLayout titleLabelLy = (LinearLayout)helper.getView(R.id.title_lable_ly);
                    // Old label views are removed before adding this item's labels, otherwise a
                    // recycled row would pile up labels.
                    titleLabelLy.removeAllViews();
                    for (int i = 0; i < item.topLabel.size(); i++) {
                        TextView view = (TextView) LayoutInflater.from(MySecondHandHouseResourceActivity.this).inflate(R.layout.yellow_label_textview, null);
                        view.setText(item.topLabel.get(i));
                        // Every label view gets the same shared params object, with its left
                        // margin.
                        view.setLayoutParams(labelParams);
                        titleLabelLy.addView(view);
                    }    
                    
                    LinearLayout bottomLabelLy = (LinearLayout)helper.getView(R.id.bottom_label_layout);
                    bottomLabelLy.removeAllViews();
                    for (int i = 0; i < item.bottomLabel.size(); i++) {
                        TextView view = (TextView) LayoutInflater.from(MySecondHandHouseResourceActivity.this).inflate(R.layout.blue_label_textview, null);
                        view.setText(item.bottomLabel.get(i));
                        view.setLayoutParams(labelParams);
                        bottomLabelLy.addView(view);
                    }    
                }
                
                @Override
                protected BaseAdapterHelper getAdapterHelper(int position,View convertView, ViewGroup parent) {
                    // Defers to QuickAdapter's view recycling unchanged.
                    return super.getAdapterHelper(position, convertView, parent);
                }

                // This two-argument overload is empty; rows are bound by the three-argument
                // convert above.
                @Override
                protected void convert(BaseAdapterHelper helper,
                        SecondHandHouseResourceEntity item) {
                    
                }
                
            };
            setListAdapter(mAdapter);
            // Resets all filters. Clearing the search box goes through textWatcher, which also
            // calls onRefresh.
            SetDefaultSel();
        }
        // Runs on every call, including calls from onResume after the first setup.
        onRefresh();
    }
    
    public void loadAreaData(){
        // The area list is requested for the agent's token and the current city id.
        String userInfo = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&cityId="+GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(Define.URL_GET_SELLER_AREA_LIST + userInfo, null,false);
    }
    
    public void SetFilterData(View view){
        // If the areas have not arrived yet, they are requested again, but the popup below opens
        // now without an area group.
        if (!loadAreaSuccess) {
            loadAreaData();
        }
        // Each group is copied, so the popup's selection state is separate from fatherData until
        // enter is chosen. The child list itself is the same object as in the fatherData group.
        List<CommonSelEntity> data = new ArrayList<CommonSelEntity>();
        for (CommonSelEntity selEntity : fatherData) {
            CommonSelEntity entity = new CommonSelEntity();
            entity.title = selEntity.title;
            entity.child.clear();
            entity.child = selEntity.child;
            entity.isSelected = selEntity.isSelected;
            entity.selPosition = selEntity.selPosition;
            data.add(entity);
        }
        // With no filter groups at all, no popup is shown.
        if (fatherData.size()<=0) {
            return;
        }
        popWin = new FilterSecondaryConditionPopWin(MySecondHandHouseResourceActivity.this,data,new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
            @Override
            public void reset() {
                for (CommonSelEntity entity : fatherData) {
                    entity.isSelected = false;
                    entity.selPosition = 0;
                }
                SetDefaultSel();
                onRefresh();
            }
            @Override
            public void enter(List<CommonSelEntity> selData) {
                getResources().getString(R.string.house_status_filter_title);
                getResources().getString(R.string.filter_title5);
                // Each group is matched by its title against traditional and simplified Chinese
                // literals. A group whose title matches none of them changes nothing.
                for (CommonSelEntity selEntity : selData) {
                    int position = selEntity.selPosition;
                    switch (selEntity.title) {
                        case "區域":
                        case "区域":
                            // Index 0 is the "all" entry and clears the filter. For example,
                            // position 2 in the area group picks the second area name, because the
                            // area names start at index 1.
                            selArea = (position == 0) ? "" : selEntity.child.get(selEntity.selPosition);
                            break;
                        case "價格":
                        case "价格":
                            selPrice = (position == 0) ? "" : selEntity.child.get(selEntity.selPosition);
                            break;
                        case "面積":
                        case "面积":
                            selAcreage = (position == 0) ? "" : selEntity.child.get(position);
                            break;
                        case "狀態":
                        case "状态":
                            // The status group has no "all" entry. Index 1 sends salesStatus "0",
                            // and index 0 or any other index sends "1".
                            if(position == 1){
                                selStatus = "0";
                            }else{
                                selStatus = "1";
                            }
                            break;
                        case "戶型":
                        case "户型":
                            selHouseType = (position == 0) ? "" : selEntity.child.get(position);
                            break;
                    }
                }
                // If the popup hands back fewer groups than fatherData holds, fatherData's first
                // group (the area group once loaded) is put back at the front.
                if (fatherData.size() > selData.size()) selData.add(0, fatherData.get(0));
                // The returned groups become the master list, so the next popup opens with these
                // selections.
                fatherData = selData;
                showLoading();
                onRefresh();
            }
        });
        popWin.showAsDropDown(view);
    }
    
    /**
     * 重置筛选条件和关键字
     */
    public void SetDefaultSel(){
        // Back to defaults: every filter empty and salesStatus "1".
        selAcreage = "";
        selPrice = "";
        selArea = "";
        keyWord = "";
        selStatus = "1";
        selHouseType = "";
        searchEditext.setText("");
    }
    
    private void initCondition() {
        /**面积、价格、户型、状态筛选条件**/
        CommonSelEntity CreageItem =  new CommonSelEntity();
        // Index 0 of every child list except the status group is the "all" entry, which enter maps
        // to an empty filter.
        CreageItem.title = getResources().getString(R.string.resource_text1);
        CreageItem.child.add(getResources().getString(R.string.all_condition));
        CreageItem.child.add(getResources().getString(R.string.condition_acreage1));
        CreageItem.child.add(getResources().getString(R.string.condition_acreage2));
        CreageItem.child.add(getResources().getString(R.string.condition_acreage3));
        CreageItem.child.add(getResources().getString(R.string.condition_acreage4));
        CreageItem.child.add(getResources().getString(R.string.condition_acreage5));
        CreageItem.child.add(getResources().getString(R.string.condition_acreage6));
        fatherData.add(CreageItem);
        
        CommonSelEntity PeiceItem =  new CommonSelEntity();
        PeiceItem.title = getResources().getString(R.string.filter_title_price);
        PeiceItem.child.add(getResources().getString(R.string.all_condition));
        PeiceItem.child.add(getResources().getString(R.string.publish_resource_buy_price1));
        PeiceItem.child.add(getResources().getString(R.string.publish_resource_buy_price2));
        PeiceItem.child.add(getResources().getString(R.string.publish_resource_buy_price3));
        PeiceItem.child.add(getResources().getString(R.string.publish_resource_buy_price4));
        PeiceItem.child.add(getResources().getString(R.string.publish_resource_buy_price5));
        PeiceItem.child.add(getResources().getString(R.string.publish_resource_buy_price6));
        fatherData.add(PeiceItem);
        
        CommonSelEntity RoomNumItem =  new CommonSelEntity();
        RoomNumItem.title = getResources().getString(R.string.filter_title5);
        RoomNumItem.child.add(getResources().getString(R.string.all_condition));
        // Adds the counts 1 to 4, each followed by the house string, and then the "more than 5"
        // entry, giving this group 6 children in all.
        for (int i = 1; i < 5; i++) {
            RoomNumItem.child.add(i+getResources().getString(R.string.house));
        }
        RoomNumItem.child.add(getResources().getString(R.string.more_then_5_room));
        fatherData.add(RoomNumItem);
        
        // The status group exists only for the agent's own listings (status 0).
        if(status == 0){
            CommonSelEntity HouseStatusItem =  new CommonSelEntity();
            HouseStatusItem.title = getResources().getString(R.string.house_status_filter_title);
            // Only two entries and no "all" entry, which is why enter maps its positions directly
            // to "0" and "1".
            HouseStatusItem.child.add(getResources().getString(R.string.house_status_filter_condition1));
            HouseStatusItem.child.add(getResources().getString(R.string.house_status_filter_condition2));
            fatherData.add(HouseStatusItem);
        }
    }
    
    /**
     * Builds the list request for the current page from the token, city, keyword and filter
     * fields, and remembers the endpoint in ajaxUrl.
     */
    @Override
    public void ajaxReq() {
        GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(this);
        // page and rows come from the paging base class. Filter values are appended URL-encoded,
        // and empty ones are sent empty.
        String userInfo = "?token=" +GlobalApplication.CURRENT_USER.agentToken+
                "&pageNum="+page+"&rowsDisplayed="+rows+
                "&cityId="+GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId+"&keyWord="+Uri.encode(keyWord)+
                "&price="+Uri.encode(selPrice)+"&acreage="+Uri.encode(selAcreage)+"&areaName="+Uri.encode(selArea)+"&roomNum="+Uri.encode(selHouseType);
        //0为自己的二手房源;1为公司二手房源
        if(status == 1){
            // The company list request carries no salesStatus parameter.
            ajaxUrl = Define.URL_GET_COMPANY_SHARE_HOUSE_RESOURCE_LIST;
        }else{
            // Own listings also send the sales status. With the defaults this appends
            // "&salesStatus=1".
            userInfo +="&salesStatus="+selStatus;
            ajaxUrl = Define.URL_GET_HOUSE_RESOURCE_LIST;
        }
        // callbackSuccess recognises list responses by the ajaxUrl prefix stored above.
        ajax(ajaxUrl+userInfo, null, false);
    }

    /**
     * ajax 加载页面成功, 获得页面的各个匹配
     */
    @Override
    protected void callbackSuccess(String urlStr, String result){
        // Responses are told apart by which endpoint URL the request started with.
        if (urlStr.startsWith(ajaxUrl)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The "list" array of the response is parsed into listing entities.
                List<SecondHandHouseResourceEntity> list = (List<SecondHandHouseResourceEntity>) JSONHelper.parseCollection((JSONArray) jsonObject.get("list"), ArrayList.class, SecondHandHouseResourceEntity.class);
                for (SecondHandHouseResourceEntity entity : list) {
                    //顶部标签
                    if (StringUtil.notEmpty(entity.esfDemandLables)) {
                        // The label fields hold JSON arrays as strings. Blank entries are dropped
                        // and the rest are trimmed; for example, "[\" a \",\"\"]" yields the
                        // single label "a".
                        JSONArray labels = new JSONArray(entity.esfDemandLables);
                        for (int i = 0; i < labels.length(); i++) {
                            String label = labels.getString(i);
                            if(StringUtil.notEmpty(label)){
                                entity.topLabel.add(label.trim());
                            }
                        }
                    }
                    //底部标签
                    if (StringUtil.notEmpty(entity.esfSourceDemandLables)) {
                        JSONArray labels = new JSONArray(entity.esfSourceDemandLables);
                        for (int i = 0; i < labels.length(); i++) {
                            String label = labels.getString(i);
                            if(StringUtil.notEmpty(label)){
                                entity.bottomLabel.add(label.trim());
                            }
                        }
                    }
                    //房源信息
                    if (StringUtil.notEmpty(entity.contents)) {
                        JSONArray labels = new JSONArray(entity.contents);
                        for (int i = 0; i < labels.length(); i++) {
                            String label = labels.getString(i);
                            if(StringUtil.notEmpty(label)){
                                entity.lables.add(label.trim());
                            }
                        }
                    }
                }

                // loadType 0 replaces the adapter contents and ends the pull-refresh. loadType 1
                // appends the page and ends the load-more.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(list);
                    getListView().stopRefresh();
                    // showContent is called only when the switcher's second child is not already
                    // visible.
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                    // An empty first page replaces the list with an empty-state view whose message
                    // depends on the filters.
                    if (list.size() <= 0) {
                        View errorView = LayoutInflater.from(this)
                                .inflate(R.layout.my_house_resource_empty, null);
                        TextView tipsView = (TextView) errorView.findViewById(R.id.tips_text_view);
                        Button btn = (Button)errorView.findViewById(R.id.back_btn);
                        // The empty-state back button is hidden on this screen.
                        btn.setVisibility(View.GONE);
                        // Only area, acreage, price, house type and keyword count as filters here.
                        // With none of them set, the message depends on status; otherwise a "no
                        // such listing" message is shown.
                        if (!StringUtil.notEmpty(selAcreage)&&!StringUtil.notEmpty(selArea)&&!StringUtil.notEmpty(selPrice)&&!StringUtil.notEmpty(selHouseType)&&!StringUtil.notEmpty(keyWord)) {
                            // For a status other than 0 or 1, the tip keeps the text from its
                            // layout.
                            switch (status) {
                                case 0:
                                    tipsView.setText(getResources().getString(R.string.no_any_house_resource));
                                    break;
                                case 1:
                                    tipsView.setText(getResources().getString(R.string.work_table_empty_tips1));
                                    break;
                            }
                        }else{
                            tipsView.setText(getResources().getString(R.string.no_such_house_resource));
                        }
                        showError(errorView);
                    }
                } else if (loadType == 1) {
                    getListAdapter().addAll(list);
                    getListView().stopLoadMore();
                }
                // A page of 20 or more rows leaves load-more on; fewer rows means the last page,
                // so pulling for more is disabled.
                if(list.size()>=20){
                    getListView().setPullLoadEnable(true);
                }else{
                    getListView().setPullLoadEnable(false);
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
            } catch (Exception e) {
                // Any parse or cast failure stops both the refresh and load-more indicators and
                // shows the network error view.
                e.printStackTrace();
                getListView().stopRefresh();
                getListView().stopLoadMore();
                showNetError();
            }
        }
        else if (urlStr.startsWith(Define.URL_GET_SELLER_AREA_LIST)) {
            try {
                JSONObject object = new JSONObject(result);
                // An area list that has already been loaded is ignored, so the area group is never
                // added twice.
                if (loadAreaSuccess) {
                    return;
                }
                areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(((JSONArray) object.get("areas")).toString(), ArrayList.class, AreaEntity.class);
                loadAreaSuccess = true;
                CommonSelEntity areaSelEntity = new CommonSelEntity();
                areaSelEntity.title = getResources().getString(R.string.resource_text8);
                areaSelEntity.child.add(getResources().getString(R.string.all_condition));
                for(AreaEntity entity : areaEntities){
                    
                    areaSelEntity.child.add(entity.areaName);
                }
                // Inserted at index 0, so the area group comes first; enter relies on this when it
                // restores fatherData's first group.
                fatherData.add(0,areaSelEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (urlStr.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
            // After saving a listing, a toast confirms it and the list is reloaded.
            GlobalApplication.showToast(getResources().getString(R.string.like_resource_done));
            onRefresh();
        }
    }
    
    @Override
    protected void callbackError(String urlStr, String errorNo, String errorMsg){
        // The base class handles the error first. Failures of the listed side requests, such as
        // like, comment, area or save, return early and leave the current list on screen.
        super.callbackError(urlStr, errorNo, errorMsg);
        if (urlStr.startsWith(Define.URL_RESOURCE_LIKE) 
                || urlStr.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
                || urlStr.startsWith(Define.URL_RESOURCE_COMMENT) 
                || urlStr.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
                || urlStr.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
                || urlStr.startsWith(Define.URL_GET_SELLER_AREA_LIST)
                || urlStr.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
            return;
        }
        // Any other failure, including the list request, replaces the screen with the network
        // error view.
        showNetError();
    }
    
    @Override
    protected void callbackNetworkError(String urlStr) {
        // Same filtering as callbackError: only failures outside the listed side requests show the
        // network error view.
        super.callbackNetworkError(urlStr);
        if (urlStr.startsWith(Define.URL_RESOURCE_LIKE) 
                || urlStr.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
                || urlStr.startsWith(Define.URL_RESOURCE_COMMENT) 
                || urlStr.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
                || urlStr.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
                || urlStr.startsWith(Define.URL_GET_SELLER_AREA_LIST)
                || urlStr.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
            return;
        }
        // 网络问题
        showNetError();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a child result whose requestCode and resultCode both equal RefreshCode triggers a
        // reload; all other results are ignored.
        if (requestCode == RefreshCode && resultCode == RefreshCode) {
            onRefresh();
        }
    }
}
