/*
 * Shows the agent's bank accounts fetched from the server and runs in one of two modes, chosen by
 * whether the launching intent carries a "mCashBank" extra. Without it, a footer row and each item
 * open MyBankCardsActivity for a result, and a result code of 1 reloads the list. With it, the
 * current account is marked in the list, and tapping an item returns the chosen account under
 * "mCashBank" with result code 1 and closes the screen. loadData posts the stored agent
 * credentials, callbackSuccess parses the reply into mList and rebuilds the adapter, and a failed
 * request shows a reload overlay.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentBankAccountEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBankCardsListActivity extends BaseQueryActivity {

	/**
	 * Filled by ButterKnife.bind in onCreate through MyBankCardsListActivity_ViewBinding; listView
	 * and mListView refer to the same R.id.list_view view.
	 */
	ImageButton topbarGoBackBtn;
	TextView topbarTitle;
	ImageButton shareBtn;
	ListView listView;

	private ListView mListView;
	private Adapter mAdapter;
	/**
	 * Set only in picking mode; its accountId decides which row shows the selected mark.
	 */
	private AgentBankAccountEntity mCashBank;
	private RelativeLayout netFailRl;
	/**
	 * Replaced on each successful response; the item click listener and Adapter.getView index it
	 * by row position, so it must stay in step with the adapter data.
	 */
	private List<AgentBankAccountEntity> mList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_list_view_default);
		// Must follow setContentView so the bound views exist; topbarTitle is used on the next
		// line.
		ButterKnife.bind(this);
		topbarTitle.setText("我的银行卡");
		mListView = (ListView) findViewById(R.id.list_view);
		netFailRl = (RelativeLayout) findViewById(R.id.net_fail_rl);
		// No incoming account means management mode, which gets an add-card footer; it is added
		// here, before callbackSuccess sets any adapter, which older ListView versions require for
		// footers.
		if (getIntent().getSerializableExtra("mCashBank") == null) {
			View v = LayoutInflater.from(this).inflate(R.layout.bank_cards_list_footer, null);
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MyBankCardsListActivity.this, MyBankCardsActivity.class);
					// Request code 1; onActivityResult ignores the request code and reloads
					// whenever the result code is 1.
					startActivityForResult(intent, 1);
				}
			});
			mListView.addFooterView(v);
		}else{
			mCashBank = (AgentBankAccountEntity) getIntent().getSerializableExtra("mCashBank");
		}
		loadData();
	}

	private void loadData() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("agentUid", GlobalApplication.sharePreferenceUtil.getAgent().agentUid);
		params.put("agentToken", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		params.put("agentTel", GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
		ajax(Define.URL_GET_BANK_ACCOUNT, params, true);
	}

	@Override
	protected void callbackSuccess(String tamp, String result) {
		// Removes any network-error overlay left from an earlier failed attempt, so a successful
		// reload started from the reload button clears it.
		netFailRl.removeAllViews();
		mList = (List<AgentBankAccountEntity>) JSONHelper.parseCollection(result, ArrayList.class,
				AgentBankAccountEntity.class);
		// Keys in the from array pair by index with the view ids in to: "image" goes to R.id.image
		// and "name" to R.id.name.
		mAdapter = new Adapter(this, getData(), R.layout.bank_cards_list_item, new String[] { "image", "name" },
				new int[] { R.id.image, R.id.name });
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AgentBankAccountEntity bank = mList.get(position);
				if(mCashBank == null){
					Intent intent = new Intent(MyBankCardsListActivity.this, MyBankCardsActivity.class);
					intent.putExtra("bank", bank);
					startActivityForResult(intent, 1);
				}else{
					// The mark on the tapped row is set just before finish, so it is visible only
					// briefly.
					view.findViewById(R.id.image_right).setBackgroundResource(R.drawable.bank_select);
					view.findViewById(R.id.image_right).setVisibility(View.VISIBLE);
					Intent intent = new Intent();
					intent.putExtra("mCashBank",bank);
					// Result code 1 carries the chosen account back; it is the same code this
					// screen treats as a reason to reload.
					setResult(1, intent);
					finish();
				}
			}
		});
	}

	// 网路加载失败
	@Override
	protected void callbackNetworkError(String tamp) {
		// Only failures of the bank-account request are handled; failures of other URLs do not
		// reach the superclass handler.
		if (tamp.startsWith(Define.URL_GET_BANK_ACCOUNT)) {
			operateNetFail();
			super.callbackNetworkError(tamp);
		}
	}

	// 处理网络失败
	private void operateNetFail() {
		// The check for a view with id loadFailRl guards against inflating the tips view again
		// when a reload fails once more.
		if (findViewById(R.id.loadFailRl) == null) {
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			Button reloadbtn = (Button) view.findViewById(R.id.reloadbtn);
			reloadbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadData();
				}
			});
			// Index 0 puts the overlay first among netFailRl's children; callbackSuccess later
			// clears it with removeAllViews.
			netFailRl.addView(view, 0);
		}
	}

	/**
	 * Builds one map per account in mList order; for example, short title "ABC" and account name
	 * "Savings" give the name "ABC  Savings", with two spaces between them.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (AgentBankAccountEntity bankCard : mList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", bankCard.accountLogo);
			map.put("name", bankCard.accountShortTitle + "  " + bankCard.accountName);
			list.add(map);
		}
		return list;
	}

	/**
	 * Loads each row's image value through GlideUtil and, in picking mode, shows or hides the
	 * selected mark for each row.
	 */
	class Adapter extends MyBaseAdapter {

		public Adapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setViewImage(ImageView v, String value) {
			GlideUtil.getInstance().loadImage(value, v);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			// Rows are recycled, so the else branch must reset image_right to INVISIBLE, or a
			// reused row would keep another account's mark; in management mode the mark is not
			// touched.
			if(mCashBank != null){
				AgentBankAccountEntity bank = mList.get(position);
				if(bank.accountId.equals(mCashBank.accountId)){
					((ImageView)view.findViewById(R.id.image_right)).setBackgroundResource(R.drawable.bank_select);
					((ImageView)view.findViewById(R.id.image_right)).setVisibility(View.VISIBLE);
				}else{
					((ImageView)view.findViewById(R.id.image_right)).setVisibility(View.INVISIBLE);
				}
			}
			return view;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A refresh follows only result code 1; other codes, such as the cancel code from a back
		// press, leave the list unchanged.
		if (resultCode == 1) {
			loadData();
		}
	}

}
