/*
 * Fills an AbsListView grid with one ImageView per attachment, reusing the cell the list hands
 * back. Each cell's picture is loaded by GlideUtil from a fixed prefix joined to the attachment's
 * path. The list is held by reference, so its size at each getCount call sets the cell count.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AttachmentsEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;

import java.util.ArrayList;

/**
 * Grid of a post's attached pictures, each a square loaded from the image host.
 */
public class MyGridAdapter extends BaseAdapter {

    private final ArrayList<AttachmentsEntity> attachments;
    private final Context context;

    public MyGridAdapter(ArrayList<AttachmentsEntity> attachments, Context context) {
        this.attachments = attachments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every cell this adapter makes is an ImageView; a recycled view of
        // another type would throw here.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The width fills the column and the height is dip2px of 100, while CENTER_CROP makes
            // any picture fill that cell cropped rather than stretched.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 100)));
        }
        // Attachment paths are relative to the image host.
        GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + attachments.get(position).attachment, imageView);
        return imageView;
    }
}
