/*
 * Shows a full-screen pager of images whose URLs and start index come from the launching intent.
 * Paging wraps around: the adapter reports a huge page count and maps each position onto the list
 * with modulo. A long press opens a save popup whose button downloads the current image once the
 * storage permission check passes; tapping an image closes the viewer. The activity, the adapter
 * and the save listener share their state through static fields, which onCreate fills before the
 * adapter is attached.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.view.base.SaveImagePopwindow;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看器，长按可保存图片到相册
 */
@RuntimePermissions
public class ViewPagerActivity extends Activity implements View.OnClickListener {
    /**
     * Static so the static adapter and listener can reach them; each onCreate overwrites them with
     * the latest instance's data.
     */
    private static ViewPager mViewPager;
    private static SamplePagerAdapter mPagerAdapter;
    /**
     * 1 for zero or one image, Integer.MAX_VALUE otherwise, so positions can run far in both
     * directions and still map to an image by modulo.
     */
    private static int imageCount = 1;
    /**
     * Width requested through the resize query, set in onCreate as 600 times the HD factor.
     */
    private static int imageWidth;//下载的图片宽度
    private static ArrayList<String> imageUrls;
    public static SaveImagePopwindow pop;
    static ViewPagerActivity mContext;

    /**
     * Builds the current image's URL with the same resize query as the pages, asks the permission
     * dispatcher to save it, and closes the popup.
     */
    private static View.OnClickListener saveOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int count = mViewPager.getCurrentItem();
            // 这里做个大图的尺寸处理
            String imageUrl;
            // For example, with 3 URLs and current item 302, 302 % 3 = 2 selects the third URL.
            imageUrl = imageUrls.get(count % imageUrls.size()) + "?x-oss-process=image/resize,w_" + imageWidth;
            ViewPagerActivityPermissionsDispatcher.saveImageToAlbumWithPermissionCheck(mContext, imageUrl);
            pop.dismiss();
        }
    };

    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_image_pager);
        mContext = this;
        imageUrls = this.getIntent().getStringArrayListExtra("imageUrls");
        index = this.getIntent().getIntExtra("index", 0);

        imageCount = (this.imageUrls.size() <= 1) ? 1 : Integer.MAX_VALUE;
        mPagerAdapter = new SamplePagerAdapter();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mPagerAdapter);

        PageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setPageIndicatorCount(imageUrls.size());

        // The start page is offset by size * 100 so the user can swipe backwards from the first
        // image. For example, index 1 with 3 images gives page 301, and 301 % 3 = 1 shows the
        // requested image; an empty list starts at page 0.
        indicator.setViewPager(mViewPager, imageUrls.isEmpty() ? 0 : (index % imageUrls.size() + imageUrls.size() * 100));
        // The result is truncated to int; for a factor of 1.5 the width is 900.
        imageWidth = (int) (600 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
    }

    @Override
    public void onClick(View v) {

    }

    // 保存图片到相册
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveImageToAlbum(String imageUrl) {
        GlideUtil.getInstance().downLoadImage(mContext, imageUrl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to the dispatcher, which then calls saveImageToAlbum or one of the
        // denial handlers below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ViewPagerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // 照片权限引导提示
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveImagePermissionDenied() {
        ShowPermissionTipUtil.getInstance().showSaveImagePermissionDenied(this);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveImagePermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showSaveImagePermissionNeverAskDlg(this);
    }

    /**
     * Builds one PhotoView for each requested position. Because getItemPosition always returns
     * POSITION_NONE, notifyDataSetChanged rebuilds every page.
     */
    static class SamplePagerAdapter extends PagerAdapter {

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A new popup is made on each long press and kept in the static pop so the
                    // save listener can dismiss it.
                    pop = new SaveImagePopwindow(mContext, saveOnClick);
                    pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    return true;
                }
            });

            try {
                // With an empty list, a placeholder is shown and no tap-to-close listener is set.
                if (imageUrls.size() == 0) { // 如果图片集的长度为0，提示错误图像
                    photoView.setImageResource(R.drawable.nopic);
                } else {
                    BitmapFactory.decodeResource(container.getContext().getResources(), R.drawable.loading);

                    // 这里做个大图的尺寸处理
                    String useUrl;
                    // Position modulo list size maps the large pager position onto a real URL.
                    useUrl = imageUrls.get(position % imageUrls.size()) + "?x-oss-process=image/resize,w_" + imageWidth;

                    GlideUtil.getInstance().loadImage(useUrl, photoView);
                    photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            mContext.finish();//点击关闭大图
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getCount() {
            return imageCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view when the pager releases that position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 在notifyDataSetChanged时返回POSITION_NONE，强制刷新ViewPager
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }

}
