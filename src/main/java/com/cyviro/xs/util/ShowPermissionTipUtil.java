/*
 * Tells the user why a feature can't work without a permission, in two forms per feature. The
 * Denied methods show only a toast. The NeverAsk methods open a dialog whose confirm button leads
 * to this app's system settings page, because the app can no longer show the request itself. Each
 * feature pairs a title string naming what failed with a string naming the permission, and both go
 * to one shared dialog builder.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.dialog.CommonTipsDialogV6;


public class ShowPermissionTipUtil {

    /**
     * Created lazily by getInstance; the class keeps no other state, so one instance serves every
     * caller.
     */
    public static ShowPermissionTipUtil showPermissionDialogUtil = null;

    public static ShowPermissionTipUtil getInstance() {
        if(showPermissionDialogUtil==null){
            showPermissionDialogUtil = new ShowPermissionTipUtil();
        }
        return showPermissionDialogUtil;
    }

    /**
     * Shared by every "never ask again" case: the message is the prefix string, then msg, then the
     * suffix string. The confirm button always opens the app-details settings screen for
     * this app, whichever permission msg names.
     */
    private void showPermissionNeverAskDlg(final Context context, String title, String msg) {

        CommonTipsDialogV6 dlgTips = new CommonTipsDialogV6(context, new CommonTipsDialogV6.CommonDialogCallback() {
            @Override
            public void enter() {
                // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens the settings page
                // for the context's own package. FLAG_ACTIVITY_NEW_TASK lets this start even when
                // the context is not an activity.
                Intent market = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                market.setData(Uri.parse("package:" + context.getPackageName()));
                market.addCategory(Intent.CATEGORY_DEFAULT);
                market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(market);
            }
        });
        dlgTips.setTitleAndContent(title, context.getString(R.string.go_to_set_permission1) + msg + context.getString(R.string.go_to_set_permission2));
        // Button texts are passed cancel first, then confirm; only the confirm side has a handler
        // here.
        dlgTips.SetButtonText(context.getString(R.string.set_permission_canel_btn), context.getString(R.string.set_permission_ok_btn));
        dlgTips.setOkButtonColor(context.getResources().getColor(R.color.button_normal_orange));
        dlgTips.show();
    }

    public void showStoragePermissionNeverAskDlg(final Context context) {
        showPermissionNeverAskDlg(context, context.getString(R.string.cannot_look_album), context.getString(R.string.storage_permission));
    }

    public void showSaveImagePermissionNeverAskDlg(final Context context) {
        // Uses the same storage permission text as showStoragePermissionNeverAskDlg; only the
        // title differs, naming image saving instead of album viewing.
        showPermissionNeverAskDlg(context, context.getString(R.string.save_image_err), context.getString(R.string.storage_permission));
    }

    public void showCameraPermissionNeverAskDlg(final Context context) {
        showPermissionNeverAskDlg(context, context.getString(R.string.cannot_take_picture), context.getString(R.string.camera_permission));
    }

    public void showLocationPermissionNeverAskDlg(final Context context) {
        showPermissionNeverAskDlg(context, context.getString(R.string.cannot_locating), context.getString(R.string.loaction_permission));
    }

    /**
     * The title names the failed download and the message names the download permission. The toast
     * counterpart is showDownLoadAPKPermissionDenied.
     */
    public void showDownLoadPermissionNeverAskDlg(final Context context) {
        showPermissionNeverAskDlg(context, context.getString(R.string.cannot_down_load), context.getString(R.string.down_load_permission));
    }

    /**
     * These Denied variants only show a toast through GlobalApplication and offer no route to
     * settings.
     */
    public void showCameraPermissionDenied(final Context context) {
        GlobalApplication.showToast(context.getString(R.string.camera_permission_tip));
    }

    public void showStoragePermissionDenied(final Context context) {
        GlobalApplication.showToast(context.getString(R.string.album_permission_tip));
    }

    public void showSaveImagePermissionDenied(final Context context) {
        GlobalApplication.showToast( context.getString(R.string.save_image_denied));
    }

    public void showLocationPermissionDenied(final Context context) {
        GlobalApplication.showToast( context.getString(R.string.location_permission_denified));
    }

    public void showDownLoadAPKPermissionDenied(final Context context) {
        GlobalApplication.showToast(context.getString(R.string.update_permission_tip));
    }

    public void showReadContractsPermissionDenied(final Context context) {
        GlobalApplication.showToast(context.getString(R.string.read_contracts_denied));
    }

    public void showReadContractsPermissionNeverAsk(final Context context) {
        showPermissionNeverAskDlg(context, context.getString(R.string.read_contracts_err), context.getString(R.string.read_contracts_permission));
    }

    public void showReadPhoneStatePermissionDenied(final Context context) {
        GlobalApplication.showToast(context.getString(R.string.read_phone_denied));
    }

    public void showReadPhoneStatePermissionNeverAsk(final Context context) {
        showPermissionNeverAskDlg(context, context.getString(R.string.read_phone_err), context.getString(R.string.read_phone_permission));
    }

    public void showScanCodeDenied(final Context context) {
        GlobalApplication.showToast(context.getString(R.string.scan_code_permission_denied));
    }

    /**
     * Scan-code has its own permission string rather than reusing the camera one.
     */
    public void showScanCodeNeverAsk(final Context context) {
        showPermissionNeverAskDlg(context, context.getString(R.string.scan_code_never_ask_title), context.getString(R.string.scan_code_never_ask_permission));
    }
}
