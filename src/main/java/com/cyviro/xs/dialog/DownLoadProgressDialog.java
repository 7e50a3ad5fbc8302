/*
 * Shows a progress dialog that cannot be cancelled by the user, with a rounded progress bar and a
 * "done/total KB" label. The caller sets the total with setMax, then reports progress with
 * setProgress, which updates both the label and the bar's percentage. The caller closes it with
 * cancel.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.view.base.LineProgress;

import java.text.NumberFormat;

/** 
 * Title:下载进度条<br>
 */
  
public class DownLoadProgressDialog  {
    public Context context;
    public Dialog dialog;
    /**
     * Kept as a float so setProgress divides in floating point rather than integer arithmetic.
     */
    public float Max = 0;
	public LineProgress lineProgress;
	public TextView updateSizeTV;
	public DownLoadProgressDialog(Context mContext){
		context = mContext;
		dialog = new Dialog(context,R.style.dialog);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.down_load_dlg, null);

		dialog.setContentView(view);
		// 设置为不可以点击背景删除
		dialog.setCancelable(false);
		// 下载进度条
		lineProgress = (LineProgress) dialog.findViewById(R.id.line_progress);
		lineProgress.setRoundEdge(true);// 设置进度条充满时可以显示边的弧度（圆角50%）
		lineProgress.setShadow(false);// 设置是否为进度条的背景显示阴影
		lineProgress.setProgress(0);
		updateSizeTV = (TextView) dialog.findViewById(R.id.update_size);
	}
	
	/**
	 * 显示进度框
	 */
	public void show() {
		if (dialog!=null) {
			dialog.show();
		}
	}

	public void cancel() {
		// Dismisses only while the dialog is showing, so repeated calls do nothing.
		if (dialog!=null&&dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	public void setMax(int max){
		this.Max = max;
	}
	
	public  float getMax(){
		return Max;
	}
	
	public void setProgress(int progress)
	{
		// Example: progress 512 with Max 2048 gives "512/2048 KB".
		String s = progress+"/"+(int)Max+" KB";
		updateSizeTV.setText(s);
		NumberFormat numberFormat = NumberFormat.getInstance();
		// 设置不保留小数位
		numberFormat.setMaximumFractionDigits(0);
		// 512/2048f = 0.25, times 100 gives 25. If setMax was never called, Max is 0: a progress
		// of 0 gives NaN, which casts to 0, and any positive progress gives Infinity, which casts
		// to Integer.MAX_VALUE.
		int i = (int)((progress/Max)*100);
		lineProgress.setProgress(i);
	}
 
}
