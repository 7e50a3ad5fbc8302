/*
 * Shows a company contact directory as one list that mixes staff rows and sub-department rows,
 * with a letter sidebar and a search box. Data comes in one of two ways: as a "depts" intent
 * extra, used when a department row opens a new instance of this same activity, or from a request
 * started by startInitAndLoad. Both ways end in initData, which parses the JSON into
 * departmentEntity and calls showData. Typing a keyword sends a search whose reply replaces the
 * list, and clearing the box restores departmentEntity. A ViewAnimator switches between the
 * loading (child 0), content (1) and error (2) panels.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.DepartmentEntity;
import com.cyviro.xs.entity.DepartmentStaffsEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.sortlistview.CharacterParser;
import com.cyviro.xs.view.base.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class CompanyContractListActivity extends BaseQueryActivity {
	private QuickAdapter<DepartmentStaffsEntity> departmentStaffsEntityQuickAdapter;
	/**
	 * Department being shown. It stays null until initData runs, and the search watcher checks for
	 * null before it restores the full list.
	 */
	private DepartmentEntity departmentEntity;

	/**
	 * Makes startInitAndLoad build the views and request the list only on its first call.
	 */
	private boolean isNeedInit = true;
	public ViewAnimator switcher;
	private SideBar sideBar;
	private TextView dialog;
	private ListView staffsListView;
	private EditText searchEditText;
	private ContactTipsPop_v4 callPop;
	private CharacterParser characterParser;// 汉字转换成拼音的类
	/**
	 * Distinct sort letters of the current staff, rebuilt by filledData and passed to the sidebar.
	 * It holds "*" first, then letters and digits in sorted order, then "#" last.
	 */
	private ArrayList<String> charArrs = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_list_v6);

		setTitleAndBackButton(getResources().getString(R.string.contract_list),
				true);
		// Without a "depts" extra, onCreate builds no views. startInitAndLoad must be called later
		// to set them up and load the data.
		Intent intent = getIntent();
		if (intent.hasExtra("no_title")) {
			NoTitleBar();
		}
		if (intent.hasExtra("depts")) {
			initView();
			if (intent.hasExtra("title")) {
				String title = intent.getStringExtra("title");
				setTitleAndBackButton(title, true);
			}
			String depts = intent.getStringExtra("depts");
			// Drops the first and last characters when the extra is wrapped in brackets, so
			// "[{...}]" becomes "{...}" before it is parsed as an object.
			if (depts.startsWith("[")) {
				depts = depts.substring(1, depts.length() - 1);
			}
			initData(depts);
		}
	}

	/**
	 * The first call builds the views and requests the full contact list, and later calls do
	 * nothing.
	 */
	public void startInitAndLoad() {
		if (isNeedInit) {
			isNeedInit = false;
			initView();
			loadData();
		}
	}

	/**
	 * 初始化view
	 *
	 */
	private void initView() {
		switcher = (ViewAnimator) findViewById(R.id.profileSwitcher);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		searchEditText = (EditText) findViewById(R.id.search_content);
		characterParser = CharacterParser.getInstance();
		staffsListView = (ListView) findViewById(R.id.list_view);
		departmentStaffsEntityQuickAdapter = new QuickAdapter<DepartmentStaffsEntity>(
				this, R.layout.department_staff_item) {
			@Override
			protected void convert(final BaseAdapterHelper helper,
					final DepartmentStaffsEntity item) {
				// Type 1 marks a staff row; search results and initData set it. Any other value,
				// such as 0 for departments, shows the department layout with deptInfo's name.
				if (item.type == 1) {
					helper.setVisible(R.id.staff_item_ly, true);
					helper.setVisible(R.id.department_item_ly, false);
					helper.setText(R.id.name_tv, item.agentName);
					// A non-empty avatar path is appended to the image base URL. Otherwise the
					// default drawable is set, so every row gets an image.
					if (StringUtil.notEmpty(item.agentAvatar)) {
						helper.setCircleImageLoadUrl(R.id.item_img,
								Define.URL_NEW_HOUSE_IMG + item.agentAvatar);
					} else {
						helper.setImageDrawable(R.id.item_img, getResources()
								.getDrawable(R.drawable.icon_push_leftimg));
					}
					helper.getView(R.id.chat_btn).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
					helper.getView(R.id.call_btn).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Opens the shared call popup for this staff member; see
									// MakeCall.
									MakeCall(v, item.agentName, item.agentTel);
								}
							});
				} else {
					helper.setVisible(R.id.staff_item_ly, false);
					helper.setVisible(R.id.department_item_ly, true);
					helper.setText(R.id.department_name_tv,
							item.deptInfo.departmentName);
					helper.getView(R.id.department_item_ly).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Starts another instance of this activity, passing the
									// department's deptsAll JSON as "depts" and its name as
									// "title", so each screen shows one level of the tree.
									Intent intent = new Intent(
											CompanyContractListActivity.this,
											CompanyContractListActivity.class);
									intent.putExtra("depts",
											item.deptsAll.toString());
									intent.putExtra("title",
											item.deptInfo.departmentName);
									startActivity(intent);
								}
							});
				}
			}
		};
		staffsListView.setAdapter(departmentStaffsEntityQuickAdapter);
		sideBar.setTextView(dialog);
		// Stays hidden until showData finds at least 20 staff.
		sideBar.setVisibility(View.INVISIBLE);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if ("*".equals(s)) {
					staffsListView.setSelection(0);
				} else {
					int position = getPositionForSection(s.charAt(0));
					if (position != -1) {
						staffsListView.setSelection(position);
					}
				}
			}
		});
		searchEditText.addTextChangedListener(new TextWatcher() {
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
				// Spaces are removed before the emptiness check, so input made only of spaces
				// counts as empty.
				String keyWord = s.toString().replaceAll(" ", "");
				if (StringUtil.notEmpty(keyWord)) {
					sideBar.setVisibility(View.GONE);
					String url = Define.URL_SEARCH_COMPANY_CONTRACT + "?token="
							+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
							+ "&keyWord=" + Uri.encode(keyWord);
					// The reply reaches callbackSuccess and is matched there by the URL prefix.
					ajax(url, null, false);
					showLoading();
				} else if (departmentEntity != null) {
					showData();
				}
			}
		});
	}

	/**
	 * Scans the adapter in order and returns the index of the first row whose sortLetters,
	 * upper-cased, starts with the given character, or -1. Rows are not sorted by letter, so this
	 * finds only the first match in list order.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < departmentStaffsEntityQuickAdapter.getCount(); i++) {
			if (departmentStaffsEntityQuickAdapter.getItem(i).sortLetters
					.toUpperCase().charAt(0) == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Gives each staff member a sortLetters value from the first character of the pinyin of
	 * agentName: a letter or digit, upper-cased, or "#" for anything else. It returns the same
	 * objects in their original order and rebuilds charArrs as it goes. For example, pinyin
	 * starting "zhang" gives "Z", and "8" gives "8".
	 */
	private List<DepartmentStaffsEntity> filledData(
			List<DepartmentStaffsEntity> data) {
		charArrs.clear();
		List<DepartmentStaffsEntity> mSortList = new ArrayList<DepartmentStaffsEntity>();

		for (int i = 0; i < data.size(); i++) {
			DepartmentStaffsEntity agent = data.get(i);
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(agent.agentName);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母或数字
			if (sortString.matches("^([A-Za-z]|[0-9])")) {
				agent.sortLetters = sortString.toUpperCase();
			} else {
				agent.sortLetters = "#";
			}
			if (!charArrs.contains(agent.sortLetters)) {
				charArrs.add(agent.sortLetters);
			}

			mSortList.add(agent);
		}
		// Example: the letters "Z", "#", "A" sort to "#", "A", "Z" because '#' sorts before digits
		// and letters. "*" is then put first and "#" moved to the end, giving "*", "A", "Z", "#".
		Collections.sort(charArrs);
		charArrs.add(0, "*");
		int index = charArrs.indexOf("#");
		if (index >= 0) {
			charArrs.remove(index);
			charArrs.add("#");
		}
		return mSortList;
	}

	private String[] findContainChar() {
		String[] charArr = new String[charArrs.size()];
		charArr = charArrs.toArray(charArr);
		return charArr;
	}

	/**
	 * The depts and staffs fields hold JSON array text. When a field is empty or "[]", that list
	 * is left as it was. Departments get type 0, and staff get type 1 plus sort letters.
	 */
	private void initData(String departmentListStr) {
		departmentEntity = JSONHelper.parseObject(departmentListStr,
				DepartmentEntity.class);
		if (StringUtil.notEmpty(departmentEntity.depts)
				&& !"[]".equals(departmentEntity.depts)) {
			departmentEntity.departmentItemEntities = (List<DepartmentStaffsEntity>) JSONHelper
					.parseCollection(departmentEntity.depts, ArrayList.class,
							DepartmentStaffsEntity.class);
			for (int i = 0; i < departmentEntity.departmentItemEntities.size(); i++) {
				departmentEntity.departmentItemEntities.get(i).type = 0;
			}
		}
		if (StringUtil.notEmpty(departmentEntity.staffs)
				&& !"[]".equals(departmentEntity.staffs)) {
			List<DepartmentStaffsEntity> staffsEntityList = (List<DepartmentStaffsEntity>) JSONHelper
					.parseCollection(departmentEntity.staffs, ArrayList.class,
							DepartmentStaffsEntity.class);
			for (int i = 0; i < staffsEntityList.size(); i++) {
				staffsEntityList.get(i).type = 1;
			}
			departmentEntity.staffsEntities = filledData(staffsEntityList);
		}
		showData();
	}

	/**
	 * Staff are added first, replacing any old rows, and departments are appended after them. An
	 * empty result shows the empty-tips layout in the error panel.
	 */
	private void showData() {
		departmentStaffsEntityQuickAdapter
				.addAllBeforeClean(departmentEntity.staffsEntities);
		departmentStaffsEntityQuickAdapter
				.addAll(departmentEntity.departmentItemEntities);
		if (departmentEntity.staffsEntities.size() >= 20) {
			String[] charArr = findContainChar();
			sideBar.setB(charArr);
			sideBar.setVisibility(View.VISIBLE);
		} else {
			sideBar.setVisibility(View.GONE);
		}
		if (departmentStaffsEntityQuickAdapter.getCount() > 0) {
			showContent();
		} else {
			showError(LayoutInflater.from(this).inflate(
					R.layout.contract_empty_tips, null));
		}
	}

	public void loadData() {
		// The stored agent's token is sent as a query parameter, and the reply is handled in
		// callbackSuccess.
		String url = Define.URL_GET_ALL_CONTRACT_LIST
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(url, null, false);
		showLoading();
	}

	public void showLoading() {
		switcher.setDisplayedChild(0);
	}

	public void showContent() {
		switcher.setDisplayedChild(1);
	}

	public void showError(View view) {
		ViewGroup error_view = (ViewGroup) findViewById(R.id.error_view);
		error_view.removeAllViews();
		error_view.addView(view);
		switcher.setDisplayedChild(2);
	}

	/**
	 * Creates one popup the first time and reuses it for later calls. Its callback opens the
	 * dialer with the chosen number, without placing the call itself, and then closes the popup.
	 * Closing it resets the window's background alpha to 1.0.
	 */
	private void MakeCall(View v, String name, String tel) {
		if (callPop == null) {
			callPop = new ContactTipsPop_v4(this,
					new ContactTipsPop_v4.ContactCallback() {
						@Override
						public void enter(String number) {
							Uri uri = Uri.parse("tel:" + number);
							Intent intent = new Intent(Intent.ACTION_DIAL, uri);
							startActivity(intent);
							callPop.dismiss();
						}
					});
			callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					SetBackgroundAlpha(1.0f);
				}
			});
		}
		callPop.setName(getResources().getString(R.string.call_to) + name);
		callPop.setTel(tel);
		callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Chooses a branch by URL prefix. A search reply turns "staffs" into type-1 rows that replace
	 * the adapter's contents; these rows get no sort letters, and an empty reply shows the
	 * search-empty tip. A full-list reply passes its "comany" object, using the key exactly as the
	 * reply spells it, to initData. Exceptions are only printed, and the catch does not change
	 * which panel is shown.
	 */
	@Override
	protected void callbackSuccess(String requestURL, String body) {
		try {
			if (requestURL.startsWith(Define.URL_SEARCH_COMPANY_CONTRACT)) {
				JSONObject jsonObject = new JSONObject(body);
				List<DepartmentStaffsEntity> agentEntityList = new ArrayList<DepartmentStaffsEntity>();				
				if (!jsonObject.isNull("staffs")) {
					String staffsStr = jsonObject.getString("staffs");
					if (StringUtil.notEmpty(staffsStr)
							&& !"[]".equals(staffsStr)) {
						agentEntityList = (List<DepartmentStaffsEntity>) JSONHelper
								.parseCollection(staffsStr, ArrayList.class,
										DepartmentStaffsEntity.class);
						for (int i = 0; i < agentEntityList.size(); i++) {
							agentEntityList.get(i).type = 1;
						}
					}
				}
				departmentStaffsEntityQuickAdapter
						.addAllBeforeClean(agentEntityList);
				if (departmentStaffsEntityQuickAdapter.getCount() > 0) {
					showContent();
				} else {
					View v = LayoutInflater.from(
							CompanyContractListActivity.this).inflate(
							R.layout.contract_empty_tips, null);
					TextView tipsTextView = (TextView) v
							.findViewById(R.id.tips_text_view);
					tipsTextView.setText(getResources().getString(
							R.string.search_contract_empty_tips));
					showError(v);
				}
			} else if (requestURL.startsWith(Define.URL_GET_ALL_CONTRACT_LIST)) {
				JSONObject jsonObject = new JSONObject(body);
				if (!jsonObject.isNull("comany")) {
					initData(jsonObject.getString("comany"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
