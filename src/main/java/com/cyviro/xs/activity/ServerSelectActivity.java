/*
 * Lets a user pick which server the app talks to. Each name in server_select_names becomes a row
 * whose ItemValue is its index, so a row's position is the server choice passed on. The check mark
 * is drawn in getView by comparing the position with the choice read at start. A tap switches the
 * server through Define and closes with RESULT_OK.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 切换服务器: the servers Define knows (its IP choices 0 to 6), in ConditionRadioActivity's
 * single-choice list, the stored choice marked. A tap hands the choice to Define.changeIP, which
 * stores it and rebuilds every endpoint address, and closes the screen.
 */
public class ServerSelectActivity extends BaseQueryActivity {

    TextView conditionTopbarTitle;
    ListView conditionRadioList;
    RelativeLayout checkMobileNumberLayout;

    private int checkPos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_radio);
        ButterKnife.bind(this);
        conditionTopbarTitle.setText(getResources().getString(R.string.server_select_title));
        // The stored choice decides which row shows the check mark. It is read once, so the mark
        // reflects the setting at the time the screen opened.
        checkPos = GlobalApplication.sharePreferenceUtil.getDebugIP();

        String[] names = getResources().getStringArray(R.array.server_select_names);
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // Row order follows the string array, so the array must list servers in the same order as
        // the choice numbers Define uses.
        for (int i = 0; i < names.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("ItemText", names[i]);
            map.put("ItemValue", String.valueOf(i));
            data.add(map);
        }
        conditionRadioList.setAdapter(new SimpleAdapter(this, data, R.layout.condition_radio_item,
                new String[]{"ItemText", "ItemValue"},
                new int[]{R.id.conditionRadionItemText, R.id.conditionRadionItemValue}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // INVISIBLE rather than GONE keeps every row the same width. Setting the mark on
                // each getView call also clears it from recycled views.
                v.findViewById(R.id.conditionRadionCheckedImg).setVisibility(position == checkPos ? View.VISIBLE : View.INVISIBLE);
                return v;
            }
        });
        conditionRadioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is taken directly as the server choice number.
                Define.changeIP(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
