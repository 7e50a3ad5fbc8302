/*
 * Shows a chosen photo in a cropping view, then crops and saves it, and either hands the saved
 * path back to the caller or uploads it. onCreate reads the photoType extra and measures the
 * screen, then init decodes the bitmap at that size. resetImageView attaches a CropImage that
 * shares the progress handler. The save button leads through saveImage to insertPhoto, which uses
 * photoType to choose between returning result 338 and posting the file with ajax. Server answers
 * come back through the callback overrides, which either finish with result 500 or show a toast
 * and leave the screen open.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.common.MobileJsonResultLower;
import com.cyviro.xs.common.ResultCode;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.util.CropImage;
import com.cyviro.xs.util.CropImageView;
import com.cyviro.xs.util.FileUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PhotoUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ImageFilterActivity extends BaseQueryActivity {
	public static final String TAG = "ImageFilterActivity";
	public Button cancel, save;
	private ProgressBar mProgressBar;
	private CropImage mCropImage;
	private String mPath;
	private Bitmap mBitmap;
	protected int mScreenWidth;
	protected int mScreenHeight;
	private String isSuccess = "";
	private String photoType = "";
	// 裁剪图片路径
	private String filterPath = "";
	private CropImageView mDisplay;
	/**
	 * Values of Message.what that handler reacts to; handler is passed to CropImage in
	 * resetImageView.
	 */
	public static final int SHOW_PROGRESS = 0;
	public static final int REMOVE_PROGRESS = 1;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagefilter_activity);
		// The caller must supply photoType, since insertPhoto switches on this string and a switch
		// on a null String throws NullPointerException.
		photoType = this.getIntent().getStringExtra("photoType");
		initView();
		// The screen size is read before init because init decodes the bitmap bounded by these two
		// dimensions.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		init();
	}

	// 解析图片的旋转角度
	public static int readPictureDegree(String path) {
		// Maps the EXIF orientation tag to degrees: ROTATE_90 gives 90, for example. Normal,
		// mirrored or missing orientations give 0, and so does a file that cannot be read, because
		// the IOException is only printed.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	// 将图片按照某个角度进行旋转
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// Filtering is on (last argument true) to smooth the rotated pixels. For 90 or 270 the
		// width and height swap, so a 400x300 bitmap comes back 300x400.
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return returnBm;
	}

	public void initView() {
		mDisplay = (CropImageView) this
				.findViewById(R.id.imagefilter_crop_display);
		mProgressBar = (ProgressBar) this
				.findViewById(R.id.imagefilter_crop_progressbar);
		cancel = (Button) findViewById(R.id.cancel_btn);
		save = (Button) findViewById(R.id.save_btn);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveImage();
			}
		});
	}

	/**
	 * 保存裁剪并作处理后的图片
	 */
	public void saveImage() {
		Log.i(TAG, "saveImage=" + mPath);
		// mCropImage stays null when init could not decode the bitmap, so saving then does
		// nothing.
		if (mCropImage == null) {
			return;
		}
		// mPath is replaced by the saved crop, so insertPhoto sends the cropped file, not the
		// original one read in init.
		mPath = PhotoUtil.saveToLocal(mCropImage.cropAndSave());
		Log.i(TAG, "saveImage=" + mPath);
		insertPhoto();
	}

	// 回调成功
	@Override
	protected void callbackSuccess(String url, String response) {
		// Runs for every successful request whatever the url: it clears the shared image
		// directory, stores the response as agentAvatar for avatar uploads only and finishes
		// with result 500.
		Log.i(TAG, "isDelete="+FileUtil.deleteDirectory(UpdateMySelfInfoActivity.saveImageDir));
		
		if (Define.URL_UPLOAD_USER_HEADER.equals(url)) {
			AgentEntity userInfo = GlobalApplication.sharePreferenceUtil.getAgent();
			userInfo.agentAvatar = response;
			GlobalApplication.sharePreferenceUtil.setAgent(userInfo);
		}
		setResult(500);
		// Puts back the default loading text after insertPhoto switched it to the upload message.
		loadMessage = "正在读取数据...";
		finish();
	}
	/**
	 * 初始化裁剪
	 */
	private void init() {
		mPath = this.getIntent().getStringExtra("path");
		try {
			mBitmap = PhotoUtil.createBitmap(mPath, mScreenWidth, mScreenHeight);
			// A null decode only shows a toast and leaves the activity open without a crop. Only
			// an exception finishes it with RESULT_CANCELED.
			if (mBitmap == null) {
				Toast.makeText(ImageFilterActivity.this, "没有找到图片", Toast.LENGTH_LONG).show();

				return;
			}
			resetImageView(mBitmap);
		} catch (Exception e) {
			Toast.makeText(ImageFilterActivity.this, "没有找到图片", Toast.LENGTH_LONG).show();
			this.setResult(RESULT_CANCELED);
			finish();
			return;
		}
	}

	// 显示圆圈装饰的裁剪区域
	private void resetImageView(Bitmap b) {
		// The view is cleared and given the new bitmap before a new CropImage is bound to it. Each
		// call replaces mCropImage, and saveImage crops from it.
		mDisplay.clear();
		mDisplay.setImageBitmap(b);
		mDisplay.setImageBitmapResetBase(b, true);
		mCropImage = new CropImage(this, mDisplay, handler);
		mCropImage.crop(b);
	}


	/**
	 * REMOVE_PROGRESS also drops any SHOW_PROGRESS still queued, so a late show cannot bring the
	 * bar back after it was hidden.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_PROGRESS:
				mProgressBar.setVisibility(View.VISIBLE);
				break;
			case REMOVE_PROGRESS:
				handler.removeMessages(SHOW_PROGRESS);
				mProgressBar.setVisibility(View.INVISIBLE);

				break;
			default:
				break;
			}
		}
	};

	/**
	 * 按图片类型返回或上传裁剪后的图片
	 */
	private void insertPhoto() {
		Intent it = new Intent();

		File file = new File(mPath);

		Map<String, String> params = new HashMap<String, String>();
		// The token is read from the cached agent even for "401", which never uploads.
		params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		Map<String, File> fileMap = new HashMap<String, File>();
		fileMap.put("file", file);
		params.put("phoneType", "android");
		loadMessage = "正在上传图片，请稍等...";
		// "401" returns the path with result 338 and no upload. "402" and "4" post the same token,
		// phoneType and file (under key "file") to two different URLs. Any other value does
		// nothing and the activity stays open.
		switch (photoType) {
		case "401":
			it.putExtra("ImagePath", mPath);
			this.setResult(338, it);
			finish();
			break;
		case "402":
			ajax(Define.URL_UPLOAD_USER_IdImage, params, fileMap, true);
			break;
		case "4":
			ajax(Define.URL_UPLOAD_USER_HEADER, params, fileMap, true);

			break;
		}
		Log.i("uploageImage", "page=" + file.getAbsolutePath());
			
	}

	/**
	 * Posts the file as image/jpeg plus the token in one multipart body and waits for the reply on
	 * the calling thread. Android forbids network I/O on the main thread, so this must be called
	 * from a background thread.
	 */
	public void uploadImage(String ActionUrl, File filename, String token) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(ActionUrl);
		HttpResponse response = null;
		HttpEntity resEntity = null;
		MultipartEntity multipartEntity = null;
		try {
			long mm = filename.length();
			System.out.println(mm);
			FileBody bin = new FileBody(filename, "image/jpeg");
			StringEntity reqEntity = new StringEntity(token, "utf-8");
			multipartEntity = new MultipartEntity();
			multipartEntity.addPart("file", bin);
			multipartEntity.addPart("token", new StringBody(token, Charset
					.forName("utf-8")));

			httppost.setEntity(multipartEntity);
			response = httpclient.execute(httppost);
			dismissProgressDialog();
			resEntity = response.getEntity();
			String result = EntityUtils.toString(resEntity);
			MobileJsonResultLower jsonResult = JSONHelper.parseObject(result,
					MobileJsonResultLower.class);
				// Every branch reports under URL_UPLOAD_USER_HEADER, whatever ActionUrl was, so a
				// success always goes through the avatar branch of callbackSuccess. Result codes
				// other than these four are ignored.
				switch (jsonResult.resultCode) {
				case ResultCode.SUCCESS: {
					callbackSuccess(Define.URL_UPLOAD_USER_HEADER,
							jsonResult.extend);
					break;
				}
				case ResultCode.FAIL: {
					callbackError(Define.URL_UPLOAD_USER_HEADER,
							jsonResult.title, jsonResult.content);
					break;
				}
				case ResultCode.TIP_WARN: {
					callbackTipWarn(Define.URL_UPLOAD_USER_HEADER,
							jsonResult.title, jsonResult.content,
							jsonResult.extend);
					break;
				}
				case ResultCode.NEED_LOGIN:
					callbackNeedLogin();
					break;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 回调警告提示
	@Override
	protected void callbackTipWarn(String url, String title, String content,
			String extend) {
		// All three error callbacks show the same toast and leave the activity open, so the user
		// can press save again.
		GlobalApplication.showToast("服务器异常,请重新上传");
	}

	// 回调操作错误
	@Override
	protected void callbackError(String url, String title, String content) {
		GlobalApplication.showToast("服务器异常,请重新上传");
	}

	// 服务器异常
	@Override
	protected void callbackServiceError(String url) {
		GlobalApplication.showToast("服务器异常,请重新上传");
	}
	
}
