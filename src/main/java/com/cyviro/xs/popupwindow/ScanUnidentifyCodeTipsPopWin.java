/*
 * Shows a full-screen white tip panel with a close button and a scan button. The scan button calls
 * the enter callback and then dismisses, while the close button only dismisses.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

public class ScanUnidentifyCodeTipsPopWin extends PopupWindow {
	private Context context;
	/**
	 * Public and reassignable, and read at click time, so replacing it after construction changes
	 * which callback a scan tap reaches.
	 */
	public ShowUnidentifyCodeCallback codeCallback;
	public View mMenuView;
	private Button okBtn;
	private ImageButton cancelBtn;

	public ScanUnidentifyCodeTipsPopWin(Context context, ShowUnidentifyCodeCallback codeCallback) {
		super(context);
		this.codeCallback = null;
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = mInflater.inflate(R.layout.scan_unidentify_code_tip_pop,
				null);
		cancelBtn = (ImageButton)mMenuView.findViewById(R.id.cancel_btn);
		// clickListener is a field initializer, and those run right after super(context) and
		// before this body, so it is already set here.
		cancelBtn.setOnClickListener(clickListener);
		okBtn = (Button)mMenuView.findViewById(R.id.scan_btn);
		okBtn.setOnClickListener(clickListener);
		this.codeCallback = codeCallback;
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setOutsideTouchable(false);
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);
		// 实例化一个ColorDrawable颜色为白色
		ColorDrawable dw = new ColorDrawable(Color.WHITE);

		this.setBackgroundDrawable(dw);

	}

	public interface ShowUnidentifyCodeCallback {
		public void enter();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.cancel_btn) {
				dismiss();
			}else if (id == R.id.scan_btn) {
				// A null callback skips enter, but the window still dismisses.
				if(codeCallback != null){
					codeCallback.enter();
				}
				dismiss();
			}
		}
	};
}
