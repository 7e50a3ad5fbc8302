/*
 * Shows the agent's customer list. It can build that list from a local LitePal cache or from the
 * server, and it can also return a chosen customer to its caller. An incremental sync keeps the
 * cached rows current: it upserts or deletes rows and rebuilds the whole cache when the row count
 * disagrees with the server's count. While every server-side condition (status, project, sort,
 * acreage, price, area, house type, intention) holds its default, filterLocalData queries the
 * cache by level and keyword, groups rows by sortLetters and drives a side letter index and a
 * floating section title. Any other condition switches to paged server queries. All responses
 * arrive in callbackSuccess, which branches on the URL prefix. At startup the project list is
 * loaded first, then the filter options.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CustomersSearchDlg_v4;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.CustomersProjectListEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.FilterSecondaryConditionPopWin;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.sortlistview.CharacterParser;
import com.cyviro.xs.view.base.sortlistview.PinyinComparatorMyCustomer;
import com.cyviro.xs.view.base.sortlistview.SideBar;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Implements SectionIndexer by comparing against the first character of each adapter row's
 * sortLetters; getSections returns null, so callers use positions and sections directly.
 */
public class MyCustomersActivity_v5 extends BaseListFragmentActivity implements
		SectionIndexer {

	/**
	 * Static, so every instance of this screen shares it; filterLocalData resets it to empty at
	 * the start of each pass.
	 */
	private static String lastSection = "";

	@BindView(R.id.searchContent)
	EditText searchContent;

	@BindView(R.id.profileSwitcher)
	ViewAnimator profileSwitcher;

	@BindView(R.id.list)
	XListView list;

	@BindView(R.id.sidrbar)
	SideBar sidrbar;

	@BindView(R.id.pulldownHeaderLoading)
	ProgressBar pulldownHeaderLoading;

	@BindView(R.id.pulldownHeaderText)
	TextView pulldownHeaderText;

	@BindView(R.id.headerView)
	LinearLayout headerView;

	@BindView(R.id.errorView)
	FrameLayout errorView;

	@BindView(R.id.titleName)
	TextView titleName;

	@BindView(R.id.goBack)
	ImageButton goBack;

	@BindView(R.id.topbarTitle)
	TextView topbarTitle;

	@BindView(R.id.addCustomers)
	ImageButton addCustomers;

	public int height;

	/**
	 * Filter groups taken from the filter-options response and passed as extras to the
	 * add-customer screens; until that response arrives they are null, which is why AddCustomers
	 * waits for loadFilterDataSucceed.
	 */
	private AddCustomersIntentionEntity acreageEntity;
	private AddCustomersIntentionEntity areaEntity;
	private AddCustomersIntentionEntity houseTypeEntity;
	private AddCustomersIntentionEntity intentionEntity;
	private AddCustomersIntentionEntity orderEntity;
	private AddCustomersIntentionEntity priceEntity;

	/**
	 * The empty string means "no condition" for each of these fields, and sortType defaults to
	 * "1"; the choice between the local database and the server query is made by testing these
	 * defaults.
	 */
	private String level = "";// 客户等级
	private String keyWord = "";// 关键字
	private String status = "";// 当前状态
	private String projectId = ""; // 当前项目Id
	private String sortType = "1";// 排序字段

	private String acreage = "";// 面积

	private String price = "";// 价格

	private String area = "";// 区域

	private String houseType = "";// 户型

	private String intention = ""; // 意向楼盘

	/**
	 * Set to true only after the filter-options response has been fully parsed; it gates
	 * AddCustomers and makes a successful server list load retry LoadFilterData.
	 */
	private boolean loadFilterDataSucceed = false;

	/**
	 * Adapter position of the row last opened in myCustomerDetail.
	 */
	private int pos = 0;// 点击position
	/**
	 * Backing list of the list adapter; getPositionForSection bounds its loop by this list's size.
	 */
	private List<MyCustomersEntity> arrs = new ArrayList<MyCustomersEntity>();
	/**
	 * Today's new customers, each relabelled with the today_new_data text as sortLetters; in local
	 * mode with no level or keyword they are placed above the database rows.
	 */
	private List<MyCustomersEntity> newArrs = new ArrayList<MyCustomersEntity>();

	public PinyinComparatorMyCustomer pinyinComparator;

	/**
	 * Level options carry no inserted "all" entry, so index 0 of this list maps to an empty level
	 * and index n to level "n".
	 */
	private ArrayList<String> levelFilterData = new ArrayList<String>();

	private ArrayList<String> statusFilterData = new ArrayList<String>();

	private ArrayList<String> proFilterData = new ArrayList<String>();

	/**
	 * Filter groups in display order: level, status and project first, then the server-provided
	 * groups in response order, then the sort group.
	 */
	private List<AddCustomersIntentionEntity> entities = new ArrayList<AddCustomersIntentionEntity>();

	private int AgentType = 1;

	/**
	 * 排序列表
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code of the row's first sort letter, for example 66 for a row
		// grouped under "B".
		return ((MyCustomersEntity) getListAdapter().getItem(position)).sortLetters.charAt(0);
	}

	/**
	 * 滚动列表
	 */
	@Override
	public int getPositionForSection(int section) {
		// Scans from the top and returns the first index whose upper-cased first sort character
		// equals section. Example: if the first "C" row is index 5, section 67 returns 5; -1 when
		// no row matches.
		for (int i = 0; i < arrs.size(); i++) {
			String sortStr = ((MyCustomersEntity) getListAdapter().getItem(i)).sortLetters;
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Created anew on each searchMyCustomer call; the click, key and dismiss listeners read the
	 * typed keyword from it.
	 */
	private CustomersSearchDlg_v4 customersSearchDlg_v4;// 客户筛选框
	private InputMethodManager imm;
	/**
	 * Its handleMessage does nothing; it is used only to post the delayed keyboard toggle in
	 * popupInputMethodWindow.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * Letter bubble that the side bar shows while a letter is being touched.
	 */
	private TextView dialog;
	private SideBar sideBar;
	private CharacterParser characterParser;
	/**
	 * Projects from the project-list response, in the same order as proFilterData, so filter
	 * position p maps to entry p - 1 after the leading "all" entry.
	 */
	private List<CustomersProjectListEntity> customersProjectListEntities;

	/**
	 * Distinct section letters for the side bar; findContainChar rebuilds it, and filledData and
	 * filledOneData also append to it.
	 */
	ArrayList<String> charArrs = new ArrayList<String>();

	/**
	 * The sortLetters of every local database row in list order, duplicates kept, so
	 * indexOf(letter) gives the first row of that section; the adapter uses it to decide where
	 * section headers go.
	 */
	ArrayList<String> AllCharArrs = new ArrayList<String>();

	private LinearLayout.LayoutParams labelParams;

	private int labelMargin;

	/**
	 * The inline search field (R.id.search_content), distinct from the bound searchContent view
	 * that only mirrors the popup's keyword.
	 */
	private EditText searchEditText;

	public RelativeLayout titleView;

	private TextView scrollTitle;

	/**
	 * Lets onScroll skip resetting the title margin and text while the same row stays at the top.
	 */
	private int lastFirstVisibleItem = -1;

	private FilterSecondaryConditionPopWin popWin;

	/**
	 * Row chosen by touching the side bar; onScroll uses it once for the title text and then sets
	 * it back to -1.
	 */
	private int sidePositon = -1;

	/**
	 * Raised when today's new rows arrive; the next local filter pass consumes it to position the
	 * list or the floating title, then clears it.
	 */
	private boolean needSelTop = false;

	/**
	 * Selection mode is entered through the "selCus" extra; it hides the add button and returns
	 * the picked customer through result code 530.
	 */
	private boolean isSelModel = false;

	/**
	 * 当活动建立时，设定通用标题栏，并加载ListView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_customers_v5);
		ButterKnife.bind(this);
		// Cached rows written under a different app language are wiped so they are fetched again;
		// the current language is then stored as the cache's language.
		if (StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getCustomerDataBaseLanguage())) {
			if (!GlobalApplication.curLanguage.equals(GlobalApplication.sharePreferenceUtil.getCustomerDataBaseLanguage())){
				DataBaseDelAll();
			}
		}
		GlobalApplication.sharePreferenceUtil.setCustomerDataBaseLanguage(GlobalApplication.curLanguage);
		// Local mode shows all rows at once, so pull-to-load-more starts disabled and only
		// pull-to-refresh is offered.
		getListView().setPullLoadEnable(false);
		getListView().setPullRefreshEnable(true);
		if (getIntent().hasExtra("no_title")) {
			noTitleBar(); // 不显示标题栏
		} else {
			setTitleAndBackButton(
					getResources().getString(R.string.my_customer_title), true); // 显示客户列表标题
		}

		MobclickAgent.onEvent(this, "customer_list_browse");

		if (getIntent().hasExtra("selCus")) {
			isSelModel = true;
			addCustomers.setVisibility(View.GONE);
		} else {
			isSelModel = false;
			addCustomers.setVisibility(View.VISIBLE);
		}
		// Order matters: initView sets the adapter and scrollTitle, and initSortSlideView sets
		// sideBar, both of which filterLocalData uses. initFilterView fills the level and status
		// options that the filter-options response reads. Cached rows or a loading view appear
		// before the three requests start.
		initView();
		initSortSlideView();
		initFilterView();
		filterLocalData(true);
		LoadFilterData();
		LoadUpdateList();
		LoadNewDateList();
	}

	@Override
	public void onResume() {
		// The shared refresh flag is cleared before reloading so the resync runs once per request.
		if (GlobalApplication.sharePreferenceUtil.isCustomerRefresh()) {
			GlobalApplication.sharePreferenceUtil.setCustomerRefresh(false);
			LoadUpdateList();
			LoadNewDateList();
		}
		super.onResume();
	}

	/**
	 * Does nothing until the filter options have loaded. Each group is wrapped in a
	 * CommonSelEntity whose child field refers to the group's own options list, together with its
	 * current selection.
	 */
	public void SetFilterData(View v) {
		if (entities.size() > 0) {
			List<CommonSelEntity> filterEntities = new ArrayList<CommonSelEntity>();
			for (AddCustomersIntentionEntity addCustomersIntentionEntity : entities) {
				CommonSelEntity commonSelEntity = new CommonSelEntity();
				commonSelEntity.title = addCustomersIntentionEntity.type;
				commonSelEntity.child.clear();
				commonSelEntity.child = addCustomersIntentionEntity.options;
				commonSelEntity.isSelected = addCustomersIntentionEntity.isSelected;
				commonSelEntity.selPosition = addCustomersIntentionEntity.selPosition;
				filterEntities.add(commonSelEntity);
			}
			popWin = new FilterSecondaryConditionPopWin(this, filterEntities,
					new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {

						@Override
						public void enter(List<CommonSelEntity> filterEntities) {
							// Every condition, including the keyword, returns to its default
							// before being rebuilt from each group's selPosition. Examples: status
							// position 3 gives "2", project position 2 gives the projectId of the
							// second project, area position p gives option text p (index 0 is the
							// "all" entry), and sort position 0 gives "1".
							resetAllCoondition();
							for (CommonSelEntity commonSelEntity : filterEntities) {
								for (AddCustomersIntentionEntity addCustomersIntentionEntity : entities) {
									if (addCustomersIntentionEntity.type.equals(commonSelEntity.title)) {
										addCustomersIntentionEntity.selPosition = commonSelEntity.selPosition;
										addCustomersIntentionEntity.isSelected = commonSelEntity.isSelected;
									}
								}
								String LevelStr = getResources().getString(R.string.filter_title1);
								String statusStr = getResources().getString(R.string.filter_title2);
								String proStr = getResources().getString(R.string.filter_title3);
								String intentionStr = getResources().getString(R.string.filter_title4);
								String houseTypeStr = getResources().getString(R.string.filter_title5);
								String acreageStr = getResources().getString(R.string.filter_title6);
								String areaStr = getResources().getString(R.string.filter_title7);
								String priceStr = getResources().getString(R.string.filter_title8);
								String updateTimeStr = getResources().getString(R.string.filter_title9);

								int position = commonSelEntity.selPosition;
								if (LevelStr.equals(commonSelEntity.title)) { //客户级别
									level = position == 0 ? "" : "" + position;
								}else if (statusStr.equals(commonSelEntity.title)){ //当前状态
									status = position == 0 ? "" : "" + (position - 1);
								}else if (proStr.equals(commonSelEntity.title)){ //项目
									projectId = position == 0 ? "" : customersProjectListEntities.get(position - 1).projectId;
								}else if (areaStr.equals(commonSelEntity.title)){ //区域
									area = position == 0 ? "" : "" + commonSelEntity.child.get(position);
								}else if (acreageStr.equals(commonSelEntity.title)){ //面积
									acreage = position == 0 ? "" : "" + commonSelEntity.child.get(position);
								}else if (houseTypeStr.equals(commonSelEntity.title)){ //户型
									houseType = position == 0 ? "" : "" + commonSelEntity.child.get(position);
								}else if (priceStr.equals(commonSelEntity.title)){ //价格
									price = position == 0 ? "" : "" + commonSelEntity.child.get(position);
								}else if (intentionStr.equals(commonSelEntity.title)){ //意向
									intention = position == 0 ? "" : "" + commonSelEntity.child.get(position);
								}else if (updateTimeStr.equals(commonSelEntity.title)){ //排序
									sortType = position == 0 ? "1" : "" + position;
								}
							}
							// filterCustomers decides from the rebuilt conditions whether the
							// local database or the server answers.
							filterCustomers();
						}

						@Override
						public void reset() {
							// Clears every group's selection, all conditions and the search text,
							// then reloads.
							for (AddCustomersIntentionEntity addCustomersIntentionEntity : entities) {
								addCustomersIntentionEntity.isSelected = false;
								addCustomersIntentionEntity.selPosition = 0;
							}
							resetAllCoondition();
							searchEditText.setText("");
							filterCustomers();
						}
					});
			popWin.showAsDropDown(v);
		}
	}

	/**
	 * Restores every condition to its default, which puts the screen back in local database mode.
	 */
	private void resetAllCoondition() {
		level = "";// 客户等级
		keyWord = "";// 关键字
		status = "";// 当前状态
		projectId = ""; // 当前项目Id
		sortType = "1";// 排序字段

		acreage = "";// 面积

		price = "";// 价格

		area = "";// 区域

		houseType = "";// 户型

		intention = ""; // 意向楼盘
	}

	/**
	 * 加载最新数据
	 */
	public void LoadNewDateList() {
		// The response replaces newArrs with today's new customers; see the
		// URL_GET_NEW_DATE_CUSTOMER_LIST branch of callbackSuccess.
		AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
		String versionName = Define.getVerName(this);
		String entityParams = agent.agentToken + "/" + versionName + ".json";
		String url = Define.URL_GET_NEW_DATE_CUSTOMER_LIST + entityParams;
		ajax(url, null, false);
	}

	/**
	 * 加载刷新列表
	 */
	public void LoadUpdateList() {
		// Incremental sync since the stored refresh time; the response upserts or deletes cached
		// rows and stores the new refresh time.
		String url = Define.URL_UPDATE_CUSTOMER_LIST + "?"
				+ "token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&updateTime="
				+ GlobalApplication.sharePreferenceUtil
				.getMyCustomersRefreshTime();
		ajax(url, null, false);
	}

	private void initSortSlideView() {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparatorMyCustomer();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// Kept hidden until filterLocalData gives it a letter set.
		sideBar.setVisibility(View.GONE);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if ("*".equals(s)) {
					scrollTitle.setVisibility(View.GONE);
					getListView().setSelection(0);
				} else {
					// Remembered so the next onScroll shows this letter in the floating title.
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
	 * First step of the filter-options chain: its response fills proFilterData and then calls
	 * GetAddCustomersData.
	 */
	private void LoadFilterData() {
		String url = Define.URL_GET_MY_CUSTOMER_PROJECT + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		String queryParams = "/" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		ajax(url + queryParams, null, false);
	}

	public void initFilterView() {
		initVaule();
	}

	/**
	 * Fixed option lists: four level entries and five status entries.
	 */
	private void initVaule() {
		levelFilterData.clear();
		levelFilterData.add(getResources().getString(R.string.level_filter_data1));
		levelFilterData.add(getResources().getString(R.string.level_filter_data2));
		levelFilterData.add(getResources().getString(R.string.level_filter_data3));
		levelFilterData.add(getResources().getString(R.string.level_filter_data4));

		statusFilterData.clear();
		statusFilterData.add(getResources().getString(R.string.status_filter_data1));
		statusFilterData.add(getResources().getString(R.string.status_filter_data2));
		statusFilterData.add(getResources().getString(R.string.status_filter_data3));
		statusFilterData.add(getResources().getString(R.string.status_filter_data4));
		statusFilterData.add(getResources().getString(R.string.status_filter_data5));

	}

	/**
	 * Returns -1 when str is absent.
	 */
	private int getPosition(ArrayList<String> strings, String str){
		return strings.indexOf(str);
	}

	/**
	 * Opens the search popup seeded with the current keyword, dims the screen to 70 percent and
	 * raises the keyboard.
	 */
	public void searchMyCustomer(View view) {
		customersSearchDlg_v4 = new CustomersSearchDlg_v4(this, searchClickListener, onKeyListener, keyWord);
		customersSearchDlg_v4.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		SetBackgroundAlpha(0.7f);
		popupInputMethodWindow();
		customersSearchDlg_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {

			// Restores full brightness. If a keyword was active and the popup's field is now
			// empty, it reloads without a keyword. It then mirrors the keyword into searchContent.
			public void onDismiss() {
				SetBackgroundAlpha(1.0f);
				if (StringUtil.notEmpty(keyWord)) {
					keyWord = customersSearchDlg_v4.getSearchContent();
					if (StringUtil.empty(keyWord)) {
						customersSearchDlg_v4.dismiss();
						filterCustomers();
					}
				}
				searchContent.setText(keyWord);
				Tools.hideSoftKeybord(MyCustomersActivity_v5.this);
			}
		});
	}

	// 客户搜索框的响应事件
	public View.OnClickListener searchClickListener = new View.OnClickListener() {

		// The search button applies the typed text. The quit button reloads only when an active
		// keyword was cleared. A tap outside just closes the popup.
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.search_button:
					keyWord = customersSearchDlg_v4.getSearchContent();
					customersSearchDlg_v4.dismiss();
					filterCustomers();
					break;
				case R.id.quite_search:
					if (StringUtil.notEmpty(keyWord)) {
						keyWord = customersSearchDlg_v4.getSearchContent();
						if (StringUtil.empty(keyWord)) {
							filterCustomers();
						}
					}
					customersSearchDlg_v4.dismiss();
					break;
				case R.id.outside_layout:
					customersSearchDlg_v4.dismiss();
					break;
				default:
					break;
			}
		}
	};

	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter is always consumed, but the keyword is applied only when the input method is
			// active.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager inputMethodManager = (InputMethodManager) v
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager.isActive()) {
					inputMethodManager.hideSoftInputFromWindow(
							v.getApplicationWindowToken(), 0);
					keyWord = customersSearchDlg_v4.getSearchContent();
					customersSearchDlg_v4.dismiss();
					filterCustomers();
				}
				return true;
			} else {
				return false;
			}
		}
	};

	private void popupInputMethodWindow() {
		// A zero delay still defers the toggle until after the current main-thread work, by which
		// time the popup has been shown.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}, 0);
	}

	/**
	 * 获取筛选的接口
	 */
	private void GetAddCustomersData() {
		// Second step of the filter-options chain: the response builds entities and the intention
		// groups for the current city.
		AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
		String versionName = Define.getVerName(this);
		String entityParams = agent.agentToken + "/" +
				versionName + ".json" + "?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		String url = Define.URL_GET_MY_CUSTOMERS_DETAIL + entityParams;
		ajax(url, null, false);
	}

	/**
	 * 刷新所有接口
	 */
	public void ReFreshAllData(){
		// An updateTime of "0" asks the server for the full customer list; it is used after a
		// count mismatch has wiped the cache.
		String url = Define.URL_UPDATE_CUSTOMER_LIST + "?"
				+ "token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&updateTime=" + "0";
		ajax(url, null, false);
	}

	/*
	 * 添加客户
	 */
	public void AddCustomers(View view) {
		// Taps are ignored until the filter options have loaded. Agents with isInnerProjectSales
		// == 1 go to a different add screen, which takes isEdit as a boolean rather than an int.
		if (loadFilterDataSucceed) {
			AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
			if (agent.isInnerProjectSales == 1) {
				Intent intent1 = new Intent(this, AddInfieldActivityFirstStep.class);
				intent1.putExtra("isEdit", false);
				intent1.putExtra("houseTypeEntity", houseTypeEntity);
				intent1.putExtra("priceEntity", priceEntity);
				intent1.putExtra("acreageEntity", acreageEntity);
				intent1.putExtra("areaEntity", areaEntity);
				intent1.putExtra("intentionEntity", intentionEntity);
				startActivity(intent1);
			} else {
				Intent intent1 = new Intent(this, AddMyCumstomerActivity_v6.class);
				intent1.putExtra("isEdit", 0);
				intent1.putExtra("houseTypeEntity", houseTypeEntity);
				intent1.putExtra("priceEntity", priceEntity);
				intent1.putExtra("acreageEntity", acreageEntity);
				intent1.putExtra("areaEntity", areaEntity);
				intent1.putExtra("intentionEntity", intentionEntity);
				startActivity(intent1);
			}
		}
	}

	/**
	 * 查询单条数据
	 * @param myCustomersEntity
	 * @return
	 */
	private boolean DataBaseSearchOne(MyCustomersEntity myCustomersEntity){
		// True when at least one cached row has the same customerId.
		List<MyCustomersEntity> myCustomersEntityList = DataSupport.where("customerId = ?",
				myCustomersEntity.customerId + "").find(MyCustomersEntity.class);
		if (myCustomersEntityList.size() > 0){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 添加或修改
	 * @param myCustomersEntity
	 */
	private void DataBaseAddOrUpdate(MyCustomersEntity myCustomersEntity){
		if (DataBaseSearchOne(myCustomersEntity)){
			DataBaseUpdateOne(myCustomersEntity);
		}else {
			DataBaseAddOne(myCustomersEntity);
		}
	}

	/**
	 * 添加单条数据
	 * @param myCustomersEntity
	 */
	private void DataBaseAddOne(MyCustomersEntity myCustomersEntity){
		// sortLetters must be filled in before saving, because local queries order and group by
		// it.
		myCustomersEntity = filledOneData(myCustomersEntity);
		myCustomersEntity.save();
	}

	/**
	 * 添加所有数据
	 * @param myCustomersEntities
	 */
	private void DataBaseAddAll(List<MyCustomersEntity> myCustomersEntities){
		// filledData sets sortLetters on each entity before the batch save.
		List<MyCustomersEntity> myCustomersEntityList = filledData(myCustomersEntities);
		DataSupport.saveAll(myCustomersEntityList);
	}

	/**
	 * 清空所有添加
	 */
	private void DataBaseAddAllBeforeClean(List<MyCustomersEntity> myCustomersEntities){
		// Wipes every cached row first, so the saved list replaces the cache.
		DataBaseDelAll();
		List<MyCustomersEntity> myCustomersEntityList = filledData(myCustomersEntities);
		DataSupport.saveAll(myCustomersEntityList);
	}

	/**
	 * 更新单条数据
	 * @param myCustomersEntity
	 */
	private void DataBaseUpdateOne(MyCustomersEntity myCustomersEntity){
		MyCustomersEntity myCustomersEntity1 = filledOneData(myCustomersEntity);
		// LitePal updateAll writes this entity's values into every row with a matching customerid.
		myCustomersEntity1.updateAll("customerid = ?", myCustomersEntity1.customerId + "");
	}

	/**
	 * 删除单跳记录
	 * @param myCustomersEntity
	 */
	private void DataBaseDel(MyCustomersEntity myCustomersEntity){
		DataSupport.deleteAll(MyCustomersEntity.class, "customerid = ?", myCustomersEntity.customerId + "");
	}

	/**
	 * 删除所有记录
	 */
	private void DataBaseDelAll(){
		DataSupport.deleteAll(MyCustomersEntity.class);
	}

	private void showActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void CallMyCustomer(View view) {
		// The tag holds the adapter position that convert stored on the call icon.
		String positionStr = view.getTag().toString();
		if (!StringUtil.empty(positionStr)) {
			int position = Integer.parseInt(positionStr);
			MyCustomersEntity myCustomersEntity = (MyCustomersEntity) getListAdapter().getItem(position);
			MobclickAgent.onEvent(this, "customer_call_phone");
			MakeCall(view, myCustomersEntity.customerName, myCustomersEntity.customerTel);
		}
	}

	private ContactTipsPop_v4 callPop;

	/**
	 * The popup is built once and reused; only its name and number change per call. Its confirm
	 * action opens the dialer with the number through ACTION_DIAL rather than placing the call,
	 * and dismissing it restores full brightness.
	 */
	private void MakeCall(View v, String name, String tel) {
		if (callPop == null) {
			callPop = new ContactTipsPop_v4(MyCustomersActivity_v5.this, new ContactTipsPop_v4.ContactCallback() {
				@Override
				public void enter(String number) {
					Intent intent = new Intent();
					Uri data = Uri.parse("tel:" + number);
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(data);
					startActivity(intent);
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
		String title = getResources().getString(R.string.call_to);
		callPop.setName(title + name);
		callPop.setTel(tel);
		callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	private void initView() {
		// A left margin of 5 dp separates each label chip.
		labelMargin = DensityUtil.dip2px(this, 5);
		labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(labelMargin, 0, 0, 0);

		searchEditText = (EditText) findViewById(R.id.search_content);
		// Every edit updates the keyword and refilters, so in local mode the database is queried
		// on each keystroke.
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				keyWord = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				keyWord = s.toString();
				filterCustomers();
			}
		});

		titleView = (RelativeLayout) findViewById(R.id.topbar);
		scrollTitle = (TextView) findViewById(R.id.title_name);

		// 设置列表适配器
		setListAdapter(new CommonAdapter<MyCustomersEntity>(this, R.layout.my_customers_item, arrs) {
			@Override
			public void convert(ViewHolder h, MyCustomersEntity item, int position) {
				// Section headers appear only in local mode. Today's rows show their label once,
				// on position 0. Any other row shows a header only when it is the first row of its
				// letter, shifted by the count of new rows when those are listed first. Example:
				// two new rows and AllCharArrs ["A","A","B"] put the "B" header at position 4.
				boolean needJudge = "".equals(status) && "".equals(projectId)
						&& "1".equals(sortType) && "".equals(acreage) &&
						"".equals(price) && "".equals(area) && "".equals(houseType);
				if (needJudge) {
					String newStr = getResources().getString(R.string.today_new_data);
					String sortStr = item.sortLetters;
					if (newStr.equals(sortStr)) {
						if (position == 0) {
							h.setText(R.id.sort_name, item.sortLetters);
							h.setVisible(R.id.sort_name, true);
						} else {
							h.setVisible(R.id.sort_name, false);
						}
					} else {
						int firstCharIndex = AllCharArrs.indexOf(sortStr);
						if ("".equals(level) && "".equals(keyWord)) {
							if (firstCharIndex + newArrs.size() == position) {
								h.setText(R.id.sort_name, item.sortLetters);
								h.setVisible(R.id.sort_name, true);
							} else {
								h.setVisible(R.id.sort_name, false);
							}
						} else if (firstCharIndex == position) {
							h.setText(R.id.sort_name, item.sortLetters);
							h.setVisible(R.id.sort_name, true);
						} else {
							h.setVisible(R.id.sort_name, false);
						}
					}
				} else {
					h.setVisible(R.id.sort_name, false);
				}

				LinearLayout linearLayout = h.getView(R.id.customer_tips_ly);
				// Rows are recycled, so old label chips are removed before the JSON array in
				// lables is rebuilt; text that is not a JSON array leaves no chips.
				linearLayout.removeAllViews();
				if (StringUtil.notEmpty(item.lables) && !"[]".equals(item.lables)){
					try {
						JSONArray jsonArray = new JSONArray(item.lables.toString());
						for (int i = 0; i < jsonArray.length(); i++){
							String lable = jsonArray.getString(i);
							if (StringUtil.notEmpty(lable)){

								TextView label = (TextView) LayoutInflater.from(MyCustomersActivity_v5.this).inflate(R.layout.blue_label_textview, null);
								label.setText(lable);
								label.setLayoutParams(labelParams);
								linearLayout.addView(label);
							}
						}
					}catch (Exception e){

					}
				}

				// 设置姓名
				h.setText(R.id.my_customers_name, item.customerName);
				h.setText(R.id.my_customers_phone, item.customerTel);
				// 设置意向楼盘
				TextView intentionText = h.getView(R.id.my_customers_intention);
				// titleListV2 is a JSON array with one entry per line; for example ["X","Y"] is
				// shown as "X\nY".
				intentionText.setText("");
				if (StringUtil.notEmpty(item.titleListV2)){
					try {
						JSONArray ja = new JSONArray(item.titleListV2);
						List<String> itentionList = new ArrayList<>();
						for (int i = 0;i < ja.length();i++){
							Object obj = ja.opt(i);
							intentionText.append(obj.toString());
							if (ja.length() > 1 && i < ja.length() -1){
								intentionText.append("\n");
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}else {
					intentionText.setText("");
				}
				// 设置跟进进度
				if (StringUtil.notEmpty(item.lastFollow)) {
					h.setText(R.id.my_customers_progress, item.lastFollow);
				} else {
					h.setText(R.id.my_customers_progress,
							getResources().getString(R.string.no_follow));
				}
				// Each clickable child stores the row position so that CallMyCustomer and
				// myCustomerDetail can fetch the entity.
				h.setTag(R.id.call_img, position);
				h.setTag(R.id.customers_detail, position);
				h.setTag(R.id.my_customers_intention, position);
				h.setTag(R.id.my_customers_progress, position);
				h.setTag(R.id.content_line, position);
			}
		});
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// Maintains the floating section title. firstVisibleItem 0 is the list header, so the
			// title hides there. Otherwise the title shows the top row's letter (adapter index
			// firstVisibleItem - 1), or the side-bar choice if one was just made.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

				boolean needJudge = "".equals(status) && "".equals(projectId)
						&& "1".equals(sortType) && "".equals(acreage) &&
						"".equals(price) && "".equals(area) && "".equals(houseType);
				if (needJudge) {
					if (firstVisibleItem == 0) {
						titleName.setVisibility(View.GONE);
					} else {
						titleName.setVisibility(View.GONE);
						if (firstVisibleItem != lastFirstVisibleItem) {
							ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollTitle
									.getLayoutParams();
							layoutParams.topMargin = 0;
							scrollTitle.setLayoutParams(layoutParams);
							if (sidePositon != -1){
								titleName.setText(((MyCustomersEntity) getListAdapter()
										.getItem(sidePositon)).sortLetters);

							}else {
								titleName.setText(((MyCustomersEntity) getListAdapter()
										.getItem(firstVisibleItem - 1)).sortLetters);
							}
						}

						String Section = ((MyCustomersEntity) getListAdapter().getItem(
								firstVisibleItem)).sortLetters;
						String PartitionTaxt = ((MyCustomersEntity) getListAdapter().getItem(
								firstVisibleItem - 1)).sortLetters;

						// When the top row and the next row belong to different sections, the
						// incoming header pushes the title up. Example: with a 40 px title and a
						// top child whose bottom is 25 px, the top margin becomes -15.
						if (!Section.equals(PartitionTaxt)) {
							final View childView = view.getChildAt(0);
							if (childView != null) {
								int titleHeight = scrollTitle.getHeight();
								int bottom = childView.getBottom();
								ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollTitle
										.getLayoutParams();
								if (bottom <= titleHeight) {
									float pushedDistance = bottom - titleHeight;
									layoutParams.topMargin = (int) pushedDistance;
									scrollTitle.setLayoutParams(layoutParams);
									if (sidePositon != -1){
										titleName.setText(((MyCustomersEntity) getListAdapter()
												.getItem(sidePositon)).sortLetters);

									}else {
										titleName.setText(((MyCustomersEntity) getListAdapter()
												.getItem(firstVisibleItem - 1)).sortLetters);
									}
								} else {
									if (layoutParams.topMargin != 0) {
										layoutParams.topMargin = 0;
										scrollTitle.setLayoutParams(layoutParams);
										if (sidePositon != -1){
											titleName.setText(((MyCustomersEntity) getListAdapter()
													.getItem(sidePositon)).sortLetters);

										}else {
											titleName.setText(((MyCustomersEntity) getListAdapter()
													.getItem(firstVisibleItem - 1)).sortLetters);
										}
									}
								}
							}
						}
						titleName.setVisibility(View.VISIBLE);
						lastFirstVisibleItem = firstVisibleItem;
					}
					// A side-bar choice affects only the first scroll event after it.
					sidePositon = -1;
				} else {
					// In server mode the letter index and floating title are not used.
					sideBar.setVisibility(View.GONE);
					scrollTitle.setVisibility(View.GONE);
				}
			}
		});
	}

	/*
	 * 跳转客户详情
	 */
	MyCustomersEntity myClickCustomersEntity = null;
	/**
	 * In selection mode the detail screen is started for result 530 so that a confirmed pick can
	 * be passed back.
	 */
	public void myCustomerDetail(View view) {
		String positionStr = view.getTag().toString();
		if (!StringUtil.empty(positionStr)) {
			pos = Integer.parseInt(positionStr);
			myClickCustomersEntity = (MyCustomersEntity) getListAdapter().getItem(pos);
			Intent intent = new Intent(this,
					MyCustomersDetailsActivity_v6.class);
			intent.putExtra("detail", myClickCustomersEntity);
			if (isSelModel) {
				intent.putExtra("selCus", true);
				startActivityForResult(intent, 530);
			} else {
				startActivity(intent);
			}
		}
	}

	/**
	 * 根据不同的启动条件请求接口
	 */
	@Override
	public void ajaxReq() {
		// Refresh and paging go to the incremental sync when every server condition is at its
		// default. Otherwise the server list is requested with the current page, using the current
		// keyword.
		boolean needJudge = "".equals(status) && "".equals(projectId) && "1".equals(sortType) &&
				"".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType)
				&& "".equals(intention);
		if (needJudge) {
			LoadUpdateList();
		} else {
			AgentEntity agent = GlobalApplication.sharePreferenceUtil
					.getAgent();
			String versionName = Define.getVerName(this);
			String queryParams = "?token="
					+ agent.agentToken
					+ "&level="
					+ level
					+ "&keyWord="
					+ Uri.encode(keyWord)
					+ "&pageNum="
					+ page
					+ "&rowsDisplayed="
					+ rows
					+ "&type="
					+ status
					+ "&projectId="
					+ projectId
					+ "&acreage="
					+ acreage
					+ "&price="
					+ price
					+ "&area="
					+ area
					+ "&houseType="
					+ houseType
					+ "&intention=" + intention;
			// The sort parameter is added only when sortType is non-empty.
			if (!"".equals(sortType)) {
				queryParams = queryParams + "&sortType=" + sortType;
			}
			String url = Define.URL_GET_MY_CUSTOMERS_LIST_V6 + queryParams;
			ajax(url, null, false);
		}
	}


	/**
	 * 使用DataBase进行筛选数据
	 * @param init
	 */
	private void filterLocalData(boolean init){

		// Letter rows are queried ordered by sortLetters and the "#" rows are appended after them,
		// which puts the "#" section last. Level must match exactly, and the keyword is a
		// substring match on name or phone; for example "138" matches any phone containing 138.
		lastSection = "";
		List<MyCustomersEntity> result = new ArrayList<>();
		List<MyCustomersEntity> resultToo = new ArrayList<>();

		if (!level.equals("")){
			if (keyWord.equals("")){
				result = DataSupport.where("customerLevel = ? and sortLetters not like '%#%'", level).order("sortLetters").find(MyCustomersEntity.class);
				resultToo = DataSupport.where("customerLevel = ? and sortLetters like '%#%'", level).order("sortLetters").find(MyCustomersEntity.class);
			}else {
				result = DataSupport.where("customerLevel = ? and (customerName like ? or customerTel like ?) and sortLetters not like '%#%'", level, "%"+keyWord+"%", "%"+keyWord+"%").order("sortLetters").find(MyCustomersEntity.class);
				resultToo = DataSupport.where("customerLevel = ? and (customerName like ? or customerTel like ?) and sortLetters like '%#%'", level, "%"+keyWord+"%", "%"+keyWord+"%").order("sortLetters").find(MyCustomersEntity.class);
			}
		}else {
			if (keyWord.equals("")){
				result = DataSupport.where("sortLetters not like '%#%'").order("sortLetters").find(MyCustomersEntity.class);
				resultToo = DataSupport.where("sortLetters like '%#%'").order("sortLetters").find(MyCustomersEntity.class);
			}else {
				result = DataSupport.where("(customerName like ? or customerTel like ?) and sortLetters not like '%#%'", "%"+keyWord+"%", "%"+keyWord+"%").order("sortLetters").find(MyCustomersEntity.class);
				resultToo = DataSupport.where("(customerName like ? or customerTel like ?) and sortLetters like '%#%'", "%"+keyWord+"%", "%"+keyWord+"%").order("sortLetters").find(MyCustomersEntity.class);
			}
		}
		if (resultToo.size() > 0){
			result.addAll(resultToo);
		}
		// Builds the side bar letters and refreshes AllCharArrs, which the adapter's header logic
		// depends on.
		String[] sectionsStr = findContainChar(result);
		sideBar.setB(sectionsStr);
		sideBar.setVisibility(View.VISIBLE);
		// With no level and no keyword, today's new rows come first, then the database rows. After
		// new rows arrive, the title is set from the row above the first visible one, or the list
		// returns to the top.
		if ("".equals(level) && "".equals(keyWord)) {
			getListAdapter().addAllBeforeClean(newArrs);
			getListAdapter().addAll(result);
			if (needSelTop){
				int firstVisibleItem = getListView().getFirstVisiblePosition();
				if (firstVisibleItem - 1 >= 0){
					scrollTitle.setText(((MyCustomersEntity) getListAdapter().getItem(getListView().getFirstVisiblePosition() - 1)).sortLetters);
				}else {
					getListView().setSelection(0);
				}
				needSelTop = false;
			}
		} else {
			// With a level or keyword, only matching database rows are shown, from the top.
			getListAdapter().addAllBeforeClean(result);
			getListView().setSelection(0);
		}
		int subCount = getListAdapter().getCount();
		if (getListAdapter().getCount() > 0) {
			// showContent runs only when the switcher's second child is not already visible.
			if (switcher.getChildAt(1).getVisibility() != View.VISIBLE){
				showContent();
			}
		} else {
			sideBar.setVisibility(View.GONE);
			// An empty list at startup means the cache is still empty, so a loading view waits for
			// the sync. Later, an empty result shows the plain empty view, or the filtered empty
			// view when a level or keyword is set.
			if (init){
				showLoading();
			}else {
				if ("".equals(level) && "".equals(keyWord)) {
					showError(LayoutInflater.from(this).inflate(R.layout.customer_empty, null));
				} else {
					scrollTitle.setVisibility(View.GONE);
					showError(LayoutInflater.from(this).inflate(R.layout.filter_customer_empty, null));
				}
			}
		}
		// All matching local rows are shown at once, so load-more stays off.
		getListView().setPullLoadEnable(false);
	}

	/**
	 * 筛选客户
	 */
	public void filterCustomers() {
		// Local mode is chosen only when every server-side condition, intention included, is at
		// its default; otherwise the first server page is requested.
		boolean needJudge = "".equals(status) && "".equals(projectId)
				&& "1".equals(sortType) && "".equals(acreage) &&
				"".equals(price) && "".equals(area) && "".equals(houseType) && "".equals(intention);
		if (needJudge) {
			filterLocalData(false);
		} else {
			scrollTitle.setVisibility(View.GONE);
			sideBar.setVisibility(View.GONE);
			AgentEntity agent = GlobalApplication.sharePreferenceUtil
					.getAgent();
			String versionName = Define.getVerName(this);
			String queryParams = "?token="
					+ agent.agentToken
					+ "&level="
					+ level
					+ "&keyWord="
					+ Uri.encode(keyWord)
					+ "&pageNum="
					+ page
					+ "&rowsDisplayed="
					+ rows
					+ "&type="
					+ status
					+ "&projectId="
					+ projectId
					+ "&acreage="
					+ acreage
					+ "&price="
					+ price
					+ "&area="
					+ area
					+ "&houseType="
					+ houseType
					+ "&intention=" + intention;
			if (!"".equals(sortType)) {
				queryParams = queryParams + "&sortType=" + sortType;
			}
			sideBar.setVisibility(View.GONE);
			showLoading();
			page = 1;
			// loadType 0 makes callbackSuccess replace the list instead of appending to it.
			loadType = 0;
			String url = Define.URL_GET_MY_CUSTOMERS_LIST_V6 + queryParams;
			ajax(url, null, false);
		}
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		// Server list: total is stored, then loadType 0 replaces the list or shows an empty view,
		// and loadType 1 appends a page.
		if (url.startsWith(Define.URL_GET_MY_CUSTOMERS_LIST_V6)){
			try {
				JSONObject jo = new JSONObject(result);
				JSONArray ja = (JSONArray) jo.get("list");
				total = Integer.parseInt("" +jo.get("total")) ;
				List<MyCustomersEntity> resultList = (List) JSONHelper
						.parseCollection(ja.toString(), ArrayList.class,
								MyCustomersEntity.class);
				if (loadType == 0){
					getListView().stopRefresh();
					boolean needJudge = "".equals(status) && "".equals(projectId)
							&& "1".equals(sortType) && "".equals(acreage) &&
							"".equals(price) && "".equals(area) &&
							"".equals(houseType) && "".equals(intention);
					if (needJudge) {
						if (resultList.size() == 0) {
							LayoutInflater inflater = LayoutInflater.from(MyCustomersActivity_v5.this);
								showError(inflater.inflate(R.layout.customer_empty, null));
						}
						getListView().setPullLoadEnable(false);
					}else {
						sideBar.setVisibility(View.GONE);
						if (resultList.size() == 0) {
							LayoutInflater inflater = LayoutInflater.from(MyCustomersActivity_v5.this);
							showError(inflater.inflate(R.layout.filter_customer_empty, null));
						}else {
							getListAdapter().addAllBeforeClean(resultList);
							getListAdapter().notifyDataSetChanged();
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
							// A page of fewer than 20 rows turns load-more off; for example, 15
							// rows disable it and 20 keep it on.
							if (resultList.size() < 20){
								getListView().setPullLoadEnable(false);
							}else {
								getListView().setPullLoadEnable(true);
							}
						}
						getListView().setFooterText("");
					}

				}else if (loadType == 1){
					getListAdapter().addAll(resultList);
					getListAdapter().notifyDataSetChanged();
					getListView().stopLoadMore();
					// This size check covers only the page just received, so a short page is
					// treated as the last one.
					if (resultList.size() < 20){
						getListView().setPullLoadEnable(false);
					}else {
						getListView().setPullLoadEnable(true);
					}
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
				// If the filter options failed earlier, a successful list load retries the chain.
				if (!loadFilterDataSucceed){
					LoadFilterData();
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if (url.startsWith(Define.URL_UPDATE_CUSTOMER_LIST)){
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray list = (JSONArray) jsonObject.get("list");
				int agentAvailableCustomerCount = Integer.parseInt(""+jsonObject.get("agentAvailableCustomerCount"));
				String updateTime = jsonObject.getString("updateTime");
				// The stored updateTime becomes the starting point of the next incremental
				// request.
				GlobalApplication.sharePreferenceUtil.setMyCustomersRefreshTime(updateTime);
				getListView().stopRefresh();
				getListView().setRefreshTime(getResources().getString(R.string.just_now));

				List<MyCustomersEntity> updateArrs = (List) JSONHelper
						.parseCollection(list.toString(), ArrayList.class,
								MyCustomersEntity.class);
				for (MyCustomersEntity myCustomersEntity : updateArrs){
					// Rows with state 1 are inserted or updated; any other state deletes the
					// cached row if it exists.
					if (myCustomersEntity.state == 1){
						if (DataBaseSearchOne(myCustomersEntity)){
							DataBaseUpdateOne(myCustomersEntity);
						}else {
							DataBaseAddOne(myCustomersEntity);
						}
					}else {
						if (DataBaseSearchOne(myCustomersEntity)){
							DataBaseDel(myCustomersEntity);
						}
					}
				}
				// The list is rebuilt from the database only in local mode, so a server-filtered
				// list stays on screen.
				boolean needJudge = "".equals(status) && "".equals(projectId) && "1".equals(sortType) &&
						"".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType)
						&& "".equals(intention);
				if (needJudge){
					filterLocalData(false);
				}
				// If the cached count differs from the server's count, for example 120 rows
				// against 118, the cache is wiped, the refresh time is set to "0" and a full
				// reload is requested.
				int mCount = DataSupport.findAll(MyCustomersEntity.class).size();
				if (mCount != agentAvailableCustomerCount){
					DataSupport.deleteAll(MyCustomersEntity.class);
					GlobalApplication.sharePreferenceUtil.setMyCustomersRefreshTime("0");
					ReFreshAllData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (url.startsWith(Define.URL_GET_NEW_DATE_CUSTOMER_LIST)){
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray ja = (JSONArray) jsonObject.get("list");
				List<MyCustomersEntity> resultList = (List) JSONHelper
						.parseCollection(ja.toString(), ArrayList.class,
								MyCustomersEntity.class);
				newArrs.clear();
				for (int i = 0; i < resultList.size(); i++) {
					// Every new row is relabelled with the today label so that it forms its own
					// section above the letters; needSelTop is raised whenever at least one row
					// arrived.
					resultList.get(i).sortLetters = getResources().getString(R.string.today_new_data);
					needSelTop = true;
				}
				if (resultList.size() > 0) {
					newArrs.addAll(resultList);
				}
				// The new rows are shown only through filterLocalData in local mode. This check
				// matches the one in filterCustomers.
				if (newArrs.size() > 0){
					boolean needJudge = "".equals(status) && "".equals(projectId) && "1".equals(sortType) &&
							"".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType)
							&& "".equals(intention);
					if (needJudge){
						filterLocalData(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_GET_MY_CUSTOMERS_DETAIL)) { // 获取筛选
			try {
			// Builds the filter groups: level, status and project, then the intention, house type,
			// acreage, area and price groups found in "will", then the sort group.
			JSONObject jo = new JSONObject(result);
			JSONArray ja = (JSONArray) jo.get("will");

			areaEntity = new AddCustomersIntentionEntity();
			houseTypeEntity = new AddCustomersIntentionEntity();
			priceEntity = new AddCustomersIntentionEntity();
			acreageEntity = new AddCustomersIntentionEntity();
			intentionEntity = new AddCustomersIntentionEntity();

			entities.clear();
			AddCustomersIntentionEntity filterEntity1 = new AddCustomersIntentionEntity();
			filterEntity1.options = levelFilterData;
			filterEntity1.type = getResources().getString(R.string.filter_title1);
			entities.add(filterEntity1);
			AddCustomersIntentionEntity filterEntity2 = new AddCustomersIntentionEntity();
			filterEntity2.options = statusFilterData;
			filterEntity2.type = getResources().getString(R.string.filter_title2);
			entities.add(filterEntity2);
			AddCustomersIntentionEntity filterEntity3 = new AddCustomersIntentionEntity();
			filterEntity3.options = proFilterData;
			filterEntity3.type = getResources().getString(R.string.filter_title3);
			entities.add(filterEntity3);

			List<AddCustomersIntentionEntity> addCustomersIntentionEntities = (List) JSONHelper
					.parseCollection(ja.toString(), ArrayList.class, AddCustomersIntentionEntity.class);
			for (int i = 0; i < addCustomersIntentionEntities.size(); i++){
				if (getResources().getString(R.string.filter_title4).equals(addCustomersIntentionEntities.get(i).type)) { //意向
					intentionEntity = addCustomersIntentionEntities.get(i);
					entities.add(intentionEntity);
				} else if (getResources().getString(R.string.filter_title5).equals(addCustomersIntentionEntities.get(i).type)) { //户型
					houseTypeEntity = addCustomersIntentionEntities.get(i);
					entities.add(houseTypeEntity);
				} else if (getResources().getString(R.string.filter_title6).equals(addCustomersIntentionEntities.get(i).type)) { //面积
					acreageEntity = addCustomersIntentionEntities.get(i);
					entities.add(acreageEntity);
				} else if (getResources().getString(R.string.filter_title7).equals(addCustomersIntentionEntities.get(i).type)) { //区域
					areaEntity = addCustomersIntentionEntities.get(i);
					entities.add(areaEntity);
				} else if (getResources().getString(R.string.filter_title8).equals(addCustomersIntentionEntities.get(i).type)) { //价格
					priceEntity = addCustomersIntentionEntities.get(i);
					entities.add(priceEntity);
				}
				// The options are read again from the raw JSON at the same index i, so the parsed
				// list is expected to keep the order of "will"; the group added to entities is the
				// same object, so it sees the new list.
				String optionStr = ja.getJSONObject(i).get("options").toString();
				if (StringUtil.notEmpty(optionStr)) {
					JSONArray optionJaArray = new JSONArray(optionStr);
					List<String> stringList = new ArrayList<>();
					for (int y = 0; y < optionJaArray.length(); y++) {
						Object objOption = optionJaArray.opt(y);
						stringList.add(objOption.toString());
					}
					addCustomersIntentionEntities.get(i).options = stringList;
				}
			}

			orderEntity = new AddCustomersIntentionEntity();
			orderEntity.type = getResources().getString(R.string.filter_title9);
			orderEntity.selPosition = 0;
			orderEntity.options = new ArrayList<>();
			orderEntity.options.add(getResources().getString(R.string.order_condition1));
			orderEntity.options.add(getResources().getString(R.string.order_condition2));
			orderEntity.options.add(getResources().getString(R.string.order_condition3));
			entities.add(orderEntity);

			// Every group except level gets the "all" entry at index 0. The contains check stops a
			// second insertion when this response is parsed again.
			for (int i = 0; i < entities.size(); i++) {
				if (!entities.get(i).type.equals(getResources().getString(R.string.filter_title1))) {
					if (!entities.get(i).options.contains(getResources().getString(R.string.all_condition))) {
						entities.get(i).options.add(0, getResources().getString(R.string.all_condition));
					}
				}
			}
			loadFilterDataSucceed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)){
			// Opens the detail screen with the customer parsed from the response.
			try {
				JSONObject jsonObject = new JSONObject(result);
				MyCustomersEntity entity = new MyCustomersEntity();
				entity = JSONHelper
						.parseObject(result, MyCustomersEntity.class);
				Intent intent = new Intent(this,
						MyCustomersDetailsActivity_v6.class);
				intent.putExtra("detail", entity);
				startActivity(intent);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if (url.startsWith(Define.URL_GET_MY_CUSTOMER_PROJECT)){
			try {
				// Project names are stored in response order, matching
				// customersProjectListEntities, and the next step of the chain is requested.
				JSONArray jsonArray = new JSONArray(result);
				customersProjectListEntities = (List) JSONHelper
						.parseCollection(jsonArray.toString(), ArrayList.class,
								CustomersProjectListEntity.class);
				proFilterData.clear();
				for (CustomersProjectListEntity customersProjectListEntity : customersProjectListEntities){
					proFilterData.add(customersProjectListEntity.projectName);
				}
				GetAddCustomersData();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}


	@Override
	protected void callbackError(String url, String result,
								 String originalJSONString) {
		// Any failed request shows the network error view and hides the letter index and floating
		// title.
		super.callbackError(url, result, originalJSONString);
		showNetError();
		sideBar.setVisibility(View.GONE);
		scrollTitle.setVisibility(View.GONE);
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		showNetError();
		sideBar.setVisibility(View.GONE);
		scrollTitle.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed pick, with both request and result code 530, returns the clicked
		// customer to the caller and closes this screen.
		if (requestCode == 530 && resultCode == 530){
			Intent intent = new Intent();
			intent.putExtra("entity", myClickCustomersEntity);
			setResult(530, intent);
			finish();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		// The window gets the event first; onTouchEvent runs only when the window does not consume
		// it.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}


	/**
	 * 为ListView填充数据
	 *
	 * @param date
	 * @return
	 */
	private List<MyCustomersEntity> filledData(List<MyCustomersEntity> date) {
		// The list is new, but its entities are the same objects as in date, so sortLetters is set
		// on them in place. A pinyin initial that is a letter or digit becomes the upper-cased
		// section, for example "l" gives "L"; anything else becomes "#".
		List<MyCustomersEntity> mSortList = new ArrayList<MyCustomersEntity>(date);
		charArrs.clear();
		for (int i = 0; i < mSortList.size(); i++) {
			String name = mSortList.get(i).customerName;
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(name);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母或数字
			if (sortString.matches("^([A-Za-z]|[0-9])")) {
				mSortList.get(i).sortLetters = sortString.toUpperCase();
				if (!charArrs.contains(sortString.toUpperCase())) {
					charArrs.add(sortString.toUpperCase());
				}
			} else {
				mSortList.get(i).sortLetters = "#";
			}
		}
		return mSortList;
	}

	/**
	 * 为数据库填充数据
	 *
	 */
	private MyCustomersEntity filledOneData(MyCustomersEntity date) {
		// Null or empty names and initials outside A–Z all become "#", so unlike filledData,
		// digits fall into "#" here.
		if (date.customerName != null && date.customerName.length() > 0) {
			String name = date.customerName;
			String pinyin = characterParser.getSelling(name);
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				date.sortLetters = sortString.toUpperCase();
				if (!charArrs.contains(sortString.toUpperCase())) {
					charArrs.add(sortString.toUpperCase());
				}
			} else {
				date.sortLetters = "#";
			}
		} else {
			date.sortLetters = "#";
		}
		return date;

	}

	/**
	 * 取sort_key的首字母返回字符串数组
	 *
	 * @param datas
	 * @return
	 */
	private String[] findContainChar(List<MyCustomersEntity> datas) {
		// Returns the distinct letters sorted, with "*" first and "#" moved last, because "#"
		// would otherwise sort before the letters. Example: rows B, A, #, A give
		// ["*","A","B","#"], while AllCharArrs keeps ["B","A","#","A"].
		int len = datas.size();
		charArrs.clear();
		AllCharArrs.clear();
		for (MyCustomersEntity items : datas) {
			if (!charArrs.contains(items.sortLetters)) {
				charArrs.add(items.sortLetters);
			}
			AllCharArrs.add(items.sortLetters);
		}

		Collections.sort(charArrs);
		charArrs.add(0, "*");
		int positionPoundSign = charArrs.indexOf("#");
		if (positionPoundSign >= 0) {
			charArrs.remove(positionPoundSign);
			charArrs.add("#");
		}
		String[] sequence = new String[charArrs.size()];
		sequence = charArrs.toArray(sequence);

		return sequence;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
