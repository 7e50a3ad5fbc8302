/*
 * Lets an agent pick an education level from a single-choice list and uploads the choice. Rows
 * come from a config map named by the dataType extra, and the incoming checkedValue label is
 * mapped to the row index that gets the check mark. Tapping a row stores its label in hereCheck
 * and posts it to the upload URL. On success the label is returned as the text extra with
 * RESULT_OK, and the screen closes.
 */
package com.cyviro.xs.activity.StarAgent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.activity.BaseQueryActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  学历
 */
public class StarAgentFormalRadioActivity extends BaseQueryActivity {

    private static final String TAG = "ConditionRadioActivity";

    private List<HashMap<String, String>> listData;

    private String checkedValue = "";

    /**
     * Row index that shows the check image; onCreate sets it from checkedValue and uses 3 when no
     * value is passed or the label is unknown.
     */
    int checkPos = 0; // 默认选中的学历位置

    @BindView(R.id.conditionTopbarTitle)
    TextView conditionTopbarTitle;
    @BindView(R.id.condition_radio_list)
    ListView conditionRadioList;
    @BindView(R.id.checkMobileNumberLayout)
    RelativeLayout checkMobileNumberLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_radio);
        ButterKnife.bind(this);

        // Looked up again by id; it is the same view ButterKnife bound to conditionRadioList.
        ListView radioList = (ListView) findViewById(R.id.condition_radio_list);
        final Intent intent = this.getIntent();
        checkedValue = intent.getStringExtra("checkedValue");
        // Runs before the adapter is created, so getView already sees the final checkPos.
        if (!StringUtil.empty(checkedValue)) {
            changeFormal();
        } else {
            checkPos = 3;
        }
        // listData and the adapter's data are two separate lists from two getData calls; clicks
        // read labels from listData, so both must come out in the same order.
        listData = getData(intent.getStringExtra("dataType"));
        conditionTopbarTitle.setText(intent.getStringExtra("conditionTitle"));
        ConditionRadioListAdapter conditionRadioListAdapter = new ConditionRadioListAdapter(this,
                this.getData(intent.getStringExtra("dataType")), R.layout.condition_radio_item,
                new String[]{"ItemText", "ItemValue"}, new int[]{R.id.conditionRadionItemText,
                R.id.conditionRadionItemValue});
        radioList.setAdapter(conditionRadioListAdapter);
        radioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> item = new HashMap<String, String>();

                // The label (ItemText), not the config key, is what gets uploaded and returned.
                hereCheck = listData.get(position).get("ItemText");
                insertEducation();
            }
        });
    }

    private String hereCheck = "";

    /**
     * 插入学历
     */
    private void insertEducation() {
        // The server receives the chosen label under agentEducationBackground.
        Map<String, String> params = new HashMap<>();
        params.put("agentEducationBackground", hereCheck);
        // The message is set before ajax is called, so it is in place when the request starts.
        loadMessage = "正在上传学历，请稍等...";
        ajax(Define.URL_UPLOAD_USER_Education, params, true);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        Log.i(TAG, url);
        // Only the upload response closes the screen; other urls are only logged.
        if (url.startsWith(Define.URL_UPLOAD_USER_Education)) {
            Intent intent = new Intent();
            intent.putExtra("text", hereCheck);
            intent.putExtra("value", "");
            // The value extra is always empty, and only text carries the choice.
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Maps a label to a row index; for example 硕士 gives 4, so the fifth row is checked. This holds
     * only if the config lists the levels in this same order, since checkPos is compared with row
     * positions.
     */
    private void changeFormal() {
        switch (checkedValue) {
            case "初中":
                checkPos = 0;
                break;
            case "高中":
                checkPos = 1;
                break;
            case "大专":
                checkPos = 2;
                break;
            case "本科":
                checkPos = 3;
                break;
            case "硕士":
                checkPos = 4;
                break;
            case "博士及以上":
                checkPos = 5;
                break;
            default:
                checkPos = 3;
                break;
        }
    }

    /**
     * Turns each config entry into a row map, with the key as ItemValue and the display text as
     * ItemText; the row order is the map's key iteration order.
     */
    private List<HashMap<String, String>> getData(String dataType) {
        List<HashMap<String, String>> lstHashMaps = new ArrayList<HashMap<String, String>>();
        Map<String, String> data = PropertyUtil.getConfigParamMap(dataType);
        for (String key : data.keySet()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ItemValue", key);
            map.put("ItemText", data.get(key));
            lstHashMaps.add(map);
        }
        return lstHashMaps;
    }

    /**
     * Draws the check image only on the row at checkPos.
     */
    private class ConditionRadioListAdapter extends SimpleAdapter {

        private LayoutInflater inflater = null;

        public ConditionRadioListAdapter(Context context,
                                         List<? extends Map<String, ?>> data, int resource, String[] from,
                                         int[] to) {
            super(context, data, resource, from, to);

        }

        /**
         * Returns the position itself rather than the row map, so getItem cannot be used to read
         * the row data.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            String value = ((TextView) view.findViewById(R.id.conditionRadionItemValue)).getText().toString();
            ((ImageView) view.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(
                    View.INVISIBLE);
            // Both branches set the visibility because rows are recycled, and a reused view may
            // still carry a visible mark from another position.
            if (position == checkPos) {
                ((ImageView) view.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) view.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

}
