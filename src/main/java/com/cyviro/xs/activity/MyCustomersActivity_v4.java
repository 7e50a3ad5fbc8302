/*
 * Shows the signed-in agent's customer list with pull-to-refresh, four filter tabs (level, status,
 * project and a "more" panel), a keyword search popup, a call popup and an alphabet side bar. When
 * only level and keyword are set, the full list from the server is saved to the local LitePal
 * table with a first-letter key, and filterLocalData queries that table; any other filter sends
 * every condition to the server and shows the page as returned, with the side bar hidden.
 * callbackSuccess routes each response by URL prefix. The first list load starts a chain: the
 * project list, then the intention options that fill the "more" panel and set
 * loadFilterDataSucceed. The field arrs is shared by the adapter's header logic and the
 * SectionIndexer methods, so it must always hold the rows the adapter shows, in the same order.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CustomersProjectListEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.dialog.CustomersSearchDlg_v4;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.ExpandTabView;
import com.cyviro.xs.view.base.PullDownItemView;
import com.cyviro.xs.view.base.ViewMiddle;
import com.cyviro.xs.view.base.sortlistview.CharacterParser;
import com.cyviro.xs.view.base.sortlistview.PinyinComparatorMyCustomer;
import com.cyviro.xs.view.base.sortlistview.SideBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class MyCustomersActivity_v4 extends BaseListActivity implements SectionIndexer {

    private static String lastSection = "";
    /**
     * Rows behind the SectionIndexer methods; it is replaced by each local query, by each parsed
     * server page, and after a load-more by a copy of every adapter row, so indices here match
     * list positions.
     */
    private List<MyCustomersEntity> arrs = new ArrayList<>();
    private PullDownItemView statusPop;
    private PullDownItemView proPop;
    private PullDownItemView levelPop;
    private ViewMiddle morePop;
    /**
     * Server projects; entry k of proFilterData maps to element k-1 here, because index 0 of
     * proFilterData is the "all" entry.
     */
    private List<CustomersProjectListEntity> customersProjectListEntities;
    public  ExpandTabView expandTabView;
    private InputMethodManager imm;
    private ContactTipsPop_v4 callPop;
    /**
     * Level filter: "" means all levels, otherwise the chosen index in levelFilterData (1 to 3) as
     * text, matched against customerLevel locally or sent as the level parameter.
     */
    private String searchCondition = "";
    public RelativeLayout titleView;
    public int height;

    //悬浮头部相关
    private TextView dialog;
    private SideBar sideBar;

    //search
    private String keyWord = "";
    private CustomersSearchDlg_v4 customersSearchDlg_v4;
    /**
     * Empty status, projectId, acreage, price, area and houseType together with sortType "1" is
     * the default state that keeps filtering local; the same seven-way check appears in ajaxReq,
     * filterCustomers and callbackSuccess and must stay identical in all three.
     */
    private String status = "";
    private String projectId = "";
    private String sortType = "1";
    private String acreage = "";
    private String price = "";
    private String area = "";
    private String houseType = "";
    private AddCustomersIntentionEntity houseTypeEntity;
    private AddCustomersIntentionEntity priceEntity;
    private AddCustomersIntentionEntity acreageEntity;
    private AddCustomersIntentionEntity areaEntity;
    private AddCustomersIntentionEntity orderEntity;

    /**
     * Set true only after the intention options are parsed; it gates the reset handler, the
     * add-customer screen, and whether a list load starts the filter-data chain again.
     */
    private boolean loadFilterDataSucceed = false;
    private ArrayList<View> mViewArray = new ArrayList<>();
    /**
     * Row index of the last detail request; onActivityResult replaces that row with the edited
     * entity.
     */
    private int pos = 0;

    /**
     * 用于选择等级的弹窗内容
     */
    private ArrayList<String> levelFilterData = new ArrayList<>();
    public ArrayList<String> houseTypes;
    public ArrayList<String> housePrices;
    public ArrayList<String> houseAcreages;
    public ArrayList<String> houseAreas;

    private ArrayList<String> statusFilterData = new ArrayList<>();  /*状态*/
    private ArrayList<String> proFilterData = new ArrayList<>();     /*项目*/
    /**
     * Options for the "more" panel in the fixed order area, acreage, house type, price, sort; the
     * selData indices in the morePop listener rely on this order.
     */
    private List<AddCustomersIntentionEntity> entities= new ArrayList<AddCustomersIntentionEntity>();
    public PinyinComparatorMyCustomer pinyinComparator;
    private CharacterParser characterParser;
    /**
     * Distinct first letters, filled by filledData and findContainChar.
     */
    ArrayList<String> charArrs= new ArrayList<>();
    /**
     * Every row's letter sorted, one per row; a row heads its section when the first index of its
     * letter here equals its position.
     */
    ArrayList<String> AllCharArrs=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_customers_v5);

        // Load-more starts off because the local list is complete; it is only switched on for a
        // server-filtered page of 20 or more rows.
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(true);
        getListView().setFooterText("");

        MobclickAgent.onEvent(this, "customer_list_browse");
        noTitleBar();
        initView();
        initSortSlideView();
        initFilterView();
    }

    /**
     * The side bar stays hidden until filterLocalData gives it letters. Touching "*" jumps to the
     * top; any other letter selects its first row plus one, so a section at adapter index 3
     * selects row 4. A letter with no rows returns -1 and nothing moves.
     */
    private void initSortSlideView(){
        characterParser = CharacterParser.getInstance();
        pinyinComparator=new PinyinComparatorMyCustomer();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setVisibility(View.GONE);//default hide
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if(("*").equals(s)){
                    MyCustomersActivity_v4.this.getListView().setSelection(0);
                }else{
                    int position = getPositionForSection(s.charAt(0));
                    if(position != -1){
                        getListView().setSelection(position+1);
                    }
                }
            }
        });
    }

    /**
     * Requests the agent's projects for the current city; its response fills the project tab and
     * then calls GetAddCustomersData.
     */
    private void LoadFilterData() {

        // 加载项目数据
        String s = Define.URL_GET_MY_CUSTOMER_PROJECT + GlobalApplication.CURRENT_USER.agentToken;
        ajax(Define.URL_GET_MY_CUSTOMER_PROJECT + GlobalApplication.CURRENT_USER.agentToken + "/" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId, null, false);

    }

    /**
     * 初始化筛选的数据
     */
    public void initFilterView() {
        initVaule();

        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        expandTabView.setVisibility(View.VISIBLE);

        levelPop = new PullDownItemView(this, levelFilterData);
        proPop = new PullDownItemView(this, proFilterData);
        statusPop = new PullDownItemView(this, statusFilterData);
        morePop = new ViewMiddle(this,entities);

        mViewArray.add(levelPop);
        mViewArray.add(statusPop);
        mViewArray.add(proPop);
        mViewArray.add(morePop);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("等级");
        mTextArray.add("状态");
        mTextArray.add("项目");
        mTextArray.add("更多");
        expandTabView.setValue(mTextArray, mViewArray);

        initListener();
    }

    /**
     * Index 0 of each list is the "all" entry, which every select listener turns into an empty
     * filter.
     */
    private void initVaule() {


        levelFilterData.clear();
        levelFilterData.add("所有");
        levelFilterData.add("重要");
        levelFilterData.add("普通");
        levelFilterData.add("流失");

        statusFilterData.clear();
        statusFilterData.add("全部");
        statusFilterData.add("报名");
        statusFilterData.add("上门");
        statusFilterData.add("预定");
        statusFilterData.add("成交");
        statusFilterData.add("结佣");

        proFilterData.clear();
        proFilterData.add("全部");

    }

    private void initListener() {
        expandTabView.setOnResetListener(new ExpandTabView.OnResetListener() {

            @Override
            public void onReset() {
                // The reset copies morePop's saved selection (oldData, oldFatherSel) back over the
                // live one and turns the "more" tab's marker back on if any group still has a
                // choice above 0. It only runs once the options exist, because those arrays are
                // built from entities.
                if (loadFilterDataSucceed){
                    expandTabView.setMoreHasSelPoint(false);

                    //恢复选中
                    for (int i=0;i<morePop.oldData.length;i++){
                        morePop.selData[i]=morePop.oldData[i];
                        morePop.fatherSel[i]=morePop.oldFatherSel[i];

                        // 更多的Title有叉叉
                        if (morePop.fatherSel[i] > 0) {
                            expandTabView.setMoreHasSelPoint(true);
                        }
                    }

                    morePop.plateListViewAdapter.setSelectedPosition(morePop.oldData[morePop.tEaraPosition]);
                    morePop.earaListViewAdapter.SetSeletedChanged(morePop.fatherSel);
                };
            }
        });

        levelPop.setOnSelectListener(new PullDownItemView.OnSelectListener() {

            @Override
            public void getValue(String showText) {
                expandTabView.onPressBack(false);
                int position =getPosition(levelFilterData,showText);
                if (position==0){
                    searchCondition = "";
                    expandTabView.setTitle("等级",0);
                }else {
                    // Choosing the entry at index 2 sets searchCondition to "2", and the tab shows
                    // the chosen text.
                    searchCondition = position+"";
                    expandTabView.setTitle(showText,0);
                }
                filterCustomers();//过滤数据
            }
        });

        statusPop.setOnSelectListener(new PullDownItemView.OnSelectListener() {

            @Override
            public void getValue(String showText) {
                expandTabView.onPressBack(false);
                int position =getPosition(statusFilterData,showText);
                if (position==0){
                    status = "";
                    expandTabView.setTitle("状态",1);
                }else {
                    // Status codes are one below the list index: index 1 sends type "0" and index
                    // 5 sends "4".
                    status = (position-1)+"";
                    expandTabView.setTitle(showText,1);
                }
                filterCustomers();
            }
        });



        proPop.setOnSelectListener(new PullDownItemView.OnSelectListener() {

            @Override
            public void getValue(String showText) {
                expandTabView.onPressBack(false);
                int position=getPosition(proFilterData,showText);
                if (position==0){
                    projectId = "";
                    expandTabView.setTitle("项目",2);
                }else {
                    // Example: the entry at index 3 of proFilterData uses the projectId of
                    // customersProjectListEntities.get(2).
                    projectId =customersProjectListEntities.get(position-1).projectId;
                    expandTabView.setTitle(showText,2);
                }
                filterCustomers();
            }
        });

        /**
         * 更多筛选条件
         */
        // 选中后全部数据
        morePop.setOnSelectListener(new ViewMiddle.OnSelectListener() {

            @Override
            public void getValue(int[] selData) {
                expandTabView.onPressBack(true);
                if (selData[0]== 0){
                    area = "";
                }else {
                    // For each group k, selData[k] of 0 means no choice; otherwise it picks option
                    // selData[k]-1 of entities.get(k). For example, selData[1] = 2 sets acreage to
                    // the second acreage option.
                    area =""+entities.get(0).options.get(selData[0]-1);
                }

                if (selData[1] == 0){
                    acreage = "";
                }else {
                    acreage =""+entities.get(1).options.get(selData[1]-1);
                }

                if (selData[2] == 0){
                    houseType = "";
                }else {
                    houseType =""+entities.get(2).options.get(selData[2]-1);
                }

                if (selData[3] == 0){
                    price = "";
                }else {
                    price =""+entities.get(3).options.get(selData[3]-1);
                }

                if (selData[4] == 0){
                    sortType = "1";
                }else {
                    // The sort index is sent as is; both 0 and 1 yield "1", the default that keeps
                    // filtering local.
                    sortType =""+selData[4];
                }
                filterCustomers();
            }
        });
    }

    /**
     * indexOf gives the first matching entry, or -1 when the text is not in the list.
     */
    private int getPosition(ArrayList<String> data,String showText){
        return  data.indexOf(showText);
    }

    /**
     * 搜索我的客户调用点
     * @param view
     */
    public void searchMyCustomer(View view){
        if(checkIfLogined()){
            customersSearchDlg_v4 = new CustomersSearchDlg_v4(MyCustomersActivity_v4.this, searchClickListener,onKeyListener,keyWord);
            customersSearchDlg_v4.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            SetBackgroundAlpha(0.7f);
            popupInputMethodWindow();
            customersSearchDlg_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                    if (StringUtil.notEmpty(keyWord)) {
                        keyWord = customersSearchDlg_v4.getSearchContent();
                        if (StringUtil.empty(keyWord)) {
                            customersSearchDlg_v4.dismiss();
                            filterCustomers();
                        }
                    }
                    aq.id(R.id.search_content).text(keyWord);
                }
            });
        }else{
            callbackNeedLogin();
        }
    }

    public View.OnKeyListener onKeyListener=new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter is consumed whether or not the keyboard is active; only with an active
            // keyboard does it hide the keyboard, apply the typed text and filter.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    keyWord = customersSearchDlg_v4.getSearchContent();
                    customersSearchDlg_v4.dismiss();
                    filterCustomers();
                }
                return true;
            }
            return false;
        }
    };

    public View.OnClickListener searchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {


                case R.id.outside_layout:

                    customersSearchDlg_v4.dismiss();
                    break;

                // 搜索
                case R.id.search_button:

                    keyWord = customersSearchDlg_v4.getSearchContent();
                    customersSearchDlg_v4.dismiss();
                    filterCustomers();

                    break;
                // 取消搜索
                case R.id.quite_search:
                    // Cancelling clears an active search only when the box was emptied; any other
                    // text is not applied.
                    if (StringUtil.notEmpty(keyWord)) {
                        keyWord = customersSearchDlg_v4.getSearchContent();
                        if (StringUtil.empty(keyWord)){
                            filterCustomers();
                        }

                    }
                    customersSearchDlg_v4.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    //delay to show the InputMethodManager
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Posting the toggle, even with zero delay, runs it after the current message, once the search
     * popup has been shown.
     */
    private void popupInputMethodWindow() {

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 0);
    }

    public void ClickToLogin(View view){
        callbackNeedLogin();
    }

    /**
     * Requests intention options for the agent, the app version name and the current city; the
     * response builds entities and the four entities passed to the add screen.
     */
    private void GetAddCustomersData() {
        AgentEntity currenUser = GlobalApplication.sharePreferenceUtil.getAgent();
        String version = Define.getVerName(this);
        String params = currenUser.agentToken + "/" + version + ".json?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(Define.URL_GET_MY_CUSTOMERS_DETAIL + params, null, false);
    }

    public void AddCustomers(View view) {

        // Before the options have loaded, a tap only starts loading them, so the add screen opens
        // on a later tap.
        if(loadFilterDataSucceed) {
            Intent intent = new Intent(MyCustomersActivity_v4.this, AddMyCumstomerActivity_v4.class);
            intent.putExtra("isEdit", false);
            intent.putExtra("houseTypeEntity", houseTypeEntity);
            intent.putExtra("priceEntity",priceEntity);
            intent.putExtra("acreageEntity",acreageEntity);
            intent.putExtra("areaEntity",areaEntity);
            startActivityForResult(intent, 550);
        }else{
            GetAddCustomersData();
        }
    }

    private void showActivity(Class<?> clazz) {
        if(checkIfLogined()){
            Intent intent = new Intent(MyCustomersActivity_v4.this, clazz);
            startActivity(intent);
        }else{
            callbackNeedLogin();
        }
    }

    /**
     * 打电话
     *
     * @param view
     */
    public void CallMyCustomer(View view) {
        // The tag is the row index that getAdapterHelper stored as text; an empty tag does
        // nothing.
        String tag = view.getTag().toString();
        if (!StringUtil.empty(tag)) {
            int pos = Integer.parseInt(tag);
            MyCustomersEntity myCustomersEntity = (MyCustomersEntity) getListAdapter().getItem(pos);

            MobclickAgent.onEvent(this, "customer_call_phone");
            MakeCall(view, myCustomersEntity.customerName, myCustomersEntity.customerTel);
        }
    }


    private void MakeCall(View view, String name, String tel) {
        // The popup is built once and reused; each call only updates the shown name and number.
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {

                @Override
                public void enter(String tel) {
                    Uri telUri = Uri.parse("tel:" + tel);
                    Intent telIntent = new Intent(android.content.Intent.ACTION_DIAL, telUri);
                    startActivity(telIntent);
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
        callPop.setName("打电话给：" + name);
        callPop.setTel(tel);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    private void initView() {
        titleView = (RelativeLayout) findViewById(R.id.TopBar);

        // A row shows its letter header only when it is the first row with that letter in
        // AllCharArrs and also the index getPositionForSection finds. With letters A, A, B, the
        // row at index 2 is the first "B" and gets the header.
        QuickAdapter<MyCustomersEntity> mAdapter=new QuickAdapter<MyCustomersEntity>(this,R.layout.my_customers_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyCustomersEntity item) {
                int position = helper.getPosition();
                int section = getSectionForPosition(position);
                if (AllCharArrs.indexOf(item.sortLetters)==position){
                    if(position == getPositionForSection(section)){
                        helper.setText(R.id.sort_name, item.sortLetters);
                        helper.setVisible(R.id.sort_name, true);
                    }else{
                        helper.setVisible(R.id.sort_name, false);
                    }
                }else {
                    helper.setVisible(R.id.sort_name, false);
                }
                helper.setText(R.id.my_customers_name, item.customerName);
                helper.setText(R.id.my_customers_phone, item.customerTel);
                helper.setText(R.id.my_customers_intention, item.willTitle);
                helper.setText(R.id.my_customers_progress, item.lastFollow);
            }

            @Override
            protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
                // Each clickable child is tagged with its row position as text, which
                // CallMyCustomer and myCustomerDetail parse back into an adapter index.
                BaseAdapterHelper helper= super.getAdapterHelper(position, convertView, parent);
                helper.setTag(R.id.call_my_customer,""+position);
                helper.setTag(R.id.my_customers_phone,""+position);
                helper.setTag(R.id.customers_detail,""+position);
                helper.setTag(R.id.my_customers_intention,""+position);
                helper.setTag(R.id.my_customers_progress,""+position);
                helper.setTag(R.id.content_line,""+position);

                return helper;
            }
        };
        setListAdapter(mAdapter);
    }

    /**
     * 客户列表item点击时传对象到客户详情
     *
     * @param view
     */
    public void myCustomerDetail(View view) {
        AgentEntity currenUser;
        String params;
        String version;
        String tag = view.getTag().toString();
        // Stores the row in pos, toasts the index, and requests the customer's detail; the
        // response opens the details screen with request code 450.
        if (!StringUtil.empty(tag)) {
            pos = Integer.parseInt(tag);
            GlobalApplication.showToast(pos + "");
            MyCustomersEntity myCustomersEntity = (MyCustomersEntity) getListAdapter().getItem(pos);
            currenUser = GlobalApplication.sharePreferenceUtil.getAgent();
            version = Define.getVerName(this);
            params = myCustomersEntity.customerId + "/" + currenUser.agentToken + "/" + version + ".json";
            ajax(Define.URL_MY_CUSTOMER_DETAIL + params, null, true);
        }
    }

    /**
     * 获取我的列表数据
     */
    @Override
    public void ajaxReq() {
        AgentEntity currenUser= GlobalApplication.sharePreferenceUtil.getAgent();
        String version = Define.getVerName(this);
        // Empty filters are still sent, as empty parameters. page and rows come from the base list
        // activity. Level and keyword are applied locally when the other filters are default, so
        // the full list is fetched for the cache.
        boolean allOnServer = !("".equals(status) && "".equals(projectId) && "1".equals(sortType) && "".equals(acreage)
                && "".equals(price) && "".equals(area) && "".equals(houseType));
        String params = currenUser.agentToken+"/"+ version+".json?level="+(allOnServer ? searchCondition : "")+
                "&keyWord=" + (allOnServer ? Uri.encode(keyWord) : "") + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&type=" + status
                + "&projectId=" + projectId + "&acreage=" + acreage + "&price=" + price + "&area=" + area
                + "&houseType=" + houseType;

        // sortType is only ever set to "1" or a digit, so in practice the sort parameter is always
        // appended.
        if (!"".equals(sortType)) {
            params += "&sortType=" + sortType;
        }

        String s = Define.URL_GET_MY_CUSTOMERS_LIST +params;
        ajax(Define.URL_GET_MY_CUSTOMERS_LIST +params, null, false);
    }


    /**
     * 本地过滤数据
     */
    private void filterLocalData(){

        lastSection = "";
        arrs.clear();//清空数据集合

        if (!searchCondition.equals("")) {

            if (keyWord.equals("")) {
                arrs = DataSupport.where("customerLevel = ?", searchCondition).order("sortLetters").find(MyCustomersEntity.class);
            } else {
                arrs = DataSupport.where("customerLevel = ? and (customerName like ? or customerTel like ?)", searchCondition,"%" + keyWord + "%", "%" + keyWord + "%").order("sortLetters").find(MyCustomersEntity.class);
            }
        } else {
            if (keyWord.equals("")) {
                arrs = DataSupport.order("sortLetters").find(MyCustomersEntity.class);
            } else {
                arrs = DataSupport.where("customerName like ? or customerTel like ?", "%" + keyWord + "%", "%" + keyWord + "%").order("sortLetters").find(MyCustomersEntity.class);
            }
        }

        String[] charStrs= findContainChar(arrs);
        sideBar.setB(charStrs);//设置字母集合
        sideBar.setVisibility(View.VISIBLE);//show sideBar
        getListAdapter().addAllBeforeClean(arrs);
        // showContent runs only when the switcher's second child is not already visible; an empty
        // result hides the side bar and shows the filtered-empty view.
        if (arrs.size()>0){
            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE){
                showContent();
            }
        }else{
            sideBar.setVisibility(View.GONE); //hide sideBar
            showFilterMyCustomerEmpty();
        }
        getListView().setPullLoadEnable(false);

    }

    /**
     * 根据条件过滤我的客户列表
     */
    private void filterCustomers() {
        // With only level or keyword set, the cached table answers the query; otherwise every
        // condition, level and keyword included, goes to the server.
        if("".equals(status) && "".equals(projectId) && "1".equals(sortType) && "".equals(acreage)
                && "".equals(price) && "".equals(area) && "".equals(houseType)){
            filterLocalData();
        }else{
            AgentEntity currenUser = GlobalApplication.sharePreferenceUtil.getAgent();

            String version = Define.getVerName(this);
            String params = currenUser.agentToken + "/" + version + ".json?level=" + searchCondition +
                    "&keyWord=" + Uri.encode(keyWord) + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&type=" + status +
                    "&projectId=" + projectId+"&acreage="+acreage+"&price="+price+
                    "&area="+area+"&houseType="+houseType;

            if (!"".equals(sortType)){
                params+="&sortType="+sortType;
            }
            showLoading();
            // page and loadType are reset so the response is handled as a fresh list and later
            // load-more continues from the first page.
            page = 1;//恢复初始值
            loadType = 0;
            String s = Define.URL_GET_MY_CUSTOMERS_LIST + params;
            ajax(Define.URL_GET_MY_CUSTOMERS_LIST + params, null, false);

        }

    }

    @Override
    protected void callbackSuccess(String url, String extendData) {
        // Responses are told apart by URL prefix: customer list, intention options,
        // single-customer detail, project list.
        if (url.startsWith(Define.URL_GET_MY_CUSTOMERS_LIST)){
            try {
                JSONObject jsonObject = new JSONObject(extendData);
                JSONArray str = (JSONArray)jsonObject.get("list");
                String totalstr =""+jsonObject.get("total");
                // total comes from the response; list holds the page of customers.
                total=Integer.parseInt(totalstr);

                arrs = (List<MyCustomersEntity>) JSONHelper.parseCollection(str.toString(),ArrayList.class, MyCustomersEntity.class);
                // loadType 0 replaces the shown list; loadType 1 appends a further page.
                if(loadType == 0) {
                    getListView().stopRefresh();
                    //状态、项目、排序、面积、总价、户型区域都没有筛选的时候默认本地过滤
                    if("".equals(status) && "".equals(projectId) && "1".equals(sortType) && "".equals(acreage)
                            && "".equals(price) && "".equals(area) && "".equals(houseType)) {

                        if (arrs.size() == 0){
                            showMyCustomerEmpty();
                        }else{
                            // The whole local table is replaced by this response; filledData sets
                            // each row's sortLetters before saving so the local queries can order
                            // by it.
                            DataSupport.deleteAll(MyCustomersEntity.class);
                            DataSupport.saveAll(filledData(arrs));
                            filterLocalData();//保存后在本地筛选
                        }

                        getListView().setPullLoadEnable(false);
                    }else{
                        sideBar.setVisibility(View.GONE);//不在本地过滤时因隐藏字母不能排序导致
                        if (arrs.size() == 0){
                            showFilterMyCustomerEmpty();
                        }else{
                            getListAdapter().addAllBeforeClean(filledData(arrs));
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE){
                                showContent();
                            }

                            // A page of fewer than 20 rows is taken as the last, so load-more is
                            // turned off.
                            if(arrs.size() < 20){
                                getListView().setPullLoadEnable(false);
                            }else{
                                getListView().setPullLoadEnable(true);
                            }
                        }
                        getListView().setFooterText("");
                    }
                }else if(loadType == 1){
                    List<MyCustomersEntity> more = filledData(arrs);
                    getListAdapter().addAll(more);
                    arrs = new ArrayList<>();
                    // After appending, arrs is rebuilt from every adapter row so section lookups
                    // cover all loaded pages.
                    for (int i = 0; i < getListAdapter().getCount(); i++) {
                        arrs.add((MyCustomersEntity) getListAdapter().getItem(i));
                    }
                    getListView().stopLoadMore();
                    if(more.size() < 20){
                        getListView().setPullLoadEnable(false);
                    }else{
                        getListView().setPullLoadEnable(true);
                    }
                }
                getListView().setRefreshTime("刚刚");
                getListView().setFooterText("");

                // Until the options have loaded, each list load starts the chain: projects, then
                // intention options.
                if(!loadFilterDataSucceed){
                    LoadFilterData();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(url.startsWith(Define.URL_GET_MY_CUSTOMERS_DETAIL)){
            try{
                JSONObject jsonObject = new JSONObject(extendData);
                // Each "will" item has type, ver and options; options may be null or a JSON array
                // kept as text, each element stored as a string. An entity whose type is absent
                // keeps its earlier value, which is null on the first load, and is still added to
                // entities.
                JSONArray ListJson = (JSONArray)jsonObject.get("will");
                for(int i=0;i<ListJson.length();i++){
                    String type = ListJson.getJSONObject(i).get("type").toString();
                    String ver = ListJson.getJSONObject(i).get("ver").toString();
                    if("户型".equals(type)){

                        houseTypeEntity=new AddCustomersIntentionEntity();
                        houseTypes=new ArrayList<>();
                        if (!ListJson.getJSONObject(i).isNull("options")){
                            String jsString = ListJson.getJSONObject(i).get("options").toString();
                            if (StringUtil.notEmpty(jsString)) {
                                JSONArray jsArray = new JSONArray(jsString);
                                for (int j = 0; j < jsArray.length(); j++) {
                                    houseTypes.add(jsArray.opt(j).toString());
                                }
                            houseTypeEntity.options=houseTypes;
                            }
                            houseTypeEntity.type = type;
                            houseTypeEntity.ver = ver;

                        }

                    }else if("总价".equals(type)){
                        priceEntity=new AddCustomersIntentionEntity();
                        if (!ListJson.getJSONObject(i).isNull("options")){
                            housePrices=new ArrayList<>();
                            String jsString = ListJson.getJSONObject(i).get("options").toString();
                            if (StringUtil.notEmpty(jsString)) {
                                JSONArray jsArray = new JSONArray(jsString);
                                for (int j = 0; j < jsArray.length(); j++) {
                                    housePrices.add(jsArray.opt(j).toString());
                                }
                                priceEntity.options=housePrices;
                            }
                            priceEntity.type = type;
                            priceEntity.ver = ver;
                        }
                    }else if("面积".equals(type)){
                        acreageEntity=new AddCustomersIntentionEntity();
                        if (!ListJson.getJSONObject(i).isNull("options")){
                            houseAcreages=new ArrayList<>();
                            String jsString = ListJson.getJSONObject(i).get("options").toString();
                            if (StringUtil.notEmpty(jsString)) {
                                JSONArray jsArray = new JSONArray(jsString);
                                for (int j = 0; j < jsArray.length(); j++) {
                                    houseAcreages.add(jsArray.opt(j).toString());
                                }
                                acreageEntity.options=houseAcreages;
                            }
                            acreageEntity.type = type;
                            acreageEntity.ver = ver;
                        }
                    }else if("区域".equals(type)){
                        areaEntity=new AddCustomersIntentionEntity();
                        if (!ListJson.getJSONObject(i).isNull("options")){
                            houseAreas=new ArrayList<>();
                            String jsString = ListJson.getJSONObject(i).get("options").toString();
                            if (StringUtil.notEmpty(jsString)) {
                                JSONArray jsArray = new JSONArray(jsString);
                                for (int j = 0; j < jsArray.length(); j++) {
                                    houseAreas.add(jsArray.opt(j).toString());
                                }
                                areaEntity.options=houseAreas;
                            }
                            areaEntity.type = type;
                            areaEntity.ver = ver;
                        }
                    }
                }

                // Order here must match the selData indices in the morePop listener: 0 area, 1
                // acreage, 2 house type, 3 price, then 4 sort.
                entities.clear();
                entities.add(areaEntity);
                entities.add(acreageEntity);
                entities.add(houseTypeEntity);
                entities.add(priceEntity);

                // The sort group is built locally with three options and starts on index 0.
                orderEntity = new AddCustomersIntentionEntity();
                orderEntity.type = "排序";
                orderEntity.selPosition=0;
                orderEntity.options = new ArrayList<>();
                orderEntity.options.add("客户录入时间");
                orderEntity.options.add("推荐项目时间");
                orderEntity.options.add("客户跟进时间");
                entities.add(orderEntity);

                morePop.SetMainTextArray(entities);
                loadFilterDataSucceed = true;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        else if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)) {
            try {
                JSONObject jsonObject = new JSONObject(extendData);
                MyCustomersEntity myCustomersEntity = new MyCustomersEntity();
                // The parsed customer is passed to the details screen as the "detail" extra; a
                // result code of 450 sends back an edited copy.
                myCustomersEntity = JSONHelper.parseObject(extendData, MyCustomersEntity.class);

                Intent intent = new Intent(MyCustomersActivity_v4.this, MyCustomersDetailsActivity_v4.class);
                intent.putExtra("detail", myCustomersEntity);
                startActivityForResult(intent, 450);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(url.startsWith(Define.URL_GET_MY_CUSTOMER_PROJECT)){
            try{
                // The project response is a bare JSON array; the tab list is rebuilt with the
                // "all" entry first, and only then are the intention options requested.
                JSONArray strArray = new JSONArray(extendData);
                customersProjectListEntities = (List<CustomersProjectListEntity>) JSONHelper.parseCollection(strArray.toString(), ArrayList.class, CustomersProjectListEntity.class);

                proFilterData.clear();
                proFilterData.add("全部");
                for (CustomersProjectListEntity customersProjectListEntity:customersProjectListEntities){
                    proFilterData.add(customersProjectListEntity.projectName);
                }
                proPop.SetValue(proFilterData);
                //加载筛选数据
                GetAddCustomersData();

            }catch(Exception e){
                e.printStackTrace();
            }

        }



    }

    @Override
    protected void callbackError(String url, String title, String content) {
        super.callbackError(url, title, content);
        // Both failure paths show the network-error view after the base class handling.
        showNetError();
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        showNetError();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first closes an open tab popup; the activity finishes only when none was open.
            // Returning false leaves the key to default handling.
            boolean is= expandTabView.onPressBack(true);
            if (!is) {
                finish();
            }
        }
        return false;
    }

    /**
     * 请求数据刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 550 means a customer was added, so the list reloads; code 450 swaps the row at pos
        // for the returned entity when one is sent back.
        if(resultCode == 550 && requestCode == 550){
            GlobalApplication.showToast("增加");
            onRefresh();
        }else if (requestCode == 450 && resultCode == 450) {
            if (data.hasExtra("newEntity")) {
                MyCustomersEntity entity=(MyCustomersEntity) data.getSerializableExtra("newEntity");
                getListAdapter().set(pos,entity);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down closes an open tab popup before the event is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            expandTabView.onPressBack(true);
        }
        if (!getWindow().superDispatchTouchEvent(ev)) {
            return onTouchEvent(ev);
        }
        return true;
    }


    /**
     * Returns the character code of the row's first letter, so "B" gives 66; the position must be
     * within arrs.
     */
    @Override
    public int getSectionForPosition(int position) {
        return arrs.get(position).sortLetters.charAt(0);//获取首字母ASCII码
    }


    /**
     * 找出当前某一列的第一个索引
     */
    @Override
    public int getPositionForSection(int section) {

        for (int i = 0; i < arrs.size(); i++) {
            String sortStr = arrs.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 获取拼音的首字母
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        String  sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 获取ListView的数据
     * @param data
     * @return
     */
    private List<MyCustomersEntity> filledData(List<MyCustomersEntity> data){
        List<MyCustomersEntity> mSortList = new ArrayList<MyCustomersEntity>();
        charArrs.clear();

        for(MyCustomersEntity entity : data){
            String sortString = characterParser.getSelling(entity.customerName).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                entity.sortLetters = sortString.toUpperCase();
                String charStr = sortString.toUpperCase();
                if(!charArrs.contains(charStr)){
                    charArrs.add(charStr);
                }
            }else{
                entity.sortLetters = "#";
            }
            mSortList.add(entity);
        }

        return mSortList;

    }

    /**
     * Builds the side bar letters: distinct letters sorted, with "*" put first. Rows with letters
     * B, A, #, A give "*", "#", "A", "B", because "#" sorts before letters; AllCharArrs becomes
     * "#", "A", "A", "B", one entry per row.
     */
    private String[] findContainChar(List<MyCustomersEntity> list){
        charArrs.clear();
        AllCharArrs.clear();
        for(MyCustomersEntity entity : list){

            if(!charArrs.contains(entity.sortLetters)){
                charArrs.add(entity.sortLetters);
            }
            AllCharArrs.add(entity.sortLetters);
        }

        Collections.sort(charArrs);
        Collections.sort(AllCharArrs);
        charArrs.add(0, "*");
        String[] strs = new String[charArrs.size()];
        strs = charArrs.toArray(strs);

        return strs;
    }

}
