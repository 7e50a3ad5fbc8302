/*
 * Shows the group-buy project list for the agent's current city in a pull-down list, and reloads
 * it when the selected city changes. Each load requests the list for the current city and parses
 * it into ProjectEntity objects. sortList regroups them by projectTag into three sections, and
 * getData turns them into row maps for the adapter. Network callbacks record an error flag and
 * post a message, picked by loadType, to mHandler; the handler updates the adapter and the
 * PullDownView and adds or removes a failure view with a reload button. Rows draw section headers
 * and hide the action buttons from the third section on, and each button carries its row index in
 * its tag so joinGroupBuy and recommendBuy can find the entity.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.util.ACache;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHousesGroupBuyActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener,
		AdapterView.OnItemClickListener,View.OnClickListener{
	/** 下拉刷新控件 */
	private PullDownView mPullDownView;
	/** 数据加载List */
	private ListView mListView;
	/** 数据总集合 */
	private List<ProjectEntity> mList;
	/** 数据适配器 */
	private GroupBuyListAdapter mAdapter;
	/** 第几页 */
	private int cp = 1;
	/** 每页几条 */
	private int ps = 100;
	/**
	 * Message codes for mHandler; mHandlerSendMessage picks one from loadType.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;

	/** 加载类型 */
	private String loadType = "firstLoad";
	/** 缓存 */
	private ACache mCache;
	/**
	 * Written by mHandlerSendMessage just before it posts, then read by mHandler to choose the
	 * failure or success branch.
	 */
	private boolean isError = false;
	private View loadFailView = null;
	/**
	 * City used by the last request; onRestart compares it with the stored current city.
	 */
	private CityListEntity city;

	/**
	 * Section lists rebuilt by sortList on each response; getView uses their sizes to place
	 * headers, so they must stay in step with mList's order.
	 */
	private List<ProjectEntity> currentCityList = new ArrayList<ProjectEntity>();
	private List<ProjectEntity> otherCityList = new ArrayList<ProjectEntity>();
	private List<ProjectEntity> oldCityList = new ArrayList<ProjectEntity>();

	public Drawable oldCityIcon ;
	public Drawable otherCityIcon ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_houses_group_buy);
		setTitleAndBackButton("全国分销", true);
		mCache = ACache.get(this,"docCache");

		initView();
		loadData(false);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// city is set in ajaxReq, which onCreate reaches through loadData, so it is non-null by
		// the time the activity restarts.
		if(!this.city.cityId.equals(GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId)){
			loadData(true);
		}
	}

	private void initView() {
		findViewById(R.id.topbar_go_back_btn).setVisibility(View.GONE);

		mList = new ArrayList<ProjectEntity>();
		mPullDownView = (PullDownView) findViewById(R.id.new_houses_group_buy_pull_down_view);
		mPullDownView.setOnPullDownListener(this, ps);
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);

		// Each key in the from array fills the view id at the same index in the to array, so
		// getData must put exactly these keys in every row map.
		mAdapter = new GroupBuyListAdapter(this, getData(),
				R.layout.new_houses_group_buy_recommend_item,
				new String[] {"groupPic" ,"title" ,"remark","joinCount","endDate","tuanArea"  },
				new int[] {R.id.groupPic ,R.id.title ,R.id.remark ,R.id.joinCount,R.id.endDate,R.id.tuanArea  });

		mListView.setAdapter(mAdapter);
		mPullDownView.enableAutoFetchMore(false, 0);
		mListView.setOnItemClickListener(this);
	}

	private void ajaxReq(boolean status) {
		this.city = GlobalApplication.sharePreferenceUtil.getCurrentCity();
		// The status flag is handed to ajax unchanged.
		ajax(Define.URL_GET_GROUP_BUY_LIST+"?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&cityId="+city.cityId, null,status);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		if(url.startsWith(Define.URL_GET_GROUP_BUY_LIST)){
			try {
				// mList is emptied before parsing, so a response that fails to parse leaves an
				// empty list, and the catch shows that along with the error state.
				mList.clear();
				arrs = (List<ProjectEntity>) JSONHelper.parseCollection(result, ArrayList.class, ProjectEntity.class);
				// A null projectTag throws inside this try, so the whole response is handled as a
				// failure.
				sortList();
				mAdapter.setList(getData());
				mHandlerSendMessage(false);
				if("firstLoad".equals(loadType)){
					// Only first loads store the raw JSON under "newHourseData"; refreshes and
					// load-more results are not cached.
					mCache.put("newHourseData", result);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mList.clear();
				mAdapter.setList(getData());
				mHandlerSendMessage(true);
			}
		}
	}
	@Override
	protected void callbackError(String url, String errorNo, String strMsg) {
		if(url.startsWith(Define.URL_GET_GROUP_BUY_LIST)){
			super.callbackError(url, errorNo, strMsg);
			mHandlerSendMessage(true);
		}
	}
	@Override
	protected void callbackNetworkError(String url) {
		if(url.startsWith(Define.URL_GET_GROUP_BUY_LIST)){
			super.callbackNetworkError(url);
			mHandlerSendMessage(true);
		}
	}

	/**
	 * Any loadType other than "refresh" or "loadMore" falls back to the first-load message.
	 */
	private void mHandlerSendMessage(boolean b) {
		int what;
		if("firstLoad".equals(loadType)){
			what = WHAT_DID_LOAD_DATA;
		}else if ("refresh".equals(loadType)){
			what = WHAT_DID_REFRESH;
		}else  if ("loadMore".equals(loadType)){
			what = WHAT_DID_MORE;
		}else{
			what = WHAT_DID_LOAD_DATA;
		}
		isError=b;
		mHandler.sendEmptyMessage(what);
	}

	private void operateLoadFail(){
		// The lookup by loadFailRl keeps a second failure view from being added; the success
		// branch of mHandler uses the same lookup before removing it.
		if(mPullDownView.findViewById(R.id.loadFailRl)==null){
			View loadFailView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
			RelativeLayout.LayoutParams failViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			loadFailView.setLayoutParams(failViewLp);
			Button reloadbtn = (Button) loadFailView.findViewById(R.id.reloadbtn);
			reloadbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initView();
					loadData(true);
				}
			});
			// Inserted as child 1, the index that mHandler's success branch removes.
			mPullDownView.addView(loadFailView,1);
		}
	}

	List<ProjectEntity> arrs=new ArrayList<ProjectEntity>();

	/**
	 * Tags "1", "2" and "3" fill the three sections in that order, and items with any other tag
	 * are dropped. For example, tags 3,1,2,1 give mList in the order 1,1,2,3.
	 */
	private void sortList() {
		currentCityList.clear();;
		otherCityList.clear();;
		oldCityList.clear();;

		for(ProjectEntity p : arrs){
			if(p.projectTag.equals("1")){
				currentCityList.add(p);
			}else if(p.projectTag .equals("2")){
				otherCityList.add(p);
			}else if(p.projectTag .equals("3")){
				oldCityList.add(p);
			}
		}

		mList.addAll(currentCityList);
		mList.addAll(otherCityList);
		mList.addAll(oldCityList);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				//刷新失败
				if(isError){
					mAdapter.notifyDataSetChanged();
					// -1 is passed in place of a row count when the load failed.
					mPullDownView.notifyDidLoad(-1);
					operateLoadFail();
				}else{//刷新成功
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(mList.size());
					if(mPullDownView.findViewById(R.id.loadFailRl)!=null){
						mPullDownView.removeViewAt(1);
					}
				}
				break;
			case WHAT_DID_REFRESH:
				List<Map<String, Object>> list = getData();
				// An empty result is handled the same way as a failed refresh, and the adapter
				// keeps its previous rows.
				if(isError || mList.isEmpty()){
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(-1);
				}else{
					mAdapter.setList(list);
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(list.size());
				}
				break;
			case WHAT_DID_MORE:
				if(isError){
					// cp is rolled back so the next load-more asks for the same page again.
					cp--;
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore(-1);
				}else{
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore(mList.size());
				}
				break;
			}
		}
	};

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		int counts = mList.size();
		// Example: if 40 dp converts to 120 px on a 1080 px wide screen, realWidth is 960; with an
		// HD factor of 0.5 the image URL asks for w_480.
		int dip = DisplayUtil.dip2px(40.0F,CommonUtil.ScreenHelper.density());
		int screenWidth = CommonUtil.ScreenHelper.screenWidth();

		int realWidth = screenWidth - dip;
		for (int i = 0; i < counts; i++) {
			ProjectEntity item = mList.get(i);
			int realPicWidth = (int)(realWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("groupPic",Define.URL_NEW_HOUSE_IMG+item.mainImage.trim()+"?x-oss-process=image/resize,w_"+realPicWidth);
			map.put("title", item.projectName);
			map.put("remark", item.tuanAboutPhone);
			map.put("joinCount", getResources().getString(R.string.already_apply_count)+item.joinCount+"人");
			// endDateStr must have at least 10 characters; the first 10 are shown.
			map.put("endDate", getResources().getString(R.string.stop_time)+item.endDateStr.substring(0,10));
			map.put("tuanArea",item.areaName);

			list.add(map);
		}

		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reloadbtn:
			loadData(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(this, GroupBuyDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// position indexes mList directly, so rows must stay in mList order.
		intent.putExtra("detail",mList.get(position));
		startActivity(intent);
	}

	public void joinGroupBuy(View obj){
		// The tag is the row position that getView stored on the button.
		ProjectEntity entity = mList.get(Integer.parseInt(obj.getTag().toString()));
		if (entity != null) {
			Intent intent = new Intent(this, GroupBuyActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("detail",entity);
			startActivity(intent);
		}
	}

	public void recommendBuy(View obj){
		ProjectEntity entity = mList.get(Integer.parseInt(obj.getTag().toString()));
		if (entity != null) {
			Intent intent = new Intent(this, AllTypeRecommendBuyActivity.class);
			intent.putExtra("pushType", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("detail",entity);
			startActivity(intent);
		}
	}

	/**
	 * 请求加载
	 */
	private void loadData(boolean status) {
		cp = 1;
		this.loadType = "firstLoad";
		ajaxReq(status);
	}

	// 刷新
	@Override
	public void onRefresh() {
		cp = 1;
		this.loadType = "refresh";
		ajaxReq(false);
	}

	// 获取更多
	@Override
	public void onMore() {
		// More is requested only when the last load returned exactly one full page of ps (100)
		// items.
		if (mList.size() == ps) {
			cp++;
			this.loadType = "loadMore";
			ajaxReq(false);
		}
	}

	class GroupBuyListAdapter extends MyBaseAdapter {

		public GroupBuyListAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> list) {
			// Replaces the rows without notifying; callers follow it with notifyDataSetChanged.
			mData = list;
		}

		@Override
		public void setViewImage(ImageView v, String url) {
			GlideUtil.getInstance().loadImage(url,v);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			ImageView iv = (ImageView)v.findViewById(R.id.groupPic);

			int dip = DisplayUtil.dip2px(40.0F,CommonUtil.ScreenHelper.density());
			// The picture height is half the screen width less 40 dp; for example (1080 - 120) / 2
			// gives 480 px.
			double defWidth = (CommonUtil.ScreenHelper.screenWidth() - dip)/2.0;
			iv.getLayoutParams().height = (int) defWidth;

			Button recommendBtn = (Button)v.findViewById(R.id.recommend_btn);
			Button joinBtn = (Button)v.findViewById(R.id.join_btn);

			// Stored so joinGroupBuy and recommendBuy can look up mList.get(position).
			recommendBtn.setTag(position);
			joinBtn.setTag(position);
			// Index of the first item in the third section.
			int splitePosition = currentCityList.size()+otherCityList.size();

			boolean curHaveProject = false;
			boolean otherHaveProject= false;
			boolean haveProject = false;


			if(currentCityList.size()==0){
				curHaveProject = true;
				if(otherCityList.size()==0){
					otherHaveProject = true;
					haveProject = false;
				}else{
					otherHaveProject = false;
					haveProject = true;
				}
			}else{
				curHaveProject = false;
				haveProject =true;
			}

			// With 2, 3 and 4 items in the three sections, position 2 gets the nationwide header
			// and position 5 gets the past-projects header. If the second section is empty, the
			// past-projects header goes at position 2 instead.
			if(position == currentCityList.size()){
				if(otherCityList.size()==0){
					RelativeLayout recommend_title = (RelativeLayout) v.findViewById(R.id.recommend_title);
					recommend_title.setVisibility(View.VISIBLE);
					recommend_title.setBackgroundColor(getResources().getColor(R.color.out_of_date_item_bg));
					TextView tv = (TextView) v.findViewById(R.id.item_title_tv);
					tv.setText("过往热门项目");
					tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_out_date), null, null, null);
				}else{
					RelativeLayout recommend_title = (RelativeLayout) v.findViewById(R.id.recommend_title);
					recommend_title.setVisibility(View.VISIBLE);
					recommend_title.setBackgroundColor(getResources().getColor(R.color.other_city_item_bg));
					TextView tv = (TextView) v.findViewById(R.id.item_title_tv);
					tv.setText("全国分销项目推荐");
					tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.down_item), null, null, null);
				}
			}else if (position == splitePosition && otherCityList.size()!=0){
				RelativeLayout recommend_title = (RelativeLayout) v.findViewById(R.id.recommend_title);
				recommend_title.setVisibility(View.VISIBLE);
				recommend_title.setBackgroundColor(getResources().getColor(R.color.out_of_date_item_bg));
				TextView tv = (TextView) v.findViewById(R.id.item_title_tv);
				tv.setText("过往热门项目");
				tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_out_date), null, null, null);
			}else{
				// Rows are recycled, so the header must be hidden explicitly on every row that
				// should not show it.
				RelativeLayout recommend_title = (RelativeLayout) v.findViewById(R.id.recommend_title);
				recommend_title.setVisibility(View.GONE);
			}

			// Items in the third section show the out-of-date image and hide the join and
			// recommend buttons.
			if(position>=splitePosition){
				((ImageView)v.findViewById(R.id.img_out_of)).setVisibility(View.VISIBLE);
				((TableRow)v.findViewById(R.id.btn_tr)).setVisibility(View.GONE);
			}else{
				((ImageView)v.findViewById(R.id.img_out_of)).setVisibility(View.GONE);
				((TableRow)v.findViewById(R.id.btn_tr)).setVisibility(View.VISIBLE);
			}

			return v;
		}

	}

}
