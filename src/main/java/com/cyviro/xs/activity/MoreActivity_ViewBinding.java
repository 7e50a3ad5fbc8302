/*
 * Binds MoreActivity's view fields from its layout and wires its two agreement rows to
 * onViewClicked, in the Butter Knife style. The constructor finds each view by ID under a root
 * view and assigns it into the activity. For the two clickable rows it also keeps the view here,
 * so unbind() can detach the listener later. unbind() clears every field and listener and may be
 * called only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on that row.
   */
  private View agentDealClickView;
  private View privacyDealClickView;

  public MoreActivity_ViewBinding(MoreActivity target) {
    // The decor view is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has another class. The quoted text names
    // the field for that error.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.checkLy = Utils.findRequiredViewAsType(source, R.id.check_ly, "field 'checkLy'", RelativeLayout.class);
    target.changeLy = Utils.findRequiredViewAsType(source, R.id.change_ly, "field 'changeLy'", RelativeLayout.class);
    target.imageText = Utils.findRequiredViewAsType(source, R.id.image_text, "field 'imageText'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    target.docCacheSize = Utils.findRequiredViewAsType(source, R.id.doc_cache_size, "field 'docCacheSize'", TextView.class);
    target.oldTodo = Utils.findRequiredViewAsType(source, R.id.old_todo, "field 'oldTodo'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // Finding and casting are split so the same view can be both stored in the field and given a
    // listener. The message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.agent_deal_ly, "field 'agentDealLy' and method 'onViewClicked'");
    target.agentDealLy = Utils.castView(view, R.id.agent_deal_ly, "field 'agentDealLy'", RelativeLayout.class);
    agentDealClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not open
    // the agreement page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_deal_ly, "field 'privacyDealLy' and method 'onViewClicked'");
    target.privacyDealLy = Utils.castView(view, R.id.privacy_deal_ly, "field 'privacyDealLy'", RelativeLayout.class);
    privacyDealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // A second call throws here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.checkLy = null;
    target.changeLy = null;
    target.imageText = null;
    target.cacheSize = null;
    target.docCacheSize = null;
    target.oldTodo = null;
    target.linearLayout = null;
    target.agentDealLy = null;
    target.privacyDealLy = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // released activity.
    agentDealClickView.setOnClickListener(null);
    agentDealClickView = null;
    privacyDealClickView.setOnClickListener(null);
    privacyDealClickView = null;
  }
}
