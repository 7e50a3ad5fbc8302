/*
 * A Dialog subclass for completing a phone number. Two preset segments are shown as text, and the
 * user types three more characters, one per edit box. onCreate looks up the views, fills the
 * preset segments and then attaches the click handlers, so setPhone01 and setPhone02 take effect
 * only if called before the dialog is first shown. Focus steps from box to box as each receives a
 * character. The confirm and cancel taps only notify the registered listeners, and getPhone and
 * clearEdit read or reset the boxes on demand.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;

public class PatchPhoneDialog extends Dialog {
    /**
     * Display the preset segments supplied through setPhone01 and setPhone02.
     */
    private TextView num_01;
    private TextView num_02;
    /**
     * 取消
     */
    private TextView cencel_tv;
    /**
     * 确定
     */
    private TextView enter_tv;
    /**
     * 否
     */
    private onNoOnclickListener noOnclickListener;

    /**
     * Both listeners are optional. With none set, a confirm or cancel tap does nothing, not even
     * dismissal.
     */
    private onYesOnclickListener yesOnclickListener;


    /**
     * Held until onCreate calls initData. A null segment leaves the layout's own text in place.
     */
    private String phone01;
    private String phone02;

    public PatchPhoneDialog(Context context) {
        super(context);
    }

    /**
     * Runs on the first show. The order matters because initData and initEvent use the views that
     * initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.buquan_number);
        // Touching outside cancels the dialog, while the two buttons never dismiss it on their
        // own.
        setCanceledOnTouchOutside(true);

        initView();

        initData();

        initEvent();
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }


    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }


    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        enter_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });


        //设置取消按钮被点击后，向外界提供监听
        cencel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Needs onCreate to have run, since the edit boxes are assigned there. The boxes are checked
     * in order, and each must hold exactly one character. The first box that fails shows a toast
     * and the method returns an empty string, so callers should treat that as invalid input. Boxes
     * holding 4, 5 and 6 yield "456"; an empty second box yields the empty string after one toast.
     */
    public String getPhone() {
        if (ed_01.getText().toString() == null || ed_01.getText().toString().length() != 1) {
            GlobalApplication.showToast("请正确输入电话号码");
            return "";
        }


        if (ed_02.getText().toString() == null || ed_02.getText().toString().length() != 1) {
            GlobalApplication.showToast("请正确输入电话号码");
            return "";
        }


        if (ed_03.getText().toString() == null || ed_03.getText().toString().length() != 1) {
            GlobalApplication.showToast("请正确输入电话号码");
            return "";
        }

        return ed_01.getText().toString() + ed_02.getText().toString() + ed_03.getText().toString();
    }


    /**
     * 从外界Activity为Dialog设置第一段号码
     * @param phone01
     */
    public void setPhone01(String phone01) {
        this.phone01 = phone01;
    }

    /**
     * 从外界Activity为Dialog设置第二段号码
     * @param phone02
     */
    public void setPhone02(String phone02) {
        this.phone02 = phone02;
    }


    private void initData() {
        if(phone01 != null){
            num_01.setText(phone01);
        }
        if(phone02 != null){
            num_02.setText(phone02);
        }
    }

    /**
     * Empties all three boxes and makes them focusable by touch again. This undoes the
     * setFocusable(false) set by the text watchers, so the user can type each character again.
     */
    public void clearEdit() {
        ed_01.setText("");
        ed_02.setText("");
        ed_03.setText("");

        ed_01.setFocusableInTouchMode(true);
        ed_02.setFocusableInTouchMode(true);
        ed_03.setFocusableInTouchMode(true);
    }


    /**
     * Three single-character input boxes, filled left to right.
     */
    private EditText ed_01;
    private EditText ed_02;
    private EditText ed_03;
    private void initView() {
        num_01 = (TextView) findViewById(R.id.num_01);
        num_02 = (TextView) findViewById(R.id.num_02);
        cencel_tv = (TextView) findViewById(R.id.cencel_tv);
        enter_tv = (TextView) findViewById(R.id.enter_tv);

        ed_01 = (EditText) findViewById(R.id.ed_01);
        ed_02 = (EditText) findViewById(R.id.ed_02);
        ed_03 = (EditText) findViewById(R.id.ed_03);


        ed_01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the first box holds one character, focus moves to the second and this box
                // stops being focusable. It can't be edited again until clearEdit restores it.
                if(s.length() ==1){
                    ed_02.requestFocus();
                    ed_01.setFocusable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ed_02.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same hand-off, from the second box to the third.
                if(s.length() ==1){
                    ed_03.requestFocus();
                    ed_02.setFocusable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        ed_03.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last box has no next box, so reaching one character here changes nothing.
                if(s.length() ==1){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    //设置确定按钮被点击后向外界提供的监听器
    public interface onYesOnclickListener {
        public void onYesClick();
    }

    //设置取消按钮被点击后向外界提供的监听器
    public interface onNoOnclickListener {
        public void onNoClick();
    }
}
