/*
 * Shows a dialog, inflated from choose_customer_rent_or_buy_dlg, in which the user picks buy or
 * rent and confirms with ok. Each option row writes the shared type field and calls setSelItem,
 * which repaints both rows so the chosen one is checked and orange and the other unchecked and
 * grey. Ok sends the current type to the callback and dismisses; the close button dismisses with
 * no callback.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * 选择意向反馈是出租还是出售
 */
public class ChooseCustomerToRentOrBuyDialog {
	public Context context;
	public Dialog dialog;
	public TextView titleTV;
	public TextView contentTV;
	public Button okButton;
	public ImageButton closeButton;
	public ChooseCustomerToRentOrBuyCallback dialogCallback;

	private ImageView buyItemImg;
	private ImageView rentItemImg;
	private ImageView buyItemSelImg;
	private ImageView rentItemSelImg;
	private TextView buyTv;
	private TextView rentTv;
	private LinearLayout buyLayout;
	private LinearLayout rentLayout;

	/**
	 * Defaults to 0, so ok pressed before any row is tapped reports buy; the listeners only ever
	 * store 0 or 1.
	 */
	private int type = 0;// 0--买入，1--租入

	public ChooseCustomerToRentOrBuyDialog(Context context, ChooseCustomerToRentOrBuyCallback dialogCallback) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = dialogCallback;
		LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.choose_customer_rent_or_buy_dlg, null);
		dialog.setContentView(layout);
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);
		closeButton = (ImageButton) dialog.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(onClickListener);
		titleTV = (TextView) dialog.findViewById(R.id.title_tv);
		buyItemImg = (ImageView) dialog.findViewById(R.id.buy_item_img);
		rentItemImg = (ImageView) dialog.findViewById(R.id.rent_item_img);
		buyItemSelImg = (ImageView) dialog.findViewById(R.id.buy_item_sel_img);
		rentItemSelImg = (ImageView) dialog.findViewById(R.id.rent_item_sel_img);
		buyTv = (TextView) dialog.findViewById(R.id.buy_item_tv);
		rentTv = (TextView) dialog.findViewById(R.id.rent_item_tv);
		buyLayout = (LinearLayout) dialog.findViewById(R.id.sel_buy_item);
		rentLayout = (LinearLayout) dialog.findViewById(R.id.sel_rent_item);
		// Storing type before the repaint keeps the value ok sends in step with the row shown as
		// selected.
		buyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = 0;
				setSelItem(type);
			}
		});
		rentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = 1;
				setSelItem(type);
			}
		});
	}

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ok:
				if (dialogCallback != null) {
					// Guarded, so a null callback just makes ok close the dialog without reporting
					// a choice.
					dialogCallback.choose(type);
				}
				dialog.dismiss();
				break;
			case R.id.cancel:
				dialog.dismiss();
				break;
			case R.id.close_btn:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	public void show() {
		dialog.show();

	}

	public void setTitle(String title) {
		titleTV.setText(title);
	}

	public void setContentGravity(int gravity) {
		// Depends on setContent having run first, since contentTV is only assigned there.
		contentTV.setGravity(gravity);
	}

	public void setContent(String content) {
		// The id comes from the base library's R class, and the lookup repeats on each call.
		contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
		contentTV.setText(content);
	}

	public void setOkButtonText(String okButtonStr) {
		okButton.setText(okButtonStr);
	}

	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
	}

	/**
	 * 根据位置设置购买或者租赁的选择状态
	 * 
	 * @param position
	 */
	private void setSelItem(int position) {
		// Only 0 selects buy; any other value, such as 1, checks the rent icon and makes its text
		// orange while resetting the buy icon and text to the unchecked grey state.
		if (position == 0) {
			rentItemImg.setBackgroundResource(R.drawable.icon_to_rent_uncheck);
			rentItemSelImg.setBackgroundResource(R.drawable.icon_type_to_edit_intention_uncheck);
			rentTv.setTextColor(context.getResources().getColor(R.color.c6));
			buyItemImg.setBackgroundResource(R.drawable.icon_to_buy_check);
			buyItemSelImg.setBackgroundResource(R.drawable.icon_type_to_edit_intention_check);
			buyTv.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
		} else {
			buyItemImg.setBackgroundResource(R.drawable.icon_to_buy_uncheck);
			buyItemSelImg.setBackgroundResource(R.drawable.icon_type_to_edit_intention_uncheck);
			buyTv.setTextColor(context.getResources().getColor(R.color.c6));
			rentItemImg.setBackgroundResource(R.drawable.icon_to_rent_check);
			rentItemSelImg.setBackgroundResource(R.drawable.icon_type_to_edit_intention_check);
			rentTv.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
		}
	}


	public interface ChooseCustomerToRentOrBuyCallback {
		void choose(int type);
	}

}
