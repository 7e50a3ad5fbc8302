/*
 * Binds each view of the work-table screen into the matching field of the activity by resource id,
 * and clears them again. The one-argument constructor takes the window's decor view as the search
 * root and passes it to the two-argument constructor, which looks up every id in a fixed order and
 * casts it to the field's widget type. ButterKnife's required-view lookups throw if an id is
 * absent or the view has the wrong type, and the message names the quoted field. unbind clears the
 * stored target first, so a second call throws, and then nulls every bound field.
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

import com.cyviro.xs.R;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView2;

public class WorkTableActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings were already
   * cleared.
   */
  private WorkTableActivity target;

  public WorkTableActivity_ViewBinding(WorkTableActivity target) {
    // The decor view covers the whole window, so every id below must exist somewhere in the
    // activity's content view, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If one lookup throws, the fields assigned before it stay set and the ones after it stay
   * unassigned.
   */
  public WorkTableActivity_ViewBinding(WorkTableActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.checkInBtn = Utils.findRequiredViewAsType(source, R.id.check_in_btn, "field 'checkInBtn'", Button.class);
    target.campanyName = Utils.findRequiredViewAsType(source, R.id.campany_name, "field 'campanyName'", TextView.class);
    target.campanyInfo = Utils.findRequiredViewAsType(source, R.id.campany_info, "field 'campanyInfo'", TextView.class);
    target.integralImg = Utils.findRequiredViewAsType(source, R.id.integral_img, "field 'integralImg'", ImageView.class);
    // findRequiredView does no cast, so this field only needs to be a plain View; the same holds
    // for the other badge layouts.
    target.bageLy1 = Utils.findRequiredView(source, R.id.bage_ly1, "field 'bageLy1'");
    target.rentImg = Utils.findRequiredViewAsType(source, R.id.rent_img, "field 'rentImg'", ImageView.class);
    target.rentBageLy = Utils.findRequiredView(source, R.id.rent_bage_ly, "field 'rentBageLy'");
    target.developImg = Utils.findRequiredViewAsType(source, R.id.develop_img, "field 'developImg'", ImageView.class);
    target.bageLy2 = Utils.findRequiredView(source, R.id.bage_ly2, "field 'bageLy2'");
    target.goToManagerCustomer = Utils.findRequiredViewAsType(source, R.id.go_to_manager_customer, "field 'goToManagerCustomer'", RelativeLayout.class);
    target.incomeImg = Utils.findRequiredViewAsType(source, R.id.income_img, "field 'incomeImg'", ImageView.class);
    target.bageLy3 = Utils.findRequiredView(source, R.id.bage_ly3, "field 'bageLy3'");
    target.coorperationLy = Utils.findRequiredViewAsType(source, R.id.coorperation_ly, "field 'coorperationLy'", RelativeLayout.class);
    target.resourceImg = Utils.findRequiredViewAsType(source, R.id.resource_img, "field 'resourceImg'", ImageView.class);
    target.bageLy4 = Utils.findRequiredView(source, R.id.bage_ly4, "field 'bageLy4'");
    target.missionLy = Utils.findRequiredViewAsType(source, R.id.mission_ly, "field 'missionLy'", RelativeLayout.class);
    target.handPickText1 = Utils.findRequiredViewAsType(source, R.id.hand_pick_text1, "field 'handPickText1'", TextView.class);
    target.handPickHouse = Utils.findRequiredViewAsType(source, R.id.hand_pick_house, "field 'handPickHouse'", RelativeLayout.class);
    // The view in the layout must be a NoScrollGridView2 or a subclass, or the typed lookup fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView2.class);
    target.handPickText2 = Utils.findRequiredViewAsType(source, R.id.hand_pick_text2, "field 'handPickText2'", TextView.class);
    target.handPickCus = Utils.findRequiredViewAsType(source, R.id.hand_pick_cus, "field 'handPickCus'", RelativeLayout.class);
    target.gridView2 = Utils.findRequiredViewAsType(source, R.id.grid_view2, "field 'gridView2'", NoScrollGridView2.class);
    target.handPickAllLy = Utils.findRequiredViewAsType(source, R.id.hand_pick_all_ly, "field 'handPickAllLy'", LinearLayout.class);
    target.newHouseTitle = Utils.findRequiredViewAsType(source, R.id.new_house_title, "field 'newHouseTitle'", TextView.class);
    // Like the other two lists below, this must be a NoScollList in the layout.
    target.newHouseList = Utils.findRequiredViewAsType(source, R.id.new_house_list, "field 'newHouseList'", NoScollList.class);
    target.houseEmptyLy = Utils.findRequiredViewAsType(source, R.id.house_empty_ly, "field 'houseEmptyLy'", LinearLayout.class);
    target.newHouseLy = Utils.findRequiredViewAsType(source, R.id.new_house_ly, "field 'newHouseLy'", RelativeLayout.class);
    target.newHouseForRentTitle = Utils.findRequiredViewAsType(source, R.id.new_house_for_rent_title, "field 'newHouseForRentTitle'", TextView.class);
    target.newHouseForRentList = Utils.findRequiredViewAsType(source, R.id.new_house_for_rent_list, "field 'newHouseForRentList'", NoScollList.class);
    target.houseForRentEmptyLy = Utils.findRequiredViewAsType(source, R.id.house_for_rent_empty_ly, "field 'houseForRentEmptyLy'", LinearLayout.class);
    target.newHouseForRentLy = Utils.findRequiredViewAsType(source, R.id.new_house_for_rent_ly, "field 'newHouseForRentLy'", RelativeLayout.class);
    target.newCustomerTitle = Utils.findRequiredViewAsType(source, R.id.new_customer_title, "field 'newCustomerTitle'", TextView.class);
    target.newCustomerList = Utils.findRequiredViewAsType(source, R.id.new_customer_list, "field 'newCustomerList'", NoScollList.class);
    target.customerEmptyLy = Utils.findRequiredViewAsType(source, R.id.customer_empty_ly, "field 'customerEmptyLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after the field has been
    // cleared.
    WorkTableActivity target = this.target;
    // This makes unbind single-use; a repeat call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so a binding added there also needs a
    // matching line in this list.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.checkInBtn = null;
    target.campanyName = null;
    target.campanyInfo = null;
    target.integralImg = null;
    target.bageLy1 = null;
    target.rentImg = null;
    target.rentBageLy = null;
    target.developImg = null;
    target.bageLy2 = null;
    target.goToManagerCustomer = null;
    target.incomeImg = null;
    target.bageLy3 = null;
    target.coorperationLy = null;
    target.resourceImg = null;
    target.bageLy4 = null;
    target.missionLy = null;
    target.handPickText1 = null;
    target.handPickHouse = null;
    target.gridView = null;
    target.handPickText2 = null;
    target.handPickCus = null;
    target.gridView2 = null;
    target.handPickAllLy = null;
    target.newHouseTitle = null;
    target.newHouseList = null;
    target.houseEmptyLy = null;
    target.newHouseLy = null;
    target.newHouseForRentTitle = null;
    target.newHouseForRentList = null;
    target.houseForRentEmptyLy = null;
    target.newHouseForRentLy = null;
    target.newCustomerTitle = null;
    target.newCustomerList = null;
    target.customerEmptyLy = null;
  }
}
