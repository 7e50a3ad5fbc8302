/*
 * Shows one wheel over a caller-supplied array of labels and reports the chosen label to a
 * callback. The constructor preselects the entry equal to the given string and wires positive and
 * cancel buttons. The positive button reports the choice and then dismisses. The dialog appears
 * only after show().
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseSingleDialog implements OnWheelChangedListener {

	private WheelView roomView;

	public Context context;

	public Dialog dialog;

	public ChooseSingleCallback dialogCallback;
	private String[] mRooms;


	int roomPos, officePos, toiletPos;

	public String curRoom;
	private JSONObject mJsonObj;

	private TextView titleView;

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id != R.id.cancel) {
				if (id == R.id.ok) {
					dialog.dismiss();
					showChoose();
				}
			} else {
				dialog.dismiss();
			}
		}
	};

	/**
	 * rooms must hold at least one entry, because showChoose indexes it by wheel position. room
	 * preselects a wheel entry only when it equals one exactly.
	 */
	public ChooseSingleDialog(final Context context, String[] rooms,
                              String room, ChooseSingleCallback callBack) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = callBack;
		curRoom = room;
		this.mRooms = rooms;

		View view = LayoutInflater.from(context).inflate(
				R.layout.select_single, null);
		Button positive = (Button) view.findViewById(R.id.postive_btn);
		Button cancel = (Button) view.findViewById(R.id.cancel_btn);

		titleView = (TextView) view.findViewById(android.support.v4.R.id.title);
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showChoose();
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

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

	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		
	}

	/**
	 * If several entries equal curRoom, the last match wins because the loop does not stop. A null
	 * or empty curRoom leaves the default position.
	 */
	private void setRoom() {
		roomView.setViewAdapter(new ArrayWheelAdapter<String>(context, mRooms));
		if (curRoom != null && !"".equals(curRoom)) {
			for (int i = 0; i < mRooms.length; i++) {
				if (curRoom.equals(mRooms[i])) {
					roomView.setCurrentItem(i);
				}
			}
		}

	}

	

	public void showChoose() {
		int room = 0;
		// If reading the position throws, room stays 0 and the first label is reported.
		try {
			room = roomView.getCurrentItem();
		} catch (Exception ex) {
			
		}

		String curR = mRooms[room];

		dialogCallback.enter(curR);
	}

	public interface ChooseSingleCallback {
		public void enter(String room);
	}
}
