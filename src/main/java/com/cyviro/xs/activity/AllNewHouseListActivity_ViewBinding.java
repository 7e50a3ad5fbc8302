/*
 * Binds AllNewHouseListActivity's views to its fields and wires its four tab text views to its
 * onViewClicked method, then undoes both on unbind. For each tab, the constructor finds the view
 * under the given root, casts it into the activity field, keeps its own reference, and attaches a
 * click listener. Those references let unbind detach the listeners after the activity's fields
 * have been set to null.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllNewHouseListActivity_ViewBinding implements Unbinder {
  private AllNewHouseListActivity target;

  /**
   * Held apart from the activity's fields so unbind can still remove the listener after nulling
   * those fields.
   */
  private View viewIdTv1;

  private View viewIdTv2;

  private View viewIdTv3;

  private View viewIdTv4;

  public AllNewHouseListActivity_ViewBinding(AllNewHouseListActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AllNewHouseListActivity_ViewBinding(final AllNewHouseListActivity target, View source) {
    this.target = target;

    View view;
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    // Found first as a plain View so the same object can be cast for the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.id_tv1, "field 'idTv1' and method 'onViewClicked'");
    target.idTv1 = Utils.castView(view, R.id.id_tv1, "field 'idTv1'", TextView.class);
    viewIdTv1 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, and passes the
    // clicked view on so onViewClicked can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv2, "field 'idTv2' and method 'onViewClicked'");
    target.idTv2 = Utils.castView(view, R.id.id_tv2, "field 'idTv2'", TextView.class);
    viewIdTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv3, "field 'idTv3' and method 'onViewClicked'");
    target.idTv3 = Utils.castView(view, R.id.id_tv3, "field 'idTv3'", TextView.class);
    viewIdTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv4, "field 'idTv4' and method 'onViewClicked'");
    target.idTv4 = Utils.castView(view, R.id.id_tv4, "field 'idTv4'", TextView.class);
    viewIdTv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These are plain field lookups; these views get no listener, and each throws if its id is
    // missing or has a different type.
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_radio_group, "field 'tabRadioGroup'", LinearLayout.class);
    target.idIvTabline = Utils.findRequiredViewAsType(source, R.id.id_iv_tabline, "field 'idIvTabline'", ImageView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", RelativeLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", TextView.class);
    target.pulldownHeaderText = Utils.findRequiredViewAsType(source, R.id.pulldown_header_text, "field 'pulldownHeaderText'", TextView.class);
  }

  @Override
  public void unbind() {
    AllNewHouseListActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.idTv1 = null;
    target.idTv2 = null;
    target.idTv3 = null;
    target.idTv4 = null;
    target.tabRadioGroup = null;
    target.idIvTabline = null;
    target.lineTab = null;
    target.topbar = null;
    target.searchContent = null;
    target.pulldownHeaderText = null;

    // Removing each listener drops the reference the anonymous class holds to the activity.
    viewIdTv1.setOnClickListener(null);
    viewIdTv1 = null;
    viewIdTv2.setOnClickListener(null);
    viewIdTv2 = null;
    viewIdTv3.setOnClickListener(null);
    viewIdTv3 = null;
    viewIdTv4.setOnClickListener(null);
    viewIdTv4 = null;
  }
}
