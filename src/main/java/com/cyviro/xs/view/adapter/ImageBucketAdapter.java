package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyviro.xs.entity.ImageBucketEntity;

import java.util.List;

/**
 * Grid of the phone's photo albums: each cell shows the album's first picture, its name and its
 * picture count; the album at sel is marked as the one shown.
 */
public class ImageBucketAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImageBucketEntity> buckets;
    private final int sel;

    public ImageBucketAdapter(Context context, List<ImageBucketEntity> buckets, int sel) {
        this.context = context;
        this.buckets = buckets;
        this.sel = sel;
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageBucketEntity bucket = buckets.get(position);
        String cover = bucket.imageList != null && bucket.imageList.size() > 0
                ? bucket.imageList.get(0).imagePath : null;
        return BucketCell.bind(context, convertView, cover, bucket.bucketName, bucket.count, position == sel);
    }
}
