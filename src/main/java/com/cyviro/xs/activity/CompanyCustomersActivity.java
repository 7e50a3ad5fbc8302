/*
 * Shows a server-backed, pull-to-refresh list of customer entries with a filter popup and a
 * keyword search, and can act as a picker that hands a chosen customer back to its caller.
 * onCreate binds the views, installs the row adapter and search watcher, reads the launch extras,
 * and always requests the filter options. Every server reply arrives in callbackSuccess, which
 * picks a branch by URL prefix: list replies fill or extend the adapter, and option replies
 * rebuild the shared `entities` groups. Selections made in the filter popup are written into the
 * plain string fields, which ajaxReq joins into the next list request.
 */
package com.cyviro.xs.activity;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Members such as getListView, getListAdapter, ajax, page, rows, loadType and switcher are not
 * declared here and are not statically imported, so they are inherited from BaseListActivity.
 */
public class CompanyCustomersActivity extends BaseListActivity {
	@Bind(R.id.list)
	XListView list;
	@Bind(R.id.error)
	FrameLayout errorView;
	LinearLayout headerView;
	ProgressBar pulldownHeaderLoading;
	TextView pulldownHeaderText;

	// 分类
	private AddCustomersIntentionEntity intentionEntity;
	// 户型
	private AddCustomersIntentionEntity houseTypeEntity;
	// 面积
	private AddCustomersIntentionEntity acreageEntity;
	// 价格
	private AddCustomersIntentionEntity priceEntity;
	// 行政区
	private AddCustomersIntentionEntity areaEntity;
	// 排序
	private AddCustomersIntentionEntity orderEntity;
	/**
	 * Group built from the customerStatusList reply; it is the only group without an "all" entry
	 * at index 0.
	 */
	private AddCustomersIntentionEntity statusEntity;

	/**
	 * Current request conditions; an empty string means no filter on that field. status defaults
	 * to "1" and sortType to "0", and resetAllCoondition restores exactly these initial values.
	 */
	private String level  = "";
	private String keyWord  = "";
	private String status = "1";
	private String projectId = "";
	private String sortType = "0"; // 排序方式
	private String acreage = "";
	private String price = "";
	private String area = "";
	private String houseType = "";
	private String intention = "";

	@Bind(R.id.topbar)
	RelativeLayout topbar;
	@Bind(R.id.topbar_go_back_btn)
	ImageButton topbarGoBackBtn;
	@Bind(R.id.share_btn)
	ImageButton shareBtn;
	@Bind(R.id.topbar_title)
	TextView topbarTitle;
	@Bind(R.id.profile_switcher)
	ViewAnimator profileSwitcher;
	@Bind(R.id.search_content)
	EditText searchContent;

	/**
	 * Name/value pairs from the server. The popup shows an "all" label at index 0 for most groups,
	 * so a selected position n maps to entry n-1 here. statusEntities has no such label, so its
	 * position maps directly.
	 */
	List<OptionValueEntity> levelEntities = new ArrayList<OptionValueEntity>();
	List<OptionValueEntity> statusEntities = new ArrayList<OptionValueEntity>();
	List<OptionValueEntity> categorysEntities = new ArrayList<OptionValueEntity>();
	List<OptionValueEntity> houseTypesEntities = new ArrayList<OptionValueEntity>();
	List<OptionValueEntity> sortTypeEntities = new ArrayList<OptionValueEntity>();

	/**
	 * Becomes true once an option reply parses fully; while it is false, every successful list
	 * reply requests the filter data again.
	 */
	private boolean loadFilterDataSucceed = false;
	/**
	 * Adapter position of the row last opened through myCustomerDetail, taken from that view's
	 * tag.
	 */
	private int pos = 0;

	private List<CompanyCustomerEntity> arrs = new ArrayList<CompanyCustomerEntity>();
	private List<CompanyCustomerEntity> newArrs = new ArrayList<CompanyCustomerEntity>();

	private ArrayList<String> levelFilterData = new ArrayList<String>();
	private ArrayList<String> statusFilterData = new ArrayList<String>();
	/**
	 * Refilled from the project-list reply and used as the option list of the project group; the
	 * lists here are shared by reference with the groups built from them.
	 */
	private ArrayList<String> proFilterData = new ArrayList<String>();

	/**
	 * Filter groups shown by the popup. Each option reply clears and rebuilds the list, and the
	 * popup's enter callback writes selections back into it by matching titles.
	 */
	private List<AddCustomersIntentionEntity> entities = new ArrayList<AddCustomersIntentionEntity>();

	/**
	 * Set only from launch extras in onCreate; isSelModel and isCooperation can only be true when
	 * "isMe" is also present.
	 */
	private boolean isSelModel = false;
	private boolean isNeedInit = true;
	private boolean isMe = false;
	private boolean isCooperation = false;

	private FilterSecondaryConditionPopWin popWin;
	public int height;
	public RelativeLayout titleView;

	/**
	 * Looked up by the same id as searchContent; every edit through it stores keyWord and reloads
	 * the list.
	 */
	private EditText searchEditText;
	private CustomersSearchDlg_v4 customersSearchDlg_v4;
	private InputMethodManager imm;
	private List<CustomersProjectListEntity> customersProjectListEntities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before ButterKnife.bind and initView, because both resolve
		// views from the inflated layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_customers);
		ButterKnife.bind(this);
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		// The "no_title" extra only needs to be present; its value is not read.
		if (getIntent().hasExtra("no_title")) {
			NoTitleBar();
		}
		initView();
		// This method triggers the first list load only on the "isMe" path through init(); the
		// filter request below runs either way.
		if (getIntent().hasExtra("isMe")) {
			setTitleAndBackButton(
					getResources().getString(R.string.my_customer_title), true);
			isMe = true;
			// In selection mode the picker title replaces the title set just above.
			if (getIntent().hasExtra("isSelMode")) {
				isSelModel = true;
				if (getIntent().hasExtra("isCooperation")) {
					isCooperation = true;
				}
				setTitleAndBackButton(
						getResources().getString(
								R.string.pick_up_customer_title), true);
			}
			init();
		}
		loadFilterData();
	}

	/**
	 * Loads the list once per activity instance; the isNeedInit guard turns later calls into
	 * no-ops.
	 */
	public void init() {
		if (isNeedInit) {
			isNeedInit = false;
			onRefresh();
		}
	}

	private void loadFilterData() {
		// Neither cityId nor the token is URL-encoded here; the reply is handled by the
		// URL_GET_FILTER_CUSTOMER_DATA branch of callbackSuccess.
		String url = Define.URL_GET_FILTER_CUSTOMER_DATA + "?cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
				+ "&token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(url, null, false);
	}

	@Override
	public void onResume() {
		// The flag is cleared before refreshing, so a single request from another screen causes
		// exactly one reload.
		if (GlobalApplication.sharePreferenceUtil
				.getCompanyCustomerResourceRefresh()) {
			GlobalApplication.sharePreferenceUtil
					.setCompanyCustomerResourceRefresh(false);
			onRefresh();
		}
		super.onResume();
	}

	/**
	 * 筛选客户数据
	 */
	@OnClick(R.id.filter_condition)
	public void SetFilterData(View view) {
		// With no filter data loaded yet the tap does nothing. Each group is copied into a
		// CommonSelEntity, so the popup edits the copies' selection state, not the originals.
		if (entities.size() > 0) {
			List<CommonSelEntity> list = new ArrayList<CommonSelEntity>();
			for (AddCustomersIntentionEntity e : entities) {
				CommonSelEntity entity = new CommonSelEntity();
				entity.title = e.type;
				// After clear(), child is pointed at the group's own options list, so the popup
				// reads the same list object.
				entity.child.clear();
				entity.child = e.options;
				entity.isSelected = e.isSelected;
				entity.selPosition = e.selPosition;
				list.add(entity);
			}
			popWin = new FilterSecondaryConditionPopWin(this, list,
					new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {

						@Override
						public void enter(List<CommonSelEntity> list) {
							// Every condition, including keyWord and projectId, is cleared first.
							// Only groups returned by the popup set their field again, so anything
							// not covered falls back to its default.
							resetAllCoondition();

							// Copies the popup's selection back onto the matching group so the
							// next popup opens with the same choices.
							for (CommonSelEntity entity : list) {
								for (AddCustomersIntentionEntity e : entities) {
									if (e.type.equals(entity.title)) {
										e.selPosition = entity.selPosition;
										e.isSelected = entity.isSelected;
									}
								}

								String str = getResources().getString(
										R.string.filter_title1);
								String str2 = getResources().getString(
										R.string.filter_title2);
								String str4 = getResources().getString(
										R.string.filter_title4);
								String str5 = getResources().getString(
										R.string.filter_title5);
								String str6 = getResources().getString(
										R.string.filter_title6);
								String str7 = getResources().getString(
										R.string.filter_title7);
								String str8 = getResources().getString(
										R.string.filter_title8);
								String str9 = getResources().getString(
										R.string.filter_title9);

								// Worked mapping: for level, position 0 gives "" and position 3
								// gives levelEntities.get(2).value. Status uses
								// statusEntities.get(selPosition) with no offset. Area, acreage
								// and price send the displayed option text itself. House type,
								// category and sort use entry n-1, and sort position 0 sends "0".
								int selPosition = entity.selPosition;

								if (str.equals(entity.title)) {
									level = selPosition == 0 ? ""
											: levelEntities.get(
													selPosition - 1).value;

								} else if (str2.equals(entity.title)) {
									status = statusEntities.get(selPosition).value;
								} else if (str7.equals(entity.title)) {
									area = selPosition == 0 ? "" : "" + entity.child.get(selPosition);

								} else if (str6.equals(entity.title)) {
									acreage = selPosition == 0 ? "" : "" + entity.child.get(selPosition);

								} else if (str5.equals(entity.title)) {
									houseType = selPosition == 0 ? "" : "" + houseTypesEntities.get(selPosition-1).value;

								} else if (str8.equals(entity.title)) {
									price = selPosition == 0 ? "" : ""
											+ entity.child
													.get(selPosition);
								} else if (str4.equals(entity.title)) {
									intention = selPosition == 0 ? "" : ""
											+ categorysEntities.get(
													selPosition - 1).value;

								} else if (str9.equals(entity.title)) {
									sortType = selPosition == 0 ? "0" : ""
											+ sortTypeEntities.get(
													selPosition - 1).value;
								}
							}

							// The loading view is shown before the reload so the old rows are not
							// left on screen as if they matched.
							showLoading();
							onRefresh();
						}

						@Override
						public void reset() {
							// Clears every group's selection so the next popup opens unselected.
							for (AddCustomersIntentionEntity e : entities) {
								e.isSelected = false;
								e.selPosition = 0;
							}
							resetAllCoondition();
							// setText goes through the TextWatcher from initView, which sets
							// keyWord to the new empty text.
							searchEditText.setText("");
							onRefresh();
						}
					});
			// The popup is anchored below the tapped filter control.
			popWin.showAsDropDown(view);
		}
	}

	/**
	 * Restores the initial field values; the inline search box text is left as it is.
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

	/***************************************** 弹出框搜索 *******************************************/

	public void searchMyCustomer(View view) {
		// Opens the search popup at the top of the screen, prefilled with the current keyWord and
		// wired to the click and key listeners below. It dims the window and then asks for the
		// soft keyboard.
		customersSearchDlg_v4 = new CustomersSearchDlg_v4(this,
				searchClickListener, onKeyListener, keyWord);
		customersSearchDlg_v4.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

		// Dims the window to 0.7 alpha while the popup is up; the dismiss listener restores full
		// opacity.
		SetBackgroundAlpha(0.7f);

		popupInputMethodWindow();

		customersSearchDlg_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				SetBackgroundAlpha(1);

				// Reloads only when a non-empty keyword was cleared in the dialog. Example:
				// keyWord "abc" and dialog text "" give keyWord "" and a refresh. If keyWord was
				// already empty, the dialog text is ignored.
				if (StringUtil.notEmpty(keyWord)) {
					keyWord = customersSearchDlg_v4.getSearchContent();
					if (StringUtil.empty(keyWord)) {
						customersSearchDlg_v4.dismiss();
						onRefresh();
					}
				}
				// setText also runs the initView TextWatcher, which stores keyWord again and
				// reloads the list.
				searchContent.setText(keyWord);
				Tools.hideSoftKeybord(CompanyCustomersActivity.this);

			}
		});
	}

	/**
	 * Consumes only the Enter key, returning false for other keys so the field handles them. The
	 * search runs only while the input method reports itself active.
	 */
	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View inputView, int keyCode, KeyEvent keyEvent) {
			boolean handled = false;
			if (keyCode == KeyEvent.KEYCODE_ENTER) { // 修改回车键功能
				InputMethodManager imm = (InputMethodManager) inputView
						.getContext().getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					// 如果开启
					imm.hideSoftInputFromWindow(
							inputView.getApplicationWindowToken(), 0);
					keyWord = customersSearchDlg_v4.getSearchContent();
					customersSearchDlg_v4.dismiss();
					onRefresh();
				}
				handled = true;
			}
			return handled;
		}
	};

	/**
	 * Handles the popup's three controls: outside_layout only closes it, search_button applies the
	 * typed text and reloads, and quite_search follows the clear-only rule used on dismiss.
	 */
	public View.OnClickListener searchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.outside_layout:
				customersSearchDlg_v4.dismiss();
				break;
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
			}
		}
	};

	/**
	 * handleMessage adds nothing; the handler is used only to post work to the main thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}

	};
	/**
	 * Posting with zero delay lets the toggle run after the current pass, once the popup window is
	 * attached. toggleSoftInput flips the keyboard state and so normally shows it here.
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

	/**
	 * Request path is token/version.json with cityId as a query parameter. It is issued from the
	 * project-list branch of callbackSuccess, and its reply builds the filter groups in the
	 * URL_GET_MY_CUSTOMERS_DETAIL branch.
	 */
	private void GetAddCustomersData() {
		AgentEntity agent = GlobalApplication.sharePreferenceUtil
				.getAgent();
		String version = Define.getVerName(this);
		String params = agent.agentToken + "/" + version + ".json" + "?cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		String url = Define.URL_GET_MY_CUSTOMERS_DETAIL + params;

		ajax(url, null, false);
	}

	/**
	 * Created lazily on first use and reused for later calls, with only the name and number
	 * updated.
	 */
	private ContactTipsPop_v4 callPop;

	/**
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
	 * callback's own tel parameter shadows the outer one and is the number that gets dialed.
	 */
	private void MakeCall(View view, String name, final String tel) {
		if (callPop == null) {
			callPop = new ContactTipsPop_v4(this,
					new ContactTipsPop_v4.ContactCallback() {
						@Override
						public void enter(String tel) {
							Uri mUri = Uri.parse("tel:" + tel);
							Intent mIntent = new Intent(Intent.ACTION_DIAL,
									mUri);
							startActivity(mIntent);
							callPop.dismiss();
						}
					});
			callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					SetBackgroundAlpha(1);
				}
			});
		}
		callPop.setName(getResources().getString(R.string.call_to) + name);
		callPop.setTel(tel);
		callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	private void initView() {
		searchEditText = (EditText) findViewById(R.id.search_content);
		// beforeTextChanged stores the old text, then afterTextChanged overwrites it with the new
		// text and reloads, so every keystroke triggers a list request.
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
				onRefresh();
			}
		});
		titleView = (RelativeLayout) findViewById(R.id.topbar);

		// Binds each row of company_customers_item to one CompanyCustomerEntity.
		setListAdapter(new QuickAdapter<CompanyCustomerEntity>(this,
				R.layout.company_customers_item) {
			@Override
			protected void convert(BaseAdapterHelper helper,
					final CompanyCustomerEntity item) {
				helper.setText(R.id.title, item.mainTitle);
				helper.setText(R.id.time_tv, item.createTimeStr);
				// The listener is reattached on every bind and captures the current item, so
				// recycled row views open the right customer.
				helper.getView(R.id.customers_detail).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										CompanyCustomersActivity.this,
										CompanyCustomersDetailsActivity.class);
								intent.putExtra("buyId", item.buyId);
								if (isSelModel) {
									intent.putExtra("selModel", true);
								}
								if (isCooperation) {
									intent.putExtra("isCooperation", true);
								}
								// Request code 500 is the only one onActivityResult acts on.
								startActivityForResult(intent, 500);
							}
						});

				TextView customerInfo = (TextView) helper
						.getView(R.id.customer_info);
				// Cleared first because recycled rows keep the previous item's text.
				customerInfo.setText("");

				// subtitle holds a JSON array; each element becomes one line with no trailing
				// newline, for example ["A","B","C"] gives "A\nB\nC". A parse failure is only
				// logged.
				if (StringUtil.notEmpty(item.subtitle)
						&& !("[]".equals(item.subtitle))) {
					try {
						JSONArray jsonArray = new JSONArray(item.subtitle);
						List<String> l = new ArrayList<String>();

						for (int j = 0; j < jsonArray.length(); j++) {
							customerInfo.append(jsonArray.opt(j).toString());
							if (jsonArray.length() > 1
									&& j < jsonArray.length() - 1) {
								customerInfo.append("\n");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					customerInfo.setText("");
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// On an OK result from the details screen, the result data is passed through unchanged and
		// this screen closes, returning the pick to its own caller.
		if (requestCode == 500 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void myCustomerDetail(View view) {
		// The tag must hold the row position as a string; a non-numeric tag makes parseInt throw
		// NumberFormatException.
		String pos = view.getTag().toString();

		CompanyCustomerEntity e;
		if (!StringUtil.empty(pos)) {
			this.pos = Integer.parseInt(pos);

			e = (CompanyCustomerEntity) getListAdapter().getItem(this.pos);
			myClickCustomersEntity = e;
			Intent intent = new Intent(this, MyCustomersDetailsActivity_v6.class);
			intent.putExtra("detail", myClickCustomersEntity);
			// Selection mode uses request code 530, which onActivityResult here does not handle.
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
		AgentEntity agent = GlobalApplication.sharePreferenceUtil
				.getAgent();
		String version = Define.getVerName(this);
		// keyWord is URL-encoded; the filter values are appended to the query string exactly as
		// they are.
		String params = "?token=" + agent.agentToken + "&level=" + level
				+ "&keyWord=" + Uri.encode(keyWord) + "&pageNum=" + page
				+ "&customerStatus=" + status + "&rowsDisplayed=" + rows
				+ "&acreage=" + acreage + "&price=" + price + "&area=" + area
				+ "&houseType=" + houseType + "&category=" + intention;
		// sortType is appended only when non-empty; isMe=1 limits the request to the agent's own
		// customers.
		if (!"".equals(sortType)) {
			params += "&sortType=" + sortType;
		}
		if (isMe) {
			params += "&isMe=" + 1;
		}

		String url = Define.URL_GET_COMPANY_CUSTOMER_LIST + params;
		ajax(Define.URL_GET_COMPANY_CUSTOMER_LIST + params, null, false);
	}

	@Override
	protected void callbackSuccess(String url, String content) {
		// Each reply is routed by the prefix of the URL it was requested with.
		if (url.startsWith(Define.URL_GET_COMPANY_CUSTOMER_LIST)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				JSONArray jsonArray = (JSONArray) jsonObject
						.get("sellerCustomerList");
				List<CompanyCustomerEntity> list = (List<CompanyCustomerEntity>) JSONHelper
						.parseCollection(jsonArray.toString(), ArrayList.class,
								CompanyCustomerEntity.class);

				// loadType 0 replaces the adapter contents through addAllBeforeClean; loadType 1
				// appends a further page.
				if (loadType == 0) {
					getListView().stopRefresh();
					// Counts as filtered when sortType, acreage, price, area, houseType or
					// intention differs from its default. Level, status and keyWord are not
					// checked, and the result only decides which empty layout is shown.
					if (!("0".equals(sortType)) || !("".equals(acreage))
							|| !("".equals(price)) || !("".equals(area))
							|| !("".equals(houseType))
							|| !("".equals(intention)) ) {
						if (list.size() == 0) {
							View view = LayoutInflater.from(
									CompanyCustomersActivity.this).inflate(
									R.layout.filter_customer_empty, null);
							// An empty result replaces the list with the inflated layout through
							// showError.
							showError(view);
						} else {
							getListAdapter().addAllBeforeClean(list);
							// showContent is called only when the switcher's second child is not
							// already visible.
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
							// A page of 20 is treated as full: 20 rows keep pull-up enabled and 13
							// rows disable it. This threshold is a literal and does not follow
							// rows.
							if (list.size() < 20) {
								getListView().setPullLoadEnable(false);
							} else {
								getListView().setPullLoadEnable(true);
							}
						}
						getListView().setFooterText("");
					} else {
						if (list.size() == 0) {
							View view = LayoutInflater.from(
									CompanyCustomersActivity.this).inflate(
									R.layout.customer_empty, null);
							// The empty message differs between picker mode and the plain company
							// list.
							TextView emptyTips = (TextView) view.findViewById(R.id.empty_tips);
							if (isSelModel) {
								emptyTips.setText(getResources().getString(R.string.pick_up_customer_empty_tips));
							} else {
								emptyTips.setText(getResources().getString(R.string.company_customer_empty_tips));
							}
							showError(view);
						} else {
							getListAdapter().addAllBeforeClean(list);
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
							if (list.size() < 20) {
								getListView().setPullLoadEnable(false);
							} else {
								getListView().setPullLoadEnable(true);
							}
						}
						// In the unfiltered branch, load-more likewise follows the size of the
						// first page.
					}
				} else if (loadType == 1) {
					getListAdapter().addAll(list);
					getListAdapter().notifyDataSetChanged();
					getListView().stopLoadMore();

					if (list.size() < 20) {
						getListView().setPullLoadEnable(false);
					} else {
						getListView().setPullLoadEnable(true);
					}
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");

				// Retries the option request after any successful list reply until one succeeds.
				if (!loadFilterDataSucceed) {
					loadFilterData();
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
		} else if (url.startsWith(Define.URL_GET_FILTER_CUSTOMER_DATA)) {
			try {
				JSONObject jsonObject = new JSONObject(content.toString());
				// Cleared before parsing, so a failure part-way leaves only the groups built so
				// far, and loadFilterDataSucceed stays false.
				entities.clear();
				
				// A group is added only when its key is present and not null. Resulting order:
				// categorys, houseTypes, prices, acreages, areas, customerStatusList.
				if (jsonObject.isNull("categorys") == false) {
					categorysEntities = (List<OptionValueEntity>) JSONHelper
							.parseCollection(jsonObject.getString("categorys"),
									ArrayList.class, OptionValueEntity.class);
					List<String> intentions = new ArrayList<>();
					String str = getResources().getString(R.string.all_condition);
					intentions.add(str);
					for (OptionValueEntity e : categorysEntities) {
						intentions.add(e.name);
					}
					// 分类
					intentionEntity = new AddCustomersIntentionEntity();
					intentionEntity.options = intentions;
					intentionEntity.type = getResources().getString(R.string.filter_title4);

					entities.add(intentionEntity);
				}

				if (jsonObject.isNull("houseTypes") == false) {
					houseTypesEntities = (List<OptionValueEntity>) JSONHelper
							.parseCollection(jsonObject.getString("houseTypes"),
									ArrayList.class, OptionValueEntity.class);

					List<String> houseTypes = new ArrayList<String>();
					String str = getResources().getString(R.string.all_condition);
					houseTypes.add(str);
					for (OptionValueEntity e : houseTypesEntities) {
						houseTypes.add(e.name);
					}
					// 户型
					houseTypeEntity = new AddCustomersIntentionEntity();
					houseTypeEntity.options = houseTypes;
					houseTypeEntity.type = getResources().getString(R.string.filter_title5);
					entities.add(houseTypeEntity);
				}

				// prices
				if (jsonObject.isNull("prices") == false) {
					List<String> prices = new ArrayList<>();
					String str = getResources().getString(R.string.all_condition);
					prices.add(str);
					// Price, acreage and area options are kept as the raw strings, and the list
					// request sends those same strings back.
					JSONArray jsonArray = new JSONArray(jsonObject.getString("prices"));
					for (int i = 0; i < jsonArray.length(); i++) {
						prices.add(jsonArray.optString(i));
					}
					// 价格
					priceEntity = new AddCustomersIntentionEntity();
					priceEntity.options = prices;
					priceEntity.type = getResources().getString(R.string.filter_title8);
					entities.add(priceEntity);
				}

				// acreage
				if (jsonObject.isNull("acreages") == false) {
					List<String> acreages = new ArrayList<>();
					String str = getResources().getString(R.string.all_condition);
					acreages.add(str);
					JSONArray jsonArray = new JSONArray(
							jsonObject.getString("acreages"));
					for (int i = 0; i < jsonArray.length(); i++) {
						acreages.add(jsonArray.optString(i));
					}
					// 面积
					acreageEntity = new AddCustomersIntentionEntity();
					acreageEntity.options = acreages;
					acreageEntity.type = getResources().getString(R.string.filter_title6);
					entities.add(acreageEntity);
				}

				// areas
				if (jsonObject.isNull("areas") == false) {
					List<String> areas = new ArrayList<>();
					String str = getResources().getString(R.string.all_condition);
					areas.add(str);
					JSONArray jsonArray = new JSONArray(jsonObject.getString("areas"));
					for (int i = 0; i < jsonArray.length(); i++) {
						areas.add(jsonArray.optString(i));
					}
					// 行政区
					areaEntity = new AddCustomersIntentionEntity();
					areaEntity.options = areas;
					areaEntity.type = getResources().getString(R.string.filter_title7);
					entities.add(areaEntity);
				}

				// customerStatusList
				if (jsonObject.isNull("customerStatusList") == false) {
					statusEntities = (List<OptionValueEntity>) JSONHelper
							.parseCollection(jsonObject.getString("customerStatusList"),
									ArrayList.class, OptionValueEntity.class);
					// No "all" label is added here, which matches the direct indexing of
					// statusEntities in the popup's enter callback.
					List<String> statusList = new ArrayList<>();
					for (OptionValueEntity e : statusEntities) {
						statusList.add(e.name);
					}
					statusEntity = new AddCustomersIntentionEntity();
					statusEntity.options = statusList;
					statusEntity.type = getResources().getString(R.string.filter_title2);
					entities.add(statusEntity);
				}

				loadFilterDataSucceed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (url.startsWith(Define.URL_GET_MY_CUSTOMERS_DETAIL)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// Builds the fixed level, status and project groups first, then adds groups from
				// the "will" array by title, then adds a local sort group.
				JSONArray jsonArray2 = (JSONArray) jsonObject.get("will");

				intentionEntity = new AddCustomersIntentionEntity();
				houseTypeEntity = new AddCustomersIntentionEntity();
				acreageEntity = new AddCustomersIntentionEntity();
				priceEntity = new AddCustomersIntentionEntity();
				areaEntity = new AddCustomersIntentionEntity();
				entities.clear();

				// 客户等级
				AddCustomersIntentionEntity levelEntity = new AddCustomersIntentionEntity();
				levelEntity.options = levelFilterData;
				levelEntity.type = getResources().getString(R.string.filter_title1);
				entities.add(levelEntity);

				// 客户状态
				AddCustomersIntentionEntity statusEntity = new AddCustomersIntentionEntity();
				statusEntity.options = statusFilterData;
				statusEntity.type = getResources().getString(R.string.filter_title2);
				entities.add(statusEntity);

				// 楼盘
				AddCustomersIntentionEntity proEntity = new AddCustomersIntentionEntity();
				proEntity.options = proFilterData;
				proEntity.type = getResources().getString(R.string.filter_title3);
				entities.add(proEntity);

				List<AddCustomersIntentionEntity> list = (List<AddCustomersIntentionEntity>) JSONHelper
						.parseCollection(jsonArray2.toString(),
								ArrayList.class,
								AddCustomersIntentionEntity.class);

				for (int i = 0; i < list.size(); i++) {
					if ((getResources().getString(R.string.filter_title4))
							.equals(list.get(i).type)) {
						intentionEntity = list.get(i);
						entities.add(intentionEntity);
					} else if ((getResources().getString(R.string.filter_title5))
							.equals(list.get(i).type)) {
						houseTypeEntity = list.get(i);
						entities.add(houseTypeEntity);
					} else if ((getResources().getString(R.string.filter_title6))
							.equals(list.get(i).type)) {
						acreageEntity = list.get(i);
						entities.add(acreageEntity);
					} else if ((getResources().getString(R.string.filter_title7))
							.equals(list.get(i).type)) {
						areaEntity = list.get(i);
						entities.add(areaEntity);
					} else if ((getResources().getString(R.string.filter_title8))
							.equals(list.get(i).type)) {
						priceEntity = list.get(i);
						entities.add(priceEntity);
					}

					// For each parsed group, options are rebuilt from the raw JSON at the same
					// index as plain strings, replacing the parsed list.
					String caseSet = jsonArray2.getJSONObject(i).get("options")
							.toString();
					if (StringUtil.notEmpty(caseSet)) {
						JSONArray caseSetJsonArray = new JSONArray(caseSet);
						List<String> caseSetList = new ArrayList<String>();
						for (int j = 0; j < caseSetJsonArray.length(); j++) {
							caseSetList.add(caseSetJsonArray.opt(j).toString());
						}
						list.get(i).options = caseSetList;
					}
				}

				// 排序方式
				orderEntity = new AddCustomersIntentionEntity();
				orderEntity.type = getResources().getString(R.string.filter_title9);
				orderEntity.selPosition = 0;
				orderEntity.options = new ArrayList<String>();
				orderEntity.options.add(getResources().getString(R.string.order_condition1));
				orderEntity.options.add(getResources().getString(R.string.order_condition2));
				orderEntity.options.add(getResources().getString(R.string.order_condition3));

				entities.add(orderEntity);

				// Inserts the "all" label at index 0 of every group except level. The contains
				// check matters because some option lists are shared fields reused across replies,
				// and it stops a second insertion.
				for (int i = 0; i < entities.size(); i++) {
					if (!entities.get(i).type.equals(getResources().getString(
							R.string.filter_title1))) {
						if (!entities.get(i).options
								.contains(getResources().getString(R.string.all_condition))) {
							entities.get(i).options.add(0,getResources().getString(R.string.all_condition));
						}
					}
				}
				loadFilterDataSucceed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)) {
			try {
				// Parsing into a JSONObject first makes a reply that is not a JSON object throw
				// before the entity is built.
				JSONObject jsonObject = new JSONObject(content);
				CompanyCustomerEntity je;

				je = new CompanyCustomerEntity();
				je = JSONHelper.parseObject(content,
						CompanyCustomerEntity.class);

				Intent intent = new Intent(this,
						MyCustomersDetailsActivity_v4.class);
				intent.putExtra("detail", je);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_GET_MY_CUSTOMER_PROJECT)) {
			try {
				// Rebuilds the project names, then chains GetAddCustomersData, so the project
				// group is filled before the groups that use it are created.
				JSONArray jsonArray = new JSONArray(content);
				customersProjectListEntities = (List<CustomersProjectListEntity>) JSONHelper
						.parseCollection(jsonArray.toString(), ArrayList.class,
								CustomersProjectListEntity.class);

				proFilterData.clear();
				for (CustomersProjectListEntity e : customersProjectListEntities) {
					proFilterData.add(e.projectName);
				}

				GetAddCustomersData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void callbackError(String url, String content, String message) {
		super.callbackError(url, content, message);
		// Any failed request, including the filter and option requests, switches the screen to the
		// network-error view after the base handling.
		showNetError();
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		showNetError();
	}

	/**
	 * Customer last opened from myCustomerDetail and passed to the details screen.
	 */
	CompanyCustomerEntity myClickCustomersEntity = null;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Touches go to the window first and fall back to onTouchEvent. Unlike Activity's default
		// dispatch, onUserInteraction is not called here.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		} else {
		return onTouchEvent(ev);
		}
	}

}
