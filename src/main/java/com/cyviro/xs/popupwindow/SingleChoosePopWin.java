/*
 * Shows a list popup that slides in from the bottom, in which the user picks one CommonSelEntity.
 * Tapping a row rewrites the isSelected flags in the caller's list, reports the index through
 * SelCallback and dismisses. The constructor scrolls to the first entry that is already selected
 * and sizes the popup from the number of items. addRidgepoleFootView can be called after
 * construction to append a footer row. That row fires its own callback and makes the popup taller
 * when the list is short.
 */
package com.cyviro.xs.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class SingleChoosePopWin extends PopupWindow {

	public View mMenuView;
	private ListView listView;
	private Button canelBtn;
	private List<CommonSelEntity> data;
	public Context context;
	public List<AlbumModel> albumModels;
	public SelCallback selCallback;

	@SuppressWarnings("deprecation")
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	public SingleChoosePopWin(Context context, final List<CommonSelEntity> data, SelCallback selCallback) {
		super(context);
		this.context = context;
		this.data = data;
		this.selCallback = selCallback;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.single_choose_pop, null);

		canelBtn = (Button) mMenuView.findViewById(R.id.canel_btn);
		canelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		listView = (ListView) mMenuView.findViewById(R.id.list_view);
		listView.setAdapter(new CommonAdapter<CommonSelEntity>(context, R.layout.select_multi_item, data) {

			@Override
			public void convert(ViewHolder helper, final CommonSelEntity item, final int position) {
				helper.setText(R.id.text_item, item.title);
				if (item.isSelected) {
					helper.setBackgroudColor(R.id.item_bg, context.getResources().getColor(R.color.common_bg));
					helper.setTextColor(R.id.text_item, context.getResources().getColor(R.color.button_normal_orange));
				} else {
					helper.setBackgroudColor(R.id.item_bg, context.getResources().getColor(R.color.white));
					helper.setTextColor(R.id.text_item, context.getResources().getColor(R.color.C3A));
				}
				helper.getView(R.id.text_item).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						// Clearing every flag and then setting the tapped one leaves exactly one
						// entry selected. The caller's list is changed in place.
						for (CommonSelEntity entity : data) {
							entity.isSelected = false;
						}
						CommonSelEntity entity = data.get(position);
						entity.isSelected = true;
						notifyDataSetChanged();
						// A null callback is allowed, and the popup then only updates the flags
						// and closes.
						if (selCallback != null)
							selCallback.enter(position);
						dismiss();
					}
				});
			}
		});

		// Scrolls the list so that the first entry already flagged as selected is visible. If no
		// entry is flagged, the list stays at its start.
		for (int i = 0; i < data.size(); i++) {
			CommonSelEntity entity = data.get(i);
			if (entity.isSelected) {
				listView.setSelection(i);
				break;
			}
		}

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		// The height in dp is one row more than the item count at 35 dp per row, with a cap of 245
		// dp. For example, 3 items give (3+1)*35 = 140 dp, and 6 or more items give 245 dp.
		// DensityUtil converts the result to pixels.
		int rate = 0;
		if (data.size() >= 6) {
			rate = 245;
		} else {
			rate = (data.size() + 1) * 35;
		}
		this.setHeight(DensityUtil.dip2px(context, rate));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_translate_from_down_side);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);
		

	}

	/**
	 * Appends a clickable footer that calls callback.callback() and then dismisses. The callback
	 * is called without a null check, so it must not be null. This uses listView, data and
	 * context, which the constructor sets.
	 */
	public void addRidgepoleFootView(final AddRidgepoleCallback callback) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.add_ridgepole_foot_view, null);
		RelativeLayout footLy = (RelativeLayout) view.findViewById(R.id.foot_ly);
		footLy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				callback.callback();
				dismiss();
			}
		});
		listView.addFooterView(view);
		// For fewer than 5 items the height is recalculated to make room for the footer. For
		// example, 3 items go from 140 dp to 70 + 35*3 = 175 dp. With 5 items the height stays at
		// 210 dp, and with 6 or more it stays at 245 dp.
		if(data.size() < 5){
			this.setHeight(DensityUtil.dip2px(context, 70 + 35 * data.size()));
		}

	}

	/**
	 * Notified when the footer row added by addRidgepoleFootView is tapped.
	 */
	public interface AddRidgepoleCallback {

		void callback();
	}

	/**
	 * Receives the index in the caller's list of the entry that was just selected.
	 */
	public interface SelCallback {

		void enter(int poi);
	}
}
