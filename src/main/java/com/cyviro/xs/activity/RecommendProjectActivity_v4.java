/*
 * Lists the current city's projects so one can be chosen for a customer, then hands off to the
 * recommendation form. onCreate requests the project list, and callbackSuccess parses it, fills
 * the ListView through MyAdapter and installs the click handlers. A click stores the row's tuanId,
 * and its project entity is remembered whenever a row is clicked. The adapter repaints the chosen
 * row in the highlight colour. Rows are matched by the tuanId text shown in each row's pointValue
 * view. Separate callbacks open RecommendProjectTipsActivity_v4 when the customer-recommendation
 * request succeeds or warns.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendProjectActivity_v4 extends BaseQueryActivity implements AdapterView.OnItemClickListener {
	ImageButton topbarGoBackBtn;
	TextView topbarTitle;
	ListView viewList;
	ImageButton shareBtn;
	/**
	 * Text colour for rows that are not selected. The next colour is used for highlighted text.
	 */
	private final int defaul = Color.parseColor("#333333");
	private final int choose = Color.parseColor("#FE5000");

	private List<ProjectsSimpleEntity> mList;
	private ListView mListView;

	private MyAdapter ListViewAdapter;
	private String tuanId;
	private MyCustomersEntity myCustomersEntity;
	private ProjectsSimpleEntity projectsSimpleEntity;

	/**
	 * In multi-select mode, selected rows are tracked by tuanId in tempList rather than in tuanId.
	 */
	private boolean multiSelecteMode = false;
	private int maxChooseNum = 3;
	/**
	 * Initial capacity only; the limit of maxChooseNum entries is enforced in onItemClick.
	 */
	private List<String> tempList = new ArrayList<String>(maxChooseNum);

	// Hides the keyboard once a full 11-digit phone number has been entered
	TextWatcher phoneNumberTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// Only a length of exactly 11 hides the keyboard, so typing a twelfth character or
			// deleting one leaves it open.
			if (s.length() != 0 && s.length() == 11) {
				Tools.hideSoftKeybord(RecommendProjectActivity_v4.this);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_project_v4);
		ButterKnife.bind(this);
		setTitleAndBackButton(
				getResources().getString(R.string.recommend_pro_title), true);
		myCustomersEntity = (MyCustomersEntity) getIntent()
				.getSerializableExtra("myCustomersEntity");
		mListView = (ListView) findViewById(R.id.view_List);
		// The list is scoped to the city and agent token held in shared preferences at creation
		// time, so changing city needs a new instance of this screen.
		String url = Define.URL_GET_PROJECTS_SIMPLE
				+ "?cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
				+ "&token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(url, null, true);
	}

	@Override
	protected void callbackSuccess(String url, String strResult) {
		try {
			// Responses are told apart by URL prefix, and each branch handles only its own
			// request.
			if (url.startsWith(Define.URL_GET_PROJECTS_SIMPLE)) {
				// Any parse or binding failure is caught below and reported as a service error.
				mList = (List) JSONHelper.parseCollection(strResult, ArrayList.class,
						ProjectsSimpleEntity.class);
				// The "pointValue" column carries tuanId, and getView and onItemClick read it back
				// from that view as the row key. The from keys and the to ids must stay in the
				// same order, pair by pair.
				ListViewAdapter = new MyAdapter(this, getData(),
						R.layout.projects_simple_item, new String[] {
								"projectName", "recommendPolicy", "pointValue",
								"areaName" }, new int[] { R.id.projectName,
								R.id.recommendPolicy, R.id.pointValue,
								R.id.areaName });
				mListView.setAdapter(ListViewAdapter);
				mListView.setOnItemClickListener(this);
				mListView
						.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

							@Override
							public boolean onItemLongClick(
									AdapterView<?> parent, View view,
									int position, long id) {
								// A long click always drops any multi-selection and then acts as a
								// normal click. The result is a single-mode selection of the
								// pressed row.
								if (multiSelecteMode) {
									multiSelecteMode = false;
									tempList.clear();
								}
								onItemClick(parent, view, position, id); // 调用单击方法
								return true;
							}
						});
			} else if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
				// The customer refresh flag is set before navigating away so the customer screens
				// can reload. status 1 makes the tips screen show its success layout.
				GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
				Intent intent = new Intent(RecommendProjectActivity_v4.this,
						RecommendProjectTipsActivity_v4.class);
				intent.putExtra("status", 1);
				startActivity(intent);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			callbackServiceError(url);
		}
	}

	@Override
	protected void callbackTipWarn(String url, String strResult,
			String content, String extendData) {
		if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
			// A warning on the recommend request shows the failure layout (status 0) with the
			// server's message in place of the usual warning handling.
			Intent intent = new Intent(RecommendProjectActivity_v4.this,
					RecommendProjectTipsActivity_v4.class);
			intent.putExtra("status", 0);
			intent.putExtra("content", content);
			startActivity(intent);
			finish();
		} else {
			super.callbackTipWarn(url, strResult, content, extendData);
		}
	}

	@Override
	protected void callbackError(String url, String strResult, String errorMsg) {
		if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
			// A non-empty server message is shown as a toast and the default error handling is
			// skipped. An empty message falls back to the parent's handling.
			if (StringUtil.notEmpty(errorMsg)) {
				GlobalApplication.showToast(errorMsg);
			} else {
				super.callbackError(url, strResult, errorMsg);
			}
		} else {
			super.callbackError(url, strResult, errorMsg);
		}
	}

	/**
	 * Builds one map per project, in the same order as mList, so list positions index mList
	 * directly. mList must be non-null here. The area name is bracketed, for example "Downtown"
	 * becomes "[Downtown]".
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> listResult = new ArrayList<Map<String, Object>>();
		for (ProjectsSimpleEntity simpleEntity : mList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("projectName", simpleEntity.projectName);
			map.put("recommendPolicy", simpleEntity.recommendPolicy);
			map.put("pointValue", simpleEntity.tuanId);
			map.put("areaName", "[" + simpleEntity.areaName + "]");
			listResult.add(map);
		}
		return listResult;
	}

	class MyAdapter extends MyBaseAdapter {
		public MyAdapter(Context context,
				List<? extends Map<String, ?>> dataList, int resource,
				String[] from, int[] to) {
			super(context, dataList, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The base adapter fills the texts first, so the pointValue text read here is this
			// row's tuanId. For example, if row 2 shows "57" and tuanId is "57", row 2 is
			// highlighted. Because rows are recycled, both branches must reset every styled view.
			convertView = super.getView(position, convertView, parent);
			String markPro = ((TextView) convertView
					.findViewById(R.id.pointValue)).getText().toString();
			// recommendPolicy stays in the highlight colour in both branches, and only the other
			// texts, the dot icon and the background change.
			if (multiSelecteMode ? tempList.contains(markPro) : markPro
					.equals(tuanId)) {
				((ImageView) convertView.findViewById(R.id.point))
						.setImageResource(R.drawable.point_hl);
				((TextView) convertView.findViewById(R.id.areaName))
						.setTextColor(choose);
				((TextView) convertView.findViewById(R.id.projectName))
						.setTextColor(choose);
				((TextView) convertView.findViewById(R.id.recommendPolicy))
						.setTextColor(choose);
				((LinearLayout) convertView.findViewById(R.id.ll))
						.setBackgroundColor(getResources().getColor(
								R.color.recommend_money_selected_bg));
			} else {
				((ImageView) convertView.findViewById(R.id.point))
						.setImageResource(R.drawable.point_n);
				((TextView) convertView.findViewById(R.id.areaName))
						.setTextColor(defaul);
				((TextView) convertView.findViewById(R.id.projectName))
						.setTextColor(defaul);
				((TextView) convertView.findViewById(R.id.recommendPolicy))
						.setTextColor(choose);
				((LinearLayout) convertView.findViewById(R.id.ll))
						.setBackgroundColor(getResources().getColor(
								R.color.white));
			}
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The entity is taken from mList at the list position, which assumes no header rows. It is
		// updated on every click, including in multi-select mode.
		projectsSimpleEntity = mList.get(pos);
		if (multiSelecteMode) {
			String changeItem = ((TextView) view.findViewById(R.id.pointValue))
					.getText().toString();
			if (tempList.contains(changeItem)) {
				// The entry is removed by index, so only the first occurrence of that tuanId is
				// taken out.
				tempList.remove(tempList.indexOf(changeItem));
			} else {
				// With maxChooseNum 3, the check trips once three ids are held, so a fourth
				// distinct row is refused with a toast and nothing changes.
				if (tempList.size() > maxChooseNum - 1) {
					// 最多三个
					GlobalApplication.showToast(getResources().getString(
							R.string.max_sel_tips1)
							+ maxChooseNum
							+ getResources().getString(R.string.max_sel_tips2));
					return;
				}
				tempList.add(changeItem);
			}
		} else {
			tuanId = ((TextView) view.findViewById(R.id.pointValue)).getText()
					.toString();
		}
		(ListViewAdapter).notifyDataSetChanged();
	}

	/**
	 * Layout click handler. In multi-select mode it only reports the chosen ids and does not
	 * navigate. In single mode a project must have been chosen, otherwise a toast asks for one.
	 */
	public void submit(View view) {
		MobclickAgent.onEvent(this, "customer_apply_project");
		if (multiSelecteMode) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0, size = tempList.size(); i < size; i++) {
				// Each id is followed by a comma, so ids "12" and "34" display as "12,34,".
				sb.append(tempList.get(i) + ",");
			}
			GlobalApplication.showToast(getResources().getString(
					R.string.had_sel_list_tips)
					+ sb.toString());
		} else {
			if (StringUtil.empty(tuanId)) {
				GlobalApplication.showToast(getResources().getString(
						R.string.sel_pro_tips));
				return;
			}
			Intent intent = new Intent(this, AllTypeRecommendBuyActivity.class);
			intent.putExtra("pushType", "2");
			intent.putExtra("myCustomersEntity", myCustomersEntity);
			// Passes the entity from the most recent click together with the customer received in
			// the launch intent.
			intent.putExtra("projectsSimpleEntity", projectsSimpleEntity);
			startActivity(intent);
		}
	}
}
