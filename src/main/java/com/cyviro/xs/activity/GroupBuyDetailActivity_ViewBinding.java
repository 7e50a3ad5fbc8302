/*
 * Wires GroupBuyDetailActivity's view fields to the views of an inflated layout and later clears
 * them. Construction looks up each view by id under one root, casts it where a class is given, and
 * stores it directly in the activity's field. unbind() then nulls the same fields and drops the
 * held activity. The two methods must stay in step: a field added to the constructor needs a
 * matching null in unbind(), or the activity keeps a reference to that view after unbinding. The
 * binding holds the activity between the two calls, and unbind() may run only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.AutofitTextView;
import com.cyviro.xs.view.base.MyScrollView;

public class GroupBuyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is non-null from construction until unbind(), which
     * sets it to null and relies on that null to detect a repeated call.
     */
    private GroupBuyDetailActivity target;

    /**
     * Binds against the window's decor view, so it must run after the activity's content layout is
     * set; before that, the lookups find no views and the first one throws.
     */
    public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in source order. Each throws IllegalStateException when its id is absent under
     * source or the view is of another class; text such as "field 'topbarGoBackBtn'" only names
     * the field in that message. A failure part way leaves the earlier fields set, the later ones
     * holding whatever they held before, and this.target already assigned.
     */
    public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target, View source) {
        // Stored first; the constructor never reads it back, and it is kept only so unbind() can
        // reach the activity.
        this.target = target;

        // Direct assignment requires each target field to be reachable from this package, so not
        // private, and of a type the listed class can be assigned to.
        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.ruleDetail = Utils.findRequiredViewAsType(source, R.id.rule_detail, "field 'ruleDetail'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        target.netFailsRl = Utils.findRequiredViewAsType(source, R.id.net_fails_rl, "field 'netFailsRl'", RelativeLayout.class);
        target.imgsum = Utils.findRequiredViewAsType(source, R.id.imgsum, "field 'imgsum'", TextView.class);
        target.vrTipImg = Utils.findRequiredViewAsType(source, R.id.vr_tip_img, "field 'vrTipImg'", ImageView.class);
        target.playVrImg = Utils.findRequiredViewAsType(source, R.id.play_vr_img, "field 'playVrImg'", ImageView.class);
        target.cityAreaTv = Utils.findRequiredViewAsType(source, R.id.city_area_tv, "field 'cityAreaTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tuanaboutTv = Utils.findRequiredViewAsType(source, R.id.tuanabout_tv, "field 'tuanaboutTv'", TextView.class);
        // Typed as AutofitTextView, so the layout element for gift_tv1, and likewise gift_tv2 to
        // gift_tv4, must be that class or a subclass, or the type check throws.
        target.giftTv1 = Utils.findRequiredViewAsType(source, R.id.gift_tv1, "field 'giftTv1'", AutofitTextView.class);
        target.titleTv1 = Utils.findRequiredViewAsType(source, R.id.title_tv1, "field 'titleTv1'", TextView.class);
        target.tvLayout01 = Utils.findRequiredViewAsType(source, R.id.tv_layout01, "field 'tvLayout01'", LinearLayout.class);
        // findRequiredView does no cast, so awardLineView1 is a plain View and the layout may use
        // any view class for it. The same holds for the other award lines, line001 to line003 and
        // view01. Only rows 1 to 3 have an award line; row 04 has none.
        target.awardLineView1 = Utils.findRequiredView(source, R.id.award_line_view1, "field 'awardLineView1'");
        target.giftTv2 = Utils.findRequiredViewAsType(source, R.id.gift_tv2, "field 'giftTv2'", AutofitTextView.class);
        target.titleTv2 = Utils.findRequiredViewAsType(source, R.id.title_tv2, "field 'titleTv2'", TextView.class);
        target.tvLayout02 = Utils.findRequiredViewAsType(source, R.id.tv_layout02, "field 'tvLayout02'", LinearLayout.class);
        target.awardLineView2 = Utils.findRequiredView(source, R.id.award_line_view2, "field 'awardLineView2'");
        target.giftTv3 = Utils.findRequiredViewAsType(source, R.id.gift_tv3, "field 'giftTv3'", AutofitTextView.class);
        target.titleTv3 = Utils.findRequiredViewAsType(source, R.id.title_tv3, "field 'titleTv3'", TextView.class);
        target.tvLayout03 = Utils.findRequiredViewAsType(source, R.id.tv_layout03, "field 'tvLayout03'", LinearLayout.class);
        target.awardLineView3 = Utils.findRequiredView(source, R.id.award_line_view3, "field 'awardLineView3'");
        target.giftTv4 = Utils.findRequiredViewAsType(source, R.id.gift_tv4, "field 'giftTv4'", AutofitTextView.class);
        target.titleTv4 = Utils.findRequiredViewAsType(source, R.id.title_tv4, "field 'titleTv4'", TextView.class);
        target.tvLayout04 = Utils.findRequiredViewAsType(source, R.id.tv_layout04, "field 'tvLayout04'", LinearLayout.class);
        // whatTodoTv through enddateTv are standalone views, but each is still a required lookup,
        // so removing any of them from the layout makes construction throw.
        target.whatTodoTv = Utils.findRequiredViewAsType(source, R.id.what_todo_tv, "field 'whatTodoTv'", TextView.class);
        target.yongjinDetail = Utils.findRequiredViewAsType(source, R.id.yongjin_detail, "field 'yongjinDetail'", LinearLayout.class);
        target.toastContentTv = Utils.findRequiredViewAsType(source, R.id.toast_content_tv, "field 'toastContentTv'", TextView.class);
        target.toastLayout = Utils.findRequiredViewAsType(source, R.id.toast_layout, "field 'toastLayout'", LinearLayout.class);
        target.joincountTv = Utils.findRequiredViewAsType(source, R.id.joincount_tv, "field 'joincountTv'", TextView.class);
        target.enddateTv = Utils.findRequiredViewAsType(source, R.id.enddate_tv, "field 'enddateTv'", TextView.class);
        target.showAlbumImg = Utils.findRequiredViewAsType(source, R.id.show_album_img, "field 'showAlbumImg'", ImageView.class);
        // Four tool groups follow, each made of a name text, a count text and a LinearLayout.
        // line001 to line003 come after the first three groups; the fourth group, ending in
        // bookLy, has no line.
        target.toolsNameTv1 = Utils.findRequiredViewAsType(source, R.id.tools_name_tv1, "field 'toolsNameTv1'", TextView.class);
        target.talkSkillCountTv = Utils.findRequiredViewAsType(source, R.id.talk_skill_count_tv, "field 'talkSkillCountTv'", TextView.class);
        target.talkSkillLy = Utils.findRequiredViewAsType(source, R.id.talk_skill_ly, "field 'talkSkillLy'", LinearLayout.class);
        // Its place in this sequence matters only for which missing view is reported first;
        // lookups do not depend on one another.
        target.line001 = Utils.findRequiredView(source, R.id.line_001, "field 'line001'");
        target.toolsNameTv2 = Utils.findRequiredViewAsType(source, R.id.tools_name_tv2, "field 'toolsNameTv2'", TextView.class);
        target.softCountTv = Utils.findRequiredViewAsType(source, R.id.soft_count_tv, "field 'softCountTv'", TextView.class);
        target.softLy = Utils.findRequiredViewAsType(source, R.id.soft_ly, "field 'softLy'", LinearLayout.class);
        target.line002 = Utils.findRequiredView(source, R.id.line_002, "field 'line002'");
        target.toolsNameTv3 = Utils.findRequiredViewAsType(source, R.id.tools_name_tv3, "field 'toolsNameTv3'", TextView.class);
        target.posterCountTv = Utils.findRequiredViewAsType(source, R.id.poster_count_tv, "field 'posterCountTv'", TextView.class);
        target.activityPosterLy = Utils.findRequiredViewAsType(source, R.id.activity_poster_ly, "field 'activityPosterLy'", LinearLayout.class);
        target.line003 = Utils.findRequiredView(source, R.id.line_003, "field 'line003'");
        target.toolsNameTv4 = Utils.findRequiredViewAsType(source, R.id.tools_name_tv4, "field 'toolsNameTv4'", TextView.class);
        target.bookCountTv = Utils.findRequiredViewAsType(source, R.id.book_count_tv, "field 'bookCountTv'", TextView.class);
        target.bookLy = Utils.findRequiredViewAsType(source, R.id.book_ly, "field 'bookLy'", LinearLayout.class);
        // ruleListview is a plain ListView, while hoursetypeLv uses NoScrollGridView and
        // recommendLv uses NoScollList. Changing the class of any of these in the layout requires
        // changing the class passed here to match.
        target.ruleListview = Utils.findRequiredViewAsType(source, R.id.rule_listview, "field 'ruleListview'", ListView.class);
        target.reportRuleLayout = Utils.findRequiredViewAsType(source, R.id.report_rule_layout, "field 'reportRuleLayout'", LinearLayout.class);
        target.hourseDetailTv1 = Utils.findRequiredViewAsType(source, R.id.hourseDetail_tv1, "field 'hourseDetailTv1'", TextView.class);
        target.projectDetail = Utils.findRequiredViewAsType(source, R.id.project_detail, "field 'projectDetail'", TextView.class);
        target.hourseDetailTv2 = Utils.findRequiredViewAsType(source, R.id.hourseDetail_tv2, "field 'hourseDetailTv2'", TextView.class);
        target.houseNum = Utils.findRequiredViewAsType(source, R.id.house_num, "field 'houseNum'", TextView.class);
        target.housetypeMoreTv = Utils.findRequiredViewAsType(source, R.id.housetype_more_tv, "field 'housetypeMoreTv'", TextView.class);
        // Despite the Lv suffix, hoursetypeLv must be a NoScrollGridView in the layout; the class
        // passed here decides the check, not the field name.
        target.hoursetypeLv = Utils.findRequiredViewAsType(source, R.id.hoursetype_lv, "field 'hoursetypeLv'", NoScrollGridView.class);
        target.housetypeLl = Utils.findRequiredViewAsType(source, R.id.housetype_ll, "field 'housetypeLl'", LinearLayout.class);
        // From here to saleAddressTv the views come in title/value pairs of TextViews, such as
        // areatitle with areaTv and totalareaTitle with totalAreaTv. Each half of a pair is looked
        // up on its own, so dropping either one from the layout makes construction throw even if
        // its partner remains.
        target.areatitle = Utils.findRequiredViewAsType(source, R.id.areatitle, "field 'areatitle'", TextView.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
        target.totalareaTitle = Utils.findRequiredViewAsType(source, R.id.totalarea_title, "field 'totalareaTitle'", TextView.class);
        target.totalAreaTv = Utils.findRequiredViewAsType(source, R.id.total_area_tv, "field 'totalAreaTv'", TextView.class);
        target.equitiestitle = Utils.findRequiredViewAsType(source, R.id.equitiestitle, "field 'equitiestitle'", TextView.class);
        target.propertyYears = Utils.findRequiredViewAsType(source, R.id.property_years, "field 'propertyYears'", TextView.class);
        target.typetitle = Utils.findRequiredViewAsType(source, R.id.typetitle, "field 'typetitle'", TextView.class);
        target.propertyType = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'propertyType'", TextView.class);
        target.totaltitle = Utils.findRequiredViewAsType(source, R.id.totaltitle, "field 'totaltitle'", TextView.class);
        target.totalHourseTv = Utils.findRequiredViewAsType(source, R.id.totalHourse_tv, "field 'totalHourseTv'", TextView.class);
        target.buildTitle = Utils.findRequiredViewAsType(source, R.id.build_title, "field 'buildTitle'", TextView.class);
        target.buildingTypeTv = Utils.findRequiredViewAsType(source, R.id.building_type_tv, "field 'buildingTypeTv'", TextView.class);
        target.featureTitle = Utils.findRequiredViewAsType(source, R.id.feature_title, "field 'featureTitle'", TextView.class);
        target.houseCharacteristicTv = Utils.findRequiredViewAsType(source, R.id.house_characteristic_tv, "field 'houseCharacteristicTv'", TextView.class);
        target.hourseareaTitle = Utils.findRequiredViewAsType(source, R.id.hoursearea_title, "field 'hourseareaTitle'", TextView.class);
        target.houseTypeAreaTv = Utils.findRequiredViewAsType(source, R.id.house_type_area_tv, "field 'houseTypeAreaTv'", TextView.class);
        target.hourserateTitle = Utils.findRequiredViewAsType(source, R.id.hourserate_title, "field 'hourserateTitle'", TextView.class);
        target.plotRatioTv = Utils.findRequiredViewAsType(source, R.id.plot_ratio_tv, "field 'plotRatioTv'", TextView.class);
        target.greenrateTitle = Utils.findRequiredViewAsType(source, R.id.greenrate_title, "field 'greenrateTitle'", TextView.class);
        target.forestRateTv = Utils.findRequiredViewAsType(source, R.id.forest_rate_tv, "field 'forestRateTv'", TextView.class);
        target.finishTitle = Utils.findRequiredViewAsType(source, R.id.finish_title, "field 'finishTitle'", TextView.class);
        target.decorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'decorationTv'", TextView.class);
        target.carstopTitle = Utils.findRequiredViewAsType(source, R.id.carstop_title, "field 'carstopTitle'", TextView.class);
        target.parkingspaceTv = Utils.findRequiredViewAsType(source, R.id.parkingspace_tv, "field 'parkingspaceTv'", TextView.class);
        target.tenementTitle = Utils.findRequiredViewAsType(source, R.id.tenement_title, "field 'tenementTitle'", TextView.class);
        target.propertyManagementFeeTv = Utils.findRequiredViewAsType(source, R.id.propertyManagementFee_tv, "field 'propertyManagementFeeTv'", TextView.class);
        target.bossTitle = Utils.findRequiredViewAsType(source, R.id.boss_title, "field 'bossTitle'", TextView.class);
        target.developerTv = Utils.findRequiredViewAsType(source, R.id.developer_tv, "field 'developerTv'", TextView.class);
        target.investorTitle = Utils.findRequiredViewAsType(source, R.id.investor_title, "field 'investorTitle'", TextView.class);
        target.investorsTv = Utils.findRequiredViewAsType(source, R.id.investors_tv, "field 'investorsTv'", TextView.class);
        target.companyTitle = Utils.findRequiredViewAsType(source, R.id.company_title, "field 'companyTitle'", TextView.class);
        target.estateManagerTv = Utils.findRequiredViewAsType(source, R.id.estateManager_tv, "field 'estateManagerTv'", TextView.class);
        target.saleTitle = Utils.findRequiredViewAsType(source, R.id.sale_title, "field 'saleTitle'", TextView.class);
        target.saleAddressTv = Utils.findRequiredViewAsType(source, R.id.saleAddress_tv, "field 'saleAddressTv'", TextView.class);
        // goMapBtn is checked as a TextView, so any view that is a TextView or a subclass of it
        // passes, Button included.
        target.goMapBtn = Utils.findRequiredViewAsType(source, R.id.go_map_btn, "field 'goMapBtn'", TextView.class);
        target.mapImageView = Utils.findRequiredViewAsType(source, R.id.map_image_view, "field 'mapImageView'", ImageView.class);
        target.mapLy = Utils.findRequiredViewAsType(source, R.id.map_ly, "field 'mapLy'", LinearLayout.class);
        target.primarySchoolTv = Utils.findRequiredViewAsType(source, R.id.primarySchool_tv, "field 'primarySchoolTv'", TextView.class);
        target.shopTv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shopTv'", TextView.class);
        target.hosptitalTv = Utils.findRequiredViewAsType(source, R.id.hosptital_tv, "field 'hosptitalTv'", TextView.class);
        target.bankTv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bankTv'", TextView.class);
        target.leisureTv = Utils.findRequiredViewAsType(source, R.id.leisure_tv, "field 'leisureTv'", TextView.class);
        // NoScollList is used exactly as it is spelled in the import; the name must match the
        // class in the view package or this file does not compile.
        target.recommendLv = Utils.findRequiredViewAsType(source, R.id.recommend_lv, "field 'recommendLv'", NoScollList.class);
        // Must be a MyScrollView or a subclass; a plain ScrollView in the layout would fail the
        // type check.
        target.myScrollViews = Utils.findRequiredViewAsType(source, R.id.myScrollViews, "field 'myScrollViews'", MyScrollView.class);
        // Only presence under source and the class are checked here. How these views are nested
        // inside one another in the layout is not checked.
        target.callCommissionerImg = Utils.findRequiredViewAsType(source, R.id.call_commissioner_img, "field 'callCommissionerImg'", ImageView.class);
        target.callCommissionerLayout = Utils.findRequiredViewAsType(source, R.id.call_commissioner_layout, "field 'callCommissionerLayout'", RelativeLayout.class);
        // Outside the award and tool line groups, view01 is the only untyped lookup, so the layout
        // may declare it as any View.
        target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
        target.searchMapBtn = Utils.findRequiredViewAsType(source, R.id.search_map_btn, "field 'searchMapBtn'", ImageView.class);
        target.searchMapLy = Utils.findRequiredViewAsType(source, R.id.search_map_ly, "field 'searchMapLy'", RelativeLayout.class);
        target.btnsRl = Utils.findRequiredViewAsType(source, R.id.btns_rl, "field 'btnsRl'", RelativeLayout.class);
        // Last lookup, so a missing out_of_date view is reported only after every earlier field
        // has already been assigned.
        target.outOfDate = Utils.findRequiredViewAsType(source, R.id.out_of_date, "field 'outOfDate'", ImageView.class);
    }

    /**
     * Releases the activity and every view field bound above; call it at most once per binding
     * object.
     */
    @Override
    public void unbind() {
        GroupBuyDetailActivity target = this.target;
        // A second call finds target null and throws instead of doing nothing, so a caller that
        // might unbind twice must guard the call itself.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference before the fields are cleared; the local copy keeps the
        // assignments below working.
        this.target = null;

        // Fields are nulled in the same order they were assigned. The list must cover every field
        // set in the constructor, since one left out keeps its view referenced from the activity
        // after unbind.
        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.ruleDetail = null;
        target.shareBtn = null;
        target.netFailsRl = null;
        target.imgsum = null;
        target.vrTipImg = null;
        target.playVrImg = null;
        target.cityAreaTv = null;
        target.titleTv = null;
        target.tuanaboutTv = null;
        target.giftTv1 = null;
        target.titleTv1 = null;
        target.tvLayout01 = null;
        target.awardLineView1 = null;
        target.giftTv2 = null;
        target.titleTv2 = null;
        target.tvLayout02 = null;
        target.awardLineView2 = null;
        target.giftTv3 = null;
        target.titleTv3 = null;
        target.tvLayout03 = null;
        target.awardLineView3 = null;
        target.giftTv4 = null;
        target.titleTv4 = null;
        target.tvLayout04 = null;
        target.whatTodoTv = null;
        target.yongjinDetail = null;
        target.toastContentTv = null;
        target.toastLayout = null;
        target.joincountTv = null;
        target.enddateTv = null;
        target.showAlbumImg = null;
        target.toolsNameTv1 = null;
        target.talkSkillCountTv = null;
        target.talkSkillLy = null;
        target.line001 = null;
        target.toolsNameTv2 = null;
        target.softCountTv = null;
        target.softLy = null;
        target.line002 = null;
        target.toolsNameTv3 = null;
        target.posterCountTv = null;
        target.activityPosterLy = null;
        target.line003 = null;
        target.toolsNameTv4 = null;
        target.bookCountTv = null;
        target.bookLy = null;
        target.ruleListview = null;
        target.reportRuleLayout = null;
        target.hourseDetailTv1 = null;
        target.projectDetail = null;
        target.hourseDetailTv2 = null;
        target.houseNum = null;
        target.housetypeMoreTv = null;
        target.hoursetypeLv = null;
        target.housetypeLl = null;
        target.areatitle = null;
        target.areaTv = null;
        target.totalareaTitle = null;
        target.totalAreaTv = null;
        target.equitiestitle = null;
        target.propertyYears = null;
        target.typetitle = null;
        target.propertyType = null;
        target.totaltitle = null;
        target.totalHourseTv = null;
        target.buildTitle = null;
        target.buildingTypeTv = null;
        target.featureTitle = null;
        target.houseCharacteristicTv = null;
        target.hourseareaTitle = null;
        target.houseTypeAreaTv = null;
        target.hourserateTitle = null;
        target.plotRatioTv = null;
        target.greenrateTitle = null;
        target.forestRateTv = null;
        target.finishTitle = null;
        target.decorationTv = null;
        target.carstopTitle = null;
        target.parkingspaceTv = null;
        target.tenementTitle = null;
        target.propertyManagementFeeTv = null;
        target.bossTitle = null;
        target.developerTv = null;
        target.investorTitle = null;
        target.investorsTv = null;
        target.companyTitle = null;
        target.estateManagerTv = null;
        target.saleTitle = null;
        target.saleAddressTv = null;
        target.goMapBtn = null;
        target.mapImageView = null;
        target.mapLy = null;
        target.primarySchoolTv = null;
        target.shopTv = null;
        target.hosptitalTv = null;
        target.bankTv = null;
        target.leisureTv = null;
        // The custom-typed views are cleared like the rest; no view-specific teardown, such as
        // removing adapters or listeners, happens here.
        target.recommendLv = null;
        target.myScrollViews = null;
        target.callCommissionerImg = null;
        target.callCommissionerLayout = null;
        target.view01 = null;
        target.searchMapBtn = null;
        target.searchMapLy = null;
        target.btnsRl = null;
        // Only the activity's fields are cleared; the views and the layout themselves are left as
        // they are.
        target.outOfDate = null;
    }
}
