/*
 * Shows a paged, pull-to-refresh list of company customer purchase requests for the current agent
 * and city, narrowed by a keyword, a status, a level and several filter conditions that are held
 * in plain string fields. ajaxReq builds the list request from those fields, and server replies
 * arrive in callbackSuccess, which picks a branch by URL prefix to fill the list, build the filter
 * groups in entities, or open a detail screen. The filter popup writes the chosen positions back
 * into entities and turns them into query values before it refreshes. A keyword can come from the
 * search popup or from the inline search field, and both paths end in onRefresh. In selection
 * mode, a pick confirmed on the detail screen is passed back as the result of this activity or of
 * its parent.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CustomersSearchDlg_v4;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.CompanyCustomerEntity;
import com.cyviro.xs.entity.CustomersProjectListEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.FilterSecondaryConditionPopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公司客户求购
 */
public class CompanyCustomerBuyActivity extends BaseListActivity{
    private String level = "";//意向级别
    private String keyWord = "";//搜索关键字
    /**
     * Defaults to "1" here and in resetAllCoondition, so an unfiltered list still sends
     * customerStatus=1.
     */
    private String status = "1";//客源状态
    private String projectId = "";//项目id
    /**
     * "0" is the default sort; ajaxReq appends sortType only when it is non-empty.
     */
    private String sortType = "0";//排序类别
    private String acreage = "";//面积
    private String price = "";//价格
    private String area = "";//地区
    private String houseType = "";//户型
    private String intention = "";//物业类型
    /**
     * Option lists returned by the server. The matching popup option lists start with an extra
     * "all" entry, so popup position k maps to index k-1 here, except for status.
     */
    List<OptionValueEntity> levelEntities = new ArrayList<OptionValueEntity>();
    List<OptionValueEntity> statusEntities = new ArrayList<OptionValueEntity>();
    List<OptionValueEntity> categorysEntities = new ArrayList<OptionValueEntity>();
    List<OptionValueEntity> houseTypesEntities = new ArrayList<OptionValueEntity>();
    List<OptionValueEntity> sortTypeEntities = new ArrayList<OptionValueEntity>();

    /**
     * Set once a filter-data response has parsed. Until then, each successful list response
     * requests the filter data again.
     */
    private boolean loadFilterDataSucceed = false;
    public RelativeLayout titleView;


    /**
     * Row index read from the tag of the last clicked view in myCustomerDetail.
     */
    private int pos = 0;
    private List<CompanyCustomerEntity> arrs = new ArrayList<CompanyCustomerEntity>();//列表总数据集合
    private List<CompanyCustomerEntity> newArrs = new ArrayList<CompanyCustomerEntity>();//列表分页数据集合

    /**
     * Option names for the level, status and project groups. The detail-filter branch uses these
     * lists directly as group options, so inserting "all" there changes these lists as well.
     */
    private ArrayList<String> levelFilterData = new ArrayList<String>();//筛选数据
    private ArrayList<String> statusFilterData = new ArrayList<String>();//筛选数据
    private ArrayList<String> proFilterData = new ArrayList<String>();//筛选数据
    /**
     * Filter groups shown by the popup, each with a type title, an option list, a selected
     * position and a selected flag. Both filter-data branches rebuild this list, and SetFilterData
     * reads it.
     */
    private List<AddCustomersIntentionEntity> entities = new ArrayList<AddCustomersIntentionEntity>();
    private List<CustomersProjectListEntity> customersProjectListEntities;

    /**
     * Set from the "isSelMode" extra. It changes the title and the empty-list tip, and makes
     * detail screens open in a mode that can return a result.
     */
    private boolean isSelModel = false;


    @Bind(R.id.error_view)
    FrameLayout errorView;

    @Bind(R.id.list)
    XListView list;

    @Bind(R.id.topbar)
    RelativeLayout topbar;
    @Bind(R.id.pulldown_header_text)
    TextView pulldownHeaderText;
    @Bind(R.id.pulldown_header_loading)
    ProgressBar pulldownHeaderLoading;
    @Bind(android.R.id.empty)
    LinearLayout headerView;
    @Bind(R.id.profileSwitcher)
    ViewAnimator profileSwitcher;
    public int height;

    ImageButton shareBtn;
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;

    private FilterSecondaryConditionPopWin popWin;

    /**
     * Bound to the same view id that initView also looks up into searchEditText, so both fields
     * refer to one EditText.
     */
    @Bind(R.id.search_content)
    EditText searchContent;

    private EditText searchEditText;

    private CustomersSearchDlg_v4 customersSearchDlg_v4;
    private ContactTipsPop_v4 callPop;

    /**
     * Hold the filter group for each condition type. The detail-filter branch swaps them for fresh
     * or parsed instances.
     */
    private AddCustomersIntentionEntity orderEntity;
    private AddCustomersIntentionEntity areaEntity;
    private AddCustomersIntentionEntity houseTypeEntity;
    private AddCustomersIntentionEntity priceEntity;
    private AddCustomersIntentionEntity intentionEntity;
    private AddCustomersIntentionEntity acreageEntity;
    private AddCustomersIntentionEntity statusEntity;


    /**
     * Keeps init to a single run. After the first call, later calls do nothing.
     */
    private boolean isNeedInit = true;
    /**
     * Set from the "isMe" extra, which adds isMe=1 to each list request.
     */
    private boolean isMe = false;

    /**
     * 参数设置软键盘事件监听器OnKeyListener
     */
    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        // Handles Enter in the search popup. The Enter key is always consumed by returning true,
        // but the search runs only when the input method reports itself as active.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                /*
                 * close InputMethodManager
                 */
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    // The keyboard is hidden first, then the popup text becomes the keyword before
                    // the popup closes and the list reloads.
                    keyWord = customersSearchDlg_v4.getSearchContent();
                    customersSearchDlg_v4.dismiss();
                    onRefresh();
                }

                return true;
            }
            return false;
        }
    };

    /**
     * 参数设置搜索按钮的onClickListener
     */
    public View.OnClickListener searchClickListener = new View.OnClickListener() {
        // Click handler shared by the search popup's outside area, its cancel control and its
        // search button.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.outside_layout:
                    customersSearchDlg_v4.dismiss();
                    break;
                case R.id.quite_search:
                    // Cancelling reloads the list only when a keyword was in effect and the popup
                    // field is now empty; that case clears the keyword. In any other case the
                    // active keyword is kept.
                    if (StringUtil.notEmpty(keyWord)) {
                        if (StringUtil.empty(customersSearchDlg_v4.getSearchContent())) {
                            keyWord = "";
                            onRefresh();
                        }
                    }
                    customersSearchDlg_v4.dismiss();
                    break;
                case R.id.search_button:
                    keyWord = customersSearchDlg_v4.getSearchContent();
                    customersSearchDlg_v4.dismiss();
                    onRefresh();
                    break;

                default:
                    break;
            }


        }
    };

    /**
     * Carries no messages of its own. popupInputMethodWindow uses it only to post a Runnable on
     * the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private InputMethodManager imm;
    /**
     * The list item opened by the last call to myCustomerDetail.
     */
    CompanyCustomerEntity myClickCustomersEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the @Bind fields can find their
        // views in the inflated layout.
        setContentView(R.layout.company_customers);
        ButterKnife.bind(this);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        // With the "no_title" extra, init is not run here. Because init is public and guarded by
        // isNeedInit, it can be called later, and only its first call does anything.
        if (getIntent().hasExtra("no_title")) {
            NoTitleBar();
        } else {
            init();
        }

    }

    /**
     * Sets up the views, picks the title from the launch extras, then starts the filter-data
     * request and the first list load. Those two requests are sent independently.
     */
    public void init() {
        if (isNeedInit) {
            isNeedInit = false;
            initView();
            if (getIntent().hasExtra("isSelMode")) {
                isSelModel = true;
                setTitleAndBackButton(getResources().getString(R.string.pick_up_customer_title), true);
            } else {
                setTitleAndBackButton(getResources().getString(R.string.my_customer_title), true);
            }
            if(getIntent().hasExtra("isMe")){
                isMe = true;
            }

            loadFilterData();
            onRefresh();
        }
    }


    private void loadFilterData() {
        ajax(Define.URL_GET_FILTER_CUSTOMER_DATA + "?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }


    @Override
    public void onResume() {
        // The shared-preference flag is cleared before the reload, so only the first resume after
        // it is set triggers a refresh.
        if (GlobalApplication.sharePreferenceUtil.getCompanyCustomerResourceRefresh()) {
            GlobalApplication.sharePreferenceUtil.setCompanyCustomerResourceRefresh(false);
            onRefresh();
        }
        super.onResume();
    }

    /**
     * Opens the filter popup under the given view. The popup is built from a CommonSelEntity copy
     * of each group in entities, and its callback maps the selections back onto the query fields.
     */
    public void SetFilterData(View view) {

        if (entities.size() > 0) {//防止在网络请求失败后再点击筛选按钮
            List<CommonSelEntity> selEntities = new ArrayList<CommonSelEntity>();
            for (AddCustomersIntentionEntity entity : entities) {
                CommonSelEntity entity2 = new CommonSelEntity();
                entity2.title = entity.type;
                // Clears the new entity's own child list. The next line then replaces it with the
                // group's options list itself, so the popup and entities share that list object.
                entity2.child.clear();
                entity2.child = entity.options;
                entity2.isSelected = entity.isSelected;
                entity2.selPosition = entity.selPosition;
                selEntities.add(entity2);
            }

            // A new popup is created on each call, with the current selections taken from
            // entities.
            popWin = new FilterSecondaryConditionPopWin(this, selEntities, new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
                @Override
                public void enter(List<CommonSelEntity> list) {
                    // Every condition is reset before the selections are applied. Any group
                    // missing from the returned list falls back to its default, and the search
                    // keyword is cleared too.
                    resetAllCoondition();
                    for (CommonSelEntity entity : list) {
                        for (AddCustomersIntentionEntity andEntity : entities) {
                            if (andEntity.type.equals(entity.title)) {
                                andEntity.selPosition = entity.selPosition;
                                andEntity.isSelected = entity.isSelected;
                            }
                        }

                        String title = getResources().getString(R.string.filter_title1);
                        String statusTitle = getResources().getString(R.string.filter_title2);
                        String intentionTitle = getResources().getString(R.string.filter_title4);
                        String houseTypeTitle = getResources().getString(R.string.filter_title5);
                        String acreageTitle = getResources().getString(R.string.filter_title6);
                        String areaTitle = getResources().getString(R.string.filter_title7);
                        String priceTitle = getResources().getString(R.string.filter_title8);
                        String sortTypeTitle = getResources().getString(R.string.filter_title9);
                        // Position 0 is the "all" entry that was put at the front of each option
                        // list. For level, house type, category and sort, a selected position p
                        // therefore reads index p-1 of the server list; for example, p=2 reads
                        // levelEntities.get(1).
                        int position = entity.selPosition;

                        if (title.equals(entity.title)) {
                            level = position == 0 ? "" : levelEntities.get(position - 1).value;
                        } else if (statusTitle.equals(entity.title)) {
                            // Status uses the position without the shift, so position 0 maps to
                            // statusEntities.get(0).
                            status = statusEntities.get(position).value;
                        } else if (areaTitle.equals(entity.title)) {
                            // Area, acreage and price send back the option text itself, which is
                            // the raw server string, not a code value.
                            area = position == 0 ? "" : "" + entity.child.get(position);
                        } else if (acreageTitle.equals(entity.title)) {
                            acreage = position == 0 ? "" : "" + entity.child.get(position);
                        } else if (houseTypeTitle.equals(entity.title)) {
                            houseType = position == 0 ? "" : "" + houseTypesEntities.get(position - 1).value;
                        } else if (priceTitle.equals(entity.title)) {
                            price = position == 0 ? "" : "" + entity.child.get(position);
                        } else if (intentionTitle.equals(entity.title)) {
                            intention = position == 0 ? "" : "" + categorysEntities.get(position - 1).value;
                        } else if (sortTypeTitle.equals(entity.title)) {
                            // Position 0 brings sort back to its default of "0" instead of an
                            // empty string.
                            sortType = position == 0 ? "0" : "" + sortTypeEntities.get(position - 1).value;
                        }
                    }

                    showLoading();
                    onRefresh();
                }

                @Override
                public void reset() {
                    // Clears the selection in each group so the next popup opens with nothing
                    // chosen, then restores the default query values.
                    for (AddCustomersIntentionEntity andEntity : entities) {
                        andEntity.isSelected = false;
                        andEntity.selPosition = 0;
                    }
                    resetAllCoondition();
                    // Clearing the inline field also notifies the TextWatcher added in initView,
                    // which reads the now-empty text as the keyword.
                    searchEditText.setText("");
                    onRefresh();
                }
            });
            popWin.showAsDropDown(view);
        }
    }

    private void resetAllCoondition() {
        level = "";//意向级别
        keyWord = "";//搜索关键字
        status = "1";//客源状态
        projectId = "";//项目id
        sortType = "0";//排序类别
        acreage = "";//面积
        price = "";//价格
        area = "";//地区
        houseType = "";//户型
        intention = "";//物业类型
    }

    public void searchMyCustomer(View view) {
        // Creates a new search popup on each call, filled in with the current keyword and wired to
        // the shared click and key listeners.
        customersSearchDlg_v4 = new CustomersSearchDlg_v4(this, searchClickListener, onKeyListener, keyWord);
        customersSearchDlg_v4.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity while the popup is open. The dismiss listener sets the alpha back to
        // 1.
        SetBackgroundAlpha(0.7f);

        popupInputMethodWindow();
        customersSearchDlg_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
                // Closing the popup after emptying its field drops the active keyword and reloads
                // the list, whichever control closed it.
                if (StringUtil.notEmpty(keyWord)) {
                    if (StringUtil.empty(customersSearchDlg_v4.getSearchContent())) {
                        keyWord = "";
                        customersSearchDlg_v4.dismiss();
                        onRefresh();
                    }
                }
                // Copies the keyword into the inline field only when the text differs. setText
                // notifies that field's TextWatcher, which sets the keyword again and refreshes.
                if (!searchContent.getText().toString().equals(keyWord)) {
                    searchContent.setText(keyWord);
                }
                Tools.hideSoftKeybord(CompanyCustomerBuyActivity.this);
            }
        });
    }

    /**
     * 弹出输入法窗口
     */
    private void popupInputMethodWindow() {
        // A zero delay still defers the toggle until after the current main-thread message, so it
        // runs after the popup has been shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) CompanyCustomerBuyActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput switches the keyboard's visibility, so it opens the keyboard
                // here only if it was hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    private void GetAddCustomersData() {
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String version = Define.getVerName(CompanyCustomerBuyActivity.this);

        // The token and app version go into the path. For example, token "t", version "1.0" and
        // city 5 give "t/1.0.json?cityId=5".
        String params = agentEntity.agentToken + "/" + version + ".json?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(Define.URL_GET_MY_CUSTOMERS_DETAIL + params, null, false);
    }

    private void MakeCall(View view, String userName, String mobile) {
        // The contact popup and its listeners are created on the first call only. Later calls
        // reuse it and just update the name and number.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String phone) {
                    // ACTION_DIAL opens the dialer with the number filled in. It does not place
                    // the call.
                    Uri uri = Uri.parse("tel:" + phone);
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
        callPop.setName(getResources().getString(R.string.call_to) + userName);
        callPop.setTel(mobile);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        searchEditText = (EditText) findViewById(R.id.search_content);
        // Every edit to the inline search field makes its text the keyword and reloads the list,
        // so each typed character starts a new request.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Stores the old text for a moment; afterTextChanged replaces it with the new
                // text.
                keyWord = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyWord = editable.toString();
                onRefresh();
            }
        });
        titleView = (RelativeLayout) findViewById(R.id.topbar);
        // Binds each purchase request to a row showing its title, creation time, an optional label
        // and subtitle lines.
        setListAdapter(new QuickAdapter<CompanyCustomerEntity>(CompanyCustomerBuyActivity.this, R.layout.company_customers_to_buy_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, CompanyCustomerEntity item) {
                helper.setText(R.id.title, item.mainTitle);
                helper.setText(R.id.time_tv, item.createTimeStr);

                // An empty label hides the label view instead of showing blank text.
                if (StringUtil.notEmpty(item.label)) {
                    helper.setText(R.id.label_tv, item.label);
                    helper.setVisible(R.id.label_tv, true);
                } else {
                    helper.setVisible(R.id.label_tv, false);
                }

                // The click listener is attached again on each bind, so it always uses the item
                // currently shown in the row.
                helper.getView(R.id.customers_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CompanyCustomerBuyActivity.this, CompanyCustomersDetailsActivity.class);
                        intent.putExtra("buyId", item.buyId);
                        if (isSelModel) {
                            intent.putExtra("selModel", true);
                        }
                        // Request code 500 lets onActivityResult pass a confirmed selection back
                        // up.
                        startActivityForResult(intent, 500);
                    }
                });

                TextView tv = (TextView) helper.getView(R.id.customer_info);
                // Cleared first so that text from an item bound to this row earlier does not stay.
                tv.setText("");
                // The subtitle is a JSON array string. Both an empty string and "[]" leave the
                // field blank.
                if (StringUtil.notEmpty(item.subtitle) && !"[]".equals(item.subtitle)) {
                    try {
                        JSONArray array = new JSONArray(item.subtitle);
                        List<String> singles = new ArrayList<String>();
                        for (int j = 0; j < array.length(); j++) {
                            tv.append(array.opt(j).toString());
                            // A newline goes between elements but not after the last one; for
                            // example, ["A","B","C"] gives "A\nB\nC". If parsing fails, the field
                            // keeps any text already appended.
                            if (array.length() > 1 && j < array.length() - 1) {
                                tv.append("\n");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tv.setText("");
                }


            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the detail screen opened by the row click (code 500) is handled
        // here.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            // If this activity runs embedded in a parent activity, the result and the finish go to
            // the parent, so the screen that launched it receives the pick.
            if (getParent() != null) {
                getParent().setResult(RESULT_OK, data);
                getParent().finish();
            } else {
                setResult(RESULT_OK, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void myCustomerDetail(View view) {
        // Expects the clicked view's tag to hold the row index as a decimal string. An empty tag
        // string does nothing.
        Object obj = view.getTag();
        String s = obj.toString();
        if (!StringUtil.empty(s)) {
            pos = Integer.parseInt(s);
            myClickCustomersEntity = (CompanyCustomerEntity) getListAdapter().getItem(pos);
            Intent intent = new Intent(this, MyCustomersDetailsActivity_v6.class);
            intent.putExtra("detail", myClickCustomersEntity);
            // In selection mode the detail screen is opened for a result with code 530. Otherwise
            // it is opened as a plain screen.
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
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(CompanyCustomerBuyActivity.this);

        // Keyword, acreage, price and area are URI-encoded because they hold free or
        // server-provided text; for example, "ab c" becomes "ab%20c". Level, status, houseType and
        // category are sent as they are. page and rows come from the base list activity.
        String params = "?token=" + agentEntity.agentToken + "&level=" + level + "&keyWord=" + Uri.encode(keyWord) + "&pageNum=" + page + "&customerStatus=" + status + "&rowsDisplayed=" + rows + "&acreage=" + Uri.encode(acreage) + "&price=" + Uri.encode(price) + "&area=" + Uri.encode(area) + "&houseType=" + houseType + "&category=" + intention;

        if (!"".equals(sortType))
            params += "&sortType=" + sortType;
        
        // Limits the list to the current agent when the activity was started with the "isMe"
        // extra.
        if(isMe){
            params += "&isMe=1";
        }
        String url = Define.URL_GET_COMPANY_CUSTOMER_TO_BUY_LIST + params;
        ajax(Define.URL_GET_COMPANY_CUSTOMER_TO_BUY_LIST + params, null, false);
    }

    @Override
    protected void callbackSuccess(String whichUrl, String result) {
        // Responses are told apart by URL prefix, so each branch must check against the base URL
        // without its query string.
        if (whichUrl.startsWith(Define.URL_GET_COMPANY_CUSTOMER_TO_BUY_LIST)) {//判断是列表中哪一个对话框请求
            try {
                JSONObject json = new JSONObject(result);
                // Throws if "sellerCustomerList" is missing. The catch below then stops the
                // refresh indicators and shows the network error.
                JSONArray array = (JSONArray) json.get("sellerCustomerList");
                List<CompanyCustomerEntity> customersEntities = (List<CompanyCustomerEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class, CompanyCustomerEntity.class);

                // loadType 0 replaces the list after a refresh, and loadType 1 appends a page.
                if (loadType == 0) {
                    getListView().stopRefresh();
                    // Any non-default sort or filter condition picks the "no match for filters"
                    // empty layout. Keyword, level and status are not part of this check, so
                    // searching with only a keyword falls to the general empty tip.
                    if (!"0".equals(sortType) || !"".equals(acreage) || !"".equals(price) || !"".equals(area) || !"".equals(houseType) || !"".equals(intention)) {
                        if (customersEntities.size() == 0) {
                            View v = LayoutInflater.from(this).inflate(R.layout.filter_customer_empty, null);
                            showError(v);
                        } else {
                            getListAdapter().addAllBeforeClean(customersEntities);
                            // showContent is called only when the switcher's second child is not
                            // already visible.
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }

                            // 20 is the page size used here. A page of fewer items, for example
                            // 15, means no more pages, so pull-to-load is turned off.
                            if (customersEntities.size() < 20)
                                getListView().setPullLoadEnable(false);
                            else
                                getListView().setPullLoadEnable(true);
                        }
                        getListView().setFooterText("");
                    } else {
                        // Without filters, the empty tip text depends on whether the activity is
                        // in selection mode.
                        if (customersEntities.size() == 0) {
                            View v = LayoutInflater.from(this).inflate(R.layout.customer_empty, null);
                            TextView tv = (TextView) v.findViewById(R.id.empty_tips);
                            if (isSelModel) {
                                tv.setText(getResources().getString(R.string.pick_up_customer_empty_tips));
                            } else {
                                tv.setText(getResources().getString(R.string.company_customer_empty_tips));
                            }
                            showError(v);
                        } else {
                            getListAdapter().addAllBeforeClean(customersEntities);
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                showContent();
                            }

                            if (customersEntities.size() < 20)
                                getListView().setPullLoadEnable(false);
                            else
                                getListView().setPullLoadEnable(true);
                        }
                    }
                } else if(loadType == 1){
                    // Appends the next page to the loaded rows and redraws. The pull-to-load state
                    // is then updated from the page size, as in a refresh.
                    getListAdapter().addAll(customersEntities);
                    getListAdapter().notifyDataSetChanged();
                    getListView().stopLoadMore();
                    if (customersEntities.size() < 20)
                        getListView().setPullLoadEnable(false);
                    else
                        getListView().setPullLoadEnable(true);
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));//设置刷新时间
                getListView().setFooterText("");

                // Filter data that failed earlier is requested again after any successful list
                // load.
                if(!loadFilterDataSucceed){
                    loadFilterData();
                }
            } catch (Exception e) {
                // Whichever indicator is running for this load type must be stopped, or the list
                // stays in its loading state.
                if (loadType == 0) {
                    getListView().stopRefresh();
                } else {
                    getListView().stopLoadMore();
                }
                showNetError();
                e.getMessage();
                e.printStackTrace();
                e.getMessage();
            }
        } else if (whichUrl.startsWith(Define.URL_GET_FILTER_CUSTOMER_DATA)) {
            try {
                JSONObject json = new JSONObject(result.toString());

                // Cleared so that a repeated response does not add the groups twice. Groups whose
                // key is null in the JSON are left out of the popup.
                entities.clear();

                //意向物业
                if (!json.isNull("categorys")) {
                    // Option names get "all" at index 0, so popup position k later reads
                    // categorysEntities.get(k-1) in the enter callback.
                    categorysEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(json.getString("categorys"), ArrayList.class, OptionValueEntity.class);
                    List<String> intentionNames = new ArrayList<String>();
                    intentionNames.add(getResources().getString(R.string.all_condition));
                    for (OptionValueEntity levelEntity : categorysEntities) {
                        intentionNames.add(levelEntity.name);
                    }
                    intentionEntity = new AddCustomersIntentionEntity();
                    intentionEntity.options = intentionNames;
                    intentionEntity.type = getResources().getString(R.string.filter_title4);
                    entities.add(intentionEntity);
                }

                //意向户型
                if (!json.isNull("houseTypes")) {
                    houseTypesEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(json.getString("houseTypes"), ArrayList.class, OptionValueEntity.class);
                    List<String> houseTypeNames = new ArrayList<String>();
                    houseTypeNames.add(getResources().getString(R.string.all_condition));
                    for (OptionValueEntity houseTypeEntity : houseTypesEntities) {
                        houseTypeNames.add(houseTypeEntity.name);
                    }
                    houseTypeEntity = new AddCustomersIntentionEntity();
                    houseTypeEntity.options = houseTypeNames;
                    houseTypeEntity.type = getResources().getString(R.string.filter_title5);
                    entities.add(houseTypeEntity);
                }

                //意向价位
                if (!json.isNull("prices")) {
                    // Price, acreage and area options keep the raw strings. The enter callback
                    // sends the chosen string back as the query value.
                    List<String> linkNames = new ArrayList<String>();
                    linkNames.add(getResources().getString(R.string.all_condition));
                    JSONArray arrays = new JSONArray(json.getString("prices"));
                    for (int i = 0; i < arrays.length(); i++) {
                        linkNames.add(arrays.optString(i));
                    }
                    priceEntity = new AddCustomersIntentionEntity();
                    priceEntity.options = linkNames;
                    priceEntity.type = getResources().getString(R.string.filter_title8);
                    entities.add(priceEntity);
                }

                //意向面积
                if (!json.isNull("acreages")) {
                    List<String> areaNames = new ArrayList<String>();
                    areaNames.add(getResources().getString(R.string.all_condition));
                    JSONArray arrays = new JSONArray(json.getString("acreages"));
                    for (int i = 0; i < arrays.length(); i++) {
                        areaNames.add(arrays.optString(i));
                    }
                    acreageEntity = new AddCustomersIntentionEntity();
                    acreageEntity.options = areaNames;
                    acreageEntity.type = getResources().getString(R.string.filter_title6);
                    entities.add(acreageEntity);
                }


                //意向地区
                if (!json.isNull("areas")) {
                    List<String> areaNames = new ArrayList<String>();
                    areaNames.add(getResources().getString(R.string.all_condition));
                    JSONArray arrays = new JSONArray(json.getString("areas"));
                    for (int i = 0; i < arrays.length(); i++) {
                        areaNames.add(arrays.optString(i));
                    }
                    areaEntity = new AddCustomersIntentionEntity();
                    areaEntity.options = areaNames;
                    areaEntity.type = getResources().getString(R.string.filter_title7);
                    entities.add(areaEntity);
                }

                // Set only after every present group has parsed. A failure part-way leaves the
                // flag false, and the next list success tries again.
                loadFilterDataSucceed = true;
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
                e.getMessage();
            }
        }
        else if (whichUrl.startsWith(Define.URL_GET_MY_CUSTOMERS_DETAIL)) {//判断是列表中哪一个对话框请求
            try {
                JSONObject obj = new JSONObject(result);
                // "will" holds the server's intention groups. The level, status and project groups
                // are built locally ahead of them.
                JSONArray jsonArray = (JSONArray) obj.get("will");

                // Fresh instances replace the old groups, so a type missing from this response
                // does not keep data from an earlier load.
                areaEntity = new AddCustomersIntentionEntity();
                houseTypeEntity = new AddCustomersIntentionEntity();
                priceEntity = new AddCustomersIntentionEntity();
                acreageEntity = new AddCustomersIntentionEntity();
                intentionEntity = new AddCustomersIntentionEntity();

                entities.clear();

                AddCustomersIntentionEntity entity = new AddCustomersIntentionEntity();
                // These groups reuse the filter-data lists themselves, so later changes to the
                // options also change those lists.
                entity.options = levelFilterData;
                entity.type = getResources().getString(R.string.filter_title1);
                entities.add(entity);

                AddCustomersIntentionEntity entity2 = new AddCustomersIntentionEntity();
                entity2.options = statusFilterData;
                entity2.type = getResources().getString(R.string.filter_title2);
                entities.add(entity2);

                AddCustomersIntentionEntity entity3 = new AddCustomersIntentionEntity();
                entity3.options = proFilterData;
                entity3.type = getResources().getString(R.string.filter_title3);
                entities.add(entity3);

                List<AddCustomersIntentionEntity> addCustomersIntentionEntities = (List<AddCustomersIntentionEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, AddCustomersIntentionEntity.class);

                // A server group is added to entities only when its type matches one of the five
                // known titles. The matching uses the localized titles, so the server must send
                // the same strings.
                for (int i = 0; i < addCustomersIntentionEntities.size(); i++) {
                    if (getResources().getString(R.string.filter_title4).equals(addCustomersIntentionEntities.get(i).type)) {
                        intentionEntity = addCustomersIntentionEntities.get(i);
                        entities.add(intentionEntity);
                    } else if (getResources().getString(R.string.filter_title5).equals(addCustomersIntentionEntities.get(i).type)) {
                        houseTypeEntity = addCustomersIntentionEntities.get(i);
                        entities.add(houseTypeEntity);
                    } else if (getResources().getString(R.string.filter_title6).equals(addCustomersIntentionEntities.get(i).type)) {
                        acreageEntity = addCustomersIntentionEntities.get(i);
                        entities.add(acreageEntity);
                    } else if (getResources().getString(R.string.filter_title7).equals(addCustomersIntentionEntities.get(i).type)) {
                        areaEntity = addCustomersIntentionEntities.get(i);
                        entities.add(areaEntity);
                    } else if (getResources().getString(R.string.filter_title8).equals(addCustomersIntentionEntities.get(i).type)) {
                        priceEntity = addCustomersIntentionEntities.get(i);
                        entities.add(priceEntity);
                    }

                    // Options are read again from the raw JSON at the same index and replace the
                    // parsed options as plain strings. This changes the same object that was added
                    // to entities above.
                    String options = jsonArray.getJSONObject(i).get("options").toString();
                    if (StringUtil.notEmpty(options)) {
                        JSONArray jsonArray2 = new JSONArray(options);
                        List<String> singles = new ArrayList<String>();
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            singles.add(jsonArray2.opt(j).toString());
                        }
                        addCustomersIntentionEntities.get(i).options = singles;
                    }
                }

                // The sort group is built locally with three fixed options and always comes last.
                orderEntity = new AddCustomersIntentionEntity();
                orderEntity.type = getResources().getString(R.string.filter_title9);
                orderEntity.selPosition = 0;
                orderEntity.options = new ArrayList<String>();

                orderEntity.options.add(getResources().getString(R.string.order_condition1));
                orderEntity.options.add(getResources().getString(R.string.order_condition2));
                orderEntity.options.add(getResources().getString(R.string.order_condition3));
                entities.add(orderEntity);

                // Every group except level gets "all" put at index 0. The contains check stops a
                // second insert on repeated loads, including into the shared filter-data lists.
                for (int i = 0; i < entities.size(); i++) {
                    if (!entities.get(i).type.equals(getResources().getString(R.string.filter_title1)) && !entities.get(i).options.contains(getResources().getString(R.string.all_condition))) {
                        entities.get(i).options.add(0, getResources().getString(R.string.all_condition));
                    }
                }

                loadFilterDataSucceed = true;
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
                e.getMessage();
            }
        } else if (whichUrl.startsWith(Define.URL_MY_CUSTOMER_DETAIL)) {
            try {
                JSONObject json = new JSONObject(result);
                CompanyCustomerEntity customersEntity = new CompanyCustomerEntity();
                // The whole response is parsed into one customer and handed to the detail screen
                // as an Intent extra.
                customersEntity = JSONHelper.parseObject(result, CompanyCustomerEntity.class);

                Intent intent = new Intent(this, MyCustomersDetailsActivity_v4.class);
                intent.putExtra("detail", customersEntity);
                startActivity(intent);
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
                e.getMessage();
            }
        } else if (whichUrl.startsWith(Define.URL_GET_MY_CUSTOMER_PROJECT)) {
            try {
                // The response is a bare JSON array of projects. Their names refill proFilterData,
                // which backs the project filter group.
                JSONArray array = new JSONArray(result);

                customersProjectListEntities = (List<CustomersProjectListEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class, CustomersProjectListEntity.class);

                proFilterData.clear();
                for (CustomersProjectListEntity customersProjectListEntity : customersProjectListEntities) {
                    proFilterData.add(customersProjectListEntity.projectName);
                }

                // Requests the filter conditions only after the project names are in place, so the
                // detail-filter branch can use them.
                GetAddCustomersData();//获取筛选条件

            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    @Override
    protected void callbackError(String whichUrl, String url, String errorCode) {
        super.callbackError(whichUrl, url, errorCode);
        // The network error view is shown after the base class's own error handling.
        showNetError();
    }

    @Override
    protected void callbackNetworkError(String whichUrl) {
        super.callbackNetworkError(whichUrl);
        showNetError();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        // The window gets the touch first. If it does not consume the event, the activity's
        // onTouchEvent handles it. This replaces the default Activity dispatch.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
