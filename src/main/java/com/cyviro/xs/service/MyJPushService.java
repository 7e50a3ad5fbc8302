/*
 * Extends JCommonService without adding anything, so the JPush base service runs unchanged.
 */
package com.cyviro.xs.service;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {}
