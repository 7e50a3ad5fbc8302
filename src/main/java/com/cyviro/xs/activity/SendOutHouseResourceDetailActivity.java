/*
 * Shows one house listing fetched from the server and lets the user browse its photos, see it on a
 * Baidu map, call the contact and share it. onCreate reads the salesId and agentId extras and
 * calls loadData, which hands a request URL to the inherited ajax. callbackSuccess matches the
 * reply by URL prefix, parses the JSON into a HouseResourceDetailEntity, fills the views through
 * initView, then either hides the map or centres it on the listing. Later calls (call, menu,
 * share) read the stored entity and do nothing until it has loaded.
 */
package com.cyviro.xs.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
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
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

import java.util.ArrayList;

import org.json.JSONArray;

public class SendOutHouseResourceDetailActivity extends BaseQueryActivity {

	@BindView(R.id.pager)
	HackyViewPager pager;
	@BindView(R.id.indicator)
	CirclePageIndicator indicator;
	@BindView(R.id.topbar_title)
	TextView topbarTitle;
	@BindView(R.id.topbar_go_back_btn)
	ImageButton topbarGoBackBtn;
	@BindView(R.id.more_btn)
	ImageButton moreBtn;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.house_id)
	TextView houseId;
	@BindView(R.id.total_price_tv)
	TextView totalPriceTv;
	@BindView(R.id.acreage_tv)
	TextView acreageTv;
	@BindView(R.id.house_type_tv)
	TextView houseTypeTv;
	@BindView(R.id.floor_tv)
	TextView floorTv;
	@BindView(R.id.unit_price_tv)
	TextView unitPriceTv;
	@BindView(R.id.owner_get_full_tv)
	TextView ownerGetFullTv;
	@BindView(R.id.status_tv)
	TextView statusTv;
	@BindView(R.id.property_type_tv)
	TextView propertyTypeTv;
	@BindView(R.id.house_age_tv)
	TextView houseAgeTv;
	@BindView(R.id.holder_name_and_phone)
	TextView holderNameAndPhone;
	@BindView(R.id.estate_tv)
	TextView estateTv;
	@BindView(R.id.address_tv)
	TextView addressTv;
	@BindView(R.id.decoration_tv)
	TextView decorationTv;
	@BindView(R.id.oritation_tv)
	TextView oritationTv;
	@BindView(R.id.tax_fee_tv)
	TextView taxFeeTv;
	@BindView(R.id.category_tv)
	TextView categoryTv;
	@BindView(R.id.inside_acreage_tv)
	TextView insideAcreageTv;
	@BindView(R.id.building_type_tv)
	TextView buildingTypeTv;
	@BindView(R.id.holder_ly)
	LinearLayout holderLy;
	@BindView(R.id.map_ly)
	RelativeLayout mapLy;
	@BindView(R.id.cooperation_ly)
	RelativeLayout cooperationLy;
	@BindView(R.id.cooperation_tv)
	TextView cooperationTv;
	@BindView(R.id.label_ly1)
	LinearLayout labelLy1;
	
	@BindView(R.id.bmapView_test)
	MapView bmapViewTest;
	

	private MapView mMapView = null;

	private String salesId = "";
	private String agentId = "";
	private HouseResourceDetailEntity houseResourceDetailEntity;

	/**
	 * Static, so it is shared by every instance of this activity; initView replaces it with a new
	 * list on each load, and the photo click listener reads it through the class name.
	 */
	private static ArrayList<String> imageUrls;
	private SamplePagerAdapter mPagerAdapter;
	
	/**
	 * Passed unchanged to the menu popup as its display type; MoreMenu shows no menu when it is
	 * -1.
	 */
	private int menuShowType = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu map SDK must be initialised before setContentView inflates the layout that
		// holds the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.send_out_house_resource_detail_activity);
		ButterKnife.bind(this);
		setTitleAndBackButton(getResources().getString(R.string.house_resource_detail_title),true);
		// A missing extra leaves the field as the empty string, which is still sent in the request
		// query.
		if (getIntent().hasExtra("salesId")) {
			salesId = getIntent().getStringExtra("salesId");
		}
		if (getIntent().hasExtra("agentId")) {
			agentId = getIntent().getStringExtra("agentId");
		}

		loadData();
	}

	private void loadData() {
		// callbackSuccess recognises the reply because its URL starts with
		// URL_SEND_HOUSE_RESOURCE_DETAIL; the query adds the stored agent token, the listing id
		// and the agent id as recommendAgentId.
		ajax(Define.URL_SEND_HOUSE_RESOURCE_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&salesId=" + salesId + "&recommendAgentId=" + agentId, null, true);
	}

	private void initView(HouseResourceDetailEntity houseResourceDetailEntity) {
		this.houseResourceDetailEntity = houseResourceDetailEntity;
		// 设置滚动图片
		imageUrls = new ArrayList<String>();
		try {
			// Skipped when images is empty or the literal "[]"; otherwise each array element's
			// string form becomes one entry, e.g. ["a.jpg","b.jpg"] gives two entries. A parse
			// error is only printed and keeps whatever was added before it.
			if (StringUtil.notEmpty(houseResourceDetailEntity.images) && !"[]".equals(houseResourceDetailEntity.images)) {
				String body = houseResourceDetailEntity.images.toString();
				JSONArray images = new JSONArray(body);
				for (int i = 0; i < images.length(); i++) {
					imageUrls.add(images.opt(i).toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mPagerAdapter = new SamplePagerAdapter();
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mPagerAdapter);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// With no photos the indicator is left unset and the adapter shows its placeholder. With 3
		// photos the pager starts at item 300, and 300 % 3 = 0, so the first photo shows with
		// plenty of pages to swipe back through.
		if (imageUrls.size() > 0) {
			indicator.setPageIndicatorCount(imageUrls.size());
			indicator.setViewPager(mViewPager, imageUrls.size() * 100);
		}
		title.setText(houseResourceDetailEntity.title);
		houseId.setText(houseResourceDetailEntity.IndentId);
		totalPriceTv.setText(houseResourceDetailEntity.totalPrice);
		acreageTv.setText(houseResourceDetailEntity.buildArea);
		houseTypeTv.setText(houseResourceDetailEntity.buildingDesign);
		floorTv.setText(houseResourceDetailEntity.floor);
		unitPriceTv.setText(houseResourceDetailEntity.unitPrice);
		ownerGetFullTv.setText(houseResourceDetailEntity.ownerGetFull);
		statusTv.setText(houseResourceDetailEntity.salesStatus);
		propertyTypeTv.setText(houseResourceDetailEntity.propertyType);
		houseAgeTv.setText(houseResourceDetailEntity.buildingTime);
		estateTv.setText(houseResourceDetailEntity.projectName);
		addressTv.setText(houseResourceDetailEntity.projectAddress);
		decorationTv.setText(houseResourceDetailEntity.decorating);
		oritationTv.setText(houseResourceDetailEntity.hallOrientation);
		taxFeeTv.setText(houseResourceDetailEntity.taxFee);
		categoryTv.setText(houseResourceDetailEntity.category);
		insideAcreageTv.setText(houseResourceDetailEntity.houseArea);
		buildingTypeTv.setText(houseResourceDetailEntity.type);
		// The cooperation row appears only when isCooperation is exactly "1"; any other value,
		// null included, hides it.
		if("1".equals(houseResourceDetailEntity.isCooperation)){
			cooperationTv.setText(houseResourceDetailEntity.cooperationShow);
			cooperationLy.setVisibility(View.VISIBLE);
		}else{
			cooperationLy.setVisibility(View.GONE);
		}

		labelLayout1 = (LinearLayout) findViewById(R.id.label_ly1);
		// Cleared first so a reload does not append a second set of labels.
		labelLayout1.removeAllViews();
		labelMargin = DensityUtil.dip2px(this, 5);
		labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(labelMargin, 0, 0, 0);
		// One try covers both label arrays, so a parse error in forSaleTypes also skips the
		// slogans.
		try {
			if (StringUtil.notEmpty(houseResourceDetailEntity.forSaleTypes) && !"[]".equals(houseResourceDetailEntity.forSaleTypes)) {
				String body = houseResourceDetailEntity.forSaleTypes.toString();
				JSONArray forSaleTypes = new JSONArray(body);
				for (int i = 0; i < forSaleTypes.length(); i++) {
					TextView labelTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.blue_solid_label_textview, null);
					labelTextView.setText(forSaleTypes.opt(i).toString());
					// The first label in the row gets no margin and every later one gets the 5 dp
					// left margin. Because the count includes blue labels, the first yellow slogan
					// is also indented whenever a sale-type label came before it.
					if (labelLayout1.getChildCount() != 0) {
						labelTextView.setLayoutParams(labelParams);
					}
					labelLayout1.addView(labelTextView);
				}
			}

			if (StringUtil.notEmpty(houseResourceDetailEntity.slogans) && !"[]".equals(houseResourceDetailEntity.slogans)) {
				String body1 = houseResourceDetailEntity.slogans.toString();
				JSONArray slogans = new JSONArray(body1);
				for (int i = 0; i < slogans.length(); i++) {
					TextView yellowlabelTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.yellow_solid_label_textview, null);
					yellowlabelTextView.setText(slogans.opt(i).toString());
					if (labelLayout1.getChildCount() != 0) {
						yellowlabelTextView.setLayoutParams(labelParams);
					}
					labelLayout1.addView(yellowlabelTextView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		holderLy.setVisibility(View.VISIBLE);
		TextView holderNameAndPhone = (TextView) findViewById(R.id.holder_name_and_phone);
		// Cleared before appending so a reload replaces the text; entries are joined with line
		// breaks, e.g. two contacts make two lines.
		holderNameAndPhone.setText("");
		try {

			if (StringUtil.notEmpty(houseResourceDetailEntity.contactContent) && !"[]".equals(houseResourceDetailEntity.contactContent)) {
				String body2 = houseResourceDetailEntity.contactContent.toString();
				JSONArray contactContents = new JSONArray(body2);

				for (int i = 0; i < contactContents.length(); i++) {
					if (i != 0) {
						holderNameAndPhone.append("\n");
					}
					String s = contactContents.opt(i).toString();
					holderNameAndPhone.append(s);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 拨打业主电话
	public void CallHolderOrOwner(View v) {
		// Does nothing until the detail has loaded.
		if (houseResourceDetailEntity != null) {
			MakeCall(v, houseResourceDetailEntity.contactName, houseResourceDetailEntity.contactTel);
		}
	}

	// 聊天
	public void ChatHolder(View v) {
		if (houseResourceDetailEntity == null) {
			return;
		}
	}

	private ViewPager mViewPager;

	private class SamplePagerAdapter extends PagerAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			// An effectively endless page count makes the carousel loop; instantiateItem maps each
			// position back with position % imageUrls.size().
			return Integer.MAX_VALUE;
		}

		@Override
		public void onClick(View v) {
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			ImageView photoView = new ImageView(container.getContext());

			try {
				// With no photos every page shows the nopic placeholder and has no click action.
				if (imageUrls.size() == 0) {
					photoView.setImageResource(R.drawable.nopic);
					photoView.setOnClickListener(null);
				} else {
					DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
					// The requested width is Define.imageWidth times the stored HD factor,
					// truncated to int, and is sent as the resize width in the image URL's query.
					int isHDPhoto = (int) (Define.imageWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
					GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + imageUrls.get(position % imageUrls.size()) + "?x-oss-process=image/resize,w_" + isHDPhoto, photoView);
					photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					photoView.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							// Builds full URLs for all photos, so the viewer can swipe through all
							// of them, starting at the tapped photo's index (position % count).
							ArrayList<String> imageUrls11 = new ArrayList<String>();
							for (String s : SendOutHouseResourceDetailActivity.imageUrls) {
								imageUrls11.add(Define.URL_NEW_HOUSE_IMG + s);
							}
							Intent intent = new Intent(SendOutHouseResourceDetailActivity.this, ViewPagerNoLoopActivity.class);
							intent.putStringArrayListExtra("imageUrls", imageUrls11);
							intent.putExtra("index", position % imageUrls11.size());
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
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager rebuild every page when the adapter reports
			// a data change.
			return POSITION_NONE;
		}

	}

	private LinearLayout labelLayout1;

	private LinearLayout.LayoutParams labelParams;

	private int labelMargin;

	private LatLng desLatLng;

	private BaiduMap map;

	private double lat;

	private double lon;

	private ContactTipsPop_v4 callPop;

	/**
	 * Creates the contact popup only once and reuses it; each call updates only the shown name and
	 * number.
	 */
	private void MakeCall(View v, String name, final String tel) {

		if (callPop == null) {
			callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {

				@Override
				public void enter(String s) {
					// ACTION_DIAL opens the dialer with the number filled in and leaves the user
					// to place the call.
					Uri uri = Uri.parse("tel:" + s);
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
					callPop.dismiss(); // 调用dismiss()方法使此窗口关闭
				}
			});
			// Restores full window opacity whenever the popup closes.
			callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					SetBackgroundAlpha(1f);
				}
			});
		}
		callPop.setName(getResources().getString(R.string.call_to) + name);
		callPop.setTel(tel);
		callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 初始化展示百度地图
	 */
	private void initBaibuMap(double lat,double lon){

		mMapView = (MapView) findViewById(R.id.bmapView_test);

		// Converts the stored coordinate from the COMMON type into Baidu's own coordinate system
		// before it is used for the marker and camera.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.COMMON);
		desLatLng = converter.coord(new LatLng(lat, lon)).convert();
		map = mMapView.getMap();
		map.setMyLocationEnabled(true);
		UiSettings uiSettings = map.getUiSettings();
		uiSettings.setZoomGesturesEnabled(true);
		// Panning and rotation are off while pinch zoom stays on, so the view remains centred on
		// the listing.
		uiSettings.setScrollGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		mMapView.showZoomControls(false);
		// Must run after map and desLatLng are assigned above, because the marker is placed at
		// desLatLng.
		clearMapWithoutTarget();
		// Zoom level 17 centred on the converted listing position.
		MapStatusUpdate u5 = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17);
		map.animateMapStatus(u5);
	}

	/**
	 * 清除地图上的目标位置外标记
	 */
	private void clearMapWithoutTarget() {
		// Removes every overlay, then adds back the single target marker, so repeated calls never
		// stack markers.
		map.clear();
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_pop_target);

		OverlayOptions option = new MarkerOptions().position(desLatLng).icon(bitmap).perspective(true);
		map.addOverlay(option);
	}

	//更多
	public void MoreMenu(View v) {
		// -1 means no menu for this listing.
		if (menuShowType==-1){
			return;
		}
		HouseResourceDetailMenuPopwidow popWin = new HouseResourceDetailMenuPopwidow(SendOutHouseResourceDetailActivity.this, menuShowType, 0, new HouseResourceDetailMenuPopwidow.MenuCallBack() {

			@Override
			public void tooKeen() {

			}

			@Override
			public void sync() {

			}

			@Override
			public void showFollow() {

			}

			@Override
			public void showEditHistory() {

			}

			@Override
			public void saveAsRentHouse() {

			}

			@Override
			public void saveAsCompanyResource() {

			}

			@Override
			public void refresh() {

			}

			@Override
			public void putAway() {

			}

			@Override
			public void oneKeyPublish() {

			}

			@Override
			public void math() {

			}

			@Override
			public void logout() {

			}

			@Override
			public void edit() {

			}

			@Override
			public void delete() {

			}

			@Override
			public void collect() {

			}

			@Override
			public void share() {
				// Share is the only menu action here that runs further code.
				SendOutHouseResourceDetailActivity.this.doShowShare();
			}

			@Override
			public void apply() {
			}

			@Override
			public void unApply() {
				final CommonTipsDialogV6 commonTipsDialogV6 = new CommonTipsDialogV6(SendOutHouseResourceDetailActivity.this, new CommonTipsDialogV6.CommonDialogCallback() {
					@Override
					public void enter() {
					}
				});
				// The first button reads "think again" and the second repeats the
				// cancel-cooperation title.
				commonTipsDialogV6.SetButtonText(getResources().getString(R.string.think_again),getResources().getString(R.string.cancel_cooperation_title));
				commonTipsDialogV6.setTitleAndContent(getResources().getString(R.string.cancel_cooperation_title),getResources().getString(R.string.cancel_cooperation_content));
				commonTipsDialogV6.show();
			}

			@Override
			public void addFollow() {


			}
		});
		popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				SetBackgroundAlpha(1f);
			}
		});
		// The window is dimmed after the menu opens, and the dismiss listener above restores it.
		popWin.showAsDropDown(v);
		SetBackgroundAlpha(0.7f);
	}

	@Override
	protected void callbackSuccess(String url, String data) {
		try {
			// Matched with startsWith because the request URL carries a query string after the
			// base URL.
			if (url.startsWith(Define.URL_SEND_HOUSE_RESOURCE_DETAIL)) {
				HouseResourceDetailEntity houseResourceDetailEntity = JSONHelper.parseObject(data.toString(), HouseResourceDetailEntity.class);
				initView(houseResourceDetailEntity);
				// 没有经纬度时隐藏地图
				if (houseResourceDetailEntity.latitude==0&&houseResourceDetailEntity.longitude==0){
					mapLy.setVisibility(View.GONE);
					RelativeLayout  mapLY  = (RelativeLayout) findViewById(R.id.map_ly);
					mapLY.removeAllViews();
				}else{
					double lat = houseResourceDetailEntity.latitude;
					double lon = houseResourceDetailEntity.longitude;
					initBaibuMap(lat,lon);
				}
			}else if (url.startsWith(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE)) {
				GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh(true);
				loadData();
				setResult(RESULT_OK);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 分享
	public void doShowShare() {
		try {
			// Nothing happens before the detail has loaded, since shareInfo comes from the entity.
			if (houseResourceDetailEntity != null) {
				ChooseSharePlatformPopWin popWin = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {
					@Override
					public void enter(String platform) {
						// The shared content comes from the server's shareInfo; only the platform
						// comes from the user's choice.
						DoShareUtil.doShare(SendOutHouseResourceDetailActivity.this, houseResourceDetailEntity.shareInfo, platform);
					}
				});

				popWin.setAllPlatformShow();
				popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						SetBackgroundAlpha(1f);
					}
				});
				// Dims the window before the popup opens; its dismiss listener restores full
				// opacity.
				SetBackgroundAlpha(0.7f);
				// 显示窗口
				popWin.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// A result for request code 550 triggers a reload only when it is RESULT_OK.
		case 550:
			if (resultCode == RESULT_OK) {
				loadData();
			}
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		// mMapView is set only when a listing has coordinates, so these map lifecycle calls are
		// guarded against null.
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
		// The map view is released before the activity's own teardown in super.onDestroy.
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDestroy();
	}
}
