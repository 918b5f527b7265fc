package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.discovery.ui.chat.ChatActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMLocationElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Issue 18: the discovery tab and chat (job 73), on the IM stand-in's in-memory conversations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ChatJobsTest extends AppRun {

    /**
     * Job 73: the main screen signs the driver in to IM; a message from the other side, while the app is in the
     * background, shows a notification that opens its chat; the discovery tab lists the conversation, which opens
     * the chat; a text typed and sent shows there and reaches the other side; a location from it shows too.
     */
    @Test
    public void discoveryAndChat() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("fromChat", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        TIMManager.getInstance().receive(TIMConversationType.C2C, "20002", text("明天几点装货？"));
        idle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("明天几点装货？", shadowOf(shown).getContentText());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(),
                main.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        controller.newIntent(tap);
        assertEquals(ChatActivity.class, nextScreen().getClass());

        controller.start().resume();
        idle();
        String tab = describe(main);
        assertTrue(tab, tab.contains("20002") && tab.contains("明天几点装货？"));

        RecyclerView list = main.findViewById(com.ixvoro.android.discovery.R.id.view_discovery_lvData);
        list.getChildAt(0).performClick();
        Activity chat = nextScreen();
        idle();
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(describe(chat), describe(chat).contains("明天几点装货？"));

        find(chat, EditText.class).setText("八点到");
        withText(chat.getWindow().getDecorView(), "发送").performClick();
        idle();
        assertTrue(describe(chat), describe(chat).contains("八点到"));
        List<TIMMessage> sent = TIMManager.getInstance().getSentMessages();
        TIMMessage last = sent.get(sent.size() - 1);
        assertEquals("20002", last.getConversation().getPeer());
        assertEquals("八点到", ((TIMTextElem) last.getElement(0)).getText());
        assertEquals("", find(chat, EditText.class).getText().toString());

        // a location from the other side shows in the open chat as its place and address
        TIMMessage place = new TIMMessage();
        TIMLocationElem location = new TIMLocationElem();
        location.setDesc("三号仓库|北京路1号");
        place.addElement(location);
        TIMManager.getInstance().receive(TIMConversationType.C2C, "20002", place);
        idle();
        assertTrue(describe(chat), describe(chat).contains("三号仓库") && describe(chat).contains("北京路1号"));
    }

    private static TIMMessage text(String content) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(content);
        msg.addElement(elem);
        return msg;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(Activity activity, Class<T> type) {
        return first(activity.getWindow().getDecorView(), type);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
