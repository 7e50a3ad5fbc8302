/*
 * Lets the user enter a new delivery address and posts it to the server through the inherited ajax
 * call. onCreate binds the views, wires the area field to a province/city/district picker dialog,
 * and, when the "isFirst" extra is nonzero, starts a Baidu location client. That client's listener
 * stores the located parts and posts to a handler that prefills the form. SaveAddr checks every
 * field before sending. callbackSuccess reads the new "addressId" and closes the screen with a
 * result chosen by the "addOrder" extra.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ChooseCitiesDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.ProvincePopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CutomerAdressAddActivity extends BaseQueryActivity {
	/**
	 * Province, city and district last set by the picker dialog or the location listener; SaveAddr
	 * sends these three rather than the area field's text.
	 */
	public String curProvice = null;
	public String curCity = null;
	public String curArea = null;
	/**
	 * Read from the "addOrder" extra and zero by default; callbackSuccess uses it to choose the
	 * result returned to the caller.
	 */
	int addOrder=0;
	public LocationClient mLocClient=null;
	public MyLocationListenners myListener=new MyLocationListenners();
	private String gpsCurrCity;
    /**
     * Created on the main thread along with the activity, so message 1 runs initViewText on the
     * main looper instead of inside the location callback.
     */
    private Handler handler = new Handler() {
		@Override
		 public void handleMessage(Message msg) {
        if(msg.what==1){
        	initViewText();
        }
		}
    };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_address_add);
		// Must run before initView, which sets listeners on cusArea, a field filled only by the
		// binding.
		ButterKnife.bind(this);
		if (getIntent().hasExtra("addOrder")) {
			addOrder = (Integer) getIntent().getExtras().get("addOrder");
		}
		initView();
		if(getIntent().hasExtra("isFirst")){
			int isFirst = (Integer) getIntent().getExtras().get("isFirst");
			// Location lookup runs only when "isFirst" is present and nonzero; otherwise name,
			// phone and area start empty.
			if(isFirst!=0){
			doGPS();
			}
		}
	}
	private void doGPS(){
		try{
			mLocClient =new LocationClient(GlobalApplication.CONTEXT);
			mLocClient.registerLocationListener(myListener);
			LocationClientOption option =new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			// A 500 ms scan span asks for repeated fixes; the listener stops the client after the
			// first fix that carries an address.
			option.setScanSpan(500);
			option.setIsNeedAddress(true);
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			mLocClient.setLocOption(option);
		    mLocClient.start();
		}catch(Exception e){
			
		}
		
	}
	private void initViewText(){

		// Name and phone come from the stored agent; only the area text uses the located parts,
		// joined with single spaces, e.g. "A B C".
		AgentEntity currenUser = GlobalApplication.sharePreferenceUtil
				.getAgent();
		et_name.setText(currenUser.agentRealName);
		et_phone.setText(currenUser.agentTel);
		et_area.setText(curProvice+" "+curCity+" "+curArea);
	}
	private void initView() {
		TopbarTitle.setText(getResources().getString(R.string.add_addr_title));
		TobarRighButton.setText(getResources().getString(R.string.save_addr));
		// These look up the same ids the binding uses for the cus fields, so each pair refers to
		// one view, e.g. et_area and cusArea.
		et_name = (EditText) findViewById(R.id.cus_name);
		et_phone = (EditText) findViewById(R.id.cus_phone);
		et_postcode = (EditText) findViewById(R.id.cus_postalcode);
		et_area = (EditText) findViewById(R.id.cus_area);
		et_detail = (EditText) findViewById(R.id.cus_detail);
		cusArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openPopupwindow();
				
			}
		});
		// When the area field gains focus, the soft keyboard is hidden and the picker opened, so a
		// field reached by focus behaves like a tapped one.
		cusArea.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					View view = getWindow().peekDecorView();
					if (view != null) {
						InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
					openPopupwindow();
				}
				
			}
		});

	}

	/**
	 * Empty checks run in the order name, phone, postcode, area, detail, and the first empty field
	 * stops the save. A filled phone must then pass StringUtil.isPhoneNumberValid before anything
	 * is sent.
	 */
	public void SaveAddr(View v) {
		if(VerifyEditText(et_name,getResources().getString(R.string.receive_name_empty_err))){
			return;
		}
		if(VerifyEditText(et_phone,getResources().getString(R.string.phone_num_empty_tips))){
			return;
		}
		if(VerifyEditText(et_postcode,getResources().getString(R.string.addr_code_empty_tips))){
			return;
		}
		if(VerifyEditText(et_area,getResources().getString(R.string.province_empty_err_tips))){
			return;
		}
		if(VerifyEditText(et_detail,getResources().getString(R.string.addr_empty_err_tips))){
			return;
		}
		if(!StringUtil.isPhoneNumberValid(et_phone.getText().toString())){
			GlobalApplication.showToast(getResources().getString(R.string.phone_coding_err_tips));
			et_phone.setFocusable(true);
			et_phone.setFocusableInTouchMode(true);
			et_phone.requestFocus();
			return;
		}
		AgentEntity currenUser = GlobalApplication.sharePreferenceUtil
				.getAgent();
		Map<String, String> parameMap = new HashMap<String, String>();
		parameMap.put("agentUid", currenUser.agentUid);
		parameMap.put("agentToken", currenUser.agentToken);
		parameMap.put("addressId", "");
		parameMap.put("consigneeName", et_name.getText().toString());
		parameMap.put("consigneeTel", et_phone.getText().toString());
		parameMap.put("addressPostcode", et_postcode.getText().toString());
		parameMap.put("addressProvince", curProvice);
		parameMap.put("addressCity", curCity);
		parameMap.put("addressArea", curArea);
		parameMap.put("consigneeAddress", et_detail.getText().toString());
		// 请求网络
		this.ajax(Define.URL_ADDRESS_ADD, parameMap, true);
	}

	/**
	 * Returns true when the field is empty, so callers stop; it also shows the error as a centered
	 * toast and moves focus to that field.
	 */
	private boolean VerifyEditText(EditText mEt , String error) {
		if (StringUtil.empty(mEt.getText().toString())) {
			customerToaster(error);
			mEt.setFocusable(true);
			mEt.setFocusableInTouchMode(true);
			mEt.requestFocus();
			return true;
		}
		return false;
	}


	/**
	 * "addressId" is read as text whether the reply carries it as a number or a string; if parsing
	 * fails, the exception is logged and the screen stays open with no result set.
	 */
	@Override
	protected void callbackSuccess(String actionName, String result) {
 
		try {
			Log.i("callbackSuccess", result);
			JSONObject jsonObject = new JSONObject(result);
			String addressId=jsonObject.getString("addressId");
			
			// Zero addOrder gives a success toast and result 1 with no data; nonzero gives result
			// 2020 with the new id in the "addressId" extra.
			if(addOrder==0){
				GlobalApplication.showToast(getResources().getString(R.string.add_addr_success));
				setResult(1);
			}else {
				Intent intent =new Intent();
				intent.putExtra("addressId",addressId+"");
				setResult(2020, intent);
			}
			finish();
		} catch (Exception e) {
			Log.e("callbackSuccess", "could not read reply", e);
		}
	}

	EditText cusName;
	EditText cusPhone;
	EditText cusPostalcode;
	EditText cusArea;
	EditText cusDetail;
	TextView TopbarTitle;
	Button TobarRighButton;
	RelativeLayout topbar;
	EditText et_name;
	EditText et_phone;
	EditText et_postcode;
	EditText et_area;
	EditText et_detail;
    ProvincePopupWindow provinceWindow;
	public void openPopupwindow() {
		// The dialog gets the current parts as its starting selection, null when none; its enter
		// callback replaces all three and shows them joined with spaces.
		new ChooseCitiesDialog(CutomerAdressAddActivity.this,
				curProvice, curCity, curArea,
				new ChooseCitiesDialog.ChooseCitiesCallback() {

					@Override
					public void enter(String provice, String city,
									  String area) {
						curProvice = provice;
						curCity = city;
						curArea = area;
						cusArea.setText(provice + " " + city + " " + area);

					}
				});
	}

	boolean isOpen=false;
	private void customerToaster(String promt){  
		   Toast toast=Toast.makeText(getApplicationContext(), promt, Toast.LENGTH_SHORT);
		   toast.setGravity(Gravity.CENTER, 0, 0);
		   toast.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without data, the previous selection is shown again if all three parts are set; otherwise the
		// area is cleared.
		if(requestCode==1000&&resultCode==RESULT_OK){
			isOpen=false;
			if (data != null) {
				 Bundle extras = data.getExtras();
				 curProvice = extras.getString("provice");
				curCity = extras.getString("city");
				curArea = extras.getString("area");
				cusArea.setText(curProvice+" "+curCity+" "+curArea);
			}else if(curProvice!=null&&curCity!=null&&curArea!=null){
				cusArea.setText(curProvice+" "+curCity+" "+curArea);
			}else{
				cusArea.setText("");
			}
		}
		 
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocClient!=null) {
			mLocClient.stop();
		}

	}
	/**
	 * Null results and the failure codes below are ignored, and the client keeps scanning until a
	 * usable fix arrives.
	 */
	public class MyLocationListenners implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location==null) {
				return;
			}
			// location types 68 and 163 to 166 count as a failed fix
			if (location.getLocType()==68
					|| (location.getLocType()>162 && location.getLocType()<167)) {
				Log.i("GPS_code", "定位失败");
				return;
			}
			gpsCurrCity=location.getAddrStr();
			// A fix without an address string is skipped; the first one with an address stops the
			// client, so the form is prefilled once.
			if (gpsCurrCity!=null) {
				mLocClient.stop();
				curProvice=location.getProvince();
				curCity=location.getCity();
				curArea=location.getDistrict();
				handler.sendEmptyMessage(1);
			}
			
		}

		
		
	}
}
