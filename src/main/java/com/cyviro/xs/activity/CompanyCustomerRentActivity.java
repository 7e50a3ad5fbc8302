/*
 * Shows a paged, pull-to-refresh list of rent customers fetched from the server and narrowed by a
 * keyword and a set of filter conditions. Filter groups come from a filter-data response and are
 * stored in entities. The filter popup edits copies of those groups, and its confirm callback maps
 * each chosen position back onto the query fields. ajaxReq builds the list URL from those fields,
 * and callbackSuccess routes every response by URL prefix: it replaces rows on refresh, appends
 * rows on load-more, or rebuilds the filter groups. Tapping a row opens a detail screen; an OK
 * result from it closes this screen and forwards the returned data.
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
import butterknife.OnClick;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description: 租客页面
 */
public class CompanyCustomerRentActivity extends BaseListActivity {
	/**
	 * Query fields that ajaxReq sends. An empty string means no filter on that field, status
	 * starts at "1" and sortType at "0", and resetAllCoondition restores exactly these starting
	 * values.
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
	 * Option lists parsed from responses. The filter confirm callback indexes most of them with
	 * the popup position minus one, because position 0 of each popup group is the "all" entry.
	 */
	List<OptionValueEntity> levelEntities = new ArrayList<OptionValueEntity>();
	List<OptionValueEntity> statusEntities = new ArrayList<OptionValueEntity>();
	List<OptionValueEntity> categorysEntities = new ArrayList<OptionValueEntity>();
	List<OptionValueEntity> houseTypesEntities = new ArrayList<OptionValueEntity>();
	List<OptionValueEntity> sortTypeEntities = new ArrayList<OptionValueEntity>();

	/**
	 * Set to true once a filter response has parsed. While it is false, each successful list
	 * response calls loadFilterData again.
	 */
	private boolean loadFilterDataSucceed = false;

	public int height;
	/**
	 * Row index read from a clicked view's tag in myCustomerDetail.
	 */
	private int pos = 0;
	private List<CompanyCustomerEntity> arrs = new ArrayList<CompanyCustomerEntity>();
	private List<CompanyCustomerEntity> newArrs = new ArrayList<CompanyCustomerEntity>();

	/**
	 * Label lists used as the options of the level, status and project groups that the
	 * customer-detail branch of callbackSuccess builds. proFilterData is refilled from the
	 * project-list response.
	 */
	private ArrayList<String> levelFilterData = new ArrayList<String>();
	private ArrayList<String> statusFilterData = new ArrayList<String>();
	private ArrayList<String> proFilterData = new ArrayList<String>();

	/**
	 * Filter groups behind the filter popup. Each filter-data response clears and rebuilds this
	 * list, and the popup's confirm and reset callbacks write selPosition and isSelected back into
	 * it.
	 */
	private List<AddCustomersIntentionEntity> entities = new ArrayList<AddCustomersIntentionEntity>();
	private AddCustomersIntentionEntity intentionEntity;
	private AddCustomersIntentionEntity areaEntity;
	private AddCustomersIntentionEntity houseTypeEntity;
	private AddCustomersIntentionEntity priceEntity;
	private AddCustomersIntentionEntity orderEntity;
	private AddCustomersIntentionEntity acreageEntity;
	private AddCustomersIntentionEntity statusEntity;
	private InputMethodManager imm;
	private ContactTipsPop_v4 callPop;
	private CustomersSearchDlg_v4 customersSearchDlg_v4;
	private List<CustomersProjectListEntity> customersProjectListEntities;
	/**
	 * True when the screen was started with the "isSelMode" extra. It changes the title and the
	 * empty-list tip, and it adds the "selModel" flag to the row-detail intent.
	 */
	private boolean isSelModel = false;
	private EditText searchEditText;
	/**
	 * Makes init do its work only once, even if it is called again.
	 */
	private boolean isNeedInit = true;
	/**
	 * When true, ajaxReq appends isMe=1 to the list query.
	 */
	private boolean isMe = false;

	private FilterSecondaryConditionPopWin popWin;

	public RelativeLayout titleView;

	FrameLayout errorView;

	LinearLayout headerView;

	XListView list;

	ProgressBar pulldownHeaderLoading;

	TextView pulldownHeaderText;

	/**
	 * Used by popupInputMethodWindow to post the keyboard toggle onto the main thread's queue.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * popupwindow 里搜索软键盘输入监听事件
	 */
	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		// Enter is always consumed by returning true, even when the input method is not active.
		// Every other key returns false so normal handling goes on.
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The search is only committed when the input method is active: the keyboard is
				// hidden, the dialog text becomes keyWord, the dialog closes and the list
				// refreshes.
				if (inputMethodManager.isActive()) {
					inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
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
	 * popupwindow 里搜索界面事件监听（点击搜索及取消搜索）
	 */
	public View.OnClickListener searchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// quite_search refreshes only when a keyword was active and the dialog text is now
			// empty, so clearing a search brings back the full list. Otherwise it just closes the
			// dialog. outside_layout closes the dialog without touching keyWord.
			switch (v.getId()) {
			case R.id.search_button:
				keyWord = customersSearchDlg_v4.getSearchContent();
				customersSearchDlg_v4.dismiss();
				onRefresh();
				break;
			case R.id.quite_search:
				if (StringUtil.notEmpty(keyWord)) {
					keyWord = customersSearchDlg_v4.getSearchContent();
					if (StringUtil.empty(keyWord)) {
						onRefresh();
					}
				}
				customersSearchDlg_v4.dismiss();
				break;
			case R.id.outside_layout:
				customersSearchDlg_v4.dismiss();
				break;
			}
		}
	};

	/** 添加客户默认显示画面 */
	@Bind(R.id.profile_switcher)
	ViewAnimator profileSwitcher;

	@Bind(R.id.share_btn)
	ImageButton shareBtn;

	@Bind(R.id.topbar)
	RelativeLayout topbar;

	/** 返回 */
	@Bind(R.id.topbar_goback_btn)
	ImageButton topbarGoBackBtn;
	
	/** 方块标题 */
	@Bind(R.id.topbar_title)
	TextView topbarTitle;

	/**
	 * Bound to the same view id that initView looks up as searchEditText, so both fields refer to
	 * one EditText and its TextWatcher.
	 */
	@Bind(R.id.search_content)
	EditText searchContent;

	/**
	 * With the "no_title" extra, init is not run here, so view setup and the first loads are
	 * skipped. Because init is public and guarded by isNeedInit, a later call still runs it only
	 * once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_customers);
		ButterKnife.bind(this);
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);

		if (getIntent().hasExtra("no_title")) {
			NoTitleBar();
		} else {
			init();
		}
	}

	/**
	 * Sets up the views and adapter, then picks the title by mode. After that it starts both the
	 * filter-data request and the first list refresh; their responses are told apart by URL prefix
	 * in callbackSuccess.
	 */
	public void init() {
		if (isNeedInit) {
			isNeedInit = false;
			initView();
			if(getIntent().hasExtra("isSelMode")){
				isSelModel = true;
				setTitleAndBackButton(getResources().getString(R.string.pick_up_customer_title), true);
			}else{
				setTitleAndBackButton(getResources().getString(R.string.my_customer_title), true);
			}

			loadFilterData();
			onRefresh();
		}
	}

	/**
	 * Builds the filter request from the current city id and the agent token. The reply is handled
	 * in the URL_GET_FILTER_CUSTOMER_DATA branch of callbackSuccess.
	 */
	private void loadFilterData() {
		AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
		ajax(Define.URL_GET_FILTER_CUSTOMER_DATA + "?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "&token="
				+ agent.agentToken, null, false);
	}

	/**
	 * A shared-preference flag asks for a refresh. It is cleared before onRefresh runs, so a flag
	 * that is set once causes only one refresh.
	 */
	@Override
	public void onResume() {
		if (GlobalApplication.sharePreferenceUtil.getCompanyCustomerResourceRefresh()) {
			GlobalApplication.sharePreferenceUtil.setCompanyCustomerResourceRefresh(false);
			onRefresh();
		}
		super.onResume();
	}

	/**
	 * Does nothing until filter groups have loaded, because entities is empty before then. Each
	 * group is copied into a CommonSelEntity whose child list is the group's own options list, not
	 * a copy.
	 */
	@OnClick(R.id.add_customers)
	public void SetFilterData(View view) {
		if (entities.size() > 0) {
			List<CommonSelEntity> list = new ArrayList<CommonSelEntity>();
			for (AddCustomersIntentionEntity entity : entities) {
				CommonSelEntity e = new CommonSelEntity();
				e.title = entity.type;
				e.child.clear();
				e.child = entity.options;
				e.isSelected = entity.isSelected;
				e.selPosition = entity.selPosition;
				list.add(e);
			}
			popWin = new FilterSecondaryConditionPopWin(this, list, new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
				@Override
				public void enter(List<CommonSelEntity> list) {
					resetAllCoondition();
					for (CommonSelEntity e : list) {
						for (AddCustomersIntentionEntity ed : entities) {
							if (ed.type.equals(e.title)) {
									ed.selPosition = e.selPosition;
									ed.isSelected = e.isSelected;
							}
						}

						String intentionLevel = getResources().getString(R.string.filter_title1);
						String status = getResources().getString(R.string.filter_title2);
						String intention = getResources().getString(R.string.filter_title4);
						String houseType = getResources().getString(R.string.filter_title5);
						String acreage = getResources().getString(R.string.filter_title6);
						String area = getResources().getString(R.string.filter_title7);
						String price = getResources().getString(R.string.rent_cost);
						String order = getResources().getString(R.string.filter_title9);
						// Position 0 stands for "all" in groups that begin with that entry. For
						// example, houseType position 2 maps to houseTypesEntities.get(1).value,
						// while area, acreage and price send the shown option text itself. Status
						// indexes statusEntities directly, with no offset.
						int pos = e.selPosition;

						if (intentionLevel.equals(e.title)) {
							CompanyCustomerRentActivity.this.level = pos == 0 ? "" : levelEntities.get(pos - 1).value;
						} else if (status.equals(e.title)) {
							CompanyCustomerRentActivity.this.status = statusEntities.get(pos).value;
						} else if (area.equals(e.title)) {
							CompanyCustomerRentActivity.this.area = pos == 0 ? "" : "" + e.child.get(pos);
						} else if (acreage.equals(e.title)) {
							CompanyCustomerRentActivity.this.acreage = pos == 0 ? "" : "" + e.child.get(pos);
						} else if (houseType.equals(e.title)) {
							CompanyCustomerRentActivity.this.houseType = pos == 0 ? "" : "" + houseTypesEntities.get(pos - 1).value;
						} else if (price.equals(e.title)) {
							CompanyCustomerRentActivity.this.price = pos == 0 ? "" : "" + e.child.get(pos);
						} else if (intention.equals(e.title)) {
							CompanyCustomerRentActivity.this.intention = pos == 0 ? "" : "" + categorysEntities.get(pos - 1).value;
						} else if (order.equals(e.title)) {
							// Order position 0 restores the default sortType "0"; any other
							// position maps to sortTypeEntities at the position minus one.
							CompanyCustomerRentActivity.this.sortType = pos == 0 ? "0" : "" + sortTypeEntities.get(pos - 1).value;
						}
					}
					showLoading();
					onRefresh();
				}

				@Override
				public void reset() {
					for(AddCustomersIntentionEntity ed : entities){
						ed.isSelected = false;
						ed.selPosition = 0;
					}
					resetAllCoondition();
					searchEditText.setText("");
					onRefresh();
				}

			});
			popWin.showAsDropDown(view);
		}
	}

	/**
	 * Brings back the same values the fields are declared with.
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
	 * Builds a new search dialog each time and seeds it with the current keyWord. It dims the
	 * window to 0.7 alpha and opens the soft keyboard.
	 */
	@OnClick(R.id.search_btn)
	public void searchMyCustomer(View v) {
		customersSearchDlg_v4 = new CustomersSearchDlg_v4(CompanyCustomerRentActivity.this, searchClickListener, onKeyListener, keyWord);
		customersSearchDlg_v4.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		SetBackgroundAlpha(0.7f);

		popupInputMethodWindow();
		customersSearchDlg_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				SetBackgroundAlpha(1f);
				// 搜索框中点击搜索按钮后弹出软键盘隐藏popupwindow 隐藏掉软键盘
				if (StringUtil.notEmpty(keyWord)) {
					keyWord = customersSearchDlg_v4.getSearchContent();
					if (StringUtil.empty(keyWord)) {
						customersSearchDlg_v4.dismiss();
						onRefresh();
					}
				}
				// 更新搜索框搜索词
				searchContent.setText(keyWord);
				Tools.hideSoftKeybord(CompanyCustomerRentActivity.this);
			}
		});
	}

	/**
	 * The zero-delay post makes the toggle run after the current call returns, once the popup has
	 * been shown. toggleSoftInput shows the keyboard if it is hidden.
	 */
	private void popupInputMethodWindow() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}

	/** 初始化弹出框意向数据 */
	private void GetAddCustomersData() {
		AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
		String version = Define.getVerName(CompanyCustomerRentActivity.this);
		String str = agent.agentToken + "/" + version + ".json" + "?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		ajax(Define.URL_GET_MY_CUSTOMERS_DETAIL + str, null, false);
	}

	/**
	 * The contact popup is created on first use and then reused; only its name and number change.
	 * ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
	 * Dismissing the popup restores full window alpha.
	 */
	private void MakeCall(View v, String name, String telNum) {
		if (callPop == null) {
			callPop = new ContactTipsPop_v4(CompanyCustomerRentActivity.this, new ContactTipsPop_v4.ContactCallback() {
				@Override
				public void enter(String telNum) {
					Uri uri = Uri.parse("tel:" + telNum);
					Intent it = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(it);
					callPop.dismiss();
				}
			});
			callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					SetBackgroundAlpha(1.0f);
				}
			});
		}
		callPop.setName(getResources().getString(R.string.call_to) + name);
		callPop.setTel(telNum);
		callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	private void initView() {
		searchEditText = (EditText) findViewById(R.id.search_content);
		// Every edit to the search box sets keyWord and calls onRefresh, so each typed character
		// starts a new list request.
		searchEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				keyWord = s.toString();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				keyWord = s.toString();
				onRefresh();
			}
		});
		titleView = (RelativeLayout) findViewById(R.id.topbar);
		setListAdapter(new QuickAdapter<CompanyCustomerEntity>(CompanyCustomerRentActivity.this,
				R.layout.company_customers_to_rent_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final CompanyCustomerEntity item) {
				helper.setText(R.id.title, item.mainTitle);
				helper.setText(R.id.time_tv, item.createTimeStr);
				helper.setText(R.id.label_tv, item.label);
				// Opens the rent-customer detail for this row with request code 500;
				// onActivityResult acts only on that code.
				helper.getView(R.id.customers_detail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CompanyCustomerRentActivity.this, CompanyCustomersDetailsActivity.class);
						intent.putExtra("rentId", item.rentId);
						if (isSelModel) {
							intent.putExtra("selModel", true);
						}
						startActivityForResult(intent, 500);
					}
				});
				final TextView customerInfoTv = (TextView) helper.getView(R.id.customer_info);
				// The text is cleared before filling because the subtitle is added with append. An
				// empty subtitle or "[]" leaves the view blank.
				customerInfoTv.setText("");
				if (StringUtil.notEmpty(item.subtitle) && !"[]".equals(item.subtitle)) {
					try {
						// subtitle holds a JSON array, and each element is shown on its own line,
						// so ["A","B"] displays as "A" and "B" on two lines. If parsing fails,
						// whatever was appended before the failure stays in the view.
						JSONArray array = new JSONArray(item.subtitle);
						List<String> subtitles = new ArrayList<String>();
						for (int i = 0; i < array.length(); i++) {
							customerInfoTv.append(array.opt(i).toString());
							// Puts a newline only between elements, never after the last one.
							if (array.length() > 1 && i < array.length() - 1) {
								customerInfoTv.append("\n");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					customerInfoTv.setText("");
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the detail screen returns OK, the same data is passed on and this screen closes. If
		// the screen is hosted inside a parent activity, the result is set on the parent and the
		// parent finishes instead.
		if (requestCode == 500) {
			if (resultCode == RESULT_OK) {
				if (getParent() != null) {
					getParent().setResult(RESULT_OK, data);
					getParent().finish();
				} else {
					setResult(RESULT_OK, data);
					finish();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	CompanyCustomerEntity myClickCustomersEntity = null;

	@SuppressWarnings("unused")
    public void myCustomerDetail(View v) {
		// The view's tag must hold a row index. An empty tag does nothing, and a non-numeric tag
		// throws NumberFormatException.
		String temp = v.getTag().toString();
		if (!StringUtil.empty(temp)) {
			pos = Integer.parseInt(temp);
			myClickCustomersEntity = (CompanyCustomerEntity) getListAdapter().getItem(pos);
			Intent intent = new Intent(CompanyCustomerRentActivity.this, MyCustomersDetailsActivity_v6.class);
			intent.putExtra("detail", myClickCustomersEntity);
			// In selection mode the detail is opened with request code 530 so that it can return a
			// result.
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
		AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
		String version = Define.getVerName(CompanyCustomerRentActivity.this);
		// Every filter value is URL-encoded, so a keyWord of "a b" is sent as "a+b". page and rows
		// come from the base list class.
		String parForm = "?token=" + agent.agentToken + "&level=" + encodeParam(level) + "&keyWord=" + encodeParam(keyWord) + "&pageNum=" + page
				+ "&customerStatus=" + encodeParam(status) + "&rowsDisplayed=" + rows + "&acreage=" + encodeParam(acreage) + "&price="
				+ encodeParam(price) + "&area=" + encodeParam(area) + "&houseType=" + encodeParam(houseType) + "&category="
				+ encodeParam(intention);
		// sortType is left out of the query only when it is empty; its default value "0" is still
		// sent.
		if (!"".equals(sortType)) {
			parForm += "&sortType=" + sortType;
		}
		if (isMe) {
			parForm += "&isMe=1";
		}
		String productStr = Define.URL_GET_COMPANY_CUSTOMER_TO_RENT_LIST + parForm;
		ajax(Define.URL_GET_COMPANY_CUSTOMER_TO_RENT_LIST + parForm, null, false);
	}

	/**
	 * String.valueOf turns a null field into the text "null" before encoding. If UTF-8 is reported
	 * as unsupported, the value is sent without encoding.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void callbackSuccess(String url, String response) {
		// The list response must hold a "sellerCustomerList" array. A missing key or a wrong type
		// throws, and the catch below shows the network-error view.
		if (url.startsWith(Define.URL_GET_COMPANY_CUSTOMER_TO_RENT_LIST)) {
			try {
				JSONObject object = new JSONObject(response);
				List<CompanyCustomerEntity> arrs = (List<CompanyCustomerEntity>) JSONHelper.parseCollection(
						((JSONArray) object.get("sellerCustomerList")).toString(), ArrayList.class, CompanyCustomerEntity.class);
				// loadType 0: 下拉刷新, 1: 上拉加载更多
				if (loadType == 0) {
					getListView().stopRefresh();
					// Only sortType and the five intention fields count as filters here; level,
					// status and keyWord do not. With no filter set, an empty result shows the
					// customer_empty view and its mode-specific tip; with a filter set, it shows
					// filter_customer_empty.
					if ("0".equals(sortType) && "".equals(acreage) && "".equals(price) && "".equals(area) && "".equals(houseType)
							&& "".equals(intention)) {
						if (arrs.size() == 0) {
							View v = LayoutInflater.from(CompanyCustomerRentActivity.this).inflate(R.layout.customer_empty, null);
							TextView msg = (TextView) v.findViewById(R.id.empty_tips);
							if (isSelModel) {
								msg.setText(getResources().getString(R.string.pick_up_customer_empty_tips));
							} else {
								msg.setText(getResources().getString(R.string.company_customer_empty_tips));
							}
							showError(v);
						} else {
							getListAdapter().addAllBeforeClean(arrs);
							// showContent is called only when the switcher's second child is not
							// already visible.
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
							// A page has 20 rows. Fewer than 20, such as 15, marks the last page
							// and turns load-more off. Exactly 20 leaves load-more on, so one more
							// request may come back empty.
							if (arrs.size() < 20) {
								getListView().setPullLoadEnable(false);
							} else {
								getListView().setPullLoadEnable(true);
							}
						}
					} else {
						if (arrs.size() == 0) {
							View v = LayoutInflater.from(CompanyCustomerRentActivity.this).inflate(R.layout.filter_customer_empty, null);
							showError(v);
						} else {
							getListAdapter().addAllBeforeClean(arrs);
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
							if (arrs.size() < 20) {
								getListView().setPullLoadEnable(false);
							} else {
								getListView().setPullLoadEnable(true);
							}
						}
						getListView().setFooterText("");
					}

				} else if (loadType == 1) {
					// Load-more appends the new page to the existing rows instead of replacing
					// them.
					getListAdapter().addAll(arrs);
					getListAdapter().notifyDataSetChanged();
					getListView().stopLoadMore();
					if (arrs.size() < 20) {
						getListView().setPullLoadEnable(false);
					} else {
						getListView().setPullLoadEnable(true);
					}
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");

				// Filter data is requested again after each good list response until it has parsed
				// once.
				if (!loadFilterDataSucceed) {
					loadFilterData();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Both the refresh and the load-more indicators are stopped, because the failed
				// request could have been either one.
				getListView().stopRefresh();
				getListView().stopLoadMore();
				showNetError();
			}
		} else if (url.startsWith(Define.URL_GET_FILTER_CUSTOMER_DATA)) {
			try {
				JSONObject object = new JSONObject(response.toString());
				// Each key that is present adds one group with "all" at position 0, in this order:
				// intention, house type, price, acreage, area. Missing keys add no group. No
				// level, status or order group is built in this branch.
				entities.clear();

				if (!object.isNull("categorys")) {
					// Popup position minus one indexes categorysEntities, which is why "all" is
					// placed before the names.
					categorysEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(object.getString("categorys"), ArrayList.class,
							OptionValueEntity.class);
					List<String> intention = new ArrayList<String>();
					intention.add(getResources().getString(R.string.all_condition));
					for (OptionValueEntity entity : categorysEntities) {
						intention.add(entity.name);
					}
					intentionEntity = new AddCustomersIntentionEntity();
					intentionEntity.options = intention;
					intentionEntity.type = getResources().getString(R.string.filter_title4);
					entities.add(intentionEntity);
				}

				if (!object.isNull("houseTypes")) {
					houseTypesEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(object.getString("houseTypes"), ArrayList.class,
							OptionValueEntity.class);
					List<String> houseType = new ArrayList<String>();
					houseType.add(getResources().getString(R.string.all_condition));
					for (OptionValueEntity entity : houseTypesEntities) {
						houseType.add(entity.name);
					}
					houseTypeEntity = new AddCustomersIntentionEntity();
					houseTypeEntity.options = houseType;
					houseTypeEntity.type = getResources().getString(R.string.filter_title5);
					entities.add(houseTypeEntity);
				}

				if (!object.isNull("toRentPrices")) {
					List<String> price = new ArrayList<String>();
					price.add(getResources().getString(R.string.all_condition));
					// Price, acreage and area options are plain strings; the confirm callback
					// sends the chosen text itself as the query value.
					JSONArray array = new JSONArray(object.getString("toRentPrices"));
					for (int i = 0; i < array.length(); i++) {
						price.add(array.optString(i));
					}
					priceEntity = new AddCustomersIntentionEntity();
					priceEntity.options = price;
					priceEntity.type = getResources().getString(R.string.rent_cost);
					entities.add(priceEntity);
				}

				if (!object.isNull("toRentAcreages")) {
					List<String> acreage = new ArrayList<String>();
					acreage.add(getResources().getString(R.string.all_condition));
					JSONArray array = new JSONArray(object.getString("toRentAcreages"));
					for (int i = 0; i < array.length(); i++) {
						acreage.add(array.optString(i));
					}
					acreageEntity = new AddCustomersIntentionEntity();
					acreageEntity.options = acreage;
					acreageEntity.type = getResources().getString(R.string.filter_title6);
					entities.add(acreageEntity);
				}

				if (!object.isNull("toRentAreas")) {
					List<String> area = new ArrayList<String>();
					area.add(getResources().getString(R.string.all_condition));
					JSONArray array = new JSONArray(object.getString("toRentAreas"));
					for (int i = 0; i < array.length(); i++) {
						area.add(array.optString(i));
					}
					areaEntity = new AddCustomersIntentionEntity();
					areaEntity.options = area;
					areaEntity.type = getResources().getString(R.string.filter_title7);
					entities.add(areaEntity);
				}

				loadFilterDataSucceed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_GET_MY_CUSTOMERS_DETAIL)) {
			try {
				JSONObject obj = new JSONObject(response);
				// Rebuilds the groups from the "will" array. Level, status and project come first
				// and use the shared label lists, followed by whichever will groups match a known
				// title, and then a fixed order group.
				JSONArray will_obj = (JSONArray) obj.get("will");
				areaEntity = new AddCustomersIntentionEntity();
				houseTypeEntity = new AddCustomersIntentionEntity();
				priceEntity = new AddCustomersIntentionEntity();
				acreageEntity = new AddCustomersIntentionEntity();
				intentionEntity = new AddCustomersIntentionEntity();

				entities.clear();

				AddCustomersIntentionEntity e1 = new AddCustomersIntentionEntity();
				e1.options = levelFilterData;
				e1.type = getResources().getString(R.string.filter_title1);
				entities.add(e1);

				AddCustomersIntentionEntity e2 = new AddCustomersIntentionEntity();
				e2.options = statusFilterData;
				e2.type = getResources().getString(R.string.filter_title2);
				entities.add(e2);

				AddCustomersIntentionEntity e3 = new AddCustomersIntentionEntity();
				e3.options = proFilterData;
				e3.type = getResources().getString(R.string.filter_title3);
				entities.add(e3);

				List<AddCustomersIntentionEntity> mEntities = (List<AddCustomersIntentionEntity>) JSONHelper.parseCollection(will_obj.toString(),
						ArrayList.class, AddCustomersIntentionEntity.class);
				// A will group whose title matches none of the five titles is not added. Its
				// options are still converted.
				for (int i = 0; i < mEntities.size(); i++) {
					if (getResources().getString(R.string.filter_title4).equals(mEntities.get(i).type)) {
						intentionEntity = mEntities.get(i);
						entities.add(intentionEntity);
					} else if (getResources().getString(R.string.filter_title5).equals(mEntities.get(i).type)) {
						houseTypeEntity = mEntities.get(i);
						entities.add(houseTypeEntity);
					} else if (getResources().getString(R.string.filter_title6).equals(mEntities.get(i).type)) {
						acreageEntity = mEntities.get(i);
						entities.add(acreageEntity);
					} else if (getResources().getString(R.string.filter_title7).equals(mEntities.get(i).type)) {
						areaEntity = mEntities.get(i);
						entities.add(areaEntity);
					} else if (getResources().getString(R.string.filter_title8).equals(mEntities.get(i).type)) {
						priceEntity = mEntities.get(i);
						entities.add(priceEntity);
					}
					// Options arrive as a JSON array and are turned into a string list on the same
					// object that was added to entities. The popup therefore sees the converted
					// list.
					String jsonArr = will_obj.getJSONObject(i).get("options").toString();
					if (StringUtil.notEmpty(jsonArr)) {
						JSONArray array = new JSONArray(jsonArr);
						List<String> temp = new ArrayList<String>();
						for (int ia = 0; ia < array.length(); ia++) {
							temp.add(array.opt(ia).toString());
						}
						mEntities.get(i).options = temp;
					}
				}

				orderEntity = new AddCustomersIntentionEntity();
				orderEntity.type = getResources().getString(R.string.filter_title9);
				orderEntity.selPosition = 0;
				// Three order choices. With the "all" entry added below, the group ends up with
				// four entries, so order_condition2 sits at position 2 and maps to
				// sortTypeEntities.get(1).
				orderEntity.options = new ArrayList<String>();
				orderEntity.options.add(getResources().getString(R.string.order_condition1));
				orderEntity.options.add(getResources().getString(R.string.order_condition2));
				orderEntity.options.add(getResources().getString(R.string.order_condition3));
				entities.add(orderEntity);

				// Every group except level gets "all" at position 0 unless it already has it. This
				// includes the shared statusFilterData and proFilterData lists themselves.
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
		} else if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)) {
			try {
				// Parsing into a JSONObject first makes a reply that is not a JSON object throw,
				// which skips opening the detail screen.
				JSONObject object = new JSONObject(response);
				CompanyCustomerEntity entity = new CompanyCustomerEntity();
				entity = JSONHelper.parseObject(response, CompanyCustomerEntity.class);
				Intent intent = new Intent(CompanyCustomerRentActivity.this, MyCustomersDetailsActivity_v4.class);
				intent.putExtra("detail", entity);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_GET_MY_CUSTOMER_PROJECT)) {
			try {
				// The reply is a top-level array of projects. Their names refill the project
				// options, and then the intention-group request starts, so the two loads run one
				// after the other.
				customersProjectListEntities = (List<CustomersProjectListEntity>) JSONHelper.parseCollection(new JSONArray(response).toString(),
						ArrayList.class, CustomersProjectListEntity.class);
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

	/**
	 * After the base class has handled the failure, the network-error view is shown for any failed
	 * request, including filter requests.
	 */
	@Override
	protected void callbackError(String url, String errorNo, String strMsg) {
		super.callbackError(url, errorNo, strMsg);
		showNetError();
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		showNetError();
	}

	/**
	 * Gives the window's views the touch first, and passes it to onTouchEvent only when they do
	 * not consume it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

}
