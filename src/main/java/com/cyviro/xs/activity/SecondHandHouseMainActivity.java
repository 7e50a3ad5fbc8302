/*
 * Runs the second-hand housing screen: a pull-to-refresh list of followed-project listings, topped
 * by a header holding two grids of hand-picked resources. onCreate binds views, takes a snapshot
 * of the current city and agent token, installs the list adapter, builds the header and refreshes.
 * ajaxReq sends three requests: one page of listings, and two hand-picked queries that differ only
 * in their resourceLabel. callbackSuccess sends each response to its list and adapter by matching
 * the URL prefix. The static instance has to be set before the header is inflated, and onResume
 * reloads everything whenever the city or token differs from the snapshot.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AttentionProjectEntity;
import com.cyviro.xs.entity.HandPickResourceEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.NoScrollGridView2;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/****
 * 二手房
 */
public class SecondHandHouseMainActivity extends BaseListActivity {
    
	/**
	 * Static handle to the live screen. It is set in onCreate and cleared in goBack or onDestroy, and
	 * addHeadView uses it as the inflation context, so it must be assigned before the header is
	 * built.
	 */
	public static SecondHandHouseMainActivity instance;
    private View headView;
    private ContactTipsPop_v4 callPop;
    FrameLayout errorView;
    public NoScrollGridView2 gridView;
    public NoScrollGridView2 gridView2;
    XListView list;
    Button oneKeyPublish;
    ViewAnimator profileSwitcher;
    ProgressBar pulldownHeaderLoading;
    TextView pulldownHeaderText;
    RelativeLayout topbar;
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    /**
     * Holds the listings from the latest response. Each parse replaces it outright.
     * onActivityResult checks whether it is empty to decide on a refresh.
     */
    private List<AttentionProjectEntity> arrs=new ArrayList<>();
    private List<HandPickResourceEntity> activitiesList=new ArrayList<>();
    private List<HandPickResourceEntity> informationList=new ArrayList<>();
    /**
     * currentCityId and currentToken form the snapshot that onResume compares against. They start
     * as empty strings and are filled in onCreate.
     */
    private String currentCityId="";
    private String currentToken="";
    /**
     * Keeps its previous value when a response leaves resultType out. A value of 1 picks the
     * empty_tips2 message for an empty list.
     */
    private int resultType=0;
    //有房找客 和 有客找房的接口地址
    private String infoUrl="";
    private String actUrl="";
    private TextView unReadCountTextView;
    /**
     * maAdapter feeds gridView from informationList, and maAdapter2 feeds gridView2 from
     * activitiesList. Each is refilled with addAllBeforeClean, so the grids never accumulate old
     * items.
     */
    private QuickAdapter<HandPickResourceEntity> maAdapter;
    private QuickAdapter<HandPickResourceEntity> maAdapter2;
    private RelativeLayout netErrView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order here matters. instance is set before addHeadView, which inflates with it. The
        // list adapter is set before the header is added, and the connectivity receiver is
        // registered before the first refresh.
        setContentView(R.layout.second_hand_house_main);
        ButterKnife.bind(this);
        netErrView=(RelativeLayout)findViewById(R.id.net_err_view);
        // Loading more stays off until callbackSuccess sees a large enough first page.
        this.getListView().setPullLoadEnable(false);
        this.getListView().setPullRefreshEnable(true);
        setTitleAndBackButton(getResources().getString(R.string.second_hand_house_title),false);
        // Takes the snapshot that onResume compares against to decide whether to reload.
        currentCityId= GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        currentToken=GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        instance=this;
        this.setListAdapter(initAdapter());
        addHeadView();
        registerConnectReceiver();
        onRefresh();
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        setUnReadCount();
        String token=GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        String cityId= GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        // Reloads only when the city or the token has changed since the snapshot. The snapshot is
        // updated first, so the following resume does not reload again.
        if (!currentCityId.equals(cityId)||!currentToken.equals(token)) {
        	currentToken=token;
        	currentCityId=cityId;
        	onRefresh();
		}
    }

    /**
     * Builds the list header with the unread count and the two hand-picked grids, then adds it to
     * the list. Each grid opens a resource detail page for the tapped entry.
     */
    private void addHeadView() {
        headView= LayoutInflater.from(instance).inflate(R.layout.second_hand_house_main_head_view,null);
        unReadCountTextView=(TextView)headView.findViewById(R.id.un_read_count);
        gridView=(NoScrollGridView2)headView.findViewById(R.id.grid_view);
        gridView2=(NoScrollGridView2)headView.findViewById(R.id.grid_view2);
        maAdapter=new QuickAdapter<HandPickResourceEntity>(this,R.layout.hand_pick_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, HandPickResourceEntity item) {
                // Text is clipped to fit the tiles: titles to 10 characters and subtitles to 12.
                // For example, a 15-character title shows only its first 10.
                if (item.mainTitle.length()>10) {
					helper.setAutoFitSizeText(R.id.title,item.mainTitle.substring(0, 10));
				}else {
					helper.setAutoFitSizeText(R.id.title,item.mainTitle);
				}
				if (item.subTitle.length()>12) {
					helper.setAutoFitSizeText(R.id.area,item.subTitle.substring(0, 12));
				}else {
					helper.setAutoFitSizeText(R.id.area,item.subTitle);
				}
				// The image width is 240 times the HD factor, with the fraction dropped by the
				// cast. A factor of 1.5 gives 360, so the URL ends in resize,w_360 and asks the
				// image host for a 360-pixel-wide copy.
				int imageSize=(int) (240*GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
				helper.setImageLoadUrl(R.id.image, item.imageUrl+"?x-oss-process=image/resize,w_"+imageSize);
            }
        };
        gridView.setAdapter(maAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignores taps whose position lies beyond informationList, the list this grid was
				// filled from. The resourceId is turned into a string extra.
				if (position<informationList.size()) {
					Intent intent=new Intent(SecondHandHouseMainActivity.this,ResourceDetailActivity_v5.class);
					intent.putExtra("resourceId", ""
							+ informationList.get(position).resourceId);
					startActivity(intent);
				}
			}
		});
        maAdapter2=new QuickAdapter<HandPickResourceEntity>(this,R.layout.hand_pick_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, HandPickResourceEntity item) {
            	if (item.mainTitle.length()>10) {
					helper.setAutoFitSizeText(R.id.title,item.mainTitle.substring(0, 10));
				}else {
					helper.setAutoFitSizeText(R.id.title,item.mainTitle);
				}
				if (item.subTitle.length()>12) {
					helper.setAutoFitSizeText(R.id.area,item.subTitle.substring(0, 12));
				}else {
					helper.setAutoFitSizeText(R.id.area,item.subTitle);
				}
				// The second grid shows only text, so each tile's image view is hidden.
				helper.setVisible(R.id.image, false);
            }
        };
        gridView2.setAdapter(maAdapter2);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position<activitiesList.size()) {
					Intent intent=new Intent(SecondHandHouseMainActivity.this,ResourceDetailActivity_v5.class);
					intent.putExtra("resourceId", ""
							+ activitiesList.get(position).resourceId);
					startActivity(intent);
				}
			}
		});
        getListView().addHeaderView(headView);
    }

    /**
     * Each public method that takes a View has the signature Android requires for a layout onClick
     * handler. This one opens the resource list with self set to 1.
     */
    public void ShowMyResource(View view) {
        Intent intent=new Intent(this,AllMyResourceActivity.class);
        intent.putExtra("self",1);
        this.startActivity(intent);
    }
    //我的任务
    public void showMyMission(View view) {
    	MobclickAgent.onEvent(this, "task_manager_mine");
    	Intent i = new Intent(this, WebViewActivity.class);
	    // The token is added after a question mark, so the base URL must not already have a query
	    // string.
	    i.putExtra("url", Define.URL_MY_MISSION+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
	    this.startActivity(i);
    }
    public void SetAttentionProject(View view){//设置关注楼盘
    	Intent intent=new Intent(this, WebViewActivity.class);
		// The token is joined with an ampersand, so this base URL must already carry a query
		// string. Request code 120 is what onActivityResult checks for.
		intent.putExtra("url",Define.URL_SET_ATTENTION_PROJECT+"&token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		startActivityForResult(intent, 120);
    }
    
    public void HouseResourceCollect(View view){//房源收藏
    	Intent intent=new Intent(this, AllHouseResourceCollectActivity.class);
    	intent.putExtra("page", 1);
    	MobclickAgent.onEvent(this, "ollection_customer_list");
		startActivityForResult(intent, 120);
    }

    public void ShowMoreAttention(View view){//更多关注
    	Intent intent=new Intent(this, AllHouseResourceCollectActivity.class);
    	MobclickAgent.onEvent(this, "my_follow_house_list");
		startActivityForResult(intent, 120);
    }

    //精选房源
    private void loadHandPickHouse(){

    	// The two URLs differ only in resourceLabel. callbackSuccess tells their responses apart
    	// with startsWith, which works because the two label values differ.
    	infoUrl=Define.URL_GET_HAND_PICK_HOUSE_LIST+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&cityId="+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId+"&resourceLabel="+"有房找客";
		actUrl=Define.URL_GET_HAND_PICK_HOUSE_LIST+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&cityId="+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId+"&resourceLabel="+"有客找房";
		ajax(actUrl,null, false);
		ajax(infoUrl,null, false);
	}
    public void ResourseCollaborate(View view){//资源合作有房找客
        Intent intent=new Intent(this,AllResourceCollaborateActivity.class);
        startActivity(intent);
    }

    public void ResourseCollaborate1(View view){//资源合作有客找房
        Intent intent=new Intent(this,AllResourceCollaborateActivity.class);
        intent.putExtra("cus",true);
        startActivity(intent);
    }

    public void OneKeyPublish(View view){//一键发布
    	MobclickAgent.onEvent(this, "one_key_push_view");
    	Intent intent=new Intent(this, WebViewActivity.class);
		intent.putExtra("url",Define.URL_ONE_KEY_PUBLISH+"&token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		startActivity(intent);
    }

    public void GetOwnerHouse(View view){//业主房源
    	Intent intent = new Intent(this, WebViewActivity.class);
	    intent.putExtra("url", Define.URL_OWNER_HOUSE_RECORD+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
	    this.startActivity(intent);
    }

    public void GetPeerHouse(View view){//同业房源
    	Intent intent = new Intent(this, WebViewActivity.class);
	    intent.putExtra("url", Define.URL_PEER_HOUSE_RECORD+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
	    this.startActivity(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Refreshes only when both the request code and the result code are 120, and only if no
    	// listings are loaded. A non-empty list is left as it is.
    	if (requestCode==120&&resultCode==120) {
			if (arrs.size()>0) {
				
			}else {
				onRefresh();
			}
		}
    }
    
    /**
     * Builds the adapter for the main list rows. Each row shows the title, contact, source, total
     * price and a summary line, and has a call button and a tap target.
     */
    public QuickAdapter<AttentionProjectEntity> initAdapter() {
    	QuickAdapter<AttentionProjectEntity>  adapter= new QuickAdapter<AttentionProjectEntity>(this,R.layout.second_hand_house_list_item) {
    		@Override
    		protected void convert(BaseAdapterHelper helper,final AttentionProjectEntity item) {
    			
    			helper.setText(R.id.project_title, item.source_title);
    			helper.setText(R.id.name, getResources().getString(R.string.second_hand_house_item_contacts)+item.creator);
    			helper.setText(R.id.site, getResources().getString(R.string.come_from)+item.source_site);
    			helper.setText(R.id.price_text,item.total_price+getResources().getString(R.string.ten_thousand));
    			// Total price is in units of ten thousand yuan. For example, "300" over "100" m²
    			// gives 300*10000/100 = 30000 yuan per m². A missing or non-numeric value, or an
    			// area that is not positive, leaves the unit price out.
    			String info=item.house_format+"  "+item.area_units+"㎡";
    			try {
    				float area=Float.parseFloat(item.area_units);
    				// The division runs before the area check. An area of zero gives infinity or
    				// NaN as a float, with no exception, and the check then drops the value.
    				float price=(Float.parseFloat(item.total_price)*10000)/area;
    				if (area>0) {
    					info+="  "+(int)price+getResources().getString(R.string.yuan)+"/㎡";
    				}
    			} catch (NumberFormatException e) {
    			} catch (NullPointerException e) {
    			}
    			helper.setText(R.id.info,info);
    			
    			// Listeners are set again on every bind, each capturing the item for this
    			// position. A recycled row therefore always acts on the item it currently shows.
    			helper.getView(R.id.call_phone).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MakeCall(v, item.creator, item.contact_phone);
					}
				});
    			
    			helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Rows without a base_url do nothing when tapped.
						if (item.base_url!=null) {
							Intent i = new Intent(SecondHandHouseMainActivity.this, WebViewActivity.class);
						    i.putExtra("url", item.base_url);
						    startActivity(i);
						}
					}
				});
    			
    		}
    	};
    	return adapter;
    }
    

	
	/**
	 * Creates the call popup once and reuses it afterwards. Each call only updates the name and
	 * number, then shows the popup at the bottom of the window.
	 */
	private void MakeCall(View view,String name,String tel) {
    	if (null == callPop) {
			callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
				@Override
				public void enter(String tel) {
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call. The popup is dismissed right after.
					Uri uri = Uri.parse("tel:" + tel);
				    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				    startActivity(intent);
				    callPop.dismiss();
				}
			});
			
			// Full background opacity is restored on every dismissal, whether the popup closed
			// after dialing or was closed directly.
			callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
    			@Override
    			public void onDismiss() {
    				SetBackgroundAlpha(1f);
    			}
    		});
		}
    	
    	callPop.setName(getResources().getString(R.string.call_to)+name);
    	callPop.setTel(tel);
    	callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    	
    }
    
    @Override
    public void ajaxReq() {
    	String url = Define.URL_GET_ATTENTION_PROJECT_LIST+ "?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&page="+page+"&pageSize=2";
        // Requests the page given by the inherited page counter, two items at a time. The
        // hand-picked grids are reloaded on every call, later pages included.
        ajax(Define.URL_GET_ATTENTION_PROJECT_LIST+ "?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&page="+page+"&pageSize=2",null, false);
        loadHandPickHouse();
    }

    @Override
    protected void callbackSuccess(String url, String json) {
		// Any successful response hides the network error banner, whichever request it answers.
		netErrView.setVisibility(View.GONE);
    	try {
			// The listings URL is checked first. The hand-picked URLs come after it and are told
			// apart by their full prefixes, including the label.
			if (url.startsWith(Define.URL_GET_ATTENTION_PROJECT_LIST)){
				JSONObject originObj = new JSONObject(json);
    			if(!originObj.isNull("resultType")){
    				resultType = originObj.getInt("resultType");
    			}
    			if(!originObj.isNull("estateResourceSelecteds")){
    				JSONArray arrJson = (JSONArray) originObj.get("estateResourceSelecteds");
    				// Replaces arrs with the parsed page. When the array is missing, the list is
    				// cleared instead, so the screen shows as empty.
    				arrs = (List<AttentionProjectEntity>) JSONHelper.parseCollection(
    						arrJson.toString(), ArrayList.class,
    						AttentionProjectEntity.class);
    			}else{
    				arrs.clear();
    			}
    			// A loadType of 0 replaces the adapter contents and ends the pull-to-refresh. Any
    			// other value appends the page and ends the load-more.
    			if (loadType == 0) {
    				getListAdapter().addAllBeforeClean(arrs);
    				getListView().stopRefresh();
    				// Shows the content only when the switcher's second child is not already
    				// visible.
    				if(this.switcher.getChildAt(1).getVisibility() !=View.VISIBLE){
    					this.showContent();
    				}
    				findViewById(R.id.empty_tips).setVisibility(View.GONE);
    				headView.findViewById(R.id.empty_tips2).setVisibility(View.GONE);
    				// Picks the empty state. A resultType of 1 shows empty_tips2, and anything
    				// else shows empty_tips. Loading more is turned on only at 20 or more items,
    				// so a page of 19 keeps it off and a page of 20 turns it on.
    				if (arrs.size() == 0) {
    					if(1 == resultType ){
        					headView.findViewById(R.id.empty_tips2).setVisibility(View.VISIBLE);
        					headView.findViewById(R.id.empty_tips).setVisibility(View.GONE);
    					}else{
        					headView.findViewById(R.id.empty_tips2).setVisibility(View.GONE);
        					headView.findViewById(R.id.empty_tips).setVisibility(View.VISIBLE);
    					}
    					this.getListView().setPullLoadEnable(false);
    				} else if (arrs.size() < 20) {
    					getListView().setPullLoadEnable(false);
    				} else {
    					getListView().setPullLoadEnable(true);
    				}
    			} else {
    				getListAdapter().addAll(arrs);
    				getListView().stopLoadMore();
    			}
    			getListView().setRefreshTime(getResources().getString(R.string.just_now)); 
			}else if (url.startsWith(infoUrl)) {
				JSONObject originObj = new JSONObject(json);
				// A missing estateResourceSelecteds makes get throw JSONException. The catch below
				// handles it and leaves the grid unchanged.
				JSONArray arrJson = (JSONArray) originObj.get("estateResourceSelecteds");
				informationList = (List<HandPickResourceEntity>) JSONHelper.parseCollection(
						arrJson.toString(), ArrayList.class,HandPickResourceEntity.class);
				maAdapter.addAllBeforeClean(informationList);
				// An empty result hides the whole hand-picked section rather than showing an empty
				// grid.
				if(informationList.size()==0){
					headView.findViewById(R.id.hand_pick_ly).setVisibility(View.GONE);
				}else{
					headView.findViewById(R.id.hand_pick_ly).setVisibility(View.VISIBLE);
					
				}
			}else if (url.startsWith(actUrl)) {
				JSONObject originObj = new JSONObject(json);
				JSONArray arrJson = (JSONArray) originObj.get("estateResourceSelecteds");
				activitiesList = (List<HandPickResourceEntity>) JSONHelper.parseCollection(
						arrJson.toString(), ArrayList.class,HandPickResourceEntity.class);
				maAdapter2.addAllBeforeClean(activitiesList);
				if(activitiesList.size()==0){
					headView.findViewById(R.id.hand_pick_ly2).setVisibility(View.GONE);
				}else{
					headView.findViewById(R.id.hand_pick_ly2).setVisibility(View.VISIBLE);
					
				}
			}

		} catch (JSONException e) {
			// When parsing fails, both spinners are stopped and the content is shown, so the
			// screen does not stay in a loading state.
			getListView().stopLoadMore();
			getListView().stopRefresh();
			if(this.switcher.getChildAt(1).getVisibility() !=View.VISIBLE){
				this.showContent();
			}
			e.printStackTrace();
		}
    }
    
    @Override
    protected void callbackError(String url, String result, String failType) {
    	super.callbackError(url, result, failType);
    }

    @Override
    protected void callbackNetworkError(String url) {
    	// A network error only stops the spinners. The network banner is managed by
    	// connectionChangeCallback.
    	getListView().stopRefresh();
    	getListView().stopLoadMore();
    }

    @Override
    public void connectionChangeCallback(boolean isConnected) {
    	// On reconnect, the banner is hidden and the data reloaded. On disconnect, the banner is
    	// shown along with whatever content is already loaded.
    	if (isConnected) {
			netErrView.setVisibility(View.GONE);
			onRefresh();
		}else {
			netErrView.setVisibility(View.VISIBLE);
			showContent();
		}
    }
    private void initMessageCount() {
        try {
            if(HomePageActivity.instance!=null){
            	
                int pushCount=GlobalApplication.sharePreferenceUtil.getUnReadPushCount();
                int integralUnReadCount=GlobalApplication.sharePreferenceUtil.getIntegralUnReadCount();
                int inComeUnReadCount=GlobalApplication.sharePreferenceUtil.getInComeUnReadCount();
                int familyDevelopUnReadCount=GlobalApplication.sharePreferenceUtil.getFamilyDevelopUnReadCount();
            }
        }catch(Exception e){

        }
    }
    @Override
    public void goBack(View view){
    	// Clears the handle unconditionally before leaving. onDestroy also clears it, but only if
    	// it still points to this screen, so a newer screen's handle is kept.
    	this.instance=null;
    	super.goBack(view);
    }
    @Override
    public void onDestroy() {
    	if (instance==this) {
    		instance=null;
    	}
    	super.onDestroy();
    }
    /**
     * Builds the unread-message URL from the version name plus .json, adding one URL-encoded type
     * parameter for each enabled flag. The push flag takes effect only for a logged-in agent and
     * also adds that agent's token. The request is sent only if every encode succeeds.
     */
    public void loadUnReadMessage(boolean news,boolean push,boolean integral,boolean forum,boolean resource) {
        final StringBuilder paramsBuilder=new StringBuilder();
        
		try {
			String newsLastTime=GlobalApplication.sharePreferenceUtil.getNewsUnReadLastTime();
	    	String newsCityId=GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
	    	paramsBuilder.append( Define.getVerName(this)+".json" );
	    	if (news) {
	    		paramsBuilder.append("?type=" + URLEncoder.encode("{type:news,lt:"+newsLastTime+"}","utf-8"));
			}
	    	if (forum) {
	    		// The forum object embeds the params fragment from getFormLastTime after the city
	    		// id.
	    		String str="{type:forum,cityId:"+newsCityId+getFormLastTime()+"}";
	    		Log.i(TAG, "forum::"+str);
				paramsBuilder.append("&type="+URLEncoder.encode(str,"utf-8"));
			}
	    	if (resource) {
	    		String str="{type:estate_resource_post}";
	    		Log.i(TAG, "resource::"+str);
				paramsBuilder.append("&type="+URLEncoder.encode(str,"utf-8"));
	    	}
	    	if (push&&checkIfLogined()) {
	    		paramsBuilder.append("&token="+GlobalApplication.CURRENT_USER.agentToken);
	    		paramsBuilder.append("&type=" + URLEncoder.encode("{type:push}","utf-8"));
			}
	    	String url=Define.URL_GET_UN_ALL_MESSAGE_V5+paramsBuilder.toString();
			ajax(url, null, false);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
    }
    /**
     * Returns a fragment listing two forum ids with their last-read times. Ids 12 and 34, with
     * times t1 and t2, give ",params:[{fid:12,lt:t1},{fid:34,lt:t2}]". The leading comma lets it
     * sit directly after another field.
     */
    public String getFormLastTime(){
    	String newsCityId=GlobalApplication.sharePreferenceUtil.getNewsCityId();
    	String newHappyId=GlobalApplication.sharePreferenceUtil.getNewsHappyId();
    	String cityLastTime=GlobalApplication.sharePreferenceUtil.getUnTopicLastTime(newsCityId);
    	String happyLastTime=GlobalApplication.sharePreferenceUtil.getUnTopicLastTime(newHappyId);
    	StringBuilder builder=new StringBuilder();
    	builder.append(",params:[");
    	builder.append("{fid:"+newsCityId);
    	builder.append(",lt:"+cityLastTime);
    	builder.append("},");
    	builder.append("{fid:"+newHappyId);
    	builder.append(",lt:"+happyLastTime);
    	builder.append("}");
    	builder.append("]");
    	Log.i(TAG, "formLastTime::"+builder.toString());
    	return builder.toString();
    }
    //更新未读信息
    public void setUnReadCount(){
    }
}
