package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.ixvoro.android.olddriver.view.login.ProtocolPDFActivity;
import com.ixvoro.android.olddriver.view.login.binding.BindingPhoneLoginActivity;
import com.ixvoro.android.olddriver.view.login.password.PasswordLoginActivity;
import com.ixvoro.android.olddriver.view.login.password.forget.ForgetPasswordActivity;
import com.ixvoro.android.olddriver.view.login.password.set.SetPasswordActivity;
import com.ixvoro.android.olddriver.view.login.phone.LoginPhoneActivity;
import com.ixvoro.android.olddriver.view.login.phone.change.ChangePhoneActivity;
import com.ixvoro.android.olddriver.view.login.selectusertype.SelectUserTypeActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.splash.SplashActivity;
import com.ixvoro.android.youhuodriver.R;
import com.ixvoro.android.youhuodriver.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.config.AppPreferences;
import app.util.AesUtil;
import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9-15: login and account entry, each run from the login hub the way a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppRun {

    /**
     * Job 9: WeChat login of a bound account from the hub: cancelled in WeChat (no code), the login fails on the hub;
     * then WeChat answers a code and the server logs the user in.
     */
    @Test
    public void weixinLogin() {
        store().find("users", "uid", "10001").put("openId", "wx-user-1");
        Activity hub = hubWithAgreement();
        click(hub, R.id.nextBtn);
        wechatAnswers(null);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(hub, R.id.nextBtn);
        Activity entry = wechatAnswers("wx-user-1");
        assertTrue(entry.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", AppPreferences.getInstance().getUserInfo().phone);
        assertEquals(MainActivity.class.getName(), nextScreenName());
    }

    /** Job 9: the hub asks the update server when it opens, and offers the newer release the platform has published. */
    @Test
    public void hubOffersUpdate() throws Exception {
        store().put("appVersions", "versionCode", JsonNodeFactory.instance.objectNode().put("versionCode", 172).put("versionName", "1.1"));
        startApp();
        assertUpdateOffered();
    }

    /**
     * Job 10: SMS code login of the seeded driver: refused with an update offer while the newest release needs a later
     * version than this one; once it does not, the login passes and the next start of the app goes to Main.
     */
    @Test
    public void smsCodeLogin() throws Exception {
        Activity hub = hubWithAgreement();
        click(hub, R.id.codeLoginBtn);
        Activity phone = nextScreen();
        assertEquals(LoginPhoneActivity.class, phone.getClass());
        type(phone, R.id.codeEdit, "13800000001");
        click(phone, R.id.getCodeBtn);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.phoneEdit, smsSentTo("13800000001"));
        refusedAsOutdated(phone);
        click(phone, R.id.nextBtn);
        assertEquals(MainActivity.class.getName(), nextScreenName());
        assertEquals(store().find("users", "uid", "10001").path("token").asText(),
                AppPreferences.getInstance().getUserInfo().token);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextScreenName());
    }

    /** Job 11: account and password login with the seeded driver's password, refused with an update offer while this version is too old. */
    @Test
    public void passwordLogin() throws Exception {
        store().reset();  // the seeded driver as seed.json has it
        Activity login = passwordLoginScreen();
        type(login, R.id.phoneEt, "13800000001");
        type(login, R.id.passwordEt, "seed-password");
        refusedAsOutdated(login);
        click(login, R.id.nextBtn);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextScreenName());
        assertEquals("10001", AppPreferences.getInstance().getUserInfo().uid);
    }

    /** Job 12: forgotten password: the phone passes an SMS code, then a new password is set for it. */
    @Test
    public void forgottenPasswordIsReset() {
        Activity login = passwordLoginScreen();
        click(login, R.id.passwordForgetBtn);
        Activity forget = nextScreen();
        assertEquals(ForgetPasswordActivity.class, forget.getClass());
        type(forget, R.id.codeEdit, "13800000001");
        click(forget, R.id.getCodeBtn);
        type(forget, R.id.phoneEdit, smsSentTo("13800000001"));
        click(forget, R.id.nextBtn);
        Activity set = nextScreen();
        assertEquals(SetPasswordActivity.class, set.getClass());
        type(set, R.id.passwordEt, "new2024pw");
        type(set, R.id.passwordAgainEt, "new2024pw");
        click(set, R.id.confirmBtn);
        assertTrue(set.isFinishing());
        assertEquals(AesUtil.encrypt("new2024pw"), store().find("users", "uid", "10001").path("password").asText());
    }

    /** Job 13: a WeChat account without a phone binds one by SMS code and is logged in. */
    @Test
    public void weixinAccountBindsPhone() {
        bindPhoneToWechat("wx-new-2", "13800000002");
        assertEquals(MainActivity.class.getName(), nextScreenName());
        assertEquals("wx-new-2", store().find("users", "uid", "10002").path("openId").asText());
        assertEquals("10002", AppPreferences.getInstance().getUserInfo().uid);
    }

    /** Job 13: binding a phone that has no account makes a new account, which chooses its user type next. */
    @Test
    public void weixinBindingNewPhoneMakesAccount() {
        bindPhoneToWechat("wx-new-3", "13900000013");
        assertEquals(SelectUserTypeActivity.class.getName(), nextScreenName());
        assertEquals("wx-new-3", store().find("users", "phone", "13900000013").path("openId").asText());
    }

    /** Job 14: a first SMS login sets a password, then chooses the user type, which the server keeps. */
    @Test
    public void firstLoginChoosesUserType() {
        Activity hub = hubWithAgreement();
        click(hub, R.id.codeLoginBtn);
        Activity phone = nextScreen();
        type(phone, R.id.codeEdit, "13900000014");
        click(phone, R.id.getCodeBtn);
        type(phone, R.id.phoneEdit, smsSentTo("13900000014"));
        click(phone, R.id.nextBtn);
        Activity set = nextScreen();
        assertEquals(SetPasswordActivity.class, set.getClass());
        type(set, R.id.passwordEt, "first2024");
        type(set, R.id.passwordAgainEt, "first2024");
        click(set, R.id.confirmBtn);
        Activity type = nextScreen();
        assertEquals(SelectUserTypeActivity.class, type.getClass());
        click(type, R.id.llIndividual);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextScreenName());
        assertEquals(0, store().find("users", "phone", "13900000014").path("userType").asInt());
        assertEquals(0, AppPreferences.getInstance().getUserInfo().getUserType());
    }

    /** Job 15: a driver who lost the old number moves the account to a new phone after a face check. */
    @Test
    public void accountPhoneChangedWithoutLogin() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity hub = hubWithAgreement();
        click(hub, R.id.codeLoginBtn);
        click(nextScreen(), R.id.phoneChangeTv);
        store().put("users", "uid", JsonNodeFactory.instance.objectNode().put("uid", "10015").put("uuid", "10015")
                .put("phone", "13800000015").put("userName", "王师傅").put("idCard", "110101198505055678").put("userType", 0));
        Activity change = nextScreen();
        assertEquals(ChangePhoneActivity.class, change.getClass());
        type(change, R.id.activity_change_phone_name, "王师傅");
        type(change, R.id.activity_change_phone_ID, "110101198505055678");
        type(change, R.id.activity_login_change_phoneEt, "13900000015");
        click(change, R.id.activity_login_change_phone_sendTv);
        type(change, R.id.activity_login_change_phone_codeEt, smsSentTo("13900000015"));
        click(change, R.id.activity_login_change_phone_nextBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextScreenName());
        assertEquals("13900000015", store().find("users", "uid", "10015").path("phone").asText());
        assertEquals("13900000015", AppPreferences.getInstance().getUserInfo().phone);
    }

    // ---- the rules these jobs rest on ----

    /** Job 9: every login route needs the agreement ticked, the agreement opens without it; WeChat must be installed. */
    @Test
    public void hubRequiresAgreementAndWechat() {
        Activity hub = startApp();
        click(hub, R.id.codeLoginBtn);
        assertEquals("请先勾选用户服务协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(hub, R.id.protocolTv);
        assertEquals(ProtocolPDFActivity.class, nextScreen().getClass());
        click(hub, R.id.protocolCb);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        click(hub, R.id.nextBtn);
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    /** Jobs 10 and 13: a code needs a phone; a wrong code is refused with the server's message; delete clears the code. */
    @Test
    public void verifyCodeChecks() {
        Activity hub = hubWithAgreement();
        click(hub, R.id.codeLoginBtn);
        Activity phone = nextScreen();
        click(phone, R.id.getCodeBtn);
        assertEquals("请先输入手机号！", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.codeEdit, "13800000001");
        click(phone, R.id.getCodeBtn);
        type(phone, R.id.phoneEdit, "000000");
        click(phone, R.id.nextBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppPreferences.getInstance().getUserInfo());
        Activity bind = open(BindingPhoneLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BindingPhoneLoginActivity.class).putExtra("binding_message", "wx-key"));
        type(bind, R.id.codeEt, "123");
        click(bind, R.id.deleteCodeIv);
        assertEquals("", ((EditText) bind.findViewById(R.id.codeEt)).getText().toString());
    }

    /** Jobs 12 and 14: a new password needs 6-15 characters of two kinds, typed the same twice. */
    @Test
    public void newPasswordRules() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class);
        Activity set = open(SetPasswordActivity.class, intent.putExtra("PASSWORD_FROM", 1));
        type(set, R.id.passwordEt, "123456");
        type(set, R.id.passwordAgainEt, "123456");
        click(set, R.id.confirmBtn);
        assertEquals("密码要求数字,字母,符号两种或三种组合的6-15位，请重新设置", ShadowToast.getTextOfLatestToast());
        type(set, R.id.passwordEt, "abc12345");
        click(set, R.id.confirmBtn);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
    }

    /** Job 15: a new phone that already has an account gets no code; the app says it is registered. */
    @Test
    public void changeToRegisteredPhoneIsRefused() {
        Activity change = open(ChangePhoneActivity.class);
        type(change, R.id.activity_login_change_phoneEt, "13800000002");
        click(change, R.id.activity_login_change_phone_sendTv);
        assertEquals("手机号13800000002已注册", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.popup_system_dialog_content)).getText().toString());
    }

    // ---- helpers ----

    private static Backend.Store store() {
        return backend.store();
    }

    /** A fresh start reaches the hub, where the user ticks the agreement box. */
    private Activity hubWithAgreement() {
        Activity hub = startApp();
        click(hub, R.id.protocolCb);
        return hub;
    }

    /** From the hub, WeChat answers with this code for an account without a phone; the user binds this phone by SMS code. */
    private void bindPhoneToWechat(String wechatCode, String phone) {
        click(hubWithAgreement(), R.id.nextBtn);
        wechatAnswers(wechatCode);
        Activity bind = nextScreen();
        assertEquals(BindingPhoneLoginActivity.class, bind.getClass());
        type(bind, R.id.phoneEt, phone);
        click(bind, R.id.getCodeTv);
        type(bind, R.id.codeEt, smsSentTo(phone));
        click(bind, R.id.loginBtn);
    }

    /**
     * The platform publishes a release whose minimum version is above the one this app sends: the login button gets
     * the refusal, whose 更新 offers the release; the release is then withdrawn.
     */
    private static void refusedAsOutdated(Activity login) throws Exception {
        store().put("appVersions", "versionCode", JsonNodeFactory.instance.objectNode().put("versionCode", 173)
                .put("versionName", "1.2").put("minVersion", 172));
        click(login, R.id.nextBtn);
        assertNull(AppPreferences.getInstance().getUserInfo());
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("当前版本过低，请更新后再登录",
                ((TextView) refused.findViewById(R.id.popup_system_dialog_content)).getText().toString());
        refused.findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        assertUpdateOffered();
        store().all("appVersions").removeAll();
    }

    /** The update server's answer comes on OkHttp's thread: waits for the dialog that offers the new release. */
    private static void assertUpdateOffered() throws InterruptedException {
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("发现新版本", ((TextView) offer.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    private Activity passwordLoginScreen() {
        click(hubWithAgreement(), R.id.passwordLogin);
        Activity login = nextScreen();
        assertEquals(PasswordLoginActivity.class, login.getClass());
        return login;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static long lastTap;

    /** Taps a view after a pause, as a user does: the app drops taps less than 500 ms (wall clock) apart. */
    private static void click(Activity screen, int id) {
        idle();
        long wait = lastTap + 520 - Calendar.getInstance().getTimeInMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = Calendar.getInstance().getTimeInMillis();
        screen.findViewById(id).performClick();
        idle();
    }

    /** The code the platform's SMS carried to that phone. */
    private static String smsSentTo(String phone) {
        return store().find("smsCodes", "phone", phone).path("code").asText();
    }

    private static String nextScreenName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    /**
     * Plays the WeChat client: it must be installed (its package with WeChat's signature) before the
     * hub asks; it takes the SendAuth request the app sent and answers the app's WXEntryActivity with
     * the user's authorisation code (none when the user cancels), the way WeChat's message channel does.
     */
    private Activity wechatAnswers(String code) {
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        resp.errCode = code != null ? 0 : SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        bundle.putInt("_wxapi_command_type", resp.getType());
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + req.openId;
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity entry = nextScreen();
        assertEquals(WXEntryActivity.class, entry.getClass());
        idle();
        return entry;
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps static fields between tests: the
     * last test's screens would still be registered on the default EventBus and take WeChat's answer.
     */
    @Before
    public void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** WeChat's package, signed with the certificate the SDK checks, so the app finds WeChat installed. */
    @Before
    public void installWechat() throws Exception {
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
