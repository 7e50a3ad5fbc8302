package com.renbebex.mfsdk.callback;

/**
 * Result of MfUnity.initSDK: "1000" when the SDK may be used, otherwise the error code ("0" for a
 * network failure).
 */
public interface MfUnityCallBack {
    void callBack(String result);
}
