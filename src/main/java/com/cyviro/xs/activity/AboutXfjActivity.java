/*
 * Shows the about screen: after inflating the layout and binding views, it fills the version label
 * with the app's version name, adding a second string only when the preview flag is set.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.common.Define;

public class AboutXfjActivity extends BaseQueryActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_xfj);
		// Binding must follow setContentView, since the views it looks up exist only once the
		// layout is inflated.
		ButterKnife.bind(this);
		setTitleAndBackButton(getString(R.string.about_xfj), true);
		
		initView();
	}

	@BindView(R.id.topbar_go_back_btn) ImageButton topbarGoBackBtn;
	@BindView(R.id.topbar_title) TextView topbarTitle;
	@BindView(R.id.shareBtn) ImageButton shareBtn;
	@BindView(R.id.topbar) RelativeLayout topbar;
	@BindView(R.id.image) ImageView image;
	@BindView(R.id.linearLayout) LinearLayout linearLayout;
	@BindView(R.id.versionName) TextView versionName;

	/**
	 * Must run after binding, because versionName stays null until then.
	 */
	private void initView() {
		versionName.setText(getResources().getString(R.string.about_xfj_text1) +
				Define.getVerName(this) +
				(Define.isPreview ? getResources().getString(R.string.about_xfj_text2) : ""));
	}
}
