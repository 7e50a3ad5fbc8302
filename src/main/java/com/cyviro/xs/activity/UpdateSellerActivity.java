/*
 * Screen where the signed-in agent looks up a team by phone number and then joins it or switches
 * seller. Typing drives the lookup: the text watcher calls doSearchTeaminfo when the field reaches
 * 11 characters. The reply reaches callbackSuccess, which stores the parsed entity in seller and
 * fills the team card through initData. The submit button opens a confirmation dialog, and its
 * callback sends either an apply-to-join or an update-seller request depending on sellerType.
 * Replies are routed by matching the request id's prefix against the Define URLs, and every
 * onResume reloads any pending join application.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CommonTipsDialogV6;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateSellerActivity extends BaseQueryActivity{
	
	public static final String TAG = "UpdateSellerActivity";
	@BindView(R.id.topbar_go_back_btn)
	ImageButton topbarGoBackBtn;
	@BindView(R.id.topbar_title)
	TextView topbarTitle;
	@BindView(R.id.shareBtn)
	ImageButton shareBtn;
	@BindView(R.id.title_tv)
	TextView titleTv;
	private EditText editSellerNo;
	@BindView(R.id.phone_view)
	ImageButton phoneView;
	@BindView(R.id.search_ly)
	LinearLayout searchLy;
	@BindView(R.id.error_info)
	TextView errorInfo;
	@BindView(R.id.error_info_ll)
	LinearLayout errorInfoLl;
	@BindView(R.id.change_title)
	TextView changeTitle;
	@BindView(R.id.item_name)
	TextView itemName;
	@BindView(R.id.team_img)
	ImageView teamImg;
	@BindView(R.id.team_lead)
	TextView teamLead;
	@BindView(R.id.team_lean_tel)
	TextView teamLeanTel;
	@BindView(R.id.team_invi_lead)
	TextView teamInviLead;
	@BindView(R.id.login_button)
	Button loginButton;
	@BindView(R.id.join_tip_tv)
	TextView joinTipTv;
	@BindView(R.id.team_info_ll)
	LinearLayout teamInfoLl;
	@BindView(R.id.linearLayout)
	LinearLayout linearLayout;
	@BindView(R.id.register_scroll_view)
	ScrollView registerScrollView;
	
	/**
	 * Holds the team from the latest lookup or from the pending application. updateSellerSubmit
	 * and the update-seller success branch read it, so they depend on a lookup having set it
	 * first.
	 */
	private TeamDetailEntiy seller = null;
	

	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_seller);
		ButterKnife.bind(this);
		String title = getIntent().getStringExtra("title");
		titleTv.setText(title);
		initView();
	 }
	 
	 @Override
	public void onResume() {
		 // Runs on every resume, not only on create, so the pending-application state is refreshed
		 // whenever the screen comes back.
		 loadJoinInfo();
		 super.onResume();
	}
	 
	 private void loadJoinInfo(){
		 // The token goes in as a query parameter, and the request id starts with
		 // URL_GET_JOIN_TEAM_INFO, which is how callbackSuccess recognises the reply.
		 String url = Define.URL_GET_JOIN_TEAM_INFO+"?token="+GlobalApplication.CURRENT_USER.agentToken;
		 ajax(url, null, false);
	 }
	 
	 private void initView(){
		editSellerNo = (EditText)findViewById(R.id.edit_seller_no);
		editSellerNo.addTextChangedListener(new MTextWatcher());
		// Submit stays disabled until initData receives a seller and enables it.
		loginButton.setEnabled(false);
		phoneView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				clearPhone(view);
			}
		});
	 }
	 
	 private void initData(){
		 // Prefers the short name and falls back to the full name when it is empty.
		 if(!StringUtil.empty(seller.sellerShortName)){
			 itemName.setText(seller.sellerShortName);
		 }else{
			 itemName.setText(seller.sellerName);
		 }
		 // A seller number containing the letter a in either case gets the join_in_tip1 heading,
		 // and any other gets join_in_tip2. The leader name is set the same way in both branches.
		 if(seller.sellerNo.contains("a") || seller.sellerNo.contains("A")){//经纪公司
			 teamLead.setText(seller.teamLeaderName);
			 changeTitle.setText(getResources().getString(R.string.join_in_tip1));
		 }else{
			 teamLead.setText(seller.teamLeaderName);
			 changeTitle.setText(getResources().getString(R.string.join_in_tip2));
		 }
		 // With no inviting agent, the leader's phone goes into the invite row and the phone row
		 // is cleared. Otherwise the phone gets its own row, and the invite row shows the label
		 // followed by the inviter's name.
		 if(StringUtil.empty(seller.inviteAgentName)){
			 teamInviLead.setText(seller.teamLeaderTel);
			 teamLeanTel.setText("");
		 }else{
			 teamLeanTel.setText(seller.teamLeaderTel);
			 teamInviLead.setText(getString(R.string.my_team_text10)+seller.inviteAgentName);
		 }
		 ImageView teamImage = (ImageView)findViewById(R.id.team_img);
		 // The avatar path is joined to the image base URL with a slash.
		 GlideUtil.getInstance().loadCircleImage(Define.URL_NEW_HOUSE_IMG+"/"+seller.teamLeaderAvatar, teamImage);
		 Tools.hideSoftKeybord(this);
		 errorInfoLl.setVisibility(View.GONE);
		 if(seller == null){
			 loginButton.setBackgroundResource(R.drawable.tuan_button_h);
			 loginButton.setClickable(false);
		 }else{
			 teamInfoLl.setVisibility(View.VISIBLE);
			 loginButton.setBackgroundResource(R.drawable.tuan_button);
			 loginButton.setOnClickListener(new View.OnClickListener() {
				 
				 @Override
				 public void onClick(View arg0) {
					 updateSellerSubmit();
				 }
			 });
			 loginButton.setEnabled(true);
			 loginButton.setClickable(true);
		 }
	 }

	@Override
	protected void callbackSuccess(String reqId, String returnStr) {
		// A lookup reply replaces seller and redraws the card.
		if(reqId.startsWith(Define.URL_GET_SELLER_BY_SELLER_NO)){
			seller = JSONHelper.parseObject(returnStr, TeamDetailEntiy.class);
			initData();
		}else if(reqId.startsWith(Define.URL_AGENT_UPDATE_SELLER_NO)){
			// A successful seller update copies the looked-up seller's id, short name and number
			// into the in-memory user and persists it. It then returns RESULT_OK to the caller and
			// closes the screen.
			GlobalApplication.CURRENT_USER.sellerId = seller.sellerId;
			GlobalApplication.CURRENT_USER.sellerShortName = seller.sellerShortName;
			GlobalApplication.CURRENT_USER.sellerNo = seller.sellerNo;
			GlobalApplication.sharePreferenceUtil.setAgent(GlobalApplication.CURRENT_USER);
			setResult(RESULT_OK);
			finish();
		}else if(reqId.startsWith(Define.URL_GET_JOIN_TEAM_INFO)){
			try {
				JSONObject json = new JSONObject(returnStr);
				// Only a present flag that is true shows the pending application. The button is
				// relabelled as waiting, greyed and made unclickable, and the search row is hidden
				// so no new lookup can start. Parse errors are printed and leave the screen
				// unchanged.
				if(json.has("applyJoninASellerAudit")){
					boolean apply = json.getBoolean("applyJoninASellerAudit");
					if(apply){
						seller = JSONHelper.parseObject(json.getString("aSellerInfoVo"), TeamDetailEntiy.class);
						initData();
						searchLy.setVisibility(View.GONE);
						loginButton.setText(getString(R.string.wait_for_sure));
						loginButton.setBackgroundResource(R.drawable.tuan_button_h);
						loginButton.setClickable(false);
						changeTitle.setText(getString(R.string.allready_apply_to_title));
						if(json.has("message")){
							String tips = json.getString("message");
							joinTipTv.setText(tips);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else if(reqId.startsWith(Define.URL_APPLY_TO_JOIN_A_TEAM)){
			// After an application is sent, a dialog with only an OK button confirms it. Join info
			// is then reloaded so the screen switches to the pending state.
			CommonTipsDialogV6 dialog = new CommonTipsDialogV6(this,new CommonTipsDialogV6.CommonDialogCallback() {
				
				@Override
				public void enter() {
				}
			});
			dialog.setNoCancelButton();
			
			dialog.setOkButtonColor(this.getResources().getColor(R.color.button_normal_orange));
			dialog.SetButtonText("",getString(R.string.ok));
			dialog.setTitleAndContent(getString(R.string.join_a_team_ok_title), getString(R.string.join_a_team_ok_content));
			dialog.show();
			loadJoinInfo();
		}
	}
	public void doSearchTeaminfo(View v){
		// The text watcher calls this with a null view. An empty field only shows a toast.
		// Otherwise the URL is base, version name, then ".json?token=…&phone=…", and the request
		// is sent with the loading flag set.
		String phone = editSellerNo.getText().toString();
		if (StringUtil.empty(phone)) {
			GlobalApplication
					.showToast(this.getResources().getString(R.string.edit_phone_num_empty_tips));
			return;
		}
		String url = Define.URL_GET_SELLER_BY_SELLER_NO + Define.getVerName(this)
				+ ".json?token=" + GlobalApplication.CURRENT_USER.agentToken
				+ "&phone=" + phone;
		ajax(url, null, true);
	}

	class MTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// The clear button is visible only while there is text.
			if (s.length() > 0) {
				phoneView.setVisibility(View.VISIBLE);
			} else {
				phoneView.setVisibility(View.INVISIBLE);
			}
			
			// A full 11-digit phone number triggers the team lookup
			if (s.length() == 11 ) {
				doSearchTeaminfo(null);
			}
			// Any length other than 11 hides the card and greys the button, so editing after a
			// lookup cancels it. For example, deleting one digit from 11 leaves 10 and disables
			// submit.
			if(s.length() < 11 || s.length() > 11){
				teamInfoLl.setVisibility(View.INVISIBLE);
				loginButton.setBackgroundResource(R.drawable.tuan_button_h);
				loginButton.setClickable(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
				Log.i(TAG, "afterTextChanged");
				if(s.length() == 0){
					teamInfoLl.setVisibility(View.INVISIBLE);
				}
			}
	}
	
	public void clearPhone(View v) {
		editSellerNo.setText("");
		errorInfoLl.setVisibility(View.GONE);
		teamInfoLl.setVisibility(View.GONE);
	}
	
	public void updateSellerSubmit(){
		// Declared final so the dialog callback can read the phone number later.
		final String phone = editSellerNo.getText().toString();
		if (!StringUtil.empty(phone)){
			CommonTipsDialogV6 dialog = new CommonTipsDialogV6(this,new CommonTipsDialogV6.CommonDialogCallback() {
					
				@Override
				public void enter() {
					// A sellerType of "a" or "A" sends a join application, which the success
					// branch answers with a confirmation dialog. Any other type updates the seller
					// directly, and that reply closes the screen.
					if(seller.sellerType.equals("a") || seller.sellerType.equals("A")){
						Map<String, String> map = new HashMap<String, String>();
						map.put("token", GlobalApplication.CURRENT_USER.agentToken);
						map.put("phone", phone);
						ajax(Define.URL_APPLY_TO_JOIN_A_TEAM, map, true);
					
					}else{

						Map<String, String> map = new HashMap<String, String>();
						map.put("token", GlobalApplication.CURRENT_USER.agentToken);
						map.put("phone", phone);
						ajax(Define.URL_AGENT_UPDATE_SELLER_NO, map, true);
					}
				}
			});
			
			dialog.setOkButtonColor(this.getResources().getColor(R.color.button_normal_orange));
			// The dialog body shows the team's short name, or its full name when the short name is
			// empty.
			String content = "";
			if(!StringUtil.empty(seller.sellerShortName)){
				content = seller.sellerShortName;
				
			}else{
				content = seller.sellerName;
			}
			 dialog.setTitleAndContent(getString(R.string.join_in_new_team_title), content);
			 dialog.SetButtonText(getString(R.string.cancel), getString(R.string.sure_to_join));
			
			dialog.show();
		}else{
			GlobalApplication.showToast(getResources().getString(R.string.edit_phone_num_empty_tips));
		}
	}
	@Override
	protected void callbackTipWarn(String reqId, String code, String message,String msgKey) {
		// Warnings take the same path as errors.
		callbackError(reqId, code, message);
	}
	
	@Override
	protected void callbackError(String reqId, String code, String message) {
		// A failed lookup shows its message inline, hides the card and disables submit. Failures
		// of other requests only show a toast.
		if( reqId.startsWith(Define.URL_GET_SELLER_BY_SELLER_NO)){
			loginButton.setBackgroundResource(R.drawable.tuan_button_h);
			loginButton.setClickable(false);
			errorInfo.setText(message);
			errorInfoLl.setVisibility(View.VISIBLE);
			teamInfoLl.setVisibility(View.GONE);
		}else{
			GlobalApplication.showToast(message);
		}
	}
	
}
