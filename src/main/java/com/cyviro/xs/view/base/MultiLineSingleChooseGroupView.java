package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapping group of labels of which one at most is chosen; a tap chooses a label and reports its
 * position.
 */
public class MultiLineSingleChooseGroupView extends LabelFlowLayout {

    private final List<TextView> labels = new ArrayList<TextView>();
    private String singleSelString = "";
    private SingleClickCallBack singleClickCallBack = null;

    /**
     * position is the index in the list given to setCheckData.
     */
    public interface SingleClickCallBack {
        public void clickPosition(int position);
    }

    public MultiLineSingleChooseGroupView(Context context) {
        this(context, null);
    }

    public MultiLineSingleChooseGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleClickCallBack(SingleClickCallBack singleClickCallBack) {
        this.singleClickCallBack = singleClickCallBack;
    }

    /**
     * Rebuilds the labels from the texts, none chosen.
     */
    public void setCheckData(List<String> texts) {
        removeAllViews();
        labels.clear();
        singleSelString = "";
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView label = newLabel(texts.get(i));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(position);
                }
            });
            labels.add(label);
            addView(label);
        }
    }

    /**
     * Chooses the label at index and reports it; an index out of range is ignored and reports
     * nothing.
     */
    public void setChecked(int index) {
        if (index < 0 || index >= labels.size()) {
            return;
        }
        for (TextView label : labels) {
            markLabel(label, false);
        }
        TextView label = labels.get(index);
        markLabel(label, true);
        singleSelString = label.getText().toString();
        if (singleClickCallBack != null) {
            singleClickCallBack.clickPosition(index);
        }
    }

    /**
     * Chooses the first label with exactly this text; no match is ignored.
     */
    public void setChecked(String text) {
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).getText().toString().equals(text)) {
                setChecked(i);
                return;
            }
        }
    }

    /**
     * Text of the chosen label, or "" when none is chosen.
     */
    public String GetSingleCheckString() {
        return singleSelString;
    }
}
