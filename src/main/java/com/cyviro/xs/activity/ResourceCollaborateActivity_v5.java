/*
 * Shows a pull-to-refresh, paged list of cooperation resources, either houses or customers
 * depending on the "type" extra. It lists either every resource in the current city, narrowed by
 * tag filters and a keyword, or the signed-in agent's own published or applied entries. Setup is
 * split: onCreate only reads the intent flags, while StartLoadAllDataAndView does the one-time
 * work of building filter groups, the adapter and the first request. The eight filter groups each
 * feed a selection list, and those lists are merged into the shared tags list that ajaxReq turns
 * into query parameters. Every HTTP reply comes back through callbackSuccess or
 * callbackNetworkError, which branch on the URL prefix.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ApplyCollaborateTipDlg;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.PublishResourceAttachmentEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.entity.ResourceEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List screen built on BaseListActivity, whose inherited page, rows, loadType, ajax, onRefresh and
 * getListView members drive paging and networking. Row taps, apply requests, comment popups and
 * deletions all record the touched row in clickIndex, clickEntity or delPos, which the response
 * handlers read back later.
 */
public class ResourceCollaborateActivity_v5 extends BaseListActivity {
	private Context context;
	private GoogleApiClient client;
	public boolean needToLogin = true;
	@Bind(R.id.goBack)
	ImageButton goBack;
	@Bind(R.id.topbar_title)
	TextView topbarTitle;
	@Bind(R.id.topbarLayout)
	public RelativeLayout titleView;
	@Bind(R.id.profile_switcher)
	ViewAnimator profileSwitcher;

	/**
	 * Adapter index of the row chosen in the delete dialog, stored before the delete request so
	 * the success branch knows which row to remove; -1 means no delete is pending.
	 */
	public int delPos = -1;

	public int height;
	public int winHeight;
	/**
	 * Placeholder size of the like/comment popup. The first open replaces both with 140dp by 30dp
	 * in pixels, and viewHeight then also sets the popup's vertical offset.
	 */
	public int viewWidth = 250;
	public int viewHeight = 70;
	// 悬浮窗口
	public PopupWindow pop = null;// 点赞&评论 Dialog
	public PopupWindow delPop = null;
	public View view;
	/**
	 * Adapter position of the row last acted on. Taps on apply buttons, comment buttons and
	 * comment rows set it, and the apply-cooperation response uses it to find the entity whose
	 * isCooperate flag it flips.
	 */
	private int clickIndex = -1; // 标记点击的评论按钮
	/**
	 * Comment picked for deletion or reply by the comment click listeners; it is replaced on each
	 * tap.
	 */
	private ResourceCommentEntity delCommentEntity = new ResourceCommentEntity();
	private int currentPosition = 0;

	/**
	 * Set from the "isSelf" extra; when true the screen lists the agent's own items, shows no
	 * filter panel and attaches no scroll listener.
	 */
	private boolean isSelf = false;
	private boolean isMyApply = false;
	// 选择模式
	private boolean pickModel = false;
	/**
	 * Guard that makes StartLoadAllDataAndView build views and send the first request only once,
	 * however often it is called.
	 */
	public boolean isLoadDataAndView = false;

	/**
	 * Endpoint of the current list request. ajaxReq sets it before sending, and callbackSuccess
	 * compares each reply URL's prefix with it to recognise list data.
	 */
	private String ajaxUrl = "";

	// 搜索
	private List<String> tags = new ArrayList<String>();
	/**
	 * Free-text search taken from the search box. ajaxReq sends it, Uri-encoded, as one more
	 * "tags" parameter after the filter tags.
	 */
	private String keyWord = "";

	EditText editContent;

	private ContactTipsPop_v4 callPop;
	private ResourceEntity clickEntity;
	// 发表评论TopicRecoverBarPopupWindow
	private TopicRecoverBarPopupWindow recoverPop;
	/**
	 * Id of the comment being answered. The reply path copies it from the tapped comment, the
	 * plain consult path clears it to empty, and the send button posts it with the new text.
	 */
	private String postId;
	// 要删除的评论
	private String delPostId;
	// 删除评论的高度和宽度
	private int delPopHeight;
	/**
	 * Pixel size of the delete popup, set once in initDelPop; the height also gives the upward
	 * offset used when that popup is placed.
	 */
	private int delPopWidth;
	@Bind(R.id.bottom_layout)
	LinearLayout bottomLayout;

	@Bind(R.id.allCondition)
	RelativeLayout allConditionView; // 全部的条件view
	@Bind(R.id.search_condition)
	TextView searchCondition;

	private ViewAnimator switcher; // 底下显示
	ViewAnimator showSwitcher;
	@Bind(R.id.load_more_layout)
	RelativeLayout loadMore;
	/**
	 * Row adapter chosen in initView from isSelf and isMyApply; it stays null until
	 * StartLoadAllDataAndView runs.
	 */
	private QuickAdapter<ResourceEntity> mAdapter = null;
	XListView list;

	// 列表的头
	@Bind(R.id.header)
	FrameLayout errorView;
	@Bind(R.id.pulldown_header_loading_view)
	ProgressBar pulldownHeaderLoading;
	@Bind(R.id.pulldown_header_loading_tx)
	TextView pulldownHeaderText;

	// 空页面的view
	private View emptyView;
	@Bind(R.id.empty_image)
	ImageView emptyImage;
	private TextView emptyTextView;
	TextView tipsTextView;
	private EditText searchEditext;

	@Bind(R.id.area_text)
	TextView areaText;
	@Bind(R.id.allarea_ly)
	RelativeLayout allAreaLy;
	@Bind(R.id.center_ly)
	LinearLayout centerLy;

	// 图片广告布局
	private RelativeLayout headLayout;

	/**
	 * Areas parsed from the area-list reply; their names become the buttons of the area filter
	 * group.
	 */
	private List<AreaEntity> areaEntities = new ArrayList<AreaEntity>();

	/**
	 * 0 lists house resources and anything else lists customer resources. It decides the detail
	 * screen a tap opens, whether row images show, and whether the intention and floor filter
	 * groups are visible.
	 */
	private int type = 0; // 0经纪人合作圈的房源 1.经纪人的同业合作有客户

	/**
	 * Area filter buttons, empty until the area reply arrives, so SetPreSel highlights no area
	 * button before then.
	 */
	private List<TextView> areaTextViews = new ArrayList<TextView>();

	/**
	 * 列表滚动时显示或隐藏查询条件
	 */
	public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		// Baseline first-visible position. Scroll distance is measured from here to decide when
		// the filter bar should hide or show.
		private int lastVisibleItemPosition;
		// Set when a finger drag starts, so the next onScroll call records the drag's starting
		// position as the baseline.
		private boolean scrollFlag = false;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// A touch drag only arms the baseline capture. Reaching the idle state at position 0
			// always brings the filter bar back, whatever the scroll distance was.
			if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
				scrollFlag = true;
			} else if (scrollState == SCROLL_STATE_IDLE) {
				// Re-reads the position once scrolling stops, so an idle list at the top shows the
				// conditions even after a fling.
				lastVisibleItemPosition = getListView().getFirstVisiblePosition();
				// 回到顶部时显示查询条件
				if (lastVisibleItemPosition == 0) {
					Message message = new Message();
					message.what = 1;
					showHandler.sendMessage(message);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Consumes the armed flag on the first scroll callback of a drag, so the baseline is
			// where that drag began.
			if (scrollFlag) {
				lastVisibleItemPosition = firstVisibleItem;
				scrollFlag = false;
			}
			// The filter bar changes only after moving more than three rows from the baseline. For
			// example, baseline 2 and first visible 6 gives 6 - 2 = 4 > 3, so message 2 hides it;
			// baseline 10 and first visible 6 gives 4 > 3 the other way, so message 1 shows it. A
			// move of exactly three rows does nothing.
			if (firstVisibleItem > lastVisibleItemPosition) {
				// 向下滚动超过3项，隐藏查询条件
				if (firstVisibleItem - lastVisibleItemPosition > 3) {
					Message message = new Message();
					message.what = 2;
					showHandler.sendMessage(message);
				}
			} else if (firstVisibleItem < lastVisibleItemPosition
					&& lastVisibleItemPosition - firstVisibleItem > 3) {
				// 向上滚动超过3项，显示查询条件
				Message message = new Message();
				message.what = 1;
				showHandler.sendMessage(message);
			}
		}
	};

	/**
	 * 1:显示查询条件 2:隐藏查询条件 3:按所选条件重新查询
	 */
	public Handler showHandler = new Handler() {
		// The Handler is built with no Looper argument while the activity object is created, so
		// messages from the scroll and filter listeners run on that creating thread's looper.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showCondition(true);
				break;
			case 2:
				showCondition(false);
				break;
			// Filter-button taps outside the full panel arrive here. The adapter is emptied first
			// so stale rows are not shown during the reload. Tags are rebuilt from all eight
			// selection lists in a fixed order before onRefresh, which leads to ajaxReq reading
			// them. The committed sel strings are not touched here.
			case 3:
				getListAdapter().clear();
				tags.clear();
				tags.addAll(selHouseTypeList);
				tags.addAll(selIntentionList);
				tags.addAll(selAcreageList);
				tags.addAll(selPriceList);
				tags.addAll(selOritationList);
				tags.addAll(selFloorList);
				tags.addAll(selDecorationList);
				tags.addAll(selAreaList);
				onRefresh();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ButterKnife.bind must come after setContentView, because the @Bind fields are found in
		// the inflated layout; binding earlier would leave them null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_collaborate_v5);
		ButterKnife.bind(this);

		context = this;
		// Both pull gestures start enabled; callbackSuccess later turns pull-to-load off when a
		// page comes back short.
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		// Only the presence of the "pick" extra counts, not its value. Pick mode shows a titled
		// back bar, and a row tap then returns the entity instead of opening details.
		if (getIntent().hasExtra("pick")) { // 选择模式
			pickModel = true;
			setTitleAndBackButton(
					getResources().getString(
							R.string.publish_resource_cooperation), true);
		} else {
			pickModel = false;
			this.NoTitleBar();
		}

		// Without a "type" extra, type keeps its default 0, which means house resources.
		if (this.getIntent().hasExtra("type")) {
			type = this.getIntent().getIntExtra("type", 0);
		}

		// "isApply" is checked only together with "isSelf", so it has no effect on the full city
		// list.
		if (getIntent().hasExtra("isSelf")) {
			isSelf = true;
			if (getIntent().hasExtra("isApply")) {
				isMyApply = true;
			} else {
				isMyApply = false;
			}
		} else {
			isSelf = false;
			isMyApply = false;
		}
	}

	/**
	 * 加载数据
	 */
	@Override
	public void ajaxReq() {
		// Takes the empty-state footer off before each request so a new page does not stack on top
		// of it.
		this.getListView().removeFooterView(emptyView);
		GlobalApplication.sharePreferenceUtil.getAgent();
		Define.getVerName(this);
		// 参数
		String param = "?token=" + GlobalApplication.CURRENT_USER.agentToken
				+ "&resourceType=1";
		param += "&pageNum=" + page + "&rowsDisplayed=" + rows;
		param += "&cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		// Each non-empty tag other than the "全部" sentinel adds its own "&tags=" pair, so ["全部",
		// "", "A", "B"] adds "&tags=A&tags=B". Tag values are appended as they are, while only the
		// keyword goes through Uri.encode.
		for (int i = 0; i < tags.size(); i++) {
			if (!"".equals(tags.get(i)) && !"全部".equals(tags.get(i))) {
				param += "&tags=" + tags.get(i);
			}
		}

		if (StringUtil.notEmpty(keyWord)) {
			param += "&tags=" + Uri.encode(keyWord);
		}

		// 判断是否是查看自己的资源列表
		if (this.isSelf) {
			if (isMyApply) {
				if (this.type == 0) {
					ajaxUrl = Define.URL_GET_MY_APPLY_HOUSE_COOPERATION_LIST;
				} else {
					ajaxUrl = Define.URL_GET_MY_APPLY_CUSTOMER_COOPERATION_LIST;
				}
				ajaxUrl = Define.URL_MY_APPLY_RESOURCE;
			} else {
				// Own published lists use the house endpoint for type 0 and the customer endpoint
				// for any other type.
				if (this.type == 0) {
					ajaxUrl = Define.URL_GET_MY_PUBLISH_HOUSE_COOPERATION_LIST;
				} else {
					ajaxUrl = Define.URL_GET_MY_PUBLISH_CUSTOMER_COOPERATION_LIST;
				}
			}
			ajax(ajaxUrl + param, null, false);
		} else {
			// The full city list always uses the same all-resources endpoint, whatever the type;
			// type only changes how rows are drawn and what a tap opens.
			ajaxUrl = Define.URL_GET_ALL_RESOURCE_LIST_V2;
			ajax(ajaxUrl + param, null, false);
		}
	}

	/**
	 * One-time setup after the screen is shown. Own lists hide the filter bar. The city-wide list
	 * builds the filter groups, requests the area list and shows the bar. Each path logs its own
	 * analytics event. initView must come before onRefresh, because the list reply handler relies
	 * on the switcher and adapter that initView creates.
	 */
	public void StartLoadAllDataAndView() {
		if (!this.isLoadDataAndView) {
			this.isLoadDataAndView = true;

			if (this.isSelf) {
				this.showCondition(false);
				MobclickAgent.onEvent(ResourceCollaborateActivity_v5.this,
						"esf_estate_resource_mine_list");
			} else {
				this.initConditionLayout();
				this.loadAreaData();
				this.showCondition(true);
				MobclickAgent.onEvent(ResourceCollaborateActivity_v5.this,
						"esf_estate_resource_list");
			}

			initView();
			onRefresh();

			// Only the city-wide list hides and shows its filter bar on scroll.
			if (!this.isSelf)
				getListView().setOnScrollListener(onScrollListener);
		}

		// This runs on every call, not only the first one. It keeps the host screen's add-resource
		// image hidden while the full filter panel is open and shown otherwise, and it does
		// nothing when that static instance is null.
		if (AllResourceCollaborateActivity.instat != null)
			AllResourceCollaborateActivity.instat.showAddResourceImg(!isShowAllCondition);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The scroll listener is set again each time the window gains or loses focus, for
		// city-wide lists only.
		if (!this.isSelf)
			getListView().setOnScrollListener(onScrollListener);
	}

	/**
	 * 初始化列表和适配器
	 */
	private void initView() {
		switcher = (ViewAnimator) findViewById(R.id.showSwitcher);
		searchEditext = (EditText) findViewById(R.id.edit_content);
		// Every edit in the search box updates the keyword and reloads the list through
		// textWatcher.
		searchEditext.addTextChangedListener(textWatcher);
		emptyTextView = (TextView) findViewById(R.id.tips_text_view);
		if (this.isSelf) {
			if (this.isMyApply) {
				initAdapter(false);
			} else {
				// 我的发布
				mAdapter = new QuickAdapter<ResourceEntity>(this,
						R.layout.my_resource_item_v5) {
					@Override
					protected void convert(final BaseAdapterHelper helper,
							final ResourceEntity item) {
						// Opens the house or customer detail screen with request code 510;
						// onActivityResult reloads the list only if that screen returns result
						// code 510 too.
						helper.getView(R.id.item_ly).setOnClickListener(
								new View.OnClickListener() {
									public void onClick(View view) {
										if (type == 0) {
											Intent intent = new Intent(
													ResourceCollaborateActivity_v5.this,
													AlliedCooperationResourceDetailActivity.class);
											intent.putExtra("cooperationId",
													item.resourceId);
											startActivityForResult(intent, 510);
										} else {
											Intent intent = new Intent(
													ResourceCollaborateActivity_v5.this,
													AlliedCooperationCustomerDetailActivity.class);
											intent.putExtra("cooperationId",
													item.resourceId);
											startActivityForResult(intent, 510);
										}
									}
								});
						helper.setText(R.id.project_title, item.name);
						helper.setText(R.id.project_type, item.title);
						helper.setText(R.id.project_scale, item.resourceMoneyScale);
						if (type == 0) {
							// The requested image width is 300 scaled by the stored photo-quality
							// factor, so a factor of 1.5 gives (int) 450.0 = 450 in the resize
							// parameter added to the image URL.
							int picSize = (int) (300 * GlobalApplication.sharePreferenceUtil
									.getIsHDPhoto());
							helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.image + "?x-oss-process=image/resize,w_" + picSize); // 加载图片
							helper.setVisible(R.id.item_img, true);
						} else {
							helper.setVisible(R.id.item_img, false);
						}
						// In pick mode the applicant counter is hidden; otherwise it shows
						// cooperateCount followed by the localized suffix, styled orange.
						if (pickModel) {
							helper.setVisible(R.id.apply, false);
						} else {
							helper.setText(R.id.apply, item.cooperateCount
									+ getResources().getString(
											R.string.apply_person_count_foot));
							helper.setTextColor(
									R.id.apply,
									getResources().getColor(
											R.color.button_normal_orange));
							helper.setBackgroundRes(R.id.apply,
									R.drawable.tuan_button_orange);
							helper.setVisible(R.id.apply, true);
						}
					}

					@Override
					protected BaseAdapterHelper getAdapterHelper(int position,
							View convertView, ViewGroup parent) {
						// Stores the row position as a string in the apply view's tag, so click
						// handlers and DeleteMyResource can parse it back into an adapter index.
						BaseAdapterHelper mBaseAdapterHelper = super.getAdapterHelper(
								position, convertView, parent);
						mBaseAdapterHelper.setTag(R.id.apply, "" + position);
						return mBaseAdapterHelper;
					}
				};
			}
		} else {
			initAdapter(true);
		}
		setListAdapter(mAdapter);
		if (!this.isSelf) {
			this.SetPreSel();
		}
	}

	/**
	 * Brings the filter UI back in line with the committed sel strings. Type 0 hides the intention
	 * and floor groups. In each group, only the button whose text equals the committed value turns
	 * orange, and the group's selection list is reset to that one value, or left empty for "全部".
	 * For example, with selPrice "全部" the "全部" price button is orange and selPriceList is empty.
	 * Each button list must already exist, so this needs initConditionLayout to have run.
	 */
	public void SetPreSel() {
		// 设置预选中的按钮
		if (this.type == 0) {
			this.intentionLy.setVisibility(View.GONE);
			this.floorLy.setVisibility(View.GONE);
			allAreaLy.setVisibility(View.VISIBLE);
		} else {
			this.intentionLy.setVisibility(View.VISIBLE);
			this.floorLy.setVisibility(View.VISIBLE);
			allAreaLy.setVisibility(View.VISIBLE);
		}
		// 户型 houseTypeTextViews
		for (TextView textView : houseTypeTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
			if (textView.getText().toString().equals(selHouseType)) {
				textView.setTextColor(getResources().getColor(
						R.color.button_normal_orange));
			}
		}
		selHouseTypeList.clear();
		if (!"全部".equals(selHouseType)) {
			selHouseTypeList.add(selHouseType);
		}

		// 区域
		for (TextView textView : areaTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
			if (textView.getText().toString().equals(selArea)) {
				textView.setTextColor(getResources().getColor(
						R.color.button_normal_orange));
			}
		}
		// The area list is handled like the others. It may hold a committed area even before the
		// area buttons exist, because the reply that builds them arrives later.
		selAreaList.clear();
		if (!"全部".equals(selArea)) {
			selAreaList.add(selArea);
		}

		// 意向 intentionTextViews
		for (TextView textView : intentionTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
			if (textView.getText().toString().equals(selIntention)) {
				textView.setTextColor(getResources().getColor(
						R.color.button_normal_orange));
			}
		}
		// The intention group has no "全部" button, so with the default value no intention button is
		// highlighted and the list stays empty.
		selIntentionList.clear();
		if (!"全部".equals(selIntention)) {
			selIntentionList.add(selIntention);
		}

		// 面积 acreageTextViews
		for (TextView textView : acreageTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
			if (textView.getText().toString().equals(selAcreage)) {
				textView.setTextColor(getResources().getColor(
						R.color.button_normal_orange));
			}
		}
		selAcreageList.clear();
		if (!"全部".equals(selAcreage)) {
			selAcreageList.add(selAcreage);
		}

		// 价格 priceTextViews
		for (TextView textView : priceTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
			if (textView.getText().toString().equals(selPrice)) {
				textView.setTextColor(getResources().getColor(
						R.color.button_normal_orange));
			}
		}
		selPriceList.clear();
		if (!"全部".equals(selPrice)) {
			selPriceList.add(selPrice);
		}

		// 楼层 floorTextViews
		for (TextView textView : floorTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
			if (textView.getText().toString().equals(selFloor)) {
				textView.setTextColor(getResources().getColor(
						R.color.button_normal_orange));
			}
		}
		selFloorList.clear();
		if (!"全部".equals(selFloor)) {
			selFloorList.add(selFloor);
		}

		// 朝向 oritationTextViews
		for (TextView textView : oritationTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
			if (textView.getText().toString().equals(selOritation)) {
				textView.setTextColor(getResources().getColor(
						R.color.button_normal_orange));
			}
		}
		selOritationList.clear();
		if (!"全部".equals(selOritation)) {
			selOritationList.add(selOritation);
		}

		// 装修 decorationTextViews
		for (TextView textView : decorationTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
			if (textView.getText().toString().equals(selDecoration)) {
				textView.setTextColor(getResources().getColor(
						R.color.button_normal_orange));
			}
		}
		selDecorationList.clear();
		if (!"全部".equals(selDecoration)) {
			selDecorationList.add(selDecoration);
		}
	}

	/**
	 * Puts every group back to "全部", clears the keyword and tags, and empties the search box.
	 * Clearing the box goes through textWatcher, which sets keyWord to "" and calls onRefresh, so
	 * the reset itself reloads the list with no filters. showAllCondition(null) then flips the
	 * panel state.
	 */
	public void ResetAllCondition(View view) {
		selHouseType = "全部";
		selIntention = "全部";
		selAcreage = "全部";
		selPrice = "全部";
		selOritation = "全部";
		selFloor = "全部";
		selDecoration = "全部";
		selArea = "全部";
		this.SetPreSel();

		selHouseTypeList.clear();
		selIntentionList.clear();
		selAcreageList.clear();
		selPriceList.clear();
		selOritationList.clear();
		selFloorList.clear();
		selDecorationList.clear();
		selAreaList.clear();
		keyWord = "";
		if (this.tags.size() > 0)
			tags.clear();
		searchEditext.setText("");
		showAllCondition(null);
	}

	// tag选择
	String selHouseType = "全部";
	String selIntention = "全部";
	String selAcreage = "全部";
	String selPrice = "全部";
	String selOritation = "全部";
	String selFloor = "全部";
	String selDecoration = "全部";
	String selArea = "全部";

	/**
	 * 加载区域数据
	 */
	public void loadAreaData() {
		// Takes the token from the stored agent profile, while other requests use CURRENT_USER.
		// The reply is handled by the URL_GET_AREA_LIST branch of callbackSuccess, which builds
		// the area buttons.
		String token = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		String param = "?token=" + token + "&cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		ajax(Define.URL_GET_AREA_LIST + param, null, false);
	}

	// 户型的下拉框
	private ViewGroup houseTypeLy;
	// 列表数据
	List<String> selHouseTypeList;
	// 所有的界面上显示的条件
	private List<TextView> houseTypeTextViews;

	// 意向
	private ViewGroup intentionLy;
	// 列表数据
	List<String> selIntentionList;
	// 所有的界面上显示的条件
	private List<TextView> intentionTextViews;

	// 面积下拉框
	private ViewGroup acreageLy;
	// 列表数据
	List<String> selAcreageList;
	// 所有的界面上显示的条件
	private List<TextView> acreageTextViews;

	// 价格下拉框
	private ViewGroup priceLy;
	// 列表数据
	List<String> selPriceList;
	// 所有的界面上显示的条件
	private List<TextView> priceTextViews;

	// 区域
	private ViewGroup areaLy;
	// 列表数据
	List<String> selAreaList = new ArrayList<String>();

	// 楼层
	private ViewGroup floorLy;
	// 列表数据
	List<String> selFloorList;
	// 所有的界面上显示的条件
	private List<TextView> floorTextViews;

	// 朝向
	private ViewGroup oritationLy;
	// 列表数据
	List<String> selOritationList;
	// 所有的界面上显示的条件
	private List<TextView> oritationTextViews;

	// 装修
	private ViewGroup decorationLy;
	// 列表数据
	List<String> selDecorationList;
	// 所有的界面上显示的条件
	private List<TextView> decorationTextViews;

	/**
	 * 初始化条件
	 */
	private void initConditionLayout() {
		// houseTypeLy
		houseTypeLy = (ViewGroup) findViewById(R.id.house_type_ly);

		// Seven entries: "全部", then 1 to 5 joined with the room suffix, then the more-than-five
		// label.
		List<String> houseTypeStrings = new ArrayList<String>();
		houseTypeStrings.add("全部");
		for (int i = 1; i < 6; i++) {
			houseTypeStrings.add(i
					+ getResources().getString(R.string.condition_room));
		}
		houseTypeStrings.add(getResources().getString(
				R.string.more_then_five_room));
		// Each selection list must exist before addTextGroup, because the click listeners created
		// there hold this exact list object. Assigning a new list to the field later would cut it
		// off from the buttons.
		selHouseTypeList = new ArrayList<String>();
		houseTypeTextViews = new ArrayList<TextView>();
		houseTypeTextViews = addTextGroup(houseTypeLy, houseTypeStrings,
				selHouseTypeList);

		// 意向
		intentionLy = (ViewGroup) findViewById(R.id.intention_ly);
		// Ten localized entries and no "全部" sentinel, unlike the other groups.
		List<String> intentionStrings = new ArrayList<String>();
		intentionStrings.add(getResources().getString(
				R.string.condition_intention1));
		intentionStrings.add(getResources().getString(
				R.string.condition_intention2));
		intentionStrings.add(getResources().getString(
				R.string.condition_intention3));
		intentionStrings.add(getResources().getString(
				R.string.condition_intention4));
		intentionStrings.add(getResources().getString(
				R.string.condition_intention5));
		intentionStrings.add(getResources().getString(
				R.string.condition_intention6));
		intentionStrings.add(getResources().getString(
				R.string.condition_intention7));
		intentionStrings.add(getResources().getString(
				R.string.condition_intention8));
		intentionStrings.add(getResources().getString(
				R.string.condition_intention9));
		intentionStrings.add(getResources().getString(
				R.string.condition_intention10));
		selIntentionList = new ArrayList<String>();
		intentionTextViews = new ArrayList<TextView>();
		intentionTextViews = addTextGroup(intentionLy, intentionStrings,
				selIntentionList);

		// 面积
		acreageLy = (ViewGroup) findViewById(R.id.acreage_ly);
		// Seven entries: the sentinel plus six localized ranges.
		List<String> acreageStrings = new ArrayList<String>();
		acreageStrings.add("全部");
		acreageStrings.add(getResources().getString(
				R.string.condition_acreage1));
		acreageStrings.add(getResources().getString(
				R.string.condition_acreage2));
		acreageStrings.add(getResources().getString(
				R.string.condition_acreage3));
		acreageStrings.add(getResources().getString(
				R.string.condition_acreage4));
		acreageStrings.add(getResources().getString(
				R.string.condition_acreage5));
		acreageStrings.add(getResources().getString(
				R.string.condition_acreage6));
		selAcreageList = new ArrayList<String>();
		acreageTextViews = new ArrayList<TextView>();
		acreageTextViews = addTextGroup(acreageLy, acreageStrings,
				selAcreageList);

		// 价格
		priceLy = (ViewGroup) findViewById(R.id.price_ly);
		// Seven entries: the sentinel plus six localized price ranges.
		List<String> priceStrings = new ArrayList<String>();
		priceStrings.add("全部");
		priceStrings
				.add(getResources().getString(R.string.condition_price1));
		priceStrings
				.add(getResources().getString(R.string.condition_price2));
		priceStrings
				.add(getResources().getString(R.string.condition_price3));
		priceStrings
				.add(getResources().getString(R.string.condition_price4));
		priceStrings
				.add(getResources().getString(R.string.condition_price5));
		priceStrings
				.add(getResources().getString(R.string.condition_price6));
		selPriceList = new ArrayList<String>();
		priceTextViews = new ArrayList<TextView>();
		priceTextViews = addTextGroup(priceLy, priceStrings, selPriceList);

		// 楼层
		floorLy = (ViewGroup) findViewById(R.id.floor_ly);
		// Four entries: the sentinel plus three floor choices.
		List<String> floorStrings = new ArrayList<String>();
		floorStrings.add("全部");
		floorStrings.add(getResources()
				.getString(R.string.condition_floor1));
		floorStrings.add(getResources()
				.getString(R.string.condition_floor2));
		floorStrings.add(getResources()
				.getString(R.string.condition_floor3));
		selFloorList = new ArrayList<String>();
		floorTextViews = new ArrayList<TextView>();
		floorTextViews = addTextGroup(floorLy, floorStrings, selFloorList);

		// 朝向
		oritationLy = (ViewGroup) findViewById(R.id.oritation_ly);
		// Six entries: the sentinel plus five orientations.
		List<String> oritationStrings = new ArrayList<String>();
		oritationStrings.add("全部");
		oritationStrings.add(getResources().getString(
				R.string.condition_oritation1));
		oritationStrings.add(getResources().getString(
				R.string.condition_oritation2));
		oritationStrings.add(getResources().getString(
				R.string.condition_oritation3));
		oritationStrings.add(getResources().getString(
				R.string.condition_oritation4));
		oritationStrings.add(getResources().getString(
				R.string.condition_oritation5));
		selOritationList = new ArrayList<String>();
		oritationTextViews = new ArrayList<TextView>();
		oritationTextViews = addTextGroup(oritationLy, oritationStrings,
				selOritationList);

		// 装修
		decorationLy = (ViewGroup) findViewById(R.id.decoration_ly);
		// Five entries: the sentinel plus four decoration levels.
		List<String> decorationStrings = new ArrayList<String>();
		decorationStrings.add("全部");
		decorationStrings.add(getResources().getString(
				R.string.condition_decoration1));
		decorationStrings.add(getResources().getString(
				R.string.condition_decoration2));
		decorationStrings.add(getResources().getString(
				R.string.condition_decoration3));
		decorationStrings.add(getResources().getString(
				R.string.condition_decoration4));
		selDecorationList = new ArrayList<String>();
		decorationTextViews = new ArrayList<TextView>();
		decorationTextViews = addTextGroup(decorationLy, decorationStrings,
				selDecorationList);
	}

	/**
	 * 生成一组条件按钮，按可用宽度自动换行
	 */
	public List<TextView> addTextGroup(ViewGroup layout,
			List<String> conditions, final List<String> sel) {
		// 用来记录所创建的TextView按钮
		final List<TextView> textViews = new ArrayList<TextView>();

		// Room available for one row of buttons: the screen width minus 70dp of side space.
		int maxWidth = CommonUtil.ScreenHelper.screenWidth()
				- DensityUtil.dip2px(context, 70); // 租盘各页面按钮显示区的宽度

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Gap after each button, 5dp converted to pixels, used both as the right margin and in the
		// remaining-width sum.
		int margin = DensityUtil.dip2px(context, 5);
		// TextView衬垫
		int rightPadding = 0;

		// Uses an inflated template button only to copy its text size into the Paint, so
		// measureText predicts each button's text width without laying it out.
		Paint mPaint = new Paint();
		final TextView mTextView = (TextView) inflater.inflate(
				R.layout.resource_condition_text_view, null); // 任意配置一个TextView按钮用以初始化一些数据
		// Extra 10dp added to each measured text width to account for the button's own padding.
		rightPadding = DensityUtil.dip2px(context, 10);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT); // 用来作为按钮参数使用
		params.setMargins(0, 0, margin, 0);

		mPaint.setTextSize(mTextView.getTextSize()); // 获取到该按钮文字的大小

		// The first row is added to the container before the loop, so the loop always has a row to
		// append to.
		LinearLayout childLayout = new LinearLayout(context);
		childLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		childLayout.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(childLayout);
		LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		childLayoutParams.setMargins(0, 0, 0, 0);
		// Remaining width of the current row, reduced after every button and reset when a new row
		// starts.
		int width = maxWidth;

		for (int j = 0; j < conditions.size(); j++) {
			String contents = conditions.get(j);
			float width1 = mPaint.measureText(contents);
			width1 += rightPadding;
			// 判断当前行所剩宽度是否足够
			if (width > width1) {
				final TextView textView1 = (TextView) inflater.inflate(
						R.layout.resource_condition_text_view, null);
				textView1.setText(contents); // 设置这个条件的值
				textView1.setTextColor(context.getResources().getColor(
						R.color.C3A));

				// Selecting a button turns every button in the group grey, replaces the group's
				// selection list with this button's text, and turns this one orange, so each group
				// holds at most one choice. When the full panel is closed, message 3 reloads at
				// once; when it is open, the choice waits for SearchResource.
				textView1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						for (TextView cb : textViews) {
							cb.setTextColor(context.getResources().getColor(
									R.color.C3A));
						}
						sel.clear();
						sel.add(textView1.getText().toString());
						textView1
								.setTextColor(context.getResources().getColor(
										R.color.button_normal_orange));
						if (!isShowAllCondition) {// 未展开全部条件时直接查询
							Message message = new Message();
							message.what = 3;
							showHandler.sendMessage(message);
						}
					}
				});
				childLayout.addView(textView1, params);
				textViews.add(textView1);
			} else { // 所剩宽度不足以放下按钮，另起一行进行放置
				// Before starting a new row, the previous row's last button gets plain
				// wrap-content parameters, which drops its right margin.
				childLayout.getChildAt(childLayout.getChildCount() - 1)
						.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT));
				childLayout = new LinearLayout(context);
				childLayout.setLayoutParams(childLayoutParams);
				childLayout.setOrientation(LinearLayout.HORIZONTAL);
				layout.addView(childLayout);

				final TextView textView1 = (TextView) inflater.inflate(
						R.layout.resource_condition_text_view, null);
				textView1.setText(contents); // 设置这个条件的值
				textView1.setTextColor(context.getResources().getColor(
						R.color.C3A));
				// Same selection behaviour as the button in the non-wrapping branch above.
				textView1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						for (TextView cb : textViews) {
							cb.setTextColor(context.getResources().getColor(
									R.color.C3A));
						}
						sel.clear();
						sel.add(textView1.getText().toString());
						textView1
								.setTextColor(context.getResources().getColor(
										R.color.button_normal_orange));
						if (!isShowAllCondition) {// 未展开全部条件时直接查询
							Message message = new Message();
							message.what = 3;
							showHandler.sendMessage(message);
						}
					}
				});
				childLayout.addView(textView1, params);
				textViews.add(textView1);
				// The new row starts with the full width, and the subtraction below then removes
				// this button's width from it.
				width = maxWidth;
			}
			// The button's width is rounded, then the margin and 5 more pixels are taken off. For
			// example, with 1000 px left, a 100 px label plus 30 px padding and a 15 px margin
			// leave (int)(1000 - 130 + 0.5) - 15 - 5 = 850.
			width = (int) (width - width1 + 0.5f) - margin - 5;
		}
		// The last row's last button also loses its margin. This needs a non-empty conditions
		// list, because with no buttons getChildAt(-1) returns null.
		childLayout.getChildAt(childLayout.getChildCount() - 1)
				.setLayoutParams(
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
		// Returns the buttons in condition order; callers keep this list for highlighting in
		// SetPreSel.
		return textViews;
	}

	/**
	 * 全部条件
	 * 
	 * @param view
	 */
	public void showAllCondition(View view) {
		// Flips between the full filter panel and the result list, and tells the host screen to
		// show its add image only while the panel is closed.
		isShowAllCondition = !isShowAllCondition;
		AllResourceCollaborateActivity.instat.showAddResourceImg(!isShowAllCondition);
		// Opening hides the list, the result switcher and the load-more strip, shows the panel
		// body and the bottom buttons, and expands the area group past its first row.
		if (isShowAllCondition) {
			getListView().setVisibility(View.GONE);
			switcher.setVisibility(View.GONE);
			loadMore.setVisibility(View.GONE);
			centerLy.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			if (this.type == 0) {
				intentionLy.setVisibility(View.GONE);
			} else {
				intentionLy.setVisibility(View.VISIBLE);
			}
			// The area container starts with its extra rows hidden, so only its first row shows in
			// the collapsed bar; the rows are shown again while the panel is open.
			if (this.areaLy != null && this.areaLy.getChildCount() > 1)
				for (int i = 1; i < this.areaLy.getChildCount(); i++) {
					this.areaLy.getChildAt(i).setVisibility(View.VISIBLE);
				}
		} else {
			// Closing calls SetPreSel first, so selections tapped in the panel but never committed
			// by SearchResource are dropped back to the committed values.
			this.SetPreSel();
			if (this.areaLy != null && this.areaLy.getChildCount() > 1)
				for (int i = 1; i < this.areaLy.getChildCount(); i++) {
					this.areaLy.getChildAt(i).setVisibility(View.GONE);
				}
			centerLy.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
			loadMore.setVisibility(View.VISIBLE);
			switcher.setVisibility(View.VISIBLE);
			if (this.type == 0) {
				intentionLy.setVisibility(View.GONE);
			} else {
				intentionLy.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 设置查询条件布局是否显示
	 * 
	 * @param isShow
	 */
	public void showCondition(boolean isShow) {
		// Changes the filter bar's visibility only when it differs from the request, so repeated
		// scroll messages are harmless.
		if (isShow) {
			if (this.scrollView.getVisibility() == View.GONE) {
				this.scrollView.setVisibility(View.VISIBLE);
			}
		} else {
			if (this.scrollView.getVisibility() == View.VISIBLE) {
				this.scrollView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 添加项目
	 * 
	 * @param view
	 */
	public void AddMyPublish(View view) {
		// Opens the publish screen with request code 510, so returning with result 510 reloads
		// this list.
		Intent intent = new Intent(ResourceCollaborateActivity_v5.this,
				PublishMyResourceActivity.class);
		this.startActivityForResult(intent, 510);
	}

	/** 全部条件切换参数 */
	public boolean isShowAllCondition = false;

	private String getEmojiStringByUnicode(int unicode) {
		// Character.toChars gives one char for a code point in the basic plane and a surrogate
		// pair above U+FFFF; an invalid code point throws IllegalArgumentException.
		return new String(Character.toChars(unicode));
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter(final boolean isShowApply) {
		// 初始化适配器
		mAdapter = new QuickAdapter<ResourceEntity>(this,
				R.layout.resource_item_v5) {
			// Fills one list row: binds the tap and apply actions, the text fields, the image for
			// type 0, and the apply button's look from isCooperate.
			@Override
			protected void convert(final BaseAdapterHelper helper,
					final ResourceEntity item) {
				// In pick mode a tap returns the entity under "resource_entity" with result code
				// 520 and closes the screen; otherwise it opens the house or customer detail
				// screen with request code 510.
				helper.getView(R.id.item_ly).setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View view) {
								if (pickModel) {
									Intent intent = new Intent();
									// This putExtra call accepts the entity only as a Serializable
									// or Parcelable, so ResourceEntity has to stay one of those
									// for pick mode to compile.
									intent.putExtra("resource_entity", item);
									setResult(520, intent);
									finish();
								} else {
									if (type == 0) { // 房源详情
										Intent intent = new Intent(
												ResourceCollaborateActivity_v5.this,
												AlliedCooperationResourceDetailActivity.class);
										intent.putExtra("cooperationId",
												item.resourceId);
										startActivityForResult(intent, 510);
									} else {
										Intent intent = new Intent(
												ResourceCollaborateActivity_v5.this,
												AlliedCooperationCustomerDetailActivity.class);
										intent.putExtra("cooperationId",
												item.resourceId);
										startActivityForResult(intent, 510);
									}
								}
							}
						});
				helper.getView(R.id.apply).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The position comes from the tag set in getAdapterHelper, and the
								// entity is kept so the reply handler can find and toggle the
								// right row.
								clickIndex = Integer.parseInt(helper
										.getTag(R.id.apply));
								clickEntity = item;
								// If the agent has already applied, the request goes out straight
								// away with empty content. Otherwise a dialog collects a message,
								// which is Uri-encoded before sending. Either way the success
								// branch flips isCooperate at clickIndex.
								if (item.isCooperate == 1) {// 已申请，直接请求
									String param = "?token="
											+ GlobalApplication.CURRENT_USER.agentToken
											+ "&estateResourceId="
											+ item.resourceId
											+ "&cooperationContent=";
									ajax(Define.URL_APPLY_RESOURCE_COOPERATION
											+ param, null, false);
								} else {
									MobclickAgent.onEvent(
											ResourceCollaborateActivity_v5.this,
											"esf_estate_resoruce_apply_cooperation");
									ApplyCollaborateTipDlg tipDlg = new ApplyCollaborateTipDlg(
											ResourceCollaborateActivity_v5.this,
											new ApplyCollaborateTipDlg.CommonDialogCallback() {
												@Override
												public void enter(
														String content) {
													Tools.hideSoftKeybord(ResourceCollaborateActivity_v5.this);
													String param = "?token="
															+ GlobalApplication.CURRENT_USER.agentToken
															+ "&estateResourceId="
															+ item.resourceId
															+ "&cooperationContent="
															+ Uri.encode(content);
													ajax(Define.URL_APPLY_RESOURCE_COOPERATION
															+ param, null,
															false);
												}
											});
									tipDlg.show();
									// Opens the soft keyboard right away so the dialog's input
									// field can be typed into.
									Tools.popupInputMethodWindow(ResourceCollaborateActivity_v5.this);
								}
							}
						});

				helper.setText(R.id.project_title, item.name);
				helper.setText(R.id.project_type, item.title);
				helper.setText(R.id.project_scale, item.resourceMoneyScale);
				// The publisher's name and publish time share one line, separated by a single
				// space.
				helper.setText(R.id.project_belong, item.publishName + " "
						+ item.publishTime);
				if (type == 0) {
					int picSize = (int) (300 * GlobalApplication.sharePreferenceUtil
							.getIsHDPhoto());
					helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.image + "?x-oss-process=image/resize,w_" + picSize); // 加载图片
					helper.setVisible(R.id.item_img, true);
				} else {
					helper.setVisible(R.id.item_img, false);
				}
				// Applied rows show a grey "already applied" button and others an orange apply
				// button, so the look follows the isCooperate value toggled by each apply reply.
				if (item.isCooperate == 1) {
					helper.setTextColor(R.id.apply, getResources().getColor(
							R.color.c9));
					helper.setText(R.id.apply, getResources().getString(
							R.string.resource_allready_apply_btn));
					helper.setBackgroundRes(R.id.apply,
							R.drawable.tuan_button_grey);
				} else {
					helper.setText(R.id.apply, getResources().getString(
							R.string.reource_cooperation_btn));
					helper.setTextColor(
							R.id.apply,
							getResources().getColor(
									R.color.button_normal_orange));
					helper.setBackgroundRes(R.id.apply,
							R.drawable.tuan_button_orange);
				}
				// The apply button shows only outside pick mode and only when the adapter was
				// built with isShowApply, so own-application lists never show it.
				if (pickModel) {
					helper.setVisible(R.id.apply, false);
				} else {
					helper.setVisible(R.id.apply, isShowApply);
				}
			}

			@Override
			protected BaseAdapterHelper getAdapterHelper(int position,
					View convertView, ViewGroup parent) {
				BaseAdapterHelper mBaseAdapterHelper = super.getAdapterHelper(
						position, convertView, parent);
				// The row position is stored as a string so the apply click can parse it back with
				// Integer.parseInt.
				mBaseAdapterHelper.setTag(R.id.apply, "" + position);
				return mBaseAdapterHelper;
			}
		};
	}

	/**
	 * 删除评论的Pop
	 */
	public void initDelPop() {
		// 显示删除
		if (this.delPop == null) {
			// Created once and reused; later calls keep the existing window. Its only action,
			// "del", goes to the shared popup listener.
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = mLayoutInflater.inflate(
					R.layout.comment_single_click_pop, null);
			RelativeLayout del = (RelativeLayout) view
					.findViewById(R.id.del);
			del.setOnClickListener(commentAndLikePopOnClickListener);

			// 初始化窗口
			this.delPop = new PopupWindow(this);
			this.delPop.setContentView(view);

			// 设置窗口显示大小
			this.delPopWidth = DensityUtil.dip2px(this, 70);
			this.delPopHeight = DensityUtil.dip2px(this, 45);
			this.delPop.setWidth(this.delPopWidth);
			this.delPop.setHeight(this.delPopHeight);

			// Null and OnTouchListener of Window
			this.delPop.setBackgroundDrawable(new BitmapDrawable());
			this.delPop.setOutsideTouchable(true);
			this.delPop.setFocusable(true);

			// Popwindow ActionIn&ActionOut
			this.delPop.setAnimationStyle(R.style.pop_face_in_out_anim);
		}
	}

	/**
	 * The filter bar container that showCondition shows and hides.
	 */
	@Bind(R.id.scrollView)
	ScrollView scrollView;

	/**
	 * 按所选条件查询
	 * 
	 * @param view
	 */
	public void SearchResource(View view) {
		// Commits the panel. The adapter is emptied and tags rebuilt from all eight lists. Each
		// committed sel string takes the first entry of its list, or keeps its old value when the
		// list is empty. For example, selPriceList ["P"] sets selPrice to "P". The list is then
		// reloaded and the panel flipped.
		getListAdapter().clear();

		tags.clear();
		tags.addAll(selHouseTypeList);
		// An empty list keeps the old string; since SetPreSel empties a list when its value is
		// "全部", such a group stays on "全部".
		selHouseType = selHouseTypeList.size() > 0 ? selHouseTypeList.get(0)
				: selHouseType;
		tags.addAll(selIntentionList);
		selIntention = selIntentionList.size() > 0 ? selIntentionList.get(0)
				: selIntention;
		tags.addAll(selAcreageList);
		selAcreage = selAcreageList.size() > 0 ? selAcreageList.get(0)
				: selAcreage;
		tags.addAll(selPriceList);
		selPrice = selPriceList.size() > 0 ? selPriceList.get(0) : selPrice;
		tags.addAll(selOritationList);
		selOritation = selOritationList.size() > 0 ? selOritationList.get(0)
				: selOritation;
		tags.addAll(selFloorList);
		selFloor = selFloorList.size() > 0 ? selFloorList.get(0) : selFloor;
		tags.addAll(selDecorationList);
		selDecoration = selDecorationList.size() > 0 ? selDecorationList.get(0)
				: selDecoration;
		tags.addAll(selAreaList);
		selArea = selAreaList.size() > 0 ? selAreaList.get(0) : selArea;
		onRefresh();
		// Called from the open panel, this closes it, and closing runs SetPreSel with the values
		// just committed.
		showAllCondition(null);
	}

	/**
	 * 初始化评论的Pop
	 */
	private void initRecoverPop(String hint) {
		// The reply bar is created once and reused; only its hint text changes between the plain
		// consult and replies to a named commenter.
		if (this.recoverPop == null) {
			this.recoverPop = new TopicRecoverBarPopupWindow(
					ResourceCollaborateActivity_v5.this,
					commentAndLikePopOnClickListener);
			this.recoverPop.setFocusable(true);
		}
		this.recoverPop.showHint(hint);
	}

	/**
	 * 打电话
	 */
	private void MakeCall(View view, String name, String tel) {
		// 电话联系
		if (this.callPop == null) {
			// The contact popup is created once. Its confirm action opens the dialer with the
			// number filled in, using ACTION_DIAL, which does not place the call, and then closes
			// the popup.
			this.callPop = new ContactTipsPop_v4(
					ResourceCollaborateActivity_v5.this,
					new ContactTipsPop_v4.ContactCallback() {
						public void enter(String tel) {
							Uri phoneUri = Uri.parse("tel:" + tel);
							Intent intent = new Intent(Intent.ACTION_DIAL,
									phoneUri); // 打电话
							startActivity(intent);
							callPop.dismiss();
						}
					});
			this.callPop
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						public void onDismiss() {
							// Closing the popup always brings the window's background alpha back
							// to fully opaque.
							SetBackgroundAlpha(1f);
						}
					});
		}
		// Name and number are refreshed on every call, because the popup instance is reused.
		this.callPop.setName(getResources().getString(R.string.call_to) + name);
		this.callPop.setTel(tel);
		this.callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 删除我的发布
	 * 
	 * @param view
	 */
	public void DeleteMyResource(final View view) {
		CommonTipsDialog mCommonTipsDialog = new CommonTipsDialog(this,
				new CommonTipsDialog.CommonDialogCallback() {
					@Override
					public void enter() {
						// 类型
						String position = view.getTag().toString();
						if (StringUtil.empty(position))
							return;
						// 删除
						delPos = Integer.parseInt(position);
						// The entity is read from the adapter at the parsed position, and delPos
						// keeps that index so the success branch removes the same row.
						ResourceEntity delEntity = (ResourceEntity) getListAdapter()
								.getItem(delPos);

						String param = "?token="
								+ GlobalApplication.CURRENT_USER.agentToken
								+ "&&resourceId=" + delEntity.resourceId;
						// The shared loading message is set to the "deleting" text before this
						// request goes out.
						loadMessage = getResources()
								.getString(R.string.deleting);
						if (isSelf)
							MobclickAgent.onEvent(
									ResourceCollaborateActivity_v5.this,
									"esf_estate_resource_delete");

						ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE + param, null,
								true);

					}
				});
		mCommonTipsDialog.SetContent(getResources().getString(
				R.string.ask_del_for_sure));
		mCommonTipsDialog.show();
	}

	/**
	 * 处理成功通讯
	 */
	@Override
	protected void callbackSuccess(String url, String result) {
		// Replies are matched by URL prefix. List data is checked first against ajaxUrl, then the
		// apply, delete and area-list endpoints follow.
		if (url.startsWith(ajaxUrl)) {
			// 数据处理
			try {
				// Parses the "list" array into entities. A missing key, a non-array value or bad
				// JSON ends in the catch block below, which shows the network error.
				JSONObject JSONObject = new JSONObject(result);
				// 设置数据内容
				List<ResourceEntity> listDatas = (List<ResourceEntity>) JSONHelper.parseCollection(
						(org.json.JSONArray) JSONObject.get("list"),
						ArrayList.class, ResourceEntity.class);
				// loadType 0 is a refresh and replaces all rows; loadType 1 is a load-more and
				// appends them. Each stops its matching pull indicator.
				if (loadType == 0) {
					// 设置数据内容
					getListAdapter().addAllBeforeClean(listDatas);
					getListView().stopRefresh();
					// Child 1 of the switcher is the empty-state page; content is shown again
					// unless that page is currently visible, and the list child is then selected.
					if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
						this.showContent();
					}
					switcher.setDisplayedChild(0);
					// 空列表页面提示处理
					if (listDatas.size() <= 0) {
						if (this.isSelf) {
							if (this.isMyApply) {
								this.emptyTextView
										.setText(getResources()
												.getString(
														R.string.resource_cooperation_empty_tip1));
								switcher.setDisplayedChild(1);
							} else {
								if (this.tags.size() <= 0
										&& !StringUtil.notEmpty(keyWord)) {
									this.emptyTextView
											.setText(getResources()
													.getString(
															R.string.resource_cooperation_empty_tip2));
									switcher.setDisplayedChild(1);
								} else {
									this.emptyTextView
											.setText(getResources()
													.getString(
															R.string.resource_cooperation_empty_tip1));
									switcher.setDisplayedChild(1);
								}
							}
						} else {
							if (this.tags.size() <= 0
									&& !StringUtil.notEmpty(keyWord)) {
								this.emptyTextView
										.setText(getResources()
												.getString(
														R.string.resource_cooperation_empty_tip3));
								switcher.setDisplayedChild(1);
							} else {
								this.emptyTextView
										.setText(getResources()
												.getString(
														R.string.resource_cooperation_empty_tip1));
								switcher.setDisplayedChild(1);
							}
						}
					}
				} else if (loadType == 1) {
					// 设置数据内容
					getListAdapter().addAll(listDatas);
					getListView().stopLoadMore();
				}
				// The cutoff is a fixed 20, not the rows value. For example, a page of 12 turns
				// pull-to-load off and pads the footer, while a page of 20 or more keeps it on.
				if (listDatas.size() >= 20) {
					getListView().setPullLoadEnable(true);
				} else {
					getListView().setPullLoadEnable(false);
					getListView().setFooterTextHeight("\n\n\n");
				}
				getListView().setRefreshTime(
						getResources().getString(R.string.just_now));
				getListView().setFooterText("");

			} catch (Exception je) {
				je.printStackTrace();
				getListView().stopRefresh();
				getListView().stopLoadMore();
				showNetError();
			}
		} else if (url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)) {
			// The reply body is not read. The row at clickIndex just has isCooperate flipped
			// between 1 and 0, and set redraws it with the matching button style.
			ResourceEntity resourceEntity = (ResourceEntity) getListAdapter().getItem(clickIndex);
			if (resourceEntity.isCooperate == 1) {
				resourceEntity.isCooperate = 0;
			} else {
				resourceEntity.isCooperate = 1;
			}
			getListAdapter().set(clickIndex, resourceEntity);
		} else if (url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
			GlobalApplication.showToast(getResources().getString(
					R.string.del_success));
			// Removes the row recorded in delPos; once no data rows remain, an empty-state view
			// made from my_resource_empty is shown.
			getListAdapter().remove(delPos);
			if (getListAdapter().getDataCount() <= 0) {
				LayoutInflater inflater = LayoutInflater
						.from(ResourceCollaborateActivity_v5.this);
				View view = inflater
						.inflate(R.layout.my_resource_empty, null);
				TextView empty = (TextView) view
						.findViewById(R.id.tips_text_view);
				this.showError(view);
			}
		} else if (url.startsWith(Define.URL_GET_AREA_LIST)) {
			// 数据处理
			try {
				// Reads the "areas" array and builds the area group with "全部" first and one button
				// per area name, in reply order.
				JSONObject JSONObject = new JSONObject(result);
				// 设置数据内容
				org.json.JSONArray areasArray = (org.json.JSONArray) JSONObject.get("areas");
				areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(areasArray.toString(),
						ArrayList.class, AreaEntity.class);
				this.areaLy = (ViewGroup) findViewById(R.id.area_ly);
				// 地区
				List<String> areaStrings = new ArrayList<String>();
				areaStrings.add("全部");
				for (AreaEntity areaEntity : areaEntities) {
					areaStrings.add(areaEntity.areaName);
				}
				areaTextViews = new ArrayList<TextView>();
				areaTextViews = addTextGroup(this.areaLy, areaStrings,
						selAreaList);
				// Rows after the first are hidden so the collapsed filter bar shows only one row
				// of areas; showAllCondition shows them again.
				if (this.areaLy.getChildCount() > 1)
					for (int i = 1; i < this.areaLy.getChildCount(); i++) {
						this.areaLy.getChildAt(i).setVisibility(View.GONE);
					}
				// 设置预选中的按钮
				for (TextView textView : areaTextViews) {
					textView.setTextColor(getResources().getColor(R.color.C3A));
					if (textView.getText().toString().equals(selArea)) {
						textView.setTextColor(getResources().getColor(
								R.color.button_normal_orange));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 通讯失败
	 */
	@Override
	protected void callbackNetworkError(String url) {
		// Only failures of requests not on this list show the network error screen. Failures of
		// like, comment, comment-delete, resource-delete, apply and area requests pass without any
		// message.
		if (!url.startsWith(Define.URL_RESOURCE_LIKE)
				&& !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
				&& !url.startsWith(Define.URL_RESOURCE_COMMENT)
				&& !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
				&& !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)
				&& !url.startsWith(Define.URL_GET_AREA_LIST)) {
			showNetError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 510, so a detail or publish screen that closes with any other result
		// leaves the list as it is.
		if (requestCode == 510 && resultCode == 510) {
			this.onRefresh();
		}
	}

	private InputMethodManager imm;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};

	// 弹出输入法
	private void popupInputMethodWindow() {
		// Posting with zero delay runs the toggle after the current message finishes, once the
		// just-shown popup is on screen. toggleSoftInput switches state, so a keyboard that is
		// already open would be closed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// 显示或者隐藏输入法
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}

	/**
	 * Click handler for one comment row, holding the comment and its resource's adapter index.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private ResourceCommentEntity entity;
		private int index;

		public MyOnClickListener(ResourceCommentEntity entity, int index) {
			this.entity = entity;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			delCommentEntity = entity;
			// 自己发表的，可删除
			if ("1".equals(entity.isOwn)) {
				int position[] = new int[2];
				v.getLocationOnScreen(position);
				initDelPop();
				clickEntity = (ResourceEntity) getListAdapter().getItem(index);
				clickIndex = index;
				delPostId = entity.postId;
				delPop.showAtLocation(v, Gravity.NO_GRAVITY, position[0],
						position[1] - (delPopHeight * 5 / 6));
			} else {
				clickIndex = index;
				clickEntity = (ResourceEntity) getListAdapter().getItem(index);
				initRecoverPop(getResources().getString(R.string.post_bar_reply1)
						+ entity.createUser + ":");
				// Keeps the tapped comment's id so the send button posts the text as a reply to
				// it.
				postId = entity.postId;
				recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// 弹出键盘
				popupInputMethodWindow();
			}
		}
	}

	/**
	 * Long-press handler that always offers deletion, with no isOwn check, and records the same
	 * state as the click path.
	 */
	public class MyOnLongClickListener implements View.OnLongClickListener {
		private ResourceCommentEntity entity;
		private int index;

		public MyOnLongClickListener(ResourceCommentEntity entity, int index) {
			this.entity = entity;
			this.index = index;
		}

		@Override
		public boolean onLongClick(View v) {
			int position[] = new int[2];
			v.getLocationOnScreen(position);
			initDelPop();
			clickIndex = index;
			clickEntity = (ResourceEntity) getListAdapter().getItem(index);
			delPostId = entity.postId;
			delCommentEntity = entity;
			delPop.showAtLocation(v, Gravity.NO_GRAVITY, position[0],
					position[1] - (delPopHeight * 5 / 6));
			// Returning true consumes the long press, so no ordinary click follows it.
			return true;
		}
	}

	/**
	 * 点赞&评论 Dialog的OnClickListener监听事件
	 */
	public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener() {
		// Shared handler for the like/comment popup, the delete popup, the reply bar's send button
		// and the unread-tips view, switching on the clicked view's id. Each case reads state left
		// by the listener that opened the popup.
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.like: // 点赞操作
				pop.dismiss();
				String url = Define.URL_RESOURCE_LIKE
						+ "?token="
						+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
						+ "&estateResourceId=" + clickEntity.resourceId;
				// Sends the like request for the resource recorded in clickEntity.
				ajax(Define.URL_RESOURCE_LIKE
						+ "?token="
						+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
						+ "&estateResourceId=" + clickEntity.resourceId, null,
						false);
				break;
			case R.id.comment: // 评论操作
				pop.dismiss();
				// An empty postId makes the next sent text a top-level consult, not a reply.
				postId = "";
				initRecoverPop(getResources().getString(R.string.consult));
				recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// 弹出键盘
				popupInputMethodWindow();
				break;
			case R.id.del: // 删除操作
				delPop.dismiss();
				// Comment deletion sends its fields as a parameter map rather than a query string,
				// using delPostId and the resource recorded when the popup opened.
				Map<String, String> params = new HashMap<String, String>();
				params.put("token",
						GlobalApplication.CURRENT_USER.agentToken);
				params.put("postId", delPostId);
				params.put("estateResourceId", clickEntity.resourceId);
				ajax(Define.URL_RESOURCE_DEL_COMMENT, params, false);
				break;
			case R.id.sendform: // 点击发表按钮
				String body = recoverPop.getEditTextString();
				// 过滤评论内容(截取将多余Emoji表情)
				body = emojiParser.emojiText(body);
				if (StringUtil.empty(body)) {
					GlobalApplication.showToast(getResources().getString(
							R.string.consult_edit_empty_err));
					return;
				}
				// 关闭评论界面
				recoverPop.dismiss();
				// 释放键盘
				Tools.hideSoftKeybord(ResourceCollaborateActivity_v5.this);
				// 请求网络
				Map<String, String> paramsSend = new HashMap<String, String>();
				// Posts the comment with postId, which is empty for a new consult and holds a
				// comment id for a reply.
				paramsSend.put("token",
						GlobalApplication.CURRENT_USER.agentToken);
				paramsSend.put("estateResourceId", clickEntity.resourceId);
				paramsSend.put("postId", postId);
				paramsSend.put("postContent", body);

				ajax(Define.URL_RESOURCE_COMMENT, paramsSend, false);
				break;
			case R.id.un_read_tips:
				// Hides the head layout, then opens the unread-message list with type 1.
				headLayout.setVisibility(View.GONE);
				// 跳转至消息栏
				Intent intent = new Intent(ResourceCollaborateActivity_v5.this, UnReadPostBarMessageListActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				break;
			}
		}
	};

	/**
	 * Label of the like popup's first action, bound when the popup is first built and rewritten on
	 * each opening.
	 */
	TextView likeTextView = null; // 申请/取消合作文字
	ImageView likeImageView = null;

	TextView commentTextView = null; // 咨询文字

	/**
	 * 评论按钮
	 */
	public View.OnClickListener onCommentclickClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position[] = new int[2];
			// The button's tag must hold an integer position, or parseInt throws
			// NumberFormatException.
			clickIndex = Integer.parseInt("" + v.getTag());
			clickEntity = (ResourceEntity) getListAdapter().getItem(clickIndex);
			v.getLocationOnScreen(position);
			// The popup and its label views are created on the first tap only; later taps reuse
			// them.
			if (pop == null) {
				LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = mLayoutInflater.inflate(R.layout.comment_like_pop, null);

				RelativeLayout like = (RelativeLayout) view
						.findViewById(R.id.like);
				like.setOnClickListener(commentAndLikePopOnClickListener);

				RelativeLayout comment = (RelativeLayout) view
						.findViewById(R.id.comment);
				commentTextView = (TextView) view
						.findViewById(R.id.comment_text);
				commentTextView.setText(getResources().getString(
						R.string.consult));
				likeTextView = (TextView) view.findViewById(R.id.like_text);

				comment.setOnClickListener(commentAndLikePopOnClickListener);

				// 初始化窗口
				pop = new PopupWindow(ResourceCollaborateActivity_v5.this);
				pop.setContentView(view);

				// 设置窗口显示大小
				viewWidth = DensityUtil.dip2px(
						ResourceCollaborateActivity_v5.this, 140);
				viewHeight = DensityUtil.dip2px(
						ResourceCollaborateActivity_v5.this, 30);
				pop.setWidth(viewWidth);
				pop.setHeight(viewHeight);

				// Null and OnTouchListener of Window
				pop.setBackgroundDrawable(new BitmapDrawable());
				pop.setOutsideTouchable(true);
				pop.setFocusable(true);

				// Popwindow ActionIn&ActionOut
				pop.setAnimationStyle(R.style.commentAndLikePopAnimation);
			}
			// 设置显示申请合作还是取消合作
			if ("1".equals(String.valueOf(clickEntity.isCooperate))) {
				likeTextView.setText(getResources().getString(R.string.cancel_cooperation));
			} else {
				likeTextView.setText(getResources()
						.getString(R.string.apply_cooperation));
			}
			// Places the popup just left of the button and a quarter of its height higher. For
			// example, 140dp by 30dp at 3x is 420 by 90 px, so the popup goes at (x - 420, y -
			// 22).
			pop.showAtLocation(v, Gravity.NO_GRAVITY, position[0]
					- pop.getWidth(), position[1] - (viewHeight / 4));
		}
	};

	// 关闭键盘
	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			// Enter commits the search box text as the keyword and reloads, but only while the
			// input method is active. Enter is consumed either way, and other keys go on to the
			// view.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				// 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) view.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(
							view.getApplicationWindowToken(), 0);
					keyWord = searchEditext.getText().toString();
					onRefresh();
				}
				return true;
			} else {
				return false;
			}
		}
	};

	boolean isTabShow = true;
	float downY = 0;
	boolean isActionDown = false;
	/**
	 * A view given this listener loses all touch handling, because every event is consumed.
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	};
	// 输入框改变
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Each edit reloads the list, so typing a word sends one list request per change;
			// setText calls such as the one in ResetAllCondition trigger this too.
			keyWord = editable.toString();
			onRefresh();
		}
	};
	
	/**
	 * 图片
	 */
	private static class MyGridViewHolder {
		/**
		 * Image slot reused across recycled grid cells.
		 */
		ImageView imageView;
	}

	/**
	 * Grid adapter for a resource's attached pictures, loading each one through GlideUtil from its
	 * resized image URL.
	 */
	class MyResourceGridAdapter extends BaseAdapter {

		private LayoutInflater mLayoutInflater;
		public Context context;
		private int imageWidth;
		List<PublishResourceAttachmentEntity> mData;

		public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> mData,
				Context context) {
			this.mLayoutInflater = LayoutInflater.from(context);
			this.mData = mData;
			// 计算每一个宫格图片显示的大小
			int decreaseValue = DisplayUtil.dip2px(60,
					CommonUtil.ScreenHelper.density()); // 需要消减的值
			imageWidth = CommonUtil.ScreenHelper.screenWidth() - decreaseValue;
			if (mData.size() > 2) {
				imageWidth = imageWidth / 3;
			} else {
				imageWidth = imageWidth / 2;
			}
		}

		@Override
		public int getCount() {
			return (mData == null) ? 0 : mData.size();
		}

		@Override
		public String getItem(int position) {
			// Returns the attachment path, not the entity, and getView builds the image URL from
			// it.
			return mData.get(position).attachmentUrl;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyGridViewHolder holder;
			// A fresh cell is inflated and given a holder; a recycled cell reuses its stored
			// holder to skip the findViewById lookup.
			if (convertView == null) {
				holder = new MyGridViewHolder();
				// 初始化布局
				convertView = mLayoutInflater.inflate(
						R.layout.publish_gridview_item, parent, false);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.item_image);
				convertView.setTag(holder);
			} else {
				holder = (MyGridViewHolder) convertView.getTag();
			}
			// 显示图片
			int picSize = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil
					.getIsHDPhoto());
			String urlString = Define.URL_NEW_HOUSE_IMG + getItem(position)
					+ "?x-oss-process=image/resize,w_" + picSize;
			GlideUtil.getInstance().loadImage(urlString,
					holder.imageView);
			return convertView;
		}
	}

	/**
	 * Opens the full-screen pager over all pictures of a resource, starting at the tapped one.
	 */
	class ItemImageClick implements AdapterView.OnItemClickListener {
		public ArrayList<PublishResourceAttachmentEntity> imageAt;

		public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> imageAt) {
			this.imageAt = imageAt;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ArrayList<String> urllist = new ArrayList<String>();
			for (PublishResourceAttachmentEntity entity : imageAt) {
				// Builds full URLs for every attachment in list order, so the pager's index lines
				// up with the tapped grid position.
				String url = Define.URL_NEW_HOUSE_IMG + "/"
						+ entity.attachmentUrl;
				urllist.add(url);
			}
			Intent intent = new Intent(ResourceCollaborateActivity_v5.this,
					ViewPagerNoLoopActivity.class);
			intent.putStringArrayListExtra("imageUrls", urllist);
			intent.putExtra("index", position);
			startActivity(intent);
		}
	}
}
