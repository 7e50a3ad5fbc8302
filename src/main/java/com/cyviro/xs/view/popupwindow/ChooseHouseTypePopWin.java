/*
 * Shows a bottom popup with three wheels of generated labels, each a count followed by a unit
 * string from resources, and on confirm passes the three selected labels to
 * ChooseHouseCallback.enter. initData builds the arrays from context, so context has to be
 * assigned before it runs. setRoom, setOffice and setToilet install adapters and preselect by
 * exact string match against the caller's current values; setDefaultChoose runs after them to pick
 * defaults when all three are empty. showChoose maps wheel indices back into the arrays.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseHouseTypePopWin extends PopupWindow implements OnWheelChangedListener {
	public Context context;
	public ChooseHouseCallback dialogCallback;
	private WheelView roomView;
	private WheelView officeView;
	private WheelView toiletView;
	
	private String mCurrentRoom;
	private String mCurrentOffice;
	private String mCurrentToilet = "";
	
	public String curRoom;
	public String curOffice;
	public String curToilet;
	private String mRooms[] ;
	private String mOffice[] ;
	private String mToilet[] ;
	
	int roomPos,officePos,toiletPos;
	
	private JSONObject mJsonObj;
	
	public interface ChooseHouseCallback {
		public void enter(String room,String office,String toilet);
	}	
	
	public OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
				ChooseHouseTypePopWin.this.dismiss();
				break;
			case R.id.ok:
				ChooseHouseTypePopWin.this.dismiss();
				showChoose();
			default:
				break;
			}
		}
	};

	public ChooseHouseTypePopWin(Context context,String curRoom,String curOffice,String curToilet,ChooseHouseCallback dialogCallback) {
		super(context);
		this.context = context;
		this.dialogCallback = dialogCallback;
		this.curRoom = curRoom;
		this.curOffice = curOffice;
		this.curToilet = curToilet;
		
		initData();
		View view = LayoutInflater.from(context).inflate(R.layout.select_house_type_pop, null);
		Button okBtn = (Button)view.findViewById(R.id.postive_btn);
		Button cancelBtn = (Button)view.findViewById(R.id.cancel_btn);
		// Confirm sends the selection first, then closes; cancel closes without calling back.
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showChoose();
				ChooseHouseTypePopWin.this.dismiss();
			}
		});
		
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ChooseHouseTypePopWin.this.dismiss();
			}
		});
		
		roomView = (WheelView) view.findViewById(R.id.id_province);
		officeView = (WheelView) view.findViewById(R.id.id_city);
		toiletView = (WheelView) view.findViewById(R.id.id_area);
		initData();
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
		
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_translate_from_down_side);
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);
	}

	public void initData() {
		// Rooms count from 1 to 10 while office and toilet count from 0 to 10: index 2 yields "3"
		// plus room_unit in mRooms but "2" plus office_unit in mOffice.
		mRooms  =  new String[10];
		mOffice  =  new String[11];
		mToilet  =  new String[11];
		
		for (int i = 0; i < mRooms.length; i++) {
			mRooms[i]  =  (i+1)+context.getResources().getString(R.string.room_unit);
		}
		
		// One loop fills both office and toilet, which relies on mOffice and mToilet having the
		// same length of 11.
		for (int i = 0; i < mOffice.length; i++) {
			mOffice[i]  =  (i)+context.getResources().getString(R.string.office_unit);
			mToilet[i]  =  (i)+context.getResources().getString(R.string.toilet_unit);
		}
		
	}

	private void setRoom() {
		roomView.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mRooms));
		// A null or empty curRoom skips preselection, and so does a string that matches no
		// generated label, such as one built with different unit text.
		if(curRoom != null && !"".equals(curRoom))
		{
			for (int i = 0; i < mRooms.length; i++) {
				if(curRoom.equals(mRooms[i]))
				{
					roomView.setCurrentItem(i);
				}
			}
		}
	}

	private void setOffice() {
		officeView.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mOffice));
		if(curOffice != null && !"".equals(curOffice)){
			for (int i = 0; i < mOffice.length; i++) {
				if(curOffice.equals(mOffice[i]))
				{
					officeView.setCurrentItem(i);
				}
			}
		}
	}
	
	private void setToilet() {
		toiletView.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mToilet));
		if(curToilet != null && !"".equals(curToilet)){
			for (int i = 0; i < mToilet.length; i++) {
				if(curToilet.equals(mToilet[i]))
				{
					toiletView.setCurrentItem(i);
				}
			}
		}
	}

	private void setDefaultChoose(){
		// Only when all three current values are the empty string, not null, each wheel moves to
		// index 1, which shows 2 rooms, 1 office and 1 toilet.
		if("".equals(curRoom) && "".equals(curOffice) && "".equals(curToilet)){
			roomView.setCurrentItem(1);
			officeView.setCurrentItem(1);
			toiletView.setCurrentItem(1);
		}
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		
	}

	public void showChoose() {
		int roomIndex = 0;
		int officeIndex = 0;
		int toiletIndex = 0;
		// Any exception while reading the wheels resets all three indices to 0, giving the 1 room,
		// 0 office and 0 toilet labels.
		try {
			roomIndex =roomView.getCurrentItem();
			officeIndex = officeView.getCurrentItem();
			toiletIndex = toiletView.getCurrentItem();
		} catch (Exception e) {
			roomIndex = 0;
			officeIndex = 0;
			toiletIndex = 0;
		}
		
		String room = mRooms[roomIndex];
		String office = mOffice[officeIndex];
		String toilet = mToilet[toiletIndex];
		dialogCallback.enter(room,office,toilet);
	}
}
