/*
 * Shows a paged list of allied cooperation customer records that the user can narrow by filter
 * groups and a keyword, and lets eligible agents open a record or apply to cooperate on it.
 * onCreate binds the views, initView installs the search-box watcher and the row adapter, and
 * loadFilterData asks the server for the filter options. ajaxReq builds the list request from the
 * eight filter string fields, which the filter pop window, the search dialog and the search box
 * all write. Every server reply comes back through callbackSuccess, which picks its branch by URL
 * prefix. The list branch relies on the inherited loadType, page and rows, and clickPosition
 * carries the tapped row into the apply-success branch.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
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
import com.cyviro.xs.dialog.ApplyCollaborateTipDlg;
import com.cyviro.xs.dialog.CustomersSearchDlg_v4;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.AlliedCustomerEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.CompanyCustomerEntity;
import com.cyviro.xs.entity.CustomersProjectListEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.FilterSecondaryConditionPopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: AlliedCooperationCustomersActivity
 * @Description: 联盟合作客源
 */
public class AlliedCooperationCustomersActivity extends BaseListActivity{


	/**
	 * ButterKnife.bind in onCreate fills these fields, so they stay non-private for the generated
	 * binder and must not be read before that call.
	 */
	@Bind(R.id.add_customers)
	ImageButton addCustomers;
	@Bind(R.id.un_read_tips)
	Button unReadTips;
	@Bind(R.id.tips_text_view)
	TextView tipsTextView;
	@Bind(R.id.search_content)
	EditText searchContent;
	@Bind(R.id.topbar)
	RelativeLayout topbar;
	@Bind(R.id.errorView)
	FrameLayout errorView;
	@Bind(R.id.list)
	XListView list;
	@Bind(R.id.headerView)
	LinearLayout headerView;
	@Bind(R.id.pulldown_header_text)
	TextView pulldownHeaderText;
	@Bind(R.id.pulldown_header_loading)
	ProgressBar pulldownHeaderLoading;
	@Bind(R.id.pulldown_header_profile)
	ViewAnimator profileSwitcher;
	@Bind(R.id.recommend_btn)
	Button recommendBtn;
	@Bind(R.id.go_to_recommend_tip_ly)
	RelativeLayout goToRecommendTipLy;
	ImageButton goBack;


	/**
	 * These eight strings become the query parameters in ajaxReq, and an empty value sends no
	 * constraint for that field. resetAllCoondition puts every one of them back to the defaults
	 * given here.
	 */
	private String level = "";//客源级别
	private String keyWord = "";//搜索关键词 名字或电话
	/**
	 * sortType defaults to "0" rather than empty because ajaxReq appends it only when it is
	 * non-empty, and callbackSuccess counts "0" as the unfiltered sort.
	 */
	private String sortType = "0";// 排序方式 默认0
	private String acreage = "";//面积
	private String price = "";//售价
	private String area = "";//区域
	private String houseType = "";//物业类型
	private String intention = "";//客源意向


	/**
	 * Filled lazily inside the runnable posted by popupInputMethodWindow.
	 */
	private InputMethodManager imm;
	public int height;
	public RelativeLayout titleView;// 搜索条

	/**
	 * setContentView has to run before ButterKnife.bind, and bind before initView, because
	 * initView and the listeners use the bound views. The filter options are then requested once
	 * at start-up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allied_coorperation_customers);
		ButterKnife.bind(this);
		// Both pull gestures start enabled, and callbackSuccess switches load-more off again once
		// a page comes back with fewer than 20 rows.
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		// Only the presence of the "no_title" extra matters; its value is never read.
		if (getIntent().hasExtra("no_title")){
			NoTitleBar();
		}
		initView();
		loadFilterData();
	}

	/**
	 * A sellerTypeV2 of "c" in either case hides the list layout and shows the recommend tip
	 * instead. Any other type shows the list, and the isNeedInit flag limits the refresh to the
	 * first such call.
	 */
	public void init() {
		String sellerTypeV2 = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
		if (sellerTypeV2.equals("c") || sellerTypeV2.equals("C")) {
			// 没有权限不能合作客源
			goToRecommendTipLy.setVisibility(View.VISIBLE);
			cooperationLy.setVisibility(View.GONE);
		} else {
			goToRecommendTipLy.setVisibility(View.GONE);
			cooperationLy.setVisibility(View.VISIBLE);
			if(isNeedInit) {
				isNeedInit = false;
				onRefresh();
			}
		}
	}

	@OnClick(R.id.recommend_btn)
	public void GoToRecommend(View v){
		Intent recommendIntent = new Intent(this, RecommendMoneySecondHandActivity.class);
		startActivity(recommendIntent);
	}






	// 加载筛选条件数据
	private void loadFilterData() {
		// The city and token come from the stored preferences. The reply is parsed by the
		// URL_GET_FILTER_CUSTOMER_DATA branch of callbackSuccess into the entities groups.
		String url = Define.URL_GET_FILTER_CUSTOMER_DATA
				+ "?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
				+ "&token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(url, null, false);
	}


	/**
	 * The shared flag is cleared before refreshing, so one request from elsewhere to refresh
	 * causes exactly one reload here, on the next resume.
	 */
	public void onResume() {
		showUnReadTips();
		boolean isRefresh = GlobalApplication.sharePreferenceUtil.getAlliedCustomerResourceRefresh();
		if(isRefresh) {
			// 清空客户资源刷新标识
			GlobalApplication.sharePreferenceUtil.setAlliedCustomerResourceRefresh(false);
			onRefresh();
		}
		super.onResume();
	}

	/**
	 * A count of 3, for example, shows "3" followed by the unread suffix string. A count of zero
	 * or less clears the text and hides the button.
	 */
	private void showUnReadTips(){
		int count = GlobalApplication.sharePreferenceUtil.getCustomerUnReadCount();
		if(count > 0){
			unReadTipsBtn.setText(count + getResources().getString(R.string.unread_count_foot));
			unReadTipsBtn.setVisibility(View.VISIBLE);
		}else{
			unReadTipsBtn.setText("");
			unReadTipsBtn.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.un_read_tips)
	public void GoUnReadMsg(View v) {
		Intent intent = new Intent(this, UnReadCooperationMessageListActivity.class);
		intent.putExtra("type", 2);
		startActivity(intent);
	}

	private FilterSecondaryConditionPopWin popWin; //过滤器

	/**
	 * 筛选条件帅选
	 *
	 * @param view
	 */
	@OnClick(R.id.filter_data)
	public void SetFilterData(View view) {
		// entities stays empty until the filter-data reply has been parsed, so tapping the filter
		// button before that does nothing.
		if (entities.size() > 0) {
			// Each stored group is wrapped in a CommonSelEntity carrying its current selection.
			// Its child list is pointed at the group's own options list, so index 0 is the
			// all-conditions entry.
			List<CommonSelEntity> data = new ArrayList<CommonSelEntity>();
			for (AddCustomersIntentionEntity entity : entities) {
				CommonSelEntity e = new CommonSelEntity();
				e.title = entity.type;
				e.child.clear();
				e.child = entity.options;
				e.isSelected = entity.isSelected;
				e.selPosition = entity.selPosition;
				data.add(e); //添加二级弹出框的父标题
			}
			popWin = new FilterSecondaryConditionPopWin(this, data,
					new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
						@Override
						public void enter(List<CommonSelEntity> data) {
                            // Every filter, including keyWord, is cleared first and then rebuilt
                            // from the returned selections, so any group not present in data falls
                            // back to its default.
                            resetAllCoondition();
							for (CommonSelEntity entity : data) {
								//保存数据
								for (AddCustomersIntentionEntity en : entities) {
									// Groups are matched by their title text, so the selection is
									// written back into the stored group with the same type
									// string.
									if (en.type.equals(entity.title)){
										en.selPosition = entity.selPosition;
										en.isSelected = entity.isSelected;
									}
								}

								// 过滤赋值
								String levelTag = getResources().getString(R.string.filter_title1);//客源级别
								String intentionTag = getResources().getString(R.string.filter_title4);//意向类型
								String houseTypeTag = getResources().getString(R.string.filter_title5);//物业类型
								String acreageTag = getResources().getString(R.string.filter_title6);//面积
								String areaTag = getResources().getString(R.string.filter_title7);//区域
								String priceTag = getResources().getString(R.string.filter_title8);//售价
								String sortTypeTag = getResources().getString(R.string.filter_title9);//排序方式

								// pos 0 is always the all-conditions entry prepended to each
								// options list, so it maps to no constraint. For groups built from
								// OptionValueEntity lists, pos - 1 indexes the server list: pos 2
								// on the property-type group sends
								// houseTypesEntities.get(1).value. For area, acreage and price,
								// the shown string entity.child.get(pos) is sent as it is.
								int pos = entity.selPosition;

								if (levelTag.equals(entity.title)){
									level = pos == 0? "" : levelEntities.get(pos - 1).value;
								}else if (areaTag.equals(entity.title)){
									area = pos == 0? "" : "" + entity.child.get(pos);
								}else if (acreageTag.equals(entity.title)){
									acreage = pos == 0? "" : "" + entity.child.get(pos);
								}else if (houseTypeTag.equals(entity.title)){
									houseType = pos == 0? "" : "" + houseTypesEntities.get(pos - 1).value;
								}else if (priceTag.equals(entity.title)){
									price = pos == 0? "" : "" + entity.child.get(pos);
								}else if (intentionTag.equals(entity.title)){
									intention = pos == 0? "" : "" + categorysEntities.get(pos - 1).value;
								}else if (sortTypeTag.equals(entity.title)){
									// The sort group falls back to "0" rather than an empty
									// string, which keeps it matching the unfiltered test in
									// callbackSuccess.
									sortType = pos == 0? "0" : "" + sortTypeEntities.get(pos - 1).value;
								}

							}

							// The loading view is shown before the refresh so the old rows are not
							// left on screen while the filtered request runs.
							showLoading();

							onRefresh();

						}

						@Override
						public void reset() {
							for (AddCustomersIntentionEntity en : entities){
								en.isSelected = false;
								en.selPosition = 0;
							}

							resetAllCoondition();

							// 去除关键字搜索条件
							searchEditText.setText("");

							onRefresh();
						}
					});
			popWin.showAsDropDown(view);
		}
	}

	/**
	 * 重置搜索条件
	 */
	private void resetAllCoondition(){
		level = "";//客源级别
		keyWord = "";//搜索关键词 名字或电话
		sortType = "0";// 排序方式 默认0
		acreage = "";//面积
		price = "";//售价
		area = "";//区域
		houseType = "";//物业类型
		intention = "";//客源意向
	}


	/**
	 * Looked up in initView from R.id.search_content, the same view that ButterKnife binds to
	 * searchContent.
	 */
	private EditText searchEditText;
	/**
	 * 客户搜索
	 * @param view
	 */
	@OnClick(R.id.search_content)
	public void searchMyCustomer(View view){
		// A new dialog is built on every tap, prefilled with the current keyWord and wired to the
		// click and key listeners defined below.
		customersSearchDlg_v4 = new CustomersSearchDlg_v4(this, searchClickListener,onKeyListener, keyWord);
		customersSearchDlg_v4.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Dims the window behind the dialog, and the dismiss listener sets it back to 1.
		SetBackgroundAlpha(0.7f);
		popupInputMethodWindow();
		customersSearchDlg_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				SetBackgroundAlpha(1f);
				// The text is re-read only when a keyword was active before. If the user emptied
				// it, the list is reloaded unfiltered. Writing keyWord back into searchContent
				// then fires the search box's TextWatcher, which reloads the list again with that
				// keyword.
				if (StringUtil.notEmpty(keyWord)) {
					keyWord = customersSearchDlg_v4.getSearchContent();
					if (StringUtil.empty(keyWord)) {
						customersSearchDlg_v4.dismiss();
						onRefresh();
					}
				}
				searchContent.setText(keyWord);
				//隐藏键盘
				Tools.hideSoftKeybord(AlliedCooperationCustomersActivity.this);
			}
		});
	}



	private CustomersSearchDlg_v4 customersSearchDlg_v4;	// 我的客源搜索
	//按键监听
	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							0);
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
	 * 客源搜索
	 */
	public View.OnClickListener searchClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// search_button always applies the dialog text. quite_search reloads only when an
			// earlier keyword has been cleared to empty. outside_layout just closes the dialog and
			// keeps the current keyword.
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
				default:
					break;
			}
		}
	};

	//弹出时间输入法
	private void popupInputMethodWindow() {

		// Posting with zero delay runs the keyboard toggle on a later turn of the main looper,
		// after showAtLocation has put the dialog window up.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);

	}

	/**
	 * The path is the agent token, then the app version name with ".json", then the city id as a
	 * query parameter. It is called only after the project-list reply has been parsed.
	 */
	private void GetAddCustomersData() {
		AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
		String vX = Define.getVerName(this);
		String url = agentEntity.agentToken + "/" + vX +".json?cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		url = Define.URL_GET_MY_CUSTOMERS_DETAIL + url;
		ajax(url, null, false);
	}

	/**
	 * Shown or hidden by init depending on the seller type.
	 */
	@Bind(R.id.allied_cooperation_customers_ly)
	LinearLayout cooperationLy;
	/**
	 * Starts true, so init triggers its refresh once and then clears the flag.
	 */
	private boolean isNeedInit = true;
	private boolean isSelModel = false;

	private void initView() {

		// Same view as the bound unReadTips field, and it starts hidden until showUnReadTips finds
		// a positive count.
		unReadTipsBtn = (Button) findViewById(R.id.un_read_tips);
		unReadTipsBtn.setText("");
		unReadTipsBtn.setVisibility(View.GONE);//设置默认 为不显示

		searchEditText = (EditText) findViewById(R.id.search_content);
		// Each edit to the search box sets keyWord to the full text and reloads the list, so the
		// list follows the typed text on every change.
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

		setListAdapter(new QuickAdapter<AlliedCustomerEntity>
				(this, R.layout.allied_cooperation_customers_item){

			@Override
			protected void convert(BaseAdapterHelper baseAdapterHelper, final AlliedCustomerEntity customerEntity, final int position) {
				baseAdapterHelper.setText(R.id.title, customerEntity.mainTitle);
				baseAdapterHelper.setText(R.id.time, customerEntity.createTimeStr);
				baseAdapterHelper.setText(R.id.price_scale, customerEntity.cooperationStr);
				// A-plus sellers open the detail screen keyed by cooperationId. Everyone else gets
				// the join-alliance dialog, whose callback does nothing.
				baseAdapterHelper.getView(R.id.customers_detail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        if (SellerTypeUtil.isSellerTypeAPlus()) {
                            Intent detail = new Intent(AlliedCooperationCustomersActivity.this, AlliedCooperationCustomerDetailActivity.class);
                            detail.putExtra("cooperationId", customerEntity.cooperationId);
                            startActivity(detail);
                        } else {
                            JoinInAllianceDialog joinInAllianceDialog = new JoinInAllianceDialog(AlliedCooperationCustomersActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                @Override
                                public void enter() {
                                }
                            });
                            joinInAllianceDialog.show();
                        }
					}
				});
				// The list can reuse row views, so an applied row clears the click listener
				// explicitly. Otherwise a reused row could keep the apply listener from an earlier
				// item.
				if (customerEntity.isApplyCooperation.equals("1")) {
                    baseAdapterHelper.getView(R.id.apply_btn).setOnClickListener(null);
					baseAdapterHelper.setText(R.id.apply_btn,getResources().getString(R.string.allready_apply2));
					baseAdapterHelper.setTextColor(R.id.apply_btn,getResources().getColor(R.color.c9));
					baseAdapterHelper.setBackgroundRes(R.id.apply_btn,R.drawable.tuan_button_grey);
				} else {
					baseAdapterHelper.setText(R.id.apply_btn,getResources().getString(R.string.apply_cooperation));
					baseAdapterHelper.setTextColor(R.id.apply_btn,getResources().getColor(R.color.button_normal_orange));
					baseAdapterHelper.setBackgroundRes(R.id.apply_btn,R.drawable.tuan_button_orange);
					baseAdapterHelper.getView(R.id.apply_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
                            if (SellerTypeUtil.isSellerTypeAPlus()) {
                                // Remembers the row so the apply-success branch of callbackSuccess
                                // can mark this row as applied.
                                clickPosition = position;
                                ApplyCollaborateTipDlg dlg = new ApplyCollaborateTipDlg(AlliedCooperationCustomersActivity.this, new ApplyCollaborateTipDlg.CommonDialogCallback() {
                                    @Override
                                    public void enter(String replyContent) {
                                        Tools.hideSoftKeybord(AlliedCooperationCustomersActivity.this);
                                        // 合作客源申请
                                        MobclickAgent.onEvent(AlliedCooperationCustomersActivity.this, "union_cooperation_customer_apply");
                                        // The apply request is a POST-style parameter map with
                                        // replyType "2" sent to the shared apply-or-comment URL.
                                        // Its reply is matched by that URL prefix.
                                        Map<String, String> params = new HashMap<>();
                                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                        params.put("cooperationId", customerEntity.cooperationId);
                                        params.put("replyContent", replyContent);
                                        params.put("replyType", "2");
                                        ajax(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE, params, false);
                                    }
                                });
                                dlg.show();
                                Tools.popupInputMethodWindow(AlliedCooperationCustomersActivity.this);
                            } else {
                                JoinInAllianceDialog joinInAllianceDialog = new JoinInAllianceDialog(AlliedCooperationCustomersActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                    @Override
                                    public void enter() {
                                    }
                                });
                                joinInAllianceDialog.show();
                            }
						}
					});

				}
                // 显示AlliedCustomerEntity中subtitle的所有信息
                TextView tv = baseAdapterHelper.getView(R.id.customer_info);
                tv.setText("");
                // subtitle holds a JSON array string, and its elements are joined with a newline
                // between them and none after the last: ["A","B","C"] becomes "A\nB\nC". A parse
                // error is printed and leaves whatever text had already been appended.
                if(StringUtil.notEmpty(customerEntity.subtitle)){
                    try {
                        JSONArray jsonArray = new JSONArray(customerEntity.subtitle);
                        ArrayList<String> subTitleArray = new ArrayList<String>();
                        for(int i = 0; i < jsonArray.length(); ++i){
                            String childTitle = jsonArray.opt(i).toString();
                            tv.append(childTitle);
                            if(jsonArray.length() > 1){
                                if(i < jsonArray.length() - 1) {
                                    tv.append("\n");
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    tv.setText("");
                }
			}

			// Left empty because the three-argument convert above does all the row binding.
			@Override
			protected void convert(BaseAdapterHelper helper, AlliedCustomerEntity item) {

			}
		});
	}

	/*
  * 获取联盟合作客源列表
  * token;
  * level 客源级别;
  * keyWord 搜索关键词 名字或电话
  * pageNum 页码
  * rowsDisplayed 每页条数
  * acreage 面积
  * price  售价
  * area   区域
  * houseType 物业类型
  * category 客源意向
  * sortType 排序方式 默认0
  * */
	@Override
	public void ajaxReq() {
		// Only keyWord is URL-encoded, and the other values go into the query as they are. page
		// and rows come from the base list activity. For example, with defaults and page 1 the URL
		// ends "&level=&keyWord=&pageNum=1&…&category=&sortType=0".
		AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
		String vX = Define.getVerName(this);

		String url = "?token=" + agentEntity.agentToken + "&level=" + level
				+ "&keyWord=" + encodeParam(keyWord) + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&acreage=" + acreage
				+ "&price=" + price + "&area=" + area
				+ "&houseType="	+ houseType + "&category=" + intention;
		if(!"".equals(sortType)){
			url = url + "&sortType=" + sortType;
		}
		url = Define.URL_GET_ALLIED_COOPERATION_CUSTOMER_LIST + url;
		ajax(url, null, false);
	}

	/**
	 * UTF-8 is a charset every Java platform must support, so the fallback to the raw value is not
	 * expected to run. A space is encoded as "+".
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * handleMessage is empty. The handler serves only to post the keyboard runnable onto the main
	 * thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

		}
	};
	@Override
	protected void callbackSuccess(String url, String result) {
		// loadType 0 replaces the adapter contents and loadType 1 appends to them. 20 rows is the
		// full-page threshold: 15 rows turns load-more off, while exactly 20 keeps it on, and the
		// next page of 0 rows then turns it off.
		if(url.startsWith(Define.URL_GET_ALLIED_COOPERATION_CUSTOMER_LIST)){
			try {
				JSONObject jsonObject = new JSONObject(result);
				Object data = jsonObject.get("cooperationList");
				JSONArray jsonArray = (JSONArray) data;

				List<AlliedCustomerEntity> alliedCustomerEntities = (List) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, AlliedCustomerEntity.class);
				if (loadType == 0) {
					getListView().stopRefresh();
					// The result counts as unfiltered when sortType is "0" and acreage, price,
					// area, houseType and intention are empty. level and keyWord are not part of
					// this test, and the empty case picks one of two layouts according to it.
					if ("0".equals(sortType) && "".equals(acreage)
							&& "".equals(price) && "".equals(area)
							&& "".equals(houseType) && "".equals(intention)) {
						// 没有使用过滤功能
						if (alliedCustomerEntities.size() == 0) {
							View emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null);
							// An empty unfiltered result shows the general empty layout and turns
							// off load-more. An empty filtered result further down shows the
							// no-match layout instead.
							showError(emptyView);
							//隐藏上拉动加载
							getListView().setPullLoadEnable(false);
						} else {
							getListAdapter().addAllBeforeClean(alliedCustomerEntities);
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
							if (alliedCustomerEntities.size() < 20) {
								getListView().setPullLoadEnable(false);
							} else {
								getListView().setPullLoadEnable(true);
							}
						}
					} else {
						//使用过滤功能了
						if (alliedCustomerEntities.size() == 0) {
							//提示无过滤结果
							View emptyView = LayoutInflater.from(this).inflate(R.layout.filter_customer_empty, null);
							showError(emptyView);
						} else {
							getListAdapter().addAllBeforeClean(alliedCustomerEntities);
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
							if (alliedCustomerEntities.size() < 20) {
								//关闭loadMore
								getListView().setPullLoadEnable(false);
							} else {
								//打开loadMore
								getListView().setPullLoadEnable(true);
							}
						}
						getListView().setFooterText("");
					}
				} else if (loadType == 1) {
					getListAdapter().addAll(alliedCustomerEntities);
					getListAdapter().notifyDataSetChanged();
					getListView().stopLoadMore();
					if (alliedCustomerEntities.size() < 20) {
						getListView().setPullLoadEnable(false);
					} else {
						getListView().setPullLoadEnable(true);
					}
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
				//填充内容底部
				getListView().setFooterTextHeight("\n\n\n");

				// If the start-up filter request failed, each later successful list load retries
				// it until one parse completes.
				if(!loadFilterDataSucceed){
					loadFilterData();
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}else if(url.startsWith(Define.URL_GET_FILTER_CUSTOMER_DATA)){
			try {
				JSONObject jsonObject = new JSONObject(result.toString());
				// The groups are rebuilt from scratch in a fixed order: intention, property type,
				// price, acreage, then area. A group is added only when its key is present and not
				// null. Each options list starts with the all-conditions entry, which is why
				// selection index 0 means no constraint.
				entities.clear();
				// 加载类型数据
				if (!jsonObject.isNull("categorys")) {
					categorysEntities = (List) JSONHelper.parseCollection(jsonObject.getString("categorys"), ArrayList.class, OptionValueEntity.class);
					List<String> names = new ArrayList<>();
					names.add(getResources().getString(R.string.all_condition));
					for (OptionValueEntity e : categorysEntities) {
						names.add(e.name);
					}
					intentionEntity = new AddCustomersIntentionEntity();
					intentionEntity.options = names;
					intentionEntity.type = getResources().getString(R.string.filter_title4);
					entities.add(intentionEntity);
				}

				// 物业类型
				if (!jsonObject.isNull("houseTypes")) {
					houseTypesEntities = (List) JSONHelper.parseCollection(jsonObject.getString("houseTypes"), ArrayList.class, OptionValueEntity.class);
					List<String> names = new ArrayList<>();
					names.add(getResources().getString(R.string.all_condition));
					for (OptionValueEntity e : houseTypesEntities) {
						names.add(e.name);
					}
					houseTypeEntity = new AddCustomersIntentionEntity();
					houseTypeEntity.options = names;
					houseTypeEntity.type = getResources().getString(R.string.filter_title5);
					entities.add(houseTypeEntity);
				}

				if (!jsonObject.isNull("prices")) {
					// 预算
					List<String> names = new ArrayList<>();
					names.add(getResources().getString(R.string.all_condition));
					JSONArray array = new JSONArray(jsonObject.getString("prices"));
					for(int i = 0 ; i < array.length(); i++){
						names.add(array.optString(i));
					}
					priceEntity = new AddCustomersIntentionEntity();
					priceEntity.options = names;
					priceEntity.type = getResources().getString(R.string.filter_title8);
					entities.add(priceEntity);
				}
				if (!jsonObject.isNull("acreages")) {
					// 面积
					List<String> names = new ArrayList<>();
					names.add(getResources().getString(R.string.all_condition));
					JSONArray array = new JSONArray(jsonObject.getString("acreages"));
					for(int i = 0 ; i < array.length(); i++){
						names.add(array.optString(i));
					}
					acreageEntity = new AddCustomersIntentionEntity();
					acreageEntity.options = names;
					acreageEntity.type = getResources().getString(R.string.filter_title6);
					entities.add(acreageEntity);
				}

				if (!jsonObject.isNull("areas")) {
					// 区域
					List<String> names = new ArrayList<>();
					names.add(getResources().getString(R.string.all_condition));
					JSONArray array = new JSONArray(jsonObject.getString("areas"));
					for(int i = 0 ; i < array.length(); i++){
						names.add(array.optString(i));
					}
					areaEntity = new AddCustomersIntentionEntity();
					areaEntity.options = names;
					areaEntity.type = getResources().getString(R.string.filter_title7);
					entities.add(areaEntity);
				}

				// Set only after every present group has parsed. An exception leaves it false, so
				// the list branch retries loadFilterData.
				loadFilterDataSucceed = true;
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if(url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)){
			try {
				JSONObject mainJ = new JSONObject(result);
				// The reply is parsed into a CompanyCustomerEntity and passed as the "detail"
				// extra to the customer detail screen.
				CompanyCustomerEntity companyCustomerEntity = new CompanyCustomerEntity();
				companyCustomerEntity = JSONHelper.parseObject(result, CompanyCustomerEntity.class);
				Intent intent = new Intent(AlliedCooperationCustomersActivity.this, MyCustomersDetailsActivity_v4.class);
				intent.putExtra("detail", companyCustomerEntity);
				startActivity(intent);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if(url.startsWith(Define.URL_GET_MY_CUSTOMER_PROJECT)){
			try {
				JSONArray jsonData = new JSONArray(result);
				// Project names are collected into proFilterData, and then GetAddCustomersData
				// issues the next request.
				customersProjectListEntities = (List) JSONHelper.parseCollection(jsonData.toString(), ArrayList.class, CustomersProjectListEntity.class);
				proFilterData.clear();
				for(CustomersProjectListEntity e : customersProjectListEntities){
					proFilterData.add(e.projectName);
				}
				GetAddCustomersData();
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if (url.startsWith(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE)) {
			// 合作客源申请
			GlobalApplication.showToast(getString(R.string.apply_done));
			// The applied row is found by the position saved when its button was tapped, then
			// flagged "1" and redrawn, so its button turns grey and loses its listener.
			AlliedCustomerEntity customerEntity = (AlliedCustomerEntity) getListAdapter().getItem(clickPosition);
			customerEntity.isApplyCooperation = "1";
			getListAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * 网络错误有关逻辑处理
	 * @param url
	 * @param errno
     * @param strMsg
     */
	@Override
	protected void callbackError(String url, String errno, String strMsg) {
		// Both error paths run the base handling first and then swap in the network-error view.
		super.callbackError(url, errno, strMsg);
		showNetError();
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		showNetError();
	}

	private List<CustomersProjectListEntity> customersProjectListEntities;//带看项目列表

	private Button unReadTipsBtn;//显示未读个数
	
	private int pos = 0;
	private List<CompanyCustomerEntity> arrs = new ArrayList<>();//所有数据
	private List<CompanyCustomerEntity> newArrs = new ArrayList<>();//过滤查询或者搜索后的数据

	//过滤选择器
	private ArrayList<String> levelFilterData = new ArrayList<>();//客源级别
	private ArrayList<String> statusFilterData = new ArrayList<>();//客源状态
	private ArrayList<String> proFilterData = new ArrayList<>();//项目名称

	List<OptionValueEntity> levelEntities = new ArrayList<>();//级别
	List<OptionValueEntity> statusEntities = new ArrayList<>();//状态
	List<OptionValueEntity> categorysEntities = new ArrayList<>(); //意向类型
	List<OptionValueEntity> houseTypesEntities = new ArrayList<>(); //物业类型
	List<OptionValueEntity> sortTypeEntities = new ArrayList<>(); //排序方式

	private AddCustomersIntentionEntity intentionEntity; //意向类型
	private AddCustomersIntentionEntity houseTypeEntity; //物业类型
	private AddCustomersIntentionEntity acreageEntity; //面积需求
	private AddCustomersIntentionEntity priceEntity; //预算购房
	private AddCustomersIntentionEntity areaEntity; //意向区域
	private AddCustomersIntentionEntity orderEntity;

	/**
	 * Read by the list branch of callbackSuccess to decide whether to request the filter options
	 * again.
	 */
	private boolean loadFilterDataSucceed = false;
	/**
	 * Filter groups in pop-window order. Each group keeps its selection between pop-window
	 * openings.
	 */
	private List<AddCustomersIntentionEntity> entities = new ArrayList<>();
	private ContactTipsPop_v4 callPop;
	/**
	 * Written by the apply button and read when the apply reply arrives.
	 */
	private int clickPosition = 0;



	/**
	 * 直接交给窗口分发触摸事件，未被消费时交给onTouchEvent
	 * @param ev
	 * @return
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Unlike the default Activity dispatch, this does not call onUserInteraction on
		// ACTION_DOWN.
		int action = ev.getAction();
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}
}
