/*
 * Listens for incoming chat messages and raises a system notification for them while the app is in
 * the background. The eagerly created singleton registers itself with MessageObservable, and
 * update hands each message to showNotification. That method first forwards any offline push
 * payload to the push handler. It then stops in the foreground or for messages that should not
 * notify; otherwise it passes the parsed message to the conversation listener or builds the
 * notification itself. All notifications share one ID, which cancelNotification removes.
 */
package app.discovery.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;

import app.chat2.BackgroundMessage;
import app.chat2.ChatMessage;
import app.chat2.MenuMessage;
import app.chat2.MessageFactory;
import discovery.DiscoveryManager;
import getConversationUser.MessageObservable;

import java.io.UnsupportedEncodingException;
import java.util.Observable;
import java.util.Observer;

/**
 * 系统通知
 */
public class NotificationHelper implements Observer {

    /**
     * Created when the class loads, so registration with MessageObservable happens on first use of
     * NotificationHelper.
     */
    private static NotificationHelper instance = new NotificationHelper();

    private NotificationHelper() {
        MessageObservable.getInstance().addObserver(this);
    }

    /**
     * 显示通知
     */
    private void showNotification(TIMMessage message) {
        final DiscoveryManager manager = DiscoveryManager.getInstance();
        final Context context = manager.getContext();

        TIMMessageOfflinePushSettings offlinePushSettings = message.getOfflinePushSettings();
        // This runs before the foreground check, so the payload of an unread message reaches the
        // push handler even while the app is in front.
        if (offlinePushSettings != null && !message.isRead()) {
            byte[] bytes = offlinePushSettings.getExt();
            // Null or empty ext bytes mean there is no payload to hand on.
            if (null != bytes && bytes.length != 0) {
                try {
                    String body = new String(bytes, "UTF-8");
                    Log.i("onlinePush", body);
                    if (manager.getPushHandler() != null) {
                        manager.getPushHandler().handle(body);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        if (ForegroundTracker.getInstance().isForegroundState()) {
            return; //前台状态不推送
        }

        if (message.getConversation().getType() == TIMConversationType.Group ||
                message.getConversation().getType() == TIMConversationType.C2C) {
            // Own messages, and messages from conversations set to receive without notifying, are
            // skipped.
            if (!message.isSelf() && message.getRecvFlag() != TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
                // Menu and background messages never notify; a message the factory cannot turn
                // into a ChatMessage comes back null and is skipped too.
                if (MessageFactory.create(message) instanceof MenuMessage) {
                    return;
                }
                if (MessageFactory.create(message) instanceof BackgroundMessage) {
                    return;
                }
                ChatMessage chatMessage = MessageFactory.create(message);
                if (chatMessage == null) {
                    return;
                }
                // With custom notification on, nothing is shown here; the parsed message goes to
                // onMenuReceived instead, if a listener is set.
                if (manager.isCustomNotificationEnabled()) {
                    if (manager.getConversationListener() != null) {
                        manager.getConversationListener().onMenuReceived(chatMessage);
                    }
                    return;
                }

                String title = chatMessage.getSenderId();
                String message_brief = chatMessage.getPreview();
                String name = chatMessage.getSenderName();

                Log.d("onlinePush", message_brief);

                // A non-empty sender name wins over the sender id; a title equal to "@TIM#SYSTEM"
                // is then replaced with a fixed title.
                if (!TextUtils.isEmpty(name)) {
                    title = name;
                }
                if (TextUtils.equals(title, "@TIM#SYSTEM")) {
                    title = "系统通知";
                }
                NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

                Intent intent = new Intent();
                intent.setAction(manager.getAction());
                intent.addCategory(manager.getCategory());
                // The conversation peer and type travel as extras to the activity matched by the
                // manager's action and category; CLEAR_TOP with SINGLE_TOP reuses an existing
                // instance of it instead of stacking a new one.
                intent.putExtra("identify", message.getConversation().getPeer());
                intent.putExtra("type", message.getConversation().getType());

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder
                        .setContentTitle(title)
                        .setContentText(message_brief)
                        .setContentIntent(pendingIntent)
                        .setTicker(title + ":" + message_brief)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(manager.getSmallIconRes()); //小图标

                boolean isSound = manager.isSoundEnabled();
                boolean isVibrate = manager.isVibrateEnabled();
                if (isSound && isVibrate) {
                    // -1 sets every default bit, so sound, vibration and lights all apply; with
                    // neither sound nor vibration only the lights default is used.
                    mBuilder.setDefaults(-1);
                } else if (isVibrate) {
                    mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                } else if (isSound) {
                    mBuilder.setDefaults(Notification.DEFAULT_SOUND);
                } else {
                    mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                }

                Notification notification = mBuilder.build();
                // Tapping the notification removes it.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // The ID is fixed at 1, so each new message replaces the previous notification
                // instead of adding another.
                mgr.notify(1, notification);//notification ID 相同则会覆盖
            }
        }
    }

    public static NotificationHelper getInstance() {
        return instance;
    }

    public void cancelNotification() {
        DiscoveryManager manager = DiscoveryManager.getInstance();
        final Context context = manager.getContext();
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the single notification posted under ID 1.
        mgr.cancel(1);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageObservable) {
            // Any non-null argument is taken to be a TIMMessage; a null one is ignored.
            final TIMMessage message = (TIMMessage) arg;
            if (null == message) return;
            showNotification(message);
        }
    }
}
