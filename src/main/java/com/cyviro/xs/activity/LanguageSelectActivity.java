/*
 * Offers two display languages, simplified and Taiwan Chinese, as a single-choice list with a
 * check mark on the current one. onCreate works out the current index from the saved preference
 * or, without one, from the device locale. The item listener saves a changed choice, applies its
 * locale to the resources and restarts MainActivity in a fresh task. It closes this screen
 * whichever row is tapped.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageSelectActivity extends BaseQueryActivity {

    /**
     * Labels for the two rows in index order, 0 simplified and 1 Taiwan; getData, the click
     * handler and the check mark all rely on that order.
     */
    private String strs[];
    private ListView setListView;
    private int languageIndex;
    private String language;
    private setImageAdapter imgAdapter;
    @BindView(R.id.conditionTopbarTitle)
    TextView conditionTopbarTitle;

    @BindView(R.id.condition_radio_list)
    ListView conditionRadioList;

    @BindView(R.id.checkMobileNumberLayout)
    RelativeLayout checkMobileNumberLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        strs = new String[]{getResources().getString(R.string.language_simple), getResources().getString(R.string.language_tw)};
        setContentView(R.layout.condition_radio);
        ButterKnife.bind(this);

        language = GlobalApplication.sharePreferenceUtil.getLanguage();
        // With no saved choice, the index is 0 only when the device locale is exactly zh_CN, so
        // zh_HK or en_US gives 1. A saved value other than "simple" also gives 1.
        if (StringUtil.empty(language)) {
            if (getResources().getConfiguration().locale.equals(Locale.SIMPLIFIED_CHINESE)) {
                languageIndex = 0;
            } else {
                languageIndex = 1;
            }
        } else {
            if (language.equals("simple")) {
                languageIndex = 0;
            } else {
                languageIndex = 1;
            }
        }


        conditionTopbarTitle.setText(getResources().getString(R.string.change_language));

        // The same list as conditionRadioList, looked up again by id.
        setListView = (ListView) findViewById(R.id.condition_radio_list);
        initData();

    }

    public void initData() {
        imgAdapter = new setImageAdapter(this, getData(), R.layout.condition_radio_item,
                new String[]{"ItemText"}, new int[]{R.id.conditionRadionItemText});
        setListView.setAdapter(imgAdapter);
        setListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                imgAdapter.notifyDataSetChanged();
                // Re-selecting the current row saves nothing and just closes the screen.
                if (position != languageIndex) {
                    if (position == 0) {
                        GlobalApplication.sharePreferenceUtil.setLanguage("simple");
                        GlobalApplication.curLanguage = "simple";
                        setLanguage(Locale.SIMPLIFIED_CHINESE);
                    } else {
                        GlobalApplication.sharePreferenceUtil.setLanguage("tw");
                        GlobalApplication.curLanguage = "tw";
                        setLanguage(Locale.TAIWAN);
                    }
                }
                LanguageSelectActivity.this.finish();
            }
        });
    }

    /**
     * Writes the locale into the live resource configuration, then starts MainActivity with
     * NEW_TASK|CLEAR_TASK so the existing task is cleared and screens are rebuilt under the new
     * language; the "page4" extra goes with it.
     */
    private void setLanguage(Locale myLocale) {
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent i = new Intent(LanguageSelectActivity.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("page4", true);
        startActivity(i);
    }

    /**
     * Builds one map per label, keyed "ItemText" to match the from array passed to the adapter.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < strs.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ItemText", strs[i]);
            list.add(map);
        }
        return list;
    }

    class setImageAdapter extends MyBaseAdapter {

        public setImageAdapter(Context context,
                               List<? extends Map<String, ?>> data, int resource, String[] from,
                               int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Both branches set visibility because row views are recycled; only the row at
            // languageIndex shows the check.
            if (position == languageIndex) {
                ((ImageView) view.findViewById(R.id.conditionRadionCheckedImg))
                        .setVisibility(View.VISIBLE);
            } else {
                ((ImageView) view.findViewById(R.id.conditionRadionCheckedImg))
                        .setVisibility(View.INVISIBLE);
            }

            return view;
        }

    }


}
