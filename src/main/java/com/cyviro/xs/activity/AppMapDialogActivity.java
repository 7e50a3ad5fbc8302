/*
 * Presents a half-height panel at the bottom of the screen that hands a fixed driving route to an
 * installed Baidu, Gaode or Google map app. onCreate drops the title bar, makes the window
 * fullscreen, inflates the chooser layout and then resizes the window through init. Each open
 * method first asks checkAPP whether the target package is installed and shows a toast when it is
 * not. The Gaode and Google paths convert the two built-in coordinate pairs with Bai2Gaode before
 * building their URIs.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyviro.xs.util.Bai2Gaode;

import java.net.URISyntaxException;

public class AppMapDialogActivity extends BaseQueryActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView; Android rejects window features that are requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.map_app_choose_dialog);
		// Runs after setContentView so the size it sets applies to the window that already holds
		// the layout.
		init();
	}

	/**
	 * Replaces the inflated layout with a vertical LinearLayout built in code. The first button is
	 * always added, plus one more for each of the three map packages that checkAPP finds
	 * installed.
	 */
	public void initButton() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		new Button(this);
		Button Button1 = new Button(this);
		Button1.setText("按钮2");
		layout.addView(Button1);
		setContentView(layout);

		if (checkAPP("com.autonavi.minimap")) {
			Button button3 = new Button(this);
			button3.setText("高德导航");
			layout.addView(button3);
		}
		if (checkAPP("com.google.android.apps.maps")) {
			Button button3 = new Button(this);
			button3.setText("谷歌导航");
			layout.addView(button3);
		}
		if (checkAPP("com.baidu.BaiduMap")) {
			Button Button2 = new Button(this);
			Button2.setText("百度导航");
			layout.addView(Button2);
		}
	}

	private static int screenHeight = 0;
	private PopupWindow queryPopupWindow;
	private Button button_cancle;

	private void init() {
		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;// 充满
		params.gravity = Gravity.BOTTOM;
		// For example, a 1920-pixel-high display gives a 960-pixel window, full width and anchored
		// to the bottom edge.
		params.height = screenHeight / 2;
		getWindow().setAttributes(params);
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the closing transition has no enter animation and plays
		// dialog_exit on the way out.
		overridePendingTransition(0, R.anim.dialog_exit);
	}

	// 百度
	public void openBaidu(View view) {
		if (checkAPP("com.baidu.BaiduMap")) {
			Intent intent;
			try {
				// The route goes into an intent: URI whose trailing #Intent;...;end part names the
				// bdapp scheme and the Baidu package. Intent.getIntent parses it, and a malformed
				// string lands in the catch, which shows the same not-installed message.
				String url = "intent://map/direction?origin=latlng:22.254693,113.595411|"
						+ "name:我的位置&destination=latlng:22.280029,113.582341|"
						+ "name:人民医院&mode=driving&coord_type=bd09ll"
						+ "&region=西安&src=com.cyviro.xs.activity#Intent;"
						+ "scheme=bdapp;package=com.baidu.BaiduMap;end";
				intent = Intent.getIntent(url);
				startActivity(intent); // 启动调用
			} catch (URISyntaxException e) {
				Toast.makeText(this, "你还没有安装百度地图", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "你还没有安装百度地图", Toast.LENGTH_SHORT).show();
		}
	}

	// 高德
	public void openGaode(View view) {
		if (checkAPP("com.autonavi.minimap")) {
			try {
				double[] location = { 22.254693, 113.595411 };
				double[] destination = { 22.280029, 113.582341 };
				location = Bai2Gaode.transform_baidu_from_mars(
						location[0], location[1]);
				destination = Bai2Gaode.transform_baidu_from_mars(
						destination[0], destination[1]);
				// Index 1 of each converted array is sent as the latitude (slat, dlat) and index 0
				// as the longitude.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication="
						+"幸福家&slat="+location[1]+"&slon="+location[0]+"&sname=我的位置"
						+"&dlat="+destination[1]+"&dlon="+destination[0]+"&dname=人民医院&dev=0&m=0&t=1&showType=1"));

				// Limiting the intent to the Gaode package keeps other apps from answering the
				// androidamap URI. An ActivityNotFoundException from startActivity is caught by
				// the generic catch below.
				intent.setPackage("com.autonavi.minimap");
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "你还没有安装高德地图", Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(this, "你还没有安装高德地图", Toast.LENGTH_SHORT).show();
		}
	}

	// 谷歌
	public void openGoogleMap(View view) {
		if (checkAPP("com.google.android.apps.maps")) {
			double[] location = { 22.254693, 113.595411 };
			double[] destination = { 22.280029, 113.582341 };
			location = Bai2Gaode.transform_baidu_from_mars(
					location[0], location[1]);
			destination = Bai2Gaode.transform_baidu_from_mars(
					destination[0], destination[1]);
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://ditu.google.cn/maps?" + "f=d&source=s_d" + "&saddr=" + location[1]
							+ "," + location[0] + "(我的位置)" + "&daddr=" + destination[1]
							+ "," + destination[0] + "(人民医院)" + "&hl=zh"));
			intent.addFlags(0);
			// Names the Maps activity directly, so the web URL opens in that app rather than going
			// through intent resolution.
			intent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			startActivity(intent);
		} else {
			Toast.makeText(this, "你还没有安装谷歌地图", Toast.LENGTH_SHORT).show();
		}
	}

	// 取消
	public void docancle(View view) {
		finish();
	}

	/**
	 * 检查地图应用是否已安装
	 */
	public boolean checkAPP(String packageName) {
		// A null or empty name returns false without querying the package manager.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// GET_UNINSTALLED_PACKAGES also matches packages that were removed with their data
			// kept, so such an app counts as installed here.
			getPackageManager().getApplicationInfo(
					packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
