/*
 * Base screen for list pages. onCreate sets the content layout and an empty title with the back
 * button, then calls initView, initListeners and ajaxReq(true) in that order; subclasses override
 * these to fill the page. Rows are drawn by MyListViewAdapter, whose getView defers to the
 * activity's MyGetView, so a subclass can change how rows are built without a new adapter class.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class TemplateBaseActivity extends BaseQueryActivity {

    public ListView mListView;
    public MyListViewAdapter mAdapter;

    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;

    @BindView(R.id.topbar_title)
    TextView topbarTitle;

    @BindView(R.id.shareBtn)
    ImageButton shareBtn;

    @BindView(R.id.net_fail_rl)
    RelativeLayout netFailRl;

    @BindView(R.id.list_view)
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.public_list_view_default);
        setTitleAndBackButton("", true);
        initView();
        initListeners();
        ajaxReq(true);
    }

    /**
     * Subclasses can override this to set a different layout before initView runs.
     */
    public void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }

    @Override
    public void setTitleAndBackButton(String title, boolean isShowNavigatorBack) {
        this.topbarTitle.setText(title);
        if (isShowNavigatorBack) {
            this.topbarGoBackBtn.setVisibility(View.VISIBLE);
        } else {
            this.topbarGoBackBtn.setVisibility(View.GONE);
        }
    }

    public void initView() {

    }

    public void initListeners() {

    }

    public void ajaxReq(boolean isLoadData) {

    }

    /**
     * Stores the new adapter in mAdapter, which MyGetView and getListViewAdapter then use.
     */
    public MyBaseAdapter initListViewAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        mAdapter = new MyListViewAdapter(context, data, resource, from, to);
        return mAdapter;
    }

    public ListView getListView() {
        return mListView;
    }

    public BaseAdapter getListViewAdapter() {
        return mAdapter;
    }


    private List<Map<String,Object>> getData() {
        return null;
    }

    /**
     * Default row building: calls createViewFromResource with the layout id the adapter was
     * created with.
     */
    public View MyGetView(int position, View convertView, ViewGroup parent) {
        return mAdapter.createViewFromResource(position, convertView, parent, mAdapter.mRresource);
    }

    class MyListViewAdapter extends MyBaseAdapter {
        /**
         * Kept so MyGetView can pass this layout id back into createViewFromResource.
         */
        public int mRresource;

        public MyListViewAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            mRresource = resource;
        }

        @Override
        public void setViewImage(ImageView v, String value) {
            // Images load through GlideUtil's general loader.
            GlideUtil.getInstance().loadImage(value, v);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return MyGetView(position, convertView, parent);
        }
    }

}
