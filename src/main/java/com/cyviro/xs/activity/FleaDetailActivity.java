/*
 * Shows one flea-market entry whose id arrives in the launching intent. onCreate requests the
 * detail, and callbackSuccess parses the reply into entity and then fills the detail and contact
 * views. The call and favorite handlers read entity, so they rely on that reply having arrived.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.FleaEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳蚤详情
 */
public class FleaDetailActivity extends BaseQueryActivity {

	private String fleaId;
	private FleaEntity entity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flea_detail);
		fleaId = getIntent().getStringExtra("fleaId");

		Map<String, String> params = new HashMap<String, String>();
		params.put("fleaId", fleaId);

		ajax(Define.URL_GET_FLEA_DETAIL, params, true);
	}

	@Override
	protected void callbackSuccess(String url, String responseString) {
		// Matched by suffix against the request URL before the reply is parsed into entity.
		if (url.endsWith(Define.URL_GET_FLEA_DETAIL)) {
			entity = JSONHelper.parseObject(responseString, FleaEntity.class);
			initDetail();
			initContactInfo();
		}
	}

	private void initDetail() {
		aq.id(R.id.time).getTextView().setText(entity.publishTime);
		// The count is wrapped in a label, so a viewCount of 12 shows as "浏览12次".
		aq.id(R.id.viewCount).getTextView().setText("浏览" + entity.viewCount + "次");
		aq.id(R.id.title).getTextView().setText(entity.fleaTitle);
		aq.id(R.id.price).getTextView().setText(entity.fleaPrice);
		aq.id(R.id.address).getTextView().setText(entity.address);
		aq.id(R.id.detail).getTextView().setText(entity.fleaDetail);

		// The top-right icon reflects whether the entry is already a favorite.
		if (entity.isFavorite) {
			aq.id(R.id.TopbarRightImg).getImageView().setImageResource(
					R.drawable.title_favorite_already);
		} else {
			aq.id(R.id.TopbarRightImg).getImageView().setImageResource(
					R.drawable.collection_house_button_bg);
		}
	}

	private void initContactInfo() {
		aq.id(R.id.name).getTextView().setText(entity.creatorName);
		aq.id(R.id.phone).getTextView().setText(entity.creatorPhone);
	}

	/**
	 * 拨打电话
	 * 
	 * @param v
	 */
	public void callTelephone(View v) {
		// Any exception, including a null entity when tapped before the detail loads, is caught
		// and ignored, so the tap does nothing.
		try {
			if(StringUtil.isPhoneNumberValid(entity.creatorPhone)){
				Uri uri = Uri.parse("tel:" + entity.creatorPhone);
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(it);
			}else{
				GlobalApplication.showToast("电话格式不正确");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 收藏
	 * 
	 * @param v
	 */
	public void collectionFlea(View v) {
		// 已经收藏的直接提示已收藏
		if (entity.isFavorite) {
			GlobalApplication.showToast("您已收藏该信息，无需重复收藏");
		}
	}
}
