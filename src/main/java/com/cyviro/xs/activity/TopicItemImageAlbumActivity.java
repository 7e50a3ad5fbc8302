/*
 * Shows a list of image attachments as a swipeable pager that wraps around without end. initView
 * reads the list from the launching intent and attaches the adapter. The adapter builds a
 * PhotoView per page, picks its attachment by position modulo the list size, and hands loading to
 * GlideUtil. The list and the pager are static, so they are shared by every instance of this
 * activity.
 */
package com.cyviro.xs.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AttachmentsEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.GlideUtil;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class TopicItemImageAlbumActivity extends TemplateBaseActivity{
	
	private static ViewPager mViewPager;
	private static ArrayList<AttachmentsEntity> imageUrls;
	
	public static GroupPagerMainActivity.GroupImagePagerAdapter mPagerAdapter;
	
	public int imageWidth;
	
	
	@Override
	public void setContentLayout(int id) {
		super.setContentLayout(R.layout.topic_item_image_album);
		imageWidth = CommonUtil.ScreenHelper.screenWidth();
	}
	
	@Override
	public void setTitleAndBackButton(String title, boolean backBtnVisibility) {
	}
	
	@Override
	public void initView() {
		mViewPager = (ViewPager)findViewById(R.id.pager);
		// The intent must carry a Serializable ArrayList of AttachmentsEntity under "imageUrls".
		// Without extras, getExtras returns null and this line throws.
		imageUrls = (ArrayList<AttachmentsEntity>) getIntent().getExtras().getSerializable("imageUrls");
		mViewPager.setAdapter(new TopicImagePagerAdapter());
    }
	
	@Override
	public void ajaxReq(boolean isLoadMore) {
	}
	
	class TopicImagePagerAdapter extends PagerAdapter {
		// Practically endless paging; positions wrap around the image list.
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager discard and rebuild every page whenever the adapter
			// reports a data change.
			return POSITION_NONE;
		}
		
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			PhotoView photo_view = new PhotoView(container.getContext());
			try {
				// The position wraps into the list: with three attachments, page 7 shows index 7 %
				// 3 = 1, the second image. An empty list makes the modulo throw
				// ArithmeticException, which the catch absorbs, leaving a blank page.
				String url = Define.URL_NEW_HOUSE_IMG + imageUrls.get(position % imageUrls.size()).attachment;
				// Scales screen width by the stored HD-photo factor and stores it in the activity
				// field; it is not passed to the load call below.
				imageWidth =  (int) (CommonUtil.ScreenHelper.screenWidth() * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
				GlideUtil.getInstance().loadImage(url, photo_view);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The page is added even when loading failed, so every position still gets a view for
			// isViewFromObject to match.
			container.addView(photo_view);
			return photo_view;
		}
	}
}
