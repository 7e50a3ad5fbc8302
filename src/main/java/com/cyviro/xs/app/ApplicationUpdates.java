/*
 * Checks a server for a newer app build, offers it in a dialog, downloads the APK and hands it to
 * the system installer. checkAppUpdate or checkUpdate asks the update-type endpoint through ajax,
 * and callbackSuccess reacts to that reply by calling checkNewVersion. That method's background
 * thread reads the version JSON, requests the release notes, measures the package size and posts
 * message 1 to mHandler, which builds the dialog. The dialog's enter button goes to the caller's
 * StartDownLoadApkCallBack, and startDownLoadApk then runs a download thread that reports
 * progress, success or failure to mHandler as messages 2 to 5. Fields such as newVerCode,
 * newApkName, updateContent and apkFile are shared by these threads and callbacks, so each step
 * depends on an earlier one having filled them.
 */
package com.cyviro.xs.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.cyviro.xs.activity.BaseQuery;
import com.cyviro.xs.activity.MoreActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.DownLoadProgressDialog;
import com.cyviro.xs.dialog.UpdateTipsDialog;
import com.cyviro.xs.popupwindow.UpdateTipsPopWin_v4;
import com.cyviro.xs.util.HttpRequestUtil;
import com.cyviro.xs.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationUpdates extends BaseQuery {

    private static final String TAG = ApplicationUpdates.class.getSimpleName();
    // 最新版本代码和名字
    private int newVerCode = 0;
    /**
     * Gets a suffix appended in the preview branch of checkNewVersion, and is reset to empty when
     * the version JSON cannot be parsed.
     */
    private String newVerName = "";
    // 最新版本的安装包名称
    private String newApkName = "";
    // 最新版本的安装包大小
    private String verSize;
    //下载客户端最新更新内容
    private String updateContent;
    // 间隔检测新版本时长,默认3小时
    private int interval = 10800000;
    // 提示升级的对话框
    public UpdateTipsDialog updateTipsDialog = null;
    public String updateType = "";
    private Context context;
    private View view;
    // 检测新版本的thread
    private Thread checkNewVersionThread;
    /**
     * Set to false when the server answers must_update. It is passed to UpdateTipsDialog, and
     * while it is false checkAppUpdate skips the interval test.
     */
    public boolean canGoback = true;
    private UpdateTipsPopWin_v4 updateTipsPopWin_v4;
    /**
     * Set when the dialog was wanted before the release notes arrived; callbackSuccess clears it
     * and calls doNewVersionUpdate again once the notes reply lands.
     */
    public boolean reLoadContent = false;
    /**
     * Its max and progress are both counted in kilobytes, so message 2 can compare them directly.
     */
    public DownLoadProgressDialog downLoadProgressDialog;
    /**
     * Written by the download thread and read by doUpdate after message 3, so doUpdate only has a
     * file once a download has finished.
     */
    private File apkFile;
    private String apkPath = "";
    public StartDownLoadApkCallBack startDownLoadApkCallBack;

    /**
     * The callback may be null; doNewVersionUpdate checks it before calling.
     */
    public ApplicationUpdates(Context context, View view, StartDownLoadApkCallBack startDownLoadApkCallBack) {
        this.context = context;
        this.view = view;
        this.startDownLoadApkCallBack = startDownLoadApkCallBack;
    }

    /**
     * Sends the SDK level and the installed version code, for example
     * ?sdkVersion=28&appVersionCode=15. The reply arrives later in callbackSuccess, which
     * recognises it by the URL_UPDATE_TYPE prefix.
     */
    public void loadUpdateType() {
        int sdk = getAndroidSDKVersion();
        String url = Define.URL_UPDATE_TYPE + "?sdkVersion=" + sdk + "&appVersionCode="
                + Define.getVerCode(GlobalApplication.CONTEXT);
        ajax(Define.URL_UPDATE_TYPE + "?sdkVersion=" + sdk + "&appVersionCode="
                + Define.getVerCode(GlobalApplication.CONTEXT), null);
    }

    public void checkUpdate() {
        loadUpdateType();
    }

    /**
     * Parses the string form of the SDK level and returns 0 if it is not a number.
     */
    public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return version;
    }

    // 检查版本更新
    public void checkNewVersion() {
        // Only one check thread runs at a time; a call made while it is still alive does nothing.
        if (checkNewVersionThread != null && checkNewVersionThread.isAlive()) {
            return;
        }

        final HttpClient client = new DefaultHttpClient();
        final HttpGet get = new HttpGet(Define.UPDATE_SERVER + newApkName);
        checkNewVersionThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "检查更新中...");
                // 检查新版本
                GlobalApplication.sharePreferenceUtil
                        .setLastCheckAppUpdateTime(new Date().getTime());
                // 取得线上最新版本信息
                if (getServerVerCode()) {
                    // 下载客户端最新版本的正式版;检查当前客户端版本是否小于线上版本
                    int verCode = Define.getVerCode(GlobalApplication.CONTEXT);
                    // Newer server code: measure the package and show the dialog. Same code on a
                    // preview build: add a suffix to the name and show the dialog. Otherwise, only
                    // when the context is MoreActivity, show the up-to-date toast through message
                    // 0.
                    if (newVerCode > verCode) {
                        try {
                            get.setURI(URI.create(Define.UPDATE_SERVER + newApkName));
                            HttpResponse response = client.execute(get);
                            HttpEntity entity = response.getEntity();

                            // Converts the content length from bytes to megabytes, for example
                            // 5242880 bytes gives "5.00M". If the request throws, verSize keeps
                            // its earlier value and the dialog is still requested.
                            verSize = String.format("%.2fM",
                                    entity.getContentLength() / 1048576f);
                        } catch (Exception e) {
                        } finally {
                            // Only the entity's length is read, so the connection manager is shut
                            // down in every case without consuming the body.
                            client.getConnectionManager().shutdown();
                        }
                        mHandler.sendEmptyMessage(1);
                    } else if (newVerCode == verCode && Define.isPreview) {
                        newVerName += context
                                .getResources()
                                .getString(R.string.update_app_text1);
                        mHandler.sendEmptyMessage(1);
                    } else if (context.getClass().equals(MoreActivity.class)) {
                        mHandler.sendEmptyMessage(0);
                    }
                }
            }
        });
        // Priority 7 is above the normal 5, and as a daemon the thread does not keep the process
        // alive on its own.
        checkNewVersionThread.setPriority(7);
        checkNewVersionThread.setDaemon(true);
        checkNewVersionThread.start();
    }


    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * this object. Codes: 0 up-to-date toast, 1 dialog, 2 progress, 3 install, 4 and 5 failure
     * toasts.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    GlobalApplication.showToast(context.getResources().getString(R.string.update_app_text3));
                    break;
                }
                case 1:
                    // 弹出提示升级的对话框
                    doNewVersionUpdate();
                    break;
                case 2:
                    int size = msg.getData().getInt("size");
                    downLoadProgressDialog.setProgress(size);
                    // Both values are in kilobytes. A file of 2048000 bytes gives a max of 2000,
                    // and the completion toast appears when the progress reaches 2000.
                    if (downLoadProgressDialog.getMax() == size) {
                        GlobalApplication.showToast(context.getResources().getString(R.string.update_app_text4));
                    }
                    break;
                case 3:
                    // 隐藏下载进度框
                    downLoadProgressDialog.cancel();
                    // 开始更新
                    doUpdate();
                    break;
                // Code 4 follows a ClientProtocolException; code 5 follows any other IOException
                // during the download.
                case 4:
                    downLoadProgressDialog.cancel();
                    GlobalApplication.showToast(context.getResources().getString(R.string.update_app_text5));
                    break;
                case 5:
                    downLoadProgressDialog.cancel();
                    GlobalApplication.showToast(context.getResources().getString(R.string.update_app_text6));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fills newVerCode, newVerName and newApkName from the first entry of the version JSON array
     * and returns false on a network or parse failure. An empty array returns true without
     * touching the fields, so checkNewVersion compares against their earlier values.
     */
    private boolean getServerVerCode() {
        try {
            String verJson = HttpRequestUtil.getContent(Define.UPDATE_SERVER
                    + Define.UPDATE_VERJSON);
            JSONArray array = new JSONArray(verJson);
            if (array.length() > 0) {
                JSONObject obj = array.getJSONObject(0);
                try {
                    //判断是否需要开放给指定人邦升级 phone_preview
                    String phone_preview = obj.getString("phone_preview");
                    // The preview build is chosen only when its code is above the release code and
                    // differs from the installed one, and the current user's agentTel appears
                    // inside phone_preview. Example: verCode 20, verCode_preview 21, installed 20,
                    // phone listed gives 21. The contains test is a substring match.
                    if (Integer.parseInt(obj.getString("verCode_preview")) > Integer.parseInt(obj.getString("verCode")) && Integer.parseInt(obj.getString("verCode_preview")) != Define.getVerCode(GlobalApplication.CONTEXT)
                            && StringUtil.notEmpty(phone_preview) && StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentTel)
                            && phone_preview.contains(GlobalApplication.CURRENT_USER.agentTel)) {
                        newVerCode = Integer.parseInt(obj.getString("verCode_preview"));
                        newVerName = obj.getString("verName_preview") + context.getResources().getString(R.string.update_app_text2);
                        newApkName = obj.getString("apkname_preview");
                    } else {
                        newVerCode = Integer.parseInt(obj.getString("verCode"));
                        newVerName = obj.getString("verName");
                        newApkName = obj.getString("apkname");
                    }
                    // The notes arrive asynchronously and may not be there when message 1 is
                    // handled, which is what reLoadContent covers.
                    getServerUpdatedContentV5();
                } catch (Exception e) {
                    // Setting -1 makes the version comparison treat the server build as older.
                    newVerCode = -1;
                    newVerName = "";
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * The reply is handled in callbackSuccess under the URL_GET_UPDATE_CONTENT prefix.
     */
    private void getServerUpdatedContentV5() {
        ajax(Define.URL_GET_UPDATE_CONTENT + "?verCode=" + newVerCode, null);
    }

    // 弹出提示升级的对话框

    private void doNewVersionUpdate() {
        // Builds the dialog from the HTML release notes. If they have not arrived yet, it marks
        // reLoadContent and requests them again, and callbackSuccess calls back here when they
        // land.
        try {
            StringBuffer sb = new StringBuffer();
            if (StringUtil.notEmpty(updateContent)) {
                sb.append(updateContent);
                Spanned spanned_newVerName = Html.fromHtml(sb.toString());
                updateTipsDialog = new UpdateTipsDialog(context, newVerName, verSize, spanned_newVerName, new UpdateTipsDialog.DialogCallback() {
                    @Override
                    public void enter() {
                        if (startDownLoadApkCallBack != null) {
                            startDownLoadApkCallBack.startDownLoad();
                        }
                    }
                }, canGoback);
            } else {
                reLoadContent = true;
                getServerUpdatedContentV5();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface StartDownLoadApkCallBack {
        public void startDownLoad();
    }

    /**
     * Always replaces the progress dialog, then downloads from the same base URL and package name
     * found by the version check.
     */
    public void startDownLoadApk() {
        downLoadProgressDialog = new DownLoadProgressDialog(context);
        downFile(Define.UPDATE_SERVER + newApkName);
    }

    /**
     * 下载APK 并执行安装
     */
    private void downFile(final String downPath) {
        if (downLoadProgressDialog == null) {
            downLoadProgressDialog = new DownLoadProgressDialog(context);
        }
        downLoadProgressDialog.show();
        final HttpClient client = new DefaultHttpClient();
        final HttpGet get = new HttpGet(downPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    HttpResponse response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // The length is cast to int before dividing, so the max is in whole kilobytes.
                    downLoadProgressDialog.setMax((int) entity
                            .getContentLength() / 1024);
                    // 下载文件
                    is = entity.getContent();
                    // 判断文件目录是否存在
                    if (is != null) {
                        StringBuffer sdpath = new StringBuffer();
                        // Uses external storage only when it is mounted; otherwise it falls back
                        // to a folder under the system root directory.
                        if (hasSDcard()) {
                            sdpath.append(Environment
                                    .getExternalStorageDirectory()
                                    + "/xfjApkDownCache/");
                        } else {

                            sdpath.append(Environment.getRootDirectory()
                                    .getPath() + "/xfjApkDownCache/");
                        }
                        File file = new File(sdpath.toString());
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Keeps only the last name part of newApkName, so "release/app.apk" is
                        // saved as app.apk directly in the cache folder.
                        apkFile = new File(sdpath.toString(), new File(newApkName).getName());
                        apkPath = apkFile.getPath();

                        fos = new FileOutputStream(apkFile);
                        byte[] buffer = new byte[1024];
                        int ch = 0;
                        int total = 0;
                        while ((ch = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, ch);
                            total += ch;
                            // Each non-empty read posts the running total in kilobytes as message
                            // 2.
                            if (ch > 0) {
                                Message msg = new Message();
                                msg.what = 2;
                                msg.getData().putInt("size", total / 1024);
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                    // The file is flushed and closed before message 3 so that the installer opens
                    // a complete APK. The close in finally then has nothing left to do.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                    // 线程通信handler通知UI线程下载完成可进行下一步
                    mHandler.sendEmptyMessage(3);
                } catch (ClientProtocolException e) {
                    mHandler.sendEmptyMessage(4);
                } catch (IOException e) {
                    mHandler.sendEmptyMessage(5);
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Only MEDIA_MOUNTED counts; read-only or absent storage returns false.
     */
    public static boolean hasSDcard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * From Android N a file URI can no longer be shared with another app, so a FileProvider
     * content URI is used. Its authority, packageName + ".FileProvider", must match the provider
     * declared for the app. Older versions use a plain file URI.
     */
    public void doUpdate() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the install activity start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In mandatory mode it checks at once. Otherwise it goes through checkUpdate only when no
     * check time is stored or the interval has passed since the stored one. Example: a check 2
     * hours ago gives 7200000 < 10800000, so nothing happens.
     */
    public void checkAppUpdate() {
        try {
            String lastCheckAppUpdateTime = GlobalApplication.sharePreferenceUtil.getLastCheckAppUpdateTime();
            if (canGoback == false) {
                checkNewVersion();
            } else {
                if (StringUtil.notEmpty(lastCheckAppUpdateTime)) {
                    // 判断最后检测新版本的时间是不是大于默认时长
                    if ((new Date().getTime() - Long
                            .parseLong(lastCheckAppUpdateTime)) >= interval) {
                        // 检查更新
                        checkUpdate();
                    }
                } else {
                    checkUpdate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the URL prefix. no_update does nothing, and must_update checks at once with no
     * interval. Any other reply is treated as optional and waits for the interval.
     */
    @Override
    protected void callbackSuccess(String url, String content) {
        super.callbackSuccess(url, content);
        try {
            if (url.startsWith(Define.URL_UPDATE_TYPE)) {
                if ("no_update".equals(content)) {
                    // 不检查更新
                } else if ("must_update".equals(content)) {
                    canGoback = false;
                    checkNewVersion();
                } else {
                    // 可选更新
                    canGoback = true;
                    String lastCheckAppUpdateTime = GlobalApplication.sharePreferenceUtil
                            .getLastCheckAppUpdateTime();
                    if (StringUtil.notEmpty(lastCheckAppUpdateTime)) {
                        // 判断最后检测新版本的时间是不是大于默认时长
                        if ((new Date().getTime() - Long.parseLong(lastCheckAppUpdateTime)) >= interval) {
                            // 检查更新
                            checkNewVersion();
                        }
                    } else {
                        checkNewVersion();
                    }
                }
            } else if (url.startsWith(Define.URL_GET_UPDATE_CONTENT)) {
                // Expects a JSON object with updateContent. If the key is missing, getString
                // throws, the exception is printed, and reLoadContent stays set.
                JSONObject obj = new JSONObject(content.toString());
                updateContent = obj.getString("updateContent");
                //处理update content为空的情况
                if (reLoadContent) {
                    reLoadContent = false;
                    doNewVersionUpdate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
