/*
 * Runs a single location request and hands the result to one caller-supplied callback.
 * startLocating stores the callback and has MyBDLocation start with a CityLocationListenner. On
 * its first fix the listener classifies the location type, saves a success in lastLocation, posts
 * message 1 (success) or 2 (failure) to mHandler and stops locating. The handler turns message 1
 * into a LatLng plus address string and message 2 into failToGPS, then stops locating again.
 */
package com.cyviro.xs.util;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.cyviro.xs.app.GlobalApplication;

/**
 *定位
 *
 */
public class BaiduGpsUtil {

	private CityLocationListenner myListener;
	private MyBDLocation mybd=null;
	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static BaiduGpsUtil instance;
	private boolean isGpsErr = false;
	/**
	 * Written by the listener before it posts message 1, so the handler reads the fix that
	 * triggered that message.
	 */
	private BDLocation lastLocation;
	private GpsCallback gpsCallback = null;

	public static BaiduGpsUtil getInstance() {
		if (instance == null) {
			instance = new BaiduGpsUtil();
		}
		return instance;
	}
	public interface GpsCallback{
		public void getLatLngAndAddr(LatLng point, String addrStr);
		public void failToGPS();
	}
	/**
	 * Overwrites any earlier callback, so only the latest caller gets the next result.
	 */
	public void startLocating(GpsCallback gpsCb){
		gpsCallback = gpsCb;
		doGps();
	}
	private void doGps(){

		try {
			myListener = new CityLocationListenner();
			mybd=MyBDLocation.getInstance();
			mybd.setBDLocationSetting(GlobalApplication.CONTEXT,myListener);
			mybd.startGPS();
		} catch (Exception e) {
			e.printStackTrace();
			mybd.stopGPS();
		}
	}


	/**
	 * Built without a Looper argument, so messages run on the thread that created the singleton,
	 * which must have a Looper.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:
					if(lastLocation!=null){
						LatLng location=new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
						if(gpsCallback != null){
							gpsCallback.getLatLngAndAddr(location, lastLocation.getAddrStr());
						}
					}
					break;
				case 2:
					gpsCallback.failToGPS();
					break;
				default:
					break;
				}
				// Runs after every message, including codes other than 1 and 2.
				mybd.stopGPS();

			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * 监听函数，定位成功或失败时通过mHandler通知回调
	 */
	public class CityLocationListenner implements BDLocationListener {
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			// GPS, network and offline types count as a fix; any other type takes the failure
			// path.
			int error=location.getLocType();
			if (error == BDLocation.TypeGpsLocation
					|| error == BDLocation.TypeNetWorkLocation
					|| error == BDLocation.TypeOffLineLocation) {
				lastLocation=location;
				isGpsErr = false;
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
				mybd.stopGPS();
			} else {
				isGpsErr = true;
				mHandler.sendEmptyMessage(2);
				mybd.stopGPS();
			}
		}
	}
}
