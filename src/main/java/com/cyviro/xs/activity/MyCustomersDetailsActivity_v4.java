/*
 * Shows one customer's detail screen: the header with name, phone and intention text, the agent's
 * own follow-up notes, and one progress card per linked project. onCreate takes the customer from
 * the "detail" extra and sets the buttons for select mode or normal mode. Each onResume reloads
 * the notes and the project list through ajax. callbackSuccess dispatches each response by its URL
 * prefix to the matching renderer or to the edit flow. The edit flow first fetches the full record
 * and splits its "will" array into five intention entities before opening the editor. Results come
 * back through onActivityResult, and finish() can hand the current customer back to the caller.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CommissionerEntity;
import com.cyviro.xs.entity.MyCustomerProjectEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.view.popupwindow.CallPhoneListPopWindow_v4;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NodeProgress;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Network calls go through the inherited ajax(url, params, flag). This class handles the
 * successful responses in its callbackSuccess override, which tells the requests apart only by the
 * URL string it is given.
 */
public class MyCustomersDetailsActivity_v4 extends BaseQueryActivity {
	

	/**
	 * Request code for the customer editor. onActivityResult acts on it only when the result is
	 * RESULT_OK and an Intent is present.
	 */
	private final int REQUEST_EDIT = 2;
	/**
	 * Request code used by both recommend screens. onActivityResult has no branch for it, so those
	 * results only reach the superclass.
	 */
	private final int REQUEST_RECOMMEND = 3;
	
	/**
	 * The customer on display. Every launched screen receives it. It is replaced when an
	 * edit-detail response is parsed and when the editor or the intention screen returns a new
	 * one.
	 */
	private MyCustomersEntity myCustomersEntity;
	private NoScollList listView;
	/**
	 * Holds the sales list of the last project in the list response that had a non-null "sales"
	 * field. Each such project also keeps its own reference to its list.
	 */
	public ArrayList<CommissionerEntity> commissionerEntities;
	
	private TextView customerName;
	private TextView customerPhone;
	private TextView customerIntentions;
	
	static MyCustomersDetailsActivity_v4  instance;
	
	TextView TopbarTitle;
	View backView;
	LinearLayout btnLy;
	Button submitBtn,editMyCustomersBtn,publishBtn;
	private ImageView signDownImageView;
	ImageView signImageview;
	ImageView  callMyCustomer , smsMyCustomer;
	LinearLayout smsCallLy;
	LinearLayout progressShowRl, customerProgressLy;
	LinearLayout myFollowFloorLayout;
	View centerLine;
	/**
	 * The same value, 110, serves as the request code and as the expected result code in
	 * onActivityResult.
	 */
	public int GetWillTitle = 110;
	
	private ArrayList<String> radios;
	/**
	 * Stays null until the first follow response parses. ShowMyFollow draws nothing while it is
	 * null.
	 */
	private List<MyFollowEntity> myFollowData = null;
	/**
	 * True when the screen was opened with the "isNewAdd" key, whatever its value. It makes
	 * finish() return result 550 with the current customer.
	 */
	private boolean isResult = false;
	/**
	 * Select mode: the main button hands back result 530 instead of opening a recommend screen.
	 */
	private boolean isSelModel = false;
	public CommonAdapter<MyCustomerProjectEntity> projectAdapter;
	private ContactTipsPop_v4 callPop;
	private ContactTipsPop_v4 smsPop;
	private AddCustomersIntentionEntity acreageEntity;
	private AddCustomersIntentionEntity houseTypeEntity;
	private AddCustomersIntentionEntity priceEntity;
	private AddCustomersIntentionEntity areaEntity;
	private AddCustomersIntentionEntity intentionEntity;
	
	private int myFollowTotal;
	private String followTime;
	private String phone;
	private List<MyFollowEntity> projectEntities ;
	/**
	 * Expanded or collapsed state of the agent's note list. initView sets it to false, and
	 * SignToShowMyFollow flips it.
	 */
	private boolean isShowMyFollow;
	/**
	 * Null until the first project-list response. The button tags set in ShowCustomerProjectView
	 * index into this list.
	 */
	private List<MyCustomerProjectEntity> myCustomerProjectEntities;
	/**
	 * Rebuilt for each edit-detail response. After the loop it refers to the last non-empty
	 * "myOptions" array that was found.
	 */
	public ArrayList<String> myOptions;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_customers_detail_v4);
		ButterKnife.bind(this);
		
		myCustomersEntity = new MyCustomersEntity();
		// setData and both loaders read fields of this object, so callers must supply the "detail"
		// extra. The instance created on the line above is discarded.
		myCustomersEntity = (MyCustomersEntity)getIntent().getSerializableExtra("detail");
		if(getIntent().hasExtra("isNewAdd")) 
			isResult = true;
		else 
			isResult = false;
		
		// In select mode the main button becomes a select button, and the edit and publish buttons
		// and their divider are hidden. Normal mode restores all three.
		if(getIntent().hasExtra("selCus")){
			isSelModel = true;
			submitBtn.setText(getResources().getString(R.string.select_customer_btn));
			editMyCustomersBtn.setVisibility(View.GONE);
			publishBtn.setVisibility(View.GONE);
			centerLine.setVisibility(View.GONE);
		}else {
			isSelModel = false;
			submitBtn.setText(getResources().getString(R.string.recommend_new_house_btn));
			editMyCustomersBtn.setVisibility(View.VISIBLE);
			publishBtn.setVisibility(View.VISIBLE);
			centerLine.setVisibility(View.VISIBLE);
		}
		
		// initView must run first, because setData writes into the TextViews that initView looks
		// up.
		initView();
		setData();
		
	}
	
	/**
	 * Loading here refreshes the notes and projects every time the screen comes back to the front.
	 * This covers returns from the add-follow screens, which are started without a result. Both
	 * responses arrive later in callbackSuccess.
	 */
	@Override
	public void onResume() {
		loadMyFollowData();
		loadCustomerProjects();
		super.onResume();
	}


	private void initView() {
		// Looks up the arrow in the activity layout. ShowMyFollow swaps it between up and down.
		// Each project card looks up its own view with the same id inside its inflated layout.
		this.signDownImageView=(ImageView)this.findViewById(R.id.sign_imageview);
		
		customerName = (TextView)findViewById(R.id.customer_name);
		customerPhone = (TextView)findViewById(R.id.customer_phone);
		customerIntentions = (TextView)findViewById(R.id.customer_intentions);
		isShowMyFollow = false;
	}


	private void setData() {
		customerName.setText(myCustomersEntity.customerName);
		customerPhone.setText(myCustomersEntity.customerTel);
		// With no intention text, the placeholder string is both shown and written into the
		// entity. Any screen launched afterwards receives the placeholder as willTitle.
		if(StringUtil.empty(myCustomersEntity.willTitle)) {
			customerIntentions.setText(getResources().getString(R.string.no_edit_intention_yet));
			myCustomersEntity.willTitle = getResources().getString(R.string.no_edit_intention_yet);
		} else {
			customerIntentions.setText(myCustomersEntity.willTitle);
		}
		
	}

	/**
	 * Builds a path-style URL: base, then customerId, token and version name, ending in ".json".
	 * For example, customer 42, token abc and version 1.0 give base + "42/abc/1.0.json".
	 * callbackSuccess matches the response by the URL_GET_MY_FOLLOW prefix.
	 */
	private void loadMyFollowData() {
		AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
		String verName = Define.getVerName(this);
		
		String url = Define.URL_GET_MY_FOLLOW + myCustomersEntity.customerId + "/" + agentEntity.agentToken + "/" + verName + ".json";
		ajax(url, null, false);
	}
	
	
	/**
	 * Uses a query string instead of path segments. The response is matched by the
	 * URL_GET_CUSTOMER_PROJECT_LIST prefix.
	 */
	private void loadCustomerProjects() {
		AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
		
		String url ="?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&customerId="+myCustomersEntity.customerId;
		ajax(Define.URL_GET_CUSTOMER_PROJECT_LIST + url, null, false);
	}
	
	
	/**
	 * Flips the expanded flag and redraws. ShowMyFollow expands the list only when it holds at
	 * least four notes.
	 */
	public void SignToShowMyFollow(View v){
		if (isShowMyFollow)
			isShowMyFollow = false;
		else 
			isShowMyFollow = true;
		
		ShowMyFollow();
	}
	

	public void PulishCollaboration(View v){
		Intent intent = new Intent(MyCustomersDetailsActivity_v4.this ,PublishMyResourceActivity_v5.class);
		intent.putExtra("type", 1);
		intent.putExtra("selPage", 1);
		intent.putExtra("entity", myCustomersEntity);
		startActivity(intent);
	}
	
	
	public void AddMyFollow(View v){
		Intent intent = new  Intent(MyCustomersDetailsActivity_v4.this , AddMyFollowActivity_v4.class);
		intent.putExtra("detail", myCustomersEntity);
		startActivity(intent);
	}
	
	/**
	 * Does not open the editor directly; it first requests the full customer record. A null or "1"
	 * customerType uses the path-style detail URL with cityId appended. Any other type uses the
	 * inner-detail endpoint with query parameters. Both responses reach the same callbackSuccess
	 * branch, which then opens the editor.
	 */
	public void EditMyCustomer(View v){
		
		AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
		String verName = Define.getVerName(this);
		
		if(myCustomersEntity.customerType == null || "1".equals(myCustomersEntity.customerType)) {
			String url = myCustomersEntity.customerId + "/" + agentEntity.agentToken + "/" + 
					verName + ".json?cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId ;
			url = Define.URL_MY_CUSTOMER_DETAIL + url ;
			ajax(url, null, true);
		} else {
			String url = "?token="+agentEntity.agentToken+"&customerId="+myCustomersEntity.customerId+"&cityId="
					+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
			url = Define.URL_GET_INNER_CUSTOMER_DETAIL + url;
			ajax(url, null, true);
		}

	}
	
	
	/**
	 * In select mode this returns 530 and closes. Because finish() runs afterwards, a screen that
	 * also has isResult set replaces 530 with 550.
	 */
	public void RecommendProject(View v){
		
		if(isSelModel){
			MyCustomersDetailsActivity_v4.this.setResult(530);
			MyCustomersDetailsActivity_v4.this.finish();
		} else {
			followTime = customerName.getText().toString();
			phone = customerName.getText().toString();
			// Agents with isInnerProjectSales == 1 get the in-field recommend screen. Both
			// branches use request code REQUEST_RECOMMEND.
			if(GlobalApplication.sharePreferenceUtil.getAgent().isInnerProjectSales==1) {
				Intent intent = new Intent(MyCustomersDetailsActivity_v4.this ,RecommendInFieldProjectActivity_v5.class);
				intent.putExtra("myCustomersEntity", myCustomersEntity);
				startActivityForResult(intent, REQUEST_RECOMMEND);
			} else {
				Intent intent = new Intent(MyCustomersDetailsActivity_v4.this ,RecommendProjectActivity_v4.class);
				intent.putExtra("myCustomersEntity", myCustomersEntity);
				startActivityForResult(intent, REQUEST_RECOMMEND);
			}
		}
		
	}
	
	
	public void CallMyCustomer(View v){
		MobclickAgent.onEvent(MyCustomersDetailsActivity_v4.this, "customer_call_phone");
		MakeCall(v , myCustomersEntity.customerName , myCustomersEntity.customerTel);
		
	}

	public void SendSmsToMyCustomer(View v){
		MobclickAgent.onEvent(MyCustomersDetailsActivity_v4.this, "customer_send_sms");
		SendSMS(v , myCustomersEntity.customerName , myCustomersEntity.customerTel);
	}
	
	
	/**
	 * The tag is the Integer row index set in ShowCustomerProjectView, so toString gives "0", "1"
	 * and so on, which parse back into an index into myCustomerProjectEntities.
	 */
	public void AddInnerFollow(View v)
	{
		String position = v.getTag().toString();
		if(StringUtil.empty(position))
			return;
		int index = Integer.parseInt(position);
		Intent intent = new  Intent(MyCustomersDetailsActivity_v4.this , AddInFieldFollowActivity.class);
		intent.putExtra("detail", myCustomersEntity);
		intent.putExtra("myCustomerProject", myCustomerProjectEntities.get(index));
		startActivity(intent);
	}
	
	/**
	 * Uses the same row-index tag scheme as AddInnerFollow. It shows a popup listing the project's
	 * sales contacts. When there is no list it shows a toast instead.
	 */
	public void CallCommissioner(View v){
		String position = v.getTag().toString();
		if(StringUtil.empty(position))
			return;
		final int index = Integer.parseInt(position);
		
		if(myCustomerProjectEntities.get(index).commissionerEntities != null ){
			final CallPhoneListPopWindow_v4 callPhoneListPopWindow_v4 = new CallPhoneListPopWindow_v4( MyCustomersDetailsActivity_v4.this , myCustomerProjectEntities.get(index).commissionerEntities);
			callPhoneListPopWindow_v4.showAtLocation(v,Gravity.BOTTOM, 0, 0);
			callPhoneListPopWindow_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// The number is read when the popup closes. An empty number means nothing was
					// picked, so no dialer opens. ACTION_DIAL only fills in the dialer; it does
					// not place the call.
					String callNum = callPhoneListPopWindow_v4.getPhoneNum();
					if(StringUtil.notEmpty(callNum)){
						Uri dataUri = Uri.parse("tel:" + callNum);
						Intent intent = new Intent(Intent.ACTION_DIAL, dataUri);
						startActivity(intent);
					}
				}
			});
		}else {
			GlobalApplication.showToast(getResources().getString(R.string.no_commissioner_tel));
		}
	}
	
	/**
	 * The popup is built on first use and then reused, so later calls only update the title and
	 * number. Its dismiss listener resets the window background alpha to 1.0.
	 */
	private void MakeCall(View v , String name , String tel){
		if(callPop == null) {
			callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
				
				@Override
				public void enter(String tel) {
					Uri dataUri = Uri.parse("tel:" + tel);
					Intent intent = new Intent(Intent.ACTION_DIAL, dataUri);
					startActivity(intent);
					callPop.dismiss();
				}
			});
			
			callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					SetBackgroundAlpha(1.0f);
				}
			});
		} 
		callPop.setName(getResources().getString(R.string.call_to)+name);
		callPop.setTel(tel);
		callPop.showAtLocation(v , Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Mirrors MakeCall with its own lazily built popup. The chosen number opens the SMS app
	 * through a "smsto:" URI with an empty body.
	 */
	private void SendSMS(View v ,String name , String tel){
		if(smsPop == null) {
			smsPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
				
				@Override
				public void enter(String tel) {
					Uri uri = Uri.parse("smsto:" + tel);
					Intent intent = new Intent(Intent.ACTION_VIEW , uri);
					intent.putExtra("sms_body", "");
					startActivity(intent);
					smsPop.dismiss();
				}
			});
			smsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					SetBackgroundAlpha(1.0f);
				}
			});
		} 
		smsPop.setName(getResources().getString(R.string.send_sms_to)+name);
		smsPop.setTel(tel);
		smsPop.showAtLocation(v ,Gravity.BOTTOM, 0, 0);
	}


	/**
	 * Dispatches on URL prefix in order: follow notes, then either customer-detail endpoint, then
	 * the project list. The third check also excludes inner-detail URLs. A URL that matches none
	 * of the three is ignored.
	 */
	@Override
	protected void callbackSuccess(String url, String result) {

		if(url.startsWith(Define.URL_GET_MY_FOLLOW)) {
			
			JSONObject object;
			try {
				object = new JSONObject(result);
				// "total" is read as text and parsed as an int. Any exception is printed and
				// myFollowData keeps its previous value, but ShowMyFollow at 359 still runs.
				myFollowTotal = Integer.parseInt(object.get("total").toString());
				JSONArray mystatus = (JSONArray) object.get("list");
				myFollowData = (List<MyFollowEntity>) JSONHelper.parseCollection(
						mystatus.toString(), ArrayList.class,
						MyFollowEntity.class);

			} catch (Exception e) {
				e.printStackTrace();
			}
			ShowMyFollow();
		}else if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL) || url.startsWith(Define.URL_GET_INNER_CUSTOMER_DETAIL)) {
			// The options list is reset for each response, so options from an earlier edit never
			// carry over.
			myOptions = new ArrayList<String>();
			try {
				
				JSONObject object = new JSONObject(result);
				// The same response is parsed whole into the customer entity, replacing the shown
				// one. The five intention entities start as fresh defaults, so a missing category
				// still reaches the editor as an empty entity.
				myCustomersEntity = JSONHelper.parseObject(result, MyCustomersEntity.class);
				
				JSONArray jsonArray = (JSONArray)object.get("will");
				areaEntity = new AddCustomersIntentionEntity();
				houseTypeEntity = new AddCustomersIntentionEntity();
				priceEntity = new AddCustomersIntentionEntity();
				acreageEntity =new AddCustomersIntentionEntity();
				intentionEntity = new AddCustomersIntentionEntity();
				// Parsed from the same array, so index i in entities and in jsonArray refers to
				// the same element.
				List<AddCustomersIntentionEntity> entities=(List<AddCustomersIntentionEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, AddCustomersIntentionEntity.class);
		
				for(int i=0; i<entities.size(); i++) {
					// "options" arrives as text. When it is non-empty it is re-parsed as a JSON
					// array, and each element's string form is copied. A missing key throws into
					// the outer catch, which skips the remaining elements but still opens the
					// editor below.
					String optionsString = jsonArray.getJSONObject(i).get("options").toString();
					if(StringUtil.notEmpty(optionsString)) {
						JSONArray common = new JSONArray(optionsString);
						ArrayList<String> commonIntentions = new ArrayList<String>();
						for(int j=0; j < common.length();j++){
							
							commonIntentions.add(common.opt(j).toString());
						}
						entities.get(i).options = new ArrayList<String>();
						entities.get(i).options = commonIntentions;
					} 
					// Options are read only when the key is present and not JSON null. An empty
					// string leaves the element's myOptions untouched.
					if(!jsonArray.getJSONObject(i).isNull("myOptions")) {
						myOptions = new ArrayList<String>();
						String optionsMyString = jsonArray.getJSONObject(i).get("myOptions").toString();
						if(StringUtil.notEmpty(optionsMyString)) {
							myOptions = new ArrayList<String>();
							JSONArray myOp = new JSONArray(optionsMyString);
							for(int j=0; j < myOp.length();j++){
								
								myOptions.add(myOp.opt(j).toString());
							}
							entities.get(i).myOptions = new ArrayList<String>();
							entities.get(i).myOptions = myOptions;
						}
					}
					
					// intention types in simplified and traditional Chinese
					if("意向".equals(entities.get(i).type)  || "意向".equals(entities.get(i).type)){
						// Each category string has a simplified and a traditional spelling. If two
						// elements share a category, the later one replaces the earlier.
						intentionEntity = entities.get(i);
					}else if ("户型".equals(entities.get(i).type) ||  "戶型".equals(entities.get(i).type)){
						houseTypeEntity = entities.get(i);
					}else if ("面积".equals(entities.get(i).type)  ||  "面積".equals(entities.get(i).type)){
						acreageEntity = entities.get(i);
					}else if ("区域".equals(entities.get(i).type) ||  "區域".equals(entities.get(i).type)){
						areaEntity = entities.get(i);
					}else if ("总价".equals(entities.get(i).type) ||  "總價".equals(entities.get(i).type)){
						priceEntity = entities.get(i);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Runs even after a parse failure, so the editor can open with partly filled or
			// default entities. Its result comes back under REQUEST_EDIT.
			Intent intent = new Intent(MyCustomersDetailsActivity_v4.this ,AddMyCumstomerActivity_v6.class);
			intent.putExtra("isEdit", 1);
			intent.putExtra("myCustomersEntity", myCustomersEntity);
			intent.putExtra("houseTypeEntity", houseTypeEntity);
			intent.putExtra("priceEntity", priceEntity);
			intent.putExtra("acreageEntity", acreageEntity);
			intent.putExtra("areaEntity", areaEntity);
			intent.putExtra("intentionEntity", intentionEntity);
			startActivityForResult(intent, REQUEST_EDIT);
			
		}
		else if (!url.startsWith(Define.URL_GET_INNER_CUSTOMER_DETAIL) && url.startsWith(Define.URL_GET_CUSTOMER_PROJECT_LIST)) {
			 try {
					JSONObject object = new JSONObject(result);
					JSONArray jsonArray = (JSONArray) object.get("list");
					
					// The list is parsed once as a whole. The loop then re-reads each element's
					// nested "nodes", "follows" and "sales" from the raw JSON, matching by index.
					myCustomerProjectEntities = new ArrayList<MyCustomerProjectEntity>();
					myCustomerProjectEntities = (List<MyCustomerProjectEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class,
							MyCustomerProjectEntity.class);
					
					for(int i=0; i<jsonArray.length(); i++){
						//获取进度节点
						String nodesString = jsonArray.getJSONObject(i).get("nodes").toString();
						if(StringUtil.notEmpty(nodesString)) {
							JSONArray nodes = new JSONArray(nodesString);
							
							for( int j = 0 ; j < nodes.length() ; j ++ ){
								// Node names are appended in response order.
								// ShowCustomerProjectView later locates the current node by its
								// position in this list.
								myCustomerProjectEntities.get(i).nodes.add( nodes.opt(j).toString());
							}
						}
						String nodeStr = myCustomerProjectEntities.get(i).nodes.toString();
						int k = myCustomerProjectEntities.get(i).nodes.indexOf(myCustomerProjectEntities.get(i).node);
						//获取我的跟进
						String followsString = jsonArray.getJSONObject(i).get("follows").toString();
						if(StringUtil.notEmpty(followsString)) {
							JSONArray follows = new JSONArray(followsString);
							// Follow notes are stored on the project itself, and its card draws
							// them.
							myCustomerProjectEntities.get(i).profollows = (ArrayList<MyFollowEntity>) JSONHelper.parseCollection(follows.toString(), ArrayList.class,
									MyFollowEntity.class);
						}
						
						//获取置业顾问
						if(!jsonArray.getJSONObject(i).isNull("sales")){
							// The sales list is stored both in the activity field and on the
							// project. CallCommissioner reads the copy on the project.
							commissionerEntities = (ArrayList<CommissionerEntity>) JSONHelper.parseCollection(((JSONArray) jsonArray.getJSONObject(i).get("sales")).toString(), 
									ArrayList.class,CommissionerEntity.class);
							
							myCustomerProjectEntities.get(i).commissionerEntities = commissionerEntities;
						}
					}		
					   
				} catch (Exception e) {
					e.printStackTrace();
				}
			 	// Redraws whether or not the parse succeeded, once a list has been parsed.
			 	if (myCustomerProjectEntities != null)
			 		ShowCustomerProjectView();
		} 
		}
	
	/**
	 * Clears the container and inflates one card per project. Both buttons are tagged with the row
	 * index that AddInnerFollow and CallCommissioner read. A willType of "2" shows the
	 * inner-follow button instead of the call button, and a tap on the card then opens the
	 * in-field follow screen.
	 */
	public void ShowCustomerProjectView(){
		final LinearLayout progressLyShowLayout = (LinearLayout)findViewById(R.id.customer_progress_ly);
		progressLyShowLayout.removeAllViews();
		for(int i=0;i < myCustomerProjectEntities.size(); i++ ){
			LayoutInflater inflater = LayoutInflater.from(this);
			final LinearLayout projectItemLayout = (LinearLayout)inflater.inflate(R.layout.my_customer_project_item, null);
				TextView projectName = (TextView)projectItemLayout.findViewById(R.id.project_name);
				projectName.setText(myCustomerProjectEntities.get(i).projectName);
				final TextView callCommissioner = (TextView)projectItemLayout.findViewById(R.id.call_commissioner);
				callCommissioner.setTag(i);
				TextView editInnerFollow = (TextView) projectItemLayout.findViewById(R.id.edit_inner_follow);
				editInnerFollow.setTag(i);
				if("2".equals(myCustomerProjectEntities.get(i).willType)) {
					callCommissioner.setVisibility(View.GONE);
					editInnerFollow.setVisibility(View.VISIBLE);
				} else {
					callCommissioner.setVisibility(View.VISIBLE);
					editInnerFollow.setVisibility(View.GONE);
				}
				final LinearLayout itemLayoutAll = (LinearLayout)projectItemLayout.findViewById(R.id.project_item_layout_all);
				NodeProgress nodeProgress = (NodeProgress)projectItemLayout.findViewById(R.id.node_progress);
				final TextView unvalidTips = (TextView)projectItemLayout.findViewById(R.id.unvalid_tips);
				// k is the current node's position in nodes, or -1 when it is absent. With nodes
				// A, B, C and node C, k is 2 and the step is 3; with no match the step is 0. A
				// status of 1 or below hides the warning and passes true; anything higher shows
				// the warning and passes false.
				int k = myCustomerProjectEntities.get(i).nodes.indexOf(myCustomerProjectEntities.get(i).node);
				if( myCustomerProjectEntities.get(i).status <= 1) {
					unvalidTips.setVisibility(View.GONE);
					nodeProgress.SetStep( k+1 , true , myCustomerProjectEntities.get(i).nodes);
				}else {
					unvalidTips.setVisibility(View.VISIBLE);
					nodeProgress.SetStep( k+1 , false , myCustomerProjectEntities.get(i).nodes);
				}
				
				final ImageView imageView = (ImageView)projectItemLayout.findViewById(R.id.sign_imageview);
				final LinearLayout progressShowLayout = (LinearLayout)projectItemLayout.findViewById(R.id.project_follow_show_rl);
				final LinearLayout projectFollowLayout = (LinearLayout)projectItemLayout.findViewById(R.id.project_follow_floor_layout);
				projectFollowLayout.removeAllViews();
							
				// Fewer than four notes are all shown and the toggle is hidden. With four or more,
				// the first three are shown and the toggle appears: 5 notes give 3 rows plus the
				// toggle, and 3 notes give 3 rows with no toggle.
				int max;
				if(myCustomerProjectEntities.get(i).profollows.size() < 4 ){
					max = myCustomerProjectEntities.get(i).profollows.size() ;
					progressShowLayout.setVisibility(View.GONE);
				} else {
					max = 3 ;
					progressShowLayout.setVisibility(View.VISIBLE);
				}
				
				for(int j = 0; j<max;j++){
					LinearLayout LastFollowLayout =  GetProjetFollowFloor(myCustomerProjectEntities.get(i).profollows.get(j));
					projectFollowLayout.addView(LastFollowLayout);
				}
				
				// A final copy of the index, for use by the two click listeners.
				final int index = i;
				progressShowLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The expanded state is kept on each project entity, so every card toggles
						// on its own.
						if(myCustomerProjectEntities.get(index).ShowAllFollow)
							myCustomerProjectEntities.get(index).ShowAllFollow = false;
						else 
							myCustomerProjectEntities.get(index).ShowAllFollow = true;
						
						projectFollowLayout.removeAllViews();
						
						if (myCustomerProjectEntities.get(index).ShowAllFollow){
							
							imageView.setImageResource(R.drawable.customer_detail_sign_up);
							for (int i = 0; i < myCustomerProjectEntities.get(index)
									.profollows.size(); i++) {
								projectFollowLayout
										.addView(GetProjetFollowFloor(myCustomerProjectEntities
												.get(index).profollows.get(i)));
							}
						}else {
							
							imageView.setImageResource(R.drawable.customer_detail_sign_down);

							// The fixed count of three stays in range because this toggle is only
							// visible when a project has at least four notes.
							for (int i = 0; i < 3; i++) {
								projectFollowLayout
										.addView(GetProjetFollowFloor(myCustomerProjectEntities
												.get(index).profollows.get(i)));
							}
						}
						
						
					}
				});
				
				itemLayoutAll.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if("2".equals(myCustomerProjectEntities.get(index).willType)) {
							Intent intent = new Intent(MyCustomersDetailsActivity_v4.this ,ShowInfieldProjectFollowActivity.class);
							intent.putExtra("detail", myCustomersEntity);
							intent.putExtra("myCustomerProject", (Serializable) myCustomerProjectEntities.get(index));
							startActivity(intent);
						} else {
							Intent intent = new Intent(MyCustomersDetailsActivity_v4.this ,ShowProjectFollowActivity_v4.class);
							intent.putExtra("detail", myCustomersEntity);
							intent.putExtra("myCustomerProject", (Serializable) myCustomerProjectEntities.get(index));
							startActivity(intent);
						}
					}
				});
				progressLyShowLayout.addView(projectItemLayout);
			
			}
		
	}
	
	/**
	 * Inflates one note row showing its time and content. The project cards use it; ShowMyFollow
	 * inflates the same layout inline.
	 */
	public LinearLayout GetProjetFollowFloor(MyFollowEntity followEntity){
		LayoutInflater inflater = LayoutInflater.from(this);
		final LinearLayout MyFollowLayout = (LinearLayout)inflater.inflate(R.layout.show_my_follow_item_v4, null);
		TextView MyFollowTime = (TextView)MyFollowLayout.findViewById(R.id.my_follow_time);
		TextView MyFollowContent = (TextView)MyFollowLayout.findViewById(R.id.my_follow_content);
		MyFollowTime.setText(followEntity.showTime);
		MyFollowContent.setText(followEntity.content);
		return MyFollowLayout;
	}
	
	/**
	 * Does nothing until myFollowData has been parsed. The toggle row appears only with four or
	 * more notes. When expanded with four or more, all notes are drawn; otherwise up to the first
	 * three are drawn.
	 */
	private void ShowMyFollow(){
		
		LinearLayout progressShowLayout = (LinearLayout)findViewById(R.id.progress_show_rl);
		final LinearLayout followFloorLayout = (LinearLayout)findViewById(R.id.my_follow_floor_layout);
		
		if(myFollowData != null) {
			
			if(myFollowData.size() < 4)
				progressShowLayout.setVisibility(View.GONE);
			else 
				progressShowLayout.setVisibility(View.VISIBLE);
			
			if(isShowMyFollow && myFollowData.size() >= 4) {
				signDownImageView.setImageResource(R.drawable.customer_detail_sign_up);
				followFloorLayout.removeAllViews();
				for (MyFollowEntity followEntity : myFollowData) {
					LayoutInflater inflater = LayoutInflater.from(this);
					final LinearLayout MyFollowLayout = (LinearLayout)inflater.inflate(R.layout.show_my_follow_item_v4, null);
					TextView MyFollowTime = (TextView)MyFollowLayout.findViewById(R.id.my_follow_time);
					TextView MyFollowContent = (TextView)MyFollowLayout.findViewById(R.id.my_follow_content);
					MyFollowTime.setText(followEntity.showTime);
					MyFollowContent.setText(followEntity.content);
					followFloorLayout.addView(MyFollowLayout);
				}
				
			}else {
				signDownImageView.setImageResource(R.drawable.customer_detail_sign_down);
				followFloorLayout.removeAllViews();
				if(myFollowData != null && myFollowData.size() != 0){
					int count = 0;
					if (myFollowData.size() > 3) {
						count = 3;
					} else
						count = myFollowData.size();
					
					for(int i = 0; i< count;i++ ){
						MyFollowEntity followEntity = myFollowData.get(i);
						LayoutInflater inflater = LayoutInflater.from(this);
						final LinearLayout MyFollowLayout = (LinearLayout)inflater.inflate(R.layout.show_my_follow_item_v4, null);
						TextView MyFollowTime = (TextView)MyFollowLayout.findViewById(R.id.my_follow_time);
						TextView MyFollowContent = (TextView)MyFollowLayout.findViewById(R.id.my_follow_content);
						MyFollowTime.setText(followEntity.showTime);
						MyFollowContent.setText(followEntity.content);
						followFloorLayout.addView(MyFollowLayout);
					}
				}
			}
			
			// Runs after both branches and replaces their output with a single row holding the
			// no-records text when the list is empty.
			if(myFollowData.size() == 0 || myFollowData == null) {
				followFloorLayout.removeAllViews();
				LayoutInflater inflater = LayoutInflater.from(this);
				final LinearLayout MyFollowLayout = (LinearLayout)inflater.inflate(R.layout.show_my_follow_item_v4, null);
				TextView MyFollowTime = (TextView)MyFollowLayout.findViewById(R.id.my_follow_time);
				TextView MyFollowContent = (TextView)MyFollowLayout.findViewById(R.id.my_follow_content);
				MyFollowTime.setText(getResources().getString(R.string.no_follow_record));
				MyFollowContent.setText("");
				followFloorLayout.addView(MyFollowLayout);
			}
		}
	}
	
	/**
	 * When opened with "isNewAdd", the caller receives result 550 with the current entity, which
	 * reflects any edit made on this screen.
	 */
	@Override
	public void finish() {
		if (isResult) {
			Intent intent2 = new Intent();
			intent2.putExtra("newEntity", myCustomersEntity);
			this.setResult(550, intent2);
		} 
		super.finish();
	}
	
	/**
	 * Android calls this before onResume, so the reload in onResume still follows any edit.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//修改客户
		if(requestCode == REQUEST_EDIT) {
			// A successful edit replaces the customer with the "detail" extra and refreshes the
			// header. A null Intent is ignored.
			if (resultCode == RESULT_OK) {
				if (data == null)
					return;
			
				myCustomersEntity = new MyCustomersEntity();
				myCustomersEntity = (MyCustomersEntity)data.getSerializableExtra("detail");
				setData();
			}
		}
		
		//置业意向标签
		else if(requestCode == GetWillTitle){
			// The intention screen must return 110 as its result code. Its "myCustomersEntity"
			// extra then replaces the customer, and the header is redrawn.
			if (resultCode == GetWillTitle) {
				myCustomersEntity = new MyCustomersEntity();
				myCustomersEntity = (MyCustomersEntity)data.getSerializableExtra("myCustomersEntity");
				setData();
				
			}
				
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	

}
