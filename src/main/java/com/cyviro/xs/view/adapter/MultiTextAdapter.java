/*
 * Shows a single-choice list of strings, backed either by a List (first constructor) or an array
 * (second); the selection methods and getView check whichever of the two is non-null. Two separate
 * markings style each row. The row whose text equals selectedText gets a light grey background,
 * and rows whose entry in selPos is 1 get the highlight text colour. Clicking a row reads its
 * position from the view tag set in getView, makes that row the selection and passes it to the
 * OnItemClickListener.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MultiTextAdapter extends ArrayAdapter<String> {
    private List<String> mListData;
    private int normalDrawbleId;
    /**
     * Per-position flags, where 1 means the highlight text colour. getView indexes this array by
     * position, so it must be at least as long as the data. The array constructor leaves it null,
     * so that form needs setSel or SetSeletedChanged before any row is drawn.
     */
    private int[] selPos;
    private View.OnClickListener onClickListener;
    /** 选中状态 */
    private int selectedPos = -1;
    /** 初始值 */
    private String selectedText = "";
    private Context mContext;
    private String[] mArrayData;

    /** 文字的大小 */
    private float textSize;

    public MultiTextAdapter(Context context, List<String> mlistData,
                            int nornalDrawbleID, int[] selPos) {
        super(context, R.string.no_data, mlistData);
        this.mContext = context;
        this.mListData = mlistData;
        this.normalDrawbleId = nornalDrawbleID;
        this.selPos = selPos;
        init();
    }

    public MultiTextAdapter(Context context, String[] mArrayData,
                            int normalDrawbleId) {
        super(context, R.string.no_data, mArrayData);
        this.mContext = context;
        this.mArrayData = mArrayData;
        this.normalDrawbleId = normalDrawbleId;
        init();
    }

    /**
     * Replaces the flags without a redraw; SetSeletedChanged does the same and then refreshes.
     */
    public void setSel(int[] p) {
        selPos = p;
    }

    private void init() {
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is the position stored by getView. It is copied into selectedPos before
                // setSelectedPosition runs, so selectedPos changes even when that call ignores an
                // out-of-range position.
                selectedPos = (Integer) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    /**
     * 页面显示后，重新设置给定数据源的内容
     *
     * @param pos     待改变的内容索引
     * @param newItem 要改变的内容
     */
    public void setDataChanged(int pos, String newItem) {
        // Only for the list-backed form, since mListData is null when the array constructor was
        // used.
        mListData.set(pos, newItem);
        notifyDataSetChanged();
    }

    /**
     * 页面显示后，刷新数据并选中第一项
     */
    public void setAllDataChanged(ArrayList<String> newItem) {
        // Copies into the existing list rather than swapping references. The copy is skipped when
        // newItem is that same list, because clearing it first would also empty the source.
        if (mListData != null && newItem != null && newItem != mListData) {
            mListData.clear();
            mListData.addAll(newItem);
        }
        notifyDataSetChanged();
        // Selects the first row. With an empty list, 0 is not below the size, so the old
        // selectedText is kept.
        this.setSelectedPosition(0);
    }

    /**
     * 设置选中状态
     */
    public void setSelectedPosition(int position) {
        // The list is checked first. For a list-backed adapter, a position outside its range falls
        // through to the array test, which also fails, so nothing changes. A negative position
        // throws from get.
        if (mListData != null && position < mListData.size()) {
            selectedPos = position;
            selectedText = mListData.get(position);
            this.notifyDataSetChanged();
        } else if (mArrayData != null && position < mArrayData.length) {
            selectedPos = position;
            selectedText = mArrayData[position];
            this.notifyDataSetChanged();
        }
    }

    /**
     * 设置选中状态 不改变UI
     */
    public void setSelectedPositionNoNotify(int position) {
        // Unlike setSelectedPosition, selectedPos is set even when the position is out of range,
        // and nothing is redrawn until the next refresh.
        selectedPos = position;
        if (mListData != null && position < mListData.size()) {
            selectedText = mListData.get(position);
        } else if (mArrayData != null && position < mArrayData.length) {
            selectedText = mArrayData[position];
        }
    }

    /**
     * 获取当前选中位置
     */
    public int getSelectedPosition() {
        // The initial -1 passes either range test and is returned as it is. A position at or past
        // the end yields -1.
        if (mArrayData != null && selectedPos < mArrayData.length) {
            return selectedPos;
        } else if (mListData != null && selectedPos < mListData.size()) {
            return selectedPos;
        }
        return -1;
    }

    public void setTextSize(float textSize){
        this.textSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        if (null == convertView) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.choose_item, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        Resources res = getContext().getResources();
        ColorStateList selColor = res.getColorStateList(R.color.main_text_hl);
        ColorStateList normalColor = res.getColorStateList(R.color.main_text_n);

        textView.setTag(position);
        String text = "";
        if (mListData != null) {
            if (position < mListData.size()) {
                text = mListData.get(position);
            }
        } else if (mArrayData != null && position < mArrayData.length) {
            text = mArrayData[position];
        }
        // Any entry containing 不限 is shown as just that word, but the highlight test below still
        // compares the full entry with selectedText.
        if(text.contains("不限")){
            textView.setText("不限");
        }else{
            textView.setText(text);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Selection is matched by text, so entries with the same text are all highlighted
        // together.
        if (selectedText != null && selectedText.equals(text)) {
            textView.setBackgroundDrawable(new ColorDrawable(0xFFF1F1F1));
        } else {
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(
                    normalDrawbleId));
        }

        textView.setTextColor(normalColor);

        // Set text color
        if (1 == selPos[position]) {
            textView.setTextColor(selColor);

        } else {
            textView.setTextColor(normalColor);
        }
        // The left padding is 50 pixels, not dp.
        textView.setPadding(50, 0, 0, 0);
        textView.setOnClickListener(onClickListener);
        return textView;
    }

    public void SetSeletedChanged(int[] selectedPos) {
        selPos = selectedPos;
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);
    }
}
