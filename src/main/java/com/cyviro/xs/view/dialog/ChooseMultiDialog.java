/*
 * Shows a list of AreaEntity rows where each tap toggles that row's isSel flag and its text
 * colour, then hands the list back through ChooseMultiCallback on confirm. The caller's list is
 * kept by reference and changed in place, so toggles stay in it whether the user confirms or
 * cancels. The caller has to call show, and it can call setTitle to fill the title view.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class ChooseMultiDialog {
	public Context context;
	public Dialog dialog;
	private TextView titleTextView;
	private ListView listView;
	private List<AreaEntity> datas;

	public ChooseMultiCallback dialogCallback;
	public OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ok:
				dialog.dismiss();
				showChoose();
				break;
			case R.id.cancel:
				dialog.dismiss();
				break;
			}
		}
	};

	public ChooseMultiDialog(final Context context, List<AreaEntity> datas,
			ChooseMultiCallback dialogCallback) {
		super();
		this.context = context;
		this.dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = dialogCallback;
		this.datas = datas;
		// 设置自定义Dialog的布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.select_multi, null);
		Button postiveBtn = (Button) view.findViewById(R.id.postive_btn);
		Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		// The title is looked up by the support library's title id, so the inflated layout has to
		// use that id.
		titleTextView = (TextView) view.findViewById(android.support.v4.R.id.title);
		listView = (ListView) view.findViewById(R.id.list_view);
		listView.setAdapter(new CommonAdapter<AreaEntity>(context,
				R.layout.select_multi_item, datas) {
			@Override
			public void convert(ViewHolder helper, final AreaEntity item,final int position) {
				helper.setText(R.id.text_item, item.areaName);
				final TextView textItem = (TextView) helper.getView(R.id.text_item);
				if (item.isSel) {
					textItem.setTextColor(context.getResources().getColor(R.color.button_normal_orange)); 
				} else {
					helper.setTextColor(R.id.text_item, context.getResources().getColor(R.color.C3A)); 
				}
				textItem.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// This reads the item's flag but writes the new value through position
						// into the dialog's own list. The colour is switched at once rather than
						// waiting for the adapter to redraw.
						if (item.isSel) {
							ChooseMultiDialog.this.datas.get(position).isSel = false;
							textItem.setTextColor(context.getResources().getColor(R.color.C3A)); 
						} else {
							ChooseMultiDialog.this.datas.get(position).isSel = true;
							textItem.setTextColor(context.getResources().getColor(R.color.button_normal_orange)); 
						}
					}
				});
			}
		});
		// Scrolls the list to the first selected entry, if there is one, so it is visible when the
		// dialog opens.
		for(int i=0;i<this.datas.size();i++){
			if(this.datas.get(i).isSel){
				listView.setSelection(i);
				break;
			}
		}
		postiveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showChoose();
				dialog.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
	}
	public void show(){
		dialog.show();
	}
	public void setTitle(String title){
		titleTextView.setText(title);
	}
	/**
	 * Passes the whole list, unselected entries included, so the receiver has to filter by isSel.
	 */
	public void showChoose() {
			dialogCallback.enter(datas);
	}

	public interface ChooseMultiCallback {
		public void enter(List<AreaEntity> datas);
	}
}
