/*
 * Process-wide singleton that starts the location service, binds to it only from the main process
 * and forwards requests to it once it is connected. Each request first sets the AMap privacy flags
 * and checks permissions and GPS, then reaches the service wrapped in a weak reference. Until
 * onServiceConnected runs, and in processes that never bind, requests answer FAILED and
 * getLastLocation answers IDLE. init has to run before any method that uses context.
 */
package com.ixvoro.android.olddriver.location;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;

import com.amap.api.services.core.ServiceSettings;
import com.ixvoro.android.olddriver.model.LocationModel;

import app.picture.ImageUtils;
import location.LocationListener;
import tracking.LocationCallback;
import app.util.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * 对位置管理的单例
 */

public final class LocationServiceManager implements ServiceConnection {
    /**
     * Checked as one set in requestLocationInternal and checkPermissions.
     */
    public static final String[] LOCATION_PERMISSIONS =
            new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
            };

    public static LocationServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Null until onServiceConnected. Requests made before then are answered with FAILED.
     */
    private LocationService service;

    private Context context;
    private Activity activity;


    public LocationModel getLastLocation() {
        if (service != null) {
            return service.getLastLocation();
        } else {
            // 服务未连接时返回 IDLE
            return LocationModel.IDLE;
        }
    }

    /**
     * 获取当前进程名
     */
    public String getCurrentProcessName() {


        // Matches this process's pid in the running-process list. It returns null when the manager
        // or the list is unavailable or when no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return null;
        }
        if (mActivityManager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {

                    return appProcess.processName;
                }
            } catch (Exception e) {
                continue;
            }
        }
        return null;

    }


    /////////////////////////////////////////////////////////////////////////////////
    // Implementation

    public void init(Context context) {
        // The service is started in every process that calls init, but bound only in the main
        // process, so service stays null in other processes.
        this.context = context;

        // Start location foreground service
        LocationService.start(context);
        // 只在主进程中绑定
        if (isMainProcess()) {
            LocationService.bind(context, this);
        }

    }

    public boolean isMainProcess() {
        String currentProcessName = getCurrentProcessName();
        // The main process is the one whose name equals the package name, ignoring case. An
        // unknown name counts as not main.
        if (currentProcessName != null && currentProcessName.equalsIgnoreCase(context.getPackageName())) {
            //主进程
            return true;
        } else {
            //非主进程
            return false;
        }
    }

    //增加定位是否开启的判断
    public boolean isGpsDisabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS counts as disabled only on P and later, so on older versions this always returns
        // false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 简单的获取定位（默认10S超时）
     */
    public void requestLocation(LocationListener callback) {
        // The 10,000 ms window serves both as the maximum age of a cached fix and as the timeout.
        requestLocationWithTimeout(callback, 10000);
    }

    /**
     * 带超时限制的获取定位
     */
    public void requestLocationWithTimeout(LocationListener callback, long window) {
        requestLocationInternal(callback, window, false);
    }


    /**
     * @param needAddress 是否需要地址逆编码
     */

    public void requestLocationInternal(LocationListener callback, long window, boolean needAddress) {
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        if (!PermissionUtils.checkPermissions(context, LOCATION_PERMISSIONS) || isGpsDisabled()) {
            // 错误的权限也不进行服务连接请求，直接返回失败。
            if (callback != null) {
                callback.onLocation(LocationModel.FAILED);
            }
            return;
        }

        if (service != null) {
            // The service holds the caller's listener only through the wrapper's weak reference.
            service.requestLatestLocation(new CallbackWrapper(callback), window, needAddress);
        } else if (callback != null) {
            callback.onLocation(LocationModel.FAILED);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermissions() {
        // With no activity there is nothing to prompt from, so it returns true. The prompt appears
        // only when permissions are missing and GPS is not reported disabled.
        if (activity == null) return true;
        if (!PermissionUtils.checkPermissions(context, LOCATION_PERMISSIONS) && !isGpsDisabled()) {
            ImageUtils.requestLocationPermission(activity);
            return false;
        }
        return true;
    }

    public void startLocating() {
        if (service != null) service.startLocating();
    }

    public void stopLocating() {
        if (service != null) service.stopLocating();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        service = ((LocationService.LocationBinder) iBinder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Requests fail at once until the binding connects again.
        service = null;
    }

    private static class SingletonHolder {
        /**
         * The instance is created when getInstance first loads this holder class.
         */
        private static final LocationServiceManager INSTANCE = new LocationServiceManager();
    }

    private class CallbackWrapper implements LocationCallback {
        /**
         * Once the listener has been garbage-collected, a later onLocation does nothing.
         */
        private final WeakReference<LocationListener> callbackRef;

        private CallbackWrapper(LocationListener callback) {
            callbackRef = callback != null ? new WeakReference<>(callback) : null;
        }

        @Override
        public void onLocation(LocationModel loc) {
            LocationListener callback = callbackRef != null ? callbackRef.get() : null;
            if (callback != null) {
                callback.onLocation(loc);
            }
        }
    }
}
