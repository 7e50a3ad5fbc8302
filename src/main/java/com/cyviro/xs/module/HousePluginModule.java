/*
 * Adds a house entry to the chat input bar, with its icon and title read from app resources.
 * Tapping it asks the open ConversationActivity, reached through a static field, to fetch house
 * resources.
 */
package com.cyviro.xs.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.cyviro.xs.activity.ConversationActivity;
import com.cyviro.xs.activity.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class HousePluginModule implements IPluginModule {
 
    @Override
    public Drawable obtainDrawable(Context context) {
        return  context.getResources().getDrawable(R.drawable.rc_ic_house_normal);
    }
 
    @Override
    public String obtainTitle(Context context) {
        return context.getResources().getString(R.string.house_resource);
    }
 
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    	// The static instance can be null when no conversation screen is alive, and then the tap
    	// is silently dropped.
    	if (ConversationActivity.instance != null){
    		ConversationActivity.instance.GetHouseResource();
    	}
    }
 
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
 
    }
}
