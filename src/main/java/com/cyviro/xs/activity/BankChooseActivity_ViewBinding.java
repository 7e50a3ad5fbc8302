/*
 * Binds BankChooseActivity's top bar views, netFailRl and listView by id under a root view, by
 * default the window's decor view, and nulls them in unbind. Each lookup throws an
 * IllegalStateException naming the field if the id is absent or of another view type. unbind
 * clears the target before the fields, so a second call throws.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BankChooseActivity_ViewBinding implements Unbinder
{
  /**
   * Stays non-null until unbind; null marks bindings that are already cleared.
   */
  private BankChooseActivity target;
  
  public BankChooseActivity_ViewBinding(BankChooseActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public BankChooseActivity_ViewBinding(BankChooseActivity target, View view)
  {
    this.target = target;
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(view, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(view, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(view, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.netFailRl = Utils.findRequiredViewAsType(view, R.id.net_fail_rl, "field 'netFailRl'", RelativeLayout.class);
    // BankChooseActivity also finds this same view itself by id as mListView; this binding only
    // sets listView.
    target.listView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'listView'", ListView.class);
  }
  
  @Override
  public void unbind()
  {
    BankChooseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeat unbind fails at the check above.
    this.target = null;
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.netFailRl = null;
    target.listView = null;
  }
}
