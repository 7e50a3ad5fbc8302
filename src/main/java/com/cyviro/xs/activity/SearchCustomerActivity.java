/*
 * Lets an agent search their recommended customers by keyword, and shows saved search history
 * while the search box is empty. Each edit of the box updates keyWords. Empty text clears the
 * results and reveals the history header. Non-empty text hides the history and starts a refresh
 * through onRefresh, and ajaxReq sends keyWords, page and rows to the recommend endpoint.
 * callbackSuccess replaces or appends the parsed entries and fills the total banner, and a
 * successful phone completion from a row's dialog requests the list again.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CompletePhoneNumberDialog;
import com.cyviro.xs.entity.RecommendEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCustomerActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so it refers to the most recently created
	 * instance while that instance is alive.
	 */
	public static SearchCustomerActivity instance = null;
	private EditText    editText;
	private Button	    clearBtn;//清除搜索缓存
    private LinearLayout searchLayout;
    private NoScollList historyListView;
    private View	    headView;//头部的搜索记录
    private TextView 	emptyTipTextView;
    private ScrollView 	scrollView;
    private TextView 	searchTextView;//搜索到房源
    private TextView lishi_tv;
   	/**
   	 * Taken as text from the totalSize field of each list reply.
   	 */
   	private String      totalSize;//查询到房源总数
	/**
	 * Holds the last parsed page and is the collection handed to the adapter; the empty-text
	 * branch clears it before passing it on, so the list shows nothing.
	 */
	private List<RecommendEntity> arrs = new ArrayList<RecommendEntity>();
	/**
	 * Mirrors the search box text on every edit; ajaxReq sends it and SearchHouse writes it back
	 * into the box.
	 */
	public  String 		 keyWords = "";
	private int          searchType = 0;
    private QuickAdapter<RecommendEntity> historyAdapter;
    /**
     * Replaced on each parse of the preference cache, so this field and the history adapter hold
     * the same entries.
     */
    private List<RecommendEntity>         searchHistoryData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer);
        getListView().setPullLoadEnable(false);
        getListView().setPullRefreshEnable(false);
		instance = this;
		initView();
		showContent();
		setListAdapter(initAdapter());
		getListView().setOnItemClickListener(this);
	}

	private void initView() {
		// Runs first because it assigns scrollView, searchLayout and searchTextView, which the
		// watcher below uses as soon as the text changes.
		addHeaderView();
		editText = (EditText) findViewById(R.id.search_content);
		editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWords = s.toString();
                // Empty text, for example after the last character is deleted, resets to the
                // history view: the results, the sum banner and its text are all cleared.
                if(StringUtil.empty(keyWords)){
                    arrs.clear();
                    getListAdapter().addAllBeforeClean(arrs);
                    scrollView.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    searchTextView.setText("");
                    findViewById(R.id.sun_layout).setVisibility(View.GONE);
                    ((TextView)findViewById(R.id.sum_tv)).setText("");
                }else{
                    // Non-empty text hides the history and searches on every keystroke, so typing
                    // "abc" triggers three refreshes, for "a", "ab" and "abc".
                    scrollView.setVisibility(View.GONE);
                    searchTextView.setText("搜索 “"+keyWords + "”");
                    onRefresh();
                }

            }
        });
	}

    @Override
    public void ajaxReq() {
            // Uri.encode percent-encodes the keyword as UTF-8 so spaces and non-ASCII text stay
            // valid in the query; for example, "a b" becomes "a%20b". cur and ps take the
            // inherited page and rows values.
            ajax(Define.URL_GET_MY_RECOMMEND + "?vip=" + GlobalApplication.CURRENT_USER.agentTel + "&cur=" + page + "&ps=" + rows + "&status=1&osType=android&version=6.9.8&keywords="+Uri.encode(keyWords), null, false);
    }

    public void SearchHouse(View view){
        // Setting the text fires the TextWatcher again, even when the value is unchanged, so this
        // repeats the current search or the empty-state reset.
        editText.setText(keyWords);
    }

    private void addHeaderView(){
		// Inflated without a parent, so every child view is looked up on headView and not through
		// the activity's findViewById.
		headView           = LayoutInflater.from(this).inflate(R.layout.search_project_header_view, null);
        scrollView         = (ScrollView)headView.findViewById(R.id.scroll_view);
		searchLayout       = (LinearLayout)headView.findViewById(R.id.search_ly);
		lishi_tv 		   = (TextView)headView.findViewById(R.id.lishi_tv);
        clearBtn           = (Button)headView.findViewById(R.id.clear_btn);
        emptyTipTextView   = (TextView)headView.findViewById(R.id.empty_tips);
        // Everything except the history list starts hidden; refreshSearchHistoryCache then shows
        // the clear button when entries exist.
        searchLayout.setVisibility(View.GONE);
        clearBtn.setVisibility(View.GONE);
        emptyTipTextView.setVisibility(View.GONE);
        lishi_tv.setVisibility(View.GONE);
        searchTextView     = (TextView)headView.findViewById(R.id.search_text_view);
		historyListView    = (NoScollList) headView.findViewById(R.id.no_scroll_list_view);
        historyAdapter = new QuickAdapter<RecommendEntity>(this,R.layout.search_second_hand_house_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, RecommendEntity item) {
                helper.setText(R.id.project_name, item.projectName);
                helper.getView(R.id.project_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
		historyListView.setAdapter(historyAdapter);
		// Needs historyAdapter assigned above, because the cache refresh fills it.
		refreshSearchHistoryCache();
		// initView runs this before onCreate calls setListAdapter; on older ListView versions,
		// headers must be added before the adapter is set.
		getListView().addHeaderView(headView);
    }
    //更新搜索记录
    private void refreshSearchHistoryCache(){
        // Read from shared preferences as a JSON array of RecommendEntity; an empty string means
        // there is no history.
        String cacheStr = GlobalApplication.sharePreferenceUtil.getSearchCustomerCache();
        if(StringUtil.notEmpty(cacheStr)){
            try {
                searchHistoryData = (List<RecommendEntity>) JSONHelper.parseCollection(cacheStr, ArrayList.class, RecommendEntity.class);
                historyAdapter.addAllBeforeClean(searchHistoryData);
                // With saved entries the empty tip is hidden and the clear button shown; with none
                // the clear button is hidden.
                if(searchHistoryData.size() > 0){
                    emptyTipTextView.setVisibility(View.GONE);
                    clearBtn.setVisibility(View.VISIBLE);
                }else{
                    clearBtn.setVisibility(View.GONE);
                }
            } catch (Exception e){
            }
        }else{
            // Clears the existing list in place, then hands the empty list to the adapter so the
            // old rows disappear.
            searchHistoryData.clear();
            clearBtn.setVisibility(View.GONE);
            historyAdapter.addAllBeforeClean(searchHistoryData);
        }
    }

    public void clearSearchCache(View view){
        // Writing an empty string makes the following refresh take its no-history branch.
        GlobalApplication.sharePreferenceUtil.setSearchCustomerCache("");
    	refreshSearchHistoryCache();
    }

    /**
     * Sends the agent token, the row's applyId and the entered number; callbackSuccess handles the
     * reply and reloads the list.
     */
    private void supplementPhone(String  sellApplyId ,String phoneNumber){
		Map<String,String> params = new HashMap<String,String>();
    	params.put("token", GlobalApplication.CURRENT_USER.agentToken);
    	params.put("applyId", sellApplyId);
    	params.put("phone", phoneNumber);
    	ajax(Define.URL_SUPPLEMENT_PHONE, params, true);
    }

    
	public QuickAdapter<RecommendEntity> initAdapter() {
		return new QuickAdapter<RecommendEntity>(this, R.layout.my_recommend_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final RecommendEntity item) {
				// iconType picks which of the three status views to show with statusName; a value
				// other than fail, success or money leaves all three as they were.
				if("fail".equals(item.iconType)){
					helper.setVisible(R.id.statusName, false);
					helper.setVisible(R.id.statusName_fail, true);
					helper.setVisible(R.id.statusName_get, false);
					helper.setText(R.id.statusName_fail, item.statusName);
				}else if("success".equals(item.iconType)){
					helper.setVisible(R.id.statusName, true);
					helper.setVisible(R.id.statusName_fail, false);
					helper.setVisible(R.id.statusName_get, false);
					helper.setText(R.id.statusName, item.statusName);
				}else if("money".equals(item.iconType)){
					helper.setVisible(R.id.statusName, false);
					helper.setVisible(R.id.statusName_fail, false);
					helper.setVisible(R.id.statusName_get, true);
					helper.setText(R.id.statusName_get, item.statusName);
				}
				// The pattern accepts an optional sign followed only by digits, or nothing at all.
				// "13800001111" matches and is shown as a dialable number, while a masked value
				// such as "138****1111" fails and shows the completion button instead.
				if (Pattern.compile("^[-\\+]?[\\d]*$").matcher(item.userPhone).matches()) {
					helper.setVisible(R.id.buquan_tv, false);
					helper.setVisible(R.id.phone, true);
					helper.setVisible(R.id.phone_not_all, false);
					helper.setText(R.id.phone, item.userPhone);
				}else{
					helper.setVisible(R.id.buquan_tv, true);
					helper.setVisible(R.id.phone, false);
					helper.setVisible(R.id.phone_not_all, true);
					helper.setText(R.id.phone_not_all, item.userPhone);
				}
				helper.setText(R.id.name, item.userName);
				// Runs after the branch, so the phone view always receives the number text, even
				// while it is hidden.
				helper.setText(R.id.phone, item.userPhone);
				helper.setText(R.id.projectName, "[" + item.areaName + "]" + item.projectName);
				helper.setText(R.id.recommendPolicy, getResources().getString(R.string.average_gold) + item.recommendPolicy);
				helper.setText(R.id.createTime, item.createTime);

				helper.getView(R.id.all_ly).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent in = new Intent(SearchCustomerActivity.this,MyRecommendDetailActivity.class);
						in.putExtra("entity", item);
						startActivity(in);
					}
				});


				helper.getView(R.id.phone).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// ACTION_DIAL only opens the dialer with the number filled in; no call is
						// placed until the user places it.
						Uri number = Uri.parse("tel:" + item.userPhone);  
					    Intent dialIntent = new Intent(Intent.ACTION_DIAL, number);    
					    startActivity(dialIntent); 
					}
				});

				helper.getView(R.id.buquan_tv).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CompletePhoneNumberDialog dialog = new CompletePhoneNumberDialog(SearchCustomerActivity.this, new CompletePhoneNumberDialog.CompleteNumberCallBack() {

							@Override
							public void enter(String phoneNumber) {
								// The final item is captured here, so the number is sent for the
								// entry whose button was tapped.
								supplementPhone(item.applyId, phoneNumber);
							}
						});
						// Prefills the dialog with the row's current partial number.
						dialog.setNumber(item.userPhone);
						dialog.show();
					}
				});
			}
		};
	}
	
    @Override
    protected void callbackSuccess(String url, String response) {
        try {
            // List loads and phone-completion replies both arrive in this callback, told apart by
            // the request URL prefix.
            if (url.startsWith(Define.URL_GET_MY_RECOMMEND)) {
            	JSONObject objct = new JSONObject(response);
            	// The reply must carry list, title and totalSize; get throws JSONException for a
            	// missing key, and that skips the rest of the handling.
            	JSONArray array = (JSONArray)objct.get("list");
        		((TextView)findViewById(R.id.sum_tv)).setText(objct.get("title").toString());
				findViewById(R.id.sun_layout).setVisibility(View.VISIBLE);
        		this.totalSize = objct.get("totalSize").toString();
        		arrs = (List<RecommendEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class, RecommendEntity.class);
        		// A loadType of 0 replaces the adapter contents and stops the refresh indicator;
        		// any other value appends the page and stops load-more.
        		if (loadType == 0) {
					getListAdapter().addAllBeforeClean(arrs);
					getListView().stopRefresh();
					if(switcher.getChildAt(1).getVisibility() != View.VISIBLE)
					{
						showContent();
					}
					// Fewer than 20 rows after a replace means no further page, so pull-to-load is
					// turned off; for example, 12 results disable it.
					if (getListAdapter().getCount() < 20)
					{
						getListView().setPullLoadEnable(false);
					}
				}
				else
				{
					getListAdapter().addAll(arrs);
					getListView().stopLoadMore();
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
            }else if(url.startsWith(Define.URL_SUPPLEMENT_PHONE)){
				GlobalApplication.showToast("补全电话号码成功");
            	/**
            	 * 补全成功后刷新数据
            	 */
            	ajaxReq();
            }
        } catch (JSONException e) {
            e.printStackTrace ();
        }
    }

	@Override
	public void goBack(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points to this instance, so a newer
		// instance created before this one is destroyed keeps it.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		arrs.size();
	}
}
