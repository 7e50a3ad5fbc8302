package com.renbebex.mfsdk.callback;

/**
 * What the Unity scene reports about a house type opened by MfUnity.openRoomType.
 */
public interface MfHouseCallBack {
    void unityOpenRoomTypeDone();

    void unityBackRoomTypeDone();
}
