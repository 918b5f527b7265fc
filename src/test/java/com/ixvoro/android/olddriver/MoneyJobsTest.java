/*
 * Drives the money screens reached from the My tab under Robolectric: bank cards, withdrawals,
 * collections and settlement records. Each test seeds records into the shared backend store, walks
 * the screens with the inherited helpers (fromMyTab, press, type, tap, nextScreen), and then
 * checks the store, the latest toast or dialog, or the text on screen. Almost every user step is
 * followed by an idle pass, so work the app queued on the main looper runs before the next step
 * reads anything. The store outlives a single test, so several tests remove what they seeded and
 * keep later tests' lists and lookups predictable.
 */
package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.olddriver.view.collect.CollectActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.collection.CollectionListActivity;
import com.ixvoro.android.olddriver.view.my.collection.CollectionManagerFragment;
import com.ixvoro.android.olddriver.view.my.collection.UnCollectionManagerFragment;
import com.ixvoro.android.youhuodriver.R;
import com.luck.picture.lib.entity.LocalMedia;

import app.util.AesUtil;
import app.withdraw.WithdrawFinishedFragment;
import app.withdraw.WithdrawInProgressFragment;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Jobs 62-65: bank cards, withdrawals, collections and settlement records, from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest extends FormRun {
    /** Job 62: My → 银行卡 → 添加: card number, bank and city picked from the platform's lists, holder and phone; the card is bound, in that city. */
    @Test
    public void bankCards() {
        // The permission is granted on the application shadow before any screen opens, so the card
        // screens find it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity cards = fromMyTab("银行卡");
        press(cards, R.id.btnAddDebitCard);
        // The bound card is read back from the store by its owner, not from the screen, so the
        // assertions check what the platform received.
        addCard(cards, "6222021234567890123");
        ObjectNode card = backend.store().find("cards", "owner", "10001");
        assertEquals("6222021234567890123", card.path("creditCardNum").asText());
        assertEquals("中国工商银行", card.path("bankName").asText());
        assertTrue(describe(cards).contains("6222021234567890123"));
        // The card's details appear in the same activity: the city is read from the cards screen
        // itself, not from a newly started one.
        tap(cards, "6222021234567890123");  // the card opens its details, in the city picked
        assertTrue(describe(cards), describe(cards).contains("银行卡信息"));
        assertEquals("上海市", ((TextView) cards.findViewById(R.id.tv_bank_city)).getText().toString());
    }

    /**
     * Job 62, recognition and face check: the card's picture picked in the gallery is read by the platform; a card in
     * another holder's name is bound after the user's face check (80015), and reads as certified.
     */
    @Test
    @Config(shadows = PlatformJobsTest.NumericOnlyAddresses.class)  // the storage client's endpoint is this machine by name
    public void bankCardRecognisedAndFaceChecked() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity cards = fromMyTab("银行卡");
        // These bytes are used twice: they are written to the file the picker result points at,
        // and they are hashed to the key of the backend's record for that picture.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, 62, (byte) 0xFF, (byte) 0xD9};
        File picture = new File(cards.getCacheDir(), "card.jpg");
        Files.write(picture.toPath(), photo);
        // new BigInteger(1, digest) reads the 16 digest bytes as a non-negative number, and %032x
        // writes it as 32 lowercase hex digits with leading zeros kept. For example, a digest
        // starting with byte 0x0a gives a key starting "0a", not "a".
        backend.store().put("bankCardPictures", "md5", json("{\"md5\":\"" + String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(photo))) + "\",\"creditCardNum\":\"6214830000000007\",\"bankName\":\"招商银行\"}"));
        press(cards, R.id.btnAddDebitCard);
        type(cards, R.id.etCardNumber, "");  // a card bound already is offered in the field
        press(cards, R.id.cardTakePhotoBtn);
        // The popup's select button starts the picture picker for a result, and the next lines
        // answer that request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.activity_select_picture_select).performClick();
        // Only the real path is set on the media item. It is delivered as a one-item list under
        // "extra_result_media".
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        shadowOf(cards).receiveResult(shadowOf(cards).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        TextView number = cards.findViewById(R.id.etCardNumber);
        // The loop polls at most 200 times, 50 ms apart, which is about 10 seconds. Each pass
        // drains the main looper so a result posted back can reach the field, and the loop stops
        // as soon as the field holds text. If the field stays empty, the assertion below fails.
        for (int i = 0; i < 200 && number.getText().length() == 0; i++) {  // the upload runs on the storage client's threads
            Thread.sleep(50);
            idle();
        }
        assertEquals("6214830000000007", number.getText().toString());
        press(cards, R.id.btnNextStep);
        press(cards, R.id.chooseBankBtn);
        tap(cards, "招商银行");
        press(cards, R.id.chooseBankCityBtn);
        tap(cards, "上海市");
        type(cards, R.id.etOwnerName, "张小红");
        type(cards, R.id.idCardEt, "110101199505051234");
        type(cards, R.id.phoneEt, "13800000009");
        press(cards, R.id.addBtn);
        // The right button of the system dialog confirms the add and sends the binding.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        idle();  // 80015: the face check runs; the MegLive stand-in passes it
        // A second pass runs the work that the first pass's callbacks posted to the looper.
        idle();
        ObjectNode card = backend.store().find("cards", "owner", "10001");
        assertEquals("6214830000000007", card.path("creditCardNum").asText());
        assertEquals("张小红", card.path("accountHolder").asText());
        // The binding message comes from the latest dialog, which the flow leaves open after the
        // card is stored.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定了非本人开户的银行卡"));
        // Opening the list again from the My tab makes the screen read the cards afresh, so the
        // certified state comes from the platform.
        String shown = describe(fromMyTab("银行卡"));
        assertTrue(shown, shown.contains("6214830000000007") && shown.contains("绑卡成功"));
    }

    /** Job 63: My → 提现: all withdrawable bills chosen and confirmed with an SMS code; they move to in progress, apart from those the bank took. */
    @Test
    public void withdrawCash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A card is seeded so the confirm screen has somewhere to pay out. The password is stored
        // through AesUtil.encrypt, the same call the forgotten-password test uses to check what
        // the app saves.
        backend.store().put("cards", "id", json("{\"id\":\"K1\",\"owner\":\"10001\",\"bankName\":\"招商银行\","
                + "\"creditCardNum\":\"6225880000000001\",\"accountHolder\":\"张师傅\"}"));
        // W9001 is an unpaid bill and so can be withdrawn. W8001 is already in the payment list as
        // PAY_SUCCESS, so it should show only among the bank-accepted bills.
        backend.store().put("orderandwaybilllist", "waybillId", json("{\"waybillId\":\"W9001\",\"orderId\":\"O9001\","
                + "\"owner\":\"10001\",\"line\":\"上海-杭州\",\"totalFee\":1000.0,\"serviceFee\":10.0,\"actualReceiveFee\":990.0}"));
        backend.store().find("users", "uid", "10001").put("withdrawPassword", AesUtil.encrypt("246810"));
        backend.store().put("paymentbilllist", "waybillId", json("{\"waybillId\":\"W8001\",\"orderId\":\"O8001\","
                + "\"owner\":\"10001\",\"payoutStatus\":\"PAY_SUCCESS\",\"actualReceiveFee\":400.0}"));
        Activity list = fromMyTab("提现");
        press(list, R.id.chooseAllLl);
        press(list, R.id.btnNext);
        Activity confirm = nextScreen();
        idle();
        press(confirm, R.id.btnConfirm);
        // Of the popup's choices, tvDelete leads to the SMS-code dialog; the password tests take
        // tvMoveToManger instead.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDelete).performClick();
        idle();
        Dialog verify = ShadowDialog.getLatestDialog();
        verify.findViewById(R.id.btn_get_verify_code).performClick();
        idle();
        ((TextView) verify.findViewById(R.id.et_verify_code)).setText("123456");
        verify.findViewById(R.id.btn_verify_confirm).performClick();
        idle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // After the withdrawal, the bill appears in the payment list with its order id.
        assertEquals("O9001", backend.store().find("paymentbilllist", "waybillId", "W9001").path("orderId").asText());
        assertTrue(describe(nextScreen()).contains("处理转账中"));
        AppCompatActivity tabs = (AppCompatActivity) fromMyTab("提现");
        // Showing page 2 makes the pager also build the page beside it (one page each side by
        // default), so both tab fragments have views to read.
        tabs.<androidx.viewpager.widget.ViewPager>findViewById(R.id.mViewPager).setCurrentItem(2);
        idle();
        String inPay = "";
        String accepted = "";
        // Each pass adds the text of a matching fragment; fragments of any other type add an empty
        // string.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            inPay += f instanceof WithdrawInProgressFragment ? texts(f.getView()) : "";  // 提现中
            accepted += f instanceof WithdrawFinishedFragment ? texts(f.getView()) : "";  // 银行受理
        }
        // The in-progress row must carry today's date in yyyy-MM-dd form, the date the withdrawal
        // was made.
        assertTrue(inPay, inPay.contains("O9001") && !inPay.contains("O8001") && inPay.contains(DateTime.now().toString("yyyy-MM-dd")));
        assertTrue(accepted, accepted.contains("O8001") && !accepted.contains("O9001"));
    }

    /** Job 63, 提现中 past one page (50 a page): the next page, not come while the phone was offline, comes when the list is scrolled to its end again. */
    @Test
    public void withdrawalsPageComesAfterFailure() {
        // 51 bills is one more than a 50-row page. The format gives W7001 to W7051, so O7051 can
        // only arrive with the second page.
        for (int i = 1; i <= 51; i++) {
            backend.store().put("paymentbilllist", "waybillId", json(String.format("{\"waybillId\":\"W7%03d\",\"orderId\":\"O7%03d\","
                    + "\"owner\":\"10001\",\"payoutStatus\":\"IN_PAY\",\"actualReceiveFee\":100.0}", i, i)));
        }
        AppCompatActivity tabs = (AppCompatActivity) fromMyTab("提现");
        tabs.<androidx.viewpager.widget.ViewPager>findViewById(R.id.mViewPager).setCurrentItem(1);
        idle();
        RecyclerView rows = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last WithdrawInProgressFragment found; any other fragment leaves
            // rows unchanged.
            rows = f instanceof WithdrawInProgressFragment ? f.getView().findViewById(R.id.mRecyclerView) : rows;
        }
        ConnectivityManager network = (ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored after the offline step.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the app's network check reports offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // Row 49 is the last row of the first page; reaching it asks for the next page, which is
        // refused with the network toast.
        scrollTo(rows, 49);
        assertEquals("请检查你的网络", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        // The list is scrolled away and back so its end is reached anew. Staying at row 49 would
        // not ask for the page again.
        scrollTo(rows, 0);
        scrollTo(rows, 25);
        scrollTo(rows, 49);
        // Scrolling to the adapter's final position binds the rows the second page added, so their
        // text can be read.
        scrollTo(rows, rows.getAdapter().getItemCount() - 1);
        assertTrue(texts(rows), texts(rows).contains("O7051"));
        // The 51 bills are removed so other tests' withdrawal lists do not hold them.
        for (int i = 1; i <= 51; i++) {  // the other tests' lists start without these
            backend.store().remove("paymentbilllist", "waybillId", String.format("W7%03d", i));
        }
    }

    /** Job 62 from a withdrawal with no card: the card added from the confirm screen is confirmed in a dialog, which that screen waits for. */
    @Test
    public void cardAddedForWithdrawalIsConfirmed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // remove returns true while it still deletes a record, so the empty loop clears every card
        // of owner 10001 and the confirm screen shows its no-card view.
        while (backend.store().remove("cards", "owner", "10001")) {
            // a card bound by another test
        }
        backend.store().put("orderandwaybilllist", "waybillId", json("{\"waybillId\":\"W9004\",\"orderId\":\"O9004\","
                + "\"owner\":\"10001\",\"line\":\"上海-无锡\",\"totalFee\":300.0,\"serviceFee\":3.0,\"actualReceiveFee\":297.0}"));
        Activity confirm = withdrawAll();
        // ll_empty is the no-card entry on the confirm screen; it starts the card screen.
        press(confirm, R.id.ll_empty);
        Activity cards = nextScreen();
        addCard(cards, "6222021234567890124");
        androidx.appcompat.app.AlertDialog bound = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(bound.isShowing() && texts(bound.getWindow().getDecorView()).contains("银行卡绑定成功"));
        // The card screen stays open while the dialog is up. Only the positive button finishes it
        // with RESULT_OK for the confirm screen.
        assertFalse(cards.isFinishing());
        bound.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(cards.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
        backend.store().remove("cards", "owner", "10001");  // the other tests start without this card and bill
        backend.store().remove("orderandwaybilllist", "waybillId", "W9004");
    }

    /** Job 63, withdraw password: with none set the confirm asks for one (6 digits, twice); the bills then go out with it. */
    @Test
    public void withdrawWithPassword() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Removing the password makes the confirm step ask for one to be set first.
        backend.store().find("users", "uid", "10001").remove("withdrawPassword");
        backend.store().put("cards", "id", json("{\"id\":\"K2\",\"owner\":\"10001\",\"bankName\":\"招商银行\","
                + "\"creditCardNum\":\"6225880000000002\",\"accountHolder\":\"张师傅\"}"));
        backend.store().put("orderandwaybilllist", "waybillId", json("{\"waybillId\":\"W9002\",\"orderId\":\"O9002\","
                + "\"owner\":\"10001\",\"line\":\"上海-南京\",\"totalFee\":800.0,\"serviceFee\":8.0,\"actualReceiveFee\":792.0}"));
        Activity confirm = withdrawAll();
        press(confirm, R.id.btnConfirm);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("为了您的资金安全，请设置提现密码"));
        ask.findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        idle();
        Activity set = nextScreen();
        // Both fields get the same six digits; the save is accepted only after both are filled.
        type(set, R.id.activity_set_password_two_newEt, "135790");
        type(set, R.id.activity_set_password_two_againEt, "135790");
        press(set, R.id.activity_set_password_two_saveBtn);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        confirm = withdrawAll();  // the app closes its screens once the password is set; the user comes back
        press(confirm, R.id.btnConfirm);
        // tvMoveToManger opens the password check. The password is typed into the same
        // et_verify_code field that the SMS dialog uses.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvMoveToManger).performClick();
        idle();
        Dialog verify = ShadowDialog.getLatestDialog();
        ((TextView) verify.findViewById(R.id.et_verify_code)).setText("135790");
        verify.findViewById(R.id.btn_verify_confirm).performClick();
        idle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // payState 1 on the paid bill shows that the platform took the withdrawal.
        assertEquals(1, backend.store().find("paymentbilllist", "waybillId", "W9002").path("payState").asInt());
    }

    /** Job 63, forgotten withdraw password: from the password check, the code sent to the phone (a wrong one is refused) lets a new one be set. */
    @Test
    public void forgottenWithdrawPassword() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend.store().find("users", "uid", "10001").put("withdrawPassword", AesUtil.encrypt("246810"));
        backend.store().put("orderandwaybilllist", "waybillId", json("{\"waybillId\":\"W9003\",\"orderId\":\"O9003\","
                + "\"owner\":\"10001\",\"line\":\"上海-苏州\",\"totalFee\":500.0,\"serviceFee\":5.0,\"actualReceiveFee\":495.0}"));
        Activity confirm = withdrawAll();
        press(confirm, R.id.btnConfirm);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvMoveToManger).performClick();
        idle();
        // The forget link in the password dialog opens the code screen used to reset the password.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_verify_forget).performClick();
        idle();
        Activity forget = nextScreen();
        // A code is sent first, then a wrong one is tried, so the refusal is checked before the
        // accepted code.
        press(forget, R.id.activity_login_code_sendTv);
        type(forget, R.id.activity_login_codeEt, "654321");
        press(forget, R.id.activity_login_nextBtn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.activity_login_codeEt, "123456");
        press(forget, R.id.activity_login_nextBtn);
        Activity set = nextScreen();
        type(set, R.id.activity_set_password_two_newEt, "135790");
        type(set, R.id.activity_set_password_two_againEt, "135790");
        press(set, R.id.activity_set_password_two_saveBtn);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The check compares encrypted texts. It holds only while AesUtil.encrypt returns the same
        // text for the same input each time.
        assertEquals(AesUtil.encrypt("135790"), backend.store().find("users", "uid", "10001").path("withdrawPassword").asText());
    }

    /**
     * Jobs 64, 28: My → 我的收款 → 未结款: this month's unsettled collections are listed; all are chosen and paid in by a pay
     * type every bill takes (offered by their words, with no wipe-zero), as one QR payment of their sum, after which they are settled
     * and 结款记录 shows the payment with its bills.
     */
    @Test
    public void collections() {
        // Today's date puts the seeded settlements in the current month, which the unsettled page
        // filters on.
        String today = DateTime.now().toString("yyyy-MM-dd");
        // A1 and A4 are type 2, dated today, and listed as unsettled. A2 falls outside this month
        // and A3 is type 1, the type that A4 is checked to reach once paid, so neither is listed.
        backend.store().put("settlements", "activityId", json("{\"activityId\":\"A1\",\"owner\":\"10001\",\"type\":2,\"date\":\""
                + today + "\",\"amountReceived\":500.0,\"amount\":500.0,\"locationActivityName\":\"上海提货\"}"));
        backend.store().put("settlements", "activityId", json("{\"activityId\":\"A4\",\"owner\":\"10001\",\"type\":2,\"date\":\"" + today
                + "\",\"amountReceived\":200.0,\"amount\":200.0,\"locationActivityName\":\"苏州提货\"}"));
        // Pay types are offered per bill. A1 allows 1, 4 and 5 and A4 allows 1 and 5, so only the
        // shared types 支付宝 and 现金 are offered, and 刷卡 is not.
        backend.store().put("payinfo", "activityId", json("{\"activityId\":\"A1\",\"supportTypeList\":[{\"type\":1,\"name\":\"支付宝\"},"
                + "{\"type\":4,\"name\":\"刷卡\"},{\"type\":5,\"name\":\"现金\"}]}"));
        backend.store().put("payinfo", "activityId", json("{\"activityId\":\"A4\",\"supportTypeList\":[{\"type\":1,\"name\":\"支付宝\"},{\"type\":5,\"name\":\"现金\"}]}"));
        backend.store().put("settlements", "activityId", json("{\"activityId\":\"A2\",\"owner\":\"10001\",\"type\":2,\"date\":\""
                + "2020-01-05\",\"amountReceived\":300.0,\"amount\":300.0,\"locationActivityName\":\"南京提货\"}"));
        backend.store().put("settlements", "activityId", json("{\"activityId\":\"A3\",\"owner\":\"10001\",\"type\":1,\"date\":\""
                + today + "\",\"amountReceived\":800.0,\"amount\":800.0,\"locationActivityName\":\"杭州送货\"}"));
        AppCompatActivity screen = (AppCompatActivity) fromMyTab("我的收款");
        tap(screen, "未结款");
        View page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UnCollectionManagerFragment) {
                page = f.getView();
            }
        }
        String shown = texts(page);
        assertTrue(shown, shown.contains("上海提货"));
        assertFalse(shown, shown.contains("南京提货") || shown.contains("杭州送货"));
        // Check-all selects both listed bills; submitting starts CollectActivity with their ids
        // and sum.
        page.findViewById(R.id.activity_collection_manager_all_check).performClick();
        page.findViewById(R.id.activity_collection_manager_submit).performClick();
        idle();
        Intent collect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), collect.getComponent().getClassName());
        // The ids keep list order, and the total is 500.0 + 200.0 = 700.0.
        assertEquals(Arrays.asList("A1", "A4"), collect.getStringArrayListExtra("activity_ids"));
        assertEquals(700.0, collect.getDoubleExtra("total_amount", 0), 0.001);

        // The test scheduler replaces the computation scheduler, so the app's timed steps run only
        // when the test advances this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        Activity pay = open(CollectActivity.class, collect);
        String offered = describe(pay);
        assertTrue(offered, offered.contains("支付宝") && offered.contains("现金") && !offered.contains("刷卡")
                && !offered.contains("抹零") && !offered.contains("确定"));
        ((CheckBox) pay.findViewById(R.id.cbAlipay)).setChecked(true);
        press(pay, R.id.btnCollect);
        // Advancing by zero runs the actions already due, which creates the payment order before
        // the test looks it up.
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        idle();
        // The order is found by its amount text, 700.0. The toast is the failure message if it is
        // missing.
        ObjectNode order = backend.store().find("payments", "amount", "700.0");
        assertNotNull(ShadowToast.getTextOfLatestToast(), order);
        // Marking the order paid and then advancing one second lets the next timed check see it
        // paid and settle the bills.
        order.put("paid", true);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().find("settlements", "activityId", "A4").path("type").asInt());
        // The payment's payNo is the row text in 结款记录, which ties the record to this payment.
        tap(myTabEntry("结款记录"), order.path("payNo").asText());  // job 65: the payment is one record, its bills the two settlements
        Activity record = nextScreen();
        idle();
        String bills = describe(record);
        // The record shows the 700.0 total and both bills, 500.0 and 200.0.
        assertTrue(bills, bills.contains("700.0元") && bills.contains("500.0元") && bills.contains("200.0元"));
    }

    /** Job 64 after the screen is made anew (the phone turned): 查询 refreshes the page shown. */
    @Test
    public void collectionsSearchAfterRecreation() {
        logIn();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        tap(main, "我的收款");
        // The started intent is passed to a controller the test owns, so the screen can be
        // recreated.
        ActivityController<CollectionListActivity> screen = Robolectric.buildActivity(CollectionListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        // recreate runs the same teardown and rebuild as a configuration change.
        screen.recreate();
        idle();
        // A6 is stored only after the recreation, so it can appear only if 查询 queries again on the
        // rebuilt screen.
        backend.store().put("settlements", "activityId", json("{\"activityId\":\"A6\",\"owner\":\"10001\",\"type\":0,\"date\":\""
                + DateTime.now().toString("yyyy-MM-dd") + "\",\"amountReceived\":0,\"amount\":60.0,\"locationActivityName\":\"嘉兴提货\"}"));
        press(screen.get(), R.id.search_imageView);
        String shown = "";
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            shown += f instanceof CollectionManagerFragment ? texts(f.getView()) : "";
        }
        assertTrue(shown, shown.contains("嘉兴提货"));
    }

    /** Job 65: My → 结款记录: this month's receipts are listed; tapping one shows it with its bills. */
    @Test
    public void settlementRecords() {
        // P1 is dated today and listed. P0 is dated 2020 and falls outside this month, so its
        // payNo must not show.
        backend.store().put("receipts", "recordId", json("{\"recordId\":\"P1\",\"owner\":\"10001\",\"date\":\""
                + DateTime.now().toString("yyyy-MM-dd") + "\",\"payNo\":\"PAY20261201\",\"amount\":\"1200.0\",\"status\":1,\"type\":1,"
                + "\"businessName\":\"示例物流有限公司\",\"billDetail\":[{\"amount\":1200.0,\"amountReceived\":1200.0,"
                + "\"businessCodeDescriptionList\":[{\"code\":\"YD20240001\",\"description\":\"运单号\"}]}]}"));
        backend.store().put("receipts", "recordId", json("{\"recordId\":\"P0\",\"owner\":\"10001\",\"date\":\"2020-01-05\","
                + "\"payNo\":\"PAY20200105\",\"amount\":\"90.0\",\"status\":1,\"type\":1}"));
        Activity list = fromMyTab("结款记录");
        assertFalse(describe(list).contains("PAY20200105"));
        tap(list, "PAY20261201");
        Activity detail = nextScreen();
        idle();
        String shown = describe(detail);
        assertTrue(shown, shown.contains("示例物流有限公司") && shown.contains("YD20240001"));
    }

    /** The card number step's checks: an empty number and one too short or not all digits are refused. */
    @Test
    public void bankCardNumberIsChecked() {
        Activity cards = fromMyTab("银行卡");
        press(cards, R.id.btnAddDebitCard);
        type(cards, R.id.etCardNumber, "");  // a card bound already is offered in the field
        press(cards, R.id.btnNextStep);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        // The text is both shorter than a card number and holds a letter, and both faults give the
        // same toast.
        type(cards, R.id.etCardNumber, "62220212a4567");
        press(cards, R.id.btnNextStep);
        assertEquals("请输入正确的卡号", ShadowToast.getTextOfLatestToast());
    }

    /** Scrolls the list to the row, as a user's swipe does; the rows it shows are bound. */
    private static void scrollTo(RecyclerView rows, int position) {
        // scrollToPosition only requests the scroll; the idle pass lays out and binds the rows.
        rows.scrollToPosition(position);
        idle();
    }

    /** My → 提现: every withdrawable bill chosen; the confirm screen they open. */
    private Activity withdrawAll() {
        // Choose-all then next opens the confirm screen. The idle pass lets it load its bills and
        // card before the caller presses anything.
        Activity list = fromMyTab("提现");
        press(list, R.id.chooseAllLl);
        press(list, R.id.btnNext);
        Activity confirm = nextScreen();
        idle();
        return confirm;
    }

    /** On the add-card form: the number, then 中国工商银行 in 上海市 for 张师傅, and the add confirmed. */
    private void addCard(Activity cards, String number) {
        // The number step comes before the bank and city pickers, whose choices are tapped by
        // their text.
        type(cards, R.id.etCardNumber, number);
        press(cards, R.id.btnNextStep);
        press(cards, R.id.chooseBankBtn);
        tap(cards, "中国工商银行");
        press(cards, R.id.chooseBankCityBtn);
        tap(cards, "上海市");
        type(cards, R.id.etOwnerName, "张师傅");
        type(cards, R.id.idCardEt, "110101199001011234");
        type(cards, R.id.phoneEt, "13800000001");
        press(cards, R.id.addBtn);
        // The right button of the confirm dialog sends the add; the idle pass lets the binding's
        // reply arrive.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        idle();
    }
}
