package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.netmonitor.view.NetMonitorDetailActivity;
import com.ixvoro.android.netmonitor.view.NetMonitorHomeActivity;
import com.ixvoro.android.netmonitor.view.NetMonitorListActivity;
import com.ixvoro.android.olddriver.location.LocationService;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.SpeedTipModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.view.image.BigPicActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.setting.SetActivity;
import com.ixvoro.android.olddriver.view.my.work.WorkListActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.config.AppPreferences;
import app.config.ServerConfig;
import log.LogManager;
import network.ApiClient;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

/** Platform services (jobs 1, 5-8, 82, 86, 87). */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest extends AppRun {
    @BeforeClass
    public static void pointPushAtBackend() {
        app.push.ServerConfig.serverUrl = backend.baseUrl() + "apppush/";
        ServerConfig.GPS_UPLOAD_URL = backend.baseUrl() + "t8/location/accept";
        ServerConfig.STS_REGISTRY_URL = backend.baseUrl() + "sts/common/regist";
        ServerConfig.LOG_ENDPOINT = backend.baseUrl();
    }

    @AfterClass
    public static void resetPush() {
        app.push.ServerConfig.serverUrl = null;
        ServerConfig.GPS_UPLOAD_URL = "https://gpsapi.example/t8/location/accept";
        ServerConfig.STS_REGISTRY_URL = "https://appstslog.example/sts/common/regist";
        ServerConfig.LOG_ENDPOINT = "https://cn-hangzhou.log.aliyuncs.com";
    }

    /** Job 1: BaseApplication's start-up registers with push and binds the device token on the push server. */
    @Test
    public void startUpBindsPushToken() {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> PushAgent.getInstance(app).getRegistrationId() != null
                && backend.store().find("pushRegistrations", "deviceToken", PushAgent.getInstance(app).getRegistrationId()) != null);
        JsonNode reg = backend.store().find("pushRegistrations", "deviceToken", PushAgent.getInstance(app).getRegistrationId());
        assertEquals("android", reg.path("platform").asText());
        assertTrue(reg.path("deviceId").asText().length() > 0);
    }

    /** Job 5: a push with a voice template speaks it; tapping a push opens the screen it links to. */
    @Test
    public void pushSpeaksAndOpensItsScreen() throws Exception {
        logIn();
        open(com.ixvoro.android.olddriver.view.main.MainActivity.class);
        TextToSpeech tts = chineseTts();
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        push.deliver(message("go_app", "{\"jumpTypeCode\":16,\"voiceFlag\":true,\"templateName\":\"新任务提醒\",\"voiceContent\":\"您有新的任务\"}"));
        idle();
        assertEquals("您有新的任务", shadowOf(tts).getLastSpokenText());
        push.click(message("go_custom", "{\"jumpTypeCode\":16}"));
        idle();
        assertEquals(WorkListActivity.class, nextScreen().getClass());
    }

    /** Job 5: a push tapped while the app is closed starts it; once the main screen is up, the push's screen opens, once. */
    @Test
    public void pushTappedWhileClosedOpensItsScreenAfterStart() throws Exception {
        logIn();
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).click(message("go_custom", "{\"jumpTypeCode\":16}"));
        nextScreen();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(MainActivity.class, nextScreen().getClass());
        idle();
        assertEquals(WorkListActivity.class, nextScreen().getClass());
        assertNull(AppPreferences.getInstance().getMessageDetail());
    }

    /** Job 5: a push that carries no app payload is still shown, and tapping it does not stop the app. */
    @Test
    public void pushWithoutPayloadIsShown() throws Exception {
        logIn();
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        UMessage notice = new UMessage(new JSONObject()
                .put("body", new JSONObject().put("title", "公告").put("text", "系统维护通知").put("after_open", "go_custom")));
        push.deliver(notice);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "系统维护通知".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        push.click(notice);
        idle();
    }

    /** Job 6: the location service started with the app runs in the foreground under its own notification. */
    @Test
    public void locationServiceShowsItsNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(1);
        assertEquals("location", shown.getChannelId());
        assertEquals("司机正在持续定位", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    /** Job 6: with location allowed, the main screen tracks GPS fixes, warns of speeding past the platform's limit and uploads the fixes. */
    @Test
    public void locationTrackingUploadsFixesAndWarnsOfSpeeding() {
        TestScheduler uploadClock = new TestScheduler();
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> uploadClock);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LocationServiceManager.LOCATION_PERMISSIONS);
        logIn();
        ObjectNode limit = backend.store().find("sysconfig", "code", "gpsUploadInterval").deepCopy();
        limit.put("code", "SpeedThreshold").putArray("value").add("80");
        backend.store().put("sysconfig", "code", limit);
        // as the service saved it on earlier fixes: over the speed limit for two minutes
        SpeedTipModel speeding = new SpeedTipModel();
        speeding.startOverSpeedTime = System.currentTimeMillis() - 2 * 60 * 1000;
        AppPreferences.getInstance().saveSpeedTip(speeding);
        open(com.ixvoro.android.olddriver.view.main.MainActivity.class);
        TextToSpeech tts = chineseTts();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix(30.27, 120.15, 25)); // 90 km/h: over the platform's 80 km/h limit
        idle();
        assertEquals(30.27, LocationServiceManager.getInstance().getLastLocation().getLatitude(), 0.001);
        assertEquals("您已超速，请立即减速！", shadowOf(tts).getLastSpokenText());
        assertEquals(1, backend.store().find("driverremind", "owner", "10001").path("type").asInt());
        uploadClock.advanceTimeBy(30, TimeUnit.SECONDS);
        ObjectNode point = backend.store().find("gpsPoints", "longitude", "120.15");
        assertEquals("13800000001", point.path("driver").asText());
        assertEquals(25, point.path("speed").asDouble(), 0.1);
        uploadClock.advanceTimeBy(30, TimeUnit.SECONDS); // sent fixes are not sent again
        assertEquals(1, backend.store().where("gpsPoints", "longitude", "120.15").size());
    }

    /** Job 6's rule: a location request without the location permission fails at once; with it, it takes one fix. */
    @Test
    public void locationRequestNeedsPermission() {
        Application app = RuntimeEnvironment.getApplication();
        logIn();
        idle();
        List<LocationModel> got = new ArrayList<>();
        location.LocationListener listener = got::add;
        LocationServiceManager.getInstance().requestLocation(listener);
        assertEquals(Arrays.asList(LocationModel.FAILED), got);
        shadowOf(app).grantPermissions(LocationServiceManager.LOCATION_PERMISSIONS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        open(com.ixvoro.android.olddriver.view.main.MainActivity.class); // starts tracking, now that it may
        LocationServiceManager.getInstance().requestLocation(listener);
        await(() -> {
            shadowOf(lm).simulateLocation(fix(31.23, 121.47, 0));
            idle();
            return got.size() == 2 && listener != null; // held until the fix arrives: the service keeps it weakly
        });
        assertEquals(31.23, got.get(1).getLatitude(), 0.001);
        LocationServiceManager.getInstance().stopLocating();
    }

    /** Job 6's rule: a location request while the service is not connected (here: it went away) fails at once. */
    @Test
    public void locationRequestWithoutServiceFails() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LocationServiceManager.LOCATION_PERMISSIONS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        idle();
        LocationServiceManager.getInstance().onServiceDisconnected(new ComponentName(app, LocationService.class));
        List<LocationModel> got = new ArrayList<>();
        LocationServiceManager.getInstance().requestLocation(got::add);
        assertEquals(Arrays.asList(LocationModel.FAILED), got);
    }

    /** Job 7: a photo goes up through the uploader: a policy from the backend, then its bytes to the storage service. */
    @Test
    @Config(shadows = NumericOnlyAddresses.class)
    public void photoUploadKeepsItsBytes() throws Exception {
        logIn();
        Activity main = open(com.ixvoro.android.olddriver.view.main.MainActivity.class);
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};
        File photo = new File(main.getCacheDir(), "receipt.jpg");
        Files.write(photo.toPath(), bytes);
        List<UploadFileResultReqModel> uploaded = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        new ImageUploaderImpl(resultView(uploaded, messages), main).uploadToOss(Arrays.asList(photo.getPath()));
        await(() -> {
            idle();
            return !uploaded.isEmpty();
        });
        JsonNode kept = backend.store().find("ossObjects", "key", uploaded.get(0).fileKey);
        assertArrayEquals(bytes, kept.path("content").binaryValue());
        assertTrue(messages.isEmpty());
    }

    /** Job 7's rule: a photo the storage service never gets (here: gone before it was sent) is reported, not awaited. */
    @Test
    @Config(shadows = NumericOnlyAddresses.class)
    public void photoUploadFailureIsReported() {
        logIn();
        Activity main = open(com.ixvoro.android.olddriver.view.main.MainActivity.class);
        List<UploadFileResultReqModel> uploaded = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        new ImageUploaderImpl(resultView(uploaded, messages), main).uploadToOss(Arrays.asList(new File(main.getCacheDir(), "gone.jpg").getPath()));
        await(() -> {
            idle();
            return !messages.isEmpty();
        });
        assertEquals(Arrays.asList("图片上传异常"), messages);
        assertTrue(uploaded.isEmpty());
    }

    /** Job 7's rule: without a network the uploader asks for one and sends nothing. */
    @Test
    public void photoUploadWithoutNetworkAsksForIt() {
        logIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        List<UploadFileResultReqModel> uploaded = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        new ImageUploaderImpl(resultView(uploaded, messages)).uploadToOss(Arrays.asList("/sdcard/receipt.jpg"));
        idle();
        assertEquals(Arrays.asList("请检查你的网络"), messages);
        assertTrue(uploaded.isEmpty());
    }

    /** Job 8: a server call is recorded by the net monitor and its log reaches the log service when the countdown ends. */
    @Test
    public void serverCallLogReachesLogService() throws Exception {
        noCountdownRunning();
        logIn();
        ApiClient.getService().getCurrentUserInfo().toBlocking().first();
        await(() -> {
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            return backend.store().find("logs", "path", "lsjapi/user/currentUserInfo") != null;
        });
        ObjectNode log = backend.store().find("logs", "path", "lsjapi/user/currentUserInfo");
        assertEquals("netmonitorstore", log.path("logstore").asText());
        assertEquals("fnsj", log.path("project").asText());
        assertEquals("13800000001", log.path("phone").asText());
    }

    /** Job 8: a tracked call's log reaches the log service with its body, but without the login token. */
    @Test
    public void trackedCallLogKeepsNoToken() throws Exception {
        noCountdownRunning();
        logIn();
        ApiClient.getService().remindDriver("{\"type\":2}").toBlocking().first();
        List<ObjectNode> logs = new ArrayList<>();
        await(() -> {
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            backend.store().where("logs", "logstore", "nettrackstore").stream()
                    .filter(l -> l.path("requestBody").asText().contains("%22type%22%3A2")).forEach(logs::add);
            return !logs.isEmpty();
        });
        assertEquals("lsjapi/gps/driverremind", logs.get(0).path("path").asText());
        assertFalse(logs.get(0).toString().contains("seed-token-10001"));
    }

    /** Job 82: the full-screen viewer shows the pictures it is given. */
    @Test
    public void bigPictureViewerShowsPictures() {
        logIn();
        open(com.ixvoro.android.olddriver.view.main.MainActivity.class);
        BigPicActivity.launchWithUrls(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"));
        Activity viewer = nextScreen();
        idle();
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** Job 82: an avatar picked on the settings screen is uploaded; tapping it later shows that picture full screen. */
    @Test
    public void avatarOpensFullScreen() throws Exception {
        logIn();
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class).putExtras(new android.os.Bundle());
        pick(open(SetActivity.class, settings), R.id.changeHeadPicture, card("avatar"));
        open(SetActivity.class, settings).findViewById(R.id.imgHead).performClick();
        Activity viewer = nextScreen();
        android.widget.ImageView picture = (android.widget.ImageView) ((ViewPager) viewer.findViewById(R.id.view_pager)).getChildAt(0);
        await(() -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);  // Picasso delivers its loads in batches 200 ms apart
            return picture.getDrawable() != null;
        });
        assertEquals("[\"" + backend.store().find("users", "uid", "10001").path("headImgOriginalUrl").asText() + "\"]",
                viewer.getIntent().getStringExtra(BigPicActivity.urlsKey));
    }

    /** Job 86: a server call shows up in the net monitor, per URL, then as a record with its detail. */
    @Test
    public void netMonitorListsServerCalls() {
        logIn();
        ApiClient.getService().getCurrentUserInfo().toBlocking().first();
        NetMonitorHomeActivity home = open(NetMonitorHomeActivity.class);
        RecyclerView urls = home.findViewById(com.ixvoro.android.netmonitor.R.id.lv_record);
        await(() -> {
            idle();
            urls.measure(0, 0);
            urls.layout(0, 0, 1000, 2000);
            return urls.getChildCount() > 0;
        });
        for (int i = 0; i < urls.getChildCount(); i++) {
            android.widget.TextView path = urls.getChildAt(i).findViewById(com.ixvoro.android.netmonitor.R.id.tv_url);
            if (path.getText().toString().endsWith("lsjapi/user/currentUserInfo")) {
                urls.getChildAt(i).performClick();
            }
        }
        Activity list = nextScreen();
        assertEquals(NetMonitorListActivity.class, list.getClass());
        RecyclerView records = list.findViewById(com.ixvoro.android.netmonitor.R.id.lv_record_url);
        await(() -> {
            idle();
            records.measure(0, 0);
            records.layout(0, 0, 1000, 2000);
            return records.getChildCount() > 0;
        });
        android.view.View call = records.getChildAt(0);
        assertEquals("127.0.0.1", ((android.widget.TextView) call.findViewById(com.ixvoro.android.netmonitor.R.id.tv_post_network)).getText().toString());
        assertEquals("200", ((android.widget.TextView) call.findViewById(com.ixvoro.android.netmonitor.R.id.tv_code_network)).getText().toString());
        android.widget.TextView sorting = list.findViewById(com.ixvoro.android.netmonitor.R.id.tv_sorting);  // the filters show their words
        assertEquals("开始日期|结束日期|requestTime|升序", ((android.widget.TextView) list.findViewById(com.ixvoro.android.netmonitor.R.id.tv_time_from)).getHint()
                + "|" + ((android.widget.TextView) list.findViewById(com.ixvoro.android.netmonitor.R.id.tv_time_to)).getHint()
                + "|" + ((android.widget.TextView) list.findViewById(com.ixvoro.android.netmonitor.R.id.tv_order_by)).getText()
                + "|" + sorting.getText());
        sorting.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("降序", sorting.getText().toString());
    }

    /** Job 87: the voice engines speak a text given to the app's sound player. */
    @Test
    public void soundPlayerSpeaks() {
        TextToSpeech tts = chineseTts();
        voice.SoundPlayer.getInstance().speak("请尽快休息");
        idle();
        assertEquals("请尽快休息", shadowOf(tts).getLastSpokenText());
    }

    /** Job 87: a text given before the device's voice engine is ready is spoken once it is. */
    @Test
    public void soundPlayerSpeaksOnceEngineIsReady() {
        voice.SoundPlayer.getInstance().speak("请尽快休息");
        TextToSpeech tts = chineseTts();
        idle();
        assertEquals("请尽快休息", shadowOf(tts).getLastSpokenText());
    }

    // ---- helpers ----

    /**
     * Robolectric's own shadow takes any host name that resolves for a numeric address, so the storage client would
     * treat its endpoint's name as an IP; a device parses address literals only.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
    public static class NumericOnlyAddresses {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }

    /**
     * The log queue outlives a test as a singleton, and so would a countdown an earlier test started on a clock that
     * is gone: a new process has none running. So would the rows earlier tests queued, which can take more upload
     * rounds (500 rows each) than a test waits for.
     */
    private static void noCountdownRunning() throws Exception {
        Field threadField = LogManager.class.getDeclaredField("logThread");
        threadField.setAccessible(true);
        Object thread = threadField.get(LogManager.getInstance());
        Field timer = thread.getClass().getDeclaredField("countTimer");
        timer.setAccessible(true);
        synchronized (thread) {
            timer.set(thread, null);
        }
        Thread clear = new Thread(() -> LogManager.getInstance().getDatabase().clearAllTables());
        clear.start();
        clear.join();
    }

    private static UploadResultView resultView(List<UploadFileResultReqModel> uploaded, List<String> messages) {
        return new UploadResultView() {
            @Override
            public void showMessage(String message) {
                messages.add(message);
            }

            @Override
            public void onUploadSuccess(List<UploadFileResultReqModel> fileList) {
                uploaded.addAll(fileList);
            }
        };
    }

    private static Location fix(double latitude, double longitude, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    private static UMessage message(String afterOpen, String extData) throws Exception {
        JSONObject extra = new JSONObject().put("best.notification.extra", new JSONObject().put("extData", extData).toString());
        return new UMessage(new JSONObject()
                .put("body", new JSONObject().put("title", "消息").put("text", "消息").put("after_open", afterOpen))
                .put("extra", extra));
    }

    /** The device's TextToSpeech, made by the app's sound player at start-up, has a Chinese voice and is ready. */
    private static TextToSpeech chineseTts() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull("no TextToSpeech was made", tts);
        // a zh-CN voice of another variant: the engine answers LANG_COUNTRY_AVAILABLE for Locale.CHINA, as devices do
        ShadowTextToSpeech.addLanguageAvailability(new Locale("zh", "CN", "device"));
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
