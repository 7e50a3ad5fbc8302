/*
 * Shows a list of strings in a ListView through TextAdapter and reports the tapped string to an
 * OnSelectListener. Every constructor routes through init. init inflates distance_view into this
 * layout, keeps the given list and builds the adapter on it. A tap looks the string up in the kept
 * list by position, stores it as showText and passes it to the listener. SetValue and setData
 * refresh the rows; show and hide do nothing.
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
 * 实现下拉功能框架
 */
public class PullDownItemView extends RelativeLayout implements ViewBaseAction{
	
    /**
     * Starts as item1 and changes only on a tap while a listener is set.
     */
    private String showText="item1";

    private Context mContext;
    private OnSelectListener mOnSelectListener;
    private ListView mListView;
    private ArrayList<String> itemData = new ArrayList<String>();
	public TextAdapter adapter;
    private String mDistance;

    // 接口-获取选中字段
    public interface OnSelectListener{
        void getValue(String distance);
    }

    public PullDownItemView(Context context, ArrayList<String> itemData) {
        super(context);
        init(context,itemData);
    }

    public PullDownItemView(Context context, AttributeSet attrs, ArrayList<String> itemDatas) {
        super(context, attrs);
        init(context,itemDatas);
    }

    public PullDownItemView(Context context, AttributeSet attrs, int defStyle, ArrayList<String> itemDatas) {
        super(context, attrs, defStyle);
        init(context,itemDatas);
    }

	public String getShowText(){
    	return showText;
    }

	/**
	 * Same as SetValue: the rows shown and the clicked values both come from the new data.
	 */
	public void setData(ArrayList<String> ld){
		SetValue(ld);
	}


	private void init(Context context,ArrayList<String> itemData) {
        mContext = context;
        this.itemData=itemData;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mLayoutInflater.inflate(R.layout.distance_view, this,true);

        mListView = (ListView) findViewById(R.id.listView);
        adapter = new TextAdapter(mContext, this.itemData, R.drawable.choose_eara_item_selector);
		adapter.setTextSize(14);
		adapter.setSelectedPosition(0);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// With no listener set, a tap also leaves showText unchanged.
				if (mOnSelectListener != null) {
					showText = PullDownItemView.this.itemData.get(position);
					mOnSelectListener.getValue(PullDownItemView.this.itemData.get(position));
				}
			}
		});

    }
    
    /**
     * Refills the list shared by the adapter and the click lookup, and redraws.
     */
    public void SetValue(ArrayList<String> itemDatas){
    	   // Passing the list already held skips the copy, since clear() would empty it before
    	   // addAll read it; in either case the adapter is told to redraw.
    	   if (itemDatas != this.itemData) {
    		   this.itemData.clear();
    		   this.itemData.addAll(itemDatas);
    	   }
		adapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

	public void setData(int index, String data){

		// Edits one row through the adapter only; itemData and showText are not touched here.
		adapter.setDataChanged(index, data);

	}

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
