/*
 * Shows a bottom pop-up with three wheels of numbered labels and reports the three selected labels
 * through ChooseHouseCallback.enter. The constructor builds the label arrays, inflates the layout
 * and attaches adapters. It preselects entries equal to the room, office and toilet strings passed
 * in, and falls back to a fixed default when all three are empty. On confirm, showChoose maps each
 * wheel's index back to its label. The wheels are not linked: each reports to this object's
 * onChanged, which does nothing.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseHouseTypePopWin extends PopupWindow implements
		OnWheelChangedListener {

	int officePos;
	int toiletPos;
	int roomPos;
	/**
	 * Labels to preselect, compared with the generated labels by exact string equality; null or
	 * empty means no preselection for that wheel.
	 */
	public String curRoom;
	public String curOffice;
	public String curToilet;
	private WheelView roomView;
	private WheelView officeView;
	private WheelView toiletView;
	private String mCurrentRoom;
	private String mCurrentOffice;
	private String mCurrentToilet = "";
	private String[] mRooms;// 室
	private String[] mOffice;// 厅
	private String[] mToilet;// 卫

	private JSONObject mJsonObj;
	public ChooseHouseCallback dialogCallback;

	public Context context;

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

	public ChooseHouseTypePopWin(Context context, String room, String office,
			String toilet, ChooseHouseCallback dialogCallback) {
		super(context);
		this.context = context;
		this.dialogCallback = dialogCallback;

		this.curRoom = room;
		this.curOffice = office;
		this.curToilet = toilet;
		initData();
		View mMenuView = LayoutInflater.from(context).inflate(
				R.layout.select_house_type_pop, null);
		Button postiveButton = (Button) mMenuView.findViewById(R.id.postive_btn);
		Button cancelButton = (Button) mMenuView.findViewById(R.id.cancel_btn);
		// Confirm reports the three labels before closing; cancel only closes.
		postiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChoose();
				dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		roomView = (WheelView) mMenuView.findViewById(R.id.id_province);
		officeView = (WheelView) mMenuView.findViewById(R.id.id_city);
		toiletView = (WheelView) mMenuView.findViewById(R.id.id_area);
		// initData runs again after the wheels are found; each call rebuilds all three arrays with
		// the same contents.
		initData();
		// All three wheels report to this object's onChanged, whose body is empty, so moving one
		// wheel never moves another.
		roomView.addChangingListener(this);
		officeView.addChangingListener(this);
		toiletView.addChangingListener(this);
		roomView.setVisibleItems(7);
		officeView.setVisibleItems(7);
		toiletView.setVisibleItems(7);

		setRoom();
		setOffice();
		setToilet();
		setDefaultChoose();

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_translate_from_down_side);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// The background is black at alpha 0x60, a lighter shade than the floor pop-up's 0x80.
		dw.setColor(0x60000000);
		this.setBackgroundDrawable(dw);
	}

	public void initData() {
		// Room labels run 1 to 10, office and toilet labels 0 to 10. For example, mRooms[0] is "1"
		// followed by the room_unit text and mOffice[0] is "0" followed by office_unit. mOffice
		// and mToilet share one loop because both have 11 entries.
		mRooms = new String[10];
		mOffice = new String[11];
		mToilet = new String[11];
		for (int i = 0; i < mRooms.length; i++) {
			mRooms[i] = (i + 1)
					+ context.getResources().getString(R.string.room_unit);
		}
		for (int i = 0; i < mOffice.length; i++) {
			mOffice[i] = i
					+ context.getResources().getString(R.string.office_unit);
			mToilet[i] = i
					+ context.getResources().getString(R.string.toilet_unit);
		}
	}

	private void setRoom() {
		roomView.setViewAdapter(new ArrayWheelAdapter<String>(context, mRooms));
		// A value outside the generated labels, such as one with a different unit text, matches
		// nothing and leaves the wheel position untouched.
		if (curRoom != null && !"".equals(curRoom)) {
			for (int i = 0; i < mRooms.length; i++) {
				if (curRoom.equals(mRooms[i]))
					roomView.setCurrentItem(i);
			}
		}
	}

	private void setOffice() {
		officeView
				.setViewAdapter(new ArrayWheelAdapter<String>(context, mOffice));
		if (curOffice != null && !"".equals(curOffice)) {
			for (int i = 0; i < mOffice.length; i++) {
				if (curOffice.equals(mOffice[i]))
					officeView.setCurrentItem(i);
			}
		}
	}

	private void setToilet() {
		toiletView.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mToilet));
		if (curToilet != null && !"".equals(curToilet)) {
			for (int i = 0; i < mToilet.length; i++) {
				if (curToilet.equals(mToilet[i]))
					toiletView.setCurrentItem(i);
			}
		}
	}

	/**
	 * Runs only when all three strings are exactly empty; a null in any of them skips it. It then
	 * selects index 1 on each wheel, which is room label 2 and office and toilet label 1.
	 */
	private void setDefaultChoose() {
		if ("".equals(curRoom) && "".equals(curOffice) && "".equals(curToilet)) {
			roomView.setCurrentItem(1);
			officeView.setCurrentItem(1);
			toiletView.setCurrentItem(1);
		}
	}

	public interface ChooseHouseCallback {
		public void enter(String room, String office, String toilet);
	}

	/**
	 * 确定选择
	 */
	public void showChoose() {
		int roomCurrent = 0;
		int officeCurrent = 0;
		int toiletCurrent = 0;
		try {
			roomCurrent = roomView.getCurrentItem();
			officeCurrent = officeView.getCurrentItem();
			toiletCurrent = toiletView.getCurrentItem();
		} catch (Exception e) {
			roomCurrent = 0;
			officeCurrent = 0;
		}
		String roomText = mRooms[roomCurrent];
		String officeText = mOffice[officeCurrent];
		String toiletText = mToilet[toiletCurrent];

		dialogCallback.enter(roomText, officeText, toiletText);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}

}
