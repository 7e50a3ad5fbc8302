/*
 * Works the same way as the customer variant but inflates the house-resource layout. The OK and
 * close buttons share one listener, show() displays the dialog, and OK hands a flag to
 * SaveCallback before dismissing.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.cyviro.xs.activity.R;

/**
 * 另存为公司房源
 * 
 */
public class SavaAsCompanyHouseResourceDialog {
	public Dialog dialog;
	private SaveCallback callback;
	private Context context;
	public View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.name:
			case R.id.tel:
			case R.id.ok:
				if (callback != null) {
					// Always passes true, since nothing in this class changes isPrivate. The
					// callback runs before dismiss.
					callback.enter(isPrivate);
				}
				dialog.dismiss();
				break;
			case R.id.close_btn:
			case R.id.out_ly:
				dialog.dismiss();
				break;

			default:
				break;
			}
		}
	};
	private boolean isPrivate = true;

	public SavaAsCompanyHouseResourceDialog(Context context, SaveCallback dialogCallback) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		this.callback = dialogCallback;
		View view = LayoutInflater.from(context).inflate(R.layout.save_as_company_house_resource, null);
		dialog.setContentView(view);
		Button btn = (Button) dialog.findViewById(R.id.ok);
		btn.setOnClickListener(itemsOnClick);

		ImageButton closeBt = (ImageButton) dialog.findViewById(R.id.close_btn);
		closeBt.setOnClickListener(itemsOnClick);
		// Tapping outside dismisses like the close button, with no callback.
		dialog.setCanceledOnTouchOutside(true);
	}

	public void show() {
		dialog.show();
	}

	public interface SaveCallback {
		void enter(boolean code);
	}
}
