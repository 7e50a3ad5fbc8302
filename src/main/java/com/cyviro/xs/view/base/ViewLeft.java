/*
 * A single-column selectable list for a dropdown filter, inflated from distance_view. Rows come
 * from itemData, which holds the list given to the constructor, and a TextAdapter both draws them
 * and reports taps. A tap updates showText, passes the index and text to the registered
 * OnSelectListener and moves the highlight. The first row starts highlighted, though showText
 * keeps its initial value until a tap.
 */
package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.view.adapter.TextAdapter;

import java.util.ArrayList;

/**
 * 
 * 下拉筛选条件的单列表view 1. setData(ArrayList<String>) 设置数据 2.
 * setData(int position,String newData) 修改某一项数据 3. OnSelectListener 回调接口
 * getValue(int position,String showText); 可用position,和showText作二次筛选
 */
public class ViewLeft extends RelativeLayout implements ViewBaseAction {
    private Context mContext;
    private ListView mListView;

    private String mDistance;

    /**
     * Returned by getShowText until the first tap that reaches a listener, even though row 0 is
     * highlighted from the start.
     */
    private String showText = "item1";
    private ArrayList<String> itemData = new ArrayList<String>();
    public TextAdapter adapter;
    private OnSelectListener mOnSelectListener;

    public String getShowText() {
        return showText;
    }

    /**
     * Replaces the contents of the list shared by the adapter and the click handler, so the shown
     * rows and the reported values stay in step.
     */
    public void setData(ArrayList<String> item) {
        // The copy is skipped when item is itemData itself; otherwise clear() would empty the very
        // list about to be copied, leaving no rows.
        if (item != itemData) {
            itemData.clear();
            itemData.addAll(item);
        }
        adapter.notifyDataSetChanged();
    }

    public ViewLeft(Context context, ArrayList<String> data) {
        super(context);
        init(context,data);
    }

    public ViewLeft(Context context, AttributeSet attrs, ArrayList<String> data) {
        super(context, attrs);
        init(context,data);
    }

    public ViewLeft(Context context, AttributeSet attrs, int defStyle, ArrayList<String> data) {
        super(context, attrs, defStyle);
        init(context,data);
    }

    private void init(Context context, ArrayList<String> data) {
        mContext = context;
        // The caller's list is kept as-is, not copied, so later changes the caller makes to it
        // also change what setData and taps read.
        itemData = data;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.distance_view, this, true);
        mListView = (ListView) findViewById(R.id.listView);
        adapter = new TextAdapter(context, itemData,
                R.drawable.choose_eara_item_selector);
        adapter.setTextSize(14);
        // 设置选择第一项
        adapter.setSelectedPosition(0);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no listener set, taps do nothing at all: the highlight and showText stay as
                // they were.
                if (mOnSelectListener != null) {
                    showText = itemData.get(position);
                    mOnSelectListener.getValue(position, itemData.get(position));
                    adapter.setSelectedPosition(position);
                }
            }
        });
    }

    public void setOnSelectListener(
            OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * 
     * @param position 需要改变的位置
     * @param newData 需要改变的数据
     */
    public void setData(int position, String newData) {
        // Goes through the adapter, so it edits the list shared with the click handler and redraws.
        adapter.setDataChanged(position, newData);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    public interface OnSelectListener {
        void getValue(int position, String showText);
    }
}
