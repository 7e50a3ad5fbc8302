package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyviro.xs.entity.AlbumModel;

import java.util.List;

/**
 * Grid of the phone's photo albums: each cell shows the album's cover, its name and its picture
 * count; the album at sel is marked as the one shown.
 */
public class ImageBucketAdapter_v4 extends BaseAdapter {

    private final Context context;
    private final List<AlbumModel> albums;
    private final int sel;

    public ImageBucketAdapter_v4(Context context, List<AlbumModel> albums, int sel) {
        this.context = context;
        this.albums = albums;
        this.sel = sel;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumModel album = albums.get(position);
        return BucketCell.bind(context, convertView, album.getCover(), album.getName(), album.getCount(),
                position == sel);
    }
}
