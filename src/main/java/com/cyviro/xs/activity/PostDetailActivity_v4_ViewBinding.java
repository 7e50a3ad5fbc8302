/*
 * Uses ButterKnife to bind nineteen views of PostDetailActivity_v4 to its fields by resource id,
 * and to clear them again. A constructor looks each id up under a root view and writes the result
 * straight into the activity's fields. unbind later sets every one of those fields back to null
 * and can run only once per binding.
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

import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.base.CircleImageView;
import com.cyviro.xs.view.base.MGridView;

/**
 * Holds the activity only until unbind, so a second unbind can be detected.
 */
public class PostDetailActivity_v4_ViewBinding implements Unbinder {
  private PostDetailActivity_v4 target;

  public PostDetailActivity_v4_ViewBinding(PostDetailActivity_v4 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of a different class throws at bind time, and
   * the quoted field description appears in the error message.
   */
  public PostDetailActivity_v4_ViewBinding(PostDetailActivity_v4 target, View source) {
    this.target = target;

    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemCompany = Utils.findRequiredViewAsType(source, R.id.item_company, "field 'itemCompany'", TextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ImageView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemGriview = Utils.findRequiredViewAsType(source, R.id.item_griview, "field 'itemGriview'", MGridView.class);
    target.itemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'itemLabel'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemDel = Utils.findRequiredViewAsType(source, R.id.item_del, "field 'itemDel'", TextView.class);
    target.tipsPop = Utils.findRequiredViewAsType(source, R.id.tips_pop, "field 'tipsPop'", ImageButton.class);
    target.topicBorderLl = Utils.findRequiredViewAsType(source, R.id.topic_border_ll, "field 'topicBorderLl'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.resourceLike = Utils.findRequiredViewAsType(source, R.id.resource_like, "field 'resourceLike'", TextView.class);
    // Looked up without a type check, so any View class fits this field.
    target.likeLineView = Utils.findRequiredView(source, R.id.like_line_view, "field 'likeLineView'");
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", NoScollList.class);
    target.commentListLy = Utils.findRequiredViewAsType(source, R.id.comment_list_ly, "field 'commentListLy'", LinearLayout.class);
    target.commentLy = Utils.findRequiredViewAsType(source, R.id.comment_ly, "field 'commentLy'", RelativeLayout.class);
  }

  /**
   * Clears the stored target first, so a second call throws IllegalStateException instead of
   * nulling the fields twice.
   */
  @Override
  public void unbind() {
    PostDetailActivity_v4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.goBack = null;
    target.TopbarTitle = null;
    target.headerView = null;
    target.itemName = null;
    target.itemCompany = null;
    target.itemPhone = null;
    target.itemContent = null;
    target.itemGriview = null;
    target.itemLabel = null;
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
