/*
 * Shows a full-width popup that lists CommonSelEntity titles and lets the user pick exactly one.
 * The constructor inflates the layout and binds the list through a QuickAdapter. It scrolls to the
 * first entry already marked selected and sizes the window by item count. Tapping a row clears
 * every entry's flag, marks the tapped one, reports its index through SelCallback and dismisses;
 * the cancel button only dismisses.
 */
package com.cyviro.xs.activity.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.List;

/**
 * 单选弹框
 */
public class SingleChoosePopWin extends PopupWindow {
	public View mMenuView;
	public Context context;
	private ListView listView;

	private List<CommonSelEntity> data;
	private Button canelBtn;
	public SelCallback selCallback;

	/**
	 * The list is kept by reference, so selection flags set in the click handler are written onto
	 * the caller's own entities and are still there after the popup closes.
	 */
	public SingleChoosePopWin(final Context context, final List<CommonSelEntity> data, SelCallback selCallback) {
		super(context);
		this.context = context;
		this.data = data;
		this.selCallback = selCallback;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.single_choose_pop, null);
		canelBtn = (Button) mMenuView.findViewById(R.id.canel_btn);
		canelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		listView = (ListView) mMenuView.findViewById(R.id.list_view);
		QuickAdapter<CommonSelEntity> adapter = new QuickAdapter<CommonSelEntity>(context, R.layout.select_multi_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, CommonSelEntity item, final int position) {
				helper.setText(R.id.text_item, item.title);
				// Both branches set background and text colour, so a reused row view never keeps
				// the highlight of an entry it showed before.
				if (item.isSelected) {
					helper.setBackgroundColor(R.id.item_bg, context.getResources().getColor(R.color.common_bg));
					helper.setTextColor(R.id.text_item, context.getResources().getColor(R.color.button_normal_orange));
				} else {
					helper.setBackgroundColor(R.id.item_bg, context.getResources().getColor(R.color.white));
					helper.setTextColor(R.id.text_item, context.getResources().getColor(R.color.C3A));
				}
				helper.getView(R.id.text_item).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Clearing every flag before setting one keeps the selection to a single
						// entry.
						for (CommonSelEntity item : data) {
							item.isSelected = false;
						}
						data.get(position).isSelected = true;
						notifyDataSetChanged();
						// When selCallback is null the choice is still recorded on the entities
						// and the popup still closes.
						if (selCallback != null) {
							selCallback.enter(position);
						}
						SingleChoosePopWin.this.dismiss();
					}
				});
			}

			@Override
			protected void convert(BaseAdapterHelper helper, CommonSelEntity item) {
			}
		};
		listView.setAdapter(adapter);
		adapter.addAllBeforeClean(data);

		// Stops at the first flagged entry, so if several are selected the list scrolls to the
		// earliest.
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).isSelected) {
				listView.setSelection(i);
				break;
			}
		}

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高

		if (data.size()>=6){
			// Six or more rows get a fixed 245 dp, which equals (6 + 1) × 35, so the height stops
			// growing at six items; fewer rows get (n + 1) × 35 dp, e.g. 3 items give 140 dp and
			// an empty list 35 dp.
			this.setHeight(DensityUtil.dip2px(context, 245));
		}else {
			this.setHeight(DensityUtil.dip2px(context, (data.size() + 1) * 35));
		}
		// 设置弹出窗体外部可点击
		this.setOutsideTouchable(true);
		this.setFocusable(true); // 设置popunwindow获取焦点
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_translate_from_down_side);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x60000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

	/**
	 * Receives the index, in the constructor's list, of the row the user tapped.
	 */
	public interface SelCallback {
		void enter(int pos);
	}
	public interface AddRidgepoleCallback {
		void callback();
	}

}
