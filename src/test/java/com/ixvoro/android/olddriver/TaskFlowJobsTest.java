/*
 * Robolectric tests that drive a task's side flows through the screens a driver taps and then
 * check what reached the platform. Each test seeds records into the in-process backend's store,
 * opens a screen (mostly through openTask, which stores the task's details and starts the detail
 * screen), taps through it, and asserts on the store, toasts and views. The app's start requests
 * are read back by next and nextScreen, which build the started screen and run the main looper, so
 * every tap is followed by idle before its effect is checked. The backend, the RxJava
 * computation-scheduler hook and ButterKnife's click guard are process-wide, so several tests
 * reset or reopen them before they rely on them.
 */
package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.view.collect.CollectActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList.AddressListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight.AbnormalFreightListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.handoverCertificate.HandoverCertificatePDFActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.contract.ProtocolSignActivity;
import com.ixvoro.android.olddriver.view.my.ca.songdao.FaceLivenessExpActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone.AbnormalStepOneActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree.AbnormalStepThreeActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo.AbnormalStepTwoActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.bigGoods.BigGoodsPickDeliverActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill.GoodsBillActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.receipt.ReceiptUploadActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.route.AbnormalRouteActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.UndoneFragment;
import com.ixvoro.android.olddriver.view.task.wait.carriage.AddCarriageActivity;
import com.ixvoro.android.olddriver.view.task.wait.carriage.driver.SelectDriverActivity;
import com.ixvoro.android.olddriver.view.task.finish.goodsdetails.GoodsDetailsActivity;
import com.ixvoro.android.olddriver.view.task.finish.taskdetails.CompletedTaskDetailsActivity;
import com.ixvoro.android.olddriver.view.task.finish.track.TrackActivity;
import com.ixvoro.android.olddriver.view.task.wait.location.DriverLocationActivity;
import com.ixvoro.android.youhuodriver.R;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Jobs 22-31, 34-36: the side flows of a task, each from the screen and button a driver uses. */
@RunWith(RobolectricTestRunner.class)
public class TaskFlowJobsTest extends TaskRun {

    /** Job 31: the driver-position button of a task shows the reported position on the map; with none reported the map stays empty. */
    @Test
    public void driverPosition() throws Exception {
        // The driver logs in before the task opens, as every test in this class that reaches a
        // task screen does.
        logIn();
        // Task type 1 with no stops and a single type-10 button; the test finds that button by its
        // label 司机位置, not by id.
        Activity task = openTask("T1002", "{'type':1,'processingLocationList':[],"
                + "'myTaskListButtonList':[{'buttonType':10,'description':'司机位置'}]}");
        // click finds the view by its label and climbs to the nearest parent that has a click
        // listener, then idles so the start request is queued.
        click(task, "司机位置");
        // next skips any other start requests until it reaches a DriverLocationActivity, then
        // builds and sets up that screen.
        Activity map = next(DriverLocationActivity.class);
        com.amap.api.maps.AMap amap = ((com.amap.api.maps.MapView) map.findViewById(R.id.activity_driver_location_map)).getMap();
        // No driverposition record exists for T1002 yet, so the map has no marker to place.
        assertEquals(0, amap.getMapScreenMarkers().size());
        // The position is keyed by taskId; only a screen opened after this line can fetch it.
        backend.store().put("driverposition", "taskId", json("{'taskId':'T1002','latitude':30.5,'longitude':120.2}"));
        // A second tap starts a fresh map screen; the first one is not reused, so its empty map
        // does not affect the next check.
        click(task, "司机位置");
        map = next(DriverLocationActivity.class);
        amap = ((com.amap.api.maps.MapView) map.findViewById(R.id.activity_driver_location_map)).getMap();
        // One marker for the one stored position, and the camera centred on it (latitude 30.5,
        // within 1e-6).
        assertEquals(1, amap.getMapScreenMarkers().size());
        assertEquals(30.5, amap.getCameraPosition().target.latitude, 1e-6);
    }

    /** A task whose details carry no stops still opens with its task buttons. */
    @Test
    public void taskWithoutStopsOpens() throws Exception {
        logIn();
        // processingLocationList is null here, not an empty list, and the type is 0; the button is
        // still listed.
        Activity task = openTask("T1002", "{'type':0,'processingLocationList':null,'myTaskListButtonList':[{'buttonType':10,'description':'司机位置'}]}");
        click(task, "司机位置");
        // Reaching the map screen shows that the detail screen built its buttons in spite of the
        // null stop list.
        next(DriverLocationActivity.class);
    }

    /**
     * Job 28: collect part of a bill by Alipay QR code, the typed amount wiped to whole yuan; the screen closes once the platform
     * says it is paid and the bill keeps the rest to collect, which the driver then wipes to whole yuan and takes by TongLian,
     * settling the bill. The bill also offers card and cash, each named on its own row.
     */
    @Test
    public void collectPayment() throws Exception {
        logIn();
        // A TestScheduler replaces RxJava's computation scheduler, so the screen's timed requests
        // run only when the test advances this clock.
        TestScheduler clock = new TestScheduler();
        // The hook is global to RxJava 1, so it applies to every computation-scheduler user in the
        // process from here on.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // The bill is 168.4 with all of it left to collect, zero-wiping allowed and four payment
        // types (1, 3, 4, 5). The returned node is read again at the end, so those checks see what
        // the backend wrote into it.
        ObjectNode bill = backend.store().put("payinfo", "activityId", json("{'activityId':'A28','amount':168.4,'remainAmount':168.4,"
                + "'status':0,'canWipeZero':true,'licensePlate':'沪A12345','supportTypeList':[{'type':1,'name':'支付宝'},{'type':3,'name':'通联'},"
                + "{'type':4,'name':'刷卡'},{'type':5,'name':'现金付款'}]}"));
        // location wraps the collect button into the task's single stop; its activityType selects
        // the collect screen.
        Activity task = openTask("T1002", location("{'activityId':'A28','activityName':'收款','activityType':'CollectActivity'}"));
        click(task, "收款");
        Activity collect = next(CollectActivity.class);
        // The card and cash rows take their labels from the names in the bill's supportTypeList.
        assertEquals("刷卡", ((TextView) collect.findViewById(R.id.cardNameTv)).getText().toString());
        assertEquals("现金付款", ((TextView) collect.findViewById(R.id.cbCash)).getText().toString());
        ((android.widget.CheckBox) collect.findViewById(R.id.cbAlipay)).setChecked(true);
        EditText amount = collect.findViewById(R.id.etCollectAmountRemained);
        // Wipe zero drops the fraction of the typed amount and shows two decimals: 150.55 becomes
        // 150.00.
        amount.setText("150.55");
        collect.findViewById(R.id.btnWipeZero).performClick();
        assertEquals("150.00", amount.getText().toString());
        Thread.sleep(600);  // the screen's buttons take one tap each half second, and a user's next tap comes later
        collect.findViewById(R.id.btnCollect).performClick();
        // Advancing by zero runs only the work already due, which is the request for the pay code;
        // that request creates the payment record checked next.
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        idle();
        ObjectNode pay = backend.store().find("payments", "activityId", "A28");
        // The payment is for the wiped 150.0, not for the 168.4 left on the bill.
        assertEquals(150.0, pay.path("amount").asDouble(), 1e-6);
        // After one virtual second the status check runs and finds the payment unpaid, so the
        // screen stays open.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertTrue(!collect.isFinishing());
        // Marking the stored payment paid is what the next status check reads.
        pay.put("paid", true);
        // The next tick's check sees the payment paid, shows the toast and closes the screen.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
        assertTrue(collect.isFinishing());
        // 168.4 minus 150 leaves 18.4 to collect, and status 0 keeps the bill open.
        assertEquals(18.4, bill.path("remainAmount").asDouble(), 1e-6);
        assertEquals(0, bill.path("status").asInt());

        // Reopening the collect screen offers the remainder, formatted with two decimals as 18.40.
        click(task, "收款");
        collect = next(CollectActivity.class);
        assertEquals("18.40", ((EditText) collect.findViewById(R.id.etCollectAmountRemained)).getText().toString());
        // Wiping 18.40 leaves 18.00 to collect, so the 0.40 is never taken.
        collect.findViewById(R.id.btnWipeZero).performClick();
        ((android.widget.CheckBox) collect.findViewById(R.id.cbTongLian)).setChecked(true);
        Thread.sleep(600);
        // The TongLian payment is answered without any clock tick, so idle alone brings its toast.
        collect.findViewById(R.id.btnCollect).performClick();
        idle();
        assertEquals("收款成功，请注意去结款哦!", ShadowToast.getTextOfLatestToast());
        // Received is 150 + 18 = 168; the wiped 0.4 counts as settled, so nothing remains and
        // status becomes 1.
        assertEquals(168.0, bill.path("amountReceived").asDouble(), 1e-6);
        assertEquals(0, bill.path("remainAmount").asDouble(), 1e-6);
        assertEquals(1, bill.path("status").asInt());
    }

    /** Job 28 on a phone whose language writes a decimal comma: the amount to collect is offered, and wiped to whole yuan, as a number the screen takes. */
    @Test
    @Config(qualifiers = "de")
    public void collectAmountWithDecimalCommaLocale() throws Exception {
        // Under the German locale a default-locale number format would write a decimal comma
        // (56,70); the checks below require a decimal point.
        logIn();
        backend.store().put("payinfo", "activityId", json("{'activityId':'A30','amount':56.7,'remainAmount':56.7,'status':0,"
                + "'canWipeZero':true,'supportTypeList':[{'type':1,'name':'支付宝'}]}"));
        // executing seeds a separate executing task, so this test does not change the shared
        // T1002.
        Activity task = openTask(executing("T1030"), location("{'activityId':'A30','activityName':'收款','activityType':'CollectActivity'}"));
        click(task, "收款");
        Activity collect = next(CollectActivity.class);
        EditText amount = collect.findViewById(R.id.etCollectAmountRemained);
        // 56.7 from the bill is offered with two decimals and a point.
        assertEquals("56.70", amount.getText().toString());
        collect.findViewById(R.id.btnWipeZero).performClick();
        // Wiping 56.70 drops the fraction and leaves 56.00.
        assertEquals("56.00", amount.getText().toString());
    }

    /** Job 28: a driver who leaves the collect screen while its QR code waits for the customer stops the platform's pay codes and status checks. */
    @Test
    public void leavingCollectStopsPolling() throws Exception {
        logIn();
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        backend.store().put("payinfo", "activityId", json("{'activityId':'A29','amount':80.0,'remainAmount':80.0,'status':0,"
                + "'supportTypeList':[{'type':1,'name':'支付宝'}]}"));
        Activity task = openTask(executing("T1028"), location("{'activityId':'A29','activityName':'收款','activityType':'CollectActivity'}"));
        click(task, "收款");
        // nextScreen keeps the ActivityController so the test can later take the screen through
        // pause, stop and destroy.
        ActivityController<CollectActivity> screen = nextScreen(CollectActivity.class);
        CollectActivity collect = screen.get();
        ((android.widget.CheckBox) collect.findViewById(R.id.cbAlipay)).setChecked(true);
        Thread.sleep(600);
        collect.findViewById(R.id.btnCollect).performClick();
        // One virtual second is enough for the first pay code to be requested; exactly one payment
        // record exists afterwards.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals(1, backend.store().where("payments", "activityId", "A29").size());
        collect.onBackPressed();  // closes the QR code
        collect.onBackPressed();  // leaves the screen
        // The screen is destroyed as the system would destroy it after back, so any subscription
        // still alive would outlast it.
        screen.pause().stop().destroy();
        // Toasts are counted only after the screen is gone; a toast from a late poll would raise
        // this count.
        int toasts = ShadowToast.shownToastCount();
        // Ten virtual minutes would fire many pay-code requests and status checks if the polling
        // were still subscribed.
        clock.advanceTimeBy(600, TimeUnit.SECONDS);
        idle();
        // Still one payment and no new toast, so leaving the screen ended both the pay codes and
        // the checks.
        assertEquals(1, backend.store().where("payments", "activityId", "A29").size());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Job 27: the receipt-photo button opens the photo requirements; submitting them reaches the platform. */
    @Test
    public void receiptPhotos() throws Exception {
        // The requirement carries an empty picture list.
        Activity receipt = receiptScreen(",'picList':[]");
        // describe gathers the screen's text; the requirement's name 签收单 appears after the 任务要求
        // label.
        assertTrue(describe(receipt), describe(receipt).contains("任务要求：签收单"));
        // Submitting with no pictures still sends the requirement; the stored record names D1 and
        // the screen closes.
        receipt.findViewById(R.id.activity_new_receipt_detail_submit).performClick();
        idle();
        ObjectNode sent = backend.store().find("submitphotoactivity", "activityId", "A27");
        assertEquals("D1", sent.path("photoDetails").get(0).path("photoDetailId").asText());
        assertTrue(receipt.isFinishing());
    }

    /**
     * Job 27's rules: a requirement that has no pictures yet offers the picker; a submit retried after one that failed (no network)
     * sends each requirement once.
     */
    @Test
    public void receiptPhotosFirstPictureAndRetry() throws Exception {
        // This requirement has no picList field at all, unlike the one used in receiptPhotos.
        Activity receipt = receiptScreen("");
        // With both permissions granted, tapping a picture cell goes straight to the picker
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView rows = receipt.findViewById(R.id.activity_new_receipt_detail_recycleView);
        // The list has no real layout pass under Robolectric; layout measures it so the
        // RecyclerView creates its child rows.
        layout(rows);
        // Each requirement row holds its own picture grid, which needs a layout of its own before
        // its cells exist.
        RecyclerView pictures = rows.getChildAt(0).findViewById(R.id.view_new_task_receipt_detail_recycleView);
        layout(pictures);
        // The first cell of an empty grid is the add cell, which opens the picture picker.
        pictures.getChildAt(0).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                instanceof com.ixvoro.android.olddriver.view.image.SelectPicturePopupWindow);
        // network returns the active network it replaces, so the same one can be put back below.
        android.net.NetworkInfo online = network(null);
        // With no network the submit is refused before any request is made, and a toast says so.
        receipt.findViewById(R.id.activity_new_receipt_detail_submit).performClick();
        idle();
        assertEquals("请检查你的网络", ShadowToast.getTextOfLatestToast());
        // The retry after the network comes back must not carry the failed attempt's entries along
        // with its own.
        network(online);
        receipt.findViewById(R.id.activity_new_receipt_detail_submit).performClick();
        idle();
        // One photoDetails entry for the one requirement: the failed submit added nothing that the
        // retry sends again.
        assertEquals(1, backend.store().find("submitphotoactivity", "activityId", "A27").path("photoDetails").size());
    }

    /** Job 27's screen, as the receipt-photo button opens it, for one photo requirement with the given extra fields (",'key':value" or ""). */
    private Activity receiptScreen(String requirement) throws Exception {
        // Shared setup for the receipt-photo tests, which differ only in the requirement's extra
        // fields.
        logIn();
        // requirement is spliced in after needPhotos, so ",'picList':[]" yields
        // "...'needPhotos':false,'picList':[]}"; an empty string leaves the detail without
        // picList.
        backend.store().put("photoactivitydetails", "activityId", json("{'activityId':'A27','isBatch':false,'activityName':'回单拍照',"
                + "'date':'2024-05-01','method':0,'details':[{'photoDetailId':'D1','requment':'签收单','businessCodeDescription':'YD20240002',"
                + "'needPhotos':false" + requirement + "}]}"));
        // The stop's button is a PhotoActivity named 回单拍照, and that label is what click looks for.
        Activity task = openTask("T1002", location("{'activityId':'A27','activityName':'回单拍照','activityType':'PhotoActivity'}"));
        click(task, "回单拍照");
        return next(ReceiptUploadActivity.class);
    }

    /** Jobs 35 and 36: a finished task's details, its goods list and its GPS track. */
    @Test
    public void completedTaskDetailsGoodsAndTrack() throws Exception {
        // Three collections are seeded: the finished task with one stop (L35), that stop's goods,
        // and the task's GPS track.
        logIn();
        backend.store().put("completedtaskdetails", "taskId", json("{'taskId':'T1003','outTaskId':'YD20240003','status':6,"
                + "'licensePlate':'沪A12345','date':'2024-05-02','locationInfo':[{'locationId':'L35','locationName':'宁波市北仑港',"
                + "'photoActivityInfo':[],'completedFreightInfo':{'pickUpCount':3.0,'hasPickUpShipUnits':true}}]}"));
        backend.store().put("freightshipunits", "locationId", json("{'locationId':'L35','locationName':'宁波市北仑港','activityShipUnits':[{'type':1,"
                + "'operationTime':'2024-05-02 09:00','businessCodeDescription':'订单YD20240003','shipUnitDetails':[{'name':'钢卷','count':3}]}]}"));
        // The track holds two points, written as strings, and one stop with real numbers.
        backend.store().put("gpstracking", "taskId", json("{'taskId':'T1003','gpsLocationInfo':[{'latitude':'29.9','longitude':'121.8'},"
                + "{'latitude':'31.3','longitude':'121.2'}],'gpsStopInfo':[{'stopTime':30,'latitude':31.3,'longitude':121.2,'date':'2024-05-02 10:00'}]}"));
        // The details screen is started through its static start method, not from a list tap.
        CompletedTaskDetailsActivity.start("T1003");
        Activity details = next(CompletedTaskDetailsActivity.class);
        assertTrue(describe(details), describe(details).contains("宁波市北仑港"));
        // 提货清单 opens the goods screen for the stop, which loads the L35 ship units.
        click(details, "提货清单");
        Activity goods = next(GoodsDetailsActivity.class);
        // layout gives the goods screen's views a size so describe can read the rows it lists.
        layout(goods.getWindow().getDecorView());
        assertTrue(describe(goods), describe(goods).contains("订单YD20240003") && describe(goods).contains("钢卷"));
        RecyclerView rows = details.findViewById(R.id.completed_task_detail_recycler_view);
        // The details list is scrolled to its last item, then the main looper runs, before the
        // track button is tapped.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        details.findViewById(R.id.completed_task_detail_track).performClick();
        Activity track = next(TrackActivity.class);
        com.amap.api.maps.AMap amap = ((com.amap.api.maps.MapView) track.findViewById(R.id.mapView)).getMap();
        // The first polyline holds both track points, and the single stop gives one marker.
        assertEquals(2, amap.getPolylines().get(0).getPoints().size());
        assertEquals(1, amap.getMapScreenMarkers().size());
    }

    /** Job 35: a stop that the platform sends without a photo list still shows in the details. */
    @Test
    public void completedTaskDetailsWithoutPhotoList() throws Exception {
        // The stop has neither photoActivityInfo nor completedFreightInfo, unlike the stop in the
        // previous test.
        logIn();
        backend.store().put("completedtaskdetails", "taskId", json("{'taskId':'T1003','outTaskId':'YD20240003','status':6,"
                + "'locationInfo':[{'locationId':'L35','locationName':'宁波市北仑港'}]}"));
        CompletedTaskDetailsActivity.start("T1003");
        Activity details = next(CompletedTaskDetailsActivity.class);
        // The stop's name still shows, so the screen builds the stop without those fields.
        assertTrue(describe(details), describe(details).contains("宁波市北仑港"));
    }

    /** Job 30: change the task's carrier to a bound driver found by name and one of his vehicles. */
    @Test
    public void changeCarrier() throws Exception {
        logIn();
        // Two drivers bound to user 10001; the name search in the chooser must tell them apart.
        backend.store().put("boundDrivers", "userID", json("{'userID':'10002','name':'李师傅','phone':'13800000002',"
                + "'status':3,'owner':'10001'}"));
        backend.store().put("boundDrivers", "userID", json("{'userID':'10003','name':'王师傅','phone':'13800000003',"
                + "'status':3,'owner':'10001'}"));
        // Car V8 has no driver; V9 belongs to driver 10002. The car list is checked against these
        // two.
        backend.store().put("cars", "id", json("{'id':'V8','license':'沪A11111','owner':'10001'}"));
        backend.store().put("cars", "id", json("{'id':'V9','license':'浙A99999','userID':'10002','owner':'10001'}"));
        // Button type 7 labelled 更换承运 opens the carrier screen.
        Activity task = openTask("T1002", "{'type':1,'processingLocationList':[],"
                + "'myTaskListButtonList':[{'buttonType':7,'description':'更换承运'}]}");
        click(task, "更换承运");
        Activity carriage = next(AddCarriageActivity.class);
        // The carrier screen first shows the plate the task already has.
        assertTrue(describe(carriage), describe(carriage).contains("沪A12345"));
        carriage.findViewById(R.id.activity_add_carriage_driverLl).performClick();
        // pick searches for 李 and picks 李师傅; the list it returns must not contain 王师傅, which shows
        // the search filtered by name.
        String listed = pick(carriage, SelectDriverActivity.class, "李", "李师傅");
        assertFalse(listed, listed.contains("王师傅"));
        carriage.findViewById(R.id.activity_add_carriage_carLl).performClick();
        // No search this time: with driver 10002 chosen, V9 is listed and picked, and V8, which
        // has no driver, is not listed.
        listed = pick(carriage, SelectDriverActivity.class, null, "浙A99999");
        assertFalse(listed, listed.contains("沪A11111"));
        // Confirming writes the chosen driver's id and car plate into the stored task.
        carriage.findViewById(R.id.activity_add_carriage_sure).performClick();
        idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ObjectNode t = backend.store().find("tasks", "taskId", "T1002");
        assertEquals("10002", t.path("driverId").asText());
        assertEquals("浙A99999", t.path("licensePlate").asText());
    }

    /** Job 26: the route button of a task reports an en-route exception with its route, type, reason, remark and a photo. */
    @Test
    @Config(shadows = PlatformJobsTest.NumericOnlyAddresses.class)  // the storage client's endpoint is this machine by name
    public void routeException() throws Exception {
        // The exception report needs a logged-in driver and a route record for T1002.
        logIn();
        // The route runs from L1 (苏州) to L2 (南京) and is named 苏州-南京, which the report must carry.
        backend.store().put("newexceptionroute", "id", json("{'taskId':'T1002','routeName':'苏州-南京','startLocationId':'L1',"
                + "'startLocationName':'苏州','endLocationId':'L2','endLocationName':'南京'}"));
        // Two levels of type-50 exception: the type list has E1, and the reason list is keyed to
        // it by parentId E1.
        backend.store().put("exceptiontypes", "id", json("{'type':50,'currentDescription':'异常类型',"
                + "'exceptionDetails':[{'exceptionId':'E1','exceptionName':'交通事故'}]}"));
        backend.store().put("exceptiontypes", "id", json("{'type':50,'parentId':'E1','currentDescription':'事故原因',"
                + "'exceptionDetails':[{'exceptionId':'E11','exceptionName':'追尾'}]}"));
        // canExceptionReport true is what puts the route-report button on the task screen.
        Activity task = openTask("T1002", "{'type':1,'canExceptionReport':true,'processingLocationList':[]}");
        task.findViewById(R.id.fragment_new_unfinish_roud).performClick();
        Activity route = next(AbnormalRouteActivity.class);
        // The start field opens a list dialog, and row index 1 is picked from it.
        route.findViewById(R.id.activity_abnormal_route_start).performClick();
        choose(1);
        // Type row 0 is E1 (交通事故); the reason list then loads the rows whose parent is E1.
        route.findViewById(R.id.activity_new_abnormal_route_type).performClick();
        choose(0);
        route.findViewById(R.id.activity_new_abnormal_route_reason).performClick();
        // Reason row 0 is E11 (追尾), the id the stored report is looked up by.
        choose(0);
        ((EditText) route.findViewById(R.id.activity_new_abnormal_route_remarks)).setText("后车追尾");
        View submit = route.findViewById(R.id.activity_new_abnormal_route_sureBtn);
        // Type, reason and remark are all set, yet submit stays off until a photo has been
        // uploaded.
        assertFalse(submit.isEnabled());
        RecyclerView photos = route.findViewById(R.id.activity_new_abnormal_route_recycleView);
        // takePhoto waits until the counter reads (1/5), meaning one of five slots is filled.
        takePhoto(route, photos, () -> ((TextView) route.findViewById(R.id.activity_new_abnormal_route_number_tv)).getText().toString().equals("(1/5)"));
        assertTrue(submit.isEnabled());
        submit.performClick();
        idle();
        assertEquals("异常上报成功！", ShadowToast.getTextOfLatestToast());
        // The report is stored under its reason id E11.
        ObjectNode sent = backend.store().find("exceptions", "exceptionId", "E11");
        assertEquals("苏州-南京", sent.path("exceptionRoute").asText());
        assertEquals("后车追尾", sent.path("exceptionContent").asText());
        // The photo's fileKey points to an object the storage backend holds, so the upload
        // completed before submit.
        assertNotNull(backend.store().find("ossObjects", "key", sent.path("picList").get(0).path("fileKey").asText()));
        assertTrue(route.isFinishing());
    }

    /** Job 26's rule: a photo whose upload fails (no network) leaves the grid and takes no slot; the next photo is the first. */
    @Test
    @Config(shadows = PlatformJobsTest.NumericOnlyAddresses.class)
    public void routePhotoThatFailsToUploadIsDropped() throws Exception {
        // No exception data is needed here; only the photo grid is used.
        logIn();
        Activity task = openTask("T1002", "{'type':1,'canExceptionReport':true,'processingLocationList':[]}");
        task.findViewById(R.id.fragment_new_unfinish_roud).performClick();
        Activity route = next(AbnormalRouteActivity.class);
        RecyclerView photos = route.findViewById(R.id.activity_new_abnormal_route_recycleView);
        // The first photo is taken with no network, so its upload fails and the test waits for the
        // network toast.
        android.net.NetworkInfo online = network(null);
        takePhoto(route, photos, () -> "请检查你的网络".equals(ShadowToast.getTextOfLatestToast()));
        // With the network back, the next photo uploads and the counter reads (1/5), not (2/5).
        network(online);
        takePhoto(route, photos, () -> ((TextView) route.findViewById(R.id.activity_new_abnormal_route_number_tv)).getText().toString().equals("(1/5)"));
        // The failed photo left no cell behind: the grid holds only the uploaded photo and the add
        // cell.
        assertEquals(2, photos.getAdapter().getItemCount());  // the uploaded photo and the add item
    }

    /** Job 23: at pickup the driver reports damaged goods: the type, the goods and their count (their share of the goods' amount), then reviews and deletes it. */
    @Test
    public void goodsExceptions() throws Exception {
        // G1 needs goods (isShipUnitRequired), so its save waits for a goods choice.
        logIn();
        backend.store().put("exceptiontypes", "id", json("{'type':4,'currentDescription':'异常类型',"
                + "'exceptionDetails':[{'exceptionId':'G1','exceptionName':'货损','isShipUnitRequired':true}]}"));
        // One unit S1: count 5 with an amount of 12.5, which the exception amount is worked out
        // from.
        backend.store().put("locationshipunitlist", "locationId", json("{'locationId':'L1','activityShipUnitInfoList':[{'activityId':'A23',"
                + "'businessCode':'YD20240002','amountCheck':true,'exceptionShipUnitInfos':[{'shipUnitGid':'S1','name':'纸箱','count':5,'amount':12.5}]}]}"));
        Activity task = openTask("T1002", location("{'activityId':'A23','activityName':'提货确认','activityType':'PickupActivity','locationActivityId':'L1'}"));
        click(task, "提货确认");
        // The left button of the pickup dialog goes to the exception report; the right one, used
        // in other tests, is the no-exception path.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_leftBtn).performClick();
        Activity one = next(AbnormalStepOneActivity.class);
        one.findViewById(R.id.activity_abnormal_upload_step_one_type).performClick();
        choose(0);
        View save = one.findViewById(R.id.activity_abnormal_upload_step_one_sureBtn);
        // With a type chosen but no goods, save stays off.
        assertFalse(save.isEnabled());
        one.findViewById(R.id.activity_abnormal_upload_step_one_goodsLl).performClick();
        // Step one starts the goods step for a result; the test builds that screen itself from the
        // same intent.
        Intent pickGoods = shadowOf(one).getNextStartedActivityForResult().intent;
        Activity two = open(AbnormalStepTwoActivity.class, pickGoods);
        RecyclerView stops = two.findViewById(R.id.activity_abnormal_upload_step_two_recycle);
        // Both the outer list and each row's inner unit list need layout before their children
        // exist.
        layout(stops);
        RecyclerView units = stops.getChildAt(0).findViewById(R.id.item_pick_select_goods_recycleView);
        layout(units);
        // Ticking the unit and typing 2 marks two of its five pieces as affected.
        units.getChildAt(0).findViewById(R.id.view_abnormal_upload_step_two_cb).performClick();
        ((EditText) units.getChildAt(0).findViewById(R.id.view_abnormal_upload_step_two_wai_edit)).setText("2");
        two.findViewById(R.id.activity_abnormal_upload_step_two_sureBtn).performClick();
        idle();
        // Step two's result is handed back to step one as the system would deliver it.
        shadowOf(one).receiveResult(pickGoods, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
        idle();
        // The amount is the share of the goods' amount: 12.5 × 2 / 5 = 5.0 yuan.
        assertEquals("异常货物金额5.0元", ((TextView) one.findViewById(R.id.activity_abnormal_upload_step_one_goods)).getText().toString());
        assertTrue(save.isEnabled());
        save.performClick();
        idle();
        ObjectNode kept = backend.store().find("freightexceptions", "locationId", "L1");
        assertEquals("货损", kept.path("parentExceptionName").asText());
        // The stored record keeps the two pieces as exceptionExternal under the unit.
        assertEquals(2, kept.path("activityExceptionShipUnits").get(0).path("exceptionShipUnitInfos").get(0).path("exceptionExternal").asInt());
        // Saving moves on to step three, which lists what was recorded.
        Activity three = next(AbnormalStepThreeActivity.class);
        assertTrue(describe(three), describe(three).contains("货损"));
        RecyclerView recorded = three.findViewById(R.id.activity_abnormal_upload_step_three_recycleView);
        layout(recorded);
        // The delete asks first; the record is removed only after the positive button.
        recorded.getChildAt(0).findViewById(R.id.view_abnormal_upload_step_three_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the delete no exception remains, so the complete button is off.
        assertEquals(null, backend.store().find("freightexceptions", "locationId", "L1"));
        assertFalse(three.findViewById(R.id.activity_abnormal_upload_step_three_completeBtn).isEnabled());
    }

    /** Job 23: a reason picked for one type goes with it: after a look at the goods, the save of a type without reasons names no reason. */
    @Test
    public void goodsExceptionTypeChanged() throws Exception {
        logIn();
        // All seeded types are removed so that rows 0 and 1 below are exactly G1 and G2.
        backend.store().all("exceptiontypes").removeAll();  // the platform's types are just these
        backend.store().put("exceptiontypes", "id", json("{'type':4,'currentDescription':'异常类型','exceptionDetails':["
                + "{'exceptionId':'G1','exceptionName':'货损'},{'exceptionId':'G2','exceptionName':'货差'}]}"));
        // Only G1 has a reason (G11); G2 has none.
        backend.store().put("exceptiontypes", "id", json("{'type':4,'parentId':'G1','currentDescription':'异常原因',"
                + "'exceptionDetails':[{'exceptionId':'G11','exceptionName':'破损'}]}"));
        Activity task = openTask(executing("T1023"), location("{'activityId':'A23','activityName':'提货确认','activityType':'PickupActivity','locationActivityId':'L1'}"));
        click(task, "提货确认");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_leftBtn).performClick();
        Activity one = next(AbnormalStepOneActivity.class);
        one.findViewById(R.id.activity_abnormal_upload_step_one_type).performClick();
        // Type G1, then its reason G11.
        choose(0);
        one.findViewById(R.id.activity_abnormal_upload_step_one_reason).performClick();
        choose(0);
        one.findViewById(R.id.activity_abnormal_upload_step_one_goodsLl).performClick();  // the goods step, left with back
        idle();
        one.findViewById(R.id.activity_abnormal_upload_step_one_type).performClick();
        // Row 1 switches the type to G2, which has no reasons.
        choose(1);
        one.findViewById(R.id.activity_abnormal_upload_step_one_sureBtn).performClick();
        idle();
        ObjectNode kept = backend.store().find("freightexceptions", "locationId", "L1");
        // The save names G2 and no reason at all: G11 went with G1 and is not carried over.
        assertEquals("G2", kept.path("parentExceptionId").asText());
        assertEquals(null, kept.path("exceptionId").asText(null));
    }

    /** Job 24: within the stop's geofence "no exception" lists the stop's orders; one shows its goods bill, then all are picked up at once. */
    @Test
    public void freightConfirmationAndGoodsBill() throws Exception {
        logIn();
        // One order at stop L1 whose preceding step is finished, so it can be confirmed.
        backend.store().put("freightbaseactivitylist", "locationId", json("{'locationId':'L1','freightLocationInfo':{'locationActivityId':'L1',"
                + "'locationActivityName':'苏州仓','taskId':'T1002','outTaskId':'YD20240002'},'freightBaseInfo':[{'activityId':'A24',"
                + "'businessCode':'YD20240002','businessCodeDescription':'订单YD20240002','freightCount':5,'isPreActivityFinished':true}]}"));
        backend.store().put("activityshipunits", "activityId", json("{'activityId':'A24','simpleInfo':{'shortDescription':'钢材',"
                + "'businessCodeDescription':'订单YD20240002'},'shipUnitDetails':[{'name':'钢卷','count':5}]}"));
        // The stop gets coordinates by splicing them after its address in the JSON that location
        // builds.
        Activity task = openTask("T1002", location("{'activityId':'A24P','activityName':'提货确认','activityType':'PickupActivity','locationActivityId':'L1'}")
                .replace("'addr':'张江路1号'", "'addr':'张江路1号','latitude':31.2,'longitude':121.6"));
        // The GPS fix is 0.0001 degree off the stop (roughly 11 m north and 10 m east), inside the
        // stop's geofence.
        gpsFix(31.2001, 121.6001);
        click(task, "提货确认");
        // The right button is the no-exception path, which lists the stop's orders.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        idle();
        Activity orders = next(AddressListActivity.class);
        // Tapping an order opens its goods bill without leaving the order list.
        click(orders, "订单YD20240002");
        Activity bill = next(GoodsBillActivity.class);
        assertTrue(describe(bill), describe(bill).contains("钢卷"));
        // The commit row on the order list goes on to the confirmation screen.
        orders.findViewById(R.id.activity_pick_deliver_commitLl).performClick();
        Activity confirm = next(AbnormalFreightListActivity.class);
        // Confirming sends all ticked orders in one batch, and the screen closes after the success
        // toast.
        confirm.findViewById(R.id.abnormal_freight_list_next_step_btn).performClick();
        idle();
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        ObjectNode sent = backend.store().find("freightbatchconfirm", "locationId", "L1");
        // The batch lists order A24 by its activityId, not the pickup button's A24P.
        assertEquals("A24", sent.path("activityIds").get(0).asText());
        assertTrue(confirm.isFinishing());
    }

    /** Job 24: a driver who leaves the freight confirmation before it is answered has the orders confirmed, and the screen left says no more. */
    @Test
    public void leavingFreightConfirmationBeforeItsAnswer() throws Exception {
        logIn();
        // ORDERS holds the same single order as the previous test.
        backend.store().put("freightbaseactivitylist", "locationId", json(ORDERS));
        Activity task = openTask(executing("T1024"), location("{'activityId':'A24P','activityName':'提货确认','activityType':'PickupActivity','locationActivityId':'L1'}")
                .replace("'addr':'张江路1号'", "'addr':'张江路1号','latitude':31.2,'longitude':121.6"));
        gpsFix(31.2001, 121.6001);
        click(task, "提货确认");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        idle();
        next(AddressListActivity.class).findViewById(R.id.activity_pick_deliver_commitLl).performClick();
        ActivityController<AbnormalFreightListActivity> confirm = nextScreen(AbnormalFreightListActivity.class);
        // The tap sends the batch; the test destroys the screen before idling, so the answer
        // arrives after the screen is gone.
        confirm.get().findViewById(R.id.abnormal_freight_list_next_step_btn).performClick();
        // The toast count is taken before the answer can be handled; a late success toast would
        // raise it.
        int toasts = ShadowToast.shownToastCount();
        confirm.pause().stop().destroy();
        idle();
        // The batch still reached the platform, so leaving the screen did not cancel the request.
        assertEquals("A24", backend.store().find("freightbatchconfirm", "locationId", "L1").path("activityIds").get(0).asText());
        // The answer was dropped without a toast from the destroyed screen.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * Job 24: an order whose preceding step is unfinished can't be ticked; select-all shows whether all others are, and ticks or
     * unticks them. A ticked order, sent on, takes its first photo.
     */
    @Test
    public void freightSelectAll() throws Exception {
        logIn();
        // replace turns ORDERS' closing "true}]" into a second order, A24B, whose preceding step
        // is unfinished; "true}]" occurs once in ORDERS.
        backend.store().put("freightbaseactivitylist", "locationId", json(ORDERS.replace("true}]", "true},{'activityId':'A24B',"
                + "'businessCode':'YD20240003','businessCodeDescription':'订单YD20240003','freightCount':3,'isPreActivityFinished':false}]")));
        Activity task = openTask(executing("T1024"), location("{'activityId':'A24P','activityName':'提货确认','activityType':'PickupActivity','locationActivityId':'L1'}")
                .replace("'addr':'张江路1号'", "'addr':'张江路1号','latitude':31.2,'longitude':121.6"));
        gpsFix(31.2001, 121.6001);
        click(task, "提货确认");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        idle();
        Activity orders = next(AddressListActivity.class);
        android.widget.CheckBox all = orders.findViewById(R.id.activity_pick_deliver_cb);
        // Select-all starts checked, because every order that can be ticked (only A24) is ticked.
        assertTrue(all.isChecked());
        all.performClick();
        idle();
        assertFalse(all.isChecked());
        // The label counts the ticked orders: 0 after unticking.
        assertEquals("  全选(0)", all.getText().toString());
        assertFalse(orders.findViewById(R.id.activity_pick_deliver_commitBtn).isEnabled());
        all.performClick();
        idle();
        assertTrue(all.isChecked());
        // Ticking all again counts 1, since A24B cannot be ticked and is never counted.
        assertEquals("  全选(1)", all.getText().toString());
        orders.findViewById(R.id.activity_pick_deliver_commitLl).performClick();
        Activity confirm = next(AbnormalFreightListActivity.class);
        // top finds the photo list by id in the confirmation screen's view tree.
        RecyclerView photos = (RecyclerView) top(confirm.getWindow().getDecorView(), R.id.abnormal_freight_list_item_recycleView);
        layout(photos);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The latest popup before the tap, so a new one can be told from it.
        Object before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        photos.getChildAt(0).performClick();  // the order has no photos yet: the add tile opens the picker
        // A different latest popup means the add tile opened the picker.
        assertTrue(before != shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Job 25: bulk goods at pickup: "no exception" opens the weighed-quantity screen; the quantity typed in is confirmed. */
    @Test
    public void bulkGoodsPickup() throws Exception {
        logIn();
        // Twenty tonnes are planned for the bulk activity, in the unit 吨 that the screen labels.
        backend.store().put("freightcountactivityinfo", "activityId", json("{'activityId':'A25','outTaskId':'YD20240002','totalCount':20,"
                + "'unitOfMeasurement':'吨','locationName':'苏州仓','createdTime':'2024-05-01 14:00'}"));
        // freightCountType 3 on the button sends the no-exception path to the weighed-quantity
        // screen.
        Activity task = openTask("T1002", location("{'activityId':'A25','activityName':'提货确认','activityType':'PickupActivity',"
                + "'locationActivityId':'L1','freightCountType':3}"));
        click(task, "提货确认");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        Activity bulk = next(BigGoodsPickDeliverActivity.class);
        assertTrue(describe(bulk), describe(bulk).contains("苏州仓") && describe(bulk).contains("(单位吨)"));
        View submit = bulk.findViewById(R.id.activity_task_big_goods_submit);
        // Submit stays off until a quantity is typed.
        assertFalse(submit.isEnabled());
        ((EditText) bulk.findViewById(R.id.activity_task_big_goods_number)).setText("19.5");
        submit.performClick();
        idle();
        ObjectNode sent = backend.store().find("confirmfreightcountactivity", "activityId", "A25");
        // The typed 19.5 is sent as actualCount with freightType 1.
        assertEquals(19.5, sent.path("actualCount").asDouble(), 1e-6);
        assertEquals(1, sent.path("freightType").asInt());
        assertTrue(bulk.isFinishing());
    }

    /** Job 29: the task list's transfer button hands an executing task to another driver by phone number; a phone without an account is refused. */
    @Test
    public void transferTaskByPhone() throws Exception {
        logIn();
        // The stored task gets a transfer button (type 5), so the task list shows 转单 on its row.
        backend.store().find("tasks", "taskId", "T1002").set("myTaskListButtonList",
                JSON.readTree("[{\"buttonType\":5,\"description\":\"转单\",\"taskId\":\"T1002\"}]"));
        // startApp opens the main screen; the first tab holds the task list.
        Activity main = startApp();
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        idle();
        // An empty number is refused with a toast and nothing is sent.
        android.app.AlertDialog ask = askTransfer(main);
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请输入对方手机号码", ShadowToast.getTextOfLatestToast());
        ask = askTransfer(main);
        ((EditText) ask.findViewById(R.id.transfer_receiver_phone_number)).setText("1380000");
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.store().find("tasks", "taskId", "T1002").path("status").asInt());
        ask = askTransfer(main);
        ((EditText) ask.findViewById(R.id.transfer_receiver_phone_number)).setText("13800000002");
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, backend.store().find("tasks", "taskId", "T1002").path("status").asInt());
        // The receiving driver 10002 now owns a task with the same order number.
        ObjectNode handed = backend.store().find("tasks", "owner", "10002");
        assertEquals("YD20240002", handed.path("outTaskId").asText());
    }

    /**
     * Job 22: a paperless pickup: the stop's QR code, then the handover certificate, its PDF downloaded from the
     * platform, signed with the CA after the face check; the certificate's QR code for the consignor then shows.
     */
    @Test
    public void paperlessHandoverCertificate() throws Exception {
        logIn();
        // caState 1 and the PIN make the driver able to sign with the CA.
        backend.store().find("users", "uid", "10001").put("caState", 1).put("caPin", "12345678");
        backend.store().put("freightbaseactivitylist", "locationId", json(ORDERS));
        // paperlessFlag on the pickup button shows the stop's QR code fragment in place of the
        // exception dialog.
        Activity task = openTask(executing("T1022"), location("{'activityId':'A22','activityName':'提货确认','activityType':'PickupActivity',"
                + "'locationActivityId':'L1','locationId':'L1','paperlessFlag':true}").replace("'addr':'张江路1号'", "'addr':'张江路1号','latitude':31.2,'longitude':121.6"));
        gpsFix(31.2001, 121.6001);
        click(task, "提货确认");
        // The QR code is shown in a fragment tagged "paperless" on the task screen.
        View qr = ((androidx.fragment.app.FragmentActivity) task).getSupportFragmentManager().findFragmentByTag("paperless").requireView();
        // Refresh fetches the code, and the image then holds a drawable.
        qr.findViewById(R.id.tvRefresh).performClick();
        idle();
        assertNotNull(((android.widget.ImageView) qr.findViewById(R.id.ivQRCode)).getDrawable());
        // Go on leads to the confirmation screen and, from its next step, to the handover
        // certificate.
        qr.findViewById(R.id.btnGoOn).performClick();
        idle();
        next(AbnormalFreightListActivity.class).findViewById(R.id.abnormal_freight_list_next_step_btn).performClick();
        Activity cert = next(HandoverCertificatePDFActivity.class);
        // The certificate's PDF is downloaded off the main thread; downloaded waits for it and
        // checks it.
        assertTrue(downloaded(cert.findViewById(R.id.pdfView)));
        // The commit needs the camera for the face check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        cert.findViewById(R.id.btnCommit).performClick();
        next(FaceLivenessExpActivity.class);  // the face check: the stand-in passes it with one picture
        // The paperless record for L1 is marked 1 once signing is done.
        assertEquals(1, backend.store().find("paperless", "locationId", "L1").path("status").asInt());
        assertTrue(describe(cert), describe(cert).contains("提报已完成，等待发货人确认"));
        // The certificate's QR code block becomes visible for the consignor.
        assertEquals(View.VISIBLE, cert.findViewById(R.id.llQRCode).getVisibility());
    }

    /** Job 34: where the stop's freight needs a certificate, the pickup is confirmed on the contract with the CA signing PIN. */
    @Test
    public void protocolSignWithCaPin() throws Exception {
        logIn();
        // The PIN 12345678 is the one the platform checks signatures against.
        backend.store().find("users", "uid", "10001").put("caState", 1).put("caPin", "12345678");
        // The replace adds needCertificate and moves the order to task T1034, so the confirmation
        // leads to the contract screen.
        backend.store().put("freightbaseactivitylist", "locationId", json(ORDERS.replace("'taskId':'T1002'", "'needCertificate':true,'taskId':'T1034'")));
        Activity task = openTask(executing("T1034"), location("{'activityId':'A34','activityName':'提货确认','activityType':'PickupActivity','locationActivityId':'L1'}")
                .replace("'addr':'张江路1号'", "'addr':'张江路1号','latitude':31.2,'longitude':121.6"));
        gpsFix(31.2001, 121.6001);
        click(task, "提货确认");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick();
        idle();
        next(AddressListActivity.class).findViewById(R.id.activity_pick_deliver_commitLl).performClick();
        next(AbnormalFreightListActivity.class).findViewById(R.id.abnormal_freight_list_next_step_btn).performClick();
        Activity sign = next(ProtocolSignActivity.class);
        // The contract PDF must be downloaded before the sign button is used.
        assertTrue(downloaded(sign.findViewById(R.id.activity_contract_sure_pdfView)));
        // A wrong PIN is answered in a dialog, and no confirmation is stored with that PIN.
        signWithPin(sign, "11111111");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("签名密码错误"));
        assertEquals(null, backend.store().find("freightbatchconfirm", "pin", "11111111"));
        // The right PIN confirms the batch and stores it with the PIN.
        signWithPin(sign, "12345678");
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        assertEquals("A24", backend.store().find("freightbatchconfirm", "pin", "12345678").path("activityIds").get(0).asText());
        // The contract record under T1034/L1/3 is marked signed (status 1).
        assertEquals(1, backend.store().find("contracts", "lawSuitKey", "T1034/L1/3").path("status").asInt());
        assertTrue(sign.isFinishing());
    }

    /** Job 34: accepting a task whose contract must be signed takes the CA signing PIN; the right one accepts it and signs the contract. */
    @Test
    public void acceptTaskWithCaPin() throws Exception {
        logIn();
        backend.store().find("users", "uid", "10001").put("caState", 1).put("caPin", "12345678");
        // The accept button needs a certificate, and the driver is certified and registered with
        // the CA, so accepting leads to the contract.
        backend.store().put("tasks", "taskId", json("{'taskId':'T1036','outTaskId':'YD20241036','owner':'10001','status':1,'taskType':99,"
                + "'myTaskListButtonList':[{'buttonType':3,'description':'接单','taskId':'T1036','needCertificate':true,'isCertify':true,'isRegisteredCA':true}]}"));
        Activity task = openTask("T1036", "{'processingLocationList':[]}");
        // A GPS fix is set before the accept tap.
        gpsFix(31.2, 121.6);
        click(task, "接单");
        Activity sign = next(ProtocolSignActivity.class);
        assertTrue(downloaded(sign.findViewById(R.id.activity_contract_sure_pdfView)));
        signWithPin(sign, "11111111");
        // Here a wrong PIN comes back as a toast, and the task stays at status 1.
        assertEquals("签名密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().find("tasks", "taskId", "T1036").path("status").asInt());
        signWithPin(sign, "12345678");
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // The right PIN accepts the task (status 2) and signs its contract record.
        assertEquals(2, backend.store().find("tasks", "taskId", "T1036").path("status").asInt());
        assertEquals(1, backend.store().find("contracts", "lawSuitKey", "T1036/null/1").path("status").asInt());
    }

    /** Job 34: a driver who leaves the contract before the accept is answered has the task accepted, and the screen left says no more. */
    @Test
    public void leavingContractBeforeItsAnswer() throws Exception {
        logIn();
        backend.store().find("users", "uid", "10001").put("caState", 1).put("caPin", "12345678");
        // A fresh task T1037 in status 1, so the accept can be observed changing it to 2.
        backend.store().put("tasks", "taskId", json("{'taskId':'T1037','outTaskId':'YD20241037','owner':'10001','status':1,'taskType':99,"
                + "'myTaskListButtonList':[{'buttonType':3,'description':'接单','taskId':'T1037','needCertificate':true,'isCertify':true,'isRegisteredCA':true}]}"));
        Activity task = openTask("T1037", "{'processingLocationList':[]}");
        gpsFix(31.2, 121.6);
        click(task, "接单");
        ActivityController<ProtocolSignActivity> sign = nextScreen(ProtocolSignActivity.class);
        assertTrue(downloaded(sign.get().findViewById(R.id.activity_contract_sure_pdfView)));
        // The static click guard may have been left closed by an earlier tap; reopening it lets
        // this tap through.
        reopenClickGuard();
        sign.get().findViewById(R.id.activity_contract_sure_btn_next_step).performClick();
        idle();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.transfer_receiver_phone_number)).setText("12345678");
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Main-looper tasks run one at a time, at most 50, stopping as soon as the platform shows
        // the task accepted.
        for (int i = 0; i < 50 && backend.store().find("tasks", "taskId", "T1037").path("status").asInt() != 2; i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();  // up to the accept sent, its answer still queued
        }
        // Toasts are counted while the accept's answer is still queued; a toast after destroy
        // would raise this count.
        int toasts = ShadowToast.shownToastCount();
        sign.pause().stop().destroy();
        idle();
        // The task stays accepted although the screen was destroyed before its answer.
        assertEquals(2, backend.store().find("tasks", "taskId", "T1037").path("status").asInt());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * Job 29: a task found by search is transferred by QR code: the code shows with the task; its result poll (a screenshot of a code that needs
     * verification) expires the code at the platform (expireTransferQrCode) and offers a new one.
     */
    @Test
    public void transferTaskByQrCode() throws Exception {
        logIn();
        // transferVerificationRequired makes the QR code react to screenshots.
        backend.store().put("tasks", "taskId", json("{'taskId':'T1029','outTaskId':'YD20240029','owner':'10001','status':2,'taskType':99,"
                + "'originLocationName':'苏州市工业园区','destinationLocationName':'南京市江宁区','planningTimeInfo':{'planningTime':'2024-05-01 14:00','planningType':2},"
                + "'licensePlate':'沪A12345','driverName':'张师傅','driverPhone':'13800000001','quantity':5,'quantityDescription':'5件',"
                + "'transferVerificationRequired':true,"
                + "'myTaskListButtonList':[{'buttonType':5,'description':'转单','taskId':'T1029'}]}"));
        Activity main = startApp();
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        idle();
        // The task is reached by search, not from the task list.
        click(main, "搜索任务");
        Activity search = next(com.ixvoro.android.olddriver.view.task.UnFinish.search.SearchTaskActivity.class);
        EditText query = search.findViewById(R.id.activity_task_search_content);
        query.setText("YD20240029");
        // The search runs on the keyboard's search action, not on a button.
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        click(search, "转单");
        // In the transfer dialog the code option is chosen instead of the phone option.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_transfer_code).performClick();
        idle();
        android.app.Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("任务单号：YD20240029", ((TextView) code.findViewById(R.id.fragment_transfer_order_code)).getText().toString());
        // The first code's record is kept to check that it gets expired.
        ObjectNode first = backend.store().find("transferCodes", "taskId", "T1029");
        // The Screenshots provider answers media-store queries, so any new image reads as a
        // screenshot.
        Robolectric.setupContentProvider(Screenshots.class, MediaStore.AUTHORITY);
        // The change notice for image 7 is what the screenshot watcher listens for.
        search.getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), null);
        idle();
        // The screenshot expires the code at the platform.
        assertTrue(first.path("expired").asBoolean());
        View refresh = code.findViewById(R.id.fragment_transfer_refreshLl);
        // After the expiry the dialog offers a refresh.
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // The refresh tap would be dropped if the click guard were still closed.
        reopenClickGuard();
        refresh.performClick();
        idle();
        // The refresh asks the platform for a second code for T1029.
        assertEquals(2, backend.store().where("transferCodes", "taskId", "T1029").size());
    }

    // ---- helpers ----

    /** The stop's one order, as job 24's platform data. */
    private static final String ORDERS = "{'locationId':'L1','freightLocationInfo':{'locationActivityId':'L1','locationActivityName':'苏州仓',"
            + "'taskId':'T1002','outTaskId':'YD20240002'},'freightBaseInfo':[{'activityId':'A24','businessCode':'YD20240002',"
            + "'businessCodeDescription':'订单YD20240002','freightCount':5,'isPreActivityFinished':true}]}";

    /** An executing task of the driver's own, for a test whose steps change it. */
    private static String executing(String taskId) throws Exception {
        // The order number drops the task id's first letter: T1030 gives YD20241030. Owner 10001
        // and status 2 make it the driver's executing task.
        backend.store().put("tasks", "taskId", json("{'taskId':'" + taskId + "','outTaskId':'YD2024" + taskId.substring(1) + "','owner':'10001',"
                + "'status':2,'taskType':99,'licensePlate':'沪A12345','driverName':'张师傅','driverPhone':'13800000001'}"));
        return taskId;
    }

    /** Waits for the PDF the screen downloads (on OkHttp's thread) and tells whether the view holds a PDF file. */
    private static boolean downloaded(com.github.barteksc.pdfviewer.PDFView pdf) throws Exception {
        // Up to 200 rounds of 50 ms, about 10 seconds; each round runs the main looper so the
        // download's result can reach the view.
        for (int i = 0; i < 200 && pdf.getFile() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull("no PDF shown", pdf.getFile());
        // Bytes are read as ISO-8859-1 so each byte maps to one char, and a PDF begins with %PDF.
        return new String(java.nio.file.Files.readAllBytes(pdf.getFile().toPath()), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF");
    }

    /** Taps the contract's sign button and confirms the signing PIN typed into the dialog it shows. */
    private static void signWithPin(Activity sign, String pin) throws Exception {
        // Each sign attempt is a fresh tap, so the guard is reopened first.
        reopenClickGuard();
        sign.findViewById(R.id.activity_contract_sure_btn_next_step).performClick();
        idle();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.transfer_receiver_phone_number)).setText(pin);
        // The positive button sends the PIN; idle lets the answer show its toast or dialog.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * ButterKnife's click guard is static: a tap closes it until the main thread runs its reopening post, which an
     * earlier test may have left unrun. A user's next tap comes after that post has run.
     */
    private static void reopenClickGuard() throws Exception {
        // Reflection reaches the private static flag in ButterKnife's DebouncingOnClickListener.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Setting it true on the class (null receiver) opens the guard for every view at once.
        enabled.setBoolean(null, true);
    }

    /** The device's media store as the screenshot watcher reads it: every new image is a screenshot. */
    public static class Screenshots extends MediaScanner {
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets a single row whose display name contains Screenshot, whatever is
            // asked.
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME});
            rows.addRow(new Object[]{"Screenshot_20240501.png"});
            return rows;
        }
    }

    /** Taps the task row's transfer button, chooses "by phone" and returns the dialog that asks for the number. */
    private static android.app.AlertDialog askTransfer(Activity main) {
        // The row's 转单 button opens a choice of transfer ways.
        click(main, "转单");
        // The phone option opens the number dialog, which is then the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_transfer_phone).performClick();
        idle();
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * With location allowed, locating runs (as the main screen starts it) and the device's GPS reports a position
     * (the location stand-in reads it from LocationManager).
     */
    private static void gpsFix(double latitude, double longitude) {
        // Locating only starts once the location permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationServiceManager.LOCATION_PERMISSIONS);
        LocationServiceManager.getInstance().startLocating();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled, or the simulated fix is not delivered.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // A 5 m accuracy and the current time give a fresh, precise fix.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // idle delivers the fix to the listeners on the main looper.
        idle();
    }

    /** Sets the device's active network (null: none) and returns the one it had. */
    private static android.net.NetworkInfo network(android.net.NetworkInfo info) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network in place now is returned so the caller can restore it.
        android.net.NetworkInfo was = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return was;
    }

    private static void layout(View view) {
        // The width is fixed at 1000 px and the height may grow to 2000 px, enough for the short
        // lists here.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // The view keeps the height it measured.
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    /** Picks the row of the list dialog the screen shows last. */
    private static void choose(int row) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The row index serves as both position and id; no item view is passed.
        dialog.getListView().performItemClick(null, row, row);
        idle();
    }

    /**
     * Taps the photo grid's add item, answers the camera the screen starts with a small JPEG written where it asks,
     * and waits until the screen says the upload finished.
     */
    private static void takePhoto(Activity screen, RecyclerView grid, BooleanSupplier uploaded) throws Exception {
        // The permissions are granted so the add cell goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // A camera activity is registered for the capture intent, so the screen finds one to
        // start.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The media provider answers the scan call the screen makes for the new file.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // measure(0, 0) is unspecified in both directions; the grid is then laid out 1000 by 1000.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The last cell is the add cell, whatever the number of photos already taken.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent shot = shadowOf(screen).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT names the file the screen expects the camera to write.
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A black 64 × 48 JPEG is written to that path, standing for the camera's picture.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        // RESULT_OK with no data tells the screen the picture is at its output path.
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, null);
        long end = System.currentTimeMillis() + 10_000;
        do {
            // After 10 seconds the wait fails instead of looping forever.
            assertTrue("upload timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        } while (!uploaded.getAsBoolean());
    }

    /**
     * Opens the chooser the screen started, searches it for the given text (if any), picks the row with the text and hands its
     * result back; returns what the chooser listed.
     */
    private static String pick(Activity from, Class<? extends Activity> type, String search, String text) {
        // The chooser is the screen the caller started for a result.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity chooser = Robolectric.buildActivity(type, started).setup().get();
        idle();
        // search is null when the list is used as first loaded.
        if (search != null) {
            ((EditText) chooser.findViewById(R.id.activity_select_driver_search)).setText(search);
            chooser.findViewById(R.id.activity_select_driver_searchIv).performClick();
            idle();
        }
        // The list's text is captured before the pick, so the caller can check what it offered.
        String listed = describe(chooser);
        click(chooser, text);
        // The chooser's result goes back to the caller as the system would deliver it.
        shadowOf(from).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
        return listed;
    }

    /** The device's media store as far as a camera intent needs it: a scanned file keeps its own address. */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            // The scan answer hands back the scanned file's own path as its content address.
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up; returning true marks the provider as loaded.
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The remaining calls do nothing; only call is used by a scan.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Shows the screen of the given type that the app last asked to start, passing over other intents. */
    private static <T extends Activity> T next(Class<T> type) {
        // Only the screen is needed, not its lifecycle.
        return nextScreen(type).get();
    }

    /** As next, with the screen's lifecycle at hand (to leave it as the system does). */
    private static <T extends Activity> ActivityController<T> nextScreen(Class<T> type) {
        Intent intent;
        do {
            // Each start request is taken off the queue in order, so requests passed over are
            // gone.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An empty queue ends the search with a failure naming the wanted screen.
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        // setup runs the screen through create, start and resume, as a real launch would.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        return screen;
    }

    /** The task's details as the platform holds them, one stop with the given pickup button. */
    private static String location(String button) {
        // The stop is pickup L1 at 张江路1号; its address is the anchor other tests replace to add
        // coordinates.
        return "{'type':1,'processingLocationList':[{'taskId':'T1002','locationActivityId':'L1','locationActivityName':'提货',"
                + "'province':'上海市','city':'上海市','district':'浦东新区','addr':'张江路1号','status':1,"
                + "'pickUpButtonList':[" + button.replace("}", ",'status':0}") + "],'deliverButtonList':[],'activities':[],'contacts':[]}]}";
    }

    /** Opens the task detail as the task list does, after the platform holds its details. */
    private Activity openTask(String taskId, String details) throws Exception {
        // The details are parsed and stamped with the task id, so the same JSON can serve
        // different tasks.
        ObjectNode d = json(details);
        d.put("taskId", taskId);
        // Any earlier details for the task are removed, so the store holds just this version.
        backend.store().remove("taskDetails", "taskId", taskId);
        backend.store().put("taskDetails", "taskId", d);
        MyTaskDetailReqModel req = new MyTaskDetailReqModel();
        req.setTaskId(taskId);
        // The detail screen is started the way the task list starts it, with a request model
        // naming the task.
        UndoneFragment.start(req);
        return next(UndoneFragment.class);
    }

    /** Clicks the visible view whose text starts with the given text. */
    private static void click(Activity activity, String text) {
        // find returns the visible view whose text starts with the given text.
        View v = find(activity.getWindow().getDecorView(), text);
        // The failure message includes the screen's text, to show what was there instead.
        assertNotNull("no \"" + text + "\" on " + describe(activity), v);
        // Text views are often not clickable themselves; the nearest parent that has a click
        // listener takes the tap.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // idle runs what the tap posted, such as a start request or a network answer.
        idle();
    }
}
