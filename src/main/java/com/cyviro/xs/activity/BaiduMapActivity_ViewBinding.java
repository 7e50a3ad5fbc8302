/*
 * Binds BaiduMapActivity's view fields to views looked up by id under a root view, and clears them
 * again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root. The two-argument constructor fills every field at once. Utils.findRequiredViewAsType
 * throws an IllegalStateException, naming the quoted field, when an id is absent or has another
 * view type. unbind may be called once. It empties the stored target first and then nulls every
 * bound field.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

public class BaiduMapActivity_ViewBinding implements Unbinder
{
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private BaiduMapActivity target;
  
  /**
   * The decor view must already hold the layout, so this runs after the activity's setContentView.
   */
  public BaiduMapActivity_ViewBinding(BaiduMapActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public BaiduMapActivity_ViewBinding(BaiduMapActivity target, View view)
  {
    this.target = target;
    // Each lookup both finds the view and casts it to the class given, failing at once rather than
    // leaving a field null.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(view, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(view, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(view, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // The id bmapView_test is bound to the field bmapViewTest; renaming either one breaks this
    // line.
    target.bmapViewTest = Utils.findRequiredViewAsType(view, R.id.bmapView_test, "field 'bmapViewTest'", MapView.class);
    target.searchWay = Utils.findRequiredViewAsType(view, R.id.search_way, "field 'searchWay'", Button.class);
    target.searchStreet = Utils.findRequiredViewAsType(view, R.id.search_street, "field 'searchStreet'", Button.class);
    target.preBtn = Utils.findRequiredViewAsType(view, R.id.pre_btn, "field 'preBtn'", ImageButton.class);
    target.routesWayTv = Utils.findRequiredViewAsType(view, R.id.routes_way_tv, "field 'routesWayTv'", TextView.class);
    target.routesTimeTv = Utils.findRequiredViewAsType(view, R.id.routes_time_tv, "field 'routesTimeTv'", TextView.class);
    target.routesDistanceTv = Utils.findRequiredViewAsType(view, R.id.routes_distance_tv, "field 'routesDistanceTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(view, R.id.next_btn, "field 'nextBtn'", ImageButton.class);
    target.routelineLl = Utils.findRequiredViewAsType(view, R.id.routeline_ll, "field 'routelineLl'", LinearLayout.class);
    target.gpsErrLy = Utils.findRequiredViewAsType(view, R.id.gps_err_ly, "field 'gpsErrLy'", LinearLayout.class);
    // The buttons from busstopBtn to shoppingBtn, and the tabs layout after them, are bound in the
    // same way as the top bar views.
    target.busstopBtn = Utils.findRequiredViewAsType(view, R.id.busstop_btn, "field 'busstopBtn'", Button.class);
    target.subwayBtn = Utils.findRequiredViewAsType(view, R.id.subway_btn, "field 'subwayBtn'", Button.class);
    target.schoolBtn = Utils.findRequiredViewAsType(view, R.id.school_btn, "field 'schoolBtn'", Button.class);
    target.footBtn = Utils.findRequiredViewAsType(view, R.id.foot_btn, "field 'footBtn'", Button.class);
    target.hosiptalBtn = Utils.findRequiredViewAsType(view, R.id.hosiptal_btn, "field 'hosiptalBtn'", Button.class);
    target.bankBtn = Utils.findRequiredViewAsType(view, R.id.bank_btn, "field 'bankBtn'", Button.class);
    target.shoppingBtn = Utils.findRequiredViewAsType(view, R.id.shopping_btn, "field 'shoppingBtn'", Button.class);
    target.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", LinearLayout.class);
  }
  
  @Override
  public void unbind()
  {
    // A local copy is needed because the field is cleared before the views are released.
    BaiduMapActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means a second unbind reaches the exception above instead of running
    // again.
    this.target = null;
    // Nulling the fields leaves the activity holding no references to its views once unbound.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.bmapViewTest = null;
    target.searchWay = null;
    target.searchStreet = null;
    target.preBtn = null;
    target.routesWayTv = null;
    target.routesTimeTv = null;
    target.routesDistanceTv = null;
    target.nextBtn = null;
    target.routelineLl = null;
    target.gpsErrLy = null;
    target.busstopBtn = null;
    target.subwayBtn = null;
    target.schoolBtn = null;
    target.footBtn = null;
    target.hosiptalBtn = null;
    target.bankBtn = null;
    target.shoppingBtn = null;
    target.tabs = null;
  }
}
