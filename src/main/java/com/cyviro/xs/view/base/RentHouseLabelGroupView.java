package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wrapping group showing the chosen labels, each with a cross; a tap on one removes it and reports
 * its text.
 */
public class RentHouseLabelGroupView extends LabelFlowLayout {

    private DelCallBack callBack;

    public interface DelCallBack {
        public void delString(String data);
    }

    public RentHouseLabelGroupView(Context context) {
        this(context, null);
    }

    public RentHouseLabelGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(DelCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows one label per text, in order, in place of the ones shown before.
     */
    public void setCheckData(ArrayList<String> texts) {
        removeAllViews();
        for (final String text : texts) {
            final TextView label = newLabel(text + " ×");
            markLabel(label, true);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeView(label);
                    if (callBack != null) {
                        callBack.delString(text);
                    }
                }
            });
            addView(label);
        }
    }
}
