/*
 * Builds each grid cell in code as a frame with a picture and a check mark; position 0 is the
 * camera cell and position n shows dataList item n-1. A tap on a picture goes to choose, which
 * keeps the item's isSelected flag, the shared Bimp.drrTemp list and this adapter's map in step,
 * then reports the count and redraws. The size of map counts only the choices made here, and it is
 * added to Bimp.hadSel for the limit.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyviro.xs.entity.ImageItemEntity;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid for choosing pictures: the first cell takes a photo, the others are the pictures, a tap
 * marking or unmarking one. The chosen paths go into Bimp.drrTemp (and map). With single choice a
 * tap chooses that picture and ends the choice. Choosing past Bimp.maxSel, counting those chosen
 * before (Bimp.hadSel), sends message 0 to the handler instead.
 */
public class ImageGridAdapter extends BaseAdapter {

    /**
     * takePhotos runs on a tap of the camera cell; hasSingleSel runs after a single-choice tap has
     * set the one chosen path.
     */
    public interface GetPhotoCallback {
        public void takePhotos();

        public void hasSingleSel();
    }

    /**
     * Gets the number of pictures chosen in this adapter after each change in multiple choice.
     */
    public interface TextCallback {
        public void onListen(int count);
    }

    /**
     * Chosen pictures, path by path.
     */
    public Map<String, String> map = new HashMap<String, String>();

    private final Context context;
    private List<ImageItemEntity> dataList;
    private final Handler handler;
    private final boolean singleSel;
    private final GetPhotoCallback getPhotoCallback;
    private TextCallback textCallback;

    /**
     * singleSel is unboxed into the field, so passing null throws NullPointerException.
     */
    public ImageGridAdapter(Context context, List<ImageItemEntity> dataList, Handler handler, Boolean singleSel,
                            GetPhotoCallback getPhotoCallback) {
        this.context = context;
        this.dataList = dataList;
        this.handler = handler;
        this.singleSel = singleSel;
        this.getPhotoCallback = getPhotoCallback;
    }

    public void setTextCallback(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    /**
     * Shows another album's pictures; the pictures chosen so far stay chosen.
     */
    public void setDataChange(List<ImageItemEntity> dataList) {
        // Neither map nor Bimp.drrTemp is cleared here.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra cell for the camera: 8 pictures make 9 cells.
        return dataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The camera cell has no item, so position 0 gives null; position 3 gives dataList.get(2).
        return position == 0 ? null : dataList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is taken to be a frame built below, and its children are read by index.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 100)));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView mark = new ImageView(context);
            int size = DensityUtil.dip2px(context, 22);
            cell.addView(mark, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        }
        ImageView image = (ImageView) cell.getChildAt(0);
        ImageView mark = (ImageView) cell.getChildAt(1);
        // The camera cell sets its own scale type, background, hidden mark and click listener;
        // because cells are reused, the picture branch resets each of them.
        if (position == 0) {
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(android.R.drawable.ic_menu_camera);
            image.setBackgroundColor(Color.LTGRAY);
            mark.setVisibility(View.GONE);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPhotoCallback.takePhotos();
                }
            });
            return cell;
        }
        final ImageItemEntity item = dataList.get(position - 1);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.TRANSPARENT);
        // The thumbnail is loaded when it is non-empty, otherwise the full picture.
        String path = item.thumbnailPath != null && item.thumbnailPath.length() > 0 ? item.thumbnailPath : item.imagePath;
        GlideUtil.getInstance().loadLocalFile(path, image);
        // The mark shows only in multiple choice and reflects isSelected as it stands at this
        // draw.
        mark.setVisibility(singleSel ? View.GONE : View.VISIBLE);
        mark.setImageResource(item.isSelected ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(item);
            }
        });
        return cell;
    }

    private void choose(ImageItemEntity item) {
        if (singleSel) {
            // Single choice empties the shared list and map first, so only this one path is
            // chosen; isSelected flags are left unchanged.
            Bimp.drrTemp.clear();
            map.clear();
            Bimp.drrTemp.add(item.imagePath);
            map.put(item.imagePath, item.imagePath);
            getPhotoCallback.hasSingleSel();
            return;
        }
        if (item.isSelected) {
            item.isSelected = false;
            Bimp.drrTemp.remove(item.imagePath);
            map.remove(item.imagePath);
        } else if (Bimp.hadSel + map.size() >= Bimp.maxSel) {
            // With hadSel 2, maxSel 9 and 7 entries in map, 2 + 7 = 9 reaches the limit, so
            // message 0 goes out and nothing changes.
            handler.sendEmptyMessage(0);
            return;
        } else {
            item.isSelected = true;
            Bimp.drrTemp.add(item.imagePath);
            map.put(item.imagePath, item.imagePath);
        }
        // The count is reported after both marking and unmarking, and the redraw then updates the
        // marks.
        if (textCallback != null) {
            textCallback.onListen(map.size());
        }
        notifyDataSetChanged();
    }
}
