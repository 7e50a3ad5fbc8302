/*
 * Binds the views in PickUpMySecondHandHouseResourceActivity's layout to that activity's fields by
 * resource ID, in the ButterKnife Unbinder style, and clears them again on unbind. The constructor
 * looks up each required view and casts it to its field's type. unbind nulls those fields and the
 * stored target, so calling it a second time throws.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.xlistview.XListView;

public class PickUpMySecondHandHouseResourceActivity_ViewBinding implements Unbinder {
  private PickUpMySecondHandHouseResourceActivity target;

  /**
   * Uses the window's decor view as the search root, so each ID is looked up across the whole
   * activity window.
   */
  public PickUpMySecondHandHouseResourceActivity_ViewBinding(PickUpMySecondHandHouseResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickUpMySecondHandHouseResourceActivity_ViewBinding(PickUpMySecondHandHouseResourceActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws, naming the field from the quoted
    // description, when the ID is missing or the view has another type, so a layout that drops one
    // of these IDs fails at binding time.
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.searchCondition = Utils.findRequiredViewAsType(source, R.id.search_condition, "field 'searchCondition'", TextView.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", RelativeLayout.class);
    target.centerLy = Utils.findRequiredViewAsType(source, R.id.center_ly, "field 'centerLy'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.allConditionView = Utils.findRequiredViewAsType(source, R.id.all_condition_view, "field 'allConditionView'", LinearLayout.class);
    // The list is looked up by the platform's android.R.id.list ID rather than by an app resource
    // ID.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tips_text_view, "field 'tipsTextView'", TextView.class);
    target.showSwitcher = Utils.findRequiredViewAsType(source, R.id.showSwitcher, "field 'showSwitcher'", ViewAnimator.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    PickUpMySecondHandHouseResourceActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.goBack = null;
    target.topbarTitle = null;
    target.searchCondition = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.editContent = null;
    target.loadMore = null;
    target.centerLy = null;
    target.scrollView = null;
    target.bottomLayout = null;
    target.allConditionView = null;
    target.list = null;
    target.emptyImage = null;
    target.tipsTextView = null;
    target.showSwitcher = null;
    target.errorView = null;
    target.profileSwitcher = null;
  }
}
