// Stands in for contrarywind's com.contrarywind.view.WheelView (not served): a vertical picker wheel showing the
// items around the current one between two divider lines; dragging it moves the current item, past either end
// onto the other when the wheel is cyclic.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final int itemHeight;
    private WheelAdapter adapter;
    private boolean cyclic = true;
    private int currentItem;
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
        itemHeight = (int) (40 * density);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return 0;
        }
        return Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
    }

    /** The item shown at the given position, wrapping round when cyclic; null when there is none. */
    private Object itemAt(int position) {
        int count = adapter.getItemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            position = ((position % count) + count) % count;
        } else if (position < 0 || position >= count) {
            return null;
        }
        return adapter.getItem(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        if (adapter == null) {
            return;
        }
        int current = getCurrentItem();
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = current - half; i <= current + half; i++) {
            Object item = itemAt(i);
            if (item == null) {
                continue;
            }
            textPaint.setColor(i == current ? Color.BLACK : Color.GRAY);
            canvas.drawText(item.toString(), centerX, centerY + (i - current) * itemHeight + textOffset, textPaint);
        }
    }

    /**
     * Each full item height dragged moves the current item one step, and movement stops when the
     * finger lifts, with no fling or settling scroll as the contrarywind wheel has.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                int steps = (int) (dy / itemHeight);
                if (steps != 0) {
                    int count = adapter.getItemsCount();
                    int target = getCurrentItem() - steps;
                    if (cyclic) {
                        target = ((target % count) + count) % count;
                    } else {
                        target = Math.max(0, Math.min(count - 1, target));
                    }
                    setCurrentItem(target);
                    lastTouchY += steps * itemHeight;
                }
                return true;
            default:
                return true;
        }
    }
}
