/*
 * Shows the delivery progress of one gift order: the gift, the recipient, the courier number and a
 * timeline of log entries, with a button to confirm receipt. onCreate takes either a bare order id
 * ("operateId") or a serialized CustomerGiftEntity, and loadData requests the order detail.
 * callbackSuccess tells responses apart by URL prefix, parses the detail into the views and the
 * timeline adapter, and after a confirm reloads the detail and sets setResult. finish uses
 * setResult and resultRefresh to choose what the caller gets back. Long-pressing the courier line
 * opens a small popup that copies expressCode to the clipboard.
 */
package com.cyviro.xs.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CustomerGiftEntity;
import com.cyviro.xs.entity.GiftPostDetailEntity;
import com.cyviro.xs.entity.GiftPostOrderEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomerGiftPostActivity extends BaseQueryActivity{
	@BindView(R.id.topbar_go_back_btn)
	ImageButton topbarGoBackBtn;
	@BindView(R.id.topbar_title)
	TextView topbarTitle;
	@BindView(R.id.shareBtn)
	ImageButton shareBtn;
	@BindView(R.id.topbar)
	RelativeLayout topbar;
	@BindView(R.id.gift_imgs)
	ImageView giftImgs;
	@BindView(R.id.gift_names)
	TextView giftNames;
	@BindView(R.id.gift_prices)
	TextView giftPrices;
	@BindView(R.id.gift_nums)
	TextView giftNums;
	@BindView(R.id.gift_id)
	TextView giftId;
	@BindView(R.id.express)
	TextView express;
	@BindView(R.id.foot_ly)
	RelativeLayout footLy;
	@BindView(R.id.gift_detail_lv)
	NoScollList giftDetailLv;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.phone)
	TextView phone;
	@BindView(R.id.address)
	TextView address;
	@BindView(R.id.dizhi)
	RelativeLayout dizhi;
	@BindView(R.id.line_view)
	View lineView;
	@BindView(R.id.submit_btn)
	Button submitBtn;
	/**
	 * Looked up by the same id as giftDetailLv; callbackSuccess sets the timeline adapter on this
	 * reference.
	 */
	private NoScollList giftDetailListView;
	private CustomerGiftEntity giftDetail;
	private String orderId;
	private GiftPostOrderEntity orderEntity;
	private List<GiftPostDetailEntity> giftDetailList;
	private ContactTipsPop_v4 callPop;
	/**
	 * Filled only when the response has both a courier name and code; the copy popup reads it.
	 */
	private String expressCode="";
	/**
	 * Becomes true only after a confirm succeeds. It makes the next parsed detail override the
	 * status text and makes finish return the gift.
	 */
	private boolean setResult=false;
	/**
	 * Popup size in pixels, computed once when the copy popup is built; the height also sets how
	 * far above the view it appears.
	 */
	private int delPopWidth;
	private int delPopHeight;
	/**
	 * 长按复制
	 */
	public PopupWindow copyPop =null;
	/**
	 * Result code sent back when the activity was started with a "refresh" extra.
	 */
	private int refreshCode = 300;
	private boolean resultRefresh = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_gift_detail);
		ButterKnife.bind(this);
		setTitleAndBackButton(getResources().getString(R.string.gift_detail_title), true);
		giftDetailListView = (NoScollList) findViewById(R.id.gift_detail_lv);
		// Only the presence of the extra counts; its value is never read.
		if (getIntent().hasExtra("refresh"))
			resultRefresh = true;
		// With an order id, giftDetail stays null until the detail response arrives, so initView
		// is deferred to callbackSuccess. Otherwise the passed entity is shown at once, before the
		// request.
		if (getIntent().hasExtra("operateId"))
			orderId=getIntent().getStringExtra("operateId").toString();
		else {
		  	giftDetail =(CustomerGiftEntity)getIntent().getSerializableExtra("giftDetail");
		  	orderId=giftDetail.orderId;
		  	initView();
		}
		loadData();
	}
	
	private void initView(){
		// Requested width is 330 scaled by the stored photo factor, truncated to int. For example,
		// a factor of 1.5 gives 495, sent in the URL as w_495.
		int with = (int) (330*GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
		GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG+giftDetail.goodsUrl+"?x-oss-process=image/resize,w_"+with, giftImgs);
		giftNames.setText(giftDetail.goodsName);
		giftPrices.setText(getResources().getString(R.string.gift_detail_text5)+giftDetail.goodsPoints);
		giftNums.setText(getResources().getString(R.string.gift_detail_text6)+giftDetail.goodsCount);
		giftId.setText(getResources().getString(R.string.gift_detail_text7)+giftDetail.orderCode);
	}

	/**
	 * Builds the contact popup on first use and reuses it. Each dismissal restores the window
	 * alpha to 1, and choosing the number opens the dialer, not a direct call.
	 */
	public void CallCustomerService(View view){
		if (callPop == null) {
			callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
				@Override
				public void enter(String tel) {
					Uri uri=Uri.parse("tel:" + tel);
					Intent intent=new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
					callPop.dismiss();
				}
			});
			callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public void onDismiss() {
					SetBackgroundAlpha(1f);
				}
			});
		}
		callPop.setName(getResources().getString(R.string.contact_service_phone));
		callPop.setTel("4000000000");
		callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Needs orderEntity, which is set only once a detail response has been parsed. The confirm
	 * button is shown only when the order status is "3".
	 */
	public void SureGetGift(View view){
		Map<String,String> m=new HashMap<String,String>();
		m.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		m.put("orderId", orderEntity.orderId);
		m.put("orderCode",orderEntity.orderCode);
		m.put("agentId", GlobalApplication.sharePreferenceUtil.getAgent().agentId);
		this.ajax(Define.URL_CONFIRM_SHIPMENT,m, true);
	}
	
	/**
	 * Sends no parameter map; agent uid, token and order id go in the query string. The response
	 * comes back through callbackSuccess.
	 */
	private void loadData() {
		AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
		this.ajax(Define.URL_GET_CUSTOMER_GIFT_DETAIL
						+ "?agentUid=" + agent.agentUid
						+ "&token=" + agent.agentToken
						+ "&orderId=" + orderId, null, true);
	}

	@Override
	protected void callbackSuccess(String url, String s) {
		try {
			// Matched with startsWith because the request URL has its query string appended.
			if (url.startsWith(Define.URL_GET_CUSTOMER_GIFT_DETAIL)) {
				Log.i("callbackSuccess", s);
				JSONObject jo=new JSONObject(s);
				// orderLogs becomes the timeline list. The adapter styles entry 0 as the current
				// step and the last entry as the end of the line.
				giftDetailList = (ArrayList<GiftPostDetailEntity>) JSONHelper.parseCollection(jo.getString("orderLogs").toString(), ArrayList.class, GiftPostDetailEntity.class);
				GiftDetailAdapter adapter =new GiftDetailAdapter(this, getData(), R.layout.customer_gift_detail_items,
						new String[] { "createTimeStr", "logTypeName" },
						new int[] { R.id.post_date2, R.id.post_status2 });
				giftDetailListView.setAdapter(adapter);
				
				orderEntity =JSONHelper.parseObject(jo.getString("order").toString(),GiftPostOrderEntity.class);
				name.setText(orderEntity.customerName);
				phone.setText(orderEntity.customerTel);
				address.setText(orderEntity.customerAdress);
				if("3".equals(orderEntity.orderStatus))
					submitBtn.setVisibility(View.VISIBLE);
				else
					submitBtn.setVisibility(View.GONE);
				// The courier line stays hidden unless shinpmentsDetail is present and has both
				// expressName and expressCode.
				if(jo.isNull("shinpmentsDetail"))
					express.setVisibility(View.GONE);
				else{
					JSONObject jo2=new JSONObject(jo.getString("shinpmentsDetail").toString());
					if(jo2.isNull("expressName")||jo2.isNull("expressCode"))
						express.setVisibility(View.GONE);
					else{
						expressCode=jo2.getString("expressCode");
						// Name and code are joined with a full-width colon, e.g. "name：code".
						String ExpressStr=jo2.getString("expressName")+"："+expressCode;
						express.setText(ExpressStr);
						express.setOnLongClickListener(onLongClickListener);
						express.setVisibility(View.VISIBLE);
					}
				}
				
				// When orderGoods is present it replaces giftDetail, so initView shows server
				// data. When it is absent, the earlier giftDetail is kept.
				if(!jo.isNull("orderGoods")){
					giftDetail =JSONHelper.parseObject(jo.getString("orderGoods").toString(),CustomerGiftEntity.class);
					// After a confirm, the status text comes from the first log entry. finish()
					// returns this entity to the caller.
					if(setResult)
						giftDetail.orderStatusStr=giftDetailList.get(0).logTypeName.toString();
				}

				initView();
			}else if (url.startsWith(Define.URL_CONFIRM_SHIPMENT)) {
				submitBtn.setVisibility(View.GONE);
				loadData();
				setResult = true;
			}
		}catch(Exception e){
			Log.i("callbackSuccess", e.toString());
		}
	}
	
	/**
	 * 长按复制Onlongclick事件
	 */
	public OnLongClickListener onLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {

			// The screen position is read on every press, so the popup follows the view where it
			// is now.
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Built once and reused; later presses only show it again.
			if (copyPop == null) {
				LayoutInflater popLayout = (LayoutInflater) CustomerGiftPostActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = popLayout.inflate(R.layout.comment_single_click_pop, null);
				TextView tv = (TextView) view.findViewById(R.id.content);
				tv.setText(getResources().getString(R.string.copy));
				RelativeLayout pop_item = (RelativeLayout) view.findViewById(R.id.del);
				pop_item.setOnClickListener(new OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View view) {
						copyPop.dismiss();
						ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						cmb.setText(expressCode.trim());
						GlobalApplication.showToast(getResources().getString(R.string.gift_detail_text8));
					}
				});

				copyPop = new PopupWindow(CustomerGiftPostActivity.this);
				copyPop.setContentView(view);
				delPopWidth = DensityUtil.dip2px(CustomerGiftPostActivity.this, 70f);
				delPopHeight = DensityUtil.dip2px(CustomerGiftPostActivity.this, 45f);
				copyPop.setWidth(delPopWidth);
				copyPop.setHeight(delPopHeight);
				// A background drawable together with outside-touchable lets a touch outside the
				// popup dismiss it.
				copyPop.setBackgroundDrawable(new BitmapDrawable());
				copyPop.setOutsideTouchable(true);
				copyPop.setFocusable(true);
				copyPop.setAnimationStyle(R.style.pop_face_in_out_anim);
			}
			// The popup sits 100 px to the right of the view and is raised by 5/6 of its height. A
			// 90 px height lifts it 75 px above the view's top.
			copyPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + 100,
					location[1] - delPopHeight * 5 / 6);
			// Returns false, so the long press is reported as not consumed.
			return false;
		}
	};

	@Override
	public void finish() {
		// Result code 100 carries the refreshed gift. If resultRefresh is also true, the later
		// setResult(int) replaces it with 300 and drops the extra, since that overload clears the
		// result data.
		if (setResult){
			Intent intent = new Intent();
			intent.putExtra("gift", giftDetail);
			this.setResult(100, intent);
		}
		if (resultRefresh) {
			this.setResult(refreshCode);
		}
		super.finish();
	}
	
	/**
	 * Styles each timeline row from its position and the matching log entry's state. State "1"
	 * picks the "ok" icon and the post_now colour; any other state picks the "no" icon and the
	 * post_ok colour.
	 */
	class GiftDetailAdapter extends MyBaseAdapter {
		public GiftDetailAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = super.getView(position, convertView, parent);
			// Position 0 is checked first, so a list with one entry gets the current-step style
			// and never the last-row style.
			if(position==0){
				((ImageView)convertView.findViewById(R.id.post_img2)).setImageResource(R.drawable.icon_post_now);
				((TextView)convertView.findViewById(R.id.post_status2)).setTextColor(getResources().getColor(R.color.post_now));
				convertView.findViewById(R.id.footer_line_short).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.footer_line).setVisibility(View.GONE);
			}else if(position==giftDetailList.size()-1){
				convertView.findViewById(R.id.footer_line).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.footer_line_short).setVisibility(View.GONE);
				if("1".equals(giftDetailList.get(position).state)){
					((ImageView)convertView.findViewById(R.id.post_img2)).setImageResource(R.drawable.icon_post_plan_ok_last);
					((TextView)convertView.findViewById(R.id.post_status2)).setTextColor(getResources().getColor(R.color.post_now));
				}else{
					((ImageView)convertView.findViewById(R.id.post_img2)).setImageResource(R.drawable.icon_post_plan_no_last);
					((TextView)convertView.findViewById(R.id.post_status2)).setTextColor(getResources().getColor(R.color.post_ok));
				}
			}else{
				convertView.findViewById(R.id.footer_line_short).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.footer_line).setVisibility(View.GONE);
				if("1".equals(giftDetailList.get(position).state)){
					((ImageView)convertView.findViewById(R.id.post_img2)).setImageResource(R.drawable.icon_post_plan_ok);
					((TextView)convertView.findViewById(R.id.post_status2)).setTextColor(getResources().getColor(R.color.post_now));
				}else{
					((ImageView)convertView.findViewById(R.id.post_img2)).setImageResource(R.drawable.icon_post_plan_no);
					((TextView)convertView.findViewById(R.id.post_status2)).setTextColor(getResources().getColor(R.color.post_ok));
				}
			}

			return convertView;
		}
	}
	
	/**
	 * Turns each log entry into a map keyed by field name. Only createTimeStr and logTypeName are
	 * mapped onto row views by the adapter's from/to arrays. An empty log list returns null
	 * instead of an empty list.
	 */
	private List<Map<String, Object>> getData() {
		if(giftDetailList.size()==0)
			return null;
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < giftDetailList.size(); i++) {
			GiftPostDetailEntity item = giftDetailList.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("logType", item.logType);
			map.put("logTypeName", item.logTypeName);
			map.put("createTimeStr", item.createTimeStr);
			dataList.add(map);
		}
		return dataList;
	}

}
