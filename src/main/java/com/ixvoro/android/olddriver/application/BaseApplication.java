/*
 * Sets up process-wide services when the app process starts. The instance stores itself in a
 * static field for getAppContext, installs MultiDex in attachBaseContext, and in onCreate
 * initializes networking, location, analytics, monitoring, printing and view libraries. Push is
 * wired last, in a fixed order: vendor channels, then the push context holder and PushAgent
 * pre-init, then registerPushAgent. That method binds the device token to the stored user's uid
 * and installs two handlers: one routes notification clicks from a nested JSON payload, the other
 * speaks voice content when the user's sound settings allow it.
 */
package com.ixvoro.android.olddriver.application;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.analytics.StatsReporter;
import app.push.ResultCallback;
import app.config.AppConstants;
import app.config.AppPreferences;
import connectivity.NetworkInfoProvider;
import app.prefs.SettingsPrefs;
import app.core.AppContextHolder;
import push.PushConfig;
import app.util.AppUtils;
import app.util.AutoStartPermissionHelper;

import voice.SoundPlayer;
import voice.SoundType;

import com.ixvoro.android.bpush.network.model.BPResponse;
import com.ixvoro.android.bsprinter.manager.BSPrinterManager;
import com.ixvoro.android.zview.ZViewApp;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.SoundSetModel;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.response.MyMessageCenterListResModel;
import com.ixvoro.android.olddriver.model.view.PushMessageModel;
import com.ixvoro.android.olddriver.view.splash.SplashActivity;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.Constants;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.message.inapp.InAppMessageManager;

import discovery.DiscoveryManager;

import androidx.multidex.MultiDex;

import java.util.Arrays;
import java.util.List;

import monitor.MonitorManager;

import connectivity.NetworkUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import router.Router;

import startup.ContextInitializer;

import app.util.JsonUtils;

public class BaseApplication extends Application {

    /**
     * Set at the start of onCreate; until then it is null, so anything calling getAppContext
     * before onCreate gets null.
     */
    private static Application appInstance;

    /**
     * Returns the stored application instance, or null when onCreate has not yet run.
     */
    public static Context getAppContext() {
        return appInstance != null ? appInstance : null;
    }
    /**
     * Holds the DiscoveryManager singleton once onCreate has initialized it with the launcher
     * icon.
     */
    DiscoveryManager appInitializer;
    /**
     * Registers each vendor push channel with its app credentials; onCreate calls this before
     * initUmengPush so the channels exist when PushAgent registers.
     */
    private void registerVendorPush() {
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(this);
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(this);
    }
    /**
     * Initializes the push context holder and pre-initializes the Umeng SDK, then registers the
     * PushAgent. In the main process registration runs on a new background thread, so it does not
     * block onCreate. In any other process it runs synchronously on the calling thread.
     */
    private void initUmengPush() {
        AppContextHolder.getInstance().init(this, new PushConfig("YOUR_BPUSH_APP_ID"), false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "android");

        if (UMUtils.isMainProgress(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("UMLog", "线程 main ");
                    registerPushAgent();
                }
            }).start();
        } else {
            Log.e("UMLog", "线程 channel ");
            registerPushAgent();
        }
        InAppMessageManager inAppMessageManager = InAppMessageManager.getInstance(this);
        //显示log日志
        inAppMessageManager.setInAppMsgDebugMode(true);
    }

    /**
     * True when the router's page stack holds at least one page, meaning the app already has
     * screens open; a null or empty stack gives false. The click handler uses this to choose
     * direct routing over a restart through the splash screen.
     */
    private boolean hasCachedData() {
        if (Router.getInstance().getPageStack() != null && Router.getInstance().getPageStack().size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * 友盟初始化
     */
    private void registerPushAgent() {
        // Each call to register repeats the token callback below, so the token binding is redone
        // on every app start.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setDisplayNotificationNumber(3);//设置最多显示的通知条数
        pushAgent.setResourcePackageName("com.ixvoro.android.olddriver");
        //注册推送服务 每次调用register都会调用该回调 根据返回deviceToken 保存到服务器
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(Application.class.getSimpleName(), "注册成功：deviceToken：-------->  " + deviceToken);
                UserModel model = AppPreferences.getInstance().getUserInfo();
                // uid stays null when no user is stored; the token is then bound without a user
                // id.
                String uid = null;
                if (model != null) {
                    uid = model.uid;
                }
                AppContextHolder.getInstance().bindDeviceToken(uid, deviceToken, null, new ResultCallback<BPResponse<String>>() {
                    @Override
                    public void onSuccess(BPResponse<String> data) {
                        Log.i(Application.class.getSimpleName(), "成功：data：-------->  " + data);
                    }
                    @Override
                    public void onFailure(String message, int errorCode) {
                        Log.e(Application.class.getSimpleName(), "失败：errorCode：-------->  " + errorCode);
                    }
                });
            }
            @Override
            public void onFailure(String s, String s1) {
                Log.e(Application.class.getSimpleName(), "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
        //自定义通知栏打开动作：
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // The payload is JSON nested twice: the extra "best.notification.extra" holds a
                // PushMessageModel, whose extData holds a MyMessageCenterListResModel. A missing
                // extra gives a null msg.
                String msg = uMessage.extra != null ? uMessage.extra.get("best.notification.extra") : null;
                PushMessageModel pushMessageModel = JsonUtils.fromJson(msg, PushMessageModel.class);
                String extData = pushMessageModel != null ? pushMessageModel.getExtData() : null;
                MyMessageCenterListResModel listResModel = JsonUtils.fromJson(extData, MyMessageCenterListResModel.class);
                if (listResModel != null) {
                    // With pages already open, the jump type, task id and source id are handled at
                    // once. Otherwise the detail is saved to preferences and the app starts from
                    // SplashActivity, which can pick up the saved message.
                    if (hasCachedData()) {
                        AppUtils.handleMessageEvent(listResModel.getJumpTypeCode(), listResModel.getTaskId(), listResModel.getSourceId());
                    } else {
                        AppPreferences.getInstance().saveMessageDetail(listResModel);
                        SplashActivity.start();
                    }
                }
                Log.i(Application.class.getSimpleName(), "notificationClickHandler " + uMessage);
            }
        };
        // Runs once per registerPushAgent call, when the handlers are built, not on each
        // notification click.
        EventTracker.logEventWithSource("application","推送打开");
        //自定义通知栏及语音播报
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                Log.i(Application.class.getSimpleName(), "message " + uMessage);
            }
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                //获取消息详情 用于语音播报
                String msg = uMessage.extra != null ? uMessage.extra.get("best.notification.extra") : null;
                PushMessageModel pushMessageModel = JsonUtils.fromJson(msg, PushMessageModel.class);
                String extData = pushMessageModel != null ? pushMessageModel.getExtData() : null;
                MyMessageCenterListResModel listResModel = JsonUtils.fromJson(extData, MyMessageCenterListResModel.class);

                List<SoundSetModel> soundSetModels = AppPreferences.getInstance().getSoundSettings();
                UserModel userModel = AppPreferences.getInstance().getUserInfo();
                SoundSetModel soundSetModel = new SoundSetModel();
                // Picks the first stored sound setting whose phone equals the logged-in user's
                // phone. For example, with settings [A phone "138", B phone "139"] and user phone
                // "139", i reaches 1 and B is used. If nothing matches, or there are no settings
                // or no user, a fresh SoundSetModel with its default flags is kept.
                int i = 0;
                if (soundSetModels != null && soundSetModels.size() > 0 && userModel != null) {
                    while (i < soundSetModels.size()) {
                        if (!TextUtils.isEmpty(soundSetModels.get(i).getPhone()) && soundSetModels.get(i).getPhone().equals(userModel.phone)) {
                            soundSetModel = soundSetModels.get(i);
                            break;
                        }
                        i++;
                    }
                }
                // A fresh or phone-less setting gets the current user's phone, so it carries the
                // user's identity.
                if (TextUtils.isEmpty(soundSetModel.getPhone()) && userModel != null) {
                    soundSetModel.setPhone(userModel.phone);
                }
                // Nothing is spoken unless the message parsed and its voice flag is set.
                // getTemplateName must not be null here, because a switch on a null String throws
                // NullPointerException.
                if (listResModel != null && listResModel.isVoiceFlag()) {
                    // Each template name is gated by its own sound flag: the first by the work
                    // flag, the second by the task flag, and the last three together by the bid
                    // flag. Template names that match no case are silent.
                    switch (listResModel.getTemplateName()) {
                        case "工单驳回提醒":
                            if (soundSetModel.isWorkSoundFlag()) {
                                SoundPlayer.getInstance().speak(listResModel.getVoiceContent());
                            }
                            break;
                        case "新任务提醒":
                            if (soundSetModel.isTaskSoundFlag()) {
                                SoundPlayer.getInstance().speak(listResModel.getVoiceContent());
                            }
                            break;
                        case "专属货源匹配":
                        case "历史报价匹配":
                        case "历史中标匹配":
                            if (soundSetModel.isBidSoundFlag()) {
                                SoundPlayer.getInstance().speak(listResModel.getVoiceContent());
                            }
                            break;
                    }
                }
                //展示通知栏
                return super.getNotification(context, uMessage);
            }
        };
        //友盟通知栏打开回调
        pushAgent.setNotificationClickHandler(notificationClickHandler);
        //友盟透传自定义业务回调
        pushAgent.setMessageHandler(messageHandler);

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed right after super.attachBaseContext, before any class from a
        // secondary dex is loaded. A RuntimeException here is printed and swallowed so that
        // startup goes on.
        try {
            MultiDex.install(this);
        } catch (RuntimeException ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that the getAppContext calls further down in onCreate receive this
        // instance rather than null.
        appInstance = this;
        Constants.ENVIRONMENT = "debug";
        NetworkUtils.init(getAppContext(), null);
        //初始化定位服务
        LocationServiceManager.getInstance().init(this);
        AnalyticsHelper.setContext(this);
        EventTracker.setContext(this);
        ContextInitializer.init(this);
        // Sets the clean-day setting to 7 on every start, overwriting any value stored earlier.
        SettingsPrefs.getInstance().setCleanDay(7L);

        NetworkInfoProvider.init(getAppContext());
        StatsReporter.initAnalytics(getAppContext());
        MonitorManager.getInstance().start();
        MonitorManager.getInstance().init(getAppContext());

        appInitializer = DiscoveryManager.getInstance();
        // The final false argument is passed through to DiscoveryManager.init as given.
        appInitializer.init(this, AppUtils.getLauncherIcon(), false);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        BSPrinterManager.init(this);
        ZViewApp.initializeApp(this);

        AutoStartPermissionHelper.init(this);

        //注册厂商通道
        registerVendorPush();
        //初始化友盟
        initUmengPush();

        //初始化语音
        SoundPlayer.getInstance().init(this, Arrays.asList(SoundType.defaultType(), SoundType.withAppId(AppConstants.getWeixinAppId())));

        // The location open API is initialized last, after the debug environment constant set at
        // the top of onCreate.
        LocationOpenApi.init(this);
    }
}
