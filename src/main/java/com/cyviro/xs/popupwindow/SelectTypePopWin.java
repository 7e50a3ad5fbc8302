/*
 * Shows a full-screen popup that lists the titles of the caller's CommonSelEntity items,
 * highlights the selected one and reports a tap through SelCallback. The adapter reads and writes
 * the isSelected flags in the list passed in, so that list is state shared with the caller. A tap
 * on a row clears every flag and sets the tapped one. It then redraws the rows, calls back with
 * the row's index and dismisses. A tap on the surrounding layout dismisses without any callback.
 */
package com.cyviro.xs.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class SelectTypePopWin extends PopupWindow {

	public View mMenuView;
	private ListView listView;
	private List<CommonSelEntity> data;
	public Context context;
	public List<AlbumModel> albumModels;
	public SelCallback selCallback;

	@SuppressWarnings("deprecation")
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	public SelectTypePopWin(Context context, List<CommonSelEntity> data, SelCallback selCallback) {
		super(context);
		this.context = context;
		this.data = data;
		this.selCallback = selCallback;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.select_comment_type_pop, null);
		RelativeLayout outside_layout = (RelativeLayout) mMenuView.findViewById(R.id.outside_layout);
		// A tap on the area around the list only closes the popup, and the selection flags stay as
		// they were.
		outside_layout.setOnClickListener(new OnClickListener() {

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
				// Row colours follow the flag. Selected rows get the common_bg background with
				// orange text, and the others get white with C3A text.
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
						// Every flag is cleared before the tapped one is set, so exactly one entry
						// is selected afterwards, even if the caller passed in several.
						for (CommonSelEntity entity : data) {
							entity.isSelected = false;
						}
						CommonSelEntity entity = data.get(position);
						entity.isSelected = true;
						// The rows are redrawn so that their colours match the new flags, and only
						// then is the caller told about the change.
						notifyDataSetChanged();
						// The callback may be null, and the popup still records the selection and
						// closes. The position is the tapped row's index in data.
						if (selCallback != null)
							selCallback.enter(position);
						dismiss();
					}
				});

			}
		});

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_face_in_out_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);
		

	}

	/**
	 * Receives the index into the caller's list of the entry that was just marked selected.
	 */
	public interface SelCallback {

		void enter(int poi);
	}
}
