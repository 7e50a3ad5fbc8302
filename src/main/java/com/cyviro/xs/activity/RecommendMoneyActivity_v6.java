/*
 * Lets an agent report one customer, by name and phone number, to one or more new-house projects
 * of the current city, picked from a list that loadData fills from the server. Taps on the list
 * toggle entries in selectModelList and tempList, and the search button moves matching rows to the
 * top. The phone field is spaced or partly masked with stars depending on recommendType (mainland,
 * Hong Kong or Macau) and isHideNumber. submit sends only the first selected project; the success,
 * warning and error callbacks then post to handler, which sends the next project, so requests run
 * one after another. When every project has a result, handler opens a result list. A
 * single-project submit goes straight to a tips screen instead.
 */
package com.cyviro.xs.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendMoneyActivity_v6 extends BaseQueryActivity {
	TextView countryNumCode;
	@Bind(R.id.title)
    TextView title;
	@Bind(R.id.name)
    EditText name;
	@Bind(R.id.phone)
    EditText phone;
	@Bind(R.id.name_view)
    Button nameView;
	@Bind(R.id.clear_view)
    ImageView clearView;
	@Bind(R.id.phone_view)
    ImageView phoneView;
	@Bind(R.id.recommend_type)
	TextView recommentType;
	@Bind(R.id.view_List)
	ListView viewList;
	@Bind(R.id.tl)
	LinearLayout tl;
	@Bind(R.id.emptyTips)
	TextView emptyTips;
	private final int defaul = Color.parseColor("#333333");
	private final int choose = Color.parseColor("#FE5000");
	/**
	 * Text searched for each project: projectName followed by areaName, stored at the same index
	 * the project had in the list as loaded.
	 */
	private List<String> searchListStr = new ArrayList<String>();
	/**
	 * Backs the adapter directly, so clearing, reordering or flagging its items changes what the
	 * list shows once notifyDataSetChanged runs.
	 */
	private List<ProjectsSimpleEntity> mList = new ArrayList<ProjectsSimpleEntity>();
	/**
	 * Holds the loaded projects in their server order, so a search can restore that order before
	 * it moves matches to the front.
	 */
	private List<ProjectsSimpleEntity> newSearchList = new ArrayList<ProjectsSimpleEntity>();
	/**
	 * Projects chosen for this submit, in tap order; handler sends them by index and the result
	 * screen receives the same list.
	 */
	private List<ProjectsSimpleEntity> selectModelList = new ArrayList<ProjectsSimpleEntity>();
	/**
	 * One message per finished request, in the order the requests were sent, so entry i belongs to
	 * selectModelList entry i.
	 */
	private ArrayList<String> recommendResultList = new ArrayList<String>();
	/**
	 * Set to the tuanId of the first project tapped while this is empty, and passed to the tips
	 * screen after a single-project submit.
	 */
	private String tuanId = "";
	private boolean multiSelecteMode = true;
	/**
	 * Cap on selected projects; the click listener refuses a new pick once tempList already holds
	 * this many ids.
	 */
	private int maxChooseNum = 10;
	private CommonAdapter mAdapter;
	private ListView mListView;
	private EditText editSearch;
	private EditText editName;
	private EditText editPhoneNumber;
	private RadioGroup radioGroup;
	private RadioButton radioButtonHongkong;
	private RadioButton radioButtonMacau;
	/**
	 * tuanIds of the selected projects, kept alongside selectModelList so a tap can tell whether
	 * to select or deselect.
	 */
	private List<String> tempList = new ArrayList<String>(maxChooseNum);
	private Button submitBtn;
	private Button chooseContactsbuButton;
	private ImageView clearNameImageView;
	private ImageView clearPhoneImageView;
	private boolean curRecommendTW = false;
	/**
	 * 0 means a mainland number with code +86, 1 means Hong Kong (852), 2 means Macau (853); the
	 * value picks the phone formatting and the prefix sent to the server.
	 */
	private int recommendType = 0;
	/**
	 * True when the intent carries the "hide" extra; the phone is then entered with the middle
	 * digits shown as stars.
	 */
	private boolean isHideNumber = false;
	private boolean canRecommend = true;
	RadioGroup tabRadioGroup;
	RadioButton hongkong;
	RadioButton macau;
	TextView TopbarTitle;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_money_hide_view);
		// Binding must come before initView, because initView already uses the bound views
		// nameView, clearView and phone.
		ButterKnife.bind(this);
		initView();
		loadData();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		// The "no_tilte" extra, spelled as here, hides the title bar.
		if(getIntent().hasExtra("no_tilte")){
			NoTitleBar();
		}
		editSearch = (EditText) findViewById(R.id.project_search);
		submitBtn = (Button) findViewById(R.id.submit_btn);
		radioGroup = (RadioGroup) findViewById(R.id.tab_radio_group);
		radioButtonHongkong = (RadioButton) findViewById(R.id.hongkong);
		radioButtonMacau = (RadioButton) findViewById(R.id.macau);

		editName = (EditText) findViewById(R.id.name);
		editName.addTextChangedListener(nameTextWatcher);
		editPhoneNumber = (EditText) findViewById(R.id.phone);
		editPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);
		nameView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseContacts();
			}
		});

		phone.setVisibility(View.VISIBLE);
		clearView.setVisibility(View.GONE);
		countryNumCode.setText("+86");

		mListView = (ListView) findViewById(R.id.view_List);

		// Checking a radio button, by a tap or by radioGroup.check in the tw branch below, sets
		// recommendType and the dialing code, and colours the chosen button white and the other
		// one orange.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int position) {
				switch (position) {
				case R.id.hongkong:
					recommendType = 1;
					countryNumCode.setText("+852");
					radioButtonHongkong.setTextColor(getResources().getColor(R.color.white));
					radioButtonMacau.setTextColor(getResources().getColor(R.color.button_normal_orange));
					break;

				case R.id.macau:
					recommendType = 2;
					countryNumCode.setText("+853");
					radioButtonMacau.setTextColor(getResources().getColor(R.color.white));
					radioButtonHongkong.setTextColor(getResources().getColor(R.color.button_normal_orange));
					break;

				default:
					break;
				}
			}
		});

		if (getIntent().hasExtra("hide")) {
			isHideNumber = true;
		}else {
			isHideNumber = false;
		}
		// Length caps cover the formatted text: a full mainland number of 11 digits plus two
		// spaces is 13, and masked it is 3 digits, three stars and 5 digits, or 11. A full Hong
		// Kong or Macau number of 8 digits plus one space is 9, and masked it is 2 digits, three
		// stars and 3 digits, or 8.
		if (GlobalApplication.curLanguage.equals("tw")) {
			if (isHideNumber) {
				editPhoneNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8)});
			}else {
				editPhoneNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
			}

			radioGroup.setVisibility(View.VISIBLE);
			// The agent's own number decides the default region: a number starting with "852"
			// checks Hong Kong and any other number checks Macau, which also fires the
			// checked-change listener above.
			if (GlobalApplication.sharePreferenceUtil.getAgent().agentTel
					.startsWith("852")) {
				radioGroup.check(R.id.hongkong);
			} else {
				radioGroup.check(R.id.macau);
			}
			recommentType
					.setText(getResources()
							.getString(R.string.recommend_mainland_customer));
			curRecommendTW = true;
		} else {
			if (isHideNumber) {
				editPhoneNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			}else {
				editPhoneNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13)});
			}

			radioGroup.setVisibility(View.GONE);
			recommendType = 0;
			recommentType
					.setText(getResources()
							.getString(R.string.recommend_hongkong_macau_customer));
			curRecommendTW = false;
		}
		
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// The request asks for the projects of the saved current city, authorised by the agent
		// token; its response is handled in callbackSuccess under the URL_GET_PROJECTS_SIMPLE
		// branch.
		String simpleProjectUrl = Define.URL_GET_PROJECTS_SIMPLE + "?cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;

		simpleProjectUrl = Define.URL_GET_PROJECTS_SIMPLE + "?cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
				+ "&token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;

		ajax(simpleProjectUrl, null, true);
	}

	/**
	 * Switches between mainland mode and Hong Kong/Macau mode, updates the tab text and
	 * masked-picture mode on AllTypeRecommendMoneyActivity.instat when that is set, and resets the
	 * phone length cap to match the new mode and isHideNumber.
	 */
	public void ChangeMainLandOrTW(View view) {
		curRecommendTW = !curRecommendTW;
		if (curRecommendTW) {
			editPhoneNumber
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8)});
			radioGroup.setVisibility(View.VISIBLE);
			recommentType
					.setText(getResources()
							.getString(R.string.recommend_mainland_customer));
			if (AllTypeRecommendMoneyActivity.instat != null) {
				if (isHideNumber) {
					AllTypeRecommendMoneyActivity.instat.setmTabText2(getResources().getString(R.string.hide_num_23));
					editPhoneNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
					if(AllTypeRecommendMoneyActivity.instat!=null) {
						AllTypeRecommendMoneyActivity.instat.setHidePicTypeSHow(1);
					}
				}else {
					AllTypeRecommendMoneyActivity.instat.setmTabText1(getResources().getString(R.string.full_num_8_title));
					editPhoneNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9)
					});
				}

			}
			// The old text is cleared because its spaces or stars follow the other region's layout
			// and its length may exceed the new cap.
			editPhoneNumber.setText("");
			// The group keeps its last checked button while hidden, so switching back restores
			// Hong Kong or Macau with the matching type and +852 or +853.
			int id = radioGroup.getCheckedRadioButtonId();
			switch (id) {
			case R.id.hongkong:
				recommendType = 1;
				countryNumCode.setText("+852");
				break;

			case R.id.macau:
				recommendType = 2;
				countryNumCode.setText("+853");
				break;

			default:
				break;
			}
		} else {
			radioGroup.setVisibility(View.GONE);
			recommendType = 0;
			recommentType
					.setText(getResources()
							.getString(R.string.recommend_hongkong_macau_customer));
			if (AllTypeRecommendMoneyActivity.instat != null) {
				if (isHideNumber) {
					AllTypeRecommendMoneyActivity.instat.setmTabText2(getResources().getString(R.string.hide_num_34));
					editPhoneNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
					if(AllTypeRecommendMoneyActivity.instat!=null) {
						AllTypeRecommendMoneyActivity.instat.setHidePicTypeSHow(0);
					}
				}else {
					AllTypeRecommendMoneyActivity.instat.setmTabText1(getResources().getString(R.string.full_num_title));
					editPhoneNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13)
					});
				}
			}

			// Mainland mode always uses +86, and recommendType was already set to 0 above.
			editPhoneNumber.setText("");
			countryNumCode.setText("+86");
		}
	}

	@Override
	protected void callbackSuccess(String url, String content) {
		try {
			// The same callback serves two requests, told apart by URL prefix: the project list
			// and the per-project recommend call.
			if (url.startsWith(Define.URL_GET_PROJECTS_SIMPLE)) {
				mList = (List<ProjectsSimpleEntity>) JSONHelper.parseCollection(content, ArrayList.class, ProjectsSimpleEntity.class);
				// Search strings are built in the loaded order, so searchListStr index i lines up
				// with newSearchList index i; projectSearchClick depends on this.
				for (int i = 0; i < mList.size(); i++) {
					ProjectsSimpleEntity ProjectsSimpleEntity = mList.get(i);
					String searchText = ProjectsSimpleEntity.projectName
							+ ProjectsSimpleEntity.areaName;
					searchListStr.add(searchText);
				}
				if(mList != null && mList.size() >0) {
					newSearchList.addAll(mList);
					// Rows are drawn from the item flags: a selected item gets the highlighted
					// dot, accent text and the selected background. A search hit that is not
					// selected (selectIndex "1") gets accent text only, and any other row gets
					// default text on white. The policy text always uses the accent colour.
					mAdapter = new CommonAdapter<ProjectsSimpleEntity>(this,
							R.layout.projects_simple_item, mList) {
						@SuppressWarnings("deprecation")
						@Override
						public void convert(ViewHolder helper,
								ProjectsSimpleEntity item, int position) {
							helper.setText(R.id.projectName, item.projectName);
							helper.setText(R.id.recommendPolicy, item.recommendPolicy);

							// A non-empty area name is shown in square brackets, so "X" becomes
							// "[X]".
							if(StringUtil.notEmpty(item.areaName)) {
								helper.setText(R.id.areaName, "[" + item.areaName + "]");
							}else {
								helper.setText(R.id.areaName, item.areaName);
							}
							if (item.selectBgbool) {
								helper.setImageResource(R.id.point, R.drawable.point_hl);
								helper.setTextColor(R.id.areaName, choose);
								helper.setTextColor(R.id.projectName, choose);
								helper.setTextColor(R.id.recommendPolicy, choose);
								helper.setLinearLayoutBackgroudColor(R.id.ll, getResources().getColor(
										R.color.recommend_money_selected_bg));
							} else {
								if (item.selectIndex.equals("1")) {
									helper.setImageResource(R.id.point, R.drawable.point_n);
									helper.setTextColor(R.id.areaName, choose);
									helper.setTextColor(R.id.projectName, choose);
									helper.setTextColor(R.id.recommendPolicy, choose);
								} else {
									helper.setImageResource(R.id.point, R.drawable.point_n);
									helper.setTextColor(R.id.areaName, defaul);
									helper.setTextColor(R.id.projectName, defaul);
									helper.setTextColor(R.id.recommendPolicy, choose);
									helper.setLinearLayoutBackgroudColor(R.id.ll, getResources().getColor(R.color.white));
								}
							}
						}
					};
					mListView.setAdapter(mAdapter);
					// Row taps are wired only once there is a list to tap.
					mListView.setOnItemClickListener(onItemClickListener);
					mAdapter.notifyDataSetChanged();
				}else {
					emptyTips.setVisibility(View.VISIBLE);
				}
			}else if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
				// With more than one project selected, this response is one step of the sequential
				// chain: a fixed success text is stored as its result, and the new result count is
				// posted as the index of the next project to send.
				if (selectModelList.size() > 1) {
	            	recommendResultList.add("报备成功");
	            	Message msg = handler.obtainMessage();
						msg.what = recommendResultList.size();
						handler.sendMessage(msg);
						if (recommendResultList.size() == selectModelList.size()) {

						}
	            }else {
	            	// A single-project submit ends here: the refresh flag is set, the tips screen
	            	// opens with the response body as customerId and status 1, and this screen
	            	// finishes.
	            	GlobalApplication.sharePreferenceUtil.setNewHouseRecommendRefresh(true);
					Intent intent = new Intent(RecommendMoneyActivity_v6.this, TipsShowingsActivity.class);
					intent.putExtra("customerId", content);
					intent.putExtra("id", tuanId);
					intent.putExtra("type", 2);
					intent.putExtra("status", 1);
					startActivity(intent);
					finish();
					// The button is restored after 100 ms, after startActivity and finish have
					// been called.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							submitBtn.setEnabled(true);
							submitBtn.setBackgroundResource(R.drawable.tuan_button);
						}
					}, 100);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If parsing the project list throws, the empty-list tip is shown and mList is kept
			// non-null for later code that reads it.
			if (url.startsWith(Define.URL_GET_PROJECTS_SIMPLE)) {
				if (mList == null) {
					mList = new ArrayList<ProjectsSimpleEntity>();
				}
				emptyTips.setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	protected void callbackTipWarn(String url, String content, String ref, String extra) {
		// Warnings from a recommend call count as that project's result in a multi-project submit,
		// with ref as the stored message. On a single submit they open the tips screen with status
		// 0 and ref as its content, and this screen stays open.
		if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
			if (selectModelList.size() > 1) {
            	recommendResultList.add(ref);
            	Message msg = handler.obtainMessage();
				msg.what = recommendResultList.size();
				handler.sendMessage(msg);
				if (recommendResultList.size() == selectModelList.size()) {

				}
            }else {

				Intent intent = new Intent(RecommendMoneyActivity_v6.this, TipsShowingsActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("content", ref);
				intent.putExtra("status", 0);
				intent.putExtra("id", tuanId);
				startActivity(intent);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						submitBtn.setEnabled(true);
						submitBtn.setBackgroundResource(R.drawable.tuan_button);
					}
				}, 100);
			}
		}else {
			super.callbackTipWarn(url, content, ref, extra);
		}
	}

	@Override
	protected void callbackError(String url, String content, String defaultMsg) {
		// The button is enabled again before any branch runs, so a failed request never leaves it
		// disabled.
		submitBtn.setEnabled(true);
		submitBtn.setBackgroundResource(R.drawable.tuan_button);
		if (url.startsWith(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER)) {
            // In a multi-project submit the error text is stored as that project's result and the
            // chain still moves on to the next project, so one failure does not stop the batch.
            if (selectModelList.size() > 1) {
            	recommendResultList.add(defaultMsg);
            	Message msg = handler.obtainMessage();
				msg.what = recommendResultList.size();
				handler.sendMessage(msg);
				if (recommendResultList.size() == selectModelList.size()) {

				}
            }else {
				// On a single submit the server's message is toasted; the base class handles the
				// case where there is no message.
				if (StringUtil.notEmpty(defaultMsg)) {
					GlobalApplication.showToast(defaultMsg);
				}else {
					super.callbackError(url, content, defaultMsg);
				}
            }
		}else {
			super.callbackError(url, content, defaultMsg);
		}

	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> item = new ArrayList<Map<String, Object>>();
		for (ProjectsSimpleEntity ProjectsSimpleEntity : mList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("projectName", ProjectsSimpleEntity.projectName);
			map.put("recommendPolicy", ProjectsSimpleEntity.recommendPolicy);
			map.put("pointValue", ProjectsSimpleEntity.tuanId);
			map.put("areaName", "[" + ProjectsSimpleEntity.areaName + "]");
			item.add(map);
			String searchText = ProjectsSimpleEntity.projectName + ProjectsSimpleEntity.areaName;
			searchListStr.add(searchText);
		}
		return item;
	}

	// Sends the next recommendation of a multi-project submit, or shows the results when all are done
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String recommendName = editName.getText().toString();
			// Name and phone are read again from the fields for each request, spaces are removed
			// and the region prefix is added the same way submit does, so every project gets the
			// same customer data.
			String recommendPhone = editPhoneNumber.getText().toString().replaceAll(" ", "");
			if (recommendType == 1) {
				recommendPhone = "852" + recommendPhone;
			} else if (recommendType == 2) {
				recommendPhone = "853" + recommendPhone;
			}
			// msg.what equals the number of results collected so far, which is also the index of
			// the next project. Example: with 3 projects, the first reply makes it 1 and sends
			// project 1, the second makes it 2 and sends project 2, and the third makes it 3,
			// which ends the chain.
			if (msg.what < selectModelList.size()) {
					Map<String, String> params = new HashMap<String, String>();
					ProjectsSimpleEntity item = selectModelList.get(msg.what);

					String ver = Define.getVerName(RecommendMoneyActivity_v6.this);
					params.put("token", GlobalApplication.CURRENT_USER.agentToken);
					params.put("ver", ver);
					params.put("customerId", "0");
					params.put("username", recommendName);
					params.put("phone", recommendPhone);
					params.put("tuanId", item.tuanId);
					// The request path is tuanId, the fixed customer id "0", the agent token and
					// the app version joined by slashes and ending in ".json", for example
					// "T/0/token/ver.json".
					String sign = item.tuanId + "/"
							+ "0" + "/"
							+ GlobalApplication.CURRENT_USER.agentToken + "/"
							+ ver + ".json";
					String url = Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER + sign;
					ajax(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER + sign, params, false);
			}else {
				dismissProgressDialog();
				Intent intent = new Intent(RecommendMoneyActivity_v6.this, RecommendResultList.class);
				intent.putExtra("selectModelList", (Serializable)selectModelList);
				intent.putStringArrayListExtra("recommendResultList", recommendResultList);
				startActivityForResult(intent, 399);
				new Handler().postDelayed(new Runnable() {
		            public void run() {
		            	submitBtn.setEnabled(true);
						submitBtn.setBackgroundResource(R.drawable.tuan_button);
		            }
		        }, 100);
			}
		};
	};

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

			default:
				break;
			}
		}
	};

	/**
	 * Filters by reordering rather than hiding. Each project's selectIndex is reset to "0" and the
	 * loaded order is restored. Then, for each index, a row whose search text contains the query
	 * is flagged "1" and moved to the front. Rows after index i are not shifted by the move, so
	 * they still line up with searchListStr. Example: for [A,B,C] with A and C matching, A stays
	 * first and then C moves in front, giving [C,A,B]. An empty query leaves the loaded order with
	 * no flags.
	 */
	public void projectSearchClick(View view) {
		String str = editSearch.getText().toString();
		for (int i = 0; i < searchListStr.size(); i++) {
			ProjectsSimpleEntity ProjectsSimpleEntity = mList.get(i);
			ProjectsSimpleEntity.selectIndex = "0";
		}
		mList.clear();
		mList.addAll(newSearchList);

		for (int i = 0; i < searchListStr.size(); i++) {
			ProjectsSimpleEntity projectsSimpleEntity = mList.get(i);
			if (str.equals("")) {
				projectsSimpleEntity.selectIndex = "0";
			}else{
				if (searchListStr.get(i).indexOf(str) != -1) {
					projectsSimpleEntity.selectIndex = "1";
					mList.remove(i);
					mList.add(0, projectsSimpleEntity);
				}
			}
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Checks run in order: both fields filled, the number is not the agent's own, and at least one
	 * project is selected; any failure shows a toast and sends nothing.
	 */
	public void submit(View view) {
		MobclickAgent.onEvent(RecommendMoneyActivity_v6.this, "new_house_multi_recommend");
		String recommendName = editName.getText().toString();
		String recommendPhone = editPhoneNumber.getText().toString().replaceAll(" ", "");
		if (StringUtil.empty(recommendName)
				|| StringUtil.empty(recommendPhone)) {
			GlobalApplication.showToast(getResources().getString(
					R.string.recommend_info_edit_empty_err));
			return;
		}
		// The agent's own number is compared with the digits with spaces removed, both without
		// and with the 852/853 prefix.
		String ownPrefix = recommendType == 1 ? "852" : (recommendType == 2 ? "853" : "");
		if (GlobalApplication.CURRENT_USER.agentTel.equals(recommendPhone)
				|| GlobalApplication.CURRENT_USER.agentTel.equals(ownPrefix + recommendPhone)) {
			GlobalApplication.showToast(getResources().getString(
					R.string.cannot_recommend_yourself));
			return;
		}
		if (selectModelList.size() <= 0) {
			GlobalApplication.showToast(getResources().getString(
					R.string.please_sel_pro));
			return;
		}

		// The 852 or 853 prefix is added after the own-number check, so the server always gets the
		// full number for Hong Kong and Macau.
		switch (recommendType) {
		case 1:
			recommendPhone = "852" + recommendPhone;
			break;
		case 2:
			recommendPhone = "853" + recommendPhone;
			break;

		default:
			break;
		}
		showProgressDialog("报备中。。。");
		// Only the first selected project is sent here; the callbacks and handler send the rest
		// one at a time.
		for (int i = 0; i < 1; i++) {
			Map<String, String> params = new HashMap<String, String>();
			ProjectsSimpleEntity item = selectModelList.get(i);
			String ver = Define.getVerName(RecommendMoneyActivity_v6.this);
			params.put("token", GlobalApplication.CURRENT_USER.agentToken);
			params.put("ver", ver);
			params.put("customerId", "0");
			params.put("username", recommendName);
			params.put("phone", recommendPhone);
			params.put("tuanId", item.tuanId);
			String sign = item.tuanId + "/"
					+ "0" + "/"
					+ GlobalApplication.CURRENT_USER.agentToken + "/"
					+ ver + ".json";
			String url = Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER + sign;
			ajax(Define.URL_RECOMMEND_PROJECT_FOR_CUSTOMER + sign, params, false);
		}

		// The button stays disabled until a callback or handler enables it again.
		submitBtn.setEnabled(false);
		submitBtn.setBackgroundResource(R.drawable.tuan_button_light_orange);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// ListView的点击事件
			ProjectsSimpleEntity item = mList.get(position);
			// The tapped row's selected flag is toggled first and is toggled back if the cap
			// refuses the pick.
			item.selectBgbool = !item.selectBgbool;
			String tuanId = item.tuanId;
			// The field tuanId is written only while it is empty, so it keeps the first project
			// ever tapped, while tempList and selectModelList track the current selection.
			if (RecommendMoneyActivity_v6.this.tuanId.equals("")) {
				RecommendMoneyActivity_v6.this.tuanId = tuanId;
				tempList.add(tuanId);
				selectModelList.add(item);

			} else {
				// A tuanId already in tempList means this tap deselects it, so the id and the
				// matching entity are removed.
				if (tempList.contains(tuanId)) {
					int selectIndex = tempList.indexOf(tuanId);
					tempList.remove(selectIndex);
					for (int i = 0; i < selectModelList.size(); i++) {
						ProjectsSimpleEntity temp = selectModelList.get(i);
						if (tuanId.equals(temp.tuanId)) {
							selectModelList.remove(i);
						}
					}
				} else {
					// With maxChooseNum at 10, a size above 9 means ten projects are already
					// chosen, so an eleventh tap shows the limit toast built from two strings
					// around the number.
					if (tempList.size() > maxChooseNum - 1) {
						GlobalApplication.showToast(getResources().getString(
								R.string.max_sel_pro_tip1)
								+ maxChooseNum
								+ getResources().getString(
										R.string.max_sel_pro_tip2));
						item.selectBgbool = !item.selectBgbool;
						return;
					}
					tempList.add(tuanId);
					selectModelList.add(item);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	};

	TextWatcher nameTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// While the name field has text, the contact-picker button is replaced by a clear icon
			// that empties the field; when the field is empty again, the picker returns.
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
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Reformats the text on each change. Calling setText here runs this watcher again, but
			// the second pass builds the same string, so it stops.
			switch (recommendType) {
			case 0:
				if (!isHideNumber) {
					if (s == null ||  s.length() == 0) {
						return;
					}
					StringBuilder sb = new StringBuilder();

					for (int i = 0; i < s.length(); i++) {
						// Mainland numbers are spaced as 3-4-4. Spaces are kept only at positions
						// 3 and 8, and a space is inserted before a digit that would land there.
						// Example: typing "1381" builds "138 1", the change starts at 3 with
						// before 0, sb.charAt(3) is a space, and the cursor goes to 3+1+1 = 5, the
						// end.
						if (i == 3 || i == 8 || s.charAt(i) != ' ') {
							sb.append(s.charAt(i));
							if (sb.length() == 4 || sb.length() == 9) {
								if (sb.charAt(sb.length() - 1) != ' ') {
									sb.insert(sb.length() - 1, ' ');
								}
							}
						}
					}
					// The cursor is moved past an inserted space when typing and stepped back when
					// deleting, so it stays next to the digit that changed.
					if (!sb.toString().equals(s.toString())) {
						int index = start + 1;

						if (sb.charAt(start) == ' ') {
							if (before == 0) {
								index++;
							} else {
								index--;
							}
						} else {
							if (before == 1) {
								index--;
							}
						}
						editPhoneNumber.setText(sb.toString());
						editPhoneNumber.setSelection(index);
					}
				}else {
					// An unmasked 11-digit entry, for example a paste, is masked at once by
					// putting stars over digits 4 to 6: "13812345678" becomes "138***45678".
					if(editPhoneNumber.getText().toString().indexOf("*") == -1 && s.length() ==11) {
						editPhoneNumber.setText(s.toString().substring(0, 3)+"***"+ s.toString().substring(6, 11));
					}
				}
				break;
			case 1:
			case 2:
				if (!isHideNumber) {
	                if (s == null ||  s.length() == 0) {
						return;
					}
	                StringBuilder sb = new StringBuilder();
	                for (int i = 0; i < s.length(); i++) {
	                    // Hong Kong and Macau numbers are spaced as 4-4, with the one space at
	                    // position 4. Example: "12345" becomes "1234 5".
	                    if (i == 4 || s.charAt(i) != ' ') {
	                        sb.append(s.charAt(i));
	                        if (sb.length() == 5) {
	                            if (sb.charAt(sb.length() - 1) != ' ') {
	                                sb.insert(sb.length() - 1, ' ');
	                            }
	                        }
	                    }
	                }
	                if (!sb.toString().equals(s.toString())) {
	                    int index = start + 1;

	                    if (sb.charAt(start) == ' ') {
	                        if (before == 0) {
	                            index++;
	                        } else {
	                            index--;
	                        }
	                    } else {
	                        if (before == 1) {
	                            index--;
	                        }
	                    }
	                    editPhoneNumber.setText(sb.toString());
	                    editPhoneNumber.setSelection(index);
	                }
				}

				break;

			default:
				break;
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The phone clear icon is shown only while the field has text.
			if (s.length() == 0) {
				phoneView.setVisibility(View.GONE);
			} else {
				phoneView.setVisibility(View.VISIBLE);
				switch (recommendType) {
				case 0:
					if (!isHideNumber) {
						// The keyboard hides once the full formatted length is reached: 13 for
						// mainland and 9 for Hong Kong or Macau.
						if (s.length() == 13) {
							Tools.hideSoftKeybord(RecommendMoneyActivity_v6.this);
						}
					}else {
						// In masked mainland entry, three stars are appended after the third
						// digit, giving "138***". Deleting one star leaves 5 characters, and the
						// text is then cut to the first 2, so the stars and the last visible digit
						// go together.
						if (s.length() == 3) {
							String temp = editPhoneNumber.getText().toString() + "***";
							editPhoneNumber.setText(temp);
							editPhoneNumber.setSelection(editPhoneNumber.getText().length());
						}
						if (s.length() == 5) {
							String temp = editPhoneNumber.getText().toString();
							editPhoneNumber.setText(temp.substring(0, 2));
							editPhoneNumber.setSelection(editPhoneNumber.getText().length());
						}
						if (s.length() == 11) {
							Tools.hideSoftKeybord(RecommendMoneyActivity_v6.this);
						}
					}
					break;
				case 1:
				case 2:
					if (!isHideNumber) {
						if (s.length() == 9) {
							Tools.hideSoftKeybord(RecommendMoneyActivity_v6.this);
						}
					}else {
						// Masked Hong Kong or Macau entry works the same way with two visible
						// leading digits: "12" becomes "12***", and deleting a star leaves 4
						// characters, which are cut to "1".
						if (s.length() == 2) {
							String temp = editPhoneNumber.getText().toString() + "***";
							editPhoneNumber.setText(temp);
							editPhoneNumber.setSelection(editPhoneNumber.getText().length());
						}
                        if (s.length() == 4) {
                            String temp = editPhoneNumber.getText().toString();
                            editPhoneNumber.setText(temp.substring(0, 1));
                            editPhoneNumber.setSelection(editPhoneNumber.getText().length());
                        }
						if (s.length() == 8) {
							Tools.hideSoftKeybord(RecommendMoneyActivity_v6.this);
						}
					}


					break;

				default:
					break;
				}
			}
		}
	};

	public void chooseContacts() {
		// The picker is started by AllTypeRecommendMoneyActivity.instat, which handles the
		// contacts permission; when no such instance is set, the tap does nothing.
		if (AllTypeRecommendMoneyActivity.instat != null) {
			AllTypeRecommendMoneyActivity.instat.getContactsPermission();
		}
	}

	public void clearName() {
		editName.setText("");
	}

	public void clearPhone(View view) {
		editPhoneNumber.setText("");
	}

	//选择通讯录中的联系人回调
	public void getPhoneContacts(Intent data) {
		@SuppressWarnings("deprecation")
		Cursor cursor = null;
		Cursor phones = null;
		try {
            // 得到contentResolver对象
            ContentResolver cr = this.getContentResolver();
                        // 取得电话本中开始一项的光标
			cursor = managedQuery(data.getData(), null, null, null, null);
			// The contact row comes from the returned data URI. If it has a phone number, every
			// non-empty number with the same contact id is collected from the phone table.
			if (cursor.moveToFirst()) {
				List<String> phoneNumberList = new ArrayList<String>(); 
				String objectName = cursor.getString(cursor
	                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
	            int contractcolum = cursor
	                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER); //是否有电话号码
	            if (cursor.getInt(contractcolum) > 0) {
		            // 取得联系人ID
		            String objectId = cursor.getString(cursor
		                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
	                // 取得电话号码(可能存在多个号码)
	                phones = cr.query(
	                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
	                        null,
	                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
	                                + " = ? ", new String[] { objectId }, null);
	                phones.moveToFirst();
	                while (!phones.isAfterLast()) {
	                    String strPhoneNumber = phones
	                            .getString(phones
	                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

	                    if (StringUtil.notEmpty(strPhoneNumber)) {
	                    	phoneNumberList.add(strPhoneNumber);
						}
	                    phones.moveToNext();
	                }

	                // 如果电话号码数量==1，则读到编辑栏
	                // 如果电话号码数量>1，则让用户进行选择。
	                // 如果电话号码数量==0，则不处理
	                if (phoneNumberList.size() == 1) {
	                    // 格式化电话号码
	                    String phoneNumberStr = StringUtil.formatPhoneNumber(phoneNumberList.get(0));
	                    switch (recommendType) {
	                    case 0:
	                        if (phoneNumberStr.length() == 11) {
                                if (isHideNumber) {
                                    // Masked mainland form keeps the first 3 and the last 5
                                    // characters: "13812345678" becomes "138***45678".
                                    editPhoneNumber.setText(phoneNumberStr.substring(0, 3)+"***"+phoneNumberStr.substring(6, phoneNumberStr.length()));
                                }else {
                                    editPhoneNumber.setText(phoneNumberStr);
                                }
                            } else {
                                GlobalApplication.showToast(getResources().getString(R.string.sel_phone_num_err));
                            }
	                        break;
	                    case 1:
	                    case 2:
	                        if (phoneNumberStr.length() == 8) {
                                if (isHideNumber) {
                                    // Masked Hong Kong or Macau form keeps the first 2 and the
                                    // last 3 characters: "12345678" becomes "12***678".
                                    editPhoneNumber.setText(phoneNumberStr.substring(0, 2)+"***"+phoneNumberStr.substring(5, phoneNumberStr.length()));
                                }else {
                                    editPhoneNumber.setText(phoneNumberStr);
                                }
                            } else {
                                GlobalApplication.showToast(getResources().getString(R.string.sel_phone_num_err));
                            }
	                        break;
	                    default:
	                        break;
	                    }
                    }else if (phoneNumberList.size() >1) {
	                    String[] phoneNumbers = new String[phoneNumberList.size()];
                        for (int i = 0;i<phoneNumberList.size();i++) {
                            phoneNumbers[i] = phoneNumberList.get(i);
                        }
                        final String selectObjectName = objectName;
                        final List<String> mPhoneNumberList = phoneNumberList;
                        new AlertDialog.Builder(this)
                        .setTitle(selectObjectName+getResources().getString(R.string.man_with_many_num_choose_tips))
                        .setSingleChoiceItems(phoneNumbers, -1, new DialogInterface.OnClickListener() {
                                    

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        
                                        String phoneNumberStr = StringUtil.formatPhoneNumber(mPhoneNumberList.get(which));
                                        switch (recommendType) {
                                        case 0:
                                            if (phoneNumberStr.length() == 11) {
                                                if (isHideNumber) {
                                                    editPhoneNumber.setText(phoneNumberStr.substring(0, 3)+"***"+phoneNumberStr.substring(6, phoneNumberStr.length()));
                                                }else {
                                                    editPhoneNumber.setText(phoneNumberStr);
                                                }
                                            } else {
                                                GlobalApplication.showToast(getResources().getString(R.string.sel_phone_num_err));
                                            }
                                            break;
                                        case 1:
                                        case 2:
                                            if (phoneNumberStr.length() == 8) {
                                                if (isHideNumber) {
                                                    editPhoneNumber.setText(phoneNumberStr.substring(0, 2)+"***"+phoneNumberStr.substring(5, phoneNumberStr.length()));
                                                }else {
                                                    editPhoneNumber.setText(phoneNumberStr);
                                                }
                                            } else {
                                                GlobalApplication.showToast(getResources().getString(R.string.sel_phone_num_err));
                                            }
                                            break;
                            
                                        default:
                                            break;
                                        }
                                        dialog.cancel();
                                    }
                                }).show();
	                }
	            }
	            // These lines run right after the dialog is shown, before any choice, so the
	            // contact's name is filled in at once and the cursor goes to the end of both
	            // fields.
	            if (editPhoneNumber.getText().length() >0) {
                    editPhoneNumber.setSelection(editPhoneNumber.getText().length());
                }
	            editName.setText(objectName);
	            if (editName.getText().length() >0) {
                    editName.setSelection(editName.getText().length());
                }
            } else {
				// 通讯录中缺少数据或无联系人数据
    			GlobalApplication
    					.showToastLong(getResources().getString(
    							R.string.read_contract_permission_tips));
			}
		} catch (Exception e) {
			e.printStackTrace();
        }finally {
            try {
                // The cursor from managedQuery is tied to the activity lifecycle and is closed
                // here only when the SDK level is below 14. The phones cursor is always closed.
                if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (phones != null) {
                    phones.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request 399 is the batch result screen. When it returns, whatever the result code, the
        // selection lists, stored results, selected ids and row highlights are cleared so the next
        // submit starts empty.
        case 399:
            selectModelList.clear();
            recommendResultList.clear();
            tempList.clear();
            for (int i = 0;i<mList.size();i++) {
                ProjectsSimpleEntity item = mList.get(i);
                item.selectBgbool = false;
            }
            mAdapter.notifyDataSetChanged();
            break;


        }

    }

}
