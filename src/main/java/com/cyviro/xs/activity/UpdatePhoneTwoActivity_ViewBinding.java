/*
 * Fills the package-private view fields of UpdatePhoneTwoActivity by id from a root view, and
 * clears them again. Each lookup requires a view with that id and type and names the field in its
 * error. unbind drops the target and nulls every field, and it works only once.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdatePhoneTwoActivity_ViewBinding implements Unbinder {
	private UpdatePhoneTwoActivity target;

	@UiThread
	public UpdatePhoneTwoActivity_ViewBinding(UpdatePhoneTwoActivity target) {
		// Uses the window's decor view as root, so any view in the activity's content can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UpdatePhoneTwoActivity_ViewBinding(UpdatePhoneTwoActivity target,
			View source) {
		this.target = target;

		// findRequiredViewAsType throws, naming the field, if the id is missing or the view has
		// another type. A layout change must therefore keep every one of these ids.
		target.TopbarTitle = Utils.findRequiredViewAsType(source,
				R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
		target.textView = Utils.findRequiredViewAsType(source, R.id.textView,
				"field 'textView'", TextView.class);
		target.mobileNumberLayout = Utils.findRequiredViewAsType(source,
				R.id.mobileNumberLayout, "field 'mobileNumberLayout'",
				RelativeLayout.class);
		target.reacquireVerificationCodeButton = Utils.findRequiredViewAsType(
				source, R.id.reacquireVerificationCode_button,
				"field 'reacquireVerificationCodeButton'", Button.class);
		target.tableLayout = Utils.findRequiredViewAsType(source,
				R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
		target.linearLayout = Utils.findRequiredViewAsType(source,
				R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
		target.registerScrollView = Utils.findRequiredViewAsType(source,
				R.id.register_scroll_view, "field 'registerScrollView'",
				ScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is copied to a local and this.target is cleared first, so a second unbind
		// finds null and throws instead of clearing twice.
		UpdatePhoneTwoActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to these views.
		target.TopbarTitle = null;
		target.textView = null;
		target.mobileNumberLayout = null;
		target.reacquireVerificationCodeButton = null;
		target.tableLayout = null;
		target.linearLayout = null;
		target.registerScrollView = null;
	}
}
