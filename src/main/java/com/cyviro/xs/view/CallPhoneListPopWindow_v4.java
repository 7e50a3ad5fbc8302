/*
 * Full-screen popup that lists commissioners' names and phone numbers and records the number the
 * user taps. The constructor inflates the layout and sets the tip line by whether the list is
 * empty. It then binds the rows through a CommonAdapter and wires the item, cancel and backdrop
 * clicks. Tapping a row copies that entry's saleTel into phone and dismisses, while cancel and the
 * backdrop dismiss without touching phone. Callers read the choice through getPhoneNum.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CommissionerEntity;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class CallPhoneListPopWindow_v4 extends PopupWindow{
	public  View mMenuView;
	public  RelativeLayout layout;
	public NoScollList listView;
	public  List<CommissionerEntity> CommissionerEntities;
	public CommonAdapter<CommissionerEntity> adapter;
	/**
	 * Starts empty and changes only on an item tap, so a reused window keeps the last tapped
	 * number.
	 */
	public String phone="";
	private Context context;
	public int position;
	/**
	 * Shared by the cancel button and the transparent backdrop; both only dismiss and leave phone
	 * as it is.
	 */
	private View.OnClickListener onClickListener =new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.out_view:
				case R.id.cancle_button:
					dismiss();
					break;
				default:
					break;
			}
		}
	};
	   /**
	    * The list must be non-null because its size is read at once. The same list object backs
	    * both the adapter and the item-click lookup, so row positions map one to one onto entries.
	    */
	   public CallPhoneListPopWindow_v4(Context context, List<CommissionerEntity> CommissionerEntities) {
			super(context);
			this.context = context;
			this.CommissionerEntities = CommissionerEntities;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.call_phone_list_pop_window_v4, null);
			TextView tipTextView = (TextView)mMenuView.findViewById(R.id.tips);
			listView = (NoScollList) mMenuView.findViewById(R.id.sales_phone_list);
			// Only the tip text depends on the list being empty; the adapter is still attached and
			// simply shows no rows.
			if(CommissionerEntities.size()<=0){
				tipTextView.setText("暂无专员电话");
			}else{
				tipTextView.setText("打电话给：");
			}
			
			adapter = new CommonAdapter<CommissionerEntity>(context, R.layout.commissioner_call_phone_item,CommissionerEntities){
				@Override
				public void convert(ViewHolder holder, CommissionerEntity bean, int position) {
					holder.setText(R.id.sale_name, bean.saleName);
					holder.setText(R.id.sale_tel, bean.saleTel);
					// The row position is stored as a tag on the number, name and row container
					// views, so a handler given any of those views can recover its entry.
					holder.setTag(R.id.sale_tel,position);
					holder.setTag(R.id.sale_name, position);
					holder.setTag(R.id.commissioner_layout, position);
				}
			};			
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// Position indexes the list that was handed to the adapter; tapping the second
					// row, position 1, stores the saleTel of entry 1.
					phone=CallPhoneListPopWindow_v4.this.CommissionerEntities.get(position).saleTel;
					dismiss();
				}
			});
			
			// 取消按钮
			Button quiteButton = (Button) mMenuView.findViewById(R.id.cancle_button);
			// 取消按钮点击事件
			quiteButton.setOnClickListener(onClickListener);
			//透明区域
			View outView = (View)mMenuView.findViewById(R.id.out_view);
			outView.setOnClickListener(onClickListener);

			// 设置SelectPicPopupWindow的View
			this.setContentView(mMenuView);
			// 设置SelectPicPopupWindow弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			// 设置SelectPicPopupWindow弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			// 设置SelectPicPopupWindow弹出窗体可点击
			this.setOutsideTouchable(true);
			// Focusable lets the popup take key events such as back. With the full-size window and
			// the ARGB 0x80000000 background set below (black at alpha 128 of 255, about 50%), the
			// popup dims the whole screen.
			this.setFocusable(true);
			// 设置SelectPicPopupWindow弹出窗体动画效果
			this.setAnimationStyle(R.style.pop_face_in_out_anim);
			// 实例化一个ColorDrawable颜色为半透明
			ColorDrawable dw = new ColorDrawable(0x80000000);
			// 设置SelectPicPopupWindow弹出窗体的背景
			this.setBackgroundDrawable(dw);
		}
	   
	   /**
	    * An empty result means no row was tapped since construction.
	    */
	   public String getPhoneNum(){
		   return phone;
	   }
	   
}
