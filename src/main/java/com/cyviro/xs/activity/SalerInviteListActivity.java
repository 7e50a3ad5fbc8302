/*
 * Shows a paged list of the people the current agent has invited, with a date header per day and
 * the total count on the first row. Each request sends the page number cp and the page size ps.
 * The network callbacks parse the JSON into mList, record whether the load failed and post a
 * Handler message chosen by loadType. The Handler then rebinds the adapter and tells PullDownView
 * how the load, refresh or more-fetch ended. cp and loadType must be set before every request,
 * because the callback reads them to decide between clearing and appending and to pick the
 * message.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.DateTimeHelper;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SalerInviteListActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener, View.OnClickListener {

	private PullDownView mPullDownView;
	/**
	 * Every row loaded so far, across all pages; the adapter's maps and getView both index into it
	 * by the same position.
	 */
	private List<TeamDetailEntiy> mList;
	/**
	 * Only the most recently parsed page; onMore compares its size with ps to decide whether
	 * another page may exist.
	 */
	private List<TeamDetailEntiy> currentList;
	private ListView mListView = null;
	@BindView(R.id.topbar_go_back_btn)
	ImageButton topbarGoBackBtn;
	@BindView(R.id.topbar_title)
	TextView topbarTitle;
	@BindView(R.id.shareBtn)
	ImageButton shareBtn;
	@BindView(R.id.pull_down_view)
	PullDownView pullDownView;

	private GroupBuyListAdapter mAdapter;
	/**
	 * One-based page number sent as pageNum; reset to 1 on first load and refresh, raised by
	 * onMore and lowered again if that load fails.
	 */
	private int cp = 1; //页码
	private int ps = 10;//记录显示条数
	/**
	 * One of "firstLoad", "refresh" or "loadMore"; it selects the Handler message and whether
	 * callbackSuccess clears mList first.
	 */
	private String loadType = "firstLoad";
	/**
	 * Set by mHandlerSendMessage just before the message is posted, so the Handler reads the
	 * outcome of the request that posted it.
	 */
	private boolean isError = false;

	/**
	 * The server's totalSize kept as text; "0" is treated as an empty result and the value is
	 * shown on the first row.
	 */
	private String totalSize = "";

	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;

	/**
	 * Created during field initialisation on the main thread, so the messages posted from the
	 * callbacks are handled there and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case WHAT_DID_LOAD_DATA: {
					// A successful load with rows rebinds and reports the row count, and removes
					// the empty view if noData had added one earlier.
					if (!isError && !mList.isEmpty()) {
						mAdapter.setList(getData());
						mAdapter.notifyDataSetChanged();
						mPullDownView.notifyDidLoad(mList.size());
						if (findViewById(R.id.loadFailRl)!=null){
							// Relies on noData having inserted the empty view at child index 1.
							mPullDownView.removeViewAt(1);
						}

					} else {
						mAdapter.setList(getData());
						mAdapter.notifyDataSetChanged();
						// On failure or no rows, -1 is reported instead of a count and the
						// empty-state view is added.
						mPullDownView.notifyDidLoad( - 1);
						noData();

					}


				}
				break;

				case WHAT_DID_REFRESH: {

					if (!isError && !mList.isEmpty()) {

						mAdapter.setList(getData());
						mAdapter.notifyDataSetChanged();
						mPullDownView.notifyDidRefresh(mList.size());

					} else {
						mAdapter.setList(getData());
						mAdapter.notifyDataSetChanged();
						mPullDownView.notifyDidRefresh( - 1);
					}
				}
				break;
				case WHAT_DID_MORE: {

					if (isError) {
						// Rolls the page back so the next onMore asks for the same page again; for
						// example, a failed page 3 returns cp to 2, and the next onMore requests 3
						// again.
						cp--;

						mPullDownView.notifyDidMore( - 1);
					} else {

						mAdapter.setList(getData());

						mAdapter.notifyDataSetChanged();

						// Reports the size of the page just fetched, not the total, so a short
						// page tells PullDownView that the end has been reached.
						mPullDownView.notifyDidMore(SalerInviteListActivity.this.currentList.size());

					}
				}
				break;
				default:
					break;
			}




		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_pull_down_view);
		ButterKnife.bind(this);
		initView();
		// The first request uses the field defaults, cp 1 and loadType "firstLoad".
		ajaxReq(false);
	}
	
	private void  initlistView(){
		topbarTitle.setText("邀请记录表");
		mListView = (ListView) findViewById(R.id.list_view);
        String[] from = {"date","name","phone","team"};  
        int[] to = {R.id.item_date,R.id.item_sell_name,R.id.item_sell_phone,R.id.item_sell_teams};
        mAdapter = new GroupBuyListAdapter(this, getData(), R.layout.seller_invite_list_item, from, to); 
        mListView.setDividerHeight(0);
        mListView.setAdapter(mAdapter);  

	}
	private void initView() {
		topbarTitle.setText("我的家人");
		mList = new ArrayList<TeamDetailEntiy>();
		currentList = new ArrayList<TeamDetailEntiy>();
		mPullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		// Registers this activity for refresh and more callbacks, passing ps as the page size.
		mPullDownView.setOnPullDownListener(this,ps);
        
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);
        String[] from = {"date","name","phone","team"};  
        int[] to = {R.id.item_date,R.id.item_sell_name,R.id.item_sell_phone,R.id.item_sell_teams};
        mAdapter = new GroupBuyListAdapter(this, getData(), R.layout.seller_invite_list_item, from, to);
        
        mListView.setAdapter(mAdapter);  

		mPullDownView.enableAutoFetchMore(true, 1);
	}
	
	private void ajaxReq(boolean showProcess){
		String path = "";

			// For example, cp 2 and ps 10 append "&pageNum=2&rowsDisplayed=10" after the token.
			path = Define.URL_GET_TEAM_AGENT_LIST+"?token="+ GlobalApplication.CURRENT_USER.agentToken+"&pageNum="+cp+"&rowsDisplayed="+ps;
		ajax(path, null, showProcess);
	}


	@Override
	protected void callbackSuccess(String path, String Json) {
		// Only responses from the team agent list are handled here.
		if (path.startsWith(Define.URL_GET_TEAM_AGENT_LIST)) {
			try {
				// First load and refresh replace the rows; only "loadMore" appends to them.
				if (!"loadMore".equals(loadType)) {
					mList.clear();
				}
				JSONObject dataJo = new JSONObject(Json);
				// get returns an Object, so concatenating it with an empty string turns a numeric
				// 0 into "0" for the check below.
				totalSize = dataJo.get("totalSize")+"";
				// A zero total is reported as an error, so the Handler shows the empty view or
				// rolls back cp.
				if("0".equals(totalSize)){
					mHandlerSendMessage(true);
				}else{
					currentList = (List<TeamDetailEntiy>) JSONHelper.parseCollection(dataJo.get("list").toString(), ArrayList.class, TeamDetailEntiy.class);
					mList.addAll(currentList);
					mHandlerSendMessage(false);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Any parse failure is also reported as an error; on a first load or refresh mList
				// may already have been cleared at this point.
				mHandlerSendMessage(true);
			}
		}
	}

	/**
	 *
	 * 通过创建时间比较从大到小 true 则大 false则小
	 */
	private List<TeamDetailEntiy> sortListByDate(List<TeamDetailEntiy> allList) {

		Collections.sort(allList, new Comparator<TeamDetailEntiy>() {
			@Override
			public int compare(TeamDetailEntiy b1, TeamDetailEntiy b2) {
				try {
					return DateTimeHelper.parseDateFromStr(b1.createTime).after(DateTimeHelper.parseDateFromStr(b2.createTime)) == true ? -1 : 1;
				} catch (ParseException e) {
					e.printStackTrace();
				}
				return 0;

			}
		});

		return allList;

	}
	
	/**
	 * Adds the empty-state view at child index 1 of the PullDownView only when it is not already
	 * present, so repeated empty loads don't stack copies; its button opens the QR code screen
	 * with isSelf set to true.
	 */
	private void noData(){
		if (mPullDownView.findViewById(R.id.loadFailRl)==null){
			
			LayoutInflater inflater = LayoutInflater.from(this .getApplicationContext());
			
			// Inflated without a parent, so its layout params are set by hand before it is added.
			View root = inflater.inflate(R.layout.load_empty_view, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			((TextView)root.findViewById(R.id.text)).setText("您还没有任何家人哦~赶紧邀请朋友加入吧");
			((ImageView)root.findViewById(R.id.image)).setImageResource(R.drawable.no_recommend);
			((Button)root.findViewById(R.id.submitdbtn)).setText("我的二维码");
			((Button)root.findViewById(R.id.submitdbtn)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(SalerInviteListActivity.this,DimensionalCodeActivity.class);
					Bundle bundle=new Bundle();
					bundle.putBoolean("isSelf",true);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			root.setLayoutParams(params);
			mPullDownView.addView(root,1);
		}
	}
	
	@Override
	protected void callbackError(String s, String s1, String s2) {
		super.callbackError(s, s1, s2);
		// Server errors take the same failure path as a bad response.
		mHandlerSendMessage(true);
	}

	@Override
	protected void callbackNetworkError(String s) {
		super.callbackNetworkError(s);
		mHandlerSendMessage(true);
	}

	/**
	 * The parameter shadows the field; it is copied into the field before the message is sent so
	 * the Handler sees it.
	 */
	private void mHandlerSendMessage(boolean isError) {
		int what = WHAT_DID_LOAD_DATA;

		// Any other loadType falls back to WHAT_DID_LOAD_DATA.
		if ("firstLoad".equals(loadType)) {
			what = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			what = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			what = WHAT_DID_MORE;
		}

		this.isError = isError;
		mHandler.sendEmptyMessage(what);
	}
	Map<String,String> mdate=new HashMap<String,String>();
	List<String> dateKeyArrs=new ArrayList<String>();


	/**
	 * Builds one map per mList entry, keyed by the names in the adapter's from array; the date is
	 * the first 10 characters of createTime, so createTime must be non-null and at least that
	 * long.
	 */
	private List<Map<String, Object>> getData(){  

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();  
		for (TeamDetailEntiy item : mList) { 
			Map<String, Object> map = new HashMap<String, Object>();  
			map.put("date",item.createTime.substring(0,10));
			map.put("name", "姓名："+item.teamLeaderName);
			map.put("phone", "电话："+item.teamLeaderTel);  
			map.put("team", "团队："+item.sellerShortName+"("+item.sellerNo+")");  
			list.add(map);  
			// Also records the part of createTime before the first space as a key in mdate, once
			// per distinct value.
			String key=item.createTime.trim().split(" ")[0];
			if(!mdate.containsKey(key)){
				mdate.put(key, key);
			}
		} 
		
		return list;  
	}


	@Override
	public void onClick(View v) {
		int id=v.getId();

		switch (id) {

		// The reload button restarts from page 1 as a first load, with a progress display.
		case R.id.reloadbtn:
			loadData(true);
			break;
		default:
			break;
		}
	}
	private void loadData(boolean flag) {
		cp = 1;
		loadType = "firstLoad";
		ajaxReq(flag);
	}

	@Override
	public void onRefresh() {
		cp = 1;
		loadType = "refresh";
		ajaxReq(false);
	}

	@Override
	public void onMore() {
		// Asks for the next page only when the last page was full; with ps 10, a last page of 7
		// rows stops further requests.
		if (currentList.size() == ps) {
			cp++;
			loadType = "loadMore";
			ajaxReq(false);
		}

	}


	/**
	 * The base adapter fills the views from the maps, and getView then overwrites the name, phone
	 * and team fields with HTML built from the matching mList entry.
	 */
	class GroupBuyListAdapter extends MyBaseAdapter {

		public GroupBuyListAdapter(Context context, List<? extends Map<String, ?>> listItems, int resource, String[] from, int[] to) {
			super(context, listItems, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> mData) {
			// Only replaces the data reference; the caller must call notifyDataSetChanged
			// afterwards.
			this.mData = mData;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View  view = super.getView(position, convertView, parent);

			String inviteNameStr="<font color='#696969'>"+mList.get(position).inviteAgentName+"</font>";
			String inviteTelStr="<font color='#696969'>"+mList.get(position).inviteAgentTel+"</font>";

			// Uses sellerShortName and falls back to sellerName when the short name is empty.
			String sellerNames=StringUtil.empty(mList.get(position).sellerShortName)==true?mList.get(position).sellerName:mList.get(position).sellerShortName;
			String sellerNoStr="";
			// Names longer than 4 characters are wrapped in a font tag and put sellerNo on a new
			// line with br; for example, a 6-character name shows "(No)" below it, while a
			// 3-character name keeps it on the same line. Without a sellerNo, a short name is left
			// as plain text.
			if(StringUtil.empty(mList.get(position).sellerNo)){
				if(sellerNames.length()>4){
					sellerNoStr="<font color='#696969'>"+sellerNames+"</font>";
				}else{
					sellerNoStr=sellerNames;
				}
			}else{
				if(sellerNames.length()>4){
					sellerNoStr="<font color='#696969'>"+sellerNames+"</font><font color='#DA7932'><br/>("+mList.get(position).sellerNo+")</font>";
				}else{
					sellerNoStr="<font color='#696969'>"+sellerNames+"</font><font color='#DA7932'>"+"("+mList.get(position).sellerNo+")</font>";
				}
			}
			((TextView)view.findViewById(R.id.item_sell_name)).setText(Html.fromHtml("姓名："+inviteNameStr));
			((TextView)view.findViewById(R.id.item_sell_phone)).setText(Html.fromHtml("电话："+inviteTelStr));
			((TextView)view.findViewById(R.id.item_sell_teams)).setText(Html.fromHtml(sellerNoStr));

			// Hides the date header when the row falls on the same day as the row before it,
			// comparing the text before the first space. Visibility is set both ways because row
			// views are recycled.
			if(position>0){
				String date=mList.get(position-1).createTime.split(" ")[0];
				String date1=mList.get(position).createTime.split(" ")[0];
				if(date1.equals(date))
				view.findViewById(R.id.item_date).setVisibility(View.GONE);
				else    	view.findViewById(R.id.item_date).setVisibility(View.VISIBLE);
			}else{
				view.findViewById(R.id.item_date).setVisibility(View.VISIBLE);

			}
			
			try {
				Log.i("getView", "position="+position);
				Integer.parseInt(totalSize);
			} catch (Exception e) {
			}
			// Only the first row shows the total; other rows hide it explicitly because they may
			// reuse a view that was once row 0.
			if(position==0)
			{

					
					TextView view1=(TextView)view.findViewById(R.id.invite_total_num);
					view1.setVisibility(View.VISIBLE);
					view1.setText(Html.fromHtml("共邀请<font color='#D85618'>"+totalSize+"</font>人"));
					
			}else{
				view.findViewById(R.id.invite_total_num).setVisibility(View.GONE);
			}
			
			return view;
			
			
		}

				
	}
}
