/*
 * Shows one apartment layout handed over by the list screen: its title, average price, area,
 * distribution text and a resized picture. ButterKnife.bind fills the view fields through the
 * binding class before anything reads them. initView runs only when the intent carries an "entity"
 * extra. Without it, the default empty entity stays and the views keep their layout content. The
 * public View handlers openVR and showPic pass the project id and VR model id, or the picture
 * path, on to the VR player and to the full-screen image pager.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ApartmentDisplays;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.StringUtil;

import java.util.ArrayList;

public class HouseTypeDetailActivity extends BaseQueryActivity {

	ImageButton topbarGoBackBtn;
	TextView topbarTitle;
	ImageButton shareBtn;
	TextView typeTv;
	TextView acreageTv;
	TextView unitPriceTv;
	TextView distributeTv;
	ImageView typeImage;
	ImageButton playVrImg;
	private ImageView imageView;
	/**
	 * The default instance gives the click handlers an object even when no entity extra arrives.
	 */
	private ApartmentDisplays entity = new ApartmentDisplays();
	private String proVrID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_type_detail_activity);
		ButterKnife.bind(this);
		setTitleAndBackButton(getString(R.string.house_detail_title), true);
		// This is null when the extra is missing, and it is forwarded to the VR screen as it is.
		proVrID = getIntent().getStringExtra("proId");
		if (getIntent().hasExtra("entity")) {
			entity = (ApartmentDisplays) getIntent()
					.getSerializableExtra("entity");
			initView();
		}

	}

	private void initView() {
		typeTv.setText(entity.title);
		unitPriceTv.setText(entity.averagePriceDesc);
		acreageTv.setText(entity.acreageDesc);
		distributeTv.setText(entity.distributionDesc);
		// The VR button is shown only when the layout has a model id.
		if (StringUtil.notEmpty(entity.vrModelId)) {
			playVrImg.setVisibility(View.VISIBLE);
		} else {
			playVrImg.setVisibility(View.GONE);
		}
		imageView = (ImageView) findViewById(R.id.type_image);
		// The requested width is the base width times the stored HD factor, truncated to int. For
		// example, a base of 720 and a factor of 1.5 request w_1080.
		int imgWidth = (int) (Define.imageWidth * GlobalApplication.sharePreferenceUtil
				.getIsHDPhoto());
		String url = Define.URL_NEW_HOUSE_IMG
				+ entity.picUrl
				+ "?x-oss-process=image/resize,w_" + imgWidth;
		GlideUtil.getInstance().loadImage(url, imageView);
	}

	public void openVR(View v) {
		Intent intent = new Intent(HouseTypeDetailActivity.this,
				PlayVRActivity.class);
		intent.putExtra("proId", proVrID);
		intent.putExtra("modelName", entity.vrModelId);
		intent.putExtra("house", true);
		startActivity(intent);
	}

	public void showPic(View v) {
		Intent intent = new Intent(HouseTypeDetailActivity.this, ViewPagerNoLoopActivity.class);
		ArrayList<String> imagrUrls = new ArrayList<String>();
		// Only the raw picUrl path is passed here, not the resized URL built in initView.
		imagrUrls.add(entity.picUrl);
		intent.putStringArrayListExtra("imageUrls", imagrUrls);
		// The pager gets a single image, with its indicator turned off and the raw-image button
		// turned on.
		intent.putExtra("no_indicator", true);
		intent.putExtra("showRawBtn", true);
		startActivity(intent);
	}

}
