/*
 * Shows a swipeable full-screen preview of the remote images whose URLs arrive in the "imageList"
 * extra, and lets the user delete the one on screen. onCreate builds one PhotoView per URL into
 * listViews, hands that list to MyPageAdapter and jumps to the page given by the "ID" extra. The
 * page listener keeps count as the current index and updates the "n/total" label. A delete removes
 * the image from imageList and listViews, removes its matching entry from Bimp.drr when it has
 * one, and records the URL in del. Tapping an image, pressing back, or deleting the last image all
 * go through finishEdit, which returns the deleted URLs.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.GlideUtil;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SecondHandHousePicturePreviewActivity extends Activity {

    private ViewPager pager;
    private MyPageAdapter adapter;
    private TextView indexTextView;
    /**
     * Zero-based index of the page on screen; the delete button reads it to pick the image to
     * remove.
     */
    private int count;
    private ArrayList<View> listViews = null;

    /**
     * URLs the user deleted; finishEdit returns them as "delList".
     */
    public ArrayList<String> del = new ArrayList<String>();

    private ArrayList<String> imageList = new ArrayList<String>();
    private RelativeLayout titleLayout;
    RelativeLayout photo_relativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        imageList.addAll(getIntent().getStringArrayListExtra("imageList"));
        photo_relativeLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
        titleLayout = (RelativeLayout) findViewById(R.id.title_ly);
        photo_relativeLayout.setBackgroundColor(0x70000000);
        titleLayout.setBackgroundColor(0x70000000);
        indexTextView = (TextView) findViewById(R.id.index);
        Button del_delbtn = (Button) findViewById(R.id.photo_bt_del);

        del_delbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Deleting the only remaining image clears the local list and all Bimp data, then
                // closes the screen instead of leaving an empty pager.
                if (listViews.size() == 1) {
                    del.add(imageList.get(count));
                    imageList.clear();
                    Bimp.drr.clear();
                    Bimp.removeAllData();
                    finishEdit();
                } else {
                    // The last Bimp.drr.size() entries of imageList are treated as matching drr in
                    // order. For example, with 5 images and 2 in drr, camereId is 2: count 3 gives
                    // curIndex 1 and removes drr[0], count 4 removes drr[1], and count 2 or lower
                    // removes nothing from drr.
                    int camereId = imageList.size() - Bimp.drr.size() - 1;
                    int curIndex = count - camereId;
                    if (curIndex > 0) {
                        Bimp.drr.remove(curIndex - 1);
                        // Keeps Bimp.hadSel in step with the entry just removed from drr.
                        Bimp.hadSel--;
                    }
                    del.add(imageList.get(count));
                    imageList.remove(count);
                    // The pager's children are cleared so that pages are re-added from the
                    // shortened list; because getItemPosition returns POSITION_NONE,
                    // notifyDataSetChanged rebuilds every page.
                    pager.removeAllViews();
                    listViews.remove(count);
                    // The adapter caches its size, so setListViews must run before
                    // notifyDataSetChanged or getCount would still report the old length.
                    adapter.setListViews(listViews);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(pageChangeListener);
        // initListViews creates listViews on first use and appends in order, so listViews.get(i)
        // is the view for imageList.get(i).
        for (int i = 0; i < imageList.size(); i++) {
            initListViews(imageList.get(i));
            listViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishEdit();
                }
            });
        }
        adapter = new MyPageAdapter(listViews);
        pager.setAdapter(adapter);
        Intent intent = this.getIntent();
        int ID = intent.getIntExtra("ID", 0);
        String id = intent.getStringExtra("index");
        // ID is zero-based while the label is one-based: ID 0 with 3 images shows "1/3".
        indexTextView.setText(ID + 1 + "/" + imageList.size());
        pager.setCurrentItem(ID);
    }

    /**
     * Always returns result code 200; "delList" is attached only when at least one image was
     * deleted.
     */
    private void finishEdit() {
        Intent intent = new Intent();
        if (del.size() > 0) {
            intent.putStringArrayListExtra("delList", del);
        }
        setResult(200, intent);
        finish();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int arg0) {
            count = arg0;
            indexTextView.setText((arg0 + 1) + "/" + imageList.size());
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * The image width is Define.imageWidth scaled by the stored HD-photo factor and truncated to
     * int, then appended as an OSS resize parameter, so a width of 720 loads path +
     * "?x-oss-process=image/resize,w_720".
     */
    private void initListViews(String path) {
        if (listViews == null) listViews = new ArrayList<View>();
        PhotoView img = new PhotoView(this);
        img.setClickable(true);
        int imageWidth = (int) (Define.imageWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        BitmapFactory.decodeResource(this.getResources(), R.drawable.loading);
        String url = null;
        url = path + "?x-oss-process=image/resize,w_" + imageWidth;
        GlideUtil.getInstance().loadImage(url, img);
        img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            public void onPhotoTap(View view, float x, float y) {
                finishEdit();
            }
        });

        listViews.add(img);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pages are the views themselves, and positions are taken modulo the cached size.
     */
    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;

        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public int getCount() {
            return size;
        }

        /**
         * Returning POSITION_NONE makes the pager discard and re-create every page after
         * notifyDataSetChanged.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(listViews.get(arg1 % size));
        }

        public void finishUpdate(View arg0) {
        }

        /**
         * An exception from addView is ignored and the view is still returned as the page key; the
         * label is refreshed from the pager's current item on each call.
         */
        public Object instantiateItem(View arg0, int arg1) {
            try {
                ((ViewPager) arg0).addView(listViews.get(arg1 % size), 0);
            } catch (Exception e) {
            }
            indexTextView.setText(pager.getCurrentItem() + 1 + "/" + imageList.size());
            return listViews.get(arg1 % size);
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
