/*
 * Shows image buckets in a grid that fills the screen over a semi-transparent backdrop and reports
 * the tapped cell's position. The list and selIndex go to ImageBucketAdapter, which renders the
 * cells, and the popup itself only handles the tap. A tap closes the popup first and then calls
 * the callback with the grid position.
 */
package com.cyviro.xs.view.popupwindow;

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
    public GridView gridView;
    public View mMenuView;
    public List<ImageBucketEntity> dataList;
    public Context context;
    public SelCallback selCallback;
    public interface SelCallback{
        void enter(int index);
    }

    /**
     * context builds the popup and the inflater, and activity goes only to the adapter. selIndex
     * is used only by the adapter here, and dataList is kept in a public field as well.
     */
    public SelectPictureBucketPopWin(Context context, final Activity activity, List<ImageBucketEntity> dataList,
                                     final int selIndex, final SelCallback selCallback) {
        super(context);
        this.selCallback = selCallback;
        this.dataList = dataList;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_image_bucket, null);
        gridView = (GridView) mMenuView.findViewById(R.id.gridview);
        ImageBucketAdapter adapter = new ImageBucketAdapter(activity, dataList,selIndex);
        gridView.setAdapter(adapter);

        // selCallback is called without a null check, so it must be non-null or a tap throws after
        // the popup has closed.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the position is reported, so the callback runs
                // with this window already closed.
                dismiss();
                selCallback.enter(position);
            }
        });

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // Focusable and outside-touchable, using the backdrop drawable below as the background
        // needed for dismissing on outside touch or Back.
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Toast);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }
}
