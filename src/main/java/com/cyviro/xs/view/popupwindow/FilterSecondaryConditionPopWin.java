/*
 * Shows a two-column picker: the left list holds the first-level conditions from fatherData, and
 * the right list holds the child strings of the entry at index clickType. Tapping a left row makes
 * it current and reloads the right list. Tapping a right row writes selPosition and isSelected
 * straight onto that entry, and both lists are refreshed. Both adapters read the same fatherData
 * entries and clickType, so the list's state is what the popup shows. Reset calls
 * callBack.reset(), OK hands the edited list to callBack.enter(), and both then dismiss.
 */
package com.cyviro.xs.view.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *	该自定义pop 通过new 传入一个list<CommonSelEntity>
 *
 */
public class FilterSecondaryConditionPopWin extends PopupWindow{

	/**
	 * May be null; both button handlers check it before calling.
	 */
	private FilterSecondaryConditionCallBack     callBack;

	private View mMenuView;

	private Context popContext;
	private ListView regionListView;
	private ListView plateListView;
	private Button resetButton;
	private Button okButton;

	private String showString = "不限";

	private List<CommonSelEntity> fatherData;

	private QuickAdapter<String> childAdapter;

	/**
	 * Index into fatherData of the entry whose children fill the right list; starting at 0 means
	 * the first entry is shown on open.
	 */
	private int clickType=0;

	private QuickAdapter<CommonSelEntity> fatherAdaper;

	@SuppressLint("InflateParams")
	public FilterSecondaryConditionPopWin(Context popContext ,final List<CommonSelEntity> fatherData, final FilterSecondaryConditionCallBack callBack) {
		super(popContext);
		this.popContext = popContext;
		this.callBack = callBack;
		this.fatherData=new ArrayList<CommonSelEntity>();
		// Keeps the caller's own list, so the selections written on its entries are visible to the
		// caller as well.
		this.fatherData=fatherData;
		
		LayoutInflater inflater = (LayoutInflater) popContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.filter_customer_condition, null);

		regionListView=(ListView) mMenuView.findViewById(R.id.listView);
		plateListView=(ListView) mMenuView.findViewById(R.id.listView2);

		resetButton=(Button) mMenuView.findViewById(R.id.reset);
		resetButton.setOnClickListener(onClickListener);

		okButton=(Button) mMenuView.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);

		childAdapter = new QuickAdapter<String>(popContext, R.layout.filtter_customer_condition_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final String pkgName,final int position) {
				super.convert(helper, pkgName, position);
				final TextView textView = (TextView) helper.getView(R.id.item_tv);
				textView.setText(pkgName);

				// 当前一级条件下选中的子项高亮
				if(fatherData.get(clickType).selPosition==position){
					textView.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
				}else{
					textView.setTextColor(popContext.getResources().getColor(R.color.c6));
				}

				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                          // Tapping row 0 sets isSelected to false, so the entry's title on the
                          // left (see the isSelected check in the other adapter) goes back to c6.
                          fatherData.get(clickType).selPosition=position;
                            // 第0项为"不限"，不算作已选
                            if(position==0){
								fatherData.get(clickType).isSelected = false;
							}else{
								fatherData.get(clickType).isSelected = true;
							}


						// fatherAdaper is assigned further down, but this runs only on a tap,
						// after the constructor has finished.
						fatherAdaper.notifyDataSetChanged();
						childAdapter.notifyDataSetChanged();
					}
				});
				
			}

			@Override
			protected void convert(BaseAdapterHelper helper, String pkgName) {
			}
		};
		plateListView.setAdapter(childAdapter);
		// fatherData must hold at least one entry, or get(0) throws here during construction.
		childAdapter.addAllBeforeClean(fatherData.get(clickType).child);



		fatherAdaper = new QuickAdapter<CommonSelEntity>(popContext, R.layout.filtter_customer_condition_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final CommonSelEntity stringEntity,final int position) {
				super.convert(helper, stringEntity, position);
				final TextView textView = (TextView) helper.getView(R.id.item_tv);
				textView.setText(stringEntity.title);

				 if(stringEntity.isSelected){
				    	textView.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
				    }else{
				    	textView.setTextColor(popContext.getResources().getColor(R.color.c6));
				    }
				 
				// The white background marks the row whose children are shown on the right; every
				// other row gets common_bg.
				if(position==clickType){
					textView.setBackgroundColor(popContext.getResources().getColor(R.color.white));
				}else{
					textView.setBackgroundColor(popContext.getResources().getColor(R.color.common_bg));
				}

				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Turns the tapped row white at once; the refresh below clears the white
						// from the row that was current before.
						textView.setBackgroundColor(popContext.getResources().getColor(R.color.white));
						clickType=position;

						// Shows the tapped entry's children; their highlight then follows that
						// entry's own selPosition.
						childAdapter.addAllBeforeClean(fatherData.get(clickType).child);

						fatherAdaper.notifyDataSetChanged();

					}
				});

			}

			@Override
			protected void convert(BaseAdapterHelper helper, CommonSelEntity stringEntity) {
			}
		};
		regionListView.setAdapter(fatherAdaper);
		fatherAdaper.addAllBeforeClean(fatherData);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(DensityUtil.dip2px(popContext, 350));
		// 设置弹出窗体外部可点击
		this.setOutsideTouchable(true);
		// Focusable lets the popup take the back key and close on it.
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_face_in_out_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

	/**
	 * Field initializers run after super() but before the constructor body, so this is already set
	 * when the buttons are wired.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.reset:
					if(callBack != null){
						callBack.reset();
					}
					dismiss();
					break;
				case R.id.ok:
					if (callBack !=null){
						// Passes the same entries, with every choice made in the popup already
						// stored on them.
						callBack.enter(fatherData);
					}
					dismiss();
					break;
			}
		}
	};


	public interface FilterSecondaryConditionCallBack { // 为了供外部回调
		// 确定
		public void enter(List<CommonSelEntity> data);

		// 重置
		public void reset();
	}

	
}
