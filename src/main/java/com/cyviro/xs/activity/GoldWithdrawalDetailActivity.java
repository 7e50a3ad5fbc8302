/*
 * Shows one withdrawal record. onCreate binds the views, reads the record id from the Intent and
 * requests the detail. The response is parsed into a GoldWithdrawalHistoryEntity whose fields fill
 * in the text views. Views are bound before the request because initView writes to them.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.GoldWithdrawalHistoryEntity;
import com.cyviro.xs.util.JSONHelper;

/**  
 * 类名: GoldWithdrawalDetailActivity 
 * 描述: 提现详情
 */
public class GoldWithdrawalDetailActivity extends BaseQueryActivity {

        TextView TopbarTitle;

        RelativeLayout topbar;

        ImageView image;

        TextView cashNo;
        TextView status;
        TextView createTime;
        TextView gold;
        TextView bank;
        TextView expectedTime;

    private String cashid;
    private GoldWithdrawalHistoryEntity mEntity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gold_with_drawal_detail_view);
        ButterKnife.bind(this);
        // The caller supplies the record id under "cashid", and it is appended to the query as is.
        this.cashid = getIntent().getStringExtra("cashid");
        loadData();
	}
	
	private void loadData() {
		// 获取提现详情
		String url = Define.URL_GET_MY_WITHDRAW_CASH_DETAIL + "?uid="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentUid
				+ "&token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cashid=" + cashid;
		ajax(url, null, true);
	}
	

	/**
	 * Every response is treated as the detail record, without checking the URL.
	 */
	@Override
	protected void callbackSuccess(String url, String response) {
		mEntity = JSONHelper.parseObject(response, GoldWithdrawalHistoryEntity.class);
		initView();
	}

    private void initView(){
        // The amount is shown with "元" appended.
        gold.setText(mEntity.withdrawGold + "元");
        createTime.setText(mEntity.createTime);
        // The account text is the short title and the account number joined by a space.
        bank.setText(mEntity.accountShortTitle + " " + mEntity.bankAccount);
        cashNo.setText(mEntity.withdrawCashNo);
        status.setText(mEntity.statusName);
        expectedTime.setText(mEntity.expectedTime);
    }


}
