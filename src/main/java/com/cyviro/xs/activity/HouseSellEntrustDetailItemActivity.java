/*
 * Edits one sell-entrust house record inside a parent HouseSellEntrustDetailActivity, which also
 * shows the owner and house summary. Network replies arrive in callbackSuccess and are routed by
 * the ending of their tag. An "Item" reply queries the record's detail, a detail reply fills both
 * the read-only summary and the edit form, and a successful save queries the detail again. The
 * submit button's caption acts as the mode switch between viewing and editing. The community can
 * be chosen through a search screen or a typed-text popup list, and the bedroom count through a
 * choice screen. Callbacks share the fields receiveText/receiveValue, list, isQueryCommList and
 * inValidTipMsg.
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
import android.widget.Button;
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
import com.cyviro.xs.entity.SellHouseEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class HouseSellEntrustDetailItemActivity extends BaseQueryActivity{
	/**
	 * Set in onCreate from getParent(). initSellHouseForm looks up the owner and house views
	 * through it, so this activity must be hosted by that parent.
	 */
	private HouseSellEntrustDetailActivity parentActivity;
	private EditText trustCommunity;//想要委托的小区
	/**
	 * Holds the chosen community's id. Validation checks this field, not the visible community
	 * name, so typing a name without picking one fails as "请选择委托小区".
	 */
	private EditText trustCommunityId;//委托小区id
	private EditText trustAreaName;//委托小区城区名称
	private EditText trustAreaId;//委托小区城区ID
	private EditText trustBuildings;//委托房源 栋座
	private EditText trustUnit;//委托房源 单元
	private EditText trustFloor;//委托房源 楼层
	private EditText trustRoomNo;//委托房源 房号
	private EditText trustArea;//委托面积
	private EditText trustPrice;//委托售价
	private EditText trustBedRoomNumber;//委托户型
	/**
	 * Hidden code that is sent as NumberOfRoom. trustBedRoomNumber holds only its display text,
	 * for example "3房".
	 */
	private EditText trustBedRoomNumberValue;//委托户型
	public GridView gridView;
	private ListView listView;
	
	private PopupWindow roomNumPopupWindow;
	private MyRoomNumPopupWindowAdapter roomNumPwAdapter;
	private PopupWindow commPopupWindow;
	private MyCommunityPopupWindowAdapter commPwAdapter;
	
	/**
	 * Backs the community popup. setCommAdapterData refills it and hands the same instance to the
	 * adapter, so row positions in the item click index straight into it.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * When false, the next afterTextChanged only re-arms the flag instead of querying. The item
	 * click clears it so that its own setText does not start a new search.
	 */
	private boolean isQueryCommList = false;
	/**
	 * View ids that onActivityResult fills with the "text" and "value" extras when a choice screen
	 * returns code 5.
	 */
	private int receiveText; //弹出页面返回的数据ID
	private int receiveValue;
	/**
	 * Holds the message from the last failed field check. submitEntrustForm shows it as a toast.
	 */
	String inValidTipMsg = "";
	
	/**
	 * Stays empty unless the launching intent carries "sellHouseId". When it is empty, the detail
	 * query after the "Item" reply is skipped, and the save sends an empty ID.
	 */
	private String sellHouseId = "";
	private SellHouseEntity sellHouse;
	
	/**小区输入监听：输入超过一个字符时查询小区列表*/
	TextWatcher communityWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Example: after a popup pick, the first text change only sets the flag. Later, typing
			// "a" does nothing, and typing "ab" queries because the length exceeds 1.
			if (isQueryCommList) {
				if(s.length()>1){
					queryCommunityList();
				}
			} else {
				isQueryCommList = true;
			}
		}
	};
	/**委托小区 输入框监听事件*/
	View.OnClickListener trustCommunityListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(HouseSellEntrustDetailItemActivity.this, CantavilSearchActivity.class);
			receiveText = R.id.trustBedRoomNumber;
			receiveValue = R.id.trustBedRoomNumberValue;
			// The search screen's result is handled as code 2 in onActivityResult, which writes
			// the community fields directly and ignores receiveText/receiveValue.
			startActivityForResult(intent,1);
		}
	};
	/**户型 输入框监听事件*/
	View.OnClickListener trustBedRoomNumberListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(HouseSellEntrustDetailItemActivity.this, ConditionRadioActivity.class);
			intent.putExtra("dataType", "easyNumberOfRoom");
			intent.putExtra("conditionTitle", "卧室");
			// These two fields tell onActivityResult which views receive "text" and "value" when
			// the result code is 5.
			receiveText = R.id.trustBedRoomNumber;
			receiveValue = R.id.trustBedRoomNumberValue;
			// Sends the current code as checkedValue. It is an empty string until a choice has
			// been made or a record has been loaded.
			String checkedValue = trustBedRoomNumberValue.getText().toString();
			intent.putExtra("checkedValue", checkedValue);
			startActivityForResult(intent,1);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_sell_entrust_detail_item);
		parentActivity = (HouseSellEntrustDetailActivity)this.getParent();
		initView();
		// First request of the chain. What follows depends on the tag of its reply in
		// callbackSuccess.
		ajax(Define.URL_SUBMIT_SELL_TRUST_FORM_BEFORE, null, false);
	}
	
	/**
	 * 将页面要控制的变量初始化
	 */
	private void initView(){
		Bundle extras = getIntent().getExtras();
		// Both checks are needed. Without them, a missing Bundle or key would throw on toString().
		if (extras != null  && extras.get("sellHouseId") != null) {
			sellHouseId = extras.get("sellHouseId").toString();
		}
		trustCommunity = (EditText) findViewById(R.id.trustCommunity);
		trustCommunityId = (EditText) findViewById(R.id.trustCommunityId);
		trustAreaName = (EditText) findViewById(R.id.trustAreaName);
		trustAreaId = (EditText) findViewById(R.id.trustAreaId);
		trustBuildings = (EditText) findViewById(R.id.trustBuildings);
		trustUnit = (EditText) findViewById(R.id.trustUnit);
		trustFloor = (EditText) findViewById(R.id.trustFloor);
		trustRoomNo = (EditText) findViewById(R.id.trustRoomNo);
		trustArea = (EditText) findViewById(R.id.trustArea);
		trustPrice = (EditText) findViewById(R.id.trustPrice);
		trustBedRoomNumber = (EditText) findViewById(R.id.trustBedRoomNumber);
		trustBedRoomNumberValue = (EditText) findViewById(R.id.trustBedRoomNumberValue);
		
		//户型
		trustBedRoomNumber.setOnClickListener(trustBedRoomNumberListener);
		 //委托小区 弹出框
		trustCommunity = (EditText) findViewById(R.id.trustCommunity);
		// Tapping the community field opens the search screen instead of the typed-text popup.
		trustCommunity.setOnClickListener(trustCommunityListener);
	}
	
	/**
	 * 初始化弹出框【户型】
	 */
	private void initPopupWindow(){
		/**户型*/
		trustBedRoomNumber.setCursorVisible(false);
		// With focus disabled, the first tap fires the click listener at once instead of only
		// focusing the EditText and raising the keyboard.
		trustBedRoomNumber.setFocusable(false);
		trustBedRoomNumber.setFocusableInTouchMode(false);
		trustBedRoomNumber.setOnClickListener(trustBedRoomNumberListener);
		
	}
	
	/**
	 * 显示【户型】-----弹出窗口
	 */
	private void showRoomNumPopupWindow(View parent){
		if(roomNumPopupWindow == null){
			buildRoomNumPopupWindow();
		}
		// A negative y offset lifts the popup above its anchor. Example: with a parent height of
		// 40 and a popup height of 200, the offset is -(80+400) = -480.
		int distanceWithParant = -(2*parent.getHeight() + 2*roomNumPopupWindow.getHeight());
		roomNumPopupWindow.showAsDropDown(parent, 0, distanceWithParant);

		// The adapter data is rebuilt from config each time the popup is shown, not only when it
		// is built.
		roomNumPwAdapter.setList(getRoomNumData());
		roomNumPwAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 构建[户型]弹出框
	 */
	private void buildRoomNumPopupWindow(){
		 LayoutInflater lif = LayoutInflater.from(this);
		 LinearLayout v = (LinearLayout) lif.inflate(R.layout.select_roomnum_dialog, null);
		 listView = (ListView) v.findViewById(R.id.lv_dialog);
		// The popup width follows the bedroom field. getWidth() is 0 if the field has not been
		// laid out yet.
		roomNumPopupWindow = PopWindowLogic.buildRoomNumPopupWindow( this, v, trustBedRoomNumber.getWidth());
		
		//绑定适配器
		roomNumPwAdapter = new MyRoomNumPopupWindowAdapter(this, new ArrayList<Map<String, ?>>(), R.layout.dialog_text,
				new String[] { "ItemText", "ItemValue" }, new int[] { R.id.tv_item_text, R.id.tv_item_value });
		//绑定到listview
		listView.setAdapter(roomNumPwAdapter);
		listView.setDividerHeight(0);
		
		//绑定Item事件监听
		listView.setOnItemClickListener(onPopupWindowItemClickListener2);
	}
	
	/**
	 * 获取【户型】数据
	 * @return
	 */
	private List<Map<String, Object>> getRoomNumData(){
		// This local list shadows the field list, so building room data never disturbs the
		// community popup rows.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> datas ;
		datas = new HashMap<String, Object>();
		
		// Each config entry becomes one row: the key is stored as ItemValue, the code written to
		// trustBedRoomNumberValue, and the mapped text as ItemText.
		Map<String, String> roomNumMaps = PropertyUtil.getConfigParamMap("easyNumberOfRoom");
		Set<String> roomNumKeys = roomNumMaps.keySet();
		Map<String, Object> picData = null;
		for (String key : roomNumKeys) {
			picData = new HashMap<String, Object>();
			picData.put("ItemValue", key);
			picData.put("ItemText", roomNumMaps.get(key));
			list.add(picData);
		}
		return list;
	}

	/**
	 * 提交委托表单信息[确认修改]
	 * @param view
	 */
	public void submitEntrustForm(View view) {
		// The button caption is the only mode state. "修改详情" means read-only and any other caption
		// means editing. initSellHouseForm resets it after each load.
		Button btn = (Button) view;
		/**
		 * 1 : 修改详情-----可编辑
		 * 2 : 确认修改
		 */
		String btnText = btn.getText().toString();
		// First press: hides the summary, shows the editable table and relabels the button. No
		// request is sent.
		if ("修改详情".equals(btnText)) {
			findViewById(R.id.houseDetail_linearLayout).setVisibility(View.GONE);
			findViewById(R.id.houseDetail_tableLayout).setVisibility(View.VISIBLE);
			btn.setText("确认修改");
		} else {
			// Disabled before validating so repeated taps can't send twice. It is re-enabled on a
			// failed check, in the error callbacks for the save tag, or after the record is
			// reloaded.
			disableEntrustBtn();
			// 检查 表单必填项
			boolean validFlag = this.validateMustEntrustForm();
			if (validFlag) {
				this.sendSubmitRequest();
			} else {
				enableEntrustBtn();
				GlobalApplication.showToast(inValidTipMsg);
			}
		}
	}
	
	/** 验证必填项表单数据 */
	private boolean validateMustEntrustForm() {
		// 委托小区
		String trustCommunityIdV = trustCommunityId.getText().toString();
		// Checks stop at the first failure, in the order community, building, unit, floor, room,
		// area, price, so the toast names only the earliest bad field. The bedroom code is never
		// validated.
		boolean nextFlag = validateSingleEntrustForm(trustCommunityIdV, 1);
		if (nextFlag) {
			// 栋座
			String trustBuildingsV = trustBuildings.getText().toString();
			nextFlag = validateSingleEntrustForm(trustBuildingsV, 2);
			
			if(nextFlag){
				// 单元
				String trustUnitV = trustUnit.getText().toString();
				nextFlag = validateSingleEntrustForm(trustUnitV, 3);
				
				if(nextFlag){
					// 楼层
					String trustFloorV = trustFloor.getText().toString();
					nextFlag = validateSingleEntrustForm(trustFloorV, 4);
					
					if(nextFlag){
						// 房号
						String trustRoomNoV = trustRoomNo.getText().toString();
						nextFlag = validateSingleEntrustForm(trustRoomNoV, 5);
						
						if(nextFlag){
							// 面积
							String trustAreaV = trustArea.getText().toString();
							nextFlag = validateSingleEntrustForm(trustAreaV, 6);
							
							if(nextFlag){
								// 总价
								String trustPriceV = trustPrice.getText().toString();
								nextFlag = validateSingleEntrustForm(trustPriceV, 7);
							}
						}
					}
				}
			}
		}
		return nextFlag;
	}
	
	/** 验证单个表单数据 */
	private boolean validateSingleEntrustForm(String trustValue, int valueType) {
		// For an empty value the message depends on valueType. A type outside 1–7 still returns
		// false but leaves the previous message in place.
		if (StringUtil.empty(trustValue)) {
			if (1 == valueType) {
				inValidTipMsg = "*请选择委托小区！";
			} else if (2 == valueType) {
				inValidTipMsg = "*栋座不能为空！";
			} else if (3 == valueType) {
				inValidTipMsg = "*单元号不能为空！";
			} else if (4 == valueType) {
				inValidTipMsg = "*楼层不能为空！";
			} else if (5 == valueType) {
				inValidTipMsg = "*房号不能为空！";
			} else if (6 == valueType) {
				inValidTipMsg = "*面积不能为空！";
			} else if (7 == valueType) {
				inValidTipMsg = "*售价不能为空！";
			}
			
			return false;
		}else{
			boolean validAreaFlag = true;
			// The building may have at most 3 characters. Example: "12A" passes and "1234" fails.
			if(2 == valueType && trustValue.length()>3){
				inValidTipMsg = "*栋座最多输入3个字符！";
				validAreaFlag = false;
			}
			
			// For unit, floor and room, the three checks run one after another, so a later failing
			// check overwrites the message of an earlier one.
			if(3==valueType || 4==valueType || 5 ==valueType){
				String valueName = "";
				if(3==valueType){
					valueName = "单元号";
				}else if(4==valueType){
					valueName = "楼层";
				}else if(5==valueType){
					valueName = "房号";
				}
				
				// A value judged numeric by StringUtil.isNumber may have at most 2 characters.
				// Example: "01" passes and "101" fails.
				if(StringUtil.isNumber(trustValue) && trustValue.length()>2){
					inValidTipMsg = "*" +valueName+"最多输入两个字符。\n*请输入一位字母或数字,如:01或1";
					validAreaFlag = false;
				}
				
				// All-Latin-letter values may have only one letter. Example: "A" passes and "AB"
				// fails.
				if(trustValue.matches("[a-zA-Z]+")  && trustValue.length()>1){
					inValidTipMsg = "*"+valueName+"请输入一位字母或数字,如:01或1";
					validAreaFlag = false;
				}
				
				// Any value that is neither numeric per isNumber nor made only of Latin letters
				// fails, for example text containing spaces or Chinese characters.
				if(!StringUtil.isNumber(trustValue) && !trustValue.matches("[a-zA-Z]+") ){
					inValidTipMsg = "*"+valueName+"请输入一位字母或数字,如:01或1";
					validAreaFlag = false;
				}
			}
			
			// Area and price only need to satisfy StringUtil.isNumber. No range or length limit is
			// applied here.
			if (6 == valueType && !StringUtil.isNumber(trustValue)) {
				inValidTipMsg = "*面积请输入数字！";
				validAreaFlag = false;
			}
			
			if (7 == valueType && !StringUtil.isNumber(trustValue)) {
				inValidTipMsg = "*售价请输入数字！";
				validAreaFlag = false;
			}
			return validAreaFlag;
		}
	}
	
	/** 发送提交请求 */
	private void sendSubmitRequest() {
		Map<String, String> params = new HashMap<String, String>();
		// Field names follow the server's keys. DelegateType and PropertyType are fixed at "0" and
		// "1" for every save from this screen.
		params.put("ID", sellHouseId);
		params.put("CantavilId", trustCommunityId.getText().toString());
		params.put("Cantavil", trustCommunity.getText().toString());
		params.put("NoOfHousing", trustBuildings.getText().toString());
		params.put("UnitNoOfHousing", trustUnit.getText().toString());
		params.put("NumberOfFloor", trustFloor.getText().toString());
		params.put("NoOfRoom", trustRoomNo.getText().toString());
		params.put("FloorArea", trustArea.getText().toString());
		params.put("TotalPrice", trustPrice.getText().toString());
		params.put("NumberOfRoom",trustBedRoomNumberValue.getText().toString() );
		params.put("AreaId", trustAreaId.getText().toString());
		params.put("AreaName", trustAreaName.getText().toString());
		params.put("DelegateType", "0");
		params.put("PropertyType", "1");
		
		// The outcome comes back through callbackSuccess, callbackError or callbackNetworkError,
		// and any of them can restore the submit button.
		ajax(Define.URL_EDIT_SELL_TRUST_DETAIL_SAVE, params, true);
	}
	
	/** 启用"委托"按钮 */
	private void enableEntrustBtn(){
		View submitBtn = findViewById(R.id.submitBtn);
		submitBtn.setEnabled(true);
	}
	
	/**禁用"委托"按钮 */
	private void disableEntrustBtn(){
		View submitBtn = findViewById(R.id.submitBtn);
		submitBtn.setEnabled(false);
	}
	
	/**
	 * 显示【委托小区】-----弹出窗口
	 */
	private void showCommPopupWindow(View parent){
		if(commPopupWindow == null){
			buildCommPopupWindow();
		}
		// New query results arrive while the popup may already be open. This check prevents
		// showing the same window twice.
		if (!commPopupWindow.isShowing()){
			commPopupWindow.showAsDropDown(parent);
		}
	}
	
	/**构建[小区]弹出框*/
	private void buildCommPopupWindow(){
		LayoutInflater lif = LayoutInflater.from(this);
		View v = lif.inflate(R.layout.auto_search_dialog, null);
		listView = (ListView) v.findViewById(R.id.lv_dialog);
		listView.setDividerHeight(0);
		
		commPopupWindow = PopWindowLogic.buildCommPopupWindow( this, v, trustCommunity.getWidth());
		commPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// A background thread waits 10 ms and then asks for the soft keyboard on the
				// community field, so typing can continue after the list closes.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						inputMethodManager.showSoftInput(trustCommunity, InputMethodManager.SHOW_IMPLICIT);
					}
				}).start();
			}
		});
		//绑定适配器
		commPwAdapter = new MyCommunityPopupWindowAdapter(this, new ArrayList<Map<String, ?>>(), R.layout.auto_search_dialog_text,
				new String[] { "ItemText", "ItemValue" }, new int[] { R.id.tv_item_text, R.id.tv_item_value });
		//绑定到listview
		listView.setAdapter(commPwAdapter);
		//绑定Item事件监听
		listView.setOnItemClickListener(onPopupWindowItemClickListener);
	}
	
	/**查询小区列表*/
	private void queryCommunityList(){
		Map<String, String> params = new HashMap<String, String>();
		// The raw typed text is sent as "Property". The reply is handled under the
		// "GetHouseRepositoryWithCityAndArea" tag.
		params.put("Property", trustCommunity.getText().toString());
		ajax(Define.URL_QUERY_COMMUNITY_BY_SHORT_KEY, params, false);
	}
	
	@Override
	protected void callbackSuccess(String tag, String result) {
		// After a successful save, the detail is queried again. Its reply takes the
		// "EditMessengerDamandView" branch, which redraws the summary and returns to read-only
		// mode.
		if (tag.endsWith("EditMessengerForSale")) {
			GlobalApplication.showToast("房源详情修改成功");
			
			//重新查询一次最新数据
			Map<String, String> params = new HashMap<String, String>();
			params.put("id",  sellHouseId);
			params.put("demandType", "0");
			params.put("propertyType", "1");
			ajax(Define.URL_QUERY_SELL_TRUST_DETAIL, params, true);
		} else if (tag.endsWith("Item")) {
			// The base class handles the reply first. The detail query follows only for a known
			// record id.
			super.callbackSuccess(tag, result);
			if (StringUtil.notEmpty(sellHouseId)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id",  sellHouseId);
				params.put("demandType", "0");
				params.put("propertyType", "1");
				ajax(Define.URL_QUERY_SELL_TRUST_DETAIL, params, false);
			}
		} else if (tag.endsWith("GetHouseRepositoryWithCityAndArea")) {
			// Parses the reply as a JSON array of HouseCommunity. A null reply or an empty list
			// shows no popup, and parse errors are only printed.
			if(null != result){
				try {
					JSONArray commList = new JSONArray(result);
					List<HouseCommunity> houseCommunityList = (List<HouseCommunity>) JSONHelper.parseCollection(commList.toString(),ArrayList.class, HouseCommunity.class);
					if(null == houseCommunityList || houseCommunityList.size()<=0){
						return;
					}
					// The popup must be built before setCommAdapterData runs, because the build
					// step creates commPwAdapter.
					showCommPopupWindow(trustCommunity);
					//设置适配器数据
					setCommAdapterData(houseCommunityList);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		} else if (tag.endsWith("EditMessengerDamandView")) {
			super.callbackSuccess(tag, result);
			// Fills every form field and summary view from the parsed record.
			initSellHouseForm(result);
		}
		
	}
	
	/**初始化sellHouse数据*/
	private void initSellHouseForm(String result){
		//填充全局变量，其他地方可以引用
		sellHouse = JSONHelper.parseObject(result, SellHouseEntity.class);
		
		// These views live in the parent's layout, so they are looked up through parentActivity
		// and not through this activity.
		TextView owner = (TextView)parentActivity.findViewById(R.id.owner);
		TextView house = (TextView)parentActivity.findViewById(R.id.house);
		house.setText(sellHouse.Cantavil + " " + sellHouse.NoOfHousing+"栋 "
				+sellHouse.UnitNoOfHousing+"单元 "+sellHouse.NumberOfFloor+"层 "+sellHouse.NoOfRoom+"房");
		owner.setText(sellHouse.UserName);
		
		TextView trustHouseNo_text = ((TextView)findViewById(R.id.trustHouseNo_text));
		trustHouseNo_text.setText(sellHouse.IndentId);
		
		TextView trustLinkTel_text = ((TextView)findViewById(R.id.trustLinkTel_text));
		trustLinkTel_text.setText(sellHouse.PhoneNum);
		
		trustCommunityId.setText(sellHouse.CantavilId);
		trustCommunity.setText(sellHouse.Cantavil);
		
		TextView trustCommunity_text = (TextView) findViewById(R.id.trustCommunity_text);
		trustCommunity_text.setText(sellHouse.Cantavil);
		
		trustBuildings.setText(sellHouse.NoOfHousing);
		trustUnit.setText(sellHouse.UnitNoOfHousing);
		trustFloor.setText(sellHouse.NumberOfFloor);
		trustRoomNo.setText(sellHouse.NoOfRoom);
		TextView trustBuildings_text = (TextView) findViewById(R.id.trustBuildings_text);
		trustBuildings_text.setText(sellHouse.NoOfHousing+"栋 "+sellHouse.UnitNoOfHousing
				+"单元 "+sellHouse.NumberOfFloor+"层 "+sellHouse.NoOfRoom+"房");
		
		trustArea.setText(sellHouse.FloorArea);
		TextView trustArea_text = (TextView) findViewById(R.id.trustArea_text);
		trustArea_text.setText(sellHouse.FloorArea + " 平米");
		
		// The form keeps the price in 万 as formatted by getHousePrice. The save sends this value
		// back as TotalPrice.
		trustPrice.setText(getHousePrice(sellHouse));
		TextView trustPrice_text = (TextView) findViewById(R.id.trustPrice_text);
		trustPrice_text.setText(trustPrice.getText() + " 万元");
		
		// Code "6" is shown as "5房以上" and any other code as the code followed by "房". Either way
		// the raw code goes to the hidden value field.
		if("6".equals(sellHouse.NumberOfRoom)) {
			trustBedRoomNumber.setText("5房以上");
			trustBedRoomNumberValue.setText(sellHouse.NumberOfRoom);	
		} else {
			trustBedRoomNumber.setText(sellHouse.NumberOfRoom + "房");
			trustBedRoomNumberValue.setText(sellHouse.NumberOfRoom);	
		}
		
		TextView trustBedRoomNumber_text = (TextView) findViewById(R.id.trustBedRoomNumber_text);
		trustBedRoomNumber_text.setText(trustBedRoomNumber.getText() );
		
		trustAreaId.setText(sellHouse.AreaId);
		trustAreaName.setText(sellHouse.AreaName);
		
		// Returns to read-only mode and re-enables the button. This ends a submit cycle started in
		// submitEntrustForm.
		findViewById(R.id.houseDetail_tableLayout).setVisibility(View.GONE);
		findViewById(R.id.houseDetail_linearLayout).setVisibility(View.VISIBLE);
		Button btn = (Button) findViewById(R.id.submitBtn);
		btn.setText("修改详情");
		enableEntrustBtn();
	}
	
	/**格式化售价*/
	private String getHousePrice(SellHouseEntity sellHouse) {
		// TotalPrice must parse as a double, or a NumberFormatException propagates. Example:
		// "1500000" gives "150.0", the fraction "0" is dropped, and the result is "150". "1234567"
		// gives "123.4567", which formats as "123.5".
		String housePrice = String.valueOf(Double.parseDouble(sellHouse.TotalPrice) /10000);
		// Double.toString uses E-notation for results of 1e7 or more and below 1e-3. Example: a
		// TotalPrice of "5" gives "5.0E-4", which formats as "0.0".
		if(housePrice.indexOf("E")!=-1){
			DecimalFormat df = new DecimalFormat("0.0");
			housePrice = df.format(Double.parseDouble(housePrice));
		}else{
			int housePrice2 = Integer.parseInt(housePrice.substring(housePrice.indexOf(".")+1));
			if(housePrice2 == 0){
				housePrice = housePrice.substring(0,housePrice.indexOf("."));
			}else{
				DecimalFormat df = new DecimalFormat("0.0");
				housePrice = df.format(Double.parseDouble(housePrice));
			}
		}
		return housePrice;
	}
	
	/**
	 * 点击弹出框Item事件监听
	 */
	private AdapterView.OnItemClickListener onPopupWindowItemClickListener2 = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView itemText = (TextView) view.findViewById(R.id.tv_item_text);
			TextView itemValue = (TextView) view.findViewById(R.id.tv_item_value);
			// The row's hidden value view supplies the bedroom code, and the visible text becomes
			// the display label.
			trustBedRoomNumber.setText(itemText.getText().toString());
			trustBedRoomNumberValue.setText(itemValue.getText().toString());
			if (roomNumPopupWindow != null && roomNumPopupWindow.isShowing()) {
				roomNumPopupWindow.dismiss();
			}
		}
	};
	/**
	 * 点击小区弹出框Item事件监听
	 */
	private AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position matches the field list because the adapter was given that same list
			// instance.
			Map<String, Object> cantavil = list.get(position);
			// Clearing the flag stops the setText on the next line from starting another community
			// search.
			isQueryCommList= false;
			trustCommunity.setText(cantavil.get("ItemText").toString());
			trustCommunityId.setText(cantavil.get("ItemValue").toString());
			trustAreaId.setText(cantavil.get("trustAreaId").toString());
			trustAreaName.setText(cantavil.get("trustAreaName").toString());
			if (commPopupWindow != null && commPopupWindow.isShowing()) {
				commPopupWindow.dismiss();
			}
		}
	};
	/*小区中显示数据绑定*/
	private void setCommAdapterData(List<HouseCommunity> comm){
		Map<String, Object> map;
		// Clearing and refilling the shared instance keeps the adapter and the item-click lookup
		// pointing at the same rows.
		list.clear();
		for(int i = 0;i<comm.size();i++){
			map = new HashMap<String, Object>();
			map.put("ItemValue", comm.get(i).Id);
			map.put("ItemText", comm.get(i).Cantavil);
			map.put("trustAreaId", comm.get(i).AreaId);
			map.put("trustAreaName", comm.get(i).AreaName);
			list.add(map);
		}
		commPwAdapter.setList(list);
		commPwAdapter.notifyDataSetChanged();
	}
	
	
	/**自定义小区弹出框适配器类*/
	private class MyCommunityPopupWindowAdapter extends MyBaseAdapter{
		public MyCommunityPopupWindowAdapter(Context context,  List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> list) {
			// Only the reference is swapped. Callers must call notifyDataSetChanged afterwards, as
			// setCommAdapterData and showRoomNumPopupWindow do.
			mData = list;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}
	}
	
	/**自定义户型弹出框适配器类*/
	private class MyRoomNumPopupWindowAdapter extends MyBaseAdapter{
		public MyRoomNumPopupWindowAdapter(Context context,  List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}
		@Override
		public void setList(List<Map<String, Object>> list) {
			mData = list;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}
	}

	@Override
	protected void callbackError(String tag, String errorCode,String errorMsg) {
		// The progress dialog is dismissed before the base handling. Only a failed save re-enables
		// the submit button so the user can retry.
		this.dismissProgressDialog();
		if (tag.endsWith("EditMessengerForSale")) {
			enableEntrustBtn();
		}
		super.callbackError(tag, errorCode, errorMsg);
	}

	@Override
	protected void callbackNetworkError(String tag) {
		this.dismissProgressDialog();
		if (tag.endsWith("EditMessengerForSale")) {
			enableEntrustBtn();
		}
		super.callbackNetworkError(tag);
	}
	
	@Override
	public void onDestroy() {
		// Dismisses a still-showing room-number popup before the activity is destroyed.
		if(roomNumPopupWindow != null && roomNumPopupWindow.isShowing()){
			roomNumPopupWindow.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * 接收弹出页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 5 comes from the choice screen and code 2 from the community search. Any other
		// code, including a cancel, changes nothing. For codes 5 and 2, data must not be null.
		if(resultCode == 5){
			// These ids were stored by the listener that started the choice screen. Code 5
			// therefore writes whichever pair was set last.
			TextView text = ((TextView)findViewById(receiveText));
			text.setText(data.getStringExtra("text"));
			
			TextView value2 = ((TextView)findViewById(receiveValue));
			value2.setText(data.getStringExtra("value"));
		}else if(resultCode == 2){
			// Expects a Serializable HouseCommunity under "cantavil". Its id and area fields
			// replace the current community selection.
			HouseCommunity comm = (HouseCommunity) data.getSerializableExtra("cantavil");
			trustCommunity.setText(comm.Cantavil);
			trustCommunityId.setText(comm.Id);
			trustAreaId.setText(comm.AreaId);
			trustAreaName.setText(comm.AreaName);
		}
	}
}
