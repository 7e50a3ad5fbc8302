/*
 * Shows a paged list of rental listings to pick from, and hands the picked listing back as a
 * result to the hosting parent activity. The filter state lives in fields: fatherData holds the
 * filter groups shown in the popup, and the sel* strings and keyWord hold the current choices. The
 * filter popup, the search field watcher and the enter-key listener each change those fields and
 * then call onRefresh. ajaxReq builds the list request from the same fields, and callbackSuccess
 * routes each response by its URL prefix. The area group is loaded asynchronously and inserted at
 * the front of fatherData once it arrives, so the popup may open without it.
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
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.RentHouseListEntity;
import com.cyviro.xs.popupwindow.FilterSecondaryConditionPopWin;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.LabelSingleLineView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司租房列表，用于选择房源
 */
public class SelectCompanyHouseForRentListActivity extends BaseListActivity {

	private EditText searchEditext;
	private QuickAdapter<RentHouseListEntity> mAdapter = null;
	public RelativeLayout titleView;
	private FilterSecondaryConditionPopWin popWin;
	public View view;
	public int height;
	private List<AreaEntity> areaEntities = new ArrayList<AreaEntity>();
	/**
	 * An empty string means no restriction for that condition; the values are URL-encoded into the
	 * request by ajaxReq, and selStatus defaults to "1".
	 */
	private String selAcreage = "", selPrice = "", selArea = "", selStatus = "1", selHouseType = "", keyWord = "";
	/**
	 * One CommonSelEntity per filter group, each with the "all" choice at child index 0; once
	 * loaded, the area group sits at index 0, ahead of the acreage, price and house-type groups.
	 */
	private List<CommonSelEntity> fatherData = new ArrayList<CommonSelEntity>();
	private CommonSelEntity areaCommonSelEntity = null;
	private InputMethodManager imm;
	/**
	 * Set by the first successful area response; it keeps the area group from being added twice
	 * and makes SetFilterData request the areas again while false.
	 */
	private boolean loadAreaSuccess = false;
	/**
	 * Cleared on the first initView call, so conditions, the watcher and the adapter are set up
	 * once while later calls only refresh.
	 */
	private boolean isNeedInit = true;
	/**
	 * Used as both request and result code: onActivityResult refreshes only when both equal 550.
	 */
	private int RefreshCode = 550;
	private int clickPosition = -1;
	private Context context;
	private boolean selMode = false;
	private boolean isToPost = false;
	private int labelMargin;
	private LinearLayout.LayoutParams labelParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_rent_house_resource_list);
		context = this;
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		// Only the presence of these extras matters; their values are never read.
		if (getIntent().hasExtra("selMode")) {
			selMode = true;
		} else {
			selMode = false;
		}
		if (getIntent().hasExtra("toPost")) {
			isToPost = true;
		}

		if (getIntent().hasExtra("no_title")) {
			NoTitleBar();
		} else {
			setTitleAndBackButton(getResources().getString(R.string.pick_up_house_resource), false);
		}

		initView();
	}

	@Override
	public void onResume() {
		// initView after its first run only rebuilds the label params and calls onRefresh, so this
		// preference flag effectively forces a list reload.
		if (GlobalApplication.sharePreferenceUtil.getRentHouseResourceRefresh()) {
			initView();
		}
		super.onResume();
	}

	/**
	 * Starts the edit screen without a request code, so no result comes back to this activity from
	 * it.
	 */
	public void addRentHouse(View v) {
		Intent intent = new Intent(SelectCompanyHouseForRentListActivity.this, EditHouseForRentActivity.class);
		startActivity(intent);
	}

	public void initView() {
		// 5dp converted to pixels becomes the left margin of every label; the single labelParams
		// object is shared by all inflated label views.
		labelMargin = DensityUtil.dip2px(this, 5);
		labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(labelMargin, 0, 0, 0);

		if (isNeedInit) {
			isNeedInit = false;
			// initCondition fills the acreage, price and house-type groups synchronously;
			// loadAreaData's response adds the area group later.
			initCondition();
			loadAreaData();

			searchEditext = (EditText) findViewById(R.id.search_content);
			// Every text change updates keyWord and reloads the list, so each keystroke issues a
			// new request.
			searchEditext.addTextChangedListener(textWatcher);

			mAdapter = new QuickAdapter<RentHouseListEntity>(this, R.layout.rent_house_list_item) {

				// The two-argument convert is left empty; rows are bound by the overload that also
				// receives the position.
				@Override
				protected void convert(BaseAdapterHelper helper, RentHouseListEntity item) {

				}

				@Override
				protected void convert(BaseAdapterHelper helper, final RentHouseListEntity item, int position) {
					// Result and finish go to getParent(), so this activity must be hosted as a
					// child of another activity for a pick to return anything.
					helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("entity", item);
							intent.putExtra("rentId", item.rentId);
							SelectCompanyHouseForRentListActivity.this.getParent().setResult(RESULT_OK, intent);
							SelectCompanyHouseForRentListActivity.this.getParent().finish();
						}
					});
					// Requested image width in pixels is the HD factor times 240, truncated to
					// int; a factor of 1.5 gives 360, so the URL ends with resize,w_360.
					int roundSize = (int) (GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * 240f);
					String imgUrl = Define.URL_NEW_HOUSE_IMG + item.image;
					imgUrl = imgUrl + "?x-oss-process=image/resize,w_" + roundSize;
					helper.setImageLoadUrl(R.id.item_img, imgUrl);
					helper.setText(R.id.project_title, item.projectName);
					helper.setText(R.id.price, item.priceStr);

					TextView infoTv = helper.getView(R.id.project_info);
					// Row views may be reused, so the text is cleared before appending this item's
					// lines.
					infoTv.setText("");

					// Joins the content items with a newline before every item but the first;
					// ["A","B"] becomes "A\nB".
					List<String> infoLable = StringUtil.stringToList(item.contents);
					for (int i = 0; i < infoLable.size(); i++) {
						if (i > 0 && i < infoLable.size())
							infoTv.append("\n");
						infoTv.append(infoLable.get(i));
					}
					LabelSingleLineView titleLableLayout = helper.getView(R.id.title_lable_ly);
					// Cleared first so labels from a previously bound item do not pile up in a
					// reused row.
					titleLableLayout.removeAllViews();
					List<String> labels = StringUtil.stringToList(item.esfDemandLables);

					for (int i = 0; i < labels.size(); i++) {
						// 顶部黄色标签
						TextView tv = (TextView) LayoutInflater.from(SelectCompanyHouseForRentListActivity.this)
						                                       .inflate(R.layout.yellow_label_textview, null);
						tv.setText(labels.get(i));
						tv.setLayoutParams(labelParams);
						titleLableLayout.addView(tv);
					}

					LinearLayout bottomLableLayout = helper.getView(R.id.bottom_label_layout);
					bottomLableLayout.removeAllViews();
					List<String> blueLables = StringUtil.stringToList(item.esfSourceDemandLables);
					for (int i = 0; i < blueLables.size(); i++) {
						// 底部蓝色标签
						TextView tv = (TextView) LayoutInflater.from(SelectCompanyHouseForRentListActivity.this)
						                                       .inflate(R.layout.blue_label_textview, null);
						tv.setText(blueLables.get(i));
						tv.setLayoutParams(labelParams);
						bottomLableLayout.addView(tv);
					}
				}

				@Override
				protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
					return super.getAdapterHelper(position, convertView, parent);
				}
			};

			setListAdapter(mAdapter);

			// Resets every filter to its default and clears the search box; it needs
			// searchEditext, which is found just above.
			SetDefaultSel();
		}

		// Runs on every initView call, including the ones from onResume.
		onRefresh();
	}

	public void loadAreaData() {
		// Uses the stored agent's token and the current city; the reply is handled by the area
		// branch of callbackSuccess, and its failures never show the net error page.
		String param = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "";

		ajax(Define.URL_GET_SELLER_AREA_LIST + param, null, false);
	}

	public void SetFilterData(View v) {
		// The request is asynchronous, so the popup below still opens with the groups known now.
		if (!loadAreaSuccess)
			loadAreaData();
		// Each group is copied with its title and selection state, but child is assigned by
		// reference, so the choice lists are shared with fatherData while selections are edited on
		// the copy.
		List<CommonSelEntity> cloneData = new ArrayList<CommonSelEntity>();
		for (CommonSelEntity cs : fatherData) {
			CommonSelEntity newEntity = new CommonSelEntity();
			newEntity.title = cs.title;
			newEntity.child.clear();
			newEntity.child = cs.child;
			newEntity.isSelected = cs.isSelected;
			newEntity.selPosition = cs.selPosition;
			cloneData.add(newEntity);
		}

		// After initCondition there are at least three groups, so the popup opens whenever the
		// view was initialised.
		if (fatherData.size() > 0) {
			popWin = new FilterSecondaryConditionPopWin(SelectCompanyHouseForRentListActivity.this, cloneData,
					new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {

						@Override
						public void enter(List<CommonSelEntity> childs) {
							String selBedStr = SelectCompanyHouseForRentListActivity.this
									.getResources().getString(R.string.house_status_filter_title);
							String etitle = SelectCompanyHouseForRentListActivity.this.getResources()
									.getString(R.string.filter_title5);
							for (CommonSelEntity entity : childs) {
								int selPosition = entity.selPosition;
								switch (entity.title) {
								case "區域":
								case "区域":
									selArea = (selPosition == 0) ? "" : entity.child.get(entity.selPosition);
									continue;
								case "價格":
								case "价格":
									selPrice = (selPosition == 0) ? "" : entity.child.get(entity.selPosition);
									continue;
								case "面積":
								case "面积":
									selAcreage = (selPosition == 0) ? "" : entity.child.get(entity.selPosition);
									continue;
								case "状态":
								case "狀態":
									// Status is inverted from position: position 1 gives "0",
									// every other position gives "1".
									selStatus = (selPosition == 1) ? "0" : "1";
									continue;
								case "户型":
								case "戶型":
									selHouseType = (selPosition == 0) ? "" : entity.child.get(entity.selPosition);
									continue;
								default:
									continue;
								}
							}
							// If fewer groups came back than fatherData holds, fatherData's first
							// group is put back at the front before the lists are swapped.
							if (fatherData.size() > childs.size()) childs.add(0, fatherData.get(0));
							// The returned list replaces fatherData, so the next popup starts from
							// these selections.
							SelectCompanyHouseForRentListActivity.this.fatherData = childs;
							SelectCompanyHouseForRentListActivity.this.showLoading();
							SelectCompanyHouseForRentListActivity.this.onRefresh();
						}

						@Override
						public void reset() {
							// Clears selections on fatherData in place, then resets the filter
							// fields and reloads.
							for (CommonSelEntity entity : SelectCompanyHouseForRentListActivity.this.fatherData) {
								entity.isSelected = false;
								entity.selPosition = 0;
							}
							SelectCompanyHouseForRentListActivity.this.SetDefaultSel();
							SelectCompanyHouseForRentListActivity.this.onRefresh();
						}
					});
			popWin.showAsDropDown(v);
		}
	}

	public void SetDefaultSel() {
		selAcreage = "";
		selPrice = "";
		selArea = "";
		keyWord = "";
		selStatus = "1";
		selHouseType = "";
		searchEditext.setText("");
	}

	//初始化条件数据
	private void initCondition() {
		// Child order matters: index 0 is the "all" entry that enter() maps to an empty filter
		// value.
		CommonSelEntity entity1 = new CommonSelEntity();
		entity1.title = getResources().getString(R.string.resource_text1);
		entity1.child.add(getResources().getString(R.string.all_condition));
		entity1.child.add(getResources().getString(R.string.house_for_rent_acreage_condition1));
		entity1.child.add(getResources().getString(R.string.house_for_rent_acreage_condition2));
		entity1.child.add(getResources().getString(R.string.house_for_rent_acreage_condition3));
		entity1.child.add(getResources().getString(R.string.house_for_rent_acreage_condition4));
		entity1.child.add(getResources().getString(R.string.house_for_rent_acreage_condition5));
		entity1.child.add(getResources().getString(R.string.house_for_rent_acreage_condition6));
		entity1.child.add(getResources().getString(R.string.house_for_rent_acreage_condition7));
		entity1.child.add(getResources().getString(R.string.house_for_rent_acreage_condition8));
		entity1.child.add(getResources().getString(R.string.house_for_rent_acreage_condition9));
		fatherData.add(entity1);

		CommonSelEntity entity2 = new CommonSelEntity();
		entity2.title = getResources().getString(R.string.filter_title_price);
		entity2.child.add(getResources().getString(R.string.all_condition));
		entity2.child.add(getResources().getString(R.string.house_for_rent_price_condition1));
		entity2.child.add(getResources().getString(R.string.house_for_rent_price_condition2));
		entity2.child.add(getResources().getString(R.string.house_for_rent_price_condition3));
		entity2.child.add(getResources().getString(R.string.house_for_rent_price_condition4));
		entity2.child.add(getResources().getString(R.string.house_for_rent_price_condition5));
		entity2.child.add(getResources().getString(R.string.house_for_rent_price_condition6));
		entity2.child.add(getResources().getString(R.string.house_for_rent_price_condition7));
		entity2.child.add(getResources().getString(R.string.house_for_rent_price_condition8));
		fatherData.add(entity2);

		CommonSelEntity entity3 = new CommonSelEntity();
		entity3.title = getResources().getString(R.string.filter_title5);
		entity3.child.add(getResources().getString(R.string.all_condition));
		entity3.child.add(getString(R.string.house_for_rent_house_type_condition1));
		entity3.child.add(getString(R.string.house_for_rent_house_type_condition2));
		entity3.child.add(getString(R.string.house_for_rent_house_type_condition3));
		entity3.child.add(getString(R.string.house_for_rent_house_type_condition4));
		entity3.child.add(getString(R.string.house_for_rent_house_type_condition5));
		fatherData.add(entity3);
	}

	// ============网络操作============
	@Override
	public void ajaxReq() {
		GlobalApplication.sharePreferenceUtil.getAgent();
		Define.getVerName(SelectCompanyHouseForRentListActivity.this);
		// Paging comes from page and rows, isMe is fixed at 1, and each filter value is passed
		// through Uri.encode so spaces and Chinese text are percent-encoded.
		String param = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows
				+ "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "" + "&keyWord=" + Uri.encode(keyWord)
				+ "&priceInterval=" + Uri.encode(selPrice) + "&buildAreaInterval=" + Uri.encode(selAcreage) + "&area=" + Uri.encode(selArea) + "&bedUnits="
				+ Uri.encode(selHouseType) + "&isMe=" + 1;
		// toPost mode reads from a different endpoint, and callbackSuccess reads a different array
		// key for it.
		if (isToPost)
			ajax(Define.URL_GET_HOUSE_FOR_RENT_TO_POST + param, null, false);
		else
			ajax(Define.URL_GET_HOUSE_FOR_RENT_TO_FOLLOW_CUSTOMER + param, null, false);
	}

	@Override
	protected void callbackSuccess(String url, String response) {
		if (url.startsWith(Define.URL_GET_HOUSE_FOR_RENT_TO_FOLLOW_CUSTOMER)
				|| url.startsWith(Define.URL_GET_HOUSE_FOR_RENT_TO_POST)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				// The array key depends on the endpoint: esfCustomerForRents in toPost mode, list
				// otherwise.
				List<RentHouseListEntity> list = (List<RentHouseListEntity>) JSONHelper.parseCollection(
						isToPost ? (JSONArray) jsonObject.get("esfCustomerForRents") : (JSONArray) jsonObject.get("list"),
						ArrayList.class, RentHouseListEntity.class);
				// loadType 0 goes through addAllBeforeClean and stopRefresh; loadType 1 appends
				// with addAll and stops the load-more footer.
				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(list);
					getListView().stopRefresh();
					if (View.VISIBLE != switcher.getChildAt(1).getVisibility())
						showContent();
					// An empty first page replaces the list with the empty layout, with its back
					// button hidden.
					if (list.size() <= 0) {
						LayoutInflater inflater = LayoutInflater.from(this);
						View emptyView = inflater.inflate(R.layout.my_house_resource_empty, null);
						TextView textView = (TextView) emptyView.findViewById(R.id.tips_text_view);
						Button btn = (Button) emptyView.findViewById(R.id.back_btn);
						btn.setVisibility(View.GONE);
						// The "no such house" text is used only when area, price, acreage, house
						// type or keyword is set. Otherwise the empty layout keeps its own text.
						if (StringUtil.notEmpty(selAcreage) || StringUtil.notEmpty(selArea)
								|| StringUtil.notEmpty(selPrice) || StringUtil.notEmpty(selHouseType) || StringUtil.notEmpty(keyWord)) {
							textView.setText(getResources().getString(R.string.no_such_house_resource));
						}
						showError(emptyView);
					}
				} else if (loadType == 1) {
					getListAdapter().addAll(list);
					getListView().stopLoadMore();
				}
				// A page of 20 or more items keeps pull-to-load enabled; a shorter page, say 13
				// items, is taken as the last one and disables it.
				if (list.size() >= 20) {
					getListView().setPullLoadEnable(true);
				} else {
					getListView().setPullLoadEnable(false);
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
			} catch (Exception e) {
				e.printStackTrace();
				getListView().stopRefresh();
				getListView().stopLoadMore();
				showNetError();
			}
		} else if (url.startsWith(Define.URL_GET_SELLER_AREA_LIST) && !loadAreaSuccess) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(((JSONArray) jsonObject.get("areas")).toString(), ArrayList.class, AreaEntity.class);
				loadAreaSuccess = true;
				CommonSelEntity entity = new CommonSelEntity();
				entity.title = getResources().getString(R.string.resource_text8);
				entity.child.add(getResources().getString(R.string.all_condition));
				for (AreaEntity areaEntity : areaEntities) {
					entity.child.add(areaEntity.areaName);
				}
				// Inserted at index 0 so the area group is the first group the popup shows.
				fatherData.add(0, entity);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)) {
			// A successful save shows a toast and reloads the list.
			GlobalApplication.showToast(getResources().getString(R.string.like_resource_done));
			onRefresh();
		}

	}

	@Override
	protected void callbackError(String url, String code, String msg) {
		super.callbackError(url, code, msg);
		// The net error page is shown for any failed URL except these prefixes, so a failed area
		// or save request leaves the current list on screen.
		if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
				&& !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
				&& !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
				&& !url.startsWith(Define.URL_GET_SELLER_AREA_LIST) && !url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE))
			showNetError();
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		// Same prefix exclusions as callbackError, applied when the request could not reach the
		// network at all.
		if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
				&& !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
				&& !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
				&& !url.startsWith(Define.URL_GET_SELLER_AREA_LIST) && !url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE))
			showNetError();
	}

	/**
	 * Carries no message handling of its own; it only serves to post the runnable in
	 * popupInputMethodWindow.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RefreshCode && resultCode == RefreshCode) {
			onRefresh();
		}
		return;
	}

	private void popupInputMethodWindow() {

		// Posted with no delay, so the keyboard toggle runs on a later pass of the main loop
		// rather than inside the current call.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);

	}

	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter is consumed whether or not the keyboard is active; the search runs only when
			// the input method reports it is active.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager imm = (InputMethodManager) v.getContext().
						getSystemService(Context.INPUT_METHOD_SERVICE);
				boolean isOpen = imm.isActive();
				if (isOpen) {
					imm.hideSoftInputFromWindow(
							v.getApplicationWindowToken(),
							0);
					// The keyword is read from the field at enter time, then the list reloads with
					// it.
					keyWord = searchEditext.getText().toString();
					onRefresh();
				}
				return true;
			}
			return false;
		}
	};
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s,
				int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit, including clearing the field, stores the full current text as keyWord
			// and reloads from the first page.
			keyWord = s.toString();
			onRefresh();
		}

	};
}
