/*
 * Handles uncaught exceptions for the whole process. On a crash it shows a toast and, in debug
 * builds, writes the stack trace with app and device details to a log file. It then waits three
 * seconds, notifies the analytics SDK and kills the process. create installs one shared instance
 * as the default handler the first time it is called.
 */
package com.cyviro.xs.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String FILE_NAME_SUFFIX = ".log";
    private final Context mContext;

    private static MyCrashHandler sInstance;

    /**
     * Registering from the constructor means the handler is active as soon as create returns.
     */
    private MyCrashHandler(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Keeps the application context, so no activity is held for the life of the process.
        mContext = context.getApplicationContext();
    }

    public static synchronized MyCrashHandler create(Context context) {
        if (sInstance == null) {
            sInstance = new MyCrashHandler(context);
        }
        return sInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        System.out.println("err:" + ex.getMessage());
        handleException();

        try {
            if (Define.DEBUG) {
                saveToSDCard(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gives the toast thread and the file write time to finish before the process is
            // killed.
            Thread.sleep(3 * 1000);
        } catch (Exception e) {

        }
        // 退出程序
        MobclickAgent.onKillProcess(mContext);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * The crashing thread may have no looper, and Toast needs one, so a new thread prepares a
     * looper and loops until the process ends.
     */
    private void handleException() {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(GlobalApplication.CONTEXT, "网络异常，请稍后再试！",
                        Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
    }

    private void saveToSDCard(final Throwable ex) throws Exception {

        File file = FileUtil.getSaveFile("xfj_error_catch", mContext.getPackageName()
                + FILE_NAME_SUFFIX);
        boolean append = false;
        long diff = System.currentTimeMillis() - file.lastModified();
        // A file last written more than 5 seconds ago is appended to; a newer one is overwritten.
        // A missing file reports 0 as lastModified, so its difference is large and it is created
        // in append mode.
        if (diff > 5000) {
            append = true;
        } else {
            append = false;
        }
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file, append)));
        // 导出发生异常的时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        pw.println(dateFormat.format(new Date()));
        dumpPhoneInfo(pw);
        pw.println();
        ex.printStackTrace(pw);
        pw.println();
        pw.close();
    }

    /**
     * Writes the version name and code, the OS release and SDK level, the maker, the model and the
     * CPU ABI. A missing package throws into the catch in uncaughtException, so the rest of the
     * report is not written.
     */
    private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
                PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);
        pw.println();
        pw.print("\n OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.println();
        pw.print("\nVendor: ");
        pw.println(Build.MANUFACTURER);
        pw.println();
        pw.print("\nModel: ");
        pw.println(Build.MODEL);
        pw.println();
        pw.print("\nCPU ABI: ");
        pw.println(Build.CPU_ABI);
        pw.println();
    }

}
