package com.cyviro.xs.listener;

import io.rong.imkit.RongIM;

/**
 * 会话界面的行为监听器，GlobalApplication.initRongIM 注册；融云默认的点击处理不变
 */
public class MyConversationListListener implements RongIM.ConversationBehaviorListener {
}
