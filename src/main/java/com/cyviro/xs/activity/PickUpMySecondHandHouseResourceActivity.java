/*
 * Lists the agent's own second-hand house listings so that one can be picked and handed back to
 * the calling screen. onCreate builds the price and acreage filter chips, requests the city's
 * areas (whose response adds the area chips) and sets up the adapter. ajaxReq then builds the
 * listing query from the keyword and the one selected chip of each group, and callbackSuccess
 * routes each response by its URL prefix, either into the list or into the area row. Chip taps,
 * Enter in the search box and every text edit trigger a reload, some of them through showHandler
 * message 3, while scroll and touch gestures show or hide the filter panel through messages 1 and
 * 2. Tapping a row finishes the screen with result code 20 and the chosen entity.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.PublishResourceAttachmentEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择我的二手房源
 */
public class PickUpMySecondHandHouseResourceActivity extends BaseListActivity {

	@BindView(R.id.goBack)
	ImageButton goBack;
	@BindView(R.id.topbarTitle)
	TextView topbarTitle;
	private RelativeLayout headLayout;
	@BindView(R.id.titleView)
	public RelativeLayout titleView;
	@BindView(R.id.allConditionView)
	LinearLayout allConditionView;
	@BindView(R.id.emptyImage)
	ImageView emptyImage;
	@BindView(R.id.tips_text_view)
	TextView tipsTextView;
	@BindView(R.id.centerLy)
	LinearLayout centerLy;
	@BindView(R.id.searchCondition)
	TextView searchCondition;
	@BindView(R.id.bottomLayout)
	LinearLayout bottomLayout;
	@BindView(R.id.errorView)
	FrameLayout errorView;
	@BindView(R.id.list)
	XListView list;
	@BindView(R.id.scrollView)
	ScrollView scrollView;
	@BindView(R.id.edit_content)
	EditText editContent;
	@BindView(R.id.loadMore)
	RelativeLayout loadMore;
	@BindView(R.id.pulldown_header_text)
	TextView pulldownHeaderText;
	@BindView(R.id.pulldown_header_loading)
	ProgressBar pulldownHeaderLoading;
	@BindView(R.id.profile_switcher)
	ViewAnimator profileSwitcher;
	public int height;
	public View view;
	public boolean needToLogin = true;
	public int winHeight;
	public int delPos = -1;
	public int viewWidth = 250;
	public int viewHeight = 70;
	public PopupWindow pop = null;
	public PopupWindow delPop = null;
	// 列表点击的房源
	private SecondHandHouseResourceEntity clickEntity;
	private int clickIndex = -1;
	private ResourceCommentEntity delCommentEntity = new ResourceCommentEntity();  //删除评论
	private int currentPosition = 0;  //view的位置


	private ContactTipsPop_v4 callPop;

	private int delPopHeight;
	private int delPopWidth;
	private String delPostId;
	private String postId; // post的id

	private String ajaxUrl = "";


	private String keyWord = "";

	/**
	 * Clears every filter back to 全部 and empties the keyword, then flips the expanded state
	 * through showAllCondition.
	 */
	public void ResetAllCondition(View view) {
		SetDefaultSel();
		showAllCondition(null);
	}
	/**
	 * 显示全部/全部收起
	 *
	 * @param view
	 */
	public void showAllCondition(View view) {
		// The state is flipped first, so true means the panel is now expanded: the list, switcher
		// and load-more row are hidden and all area rows are shown. Collapsing hides every area
		// row after the first, which leaves a single line of area chips.
		isShowAllCondition = !isShowAllCondition;
		if (isShowAllCondition) {
			getListView().setVisibility(View.GONE);
			switcher.setVisibility(View.GONE);
			loadMore.setVisibility(View.GONE);
			centerLy.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			if (areaLy.getChildCount()>1) {
				for (int i = 1; i < areaLy.getChildCount(); i++) {
					areaLy.getChildAt(i).setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (areaLy.getChildCount()>1) {
				for (int i = 1; i < areaLy.getChildCount(); i++) {
					areaLy.getChildAt(i).setVisibility(View.GONE);
				}
			}
			centerLy.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
			switcher.setVisibility(View.VISIBLE);
			loadMore.setVisibility(View.VISIBLE);
		}
	}

	private QuickAdapter<SecondHandHouseResourceEntity> mAdapter = null;
	/**
	 * Visibility changes only when it differs from the request, so repeated show or hide messages
	 * from the scroll and touch listeners leave the view unchanged.
	 */
	public void showCondition(boolean b) {
		if (b) {
			if (scrollView.getVisibility() == View.GONE) {
				scrollView.setVisibility(View.VISIBLE);
			}
		} else {
			if (scrollView.getVisibility() == View.VISIBLE) {
				scrollView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_second_hand_house_resource);
		ButterKnife.bind(this);
		// The context must be set before initConditionLayout, because addTextGroup inflates
		// and measures with it.
		context = this;
		 // Both pull directions start enabled; callbackSuccess later turns load-more off when a
		 // page returns fewer than 20 items.
		 getListView().setPullLoadEnable(true);
		 getListView().setPullRefreshEnable(true);
		Intent intent = getIntent();
		// A no_title extra takes precedence over a title extra; with neither, the default title is
		// used.
		if (intent.hasExtra("no_title")) {
			NoTitleBar();
		} else
			if (intent.hasExtra("title")) {
				String title = getIntent().getStringExtra("title");
				setTitleAndBackButton(title, true);
			} else {
				setTitleAndBackButton("发布资源合作",true);
			}

		//显示条件布局
		initConditionLayout();
		// The area chips arrive later; callbackSuccess builds them when this request's response
		// comes back.
		loadAreaData();
		showCondition(true);

		initView();


	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus gain or loss and sets the same scroll listener each time.
		getListView().setOnScrollListener(onScrollListener);
	}

	private void initView() {
		switcher = (ViewAnimator)findViewById(R.id.showSwitcher);
		searchEditext = (EditText) findViewById(R.id.edit_content);
		// The watcher is registered before SetDefaultSel blanks this box at the end of initView,
		// so that blanking also goes through afterTextChanged, which resets the keyword and
		// reloads.
		searchEditext.addTextChangedListener(textWatcher);

		emptyTextView = (TextView) findViewById(R.id.tips_text_view);
		mAdapter = new QuickAdapter<SecondHandHouseResourceEntity>(this, R.layout.second_hand_resource_item) {
				@Override
				protected void convert(BaseAdapterHelper helper, final SecondHandHouseResourceEntity item) {

					// Tapping a row returns the bound item to the caller under resource_entity
					// with result code 20 and closes this screen. The listener is set again on
					// each bind, so a recycled row always returns its current item.
					helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("resource_entity", item);
							setResult(20, intent);
							finish();
						}
					});

					LinearLayout project_lables = helper.getView(R.id.project_lables);
					// Rows are recycled, so without this clear the labels of an earlier item would
					// stay in the row.
					project_lables.removeAllViews();
					if (item.lables != null) {
						for (int i=0;i<item.lables.size();i++) {
							TextView lableText = new TextView(PickUpMySecondHandHouseResourceActivity.this);

							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							lableText.setMaxLines(1);
							lableText.setTextSize(12);
							lableText.setLayoutParams(lp);
							lp.setMargins(0, 0, DensityUtil.dip2px(PickUpMySecondHandHouseResourceActivity.this, 5), 0);
							lableText.setPadding(
									DensityUtil.dip2px(PickUpMySecondHandHouseResourceActivity.this, 3),
									DensityUtil.dip2px(PickUpMySecondHandHouseResourceActivity.this, 1),
									DensityUtil.dip2px(PickUpMySecondHandHouseResourceActivity.this, 3),
									DensityUtil.dip2px(PickUpMySecondHandHouseResourceActivity.this, 1));
							lableText.setText(item.lables.get(i));

							// Colour follows the label index: 0 and 2 are green, 1 and 3 are pink,
							// and every index from 4 on is green.
							switch (i) {
								case 0:
									lableText.setBackgroundResource(R.drawable.text_green_stroke_bg);
									lableText.setTextColor(context.getResources().getColor(R.color.text_green));
									break;
								case 1:
									lableText.setBackgroundResource(R.drawable.text_pink_stroke_bg);
									lableText.setTextColor(context.getResources().getColor(R.color.pink));
									break;
								case 2:
									lableText.setBackgroundResource(R.drawable.text_green_stroke_bg);
									lableText.setTextColor(context.getResources().getColor(R.color.text_green));
									break;
								case 3:
									lableText.setBackgroundResource(R.drawable.text_pink_stroke_bg);
									lableText.setTextColor(context.getResources().getColor(R.color.pink));
									break;
								default:
									lableText.setBackgroundResource(R.drawable.text_green_stroke_bg);
									lableText.setTextColor(context.getResources().getColor(R.color.text_green));
									break;
							}
							project_lables.addView(lableText);
						}
					}

					helper.setText(R.id.project_title, item.projectName);
					helper.setText(R.id.project_type, item.subTitle);
					helper.setText(R.id.price, item.price+"万");
					// The cast applies to the preference value alone: a value of 1.5 truncates to
					// 1 and gives w_240, while 2 gives w_480 in the resize parameter appended to
					// the image URL.
					int imageWidth = (int) GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * 240;
					helper.setImageLoadUrl(R.id.item_img, item.image + "?x-oss-process=image/resize,w_" + imageWidth);

				}

				@Override
				protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
					return super.getAdapterHelper(position, convertView, parent);
				}
			};
		setListAdapter(mAdapter);

		SetDefaultSel();
	}




	// ajax获取城区数据
	public void loadAreaData() {
		// The request carries the agent token and the current city id; callbackSuccess recognises
		// its response by the URL_GET_AREA_LIST prefix.
		String sb = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		ajax(Define.URL_GET_AREA_LIST + sb, null, false);
	}

	/**
	 * Resets each chip group so that its first chip (全部) is highlighted and the rest use the
	 * normal colour, then empties the three selection lists and the keyword and blanks the search
	 * box.
	 */
	public void SetDefaultSel() {
		// -- reset 默认选全部
		for (TextView textView : areaTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
		}
		// The area group is guarded because its chips exist only after the area response has been
		// handled. Acreage and price chips are built in onCreate, so their first element is read
		// without a check.
		if (areaTextViews.size()>0) {
			areaTextViews.get(0).setTextColor(getResources().getColor(R.color.button_normal_orange));
		}

		for (TextView textView : acreageTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
		}

		acreageTextViews.get(0).setTextColor(getResources().getColor(R.color.button_normal_orange));

		for (TextView textView : priceTextViews) {
			textView.setTextColor(getResources().getColor(R.color.C3A));
		}

		priceTextViews.get(0).setTextColor(getResources().getColor(R.color.button_normal_orange));

		selAcreage.clear();
		selPrice.clear();
		selArea.clear();
		keyWord = "";
		searchEditext.setText("");
	}


	private ViewGroup areaLy;
	/**
	 * Starts as an empty list so that SetDefaultSel can iterate it before the area data has
	 * loaded.
	 */
	private List<TextView> areaTextViews = new ArrayList<TextView>();
	/**
	 * Each selection list holds at most one string, because a chip tap clears it before adding,
	 * and tapping 全部 leaves it empty; ajaxReq sends only element 0.
	 */
	private List<String> selArea = new ArrayList<String>();

	// 价格
	private ViewGroup priceLy;
	private List<TextView> priceTextViews;
	private List<String> selPrice;

	// 面积
	private ViewGroup acreageLy;
	private List<TextView> acreageTextViews;
	private List<String> selAcreage;

	private ViewGroup intentionLy;
	private List<TextView> intentionTextViews;



	private ViewGroup decorationLy;
	private List<TextView> decorationTextViews;

	private ViewGroup houseTypeLy;
	private List<TextView> houseTypeTextViews;

	private ViewGroup floorLy;
	private List<TextView> floorTextViews;

	private ViewGroup oritationLy;
	private List<TextView> oritationTextViews;

	/**
	 * Builds the fixed acreage and price chip groups. Each list starts with 全部, which means no
	 * filter because tapping it leaves the selection empty.
	 */
	private void initConditionLayout() {

		areaLy = (ViewGroup) findViewById(R.id.area_ly);
		acreageLy = (ViewGroup) findViewById(R.id.acreage_ly);
		List<String> acreages = new ArrayList<String>();
		acreages.add("全部");
		acreages.add("80㎡以下");
		acreages.add("80-120㎡");
		acreages.add("120-150㎡");
		acreages.add("150-200㎡");
		acreages.add("200-300㎡");
		acreages.add("300㎡以上");
		selAcreage = new ArrayList<String>();
		acreageTextViews = new ArrayList<TextView>();
		// The chips' click handlers write into selAcreage, so this must be the same list object
		// that ajaxReq and SetDefaultSel later read.
		acreageTextViews = addTextGroup(acreageLy, acreages, selAcreage);

		priceLy = (ViewGroup) findViewById(R.id.price_ly);
		List<String> prices = new ArrayList<String>();
		prices.add("全部");
		prices.add("80万以下");
		prices.add("80-120万");
		prices.add("120-150万");
		prices.add("150-220万");
		prices.add("220-300万");
		prices.add("300万以上");
		selPrice = new ArrayList<String>();
		priceTextViews = new ArrayList<TextView>();
		priceTextViews = addTextGroup(priceLy, prices, selPrice);

	}

	/**
	 * Lays the strings out as single-select chips in horizontal rows, wrapping when the next one
	 * no longer fits, and returns the chips in list order. A chip's width is its text width,
	 * measured with a Paint sized like the chip layout, plus 10dp of padding; a row is the screen
	 * width minus 70dp.
	 */
	public List<TextView> addTextGroup(ViewGroup viewGroup,final List<String> dataList,final List<String> sel) {
		final List<TextView> textViews = new ArrayList<TextView>();
		int rowWidth = CommonUtil.ScreenHelper.screenWidth() - DensityUtil.dip2px(context, 70);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int spacing = DensityUtil.dip2px(context, 5);
		Paint paint=new Paint();
		View view = inflater.inflate(R.layout.resource_condition_text_view, null);

		int padding= DensityUtil.dip2px(context, 10);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, spacing, 0);
		// The one inflated chip is used only to read its text size, so the measurement matches
		// what the real chips draw.
		paint.setTextSize(((TextView)view).getTextSize());
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		viewGroup.addView(linearLayout);
		LinearLayout.LayoutParams linearLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutLp.setMargins(0, 0, 0, 0);

		// 当前行剩余宽度
		int numColumns = rowWidth;
		for (int i = 0; i < dataList.size(); i++) {
			final String str = dataList.get(i);
			float textLength = paint.measureText(str)+padding;

			// With rowWidth 1000, padding 30 and spacing 15 px, a chip whose text measures 100
			// gets a textLength of 130. Since 1000 > 130 it goes in this row, and the remaining
			// width becomes (int)870.5 − 15 − 5 = 850.
			if (numColumns > textLength) {
				final TextView textView1 = (TextView) inflater.inflate(R.layout.resource_condition_text_view, null);
				textView1.setText(str);
				textView1.setTextColor(context.getResources().getColor(R.color.C3A));
				textView1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Single-select: every chip in this group returns to the normal colour and
						// sel is emptied, then the tapped chip is highlighted and its text is
						// stored unless it is 全部.
						for (TextView textView : textViews) {
							textView.setTextColor(context.getResources().getColor(R.color.C3A));
						}
						sel.clear();
						if (!"全部".equals(textView1.getText().toString())) {
							sel.add(textView1.getText().toString());
						}
						textView1.setTextColor(context.getResources().getColor(R.color.button_normal_orange));

						// With the panel collapsed, the tap reloads at once through message 3;
						// when the panel is expanded, the choice waits for SearchResource.
						if (!isShowAllCondition) {
							Message message = new Message();
							message.what = 3;
							showHandler.sendMessage(message);
						}
					}
				});
				linearLayout.addView(textView1, lp);
				textViews.add(textView1);

			} else {
				//换行
				linearLayout.getChildAt(linearLayout.getChildCount()-1).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// Before a new row opens, the last chip of the full row gets fresh wrap-content
				// params with no right margin.
				linearLayout = new LinearLayout(context);
				linearLayout.setLayoutParams(linearLayoutLp);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				viewGroup.addView(linearLayout);

				final TextView textView1 = (TextView) inflater.inflate(R.layout.resource_condition_text_view, null);
				textView1.setText(str);
				textView1.setTextColor(context.getResources().getColor(R.color.C3A));
				textView1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (TextView textView : textViews) {
							textView.setTextColor(context.getResources().getColor(R.color.C3A));
						}
						sel.clear();
						if (!"全部".equals(textView1.getText().toString())) {
							sel.add(textView1.getText().toString());
						}
						textView1.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
						if (!isShowAllCondition) {
							Message message = new Message();
							message.what = 3;
							showHandler.sendMessage(message);
						}
					}
				});
				linearLayout.addView(textView1, lp);

				textViews.add(textView1);
				// The remaining width restarts at a full row, so the subtraction below charges
				// this chip to the new row.
				numColumns = rowWidth;
			}

			numColumns = (int)(numColumns-textLength+0.5f)- spacing-5; //去掉textLength of every item
		}
		// The last chip of the final row also loses its right margin.
		linearLayout.getChildAt(linearLayout.getChildCount()-1).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		return textViews;
	}

	/**
	 * 搜索资源
	 *
	 * @param view
	 */
	public void SearchResource(View view) {

		// Clears the adapter, reloads with the current selections and flips the panel state, which
		// collapses it when the panel is expanded.
		getListAdapter().clear();
		onRefresh();
		showAllCondition(null);
	}

	private void MakeCall(View v, String showName, String mobile) {
		// A single popup is created lazily and reused. Its confirm action opens the dialer with
		// the number filled in rather than placing the call, and its dismissal restores full
		// window alpha.
		if (callPop == null) {
			callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {

				@Override
				public void enter(String tel) {
					Uri uri = Uri.parse("tel:" + tel);
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
					callPop.dismiss();
				}
			});
			callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					SetBackgroundAlpha(1f);
				}
			});
		}
		callPop.setName("打电话给：" + showName);
		callPop.setTel(mobile);
		callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Its only use is to post the runnable in popupInputMethodWindow.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg){

		}
	};

	// 点击图片时打开图片浏览
	class ItemImageClick implements AdapterView.OnItemClickListener{

		public ArrayList<PublishResourceAttachmentEntity> imageAt;

		public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> imageAt){
			this.imageAt = imageAt;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Each attachment becomes a full image URL under URL_NEW_HOUSE_IMG, and the viewer
			// opens at the tapped position, so the order of imageAt must match the order of the
			// adapter view's items.
			ArrayList<String> list = new ArrayList<String>();
			for (PublishResourceAttachmentEntity e : imageAt) {
				list.add(Define.URL_NEW_HOUSE_IMG + "/" + e.attachmentUrl);
			}

			Intent intent = new Intent(PickUpMySecondHandHouseResourceActivity.this, ViewPagerNoLoopActivity.class);
			intent.putStringArrayListExtra("imageUrls", list);
			intent.putExtra("index", position);
			startActivity(intent);
		}
	}

	/**
	 * 拉取数据
	 */
	@Override
	public void ajaxReq() {

		getListView().removeFooterView(emptyView);
		GlobalApplication.sharePreferenceUtil.getAgent();
		Define.getVerName(this);

		// With 80-120万 tapped and no other filter or keyword, the query ends with
		// &keyWord=&price=80-120万&acreage=&areaName=.
		StringBuilder sb = new StringBuilder();
		sb.append("?token=").append(GlobalApplication.CURRENT_USER.agentToken).
				append("&pageNum=").append(page).
				append("&rowsDisplayed=").append(rows).
				append("&cityId=").append(GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId).
				append("&keyWord=").append(Uri.encode(keyWord)).
				append("&price=").append(selPrice.size() > 0 ? selPrice.get(0) : "").
				append("&acreage=").append(selAcreage.size() > 0 ? selAcreage.get(0) : "").
				append("&areaName=").append(selArea.size() > 0 ? selArea.get(0) : "");
		// ajaxUrl is stored so that callbackSuccess can recognise the listing response by this
		// prefix.
		ajaxUrl = Define.URL_GET_MY_SECOND_HAND_HOUSE_RESOURCE;
		ajax(ajaxUrl + sb.toString(),null,false);
	}

	@Override
	protected void callbackSuccess(String url, String content) {
		// Responses are told apart by their URL prefix: first the listing URL saved by ajaxReq,
		// then the area list.
		if (url.startsWith(ajaxUrl)) {
			try {
				JSONObject jsonobject = new JSONObject(content);
				JSONArray jsonArray = (JSONArray) jsonobject.get("list");
				List<SecondHandHouseResourceEntity> results = (List<SecondHandHouseResourceEntity>) JSONHelper.parseCollection(
						jsonArray, ArrayList.class, SecondHandHouseResourceEntity.class);
				for (SecondHandHouseResourceEntity entity :results) {
					// esfDemandLables holds a JSON array string; each non-empty element is
					// appended to the entity's lables, which the adapter renders as coloured tags.
					if (StringUtil.notEmpty(entity.esfDemandLables)) {
						JSONArray jarray = new JSONArray(entity.esfDemandLables);
						for (int i=0;i<jarray.length();i++) {
							String lb = jarray.getString(i);
							if (StringUtil.notEmpty(lb)){
								entity.lables.add(lb);
							}
						}
					}
				}
				// A loadType of 0 replaces the list contents and stops the refresh indicator; 1
				// appends another page and stops the load-more indicator.
				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(results);
					getListView().stopRefresh();
					if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
						showContent();
					}
					// An empty first page shows the text inside the switcher when any filter or
					// keyword is set; otherwise it shows the separate empty layout through
					// showError.
					if (results.size() <= 0) {
						if (selAcreage.size() > 0 || selArea.size() > 0 || selPrice.size() > 0 || StringUtil.notEmpty(keyWord)) {
							emptyTextView.setText("没有相关合作资源");
							switcher.setDisplayedChild(1);
						} else {
							View emptyView = LayoutInflater.from(this).inflate(R.layout.my_house_resource_empty, null);
							TextView tips = (TextView) emptyView.findViewById(R.id.tips_text_view);
							tips.setText("太低调了！您居然没有任何房源");
							showError(emptyView);
						}
					} else {
						switcher.setDisplayedChild(0);
					}
				} else if (loadType == 1) {
					getListAdapter().addAll(results);
					getListView().stopLoadMore();
				}
				// A page of 20 or more items keeps load-more on; a shorter page, such as 7 items,
				// is treated as the last one and turns it off.
				if (results.size() >= 20) {
					getListView().setPullLoadEnable(true);
				} else {
					getListView().setPullLoadEnable(false);
				}
				getListView().setFooterText("");
				getListView().setRefreshTime("刚刚");
			} catch (Exception e) {
				e.printStackTrace();
				getListView().stopRefresh();
				getListView().stopLoadMore();
			}
		}else if(url.startsWith(Define.URL_GET_AREA_LIST)) {
			try {
				JSONObject jsonobject;
				jsonobject = new JSONObject(content);
				// Builds one 全部 chip plus one chip per area name into area_ly, highlights 全部 and
				// then hides every row after the first.
				JSONArray jsonArray = (JSONArray) jsonobject.get("areas");
				areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class,
						AreaEntity.class);

				areaLy = (ViewGroup) findViewById(R.id.area_ly);

				List<String> areas = new ArrayList<String>();
				areas.add("全部");

				for (AreaEntity entity : areaEntities) {
					areas.add(entity.areaName);
				}
				areaTextViews = new ArrayList<TextView>();
				areaTextViews = addTextGroup(areaLy, areas, selArea);

				for (TextView textView:areaTextViews) {
					textView.setTextColor(getResources().getColor(R.color.C3A));
				}
				if (areaTextViews.size()>0)
				areaTextViews.get(0).setTextColor(getResources().getColor(R.color.button_normal_orange));
				//只显示第一行
				if (areaLy.getChildCount()>1) {
					for (int i=1;i<areaLy.getChildCount();i++) {
						areaLy.getChildAt(i).setVisibility(View.GONE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void callbackError(String url, String content, String status) {
		// The area list and the other listed side requests fail quietly; showNetError is called
		// for every other URL, such as the listing request.
		if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
				&& !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
				&& !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION) && !url.startsWith(Define.URL_GET_AREA_LIST)) {
			showNetError();
		}
	}

	@Override
	protected void callbackNetworkError(String url) {
		// Uses the same exclusion list as callbackError, here for connection failures.
		if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
				&& !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)
				&& !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION) && !url.startsWith(Define.URL_GET_AREA_LIST)) {
			showNetError();
		}
	}

	public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		// This is an anchor that is set when a drag starts and when scrolling stops, not on every
		// scroll event.
		private int lastVisibleItemPosition;

		private boolean scrollFlag = false; // 标记是否滑动

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				scrollFlag = true;
			} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// Coming to rest at the top of the list always shows the filter panel.
				lastVisibleItemPosition = getListView().getFirstVisiblePosition();
				if (lastVisibleItemPosition == 0) {
					Message message = new Message();
					message.what = 1;
					showHandler.sendMessage(message);
				}
			}
		}

		// firstVisibleItem当前第一个可见的item
		// visibleItemCount可见的item数量
		// totalItemCount总的item
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (scrollFlag) {
				lastVisibleItemPosition = firstVisibleItem;
				scrollFlag = false;
			}

			// With an anchor of 2 and a first visible item of 6, the gap is 4 > 3, so the panel
			// hides; moving back to 1 from an anchor of 5 shows it. Gaps of 3 or fewer do nothing.
			if (firstVisibleItem > lastVisibleItemPosition) { // 向上滑动
				if (firstVisibleItem - lastVisibleItemPosition > 3) {
					Message message = new Message();
					message.what = 2;
					showHandler.sendMessage(message);
				}
			} else if (firstVisibleItem < lastVisibleItemPosition) { // 向下滑动
				if (lastVisibleItemPosition - firstVisibleItem > 3) {
					Message message = new Message();
					message.what = 1;
					showHandler.sendMessage(message);
				}

			}
		}
	};

	/**
	 * The scroll listener, the touch listener and chip taps share these codes: 1 shows the panel,
	 * 2 hides it, and 3 clears the list and reloads.
	 */
	public Handler showHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				showCondition(true);
				break;
			case 2:
				showCondition(false);
				break;
			case 3:
				getListAdapter().clear();
				onRefresh();
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Holds the last state sent by the touch listener, so each crossing of the threshold sends one
	 * message rather than one per move event.
	 */
	boolean isTabShow = true;

	float downY = 0; // 按下时的Y坐标
	boolean isActionDown = false; // 是否已记录按下位置

	/**
	 * A vertical drag of more than 150 px from the down point hides the panel when moving up and
	 * shows it when moving down, but only while AllResourceCollaborateActivity.instat is set.
	 * Returning false leaves the event to other handlers.
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				isActionDown = true;
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// If the down event was not seen, the first move event serves as the starting
				// point.
				if (!isActionDown) {
					isActionDown = true;
					downY = event.getY();
				} else {
					float moveY = event.getY();
					if (moveY - downY < -150) {

						if (isTabShow) {
							isTabShow = false;
							if (AllResourceCollaborateActivity.instat != null) {

								Message message = new Message();
								message.what = 2;
								showHandler.sendMessage(message);
							}
						}
					} else if (moveY - downY > 150) {
						if (!isTabShow) {
							isTabShow = true;
							if (AllResourceCollaborateActivity.instat != null) {

								Message message = new Message();
								message.what = 1;
								showHandler.sendMessage(message);
							}
						}

					}

				}
				break;
			case MotionEvent.ACTION_UP:
				isActionDown = false;
				break;
			case MotionEvent.ACTION_CANCEL:

				break;
			}
			return false;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A reload happens only when request code 550 comes back with result code 550.
		if (requestCode == 550 && resultCode == 550) {
			onRefresh();
		}
	}

	public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter is consumed even when the keyboard isn't active; the keyword is read and the
			// list reloaded only when it is.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

					keyWord = searchEditext.getText().toString();
					onRefresh();
				}
				return true;
			}
			return false;
		}
	};

	private EditText searchEditext = null;

	// 输入关键字时刷新
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit triggers a reload, so typing a word issues one request per change.
			keyWord = s.toString();
			onRefresh();
		}
	};

	private InputMethodManager imm = null;

	private void popupInputMethodWindow() {

		// Posting with no delay defers the toggle until the current main-thread work has finished.
		// toggleSoftInput flips the keyboard's state rather than forcing it open.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);

	}
	private List<AreaEntity> areaEntities = new ArrayList<AreaEntity>();
	private int type = 0;
	private GoogleApiClient client;
	private ViewAnimator switcher;
	private TextView emptyTextView;
	private View emptyView;
	ViewAnimator showSwitcher;
	private Context context;
	private boolean pickModel = false;
	/**
	 * false means the panel is collapsed: chip taps reload immediately and only the first area row
	 * is visible.
	 */
	private boolean isShowAllCondition = false;
}
