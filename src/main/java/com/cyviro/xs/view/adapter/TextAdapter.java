package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

import java.util.List;

/**
 * Text list of a filter drop-down with one selected row, like MultiTextAdapter but with a single
 * selection: the selected row gets a grey background and the highlight text colour.
 */
public class TextAdapter extends ArrayAdapter<String> {

    private final Context mContext;
    private final List<String> mListData;
    private final int normalDrawbleId;
    private int selectedPos = -1;
    /**
     * In sp; 0 until setTextSize is called.
     */
    private float textSize;
    private OnItemClickListener mOnItemClickListener;
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in getView.
            int position = (Integer) v.getTag();
            setSelectedPosition(position);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    };

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * The list is kept by reference: rows follow changes to it after a notify.
     */
    public TextAdapter(Context context, List<String> listData, int normalDrawbleId) {
        super(context, R.string.no_data, listData);
        this.mContext = context;
        this.mListData = listData;
        this.normalDrawbleId = normalDrawbleId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Replaces the text at pos and redraws.
     */
    public void setDataChanged(int pos, String newItem) {
        mListData.set(pos, newItem);
        notifyDataSetChanged();
    }

    /**
     * Selects the row and redraws; a position out of range is ignored.
     */
    public void setSelectedPosition(int position) {
        if (position >= 0 && position < mListData.size()) {
            selectedPos = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Selects the row without redrawing, for before the list is shown.
     */
    public void setSelectedPositionNoNotify(int position) {
        selectedPos = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        Resources res = mContext.getResources();
        String text = mListData.get(position);
        textView.setTag(position);
        textView.setText(text);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (position == selectedPos) {
            textView.setBackgroundDrawable(new ColorDrawable(0xFFF1F1F1));
            textView.setTextColor(res.getColorStateList(R.color.main_text_hl));
        } else {
            textView.setBackgroundDrawable(res.getDrawable(normalDrawbleId));
            textView.setTextColor(res.getColorStateList(R.color.main_text_n));
        }
        textView.setOnClickListener(onClickListener);
        return textView;
    }
}
