/*
 * Finds an image file through Glide's download on a background thread, then decodes it into a
 * Bitmap and hands it to the callback in onPostExecute. If no file is obtained, the callback's
 * displayNewPic is called instead. The Context is static, and every constructor sets it to
 * GlobalApplication.CONTEXT.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 显示图片缓存
 */
public class GetImageCacheAsyncTask extends AsyncTask<String, Void, File> {

    private GetCacheCallback cacheCallback = null;
    private static Context context;

    public GetImageCacheAsyncTask(GetCacheCallback cacheCallback) {
        this.cacheCallback= cacheCallback;
        context = GlobalApplication.CONTEXT;

    }

    @Override
    protected File doInBackground(String... params) {
        // Only the first argument is used, so execute must be given at least one URL.
        String url = params[0];
        try {
            // get() blocks until Glide has the file at its original size. Any exception, including
            // an interruption, gives null.
            return Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File result) {
        if (result == null) {
            if (cacheCallback != null) {
                cacheCallback.displayNewPic();
            }
            return;
        }
        String path = result.getPath();
        Log.e("path",path);
        // BitmapFactory.decodeFile returns null for a file it cannot decode, so getCache may
        // receive null.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (cacheCallback != null) {
            cacheCallback.getCache(bitmap);
        }
    }

    /**
     * getCache gets the decoded bitmap when a file was found; displayNewPic is called when none
     * was.
     */
    public interface GetCacheCallback{
        void getCache(Bitmap bitmap);   //先得到缓存显示出来
        void displayNewPic(); //然后下载图片
    }


}
