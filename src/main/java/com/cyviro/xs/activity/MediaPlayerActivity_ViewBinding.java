/*
 * Fills the view fields of a MediaPlayerActivity from its layout and clears them again, in the
 * Butter Knife binding style. The constructor looks up each view by resource ID under a root view
 * and assigns it into the activity's fields, failing at once if any ID is missing or has the wrong
 * view class. No click listeners are attached here, so unbind() only has fields to clear. It may
 * be called once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.NoScollWebView;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses the null value to detect a repeated
   * call.
   */
  private MediaPlayerActivity target;

  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
    // The decor view is the search root, so every ID below must already be in the inflated content
    // view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another class. The quoted string names the
    // field in the error text.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'currentPosition'", TextView.class);
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'totalDuration'", TextView.class);
    target.playLy = Utils.findRequiredViewAsType(source, R.id.play_ly, "field 'playLy'", LinearLayout.class);
    target.playBtnLy = Utils.findRequiredViewAsType(source, R.id.play_btn_ly, "field 'playBtnLy'", LinearLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.oldMoneyTv = Utils.findRequiredViewAsType(source, R.id.old_money_tv, "field 'oldMoneyTv'", TextView.class);
    target.howMoneyTv = Utils.findRequiredViewAsType(source, R.id.how_money_tv, "field 'howMoneyTv'", TextView.class);
    target.subscribeLy = Utils.findRequiredViewAsType(source, R.id.subscribe_ly, "field 'subscribeLy'", LinearLayout.class);
    target.priceLy = Utils.findRequiredViewAsType(source, R.id.price_ly, "field 'priceLy'", LinearLayout.class);
    target.inviteBtn = Utils.findRequiredViewAsType(source, R.id.invite_btn, "field 'inviteBtn'", Button.class);
    // The view at softWebview must be an instance of NoScollWebView, not just a plain WebView, or
    // this cast check fails.
    target.softWebview = Utils.findRequiredViewAsType(source, R.id.softWebview, "field 'softWebview'", NoScollWebView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaPlayerActivity target = this.target;
    // A second call throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added there must also be cleared
    // here, or its view stays referenced after unbind.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.topbar = null;
    target.detailImg = null;
    target.progress = null;
    target.currentPosition = null;
    target.totalDuration = null;
    target.playLy = null;
    target.playBtnLy = null;
    target.headerView = null;
    target.titleTv = null;
    target.countTv = null;
    target.oldMoneyTv = null;
    target.howMoneyTv = null;
    target.subscribeLy = null;
    target.priceLy = null;
    target.inviteBtn = null;
    target.softWebview = null;
    target.subTitleTv = null;
  }
}
