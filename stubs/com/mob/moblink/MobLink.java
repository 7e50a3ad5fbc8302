// Stands in for MobLink's com.mob.moblink.MobLink (not served): no link service runs, so no scene is ever restored;
// the listener is only kept.
package com.mob.moblink;

public class MobLink {

    private static AbstractRestoreSceneListener restoreSceneListener;

    public static void setRestoreSceneListener(AbstractRestoreSceneListener listener) {
        restoreSceneListener = listener;
    }
}
