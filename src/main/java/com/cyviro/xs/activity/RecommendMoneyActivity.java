/*
 * Lets an agent recommend a customer for one project. It loads a simple project list for the
 * current city, shows it as a selectable list, and posts the customer's name and phone with the
 * chosen project. initView first decides whether the agent may recommend and sets the starting
 * customer type from the language; loadData then sends the list request, and its reply arrives in
 * callbackSuccess, which builds the adapter. Item clicks store the chosen tuanId, or toggle ids in
 * tempList in multi-select mode, and the adapter reads that shared state to highlight rows.
 * Contact picking passes a runtime READ_CONTACTS check, then onActivityResult and getPhoneContacts
 * fill the name and phone fields.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.GoAlliedCooperationTipsDialog;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replies to ajax requests come back through the callbackSuccess, callbackTipWarn and
 * callbackError overrides, each of which routes by the request URL prefix.
 */
public class RecommendMoneyActivity extends BaseQueryActivity implements
        AdapterView.OnItemClickListener {

	/**
	 * Text colour for unselected rows in MyAdapter.getView; the next field is the colour for
	 * selected rows.
	 */
	private final int defaul = Color.parseColor("#333333");
	private final int choose = Color.parseColor("#FE5000");
	/**
	 * Parsed project list, replaced whole on each list reply and turned into row maps by getData.
	 */
	private List<ProjectsSimpleEntity> mList = new ArrayList<ProjectsSimpleEntity>();
	private MyAdapter mAdapter;
	/**
	 * Project id chosen in single-select mode. onItemClick sets it from the row's pointValue text,
	 * chooseSet compares against it, submit requires it, and callbackTipWarn passes it to the
	 * result screen.
	 */
	private String tuanId;
	@BindView(R.id.top_image)
	ImageView topImage;
	@BindView(R.id.topbar_title)
	TextView TopbarTitle;
	TextView title;

	@BindView(R.id.recommend_type)
	TextView recommentType;
	@BindView(R.id.name)
	EditText name;
	@BindView(R.id.phone)
	EditText phone;
	private Button chooseContactsbuButton;
	@BindView(R.id.name_view)
	Button nameView;
	@BindView(R.id.phone_view)
	ImageView phoneView;
	private EditText editName;
	private ImageView clearNameImageView;
	@BindView(R.id.clear_view)
	ImageView clearView;
	private EditText editPhoneNumber;
	private ImageView clearPhoneImageView;
	@BindView(R.id.view_List)
	ListView viewList;
	@BindView(R.id.empty_tips)
	TextView emptyTips;
	@BindView(R.id.tl)
	LinearLayout tl;
	private Button submitBtn;
	private ListView mListView;
	/**
	 * Request code that onActivityResult matches to recognise the contact picker's result.
	 */
	private final int REQUEST_CONTACT = 1; //"pick contact",联系人
	// 是否为多选模式，可用于控制是否为多选；
	private boolean multiSelecteMode = false;
	// 最大多选的数量
	private int maxChooseNum = 3;
	// 多选时的临时缓存，记录选中项的tuanId
	private List<String> tempList = new ArrayList<String>(maxChooseNum);
	// 当前推荐的类型 true代表内地客户，false代表港澳客户
	private boolean curRecommendTW = false;
	// 当前经纪人是否能进行推荐，true代表可以，false代表不可以
	private boolean canRecommend = true;

	/**
	 * Binding must happen before initView, which uses the bound views. loadData comes after
	 * initView, so mListView is already assigned when the list reply arrives.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_money_view);
		ButterKnife.bind(this);
		initView();
		loadData();
	}

	private void initView() {
		// 判断是否需要隐藏当前 title
		if (getIntent().hasExtra("no_tilte")) {
			// Only the presence of the extra is checked; its value is ignored.
			this.NoTitleBar();
		}
		String type = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
		submitBtn = (Button) findViewById(R.id.submit_btn);
		// Agents of type "a" or "A" may not recommend. The submit button is disabled and a dialog
		// offers a switch of role, and both of its choices finish this activity.
		if ("a".equals(type) || "A".equals(type)) {
			// 该类经纪人不能推荐，提示转为联盟合作经纪人
			canRecommend = false;
			submitBtn.setEnabled(false);
			submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
			new GoAlliedCooperationTipsDialog(RecommendMoneyActivity.this, new GoAlliedCooperationTipsDialog.CommonDialogCallback() {
				@Override
				public void enter() {
					// 引导去成为合作资源经纪人
					Intent intent = new Intent(RecommendMoneyActivity.this, AlliedCooperationResourceActivity.class);
					RecommendMoneyActivity.this.startActivity(intent);
					RecommendMoneyActivity.this.finish();
				}

				@Override
				public void cancel() {
					// 取消
					RecommendMoneyActivity.this.finish();
				}
			}).show();
		} else {
			// 如果是普通经纪人则可以进行推荐
			canRecommend = true;
			submitBtn.setEnabled(true);
		}
		// These views are looked up by the same ids as the bound name and phone fields. Their
		// watchers swap the add-contact button, clear icon and phone icon as text changes.
		editName = (EditText) findViewById(R.id.name);
		editName.addTextChangedListener(nameTextWatcher);

		editPhoneNumber = (EditText) findViewById(R.id.phone);
		editPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);

		//添加联系人事件
		nameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseContacts();
			}
		});
		phone.setVisibility(View.VISIBLE);
		clearView.setVisibility(View.GONE);

		mListView = (ListView) findViewById(R.id.view_List);
		//设置繁简体下的文字显示
		if (GlobalApplication.curLanguage.equals("tw")) {
			recommentType.setText(getResources().getString(R.string.recommend_mainland_customer));
			curRecommendTW = true;
		} else {
			recommentType.setText(getResources().getString(R.string.recommend_hongkong_macau_customer));
			curRecommendTW = false;
		}

	}


	/**
	 * The request carries the city id and the agent token as query parameters. callbackSuccess
	 * recognises its reply by the URL_GET_PROJECTS_SIMPLE prefix.
	 */
	private void loadData() {
		String url = Define.URL_GET_PROJECTS_SIMPLE + "?" + "cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		// 加载项目列表
		String requestUrl = Define.URL_GET_PROJECTS_SIMPLE + "?" + "cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId + "&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(requestUrl, null, true);
	}


	/**
	 * Click handler for the customer-type label. Each call flips curRecommendTW and shows the
	 * label that matches the new value, so the two labels alternate.
	 */
	public void ChangeMainLandOrTW(View v) {
		curRecommendTW = !curRecommendTW;
		if (curRecommendTW) {
			recommentType.setText(getResources().getString(R.string.recommend_mainland_customer));
		} else {
			recommentType.setText(getResources().getString(R.string.recommend_hongkong_macau_customer));
		}
	}

	/**
	 * Both replies are matched by prefix. The recommend URL is its base constant plus a path
	 * suffix, so startsWith still matches it. Any exception during parsing or UI setup is only
	 * printed.
	 */
	@Override
	protected void callbackSuccess(String url, String data) {
		try {
			if (url.startsWith(Define.URL_GET_PROJECTS_SIMPLE)) {
				mList = (List<ProjectsSimpleEntity>) JSONHelper.parseCollection(data, ArrayList.class, ProjectsSimpleEntity.class);
				// 加载项目列表结束，根据结果隐藏或显示emptyTips
				if (mList == null || mList.size() <= 0) {
					emptyTips.setVisibility(View.VISIBLE);
				} else {
					emptyTips.setVisibility(View.GONE);
					mAdapter = new MyAdapter(this, getData(), R.layout.projects_simple_item,
							new String[]{"projectName", "recommendPolicy", "pointValue", "areaName"},
							new int[]{R.id.projectName, R.id.recommendPolicy, R.id.pointValue, R.id.areaName});
					mListView.setAdapter(mAdapter);
					mListView.setOnItemClickListener(this);
					mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
							// A long press first uses the same keyboard guard as onItemClick. It
							// then leaves multi-select mode and clears tempList, so the delegated
							// click stores the row as tuanId.
							if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
								return true;
							}
							if (multiSelecteMode) {
								multiSelecteMode = false;
								tempList.clear();
							}
							// 强制变为单选模式
							onItemClick(parent, view, position, id);
							return true;
						}
					});
				}
			} else if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
				// On success the server's response is passed as customerId with status 1, and this
				// screen finishes.
				Intent intent = new Intent(RecommendMoneyActivity.this, TipsShowingsActivity.class);
				intent.putExtra("customerId", data);
				intent.putExtra("type", 2);
				intent.putExtra("status", 1);
				startActivity(intent);
				this.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void callbackTipWarn(String url, String code, String msg,
								   String ajaxTag) {
		// A warning on the recommend request opens the result screen with the server message, the
		// selected tuanId and status 0. Unlike success, this activity stays open, so the agent can
		// change the input and submit again.
		if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
			//如果是推荐有误，走别的提示界面
			//0.启动推荐结果展示界面
			Intent intent = new Intent(this, TipsShowingsActivity.class);
			//1.传递结果，然后由TipsShowingsActivity来解析
			intent.putExtra("type", 2);
			intent.putExtra("content", msg);
			intent.putExtra("id", tuanId);
			intent.putExtra("status", 0);
			startActivity(intent);
		} else {
			super.callbackTipWarn(url, code, msg, ajaxTag);
		}
	}


	@Override
	protected void callbackError(String url, String code, String msg) {
		// A non-empty message for the recommend request is shown directly as a toast. An empty
		// message, and any other URL, falls back to the base class.
		if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
			if (StringUtil.notEmpty(msg)) {
				GlobalApplication.showToast(msg);
			} else {
				super.callbackError(url, code, msg);
			}
		} else {
			super.callbackError(url, code, msg);
		}
	}

	/**
	 * Builds one map per project, keyed to match the from array in callbackSuccess. pointValue
	 * carries the tuanId, so each row's pointValue text holds the id that getView and onItemClick
	 * read back. For example, areaName "Nanshan" becomes "[Nanshan]", and a null areaName becomes
	 * "[null]" by string concatenation.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (ProjectsSimpleEntity projectsSimpleEntity : mList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("projectName", projectsSimpleEntity.projectName);
			map.put("recommendPolicy", projectsSimpleEntity.recommendPolicy);
			//这里默认是tuanId
			map.put("pointValue", projectsSimpleEntity.tuanId);
			map.put("areaName", "[" + projectsSimpleEntity.areaName + "]");
			list.add(map);
		}

		return list;

	}

	/**
	 * Row adapter that restyles each row after MyBaseAdapter binds it, based on the current
	 * selection state.
	 */
	class MyAdapter extends MyBaseAdapter {

		public MyAdapter(Context context, List<? extends Map<String, ?>> data,
						 int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// The row's pointValue text is the tuanId put there by getData, so it can only be read
			// after super.getView has bound the row.
			String pointValueText = ((TextView) (v
					.findViewById(R.id.pointValue))).getText()
					.toString();
			// Both branches set the icon, colours and background because a recycled convertView
			// keeps the styling of the row it showed before.
			if (chooseSet(multiSelecteMode, pointValueText)) {
				((ImageView) (v.findViewById(R.id.point))).setImageResource(R.drawable.point_hl);
				((TextView) (v.findViewById(R.id.areaName))).setTextColor(choose);
				((TextView) (v.findViewById(R.id.projectName)))
						.setTextColor(choose);
				((LinearLayout) (v.findViewById(R.id.ll))).setBackgroundColor(getResources().getColor(R.color.recommend_money_selected_bg));
			} else {
				((ImageView) (v.findViewById(R.id.point))).setImageResource(R.drawable.point_n);
				((TextView) (v.findViewById(R.id.areaName)))
						.setTextColor(defaul);
				((TextView) (v.findViewById(R.id.projectName)))
						.setTextColor(defaul);
				((LinearLayout) (v.findViewById(R.id.ll))).setBackgroundColor(getResources().getColor(R.color.white));

			}
			return v;
		}

		/**
		 * In multi-select mode a row is chosen when its id is in tempList. Otherwise it is chosen
		 * only when it equals tuanId, so while tuanId is null no row is highlighted.
		 */
		private boolean chooseSet(boolean multiSelecteMode, String pointValueText) {
			if (multiSelecteMode) {
				if (tempList.contains(pointValueText)) {
					return true;
				} else {
					return false;
				}
			} else {
				if (pointValueText.equals(tuanId)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * 点击列表项：单选时记录tuanId，多选时切换选中状态
	 */

	@Override
	public void onItemClick(AdapterView<?> list, View arg1, int pos, long id) {
		// While the window's soft input mode is still unspecified, the first tap only switches it
		// to hidden and is swallowed. Later taps reach the selection logic because the mode is no
		// longer unspecified.
		if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			return;
		} else {
			if (multiSelecteMode) {
				String tuanidValue = ((TextView) (arg1.findViewById(R.id.pointValue))).getText().toString();

				// 如果多选模式已经选择了一个，如果取消
				if (tempList.contains(tuanidValue)) {
					int indexOf = tempList.indexOf(tuanidValue);
					tempList.remove(indexOf);
				} else if (tempList.size() <= maxChooseNum - 1) {
					// 如果可以选择，则继续
					tempList.add(tuanidValue);
				} else {
					// 如果不能，则提示超出最大选择数量
					GlobalApplication.showToast(getResources().getString(R.string.max_sel_pro_tip1) + maxChooseNum + getResources().getString(R.string.max_sel_pro_tip2));
					return;
				}
			} else {
				tuanId = ((TextView) (arg1.findViewById(R.id.pointValue))).getText()
						.toString();
			}
			// All rows are redrawn because getView derives highlighting from tuanId and tempList,
			// which clears the previous single-select highlight.
			mAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * In multi-select mode this only toasts the chosen ids, for example "12,34," with a trailing
	 * comma, and sends nothing. Otherwise the checks run in order: both fields filled, phone not
	 * the agent's own, a project chosen. The first failure shows its toast and stops.
	 */
	public void submit(View v) {
		Log.d("进来提交了", "555");
		MobclickAgent.onEvent(this, "new_house_multi_recommend");
		if (multiSelecteMode) {
			// 多选时弹出所有选中的列表
			StringBuffer sb = new StringBuffer();
			int size = tempList.size();
			for (int i = 0; i < size; i++) {
				sb.append(tempList.get(i) + ",");
			}
			GlobalApplication.showToast(getResources().getString(R.string.had_sel_list) + sb.toString());
		} else {
			String editNameText = editName.getText().toString();
			String editPhoneText = editPhoneNumber.getText().toString();
			if (StringUtil.empty(editNameText) || StringUtil.empty(editPhoneText)) {
				GlobalApplication.showToast(getResources().getString(R.string.recommend_info_edit_empty_err));
				return;
			}

			if (GlobalApplication.CURRENT_USER.agentTel.equals(editPhoneText)) {
				GlobalApplication.showToast(getResources().getString(R.string.cannot_recommend_yourself));
				return;
			}


			if (StringUtil.empty(tuanId)) {
				GlobalApplication.showToast(getResources().getString(R.string.please_sel_pro));
				return;
			}


			String urlParam = null;
			String agentToken = null;
			String ver = null;
			String customerId = null;
			String url = Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER;
			Map<String, String> params = new HashMap<String, String>();


			ver = Define.getVerName(RecommendMoneyActivity.this);
			agentToken = GlobalApplication.CURRENT_USER.agentToken;
			// customerId is fixed at "0". The values go into both the form map and the URL path.
			customerId = "0";

			params.put("token", agentToken);
			params.put("ver", ver);
			params.put("tuanId", tuanId);
			params.put("customerId", customerId);
			params.put("username", editNameText);
			params.put("phone", editPhoneText);

			// For example, tuanId "57" and version "3.2" give URL_RECOMMEND_PROJECT_FOR_CUSTOMER +
			// "57/0/" + token + "/3.2.json".
			urlParam = tuanId + "/" + customerId + "/" + agentToken + "/" + ver + ".json";
			url += urlParam;
			ajax(url, params, true);
		}

	}

	public void chooseContacts() {
		// The PermissionsDispatcher companion class runs getContacts once READ_CONTACTS is
		// granted. Otherwise it calls the rationale or never-ask-again handler below.
		RecommendMoneyActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
	}

	@SuppressLint("NewApi")
	@NeedsPermission({Manifest.permission.READ_CONTACTS})
	void getContacts() {
		// Opens the system contact picker on Contacts.CONTENT_URI. The picked contact returns to
		// onActivityResult under REQUEST_CONTACT.
		Intent intent1 = new Intent();
		intent1.setAction("android.intent.action.PICK");
		intent1.setData(ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent1, REQUEST_CONTACT);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding the result lets the dispatcher go on to getContacts or to a denial handler
		// after the system permission dialog.
		RecommendMoneyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@OnShowRationale({Manifest.permission.READ_CONTACTS})
	void showReadContactsPermissionDenied() {
		ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
	}

	@OnNeverAskAgain({Manifest.permission.READ_CONTACTS})
	void showReadContactsPermissionNeverAsk() {
		ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
	}

	/**
	 * Emptying the field triggers nameTextWatcher, which shows the add-contact button again and
	 * hides the clear icon.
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
			// A non-empty name swaps the add-contact button for a clear icon wired to clearName.
			// That listener is set again on each edit and replaces the previous one.
			if (s.length() > 0) {
				nameView.setVisibility(View.GONE);
				clearView.setVisibility(View.VISIBLE);
				clearView.setImageResource(R.drawable.clear);
				clearView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clearName();
					}
				});
			} else if (s.length() == 0) {
				nameView.setVisibility(View.VISIBLE);
				clearView.setVisibility(View.GONE);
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
			// phoneView is shown only while the field has text. At exactly 11 characters the soft
			// keyboard is hidden.
			if (s.length() == 0) {
				phoneView.setVisibility(View.GONE);
			} else {
				phoneView.setVisibility(View.VISIBLE);

				if (s.length() == 11) {
					Tools.hideSoftKeybord(RecommendMoneyActivity.this);
				}
			}
		}
	};
	/**
	 * While a field has focus the list is made non-clickable, and it becomes clickable again when
	 * focus leaves. Both cases reset the text colour and show both cursors.
	 */
	View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
				case R.id.name:
					if (hasFocus) {
						mListView.setClickable(false);
						editName.requestFocus();
						editName.setSelection(editName.getText().toString().length());
						editPhoneNumber.clearFocus();
					} else {
						mListView.setClickable(true);
					}
					editName.setTextColor(Color.BLACK);
					editPhoneNumber.setCursorVisible(true);
					editName.setCursorVisible(true);
					break;
				case R.id.phone:
					if (hasFocus) {
						mListView.setClickable(false);
						editPhoneNumber.requestFocus();
						editPhoneNumber.setSelection(editPhoneNumber.getText().toString().length());
					} else {
						mListView.setClickable(true);
					}
					editPhoneNumber.setTextColor(Color.BLACK);
					editPhoneNumber.setCursorVisible(true);
					editName.setCursorVisible(true);
					break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful contact pick is handled. Null data returns before
		// super.onActivityResult runs.
		if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			getPhoneContacts(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the picked contact's display name and, if HAS_PHONE_NUMBER is positive, all of its
	 * non-empty numbers from the phone table, found by contact id.
	 */
	private void getPhoneContacts(Intent data) {
		Cursor phone = null;
		Cursor cursor = null;
		try {
			// managedQuery ties this cursor to the activity's lifecycle. The finally block closes
			// it only below API level 14, but closes the separately queried phone cursor whenever
			// one was opened.
			cursor = managedQuery(data.getData(), null, null, null, null);
			// An empty result shows the long permission tip instead of filling anything.
			if (cursor.moveToFirst()) {
				final List<String> phoneNumberList = new ArrayList<>();
				int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
				String contact = cursor.getString(nameFieldColumnIndex);//获取名字
				int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				if (hasPhone > 0) {
					//联系人的Id
					String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					//得到联系人的电话号码
					phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ", new String[]{contactId}, null);
					phone.moveToFirst();
					while (!phone.isAfterLast()) {
						int phoneFieldColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						String phoneNumber = phone.getString(phoneFieldColumnIndex);
						if (StringUtil.notEmpty(phoneNumber)) {
							phoneNumberList.add(phoneNumber);
						}
						phone.moveToNext();
					}
					// A single number is filled directly, and several numbers open a single-choice
					// dialog. The 11-character check uses a copy with "+86" and then "+" removed,
					// while the field receives the formatted number as returned. If formatting
					// gives "+8613812345678", the copy "13812345678" has 11 characters and passes.
					if (phoneNumberList.size() == 1) {
						// 如果只有一条，直接填充号码
						String phoneNumberFormat = StringUtil.formatPhoneNumber(phoneNumberList.get(0));
						// 用户选择的手机号码
						phoneNumberFormat = phoneNumberFormat.replace("+86", "");
						phoneNumberFormat = phoneNumberFormat.replace("+", "");
						if (phoneNumberFormat.length() == 11) {
							editPhoneNumber.setText(StringUtil.formatPhoneNumber(phoneNumberList.get(0)));
						} else {
							GlobalApplication.showToast(getResources().getString(R.string.sel_phone_num_err));
						}
					} else if (phoneNumberList.size() > 1) {
						// 如果有多条，弹框让用户选择
						// 字段符串数组，方便显示
						final String[] phoneNum = new String[phoneNumberList.size()];
						for (int i = 0; i < phoneNumberList.size(); i++) {
							phoneNum[i] = phoneNumberList.get(i);
						}

						// The dialog does not block. The code after it sets the name and places
						// the phone cursor before the user picks, and the click handler writes the
						// chosen number later.
						new AlertDialog.Builder(this)
								.setTitle(contact + getResources().getString(R.string.man_with_many_num_choose_tips))
								.setSingleChoiceItems(phoneNum,
										-1, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,
																int which) {
												String phoneNumberFormat = StringUtil.formatPhoneNumber(phoneNumberList.get(which));
												// 用户选择的手机号码
												phoneNumberFormat = phoneNumberFormat.replace("+86", "");
												phoneNumberFormat = phoneNumberFormat.replace("+", "");
												if (phoneNumberFormat.length() == 11) {
													editPhoneNumber.setText(StringUtil.formatPhoneNumber(phoneNumberList.get(which)));
												} else {
													GlobalApplication.showToast(getResources().getString(R.string.sel_phone_num_err));
												}
												// The dialog closes after one pick, whether or not
												// the number passed the length check.
												dialog.cancel();
											}
										}).show();
					}

				}
				if (editPhoneNumber.getText().length() > 0) {
					editPhoneNumber.setSelection(editPhoneNumber.getText().length());
				}
				// The name is filled even when the contact has no usable number, and each filled
				// field gets its cursor placed at the end.
				editName.setText(contact);
				if (editName.getText().length() > 0) {
					editName.setSelection(editName.getText().length());
				}
			} else {
				GlobalApplication.showToastLong(this.getResources().getString(R.string.read_contract_permission_tips));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Build.VERSION.SDK holds the API level as a string, so it is parsed before the
				// comparison.
				if (Integer.parseInt(Build.VERSION.SDK) < 14) {
					if (cursor != null) {
						cursor.close();
					}
				}
				if (phone != null) {
					phone.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}
