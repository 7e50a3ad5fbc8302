package com.cyviro.xs.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.entity.ImageItemEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's pictures for the picture picker, read from the media store: all of them newest first
 * (the "recent" album) and grouped by the album (bucket) they are in.
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    private Context context;
    private List<ImageItemEntity> current = new ArrayList<ImageItemEntity>();
    private final Map<String, List<ImageItemEntity>> albums = new LinkedHashMap<String, List<ImageItemEntity>>();

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Every picture, newest first; with refresh read again from the media store. */
    public List<ImageItemEntity> getCurrentImagesList(boolean refresh) {
        if (refresh || current.isEmpty()) {
            load();
        }
        return current;
    }

    /** The list getCurrentImagesList last gave. */
    public List<ImageItemEntity> getCurrent() {
        return current;
    }

    /** The "recent" album (every picture) first, then one per media-store album. */
    public List<AlbumModel> getAlbums() {
        List<AlbumModel> models = new ArrayList<AlbumModel>();
        models.add(new AlbumModel(context.getString(R.string.recently_pic_title), current.size(),
                current.isEmpty() ? null : current.get(0).imagePath));
        for (Map.Entry<String, List<ImageItemEntity>> album : albums.entrySet()) {
            List<ImageItemEntity> items = album.getValue();
            models.add(new AlbumModel(album.getKey(), items.size(), items.get(0).imagePath));
        }
        return models;
    }

    /** The pictures of the album of that name, newest first; empty for an unknown name. */
    public List<ImageItemEntity> getAlbum(String name) {
        List<ImageItemEntity> items = albums.get(name);
        return items == null ? new ArrayList<ImageItemEntity>() : items;
    }

    private void load() {
        current = new ArrayList<ImageItemEntity>();
        albums.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItemEntity item = new ImageItemEntity();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                item.thumbnailPath = item.imagePath;
                current.add(item);
                String bucket = cursor.getString(2);
                if (bucket != null) {
                    List<ImageItemEntity> items = albums.get(bucket);
                    if (items == null) {
                        items = new ArrayList<ImageItemEntity>();
                        albums.put(bucket, items);
                    }
                    items.add(item);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
