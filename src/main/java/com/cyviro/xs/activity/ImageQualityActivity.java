/*
 * Lists three picture-quality choices as radio rows, marks the current one, and stores the one
 * tapped. A row's position is also its stored value, so the order of the three names must follow
 * the values SharePreferenceUtil keeps. An "imagSet" extra in the intent overrides the stored
 * choice, but only for deciding which row is marked.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片质量设置: the three picture qualities MoreActivity names (0 automatic, 1 original, 2 fast,
 * as SharePreferenceUtil keeps them), the current one ("imagSet") marked. A tap stores the choice
 * and returns result 10 with an intent, on which MoreActivity shows it.
 */
public class ImageQualityActivity extends BaseQueryActivity {

    /**
     * Position of the marked row; it is compared with each row's position when the row is drawn.
     */
    private int selected = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_quality);
        setTitleAndBackButton(getResources().getString(R.string.image_quality_title), true);
        // Falls back to the stored choice when the intent carries no "imagSet".
        selected = getIntent().getIntExtra("imagSet", GlobalApplication.sharePreferenceUtil.getHDPhotoSecected());

        String[] names = new String[]{getResources().getString(R.string.show_pic_type1),
                getResources().getString(R.string.show_pic_type2),
                getResources().getString(R.string.show_pic_type3)};
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        for (int i = 0; i < names.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("ItemText", names[i]);
            // ItemValue carries the row's index, the same number that a tap stores.
            map.put("ItemValue", String.valueOf(i));
            data.add(map);
        }
        ListView listView = (ListView) findViewById(R.id.image_quality_list);
        listView.setAdapter(new SimpleAdapter(this, data, R.layout.condition_radio_item,
                new String[]{"ItemText", "ItemValue"},
                new int[]{R.id.conditionRadionItemText, R.id.conditionRadionItemValue}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // Set on every call, because a recycled row would otherwise keep the check mark of
                // the row it showed before.
                v.findViewById(R.id.conditionRadionCheckedImg).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
                return v;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is stored as it is, so tapping the second row stores 1. The
                // result intent carries no data, and MainActivity-side screens see only result
                // code 10.
                GlobalApplication.sharePreferenceUtil.setHDPhotoSecected(position);
                setResult(10, new Intent());
                finish();
            }
        });
    }
}
