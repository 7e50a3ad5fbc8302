/*
 * Collects a client's name and phone number, loads a list of projects from the server for the
 * current city, lets the user pick one, and submits a group-buy application. onCreate fills in the
 * fields from the current user when logged in and requests the project list. callbackSuccess
 * parses that list into mList, turns it into row maps with getData and binds MyAdapter. Row clicks
 * store the chosen id in tuanId, or toggle it in tempList in multi-select mode, and getView
 * highlights rows from that same state. submit posts the form, and the success and warning
 * callbacks open TipsShowingsActivity with a type and a status before finishing.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseHouseActivity extends BaseQueryActivity implements
		AdapterView.OnItemClickListener{
	private EditText editName;
	private EditText editPhoneNumber;
	private ListView mListView;
	private List<ProjectsSimpleEntity> mList;
	private MyAdapter mAdapter;
	/**
	 * Text colour for unselected rows; choose is the colour for the highlighted row.
	 */
	private final int defaul = Color.parseColor("#333333");
	private final int choose = Color.parseColor("#FE5000");
	private final int REQUEST_CONTACT = 1;
	/**
	 * Holds the text of the clicked row's pointValue view, which getData fills from entity.tuanId;
	 * it stays empty until a row is clicked, and submit refuses to send without it.
	 */
	private String tuanId;
	
	/**选择模式，默认单项选择*/
	private boolean multiSelecteMode = false;
	/**多项选择模式时能最多选择的项*/
	private int maxChooseNum = 3;
	
	/**
	 * The constructor argument is only an initial capacity; the limit of maxChooseNum entries is
	 * enforced in onItemClick.
	 */
	private List<String> tempList = new ArrayList<String>(maxChooseNum);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_house_purchase);

		editName = (EditText) findViewById(R.id.name);
		editPhoneNumber = (EditText) findViewById(R.id.phone);
		// The watchers are attached after this prefill, so setting the user's name and phone here
		// does not swap the side icons.
		if (checkIfLogined()) {
			editName.setText(GlobalApplication.CURRENT_USER.agentName);
			editName.setEnabled(false);
			editPhoneNumber.setText(GlobalApplication.CURRENT_USER.agentTel);
			editPhoneNumber.setEnabled(false);
		}
		editName.addTextChangedListener(nameTextWatcher);
		editPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);
		mListView = (ListView) findViewById(R.id.view_List);
		// The city id and token are appended as a query string, which is why callbackSuccess
		// matches this URL with startsWith rather than equals.
		ajax(Define.URL_GET_PROJECTS_SIMPLE
				+ "?cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
				+ "&token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
				null, true);

	}

	public void submit(View v) {
		if(multiSelecteMode){
			StringBuffer sb = new StringBuffer();
			// Multi-select mode sends nothing and only shows the picked ids, each followed by a
			// comma, for example "12,15,".
			for(int i=0, len=tempList.size(); i<len; i++){
				sb.append(tempList.get(i)+",");
			}
			GlobalApplication.showToast("选择的列表有："+sb.toString());
		} else {
			// Name and phone are checked first, then the project, so only one toast appears for
			// each tap.
			if (StringUtil.empty(editName.getText().toString())
					|| StringUtil.empty(editPhoneNumber.getText().toString())) {
				GlobalApplication.showToast("姓名和手机不能为空");
			} else if (StringUtil.empty(tuanId)) {
				GlobalApplication.showToast("请选择推荐项目");
			} else {
				Map<String, String> params = new HashMap<String, String>();
				// Account credentials and the agent id are added only when the current user has a
				// non-empty agentTel; otherwise only the three form fields are posted.
				if (StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentTel)) {
					params.put("username",
							GlobalApplication.CURRENT_USER.agentTel);
					params.put("password",
							GlobalApplication.CURRENT_USER.agentLoginPassword);
					params.put("xfjid", GlobalApplication.CURRENT_USER.agentId);
				}
				params.put("tuanid", tuanId);
				params.put("nickname", editName.getText().toString());
				params.put("phone", editPhoneNumber.getText().toString());
				ajax(Define.URL_GROUP_BUY_APPLY, params, true);
			}
		}

	}

	@Override
	protected void callbackSuccess(String url, String extendData) {
		try {
			// Any exception, for example from parsing, is caught and printed below, which leaves
			// the list without an adapter.
			if (url.startsWith(Define.URL_GET_PROJECTS_SIMPLE)) {
				mList = (List<ProjectsSimpleEntity>) JSONHelper
						.parseCollection(extendData, ArrayList.class,
								ProjectsSimpleEntity.class);
				mAdapter = new MyAdapter(this, getData(),
						R.layout.projects_simple_item, new String[] {
								"projectName", "recommendPolicy", "pointValue",
								"areaName" }, new int[] { R.id.projectName,
								R.id.recommendPolicy, R.id.pointValue,
								R.id.areaName });
				mListView.setAdapter(mAdapter);
				mListView.setOnItemClickListener(this);
				// A long press leaves multi-select mode and drops its picks if it is active, then
				// handles the press like a normal click.
				mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view,
							int position, long id) {
						if(multiSelecteMode){
							multiSelecteMode = false;
							tempList.clear();
						}
						PurchaseHouseActivity.this.onItemClick(parent, view, position, id);
						return true;
					}
				});
			} else if (url.startsWith(Define.URL_RECOMMEND_BUY_APPLY)) {
				// Type 2 marks the recommend flow and type 1 the group-buy flow; status 1 means
				// success, while callbackTipWarn sends status 0.
				Intent intent = new Intent(PurchaseHouseActivity.this,
						TipsShowingsActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("status", 1);
				startActivity(intent);
				finish();
			} else if (url.startsWith(Define.URL_GROUP_BUY_APPLY)) {
				Intent intent = new Intent(PurchaseHouseActivity.this,
						TipsShowingsActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("status", 1);
				startActivity(intent);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void callbackTipWarn(String url, String title, String content,
			String extend) {
		if (url.startsWith(Define.URL_RECOMMEND_BUY_APPLY)) {
			Intent intent = new Intent(PurchaseHouseActivity.this,
					TipsShowingsActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("status", 0);
			startActivity(intent);
			finish();
		} else if (url.startsWith(Define.URL_GROUP_BUY_APPLY)) {
			Intent intent = new Intent(PurchaseHouseActivity.this,
					TipsShowingsActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("status", 0);
			startActivity(intent);
			finish();
		} else {
			// Warnings for any other URL keep the base class's handling.
			super.callbackTipWarn(url, title, content, extend);
		}
	}

	/**
	 * Builds one map per entity, keyed by the adapter's from names. The pointValue column carries
	 * tuanId, which onItemClick reads back from the view, and areaName is wrapped in brackets, so
	 * "X" shows as "[X]".
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (ProjectsSimpleEntity entity : mList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("projectName", entity.projectName);
			map.put("recommendPolicy",
					entity.tuanGiftPhone);
			map.put("pointValue", entity.tuanId);
			map.put("areaName", "[" + entity.areaName + "]");
			list.add(map);
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(multiSelecteMode) {
			// The id is read from the row's displayed text rather than from mList by position, so
			// it depends on getData writing tuanId into pointValue.
			String tempTuanId = ((TextView)view.findViewById(R.id.pointValue)).getText().toString();
			if(tempList.contains(tempTuanId)){
				tempList.remove(tempList.indexOf(tempTuanId));
			} else {
				// With maxChooseNum of 3, a fourth pick arrives when size is 3, 3 > 2 holds, and
				// the toast is shown without adding.
				if(tempList.size() > (maxChooseNum-1)){
					GlobalApplication.showToast("很抱歉，至多选择"+maxChooseNum+"项！");
					return;
				}
				tempList.add(tempTuanId);
			}
		} else {
			tuanId = ((TextView)view.findViewById(R.id.pointValue)).getText().toString();
		}
		// Redraws the rows so getView re-evaluates which row is highlighted.
		mAdapter.notifyDataSetChanged();
	}

	class MyAdapter extends MyBaseAdapter {

		public MyAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			String itemValue = ((TextView) v.findViewById(R.id.pointValue))
					.getText().toString();
			// A row counts as checked when its pointValue text is in tempList (multi-select) or
			// equals tuanId (single-select).
			boolean checked = multiSelecteMode?tempList.contains(itemValue):itemValue.equals(tuanId);
			// Both branches set the icon, colours and background because convertView rows are
			// reused; setting only the checked state would leave stale highlights on recycled
			// rows.
			if (checked) {
				((ImageView) v.findViewById(R.id.point))
						.setImageResource(R.drawable.point_hl);
				((TextView) v.findViewById(R.id.areaName)).setTextColor(choose);
				((TextView) v.findViewById(R.id.projectName)).setTextColor(choose);
				((LinearLayout) v.findViewById(R.id.ll)).setBackgroundColor(getResources().getColor(R.color.recommend_money_selected_bg));
			} else {
				((ImageView) v.findViewById(R.id.point))
						.setImageResource(R.drawable.point_n);
				((TextView) v.findViewById(R.id.areaName)).setTextColor(defaul);
				((TextView) v.findViewById(R.id.projectName)).setTextColor(defaul);
				((LinearLayout) v.findViewById(R.id.ll)).setBackgroundColor(getResources().getColor(R.color.white));
			}
			return v;
		}
	}

	/**
	 * Opens the system contact picker with REQUEST_CONTACT; it is reached through the name field's
	 * icon while that field is empty.
	 */
	public void chooseContacts() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, REQUEST_CONTACT);
	}

	/**
	 * Bound by its method name in nameTextWatcher, so renaming it or changing its signature breaks
	 * that binding.
	 */
	public void clearName() {
		editName.setText("");
	}

	public void clearPhone(View v) {
		editPhoneNumber.setText("");
	}

	TextWatcher nameTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// A non-empty name turns the icon into a clear button that calls clearName, and an
			// empty name turns it back into the contact picker.
			if (s.length() > 0) {
				aq.id(R.id.name_view).getImageView().setImageResource(R.drawable.clear);
				aq.id(R.id.name_view).clicked(PurchaseHouseActivity.this,
						"clearName");
			} else if (s.length() == 0) {
				aq.id(R.id.name_view).getImageView().setImageResource(R.drawable.choose_contacts);
				aq.id(R.id.name_view).clicked(PurchaseHouseActivity.this,
						"chooseContacts");
			}
		}
	};

	TextWatcher phoneNumberTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The phone clear control is hidden while the field is empty, and the keyboard is
			// closed once exactly 11 characters have been entered.
			if (s.length() == 0) {
				aq.id(R.id.phone_view).gone();
			} else {
				aq.id(R.id.phone_view).visible();
				if (s.length() == 11) {
					Tools.hideSoftKeybord(PurchaseHouseActivity.this);
				}
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// a picked contact is swallowed here; everything else goes to the base class
		if (requestCode != REQUEST_CONTACT
				|| resultCode != RESULT_OK || data == null) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
