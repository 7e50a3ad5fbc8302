/*
 * Confirmation screen after publishing a house (type 0) or a customer (any other type). The type
 * extra picks which id is read, and ShowDetail opens the matching detail screen. The house branch
 * closes this screen after opening details, while the customer branch leaves it open.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class PublishHouseResourceOrCustomerSuccessActivity extends BaseQueryActivity{
	/**
	 * Defaults to 0, so a missing type extra is treated as a house.
	 */
	private int type = 0;
	private String houseId = "";
	private int customerId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_resource_or_customer_success);
		setTitleAndBackButton(getResources().getString(R.string.publish_success_title), false);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		if(type==0){
			houseId = intent.getStringExtra("salesId");
		}else{
			customerId = intent.getIntExtra("customerId", 0);
		}
	}

	public void ReturnList(View v){
		finish();
	}
	
	public void ShowDetail(View v){
		if(type==0){
			// The house id comes from the salesId extra, and the detail screen gets type 0 too.
			Intent intent =  new Intent(this, HouseResourceDetailActivity.class);
			intent.putExtra("salesId", houseId);
			intent.putExtra("type", 0);
			startActivity(intent);
			finish();
		}else{
			Intent intent = new Intent(this, MyCustomersDetailsActivity_v6.class);
			intent.putExtra("customerId", customerId);
			startActivity(intent);
		}
	}
}
