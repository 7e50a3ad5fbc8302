/*
 * Wraps one inflated item view for RecyclerView and caches its child views by id, so each
 * findViewById runs once per holder. Every setter goes through getView, casts the cached view to
 * the type it needs and applies one property. This lets QuickRecyleViewAdapter subclasses bind
 * each field of an item in one line.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.view.base.EmojiTextView;

public class RecyleViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    /**
     * Child views keyed by id. A lookup that found nothing stores null, and the next call searches
     * again.
     */
    private SparseArray<View> mViews;
    private View mConvertView;

    public RecyleViewHolder(Context context, View convertView, ViewGroup parent) {
        super(convertView);
        mContext = context;
        mConvertView = convertView;
        mViews = new SparseArray<>();
    }

    /**
     * Inflates with the parent so layout params apply, but without attaching the view, because
     * RecyclerView attaches item views itself.
     */
    public static RecyleViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyleViewHolder(context, contentView, parent);
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong type fails with ClassCastException where the result
        // is assigned, not here.
        return (T) view;
    }

    /**
     * The only text setter that returns the holder, so calls can be chained. A String argument
     * picks this overload over the CharSequence one.
     */
    public RecyleViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Only ever checks the button; unchecking needs another call.
     */
    public void setRadioCheck(int checkId) {
        RadioButton view = getView(checkId);
        view.setChecked(true);
    }


    public void setRadioGroupCheck(int checkId, int checkValue) {
        RadioGroup group = getView(checkId);
        group.check(checkValue);
    }

    /**
     * False uses GONE, so the hidden view gives up its space in the layout.
     */
    public void setVisible(int viewId, boolean visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setSpanString(int viewId, SpannableString value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setEmojiText(int viewId, String value) {
        EmojiTextView view = getView(viewId);
        view.setText(value);
    }

    public void setEmojiText2(int viewId, String value, Typeface typeface) {
        TextView view = getView(viewId);
        view.setTypeface(typeface);
        view.setText(value);
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
    }

    /**
     * The int goes straight to setBackgroundColor, so it must be a colour value, not a resource
     * id.
     */
    public void setLinearLayoutBackgroudColor(int viewId, int resId) {
        LinearLayout layout = getView(viewId);
        layout.setBackgroundColor(resId);
    }

    /**
     * As above, the int is used directly as a colour.
     */
    public void setBackgroudColor(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundColor(resId);
    }

    /**
     * Sets the view's background, not its image source, from a drawable resource.
     */
    public void setImage(int viewId, int backgroundRes) {
        ImageView view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
    }

    public void setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtil.getInstance().loadImage(url, view);
    }


    public void setImageCircleUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtil.getInstance().loadCircleImage(url, view);
    }

    public void setRoundImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtil.getInstance().loadRoundImage(url, view);
    }
    /**
     * Stores the number as a String, which is what getTag converts back.
     */
    public void setTag(int viewId, int tag) {
        View view = getView(viewId);
        view.setTag(tag + "");
    }

    public String getTag(int viewId) {
        View view = getView(viewId);
        // Throws NullPointerException when no tag was set on the view.
        return view.getTag().toString();
    }
}
