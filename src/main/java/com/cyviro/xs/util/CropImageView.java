/*
 * CropImage hands over the crop square in picture pixels through setCropRect. onDraw maps that
 * square through the current image matrix into view coordinates, dims everything outside the
 * circle inscribed in it and strokes the circle's edge. fitMatrix recomputes the matrix when a
 * picture is set with reset and when the view resizes, so the overlay follows the displayed
 * picture.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture being cropped, fitted to the view, with the crop area (a square in picture
 * pixels, set by CropImage) outlined by a circle and the rest dimmed.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Rect cropRect;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the MATRIX scale type the view draws with the matrix given to setImageMatrix; other
        // scale types compute their own, which would misplace the overlay relative to the picture.
        setScaleType(ScaleType.MATRIX);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(Color.WHITE);
    }

    /** Drops the picture and the crop area. */
    public void clear() {
        bitmap = null;
        cropRect = null;
        setImageBitmap(null);
    }

    /** Shows the picture; with reset, fitted and centred in the view. */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean reset) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        if (reset) {
            setImageMatrix(fitMatrix());
        }
    }

    void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout getWidth is 0 and fitMatrix returns identity, so the fit is redone once
        // the real size is known.
        if (bitmap != null) {
            setImageMatrix(fitMatrix());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect == null) {
            return;
        }
        RectF area = new RectF(cropRect);
        getImageMatrix().mapRect(area);
        Path outside = new Path();
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The rectangle runs clockwise and the circle counterclockwise, so under the default
        // winding fill the circle is a hole and only the outside is dimmed.
        outside.addCircle(area.centerX(), area.centerY(), area.width() / 2, Path.Direction.CCW);
        Paint dim = new Paint();
        dim.setColor(0x99000000);
        canvas.drawPath(outside, dim);
        canvas.drawCircle(area.centerX(), area.centerY(), area.width() / 2, outlinePaint);
    }

    private Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER scales evenly to fit and centres the result: a 2000x1000 picture in a
            // 1000x1000 view scales by 0.5 and sits 250 pixels down.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }
}
