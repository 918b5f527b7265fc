/* Stand-in for Umeng push (native code, not runnable off-device): a plain push that delivers a message to the registered handlers. */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * Registration answers a device token made here. {@link #deliver} hands a message to the
 * message handler the way a push would arrive, and {@link #click} to the click handler the way
 * a tapped notification would.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private String registrationId;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private int displayNotificationNumber;
    private String resourcePackageName;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        synchronized (this) {
            if (registrationId == null) {
                registrationId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        if (callback != null) {
            callback.onSuccess(registrationId);
        }
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void onAppStart() {
        Log.d("PushAgent", "onAppStart");
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** Stand-in hook: a message arrives. */
    public void deliver(UMessage msg) {
        messageHandler.handleMessage(context, msg);
    }

    /** Stand-in hook: the notification of msg is tapped. */
    public void click(UMessage msg) {
        clickHandler.handleMessage(context, msg);
    }
}
