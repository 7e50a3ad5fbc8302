/*
 * Shows a fixed-height bottom popup listing a course's items, with the currently playing course
 * marked and scrolled into view. Each row's tap depends on the item: the current course just
 * closes the popup, an item with isShowShadow 0 is passed to SelCallback.enter with its course and
 * video ids, and any other item goes to SelCallback.pay. The header shows the caller's count,
 * which is not taken from the list size.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
	public interface SelCallback {
		public void enter(String courseId,String videoId);
		
		public void pay(View v);
	}
	public List<AlbumModel> albumModels;
	public Context context;
	public SelCallback selCallback;

	public View mMenuView;
	private ListView listView;
	private QuickAdapter<ClassesItemEntity> quickAdapter;
	private TextView textView;
	private int selPosition = 0;

	@SuppressWarnings("deprecation")
	public ChooseMediaPopWin(Context context, final int count,final String courseId,List<ClassesItemEntity> items, SelCallback selCallback) {
		super(context);
		this.context = context;
		this.selCallback = selCallback;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.choose_media_pop, null);
		listView = (ListView) mMenuView.findViewById(R.id.list_view);

		quickAdapter = new QuickAdapter<ClassesItemEntity>(context, R.layout.choose_pop_classes_item) {
			@Override
			protected void convert(final BaseAdapterHelper helper,final ClassesItemEntity item, final int position) {
				
				helper.setText(R.id.title_tv, item.courseTitle);
				
				// Matching is by courseId string equality against the id passed to the
				// constructor.
				if(courseId.equals(item.courseId)){
					helper.setVisible(R.id.playing_img, true);
					helper.setTextColor(R.id.title_tv, context.getResources().getColor(R.color.button_normal_orange));
					helper.getView(R.id.item_ly).setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dismiss();
						}
					});
					selPosition = position;
				}else{
					helper.setVisible(R.id.playing_img, false);
					// Any non-zero isShowShadow takes the pay branch, not just 1.
					if(item.isShowShadow == 0){
						helper.setTextColor(R.id.title_tv, context.getResources().getColor(R.color.c3));
						helper.getView(R.id.item_ly).setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								selCallback.enter(item.courseId,item.videoId);
								dismiss();
							}
						});
					}else{
						helper.setTextColor(R.id.title_tv, context.getResources().getColor(R.color.c9));
						helper.getView(R.id.item_ly).setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								selCallback.pay(v);
								dismiss();
							}
						});
					}
				}
				
				// Course types 1 and 2 add the duration to the subtitle: publish time, two spaces,
				// the time label with the duration, two spaces, then the view count and its label;
				// other types leave out the duration part.
				if(item.courseType == 1 || item.courseType == 2){
					helper.setText(R.id.sub_title_tv, item.publishTimeDesc + "  "+context.getResources().getString(R.string.classes_item_time_str)+item.courseDurationDesc+"  "+item.browseTimes+context.getResources().getString(R.string.read_count));
				}else{
					helper.setText(R.id.sub_title_tv, item.publishTimeDesc + "  "+item.browseTimes+context.getResources().getString(R.string.read_count));
				}
			}
			
			@Override
			protected void convert(BaseAdapterHelper helper, ClassesItemEntity item) {
			}
		};
		
		textView  = (TextView) mMenuView.findViewById(R.id.count_tv);
		textView.setText(context.getResources().getString(R.string.total)+count+context.getResources().getString(R.string.classes_hand_piece));
		listView.setAdapter(quickAdapter);
		quickAdapter.addAllBeforeClean(items);
		// The initial scroll target is the first item whose courseId matches; with no match
		// selPosition stays 0 and the list opens at the top.
		for (int i = 0; i < items.size(); i++) {
			if (courseId.equals(items.get(i).courseId)) {
				selPosition = i;
				break;
			}
		}
		
		listView.setSelection(selPosition);

		this.setContentView(mMenuView);

		this.setWidth(LayoutParams.FILL_PARENT);
		// Height is 350 dp converted to pixels for the device density, so the list scrolls inside
		// a fixed area.
		this.setHeight(DensityUtil.dip2px(context, 350));

		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_translate_from_down_side);

		ColorDrawable dw = new ColorDrawable(0x60000000);

		this.setBackgroundDrawable(dw);

	}
}
