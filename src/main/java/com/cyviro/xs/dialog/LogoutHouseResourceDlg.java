/*
 * Collects a reason for taking a housing listing offline, using a single-choice group of preset
 * reasons and a free-text field. setRadioButtonText fills the choices and selects the first one.
 * Submit passes the chosen text and the trimmed input to LogoutCallback and then closes the
 * dialog, and cancel just closes it. Every dismissal, including a touch outside the dialog, hides
 * the soft keyboard.
 */
package com.cyviro.xs.dialog;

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
    private Button cancelButton;
    private View outView;
    private LogoutCallback dialogCallback;

    private MultiLineSingleChooseGroupView multiLineSingleChooseGroupView;

    private EmojiEditText editText;
    private Button submitBtn;

    public LogoutHouseResourceDlg(Context context, LogoutCallback callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog);
        this.dialogCallback = callback;
        View v = LayoutInflater.from(context).inflate(R.layout.logout_house_resource_dlg, null);
        dialog.setContentView(v);
        // Hides the keyboard on every dismissal path (cancel, submit, back or a touch outside) so
        // it does not stay up after the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Tools.hideSoftKeybord(context);
            }
        });
        multiLineSingleChooseGroupView = (MultiLineSingleChooseGroupView) dialog.findViewById(R.id.multi_group);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

        submitBtn = (Button) dialog.findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(onClickListener);
        editText = (EmojiEditText) dialog.findViewById(R.id.edit_content);

        // Gives the text field focus at construction so that typing goes there.
        editText.requestFocus();

        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Selecting index 0 means a non-empty list always has a reason chosen when submit is pressed.
     * An empty list leaves nothing selected.
     */
    public void setRadioButtonText(List<String> list) {

        multiLineSingleChooseGroupView.setCheckData(list);
        if (list.size()>0){
            multiLineSingleChooseGroupView.setChecked(0);
        }
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            switch (viewId) {
                case R.id.cancel:
                    dialog.dismiss();
                    break;

                case R.id.submit_btn:
                    // Submit dismisses even when no callback is set, and in that case the input is
                    // thrown away.
                    if (dialogCallback != null) {
                        String check = multiLineSingleChooseGroupView.GetSingleCheckString();
                        // Trimming drops surrounding blanks, e.g. "  too old " is passed on as
                        // "too old".
                        String inputContent = editText.getText().toString().trim();
                        dialogCallback.enter(check, inputContent);
                    }
                    dialog.dismiss();
                    break;
            }
        }
    };

    public interface LogoutCallback {
        void enter(String reason, String inputReason);
    }
}
