/*
 * Shows album models in a grid inside a full-width popup that wraps its height, and reports the
 * tapped cell's position. ImageBucketAdapter_v4 renders the cells from albumModels and selIndex.
 * The popup closes in two ways: a tap on a cell closes it and reports the index, and a tap on the
 * layout's outside_layout area closes it without calling the callback. The backdrop is
 * semi-transparent.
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
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.view.adapter.ImageBucketAdapter_v4;

import java.util.List;

public class SelectPictureBucketPopWin_v4 extends PopupWindow {
    public GridView gridView;
    public View mMenuView;
    public List<AlbumModel> albumModels;
    public Context context;
    public SelCallback selCallback;
    public interface SelCallback{
        void enter(int index);
    }

    /**
     * activity goes to the adapter and context to the popup and the inflater. albumModels is kept
     * in a public field and is the same list the adapter receives.
     */
    public SelectPictureBucketPopWin_v4(Context context, final Activity activity, List<AlbumModel> albumModels,
                                        final int selIndex, final SelCallback selCallback) {
        super(context);
        this.selCallback = selCallback;
        this.albumModels = albumModels;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_image_bucket, null);
        gridView = (GridView) mMenuView.findViewById(R.id.gridview);
        ImageBucketAdapter_v4 adapter = new ImageBucketAdapter_v4(activity, albumModels,selIndex);
        gridView.setAdapter(adapter);

        // Dismisses first and then reports the position; selCallback has no null check, so it must
        // be non-null.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                selCallback.enter(position);
            }
        });

        // outside_layout must exist in select_image_bucket, or the cast and the setOnClickListener
        // call fail. A click on it only dismisses, and no index is reported.
        RelativeLayout rl = (RelativeLayout)mMenuView.findViewById(R.id.outside_layout);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // Focusable and outside-touchable with the background set below, so Back or an outside
        // touch also closes it.
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Toast);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }
}
