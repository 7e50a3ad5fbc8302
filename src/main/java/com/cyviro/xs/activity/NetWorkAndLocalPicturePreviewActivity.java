package com.cyviro.xs.activity;

import android.content.Intent;

/**
 * 预览网络和本地图片: the house's server images ("list") followed by the pictures picked on the
 * phone, each deletable. On return, 411 says every server image was deleted; otherwise 410 carries
 * the deleted server images ("delImageList") and those left ("list").
 */
public class NetWorkAndLocalPicturePreviewActivity extends PicturePreviewActivity {

	@Override
	protected boolean showLocal() {
		return true;
	}

	@Override
	protected void setPreviewResult() {
		Intent data = new Intent();
		if (netImages != null && netImages.isEmpty() && !delImageList.isEmpty()) {
			setResult(411, data);
		} else {
			data.putStringArrayListExtra("delImageList", delImageList);
			data.putStringArrayListExtra("list", netImages);
			setResult(410, data);
		}
	}
}
