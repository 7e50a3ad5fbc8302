/*
 * Shows how far one sell entrustment has moved through four stages on a vertical timeline.
 * onCreate binds the views, then getEntrustStatus sends the resourceId from the launching intent
 * to the status endpoint. The reply reaches callbackSuccess, which parses it and passes the entity
 * to showTrustFlowInfo. That method walks the stages in order and stops at the first one without a
 * timestamp, giving finished stages an orange dot and the current stage a green one. initView has
 * to load the colour fields before the request is sent, because the display code reads them.
 */
package com.cyviro.xs.activity;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.HouseEntrustStatusEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class HouseSellEntrustStatusItemActivity extends BaseQueryActivity {
	private ImageView customerValidateImg, brokerFollowImg,brokerFollowLineImg,
			transactionLineImg, transactionImg, settleAccountsLineImg, settleAccountsImg;
	private TextView customerValidateStageTv, customerValidateTimeTv,
			brokerFollowStageTv, brokerFollowTimeTv, transactionStageTv,
			transactionTimeTv, submitTrustTimeTv, settleAccountsStageTv,
			settleAccountsTimeTv;
	private String resourceId;
	/**
	 * Colour lists for the stage labels, resolved from resources in initView (red, gray and
	 * black). They are static, so each new instance reassigns the values shared by all instances.
	 */
	protected static ColorStateList VALIDATENOT,STAGEPASSORING,STAGEWAIT;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_entrust_status);
		settleAccountsImg = (ImageView) findViewById(R.id.settleAccountsImg);
		initView();
		getEntrustStatus();
	}

	private void initView() {
		// If the extras hold no resourceId, the field stays null, and null is what goes into the
		// request map as the id.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.get("resourceId") != null) {
			// toString accepts an extra of any type, not only a String.
			resourceId = bundle.get("resourceId").toString();
		}
		submitTrustTimeTv = (TextView) findViewById(R.id.submitTrustTimeTv); // 委托提交时间
		// 第一阶段，客服验证
		customerValidateImg = (ImageView) findViewById(R.id.customerValidateImg);
		customerValidateStageTv = (TextView) findViewById(R.id.customerValidateStageTv);
		customerValidateTimeTv = (TextView) findViewById(R.id.customerValidateTimeTv);
		// 第二阶段，经纪人跟进
		brokerFollowLineImg = (ImageView) findViewById(R.id.brokerFollowLineImg);
		brokerFollowImg = (ImageView) findViewById(R.id.brokerFollowImg);
		brokerFollowStageTv = (TextView) findViewById(R.id.brokerFollowStageTv);
		brokerFollowTimeTv = (TextView) findViewById(R.id.brokerFollowTimeTv);
		// 第三阶段，交易阶段
		transactionLineImg = (ImageView) findViewById(R.id.transactionLineImg);
		transactionImg = (ImageView) findViewById(R.id.transactionImg);
		transactionStageTv = (TextView) findViewById(R.id.transactionStageTv);
		transactionTimeTv = (TextView) findViewById(R.id.transactionTimeTv);
		// 第四阶段，结算
		settleAccountsLineImg = (ImageView) findViewById(R.id.settleAccountsLineImg);
		settleAccountsImg = (ImageView) findViewById(R.id.settleAccountsImg);
		settleAccountsStageTv = (TextView) findViewById(R.id.settleAccountsStageTv);
		settleAccountsTimeTv = (TextView) findViewById(R.id.settleAccountsTimeTv);
		
		// The colours are read from the base context's resources.
		Resources res=getBaseContext().getResources();
		VALIDATENOT = res.getColorStateList(R.color.red);
		STAGEPASSORING = res.getColorStateList(R.color.gray);
		STAGEWAIT = res.getColorStateList(R.color.black);
		
	}

	// 获取委托的状态
	private void getEntrustStatus() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", resourceId);
		// The map carries a single parameter, id. The third argument is the base class's
		// show-loading flag, so a loading indicator is shown while this request runs.
		ajax(Define.URL_QUERY_TRUST_STATUS, params, true);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		// The whole response body is parsed into one entity and passed straight to the display
		// method.
		HouseEntrustStatusEntity entity = JSONHelper.parseObject(result,
				HouseEntrustStatusEntity.class);
		showTrustFlowInfo(entity);
	}


	// 显示信任流程
	private void showTrustFlowInfo(HouseEntrustStatusEntity entity) {
		submitTrustTimeTv.setText(entity.DelegateTimeStr);

		// Without an approval time, only the submit time changes and every stage keeps its layout
		// look.
		if (StringUtil.notEmpty(entity.ApproveTimeStr)) {
			// ApproveStatus is compared against the entity's own Pass and NoPass values. Any other
			// status leaves all stages as they are.
			if (entity.ApproveStatus.equals(entity.Pass)) {
				customerValidateImg.setImageResource(R.drawable.state_orange);
				customerValidateTimeTv.setText(entity.ApproveTimeStr);
				// The line leading down to the next stage turns orange once this stage has passed.
				brokerFollowLineImg.setImageResource(R.drawable.vertical_line_orange);
				if (StringUtil.notEmpty(entity.DispatchingTimeStr)) {
					brokerFollowImg.setImageResource(R.drawable.state_orange);
					brokerFollowTimeTv.setText(entity.DispatchingTimeStr);
					brokerFollowStageTv.setTextColor(STAGEWAIT);
					transactionLineImg.setImageResource(R.drawable.vertical_line_orange);
					if (StringUtil.notEmpty(entity.AgreementTimeStr)) {
						transactionImg.setImageResource(R.drawable.state_orange);
						transactionTimeTv.setText(entity.AgreementTimeStr);
						transactionStageTv.setTextColor(STAGEWAIT);
						settleAccountsLineImg.setImageResource(R.drawable.vertical_line_orange);

							if(StringUtil.notEmpty(entity.SettlementTimeStr)){//结单
								settleAccountsImg.setImageResource(R.drawable.state_orange);
								settleAccountsTimeTv.setText(entity.SettlementTimeStr);
								settleAccountsStageTv.setTextColor(STAGEWAIT);
							}else{

								// An agreement exists but there is no settlement time yet, so
								// settlement is the current stage and gets a green dot.
								settleAccountsImg.setImageResource(R.drawable.state_green);
							settleAccountsStageTv.setTextColor(STAGEWAIT);
							}
					} else {
						transactionImg.setImageResource(R.drawable.state_green);
						transactionStageTv.setTextColor(STAGEWAIT);
					}

				} else {
					brokerFollowImg.setImageResource(R.drawable.state_green);
					brokerFollowStageTv.setTextColor(STAGEWAIT);
				}
			} else if (entity.ApproveStatus.equals(entity.NoPass)) {
				customerValidateImg.setImageResource(R.drawable.state_orange);
				customerValidateTimeTv.setText(entity.ApproveTimeStr);
				customerValidateStageTv.setTextColor(VALIDATENOT);
				customerValidateStageTv.setText("客服验证不通过");
			}
		}// if end
	}

	@Override
	protected void callbackError(String url, String errorCode,
			String errorMessage) {
		super.callbackError(url, errorCode, errorMessage);
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
	}

}
