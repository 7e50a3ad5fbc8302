/*
 * Shows a grid of images from AlbumHelper and tracks taps in two places kept in step: each item's
 * isSelected flag, which draws the check mark, and the selected list of paths, which caps the
 * picks at dataSize, feeds the title count and is returned when done.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.ImageItemEntity;
import com.cyviro.xs.util.AlbumHelper;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the phone's pictures, newest first; up to "dataSize" of them are picked by tapping, and
 * done returns RESULT_OK with their paths under "dataList".
 */
public class AlbumActivity extends BaseQueryActivity {

    private int dataSize = 0;
    private ArrayList<String> selected = new ArrayList<String>();
    private QuickAdapter<ImageItemEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);
        // A missing extra gives 0, so no image can be picked and every tap on an unchecked image
        // shows the limit toast.
        dataSize = getIntent().getIntExtra("dataSize", 0);
        setTitleAndBackButton(getResources().getString(R.string.album_title), true);

        AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        List<ImageItemEntity> images = helper.getCurrentImagesList(true);
        // Flags are cleared so the grid starts with nothing checked, matching the empty selected
        // list.
        for (ImageItemEntity item : images) {
            item.isSelected = false;
        }

        GridView gridView = (GridView) findViewById(R.id.album_grid);
        adapter = new QuickAdapter<ImageItemEntity>(this, R.layout.album_item, images) {
            @Override
            protected void convert(BaseAdapterHelper helper, ImageItemEntity item) {
                GlideUtil.getInstance().loadImage(item.imagePath, (android.widget.ImageView) helper.getView(R.id.item_img));
                helper.setVisible(R.id.item_check, item.isSelected);
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItemEntity item = adapter.getItem(position);
                // A checked image is always unchecked; an unchecked one is checked only while
                // fewer than dataSize are chosen, e.g. with dataSize 3 and three picked, a fourth
                // tap shows the toast and changes nothing.
                if (item.isSelected) {
                    item.isSelected = false;
                    selected.remove(item.imagePath);
                } else if (selected.size() < dataSize) {
                    item.isSelected = true;
                    selected.add(item.imagePath);
                } else {
                    GlobalApplication.showToast(getResources().getString(R.string.album_max_tip, dataSize));
                }
                // Redraws so the check marks follow the flags, then refreshes the count in the
                // title.
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        showCount();
    }

    private void showCount() {
        // Rebuilds the title as its name plus picked/limit, e.g. two of three picked gives "(2/3)"
        // after the name.
        setTitleAndBackButton(getResources().getString(R.string.album_title) + "(" + selected.size() + "/" + dataSize + ")", true);
    }

    /**
     * 完成
     */
    public void AlbumDone(View view) {
        Intent data = new Intent();
        // Paths come back in the order they were picked, less any unpicked since.
        data.putExtra("dataList", selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
