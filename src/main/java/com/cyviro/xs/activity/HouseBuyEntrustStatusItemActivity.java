/*
 * Shows the progress of one entrust as a vertical chain of stages: submission, customer-service
 * validation, broker follow-up, transaction signing and settlement. onCreate binds each stage's
 * views and loads the stage colours, then requests the status by resource id without a progress
 * indicator. The success callback parses the reply into a HouseEntrustStatusEntity, and
 * showTrustFlowInfo paints the stages. Later stages are painted only when validation has passed
 * and each earlier stage has a timestamp, so the first missing timestamp marks the current stage
 * and stops the chain.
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

public class HouseBuyEntrustStatusItemActivity extends BaseQueryActivity {

	/**
	 * These static colour lists are shared by all instances and reassigned from resources each
	 * time initView runs, so they hold values only after the first onCreate.
	 */
	protected static ColorStateList VALIDATENOT;

	protected static ColorStateList STAGEPASSORING;

	protected static ColorStateList STAGEWAIT;

	private String resourceId;

	private TextView submitTrustTimeTv;

	private ImageView customerValidateImg;

	private TextView customerValidateStageTv;

	private TextView customerValidateTimeTv;

	private ImageView brokerFollowLineImg;

	private ImageView brokerFollowImg;

	private TextView brokerFollowStageTv;

	private TextView brokerFollowTimeTv;

	private ImageView transactionLineImg;

	private ImageView transactionImg;

	private TextView transactionStageTv;

	private TextView transactionTimeTv;

	private ImageView settleAccountsLineImg;

	private ImageView settleAccountsImg;

	private TextView settleAccountsStageTv;

	private TextView settleAccountsTimeTv;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.house_entrust_status);

		initView();
		getEntrustStatus();
	}

	private void initView() {
		Bundle extras = getIntent().getExtras();
		// Without a resourceId extra the field stays null, and the status request is sent with a
		// null id.
		if (extras != null && extras.get("resourceId") != null)
			resourceId = extras.get("resourceId").toString();

		submitTrustTimeTv = (TextView) findViewById(R.id.submitTrustTimeTv);

		customerValidateImg = (ImageView) findViewById(R.id.customerValidateImg);
		customerValidateStageTv = (TextView) findViewById(R.id.customerValidateStageTv);
		customerValidateTimeTv = (TextView) findViewById(R.id.customerValidateTimeTv);

		brokerFollowLineImg = (ImageView) findViewById(R.id.brokerFollowLineImg);
		brokerFollowImg = (ImageView) findViewById(R.id.brokerFollowImg);
		brokerFollowStageTv = (TextView) findViewById(R.id.brokerFollowStageTv);
		brokerFollowTimeTv = (TextView) findViewById(R.id.brokerFollowTimeTv);

		transactionLineImg = (ImageView) findViewById(R.id.transactionLineImg);
		transactionImg = (ImageView) findViewById(R.id.transactionImg);
		transactionStageTv = (TextView) findViewById(R.id.transactionStageTv);
		transactionTimeTv = (TextView) findViewById(R.id.transactionTimeTv);

		settleAccountsLineImg = (ImageView) findViewById(R.id.settleAccountsLineImg);
		settleAccountsImg = (ImageView) findViewById(R.id.settleAccountsImg);
		settleAccountsStageTv = (TextView) findViewById(R.id.settleAccountsStageTv);
		settleAccountsTimeTv = (TextView) findViewById(R.id.settleAccountsTimeTv);

		Resources res = this.getBaseContext().getResources();
		VALIDATENOT = res.getColorStateList(R.color.red);
		STAGEPASSORING = res.getColorStateList(R.color.gray);
		STAGEWAIT = res.getColorStateList(R.color.black);
	}

	private void getEntrustStatus() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", resourceId);

		ajax(Define.URL_QUERY_TRUST_STATUS, params, false);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		// The reply body is parsed and passed directly to the view update.
		showTrustFlowInfo(JSONHelper.parseObject(result, HouseEntrustStatusEntity.class));
	}

	private void showTrustFlowInfo(HouseEntrustStatusEntity entity) {
		// The submission time is always set; when ApproveTimeStr is empty, nothing else is
		// painted, even if later timestamps are present.
		submitTrustTimeTv.setText(entity.DelegateTimeStr);
		if (StringUtil.notEmpty(entity.ApproveTimeStr)) {
			// The status is compared against the Pass and NoPass values carried in the entity
			// itself; a status that matches neither leaves the validation stage unpainted.
			if (entity.ApproveStatus.equals(entity.Pass)) {
				customerValidateImg.setImageResource(R.drawable.state_orange);
				customerValidateTimeTv.setText(entity.ApproveTimeStr);
				brokerFollowLineImg.setImageResource(R.drawable.vertical_line_orange);
				// Example: Pass with DispatchingTimeStr and AgreementTimeStr set but
				// SettlementTimeStr empty paints validation, follow-up and signing orange with
				// their times, and paints the settlement stage green without a time.
				if (StringUtil.notEmpty(entity.DispatchingTimeStr)) {
					// 销售跟进阶段
					brokerFollowImg.setImageResource(R.drawable.state_orange);
					brokerFollowTimeTv.setText(entity.DispatchingTimeStr);
					brokerFollowStageTv.setTextColor(STAGEWAIT);
					transactionLineImg.setImageResource(R.drawable.vertical_line_orange);
					if (StringUtil.notEmpty(entity.AgreementTimeStr)) {
						// 交易签署阶段
						transactionImg.setImageResource(R.drawable.state_orange);
						transactionTimeTv.setText(entity.AgreementTimeStr);
						transactionStageTv.setTextColor(STAGEWAIT);
						settleAccountsLineImg.setImageResource(R.drawable.vertical_line_orange);
						if (StringUtil.notEmpty(entity.SettlementTimeStr)) {
							// 款项结算阶段
							settleAccountsImg.setImageResource(R.drawable.state_orange);
							settleAccountsTimeTv.setText(entity.SettlementTimeStr);
							settleAccountsStageTv.setTextColor(STAGEWAIT);
						} else {
							// 款项结算阶段
							settleAccountsImg.setImageResource(R.drawable.state_green);
							settleAccountsStageTv.setTextColor(STAGEWAIT);
						}
					} else {
						// 交易签署阶段
						transactionImg.setImageResource(R.drawable.state_green);
						transactionStageTv.setTextColor(STAGEWAIT);
					}
				} else {
					// 销售跟进阶段
					brokerFollowImg.setImageResource(R.drawable.state_green);
					brokerFollowStageTv.setTextColor(STAGEWAIT);
				}
			} else if (entity.ApproveStatus.equals(entity.NoPass)) {
				// A failed validation ends the chain: only the validation stage is painted, its
				// label turns red and its text is replaced, and no later stage is touched.
				customerValidateImg.setImageResource(R.drawable.state_orange);
				customerValidateTimeTv.setText(entity.ApproveTimeStr);
				customerValidateStageTv.setTextColor(VALIDATENOT);
				customerValidateStageTv.setText("客服验证不通过");
			}
		}
	}

	@Override
	protected void callbackError(String url, String msg, String exceptionMsg) {
		// This only delegates to the base class; nothing is painted, so every stage keeps its
		// layout state.
		super.callbackError(url, msg, exceptionMsg);
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
	}

}
