/*
 * Shows a two-level customer filter in a popup. A buy/rent radio group picks which caller-supplied
 * list of CommonSelEntity categories fills the second list, and the third list shows the string
 * options (child) of the highlighted category. Tapping an option writes its index into that
 * category's selPosition and isSelected, and the adapters read these back to color rows. All
 * listeners share filterType and one highlighted-category index per tab. OK hands the active list
 * and filterType to FilterCustomerCallBack.enter, reset calls reset, and both buttons close the
 * popup.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户的筛选条件
 */
public class CustomerFilterConditionPopWin extends PopupWindow {

	private Context popContext;
	private View mMenuView;

	private RadioGroup radioGroup;
	private RadioButton toBuyRadioBtn;
	private RadioButton toRentRadioBtn;
	private ListView secondListView;
	private ListView thirdListView;
	private Button resetButton;
	private Button okButton;

	private QuickAdapter<String> thridAdapter;
	private QuickAdapter<CommonSelEntity> secondAdaper;

	private FilterCustomerCallBack callBack;

	private String showString = "不限";
	/**
	 * Index of the highlighted category in buyData, kept apart from rentClickType so each tab gets
	 * its own highlight back when the radio group switches to it; starting at 0 highlights the
	 * first category on first show.
	 */
	private int buyClickType = 0;
	private int rentClickType = 0;
	/**
	 * The adapters color rows only for 0 and 1, and the radio listener only ever sets these two
	 * values.
	 */
	private int filterType = 0;  // 0购买;1出租;
	private List<CommonSelEntity> buyData = new ArrayList<CommonSelEntity>();
	private List<CommonSelEntity> rentData = new ArrayList<CommonSelEntity>();

	public CustomerFilterConditionPopWin(Context context,int filterType,List<CommonSelEntity> selBuyList, List<CommonSelEntity> selRentList, FilterCustomerCallBack _callBack) {
		super(context);
		popContext = context;
		callBack = _callBack;

		// The empty list is replaced at once by the caller's list, so the popup edits the caller's
		// CommonSelEntity objects in place and the caller sees every selPosition and isSelected
		// change.
		this.buyData = new ArrayList<CommonSelEntity>();
		this.buyData = selBuyList;
		
		this.rentData = new ArrayList<CommonSelEntity>();
		this.rentData = selRentList;
		
		this.filterType = filterType;
		
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(
				R.layout.customer_filter_condition_pop_win, null);

		radioGroup = (RadioGroup) mMenuView
				.findViewById(R.id.filter_type_radiogroup);
		toBuyRadioBtn = (RadioButton) mMenuView.findViewById(R.id.buy_radio_btn);
		toRentRadioBtn = (RadioButton) mMenuView
				.findViewById(R.id.rent_radio_btn);
		secondListView = (ListView) mMenuView
				.findViewById(R.id.second_listView);
		thirdListView = (ListView) mMenuView.findViewById(R.id.third_listView);

		resetButton = (Button) mMenuView.findViewById(R.id.reset);
		// onClickListener is a field initializer, which Java runs before this constructor body, so
		// it is already non-null here.
		resetButton.setOnClickListener(onClickListener);
		okButton = (Button) mMenuView.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);

		thridAdapter = new QuickAdapter<String>(popContext, R.layout.filtter_customer_condition_item) {
			
			@Override
			protected void convert(BaseAdapterHelper helper, final String item,
					final int position) {
				super.convert(helper, item, position);
				final TextView textView = (TextView) helper
						.getView(R.id.item_tv);
				textView.setText(item);
				
				// Colors the option orange when its position equals the selPosition of the
				// highlighted category in the active tab, so with selPosition 2 only the third row
				// is orange. The active list must hold an entry at the highlighted index, or get
				// throws.
				switch (CustomerFilterConditionPopWin.this.filterType) {
				case 0:
					if (buyData.get(buyClickType).selPosition == position) {
						textView.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
					} else {
						textView.setTextColor(popContext.getResources().getColor(R.color.c6));
					}
					break;
				case 1:
					if (rentData.get(rentClickType).selPosition == position) {
						textView.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
					} else {
						textView.setTextColor(popContext.getResources().getColor(R.color.c6));
					}
					break;
				}
				

				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (CustomerFilterConditionPopWin.this.filterType) {
						case 0:
							// Position 0 clears the category's isSelected flag and any other
							// position sets it. Choosing the first option therefore leaves the
							// category title uncolored in the second list, while choosing position
							// 3 turns it orange.
							buyData.get(buyClickType).selPosition = position;
							if(buyData.get(buyClickType).selPosition==0){
								buyData.get(buyClickType).isSelected = false;
							}else{
								buyData.get(buyClickType).isSelected = true;
							}
							break;
						case 1:
							rentData.get(rentClickType).selPosition = position;
							if(rentData.get(rentClickType).selPosition==0){
								rentData.get(rentClickType).isSelected = false;
							}else{
								rentData.get(rentClickType).isSelected = true;
							}
							break;
						}
						
						// Both lists are refreshed because the category title color and the option
						// colors both depend on the values just written.
						secondAdaper.notifyDataSetChanged();
						thridAdapter.notifyDataSetChanged();
					}
				});
			}

			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
			}
		};
		thirdListView.setAdapter(thridAdapter);

		secondAdaper = new QuickAdapter<CommonSelEntity>(popContext, R.layout.filtter_customer_condition_item) {
			@Override
			protected void convert(BaseAdapterHelper helper,
 final CommonSelEntity item,
					final int position) {

				super.convert(helper, item, position);
				final TextView textView = (TextView) helper
						.getView(R.id.item_tv);
				textView.setText(item.title);
				// The text color shows whether a non-first option is chosen for this category, and
				// the background shows whether it is the highlighted one (white) or not.
				if(item.isSelected){
					textView.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
				}else{
					textView.setTextColor(popContext.getResources().getColor(R.color.c6));					
				}

				switch (CustomerFilterConditionPopWin.this.filterType) {
				case 0:
					if (position == buyClickType) {
						textView.setBackgroundColor(popContext.getResources()
								.getColor(R.color.white));
					} else {
						textView.setBackgroundColor(popContext.getResources()
								.getColor(R.color.common_bg));
					}
					break;
				case 1:
					if (position == rentClickType) {
						textView.setBackgroundColor(popContext.getResources()
								.getColor(R.color.white));
					} else {
						textView.setBackgroundColor(popContext.getResources()
								.getColor(R.color.common_bg));
					}
					break;
				}

				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Paints the tapped row white at once; the refresh then redraws every row
						// from the stored click index.
						textView.setBackgroundColor(popContext.getResources()
								.getColor(R.color.white));

						secondAdaper.notifyDataSetChanged();

						// Any filterType other than 0 is treated as rent here, while convert
						// leaves unknown values uncolored. The tapped category becomes the
						// highlighted one and its child options reload the third list.
						switch (CustomerFilterConditionPopWin.this.filterType) {
						case 0:
							buyClickType = position;
							thridAdapter
									.addAllBeforeClean(buyData.get(buyClickType).child);
							break;
						default:
							rentClickType = position;
							thridAdapter
									.addAllBeforeClean(rentData.get(rentClickType).child);
							break;
						}

					}
				});
			}

			@Override
			protected void convert(BaseAdapterHelper helper, CommonSelEntity item) {
			}
		};
		secondListView.setAdapter(secondAdaper);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The second list is filled only in this listener, so its categories appear only
				// after a radio check fires it. The stored click index survives tab switches, so
				// switching back shows the last highlighted category's options again.
				switch (checkedId) {
				case R.id.buy_radio_btn:
					CustomerFilterConditionPopWin.this.filterType = 0;
					
					secondAdaper
							.addAllBeforeClean(buyData);
					thridAdapter
							.addAllBeforeClean(buyData.get(buyClickType).child);
					
					toBuyRadioBtn.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
					toBuyRadioBtn.setBackgroundColor(popContext.getResources().getColor(R.color.white));
					
					toRentRadioBtn.setTextColor(popContext.getResources().getColor(R.color.c6));					
					toBuyRadioBtn.setBackgroundColor(popContext.getResources().getColor(R.color.white));
					toRentRadioBtn.setBackgroundColor(popContext.getResources().getColor(R.color.d7));
					
					break;
				case R.id.rent_radio_btn:
					CustomerFilterConditionPopWin.this.filterType = 1;
					
					secondAdaper
							.addAllBeforeClean(rentData);
					thridAdapter
							.addAllBeforeClean(rentData.get(rentClickType).child);
					
					
					toRentRadioBtn.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
					toRentRadioBtn.setBackgroundColor(popContext.getResources().getColor(R.color.white));
					
					toBuyRadioBtn.setTextColor(popContext.getResources().getColor(R.color.c6));
					toBuyRadioBtn.setBackgroundColor(popContext.getResources().getColor(R.color.d7));
					
					break;
				}
			}
		});
		
		// Checking a button that is not already checked calls the listener above, which loads both
		// lists for that tab. A filterType other than 0 or 1 checks nothing.
		switch (filterType) {
		case 0:
			radioGroup.check(R.id.buy_radio_btn);
			break;
		case 1:
			radioGroup.check(R.id.rent_radio_btn);
			break;
		
		}
		
		// Loads the third list again for the active tab. Any filterType other than 1 falls back to
		// buyData, which then must not be empty.
		if (this.filterType == 1) {
			thridAdapter.addAllBeforeClean(rentData.get(rentClickType).child);
		} else {
			thridAdapter.addAllBeforeClean(buyData.get(buyClickType).child);
		}
		
		
		// 设置PopWindow的View
		this.setContentView(mMenuView);
		// 设置PopWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopWindow弹出窗体的高
		this.setHeight(DensityUtil.dip2px(context, 350));
		// 设置PopWindow弹出窗体是否可点击
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// 设置PopWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_face_in_out_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置PopWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// OK passes the whole active list, with its selPosition and isSelected values, plus
			// filterType. A filterType other than 0 or 1 sends nothing, and both buttons dismiss
			// even when callBack is null.
			switch (v.getId()) {
			case R.id.ok:
				if (null != callBack) {
					switch (filterType) {
					case 0:
						callBack.enter(buyData,filterType);
						break;
					case 1:
						callBack.enter(rentData,filterType);
						break;
					}
				}
				dismiss();
				break;
			case R.id.reset:
				// Only notifies the callback; no selPosition or isSelected value is cleared here,
				// so the entities keep their values unless the callback clears them.
				if (null != callBack) {
					callBack.reset();
				}
				dismiss();
				break;
			}
		}
	};

	/**
	 * reset() runs on the reset button; enter() runs on OK with the active list and the tab that
	 * was showing.
	 */
	public interface FilterCustomerCallBack {
		void reset();
		void enter(List<CommonSelEntity> showData, int filterType);
	}
}
