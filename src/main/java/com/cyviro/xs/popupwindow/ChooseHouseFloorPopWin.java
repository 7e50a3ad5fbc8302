/*
 * Shows a bottom pop-up with two wheels filled from two caller-supplied string lists, and reports
 * the pair of selected strings through ChooseHouseCallback.enter. The constructor copies the lists
 * into arrays and inflates the layout. It wires the confirm and cancel buttons and links the
 * wheels so the first never sits more than five positions after the second. It then preselects
 * items matching curFrist and curSecond. showChoose turns the wheels' current indices back into
 * strings from the same arrays, so the arrays and the adapters have to stay in step.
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

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseHouseFloorPopWin extends PopupWindow implements
		OnWheelChangedListener {

	int officePos;
	int toiletPos;
	int roomPos;
	public String curFrist = "";
	public String curSecond = "";
	private WheelView fristView;
	private WheelView secondView;
	private String mfristSel;
	private String mSecondSel;
	private String[] mFisrtData;// 楼层数据
	private String[] mSecondData;
	private JSONObject mJsonObj;
	public ChooseHouseCallback dialogCallback;

	public Context context;

	/**
	 * Last positions reported by each wheel's change listener; the gap rule compares these cached
	 * values rather than asking the wheels.
	 */
	private int fristViewPosition = 0;
	private int secondViewPosition = 0;

	/**
	 * Click handler for views with ids cancel and ok, exposed for callers; ok closes the window
	 * before reporting the selection, the reverse of the confirm button below.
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

	public ChooseHouseFloorPopWin(Context context, List<String> floarList,
			List<String> userList, String curFrist, String curSecond,
			ChooseHouseCallback dialogCallback) {
		super(context);
		this.context = context;
		this.dialogCallback = dialogCallback;
		this.curFrist = curFrist;
		this.curSecond = curSecond;
		initData(floarList, userList);
		View mMenuView = LayoutInflater.from(context).inflate(
				R.layout.secondary_choose_pop, null);
		Button postiveButton = (Button) mMenuView
				.findViewById(R.id.postive_btn);
		Button cancelButton = (Button) mMenuView.findViewById(R.id.cancel_btn);
		// Confirm reports the selection first and then closes the window; cancel only closes it.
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

		fristView = (WheelView) mMenuView.findViewById(R.id.id_frist);
		secondView = (WheelView) mMenuView.findViewById(R.id.id_second);

		// 两个滚轮之间保持最多 5 格的间距
		fristView.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				fristViewPosition = newValue;
				// Example: the first wheel moves to 12 while the second sits at 4; 12 - 5 = 7 > 4,
				// so the second wheel is pulled up to 7.
				if (fristViewPosition - 5 > secondViewPosition)
					secondView.setCurrentItem(fristViewPosition - 5);
			}
		});
		secondView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				secondViewPosition = newValue;
				// Mirror of the rule above: the second moving to 2 while the first is at 9 gives 2
				// + 5 = 7 < 9, so the first is pulled back to 7. The second wheel may sit after
				// the first without limit.
				if (secondViewPosition + 5 < fristViewPosition)
					fristView.setCurrentItem(secondViewPosition + 5);
			}
		});
		fristView.setVisibleItems(7);
		secondView.setVisibleItems(7);

		// The listeners are already attached here, so the initial selections from setRoom and
		// setOffice also pass through the gap rule whenever a wheel reports them as changes.
		setRoom();
		setOffice();

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_translate_from_down_side);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// Replaces the transparent colour with black at alpha 0x80, roughly half-opaque, as the
		// window background.
		dw.setColor(0x80000000);
		this.setBackgroundDrawable(dw);
	}

	/**
	 * Copies both lists element by element into arrays in the same order; empty lists give empty
	 * arrays.
	 */
	public void initData(List<String> floarList, List<String> userList) {
		mFisrtData = new String[floarList.size()];
		mSecondData = new String[userList.size()];
		for (int i = 0; i < floarList.size(); i++) {
			mFisrtData[i] = floarList.get(i);
		}
		for (int i = 0; i < userList.size(); i++) {
			mSecondData[i] = userList.get(i);
		}
	}

	private void setRoom() {
		fristView
				.setViewAdapter(new ArrayWheelAdapter<String>(context, mFisrtData));
		// Index 5 is the default. With a non-empty curFrist the loop moves the wheel to every
		// matching entry, so the last match wins, and with no match the default stays.
		fristView.setCurrentItem(5);
		if(!"".equals(curFrist)){
			for (int i = 0; i < mFisrtData.length; i++) {
				if (curFrist.equals(mFisrtData[i]))
					fristView.setCurrentItem(i);
			}
		}else{
			fristView.setCurrentItem(5);
		}
		
	}

	private void setOffice() {
		secondView.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mSecondData));
		// Unlike setRoom there is no default here: a null, empty or unmatched curSecond leaves the
		// wheel position untouched.
		if (curSecond != null && !"".equals(curSecond)) {
			for (int i = 0; i < mSecondData.length; i++) {
				if (curSecond.equals(mSecondData[i]))
					secondView.setCurrentItem(i);
			}
		}
	}

	/**
	 * Receives the two selected strings, first wheel then second.
	 */
	public interface ChooseHouseCallback {
		public void enter(String fristSel, String secondSel);
	}

	/**
	 * Maps each wheel's current index to the string at that index in mFisrtData and mSecondData
	 * and passes both to the callback.
	 */
	public void showChoose() {
		int fristCurrent = 0;
		int officeCurrent = 0;
		try {
			fristCurrent = fristView.getCurrentItem();
			officeCurrent = secondView.getCurrentItem();
		} catch (Exception e) {
			fristCurrent = 0;
		}
		String fristText = mFisrtData[fristCurrent];
		String secondText = mSecondData[officeCurrent];
		dialogCallback.enter(fristText, secondText);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}

}
