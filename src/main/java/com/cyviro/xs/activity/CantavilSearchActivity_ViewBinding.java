/*
 * ButterKnife binding for CantavilSearchActivity. It takes the window's decor view as the source
 * by default and fills five package-visible view fields, including the search box and the list,
 * failing if an id is missing or has the wrong type. unbind clears them and throws if called a
 * second time.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CantavilSearchActivity_ViewBinding implements Unbinder {
  private CantavilSearchActivity target;

  public CantavilSearchActivity_ViewBinding(CantavilSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CantavilSearchActivity_ViewBinding(CantavilSearchActivity target, View source) {
    this.target = target;

    target.conditionTopbarTitle = Utils.findRequiredViewAsType(source, R.id.conditionTopbarTitle, "field 'conditionTopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", LinearLayout.class);
    // This is the same id that the activity also looks up into its private list field, so both
    // references point to one ListView.
    target.cantavilList = Utils.findRequiredViewAsType(source, R.id.cantavil_list, "field 'cantavilList'", ListView.class);
  }

  @Override
  public void unbind() {
    CantavilSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionTopbarTitle = null;
    target.topbar = null;
    target.search = null;
    target.searchBar = null;
    target.cantavilList = null;
  }
}
