// Stands in for MobLink's com.mob.moblink.AbstractRestoreSceneListener (not served): receives the data of a scene
// opened from a link.
package com.mob.moblink;

import android.app.Activity;

import java.util.HashMap;

public abstract class AbstractRestoreSceneListener {

    public abstract void onReturnSceneData(Activity activity, HashMap<String, Object> result);
}
