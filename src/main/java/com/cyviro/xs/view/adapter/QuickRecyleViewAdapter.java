/*
 * Generic RecyclerView adapter that inflates one layout for every item through
 * RecyleViewHolder.get. Binding is left to a subclass's convert, which receives the holder, the
 * item and its position. The list in mDatas is used as given, not copied. Every mutator except
 * setNoRe calls notifyDataSetChanged, which redraws the whole list.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickRecyleViewAdapter<T> extends RecyclerView.Adapter<RecyleViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public QuickRecyleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public QuickRecyleViewAdapter(Context context, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDatas = new ArrayList<T>();
    }

    @Override
    public RecyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyleViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(RecyleViewHolder holder, int position) {
        T t = mDatas.get(position);
        convert(holder, t, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract void convert(RecyleViewHolder holder, T t, int position);

    public void add(T item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 更新全部数据，替换原有数据
     *
     * @param items 更新数据
     */
    public void updateAll(List<T> items) {
        // Keeps a reference to the caller's list, so later changes the caller makes to it alter
        // the adapter's data without any refresh.
        mDatas = items;
        notifyDataSetChanged();
    }

    public void addAllBeforeClean(List<T> items) {
        // Clears in place before adding. If items is the same list as mDatas, the clear empties it
        // and the adapter ends up empty.
        this.mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * indexOf returns -1 for an item not in the list, and set(-1, item) then throws
     * IndexOutOfBoundsException.
     */
    public void set(T oldItem, T newItem) {
        set(mDatas.indexOf(oldItem), newItem);
    }

    public void set(int index, T item) {
        mDatas.set(index, item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item without notifying, for callers that refresh or rebind the item themselves.
     */
    public void setNoRe(int index, T item) {
        mDatas.set(index, item);
    }

    public void remove(T item) {
        mDatas.remove(item);
        notifyDataSetChanged();
    }

    /**
     * An int argument picks this overload even when T is Integer; pass an Integer object to remove
     * by value instead.
     */
    public void remove(int index) {
        mDatas.remove(index);
        notifyDataSetChanged();
    }

    public int getDataCount(){
        return mDatas.size();
    }

    public boolean contains(T item) {
        return mDatas.contains(item);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

}
