/* Stand-in for the hdgq freight location-reporting SDK (vendor AAR, not on Maven Central): accepts every call. */
package com.hdgq.locationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * No reporting platform here: auth, start, send and stop all succeed on the main thread. start and
 * send answer the waybills with a reporting interval (5 minutes where none is set).
 */
public class LocationOpenApi {
    static final long DEFAULT_INTERVAL = 5 * 60 * 1000L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void auth(Context context, String packageName, String appSecurity, String enterpriseSenderCode,
                            String environment, final OnResultListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new ArrayList<ShippingNoteInfo>());
            }
        });
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] infos, final OnResultListener listener) {
        final List<ShippingNoteInfo> list = withInterval(infos);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(list);
            }
        });
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, final OnSendResultListener listener) {
        final List<ShippingNoteInfo> list = withInterval(infos);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(list);
            }
        });
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, final OnResultListener listener) {
        final List<ShippingNoteInfo> list = infos == null ? new ArrayList<ShippingNoteInfo>() : Arrays.asList(infos);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(list);
            }
        });
    }

    private static List<ShippingNoteInfo> withInterval(ShippingNoteInfo[] infos) {
        List<ShippingNoteInfo> out = new ArrayList<>();
        if (infos != null) {
            for (ShippingNoteInfo i : infos) {
                if (i != null && i.getInterval() <= 0) {
                    i.setInterval(DEFAULT_INTERVAL);
                }
                out.add(i);
            }
        }
        return out;
    }
}
