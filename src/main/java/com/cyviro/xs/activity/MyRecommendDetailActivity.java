/*
 * Shows the detail of one recommended customer application. It reads which screen opened it from
 * the launching Intent, fills the header with a name, phone and project, and requests the detail
 * by applyId. The detail reply is parsed with Gson into recommendDetailEntity02, which then feeds
 * the horizontal status RecyclerView and the follow-up ListView, and supplies tuanId for two more
 * requests: commission items and protection periods. callbackSuccess tells the three replies apart
 * by URL prefix. Three tabs switch between the follow-up list, the protection periods and
 * commission settlement, and the commission tab only fills in once the detail reply has been
 * stored.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.AwardEntity;
import com.cyviro.xs.entity.CompanyDetailEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.RecommendDetailEntity02;
import com.cyviro.xs.entity.RecommendDetailEntity02.StatusFollowListBean;
import com.cyviro.xs.entity.RecommendEntity;
import com.cyviro.xs.entity.ReportRuleEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRecommendDetailActivity extends BaseQueryActivity {
	
	@Bind(R.id.fenxiaoLayout) LinearLayout				fenxiaoLayout;
	@Bind(R.id.yongjinJiesuan) ScrollView					yongjinJiesuan;
	@Bind(R.id.allMoney) TextView								allMoney;
	@Bind(R.id.mianji) TextView 									mianji;
	@Bind(R.id.yTv03) 	TextView 								yTv03;
	@Bind(R.id.checkDate) TextView 							checkDate;
	@Bind(R.id.allGetTv) TextView								allGetTv;
	@Bind(R.id.yTv02) 	TextView									yTv02;
	@Bind(R.id.contentTv) TextView							contentTv;
	@Bind(R.id.yTv01) 	TextView									yTv01;
	@Bind(R.id.haveGetTv) TextView							haveGetTv;
	@Bind(R.id.haveGetContentTv) TextView				haveGetContentTv;
	@Bind(R.id.noGetTv) TextView									noGetTv;
	@Bind(R.id.nopayDescrition) TextView					nopayDescrition;
	
	@Bind(R.id.moneyTv) TextView								moneyTv;
	@Bind(R.id.resultTv) TextView								resultTv;
	
	@Bind(R.id.roomNum) TextView								roomNum;
	@Bind(R.id.showRoomNum) TextView						showRoomNum;
	@Bind(R.id.smallWhile) View									smallWhile;
	
	@Bind(R.id.projectNameTv) TextView					projectNameTv;
	@Bind(R.id.nameLayout)	LinearLayout					nameLayout;
	@Bind(R.id.name) 	TextView										name;
	@Bind(R.id.phone)	TextView										phone;
	
	@Bind(R.id.moneyLayout)	LinearLayout					moneyLayout;
	
	@Bind(R.id.keepTimeLayout)	LinearLayout			keepTimeLayout;
	
	@Bind(R.id.detailLayout)	LinearLayout				detailLayout;
	@Bind(R.id.detailTv) 	TextView						detailTv;
	@Bind(R.id.keepTimeTv)	TextView						keepTimeTv;
	
	@Bind(R.id.guochengLayout)	RelativeLayout	guochengLayout;
	@Bind(R.id.noChengjiao)	RelativeLayout				noChengjiao;
	
	@Bind(R.id.TopbarTitle) TextView						TopbarTitle;
	TextView basicNewTv01;
	TextView basicNewTv02;
	TextView basicNewTv03;
	TextView basicNewTv04;
	/**
	 * Rows built by getData for the follow-up list; MyAdapter also reads its size to hide the
	 * connector line on the last row.
	 */
	List<Map<String, Object>> list;
	private ListView listview;
	private ListView listview02;
	ListView listview03;
	private MyAdapter mAdapter;
	private RecyclerView recycleview;
	private LiuChengAdapter liuChengAdapter;
	//进程
	private RecommendDetailEntity02 recommendDetailEntity02;
	/**
	 * Set only when the Intent carries an "entity" extra, in which case comeWhere stays 0.
	 */
	private RecommendEntity entity;
	/**
	 * Set only for the company path, where comeWhere is 2.
	 */
	private CompanyDetailEntity companyEntity;
	/**
	 * Set only for the customer path, where comeWhere is 1; projectName and applyId then come from
	 * plain string extras.
	 */
	private MyCustomersEntity myCustomersEntity;
	private String projectName;
	
	
	/**
	 * Status steps from the detail reply, shown left to right by LiuChengAdapter.
	 */
	private List<RecommendDetailEntity02.StatusListBean> recommendDetailEntityList;
	/**
	 * Application id taken from whichever extra opened the screen; sent with the detail request
	 * and passed on to AwardDetailActivity.
	 */
	private String applyId;
	private TextView  result_tv;
	private ImageView backGroundImageView;
	/**
	 * Set true when the detail reply's customer has the over-status flag; LiuChengAdapter then
	 * skips enlarging the in-progress step text.
	 */
	private boolean isfail;//是否是失败的项目
	/**
	 * awardEntities is filled from "commissionInfos" and arrs from "commissionDetailItems" in the
	 * commission reply.
	 */
	private List<AwardEntity> awardEntities,arrs;
	/**
	 * Taken as a string from the detail reply's customer and appended to the commission and
	 * protection-period URLs, so those requests can only follow the detail reply.
	 */
	private String tuanId;
	private TimeLimitAdapter timeLimitAdapter;
	private ImageView imageBottom01,imageBottom02,imageBottom03;
	private TextView noDetailTv;
	private View headView;
	/**
	 * Created up front and refilled in place on each protection-period reply, so TimeLimitAdapter
	 * is never handed a null list.
	 */
	private List<ReportRuleEntity> reportRuleEntityList=new ArrayList<>();
	private LinearLayout detail_layout,keepTime_layout,money_layout;
	private TextView detail_tv,keepTime_tv,money_tv;
	
	/**
	 * 0 = opened with a RecommendEntity, 1 = from the customer list, 2 = from a company detail; it
	 * chooses both the header fields and where applyId is read.
	 */
	int comeWhere = 0;   //标记是哪个界面跳入
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_recommend_detail_view);
		// Binding must come before initView, which writes to bound views such as name, phone and
		// projectNameTv.
		ButterKnife.bind(this);
		initView();
		// loadData relies on comeWhere and applyId, which initView has just set.
		loadData();
	}
	private void initView() {
		// Extras are checked in order: "entity" first, then "companyEntity"; if neither is present
		// the customer extras are used.
		if(getIntent().hasExtra("entity")){//推荐来的
			entity = (RecommendEntity) getIntent().getSerializableExtra("entity");
			applyId = entity.applyId;
		}else if(getIntent().hasExtra("companyEntity")){//公司来的
			companyEntity = (CompanyDetailEntity) getIntent().getSerializableExtra("companyEntity");
			applyId = companyEntity.applyId;
			comeWhere = 2;
		}else{
			comeWhere = 1;//我的客户来的
			myCustomersEntity = (MyCustomersEntity) getIntent().getSerializableExtra("MyCustomersEntity");
			projectName = getIntent().getStringExtra("projectName");
			applyId =  getIntent().getStringExtra("applyId");
		}


		recycleview = (RecyclerView) findViewById(R.id.recycleview);
		listview = (ListView) findViewById(R.id.listview);
		listview02 = (ListView) findViewById(R.id.listview02);
		result_tv = (TextView) findViewById(R.id.result_tv);
		backGroundImageView = (ImageView) findViewById(R.id.backGroundImageView);
		imageBottom01 = (ImageView) findViewById(R.id.imageBottom01);
		imageBottom02 = (ImageView) findViewById(R.id.imageBottom02);
		imageBottom03 = (ImageView) findViewById(R.id.imageBottom03);
		noDetailTv = (TextView) findViewById(R.id.noDetailTv);
		detail_tv = (TextView) findViewById(R.id.detail_tv);
		keepTime_tv = (TextView) findViewById(R.id.keepTime_tv);
		money_tv = (TextView) findViewById(R.id.money_tv);
		detail_layout = (LinearLayout) findViewById(R.id.detail_layout);
		keepTime_layout = (LinearLayout) findViewById(R.id.keepTime_layout);
		money_layout = (LinearLayout) findViewById(R.id.money_layout);

		// Each of the three tab listeners shows its own underline image and dark text, greys the
		// other two tabs and swaps the visible content.
		detail_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageBottom01.setVisibility(View.VISIBLE);
				imageBottom02.setVisibility(View.INVISIBLE);
				imageBottom03.setVisibility(View.INVISIBLE);
				detail_tv.setTextColor(Color.parseColor("#333333"));
				keepTime_tv.setTextColor(Color.parseColor("#999999"));
				money_tv.setTextColor(Color.parseColor("#999999"));
				listview.setVisibility(View.VISIBLE);
				listview02.setVisibility(View.GONE);
				// Hides the commission panels that the money tab may have shown earlier.
				yongjinJiesuan.setVisibility(View.GONE);
				noChengjiao.setVisibility(View.GONE);
				noDetailTv.setVisibility(View.GONE);
			}
		});

		keepTime_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageBottom02.setVisibility(View.VISIBLE);
				imageBottom01.setVisibility(View.INVISIBLE);
				imageBottom03.setVisibility(View.INVISIBLE);
				detail_tv.setTextColor(Color.parseColor("#999999"));
				keepTime_tv.setTextColor(Color.parseColor("#333333"));
				money_tv.setTextColor(Color.parseColor("#999999"));
				listview.setVisibility(View.GONE);
				listview02.setVisibility(View.VISIBLE);
				yongjinJiesuan.setVisibility(View.GONE);
				noChengjiao.setVisibility(View.GONE);
				noDetailTv.setVisibility(View.GONE);
			}
		});

		// The money tab leaves yongjinJiesuan and noChengjiao to initViewYongjinJiesuan, which
		// picks one of them once the detail is loaded.
		money_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageBottom03.setVisibility(View.VISIBLE);
				imageBottom02.setVisibility(View.INVISIBLE);
				imageBottom01.setVisibility(View.INVISIBLE);
				detail_tv.setTextColor(Color.parseColor("#999999"));
				keepTime_tv.setTextColor(Color.parseColor("#999999"));
				money_tv.setTextColor(Color.parseColor("#333333"));
				listview.setVisibility(View.GONE);
				listview02.setVisibility(View.GONE);
				noDetailTv.setVisibility(View.GONE);
				initViewYongjinJiesuan();
			}
		});
		
		
		
		// The header shows the customer for comeWhere 1, the agent for 2 and the recommended user
		// for 0; paths 2 and 0 prefix the project name with the recommend_to_buy string.
		if(comeWhere == 1){
			
			name.setText(myCustomersEntity.customerName);
			phone.setText(myCustomersEntity.customerTel);
			projectNameTv.setText(projectName);
			
		}else if(comeWhere == 2){
			
			name.setText(companyEntity.agentName);
			phone.setText(companyEntity.agentTel);
			projectNameTv.setText(getResources().getString(R.string.recommend_to_buy)+companyEntity.projectName);
		}else {
			
			name.setText(entity.userName);
			phone.setText(entity.userPhone);
			projectNameTv.setText(getResources().getString(R.string.recommend_to_buy)+entity.projectName);
		}
	}
	
	
	/**
	 * Has the View-parameter form that layout onClick attributes call. It reads tuanId from the
	 * parsed detail, so the detail reply must have arrived first; "new" is passed as comeWhere to
	 * AwardDetailActivity.
	 */
	public void showAwardDetail(View v){
		Intent intent = new Intent(MyRecommendDetailActivity.this,AwardDetailActivity.class);
		intent.putExtra("tuanId", recommendDetailEntity02.getCustomer().getTuanId()+"");
		intent.putExtra("comeWhere", "new");
		intent.putExtra("applyId", applyId);
		startActivity(intent);
	}
	
	/**加载数据*/
	private void loadData() {
		String  url ;
		// Every branch requests the same detail endpoint with the current agent's phone as vip and
		// the stored agent token; the branches differ only in where applyId is read.
		if(comeWhere == 1){
			
			url = Define.URL_GET_MY_RECOMMEND_DETAIL+"?vip="+GlobalApplication.CURRENT_USER.agentTel+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&applyId="+applyId+"&osType=android&version=6.9.8";
			ajax(Define.URL_GET_MY_RECOMMEND_DETAIL+"?vip="+GlobalApplication.CURRENT_USER.agentTel+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&applyId="+applyId+"&osType=android&version=6.9.8", null, true);

		}else if(comeWhere == 2){
			
			url = Define.URL_GET_MY_RECOMMEND_DETAIL+"?vip="+GlobalApplication.CURRENT_USER.agentTel+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&applyId="+companyEntity.applyId+"&osType=android&version=6.9.8";
			ajax(Define.URL_GET_MY_RECOMMEND_DETAIL+"?vip="+GlobalApplication.CURRENT_USER.agentTel+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&applyId="+companyEntity.applyId+"&osType=android&version=6.9.8", null, true);

		}else{
			
			url = Define.URL_GET_MY_RECOMMEND_DETAIL+"?vip="+GlobalApplication.CURRENT_USER.agentTel+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&applyId="+entity.applyId+"&osType=android&version=6.9.8";
			ajax(Define.URL_GET_MY_RECOMMEND_DETAIL+"?vip="+GlobalApplication.CURRENT_USER.agentTel+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&applyId="+entity.applyId+"&osType=android&version=6.9.8", null, true);

		}
		
		
		
	}
	
	
	
	/****获取佣金*/
	private void loadYongJin(){
		// tuanId must already be set, so this is called only from the detail branch of
		// callbackSuccess.
		String url = Define.URL_GET_AWRAD_LIST_02+"?tuanId="+tuanId+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(url, null, false);
	}
	/****获取保护期*/
	private void loadTimeLimit(){
		// Like loadYongJin, this depends on tuanId from the detail reply; its reply fills
		// reportRuleEntityList.
		String url = Define.URL_GET_Time_Limit+"?tuanId="+tuanId+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(url, null, false);
	}
	
	
	/****佣金页面*/
	private void initViewYongjinJiesuan(){
		
		// Before the detail reply arrives, a money-tab click has already hidden the lists and
		// nothing is filled in here.
		if(recommendDetailEntity02 == null){
			return;
		}
		// The commission flag chooses between the settlement panel and the no-deal panel, which
		// shows the over-commission message in noDetailTv.
		if(recommendDetailEntity02.getCommissionDetail().isIsHasCommission()){
			
			yongjinJiesuan.setVisibility(View.VISIBLE);
			noChengjiao.setVisibility(View.GONE);
			
			// Each value is prefixed with "" so any type becomes text; a null value shows as the
			// text "null".
			allMoney.setText(""+recommendDetailEntity02.getCommissionDetail().getRoomPriceTotal());//房屋总价
			mianji.setText(""+recommendDetailEntity02.getCommissionDetail().getSquareBuilding());//建筑面积
			checkDate.setText(""+recommendDetailEntity02.getCommissionDetail().getSignTime());//签约时间
			allGetTv.setText(""+recommendDetailEntity02.getCommissionDetail().getTotalCommission());//本次总佣金
			contentTv.setText(""+recommendDetailEntity02.getCommissionDetail().getTotalCommissionContent());//计算方式
			haveGetTv.setText(""+recommendDetailEntity02.getCommissionDetail().getPayCommission());//已结算佣金
			// Because of the concatenation, a null payment detail reaches StringUtil.empty as the
			// four-letter text "null", not as null.
			if(StringUtil.empty(""+recommendDetailEntity02.getCommissionDetail().getPaymentDetails())){
				haveGetContentTv.setVisibility(View.GONE);//结算明细
			}else{
				haveGetContentTv.setVisibility(View.VISIBLE);//结算明细
				haveGetContentTv.setText(""+recommendDetailEntity02.getCommissionDetail().getPaymentDetails());//结算明细
			}
			noGetTv.setText(""+recommendDetailEntity02.getCommissionDetail().getUnPayCommission());//未结算佣金
			nopayDescrition.setText(""+recommendDetailEntity02.getCommissionDetail().getUnPayCommissionContent());//未结算明细
		}else{
			noDetailTv.setText(recommendDetailEntity02.getCommissionDetail().getOverCommissionContent());
			noDetailTv.setVisibility(View.VISIBLE);
			yongjinJiesuan.setVisibility(View.GONE);
			noChengjiao.setVisibility(View.VISIBLE);
		}
	}
	
	
	
	
	/**
	 * Reveals the room number and hides the reveal control; it reads the parsed detail, so that
	 * must be loaded first.
	 */
	public void showRoomNumber(View v){
		
		roomNum.setText(""+recommendDetailEntity02.getCommissionDetail().getRoomNumber());
		showRoomNum.setVisibility(View.GONE);
		
	}
	

	/**
	 * Replies are told apart by URL prefix. Any exception is printed and swallowed, which can
	 * leave the screen only partly filled.
	 */
	@Override
	protected void callbackSuccess(String url, String result) {
		try {
			// The detail reply sets the shared state that the other two requests, the tabs and the
			// adapters depend on.
			if (url.startsWith(Define.URL_GET_MY_RECOMMEND_DETAIL)) {
				recommendDetailEntity02 = new Gson().fromJson(result, RecommendDetailEntity02.class);

				// A finished-as-failed application shows the result text, greys the background
				// image and sets isfail before the step adapter is built, so the adapter sees the
				// flag.
				if (recommendDetailEntity02.getCustomer().isIsOverStatus()){//失败
					result_tv.setVisibility(View.VISIBLE);
					backGroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.tuijian_gray_2x));
					isfail = true;
				}
				recommendDetailEntityList = recommendDetailEntity02.getStatusList();//进程
				liuChengAdapter = new LiuChengAdapter(recommendDetailEntityList);
				// Horizontal layout so the status steps read as a left-to-right flow.
				LinearLayoutManager rl =  new LinearLayoutManager(this);
				recycleview.setLayoutManager(rl);
				rl.setOrientation(LinearLayoutManager.HORIZONTAL);
				recycleview.setAdapter(liuChengAdapter);
				//process
				tuanId =  recommendDetailEntity02.getCustomer().getTuanId()+"";
				// getData's rows and MyAdapter.getView both read getStatusFollowList by position,
				// so the two stay index-aligned.
				mAdapter = new MyAdapter(this, getData(), R.layout.tuijian01_item,
						new String[] { "statusName", "createTime", "setAttachmentUrlList" },
						new int[] { R.id.statusName, R.id.createTime });
				// Both follow-up requests are sent only after tuanId has been set just above.
				listview.setAdapter(mAdapter);
				/*结算*/
				loadYongJin();
				/**保护期*/
				loadTimeLimit();
			} else if (url.startsWith(Define.URL_GET_AWRAD_LIST_02)) {//佣金
				
				JSONObject  obj = new  JSONObject(result);
				
				// Starts as an empty list so a missing "commissionInfos" key still leaves a
				// non-null list.
				awardEntities =  new  ArrayList<>();
				if(!obj.isNull("commissionInfos")){
					awardEntities = (List<AwardEntity>) JSONHelper.parseCollection(obj.getString("commissionInfos"), ArrayList.class,AwardEntity.class);
				}
				
				
				// If "commissionDetailItems" is absent, arrs keeps its earlier value.
				if(!obj.isNull("commissionDetailItems")){
					arrs = (List<AwardEntity>) JSONHelper.parseCollection(obj.getString("commissionDetailItems"), ArrayList.class,AwardEntity.class);
				}
				
				
				//head
				LayoutInflater inflater=(LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
				// The header view is inflated without a parent and filled from the first two
				// commission infos.
				headView=inflater.inflate(R.layout.tuijian_headview, null);
				TextView tv01 = (TextView) headView.findViewById( R.id.tv01);
				TextView tv02 = (TextView) headView.findViewById( R.id.tv02);
				// With fewer than two commission infos, get throws and the catch below ends this
				// branch.
				if(awardEntities.get(0)!=null){
					tv01.setText(""+awardEntities.get(0).title+awardEntities.get(0).content);
				}
				if(awardEntities.get(1)!=null){
					tv02.setText(""+awardEntities.get(1).title+awardEntities.get(1).content);
				}
				
			} else if (url.startsWith(Define.URL_GET_Time_Limit)) {//保护期
					// Protection-period reply: the "projectProtectedPeriod" array is copied into
					// ReportRuleEntity objects.
					JSONObject  obj = new  JSONObject(result);
					// get returns Object; if the value is not an array the cast throws and is
					// caught below.
					JSONArray array = (JSONArray) obj.get("projectProtectedPeriod");
					// An empty array leaves the previous entries in place; otherwise the list is
					// cleared and rebuilt, so duplicate replies do not pile up rows.
					if(array.length()>0){
						reportRuleEntityList.clear();
						for(int i=0;i<array.length();i++){
							JSONObject  jobj = array.getJSONObject(i);
							ReportRuleEntity entity  = new ReportRuleEntity();
							// getString throws if a key is missing, which aborts the loop partway
							// with only the earlier rows added.
							entity.setProtectedPeriodValue(""+jobj.getString("protectedPeriodValue"));
							entity.setProtectedPeriodType(""+jobj.getString("protectedPeriodType"));
							entity.setProtectedPeriodDescription(""+jobj.getString("protectedPeriodDescription"));
							reportRuleEntityList.add(entity);
						}
					}
				
				// A new adapter is made on each reply but always wraps the same shared list.
				timeLimitAdapter = new TimeLimitAdapter(this, reportRuleEntityList) ;
				listview02.setAdapter(timeLimitAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * Replaces the list field with one map per status follow-up entry, holding statusName,
	 * createTime and iconType. MyAdapter compares positions against this size, so with 3 entries
	 * the row at position 2 hides its connector.
	 */
	private List<Map<String, Object>> getData() {
		list = new ArrayList<Map<String, Object>>();
		for (StatusFollowListBean entity : recommendDetailEntity02.getStatusFollowList()) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("statusName", entity.getStatusName());
			item.put("createTime", entity.getCreateTime());
			item.put("iconType",entity.getIconType());
			list.add(item);
		}
		return list;
	}


	/**
	 * Opens the picture preview at the tapped index with request code 510; the paths arrive
	 * already prefixed with "/".
	 */
	public void photoClick(ArrayList<String> photoList,int id){
		Intent intent = new Intent(MyRecommendDetailActivity.this, PicturePreviewActivity.class);
		Log.d("photoList .size = " , String.valueOf(photoList.size()));
		intent.putStringArrayListExtra("list", photoList);
		intent.putExtra("ID", id);
		intent.putExtra("no_del","id");
		startActivityForResult(intent, 510);
	}

	/**
	 * Follow-up row adapter; getView builds on the base binding, then sets texts, up to three
	 * thumbnails and the timeline decorations itself.
	 */
	class MyAdapter extends MyBaseAdapter {
		public MyAdapter(Context context, List<? extends Map<String, ?>> data,
		                 int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The base class returns the row view, reused or inflated, that the lookups below
			// search.
			View view = super.getView(position, convertView, parent); //当前条目

			TextView name_state = (TextView) view.findViewById(R.id.name_state);
			TextView time_textview = (TextView) view.findViewById(R.id.time_textview);
			ImageView small_point = (ImageView) view.findViewById(R.id.small_point);
			ImageView  photo_img1 = (ImageView) view.findViewById(R.id.photo_img1);
			ImageView  photo_img2 = (ImageView) view.findViewById(R.id.photo_img2);
			ImageView  photo_img3 = (ImageView) view.findViewById(R.id.photo_img3);
			View viewLine  = view.findViewById(R.id.viewLine);
			// Reads the entry for this row directly from the parsed detail rather than from the
			// row map.
			StatusFollowListBean entity = recommendDetailEntity02.getStatusFollowList().get(position);

			name_state.setText(entity.getStatusName());
			time_textview.setText(entity.getCreateTime());
			Log.d("entity.getAttachmentUrlList() == " ,entity.getAttachmentUrlList().toString());

			// Preview paths get a leading "/", while the thumbnails below use
			// Define.URL_NEW_HOUSE_IMG plus the raw path.
			final ArrayList<String> picList = new ArrayList<>();
			for(int i=0;i<entity.getAttachmentUrlList().size();i++){
				picList.add("/"+entity.getAttachmentUrlList().get(i).toString());
			}

			// Listeners are set on all three images each time; an image hidden by the count checks
			// below cannot be tapped.
			photo_img1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					photoClick(picList,0);
				}
			});
			photo_img2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					photoClick(picList,1);
				}
			});
			photo_img3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					photoClick(picList,2);
				}
			});

			// Visibility follows the attachment count. With four or more attachments no branch
			// runs, so the images keep whatever state the reused row had.
			if(entity.getAttachmentUrlList().size()==3){
				photo_img1.setVisibility(View.VISIBLE);
				photo_img2.setVisibility(View.VISIBLE);
				photo_img3.setVisibility(View.VISIBLE);
				GlideUtil.getInstance().loadImageWithOutFade(Define.URL_NEW_HOUSE_IMG+entity.getAttachmentUrlList().get(0),photo_img1);
				GlideUtil.getInstance().loadImageWithOutFade(Define.URL_NEW_HOUSE_IMG+entity.getAttachmentUrlList().get(1),photo_img2);
				GlideUtil.getInstance().loadImageWithOutFade(Define.URL_NEW_HOUSE_IMG+entity.getAttachmentUrlList().get(2),photo_img3);

			}
			if(entity.getAttachmentUrlList().size()==2){
				photo_img1.setVisibility(View.VISIBLE);
				photo_img2.setVisibility(View.VISIBLE);
				photo_img3.setVisibility(View.GONE);
				GlideUtil.getInstance().loadImageWithOutFade(Define.URL_NEW_HOUSE_IMG+entity.getAttachmentUrlList().get(0),photo_img1);
				GlideUtil.getInstance().loadImageWithOutFade(Define.URL_NEW_HOUSE_IMG+entity.getAttachmentUrlList().get(1),photo_img2);

			}
			if(entity.getAttachmentUrlList().size()==1){
				photo_img1.setVisibility(View.VISIBLE);
				photo_img2.setVisibility(View.GONE);
				photo_img3.setVisibility(View.GONE);
				GlideUtil.getInstance().loadImageWithOutFade(Define.URL_NEW_HOUSE_IMG+entity.getAttachmentUrlList().get(0),photo_img1);
			}
			if(entity.getAttachmentUrlList().size()==0){
				photo_img1.setVisibility(View.GONE);
				photo_img2.setVisibility(View.GONE);
				photo_img3.setVisibility(View.GONE);
			}

			// Only the first row gets the valid node drawable; every other row gets the invalid
			// one.
			if(position==0) {
				small_point.setImageDrawable(getResources().getDrawable(R.drawable.customer_apply_status_node_complete_valid));
			}else{
				small_point.setImageDrawable(getResources().getDrawable(R.drawable.customer_apply_status_node_complete_invalid));
			}
			// The connector line is hidden only on the last row: with 4 rows, position 3 gives
			// position+1 == 4 == list.size().
			boolean bjud1 = list != null ? true:false;
			boolean bjud2 = position+1 == list.size() ? true:false;
			if(bjud2 & bjud1){
				viewLine.setVisibility(View.GONE);
			}else{
				viewLine.setVisibility(View.VISIBLE);
			}
			return view;
		}

	}

	/**
	 * List adapter over AwardEntity that shows title above content in the tuijian02_item layout,
	 * with the right-hand text and view37 hidden.
	 */
	class YongJinAdapter extends BaseAdapter{

		private List<AwardEntity>  mData;
		private LayoutInflater  mInflater;
		
		
		public YongJinAdapter(Context context,List<AwardEntity> list) {
			this.mData = list;
			mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// View-holder pattern: views are looked up once per inflated row and found again
			// through the tag when the row is reused.
			if(convertView==null){
				holder  = new  ViewHolder();
				convertView = mInflater.inflate(R.layout.tuijian02_item, null);
				holder.topTv = (TextView) convertView.findViewById( R.id.topTv);
				holder.downTv = (TextView) convertView.findViewById( R.id.downTv);
				holder.rightTv = (TextView) convertView.findViewById( R.id.rightTv);
				holder.view37 = convertView.findViewById(R.id.view37);
				holder.view22  = convertView.findViewById(R.id.view22);
				convertView.setTag(holder);
			}else{
				holder =  (ViewHolder) convertView.getTag();
			}
			
			// Visibility is set on every bind because a reused row may come from elsewhere in the
			// list.
			holder.rightTv.setVisibility(View.GONE);
			holder.view37.setVisibility(View.GONE);
			holder.view22.setVisibility(View.VISIBLE);
			
			holder.topTv.setText(""+mData.get(position).title);
			holder.downTv.setText(""+mData.get(position).content);
			return convertView;
		}
		
		public final class ViewHolder {
			public TextView 		topTv,downTv,rightTv;
			public View 				view37,view22;
			
		}
		
	}
	
	
	
	/**
	 * Binds each status step. The status string maps 1 to done, 2 to in progress, 3 to pending and
	 * 4 to failed, and each case shows exactly one of the four step images and picks the arrow
	 * drawable.
	 */
	class LiuChengAdapter extends RecyclerView.Adapter<LiuChengAdapter.VH> {

		private List<RecommendDetailEntity02.StatusListBean> mDatas;
		public LiuChengAdapter(List<RecommendDetailEntity02.StatusListBean> datas) {
			this.mDatas = datas;
		}

		@Override
		public VH onCreateViewHolder(ViewGroup parent, int viewType) {
			Context context = parent.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);

			View v = inflater.inflate(R.layout.tuijian_liucheng_item, parent, false);
			return new VH(v);
		}

		@Override
		public int getItemCount() {
			return mDatas.size();
		}

		@Override
		public void onBindViewHolder(VH holder, int position) {
			// The status must be a decimal integer string; parseInt throws otherwise, and nothing
			// in this adapter catches it.
			if(Integer.parseInt(mDatas.get(position).getStatus())==1){//完成
				holder.liucheng_image.setVisibility(View.VISIBLE);
				holder.liucheng_image_big.setVisibility(View.GONE);
				holder.liucheng_image_nodo.setVisibility(View.GONE);
				holder.liucheng_image_wrong.setVisibility(View.GONE);
				holder.jiantou_image.setImageDrawable(getResources().getDrawable(R.drawable.havedo_2x));
			}
			if(Integer.parseInt(mDatas.get(position).getStatus())==2){//进行中
				// For a failed application the in-progress step keeps its normal text size.
				if(!isfail){
					holder.bm_round.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
				}
				holder.liucheng_image_big.setVisibility(View.VISIBLE);
				holder.liucheng_image.setVisibility(View.GONE);
				holder.liucheng_image_nodo.setVisibility(View.GONE);
				holder.liucheng_image_wrong.setVisibility(View.GONE);
				holder.jiantou_image.setImageDrawable(getResources().getDrawable(R.drawable.havedo_2x));

			}else if(Integer.parseInt(mDatas.get(position).getStatus())==3){
				// Pending steps get semi-transparent white text.
				holder.bm_round.setTextColor(Color.parseColor("#80FFFFFF"));
				holder.liucheng_image.setVisibility(View.GONE);
				holder.liucheng_image_big.setVisibility(View.GONE);
				holder.liucheng_image_nodo.setVisibility(View.VISIBLE);
				holder.liucheng_image_wrong.setVisibility(View.GONE);
				holder.jiantou_image.setImageDrawable(getResources().getDrawable(R.drawable.waitdo_2x));

			}
			if(Integer.parseInt(mDatas.get(position).getStatus())==4){//失败
				holder.liucheng_image.setVisibility(View.GONE);
				holder.liucheng_image_big.setVisibility(View.GONE);
				holder.liucheng_image_nodo.setVisibility(View.GONE);
				holder.liucheng_image_wrong.setVisibility(View.VISIBLE);
				holder.jiantou_image.setImageDrawable(getResources().getDrawable(R.drawable.waitdo_2x));
			}
			holder.bm_round.setText(mDatas.get(position).getName());

			// The last step hides its trailing arrow: with 5 steps, position 4 gives position+1 ==
			// 5.
			if(mDatas.size()>0&&(position+1)==mDatas.size()){
				holder.jiantou_image.setVisibility(View.GONE);
			}else{
				holder.jiantou_image.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Holds the step label, the four state images and the trailing arrow image from
		 * tuijian_liucheng_item.
		 */
		class VH extends RecyclerView.ViewHolder {

			public final TextView 	bm_round;
			public final ImageView liucheng_image_big,liucheng_image,jiantou_image,liucheng_image_wrong,liucheng_image_nodo;

			public VH(View itemView) {
				super(itemView);
				bm_round 				= 	(TextView) itemView.findViewById(R.id.bm_round);
				liucheng_image_big 	= 	(ImageView) itemView.findViewById(R.id.liucheng_image_big);
				liucheng_image 		= 	(ImageView) itemView.findViewById(R.id.liucheng_image);
				jiantou_image 			= 	(ImageView) itemView.findViewById(R.id.jiantou_image);
				liucheng_image_wrong = 	(ImageView) itemView.findViewById(R.id.liucheng_image_wrong);
				liucheng_image_nodo = 	(ImageView) itemView.findViewById(R.id.liucheng_image_nodo);

			}
		}
	}
	
	
	/**
	 * List adapter for protection periods: the type goes on top, the description below and the
	 * value on the right of the shared tuijian02_item layout.
	 */
	class TimeLimitAdapter extends BaseAdapter{

		private List<ReportRuleEntity>  mData;
		private LayoutInflater  mInflater;
		
		public TimeLimitAdapter(Context context,List<ReportRuleEntity> list) {
			this.mData = list;
			mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView==null){
				holder  = new  ViewHolder();
				convertView = mInflater.inflate(R.layout.tuijian02_item, null);
				holder.topTv = (TextView) convertView.findViewById( R.id.topTv);
				holder.downTv = (TextView) convertView.findViewById( R.id.downTv);
				holder.rightTv = (TextView) convertView.findViewById( R.id.rightTv);
				holder.view37 = convertView.findViewById(R.id.view37);
				holder.view22  = convertView.findViewById(R.id.view22);
				convertView.setTag(holder);
			}else{
				holder =  (ViewHolder) convertView.getTag();
			}
			
			// view37 is made visible on every bind because YongJinAdapter hides it in rows built
			// from the same layout.
			holder.view37.setVisibility(View.VISIBLE);
			
			holder.topTv.setText(""+mData.get(position).protectedPeriodType);
			holder.downTv.setText(""+mData.get(position).protectedPeriodDescription);
			holder.rightTv.setText(""+mData.get(position).protectedPeriodValue);
			return convertView;
		}
		
		public final class ViewHolder {
			public TextView 		topTv,downTv,rightTv;
			public View 				view37,view22;
			
		}
	}

}
