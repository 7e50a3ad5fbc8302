/*
 * Lets the user pick a current city from a server-supplied list sorted by the first pinyin letter
 * of each name, with a side letter bar, a search box and a header row offering the city found by
 * device location. When the network is up, the list request and location start together.
 * callbackSuccess parses, tags and sorts the list and fills the side bar with only the initials
 * present, while the location listener posts to mHandler, which matches the located city against
 * the list and sets curCityUnable. Choosing a row or the header stores the city, updates push
 * settings and posts the agent's city; a successful post finishes the activity with RESULT_OK.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.MyBDLocation;
import com.cyviro.xs.util.NetworkUtil;
import com.cyviro.xs.util.PushSettingHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.sortlistview.CharacterParser;
import com.cyviro.xs.view.base.sortlistview.ClearEditText;
import com.cyviro.xs.view.base.sortlistview.PinyinComparator;
import com.cyviro.xs.view.base.sortlistview.SideBar;
import com.cyviro.xs.view.base.sortlistview.SortAdapter;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CitySortListViewActivity extends BaseQueryActivity implements AdapterView.OnItemClickListener {

	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ClearEditText mClearEditText;
	
	/**
	 * Filled only inside setAliasAndTags with the topic list returned by MiPushClient.
	 */
	List<String> topics;

	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	/**
	 * Full, unfiltered city list: parsed from the server, then replaced by sortData with tagged
	 * copies in pinyinComparator order; filterData always filters from this list.
	 */
	private List<CityListEntity> sourceDateList;
	private List<String> cityName = new ArrayList<String>();
	
	//判断本地gps是否在服务器中   0 判断中或者判断失败 不可点击   1 不可点击   2 可点击
	private int curCityUnable = 0;
	
	/**
	 * Starts as the stored current city and is replaced by whichever city a row or header click
	 * selects.
	 */
	private CityListEntity city;
	
	/**
	 * City name from the latest location fix, empty until one arrives; checkCityList matches it
	 * against list names by substring in either direction.
	 */
	private String gpsCity = "";
	/**
	 * List entry that checkCityList matched to gpsCity; a header click selects this entry.
	 */
	private CityListEntity gpsEntity;
	private BDLocation lastLocation;
	public CityLocationListenner myListener;
	private MyBDLocation mybd = null;
	/**
	 * Set once a location attempt fails, so that sortData stops showing the locating text in the
	 * header; doGps clears it on each new attempt.
	 */
	private boolean gpsFailed = false;
	

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	 private PinyinComparator pinyinComparator;
	
	 /**
	  * Header row above the list, holding the location status text and the located city; it
	  * occupies list position 0.
	  */
	 private View headView;

	/**
	 * These fields are assigned by CitySortListViewActivity_ViewBinding; initViews also looks up
	 * several of the same views again with findViewById.
	 */
	@BindView(R.id.sidrbar)
	SideBar sidrbar;
	@BindView(R.id.country_lvcountry)
	ListView countryLvcountry;
	@BindView(R.id.filter_edit)
	ClearEditText filterEdit;
	@BindView(R.id.nocity)
	TextView nocity;
	@BindView(R.id.reloadbtn)
	Button reloadbtn;
	@BindView(R.id.loadFailInfo)
	TextView loadFailInfo;
	@BindView(R.id.net_fail_rl)
	RelativeLayout netFailRl;
	@BindView(R.id.topbar_go_back_btn)
	ImageButton topbarGoBackBtn;
	@BindView(R.id.topbar)
	RelativeLayout topbar;
	@BindView(R.id.topbar_title)
	TextView topbarTitle;
	@BindView(R.id.shareBtn)
	ImageButton shareBtn;
	@BindView(R.id.content_view)
	RelativeLayout contentView;

	private ListView sortListView;
	private RelativeLayout contentll;
	/**
	 * Distinct uppercase initials gathered by filledData. The list is cleared at the start of each
	 * fill, so it holds only the current list's initials.
	 */
	ArrayList<String> charArrs = new ArrayList<String>();

	private static final String Tag = "CitySortListViewActivity";
	
	/**
	 * True from the moment addAgentCitySite starts its request until that request succeeds or a
	 * network error arrives; while it is true, further submissions are dropped.
	 */
	boolean isSubmiting = false;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.sort_listview);
		ButterKnife.bind(this);

		initViews();
		// Without a network only the failure panel is shown, and neither the list request nor
		// location runs until retry is pressed.
		if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
			operateLoadFail();
		} else {
			// The list request and location run at the same time; sortData checks gpsCity and
			// mHandler checks sourceDateList, so the header is right whichever finishes first.
			loadData();
			doGps();
		}
	}
	
	private void initViews(){

		// The stored city is dereferenced directly for the title, so a current city must already
		// be stored before this screen opens.
		city = GlobalApplication.sharePreferenceUtil.getCurrentCity();
		topbarTitle.setText(getResources().getString(R.string.current_city_head)+city.cityName);
		//实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar = ((SideBar) this.findViewById(R.id.sidrbar));
		dialog = ((TextView) this.findViewById(R.id.dialog));
		sortListView = ((ListView) this.findViewById(R.id.country_lvcountry));
		
		// The header is added before any adapter is set; because it takes position 0, item clicks
		// subtract getHeaderViewsCount and the side bar adds 1.
		headView = addListViewHead();
		sortListView.addHeaderView(headView);
		
		sideBar.setTextView(dialog);
		// Stays hidden until callbackSuccess supplies the letters found in the list.
		sideBar.setVisibility(View.INVISIBLE);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new com.cyviro.xs.view.base.sortlistview.SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				Log.i("CitySortListViewActivity", "onTouchingLetterChanged");
				// 该字母首次出现的位置
				if("*".equals(s)){
					sortListView.setSelection(0);
				}else{
					// The adapter returns the first data row for the letter, or -1 if there is
					// none; adding 1 skips the header, so a first 'B' city at adapter index 3 is
					// list row 4. The '*' entry scrolls to the header itself.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position+1);
					}
				}
			}
		});
		sortListView.setOnItemClickListener(this);
		mClearEditText = (ClearEditText)this.findViewById(R.id.filter_edit);
		mClearEditText.addTextChangedListener(new myTextWatcher());
			
		contentll =  (RelativeLayout)findViewById(R.id.net_fail_rl);
	}

	private void loadData() {
		// The reply returns through callbackSuccess or callbackNetworkError, told apart by this
		// URL.
		ajax(Define.URL_GET_CITY_LIST, null, true);
	}
	
	/**
	 * Each call creates a fresh listener and hands it to the shared MyBDLocation instance before
	 * starting it; results arrive in CityLocationListenner.
	 */
	private void doGps(){
		try{
			gpsFailed = false;
			myListener = new CityLocationListenner();
			mybd = MyBDLocation.getInstance();
			mybd.setBDLocationSetting(getApplicationContext(), myListener);
			mybd.startGPS();
		}catch(Exception e){
			e.printStackTrace();
			//定位错误
			loadData();
			mybd.stopGPS();
		}
	}

	private View addListViewHead() {
		return getLayoutInflater().inflate(R.layout.city_list_head, null);
	}
	
	@Override
	protected void callbackSuccess(String urlHead, String json) {
		try {  
			// Replies are routed by the URL prefix they were sent to.
			if (urlHead.startsWith(Define.URL_GET_CITY_LIST)) {
				netFailRl.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
				mClearEditText.setVisibility(View.VISIBLE);
				// A parse failure lands in the catch below, which replaces the list with a plain
				// one-line adapter.
				sourceDateList = (List<CityListEntity>) JSONHelper.parseCollection(json, ArrayList.class,
						CityListEntity.class);
				sortData();
				// 侧边栏只显示城市中出现的首字母
				String[] sidrs = findContainCharWithCity();
				// Must follow sortData, because filledData inside sortData is what fills charArrs.
				sideBar.setB(sidrs);
				sideBar.setVisibility(View.VISIBLE);
			} else if(urlHead.startsWith(Define.URL_ADD_AGENT_CITY_SITE)){
				// A successful city post closes the screen with RESULT_OK.
				doFinshActivity();
				isSubmiting = false;
			}
		} catch (Exception e) { 
			e.printStackTrace();
			sortListView.setAdapter(new ArrayAdapter<String>(CitySortListViewActivity.this,
					android.R.layout.simple_list_item_1, noData));
		} 
	}
	
	@Override
	protected void callbackNetworkError(String msg){
		// Any failed request, whether the list or the city post, shows the failure panel and
		// clears isSubmiting so the user can submit again.
		operateLoadFail();
		isSubmiting = false;
		super.callbackNetworkError(msg);
	}
	
	private void operateLoadFail(){
		netFailRl.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
		Button retry = (Button) findViewById(R.id.reloadbtn);
		// Retry repeats both the list request and location.
		retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
				doGps();
			}
		});
	}
	
	/**
	 * Returns true for the first entry whose name contains gpsCity or is contained in it, storing
	 * that entry in gpsEntity and setting curCityUnable to 2. For example, a located "XCity"
	 * matches an entry named "X". A null list returns false and changes nothing, and an empty
	 * gpsCity is contained in every name, so it matches the first entry.
	 */
	private boolean checkCityList(List<CityListEntity> cityList){
		if(cityList == null){
			return false;
		}
		boolean res = false;
		for(CityListEntity et:cityList){
			if(gpsCity.contains(et.cityName) || et.cityName.contains(gpsCity)){
				gpsEntity = et;
				curCityUnable = 2;
				res = true;
				break;
			}
		}
		return res;
	}
	/**
	 * Refreshes the header from whatever location state exists, then tags each city with its
	 * initial, sorts by pinyinComparator and installs a new SortAdapter. While location has
	 * neither succeeded nor failed, the header shows the locating text.
	 */
	private void sortData(){

		if(StringUtil.notEmpty(gpsCity)){
			//gps与服务器城市列表对比
			if(checkCityList(sourceDateList)){
				//在列表中则显示定位城市
				((TextView)headView.findViewById(R.id.text_gpsing)).setText(getResources().getString(R.string.GPS_location));
				((TextView)headView.findViewById(R.id.gpg_city_tv)).setText(gpsEntity.cityName);
			}
		}else{
			//未取到gps值
			if(!gpsFailed){
				((TextView)headView.findViewById(R.id.text_gpsing)).setText(getResources().getString(R.string.GPS_locating));
			}
			if(gpsEntity != null){
				((TextView)headView.findViewById(R.id.gpg_city_tv)).setText(gpsEntity.cityName);
			}
		}


		// filledData returns new objects, so from here on sourceDateList holds tagged copies
		// rather than the parsed entities.
		sourceDateList = filledData(sourceDateList);
		// 根据a-z进行排序源数据
		Collections.sort(sourceDateList, pinyinComparator);
		adapter = new SortAdapter(this, sourceDateList);
		sortListView.setAdapter(adapter);
	}
	
	/**
	 * curCityUnable decides the header's action: 0 (locating or failed) does nothing, 1 (located
	 * city not in the list) shows a one-button tip dialog, and 2 selects gpsEntity and submits it
	 * as a row click does.
	 */
	public void listHeadClick(View view) {
		//没定位成功走这
		if(curCityUnable == 0){
			return;
		}
		//城市不在服务器列表中
		if(curCityUnable == 1){
			CommonTipsDialog dialog = new CommonTipsDialog(this,
					new CommonTipsDialog.CommonDialogCallback() {
						@Override
						public void enter() {
						}
					});
			dialog.setNoCancelButton();
			dialog.SetContent(getResources().getString(R.string.city_not_in_server_content));
			dialog.SetContentGravity(Gravity.CENTER);
			dialog.SettitleAndButton(getResources().getString(R.string.tip_title),getResources().getString(R.string.zhen_know));
			dialog.show();
			return;
		}
		
		//城市在列表中
		city = gpsEntity;
		//上面判断了定位成功，但是还是防止有人乱点，这里再判定一下
		if(city == null){
			return;
		}
		//数据放进APP
		GlobalApplication.sharePreferenceUtil.setCurrentCity(city);
		PushSettingHelper.setAliasAndTags(this);
		// addAgentCitySite reads the cityId back from preferences, so it must run after
		// setCurrentCity.
		addAgentCitySite();
	}
	
	/**
	 * Copies each entity's name and id into a fresh entity and sets sortLetters to the uppercase
	 * first letter of its pinyin from getSelling, or '#' when that letter is not A–Z. Each
	 * distinct letter is added once to charArrs, which is cleared first; for example, pinyin
	 * starting with 'b' gives 'B'.
	 */
	private List<CityListEntity> filledData(List<CityListEntity> data) {
		List<CityListEntity> mSortList = new ArrayList<CityListEntity>();
		charArrs.clear();
		for (CityListEntity et : data) {
			CityListEntity clc = new CityListEntity();
			clc.cityName = et.cityName;
			clc.cityId = et.cityId;
			String pinyin = characterParser.getSelling(et.cityName);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				clc.sortLetters = sortString.toUpperCase();
				String upp = sortString.toUpperCase();
				if (!charArrs.contains(upp)) {
					charArrs.add(upp);
				}
			} else {
				clc.sortLetters = "#";
			}
			mSortList.add(clc);
		}
		return mSortList;
	}
	
	/**
	 * Sorts the collected initials and puts '*' first, the side bar entry that scrolls to the
	 * header; '#' never appears. For example, [S, B, G] becomes [*, B, G, S]. Because it inserts
	 * into charArrs, a second call without a new fill would add another '*'.
	 */
	private String[] findContainCharWithCity() {
		Collections.sort(charArrs);
		charArrs.add(0, "*");
		String[] strings = new String[charArrs.size()];
		strings = charArrs.toArray(strings);
		return strings;
	}
	
	 /**
	  * On MIUI devices it drops every MiPush topic, calls setAlias with the agent's phone number
	  * and the stored registration id when one exists, and subscribes to the login and
	  * current-city topics. On other devices it sets JPush tags for login, city and app version,
	  * with dots in the version replaced by underscores.
	  */
	 private void setAliasAndTags(){
		 if(GlobalApplication.isMiui){
				
				topics = new ArrayList<String>();
				topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
				
				// Every current topic is removed first, so the previous city's topic does not
				// remain.
				for (int i = 0; i < topics.size(); i++) {
					MiPushClient.unsubscribe(GlobalApplication.CONTEXT, topics.get(i), null);
				}
				
				String ID = GlobalApplication.sharePreferenceUtil.getMIRegisterId();
				if(StringUtil.notEmpty(ID)){
					//具备别名
					MiPushClient.setAlias(this, GlobalApplication.sharePreferenceUtil
							.getAgent().agentTel, ID);						
				}
				
				MiPushClient.unsubscribe(GlobalApplication.CONTEXT, "unLogin", null);  
				MiPushClient.subscribe(GlobalApplication.CONTEXT, "alreadyLogin", null);
				
				String city = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
				MiPushClient.subscribe(GlobalApplication.CONTEXT, "city_"+city, null);
				topics = new ArrayList<String>();
				topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
			}else{
				Set<String> sets = new HashSet<String>();
		        sets.add("alreadyLogin");
		        sets.add("city_" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
		        sets.add("version_"+Define.getVerName(this).replace('.', '_'));
		        JPushInterface.setTags(this, 1, sets);
			}
	 }
	
	/**
	 * Re-filters on every text change; the other two callbacks do nothing.
	 */
	class myTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// 根据输入框输入值的改变来过滤搜索
			filterData(s.toString());
			Log.i("CitySortListViewActivity", "onTextChange");
		}
	}
	/**
	 * Empty text restores the full list and the header. Otherwise the header is hidden and a city
	 * is kept if its name contains the text or its pinyin starts with it, ignoring case, so "BEI"
	 * keeps a city whose pinyin is "beijing". Before the list loads, sourceDateList and adapter
	 * are null, so typing only logs an error.
	 */
	private void filterData(String filterStr) {

		try {
			
			List<CityListEntity> filterDateList = new ArrayList<CityListEntity>();
			
			if (TextUtils.isEmpty(filterStr)) {
				filterDateList = sourceDateList;
				nocity.setVisibility(View.GONE);
				headView.setVisibility(View.VISIBLE);
				((LinearLayout) headView.findViewById(R.id.item_container)).setVisibility(View.VISIBLE);
				
			} else {
				headView.setVisibility(View.GONE);
				((LinearLayout) headView.findViewById(R.id.item_container)).setVisibility(View.GONE);
				filterDateList.clear();
				boolean yn = false;
				for (CityListEntity sortModel : sourceDateList) {
					String name = sortModel.cityName;
					boolean b = characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toUpperCase());
					// Name matching is a plain substring test on the typed characters; pinyin
					// matching is a prefix test.
					if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()) || b) {
						
						filterDateList.add(sortModel);
						yn = true;
					}
				}
				if (!yn) {
					// Shown only when no city matched the text.
					nocity.setVisibility(View.VISIBLE);

				} else {
					nocity.setVisibility(View.GONE);
				}

			}
			// 根据a-z进行排序
			Collections.sort(filterDateList, pinyinComparator);
			adapter.updateListView(filterDateList);

		} catch (Exception e) {
			Log.e(TAG, "error:: CitySortListViewActivity at method filterData");
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Log.i("CitySortListViewActivity","onItemClick" + position);
			//这里要利用adapter.getItem(position)来获取当前position所对应的对象
			int dataPos = position - sortListView.getHeaderViewsCount();
			if(dataPos < 0){
				listHeadClick(view);
				return;
			}
			city = ((CityListEntity) adapter.getItem(dataPos));

			if(city == null){
				return;
			}
			//数据放进APP
			GlobalApplication.sharePreferenceUtil.setCurrentCity(city);
			adapter.notifyDataSetChanged();
			PushSettingHelper.setAliasAndTags(this);
			addAgentCitySite();

		} catch (Exception e) {
			// Any error during selection falls back to the header handling, where curCityUnable
			// decides what happens.
			listHeadClick(null);
		}

	}
	
	/**
	 * Posts the agent's token and the stored city's id; the success or network-error callback
	 * clears isSubmiting again.
	 */
	private void addAgentCitySite(){
		if(isSubmiting){
			return;
		}	
		Log.i("CitySortListViewActivity","isSubmiting="+isSubmiting);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		params.put("cityId", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
		loadMessage = getResources().getString(R.string.load_message);
		ajax(Define.URL_ADD_AGENT_CITY_SITE, params, true);
		isSubmiting = true;
	}
	
	private void doFinshActivity(){
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		// mybd stays null if doGps never ran, as happens when the screen opens without a network.
		if(mybd != null){
			mybd.stopGPS();
		}
		super.onDestroy();
	}
	
	/**
	 * 定位结果监听，交给mHandler处理
	 */
	public class CityLocationListenner implements BDLocationListener{
		public CityLocationListenner() {
		}
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Location type 167 is passed to mHandler as a failure (what 2); any other fix is
			// stored in lastLocation and passed on as what 1.
			int LocTypeNumber = location.getLocType();
			if(LocTypeNumber == 167 || location == null){
				Message msg = new Message();
				msg.what = 2;
				mHandler.sendMessage(msg);
				return;
			}
			if ( location == null)
	            return ;
			lastLocation = location;
			Message msg = new Message();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Created with the default constructor, so messages are handled on the thread that built the
	 * activity. For what 1 with a city, a list match becomes selectable (2) and no match shows the
	 * raw name with the not-in-server text (1); location stops either way. If the list has not
	 * arrived yet, the result is 1 for now, and sortData can raise it to 2 later.
	 */
	private Handler mHandler = new Handler() {

		 @Override
		  public void handleMessage(Message msg) {
		   super.handleMessage(msg);
		   try {
			   if(msg.what == 1){
			
				   if(lastLocation !=null ){
					   gpsCity = lastLocation.getCity();
					   if(gpsCity != null){
						   //定位成功
						   if(checkCityList(sourceDateList)){
						   	 ((TextView)headView.findViewById(R.id.text_gpsing)).setText(getResources().getString(R.string.GPS_location));
					         ((TextView)headView.findViewById(R.id.gpg_city_tv)).setText(gpsEntity.cityName);
					         ((TextView)headView.findViewById(R.id.gpg_city_tv)).setVisibility(View.VISIBLE);
							 curCityUnable = 2;
						   }else{
							 ((TextView)headView.findViewById(R.id.gpg_city_tv)).setText(gpsCity);
						     ((TextView)headView.findViewById(R.id.gpg_city_tv)).setVisibility(View.VISIBLE);
						     ((TextView)headView.findViewById(R.id.text_gpsing)).setText(getResources().getString(R.string.not_in_server_now));
						     curCityUnable = 1;
						   }
						  mybd.stopGPS();
					   }
				   }
			   }else if(msg.what == 2){
				   //定位失败
				   Log.i("GPS_code", "定位失败");
				   ((TextView)headView.findViewById(R.id.text_gpsing)).setText(getResources().getString(R.string.locating_err));
				   curCityUnable = 0;
				   mybd.stopGPS();
				   gpsFailed = true;
				   // The fresh list reply makes sortData redraw the header with gpsFailed now set.
				   loadData();
			   }	
		   } catch (Exception e) {
			 Log.e(TAG, "设定mViewPager当前页面报错");
		   }
		  }
	}; 
}
