/*
 * Collects a flea-market entry from the form and posts it to the add endpoint. saveFleaInfo sends
 * only after validFlea returns true, and validFlea is what copies every form value into the fields
 * it sends. Only the name is required; the other fields may be empty strings. A saveType of
 * "update" changes only the title bar text, and the request built is the same either way.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class FleaAddOrUpdateActivity extends BaseQueryActivity {

	private String name;
	private String phone;
	private String qqNumber;
	private String title;
	private String price;
	private String detail;
	private String validDate;

	/**
	 * 是否为修改跳蚤信息请求
	 */
	private String saveType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flea_add_or_update);
		saveType = getIntent().getStringExtra("saveType");

		if ("update".equals(saveType)) {
			aq.id(R.id.TopbarTitle).getTextView().setText("修改跳蚤信息");
		}
	}

	public void saveFleaInfo(View v) {
		if (validFlea()) {
			Map<String, String> params = new HashMap<String, String>();
			// Every request sends fleaType "0", whatever saveType is.
			params.put("fleaType", "0");
			params.put("creatorName", name);
			params.put("creatorPhone", phone);
			params.put("creatorQq", qqNumber);
			params.put("fleaTitle", title);
			params.put("fleaPrice", price);
			params.put("fleaDetail", detail);
			params.put("validDate", validDate);

			ajax(Define.URL_ADD_FLEA_INFO, params, true);
		}
	}

	private boolean validFlea() {
		// The name is checked before any field is read, so on failure the fields keep the values
		// from any earlier successful check.
		if (StringUtil.empty(aq.id(R.id.name).getEditText().getText().toString())) {
			GlobalApplication.showToast("姓名不能为空");
			return false;
		}

		name = aq.id(R.id.name).getEditText().getText().toString();
		phone = aq.id(R.id.phone).getEditText().getText().toString();
		qqNumber = aq.id(R.id.qqNumber).getEditText().getText().toString();
		title = aq.id(R.id.title).getEditText().getText().toString();
		price = aq.id(R.id.price).getEditText().getText().toString();
		detail = aq.id(R.id.detail).getEditText().getText().toString();
		validDate = aq.id(R.id.validDate).getEditText().getText().toString();
		return true;
	}

	@Override
	protected void callbackSuccess(String url, String responseString) {
		// Any success response only shows a toast; the screen stays open with the form as entered.
		GlobalApplication.showToast("保存成功");
	}
}
