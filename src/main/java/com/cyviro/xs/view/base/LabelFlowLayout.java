/*
 * Reads the label look from the MultiLineGroupView attributes once, in the constructor. Subclasses
 * build labels with newLabel and paint their checked state with markLabel. onMeasure and onLayout
 * walk the visible children in the same order with the same breaksLine rule, so the laid-out lines
 * match the measured ones. onLayout reads the measured sizes, so it relies on a measure pass
 * first. The layout-params overrides give every child MarginLayoutParams, which both passes cast
 * to.
 */
package com.cyviro.xs.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.DensityUtil;

/**
 * Flow layout of labels shared by the label group views: children go left to right and wrap to a
 * new line when the next one would pass the width. The label look comes from the
 * MultiLineGroupView attributes.
 */
public abstract class LabelFlowLayout extends ViewGroup {

    protected int textColor;
    protected int textSelColor;
    /**
     * Already in pixels: getDimensionPixelSize converts the attribute and applyDimension converts
     * the 14sp default, which is why newLabel applies it with COMPLEX_UNIT_PX.
     */
    protected float textSize;
    /**
     * Horizontal label padding in dp, read as a plain integer (default 8) and turned into pixels
     * in newLabel.
     */
    protected int padding;
    /**
     * Not used in this class; MultiLineGroupView reads it to limit checks, with 0 meaning no
     * limit.
     */
    protected int maxSel;
    /**
     * Drawable resource ids rather than drawables; markLabel passes them to setBackgroundResource.
     */
    protected int selBg;
    protected int unSelBg;
    /**
     * Most labels on the first line; 0 leaves the first line to the width alone.
     */
    protected int firstLineCount = 0;

    public LabelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineGroupView);
        textColor = a.getColor(R.styleable.MultiLineGroupView_mlgTextColor,
                context.getResources().getColor(R.color.black));
        textSelColor = a.getColor(R.styleable.MultiLineGroupView_mlgTextSelColor,
                context.getResources().getColor(R.color.blue));
        textSize = a.getDimensionPixelSize(R.styleable.MultiLineGroupView_mlgTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        padding = a.getInt(R.styleable.MultiLineGroupView_mlgPadding, 8);
        maxSel = a.getInt(R.styleable.MultiLineGroupView_mlgMaxSel, 0);
        selBg = a.getResourceId(R.styleable.MultiLineGroupView_mlgSelBg, R.drawable.text_orange_stroke_sel_bg);
        unSelBg = a.getResourceId(R.styleable.MultiLineGroupView_mlgUnSelBg, R.drawable.text_orange_stroke_un_sel_bg);
        // The TypedArray goes back to the pool here, so every value has to be copied into a field
        // before this line.
        a.recycle();
    }

    /**
     * A label of the group's look, not yet added.
     */
    protected TextView newLabel(String text) {
        TextView label = new TextView(getContext());
        int h = DensityUtil.dip2px(getContext(), padding);
        int v = DensityUtil.dip2px(getContext(), 5);
        // The same 5dp is reused below as the top and bottom margin, and 10dp of right margin
        // spaces the labels apart; the flow passes count these margins in each child's width.
        label.setPadding(h, v, h, v);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setText(text);
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, v, DensityUtil.dip2px(getContext(), 10), v);
        label.setLayoutParams(params);
        // Every label starts unchecked, so its colour and background are set before it is shown;
        // subclasses read the state back with isSelected.
        markLabel(label, false);
        return label;
    }

    protected void markLabel(TextView label, boolean selected) {
        label.setSelected(selected);
        label.setTextColor(selected ? textSelColor : textColor);
        label.setBackgroundResource(selected ? selBg : unSelBg);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other params makes addView convert them through
     * generateLayoutParams(LayoutParams), so the MarginLayoutParams casts in onMeasure and
     * onLayout hold for every child.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Whether the child at lineWidth, being number countInLine of line lineIndex, starts a new line.
     */
    private boolean breaksLine(int lineIndex, int countInLine, int lineWidth, int childWidth, int maxWidth) {
        // The first child of a line never breaks, so a child wider than the line gets a line to
        // itself instead of leaving an empty line.
        if (countInLine == 0) {
            return false;
        }
        if (lineIndex == 0 && firstLineCount > 0 && countInLine >= firstLineCount) {
            return true;
        }
        // Example: with maxWidth 300 and the line at 250, a child 80 wide including margins gives
        // 330, which exceeds 300, so it starts the next line.
        return lineWidth + childWidth > maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width sets no limit, so all children stay on one line; otherwise the
        // padding is taken off the given size.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int lineIndex = 0;
        int countInLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured before breaksLine needs its width, against the parent's specs
            // minus the padding and the child's margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (breaksLine(lineIndex, countInLine, lineWidth, cw, maxWidth)) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineIndex++;
                lineWidth = 0;
                lineHeight = 0;
                countInLine = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
            countInLine++;
        }
        // The last line is still open after the loop and is added here. Example: children 100, 120
        // and 90 wide with maxWidth 300 give lines of 220 and 90, so the content width is 220 plus
        // padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content size unless the spec is EXACTLY or the content exceeds an
        // AT_MOST limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width this view was actually given, so the breaks repeat those of onMeasure
        // only when that width matches the measured one.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineWidth = 0;
        int lineHeight = 0;
        int lineIndex = 0;
        int countInLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (breaksLine(lineIndex, countInLine, lineWidth, cw, maxWidth)) {
                top += lineHeight;
                lineIndex++;
                lineWidth = 0;
                lineHeight = 0;
                countInLine = 0;
            }
            // Children run left to right from the padding, and each left margin offsets the child
            // inside the width counted for it.
            int cl = left + lineWidth + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
            countInLine++;
        }
    }
}
