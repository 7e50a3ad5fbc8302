/*
 * Edits the agent's bank account: card number, bank, account holder name and ID card number. When
 * a "bank" extra is supplied, its values fill the form and its accountId is reused on save.
 * Without one, the form starts empty and the ID card number is fetched from the server.
 * chooseBanks opens a bank chooser whose result sets the bank name, short title and logo. submit
 * requires all four fields, posts them, and on success returns the saved account as "mCashBank"
 * with result code 1. A text watcher on the card field regroups digits in blocks of four as the
 * user types.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentBankAccountEntity;
import com.cyviro.xs.entity.BankChooseEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *   账户银行卡
 */

public class MyBankCardsActivity extends BaseQueryActivity {
    @BindView(R.id.TopbarTitle)
    TextView TopbarTitle;

    @BindView(R.id.bank_no)
    EditText bankNo;

    @BindView(R.id.account_bank)
    EditText accountBank;

    @BindView(R.id.bank_name)
    EditText bankName;

    @BindView(R.id.id_card)
    EditText idCard;

    @BindView(R.id.bank_view)
    LinearLayout bankView;
    
    /**
     * Non-null only when an account was passed in; submit takes accountId from it, or uses "" when
     * there is none.
     */
    private AgentBankAccountEntity bank;

    /**
     * accountShortTitle and accountLogo have no input field; they come from the passed account or
     * from the chooser result and are posted on submit, staying null if neither happened.
     */
    private String accountShortTitle;
	private String accountLogo;
	/**
	 * Handed to the chooser and replaced by its result; when editing, it is seeded with the
	 * current bank name.
	 */
	private BankChooseEntity bankChoose = new BankChooseEntity();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bank_cards_view);
        ButterKnife.bind(this);
        // Attached before initBankView, so setText on a loaded card number goes through the
        // watcher and is grouped too.
        bankCardNumAddSpace(bankNo);

        if(getIntent().getSerializableExtra("bank") != null){
        	bank = (AgentBankAccountEntity) getIntent().getSerializableExtra("bank");
        	
            accountShortTitle = bank.accountShortTitle ;
            accountLogo = bank.accountLogo ;
    		bankChoose.bankName = bank.accountBank ;
    		
        	initBankView();
        }else{
        	loadData();
        }
    }
    
    private void initBankView(){
    	bankNo.setText(bank.accountNo);
    	bankName.setText(bank.accountName);
    	accountBank.setText(bank.accountBank);
    	idCard.setText(bank.agentIdCard);
    }
    
    private void loadData(){
    	Map<String, String> paramsMap = new HashMap<>();
    	paramsMap.put("agentUid", GlobalApplication.sharePreferenceUtil.getAgent().agentUid);
    	paramsMap.put("agentToken", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
    	
		ajax(Define.URL_GET_AGENT_ACCOUNT_ID_CARD, paramsMap, false);	
    }

    @Override
    protected void callbackSuccess(String method, String result) {
        if(method.startsWith(Define.URL_GET_AGENT_ACCOUNT_ID_CARD)){
        	// The raw response body is put straight into the ID card field.
        	idCard.setText(result);
        }else if(method.startsWith(Define.URL_SAVE_BANK_ACCOUNT)){
        	// This local variable shadows the bank field, which is left unchanged.
        	AgentBankAccountEntity bank = JSONHelper.parseObject(result, AgentBankAccountEntity.class);
        	
			Intent data = new Intent();
			data.putExtra("mCashBank", bank);
            // Result code 1 and the "mCashBank" extra carry the saved account back to the caller.
            setResult(1, data);
            
            finish() ;
        }
    }

    public void submit(View v){
    	String accountId = bank!=null ? bank.accountId : "";
    	// The text includes the spaces added by the formatter, and it is posted as it stands.
    	String accountNo = bankNo.getText().toString();
    	
		// The fields are checked in form order; the first empty one shows its toast and stops the
		// submit.
		if(StringUtil.empty(accountNo)){
			GlobalApplication.showToast("银行卡号不能为空");
			return;
		}
		
		String accountBankName = accountBank.getText().toString();
		if(StringUtil.empty(accountBankName)){
			GlobalApplication.showToast("开户银行不能为空");
			return;
		}
		
		String accountName = bankName.getText().toString();
		if(StringUtil.empty(accountName)){
			GlobalApplication.showToast("开户姓名不能为空");
			return;
		}
		
		String agentIdCard = idCard.getText().toString();
		if(StringUtil.empty(agentIdCard)){
			GlobalApplication.showToast("身份证号不能为空");
			return;
		}
		
    	Map<String, String> paramsMap = new HashMap<>();
    	paramsMap.put("accountId", accountId);
    	paramsMap.put("agentUid", GlobalApplication.CURRENT_USER.agentUid);
    	paramsMap.put("agentToken", GlobalApplication.CURRENT_USER.agentToken);
    	paramsMap.put("agentTel", GlobalApplication.CURRENT_USER.agentTel);
    	
    	paramsMap.put("accountNo", accountNo);
    	paramsMap.put("accountBank", accountBankName);
    	paramsMap.put("accountName", accountName);
    	paramsMap.put("agentIdCard", agentIdCard);
    	paramsMap.put("accountShortTitle", accountShortTitle);
    	paramsMap.put("accountLogo", accountLogo);
    	
		ajax(Define.URL_SAVE_BANK_ACCOUNT, paramsMap, true);	
    }

    public void chooseBanks(View v){
    	Intent intent = new Intent(MyBankCardsActivity.this, BankChooseActivity.class);
		intent.putExtra("bankChoose", bankChoose);
		startActivityForResult(intent, 1);
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result with code 1 is taken as a bank choice, whatever the request code.
		if(resultCode == 1){
			bankChoose = (BankChooseEntity) data.getSerializableExtra("bankChoose");

			accountBank.setText(bankChoose.bankName);
			accountShortTitle = bankChoose.bankNick;
			accountLogo = bankChoose.bankLogo;
		}
	}

	protected void bankCardNumAddSpace(EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			// beforeTextChanged records the old length and space count, onTextChanged copies the
			// new text into buffer, and afterTextChanged rebuilds the text when isChanged is set.
			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;

			int location = 0;// 记录光标的位置
			private char[] tempChar;
			private StringBuffer buffer = new StringBuffer();
			int konggeNumberB = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				onTextLength = s.length();
				buffer.append(s.toString());
				// The flag is set only when the length changed, exceeds 3 and the flag was clear.
				// The watcher's own setText runs while the flag is true, so that nested call
				// clears it and does not reformat again.
				if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged)
					isChanged = false;
				else
					isChanged = true;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ')
						konggeNumberB++;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (isChanged) {
					location = editText.getSelectionEnd();
					int index = 0;
					// First strips every space so grouping always starts from bare digits.
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ')
							buffer.deleteCharAt(index);
						else
							index++;
					}

					index = 0;
					int konggeNumberC = 0;
					while (index < buffer.length()) {
						// Inserting shifts later characters, so the checked indices are 4, 9, 14
						// and 19. "123456789" becomes "1234 5678 9", and characters past a
						// 16-digit prefix get no further spaces.
						if (index == 4 || index == 9 || index == 14 || index == 19) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}

					// The cursor moves right by the number of spaces added since the last edit,
					// then is clamped to the range 0 to the text length.
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}

					editText.setText(str);
					Editable etable = editText.getText();
					Selection.setSelection(etable, location);

					isChanged = false;
				}
			}
		});
	}
}
