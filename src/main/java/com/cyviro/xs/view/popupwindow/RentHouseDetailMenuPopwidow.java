/*
 * Builds a popup action menu from one layout that holds every action row. The constructor hooks
 * all rows to one shared click listener, hides them all, and then shows the subset that mode
 * picks, with subMode also used when mode is 2. A tap calls the matching MenuCallBack method if a
 * callback was given and then closes the popup. The window is half the value from
 * CommonUtil.ScreenHelper.screenWidth() wide, using integer division (1080 gives 540, and so does
 * 1081), and wraps its content in height. setAddFollowBtn can change the add-follow row after
 * construction, and showing the popup is left to the caller.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.CommonUtil;

public class RentHouseDetailMenuPopwidow extends PopupWindow {
    /**
     * Root of the inflated layout; every row lookup goes through it, and it becomes the popup's
     * content view.
     */
    private View mMenuView;
    /**
     * Each row is found by a layout id, and onClickListener switches on that same id, so a row's
     * id and its case label must match or its taps are ignored.
     */
    private LinearLayout saveAsBtn,applyBtn,unApplyBtn,AutoMatchBtn,editBtn,
            addFollowBtn,showFollowBtn,logoutBtn,syncBtn,shareBtn,collectBtn,refreshBtn
    ,putaway_btn,oneKeyPublish,deleteBtn,showHistoryBtn,saveAsRentBtn,tookeenBtn;
    /**
     * May be null: every click checks it before calling, and the popup is dismissed either way.
     */
    private MenuCallBack menuCallBack;

    /**
     * One method per menu row; onClickListener fixes which row calls which method, for example the
     * match row calls math() and tookeen_btn calls tooKeen().
     */
    public interface MenuCallBack{
        void tooKeen();
        void saveAsCompanyResource();
        void saveAsRentHouse();
        void apply();
        void unApply();
        void edit();
        void delete();
        void addFollow();
        void showFollow();
        void showEditHistory();
        void logout();
        void putAway();
        void oneKeyPublish();
        void math();
        void share();
        void collect();
        void sync();
        void refresh();

    }
    // mode 决定显示哪些菜单项；subMode 为 0 时显示上架，否则显示注销
    public RentHouseDetailMenuPopwidow(Context context, int mode,int subMode, MenuCallBack callBack) {
        super(context);
        this.menuCallBack = callBack;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so no parent layout params apply to the root; the popup size is
        // set later through setWidth and setHeight instead.
        mMenuView = inflater.inflate(R.layout.rent_house_detail_menu_pop, null);

        // findViewById returns null for an id missing from rent_house_detail_menu_pop, so each of
        // these ids must exist there or the setOnClickListener calls below throw.
        saveAsBtn = (LinearLayout) mMenuView.findViewById(R.id.save_as_company_resource);
        applyBtn =  mMenuView.findViewById(R.id.apply);
        unApplyBtn = mMenuView.findViewById(R.id.un_apply);
        AutoMatchBtn =  mMenuView.findViewById(R.id.match);
        editBtn =  mMenuView.findViewById(R.id.edit);
        addFollowBtn =  mMenuView.findViewById(R.id.add_follow);
        showFollowBtn =  mMenuView.findViewById(R.id.show_follow);
        logoutBtn =  mMenuView.findViewById(R.id.logout);
        syncBtn =  mMenuView.findViewById(R.id.sync);
        shareBtn =  mMenuView.findViewById(R.id.share);
        collectBtn =  mMenuView.findViewById(R.id.collect);
        refreshBtn = mMenuView.findViewById(R.id.refresh_btn);
        putaway_btn = mMenuView.findViewById(R.id.putaway_btn);
        oneKeyPublish  = mMenuView.findViewById(R.id.one_key_publish);
        deleteBtn = mMenuView.findViewById(R.id.delete);
        showHistoryBtn = mMenuView.findViewById(R.id.show_edit_history);
        saveAsRentBtn = mMenuView.findViewById(R.id.sava_as_rent_house);
        tookeenBtn = mMenuView.findViewById(R.id.tookeen_btn);


        // Every row shares one listener, which tells rows apart only by view id.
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

        // Every row is reset to GONE first, so after the switch the only visible rows are the ones
        // it turns on, whatever the layout file's own defaults are.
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

        // Mode 0 shows save-as-company, edit, add-follow, show-follow, delete and edit history.
        // Mode 1 shows the two follow rows and history. Mode 2 is mode 0 without save-as and
        // delete, plus either putaway or logout. Mode 3 shows only show-follow, and mode 4 shows
        // refresh and un-apply. Any other value matches no case and leaves every row hidden.
        switch (mode){
            case 0:
                saveAsBtn.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.VISIBLE);
                addFollowBtn.setVisibility(View.VISIBLE);
                showFollowBtn.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.VISIBLE);
                showHistoryBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                addFollowBtn.setVisibility(View.VISIBLE);
                showFollowBtn.setVisibility(View.VISIBLE);
                showHistoryBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                editBtn.setVisibility(View.VISIBLE);
                addFollowBtn.setVisibility(View.VISIBLE);
                showFollowBtn.setVisibility(View.VISIBLE);
                // subMode is read only in this branch: 0 shows putaway, and any other value such
                // as 1 or -1 shows logout, so exactly one of the two appears in mode 2.
                if(subMode == 0) {
                    putaway_btn.setVisibility(View.VISIBLE);
                }else{
                    logoutBtn.setVisibility(View.VISIBLE);
                }
                showHistoryBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                showFollowBtn.setVisibility(View.VISIBLE);
                break;
            case 4:
                refreshBtn.setVisibility(View.VISIBLE);
                unApplyBtn.setVisibility(View.VISIBLE);
                break;
        }

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(CommonUtil.ScreenHelper.screenWidth()/2);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_pull_down_up);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * Overrides whatever the mode chose for the add-follow row. True shows it even in modes 3 and
     * 4, where the constructor hid it, and false hides it in modes 0 to 2. It must be called after
     * the constructor, because the row reference is set there.
     */
    public void setAddFollowBtn(boolean hasAuth){
        if(hasAuth){
            addFollowBtn.setVisibility(View.VISIBLE);
        }else{
            addFollowBtn.setVisibility(View.GONE);
        }
    }
    //为弹出窗口实现监听类
    View.OnClickListener onClickListener = new View.OnClickListener() {

        // Dispatches on the clicked view's id. Each handled case calls its callback method when
        // menuCallBack is non-null and then calls dismiss(), so the popup closes even with no
        // callback.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.save_as_company_resource:
                    if (menuCallBack!=null){
                        menuCallBack.saveAsCompanyResource();
                    }
                    // dismiss() comes after the callback, so any callback work, such as opening
                    // another window, starts while this popup is still showing.
                    dismiss();
                    break;
                case R.id.sava_as_rent_house:
                    if (menuCallBack!=null){
                        menuCallBack.saveAsRentHouse();
                    }
                    dismiss();
                    break;
                case R.id.apply:
                    if (menuCallBack!=null){
                        menuCallBack.apply();
                    }
                    dismiss();
                    break;
                case R.id.un_apply:
                    if (menuCallBack!=null){
                        menuCallBack.unApply();
                    }
                    dismiss();
                    break;
                // The match row reports through math().
                case R.id.match:
                    if (menuCallBack!=null){
                        menuCallBack.math();
                    }
                    dismiss();
                    break;
                case R.id.edit:
                    if (menuCallBack!=null){
                        menuCallBack.edit();
                    }
                    dismiss();
                    break;
                case R.id.delete:
                    if (menuCallBack!=null){
                        menuCallBack.delete();
                    }
                    dismiss();
                    break;
                case R.id.add_follow:
                    if (menuCallBack!=null){
                        menuCallBack.addFollow();
                    }
                    dismiss();
                    break;
                case R.id.show_follow:
                    if (menuCallBack!=null){
                        menuCallBack.showFollow();
                    }
                    dismiss();
                    break;
                case R.id.show_edit_history:
                    if (menuCallBack!=null){
                        menuCallBack.showEditHistory();
                    }
                    dismiss();
                    break;
                case R.id.logout:
                    if (menuCallBack!=null){
                        menuCallBack.logout();
                    }
                    dismiss();
                    break;
                case R.id.sync:
                    if (menuCallBack!=null){
                        menuCallBack.sync();
                    }
                    dismiss();
                    break;
                case R.id.share:
                    if (menuCallBack!=null){
                        menuCallBack.share();
                    }
                    dismiss();
                    break;
                case R.id.collect:
                    if (menuCallBack!=null){
                        menuCallBack.collect();
                    }
                    dismiss();
                    break;
                case R.id.refresh_btn:
                    if (menuCallBack!=null){
                        menuCallBack.refresh();
                    }
                    dismiss();
                    break;
                case R.id.putaway_btn:
                    if (menuCallBack!=null){
                        menuCallBack.putAway();
                    }
                    dismiss();
                    break;
                case R.id.one_key_publish:
                    if (menuCallBack!=null){
                        menuCallBack.oneKeyPublish();
                    }
                    dismiss();
                    break;
                case R.id.tookeen_btn:
                    if (menuCallBack!=null){
                        menuCallBack.tooKeen();
                    }
                    dismiss();
                    break;
                // A view id not listed above does nothing, and the popup stays open.
                default:
                    break;
            }
        }

    };
}
