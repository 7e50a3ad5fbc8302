package com.renbebex.mfsdk;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * Drop-in for UnityPlayer, for example through setMfUnityPlayer; only kill() differs.
 */
public class MfUnityPlayer extends UnityPlayer {

    public MfUnityPlayer(Context context) {
        super(context);
    }

    // Keeps the hosting process alive when the player quits
    @Override
    protected void kill() {
    }
}
