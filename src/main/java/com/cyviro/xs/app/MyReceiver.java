/*
 * Reacts to JPush broadcasts. When a notification arrives and its extra JSON names a sound, the
 * message is reposted as a custom notification. When that JSON has no param_0, an unread flag is
 * stored and the home or push-list screen reloads its unread counts. When a notification is
 * opened, param_0 and param_1 pick the screen to start, with StartActivity as the fallback, and
 * the open is reported to JPush. Tapping a reposted notification sends an
 * ACTION_NOTIFICATION_OPENED broadcast with the same extra JSON, so a receiver for that action
 * reads it like a JPush open.
 */
package com.cyviro.xs.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.cyviro.xs.activity.ClassesDetailActivity;
import com.cyviro.xs.activity.CustomerFeedbackActivity;
import com.cyviro.xs.activity.GroupBuyDetailActivity;
import com.cyviro.xs.activity.HomePageActivity;
import com.cyviro.xs.activity.ITNewsDetailActivity;
import com.cyviro.xs.activity.InformationActivity;
import com.cyviro.xs.activity.MyMissionListActivity;
import com.cyviro.xs.activity.PushNotificationsActivity_v5;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ShareActiviesDetailActivity;
import com.cyviro.xs.activity.StartActivity;
import com.cyviro.xs.activity.TopicDetailsActivity;
import com.cyviro.xs.activity.TopicListActivity;
import com.cyviro.xs.activity.WebViewActivity;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.SystemTools;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The outer try reports any failure to MobclickAgent, such as a null extras bundle or an
		// activity that cannot be started, so the broadcast does not throw.
		try{
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.i(TAG, "接收到推送下来的通知");
			try {
				// A push with no extra JSON makes the JSONObject constructor throw, and the inner
				// catch reports it, so both the repost and the unread refresh are skipped.
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		        Log.i(TAG, "参数: " + extra);
				JSONObject json = new JSONObject(extra);
				if(json.has("sound")){
					processCustomMessage(context,bundle,json.getString("sound"));
				}
				// A push without param_0 has no target screen and counts as an unread message. The
				// stored unread count is set to 1, not incremented.
				if(!json.has("param_0")){
		        	// In the foreground the refresh goes through the push list screen's static
		        	// instance, so that screen must already exist.
		        	if(SystemTools.isRunningForeground(context)){
		        		Log.i(TAG, "instance" + (PushNotificationsActivity_v5.instance==null));
		        		GlobalApplication.sharePreferenceUtil.setUnReadPushCount(1);
		        		PushNotificationsActivity_v5.instance.loadUnReadMessage(true,true,true,true,true);
		        	}else{
		        		GlobalApplication.sharePreferenceUtil.setUnReadPushCount(1);
		        		// In the background the home screen is refreshed only when checkIfLogined
		        		// reports a logged-in user.
		        		if(checkIfLogined()){
	        		        HomePageActivity.instance.loadUnReadMessage(true,true,true,true,true,true);
		        		}
		        	}
		        }
			} catch (Exception e) {
				MobclickAgent.reportError(context, e);
			}
					
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.i(TAG, "用户点击打开了通知");
			// Both start empty, and any JSON failure resets them to empty, so a bad payload takes
			// the no-target path below.
			String param_0 = "";
			String param_1 = "";
	        try {
	            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
	            Log.i(TAG, "参数: " + extra);
				JSONObject json = new JSONObject(extra);
				if(!json.isNull("param_0")){
					param_0 = json.getString("param_0");	
				}
				if(!json.isNull("param_1")){
					param_1 = json.getString("param_1");	
				}	
			} catch (Exception e) {
				param_0 = "";
				param_1 = "";
			}
	        
	        // An empty param_0 refreshes the information list if that screen is live, and the else
	        // branch below then opens the start screen.
	        if(StringUtil.empty(param_0)){
	        	if(InformationActivity.instance != null){
		        	InformationActivity.instance.onRefresh();
		        }
	        }        
	        if(StringUtil.notEmpty(param_0)){
	        	// param_0 picks the screen and param_1 is the id passed to it. For example
	        	// {"param_0":"4","param_1":"12"} opens TopicListActivity with forumId "12" and
	        	// title 话题. Values 2 and 6, and any unlisted value, open the start screen.
	        	if(param_0.equals("0")){
	        		Intent intentxinde = new Intent(context, GroupBuyDetailActivity.class);
	        		intentxinde.putExtra("Id", param_1);
	        		// The receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
	        		// needed to start one from here.
	        		intentxinde.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        		context.startActivity(intentxinde);
	        	}else if(param_0.equals("1")){
	        		Intent intent2 = new Intent(context, ITNewsDetailActivity.class);
	        		intent2.putExtra("Id", param_1);
	        		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        		context.startActivity(intent2);
	        	}else if(param_0.equals("2")){
	        		openStartActivity(context);
	        	}else if(param_0.equals("3")){
			        Intent intent2 = new Intent(context, ShareActiviesDetailActivity.class);
			        intent2.putExtra("Id", param_1);
			        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(intent2);
			    }else if(param_0.equals("4")){
			        Intent intent2 = new Intent(context, TopicListActivity.class);
			        intent2.putExtra("forumId", param_1);
			        intent2.putExtra("title", "话题");
			        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(intent2);
			    }else if(param_0.equals("5")){
			        Intent intent2 = new Intent(context, TopicDetailsActivity.class);
			        intent2.putExtra("Id", param_1);
			        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(intent2);
			    }else if(param_0.equals("6")){
			        openStartActivity(context);
			    }else if(param_0.equals("7")){
			        Intent intent2 = new Intent(context, WebViewActivity.class);
			        intent2.putExtra("needRequestUrl", true);
			        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(intent2);
			    }else if(param_0.equals("8")){
			    	Intent intent2 = new Intent(context, ClassesDetailActivity.class);
			    	// ClassesDetailActivity gets its id under the lowercase key "id", not the "Id"
			    	// used by the other detail screens.
			    	intent2.putExtra("id", param_1);
			    	intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	context.startActivity(intent2);
			    }else if(param_0.equals("9")){
			    	Intent feedBack = new Intent(context, CustomerFeedbackActivity.class);
			    	feedBack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	context.startActivity(feedBack);
			    }else if(param_0.equals("10")){
			    	Intent feedBack = new Intent(context, MyMissionListActivity.class);
			    	feedBack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	context.startActivity(feedBack);
			    }else{
	        		openStartActivity(context);
	        	}
	            
	        }else{
	        	if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
	                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
	                Log.e(TAG, "[" + TAG + "]" + intent.getAction() + " connected:" + connected);                
	            } else {
	            	openStartActivity(context);
	            }
	        }
	        // Reports the open to JPush with the message id from the extras, after the screen has
	        // been chosen.
	        JPushInterface.reportNotificationOpened(context,bundle.getString(JPushInterface.EXTRA_MSG_ID));
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
		}catch (Exception e) {
			MobclickAgent.reportError(context, e);
		}
	}
	
	 /**
	  * Posts a notification with the push's title and message under its own id. On Android 8+ it
	  * goes to the channel push_<sound>, which uses the raw resource named by sound when one
	  * exists.
	  */
	 private void processCustomMessage(Context context, Bundle bundle,String sound) {
		 NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 // Android 8+ posts only on a channel: one per sound name, made below with that sound.
		 NotificationCompat.Builder mBuilder = 	new NotificationCompat.Builder(context, "push_" + sound);
		 mBuilder.setSmallIcon(R.drawable.ic_launcher);
		 mBuilder.setTicker(bundle.getString(JPushInterface.EXTRA_TITLE));
		 mBuilder.setContentTitle(bundle.getString(JPushInterface.EXTRA_TITLE));
		 mBuilder.setContentText(bundle.getString(JPushInterface.EXTRA_MESSAGE));
		 mBuilder.setAutoCancel(true);
		 Notification notify = mBuilder.build();//设置推送消息声音
		 // getIdentifier returns 0 when no raw resource has that name, so an unknown or empty
		 // sound leaves no custom sound set.
		 if(StringUtil.notEmpty(sound)){
			 //通过资源名得到资源ID
			 int resId = context.getResources().getIdentifier(sound,"raw",context.getPackageName());
			 if(resId > 0){
				 //通过资源ID拼出Uri路径，格式为：android.resource://包名/资源ID
				 Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
				 notify.sound = uri;
			 }
         }
		 // Creating a channel whose id already exists does not change that channel's sound.
		 // Putting the sound name in the id gives each sound its own channel.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			 NotificationChannel channel = new NotificationChannel("push_" + sound, "push_" + sound, NotificationManager.IMPORTANCE_DEFAULT);
			 channel.setSound(notify.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
			 mNotifyManager.createNotificationChannel(channel);
		 }
		 notify.defaults |= Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
		 notify.flags |= Notification.FLAG_AUTO_CANCEL;
		 Intent customMsgIntent = new Intent();
		 // Seconds since the epoch serve as both the request code and the notification id. Pushes
		 // at 10,000 ms and 11,500 ms get ids 10 and 11 and stay separate. Two pushes in the same
		 // second share an id, and the later one replaces the earlier.
		 int requestId = (int)(System.currentTimeMillis()/1000); 

		 customMsgIntent.addCategory(GlobalApplication.CONTEXT.getPackageName());
		 customMsgIntent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
		 // Only the extra JSON is copied. The opened branch can still read param_0 and param_1,
		 // but it finds no message id.
		 customMsgIntent.putExtra(JPushInterface.EXTRA_EXTRA, bundle.getString(JPushInterface.EXTRA_EXTRA));
		 PendingIntent pi =  PendingIntent.getBroadcast(context, requestId, customMsgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		 notify.contentIntent = pi;
		 mNotifyManager.notify(requestId, notify);
	 }
	 
	 /**
	  * Starts StartActivity with MAIN and LAUNCHER plus NEW_TASK and RESET_TASK_IF_NEEDED, so an
	  * existing app task is brought to the front the way a launcher tap would.
	  */
	 private void openStartActivity(Context context){
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(context, StartActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
  		context.startActivity(intent);
	 }
	 
	 /**
	  * A user counts as logged in when CURRENT_USER.agentTel is non-empty.
	  */
	 public  boolean checkIfLogined(){
	 	if(StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentTel)){
			return true;
		}
		return false;
	}
}
