/*
 * Paired hooks that FrameActivity calls in onCreate and onDestroy.
 */
package com.cyviro.xs.common;

/**
 * @desc 广播注册接口
 */
public interface BroadcastRegInterface {

    void registerBroadcast();

    void unRegisterBroadcast();
}
