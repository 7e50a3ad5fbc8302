/*
 * Shows a paged, pull-to-refresh list of the house-cooperation records the current agent has
 * applied for, on top of BaseListActivity's list view, adapter and loadType, page and rows state.
 * initView creates the adapter once and calls onRefresh. ajaxReq sends a query made from the
 * token, page, rows, city and tags, and keeps the endpoint in ajaxUrl. callbackSuccess picks out
 * replies to that endpoint and parses the "list" array into ResourceEntity rows, which either
 * replace or extend the list. Each row shows a resized image and opens the resource detail screen
 * with request code 510; a 510 result triggers a refresh.
 */
package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * 我申请的房源合作 Activity
 */
public class MyAppliedHouseCollaborateActivity extends BaseListActivity {

	/**
	 * Static, so it refers to the most recently created instance of this screen until that instance is destroyed.
	 */
	private static Context context = null;

	public boolean needToLogin = true;
	public int delPos = -1;
	public int height;
	public int winHeight;
	public int viewWidth = 250;
	public int viewHeight = 70;
	public View view;
	public RelativeLayout titleView;
	public PopupWindow pop = null;
	public PopupWindow delPop = null;
	private ResourceEntity clickEntity;
	private int clickIndex = -1;
	private boolean isSelf = false;
	private boolean isMyApply = false;

	/**
	 * Set by ajaxReq; callbackSuccess uses it as the prefix that identifies list replies.
	 */
	private String ajaxUrl = "";
	/**
	 * Filter values: each entry other than "" or "全部" is appended as a separate tags parameter.
	 */
	private List<String> tags = new ArrayList<String>();
	private String keyWord = "";
	private QuickAdapter<ResourceEntity> mAdapter = null;
	private InputMethodManager imm;
	/**
	 * Guards adapter creation so that repeated initView calls only refresh.
	 */
	public boolean isLoadDataAndView = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so onDestroy can tell whether the static field still refers to this instance.
		context = this;
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		NoTitleBar();

	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the static reference; only this instance's
		// own reference is cleared.
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}

	/**
	 * 加载数据
	 */
	public void ajaxReq() {
		GlobalApplication.sharePreferenceUtil.getAgent();
		Define.getVerName(this);

		// resourceType is always "1" here. For example, page 1, rows 20 and cityId 3 yield
		// "?token=…&resourceType=1&pageNum=1&rowsDisplayed=20&cityId=3".
		String query = "?token=" + GlobalApplication.CURRENT_USER.agentToken
				+ "&resourceType=" + "1" + "&pageNum=" + page + "&rowsDisplayed=" + rows
				+ "&cityId=" +  GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;

		for (int i = 0; i < tags.size(); i++) {
			if (!"".equals(tags.get(i)) && !"全部".equals(tags.get(i))) {
				query += "&tags=" + tags.get(i);
			}
		}

		// A non-empty keyword is sent under the same tags name as the filter values.
		if (StringUtil.notEmpty(keyWord)) {
			query += "&tags=" + keyWord;
		}
		ajaxUrl = Define.URL_GET_MY_APPLY_HOUSE_COOPERATION_LIST;
		ajax(ajaxUrl + query, null, false);
	}

	public void initView() {
		// Adapter creation happens once; onRefresh below runs on every call.
		if(!isLoadDataAndView){
			isLoadDataAndView = true;
			mAdapter = new QuickAdapter<ResourceEntity>(this,
					R.layout.resource_item_v5) {
				@Override
				protected void convert(BaseAdapterHelper helper,
									   final ResourceEntity item) {

					// Rebound for each row on every bind, so the listener always carries the item
					// currently shown.
					helper.getView(R.id.item_ly).setOnClickListener(
							new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									MyAppliedHouseCollaborateActivity.this,
									AlliedCooperationResourceDetailActivity.class);
							intent.putExtra("cooperationId", item.resourceId);
							startActivityForResult(intent, 510);
						}
					});

					helper.setText(R.id.project_title, item.name);
					helper.setText(R.id.project_type, item.title);
					helper.setText(R.id.project_scale, item.resourceMoneyScale);
					helper.setText(R.id.project_belong, item.publishName + " "
							+ item.publishTime);
					// The width scales 300 by the HD-photo factor and the cast truncates. A factor
					// of 1.5 gives 450, and 1.33 gives 399 rather than 399.0.
					final int imgSize = (int) (300 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
					// The image URL is the house image base plus item.image, followed by a resize
					// request for width imgSize, e.g. "…?x-oss-process=image/resize,w_450".
					helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG  + item.image
							+ "?x-oss-process=image/resize,w_" + imgSize);
					helper.setVisible(R.id.item_img, true);
					helper.setVisible(R.id.apply, false);

				}
			};
			setListAdapter(mAdapter);
		}
		onRefresh();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void callbackSuccess(String method, String result) {
		// Replies to other requests fall through untouched.
		if (method.startsWith(ajaxUrl)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray list = jsonObject.getJSONArray("list");
				List<ResourceEntity> datalist = (List<ResourceEntity>) JSONHelper
						.parseCollection(list, ArrayList.class,
								ResourceEntity.class);
				// loadType 0 clears and refills the adapter and stops the refresh header; 1
				// appends and stops the load-more footer.
				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(datalist);
					getListView().stopRefresh();
					if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
						showContent();
					}

					// An empty first page is replaced by the empty-state layout with its tip text.
					if (datalist.size() <= 0) {
						View v = LayoutInflater.from(this).inflate(
								R.layout.my_house_resource_empty, null);
						TextView tips = (TextView) v
								.findViewById(R.id.tips_text_view);
						tips.setText(this.getResources().getString(R.string.resource_cooperation_empty_tip4));
						showError(v);
					}
				} else if (loadType == 1) {
					getListAdapter().addAll(datalist);
					getListView().stopLoadMore();
				}

				// A page with at least 20 rows keeps pull-up loading enabled. A shorter one, such
				// as 12 rows, disables it and sets the footer height text.
				if (datalist.size() >= 20) {

					getListView().setPullLoadEnable(true);
				} else {
					getListView().setPullLoadEnable(false);
					getListView().setFooterTextHeight("\n\n\n");
				}

				getListView().setRefreshTime(
						getResources().getString(R.string.just_now));
				getListView().setFooterText("");

			} catch (Exception e) {
				e.printStackTrace();
				// A failed parse during refresh shows the network error view; during load-more it
				// only stops the footer.
				if (loadType == 0) {
					getListView().stopRefresh();
					showNetError();
				} else if (loadType == 1) {
					getListView().stopLoadMore();
				}
			}

		}

	}

	@Override
	protected void callbackNetworkError(String method) {
		// Failures from these six endpoints are ignored; any other failure shows the network error
		// view.
		if (!method.startsWith(Define.URL_RESOURCE_LIKE)
				&& !method.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
				&& !method.startsWith(Define.URL_RESOURCE_COMMENT)
				&& !method.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
				&& !method.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
				&& !method.startsWith(Define.URL_GET_AREA_LIST)) {
			showNetError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when both the request code and the result code are 510.
		if (requestCode == 510 && resultCode == 510) {
			onRefresh();
		}
	}

	/** 显示键盘 **/
	private void popupInputMethodWindow() {
		// A zero delay still defers the toggle until after the current message has been handled.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}
}
