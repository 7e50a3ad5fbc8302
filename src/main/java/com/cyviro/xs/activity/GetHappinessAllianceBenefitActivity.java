/*
 * Offers an apply-to-join step for the alliance through a tips dialog. Confirming sends the user's
 * agent token to the apply URL. Choosing the service option opens a dial popup. On a successful
 * apply it opens a success page for request 500. When that page returns RESULT_OK, this activity
 * passes RESULT_OK to its own caller and finishes.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ApplyToJoinAllianceTipsDialog;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;

import java.util.HashMap;

public class GetHappinessAllianceBenefitActivity extends BaseQueryActivity {

    private ContactTipsPop_v4 callPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_happiness_alliance_benefit_activity);
        setTitleAndBackButton(getString(R.string.join_in_alliance_text7), true);

    }

    /**
     * 申请成为联盟商
     */
    public void ApplyToJoin(final View view) {
        // Only enter sends the request; callService opens the dial popup, and cancel does nothing.
        new ApplyToJoinAllianceTipsDialog(this, new ApplyToJoinAllianceTipsDialog.ApplyToJoinAllianceTipsDialogCallback() {
            @Override
            public void enter() {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("token", GlobalApplication.CURRENT_USER.agentToken);
                // Sent with a progress indicator; the reply arrives in callbackSuccess under a
                // method name that begins with this URL.
                ajax(Define.URL_APPLY_TO_JOIN_HAPPINESS_ALLIANCE, param, true);
            }

            @Override
            public void callService() {
                // Passes an empty name, so the popup label is just the call_to string.
                MakeCall(view, "", "4000000000");
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * 拨号
     */
    private void MakeCall(View view, String name, String tel) {
        // The popup is built once and reused; later calls only update its name and number before
        // showing it again.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String number) {
                    Uri uri = Uri.parse("tel:" + number);
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void callbackSuccess(String _currentMethodName, String _content) {
        // The method name is matched by prefix, so this branch handles only replies to the apply
        // request.
        if (_currentMethodName.startsWith(Define.URL_APPLY_TO_JOIN_HAPPINESS_ALLIANCE)) {
            Intent intent=new Intent(this,JoinInAllianceSuccessTipsActiviy.class);
            // Request code 500 is matched in onActivityResult.
            startActivityForResult(intent,500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result leaves this activity open.
        if (requestCode==500&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
