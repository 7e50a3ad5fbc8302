package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapping group of check labels. A tap toggles a label. With the maxSel attribute at 1 a new
 * check replaces the old one; above 1 no more than maxSel labels can be checked; 0 sets no limit.
 */
public class MultiLineGroupView extends LabelFlowLayout {

    private final List<TextView> labels = new ArrayList<TextView>();
    /**
     * The label checked last, for GetSingleCheckString.
     */
    private TextView lastChecked;
    /**
     * Checked labels in the order they were checked, oldest first.
     */
    private final List<TextView> checkOrder = new ArrayList<TextView>();

    public MultiLineGroupView(Context context) {
        this(context, null);
    }

    public MultiLineGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetFistLineCount(int count) {
        firstLineCount = count;
        requestLayout();
    }

    /**
     * Rebuilds the labels from the texts, none checked.
     */
    public void SetCheckboxListString(List<String> texts) {
        removeAllViews();
        labels.clear();
        checkOrder.clear();
        lastChecked = null;
        for (String text : texts) {
            final TextView label = newLabel(text);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(label);
                }
            });
            labels.add(label);
            addView(label);
        }
    }

    /**
     * Shows the given views as they are, in order, in place of any labels; they cannot be checked.
     */
    public void setTextViews(List<TextView> textViews) {
        removeAllViews();
        labels.clear();
        checkOrder.clear();
        lastChecked = null;
        for (TextView textView : textViews) {
            addView(textView);
        }
    }

    private void toggle(TextView label) {
        if (label.isSelected()) {
            markLabel(label, false);
            checkOrder.remove(label);
            if (lastChecked == label) {
                lastChecked = checkOrder.isEmpty() ? null : checkOrder.get(checkOrder.size() - 1);
            }
            return;
        }
        check(label);
    }

    private void check(TextView label) {
        if (maxSel == 1) {
            for (TextView other : labels) {
                markLabel(other, false);
            }
            checkOrder.clear();
        } else if (maxSel > 1 && GetCheckListString().size() >= maxSel) {
            return;
        }
        markLabel(label, true);
        checkOrder.remove(label);
        checkOrder.add(label);
        lastChecked = label;
    }

    /**
     * An index out of range is ignored.
     */
    public void SetChecked(int index) {
        if (index >= 0 && index < labels.size()) {
            check(labels.get(index));
        }
    }

    /**
     * Checks the label with exactly this text; no match is ignored.
     */
    public void SetChecked(String text) {
        for (TextView label : labels) {
            if (label.getText().toString().equals(text)) {
                check(label);
            }
        }
    }

    /**
     * Texts of the checked labels, in label order.
     */
    public ArrayList<String> GetCheckListString() {
        ArrayList<String> checked = new ArrayList<String>();
        for (TextView label : labels) {
            if (label.isSelected()) {
                checked.add(label.getText().toString());
            }
        }
        return checked;
    }

    /**
     * Text of the label checked last, or "" when none is checked.
     */
    public String GetSingleCheckString() {
        return lastChecked == null ? "" : lastChecked.getText().toString();
    }
}
