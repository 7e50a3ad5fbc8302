/*
 * Shows the signed-in agent's profile and lets the agent edit it: contact details, name, gender,
 * avatar, star level, labels, self-description, education, verification status and certificate
 * image. onCreate sends requests for labels, verification details and, unless the caller passed
 * counts, the star evaluation. callbackSuccess then tells the replies apart by URL prefix and
 * fills the views. Each edit opens a child screen for a result, and onActivityResult routes the
 * reply by request and result code. Avatar photos pass through a permission-checked camera or
 * album step. Logout clears caches, push registration and the stored agent before it opens the
 * login screen.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyviro.xs.R;
import com.cyviro.xs.activity.StarAgent.OneSelfDataEntity;
import com.cyviro.xs.activity.StarAgent.StarAgentFormalRadioActivity;
import com.cyviro.xs.activity.wxapi.UpDataCertificateActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.AgentDescEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.MySelfCountEntity;
import com.cyviro.xs.util.ACache;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.FileUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PhotoUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.AddPicturePop_v4;
import com.cyviro.xs.view.base.CircleImageView;
import com.cyviro.xs.view.base.LabelSingleLineView;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 功能描述: 关于我页面
 */
@RuntimePermissions
public class UpdateMySelfInfoActivity extends BaseQueryActivity{
	/**
	 * Used as the request code for the name, real-name, gender and ID-card screens, and also as a
	 * result code meaning "profile changed, re-read it".
	 */
	public static final int UPDATE_USER_NAME_AND_REALNAME = 1;
	/**
	 * A result code, not a request code: a child screen returns it when a gender was chosen, and
	 * the chosen value is in the "value" extra.
	 */
	public static final int UPDATE_USER_SEX = 5;
	public static String saveImageDir = "/sdcard/xfj_cache/Download/";
	private RelativeLayout upadUserZiGe;
	private String genderValue;
	private ImageView imageView;
    /**
     * Request code for the camera capture started in uploadPictures; onActivityResult compares it
     * against requestCode.
     */
    private static final int TAKE_PICTURE = 0; // 拍照获得图片
	private AddPicturePop_v4 addPicturePop_v4;
	private TextView formal_schooling_tv;
	private LabelSingleLineView labelLy;
	private OneSelfDataEntity starAgentOneSelfEntity;
	private TextView check_in_state;
	private TextView check_in_zgz;
	private ImageView image_state;
	protected int mScreenWidth;
	protected int mScreenHeight;
	private Uri mImageCaptureUri;//1、申明一个Uir
	/**
	 * Request codes compared in onActivityResult; IMAGE_FILTER is only ever passed to
	 * startActivityForResult for the filter screen.
	 */
	int PICK_FROM_CAMERA = 2;
	int PICK_FROM_FILE = 3;
	int IMAGE_FILTER = 4;
	/**
	 * Target URI that the camera writes into; it is kept across recreation by onSaveInstanceState
	 * so the TAKE_PICTURE result can still decode it.
	 */
	private Uri imageUri;
	/**
	 * File path of the pending capture, set in uploadPictures and forwarded to the filter screen
	 * in the PICK_FROM_CAMERA branch.
	 */
	private String path;
	String fileName;
	List<String> topics;
	/**
	 * Set once a child screen reports a change; goBack then returns result 100 so the caller knows
	 * to refresh.
	 */
	private boolean isUpdate = false;
	private ArrayList<String> labelData = new ArrayList();
	/**
	 * Verification status from the server; it starts at 3, which state_to_initView treats as
	 * "leave the status views as laid out".
	 */
	private int stateNum=3;
	private String agentEducationBackground="";
	private String agentLabel="";
	private String agentDesc="";
	/** 员工认证照片 */
	private String agentCertificateEmploymentImage="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera app can cause this activity to be recreated, so the capture URI is restored
		// here before any TAKE_PICTURE result arrives.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}
		setContentView(R.layout.update_my_self_info);
		setTitleAndBackButton(getResources().getString(R.string.self_info_title),true);
		initView();// 设置与布局相关的业务

		// When the caller already has the counts, the star row is drawn from the extra and no star
		// request is sent; maxStarLevel must parse as an integer or parseInt throws.
		if(getIntent().hasExtra("mySelfCountEntity")){
			MySelfCountEntity mySelfCountEntity= (MySelfCountEntity) getIntent().getSerializableExtra("mySelfCountEntity");
			SetStarLevel(mySelfCountEntity.agentStarLevel,Integer.parseInt(mySelfCountEntity.maxStarLevel));
		}else{
			GetAllCount();
		}
		loadSelLabels();

		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-runs view binding so values changed on child screens, which update the global user,
		// show again when this screen returns to the front.
		initView();// 设置与布局相关的业务
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
	}
	private void loadSelLabels(){
		// The reply is handled in the URL_GET_MYSELF_LABELS branch of callbackSuccess, which fills
		// the description and the label row.
		ajax(Define.URL_GET_MYSELF_LABELS + "?token=" + GlobalApplication.CURRENT_USER.agentToken, null, true);
	}

	/**
	 * 　加载个人认证信息
	 */
	private void loadData(){
		// The reply is handled in the URL_Personal_Verification branch of callbackSuccess, which
		// sets status, education, labels and the certificate flag.
		ajax(Define.URL_Personal_Verification+"?token="+ GlobalApplication.CURRENT_USER.agentToken, null, false);
	}
	/**
	 * 　初始化控件和数据
	 */
	private void initView() {
		imageView=(ImageView) findViewById(R.id.user_header);
		labelLy = (LabelSingleLineView)findViewById(R.id.label_linearlayout);
		check_in_state=(TextView)findViewById(R.id.check_in_state);
		image_state=(ImageView)findViewById(R.id.image_state);
		upadUserZiGe =(RelativeLayout)findViewById(R.id.upadUserZiGe);
		upadUserZiGe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				upadUserZiGeZheng();
			}
		});
		check_in_zgz=(TextView)findViewById(R.id.check_in_zgz);
		formal_schooling_tv =(TextView)findViewById(R.id.formal_schooling_tv);
		// Refreshes the cached agent; the text below is read from CURRENT_USER, and the avatar is
		// read from the stored agent.
		GlobalApplication.RefreshGetAgent();		//刷新经纪人信息
		((TextView) findViewById(R.id.phone)).setText(GlobalApplication.CURRENT_USER.agentTel);

	    ((TextView)findViewById(R.id.name)).setText(GlobalApplication.CURRENT_USER.agentName);
	    ((TextView)findViewById(R.id.gender)).setText(GlobalApplication.CURRENT_USER.agentSex.equals("1")?"女":"男");
	    String userHead = GlobalApplication.sharePreferenceUtil.getAgent().agentAvatar;
		if(StringUtil.empty(userHead)){
			((CircleImageView)findViewById(R.id.user_header)).setImageResource(R.drawable.face_no);
		}else{
			GlobalApplication.sharePreferenceUtil.getAgent();
			// Avatar width in pixels is the base head width times the HD factor, truncated to int;
			// for example, a width of 60 and a factor of 1.5 give 90, so the URL ends in
			// "resize,w_90".
			int userHeadDpi = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
			userHead = Define.URL_NEW_HOUSE_IMG + "/" + userHead +"?x-oss-process=image/resize,w_" + userHeadDpi;
			Log.i("UserHead", "userHead = " + userHead);
		    GlideUtil.getInstance().loadImage(userHead, (CircleImageView) findViewById(R.id.user_header));
		}

	}



	public void GetAllCount(){
		// The reply is parsed in the URL_GET_STAR_EVALUATE branch of callbackSuccess and drawn by
		// SetStarLevel.
		ajax(Define.URL_GET_STAR_EVALUATE+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,null,false);

	}




	/*设置星级
	* params starLevelCount 当前经纪人星级
	 */
	private void SetStarLevel(int starLevelCount,int maxStarLevel){
		LinearLayout parentLayout = (LinearLayout)findViewById(R.id.star_layout);
		// Clearing first keeps repeated calls from stacking stars; for example, a level of 3 draws
		// three 16dp stars, each with 1dp margins on both sides, about 54dp in all.
		parentLayout.removeAllViews();
			for(int i = 0;i < starLevelCount ;i++){
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 16),DensityUtil.dip2px(this, 16));
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				layoutParams.setMargins(DensityUtil.dip2px(this,1),0,DensityUtil.dip2px(this,1),0);
				imageView.setLayoutParams(layoutParams);
				imageView.setBackgroundResource(R.drawable.icon_evaluate_star);
				parentLayout.addView(imageView);
			}

	}

	/**
	 * 点击修改获客标签
	 * @param view
	 */
	public void myselfLabels(View view){
		Intent intent = new Intent(this,MyselfLabelsActivity.class);
		// Both label and introduction edits use request code 234, and a RESULT_OK reply reloads
		// the labels and description from the server.
		startActivityForResult(intent,234);
	}

	public void editMyselfIntroduce(View view){
		Intent intent = new Intent(this,EditMyselfIntroduceActivity.class);
		startActivityForResult(intent,234);
	}

	/**
	 * 点击查看信用星级规则
	 * @param view
	 */
	public void ShowStarRule(View view){
		MobclickAgent.onEvent(this, "star_help");
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", Define.URL_STAR_RULE+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		startActivity(intent);
	}
	/**点击跳转到用户上传资格证照片*/
	public void upadUserZiGeZheng(){
		Intent intent = new Intent(this, UpDataCertificateActivity.class);
		// Passes the certificate image path from the last verification reply, which is an empty
		// string before that reply arrives.
		intent.putExtra("zige",agentCertificateEmploymentImage+"");
		startActivity(intent);
	}
	public void PersonalCertificate(View view){
		Intent intent = new Intent(this, PersonalCertificateActivity_v4.class);
		intent.putExtra("isLoadData", false);
		startActivity(intent);
	}
	/**经纪人收货地址 */
	public void updataAddress(View view) {
		Intent intent = new Intent(this, CustomerAdressActivity.class);
		intent.putExtra("changeOrder",0);
		startActivity(intent);
	}
	
	public void updateName(View view) {
		Intent intent = new Intent(this, UpdateNameActivity.class);
		intent.putExtra("type",0);
		startActivityForResult(intent, UPDATE_USER_NAME_AND_REALNAME);
	}

	public void updateRealName(View view) {
		Intent intent = new Intent(this, UpdateNameActivity.class);
		intent.putExtra("type",1);
		startActivityForResult(intent, UPDATE_USER_NAME_AND_REALNAME);
	}
	
	public void updateGender(View view) {
		Intent intent = new Intent(this, ConditionRadioActivity.class);
		intent.putExtra("dataType", "gender");
		intent.putExtra("conditionTitle", getResources().getString(R.string.edit_gender_title));
		intent.putExtra("checkedValue", GlobalApplication.CURRENT_USER.agentSex);
		startActivityForResult(intent, UPDATE_USER_NAME_AND_REALNAME);
	}
	
	public void updateIdCard(View view) {
		startActivityForResult(new Intent(this, UpdateIdCardActivity.class), UPDATE_USER_NAME_AND_REALNAME);
	}
	
	public void outOfClick(View view) {
		// Any result from this request code, 233, finishes this screen in onActivityResult.
		startActivityForResult(new Intent(this, LoginOut.class), 233);
	}
	
	public void updatePassword(View view) {
		startActivity(new Intent(this, UpdatePasswordActivity.class));
	}
	
	public void myBankCards(View view) {
		startActivity(new Intent(this, MyBankCardsListActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The reply to updateFormal; the chosen education text is shown directly, and a null
		// intent means the choice was cancelled.
		if (requestCode == 301){
			if(data == null){
				return;
			}
			Bundle bundle = data.getExtras();
			String content = bundle.getString("text");
			formal_schooling_tv.setText(content);
		}
		if(requestCode == 233){
			finish();
		}
		// The name, real-name, gender and ID-card screens share this request code and are told
		// apart by resultCode: a gender choice is sent to the server, and a generic change
		// triggers a re-read.
		if (requestCode == UPDATE_USER_NAME_AND_REALNAME) {
			if(resultCode == UPDATE_USER_SEX){
				genderValue = data.getStringExtra("value");
                Map<String, String> params = new HashMap<String, String>();
                params.put("agentUid",GlobalApplication.CURRENT_USER.agentUid);
                params.put("agentToken", GlobalApplication.CURRENT_USER.agentToken);
                params.put("agentSex", genderValue);
                // Only the server call happens here; the local user and the label text change in
                // callbackSuccess once the update succeeds.
                ajax(Define.URL_AGENT_UPDATE_INFO, params, true);
			}else if(resultCode == UPDATE_USER_NAME_AND_REALNAME){
				initView();
				isUpdate = true;
			}
		}else if(requestCode == PICK_FROM_CAMERA && resultCode == RESULT_OK){
				   DisplayMetrics metric = new DisplayMetrics();
				   getWindowManager().getDefaultDisplay().getMetrics(metric);
				   mScreenWidth = metric.widthPixels;
				   mScreenHeight = metric.heightPixels;
				   Intent intent = new Intent(this, ImageFilterActivity.class);
				   intent.putExtra("path", path);
				   startActivityForResult(intent, IMAGE_FILTER);
		   
		}else if(requestCode == PICK_FROM_FILE && resultCode == RESULT_OK){
		       Uri uri = data.getData();
			   Log.e("uri", uri.toString());
			   ContentResolver cr = this.getContentResolver();
		       // If the picked stream cannot be opened or decoded, a message is shown and
		       // no filter screen opens.
		       try {
		    	   Bitmap bitmap = PhotoUtil.decode(cr, uri);
		    	   fileName  = PhotoUtil.saveToLocal(bitmap);    			    
				   Intent intent = new Intent(this, ImageFilterActivity.class);
				   intent.putExtra("path", fileName);  
				   intent.putExtra("photoType", "4");				   
				   startActivityForResult(intent, IMAGE_FILTER);
		       } catch (Exception e) {  
		           String error = e.getMessage();
		           e.printStackTrace();
		           GlobalApplication.showToast("图片读取失败");
		       }  
		} else if (resultCode == 500) {
			initView();
			isUpdate = true;
		}else if(requestCode == 234){
			if(resultCode == RESULT_OK){
				loadSelLabels();
			}

		}else if(requestCode == TAKE_PICTURE){//拍照功能
			if (resultCode == RESULT_OK) {
				Log.e("uri", imageUri.toString());
				ContentResolver cr = this.getContentResolver();
				try {
					Bitmap bitmap = PhotoUtil.decode(cr, imageUri);
					fileName  = PhotoUtil.saveToLocal(bitmap);
					Intent intent = new Intent(this, ImageFilterActivity.class);
					intent.putExtra("photoType", "4");
					intent.putExtra("path", fileName);
					startActivityForResult(intent, IMAGE_FILTER);
				} catch (Exception e) {
					e.printStackTrace();
					GlobalApplication.showToast("图片读取失败");
				}
			}
		}
	}
	/**根据认证状态显示
	 *
	 * 0一审未审核；
	 * 1二审已经通过；
	 * 2 一审未通过；
	 * 3未进行身份证认证；
	 */
	private void state_to_initView(){
		// Status 3 and any value outside 0 to 2 leave the text and icon unchanged; only status 1
		// shows the verified icon.
		if(stateNum!=3){
			switch (stateNum){
				case 0:
					check_in_state.setText(R.string.in_review);
					image_state.setVisibility(View.GONE);
					break;
				case 1:
					check_in_state.setText(R.string.personal_certificate_does);
					image_state.setVisibility(View.VISIBLE);
					break;
				case 2:
					check_in_state.setText(R.string.never_identify);
					image_state.setVisibility(View.GONE);
					break;
			}
		}
	}

	public void updateFormal(View view) {
		Intent intent = new Intent(this, StarAgentFormalRadioActivity.class);
		intent.putExtra("dataType", "formal");
		intent.putExtra("conditionTitle", getResources().getString(R.string.edit_formal_title));
		// Preselects the user's stored education; when that is empty, it falls back to the text
		// currently on screen.
		if(StringUtil.empty(GlobalApplication.CURRENT_USER.formal)){
			intent.putExtra("checkedValue", formal_schooling_tv.getText().toString());
		}else{
			intent.putExtra("checkedValue", GlobalApplication.CURRENT_USER.formal);
		}
		startActivityForResult(intent, 301);
	}

	@Override
	protected void callbackSuccess(String url, String data) {
		// Replies are routed by URL prefix, because each request appends its token query to the
		// base URL.
		if(url.startsWith(Define.URL_Personal_Verification)){

			try {
			     // A failure to parse is only printed, so the fields after the try keep either the
			     // new values or whatever they held before.
			     starAgentOneSelfEntity = JSONHelper.parseObject(data, OneSelfDataEntity.class);
				 stateNum=starAgentOneSelfEntity.getAgentDesc().getAutStatus();
				 agentLabel=starAgentOneSelfEntity.getAgentDesc().getAgentLabel();
				 agentDesc=starAgentOneSelfEntity.getAgentDesc().getAgentDesc();
				 agentEducationBackground = starAgentOneSelfEntity.getAgentDesc().getAgentEducationBackground();
				 agentCertificateEmploymentImage=starAgentOneSelfEntity.getAgentDesc().getAgentCertificateEmploymentImage();
				 ((TextView) findViewById(R.id.myself_desc_tv)).setText(agentDesc);

			} catch (Exception e) {
				e.printStackTrace();
			}
			if(StringUtil.empty(agentEducationBackground)){
				formal_schooling_tv.setText("请选择");
			}else{
				formal_schooling_tv.setText(""+starAgentOneSelfEntity.getAgentDesc().getAgentEducationBackground());
			}
			state_to_initView();
			if(StringUtil.empty(agentCertificateEmploymentImage)){
				check_in_zgz.setText("未上传");
			}else{
				check_in_zgz.setText("已上传");
			}

            // Labels arrive as one string split on "@"; for example, "a@b@c" gives three labels.
            // When the string is empty the list is cleared, but the row is not redrawn.
            labelData.clear();
			if(StringUtil.notEmpty(agentLabel)){
				String[] labels = agentLabel.split("@");
				for(String label:labels){
					labelData.add(label);
				}
			    addLabelView(labelLy,labelData);
			}
		}else if(url.startsWith(Define.URL_AGENT_UPDATE_INFO)){
			GlobalApplication.showToast("性别修改成功");
			// The new gender is written to the global user and persisted, so initView shows it on
			// later resumes.
			GlobalApplication.CURRENT_USER.agentSex = genderValue;
			GlobalApplication.sharePreferenceUtil.setAgent(GlobalApplication.CURRENT_USER);
			((TextView)findViewById(R.id.gender)).setText(GlobalApplication.CURRENT_USER.agentSex.equals("1")?"女":"男");
		}else if(url.startsWith(Define.URL_GET_STAR_EVALUATE)){
			try {
				MySelfCountEntity mySelfCountEntity = JSONHelper.parseObject(data, MySelfCountEntity.class);
				// A malformed maxStarLevel makes parseInt throw here; the catch skips drawing, and
				// the old stars stay.
				SetStarLevel(mySelfCountEntity.agentStarLevel,Integer.parseInt(mySelfCountEntity.maxStarLevel));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(url.startsWith(Define.URL_GET_MYSELF_LABELS)){
			try {
				JSONObject jsonObject = new JSONObject(data);
                // The description and labels are read from a nested "agentDesc" object; if that
                // key is absent, the list is cleared and nothing is redrawn.
                labelData.clear();
				if(jsonObject.has("agentDesc")){
					AgentDescEntity agentDescEntity = JSONHelper.parseObject(jsonObject.getString("agentDesc"), AgentDescEntity.class);
					((TextView) findViewById(R.id.myself_desc_tv)).setText(agentDescEntity.agentDesc);
					if(StringUtil.notEmpty(agentDescEntity.agentLabel)){
						String[] labels = agentDescEntity.agentLabel.split("@");
						for(String label:labels){
							labelData.add(label);
						}
						addLabelView(labelLy,labelData);
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
/**传入添加的标签*/
	private void addLabelView(LabelSingleLineView labelSingleLineView,List<String> labels){

		if (labelSingleLineView == null){
			return;
		}
		// Existing label views are removed first, so each call shows exactly the given list.
		labelSingleLineView.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		List<TextView> labelViews = new ArrayList<>();

		for (int i = 0; i < labels.size(); i++){
			TextView tv = (TextView) inflater.inflate(R.layout.myself_label_group_view_item, null);
			tv.setText(labels.get(i).toString());
			LinearLayout.LayoutParams labelTvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			labelTvParams.setMargins(
					DensityUtil.dip2px(this,10),
					0 ,0,0
			);
			tv.setLayoutParams(labelTvParams);
			// Styles repeat every four labels: yellow, orange, purple, blue. For example, index 5
			// gives 5%4 = 1, orange. The style number is also stored as the view's tag.
			int currentLabelStyle = i%4;
			tv.setTag(currentLabelStyle);
			int color = getResources().getColor(R.color.resource_yellow);
			Drawable unSelectBackground = getResources().getDrawable(
					R.drawable.rent_house_label_yellow_unsel_bg
			);
			switch (currentLabelStyle){
				case 0:
					color = getResources().getColor(R.color.resource_yellow);
					unSelectBackground = getResources().getDrawable(
							R.drawable.rent_house_label_yellow_unsel_bg
					);
					break;
				case 1:
					color = getResources().getColor(R.color.button_normal_orange);
					unSelectBackground = getResources().getDrawable(
							R.drawable.rent_house_label_orange_unsel_bg
					);
					break;
				case 2:
					color = getResources().getColor(R.color.purple);
					unSelectBackground = getResources().getDrawable(
							R.drawable.rent_house_label_purple_unsel_bg
					);
					break;
				case 3:
					color = getResources().getColor(R.color.blue);
					unSelectBackground = getResources().getDrawable(
							R.drawable.rent_house_label_blue_unsel_bg
					);
					break;
			}
			tv.setTextColor(color);
			tv.setBackground(unSelectBackground);
			labelSingleLineView.addView(tv);
		}

	}

	/**
	 * 功能描述: 退出登录
	 */
	public void logOut (View view) {
		// Nothing is cleared until the user confirms in the dialog.
		CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this,
				new CommonTipsDialog.CommonDialogCallback() {
					@Override
					public void enter() {
						ACache mCache = ACache.get(UpdateMySelfInfoActivity.this, "docCache");
						mCache.clear();
						Log.i(TAG, "clearAutoLoginInfo");
						// 清除自动登录信息
						Log.v("UpdateMySelfInfoActivity", "退出登录并跳转到登陆页面");
						// The server logout must run before clearAutoLoginInfo, because it reads
						// the token and phone from CURRENT_USER, which is replaced by an empty
						// entity afterward.
						logOutWebSide();
						clearAutoLoginInfo();
					}
				});
		commonTipsDialog.SetContent(getResources().getString(R.string.login_out_tips));
		commonTipsDialog.show();
	}
	private void logOutWebSide(){
		ajax(Define.URL_LOGIN_OUT_WEB_SIDE+"?token="+ GlobalApplication.CURRENT_USER.agentToken
				+"&agentTel="+ GlobalApplication.CURRENT_USER.agentTel ,null,false);
	}
	/**
	 * 功能描述: 清空自动登录信息
	 */
	private void clearAutoLoginInfo () {
		// 使用空的AgentEntity类覆盖sharedpreference中的相应内容
		AgentEntity agentEntity = new AgentEntity();
		// 重置注册红包的领取状态
		GlobalApplication.sharePreferenceUtil.setRegisterGift(true);
		// 重置首次结算奖励红包的领取状态
		GlobalApplication.sharePreferenceUtil.setFirstDealRewardStatus(true);
		GlobalApplication.sharePreferenceUtil.setRegisterGift(true);
		//重置我的客户页面的刷新时间
		GlobalApplication.sharePreferenceUtil.setMyCustomersRefreshTime("0");
		//清除我的资源未读信息
		GlobalApplication.sharePreferenceUtil.setHouseResourceUnReadCount(0);
		//清除客户的未读信息
		GlobalApplication.sharePreferenceUtil.setCustomerUnReadCount(0);
		//清空客户的数据库
		DataSupport.deleteAll(MyCustomersEntity.class);
		//清空融云Token
		GlobalApplication.sharePreferenceUtil.setRongCloudToken("");

		// On MIUI, every Mi Push topic is dropped, "unLogin" is subscribed, and the alias is
		// removed using the phone of the stored agent; this must happen before setAgent below
		// overwrites that agent.
		if (GlobalApplication.isMiui){
            topics = new ArrayList<String>();
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
            for (int i = 0; i < topics.size(); i++) {
				MiPushClient.unsubscribe(GlobalApplication.CONTEXT, topics.get(i), null);
			}
            MiPushClient.subscribe(GlobalApplication.CONTEXT, "unLogin",null);

            // 小米推送注销接口
			String miRegisterId = GlobalApplication.sharePreferenceUtil.getMIRegisterId();
			MiPushClient.unsetAlias(this,GlobalApplication.sharePreferenceUtil.getAgent().agentTel,miRegisterId);
		}else {
            // 极光推送注销接口
            Set<String> set = new HashSet<String>();
            set.add("unLogin");
            // The version tag replaces dots with underscores; for example, version name "2.3.1"
            // becomes "version_2_3_1".
            set.add("version_" + Define.getVerName(this).replace('.', '_'));
            JPushInterface.setAlias(this, 1, "unLogin");
            JPushInterface.setTags(this, 1, set);
        }

		// 注销的时候清除保存在本地的信息
		GlobalApplication.sharePreferenceUtil.setAgent(agentEntity);
		// From here on, every screen that reads CURRENT_USER sees an empty agent.
		GlobalApplication.CURRENT_USER = agentEntity;
		GlobalApplication.sharePreferenceUtil.setCustomerSite(false);
		// Only screens that are still alive are touched: MainActivity gets an empty agent, and
		// AllNewsActivity is flagged as changed.
		if (MainActivity.instance != null){
			MainActivity.instance.agentEntity = new AgentEntity();
		}
		if (AllNewsActivity.instat != null){
			AllNewsActivity.isChanged = true;
		}
		// 跳回登陆注册处理activity
		Intent intent = new Intent(this, AgentLoginAndRegisterTipsActivity.class);
		intent.putExtra("loginType", "nogo");
		startActivity(intent);
		finish();
	}


	private void clearTempUploadPic(){
		// The folder path comes from preferences; the delete runs on a new thread, and any
		// exception is ignored.
		final String waitDeleteFolder = GlobalApplication.sharePreferenceUtil.getWaitDeleteFolder();
		if(StringUtil.notEmpty(waitDeleteFolder)){
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						FileUtil.deleteFolder(waitDeleteFolder);
					} catch (Exception e) {

					}
				}
			}).start();
		}
	}
	/**
	 * 修改用户头像
	 * @param view
	 */
	public void upadUserHeader(View view) {
		// The popup is built once and reused on later taps.
		if (addPicturePop_v4 == null) {
			addPicturePop_v4 = new AddPicturePop_v4(this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.out_side:				//拍照与相册的外部
						case R.id.item_popupwindows_cancel:
							addPicturePop_v4.dismiss();
							break;
						case R.id.item_popupwindows_camera:	//相机
							// The generated dispatcher calls takePhoto or selectPictureFromAlbum
							// only once the permission is granted; otherwise it calls the matching
							// denied or never-ask method.
							UpdateMySelfInfoActivityPermissionsDispatcher.takePhotoWithPermissionCheck(UpdateMySelfInfoActivity.this);
							addPicturePop_v4.dismiss();
							break;
						case R.id.item_popupwindows_Photo:	//相册
							UpdateMySelfInfoActivityPermissionsDispatcher.selectPictureFromAlbumWithPermissionCheck(UpdateMySelfInfoActivity.this);
							addPicturePop_v4.dismiss();
							break;
						default:
							break;
					}
				}
			});
			
			// The dismiss listener restores full opacity, undoing the 0.6 dimming applied when the
			// popup is shown.
			addPicturePop_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// 刷新窗口透明度
					SetBackgroundAlpha(1f);
				}
			});
		}
		
		addPicturePop_v4.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		SetBackgroundAlpha(0.6f);		//0.6为透明度
	}
	
	/**
	 * 上传图片：从拍照获取文件
	 */
	public void uploadPictures(){
		Intent openCameraIntent = new Intent();
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		
		StringBuffer pathBuffer = new StringBuffer();
		// Photos go to a MyPicture folder on external storage when it is mounted, and under the
		// system root directory otherwise; the folder is created if missing.
		if(hasSDcard()){
			//设置路径
			pathBuffer.append(Environment.getExternalStorageDirectory()+"/MyPicture/");
		} else {
			pathBuffer.append(Environment.getRootDirectory().getPath()+"/MyPicture/");
		}
		
		File folderFile = new File(pathBuffer.toString());
		//判断folderFile文件是否存在
		if (!folderFile.exists()) {
			//创建多级文件夹
			folderFile.mkdirs();
		}
		//拼接文件路径
		File takePhotoFile = new File(pathBuffer.toString(), String.valueOf(System.currentTimeMillis()) + ".jpg");
        // The file is named after the current time in milliseconds, and its path is kept in the
        // path field.
        path=takePhotoFile.getPath();	
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(this,getPackageName().toString()+".FileProvider",takePhotoFile);
        } else {
            imageUri = Uri.fromFile(takePhotoFile);
        }
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		
		// The camera writes the full-size image to imageUri, and the TAKE_PICTURE branch reads it
		// back from there.
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
		//调用onActivityResult
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	
	
	/**
	 * 判断手机SD卡是否可用
	 * @return
	 */
	public static boolean hasSDcard() {
		//以字符串的形式获取Environment路径下的内部存储状态
		String status = Environment.getExternalStorageState();
		
		//判断是否挂载SDcard
        if (status.equals(Environment.MEDIA_MOUNTED)) {
        	// True only for MEDIA_MOUNTED; a read-only or missing card returns false.
        	return true;
        } else {
			return false;
        }
	}


	/**
	 * 上传图片：从相册选择文件
	 */
	public void albumChoose(){
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		// The picked item's content URI comes back as the result data and is decoded in the
		// PICK_FROM_FILE branch.
		startActivityForResult(intent, PICK_FROM_FILE);
	}
	
	public String getRealPathFromURI (Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };

        // managedQuery ties the cursor to this activity's lifecycle. The method returns null when
        // the query yields no cursor; otherwise it returns the file path column of the first row.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if(cursor == null)return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
	
	@Override
	public void goBack(View view) {
		// Result 100 is set only when a child screen reported a change, which tells the caller to
		// refresh.
		if (isUpdate) {
			setResult(100);
		}
		super.goBack(view);
	}
	
	@NeedsPermission(Manifest.permission.CAMERA)
	void  takePhoto(){
		uploadPictures();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the grant result to the generated dispatcher, which calls the annotated method
		// matching the outcome.
		UpdateMySelfInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@OnPermissionDenied(Manifest.permission.CAMERA)
	void showCameraPermissionDenied() {
		// Called when camera access is refused once; it shows the camera-denied tip.
		ShowPermissionTipUtil.getInstance().showCameraPermissionDenied(this);
	}

	@OnNeverAskAgain(Manifest.permission.CAMERA)
	void showCameraPermissionNeverAsk() {
		// Called when camera access is refused with "don't ask again"; it shows the never-ask
		// dialog.
		ShowPermissionTipUtil.getInstance().showCameraPermissionNeverAskDlg(this);
	}

	@NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
	void selectPictureFromAlbum() {
		// Runs only after storage read permission is granted, then opens the album picker.
		albumChoose();
	}

	@OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
	void showAlbumPermissionDenied() {
		// Called when storage read access is refused once; it shows the storage-denied tip.
		ShowPermissionTipUtil.getInstance().showStoragePermissionDenied(this);
	}

	@OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
	void showAlbumPermissionNeverAsk() {
		// Called when storage read access is refused with "don't ask again"; it shows the
		// never-ask dialog.
		ShowPermissionTipUtil.getInstance().showStoragePermissionNeverAskDlg(this);
	}
}
