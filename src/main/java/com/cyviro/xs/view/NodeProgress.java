/*
 * Draws a horizontal step indicator made of a background bar, one node image per step, a label
 * under each node and connecting lines. All of these are child views positioned by margins in this
 * RelativeLayout. The constructor reads the label colour and size from attributes, and SetStep
 * builds every child in one pass from the step names and the count of finished steps. Nothing is
 * removed first, so calling SetStep twice stacks a second set of views.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;

import java.util.List;

public class NodeProgress extends RelativeLayout {
    private List<String> stepList;
    /**
     * Static, so it is shared by every instance and only ever grows: a wide first or last label on
     * one bar widens the margins of bars built after it.
     */
    private static int leftMargin = 50;
    /**
     * This and the sizes below are used as raw pixels in layout params; only the width calculation
     * converts 30 through DensityUtil.
     */
    private final int cricleWith = 30;
    private final int lineHeight = 10;
    private final int bgHeight = 40;
    private final int topMargin = 20;
    private final int textTopMargin = 75;
    private int textColor;
    private float textSize;
    private Context context;

    public NodeProgress(Context context) {
        this(context, null);
    }

    public NodeProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NodeProgress);
        int co = context.getResources().getColor(R.color.blue);
        textColor = a.getColor(0, co);
        float dp = 10;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // The dimension arrives in pixels and is divided back by scaledDensity into sp, the unit
        // setTextSize(float) takes; the default is 10 sp.
        textSize = a.getDimension(1, dp * scaledDensity) / scaledDensity;


        a.recycle();

    }

    public void SetStep(int stepTotal, boolean valid, List<String> stepList) {
        //获取名称文字宽度，确定左右边距
        TextView textStart = new TextView(context);
        // stepList must be non-empty or get(0) throws, and a single step makes the line-width
        // division below divide by zero.
        textStart.setText(stepList.get(0));
        textStart.setTextSize(textSize);
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textStart.measure(widthSpec, heightSpec);
        // Half a label's width is how far it reaches past its node's centre; when that exceeds the
        // margin, the margin becomes that plus 20 px.
        int startWith = textStart.getMeasuredWidth() / 2;
        if (startWith > leftMargin) {
            leftMargin = startWith + 20;
        }
        TextView textEnd = new TextView(context);
        textEnd.setText(stepList.get(stepList.size() - 1));
        textEnd.setTextSize(textSize);
        textEnd.measure(widthSpec, heightSpec);
        int endWith = textEnd.getMeasuredWidth() / 2;
        if (endWith > leftMargin) {
            leftMargin = endWith + 20;
        }
        //画边框
        View bg = new View(context);
        LayoutParams paramBg = new LayoutParams(LayoutParams.FILL_PARENT, 50);
        // The 50 px bar starts 20 px left of the first node.
        int marginX = leftMargin - 20;
        paramBg.leftMargin = paramBg.rightMargin = marginX;
        paramBg.topMargin = 10;
        bg.setBackgroundResource(R.drawable.project_progress_layout_bg);
        bg.setLayoutParams(paramBg);
        addView(bg);

        //布局所需宽度
        int totalWidth = CommonUtil.ScreenHelper.screenWidth()
                - DensityUtil.dip2px(context, cricleWith);
        // If the screen is no wider than the converted offset, no nodes or lines are added, only
        // the bar.
        if (totalWidth > 0) {
            int stepNum = stepList.size();
            for (int i = 0; i < stepList.size(); i++) {
                // Spreads the gaps evenly: with totalWidth 990, 4 steps and leftMargin 50 this is
                // (990 - 120 - 100) / 3 = 256, so node 2 sits at 50 + (256 + 30) * 2 = 622.
                int lineWidth = (totalWidth - cricleWith * stepNum - leftMargin * 2)
                        / (stepNum - 1);
                int add = (lineWidth + cricleWith) * i;
                int left = leftMargin + add;
                ImageView iv = new ImageView(context);
                //添加各步骤节点
                if (i < stepTotal) {
                    // Steps before stepTotal count as done and take the valid or invalid look; the
                    // rest show as waiting.
                    if (valid) {
                        iv.setBackgroundResource(R.drawable.customer_apply_status_node_complete_valid);
                    } else {
                        iv.setBackgroundResource(R.drawable.customer_apply_status_node_complete_invalid);
                    }
                } else {
                    iv.setBackgroundResource(R.drawable.customer_apply_status_node_wait);
                }
                RelativeLayout.LayoutParams paramNode = new RelativeLayout.LayoutParams(cricleWith, cricleWith);
                paramNode.leftMargin = left;
                paramNode.topMargin = topMargin;
                iv.setLayoutParams(paramNode);
                addView(iv);
                //彩色文字
                TextView textView = new TextView(context);
                textView.setText(stepList.get(i));
                textView.setTextSize(textSize);
                //居中，根据文字宽度计算左边距
                textView.measure(widthSpec, heightSpec);
                int textWith = textView.getMeasuredWidth();
                int textLeftMargin = textWith / 2;
                // Centres the label under the node by taking the node's left edge, adding half the
                // 30 px node, subtracting half the label width and adding a further 7 px.
                int textLeft = left - textLeftMargin + cricleWith / 2 + 7;
                LayoutParams paramText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                paramText.leftMargin = textLeft;
                paramText.topMargin = textTopMargin;
                textView.setLayoutParams(paramText);

                textView.setTextSize(textSize);
                textView.setTextColor(textColor);
                addView(textView);
                //添加步骤连接线
                if (i < stepList.size() - 1) {
                    int lineleft = leftMargin + cricleWith + add;
                    ImageView line = new ImageView(context);
                    int doingStep = stepTotal - 1;
                    if (i < doingStep) {
                        if (valid) {
                            line.setBackgroundResource(R.drawable.customer_apply_status_line_pass_valid);
                        } else {
                            line.setBackgroundResource(R.drawable.customer_apply_status_line_pass_invalid);
                        }
                    } else if (i == doingStep) {
                        if (valid) {
                            line.setBackgroundResource(R.drawable.customer_apply_status_line_ing_valid);
                        } else {
                            line.setBackgroundResource(R.drawable.customer_apply_status_line_ing_invalid);
                        }
                    } else {
                        line.setBackgroundResource(R.drawable.customer_apply_status_line_wait);
                    }
                    LayoutParams paramLine = new LayoutParams(lineWidth, lineHeight);
                    paramLine.leftMargin = lineleft;
                    // Centres the 10 px line on the node vertically: 20 + (30 - 10) / 2 = 30.
                    paramLine.topMargin = topMargin + (cricleWith - lineHeight) / 2;
                    line.setLayoutParams(paramLine);
                    addView(line);
                }
            }
        }
    }

}
