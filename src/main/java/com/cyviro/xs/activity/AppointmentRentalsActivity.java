/*
 * Books a rental viewing in two server calls for the house passed in the "houseDetail" intent
 * extra. submit checks that the name and phone are filled in, then sends the house id and the
 * stored agent telephone. callbackSuccess, keyed on which URL answered, copies the demand fields
 * of the first reply into the booking request. On the booking reply it shows a toast, logs an
 * analytics event and closes. The phone number is kept in a field between the two steps, while the
 * name is read from the screen again when the booking is built.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.RentHousesDetailEntity;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppointmentRentalsActivity extends BaseQueryActivity {
	private RentHousesDetailEntity houseDetail;
	private EditText name;
	private EditText phone;
	private String phoneNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_rentals);
		// submit and callbackSuccess both read IndentId from this entity, so the activity must be
		// started with this extra.
		houseDetail = (RentHousesDetailEntity)getIntent().getSerializableExtra("houseDetail");
		name = (EditText)this.findViewById(R.id.name);
		// Pre-fills the name and phone from the saved agent only when the stored value is
		// non-empty; the user can still edit both.
		if(StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getAgent().agentName)) {
			name.setText(GlobalApplication.sharePreferenceUtil.getAgent().agentName);
		}
		phone = (EditText)this.findViewById(R.id.phone);
		if(StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getAgent().agentTel)) {
			phone.setText(GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
		}
	}


	public void submit(View v) {
		// Captured before validation, so the booking step sends the number as typed here even if
		// the field is edited while the first request is pending.
		phoneNum = phone.getText().toString();
		if (StringUtil.empty(name.getText().toString())) {
			GlobalApplication.showToast("姓名不能为空");
			return;
		} 
		if (StringUtil.empty(phoneNum)) {
			GlobalApplication.showToast("手机号码不能为空");
			return;
		} 

		Map<String, String> params = new HashMap<String, String>();
		params.put("indentId",houseDetail.IndentId.trim());
		// The account sent is the stored agent telephone, not the number in the phone field.
		params.put("account",GlobalApplication.sharePreferenceUtil.getAgent()
				.agentTel);
		ajax(Define.URL_APPOINTMENT_RENTALS_FIRST,params,true);
	}


	@Override
	protected void callbackSuccess(String url, String t) {
		// The lookup reply is tested first, so a URL that ends with both constants is handled as
		// the first step.
		if(url.endsWith(Define.URL_APPOINTMENT_RENTALS_FIRST)){
			// A key missing from the reply throws; no booking is sent and the user is shown a
			// failure message.
			try {
				JSONObject demandDatasJson = new JSONObject(t);
				Map<String, String> params = new HashMap<String, String>();
				params.put("DelegateType","2");
				params.put("PropertyType",""+houseDetail.PropertyCategory);
				params.put("DemandId",demandDatasJson.getString("DemandId"));
				params.put("indentId",houseDetail.IndentId.trim());
				params.put("Gold","0");
				params.put("UserName",name.getText().toString());
				params.put("UserPhone", phoneNum);
				params.put("areaIdList",demandDatasJson.getString("AreaIdList"));
				params.put("Cantavil",demandDatasJson.getString("Cantavil"));
				params.put("IsSharing",houseDetail.IsSharing+"");
				params.put("UpperUnitPrice",demandDatasJson.getString("UpperUnitPrice"));
				params.put("FloorAreaDownLimit",demandDatasJson.getString("FloorAreaDownLimit"));
				params.put("FloorAreaUpLimit",demandDatasJson.getString("FloorAreaUpLimit"));
				params.put("NumberOfRoomDownLimit",demandDatasJson.getString("NumberOfRoomDownLimit"));
				params.put("NumberOfRoomUpLimit",demandDatasJson.getString("NumberOfRoomUpLimit"));
				ajax(Define.URL_APPOINTMENT_RENTALS, params,true);
			} catch (Exception e) {
				e.printStackTrace();
				GlobalApplication.showToast("预约租房失败，请稍后重试");

			}
		}else if(url.endsWith(Define.URL_APPOINTMENT_RENTALS)){
			GlobalApplication.showToast("预约租房成功");
			HashMap<String, String> map = new HashMap<String, String>();
			// The analytics event carries the booked phone number as its only attribute.
			map.put("手机号", phoneNum);
			MobclickAgent.onEvent(this, "rent_booking", map);
			finish();
		}
	}
}
