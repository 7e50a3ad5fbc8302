/*
 * Shows a one-wheel picker over a string array supplied by the caller, preselects curRoom by exact
 * match, and on confirm passes the label at the wheel's current index to ChooseSingleCallback. The
 * caller has to call show, and it can set a title with setTitle.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseSingleDialog implements OnWheelChangedListener {

	private String[] mRooms;

	private JSONObject mJsonObj;
	private WheelView roomView;
	public Context context;
	public Dialog dialog;
	public ChooseSingleCallback dialogCallback;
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
	public String curRoom;
	private TextView titleView;
	/**
	 * mRooms has to be non-null and non-empty, because setRoom builds the adapter from it and
	 * showChoose indexes it, falling back to index 0.
	 */
	public ChooseSingleDialog(Context context, String[] mRooms,
			String curRoom, ChooseSingleCallback dialogCallback) {
		super();
		this.context = context;
		this.dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = dialogCallback;
		this.curRoom = curRoom;
		// Only the array reference is stored, so later changes the caller makes to the array
		// change the labels this dialog returns.
		this.mRooms = mRooms;
		// 设置自定义Dialog的布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.select_single, null);
		Button postiveBtn = (Button) view.findViewById(R.id.postive_btn);
		Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		titleView = (TextView) view.findViewById(android.support.v4.R.id.title);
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
		roomView = (WheelView) view.findViewById(R.id.id_province);

		roomView.addChangingListener(this);
		roomView.setVisibleItems(7);
		setRoom();
		dialog.setContentView(view);
	}
	public void show() {
		dialog.show();
		
	}
	public void setTitle(String title){
		titleView.setText(title);
	}

	/**
	 * A single wheel has nothing that depends on it, so a change needs no handling.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

	/**
	 * Installs the adapter, then selects the entry equal to curRoom. If curRoom is null, empty or
	 * has no match, the wheel stays at its default item.
	 */
	private void setRoom() {
		ArrayWheelAdapter<String> roomsAdapter = new ArrayWheelAdapter<String>(
				context, mRooms);
		roomView.setViewAdapter(roomsAdapter);
		if (curRoom == null || "".equals(curRoom)) {

		} else {
			for (int i = 0; i < mRooms.length; i++) {
				if (curRoom.equals(mRooms[i])) {
					roomView.setCurrentItem(i);
				}
			}
		}
	}

	int roomPos;
	int officePos;
	int toiletPos;

	/**
	 * If reading the position throws, pRoom stays 0 and the first label is returned.
	 */
	public void showChoose() {
		int pRoom = 0;
		try {
			pRoom = roomView.getCurrentItem();
		} catch (Exception e) {

		}
		String room = mRooms[pRoom];

		dialogCallback.enter(room);
	}

	public interface ChooseSingleCallback {
		public void enter(String room);
	}
}
