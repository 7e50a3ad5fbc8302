/*
 * Screen for recommending a customer, by name and phone number, for one group-buy project, and
 * submitting that recommendation. initView reads the project and number-masking rules from the
 * launching intent and picks the +852 or +853 region. loadTipsData then fetches remark tips and
 * protection-period text, which callbackSuccess puts into the dropdown and the rule dialog. Two
 * text watchers reformat the phone field, and contact picks fill it through getPhoneContacts. The
 * watchers and the contact fill share isHideNumber, hkStart and lateNumb. submit validates the
 * input, adds the country code and posts it; a successful post opens TipsShowingsActivity and
 * closes this screen.
 */
package com.cyviro.xs.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.CommonTipsDialogV6;
import com.cyviro.xs.dialog.RecommendBuyTipsDialog;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendBuyTWActivity extends BaseQueryActivity {
	
	private EditText editName;
	private EditText editPhoneNumber;
	@BindView(R.id.name_list)
	Button nameView;
	
	@BindView(R.id.name_clear)
	ImageView clearView;
	
	@BindView(R.id.recommend_type)
	TextView recommentType;
	
	@BindView(R.id.btn_clear)
	ImageView phoneView;
	
	@BindView(R.id.gb_tips)
	EditText tips;
	
	private NoScollList tipsList;
	
	@BindView(R.id.down)
	ImageView pullDownView;
	
	@BindView(R.id.sel_tips)
	NoScollList tipsSelList;
	
	/**
	 * Number of trailing phone digits left visible in masked mode, parsed in initView from the
	 * second rule entry; stays 0 when that entry is absent.
	 */
	private int lateNumb;
	
	@BindView(R.id.country_num_code)
	TextView countryNumCode;
	
	@BindView(R.id.hongkong)
	RadioButton hongkong;
	
	@BindView(R.id.macau)
	RadioButton macau;
	
	private RadioButton radioButtonHongkong;
	
	private RadioButton radioButtonMacau;
	
	private RadioGroup radioGroup;
	
	@BindView(R.id.user_name)
	EditText name;
	
	@BindView(R.id.phone)
	EditText phone;
	
	@BindView(R.id.tab_radio_group)
	RadioGroup tabRadioGroup;
	
	private ImageView topImageView;
	
	private ProjectEntity detail = new ProjectEntity();
	
	/**
	 * Masked-mode prefix of 8 - lateNumb asterisks that stands in for the leading digits; stays
	 * empty unless listRuleHK has exactly two entries.
	 */
	private String hkStart;
	
	private final int REQUEST_CONTACT = 1;
	
	/**
	 * True when the intent carries "hide"; it switches the phone field between masked 8-character
	 * input and spaced 9-character input.
	 */
	private boolean isHideNumber = false;
	
	/**
	 * Compared with "0" in callbackTipWarn to decide whether a warning screen opens.
	 */
	private String isPhone;
	
	/**
	 * 1 selects the +852 prefix and 2 selects +853; it is set by the region radio group and read
	 * by submit.
	 */
	private int recommendType = 1;
	
	List<String> listRuleHK = new ArrayList<String>();
	
	List<String> listRuletextHK = new ArrayList<String>();
	
	private RecommendBuyTipsDialog dialog = null;
	
	/**
	 * Rule text for the dialog, filled from the tips response; it stays empty until that response
	 * arrives.
	 */
	private String projectContentDia = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_buy_tw_view);
		ButterKnife.bind(this);
		// Both are reset before initView because initView builds hkStart by appending to it.
		lateNumb = 0;
		hkStart = "";
		initView();
		// Must run after initView, which loads detail from the intent; the request URL uses
		// detail.tuanId.
		loadTipsData();
	}
	
	private void initView() {
		radioGroup = findViewById(R.id.tab_radio_group);
		radioButtonHongkong = findViewById(R.id.hongkong);
		radioButtonMacau = findViewById(R.id.macau);

		editName = findViewById(R.id.name);
		editName.addTextChangedListener(nameTextWatcher);
		
		editPhoneNumber = findViewById(R.id.phone);
		editPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);

		nameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseContacts();
			}
		});
		
		clearView.setVisibility(View.GONE);
		if(getIntent().hasExtra("listRuletextHK")) {
			listRuletextHK = getIntent().getStringArrayListExtra("listRuletextHK");
		}
		if(getIntent().hasExtra("listRuleHK")) {
			listRuleHK = getIntent().getStringArrayListExtra("listRuleHK");
			if(listRuleHK.size() == 2){
				// Takes the text before the first '}' of the second rule and parses its last
				// character as a single digit. Example: a segment ending in "3" gives lateNumb 3,
				// the loop runs 5 times and hkStart becomes "*****".
				String str = listRuleHK.get(1).split("[}]")[0];
				lateNumb = Integer.valueOf(str.substring(str.length() - 1, str.length()));
				for(int i=0;i<8 - lateNumb;i++){
					hkStart += "*";
				}
				Log.d("start == ", hkStart);
			}
		} 
		if(getIntent().hasExtra("isPhone")) {
			isPhone = getIntent().getStringExtra("isPhone");
		}
		if(getIntent().hasExtra("detail")) {
			detail = (ProjectEntity) getIntent().getSerializableExtra("detail");
		}
		if(getIntent().hasExtra("hide")) {
			isHideNumber = true;
			// Masked input holds exactly 8 characters, asterisks plus visible digits. Plain input
			// allows 9 so that 8 digits fit with the space the watcher inserts after the fourth
			// digit.
			editPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
			recommentType.setText(getResources().getString(R.string.recommend_23_notes));
		} else {
			isHideNumber = false;
			editPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
			recommentType.setText(getResources().getString(R.string.recommend_phone_with_8_benefic));
		}
		tipsList = findViewById(R.id.tips_sel_list);
		
		// Keeps recommendType, the shown country code and the button text colours in step with the
		// checked region.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.hongkong:
					recommendType = 1;
					countryNumCode.setText("+852");
					radioButtonHongkong.setTextColor(getResources().getColor(R.color.white));
					radioButtonMacau.setTextColor(getResources().getColor(R.color.button_normal_orange));
					break;
				case R.id.macau:
					recommendType = 2;
					countryNumCode.setText("+853");
					radioButtonMacau.setTextColor(getResources().getColor(R.color.white));
					radioButtonHongkong.setTextColor(getResources().getColor(R.color.button_normal_orange));
					break;
				default:
					break;
				}
			}
		});
		// check() fires the listener set above, so the listener must be registered first. The
		// starting region follows the agent's own number: "852" selects Hong Kong and anything
		// else selects Macau.
		if (GlobalApplication.sharePreferenceUtil.getAgent().agentTel.startsWith("852")) {
			radioGroup.check(R.id.hongkong);
		} else {
			radioGroup.check(R.id.macau);
		}
	}
	
	private void loadTipsData(){
		Map<String, Object> data = new HashMap<String, Object>();
		// The response comes back to the URL_GET_RECOMMEND_TIPS branch of callbackSuccess.
		String url = Define.URL_GET_RECOMMEND_TIPS+"?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+
				"&tuanId="+detail.tuanId;
		ajax(url, null, false);
	}
	
	/**
	 * Toggles the tips dropdown, switching the arrow icon to match; the pull-down animation plays
	 * only when opening.
	 */
	public void showTips(View v){
		if (tipsList.getVisibility() == View.VISIBLE) {
			pullDownView.setImageResource(R.drawable.icon_choose);
			tipsList.setVisibility(View.GONE);
		} else {
			tipsList.setVisibility(View.VISIBLE);
			pullDownView.setImageResource(R.drawable.icon_choose_up);
			Animation loadAnimation = AnimationUtils.loadAnimation(RecommendBuyTWActivity.this, R.anim.pull_down);
			tipsList.startAnimation(loadAnimation);
		}
	}
	
	/**
	 * v must be a TextView; its text becomes the remark and the dropdown closes.
	 */
	public void SelTips(View v){
		TextView textView = (TextView)v;
		tips.setText(textView.getText().toString());
		tipsList.setVisibility(View.GONE);
		pullDownView.setImageResource(R.drawable.icon_choose);
	}
	
	public void ShowProjectDetail(View v){
		Intent i = new Intent(this, GroupBuyDetailActivity.class);
		i.putExtra("detail", detail);
		startActivity(i);
	}
	
	public void submit(View v){
		Log.d("进来提交了", "333");
		String name = editName.getText().toString();
		String countryNumSel = countryNumCode.getText().toString();
		// Spaces from the watcher's formatting are removed, so "1234 5678" becomes "12345678"
		// before the 8-digit check.
		String number = editPhoneNumber.getText().toString().replaceAll(" ", "");
		
		if(StringUtil.empty(name) || StringUtil.empty(number)){
			GlobalApplication.showToast(getResources().getString(R.string.recommend_info_edit_empty_err));
			return;
		}
		
		if (number.length() != 8){
			GlobalApplication.showToast(getResources().getString(R.string.sel_phone_num_err));
			return;
		}
		// Blocks recommending oneself. Example: agentTel "85212345678", region Hong Kong and
		// number "12345678" matches the second comparison.
		if(GlobalApplication.CURRENT_USER.agentTel.equals(number) || GlobalApplication.CURRENT_USER.agentTel.equals((recommendType == 2 ? "853" : "852") + number)) {
			GlobalApplication.showToast(getResources().getString(R.string.cannot_recommend_yourself));
			return;
		}
		
		// In masked mode the entry must start with the full asterisk prefix; the message quotes
		// the second rule text entry.
		if(isHideNumber && !number.startsWith(hkStart)){
			GlobalApplication.showToast("请遵守"+listRuletextHK.get(1) + "报备规则");
			return;
		}
		// The country code is added to number only after the length and self checks. The self
		// check compares both the bare 8 digits and the digits with the code added below.
		switch (recommendType) {
		case 1:
			number = "852" + number;
			break;
		case 2:
			number = "853" + number;
			break;
		}
		Map<String, String> data = new HashMap<String, String>();
		String version = Define.getVerName(this);
		data.put("token", GlobalApplication.CURRENT_USER.agentToken);
		data.put("ver", version);
		data.put("tuanId", detail.tuanId);
		data.put("customerId", "0");
		data.put("username", name);
		data.put("phone", number);
		data.put("remarkContent", tips.getText().toString());
		// Path segments are tuanId/0/token/version.json, with the same customerId "0" that is sent
		// in the body.
		String signedUrl = detail.tuanId + "/" + "0" + "/" + GlobalApplication.CURRENT_USER.agentToken + "/" + version + ".json";
		String url = Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER + signedUrl;
		// The response is handled by the URL_RECOMMEND_PROJECT_FOR_CUSTOMER branch of
		// callbackSuccess.
		ajax(url, data, true);

		MobclickAgent.onEvent(this, "new_house_signle_recommend");
	}
	
	public void ShowRecommendTypeBenefit(View v){
		showAppliedDlg();
	}
	
	/**
	 * 显示报备规则
	 */
	private void showAppliedDlg(){
    	// The callback does nothing, so the dialog is informational and has a single acknowledge
    	// button.
    	CommonTipsDialogV6 applyDialog = new CommonTipsDialogV6(this, new CommonTipsDialogV6.CommonDialogCallback(){
			@Override
			public void enter() {
			}
		});
    	applyDialog.contentTV.setGravity(4);
    	// Shows projectContentDia, which is empty if the tips response has not arrived yet.
    	applyDialog.setTitleAndContent(getString(R.string.group_buy_report01), projectContentDia);
    	applyDialog.setOkButtonColor(getResources().getColor(R.color.button_normal_orange));
    	applyDialog.setNoCancelButton();
    	applyDialog.SetButtonText("", getString(R.string.i_know));
    	applyDialog.show();
    }
	
	public void chooseContacts(){
		
		// The permission request is delegated to the static instance of
		// AllTypeRecommendBuyTWActivity; when that instance is null the tap does nothing.
		if(AllTypeRecommendBuyTWActivity.instat != null){
			AllTypeRecommendBuyTWActivity.instat.getContactsPermission();
		}
	}
	
	/**
	 * The parameter shadows the field, so this.tipsList is the list view and tipsList is the data;
	 * each string fills one tips_text row.
	 */
	private void initTipsData(List<String> tipsList){
		CommonAdapter<String> mAdapter = new CommonAdapter<String>(
				this, R.layout.recommend_tips_item, tipsList) {
			@Override
			public void convert(ViewHolder helper, final String item, int position) {
				helper.setText(R.id.tips_text, item);
			}
		};
		this.tipsList.setAdapter(mAdapter);
	}
	
	@Override
	protected void callbackSuccess(String url, String result) {
		// Responses are told apart by URL prefix. On a JSON error the tips parsed so far are still
		// shown, and the title may stay empty.
		if(url.startsWith(Define.URL_GET_RECOMMEND_TIPS)){
			List<String> tips = new ArrayList<String>();
			String projectProtected = "";
			try {
				JSONObject json = new JSONObject(result.toString());
				projectProtected = json.getString("projectProtectedPeriodTitle");
				projectContentDia = json.getString("projectProtectedPeriodContent");
				JSONArray arrays = json.getJSONArray("arrays");
				for(int i = 0; i<arrays.length(); i++){
					tips.add(arrays.opt(i).toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			initTipsData(tips);
			// Replaces the rule text that initView put in this view.
			recommentType.setText(projectProtected);
		} else if(url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)){
			
    		Intent intent = new Intent(this, TipsShowingsActivity.class);
    		intent.putExtra("type", 2);
			intent.putExtra("status", 1);
			// The raw response body is passed on as the customer id. finish() removes this form,
			// so going back does not reopen it.
			intent.putExtra("customerId", result);
    		startActivity(intent);
			this.finish();
		}
	}
	
	@Override
	protected void callbackTipWarn(String url, String result, String warnMsg,
			String code) {
		// An isPhone value of "0" suppresses the warning screen. Otherwise the warning opens with
		// status 0 and this screen stays open, unlike on success.
		if(!isPhone.equals("0")){
			Intent intent = new Intent(this, TipsShowingsActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("content", warnMsg);
			intent.putExtra("id",  detail.tuanId);
			intent.putExtra("status", 0);
			startActivity(intent);
		}
	}
	
	@Override
	protected void callbackError(String url, String result, String code) {
		// A non-empty code is shown to the user as the message itself; otherwise the base class
		// handles the error.
		if(StringUtil.notEmpty(code)){
			GlobalApplication.showToast(code);
		} else {
			super.callbackError(url, result, code);
		}
	}
	
	public void clearName(){
		editName.setText("");
	}
	
	public  void clearPhone(View v) {
		editPhoneNumber.setText("");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_CONTACT) {
			// A cancelled pick falls through to super without a toast.
			if(resultCode == RESULT_OK){
				if(data != null) {
					getPhoneContacts(data);
				} else {
					// An OK result that carries no data shows the permission tip and returns
					// without calling super.
					GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
					return;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Fills the name and phone fields from a picked contact. A single number is formatted and
	 * accepted only at 8 characters. Several numbers open a chooser that also removes a +852 or
	 * +853 prefix.
	 */
	public void getPhoneContacts(Intent data) {
		Cursor cursor = null;
		Cursor phone = null;
		try {
			cursor = this.managedQuery(data.getData(), null, null, null, null);
			if(cursor.moveToFirst()) {
				List<String> phoneNumberList = new ArrayList<String>();
	
				String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				
				boolean hasPhone = (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0);
				if (hasPhone) {
					String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ? ", new String[] { contactId }, null);
					phone.moveToFirst();
					while (!phone.isAfterLast()) {
						String PhoneNumber = phone.getString(phone.getColumnIndex("data1"));
						if(StringUtil.notEmpty(PhoneNumber)) {
							phoneNumberList.add(PhoneNumber);
						}
						phone.moveToNext();
					}
					if(phoneNumberList.size() == 1){
						String tempMobile = StringUtil.formatPhoneNumber(StringUtil.formatPhoneNumber(phoneNumberList.get(0)));
						if (tempMobile.length() == 8) {
							if(isHideNumber){
								// Masked fill. Example: lateNumb 4, hkStart "****" and tempMobile
								// "12345678": substring(4) is "5678", so the field shows
								// "****5678".
								editPhoneNumber.setText(hkStart + tempMobile.substring(8 - lateNumb, tempMobile.length()));
							} else {
								editPhoneNumber.setText(tempMobile);
							}
						} else {
							GlobalApplication.showToast(getResources().getString(R.string.please_sel_8_phone_num));
						}
					} else if(phoneNumberList.size() > 1){
						// Copied into an array because setSingleChoiceItems takes String[]; -1
						// means no item is preselected.
						final String[] strList = new String[phoneNumberList.size()];
						for (int i = 0; i < phoneNumberList.size(); i++) {
							strList[i] = phoneNumberList.get(i);
						}
						new AlertDialog.Builder(this)
								.setTitle(contactName + getResources().getString(R.string.man_with_many_num_choose_tips))
								.setSingleChoiceItems(strList, -1,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												String tempMobile = StringUtil.formatPhoneNumber(StringUtil.formatPhoneNumber(phoneNumberList.get(i)));
												// Only this multi-number path removes a country
												// prefix; the single-number path requires the
												// formatted result to already be 8 characters.
												if(tempMobile.contains("+852")){
													tempMobile = tempMobile.replace("+852", "");
												} else if(tempMobile.contains("+853")) {
													tempMobile = tempMobile.replace("+853", "");
												}
												if(tempMobile.length() == 8) {
													if(isHideNumber){
														editPhoneNumber.setText(hkStart + tempMobile.substring(8 - lateNumb, tempMobile.length()));
													} else {
														editPhoneNumber.setText(tempMobile);
													}
												} else {
													GlobalApplication.showToast(getResources().getString(R.string.please_sel_8_phone_num));
												}
												// The dialog closes after any choice, including one
												// rejected for its length.
												dialogInterface.cancel();
											}
										}).show();
					}
				}
				
				// Runs before any chooser selection, so it only places the caret for a number
				// already in the field.
				if(editPhoneNumber.getText().length() > 0) {
					editPhoneNumber.setSelection(editPhoneNumber.getText().length());
				}
				
				// The name is filled even when the contact has no phone number.
				editName.setText(contactName);
				
				if(editName.getText().length() > 0) {
					editName.setSelection(editName.getText().length());
				}
			} else {
				GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// The contact cursor is closed here only below API level 14. It comes from
				// managedQuery, which ties it to the activity. The phone cursor is always closed.
				if(Integer.parseInt(Build.VERSION.SDK) < 14) {
					if(cursor != null){
						cursor.close();
					}
				}
				if(phone != null){
					phone.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Swaps the contact-list button for a clear icon while the name is non-empty, and swaps back
	 * when it is emptied.
	 */
	private TextWatcher nameTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if(s.length() > 0) {
				nameView.setVisibility(View.GONE);
				clearView.setVisibility(View.VISIBLE);
				clearView.setImageResource(R.drawable.clear);
				clearView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clearName();
					}
				});
			} else if(s.length() == 0) {
				nameView.setVisibility(View.VISIBLE);
				clearView.setVisibility(View.GONE);
			}
		}
	};
	
	private TextWatcher phoneNumberTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Masked mode. Eight characters with no asterisk, such as a pasted "12345678", become
			// hkStart plus the last lateNumb digits, "****5678" when lateNumb is 4. The new text
			// contains '*', so the re-entered call does not rewrite it again.
			if(isHideNumber) {
				if(editPhoneNumber.getText().toString().indexOf("*") == -1 && s.length() == 8) {
					editPhoneNumber.setText(hkStart + s.toString().substring(8 - lateNumb, s.length()));
				}
				return;
			}
			StringBuilder mobileString;
			if(null == s || 0 == s.length()) {
				return;
			}
			mobileString = new StringBuilder();
			// keep the character at index 4, drop every other space, then put a space before the fifth character
			for(int i = 0; i < s.length(); i++) {
				if(i == 4 || s.charAt(i) != ' ') {
					mobileString.append(s.charAt(i));
					if(mobileString.length() == 5) {
						if(mobileString.charAt(mobileString.length()-1) != ' ') {
							mobileString.insert(mobileString.length()-1, ' ');
						}
					}
				}
			}
			// Text is replaced only when formatting changed it, which ends the recursion that
			// setText causes. Example: typed "12345" becomes "1234 5", while "1234 5678" stays as
			// it is.
			if(!mobileString.toString().equals(s.toString())) {
				// The caret goes after the edited character and skips the inserted space. Example:
				// typing the fifth digit at start 4 with before 0 finds a space at index 4, so the
				// caret moves to 6, after "1234 5".
				int index = start + 1;
				if(mobileString.charAt(start) == ' ') {
					if(before == 0) {
						index++;
					} else {
						index--;
					}
				} else {
					if(before == 1) {
						index--;
					}
				}
				editPhoneNumber.setText(mobileString.toString());
				editPhoneNumber.setSelection(index);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if(0 == s.length()) {
				// The clear button shows only while the field has text.
				phoneView.setVisibility(View.GONE);
			} else {
				phoneView.setVisibility(View.VISIBLE);
				
				if(isHideNumber) {
					// A lone first keystroke is prefixed with the asterisks, so the user types
					// only the visible digits. Example: "5" becomes "****5" when lateNumb is 4.
					if(editPhoneNumber.getText().toString().length() == 1 && s.length() > 0) {
						String mobile = hkStart + s;
						editPhoneNumber.setText(mobile);
						editPhoneNumber.setSelection(editPhoneNumber.getText().length());
					}
					// If only the asterisk prefix is left, for example after deleting the 5 in
					// "****5", the field is cleared completely.
					if(editPhoneNumber.getText().toString().length() == 8 - lateNumb){
						editPhoneNumber.setText("");
					}
					// The keyboard hides once the field is full: 8 characters when masked, or 9
					// when plain (8 digits plus the space).
					if(s.length() == 8) {
						Tools.hideSoftKeybord(RecommendBuyTWActivity.this);
					}
				} else {
					if(s.length() == 9) {
						Tools.hideSoftKeybord(RecommendBuyTWActivity.this);
					}
				}
			}
		}
	};
	
	/**
	 * On ACTION_DOWN the keyboard hides when the touch falls outside the focused EditText, then
	 * the event is dispatched as usual. Other actions go to the window first and then to
	 * onTouchEvent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, event)) {
				InputMethodManager im =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				if (im != null)
					im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			return super.dispatchTouchEvent(event);
		}
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}
	
	/**
	 * Compares the touch point with the view's bounds in window coordinates. The comparisons are
	 * strict, so a touch exactly on an edge counts as outside. Returns false when the focused view
	 * is not an EditText.
	 */
	@Override
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && v instanceof EditText) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
}
