package com.renbebex.mfsdk.callback;

/**
 * What the Unity scene reports about a loaded project.
 */
public interface MfHomeCallBack {
    void unityReady();

    void unityLoadDone();

    void unityCancelLoad();

    void unityExit();

    void unityShareRoom(String room);

    /**
     * "1" for landscape, "0" for portrait.
     */
    void unityChangeOrientationDone(String orientation);

    void unityUnLoadDone();

    void unitySetMusic(String state);
}
