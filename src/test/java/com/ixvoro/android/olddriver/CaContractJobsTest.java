package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.barteksc.pdfviewer.PDFView;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.ca.resetcertification.CaCertificationResetActivity;
import com.ixvoro.android.youhuodriver.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.config.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 58-61: CA certificates, electronic contracts and the in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class CaContractJobsTest extends FormRun {
    /** Job 58: My → 设置 → 数字证书: the user's ID shown, the region picked from the platform's areas, an 8-digit signing PIN set twice, the face taken; the user holds a certificate. */
    @Test
    public void personalCaCertificate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend.store().find("users", "uid", "10001").put("idCardStatus", 3);  // real-name verified by the platform
        Activity settings = fromMyTab("设置");
        press(settings, R.id.caAuth);
        Activity apply = nextScreen();
        idle();
        assertEquals("110***1234", ((TextView) apply.findViewById(R.id.fragment_ca_certification_info_idCardTv)).getText().toString());
        press(apply, R.id.fragment_ca_certification_info_passwordTv);
        Activity pin = nextScreen();
        type(pin.findViewById(R.id.viewPsd), R.id.etPassword, "20261216");
        type(pin.findViewById(R.id.viewPsdAgain), R.id.etPassword, "20261216");
        press(pin, R.id.btnConfirm);
        assertTrue(pin.isFinishing());
        shadowOf(apply).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(),
                shadowOf(pin).getResultIntent());
        press(apply, R.id.fragment_ca_certification_info_provinceTv);  // the region picker holds the platform's areas
        apply.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("浙江省宁波市", ((TextView) apply.findViewById(R.id.fragment_ca_certification_info_provinceTv)).getText().toString());
        type(apply, R.id.fragment_ca_certification_info_detailTv, "张江路1号");
        press(apply, R.id.fragment_ca_certification_info_btn_confirm);
        nextScreen();  // the face check: the stand-in passes it with one picture
        idle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        ObjectNode user = backend.store().find("users", "uid", "10001");
        assertEquals(1, user.path("caState").asInt());
        assertEquals("20261216", user.path("caPin").asText());
        assertEquals("宁波市", user.path("caCity").asText());
        assertEquals(CaCertificationResetActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 58, reset: 设置 → 数字证书 with a certificate held: a new PIN set twice and confirmed by the face; the PIN changes. */
    @Test
    public void personalCaReset() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend.store().put("users", "uid", json("{\"uid\":\"20002\",\"uuid\":\"20002\",\"phone\":\"13900000008\","
                + "\"userName\":\"赵师傅\",\"idCard\":\"110101199303033456\",\"token\":\"ca-token-20002\",\"userType\":0,"
                + "\"hasCertified\":true,\"idCardStatus\":3,\"caState\":1,\"caPin\":\"11112222\",\"caExpireDate\":\"2027-12-16\"}"));
        logInAs("20002", "13900000008", "ca-token-20002", 0);
        Activity settings = myTabEntry("设置");
        press(settings, R.id.caAuth);
        Activity reset = nextScreen();
        idle();
        assertTrue(describe(reset).contains("CA20002"));
        resetPin(reset, "87654321");
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("87654321", backend.store().find("users", "uid", "20002").path("caPin").asText());
    }

    /**
     * Job 59: an owner's organisation certificate: organisation shown, PIN, public account, face; then the platform's small
     * transfer is checked, after a repeat transfer to another account.
     */
    @Test
    public void organisationCaCertificate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend.store().find("orgs", "orgId", "O7001").put("orgCaState", 0);  // the organisation holds no certificate yet
        Activity caList = caScreenOf("{\"uid\":\"20001\",\"uuid\":\"20001\",\"phone\":\"13900000009\","
                + "\"userName\":\"王老板\",\"idCard\":\"110101198505053456\",\"token\":\"boss-token-20001\",\"userType\":3,"
                + "\"hasCertified\":true,\"idCardStatus\":3,\"caState\":1,\"currentOrgInfo\":{\"orgId\":\"O7001\","
                + "\"name\":\"示例物流有限公司\",\"creditCode\":\"91310000000000000X\",\"linkMan\":\"王经理\","
                + "\"linkIdCode\":\"310101198001011111\",\"orgState\":3,\"orgCaState\":0,\"adminFlag\":true}}");
        press(caList, R.id.llOrgCA);
        Activity apply = nextScreen();
        idle();
        assertEquals("91310000000000000X", ((TextView) apply.findViewById(R.id.etCreditCode)).getText().toString());
        press(apply, R.id.llPassword);
        Activity pin = nextScreen();
        type(pin.findViewById(R.id.viewPsd), R.id.etPassword, "20261216");
        type(pin.findViewById(R.id.viewPsdAgain), R.id.etPassword, "20261216");
        press(pin, R.id.btnConfirm);
        shadowOf(apply).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        press(apply, R.id.btnConfirm);
        assertEquals("请输入对公账户开户行", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.etBankName, "招商银行上海分行");
        type(apply, R.id.etOrgAccount, "121900000000001");
        press(apply, R.id.btnConfirm);
        nextScreen();  // the face check: the stand-in passes it with one picture
        idle();
        Activity check = nextScreen();
        idle();
        assertTrue(describe(check), describe(check).contains("121900000000001"));
        type(check, R.id.etAmount, "0.35");
        press(check, R.id.btnConfirm);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("金额不正确"));
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_leftBtn).performClick();  // 重新打款
        type(check, R.id.etBankName, "招商银行上海分行");
        type(check, R.id.etAccount, "121900000000009");
        press(check, R.id.btnConfirm);
        assertTrue(describe(check), describe(check).contains("请留意对公账户121900000000009"));
        type(check, R.id.etAmount, "0.36");
        press(check, R.id.btnConfirm);
        assertEquals("校验成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().find("orgs", "creditCode", "91310000000000000X").path("orgCaState").asInt());
    }

    /** Job 58: a province whose cities the platform's areas do not list is picked as the region: the province alone shows. */
    @Test
    public void caRegionWithoutCities() {
        com.fasterxml.jackson.databind.node.ArrayNode areas = (com.fasterxml.jackson.databind.node.ArrayNode) backend.store().all("areas");
        areas.insertObject(0).put("id", 46).put("name", "海南省").put("parentId", 0);  // first, so the picker opens on it
        try {
            backend.store().find("users", "uid", "10001").put("idCardStatus", 3);
            Activity settings = fromMyTab("设置");
            press(settings, R.id.caAuth);
            Activity apply = nextScreen();
            idle();
            press(apply, R.id.fragment_ca_certification_info_provinceTv);
            apply.getWindow().getDecorView().findViewWithTag("submit").performClick();
            assertEquals("海南省", ((TextView) apply.findViewById(R.id.fragment_ca_certification_info_provinceTv)).getText().toString());
        } finally {
            areas.remove(0);
        }
    }

    /** Job 59, a repeat transfer: the new public account typed before its bank; the platform pays to it. */
    @Test
    public void repeatTransferAccountBeforeBank() {
        backend.store().find("orgs", "orgId", "O7001").put("orgCaState", 3).put("caAccount", "121900000000001")
                .put("transferAmount", "0.36").put("paymentTime", "2026-12-16");
        press(caScreenOf("{\"uid\":\"20007\",\"uuid\":\"20007\",\"phone\":\"13900000003\",\"userName\":\"郑老板\","
                + "\"token\":\"boss-token-20007\",\"userType\":3,\"hasCertified\":true,\"idCardStatus\":3,\"caState\":1,"
                + "\"currentOrgInfo\":{\"orgId\":\"O7001\",\"name\":\"示例物流有限公司\",\"creditCode\":\"91310000000000000X\","
                + "\"orgState\":3,\"adminFlag\":true}}"), R.id.llOrgCA);
        Activity check = nextScreen();
        idle();
        type(check, R.id.etAmount, "0.35");
        press(check, R.id.btnConfirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_leftBtn).performClick();  // 重新打款
        type(check, R.id.etAccount, "121900000000008");
        type(check, R.id.etBankName, "招商银行上海分行");
        assertTrue(check.findViewById(R.id.btnConfirm).isEnabled());
        press(check, R.id.btnConfirm);
        assertTrue(describe(check), describe(check).contains("请留意对公账户121900000000008"));
        assertEquals("121900000000008", backend.store().find("orgs", "orgId", "O7001").path("caAccount").asText());
    }

    /**
     * Job 59, the CA list after an application: while the platform's transfer waits, 组织证书 opens its check; once the
     * check passes, the certificate's reset. The user's organisation was saved before either.
     */
    @Test
    public void organisationCaListFollowsTheOrganisation() {
        backend.store().find("orgs", "orgId", "O7001").put("orgCaState", 3).put("caAccount", "121900000000001")
                .put("transferAmount", "0.36").put("paymentTime", "2026-12-16");  // as the application leaves it
        String boss = "{\"uid\":\"20006\",\"uuid\":\"20006\",\"phone\":\"13900000004\",\"userName\":\"吴老板\","
                + "\"idCard\":\"110101198808083456\",\"token\":\"boss-token-20006\",\"userType\":3,\"hasCertified\":true,"
                + "\"idCardStatus\":3,\"caState\":1,\"currentOrgInfo\":{\"orgId\":\"O7001\",\"name\":\"示例物流有限公司\","
                + "\"creditCode\":\"91310000000000000X\",\"orgState\":3,\"orgCaState\":0,\"adminFlag\":true}}";
        press(caScreenOf(boss), R.id.llOrgCA);
        Activity check = nextScreen();
        idle();
        assertEquals(com.ixvoro.android.olddriver.view.my.ca.orgcertification.OrgCATransferAccountsCheckActivity.class, check.getClass());
        type(check, R.id.etAmount, "0.36");
        press(check, R.id.btnConfirm);
        assertEquals("校验成功", ShadowToast.getTextOfLatestToast());
        press(caScreenOf(boss), R.id.llOrgCA);
        assertEquals(com.ixvoro.android.olddriver.view.my.ca.resetcertification.OrgCaCertificationResetActivity.class,
                nextScreen().getClass());
    }

    /** Job 59, manager: an organisation that holds its certificate: a member applies to act for it (PIN, public account, face); the transfer is checked. */
    @Test
    public void organisationCaManagerApplication() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend.store().find("orgs", "creditCode", "91310000000000000X").put("orgCaState", 1);
        Activity caList = caScreenOf("{\"uid\":\"20004\",\"uuid\":\"20004\",\"phone\":\"13900000006\","
                + "\"userName\":\"孙经理\",\"idCard\":\"110101198707073456\",\"token\":\"mgr-token-20004\",\"userType\":3,"
                + "\"hasCertified\":true,\"idCardStatus\":3,\"caState\":1,\"currentOrgInfo\":{\"orgId\":\"O7001\","
                + "\"name\":\"示例物流有限公司\",\"creditCode\":\"91310000000000000X\",\"orgState\":3,\"orgCaState\":1}}");
        press(caList, R.id.llApplyOrgManagerCA);
        Activity apply = nextScreen();
        idle();
        assertTrue(describe(apply), describe(apply).contains("91310000000000000X"));
        press(apply, R.id.btnConfirm);
        assertEquals("请设置签名密码", ShadowToast.getTextOfLatestToast());
        press(apply, R.id.llPassword);
        Activity pin = nextScreen();
        type(pin.findViewById(R.id.viewPsd), R.id.etPassword, "20261216");
        type(pin.findViewById(R.id.viewPsdAgain), R.id.etPassword, "20261216");
        press(pin, R.id.btnConfirm);
        shadowOf(apply).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        type(apply, R.id.etBankName, "招商银行上海分行");
        type(apply, R.id.etOrgAccount, "121900000000002");
        press(apply, R.id.btnConfirm);
        nextScreen();  // the face check: the stand-in passes it with one picture
        idle();
        Activity check = nextScreen();
        idle();
        assertTrue(describe(check), describe(check).contains("申请经办授权") && describe(check).contains("121900000000002"));
        assertEquals(3, backend.store().find("users", "uid", "20004").path("applyForOrgCaStatus").asInt());
        type(check, R.id.etAmount, "0.36");
        press(check, R.id.btnConfirm);
        assertEquals("校验成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().find("users", "uid", "20004").path("applyForOrgCaStatus").asInt());
    }

    /**
     * Job 59, reset: the admin of an organisation that holds its certificate sees it (holder, expiry) and resets its PIN
     * (set twice, confirmed by the face): the organisation's certificate takes the PIN, the admin's own keeps its.
     */
    @Test
    public void organisationCaReset() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend.store().find("orgs", "orgId", "O7001").put("orgCaState", 1).put("caExpireDate", "2027-12-16");
        Activity caList = caScreenOf("{\"uid\":\"20005\",\"uuid\":\"20005\",\"phone\":\"13900000005\","
                + "\"userName\":\"周老板\",\"idCard\":\"110101198606063456\",\"token\":\"admin-token-20005\",\"userType\":3,"
                + "\"hasCertified\":true,\"idCardStatus\":3,\"caState\":1,\"caPin\":\"11112222\",\"currentOrgInfo\":{\"orgId\":\"O7001\","
                + "\"name\":\"示例物流有限公司\",\"creditCode\":\"91310000000000000X\",\"orgState\":3,\"orgCaState\":1,\"adminFlag\":true}}");
        press(caList, R.id.llOrgCA);
        Activity reset = nextScreen();
        idle();
        String shown = describe(reset);
        assertTrue(shown, shown.contains("已授权") && shown.contains("CAO7001") && shown.contains("2027-12-16"));
        assertTrue(reset.findViewById(R.id.activity_ca_certification_reset_btn_confirm).isShown());
        resetPin(reset, "99887766");
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        shown = describe(reset);
        assertTrue(shown, shown.contains("CAO7001") && shown.contains("2027-12-16"));
        assertEquals("99887766", backend.store().find("orgs", "orgId", "O7001").path("caPin").asText());
        assertEquals("11112222", backend.store().find("users", "uid", "20005").path("caPin").asText());
    }

    /** On a certificate's reset screen: 重置, the new PIN twice, confirmed, the face check passed. */
    private void resetPin(Activity reset, String newPin) {
        press(reset, R.id.activity_ca_certification_reset_btn_confirm);
        Activity pin = nextScreen();
        type(pin.findViewById(R.id.viewPsd), R.id.etPassword, newPin);
        type(pin.findViewById(R.id.viewPsdAgain), R.id.etPassword, newPin);
        press(pin, R.id.btnConfirm);
        nextScreen();  // the face check: the stand-in passes it with one picture
        idle();
        shadowOf(reset).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        idle();
    }

    /** Job 60: My → 我的合同: the contract's PDF comes from the server and is shown; identity confirmed, SMS code typed, signed. */
    @Test
    public void electronicContracts() throws Exception {
        backend.store().put("contracts", "contractCode", json("{\"contractCode\":\"HT6001\",\"fileId\":\"HT6001\",\"owner\":\"10001\","
                + "\"contractName\":\"承运协议\",\"status\":0,\"needShortMsg\":true}"));
        Activity list = fromMyTab("我的合同");
        tap(list, "承运协议");
        Activity contract = nextScreen();
        idle();
        PDFView pdf = contract.findViewById(R.id.fragment_contract_pdfView);
        for (int i = 0; i < 100 && pdf.getFile() == null; i++) {  // the download runs on OkHttp's thread
            Thread.sleep(50);
            idle();
        }
        assertTrue(new String(Files.readAllBytes(pdf.getFile().toPath()), StandardCharsets.UTF_8).contains("%PDF"));
        press(contract, R.id.btn_next_step);
        String identity = describe(contract);
        assertTrue(identity, identity.contains("张师傅") && identity.contains("110101199001011234") && identity.contains("13800000001"));
        press(contract, R.id.llCheckBox);
        press(contract, R.id.btn_confirm);
        press(contract, R.id.btn_get_verify_code);
        type(contract, R.id.et_verify_code, "123456");
        press(contract, R.id.btn_sign);
        assertEquals(1, backend.store().find("contracts", "contractCode", "HT6001").path("status").asInt());
    }

    /** Job 61: My → 新手指引: the guide page opens in the app's web screen; a tel: link on a page offers the call. */
    @Test
    public void inAppWebPages() {
        Activity page = fromMyTab("新手指引");
        assertTrue(describe(page).contains("新手指引"));
        WebView web = page.findViewById(R.id.activity_wallet_web_webView);
        assertEquals("https://guide.example/admin/home/noviceGuide", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008000000"));
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("4008000000"));
    }

    /** The signing PIN's checks: 6-15 characters, and the second entry must match the first. */
    @Test
    public void signingPinIsChecked() {
        backend.store().put("users", "uid", json("{\"uid\":\"20003\",\"uuid\":\"20003\",\"phone\":\"13900000007\","
                + "\"userName\":\"钱师傅\",\"token\":\"pin-token-20003\",\"userType\":0,\"idCardStatus\":3}"));
        logInAs("20003", "13900000007", "pin-token-20003", 0);
        Activity settings = myTabEntry("设置");
        press(settings, R.id.caAuth);
        Activity apply = nextScreen();
        idle();
        press(apply, R.id.fragment_ca_certification_info_passwordTv);
        Activity pin = nextScreen();
        type(pin.findViewById(R.id.viewPsd), R.id.etPassword, "12345");
        press(pin, R.id.btnConfirm);
        assertEquals("密码为6-15位数字字母或符号", ShadowToast.getTextOfLatestToast());
        type(pin.findViewById(R.id.viewPsd), R.id.etPassword, "20261216");
        type(pin.findViewById(R.id.viewPsdAgain), R.id.etPassword, "20261217");
        press(pin, R.id.btnConfirm);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码不一致"));
        assertFalse(pin.isFinishing());
    }

    /** A user of the backend's (as JSON), logged in the way the app saves a login: the screen My → 设置 → 数字证书 opens. */
    private Activity caScreenOf(String user) {
        ObjectNode u = json(user);
        backend.store().put("users", "uid", u);
        logInAs(u.path("uid").asText(), u.path("phone").asText(), u.path("token").asText(), u.path("userType").asInt());
        Activity settings = myTabEntry("设置");
        press(settings, R.id.caAuth);
        Activity next = nextScreen();
        idle();
        return next;
    }

    /** Saves a user of the backend's the way the app saves a login. */
    private static void logInAs(String uid, String phone, String token, int userType) {
        UserModel user = new UserModel();
        user.uid = uid;
        user.uuid = uid;
        user.phone = phone;
        user.token = token;
        user.setUserType(userType);
        AppPreferences.getInstance().saveUserInfo(user);
    }
}
