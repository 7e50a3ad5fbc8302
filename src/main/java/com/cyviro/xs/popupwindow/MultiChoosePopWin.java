/*
 * Shows a full-width list of areas in which the user toggles entries on and off, then hands the
 * list back through MultiChooseCallback when confirmed. The selection lives in the isSel flags of
 * the AreaEntity objects themselves. The constructor counts the flags already set into selCount,
 * and each tap flips a flag and adjusts the count. The callback therefore receives the same list
 * with its flags updated.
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
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

/**
 * 多区域选择
 */
public class MultiChoosePopWin extends PopupWindow {

	public Context context;
	// 回调
	public MultiChooseCallback dialogCallback;

	private ListView listView;
	private TextView titleView;
	private List<AreaEntity> datas;
	/**
	 * Number of entries with isSel set, kept in step with the flags so the maxSelCount limit can
	 * be checked without rescanning the list.
	 */
	private int selCount = 0;

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
				dismiss();
				break;
			case R.id.ok:
				dismiss();
				showChoose();
				break;
			}
		}
	};

	public MultiChoosePopWin(Context context, final int maxSelCount,
			List<AreaEntity> datas, MultiChooseCallback dialogCallback) {
		super(context);
		this.context = context;
		this.dialogCallback = dialogCallback;
		this.datas = datas;
		View view = LayoutInflater.from(context).inflate(
				R.layout.multi_select_pop, null);
		Button btnOk = (Button) view.findViewById(R.id.postive_btn);
		Button btnCancle = (Button) view.findViewById(R.id.cancel_btn);

		titleView = (TextView) view.findViewById(android.support.v4.R.id.title);
		listView = (ListView) view.findViewById(R.id.list_view);
		for (AreaEntity data : datas) {
			if (data.isSel) {
				selCount++;
			}
		}
		listView.setAdapter(new CommonAdapter<AreaEntity>(context,
				R.layout.select_multi_item, this.datas) {
			@Override
			public void convert(ViewHolder helper, final AreaEntity item,
					final int position) {
				helper.setText(R.id.text_item, item.areaName);
				final TextView textView = (TextView) helper.getView(R.id.text_item);
				// Both branches set a color because list rows are recycled, and a reused row may
				// still carry the other color.
				if (item.isSel) {
					textView.setTextColor(context.getResources().getColor(
							R.color.button_normal_orange));
				} else {
					helper.setTextColor(R.id.text_item, context.getResources()
							.getColor(R.color.C3A));
				}
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (item.isSel) {
							MultiChoosePopWin.this.datas.get(position).isSel = false;
							selCount--;
							textView.setTextColor(context.getResources()
									.getColor(R.color.C3A));
						} else {
							// A maxSelCount of 0 means no limit. Otherwise, with for example a
							// limit of 3 and three already chosen, a fourth tap only shows a toast
							// naming the limit and changes nothing.
							if (maxSelCount != 0 && selCount >= maxSelCount) {
								GlobalApplication.showToast(context
										.getResources().getString(
												R.string.area_max_sel_tip1)
										+ maxSelCount
										+ context
												.getResources()
												.getString(
														R.string.area_max_sel_tip2));
								return;
							}
							MultiChoosePopWin.this.datas.get(position).isSel = true;
							selCount++;
							textView.setTextColor(context.getResources()
									.getColor(R.color.button_normal_orange));
						}
					}
				});
			}
		});
		// Scrolls the list so the first selected area is in view when the popup opens.
		for (int i = 0; i < this.datas.size(); i++) {
			if (this.datas.get(i).isSel) {
				listView.setSelection(i);
				break;
			}
		}
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChoose();
				dismiss();
			}
		});
		// Cancel only dismisses; flags toggled before it stay set on the entities, which belong to
		// the list the caller passed in.
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Height grows by 35dp per item plus one extra 35dp step, e.g. 3 items give 140dp. From 6
		// items up it is fixed at 245dp and the list scrolls.
		if (datas.size() >= 6) {
			setHeight(DensityUtil.dip2px(context, 245));
		} else {
			setHeight(DensityUtil.dip2px(context, (datas.size() + 1) * 35));
		}
		setOutsideTouchable(true);
		// 设置弹出窗体可点击
		setFocusable(true);
		setAnimationStyle(R.style.pop_translate_from_down_side);
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);
	}

	/**
	 * Passes the whole list, not just the chosen entries, so callers read isSel to find the
	 * selection; dialogCallback must be non-null here.
	 */
	public void showChoose() {
		dialogCallback.enter(datas);
	}

	/**
	 * 回调接口
	 *
	 */
	public interface MultiChooseCallback {
		abstract void enter(List<AreaEntity> datas);
	}
}
