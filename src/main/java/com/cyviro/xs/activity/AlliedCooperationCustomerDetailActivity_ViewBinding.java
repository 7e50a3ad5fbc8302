/*
 * Connects the customer detail activity's view fields to views in its layout, looking each one up
 * by id under a root view and casting it to the field's type, and sets all of them back to null in
 * unbind.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.base.CircleImageView;

public class AlliedCooperationCustomerDetailActivity_ViewBinding implements Unbinder {
  private AlliedCooperationCustomerDetailActivity target;

  @UiThread
  public AlliedCooperationCustomerDetailActivity_ViewBinding(
      AlliedCooperationCustomerDetailActivity target) {
    // The one-argument form searches the activity's window decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets the caller choose the root view that is searched for every id
   * below.
   */
  @UiThread
  public AlliedCooperationCustomerDetailActivity_ViewBinding(
      AlliedCooperationCustomerDetailActivity target, View source) {
    // Kept so that unbind can reach the same activity; once it is null, unbinding has already
    // happened.
    this.target = target;

    // A missing id or a view of another class makes the lookup throw and name the field, so
    // binding fails at once instead of leaving a null field.
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // The lookup is checked against the custom CircleImageView type, so the layout element must be
    // that class or a subclass of it.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'starLayout'", LinearLayout.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ImageView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.relayLy = Utils.findRequiredViewAsType(source, R.id.relay_ly, "field 'relayLy'", LinearLayout.class);
    target.itemLy = Utils.findRequiredViewAsType(source, R.id.item_ly, "field 'itemLy'", RelativeLayout.class);
    target.itemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'itemLabel'", TextView.class);
    target.itemLabel2 = Utils.findRequiredViewAsType(source, R.id.item_label2, "field 'itemLabel2'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemDel = Utils.findRequiredViewAsType(source, R.id.item_del, "field 'itemDel'", TextView.class);
    target.itemReport = Utils.findRequiredViewAsType(source, R.id.item_report, "field 'itemReport'", TextView.class);
    target.tipsPop = Utils.findRequiredViewAsType(source, R.id.tips_pop, "field 'tipsPop'", ImageButton.class);
    target.topicBorderLl = Utils.findRequiredViewAsType(source, R.id.topic_border_ll, "field 'topicBorderLl'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.applyTips = Utils.findRequiredViewAsType(source, R.id.apply_tips, "field 'applyTips'", TextView.class);
    target.applyAlready = Utils.findRequiredViewAsType(source, R.id.apply_already, "field 'applyAlready'", TextView.class);
    // Both resourceLike and commentList must be NoScollList views in the layout, or the typed
    // lookup throws.
    target.resourceLike = Utils.findRequiredViewAsType(source, R.id.resource_like, "field 'resourceLike'", NoScollList.class);
    // This lookup is untyped: likeLineView gets a plain View, so any view class is accepted for
    // this id.
    target.likeLineView = Utils.findRequiredView(source, R.id.like_line_view, "field 'likeLineView'");
    target.recoverTips = Utils.findRequiredViewAsType(source, R.id.recover_tips, "field 'recoverTips'", TextView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", NoScollList.class);
    target.commentListLy = Utils.findRequiredViewAsType(source, R.id.comment_list_ly, "field 'commentListLy'", LinearLayout.class);
    // Last binding; every field set above has a matching null assignment in unbind.
    target.commentLy = Utils.findRequiredViewAsType(source, R.id.comment_ly, "field 'commentLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlliedCooperationCustomerDetailActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so activity code that runs after unbinding
    // must not use them.
    target.goBack = null;
    target.TopbarTitle = null;
    target.moreBtn = null;
    target.topbar = null;
    target.headerView = null;
    target.itemName = null;
    target.starLayout = null;
    target.itemPhone = null;
    target.itemContent = null;
    target.houseTitle = null;
    target.price = null;
    target.subTitle = null;
    target.relayLy = null;
    target.itemLy = null;
    target.itemLabel = null;
    target.itemLabel2 = null;
    target.tips = null;
    target.itemTime = null;
    target.itemDel = null;
    target.itemReport = null;
    target.tipsPop = null;
    target.topicBorderLl = null;
    target.head = null;
    target.applyTips = null;
    target.applyAlready = null;
    target.resourceLike = null;
    target.likeLineView = null;
    target.recoverTips = null;
    target.commentList = null;
    target.commentListLy = null;
    target.commentLy = null;
  }
}
