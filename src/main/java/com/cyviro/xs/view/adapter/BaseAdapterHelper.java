package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.GlideUtil;

/**
 * Holds one list row of a QuickAdapter: its view, its position and the child views looked up by
 * id, with setters for the common bindings.
 */
public class BaseAdapterHelper {

    private final Context context;
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        // attachToRoot is false: the ListView attaches the row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * Gives the helper kept in convertView's tag, or inflates a new row when there is none.
     */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId,
                                        int position) {
        if (convertView == null || !(convertView.getTag() instanceof BaseAdapterHelper)) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        BaseAdapterHelper existing = (BaseAdapterHelper) convertView.getTag();
        existing.position = position;
        return existing;
    }

    /**
     * The row's view, as the adapter hands it to the list.
     */
    public View getView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Child view by id, cached after the first lookup. Asking for the wrong type throws
     * ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public LinearLayout getLinearLayout(int viewId) {
        return getView(viewId);
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setSpanString(int viewId, SpannableString value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * For an AutofitTextView, which shrinks its text size to fit the text on one line.
     */
    public BaseAdapterHelper setAutoFitSizeText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * GONE frees the space; it does not just hide.
     */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, String tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * The tag set with setTag; a view with no tag makes this throw.
     */
    public String getTag(int viewId) {
        View view = getView(viewId);
        return view.getTag().toString();
    }

    /**
     * Loads the url through AQuery with memory and file cache, the nopic image standing in on
     * failure.
     */
    public BaseAdapterHelper setImageLoadUrl(int viewId, String url) {
        return setImageLoadUrl(viewId, url, 0);
    }

    /**
     * targetWidth downsamples the decoded image to about that width in pixels; 0 keeps it whole.
     */
    public BaseAdapterHelper setImageLoadUrl(int viewId, String url, int targetWidth) {
        ImageView view = getView(viewId);
        new AQuery(context).id(view).image(url, true, true, targetWidth, R.drawable.nopic);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtil.getInstance().loadImage(url, view);
        return this;
    }

    public BaseAdapterHelper setCircleImageLoadUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtil.getInstance().loadCircleImage(url, view);
        return this;
    }

    public BaseAdapterHelper setImageCircleUrl(int viewId, String url) {
        return setCircleImageLoadUrl(viewId, url);
    }

    /**
     * A round head picture, with the default head as placeholder and on failure.
     */
    public BaseAdapterHelper setHeadImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtil.getInstance().loadHeaderImage(url, view);
        return this;
    }

    public BaseAdapterHelper setCircleHeadImage(int viewId, String url) {
        return setHeadImageUrl(viewId, url);
    }
}
