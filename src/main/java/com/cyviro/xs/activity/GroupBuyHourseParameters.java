/*
 * Shows the parameter sheet of one group-buy project. The project arrives as a serialized intent
 * extra, its id is sent in a query, and the parsed reply fills the text views. onCreate binds the
 * views and starts the first load, and callbackSuccess parses the reply and calls initView. A
 * parse failure or a network error puts an error overlay with a reload button into the
 * net_fails_rl container, and that button calls loadData again. The next successful reply clears
 * the container before the page is filled.
 */
package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.ProjectParamEntity;
import com.cyviro.xs.util.JSONHelper;

/**
 * 楼盘参数
 */
public class GroupBuyHourseParameters extends BaseQueryActivity {
	
	/**
	 * Set by ButterKnife.bind in onCreate, both the value views and their title labels, and null
	 * before that call.
	 */
	ImageButton topbarGoBackBtn;
	TextView topbarTitle;
	TextView houseContent;
	TextView title;
	TextView areatitle;
	TextView areaTv;
	TextView totalareaTitle;
	TextView totalAreaTv;
	TextView propertyYears;
	TextView propertyType;
	TextView totalHourseTv;
	TextView buildingTypeTv;
	TextView houseCharacteristicTv;
	TextView houseTypeAreaTv;
	TextView plotRatioTv;
	TextView forestRateTv;
	TextView decorationTv;
	TextView parkingspaceTv;
	TextView propertyManagementFeeTv;
	TextView developerTv;
	TextView investorsTv;
	TextView estateManagerTv;
	TextView saleAddressTv;
	TextView primarySchoolTv;
	TextView shopTv;
	TextView hosptitalTv;
	TextView bankTv;
	TextView leisureTv;
	ImageButton shareBtn;
	TextView equitiestitle;
	TextView typetitle;
	TextView totaltitle;
	TextView buildTitle;
	TextView featureTitle;
	TextView hourseareaTitle;
	TextView hourserateTitle;
	TextView greenrateTitle;
	TextView finishTitle;
	TextView carstopTitle;
	TextView tenementTitle;
	TextView bossTitle;
	TextView investorTitle;
	TextView companyTitle;

	TextView saleTitle;

	
	/**
	 * Filled by the binding from the same net_fails_rl view that onCreate also looks up into
	 * netFailRl; the methods here use only netFailRl.
	 */
	RelativeLayout netFailsRl;
	/**
	 * Replaced on each successful parse and read by initView; null until the first reply.
	 */
	private ProjectParamEntity projectParamEntity;
	/**
	 * Project handed over by the launching screen under the "detail" key; loadData reads its
	 * tuanId, so a missing extra fails on the first load.
	 */
	private ProjectEntity detail;
	private RelativeLayout netFailRl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_buy_hourseparameters);
		// Must follow setContentView so the bound views can be found in the inflated layout.
		ButterKnife.bind(this);
		detail = (ProjectEntity) getIntent().getSerializableExtra("detail");
		netFailRl = (RelativeLayout) findViewById(R.id.net_fails_rl);
		topbarTitle.setText("楼盘参数");
		loadData();
	}
	
	public void loadData() {
		// The project id goes in the query string; for example, tuanId 42 gives the params URL
		// followed by "?tuanId=42".
		ajax(Define.URL_XINGJIA_HOURSEPARAMS+"?tuanId="+detail.tuanId, null, true);
	}
	
	@Override
	protected void callbackSuccess(String url, String result) {
		try{
			// Drops any error overlay left by an earlier failed load before the page is filled.
			netFailRl.removeAllViews();
			// Replies to other URLs are ignored.
			if(url.startsWith(Define.URL_XINGJIA_HOURSEPARAMS)) {
				// A parse or display exception is caught below, which shows the error overlay
				// with its retry button.
				projectParamEntity = JSONHelper.parseObject(result, ProjectParamEntity.class);
				initView();
			}
			
		}catch(Exception e){
			e.printStackTrace();
			operateNetFail();
		}
		
	}
	
	@Override
	protected void callbackNetworkError(String msg) {
		// Shows the overlay before the base class handles the message.
		operateNetFail();
		super.callbackNetworkError(msg);
	}
	
	private void operateNetFail() {
		// Inflates the overlay only when no view with the loadFailRl id is found, so repeated
		// failures do not stack copies.
		if(findViewById(R.id.loadFailRl) == null){
			@SuppressLint("InflateParams") View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			Button reloadBtn = (Button) view.findViewById(R.id.reloadbtn);
			reloadBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					loadData();
				}
			});
			// Index 0 puts the overlay first among the container's children.
			netFailRl.addView(view, 0);
		}
	}

	public void initView(){
		// Fields other than the schools go to setText unchanged; with both school fields null, the
		// school line reads only "、".
		houseContent.setText(projectParamEntity.houseContent);
		areaTv.setText(projectParamEntity.areaWithUnit);
		totalAreaTv.setText(projectParamEntity.totalAreaWithUnit);
		propertyYears.setText(projectParamEntity.propertyYearsWithUnit);
		propertyType.setText(projectParamEntity.propertyType);
		totalHourseTv.setText(projectParamEntity.numberOfNeighborhoodWithUnit);
		buildingTypeTv.setText(projectParamEntity.buildingType);
		houseCharacteristicTv.setText(projectParamEntity.houseCharacteristic);
		houseTypeAreaTv.setText(projectParamEntity.houseTypeArea);
		plotRatioTv.setText(projectParamEntity.plotRatio);
		forestRateTv.setText(projectParamEntity.forestRateWithUnit);
		decorationTv.setText(projectParamEntity.decoration);
		parkingspaceTv.setText(projectParamEntity.parkingSpace);
		propertyManagementFeeTv.setText(projectParamEntity.propertyManagementFeeWithUnit);
		developerTv.setText(projectParamEntity.developer);
		investorsTv.setText(projectParamEntity.investors);
		estateManagerTv.setText(projectParamEntity.estateManager);
		saleAddressTv.setText(projectParamEntity.saleAddress);
		// Joins the primary and middle school with "、". A missing field is written as empty.
		primarySchoolTv.setText((projectParamEntity.primarySchool == null ? "" : projectParamEntity.primarySchool) + "、" + (projectParamEntity.middleSchool == null ? "" : projectParamEntity.middleSchool));
		shopTv.setText(projectParamEntity.shop);
		hosptitalTv.setText(projectParamEntity.hospital);
		bankTv.setText(projectParamEntity.bank);
		leisureTv.setText(projectParamEntity.leisure);
	}
	
}
