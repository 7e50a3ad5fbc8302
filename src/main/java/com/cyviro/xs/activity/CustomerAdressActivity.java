/*
 * Shows the signed-in agent's saved addresses in a list and lets the user edit one, add one, or,
 * when started with changeOrder 1, pick one to hand back to the caller. loadData requests the list
 * with the agent's uid and token. callbackSuccess parses the reply, switches between an
 * empty-state footer button and the list, and builds the adapter through initViewText and getData.
 * getData fills OrderAddressList in the same order as addressList, so adapter positions index
 * straight into it for styling and clicks. A child screen that returns result code 1 causes a full
 * reload, and a network or parse failure shows an error view whose button reloads.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentAddressEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAdressActivity extends BaseQueryActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.topbar_go_back_btn)
	ImageButton topbarGoBackBtn;
	@BindView(R.id.topbar_title)
	TextView topbarTitle;
	@BindView(R.id.shareBtn)
	ImageButton shareBtn;

	@BindView(R.id.adress_lv)
	ListView adressLv;

	private ListView addressListView;
	private RelativeLayout netFailRl;
	public AddressAdapter adpter = null;
	/**
	 * addressList holds the parsed response; OrderAddressList is rebuilt as a copy of it in
	 * getData and is the list AddressAdapter and onItemClick index by row position.
	 */
	private List<AgentAddressEntity> addressList, OrderAddressList;
	/**
	 * Static, so one value is shared by every instance of this screen; getData sets it to the
	 * first entry that is either the default address or matches defaultAddress by addressId, and
	 * leaves it unchanged when none is.
	 */
	static int checkedPos;
	/**
	 * 1 puts the screen in choose mode and comes from the changeOrder extra; any other value,
	 * including the default 0, means edit mode.
	 */
	private int fromType = 0;
	/**
	 * In choose mode, the address to mark as selected; it starts from the defaultAddress extra and
	 * is replaced by the tapped entry in onItemClick.
	 */
	private AgentAddressEntity defaultAddress = null;
	/**
	 * Static index into addressList. getData sets it to the entry with isDefaultAddress "1", or
	 * to 0 when there is none, and doUpdate reads it.
	 */
	private static int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_address);

		ButterKnife.bind(this);
		// The hasExtra guards keep fromType at 0 and defaultAddress null when the caller passes
		// neither extra.
		if (getIntent().hasExtra("changeOrder")) {
			fromType = getIntent().getIntExtra("changeOrder", 0);
		}
		if (getIntent().hasExtra("defaultAddress")) {
			defaultAddress = (AgentAddressEntity) getIntent().getSerializableExtra("defaultAddress");
		}

		// initView must run before loadData because callbackSuccess uses the addressListView and
		// netFailRl that initView looks up.
		initView();

		loadData();
	}

	private void initView() {

		this.topbarTitle.setText(getResources().getString(R.string.my_addr));

		// This is the same view ButterKnife bound to adressLv, looked up again by id.
		this.addressListView = (ListView) findViewById(R.id.adress_lv);
		this.netFailRl = (RelativeLayout) findViewById(R.id.net_fail_rl);
		// The footer is added after the items, so its row position equals the number of addresses;
		// onItemClick relies on this to skip taps on it.
		View footerView = LayoutInflater.from(this).inflate(R.layout.customer_address_footer, null);
		addressListView.addFooterView(footerView);
	}

	private void loadData() {

		AgentEntity entity = GlobalApplication.sharePreferenceUtil.getAgent();
		// Both values come from the stored agent, so getAgent must return an agent or this line
		// throws.
		String param = "?agentUid=" + entity.agentUid + "&agentToken=" + entity.agentToken;
		ajax(Define.URL_CUSTOMER_ADDRESS_LIST + param, null, true);
	}

	@Override
	protected void callbackNetworkError(String url) {
		// Only failures of the address list request are handled here; other URLs are neither shown
		// nor passed to the base class.
		if (url.startsWith(Define.URL_CUSTOMER_ADDRESS_LIST)) {
			operateNetFail();
			super.callbackNetworkError(url);
		}
	}

	private void operateNetFail() {
		// Inflates the error view only when no view with id loadFailRl is found, so repeated
		// failures do not add more copies to netFailRl.
		if (this.findViewById(R.id.loadFailRl) == null) {
			LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
			View netFailView = inflater.inflate(R.layout.net_err_tips_view, null);
			netFailView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));
			Button button = (Button) netFailView.findViewById(R.id.reloadbtn);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadData();
				}
			});
			netFailRl.addView(netFailView);
		}
	}

	@Override
	protected void callbackSuccess(String url, String msg) {
		try {

			// Clears any error view left from an earlier failure before the new response is
			// handled.
			netFailRl.removeAllViews();
			if (url.startsWith(Define.URL_CUSTOMER_ADDRESS_LIST)) {
				addressList = JSONHelper.parseCollection(msg, ArrayList.class, AgentAddressEntity.class);
				// An empty list shows the footer_btn view instead of the list and sets isFirst,
				// which addAdress passes on as isFirst 1.
				if (addressList.size() == 0 ) {
					isFirst = true;
					findViewById(R.id.footer_btn).setVisibility(View.VISIBLE);
					addressListView.setVisibility(View.GONE);
				} else {
					findViewById(R.id.footer_btn).setVisibility(View.GONE);
					addressListView.setVisibility(View.VISIBLE);
					isFirst = false;
					initViewText();
				}
			}
		} catch (Exception e) {
			// A parse failure is treated like a network failure and shows the same reload view.
			e.printStackTrace();
			operateNetFail();
		}

	}

	private void initViewText() {
		// The from keys must match the keys getData puts in each map, since the adapter copies
		// each key's value into the view id at the same index.
		adpter = new AddressAdapter(this, getData(), R.layout.customer_address_item, new String[] { "consigneeName",
				"consigneeTel", "address" }, new int[] { R.id.customer_name, R.id.customer_phone, R.id.customer_address });
		this.addressListView.setAdapter(adpter);
		this.addressListView.setOnItemClickListener(this);
	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		this.OrderAddressList = new ArrayList<AgentAddressEntity>();
		// Stops at the first entry that is either flagged default or matches defaultAddress by
		// addressId. For example, with flags "0","0","1" and defaultAddress matching index 0,
		// checkedPos ends at 0, not 2.
		for (int i = 0; i < addressList.size(); i++) {
			AgentAddressEntity entity = addressList.get(i);
			if (entity.isDefaultAddress.equals("1")) {
				position = i;
				checkedPos = i;
				break;
			} else {
				if (defaultAddress != null && defaultAddress.addressId.equals(entity.addressId)) {
					checkedPos = i;
					break;
				}
			}
		}
		// position is recomputed here on its own: the index of the first entry flagged "1", or 0
		// when none is. For flags "0","1","1" it is 1.
		position = 0;
		for (int i = 0; i < addressList.size(); i++) {
			if (addressList.get(i).isDefaultAddress.equals("1")) {
				position = i;
				break;
			}
		}
		this.OrderAddressList.addAll(addressList);
		for (AgentAddressEntity entity : OrderAddressList) {
			Map<String, Object> map = new HashMap<String, Object>();
			// The default entry's address text gets the default_addr string in front; otherwise
			// both read province, city, a space, area, then street address.
			if (entity.isDefaultAddress.equals("1")) {
				map.put("address",
						getResources().getString(R.string.default_addr) + entity.addressProvince + entity.addressCity + " "
								+ entity.addressArea + entity.consigneeAddress);
			} else {
				map.put("address", entity.addressProvince + entity.addressCity + " " + entity.addressArea + entity.consigneeAddress);
			}
			map.put("consigneeName", entity.consigneeName);
			map.put("consigneeTel", entity.consigneeTel);
			list.add(map);
		}
		return list;
	}

	public void doUpdate(View view) {
		// Needs a non-empty addressList, since position falls back to 0 and get(0) throws on an
		// empty list.
		AgentAddressEntity agentAdress = addressList.get(position);
		Intent intent = new Intent(CustomerAdressActivity.this, CutomerAdressUpdateActivity.class);
		intent.putExtra("agentAdress", agentAdress);
		startActivityForResult(intent, 9090);
	}

	public void addAdress(View view) {
		Intent intent = new Intent(CustomerAdressActivity.this, CutomerAdressAddActivity.class);
		intent.putExtra("addOrder", 0);
		if (isFirst) {
			intent.putExtra("isFirst", 1);
		} else {
			intent.putExtra("isFirst", 0);
		}
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code reloads the list when the child returns result code 1, whether it was
		// the add screen or the update screen.
		if (resultCode == 1) {
			if (resultCode == 1) {
				loadData();
			}
		}
	}

	/**
	 * Adds per-row styling on top of the text binding done by MyBaseAdapter; since rows are
	 * reused, every branch sets the background, check icon and text colours again.
	 */
	class AddressAdapter extends MyBaseAdapter {

		public AddressAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			// Row positions map to OrderAddressList because getData builds the map list from it in
			// the same order.
			AgentAddressEntity entity = OrderAddressList.get(position);
			// In edit mode the default address is highlighted with its own background, the check
			// icon and white text; other rows get a white background and no icon.
			if (fromType != 1) {
				if (entity.isDefaultAddress.equals("1")) {
					((RelativeLayout) view.findViewById(R.id.back_rl)).setBackgroundColor(getResources().getColor(
							R.color.address_default_bg));
					view.findViewById(R.id.imge_checked).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.customer_name)).setTextColor(Color.WHITE);
					((TextView) view.findViewById(R.id.customer_phone)).setTextColor(Color.WHITE);
					((TextView) view.findViewById(R.id.customer_address)).setTextColor(Color.WHITE);
				} else {
					((RelativeLayout) view.findViewById(R.id.back_rl)).setBackgroundColor(Color.WHITE);
					view.findViewById(R.id.imge_checked).setVisibility(View.GONE);
					((TextView) view.findViewById(R.id.customer_name)).setTextColor(getResources().getColor(R.color.normal));
					((TextView) view.findViewById(R.id.customer_phone)).setTextColor(getResources().getColor(R.color.normal));
					((TextView) view.findViewById(R.id.customer_address)).setTextColor(getResources().getColor(
							R.color.group_buy_item_text));
				}
			} else {
				// Choose mode marks the row whose addressId equals defaultAddress's, so it relies
				// on a non-null defaultAddress from the caller's extra.
				if (entity.addressId.equals(defaultAddress.addressId)) {
					((RelativeLayout) view.findViewById(R.id.back_rl)).setBackgroundColor(Color.WHITE);
					ImageView imageView = ((ImageView) view.findViewById(R.id.imge_checked));
					imageView.setImageResource(R.drawable.icon_checked);
					imageView.setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.customer_name)).setTextColor(getResources().getColor(R.color.normal));
					((TextView) view.findViewById(R.id.customer_phone)).setTextColor(getResources().getColor(R.color.normal));
					if (entity.isDefaultAddress.equals("1")) {
						// Rebuilds the address text so that its first four characters, the start
						// of the default_addr prefix, take the check_item_text colour while the
						// rest uses the view's text colour.
						SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(
								R.string.default_addr)
								+ entity.addressProvince
								+ entity.addressCity
								+ " "
								+ entity.addressArea
								+ entity.consigneeAddress);
						spannableStringBuilder.setSpan(
								new ForegroundColorSpan(getResources().getColor(R.color.check_item_text)), 0, 4,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView) view.findViewById(R.id.customer_address)).setText(spannableStringBuilder);
						((TextView) view.findViewById(R.id.customer_address)).setTextColor(getResources().getColor(R.color.normal));
					} else {
						((TextView) view.findViewById(R.id.customer_address)).setTextColor(getResources()
								.getColor(R.color.normal));
					}
				} else {
					((RelativeLayout) view.findViewById(R.id.back_rl)).setBackgroundColor(Color.WHITE);
					// INVISIBLE rather than GONE keeps the icon's space in the layout.
					view.findViewById(R.id.imge_checked).setVisibility(View.INVISIBLE);
					((TextView) view.findViewById(R.id.customer_name)).setTextColor(getResources().getColor(R.color.normal));
					((TextView) view.findViewById(R.id.customer_phone)).setTextColor(getResources().getColor(R.color.normal));
					if (entity.isDefaultAddress.equals("1")) {
						SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(
								R.string.default_addr)
								+ entity.addressProvince
								+ entity.addressCity
								+ " "
								+ entity.addressArea
								+ entity.consigneeAddress);
						spannableStringBuilder.setSpan(
								new ForegroundColorSpan(getResources().getColor(R.color.check_item_text)), 0, 4,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView) view.findViewById(R.id.customer_address)).setText(spannableStringBuilder);
						((TextView) view.findViewById(R.id.customer_address)).setTextColor(getResources().getColor(
								R.color.group_buy_item_text));
					} else {
						((TextView) view.findViewById(R.id.customer_address)).setTextColor(getResources().getColor(
								R.color.group_buy_item_text));
					}
				}
			}
			return view;
		}

	}

	/**
	 * True after a load that returned no addresses; addAdress turns it into the isFirst extra.
	 */
	boolean isFirst = false;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In choose mode the tapped address becomes defaultAddress and is returned as
		// chooseAddress with result code 212 before finishing. A tap on the footer makes get
		// throw, and the empty catch leaves the screen open.
		if (fromType == 1) {
			try {
				defaultAddress = OrderAddressList.get(position);
				adpter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("chooseAddress", defaultAddress);
				CustomerAdressActivity.this.setResult(212, intent);
				this.finish();
			} catch (Exception e) {
			}
		} else {
			// Skips the footer row, whose position equals the list size.
			if (position >= OrderAddressList.size()) {
				return;
			}
			AgentAddressEntity entity = OrderAddressList.get(position);
			Intent intent = new Intent(CustomerAdressActivity.this, CutomerAdressUpdateActivity.class);
			intent.putExtra("agentAdress", entity);
			startActivityForResult(intent, 1);
		}

	}

}
