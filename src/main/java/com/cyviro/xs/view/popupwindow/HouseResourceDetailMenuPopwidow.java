/*
 * Builds the drop-down action menu for a house-resource detail screen. It inflates one layout
 * holding every possible action row, wires all of them to a single shared click listener, hides
 * them all, and then re-shows a fixed subset chosen by resourceType (and, for type 2, by fROM). A
 * tap on any row forwards to the matching MenuCallBack method, if a callback was given, and then
 * closes the popup. The popup is half the screen wide, sized to its content, focusable and
 * transparent-backed. setAddFollowBtn can change one row's visibility after construction.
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

public class HouseResourceDetailMenuPopwidow extends PopupWindow{
    /**
     * May be null; every click branch checks it first, so with no callback each row only closes
     * the menu.
     */
    private MenuCallBack menuCallBack;
    /**
     * Root of the inflated menu; all rows are looked up inside it and it becomes the popup's
     * content view.
     */
    private View mMenuView;

    //保存为公司资源
    private LinearLayout saveAsBtn;
    //申请
    private LinearLayout applyBtn;
    //取消申请
    private LinearLayout unApplyBtn;
    //一键找匹配
    private LinearLayout AutoMatchBtn;
    //编辑
    private LinearLayout editBtn;
    //添加跟进
    private LinearLayout addFollowBtn;
    //显示跟进
    private LinearLayout showFollowBtn;
    //登出
    private LinearLayout logoutBtn;
    //同步
    private LinearLayout syncBtn;
    //分享
    private LinearLayout shareBtn;
    //收藏
    private LinearLayout collectBtn;
    //重新刷新
    private LinearLayout refreshBtn;
    //下架
    private LinearLayout putaway_btn;
    //一键发布
    private LinearLayout oneKeyPublish;
    //删除
    private LinearLayout deleteBtn;
    //显示历史
    private LinearLayout showHistoryBtn;
    //保存为出租房源
    private LinearLayout saveAsRentBtn;
    //锁定
    private LinearLayout tookeenBtn;
    /**
     * resourceType picks which rows are visible: 0 to 5 each have a set, and any other value
     * leaves every row hidden, giving an empty menu. fROM is read only when resourceType is 2.
     */
    public HouseResourceDetailMenuPopwidow(Context context, int resourceType, int fROM, MenuCallBack callBack) {
        super(context);
        this.menuCallBack = callBack;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout_ attributes are not applied; the
        // popup's width and height are set explicitly further down instead.
        mMenuView = inflater.inflate(R.layout.house_resource_detail_menu_pop, null);
        
        // Each id must exist in house_resource_detail_menu_pop, or findViewById returns null and
        // the setOnClickListener call below throws.
        saveAsBtn = (LinearLayout) mMenuView.findViewById(R.id.save_as_company_resource);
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
        saveAsRentBtn = (LinearLayout) mMenuView.findViewById(R.id.sava_as_rent_house);
        tookeenBtn = (LinearLayout) mMenuView.findViewById(R.id.tookeen_btn);
        
        // onClickListener is a field initializer, which Java runs right after super(context) and
        // before this constructor body, so it is already set here even though it is declared
        // further down.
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
        
        // 先隐藏全部按钮，再按类型显示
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
        
        // Example: resourceType 0 shows seven rows (save as company resource, edit, add follow,
        // show follow, share, delete, show history), 4 shows only refresh and cancel-apply, and 5
        // shows only share. The apply, match, sync, collect, one-key publish, save-as-rent and
        // lock rows are not in any case, so they stay GONE after construction.
        switch (resourceType) {
        case 0:
            saveAsBtn.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.VISIBLE);
            addFollowBtn.setVisibility(View.VISIBLE);
            showFollowBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            showHistoryBtn.setVisibility(View.VISIBLE);
            break;
        case 1:
            addFollowBtn.setVisibility(View.VISIBLE);
            showFollowBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
            showHistoryBtn.setVisibility(View.VISIBLE);
            break;
        case 2:
            editBtn.setVisibility(View.VISIBLE);
            addFollowBtn.setVisibility(View.VISIBLE);
            showFollowBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
            // Exactly one of these two rows appears. fROM 0 shows the take-down row, and any other
            // value, such as 1, shows the logout row instead.
            if(fROM == 0){
                putaway_btn.setVisibility(View.VISIBLE);
            }else{
                logoutBtn.setVisibility(View.VISIBLE);
            }
            showHistoryBtn.setVisibility(View.VISIBLE);
            break;
        
        case 3:
            shareBtn.setVisibility(View.VISIBLE);
            showFollowBtn.setVisibility(View.VISIBLE);
            break;
        case 4:
            refreshBtn.setVisibility(View.VISIBLE);
            unApplyBtn.setVisibility(View.VISIBLE);
            break;
        case 5:
            shareBtn.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        
        // 设置弹出窗体的宽
        this.setWidth((int)(CommonUtil.ScreenHelper.screenWidth() / 2));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_pull_down_up);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        
    }
    
    /**
     * Dispatches on the tapped view's id. In each branch the callback runs first, while the popup
     * is still showing, and dismiss() follows even with a null callback. An id that matches no
     * case does nothing and leaves the popup open.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.save_as_company_resource:
                if (menuCallBack != null) {
                    menuCallBack.saveAsCompanyResource();
                }
                dismiss();
                break;
            case R.id.apply:
                if (menuCallBack != null) {
                    menuCallBack.apply();
                }
                dismiss();
                break;
            case R.id.un_apply:
                if (menuCallBack != null) {
                    menuCallBack.unApply();
                }
                dismiss();
                break;
            case R.id.match:
                if (menuCallBack != null) {
                    // The match row is routed to the callback method named math().
                    menuCallBack.math();
                }
                dismiss();
                break;
            case R.id.edit:
                if (menuCallBack != null) {
                    menuCallBack.edit();
                }
                dismiss();
                break;
            case R.id.add_follow:
                if (menuCallBack != null) {
                    menuCallBack.addFollow();
                }
                dismiss();
                break;
            case R.id.show_follow:
                if (menuCallBack != null) {
                    menuCallBack.showFollow();
                }
                dismiss();
                break;
            case R.id.logout:
                if (menuCallBack != null) {
                    menuCallBack.logout();
                }
                dismiss();
                break;
            case R.id.sync:
                if (menuCallBack != null) {
                    menuCallBack.sync();
                }
                dismiss();
                break;
            case R.id.share:
                if (menuCallBack != null) {
                    menuCallBack.share();
                }
                dismiss();
                break;
            case R.id.collect:
                if (menuCallBack != null) {
                    menuCallBack.collect();
                }
                dismiss();
                break;
            case R.id.refresh_btn:
                if (menuCallBack != null) {
                    menuCallBack.refresh();
                }
                dismiss();
              break;
            case R.id.putaway_btn:
                if (menuCallBack != null) {
                    menuCallBack.putAway();
                }
                dismiss();
              break;
            case R.id.one_key_publish:
                if (menuCallBack != null) {
                    menuCallBack.oneKeyPublish();
                }
                dismiss();
              break;
            case R.id.delete:
                if (menuCallBack != null) {
                    menuCallBack.delete();
                }
                dismiss();
              break;
            case R.id.show_edit_history:
                if (menuCallBack != null) {
                    menuCallBack.showEditHistory();
                }
                dismiss();
              break;
            case R.id.sava_as_rent_house:
                if (menuCallBack != null) {
                    menuCallBack.saveAsRentHouse();
                }
                dismiss();
              break;
            case R.id.tookeen_btn:
                if (menuCallBack != null) {
                    menuCallBack.tooKeen();
                }
                dismiss();
              break;

            default:
                break;
            }
        }
    };
    
    
    
    /**
     * Declared abstract but has no abstract methods, so a caller must subclass it, often
     * anonymously, and overrides only the actions its menu shows. Any action left un-overridden
     * runs the empty default, so its tap just closes the popup.
     */
    public abstract static class MenuCallBack{
        //保存为公司资源
        public void saveAsCompanyResource(){};
        //申请
        public void apply(){};
        //取消申请
        public void unApply(){};
        //一键找匹配
        public void math(){};
        //编辑
        public void edit(){};
        //添加跟进
        public void addFollow(){};
        //显示跟进
        public void showFollow(){};
        //登出
        public void logout(){};
        //同步
        public void sync(){};
        //分享
        public void share(){};
        //收藏
        public void collect(){};
        //重新刷新
        public void refresh(){};
       //下架
        public void putAway(){};
        //一键发布
        public void oneKeyPublish(){};
        //删除
        public void delete(){};
        //修改记录
        public void showEditHistory(){};
        //保存为出租房源
        public void saveAsRentHouse(){};
        //上锁
        public void tooKeen(){};
    }
    
    /**
     * Call after construction to override the choice made by resourceType for the add-follow row.
     * GONE, unlike INVISIBLE, frees the row's space, so the wrap-content menu gets shorter.
     */
    public void setAddFollowBtn(boolean show){
        if (show) {
            addFollowBtn.setVisibility(View.VISIBLE);
        }else{
            addFollowBtn.setVisibility(View.GONE);
        }
    }
}
