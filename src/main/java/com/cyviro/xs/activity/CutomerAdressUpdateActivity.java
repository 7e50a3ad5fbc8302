/*
 * Edits an existing delivery address passed in the "agentAdress" extra, and can mark it as the
 * default. initView copies the address into the form and into the provice, city and area fields.
 * Clicking or focusing the area field opens CitiesActivity for request 2000. The top bar button
 * checks that no field is empty, then posts the form with the address id, while setDefault posts
 * only the id. callbackSuccess picks the reply by action, shows a toast, sets result 1 and
 * finishes; goBack also reports result 1 once isEdit is set.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentAddressEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CutomerAdressUpdateActivity extends BaseQueryActivity {
	/**
	 * 用于标记是否有设置添加、删除和编辑
	 */
	private boolean isEdit = false;
	TextView TopbarTitle;
	Button TobarRighButton;
	RelativeLayout topbar;
	EditText upName;
	EditText upPhone;
	EditText upPostalcode;
	EditText upArea;
	EditText upDetail;

	EditText et_name;
	EditText et_phone;
	EditText et_postcode;
	EditText et_area;
	EditText et_detail;
	public AgentAddressEntity agentAdress;
	private AgentEntity currenUser;
	/**
	 * These start as the address's own parts and change only on a picker result, so saving without
	 * picking sends the original province, city and area.
	 */
	public String provice = null;
	public String city = null;
	public String area = null;
	boolean isOpen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_address_update);
		ButterKnife.bind(this);
		// Hides the soft keyboard once the window exists; peekDecorView returns null if it does
		// not, and then nothing is hidden.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		initView();

	}

	private void initView() {
		TobarRighButton.setText(getResources().getString(R.string.save_addr));
		// Requires the intent to carry a serializable "agentAdress"; the lines below read its
		// fields without a null check.
		agentAdress = (AgentAddressEntity) getIntent().getSerializableExtra(
				"agentAdress");
		provice = agentAdress.addressProvince;
		city = agentAdress.addressCity;
		area = agentAdress.addressArea;
		TopbarTitle
				.setText(getResources().getString(R.string.edit_addr_title));
		et_name = (EditText) findViewById(R.id.up_name);
		et_phone = (EditText) findViewById(R.id.up_phone);
		et_postcode = (EditText) findViewById(R.id.up_postalcode);
		et_area = (EditText) findViewById(R.id.up_area);
		et_detail = (EditText) findViewById(R.id.up_detail);
		et_name.setText(agentAdress.consigneeName);
		et_phone.setText(agentAdress.consigneeTel);
		et_postcode.setText(agentAdress.addressPostcode);
		// The area text joins the three parts with single spaces, e.g. "A B C", the same format
		// used after a picker result.
		et_area.setText(agentAdress.addressProvince + " "
				+ agentAdress.addressCity + " " + agentAdress.addressArea);
		et_detail.setText(agentAdress.consigneeAddress);
		upArea.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					View view = getWindow().peekDecorView();
					if (view != null) {
						InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputmanger.hideSoftInputFromWindow(
								view.getWindowToken(), 0);
					}
					openWindow();
				}
			}
		});
		upArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openWindow();

			}
		});
		TobarRighButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty checks run in the order name, phone, postcode, area, detail; the first
				// empty field gets a toast and focus, and nothing is sent.
				if (VerifyEditText(
						et_name,
						getResources().getString(
								R.string.receive_name_empty_err))) {
					return;
				}
				if (VerifyEditText(et_phone,
						getResources().getString(
								R.string.phone_num_empty_tips))) {
					return;
				}
				if (VerifyEditText(
						et_postcode,
						getResources().getString(
								R.string.addr_code_empty_tips))) {
					return;
				}
				if (VerifyEditText(
						et_area,
						getResources().getString(
								R.string.province_empty_err_tips))) {
					return;
				}
				if (VerifyEditText(et_detail,
						getResources().getString(R.string.addr_empty_err_tips))) {
					return;
				}

				AgentEntity currenUser = GlobalApplication.sharePreferenceUtil
						.getAgent();
				Map<String, String> parameMap = new HashMap<String, String>();
				parameMap.put("agentUid", currenUser.agentUid);
				parameMap.put("agentToken", currenUser.agentToken);
				// Sends the passed entity's id together with the edited fields.
				parameMap.put("addressId", agentAdress.addressId);
				parameMap.put("consigneeName", et_name.getText().toString());
				parameMap.put("consigneeTel", et_phone.getText().toString());
				parameMap.put("addressPostcode", et_postcode.getText()
						.toString());
				parameMap.put("addressProvince", provice);
				parameMap.put("addressCity", city);
				parameMap.put("addressArea", area);
				parameMap.put("consigneeAddress", et_detail.getText()
						.toString());
				// 请求网络
				ajax(Define.URL_ADDRESS_ADD_UPDATE, parameMap, true);

			}
		});

	}

	private boolean VerifyEditText(EditText mEt, String error) {
		if (StringUtil.empty(mEt.getText().toString())) {
			customerToaster(error);
			mEt.setFocusable(true);
			mEt.setFocusableInTouchMode(true);
			mEt.requestFocus();
			return true;
		}
		return false;
	}

	private void customerToaster(String promt) {
		Toast toast = Toast.makeText(getApplicationContext(), promt,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void callbackSuccess(String actionName, String result) {
		try {
			// Both replies end the same way; any other action name has no effect and the screen
			// stays open.
			if (actionName.equals(Define.URL_ADRESS_DEFAULT)) {
				GlobalApplication.showToast(getResources().getString(
						R.string.set_default_addr_success));// 收货地址设为默认成功！
				isEdit = true;
				setResult(1);
				finish();
			} else if (actionName.equals(Define.URL_ADDRESS_ADD_UPDATE)) {
				Log.i("callbackSuccess", "url=" + result);
				GlobalApplication.showToast(getResources().getString(
						R.string.eidt_addr_success));// 修改地址成功
				isEdit = true;
				setResult(1);
				finish();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Result 1 is reported before the base goBack runs only when isEdit is set.
	 */
	@Override
	public void goBack(View view) {
		if (isEdit)
			setResult(1);
		super.goBack(view);
	}

	/**
	 * Sends only the id from the passed entity, so unsaved edits in the form are not included; on
	 * success callbackSuccess finishes with result 1.
	 */
	public void setDefault(View view) {
		currenUser = GlobalApplication.sharePreferenceUtil.getAgent();
		Map<String, String> parameMap = new HashMap<String, String>();
		parameMap.put("agentUid", currenUser.agentUid);
		parameMap.put("agentToken", currenUser.agentToken);
		parameMap.put("addressId", agentAdress.addressId);
		// 请求网络
		ajax(Define.URL_ADRESS_DEFAULT, parameMap, true);
	}

	/**
	 * isOpen stops the focus and click handlers from both launching the picker; it is reset on any
	 * result for request 2000, OK or Cancel, so the field opens the picker again.
	 */
	public void openWindow() {
		if (isOpen) {
			return;
		}
		isOpen = true;
		Intent intent = new Intent(this, CitiesActivity.class);
		// The previous selection is passed only when province and city are both set; area is
		// passed even if it is null.
		if (provice != null && city != null) {
			intent.putExtra("provice", provice);
			intent.putExtra("city", city);
			intent.putExtra("area", area);
		}
		overridePendingTransition(R.anim.dialog_enter, 0);
		startActivityForResult(intent, 2000);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2000) {
			isOpen = false;
			// On OK without data, the current parts are shown again; a cancelled pick leaves the
			// field unchanged.
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					provice = extras.getString("provice");
					city = extras.getString("city");
					area = extras.getString("area");
				}
				upArea.setText(provice + " " + city + " " + area);
			}
		}

	}
}
