/*
 * Feeds a grid of photo thumbnails from a list of relative file paths, each prefixed with
 * Define.URL_FILE_SERVER and loaded through GlideUtil into a recycled item view. Two public flags
 * steer binding. removeState shows each item's delete overlay. Setting isChangeData to false skips
 * image loading, so items keep whatever image they already show.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.GlideUtil;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {

    private ArrayList<String> dataList;
    private Context mContext;
    public boolean removeState = false;
    public boolean isChangeData = true;

    public GridImageAdapter(Context context, ArrayList<String> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int item) {
        return dataList.get(item);
    }

    /**
     * Every item reports id 0.
     */
    public long getItemId(int id) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        if (contentView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.upload_entrus_photos_grid_item, null);
        }
        ImageView mImageView = (ImageView) contentView.findViewById(R.id.grid_item_image);
        View deleteCon = contentView.findViewById(R.id.deleteLayout);
        // When this is false the image view is left untouched, so a recycled view may still show
        // the previous item's picture.
        if( isChangeData ){
            // Null data or a position past the end shows the add-picture drawable instead of a
            // remote image.
            if(dataList == null || position >= dataList.size()){
                mImageView.setImageResource(R.drawable.add_people_picture);
            }else{
                String url = Define.URL_FILE_SERVER + dataList.get(position);
                GlideUtil.getInstance().loadImage(url,mImageView);
            }
        }
        if( removeState ){
            deleteCon.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the overlay's space in the layout when delete mode
            // is off.
            deleteCon.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.VISIBLE);
        }
        return contentView;
    }


}
