/*
 * Lets the user pick up to a set number of local images and shows them in a grid that ends with an
 * add tile. The picked paths and bitmaps live in static lists on Bimp, which are shared with the
 * picker and preview screens. The add tile starts ImageGridActivity with request 550. Results are
 * read back in onActivityResult, either a batch from Bimp.drrTemp (result 100) or one path extra
 * (result 550). Decoded bitmaps are added to Bimp.bmp and saved under the file's base name.
 * Tapping a picked image opens PicturePreviewActivity. onDestroy resets the shared Bimp state.
 */
package com.cyviro.xs.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyviro.xs.activity.ImageGridActivity;
import com.cyviro.xs.activity.PicturePreviewActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.view.NoScrollGridView;

import java.io.IOException;

public class SelectImageGridViewFragment extends Fragment {
    private NoScrollGridView noScrollGridView;

    private GridAdapter gridAdapter;

    /**
     * The selection limit. It is pushed into Bimp each time the add tile is tapped, and checked
     * directly when a single path comes back.
     */
    private int maxSel = 6;

    private int numColumns = 4;

    /**
     * Holds the most recently decoded bitmap from onActivityResult. The same bitmap is also stored
     * in Bimp.bmp.
     */
    private Bitmap bm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_image_gridview_fragment, container, false);
        initView(view);
        return view;

    }

    private void initView(View view) {
        noScrollGridView = (NoScrollGridView) view.findViewById(R.id.no_scroll_grid_view);
        gridAdapter = new GridAdapter(getActivity());
        noScrollGridView.setAdapter(gridAdapter);
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        noScrollGridView.setNumColumns(numColumns);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Takes effect the next time the add tile is tapped, and on the next single-path result.
     */
    public void setMaxSel(int maxSel) {
        this.maxSel = maxSel;
    }

    public void setDataNotification() {
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    private class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private int selectedPosition = -1;

        private boolean shape;

        public GridAdapter(Context mContext) {
            inflater = LayoutInflater.from(mContext);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        @Override
        public int getCount() {
            // One cell per picked bitmap plus one add tile. For example, 3 bitmaps give 4 cells:
            // 0–2 are images and 3 is the add tile.
            int number = Bimp.bmp.size() + 1;

            return number;

        }

        @Override
        public Object getItem(int item) {

            // Valid only for positions below Bimp.bmp.size(). The add tile's position has no item.
            return Bimp.bmp.get(item);

        }

        @Override
        public long getItemId(int id) {

            return 0;

        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call, so convertView is not reused and no
            // holder is cached.
            convertView = inflater.inflate(R.layout.select_iamge_fragment_grid_view_item, parent, false);
            //高度根据屏幕的宽度/列数-itemPadding(10dp)
            int itemPadding = DensityUtil.dip2px(getActivity(), 10);
            int itemHeight = CommonUtil.ScreenHelper.screenWidth() / numColumns - itemPadding;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
            convertView.setLayoutParams(params);

            ViewHolder holder = new ViewHolder();
            // When the list is full, the add tile at the last position is hidden. For example,
            // with Bimp.maxSel 6 and 6 bitmaps, position 6 is set to GONE.
            if (Bimp.bmp.size() == Bimp.maxSel && Bimp.bmp.size() == position) {
                convertView.setVisibility(View.GONE);
            } else if (Bimp.bmp.size() > 0) {
                // Image positions open a preview for that index. The position equal to the size is
                // the add tile.
                if (position < Bimp.bmp.size()) { //显示已选图片
                    holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(Bimp.bmp.get(position));
                    holder.image.setOnClickListener(new PreviewListener(position));
                } else { //加号添加
                    holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_add_resource_pic));
                    holder.image.setOnClickListener(goSelectListener);
                }
            } else { //起初没有图片
                // With no bitmaps, the only cell is the add tile.
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_add_resource_pic));
                holder.image.setOnClickListener(goSelectListener);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    private View.OnClickListener goSelectListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Passes the limit to Bimp before the picker opens, so the picker can read it from the
            // shared state.
            Bimp.setMaxSel(maxSel);
            Intent intent = new Intent(v.getContext(), ImageGridActivity.class);
            // Request code 550 is matched in onActivityResult.
            startActivityForResult(intent, 550);
        }
    };

    /**
     * 切换显示大图
     */
    private class PreviewListener implements View.OnClickListener {
        /**
         * Index into Bimp.bmp, passed to the preview screen as the "ID" extra.
         */
        private int id;

        public PreviewListener(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), PicturePreviewActivity.class);
            intent.putExtra("ID", id);
            // Request code 510 has no branch in onActivityResult here. The grid is refreshed in
            // onResume instead.
            startActivityForResult(intent, 510);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 100 brings a batch of paths in Bimp.drrTemp. Result 550 brings one path in the
        // "path" extra.
        if (requestCode == 550) {
            if (resultCode == 100) {
                // Each path is appended to drr first, then its bitmap to bmp, so the two lists
                // stay aligned by index.
                for (int i = 0; i < Bimp.drrTemp.size(); i++) {
                    Bimp.drr.add(Bimp.drrTemp.get(i));
                    String imagePath = Bimp.drrTemp.get(i);
                    try {
                        bm = Bimp.revitionImageSize(imagePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If decoding fails, the path just appended is removed so that drr never
                        // holds an entry without a bitmap.
                        Bimp.drr.remove(Bimp.drr.size() - 1);
                        continue;
                    }
                    Bimp.bmp.add(bm);
                    // Uses the text between the last "/" and the last "." as the file name. For
                    // example, "/sdcard/pics/a.jpg" becomes "a".
                    String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1,
                            imagePath.lastIndexOf("."));
                    ImageFileUtils.saveBitmap(bm, "" + fileName);
                    // Counts each image that decodes successfully from the batch. Failed paths are
                    // skipped before this line.
                    Bimp.max += 1;
                    gridAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 550) {
                if (data.hasExtra("path")) {
                    String imagePath = data.getStringExtra("path");
                    // A single path is only added while drr holds fewer than maxSel entries.
                    if (Bimp.drr.size() < maxSel) {
                        Bimp.drr.add(imagePath);
                        //已选择数量递增
                        Bimp.hadSel++;
                        //判断原图压缩
                        try {
                            bm = Bimp.revitionImageSize(imagePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Bimp.drr.remove(Bimp.drr.size() - 1);
                            // Undoes both the path and the hadSel increment when decoding fails,
                            // so the counters match the lists.
                            Bimp.hadSel--;
                            return;
                        }
                        Bimp.bmp.add(bm);

                        // 获取文件名字不包含后缀
                        String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1,
                                imagePath.lastIndexOf("."));
                        ImageFileUtils.saveBitmap(bm, "" + fileName);
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Refreshes the grid each time the fragment is shown, because the shared Bimp lists may
        // have changed in another screen.
        gridAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Resets the shared Bimp selection state through removeAllData when this fragment is
        // destroyed.
        Bimp.removeAllData();
        super.onDestroy();
    }
}
