/*
 * Shows a full-screen, swipeable set of good-news cards, one page per GoodNewsEntity, with a
 * circle indicator and a close button. setData must run before show(): it sets the list that the
 * inner adapter reads for its page count and for each page's avatar, name, project, count and
 * price. When the dialog is dismissed in any way, the dismiss listener reads the pager's current
 * page and reports its 1-based number to GoodNewsLookCallback. Touches outside the dialog do not
 * close it.
 */
package com.cyviro.xs.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.GoodNewsEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.view.FullScreenDialog;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 捷报对话框
 */
public class GoodNewsDialog {
    private Context context;
    private GoodNewsLookCallback callback;
    private ViewPager mViewPager;
    private FullScreenDialog dialog;
    private List<GoodNewsEntity> goodNewsEntities = new ArrayList<>();
    private SamplePagerAdapter mPagerAdapter;
    private ImageButton closeButton;
    /**
     * Starts at 1 and is overwritten in the dismiss listener just before each callback, so callers
     * only ever see the value worked out at dismissal.
     */
    private int lookCount = 1;

    public GoodNewsDialog(Context context, GoodNewsLookCallback callback) {
        this.context = context;
        this.callback = callback;
        dialog = new FullScreenDialog(context, R.style.dialog);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.good_news_dlg, null));
        dialog.setCanceledOnTouchOutside(false);
        mViewPager = (ViewPager) dialog.findViewById(R.id.pager);
        mViewPager.setPageMargin(DensityUtil.dip2px(context, 0));
        // Keeps up to three pages on each side of the current one attached, so nearby cards are
        // not rebuilt while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        closeButton = (ImageButton) dialog.findViewById(R.id.cancel);
        closeButton.setOnClickListener(onClickListener);
        // Fires for every dismissal, whether from the close button or the back key, so the count
        // is always reported once the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (GoodNewsDialog.this.callback != null) {
                    // Converts the zero-based page index to a count, e.g. closing while the third
                    // card (index 2) is shown reports 3.
                    lookCount = mViewPager.getCurrentItem() + 1;
                    GoodNewsDialog.this.callback.lookCount(lookCount);
                }
            }
        });
    }

    /**
     * Replaces the list by reference and not by copy, then attaches a fresh adapter, so later
     * changes to the caller's list show up in getCount and instantiateItem.
     */
    public void setData(List<GoodNewsEntity> entities) {
        goodNewsEntities = entities;
        mPagerAdapter = new SamplePagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        PageIndicator indicator = (CirclePageIndicator) dialog.findViewById(R.id.indicator);
        // The indicator gets its dot count from the list size before it is bound to the pager at
        // page 0.
        indicator.setPageIndicatorCount(goodNewsEntities.size());
        indicator.setViewPager(mViewPager, 0);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * The close button only dismisses; the reporting happens in the dismiss listener set in the
     * constructor.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel) {
                dialog.dismiss();
            }
        }
    };

    public class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return goodNewsEntities.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is inflated with a null parent, and then added to the container by hand
            // before it is returned.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.good_news_item, null);
            ImageView bgImg = (ImageView) view.findViewById(R.id.item_bg_img);
            GlideUtil.getInstance().loadDrawable(R.drawable.good_news_item_bg,bgImg);

            ImageView headImg = (ImageView) view.findViewById(R.id.head_img);
            // The avatar URL is a fixed prefix followed by the entity's agentAvatar value.
            GlideUtil.getInstance()
                    .loadHeaderImage(Define.URL_NEW_HOUSE_IMG +
                            goodNewsEntities.get(position).agentAvatar, headImg);
            TextView tvName = (TextView) view.findViewById(R.id.name_tv);
            TextView soldCount = (TextView) view.findViewById(R.id.detail_tv2);
            tvName.setText(goodNewsEntities.get(position).sellerShortNameAndAgentName);
            ((TextView) view.findViewById(R.id.detail_tv)).setText(goodNewsEntities.get(position).dealProjectName);
            // The number is joined directly to a localized suffix string, and the price line below
            // is built the same way.
            soldCount.setText(goodNewsEntities.get(position).dealCount + context.getString(R.string.good_news_text2));
            ((TextView) view.findViewById(R.id.money_tv)).setText(goodNewsEntities.get(position).dealTotalPrice + context.getString(R.string.good_news_text3));
            // The returned view is also the page key, which is why isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that every existing page is stale, so all pages are rebuilt whenever
            // the adapter reports a data change.
            return POSITION_NONE;
        }
    }

    public interface GoodNewsLookCallback {
        void lookCount(int count);
    }

}
