/*
 * Shows the agent's customer list, kept in a local LitePal table that is synced from the server,
 * and switches to server-side paged queries when any filter besides level and keyword is set.
 * onCreate shows whatever the table holds, then sends three requests: incremental update, today's
 * new customers and filter options. callbackSuccess handles each response by matching its URL
 * prefix. The test "status is 1, sortType is 0, the other filter strings are empty" recurs across
 * the activity and decides between the local view, with its letter sidebar, floating header and
 * today's rows, and the server view. In selection mode the chosen customer is returned with result
 * code 530.
 */
package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.CustomersProjectListEntity;
import com.cyviro.xs.entity.IntentionTypeEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.CustomerFilterConditionPopWin;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.sortlistview.CharacterParser;
import com.cyviro.xs.view.base.sortlistview.PinyinComparatorMyCustomer;
import com.cyviro.xs.view.base.sortlistview.SideBar;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Implements SectionIndexer so the sidebar can turn a touched letter into the first adapter row
 * whose sortLetters starts with it; getSections returns null, and the sidebar uses its own letter
 * array instead.
 */
public class MyCustomersActivity_v6 extends BaseListActivity implements SectionIndexer {
    private static String lastSection = "";
    @Bind(R.id.profile_switcher)
    ViewAnimator profileSwitcher;
    @Bind(R.id.topbar_title)
    TextView topbarTitle;
    @Bind(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @Bind(R.id.add_customers)
    ImageButton addCustomers;
    @Bind(R.id.topbar)
    RelativeLayout topbar;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.pulldown_header_text)
    TextView pulldownHeaderText;
    @Bind(R.id.pulldown_header_loading)
    ProgressBar pulldownHeaderLoading;
    @Bind(R.id.pulldown_header)
    LinearLayout headerView;
    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.error_view)
    FrameLayout errorView;
    @Bind(R.id.search_content)
    EditText searchContent;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    /**
     * Assigned in initView from the same topbar view that is bound above.
     */
    public RelativeLayout titleView;
    public int height;
    private ContactTipsPop_v4 callPop;//打给TA需要的pop
    /**
     * Rebuilt every time the filter button is tapped, so it always reflects the current option
     * groups and selections.
     */
    private CustomerFilterConditionPopWin popWin;
    private List<CustomersProjectListEntity> customersProjectListEntities;
    /**
     * The current filter. With status "1", sortType "0" and acreage, price, area, houseType and
     * intention empty, the list comes from the local table, where level and keyWord are applied by
     * SQL. Any other value sends filtering to the server. resetAllCoondition restores exactly
     * these defaults.
     */
    private String level = "";
    private String keyWord = "";
    private String sortType = "0";
    private String acreage = "";
    private String price = "";
    private String area = "";
    private String houseType = "";
    private String intention = "";
    private String status = "1";
    /**
     * 0 selects the buy tab and 1 the rent tab; ajaxReq maps it to customerDemandType, and the
     * popup opens on this tab.
     */
    private int filterType = 0;

    /**
     * Parsed from the filter-options response. The popup lists put an extra "all" entry first for
     * level, category, house type and sort type, so popup position p maps to entity p - 1 in those
     * lists; the status list has no such entry, so its positions map directly.
     */
    List<OptionValueEntity> levelEntities = new ArrayList<>();
    List<OptionValueEntity> statusEntities = new ArrayList<>();
    List<OptionValueEntity> categorysEntities = new ArrayList<>();
    List<OptionValueEntity> houseTypesEntities = new ArrayList<>();
    List<OptionValueEntity> sortTypeEntities = new ArrayList<>();//排序

    /**
     * Set only after the whole filter-options response parses without an exception; AddCustomers
     * does nothing until then, and each server list response retries the request while it is still
     * false.
     */
    private boolean loadFilterDataSucceed = false;

    /**
     * Looked up from the same id as titleName, so both fields refer to the floating section header
     * above the list.
     */
    private TextView scrollTitle;

    /**
     * Adapter position of the last row opened through myCustomerDetail.
     */
    private int pos = 0;

    /**
     * Each entry gets the localized "today new" text as sortLetters, so in the unfiltered local
     * view they form one group placed before all lettered rows.
     */
    private List<MyCustomersEntity> newArrs = new ArrayList<>();//今天新增的客户

    private ArrayList<String> levelFilterData = new ArrayList<>();//客户级别筛选数据
    private ArrayList<String> statusFilterData = new ArrayList<>();//客户状态筛选数据
    private ArrayList<String> proFilterData = new ArrayList<>();//项目筛选数据


    /**
     * Each entity is one option group for the filter popup and the add-customer screens; level,
     * intention, house type, sort and status objects are added to both the buy and rent lists, so
     * a selection on one tab also shows on the other.
     */
    private AddCustomersIntentionEntity statusEntity;
    private AddCustomersIntentionEntity houseTypeEntity;
    private AddCustomersIntentionEntity areaEntity;
    private AddCustomersIntentionEntity toBuyPriceEntity;
    private AddCustomersIntentionEntity toRentPriceEntity;
    private AddCustomersIntentionEntity acreageEntity;
    private AddCustomersIntentionEntity intentionEntity;
    private AddCustomersIntentionEntity orderEntity;
    private List<AddCustomersIntentionEntity> buyIntentionEntities = new ArrayList<>();
    private List<AddCustomersIntentionEntity> rentIntentionEntities = new ArrayList<>();

    /**
     * Distinct group letters for the sidebar, rebuilt by findContainChar; the fill methods also
     * append to it when rows are saved.
     */
    ArrayList<String> charArrs = new ArrayList<>();
    /**
     * One entry per local row, in list order, so indexOf on a letter gives that group's first row;
     * row headers rely on this.
     */
    ArrayList<String> AllCharArrs = new ArrayList<>();

    private EditText searchEditText;
    private InputMethodManager imm;
    private SideBar sideBar;
    private TextView dialog;
    private CharacterParser characterParser;
    public PinyinComparatorMyCustomer pinyinComparator;
    private int labelMargin;
    private LinearLayout.LayoutParams labelParams;
    /**
     * Top list position seen by the previous onScroll call, used to reset the header margin and
     * text only when the top row changes.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Adapter position chosen through the sidebar; the next onScroll uses it once for the header
     * text and then sets it back to -1.
     */
    private int sidePositon = -1;
    /**
     * Set when today's list has entries; filterLocalData then either updates the header text or
     * scrolls to the top, one time only.
     */
    private boolean needSelTop = false;
    private boolean isSelModel = false;//是否为选择客户模式
    /**
     * Both are used to cap the name width in each row: screen width minus the label strip minus
     * 60dp.
     */
    private int marginWidth = 0;
    private int screenWidth = 0;
    private int AgentType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_customers_v5);
        ButterKnife.bind(this);
        // The table was filled under a different app language, so all rows are deleted; the next
        // update response then finds a row count that differs from the server's (unless the server
        // reports zero) and reloads everything.
        if (StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getCustomerDataBaseLanguage()) &&
                !GlobalApplication.curLanguage.equals(GlobalApplication.sharePreferenceUtil.getCustomerDataBaseLanguage())) {
            DataBaseDelAll();
        }
        // Records the language the table is now filled under, for the check above on the next
        // start.
        GlobalApplication.sharePreferenceUtil.setCustomerDataBaseLanguage(GlobalApplication.curLanguage);

        // Load-more stays off in the local view; only server-filtered results turn it on, when a
        // page comes back with 20 rows.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(true);

        // Callers that host this screen without a title bar pass the "no_title" extra.
        if (getIntent().hasExtra("no_title")) {
            noTitleBar();
        } else {
            setTitleAndBackButton(getResources().getString(R.string.my_customer_title), true);
        }


        // Umeng analytics event for opening the list.
        MobclickAgent.onEvent(this, "customer_list_browse");
        // The "selCus" extra turns on selection mode: the add button is hidden, and detail screens
        // are opened for result 530 so that the picked customer can be returned.
        if (getIntent().hasExtra("selCus")) {
            isSelModel = true;
            addCustomers.setVisibility(View.GONE);
        } else {
            isSelModel = false;
            addCustomers.setVisibility(View.VISIBLE);
        }
        initView();
        initSortSlideView();

        // filterLocalData reads searchEditText, set up in initView, and sideBar, set up in
        // initSortSlideView, so both must run first. Passing true shows the loading view instead
        // of an empty view when the table is still empty.
        filterLocalData(true);
        // These three requests run independently; each response can rebuild the list in
        // callbackSuccess, in whatever order they arrive.
        LoadUpdateList();//更新和删除本地数据库
        LoadNewDateList();//初始化，需要得到今天的数据
        loadFilterData();//获取筛选数据
    }

    @Override
    public void onResume() {
        // The shared refresh flag is cleared before reloading, so each time it is set triggers
        // only one update and one today's-list request.
        if (GlobalApplication.sharePreferenceUtil.isCustomerRefresh()) {
            GlobalApplication.sharePreferenceUtil.setCustomerRefresh(false);
            LoadUpdateList();
            LoadNewDateList();
        }
        super.onResume();
    }

    // 加载筛选需要的数据
    private void loadFilterData() {
        // City id and agent token go in the query string; the response fills the popup groups in
        // the filter-options branch of callbackSuccess.
        String url = Define.URL_GET_FILTER_CUSTOMER_DATA + "?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "&token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(url, null, false);
    }

    /**
     * Opens the filter popup only after the filter-options response has produced at least one
     * group; before that, a tap does nothing.
     */
    @OnClick(R.id.filter_cus_cl)
    public void SetFilterData(View view) {
        //筛选条件
        if (buyIntentionEntities.size() > 0) {
            // Each group is wrapped in a CommonSelEntity for the popup; the wrapper's child list
            // is the group's own options list, and the selection state is copied in and written
            // back in enter.
            List<CommonSelEntity> buyCommonSelEntityList = new ArrayList<>();
            List<CommonSelEntity> rentCommonSelEntityList = new ArrayList<>();
            for (AddCustomersIntentionEntity buyIntentionEntity : buyIntentionEntities) {
                CommonSelEntity commonSelEntity = new CommonSelEntity();
                commonSelEntity.title = buyIntentionEntity.type;
                commonSelEntity.child.clear();
                commonSelEntity.child = buyIntentionEntity.options;
                commonSelEntity.isSelected = buyIntentionEntity.isSelected;
                commonSelEntity.selPosition = buyIntentionEntity.selPosition;
                buyCommonSelEntityList.add(commonSelEntity);
            }
            for (AddCustomersIntentionEntity rentIntentionEntity : rentIntentionEntities) {
                CommonSelEntity commonSelEntity = new CommonSelEntity();
                commonSelEntity.title = rentIntentionEntity.type;
                commonSelEntity.child.clear();
                commonSelEntity.child = rentIntentionEntity.options;
                commonSelEntity.isSelected = rentIntentionEntity.isSelected;
                commonSelEntity.selPosition = rentIntentionEntity.selPosition;
                rentCommonSelEntityList.add(commonSelEntity);
            }
            // filterType is passed so the popup opens on the tab used last.
            popWin = new CustomerFilterConditionPopWin(this, filterType, buyCommonSelEntityList, rentCommonSelEntityList, new CustomerFilterConditionPopWin.FilterCustomerCallBack() {

                // The popup returns the groups of the chosen tab. Every filter, including keyWord,
                // is reset first, so only the groups listed in the result set values.
                @Override
                public void enter(List<CommonSelEntity> commonSelEntities, int type) {
                    resetAllCoondition();
                    filterType = type;
                    // Title of the price group for the chosen tab: filter_title8 for buy,
                    // rent_cost for rent. It is used below to recognize which group is the price
                    // group.
                    String toBuy = getResources().getString(R.string.filter_title8);
                    for (CommonSelEntity commonSelEntity : commonSelEntities) {
                        if (type == 0) {
                            toBuy = getResources().getString(R.string.filter_title8);
                            for (AddCustomersIntentionEntity buyIntentionEntity : buyIntentionEntities) {
                                // Groups are matched by title, and the selections are stored back
                                // so the popup shows them when it is opened again.
                                if (buyIntentionEntity.type.equals(commonSelEntity.title)) {
                                    buyIntentionEntity.selPosition = commonSelEntity.selPosition;
                                    buyIntentionEntity.isSelected = commonSelEntity.isSelected;
                                }
                            }
                        } else if (type == 1) {
                            toBuy = getString(R.string.rent_cost);
                            for (AddCustomersIntentionEntity rentIntentionEntity : rentIntentionEntities) {
                                if (rentIntentionEntity.type.equals(commonSelEntity.title)) {
                                    rentIntentionEntity.selPosition = commonSelEntity.selPosition;
                                    rentIntentionEntity.isSelected = commonSelEntity.isSelected;
                                }
                            }
                        }
                        // Resource titles used to tell the groups apart, because the popup
                        // identifies a group only by its title text.
                        String level = getResources().getString(R.string.filter_title1);
                        String status = getResources().getString(R.string.filter_title2);
                        String intention = getResources().getString(R.string.filter_title4);
                        String houseType = getResources().getString(R.string.filter_title5);
                        String acreage = getResources().getString(R.string.filter_title6);
                        String area = getResources().getString(R.string.filter_title7);
                        String sortType = getResources().getString(R.string.filter_title9);

                        // Position 0 is the leading "all" entry in every group except status. For
                        // example, level position 2 gives levelEntities.get(1).value, and position
                        // 0 gives "".
                        int pos = commonSelEntity.selPosition;
                        if (level.equals(commonSelEntity.title)) {
                            MyCustomersActivity_v6.this.level = pos == 0 ? "" : levelEntities.get(pos - 1).value;

                        } else if (status.equals(commonSelEntity.title)) {
                            // The status list has no "all" entry, so the position indexes
                            // statusEntities directly, and position 0 selects the first status.
                            MyCustomersActivity_v6.this.status = statusEntities.get(pos).value;

                        } else if (area.equals(commonSelEntity.title)) {
                            // Area, acreage and price send the option text exactly as displayed,
                            // rather than a code from an entity list.
                            MyCustomersActivity_v6.this.area = pos == 0 ? "" : "" + commonSelEntity.child.get(pos);

                        } else if (acreage.equals(commonSelEntity.title)) {
                            MyCustomersActivity_v6.this.acreage = pos == 0 ? "" : "" + commonSelEntity.child.get(pos);

                        } else if (houseType.equals(commonSelEntity.title)) {
                            MyCustomersActivity_v6.this.houseType = pos == 0 ? "" : "" + houseTypesEntities.get(pos - 1).value;

                        } else if (toBuy.equals(commonSelEntity.title)) {
                            MyCustomersActivity_v6.this.price = pos == 0 ? "" : "" + commonSelEntity.child.get(pos);
                        } else if (intention.equals(commonSelEntity.title)) {
                            MyCustomersActivity_v6.this.intention = pos == 0 ? "" : "" + categorysEntities.get(pos - 1).value;
                        } else if (sortType.equals(commonSelEntity.title)) {
                            // Position 0 restores the default "0", which keeps the local view when
                            // no other filter is set.
                            MyCustomersActivity_v6.this.sortType = pos == 0 ? "0" : (sortTypeEntities.get(pos - 1).value + "");
                        }
                    }
                    // With the new values, filterCustomers either re-queries the local table or
                    // asks the server.
                    filterCustomers();
                }

                // Clears the selections on both tabs, all filter values and the search box.
                // Clearing the box fires afterTextChanged, which also runs filterCustomers.
                @Override
                public void reset() {
                    for (AddCustomersIntentionEntity buyIntentionEntity : buyIntentionEntities) {
                        buyIntentionEntity.isSelected = false;
                        buyIntentionEntity.selPosition = 0;
                    }
                    for (AddCustomersIntentionEntity rentIntentionEntity : rentIntentionEntities) {
                        rentIntentionEntity.isSelected = false;
                        rentIntentionEntity.selPosition = 0;
                    }
                    resetAllCoondition();
                    searchEditText.setText("");
                    filterCustomers();
                }
            });
            // The popup opens as a drop-down anchored under the tapped filter button.
            popWin.showAsDropDown(view);
        }
    }

    /**
     * These are the values that filterCustomers, ajaxReq, onScroll and row rendering test to
     * recognize the default local view.
     */
    private void resetAllCoondition() {
        level = "";
        keyWord = "";
        sortType = "0";
        acreage = "";
        price = "";
        area = "";
        houseType = "";
        intention = "";
        status = "1";
    }

    // 加载标记为今天的数据
    public void LoadNewDateList() {
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String verName = Define.getVerName(this);
        // The token and the app version name are path segments, and the path ends in ".json"; the
        // response lands in the today's-list branch.
        String url = Define.URL_GET_NEW_DATE_CUSTOMER_LIST + agentEntity.agentToken + "/" + verName + ".json";
        ajax(url, null, false);
    }

    public void LoadUpdateList() {
        // Asks only for changes since the updateTime saved from the previous update response;
        // ReFreshAllData sends 0 instead to get the full list.
        String url = Define.URL_UPDATE_MY_CUSTOMERS_DATABASE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&updateTime=" + GlobalApplication.sharePreferenceUtil.getMyCustomersRefreshTime();
        ajax(url, null, false);
    }

    @SuppressLint("InflateParams")
    private void initSortSlideView() {
        // The parser and comparator come from the sort-list helpers; rows get their letters from
        // the parser when they are saved.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparatorMyCustomer();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        // The dialog text view shows the touched letter while a finger is on the sidebar.
        sideBar.setTextView(dialog);
        // Stays hidden until filterLocalData has letters to give it.
        sideBar.setVisibility(View.GONE);
        // "*" is the first sidebar entry that findContainChar adds, and it jumps to the top. Any
        // other letter jumps to the first row with that letter. The selection is set one past the
        // adapter position, the same offset onScroll assumes when it reads item firstVisibleItem -
        // 1.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if ("*".equals(s)) {
                    scrollTitle.setVisibility(View.GONE);
                    getListView().setSelection(0);
                } else {
                    sidePositon = getPositionForSection(s.charAt(0));
                    if (sidePositon != -1) {
                        scrollTitle.setVisibility(View.GONE);
                        getListView().setSelection(sidePositon + 1);
                    }
                }

            }
        });

    }

    /**
     * Returns -1 when the key is not in the list.
     */
    private int getPosition(ArrayList<String> arrs, String key) {
        return arrs.indexOf(key);
    }


    /**
     * No messages are handled; the handler is used only to post runnables to the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    /**
     * Toggles the soft keyboard from a posted runnable, so it runs after the current main-thread
     * work finishes.
     */
    private void popupInputMethodWindow() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);

    }

    /**
     * updateTime=0 asks for every customer; the response goes through the same update branch,
     * which rebuilds the table.
     */
    public void ReFreshAllData() {
        String url = Define.URL_UPDATE_MY_CUSTOMERS_DATABASE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&updateTime=0";
        ajax(url, null, false);
    }

    /**
     * Does nothing until filter options have loaded, because the option groups are passed on to
     * the add screen. Agents with isInnerProjectSales == 1 get one add screen, with a boolean
     * isEdit; all other agents get the other screen, with an int isEdit of 0.
     */
    public void AddCustomers(View view) {
        if (loadFilterDataSucceed) {
            AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
            if (agentEntity.isInnerProjectSales == 1) {
                Intent intent = new Intent(MyCustomersActivity_v6.this, AddInfieldActivityFirstStep.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("houseTypeEntity", houseTypeEntity);
                intent.putExtra("priceEntity", toBuyPriceEntity);
                intent.putExtra("acreageEntity", acreageEntity);
                intent.putExtra("areaEntity", areaEntity);
                intent.putExtra("intentionEntity", intentionEntity);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MyCustomersActivity_v6.this, AddMyCumstomerActivity_v6.class);
                intent.putExtra("isEdit", 0);
                intent.putExtra("houseTypeEntity", houseTypeEntity);
                intent.putExtra("priceEntity", toBuyPriceEntity);
                intent.putExtra("acreageEntity", acreageEntity);
                intent.putExtra("areaEntity", areaEntity);
                intent.putExtra("intentionEntity", intentionEntity);

                startActivity(intent);
            }
        }
    }

    //判断数据库返回的结果里，在本地的数据库中是否存在
    private boolean DataBaseSearchOne(MyCustomersEntity CusObject) {
        // customerId is compared as a string parameter; any match counts as present.
        List<MyCustomersEntity> dbList = DataSupport.where("customerId = ?", "" + CusObject.customerId).find(MyCustomersEntity.class);
        return dbList.size() > 0;
    }

    /**
     * Updates the row when the customerId is already stored, and inserts it otherwise.
     */
    private void DataBaseAddOrUpdate(MyCustomersEntity CusObject) {
        if (DataBaseSearchOne(CusObject)) {
            DataBaseUpdateOne(CusObject);
        } else {
            DataBaseAddOne(CusObject);
        }
    }

    private void DataBaseAddOne(MyCustomersEntity CusObject) {
        // The sort letter is computed before saving, so the stored row can be grouped and ordered.
        filledOneData(CusObject).save();
    }

    /**
     * Recomputes the sort letter of every row, then saves them in one batch.
     */
    private void DataBaseAddAll(List<MyCustomersEntity> CusObject) {
        DataSupport.saveAll(filledData(CusObject));
    }

    /**
     * Replaces the whole table: it deletes every row, then saves the new list.
     */
    private void DataBaseAddAllBeforeClean(List<MyCustomersEntity> CusObject) {
        DataBaseDelAll();
        DataSupport.saveAll(filledData(CusObject));
    }

    private void DataBaseUpdateOne(MyCustomersEntity CusObject) {
        // Recomputes the sort letter, then writes all fields over the rows with the same
        // customerid; SQLite matches column names regardless of case.
        filledOneData(CusObject).updateAll("customerid = ?", "" + CusObject.customerId);
    }

    private void DataBaseDel(MyCustomersEntity CusObject) {
        DataSupport.deleteAll(MyCustomersEntity.class, "customerid = ?", "" + CusObject.customerId);
    }

    /**
     * Variant that takes a plain id string, used for the ids in the validity-check response.
     */
    private void DataBaseDel(String customerId) {
        DataSupport.deleteAll(MyCustomersEntity.class, "customerid = ?", (customerId));
    }

    //删除所有数据
    private void DataBaseDelAll() {
        // Deletes every customer row.
        DataSupport.deleteAll(MyCustomersEntity.class);
    }


    private void showActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }


    /**
     * The view's tag holds the adapter position as text; an empty tag is ignored, and any other
     * text must parse as an int.
     */
    @OnClick(R.id.call_customer)
    public void CallMyCustomer(View view) {
        // The tag is converted to a string and parsed below.
        String viewTag = view.getTag().toString();
        if (!StringUtil.empty(viewTag)) {
            int position = Integer.parseInt(viewTag);
            final MyCustomersEntity CusItem = (MyCustomersEntity) getListAdapter().getItem(position);
            MobclickAgent.onEvent(this, "customer_call_phone");
            MakeCall(view, CusItem.customerName, CusItem.customerTel);
        }
    }

    /**
     * The popup is created on first use and reused afterwards; each call only updates the name and
     * number it shows.
     */
    private void MakeCall(final View view, final String name, final String tel) {
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    Uri telUri = Uri.parse("tel:" + tel);
                    Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            // Restores full background opacity when the popup closes.
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        // The shown name is the call_to prefix followed by the customer name.
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // These widths limit how wide a row's name can be: screen width minus the label strip
        // minus 60dp.
        screenWidth = CommonUtil.ScreenHelper.screenWidth();
        marginWidth = DensityUtil.dip2px(this, 60.0f);
        labelMargin = DensityUtil.dip2px(this, 5.0f);
        // One params object is shared by every label view, giving each a 5dp left margin.
        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        searchEditText = (EditText) findViewById(R.id.search_content);
        //根据输入框输入值的改变来过滤搜索
        searchEditText.addTextChangedListener(new TextWatcher() {
            // The value saved here is replaced in afterTextChanged before anything reads it.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                keyWord = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit filters again: under default filters this is an immediate local
                // query, otherwise it sends a server request.
                keyWord = s.toString();
                filterCustomers();
            }
        });

        titleView = (RelativeLayout) findViewById(R.id.topbar);
        scrollTitle = (TextView) findViewById(R.id.title_name);
        // Rows are drawn by the convert overload that takes a position; the two-argument one is
        // left empty.
        setListAdapter(new QuickAdapter<MyCustomersEntity>(this, R.layout.my_customers_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyCustomersEntity item) {

            }

            @Override
            protected void convert(BaseAdapterHelper helper, final MyCustomersEntity item, int Pos) {
                // Section headers appear only in the default view. Server-filtered lists hide them
                // and have no letter grouping.
                if ("1".equals(status) && "0".equals(sortType) && "".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType)) {
                    helper.setVisible(R.id.sort_name, true);
                    // Today's rows share one label, so only row 0 shows it.
                    if (getResources().getString(R.string.today_new_data).equals(item.sortLetters)) {
                        if (Pos == 0) {
                            helper.setText(R.id.sort_name, item.sortLetters);
                            helper.setVisible(R.id.sort_name, true);
                        } else {
                            helper.setVisible(R.id.sort_name, false);
                        }
                    } else {
                        // In the unfiltered view today's rows come first, so the first row of a
                        // group is its index in AllCharArrs plus newArrs.size(). For example, with
                        // 3 new customers and the first "B" at index 4, the "B" header appears on
                        // row 7. When a level or keyword is set, no rows are prepended.
                        int typePos = AllCharArrs.indexOf(item.sortLetters);
                        if ("".equals(level) && "".equals(keyWord)) {
                            if ((typePos + newArrs.size()) == Pos) {
                                helper.setText(R.id.sort_name, item.sortLetters);
                                helper.setVisible(R.id.sort_name, true);
                            } else {
                                helper.setVisible(R.id.sort_name, false);
                            }
                        } else {
                            if (typePos == Pos) {
                                helper.setText(R.id.sort_name, item.sortLetters);
                                helper.setVisible(R.id.sort_name, true);
                            } else {
                                helper.setVisible(R.id.sort_name, false);
                            }
                        }

                    }
                } else {
                    helper.setVisible(R.id.sort_name, false);
                }

                LinearLayout view = (LinearLayout) helper.getView(R.id.customer_tips_ly);
                // Rows are recycled, so labels from the previous customer are removed first.
                view.removeAllViews();
                // Labels are stored as a JSON array string; "[]" is skipped, and a parse failure
                // hides the label strip.
                if (StringUtil.notEmpty(item.lables) && !"[]".equals(item.lables)) {
                    try {
                        JSONArray arry = new JSONArray(item.lables.toString());
                        for (int i = 0; i < arry.length(); i++) {
                            String tmp = arry.getString(i);
                            if (StringUtil.notEmpty(tmp)) {
                                // Inflated with no parent, so labelParams supplies the layout
                                // params.
                                TextView textViewTag = (TextView) LayoutInflater.from(MyCustomersActivity_v6.this).inflate(R.layout.blue_label_textview, null);
                                textViewTag.setText(tmp);
                                textViewTag.setLayoutParams(labelParams);
                                view.addView(textViewTag);
                            }
                        }
                        view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    view.removeAllViews();
                }
                ;
                TextView nameTv = helper.getView(R.id.my_customers_name);
                // The name is capped to the width left over from the label strip's current width
                // and the 60dp margin.
                nameTv.setMaxWidth(screenWidth - view.getWidth() - marginWidth);
                helper.setText(R.id.my_customers_name, item.customerName);
                helper.setText(R.id.my_customers_phone, item.customerTel);
                final NoScollList intentionList = helper.getView(R.id.intention_list_view);
                List<IntentionTypeEntity> typeList;
                // A new adapter is created for each bind, to fill this row's intention list.
                QuickAdapter<IntentionTypeEntity> adapter = new QuickAdapter<IntentionTypeEntity>(
                        MyCustomersActivity_v6.this, R.layout.customer_list_intention_item) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, IntentionTypeEntity item) {
                        TextView intentionTypeTv = helper.getView(R.id.intention_type_tv);
                        helper.setText(R.id.intention_type_tv, item.type);
                        helper.setText(R.id.intention_tv, item.content);
                        // Rent demands get a dark green tag and all other demand types orange.
                        if ("esf_customer_to_rent".equals(item.customerDemandType)) {
                            intentionTypeTv.setBackgroundResource(R.drawable.text_dark_green_bg);
                        } else {
                            intentionTypeTv.setBackgroundResource(R.drawable.text_orange_solid_bg);
                        }
                    }
                };
                intentionList.setAdapter(adapter);
                // Tapping an intention line opens the same details screen as tapping the row.
                intentionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Remembered so onActivityResult can return it when the details screen
                        // finishes with 530.
                        myClickCustomersEntity = item;
                        Intent intent = new Intent(MyCustomersActivity_v6.this, MyCustomersDetailsActivity_v6.class);
                        intent.putExtra("detail", item);
                        if (isSelModel) {
                            intent.putExtra("selCus", true);
                            startActivityForResult(intent, 530);
                        } else {
                            startActivity(intent);
                        }

                    }
                });
                // titleListV3 holds the intention rows as a JSON string; when it is empty, the "no
                // intention" text is shown instead of the list.
                if (StringUtil.notEmpty(item.titleListV3) && !"".equals(item.titleListV3)) {
                    typeList = (List<IntentionTypeEntity>) JSONHelper.parseCollection(item.titleListV3, ArrayList.class, IntentionTypeEntity.class);
                } else {
                    typeList = new ArrayList<>();
                }
                adapter.addAllBeforeClean(typeList);
                TextView emptyTv = helper.getView(R.id.empty_intention_tv);
                if (typeList.size() <= 0) {
                    emptyTv.setVisibility(View.VISIBLE);
                    intentionList.setVisibility(View.GONE);
                } else {
                    emptyTv.setVisibility(View.GONE);
                    intentionList.setVisibility(View.VISIBLE);
                }
                // The last follow-up text is drawn with emoji parsing at size 16; when it is
                // empty, the "no follow" string is shown.
                if (StringUtil.notEmpty(item.lastFollow)) {
                    helper.setText(R.id.my_customers_progress, emojiParser.string2EmojiSpannableString(MyCustomersActivity_v6.this, item.lastFollow, 16));
                } else {
                    helper.setText(R.id.my_customers_progress, getResources().getString(R.string.no_follow));
                }

                // The call icon skips the tag lookup that CallMyCustomer does, because the bound
                // item is captured here.
                helper.getView(R.id.call_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(MyCustomersActivity_v6.this, "customer_call_phone");
                        MakeCall(v, item.customerName, item.customerTel);
                    }
                });

                // In selection mode the details screen is opened for result 530; otherwise it is
                // simply started.
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myClickCustomersEntity = item;
                        Intent intent = new Intent(MyCustomersActivity_v6.this, MyCustomersDetailsActivity_v6.class);
                        intent.putExtra("detail", item);
                        if (isSelModel) {
                            intent.putExtra("selCus", true);
                            startActivityForResult(intent, 530);
                        } else {
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        // Keeps a floating header showing the group of the row at the top, in the default view
        // only.
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Outside the default view, the sidebar and the header stay hidden.
                if ("1".equals(status) && "0".equals(sortType) && "".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType)) {
                    // Position 0 is the pull-down header, so no group is shown while it is
                    // visible.
                    if (firstVisibleItem == 0) {
                        titleName.setVisibility(View.GONE);
                    } else {
                        titleName.setVisibility(View.GONE);
                        // On a new top row the header is moved back to its resting place, and its
                        // text is taken from adapter item firstVisibleItem - 1. Right after a
                        // sidebar jump, the jumped-to row's letter is used instead.
                        if (firstVisibleItem != lastFirstVisibleItem) {
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) scrollTitle.getLayoutParams();
                            mlp.topMargin = 0;
                            scrollTitle.setLayoutParams(mlp);
                            if (sidePositon != -1) {
                                titleName.setText(((MyCustomersEntity) getListAdapter().getItem(sidePositon)).sortLetters);
                            } else {
                                titleName.setText(((MyCustomersEntity) getListAdapter().getItem(firstVisibleItem - 1)).sortLetters);
                            }
                        }

                        // A letter change between the top row and the row after it means a group
                        // boundary is near the top. The last row has none after it.
                        if (firstVisibleItem < getListAdapter().getCount() && !((MyCustomersEntity) getListAdapter().getItem(firstVisibleItem)).sortLetters.equals(((MyCustomersEntity) getListAdapter().getItem(firstVisibleItem - 1)).sortLetters)) {
                            // The first child is the row partly under the header; its bottom edge
                            // sets how far the header is pushed.
                            View firstView = view.getChildAt(0);
                            if (firstView != null) {
                                int titleHeight = scrollTitle.getHeight();
                                int bottom = firstView.getBottom();
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) scrollTitle.getLayoutParams();

                                // As the next group nears the top, the header slides up by the
                                // overlap. For example, a 40px header with the row's bottom at
                                // 25px gets topMargin -15.
                                if (bottom <= titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    mlp.topMargin = (int) pushedDistance;
                                    scrollTitle.setLayoutParams(mlp);
                                    if (sidePositon != -1) {
                                        titleName.setText(((MyCustomersEntity) getListAdapter().getItem(sidePositon)).sortLetters);
                                    } else {
                                        titleName.setText(((MyCustomersEntity) getListAdapter().getItem(firstVisibleItem - 1)).sortLetters);
                                    }
                                } else {
                                    // Once the row's bottom is below the header height again, the
                                    // margin goes back to 0, only when it was changed.
                                    if (mlp.topMargin != 0) {
                                        mlp.topMargin = 0;
                                        scrollTitle.setLayoutParams(mlp);
                                        if (sidePositon != -1) {
                                            titleName.setText(((MyCustomersEntity) getListAdapter().getItem(sidePositon)).sortLetters);
                                        } else {
                                            titleName.setText(((MyCustomersEntity) getListAdapter().getItem(firstVisibleItem - 1)).sortLetters);
                                        }
                                    }
                                }
                            }
                        }
                        titleName.setVisibility(View.VISIBLE);
                        lastFirstVisibleItem = firstVisibleItem;
                    }
                    // The sidebar position is used for one scroll event only.
                    sidePositon = -1;
                } else {
                    sideBar.setVisibility(View.GONE);
                    scrollTitle.setVisibility(View.GONE);
                }

            }


        });

    }


    @OnClick(R.id.search_customer)
    public void searchMyCustomer(View view) {
    }

    /**
     * 进入我的客户详情
     */
    @OnClick(R.id.to_customer_details)
    public void myCustomerDetail(View view) {
        // Same tag convention as CallMyCustomer: the tag holds the adapter position as text, and
        // an empty tag is ignored.
        String viewTag = view.getTag().toString();
        if (!StringUtil.empty(viewTag)) {
            pos = Integer.parseInt(viewTag);
            myClickCustomersEntity = (MyCustomersEntity) getListAdapter().getItem(pos);
            Intent intent = new Intent(MyCustomersActivity_v6.this, MyCustomersDetailsActivity_v6.class);
            intent.putExtra("detail", myClickCustomersEntity);
            // Selection mode expects result 530 back from the details screen.
            if (isSelModel) {
                intent.putExtra("selCus", true);
                startActivityForResult(intent, 530);
            } else {
                startActivity(intent);
            }
        }
    }


    @Override
    public void ajaxReq() {
        // Under default filters a refresh runs the incremental table update instead of a page
        // query; level and keyword are then applied locally.
        if ("1".equals(status) && "0".equals(sortType) && "".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType) && "".equals(intention)) {
            LoadUpdateList();//更新和删除本地数据库
        } else {
            String url;
            AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
            String verName = Define.getVerName(this);
            // The token is sent both in the path and in the query. The keyword is URI-encoded,
            // while the other filter values are appended unencoded. page and rows are inherited
            // paging fields.
            url = "/" + agentEntity.agentToken + "/" + verName + ".json" + "?token=" + agentEntity.agentToken + "&level=" + level + "&customerStatus=" + status
                    + "&keyWord=" + Uri.encode(searchEditText.getText().toString()) + "&pageNum=" + page + "&rowsDisplayed=" + rows
                    + "&acreage=" + acreage
                    + "&price=" + price + "&area=" + area + "&houseType=" + houseType + "&category=" + intention;
            // notShowAll=1 is always sent with filtered queries.
            url = url + "&notShowAll=1";
            // The tab last applied in the popup decides whether buy or rent demands are queried.
            if (filterType == 0) {
                url = url + "&customerDemandType=esf_customer_to_buy";
            } else {
                url = url + "&customerDemandType=esf_customer_to_rent";
            }
            // sortType is appended whenever it is non-empty, including the default "0".
            if (!"".equals(sortType)) {
                url = url + "&sortType=" + sortType;
            }
            url = Define.URL_GET_MY_CUSTOMERS_LIST_V6 + url;
            ajax(url, null, false);
        }
    }

    /**
     * Sends every stored customer id so the server can report the ones to remove; with an empty
     * table no request is made.
     */
    private void checkAllCustomer(List<MyCustomersEntity> allLocal) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < allLocal.size(); i++) {
            ids.add(allLocal.get(i).customerId + "");
        }
        if (ids.size() > 0) {
            String url = Define.URL_CHECK_MY_CUSTOMER_VALID;
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
            // The ids are sent in List.toString form; for example, ids 7 and 9 are sent as "[7,
            // 9]".
            params.put("customerIds", ids.toString());
            ajax(url, params, false);
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterLocalData(final boolean isNoShowError) {
        // Rows are read from the local table. The level filter and a LIKE match on name or phone
        // come from SQL, ordered by sortLetters.
        lastSection = "";
        List<MyCustomersEntity> localList = new ArrayList<>();
        List<MyCustomersEntity> localHashGroupList = new ArrayList<>();
        // keyWord is read again from the search box, so a value left by beforeTextChanged or
        // resetAllCoondition is overwritten.
        if (!level.equals("")) {
            keyWord = searchEditText.getText().toString();
            if (keyWord.equals("")) {
                // Rows whose sortLetters contain "#" are queried separately and appended below, so
                // the "#" group always comes after the lettered groups.
                localList = DataSupport.where("customerLevel = ? and sortLetters not like '%#%'", "" + level).order("sortLetters").find(MyCustomersEntity.class);
                localHashGroupList = DataSupport.where("customerLevel = ? and sortLetters like '%#%'", "" + level).order("sortLetters").find(MyCustomersEntity.class);
            } else {
                // The keyword is wrapped in % on both sides, so it matches anywhere in the name or
                // the phone number.
                localList = DataSupport.where("customerLevel = ? and (customerName like ? or customerTel like ?) and sortLetters not like '%#%'", "" + level, "%" + keyWord + "%", "%" + keyWord + "%").order("sortLetters").find(MyCustomersEntity.class);
                localHashGroupList = DataSupport.where("customerLevel = ? and (customerName like ? or customerTel like ?) and sortLetters like '%#%'", "" + level, "%" + keyWord + "%", "%" + keyWord + "%").order("sortLetters").find(MyCustomersEntity.class);
            }
        } else {
            keyWord = searchEditText.getText().toString();
            if (keyWord.equals("")) {
                localList = DataSupport.where("sortLetters not like '%#%'").order("sortLetters").find(MyCustomersEntity.class);
                localHashGroupList = DataSupport.where("sortLetters like '%#%'").order("sortLetters").find(MyCustomersEntity.class);
            } else {
                localList = DataSupport.where("(customerName like ? or customerTel like ?) and sortLetters not like '%#%'", "%" + keyWord + "%", "%" + keyWord + "%").order("sortLetters").find(MyCustomersEntity.class);
                localHashGroupList = DataSupport.where("(customerName like ? or customerTel like ?) and sortLetters like '%#%'", "%" + keyWord + "%", "%" + keyWord + "%").order("sortLetters").find(MyCustomersEntity.class);
            }
        }
        // The "#" rows are appended after all lettered rows.
        if (localHashGroupList.size() > 0) {
            localList.addAll(localHashGroupList);
        }
        // Rebuilds charArrs and AllCharArrs from the local rows only, without today's rows; row
        // headers read AllCharArrs, so this must happen before the adapter is filled.
        String[] AllChar = findContainChar(localList);
        sideBar.setB(AllChar);
        sideBar.setVisibility(View.VISIBLE);
        // Only with no level and no keyword are today's rows placed first; the lettered rows
        // follow them.
        if ("".equals(level) && "".equals(keyWord)) {
            getListAdapter().addAllBeforeClean(newArrs);
            getListAdapter().addAll(localList);
            // Set when today's list arrived. This updates the header text from the row above the
            // top, or scrolls to the top when the list is already there, and it happens once.
            if (needSelTop) {
                if (getListView().getFirstVisiblePosition() - 1 >= 0) {
                    scrollTitle.setText(((MyCustomersEntity) getListAdapter().getItem(getListView().getFirstVisiblePosition() - 1)).sortLetters);
                } else {
                    getListView().setSelection(0);
                }
                needSelTop = false;
            }
        } else {
            // A level or keyword result replaces the list and scrolls back to the top.
            getListAdapter().addAllBeforeClean(localList);
            getListView().setSelection(0);
        }
        int getCount = getListAdapter().getCount();
        if (getListAdapter().getCount() > 0) {
            // showContent is called only when the switcher's second child is not already visible.
            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                showContent();
            }
        } else {
            // An empty result hides the sidebar.
            sideBar.setVisibility(View.GONE);
            // On the first load an empty table shows loading while the server data is on its way.
            // Later, the empty view differs between the unfiltered case and the level or keyword
            // case.
            if (isNoShowError) {
                showLoading();
            } else {
                if ("".equals(level) && "".equals(keyWord)) {
                    showError(LayoutInflater.from(this).inflate(R.layout.customer_empty, null));
                } else {
                    scrollTitle.setVisibility(View.GONE);
                    showError(LayoutInflater.from(this).inflate(R.layout.filter_customer_empty, null));
                }
            }
        }
        // The local view never pages.
        getListView().setPullLoadEnable(false);
    }

    public void filterCustomers() {//根据筛选条件从本地或服务器端获取数据
        // Default filters mean a local query. Any other filter clears the grouping views, shows
        // loading and starts a refresh through the inherited onRefresh.
        if ("1".equals(status) && "0".equals(sortType) && "".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType) && "".equals(intention)) {
            filterLocalData(false);
        } else {
            scrollTitle.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            showLoading();
            onRefresh();
        }
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        // Responses are told apart by URL prefix; each branch parses its own JSON and catches its
        // own errors.
        if (url.startsWith(Define.URL_GET_MY_CUSTOMERS_LIST_V6)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                //解析列表list json
                JSONArray arry = (JSONArray) jsonObject.get("list");
                // total and loadType are inherited fields; loadType 0 is a refresh and 1 is
                // load-more.
                total = Integer.parseInt(jsonObject.get("total") + "");
                List<MyCustomersEntity> tmpList = (List<MyCustomersEntity>) JSONHelper.parseCollection(arry.toString(), ArrayList.class, MyCustomersEntity.class);
                if (loadType == 0) {
                    getListView().stopRefresh();
                    // Under default filters the visible rows come from the local table, so an
                    // empty result is the only thing handled here.
                    if ("1".equals(status) && "0".equals(sortType) && "".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType) && "".equals(intention)) {
                        if (tmpList.size() == 0) {
                            showError(LayoutInflater.from(this).inflate(R.layout.customer_empty, null));
                        }
                        getListView().setPullLoadEnable(false);
                    } else {
                        sideBar.setVisibility(View.GONE);
                        if (tmpList.size() == 0) {
                            showError(LayoutInflater.from(this).inflate(R.layout.filter_customer_empty, null));
                        } else {
                            // Server-filtered results replace the adapter contents and have no
                            // letter grouping.
                            getListAdapter().addAllBeforeClean(tmpList);
                            getListAdapter().notifyDataSetChanged();
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }
                            // A page of fewer than 20 rows is treated as the last one. For
                            // example, 20 rows keep load-more on, and 13 rows turn it off.
                            if (tmpList.size() < 20) {
                                getListView().setPullLoadEnable(false);
                            } else {
                                getListView().setPullLoadEnable(true);
                            }
                        }
                        getListView().setFooterText("");
                    }
                } else if (loadType == 1) {
                    // Load-more appends the page below the rows already shown.
                    getListAdapter().addAll(tmpList);
                    getListAdapter().notifyDataSetChanged();
                    getListView().stopLoadMore();
                    // 是否加载更多
                    if (tmpList.size() < 20) {
                        getListView().setPullLoadEnable(false);
                    } else {
                        getListView().setPullLoadEnable(true);
                    }
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
                // The filter options are requested again after any server list response while they
                // have not yet loaded.
                if (!loadFilterDataSucceed) {
                    loadFilterData();
                }
            } catch (Exception e) {
                // On a parse failure the refresh and load-more indicators are stopped.
                e.printStackTrace();
                getListView().stopRefresh();
                getListView().stopLoadMore();
            }
        } else if (url.startsWith(Define.URL_UPDATE_MY_CUSTOMERS_DATABASE)) {
            //处理数据库，更新和删除数据
            try {
                // Incremental update: each row with state 1 is inserted or updated, and any other
                // state deletes the stored row.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray arry = (JSONArray) jsonObject.get("list");
                int agentAvailableCustomerCount = Integer.parseInt(jsonObject.get("agentAvailableCustomerCount") + "");
                String updateTime = jsonObject.getString("updateTime");
                // The new updateTime is saved before the rows are applied, so the next request
                // asks only for changes after this response.
                GlobalApplication.sharePreferenceUtil.setMyCustomersRefreshTime(updateTime);
                getListView().stopRefresh();
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                List<MyCustomersEntity> tmpList = (List<MyCustomersEntity>) JSONHelper.parseCollection(arry.toString(), ArrayList.class, MyCustomersEntity.class);
                for (MyCustomersEntity CusObject : tmpList) {
                    if (CusObject.state == 1) {
                        if (DataBaseSearchOne(CusObject)) {
                            DataBaseUpdateOne(CusObject);
                        } else {
                            DataBaseAddOne(CusObject);
                        }
                    } else {
                        if (DataBaseSearchOne(CusObject)) {
                            DataBaseDel(CusObject);
                        }
                    }
                }
                // Whether or not there were changes, the list is rebuilt only under the default
                // filter values, so a server-filtered list stays on screen.
                if ("1".equals(status) && "0".equals(sortType) && "".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType) && "".equals(intention)) {
                    filterLocalData(false);
                }
                // After applying the rows, every stored id is sent for a validity check. If the
                // local row count differs from agentAvailableCustomerCount, the table is wiped,
                // updateTime reset to "0" and a full reload requested. For example, 48 local rows
                // against a count of 50 forces the reload.
                List<MyCustomersEntity> allLocal = DataSupport.findAll(MyCustomersEntity.class);
                checkAllCustomer(allLocal);
                if (allLocal.size() != agentAvailableCustomerCount) {
                    DataSupport.deleteAll(MyCustomersEntity.class);
                    GlobalApplication.sharePreferenceUtil.setMyCustomersRefreshTime("0");
                    ReFreshAllData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_GET_NEW_DATE_CUSTOMER_LIST)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray array = (JSONArray) jsonObject.get("list");
                List<MyCustomersEntity> tmpList = (List<MyCustomersEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class, MyCustomersEntity.class);

                // Today's rows are replaced, not merged; each gets the localized "today new" label
                // as its sort letter.
                newArrs.clear();
                for (int i = 0; i < tmpList.size(); i++) {
                    tmpList.get(i).sortLetters = getResources().getString(R.string.today_new_data);
                    needSelTop = true;
                }
                if (tmpList.size() > 0) {
                    newArrs.addAll(tmpList);
                }
                // The list is rebuilt only when there are new rows and the default view is on
                // screen.
                if (newArrs.size() > 0) {
                    if ("1".equals(status) && "0".equals(sortType) && "".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType) && "".equals(intention)) {
                        filterLocalData(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_GET_FILTER_CUSTOMER_DATA)) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // The groups are rebuilt from scratch. The popup shows them in the order added:
                // level, intention, house type, price, acreage, area, sort, then status. Buy and
                // rent differ only in the price, acreage and area groups.
                buyIntentionEntities.clear();
                rentIntentionEntities.clear();
                if (!jsonObject.isNull("agentCustomerLevels")) {
                    levelEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(jsonObject.getString("agentCustomerLevels"), ArrayList.class, OptionValueEntity.class);
                    levelFilterData.clear();
                    // The "all" label is placed first, so level position 0 means no level filter.
                    levelFilterData.add(getResources().getString(R.string.level_filter_data1));
                    for (OptionValueEntity entity : levelEntities) {
                        levelFilterData.add(entity.name);
                    }

                    // The same object goes into both lists, so a level selection shows on both
                    // tabs.
                    AddCustomersIntentionEntity level = new AddCustomersIntentionEntity();
                    level.options = levelFilterData;
                    level.type = getResources().getString(R.string.filter_title1);
                    buyIntentionEntities.add(level);
                    rentIntentionEntities.add(level);
                }

                if (!jsonObject.isNull("categorys")) {
                    categorysEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(jsonObject.getString("categorys"), ArrayList.class, OptionValueEntity.class);
                    List<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.all_condition));
                    for (OptionValueEntity entity : categorysEntities) {
                        list.add(entity.name);
                    }
                    // Kept in a field as well, because AddCustomers passes it on to the add
                    // screen.
                    intentionEntity = new AddCustomersIntentionEntity();
                    intentionEntity.options = list;
                    intentionEntity.type = getResources().getString(R.string.filter_title4);
                    buyIntentionEntities.add(intentionEntity);
                    rentIntentionEntities.add(intentionEntity);
                }

                if (!jsonObject.isNull("houseTypes")) {
                    houseTypesEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(jsonObject.getString("houseTypes"), ArrayList.class, OptionValueEntity.class);
                    List<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.all_condition));
                    for (OptionValueEntity entity : houseTypesEntities) {
                        list.add(entity.name);
                    }

                    houseTypeEntity = new AddCustomersIntentionEntity();
                    houseTypeEntity.options = list;
                    houseTypeEntity.type = getResources().getString(R.string.filter_title5);
                    buyIntentionEntities.add(houseTypeEntity);
                    rentIntentionEntities.add(houseTypeEntity);
                }

                // The buy price group goes only to the buy tab, under filter_title8, which is the
                // title enter expects for buy.
                if (!jsonObject.isNull("prices")) {
                    List<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.all_condition));
                    JSONArray prices = new JSONArray(jsonObject.getString("prices"));
                    for (int i = 0; i < prices.length(); i++) {
                        list.add(prices.optString(i));
                    }


                    toBuyPriceEntity = new AddCustomersIntentionEntity();
                    toBuyPriceEntity.options = list;
                    toBuyPriceEntity.type = getResources().getString(R.string.filter_title8);
                    buyIntentionEntities.add(toBuyPriceEntity);
                }

                // The rent price group uses the rent_cost title, which enter matches as the price
                // group when the rent tab is applied.
                if (!jsonObject.isNull("toRentPrices")) {
                    List<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.all_condition));
                    JSONArray prices = new JSONArray(jsonObject.getString("toRentPrices"));
                    for (int i = 0; i < prices.length(); i++) {
                        list.add(prices.optString(i));
                    }

                    toRentPriceEntity = new AddCustomersIntentionEntity();
                    toRentPriceEntity.options = list;
                    toRentPriceEntity.type = getResources().getString(R.string.rent_cost);
                    rentIntentionEntities.add(toRentPriceEntity);
                }

                if (!jsonObject.isNull("acreages")) {
                    List<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.all_condition));
                    JSONArray acreages = new JSONArray(jsonObject.getString("acreages"));
                    for (int i = 0; i < acreages.length(); i++) {
                        list.add(acreages.optString(i));
                    }

                    acreageEntity = new AddCustomersIntentionEntity();
                    acreageEntity.options = list;
                    acreageEntity.type = getResources().getString(R.string.filter_title6);
                    buyIntentionEntities.add(acreageEntity);
                }

                // When rent acreages are present, acreageEntity now refers to this rent group, and
                // AddCustomers passes that one on.
                if (!jsonObject.isNull("toRentAcreages")) {
                    List<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.all_condition));
                    JSONArray acreages = new JSONArray(jsonObject.getString("toRentAcreages"));
                    for (int i = 0; i < acreages.length(); i++) {
                        list.add(acreages.optString(i));
                    }

                    acreageEntity = new AddCustomersIntentionEntity();
                    acreageEntity.options = list;
                    acreageEntity.type = getResources().getString(R.string.filter_title6);
                    rentIntentionEntities.add(acreageEntity);
                }

                if (!jsonObject.isNull("areas")) {
                    List<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.all_condition));
                    JSONArray areas = new JSONArray(jsonObject.getString("areas"));
                    for (int i = 0; i < areas.length(); i++) {
                        list.add(areas.optString(i));
                    }

                    areaEntity = new AddCustomersIntentionEntity();
                    areaEntity.options = list;
                    areaEntity.type = getResources().getString(R.string.filter_title7);
                    buyIntentionEntities.add(areaEntity);
                }

                // Same as above for areas: areaEntity ends up as the rent group when both are
                // present.
                if (!jsonObject.isNull("toRentAreas")) {
                    List<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.all_condition));
                    JSONArray areas = new JSONArray(jsonObject.getString("toRentAreas"));
                    for (int i = 0; i < areas.length(); i++) {
                        list.add(areas.optString(i));
                    }

                    areaEntity = new AddCustomersIntentionEntity();
                    areaEntity.options = list;
                    areaEntity.type = getResources().getString(R.string.filter_title7);
                    rentIntentionEntities.add(areaEntity);
                }

                // Sort options get an "all" entry first, mapped to sortType "0" in enter.
                if (!jsonObject.isNull("sortTypes")) {
                    sortTypeEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(jsonObject.getString("sortTypes"), ArrayList.class, OptionValueEntity.class);
                    List<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.all_condition));
                    for (OptionValueEntity entity : sortTypeEntities) {
                        list.add(entity.name);
                    }
                    orderEntity = new AddCustomersIntentionEntity();
                    orderEntity.options = list;
                    orderEntity.type = getResources().getString(R.string.filter_title9);
                    buyIntentionEntities.add(orderEntity);
                    rentIntentionEntities.add(orderEntity);
                }

                // Status options have no "all" entry, so a status is always selected.
                if (!jsonObject.isNull("customerStatusList")) {
                    statusEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(jsonObject.getString("customerStatusList"), ArrayList.class, OptionValueEntity.class);
                    List<String> list = new ArrayList<>();
                    for (OptionValueEntity entity : statusEntities) {
                        list.add(entity.name);
                    }
                    statusEntity = new AddCustomersIntentionEntity();
                    statusEntity.options = list;
                    statusEntity.type = getResources().getString(R.string.filter_title2);
                    buyIntentionEntities.add(statusEntity);
                    rentIntentionEntities.add(statusEntity);
                }
                // Reached only when no parse step above threw.
                loadFilterDataSucceed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)) {
            try {
                // Parses a single customer and opens its details screen.
                JSONObject jsonObject = new JSONObject(result);
                MyCustomersEntity myCustomersEntity = new MyCustomersEntity();
                myCustomersEntity = JSONHelper.parseObject(result, MyCustomersEntity.class);
                Intent intent = new Intent(MyCustomersActivity_v6.this, MyCustomersDetailsActivity_v6.class);
                intent.putExtra("detail", myCustomersEntity);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_GET_MY_CUSTOMER_PROJECT)) {
            try {
                // The response is a top-level JSON array of projects; only their names are kept,
                // for the project filter.
                customersProjectListEntities = (List<CustomersProjectListEntity>) JSONHelper.parseCollection(new JSONArray(result).toString(), ArrayList.class, CustomersProjectListEntity.class);
                proFilterData.clear();
                for (CustomersProjectListEntity entity : customersProjectListEntities) {
                    proFilterData.add(entity.projectName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_CHECK_MY_CUSTOMER_VALID)) {
            try {
                // Each id the server lists under deleteCustomerIds is removed locally; the list is
                // redrawn only when at least one id was listed.
                JSONObject jsonObject = new JSONObject(result.toString());
                if (!jsonObject.isNull("deleteCustomerIds")) {
                    JSONArray delList = new JSONArray(jsonObject.getString("deleteCustomerIds"));
                    for (int i = 0; i < delList.length(); i++) {
                        DataBaseDel(delList.optString(i));
                    }
                    if (delList.length() > 0) {
                        filterLocalData(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void callbackError(String url, String result, String throwable) {
        // After the base handling, the error view is shown and the grouping views are hidden,
        // since no data is available.
        super.callbackError(url, result, throwable);
        showNetError();
        scrollTitle.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
    }

    @Override
    protected void callbackNetworkError(String url) {
        // A network failure of the background validity check is ignored, so the list on screen
        // stays put; every other request shows the network error view.
        if (url.startsWith(Define.URL_CHECK_MY_CUSTOMER_VALID)) {
            return;
        } else {
            super.callbackNetworkError(url);
            showNetError();
            scrollTitle.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
        }

    }

    /**
     * Assigned in myCustomerDetail and by a tap on a row, and handed back to the caller in
     * onActivityResult.
     */
    MyCustomersEntity myClickCustomersEntity = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The details screen in selection mode finishes with 530. The remembered customer is then
        // passed back to this screen's caller, and this screen closes.
        if (requestCode == 530 && resultCode == 530) {
            Intent intent = new Intent();
            intent.putExtra("entity", myClickCustomersEntity);
            this.setResult(530, intent);
            this.finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        // The window's views get the touch first; only unconsumed touches reach onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the row's first sort letter; for example, "B" gives 66.
        return ((MyCustomersEntity) getListAdapter().getItem(position)).sortLetters.charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose uppercased first letter equals the section code;
        // returns -1 when none matches. For example, section 'C' over rows A, A, C gives 2.
        for (int i = 0; i < getListAdapter().getCount(); i++) {
            String sortStr = ((MyCustomersEntity) getListAdapter().getItem(i)).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 为ListView填充数据
     */
    private List<MyCustomersEntity> filledData(List<MyCustomersEntity> date) {
        // Sets each row's sort letter from the first pinyin letter of the name: a letter or digit
        // is kept in uppercase, and anything else becomes "#".
        List<MyCustomersEntity> mSortList = new ArrayList<MyCustomersEntity>();
        // charArrs is cleared and refilled here as a side effect.
        charArrs.clear();

        for (int i = 0; i < date.size(); i++) {
            MyCustomersEntity sortModel = date.get(i);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).customerName);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母或数字
            if (sortString.matches("^([A-Za-z]|[0-9])")) {
                sortModel.sortLetters = sortString.toUpperCase();
                if (!charArrs.contains(sortString.toUpperCase()))
                    charArrs.add(sortString.toUpperCase());
            } else {
                sortModel.sortLetters = "#";
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * A null or empty name gets "#" without calling the parser. Only A-Z is kept as a letter here,
     * so a leading digit becomes "#", unlike in filledData.
     */
    private MyCustomersEntity filledOneData(MyCustomersEntity myCustomersEntity) {
        // 汉字转换成拼音
        if (myCustomersEntity.customerName != null && myCustomersEntity.customerName.length() > 0) {
            String pinyin = characterParser.getSelling(myCustomersEntity.customerName);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                myCustomersEntity.sortLetters = sortString.toUpperCase();
                if (!charArrs.contains(sortString.toUpperCase()))
                    charArrs.add(sortString.toUpperCase());
            } else {
                myCustomersEntity.sortLetters = "#";
            }
        } else {
            myCustomersEntity.sortLetters = "#";
        }
        return myCustomersEntity;
    }

    /**
     * 匹配查询表中包含的首字母
     */
    private String[] findContainChar(List<MyCustomersEntity> date) {
        // Builds the sidebar letters and the per-row list. For example, rows A, A, B, D, # give
        // AllCharArrs [A, A, B, D, #]. Sorting gives [#, A, B, D], "*" is inserted first, and "#"
        // is moved to the end, so the result is [*, A, B, D, #].
        int count = date.size();
        charArrs.clear();
        AllCharArrs.clear();
        for (int i = 0; i < date.size(); i++) {
            MyCustomersEntity sortModel = date.get(i);
            if (!charArrs.contains(sortModel.sortLetters)) {
                charArrs.add(sortModel.sortLetters);
            }
            AllCharArrs.add(sortModel.sortLetters);
        }
        // The sort puts "#" before the letters, which is why it is moved to the end below.
        Collections.sort(charArrs);
        // "*" is the sidebar entry that jumps to the top of the list.
        charArrs.add(0, "*");
        int index = charArrs.indexOf("#");
        if (index >= 0) {
            charArrs.remove(index);
            charArrs.add("#");
        }
        String[] searchChar = new String[charArrs.size()];
        return charArrs.toArray(searchChar);
    }

    /**
     * The sidebar uses its own array from findContainChar, so no section objects are provided.
     */
    @Override
    public Object[] getSections() {
        return null;
    }
}
