/*
 * Multi-select picker: it lists every entry of the config map named by the "dataType" extra and
 * lets the user check several rows, then hands the choice back to the caller. The "checkedValue"
 * extra is a '#'-joined list of values that are checked on entry, and "multiLimit" caps how many
 * can be checked. The click listener writes into checkedMap, and the adapter's getView reads it,
 * so a redrawn row shows its check image exactly when its value is a key there. A row whose value
 * is empty acts as an exclusive choice: picking it clears all others and returns at once, and
 * picking any other row drops it. generateCheckedResult joins the map into "value" and "text"
 * extras, sets result code 1 and finishes.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ConditionMultiActivity extends BaseQueryActivity {
	private static final String TAG = "ConditionMultiActivity";
	/**
	 * checkedValue first holds the incoming '#'-joined selection and is later overwritten with the
	 * outgoing one; checkedText holds the outgoing display texts in the same order.
	 */
	private String checkedValue = "", checkedText = "", dataTypeName;
	/**
	 * With the default of -1 the limit check in the click listener never matches a map size, so
	 * selection is unbounded. With a limit of 3, once three rows are checked, tapping a fourth
	 * unchecked row does nothing.
	 */
	private int multiLimit = -1;

	/**
	 * Keys are item values and values are their display texts. Being a HashMap, the order of the
	 * returned '#' lists follows hash iteration, not list order.
	 */
	private Map<String, String> checkedMap = new HashMap<String, String>();

	private ConditionRadioListAdapter listItemAdapter;

	@BindView(R.id.conditionTopbarTitle)
	TextView conditionTopbarTitle;
	@BindView(R.id.topbar)
	RelativeLayout topbar;
	@BindView(R.id.condition_multi_list)
	ListView conditionMultiList;
	@BindView(R.id.multi_sure_btn)
	Button multiSureBtn;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	@BindView(R.id.checkMobileNumberLayout)
	LinearLayout checkMobileNumberLayout;
	private WindowManager wm = null;
	private WindowManager.LayoutParams wmParams = null;
	protected static ColorStateList SURECOLOR;
	private Button bottomBtn = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.condition_multi);
		ButterKnife.bind(this);
		ListView conditionMultiList = (ListView) findViewById(R.id.condition_multi_list);
		Intent i = getIntent();

		multiLimit = i.getIntExtra("multiLimit", -1);
		checkedValue = i.getStringExtra("checkedValue");

		dataTypeName = i.getStringExtra("dataType");
		// For example, "a#b" yields {"a","b"}. An empty string splits to a single "" element,
		// which puts the empty key in the map and so pre-checks the empty-value row.
		String[] checkedValues = checkedValue.split("#");
		for (String s : checkedValues) {
			checkedMap.put(s, PropertyUtil.getConfigParamMapValue(dataTypeName, s));
		}

		conditionTopbarTitle.setText(i.getStringExtra("conditionTitle"));
		listItemAdapter = new ConditionRadioListAdapter(this, getData(dataTypeName), R.layout.condition_radio_item,
				new String[] { "ItemText", "ItemValue" },
				new int[] { R.id.conditionRadionItemText, R.id.conditionRadionItemValue });

		conditionMultiList.setAdapter(listItemAdapter);

		conditionMultiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row with an empty value is the exclusive option, handled apart from the
				// ordinary toggle below.
				if ("".equals(((TextView) view.findViewById(R.id.conditionRadionItemValue)).getText().toString())) {
					if (view.findViewById(R.id.conditionRadionCheckedImg).getVisibility() == View.VISIBLE) {
						view.findViewById(R.id.conditionRadionCheckedImg).setVisibility(View.GONE);
						checkedMap.remove((((TextView) view.findViewById(R.id.conditionRadionItemValue))).getText()
								.toString());
					} else {
						// The map is cleared first so the empty-value entry is the only one
						// returned. The activity finishes right after, so other rows' images are
						// not redrawn.
						checkedMap.clear();
						view.findViewById(R.id.conditionRadionCheckedImg).setVisibility(View.VISIBLE);
						checkedMap.put(((TextView) view.findViewById(R.id.conditionRadionItemValue)).getText()
								.toString(), PropertyUtil.getConfigParamMapValue(dataTypeName,
										((TextView) view.findViewById(R.id.conditionRadionItemValue)).getText()
												.toString()));
						generateCheckedResult();
					}

				} else {
					// Choosing a real value drops the exclusive empty entry, and the redraw hides
					// that row's check through getView.
					checkedMap.remove("");
					listItemAdapter.notifyDataSetChanged();
					// A checked row is unchecked. An unchecked row is checked only while the map
					// size differs from multiLimit.
					if (view.findViewById(R.id.conditionRadionCheckedImg).getVisibility() == View.VISIBLE) {
						view.findViewById(R.id.conditionRadionCheckedImg).setVisibility(View.GONE);
						checkedMap.remove((((TextView) view.findViewById(R.id.conditionRadionItemValue))).getText()
								.toString());
					} else if (multiLimit != checkedMap.size()) {

						view.findViewById(R.id.conditionRadionCheckedImg).setVisibility(View.VISIBLE);
						checkedMap.put(((TextView) view.findViewById(R.id.conditionRadionItemValue)).getText()
								.toString(), PropertyUtil.getConfigParamMapValue(dataTypeName,
										((TextView) view.findViewById(R.id.conditionRadionItemValue)).getText()
												.toString()));
					}

				}
			}
		});

	}

	/**
	 * Builds a "confirm" button that returns the result when tapped and adds it to the window at
	 * bottom centre. It relies on wm and wmParams having been assigned beforehand, since both
	 * start null.
	 */
	private void createBottomFloatView() {
		bottomBtn = new Button(this);
		bottomBtn.setBackgroundResource(R.drawable.btn_3d);
		bottomBtn.setText("确认");
		bottomBtn.setTextSize(20);
		// The colour is kept in a static field, so it is shared by all instances of this class and
		// its subclasses.
		SURECOLOR = ConditionMultiActivity.this.getBaseContext().getResources().getColorStateList(R.color.white);
		bottomBtn.setTextColor(SURECOLOR);
		bottomBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				generateCheckedResult();

			}
		});
		wmParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		wm.addView(bottomBtn, wmParams);

	}

	/**
	 * This takes a View so it can serve as a click handler. The view itself is ignored.
	 */
	public void returnCheckedResult(View v) {
		generateCheckedResult();
	}

	private void generateCheckedResult() {
		checkedText = "";
		checkedValue = "";
		// For example, {"a":"A","b":"B"} builds "A#B#" and "a#b#", and the trailing '#' is cut
		// below. An empty map leaves both strings empty.
		for (String key : checkedMap.keySet()) {
			checkedText = checkedText + checkedMap.get(key) + "#";
			checkedValue = checkedValue + key + "#";
		}
		Intent i = new Intent();
		// Strip the trailing "#" separator, if any
		i.putExtra("text", checkedText.isEmpty() ? checkedText : checkedText.substring(0, checkedText.length() - 1));
		i.putExtra("value",
				checkedValue.isEmpty() ? checkedValue : checkedValue.substring(0, checkedValue.length() - 1));
		// Result code 1 lets the caller tell this picker's reply apart from the single-select
		// screen's code 5.
		setResult(1, i);
		finish();
	}

	/**
	 * Makes one row map per config entry, with the key under "ItemValue" and the display text
	 * under "ItemText". These names match the adapter's from-array in onCreate.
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

	/**
	 * getItem and getItemId both return the position, so callers get an index rather than the row
	 * map.
	 */
	private class ConditionRadioListAdapter extends SimpleAdapter {

		private LayoutInflater inflater = null;

		public ConditionRadioListAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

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

			// A recycled convertView keeps its old image state, so the image is reset to INVISIBLE
			// before being shown again for a checked value.
			View v = super.getView(position, convertView, parent);
			String value = ((TextView) v.findViewById(R.id.conditionRadionItemValue)).getText().toString();
			((ImageView) v.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.INVISIBLE);
			if (checkedMap.containsKey(value)) {
				((ImageView) v.findViewById(R.id.conditionRadionCheckedImg)).setVisibility(View.VISIBLE);

			}

			return v;
		}

	}
}
