/*
 * Shows a paged list of the customer cooperation entries the current user published, loaded from
 * the server through the inherited ajax, page and rows machinery. ajaxReq builds the query,
 * callbackSuccess parses the "list" array and either replaces or appends rows according to the
 * inherited loadType, and the pull-to-load footer is switched by the page size. initViewData must
 * run before any data arrives, because it creates the adapter that callbackSuccess fills. Tapping
 * a row opens the detail screen with request code 510, and a matching result or a
 * shared-preference refresh flag reloads the list.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ResourceEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPublishedCustomerCollaborateActivity extends BaseListActivity {
	public boolean needToLogin = true; // 如果用户需要登录时，弹出提示需要登录
	public int delPos = -1; // 删除的Position
	public int viewWidth = 250;
	public int viewHeight = 70;

	public RelativeLayout titleView; 
	public int height; // 高
	public int winHeight;
	public View view; // pop的显示view
	public PopupWindow pop = null; // pop实例
	public PopupWindow delPop = null;

	private InputMethodManager imm; // 输入法控制实例
	private int clickIndex = -1;

	private boolean isSelf = false;
	private boolean isMyApply = false;
	private String ajaxUrl = "";
	private List<String> tags = new ArrayList<String>();
	private String keyWord = "";
	private QuickAdapter<ResourceEntity> mAdapter = null;
	public boolean isLoadDataAndView = false;

	/**
	 * Holds this activity while it is alive, and onDestroy clears it only if no newer instance has
	 * replaced it.
	 */
	private static Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);

		NoTitleBar();
	}

	@Override
	public void onResume() {
		// The shared-preference flag is cleared after the refresh, so each time it is set causes
		// one reload on the next resume.
		if(GlobalApplication.sharePreferenceUtil.getAlliedCustomerResourceRefresh()){
			onRefresh();
			GlobalApplication.sharePreferenceUtil.setAlliedCustomerResourceRefresh(false);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (context == this) {
			context = null;
		}
	}

	@Override
	public void ajaxReq() {
		GlobalApplication.sharePreferenceUtil.getAgent();
		Define.getVerName(this);

		// Example: token T, page 2, rows 20 and city 5 give
		// "?token=T&resourceType=1&pageNum=2&rowsDisplayed=20&cityId=5".
		String url = "?token=" + GlobalApplication.CURRENT_USER.agentToken
				+ "&resourceType=1"
		+ "&pageNum=" + page
		+ "&rowsDisplayed="+rows
		+"&cityId="+GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;

		// Empty tags and the 全部 tag add nothing; every other tag becomes its own repeated tags
		// parameter.
		for(int i=0;i<tags.size();i++){

			if("".equals(tags.get(i))||"全部".equals(tags.get(i))){
			}else{
				url += "&tags="+tags.get(i);
			}

		}

		// The keyword is sent as one more tags value, so tags ["", "A"] with keyword "k" end in
		// "&tags=A&tags=k".
		if(StringUtil.notEmpty(keyWord)){
			url += "&tags="+keyWord;
		}

		// Kept in a field so callbackSuccess can tell list responses from other requests by
		// prefix.
		ajaxUrl = Define.URL_GET_MY_PUBLISH_CUSTOMER_COOPERATION_LIST;
		ajax(ajaxUrl + url, null, false);
	}


	/**
	 * The flag makes repeat calls no-ops, so the adapter is built and the first refresh is
	 * requested only once per activity.
	 */
	public void initViewData() {
		if( isLoadDataAndView ==  false){
			isLoadDataAndView = true;
			initView();
			onRefresh();
		}
	}

	private void initView() {
		// Rows hide the image view and show name, title, money scale and the cooperation count in
		// orange.
		mAdapter = new QuickAdapter<ResourceEntity>(this, R.layout.my_resource_item_v5) {
			@Override
			protected void convert(BaseAdapterHelper helper, final ResourceEntity item) {

				helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyPublishedCustomerCollaborateActivity.this, AlliedCooperationCustomerDetailActivity.class);
						intent.putExtra("cooperationId", item.resourceId);
						startActivityForResult(intent, 510);
					}
				});

				helper.setText(R.id.project_title, item.name);
				helper.setText(R.id.project_type, item.title);
				helper.setText(R.id.project_scale, item.resourceMoneyScale);

				int size = (int) (GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * 300);

				helper.setVisible(R.id.item_img, false);

				helper.setText(R.id.apply, item.cooperateCount + getResources().getString(R.string.apply_person_count_foot));

				helper.setTextColor(R.id.apply, getResources().getColor(R.color.button_normal_orange));
				helper.setBackgroundRes(R.id.apply, R.drawable.tuan_button_orange);
				helper.setVisible(R.id.apply, true);
			}

			@Override
			protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
				// Each row's apply view is tagged with its position as a string, so a handler can
				// find the row from the view.
				BaseAdapterHelper helper = super.getAdapterHelper(position,convertView,parent);
				helper.setTag(R.id.apply,position+"");
				return helper;
			}
		};
		setListAdapter(mAdapter);

	}

	@Override
	protected void callbackSuccess(String urlStr, String res) {
		if (urlStr.startsWith(ajaxUrl)) {
			try {
				JSONObject result = new JSONObject(res);
				List<ResourceEntity> t = JSONHelper.parseCollection(
						(JSONArray) result.get("list"), ArrayList.class,
						ResourceEntity.class);
				// A loadType of 0 replaces the whole list; 1 appends the page after the rows
				// already shown.
				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(t);
					getListView().stopRefresh();
					// showContent is called only when the switcher's second child isn't already
					// visible.
					if(switcher.getChildAt(1).getVisibility() != View.VISIBLE){
						showContent();
					}
					// An empty first page swaps in an inflated empty-state view with its own tip
					// text instead of a blank list.
					if (t.size() <= 0) {
						View custom_view = LayoutInflater.from(this).inflate(R.layout.my_house_resource_empty, null);
						TextView message = (TextView) custom_view.findViewById(R.id.tips_text_view);
						message.setText(getResources().getString(R.string.resource_cooperation_empty_tip2));
						showError(custom_view);
					}
				} else if (loadType == 1) {
					getListAdapter().addAll(t);
					getListView().stopLoadMore();
				}

				// A full page of 20 or more rows keeps pull-to-load on; a page of 7 rows turns it
				// off and pads the footer.
				if (t.size() >= 20) {
					getListView().setPullLoadEnable(true);
				} else {
					getListView().setPullLoadEnable(false);
					getListView().setFooterTextHeight("\n\n\n");
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
			} catch (Exception e) {
				e.printStackTrace();
				getListView().stopRefresh();
				getListView().stopLoadMore();
				showNetError();
			}
		} else if (urlStr.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)) {
			// Flips the cooperation flag of the row at clickIndex between 1 and 0 and writes it
			// back so the row redraws.
			ResourceEntity item = (ResourceEntity) getListAdapter().getItem(clickIndex);
			if (item.isCooperate == 1) {
				item.isCooperate = 0;
			}else{
				item.isCooperate = 1;
			}
			getListAdapter().set(clickIndex,item);
		}
	}

	@Override
	protected void callbackNetworkError(String urlStr) {
		// Failures of the listed secondary requests are ignored here, so only other requests
		// replace the screen with the network error view.
		if(!urlStr.startsWith(Define.URL_RESOURCE_LIKE)
				&& !urlStr.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
				&& !urlStr.startsWith(Define.URL_RESOURCE_COMMENT)
				&& !urlStr.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
				&& !urlStr.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
				&& !urlStr.startsWith(Define.URL_GET_AREA_LIST)){
			showNetError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request and the result code must be 510, the code used when the detail screen
		// is opened.
		if(requestCode==510&&resultCode==510){
			onRefresh();
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	// 调出键盘
	private void popupInputMethodWindow() {
		// Posting with zero delay runs the keyboard toggle on a later pass of the main message
		// loop, not inside the current call.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
			}
		}, 0);
	}
}
