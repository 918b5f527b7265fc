/*
 * Process-wide singleton that sets up the IM SDK, signs the user in and out, posts notifications
 * for offline pushes, and holds configuration read elsewhere. init must run first, in the main
 * process: it stores the application context, reads the map key and package-derived action,
 * category and provider strings, sets the default theme, and then initImSdk wires the offline push
 * listener and observers. login and logout drive isLoggedIn and TitleObservable, where an empty
 * title means signed in, and logout uses that title to choose between an SDK logout and only
 * clearing caches. Most string getters return their field when it is non-empty and otherwise fall
 * back to the "discovery" SharedPreferences file, which is reachable only after init has stored a
 * context.
 */
package discovery;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.ChatActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import app.discovery.util.ForegroundTracker;
import app.discovery.util.TaskExecutor2;
import app.discovery.util.ToastUtils;

import app.chat2.FriendManager;
import app.chat2.GroupCache;
import app.chat2.ProfileManager;
import app.chat2.StrangerProfileCache;

import getConversationUser.ConversationObservable;
import getConversationUser.ChatGroupNotifier;
import getConversationUser.MessageObservable;
import getConversationUser.TitleObservable;

import java.util.Calendar;
import java.util.Set;

/**
 * manage the Discovery's Info.
 */
public final class DiscoveryManager {
    /**
     * Set only by init; while it is null, getContext and every preference lookup return null, so
     * the getters fall back to their fields.
     */
    private Context appContext;
    private TabBadge listener;
    private MenuListener conversationListener;
    PushHandler pushHandler;
    PermissionChecker featureChecker;
    HeaderProvider paramsProvider;
    DiscoveryLogger logger;

    /**
     * Written only inside the SDK login and logout callbacks, so it changes asynchronously after
     * those calls return.
     */
    private boolean isLoggedIn;
    /**
     * Zero counts as unset, and getMenuUpdateTime then reads the stored "menuUpdateTime"
     * preference.
     */
    private long menuUpdateTime;
    private String userId;
    private String siteCode;
    private String appId;
    private String token;
    private String authType;
    private String weiXinAppId;
    private String baseUrl;
    private Integer theme;
    private String amapApiKey;
    private Integer smallIconRes;
    /**
     * Tri-state: null lets isLogEnabled use the "enableLog" preference, and a non-null value
     * overrides it; init's own enableLog parameter only picks the SDK log level and is not stored
     * here.
     */
    private Boolean enableLog;
    private Set<String> hostWhitelist;
    private String userCode;

    /**
     * These stay empty until init reads package info; for package "a.b" they become "a.b.Action",
     * "a.b.Category" and "a.b.provider".
     */
    private String action = "";
    private String category = "";
    private String provider = "";

    private void setActionCategoryProvider(String action, String category, String provider) {
        this.action = action;
        this.category = category;
        this.provider = provider;
    }

    /**
     * Volatile so that the unlocked read in getInstance never sees a partly constructed instance.
     */
    private static volatile DiscoveryManager instance;

    private DiscoveryManager() {

    }

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the inner check
     * stops two threads that both saw null from building two instances.
     */
    public static DiscoveryManager getInstance() {
        if (instance == null) {
            synchronized (DiscoveryManager.class) {
                if (instance == null) {
                    instance = new DiscoveryManager();
                }
            }
        }
        return instance;
    }

    /**
     * return the app features.
     *
     * @return the app features.
     */
    public Set<String> getHostWhitelist() {
        return hostWhitelist;
    }

    /**
     * 处理跳转到聊天的 Intent, 已处理时返回 true.
     */
    public boolean handleChatIntent(Intent intent, ChatPageHandler chatPageHandler) {
        // Returns true only when a route is taken: fromChat with a non-null handler, or a
        // non-empty "identify" plus a non-null "type". With fromChat true and a null handler, the
        // identify branch is skipped and the result is false.
        if (intent != null) {
            if (intent.getBooleanExtra("fromChat", false)) {
                if (chatPageHandler != null) {
                    chatPageHandler.onChatOpened();
                    return true;
                }
            } else {
                String id = intent.getStringExtra("identify");
                TIMConversationType type = (TIMConversationType) intent.getSerializableExtra("type");
                if (type != null && ! TextUtils.isEmpty(id)) {
                    // Uses the application context, so this needs init to have run first.
                    ChatActivity.start(getContext(),id, type);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks conversations by index and stops at the first non-System one with a nonzero unread
     * count; System conversations never count, and zero conversations give false.
     */
    public boolean hasUnreadMessages(){
        boolean hasUnreadMessages = false;
        long count = TIMManager.getInstance().getConversationCount();
        for (long i = 0; i < count; i++) {
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            if (conversation.getType() != TIMConversationType.System && conversation.getUnreadMessageNum() != 0){
                hasUnreadMessages = true;
                break;
            }
        }
        return hasUnreadMessages;
    }

    /**
     * 初始化IM SDK
     */
    public void init(Application app, int smallIcon, boolean enableLog) {
        if (app == null) {

            return;
        }
        // Outside the main process nothing is set up, so appContext stays null and the SDK is
        // never initialised there.
        if (! MsfSdkUtils.isMainProcess(app)) {
            return;
        }
        //初始化前台跟踪控制器
        ForegroundTracker.register(app);
        TaskExecutor2.getInstance().getMainHandler();
        appContext = app.getApplicationContext();
        smallIconRes = smallIcon;
        //获取高德Map Key
        try {
            // GET_META_DATA is needed for metaData to be filled; without it the map key lookup is
            // skipped and amapApiKey stays null.
            ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null){
                    amapApiKey = applicationInfo.metaData.getString("com.amap.api.v2.apikey");
                }
                setActionCategoryProvider(applicationInfo.packageName + ".Action", applicationInfo.packageName + ".Category", applicationInfo.packageName + ".provider");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the map key and the action, category and provider
            // strings keep their earlier values and init carries on.
            e.printStackTrace();
        }
        // Callers who want another theme must call setTheme after init, since this overwrites it.
        setTheme(R.style.DiscoveryAppTheme);

        // enableLog true selects INFO and false selects WARN; the level goes through its ordinal
        // and initImSdk turns it back into the enum.
        initImSdk((enableLog ? TIMLogLevel.INFO : TIMLogLevel.WARN).ordinal());
    }

    /**
     * 初始化IM SDK
     * @param logLevelOrdinal TIMLogLevel 的序号
     */
    void initImSdk(int logLevelOrdinal){
        // The push listener and log level are set before TIMManager.init, and the observers
        // register after it; the title is then set to the re-login prompt, which only a successful
        // login clears.
        registerOfflinePush();
        // logLevelOrdinal must be a valid TIMLogLevel index, or values() throws
        // ArrayIndexOutOfBoundsException.
        TIMManager.getInstance().setLogLevel(TIMLogLevel.values()[logLevelOrdinal]);
        TIMManager.getInstance().init(getContext());
        TIMManager.getInstance().disableAutoReport();
        TIMManager.getInstance().disableCrashReport();
        //监听所有的消息
        ConversationObservable.getInstance().register();
        //监听所有的群信息
        ChatGroupNotifier.getInstance().register();
        //默认为请重新登录
        TitleObservable.getInstance().setTitle("请重新登录");
        Log.d("Discovery","initIMsdk");
    }

    /**
     * 登录IM: the app's user id and token sign in; once signed in the title is cleared, else it
     * tells why chat is unavailable.
     */
    public void login(String userId, String token) {
        // Credentials are stored before the asynchronous login, so getUserId and getToken return
        // them even if the login later fails.
        this.userId = userId;
        this.token = token;
        TIMManager.getInstance().login(userId, token, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                isLoggedIn = false;
                TitleObservable.getInstance().setTitle(TextUtils.isEmpty(desc) ? "请重新登录" : desc);
            }

            @Override
            public void onSuccess() {
                isLoggedIn = true;
                TitleObservable.getInstance().setTitle("");
            }
        });
    }

    /**
     * 注册离线推送通知
     */
    void registerOfflinePush(){
        TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
            @Override
            public void handleNotification(TIMOfflinePushNotification notification) {
                //需要判断是否接收通知
                if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                    Log.d("offLinePush", notification.getContent());
                    // Title precedence is the sender nickname, then the notification title, and
                    // the system sender marker is shown as 系统通知.
                    String title = notification.getSenderNickName();
                    if (TextUtils.isEmpty(title)) {
                        title = notification.getTitle();
                    }
                    if (TextUtils.equals(title, "@TIM#SYSTEM")){
                        title = "系统通知";
                    }
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext());
                    builder.setContentTitle(title);
                    builder.setContentText(notification.getContent());
                    builder.setSmallIcon(getSmallIconRes());
                    builder.setTicker("收到一条新消息");
                    builder.setAutoCancel(true);
                    //按声音、震动设置选择通知的默认效果
                    if (isSoundEnabled() && isVibrateEnabled()) {
                        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                    } else if (isVibrateEnabled()) {
                        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
                    } else if (isSoundEnabled()) {
                        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                    } else {
                        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
                    }
                    // Tapping the notification opens the app's launcher activity rather than the
                    // conversation.
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                    // The uptime-based request code, truncated to int, normally differs per
                    // notification, so each gets its own PendingIntent rather than overwriting an
                    // earlier one.
                    builder.setContentIntent(PendingIntent.getActivity(getContext(), (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    Notification pushNotification = builder.build();
                    NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // The conversation id is the tag and 0x208 the fixed id, so a new push from
                    // the same conversation replaces that conversation's earlier notification
                    // while different conversations stack.
                    notificationManager.notify(notification.getConversationId(), 0x208, pushNotification);
                }
            }
        });
    }

    /**
     * 是否使用自定义通知
     * @return true 使用自定义通知
     */
    public boolean isCustomNotificationEnabled(){
        // Null when there is no context, that is before init or outside the main process.
        if (getSharedPreferences("discovery")!= null) {
            return getSharedPreferences("discovery").getBoolean("CustomNotification", false);
        }
        return false;
    }

    public boolean isLogEnabled() {
        // The preference is read only when enableLog is null and a context exists; otherwise the
        // field decides, and a null field gives false.
        if (getSharedPreferences("discovery") !=null && enableLog == null){
            return getSharedPreferences("discovery").getBoolean("enableLog", false);
        }
        return Boolean.TRUE.equals(enableLog);
    }

    public boolean isSoundEnabled() {
        // Hours 21–23 and 0–8 are quiet, so 08:45 gives hour 8 and false, while 09:00 defers to
        // the "isSound" preference, which defaults to true.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 21 || hour <= 8) {
            return false;
        }
        if (getSharedPreferences("discovery") != null) {
            return getSharedPreferences("discovery").getBoolean("isSound", true);
        }
        return true;
    }

    public boolean isVibrateEnabled() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Same quiet hours as isSoundEnabled; outside them the "isVibrate" preference decides,
        // defaulting to true.
        if (hour >= 21 || hour <= 8) {
            return false;
        }
        if ( getSharedPreferences("discovery")!= null) {
            return getSharedPreferences("discovery").getBoolean("isVibrate", true);
        }
            return true;
    }

    /**
     * 退出登录并释放缓存
     */
    public void logout( ) {
        // 删除对应用户的 session
        try {
            // A non-empty title means no successful login (the initImSdk prompt or a login error),
            // so only local caches are released and the SDK logout is skipped; isLoggedIn is left
            // as is here.
            if (! TextUtils.isEmpty(TitleObservable.getInstance().getTitle())) {
                TitleObservable.getInstance().release();
                MessageObservable.getInstance().release();
                FriendManager.getInstance().release();
                GroupCache.getInstance().release();
                ProfileManager.getInstance().release();
                StrangerProfileCache.getInstance().clearCache();
                return;
            }
            // On SDK logout failure, the caches and isLoggedIn stay unchanged and a toast shows
            // desc or a retry-later message.
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.i("discovery", desc);
                    ToastUtils.showToast(getContext(), TextUtils.isEmpty(desc)? "退出登录失败，请稍后重试":desc);
                }

                @Override
                public void onSuccess() {
                    isLoggedIn = false;
                    TitleObservable.getInstance().release();
                    MessageObservable.getInstance().release();
                    FriendManager.getInstance().release();
                    GroupCache.getInstance().release();
                    ProfileManager.getInstance().release();
                    StrangerProfileCache.getInstance().clearCache();
                }
            });
        } catch (Throwable t) {
            // Any Throwable from the releases or the SDK call is printed and swallowed, so logout
            // never throws to its caller.
            t.printStackTrace();
        }
    }

    /**
     * set the SDK Theme Id
     *
     * @param theme
     *         the style/theme.
     * @return instance of {@link #DiscoveryManager}
     */
    public DiscoveryManager setTheme(Integer theme) {
        // Accepts null and returns this so calls can be chained.
        this.theme = theme;
        return this;
    }

    /**
     * set the listener for update tab bar.
     * @param listener A {@link TabBadge}
     */
    public void setListener(TabBadge listener) {
        this.listener = listener;
    }

    public String getAppId() {
        // Field first, then the "appId" preference (null if missing); the preference value is
        // returned without being stored in the field, so each call with an empty field reads it
        // again.
        if (getSharedPreferences("discovery") != null&& TextUtils.isEmpty(appId)){
            return getSharedPreferences("discovery").getString("appId",null);
        }
        return appId;
    }

    public Context getContext() {
        return appContext;
    }

    public String getAuthType() {
        if (getSharedPreferences("discovery") != null&& TextUtils.isEmpty(authType)) {
            return getSharedPreferences("discovery").getString("authType", null);
        }
        return authType;
    }

    public SharedPreferences getDefaultPreferences() {
        // Null before init or in a non-main process, because no context has been stored.
        if (getContext() != null){
            return android.preference.PreferenceManager.getDefaultSharedPreferences(getContext());
        }
        return null;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public String getAction() {
        return action;
    }

    public DiscoveryLogger getLogger(){
        return logger;
    }

    public String getProvider() {
        return provider;
    }

    public String getCategory() {
        return category;
    }

    public Integer getTheme() {
        return theme;
    }

    public String getBaseUrl() {
        if (getSharedPreferences("discovery") != null&& TextUtils.isEmpty(baseUrl)) {
            return getSharedPreferences("discovery").getString("baseUrl", null);
        }
        return baseUrl;
    }

    public String getAmapApiKey() {
        return amapApiKey;
    }

    public Integer getSmallIconRes() {
        return smallIconRes;
    }

    public long getMenuUpdateTime() {
        // A stored value is returned only while the field is still zero; a non-zero field always
        // wins.
        if (getSharedPreferences("discovery") != null&& menuUpdateTime == 0) {
            return getSharedPreferences("discovery").getLong("menuUpdateTime", 0L);
        }
        return menuUpdateTime;
    }

    public TabBadge getListener() {
        return listener;
    }

    public MenuListener getConversationListener() {
        return conversationListener;
    }

    /**
     * An empty name selects the default preferences.
     */
    public SharedPreferences getSharedPreferences(String name) {
        // Null or empty name selects the default preferences; any other name opens that private
        // file. Both paths return null without a context.
        if (TextUtils.isEmpty(name)){
            return getDefaultPreferences();
        }
        if (getContext() != null) {
            return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return null;
    }

    public PushHandler getPushHandler() {
        return pushHandler;
    }

    public String getSiteCode() {
        if (getSharedPreferences("discovery") != null&& TextUtils.isEmpty(siteCode)) {
            // Unlike the null-defaulting getters, a missing "siteCode" yields an empty string;
            // userCode and userId do the same.
            return getSharedPreferences("discovery").getString("siteCode", "");
        }
        return siteCode;
    }

    public String getToken() {
        // After login the token field is set, so the preference matters only before login or when
        // login was given an empty token.
        if (getSharedPreferences("discovery") != null&& TextUtils.isEmpty(token)) {
            return getSharedPreferences("discovery").getString("token", null);
        }
        return token;
    }
    public String getUserCode(){
        if (getSharedPreferences("discovery") != null&& TextUtils.isEmpty(userCode)){
            return getSharedPreferences("discovery").getString("userCode", "");
        }
        return userCode;
    }
    public String getUserId() {
        if (getSharedPreferences("discovery") != null && TextUtils.isEmpty(userId)) {
            return getSharedPreferences("discovery").getString("userId", "");
        }
        return userId;
    }

    public PermissionChecker getFeatureChecker() {
        return featureChecker;
    }

    public HeaderProvider getParamsProvider() {
        return paramsProvider;
    }

    public String getWeiXinAppId() {
        if (getSharedPreferences("discovery") != null && TextUtils.isEmpty(weiXinAppId)) {
            // Unlike the other getters, this writes the preference value into the field, so later
            // calls skip the lookup once it is non-empty.
            weiXinAppId = getSharedPreferences("discovery").getString("weiXinAppId", null);
        }
        return weiXinAppId;
    }

}
