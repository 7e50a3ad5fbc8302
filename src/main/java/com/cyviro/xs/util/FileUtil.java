/*
 * File helpers for external storage. They delete files and directory trees, give the storage root
 * and per-category save folders and files, copy a bundled map data asset to external storage once,
 * and save a Bitmap as a JPEG where the gallery can see it. The asset copy and the image save run
 * on plain background threads and report through logs or GlobalApplication.showToastThread.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
	private static final String TAG = FileUtil.class.getSimpleName();

	/**
	 * 删除文件，可以是文件或文件夹
	 * 
	 * @param fileName
	 *            要删除的文件名
	 * @return 删除成功返回true，否则返回false
	 */
	public static boolean deleteFolder(String fileName) {
		// A missing path gives false. Otherwise the path is deleted as a single file or as a whole
		// tree, depending on what it is.
		File file = new File(fileName);
		if (!file.exists()) {
			return false;
		} else {
			if (file.isFile()) {
				return deleteFile(fileName);
			} else {
				return deleteDirectory(fileName);
			}
		}
	}

	/**
	 * 删除单个文件
	 * 
	 * @param fileName
	 *            要删除的文件的文件名
	 * @return 单个文件删除成功返回true，否则返回false
	 */
	public static boolean deleteFile(String fileName) {
		// Gives false for a directory or a missing path.
		File file = new File(fileName);
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.isFile() && file.exists()) {
			// Returns what delete() reports for an existing file.
			return file.delete();
		}
		return false;
	}

	/**
	 * 删除目录及目录下的文件
	 * 
	 * @param dir
	 *            要删除的目录的文件路径
	 * @return 目录删除成功返回true，否则返回false
	 */
	public static boolean deleteDirectory(String dir) {
		// 如果dir不以文件分隔符结尾，自动添加文件分隔符
		if (!dir.endsWith(File.separator))
			dir = dir + File.separator;
		// The separator added above does not change which directory the File names.
		File dirFile = new File(dir);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
			return false;
		}
		// Deletes depth-first, because delete() fails on a non-empty directory. For example, in
		// dir/a.txt and dir/sub/b.txt it removes a.txt, then b.txt, then sub, then dir. The first
		// failure stops the loop and returns false, and anything already removed stays removed.
		boolean flag = true;
		// 删除文件夹中的所有文件包括子目录
		File[] files = dirFile.listFiles();
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
			// 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns "" when external storage is not mounted, so callers must check for an empty path.
	 */
	public static String getSDPath() {
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory().toString() : "";
	}

	/**
	 * Returns at once and copies the asset on a new thread. Failures are only printed.
	 */
	public static void importingBaiduMapAsync(final Context ctx) {

		new Thread(new Runnable() {
			public void run() {
				InputStream is = null;
				try {
					is = ctx.getAssets().open(
							"Zhu_Hai_Shi_140.dat_svc");// 文件名加后缀名
					if (is != null
							&& Environment.getExternalStorageState().equals(
									android.os.Environment.MEDIA_MOUNTED)) {
						String sdpath = Environment
								.getExternalStorageDirectory()
								.getAbsoluteFile().toString()
								+ "/BaiduMapSdk/vmp/h/";
						File folder = new File(sdpath);
						if (!folder.exists())
							folder.mkdirs();
						File file = new File(sdpath + "zhuhai_140.dat");
						// createNewFile gives false when the target already exists, so an earlier
						// copy is kept and not overwritten.
						boolean flag = file.createNewFile();
						if (flag) {
							FileOutputStream fos = null;
							// If writing fails, the partial file is removed so the next run does
							// not take it for a finished copy.
							boolean copied = false;
							try {
								fos = new FileOutputStream(file);
								byte[] buffer = HttpRequestUtil
										.read2Byte(is);
								fos.write(buffer);
								fos.close();
								copied = true;
							} finally {
								if (!copied) {
									if (fos != null) {
										try {
											fos.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
									file.delete();
								}
							}

							Log.i(TAG, "导入百度地图成功");// 写入sd卡成功

						} else {
							Log.i(TAG, "已经存在百度地图");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Closes the asset stream on every path, including when storage is not
					// mounted.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			};
		}).start();
	}

	/**
	 * Returns at once; the file is written and the toast shown on a SaveImageThread.
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {

		new SaveImageThread(context, bmp).start();
	}

	/**
	 * otherFile is set by checkGalleryPath and decides which toast run shows.
	 */
	static class SaveImageThread extends Thread {

		Bitmap bmp ;
		Context context;
        public boolean otherFile = false;

		public SaveImageThread(Context context, Bitmap bmp) {
			this.bmp = bmp;
			this.context = context;
		}

        /**
         * Tries DCIM/Camera, then DCIM, then creates an "xfj" folder under the storage root.
         * otherFile becomes true only in that last case.
         */
        private String checkGalleryPath()
        {
            String string = Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DCIM + File.separator + "Camera";
            boolean exists = checkFileExit(string);
            if (exists == false)
            {
                string = Environment.getExternalStorageDirectory() + File.separator
                        + Environment.DIRECTORY_DCIM;
                exists = checkFileExit(string);
                otherFile = false;
                if(exists == false){
                	otherFile = true;
                    string = Environment.getExternalStorageDirectory() + File.separator + "xfj";
                    File file = new File(string);
                    if(!file.exists() && !file.isDirectory())      
                    {       
                        file.mkdir();    
                    }  
                    
                }

            }
            Log.i("saveImage", string + "");
            return string;
        }


		@Override
		public void run() {
			String path = checkGalleryPath();
			String fileName = "";
			long dataTake = System.currentTimeMillis();
			// The name comes from the time as yyyyMMdd_HHmmss.jpg, so two saves in the same second
			// use the same file and the later one replaces the earlier.
			fileName = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date(dataTake)) + ".jpg";

			File newFile = new File(path, fileName);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(newFile);
				// Full-quality JPEG. The media-scanner broadcast then asks the system to index the
				// new file so gallery apps can list it.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

				Intent innf = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(newFile);
				innf.setData(uri);
				context.sendBroadcast(innf);
				if(otherFile){
	                GlobalApplication.showToastThread("图片已保存至" + path + "文件夹");
				}else{
	                GlobalApplication.showToastThread("已保存到系统相册");
				}
			} catch (Exception e) {
				e.printStackTrace();
                Log.i("saveImage", "保存失败");
				GlobalApplication.showToastThread("保存失败");
			} finally {
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				interrupt();
			}
		}
	}

    /**
     * True when the path exists as either a file or a directory; both results are logged.
     */
    private static boolean checkFileExit(String path)
    {
        File file = new File(path);
        if (file.exists()){
            Log.i("saveImage", "exists=" + file.exists());
            return true;
        }else{
            Log.i("saveImage", "exists=" + file.exists());
            return false;
        }
    }
	
	/**
	 * 取得sd卡绝对路径
	 * @return  sd卡绝对路径
	 */
	public static String getSDCardPath(){
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	/**
	 * 根据分类获得sd卡的底下的存放的文件夹
	 * @param type  传入分类(文件夹名称)
	 * @return 底下的存放的文件夹 File
	 */
	public static File getSaveFolder(String type){
		// mkdirs creates any missing parents, and its result is ignored, so an existing folder is
		// returned as is.
		File file = new File(getSDCardPath() + File.separator + type + File.separator );
		file.mkdirs();
		return file;
	}
	
	/**
	 * 根据分类获得sd卡的底下的存放的文件夹的绝对路径
	 * @param type  传入分类(文件夹名称)
	 * @return 底下的存放的文件夹绝路径 String
	 */
	public static String getSavePath(String type){
		return getSaveFolder( type ).getAbsolutePath();
		
	}
	
	/**
	 * 获得要存放的文件
	 * @param type  传入分类(文件夹名称)
	 * @param fileName 文件名
	 * @return  要存放的文件
	 */
	public static File getSaveFile(String type,String fileName){
		// createNewFile leaves an existing file untouched. An IOException is only printed, and the
		// File is returned either way.
		File file = new File(getSavePath(type) + File.separator +fileName );
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

}
