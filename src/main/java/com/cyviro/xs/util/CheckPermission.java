/*
 * Finds this app's process uid and pid on a background executor, then logs and toasts whether that
 * process holds CALL_PHONE. The constructor stores the context in a static field that
 * checkPermisionByName reads, so an instance must exist before that method is called.
 */
package com.cyviro.xs.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CheckPermission {
	private static final String TAG="CheckPermission";
	/**
	 * Set by MThread from the matching running process and zero until then.
	 */
	public static int pid;
	public static int uid;
	private static Context context;
	
	public CheckPermission(Context ctx){
		context=ctx;
	}
	public static void checkPermisionByName(){
		// Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
		int permission= context.checkPermission("android.permission.CALL_PHONE",pid, uid);
		Log.i(TAG, "permission="+permission);
		GlobalApplication.showToastThread("permission="+permission);
	}
	public void startThreadToCheckPermission(){
		// Each call creates a new single-thread executor for one check.
		ExecutorService exeService=Executors.newSingleThreadExecutor();
		Future future = exeService.submit(new MThread(context));
	}
	
	/**
	 * Submitted to the executor as a Runnable rather than started as its own thread.
	 */
	private static class MThread extends Thread{
		private Context ctx;
		public MThread(Context ctx) {
			this.ctx = ctx;
		}
		@Override
		public void run() {
			try {
				ActivityManager am=(ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
				List<RunningAppProcessInfo> lstProInfo=am.getRunningAppProcesses();
				for (RunningAppProcessInfo runningAppProcessInfo : lstProInfo) {
					// The main process is named after the package, and the loop stops at the first
					// match.
					if(ctx.getPackageName().equals(runningAppProcessInfo.processName)){
						uid=runningAppProcessInfo.uid;
						pid=runningAppProcessInfo.pid;
						checkPermisionByName();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
