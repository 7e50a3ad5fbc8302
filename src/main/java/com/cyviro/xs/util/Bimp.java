package com.cyviro.xs.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures being picked for one post, shared by the picker and the publishing screens: the
 * paths (drr), their reduced bitmaps (bmp), the picker's current selection (drrTemp), the paths
 * waiting for upload (picDrrTemp) and the counters.
 */
public class Bimp {
    /** How many pictures the current screen allows. */
    public static int maxSel = 9;
    /** Pictures added from the picker's batch result. */
    public static int max = 0;
    /** Pictures added one at a time (camera or single pick). */
    public static int hadSel = 0;

    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<Bitmap> smallBmp = new ArrayList<Bitmap>();
    public static List<String> drr = new ArrayList<String>();
    public static List<String> drrTemp = new ArrayList<String>();
    public static List<String> picDrrTemp = new ArrayList<String>();

    public static void setMaxSel(int maxSel) {
        Bimp.maxSel = maxSel;
    }

    /** Empties every list and resets the counters, so the next screen starts with none. */
    public static void removeAllData() {
        bmp.clear();
        smallBmp.clear();
        drr.clear();
        drrTemp.clear();
        picDrrTemp.clear();
        max = 0;
        hadSel = 0;
    }

    /** The picture reduced by powers of two until both sides are at most 1000 pixels. */
    public static Bitmap revitionImageSize(String path) throws IOException {
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        return decode(path, 1000);
    }

    /** The picture reduced by powers of two until both sides are at most 200 pixels. */
    public static Bitmap revitionImageSmallSize(String path) {
        return decode(path, 200);
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxSide || options.outHeight / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
