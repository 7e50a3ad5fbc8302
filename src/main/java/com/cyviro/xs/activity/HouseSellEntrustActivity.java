/*
 * Collects a house-sale entrustment form, checks it field by field, posts it to the server and
 * then opens the detail screen for the record the server returns. initView reads the "sellType"
 * extra first, because "self" both prefills name and phone from the stored agent and decides which
 * prompt resource is requested and cached. Server replies come back through the callbackSuccess,
 * callbackError, callbackNetworkError and callbackTipWarn overrides, which branch on the URL
 * suffix. Community and bedroom choices arrive from picker activities in onActivityResult, which
 * fills a visible text field plus a hidden code field such as trustCommunity and trustCommunityId.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.HouseCommunity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseSellEntrustActivity extends BaseQueryActivity {

	private ListView listView;
	private MyCommunityPopupWindowAdapter commPwAdapter;
	private MyRoomNumPopupWindowAdapter roomNumPwAdapter;
	private PopupWindow roomNumPopupWindow;
	private PopupWindow commPopupWindow;
	/**
	 * Bound in initView. Each ...Id or ...Value field holds the code sent to the server, while its
	 * sibling field holds the text the user sees.
	 */
	private EditText trustUserName, trustMobile, trustCommunity, trustCommunityId, trustAreaName, trustAreaId, trustBuildings,
			trustUnit, trustFloor, trustRoomNo, trustArea, trustPrice, trustBedRoomNumber, trustBedRoomNumberValue;
	/**
	 * Sent as the "Operator" parameter in sendSubmitRequest.
	 */
	private String trustMethod = "2";
	
	public GridView gridView;
	/**
	 * Rows behind the community popup. setCommAdapterData clears and refills this same list, and
	 * the item click listener indexes it by position, so its order must match the adapter's rows.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Cleared by the community popup click so the setText it makes does not start another search.
	 * The watcher sets it back to true on that next text change.
	 */
	private boolean isQueryCommList = true;
	/**
	 * Written by validateSingleEntrustForm and shown as a toast by submitEntrustForm when
	 * validation fails.
	 */
	private String inValidTipMsg = "";
	private String sellType = "";// self代表自卖房源
	/**
	 * receiveText and receiveValue hold the view ids that onActivityResult fills for resultCode 5,
	 * so they must be set before the picker activity starts.
	 */
	private int receiveText;
	private int receiveValue;
	
	TextWatcher communityWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		// Searches only from two characters on. For example, typing "a" sends nothing and "ab"
		// sends a query. A change that follows a popup selection only re-arms the flag.
		public void afterTextChanged(Editable s) {
			if (isQueryCommList) {
				if (s.length() > 1) {
					queryCommunityList();
				}
			} else {
				isQueryCommList = true;
			}
		}
	};
	
	
	// 选择小区
	View.OnClickListener trustCommunityListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(HouseSellEntrustActivity.this, CantavilSearchActivity.class);
			receiveText = R.id.trustBedRoomNumber;
			receiveValue = R.id.trustBedRoomNumberValue;
			// onActivityResult branches on the result code alone, so request code 1 is shared by
			// both pickers.
			startActivityForResult(intent, 1);
		}
	};
	
	
	// 房型
	View.OnClickListener trustBedRoomNumberListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(HouseSellEntrustActivity.this, ConditionRadioActivity.class);
			intent.putExtra("dataType", "easyNumberOfRoom");
			intent.putExtra("conditionTitle", "卧室");
			receiveText = R.id.trustBedRoomNumber;
			receiveValue = R.id.trustBedRoomNumberValue;
			intent.putExtra("checkedValue", trustBedRoomNumberValue.getText().toString());
			startActivityForResult(intent, 1);
		}
	};
	
	
	/**
	 * Copies the clicked row's label and code TextViews into the two bedroom fields, then closes
	 * the bedroom popup if it is open.
	 */
	private AdapterView.OnItemClickListener onPopupWindowItemClickListener2 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView text = (TextView) view.findViewById(R.id.tv_item_text);
			TextView value = (TextView) view.findViewById(R.id.tv_item_value);
			trustBedRoomNumber.setText(text.getText().toString());
			trustBedRoomNumberValue.setText(value.getText().toString());
			if (roomNumPopupWindow != null) {
				if (roomNumPopupWindow.isShowing()) {
					roomNumPopupWindow.dismiss();
				}
			}
		}

	};
	
	
	
	
	
	private AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The map comes from setCommAdapterData, which always puts the four keys read below.
			Map<String, Object> map = list.get(position);
			// Must run before the setText calls so the watcher does not send a new search for the
			// chosen name.
			isQueryCommList = false;
			trustCommunity.setText(map.get("ItemText").toString());
			trustCommunityId.setText(map.get("ItemValue").toString());
			trustAreaId.setText(map.get("trustAreaId").toString());
			trustAreaName.setText(map.get("trustAreaName").toString());
			if (commPopupWindow != null) {
				if (commPopupWindow.isShowing()) {
					commPopupWindow.dismiss();
				}
			}
		}

	};
	
	
	

	
	/**
	 * Calls initView before anything reads sellType, because initView is where that value is
	 * loaded. The cached prompt text is shown at once and may be replaced when the resource
	 * request answers.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_sell_entrust_new);
		initView();
		Map<String, String> params = new HashMap<String, String>();
		if ("self".equals(sellType)) {
			params.put("Key", "SaleMyHouse");
			TextView prompt = (TextView) findViewById(R.id.prompt);
			prompt.setText(GlobalApplication.sharePreferenceUtil.getEntrustSaleMyHouseResource());
		} else {
			params.put("Key", "SaleHouse");
			TextView prompt = (TextView) findViewById(R.id.prompt);
			prompt.setText(GlobalApplication.sharePreferenceUtil.getEntrustSaleHouseResource());
		}
		// The response is handled in callbackSuccess, which shows a non-empty "Value" and writes
		// it back to the cache entry chosen by sellType.
		this.ajax(Define.URL_GET_RESOURCE, params, false);
		// Sent without parameters. callbackSuccess has no branch for this URL, so only the error
		// callbacks act on it.
		this.ajax(Define.URL_SUBMIT_SELL_TRUST_FORM_BEFORE, null, false);
	}
	
	
	
	private void initView() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A non-null bundle is expected to carry "sellType". Without extras the value stays
			// "", which takes the non-self path.
			sellType = bundle.get("sellType").toString();
		}
		trustUserName = (EditText) this.findViewById(R.id.trustUserName);
		trustMobile = (EditText) this.findViewById(R.id.trustMobile);
		if("self".equals(sellType)){//自卖
			trustUserName.setText(GlobalApplication.sharePreferenceUtil
					.getAgent().agentName);
			trustMobile.setText(GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
		}
		trustCommunity = (EditText) this.findViewById(R.id.trustCommunity);
		trustCommunityId = (EditText) this.findViewById(R.id.trustCommunityId);
		trustAreaName = (EditText) this.findViewById(R.id.trustAreaName);
		trustAreaId = (EditText) this.findViewById(R.id.trustAreaId);
		trustBuildings = (EditText) this.findViewById(R.id.trustBuildings);
		trustUnit = (EditText) this.findViewById(R.id.trustUnit);
		trustFloor = (EditText) this.findViewById(R.id.trustFloor);
		trustRoomNo = (EditText) this.findViewById(R.id.trustRoomNo);
		trustArea = (EditText) this.findViewById(R.id.trustArea);
		trustPrice = (EditText) this.findViewById(R.id.trustPrice);
		trustBedRoomNumber = (EditText) this.findViewById(R.id.trustBedRoomNumber);
		trustBedRoomNumberValue = (EditText) this.findViewById(R.id.trustBedRoomNumberValue);
		trustBedRoomNumber.setOnClickListener(trustBedRoomNumberListener);
		trustCommunity = (EditText) this.findViewById(R.id.trustCommunity);
		trustCommunity.setOnClickListener(trustCommunityListener);
	}
	
	
	
	/**
	 * Builds the popup on first use only. Each call refills the rows from configuration after
	 * showing it.
	 */
	private void showRoomNumPopupWindow(View parent) {
		if (null == roomNumPopupWindow) {
			buildRoomNumPopupWindow();
		}
		roomNumPopupWindow.showAsDropDown(parent);
		roomNumPwAdapter.setList(getRoomNumData());
		roomNumPwAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Sizes the popup to the bedroom field's current width. It also points the shared listView
	 * field at this popup's list, replacing whatever the community popup stored there.
	 */
	private void buildRoomNumPopupWindow() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		LinearLayout popLayout = (LinearLayout) mInflater.inflate(R.layout.select_roomnum_dialog, null);
		listView = (ListView) popLayout.findViewById(R.id.lv_dialog);
		roomNumPopupWindow = PopWindowLogic.buildRoomNumPopupWindow(this, popLayout, trustBedRoomNumber.getWidth());
		roomNumPwAdapter = new MyRoomNumPopupWindowAdapter(this, new ArrayList<Map<String, Object>>(), R.layout.dialog_text,
				new String[] { "ItemText", "ItemValue" }, new int[] { R.id.tv_item_text, R.id.tv_item_value });
		listView.setAdapter(roomNumPwAdapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(onPopupWindowItemClickListener2);
	}
	
	
	/**
	 * Builds one row per "easyNumberOfRoom" config entry, with the key as ItemValue and the label
	 * as ItemText. Row order follows the key set's iteration order.
	 */
	private List<Map<String, Object>> getRoomNumData() {
		List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, String> paramMap = PropertyUtil.getConfigParamMap("easyNumberOfRoom");
		Set<String> keys = paramMap.keySet();
		for (String key : keys) {
			map = new HashMap<String, Object>();
			map.put("ItemValue", key);
			map.put("ItemText", paramMap.get(key));
			mData.add(map);
		}
		return mData;
	}
	
	
	
	
	
	/**
	 * Disables the submit button before validating so a second tap cannot submit twice. A failed
	 * check re-enables it here. A failed request re-enables it only in the error callbacks whose
	 * URL ends with "AddMessengerForSale".
	 */
	public void submitEntrustForm(View view) {
		this.disableEntrustBtn();
		if (this.validateMustEntrustForm()) {
			this.sendSubmitRequest();
		} else {
			this.enableEntrustBtn();
			GlobalApplication.showToast(inValidTipMsg);
		}
	}
	
	/**
	 * Checks stop at the first invalid field, in the order name, phone, community, building, unit,
	 * floor, room, area, price. inValidTipMsg therefore describes that first failure.
	 */
	private boolean validateMustEntrustForm() {
		boolean isValid = true;
		isValid = this.validateSingleEntrustForm(this.trustUserName.getText().toString(), 1);
		if (isValid) {
			isValid = this.validateSingleEntrustForm(this.trustMobile.getText().toString(), 2);
			if (isValid) {
				isValid = this.validateSingleEntrustForm(this.trustCommunity.getText().toString(), 3);
				if (isValid) {
					isValid = this.validateSingleEntrustForm(this.trustBuildings.getText().toString(), 4);
					if (isValid) {
						isValid = this.validateSingleEntrustForm(this.trustUnit.getText().toString(), 5);
						if (isValid) {
							isValid = this.validateSingleEntrustForm(this.trustFloor.getText().toString(), 6);
							if (isValid) {
								isValid = this.validateSingleEntrustForm(this.trustRoomNo.getText().toString(), 7);
								if (isValid) {
									isValid = this.validateSingleEntrustForm(this.trustArea.getText().toString(), 8);
									if (isValid) {
										isValid = this.validateSingleEntrustForm(this.trustPrice.getText().toString(), 9);
									}
								}
							}
						}
					}
				}
			}
		}
		return isValid;
	}

	/**
	 * formIndex picks the field: 1 name, 2 phone, 3 community, 4 building, 5 unit, 6 floor, 7
	 * room, 8 area, 9 price. An empty value sets that field's "cannot be empty" message and fails.
	 */
	private boolean validateSingleEntrustForm(String formValue, int formIndex) {
		boolean isValid = true;
		if (StringUtil.empty(formValue)) {// 为空时
			if (formIndex == 1) {
				inValidTipMsg = "*姓名不能为空！";
			} else if (formIndex == 2) {
				inValidTipMsg = "*手机号不能为空！";
			} else if (formIndex == 3) {
				inValidTipMsg = "*请选择委托小区！";
			} else if (formIndex == 4) {
				inValidTipMsg = "*栋座不能为空！";
			} else if (formIndex == 5) {
				inValidTipMsg = "*单元号不能为空！";
			} else if (formIndex == 6) {
				inValidTipMsg = "*楼层不能为空！";
			} else if (formIndex == 7) {
				inValidTipMsg = "*房号不能为空！";
			} else if (formIndex == 8) {
				inValidTipMsg = "*面积不能为空！";
			} else if (formIndex == 9) {
				inValidTipMsg = "*售价不能为空！";
			}
			isValid = false;
		} else {// 不为空时
			// The checks below run one after another without returning early, so when several
			// fail, the last message written is the one shown.
			if (formIndex == 2 && !StringUtil.isPhoneNumberValid(formValue)) {
				inValidTipMsg = "*手机号码格式不正确！";
				isValid = false;
			}
			// A building value of "12A" passes this check, while "123A" fails because it is longer
			// than three characters.
			if (formIndex == 4 && formValue.length() > 3) {
				inValidTipMsg = "*栋座最多输入3个字符！";
				isValid = false;
			}
			// Unit, floor and room share these rules, and tipValue only names the field inside the
			// message.
			if (formIndex == 5 || formIndex == 6 || formIndex == 7) {
				String tipValue = "";
				if (formIndex == 5) {
					tipValue = "单元号";
				} else if (formIndex == 6) {
					tipValue = "楼层";
				} else if (formIndex == 7) {
					tipValue = "房号";
				}
				// Worked cases: "01" passes if isNumber accepts it, "123" fails here for length,
				// "A" passes, "AB" fails the letters check below, and "A1" fails the last check,
				// which rejects values that are neither all letters nor accepted by isNumber.
				if (StringUtil.isNumber(formValue) && formValue.length() > 2) {
					inValidTipMsg = "*" + tipValue + "最多输入两个字符。\n*请输入一位字母或数字,如:01或1";
					isValid = false;
				}
				if (formValue.matches("[a-zA-Z]+") && formValue.length() > 1) {
					inValidTipMsg = "*" + tipValue + "请输入一位字母或数字,如:01或1";
					isValid = false;
				}
				if (!StringUtil.isNumber(formValue) && !formValue.matches("[a-zA-Z]+")) {
					inValidTipMsg = "*" + tipValue + "请输入一位字母或数字,如:01或1";
					isValid = false;
				}
			}
			if (formIndex == 8 && !StringUtil.isNumber(formValue)) {
				inValidTipMsg = "*面积请输入数字！";
				isValid = false;
			}
			if (formIndex == 9 && !StringUtil.isNumber(formValue)) {
				inValidTipMsg = "*售价请输入数字！";
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * The area id and name come from the hidden fields filled by either the picker result or the
	 * popup selection. DelegateType and PropertyType are fixed values.
	 */
	private void sendSubmitRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserName", this.trustUserName.getText().toString());
		params.put("UserPhone", this.trustMobile.getText().toString());
		params.put("CantavilId", this.trustCommunityId.getText().toString());
		params.put("Cantavil", this.trustCommunity.getText().toString());
		params.put("NoOfHousing", this.trustBuildings.getText().toString());
		params.put("UnitNoOfHousing", this.trustUnit.getText().toString());
		params.put("NumberOfFloor", this.trustFloor.getText().toString());
		params.put("NoOfRoom", this.trustRoomNo.getText().toString());
		params.put("FloorArea", this.trustArea.getText().toString());
		params.put("TotalPrice", this.trustPrice.getText().toString());
		params.put("NumberOfRoom", this.trustBedRoomNumberValue.getText().toString());
		params.put("Operator", this.trustMethod);
		params.put("AreaId", this.trustAreaId.getText().toString());
		params.put("AreaName", this.trustAreaName.getText().toString());
		params.put("DelegateType", "0");
		params.put("PropertyType", "1");// 房源类型
		this.ajax(Define.URL_SUBMIT_SELL_TRUST_FORM, params, false);
		// The dialog opened here is closed in callbackSuccess for the submit URL or in any of the
		// error callbacks.
		this.showProgressDialog("正在提交委托表单，请稍后...");
	}
	
	private void enableEntrustBtn() {
		View currentView = this.findViewById(R.id.submitBtn);
		currentView.setEnabled(true);
	}

	private void disableEntrustBtn() {
		View currentView = this.findViewById(R.id.submitBtn);
		currentView.setEnabled(false);
	}

	/**
	 * Builds the popup on first use. If it is already showing, a new search result only refreshes
	 * its rows.
	 */
	private void showCommPopupWindow(View parent) {
		if (null == commPopupWindow) {
			buildCommPopupWindow();
		}
		if (!commPopupWindow.isShowing()) {
			commPopupWindow.showAsDropDown(parent);
		}
	}

	/**
	 * Points the shared listView at the community list and sizes the popup to the community
	 * field's width. commPwAdapter exists only after this runs, so setCommAdapterData depends on
	 * it being called first.
	 */
	private void buildCommPopupWindow() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View popLayout = mInflater.inflate(R.layout.auto_search_dialog, null);
		listView = (ListView) popLayout.findViewById(R.id.lv_dialog);
		listView.setDividerHeight(0);
		commPopupWindow = PopWindowLogic.buildCommPopupWindow(this, popLayout, trustCommunity.getWidth());
		commPwAdapter = new MyCommunityPopupWindowAdapter(this, new ArrayList<Map<String, Object>>(), R.layout.auto_search_dialog_text,
				new String[] { "ItemText", "ItemValue" }, new int[] { R.id.tv_item_text, R.id.tv_item_value });
		listView.setAdapter(commPwAdapter);
		listView.setOnItemClickListener(onPopupWindowItemClickListener);
	}

	private void queryCommunityList() {
		Map<String, String> params = new HashMap<String, String>();
		// Sends the whole current text of the community field under the "Property" key.
		params.put("Property", trustCommunity.getText().toString());
		this.ajax(Define.URL_QUERY_COMMUNITY_BY_SHORT_KEY, params, false);
	}

	// 框架回调成功后的实现
	protected void callbackSuccess(String url, String result) {
		// Each branch matches the URL by suffix. The submit branch closes the dialog and hands the
		// raw response to toTargetPage.
		if (url.endsWith(Define.URL_SUBMIT_SELL_TRUST_FORM)) {
			this.dismissProgressDialog();
			GlobalApplication.showToast("保存成功,正在转向...");
			this.toTargetPage(result);
		} else if (url.endsWith("GetHouseRepositoryWithCityAndArea")) {
			try {
				if (result != null) {
					// Expects a JSON array of communities. An empty list leaves the popup as it
					// was, and parse failures are only printed.
					JSONArray entrusts = new JSONArray(result);
					List<HouseCommunity> communityList = (List<HouseCommunity>) JSONHelper.parseCollection(entrusts.toString(), ArrayList.class, HouseCommunity.class);
					if (communityList != null && communityList.size() > 0) {
						// Shows the popup before filling it, because showCommPopupWindow is what
						// creates commPwAdapter on first use.
						showCommPopupWindow(trustCommunity);
						setCommAdapterData(communityList);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (url.endsWith(Define.URL_GET_RESOURCE)) {
			try {
				// Expects an object with a "Value" string. An empty value keeps the prompt and
				// cache that are already there.
				JSONObject object = new JSONObject(result);
				String resource = object.getString("Value");
				if (StringUtil.notEmpty(resource)) {
					TextView prompt = (TextView) findViewById(R.id.prompt);
					prompt.setText(resource);
					if ("self".equals(sellType)) {
						GlobalApplication.sharePreferenceUtil.setEntrustSaleMyHouseResource(resource);
					} else {
						GlobalApplication.sharePreferenceUtil.setEntrustSaleHouseResource(resource);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Refills the shared list in place and hands that same list to the adapter, so the click
	 * listener's list.get(position) reads the row the user tapped.
	 */
	private void setCommAdapterData(List<HouseCommunity> communityList) {
		list.clear();
		for (int i = 0; i < communityList.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ItemValue", communityList.get(i).Id);
			map.put("ItemText", communityList.get(i).Cantavil);
			map.put("trustAreaId", communityList.get(i).AreaId);
			map.put("trustAreaName", communityList.get(i).AreaName);
			list.add(map);
		}
		commPwAdapter.setList(list);
		commPwAdapter.notifyDataSetChanged();
	}
	
	
	
	
	/**
	 * Reads "relateId" and "demandId" from the submit response to open the detail screen. It then
	 * logs an analytics event named by sellType, with demandId as its attribute. finish() sits
	 * outside the try, so the form closes even when parsing or navigation throws.
	 */
	private void toTargetPage(String param) {
		try {
			JSONObject object = new JSONObject(param);
			Intent intent = new Intent(HouseSellEntrustActivity.this, HouseSellEntrustDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("index", 2);
			intent.putExtra("sellHouseId", object.getString("relateId"));
			intent.putExtra("demandId", object.getString("demandId"));
			startActivity(intent);

			Map<String, String> map = new HashMap<String, String>();
			map.put("需求ID", object.getString("demandId"));
			if ("self".equals(sellType)) {
				MobclickAgent.onEvent(this, "sale_own_house", map);
			} else {
				MobclickAgent.onEvent(this, "sale_others house", map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.finish();
	}
	
	
	
	
	
	
	
	
	/**
	 * A null errorCode, or the literal text "null", means there is no code to handle, so the
	 * message is shown directly. Any other code goes to the base class.
	 */
	protected void callbackError(String url, String errorCode, String msg) {
		this.dismissProgressDialog();
		if (url.endsWith("AddMessengerForSale")) {
			this.enableEntrustBtn();
		}
		if (errorCode != null && !"null".equals(errorCode)) {
			super.callbackError(url, errorCode, msg);
		} else {
			GlobalApplication.showToast(msg);
		}
	}

	/**
	 * Closes the progress dialog and, for the matching submit URL, re-enables the button before
	 * the base class reports the network failure.
	 */
	protected void callbackNetworkError(String url) {
		this.dismissProgressDialog();
		if (url.endsWith("AddMessengerForSale")) {
			this.enableEntrustBtn();
		}
		super.callbackNetworkError(url);
	}

	/**
	 * Same cleanup as the other error callbacks, done before the base class shows the warning.
	 */
	protected void callbackTipWarn(String url, String method, String message, String exception) {
		this.dismissProgressDialog();
		if (url.endsWith("AddMessengerForSale")) {
			this.enableEntrustBtn();
		}
		super.callbackTipWarn(url, method, message, exception);
	}

	/**
	 * 重写该方法：必须调用super.onDestroy()
	 */
	@Override
	public void onDestroy() {
		// Closes the bedroom popup if it is still showing before the base class tears the activity
		// down, as the method comment requires.
		if (this.roomNumPopupWindow != null && this.roomNumPopupWindow.isShowing()) {
			this.roomNumPopupWindow.dismiss();
		}
		super.onDestroy();
	}
	
	
	// 选择小区/户型
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode 5 means the bedroom picker and resultCode 2 means the community picker. Any
		// other code only hides the keyboard.
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 5 writes into the views whose ids were stored in receiveText/receiveValue
		// before the picker was started. resultCode 2 carries a serialized HouseCommunity under
		// "cantavil".
		if (resultCode == 5) {// 选择户型
			((TextView) findViewById(receiveText)).setText(data.getStringExtra("text"));
			((TextView) findViewById(receiveValue)).setText(data.getStringExtra("value"));
		} else if (resultCode == 2) {// 选择小区
			// The community's Id and AreaId may be empty. In that case the hidden fields are
			// cleared so a code left from an earlier choice is not submitted with the new name,
			// and the area name is cleared together with its id.
			HouseCommunity  community = (HouseCommunity) data.getSerializableExtra("cantavil");
			trustCommunity.setText(community.Cantavil);
			if (StringUtil.notEmpty(community.Id)) {
				trustCommunityId.setText(community.Id);
			} else {
				trustCommunityId.setText("");
			}
			if (StringUtil.notEmpty(community.AreaId)) {
				trustAreaId.setText(community.AreaId);
				trustAreaName.setText(community.AreaName);
			} else {
				trustAreaId.setText("");
				trustAreaName.setText("");
			}
		}
		// Hides the soft keyboard after every picker return, using the window of the view that
		// currently has focus.
		InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}

	/**
	 * 自动完成输入
	 */
	private class MyCommunityPopupWindowAdapter extends MyBaseAdapter {
		/**
		 * Rows for the community popup, built from maps with the keys ItemText and ItemValue.
		 */
		public MyCommunityPopupWindowAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		/**
		 * Replaces the rows the adapter reads with the given list reference. Callers must call
		 * notifyDataSetChanged afterwards for the list to redraw.
		 */
		@Override
		public void setList(List<Map<String, Object>> mData) {
			this.mData = mData;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}
	}

	/**
	 * 卧室数目
	 */
	private class MyRoomNumPopupWindowAdapter extends MyBaseAdapter {
		/**
		 * Rows for the bedroom popup, built from the maps that getRoomNumData returns.
		 */
		public MyRoomNumPopupWindowAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		/**
		 * Same behaviour as the community adapter's setList. showRoomNumPopupWindow calls
		 * notifyDataSetChanged right after it.
		 */
		@Override
		public void setList(List<Map<String, Object>> mData) {
			this.mData = mData;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}
	}

}
