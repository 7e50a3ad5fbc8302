/*
 * Lets the user withdraw gold by showing the available balance, fetching the personal
 * certification record and checking each edit of the amount before posting a request. onCreate
 * reads a MyGoldEntity from the launching Intent and calls loadData. The certification response
 * arrives in callbackSuccess, which parses it and runs initView to fill in the name, account and
 * status views. The amount TextWatcher is the only code that attaches a click listener to the
 * submit button, so the button calls submit() only after an edit has passed every range check. A
 * successful submit response opens the success screen, sets result 1 and finishes.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentBankAccountEntity;
import com.cyviro.xs.entity.AgentVerifiedEntity;
import com.cyviro.xs.entity.MyCashEntity;
import com.cyviro.xs.entity.MyGoldEntity;
import com.cyviro.xs.popupwindow.GoldWithDrawalTipsPopWin_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**  
 * 类名: GoldWithdrawalActivity_v4 
 * 描述: 金币提现
 */
public class GoldWithdrawalActivity_v4 extends BaseQueryActivity{
	/**
	 * These fields are filled by GoldWithdrawalActivity_v4_ViewBinding when ButterKnife.bind runs
	 * in onCreate. They are package-private so that the binding class can assign them.
	 */
	TextView TopbarTitle;
	RelativeLayout topbar;
	TextView availableGold;
	TextView countErr;
	TextView feeTips;
	TextView personName;
	TextView unCerTips;
	EditText personCount;
	ImageButton checkDealImg;
	Button submitBtn;
	LinearLayout allLy;
	ScrollView scrollView;
	
	/**
	 * These are second references found with findViewById. Several point at the same widgets as
	 * the bound fields above (person_name, person_count, fee_tips, availableGold), so a write
	 * through either name changes one widget.
	 */
	private TextView availableGoldTextView;
	private TextView personNameEditText;
	private EditText personAccountEditText;
	private EditText goldEdt;
	private TextView FeeTextView;
	private MyGoldEntity myGoldEntity;
	private Spanned errorTip;
	private MyCashEntity mEntity;
    private final int defaul = Color.parseColor("#333333");
    private final int no_bank = Color.parseColor("#cccccc");
    private LinearLayout layout;
    /**
     * This stays null until callbackSuccess parses the certification response. initView
     * dereferences it with no check, so initView may run only after that parse.
     */
    public AgentVerifiedEntity agentVerifiedEntity = null;
	/**
	 * These hold the values that submit() sends. cashFee and expectedTime are read again in
	 * callbackSuccess to fill in the success screen.
	 */
	private String cashFee;
	private String bankNo;
	private String bankAccount;
	private String expectedTime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gold_with_drawal_view_v4);
		ButterKnife.bind(this);
		MobclickAgent.onEvent(GoldWithdrawalActivity_v4.this, "withdraw_cash");
		errorTip = Html.fromHtml("<font color='#F42121'>"+getResources().getString(R.string.withdraw_edit_err)+"</font>");

		// The caller must put a MyGoldEntity under "myGoldEntity", because the fee tip below and
		// initView dereference it with no null check.
		myGoldEntity = (MyGoldEntity) getIntent().getSerializableExtra("myGoldEntity");
		goldEdt = (EditText) findViewById(R.id.gold);
		personNameEditText = (TextView) findViewById(R.id.person_name);
		personAccountEditText = (EditText) findViewById(R.id.person_count);
		
		// Every edit of the amount goes through goldTextWatcher, which decides whether the submit
		// button is live.
		goldEdt.addTextChangedListener(goldTextWatcher);
		// This starts the certification fetch. The rest of the view setup waits for its response
		// in callbackSuccess.
		loadData();
		FeeTextView = (TextView) findViewById(R.id.fee_tips);
		// This is the opening tip quoting the minimum withdrawal. afterTextChanged restores the
		// same text whenever the field is emptied.
		FeeTextView.setText(getResources().getString(R.string.less_with_drawal_tip1)+myGoldEntity.minimumMoneyWithdrawal+getResources().getString(R.string.less_with_drawal_tip2));
	}
	
	/**
	 * The (View) parameter is the form an android:onClick handler takes. Clearing focus from the
	 * amount field lets its focus listener react when one is set.
	 */
	public void ClearEditViewFocus(View view)
	{
		goldEdt.clearFocus();
	}
	
	/**
	 * Fills the screen from agentVerifiedEntity. It runs on each certification response, including
	 * the reload after the user returns from the certificate screen.
	 */
	private void initView()
	{
		layout = (LinearLayout) findViewById(R.id.all_ly);
		layout.setOnTouchListener(onTouchListener);
		
		availableGoldTextView = (TextView) findViewById(R.id.availableGold);
		personNameEditText = (TextView) findViewById(R.id.person_name);
		personAccountEditText = (EditText) findViewById(R.id.person_count);
		
		availableGoldTextView.setText(myGoldEntity.availableGold);
		personNameEditText.setText(agentVerifiedEntity.agentRealName);

		// autStatus "4" shows the never_identify text, "0" shows in_review in parentheses, and any
		// other value hides the tip.
		if ("4".equals(agentVerifiedEntity.autStatus)) {
			unCerTips.setVisibility(View.VISIBLE);
			unCerTips.setText(getResources().getString(R.string.never_identify));
		} else if ("0".equals(agentVerifiedEntity.autStatus)) {
			unCerTips.setVisibility(View.VISIBLE);
			unCerTips.setText("(" +getResources().getString(R.string.in_review)+")");
		} else {
			unCerTips.setVisibility(View.GONE);
			unCerTips.setText("");
		}		
		
		// 实名认证过，更新缓存中的用户名
		if(!"".equals(agentVerifiedEntity.agentRealName))
			GlobalApplication.setAgentRealName(agentVerifiedEntity.agentRealName);
		
		// Keeps an account the user already typed when initView runs again. The stored
		// alipayAccount is used only when the field is empty.
		accountTemp = personAccountEditText.getText().toString();
		if ("".equals(accountTemp)) {
			personAccountEditText.setText(agentVerifiedEntity.alipayAccount);
		} else {
			personAccountEditText.setText(accountTemp);
		}		
		
		// With no positive balance the button loses its listener. parseFloat throws
		// NumberFormatException if availableGold is not numeric.
		if( Float.parseFloat(myGoldEntity.availableGold) <= 0f ) {
			submitBtn.setOnClickListener(null);
		}
		
		//0为可编辑，其他为不可编辑
		if (agentVerifiedEntity.alipayLock.equals("0")) {
			personAccountEditText.setFocusable(true);
		} else {
			personAccountEditText.setFocusable(false);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadMessage = getResources().getString(R.string.load_message);
	}
	
	/**
	 * Requests the certification record using the saved agent token. callbackSuccess routes the
	 * response to initView.
	 */
	private void loadData() {
		// 获取个人认证信息
		String url = Define.URL_GET_PERSONAL_CERTIFICATE
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(url, (Map<String, String>) null, false);
		
	}
	/**
	 * Toggles agreement, which starts out true, and swaps the check icon to match. submit()
	 * refuses to post while the flag is false.
	 */
	public void AgreeDeal(View view)
	{
		isAgreeDeal= !isAgreeDeal;
		if (isAgreeDeal) {
			checkDealImg.setImageResource(R.drawable.icon_register_check);
		}else {
			checkDealImg.setImageResource(R.drawable.icon_register_uncheck);
		}
	}
	
	
	
	private String accountTemp = "";
	private boolean isAgreeDeal = true;//是否同意协议
	
	
	/**
	 * 焦点改变监听器
	 */
	View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (!hasFocus) {
				countErr.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/**
	 * Moves focus to the outer layout on any touch, which takes focus off the amount field.
	 * Returning false leaves the touch to be handled normally.
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			layout.setFocusable(true);  
			layout.setFocusableInTouchMode(true);  
			layout.requestFocus();
			return false;
		}};
	
	TextWatcher goldTextWatcher = new TextWatcher() {// 文本变化监听
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Enforces the amount format: a leading dot flags an error, and more than two decimals
			// drop the last typed character. For example, "12.345" gives i=2 and l=6, so 6-2-1=3>2
			// and the text becomes "12.34".
			int i = goldEdt.getText().toString().indexOf(".");
			int l = goldEdt.getText().toString().length();
			if (i >= 0) {
				if (i == 0){
					countErr.setVisibility(View.VISIBLE);
					return;
				}
				if (l - i - 1 > 2) {
					countErr.setVisibility(View.VISIBLE);
					// setText re-enters this watcher with the shortened text. Moving the cursor to
					// the end keeps further typing at the tail.
					goldEdt.setText(goldEdt.getText().toString().substring(0, goldEdt.getText().toString().length()-1));
					goldEdt.setSelection(goldEdt.getText().toString().length());
				}else {
					countErr.setVisibility(View.GONE);
				}
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			gold = goldEdt.getText().toString();
			// The focus listener is cleared on every edit so the blur error fires only in the
			// below-minimum case, which sets it again.
			goldEdt.setOnFocusChangeListener(null);
			if (StringUtil.empty(gold)) {
				countErr.setVisibility(View.GONE);
				submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
				submitBtn.setOnClickListener(null);
				if (myGoldEntity != null && myGoldEntity.minimumMoneyWithdrawal != null && !"".equals(myGoldEntity.minimumMoneyWithdrawal)){
					FeeTextView.setText(getResources().getString(R.string.less_with_drawal_tip1)+myGoldEntity.minimumMoneyWithdrawal+getResources().getString(R.string.less_with_drawal_tip2));
				}	
				return;
			}
			// A parse failure, such as the text "." or a maximum that is not an integer, lands in
			// the catch block, which shows the error and disables the button.
			try {
				//低于最低提现额且不超过可用金币
				if( Float.parseFloat(gold) < Float.parseFloat(myGoldEntity.minimumMoneyWithdrawal) 
						&& Float.parseFloat(gold) <= Float.parseFloat(myGoldEntity.availableGold) ){
					// Below the minimum the error waits until the field loses focus, while the
					// button is disabled at once.
					goldEdt.setOnFocusChangeListener(onFocusChangeListener);
					if (myGoldEntity != null && myGoldEntity.minimumMoneyWithdrawal != null){
						FeeTextView.setText(getResources().getString(R.string.less_with_drawal_tip1)+myGoldEntity.minimumMoneyWithdrawal+getResources().getString(R.string.less_with_drawal_tip2));
					}
					submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
					submitBtn.setOnClickListener(null);
					//数量大于最大提现额  或  大于可用金币  
				}else if(Float.parseFloat(gold) > Float.parseFloat(myGoldEntity.availableGold)
						|| Float.parseFloat(gold) > Integer.parseInt(myGoldEntity.maximumMoneyWithdrawal)){
					// The maximum check wins when both limits are exceeded. For example, with
					// maximum "5", available "50" and amount "60", 60 > 5 so the maximum tip is
					// shown.
					if( Float.parseFloat(gold) > Integer.parseInt(myGoldEntity.maximumMoneyWithdrawal) ){
						if (myGoldEntity != null && myGoldEntity.minimumMoneyWithdrawal != null){
							FeeTextView.setText(getResources().getString(R.string.less_with_drawal_tip3)+myGoldEntity.maximumMoneyWithdrawal+getResources().getString(R.string.ten_thousand)+"。");
						}
					}else if( Float.parseFloat(gold) > Float.parseFloat(myGoldEntity.availableGold) ){
						if (myGoldEntity != null && myGoldEntity.minimumMoneyWithdrawal != null){
							FeeTextView.setText(getResources().getString(R.string.less_with_drawal_tip4)+myGoldEntity.availableGold+getResources().getString(R.string.yuan));
						}
					}else{
						if (myGoldEntity != null && myGoldEntity.minimumMoneyWithdrawal != null){
							FeeTextView.setText(getResources().getString(R.string.less_with_drawal_tip1)+myGoldEntity.minimumMoneyWithdrawal+getResources().getString(R.string.less_with_drawal_tip2));
						}
					}
					countErr.setVisibility(View.VISIBLE);
					submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
					submitBtn.setOnClickListener(null);					
					return;
				}
				else {
					countErr.setVisibility(View.GONE);
					if( Float.parseFloat(gold) > 0.0f ){
						 // The fee is 0.5% of the amount, rounded half-up to two decimals, then
						 // clamped to 1..25 using the unrounded value. For example, 1234 gives
						 // "6.17", 100 gives 0.5 and so "1", and 6000 gives 30 and so "25".
						 // Because the string comes from a float, 1000 gives "5.0".
						 Float tempFloat = 0.005f * Float.parseFloat(gold);//保留小数点后2位
						 // Building the BigDecimal from the float's string avoids the long binary
						 // expansion that BigDecimal(float) would carry.
						 BigDecimal  b  = new BigDecimal("" + tempFloat); 
						 String feeStr = "" + b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						 if (tempFloat < 1f){//手续费不低于1
							 feeStr = "1";
						 }else if (tempFloat > 25f){//手续费不高于25
							 feeStr = "25";
						 }				
						
						FeeTextView.setText(getResources().getString(R.string.less_with_drawal_tip5)+feeStr+getResources().getString(R.string.less_with_drawal_tip6));
						submitBtn.setBackgroundResource(R.drawable.tuan_button);
						// A fresh listener is attached on each valid edit. This is the only way
						// the button comes to call submit().
						submitBtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								submit();
							}
						});	
					}else{
						// An amount of zero is rejected even when it passes the range checks
						// above.
						submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
						submitBtn.setOnClickListener(null);
						countErr.setVisibility(View.VISIBLE);
					}
					
				}
			} catch (Exception e) {
				countErr.setVisibility(View.VISIBLE);
				submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
				submitBtn.setOnClickListener(null);	
			}
		}
	};

	/**
	 * Holds the last amount text read by afterTextChanged. The URL_POST_WITHDRAW_CASH branch
	 * passes it to the success screen.
	 */
	private String gold;
	
	@Override
	protected void callbackSuccess(String url, String response) {
		// Dispatches on the request URL prefix. The submit response matches its branch because
		// submit() posts to the bare URL_SUBMIT_USER_CASH_FEE_V2.
		if(url.startsWith(Define.URL_GET_MY_CASH)){
			mEntity = JSONHelper.parseObject(response, MyCashEntity.class);
		}else if(url.startsWith(Define.URL_POST_WITHDRAW_CASH)){
			Intent intent = new Intent(GoldWithdrawalActivity_v4.this, GoldWithdrawalSuccessActivity.class);
	    	intent.putExtra("gold", gold);
	    	intent.putExtra("time", mEntity.expectedTime);
	    	startActivity(intent);
			setResult(1);
			finish();
		}else if (url.startsWith(Define.URL_GET_PERSONAL_CERTIFICATE)) {
			// The record must be parsed before initView runs, because initView reads it directly.
			agentVerifiedEntity = JSONHelper.parseObject(response,AgentVerifiedEntity.class);
			initView();
		}else if(url.startsWith(Define.URL_SUBMIT_USER_CASH_FEE_V2)){
			Intent intent = new Intent(GoldWithdrawalActivity_v4.this, GoldWithdrawalSuccessActivity.class);
	    	intent.putExtra("gold", cashFee);
	    	intent.putExtra("time", expectedTime);
	    	startActivity(intent);
			setResult(1);
			finish();
		}
	};
	
	
	/**
	 *  个人认证
	 */
	public void PersonalCertificate(View view) {
		// Opens the certificate screen with request code 100 and passes the loaded record when
		// there is one. onActivityResult reloads when the result code is 100.
		Intent intent = new Intent(this, PersonalCertificateActivity_v4.class);
		intent.putExtra("isLoadData", true);
		if (agentVerifiedEntity != null) {
			intent.putExtra("agentVerifiedEntity", agentVerifiedEntity);
		}
		startActivityForResult(intent, 100);
	}
	
	public void ShowHelp(View view) {
		MobclickAgent.onEvent(GoldWithdrawalActivity_v4.this, "withdraw_cash_help");
		new GoldWithDrawalTipsPopWin_v4(this,R.layout.gold_with_drawal_tips).showAtLocation(view,
				Gravity.NO_GRAVITY, 0, 0);
	}
	
	/**
	 * Reads the amount, account and name, then rejects an empty name and then an empty account
	 * with a toast. It posts only if the agreement is ticked, and expectedTime is fixed text.
	 */
	public void submit() {
		 cashFee = goldEdt.getText().toString();
		 bankNo = personAccountEditText.getText().toString();
		 bankAccount = personNameEditText.getText().toString();
    	 expectedTime = "七天内";
		 if (bankAccount.equals("")){
			 GlobalApplication.showToast(getResources().getString(R.string.input_your_name));
			 return;
		 }
		 if (bankNo.equals("")) {
			 GlobalApplication.showToast(getResources().getString(R.string.input_zfb_account));
			 return;
		 }
		 if (isAgreeDeal) {
			 MobclickAgent.onEvent(GoldWithdrawalActivity_v4.this, "apply_withdraw_cash");
			 Map<String,String> map = new HashMap<String, String>();
	    	 map.put("cashFee", cashFee);
	    	 map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
	    	 map.put("bankNo", bankNo);
	    	 map.put("bankAccount", bankAccount);
	    	 map.put("expectedTime", expectedTime);
	    	 // The limits from the launch entity are sent along with the request.
	    	 map.put("minimumMoneyWithdrawal", myGoldEntity.minimumMoneyWithdrawal);
	    	 map.put("maximumMoneyWithdrawal", myGoldEntity.maximumMoneyWithdrawal);
	    	 loadMessage = getResources().getString(R.string.submitting);
	    	 
	    	 String params = "?token="   + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + 
	    			 "&cashFee=" + cashFee + 
	    			 "&bankNo="  + bankNo  + 
	    			 "&bankAccount=" + bankAccount + 
	    			 "&expectedTime=" + expectedTime;
	    	 String url = Define.URL_SUBMIT_USER_CASH_FEE_V2 + params;
	    	 // The response comes back through callbackSuccess, which opens the success screen
	    	 // with cashFee and expectedTime.
	    	 ajax(Define.URL_SUBMIT_USER_CASH_FEE_V2,map,true);
		 }else {
			 GlobalApplication.showToast(getResources().getString(R.string.apply_check_bill));
		}

    }
	
	public void showHistory(View view) {
		Intent intent = new Intent(this,GoldWithdrawalHistoryActivity.class);
		startActivity(intent);
	} 	
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches test resultCode, not requestCode. Result 1 stores the bank entry returned
        // under "mCashBank" on mEntity.
        if (resultCode == 1) {
        	mEntity.bank = (AgentBankAccountEntity) data.getSerializableExtra("mCashBank");
        }

		// 修改个人凭证信息
        if (resultCode == 100) {
            // Fetches the certification again. initView keeps any account the user has typed.
            loadData();
		}
    }  
    
}
