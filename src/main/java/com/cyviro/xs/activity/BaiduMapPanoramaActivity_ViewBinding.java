/*
 * Binds BaiduMapPanoramaActivity's top bar views and its PanoramaView by id under a root view, by
 * default the window's decor view, and nulls them in unbind. findRequiredViewAsType throws an
 * IllegalStateException naming the field when an id is absent or of another type. A second unbind
 * throws, because target is cleared on the first call.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;

public class BaiduMapPanoramaActivity_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  private BaiduMapPanoramaActivity target;
  
  public BaiduMapPanoramaActivity_ViewBinding(BaiduMapPanoramaActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public BaiduMapPanoramaActivity_ViewBinding(BaiduMapPanoramaActivity target, View view)
  {
    this.target = target;
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(view, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(view, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(view, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // The panorama view must be a PanoramaView, or the typed lookup fails during construction.
    target.panorama = Utils.findRequiredViewAsType(view, R.id.panorama, "field 'panorama'", PanoramaView.class);
  }
  
  @Override
  public void unbind()
  {
    BaiduMapPanoramaActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.panorama = null;
  }
}
