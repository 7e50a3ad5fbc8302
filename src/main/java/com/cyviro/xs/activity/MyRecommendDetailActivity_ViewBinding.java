/*
 * Connects MyRecommendDetailActivity's view fields to the views in its layout, and releases them
 * again, following Butter Knife's Unbinder contract. A constructor looks up each view by resource
 * id under a root view and stores it in the matching field of the activity. unbind then sets every
 * one of those fields to null. The expected order is one construction followed by at most one
 * unbind, because a second unbind throws.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyRecommendDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept so unbind can reach its fields. Setting it to null in unbind also
   * marks the binding as already cleared.
   */
  private MyRecommendDetailActivity target;

  /**
   * Searches the window's decor view, so the whole activity hierarchy is in scope. The content
   * view must already be set, or the required lookups below find nothing.
   */
  public MyRecommendDetailActivity_ViewBinding(MyRecommendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a required one: Butter Knife fails with an exception quoting the given
   * description if the id is missing under source, or if the view is not of the requested class.
   * The layout must therefore contain all of these ids with compatible view types.
   */
  public MyRecommendDetailActivity_ViewBinding(MyRecommendDetailActivity target, View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    // This lookup has no class argument, so smallWhile accepts whatever view type sits at that id.
    target.smallWhile = Utils.findRequiredView(source, R.id.small_while, "field 'smallWhile'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectNameTv'", TextView.class);
    target.fenxiaoLayout = Utils.findRequiredViewAsType(source, R.id.fenxiao_layout, "field 'fenxiaoLayout'", LinearLayout.class);
    target.guochengLayout = Utils.findRequiredViewAsType(source, R.id.guocheng_layout, "field 'guochengLayout'", RelativeLayout.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.keepTimeTv = Utils.findRequiredViewAsType(source, R.id.keepTime_tv, "field 'keepTimeTv'", TextView.class);
    target.keepTimeLayout = Utils.findRequiredViewAsType(source, R.id.keepTime_layout, "field 'keepTimeLayout'", LinearLayout.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.money_layout, "field 'moneyLayout'", LinearLayout.class);
    target.noChengjiao = Utils.findRequiredViewAsType(source, R.id.no_chengjiao, "field 'noChengjiao'", RelativeLayout.class);
    target.basicNewTv01 = Utils.findRequiredViewAsType(source, R.id.basic_new_tv01, "field 'basicNewTv01'", TextView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.basicNewTv02 = Utils.findRequiredViewAsType(source, R.id.basic_new_tv02, "field 'basicNewTv02'", TextView.class);
    target.mianji = Utils.findRequiredViewAsType(source, R.id.mianji, "field 'mianji'", TextView.class);
    target.basicNewTv03 = Utils.findRequiredViewAsType(source, R.id.basic_new_tv03, "field 'basicNewTv03'", TextView.class);
    target.roomNum = Utils.findRequiredViewAsType(source, R.id.room_num, "field 'roomNum'", TextView.class);
    target.showRoomNum = Utils.findRequiredViewAsType(source, R.id.show_room_num, "field 'showRoomNum'", TextView.class);
    target.basicNewTv04 = Utils.findRequiredViewAsType(source, R.id.basic_new_tv04, "field 'basicNewTv04'", TextView.class);
    target.checkDate = Utils.findRequiredViewAsType(source, R.id.check_date, "field 'checkDate'", TextView.class);
    target.yTv01 = Utils.findRequiredViewAsType(source, R.id.y_tv01, "field 'yTv01'", TextView.class);
    target.allGetTv = Utils.findRequiredViewAsType(source, R.id.all_get_tv, "field 'allGetTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.yTv02 = Utils.findRequiredViewAsType(source, R.id.y_tv02, "field 'yTv02'", TextView.class);
    target.haveGetTv = Utils.findRequiredViewAsType(source, R.id.have_get_tv, "field 'haveGetTv'", TextView.class);
    target.haveGetContentTv = Utils.findRequiredViewAsType(source, R.id.have_get_content_tv, "field 'haveGetContentTv'", TextView.class);
    target.yTv03 = Utils.findRequiredViewAsType(source, R.id.y_tv03, "field 'yTv03'", TextView.class);
    target.nopayDescrition = Utils.findRequiredViewAsType(source, R.id.nopay_descrition, "field 'nopayDescrition'", TextView.class);
    target.noGetTv = Utils.findRequiredViewAsType(source, R.id.no_get_tv, "field 'noGetTv'", TextView.class);
    // The container types must match the layout exactly at the class level: a ScrollView here and
    // a ListView for listview03. A layout change to another container class would make binding
    // fail at start-up.
    target.yongjinJiesuan = Utils.findRequiredViewAsType(source, R.id.yongjin_jiesuan, "field 'yongjinJiesuan'", ScrollView.class);
    target.listview03 = Utils.findRequiredViewAsType(source, R.id.listview03, "field 'listview03'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // released.
    MyRecommendDetailActivity target = this.target;
    // The field is only null after an earlier unbind, so a double unbind is reported instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields no longer reference any view of the bound hierarchy. Code
    // that reads them after unbind sees null.
    target.TopbarTitle = null;
    target.smallWhile = null;
    target.name = null;
    target.phone = null;
    target.nameLayout = null;
    target.projectNameTv = null;
    target.fenxiaoLayout = null;
    target.guochengLayout = null;
    target.resultTv = null;
    target.detailTv = null;
    target.detailLayout = null;
    target.keepTimeTv = null;
    target.keepTimeLayout = null;
    target.moneyTv = null;
    target.moneyLayout = null;
    target.noChengjiao = null;
    target.basicNewTv01 = null;
    target.allMoney = null;
    target.basicNewTv02 = null;
    target.mianji = null;
    target.basicNewTv03 = null;
    target.roomNum = null;
    target.showRoomNum = null;
    target.basicNewTv04 = null;
    target.checkDate = null;
    target.yTv01 = null;
    target.allGetTv = null;
    target.contentTv = null;
    target.yTv02 = null;
    target.haveGetTv = null;
    target.haveGetContentTv = null;
    target.yTv03 = null;
    target.nopayDescrition = null;
    target.noGetTv = null;
    target.yongjinJiesuan = null;
    target.listview03 = null;
  }
}
