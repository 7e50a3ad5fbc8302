/*
 * Connects each view field of PublishHouseResourceCooperationActivity to the view with the
 * matching id under a source view, and clears them again on unbind. The one-argument constructor
 * searches the activity window's decor view, so it only works once the layout is set. Every lookup
 * is required and throws on a missing id or wrong view class, naming the field in its message.
 * unbind nulls each assigned field and throws if called a second time.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.EmojiEditText;

public class PublishHouseResourceCooperationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private PublishHouseResourceCooperationActivity target;

  public PublishHouseResourceCooperationActivity_ViewBinding(
      PublishHouseResourceCooperationActivity target) {
    // The decor view holds the whole window, so all content ids are found under it.
    this(target, target.getWindow().getDecorView());
  }

  public PublishHouseResourceCooperationActivity_ViewBinding(
      PublishHouseResourceCooperationActivity target, View source) {
    // The target is kept before lookups run, so a failing lookup leaves earlier fields assigned.
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    // The same view is also fetched by id in the activity's Init and stored as contentEditText.
    target.resourceContent = Utils.findRequiredViewAsType(source, R.id.resource_content, "field 'resourceContent'", EmojiEditText.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.cusDetailLine = Utils.findRequiredView(source, R.id.cus_detail_line, "field 'cusDetailLine'");
    target.addHouse = Utils.findRequiredViewAsType(source, R.id.add_house, "field 'addHouse'", ImageView.class);
    target.addBtnLy = Utils.findRequiredViewAsType(source, R.id.add_btn_ly, "field 'addBtnLy'", LinearLayout.class);
    // The activity's Init also stores this view as imageView, which the image loader draws into.
    target.imageHouse = Utils.findRequiredViewAsType(source, R.id.image_house, "field 'imageHouse'", ImageView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // The activity's load path fetches this id again into a local variable and writes the lines
    // there.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.projectLy = Utils.findRequiredViewAsType(source, R.id.project_ly, "field 'projectLy'", RelativeLayout.class);
    target.addHouseLy = Utils.findRequiredViewAsType(source, R.id.add_house_ly, "field 'addHouseLy'", LinearLayout.class);
    target.completeTipsTv = Utils.findRequiredViewAsType(source, R.id.complete_tips_tv, "field 'completeTipsTv'", TextView.class);
    target.yongjin = Utils.findRequiredViewAsType(source, R.id.yongjin, "field 'yongjin'", TextView.class);
    target.roles = Utils.findRequiredViewAsType(source, R.id.roles, "field 'roles'", TextView.class);
    target.warnTipsTv = Utils.findRequiredViewAsType(source, R.id.warn_tips_tv, "field 'warnTipsTv'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublishHouseResourceCooperationActivity target = this.target;
    // Guards against clearing twice; the field is nulled before the activity's fields so repeat
    // calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset to null so the activity stops referencing these
    // views.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.resourceContent = null;
    target.cusDetailLine = null;
    target.addHouse = null;
    target.addBtnLy = null;
    target.imageHouse = null;
    target.houseTitle = null;
    target.price = null;
    target.subTitle = null;
    target.projectLy = null;
    target.addHouseLy = null;
    target.completeTipsTv = null;
    target.yongjin = null;
    target.roles = null;
    target.warnTipsTv = null;
    target.sendBtn = null;
    target.bottomLayout = null;
  }
}
