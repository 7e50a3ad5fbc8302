/*
 * Shows a popup that asks the user to type the hidden digits of a partly masked 11-character phone
 * number, then reports the completed number. SetNumber must be called with the masked number to
 * fill the fixed prefix and suffix labels and to limit input to four or three characters. The text
 * watcher mirrors each typed character into its own box. The ok button checks that enough
 * characters were typed, then joins prefix, input and suffix for CompleteNumberCallBack; reset
 * clears the input and brings the keyboard back.
 */
package com.cyviro.xs.activity.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;

public class CompletePhoneNumberPopWin extends PopupWindow {

    public CompleteNumberCallBack callBack;

    public View mMenuView;

    private Context context;

    public Button okbButton, resetButton;
    public EditText editContent;
    /**
     * textViewFirst and textViewLast hold the visible digits with a space after each; the four
     * center views mirror the typed characters, one per box.
     */
    public TextView textViewFirst, textViewCenter_1, textViewCenter_2, textViewCenter_3, textViewCenter_4, textViewLast;


    public CompletePhoneNumberPopWin(Context context, CompleteNumberCallBack callback) {
        super(context);
        this.context = context;
        this.callBack = callback;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.complete_phone_number_dlg, null);
        editContent = (EditText) mMenuView.findViewById(R.id.content);
        okbButton = (Button) mMenuView.findViewById(R.id.ok);
        resetButton = (Button) mMenuView.findViewById(R.id.reset);
        okbButton.setOnClickListener(onClickListener);
        resetButton.setOnClickListener(onClickListener);
        textViewFirst = (TextView) mMenuView.findViewById(R.id.textView_first);
        textViewCenter_1 = (TextView) mMenuView.findViewById(R.id.textView_center1);
        textViewCenter_2 = (TextView) mMenuView.findViewById(R.id.textView_center2);
        textViewCenter_3 = (TextView) mMenuView.findViewById(R.id.textView_center3);
        textViewCenter_4 = (TextView) mMenuView.findViewById(R.id.textView_center4);
        textViewLast = (TextView) mMenuView.findViewById(R.id.textView_last);

        editContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // content and s hold the same text. For lengths 0 to 4, each center box gets one
                // character and the rest are cleared: "12" fills boxes 1 and 2 and blanks 3 and 4.
                // Longer text falls to default and changes nothing.
                String content = editContent.getText().toString();
                try {
                    switch (s.length()) {
                        case 0:
                            textViewCenter_1.setText("");
                            textViewCenter_2.setText("");
                            textViewCenter_3.setText("");
                            textViewCenter_4.setText("");

                            break;
                        case 1:
                            textViewCenter_1.setText(content.substring(0, 1));
                            textViewCenter_2.setText("");
                            textViewCenter_3.setText("");
                            textViewCenter_4.setText("");

                            break;
                        case 2:
                            textViewCenter_1.setText(content.substring(0, 1));
                            textViewCenter_2.setText(content.substring(1, 2));
                            textViewCenter_3.setText("");
                            textViewCenter_4.setText("");

                            break;
                        case 3:
                            textViewCenter_1.setText(content.substring(0, 1));
                            textViewCenter_2.setText(content.substring(1, 2));
                            textViewCenter_3.setText(content.substring(2, 3));
                            textViewCenter_4.setText("");


                            break;
                        case 4:
                            textViewCenter_1.setText(content.substring(0, 1));
                            textViewCenter_2.setText(content.substring(1, 2));
                            textViewCenter_3.setText(content.substring(2, 3));
                            textViewCenter_4.setText(content.substring(3, 4));

                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupWindowAnimation);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Focus plus SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the keyboard open for the input field
        // when the popup is shown.
        editContent.requestFocus();
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * True when the masked middle is four digits, false when it is three. It starts true, so
     * before SetNumber runs the ok button asks for four characters.
     */
    public boolean fourPointNum = true;

    /**
     * Only an 11-character number is handled. Any other length just clears the prefix and suffix
     * labels and leaves fourPointNum and the length filter as they were.
     */
    public void SetNumber(String number) {
        textViewFirst.setText("");
        // textViewLast starts as one space, so the suffix label has a leading space; the ok
        // handler strips every space before using it.
        textViewLast.setText(" ");

        if (number.length() == 11) {

            // With "****", the prefix is characters 0 to 2 and the suffix characters 7 to 10,
            // leaving four to type. "138****5678" gives prefix "1 3 8 " and suffix " 5 6 7 8 ",
            // and the fourth box is shown.
            if (number.contains("****")) {

                fourPointNum = true;
                editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                textViewCenter_4.setVisibility(View.VISIBLE);

                for (int i = 1; i < 4; i++) {
                    String temp = number.substring(i - 1, i);
                    textViewFirst.append(temp);
                    textViewFirst.append(" ");
                }
                for (int j = 8; j < 12; j++) {
                    String temp = number.substring(j - 1, j);
                    textViewLast.append(temp);
                    textViewLast.append(" ");
                }
            } else {

                // Otherwise the prefix is still characters 0 to 2 and the suffix is characters 6
                // to 10, so three characters are typed and the fourth box is hidden. "138***45678"
                // gives "138" and "45678" once spaces are removed.
                fourPointNum = false;
                editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                textViewCenter_4.setVisibility(View.GONE);
                for (int i = 1; i < 4; i++) {
                    String temp = number.substring(i - 1, i);
                    textViewFirst.append(temp);
                    textViewFirst.append(" ");
                }
                for (int j = 7; j < 12; j++) {
                    String temp = number.substring(j - 1, j);
                    textViewLast.append(temp);
                    textViewLast.append(" ");
                }

            }
        }
    }

    /**
     * Returns the raw typed text, without the prefix or suffix.
     */
    public String getSearchContent() {
        return editContent.getText().toString();
    }

    /**
     * 补全号码回调
     */
    public interface CompleteNumberCallBack {
        void enter(String content);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ok: {

                    if (fourPointNum) {
                        // Spaces are removed before counting, so typed spaces do not count toward
                        // the required four (or three) characters. A short entry shows a toast and
                        // leaves the popup open.
                        if (editContent.getText().toString().replaceAll(" ", "").length() < 4) {

                            GlobalApplication.showToast("请补全号码");
                            return;
                        }
                    } else {
                        if (editContent.getText().toString().replaceAll(" ", "").length() < 3) {
                            GlobalApplication.showToast("请补全号码");
                            return;
                        }
                    }

                    if (callBack != null) {
                        // For prefix "138", input "1234" and suffix "5678" the callback gets
                        // "13812345678". The input is only trimmed at its ends, while the labels
                        // have every space removed.
                        callBack.enter(textViewFirst.getText().toString().replaceAll(" ", "") + editContent.getText().toString().trim() + textViewLast.getText().toString().replaceAll(" ", ""));
                    }

                    dismiss();
                }
                break;
                case R.id.reset:
                    // Clearing the text fires the watcher, which blanks all center boxes; the
                    // keyboard is then shown again for the refocused field.
                    editContent.setText("");
                    editContent.requestFocus();

                    InputMethodManager imm = (InputMethodManager) editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editContent, 0);

                    break;
            }
        }
    };
}
