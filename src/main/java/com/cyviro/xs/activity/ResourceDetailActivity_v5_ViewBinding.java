/*
 * Binds the view fields of a ResourceDetailActivity_v5 to views found by id in its layout, and
 * releases them again through unbind. The constructor assigns each found view directly into the
 * activity's field, stopping with an exception at the first missing or mistyped view. unbind nulls
 * the same set of fields and forgets the activity, so it must follow construction and can run only
 * once. The set of fields here has to match the ids and view classes present in the layout this
 * activity inflates.
 */
package com.cyviro.xs.activity;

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
import com.cyviro.xs.view.base.MGridView;

public class ResourceDetailActivity_v5_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind nulls it, which marks this binding as spent.
   */
  private ResourceDetailActivity_v5 target;

  /**
   * Uses the window's decor view as the search root, which requires the content layout to be in
   * place before this runs.
   */
  public ResourceDetailActivity_v5_ViewBinding(ResourceDetailActivity_v5 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom. The first id that is missing, or whose view is not the stated
   * class, throws IllegalStateException naming the quoted field, and any later fields stay
   * unassigned.
   */
  public ResourceDetailActivity_v5_ViewBinding(ResourceDetailActivity_v5 target, View source) {
    this.target = target;

    // Each target field is written from outside the activity, so none of them may be private.
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    // star_layout must be a LinearLayout or its subclass, since the cast is checked.
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'starLayout'", LinearLayout.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ImageView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemGriview = Utils.findRequiredViewAsType(source, R.id.item_griview, "field 'itemGriview'", MGridView.class);
    target.relayImage = Utils.findRequiredViewAsType(source, R.id.relay_image, "field 'relayImage'", ImageView.class);
    target.relayTitle = Utils.findRequiredViewAsType(source, R.id.relay_title, "field 'relayTitle'", TextView.class);
    target.relayFrom = Utils.findRequiredViewAsType(source, R.id.relay_from, "field 'relayFrom'", TextView.class);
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
    // resource_like is cast to NoScollList, so both the field and the view at this id must be that
    // type. A TextView here would make the lookup throw.
    target.resourceLike = Utils.findRequiredViewAsType(source, R.id.resource_like, "field 'resourceLike'", NoScollList.class);
    // This binding alone skips the class check and stores whatever View sits at like_line_view.
    target.likeLineView = Utils.findRequiredView(source, R.id.like_line_view, "field 'likeLineView'");
    target.recoverTips = Utils.findRequiredViewAsType(source, R.id.recover_tips, "field 'recoverTips'", TextView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", NoScollList.class);
    target.commentListLy = Utils.findRequiredViewAsType(source, R.id.comment_list_ly, "field 'commentListLy'", LinearLayout.class);
    target.commentLy = Utils.findRequiredViewAsType(source, R.id.comment_ly, "field 'commentLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy, then clearing this.target first, makes any later call fail the null
    // check with "Bindings already cleared."
    ResourceDetailActivity_v5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list below must mirror the constructor's assignments one for one. Each new binding needs
    // a matching null here, or its view stays referenced from the activity after unbind.
    target.goBack = null;
    target.TopbarTitle = null;
    target.headerView = null;
    target.itemName = null;
    target.starLayout = null;
    target.itemPhone = null;
    target.itemContent = null;
    target.itemGriview = null;
    target.relayImage = null;
    target.relayTitle = null;
    target.relayFrom = null;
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
    // Cleared like the rest regardless of its NoScollList type.
    target.resourceLike = null;
    target.likeLineView = null;
    target.recoverTips = null;
    target.commentList = null;
    target.commentListLy = null;
    target.commentLy = null;
  }
}
