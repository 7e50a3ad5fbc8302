/*
 * Lists course items under a header view that shows a total. onCreateView builds the adapter and
 * the header, and setData, which must follow it, refills the rows and rewrites the header text.
 */
package com.cyviro.xs.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.ClassesItemEntity;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.List;

public class ClassesDetailFragment2 extends Fragment {
    private NoScollList noScollList;
    private QuickAdapter<ClassesItemEntity> quickAdapter;
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classes_item_two, container, false);
        initListView(view);
        return view;
    }

    public void setData(int total, List<ClassesItemEntity> list) {
        quickAdapter.addAllBeforeClean(list);
        // The text is the total label, the number, then the unit label; total is passed on its
        // own, so it need not match the list size.
        textView.setText(getResources().getString(R.string.total) + total + getResources().getString(R.string.classes_hand_piece));
    }

    private void initListView(View view) {
        noScollList = (NoScollList) view.findViewById(R.id.no_scroll_list_view);
        quickAdapter = new QuickAdapter<ClassesItemEntity>(getActivity(), R.layout.classes_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ClassesItemEntity item) {
                helper.setText(R.id.title_tv, item.courseTitle);
                // Joins publish time, the duration label with the duration, and the size with MB,
                // separated by two spaces; a courseSize of 25 ends in 25MB.
                helper.setText(R.id.sub_title_tv, item.publishTimeDesc + "  " + getResources().getString(R.string.classes_item_time_str) + item.courseDurationDesc + "  " + item.courseSize +"MB");
            }
        };

        noScollList.setAdapter(quickAdapter);

        // The header view is added to the list, so its count text sits above the course rows.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.classes_list_head_view, null);
        textView = (TextView) headView.findViewById(R.id.count_tv);
        noScollList.addHeaderView(headView);
    }
}
