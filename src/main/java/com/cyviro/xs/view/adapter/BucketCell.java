/*
 * Builds an album-grid cell in code on first use and reuses it afterwards: a vertical layout
 * holding a cropped cover image and a one-line label. Each bind reloads the cover, rewrites the
 * label as name and count, and colours the label and background by whether the album is selected.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;

/**
 * The cell of an album grid, shared by the two album adapters: a square cover over the album's
 * name and count.
 */
final class BucketCell {

    /**
     * No instances are made; only the static bind is used.
     */
    private BucketCell() {
    }

    static View bind(Context context, View convertView, String coverPath, String name, int count, boolean selected) {
        // A reused convertView must be a cell built here, because its children are read back by
        // index 0 and 1.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = DensityUtil.dip2px(context, 4);
            cell.setPadding(pad, pad, pad, pad);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover is 90dp high and as wide as the cell, and CENTER_CROP fills it.
            cell.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 90)));
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            cell.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ImageView cover = (ImageView) cell.getChildAt(0);
        TextView label = (TextView) cell.getChildAt(1);
        // A null path clears the cover, so a reused cell does not keep the previous album's
        // picture.
        if (coverPath != null) {
            GlideUtil.getInstance().loadLocalFile(coverPath, cover);
        } else {
            cover.setImageDrawable(null);
        }
        // An album named Camera with 12 pictures reads "Camera (12)".
        label.setText(name + " (" + count + ")");
        label.setTextColor(selected ? Color.rgb(0x2F, 0x80, 0xED) : Color.DKGRAY);
        cell.setBackgroundColor(selected ? Color.rgb(0xF1, 0xF1, 0xF1) : Color.TRANSPARENT);
        return cell;
    }
}
