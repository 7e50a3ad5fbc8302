/*
 * Single-select picker: it lists the entries of the config map named by the "dataType" extra and
 * marks the row whose value equals the "checkedValue" extra. One tap returns that row's display
 * text and value as the "text" and "value" extras with result code 5, then finishes; there is no
 * toggling or confirm step. The adapter's getView compares each row against checkedValue to decide
 * whether to show the check image.
 */
package com.cyviro.xs.activity;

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

import com.cyviro.xs.R;
import com.cyviro.xs.util.PropertyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConditionRadioActivity extends BaseQueryActivity {
	private static final String TAG = "ConditionRadioActivity";
	/**
	 * This is read once in onCreate and compared by getView. It is never changed by a tap, because
	 * a tap ends the screen.
	 */
	private String checkedValue = "";

	@BindView(R.id.conditionTopbarTitle)
	TextView conditionTopbarTitle;
	@BindView(R.id.topbar)
	RelativeLayout topbar;
	@BindView(R.id.condition_radio_list)
	ListView conditionRadioList;
	@BindView(R.id.checkMobileNumberLayout)
	RelativeLayout checkMobileNumberLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.condition_radio);
		ButterKnife.bind(this);
		ListView conditionRadioList = (ListView) findViewById(R.id.condition_radio_list);
		Intent i = getIntent();

		// The caller passes the current value as "checkedValue"; the row with that value is pre-marked.
		checkedValue = i.getStringExtra("checkedValue");

		conditionTopbarTitle.setText(i.getStringExtra("conditionTitle"));
		ConditionRadioListAdapter listItemAdapter = new ConditionRadioListAdapter(this, getData(i
				.getStringExtra("dataType")), R.layout.condition_radio_item, new String[] { "ItemText", "ItemValue" },
				new int[] { R.id.conditionRadionItemText, R.id.conditionRadionItemValue });

		conditionRadioList.setAdapter(listItemAdapter);

		conditionRadioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((ImageView) view.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.VISIBLE);
				// The result is read from the tapped row's own text views, not from the adapter's
				// data list.
				Intent i = new Intent();
				i.putExtra("text", ((TextView) view.findViewById(R.id.conditionRadionItemText)).getText().toString());
				i.putExtra("value", ((TextView) view.findViewById(R.id.conditionRadionItemValue)).getText().toString());
				// Result code 5 distinguishes this picker from the multi-select screen's code 1.
				setResult(5, i);
				ConditionRadioActivity.this.finish();
			}
		});
	}

	/**
	 * Builds one row map per config entry, with the key as "ItemValue" and the display text as
	 * "ItemText", in the key set's iteration order.
	 */
	private List<HashMap<String, String>> getData(String dataType) {
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		Map<String, String> name2Value = PropertyUtil.getConfigParamMap(dataType);
		Set<String> keySet = name2Value.keySet();
		for (String name : keySet) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ItemValue", name);
			map.put("ItemText", name2Value.get(name));
			data.add(map);
		}
		return data;
	}

	private class ConditionRadioListAdapter extends SimpleAdapter {

		private LayoutInflater inflater = null;

		public ConditionRadioListAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		/**
		 * Returns the position instead of the row map, the same as getItemId.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);
			String value = ((TextView) v.findViewById(R.id.conditionRadionItemValue)).getText().toString();
			((ImageView) v.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.INVISIBLE);
			// The image is reset first because rows are recycled. If checkedValue is null, equals
			// is false for every row and none is marked.
			if (value.equals(checkedValue)) {
				((ImageView) v.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.VISIBLE);
			} else {
				((ImageView) v.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.INVISIBLE);
			}
			return v;
		}

	}
}
