/*
 * Shows a paged, pull-to-refresh list of resources from the server, narrowed by filter groups
 * chosen in a drop-down popup and by a search keyword, and lets the user turn a resource into a
 * customer. Nothing loads in onCreate; StartLoadAllDataAndView builds the six fixed filter groups
 * and the adapter, then requests the first page and the city's area list. Every server reply
 * reaches callbackSuccess, which tells them apart by URL prefix: list pages fill the adapter, the
 * area reply adds an area group at the front of fatherData, and the customer-intention reply fills
 * five entity fields and opens the add-customer screen. ajaxReq reads the shared tags and keyWord
 * on every refresh.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommissionerEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.ResourceEntity;
import com.cyviro.xs.popupwindow.FilterSecondaryConditionPopWin;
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
 * 项目信息协作管理
 *
 */

public class ResourceCollaborateManagerActivity extends BaseListActivity {

	/**
	 * Holds this instance.
	 */
	private Context context;

	/**
	 * Prefix of the list request, set in ajaxReq and matched with startsWith in callbackSuccess;
	 * while it is empty, every URL starts with it.
	 */
	private String ajaxUrl="";

	//筛选条件
	private List<String> tags = new ArrayList<String>();
	/**
	 * Search text, sent as an extra tags parameter; updated on each edit and on Enter.
	 */
	private String keyWord = "";
	private EditText searchEditext;

	private InputMethodManager imm;//输入法管理
	public int  height;

	private QuickAdapter<ResourceEntity> mAdapter = null;

	private FilterSecondaryConditionPopWin popWin;

	private List<AreaEntity> areaEntities = new ArrayList<AreaEntity>();
	public ArrayList<CommissionerEntity> commissionerEntities;

	/**
	 * Filter groups shown in the popup, each a title plus option strings whose index 0 is the
	 * all-conditions entry; once areas load, the area group sits at index 0.
	 */
	private List<CommonSelEntity> fatherData = new ArrayList<CommonSelEntity>();

	/**
	 * Group built from the area reply with an all-conditions entry followed by one entry per area
	 * name.
	 */
	private CommonSelEntity areaCommonSelEntity = null;

	public RelativeLayout titleView;
	public View view;

	/**
	 * Set once the area reply is parsed, so the area group is inserted only once and SetFilterData
	 * stops asking for areas again.
	 */
	private boolean loadAreaSuccess = false;
	/**
	 * Row whose apply button was tapped last; its resourceId goes to the add-customer screen when
	 * the intention reply comes back.
	 */
	private ResourceEntity clickEntity = null;

	/**
	 * Request code used when the parent activity starts the add-customer screen.
	 */
	private int RefreshCode = 550;

	/**
	 * Guards StartLoadAllDataAndView so views, adapter and the first requests are set up only on
	 * the first call.
	 */
	public boolean isLoadDataAndView = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_collaboration_manager);

		context = this;

		// Both pull gestures start enabled; callbackSuccess later turns load-more on or off by
		// page size.
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);

		NoTitleBar();
	}
	/**
	 * Must run before any refresh or filter use: it creates the adapter that list replies fill and
	 * the fixed filter groups, then starts the first page and the area request.
	 */
	public  void StartLoadAllDataAndView()
	{
		if(!isLoadDataAndView){
			isLoadDataAndView=true;
			initView();
			onRefresh();
			loadAreaData();
		}
	}
	/**
	 * Builds the fixed filter groups, hooks the search box to the text watcher and sets the list
	 * adapter.
	 */
	private void initView() {

		initCondition();

		searchEditext = (EditText) findViewById(R.id.search_content);
		searchEditext.addTextChangedListener(textWatcher);

		mAdapter = new QuickAdapter<ResourceEntity>(this, R.layout.resource_collaboration_manager_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final ResourceEntity item) {

				// Opens the detail screen with request code 510; onActivityResult refreshes the
				// list only if that screen returns result code 510.
				helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ResourceCollaborateManagerActivity.this, ResourceDetailActivity_v5.class);
						intent.putExtra("resourceId", item.resourceId);
						startActivityForResult(intent,510);
					}
				});

				helper.setText(R.id.time, item.publishTime);
				helper.setText(R.id.project_title, item.name);
				helper.setText(R.id.project_type, item.title);
				helper.setText(R.id.project_scale, item.resourceMoneyScale);
				// Rows are recycled, so both branches set the apply button's colour, background,
				// text and listener; otherwise a reused row would keep the previous item's state.
				if(StringUtil.notEmpty(item.customerInfo)){
					helper.setText(R.id.customer_info,item.customerInfo);
					helper.setVisible(R.id.customer_info, true);
					helper.setTextColor(R.id.apply,getResources().getColor(R.color.button_pressed_orange));
					helper.setBackgroundRes(R.id.apply,R.drawable.tuan_button_grey);
					// A null listener makes the button ignore taps once the resource already has
					// customer info.
					helper.getView(R.id.apply).setOnClickListener(null);
					helper.setText(R.id.apply,getResources().getString(R.string.had_save_customer));
				}else{
					helper.setVisible(R.id.customer_info, false);
					helper.setTextColor(R.id.apply,getResources().getColor(R.color.button_normal_orange));
					helper.setBackgroundRes(R.id.apply,R.drawable.tuan_button_orange);
					helper.setText(R.id.apply,getResources().getString(R.string.save_as_customer));
					helper.getView(R.id.apply).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							clickEntity = item;
							// Asks for the resource's customer-intention options; the reply is
							// handled in callbackSuccess, which then opens the add-customer screen
							// for clickEntity.
							ajax(Define.URL_GET_RESOURCE_CUSTOMER_WILL+"?estateResourceId="+item.resourceId+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, true);
						}
					});
				}
				helper.setVisible(R.id.apply, true);
			}

			@Override
			protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
				BaseAdapterHelper tBaseAdapterHelper = super.getAdapterHelper(position, convertView, parent);
				// Tags the apply view with the row position as a string.
				tBaseAdapterHelper.setTag(R.id.apply,position+"");
				return tBaseAdapterHelper;
			}
		};

		setListAdapter(mAdapter);
	}

	/**
	 * Shows the filter popup under the given view. If areas have not loaded, a new area request
	 * starts, but this popup opens without the area group since the reply arrives later.
	 */
	public void SetFilterData(View view){
		if(!loadAreaSuccess){
			loadAreaData();
		}

		List<CommonSelEntity> data = new ArrayList<CommonSelEntity>();
		// The popup works on copies, so selections change fatherData only when enter is pressed;
		// the copies still share each group's child list with fatherData.
		for (CommonSelEntity result : fatherData){
			CommonSelEntity cc = new CommonSelEntity();
			cc.title = result.title;
			cc.child.clear();
			cc.child = result.child;
			cc.isSelected = result.isSelected;
			cc.selPosition = result.selPosition;
			data.add(cc);
		}
		// fatherData is empty until initView has run, so no popup appears before
		// StartLoadAllDataAndView.
		if(fatherData.size() > 0){
			popWin = new FilterSecondaryConditionPopWin(ResourceCollaborateManagerActivity.this,data, new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
				@Override
				public void enter(final List<CommonSelEntity> data) {
					// Rebuilds tags from the option at selPosition in each selected group;
					// selPosition 0 gives the all-conditions entry.
					tags.clear();
					for (CommonSelEntity result : data){
						if(result.isSelected){
							tags.add(result.child.get(result.selPosition));
						}
					}

					// If the area group was added to fatherData while the popup was open, the
					// returned list is one shorter; e.g. 6 returned against 7 stored puts
					// fatherData's first group back at index 0 so the counts match again.
					if (fatherData.size() > data.size()) data.add(0, fatherData.get(0));
					fatherData = data;
					onRefresh();
				}

				@Override
				public void reset() {
					// Reset clears the selections in fatherData itself, not in the popup's copies,
					// and refreshes with no tags.
					for (CommonSelEntity result : fatherData){
						result.isSelected = false;
						result.selPosition = 0;
					}
					tags.clear();
					onRefresh();
				}
			});
			popWin.showAsDropDown(view);
		}
	}

	/**
	 * Requests the area list for the current city; the reply is only used while loadAreaSuccess is
	 * false.
	 */
	public void loadAreaData() {
		String urlStr = "";
		urlStr += "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId="+GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		ajax(Define.URL_GET_AREA_LIST + urlStr, null, false);
	}

	/**
	 * Rebuilds the six fixed groups from string resources; each starts with the all-conditions
	 * option so selPosition 0 means no restriction.
	 */
	private void initCondition(){

		fatherData.clear();

		CommonSelEntity cc2 = new CommonSelEntity();
		cc2.title = getResources().getString(R.string.resource_text3);
		cc2.child.add(getResources().getString(R.string.all_condition));
		// Adds options for 1 to 5 rooms, then a more-than-five entry, giving 7 options with
		// all-conditions.
		for (int i = 1; i < 6; i++)
		{
			cc2.child.add(i + getResources().getString(R.string.publish_resource_room));
		}
		cc2.child.add(getResources().getString(R.string.publish_resource_more_than_five_room));
		fatherData.add(cc2);

		CommonSelEntity cc3 = new CommonSelEntity();
		cc3.title = getResources().getString(R.string.resource_text7);
		cc3.child.add(getResources().getString(R.string.all_condition));
		cc3.child.add(getResources().getString(R.string.publish_resource_buy_intention1));
		cc3.child.add(getResources().getString(R.string.publish_resource_buy_intention2));
		cc3.child.add(getResources().getString(R.string.publish_resource_buy_intention3));
		cc3.child.add(getResources().getString(R.string.publish_resource_buy_intention4));
		cc3.child.add(getResources().getString(R.string.publish_resource_buy_intention5));
		cc3.child.add(getResources().getString(R.string.publish_resource_buy_intention6));
		cc3.child.add(getResources().getString(R.string.publish_resource_buy_intention7));
		cc3.child.add(getResources().getString(R.string.publish_resource_buy_intention8));
		cc3.child.add(getResources().getString(R.string.publish_resource_buy_intention9));
		fatherData.add(cc3);

		CommonSelEntity cc4 = new CommonSelEntity();
		cc4.title = getResources().getString(R.string.resource_text1);
		cc4.child.add(getResources().getString(R.string.all_condition));
		cc4.child.add(getResources().getString(R.string.publish_resource_buy_acreage1));
		cc4.child.add(getResources().getString(R.string.publish_resource_buy_acreage2));
		cc4.child.add(getResources().getString(R.string.publish_resource_buy_acreage3));
		cc4.child.add(getResources().getString(R.string.publish_resource_buy_acreage4));
		cc4.child.add(getResources().getString(R.string.publish_resource_buy_acreage5));
		cc4.child.add(getResources().getString(R.string.publish_resource_buy_acreage6));
		fatherData.add(cc4);

		CommonSelEntity cc5 = new CommonSelEntity();
		cc5.title = getResources().getString(R.string.resource_text2);
		cc5.child.add(getResources().getString(R.string.all_condition));
		cc5.child.add(getResources().getString(R.string.publish_resource_buy_price1));
		cc5.child.add(getResources().getString(R.string.publish_resource_buy_price2));
		cc5.child.add(getResources().getString(R.string.publish_resource_buy_price3));
		cc5.child.add(getResources().getString(R.string.publish_resource_buy_price4));
		cc5.child.add(getResources().getString(R.string.publish_resource_buy_price5));
		cc5.child.add(getResources().getString(R.string.publish_resource_buy_price6));
		fatherData.add(cc5);

		CommonSelEntity cc6 = new CommonSelEntity();
		cc6.title = getResources().getString(R.string.resource_text6);
		cc6.child.add(getResources().getString(R.string.all_condition));
		cc6.child.add(getResources().getString(R.string.publish_resource_buy_floor1));
		cc6.child.add(getResources().getString(R.string.publish_resource_buy_floor2));
		cc6.child.add(getResources().getString(R.string.publish_resource_buy_floor3));
		fatherData.add(cc6);

		CommonSelEntity cc7 = new CommonSelEntity();
		cc7.title = getResources().getString(R.string.resource_text4);
		cc7.child.add(getResources().getString(R.string.all_condition));
		cc7.child.add(getResources().getString(R.string.publish_resource_oritation1));
		cc7.child.add(getResources().getString(R.string.publish_resource_oritation2));
		cc7.child.add(getResources().getString(R.string.publish_resource_oritation3));
		cc7.child.add(getResources().getString(R.string.publish_resource_oritation4));
		cc7.child.add(getResources().getString(R.string.publish_resource_oritation5));
		fatherData.add(cc7);

		CommonSelEntity cc8 = new CommonSelEntity();
		cc8.title = getResources().getString(R.string.resource_text5);
		cc8.child.add(getResources().getString(R.string.all_condition));
		cc8.child.add(getResources().getString(R.string.house_decoration1));
		cc8.child.add(getResources().getString(R.string.house_decoration2));
		cc8.child.add(getResources().getString(R.string.house_decoration3));
		cc8.child.add(getResources().getString(R.string.house_decoration4));
		fatherData.add(cc8);

	}

	/**
	 * 获取资源
	 */
	@Override
	public void ajaxReq() {
		String urlStr = "";
		// Page number and row count come from the list base class; the resource type and label are
		// fixed.
		urlStr += "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&resourceType="+1+"&pageNum=" + page + "&rowsDisplayed=" + rows + "&cityId="+GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId+"&resourceLabels="+"有客找房";

		for (int i = 0; i < tags.size(); i++) {
			// Skips empty tags and tags equal to the fixed literal; the other tags are appended
			// without URL encoding.
			if(!"".equals(tags.get(i)) && !"全部".equals(tags.get(i))){
				urlStr += "&tags="+tags.get(i);
			}
		}
		if(StringUtil.notEmpty(keyWord)){
			// The keyword goes under the same tags parameter, but URL-encoded.
			urlStr += "&tags="+Uri.encode(keyWord);
		}

		// Set before the request so the reply matches the first branch of callbackSuccess.
		ajaxUrl = Define.URL_MY_RESOURCE_V5;

		ajax(ajaxUrl + urlStr, null, false);
	}

	/**
	 * AJAX访问成功的回调方法
	 *
	 * @param url
	 *            请求的URL.
	 * @param response
	 *            服务器返回的数据.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void callbackSuccess(String url, String response) {

		// Replies are routed by URL prefix; the area branch also checks loadAreaSuccess so a
		// second area reply does not add the group again.
		if (url.startsWith(ajaxUrl)) {
			try {
				JSONObject jsonObj = new JSONObject(response);
				JSONArray list = (JSONArray) jsonObj.get("list");
				List<ResourceEntity> exps = (List<ResourceEntity>) JSONHelper.parseCollection(list, ArrayList.class, ResourceEntity.class);

				// loadType 0 is a refresh that replaces the adapter contents; 1 is load-more that
				// appends.
				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(exps);
					getListView().stopRefresh();
					if (switcher.getChildAt(1).getVisibility() != View.VISIBLE){
						showContent();
					}

					// An empty first page shows a tip, which says nothing matched if a tag or
					// keyword is set and otherwise that there is no data yet.
					if(exps.size() <= 0){
						View errorLayout = LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null);
						TextView errorText = (TextView) errorLayout.findViewById(R.id.tips_text);
						if(tags.size() > 0 || StringUtil.notEmpty(keyWord)){
							errorText.setText(getResources().getString(R.string.search_no_cooperation_data));
						}else{
							errorText.setText(getResources().getString(R.string.no_cooperation_yet));
						}
						showError(errorLayout);
					}
				} else if (loadType == 1) {
					getListAdapter().addAll(exps);
					getListView().stopLoadMore();
				}

				// Load-more stays on only for a full page of 20 or more; e.g. 20 rows keep it on,
				// 13 turn it off, whatever rows was sent.
				if(exps.size() >= 20){
					getListView().setPullLoadEnable(true);
				}else{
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
		}else if (url.startsWith(Define.URL_GET_AREA_LIST) && !loadAreaSuccess) {
			try {
				JSONObject jsonObj = new JSONObject(response);
				JSONArray list = (JSONArray) jsonObj.get("areas");
				areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(list.toString(), ArrayList.class, AreaEntity.class);
				loadAreaSuccess = true;
				areaCommonSelEntity = new CommonSelEntity();
				areaCommonSelEntity.title = getResources().getString(R.string.resource_text8);
				areaCommonSelEntity.child.add(getResources().getString(R.string.all_condition));
				for (AreaEntity a : areaEntities){
					areaCommonSelEntity.child.add(a.areaName);
				}

				// Inserted at index 0 so the area group is first in the popup.
				fatherData.add(0,areaCommonSelEntity);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if (url.startsWith(Define.URL_GET_RESOURCE_CUSTOMER_WILL)) {
			// Cleared on each intention reply; after the loop it holds the myOptions of the last
			// entry that had them.
			myOptions = new ArrayList<String>();
			try {
				JSONObject jsonObj = new JSONObject(response);
				JSONArray will = (JSONArray) jsonObj.get("will");

				// Fresh entities for each reply, so a type missing from this reply is not carried
				// over from the previous one.
				areaEntity= new AddCustomersIntentionEntity();
				houseTypeEntity= new AddCustomersIntentionEntity();
				priceEntity= new AddCustomersIntentionEntity();
				acreageEntity= new AddCustomersIntentionEntity();
				intentionEntity= new AddCustomersIntentionEntity();

				List<AddCustomersIntentionEntity> exps = (List<AddCustomersIntentionEntity>) JSONHelper.parseCollection(will.toString(), ArrayList.class, AddCustomersIntentionEntity.class);
				for(int i=0;i<exps.size();i++)
				{
					// Each entry is stored in the field for its type label; unmatched types are
					// ignored.
					if("意向".equals(exps.get(i).type) || "意向".equals(exps.get(i).type)){
						intentionEntity=exps.get(i);
					}else if("戶型".equals(exps.get(i).type) || "户型".equals(exps.get(i).type)){
						houseTypeEntity =exps.get(i);
					}else if("面积".equals(exps.get(i).type) || "面積".equals(exps.get(i).type)){
						acreageEntity =exps.get(i);
					}else if("区域".equals(exps.get(i).type) || "區域".equals(exps.get(i).type)){
						areaEntity =exps.get(i);
					}else if("总价".equals(exps.get(i).type) || "總價".equals(exps.get(i).type)){
						priceEntity =exps.get(i);
					}


					// Options are read again from the raw JSON and stored as strings on the parsed
					// entry, which may be the object held by one of the five fields.
					String opsStr = will.getJSONObject(i).get("options").toString();
					if(StringUtil.notEmpty(opsStr)){
						JSONArray ops = new JSONArray(opsStr);
						ArrayList<String> myData = new ArrayList<String>();
						for(int j=0;j<ops.length();j++){
							myData.add(ops.opt(j).toString());
						}
						exps.get(i).options = myData;
					}

					// myOptions is only read when present and not JSON null.
					if(!will.getJSONObject(i).isNull("myOptions")){
						myOptions = new ArrayList<String>();
						String mopsStr = will.getJSONObject(i).get("myOptions").toString();
						if(StringUtil.notEmpty(mopsStr)){
							myOptions = new ArrayList<String>();
							JSONArray mops = new JSONArray(mopsStr);
							for(int k=0;k<mops.length();k++){
								myOptions.add(mops.opt(k).toString());
							}
							exps.get(i).myOptions = myOptions;
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The intent is built after the try block, so the add-customer screen opens whether or
			// not parsing succeeded.
			Intent intent = new Intent(ResourceCollaborateManagerActivity.this, AddMyCumstomerActivity_v6.class);
			intent.putExtra("isEdit", 2);
			intent.putExtra("houseTypeEntity", houseTypeEntity);
			intent.putExtra("priceEntity", priceEntity);
			intent.putExtra("acreageEntity", acreageEntity);
			intent.putExtra("areaEntity", areaEntity);
			intent.putExtra("intentionEntity", intentionEntity);

			// clickEntity is null only if no apply button has been tapped; then no resourceId is
			// sent.
			if(clickEntity !=null){
				intent.putExtra("resourceId", clickEntity.resourceId);
			}
			// Started from the parent activity, so the result goes to the parent and not to this
			// activity's onActivityResult.
			getParent().startActivityForResult(intent, RefreshCode);
		}
	}


	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter is always consumed, but the search only runs while the input method is active.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

					// Takes the box's text as the keyword and refreshes with it.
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
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs on every edit, so each keystroke sets the keyword and starts a refresh.
			keyWord = s.toString();
			onRefresh();
		}
	};

	@Override
	protected void callbackError(String url, String response, String errorMessage) {
		// Errors from side requests only show a toast with the server message; any other URL, such
		// as the list request, shows the network error view.
		if (url.startsWith(Define.URL_RESOURCE_LIKE) || url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) || url.startsWith(Define.URL_RESOURCE_COMMENT)
				|| url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE) || url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
				|| url.startsWith(Define.URL_GET_AREA_LIST)|| url.startsWith(Define.URL_GET_RESOURCE_CUSTOMER_WILL)) {
			GlobalApplication.showToast(errorMessage);
		} else {
			showNetError();
		}
	}

	@Override
	protected void callbackNetworkError(String url) {
		// Network failures on side requests are ignored silently; only other requests show the
		// network error view.
		if (url.startsWith(Define.URL_RESOURCE_LIKE) || url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) || url.startsWith(Define.URL_RESOURCE_COMMENT)
				|| url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE) || url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
				|| url.startsWith(Define.URL_GET_AREA_LIST)|| url.startsWith(Define.URL_GET_RESOURCE_CUSTOMER_WILL)) {
		} else {
			showNetError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the detail screen's request code paired with the same result code triggers a
		// refresh.
		if (requestCode == 510 && resultCode == 510) {
			onRefresh();
		}
	}


	/**
	 * handleMessage does nothing; the handler is only used to post runnables.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	private void popupInputMethodWindow() {

		// A delay of 0 still runs the toggle after the current main-thread work finishes.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}
	/**
	 * These five fields are filled from the intention reply and passed as extras to the
	 * add-customer screen.
	 */
	private AddCustomersIntentionEntity houseTypeEntity;
	private AddCustomersIntentionEntity priceEntity;
	private AddCustomersIntentionEntity acreageEntity;
	private AddCustomersIntentionEntity areaEntity;
	private AddCustomersIntentionEntity intentionEntity;
	public ArrayList<String> myOptions;
}
