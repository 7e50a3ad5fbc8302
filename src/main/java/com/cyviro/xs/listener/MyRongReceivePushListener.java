package com.cyviro.xs.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;

import com.cyviro.xs.activity.ConversationActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ChatHouseEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SystemTools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class MyRongReceivePushListener implements RongIMClient.OnReceiveMessageListener {
	
	private UserInfo userInfo;

	@Override
	public boolean onReceived(Message message, int left) {
		userInfo = message.getContent().getUserInfo();
		if(RongIM.getInstance() != null && userInfo != null){
			if(userInfo.getName().contains("###")){
				String[] names = userInfo.getName().split("###");
				if(names.length > 0 ){
					userInfo.setName(names[0]);
				}
			}
			if(GlobalApplication.sharePreferenceUtil.getAgent().agentUid.equals(userInfo.getUserId()))
			RongIM.getInstance().setCurrentUserInfo(userInfo);
		}

		if(!(message.getContent() instanceof TextMessage)){
			return false;
		}
		TextMessage textMessage = (TextMessage)message.getContent();
		String info = textMessage.getContent();
		
		boolean isForeground = SystemTools.isRunningForeground(GlobalApplication.CONTEXT);
		if(!isForeground){
			if("RC:TxtMsg".equals(message.getObjectName())){
				String tmp = textMessage.getContent();
				if(tmp.contains(Define.house_msg_tag)){
					//如果聊天窗口正在显示,而且显示内容正是发送者
					if(ConversationActivity.instance != null){
						String senderId = message.getSenderUserId();
						if(ConversationActivity.instance.curId.equals(senderId)){
							
							ChatHouseEntity entity=new ChatHouseEntity();
							try{
								int start = tmp.indexOf(Define.house_msg_tag)+Define.house_msg_tag.length();
								entity = JSONHelper.parseObject(tmp.substring(start, tmp.length()).toString(), ChatHouseEntity.class);
								if(entity.extType.equals("esfSale")){
									if(userInfo != null){
										info = userInfo.getName()+":"+ GlobalApplication.CONTEXT.getResources().getString(R.string.second_house_rong_message);
									}else{
										info = GlobalApplication.CONTEXT.getResources().getString(R.string.second_house_rong_message);
									}
								}else if(entity.extType.equals("newHouse")){
									if(userInfo != null){
										info = userInfo.getName()+":"+ GlobalApplication.CONTEXT.getResources().getString(R.string.new_house_rong_message);
									}else{
										info = GlobalApplication.CONTEXT.getResources().getString(R.string.new_house_rong_message);

									}
								}else if(entity.extType.equals("esfCooperation")){
									if(userInfo != null){
										info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.coorperation_rong_message);
									}else{
										info = GlobalApplication.CONTEXT.getResources().getString(R.string.coorperation_rong_message);

									}
								}else if(entity.extType.equals("customer")){
									if(userInfo != null){
										info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.customer_rong_message);
									}else{
										info = GlobalApplication.CONTEXT.getResources().getString(R.string.customer_rong_message);

									}
								}
							}catch(Exception e){
							}
							
							//通知栏
							//获取NotificationManager实例
				            NotificationManager notifyManager = (NotificationManager) GlobalApplication.CONTEXT.getSystemService(Context.NOTIFICATION_SERVICE);
				            //实例化NotificationCompat.Builde并设置相关属性
				            NotificationCompat.Builder builder = new NotificationCompat.Builder(GlobalApplication.CONTEXT);
				            //设置小图标
				            int smallIconId = R.drawable.ic_launcher;
				            //设置大图标
				            Bitmap largeIcon = ((BitmapDrawable)GlobalApplication.CONTEXT.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
				            
				            Intent intent = new Intent(Intent.ACTION_MAIN);
				            intent.addCategory(Intent.CATEGORY_LAUNCHER );
				            intent.setClass(GlobalApplication.CONTEXT, ConversationActivity.class);
				            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				                 
				            //设置通知主题
				            builder.setLargeIcon(largeIcon).setSmallIcon(smallIconId)
			                    //设置通知内容
				                .setContentTitle(userInfo != null ? userInfo.getName():GlobalApplication.CONTEXT
			                        .getString(R.string.app_name))
				                .setContentText(info)
				                .setTicker(info)
				                .setContentIntent(PendingIntent.getActivity(GlobalApplication.CONTEXT, 0, intent, 0))
				                //设置提示音
				                .setDefaults(Notification.DEFAULT_SOUND)
				                //设置自动清除
				                .setAutoCancel(true);
				            
				            Notification n = builder.getNotification();
				            //更新通知，参数id相同则会覆盖上一条消息，id不同消息会叠加(像qq消息那样)
				            notifyManager.notify(165191051, n);
							return true;
						}else{
							//不是当前聊天对象,只替换消息文本
							ChatHouseEntity entity=new ChatHouseEntity();
							try{
								int start = tmp.indexOf(Define.house_msg_tag)+Define.house_msg_tag.length();
								entity = JSONHelper.parseObject(tmp.substring(start, tmp.length()).toString(), ChatHouseEntity.class);
								if(entity.extType.equals("esfSale")){
									if(userInfo != null){
										info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.second_house_rong_message);
									}else{
										info = GlobalApplication.CONTEXT.getResources().getString(R.string.second_house_rong_message);

									}
								}else if(entity.extType.equals("newHouse")){
									if(userInfo != null){
										info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.new_house_rong_message);
									}else{
										info = GlobalApplication.CONTEXT.getResources().getString(R.string.new_house_rong_message);

									}
								}else if(entity.extType.equals("esfCooperation")){
									if(userInfo != null){
										info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.coorperation_rong_message);
									}else{
										info = GlobalApplication.CONTEXT.getResources().getString(R.string.coorperation_rong_message);

									}
								}else if(entity.extType.equals("customer")){
									if(userInfo != null){
										info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.customer_rong_message);
									}else{
										info = GlobalApplication.CONTEXT.getResources().getString(R.string.customer_rong_message);

									}
								}
							}catch(Exception e){
							}
						}
					}else{
						ChatHouseEntity entity=new ChatHouseEntity();
						try{
							int start = tmp.indexOf(Define.house_msg_tag)+Define.house_msg_tag.length();
							entity = JSONHelper.parseObject(tmp.substring(start, tmp.length()).toString(), ChatHouseEntity.class);
							if(entity.extType.equals("esfSale")){
								if(userInfo != null){
									info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.second_house_rong_message);
								}else{
									info = GlobalApplication.CONTEXT.getResources().getString(R.string.second_house_rong_message);

								}
							}else if(entity.extType.equals("newHouse")){
								if(userInfo != null){
									info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.new_house_rong_message);
								}else{
									info = GlobalApplication.CONTEXT.getResources().getString(R.string.new_house_rong_message);

								}
							}else if(entity.extType.equals("esfCooperation")){
								if(userInfo != null){
									info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.coorperation_rong_message);
								}else{
									info = GlobalApplication.CONTEXT.getResources().getString(R.string.coorperation_rong_message);

								}
							}else if(entity.extType.equals("customer")){
								if(userInfo != null){
									info = userInfo.getName()+":"+GlobalApplication.CONTEXT.getResources().getString(R.string.customer_rong_message);
								}else{
									info = GlobalApplication.CONTEXT.getResources().getString(R.string.customer_rong_message);

								}
							}
						}catch(Exception e){
						}
						
					}
				}
			}
		}
		
		((TextMessage)message.getContent()).setContent(info);
		return false;

	}


}
