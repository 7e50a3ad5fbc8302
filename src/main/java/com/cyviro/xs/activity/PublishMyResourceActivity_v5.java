/*
 * Runs a form that publishes either a property for sale (intent type 0) or a buyer's demand (any
 * other type). Choices come in through pop-up pickers and are kept in sel* string fields, while
 * photos go into the static Bimp lists shared with the photo screens. Init picks the mode, builds
 * the picker data and may ask the server for a listing's or a customer's details; those replies
 * arrive in callbackSuccess, routed by URL prefix, and prefill the fields. Sub-screens report back
 * through onActivityResult by request code, updating the photo grid, customer, listing or estate.
 * Submit checks the fields, builds the parameters and, for the sale form, the upload files; a
 * successful reply clears Bimp and finishes the activity.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ChooseRentDialog;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.CustomerIntentionEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.popupwindow.ChooseHouseTypePopWin;
import com.cyviro.xs.popupwindow.MultiChoosePopWin;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.AddPicturePop_v4;
import com.cyviro.xs.view.base.EmojiEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in the sel* strings, which the pickers write and Submit reads. Views are bound
 * by ButterKnife in onCreate, so no bound field may be used before that call.
 */
public class PublishMyResourceActivity_v5 extends BaseQueryActivity {
	private EmojiEditText contentEditText;
	private List<CheckBox> lableCheckBoxs;
	private List<CheckBox> surportingCheckBoxs;
	private ArrayList<String> rentOutSurportingData;
	private ArrayList<String> lableList;
	private String[] price;
	private List<CommonSelEntity> priceData;
	private ViewGroup surportingGroup;
	private String[] buyHouseType;
	private List<CommonSelEntity> buyHouseTypeData;
	private String[] buyFloor;
	private List<CommonSelEntity> buyFloorData;
	private String[] saleFloor;
	private List<CommonSelEntity> saleFloorData;
	private String[] buyIntention;
	private List<CommonSelEntity> buyIntentionData;
	private String[] buyAcreage;
	private List<CommonSelEntity> buyAcreageData;
	private String[] buyPrice;
	private List<CommonSelEntity> buyPriceData;
	private String[] ifHasKey;
	private List<CommonSelEntity> ifHasKeyData;
	private String[] mRooms;
	private List<CommonSelEntity> mRoomsData;
	/**
	 * Static handles to the latest sale-mode and buy-mode instance, both set in Init. onDestroy
	 * clears instanceSale only while it still points at this activity.
	 */
	static PublishMyResourceActivity_v5 instanceSale, instanceBuy;
	private String[] houseDecoration;
	private List<CommonSelEntity> houseDecorationData;
	private String[] rentInHouseType;
	private List<CommonSelEntity> rentInHouseTypeData;
	private String[] splitScale;
	private List<CommonSelEntity> splitScaleData;
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private Button activity_selectimg_send;
	/** gridView */
	private NoScrollGridView noScrollgridview;
	/** 自定义适配器 */
	public GridAdapter adapter;
	public AddPicturePop_v4 addPicturePop_v4;
	@BindView(R.id.view)
	View view;
	private Bitmap bm;
	public ArrayList<String> list = new ArrayList<String>();
	private boolean isLoadData = true;
	private int maxLableSel = 3;
	@BindView(R.id.topbarTitle)
	TextView topbarTitle;
	@BindView(R.id.topbar_back_ibtn)
	ImageButton topbarGoBackBtn;
	ImageButton shareBtn;
	/**
	 * Deleted by removeAllData when non-null.
	 */
	private File defaultFile = null;
	private int maxSel = 1;
	private boolean fistLoad = true;
	private EditText rolesEditText;
	/**
	 * True while the commission is sent as a ratio picked from splitScaleData; false while it is a
	 * fixed amount typed into price_edit. Submit reads it to choose which field to send, and
	 * setGrayColor shows it.
	 */
	private boolean ScaleType = true;
	private TextView rolesTextView;
	private List<TextView> textViews = new ArrayList<TextView>();
	private List<String> selString = new ArrayList<String>();
	@BindView(R.id.send_btn)
	Button sendBtn;
	@BindView(R.id.addCustomer)
	ImageView addCustomer;
	@BindView(R.id.area_text)
	TextView areaText;
	TextView areaUnit;
	@BindView(R.id.addCustomerLy)
	LinearLayout addCustomerLy;
	@BindView(R.id.cus_name)
	TextView cusName;
	@BindView(R.id.cus_phone)
	TextView cusPhone;
	TextView cusTip;
	@BindView(R.id.area_ly)
	TextView area;
	@BindView(R.id.buyAcreageTv)
	TextView buyAcreageTv;
	@BindView(R.id.buy_budget)
	TextView buyBudget;
	private String selRoom = "";
	private String selOffice = "";
	private String selToilet = "";
	private String selOritation = "";
	private String selRentOutType = "";
	private String selRentOutTypeString = "";
	private String selRentInType = "";
	private String selBuyHouseType = "";
	private String selEstate = "";
	private String acreage = "";
	private String selRentOutsecond = "";
	private String selArea = "";
	private String selBuyBudget = "";
	private String selRentInBudget = "";
	private String selDecoration = "";
	private String selKey = "";
	/**
	 * Starts non-empty, so the buy-form intention check in Submit passes before any intention is
	 * picked.
	 */
	private String selIntention = "洋房";
	private String selBuyAcreage = "";
	private String selBuyFloor = "";
	private String selSaleFloor = "";
	private List<String> selRentOutSuporting = new ArrayList<String>();
	/**
	 * Area names appended after each area-list reply.
	 */
	private ArrayList<String> areaList = new ArrayList<String>();
	private boolean firstLoad = true;
	private boolean loadAreaSuccess = false;
	/**
	 * Area choices from the server. Their isSel flags are rewritten from selAreaList before each
	 * multi-choice pop-up, and the whole list is replaced by the one the pop-up returns.
	 */
	private List<AreaEntity> areaEntities = new ArrayList<AreaEntity>();
	private String selScale = "5:5(房源:客源)";
	// 新加控件
	@BindView(R.id.buy_ly)
	LinearLayout buyLy;
	@BindView(R.id.rent_in_ly)
	LinearLayout rentInLy;
	@BindView(R.id.rent_out_ly)
	LinearLayout rentOutLy;
	@BindView(R.id.sale_ly)
	LinearLayout saleLy;
	@BindView(R.id.rent_in_area)
	TextView rentInArea;
	@BindView(R.id.rent_in_budget)
	TextView rentInBudget;
	@BindView(R.id.buy_intention)
	TextView buyIntentionTv;
	@BindView(R.id.buy_house_type)
	TextView buyHouseTypeTv;
	@BindView(R.id.buy_floor_text)
	TextView buyFloorText;
	@BindView(R.id.buy_area)
	TextView buyArea;
	@BindView(R.id.buy_decoration_text)
	TextView buyDecorationText;
	@BindView(R.id.buy_oritation_text)
	TextView buyOritationText;
	@BindView(R.id.cus_detail)
	RelativeLayout cusDetail;
	@BindView(R.id.cusDetailLine)
	View cusDetailLine;
	@BindView(R.id.sale_floor_text)
	TextView saleFloorText;
	@BindView(R.id.project_name)
	TextView projectName;
	@BindView(R.id.rent_out_project_name)
	TextView rentOutProjectName;
	@BindView(R.id.sale_price)
	EditViewDecimals salePrice;
	@BindView(R.id.areage)
	EditViewDecimals areage;
	@BindView(R.id.rent_out_areage)
	EditViewDecimals rentOutAreage;
	@BindView(R.id.decoration_text)
	TextView decorationText;
	@BindView(R.id.oritation_text)
	TextView oritationText;
	@BindView(R.id.house_type)
	TextView houseType;
	@BindView(R.id.decoration)
	TextView decoration;
	@BindView(R.id.yongjin)
	TextView yongjin;
	@BindView(R.id.priceUnit)
	TextView priceUnit;
	@BindView(R.id.taxation)
	TextView taxation;
	@BindView(R.id.taxationUnit)
	TextView taxationUnit;
	@BindView(R.id.setPrice)
	TextView setPrice;
	@BindView(R.id.price_edit)
	EditText priceEdit;
	@BindView(R.id.key_text)
	TextView keyText;
	@BindView(R.id.yuan)
	TextView yuan;
	@BindView(R.id.image1)
	ImageView image1;
	@BindView(R.id.image2)
	ImageView image2;
	@BindView(R.id.roles)
	TextView roles;
	@BindView(R.id.tips_text)
	TextView tipsText;
	@BindView(R.id.taxation_edit)
	EditViewDecimals taxationEdit;
	@BindView(R.id.rent_out_type)
	TextView rentOutType;
	private ViewAnimator viewAnimator;
	/**
	 * 0 selects the sale form and any other value the buy form. Read from the intent in Init, it
	 * also controls onResume's refresh, Submit's branch and whether files are uploaded.
	 */
	private int type = 0;
	@BindView(R.id.acreage)
	TextView acreageTv;
	// 买房信息
	@BindView(R.id.floor)
	TextView buyFloorTv;
	@BindView(R.id.house)
	TextView house;
	@BindView(R.id.oritation)
	TextView oritation;
	@BindView(R.id.key)
	TextView key;
	@BindView(R.id.decoration1)
	TextView decoration1;
	// 卖房信息
	@BindView(R.id.community)
	TextView community;
	/**
	 * Bound to the same view id as buyFloorTv, so both fields refer to one view.
	 */
	@BindView(R.id.floor)
	TextView floor;
	private String lableString;
	private int width2;
	/**
	 * Customer the buy-form demand belongs to, set from the intent or from the customer picker
	 * (request 530). When present, its id is sent as agentCustomerId and a successful publish
	 * flags the customer list for refresh.
	 */
	private MyCustomersEntity myCustomersEntity = null;
	/**
	 * Existing listing chosen to prefill the sale form. Submit sends its salesId, or an empty
	 * salesId when none is chosen.
	 */
	private SecondHandHouseResourceEntity resourceEntity = null;
	/**
	 * Server photo file names of the chosen listing. The grid shows these only while there are no
	 * local bitmaps, and Submit sends them joined as ImageUrls.
	 */
	private ArrayList<String> houseImages = new ArrayList<String>();
	@BindView(R.id.resource_content)
	EmojiEditText resourceContent;
	/**
	 * Result code this activity returns after a successful publish when no
	 * AllPublishResourceActivity instance exists.
	 */
	private int RefreshCode = 550;
	/**
	 * Last tile count worked out by GridAdapter.getCount.
	 */
	private int gridCount = 0;
	private int yellow_color;
	private int gray_color;
	private int c6;
	private int c9;
	@BindView(R.id.bottom_layout)
	LinearLayout bottomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_my_resource_v5);
		// Binding must come before Init, which reads saleLy, tipsText and other bound fields.
		ButterKnife.bind(this);
		lableString = getResources().getString(
				R.string.has_house_find_customer);
		c6 = getResources().getColor(R.color.c6);
		c9 = getResources().getColor(R.color.c9);
		Init();
		// Areas are requested for both form types so the area picker has choices. SelectArea
		// requests them again while the list is still empty.
		loadAreaData();
	}

	/**
	 * Asks the server for the sale-form notice, which callbackSuccess writes into tipsText. Init
	 * calls this only for type 0.
	 */
	private void LoadTips() {
		String urlTips = Define.URL_GET_RESOURCE_TIPS + "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(urlTips, null, false);
	}

	/**
	 * Requests the area list of the current city. The reply is parsed in callbackSuccess under
	 * URL_GET_AREA_LIST.
	 */
	public void loadAreaData() {
		String paramsGet = "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		ajax(Define.URL_GET_AREA_LIST + paramsGet, null, false);
	}

	@Override
	public void onResume() {
		// Only the sale form shows the photo grid, so only it is redrawn from the shared Bimp
		// lists when the user returns from another screen.
		if (type == 0)
			adapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared progress text, which Submit switched to the publishing message.
		loadMessage = getResources().getString(R.string.load_data);
		// Cleared only when it still refers to this instance, so a newer sale form keeps its
		// handle.
		if (instanceSale == this) {
			instanceSale = null;
		}
		// bm is kept while the shared grid list still holds it.
		if (bm != null && !bm.isRecycled() && !Bimp.bmp.contains(bm)) {
			bm.recycle();
			bm = null;
		}
	}

	/**
	 * Builds the picker data, lays out the form for the mode given by the intent's type extra, and
	 * starts any prefill request. It must run after ButterKnife.bind.
	 */
	public void Init() {
		// 设置标题
		if (getIntent().hasExtra("no_title"))
			NoTitleBar();
		// Picker lists must exist before the checkboxes and pop-ups below use them.
		initData();
		// Default visibility shows the rent-out section. DisplayLayout below overrides it for both
		// modes.
		saleLy.setVisibility(View.GONE);
		buyLy.setVisibility(View.GONE);
		rentInLy.setVisibility(View.GONE);
		rentOutLy.setVisibility(View.VISIBLE);
		noScrollgridview = (NoScrollGridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter must exist before the type branch, which may call notifyDataSetChanged on
		// it.
		initAdapter();
		surportingGroup = (ViewGroup) findViewById(R.id.supporting_flow_layout);
		Tools.setPricePoint((EditText) findViewById(R.id.areage));
		// selSurportingList is declared further down, but as a field initializer it is already
		// non-null here. Passing false builds multi-choice boxes, whose listener only recolors
		// them.
		surportingCheckBoxs = addCheckbox(surportingGroup,
				rentOutSurportingData, false, selSurportingList);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.multiLineGroupView);
		type = getIntent().getIntExtra("type", 0);
		// Sale form: registers as instanceSale, shows the sale section and loads its notice.
		if (type == 0) {
			setTitleAndBackButton(
					getResources().getString(R.string.has_house_find_customer),
					true);
			instanceSale = this;
			DisplayLayout(1);
			LoadTips();
			// Editing an existing listing: its server photos fill the grid and its details are
			// fetched to prefill the fields.
			if (getIntent().hasExtra("resource_entity")) {
				resourceEntity = (SecondHandHouseResourceEntity) getIntent()
						.getSerializableExtra("resource_entity");
				houseImages.clear();
				// Local photos are dropped only when the listing brings photos, so a listing
				// without photos keeps the current Bimp picks.
				if (resourceEntity.esfDemandPhotoRelateds.length > 0) {
					Bimp.removeAllData();
					for (int j = 0; j < resourceEntity.esfDemandPhotoRelateds.length; j++) {
						houseImages
								.add(resourceEntity.esfDemandPhotoRelateds[j].photoFile);
					}
				}
				adapter.notifyDataSetChanged();
				String url = Define.URL_GET_SECOND_HAND_RESOURCE_INTENTION
						+ "?token="
						+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
						+ "&salesId=" + resourceEntity.salesId;
				ajax(url, null, true);
			}
		} else {
			setTitleAndBackButton(
					getResources().getString(R.string.has_customer_find_house),
					true);
			instanceBuy = this;
			DisplayLayout(2);
			// A customer passed in fills the header and triggers a fetch of that customer's wishes
			// to prefill the buy fields. Without one the customer header stays hidden until
			// AddCustomer returns a choice.
			if (getIntent().hasExtra("entity")) {
				myCustomersEntity = (MyCustomersEntity) getIntent()
						.getSerializableExtra("entity");
				cusDetail.setVisibility(View.VISIBLE);
				cusDetailLine.setVisibility(View.VISIBLE);
				addCustomer.setVisibility(View.GONE);
				cusName.setText(myCustomersEntity.customerName);
				cusPhone.setText(myCustomersEntity.customerTel);
				String url = Define.URL_GET_CUSTOMER_INTENTION
						+ "?token="
						+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
						+ "&customerId=" + myCustomersEntity.customerId;
				ajax(url, null, true);
			} else {
				cusDetail.setVisibility(View.GONE);
				cusDetailLine.setVisibility(View.GONE);
			}
		}
		rolesTextView = (TextView) findViewById(R.id.roles);
		rolesEditText = (EditText) findViewById(R.id.price_edit);
		// Focusing the reward field switches Submit to the fixed amount. Losing focus leaves the
		// mode as it is.
		rolesEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					ScaleType = false;
					image2.setImageResource(R.drawable.icon_img_check);
					image1.setImageResource(R.color.white);
					setGrayColor(ScaleType);
				}
			}
		});
		// A click also selects fixed-amount mode. This covers taps while the field already has
		// focus, when no focus change fires.
		rolesEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rolesEditText.requestFocus();
				ScaleType = false;
				image2.setImageResource(R.drawable.icon_img_check);
				image1.setImageResource(R.color.white);
				setGrayColor(ScaleType);
			}
		});
		// Created here, and filled by label-list replies in callbackSuccess.
		lableList = new ArrayList<String>();
		gray_color = getResources().getColor(R.color.resource_checkbox);
		yellow_color = getResources().getColor(R.color.resource_yellow);
		contentEditText = (EmojiEditText) findViewById(R.id.resource_content);
	}

	// gridView
	@SuppressWarnings("deprecation")
	private void initAdapter() {
		// How a grid click is routed depends on which photo source is active.
		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {
				// Server-photo mode: tiles 0 to size-1 are photos and the tile at size opens the
				// listing picker. The preview gets the list and returns one under request 410.
				if (houseImages.size() > 0) {
					if (position == houseImages.size()) {
						Intent intent = new Intent(
								PublishMyResourceActivity_v5.this,
								PickUpMySecondHandHouseResourceActivity.class);
						startActivityForResult(intent, 20);
					} else {
						Intent intent = new Intent(
								PublishMyResourceActivity_v5.this,
								PicturePreviewActivity.class);
						intent.putExtra("ID", position);
						intent.putStringArrayListExtra("list", houseImages);
						startActivityForResult(intent, 410);
					}
				} else {
					// Local mode: the tile at bmp.size adds photos, up to 6, and the tile at
					// bmp.size+1 picks a listing. That second tile exists only while bmp is empty,
					// since getCount then returns 2. For example, with no photos, position 0 adds
					// photos and position 1 picks a listing.
					if (position == Bimp.bmp.size()) {
						Bimp.setMaxSel(6);
						Intent intent = new Intent(
								PublishMyResourceActivity_v5.this,
								ImageGridActivity.class);
						startActivityForResult(intent, 550);
					} else if (position == Bimp.bmp.size() + 1) {
						Intent intent = new Intent(
								PublishMyResourceActivity_v5.this,
								PickUpMySecondHandHouseResourceActivity.class);
						startActivityForResult(intent, 20);
					} else {
						// Previews the local photo at this index.
						Intent intent = new Intent(
								PublishMyResourceActivity_v5.this,
								PicturePreviewActivity.class);
						intent.putExtra("ID", position);
						startActivityForResult(intent, 510);
					}
				}
			}
		});
	}

	/**
	 * Fills each picker's title array from string resources and wraps every title in a
	 * CommonSelEntity with isSelected false. The pickers later mark one entry at a time.
	 */
	private void initData() {
		price = new String[9];
		price[0] = getResources().getString(R.string.publish_resource_price1);
		price[1] = getResources().getString(R.string.publish_resource_price2);
		price[2] = getResources().getString(R.string.publish_resource_price3);
		price[3] = getResources().getString(R.string.publish_resource_price4);
		price[4] = getResources().getString(R.string.publish_resource_price5);
		price[5] = getResources().getString(R.string.publish_resource_price6);
		price[6] = getResources().getString(R.string.publish_resource_price7);
		price[7] = getResources().getString(R.string.publish_resource_price8);
		price[8] = getResources().getString(R.string.publish_resource_price9);
		priceData = new ArrayList<CommonSelEntity>();
		for (String string : price) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			priceData.add(entity);
		}
		buyHouseType = new String[6];
		// Indices 0 to 4 become 1 to 5 followed by the room unit, and index 5 holds the
		// more-than-five label.
		for (int i = 0; i < 5; i++) {
			buyHouseType[i] = (i + 1)
					+ getResources().getString(R.string.publish_resource_room);
		}
		buyHouseType[5] = getResources().getString(
				R.string.publish_resource_more_than_five_room);
		buyHouseTypeData = new ArrayList<CommonSelEntity>();
		for (String string : buyHouseType) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			buyHouseTypeData.add(entity);
		}
		buyFloor = new String[3];
		buyFloor[0] = getResources().getString(
				R.string.publish_resource_buy_floor1);
		buyFloor[1] = getResources().getString(
				R.string.publish_resource_buy_floor2);
		buyFloor[2] = getResources().getString(
				R.string.publish_resource_buy_floor3);
		buyFloorData = new ArrayList<CommonSelEntity>();
		for (String string : buyFloor) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			buyFloorData.add(entity);
		}
		saleFloor = new String[105];
		saleFloor[0] = getResources().getString(
				R.string.publish_resource_sale_floor1);
		saleFloor[1] = getResources().getString(
				R.string.publish_resource_sale_floor2);
		saleFloor[2] = getResources().getString(
				R.string.publish_resource_sale_floor3);
		saleFloor[3] = getResources().getString(
				R.string.publish_resource_sale_floor4);
		saleFloor[4] = getResources().getString(
				R.string.publish_resource_sale_floor5);
		// Indices 5 to 103 hold numbered floors: i=1 goes to index 5 and i=99 to index 103. Index
		// 104 is left for the last fixed label, giving 105 entries in all.
		for (int i = 1; i < 100; i++) {
			saleFloor[i + 4] = i
					+ getResources().getString(
							R.string.publish_resource_floor_unit);
		}
		saleFloor[104] = getResources().getString(
				R.string.publish_resource_sale_floor6);
		saleFloorData = new ArrayList<CommonSelEntity>();
		for (String string : saleFloor) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			saleFloorData.add(entity);
		}
		buyIntention = new String[9];
		buyIntention[0] = getResources().getString(
				R.string.publish_resource_buy_intention1);
		buyIntention[1] = getResources().getString(
				R.string.publish_resource_buy_intention2);
		buyIntention[2] = getResources().getString(
				R.string.publish_resource_buy_intention3);
		buyIntention[3] = getResources().getString(
				R.string.publish_resource_buy_intention4);
		buyIntention[4] = getResources().getString(
				R.string.publish_resource_buy_intention5);
		buyIntention[5] = getResources().getString(
				R.string.publish_resource_buy_intention6);
		buyIntention[6] = getResources().getString(
				R.string.publish_resource_buy_intention7);
		buyIntention[7] = getResources().getString(
				R.string.publish_resource_buy_intention8);
		buyIntention[8] = getResources().getString(
				R.string.publish_resource_buy_intention9);
		buyIntentionData = new ArrayList<CommonSelEntity>();
		for (String string : buyIntention) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			buyIntentionData.add(entity);
		}
		buyAcreage = new String[6];
		buyAcreage[0] = getResources().getString(
				R.string.publish_resource_buy_acreage1);
		buyAcreage[1] = getResources().getString(
				R.string.publish_resource_buy_acreage2);
		buyAcreage[2] = getResources().getString(
				R.string.publish_resource_buy_acreage3);
		buyAcreage[3] = getResources().getString(
				R.string.publish_resource_buy_acreage4);
		buyAcreage[4] = getResources().getString(
				R.string.publish_resource_buy_acreage5);
		buyAcreage[5] = getResources().getString(
				R.string.publish_resource_buy_acreage6);
		buyAcreageData = new ArrayList<CommonSelEntity>();
		for (String string : buyAcreage) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			buyAcreageData.add(entity);
		}
		buyPrice = new String[6];
		buyPrice[0] = getResources().getString(
				R.string.publish_resource_buy_price1);
		buyPrice[1] = getResources().getString(
				R.string.publish_resource_buy_price2);
		buyPrice[2] = getResources().getString(
				R.string.publish_resource_buy_price3);
		buyPrice[3] = getResources().getString(
				R.string.publish_resource_buy_price4);
		buyPrice[4] = getResources().getString(
				R.string.publish_resource_buy_price5);
		buyPrice[5] = getResources().getString(
				R.string.publish_resource_buy_price6);
		buyPriceData = new ArrayList<CommonSelEntity>();
		for (String string : buyPrice) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			buyPriceData.add(entity);
		}
		ifHasKey = new String[2];
		ifHasKey[0] = getResources().getString(
				R.string.publish_resource_has_key);
		ifHasKey[1] = getResources().getString(R.string.publish_resource_no_key);
		ifHasKeyData = new ArrayList<CommonSelEntity>();
		for (String string : ifHasKey) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			ifHasKeyData.add(entity);
		}
		mRooms = new String[5];
		mRooms[0] = getResources().getString(
				R.string.publish_resource_oritation1);
		mRooms[1] = getResources().getString(
				R.string.publish_resource_oritation2);
		mRooms[2] = getResources().getString(
				R.string.publish_resource_oritation3);
		mRooms[3] = getResources().getString(
				R.string.publish_resource_oritation4);
		mRooms[4] = getResources().getString(
				R.string.publish_resource_oritation5);
		mRoomsData = new ArrayList<CommonSelEntity>();
		for (String string : mRooms) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			mRoomsData.add(entity);
		}
		rentInHouseType = new String[5];
		rentInHouseType[0] = getResources().getString(R.string.rent_in_type1);
		rentInHouseType[1] = getResources().getString(R.string.rent_in_type2);
		rentInHouseType[2] = getResources().getString(R.string.rent_in_type3);
		rentInHouseType[3] = getResources().getString(R.string.rent_in_type4);
		rentInHouseType[4] = getResources().getString(R.string.rent_in_type5);
		rentInHouseTypeData = new ArrayList<CommonSelEntity>();
		for (String string : rentInHouseType) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			rentInHouseTypeData.add(entity);
		}
		houseDecoration = new String[4];
		houseDecoration[0] = getResources()
				.getString(R.string.house_decoration1);
		houseDecoration[1] = getResources()
				.getString(R.string.house_decoration2);
		houseDecoration[2] = getResources()
				.getString(R.string.house_decoration3);
		houseDecoration[3] = getResources()
				.getString(R.string.house_decoration4);
		houseDecorationData = new ArrayList<CommonSelEntity>();
		for (String string : houseDecoration) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			houseDecorationData.add(entity);
		}
		// 分佣比例
		splitScale = new String[9];
		splitScale[0] = getResources().getString(R.string.split_scale1);
		splitScale[1] = getResources().getString(R.string.split_scale2);
		splitScale[2] = getResources().getString(R.string.split_scale3);
		splitScale[3] = getResources().getString(R.string.split_scale4);
		splitScale[4] = getResources().getString(R.string.split_scale5);
		splitScale[5] = getResources().getString(R.string.split_scale6);
		splitScale[6] = getResources().getString(R.string.split_scale7);
		splitScale[7] = getResources().getString(R.string.split_scale8);
		splitScale[8] = getResources().getString(R.string.split_scale9);
		splitScaleData = new ArrayList<CommonSelEntity>();
		for (String string : splitScale) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			splitScaleData.add(entity);
		}
		// 配租配套
		rentOutSurportingData = new ArrayList<String>();
		// Labels for the checkbox rows that Init builds with addCheckbox.
		rentOutSurportingData.add(getResources().getString(
				R.string.rent_out_suroring1));
		rentOutSurportingData.add(getResources().getString(
				R.string.rent_out_suroring2));
		rentOutSurportingData.add(getResources().getString(
				R.string.rent_out_suroring3));
		rentOutSurportingData.add(getResources().getString(
				R.string.rent_out_suroring4));
		rentOutSurportingData.add(getResources().getString(
				R.string.rent_out_suroring5));
		rentOutSurportingData.add(getResources().getString(
				R.string.rent_out_suroring6));
		rentOutSurportingData.add(getResources().getString(
				R.string.rent_out_suroring7));
		rentOutSurportingData.add(getResources().getString(
				R.string.rent_out_suroring8));
		// Rebuilds splitScaleData from splitScale, replacing the list made above with new entries
		// of the same titles. SetCommissionRole works on this second list.
		splitScaleData = new ArrayList<CommonSelEntity>();
		for (String string : splitScale) {
			CommonSelEntity entity = new CommonSelEntity();
			entity.isSelected = false;
			entity.title = string;
			splitScaleData.add(entity);
		}
	}

	// 发布
	public void Submit(View view) {
		// Publishes the form. The shared checks run first (description, then commission), then the
		// per-type checks, then one request whose reply callbackSuccess handles. Each failed check
		// shows a toast and returns before anything is sent. The description is run through
		// emojiParser first, and an empty result stops here.
		final String content = emojiParser.emojiText(contentEditText
				.getText().toString());
		if (content.length() <= 0) {
			GlobalApplication.showToast(getResources().getString(
					R.string.input_resource_detail_tips));
			return;
		}
		List<String> lst = new ArrayList<String>();
		// Maps each picked path to its upload copy under ImageFileUtils.SDPATH. For example,
		// '/x/y/a.jpg' gives the base name 'a' and the file SDPATH + 'a.JPEG'; this is the same
		// base name onActivityResult passes to saveBitmap.
		for (int i = 0; i < Bimp.drr.size(); i++) {
			String absoluteName = Bimp.drr.get(i).substring(
					Bimp.drr.get(i).lastIndexOf("/") + 1,
					Bimp.drr.get(i).lastIndexOf("."));
			String relativePath = ImageFileUtils.SDPATH + absoluteName + ".JPEG";
			lst.add(ImageFileUtils.SDPATH + absoluteName + ".JPEG");
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("token",
				GlobalApplication.CURRENT_USER.agentToken);
		Map<String, File> files = null;
		// Files go out only with the sale form; for the buy form files stays null and only fields
		// are posted. Keys run file1, file2 and so on, in drr order.
		if (Bimp.drr.size() > 0 && type == 0) {
			files = new HashMap<String, File>();
			for (int i = 1; i <= lst.size(); i++) {
				File file = new File(lst.get(i - 1));
				files.put("file" + i, file);
			}
		}
		// Ratio mode sends the cooperation_scale label plus the ratio text shown in roles. Fixed
		// mode sends cooperation_gold, the typed amount and the yuan label, and refuses an empty
		// amount.
		if (ScaleType) {
			String scale = rolesTextView.getText().toString();
			params.put(
					"resourceMoneyScale",
					getResources().getString(R.string.cooperation_scale)
							+ scale);
		} else {
			String scale = rolesEditText.getText().toString();
			if (StringUtil.empty(scale)) {
				GlobalApplication.showToast(getResources().getString(
						R.string.input_price_for_gift));
				return;
			}
			params.put(
					"resourceMoneyScale",
					getResources().getString(R.string.cooperation_gold) + scale
							+ getResources().getString(R.string.yuan));
		}
		params.put("phoneType", "android");
		params.put("resourceContent", content);
		params.put("resourceCity",
				GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
						+ "");
		// resourceLabels and type both carry the same lableString.
		params.put("resourceLabels", lableString);
		// 新加参数
		params.put("type", lableString);
		params.put("cityId",
				GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId
						+ "");
		params.put("showType", "0");
		params.put("salesId",
				resourceEntity == null ? "" : resourceEntity.salesId);
		// houseImages holding a.jpg and b.jpg prints as '[a.jpg, b.jpg]'. Removing spaces and the
		// outer brackets gives 'a.jpg,b.jpg', and an empty list gives an empty string.
		String temp = houseImages.toString().replaceAll(" ", "");
		params.put("ImageUrls", temp.substring(1, temp.length() - 1));
		// Set before the request so the shared progress message reads as publishing. onDestroy
		// restores the load text.
		loadMessage = getResources().getString(R.string.publishing);
		// The analytics event is counted before the per-type checks, so it is sent even when one
		// of them returns early.
		MobclickAgent.onEvent(this, "estate_resource_add");
		// Only types 0 and 1 lead to a request. Any other value leaves the method here without
		// posting.
		switch (type) {
		case 0:// 卖房
			// Sale checks, in order: estate, acreage, price.
			if (StringUtil.empty(selEstate)) {
				GlobalApplication.showToast(getResources().getString(
						R.string.please_sel_house));
				return;
			}
			if (StringUtil.empty(areage.getText().toString())) {
				GlobalApplication.showToast(getResources().getString(
						R.string.please_input_acreage));
				return;
			}
			if (StringUtil.empty(salePrice.getText().toString())) {
				GlobalApplication.showToast(getResources().getString(
						R.string.please_input_price));
				return;
			}
			params.put("projectName", selEstate);
			// Drops the last character of each house-type part. A room value of 3 followed by a
			// one-character unit is sent as 3, and an empty part stays empty.
			String selRoom = "";
			selRoom = this.selRoom.equals("") ? "" : this.selRoom.substring(0,
					this.selRoom.length() - 1);
			String selOffice = "";
			selOffice = this.selOffice.equals("") ? "" : this.selOffice
					.substring(0, this.selOffice.length() - 1);
			String selToilet = "";
			selToilet = this.selToilet.equals("") ? "" : this.selToilet
					.substring(0, this.selToilet.length() - 1);
			params.put("room", selRoom);
			params.put("hall", selOffice);
			params.put("wc", selToilet);
			params.put("acreage", areage.getText().toString());
			params.put("price", salePrice.getText().toString());
			params.put("orientation", selOritation);
			params.put("renovation", selDecoration);
			params.put("floor", selSaleFloor);
			params.put("isKey", selKey);
			params.put("taxation", taxationEdit.getText().toString());
			ajax(Define.URL_FIND_CUSTOMER_TO_BUY, params, files, true);
			break;
		case 1:// 买房
			// Buy checks, in order: intention, area, acreage range, budget.
			if (StringUtil.empty(selIntention)) {
				GlobalApplication.showToast(getResources().getString(
						R.string.please_sel_buy_intention));
				return;
			}
			if (StringUtil.empty(selArea)) {
				GlobalApplication.showToast(getResources().getString(
						R.string.please_sel_area));
				return;
			}
			if (StringUtil.empty(selBuyAcreage)) {
				GlobalApplication.showToast(getResources().getString(
						R.string.please_sel_acreage));
				return;
			}
			if (StringUtil.empty(selBuyBudget)) {
				GlobalApplication.showToast(getResources().getString(
						R.string.please_sel_price));
				return;
			}
			params.put("intention", selIntention);
			params.put("areas", selArea);
			// Sent only when a customer was passed in or picked.
			if (myCustomersEntity != null)
				params.put("agentCustomerId", myCustomersEntity.customerId + "");
			params.put("room", selBuyHouseType);
			// Reads the acreage from its label, which always holds the same text as selBuyAcreage
			// because both are set together.
			params.put("acreage", buyAcreageTv.getText().toString());
			params.put("price", selBuyBudget);
			params.put("orientation", selOritation);
			params.put("begBuyFloor", selBuyFloor);
			params.put("renovation", selDecoration);
			ajax(Define.URL_FIND_HOUSE_TO_BUY, params, files, true);
			break;
		}
	}

	/**
	 * Shows the section for a form mode: 1 sale, 2 buy, 3 rent out, 4 rent in. Cases 3 and 4 leave
	 * tipsText, the customer row and the photo grid as they were; Init passes only 1 or 2.
	 */
	private void DisplayLayout(int type) {
		switch (type) {
		case 1:// 卖房
			saleLy.setVisibility(View.VISIBLE);
			buyLy.setVisibility(View.GONE);
			rentInLy.setVisibility(View.GONE);
			rentOutLy.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			addCustomerLy.setVisibility(View.GONE);
			noScrollgridview.setVisibility(View.VISIBLE);
			break;
		case 2:// 买房
			tipsText.setVisibility(View.GONE);
			saleLy.setVisibility(View.GONE);
			buyLy.setVisibility(View.VISIBLE);
			rentInLy.setVisibility(View.GONE);
			rentOutLy.setVisibility(View.GONE);
			noScrollgridview.setVisibility(View.GONE);
			addCustomerLy.setVisibility(View.VISIBLE);
			break;
		case 3:// 出租
			saleLy.setVisibility(View.GONE);
			buyLy.setVisibility(View.GONE);
			rentInLy.setVisibility(View.GONE);
			rentOutLy.setVisibility(View.VISIBLE);
			break;
		case 4:// 求租
			saleLy.setVisibility(View.GONE);
			buyLy.setVisibility(View.GONE);
			rentInLy.setVisibility(View.VISIBLE);
			rentOutLy.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 设置背景透明度
	 */
	@Override
	public void setBackgroundAlpha(float bgAlpha) {
		// Dims through the AllPublishResourceActivity instance when one exists, and otherwise
		// through this activity. Every picker calls this with 0.7 when it opens and with 1 when it
		// is dismissed.
		if (AllPublishResourceActivity.instat != null)
			AllPublishResourceActivity.instat.SetBackgroundAlpha(bgAlpha);
		else {
			SetBackgroundAlpha(bgAlpha);
		}
	}

	/**
	 * Sale-floor picker. Each Select* single-choice pop-up here works the same way: clear every
	 * isSelected, mark the picked entry so the next pop-up opens on it, store its title in a sel*
	 * field, and show it in the label.
	 */
	public void SelectHouseFloor(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				saleFloorData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : saleFloorData) {
							entity.isSelected = false;
						}
						saleFloorData.get(position).isSelected = true;
						selSaleFloor = saleFloorData.get(position).title;
						saleFloorText.setText(selSaleFloor);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		// Dimming follows showAtLocation, and the dismiss listener restores full opacity.
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Buy-form floor wish, which Submit sends as begBuyFloor.
	 */
	public void SelectHouseBuyFloor(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				buyFloorData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : buyFloorData) {
							entity.isSelected = false;
						}
						buyFloorData.get(position).isSelected = true;
						selBuyFloor = buyFloorData.get(position).title;
						buyFloorText.setText(selBuyFloor);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Buy-form acreage range, which Submit requires.
	 */
	public void SelectBuyHouseAcreage(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				buyAcreageData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : buyAcreageData) {
							entity.isSelected = false;
						}
						buyAcreageData.get(position).isSelected = true;
						selBuyAcreage = buyAcreageData.get(position).title;
						buyAcreageTv.setText(selBuyAcreage);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Buy intention. The picked title replaces the initial default.
	 */
	public void SelectBuyIntention(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				buyIntentionData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : buyIntentionData) {
							entity.isSelected = false;
						}
						buyIntentionData.get(position).isSelected = true;
						selIntention = buyIntentionData.get(position).title;
						buyIntentionTv.setText(selIntention);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Key availability for the sale form, sent as isKey.
	 */
	public void SelectIfHasKey(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				ifHasKeyData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : ifHasKeyData) {
							entity.isSelected = false;
						}
						ifHasKeyData.get(position).isSelected = true;
						selKey = ifHasKeyData.get(position).title;
						keyText.setText(selKey);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * One decoration choice updates both the sale and buy labels, because selDecoration serves
	 * both modes.
	 */
	public void SelectHouseDecoration(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				houseDecorationData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : houseDecorationData) {
							entity.isSelected = false;
						}
						houseDecorationData.get(position).isSelected = true;
						selDecoration = houseDecorationData.get(position).title;
						decorationText.setText(selDecoration);
						buyDecorationText.setText(selDecoration);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Rent-in budget picked from priceData.
	 */
	public void SelectRentInBudget(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				priceData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : priceData) {
							entity.isSelected = false;
						}
						priceData.get(position).isSelected = true;
						selRentInBudget = priceData.get(position).title;
						rentInBudget.setText(selRentInBudget);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Buy budget, which Submit requires and sends as price.
	 */
	public void SelectBuyBudget(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				buyPriceData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : buyPriceData) {
							entity.isSelected = false;
						}
						buyPriceData.get(position).isSelected = true;
						selBuyBudget = buyPriceData.get(position).title;
						buyBudget.setText(selBuyBudget);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Multi-choice area picker. With no areas loaded it only requests them again, so the user has
	 * to tap once more after the reply arrives.
	 */
	public void SelectArea(View v) {
		if (areaEntities.size() > 0) {
			// Flags are rebuilt from selAreaList so the pop-up opens on the current choice,
			// including names set by the customer prefill before or after the area list arrived.
			for (AreaEntity myAreaEntity : areaEntities) {
				myAreaEntity.isSel = false;
			}
			for (String areaString : selAreaList) {
				for (AreaEntity myAreaEntity : areaEntities) {
					if (areaString.equals(myAreaEntity.areaName)) {
						myAreaEntity.isSel = true;
					}
				}
			}
			final MultiChoosePopWin choosePopWin = new MultiChoosePopWin(this,
					3, areaEntities,
					new MultiChoosePopWin.MultiChooseCallback() {
						@Override
						public void enter(List<AreaEntity> list) {
							// Keeps the list the pop-up returned and rebuilds selAreaList from its
							// isSel flags. For example, [A, B] prints as '[A, B]' and becomes 'A,
							// B' once the brackets are dropped; an empty choice gives ''.
							areaEntities = list;
							selAreaList.clear();
							for (AreaEntity myAreaEntity : areaEntities) {
								if (myAreaEntity.isSel)
									selAreaList.add(myAreaEntity.areaName);
							}
							selArea = selAreaList.toString();
							selArea = selArea.substring(1,
									selArea.length() - 1);
							buyArea.setText(selArea);
						}
					});
			choosePopWin
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							setBackgroundAlpha(1);
						}
					});
			choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			setBackgroundAlpha(0.7f);
		} else {
			loadAreaData();
		}
	}

	/**
	 * Opens the customer list in selection mode. The choice comes back under request 530.
	 */
	public void AddCustomer(View v) {
		Intent intent = new Intent(this, MyCustomersActivity_v5.class);
		intent.putExtra("selCus", true);
		startActivityForResult(intent, 530);
	}

	/**
	 * The estate choice comes back under request 600 in the proName extra.
	 */
	public void SelEstate(View v) {
		Intent intent = new Intent(this, SelEstateActivity.class);
		startActivityForResult(intent, 600);
	}

	/**
	 * Passes the current room, hall and toilet strings so the pop-up opens on them. The returned
	 * strings are stored whole, and Submit trims their last character later.
	 */
	public void SelectHouseType(View v) {
		final ChooseHouseTypePopWin choosePopWin = new ChooseHouseTypePopWin(
				this, selRoom, selOffice, selToilet,
				new ChooseHouseTypePopWin.ChooseHouseCallback() {
					@Override
					public void enter(String selRoom1, String selHall,
							String selToilet) {
						selRoom = selRoom1;
						selOffice = selHall;
						// Qualified because the callback parameter shadows the field.
						PublishMyResourceActivity_v5.this.selToilet = selToilet;
						houseType.setText(selRoom + selOffice + selToilet);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	public void SelectHouseOritation(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				mRoomsData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : mRoomsData) {
							entity.isSelected = false;
						}
						mRoomsData.get(position).isSelected = true;
						selOritation = mRoomsData.get(position).title;
						oritationText.setText(selOritation);
						buyOritationText.setText(selOritation);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Rent-out type picked in a dialog and kept as two parts plus their joined text. The dialog is
	 * given the current parts.
	 */
	public void SelectRentType(View v) {
		ChooseRentDialog dialog = new ChooseRentDialog(this, selRentOutType,
				selRentOutsecond, new ChooseRentDialog.ChooseRentCallback() {
					@Override
					public void enter(String selRentOutType,
							String selRentOutSecond) {
						PublishMyResourceActivity_v5.this.selRentOutType = selRentOutType;
						PublishMyResourceActivity_v5.this.selRentOutsecond = selRentOutSecond;
						selRentOutTypeString = selRentOutType + selRentOutSecond;
						rentOutType.setText(selRentOutType + selRentOutSecond);
					}
				});
		dialog.setTitle(getResources().getString(R.string.sel_rent_out_type_title));
		dialog.show();
	}

	public void SelectRentInHouseType(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				rentInHouseTypeData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : rentInHouseTypeData) {
							entity.isSelected = false;
						}
						rentInHouseTypeData.get(position).isSelected = true;
						selRentInType = rentInHouseTypeData.get(position).title;
						// Looks the label up on each pick instead of through a bound field.
						TextView rentInHouseType = (TextView) findViewById(R.id.rent_in_house_type);
						rentInHouseType.setText(selRentInType);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	public void SelectBuyHouseType(View v) {
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				buyHouseTypeData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : buyHouseTypeData) {
							entity.isSelected = false;
						}
						buyHouseTypeData.get(position).isSelected = true;
						selBuyHouseType = buyHouseTypeData.get(position).title;
						buyHouseTypeTv.setText(selBuyHouseType);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Marks the active commission mode. Ratio mode checks image1, draws the ratio texts in c6 and
	 * the amount texts in c9; fixed mode swaps both the icons and the colors.
	 */
	public void setGrayColor(boolean scaleType) {
		if (scaleType) {
			image1.setImageResource(R.drawable.icon_img_check);
			image2.setImageResource(R.color.white);
			yongjin.setTextColor(c6);
			roles.setTextColor(c6);
			setPrice.setTextColor(c9);
			yuan.setTextColor(c9);
			priceEdit.setTextColor(c9);
		} else {
			image1.setImageResource(R.color.white);
			image2.setImageResource(R.drawable.icon_img_check);
			yongjin.setTextColor(c9);
			roles.setTextColor(c9);
			setPrice.setTextColor(c6);
			yuan.setTextColor(c6);
			priceEdit.setTextColor(c6);
		}
	}

	/**
	 * Ratio picker for the commission. Clearing the amount field's focus lets a later tap on it
	 * gain focus again, which fires its listener and switches back to fixed mode.
	 */
	public void SetCommissionRole(View view) {
		// Submit goes back to the ratio when one is picked (enter below).
		rolesEditText.clearFocus();
		final SingleChoosePopWin choosePopWin = new SingleChoosePopWin(this,
				splitScaleData, new SingleChoosePopWin.SelCallback() {
					@Override
					public void enter(int position) {
						for (CommonSelEntity entity : splitScaleData) {
							entity.isSelected = false;
						}
						splitScaleData.get(position).isSelected = true;
						String title = splitScaleData.get(position).title;
						// Only the label keeps the picked ratio. Submit reads it through
						// rolesTextView, which is the same roles view.
						roles.setText(title);
						ScaleType = true;
						setGrayColor(ScaleType);
					}
				});
		choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1);
			}
		});
		choosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.7f);
	}

	/**
	 * Switches to fixed-amount mode without moving focus to the amount field.
	 */
	public void SetRewardPrice(View view) {
		ScaleType = false;
		image2.setImageResource(R.drawable.icon_img_check);
		image1.setImageResource(R.color.white);
		setGrayColor(ScaleType);
	}

	@Override
	public void finish() {
		Bimp.removeAllData();
		super.finish();
	}

	/**
	 * Adapter for the photo grid, with three layouts. Local bitmaps from Bimp.bmp come with an add
	 * tile, server photos from houseImages come with a listing-picker tile, and when both are
	 * empty there are just the add-photo and listing-picker tiles. getCount and getView give local
	 * bitmaps priority when both lists are filled.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器
		private boolean shape;
		/**
		 * -1 means none. It is only stored and returned here.
		 */
		private int selectedPosition = -1;// 选中的位置

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			if (Bimp.bmp.size() > 0) {
				// For example, 3 local bitmaps give 4 tiles, 3 server photos give 4, and no photos
				// at all give the 2 starter tiles.
				gridCount = Bimp.bmp.size() + 1;
			} else if (houseImages.size() > 0) {
				gridCount = houseImages.size() + 1;
			} else {
				gridCount = 2;
			}
			return gridCount;
		}

		@Override
		public Object getItem(int position) {
			Object result = null;
			if (houseImages.size() > 0) {
				result = houseImages.get(position);
			} else {
				result = Bimp.bmp.get(position);
			}
			return result;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * ListView Item设置
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh tile on every call instead of reusing convertView, so a hidden add
			// tile never passes its GONE state to another position.
			convertView = inflater.inflate(R.layout.item_published_grida,
					parent, false);
			ViewHolder holder = new ViewHolder();
			if (Bimp.bmp.size() > 0) {
				if (position < Bimp.bmp.size()) {
					holder.image = (ImageView) convertView
							.findViewById(R.id.item_grida_image);
					holder.image.setImageBitmap(Bimp.bmp.get(position));
				} else {
					// When the local pick has reached Bimp.maxSel, the add tile at index bmp.size
					// is hidden. For example, maxSel 6 with 6 bitmaps gives 7 positions and hides
					// position 6.
					if (Bimp.bmp.size() == Bimp.maxSel)
						if (Bimp.bmp.size() == position)
							convertView.setVisibility(View.GONE);

					holder.image = (ImageView) convertView
							.findViewById(R.id.item_grida_image);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.icon_add_resource_pic));
				}
			} else if (houseImages.size() > 0) {
				if (position < houseImages.size()) {
					holder.image = (ImageView) convertView
							.findViewById(R.id.item_grida_image);
					// Thumbnail width is a quarter of the screen width scaled by the HD photo
					// setting. It is sent to the image server as an OSS resize width.
					int width = (int) (CommonUtil.ScreenHelper.screenWidth() / 4 * GlobalApplication.sharePreferenceUtil
							.getIsHDPhoto());
					GlideUtil.getInstance().loadImage(
							Define.URL_NEW_HOUSE_IMG + houseImages.get(position)
									+ "?x-oss-process=image/resize,w_"
									+ width, holder.image);
				} else {
					holder.image = (ImageView) convertView
							.findViewById(R.id.item_grida_image);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.icon_add_house_resource));
				}
			} else {
				// Starter tiles: position 0 adds photos and position 1 picks a listing, matching
				// the click routing in initAdapter.
				if (position == 0) {
					holder.image = (ImageView) convertView
							.findViewById(R.id.item_grida_image);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.icon_add_resource_pic));
				} else if (position == 1) {
					holder.image = (ImageView) convertView
							.findViewById(R.id.item_grida_image);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.icon_add_house_resource));
				}
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}
	}

	/**
	 * A message with what equal to 1 redraws the photo grid. Other codes only reach the default
	 * handling.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private ArrayList<String> sel = new ArrayList<String>();
	/* 已选数量 */
	int selCount = 0;

	/**
	 * Clears the shared paths, bitmaps and batch counter, removes ImageFileUtils' directory, and
	 * deletes defaultFile when one is set.
	 */
	public void removeAllData() {
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;
		ImageFileUtils.deleteDir();
		if (defaultFile != null) {
			defaultFile.delete();
		}
	}

	public void setimage() {
	}

	/**
	 * Routes each successful reply by the URL prefix it was sent to. A JSON error is printed and
	 * that reply is ignored.
	 */
	@Override
	protected void callbackSuccess(String url, String responseString) {
		if (url.startsWith(Define.URL_PUBLISH_RESOURCE_LABLE_LIST)) {
			if (StringUtil.notEmpty(responseString)) {
				try {
					// Rebuilds the labels: the two tab titles first, then every server entry in
					// order.
					lableList.clear();
					lableList
							.add(getResources().getString(
									R.string.all_my_resource_tab1));
					lableList
							.add(getResources().getString(
									R.string.all_my_resource_tab2));
					JSONArray ja = new JSONArray(responseString);
					for (int i = 0; i < ja.length(); i++) {
						lableList.add(ja.opt(i).toString());
					}
					isLoadData = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (url.startsWith(Define.URL_FIND_CUSTOMER_TO_BUY)
				|| url.startsWith(Define.URL_FIND_HOUSE_TO_BUY)) {
			// Flags the customer list for refresh only when the demand was tied to a customer.
			if (myCustomersEntity != null)
				GlobalApplication.sharePreferenceUtil
						.setCustomerRefresh(true);
			// Drops the local photo picks before leaving; finish does this again.
			Bimp.removeAllData();
			GlobalApplication.showToast(getResources().getString(
					R.string.pulish_success));
			// When the host list screen exists, it gets result 510 and closes as well. Otherwise
			// this activity returns RefreshCode (550) to its caller.
			if (AllPublishResourceActivity.instat != null) {
				AllPublishResourceActivity.instat.setResult(510);
				AllPublishResourceActivity.instat.finish();

			} else {
				PublishMyResourceActivity_v5.this.setResult(RefreshCode);
			}
			finish();
		} else if (url.startsWith(Define.URL_GET_AREA_LIST)) {
			try {
				JSONObject jsonObject = new JSONObject(responseString);
				// Replaces areaEntities with the parsed entries. areaList is appended to, not
				// cleared.
				areaEntities = (List<AreaEntity>) JSONHelper
						.parseCollection(
								((JSONArray) jsonObject.get("areas")).toString(),
								ArrayList.class, AreaEntity.class);
				for (AreaEntity areaEntity : areaEntities) {
					areaList.add(areaEntity.areaName);
				}
				loadAreaSuccess = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_GET_RESOURCE_TIPS)) {
			try {
				JSONObject result = new JSONObject(responseString);
				// A missing or null notice key leaves the tips text empty.
				if (!result.isNull("add_esf_estate_resource_protocol")) {
					String house_tips = result
							.getString("add_esf_estate_resource_protocol");
					tipsText.setText(house_tips);
				} else {
					tipsText.setText("");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_GET_CUSTOMER_INTENTION)) {
			try {
				JSONObject result = new JSONObject(responseString);
				CustomerIntentionEntity customerIntentionEntity = JSONHelper
						.parseObject(responseString,
								CustomerIntentionEntity.class);
				// Areas arrive joined by '#', and empty parts are skipped. For example, '#A#B'
				// splits into '', 'A' and 'B', giving selAreaList [A, B] and the label 'A, B'.
				String allAreas = customerIntentionEntity.area;
				if (allAreas.length() > 0) {
					String[] allAreaList = allAreas.split("#");
					selAreaList.clear();
					for (AreaEntity areaEntity : areaEntities) {
						areaEntity.isSel = false;
					}
					for (int i = 0; i < allAreaList.length; i++) {
						if (StringUtil.notEmpty(allAreaList[i])) {
							selAreaList.add(allAreaList[i]);
							for (AreaEntity areaEntity : areaEntities) {
								if (allAreaList[i].equals(areaEntity.areaName)) {
									areaEntity.isSel = true;
								}
							}
						}
					}
					selArea = selAreaList.toString();
					selArea = selArea.substring(1, selArea.length() - 1);
					buyArea.setText(selArea);
				} else {
					selArea = "";
					for (AreaEntity areaEntity : areaEntities) {
						areaEntity.isSel = false;
					}
					buyArea.setText(selArea);
				}
				// Acreage and budget are copied as received. A non-empty room count gets a fixed
				// suffix, and an empty one leaves the house type blank.
				selBuyAcreage = customerIntentionEntity.acreage;
				buyAcreageTv.setText(selBuyAcreage);
				selBuyBudget = customerIntentionEntity.price;
				buyBudget.setText(selBuyBudget);
				selBuyHouseType = StringUtil
						.notEmpty(customerIntentionEntity.room) ? customerIntentionEntity.room
						+ "房"
						: "";
				buyHouseTypeTv.setText(selBuyHouseType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (url
				.startsWith(Define.URL_GET_SECOND_HAND_RESOURCE_INTENTION)) {
			try {
				JSONObject result = new JSONObject(responseString);
				CustomerIntentionEntity customerIntentionEntity = JSONHelper
						.parseObject(responseString,
								CustomerIntentionEntity.class);
				// Prefills the sale form from the chosen listing. Room, hall and toilet get their
				// unit strings so the label reads like the picker's output and Submit can trim the
				// units back off.
				selOritation = customerIntentionEntity.orientation;
				oritationText.setText(selOritation);
				buyOritationText.setText(selOritation);
				selEstate = customerIntentionEntity.projectName;
				projectName.setText(selEstate);
				rentOutProjectName.setText(selEstate);
				salePrice.setText(customerIntentionEntity.price);
				selDecoration = customerIntentionEntity.renovation;
				decorationText.setText(selDecoration);
				buyDecorationText.setText(selDecoration);
				areage.setText(customerIntentionEntity.acreage);
				selRoom = customerIntentionEntity.room
						+ getResources().getString(R.string.room_unit);
				selOffice = customerIntentionEntity.hall
						+ getResources().getString(R.string.office_unit);
				selToilet = customerIntentionEntity.wc
						+ getResources().getString(R.string.toilet_unit);
				houseType.setText(selRoom + selOffice + selToilet);
				saleFloorText.setText(customerIntentionEntity.floor);
				selSaleFloor = customerIntentionEntity.floor;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void goBack(View no) {
		// The top-bar back goes through finish, which clears the Bimp picks.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Hardware back also clears the picks and finishes instead of the default back handling,
		// and the key is consumed.
		case KeyEvent.KEYCODE_BACK:
			Bimp.removeAllData();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles returns from the server-photo preview (410), customer picker (530), listing
		// picker (20), photo picker (550) and estate picker (600).
		switch (requestCode) {
		case 410:
			if (requestCode == 410) {
				// The list the preview returns replaces houseImages, and the grid is redrawn from
				// it.
				houseImages = data.getStringArrayListExtra("list");
				adapter.notifyDataSetChanged();
			}
			break;
		case 530:
			// A picked customer fills the header and fetches that customer's wishes for the buy
			// fields.
			if (resultCode == 530) {
				myCustomersEntity = (MyCustomersEntity) data
						.getSerializableExtra("entity");
				cusDetail.setVisibility(View.VISIBLE);
				cusDetailLine.setVisibility(View.VISIBLE);
				cusName.setText(myCustomersEntity.customerName);
				cusPhone.setText(myCustomersEntity.customerTel);
				String url = Define.URL_GET_CUSTOMER_INTENTION + "?token="
						+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
						+ "&customerId=" + myCustomersEntity.customerId;
				ajax(url, null, true);
			}
			// 不中断，继续执行 case 20 的判断
		case 20:
			// A picked listing replaces the server photos; local picks are dropped only when the
			// listing has photos. The listing's details are then fetched to prefill the form.
			if (resultCode == 20) {
				resourceEntity = (SecondHandHouseResourceEntity) data
						.getSerializableExtra("resource_entity");
				houseImages.clear();
				if (resourceEntity.esfDemandPhotoRelateds.length > 0) {
					Bimp.removeAllData();
					for (int j = 0; j < resourceEntity.esfDemandPhotoRelateds.length; j++) {
						houseImages
								.add(resourceEntity.esfDemandPhotoRelateds[j].photoFile);
					}
				}
				adapter.notifyDataSetChanged();
				String url = Define.URL_GET_SECOND_HAND_RESOURCE_INTENTION
						+ "?token="
						+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
						+ "&salesId=" + resourceEntity.salesId;
				ajax(url, null, true);
			}
			break;
		case 550:
			// Result 100 brings a batch in Bimp.drrTemp. Each path is added to drr and decoded; if
			// decoding fails its path is removed again and the loop moves on, so drr and bmp grow
			// together.
			if (resultCode == 100) {
				for (int i = 0; i < Bimp.drrTemp.size(); i++) {
					Bimp.drr.add(Bimp.drrTemp.get(i));
					String path = Bimp.drrTemp.get(i);
					try {
						// bm keeps the last decoded bitmap, and onDestroy recycles it once the grid list no longer holds it.
						bm = Bimp.revitionImageSize(path);
					} catch (IOException e) {
						e.printStackTrace();
						Bimp.drr.remove(Bimp.drr.size() - 1);
						continue;
					}
					Bimp.bmp.add(bm);
					String absoluteName = path.substring(
							path.lastIndexOf("/") + 1, path.lastIndexOf("."));
					// Saves a copy under the path's base name for Submit to upload. For example,
					// '/x/a.jpg' is saved under 'a'.
					ImageFileUtils.saveBitmap(bm, "" + absoluteName);
					// Bimp.max counts batch additions, while the single-photo path below counts in
					// Bimp.hadSel instead.
					Bimp.max += 1;
					adapter.notifyDataSetChanged();
				}
			} else {
				// Result 550 brings one photo in the path extra. It is taken only while fewer than
				// 6 are picked, the same limit initAdapter sets with setMaxSel.
				if (resultCode == 550) {
					if (data.hasExtra("path")) {
						String path = data.getStringExtra("path");
						if (Bimp.drr.size() < 6) {
							Bimp.drr.add(path);
							Bimp.hadSel += 1;
							try {
								bm = Bimp.revitionImageSize(path);
							} catch (IOException e) {
								e.printStackTrace();
								Bimp.drr.remove(Bimp.drr.size() - 1);
								Bimp.hadSel -= 1;
								// On decode failure the path and the count are rolled back, and
								// break leaves the switch.
								break;
							}
							Bimp.bmp.add(bm);
							String absoluteName = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							ImageFileUtils.saveBitmap(bm, "" + absoluteName);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
			break;
		case 600:
			if (requestCode == 600 && resultCode == 600) {
				// The estate name fills both the sale and rent-out project labels.
				selEstate = data.getStringExtra("proName");
				projectName.setText(selEstate);
				rentOutProjectName.setText(selEstate);
			}
			break;
		}
	}

	public List<CheckBox> addCheckbox(ViewGroup group, List<String> labels,
			final boolean isSingleChoice, final List<String> sel) {
		// Lays out labels as checkboxes in horizontal rows, wrapping to a new row when the next
		// label no longer fits, and returns the boxes in label order. In single-choice mode,
		// checking a box unchecks the others and sel holds just its label. In multi-choice mode
		// the listener only recolors: white when checked, c9 when unchecked.
		final List<CheckBox> mCheckBoxs = new ArrayList<CheckBox>();
		// Usable row width is the display width less 90dp.
		int totalW = getWindowManager().getDefaultDisplay().getWidth()
				- DensityUtil.dip2px(PublishMyResourceActivity_v5.this, 90);
		LayoutInflater mInflater = getLayoutInflater();
		int itemHSpace = DensityUtil.dip2px(PublishMyResourceActivity_v5.this,
				5);
		int itemVSpace = DensityUtil.dip2px(PublishMyResourceActivity_v5.this,
				5);
		Paint paint = new Paint();
		CheckBox checkbox0 = (CheckBox) mInflater
				.inflate(R.layout.checkbox, null);
		// Extra width added to each box on top of its text, which is measured with the checkbox's
		// own text size.
		int reservedSpace = DensityUtil.dip2px(
				PublishMyResourceActivity_v5.this, 16);

		LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		hlp.setMargins(0, 0, itemHSpace, 0);
		paint.setTextSize(checkbox0.getTextSize());

		// 创建第一行
		LinearLayout line = new LinearLayout(
				PublishMyResourceActivity_v5.this);
		line.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		line.setOrientation(LinearLayout.HORIZONTAL);
		group.addView(line);
		LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		vlp.setMargins(0, itemVSpace, 0, 0);
		int lineWidth = totalW;
		for (int i = 0; i < labels.size(); i++) {
			String content = labels.get(i);
			float itemW = reservedSpace + paint.measureText(content);
			// The box stays on the current row only when the space left there is larger than its
			// estimated width.
			if (lineWidth > itemW) {
				final CheckBox checkbox = (CheckBox) mInflater.inflate(
						R.layout.checkbox, null);
				checkbox.setText(content);
				checkbox.setTextColor(getResources().getColor(R.color.c9));
				line.addView(checkbox, hlp);
				checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							if (isSingleChoice) {
								for (CheckBox cb : mCheckBoxs) {
									cb.setChecked(false);
									cb.setTextColor(getResources().getColor(
											R.color.c9));
								}
								sel.clear();
								sel.add(checkbox.getText().toString());
							}
							checkbox.setChecked(true);
							checkbox.setTextColor(Color.WHITE);

						} else {
							if (isSingleChoice) {
								sel.clear();
							}
							checkbox.setTextColor(getResources().getColor(
									R.color.c9));
						}
					}
				});
				mCheckBoxs.add(checkbox);
			} else {
				// Before wrapping, the row's last box gets plain params without the right margin
				// so rows end flush. New rows get itemVSpace above them.
				line.getChildAt(line.getChildCount() - 1)
						.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT));
				line = new LinearLayout(PublishMyResourceActivity_v5.this);
				line.setLayoutParams(vlp);
				line.setOrientation(LinearLayout.HORIZONTAL);
				group.addView(line);

				// 创建每一个item
				final CheckBox checkbox = (CheckBox) mInflater.inflate(
						R.layout.checkbox, null);
				checkbox.setText(content);
				checkbox.setTextColor(getResources().getColor(R.color.c9));
				line.addView(checkbox, hlp);
				checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							if (isSingleChoice) {
								for (CheckBox cb : mCheckBoxs) {
									cb.setChecked(false);
									cb.setTextColor(getResources().getColor(
											R.color.c9));
								}
								sel.clear();
								sel.add(checkbox.getText().toString());
							}
							checkbox.setChecked(true);
							checkbox.setTextColor(Color.WHITE);
						} else {
							if (isSingleChoice) {
								sel.clear();
							}
							checkbox.setTextColor(getResources().getColor(
									R.color.c9));
						}
					}
				});
				mCheckBoxs.add(checkbox);

				// The reset row width is reduced by this box in the step below.
				lineWidth = totalW;
			}
			// Each placed box costs its width rounded, plus the gap and 5px more. For example, 900
			// left, a 200.3 box and a 10px gap leave (int)(700.2) - 10 - 5 = 685.
			lineWidth = (int) (lineWidth - itemW + 0.5f) - itemHSpace - 5;
		}
		// The final row's last box also drops its right margin. This needs at least one label,
		// since it reads the row's last child.
		line.getChildAt(line.getChildCount() - 1).setLayoutParams(
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		return mCheckBoxs;
	}

	private ArrayList<String> selSurportingList = new ArrayList<String>();
	private ArrayList<String> selAreaList = new ArrayList<String>();

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each press, the keyboard is hidden when the touch lands outside the focused EditText,
		// and the event is then dispatched normally. Other events go to the window first and fall
		// back to onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	@Override
	public boolean isShouldHideInput(View v, MotionEvent ev) {
		// Returns true only when the focused view is an EditText and the press is outside its
		// window bounds; the edges count as outside. For example, a field at (100,200) of size
		// 300x50 keeps the keyboard for a touch at (150,220) and hides it for one at (50,220).
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (ev.getX() > left && ev.getX() < right
					&& ev.getY() > top && ev.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
		return false;
	}
}
