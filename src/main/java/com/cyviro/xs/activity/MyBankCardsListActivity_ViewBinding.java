/*
 * Connects MyBankCardsListActivity's four view fields to their layout views, and unbind sets them
 * back to null. The one-argument constructor searches the activity window's decor view. Each
 * Utils.findRequiredViewAsType lookup fails if the id is missing or the view has another type.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyBankCardsListActivity_ViewBinding implements Unbinder {
  private MyBankCardsListActivity target;

  public MyBankCardsListActivity_ViewBinding(MyBankCardsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardsListActivity_ViewBinding(MyBankCardsListActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    // listView ends up as the same view the activity later fetches into mListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MyBankCardsListActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.listView = null;
  }
}
