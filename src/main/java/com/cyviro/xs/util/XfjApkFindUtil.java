/*
 * Recovers a customer code from the name of an installer package on external storage and saves it
 * in the shared preferences, but only while no code is stored yet. findXfjApk hands the work to a
 * one-shot background executor. The task first asks the media store for the newest matching file
 * title and, if that yields nothing, scans a fixed list of download folders. The folder scan
 * writes its result into the static name field, which is never reset, so the first hit found stays
 * for the life of the process.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cyviro.xs.app.GlobalApplication;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XfjApkFindUtil
{
	/**
	 * Used only as a Runnable handed to the executor, so run executes on the executor's thread,
	 * not on a thread of its own.
	 */
	private static class MyThread extends Thread
	{
		private Context ctx;

		public MyThread(Context ctx)
		{
			this.ctx = ctx;
		}

		public void run()
		{
			try
			{
				String name = queryApkName(ctx);
				// Characters 7 to 18 are the twelve that follow the seven-character xfj100_
				// prefix; a name shorter than 19 characters makes substring throw, the catch below
				// absorbs it, and nothing is stored.
				if (StringUtil.notEmpty(name))
				{
					// 截取文件名中的编码
					String customerNo = name.substring(7, 19);
					GlobalApplication.sharePreferenceUtil.setCode(customerNo);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void findXfjApk(Context ctx)
	{
		// 尚无编码时在后台线程中查找
		if (StringUtil.empty(GlobalApplication.sharePreferenceUtil.getCode()))
		{
			// shutdown lets the task already submitted run to completion but accepts no more, so
			// the worker thread ends once the search finishes and no reference to the executor has
			// to be kept.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.submit(new MyThread(ctx));
			executor.shutdown();
		}
	}

	// 通过媒体库查找，找不到再扫描SD卡
	private static String queryApkName(Context ctx)
	{
		String apkName = null;
		Uri uri = Uri.parse("content://media/external/file");
		String[] projection =
		{ MediaStore.Files.FileColumns.TITLE }; // 查找标题
		Cursor cursor = null;
		try
		{
			// Matches titles starting with xfj100_ whose path ends in android.apk, newest
			// modification first, and keeps at most one row because the limit clause is appended
			// to the sort-order argument.
			cursor = ctx.getContentResolver().query(
					uri,
					projection,
					MediaStore.Files.FileColumns.TITLE
							+ " LIKE 'xfj100_%' and "
							+ MediaStore.Files.FileColumns.DATA
							+ " LIKE '%android." + "apk'", null,
					MediaStore.Files.FileColumns.DATE_MODIFIED + " desc limit 1");
			// A null cursor makes this line throw; the empty catch then leaves apkName null, so
			// the folder scan below still runs.
			if (cursor.moveToFirst())
				apkName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)); // 获取标题
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		if (StringUtil.empty(apkName))
		{
			apkName = queryApkNameBySD();
		}
		return apkName;
	}

	/**
	 * Once this is non-empty, every getXfjApkList call returns at once, which is how the later
	 * folders in queryApkNameBySD are skipped after a hit.
	 */
	private static String name = "";

	/**
	 * Tries the folders in a fixed order and stops at the first one holding a match; every call
	 * passes false and 0, so only each folder's direct entries are examined.
	 */
	private static String queryApkNameBySD()
	{
		// 找根目录
		getXfjApkList(Environment.getExternalStorageDirectory() + "/", false, 0);
		if (StringUtil.empty(name))
		{
			// 找download
			getXfjApkList(Environment.getExternalStorageDirectory() + "/download/", false, 0);
		}
		if (StringUtil.empty(name))
		{
			// 找UC
			getXfjApkList(Environment.getExternalStorageDirectory() + "/ucdownloads/", false, 0);
		}
		if (StringUtil.empty(name))
		{
			// 找QQ浏览器
			getXfjApkList(Environment.getExternalStorageDirectory()
					+ "/qqbrowser/安装包/", false, 0);
		}
		if (StringUtil.empty(name))
		{
			// 找百度浏览器
			getXfjApkList(Environment.getExternalStorageDirectory()
					+ "/baidu/flyflow/downloads/", false, 0);
		}
		if (StringUtil.empty(name))
		{
			// 找猎豹浏览器
			getXfjApkList(Environment.getExternalStorageDirectory() + "/kbrowser/download/app/", false, 0);
		}
		if (StringUtil.empty(name))
		{
			// 找QQ接收文件
			getXfjApkList(Environment.getExternalStorageDirectory() + "/tencent/qqfile_recv/", false, 0);
		}
		if (StringUtil.empty(name))
		{
			// 找微信接收文件
			getXfjApkList(Environment.getExternalStorageDirectory() + "/tencent/micromsg/download/", false, 0);
		}
		return name;
	}

	/* 查找某一目录下首个以xfj100_开头的.apk文件 */
	private static void getXfjApkList(String path, boolean isRec, int num)
	{
		if (StringUtil.notEmpty(name))
		{
			return;
		}
		File file = new File(path);
		// listFiles returns null for a missing or unreadable folder, in which case nothing is
		// checked.
		File[] array = file.listFiles();
		if (array != null)
		{
			for (int i = 0; i < array.length; i++)
			{
				File f = array[i];
				if (f.isFile())
				{
					if (f.getName().startsWith("xfj100_") && f.getName().endsWith(".apk"))
					{
						name = f.getName();
						return;
					}
				}
				else if (isRec && num > 0 && f.isDirectory() && f.canRead() && (f.getPath().indexOf("/.") == -1))
				{
					// num is the budget of subdirectories to descend into; decrementing it here
					// shares the remaining budget with later siblings, and paths containing /. are
					// skipped.
					num--;
					getXfjApkList(f.getPath(), isRec, num);
				}
			}
		}
	}
}
