/*
 * Shows a list of course items in a fixed-height bottom pop-up and marks the item whose courseId
 * equals sel as current. Taps on the other rows go back to the caller. Each row is bound in the
 * adapter's three-argument convert: the current row only closes the window, rows with isShowShadow
 * equal to 0 call SelCallback.enter with the course and video ids, and every other row calls
 * SelCallback.pay. The constructor fills the adapter and then scrolls the list to the current
 * item's index.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.entity.ClassesItemEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.List;

public class ChooseMediaPopWin extends PopupWindow {
	public Context context;
	public SelCallback selCallback;
	public View mMenuView;
	private ListView listView;
	private QuickAdapter<ClassesItemEntity> quickAdapter;
	public List<AlbumModel> albumModels;
	private TextView textView;
	/**
	 * Index of the current item in the list; set by the search in the constructor and again
	 * whenever the current row is bound.
	 */
	private int selPosition = 0;

	public ChooseMediaPopWin(Context context, int total, final String sel,
			List<ClassesItemEntity> list, SelCallback selCallback) {
		super(context);
		this.context = context;
		this.selCallback = selCallback;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.choose_media_pop, null);
		listView = (ListView) mMenuView.findViewById(R.id.list_view);
		quickAdapter = new QuickAdapter<ClassesItemEntity>(context,
				R.layout.choose_pop_classes_item) {
			@Override
			protected void convert(BaseAdapterHelper helper,
					final ClassesItemEntity item, int position) {
				helper.setText(R.id.title_tv, item.courseTitle);
				// The match is by exact courseId; the current row gets the playing marker and the
				// button_normal_orange title colour.
				if (sel.equals(item.courseId)) {
					helper.setVisible(R.id.playing_img, true);
					helper.setTextColor(R.id.title_tv, context.getResources().getColor(R.color.button_normal_orange));
					helper.getView(R.id.item_ly).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dismiss();
								}
							});
					selPosition = position;
				} else {
					helper.setVisible(R.id.playing_img, false);
					// isShowShadow equal to 0 gives title colour c3 and a tap that passes courseId
					// and videoId to enter. Any other value gives colour c9 and a tap that passes
					// the clicked view to pay. Both close the window afterwards.
					if (item.isShowShadow == 0) {
						helper.setTextColor(R.id.title_tv, context.getResources().getColor(R.color.c3));
						helper.getView(R.id.item_ly).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										selCallback.enter(item.courseId, item.videoId);
										dismiss();
									}
								});
					}else{
						helper.setTextColor(R.id.title_tv, context.getResources().getColor(R.color.c9));
						helper.getView(R.id.item_ly).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										selCallback.pay(v);
										dismiss();
									}
								});
					}
				}
				// courseType 1 or 2 puts the duration between publish time and read count: publish
				// text, two spaces, classes_item_time_str plus duration, two spaces, count plus
				// read_count. Other types leave out the duration part.
				if (item.courseType == 1 || item.courseType == 2) {
					helper.setText(
							R.id.sub_title_tv,
							item.publishTimeDesc
									+ "  "
									+ context.getResources().getString(
											R.string.classes_item_time_str)
									+ item.courseDurationDesc + "  "
									+ item.browseTimes
									+ context.getResources().getString(
											R.string.read_count));
				} else {
					helper.setText(
							R.id.sub_title_tv,
							item.publishTimeDesc
									+ "  "
									+ item.browseTimes
									+ context.getResources().getString(
											R.string.read_count));
				}

			}

			@Override
			protected void convert(BaseAdapterHelper helper,
					ClassesItemEntity item) {
				
			}
		};
		textView = (TextView) mMenuView.findViewById(R.id.count_tv);
		// The header is the total string, then the total count passed in, then classes_hand_piece;
		// this count comes from the total argument, not from list.size().
		textView.setText(context.getResources().getString(R.string.total)
				+ total
				+ context.getResources().getString(R.string.classes_hand_piece));
		listView.setAdapter(quickAdapter);
		quickAdapter.addAllBeforeClean(list);
		// The search stops at the first match; with no match selPosition stays 0 and the list
		// opens at the top.
		for (int i = 0; i < list.size(); i++) {
			if (sel.equals(list.get(i).courseId)) {
				selPosition = i;
				break;
			}
		}
		listView.setSelection(selPosition);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// The height is fixed at the pixel value DensityUtil.dip2px returns for 350, so a long
		// list scrolls inside it.
		this.setHeight(DensityUtil.dip2px(context, 350));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_translate_from_down_side);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);

	}

	public interface SelCallback {
		public void enter(String courseId, String videoId);
		public void pay(View v);
	}
}
