/*
 * Binds house-for-sale rows through MyBaseAdapter and loads images named by setViewImage's value
 * through GlideUtil. After the base binding, it hides each of five labels whose text is empty. It
 * follows the same pattern as SecondHandHousingAdapter but without the check label.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.StringUtil;

import java.util.List;
import java.util.Map;

public class SellHouseListAdapter extends MyBaseAdapter {

    public SellHouseListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    public void setList(List<Map<String,Object>> mData){
        // Replaces the rows without refreshing; call notifyDataSetChanged afterwards to redraw.
        this.mData = mData;
    }

    public void setViewImage(ImageView v, String value) {
        GlideUtil.getInstance().loadImage(value, v);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Label visibility is decided from the text left after this call, so this call must come
        // first.
        View v = super.getView(position, convertView, parent);
        // ========================== 判断显示和隐藏 ==============================
        if(StringUtil.notEmpty( ((TextView)v.findViewById(R.id.houseDesc)).getText().toString() )){
            v.findViewById(R.id.houseDesc).setVisibility(View.VISIBLE);
        }else{
            v.findViewById(R.id.houseDesc).setVisibility(View.GONE);
        }
        if(StringUtil.notEmpty( ((TextView)v.findViewById(R.id.newHouse)).getText().toString() )){
            v.findViewById(R.id.newHouse).setVisibility(View.VISIBLE);
        }else{
            v.findViewById(R.id.newHouse).setVisibility(View.GONE);
        }

        // 审核状态标签
        if(StringUtil.notEmpty( ((TextView)v.findViewById(R.id.checkStatus)).getText().toString() )){
            v.findViewById(R.id.checkStatus).setVisibility(View.VISIBLE);
        }else{
            v.findViewById(R.id.checkStatus).setVisibility(View.GONE);
        }
        if(StringUtil.notEmpty( ((TextView)v.findViewById(R.id.hot)).getText().toString() )){
            v.findViewById(R.id.hot).setVisibility(View.VISIBLE);
        }else{
            v.findViewById(R.id.hot).setVisibility(View.GONE);
        }
        if(StringUtil.notEmpty( ((TextView)v.findViewById(R.id.good)).getText().toString() )){
            v.findViewById(R.id.good).setVisibility(View.VISIBLE);
        }else{
            v.findViewById(R.id.good).setVisibility(View.GONE);
        }
        return v;
    }
}
