/*
 * Shows a paged, pull-to-refresh list of houses for sale that the user picks one from, filtered by
 * keyword and by popup conditions for area, acreage, price and house type. onCreate calls
 * initView, which builds the fixed conditions, requests the area list, binds the adapter, clears
 * the selections and starts the first refresh. ajaxReq turns the selection fields into query
 * parameters. callbackSuccess routes each response by URL prefix: list pages fill the adapter, and
 * the area response puts an area condition at the front of fatherData. A picked listing is
 * returned as an Intent result, either straight away or after the effectiveness check and
 * edit-screen branches.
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
import com.cyviro.xs.dialog.WarmTipsDialog;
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

/**
 * The fields page, rows, loadType and switcher used below are not declared here, so they come from
 * BaseListActivity along with the ajax and callback methods.
 */
public class SelectHouseForSaleToFollowActivity extends BaseListActivity {
	public int height;
	public RelativeLayout titleView;
	public View view;

	/**
	 * Holds the list endpoint chosen by ajaxReq. callbackSuccess tests the list branch first with
	 * startsWith against this value, and an empty value is a prefix of every URL.
	 */
	private String ajaxUrl = "";

	// 搜索按钮 条件
	private String keyWord = "";
	// 数据适配
	private QuickAdapter<SecondHandHouseResourceEntity> mAdapter = null;
	// 存放所有区域信息
	private List<AreaEntity> areaEntities = new ArrayList<AreaEntity>();
	/**
	 * Each value is sent as a query parameter, where "" means no filter. selStatus holds "1" by
	 * default, or "0" when the second status option is chosen.
	 */
	private String selAcreage = "", selPrice = "", selArea = "", selStatus = "1", selHouseType = "";
	// 数据源
	private List<CommonSelEntity> fatherData = new ArrayList<CommonSelEntity>();

	private FilterSecondaryConditionPopWin popWin;
	private CommonSelEntity areaCommonSelEntity = null;

	/**
	 * Set once the area response is parsed; it stops a second area condition being inserted and
	 * makes SetFilterData ask again while it is still false.
	 */
	private boolean loadAreaSuccess = false;

	private Context context;
	/**
	 * Lets the body of initView after the label setup run only on its first call.
	 */
	private boolean isNeedInit = true;
	/**
	 * onActivityResult refreshes only when both the request code and the result code equal this
	 * value.
	 */
	private int RefreshCode = 550; // onActivityResult()跳转后 刷新的Code

	// 添加筛选标签
	private LinearLayout.LayoutParams labelParams;
	private int labelMargin;

	private int clickPosition = -1;// 点击的位置
	/**
	 * The last tapped listing, which is put into every result Intent this screen sends back.
	 */
	private SecondHandHouseResourceEntity clickEntity = new SecondHandHouseResourceEntity();
	/**
	 * Chooses which endpoint ajaxReq queries.
	 */
	private boolean isToPost = false; // 是否来自录入页面
	private EditText searchEditext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_up_house_resource);

		context = this;
		// Load-more is later turned on or off in callbackSuccess depending on how many rows a page
		// returns.
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);

		this.setTitleAndBackButton(
				getResources().getString(R.string.pick_up_house_reosurce_title),
				true);

		if (getIntent().hasExtra("no_title")) {
			noTitleBar();
		}

		if (getIntent().hasExtra("toPost")) {
			isToPost = true;
		}
		initView();
	}

	/**
	 * 初始化布局
	 */
	public void initView() {
		// One shared params object gives every label view a 5dp left margin; it is recomputed on
		// each call, before the once-only guard.
		labelMargin = DensityUtil.dip2px(SelectHouseForSaleToFollowActivity.this, 5);
		labelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(labelMargin, 0, 0, 0);
		if (isNeedInit) {
			isNeedInit = false;
		}else{
			return;
		}

		// initCondition adds acreage, price and house type now; the area condition arrives later
		// through the asynchronous area request and goes in front of them.
		initCondition();
		loadAreaData();

		// Must be assigned before SetDefaultSel runs, because that method calls setText on it.
		searchEditext = (EditText) findViewById(R.id.search_content);

		// Every edit of the search box updates keyWord and reloads the list.
		searchEditext.addTextChangedListener(textWatcher);

		mAdapter = new QuickAdapter<SecondHandHouseResourceEntity>(this,
				R.layout.pick_up_house_resource_item) {
			// Left empty; the binding is in the overload below that also receives the position.
			@Override
			protected void convert(BaseAdapterHelper helper,SecondHandHouseResourceEntity item) {

			}

			@Override
			protected BaseAdapterHelper getAdapterHelper(int position,
					View convertView, ViewGroup parent) {
				return super.getAdapterHelper(position, convertView, parent);
			}

			@Override
			protected void convert(BaseAdapterHelper helper,
					final SecondHandHouseResourceEntity item, int position) {
				// 点击条目时把所选房源回传给父页面
				helper.getView(R.id.item_ly).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								clickEntity = item;
								Intent intent =new Intent(); 
								intent.putExtra("salesId", clickEntity.salesId); 
								intent.putExtra("entity", clickEntity);
								getParent().setResult(RESULT_OK, intent);
								getParent().finish();
							}
						});

				// 绑定数据
				helper.setImageLoadUrl(
						R.id.item_img,
						Define.URL_NEW_HOUSE_IMG
								+ item.image
								+ "?x-oss-process=image/resize,w_"
								+ ((int) (540 * GlobalApplication.sharePreferenceUtil
										.getIsHDPhoto())));

				helper.setText(R.id.project_title, item.projectName);
				helper.setText(R.id.average_price, item.unitPriceStr);
				helper.setText(R.id.price, item.toatlPriceStr);

				TextView projectInfo = helper.getView(R.id.project_info);
				// Labels are joined one per line, and the i > 0 check puts a newline only between
				// them: ["a","b"] becomes "a\nb".
				projectInfo.setText("");
				for (int i = 0; i < item.lables.size(); i++) {
					if (i > 0 && i < item.lables.size()) {
						projectInfo.append("\n");
					}
					projectInfo.append(item.lables.get(i));
				}

				LinearLayout topLabelLayout = helper
						.getView(R.id.title_lable_ly);
				// Row views can be reused for another item, so old labels are removed first or
				// they would pile up.
				topLabelLayout.removeAllViews();
				for (int i = 0; i < item.topLabel.size(); i++) {
					TextView topLable = (TextView) LayoutInflater.from(
							SelectHouseForSaleToFollowActivity.this).inflate(
							R.layout.yellow_label_textview, null);
					topLable.setText(item.topLabel.get(i));
					topLable.setLayoutParams(labelParams);
					topLabelLayout.addView(topLable);
				}

				LinearLayout bottomLabelLayout = helper
						.getView(R.id.bottom_label_layout);
				bottomLabelLayout.removeAllViews();
				for (int i = 0; i < item.bottomLabel.size(); i++) {
					TextView bottomLabel = (TextView) LayoutInflater.from(
							SelectHouseForSaleToFollowActivity.this).inflate(
							R.layout.blue_label_textview, null);
					bottomLabel.setText(item.bottomLabel.get(i));
					bottomLabel.setLayoutParams(labelParams);
					bottomLabelLayout.addView(bottomLabel);
				}
			}
		};
		setListAdapter(mAdapter);

		SetDefaultSel();
		onRefresh();
	}

	public void loadAreaData() {
		String ajaxUrl = "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		ajax(Define.URL_GET_AREA_LIST + ajaxUrl, null, false);
	}

	/**
	 * The popup gets new condition objects so its selections stay apart from fatherData until
	 * enter. The child lists are shared rather than copied, so only isSelected and selPosition are
	 * separate.
	 */
	public void SetFilterData(View view) {
		// If the area list has not loaded, it is requested again, but the popup opened now has no
		// area condition yet.
		if (!loadAreaSuccess) {
			loadAreaData();
		}
		List<CommonSelEntity> data = new ArrayList<CommonSelEntity>();

		for (CommonSelEntity d : fatherData) {
			CommonSelEntity c = new CommonSelEntity();
			c.title = d.title;
			c.child.clear();
			c.child = d.child;
			c.isSelected = d.isSelected;
			c.selPosition = d.selPosition;
			data.add(c);
		}

		if (fatherData.size() > 0) {
			popWin = new FilterSecondaryConditionPopWin(this, data,
					new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
						@Override
						public void enter(List<CommonSelEntity> data) {

							String title = getResources().getString(
									R.string.house_status_filter_title);

							// Each condition is matched by its title in either script, and index 0
							// ("all") maps to "". For example, price with selPosition 2 sets
							// selPrice to child.get(2), the second price option text.
							for (CommonSelEntity c : data) {
								int position = c.selPosition;
								switch (c.title) {
								case "面积":
								case "面積":
									selAcreage = (position) == 0 ? "" : c.child.get(c.selPosition);
									break;
								case "區域":
								case "区域":
									selArea = (position) == 0 ? "" : c.child.get(c.selPosition);
									break;
								case "狀態":
								case "状态":
									// Status is inverted: option 1 sends "0", and any other
									// option, including "all", sends "1".
									if (position == 1) {
										selStatus = "0";
									} else {
										selStatus = "1";
									}
									break;
								case "价格":
								case "價格":
									selPrice = (position) == 0 ? "": c.child.get(c.selPosition);
									break;
								case "戶型":
								case "户型":
									selHouseType = (position) == 0 ? "" : c.child.get(c.selPosition);
									break;

								default:
									break;
								}
							}
							// The popup's copies become the new state, so the next open shows
							// these selections, and an area condition that arrived while it was open.
							if (fatherData.size() > data.size()) data.add(0, fatherData.get(0));
							fatherData = data;
							onRefresh();
						}

						@Override
						public void reset() {
							// Clears the selections in fatherData itself, then SetDefaultSel also
							// clears the keyword and the search box.
							for (CommonSelEntity c : fatherData) {
								c.isSelected = false;
								c.selPosition = 0;
							}
							SetDefaultSel();
							onRefresh();
						}
					});
			popWin.showAsDropDown(view);
		}
	}

	/**
	 * Restores every filter to its "no filter" value, with status back to "1".
	 */
	public void SetDefaultSel() {
		selAcreage = "";
		selPrice = "";
		selArea = "";
		keyWord = "";
		selStatus = "1";
		selHouseType = "";
		// setText runs textWatcher, which also sets keyWord and calls onRefresh.
		searchEditext.setText("");
	}

	/**
	 * 初始化下拉菜单数据 只有 面积 价格 户型
	 */
	private void initCondition() {
		// 面积
		CommonSelEntity acreage = new CommonSelEntity();
		// Every condition starts with the "all" entry, which is why position 0 is read as no
		// filter in the popup callback.
		acreage.title = getResources().getString(R.string.resource_text1);
		acreage.child.add(getResources().getString(R.string.all_condition));
		acreage.child
				.add(getResources().getString(R.string.condition_acreage1));
		acreage.child
				.add(getResources().getString(R.string.condition_acreage2));
		acreage.child
				.add(getResources().getString(R.string.condition_acreage3));
		acreage.child
				.add(getResources().getString(R.string.condition_acreage4));
		acreage.child
				.add(getResources().getString(R.string.condition_acreage5));
		acreage.child
				.add(getResources().getString(R.string.condition_acreage6));
		fatherData.add(acreage);

		// 价格
		CommonSelEntity price = new CommonSelEntity();
		price.title = getResources().getString(R.string.filter_title_price);
		price.child.add(getResources().getString(R.string.all_condition));
		price.child
				.add(getResources().getString(R.string.publish_resource_buy_price1));
		price.child
				.add(getResources().getString(R.string.publish_resource_buy_price2));
		price.child
				.add(getResources().getString(R.string.publish_resource_buy_price3));
		price.child
				.add(getResources().getString(R.string.publish_resource_buy_price4));
		price.child
				.add(getResources().getString(R.string.publish_resource_buy_price5));
		price.child
				.add(getResources().getString(R.string.publish_resource_buy_price6));
		fatherData.add(price);

		// 户型
		CommonSelEntity houseType = new CommonSelEntity();
		houseType.title = getResources().getString(R.string.filter_title5);
		houseType.child.add(getResources().getString(R.string.all_condition));
		houseType.child.add(getString(R.string.house_for_rent_house_type_condition1));
		houseType.child.add(getString(R.string.house_for_rent_house_type_condition2));
		houseType.child.add(getString(R.string.house_for_rent_house_type_condition3));
		houseType.child.add(getString(R.string.house_for_rent_house_type_condition4));
		houseType.child.add(getString(R.string.house_for_rent_house_type_condition5));
		
		fatherData.add(houseType);
	}

	/**
	 * 重写listview请求接口的方法
	 */
	@Override
	public void ajaxReq() {

		GlobalApplication.sharePreferenceUtil.getAgent();
		Define.getVerName(this);
		// 在请求接口的时候, 加上token 和筛选条件
		String params = "?token="
				+ GlobalApplication.CURRENT_USER.agentToken
				+ "&pageNum=" + page
				+ "&rowsDisplayed=" + rows + "&cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
				+ "&keyWord=" + Uri.encode(keyWord) + "&price=" + Uri.encode(selPrice) + "&acreage="
				+ Uri.encode(selAcreage) + "&areaName=" + Uri.encode(selArea)
				+ "&isMe=1&roomNum=" + Uri.encode(selHouseType);

		// The chosen URL is stored in ajaxUrl so callbackSuccess can recognise the response.
		if (isToPost) {
			ajaxUrl = Define.URL_GET_HOUSE_FOR_SALE_TO_POST;
		} else {
			ajaxUrl = Define.URL_SEL_HOUSE_TO_FOLLOW;
		}
		ajax(ajaxUrl + params, null, false);
	}

	/**
	 * 重写listview请求接口成功返回的方法 callbackSuccess()
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void callbackSuccess(String url, String data) {
		if (url.startsWith(ajaxUrl)) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				List<SecondHandHouseResourceEntity> hEntities = (List<SecondHandHouseResourceEntity>) JSONHelper
						.parseCollection(
								(JSONArray) jsonObject.get("list"),
								ArrayList.class,
								SecondHandHouseResourceEntity.class);

				// Three fields arrive as JSON array strings and are expanded into trimmed label
				// lists, with empty entries skipped: " a ","" gives ["a"].
				for (SecondHandHouseResourceEntity h : hEntities) {
					if (StringUtil.notEmpty(h.esfDemandLables)) {
						JSONArray topLabelArray = new JSONArray(
								h.esfDemandLables);
						for (int k = 0; k < topLabelArray.length(); k++) {
							String labelString = topLabelArray.getString(k);
							if (StringUtil.notEmpty(labelString)) {
								h.topLabel.add(labelString.trim());
							}
						}
					}

					if (StringUtil.notEmpty(h.esfSourceDemandLables)) {
						JSONArray bottomLabelArray = new JSONArray(
								h.esfSourceDemandLables);
						for (int k = 0; k < bottomLabelArray.length(); k++) {
							String bottomLabelString = bottomLabelArray
									.getString(k);
							if (StringUtil.notEmpty(bottomLabelString)) {
								h.bottomLabel.add(bottomLabelString.trim());
							}
						}
					}

					if (StringUtil.notEmpty(h.contents)) {
						JSONArray lables = new JSONArray(h.contents);
						for (int k = 0; k < lables.length(); k++) {
							String labelString = lables.getString(k);
							if (StringUtil.notEmpty(labelString)) {
								h.lables.add(labelString.trim());
							}
						}
					}
				}

				// loadType 0 is a refresh that replaces the rows; 1 is a load-more that appends
				// them.
				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(hEntities);
					getListView().stopRefresh();

					if (switcher.getChildAt(1)
							.getVisibility() != View.VISIBLE) {
						// 如果是空页面,并且原来是空画面显示, 没有必要重新显示一遍空画面
						showContent();
					}

					// The empty page names a filter miss only when area, acreage, price, house type
					// or keyword is set. Status is not checked here.
					if (hEntities.size() <= 0) {
						View emptyView = LayoutInflater.from(this).inflate(
								R.layout.my_house_resource_empty, null);
						TextView tipsTv = (TextView) emptyView
								.findViewById(R.id.tips_text_view);
						Button backBtn = (Button) emptyView
								.findViewById(R.id.back_btn);
						// The empty page here has no back action, so its button is hidden.
						backBtn.setVisibility(View.GONE);
						if (StringUtil.notEmpty(selAcreage)
								|| StringUtil.notEmpty(selArea)
								|| StringUtil.notEmpty(selPrice)
								|| StringUtil.notEmpty(selHouseType)
								|| StringUtil.notEmpty(keyWord)) {
							tipsTv.setText(getResources().getString(
									R.string.no_such_house_resource));
						} else {
							tipsTv.setText(getResources().getString(
									R.string.no_any_house_resource));
						}

						showError(emptyView);
					}
				} else if (loadType == 1) {
					getListAdapter().addAll(hEntities);
					getListView().stopLoadMore();
				}

				// A page of 20 or more rows keeps load-more on; fewer, for example 13, means the
				// last page was reached.
				if (hEntities.size() >= 20) {
					getListView().setPullLoadEnable(true);
				} else {
					getListView().setPullLoadEnable(false);
				}
				getListView().setRefreshTime(
						getResources().getString(R.string.just_now));
				getListView().setFooterText("");
			} catch (Exception e) {
				e.printStackTrace();
				getListView().stopRefresh();
				getListView().stopLoadMore();
				showNetError();
			}
		} else if (url.startsWith(Define.URL_GET_AREA_LIST) && !loadAreaSuccess) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				JSONArray areas = (JSONArray) jsonObject.get("areas");
				areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(
						areas.toString(), ArrayList.class, AreaEntity.class);
				loadAreaSuccess = true;
				CommonSelEntity commom2 = new CommonSelEntity();
				commom2.title = getResources().getString(R.string.resource_text8);
				commom2.child.add(getResources().getString(R.string.all_condition));

				for (AreaEntity a : areaEntities) {
					commom2.child.add(a.areaName);
				}

				// Inserting at the front shifts the other conditions up by one, which is why the
				// popup's enter callback puts fatherData's first entry back when the popup copies
				// are one short.
				fatherData.add(0, commom2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
			GlobalApplication.showToast(getResources().getString(
					R.string.like_resource_done));
			onRefresh();
		}else if(url.startsWith(Define.URL_IS_EFFECTIVE_FOR_SALE)){
			try {
				JSONObject j = new JSONObject(data);
				if(!j.isNull("isEffective")){
					if(j.getInt("isEffective") == 1){ // 选中的资源有效 回传回去
						Intent intent =new Intent(); 
						intent.putExtra("entity", clickEntity);
						setResult(RESULT_OK, intent);
						finish();
					}else{
						String warmTips = "";
						if(!j.isNull("content")){
							warmTips = j.getString("content");
						}
						WarmTipsDialog dialog = new WarmTipsDialog(this,new WarmTipsDialog.WarmTipsCallback() {
							
							@Override
							public void enter() {
								Intent intent = new Intent(SelectHouseForSaleToFollowActivity.this, EditHouseResourceActivity.class);
								intent.putExtra("salesId",  clickEntity.salesId);
								startActivityForResult(intent, 110);
							}
							
							@Override
							public void cancel() {}
						});
						dialog.setContent(warmTips);
						dialog.setTitle(getString(R.string.go_to_complete_resource_dlg_title));
						dialog.setOkButtonText(getString(R.string.go_to_complete_resource_dlg_btn));
						dialog.setCancelButtonVisible(false);
						dialog.show();
					}
				}
				
			} catch (Exception e) {
				 e.printStackTrace();
			}
		}
	}

	/**
	 * 重写监听接口失败的方法 callbackError()
	 */
	@Override
	protected void callbackError(String url, String errorCode, String msg) {
		// Failures of the listed auxiliary requests, area list included, are ignored so only other
		// requests, such as the list itself, replace the content with the error view.
		super.callbackError(url, errorCode, msg);
		if (url.startsWith(Define.URL_RESOURCE_LIKE)
				|| url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
				|| url.startsWith(Define.URL_RESOURCE_COMMENT)
				|| url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
				|| url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
				|| url.startsWith(Define.URL_GET_AREA_LIST)
				|| url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
			return;
		}
		showNetError();
	}

	/**
	 * 重写网络异常的方法
	 */
	@Override
	protected void callbackNetworkError(String url) {
		// Uses the same URL list as callbackError, so an auxiliary request never shows the
		// network-error view.
		super.callbackNetworkError(url);
		if (url.startsWith(Define.URL_RESOURCE_LIKE)
				|| url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
				|| url.startsWith(Define.URL_RESOURCE_COMMENT)
				|| url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
				|| url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
				|| url.startsWith(Define.URL_GET_AREA_LIST)
				|| url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
			return;
		}
		showNetError();
	}

	// onActivityResult()回调 会刷新的
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Code 110 with RESULT_OK means the edit screen finished, so the selected listing is
		// returned just as when it was valid at once.
		if (arg0 == RefreshCode && arg1 == RefreshCode) {
			onRefresh();
		}else if(arg0 == 110 && arg1 == RESULT_OK){
			Intent intent =new Intent(); 
			intent.putExtra("entity", clickEntity);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 弹出软键盘
	 */
	private InputMethodManager imm;

	private void popupInputMethodWindow() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		};
	};

	/**
	 * 搜索关键字的监听
	 */
	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter is always consumed, but the keyword is taken and the list reloaded only when
			// the input method reports itself active.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(
							v.getApplicationWindowToken(), 0);
					keyWord = searchEditext.getText().toString();
					onRefresh();
				}
				return true;
			}
			return false;
		}
	};
	
	/**
	 * 文本监听
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// This runs once per edit, so typing a word sends one list request for each keystroke.
			keyWord = s.toString();
			onRefresh();
		}
	};
}
