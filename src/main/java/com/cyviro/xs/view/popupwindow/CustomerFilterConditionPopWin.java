/*
 * Builds a buy/rent filter from two lists of CommonSelEntity. filterType picks which list both
 * columns read, and buyClickType or rentClickType picks which entry's children fill the right
 * column. Taps write straight into the caller's entities through selPosition and isSelected.
 * Switching tabs keeps each tab's highlighted index. The ok button passes the showing tab's list
 * back through FilterCustomerCallBack.enter.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
 * 客户筛选
 */
public class CustomerFilterConditionPopWin extends PopupWindow {

	private View mMenuView;
	private Context popContext;
	private FilterCustomerCallBack callBack;
	private String showString="不限";
	/**
	 * Index of the highlighted entry in buyData, and rentClickType likewise for rentData. Both
	 * start at 0, so the first entry is highlighted until another is tapped.
	 */
	private int buyClickType=0;
	private int rentClickType=0;
	private QuickAdapter<String> thridAdapter;
	private QuickAdapter<CommonSelEntity> secondAdaper;
	//保存菜单状态
	private int filterType = 0 ;
	//买入类型
	private List<CommonSelEntity> buyData = new ArrayList<>() ;
	//出租类型
	private List<CommonSelEntity> rentData = new ArrayList<>() ;

	private RadioGroup radioGroup ;
	private RadioButton toBuyRadioBtn , toRentRadioBtn ;
	private ListView  secondListView,thirdListView;
	private Button resetButton,okButton;
	/**
	 * Shows buy (filterType 0) and rent (filterType 1) options in two columns. The left column
	 * lists entries and the right lists the child strings of the highlighted entry. buyData (rentData
	 * on the rent tab) must hold at least one entry, since its first entry's children are read at the
	 * end of this constructor.
	 */
	public CustomerFilterConditionPopWin(Context popContext,int filterType, List<CommonSelEntity> buyData ,
										 List<CommonSelEntity> rentData, FilterCustomerCallBack callBack) {
		super(popContext);
		this.popContext = popContext;
		this.callBack = callBack ;

		//初始化数据
		this.buyData = new ArrayList<>();
		// The caller's list is kept by reference, so the selPosition and isSelected changes made
		// by taps land in the caller's own entities.
		this.buyData = buyData ;
		this.rentData = new ArrayList<>() ;
		this.rentData = rentData ;
		this.filterType = filterType ;
		LayoutInflater inflater = (LayoutInflater) popContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//引入窗口配置文件
		mMenuView = inflater.inflate(R.layout.customer_filter_condition_pop_win, null);

		radioGroup = (RadioGroup) mMenuView.findViewById(R.id.filter_type_radiogroup);
		toBuyRadioBtn = (RadioButton) mMenuView.findViewById(R.id.buy_radio_btn);
		toRentRadioBtn = (RadioButton) mMenuView.findViewById(R.id.rent_radio_btn);

		secondListView = (ListView) mMenuView.findViewById(R.id.second_listView);
		thirdListView = (ListView) mMenuView.findViewById(R.id.third_listView);

		resetButton = (Button) mMenuView.findViewById(R.id.reset);
		// onClickListener is a field initializer, and those run before this constructor body, so
		// it is already set here.
		resetButton.setOnClickListener(onClickListener);

		okButton = (Button) mMenuView.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);


		thridAdapter= new QuickAdapter<String>(popContext,R.layout.filtter_customer_condition_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item, final int position) {
				super.convert(helper, item, position);
				final TextView textView=helper.getView(R.id.item_tv);
				textView.setText(item);
				// A child is orange when its index equals the highlighted entry's selPosition. For
				// example, with buyClickType 2 and buyData.get(2).selPosition 3, only the fourth
				// child is orange.
				switch (CustomerFilterConditionPopWin.this.filterType){
					case 0:
						if (buyData.get(buyClickType).selPosition==position){
							textView.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
						}else{
							textView.setTextColor(popContext.getResources().getColor(R.color.c6));
						}
						break;
					case 1:
						if (rentData.get(rentClickType).selPosition==position){
							textView.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
						}else{
							textView.setTextColor(popContext.getResources().getColor(R.color.c6));
						}
						break;
				}
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						switch (CustomerFilterConditionPopWin.this.filterType){
							case 0:
								// Index 0 clears isSelected and any other index sets it, so
								// picking the first child returns the entry's text in the left
								// column to the plain color.
								buyData.get(buyClickType).selPosition=position;
								if (position==0){
									buyData.get(buyClickType).isSelected=false;
								}else{
									buyData.get(buyClickType).isSelected=true;
								}
								break;
							case 1:
								rentData.get(rentClickType).selPosition=position;
								if (position==0){
									rentData.get(rentClickType).isSelected=false;
								}else{
									rentData.get(rentClickType).isSelected=true;
								}
								break;
						}
						// Both columns redraw: the left one to update the entry's text color, the
						// right one to move the orange mark.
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
		secondAdaper = new QuickAdapter<CommonSelEntity>(popContext,R.layout.filtter_customer_condition_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, CommonSelEntity item, final int position) {
				super.convert(helper, item, position);
				//绑定文字和背景颜色
				final TextView textView=helper.getView(R.id.item_tv);
				textView.setText(item.title);
				// Text color shows whether a non-first child is chosen for this entry, while the
				// background marks the highlighted entry; the two are independent.
				if (item.isSelected){
					textView.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
				}else{
					textView.setTextColor(popContext.getResources().getColor(R.color.c6));
				}
				switch (CustomerFilterConditionPopWin.this.filterType){
					case 0:
						if (position==buyClickType){
							textView.setBackgroundColor(popContext.getResources().getColor(R.color.white));
						}else{
							textView.setBackgroundColor(popContext.getResources().getColor(R.color.common_bg));
						}
						break;
					case 1:
						if (position==rentClickType){
							textView.setBackgroundColor(popContext.getResources().getColor(R.color.white));
						}else{
							textView.setBackgroundColor(popContext.getResources().getColor(R.color.common_bg));
						}
						break;
				}
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Whitens the tapped row at once; the other rows are reset by the redraw
						// that notifyDataSetChanged requests.
						textView.setBackgroundColor(popContext.getResources().getColor(R.color.white));
						secondAdaper.notifyDataSetChanged();
						// Stores the new highlighted index for the showing tab and swaps the right
						// column to that entry's children, which are then colored by that entry's
						// own selPosition.
						if (CustomerFilterConditionPopWin.this.filterType==0){
							//买入
							buyClickType=position;
							thridAdapter.addAllBeforeClean(buyData.get(buyClickType).child);
						}else{
							rentClickType=position;
							thridAdapter.addAllBeforeClean(rentData.get(rentClickType).child);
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
				// filterType is set first because both adapters read it while binding rows. Then
				// the left column gets that tab's list and the right column gets the children of
				// that tab's remembered entry; an empty list makes get throw.
				switch (checkedId){
					case R.id.buy_radio_btn:
						CustomerFilterConditionPopWin.this.filterType = 0 ;
						//买房模块
						secondAdaper.addAllBeforeClean(buyData);
						thridAdapter.addAllBeforeClean(buyData.get(buyClickType).child);
						toBuyRadioBtn.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
						toRentRadioBtn.setTextColor(popContext.getResources().getColor(R.color.c6));
						toBuyRadioBtn.setBackgroundColor(popContext.getResources().getColor(R.color.white));
						toRentRadioBtn.setBackgroundColor(popContext.getResources().getColor(R.color.d7));
						break;
					case R.id.rent_radio_btn:
						//租房模块
						CustomerFilterConditionPopWin.this.filterType = 1 ;
						secondAdaper.addAllBeforeClean(rentData);
						thridAdapter.addAllBeforeClean(rentData.get(rentClickType).child);
						toRentRadioBtn.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
						toBuyRadioBtn.setTextColor(popContext.getResources().getColor(R.color.c6));
						toRentRadioBtn.setBackgroundColor(popContext.getResources().getColor(R.color.white));
						toBuyRadioBtn.setBackgroundColor(popContext.getResources().getColor(R.color.d7));
						break;
				}
			}
		});
		// 按 filterType 选择模块
		switch (filterType){
			case 0 :
				radioGroup.check(R.id.buy_radio_btn);
				break;
			case 1 :
				radioGroup.check(R.id.rent_radio_btn);
				break;
		}
		if (filterType == 1) {
			thridAdapter.addAllBeforeClean(rentData.get(rentClickType).child);
		} else {
			thridAdapter.addAllBeforeClean(buyData.get(buyClickType).child);
		}

		//设置弹出窗体的View
		this.setContentView(mMenuView);
		//设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(DensityUtil.dip2px(popContext, 350));
		//设置弹出窗体可点击
		this.setOutsideTouchable(true);
		// Being focusable lets the popup take the back key, and with outside touch enabled a tap
		// outside closes it.
		this.setFocusable(true);
		//设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_face_in_out_anim);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

	/**
	 * 为弹出窗口实现监听类
	 *
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// Reset only calls callBack.reset and closes, leaving selPosition and isSelected as they
		// are. Ok sends the showing tab's list together with filterType.
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.reset:
					if(callBack != null){
						callBack.reset();
					}
					dismiss();
					break;
				case R.id.ok:
					if(callBack != null){
						switch (filterType){
							case 0 :
								callBack.enter(buyData ,filterType);
								break;
							case 1 :
								callBack.enter(rentData ,filterType);
								break;
						}
					}
					dismiss();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * In enter, each entry's selPosition gives its chosen child index, and isSelected tells
	 * whether that index is other than 0.
	 */
	public interface FilterCustomerCallBack{
		void reset() ;
		void enter(List<CommonSelEntity> data,int filterType) ;
	}

}
