/*
 * Lets the user choose rental-house labels from a server-provided list and return them. checkData
 * holds the chosen names. It starts from the "labels" extra, is mirrored in the check-box grid and
 * in the group view, and saveLabel returns it. loadLabel fetches the options with the current
 * user's token, and callbackSuccess turns the "slogans" field into entries. The grid ticks an
 * entry if its flag is set or its name is already in checkData. Deleting a tag in the group view
 * unticks the matching entry and rebuilds the grid.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.RentHouseLabelGroupView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectRentHouseLabelActivity extends BaseQueryActivity {
    private RentHouseLabelGroupView rentHouseLabelGroupView;
    private NoScrollGridView noScrollGridView;
    private QuickAdapter<OptionValueEntity> quickAdapter;
    /**
     * Chosen label names in the order they were picked, handed to the group view after every
     * change.
     */
    private ArrayList<String> checkData = new ArrayList<>();

    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Backing list for the grid. Adapter positions index into it, so it must stay in step with the
     * adapter's data.
     */
    private List<OptionValueEntity> optionValueEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_rent_house_label_activity);
        setTitleAndBackButton(getString(R.string.select_rent_label_title), true);
        if (getIntent().hasExtra("labels")) {
            checkData = getIntent().getStringArrayListExtra("labels");
        }
        initView();
        loadLabel();
    }

    public void saveLabel(View view) {
        Intent intent = new Intent();
        // The result uses the key "label", while the input arrives under "labels".
        intent.putStringArrayListExtra("label", checkData);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadLabel() {
        String url = Define.URL_GET_RENT_HOUSE_LABEL;
        // The token goes in the query string, so callbackSuccess matches the response by URL
        // prefix rather than equality.
        url = url + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(url, null, true);
    }

    private void initView() {
        rentHouseLabelGroupView = (RentHouseLabelGroupView) findViewById(R.id.multi_group);
        noScrollGridView = (NoScrollGridView) findViewById(R.id.label_sel_grid_view);
        quickAdapter = new QuickAdapter<OptionValueEntity>(this, R.layout.rent_house_label_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final OptionValueEntity item, final int position) {
                helper.setText(R.id.check_box_item, item.name);
                final CheckBox view = helper.getView(R.id.check_box_item);
                // The listener is detached before setChecked. Otherwise restoring a recycled
                // view's state would fire the handler below and add or remove names in checkData.
                view.setOnCheckedChangeListener(null);
                // A name already in checkData shows ticked even when its flag is 0, so labels
                // passed in from the intent appear checked on first display. The resulting state
                // is written back to both the item and the list.
                if (item.isCheck == 0 && !checkData.contains(item.name)) {
                    view.setChecked(false);
                    item.isCheck = 0;
                    optionValueEntities.get(position).isCheck = 0;
                    view.setTextColor(getResources().getColor(R.color.c6));
                } else {
                    view.setChecked(true);
                    item.isCheck = 1;
                    optionValueEntities.get(position).isCheck = 1;
                    view.setTextColor(getResources().getColor(R.color.button_normal_orange));
                }
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isSel) {
                        CheckBox checkbox = helper.getView(R.id.check_box_item);
                        if (isSel) {
                            item.isCheck = 1;
                            optionValueEntities.get(position).isCheck = 1;
                            // Ticking appends the name and unticking removes one occurrence of it.
                            // The group view is then refreshed with the new list.
                            checkData.add(item.name);
                            checkbox.setTextColor(getResources().getColor(R.color.button_normal_orange));
                        } else {
                            item.isCheck = 0;
                            optionValueEntities.get(position).isCheck = 0;
                            checkData.remove(item.name);
                            checkbox.setTextColor(getResources().getColor(R.color.c6));
                        }
                        rentHouseLabelGroupView.setCheckData(checkData);
                    }
                });
            }

            @Override
            protected void convert(BaseAdapterHelper helper, OptionValueEntity item) {
            }
        };
        noScrollGridView.setAdapter(quickAdapter);
        rentHouseLabelGroupView.setCallBack(new RentHouseLabelGroupView.DelCallBack() {
            @Override
            public void delString(String data) {
                // Only names currently selected are acted on. Every entry with that name is
                // unticked before the grid is rebuilt, so the check boxes match checkData again.
                if (checkData.contains(data)) {
                    checkData.remove(data);
                    for (OptionValueEntity value : optionValueEntities) {
                        if (value.name.equals(data)) {
                            value.isCheck = 0;
                        }
                    }
                    quickAdapter.addAllBeforeClean(optionValueEntities);
                }
            }
        });
        rentHouseLabelGroupView.setCheckData(checkData);
    }

    @Override
    protected void callbackSuccess(String url, String data) {
        try {
            if (url.startsWith(Define.URL_GET_RENT_HOUSE_LABEL)) {
                JSONObject response = new JSONObject(data);
                if (response.has("slogans")) {
                    // Each name from the "slogans" string becomes an unchecked entry, but
                    // checkData still decides what shows ticked. A response without "slogans"
                    // leaves the grid as it was, and parse errors are only printed.
                    List<String> slogans = StringUtil.stringToList(response.getString("slogans"));
                    optionValueEntities.clear();
                    for (String value : slogans) {
                        OptionValueEntity valueEntity = new OptionValueEntity();
                        valueEntity.name = value;
                        valueEntity.isCheck = 0;
                        optionValueEntities.add(valueEntity);
                    }
                    quickAdapter.addAllBeforeClean(optionValueEntities);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
