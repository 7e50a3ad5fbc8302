/*
 * Shows an area list through SingleChooseAreaGroupView. Tapping an item passes its position to
 * FilterCallBack.enter and closes the popup. Tapping out_side_view closes it without a choice.
 * Items reach the view through setData and the preselected item through setSelectedPosition, both
 * of which simply hand the call to the group view.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AreaConditionEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.view.base.SingleChooseAreaGroupView;

import java.util.List;

/**
 * 
 * 新房区域筛选
 */
public class FilterNewHouseAreaConditionPopWin extends PopupWindow {

	private View mMenuView;
	private Context popContext;
	private FilterCallBack callBack ;
	private List<CommonSelEntity> fatherData;
	public FilterNewHouseAreaConditionPopWin(final Context popContext,
										  List<AreaConditionEntity> data, final FilterCallBack callBack) {
		super(popContext);
		this.popContext = popContext;
		this.callBack = callBack ;
		LayoutInflater inflater = (LayoutInflater) popContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 引入窗口配置文件
		mMenuView = inflater.inflate(R.layout.filter_new_house_condition, null);
		// A tap on this view closes the popup through onClickListener below, without calling the
		// callback.
		outSideView = (View) mMenuView.findViewById(R.id.out_side_view);
		outSideView.setOnClickListener(onClickListener);
		singleChooseAreaGroupView = (SingleChooseAreaGroupView) mMenuView.findViewById(R.id.group_view);
		singleChooseAreaGroupView.setSingleClickCallBack(new SingleChooseAreaGroupView.SingleClickCallBack() {
			@Override
			public void clickPosition(int position) {
				// callBack is used without a null check, so callers must pass one; the popup
				// closes right after the position is reported.
				callBack.enter(position);
				dismiss();
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_face_in_out_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}
	// 一级分类
	private SingleChooseAreaGroupView singleChooseAreaGroupView;
	private View outSideView;

	// 点击外部区域关闭
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.out_side_view:
					dismiss();
					break;
				default:
					break;
			}
		}
	};

	// 数据加载
	public void setData(List<AreaConditionEntity> data){
		// The group view comes from the layout inflated in the constructor, so this and
		// setSelectedPosition work any time after construction.
		singleChooseAreaGroupView.setCheckData(data);
	}

	// 设置选中位置
	public void setSelectedPosition(int position){
		singleChooseAreaGroupView.setChecked(position);
	}
	public interface FilterCallBack {
		void reset(); // 重置
		void enter(int position); // 确定
	}
}
