/*
 * Shows two linked wheels: the first picks one of two rental modes, and the second offers options
 * that depend on that mode through mDatasMap. Moving the first wheel fires onChanged, which calls
 * updateSecond to swap the second wheel's adapter and reselect curOffice or fall back to the first
 * item. Confirming reads both positions, looks up the second label in the array for the chosen
 * mode, and passes both labels to ChooseRentCallback. The caller has to call show.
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

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseRentDialog implements OnWheelChangedListener {
	/**
	 * Two entries, "整租" and "合租". They are also the keys of mDatasMap.
	 */
	private String[] mRooms;
	/**
	 * Options for "整租": "1房" to "9房" at indexes 0 to 8, and "单间" at index 9.
	 */
	private String[] mOffice;
	/**
	 * Options for "合租": "主卧", "次卧" and "床位".
	 */
	private String[] mOffice2;
	private String mCurrentRoom;
	private String mCurrentOffice;
	private String mCurrentToilet = "";

	private JSONObject mJsonObj;
	private WheelView roomView;
	private WheelView officeView;
	public Context context;
	public Dialog dialog;
	public ChooseRentCallback dialogCallback;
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
	public String curOffice;
	public String curToilet;
	public TextView titleTextView;
	// 出租方式对应的第二列选项
	private Map<String, String[]> mDatasMap = new HashMap<String, String[]>();

	public ChooseRentDialog(Context context, String curRoom, String curOffice,
			ChooseRentCallback dialogCallback) {
		super();
		this.context = context;
		this.dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = dialogCallback;
		this.curRoom = curRoom;
		this.curOffice = curOffice;
		initData();
		// 设置自定义Dialog的布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.select_rent_out_in, null);
		Button postiveBtn = (Button) view.findViewById(R.id.postive_btn);
		Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		titleTextView = (TextView) view.findViewById(android.support.v4.R.id.title);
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
		officeView = (WheelView) view.findViewById(R.id.id_city);

		// Calling initData again rebuilds the arrays and replaces the map entries under the same
		// two keys.
		initData();
		roomView.addChangingListener(this);
		officeView.addChangingListener(this);
		roomView.setVisibleItems(7);
		officeView.setVisibleItems(7);

		// setOffice first loads mOffice, then updateSecond replaces it with the array for the
		// first wheel's current mode. So when curRoom is "合租", the second wheel ends up showing
		// mOffice2.
		setRoom();
		setOffice();
		updateSecond();
		dialog.setContentView(view);
	}

	public void show() {
		dialog.show();
	}

	/**
	 * The loop runs only to 8 because index 9 holds the separate "单间" entry.
	 */
	public void initData() {

		mRooms = new String[2];
		mOffice = new String[10];
		mOffice2 = new String[3];
		mRooms[0] = "整租";
		mRooms[1] = "合租";

		for (int i = 0; i < 9; i++) {
			mOffice[i] = (i + 1) + "房";
		}
		mOffice[9] = "单间";

		mOffice2[0] = "主卧";
		mOffice2[1] = "次卧";
		mOffice2[2] = "床位";

		mDatasMap.put(mRooms[0], mOffice);
		mDatasMap.put(mRooms[1], mOffice2);

	}

	public void setTitle(String title) {
		titleTextView.setText(title);
	}

	/**
	 * Overwrites curRoom with the current first-wheel label. curOffice is kept across switches, so
	 * it is looked up again in each new option array.
	 */
	private void updateSecond() {

		try {

			int pRoom = roomView.getCurrentItem();
			curRoom = mRooms[pRoom];
			String[] office = mDatasMap.get(curRoom);
			// Falls back to a single empty option when the current label is not a key in the map.
			if (office == null) {
				office = new String[] { "" };
			}
			officeView.setViewAdapter(new ArrayWheelAdapter<String>(context,
					office));
			// Resets the second wheel to index 0 before the search, so a curOffice with no match
			// ends on the first option. For example, "次卧" matches nothing under "整租" and gives
			// index 0, but gives index 1 after switching to "合租".
			officeView.setCurrentItem(0);
			if (curOffice == null || "".equals(curOffice)) {
				officeView.setCurrentItem(0);
			} else {
				for (int i = 0; i < office.length; i++) {
					if (curOffice.equals(office[i])) {
						officeView.setCurrentItem(i);
					}
				}
			}

		} catch (Exception e) {

		}
	}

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

	private void setOffice() {
		ArrayWheelAdapter<String> roomsAdapter = new ArrayWheelAdapter<String>(
				context, mOffice);
		officeView.setViewAdapter(roomsAdapter);
		if (curOffice == null || "".equals(curOffice)) {

		} else {
			for (int i = 0; i < mOffice.length; i++) {
				if (curOffice.equals(mOffice[i])) {
					officeView.setCurrentItem(i);
				}
			}
		}

	}

	int roomPos;
	int officePos;
	int toiletPos;

	/**
	 * Only the first wheel drives updates. Changes on the second wheel need nothing.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		try {
			if (wheel == roomView) {
				updateSecond();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * For example, positions 1 and 2 give "合租" and mDatasMap.get("合租")[2], which is "床位".
	 */
	public void showChoose() {
		int pRoom = 0;
		int pOffice = 0;
		try {
			pRoom = roomView.getCurrentItem();
			pOffice = officeView.getCurrentItem();
		} catch (Exception e) {
			pRoom = 0;
			pOffice = 0;
		}
		String room = mRooms[pRoom];
		String office = null;
		office = mDatasMap.get(room)[pOffice];
		dialogCallback.enter(room, office);
	}

	public interface ChooseRentCallback {
		public void enter(String room, String office);
	}
}
