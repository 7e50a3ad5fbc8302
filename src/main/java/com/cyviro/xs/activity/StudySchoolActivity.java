/*
 * Shows the study-school list for the current city as image cards, built from map rows through
 * SoftNewsAdapter. onCreate sets the layout, finds the views and sends the first request. A
 * successful response is parsed into newsList, turned into maps by getData and bound to a new
 * adapter. A network failure puts a retry view into netFailRl, whose button goes through handler
 * back to ajaxReq. Tapping a row opens the detail screen with request code 300, and its result can
 * raise that entry's share count before the rows are rebuilt in place.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.ProjectNewsEntity;
import com.cyviro.xs.entity.ShareActiviesEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudySchoolActivity extends BaseQueryActivity implements AdapterView.OnItemClickListener {

	private static final int REFRESH_DATA = 1;
	private static final String Tag = "ShareActiviesListActivity";
	
	private final int WHAT_DID_LOAD_DATA = 0;
	private final int WHAT_DID_REFRESH = 1;
	private final int WHAT_DID_MORE = 2;

	private int cp = 1;// 第几页
	private int ps = 10;// 返回几行数据
    private final String subject = "有礼送";// 分类

	private SoftNewsAdapter mAdapter;
	private RelativeLayout netFailRl;
	private List<ShareActiviesEntity> newsList;
	private List<ProjectNewsEntity> curNewsList;

	private String loadType = "firstLoad";// 加载方式
	private ListView mListView;
	private boolean isError = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_list_view_default);
		initView();
		ajaxReq(true);
	}

    private void initView() {
        netFailRl = findViewById(R.id.net_fail_rl);
        TextView topbarTitle = findViewById(R.id.TopbarTitle);
		topbarTitle.setText(getResources().getString(R.string.study_school_title_text));
        mListView = findViewById(R.id.list_view);
        mListView.setDividerHeight(0);
    }

	/**
	 * The city is read from the stored preferences each time this runs, so a retry uses whatever
	 * city is current then. isFirstLoad is passed on to the base ajax unchanged.
	 */
	private void ajaxReq(boolean isFirstLoad) {
        CityListEntity cityEntity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        String fullUrl = Define.URL_STUDY_SCHOOL_LIST + "?cityId=" + cityEntity.cityId;
		ajax(fullUrl, null, isFirstLoad);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		if (result != null) {
			try {
				// Clears any failure view added by operateNetFail, so a retry that succeeds
				// uncovers the list again.
				netFailRl.removeAllViews();
				newsList = (List<ShareActiviesEntity>) JSONHelper.parseCollection(result, ArrayList.class,
						ShareActiviesEntity.class);
				initViewText();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ArrayAdapter<String> noDataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
					noData);
			mListView.setAdapter(noDataAdapter);
		}
	}

	/**
	 * Builds a fresh adapter from newsList on every successful load, replacing the previous one
	 * and setting the selector and click listener again.
	 */
	private void initViewText() {
		// Keys and view ids pair by position: title to title, photo to photo, eye to eye,
		// createTimeStr to time, shareCount to sharecount.
		mAdapter = new SoftNewsAdapter(this, getData(), R.layout.it_news_item, new String[]{"title", "photo","eye", "createTimeStr", "shareCount"},
				new int[]{R.id.title, R.id.photo,R.id.eye, R.id.time, R.id.sharecount});
		mListView.setAdapter(mAdapter);
		mListView.setSelector(R.color.list_item_selector);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void callbackError(String url, String s, String error) {
		// Only errors for URL_STUDY_SCHOOL_LIST reach the base class. Errors for any other URL end here.
		if (url.startsWith(Define.URL_STUDY_SCHOOL_LIST)) {
			super.callbackError(url, s, error);
		}
	}

	@Override
	protected void callbackNetworkError(final String url) {
		operateNetFail();
		super.callbackNetworkError(url);
	}
	
	
	/// 网络请求失败处理
    private void operateNetFail() {
        // Inflates only while no view with id loadFailRl is on screen, so repeated failures do not
        // stack; this relies on net_err_tips_view carrying that id.
        if (findViewById(R.id.loadFailRl) == null) {
            View loadFailedView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
            loadFailedView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            Button reloadBtn = loadFailedView.findViewById(R.id.reloadbtn);
            reloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry is routed through handler as REFRESH_DATA, which calls ajaxReq(true).
                    handler.sendEmptyMessage(REFRESH_DATA);
                }
            });
            findViewById(R.id.sharebtnll).setVisibility(View.GONE);
            netFailRl.addView(loadFailedView, 0);
        }
    }
    /// 定义 handler
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_DATA:
				ajaxReq(true);
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Builds one map per entity in newsList order, so adapter positions match newsList indexes.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		int dp = 40;
		int pixel = DisplayUtil.dip2px(dp, CommonUtil.ScreenHelper.density());
		// The photo URL asks for a width of (screen width minus 40 dp in pixels) times
		// getIsHDPhoto; for example 1000 px and a factor of 0.5 give resize,w_500.
		int imageViewWidth = CommonUtil.ScreenHelper.screenWidth() - pixel;// 充满屏幕宽度
		int size = newsList.size();
		for (int i = 0; i < size; i++) {
			ShareActiviesEntity e = newsList.get(i);
			int imageWith  = (int) (imageViewWidth *GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
			// ifshare is cleared after the rebuild in onActivityResult, so one share adds one to the
			// entry matching resultId. shareCount is changed in newsList itself and must parse as an
			// integer.
			if (ifshare  && e.shareId.equals(resultId)) {
			    e.shareCount  = (Integer.parseInt(e.shareCount)+1)+"";
            }
			map = new HashMap<String, Object>();
			map.put("title", e.shareTitle);
			map.put("photo", Define.URL_NEW_HOUSE_IMG + e.shareImage+ "?x-oss-process=image/resize,w_"+imageWith);
			map.put("createTimeStr", e.publishTimeStr);
			map.put("eye",e.viewCount);//浏览量
			map.put("shareCount", e.shareCount);
			list.add(map);
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    // The list has no header rows, so position indexes newsList directly.
		    ShareActiviesEntity mNews = newsList.get(position);
			Intent i = new Intent(StudySchoolActivity.this, ShareActiviesDetailActivity.class);
			i.putExtra("detailEntity", mNews);
			startActivityForResult(i,300);
	}

	/**
	 * True only while onActivityResult rebuilds the rows after a share was reported.
	 */
	private boolean ifshare;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only when the detail screen returns code 300 with a resultId extra; any other
		// result leaves the list untouched.
		if (requestCode == 300
				&& resultCode == 300
				&& data!=null
				&& data.hasExtra("resultId")) {
			// A missing ifshare extra reads as false, so a resultId on its own only rebuilds the
			// rows without changing any count.
			boolean bundle = data.getExtras().getBoolean("ifshare");
			if (bundle) {
				ifshare = true;
			}
			resultId = data.getExtras().getString("resultId");
			// setList only swaps the data reference, so the notifyDataSetChanged below is what
			// redraws the rows.
			mAdapter.setList(getData());
			ifshare = false;
			mAdapter.notifyDataSetChanged();
			Log.i(Tag, "onActivityResult,resultId="+resultId);
		}
	}

	/**
	 * Share id of the entry last returned from the detail screen; getData compares it with each
	 * shareId.
	 */
	private String resultId;

	/**
	 * MyBaseAdapter fills each row from the maps; this subclass loads images through GlideUtil's
	 * header loader and fixes the photo height.
	 */
	class SoftNewsAdapter extends MyBaseAdapter {

		public SoftNewsAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> mData) {
			this.mData = mData;
		}

		@Override
		public void setViewImage(ImageView v, String value) {
			GlideUtil.getInstance().loadHeaderImage(value, v);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			ImageView image = (ImageView) view.findViewById(R.id.photo);
			int dp = 40;
			int pixel = DisplayUtil.dip2px(dp, CommonUtil.ScreenHelper.density());
			int imageViewWidth = CommonUtil.ScreenHelper.screenWidth() - pixel;// 充满屏幕宽度

			final double pic_scale = 1.8028169014084507;
			int imageViewHeight = (int) (imageViewWidth / pic_scale);
			// Sets the height on the photo's existing layout params, so reused and new rows get
			// the same height.
			image.getLayoutParams().height = imageViewHeight;
			return view;
		}
	}

}
