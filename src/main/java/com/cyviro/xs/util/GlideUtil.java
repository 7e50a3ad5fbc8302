/*
 * Wraps Glide image requests for ImageViews, all issued through GlobalApplication's application
 * context rather than an activity. The load methods differ only in their request options:
 * placeholder and error drawables, fade timing, circle or rounded transforms, disk caching, and
 * bitmap or GIF decoding. Callers share one singleton, and loadRawImage stores its callback in an
 * instance field that the request listener reads later. The cache helpers clear Glide's disk cache
 * off the main thread or walk an image_catch folder, and downLoadImage decodes a full-size bitmap
 * on a worker thread before FileUtil saves it to the gallery.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.module.MyGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;


@SuppressWarnings("unchecked")
public class GlideUtil {
    /**
     * Called by loadRawImage once the bitmap is decoded; a failed load never calls it, since only
     * onResourceReady does.
     */
    public interface LoadImageCallBack {
        public void loadDone();
    }

    private final String TAG = "glide_download";

    private static GlideUtil instance;
    /**
     * Holds only the callback from the latest loadRawImage call. If a second call starts before
     * the first finishes, the first load reports to the second caller's callback.
     */
    private LoadImageCallBack callBack;

    public static GlideUtil getInstance() {
        if (instance == null) instance = new GlideUtil();
        return instance;
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded source and the circle-cropped result, so a
     * repeat request can skip both the download and the crop.
     */
    public void loadCircleImage(String filePath, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(filePath).crossFade(300).placeholder(R.drawable.loading).error(R.drawable.nopic).diskCacheStrategy(DiskCacheStrategy.ALL).
                transform(new BitmapTransformation[]{new GlideCircleTransform(GlobalApplication.CONTEXT)}).into(target);
    }

    public void loadRoundImage(String filePath, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT)
                .load(filePath)
                .crossFade(300)
                .placeholder(R.drawable.loading)
                .error(R.drawable.nopic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(GlobalApplication.CONTEXT)})
                .into(target);
    }

    /**
     * Loads a drawable resource id with only the rounded transform; no placeholder, error image,
     * fade or cache option is set.
     */
    public void loadRoundDrawableImage(int filePath, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT)
                .load(filePath)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(GlobalApplication.CONTEXT)})
                .into(target);
    }

    /**
     * Same circle pipeline as loadCircleImage, but one drawable serves as both placeholder and
     * error image, so a failed load looks like a pending one.
     */
    public void loadHeaderImage(String filePath, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(filePath).crossFade(300).placeholder(R.drawable.icon_push_leftimg).error(R.drawable.icon_push_leftimg).diskCacheStrategy(DiskCacheStrategy.ALL).
                transform(new BitmapTransformation[]{new GlideCircleTransform(GlobalApplication.CONTEXT)}).into(target);
    }

    public void loadImage(String filePath, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(filePath).crossFade(300).placeholder(R.drawable.loading).error(R.drawable.nopic).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    /**
     * thumbnail is a size multiplier for a preview request shown first; for example, 0.1f decodes
     * at a tenth of the target size. No placeholder is set.
     */
    public void loadImage(String filePath, float thumbnail, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(filePath).crossFade(300).error(R.drawable.nopic).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(thumbnail).into(target);
    }

    /**
     * asBitmap plus dontAnimate makes the image appear at once with no fade, and an animated GIF
     * shows only its first frame.
     */
    public void loadImageWithOutFade(String filePath, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(filePath).asBitmap().error(R.drawable.nopic).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    /**
     * Decodes the image at its source size into a SimpleTarget and sets it on the view by hand,
     * instead of letting Glide fit it to the ImageView. The callback is stored first because the
     * listener reads the field, not this parameter.
     */
    public void loadRawImage(String filePath, LoadImageCallBack callBack, ImageView target) {
        this.callBack = callBack;
        Glide.with(GlobalApplication.CONTEXT)
                .load(filePath)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model,
                                               Target<Bitmap> bitmapTarget, boolean isFirstResource) {
                        // Returning false passes the failure on to the target's onLoadFailed,
                        // which shows the nopic error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model,
                                                   Target<Bitmap> bitmapTarget, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (null != GlideUtil.this.callBack) {
                            GlideUtil.this.callBack.loadDone();
                        }
                        // Returning false leaves the event unconsumed, so the target's
                        // onResourceReady still runs after the callback and sets the bitmap.
                        return false;
                    }
                })
                .priority(Priority.IMMEDIATE)
                .error(R.drawable.nopic)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        int weight = resource.getWidth();
                        int height = resource.getHeight();
                        target.setImageBitmap(resource);

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        target.setImageDrawable(errorDrawable);
                    }
                });

    }

    /**
     * Encodes the bitmap to PNG bytes for Glide to decode; the quality value 100 has no effect on
     * lossless PNG. The whole image is copied into memory first.
     */
    public void loadBitmap(Bitmap bitmap, ImageView target) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] datas = baos.toByteArray();
        Glide.with(GlobalApplication.CONTEXT).load(datas).into(target);
    }

    public void loadImageWithPlaceholder(String filePath, int emptyImage, ImageView target) {
        // The caller picks the placeholder, but a failure shows chat_pic_loading instead of nopic,
        // and the fade is slower at 500 ms.
        Glide.with(GlobalApplication.CONTEXT).load(filePath).placeholder(emptyImage).error(R.drawable.chat_pic_loading).crossFade(500).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    public void loadDrawable(Drawable drawable, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(drawable).asBitmap().into(target);
    }

    public void loadDrawable(int filePath, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(filePath).asBitmap().into(target);
    }

    public void loadLocalFile(String filePath, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(filePath).into(target);
    }

    public void loadLocalFile(File file, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(file).asBitmap().into(target);
    }

    public void loadUri(Uri uri, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(uri).asBitmap().into(target);
    }

    public void loadAsGif(String filePath, ImageView target) {
        Glide.with(GlobalApplication.CONTEXT).load(filePath).asGif().into(target);
    }

    public void clearCache(Context context) {
        clearCacheDiskSelf(context);
    }

    /**
     * Glide's clearMemory must run on the main thread, so on any other thread this returns false
     * and clears nothing.
     */
    private boolean clearCacheMemory() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(GlobalApplication.CONTEXT).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean cleanCatcheDisk(Context context) {
        return deleteFolderFile(GlobalApplication.CONTEXT.getCacheDir() + "/image_catch", true);
    }

    /**
     * On the main thread the clear runs on a new thread and true returns before the cache is
     * empty. On other threads it runs inline, so true means it finished.
     */
    private boolean clearCacheDiskSelf(Context context) {
        try {
            // clearing the disk cache must not run on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Deletes depth first: each child goes through a recursive call before this path is tested,
     * and a directory is deleted only once it is empty. With deleteThisPath false, the folder
     * itself stays and only its contents go. Returns true unless an exception is thrown, whether
     * or not each delete succeeded.
     */
    private boolean deleteFolderFile(String filePath, boolean deleteThisPath) {
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File file2 : files) {
                    deleteFolderFile(file2.getAbsolutePath(), true);
                }
            }
            if (deleteThisPath) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;

    }

    public File getCacheFile(Context context) {
        return new File(GlobalApplication.CONTEXT.getCacheDir() + "/image_catch");
    }

    /**
     * Looks up the cache held by MyGlideModule, keyed by a StringSignature of the URL. Returns
     * null when that cache is not set up or the URL is null.
     */
    public File getTargetCacheFile(Context context, String url) {
        if (MyGlideModule.cache == null || url == null) return null;
        return MyGlideModule.cache.get(new StringSignature(url));
    }

    /**
     * Adds up the byte lengths of all files below the folder, recursing into subfolders. On an
     * exception it prints the trace and returns the partial sum.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 until the value falls below one unit, then rounds half up to two places. For
     * example, 1536 gives "1.50KB", while 512 stays below a KB and gives "512.0Byte".
     */
    private String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";

        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";

        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";

        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";

    }


    /**
     * Runs on a new thread because the request below blocks until the bitmap is decoded.
     */
    public void downLoadImage(Context context, String imageUrl) {
        DownLoadImageThread thread = new DownLoadImageThread(context, imageUrl);
        new Thread(thread).start();
    }


    class DownLoadImageThread implements Runnable {
        private Context context;
        private String imageUrl = "";

        public DownLoadImageThread(Context context, String imageUrl) {
            this.context = context;
            this.imageUrl = imageUrl;
        }

        @Override
        public void run() {
            try {
                FutureTarget<Bitmap> future = Glide.with(GlobalApplication.CONTEXT)
                        .load(imageUrl)
                        .asBitmap()
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                // get() blocks until the full-size bitmap arrives or throws. Any failure lands in
                // the empty catch, so nothing is saved and the caller is not told.
                Bitmap bitmap = future.get();
                FileUtil.saveImageToGallery(context, bitmap);
            } catch (Exception e) {

            }
        }
    }


}
