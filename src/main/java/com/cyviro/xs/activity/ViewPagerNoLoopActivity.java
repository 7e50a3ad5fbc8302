/*
 * Full-screen pager for the image urls passed in the launching intent, starting at the given
 * index, with an optional dot indicator. Each page loads a copy resized to a width derived from
 * the screen width. When the showRawBtn extra is present, a button on the page loads the full
 * image, and the button is hidden if a cached file for that image already exists. Tapping an image
 * closes the screen. A long press opens a save popup whose listener routes the page's url through
 * the permission dispatcher before downloading. The url list, pager, flags and popup live in
 * static fields that each onCreate overwrites.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.view.base.SaveImagePopwindow;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPagerNoLoopActivity extends Activity implements View.OnClickListener {
	/**
	 * Static handle to the most recently created instance; pages, listeners and the dispatcher
	 * finish and save through it.
	 */
	static ViewPagerNoLoopActivity mContext;
	private static int imageCount = 1;
	private static ViewPager mViewPager;
	private static ArrayList<String> imageUrls;
	private int index;
	public Context context;
	private static boolean isShowRawBtn;
	private static int imageWidth;
	private SamplePagerAdapter mPagerAdapter;
	public static SaveImagePopwindow pop;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		mContext = this;
		context = this;
		// The intent must carry an imageUrls list, since its size is read right below.
		imageUrls = getIntent().getStringArrayListExtra("imageUrls");

		index = getIntent().getIntExtra("index", 0);
		imageCount = imageUrls.size();

		mPagerAdapter = new SamplePagerAdapter();
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mPagerAdapter);
		// Only the presence of these extras is checked, never their values; the indicator is set
		// up unless no_indicator is present.
		if (!getIntent().hasExtra("no_indicator")) {
			CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator.setPageIndicatorCount(imageUrls.size());
			mIndicator.setViewPager(mViewPager, index);
		}

		if (getIntent().hasExtra("showRawBtn")) {
			isShowRawBtn = true;
		} else {
			isShowRawBtn = false;
		}

	}

	/**
	 * 图片浏览的 view page 适配器
	 */
	public class SamplePagerAdapter extends PagerAdapter {
		/**
		 * Shared by every page and overwritten on each instantiateItem, so listeners capture their
		 * own copies (rawUrl, itemUrl) instead of reading this field later.
		 */
		String url = "";
		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			// 使用view_page_no_loop_item布局文件
			View itemView = LayoutInflater.from(container.getContext()).inflate(
					R.layout.view_page_no_loop_item, null);

			final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.photo_view);

			//启用图像的缓存
			photoView.setDrawingCacheEnabled(true);
			if (imageUrls.size() == 0) {
				// 没有图片时显示默认图
				photoView.setImageResource(R.drawable.nopic);
			} else {
				url = imageUrls.get(position);
				final Button showRawBtn = (Button) itemView.findViewById(R.id.show_raw_pic_btn);
				try {
					// Target width for the resized image: screen width times the stored factor,
					// truncated; for example, a width of 1080 and a factor of 0.5 give 540.
					int newScale = (int) (CommonUtil.ScreenHelper.screenWidth() * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
					// Urls without http are treated as relative and get the image base url in
					// front.
					if (!url.contains("http")) {
						url = Define.URL_NEW_HOUSE_IMG + url;
					}

					// Captured before the resize parameter is appended, so the cache lookup and
					// the raw button both use the full-size url.
					final String rawUrl = url;
					if (isShowRawBtn) {
						//判断图片是否加载到缓存
						//缓存文件存在说明原图已经加载过了，也就不用显示查看原图的按钮了
						final File targetCacheFile = GlideUtil.getInstance().getTargetCacheFile(
								mContext, rawUrl);
						// A cached file means the full image was loaded before, so it is decoded
						// from disk and no button is offered.
						if (targetCacheFile != null) {
							final Bitmap bitmap = BitmapFactory.decodeFile(targetCacheFile.getAbsolutePath());
							GlideUtil.getInstance().loadBitmap(bitmap, photoView);
							showRawBtn.setVisibility(View.GONE);
							showRawBtn.setOnClickListener(null);
						} else {
							// For example, a.jpg at width 540 becomes
							// a.jpg?x-oss-process=image/resize,w_540.
							url = url + "?x-oss-process=image/resize,w_" + newScale;
							GlideUtil.getInstance().loadImage(url, 0.1f, photoView);
							showRawBtn.setVisibility(View.VISIBLE);
							//加载缩略图，加一个查看原图的按钮，使用户可以查看高清图
							showRawBtn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showRawBtn.setText("正在加载原图...");
									// Loads the full image into the same view; once it is done,
									// the callback hides the button and clears its loading text.
									GlideUtil.getInstance().loadRawImage(rawUrl, new GlideUtil.LoadImageCallBack() {
										@Override
										public void loadDone() {
											showRawBtn.setVisibility(View.GONE);
											showRawBtn.setText("");
										}
									}, photoView);
								}
							});
						}
					} else {
						showRawBtn.setVisibility(View.GONE);

						url = url + "?x-oss-process=image/resize,w_" + newScale;
						GlideUtil.getInstance().loadImage(url, photoView);
					}

					photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
						@Override
						public void onPhotoTap(View view, float x, float y) {
							mContext.finish();
						}
					});
				} catch (Exception e) {
					// If anything above throws, the page has no tap-to-close listener, but the
					// long-press save below is still attached.
					e.printStackTrace();
				}

					// 保存当前页的地址，url 字段会被之后创建的页面覆盖
					final String itemUrl = url;
					photoView.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
                            // Kept in a static field so that SaveClickListener can dismiss this
                            // popup after its click.
                            pop = new SaveImagePopwindow(mContext, new SaveClickListener(itemUrl));
                            pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
							return true;
						}
					});
			}

			container.addView(itemView);
			return itemView;
		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
			// keeping existing views.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The dispatcher only learns the user's answer through this forward; without it, a parked
		// save never runs.
		ViewPagerNoLoopActivityPermissionsDispatcher.onRequestPermissionsResult(ViewPagerNoLoopActivity.this, requestCode, grantResults);
	}

    /**
     * Carries the url of the long-pressed page; the no-argument constructor leaves it empty.
     */
    public class SaveClickListener implements View.OnClickListener {
		private String saveUrl = "";
        public SaveClickListener(String url){
            saveUrl = url;
        }

        public SaveClickListener(){

        }

		public void onClick(View v) {
			// The popup is dismissed right away, even when the save is still waiting for a
			// permission answer.
			ViewPagerNoLoopActivityPermissionsDispatcher.saveImageToAlbumWithPermissionCheck(mContext, saveUrl);
			pop.dismiss();
		}
    }
	/**
	 * Runs directly when the permissions are already held, or later from the dispatcher's parked
	 * request after a grant.
	 */
	void saveImageToAlbum(String url){
		//保存图片
		GlideUtil.getInstance().downLoadImage(mContext, url);
    }
	void showSaveImagePermissionDenied(){
		ShowPermissionTipUtil.getInstance().showSaveImagePermissionDenied(this);
	}
	void showSaveImagePerimissionNeverAsk(){
		ShowPermissionTipUtil.getInstance().showSaveImagePermissionNeverAskDlg(this);
	}
	@Override
	public void onClick(View v) {
		mContext.finish();
	}
}
