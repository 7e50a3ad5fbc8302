/*
 * Project search screen. Each edit of the keyword box either shows the locally cached history,
 * when the box is empty, or starts a server query whose URL depends on searchType; callbackSuccess
 * parses the reply into the main list. Tapping a result opens a detail screen or a web record
 * page, puts the item at the front of searchHistoryData, saves that list to preferences as JSON,
 * and reloads the history header from the saved copy. The history list and the "search for" row
 * share one header view on the list, so the text watcher switches between them by visibility.
 * searchType and keyWords are read by the request builder, the highlight code and the click
 * handlers alike.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.view.popupwindow.ChangeSearchTypePopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onRefresh, ajax, loadType, switcher, showContent and showError are not declared here and come
 * from BaseListActivity; this class supplies the request through ajaxReq and the parsing through
 * callbackSuccess.
 */
public class SearchProjectActivity extends BaseListActivity {

	@BindView(R.id.search_content)
	EditText searchContent;
	@BindView(R.id.cancel_btn)
	Button cancelBtn;

	@BindView(R.id.topbar)
	RelativeLayout topbar;
	@BindView(R.id.pulldown_header_loading)
	ProgressBar pulldownHeaderLoading;
	@BindView(R.id.pulldown_header_text)
	TextView pulldownHeaderText;
	@BindView(android.R.id.list)
	XListView list;
	@BindView(R.id.error_view)
	FrameLayout errorView;

	/**
	 * Holds the latest parsed page of results; each response replaces it rather than adding to it.
	 */
	private List<ProjectEntity> arrs = new ArrayList<>();

	public SearchProjectActivity instance;

	private EditText editText;
	/**
	 * Mirrors the edit box after every change and starts empty, so the highlight and request code
	 * see no keyword before typing.
	 */
	public String keyWords = "";

	private int searchType = 0; //0:查新房 1:查二手房
	private ScrollView scrollView;

	@BindView(R.id.profileSwitcher)
	ViewAnimator profileSwitcher;

	private LinearLayout searchLayout;
	private TextView searchTextView;

	//历史记录 view
	private NoScollList historyListView;

	private QuickAdapter<ProjectEntity> historyAdapter;

	/**
	 * Newest first, because clicks insert at index 0; it may hold repeats, which are filtered only
	 * when shown.
	 */
	private List<ProjectEntity> searchHistoryData = new ArrayList<>();

	private Button clearBtn;

	private TextView emptyTipTextView;

	private boolean canChangeType = true;//是否能切换

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_project);

		ButterKnife.bind(this);
		// Pull-to-refresh and load-more are off, so requests start only from text changes or a
		// type switch.
		getListView().setPullLoadEnable(false);
		getListView().setPullRefreshEnable(false);

		// Callers that pass the canNotChange extra lock the search type, and ChangeType then
		// returns at once.
		if (getIntent().hasExtra("canNotChange")) {
			canChangeType = false;
		}

		instance = this;
		// initView uses the bound clearView, so it has to run after ButterKnife.bind.
		initView();

		showContent();
		setListAdapter(initAdapter());
	}

	@BindView(R.id.clear_view)
	ImageView clearView;

	private void initView() {

		addHeaderView();//添加搜索历史 view

		editText = (EditText) findViewById(R.id.search_content);
		editText.requestFocus();
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, so each keystroke that leaves text issues a new request
				// through onRefresh.
				keyWords = s.toString();

				if (StringUtil.empty(keyWords)) {//无关键字 显示搜索历史
					clearView.setVisibility(View.GONE);
					// Emptying the results leaves only the header, which now shows the history
					// scroll view.
					arrs.clear();
					getListAdapter().addAllBeforeClean(arrs);
					scrollView.setVisibility(View.VISIBLE);
					searchLayout.setVisibility(View.GONE);
					searchTextView.setText("");
					showContent();
				} else {
					clearView.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					searchLayout.setVisibility(View.VISIBLE);
					// For example, typing 花园 shows 搜索 “花园”.
					searchTextView.setText("搜索 “" + keyWords + "”");
					onRefresh();

				}

			}
		});
		clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires afterTextChanged, which brings back the history view.
				editText.setText("");
			}
		});

		// Read only when present, so searchType stays 0 without the extra.
		if (getIntent().hasExtra("type")) {
			searchType = getIntent().getIntExtra("type", 1);
		}

	}

	private View headView;

	private void addHeaderView() {
		// Inflated with no parent and attached as the list header at the end of this method.
		headView = LayoutInflater.from(this).inflate(R.layout.search_project_header_view, null);
		scrollView = (ScrollView) headView.findViewById(R.id.scroll_view);
		searchLayout = (LinearLayout) headView.findViewById(R.id.search_ly);

		clearBtn = (Button) headView.findViewById(R.id.clear_btn);
		emptyTipTextView = (TextView) headView.findViewById(R.id.empty_tips);
		searchTextView = (TextView) headView.findViewById(R.id.search_text_view);
		historyListView = (NoScollList) headView.findViewById(R.id.no_scroll_list_view);

		// History rows reuse the result row layout without highlighting; where a tap leads depends
		// on the cacheType saved with each entry, not on the current searchType.
		historyAdapter = new QuickAdapter<ProjectEntity>(this, R.layout.search_second_hand_house_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final ProjectEntity item) {
				helper.setText(R.id.project_name, item.projectName);
				helper.setText(R.id.addr_tv,
						StringUtil.empty(item.cityName) ? item.areaName : (item.cityName + "-" + item.areaName));

				helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An entry whose cacheType is neither 0 nor 1 does nothing when tapped.
						switch (item.cacheType) {
							case 0: {
								//点击历史直接进对应二手房记录
								Intent intent = new Intent(SearchProjectActivity.this, WebViewActivity.class);
								intent.putExtra("url",
										Define.URL_PEER_HOUSE_RECORD + "?token="
												+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
												+ "&key=" + item.projectName);
								startActivity(intent);
								break;
							}
							case 1: {
								Intent intent = new Intent(SearchProjectActivity.this, GroupBuyDetailActivity.class);
								intent.putExtra("detail", item);
								intent.putExtra("areaName", item.areaName);
								startActivity(intent);
								break;
							}
						}
					}
				});
			}
		};

		historyListView.setAdapter(historyAdapter);
		refreshSearchHistoryCache();

		getListView().addHeaderView(headView);
	}

	/**
	 * Rebuilds the history header from the preference string. A non-empty string is parsed into
	 * searchHistoryData and shown de-duplicated; an empty one clears the data and the adapter. If
	 * parsing throws, the header keeps its previous state.
	 */
	private void refreshSearchHistoryCache() {
		String str = GlobalApplication.sharePreferenceUtil.getSearchProjectCache();
		if (StringUtil.notEmpty(str)) {
			try {
				searchHistoryData = JSONHelper.parseCollection(str, ArrayList.class, ProjectEntity.class);
				historyAdapter.addAllBeforeClean(removeDuplicateProject(searchHistoryData));
				// The check counts raw entries, repeats included, so [A, A] still shows the clear
				// button.
				if (searchHistoryData.size() > 0) {
					clearBtn.setVisibility(View.VISIBLE);
					emptyTipTextView.setVisibility(View.GONE);
				} else {
					clearBtn.setVisibility(View.GONE);
					emptyTipTextView.setVisibility(View.VISIBLE);

				}
			} catch (Exception e) {
			}
		} else {
			searchHistoryData.clear();
			clearBtn.setVisibility(View.GONE);
			emptyTipTextView.setVisibility(View.VISIBLE);
			historyAdapter.addAllBeforeClean(searchHistoryData);
		}
	}

	/**
	 * A TreeSet keyed on projectId keeps the first item per id, since it ignores later equal
	 * items, and returns them in projectId order rather than by recency. For example, [B(2), A(1),
	 * B(2)] becomes [A, B].
	 */
	private static ArrayList<ProjectEntity> removeDuplicateProject(List<ProjectEntity> list) {
		Set<ProjectEntity> set = new TreeSet<>(new Comparator<ProjectEntity>() {
			@Override
			public int compare(ProjectEntity p1, ProjectEntity p2) {
				return p1.projectId.compareTo(p2.projectId);
			}
		});
		set.addAll(list);
		return new ArrayList<>(set);
	}

	/**
	 * 清除全部搜索历史
	 */
	public void clearSearchCache(View view) {
		// The empty string sends refreshSearchHistoryCache into its empty branch, which clears the
		// list and shows the tip.
		GlobalApplication.sharePreferenceUtil.setSearchProjectCache("");
		refreshSearchHistoryCache();
	}

	/**
	 * 按关键字搜索
	 */
	public void SearchHouse(View view) {
		// Type 0 opens the native new-house search. Any other value opens the peer record page
		// with the keywords appended URL-encoded.
		if (searchType == 0) {
			Intent intent = new Intent(this, SearchNewHouseActivity.class);
			intent.putExtra("keyWords", keyWords);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url",
					Define.URL_PEER_HOUSE_RECORD + "?token="
							+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
							+ "&key=" + Uri.encode(keyWords));
			startActivity(intent);
		}
	}

	/**
	 * The popup callback stores the chosen type and reruns the current keyword, so results move to
	 * the other endpoint.
	 */
	public void ChangeType(View view) {//切换二手房 新房
		if (!canChangeType)
			return;
		new ChangeSearchTypePopWin(this, new ChangeSearchTypePopWin.ChangeSearchTypeCallback() {
			@Override
			public void enter(int type) {
				searchType = type;
				onRefresh();
			}
		}).showAsDropDown(view);
	}

	public QuickAdapter<ProjectEntity> initAdapter() {

		// Result rows, with the keyword highlighted in the project name.
		return new QuickAdapter<ProjectEntity>(this, R.layout.search_second_hand_house_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final ProjectEntity item) {
				SpannableString sp = new SpannableString(item.projectName);
				// Only the first match is coloured; with keyword 园, the name 花园园 is coloured from
				// index 1 to 2. An empty keyword gives a zero-length span, so nothing is coloured.
				if (item.projectName.contains(keyWords)) {
					int x = item.projectName.indexOf(keyWords);
					if (x >= 0) {
						sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4400")), x,
								x + keyWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				((TextView) helper.getView(R.id.project_name)).setText(sp);

				helper.setText(R.id.addr_tv,
						StringUtil.empty(item.cityName) ? item.areaName : (item.cityName + "-" + item.areaName));
				helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The type is stored in cacheType before saving, so the history row later
						// routes the same way: 1 to the detail screen, 0 to the web record page.
						if (searchType == 0) {
							item.cacheType = 1;
							Intent intent = new Intent(SearchProjectActivity.this, GroupBuyDetailActivity.class);
							intent.putExtra("detail", item);
							intent.putExtra("areaName", item.areaName);
							startActivity(intent);
							// Puts the item first, writes the whole list to preferences, then
							// reloads so the header shows the change.
							searchHistoryData.add(0, item);
							GlobalApplication.sharePreferenceUtil.setSearchProjectCache(JSON.toJSONString(searchHistoryData,
									false));
							refreshSearchHistoryCache();
						} else {
							item.cacheType = 0;
							Intent intent = new Intent(SearchProjectActivity.this, WebViewActivity.class);
							String url = Define.URL_PEER_HOUSE_RECORD + "?token="
									+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
									+ "&key=" + item.projectName;
							intent.putExtra("url",
									Define.URL_PEER_HOUSE_RECORD + "?token="
											+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
											+ "&key=" + item.projectName);
							startActivity(intent);
							searchHistoryData.add(0, item);
							GlobalApplication.sharePreferenceUtil.setSearchProjectCache(JSON.toJSONString(searchHistoryData,
									false));
							refreshSearchHistoryCache();
						}
					}
				});
			}
		};
	}

	@Override
	public void ajaxReq() {
		// Builds the request for the current type with the keyword URL-encoded; the new-house URL
		// also carries the version name and isAll=1. With no keyword it only empties the list and
		// sends nothing.
		if (searchType == 0) {
			if (StringUtil.notEmpty(keyWords)) {
				ajax(Define.URL_SEARCH_PROJECT_V6 + "android/" + Define.getVerName(this) +
								"?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
								+ "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
								+ "&projectName=" + Uri.encode(keyWords)
								+ "&isAll=1",
						null, false);
			} else {
				arrs.clear();
				getListAdapter().addAllBeforeClean(arrs);
			}
		} else {
			if (StringUtil.notEmpty(keyWords)) {
				ajax(Define.URL_GET_SECOND_HOUSE_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
						+ "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
						+ "&projectName=" + Uri.encode(keyWords), null, false);
			} else {
				arrs.clear();
				getListAdapter().addAllBeforeClean(arrs);
			}
		}
	}

	@Override
	protected void callbackSuccess(String path, String json) {
		try {
			if (path.startsWith(Define.URL_GET_SECOND_HOUSE_LIST)) {//查二手房
				JSONObject data = new JSONObject(json);
				arrs = JSONHelper.parseCollection(((JSONArray) data.get("esfProjects")).toString(), ArrayList.class, ProjectEntity.class);
				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(arrs);
					getListView().stopRefresh();
					if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
						showContent();
					}
					// A refresh that leaves fewer than 20 rows turns load-more off.
					if (getListAdapter().getCount() < 20) {
						getListView().setPullLoadEnable(false);
					}
				} else {
					getListAdapter().addAll(arrs);
					getListView().stopLoadMore();
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
			} else if (path.startsWith(Define.URL_SEARCH_NEW_HOUSE) || path.startsWith(Define.URL_SEARCH_PROJECT_V6)) {//查新房
				JSONObject data = new JSONObject(json);
				arrs = JSONHelper.parseCollection(((JSONArray) data.get("projects")).toString(), ArrayList.class, ProjectEntity.class);
				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(arrs);
					getListView().stopRefresh();
					if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
						showContent();
					}
					if (getListAdapter().getCount() < 20) {
						getListView().setPullLoadEnable(false);
					}
					// Only the new-house branch shows the empty-result layout when nothing comes
					// back.
					if (arrs.size() <= 0) {
						showError(LayoutInflater.from(this).inflate(R.layout.search_project_empty_view, null));
					}
				} else {
					getListAdapter().addAll(arrs);
					getListView().stopLoadMore();
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
			}
		} catch (JSONException e) {
			// On a JSON error the exception is logged and the adapter keeps its rows.
			e.printStackTrace();
		}
	}
}
