package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.GlideUtil;

import java.util.ArrayList;

/**
 * 图片预览: pages through pictures from "ID" on and deletes the one shown. With "list" the
 * pictures are those server images (names under URL_NEW_HOUSE_IMG) and the list left is returned
 * under "list"; without it they are the pictures picked on the phone (Bimp), deleted in place.
 * "no_del" hides the delete button.
 */
public class PicturePreviewActivity extends BaseQueryActivity {

	protected ArrayList<String> netImages;
	protected ArrayList<String> delImageList = new ArrayList<String>();
	private ViewPager pager;
	private PreviewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_preview);
		if (getIntent().hasExtra("list")) {
			netImages = getIntent().getStringArrayListExtra("list");
		}
		if (getIntent().hasExtra("no_del")) {
			findViewById(R.id.del_btn).setVisibility(View.GONE);
		}
		pager = (ViewPager) findViewById(R.id.pager);
		adapter = new PreviewAdapter();
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex();
			}
		});
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		showIndex();
	}

	/** Whether the phone's picked pictures are shown (after the server images, if any). */
	protected boolean showLocal() {
		return netImages == null;
	}

	private int netCount() {
		return netImages == null ? 0 : netImages.size();
	}

	private int count() {
		return netCount() + (showLocal() ? Bimp.bmp.size() : 0);
	}

	private void showIndex() {
		setTitleAndBackButton((pager.getCurrentItem() + 1) + "/" + count(), true);
	}

	/**
	 * 删除当前图片: a server image goes to the deleted list, a picked one leaves Bimp. The screen
	 * closes when no picture is left.
	 */
	public void DeletePicture(View view) {
		int position = pager.getCurrentItem();
		if (position < netCount()) {
			delImageList.add(netImages.remove(position));
		} else if (position - netCount() < Bimp.bmp.size()) {
			int local = position - netCount();
			Bimp.bmp.remove(local);
			if (local < Bimp.drr.size()) {
				Bimp.drr.remove(local);
			}
			Bimp.max -= 1;
		}
		if (count() == 0) {
			finish();
			return;
		}
		pager.setAdapter(adapter);
		pager.setCurrentItem(Math.min(position, count() - 1));
		showIndex();
	}

	@Override
	public void finish() {
		setPreviewResult();
		super.finish();
	}

	/**
	 * A server list always goes back, changed or not, for the caller reads it on return.
	 */
	protected void setPreviewResult() {
		if (netImages != null) {
			Intent data = new Intent();
			data.putStringArrayListExtra("list", netImages);
			setResult(RESULT_OK, data);
		}
	}

	class PreviewAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return count();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(PicturePreviewActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			if (position < netCount()) {
				GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + netImages.get(position), imageView);
			} else {
				imageView.setImageBitmap(Bimp.bmp.get(position - netCount()));
			}
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
