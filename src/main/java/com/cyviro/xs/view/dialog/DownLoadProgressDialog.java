/*
 * Non-cancelable dialog showing download progress as a LineProgress bar and a "done/total KB"
 * label. Callers set the total with setMax before feeding values through setProgress, which
 * updates both views. cancel() closes the dialog only while it is showing.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.view.base.LineProgress;

import java.text.NumberFormat;

public class DownLoadProgressDialog {
    public Context context;
    public Dialog dialog;
    public LineProgress lineProgress;
    public TextView updateSizeTV;

    public DownLoadProgressDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.down_load_dlg, null);
        this.dialog.setContentView(view);
        this.dialog.setCancelable(false);
        lineProgress = (LineProgress) dialog.findViewById(R.id.line_progress);
        lineProgress.setRoundEdge(true);
        lineProgress.setShadow(false);
        lineProgress.setProgress(0);
        updateSizeTV = (TextView) dialog.findViewById(R.id.update_size);
    }

    public void show() {
        if (null != dialog)
            dialog.show();
    }

    public void cancel() {
        if (null != dialog && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Max is kept as a float so that progress / Max in setProgress is float division rather than
     * integer division.
     */
    public void setMax(int size) {
        Max = size;
    }

    public float Max = 0;

    public float getMax() {
        return Max;
    }

    /**
     * Example: with Max 2048 and progress 512, the label reads "512/2048 KB" and the bar gets
     * (int)(0.25 * 100) = 25. The bar therefore takes percent values from 0 to 100.
     */
    public void setProgress(int progress) {
        updateSizeTV.setText(progress + "/" + (int) Max + " KB");
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        lineProgress.setProgress((int) (progress / Max * 100));
    }
}
