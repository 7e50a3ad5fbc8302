/*
 * Builds a dropdown action menu as a PopupWindow whose content is one inflated layout holding
 * eighteen clickable rows. The constructor looks up every row, attaches one shared click listener
 * to all of them, hides them all, and then turns back on only the rows chosen by the type argument
 * (and, for type 2, by the record status). A tap on any row is routed by its view id to the
 * matching MenuCallBack method and then closes the window. The caller supplies the callback and
 * shows the window itself, and setAddFollowBtn can change one row's visibility afterwards.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.CommonUtil;

public class RentHouseDetailMenuPopwidow extends PopupWindow {

    /**
     * Receiver for menu actions. It may be null: each click case then skips the call but still
     * dismisses the window.
     */
    private MenuCallBack menuCallBack;
    /**
     * Root view inflated from the menu layout. It becomes the window's content and is the only
     * place the rows are looked up.
     */
    private View mMenuView;

    private LinearLayout saveAsBtn;
    private LinearLayout applyBtn;
    private LinearLayout unApplyBtn;
    private LinearLayout AutoMatchBtn;
    private LinearLayout editBtn;
    private LinearLayout addFollowBtn;
    private LinearLayout showFollowBtn;
    private LinearLayout logoutBtn;
    private LinearLayout syncBtn;
    private LinearLayout shareBtn;
    private LinearLayout collectBtn;
    private LinearLayout refreshBtn;
    private LinearLayout putaway_btn;
    private LinearLayout oneKeyPublish;
    private LinearLayout deleteBtn;
    private LinearLayout showHistoryBtn;
    private LinearLayout saveAsRentBtn;
    private LinearLayout tookeenBtn;

    /**
     * One listener is shared by every row, so rows are told apart only by view id. Each case calls
     * the callback first and dismisses afterwards, so the callback runs while the window is still
     * showing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.save_as_company_resource:
                {//保存为公司资源
                    if (menuCallBack != null) {
                        menuCallBack.saveAsCompanyResource();
                    }
                }
                dismiss();
                break;
                case R.id.apply:
                {// 申请
                    if (menuCallBack != null) {
                        menuCallBack.apply();
                    }
                }
                dismiss();
                break;
                case R.id.un_apply:
                {// 取消申请
                    if (menuCallBack != null) {
                        menuCallBack.unApply();
                    }
                }
                dismiss();
                break;
                case R.id.match:
                {// 自动匹配
                    if (menuCallBack != null) {
                        menuCallBack.math();
                    }
                }
                dismiss();
                break;
                case R.id.edit:
                {// 编辑
                    if (menuCallBack != null) {
                        menuCallBack.edit();
                    }
                }
                dismiss();
                break;
                case R.id.add_follow:
                {// 添加跟进
                    if (menuCallBack != null) {
                        menuCallBack.addFollow();
                    }
                }
                dismiss();
                break;
                case R.id.show_follow:
                {//跟进
                    if (menuCallBack != null) {
                        menuCallBack.showFollow();
                    }
                }
                dismiss();
                break;
                case R.id.logout:
                {//注销
                    if (menuCallBack != null) {
                        menuCallBack.logout();
                    }
                }
                dismiss();
                break;
                case R.id.sync:
                {//同步
                    if (menuCallBack != null) {
                        menuCallBack.sync();
                    }
                }
                dismiss();
                break;
                case R.id.share:
                {//分享
                    if (menuCallBack != null) {
                        menuCallBack.share();
                    }
                }
                dismiss();
                break;
                case R.id.collect:
                {//收藏
                    if (menuCallBack != null) {
                        menuCallBack.collect();
                    }
                }
                dismiss();
                break;
                case R.id.refresh_btn:
                {//刷新
                    if (menuCallBack != null) {
                        menuCallBack.refresh();
                    }
                }
                dismiss();
                break;
                case  R.id.putaway_btn:
                {//上架
                    if (menuCallBack != null) {
                        menuCallBack.putAway();
                    }
                }
                dismiss();
                break;
                case R.id.one_key_publish:
                { // 一键发布
                    if (menuCallBack != null) {
                        menuCallBack.oneKeyPublish();
                    }
                }
                dismiss();
                break;
                case R.id.delete:
                {
                    if (menuCallBack != null) {
                        menuCallBack.delete();
                    }
                }
                dismiss();
                break;
                case R.id.show_edit_history: {
                    if (menuCallBack != null) {
                        menuCallBack.showEditHistory();
                    }
                }
                dismiss();
                break;
                case R.id.sava_as_rent_house: {//保存为出租委托
                    if (menuCallBack != null) {
                        menuCallBack.saveAsRentHouse();
                    }
                }
                dismiss();
                break;
                case R.id.tookeen_btn: {//实勘
                    if (menuCallBack != null) {
                        menuCallBack.tooKeen();
                    }
                }
                dismiss();
                break;
                // An id not listed above does nothing and leaves the window open, unlike every
                // matched case, which dismisses.
                default:
                break;
            }
        }
    };

    /**
     * type picks which rows are shown: 0 to 4 are handled, and any other value leaves every row
     * hidden. recordStatus is read only when type is 2. Besides the rows, the constructor sets the
     * window to half the screen width from CommonUtil.ScreenHelper, wraps its height to content,
     * makes it focusable and gives it a transparent background drawable.
     */
    public RentHouseDetailMenuPopwidow(Context context, int type, int recordStatus, MenuCallBack menuCallBack) {
        super(context);
        this.menuCallBack = menuCallBack;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout_width and layout_height are not
        // applied. The window size set at the end of the constructor governs instead.
        mMenuView = mInflater.inflate(R.layout.rent_house_detail_menu_pop, null);

        // Every id below must exist in rent_house_detail_menu_pop as a LinearLayout. A missing id
        // returns null, and the setOnClickListener calls that follow would throw a
        // NullPointerException; a different view type fails the cast.
        saveAsBtn =  (LinearLayout) mMenuView.findViewById(R.id.save_as_company_resource);
        applyBtn = (LinearLayout) mMenuView.findViewById(R.id.apply);
        unApplyBtn = (LinearLayout) mMenuView.findViewById(R.id.un_apply);
        AutoMatchBtn = (LinearLayout) mMenuView.findViewById(R.id.match);
        editBtn = (LinearLayout) mMenuView.findViewById(R.id.edit);
        addFollowBtn = (LinearLayout) mMenuView.findViewById(R.id.add_follow);
        showFollowBtn = (LinearLayout) mMenuView.findViewById(R.id.show_follow);
        logoutBtn = (LinearLayout) mMenuView.findViewById(R.id.logout);
        syncBtn = (LinearLayout) mMenuView.findViewById(R.id.sync);
        shareBtn = (LinearLayout) mMenuView.findViewById(R.id.share);
        collectBtn = (LinearLayout) mMenuView.findViewById(R.id.collect);
        refreshBtn = (LinearLayout) mMenuView.findViewById(R.id.refresh_btn);
        putaway_btn = (LinearLayout) mMenuView.findViewById(R.id.putaway_btn);
        oneKeyPublish = (LinearLayout) mMenuView.findViewById(R.id.one_key_publish);
        deleteBtn = (LinearLayout) mMenuView.findViewById(R.id.delete);
        showHistoryBtn = (LinearLayout) mMenuView.findViewById(R.id.show_edit_history);
        saveAsRentBtn = mMenuView.findViewById(R.id.sava_as_rent_house);
        tookeenBtn = mMenuView.findViewById(R.id.tookeen_btn);
        // Listeners are attached to all rows whatever the type, so a row hidden now still
        // dispatches correctly if it is made visible later, as setAddFollowBtn does.
        saveAsBtn.setOnClickListener(onClickListener);
        applyBtn.setOnClickListener(onClickListener);
        unApplyBtn.setOnClickListener(onClickListener);
        AutoMatchBtn.setOnClickListener(onClickListener);
        editBtn.setOnClickListener(onClickListener);
        addFollowBtn.setOnClickListener(onClickListener);
        showFollowBtn.setOnClickListener(onClickListener);
        logoutBtn.setOnClickListener(onClickListener);
        syncBtn.setOnClickListener(onClickListener);
        shareBtn.setOnClickListener(onClickListener);
        collectBtn.setOnClickListener(onClickListener);
        refreshBtn.setOnClickListener(onClickListener);
        putaway_btn.setOnClickListener(onClickListener);
        oneKeyPublish.setOnClickListener(onClickListener);
        deleteBtn.setOnClickListener(onClickListener);
        showHistoryBtn.setOnClickListener(onClickListener);
        saveAsRentBtn.setOnClickListener(onClickListener);
        tookeenBtn.setOnClickListener(onClickListener);

        // All rows start hidden so each case below only has to list the rows it wants, and any row
        // a case does not name stays GONE. GONE, unlike INVISIBLE, removes the row from the
        // layout, so no blank gap is left.
        saveAsBtn.setVisibility(View.GONE);
        applyBtn.setVisibility(View.GONE);
        unApplyBtn.setVisibility(View.GONE);
        AutoMatchBtn.setVisibility(View.GONE);
        editBtn.setVisibility(View.GONE);
        addFollowBtn.setVisibility(View.GONE);
        showFollowBtn.setVisibility(View.GONE);
        logoutBtn.setVisibility(View.GONE);
        syncBtn.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);
        collectBtn.setVisibility(View.GONE);
        refreshBtn.setVisibility(View.GONE);
        putaway_btn.setVisibility(View.GONE);
        oneKeyPublish.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);
        showHistoryBtn.setVisibility(View.GONE);
        saveAsRentBtn.setVisibility(View.GONE);
        tookeenBtn.setVisibility(View.GONE);
        // Example: type 0 shows six rows (save as company resource, edit, add follow, show follow,
        // delete and edit history). Type 1 shows only add follow, show follow and edit history,
        // type 3 shows show follow alone, and type 4 shows refresh and cancel apply.
        switch (type) {
            case 0: {
                saveAsBtn.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.VISIBLE);
                addFollowBtn.setVisibility(View.VISIBLE);
                showFollowBtn.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.VISIBLE);
                showHistoryBtn.setVisibility(View.VISIBLE);

            }
            break;
            case 1: {
                addFollowBtn.setVisibility(View.VISIBLE);
                showFollowBtn.setVisibility(View.VISIBLE);
                showHistoryBtn.setVisibility(View.VISIBLE);

            }
            break;
            case 2: {
                editBtn.setVisibility(View.VISIBLE);
                addFollowBtn.setVisibility(View.VISIBLE);
                showFollowBtn.setVisibility(View.VISIBLE);
                // With type 2, recordStatus 0 shows the put-away row, and any other value, such as
                // 1 or -1, shows the logout row instead, so exactly one of the two appears.
                if (recordStatus == 0) {
                    putaway_btn.setVisibility(View.VISIBLE);
                } else {
                    logoutBtn.setVisibility(View.VISIBLE);
                }
                showHistoryBtn.setVisibility(View.VISIBLE);
            }
            break;
            case 3: {
                showFollowBtn.setVisibility(View.VISIBLE);
            }
            break;
            case 4: {
                refreshBtn.setVisibility(View.VISIBLE);
                unApplyBtn.setVisibility(View.VISIBLE);
            }
            break;
            default:
                break;
        }
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(CommonUtil.ScreenHelper.screenWidth()/2);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_pull_down_up);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Overrides the type-based choice for the add-follow row only. Passing true shows that row
     * even for types 3 and 4, which otherwise hide it. Because the row already has its listener,
     * taps reach addFollow as soon as it is visible.
     */
    public void setAddFollowBtn(boolean show) {
        if(show) {
            addFollowBtn.setVisibility(View.VISIBLE);

        } else {
            addFollowBtn.setVisibility(View.GONE);
        }
    }

    /**
     * One method per menu row. Each is called from the click listener just before the window
     * dismisses, and skipped when the callback is null.
     */
    public interface MenuCallBack {
        void saveAsCompanyResource();

        void apply();

        void unApply();

        void math();

        void edit();

        void addFollow();

        void showFollow();

        void logout();

        void sync();

        void share();

        void collect();

        void refresh();

        void putAway();

        void oneKeyPublish();

        void delete();

        void showEditHistory();

        void saveAsRentHouse();

        void tooKeen();
    }
}
