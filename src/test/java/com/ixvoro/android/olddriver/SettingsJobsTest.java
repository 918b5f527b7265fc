package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.olddriver.model.SoundSetModel;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.setting.AboutAppActivity;
import com.ixvoro.android.olddriver.view.my.setting.SetActivity;
import com.ixvoro.android.youhuodriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppPreferences;
import app.util.AesUtil;
import backend.Backend;


/** Settings (jobs 74-80). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends MyTabRun {

    /** The settings screen, from the My tab's "设置" entry. */
    private Activity settings() {
        return fromMyTab("设置");
    }

    private Activity fromSettings(int row) {
        Activity set = settings();
        press(set, row);
        return started();
    }

    /** Job 74: logout from the settings hub: confirmed, the server ends the session, the user is cleared, login opens. */
    @Test
    public void logout() {
        Activity set = settings();
        press(set, R.id.logoutBtn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(AppPreferences.getInstance().getUserInfo());
        assertTrue(backend.store().find("users", "uid", "10001").path("token").isMissingNode());
        assertEquals(LoginPhoneWeixinActivity.class, started().getClass());
    }

    /** Job 74: each row of the hub shows its word; 检查更新 with the version asks the update server, 关于我们 opens the about screen. */
    @Test
    public void settingsRows() throws Exception {
        backend.store().all("appVersions").removeAll();
        Activity set = settings();
        String hub = shows(set);
        for (String row : new String[]{"更换手机号", "密码设置", "我的企业", "数字证书", "声音设置", "打印设备", "权限设置",
                "隐私政策", "关于我们", "检查更新", "1.0", "注销账号", "联系客服"}) {
            assertTrue(hub, hub.contains(row));
        }
        tap(set, "检查更新");
        awaitToast("未检测到新版本");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Thread.sleep(510);  // the rows share one repeat-tap guard
        tap(set, "关于我们");
        assertEquals(AboutAppActivity.class, started().getClass());
    }

    /** Job 75: the about screen shows the app's version. */
    @Test
    public void about() {
        Activity about = fromSettings(R.id.about);
        assertTrue(describe(about), describe(about).contains("当前版本 1.0-171"));
    }

    /** Job 75, update check: 关于我们 → 检测更新 asks the update server, which tells of a newer release once there is one. */
    @Test
    public void aboutUpdateCheck() throws Exception {
        Activity about = fromSettings(R.id.about);
        backend.store().put("appVersions", "versionCode", json("{\"versionCode\":100,\"versionName\":\"0.9\"}"));
        press(about, R.id.update);
        awaitToast("已是最新版本");
        backend.store().put("appVersions", "versionCode", json("{\"versionCode\":172,\"versionName\":\"1.1\",\"content\":\"UEsDBAoAAAAAAA==\"}"));
        press(about, R.id.update);
        awaitToast("检测到新版本");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("新版本下载成功");
        assertArrayEquals(backend.store().find("appVersions", "versionCode", "172").path("content").binaryValue(),
                java.nio.file.Files.readAllBytes(new java.io.File(about.getCacheDir(), "update.apk").toPath()));
    }

    /** Job 76: the background-permission guide opens from settings. */
    @Test
    public void backgroundPermissionGuide() {
        Activity guide = fromSettings(R.id.authoritySet);
        assertTrue(describe(guide), describe(guide).contains("快速设置"));
    }

    /** Job 77: turning off the bid announcement is kept for this user's phone. */
    @Test
    public void voiceSettings() {
        Activity voice = fromSettings(R.id.voiceSetting);
        String[][] switches = {{"竞价播报", "bidBtn"}, {"任务播报", "taskBtn"}, {"工单播报", "workBtn"}};
        for (String[] labelled : switches) {  // each switch follows its word
            View label = find(voice.getWindow().getDecorView(), labelled[0]);
            ViewGroup screen = (ViewGroup) label.getParent();
            assertEquals(labelled[1], voice.getResources().getResourceEntryName(screen.getChildAt(screen.indexOfChild(label) + 1).getId()));
        }
        press(voice, R.id.bidBtn);
        SoundSetModel saved = AppPreferences.getInstance().getSoundSettings().get(0);
        assertEquals("13800000001", saved.getPhone());
        assertTrue(saved.isTaskSoundFlag());
        assertFalse(saved.isBidSoundFlag());
        assertTrue(saved.isWorkSoundFlag());
    }

    /**
     * Job 78: a number that has an account gets no code; a code to the new number, then a wrong and a right code;
     * the account moves to the new number.
     */
    @Test
    public void changePhone() {
        Activity change = fromSettings(R.id.changePhone);
        press(change, R.id.activity_change_phone_sendCodeEt);
        assertEquals("请先输入手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.activity_change_phone_originalEt)).setText("13800000002");
        press(change, R.id.activity_change_phone_sendCodeEt);
        assertEquals("手机号13800000002已注册", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.popup_system_dialog_content)).getText().toString());
        ((EditText) change.findViewById(R.id.activity_change_phone_originalEt)).setText("13900000009");
        press(change, R.id.activity_change_phone_sendCodeEt);
        ((EditText) change.findViewById(R.id.activity_change_phone_newEt)).setText("000000");
        press(change, R.id.activity_change_phone_saveBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.activity_change_phone_newEt)).setText("123456");
        press(change, R.id.activity_change_phone_saveBtn);
        assertEquals("手机号更改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", backend.store().find("users", "uid", "10001").path("phone").asText());
    }

    /**
     * Job 79: changing the login password: the two new entries must match, then the server keeps the new one in the
     * form login sends it.
     */
    @Test
    public void changeLoginPassword() {
        Activity select = fromSettings(R.id.passwordSet);
        tap(select, "修改登录密码");
        Activity form = started();
        ((EditText) form.findViewById(R.id.activity_set_password_two_originalEt)).setText("seed-password");
        ((EditText) form.findViewById(R.id.activity_set_password_two_newEt)).setText("abc123");
        ((EditText) form.findViewById(R.id.activity_set_password_two_againEt)).setText("abc124");
        press(form, R.id.activity_set_password_two_saveBtn);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.activity_set_password_two_againEt)).setText("abc123");
        press(form, R.id.activity_set_password_two_saveBtn);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AesUtil.encrypt("abc123"), backend.store().find("users", "uid", "10001").path("password").asText());
    }

    /** Job 79: save waits for the original password; after the change the settings screens stay open. */
    @Test
    public void loginPasswordChangeNeedsOriginalAndKeepsSettings() {
        Activity set = settings();
        press(set, R.id.passwordSet);
        Activity select = started();
        tap(select, "修改登录密码");
        Activity form = started();
        ((EditText) form.findViewById(R.id.activity_set_password_two_newEt)).setText("abc123");
        ((EditText) form.findViewById(R.id.activity_set_password_two_againEt)).setText("abc123");
        assertFalse(form.findViewById(R.id.activity_set_password_two_saveBtn).isEnabled());
        ((EditText) form.findViewById(R.id.activity_set_password_two_originalEt)).setText("seed-password");
        press(form, R.id.activity_set_password_two_saveBtn);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertFalse(select.isFinishing());
        assertFalse(set.isFinishing());
    }

    /** Job 79: a forgotten withdraw password's code asked for while the platform cannot be reached: the failure is shown. */
    @Test
    public void withdrawPasswordCodeUnreachable() throws Exception {
        backend.store().find("users", "uid", "10001").put("withdrawPassword", AesUtil.encrypt("246810"));
        Activity select = fromSettings(R.id.passwordSet);
        tap(select, "修改提现密码");
        press(started(), R.id.activity_login_password_forgetBtn);
        Activity forget = started();
        int port = java.net.URI.create(backend.baseUrl()).getPort();
        backend.stop();
        try {
            press(forget, R.id.activity_login_code_sendTv);
        } finally {
            backend = Backend.start(port, null);
        }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    /** Job 74: offline the profile does not load; the avatar, password and company rows then open nothing. */
    @Test
    public void settingsRowsWithoutProfile() {
        MainActivity main = main();
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(main, "设置");
        Activity set = started();
        assertEquals("请检查你的网络", ShadowToast.getTextOfLatestToast());
        press(set, R.id.imgHead);
        press(set, R.id.passwordSet);
        press(set, R.id.myOrgLl);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Job 74: settings left while the profile is on its way (off the main thread): the late answer reaches no screen. */
    @Test
    public void settingsLeftEarly() throws InterruptedException {
        MainActivity main = main();
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        tap(main, "设置");
        TextView caState = leftBeforeItsAnswer(SetActivity.class).findViewById(R.id.caAuthState);
        awaitLateAnswer(() -> caState.getText().length() > 0);
        assertEquals("", caState.getText().toString());
    }

    /** Job 80: the cancellation check blocks a driver with open tasks. */
    @Test
    public void accountCancellationBlockedByOpenTasks() {
        Activity check = fromSettings(R.id.cancelAccount);
        layOut(check.getWindow().getDecorView());
        assertTrue(describe(check), describe(check).contains("您还有未完成的运单"));
        assertFalse(check.findViewById(R.id.logoutConfirm).isEnabled());
    }

    /** Job 80: a driver with no open task passes the check, gets a code on the account's phone and cancels the account. */
    @Test
    public void accountCancellation() {
        backend.store().find("users", "uid", "10002").put("token", "seed-token-10002");
        UserModel other = new UserModel();
        other.uid = "10002";
        other.uuid = "10002";
        other.phone = "13800000002";
        other.token = "seed-token-10002";
        AppPreferences.getInstance().saveUserInfo(other);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        tap(main, "设置");
        Activity set = started();
        press(set, R.id.cancelAccount);
        Activity check = started();
        press(check, R.id.logoutConfirm);
        Activity verify = started();
        press(verify, R.id.sendCodeTv);
        ((EditText) verify.findViewById(R.id.codeTv)).setText("123456");
        press(verify, R.id.saveBtn);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认注销");
        idle();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store().find("users", "uid", "10002"));
    }
}
