/*
 * Builds a confirmation dialog for saving as a company customer, shown only when show() is called.
 * One shared listener handles the ok and close buttons. Ok reports the isPrivate flag to the
 * optional SaveCallback and dismisses, while close only dismisses. Touching outside also
 * dismisses, without any callback.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.cyviro.xs.activity.R;

public class SavaAsCompanyCustomerDialog {

	public View.OnClickListener itemsOnClick;
	public Dialog dialog;
	private Context context;
	private SaveCallback callback;

	public interface SaveCallback {
		public void enter(boolean check);
	}

    /**
     * Starts true and is never changed in this class, so enter always receives true.
     */
    private boolean isPrivate=true;

	public SavaAsCompanyCustomerDialog(Context context, SaveCallback callback) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		this.callback = callback;
		itemsOnClick = new View.OnClickListener() {
			public void onClick(final View v) {
				switch (v.getId()) {
					case R.id.name:
					case R.id.tel:
					case R.id.ok: {
						// A null callback is tolerated, and the dialog still dismisses.
						if (null != callback) {
							callback.enter(isPrivate);
						}
						dialog.dismiss();
						break;
					}
					case R.id.out_ly:
					case R.id.close_btn: {
						dialog.dismiss();
						break;
					}
				}
			}
		};
		View outerView = LayoutInflater.from(context).inflate(
				R.layout.save_as_company_customer, null);
		dialog.setContentView(outerView);
		Button enterBtn = (Button) dialog.findViewById(R.id.ok);
		enterBtn.setOnClickListener(itemsOnClick);

        //关闭按钮
        ImageButton closeBtn = (ImageButton) dialog.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(itemsOnClick);

		// Closing by an outside touch skips the listener, so the callback is not told.
		dialog.setCanceledOnTouchOutside(true);
	}

	public void show() {
		dialog.show();
	}
}
