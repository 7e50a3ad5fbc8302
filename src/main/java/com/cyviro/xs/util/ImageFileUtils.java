package com.cyviro.xs.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Resized copies of picked pictures, saved as NAME.JPEG under SDPATH (and the small ones under
 * SDPATH_SMALL) for upload.
 */
public class ImageFileUtils {

    public static String SDPATH = Environment.getExternalStorageDirectory() + "/photo_cache/";
    public static String SDPATH_SMALL = SDPATH + "small/";

    /** Saves the bitmap as SDPATH + picName + ".JPEG". */
    public static void saveBitmap(Bitmap bm, String picName) {
        save(bm, SDPATH, picName);
    }

    /** Saves the bitmap as SDPATH_SMALL + picName + ".JPEG". */
    public static void saveSmallBitmap(Bitmap bm, String picName) {
        save(bm, SDPATH_SMALL, picName);
    }

    /** Deletes the saved copies (the files in SDPATH and SDPATH_SMALL). */
    public static void deleteDir() {
        deleteFiles(new File(SDPATH_SMALL));
        deleteFiles(new File(SDPATH));
    }

    private static void save(Bitmap bm, String dir, String picName) {
        if (bm == null) {
            return;
        }
        new File(dir).mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, picName + ".JPEG"));
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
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

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
