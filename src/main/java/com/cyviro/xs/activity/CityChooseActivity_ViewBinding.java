/*
 * Fills the activity's view fields from its window and clears them again. ButterKnife.bind(this)
 * in the activity uses the one-argument constructor, so setContentView must already have run.
 * unbind nulls every field that was set and can be called only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.NoScollList;

public class CityChooseActivity_ViewBinding implements Unbinder {
  private CityChooseActivity target;

  public CityChooseActivity_ViewBinding(CityChooseActivity target) {
    // The decor view spans the whole window, so ids are searched across the entire layout.
    this(target, target.getWindow().getDecorView());
  }

  public CityChooseActivity_ViewBinding(CityChooseActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has another type, so every listed id must exist in the layout.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.loadFailInfo = Utils.findRequiredViewAsType(source, R.id.loadFailInfo, "field 'loadFailInfo'", TextView.class);
    target.reloadbtn = Utils.findRequiredViewAsType(source, R.id.reloadbtn, "field 'reloadbtn'", Button.class);
    target.netFailRl = Utils.findRequiredViewAsType(source, R.id.net_fail_rl, "field 'netFailRl'", RelativeLayout.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEditView'", EditText.class);
    target.noDataTip = Utils.findRequiredViewAsType(source, R.id.no_data_tip, "field 'noDataTip'", TextView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchListView'", NoScollList.class);
    target.searchDataLy = Utils.findRequiredViewAsType(source, R.id.search_data_ly, "field 'searchDataLy'", LinearLayout.class);
    target.gpgCityTv = Utils.findRequiredViewAsType(source, R.id.gpg_city_tv, "field 'gpgCityTv'", TextView.class);
    target.itemLy = Utils.findRequiredViewAsType(source, R.id.item_ly, "field 'itemLy'", RelativeLayout.class);
    target.textGpsing = Utils.findRequiredViewAsType(source, R.id.text_gpsing, "field 'textGpsing'", TextView.class);
    target.cityLy = Utils.findRequiredViewAsType(source, R.id.city_ly, "field 'cityLy'", LinearLayout.class);
    // cityList and the activity's private cityListView refer to the same city_list view; the
    // activity sets the adapter through cityListView.
    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", NoScollList.class);
  }

  @Override
  public void unbind() {
    CityChooseActivity target = this.target;
    // A second call is rejected, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference and every field lets the activity and its views be released.
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.loadFailInfo = null;
    target.reloadbtn = null;
    target.netFailRl = null;
    target.searchEditView = null;
    target.noDataTip = null;
    target.searchListView = null;
    target.searchDataLy = null;
    target.gpgCityTv = null;
    target.itemLy = null;
    target.textGpsing = null;
    target.cityLy = null;
    target.cityList = null;
  }
}
