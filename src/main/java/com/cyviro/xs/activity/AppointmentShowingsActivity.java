/*
 * Books a viewing of a second-hand house through the same two-step exchange. submit validates the
 * name and phone fields, then sends the house's IndentId and the stored agent telephone to the
 * lookup URL. callbackSuccess builds the booking from that reply, adding total-price and
 * unit-price bounds to the demand fields. A reply that cannot be read is only printed, so the user
 * sees no message and the screen stays open. The booking reply triggers a success toast, a
 * "sale_booking" analytics event and finish.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.SecondHandHousingDetailEntity;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppointmentShowingsActivity extends BaseQueryActivity {
	private SecondHandHousingDetailEntity houseDetail;
	private EditText name;
	private EditText phone;
	private String phoneNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_showings);
		// The extra must be a SecondHandHousingDetailEntity stored under "houseDetail", or the
		// cast fails here.
		houseDetail = (SecondHandHousingDetailEntity)getIntent().getSerializableExtra
				("houseDetail");
		name = (EditText)this.findViewById(R.id.name);
		if(StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getAgent
				().agentName)) {
			name.setText(GlobalApplication.sharePreferenceUtil.getAgent()
					.agentName);
		}
		phone = (EditText)this.findViewById(R.id.phone);
		if(StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getAgent
				().agentTel)) {
			phone.setText(GlobalApplication.sharePreferenceUtil.getAgent()
					.agentTel);
		}
	}

	public void submit(View v) {
		// Read before validation, so the booking step later sends this exact value even if the
		// field changes while the lookup is pending.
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
		// The account comes from the saved agent telephone, not from the phone field just
		// validated.
		params.put("account",GlobalApplication.sharePreferenceUtil.getAgent
				().agentTel);
		ajax(Define.URL_APPOINTMENT_SHOWINGS_FIRST,params,true);
	}

	@Override
	protected void callbackSuccess(String url, String t) {
		// Tested before the booking URL, so a URL ending with both constants goes to this branch.
		if(url.endsWith(Define.URL_APPOINTMENT_SHOWINGS_FIRST)){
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
				// The four price bounds are copied from the lookup reply as unchanged strings. If
				// any one is absent, getString throws and the booking request is never sent.
				params.put("TotalPriceDownLimit",demandDatasJson
						.getString("TotalPriceDownLimit"));
				params.put("TotalPriceUpLimit",demandDatasJson.getString
						("TotalPriceUpLimit"));
				params.put("DownUnitPrice",demandDatasJson.getString
						("DownUnitPrice"));
				params.put("UpUnitPrice",demandDatasJson.getString
						("UpUnitPrice"));
				params.put("FloorAreaDownLimit",demandDatasJson.getString("FloorAreaDownLimit"));
				params.put("FloorAreaUpLimit",demandDatasJson.getString("FloorAreaUpLimit"));
				params.put("NumberOfRoomDownLimit",demandDatasJson.getString("NumberOfRoomDownLimit"));
				params.put("NumberOfRoomUpLimit",demandDatasJson.getString("NumberOfRoomUpLimit"));
				ajax(Define.URL_APPOINTMENT_SHOWINGS, params,true);
			} catch (Exception e) {
				e.printStackTrace();

			}
		}else if(url.endsWith(Define.URL_APPOINTMENT_SHOWINGS)){
			GlobalApplication.showToast("预约看房成功");
			HashMap<String, String> map = new HashMap<String, String>();
			// The event records the phone number captured in submit, not the field's current text.
			map.put("手机号", phoneNum);
			MobclickAgent.onEvent(this, "sale_booking", map);
			finish();
		}
	}
}
