/*
 * Lets the user pick a bank and hands the choice back to the calling screen. onCreate takes the
 * current choice from the "bankChoose" extra, or an empty entity, and requests the bank list.
 * callbackSuccess parses "list" into mList, turns it into logo/name rows with getData, and
 * attaches the adapter and a click listener. The adapter marks the row whose bankName matches the
 * current choice. A click returns that bank under result code 1 and finishes the screen. A parse
 * failure shows netFailRl.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.BankChooseEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankChooseActivity extends BaseQueryActivity {
	@BindView(R.id.topbar_go_back_btn) ImageButton topbarGoBackBtn;
	@BindView(R.id.topbar_title) TextView topbarTitle;
	@BindView(R.id.shareBtn) ImageButton shareBtn;
	@BindView(R.id.topbar) RelativeLayout topbar;
	@BindView(R.id.net_fail_rl) RelativeLayout netFailRl;
	@BindView(R.id.list_view) ListView listView;

	/**
	 * This is the same list_view that ButterKnife binds to listView, found a second time by id.
	 */
	private ListView mListView;
	/**
	 * The current selection. With a fresh entity whose bankName is null, String.equals(null) is
	 * false, so no row is marked.
	 */
	private BankChooseEntity mEntity;
	/**
	 * Row positions index this list directly, since getData keeps its order and the list has no
	 * header.
	 */
	private List<BankChooseEntity> mList;
	private Adapter mAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_list_view_default);
		ButterKnife.bind(this);
		topbarTitle.setText("选择银行");
		mListView = (ListView)findViewById(R.id.list_view);
		mEntity = (BankChooseEntity) getIntent().getSerializableExtra("bankChoose");
		if(mEntity==null)
			mEntity = new BankChooseEntity();
		loadData();
	}

	private void loadData() {
		ajax(Define.URL_GET_BANK_CHOOSE, null, true);
	}

	@Override
	protected void callbackSuccess(String url, String content) {
		try {
			JSONObject object = new JSONObject(content);
			// A missing "list" key throws a JSONException, which ends in the catch below and shows
			// the failure layout.
			JSONArray array = (JSONArray) object.get("list");
			mList = (List<BankChooseEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class, BankChooseEntity.class);
			mAdapter = new Adapter(this, getData(), R.layout.bank_cards_list_item,
					new String[]{"image","name"}, new int[]{R.id.image,R.id.name});
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// This local entity shadows the field, so the field is updated explicitly
					// through BankChooseActivity.this.
					BankChooseEntity mEntity = mList.get(position);
					view.findViewById(R.id.image_right).setBackgroundResource(R.drawable.bank_select);
					view.findViewById(R.id.image_right).setVisibility(View.VISIBLE);
					BankChooseActivity.this.mEntity = mEntity;
					Intent intent = new Intent();
					intent.putExtra("bankChoose", mEntity);
					// The chosen entity goes back under the same "bankChoose" key that onCreate
					// reads, with result code 1.
					BankChooseActivity.this.setResult(1, intent);
					BankChooseActivity.this.finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// A parse failure, for example content that is not JSON, leaves the list empty and
			// shows the network failure layout.
			netFailRl.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Builds one row per bank, in mList order, with keys that match the "image" and "name"
	 * from-array given to the adapter.
	 */
	private List<Map<String, Object>> getData(){
		List<Map<String, Object>> item = new ArrayList<Map<String, Object>>();
		for (BankChooseEntity mEntity : mList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", mEntity.bankLogo);
			map.put("name",mEntity.bankName);
			item.add(map);
		}
		return item;
	}

	class Adapter extends MyBaseAdapter {

		public Adapter(Context context, List<? extends Map<String, ?>> data,
				int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		/**
		 * The logo value is loaded through GlideUtil instead of the base adapter's own image
		 * handling.
		 */
		@Override
		public void setViewImage(ImageView v, String value) {
			GlideUtil.getInstance().loadImage(value, v);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			// Other rows are set INVISIBLE explicitly because a recycled row view may still carry
			// the mark from an earlier position.
			if (mList.get(position).bankName.equals(mEntity.bankName)) {
				((ImageView)view.findViewById(R.id.image_right)).setBackgroundResource(R.drawable.bank_select);
				((ImageView)view.findViewById(R.id.image_right)).setVisibility(View.VISIBLE);
			} else {
				((ImageView)view.findViewById(R.id.image_right)).setVisibility(View.INVISIBLE);
			}
			return view;
		}

	}
}
