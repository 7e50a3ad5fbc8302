/*
 * Connects the fields of a ClassesDetailActivity to the views in its layout, routes the share
 * button's clicks to the activity's onViewClicked, and undoes all of this in unbind. Each lookup
 * goes through findRequiredViewAsType, which throws if an id is absent or the view has another
 * type, so the layout must contain every id listed. unbind can run only once, because clearing the
 * target reference is what a second call detects.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScollWebView;

public class ClassesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already gone.
   */
  private ClassesDetailActivity target;

  /**
   * view2131298435 keeps the share button as a plain View so that unbind can remove its click
   * listener.
   */
  private View view2131298435;

  public ClassesDetailActivity_ViewBinding(ClassesDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ClassesDetailActivity_ViewBinding(final ClassesDetailActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    // The view is looked up once as a plain View and then cast into the field, so the listener and
    // the field share one reference.
    view2131298435 = Utils.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view2131298435, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a burst
    // of taps calls onViewClicked only once.
    view2131298435.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.oldMoneyTv = Utils.findRequiredViewAsType(source, R.id.old_money_tv, "field 'oldMoneyTv'", TextView.class);
    target.howMoneyTv = Utils.findRequiredViewAsType(source, R.id.how_money_tv, "field 'howMoneyTv'", TextView.class);
    target.subscribeLy = Utils.findRequiredViewAsType(source, R.id.subscribe_ly, "field 'subscribeLy'", LinearLayout.class);
    target.priceLy = Utils.findRequiredViewAsType(source, R.id.price_ly, "field 'priceLy'", LinearLayout.class);
    target.inviteBtn = Utils.findRequiredViewAsType(source, R.id.invite_btn, "field 'inviteBtn'", Button.class);
    target.idTv1 = Utils.findRequiredViewAsType(source, R.id.id_tv1, "field 'idTv1'", TextView.class);
    target.idTv2 = Utils.findRequiredViewAsType(source, R.id.id_tv2, "field 'idTv2'", TextView.class);
    target.idIvTabline = Utils.findRequiredViewAsType(source, R.id.id_iv_tabline, "field 'idIvTabline'", ImageView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", LinearLayout.class);
    target.softWebview = Utils.findRequiredViewAsType(source, R.id.softWebview, "field 'softWebview'", NoScollWebView.class);
    target.pagerCountTv = Utils.findRequiredViewAsType(source, R.id.pager_count_tv, "field 'pagerCountTv'", TextView.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.no_scroll_list_view, "field 'noScrollListView'", NoScollList.class);
    target.itemTwo = Utils.findRequiredViewAsType(source, R.id.item_two, "field 'itemTwo'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ClassesDetailActivity target = this.target;
    // A second unbind throws here instead of nulling fields on an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.detailImg = null;
    target.headerView = null;
    target.titleTv = null;
    target.countTv = null;
    target.oldMoneyTv = null;
    target.howMoneyTv = null;
    target.subscribeLy = null;
    target.priceLy = null;
    target.inviteBtn = null;
    target.idTv1 = null;
    target.idTv2 = null;
    target.idIvTabline = null;
    target.lineTab = null;
    target.softWebview = null;
    target.pagerCountTv = null;
    target.noScrollListView = null;
    target.itemTwo = null;
    target.scrollView = null;

    // Removing the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the activity reachable.
    view2131298435.setOnClickListener(null);
    view2131298435 = null;
  }
}
