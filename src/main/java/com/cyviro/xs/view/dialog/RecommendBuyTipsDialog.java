/*
 * Wraps a tips dialog whose title and message the caller sets, and which appears when show() is
 * called. The constructor inflates the layout and looks up its views, so setTitleAndContent works
 * any time after construction, before or after show(). A tap on the cancel button or on the outer
 * layout dismisses it.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * 推荐买房提示框
 */

public class RecommendBuyTipsDialog {

    public Dialog dialog;
    public Context context;
    public TextView contentTV;
    public Button okButton;
    public Button cancelButton;
    public TextView titleTV;
    public View outView;
    public String updateSize;
    public Spanned spanned;
    public String contant;


    public CommonDialogCallback dialogCallback;

    /**
     * Relies on the views found in the constructor. Both values replace the text the layout
     * started with.
     */
    public void setTitleAndContent(String title,String contant){
        titleTV.setText(title);
        contentTV.setText(contant);
    }

    public RecommendBuyTipsDialog(Context context, CommonDialogCallback dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog);
        this.dialogCallback = dialogCallback;
        this.contant=contant;
        View outerView = LayoutInflater.from(context).inflate(
                R.layout.recommend_buy_tips_dialog, null);
        dialog.setContentView(outerView);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        titleTV = (TextView) dialog.findViewById(R.id.title);
        contentTV=(TextView)dialog.findViewById(R.id.content);
        // The outer layout shares the cancel listener, so touching it closes the dialog just as
        // cancel does.
        outView = (View) dialog.findViewById(R.id.all_ly);
        outView.setOnClickListener(onClickListener);
    }


    /**
     * Dismisses for either of the two ids and ignores any other.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(final View v) {
            int id = v.getId();
            if (id == R.id.all_ly||id == R.id.cancel) {
                dialog.dismiss();
            }

        }

    };

    public void show(){
        dialog.show();
    }

    public interface CommonDialogCallback{
        public void enter();
    }


}
