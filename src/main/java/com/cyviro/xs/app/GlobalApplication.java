/*
 * Sets up the app process: Android calls onCreate once per process, and it starts the database,
 * map, crash, cache, analytics, push, chat, WeChat and MobLink libraries, and picks the UI locale.
 * Static fields set there (CONTEXT, DATABASE, sharePreferenceUtil, CURRENT_USER, mActivitys) are
 * shared across the app, so every static helper below depends on onCreate having run first. Push
 * goes one of two ways: Xiaomi push on MIUI devices, JPush on all others. Lifecycle callbacks keep
 * an activity stack in creation order, which the finishActivity helpers pop from the top and
 * getMileStone searches from the bottom. Other static helpers show toasts, look up strings and
 * check GPS.
 */
package com.cyviro.xs.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.DownloadService;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;

import com.androidquery.util.AQUtility;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.SDKInitializer;
import com.cyviro.xs.activity.AllNewHouseActivity;
import com.cyviro.xs.activity.AllNewsActivity;
import com.cyviro.xs.activity.GroupBuyDetailActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WebViewActivity;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.data.db.HyjDatabase;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.listener.MyConversationListListener;
import com.cyviro.xs.listener.MyRongConnectionStatusListener;
import com.cyviro.xs.listener.MyRongReceivePushListener;
import com.cyviro.xs.module.SampleExtentionPluginModule;
import com.cyviro.xs.provider.MyTextMessageItemProvider;
import com.cyviro.xs.service.LocationService;
import com.cyviro.xs.util.MIUIUtil;
import com.cyviro.xs.util.SharePreferenceUtil;
import com.cyviro.xs.util.XfjApkFindUtil;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.google.gson.Gson;
import com.mob.MobApplication;
import com.mob.moblink.AbstractRestoreSceneListener;
import com.mob.moblink.MobLink;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class GlobalApplication extends MobApplication {

    public static final String TAG = GlobalApplication.class.getSimpleName();

    /**
     * Set only by initJPush, so it stays null on MIUI devices, where JPush is stopped instead.
     */
    public static JPushInterface jPushInterface;

    /**
     * Assigned only in registerJPushReceiver; it holds the MyReceiver registered for the filter1
     * to filter7 actions.
     */
    private MyReceiver jPushReceive;

    /**
     * The Application itself, set first in onCreate; every static helper that uses it throws
     * NullPointerException if called before that.
     */
    public static Context CONTEXT;
    public static HyjDatabase DATABASE;
    public static SharePreferenceUtil sharePreferenceUtil;
    /**
     * Loaded from preferences in onCreate and reloaded only by RefreshGetAgent, so it is a
     * snapshot that goes stale after the stored agent changes until RefreshGetAgent runs.
     */
    public static AgentEntity CURRENT_USER;
    /**
     * Starts at 1; nothing in this class writes it.
     */
    public static int NETWORK_STATUS = 1;    // 当前网络连接状态
    public static ClipboardManager clipboard = null;

    public static List<Activity> secondHandInstanslList = new ArrayList<>();//存放二手房界面

    public static Gson gson = new Gson();

    /**
     * Every activity still alive, oldest first: made in onCreate and kept by the lifecycle callbacks
     * set there.
     */
    public static List<Activity> mActivitys;

    /**
     * Credentials passed to MiPushClient.registerPush in initMiPush; used only on MIUI devices.
     */
    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    /**
     * Set in onCreate from MIUIUtil; chooses Xiaomi push over JPush for the whole run.
     */
    public static boolean isMiui = false;

    /**
     * Either "simple" or "tw"; setLanguage writes it to match the locale it applied.
     */
    public static String curLanguage = "simple";

    /**
     * filter1 to filter7 are the actions MyReceiver listens for in registerJPushReceiver.
     */
    private static final String filter1 = "cn.jpush.android.intent.REGISTRATION";    //用户注册SDK的intent

    private static final String filter2 = "cn.jpush.android.intent.UNREGISTRATION";

    private static final String filter3 = "cn.jpush.android.intent.MESSAGE_RECEIVED";    //用户接收SDK消息的intent

    private static final String filter4 = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";     //用户接收SDK通知栏信息的intent

    private static final String filter5 = "cn.jpush.android.intent.NOTIFICATION_OPENED";     //用户打开自定义通知栏的intent

    private static final String filter6 = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";     //用户接受Rich Push Javascript 回调函数的intent

    private static final String filter7 = "cn.jpush.android.intent.ACTION_CONNECTION_CHANGE"; //接收网络变化 连接/断开

    /**
     * Added as a category to both receiver filters in registerJPushReceiver.
     */
    private static final String filter8 = "com.cyviro.xs.activity";

    /**
     * Created and registered with WeChat in initWeChatSDK.
     */
    private static IWXAPI iwxapi;
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static List<String> topics = null;
    private static UserInfo userInfo = null;//user info

    /**
     * 极光推送接收器
     */
    private PushReceiver pushReceiver;
    /**
     * 闹钟广播接收器
     */
    private AlarmReceiver alarmReceiver;

    /**
     * The jFilter actions are the ones PushReceiver is registered for, at priority 1000, in
     * registerJPushReceiver.
     */
    private static final String jFilter1 = "cn.jpush.android.intent.NOTIFICATION_RECEIVED_PROXY";// 用户收到通知时的动作
    private static final String jFilter2 = "android.intent.action.USER_PRESENT";// 屏幕解锁
    private static final String jFilter3 = "android.net.conn.CONNECTIVITY_CHANGE";// 当前网络变化

    /**
     * Created lazily in initEngineManager, which onCreate calls once.
     */
    public BMapManager mBMapManager = null;
    public LocationService locationService;
    public Vibrator mVibrator;


    /**
     * Order matters: CONTEXT and mActivitys are set, and the lifecycle callbacks registered,
     * before any other setup, so helpers see a context and every activity created later is
     * tracked. setLanguage reads sharePreferenceUtil, so it must stay after that field is assigned
     * or it throws NullPointerException.
     */
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        CONTEXT = this;
        mActivitys = new ArrayList<>();
        // Adding on create and removing on destroy keeps mActivitys in creation order, so its last
        // entry is the newest activity still alive.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivitys.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivitys.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        //数据库
        LitePal.initialize(this);
        initEngineManager();
        Log.i(TAG, "幸福家应用启动中...");
        SDKInitializer.initialize(getApplicationContext());
        MyCrashHandler.create(this);
        // set up the AQUtility to enable the ondisk and inmemory cache
        AQUtility.setDebug(Define.DEBUG);
        // The cache directory is moved to external storage only while it is mounted; otherwise
        // AQuery keeps its own default location.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final File getExternal = Environment.getExternalStorageDirectory();
            File cacheDir = new File(getExternal, "xingfujia_cache");
            AQUtility.setCacheDir(cacheDir);
        }

        /**
         * 打上友盟统计的debug开关
         */
        MobclickAgent.setDebugMode(Define.DEBUG);

        isMiui = MIUIUtil.isMIUI();

        // The two push paths exclude each other: on MIUI, Xiaomi push is registered and JPush's
        // PushService and DownloadService are stopped and its push is turned off; elsewhere
        // initJPush turns JPush on and resumes it.
        if (isMiui) {
            initMiPush();//如果是小米系统，初始化小米推送
            Intent service = new Intent(CONTEXT, PushService.class);
            //关闭极光推送的service
            stopService(service);

            Intent dservice = new Intent(CONTEXT, DownloadService.class);
            stopService(dservice);
            // 关闭极光 SDK 推送功能
            JPushInterface.stopPush(CONTEXT);
        } else {
            initJPush();
        }
        initRongIM();

        // Must run before setLanguage, which reads sharePreferenceUtil, and before anything reads
        // CURRENT_USER.
        DATABASE = HyjDatabase.getInstance(this);
        sharePreferenceUtil = SharePreferenceUtil.getInstance(this, Define.SAVE_USER);
        CURRENT_USER = sharePreferenceUtil.getAgent();

        XfjApkFindUtil.findXfjApk(CONTEXT);

        // The two sizes are in bytes and go to AQuery as its trigger and target: once the cache
        // passes about 30 MB it is trimmed back toward about 10 MB, off the main thread.
        AQUtility.cleanCacheAsync(this, 30000000L, 10000000L);

        // android.content.ClipboardManager extends this older android.text.ClipboardManager, so
        // the cast holds.
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        setLanguage();
        initShareSDK();
        initWeChatSDK();
        // MobLink hands back restored scene data; it reaches the activity only if that activity is
        // one of the four types checked below. A null result or any other activity is ignored.
        // runOnUiThread runs the call at once when already on the UI thread and posts it
        // otherwise.
        MobLink.setRestoreSceneListener(new AbstractRestoreSceneListener() {
            @Override
            public void onReturnSceneData(final Activity activity, final HashMap<String, Object> result) {
                // 把场景数据交给对应的界面显示
                if (result != null) {
                    if (activity instanceof GroupBuyDetailActivity) {
                        final GroupBuyDetailActivity groupBuyDetailActivity = (GroupBuyDetailActivity) activity;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                groupBuyDetailActivity
                                        .onReturnSceneData(result);
                            }
                        });
                    } else if (activity instanceof AllNewsActivity) {
                        final AllNewsActivity allNewsActivity = (AllNewsActivity) activity;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                allNewsActivity.onReturnSceneData(result);
                            }
                        });
                    } else if (activity instanceof AllNewHouseActivity) {
                        final AllNewHouseActivity allNewHouseActivity = (AllNewHouseActivity) activity;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            allNewHouseActivity.onReturnSceneData(result);
                            }
                        });
                    }else if (activity instanceof WebViewActivity) {
                        final WebViewActivity webViewActivity = (WebViewActivity) activity;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webViewActivity.onReturnSceneData(result);
                            }
                        });
                    }
                }
            }
        });

    }

    private void initShareSDK() {
    }


    /**
     * Maps the stored choice to a locale: "simple" gives zh_CN, "tw" gives zh_TW, and anything
     * else, including an unset value, follows the system locale. The chosen locale is written into
     * the app's Resources configuration, and curLanguage is set to match.
     */
    private void setLanguage() {
        Locale curLocale = getResources().getConfiguration().locale;
        String language = sharePreferenceUtil.getLanguage();
        if ("simple".equals(language)) {
            Resources resources = getResources(); //获得res资源对象
            Configuration config = resources.getConfiguration(); //获得设置对象
            DisplayMetrics dm = resources.getDisplayMetrics(); //获得屏幕参数：主要是分辨率，像素等。
            config.locale = Locale.SIMPLIFIED_CHINESE; //简体中文
            resources.updateConfiguration(config, dm);
            curLanguage = "simple";
        } else if ("tw".equals(language)) {
            Resources resources = getResources(); //获得res资源对象
            Configuration config = resources.getConfiguration(); //获得设置对象
            DisplayMetrics dm = resources.getDisplayMetrics(); //获得屏幕参数：主要是分辨率，像素等。
            config.locale = Locale.TAIWAN; //繁体中文
            resources.updateConfiguration(config, dm);
            curLanguage = "tw";
        } else {
            // Only Chinese with country TW or HK gets traditional; for example zh_HK gives "tw",
            // while en_US or zh_SG falls through to simplified Chinese.
            if ((curLocale.getCountry().equals("TW") || curLocale.getCountry().equals("tw")
                    || curLocale.getCountry().equals("HK")|| curLocale.getCountry().equals("hk")) && curLocale.getLanguage().equals("zh")) {
                Resources resources = getResources(); //获得res资源对象
                Configuration config = resources.getConfiguration(); //获得设置对象
                DisplayMetrics dm = resources.getDisplayMetrics(); //获得屏幕参数：主要是分辨率，像素等。
                config.locale = Locale.TAIWAN; //繁体中文
                resources.updateConfiguration(config, dm);
                curLanguage = "tw";
            } else {
                Resources resources = getResources(); //获得res资源对象
                Configuration config = resources.getConfiguration(); //获得设置对象
                DisplayMetrics dm = resources.getDisplayMetrics(); //获得屏幕参数：主要是分辨率，像素等。
                config.locale = Locale.SIMPLIFIED_CHINESE; //简体中文
                resources.updateConfiguration(config, dm);
                curLanguage = "simple";
            }
        }
    }

    private void initWeChatSDK() {
        // The same WECHAT_APP_ID is used to create the API object and to register the app with
        // WeChat.
        iwxapi = WXAPIFactory.createWXAPI(CONTEXT, WECHAT_APP_ID);
        // 将应用的appId注册到微信
        iwxapi.registerApp(WECHAT_APP_ID);
    }

    /**
     * Application.onCreate runs in every process of the app, so shouldInit limits Xiaomi push
     * registration to the main process.
     */
    private void initMiPush() {
        //只在主进程中注册小米push服务
        if (shouldInit()) {
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
        }

    }

    /**
     * Returns true only when a running process has this process's pid and a name equal to the
     * package name, which is the default name of the app's main process; secondary processes get
     * false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Notifications use the custom layout, with its icon, title and text view ids, plus the
     * launcher icon for both the status bar and the layout. resumePush reverses an earlier
     * stopPush, so JPush delivers again on non-MIUI devices.
     */
    private void initJPush() {
        JPushInterface.init(this);
        jPushInterface = new JPushInterface();
        JPushInterface.setDebugMode(Define.DEBUG);
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(GlobalApplication.this,
                R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        cBuilder.statusBarDrawable = R.drawable.ic_launcher;
        cBuilder.layoutIconDrawable = R.drawable.ic_launcher;
        JPushInterface.setDefaultPushNotificationBuilder(cBuilder);
        // 恢复极光消息推送
        JPushInterface.resumePush(CONTEXT);
    }

    /**
     * Not called from onCreate; callers must invoke it. Each call registers new receivers and
     * replaces the field references, so the receivers from an earlier call stay registered.
     */
    public void registerJPushReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(filter1);
        filter.addAction(filter2);
        filter.addAction(filter3);
        filter.addAction(filter4);
        filter.addAction(filter5);
        filter.addAction(filter6);
        filter.addAction(filter7);
        filter.addCategory(filter8);
        jPushReceive = new MyReceiver();
        registerReceiver(jPushReceive, filter);

        pushReceiver = new PushReceiver();
        IntentFilter filters = new IntentFilter();
        filters.addAction(jFilter1);// 用户收到通知时的动作
        filters.addAction(jFilter2);// 屏幕解锁
        filters.addAction(jFilter3);// 当前网络变化
        filters.addCategory(filter8);
        // Higher priority puts PushReceiver earlier in the delivery order of ordered broadcasts
        // for these actions.
        filters.setPriority(1000);// 设置广播的优先级别
        registerReceiver(pushReceiver, filters);

        alarmReceiver = new AlarmReceiver();
        IntentFilter alarmFilter = new IntentFilter();
        registerReceiver(alarmReceiver, alarmFilter);


    }

    /**
     * Uses CONTEXT, so it must run after onCreate sets it. RongIM.init comes first, then the
     * extension module swap, then the message template and the listeners for received messages,
     * conversation clicks and connection status.
     */
    public static void initRongIM() {
        RongIM.init(CONTEXT);
        setMyExtensionModule();
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
        // 设置接收消息的监听器
        RongIM.setOnReceiveMessageListener(new MyRongReceivePushListener());
        RongIM.setConversationBehaviorListener(new MyConversationListListener());
        //设置连接状态监听器
        RongIM.setConnectionStatusListener(new MyRongConnectionStatusListener());

    }

    //替换融云默认的PlugModule
    public static void setMyExtensionModule() {
        // Replaces the first DefaultExtensionModule with SampleExtentionPluginModule. If the list
        // is null or holds no default module, nothing is unregistered and no plugin module is
        // added.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new SampleExtentionPluginModule());
            }
        }
    }

    /**
     * 根据id获取string文字
     */
    public static String getStringById(int id) {
        // An unknown id throws Resources.NotFoundException.
        return CONTEXT.getResources().getString(id);
    }

    public static String getVerName() {
        return Define.getVerName(CONTEXT);
    }

    /**
     * Finishes the top count activities, the current one included.
     */
    public static void finishActivity(int count) {
        // Walks from the top of the stack. With five activities and count 2, indices 4 and 3 are
        // finished; a count larger than the stack stops at index 0, and a count of 0 or less
        // finishes nothing. finish() removes nothing from the list until onActivityDestroyed, so
        // the indices stay valid during the loop.
        for (int i = mActivitys.size() - 1; i >= 0 && count > 0; i--, count--) {
            mActivitys.get(i).finish();
        }
    }

    /**
     * Like finishActivity(count), each finished activity first setting resultCode, so the one
     * left on top gets it in onActivityResult.
     */
    public static void finishActivity(int count, int resultCode) {
        // Example: finishActivity(1, RESULT_OK) sets RESULT_OK on the top activity and finishes
        // only that one.
        for (int i = mActivitys.size() - 1; i >= 0 && count > 0; i--, count--) {
            mActivitys.get(i).setResult(resultCode);
            mActivitys.get(i).finish();
        }
    }

    /**
     * The stack index of the first web page (WebViewActivity) still open, or -1 without one;
     * closeMilePost goes back to it.
     */
    public static int getMileStone() {
        // Scans from the oldest entry, so for a stack of Main, WebView, Detail, WebView it returns
        // 1.
        for (int i = 0; i < mActivitys.size(); i++) {
            if (mActivitys.get(i) instanceof WebViewActivity) {
                return i;
            }
        }
        return -1;
    }

    public static void RefreshGetAgent() {
        // Call after the stored agent changes so CURRENT_USER matches preferences.
        CURRENT_USER = sharePreferenceUtil.getAgent();
    }

    // 应用终止时关闭数据库
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on real devices,
        // so on a device the database is not closed here.
        DATABASE.close();//关闭数据库
        Log.e(TAG, "幸福家应用终止");
        super.onTerminate();
    }

    /**
     * 显示长文本toast提示
     */
    public static void showToastLong(String msg) {
        Toast.makeText(CONTEXT, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToastCenter(String msg) {
        // Inflated with a null parent because a Toast has no parent view; the message goes into
        // toast_text.
        View toastRoot = LayoutInflater.from(CONTEXT).inflate(R.layout.center_toast_layout, null);
        TextView textView = (TextView) toastRoot.findViewById(R.id.toast_text);
        textView.setText(msg);
        Toast toastStart = new Toast(CONTEXT);
        //居中显示，不做偏移
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setView(toastRoot);
        toastStart.show();

    }

    /**
     * 设置登录后的经纪人姓名
     */
    public static void setAgentRealName(String name) {
        sharePreferenceUtil.setAgentRealName(name);
    }

    /**
     * 判断是否开启了GPS
     *
     * @param context
     * @return true 表示开启
     */
    public static final boolean isOPenGps(final Context context) {
        // Only the GPS provider is checked, so this returns false when location comes from the
        // network provider alone.
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void showToast(String msg) {
        // Short-duration counterpart of showToastLong; like it, it uses CONTEXT and must be called
        // on a thread with a Looper.
        Toast.makeText(CONTEXT, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast needs a Looper, so the worker hands the toast to the main looper and then ends.
     */
    public static void showToastThread(final String msg) {
        new Thread(new Runnable() {
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        showToastLong(msg);
                    }
                });
            }
        }).start();
    }


    public void initEngineManager() {
        // The manager is built only once, but init is called with a new listener on every call.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(CONTEXT);
        }
        mBMapManager.init(new GlobalApplication.MyGeneralListener());
    }


    // 百度地图引擎初始化的事件监听
    public static class MyGeneralListener implements MKGeneralListener {

        /**
         * The permission state error code is ignored.
         */
        @Override
        public void onGetPermissionState(int iError) {
        }
    }


    /**
     * Shows a blocking dialog that cannot be dismissed by an outside touch; its button opens the
     * system wireless settings through the WIRELESS_SETTINGS action. Any exception while building
     * or showing the dialog is printed and swallowed, so callers get no error.
     */
    public static void networkErrorTips(final Context context) {
        try {
            CommonTipsDialog cd = new CommonTipsDialog(context, new CommonTipsDialog.CommonDialogCallback() {

                public void enter() {
                    context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                }
            });
            cd.SettitleAndButton("网络错误", "设置");
            cd.SetContent("您的设备网络无法链接，请检查您的网络设置");
            cd.SetContentGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            cd.setCanceledOnTouchOutside(false);
            cd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
