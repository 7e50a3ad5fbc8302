/*
 * Shows a pageable, pull-to-refresh list of company customers, with a keyword search and a popup
 * of secondary filters, and lets the user pick one customer to hand back to the calling screen.
 * Startup refreshes the list and requests the filter options. Every request goes through ajax, and
 * its answer comes back to callbackSuccess, which picks the handler by URL prefix. The filter
 * fields (level, status, area, price and so on) are shared state: the search field, the search
 * dialog and the filter popup write them, and ajaxReq reads them into each list request. Opening a
 * row's detail screen and getting RESULT_OK back ends this screen with that result plus the row's
 * buy and rent ids.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CustomersSearchDlg_v4;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.CompanyCustomerEntity;
import com.cyviro.xs.entity.CustomersProjectListEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.FilterSecondaryConditionPopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The adapter holds CompanyCustomerEntity rows. page, rows, loadType, switcher and the show
 * helpers are not declared here, so they come from BaseListActivity and are used as given.
 */
public class SelectCompanyCustomersToRentActivity extends BaseListActivity {

    /**
     * Rebuilt from the current entities each time the filter popup opens.
     */
    private FilterSecondaryConditionPopWin popWin;

    /**
     * Current filter values that ajaxReq sends; an empty string means no filter on that field.
     * status starts at 1 and sortType at 0, the same defaults resetAllCoondition restores, so the
     * first request and a reset send the same query.
     */
    private String level = "";
    private String keyWord = "";
    private String status = "1";
    private String projectId = "";
    private String sortType = "0";
    private String acreage = "";
    private String price = "";
    private String area = "";
    private String houseType = "";
    private String intention = "";
    /**
     * Option lists parsed from the filter response: each item's name is what the popup shows, and
     * its value is what goes into the request.
     */
    List<OptionValueEntity> levelEntities = new ArrayList<OptionValueEntity>();
    List<OptionValueEntity> statusEntities = new ArrayList<OptionValueEntity>();
    List<OptionValueEntity> categorysEntities = new ArrayList<OptionValueEntity>();
    List<OptionValueEntity> houseTypesEntities = new ArrayList<OptionValueEntity>();
    List<OptionValueEntity> sortTypeEntities = new ArrayList<OptionValueEntity>();
    /**
     * Set once a filter response parses; until then, each successful list load asks for the filter
     * options again.
     */
    private boolean loadFilterDataSucceed = false;
    private List<CustomersProjectListEntity> customersProjectListEntities;
    private int pos = 0;
    private CustomersSearchDlg_v4 customersSearchDlg_v4;
    private AddCustomersIntentionEntity acreageEntity;
    private InputMethodManager imm;
    private EditText searchEditText;
    public int height;
    private List<CompanyCustomerEntity> arrs = new ArrayList<CompanyCustomerEntity>();
    private List<CompanyCustomerEntity> newArrs = new ArrayList<CompanyCustomerEntity>();
    private ContactTipsPop_v4 callPop;
    private ArrayList<String> levelFilterData = new ArrayList<String>();
    private ArrayList<String> statusFilterData = new ArrayList<String>();
    private ArrayList<String> proFilterData = new ArrayList<String>();
    private AddCustomersIntentionEntity areaEntity;
    private AddCustomersIntentionEntity houseTypeEntity;
    private AddCustomersIntentionEntity priceEntity;
    private AddCustomersIntentionEntity orderEntity;
    private AddCustomersIntentionEntity intentionEntity;
    private AddCustomersIntentionEntity statusEntity;
    /**
     * Filter groups shown in the popup. Each group keeps its own isSelected and selPosition, so
     * reopening the popup shows the last choice.
     */
    private List<AddCustomersIntentionEntity> entities = new ArrayList<AddCustomersIntentionEntity>();
    /**
     * Lets init refresh only on its first call.
     */
    private boolean isNeedInit = true;
    private boolean isMe = false;
    /**
     * Ids of the row whose detail screen was opened last; onActivityResult adds them to the
     * result.
     */
    private String clickBuyId = "";
    private String clickRentId = "";
    public RelativeLayout titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_company_customers_to_rent);
        // Both pull gestures are on from the start; callbackSuccess turns load-more off when a
        // page comes back short.
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        initView();
        setTitleAndBackButton(getResources().getString(R.string.pick_up_customer_title), true);
        // init runs the first list refresh and loadFilterData then asks for the filter options;
        // callbackSuccess tells the two answers apart by URL.
        init();
        loadFilterData();
    }

    /**
     * Guarded by isNeedInit, so only the first call refreshes and later calls do nothing.
     */
    public void init(){
        if(isNeedInit){
            isNeedInit = false;
            onRefresh();
        }
    }

    /**
     * 加载筛选数据
     */
    private void loadFilterData() {
        // The filter options depend on the current city, so the request carries its cityId and the
        // agent's token. The URL_GET_FILTER_CUSTOMER_DATA branch of callbackSuccess handles the
        // answer, and callbackError keeps a failure of this request off the error view.
        String param = Define.URL_GET_FILTER_CUSTOMER_DATA
                + "?cityId="
                + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
                + "&token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(param, null, false);
    }

    @Override
    public void onResume() {
        // The refresh flag lives in shared preferences, so another screen can set it. It is
        // cleared before refreshing, so each time it is set gives one reload.
        if (GlobalApplication.sharePreferenceUtil.getCompanyCustomerResourceRefresh()) {
            GlobalApplication.sharePreferenceUtil.setCompanyCustomerResourceRefresh(false);
            onRefresh();
        }
        super.onResume();
    }

    /**
     * 设置筛选数据
     */
    public void SetFilterData(View v) {
        // Nothing opens until a filter response has filled entities. Each group becomes a
        // CommonSelEntity with its title, options and last selection, and the popup's answer is
        // matched back by title, not by position.
        if (entities.size() > 0) {
            List<CommonSelEntity> commonSelEntities = new ArrayList<CommonSelEntity>();
            for (AddCustomersIntentionEntity entity : entities) {
                CommonSelEntity c = new CommonSelEntity();
                c.title = entity.type;
                c.child.clear();
                c.child = entity.options;
                c.isSelected = entity.isSelected;
                c.selPosition = entity.selPosition;
                commonSelEntities.add(c);
            }
            popWin = new FilterSecondaryConditionPopWin(SelectCompanyCustomersToRentActivity.this,
                    commonSelEntities, new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
                public void enter(List<CommonSelEntity> commonSelEntities) {
                    // Every value goes back to its default first, so a group absent from the popup
                    // result falls back to its default and no stale value survives. The keyword is
                    // then taken back from the search field, so the request keeps the visible search.
                    resetAllCoondition();
                    keyWord = searchEditText.getText().toString();
                    for (CommonSelEntity entity : commonSelEntities) {
                        for (AddCustomersIntentionEntity addCustomersIntentionEntity : entities) {
                            // Copies the popup's selection back into the matching group, so the
                            // next opening shows it.
                            if (addCustomersIntentionEntity.type.equals(entity.title)) {
                                addCustomersIntentionEntity.selPosition = entity.selPosition;
                                addCustomersIntentionEntity.isSelected = entity.isSelected;
                            }
                        }
                        String leveltitle = getResources().getString(R.string.filter_title1);
                        String statuTitle = getResources().getString(R.string.filter_title2);
                        String intentionTitle = getResources().getString(R.string.filter_title4);
                        String houseTypeTitle = getResources().getString(R.string.filter_title5);
                        String acreageTitle = getResources().getString(R.string.filter_title6);
                        String areaTitle = getResources().getString(R.string.filter_title7);
                        String rentCostTitle = getResources().getString(R.string.rent_cost);
                        String sortTypeTitle = getResources().getString(R.string.filter_title9);
                        // selPosition indexes the popup options. For level, house type, intention
                        // and sort, position 0 means no filter and the option list is read at
                        // position - 1; e.g. position 2 in level reads levelEntities.get(1).value.
                        int position = entity.selPosition;
                        //等级
                        if (leveltitle.equals(entity.title)) {
                            level = position == 0 ? "" : levelEntities.get(position - 1).value;
                        }
                        //客户状态
                        else if (statuTitle.equals(entity.title)) {
                            // The status group built from the filter response has no 'all' entry,
                            // so position maps straight onto statusEntities: position 0 takes the
                            // first status's value.
                            status = statusEntities.get(position).value;
                        }
                        //区域
                        else if (areaTitle.equals(entity.title)) {
                            // Area, acreage and rent price send the option text itself. child
                            // already holds the 'all' entry at index 0, so position indexes it
                            // directly; e.g. options [all, X] with position 1 sends X.
                            area = position == 0 ? "" : entity.child.get(position) + "";
                        }
                        //面积范围
                        else if (acreageTitle.equals(entity.title)) {
                            acreage = position == 0 ? "" : entity.child.get(position) + "";
                        }
                        //户型
                        else if (houseTypeTitle.equals(entity.title)) {
                            houseType = position == 0 ? "" : houseTypesEntities.get(position - 1).value + "";
                        }
                        //租金预算
                        else if (rentCostTitle.equals(entity.title)) {
                            price = position == 0 ? "" : entity.child.get(position) + "";
                        }
                        //意向
                        else if (intentionTitle.equals(entity.title)) {
                            intention = position == 0 ? "" : categorysEntities.get(position - 1).value + "";
                        }
                        //排序
                        else if (sortTypeTitle.equals(entity.title)) {
                            // Sort falls back to 0, the same default as resetAllCoondition, rather
                            // than to an empty string.
                            sortType = position == 0 ? "0" : sortTypeEntities.get(position - 1).value + "";
                        }
                    }
                    // The refresh uses the values just set, and showLoading covers the list until
                    // the answer arrives.
                    showLoading();
                    onRefresh();
                }

                // Clears every group's selection and all filter values, then the search field.
                public void reset() {
                    for (AddCustomersIntentionEntity entity : entities) {
                        entity.isSelected = false;
                        entity.selPosition = 0;
                    }
                    resetAllCoondition();
                    // Setting the field's text also runs its text watcher, which copies the empty
                    // text into keyWord and refreshes.
                    searchEditText.setText("");
                    onRefresh();
                }
            });
            popWin.showAsDropDown(v);
        }
    }

    /**
     * Restores the defaults the fields are declared with. A caller that keeps a keyword must set
     * it again afterwards, as enter does.
     */
    private void resetAllCoondition() {
        level = "";
        keyWord = "";
        status = "1";
        projectId = "";
        sortType = "0";
        acreage = "";
        price = "";
        area = "";
        houseType = "";
        intention = "";
    }

    /**
     * 搜索客户
     */
    public void searchMyCustomer(final View v) {
        // The dialog opens prefilled with the current keyword and reports clicks and keys through
        // searchClickListener and onKeyListener.
        customersSearchDlg_v4 = new CustomersSearchDlg_v4(this, searchClickListener, onKeyListener, keyWord);
        customersSearchDlg_v4.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        customersSearchDlg_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                SetBackgroundAlpha(1f);
                // The dialog text is read back only when a keyword was in force. If that text is
                // now empty, the list reloads unfiltered.
                if (StringUtil.notEmpty(keyWord)) {
                    keyWord = customersSearchDlg_v4.getSearchContent();
                    if (StringUtil.empty(keyWord)) {
                        customersSearchDlg_v4.dismiss();
                        onRefresh();
                    }
                }
                ((TextView) findViewById(R.id.search_content)).setText(keyWord);
                Tools.hideSoftKeybord(SelectCompanyCustomersToRentActivity.this);
            }
        });
        // Dims the screen behind the dialog; onDismiss restores full opacity.
        SetBackgroundAlpha(0.7f);
        popupInputMethodWindow();
    }

    /**
     * 弹出输入法窗口
     */
    private void popupInputMethodWindow() {
        // A zero delay still runs the toggle after the current work on the main thread, so the
        // keyboard opens after the dialog is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * 获取意向客户资料
     */
    private void GetAddCustomersData() {
        // The URL path carries the agent token and the app's version name, with the city as a
        // query value. The URL_GET_MY_CUSTOMERS_DETAIL branch handles the answer and rebuilds
        // entities.
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String clientVersion = Define.getVerName(this);
        String file = agentEntity.agentToken + "/" + clientVersion
                + ".json?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        String param = Define.URL_GET_MY_CUSTOMERS_DETAIL + file;
        ajax(param, null, false);
    }

    /**
     * 拨打电话
     */
    private void MakeCall(View v, String name, String tel) {
        // The popup is built once and reused; later calls only update the name and number before
        // showing it.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                public void enter(String tel) {
                    String uri = "tel:" + tel;
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //在dismiss中恢复透明度
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化
     */

    private void initView() {

        searchEditText = (EditText) findViewById(R.id.search_content);

        // Every edit reloads the list: afterTextChanged copies the text into keyWord and calls
        // onRefresh, so each change to the field sends one request.
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Receives the text as it was before the edit, so keyWord briefly holds the old
                // text until afterTextChanged overwrites it.
                keyWord = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                onRefresh();
            }
        });

        titleView = (RelativeLayout) findViewById(R.id.topbar);

        setListAdapter(new QuickAdapter<CompanyCustomerEntity>(this, R.layout.company_customers_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final CompanyCustomerEntity item) {
                // Rows are recycled, so every view in a row is set again for each item.
                helper.setText(R.id.title, item.mainTitle);
                helper.setText(R.id.time_tv, item.createTimeStr);
                helper.getView(R.id.customers_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyCustomersEntity clickEntity = new MyCustomersEntity();
                        // The clicked row's buy and rent ids are kept for onActivityResult. The
                        // detail screen gets only the customer id, wrapped in a MyCustomersEntity,
                        // plus selCus=true.
                        clickBuyId = item.buyId;
                        clickRentId = item.rentId;
                        clickEntity.customerId = item.customerId;
                        Intent intent = new Intent(SelectCompanyCustomersToRentActivity.this,
                                MyCustomersDetailsActivity_v6.class);
                        intent.putExtra("detail", clickEntity);
                        intent.putExtra("selCus", true);
                        // onActivityResult matches request code 500 to return the pick.
                        startActivityForResult(intent, 500);
                    }
                });
                TextView textView = (TextView) helper.getView(R.id.customer_info);
                // Cleared first, so a recycled row never keeps the previous item's lines.
                textView.setText("");
                // subtitle is a JSON array. Each element goes on its own line, with a newline
                // between elements but not after the last; e.g. ["A","B"] shows A and B on two
                // lines. A parse error is only logged and keeps any lines already appended.
                if (StringUtil.notEmpty(item.subtitle) && !"[]".equals(item.subtitle)) {
                    try {
                        JSONArray jsonArray = new JSONArray(item.subtitle);
                        List<String> stringList = new ArrayList<String>();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            textView.append(jsonArray.opt(k).toString());
                            if (jsonArray.length() > 1 && k < jsonArray.length() - 1) {
                                textView.append("\n");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    textView.setText("");
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On RESULT_OK from a detail screen opened by a row click, the returned Intent gets the
        // clicked row's buyId and rentId and becomes this screen's own result, which ends the
        // pick.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            data.putExtra("buyId", clickBuyId);
            data.putExtra("rentId", clickRentId);
            setResult(RESULT_OK, data);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 进入我的客户详情
     */
    public void myCustomerDetail(View v) {
        // The view's tag holds the row position as text. The adapter item at that position goes
        // whole to the detail screen under request code 530.
        String id = v.getTag().toString();
        if (!StringUtil.empty(id)) {
            pos = Integer.parseInt(id);
            myClickCustomersEntity = (CompanyCustomerEntity) getListAdapter().getItem(pos);
            Intent intent = new Intent(SelectCompanyCustomersToRentActivity.this,
                    MyCustomersDetailsActivity_v6.class);
            intent.putExtra("detail", myClickCustomersEntity);
            intent.putExtra("selCus", true);
            startActivityForResult(intent, 530);
        }
    }

    /**
     * 加载客户列表（刷新或者翻页）
     */
    @Override
    public void ajaxReq() {
        // Builds the list query from the shared filter fields plus the base class's page and rows.
        // Only keyWord goes through Uri.encode; the other values are appended as they are.
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String clientVersion = Define.getVerName(this);
        String param = "?token=" + agentEntity.agentToken + "&level=" + level
                + "&keyWord=" + Uri.encode(keyWord) + "&pageNum=" + page + "&customerStatus=" + status
                + "&rowsDisplayed=" + rows + "&acreage=" + acreage + "&price=" + price + "&area=" + area
                + "&houseType=" + houseType + "&category=" + intention;
        // sortType is sent only when it is non-empty; the defaults keep it at 0.
        if (!"".equals(sortType)) {
            param += "&sortType=" + sortType;
        }
        // isMe adds isMe=1 only when true, and it starts false.
        if (isMe) {
            param += "&isMe=1";
        }
        String url = Define.URL_GET_MY_COMPANY_CUSTOMER_TO_RENT_LIST + param;
        ajax(url, null, false);
    }

    /**
     * 网络请求响应
     */
    @Override
    protected void callbackSuccess(String url, String result) {
        // Answers are routed by URL prefix, checked in this order, and the first match handles the
        // answer.
        if (url.startsWith(Define.URL_GET_MY_COMPANY_CUSTOMER_TO_RENT_LIST)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String json = ((JSONArray) jsonObject.get("customerList")).toString();
                // customerList must be a JSON array; a missing value or one of another type throws
                // and lands in the catch below.
                List<CompanyCustomerEntity> customerList = (List<CompanyCustomerEntity>) JSONHelper.parseCollection(json, ArrayList.class, CompanyCustomerEntity.class);
                // loadType 0 is a refresh, which replaces the list; 1 is load-more, which appends
                // to it.
                if (loadType == 0) {
                    getListView().stopRefresh();
                    // 下拉刷新
                    if ("0".equals(sortType) && "".equals(acreage)
                            && "".equals(price)
                            && "".equals(area) && "".equals(houseType)
                            && "".equals(intention)) {
                        // This branch runs when sort and the intention-form fields are at their
                        // defaults, and an empty page then shows the general empty tips. level,
                        // keyWord and status are not part of this check.
                        if (customerList.size() == 0) {
                            View errorView = LayoutInflater.from(this).inflate(R.layout.customer_empty, null);
                            TextView text = (TextView) errorView.findViewById(R.id.empty_tips);
                            text.setText(getResources().getString(R.string.pick_up_customer_empty_tips));
                            showError(errorView);
                        } else {
                            getListAdapter().addAllBeforeClean(customerList);
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }
                            // A page under 20 rows is taken as the last one, so load-more turns
                            // off; e.g. 20 rows keep it on and 7 rows turn it off.
                            if (customerList.size() < 20) {
                                getListView().setPullLoadEnable(false);
                            } else {
                                getListView().setPullLoadEnable(true);
                            }
                        }
                        // Repeats the count check, so an empty result also disables load-more.
                        getListView().setPullLoadEnable(customerList.size() >= 20);
                    } else {
                        // With a filter in force, an empty page shows the filter's own empty
                        // layout instead.
                        if (customerList.size() == 0) {
                            View errView = LayoutInflater.from(this).inflate(R.layout.filter_customer_empty, null);
                            showError(errView);
                        } else {
                            getListAdapter().addAllBeforeClean(customerList);
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }
                            if (customerList.size() < 20) {
                                getListView().setPullLoadEnable(false);
                            } else {
                                getListView().setPullLoadEnable(true);
                            }
                        }
                        getListView().setFooterText("");
                    }
                } else if (loadType == 1) {
                    // 上拉加载更多
                    getListAdapter().addAll(customerList);
                    // addAll appends the next page, and the list is then told that its data
                    // changed.
                    getListAdapter().notifyDataSetChanged();
                    getListView().stopLoadMore();
                    // The same 20-row rule as a refresh decides whether more pages exist.
                    if (customerList.size() < 20)
                        getListView().setPullLoadEnable(false);
                    else
                        getListView().setPullLoadEnable(true);
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
                // Retries the filter request after each good list load until one succeeds.
                if (!loadFilterDataSucceed) {
                    //加载筛选条件
                    loadFilterData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Both spinners stop whatever the load type. Only a failed refresh replaces the
                // list with the error view, so a failed load-more keeps the rows already shown.
                getListView().stopRefresh();
                getListView().stopLoadMore();
                if (loadType == 0) {
                    showNetError();
                }
            }

        }
        //筛选数据
        else if (url.startsWith(Define.URL_GET_FILTER_CUSTOMER_DATA)) {
            try {
                JSONObject con = new JSONObject(result.toString());
                // The groups are rebuilt from scratch in a fixed order: intention, house type,
                // rent price, acreage, area, status. A key that is absent or null skips its group.
                entities.clear();
                //意向
                if (!con.isNull("categorys")) {
                    String categs = con.getString("categorys");
                    categorysEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(categs, ArrayList.class, OptionValueEntity.class);
                    // The first option is the 'all' entry, so option i maps to
                    // categorysEntities.get(i - 1), as enter expects.
                    List<String> category = new ArrayList<String>();
                    category.add(getResources().getString(R.string.all_condition));
                    for (OptionValueEntity entity : categorysEntities) {
                        category.add(entity.name);
                    }
                    intentionEntity = new AddCustomersIntentionEntity();
                    intentionEntity.options = category;
                    intentionEntity.type = getResources().getString(R.string.filter_title4);
                    entities.add(intentionEntity);
                }
                //户型
                if (!con.isNull("houseTypes")) {
                    String types = con.getString("houseTypes");
                    houseTypesEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(types, ArrayList.class, OptionValueEntity.class);
                    List<String> housetype = new ArrayList<String>();
                    housetype.add(getResources().getString(R.string.all_condition));
                    for (OptionValueEntity entity : houseTypesEntities) {
                        housetype.add(entity.name);
                    }
                    houseTypeEntity = new AddCustomersIntentionEntity();
                    houseTypeEntity.options = housetype;
                    houseTypeEntity.type = getResources().getString(R.string.filter_title5);
                    entities.add(houseTypeEntity);
                }
                //租金预算
                if (!con.isNull("toRentPrices")) {
                    List<String> rentCost = new ArrayList<String>();
                    rentCost.add(getResources().getString(R.string.all_condition));
                    // Price, acreage and area keep only option texts, with no separate values;
                    // enter sends the chosen text itself.
                    JSONArray rentCostArray = new JSONArray(con.getString("toRentPrices"));
                    for (int i = 0; i < rentCostArray.length(); i++) {
                        rentCost.add(rentCostArray.optString(i));
                    }
                    priceEntity = new AddCustomersIntentionEntity();
                    priceEntity.options = rentCost;
                    priceEntity.type = getResources().getString(R.string.rent_cost);
                    entities.add(priceEntity);
                }
                //面积
                if (!con.isNull("toRentAcreages")) {
                    List<String> area = new ArrayList<String>();
                    area.add(getResources().getString(R.string.all_condition));
                    JSONArray areasArray = new JSONArray(con.getString("toRentAcreages"));
                    for (int i = 0; i < areasArray.length(); i++) {
                        area.add(areasArray.optString(i));
                    }
                    acreageEntity = new AddCustomersIntentionEntity();
                    acreageEntity.options = area;
                    acreageEntity.type = getResources().getString(R.string.filter_title6);
                    entities.add(acreageEntity);
                }
                //区域
                if (!con.isNull("toRentAreas")) {
                    List<String> area = new ArrayList<String>();
                    area.add(getResources().getString(R.string.all_condition));
                    JSONArray areasArray = new JSONArray(con.getString("toRentAreas"));
                    for (int i = 0; i < areasArray.length(); i++) {
                        area.add(areasArray.optString(i));
                    }
                    areaEntity = new AddCustomersIntentionEntity();
                    areaEntity.options = area;
                    areaEntity.type = getResources().getString(R.string.filter_title7);
                    entities.add(areaEntity);
                }
                //客户状态
                if (!con.isNull("customerStatusList")) {
                    String customerStatus = con.getString("customerStatusList");
                    statusEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(customerStatus, ArrayList.class, OptionValueEntity.class);
                    // Unlike the other groups, status gets no 'all' entry, so option i is
                    // statusEntities.get(i).
                    List<String> ml = new ArrayList<String>();
                    for (OptionValueEntity entity : statusEntities) {
                        ml.add(entity.name);
                    }
                    statusEntity = new AddCustomersIntentionEntity();
                    statusEntity.options = ml;
                    statusEntity.type = getResources().getString(R.string.filter_title2);
                    entities.add(statusEntity);
                }
                // Reached only when every present group parsed; an exception leaves the flag
                // false, so the next list load asks again.
                loadFilterDataSucceed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //意向客户筛选数据
        else if (url.startsWith(Define.URL_GET_MY_CUSTOMERS_DETAIL)) {
            try {
                JSONObject jebj = new JSONObject(result);
                // Builds a second layout of groups: level, status and project from the cached
                // lists, then the groups in the will array matched by title, then a fixed sort
                // group.
                JSONArray arr = (JSONArray) jebj.get("will");
                // Fresh empty entities replace the old ones, so a group missing from will does not
                // keep last time's options.
                areaEntity = new AddCustomersIntentionEntity();
                houseTypeEntity = new AddCustomersIntentionEntity();
                priceEntity = new AddCustomersIntentionEntity();
                acreageEntity = new AddCustomersIntentionEntity();
                intentionEntity = new AddCustomersIntentionEntity();
                entities.clear();
                AddCustomersIntentionEntity levelEntity = new AddCustomersIntentionEntity();
                levelEntity.options = levelFilterData;
                levelEntity.type = getResources().getString(R.string.filter_title1);
                entities.add(levelEntity);
                AddCustomersIntentionEntity statusFilterEntity = new AddCustomersIntentionEntity();
                statusFilterEntity.options = statusFilterData;
                statusFilterEntity.type = getResources().getString(R.string.filter_title2);
                entities.add(statusFilterEntity);
                AddCustomersIntentionEntity projectEntity = new AddCustomersIntentionEntity();
                projectEntity.options = proFilterData;
                projectEntity.type = getResources().getString(R.string.filter_title3);
                entities.add(projectEntity);
                // Groups whose title matches none of the five known titles are parsed but not
                // added.
                List<AddCustomersIntentionEntity> customersIntentionEntities = (List<AddCustomersIntentionEntity>) JSONHelper.parseCollection(
                        arr.toString(), ArrayList.class, AddCustomersIntentionEntity.class);
                for (int k = 0; k < customersIntentionEntities.size(); k++) {
                    if (getResources().getString(R.string.filter_title4).equals(
                            customersIntentionEntities.get(k).type)) {
                        intentionEntity = customersIntentionEntities.get(k);
                        entities.add(intentionEntity);
                    } else if (getResources().getString(R.string.filter_title5).equals(
                            customersIntentionEntities.get(k).type)) {
                        houseTypeEntity = customersIntentionEntities.get(k);
                        entities.add(houseTypeEntity);
                    } else if (getResources().getString(R.string.filter_title6).equals(
                            customersIntentionEntities.get(k).type)) {
                        acreageEntity = customersIntentionEntities.get(k);
                        entities.add(acreageEntity);
                    } else if (getResources().getString(R.string.filter_title7).equals(
                            customersIntentionEntities.get(k).type)) {
                        areaEntity = customersIntentionEntities.get(k);
                        entities.add(areaEntity);
                    } else if (getResources().getString(R.string.filter_title8).equals(
                            customersIntentionEntities.get(k).type)) {
                        priceEntity = customersIntentionEntities.get(k);
                        entities.add(priceEntity);
                    }
                    // options is read again from the raw JSON as plain strings and set on the
                    // parsed entity. That same object is already in entities, so the popup sees
                    // the new list.
                    String optionsjson = arr.getJSONObject(k).get("options").toString();
                    if (StringUtil.notEmpty(optionsjson)) {
                        JSONArray array = new JSONArray(optionsjson);
                        List<String> sList = new ArrayList<String>();
                        for (int i = 0; i < array.length(); i++) {
                            sList.add(array.opt(i).toString());
                        }
                        customersIntentionEntities.get(k).options = sList;
                    }
                }
                // Three fixed sort choices; the 'all' step below puts an extra first entry before
                // them.
                orderEntity = new AddCustomersIntentionEntity();
                orderEntity.type = getResources().getString(R.string.filter_title9);
                orderEntity.selPosition = 0;
                orderEntity.options = new ArrayList<String>();
                orderEntity.options.add(getResources().getString(R.string.order_condition1));
                orderEntity.options.add(getResources().getString(R.string.order_condition2));
                orderEntity.options.add(getResources().getString(R.string.order_condition3));
                entities.add(orderEntity);
                // Adds the 'all' entry at index 0 of every group except level, unless one is
                // already there, so position 0 means no filter.
                for (int i = 0; i < entities.size(); i++) {
                    if (!entities.get(i).type.equals(getResources().getString(R.string.filter_title1))
                            && !entities.get(i).options.contains(getResources().getString(R.string.all_condition))) {
                        entities.get(i).options.add(0, getResources().getString(R.string.all_condition));
                    }
                }
                loadFilterDataSucceed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //查看客户详情
        else if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)) {
            try {
                JSONObject ob = new JSONObject(result);
                CompanyCustomerEntity customersEntity = new CompanyCustomerEntity();
                // The parsed customer goes whole to MyCustomersDetailsActivity_v4, which is
                // started without asking for a result.
                customersEntity = JSONHelper.parseObject(result, CompanyCustomerEntity.class);
                Intent intent = new Intent(this, MyCustomersDetailsActivity_v4.class);
                intent.putExtra("detail", customersEntity);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //获取项目名称列表
        else if (url.startsWith(Define.URL_GET_MY_CUSTOMER_PROJECT)) {
            try {
                // The answer is a bare JSON array of projects. Their names become the project
                // group's options, and only then is the customer detail data requested, so these
                // two answers arrive in order.
                JSONArray p = new JSONArray(result);
                customersProjectListEntities = (List<CustomersProjectListEntity>) JSONHelper.parseCollection(
                        p.toString(), ArrayList.class, CustomersProjectListEntity.class);
                proFilterData.clear();
                for (CustomersProjectListEntity entity : customersProjectListEntities) {
                    proFilterData.add(entity.projectName);
                }
                GetAddCustomersData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void callbackError(String url, String code, String message) {
        super.callbackError(url, code, message);
        // Any failed request except the filter options request switches the screen to the
        // network error view.
        if (!url.startsWith(Define.URL_GET_FILTER_CUSTOMER_DATA)) {
            showNetError();
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        // Unlike callbackError, a network failure shows the error view for every request, the
        // filter request included.
        showNetError();
    }

    /**
     * 搜索框点击
     */
    public View.OnClickListener searchClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                // A tap outside closes the dialog, and its dismiss listener still runs.
                case R.id.outside_layout:
                    customersSearchDlg_v4.dismiss();
                    break;
                case R.id.search_button:
                    // The search button takes the dialog text as the keyword and reloads.
                    keyWord = customersSearchDlg_v4.getSearchContent();
                    customersSearchDlg_v4.dismiss();
                    onRefresh();
                    break;
                case R.id.quite_search:
                    // Quitting reloads only when a keyword was in force and the dialog text is now
                    // empty, the same rule as the dismiss listener.
                    if (StringUtil.notEmpty(keyWord)) {
                        keyWord = customersSearchDlg_v4.getSearchContent();
                        if (StringUtil.empty(keyWord)) {
                            onRefresh();
                        }
                    }
                    customersSearchDlg_v4.dismiss();
                    break;
            }
        }
    };

    /**
     * 键盘搜索
     */
    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                // Only Enter is handled and consumed; other keys return false and reach the field
                // normally.
                case KeyEvent.KEYCODE_ENTER:
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden and the search runs only while the input method is
                    // active.
                    if (imm.isActive()) {
                        //隐藏输入法
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                        keyWord = customersSearchDlg_v4.getSearchContent();
                        customersSearchDlg_v4.dismiss();
                        onRefresh();
                    }
                    return true;
                default:
                    return false;
            }
        }
    };

    /**
     * Used only to post the keyboard toggle; handleMessage does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Touches go first to the window's view tree, and only an event it leaves unhandled falls
        // back to onTouchEvent.
        if (!getWindow().superDispatchTouchEvent(ev)) {
            return onTouchEvent(ev);
        }
        return true;
    }

    /**
     * Set by myCustomerDetail to the adapter item at the tapped position before that item is sent
     * to the detail screen.
     */
    CompanyCustomerEntity myClickCustomersEntity = null;

}
