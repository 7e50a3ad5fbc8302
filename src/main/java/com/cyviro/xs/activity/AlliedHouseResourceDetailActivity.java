/*
 * Shows the detail of one listing from the cooperation circle, fetched by the cooperationId passed
 * in the launching Intent. loadData sends the request through the base class's ajax, and
 * callbackSuccess routes each reply by its URL prefix. A detail reply is parsed into a
 * HouseResourceDetailEntity: initView fills the text fields, image pager, labels and the
 * contact-or-apply section, and a map is shown only when the coordinates are not both zero. The
 * apply dialog posts a reply whose success flags the circle list for refresh, reloads the detail
 * and sets RESULT_OK. The MapView, once created, receives the activity's resume, pause and destroy
 * calls.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ApplyCollaborateTipDlg;
import com.cyviro.xs.dialog.CommonTipsDialogV6;
import com.cyviro.xs.entity.HouseResourceDetailEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.HouseResourceDetailMenuPopwidow;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 合作圈中的房源和资源详情
 */
public class AlliedHouseResourceDetailActivity extends BaseQueryActivity {
	/**
	 * Static, so it is shared by every instance of this activity. initView replaces it on each
	 * load, and the pager adapter and its click handler read it.
	 */
	private static ArrayList<String> imageUrls;
	HackyViewPager pager;
	CirclePageIndicator indicator;
	private ViewPager mViewPager;// 图片轮播
	private MapView mMapView = null;// 百度地图

	ImageButton moreBtn;// 更多

	TextView title;// 房源标题
	TextView houseId;// 房源编号
	TextView cooperationTv;// 合作情况
	TextView totalPriceTv;// 总价
	TextView unitPriceTv;// 单价
	TextView acreageTv;// 建筑面积
	TextView insideAcreageTv;// 使用面积
	TextView houseTypeTv;// 房型
	TextView buildingTypeTv;// 建筑类别
	TextView floorTv;// 楼层
	TextView decorationTv;// 装修
	TextView oritationTv;// 朝向 大厅朝向
	TextView ownerNamePhoneTv;// 房主
	TextView ownerGetFullTv;// 业主到手
	TextView statusTv;// 售卖状态
	TextView propertyTypeTv;// 产权
	TextView houseAgeTv;// 房龄
	TextView estateTv;// 楼盘
	TextView addressTv;// 地址
	TextView payTypeTv;// 付款方式
	TextView taxFeeTv;// 税费
	TextView categoryTv;// 产品类型
	TextView storeTv;// 品牌门店
	TextView createTimeTv;// 发布时间
	LinearLayout bottomLy;// 底部布局
	RelativeLayout applyLy;// 申请匹配布局
	LinearLayout holderLy;// 委托人信息布局
	TextView ownerInfoTv;// 委托人姓名信息

	TextView holderNameAndPhone;
	
	TextView detailTv1;
	TextView detailTv2;
	TextView detailTv3;
	TextView detailTv4;
	TextView detailTv5;
	TextView detailTv6;
	TextView detailTv7;
	TextView detailTv8;
	TextView detailTv9;
	TextView detailTv10;
	TextView detailTv11;
	TextView detailTv12;
	TextView detailTv13;
	TextView detailTv14;
	ImageButton topbarGoBackBtn;// 顶部导航上左边按钮
	TextView topbarTitle;// 顶部导航上的title
	RelativeLayout topbar;// 顶部导航的布局
	RelativeLayout mapLy;// 地图布局
	MapView bmapViewTest;
	LinearLayout labelLy1;
	private double lat;
	private double lon;
	RelativeLayout cooperationLy;// 合作圈内的合作情况

	private HouseResourceDetailEntity houseResourceDetailEntity;// 房源/资源数据
	private ContactTipsPop_v4 callPop;
	/**
	 * Stays empty when the Intent carries no cooperationId extra, and the request is then sent
	 * with an empty id.
	 */
	private String cooperationId = "";// 房源ID或资源ID从前一个页面传递过来
	/**
	 * Passed as-is to the more-menu popup. A value of -1 makes MoreMenu return without showing
	 * anything.
	 */
	private int menuShowType = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized before setContentView inflates the layout, because the layout
		// contains a MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.allied_house_resource_detail_activity);
		ButterKnife.bind(this);
		setTitleAndBackButton(
				getResources().getString(R.string.house_resource_detail_title),
				true);
		if(getIntent().hasExtra("cooperationId"))
			cooperationId = getIntent().getStringExtra("cooperationId");
		// The reply arrives later in callbackSuccess, not here.
		loadData();
	}

	/**
	 * 获取合作圈内房源、资源详情
	 */
	private void loadData() {
		String url = Define.URL_GET_ALLIED_COOPERATION_HOUSE_RESOURCE_DETAIL
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&cooperationId=" + cooperationId;

		// No parameter map is passed, so the token and cooperationId travel in the query string.
		// callbackSuccess recognizes this reply because its URL starts with this constant.
		ajax(Define.URL_GET_ALLIED_COOPERATION_HOUSE_RESOURCE_DETAIL
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&cooperationId=" + cooperationId, null, true);
	}

	/**
	 * Caches the entity first, because the call, share and chat handlers check it for null before
	 * doing anything. It then rebuilds the images, text fields, labels and contact section from
	 * scratch, so a later reload replaces the earlier content.
	 */
	private void initView(HouseResourceDetailEntity obj) {
		houseResourceDetailEntity = obj;
		// 放入图片集合
		imageUrls = new ArrayList<String>();
		try {
			// Skipped when images is empty or the literal "[]". A JSON parse failure is caught,
			// which can leave the list partly filled or empty.
			if (StringUtil.notEmpty(obj.images)
					&& !"[]".equals(obj.images)) {
				String jsonStr = obj.images.toString();
				JSONArray jsa = new JSONArray(jsonStr);
				for (int index = 0; index < jsa.length(); index++) {
					imageUrls.add(jsa.opt(index).toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A new adapter is created on every load, so the pager always reads the current imageUrls.
		mPagerAdapter = new SamplePagerAdapter();
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mPagerAdapter);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The indicator is wired only when there are images. It starts at size*100 so the user can
		// also swipe backwards from the start. For example, with 3 images it starts at page 300,
		// and 300 % 3 = 0 shows the first image.
		if (imageUrls.size() > 0) {
			indicator.setPageIndicatorCount(imageUrls.size());
			indicator.setViewPager(mViewPager, imageUrls.size() * 100);
		}
		title.setText(obj.title);
		houseId.setText(obj.IndentId);

		totalPriceTv.setText(obj.totalPrice);
		acreageTv.setText(obj.buildArea);
		houseTypeTv.setText(obj.buildingDesign);
		floorTv.setText(obj.floor);
		unitPriceTv.setText(obj.unitPrice);
		ownerGetFullTv.setText(obj.ownerGetFull);
		statusTv.setText(obj.salesStatus);
		propertyTypeTv.setText(obj.propertyType);
		houseAgeTv.setText(obj.buildingTime);
		estateTv.setText(obj.projectName);
		addressTv.setText(obj.projectAddress);
		decorationTv.setText(obj.decorating);
		oritationTv.setText(obj.hallOrientation);
		taxFeeTv.setText(obj.taxFee);
		categoryTv.setText(obj.category);
		insideAcreageTv.setText(obj.houseArea);
		buildingTypeTv.setText(obj.type);
		createTimeTv.setText(obj.cooperationCreateTime);
		storeTv.setText(obj.sellerName);
		// Cleared here, then set to holdUserName further down once the labels are built.
		ownerInfoTv.setText("");
		// Compared as the string "1". Any other value, including null, hides the cooperation row.
		if("1".equals(obj.isCooperation)){
			cooperationTv.setText(obj.cooperationShow);
			cooperationLy.setVisibility(View.VISIBLE);
		}else
			cooperationLy.setVisibility(View.GONE);
		
		// Old labels are removed so a reload does not stack a second set onto the row.
		labelLayout1 = (LinearLayout) findViewById(R.id.label_ly1);
		labelLayout1.removeAllViews();

		labelMargin = DensityUtil.dip2px(this, 5);
		labelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// One LayoutParams object is shared by all labels. The getChildCount check gives the 5dp
		// left margin to every label except the first in the row.
		labelParams.setMargins(labelMargin, 0, 0, 0);
		try {
			if (StringUtil.notEmpty(obj.forSaleTypes)
					&& !"[]".equals(obj.forSaleTypes)) {
				String jsonStr = obj.forSaleTypes.toString();
				JSONArray jsa = new JSONArray(jsonStr);
				for (int index = 0; index < jsa.length(); index++) {
					TextView label = (TextView) LayoutInflater.from(this)
							.inflate(R.layout.blue_solid_label_textview, null);
					label.setText(jsa.opt(index).toString());
					if (labelLayout1.getChildCount() != 0)
						label.setLayoutParams(labelParams);

					labelLayout1.addView(label);
				}
			}
			// Slogan labels are appended after the sale-type labels in the same row, with a yellow
			// style. Both loops share one try, so a parse failure in forSaleTypes also skips the
			// slogans.
			if (StringUtil.notEmpty(obj.slogans)
					&& !"[]".equals(obj.slogans)) {
				String jsonStr = obj.slogans.toString();
				JSONArray jsa = new JSONArray(jsonStr);
				for (int index = 0; index < jsa.length(); index++) {
					TextView label = (TextView) LayoutInflater.from(this)
							.inflate(R.layout.yellow_solid_label_textview, null);
					label.setText(jsa.opt(index).toString());
					if (labelLayout1.getChildCount() != 0)
						label.setLayoutParams(labelParams);

					labelLayout1.addView(label);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//是否能申请
		ownerInfoTv.setText(obj.holdUserName);
		// When isLike is 1, the holder contact block is shown and the apply block is hidden. Any
		// other value does the reverse.
		if(obj.isLike==1){
			holderLy.setVisibility(View.VISIBLE);
			applyLy.setVisibility(View.GONE);
			TextView contact = (TextView) findViewById(R.id.holder_name_and_phone);
			contact.setText("");
			try {
				if (StringUtil.notEmpty(obj.contactContent)
						&& !"[]".equals(obj.contactContent)) {
					String jsonStr = obj.contactContent.toString();
					JSONArray jsa = new JSONArray(jsonStr);
					// Joins the contact entries with a newline before each entry after the first,
					// so there is no trailing newline. For example, two entries give "a\nb".
					for (int index = 0; index < jsa.length(); index++) {
						if(index!=0)
							contact.append("\n");
						contact.append(jsa.opt(index).toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			applyLy.setVisibility(View.VISIBLE);
			holderLy.setVisibility(View.GONE);
		}
	}

	/**
	 * 申请合作
	 * @param v
	 */
	public void ApplyCooperation(View v) {
		// The dialog hands its text to enter. The post's reply is handled in the second branch of
		// callbackSuccess.
		ApplyCollaborateTipDlg tip = new ApplyCollaborateTipDlg(
				AlliedHouseResourceDetailActivity.this,
				new ApplyCollaborateTipDlg.CommonDialogCallback() {

					@Override
					public void enter(String content) {
						// 提交合作申请
						Tools.hideSoftKeybord(AlliedHouseResourceDetailActivity.this);
						Map<String, String> map = new HashMap<String, String>();
						map.put("token",
								GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
						map.put("cooperationId", cooperationId);
						map.put("replyContent", content);
						// The content is sent as a reply of type "2" to the apply-or-comment
						// endpoint.
						map.put("replyType", "2");
						ajax(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE, map, true);

					}
				});
		tip.show();
		// Raises the soft keyboard so the user can type into the dialog that was just shown.
		Tools.popupInputMethodWindow(this);
	}

	/**
	 * 电话联系委托人
	 * @param view
	 */
	public void CallHolderOrOwner(View view) {
		// Does nothing until the detail has loaded and houseResourceDetailEntity is set.
		if(houseResourceDetailEntity!=null)
			MakeCall(view,houseResourceDetailEntity.contactName,houseResourceDetailEntity.contactTel);
	}

	public void ChatHolder(View view) {
		if (houseResourceDetailEntity == null)
			return;
	}

	/**
	 * 拨打电话，先弹出提示框，询问用户是否继续
	 *
	 * @param view
	 */

	private void MakeCall(View view, final String name, final String tel) {
		// The popup is built once and reused. Its name and number are set again on every call, and
		// the tel passed to enter comes from the popup. Tapping enter opens the dialer with that
		// number instead of placing the call directly.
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
					// Restores full window opacity whenever the popup closes.
					SetBackgroundAlpha(1.0f);
				}
			});
		}
		callPop.setName(getResources().getString(R.string.call_to) + name);
		callPop.setTel(tel);
		callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/** 初始化地图 */
	private void initBaibuMap(double lat, double lon) {
		// Converts the given point from the COMMON coordinate type into the map's own system. The
		// result is stored in desLatLng, which the marker and camera both read.
		mMapView = (MapView) findViewById(R.id.bmapView_test);
		// 坐标转换
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.COMMON);
		desLatLng = converter.coord(new LatLng(lat, lon)).convert();

		map = mMapView.getMap();
		map.setMyLocationEnabled(true);
		map.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 普通地图（标准地图）
		UiSettings uiSettings = map.getUiSettings();
		uiSettings.setZoomGesturesEnabled(true);
		// Scroll and rotate gestures are off and only pinch zoom remains, so the view stays around
		// the listing's point.
		uiSettings.setScrollGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		mMapView.showZoomControls(false);// 不显示缩放按钮

		// Must run after both map and desLatLng are assigned above, because it reads both.
		clearMapWithoutTarget();

		// 将地图移动至指定位置（指定经纬度）
		LatLng cenpt = desLatLng;
		// The camera animates to the converted point at zoom level 17.
		float zoomLevel = 17.0f;
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(cenpt,
				zoomLevel);
		map.animateMapStatus(u);

	}

	private LatLng desLatLng;
	private BaiduMap map;


	/** 清除地图，标志不进行清除 */
	private void clearMapWithoutTarget() {
		// Clears every overlay on the map and then adds back a single marker at desLatLng, so
		// repeated calls never leave more than one marker.
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.map_pop_target);
		MarkerOptions option = null;
		//清除地图
		map.clear();
		// 设置标志
		option = new MarkerOptions().position(desLatLng).icon(bitmap)
				.perspective(true);
		map.addOverlay(option);
	}

	/**
	 * Reports Integer.MAX_VALUE pages and maps each position onto the images with position % size,
	 * which makes the carousel appear to loop without end.
	 */
	private class SamplePagerAdapter extends PagerAdapter implements
	View.OnClickListener {

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			ImageView photoView = new ImageView(container.getContext());

			try {
				// When there are no images, every page shows the nopic placeholder and has no
				// click action.
				if (imageUrls.size() == 0) // 未上传图片的处理
				{

					photoView.setImageResource(R.drawable.nopic);
					photoView.setOnClickListener(null);
				} else {
					DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
					// The pixel width is Define.imageWidth scaled by the HD-photo preference
					// value. It is appended to the image URL as a resize width query parameter.
					int imageWidth = (int) (Define.imageWidth * GlobalApplication.sharePreferenceUtil
							.getIsHDPhoto());
					GlideUtil.getInstance().loadImage(
							Define.URL_NEW_HOUSE_IMG
							+ imageUrls.get(position % imageUrls.size())
							+ "?x-oss-process=image/resize,w_" + imageWidth, photoView);
					photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					photoView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View clickedView) {
							ArrayList<String> urlList = new ArrayList<String>();
							// Tapping a page opens the full-screen viewer with every image as an
							// absolute URL, starting at the tapped image's index.
							for (String url : imageUrls) {
								urlList.add(Define.URL_NEW_HOUSE_IMG + url);
							}
							Intent intent = new Intent( AlliedHouseResourceDetailActivity.this, ViewPagerNoLoopActivity.class);

							intent.putStringArrayListExtra("imageUrls",
									urlList);
							intent.putExtra("index", position % urlList.size());
							startActivity(intent);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			container.addView(photoView);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void onClick(View v) {

		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the ViewPager rebuild its pages whenever the adapter
			// reports a data change.
			return POSITION_NONE;
		}
	}

	private AlliedHouseResourceDetailActivity.SamplePagerAdapter mPagerAdapter;


	/** 展示更多按钮对应的浮窗 */
	public void MoreMenu(View view) {
		// A menuShowType of -1 suppresses the menu.
		if(menuShowType==-1)
			return;
		HouseResourceDetailMenuPopwidow menuPop = new HouseResourceDetailMenuPopwidow(this, menuShowType, 0, new HouseResourceDetailMenuPopwidow.MenuCallBack() {

			@Override
			public void unApply() {
				CommonTipsDialogV6 v6 = new CommonTipsDialogV6(AlliedHouseResourceDetailActivity.this, new CommonTipsDialogV6.CommonDialogCallback() {

					@Override
					public void enter() {
						// Confirming the cancel dialog only shows a toast.
						GlobalApplication.showToast("取消合作");
					}
				});
				v6.SetButtonText(getResources().getString(R.string.think_again), getResources().getString(R.string.cancel_cooperation_title));
				v6.setTitleAndContent(getResources().getString(R.string.cancel_cooperation_title), getResources().getString(R.string.cancel_cooperation_content));
				v6.show();
				
			}

			@Override
			public void apply() {

			}
			@Override
			public void math() {
				GlobalApplication.showToast("智能匹配");
			}

			@Override
			public void refresh() {

			}

			@Override
			public void edit() {

			}

			@Override
			public void sync() {
			}

			@Override
			public void tooKeen() {

			}

			@Override
			public void showEditHistory() {

			}

			@Override
			public void addFollow() {

			}

			@Override
			public void delete() {

			}

			@Override
			public void oneKeyPublish() {

			}

			@Override
			public void share() {
				doShowShare();
			}

			@Override
			public void saveAsRentHouse() {

			}

			@Override
			public void saveAsCompanyResource() {

			}

			@Override
			public void collect() {

			}

			@Override
			public void showFollow() {

			}

			@Override
			public void putAway() {

			}

			@Override
			public void logout() {

			}
		});
		menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 背景还原窗口关闭后
				SetBackgroundAlpha(1.0f);
			}
		});
		menuPop.showAsDropDown(view);
		// The window is dimmed to 0.7 while the menu is open, and its dismiss listener restores it
		// to 1.0.
		SetBackgroundAlpha(0.7f);

	}

	@Override
	protected void callbackSuccess(String murl, String obj) {
		try {
			// Replies are matched by URL prefix, because the detail URL carries query parameters
			// after the constant.
			if (murl.startsWith(Define.URL_GET_ALLIED_COOPERATION_HOUSE_RESOURCE_DETAIL)) {
				HouseResourceDetailEntity temp = JSONHelper.parseObject(
						obj.toString(), HouseResourceDetailEntity.class);
				initView(temp);

				// Coordinates that are both zero mean there is no location: the map section is
				// hidden and its children, including the MapView, are removed. For example, lat 0
				// and lon 0 hide the map, while lat 0 and lon 113 still show it.
				if (temp.longitude == 0 && temp.latitude == 0) {
					mapLy.setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.map_ly)).removeAllViews();
				} else {
					mapLy.setVisibility(View.VISIBLE);
					// Arguments are passed latitude first, matching initBaibuMap's parameter
					// order.
					initBaibuMap(temp.latitude, temp.longitude);
				}
			}else if(murl.startsWith(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE)){
				// 通知合作圈列表刷新
				GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh(true);
				loadData();
				setResult(Activity.RESULT_OK);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doShowShare() {
		try {
			// Sharing needs the loaded entity, because the entity's shareInfo is passed along with
			// the chosen platform.
			if (houseResourceDetailEntity != null) {
				ChooseSharePlatformPopWin shareWin = new ChooseSharePlatformPopWin(
						this, new ChooseSharePlatformPopWin.ChooseCallback() {

							@Override
							public void enter(String platformName) {
								DoShareUtil.doShare(AlliedHouseResourceDetailActivity.this,
										houseResourceDetailEntity.shareInfo,
										platformName);

							}
						});
				shareWin.setAllPlatformShow();
				shareWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						SetBackgroundAlpha(1.0f);

					}
				});
				SetBackgroundAlpha(0.7f);
				// topbarTitle serves only as the anchor view for placing the popup at the bottom
				// of the window.
				shareWin.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private LinearLayout labelLayout1;
	private int labelMargin;
	private LinearLayout.LayoutParams labelParams;

	private void startSingleChat(HouseResourceDetailEntity obj, String name, String phone) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// When request 550 returns RESULT_OK, the detail is fetched again.
		case 550:
			if(resultCode == Activity.RESULT_OK)
				loadData();
			break;
		}
		
	}

	@Override
	public void onResume() {
		
		// mMapView is still null when the detail has not loaded or the map was hidden for zero
		// coordinates, so each lifecycle forward checks for null first.
		if (mMapView != null) {
			mMapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (mMapView != null) {
			mMapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The map is destroyed before super.onDestroy so the map view is released while the
		// activity is still being torn down.
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDestroy();
		
	}
}
