/*
 * Forwards every lifecycle callback and input event to the MfUnity player in mfUnity, which a
 * subclass is expected to assign. Each override first checks mfUnity for null, and while it is
 * null the activity behaves like a plain Activity. Lifecycle hooks call super first and then the
 * player, except onDestroy. For input, the player's return value replaces the Activity's own
 * handling.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.renbebex.mfsdk.MfUnity;

/**
 * Base for a screen that shows a Unity scene through mfUnity, which the subclass creates in
 * onCreate. The activity's lifecycle and input are handed to the player; the scene reports back
 * through the MfHomeCallBack / MfHouseCallBack methods the subclass implements.
 */
public abstract class UnityActivity extends Activity {

    /**
     * Null until a subclass assigns it. Callbacks that fire before then, or when it is never set,
     * skip the player entirely.
     */
    protected MfUnity mfUnity;

    @Override
    protected void onStart() {
        super.onStart();
        if (mfUnity != null) {
            mfUnity.onUnityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mfUnity != null) {
            mfUnity.onUnityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mfUnity != null) {
            mfUnity.onUnityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mfUnity != null) {
            mfUnity.onUnityStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in the opposite order from the other hooks. The player is destroyed while
        // the activity is still alive, and only then does super.onDestroy run.
        if (mfUnity != null) {
            mfUnity.onUnityDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mfUnity != null) {
            mfUnity.onUnityLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (mfUnity != null) {
            mfUnity.onUnityTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mfUnity != null) {
            mfUnity.onUnityConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mfUnity != null) {
            mfUnity.onUnityWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Only ACTION_MULTIPLE events go to the player here; the rest arrive through onKeyDown/onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mfUnity != null && event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mfUnity.dispatchKeyEventUnity(this, event);
        }
        // super.dispatchKeyEvent is what routes ordinary down and up events to onKeyDown and
        // onKeyUp below. Bypassing it would cut the player off from normal key presses.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mfUnity != null) {
            // When the player is present, its answer is returned directly and super.onKeyUp is
            // never called. This means the Activity's default Back handling does not run here.
            return mfUnity.onKeyUpUnity(this, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mfUnity != null) {
            return mfUnity.onKeyDownUnity(this, keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion follow the same rule: the player's boolean is the result, and
        // the Activity's own handler is skipped.
        if (mfUnity != null) {
            return mfUnity.onTouchEventUnity(this, event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (mfUnity != null) {
            return mfUnity.onGenericMotionEventUnity(this, event);
        }
        return super.onGenericMotionEvent(event);
    }
}
