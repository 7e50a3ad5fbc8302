// Stands in for MobSDK's com.mob.MobApplication (not served): the Application base class that would start MobSDK;
// here a plain android.app.Application.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
