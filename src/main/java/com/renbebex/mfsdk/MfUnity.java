/*
 * Wraps one UnityPlayer so an Android host can start a remote SDK session, embed the player view,
 * drive the Unity scene through messages to the AppBridge object and forward lifecycle and input
 * events. initSDK posts the app key and secret over HTTP and, once a response arrives, sets
 * hasInit, which initView checks before attaching the player to a FrameLayout. load and
 * onUnityDestroy also start MfSDKService, load with the credentials stored by initSDK. Most other
 * methods either send one named command with a string argument or hand an Activity callback to the
 * player, falling back to the Activity when no player is set.
 */
package com.renbebex.mfsdk;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.renbebex.mfsdk.callback.MfUnityCallBack;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MfUnity {

    private UnityPlayer mUnityPlayer;
    private Context context;

    /**
     * Written on the OkHttp callback thread and read by initView on the caller's thread, hence
     * volatile; it stays false after a network failure but turns true after any response, even one
     * whose JSON could not be parsed.
     */
    private volatile boolean hasInit = false;
    private String appKey;
    private String appSercet;

    private String targetId = "";

    /**
     * The player is created here; later methods still null-check it because setMfUnityPlayer can
     * replace it with any value.
     */
    public MfUnity(Context context) {
        this.context = context;
        mUnityPlayer = new UnityPlayer(context);
    }

    /**
     * Stores the credentials for load, then posts them as a form with callType 1 asynchronously;
     * mfUnityCallBack runs on the OkHttp worker thread, not the UI thread, so callers must switch
     * threads before touching views.
     */
    public void initSDK(String appKey, String appSercet, final MfUnityCallBack mfUnityCallBack) {

        this.appKey = appKey;
        this.appSercet = appSercet;

        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("appKey", appKey)
                .add("appSecret", appSercet)
                .add("callType", "1")
                .build();

        Request request = new Request.Builder()
                .url("https://sdk-host.example/app/sdk/getInstance")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports "0" and leaves hasInit false.
                if (mfUnityCallBack != null) {
                    mfUnityCallBack.callBack("0");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String operFlag = jsonObject.getString("operFlag");
                    // An operFlag of "1000" or any value other than "1001" is passed on as is;
                    // "1001" is replaced by the server's errorCode. An empty operFlag, or "1001"
                    // with an empty errorCode, calls nothing.
                    if (!TextUtils.isEmpty(operFlag)) {
                        if (TextUtils.equals("1000", operFlag)) {
                            if (mfUnityCallBack != null) {
                                mfUnityCallBack.callBack(operFlag);
                            }
                        } else if (TextUtils.equals("1001", operFlag)) {
                            String errorCode = jsonObject.getString("errorCode");
                            if (!TextUtils.isEmpty(errorCode)) {
                                if (mfUnityCallBack != null) {
                                    mfUnityCallBack.callBack(errorCode);
                                }
                            }
                        } else {
                            if (mfUnityCallBack != null) {
                                mfUnityCallBack.callBack(operFlag);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing operFlag or errorCode key ends here: no
                    // callback runs, but hasInit is still set below.
                    e.printStackTrace();
                }

                hasInit = true;
            }
        });
    }

    public void initView(FrameLayout frameLayout) {
        // The container is cleared first, so a call before initialisation finishes leaves it
        // empty; call again after the callback to show the player.
        frameLayout.removeAllViews();
        if (hasInit) {
            if (mUnityPlayer != null) {
                frameLayout.addView(mUnityPlayer);
            }
        }
    }

    public UnityPlayer getMfUnityPlayer() {
        return mUnityPlayer;
    }

    public void setMfUnityPlayer(UnityPlayer mUnityPlayer) {
        this.mUnityPlayer = mUnityPlayer;
    }

    /**
     * Needs initSDK to have run first, otherwise the service gets null appKey and appSercet
     * extras; the service is started before Load is sent to the scene.
     */
    public void load(String aptname, String projectId) {
        Intent intent = new Intent(context, MfSDKService.class);
        intent.putExtra("tip", 1);
        intent.putExtra("appKey", appKey);
        intent.putExtra("appSercet", appSercet);
        intent.putExtra("projectId", projectId);
        context.startService(intent);

        // UnitySendMessage calls the named method on the AppBridge GameObject with one string
        // argument; the commands below do the same, passing "" when no argument is needed.
        UnityPlayer.UnitySendMessage("AppBridge", "Load", aptname);
    }

    public void changeOrientation(String orientation) {
        UnityPlayer.UnitySendMessage("AppBridge", "ChangeOrientation", orientation);
    }

    public void displayUI(String showFlag) {
        UnityPlayer.UnitySendMessage("AppBridge", "DisplayUI", showFlag);
    }

    public void displayMusicButton(String showFlag) {
        UnityPlayer.UnitySendMessage("AppBridge", "DisplayMusicButton", showFlag);
    }

    public void displayShareButton(String showFlag) {
        UnityPlayer.UnitySendMessage("AppBridge", "DisplayShareButton", showFlag);
    }

    public void displayCancelBtn() {
        UnityPlayer.UnitySendMessage("AppBridge", "DisplayCancelBtn", "");
    }

    public void unLoad() {
        UnityPlayer.UnitySendMessage("AppBridge", "Unload", "");
    }

    public void openRoomType(String rt) {
        UnityPlayer.UnitySendMessage("AppBridge", "OpenRoomType", rt);
    }

    public void closeRoomType() {
        UnityPlayer.UnitySendMessage("AppBridge", "CloseRoomType", "");
    }

    public void home() {
        UnityPlayer.UnitySendMessage("AppBridge", "Home", "");
    }

    public void Intro() {
        UnityPlayer.UnitySendMessage("AppBridge", "Intro", "");
    }

    public void Supports() {
        UnityPlayer.UnitySendMessage("AppBridge", "Supports", "");
    }

    public void Roads() {
        UnityPlayer.UnitySendMessage("AppBridge", "Roads", "");
    }

    public void unityRequestFocus() {
        if (mUnityPlayer != null) {
            mUnityPlayer.requestFocus();
        }
    }

    public void onUnityStart() {
        if (mUnityPlayer != null) {
            mUnityPlayer.start();
        }
    }

    public void onUnityPause() {
        if (mUnityPlayer != null) {
            mUnityPlayer.pause();
        }
    }

    public void onUnityResume() {
        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
        }
    }

    public void onUnityStop() {
        if (mUnityPlayer != null) {
            mUnityPlayer.stop();
        }
    }

    public void onUnityDestroy() {

        // Starts the service with no extras, unlike load which sets tip to 1, before the player
        // quits.
        Intent intent = new Intent(context, MfSDKService.class);
        context.startService(intent);

        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
        }
    }

    public void onUnityLowMemory() {
        if (mUnityPlayer != null) {
            mUnityPlayer.lowMemory();
        }
    }

    public void onUnityTrimMemory(int level) {
        // Only the running-critical trim level is forwarded; every other level is ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            if (mUnityPlayer != null) {
                mUnityPlayer.lowMemory();
            }
        }
    }

    public void onUnityConfigurationChanged(Configuration newConfig) {
        if (mUnityPlayer != null) {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }

    public void onUnityWindowFocusChanged(boolean hasFocus) {
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    /**
     * A non-null player gets every key event; with no player, ACTION_MULTIPLE events return false
     * and all other events go to the Activity's dispatchKeyEvent.
     */
    public boolean dispatchKeyEventUnity(Activity activity, KeyEvent event) {
        // UnityActivity.dispatchKeyEvent sends ACTION_MULTIPLE here, so it is not handed back to it.
        if (event.getAction() != KeyEvent.ACTION_MULTIPLE && mUnityPlayer == null) {
            return activity.dispatchKeyEvent(event);
        } else {
            return mUnityPlayer != null && mUnityPlayer.injectEvent(event);
        }
    }

    /**
     * This and the three forwarders below give the event to the player when one is set and
     * otherwise to the Activity's own handler, returning whichever side's consumed result.
     */
    public boolean onKeyUpUnity(Activity activity, int keyCode, KeyEvent event) {
        if (mUnityPlayer != null) {

            return mUnityPlayer.injectEvent(event);
        } else {
            return activity.onKeyUp(keyCode, event);
        }
    }

    public boolean onKeyDownUnity(Activity activity, int keyCode, KeyEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        } else {
            return activity.onKeyDown(keyCode, event);
        }
    }

    public boolean onTouchEventUnity(Activity activity, MotionEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        } else {
            return activity.onTouchEvent(event);
        }
    }

    public boolean onGenericMotionEventUnity(Activity activity, MotionEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        } else {
            return activity.onGenericMotionEvent(event);
        }
    }

}
