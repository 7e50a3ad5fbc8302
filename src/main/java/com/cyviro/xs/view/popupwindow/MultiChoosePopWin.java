/*
 * A full-width bottom popup listing AreaEntity rows whose isSel flags the user toggles, with an
 * optional upper limit. The constructor counts the already-selected entries into selCount, then
 * binds rows so that each tap flips isSel on an entry in the list it was given and recolours the
 * row. That list is changed in place, so cancelling does not undo any toggles. OK passes the whole
 * list, not just the selected entries, to the callback and then closes the popup.
 */
package com.cyviro.xs.view.popupwindow;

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
 * 弹出多选Dialog
 */
public class MultiChoosePopWin extends PopupWindow {

	public MultiChooseCallback dialogCallback;
	private List<AreaEntity> datas;
	public Context context;
	private TextView titleView;
	private ListView listView;
	/**
	 * Number of entries with isSel set; row taps keep it in step, and it is checked against
	 * maxSelCount before a new selection.
	 */
	private int selCount = 0;

	/**
	 * Reacts to views with the ids cancel and ok; unlike okBtn, the ok branch dismisses before
	 * reporting.
	 */
	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.cancel) {
				dismiss();
			} else if (id == R.id.ok) {
				dismiss();
				showChoose();
			}
		}
	};

	public interface MultiChooseCallback {
		/**
		 * sels is the full list passed to the constructor; callers read each entry's isSel to find
		 * the choices.
		 */
		void enter(List<AreaEntity> sels);
	}

	/**
	 * A maxSelCount of 0 means there is no limit.
	 */
	public MultiChoosePopWin(Context context, final int maxSelCount, List<AreaEntity> datas, MultiChooseCallback callback) {
		super(context);
		this.context = context;
		this.dialogCallback = callback;
		this.datas = datas;
		View conentView = LayoutInflater.from(context).inflate(R.layout.multi_select_pop, null);
		Button okBtn = (Button) conentView.findViewById(R.id.postive_btn);
		Button cancelBtn = (Button) conentView.findViewById(R.id.cancel_btn);
		titleView = (TextView) conentView.findViewById(R.id.title);
		listView = (ListView) conentView.findViewById(R.id.list_view);
		// Starts the count from preselected entries: two of five already selected gives selCount
		// 2.
		for (AreaEntity item : datas) {
			if (item.isSel){
				selCount++;
			}
		}
		listView.setAdapter(new CommonAdapter<AreaEntity>(context, R.layout.select_multi_item, this.datas) {
			@Override
			public void convert(ViewHolder helper, final AreaEntity item, final int position) {
				helper.setText(R.id.text_item, item.areaName);
				final TextView textView = (TextView) helper.getView(R.id.text_item);
				// The colour is recomputed from isSel each time a row is bound, so reused row
				// views show the current state.
				if (item.isSel){
					textView.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
				}else{
					helper.setTextColor(R.id.text_item, context.getResources().getColor(R.color.C3A));
				}
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Deselecting is always allowed and lowers the count.
						if (item.isSel){
							MultiChoosePopWin.this.datas.get(position).isSel = false;
							selCount--;
							textView.setTextColor(context.getResources().getColor(R.color.C3A));
						}else {
							// At the limit the tap is refused: with maxSelCount 3 and selCount 3,
							// a toast built from two string resources around the number appears
							// and nothing changes.
							if (maxSelCount != 0 && selCount >= maxSelCount){
								GlobalApplication.showToast(context.getResources().getString(R.string.area_max_sel_tip1)+maxSelCount+context.getResources().getString(R.string.area_max_sel_tip2));
								return;
							}
							MultiChoosePopWin.this.datas.get(position).isSel = true;
							selCount++;
							textView.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
						}
					}
				});
			}
		});
		// Scrolls to the first selected entry; if none is selected, the list stays at the top.
		for (int i = 0; i < this.datas.size(); i++){
			if(this.datas.get(i).isSel){
				listView.setSelection(i);
				break;
			}
		}
		// Reports the selections before closing.
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChoose();
				dismiss();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(conentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Six or more items give a fixed 245dp. Fewer items give one 35dp row more than the item
		// count: 4 items give 175dp and 5 give 210dp.
		setHeight(datas.size() >=6 ? DensityUtil.dip2px(context,245) :DensityUtil.dip2px(context, (datas.size()+1)*35));
		setOutsideTouchable(true);
		setFocusable(true);
		setAnimationStyle(R.style.pop_translate_from_down_side);
		// A translucent dark background; together with the outside-touchable and focusable
		// settings, a tap outside the popup closes it.
		setBackgroundDrawable(new ColorDrawable(0x60000000));       
	}


	/**
	 * Passes the same list instance the constructor received, with isSel as last toggled.
	 */
	public void showChoose(){
		dialogCallback.enter(datas);
	}

}
