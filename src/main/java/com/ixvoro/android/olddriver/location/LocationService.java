/*
 * Runs the foreground location service. An AMap client delivers fixes to the inner listener. The
 * listener updates the stored driving-time and speeding state, saves each successful fix to the
 * local database and hands the fix to any one-shot callbacks queued by requestLatestLocation.
 * startLocating puts the client in continuous mode, posts the ongoing notification and starts
 * reportLocations, which uploads and then deletes the stored fixes every 30 s and forwards the
 * current shipping note through LocationOpenApi. requestLatestLocation switches to one-shot mode
 * and calls startLocating again when it finishes, so it also restarts continuous tracking and the
 * upload timer.
 */
package com.ixvoro.android.olddriver.location;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import app.config.AppPreferences;
import app.config.ServerConfig;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.SpeedTipModel;
import com.ixvoro.android.olddriver.model.TransportModel;
import com.ixvoro.android.olddriver.model.request.DriverRemindReqModel;
import com.ixvoro.android.olddriver.model.request.GpsReportReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ConfigItemResModel;
import com.ixvoro.android.olddriver.view.splash.SplashActivity;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnSendResultListener;

import app.analytics.Logger;
import app.util.AppUtils;

import connectivity.NetworkUtils;
import db.DbManager;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.functions.Func2;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import location.LocationAuthenticator;
import tracking.LocationCallback;
import voice.SoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;

/**
 * 定位服务
 */

public class LocationService extends Service {
    /**
     * Handle for the periodic upload chain. reportLocations replaces it, and cancelReport
     * unsubscribes and clears it.
     */
    private Subscription locationSubscription;
    private final IBinder binder = new LocationBinder();
    private AMapLocationClient locationClient = null;
    private LocationListener locationListener = null;
    /**
     * Serves as both the value of getLastLocation and the cache that requestLatestLocation checks.
     * It starts as IDLE, and saveLocation decides when it is replaced.
     */
    private LocationModel lastLocation = LocationModel.IDLE;

    /**
     * BIND_AUTO_CREATE makes binding alone create the service if it is not running, and the
     * connection then receives a LocationBinder.
     */
    public static void bind(Context context, ServiceConnection conn) {
        Intent intent = new Intent(context, LocationService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Continuous tracking mode: a fix every 30 s (30,000 ms) without address lookup. Cached fixes
     * from this mode therefore carry no address, which is why requestLatestLocation bypasses the
     * cache when an address is wanted.
     */
    private void configureContinuous(AMapLocationClient client) {
        AMapLocationClientOption option = new AMapLocationClientOption()
                .setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport)
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) // 高精度模式
                .setOnceLocation(false)
                .setOnceLocationLatest(false)
                .setInterval(1000 * 30) // 间隔时间
                .setNeedAddress(false) //是否需要返回地址描述
                .setMockEnable(false); //是否允许模拟位置
        client.setLocationOption(option);
    }

    /**
     * One-shot mode used by requestLatestLocation. Continuous mode has to be restored afterwards
     * by calling startLocating, which reapplies configureContinuous.
     */
    private void configureSignIn(AMapLocationClient client, boolean needAddress) {
        AMapLocationClientOption option = new AMapLocationClientOption()
                .setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) // 高精度模式
                .setOnceLocation(true) //单次定位
                .setOnceLocationLatest(false)
                .setNeedAddress(needAddress) //是否需要返回地址描述
                .setMockEnable(false); //是否允许模拟位置
        client.setLocationOption(option);
    }

    //获取配置项的值
    private String getConfigValue(String code, String defaultValue) {
        // Returns element 0 of the value list of the first config item whose code matches, whose
        // valueType is 1 and whose list is non-empty. Other items are skipped. An empty code, or
        // no matching item, gives defaultValue. Callers parse the result with Integer.parseInt.
        List<ConfigItemResModel> sysConfig = AppPreferences.getInstance().getSysConfig();
        for (ConfigItemResModel configItemResModel : sysConfig) {
            if (!TextUtils.isEmpty(code) && code.equals(configItemResModel.getCode()) && configItemResModel.getValueType() == 1 && configItemResModel.getValue() != null && configItemResModel.getValue().size() > 0) {
                return (String) configItemResModel.getValue().get(0);
            }
        }
        return defaultValue;
    }

    //  取消通知图标
    private void cancelNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Id 1 is the same id that buildNotification posts under.
        nm.cancel(1);
    }

    /**
     * A null fix gives FAILED. Error code 0 builds a model stamped with the device's current time,
     * not the fix's own time, so cache ages in requestLatestLocation count from when the fix was
     * converted. Any other code maps to one of the shared LocationModel constants.
     */
    private LocationModel toLocationModel(AMapLocation location) {
        if (location == null) return LocationModel.FAILED;

        if (location.getErrorCode() == 0) {
            LocationModel result = new LocationModel(location.getLatitude(), location.getLongitude(),
                    location.getAccuracy(), DateTime.now());

            result.setCountry(location.getCountry());
            result.setProvince(location.getProvince());
            result.setCity(location.getCity());
            result.setCityCode(location.getCityCode());
            result.setAddress(location.getAddress());
            result.setDistrict(location.getDistrict());
            result.setStreet(location.getStreet());

            result.setStreetNum(location.getStreetNum());
            result.setMSpeed(location.getSpeed());

            return result;
        }

        //标记一个枚举用于区分不同错误
        switch (location.getErrorCode()) {
            // Several codes share INTERNET_EXCEPTION or LOCATION_EXCEPTION. Codes not listed fall
            // through to FAILED.
            case 2:
            case 3:
            case 4:
                return LocationModel.INTERNET_EXCEPTION;
            case 6:
                return LocationModel.LOCATION_EXCEPTION;
            case 11:
                return LocationModel.INTERNET_EXCEPTION;
            case 12:
                return LocationModel.NO_PERMISSION;
            case 13:
                return LocationModel.INTERNET_EXCEPTION;
            case 14:
                return LocationModel.LOCATION_EXCEPTION;
            case 15:
                return LocationModel.MOCK;
            case 18:
                return LocationModel.INTERNET_EXCEPTION;
            case 19:
                return LocationModel.INTERNET_EXCEPTION;
            default://定位失败
                return LocationModel.FAILED;
        }
    }

    /**
     * A successful fix always becomes lastLocation and is queued in the database for
     * reportLocations. A failed result replaces lastLocation only while lastLocation is not a
     * success, so a good fix is never overwritten by an error. Example: a fix followed by FAILED
     * leaves the fix in place, while NO_PERMISSION followed by FAILED leaves FAILED.
     */
    private void saveLocation(LocationModel location) {
        // 成功才保存
        if (location.isSuccess()) {
            lastLocation = location;
            DbManager.getInstance().getLocationModelDao().insert(location);
        } else {
            if (!lastLocation.isSuccess()) {
                lastLocation = location;
            }
        }
    }


    /**
     * Creates the "location" channel on O and later, then builds an ongoing notification that
     * opens SplashActivity. It posts the notification under id 1 and returns it for
     * startForeground. It returns null when no notification manager is available.
     */
    private Notification buildNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) {
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppUtils.getLauncherIcon());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("location",
                    "定位", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(com.ixvoro.android.youhuodriver.R.string.app_name) + "定位服务");
            nm.createNotificationChannel(channel);
        }

        // The channel id must match the channel created above, since on O and later a notification
        // posted to an unknown channel is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "location");
        builder.setSmallIcon(AppUtils.getLauncherIcon())
                .setLargeIcon(bitmap)
                .setContentTitle(getString(com.ixvoro.android.youhuodriver.R.string.app_name) + "正在持续定位")
                .setOngoing(true)
                .setAutoCancel(false);

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means each rebuild updates the same
        // PendingIntent instead of creating another one.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);

        // 发送通知
        Notification notification = builder.build();
        // The same id 1 is later passed to startForeground, so only one notification is visible.
        nm.notify(1, notification);
        return notification;
    }

    //为了兼容8.0
    public static void start(Context context) {
        // On O and later the service has to call startForeground shortly after
        // startForegroundService, and both onCreate and onStartCommand do so.
        Intent intent = new Intent(context, LocationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * Unsubscribes any earlier chain before building a new one, so repeated startLocating calls
     * keep a single timer. Each tick reads all stored fixes, uploads them as one batch, deletes
     * them if the server reports success, and then tries the shipping-note send.
     */
    private void reportLocations() {
        // Fetch local locations and send to server
        if (locationSubscription != null) locationSubscription.unsubscribe();
        // The first tick comes 30 s after subscribing and later ticks follow every 30 s. Reads and
        // uploads run on the io scheduler.
        locationSubscription = Observable.interval(30, 30, TimeUnit.SECONDS, Schedulers.newThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<LocationModel>>>() {
                    @Override
                    public Observable<List<LocationModel>> call(Long index) {
                        // An empty table emits nothing, so that tick skips both the upload and the
                        // shipping-note send in the result selector below.
                        List<LocationModel> locations = DbManager
                                .getInstance()
                                .getLocationModelDao()
                                .loadAll();

                        if (locations == null || locations.isEmpty())
                            return Observable.empty();
                        else
                            return Observable.just(locations);
                    }
                })
                .flatMap(new Func1<List<LocationModel>, Observable<BaseResModel<Boolean>>>() {
                    @Override
                    public Observable<BaseResModel<Boolean>> call(List<LocationModel> locationModels) {

                        String unique = AppPreferences.getInstance().getUserInfo().phone;
                        String plate = AppPreferences.getInstance().getUserInfo().phone;
                        String token = AppPreferences.getInstance().getUserInfo().phone;
                        String version = "" + android.os.Build.VERSION.SDK_INT;
                        String lang = " ";

                        List<GpsReportReqModel> trajectories = new ArrayList<>();

                        // Each stored fix becomes one point with coordinate type "G" and altitude
                        // 0. Accuracy becomes 0 when it is absent, and speed comes from formatting
                        // getMSpeed as a string and parsing it back as a double.
                        for (LocationModel lm : locationModels) {
                            GpsReportReqModel gpsReportReqModel = new GpsReportReqModel();

                            gpsReportReqModel.createTime = lm.getTime().toString("yyyy-MM-dd HH:mm:ss");
                            gpsReportReqModel.remark = "";
                            gpsReportReqModel.coordinateType = "G"; //坐标系统

                            gpsReportReqModel.latitude = lm.getLatitude(); //纬度
                            gpsReportReqModel.longitude = lm.getLongitude(); //经度
                            gpsReportReqModel.altitude = 0.0; //海拔高度
                            gpsReportReqModel.accuracy = lm.getAccuracy() == null ? 0.0 : lm.getAccuracy(); //精确度
                            gpsReportReqModel.speed = Double.parseDouble("" + lm.getMSpeed());   //运动速度

                            trajectories.add(gpsReportReqModel);
                        }

                        // The whole batch goes out as one JSON array in the request body.
                        String json = JsonUtils.toJson(trajectories);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                        return ApiClient.getService().uploadToUrl(
                                ServerConfig.GPS_UPLOAD_URL
                                , unique
                                , plate
                                , token
                                , lang
                                , version
                                , body);
                    }
                }, new Func2<List<LocationModel>, BaseResModel<Boolean>, BaseResModel<Boolean>>() {
                    @Override
                    public BaseResModel<Boolean> call(List<LocationModel> locationModels, BaseResModel<Boolean> resModel) {
                        // This is the flatMap result selector, called with each server response
                        // and the batch that produced it. Rows are deleted only when the response
                        // reports success. After a failed upload they stay stored and are sent
                        // again on a later tick together with newer fixes.
                        if (resModel != null && resModel.success)
                            for (LocationModel locationModel : locationModels) {
                                DbManager.getInstance().delete(locationModel);
                            }


                        //上报 SDK
                        TransportModel transport = AppPreferences.getInstance().getOrderInfo();

                        long nowtime = System.currentTimeMillis();

                        // The note is sent only when an order is stored, carries a shipping note,
                        // and startTime plus the note's interval lies in the past. Example:
                        // startTime 1,000,000 and interval 60,000 allow a send only once the
                        // current millisecond time exceeds 1,060,000.
                        if (transport != null) {
                            if (transport.getShippingNoteInfo() != null) {
                                ShippingNoteInfo sni = transport.getShippingNoteInfo();

                                final ShippingNoteInfo[] infos = {sni};

                                //避免短时间内上报次数超过限制
                                if (transport.getStartTime() + sni.getInterval() < nowtime) {
                                    // The listener runs later, and whatever order info it saves
                                    // replaces the value stored at that moment.
                                    LocationOpenApi.send(getApplicationContext(), transport.getLicensePlate(), sni.getDriverName(), "", infos, new OnSendResultListener() {
                                        @Override
                                        public void onFailure(String errorCode, String errMsg, List<ShippingNoteInfo> infos) {
                                            Logger.logDebug("GJ_SDK", "send Failure " + errorCode + "    " + errMsg);
                                            //等于888889 重新认证
                                            if (!TextUtils.isEmpty(errorCode) && errorCode.equals("888889")) {
                                                // The order stays stored on this path, so the next
                                                // eligible tick sends again after authentication.
                                                // Any other failure code clears the order, which
                                                // stops sends until an order is saved again.
                                                LocationAuthenticator.authenticate(transport.getCompany(), getApplicationContext(), null);
                                            } else {
                                                AppPreferences.getInstance().saveOrderInfo(null);
                                            }
                                        }

                                        @Override
                                        public void onSuccess(List<ShippingNoteInfo> list) {
                                            Logger.logDebug("GJ_SDK", "send Success");
                                            //实时更新时间
                                            if (list != null && list.size() > 0) {
                                                ShippingNoteInfo info = list.get(0);

                                                Logger.logDebug("GJ_SDK", "上传间隔时间=" + info.getInterval());

                                                // A positive interval restarts the wait: the
                                                // returned note and the current time are stored, so
                                                // the next send waits that interval from now. An
                                                // interval of zero or less clears the order. A null
                                                // or empty list leaves the stored order unchanged.
                                                if (info.getInterval() > 0) {
                                                    transport.setShippingNoteInfo(info);
                                                    transport.setStartTime(System.currentTimeMillis());

                                                    //重新上传时间已经更新
                                                    AppPreferences.getInstance().saveOrderInfo(transport);
                                                } else {
                                                    AppPreferences.getInstance().saveOrderInfo(null);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    Logger.logDebug("GJ_SDK", "未到上传时间");
                                }
                            }
                        }


                        // The subscriber ignores this value, since only side effects matter.
                        return resModel;
                    }
                })
                .subscribe(Actions.empty(), new Action1<Throwable>() {
                    // Any error ends the chain, and the handler builds a fresh one through
                    // reportLocations. That new chain's first tick again comes 30 s later, and
                    // fixes that were not deleted are retried then.
                    @Override
                    public void call(java.lang.Throwable throwable) {
                        // 出错后重新开始上报
                        reportLocations();
                    }
                });
    }

    /**
     * Stops the started service, but Android runs onDestroy only after bound clients such as
     * LocationServiceManager have also unbound.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        context.stopService(intent);
    }

    /**
     * Can be called repeatedly, because a second call finds the field null.
     */
    private void cancelReport() {
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
            locationSubscription = null;
        }
    }

    /**
     * Without a network connection the reminder is dropped. Responses and errors are ignored, so a
     * failed reminder is never retried.
     */
    private void sendDriverRemind(DriverRemindReqModel driverRemindReqModel) {
        // 先判断网络，无网络直接抛弃
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        ApiClient.getService()
                .remindDriver(JsonUtils.toJson(driverRemindReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {

                    }
                });


    }

    public LocationModel getLastLocation() {
        return lastLocation;
    }

    //高德地图
    public void requestLatestLocation(final LocationCallback callback, final long window, boolean needAddress) {
        //高德地图
        if (locationClient == null) {
            // Without a client the callback gets FAILED at once, on the calling thread.
            Logger.logDebug("LocationService", "must init() before requestLatestLocation()");
            if (callback != null) callback.onLocation(LocationModel.FAILED);
            return;
        }

        // 时限内有缓存，直接回调
        if (lastLocation.isSuccess() &&
                lastLocation.getTime().getMillis() + window >= DateTime.now().getMillis()
                && !needAddress) {
            // The cache is used only when the fix succeeded, is at most window ms old and no
            // address is needed. Example: with window 10,000, a fix converted 8 s ago is returned
            // at once, while one converted 12 s ago starts a new request. Cached answers arrive
            // synchronously on the caller's thread.
            if (callback != null) callback.onLocation(lastLocation);
            return;
        }

        //高德地图
        locationClient.stopLocation();
        // Continuous updates stop while the one-shot request runs, and doOnTerminate below
        // restores them.
        configureSignIn(locationClient, needAddress);
        // Races the next fix against a timer of window ms. first() takes whichever comes first, so
        // the caller gets either a fix or FAILED after window ms, and window serves both as the
        // maximum cache age and as the timeout.
        Observable.merge(
                Observable.create(new Observable.OnSubscribe<LocationModel>() {
                    @Override
                    public void call(Subscriber<? super LocationModel> subscriber) {
                        LocationCallback callback = new LocationCallback() {
                            @Override
                            public void onLocation(LocationModel loc) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(loc);
                                    subscriber.onCompleted();
                                }
                            }
                        };
                        // The callback waits on the shared listener, which removes it when the
                        // next fix is dispatched. If the timer wins, the callback stays queued
                        // until a later fix arrives, and the isUnsubscribed check then stops it
                        // from emitting.
                        locationListener.addCallback(callback);
                        //高德地图
                        locationClient.startLocation();
                    }
                }),
                Observable.timer(window, TimeUnit.MILLISECONDS).map(new Func1<Long, LocationModel>() {
                    @Override
                    public LocationModel call(Long aLong) {
                        // Timer expiry turns into FAILED.
                        return LocationModel.FAILED;
                    }
                })
        )
                .subscribeOn(Schedulers.newThread())
                .first()
                .doOnTerminate(new Action0() {
                    // Runs after a fix, a timeout or an error. Through startLocating it brings
                    // back continuous mode, the notification and the upload timer.
                    @Override
                    public void call() {
                        //高德地图
                        startLocating();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LocationModel>() {
                    @Override
                    public void call(LocationModel loc) {

                        if (callback != null) callback.onLocation(loc);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors also end with FAILED, so the caller's callback runs exactly once
                        // per request that reaches this chain.
                        Logger.logException("LocationService", e);
                        if (callback != null) callback.onLocation(LocationModel.FAILED);
                    }
                });
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Public interface.

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same binder, whose getService returns this instance.
        return binder;
    }

    @Override
    public void onCreate() {
        // If construction throws, locationClient stays null, and startLocating and
        // requestLatestLocation bail out.
        try {
            locationClient = new AMapLocationClient(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is created even when the client failed to build, but startLocating attaches
        // it only when a client exists.
        locationListener = new LocationListener();
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Meets the foreground deadline set by start. startLocating posts the same
            // notification again.
            startForeground(1, buildNotification());
        }
    }

    @Override
    public void onDestroy() {
        // Shuts down the upload chain and notification as stopLocating does, then releases the
        // client. A request that is still pending gets FAILED from its timer, and its
        // startLocating call returns early because the client is null.
        cancelReport();
        stopForeground(true);
        cancelNotification();

        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        locationListener = null;

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 兼容8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each start command posts the notification again and re-enters the foreground,
            // covering each startForegroundService call made through start.
            startForeground(1, buildNotification());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Also runs at the end of every requestLatestLocation. Each call therefore resets the client
     * to continuous mode, reattaches the listener and rebuilds the upload chain, whose next tick
     * is again 30 s away.
     */
    public void startLocating() {
        if (locationClient == null) {
            Logger.logDebug("LocationService", "must init() before start()");
            return;
        }

        // Create notification and make current service to foreground service.
        Notification notification = buildNotification();
        startForeground(1, notification);

        //高德地图修改-----------------

        locationClient.stopLocation();
        configureContinuous(locationClient);
        // One listener instance serves both continuous fixes and queued one-shot callbacks.
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();

        reportLocations();
    }

    public void stopLocating() {
        if (locationClient != null) {
            // Before stopping, the AMap privacy flags are set to shown and agreed. The service
            // itself keeps running, and a later startLocating resumes tracking.
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            locationClient.stopLocation();
        }

        cancelReport();
        stopForeground(true);
        cancelNotification();
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Interface

    public class LocationBinder extends Binder {
        /**
         * Package-private, so only classes in this package can reach the service through the
         * binder.
         */
        LocationService getService() {
            return LocationService.this;
        }
    }

    /**
     * For each fix it updates the fatigue and speeding state, saves the fix, and then hands it to
     * every queued one-shot callback.
     */
    private class LocationListener implements AMapLocationListener {
        private List<LocationCallback> callbacks;

        private LocationListener() {
            // Iteration runs over a snapshot of this copy-on-write list, so callbacks added during
            // a dispatch are kept for the next fix and removals during iteration do not disturb
            // the loop.
            callbacks = new CopyOnWriteArrayList<>();
        }

        private void addCallback(LocationCallback callback) {
            if (callback != null)
                callbacks.add(callback);
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Logger.logVerbose("LocationService", "onLocationChanged: " + aMapLocation.toString());
            final LocationModel loc = toLocationModel(aMapLocation);

            SpeedTipModel speedTipModel = AppPreferences.getInstance().getSpeedTip();
            float speed = aMapLocation.getSpeed();
            // Speed in m/s times 3.6 gives km/h, for example 10 m/s becomes 36 km/h.
            float kmSpeed = speed * 3.6F;
            if (kmSpeed > 20) { //超过20公里/小时开启疲劳驾驶提醒
                if (speedTipModel.startOverTimeTime == 0) {//未开始记时
                    speedTipModel.startOverTimeTime = System.currentTimeMillis();
                } else {
                    if (speedTipModel.overTimeNumber > 0) {//累计开始时间
                        // After the first warning at 4 h, each further warning needs an extra 30
                        // min for every warning already given. With overTimeNumber 2, the next
                        // warning comes once more than 4 h plus 60 min has passed since
                        // startOverTimeTime. Warnings can only happen when a fix arrives.
                        if (System.currentTimeMillis() - speedTipModel.startOverTimeTime > (4 * 60 * 60 * 1000) + (speedTipModel.overTimeNumber * 30 * 60 * 1000)) {
                            SoundPlayer.getInstance().speak("您已驾驶4小时，请尽快休息！");
                            speedTipModel.overTimeNumber++;
                        }
                    } else {//第一次超过4小时
                        if (System.currentTimeMillis() - speedTipModel.startOverTimeTime > (4 * 60 * 60 * 1000)) {
                            SoundPlayer.getInstance().speak("您已驾驶4小时，请尽快休息！");
                            speedTipModel.overTimeNumber++;
                        }
                    }
                }
                // Moving does not clear restTime, so short stops add up across a trip until
                // together they exceed 20 minutes.
                speedTipModel.lastRestTime = System.currentTimeMillis();//更新最后更新停止运动时间
            } else {//关闭
                // Each slow fix adds the time since the previous fix of any speed. With fixes
                // every 30 s, 41 slow fixes in a row (41 × 30 s = 20.5 min) pass the 1,200,000 ms
                // limit and clear all three fatigue counters.
                speedTipModel.restTime = speedTipModel.restTime + (System.currentTimeMillis() - speedTipModel.lastRestTime);
                speedTipModel.lastRestTime = System.currentTimeMillis();

                if (speedTipModel.restTime > 20 * 60 * 1000) {
                    speedTipModel.startOverTimeTime = 0;//超过时长
                    speedTipModel.overTimeNumber = 0;//累计时长
                    speedTipModel.restTime = 0;//本次行程停止时长
                }
            }

            // The thresholds are read again from the stored config on every fix. The defaults are
            // 100 km/h, a first warning after 1 min and repeats every 10 min.
            int speedThreshold = Integer.parseInt(getConfigValue("SpeedThreshold", "100"));//超速阈值
            int speedFirstDuration = Integer.parseInt(getConfigValue("SpeedDuration", "1"));//首次提醒时间间隔
            int speedRepeatInterval = Integer.parseInt(getConfigValue("SpeedReminderInterval", "10"));//超速间隔


            if (kmSpeed > speedThreshold) { //超速
                if (speedTipModel.startOverSpeedTime == 0) {
                    speedTipModel.startOverSpeedTime = System.currentTimeMillis();
                } else {
                    int warnMinutes = speedFirstDuration;

                    //大于0说明之前超速过，需要加上之前累计的时间
                    if (speedTipModel.number > 0) {
                        // All limits count from startOverSpeedTime, not from the previous warning.
                        // With the defaults, warnings come once continuous speeding passes 1, 10,
                        // 20 and 30 minutes, because number 1 gives 10 × 1 and number 2 gives 10 ×
                        // 2. Each warning also sends a type 1 reminder.
                        warnMinutes = speedRepeatInterval * speedTipModel.number;
                    }
                    if (System.currentTimeMillis() - speedTipModel.startOverSpeedTime > warnMinutes * 60 * 1000) {
                        SoundPlayer.getInstance().speak("您已超速，请立即减速！");
                        speedTipModel.number++;
                        //上报行为异常情况
                        DriverRemindReqModel driverRemindReqModel = new DriverRemindReqModel();
                        //1 超速提醒
                        driverRemindReqModel.setType(1);
                        sendDriverRemind(driverRemindReqModel);
                    }
                }
            } else {//不再超速重置
                // Dropping to the threshold or below resets the counters at once, so the next
                // speeding spell starts again from the first-warning delay.
                speedTipModel.number = 0;
                speedTipModel.startOverSpeedTime = 0;
            }

            // Written back on every fix, so the next fix reads the updated counters.
            AppPreferences.getInstance().saveSpeedTip(speedTipModel);

            // The fix is saved before dispatch, so a callback that reads getLastLocation already
            // sees this fix if it succeeded.
            saveLocation(loc);

            // 在主线程逐个回调并移除回调
            Observable.from(callbacks)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LocationCallback>() {
                        @Override
                        public void call(LocationCallback locationCallback) {
                            // Removing each callback before running it means it fires for this one
                            // fix only.
                            callbacks.remove(locationCallback);
                            if (locationCallback != null) {
                                locationCallback.onLocation(loc);
                            }
                        }
                    });
        }
    }
}
