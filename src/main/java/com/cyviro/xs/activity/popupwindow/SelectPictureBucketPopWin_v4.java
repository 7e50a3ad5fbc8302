/*
 * Shows a full-screen, dimmed popup with a grid of photo albums, built by ImageBucketAdapter_v4
 * from AlbumModel entries, and reports the tapped album position. It inflates the same layout as
 * SelectPictureBucketPopWin but looks up the grid as bucket_gridview. A click on outside_layout
 * dismisses without calling back. sel is stored and handed to the adapter.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.view.adapter.ImageBucketAdapter_v4;

import java.util.List;

public class SelectPictureBucketPopWin_v4 extends PopupWindow {

    public List<AlbumModel> albumModels;

    public SelCallback selCallback;
    public ListView listView;

    public Context context;

    public View mMenuView;

    public GridView gridView;

    /**
     * Set from the constructor argument and given to the adapter; nothing in this class changes it
     * afterwards.
     */
    public int sel = 0;

    public SelectPictureBucketPopWin_v4(Context context, Activity activity, List<AlbumModel> albumModels, int sel, SelCallback selCallback) {
        super(context);
        this.selCallback = selCallback;
        this.albumModels = albumModels;
        this.sel = sel;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.select_image_bucket, null);


        gridView = (GridView) mMenuView.findViewById(R.id.bucket_gridview);
        ImageBucketAdapter_v4 adapter = new ImageBucketAdapter_v4(activity, albumModels, sel);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap dismisses first, then passes the position, an index into albumModels, to
                // selCallback.
                dismiss();
                selCallback.enter(position);
            }
        });

        // Taps on outside_layout only dismiss; selCallback is not called on this path.
        RelativeLayout outsideLayout = (RelativeLayout) mMenuView.findViewById(R.id.outside_layout);
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
        this.setAnimationStyle(R.style.pop_face_in_out_anim);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    public interface SelCallback {
        void enter(int bucketPosition);
    }

}
