/*
 * Shows the progress of one entrust as a chain of stages, from submission through validation,
 * broker follow-up and signing to settlement. onCreate binds the stage views, loads the colours
 * and requests the status by resource id while showing a progress dialog. The success callback
 * dismisses the dialog, parses the reply and paints the stages. After a validation timestamp
 * exists, later stages are painted from their own timestamps whether validation passed or failed.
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

public class HouseEntrustStatusActivity extends BaseQueryActivity {

	/**
	 * These static colour lists are shared by all instances and reassigned from resources each
	 * time initView runs.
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

		ajax(Define.URL_QUERY_TRUST_STATUS, params, true);
		// The dialog is shown right after the request is issued, and callbackSuccess dismisses it
		// before painting the stages.
		showProgressDialog("请稍后，正在获取状态信息...");
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		// The dialog is dismissed before parsing, so it closes even if the view update that
		// follows fails.
		dismissProgressDialog();
		showTrustFlowInfo(JSONHelper.parseObject(result, HouseEntrustStatusEntity.class));
	}

	private void showTrustFlowInfo(HouseEntrustStatusEntity entity) {
		submitTrustTimeTv.setText(entity.DelegateTimeStr);
		// When ApproveTimeStr is empty, only the submission time is painted, even if later
		// timestamps are set.
		if (StringUtil.notEmpty(entity.ApproveTimeStr)) {
			if (entity.ApproveStatus.equals(entity.Pass)) {
				customerValidateImg.setImageResource(R.drawable.state_orange);
				customerValidateTimeTv.setText(entity.ApproveTimeStr);
				brokerFollowLineImg.setImageResource(R.drawable.vertical_line_orange);
			} else if (entity.ApproveStatus.equals(entity.NoPass)) {
				// NoPass paints the validation stage and turns its label red, but the label keeps
				// its layout text.
				customerValidateImg.setImageResource(R.drawable.state_orange);
				customerValidateTimeTv.setText(entity.ApproveTimeStr);
				customerValidateStageTv.setTextColor(VALIDATENOT);
			}
			// This check runs after either validation outcome. Example: NoPass with
			// DispatchingTimeStr set and AgreementTimeStr empty gives a red validation label, an
			// orange follow-up stage with its time and a green signing stage.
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
					// With a settlement time, the last stage is orange with its time; without one,
					// it is green and has no time.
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
