/*
 * Entry page for entrust forms: it shows a prompt text and routes the user to a sell or buy form.
 * The prompt is first filled from a cached value and then refreshed from the server with Key
 * "Index". A non-empty reply replaces the text and updates the cache, so the next launch shows it
 * at once.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房屋委托入口页面
 * 
 * 
 */
public class HouseEntrustEnterActivity extends BaseQueryActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_entrust_enter);

		TextView pormptTv = (TextView) findViewById(R.id.prompt);      
		pormptTv.setText(GlobalApplication.sharePreferenceUtil.getEntrustIndexResource());
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("Key", "Index");
        ajax(Define.URL_GET_RESOURCE, param, false);
	}

	public void toTrustFormPage(View v) {
		Intent intent = new Intent(this, HouseSellEntrustActivity.class);

		// When the user is not logged in, a toast is shown and the intent is retargeted to the
		// login screen instead of a form.
		if (checkIfLogined()) {
			// The sell buttons keep the default sell form and add sellType, while the buy buttons
			// switch the target class and add buyType; an unmatched id opens the sell form with no
			// type extra.
			switch (v.getId()) {
			case R.id.house_sell_self_trust:
				intent.putExtra("sellType", "self");
				break;
			case R.id.house_sell_other_trust:
				intent.putExtra("sellType", "other");
				break;
			case R.id.house_buy_self_trust:
				intent.setClass(this, HouseBuyEntrustActivity.class);
				intent.putExtra("buyType", "self");
				break;
			case R.id.house_buy_other_trust:
				intent.setClass(this, HouseBuyEntrustActivity.class);
				intent.putExtra("buyType", "other");
				break;
			}
		} else {
			GlobalApplication.showToast("您需要登录才可以使用此功能");
			intent.setClass(this, AgentLoginActivity_v4.class);
		}

		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
	}

	@Override
	protected void callbackSuccess(String url, String msg) {
		// Only the resource reply is handled here; an empty Value or a parse error leaves the
		// cached prompt in place.
		if (url.endsWith(Define.URL_GET_RESOURCE)) {
			try {
				JSONObject rs = new JSONObject(msg);
				String value = rs.getString("Value");
				if (StringUtil.notEmpty(value)) {
					TextView pormptTv = (TextView) findViewById(R.id.prompt);      
					pormptTv.setText(value);
					GlobalApplication.sharePreferenceUtil.setEntrustIndexResource(value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
