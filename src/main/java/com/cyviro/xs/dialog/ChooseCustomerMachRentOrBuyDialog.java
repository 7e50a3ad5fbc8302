/*
 * Shows a dialog that lets the user pick between buying (type 0) and renting (type 1) and reports
 * the choice to a callback. Tapping either row stores the type and repaints both rows' icons and
 * text colors through setSelItem. OK passes the stored type to the callback and dismisses; the
 * close button only dismisses. The constructor builds and wires the views but does not show the
 * dialog, so the caller must call show.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class ChooseCustomerMachRentOrBuyDialog {
	/** context */
	public Context context;
	/** 弹框 */
	public Dialog dialog;
	/** 确定按钮 */
	public Button okButton;
	/** 关闭按钮 */
	public ImageButton closeButton;
	/** 标题 */
	public TextView titleTV;

	/**
	 * For each option, a large icon and a check-mark icon, both swapped by setSelItem.
	 */
	private ImageView buyItemImg,rentItemImg,buyItemSelImg,rentItemSelImg;
	
	private TextView buyTv, rentTv;
	
	private LinearLayout buyLayout,rentLayout;
	
	/**
	 * Assigned only in setContent, so setContentGravity must come after setContent.
	 */
	public TextView contentTV;
	/** 回调函数 */
	public ChooseCustomerMachToRentOrBuyCallback dialogCallback;
	/** 选中类型：0 买 1 租 */
	private int type = 0;
	
	/**
	 * setSelItem is not called here, so until the first tap the rows look as the layout defines
	 * them, even though type starts at 0.
	 */
	public ChooseCustomerMachRentOrBuyDialog(Context context, ChooseCustomerMachToRentOrBuyCallback callback) {
		this.context = context;
		dialog = new Dialog(this.context, R.style.dialog);
		this.dialogCallback = callback;
		View view = LayoutInflater.from(context).inflate(R.layout.choose_customer_mach_rent_or_buy_dlg, null);
		dialog.setContentView(view);

		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);
		closeButton = (ImageButton)dialog.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(onClickListener);
		titleTV = (TextView) dialog.findViewById(R.id.title_tv);
		buyItemImg = (ImageView) dialog.findViewById(R.id.buy_item_img);
		rentItemImg = (ImageView) dialog.findViewById(R.id.rent_item_img);
		buyItemSelImg = (ImageView) dialog.findViewById(R.id.buy_item_sel_img);
		rentItemSelImg = (ImageView) dialog.findViewById(R.id.rent_item_sel_img);
		
		buyTv = (TextView) dialog.findViewById(R.id.buy_item_tv);
		rentTv = (TextView) dialog.findViewById(R.id.rent_item_tv);
		
		buyLayout = (LinearLayout) dialog.findViewById(R.id.sel_buy_item);
		rentLayout = (LinearLayout) dialog.findViewById(R.id.sel_rent_item);
		
		// type is stored before repainting, so OK always reports the row tapped last.
		buyLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = 0;
				setSelItem(type);
			}
		});
		rentLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = 1;
				setSelItem(type);
			}
		});
		
	}
	
	/**
	 * Any value other than 0 is drawn as rent. The unselected row gets the uncheck drawables and
	 * color c6, and the selected row gets the check drawables and button_normal_orange.
	 */
	private void setSelItem(int type){
		if(type==0){
			
			//未选中
			rentItemImg.setBackgroundResource(R.drawable.icon_to_rent_uncheck);
			rentItemSelImg.setBackgroundResource(R.drawable.icon_type_to_edit_intention_uncheck);
			rentTv.setTextColor(context.getResources().getColor(R.color.c6));
			
			// 选中 买
			buyItemImg.setBackgroundResource(R.drawable.icon_to_buy_check);
			buyItemSelImg.setBackgroundResource(R.drawable.icon_type_to_edit_intention_check);
			buyTv.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
			
		}else{
			
			// 未选中 买
			buyItemImg.setBackgroundResource(R.drawable.icon_to_buy_uncheck);
			buyItemSelImg.setBackgroundResource(R.drawable.icon_type_to_edit_intention_uncheck);
			buyTv.setTextColor(context.getResources().getColor(R.color.c6));
			
			//选中租
			rentItemImg.setBackgroundResource(R.drawable.icon_to_rent_check);
			rentItemSelImg.setBackgroundResource(R.drawable.icon_type_to_edit_intention_check);
			rentTv.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
		}
	}

	/**显示该对话框*/
	public void show(){
		dialog.show();
	}

	public void setTitle(String title)
	{
		titleTV.setText(title);
	}
	/**
	 * 设置 内容文字显示的位置
	 * @param gravity 可取值 LEFT Gravity.LEFT;水平居左    RIGHT Gravity.RIGHT;水平居右
	 */
	public void setContentGravity(int gravity) {
		contentTV.setGravity(gravity);
	}

	public void setContent(String content)
	{
		// Looked up by an id from the base library's R class, not the app's.
		contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
		contentTV.setText(content);
	}

	public void setOkButtonText(String text)
	{
		okButton.setText(text);
	}
	/**
	 * 设置窗体之外可否自动关闭
	 * @param cancel false（默认）不自动关闭  true 自动关闭
	 */
	public void setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
	}

	/**
	 * OK reports only when a callback is set, then dismisses; cancel and close dismiss without
	 * reporting.
	 */
	public View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.ok:
				if(dialogCallback!=null){
					dialogCallback.choose(type);
				}
				dialog.dismiss();
				break;
			case R.id.cancel:
				dialog.dismiss();
				break;
			case R.id.close_btn:
				dialog.dismiss();
				break;
			}
		}
	};
	
	// 回调接口
	public interface ChooseCustomerMachToRentOrBuyCallback
	{
		/**
		 * Receives the type stored by the last row tap, or 0 if no row was tapped.
		 */
		public void choose(int type);
	}
}
