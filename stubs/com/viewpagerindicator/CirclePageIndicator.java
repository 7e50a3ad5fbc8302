// Stands in for the ViewPagerIndicator fork's com.viewpagerindicator.CirclePageIndicator (not served as a jar): a
// row of dots, one per page, the current page's dot filled. With setPageIndicatorCount(n) it shows n dots and the
// pager's position modulo n, so a pager that loops over many copies of n pages shows the n pages.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per page, spaced three radii apart and centred in the padded area, and fills the
 * dot at the selected position modulo the dot count (3 dots at position 7 fill dot 1). Only page
 * selection moves it. Here the radius (3dp) and colours are fixed and scrolling does not slide the
 * dot, unlike the library's indicator, which takes these from XML attributes and follows the
 * scroll offset.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int pageIndicatorCount;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pageFill.setStyle(Paint.Style.FILL);
        pageFill.setColor(0x88ffffff);
        currentFill.setStyle(Paint.Style.FILL);
        currentFill.setColor(Color.WHITE);
    }

    @Override
    public void setPageIndicatorCount(int count) {
        pageIndicatorCount = count;
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        setViewPager(view, view.getCurrentItem());
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(this);
            }
            viewPager = view;
            viewPager.addOnPageChangeListener(this);
        }
        viewPager.setCurrentItem(initialPosition);
        currentPage = initialPosition;
        invalidate();
    }

    /** The number of dots: the count set, else the pager's page count. */
    private int getDotCount() {
        if (pageIndicatorCount > 0) {
            return pageIndicatorCount;
        }
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().getCount();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getDotCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius
                + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getDotCount();
        if (count == 0) {
            return;
        }
        float step = 3 * radius;
        float rowWidth = count * 2 * radius + (count - 1) * radius;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = currentPage % count;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == current ? currentFill : pageFill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
