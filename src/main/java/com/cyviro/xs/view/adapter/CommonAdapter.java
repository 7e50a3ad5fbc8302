package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * QuickAdapter whose rows are bound through a ViewHolder: subclasses bind each row in
 * convert(ViewHolder, item, position). Being a QuickAdapter, it goes where the list screens take
 * one, with the same ways of changing the rows.
 */
public abstract class CommonAdapter<T> extends QuickAdapter<T> {

    /**
     * The list is kept by reference, so changes to the caller's list show after a notify.
     */
    public CommonAdapter(Context context, int itemLayoutId, List<T> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, layoutResId);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
