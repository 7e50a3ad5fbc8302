package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of a CommonAdapter. It is a RecyleViewHolder, whose lookups and setters serve list
 * rows the same way; this adds the row's reuse through the row view's tag.
 */
public class ViewHolder extends RecyleViewHolder {

    private ViewHolder(Context context, View convertView, ViewGroup parent) {
        super(context, convertView, parent);
        convertView.setTag(this);
    }

    /**
     * Gives the holder kept in convertView's tag, or inflates a new row when there is none.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            View row = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolder(context, row, parent);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return itemView;
    }
}
