/*
 * Handles JPush callbacks, and its main work happens when the user opens a notification.
 * onNotifyMessageOpened parses the notification's extras as JSON, taking a type code from param_0
 * and an id from param_1. It then starts the activity chosen by the code, and an empty type also
 * refreshes InformationActivity if one is live. Any error while doing this is logged instead of
 * thrown. Most other callbacks only log or pass to the base class. processCustomMessage builds a
 * local notification whose sound comes from a raw resource. Tapping it broadcasts the JPush
 * notification-opened action with the original extras.
 */
package com.cyviro.xs.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.cyviro.xs.activity.ClassesDetailActivity;
import com.cyviro.xs.activity.GroupBuyDetailActivity;
import com.cyviro.xs.activity.ITNewsDetailActivity;
import com.cyviro.xs.activity.InformationActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.MyMissionListActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ShareActiviesDetailActivity;
import com.cyviro.xs.activity.TopicDetailsActivity;
import com.cyviro.xs.activity.TopicListActivity;
import com.cyviro.xs.activity.WebViewActivity;
import com.cyviro.xs.activity.XfjSuggestion;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.StringUtil;

import org.json.JSONObject;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

	private static final String TAG = "PushMessageReceiver";

	@Override
	public void onMessage(Context context, CustomMessage message) {
		// Custom (in-app) messages are only logged, and nothing is shown or opened.
		Log.e(TAG, "[onMessage] " + message);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageOpened] " + message);
		try {
			String extras = message.notificationExtras;
			Log.i(TAG, "用户点击打开了通知");
			String type = "";
			String id = "";
			// If parsing fails (for example, the extras are null or not valid JSON), type is reset
			// to empty. Flow then takes the empty-type path, and id keeps whatever was read before
			// the failure.
			try {
				Log.i(TAG, "参数: " + extras);
				JSONObject jsonObject = new JSONObject(extras);
				// isNull is true both for a missing key and for a JSON null, and in either case
				// the value stays an empty string.
				if (!jsonObject.isNull("param_0")) {
					type = jsonObject.getString("param_0");
				}
				if (!jsonObject.isNull("param_1")) {
					id = jsonObject.getString("param_1");
				}
			} catch (Exception e) {
				type = "";
			}

			// This refresh does not end handling. The branches below still run, so an empty type
			// also starts an activity.
			if (StringUtil.empty(type) && InformationActivity.instance != null) {
				InformationActivity.instance.onRefresh();
			}

			if (StringUtil.notEmpty(type)) {
				// Codes "0" to "10" pick a screen, and any other code opens MainActivity. Only
				// codes 0, 1, 3, 4, 5 and 8 pass the id on.
				if (type.equals("0")) {
					// 跳转拼团动态详情
					Intent group_buy_intent = new Intent(context, GroupBuyDetailActivity.class);
					group_buy_intent.putExtra("Id", id);
					// The receiver's context is not an activity, so each start here sets
					// FLAG_ACTIVITY_NEW_TASK.
					group_buy_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(group_buy_intent);
				} else if (type.equals("1")) {
					// 跳转IT速递详情
					Intent it_intent = new Intent(context, ITNewsDetailActivity.class);
					it_intent.putExtra("Id", id);
					it_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(it_intent);
				} else if (type.equals("2")) {
					// 打开主页第一个标签页
					Intent i = new Intent(context, MainActivity.class);
					// CLEAR_TOP reuses an existing MainActivity and removes the activities above
					// it. select_tab 0 asks for the first tab.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("select_tab", 0);
					context.startActivity(i);
				} else if (type.equals("3")) {
					// 跳转线下活动详情
					Intent share_activities_intent = new Intent(context, ShareActiviesDetailActivity.class);
					share_activities_intent.putExtra("Id", id);
					share_activities_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(share_activities_intent);
				} else if (type.equals("4")) {
					// 社团论坛
					Intent topic_list_intent = new Intent(context, TopicListActivity.class);
					// Code 4 passes the id under the key "forumId" and adds a fixed title, unlike
					// the "Id" key used by codes 0, 1, 3 and 5.
					topic_list_intent.putExtra("forumId", id);
					topic_list_intent.putExtra("title", "话题");
					topic_list_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(topic_list_intent);
				} else if (type.equals("5")) {
					// 话题详情
					Intent topicDetailsIntent = new Intent(context, TopicDetailsActivity.class);
					topicDetailsIntent.putExtra("Id", id);
					topicDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(topicDetailsIntent);
				} else if (type.equals("6")) {
					// 打开起始页
					openStartActivity(context);
				} else if (type.equals("7")) {
					// 打开网页
					Intent xfj_intent = new Intent(context, WebViewActivity.class);
					// Code 7 passes no id or URL, only the needRequestUrl flag.
					xfj_intent.putExtra("needRequestUrl", true);
					xfj_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(xfj_intent);
				} else if (type.equals("8")) {
					// 课程详情
					Intent classesIntent = new Intent(context,ClassesDetailActivity.class);
					// Code 8 passes the id under the lowercase key "id".
					classesIntent.putExtra("id", id);
					classesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(classesIntent);
				} else if (type.equals("9")) {
					// 意见反馈
					Intent feedBackIntent = new Intent(context,XfjSuggestion.class);
					feedBackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(feedBackIntent);
				} else if (type.equals("10")) {
					// 我的任务列表
					Intent missionListIntent = new Intent(context,MyMissionListActivity.class);
					missionListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(missionListIntent);
				} else {
					// 打开起始页
					openStartActivity(context);
				}
			} else if (StringUtil.empty(type) && StringUtil.empty(id)) {
				// 打开主页第二个标签页
				Intent i = new Intent(context, MainActivity.class);
				// This branch is reached when both type and id are empty. An empty type with a
				// non-empty id falls to the last branch, which opens MainActivity without a tab
				// extra.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("select_tab", 1);
				context.startActivity(i);
			} else {
				// 打开起始页
				openStartActivity(context);
			}
		} catch (Throwable e) {
			// A Throwable is caught so that a bad payload or a failed activity start is only
			// logged and never escapes the receiver callback.
			Log.e(TAG, "[onNotifyMessageOpened] failed to open notification: " + e);
		}
	}

	/*
	 * 打开起始页
	 */
	private void openStartActivity(Context context) {
		// Unlike codes 2 and the empty case, this sends no select_tab extra, so MainActivity uses
		// its own default tab.
		Intent i = new Intent(context, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		super.onMultiActionClicked(context, intent);
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		super.onNotifyMessageArrived(context, message);
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		// A dismissed notification is only logged and then handed to the base class.
		Log.d(TAG, "[onNotifyMessageDismiss] " + message);
		super.onNotifyMessageDismiss(context, message);
	}

	@Override
	public void onRegister(Context context, String registrationId) {
		super.onRegister(context, registrationId);
	}

	public void onConnected(android.content.Context arg0, boolean arg1) {
		super.onConnected(arg0, arg1);
	};

	public void onCommandResult(android.content.Context arg0, CmdMessage arg1) {
		super.onCommandResult(arg0, arg1);
	};

	@Override
	public void onTagOperatorResult(Context arg0, JPushMessage arg1) {
		super.onTagOperatorResult(arg0, arg1);
	}

	@Override
	public void onCheckTagOperatorResult(Context arg0, JPushMessage arg1) {
		super.onCheckTagOperatorResult(arg0, arg1);
	}

	@Override
	public void onAliasOperatorResult(Context arg0, JPushMessage arg1) {
		super.onAliasOperatorResult(arg0, arg1);
	}

	@Override
	public void onMobileNumberOperatorResult(Context arg0, JPushMessage arg1) {
		super.onMobileNumberOperatorResult(arg0, arg1);
	}

	/**
	 * 会展示第三方通知，可以在第三方通知上根据 notificationExtras 实现不同的跳转
	 * 
	 * @param context
	 * @param message
	 * @param extras 作为提示音的 raw 资源名
	 */
	private void processCustomMessage(Context context, NotificationMessage message, String extras) {
		// The channel id and the notification sound both come from extras, which is treated as the
		// name of a raw resource.
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Android 8+ posts only on a channel: one per sound name, made below with that sound.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push_" + extras);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setTicker(message.notificationTitle);
		builder.setContentTitle(message.notificationTitle);
		builder.setContentText(message.notificationContent);
		builder.setAutoCancel(true);

		// The sound is set on the built Notification after build(), and that same value is copied
		// onto the channel below.
		Notification notification = builder.build();

		if (StringUtil.notEmpty(extras)) {
			// getIdentifier returns 0 when no raw resource has that name, and the sound is then
			// left unset. For example, extras "ding" would resolve to R.raw.ding if that resource
			// exists.
			int res = context.getResources().getIdentifier(extras, "raw", context.getPackageName());
			if (res > 0) {
				notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + res);
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On Android 8 and later the channel's sound decides what plays, and it is fixed when
			// the channel is first created. If no resource was found, notification.sound is null
			// and the channel has no sound.
			NotificationChannel channel = new NotificationChannel("push_" + extras, "push_" + extras, NotificationManager.IMPORTANCE_DEFAULT);
			channel.setSound(notification.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
			nm.createNotificationChannel(channel);
		}
		// Vibration and lights use the system defaults on top of the custom sound.
		notification.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The id is the current time in whole seconds, for example 5,500 ms gives 5. Two
		// notifications posted in the same second share an id, so the later one replaces the
		// earlier one. Its PendingIntent also updates the earlier one's extras through
		// FLAG_UPDATE_CURRENT.
		int notificationId = (int) (System.currentTimeMillis() / 1000);
		Intent clickIntent = new Intent();
		// Tapping the notification sends a broadcast with the JPush notification-opened action,
		// the app's package as category and the original extras.
		clickIntent.addCategory(GlobalApplication.CONTEXT.getPackageName());
		clickIntent.setAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
		clickIntent.putExtra("cn.jpush.android.EXTRA", message.notificationExtras);
		notification.contentIntent = PendingIntent.getBroadcast(context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		nm.notify(notificationId, notification);
	}
}
