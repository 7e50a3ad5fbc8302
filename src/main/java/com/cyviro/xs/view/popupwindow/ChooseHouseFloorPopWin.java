/*
 * Shows a bottom popup with two wheels whose entries are copied from two caller-supplied string
 * lists, preselects each wheel from the matching current string, and on confirm hands the two
 * selected strings to ChooseHouseCallback.enter. The constructor runs initData before setRoom and
 * setOffice because those build adapters over the copied arrays. The two wheel listeners share
 * fristViewPosition and secondViewPosition and keep the first wheel's index no more than five
 * above the second's. showChoose turns the wheels' current indices back into strings.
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

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

public class ChooseHouseFloorPopWin extends PopupWindow implements OnWheelChangedListener {
	public Context context;
	public ChooseHouseCallback dialogCallback;

	private WheelView	 fristView;
	private WheelView    secondView;
	private String 		 mfristSel ;
	private String 		 mSecondSel ;
	
	public String        curFrist = "";
	public String        curSecond = "";
	private String 		 mFisrtData[] ;
	private String 		 mSecondData[] ;
	int roomPos,officePos,toiletPos;
	private JSONObject mJsonObj;
	
	/**
	 * Written only by the wheel listeners in the constructor; the coupling checks compare against
	 * these copies, not against the wheels directly.
	 */
	private int fristViewPosition=0;
	private int secondViewPosition=0;
	
	public interface ChooseHouseCallback {
		public void enter(String selFrist,String selSecond);
	}	
	
	public OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
				ChooseHouseFloorPopWin.this.dismiss();
				break;
			case R.id.ok:
				ChooseHouseFloorPopWin.this.dismiss();
				showChoose();
				break;
			default:
				break;
			}
		}
	};

	public ChooseHouseFloorPopWin(Context context,List<String> list_frist,List<String> list_second,String curFrist,String curSecond,ChooseHouseCallback dialogCallback) {
		super(context);
		this.context = context;
		this.dialogCallback = dialogCallback;
		this.curFrist = curFrist;
		this.curSecond = curSecond;
		initData(list_frist, list_second);
		View view = LayoutInflater.from(context).inflate(R.layout.secondary_choose_pop, null);
		Button okBtn = (Button)view.findViewById(R.id.postive_btn);
		Button cancelBtn = (Button)view.findViewById(R.id.cancel_btn);
		// Confirm reports the selection before dismissing; the cancel button below only dismisses.
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showChoose();
				ChooseHouseFloorPopWin.this.dismiss();
			}
		});
		
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ChooseHouseFloorPopWin.this.dismiss();
			}
		});
		
		fristView = (WheelView) view.findViewById(R.id.id_frist);
		secondView = (WheelView) view.findViewById(R.id.id_second);
		
		fristView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				fristViewPosition = newValue;
				// Pulls the second wheel up when the first gets more than five ahead: first moved
				// to 12 with second at 4 gives 7 > 4, so second is set to 7. The gap then ends at
				// exactly 5, so the second listener's own check changes nothing.
				if ((fristViewPosition-5)>secondViewPosition) {
					secondView.setCurrentItem(fristViewPosition-5);
				}
			}
		});
		
		secondView.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				secondViewPosition = newValue;
				// Mirror rule from the other side: second moved to 2 with first at 9 gives 2 + 5 =
				// 7 < 9, so the first wheel drops to 7.
				if ((secondViewPosition+5)<fristViewPosition) {
					fristView.setCurrentItem(secondViewPosition+5);
				}
			}
		});
	
		fristView.setVisibleItems(7);
		secondView.setVisibleItems(7);
		
		setRoom();
		setOffice();
		
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_translate_from_down_side);
		ColorDrawable dw = new ColorDrawable(0x80000000);
		this.setBackgroundDrawable(dw);
	}

	/**
	 * Copies both lists into arrays in order; lists of any size, including empty ones, give arrays
	 * of the same length.
	 */
	public void initData(List<String> list_frist,List<String> list_second) {	
		mFisrtData  =  new String[list_frist.size()];
		mSecondData  =  new String[list_second.size()];
		
		for (int i = 0; i < list_frist.size(); i++) {
			mFisrtData[i]  =  list_frist.get(i);
		}
		
		for (int i = 0; i < list_second.size(); i++) {
			mSecondData[i]  =  list_second.get(i);
		}
		
	}

	private void setRoom() {
		fristView.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mFisrtData));
		// Index 5 is the starting point, so a non-empty curFrist that matches no entry leaves the
		// wheel there.
		fristView.setCurrentItem(5);
		
		if(!"".equals(curFrist) ){
			// The loop does not stop at a match, so with duplicate entries the last match wins.
			for (int i = 0; i < mFisrtData.length; i++) {
				if(curFrist.equals(mFisrtData[i])){
					fristView.setCurrentItem(i);
				}
			}
		}else{
			fristView.setCurrentItem(5);
		}
	}

	private void setOffice() {
		secondView.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mSecondData));
		// Unlike the first wheel there is no fallback index here, so a null, empty or unmatched
		// curSecond leaves the wheel's current item untouched.
		if(curSecond != null && !"".equals(curSecond)){
			for (int i = 0; i < mSecondData.length; i++) {
				if(curSecond.equals(mSecondData[i])){
					secondView.setCurrentItem(i);
				}
			}
		}

	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		
	}

	public void showChoose() {
		int fristIndex = 0;
		int secondIndex = 0;
		// If reading either wheel throws, both indices fall back to 0 and the callback receives
		// the first entry of each array.
		try {
			fristIndex =fristView.getCurrentItem();
			secondIndex = secondView.getCurrentItem();
		} catch (Exception e) {
			fristIndex = 0;
			secondIndex = 0;
		}
		
		String fristRange = mFisrtData[fristIndex];
		String secondRange = mSecondData[secondIndex];
		dialogCallback.enter(fristRange,secondRange);
	}
}
