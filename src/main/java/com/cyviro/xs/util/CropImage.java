package com.cyviro.xs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

/**
 * Crops a picture shown in a CropImageView to its centred square (the circle the view outlines).
 * The handler gets message 0 when the work starts and 1 when it is done (the screen's progress
 * bar, ImageFilterActivity.SHOW_PROGRESS and REMOVE_PROGRESS).
 */
public class CropImage {
    private static final int SHOW_PROGRESS = 0;
    private static final int REMOVE_PROGRESS = 1;

    private final CropImageView imageView;
    private final Handler handler;
    private Bitmap bitmap;
    private Rect cropRect;

    public CropImage(Context context, CropImageView imageView, Handler handler) {
        this.imageView = imageView;
        this.handler = handler;
    }

    /** Sets the crop area on the bitmap: the largest square centred in it. */
    public void crop(Bitmap bitmap) {
        handler.sendEmptyMessage(SHOW_PROGRESS);
        this.bitmap = bitmap;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        cropRect = new Rect(left, top, left + size, top + size);
        imageView.setCropRect(cropRect);
        handler.sendEmptyMessage(REMOVE_PROGRESS);
    }

    /** The cropped part of the picture; null before crop. */
    public Bitmap cropAndSave() {
        if (bitmap == null || cropRect == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }
}
