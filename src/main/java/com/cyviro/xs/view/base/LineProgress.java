/*
 * Stores progress, rounding and shadow from the setters, each of which calls invalidate so onDraw
 * repaints with the new state. onDraw draws the full track and then the bar over it, inside the
 * padding, reusing one RectF and both paints.
 */
package com.cyviro.xs.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar, 0 to 100, filling from the left over a grey track.
 */
public class LineProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for both shapes so that onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    private int progress = 0;
    private boolean roundEdge = false;
    private boolean shadow = false;

    public LineProgress(Context context) {
        super(context);
        init();
    }

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        progressPaint.setColor(Color.rgb(0x2F, 0x80, 0xED));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * True rounds both ends of the track and the bar to half the height.
     */
    public void setRoundEdge(boolean roundEdge) {
        this.roundEdge = roundEdge;
        invalidate();
    }

    /**
     * True draws a darker shade under the track.
     */
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the content height makes each end a semicircle; 0 gives square corners.
        float radius = roundEdge ? height / 2f : 0;
        if (shadow) {
            // Set on every draw because the flag can change. Example: a height of 16 gives a blur
            // of 4 and a downward offset of 2; only the track casts it.
            trackPaint.setShadowLayer(height / 4f, 0, height / 8f, Color.GRAY);
        } else {
            trackPaint.clearShadowLayer();
        }
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Example: a width of 200 and progress 30 give a bar 60 wide; the float divisor keeps
        // small values from truncating to 0.
        rect.set(left, top, left + width * progress / 100f, top + height);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
