package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.ChatActivity;
import com.ixvoro.android.discovery.ui.contact.ContactActivity;
import com.ixvoro.android.discovery.ui.image.AvatarActivity;
import com.ixvoro.android.discovery.ui.image.DisplayImageActivity;
import com.ixvoro.android.discovery.ui.profile.GroupMemberActivity;
import com.ixvoro.android.discovery.ui.profile.GroupMemberProfileActivity;
import com.ixvoro.android.discovery.ui.profile.GroupProfileActivity;
import com.ixvoro.android.discovery.ui.profile.ProfileActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMImageElem;
import com.tencent.TIMLocationElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.chat2.FriendManager;
import app.discovery.util.LinkifyHelper;
import getConversationUser.MessageObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The discovery tab and chat (job 73), on the IM stand-in's in-memory conversations. */
@RunWith(RobolectricTestRunner.class)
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
        Notification shown = shadowOf(notifications).getAllNotifications().stream()  // beside the location service's own
                .filter(n -> "20002".contentEquals(shadowOf(n).getContentTitle())).findFirst().get();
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

        Activity chat = openConversation(main, "20002");  // other tests' conversations may stand above it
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

    /**
     * Job 73, image message: the chat's picture action picks a picture from the gallery and sends it; the other
     * side gets the picture, the chat shows its image row, and a tap on the row opens the picture page.
     */
    @Test
    public void imageMessage() throws Exception {
        TIMManager.getInstance().receive(TIMConversationType.C2C, "20003", text("发张照片看看"));
        Activity chat = openConversation(discoveryTab(), "20003");

        withText(chat.getWindow().getDecorView(), "图片").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idle();

        List<TIMMessage> sent = TIMManager.getInstance().getSentMessages();
        TIMMessage last = sent.get(sent.size() - 1);
        assertEquals("20003", last.getConversation().getPeer());
        assertEquals(png.size(), new File(((TIMImageElem) last.getElement(0)).getPath()).length());
        ImageView thumb = chat.findViewById(R.id.ivImage);
        assertTrue(thumb.getDrawable() != null);
        ((View) thumb.getParent()).performClick();
        assertEquals(DisplayImageActivity.class, nextScreen().getClass());
    }

    /**
     * Job 73, the message menu: a long press on a text offers 复制, 删除 and 更多; 更多 opens the message's share
     * sheet, 删除 takes the message out of the chat and its conversation.
     */
    @Test
    public void messageMenu() {
        TIMMessage msg = text("收到请回复");
        TIMManager.getInstance().receive(TIMConversationType.C2C, "20004", msg);
        Activity chat = openConversation(discoveryTab(), "20004");
        withText(chat.getWindow().getDecorView(), "收到请回复").performLongClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(withText(menu, "复制") != null && withText(menu, "删除") != null);
        withText(menu, "更多").performClick();
        assertEquals("发送给微信好友", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        withText(chat.getWindow().getDecorView(), "收到请回复").performLongClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(menu, "删除").performClick();
        idle();
        assertFalse(describe(chat), describe(chat).contains("收到请回复"));
        assertFalse(msg.remove()); // no longer in its conversation
    }

    /**
     * Job 73, contacts, profiles and groups: a friend of the IM friend list and a group with a member's name card
     * are listed by their names, in the tab and in its contacts, where the friend opens the profile; in the group
     * chat the member's avatar opens the member's page and 群资料 the group's page, whose link opens all its members;
     * in the friend's chat the avatar opens the profile (code, site), whose avatar opens the avatar page and whose
     * 聊一聊 the chat.
     */
    @Test
    public void contactsProfilesAndGroups() throws Exception {
        File face = File.createTempFile("face", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", face);
        TIMUserProfile friend = new TIMUserProfile("20010");
        friend.setNickName("王师傅");
        friend.setFaceUrl(face.getPath());
        friend.getCustomInfo().put("Tag_Profile_Custom_UserInfo",
                "{\"Profile\":{\"UserCode\":\"D0010\",\"SiteName\":\"北京站\",\"SiteCode\":\"BJ\"}}"
                        .getBytes(StandardCharsets.UTF_8));
        TIMFriendshipManager.getInstance().addFriend(friend);
        TIMGroupDetailInfo group = new TIMGroupDetailInfo("g1");
        group.setGroupName("车队群");
        TIMGroupMemberInfo member = new TIMGroupMemberInfo("20010");
        member.setNameCard("王队长");
        TIMGroupManager.getInstance().addGroup(group, member, new TIMGroupMemberInfo("20011"),
                new TIMGroupMemberInfo("20012"), new TIMGroupMemberInfo("20013"));
        TIMManager.getInstance().receive(TIMConversationType.Group, "g1", "20010", text("今晚集合"));
        TIMManager.getInstance().receive(TIMConversationType.C2C, "20010", text("在吗"));
        FriendManager.getInstance().release(); // as in a new process: the friend list is read again on first use

        MainActivity main = discoveryTab();
        String tab = describe(main);
        assertTrue(tab, tab.contains("王师傅") && tab.contains("车队群") && tab.contains("王队长:今晚集合"));
        main.findViewById(R.id.view_discovery_contacts).performClick();
        Activity contacts = nextScreen();
        assertEquals(ContactActivity.class, contacts.getClass());
        ListView people = find(contacts, ListView.class);
        View friendRow = withText(people, "王师傅");
        assertTrue(describe(contacts), friendRow != null && withText(people, "车队群") != null);
        people.performItemClick(friendRow, people.getPositionForView(friendRow), 0);
        Activity friendPage = nextScreen();
        assertTrue(describe(friendPage), friendPage instanceof ProfileActivity && describe(friendPage).contains("D0010"));

        Activity groupChat = openConversation(main, "车队群");
        assertTrue(describe(groupChat), describe(groupChat).contains("王队长"));
        groupChat.findViewById(R.id.avatar).performClick();
        Activity memberPage = nextScreen();
        assertEquals(GroupMemberProfileActivity.class, memberPage.getClass());
        assertTrue(describe(memberPage), describe(memberPage).contains("王队长") && describe(memberPage).contains("北京站"));
        withText(groupChat.getWindow().getDecorView(), "群资料").performClick();
        Activity groupPage = nextScreen();
        idle();
        String page = describe(groupPage);
        assertTrue(page, groupPage instanceof GroupProfileActivity && page.contains("车队群") && page.contains("王队长"));
        withText(groupPage.getWindow().getDecorView(), "全部成员").performClick();
        Activity members = nextScreen();
        idle();
        assertTrue(describe(members), members instanceof GroupMemberActivity && describe(members).contains("20013"));

        Activity chat = openConversation(main, "王师傅");
        chat.findViewById(R.id.avatar).performClick();
        Activity profile = nextScreen();
        String shown = describe(profile);
        assertTrue(shown, profile instanceof ProfileActivity && shown.contains("王师傅") && shown.contains("D0010")
                && shown.contains("北京站"));
        profile.findViewById(R.id.activity_profile_avatar).performClick();
        assertEquals(AvatarActivity.class, nextScreen().getClass());
        withText(profile.getWindow().getDecorView(), "聊一聊").performClick();
        Activity next = nextScreen();
        assertEquals(ChatActivity.class, next.getClass());
        assertEquals("20010", next.getIntent().getStringExtra("identify"));
        assertTrue(profile.isFinishing());
    }

    /** A link in text that a view holds as plain text becomes a link on the view, and its tap reaches the listener. */
    @Test
    public void linkInPlainText() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("路线见 https://map.example/r/1");
        StringBuilder tapped = new StringBuilder();
        LinkifyHelper.linkifyView(view, tapped::append);
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(view);
        assertEquals("https://map.example/r/1", tapped.toString());
    }

    /** A group tip that a member was removed names the removed member, not the one who removed him. */
    @Test
    public void removedMemberTip() {
        TIMMessage tip = new TIMMessage();
        tip.addElement(new TIMGroupTipsElem(TIMGroupTipsType.Kick, "20010", Collections.singletonList("20012")));
        TIMManager.getInstance().receive(TIMConversationType.Group, "g2", tip);
        String tab = describe(discoveryTab());
        assertTrue(tab, tab.contains("20012 被移出群") && !tab.contains("20010 被移出群"));
    }

    /** An article message whose payload lists no articles shows in the tab, and its chat opens. */
    @Test
    public void articleWithoutArticles() {
        TIMMessage card = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData("{\"Type\":\"article\"}".getBytes(StandardCharsets.UTF_8));
        card.addElement(elem);
        TIMManager.getInstance().receive(TIMConversationType.C2C, "20030", card);
        MainActivity main = discoveryTab();
        assertTrue(describe(main), describe(main).contains("20030"));
        assertEquals(ChatActivity.class, openConversation(main, "20030").getClass());
    }

    /** A friend pinned in his profile stays at the top of the tab even when his profile has no site code. */
    @Test
    public void pinnedFriendWithoutSiteCode() throws Exception {
        TIMUserProfile friend = new TIMUserProfile("20020");
        friend.setNickName("李师傅");
        friend.getCustomInfo().put("Tag_Profile_Custom_UserInfo",
                "{\"Profile\":{\"UserCode\":\"D0020\",\"SiteName\":\"上海站\"},\"StickIndex\":1}"
                        .getBytes(StandardCharsets.UTF_8));
        TIMFriendshipManager.getInstance().addFriend(friend);
        FriendManager.getInstance().release();
        TIMManager.getInstance().receive(TIMConversationType.C2C, "20020", text("到了吗"));
        Thread.sleep(1100); // the next message is a second newer
        TIMManager.getInstance().receive(TIMConversationType.C2C, "20021", text("已发车"));

        try {
            RecyclerView list = discoveryTab().findViewById(R.id.view_discovery_lvData);
            String top = texts(list.getChildAt(0));
            assertTrue(top, top.contains("李师傅"));
        } finally {
            // the pinned conversation would stay above the other tests' ones
            TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, "20020");
        }
    }

    /** A photo taken with the phone turned the other way shows upright: its EXIF rotation of 270° is applied. */
    @Test
    public void imageRotated270() throws Exception {
        TIMManager.getInstance().receive(TIMConversationType.C2C, "20005", text("拍一下"));
        Activity chat = openConversation(discoveryTab(), "20005");
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();

        withText(chat.getWindow().getDecorView(), "图片").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idle();

        Bitmap shown = ((BitmapDrawable) ((ImageView) chat.findViewById(R.id.ivImage)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    /** A picked picture that cannot be read is not sent, and the chat says so. */
    @Test
    public void unreadablePicture() {
        TIMManager.getInstance().receive(TIMConversationType.C2C, "20006", text("发图"));
        Activity chat = openConversation(discoveryTab(), "20006");
        int sent = TIMManager.getInstance().getSentMessages().size();
        withText(chat.getWindow().getDecorView(), "图片").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/9");
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        });
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        assertEquals(sent, TIMManager.getInstance().getSentMessages().size());
        assertEquals("图片发送失败", ShadowToast.getTextOfLatestToast());
    }

    /** The main screen, once closed, no longer watches for new messages. */
    @Test
    public void closedMainScreenStopsWatching() {
        int watching = MessageObservable.getInstance().countObservers();
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("fromChat", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        assertTrue(MessageObservable.getInstance().countObservers() > watching);
        controller.pause().stop().destroy();
        assertEquals(watching, MessageObservable.getInstance().countObservers());
    }

    /** The main screen opened on its discovery tab, as a tap on a chat notification opens it. */
    private MainActivity discoveryTab() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("fromChat", true);
        return open(MainActivity.class, intent);
    }

    /** Taps the discovery tab's conversation row that shows title, and returns the chat it opens. */
    private Activity openConversation(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.view_discovery_lvData);
        View row = withText(list, title);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity chat = nextScreen();
        idle();
        return chat;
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
