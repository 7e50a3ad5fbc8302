/*
 * Shows a full-width popup list of project entities, one row per entity labelled with its
 * projectName, and hands the tapped entity to a SelCallback. The adapter and the click handler
 * share the arr list, so a row position indexes directly into it. The whole entity is reported,
 * not just its name, so the caller gets every field of the chosen project.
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
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class SelectHousesPopWin extends PopupWindow {
    private ListView listView;
    public View mMenuView;
    public Context context;
    public SelCallback selCallback;
    public interface SelCallback{
        void enter(ProjectsSimpleEntity entity);
    }

    /**
     * arr and selCallback are final because the anonymous adapter and listener capture them. arr
     * is read again on every tap, so changes made to it after construction show up in what is
     * reported.
     */
    public SelectHousesPopWin(final Context context, final List<ProjectsSimpleEntity> arr, final SelCallback selCallback) {
        super(context);
        this.context = context;
        this.selCallback = selCallback;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_houses_pop, null);
        listView = (ListView) mMenuView.findViewById(R.id.list_view);
        CommonAdapter<ProjectsSimpleEntity> adapter = new CommonAdapter<ProjectsSimpleEntity>(context, R.layout.select_houses_item,arr) {
            @Override
            public void convert(ViewHolder helper, ProjectsSimpleEntity item, int position) {
                // Only projectName is displayed; the row text is the projectName value as stored.
                helper.setText(com.app.baselibrary.R.id.content,item.projectName);
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing happens only inside the null check, so with no callback a tap leaves the
                // popup open. For example, tapping position 0 passes arr.get(0) and then
                // dismisses.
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
        // Focusable and outside-touchable with a non-null background, so touches outside or the
        // Back key can dismiss it.
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_pull_down_up);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }
}
