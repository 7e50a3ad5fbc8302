/*
 * Dialog that collects a single-choice reason from a MultiLineSingleChooseGroupView plus free text
 * from an EmojiEditText and hands both to the caller. setRadioButtonText supplies the choices. On
 * submit, the selected string and the trimmed text go to the callback's enter(select, content),
 * and the dialog is dismissed whether or not a callback exists. Cancel only dismisses.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.base.EmojiEditText;
import com.cyviro.xs.view.base.MultiLineSingleChooseGroupView;

import java.util.List;

public class LogoutHouseResourceDlg {
    private Context context;

    private Dialog dialog;

    private MultiLineSingleChooseGroupView multiLineSingleChooseGroupView;

    private Button cancelButton, submitBtn;

    private EmojiEditText editText;

    private LogoutCallback dialogCallback;

    private View outView;

    /**
     * @param context        调用context
     * @param dialogCallback 点击确定后的回调接口
     */
    public LogoutHouseResourceDlg(Context context, LogoutCallback dialogCallback) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.recommend_dialog);
        this.dialogCallback = dialogCallback;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.logout_house_resource_dlg, null);
        this.dialog.setContentView(view);
        // The dismiss listener runs for submit, cancel, outside-touch and back-press closings
        // alike, so the keyboard opened for editText is hidden whenever the dialog goes away.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Tools.hideSoftKeybord(context);
            }
        });
        multiLineSingleChooseGroupView = (MultiLineSingleChooseGroupView) dialog
                .findViewById(R.id.multi_group);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        submitBtn = (Button) dialog.findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(onClickListener);
        editText = (EmojiEditText) dialog.findViewById(R.id.edit_content);
        // The text field takes focus at construction, so it is ready for input once the dialog
        // shows.
        editText.requestFocus();
        this.dialog.setCanceledOnTouchOutside(true);

    }

    public void show() {
        this.dialog.show();
    }

    public void setRadioButtonText(List<String> contents) {
        multiLineSingleChooseGroupView.setCheckData(contents);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // The choice and text are read only when a callback exists. The dialog is
                // dismissed after enter() returns, or straight away when there is no callback.
                case R.id.submit_btn:
                    if (dialogCallback != null) {
                        String checkString = multiLineSingleChooseGroupView
                                .GetSingleCheckString();
                        // Trimming means an entry made only of spaces arrives as an empty string.
                        String textContent = editText.getText().toString()
                                .trim();
                        dialogCallback.enter(checkString, textContent);
                    }
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * select is what GetSingleCheckString returns for the current choice, and content is the
     * trimmed text.
     */
    public interface LogoutCallback {
        void enter(String select, String content);
    }

}
