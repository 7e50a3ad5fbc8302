/*
 * Base activity that runs a fixed setup sequence in onCreate: set the layout, bind annotated views
 * through AnnotateUtil, build views, set the title, send the first request with isRefresh false,
 * and register broadcasts. onDestroy unregisters the broadcasts, and clicks are routed to
 * initListeners. Almost every hook is empty here for subclasses to override. The only navigation
 * method with a body is the showActivity overload that takes a request code.
 */
package com.cyviro.xs.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.util.AnnotateUtil;

import java.util.List;
import java.util.Map;

/**
 * @desc 基类Activity
 */
public class FrameActivity extends Activity implements XFJActivityInterface, SkipActivityInterface, BroadcastRegInterface,
        View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setRootView runs first so that view binding and initView work on the layout it sets.
        setRootView();
        AnnotateUtil.initBindView(this);
        initView();
        setTitleAndBackButton("", true);
        ajaxReq(false);
        registerBroadcast();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, while the activity is still fully alive.
        unRegisterBroadcast();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        initListeners(v);
    }

    @Override
    public void setRootView() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void setTitleAndBackButton(String titlename, boolean showBackIcon) {

    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initListeners(View v) {
    }

    @Override
    public void ajaxReq(boolean isRefresh) {
    }

    @Override
    public List<Map<String, Object>> getData() {
        // Returns null by default, so callers must handle a missing list.
        return null;
    }

    @Override
    public void registerBroadcast() {

    }

    @Override
    public void unRegisterBroadcast() {

    }

    @Override
    public void showActivity(Activity aty, Class<?> cls) {
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls, Bundle bundle) {
    }

    /**
     * 有参数 有result
     */
    @Override
    public void showActivity(Activity aty, Class<?> cls, Bundle bundle,
                             int requestCode) {
        // The bundle is copied into the Intent as extras, and the result comes back to aty's
        // onActivityResult under requestCode.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(aty, cls);
        aty.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showActivity(Activity aty, Intent intent) {
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls) {
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls, Bundle bundle) {
    }

    @Override
    public void skipActivity(Activity aty, Intent intent) {
    }
}
