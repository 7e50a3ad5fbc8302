/*
 * Shows the steps of a map route as a list under a summary header. onCreate binds the views, reads
 * the serialized step list "routelineArrs" and the strings routeWayName, routeWayTime and
 * routeWayDistance from the Intent extras, and shows the strings in the header. Each step map
 * feeds a SimpleAdapter row, with "title" going to item_text and "navImage" to item_img.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//百度地图路线详情
public class BaiduRouteLineActivity extends BaseQueryActivity {
	@BindView(R.id.topbar_go_back_btn) ImageButton topbarGoBackBtn;
	@BindView(R.id.topbar_title) TextView topbarTitle;
	@BindView(R.id.shareBtn) ImageButton shareBtn;
	@BindView(R.id.topbar) RelativeLayout topbar;
	@BindView(R.id.net_fail_rl) RelativeLayout netFailRl;
	@BindView(R.id.list_view) ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_list_view_default);
		// Binding must follow setContentView, since the bound ids live in
		// public_list_view_default.
		ButterKnife.bind(this);
		topbarTitle.setText("详情");
		// getExtras() must be non-null and routelineArrs must hold String maps; the unchecked cast
		// is only checked when an element is read.
		@SuppressWarnings("unchecked") ArrayList<Map<String, String>> routelineArrs = (ArrayList<Map<String, String>>) getIntent().getExtras().getSerializable("routelineArrs");
		View view = LayoutInflater.from(this).inflate(R.layout.map_route_detail_top, null, false);
		((TextView)view.findViewById(R.id.route_way_tv)).setText(getIntent().getExtras().getString("routeWayName"));
		((TextView)view.findViewById(R.id.route_time_tv)).setText(getIntent().getExtras().getString("routeWayTime"));
		((TextView)view.findViewById(R.id.route_distance_tv)).setText(getIntent().getExtras().getString("routeWayDistance"));
		// Added before setAdapter so that the header view is in place before the adapter is
		// attached.
		listView.addHeaderView(view);
		// SimpleAdapter treats a navImage string that parses as an integer as a drawable id, and
		// any other string as a URI.
		SimpleAdapter adapter = new SimpleAdapter(this, routelineArrs,
				R.layout.item_simple_image_text, new String[]{"title","navImage"},
				new int[]{R.id.item_text,R.id.item_img});
		listView.setAdapter(adapter);
		listView.setDividerHeight(1);
		// The list is made neither clickable nor focusable, so the rows are for display only.
		listView.setClickable(false);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
	}
	class MySimpleAdapter extends SimpleAdapter{
		public MySimpleAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}
	}
}
