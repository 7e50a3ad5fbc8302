/*
 * Shows a full-width popup list of strings and reports the tapped string to a SelCallback. The
 * adapter and the click handler use the same arr list, so a tapped position maps straight back to
 * its entry. With a null callback, taps do nothing and the popup stays open.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class SelectCommissionRolePopWin extends PopupWindow {
    private ListView listView;
    public View mMenuView;
    public Context context;
    public SelCallback selCallback;
    public interface SelCallback{
        void enter(String str);
    }

    /**
     * arr and selCallback are final because the anonymous adapter and click listener capture them.
     * Changing arr after construction changes what later taps return.
     */
    public SelectCommissionRolePopWin(final Context context, final List<String> arr, final SelCallback selCallback) {
        super(context);
        this.context = context;
        this.selCallback = selCallback;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_houses_pop, null);
        listView = (ListView) mMenuView.findViewById(R.id.list_view);
        CommonAdapter adapter = new CommonAdapter<String>(context, R.layout.select_houses_item,arr) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                // Each row shows the string itself, in the item view that has the base library's
                // content id.
                helper.setText(com.app.baselibrary.R.id.content,item);
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dismiss() is inside the null check, so a tap closes the popup only when a
                // callback exists. For example, with arr ["A","B"], tapping row 1 calls enter("B")
                // and then closes.
                if (selCallback!=null){
                    selCallback.enter(arr.get(position));
                    dismiss();
                }
            }
        });

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // Focusable, together with outside-touchable and the background set below, lets a touch
        // outside the list or the Back key close the popup.
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_pull_down_up);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }
}
