/*
 * Connects the view fields of a ResourceDetailActivity to the views of its layout, and later
 * clears them. Construction looks up each view by resource id under a root view and writes it
 * straight into the matching activity field. unbind then nulls those same fields and drops the
 * activity. The calls must come in that order, and unbind succeeds only once per instance.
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

public class ResourceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ResourceDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set. Views
   * that are not yet inflated would make the required lookups below throw.
   */
  public ResourceDetailActivity_ViewBinding(ResourceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent under source or the view is not
   * of the given class. The quoted field text only names the field in that message. A failure part
   * way through leaves the fields bound before it already set.
   */
  public ResourceDetailActivity_ViewBinding(ResourceDetailActivity target, View source) {
    this.target = target;

    // Fields are assigned directly from this class, so each must stay non-private and in this
    // package.
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemCompany = Utils.findRequiredViewAsType(source, R.id.item_company, "field 'itemCompany'", TextView.class);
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
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemDel = Utils.findRequiredViewAsType(source, R.id.item_del, "field 'itemDel'", TextView.class);
    target.tipsPop = Utils.findRequiredViewAsType(source, R.id.tips_pop, "field 'tipsPop'", ImageButton.class);
    target.topicBorderLl = Utils.findRequiredViewAsType(source, R.id.topic_border_ll, "field 'topicBorderLl'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.resourceLike = Utils.findRequiredViewAsType(source, R.id.resource_like, "field 'resourceLike'", TextView.class);
    // Only this lookup keeps the plain View type, with no class check, so any view at this id is
    // accepted.
    target.likeLineView = Utils.findRequiredView(source, R.id.like_line_view, "field 'likeLineView'");
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", NoScollList.class);
    target.commentListLy = Utils.findRequiredViewAsType(source, R.id.comment_list_ly, "field 'commentListLy'", LinearLayout.class);
    target.commentLy = Utils.findRequiredViewAsType(source, R.id.comment_ly, "field 'commentLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before the nulling means a repeated call hits
    // the null check and throws instead of clearing twice.
    ResourceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor has to be cleared here too. A field added above but
    // left out here would keep its view referenced after unbind.
    target.goBack = null;
    target.TopbarTitle = null;
    target.headerView = null;
    target.itemName = null;
    target.itemCompany = null;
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
    target.itemTime = null;
    target.itemDel = null;
    target.tipsPop = null;
    target.topicBorderLl = null;
    target.head = null;
    target.resourceLike = null;
    target.likeLineView = null;
    target.commentList = null;
    target.commentListLy = null;
    target.commentLy = null;
  }
}
