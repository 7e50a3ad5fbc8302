/*
 * Embeds a 3D house-project scene from the MfUnity SDK inside top_container and wires the SDK
 * callbacks to the screen's own controls. onCreate reads the project id, switches to room-type
 * mode when the intent has a "house" extra, and calls initMfSdk. The SDK view is built only after
 * initialisation reports "1000": the dialog is shown, then initUnity serialises a U3DBean to JSON
 * and loads the project. From there the SDK callbacks drive the screen: unityReady hides the
 * dialog, unityLoadDone sets isLoadDone and can open a room type, and unityChangeOrientationDone
 * resizes the container or sets the SDK's UI.
 */
package com.cyviro.xs.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.cyviro.xs.util.DensityUtils;
import com.renbebex.mfsdk.MfUnity;
import com.renbebex.mfsdk.base.U3DBean;
import com.renbebex.mfsdk.callback.MfHomeCallBack;
import com.renbebex.mfsdk.callback.MfHouseCallBack;
import com.renbebex.mfsdk.callback.MfUnityCallBack;

/**
 * 播放VR界面
 *
 */

public class PlayVRActivity extends UnityActivity implements MfHomeCallBack, MfHouseCallBack {
    // 显示日志使用
    private String TAG = "Vr";
    /**
     * Shown just before initUnity runs and dismissed in unityReady.
     */
    private ProgressDialog dialog;
    private FrameLayout top_container;
    private  Button full_screen;
    private String appKey = "YOUR_APP_KEY";
    private String appSercet = "YOUR_APP_SECRET";
    private String proId = "";
    // 户型名称
    private String modelName = "";
    private String u3Djson;
    /**
     * Screen width in pixels, read once in onCreate; it sizes the square container when the SDK
     * reports orientation "0".
     */
    private int width;
    // 加载是否完成
    private boolean isLoadDone = false;
    private String musicState = "1";
    /**
     * Passed to U3DBean.setSceneLoadMode: "0" by default and "1" when the intent carries "house".
     */
    private String sceneLoadMode = "0";
    private String userType = "1";
    /**
     * Set in house mode; after loading it makes unityLoadDone open modelName, and it makes
     * orientation "1" use displayUI("2") instead of "1".
     */
    private boolean showHouseType =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_vr_activity);
        // getStringExtra returns null when the extra is absent, so proId may reach the U3DBean and
        // load() as null.
        proId = getIntent().getStringExtra("proId");
        // Only the presence of the "house" key is checked; its value is ignored, and the room name
        // comes from the separate "modelName" extra.
        if (getIntent().hasExtra("house")) {
            modelName = getIntent().getStringExtra("modelName");
            showHouseType = true;
            sceneLoadMode = "1";
            findViewById(R.id.go_back_btn).setVisibility(View.VISIBLE);
        }else{
             findViewById(R.id.go_back_btn).setVisibility(View.GONE);
        }
        // The views must be found before the click listener is attached and before any SDK
        // callback touches top_container or full_screen.
        findView();
        width = DensityUtils.getPxWidth(this);
        initDialog();
        // 初始化sdk工具类
        initMfSdk();
        full_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before unityLoadDone has set isLoadDone are ignored.
                if(isLoadDone){
                    doFullScreen();
                }
            }
        });
    }
    
    public void   initDialog(){
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.house_vr_loading));
    }

    public void initMfSdk() {
        mfUnity = new MfUnity(this);
        // The result is handled through runOnUiThread because it shows the dialog and attaches SDK
        // views.
        mfUnity.initSDK(appKey, appSercet, new MfUnityCallBack() {
            @Override
            public void callBack(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code "1000" goes on; for any other code the dialog and the scene
                        // never appear, and nothing is logged.
                        if (TextUtils.equals("1000", s)) {
                            dialog.show();
                            initUnity();
                            Log.d(TAG, "初始化成功");
                        }
                    }
                });
            }
        });
    }

    private void findView() {
        top_container = (FrameLayout) findViewById(R.id.top_container);
        full_screen = (Button) findViewById(R.id.full_screen);
    }

    private void initUnity() {
        // Empties the container before the SDK attaches its own view to it.
        top_container.removeAllViews();
        mfUnity.initView(top_container);
        mfUnity.unityRequestFocus();
        U3DBean u5DBean = new U3DBean();
        u5DBean.setProjectID(proId);
        u5DBean.setDataServer("http://mfq.meifangquan.com/");
        u5DBean.setSceneLoadMode(sceneLoadMode);
        u5DBean.setUserType(userType);
        // The bean is serialised with fastjson, and the JSON is handed to load() together with the
        // raw proId.
        u3Djson = JSON.toJSONString(u5DBean);
        try {
            // Orientation "1" is requested before loading; the SDK's answer comes back through
            // unityChangeOrientationDone. Failures are only logged, so the screen stays open with
            // whatever was attached.
            mfUnity.changeOrientation("1");
            mfUnity.load(u3Djson, proId);
        } catch (Exception e) {
            Log.e("Main", "Init Error", e);
        }
    }

    @Override
    public void unityReady() {
        // UI 就绪
        dialog.dismiss();
    }

    @Override
    public void unityLoadDone() {
        // 加载完毕
        Log.d(TAG, "加载项目完毕回调");
        // The flag and the room opening are moved to the UI thread, where the full-screen click
        // handler reads isLoadDone.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isLoadDone = true;
                if(showHouseType)
                mfUnity.openRoomType(modelName);
            }
        });
    }

    @Override
    public void unityCancelLoad() {

    }

    @Override
    public void unityExit() {
        finish();
    }

    @Override
    public void unityShareRoom(String s) {
    }

    @Override
    public void unityChangeOrientationDone(String s) {
        // For "1", the SDK UI mode is chosen from showHouseType. For "0", the container becomes a
        // width-by-width square and the full-screen button is shown.
        if (TextUtils.equals("1", s)) {
            if(showHouseType)
            mfUnity.displayUI("2");
            else
            mfUnity.displayUI("1");
            mfUnity.displayMusicButton("2");
        } else if (TextUtils.equals("0", s)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,
                            width);
                    top_container.setLayoutParams(layoutParams);
                    full_screen.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Hides the button and stretches the container before asking the SDK for orientation "1".
     */
    private void doFullScreen(){
        full_screen.setVisibility(View.GONE);
        // The cast relies on the params being FrameLayout.LayoutParams, which is the type
        // unityChangeOrientationDone installs.
        FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) top_container.getLayoutParams();
        // In portrait the sides are swapped. For example, 1080x1920 with a 126 px navigation bar
        // gives width 2046 and height 1080. Otherwise the current screen size is used as is.
        if(DensityUtils.getPxWidth(this)<DensityUtils.getPxHeight(this)) {
            layoutParams.width = DensityUtils.getPxHeight(this) + DensityUtils.getNavigationBarHeight
                    (this);
            layoutParams.height = DensityUtils.getPxWidth(this);
        }else{
            layoutParams.height=DensityUtils.getPxHeight(this);
            layoutParams.width=DensityUtils.getPxWidth(this);
        }
        top_container.setLayoutParams(layoutParams);
        mfUnity.changeOrientation("1");
    }
    /**
     * Takes a View so it can act as a click handler. It clears the container and opens the fixed
     * room type "A1-A4", logging any exception.
     */
    public void openHouse(View v) {
        top_container.removeAllViews();
        try {
            mfUnity.openRoomType("A1-A4");
        } catch (Exception e) {
            Log.e("Main", "Init Error", e);
        }
    }

    @Override
    public void unityOpenRoomTypeDone() {

    }

    @Override
    public void unityUnLoadDone() {
        // Both an SDK exit and a finished unload close the activity.
        finish();
    }

    @Override
    public void unityBackRoomTypeDone() {

    }

    @Override
    public void unitySetMusic(String s) {

    }

}
