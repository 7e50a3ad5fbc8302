package com.cyviro.xs.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves picked or cropped pictures to a local file for upload, and decodes a picture to fit the
 * screen.
 */
public class PhotoUtil {

    /**
     * The same folder as UpdateMySelfInfoActivity.saveImageDir ("/sdcard/xfj_cache/Download/"),
     * which ImageFilterActivity empties once an upload has succeeded.
     */
    private static final String SAVE_DIR = Environment.getExternalStorageDirectory() + "/xfj_cache/Download/";

    /** Writes the bitmap as a JPEG file and gives its path; null when it cannot be written. */
    public static String saveToLocal(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(SAVE_DIR);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The picture at uri (a picked or camera picture) decoded; the stream is closed again. */
    public static Bitmap decode(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * The picture at path decoded at the largest power-of-two reduction that still covers
     * width x height; null when the path holds no picture.
     */
    public static Bitmap createBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        return Tools.getBitmapFromFile(new File(path), width, height);
    }
}
