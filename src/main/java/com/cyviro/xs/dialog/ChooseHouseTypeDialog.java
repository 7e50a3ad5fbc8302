/*
 * Shows a modal picker with three wheels for room, hall and bathroom counts and reports the chosen
 * labels to a callback. The constructor builds the label arrays, wires the buttons, preselects
 * each wheel whose label equals the string passed in, and shows the dialog at once. The positive
 * button reads the three wheel positions, maps them back to labels through the same arrays in
 * showChoose, then dismisses. Cancel only dismisses. The arrays and wheels share the same indexes,
 * so a position is always a direct index into its array.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyviro.xs.activity.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseHouseTypeDialog implements OnWheelChangedListener {

	private WheelView roomView;

	private WheelView officeView;

	private WheelView toiletView;

	public Context context;

	public Dialog dialog;

	public ChooseHouseCallback dialogCallback;
	private String[] mRooms;

	private String[] mOffice;
	private String[] mToilet;

	int roomPos, officePos, toiletPos;

	public String curRoom;
	public String curOffice;
	public String curToilet;
	private JSONObject mJsonObj;

	private String mCurrentOffice;
	private String mCurrentRoom;
	private String mCurrentToilet = "";

	/**
	 * Routes clicks by view id: the cancel id only dismisses, the ok id dismisses and then reports
	 * the current choice, and any other id does nothing.
	 */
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
	 * The room, office and toilet strings must equal a label exactly to preselect it, so "3房"
	 * selects index 2; null, empty or unmatched strings leave that wheel at its default position.
	 * The callback must be non-null because showChoose calls it without a check.
	 */
	public ChooseHouseTypeDialog(final Context context, String room,
								 String office, String toilet, ChooseHouseCallback callBack) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = callBack;
		curRoom = room;
		curOffice = office;
		curToilet = toilet;
		initData();
		View view = LayoutInflater.from(context).inflate(
				R.layout.select_house_type, null);
		Button positive = (Button) view.findViewById(R.id.postive_btn);
		Button cancel = (Button) view.findViewById(R.id.cancel_btn);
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
		officeView = (WheelView) view.findViewById(R.id.id_city);
		toiletView = (WheelView) view.findViewById(R.id.id_area);
		initData();
		roomView.addChangingListener(this);
		officeView.addChangingListener(this);
		toiletView.addChangingListener(this);
		// Each wheel shows seven rows at a time.
		roomView.setVisibleItems(7);
		officeView.setVisibleItems(7);
		toiletView.setVisibleItems(7);

		// These calls need the arrays from initData and the wheels found above, because each
		// installs an adapter over its array.
		setRoom();
		setOffice();
		setToilet();

		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Room labels run from 1 to 10, so mRooms[i] is i + 1 with the suffix and "1房" is index 0.
	 * Hall and bathroom labels run from 0 to 10, so "0厅" and "0卫" are index 0 and their arrays
	 * hold 11 entries.
	 */
	public void initData() {
		int i;
		mRooms = new String[10];
		mOffice = new String[11];
		mToilet = new String[11];
		for (i = 0; i < 10; i++) {
			mRooms[i] = (i + 1) + "房";
		}
		for (i = 0; i < 11; i++) {
			mOffice[i] = i + "厅";
			mToilet[i] = i + "卫";

		}

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

	/**
	 * Installs the room adapter, then scans for the label equal to curRoom and moves the wheel
	 * there.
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

	private void setOffice() {

		officeView.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mOffice));
		if (curOffice != null && !"".equals(curOffice)) {
			for (int i = 0; i < mOffice.length; i++) {
				if (curOffice.equals(mOffice[i])) {
					officeView.setCurrentItem(i);
				}
			}
		}

	}

	private void setToilet() {
		toiletView
				.setViewAdapter(new ArrayWheelAdapter<String>(context, mToilet));
		if (curToilet != null && !"".equals(curToilet)) {
			for (int i = 0; i < mToilet.length; i++) {
				if (curToilet.equals(mToilet[i])) {
					toiletView.setCurrentItem(i);
				}
			}
		}
	}

	/**
	 * A position is mapped back to its label by indexing the array. For example, positions 2, 1
	 * and 1 give "3房", "1厅" and "1卫".
	 */
	public void showChoose() {
		int room = 0, office = 0, toilet = 0;
		try {
			room = roomView.getCurrentItem();
			office = officeView.getCurrentItem();
			toilet = toiletView.getCurrentItem();
		} catch (Exception ex) {
			room = 0;
			office = 0;
			toilet = 0;
		}

		String curR = mRooms[room];
		String curO = mOffice[office];
		String curT = mToilet[toilet];

		dialogCallback.enter(curR, curO, curT);
	}

	public interface ChooseHouseCallback {
		public void enter(String room, String office, String toilet);
	}
}
