package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.List;
import java.util.Map;

/**
 * Adapter of rows given as maps: the value under from[i] goes into the view with id to[i] of the
 * row layout. A Checkable takes a Boolean, a TextView the value's text, an ImageView a drawable id
 * or an image address. Subclasses swap the rows with setList and may load images their own way in
 * setViewImage.
 */
public class MyBaseAdapter extends BaseAdapter {

    protected List<? extends Map<String, ?>> mData;
    protected Context mContext;
    private final int mResource;
    private final String[] mFrom;
    private final int[] mTo;
    private final LayoutInflater mInflater;

    public MyBaseAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        mContext = context;
        mData = data;
        mResource = resource;
        mFrom = from;
        mTo = to;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows; the caller notifies the change.
     */
    public void setList(List<Map<String, Object>> list) {
        mData = list;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }

    /**
     * The row at position, inflated from resource unless convertView can be reused, with its values
     * bound.
     */
    public View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view = convertView == null ? mInflater.inflate(resource, parent, false) : convertView;
        bindView(position, view);
        return view;
    }

    private void bindView(int position, View view) {
        Map<String, ?> row = mData.get(position);
        for (int i = 0; i < mTo.length; i++) {
            View v = view.findViewById(mTo[i]);
            if (v == null) {
                continue;
            }
            Object data = row.get(mFrom[i]);
            String text = data == null ? "" : data.toString();
            if (v instanceof Checkable && data instanceof Boolean) {
                ((Checkable) v).setChecked((Boolean) data);
            } else if (v instanceof TextView) {
                ((TextView) v).setText(text);
            } else if (v instanceof ImageView) {
                if (data instanceof Integer) {
                    ((ImageView) v).setImageResource((Integer) data);
                } else {
                    setViewImage((ImageView) v, text);
                }
            }
        }
    }

    /**
     * value is a drawable id in text form, or an image address loaded through AQuery; "" leaves
     * the view as it is.
     */
    public void setViewImage(ImageView v, String value) {
        if (value.length() == 0) {
            return;
        }
        try {
            v.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            new AQuery(mContext).id(v).image(value, true, true);
        }
    }
}
