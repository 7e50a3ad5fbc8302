/*
 * Shows a full-screen white popup with a background image loaded through GlideUtil. It offers two
 * ways out, which share one click listener that dispatches by view id. The cancel button only
 * dismisses the popup. The ok area calls the callback's enter() and then dismisses.
 */
package com.cyviro.xs.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.GlideUtil;

public class ShowScanCodeDetailPopWin extends PopupWindow {

	public View mMenuView;
	private Context context;
	private int timeCount = 0;

	private ImageButton cancelBtn;
	private LinearLayout okLinearLy;
	private ImageView imageView;

	public interface ShowScanCodeDetailCallback {
		void enter();
	}

	public ShowScanCodeDetailCallback fullScreenPopWinCallback = null;

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public ShowScanCodeDetailPopWin(Context context, ShowScanCodeDetailCallback fullScreenPopWinCallback) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.show_scan_code_detail_activity, null);
		cancelBtn = (ImageButton) mMenuView.findViewById(R.id.cancel_btn);
		// clickListener is a field initialiser, so it has already run before this constructor body
		// and is not null here.
		cancelBtn.setOnClickListener(clickListener);
		
		okLinearLy = (LinearLayout) mMenuView.findViewById(R.id.ok_ly);
		okLinearLy.setOnClickListener(clickListener);

		// This id is looked up in the base library's R class rather than in the app's R class, so
		// the inflated layout must contain a view with that id.
		imageView = (ImageView) mMenuView.findViewById(com.app.baselibrary.R.id.image);
		GlideUtil.getInstance().loadDrawable(R.drawable.icon_show_scan_code_detail_bg, imageView);

		this.fullScreenPopWinCallback = fullScreenPopWinCallback;
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Taps outside the content do not close the popup, so the user leaves it through cancel or
		// ok.
		this.setOutsideTouchable(false);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		this.setBackgroundDrawable(dw);
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {

			// Clicks are told apart by view id, and any view other than the two registered ones is
			// ignored.
			switch (view.getId()) {
			case R.id.cancel_btn:
				dismiss();
				break;
			case R.id.ok_ly:
				// With no callback the ok area behaves like cancel and only dismisses the popup.
				if (fullScreenPopWinCallback != null) {
					fullScreenPopWinCallback.enter();
				}
				dismiss();
				break;
			default:
				break;
			}

		}

	};

}
