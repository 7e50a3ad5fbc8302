/*
 * Shows a paged, pull-to-refresh list of follow-up customers fetched from the server, and lets the
 * agent pick one and hand its buy id back to the calling screen. The agent narrows the list by
 * typing in the search field, through a search popup, or through a filter popup. Each of these
 * writes into the activity's condition fields (keyWord, level, status, area and so on) and then
 * calls onRefresh. ajaxReq turns those fields into the list request's query string.
 * callbackSuccess routes every response by URL prefix: list pages fill the adapter, and
 * filter-option responses rebuild the entities list that the filter popup shows.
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

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.cyviro.xs.view.base.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择公司待跟进客户
 *
 */
public class SelectCompanyCustomersActivity extends BaseListActivity {
	TextView topbarTitle;
	@BindView(R.id.share_btn)
	ImageButton shareBtn;
	@BindView(R.id.topbar_go_back_btn)
	ImageButton topbarGoBackBtn;
	@BindView(R.id.xlistview)
	XListView list;
	@BindView(R.id.body_error_njkb)
	FrameLayout errorView;
	LinearLayout headerView;
	@BindView(R.id.profile_pager_njkb)
	ViewAnimator profileSwitcher;
	@BindView(R.id.pulldown_header_loading)
	ProgressBar pulldownHeaderLoading;

	@BindView(R.id.pulldown_header_text)
	TextView pulldownHeaderText;

	/**
	 * 搜索编辑框
	 */
	@BindView(R.id.search_content)
	EditText searchContent;

	/**
	 * 客户搜索弹窗
	 */
	private CustomersSearchDlg_v4 customersSearchDlg_v4;

	/**
	 * Assigned inside the runnable posted by popupInputMethodWindow, not when the activity is
	 * created.
	 */
	private InputMethodManager imm;

	/**
	 * Built anew, with a fresh callback, each time SetFilterData opens the filter popup.
	 */
	private FilterSecondaryConditionPopWin popWin;

	/**
	 * 我的客户页面上的筛选项
	 */
	private String level = "";
	/**
	 * Kept in step with the search field by the text watcher and the search popup; it is the only
	 * condition that ajaxReq URL-encodes.
	 */
	private String keyWord = "";
	/**
	 * Sent as customerStatus. Unlike the other conditions it defaults to "1", and
	 * resetAllCoondition restores "1" instead of clearing it.
	 */
	private String status = "1";
	private String projectId = "";// 意向项目

	/**
	 * "0" is the default order; callbackSuccess treats "0" as "no sort filter" when it chooses
	 * which empty page to show.
	 */
	private String sortType = "0"; // 自定义排序规则

	/**
	 * For this and the following conditions an empty string means unrestricted; the unfiltered
	 * check in callbackSuccess compares each of them with "".
	 */
	private String acreage = "";
	private String price = "";
	private String area = "";
	private String houseType = "";
	private String intention = "";

	/**
	 * Server option lists that hold the value codes. Popup lists that start with an "all" entry
	 * are one longer, so enter() reads index pos-1 from these lists.
	 */
	List<OptionValueEntity> levelEntities = new ArrayList<>();
	List<OptionValueEntity> statusEntities = new ArrayList<>();
	List<OptionValueEntity> categorysEntities = new ArrayList<>();
	List<OptionValueEntity> houseTypesEntities = new ArrayList<>();
	List<OptionValueEntity> sortTypeEntities = new ArrayList<>();

	/**
	 * Set only after a filter-option response parses fully; while it is false, each list response
	 * requests the filter data again.
	 */
	private boolean loadFilterDataSucceed = false; // 加载筛选初始化数据
	/**
	 * Row index parsed from the tapped view's tag in myCustomerDetail.
	 */
	private int pos = 0;/* 当前点击位置 */
	private List<CompanyCustomerEntity> arrs = new ArrayList<>();
	private List<CompanyCustomerEntity> newArrs = new ArrayList<>();

	private ArrayList<String> levelFilterData = new ArrayList<>();
	private ArrayList<String> statusFilterData = new ArrayList<>();
	/**
	 * Project names from the project-list response, in response order; the detail-data branch uses
	 * this list for the project condition.
	 */
	private ArrayList<String> proFilterData = new ArrayList<>();

	private AddCustomersIntentionEntity statusEntity;
	private AddCustomersIntentionEntity intentionEntity;
	private AddCustomersIntentionEntity houseTypeEntity;
	private AddCustomersIntentionEntity acreageEntity;
	private AddCustomersIntentionEntity areaEntity;
	private AddCustomersIntentionEntity priceEntity;
	private AddCustomersIntentionEntity orderEntity;

	private List<CustomersProjectListEntity> customersProjectListEntities;

	/**
	 * Ordered filter conditions shown by the popup. SetFilterData copies each one into the popup,
	 * and enter() writes the selection back by matching the type title.
	 */
	private List<AddCustomersIntentionEntity> entities = new ArrayList<>();

	public int height;
	public RelativeLayout titleView;


	/**
	 * Cleared by init so that only the first call triggers a refresh.
	 */
	private boolean isNeedInit = true; // 是否需要首次init

	/**
	 * When true, ajaxReq appends isMe=1 to the list request.
	 */
	private boolean isMe = false;

	/**
	 * Buy id of the row whose detail button was tapped last; onActivityResult puts it into the
	 * result for the caller.
	 */
	private String clickBuyId = "";

	/**
	 * Binding must come before initView, which looks up search_content and installs the adapter.
	 * init then starts the first list load while loadFilterData fetches the filter options
	 * separately.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.company_customers);
		ButterKnife.bind(this);
		// Load-more starts enabled; callbackSuccess turns it off whenever a page returns fewer
		// than 20 rows.
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		initView();

		setTitleAndBackButton(
				getResources().getString(R.string.pick_up_customer_title),true);
		init();
		loadFilterData();


	}

	public void init() {
		if (isNeedInit) {
			isNeedInit = false;
			onRefresh();
		}
	}

	/**
	 * The query string carries the current city id and agent token, so callbackSuccess matches the
	 * response by URL prefix rather than by the full URL.
	 */
	private void loadFilterData() {
		ajax(Define.URL_GET_FILTER_CUSTOMER_DATA
				+ "?cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
				+ "&token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
				null, false);
	}

	/**
	 * The shared refresh flag is cleared before refreshing, so one flag set causes exactly one
	 * reload.
	 */
	@Override
	public void onResume() {
		// 请求待跟进客户列表
		if(GlobalApplication.sharePreferenceUtil.getCompanyCustomerResourceRefresh()){
			GlobalApplication.sharePreferenceUtil.setCompanyCustomerResourceRefresh(false);
			onRefresh();
		}

		super.onResume();

	}

	/**
	 * @see 筛选相关
	 */
	public void SetFilterData(View view) {
		// Before any filter response has filled entities, the button does nothing.
		if (entities.size() <= 0) {
			return;
		}
		// Copies the title, options and current selection so the popup reopens with the previous
		// choices. child is assigned the condition's own option list, so the list is shared, not
		// duplicated.
		List<CommonSelEntity> date = new ArrayList<>();
		for (AddCustomersIntentionEntity item : entities) {
			CommonSelEntity selEntity = new CommonSelEntity();
			selEntity.title=item.type;
			selEntity.child.clear();
			selEntity.child=item.options;
			selEntity.isSelected=item.isSelected;
			selEntity.selPosition=item.selPosition;
			date.add(selEntity);
		}
		popWin = new FilterSecondaryConditionPopWin(SelectCompanyCustomersActivity.this,date,
				new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
					@Override
					public void enter(List<CommonSelEntity> date) {
						// Every confirm rebuilds all conditions from scratch. The keyword is then
						// taken back from the search field, so the request keeps the visible search.
						resetAllCoondition();
						keyWord = searchEditText.getText().toString();
						String title1 = getResources().getString(R.string.filter_title1);
						String title2 = getResources().getString(R.string.filter_title2);
						String title4 = getResources().getString(R.string.filter_title4);
						String title5 = getResources().getString(R.string.filter_title5);
						String title6 = getResources().getString(R.string.filter_title6);
						String title7 = getResources().getString(R.string.filter_title7);
						String title8 = getResources().getString(R.string.filter_title8);
						String title9 = getResources().getString(R.string.filter_title9);// 自定义排序
						// Each popup entry is first stored back on the matching condition, and
						// then turned into a request value by its title.
						for (CommonSelEntity item : date) {
							for (AddCustomersIntentionEntity item1 : entities) {
								if (item1.type.equals(item.title)) {
									item1.selPosition=item.selPosition;
									item1.isSelected=item.isSelected;
								}

							}

							// Position 0 is the "all" entry wherever the popup list has one.
							// Example: house type at pos 2 sends houseTypesEntities.get(1).value,
							// and pos 0 sends "".
							int pos = item.selPosition;
							if (title1.equals(item.title)) {
								level = pos == 0 ? "" : levelEntities.get(pos -1).value;
							} else if (title2.equals(item.title)) {
								// Status options have no "all" entry in the filter-data response,
								// so pos indexes statusEntities directly.
								status = statusEntities.get(pos).value;
							} else if (title7.equals(item.title)) {
								// Area, acreage and price send the chosen option's display text
								// itself, not a code.
								area = pos == 0 ?"": "" + item.child.get(pos);
							} else if (title6.equals(item.title)) {
								acreage = pos == 0 ?"": "" + item.child.get(pos);
							} else if (title5.equals(item.title)) {
								houseType = pos == 0 ?"": "" + houseTypesEntities.get(pos -1).value;
							} else if (title8.equals(item.title)) {
								price = pos == 0 ?"": "" + item.child.get(pos);
							} else if (title4.equals(item.title)) {
								intention = pos == 0 ?"": "" + categorysEntities.get(pos -1).value;
							} else if (title9.equals(item.title)) {
								// Position 0 restores the default order "0" rather than an empty
								// value.
								sortType = pos == 0 ? "0" : "" + sortTypeEntities.get( pos-1).value;
							}

						}

						showLoading();
						onRefresh();
					}

					@Override
					public void reset() {
						// Puts every condition back at position 0 so the next popup opens
						// unselected.
						for (AddCustomersIntentionEntity item : entities) {
							item.isSelected=false;
							item.selPosition=0;
						}
						resetAllCoondition();
						// If the field held text, clearing it also fires the text watcher, which
						// sets keyWord and refreshes on its own.
						searchEditText.setText("");
						onRefresh();
					}
				});
		popWin.showAsDropDown(view);
	}

	/**
	 * Restores the same defaults as the field initializers, keyword included.
	 */
	private void resetAllCoondition() {
		level = "";
		keyWord = "";
		status = "1";
		projectId = "";// 意向项目

		sortType = "0"; // 自定义排序规则
		acreage = "";
		price = "";
		area = "";
		houseType = "";
		intention = "";
	}

	/**
	 * Opens the search popup at the top, prefilled with the current keyword, dims the page to 0.7
	 * alpha and raises the keyboard.
	 */
	@SuppressWarnings("deprecation")
	public void searchMyCustomer(View view) {
		customersSearchDlg_v4 = new CustomersSearchDlg_v4(this, searchClickListener, onKeyListener, keyWord);
		customersSearchDlg_v4.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		SetBackgroundAlpha(0.7f);
		popupInputMethodWindow();

		customersSearchDlg_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs on every kind of dismissal. If a keyword was active and the popup text is
				// now empty, the search is cleared and the list reloads. The field is then set to
				// keyWord, which can fire the text watcher again.
				SetBackgroundAlpha(1f);

				if (StringUtil.notEmpty(keyWord)) {
					keyWord = customersSearchDlg_v4.getSearchContent();
					if (StringUtil.empty(keyWord)) {
						customersSearchDlg_v4.dismiss();
						onRefresh();
					}
				}
				searchContent.setText(keyWord);
				Tools.hideSoftKeybord(SelectCompanyCustomersActivity.this);
			}
		});
	}

	/**
	 * With zero delay, the keyboard toggle runs on a later pass of the main loop, after the popup
	 * has been shown.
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
	 * Enter in the search popup works like the search button when the input method is active. It
	 * returns true for every Enter press, so Enter is never passed on; other keys are not
	 * consumed.
	 */
	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager inputManager = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager.isActive()) {
					inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					keyWord = customersSearchDlg_v4.getSearchContent();
					customersSearchDlg_v4.dismiss();
					onRefresh();
				}
				return true;
			}

			return false;
		}
	};

	/** 搜索弹窗监听 */
	public View.OnClickListener searchClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Reloads only when a search was active and the popup text is now empty; a new
			// non-empty text is not applied here.
			case R.id.quite_search:
				// 若有搜索内容，则重新请求数据
				if (StringUtil.notEmpty(keyWord)) {
					keyWord = customersSearchDlg_v4.getSearchContent();
					if (StringUtil.empty(keyWord)) {
						onRefresh();
					}
				}

				customersSearchDlg_v4.dismiss();

				break;
			// Tapping outside closes the popup without changing the keyword; the dismiss listener
			// still runs.
			case R.id.outside_layout:
				customersSearchDlg_v4.dismiss();

				break;

			// Takes the popup text as the keyword even if it is empty, and always reloads.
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
	 * No messages are handled; the handler exists only for postDelayed in popupInputMethodWindow.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	/**
	 * 获取添加跟进页面数据
	 */
	private void GetAddCustomersData() {
		// The path is token/version.json with the city id as a query parameter. The
		// URL_GET_MY_CUSTOMERS_DETAIL branch of callbackSuccess handles the reply and rebuilds
		// entities.
		AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
		String versionName = Define.getVerName(this);
		String urlParam = agentEntity.agentToken + "/" + versionName + ".json";
		urlParam += "?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		ajax(Define.URL_GET_MY_CUSTOMERS_DETAIL + urlParam, null, false);
	}

	/**
	 * @param call
	 * @param name
	 *            电话号码关联客户的姓名
	 */
	private void MakeCall(View call, String name, final String cellNumber) {
		// The call popup is created once and reused; later calls only update the name and number.
		// Confirming opens the dialer with the number filled in, and closing the popup restores
		// full page alpha.
		if (callPop == null) {
			callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {

				@Override
				public void enter(String number) {
					Uri uri = Uri.parse("tel:" + number);
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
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
		callPop.setName(getResources().getString(R.string.call_to) + name);
		callPop.setTel(cellNumber);
		callPop.showAtLocation(call, Gravity.BOTTOM, 0, 0);
	}

	private EditText searchEditText;

	private ContactTipsPop_v4 callPop;

	private void initView() {

		// Same view as searchContent, looked up again here so the watcher can be attached.
		searchEditText = (EditText) findViewById(R.id.search_content);
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Both callbacks store the text, but only afterTextChanged reloads, so each edit
				// triggers one list request with the new text.
				keyWord = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				keyWord = s.toString();
				onRefresh();
			}
		});

		titleView = (RelativeLayout) findViewById(R.id.topbar);
		// Each row shows the title, the creation time and the subtitle lines, and has a detail
		// button.
		setListAdapter(new QuickAdapter<CompanyCustomerEntity>(this, R.layout.company_customers_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final CompanyCustomerEntity item) {
				helper.setText(R.id.title, item.mainTitle);
				helper.setText(R.id.time_tv, item.createTimeStr);
				// Sends only customerId in a fresh MyCustomersEntity. Request code 500 is what
				// onActivityResult checks for.
				helper.getView(R.id.customers_detail)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								MyCustomersEntity tmp = new MyCustomersEntity();
								// Recorded before launch so the result can carry the chosen buy
								// id.
								clickBuyId = item.buyId;
								tmp.customerId = item.customerId;
								Intent myCustomersDetailsIntent = new Intent(SelectCompanyCustomersActivity.this,
										MyCustomersDetailsActivity_v6.class);
								myCustomersDetailsIntent.putExtra("detail", tmp);
								myCustomersDetailsIntent.putExtra("selCus", true);
								startActivityForResult(myCustomersDetailsIntent,500);

							}
						});
				TextView customersInfo = helper.getView(R.id.customer_info);
				// Rows are recycled and the text below is appended, so it is cleared first to drop
				// the previous item's lines.
				customersInfo.setText("");
				// A missing subtitle, or the literal "[]", leaves the field blank.
				if(!StringUtil.notEmpty(item.subtitle)||"[]".equals(item.subtitle)){
					customersInfo.setText("");
				}else {
					try {
						// Subtitle is a JSON array string whose elements are joined with newlines
						// and no trailing newline; ["a","b","c"] becomes "a\nb\nc". A parse error
						// leaves the field with whatever was appended before the failure.
						JSONArray temp = new JSONArray(item.subtitle);
						List<String> subTitles = new ArrayList<>();
						for (int i = 0; i < temp.length(); i++) {
							customersInfo.append(temp.opt(i).toString());
							if(temp.length()>1&&i<temp.length()-1){
								customersInfo.append("\n");
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On a confirmed pick, the detail screen's result intent gets the stored buyId and is
		// returned to the caller, and this screen closes.
		if (requestCode == 500 && resultCode == RESULT_OK) {
			data.putExtra("buyId",clickBuyId);
			setResult(RESULT_OK, data);
			SelectCompanyCustomersActivity.this.finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	CompanyCustomerEntity myClickCustomersEntity = null;


	@SuppressWarnings("ResourceAsColor")
	public void myCustomerDetail(View view) {
		// The tag holds the row index as text, and an empty tag is ignored. Unlike the row button,
		// this path passes the whole entity and uses request code 530.
		String Cpos = view.getTag().toString();
		if(!StringUtil.empty(Cpos)){
			pos=Integer.parseInt(Cpos);
			myClickCustomersEntity=(CompanyCustomerEntity) getListAdapter().getItem(pos);
			Intent myCustomersDetailsIntent = new Intent(this, MyCustomersDetailsActivity_v6.class);
			myCustomersDetailsIntent.putExtra("detail", myClickCustomersEntity);
			myCustomersDetailsIntent.putExtra("selCus", true); // 选择待接待客户点击进入详情的标记
			startActivityForResult(myCustomersDetailsIntent, 530);
		}
	}

	@Override
	public void ajaxReq() {

		// page and rows come from the base list class. Only the keyword is URL-encoded; for
		// example, "a b" is sent as "a%20b". The other values are inserted unchanged.
		AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
		String versionName = Define.getVerName(this);

		String urlParam = "?token=" + agentEntity.agentToken + "&level=" + level + "&keyWord=" + Uri.encode(keyWord) + "&pageNum="
				+ page + "&customerStatus=" + status + "&rowsDisplayed=" + rows + "&acreage=" + acreage + "&price=" + price + "&area=" + area
				+ "&houseType=" + houseType + "&category=" + intention;
		// sortType is left out only when it is empty; the default "0" is always sent.
		if (!"".equals(sortType)) {
			urlParam += "&sortType=" + sortType;
		}
		if (isMe) {
			urlParam += "&isMe=1";
		}
		ajax(Define.URL_SEL_CUSTOMER_TO_FOLLOW + urlParam, null, false);
	}

	@Override
	protected void callbackSuccess(String url, String response) {
		// Responses are matched by URL prefix because every request appends a query string.
		if (url.startsWith(Define.URL_SEL_CUSTOMER_TO_FOLLOW)) {
			try {
				JSONObject jsonType = new JSONObject(response);
				JSONArray arr = (JSONArray) jsonType.get("customerList");
				List<CompanyCustomerEntity> arr2 = null;
				arr2 = (ArrayList<CompanyCustomerEntity>) JSONHelper.parseCollection(arr.toString(), ArrayList.class,
						CompanyCustomerEntity.class);

				// loadType 0 is a pull-down refresh that replaces the list; loadType 1 is
				// load-more, which appends.
				if (loadType == 0) {

					//下拉刷新
					getListView().stopRefresh();
					// 无筛选状态

					if ("0".equals(sortType) && "".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType) && "".equals(intention)) {
							// With no sort or range filter active, an empty result shows the "no
							// customers to pick" page. Level, status and keyword are not part of
							// this check.
							if(arr2.size()==0){
								View initEmptyPage = LayoutInflater.from(this).inflate(R.layout.customer_empty, null);
								TextView emptyPageTips = (TextView) initEmptyPage.findViewById(R.id.empty_tips);
								emptyPageTips.setText(getResources().getString(R.string.pick_up_customer_empty_tips));
								showError(initEmptyPage);
							}else{
								// Replaces the adapter's contents instead of appending to them.
								getListAdapter().addAllBeforeClean(arr2);
								if (switcher.getChildAt(1).getVisibility() != View.VISIBLE)
									showContent();
								// Pages hold 20 rows, so a shorter page is the last one; for
								// example, 13 rows disables load-more.
								if (arr2.size() < 20) {
									getListView().setPullLoadEnable(false);
								} else {
									getListView().setPullLoadEnable(true);
								}
							}
							// In the unfiltered case this repeats the count check, so an empty
							// result also disables pull-to-load-more.
							getListView().setPullLoadEnable(arr2.size() >= 20);
					}else {//筛选状态下
						// An empty result while filters are active shows the filter-specific empty
						// page.
						if (arr2.size() == 0) {
							View initEmptyPage = LayoutInflater.from(this).inflate(R.layout.filter_customer_empty, null);
							showError(initEmptyPage);
						} else {
							getListAdapter().addAllBeforeClean(arr2);
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE)
								showContent();
							if (arr2.size() < 20) {
								getListView().setPullLoadEnable(false);
							} else {
								getListView().setPullLoadEnable(true);
							}
						}
						getListView().setFooterText("");
					}

				} else if (loadType == 1) {
					//上拉加载更多
					getListAdapter().addAll(arr2);
					// Appended rows are shown only after the adapter is notified.
					getListAdapter().notifyDataSetChanged();
					getListView().stopLoadMore();
					if (arr2.size() < 20) {
						getListView().setPullLoadEnable(false);
					} else {
						getListView().setPullLoadEnable(true);
					}

				}
				// Runs for both refresh and load-more once a page has parsed.
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");

				// Retries the filter options after each successful list load until they load once.
				if (!loadFilterDataSucceed) {
					loadFilterData();
				}
			} catch (Exception e) {
				// A bad response stops both indicators. Only a refresh replaces the page with the
				// error view; a failed load-more keeps the rows already shown.
				e.printStackTrace();
				getListView().stopRefresh();
				getListView().stopLoadMore();
				if (loadType == 0) {
					showNetError();
				}
			}
		} else if (url.startsWith(Define.URL_GET_FILTER_CUSTOMER_DATA)) {
			try {
				// Rebuilds entities only from the keys present and non-null, in a fixed order:
				// category, house type, price, acreage, area, status. Every list except status
				// gets "all" at index 0, which matches the pos-1 lookups in enter().
				JSONObject json = new JSONObject(response.toString());
				entities.clear();

				if (!json.isNull("categorys")) {
					categorysEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
							json.getString("categorys"), ArrayList.class, OptionValueEntity.class);
					List<String> list = new ArrayList<>();
					list.add(getResources().getString(R.string.all_condition));
					for (OptionValueEntity item : categorysEntities) {
						list.add(item.name);
					}
					intentionEntity = new AddCustomersIntentionEntity();
					intentionEntity.options = list;
					intentionEntity.type = getResources().getString(R.string.filter_title4);
					entities.add(intentionEntity);
				}
				if (!json.isNull("houseTypes")) {
					houseTypesEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
							json.getString("houseTypes"), ArrayList.class, OptionValueEntity.class);
					List<String> list = new ArrayList<>();
					list.add(getResources().getString(R.string.all_condition));
					for (OptionValueEntity item : houseTypesEntities) {
						list.add(item.name);
					}
					houseTypeEntity = new AddCustomersIntentionEntity();
					houseTypeEntity.options = list;
					houseTypeEntity.type = getResources().getString(R.string.filter_title5);
					entities.add(houseTypeEntity);
				}
				if (!json.isNull("prices")) {
					List<String> list = new ArrayList<>();

					list.add(getResources().getString(R.string.all_condition));
					// Price options are kept as raw strings, and enter() sends the chosen string
					// back as the price value.
					JSONArray array = new JSONArray(json.getString("prices"));
					for (int i = 0; i < array.length(); i++) {
						list.add(array.optString(i));
					}
					priceEntity = new AddCustomersIntentionEntity();
					priceEntity.options = list;
					priceEntity.type = getResources().getString(R.string.filter_title8);
					entities.add(priceEntity);
				}
				if (!json.isNull("acreages")) {
					List<String> list = new ArrayList<>();

					list.add(getResources().getString(R.string.all_condition));
					JSONArray array = new JSONArray(json.getString("acreages"));
					for (int i = 0; i < array.length(); i++) {
						list.add(array.optString(i));
					}
					acreageEntity = new AddCustomersIntentionEntity();
					acreageEntity.options = list;
					acreageEntity.type = getResources().getString(R.string.filter_title6);
					entities.add(acreageEntity);
				}
				if (!json.isNull("areas")) {
					List<String> list = new ArrayList<>();

					list.add(getResources().getString(R.string.all_condition));
					JSONArray array = new JSONArray(json.getString("areas"));
					for (int i = 0; i < array.length(); i++) {
						list.add(array.optString(i));
					}
					areaEntity = new AddCustomersIntentionEntity();
					areaEntity.options = list;
					areaEntity.type = getResources().getString(R.string.filter_title7);
					entities.add(areaEntity);
				}
				if (!json.isNull("customerStatusList")) {
					statusEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
							json.getString("customerStatusList"), ArrayList.class, OptionValueEntity.class);
					List<String> list = new ArrayList<>();
					for (OptionValueEntity item : statusEntities) {
						list.add(item.name);
					}
					statusEntity = new AddCustomersIntentionEntity();
					statusEntity.options = list;
					statusEntity.type = getResources().getString(R.string.filter_title2);
					entities.add(statusEntity);

				}
				// Reached only when every present key parses; an exception leaves the flag false
				// so the next list response tries again.
				loadFilterDataSucceed = true;

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_GET_MY_CUSTOMERS_DETAIL)) {
			try {
				// Rebuilds entities in this order: level, status and project, then the server's
				// "will" conditions in response order, then the sort condition.
				JSONObject jsonType = new JSONObject(response);
				JSONArray will = (JSONArray) jsonType.get("will");

				// Fresh placeholders make sure a condition missing from "will" does not keep an
				// entity from an earlier response.
				areaEntity = new AddCustomersIntentionEntity();
				houseTypeEntity = new AddCustomersIntentionEntity();
				priceEntity = new AddCustomersIntentionEntity();
				acreageEntity = new AddCustomersIntentionEntity();
				intentionEntity = new AddCustomersIntentionEntity();

				entities.clear();

				AddCustomersIntentionEntity levelItem = new AddCustomersIntentionEntity();
				levelItem.options = levelFilterData;
				levelItem.type = getResources().getString(R.string.filter_title1);
				entities.add(levelItem);

				AddCustomersIntentionEntity statusItem = new AddCustomersIntentionEntity();
				statusItem.options = statusFilterData;
				statusItem.type = getResources().getString(R.string.filter_title2);
				entities.add(statusItem);

				AddCustomersIntentionEntity projectItem = new AddCustomersIntentionEntity();
				projectItem.options = proFilterData;
				projectItem.type = getResources().getString(R.string.filter_title3);
				entities.add(projectItem);

				List<AddCustomersIntentionEntity> arr2 = (List<AddCustomersIntentionEntity>) JSONHelper
						.parseCollection(will.toString(), ArrayList.class, AddCustomersIntentionEntity.class);
				// Entries whose type matches none of titles 4 to 8 are not added to entities,
				// although their options are still converted.
				for (int j = 0; j < arr2.size(); j++) {
					if (getResources().getString(R.string.filter_title4).equals(arr2.get(j).type)) {
						intentionEntity = arr2.get(j);
						entities.add(intentionEntity);
					} else if (getResources().getString(R.string.filter_title5).equals(arr2.get(j).type)) {
						houseTypeEntity = arr2.get(j);
						entities.add(houseTypeEntity);
					} else if (getResources().getString(R.string.filter_title6).equals(arr2.get(j).type)) {
						acreageEntity = arr2.get(j);
						entities.add(acreageEntity);
					} else if (getResources().getString(R.string.filter_title7).equals(arr2.get(j).type)) {
						areaEntity = arr2.get(j);
						entities.add(areaEntity);
					} else if (getResources().getString(R.string.filter_title8).equals(arr2.get(j).type)) {
						priceEntity = arr2.get(j);
						entities.add(priceEntity);
					}

					// Options are read again from the raw JSON at the same index j and stored as
					// strings, which assumes arr2 keeps the order of "will".
					Object obj = will.getJSONObject(j).get("options");
					String optionsStr = obj.toString();

					if (StringUtil.notEmpty(optionsStr)) {
						JSONArray jsonArray = new JSONArray(optionsStr);
						List<String> optionsList = new ArrayList<>();
						for (int i = 0; i < jsonArray.length(); i++) {
							Object option = jsonArray.opt(i);
							optionsList.add(option.toString());

						}
						arr2.get(j).options = optionsList;
					}
				}

				// Three sort choices; the loop below puts "all" in front of them, so position 0
				// means the default order.
				orderEntity = new AddCustomersIntentionEntity();
				orderEntity.type = getResources().getString(R.string.filter_title9);
				orderEntity.selPosition=0;
				orderEntity.options = new ArrayList<>();
				orderEntity.options.add(getResources().getString(R.string.order_condition1));
				orderEntity.options.add(getResources().getString(R.string.order_condition2));
				orderEntity.options.add(getResources().getString(R.string.order_condition3));
				entities.add(orderEntity);

				// Lists such as levelFilterData and proFilterData are reused across responses, so
				// the contains check stops "all" from being added twice; the level condition never
				// gets it.
				for (int j = 0; j < entities.size(); j++) { // 给除等级以外所有筛选项添加“不限”
					if (!entities.get(j).type.equals(getResources().getString(R.string.filter_title1))
							&& !entities.get(j).options.contains(getResources().getString(R.string.all_condition))) {
						entities.get(j).options.add(0, getResources().getString(R.string.all_condition));
					}

				}
				loadFilterDataSucceed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)) { // 获取单个客户详情
			// The JSONObject is built only to reject a non-object response before the entity is
			// parsed and the detail screen is opened.
			try {
				JSONObject jsonType = new JSONObject(response);
				CompanyCustomerEntity customerDetailEntity = new CompanyCustomerEntity();
				customerDetailEntity = JSONHelper.parseObject(response.toString(), CompanyCustomerEntity.class);

				Intent intent = new Intent(this, MyCustomersDetailsActivity_v4.class);
				intent.putExtra("detail", customerDetailEntity);
				startActivity(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (url.startsWith(Define.URL_GET_MY_CUSTOMER_PROJECT)) {
			try {
				// The response is a bare JSON array. Its project names replace proFilterData, and
				// only then is the detail data requested, so that the project condition is built
				// from these names.
				JSONArray array = new JSONArray(response);
				customersProjectListEntities = (List<CustomersProjectListEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class, CustomersProjectListEntity.class);
				proFilterData.clear();
				for (CustomersProjectListEntity customersProjectListEntity : customersProjectListEntities) {
					proFilterData.add(customersProjectListEntity.projectName);
				}

				// 调用获取 添加件页面的筛选数据接口 项目信息从此响应中获取
				GetAddCustomersData();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Failures of the filter-data request leave the page as it is; every other failed request
	 * switches to the network-error view.
	 */
	@Override
	protected void callbackError(String url, String content, String desc) {
		super.callbackError(url, content, desc);
		// Any failed request except the filter-data one replaces the page with the
		// network-error view.
		if (!url.startsWith(Define.URL_GET_FILTER_CUSTOMER_DATA)) {
			showNetError();
		}
	}

	/**
	 * Unlike callbackError, this shows the network-error view for every URL, the filter-data
	 * request included.
	 */
	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		showNetError();
	}

	/**
	 * The window gets the event first, and onTouchEvent sees it only if the window did not handle
	 * it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//获得当前事件的类型
		int action = ev.getAction();
		//先交给窗口分发,已处理则直接返回
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		//执行activity本身的逻辑
		return onTouchEvent(ev);

	}

}
