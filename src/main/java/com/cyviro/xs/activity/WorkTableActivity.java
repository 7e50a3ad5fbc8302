/*
 * Shows the agent's work table and refreshes it each time the screen resumes. onResume applies the
 * seller-type visibility, fires two GET requests through the inherited ajax helper, updates the
 * unread badges and shows the stored company names. callbackSuccess receives both responses and
 * tells them apart by URL prefix. It parses the JSON into entity lists, replaces the contents of
 * the matching QuickAdapter and switches the list, empty and section layouts. initView and
 * initAdapter run once from onCreate and must finish before any response arrives, because the
 * callback writes into the adapters they create. The public methods that take a View only start
 * other activities with fixed extras.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.CompanyCustomerEntity;
import com.cyviro.xs.entity.HandPickResourceEntity;
import com.cyviro.xs.entity.RentHouseListEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.entity.SellerInfoEntity;
import com.cyviro.xs.entity.WorkTableEntity;
import com.cyviro.xs.util.ButtonClickUtils;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView2;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.LabelSingleLineView;
import com.cyviro.xs.view.base.viewbadge.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作台
 */
public class WorkTableActivity extends BaseQueryActivity {
	/**
	 * Assigned in onCreate; cleared in onDestroy.
	 */
	public static WorkTableActivity instance;
	@BindView(R.id.topbar_title)
	TextView topbarTitle;// 标题
	@BindView(R.id.topbar_go_back_btn)
	ImageButton topbarGoBackBtn;
	/**
	 * 客源信息
	 */
	@BindView(R.id.new_customer_list)
	NoScollList newCustomerList;
	/**
	 * 房屋资源信息
	 */
	@BindView(R.id.new_house_list)
	NoScollList newHouseList;
	/**
	 * 待租房源
	 */
	@BindView(R.id.new_house_for_rent_list)
	NoScollList newHouseForRentList;
	@BindView(R.id.customer_empty_ly)
	LinearLayout customerEmptyLy;
	@BindView(R.id.house_empty_ly)
	LinearLayout houseEmptyLy;
	@BindView(R.id.house_for_rent_empty_ly)
	LinearLayout houseForRentEmptyLy;


	@BindView(R.id.check_in_btn)
	Button checkInBtn;

	/**
	 * 二手房源
	 */
	private QuickAdapter<SecondHandHouseResourceEntity> houseAdapter;
	/**
	 * The same view as newHouseList (both are R.id.new_house_list), looked up again in initView;
	 * this reference is the one that receives houseAdapter and has its visibility toggled.
	 */
	private NoScollList newHouseListView;
	/**
	 * 租房房源
	 */
	private QuickAdapter<RentHouseListEntity> houseForRentAdapter;
	/**
	 * Same view as newHouseForRentList, fetched by findViewById in initView and given
	 * houseForRentAdapter.
	 */
	private NoScollList newHouseForRentListView;
	/**
	 * 客源
	 */
	private QuickAdapter<CompanyCustomerEntity> customerAdapter;
	/**
	 * Same view as newCustomerList; customerAdapter is attached to this reference.
	 */
	private NoScollList newCustomerListView;

	@BindView(R.id.resource_img)
	ImageView resourceImg;
	@BindView(R.id.rent_img)
	ImageView rentImg;
	@BindView(R.id.income_img)
	ImageView incomeImg;
	@BindView(R.id.integral_img)
	ImageView integralImg;
	@BindView(R.id.develop_img)
	ImageView developImg;
	@BindView(R.id.go_to_manager_customer)
	RelativeLayout goToManagerCustomer;

	@BindView(R.id.bage_ly1)
	View bageLy1;
	@BindView(R.id.bage_ly2)
	View bageLy2;
	@BindView(R.id.bage_ly3)
	View bageLy3;
	@BindView(R.id.bage_ly4)
	View bageLy4;
	@BindView(R.id.rent_bage_ly)
	View rentBageLy;
	@BindView(R.id.new_house_ly)
	RelativeLayout newHouseLy;
	@BindView(R.id.new_house_for_rent_ly)
	RelativeLayout newHouseForRentLy;

	@BindView(R.id.new_house_title)
	TextView newHouseTitle;

	@BindView(R.id.new_house_for_rent_title)
	TextView newHouseForRentTitle;

	@BindView(R.id.new_customer_title)
	TextView newCustomerTitle;
	@BindView(R.id.campany_name)
	TextView campanyName;
	@BindView(R.id.campany_info)
	TextView campanyInfo;


	@BindView(R.id.hand_pick_cus)
	RelativeLayout handPickCus;

	@BindView(R.id.grid_view2)
	NoScrollGridView2 gridView2;

	@BindView(R.id.grid_view)
	NoScrollGridView2 gridView;

	@BindView(R.id.hand_pick_house)
	RelativeLayout handPickHouse;

	@BindView(R.id.hand_pick_all_ly)
	LinearLayout handPickAllLy;

	@BindView(R.id.mission_ly)
	RelativeLayout missionLy;

	@BindView(R.id.coorperation_ly)
	RelativeLayout coorperationLy;

	/*代客约房客源*/
	private QuickAdapter<HandPickResourceEntity> guestsAdapter;
	/**
	 * Looked up from R.id.grid_view2, the same view bound to gridView2; it shows the hand-picked
	 * to-buy customer cards.
	 */
	private NoScrollGridView2 guestsGridView;

	/*二手房源*/
	private QuickAdapter<HandPickResourceEntity> esfAdapter;
	/**
	 * Looked up from R.id.grid_view, the same view bound to gridView; it shows the hand-picked
	 * second-hand house cards.
	 */
	private NoScrollGridView2 esfGridView;

	@BindView(R.id.hand_pick_text1)
	TextView handPickText1;

	@BindView(R.id.hand_pick_text2)
	TextView handPickText2;

	/**
	 * Set once in initView to 5 dp converted to pixels; it becomes the left margin between labels.
	 */
	private int labelMargin;
	/**
	 * A single LayoutParams instance set on every yellow and blue label that both house adapters
	 * inflate, so all labels get the same wrap-content size and left margin.
	 */
	private LinearLayout.LayoutParams labelParams;

	/**
	 * 事宜block数量标记
	 */
	private BadgeView houseBadge;
	/**
	 * Anchored to bage_ly2 in initView, while houseBadge is anchored to bage_ly1; setUnReadMessage
	 * keeps both in step with the stored counts.
	 */
	private BadgeView customerBadge;
	private View houseBageLy;
	private View customerBageLy;

	private AgentEntity agentEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_table);
		// Binding has to follow setContentView so the @BindView fields resolve against the
		// inflated work_table layout.
		ButterKnife.bind(this);
		// Another class can reach the live screen through this static field, for example to call
		// setUnReadMessage.
		instance=this;
		setTitleAndBackButton(getResources().getString(R.string.work_table_title), true);
		// Badges and adapters are created here, once; onResume and callbackSuccess later
		// dereference them without null checks.
		initView();
		agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points at this object, so destroying an older
		// instance cannot wipe a newer one that has already assigned itself in onCreate.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Checked again on every resume, so a change of seller type takes effect when the user
	 * returns; only types A and A-plus see the cooperation and mission blocks.
	 */
	private void setTypeShow() {
		if (SellerTypeUtil.isSellerTypeA() || SellerTypeUtil.isSellerTypeAPlus()) {
			coorperationLy.setVisibility(View.VISIBLE);
			missionLy.setVisibility(View.VISIBLE);
		} else {
			coorperationLy.setVisibility(View.GONE);
			missionLy.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		setTypeShow();
		
			// Both loads go out on every resume, so coming back from a publish or detail screen
			// refetches the lists; the responses come back asynchronously to callbackSuccess.
			loadNewHouseResourceAndCustomerData();
			loadHandPickData();
			setUnReadMessage();
			// The names stored in preferences appear at once; a response that carries sellerInfo
			// overwrites them and saves the new values for the next resume.
			campanyName.setText(GlobalApplication.sharePreferenceUtil.getCompanyName());
			campanyInfo.setText(GlobalApplication.sharePreferenceUtil.getCompanyFullName());
		
		super.onResume();
	}

	/**
	 * 显示房源及客源的未读数量
	 */
	public void setUnReadMessage(){
		int houseResourceCount = GlobalApplication.sharePreferenceUtil.getHouseResourceUnReadCount();
		int customerCount = GlobalApplication.sharePreferenceUtil.getCustomerUnReadCount();

		try {
			/**
			 * 房源以及客源
			 */
			if (houseResourceCount > 0) {
				houseBadge.setText(houseResourceCount + "");
				houseBadge.show();
			} else {
				houseBadge.setText("");
				houseBadge.hide();
			}
			if (customerCount > 0) {
				customerBadge.setText(customerCount + "");
				customerBadge.show();
			} else {
				customerBadge.setText("");
				customerBadge.hide();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadNewHouseResourceAndCustomerData() {
		// The URL has to start with this constant, because callbackSuccess routes the response
		// with startsWith; the agent token goes into the query string unencoded.
		String url = Define.URL_GET_NEW_HOUSE_RESOURCE_CUSTOMER + "?" + "token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(url, null, false);
	}

	private void loadHandPickData() {
		// Assumes a current city is stored; a null entity throws at entity.cityId before any
		// request is sent.
		CityListEntity entity = GlobalApplication.sharePreferenceUtil.getCurrentCity();
		// The query carries the app version name, the agent token and the city id, in that order.
		String url = Define.URL_GET_HAND_PICK_RESOURCE + "?" + "ver=" + Define.getVerName(this) 
		+ "&token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + entity.cityId;

		ajax(url, null, false);
	}

	private void initView() {

		// These fetch the same views bound as bageLy1 and bageLy2; they serve as the anchors the
		// badges draw over.
		houseBageLy = findViewById(R.id.bage_ly1);
		customerBageLy = findViewById(R.id.bage_ly2);

		// Each badge starts empty and hidden, with a margin of 20, 0 and text size 12, until
		// setUnReadMessage shows a positive count.
		houseBadge = new BadgeView(this, houseBageLy);
		houseBadge.setText("");
		houseBadge.setBadgeMargin(20, 0);
		houseBadge.setTextSize(12);
		houseBadge.hide();

		customerBadge = new BadgeView(this, customerBageLy);
		customerBadge.setText("");
		customerBadge.setBadgeMargin(20, 0);
		customerBadge.setTextSize(12);
		customerBadge.hide();

		newHouseListView = (NoScollList) findViewById(R.id.new_house_list);
		newHouseForRentListView = (NoScollList)findViewById(R.id.new_house_for_rent_list);
		newCustomerListView = (NoScollList) findViewById(R.id.new_customer_list);
		
		// 5 dp becomes 15 px on a density-3 screen, for example; labelParams is built after this
		// value because it uses it as the left margin.
		labelMargin = DensityUtil.dip2px(this, 5);
		labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(labelMargin, 0, 0, 0);
		esfGridView = (NoScrollGridView2) findViewById(R.id.grid_view);
        guestsGridView = (NoScrollGridView2) findViewById(R.id.grid_view2);
        // Must run after the three list views and two grid views above are assigned, since
        // initAdapter calls setAdapter on each of them.
        initAdapter();
	}
	
	private void initAdapter() {
		// Binds one second-hand sale row. Recycled row views come back already filled, so every
		// part is reset on each call: the click target, the label visibility, both label
		// containers and the content text.
		houseAdapter = new QuickAdapter<SecondHandHouseResourceEntity>(WorkTableActivity.this, R.layout.new_resource_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final SecondHandHouseResourceEntity item) {
				// Opens the sale detail screen with the item's salesId and type 1.
				helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(WorkTableActivity.this, HouseResourceDetailActivity.class);
						intent.putExtra("salesId", item.salesId);
						intent.putExtra("type", 1);
						startActivity(intent);
					}
				});
				// The corner label is shown only when tableStr is non-empty; otherwise it is
				// hidden, so a recycled row cannot keep a label from an earlier item.
				if (StringUtil.notEmpty(item.tableStr)) {
					helper.setText(R.id.label_tv, item.tableStr);
					helper.setVisible(R.id.label_tv, true);
				} else{
					helper.setVisible(R.id.label_tv, false);
				}
				
				/*客源需求*/
				LabelSingleLineView demandLabelLy = helper.getView(R.id.tips1_ly);
				// Clearing first stops labels from a previously bound item piling up in a reused
				// row.
				demandLabelLy.removeAllViews();
				try {
					// Skips parsing when the string is empty or the literal "[]". Otherwise each
					// array element becomes one yellow label: ["a","b"] yields two labels. If
					// parsing throws, the exception is printed and any labels already added stay.
					if(StringUtil.notEmpty(item.esfDemandLables) && !"[]".equals(item.esfDemandLables)) {
						String str = item.esfDemandLables.toString();
						JSONArray array = new JSONArray(str);
						for(int i = 0; i < array.length(); i++) {
							TextView textView = (TextView) LayoutInflater.from(WorkTableActivity.this).inflate(R.layout.yellow_label_textview, null);
							textView.setText(array.opt(i).toString());
							textView.setLayoutParams(labelParams);
							demandLabelLy.addView(textView);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				/*还包含*/
				LinearLayout sourceLabelLy = helper.getView(R.id.tips2_ly);
				sourceLabelLy.removeAllViews();
				try {
					// Same routine for the second label row, using the blue label layout.
					if(StringUtil.notEmpty(item.esfSourceDemandLables) && !"[]".equals(item.esfSourceDemandLables)) {
						String str = item.esfSourceDemandLables.toString();
						JSONArray array1 = new JSONArray(str);
						for(int i = 0; i < array1.length(); i++) {
							TextView sourceTv = (TextView) LayoutInflater.from(WorkTableActivity.this).inflate(R.layout.blue_label_textview, null);
							sourceTv.setText(array1.opt(i).toString());
							sourceTv.setLayoutParams(labelParams);
							sourceLabelLy.addView(sourceTv);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				helper.setText(R.id.project_title, item.projectName);

				TextView contentTv = helper.getView(R.id.project_info);
				// The text is reset, then the array elements are joined with newlines, so
				// ["x","y"] displays as two lines "x" and "y"; empty or "[]" leaves the text
				// blank.
				contentTv.setText("");
				try {
					if(StringUtil.notEmpty(item.contents) && !"[]".equals(item.contents)) {
						String str = item.contents.toString();
						JSONArray array = new JSONArray(str);
						for(int i = 0; i < array.length(); i++) {
							if (i > 0) {
								contentTv.append("\n");
							}
							contentTv.append(array.opt(i).toString());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The sale row shows toatlPriceStr, while the rent adapter shows priceStr.
				helper.setText(R.id.cose_money, item.toatlPriceStr);
			}

			@Override
			protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
				return super.getAdapterHelper(position, convertView, parent);
			}
		};

		newHouseListView.setAdapter(houseAdapter);

		// Uses the same row layout and binding steps as houseAdapter, with three differences: a
		// dark-green label background, a click that opens the rent detail screen with rentId, and
		// priceStr as the price.
		houseForRentAdapter = new QuickAdapter<RentHouseListEntity>(WorkTableActivity.this, R.layout.new_resource_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final RentHouseListEntity item) {

				helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(WorkTableActivity.this, CompanyHouseForRentDetailActivity.class);
						intent.putExtra("rentId", item.rentId);
						intent.putExtra("type", 1);
						startActivity(intent);
					}
				});

				((TextView)helper.getView(R.id.label_tv)).setBackgroundResource(R.drawable.text_dark_green_bg);
				if (StringUtil.notEmpty(item.tableStr)) {
					helper.setText(R.id.label_tv, item.tableStr);
					helper.setVisible(R.id.label_tv, true);
				} else{
					helper.setVisible(R.id.label_tv, false);
				}
				
				/*客源需求*/
				LabelSingleLineView demandLabelLy = helper.getView(R.id.tips1_ly);
				demandLabelLy.removeAllViews();
				try {
					if(StringUtil.notEmpty(item.esfDemandLables) && !"[]".equals(item.esfDemandLables)) {
						String str = item.esfDemandLables.toString();
						JSONArray array = new JSONArray(str);
						for(int i = 0; i < array.length(); i++) {
							TextView textView = (TextView) LayoutInflater.from(WorkTableActivity.this).inflate(R.layout.yellow_label_textview, null);
							textView.setText(array.opt(i).toString());
							textView.setLayoutParams(labelParams);
							demandLabelLy.addView(textView);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				/*还包含*/
				LinearLayout sourceLabelLy = helper.getView(R.id.tips2_ly);
				sourceLabelLy.removeAllViews();
				try {
					if(StringUtil.notEmpty(item.esfSourceDemandLables) && !"[]".equals(item.esfSourceDemandLables)) {
						String str = item.esfSourceDemandLables.toString();
						JSONArray array1 = new JSONArray(str);
						for(int i = 0; i < array1.length(); i++) {
							TextView sourceTv = (TextView) LayoutInflater.from(WorkTableActivity.this).inflate(R.layout.blue_label_textview, null);
							sourceTv.setText(array1.opt(i).toString());
							sourceTv.setLayoutParams(labelParams);
							sourceLabelLy.addView(sourceTv);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				

				helper.setText(R.id.project_title, item.projectName);

				TextView contentTv = helper.getView(R.id.project_info);
				contentTv.setText("");
				try {
					if(StringUtil.notEmpty(item.contents) && !"[]".equals(item.contents)) {
						String str = item.contents.toString();
						JSONArray array = new JSONArray(str);
						for(int i = 0; i < array.length(); i++) {
							if (i > 0) {
								contentTv.append("\n");
							}
							contentTv.append(array.opt(i).toString());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				helper.setText(R.id.cose_money, item.priceStr);
			}

			@Override
			protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
				return super.getAdapterHelper(position, convertView, parent);
			}
		};
		newHouseForRentListView.setAdapter(houseForRentAdapter);


		customerAdapter = new QuickAdapter<CompanyCustomerEntity>(WorkTableActivity.this, R.layout.new_customer_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final CompanyCustomerEntity item) {
				// stringToList splits mainTitle into parts, which are joined with newlines; three
				// parts show as three lines, and an empty list leaves the text blank.
				TextView mainTv = helper.getView(R.id.main_tv);
				List<String> mainTitleList = new ArrayList<String>();
				mainTitleList.addAll(StringUtil.stringToList(item.mainTitle));
				String mainStr = "";
				for(int i = 0; i < mainTitleList.size(); i++) {
					if(i > 0) {
						mainStr += "\n";
					}
					mainStr += mainTitleList.get(i);
				}
				mainTv.setText(mainStr);
				
				// The subtitle gets the same split-and-join treatment as the main title.
				TextView subTitleTv = helper.getView(R.id.sub_title_tv);
				List<String> subTitleList = new ArrayList<String>();
				subTitleList.addAll(StringUtil.stringToList(item.subtitle));
				String subStr = "";
				for(int i = 0; i < subTitleList.size(); i++) {
					if(i > 0) {
						subStr += "\n";
					}
					subStr += subTitleList.get(i);
				}
				subTitleTv.setText(subStr);
				
				// The label colour depends on the demand table: orange for buying, dark green for
				// renting. Any other value leaves whatever background the reused row view already
				// had.
				if ("esf_customer_to_buy".equals(item.customerDemandTable)) {
					helper.setBackgroundRes(R.id.label_tv, R.drawable.text_orange_solid_bg);
				} else if ("esf_customer_to_rent".equals(item.customerDemandTable)) {
					helper.setBackgroundRes(R.id.label_tv, R.drawable.text_dark_green_bg);
				}
				
				if (StringUtil.notEmpty(item.tableStr)) {
					helper.setText(R.id.label_tv, item.tableStr);
					helper.setVisible(R.id.label_tv, true);
				} else{
					helper.setVisible(R.id.label_tv, false);
				}

				helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The same detail activity is opened for both kinds, told apart by the
						// extra key: buyId for a buying customer, rentId for a renting one. Any
						// other table value makes the tap do nothing.
						if ("esf_customer_to_buy".equals(item.customerDemandTable)) {
							Intent intent = new Intent(WorkTableActivity.this,
									CompanyCustomersDetailsActivity.class);
							intent.putExtra("buyId", item.id);
							startActivity(intent);
						} else if ("esf_customer_to_rent".equals(item.customerDemandTable)) {
							Intent intent = new Intent(WorkTableActivity.this,
									CompanyCustomersDetailsActivity.class);
							intent.putExtra("rentId", item.id);
							startActivity(intent);
						}

					}
				});
			}
		};

		newCustomerListView.setAdapter(customerAdapter);
		/*代客约客源*/
		guestsAdapter = new QuickAdapter<HandPickResourceEntity>(WorkTableActivity.this, R.layout.hand_pick_item) {
			@Override
			protected void convert(final BaseAdapterHelper helper, final HandPickResourceEntity item) {
				if (item.mainTitle.length() > 10) {
					helper.setText(R.id.title, item.mainTitle.substring(0, 10));
				} else {
					helper.setText(R.id.title, item.mainTitle);
				}
				
				if (item.subTitle.length() > 12) {
					helper.setAutoFitSizeText(R.id.area, item.subTitle.substring(0, 12));
				} else {
					helper.setAutoFitSizeText(R.id.area, item.subTitle);
				}
				// Customer cards never show an image; only the house grid fills R.id.image.
				helper.setVisible(R.id.image, false);
				helper.getView(R.id.item_bg).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only A-plus sellers reach the cooperation detail, with resourceId passed
						// as a string extra; every other seller type gets the
						// JoinInAllianceDialog.
						if(SellerTypeUtil.isSellerTypeAPlus()) {
							Intent intent = new Intent(WorkTableActivity.this, AlliedCooperationCustomerDetailActivity.class);
							intent.putExtra("cooperationId", item.resourceId + "");
							startActivity(intent);
						} else {
							new JoinInAllianceDialog(WorkTableActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
								@Override
								public void enter() {

								}
							}).show();
						}
					}
				});
				return;
			}
		};
		guestsGridView.setAdapter(guestsAdapter);
		
		
		/*代客约二手房源*/
		esfAdapter = new QuickAdapter<HandPickResourceEntity>(WorkTableActivity.this, R.layout.hand_pick_item) {
			@Override
			protected void convert(final BaseAdapterHelper helper, final HandPickResourceEntity item) {
				// Truncates the title to 10 characters and the subtitle to 12, the same rule as
				// the customer cards.
				if (item.mainTitle.length() > 10) {
					helper.setText(R.id.title, item.mainTitle.substring(0, 10));
				} else {
					helper.setText(R.id.title, item.mainTitle);
				}
				
				if (item.subTitle.length() > 12) {
					helper.setAutoFitSizeText(R.id.area, item.subTitle.substring(0, 12));
				} else {
					helper.setAutoFitSizeText(R.id.area, item.subTitle);
				}
				
				// The requested image width is headViewWidth scaled by the stored HD-photo factor
				// and truncated to an int; the x-oss-process resize parameter asks the image
				// server for that width.
				int imageWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
				String imageUrl =  item.imageUrl + "?x-oss-process=image/resize,w_" + imageWidth;
				ImageView imageView = helper.getView(R.id.image);
				// Each card image is a third of the screen width minus 20 dp, with a height of two
				// thirds of that width. On a 1080 px screen at density 3 this gives 360 − 60 = 300
				// px wide and 200 px high, plus an 8 dp top margin.
				int width = CommonUtil.ScreenHelper.screenWidth() / 3 - DensityUtil.dip2px(WorkTableActivity.this, 20);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 2 / 3);
				params.topMargin = DensityUtil.dip2px(WorkTableActivity.this, 8);
				imageView.setLayoutParams(params);
				// The loaded URL is the new-house image base, then the item's imageUrl, then the
				// resize query.
				helper.setImageLoadUrl(R.id.image, Define.URL_NEW_HOUSE_IMG + item.imageUrl + "?x-oss-process=image/resize,w_" + imageWidth);
				helper.getView(R.id.item_bg).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A-plus sellers open the resource cooperation detail; everyone else gets
						// the join-alliance dialog, the same rule as the customer cards.
						if(SellerTypeUtil.isSellerTypeAPlus()) {
							Intent intent = new Intent(WorkTableActivity.this, AlliedCooperationResourceDetailActivity.class);
							intent.putExtra("cooperationId", item.resourceId + "");
							startActivity(intent);
						} else {
							new JoinInAllianceDialog(WorkTableActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
								@Override
								public void enter() {

								}
							}).show();
						}
					}
				});
			}
		};
		esfGridView.setAdapter(esfAdapter);
	}

    // 全部出租房源
    public void GoRentManager(View view) {
        // Starts the rent list with no page extra, while GoToCompanyHouseForRent opens the same
        // activity with page 1.
        Intent intent = new Intent(this, AllHouseForRentActivity.class);
        startActivity(intent);
    }

    // 发布房源
    public void publishHouseResource(View view) {

        Intent intent = new Intent(this, PublishHouseResourceActivity.class);
        startActivity(intent);
    }

    // 发布出租
    public void publishHouseForRent(View view) {
        Intent intent = new Intent(this, EditHouseForRentActivity.class);
        startActivity(intent);
    }

    // 添加客源
    public void addMyCustomer(View view) {
        Intent intent = new Intent(this, AddMyCumstomerActivity_v6.class);
        startActivity(intent);
    }

    public void submittedToThePost(View view) {

        Intent intent = new Intent(this, SubmittedToThePostActivity.class);
        startActivity(intent);
    }

    // 全部房源
    public void GoToCompanyHouseResource(View view) {
        // page 1 picks which page the house manager opens on; GoHouseManager starts the same
        // activity without this extra.
        Intent intent = new Intent(this, AllHouseResourceManagerActivity_v6.class);
        intent.putExtra("page", 1);
        startActivity(intent);
    }

    // 全部出租房源
    public void GoToCompanyHouseForRent(View view) {
        Intent intent = new Intent(this, AllHouseForRentActivity.class);
        intent.putExtra("page", 1);
        startActivity(intent);
    }

    // 全部客源
    public void GoCustomer(View view) {
        Intent intent = new Intent(this, AllCustomerActivity.class);
        intent.putExtra("page", 1);
        startActivity(intent);
    }

    public void GoHouseManager(View view) {
        startActivity(new Intent(this,AllHouseResourceManagerActivity_v6.class));
    }

    public void GoCustomerManager(View view) {
    	// Returns early when isFastDoubleClick reports a repeat tap on this view id within the
    	// 3000 window, so rapid taps do not open several customer screens.
    	if(ButtonClickUtils.isFastDoubleClick(R.id.go_to_manager_customer, 3000))
			return;
        startActivity(new Intent(this,AllCustomerActivity.class));
    }

    public void GoMyCoorperationManger(View view) {
        Intent intent = new Intent(this, AllMyResourceActivity.class);
        // self = 1 is passed to AllMyResourceActivity along with the start.
        intent.putExtra("self", 1);
        startActivity(intent);
    }

    public void showMyMission(View view) {
    	 // Logs the Umeng analytics event "task_manager_mine" before the mission list opens.
    	 MobclickAgent.onEvent(this, "task_manager_mine");
        startActivity(new Intent(this,MyMissionListActivity.class));
    }

    public void GoMyCollectResource(View view) {
        Intent intent = new Intent(this, MySecondHandHouseResourceActivity.class);
        // status 2 is the value handed to MySecondHandHouseResourceActivity.
        intent.putExtra("status", 2);
        startActivity(intent);
    }

    public void GoRankingList(View view) {
    }

    public void ResourseCollaborate1(View view) {
        // Both collaborate handlers open AllCooperationActivity; this one passes page 1, while
        // ResourseCollaborate passes page 0.
        Intent intent = new Intent(this, AllCooperationActivity.class);
        intent.putExtra("page", 1);
        startActivity(intent);
    }

    public void ResourseCollaborate(View view) {
        Intent intent = new Intent(this, AllCooperationActivity.class);
        intent.putExtra("page", 0);
        startActivity(intent);
    }
    
    @Override
	protected void callbackSuccess(String url, String json) {
		try {
			if (url.startsWith(Define.URL_GET_NEW_HOUSE_RESOURCE_CUSTOMER)) {
				// The outer entity holds its lists and sellerInfo as JSON strings, and each one is
				// parsed again into typed entities below.
				WorkTableEntity workTableEntity = JSONHelper.parseObject(json.toString(), WorkTableEntity.class);
				List<SecondHandHouseResourceEntity> saleHouseList = new ArrayList<SecondHandHouseResourceEntity>();
				// Each list starts empty, so when the server sends nothing or "[]",
				// addAllBeforeClean still clears the rows from the previous load.
				if(StringUtil.notEmpty(workTableEntity.forSaleList) && !"[]".equals(workTableEntity.forSaleList)) {
					saleHouseList = (List<SecondHandHouseResourceEntity>) JSONHelper
							.parseCollection(workTableEntity.forSaleList, ArrayList.class, SecondHandHouseResourceEntity.class);
				}
				// addAllBeforeClean replaces the adapter's contents with this list, so repeated
				// resumes never append duplicates.
				houseAdapter.addAllBeforeClean(saleHouseList);
				//租房房源
				List<RentHouseListEntity> rentHouseList = new ArrayList<RentHouseListEntity>();
				if(StringUtil.notEmpty(workTableEntity.forRentList) && !"[]".equals(workTableEntity.forRentList)) {
					rentHouseList = (List<RentHouseListEntity>) JSONHelper
							.parseCollection(workTableEntity.forRentList, ArrayList.class, RentHouseListEntity.class);
				}
				houseForRentAdapter.addAllBeforeClean(rentHouseList);
				// Once the new contents are in place, an empty result shows the empty layout and
				// hides the list; otherwise the reverse. The sale and customer blocks below follow
				// the same rule.
				if (rentHouseList.size() <= 0) {
					houseForRentEmptyLy.setVisibility(View.VISIBLE);
					newHouseForRentListView.setVisibility(View.GONE);
				} else {
					houseForRentEmptyLy.setVisibility(View.GONE);
					newHouseForRentListView.setVisibility(View.VISIBLE);
				}
				if (houseAdapter.getCount() <= 0) {
					houseEmptyLy.setVisibility(View.VISIBLE);
					newHouseListView.setVisibility(View.GONE);
				} else {
					houseEmptyLy.setVisibility(View.GONE);
					newHouseListView.setVisibility(View.VISIBLE);
				}
				List<CompanyCustomerEntity> customerList = new ArrayList<CompanyCustomerEntity>();
				if(StringUtil.notEmpty(workTableEntity.sellerCustomerNewestDemandList) && !"[]".equals(workTableEntity.sellerCustomerNewestDemandList)) {
					customerList = (List<CompanyCustomerEntity>) JSONHelper
							.parseCollection(workTableEntity.sellerCustomerNewestDemandList.toString(), ArrayList.class, CompanyCustomerEntity.class);
				}

				customerAdapter.addAllBeforeClean(customerList);
				if(customerAdapter.getCount() <= 0) {
					customerEmptyLy.setVisibility(View.VISIBLE);
					newCustomerListView.setVisibility(View.GONE);
				} else {
					customerEmptyLy.setVisibility(View.GONE);
					newCustomerListView.setVisibility(View.VISIBLE);
				}


				// When seller info is present it updates the header and is saved to preferences,
				// so the next onResume shows the same names before the request returns.
				if(StringUtil.notEmpty(workTableEntity.sellerInfo)) {
					SellerInfoEntity sellerInfo = JSONHelper.parseObject(workTableEntity.sellerInfo, SellerInfoEntity.class);
					campanyName.setText(sellerInfo.shortSellerName);
					campanyInfo.setText(sellerInfo.sellerName);
					GlobalApplication.sharePreferenceUtil.setCompanyName(sellerInfo.shortSellerName, sellerInfo.sellerName);
				}
			} else if (url.startsWith(Define.URL_GET_HAND_PICK_RESOURCE)) {
				// The two hand-pick keys are handled independently. A missing or null key, a null
				// parse result or an empty list hides both that section's header and its grid. The
				// adapter's previous items are kept but stay hidden, and guestsAdapter or
				// esfAdapter is only replaced when the list is non-empty.
				JSONObject jsonObject = new JSONObject(json);
				if(!jsonObject.isNull("toBuyList")) {
					List<HandPickResourceEntity> guestsList = (List<HandPickResourceEntity>) JSONHelper
							.parseCollection(jsonObject.getString("toBuyList"), ArrayList.class, HandPickResourceEntity.class);
					if(guestsList != null && guestsList.size() > 0) {
						guestsAdapter.addAllBeforeClean(guestsList);
						guestsGridView.setVisibility(View.VISIBLE);
						handPickCus.setVisibility(View.VISIBLE);
					} else {
						guestsGridView.setVisibility(View.GONE);
						handPickCus.setVisibility(View.GONE);
					}
				} else {
					guestsGridView.setVisibility(View.GONE);
					handPickCus.setVisibility(View.GONE);
				}
				// The sale-list branch mirrors the customer branch above, toggling handPickHouse
				// and esfGridView together.
				if(!jsonObject.isNull("esfForSaleList")) {
					List<HandPickResourceEntity> esfList = (List<HandPickResourceEntity>) JSONHelper
							.parseCollection(jsonObject.getString("esfForSaleList"), ArrayList.class, HandPickResourceEntity.class);
					if(esfList != null && esfList.size() > 0) {
						esfAdapter.addAllBeforeClean(esfList);
						esfGridView.setVisibility(View.VISIBLE);
						handPickHouse.setVisibility(View.VISIBLE);
					} else {
						handPickHouse.setVisibility(View.GONE);
						esfGridView.setVisibility(View.GONE);
					}
				} else {
					handPickHouse.setVisibility(View.GONE);
					esfGridView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
