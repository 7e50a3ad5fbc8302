/*
 * A two-column filter panel: the left list names each category (an entity's type), the right list
 * shows that category's options, and reset and OK buttons act on the choices. Choices are held per
 * category in selData (option index) and fatherSel (1 when a non-first option is chosen, else 0,
 * used to mark the left row). OK writes selData back into each entity's selPosition and hands the
 * array to the OnSelectListener. SetMainTextArray must run after construction before the panel is
 * usable: it sizes those arrays, builds the option lists and only then wires the buttons.
 */
package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.view.adapter.MultiTextAdapter;
import com.cyviro.xs.view.adapter.TextAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewMiddle extends LinearLayout implements ViewBaseAction {

	private List<AddCustomersIntentionEntity> entitiesData;
	private ListView regionListView;
	private ListView plateListView;

	private Button resetButton;
	private Button okButton;

	/**
	 * earaListViewAdapter: 一级数据adapter plateListViewAdapter：二级数据adapter
	 * tEaraPosition：一级数据点击位置 tBlockPosition：二级数据点击位置
	 */
	public MultiTextAdapter earaListViewAdapter;

	public TextAdapter plateListViewAdapter;

	private OnSelectListener mOnSelectListener;

	private ArrayList<String> fathers = new ArrayList<String>();
	private LinkedList<String> childrenItem = new LinkedList<String>();
	/**
	 * children maps a category index to its full option list, led by an all/default entry.
	 * childrenItem is the one list the right adapter was built on, so it is cleared and refilled
	 * rather than replaced.
	 */
	private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();

	// 重置跟确定新增另外保存一份
	public int[] selData, oldData;

	// 重置跟确定新增另外保存一份
	public int[] fatherSel, oldFatherSel;

	// 选中的父视图
	public int tEaraPosition = 0;
	// 选中子视图
	private int tBlockPosition = 0;

	private String showString = "不限";

	public ViewMiddle(Context context, List<AddCustomersIntentionEntity> entities) {
		super(context);
		entitiesData = entities;
		init(context, entitiesData);
	}

	public ViewMiddle(Context context, AttributeSet attrs,
			List<AddCustomersIntentionEntity> entities) {
		super(context, attrs);
		entitiesData = entities;
		init(context, entitiesData);
	}

	/**
	 * Resets both highlights to row 0, then selects the category whose name equals fatherString.
	 * It then selects the option that matches the trimmed childString once "不限" is removed from
	 * the option, so an option "不限" matches " ". If no category matches, the right list keeps its
	 * previous contents and tEaraPosition is unchanged; selData is never touched.
	 */
	public void updateShowText(String fatherString, String childString) {
		if (fatherString == null || childString == null) {
			return;
		}
		setDefaultSelect();
		for (int i = 0; i < fathers.size(); i++) {
			if (fathers.get(i).equals(fatherString)) {
				earaListViewAdapter.setSelectedPosition(i);
				childrenItem.clear();
				if (i < children.size()) {
					childrenItem.addAll(children.get(i));
				}
				tEaraPosition = i;
				break;
			}
		}
		for (int j = 0; j < childrenItem.size(); j++) {
			if (childrenItem.get(j).replace("不限", "")
					.equals(childString.trim())) {
				plateListViewAdapter.setSelectedPosition(j);
				tBlockPosition = j;
				break;
			}
		}

	}

	/**
	 * Expects at least one entity, since the right list is filled from children.get(0). The last
	 * category gets "默认" as its first option and every other one gets "全部", ahead of the entity's
	 * own options, so index 0 is always that leading entry.
	 */
	public void SetMainTextArray(List<AddCustomersIntentionEntity> entities) {
		// The buttons are wired only here; before this call, taps on them do nothing.
		resetButton.setOnClickListener(onClickListener);
		okButton.setOnClickListener(onClickListener);
		entitiesData = entities;
		selData = new int[entitiesData.size()];
		oldData = new int[entitiesData.size()];
		fatherSel = new int[entitiesData.size()];
		oldFatherSel = new int[entitiesData.size()];
		for (int i = 0; i < selData.length; i++) {
			selData[i] = 0;
			oldData[i] = 0;
			fatherSel[i] = 0;
			oldFatherSel[i] = 0;
		}
		children.clear();
		fathers.clear();
		childrenItem.clear();
		for (int i = 0; i < entitiesData.size(); i++) {
			fathers.add(entitiesData.get(i).type);

			LinkedList<String> childrenItemsTemp = new LinkedList<String>();
			if (i == entitiesData.size() - 1) {
				childrenItemsTemp.add("默认");
			} else {
				childrenItemsTemp.add("全部");
			}
			childrenItemsTemp.addAll(entitiesData.get(i).options);
			children.put(i, childrenItemsTemp);
		}
		childrenItem.addAll(children.get(0));
		earaListViewAdapter.setSel(fatherSel);
		setDefaultSelect();

		earaListViewAdapter.notifyDataSetChanged();
		plateListViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Needs selData already sized by SetMainTextArray and at least as long as entities. fatherSel
	 * is left as it was, so left-row marks are not refreshed from the new positions.
	 */
	public void setDataChanged(List<AddCustomersIntentionEntity> entities) {

		entitiesData = entities;

		for (int i = 0; i < entitiesData.size(); i++) {
			selData[i] = entitiesData.get(i).selPosition;
		}

		childrenItem.clear();
		childrenItem.addAll(children.get(tEaraPosition));

		plateListViewAdapter.setSelectedPosition(selData[tEaraPosition]);

		plateListViewAdapter.notifyDataSetChanged();

	}

	private void init(Context context, List<AddCustomersIntentionEntity> entities) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_region, this, true);
		regionListView = (ListView) findViewById(R.id.listView);
		plateListView = (ListView) findViewById(R.id.listView2);

		// 重置跟确定按钮
		resetButton = (Button) findViewById(R.id.reset);
		resetButton.setOnClickListener(null);
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(null);
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.list_ly);
		// Clicks on the list area go to the shared handler, whose switch ignores this id, so taps
		// there are consumed without effect.
		layout.setOnClickListener(onClickListener);

		for (int i = 0; i < entities.size(); i++) {
			fathers.add(entities.get(i).type);
			// Prepends "全部" to each entity's own options list, changing the caller's entities.
			entities.get(i).options.add(0, "全部");
		}
		// Sized 4 only for constructing the left adapter; SetMainTextArray later gives the adapter
		// a new array with one slot per entity through setSel.
		fatherSel = new int[4];
		for (int i = 0; i < fatherSel.length; i++) {
			fatherSel[i] = 0;
		}
		earaListViewAdapter = new MultiTextAdapter(context, fathers,
				R.drawable.choose_eara_item_selector, fatherSel);
		earaListViewAdapter.setTextSize(14);
		regionListView.setAdapter(earaListViewAdapter);
		earaListViewAdapter
				.setOnItemClickListener(new MultiTextAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(View view, int position) {
						// children stays empty until SetMainTextArray, so left-row taps before
						// that call are ignored.
						if (position < children.size()) {
							tEaraPosition = position;
							childrenItem.clear();
							childrenItem.addAll(children.get(position));
							plateListViewAdapter.notifyDataSetChanged();
							plateListViewAdapter.setSelectedPosition(selData[tEaraPosition]);
						}
					}
				});

		// This check is false at construction, since children is still empty here, so the right
		// list starts out empty.
		if (tEaraPosition < children.size()) {
			childrenItem.addAll(children.get(tEaraPosition));
		}
		plateListViewAdapter = new TextAdapter(context, childrenItem,
				R.drawable.choose_eara_item_selector);
		plateListViewAdapter.setTextSize(14);
		plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
		plateListView.setAdapter(plateListViewAdapter);
		plateListViewAdapter
				.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Example: choosing index 2 in category 1 sets selData[1] = 2 and
						// fatherSel[1] = 1; choosing index 0 sets both back to 0 and clears the
						// left-row mark.
						showString = childrenItem.get(position);
						selData[tEaraPosition] = position;

						if (position > 0) {
							earaListViewAdapter.setSelectedPosition(tEaraPosition);
							fatherSel[tEaraPosition] = 1;
						} else {
							earaListViewAdapter.setSelectedPosition(tEaraPosition);
							fatherSel[tEaraPosition] = 0;
						}

						earaListViewAdapter.SetSeletedChanged(fatherSel);
					}
				});
		setDefaultSelect();

	}

	// 初始为第一个角标
	public void setDefaultSelect() {
		plateListViewAdapter.setSelectedPosition(0);
		earaListViewAdapter.setSelectedPosition(0);
	}

	public String getShowText() {
		return showString;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public void setOldSelected() {
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	public interface OnSelectListener {
		public void getValue(int[] selData);
	}

	/**
	 * 处理确认与重置
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.reset:
				// Reset clears the choices in memory only: the entities, oldData and the listener
				// are untouched until OK.
				for (int i = 0; i < selData.length; i++) {
					selData[i] = 0;
					fatherSel[i] = 0;
				}
				plateListViewAdapter.setSelectedPosition(0);
				earaListViewAdapter.notifyDataSetChanged();
				plateListViewAdapter.notifyDataSetChanged();
				break;
			case R.id.ok:
				if (mOnSelectListener != null) {
					// The live selData array is passed to the listener, not a copy, so later taps
					// change what the listener received.
					for (int i = 0; i < entitiesData.size(); i++) {
						entitiesData.get(i).selPosition = selData[i];
						// 记录上次的选择
						oldData[i] = selData[i];
						oldFatherSel[i] = fatherSel[i];
					}

					mOnSelectListener.getValue(selData);
				}
			default:
				break;
			}
		}
	};

}
