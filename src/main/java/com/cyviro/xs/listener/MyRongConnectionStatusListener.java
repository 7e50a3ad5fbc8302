package com.cyviro.xs.listener;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.dialog.CommonTipsDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 连接之后的状态监听器
 */
public class MyRongConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
	
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        switch (connectionStatus) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT:

                CommonTipsDialog commonTipsDialog = new CommonTipsDialog(GlobalApplication.CONTEXT, new CommonTipsDialog.CommonDialogCallback() {
                    @Override
                    public void enter() {
                    	//连接融云
                		if(RongIM.getInstance() != null ){
                			RongIM.connect(
                					GlobalApplication.sharePreferenceUtil.getRongCloudToken(),
                					new RongIMClient.ConnectCallback() {
                						@Override
                						public void onTokenIncorrect() {
                							GlobalApplication.showToast("连接融云Token失效");
                							
                						}
                						@Override
                						public void onSuccess(String userId) {
	            							RongIM.getInstance().setMessageAttachedUserInfo(true);
            								RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongCloudReceiveUnreadCountChangedListener(), Conversation.ConversationType.PRIVATE);
                							
                						}
                						@Override
                						public void onError(RongIMClient.ErrorCode e) {
                							GlobalApplication.showToast("连接融云失败");
                							
                						}
                					});
                		}
                    }
                });
                commonTipsDialog.SetContent("该账号已经在其他设备登录，是否重新登录？");
                commonTipsDialog.show();
                break;
        }
    }
}
