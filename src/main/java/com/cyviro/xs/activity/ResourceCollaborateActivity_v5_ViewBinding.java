/*
 * Looks up the activity's widgets by resource id under a root view, stores each one in a field of
 * the activity, and clears those fields again on unbind. The one-argument constructor searches the
 * whole window, while the two-argument one searches any given root. Each instance is single use: a
 * second unbind throws, and the nineteen fields stay null after unbinding.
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

public class ResourceCollaborateActivity_v5_ViewBinding implements Unbinder {
  /**
   * The activity being bound, which stays set until unbind and is then cleared to mark this
   * binding as spent.
   */
  private ResourceCollaborateActivity_v5 target;

  public ResourceCollaborateActivity_v5_ViewBinding(ResourceCollaborateActivity_v5 target) {
    // The decor view is the root of the whole window, so this only finds the views after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below fails with an exception if its id is missing under source or the view has
   * another type, so binding is all or nothing.
   */
  public ResourceCollaborateActivity_v5_ViewBinding(ResourceCollaborateActivity_v5 target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message, to say which field could not be
    // bound.
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.searchCondition = Utils.findRequiredViewAsType(source, R.id.search_condition, "field 'searchCondition'", TextView.class);
    target.pulldownHeaderLoading = Utils.findRequiredViewAsType(source, R.id.pulldown_header_loading, "field 'pulldownHeaderLoading'", ProgressBar.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.areaText = Utils.findRequiredViewAsType(source, R.id.area_text, "field 'areaText'", TextView.class);
    target.allAreaLy = Utils.findRequiredViewAsType(source, R.id.all_area_ly, "field 'allAreaLy'", RelativeLayout.class);
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", RelativeLayout.class);
    target.centerLy = Utils.findRequiredViewAsType(source, R.id.center_ly, "field 'centerLy'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.allConditionView = Utils.findRequiredViewAsType(source, R.id.all_condition_view, "field 'allConditionView'", RelativeLayout.class);
    // This id comes from the platform's R class rather than the app's, so the layout must declare
    // its list with that platform id.
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", XListView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tips_text_view, "field 'tipsTextView'", TextView.class);
    target.showSwitcher = Utils.findRequiredViewAsType(source, R.id.showSwitcher, "field 'showSwitcher'", ViewAnimator.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.profileSwitcher = Utils.findRequiredViewAsType(source, R.id.profileSwitcher, "field 'profileSwitcher'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    ResourceCollaborateActivity_v5 target = this.target;
    // Clearing target below makes a repeated call end here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to the view tree, so any code
    // that reads these fields afterward gets null.
    target.goBack = null;
    target.topbarTitle = null;
    target.searchCondition = null;
    target.pulldownHeaderLoading = null;
    target.pulldownHeaderText = null;
    target.editContent = null;
    target.areaText = null;
    target.allAreaLy = null;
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
