/*
 * Shows a purchase prompt with a struck-through original price, a settable current price, and
 * content, title and gift-gold text. OK calls SubscribeDialogCallBack.ok() and then dismisses. The
 * close button, the cancel_ly area and outside touches only dismiss.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * 未来管家购买提示
 * 
 */
public class SubscribeClassesTipsDialog {
	public Dialog dialog;
	public SubscribeDialogCallBack dialogCallback;
	public Context context;
	public Button okButton;
	private ImageButton cancelButton;
	private TextView priceTv, originalPriceTv;
	public TextView contentTextView;
	private RelativeLayout cancelLy;

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel_btn:
			case R.id.cancel_ly:
				dialog.dismiss();
				break;
			case R.id.ok:
				if (dialogCallback != null) {
					dialogCallback.ok();
				}
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	public SubscribeClassesTipsDialog(Context context, SubscribeDialogCallBack dialogCallback) {
		this.context = context;
		dialog = new Dialog(context, R.style.recommend_dialog);
		// Skipping a null argument leaves the field null either way, and the OK handler checks for
		// null before calling ok().
		if (dialogCallback != null) {
			this.dialogCallback = dialogCallback;
		}

		View view = LayoutInflater.from(context).inflate(R.layout.buy_classes_dialog, null);
		dialog.setContentView(view);
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);

		cancelButton = (ImageButton) dialog.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(onClickListener);

		originalPriceTv = (TextView) dialog.findViewById(R.id.original_price_tv);// 原价签
		originalPriceTv.getPaint().setAntiAlias(true);// 抗锯齿
		// OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags, including the
		// anti-alias flag set just above.
		originalPriceTv.getPaint().setFlags(originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
		priceTv = (TextView) dialog.findViewById(R.id.price_tv);

		cancelLy = (RelativeLayout) dialog.findViewById(R.id.cancel_ly);
		// A click on the cancel_ly area dismisses the same way as the close button.
		cancelLy.setOnClickListener(onClickListener);
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * 设置购买价格
	 * 
	 * @param price
	 */
	public void setPrice(String price) {
		// Only the current price changes; the struck-through original price keeps whatever the
		// layout set.
		priceTv.setText(price);
	}

	public void show() {
		dialog.show();
	}

	public boolean isShowing() {
		// Reflects the underlying Dialog, so it is false before show() and after any of the
		// dismissal paths.
		if (dialog.isShowing()) {
			return true;
		}
		return false;
	}

	/**
	 * 设置唯一确定按钮
	 * 
	 * @param text
	 */
	public void SetButtonText(String text) {
		okButton.setText(text);
	}

	/**
	 * 设置提示内容文本
	 * 
	 * @param contentString
	 *            内容文字
	 */
	public void SetText(String contentString) {
		// The view is looked up on every call and cached in the public contentTextView, which
		// stays null until SetText is first called.
		contentTextView = (TextView) dialog.findViewById(R.id.content);
		contentTextView.setText(contentString);
	}

	/**
	 * 设置标题和赠送黄金币
	 * 
	 * @param title
	 * @param gold
	 */
	public void SetTitleAndGold(String title, String gold) {
		((TextView) dialog.findViewById(R.id.title)).setText(title);
		((TextView) dialog.findViewById(R.id.gift_gold)).setText(gold);
	}

	public interface SubscribeDialogCallBack {
		public void ok();
	}
}
