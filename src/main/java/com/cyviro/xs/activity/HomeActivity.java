package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.AQuery;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.FromLastTimeEntity;
import com.cyviro.xs.entity.ITNewsEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.UnMessageEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.LinearLayoutForListView;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HomeActivity extends BaseQueryFragmentActivity {
	private final String TAG = "HomeActivity";
	private ArrayList<String> imageUrls;
	public static HomeActivity instance = null;
	private List<ITNewsEntity> indexAdvList;
	private boolean loadIndexAdv = false, loadRecommend = false, autoLogin = false;

	private ViewPager mViewPager; // 屏幕管理器
	private CirclePageIndicator mIndicator;
	private SamplePagerAdapter mPagerAdapter;
	private ScheduledExecutorService scheduledExecutorService;
	public LocationClient mLocClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	private LocationManager lm;
	private List<CityListEntity> mList;
	private CityListEntity curcity;
	private int imageWidth;
	private String gpsCurrCity;
	private List<ProjectEntity> groupList;
	private QuickAdapter<ProjectEntity> mAdapter;
	private LinearLayoutForListView mListView;

	public Button msgBtn = null;
	ArrayList<String> ptitles;
	HashMap<String, Integer> dataMap = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_new);
		instance = this;
		initView();
		initIndexAdvData(GlobalApplication.sharePreferenceUtil.getIndexAdv(),
				false);
		initRecommendData(
				GlobalApplication.sharePreferenceUtil.getHomeRecommend(), false);
		curcity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
		setMessageBtnWith();
		checkLoginToken();

	}

	@Override
	public void onResume() {
		super.onResume();
		if (!loadIndexAdv) {
			loadIndexAdvertisingData();
		}
		if (doGPSCheck()) {
			doGps();
		} else {
			curcity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
			loadRecommendData(curcity.cityId);
		}
	}

	private void doGps() {
		try {
			if (mLocClient != null) {
				mLocClient.stop();
			}
			mLocClient = new LocationClient(GlobalApplication.CONTEXT);
			mLocClient.registerLocationListener(myListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setScanSpan(500);
			option.setIsNeedAddress(true);
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			mLocClient.setLocOption(option);
			mLocClient.start();
		} catch (Exception e) {
			setDefaultCity();
			mLocClient.stop();
		}
	}

	private boolean doGPSCheck() {
		int guideVer = GlobalApplication.sharePreferenceUtil.getGPSver();
		Log.i("check", guideVer + "");
		if (guideVer == 0) {
			return true;
		} else {
			return false;
		}
	}

	private void checkLoginToken() {
		if (StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentToken)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobileVersion", "xfj-a-v" + Define.getVerName(this));// 手机客户端版本
			params.put("mobileOsVersion", android.os.Build.VERSION.RELEASE); // 手机系统版本
			params.put("mobileModel", android.os.Build.BRAND + " " + android.os.Build.MODEL);// 手机型号
			params.put("token", GlobalApplication.CURRENT_USER.agentToken);
			ajax(Define.URL_CHECK_AGENT_LOGIN, params, false);

		}
	}

	private void setDefaultCity() {
		CityListEntity city = new CityListEntity();
		city.cityId = getString(R.string.cityCode);
		city.cityName = getString(R.string.cityName);
		GlobalApplication.sharePreferenceUtil.setCurrentCity(city);
		initView();
		loadRecommendData(city.cityId);
	}

	public void showPushActivity(View v) {
		Intent intent = new Intent(this, PushNotificationsActivity.class);
		startActivity(intent);
	}

	private void initView() {
		CityListEntity city = GlobalApplication.sharePreferenceUtil
				.getCurrentCity();
		aq.id(R.id.city).text(city.cityName);

		msgBtn = aq.id(R.id.message_news_count).getButton();
		imageWidth = CommonUtil.ScreenHelper.screenWidth();

		mAdapter = new QuickAdapter<ProjectEntity>(this,
				R.layout.item_house_project) {

			@Override
			protected void convert(BaseAdapterHelper helper,
					ProjectEntity item) {

				helper.setImageUrl(
						R.id.item_img,
						Define.URL_NEW_HOUSE_IMG + item.mainImage.trim() + "@"
								+ imageWidth + "w_100Q_1x.jpg");
				helper.setText(R.id.item_name, "[" + item.areaName + "] "
						+ item.projectName);
				helper.setText(R.id.item_desc, item.tuanGiftPhone);
				helper.setText(R.id.item_count, item.commissionAgentPrice + "元");
				helper.setText(R.id.item_addr, item.joinCount + "人");
				helper.setTag(R.id.submit_btn, item.tuanId);

			}

		};
		mListView = (LinearLayoutForListView) aq
				.id(R.id.groupAdvertisingList).getView();
	}

	// 初始化广告图片
	private void initIndexAdvData(String data, boolean isLoad) {
		try {
			List<ITNewsEntity> list = (List<ITNewsEntity>) JSONHelper
					.parseCollection(data, ArrayList.class, ITNewsEntity.class);
			if (list != null && list.size() > 0) {
				indexAdvList = list;
				initViewPager();
				if (isLoad) {
					GlobalApplication.sharePreferenceUtil.setIndexAdv(data);
					this.loadIndexAdv = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化团购
	private void initRecommendData(String data, boolean isLoad) {
		try {
			List<ProjectEntity> list = (List<ProjectEntity>) JSONHelper
					.parseCollection(new JSONObject(data).get("新房").toString(),
							ArrayList.class, ProjectEntity.class);
			if (list != null) {
				ptitles = new ArrayList<String>();
				List<ProjectEntity> list1 = new ArrayList<ProjectEntity>();
				JSONObject jsonObject = new JSONObject(data);
				Iterator<String> keys = jsonObject.keys();
				while (keys.hasNext()) {
					String dataKey = keys.next();
					String dataValue = jsonObject.getString(dataKey);
					List<ProjectEntity> tempList = (List<ProjectEntity>) JSONHelper
							.parseCollection(dataValue, ArrayList.class,
									ProjectEntity.class);
					list1.addAll(tempList);
					int len = tempList.size();
					for (int i = 0; i < len; i++) {
						ptitles.add(dataKey);
					}
				}
				groupList = list1;
				mAdapter.updateAll(groupList);
			}
			if (isLoad) {
				GlobalApplication.sharePreferenceUtil.setHomeRecommend(data, "");
				this.loadRecommend = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 加载广告
	private void loadIndexAdvertisingData() {
		ajax(Define.URL_GET_INDEX_ADVERTISING, null, false);
	}

	// 加载推荐说点和团购信息
	private void loadRecommendData(String cityId) {
		String version = Define.getVerName(GlobalApplication.CONTEXT);
		String params = "/" + version + ".json";
		ajax(Define.URL_GET_GROUP_BUY_LIST_INDEX + params + "?cityId=" + cityId,
				null, false);
	}

	// 加载未读到智能资讯
	public void loadUnReadSoftInformation() {
		String lastTime = GlobalApplication.sharePreferenceUtil
				.getUnReadInfoLastTime();
		ajax(Define.URL_GET_UN_READ_INFOMATION + "?lastTime=" + lastTime, null,
				false);
	}

	// 加载当前登陆用户未读消息
	public void loadUnReadMessage() {
		if (checkIfLogined()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("alias", GlobalApplication.CURRENT_USER.agentTel);
			ajax(Define.URL_GET_UN_READ_MESSAGE, params, false);
		}
	}

	// 加载资讯、小区论坛及推送未读消息
	public void loadAllUnReadMessage() {
		StringBuilder sb = new StringBuilder();
		try {
			String lastTime = GlobalApplication.sharePreferenceUtil
					.getUnReadInfoLastTimeTemp();
			String city = GlobalApplication.sharePreferenceUtil
					.getCurrentCity().cityId;
			String news = URLEncoder.encode("{type:news,lt:" + lastTime + "}",
					"utf-8");

			String forum = URLEncoder.encode("{type:forum,cityId:" + city
					+ getFormLastTime() + "}", "utf-8");
			sb.append(Define.getVerName(instance) + ".json");
			sb.append("?type=" + news);
			sb.append("&type=" + forum);
			if (checkIfLogined()) {
				sb.append("&token=" + GlobalApplication.CURRENT_USER.agentToken);
				String push = URLEncoder.encode("{type:push,pushSystem:xfj}",
						"utf-8");
				sb.append("&type=" + push);
			}
			ajax(Define.URL_GET_UN_ALL_MESSAGE + sb.toString(), null, false);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * 加载论坛未读消息（不含资讯）
	 * 
	 * */
	public void loadUnReadMessageWithoutNews() {
		StringBuilder sb = new StringBuilder();
		try {
			GlobalApplication.sharePreferenceUtil.getUnReadInfoLastTimeTemp();
			String city = GlobalApplication.sharePreferenceUtil
					.getCurrentCity().cityId;
			String forum = URLEncoder.encode("{type:forum,cityId:" + city
					+ getFormLastTime() + "}", "utf-8");
			sb.append(Define.getVerName(instance) + ".json");
			sb.append("?type=" + forum);
			if (checkIfLogined()) {
				sb.append("&token=" + GlobalApplication.CURRENT_USER.agentToken);
			}
			ajax(Define.URL_GET_UN_ALL_MESSAGE + sb.toString(), null, false);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			Log.e(TAG, e1.getMessage());
		}
	}

	/**
	 * 加载当前登录用户的推送未读消息
	 * 
	 * */
	public void loadUnReadMessageWithCity() {
		StringBuilder sb = new StringBuilder();
		try {
			String city = GlobalApplication.sharePreferenceUtil
					.getCurrentCity().cityId;
			String token = GlobalApplication.CURRENT_USER.agentToken == null ? ""
					: GlobalApplication.CURRENT_USER.agentToken;
			sb.append(Define.getVerName(instance) + ".json");
			if (checkIfLogined()) {
				sb.append("?token=" + token);
				String push = URLEncoder.encode("{type:push,pushSystem:xfj}",
						"utf-8");
				sb.append("&type=" + push);
			}
			ajax(Define.URL_GET_UN_ALL_MESSAGE + sb.toString(), null, false);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			Log.e(TAG, e1.getMessage());
		}

	}

	public String getFormLastTime() {
		return null;
	}

	@Override
	protected void callbackSuccess(String url, String extendData) {
		try {
			if (url.startsWith(Define.URL_GET_CITY_LIST)) {
				mList = (List<CityListEntity>) JSONHelper.parseCollection(
						extendData, ArrayList.class, CityListEntity.class);
				boolean isExit = false;
				Iterator<CityListEntity> it = mList.iterator();
				while (it.hasNext()) {
					CityListEntity entity = it.next();
					if (gpsCurrCity.contains(entity.cityName)) {
						isExit = true;
						curcity = entity;
						GlobalApplication.sharePreferenceUtil
								.setCurrentCity(entity);
						loadRecommendData(curcity.cityId);
						initView();
						break;
					}
				}
				if (!isExit) {
					setDefaultCity();
				}
				return;
			}
			if (url.startsWith(Define.URL_GET_INDEX_ADVERTISING)) {
				initIndexAdvData(extendData, true);
			} else if (url.startsWith(Define.URL_GET_GROUP_BUY_LIST_INDEX)) {
				initRecommendData(extendData, true);
			} else if (url.startsWith(Define.URL_AGENT_LOGIN)) {
				AgentEntity agent = JSONHelper.parseObject(extendData,
						AgentEntity.class);
				GlobalApplication.sharePreferenceUtil.setAgent(agent);
				GlobalApplication.CURRENT_USER = agent;
				Set<String> tags = new HashSet();
				tags.add("alreadyLogin");
				tags.add("city_"
						+ GlobalApplication.sharePreferenceUtil
								.getCurrentCity().cityId);
				tags.add("version_"
						+ Define.getVerName(this).replace('.', '_'));
				JPushInterface.setAliasAndTags(this,
						GlobalApplication.CURRENT_USER.agentTel, tags);
				this.autoLogin = true;
			} else if (url.startsWith(Define.URL_GET_UN_ALL_MESSAGE)) {
				List<UnMessageEntity> msgArrs = (List<UnMessageEntity>) JSONHelper.parseCollection(
						extendData, ArrayList.class, UnMessageEntity.class);
				setMessageCount(msgArrs);
				// 只记录地址部分，查询串里带有登录令牌
				Log.i("unPush", "load HomeActivity  url=" + url.split("\\?")[0]);
			} else if (url.startsWith(Define.URL_ADD_AGENT_CITY_SITE)) {
				GlobalApplication.sharePreferenceUtil.setCustomerSite(true);
			} else if (url.startsWith(Define.URL_ADD_AGENT_CITY_SITE)) {
				Log.i(TAG, "HomeActivity_addAgentCitySite。success");
			} else if (url.startsWith(Define.URL_CHECK_AGENT_LOGIN)) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void callbackNeedLogin() {
		clearAutoLoginInfo();
	}

	private void clearAutoLoginInfo() {
		AgentEntity user = new AgentEntity();
		GlobalApplication.sharePreferenceUtil.setAgent(user);
		GlobalApplication.CURRENT_USER = user;
		Intent intent = new Intent(this, AgentLoginActivity_v4.class);
		startActivity(intent);
	}

	public void setMessageCount(List<UnMessageEntity> msgArrs) {
		for (UnMessageEntity e : msgArrs) {
			if ("news".equals(e.type)) { // 智能资讯
				if (Integer.parseInt(e.value) > 0) {
					GlobalApplication.sharePreferenceUtil
							.setUnReadCount(Integer.parseInt(e.value));
					msgBtn.setText(e.value);
					msgBtn.setVisibility(View.VISIBLE);
				} else {
					GlobalApplication.sharePreferenceUtil.setUnReadCount(0);
					msgBtn.setText("0");
					msgBtn.setVisibility(View.INVISIBLE);
				}
				continue;
			}
			try {
				if (e.values != null && "forum".equals(e.type)) { // 小区论坛
					List<UnMessageEntity> topicArrs = (List<UnMessageEntity>) JSONHelper
							.parseCollection(e.values, ArrayList.class,
									UnMessageEntity.class);
					FromLastTimeEntity topic = null;
					List<FromLastTimeEntity> topicJson = new ArrayList<FromLastTimeEntity>();
					for (UnMessageEntity arr : topicArrs) {
						if (StringUtil.notEmpty(arr.value)
								&& Integer.parseInt(arr.value) > 0) {
							topic = new FromLastTimeEntity();
							topic.formId = arr.fid;
							topic.unReadCount = Integer.parseInt(arr.value);
							topicJson.add(topic);
						}
					}
					Gson gson = new Gson();
					GlobalApplication.sharePreferenceUtil
							.setTopicUnReadPushCount(gson.toJson(topicJson));
				}
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
				GlobalApplication.sharePreferenceUtil
						.setTopicUnReadPushCount("");
				Log.e(TAG, "message = " + e1.getMessage());
			}
			if ("push".equals(e.type)) { // 个人推送
				GlobalApplication.sharePreferenceUtil.setUnReadPushCount(Integer.parseInt(e.value));
			}
			if ("pushWeb".equals(e.type)) { // 当前城市推送
				GlobalApplication.sharePreferenceUtil
						.setCityUnReadPushCount("0");
			}
		}
		HomePageActivity.instance.setMessageBadge();
	}

	@Override
	protected void callbackTipWarn(String url, String title, String content,
			String extend) {
		if (url.startsWith(Define.URL_AGENT_LOGIN)) {
			AgentEntity agent = new AgentEntity();
			GlobalApplication.sharePreferenceUtil.setAgent(agent);
			GlobalApplication.CURRENT_USER = agent;
			Set<String> tags = new HashSet();
			tags.add("unLogin");
			tags.add("city_"
					+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
			tags.add("version_"
					+ Define.getVerName(this).replace('.', '_'));
			JPushInterface.setAliasAndTags(this,
					"unLogin", tags);
			this.autoLogin = true;
		} else {
			super.callbackTipWarn(url, title, content, extend);
		}
	}

	@Override
	protected void callbackServiceError(String url) {
		Log.e(TAG, "内部错误" + url);
	}

	public void houseEntrustEnter(View v) {
		if (checkIfLogined()) {
			Intent intent = new Intent(this, HouseEntrustEnterActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			startActivity(intent);
		} else {
			GlobalApplication.showToast("您需要登录才可以使用此功能");
			Intent intent = new Intent(this, AgentLoginActivity_v4.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			startActivity(intent);
		}
	}

	public void recommendMoney(View v) {
		if (checkIfLogined()) {
			Intent intent = new Intent(this, RecommendMoneyActivity.class);
			startActivity(intent);
		} else {
			this.callbackNeedLogin();
		}
	}

	public void entrustedMoney(View v) {
		Intent intent = new Intent(this, ITNewsActivity.class);
		startActivity(intent);
	}

	public void wealthIndex(View v) {
		Intent intent = new Intent(this, ShareActiviesListActivity.class);
		startActivity(intent);
	}

	public void goldExchange(View v) {
		if (checkIfLogined()) {
			Intent intent = new Intent(this, WealthIndexActivity.class);
			startActivity(intent);
		} else {
			this.callbackNeedLogin();
		}
	}

	/** 加入团购 **/
	public void joinGroupBuy(View v) {
		ProjectEntity detail = groupList.get(Integer.parseInt(v.getTag()
				.toString()));
		if (detail != null) {
			Intent intent = new Intent(this, GroupBuyActivity.class);
			intent.putExtra("detail", detail);
			startActivity(intent);
		}
	}

	/** 推荐购房 **/
	public void recommendBuy(View v) {
		ProjectEntity detail = groupList.get(Integer.parseInt(v.getTag()
				.toString()));
		if (detail != null) {
			if (checkIfLogined()) {
				Intent intent = new Intent(this,
						AllTypeRecommendBuyActivity.class);
				intent.putExtra("detail", detail);
				startActivity(intent);
			} else {
				this.callbackNeedLogin();
			}
		}
	}

	public void chooseCity(View v) {
		Intent intent = new Intent(this, CitySortListViewActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {// 设置默认城市成功，提取消息
			initView();
			GlobalApplication.sharePreferenceUtil.setCityUnReadPushCount("0");
			GlobalApplication.sharePreferenceUtil.setTopicUnReadPushCount("");
			HomePageActivity.instance.setMessageBadge();
			loadUnReadMessageWithoutNews();
			if (InformationActivity.instance != null) {
				InformationActivity.instance.ajaxReq(false);
				Log.i("unPush", "load information");
			}
		}

	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int screenWidth = CommonUtil.ScreenHelper.screenWidth();
		int width = screenWidth;
		int len = groupList.size();
		for (int i = 0; i < len; i++) {
			width = screenWidth;
			ProjectEntity entity = groupList.get(i);
			File file = aq.getCachedFile(Define.URL_NEW_HOUSE_IMG
					+ entity.mainImage.trim() + "@" + width + "w_100Q_1x.jpg");
			if (file == null) {
				width = (int) (width * GlobalApplication.sharePreferenceUtil
						.getIsHDPhoto());
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", "[" + entity.areaName + "] " + entity.projectName);
			map.put("remark", entity.tuanAboutPhone);
			map.put("money", entity.recommendPolicy);
			map.put("joinCount", entity.joinCount + "人");
			map.put("groupPic", Define.URL_NEW_HOUSE_IMG
					+ entity.mainImage.trim() + "@" + width + "w_100Q_1x.jpg");
			list.add(map);
		}
		return list;
	}

	/**
	 * 根据屏幕宽度设置首页图片高度
	 */
	private void setHomeImageHeight() {
		HackyViewPager image = (HackyViewPager) this.findViewById(R.id.pager);
		double height = CommonUtil.ScreenHelper.screenWidth() / 3.5555555555555554;
		ViewGroup.LayoutParams params = image.getLayoutParams();
		params.height = (int) height;
	}

	private void autoLogin() {
		String phone = GlobalApplication.CURRENT_USER.agentTel;
		String password = GlobalApplication.CURRENT_USER.agentLoginPassword;
		if (StringUtil.notEmpty(phone) && StringUtil.notEmpty(password)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("agentTel", phone);
			params.put("agentLoginPassword", password);
			params.put("mobileVersion", "xfj-a-v" + Define.getVerName(this));// 手机客户端版本
			params.put("mobileOsVersion", android.os.Build.VERSION.RELEASE); // 手机系统版本
			params.put("mobileModel", android.os.Build.BRAND + " "
						+ android.os.Build.MODEL);// 手机型号
			ajax(Define.URL_AGENT_LOGIN, params, false);
		} else {
			AgentEntity agent = new AgentEntity();
			GlobalApplication.sharePreferenceUtil.setAgent(agent);
			GlobalApplication.CURRENT_USER = agent;
			Set<String> tags = new HashSet();
			tags.add("unLogin");
			tags.add("city_"
					+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
			tags.add("version_"
					+ Define.getVerName(this).replace('.', '_'));
			JPushInterface.setAliasAndTags(this,
					"unLogin", tags);
			this.autoLogin = true;
		}
	}

	/**
	 * 初始化view pager
	 */
	private void initViewPager() {
		imageUrls = new ArrayList<String>();
		int width = CommonUtil.ScreenHelper.screenWidth();
		File file = aq.getCachedFile(Define.URL_NEW_HOUSE_IMG
				+ indexAdvList.get(0).PhotoFile.trim() + "@" + width
				+ "w_100Q_1x.jpg");
		if (file == null) {
			width = (int) (width * GlobalApplication.sharePreferenceUtil
					.getIsHDPhoto());
		}

		for (ITNewsEntity indexAdv : indexAdvList) {
			imageUrls.add(Define.URL_NEW_HOUSE_IMG + indexAdv.PhotoFile.trim()
					+ "@" + width + "w_100Q_1x.jpg");
		}

		mPagerAdapter = new SamplePagerAdapter();
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mPagerAdapter);
		// Bind the circle indicator to the adapter
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		if (imageUrls.size() > 0) {
			mIndicator.setPageIndicatorCount(imageUrls.size());
			mIndicator.setViewPager(mViewPager, imageUrls.size() * 100);
			this.setHomeImageHeight();
		}
	}

	public class SamplePagerAdapter extends PagerAdapter implements
			View.OnClickListener {

		public SamplePagerAdapter() {
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;// 无限滚动
		}

		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			return view == arg1;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			ImageView photoView = new ImageView(container.getContext());

			try {
				if (imageUrls.size() == 0) {
					photoView.setImageResource(R.drawable.nopic);
				} else {
					Bitmap preset = BitmapFactory.decodeResource(container
							.getContext().getResources(), R.drawable.loading);
					aq.id(photoView).image(
							imageUrls.get(position % imageUrls.size()), true,
							true, 0, R.drawable.nopic, preset, AQuery.FADE_IN_NETWORK);
					photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					photoView.setOnClickListener(SamplePagerAdapter.this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			container.addView(photoView);
			return photoView;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * 点击轮转
		 * 
		 */
		@Override
		public void onClick(View v) {
			try {
				ITNewsEntity adv = indexAdvList.get(mViewPager
						.getCurrentItem() % imageUrls.size());
				Intent intent = new Intent(HomeActivity.this,
						ITNewsDetailActivity.class);
				intent.putExtra("Id", adv.Id);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Log.i(TAG, "mViewPager当前页面：" + mViewPager.getCurrentItem());
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
			} catch (Exception e) {
				Log.e(TAG, "设定mViewPager当前页面报错");
			}
		}
	};

	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			if (loadIndexAdv && imageUrls != null && imageUrls.size() > 1) {
				mHandler.obtainMessage().sendToTarget();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 5, 5,
				TimeUnit.SECONDS);
	}

	@Override
	protected void onStop() {
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		instance = null;
		super.onDestroy();
		if (mLocClient != null) {
			mLocClient.stop();
		}
	}

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			int errorCode = location.getLocType();
			if (errorCode == 68 || 162 < errorCode && errorCode < 167) {
				Log.i("GPS_code", "定位失败");
				setDefaultCity();
				mLocClient.stop();
			} else if (location != null) {
				gpsCurrCity = location.getAddrStr();
				if (gpsCurrCity != null) {
					mLocClient.stop();
					GlobalApplication.sharePreferenceUtil.setGPSver();
					ajax(Define.URL_GET_CITY_LIST, null, false);
				}
				Log.i("addr", "loctype=" + errorCode + ";" + "得到城市："
						+ location.getAddrStr());
			}
		}
	}

	public void setMessageBtnWith() {
		int midle = CommonUtil.ScreenHelper.screenWidth() / 3 * 2;
		Log.i(TAG, "screenWidth=" + CommonUtil.ScreenHelper.screenWidth());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(midle + 13, 3, 0, 0);
		msgBtn.setLayoutParams(lp);
	}

}
