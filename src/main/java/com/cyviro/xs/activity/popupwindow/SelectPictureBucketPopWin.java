/*
 * Shows a full-screen, dimmed popup with a grid of image buckets and reports which one was tapped.
 * ImageBucketAdapter fills the grid from dataList, and sel is passed through to the adapter. A tap
 * dismisses the popup and then sends the tapped position to SelCallback.
 */
package com.cyviro.xs.activity.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.ImageBucketEntity;
import com.cyviro.xs.view.adapter.ImageBucketAdapter;

import java.util.List;

public class SelectPictureBucketPopWin extends PopupWindow {
    public SelCallback selCallback;

    public List<ImageBucketEntity> dataList;

    public Context context;

    public View mMenuView;

    public GridView gridView;

    /**
     * The activity goes only to the adapter. The context is used for super and the inflater but is
     * not stored in the context field.
     */
    public SelectPictureBucketPopWin(Context context, Activity activity, List<ImageBucketEntity> dataList, int sel, SelCallback selCallback) {
        super(context);
        this.selCallback = selCallback;
        this.dataList = dataList;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.select_image_bucket, null);

        gridView = (GridView) mMenuView.findViewById(R.id.gridview);
        ImageBucketAdapter adapter = new ImageBucketAdapter(activity, dataList, sel);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is an index into dataList, the list the adapter was built from.
                dismiss();
                selCallback.enter(position);
            }
        });

        // 设置弹出窗体的内容
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Toast);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Implemented by the caller to learn which bucket was picked; it is called once per tap, after
     * dismiss.
     */
    public interface SelCallback {
        void enter(int bucketPosition);
    }
}
