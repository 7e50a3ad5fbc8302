/*
 * Edits a buy-house entrustment from inside a parent HouseBuyEntrustDetailActivity. On creation it
 * posts a pre-submit request, and when a buyHouseId extra is present a success callback queries
 * the stored details, which initBuyHouseForm writes into read-only text views and editable field
 * pairs. Each picker field pairs a shown text with a coded value. Its click listener records that
 * pair in receiveText/receiveValue and starts a picker, and onActivityResult writes the choice
 * back, splitting price and area codes into limits. The submit button toggles between edit mode
 * and validate-then-save, and a successful save reloads the form.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.BuyHouseEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.CheckboxAdapter;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Network work goes through ajax and dismissProgressDialog from BaseQueryActivity, and replies
 * come back through callbackSuccess, callbackError and callbackNetworkError, which branch on the
 * request URL.
 */
public class HouseBuyEntrustDetailItemActivity extends BaseQueryActivity {
	/**
	 * Each picker field is a pair: this view shows the readable choice, while areaIdListStrValue
	 * holds the coded value that is submitted, with area codes joined by "#".
	 */
	private EditText areaIdListStr;
	private EditText areaIdListStrValue;
	private EditText totalPriceLimit;
	private EditText totalPriceLimitValue;
	private EditText floorAreaLimit;
	private EditText floorAreaLimitValue;
	private EditText trustCommunity;
	/**
	 * The four limit fields below are filled from the picker codes in onActivityResult and from
	 * the entity in initBuyHouseForm; sendSubmitRequest reads the price and area limits from them
	 * rather than from the display fields.
	 */
	private EditText totalPriceUpLimit;
	private EditText totalPriceDownLimit;
	private EditText floorAreaUpLimit;
	private EditText floorAreaDownLimit;

	/**
	 * Assigned only in initBuyHouseForm, so it stays null until a detail query has succeeded.
	 */
	private BuyHouseEntity buyHouse;

	private ListView listView;
	private CheckboxAdapter listItemAdapter;
	private ArrayList<HashMap<String, String>> listData;

	/**
	 * View ids of the display and value views that receive the next picker result; every picker
	 * uses request code 1, so each listener sets both ids just before starting its picker.
	 */
	private int receiveText;
	private int receiveValue;

	// 验证不通过时的提示信息
	private String inValidTipMsg = "";

	//房源编号
	private String buyHouseId = "";

	/**
	 * Built lazily by showRoomNumPopupWindow on first use and dismissed in onDestroy if still
	 * showing.
	 */
	private PopupWindow roomNumPopupWindow;
	private MyRoomNumPopupWindowAdapter roomNumPwAdapter;

	private HouseBuyEntrustDetailActivity parentActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_edit_buy_entrust);
		// The cast requires this activity to be hosted by a HouseBuyEntrustDetailActivity, whose
		// views initBuyHouseForm later fills with the client name and the intention summary.
		this.parentActivity = (HouseBuyEntrustDetailActivity) getParent();
		initView();
		// 提交表单之前获取表单提交参数
		ajax(Define.URL_SUBMIT_SELL_TRUST_FORM_BEFORE, null, false);
	}

	private void initView() {
		Bundle bundle = getIntent().getExtras();
		// An absent or null extra leaves buyHouseId empty, and callbackSuccess then sends no
		// detail query.
		if (null != bundle && null != bundle.get("buyHouseId")) {
			this.buyHouseId = bundle.get("buyHouseId").toString();
		}
		this.trustCommunity = (EditText) this.findViewById(R.id.trustCommunity);
		this.totalPriceUpLimit = (EditText) this
				.findViewById(R.id.totalPriceUpLimit);
		this.totalPriceDownLimit = (EditText) this
				.findViewById(R.id.totalPriceDownLimit);
		this.floorAreaUpLimit = (EditText) this
				.findViewById(R.id.floorAreaUpLimit);
		this.floorAreaDownLimit = (EditText) this
				.findViewById(R.id.floorAreaDownLimit);
		this.areaIdListStr = (EditText) this.findViewById(R.id.areaIdListStr);
		this.areaIdListStrValue = (EditText) this
				.findViewById(R.id.areaIdListStrValue);
		// Only the display views get click listeners; the value views are written only by code.
		this.areaIdListStr.setOnClickListener(areaIdListStrListener);
		this.totalPriceLimit = (EditText) this
				.findViewById(R.id.totalPriceLimit);
		this.totalPriceLimitValue = (EditText) this
				.findViewById(R.id.totalPriceLimitValue);
		this.totalPriceLimit.setOnClickListener(totalPriceLimitListener);
		this.floorAreaLimit = (EditText) this.findViewById(R.id.floorAreaLimit);
		this.floorAreaLimitValue = (EditText) this
				.findViewById(R.id.floorAreaLimitValue);
		this.floorAreaLimit.setOnClickListener(floorAreaLimitListener);
		// The trustUpRoomNum pair is bound to the numberOfRoomUpLimit views and the
		// trustDownRoomNum pair to the numberOfRoomDownLimit views; the listeners,
		// initBuyHouseForm and sendSubmitRequest all keep this binding.
		this.trustUpRoomNum = (EditText) findViewById(R.id.numberOfRoomUpLimit);
		this.trustUpRoomNumValue = (EditText) findViewById(R.id.numberOfRoomUpLimitValue);
		this.trustUpRoomNum.setOnClickListener(trustUpRoomNumListener);
		this.trustDownRoomNum = (EditText) findViewById(R.id.numberOfRoomDownLimit);
		this.trustDownRoomNumValue = (EditText) findViewById(R.id.numberOfRoomDownLimitValue);
		this.trustDownRoomNum.setOnClickListener(trustDownRoomNumListener);
	}

	/**
	 * 修改或保存委托购房详情
	 *
	 * @param v
	 */
	public void submitEntrustForm(View v) {
		Button button = (Button) v;
		String buttonText = button.getText().toString();

		// The button label doubles as mode state: "修改详情" means read-only mode, so that press only
		// swaps the summary layout for the edit table and relabels the button, and any other label
		// submits.
		if (buttonText.equals("修改详情")) {
			this.findViewById(R.id.houseDetail_linearLayout).setVisibility(
					View.GONE);

			this.findViewById(R.id.houseDetail_tableLayout).setVisibility(
					View.VISIBLE);

			button.setText("确认修改");

		} else {
			// The button stays disabled until validation fails, a save or reload error arrives, or
			// initBuyHouseForm re-enables it after the reload.
			this.disableEntrustBtn();
			// The area snapshot must be refreshed before validation, because
			// validateMustEntrustForm reads selectAreaList rather than the view.
			this.getSelectAreaList();
			if (this.validateMustEntrustForm()) {
				this.sendSubmitRequest();
			} else {
				this.enableEntrustBtn();
				GlobalApplication.showToast(this.inValidTipMsg);
			}
		}
	}

	/**
	 * 验证委托单必填信息
	 *
	 * @return boolean
	 */
	private boolean validateMustEntrustForm() {
		// Checks run in a fixed order and stop at the first failure, so inValidTipMsg carries the
		// message for the earliest empty field: areas, total price, floor area, then the two room
		// counts.
		boolean isValidate = true;
		//意向区域
		if (StringUtil.empty(this.selectAreaList)) {
			this.inValidTipMsg = "*请选择意向区域";
			isValidate = false;
		}

		// 总价
		if (isValidate) {
			// The price and floor-area checks read the display text, while the room checks below
			// read the coded value fields.
			String totalPriceTxt = this.totalPriceLimit.getText().toString();
			isValidate = this.validateSingleEntrustForm(totalPriceTxt, 3);
		}

		// 面积
		if (isValidate) {
			String floorAreaTxt = this.floorAreaLimit.getText().toString();
			isValidate = this.validateSingleEntrustForm(floorAreaTxt, 7);
		}

		//卧室数量下限
		if (isValidate) {
			String roomUpNumTxt = trustUpRoomNumValue.getText().toString();
			isValidate = this.validateSingleEntrustForm(roomUpNumTxt, 9);
		}
		
		//卧室数量上限
		if (isValidate) {
			String roomDownNumTxt = trustDownRoomNumValue.getText().toString();
			isValidate = this.validateSingleEntrustForm(roomDownNumTxt, 10);
		}

		return isValidate;
	}

	/**
	 * Returns false only when StringUtil.empty accepts the text; type only picks the message, and
	 * a type other than 3, 7, 9 or 10 leaves inValidTipMsg as it was.
	 */
	private boolean validateSingleEntrustForm(String txtValue, int type) {
		boolean isValidate = true;
		if (StringUtil.empty(txtValue)) {

			if (type == 3) {
				this.inValidTipMsg = "*总价区间不能为空！";

			} else if (type == 7) {
				this.inValidTipMsg = "*面积区间不能为空！";
			} else if (type == 9) {
				this.inValidTipMsg = "*卧室数量下限不能为空！";
			} else if (type == 10) {
				this.inValidTipMsg = "*卧室数量上限不能为空！";
			}

			isValidate = false;
		}
		return isValidate;
	}

	/**
	 * Snapshot of the "#"-joined area codes taken at submit time, sent unchanged as areaIdListStr.
	 */
	private String selectAreaList;

	/**
	 * 获取选择的意向区域
	 */
	private void getSelectAreaList() {

		this.selectAreaList = this.areaIdListStrValue.getText().toString();

	}

	/**
	 * 发送委托单提交请求
	 */
	private void sendSubmitRequest() {
		// ID is the empty string when no buyHouseId extra was given.
		Map<String, String> data = new HashMap<String, String>();
		data.put("ID", this.buyHouseId);
		data.put("Cantavil", this.trustCommunity.getText().toString());
		data.put("areaIdListStr", this.selectAreaList);
		data.put("TotalPriceDownLimit",
				this.totalPriceDownLimit.getText().toString());
		data.put("TotalPriceUpLimit", this.totalPriceUpLimit.getText()
				.toString());
		data.put("FloorAreaDownLimit", this.floorAreaDownLimit.getText()
				.toString());
		data.put("FloorAreaUpLimit", this.floorAreaUpLimit.getText().toString());
		// NumberOfRoomDownLimit comes from the trustUpRoomNum pair and NumberOfRoomUpLimit from
		// the trustDownRoomNum pair, mirroring how initBuyHouseForm fills those pairs, so a saved
		// value reloads into the same field.
		data.put("NumberOfRoomDownLimit", this.trustUpRoomNumValue.getText().toString());
		data.put("NumberOfRoomUpLimit",
				this.trustDownRoomNumValue.getText().toString());
		// DelegateType "2" and PropertyType "1" are fixed and match the demandType "2" and
		// propertyType "1" sent in the detail queries.
		data.put("DelegateType", "2");
		data.put("PropertyType", "1");
		// The reply arrives in callbackSuccess or one of the error callbacks; the submit button
		// stays disabled until one of them re-enables it.
		this.ajax(Define.URL_EDIT_BUY_TRUST_DETAIL_SAVE, data, false);

	}

	private void enableEntrustBtn() {
		this.findViewById(R.id.submitBtn).setEnabled(true);
	}

	private void disableEntrustBtn() {
		this.findViewById(R.id.submitBtn).setEnabled(false);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		// A URL ending in "EditMessengerToSale" is handled as the save reply: it shows a toast and
		// queries the details again so the form displays what was stored.
		if (url.endsWith("EditMessengerToSale")) {
			GlobalApplication.showToast("房源详情修改成功");
			Map<String, String> data = new HashMap<String, String>();

			data.put("id", this.buyHouseId);
			data.put("demandType", "2");
			data.put("propertyType", "1");
			ajax(Define.URL_QUERY_BUY_TRUST_DETAIL, data, true);
		} else if (url.endsWith("Item")) {
			if (StringUtil.notEmpty(this.buyHouseId)) {
				// 修改委托详情
				// 通过委托单Id获取详情
				Map<String, String> data = new HashMap<String, String>();
				data.put("id", this.buyHouseId);
				data.put("demandType", "2");
				data.put("propertyType", "1");
				ajax(Define.URL_QUERY_BUY_TRUST_DETAIL, data, true);
			}
		} else if (url.endsWith(Define.URL_QUERY_BUY_TRUST_DETAIL)) {
			initBuyHouseForm(result);
		}
	}

	@Override
	protected void callbackError(String url, String errorId, String errorMsg) {
		// Save and detail-query failures re-enable the submit button disabled in
		// submitEntrustForm; failures on other URLs leave it as it is before the base handler
		// runs.
		this.dismissProgressDialog();
		if (url.endsWith("EditMessengerToSale")
				|| url.endsWith(Define.URL_QUERY_BUY_TRUST_DETAIL)) {
			this.enableEntrustBtn();
		}
		super.callbackError(url, errorId, errorMsg);
	}

	@Override
	protected void callbackNetworkError(String url) {
		// Same handling as callbackError for requests that never got a reply.
		this.dismissProgressDialog();
		if (url.endsWith("EditMessengerToSale")
				|| url.endsWith(Define.URL_QUERY_BUY_TRUST_DETAIL)) {
			this.enableEntrustBtn();
		}
		super.callbackNetworkError(url);
	}

	private EditText trustUpRoomNum;
	private EditText trustUpRoomNumValue;
	private EditText trustDownRoomNum;
	private EditText trustDownRoomNumValue;
	/**
	 * Either "roomDown" or "roomUp"; it selects the config map getRoomNumData loads and the field
	 * pair a popup item click writes.
	 */
	private String dataType;

	/**
	 * Opens the multi-select area picker, limited to three choices, with the current coded areas
	 * passed as the preselection.
	 */
	View.OnClickListener areaIdListStrListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(HouseBuyEntrustDetailItemActivity.this,
					ConditionMultiActivity.class);
			i.putExtra("dataType", "ArId");
			i.putExtra("conditionTitle", "区域");
			i.putExtra("multiLimit", 3);
			receiveText = R.id.areaIdListStr;
			receiveValue = R.id.areaIdListStrValue;
			i.putExtra("checkedValue", HouseBuyEntrustDetailItemActivity.this.areaIdListStrValue
					.getText().toString());

			startActivityForResult(i, 1);
		}
	};

	/**
	 * Single-choice price picker; its value code has the form TaLOW-TbHIGH, which onActivityResult
	 * splits into the two price limits.
	 */
	View.OnClickListener totalPriceLimitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(HouseBuyEntrustDetailItemActivity.this,
					ConditionRadioActivity.class);
			i.putExtra("dataType", "Tb_S");
			i.putExtra("conditionTitle", "总价");
			receiveText = R.id.totalPriceLimit;
			receiveValue = R.id.totalPriceLimitValue;
			i.putExtra("checkedValue", totalPriceLimitValue.getText()
					.toString());
			startActivityForResult(i, 1);
		}
	};

	/**
	 * Single-choice floor-area picker, returning Da/Db codes that onActivityResult splits the same
	 * way.
	 */
	View.OnClickListener floorAreaLimitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(HouseBuyEntrustDetailItemActivity.this,
					ConditionRadioActivity.class);
			i.putExtra("dataType", "Db");
			i.putExtra("conditionTitle", "面积");
			receiveText = R.id.floorAreaLimit;
			receiveValue = R.id.floorAreaLimitValue;
			i.putExtra("checkedValue", floorAreaLimitValue.getText().toString());
			startActivityForResult(i, 1);

		}
	};

	/**
	 * Lower room-count picker; its result lands in the numberOfRoomUpLimit views, per the ids set
	 * below.
	 */
	View.OnClickListener trustUpRoomNumListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent i = new Intent(HouseBuyEntrustDetailItemActivity.this,
					ConditionRadioActivity.class);
			i.putExtra("dataType", "LowerOfBedroom");
			i.putExtra("conditionTitle", "卧室下限");
			receiveText = R.id.numberOfRoomUpLimit;
			receiveValue = R.id.numberOfRoomUpLimitValue;
			i.putExtra("checkedValue", trustUpRoomNumValue.getText().toString());
			startActivityForResult(i, 1);

		}
	};

	/**
	 * Upper room-count picker; its result lands in the numberOfRoomDownLimit views.
	 */
	View.OnClickListener trustDownRoomNumListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(HouseBuyEntrustDetailItemActivity.this,
					ConditionRadioActivity.class);
			i.putExtra("dataType", "UpperOfBedroom");
			i.putExtra("conditionTitle", "卧室上限");
			receiveText = R.id.numberOfRoomDownLimit;
			receiveValue = R.id.numberOfRoomDownLimitValue;
			i.putExtra("checkedValue", trustDownRoomNumValue.getText()
					.toString());
			startActivityForResult(i, 1);
		}
	};

	/**
	 * Picks the popup mode from the clicked view's id and anchors the popup on that view; any
	 * other id does nothing.
	 */
	View.OnClickListener roomNumListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.numberOfRoomDownLimit:
				dataType = "roomDown";
				showRoomNumPopupWindow(v);
				break;
			case R.id.numberOfRoomUpLimit:
				dataType = "roomUp";
				showRoomNumPopupWindow(v);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * One row per key of the configured map: the key becomes ItemValue and its mapped text
	 * ItemText. Row order follows the map's key iteration, and when dataType matches neither mode
	 * the list is empty.
	 */
	private List<Map<String, Object>> getRoomNumData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, String> keyMaps = new HashMap<String, String>();

		if ("roomDown".equals(dataType)) {
			keyMaps = PropertyUtil.getConfigParamMap("NumberOfRoomDown");
		} else if ("roomUp".equals(dataType)) {
			keyMaps = PropertyUtil.getConfigParamMap("NumberOfRoomUp");
		}

		Iterator<String> it = keyMaps.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			Map<String, Object> valueMap = new HashMap<String, Object>();
			valueMap.put("ItemValue", key);
			valueMap.put("ItemText", keyMaps.get(key));
			list.add(valueMap);
		}
		return list;
	}

	/**
	 * 用查询结果填充委托购房表单
	 *
	 * @param result
	 */
	private void initBuyHouseForm(String result) {
		// Everything below needs a non-null entity and a non-null parentActivity.
		buyHouse = JSONHelper.parseObject(result, BuyHouseEntity.class);

		((TextView) this.parentActivity.findViewById(R.id.client))
				.setText(buyHouse.UserName);
		
		// 区域
		String areavl = "";
		// Joins up to three area ids with "#", resolving each through the ArId config map. For
		// example, AreaId "3" and AreaId1 "5" with AreaId2 empty give value "3#5#" and text
		// "X#Y#", and only the text loses its trailing "#" below.
		String areatxt = "";

		if (StringUtil.notEmpty(buyHouse.AreaId)) {
			areavl = buyHouse.AreaId + "#";
			areatxt = PropertyUtil.getConfigParamMapValue("ArId", 
						buyHouse.AreaId) + "#";
		}
		if (StringUtil.notEmpty(buyHouse.AreaId1)) {
			areavl += buyHouse.AreaId1 + "#";
			areatxt += PropertyUtil.getConfigParamMapValue("ArId",
					buyHouse.AreaId1) + "#";
		}
		if (StringUtil.notEmpty(buyHouse.AreaId2)) {
			areavl += buyHouse.AreaId2;
			areatxt += PropertyUtil.getConfigParamMapValue("ArId",
					buyHouse.AreaId2);
		}

		if (areatxt.endsWith("#")) {
			areatxt = areatxt.substring(0, areatxt.length() - 1);
		}

		this.areaIdListStr.setText(areatxt);
		this.areaIdListStrValue.setText(areavl);
		((TextView) this.findViewById(R.id.areaIdListStr_text)).setText(areatxt);

		// 小区
		this.trustCommunity.setText(buyHouse.Cantavil);

		((TextView) this.findViewById(R.id.trustCommunity_text))
				.setText(buyHouse.Cantavil);

		// 总价
		String totalPrice = this.getHouseUpPrice(buyHouse);
		// Both helpers divide the raw limit by 10000, so an upper limit of 1500000 is shown as
		// "约150万".
		String minTotalPrice = this.getHouseDownPrice(buyHouse);

		String listTotalPrice = "约" + totalPrice + "万";
		this.totalPriceLimit.setText(listTotalPrice);
		((TextView) this.findViewById(R.id.totalPriceLimit_text))
				.setText(listTotalPrice);
		// Rebuilds the picker value code from the converted limits: 1000000 and 1500000 give
		// "Ta100-Tb150", the same form onActivityResult parses.
		this.totalPriceLimitValue.setText("Ta" + minTotalPrice + "-Tb" + totalPrice);
		this.totalPriceUpLimit.setText(totalPrice);
		this.totalPriceDownLimit.setText(minTotalPrice);

		// 面积
		String listFloorArea = buyHouse.FloorAreaDownLimit + "-"
				+ buyHouse.FloorAreaUpLimit + "平米";
		this.floorAreaLimit.setText(listFloorArea);
		((TextView) this.findViewById(R.id.floorAreaLimit_text))
				.setText(listFloorArea);
		// Floor-area limits are copied as received, with no scaling.
		this.floorAreaLimitValue.setText("Da" + buyHouse.FloorAreaDownLimit + "-Db"
				+ buyHouse.FloorAreaUpLimit);
		this.floorAreaDownLimit.setText(buyHouse.FloorAreaDownLimit);
		this.floorAreaUpLimit.setText(buyHouse.FloorAreaUpLimit);
		
		((TextView) this.parentActivity.findViewById(R.id.intention))
			.setText(areatxt + " " + buyHouse.getCantavil() + " " +
					buyHouse.FloorAreaDownLimit + "-" + buyHouse.FloorAreaUpLimit 
					+ "平米 约"+ totalPrice + "万");

		// 卧室数量
		trustDownRoomNumValue.setText(buyHouse.NumberOfRoomUpLimit);
		// A number above 5 shows "5房以上" and forces the value to "6"; 0 shows "不限"; other numbers
		// show as "N房". A non-numeric value also shows "不限" but keeps its raw text as the value.
		if (StringUtil.isNumber(buyHouse.NumberOfRoomUpLimit)) {
			if (Integer.parseInt(buyHouse.NumberOfRoomUpLimit) > 5) {
				trustDownRoomNum.setText("5房以上");
				trustDownRoomNumValue.setText("6");
			} else if (Integer.parseInt(buyHouse.NumberOfRoomUpLimit) == 0) {
				trustDownRoomNum.setText("不限");
			} else {
				trustDownRoomNum.setText(buyHouse.NumberOfRoomUpLimit + "房");
			}
		} else {
			trustDownRoomNum.setText("不限");
		}

		// Same mapping for NumberOfRoomDownLimit into the trustUpRoomNum pair.
		trustUpRoomNumValue.setText(buyHouse.NumberOfRoomDownLimit);
		if (StringUtil.isNumber(buyHouse.NumberOfRoomDownLimit)) {
			if (Integer.parseInt(buyHouse.NumberOfRoomDownLimit) > 5) {
				trustUpRoomNum.setText("5房以上");
				trustUpRoomNumValue.setText("6");
			} else if (Integer.parseInt(buyHouse.NumberOfRoomDownLimit) == 0) {
				trustUpRoomNum.setText("不限");
			} else {
				trustUpRoomNum.setText(buyHouse.NumberOfRoomDownLimit + "房");
			}
		} else {
			trustUpRoomNum.setText("不限");
		}

		((TextView) this.findViewById(R.id.numberOfRoom_text))
				.setText(trustUpRoomNum.getText()
						+ " 至 "
						+ trustDownRoomNum.getText());

		// 控制样式
		this.findViewById(R.id.houseDetail_tableLayout).setVisibility(View.GONE);
		// Back to read-only mode: summary visible, edit table hidden, and the button relabelled so
		// the next press enters edit mode.
		this.findViewById(R.id.houseDetail_linearLayout).setVisibility(
				View.VISIBLE);

		((Button) this.findViewById(R.id.submitBtn)).setText("修改详情");

		// Re-enables the button disabled in submitEntrustForm, closing the save-and-reload cycle.
		this.enableEntrustBtn();
	}

	/**
	 * Converts the raw lower price to a display string after dividing by 10000. 1500000 gives
	 * "150.0", whose fraction "0" parses to 0, so "150" is returned. 1525000 gives "152.5", kept
	 * as "152.5". 1234 gives "0.1234", formatted to one decimal as "0.1".
	 */
	private String getHouseDownPrice(BuyHouseEntity bh) {
		// The field must hold a numeric string: Double.parseDouble throws NullPointerException for
		// null and NumberFormatException for empty or non-numeric text.
		String totalPriceStr = String
				.valueOf(Double.parseDouble(bh.TotalPriceDownLimit) / 10000);
		String minTotalPrice = "";
		// Double.toString uses exponent form for magnitudes of 10^7 or more and below 10^-3, so
		// those results go straight to one-decimal formatting; a raw value of 5 gives "5.0E-4",
		// then "0.0".
		if (totalPriceStr.indexOf("E") != -1) {
			DecimalFormat df = new DecimalFormat("0.0");
			double val = Double.parseDouble(totalPriceStr);
			minTotalPrice = df.format(val);
		} else {
			int newVal = Integer.parseInt(totalPriceStr.substring(totalPriceStr
					.indexOf(".") + 1));
			if (newVal == 0) {
				minTotalPrice = totalPriceStr.substring(0,
						totalPriceStr.indexOf("."));
			} else {
				DecimalFormat df = new DecimalFormat("0.0");
				double val = Double.parseDouble(totalPriceStr);
				minTotalPrice = df.format(val);
			}
		}

		return minTotalPrice;
	}

	/**
	 * Same conversion as getHouseDownPrice, applied to TotalPriceUpLimit.
	 */
	private String getHouseUpPrice(BuyHouseEntity bh) {
		String totalPriceStr = String
				.valueOf(Double.parseDouble(bh.TotalPriceUpLimit) / 10000);
		String totalPrice = "";
		if (totalPriceStr.indexOf("E") != -1) {
			DecimalFormat df = new DecimalFormat("0.0");
			double val = Double.parseDouble(totalPriceStr);
			totalPrice = df.format(val);
		} else {
			int newVal = Integer.parseInt(totalPriceStr.substring(totalPriceStr
					.indexOf(".") + 1));
			if (newVal == 0) {
				totalPrice = totalPriceStr.substring(0,
						totalPriceStr.indexOf("."));
			} else {
				DecimalFormat df = new DecimalFormat("0.0");
				double val = Double.parseDouble(totalPriceStr);
				totalPrice = df.format(val);
			}
		}

		return totalPrice;
	}

	/**
	 * 为 checkbox 赋值
	 */
	private void setAreaCheckBoxValue() {
		// Unlike initBuyHouseForm, every id here gets a trailing "#", so "3" and "5" give "3#5#".
		String areavl = "";
		if (StringUtil.notEmpty(buyHouse.AreaId)) {
			areavl = buyHouse.AreaId + "#";
		}
		if (StringUtil.notEmpty(buyHouse.AreaId1)) {
			areavl += buyHouse.AreaId1 + "#";
		}
		if (StringUtil.notEmpty(buyHouse.AreaId2)) {
			areavl += buyHouse.AreaId2 + "#";
		}

		// isInitCb is held true while boxes are checked from code and cleared after the loop; the
		// adapter's count and joined value are then set to match.
		this.listItemAdapter.isInitCb = true;
		int cbCount = 0;// checkbox 被选中数量
		// Each row holds three checkbox and value-text pairs; the loop tests the count only before
		// each row, so scanning stops at the first row boundary where exactly three are checked.
		for (int idx = 0; idx < this.listView.getChildCount() && cbCount != 3; idx++) {
			View v = this.listView.getChildAt(idx);

			// checkbox 1
			CheckBox cb1 = ((CheckBox) v.findViewById(R.id.selectCb1));
			String cbValue1 = ((EditText) v.findViewById(R.id.selectCbText1))
					.getText().toString();

			// checkbox 2
			CheckBox cb2 = ((CheckBox) v.findViewById(R.id.selectCb2));
			String cbValue2 = ((EditText) v.findViewById(R.id.selectCbText2))
					.getText().toString();

			// checkbox 3
			CheckBox cb3 = ((CheckBox) v.findViewById(R.id.selectCb3));
			String cbValue3 = ((EditText) v.findViewById(R.id.selectCbText3))
					.getText().toString();

            // A box is checked when its value text is found in the joined string by indexOf.
            if (StringUtil.notEmpty(cbValue1) && areavl.indexOf(cbValue1) != -1) {
            	cb1.setChecked(true);
            	cbCount++;
            }
            
            if (StringUtil.notEmpty(cbValue2) && areavl.indexOf(cbValue2) != -1) {
            	cb2.setChecked(true);
            	cbCount++;
            }
            
            if (StringUtil.notEmpty(cbValue3) && areavl.indexOf(cbValue3) != -1) {
            	cb3.setChecked(true);
            	cbCount++;
            }
		}
		
		this.listItemAdapter.isInitCb = false;
        this.listItemAdapter.selectCbCount = cbCount;
        this.listItemAdapter.selectCbValue = areavl;
	}

	/**
	 * Copies the tapped row's text and value into the pair chosen by dataType, then closes the
	 * popup if it is showing.
	 */
	private AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {

			TextView numText = (TextView) view.findViewById(R.id.tv_item_text);
			TextView valueText = (TextView) view.findViewById(R.id.tv_item_value);

			if ("roomDown".equals(dataType)) {
				trustDownRoomNum.setText(numText.getText().toString());
				trustDownRoomNumValue.setText(valueText.getText().toString());
			} else if ("roomUp".equals(dataType)) {
				trustUpRoomNum.setText(numText.getText().toString());
				trustUpRoomNumValue.setText(valueText.getText().toString());
			}

			if (roomNumPopupWindow != null && roomNumPopupWindow.isShowing()) {
				roomNumPopupWindow.dismiss();
			}
		}
	};

	/**
	 * Assigns the shared listView field. The popup width follows trustDownRoomNumValue's current
	 * width, and the adapter starts empty until showRoomNumPopupWindow loads it.
	 */
	private void buildRoomNumPopupWindow() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.select_roomnum_dialog, null);
		listView = (ListView) layout.findViewById(R.id.lv_dialog);
		roomNumPopupWindow = PopWindowLogic.buildRoomNumPopupWindow(this,
				layout, trustDownRoomNumValue.getWidth());

		roomNumPwAdapter = new MyRoomNumPopupWindowAdapter(this,
				new ArrayList<Map<String, Object>>(), R.layout.dialog_text,
				new String[] { "ItemText", "ItemValue" }, new int[] {
						R.id.tv_item_text, R.id.tv_item_value });
		listView.setAdapter(roomNumPwAdapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(onPopupWindowItemClickListener);
	}

	private void showRoomNumPopupWindow(View v) {
		if (null == roomNumPopupWindow) {
			buildRoomNumPopupWindow();
		}

		int xoff = 0;
		// A negative offset lifts the popup above its anchor: an anchor 40 px high with a popup
		// height of 200 gives yoff -480.
		int yoff = -2 * v.getHeight() - 2 * roomNumPopupWindow.getHeight();
		roomNumPopupWindow.showAsDropDown(v, xoff, yoff);
		// Reloaded on every show, because dataType may have changed since the previous one.
		roomNumPwAdapter.setList(getRoomNumData());// 加载填充数据
		roomNumPwAdapter.notifyDataSetChanged();
	}

	/**
	 * 卧室数量弹出窗口的列表适配器
	 */
	private class MyRoomNumPopupWindowAdapter extends MyBaseAdapter {
		public MyRoomNumPopupWindowAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void setList(List<Map<String, Object>> mData) {
			// Only swaps the list reference; the caller must then call notifyDataSetChanged, as
			// showRoomNumPopupWindow does.
			this.mData = mData;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}
	}

	/**
	 * onDestroy注销popWindow
	 */
	@Override
	public void onDestroy() {
		// A popup still showing is dismissed first so its window does not outlive the activity.
		if (null != roomNumPopupWindow && roomNumPopupWindow.isShowing()) {
			roomNumPopupWindow.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The multi-select picker reports a choice with result code 1 and the radio picker with 5.
		// receiveText and receiveValue were set by the listener that opened the picker, so the
		// result lands in that field pair.
		if (resultCode == 1 || resultCode == 5) {
			((TextView) this.findViewById(this.receiveText)).setText(data
					.getStringExtra("text"));
			((TextView) this.findViewById(this.receiveValue)).setText(data
					.getStringExtra("value"));
			if (this.receiveValue == R.id.totalPriceLimitValue) {
				String value = data.getStringExtra("value");
				// Splits the code on "-": "Ta100-Tb200" gives 100 and 200, "Ta300" gives 300 and
				// 0, "Tb500" gives 0 and 500, and a code with neither marker sets both limits to
				// 0.
				if (value.indexOf("Ta") != -1 && value.indexOf("Tb") != -1) {
					String[] valueArray = value.split("-");
					this.totalPriceDownLimit
					.setText(valueArray[0].replace("Ta", ""));
					this.totalPriceUpLimit.setText(valueArray[1].replace("Tb", ""));
				} else if (value.indexOf("Ta") != -1) {
					this.totalPriceDownLimit.setText(value.replace("Ta", ""));
					this.totalPriceUpLimit.setText("0");
				} else if (value.indexOf("Tb") != -1) {
					this.totalPriceDownLimit.setText("0");
					this.totalPriceUpLimit.setText(value.replace("Tb", ""));
				} else {
					this.totalPriceDownLimit.setText("0");
					this.totalPriceUpLimit.setText("0");
				}
			} else if (this.receiveValue == R.id.floorAreaLimitValue) {
				String value = data.getStringExtra("value");
				// Floor-area codes follow the same rules with Da and Db markers, e.g. "Da50-Db90"
				// gives 50 and 90.
				if (value.indexOf("Da") != -1 && value.indexOf("Db") != -1) {
					String[] valueArray = value.split("-");
					this.floorAreaDownLimit.setText(valueArray[0].replace("Da", ""));
					this.floorAreaUpLimit.setText(valueArray[1].replace("Db", ""));
				} else if (value.indexOf("Da") != -1) {
					this.floorAreaDownLimit.setText(value.replace("Da", ""));
					this.floorAreaUpLimit.setText("0");
				} else if (value.indexOf("Db") != -1) {
					this.floorAreaDownLimit.setText("0");
					this.floorAreaUpLimit.setText(value.replace("Db", ""));
				} else {
					this.floorAreaDownLimit.setText("0");
					this.floorAreaUpLimit.setText("0");
				}
			}
		}

	}

}
