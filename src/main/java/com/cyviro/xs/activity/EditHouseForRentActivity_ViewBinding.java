/*
 * Looks up each view field of EditHouseForRentActivity by resource id in a given view tree and
 * stores it in the activity's fields, then clears them all again when unbind is called. Binding
 * happens once, in the constructor, and one unbind call undoes it. The target reference held in
 * between is what makes a second unbind fail instead of passing silently. Most rows of the form
 * bind three views: a head label, a head title and a value view. A few sections bind grids, a
 * list, a button or a layout instead of a value view.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.MultiLineGroupView;

/**
 * 出租房源
 */
public class EditHouseForRentActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is non-null from construction until unbind, which
     * sets it to null so it also marks the binding as already cleared.
     */
    private EditHouseForRentActivity target;

    /**
     * Uses the activity window's decor view as the search root, so each id below is looked up
     * across the whole window content, including the top bar.
     */
    public EditHouseForRentActivity_ViewBinding(EditHouseForRentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. Each lookup below is required: if an id is absent from
     * source, or its view is not of the stated class, ButterKnife's findRequiredViewAsType throws
     * IllegalStateException. Construction then stops, and the fields before it stay assigned.
     */
    public EditHouseForRentActivity_ViewBinding(EditHouseForRentActivity target, View source) {
        // Stored first so that unbind can reach the activity later.
        this.target = target;

        // The quoted string only names the field in the exception message when the lookup fails;
        // it does not affect which view is found.
        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        // completeTipsTopLy is bound as a TextView despite its layout-like name, so the view at
        // that id must be a TextView or a subclass of it.
        target.completeTipsTopLy = Utils.findRequiredViewAsType(source, R.id.complete_tips_top_ly, "field 'completeTipsTopLy'", TextView.class);
        target.noscrollgridview = Utils.findRequiredViewAsType(source, R.id.noscrollgridview, "field 'noscrollgridview'", NoScrollGridView.class);
        target.picHeadTv = Utils.findRequiredViewAsType(source, R.id.pic_head_tv, "field 'picHeadTv'", TextView.class);
        target.selectPicLy = Utils.findRequiredViewAsType(source, R.id.select_pic_ly, "field 'selectPicLy'", RelativeLayout.class);
        target.houseIdTv = Utils.findRequiredViewAsType(source, R.id.house_id_tv, "field 'houseIdTv'", TextView.class);
        target.sourceTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.source_type_head_tv, "field 'sourceTypeHeadTv'", TextView.class);
        target.sourceTypeHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.source_type_head_title_tv, "field 'sourceTypeHeadTitleTv'", TextView.class);
        target.sourceTypeTv = Utils.findRequiredViewAsType(source, R.id.source_type_tv, "field 'sourceTypeTv'", TextView.class);
        target.estateHeadTv = Utils.findRequiredViewAsType(source, R.id.estate_head_tv, "field 'estateHeadTv'", TextView.class);
        target.estateHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.estate_head_title_tv, "field 'estateHeadTitleTv'", TextView.class);
        target.estateTv = Utils.findRequiredViewAsType(source, R.id.estate_tv, "field 'estateTv'", TextView.class);
        target.ridgepoleHeadTv = Utils.findRequiredViewAsType(source, R.id.ridgepole_head_tv, "field 'ridgepoleHeadTv'", TextView.class);
        target.ridgepoleHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.ridgepole_head_title_tv, "field 'ridgepoleHeadTitleTv'", TextView.class);
        target.ridgepoleTv = Utils.findRequiredViewAsType(source, R.id.ridgepole_tv, "field 'ridgepoleTv'", TextView.class);
        target.houseNumHeadTv = Utils.findRequiredViewAsType(source, R.id.house_num_head_tv, "field 'houseNumHeadTv'", TextView.class);
        target.houseNumHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.house_num_head_title_tv, "field 'houseNumHeadTitleTv'", TextView.class);
        target.houseNum = Utils.findRequiredViewAsType(source, R.id.house_num, "field 'houseNum'", TextView.class);
        target.houseTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.house_type_head_tv, "field 'houseTypeHeadTv'", TextView.class);
        target.houseTypeHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.house_type_head_title_tv, "field 'houseTypeHeadTitleTv'", TextView.class);
        target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
        target.acreageHeadTv = Utils.findRequiredViewAsType(source, R.id.acreage_head_tv, "field 'acreageHeadTv'", TextView.class);
        target.acreageHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.acreage_head_title_tv, "field 'acreageHeadTitleTv'", TextView.class);
        // acreage and price are bound as EditViewDecimals rather than TextView. The layout must
        // declare that custom class at these ids for the type check to pass.
        target.acreage = Utils.findRequiredViewAsType(source, R.id.acreage, "field 'acreage'", EditViewDecimals.class);
        target.priceHeadTv = Utils.findRequiredViewAsType(source, R.id.price_head_tv, "field 'priceHeadTv'", TextView.class);
        target.priceHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.price_head_title_tv, "field 'priceHeadTitleTv'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditViewDecimals.class);
        target.rentTypeHeadTv = Utils.findRequiredViewAsType(source, R.id.rent_type_head_tv, "field 'rentTypeHeadTv'", TextView.class);
        target.rentTypeHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.rent_type_head_title_tv, "field 'rentTypeHeadTitleTv'", TextView.class);
        target.rentTypeTv = Utils.findRequiredViewAsType(source, R.id.rent_type_tv, "field 'rentTypeTv'", TextView.class);
        target.floorHeadTv = Utils.findRequiredViewAsType(source, R.id.floor_head_tv, "field 'floorHeadTv'", TextView.class);
        target.floorHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.floor_head_title_tv, "field 'floorHeadTitleTv'", TextView.class);
        target.floorTv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floorTv'", TextView.class);
        target.oritationHeadTv = Utils.findRequiredViewAsType(source, R.id.oritation_head_tv, "field 'oritationHeadTv'", TextView.class);
        target.oritationHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.oritation_head_title_tv, "field 'oritationHeadTitleTv'", TextView.class);
        target.oritationTv = Utils.findRequiredViewAsType(source, R.id.oritation_tv, "field 'oritationTv'", TextView.class);
        target.decorationHeadTv = Utils.findRequiredViewAsType(source, R.id.decoration_head_tv, "field 'decorationHeadTv'", TextView.class);
        target.decorationHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.decoration_head_title_tv, "field 'decorationHeadTitleTv'", TextView.class);
        target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
        target.statusHeadTv = Utils.findRequiredViewAsType(source, R.id.status_head_tv, "field 'statusHeadTv'", TextView.class);
        target.statusHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.status_head_title_tv, "field 'statusHeadTitleTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.multiLineGroupViewHeadTv = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView_head_tv, "field 'multiLineGroupViewHeadTv'", TextView.class);
        target.multiLineGroupViewHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView_head_title_tv, "field 'multiLineGroupViewHeadTitleTv'", TextView.class);
        // This section binds a LinearLayout container after its two header texts instead of a
        // single value TextView.
        target.labelLinearlayout = Utils.findRequiredViewAsType(source, R.id.label_linearlayout, "field 'labelLinearlayout'", LinearLayout.class);
        target.rentTitleHeadTv = Utils.findRequiredViewAsType(source, R.id.rent_title_head_tv, "field 'rentTitleHeadTv'", TextView.class);
        target.rentTitleHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.rent_title_head_title_tv, "field 'rentTitleHeadTitleTv'", TextView.class);
        target.rentTitleTv = Utils.findRequiredViewAsType(source, R.id.rent_title_tv, "field 'rentTitleTv'", TextView.class);
        target.introduceHeadTv = Utils.findRequiredViewAsType(source, R.id.introduce_head_tv, "field 'introduceHeadTv'", TextView.class);
        target.introduceHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.introduce_head_title_tv, "field 'introduceHeadTitleTv'", TextView.class);
        target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
        target.facilityHeadTv = Utils.findRequiredViewAsType(source, R.id.facility_head_tv, "field 'facilityHeadTv'", TextView.class);
        target.facilityHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.facility_head_title_tv, "field 'facilityHeadTitleTv'", TextView.class);
        // The facility section's value is a second NoScrollGridView, separate from the
        // noscrollgridview bound near the top.
        target.houseFacilityGridView = Utils.findRequiredViewAsType(source, R.id.house_facility_grid_view, "field 'houseFacilityGridView'", NoScrollGridView.class);
        // The name and phone rows bind only their head and head-title texts plus selContractBtn;
        // no value view for either row is bound here.
        target.editNameHeadTv = Utils.findRequiredViewAsType(source, R.id.edit_name_head_tv, "field 'editNameHeadTv'", TextView.class);
        target.editNameHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_name_head_title_tv, "field 'editNameHeadTitleTv'", TextView.class);
        target.selContractBtn = Utils.findRequiredViewAsType(source, R.id.sel_contract_btn, "field 'selContractBtn'", ImageButton.class);
        target.editPhoneHeadTv = Utils.findRequiredViewAsType(source, R.id.edit_phone_head_tv, "field 'editPhoneHeadTv'", TextView.class);
        target.editPhoneHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_phone_head_title_tv, "field 'editPhoneHeadTitleTv'", TextView.class);
        target.houseAttrHeadTv = Utils.findRequiredViewAsType(source, R.id.house_attr_head_tv, "field 'houseAttrHeadTv'", TextView.class);
        // Bound as the custom MultiLineGroupView. It follows houseAttrHeadTv, which has no
        // head-title partner, unlike the other header rows.
        target.multiLineGroupView2 = Utils.findRequiredViewAsType(source, R.id.multiLineGroupView2, "field 'multiLineGroupView2'", MultiLineGroupView.class);
        // This is the last lookup: once it succeeds, every field listed here is set and the
        // binding is complete.
        target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.no_scroll_list_view, "field 'noScrollListView'", NoScollList.class);
    }

    /**
     * Clears each view field set by the constructor, so the activity holds no view references
     * afterwards. A binding can be unbound only once.
     */
    @Override
    public void unbind() {
        // Copied to a local first because the field is nulled before the view fields are cleared.
        EditHouseForRentActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException rather than
        // repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so the binding stops referring to the activity even
        // though the clearing follows.
        this.target = null;

        // Fields are cleared in the same order they were bound. After this, any activity code that
        // reads them sees null.
        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.shareBtn = null;
        target.completeTipsTopLy = null;
        target.noscrollgridview = null;
        target.picHeadTv = null;
        target.selectPicLy = null;
        target.houseIdTv = null;
        target.sourceTypeHeadTv = null;
        target.sourceTypeHeadTitleTv = null;
        target.sourceTypeTv = null;
        target.estateHeadTv = null;
        target.estateHeadTitleTv = null;
        target.estateTv = null;
        target.ridgepoleHeadTv = null;
        target.ridgepoleHeadTitleTv = null;
        target.ridgepoleTv = null;
        target.houseNumHeadTv = null;
        target.houseNumHeadTitleTv = null;
        target.houseNum = null;
        target.houseTypeHeadTv = null;
        target.houseTypeHeadTitleTv = null;
        target.houseTypeTv = null;
        target.acreageHeadTv = null;
        target.acreageHeadTitleTv = null;
        target.acreage = null;
        target.priceHeadTv = null;
        target.priceHeadTitleTv = null;
        target.price = null;
        target.rentTypeHeadTv = null;
        target.rentTypeHeadTitleTv = null;
        target.rentTypeTv = null;
        target.floorHeadTv = null;
        target.floorHeadTitleTv = null;
        target.floorTv = null;
        target.oritationHeadTv = null;
        target.oritationHeadTitleTv = null;
        target.oritationTv = null;
        target.decorationHeadTv = null;
        target.decorationHeadTitleTv = null;
        target.decorationTv = null;
        target.statusHeadTv = null;
        target.statusHeadTitleTv = null;
        target.statusTv = null;
        target.multiLineGroupViewHeadTv = null;
        target.multiLineGroupViewHeadTitleTv = null;
        target.labelLinearlayout = null;
        target.rentTitleHeadTv = null;
        target.rentTitleHeadTitleTv = null;
        target.rentTitleTv = null;
        target.introduceHeadTv = null;
        target.introduceHeadTitleTv = null;
        target.introduceTv = null;
        target.facilityHeadTv = null;
        target.facilityHeadTitleTv = null;
        target.houseFacilityGridView = null;
        target.editNameHeadTv = null;
        target.editNameHeadTitleTv = null;
        target.selContractBtn = null;
        target.editPhoneHeadTv = null;
        target.editPhoneHeadTitleTv = null;
        target.houseAttrHeadTv = null;
        target.multiLineGroupView2 = null;
        // This is the last of the fields assigned in the constructor. The clear list must mirror
        // the bind list, or a field would keep its view after unbind.
        target.noScrollListView = null;
    }
}
