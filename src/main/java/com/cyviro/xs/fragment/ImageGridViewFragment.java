/*
 * Shows remote images as thumbnails in a non-scrolling grid. Tapping a thumbnail opens a
 * full-screen pager at that image. Callers push the image paths in with setDataNotification and
 * can change the column count. Each cell's height is worked out from the screen width and the
 * current column count when the cell is first inflated.
 */
package com.cyviro.xs.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ViewPagerNoLoopActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ImageGridViewFragment extends Fragment {
    private NoScrollGridView noScrollGridView;

    private MyGridAdapter gridAdapter;

    /**
     * Holds paths relative to Define.URL_NEW_HOUSE_IMG. The same list is used for thumbnails and
     * to build the viewer's URL list.
     */
    private List<String> imageData = new ArrayList<>();

    /**
     * Sets cell height as screenWidth / numColumns minus 10 dp. Cells that are recycled keep the
     * height they were inflated with.
     */
    private int numColumns = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_image_gridview_fragment, container, false);
        initView(view);
        return view;

    }

    private void initView(View view) {
        noScrollGridView = (NoScrollGridView) view.findViewById(R.id.no_scroll_grid_view);
        gridAdapter = new MyGridAdapter(getActivity());
        noScrollGridView.setAdapter(gridAdapter);
    }

    /**
     * Call only after onCreateView, because noScrollGridView and gridAdapter are set in initView.
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        noScrollGridView.setNumColumns(numColumns);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Calls made before the view exists are ignored entirely. Otherwise the caller's list is kept
     * by reference, not copied.
     */
    public void setDataNotification(List<String> imageData) {
        if (gridAdapter != null) {
            this.imageData = imageData;
            gridAdapter.notifyDataSetChanged();
        }
    }

    private static class MyGridViewHolder {
        ImageView imageView;
    }

    class MyGridAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;

        public Context context;

        private int imageWidth;

        /**
         * imageWidth is (screen width − 60 dp) / 4, always divided by 4 regardless of numColumns.
         */
        public MyGridAdapter(Context mContext) {
            mLayoutInflater = LayoutInflater.from(mContext);
            int gllWidth = CommonUtil.ScreenHelper.screenWidth() - DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
            imageWidth = gllWidth;
            imageWidth = imageWidth / 4;

        }


        public int getCount() {

            // A null list counts as zero cells, so the grid shows nothing instead of failing.
            return imageData == null ? 0 : imageData.size();

        }

        public String getItem(int arg0) {

            return imageData.get(arg0);

        }

        public long getItemId(int arg0) {

            return arg0;

        }


        public View getView(final int position, View convertView, ViewGroup parent) {
            MyGridViewHolder holder;
            final View view;
            // A new cell gets a holder stored as its tag and a fixed height. A recycled cell
            // reuses both.
            if (convertView == null) {
                holder = new MyGridViewHolder();
                view = mLayoutInflater.inflate(R.layout.publish_gridview_item, parent, false);
                holder.imageView = (ImageView) view.findViewById(R.id.item_image);
                //高度根据屏幕的宽度/列数-itemPadding(10dp)
                int itemPadding = DensityUtil.dip2px(getActivity(), 10);
                // For example, with a 1080 px wide screen, 4 columns and 10 dp equal to 30 px, the
                // height is 1080 / 4 − 30 = 240 px.
                int itemHeight = CommonUtil.ScreenHelper.screenWidth() / numColumns - itemPadding;
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
                view.setLayoutParams(params);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MyGridViewHolder) view.getTag();
            }
            // The thumbnail width parameter is headViewWidth scaled by the HD setting, although
            // the variable is named imageHeight.
            int imageHeight = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Define.URL_NEW_HOUSE_IMG).append(getItem(position)).append("?x-oss-process=image/resize,w_");
            String resultUrl = stringBuilder.toString();
            resultUrl += imageHeight;
            GlideUtil.getInstance().loadImage(resultUrl, holder.imageView);
            // The listener is replaced on every bind, so a recycled cell always opens the viewer
            // at its current position.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> images = new ArrayList<String>();
                    // Builds full URLs with a "/" between base and path and no resize query. This
                    // differs from the thumbnail URL built above.
                    for (String string : imageData) {
                        images.add(Define.URL_NEW_HOUSE_IMG + "/" + string);
                    }
                    Intent intent = new Intent(getActivity(), ViewPagerNoLoopActivity.class);
                    intent.putStringArrayListExtra("imageUrls", images);
                    // Tells the viewer which image to show first. Position lines up with imageData
                    // because each cell maps to one entry.
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            });
            return view;
        }

    }
}
