/*
 * Shows a fixed five-row text list inside a non-scrolling list view. Each row's text goes into
 * item_text through a QuickAdapter.
 */
package com.cyviro.xs.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HappyClassesCenterListFragment extends Fragment {

    private NoScollList noScrollList;

    private QuickAdapter<String> quickAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.happy_classes_center_list_fragment, container, false);
        //控件加载
        initView(view);
        return view;
    }

    /**
     * 控件加载
     *
     * @param view View
     */
    private void initView(View view) {
        noScrollList = (NoScollList) view.findViewById(R.id.no_scroll_list_view);
        //初始化适配器
        quickAdapter = new QuickAdapter<String>(getActivity(), R.layout.happy_classes_center_list_item) {

            // Binds the raw string straight into the row's item_text view. No formatting is
            // applied.
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_text, item);
            }
        };

        // The adapter is attached before any data arrives, so the rows appear as soon as setData
        // fills it.
        noScrollList.setAdapter(quickAdapter);
        // Placeholder rows shown on every creation. A later call to setData passes a new list
        // through the same addAllBeforeClean path.
        List<String> arrDates = new ArrayList<>();
        arrDates.add("·第一行");
        arrDates.add("·第二行");
        arrDates.add("·第三行");
        arrDates.add("·第四行");
        arrDates.add("·第五行");
        setData(arrDates);
    }

    /**
     * Needs quickAdapter, which is created in initView, so call it only after onCreateView.
     */
    public void setData(List<String> arrDates) {
        quickAdapter.addAllBeforeClean(arrDates);
    }


}
