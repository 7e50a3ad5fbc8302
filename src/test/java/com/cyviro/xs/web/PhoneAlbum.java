/*
 * Serves a picture album to the picker tests as a content provider; PicturesTest registers it
 * under the media store's authority. onCreate writes each name as a real 400×300 JPEG under
 * DCIM/Camera on external storage, each photo filled with one solid colour. query answers every
 * request with one row per name, holding an id, the file path and the bucket "Camera". Inserts,
 * updates and deletes change nothing.
 */
package com.cyviro.xs.web;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's pictures for the picker tests (Robolectric has no media store): three photos of the camera album,
 * real JPEG files on the phone's storage, newest first.
 */
public class PhoneAlbum extends ContentProvider {

    /**
     * The order here is the album order: index 0 gets the highest id in query and becomes the
     * first album cell after the picker's camera cell.
     */
    static final String[] NAMES = {"IMG_3.jpg", "IMG_2.jpg", "IMG_1.jpg"};

    /**
     * onCreate and query both build paths here, so the paths reported always match the files
     * written.
     */
    static File photo(String name) {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
    }

    @Override
    public boolean onCreate() {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        // Colours pair with NAMES by index (IMG_3 red, IMG_2 green, IMG_1 blue), so the three
        // files differ in content.
        for (int i = 0; i < NAMES.length; i++) {
            File file = photo(NAMES[i]);
            // The result of mkdirs is ignored; a folder that could not be made shows up as the
            // IOException from FileOutputStream below.
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // A failed write aborts the provider's creation rather than leaving fewer files
                // than query reports.
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Uri, projection, selection and sort order are all ignored: every query gets the same
        // three rows in the same order.
        MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        for (int i = 0; i < NAMES.length; i++) {
            // Ids count down from NAMES.length: IMG_3.jpg gets "3", IMG_2.jpg "2", IMG_1.jpg "1".
            photos.addRow(new Object[]{String.valueOf(NAMES.length - i), photo(NAMES[i]).getPath(), "Camera"});
        }
        return photos;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
