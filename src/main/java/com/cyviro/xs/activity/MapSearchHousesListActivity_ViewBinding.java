/*
 * Fills the view fields of a MapSearchHousesListActivity from its layout and clears them again, in
 * the Butter Knife binding style. The constructor looks up each view by resource ID under a root
 * view and assigns it straight into the activity's fields. For that to work, those fields must be
 * reachable from this package and the layout must contain every ID listed. unbind() is the
 * counterpart and may be called only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.PullDownView;

public class MapSearchHousesListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(). Its null state is what marks the binding as already released.
   */
  private MapSearchHousesListActivity target;

  public MapSearchHousesListActivity_ViewBinding(MapSearchHousesListActivity target) {
    // Uses the window's decor view as the search root, so this form only finds views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MapSearchHousesListActivity_ViewBinding(MapSearchHousesListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the given class. The quoted
    // text names the field in that error message.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.sortFollowImgView1 = Utils.findRequiredViewAsType(source, R.id.sortFollowImgView1, "field 'sortFollowImgView1'", ImageView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.sortFollowImgView2 = Utils.findRequiredViewAsType(source, R.id.sortFollowImgView2, "field 'sortFollowImgView2'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.sortFollowImgView4 = Utils.findRequiredViewAsType(source, R.id.sortFollowImgView4, "field 'sortFollowImgView4'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.sortFollowImgView = Utils.findRequiredViewAsType(source, R.id.sortFollowImgView, "field 'sortFollowImgView'", ImageView.class);
    target.sortbar = Utils.findRequiredViewAsType(source, R.id.sortbar, "field 'sortbar'", LinearLayout.class);
    target.secondHandHousePullDownView = Utils.findRequiredViewAsType(source, R.id.second_hand_house_pull_down_view, "field 'secondHandHousePullDownView'", PullDownView.class);
  }

  @Override
  public void unbind() {
    MapSearchHousesListActivity target = this.target;
    // A second unbind() fails here rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.sortFollowImgView1 = null;
    target.textView3 = null;
    target.sortFollowImgView2 = null;
    target.textView4 = null;
    target.sortFollowImgView4 = null;
    target.textView2 = null;
    target.sortFollowImgView = null;
    target.sortbar = null;
    target.secondHandHousePullDownView = null;
  }
}
