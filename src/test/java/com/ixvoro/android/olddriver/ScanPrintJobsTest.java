/*
 * Robolectric tests that drive the app's scanner, pickup-code binding, print-device settings and
 * Bluetooth label printing against the backend store and helpers inherited from AppRun. The camera
 * has no device here, so the tests reach the scanner's ImageAnalyzer by reflection and feed it
 * NV21 frames drawn from ZXing matrices. Most waits are polling loops that sleep, call idle() and
 * recheck, capped at 50 rounds of 100 ms or 100 rounds of 20 ms. The printer is a bonded shadow
 * Bluetooth device whose socket writes into a pipe that sent() drains. Each test logs in, grants
 * permissions and seeds backend records with json() before it opens the first screen, so the
 * screens load what was seeded.
 */
package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvoro.android.bsprinter.command.BTCommand;
import com.ixvoro.android.bsprinter.common.BTError;
import com.ixvoro.android.bsprinter.helper.BSPrinterHelper;
import com.ixvoro.android.bsprinter.listener.OnResultListener;
import com.ixvoro.android.bsprinter.manager.BSPrinterManager;
import com.ixvoro.android.olddriver.model.response.DeviceModel;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList.BindCodeOrderListActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.setting.SetActivity;
import com.ixvoro.android.olddriver.view.my.work.detail.WorkDetailActivity;
import com.ixvoro.android.olddriver.view.scan.ScanActivity;
import com.ixvoro.android.youhuodriver.R;
import com.ixvoro.android.zview.camera.CameraView;
import com.ixvoro.android.zview.camera.ImageAnalyzer;
import com.ixvoro.android.zview.ZViewApp;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.manager.collect.ZCollector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.config.AppPreferences;
import app.config.ServerConfig;
import label.T8LabelBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Scanning and printing (jobs 32, 33, 81, 84, 85; job 85's ZXing decoder alone: zview/ZXingDecoderTest). */
@RunWith(RobolectricTestRunner.class)
public class ScanPrintJobsTest extends AppRun {
    /** Job 32: the home tab's scan icon opens the scanner; a QR code in front of the camera comes back as the scan result. */
    @Test
    public void scanQrCode() throws Exception {
        logIn();
        // The grant is made on the application before any screen opens, so it also covers the
        // scanner started later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.fragment_first_scan).performClick();
        ScanActivity scan = (ScanActivity) nextScreen();
        ImageAnalyzer camera = analyzer(scan);
        // A 240×240 QR code of the waybill text, turned into a camera frame.
        ImageData frame = frame(new QRCodeWriter().encode("YD20240001", BarcodeFormat.QR_CODE, 240, 240));
        // At most 50 rounds of about 100 ms each, so roughly five seconds; the loop ends early
        // once the scanner starts finishing with its result.
        for (int i = 0; i < 50 && !scan.isFinishing(); i++) {
            // A frame is handed over only while the analyzer reports itself available. When
            // analysis returns false, the frame is built afresh for the next round rather than
            // reused.
            if (camera.available() && !camera.analysis(frame)) {
                frame = frame(new QRCodeWriter().encode("YD20240001", BarcodeFormat.QR_CODE, 240, 240));
            }
            // Sleeping and then calling idle() in each round gives the scanner time to act on the
            // frame before the loop condition is checked again.
            Thread.sleep(100);
            idle();
        }
        assertTrue(scan.isFinishing());
        // The result code and the result intent are read from the shadow, because the finishing
        // activity is never really returned to a caller.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("YD20240001", ScanActivity.getScanResult(shadowOf(scan).getResultIntent()));
    }

    /** Job 32: a code that names a template but is not in the template's shape comes back as a plain scan result. */
    @Test
    public void scanOfCodeNamingATemplate() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(MainActivity.class).findViewById(R.id.fragment_first_scan).performClick();
        ScanActivity scan = (ScanActivity) nextScreen();
        ImageAnalyzer camera = analyzer(scan);
        // Unlike scanQrCode, this loop builds a new frame in every round in which the analyzer is
        // available.
        for (int i = 0; i < 50 && !scan.isFinishing(); i++) {
            if (camera.available()) {
                camera.analysis(frame(new QRCodeWriter().encode("{\"templateCode\":\"T80001\"}", BarcodeFormat.QR_CODE, 240, 240)));
            }
            Thread.sleep(100);
            idle();
        }
        // The JSON text comes back unchanged, character for character, as the scan result.
        assertEquals("{\"templateCode\":\"T80001\"}", ScanActivity.getScanResult(shadowOf(scan).getResultIntent()));
    }

    /** Job 33: a pickup code that finds no receivers, or is scanned offline, says so and the scanner scans on. */
    @Test
    public void pickupScanWithoutAnswerScansOn() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only a task is seeded, with no allpickupreceiver record for it, so the scanned pickup
        // code finds no receivers. The button whose description is 扫码绑定 is the one click() later
        // finds by its text.
        backend.store().put("tasks", "taskId", json("{'taskId':'T1034','outTaskId':'YD20240034','owner':'10001','status':2,'taskType':99,"
                + "'originLocationName':'上海市','destinationLocationName':'杭州市','myTaskListButtonList':[{'buttonType':4,'description':'扫码绑定'}]}"));
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        // Runs the main looper forward by 100 ms so that the first tab's task list can load the
        // seeded task.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(taskRow(main, "YD20240034"), "扫码绑定");
        ScanActivity scan = (ScanActivity) nextScreen();
        ImageAnalyzer camera = analyzer(scan);
        // The rounds run in order. The first expects the no-receivers toast while the network is
        // up. The end of that round clears the active network, so the second round expects the
        // network toast.
        for (String toast : new String[]{"收货方为空", "请检查你的网络"}) {
            // Each round feeds the same pickup-code frame until its toast is the latest one, at
            // most 50 times.
            for (int i = 0; i < 50 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
                if (camera.available()) {
                    camera.analysis(frame(new QRCodeWriter().encode("https://lsj.example.com/wechat/qrcode?qrcode=PC0034", BarcodeFormat.QR_CODE, 240, 240)));
                }
                Thread.sleep(100);
                idle();
            }
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            // After the toast the analyzer still takes frames: the scanner has not stopped or
            // finished.
            assertTrue(camera.available());
            // The second round shows the same code again, so the field that times the last scan is
            // cleared first.
            ReflectionHelpers.setField(scan, "lastScanTime", 0L); // as if 5 s had passed
            // A null active network is what the second round scans under. It is also set after the
            // second round, when nothing reads it any more.
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
    }

    /** Job 69: a work order's scan field with no codes yet: its scan icon scans codes one after another and returns them. */
    @Test
    public void continuousScanOnNewOrder() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A work order with one scannable multi-text component that holds up to 5 codes and has no
        // codes yet.
        backend.store().put("workorders", "orderGid", json("{'orderGid':'W3','owner':'10001','title':'装车单号登记','status':1,"
                + "'statusName':'待处理','canSave':true,'components':[{'gid':'F2','type':'mutiText','label':'订单号','max':5,'canScan':true}]}"));
        open(MainActivity.class);
        WorkDetailActivity.start("W3"); // the work order tapped in 我的工单
        Activity detail = nextScreen();
        idle();
        // The first row of the detail screen's component list holds the scan icon. item() lays the
        // list out so that the row exists.
        item(detail.findViewById(R.id.activity_my_work_detail_pic_upload), 0).findViewById(R.id.activity_work_detail_scan).performClick();
        Activity scan = nextScreen();
        ImageAnalyzer camera = analyzer(scan);
        TextView count = scan.findViewById(R.id.tvCount);
        // Waits until the counter on the scan screen reads one scanned code.
        for (int i = 0; i < 50 && !count.getText().toString().equals("已扫描数量:1"); i++) {
            if (camera.available()) {
                // A 300×120 Code 128 barcode, which shows that one-dimensional codes are read here
                // too.
                camera.analysis(frame(new com.google.zxing.oned.Code128Writer().encode("DD7001", BarcodeFormat.CODE_128, 300, 120)));
            }
            Thread.sleep(100);
            idle();
        }
        scan.findViewById(R.id.btnOk).performClick();
        // The confirm button returns every scanned code as a JSON array under the extra "data".
        assertEquals("[\"DD7001\"]", shadowOf(scan).getResultIntent().getStringExtra("data"));
    }

    /**
     * Job 7 (BitHive queue): at the rates the storage server gives, the scanner's collector queues the pictures of a
     * scan (the frame before the code was read, and the code's own when it is still held); without Wi-Fi the queue
     * keeps them, and once Wi-Fi is back they go to the storage service.
     */
    @Test
    @Config(shadows = PlatformJobsTest.NumericOnlyAddresses.class)  // the storage client's endpoint is this machine by name
    public void scanPicturesQueuedAndSentOnWifi() throws Exception {
        // The trailing slash is dropped so that appending a path, as on the config URL below,
        // gives a single slash.
        String host = backend.baseUrl().replaceAll("/$", "");
        ServerConfig.STORAGE_API_URL = host;
        // The storage endpoint names the host instead of giving its numeric address, and the
        // shadow in this test's config resolves that name.
        ServerConfig.STORAGE_OSS_ENDPOINT = host.replace("127.0.0.1", "localhost");
        ServerConfig.COLLECT_CONFIG_URL = host + "/zview/sync/config";
        Context app = RuntimeEnvironment.getApplication();
        // Seeded before freshCollector runs, because freshCollector waits for the fetched config
        // to mention lsjScan.
        backend.store().put("collectConfigs", "package", json("{'package':'" + app.getPackageName() + "','events':{'lsjScan':{'barRawRate':1,'bgRawRate':1}}}"));
        // Done before login and before the scanner opens, so the scan is collected under these
        // rates.
        freshCollector();
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(MainActivity.class).findViewById(R.id.fragment_first_scan).performClick();
        ScanActivity scan = (ScanActivity) nextScreen();
        ImageAnalyzer camera = analyzer(scan);
        // An all-white 240×240 frame with no code in it. It is handed over once, before the loop,
        // so the collector has a frame from before the code was read.
        camera.analysis(frame(new BitMatrix(240, 240))); // no code in sight yet
        // Here the sleep comes before each frame, which gives time for the blank frame to be dealt
        // with first.
        for (int i = 0; i < 50 && !scan.isFinishing(); i++) {
            Thread.sleep(100);
            if (camera.available()) {
                camera.analysis(frame(new QRCodeWriter().encode("YD20240007", BarcodeFormat.QR_CODE, 240, 240)));
            }
            idle();
        }
        // The collector's queue folder in the cache directory. Background pictures are the files
        // starting with "bg_".
        File saved = new File(app.getCacheDir(), "ZView2-Manager");
        // Waits for the first queued background picture, within about two seconds.
        until(() -> saved.list((dir, name) -> name.startsWith("bg_")).length > 0);
        File background = saved.listFiles((dir, name) -> name.startsWith("bg_"))[0];
        // No Wi-Fi has been reported yet, so nothing has reached the storage service.
        assertTrue(backend.store().all("ossObjects").isEmpty());
        // Reports a connected Wi-Fi network and then broadcasts the connectivity change, so the
        // queue is told that Wi-Fi is back.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The object key is made from the package, the event name, a bg_raw folder, the date text
        // from the zview Utils, and the queued file's own name.
        String key = "ZView2/" + app.getPackageName() + "/lsjScan/bg_raw/" + com.ixvoro.android.zview.manager.Utils.getDateText() + "/" + background.getName();
        until(() -> backend.store().find("ossObjects", "key", key) != null);
        // The uploaded object's content must equal the queued file byte for byte.
        assertArrayEquals(Files.readAllBytes(background.toPath()), backend.store().find("ossObjects", "key", key).path("content").binaryValue());
        // the storage token is kept while it lasts; once it has expired, the next scan's pictures fetch a new one
        int tokens = backend.store().all("stsTokens").size();
        // Reaches the live token by reflection: the collector singleton, then its mBitHive field,
        // then its stsToken field, then that field's federationToken.
        OSSFederationToken token = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(ZCollector.getInstance(), "mBitHive"), "stsToken"), "federationToken");
        // Expiration is in seconds, so one second before now makes the held token already expired.
        token.setExpiration(System.currentTimeMillis() / 1000 - 1);
        int sent = backend.store().all("ossObjects").size();
        // Clears earlier start intents so that nextScreen() returns the scanner opened next and
        // not an older screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        open(MainActivity.class).findViewById(R.id.fragment_first_scan).performClick();
        ScanActivity again = (ScanActivity) nextScreen();
        // As in the first scan, a blank frame comes first and then the code, so the second scan
        // also has pictures to queue.
        analyzer(again).analysis(frame(new BitMatrix(240, 240)));
        showCode(again, "YD20240008");
        until(() -> backend.store().all("ossObjects").size() > sent);
        // The expired token caused exactly one new token to be fetched for the second scan's
        // uploads.
        assertEquals(tokens + 1, backend.store().all("stsTokens").size());
    }

    /** Job 81: Settings → print devices lists the saved printers; one is made default, another deleted. */
    @Test
    public void printDeviceManagement() {
        logIn();
        // Two saved printers, neither of them marked as default.
        AppPreferences.getInstance().savePrintDevices(new ArrayList<>(Arrays.asList(device("T8-A", "00:11:22:33:44:01"), device("T8-B", "00:11:22:33:44:02"))));
        open(MainActivity.class).findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        SetActivity.start(); // the My tab's 设置 tool

        Activity settings = nextScreen();
        settings.findViewById(R.id.printLl).performClick();
        Activity devices = nextScreen();
        idle();
        // describe() renders the screen as text, and the second printer's name must be in it.
        assertTrue(describe(devices).contains("T8-B"));
        RecyclerView list = devices.findViewById(R.id.activity_print_device_list_RecycleView);
        // Row 1 is T8-B. Its default button marks the saved device at index 1.
        item(list, 1).findViewById(R.id.item_select_print_defaultBtn).performClick();
        assertTrue(AppPreferences.getInstance().getPrintDevices().get(1).isDefault());
        // Row 0 is T8-A. Deleting it leaves T8-B as the only saved device, at index 0.
        item(list, 0).findViewById(R.id.item_select_print_deleteBtn).performClick();
        List<DeviceModel> saved = AppPreferences.getInstance().getPrintDevices();
        assertEquals(1, saved.size());
        assertEquals("00:11:22:33:44:02", saved.get(0).getAddress());
        // The list's adapter drops the row as well, so the screen and the saved list agree.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Job 33: a driver who leaves the release screen before 解除绑定 is answered has the code released, and no screen opens after it. */
    @Test
    public void leavingBeforeReleaseAnswers() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.store().put("tasks", "taskId", json("{'taskId':'T1035','outTaskId':'YD20240035','owner':'10001','status':2,'taskType':99,"
                + "'originLocationName':'上海市','destinationLocationName':'杭州市','myTaskListButtonList':[{'buttonType':4,'description':'扫码绑定'}]}"));
        // The pickup record is already bound, with PC0035 as its code. Scanning that code
        // therefore opens the bound screen that offers release, not the order list.
        backend.store().put("allpickupreceiver", "outTaskId", json("{'outTaskId':'YD20240035','type':'SHIPPER','isBind':true,"
                + "'BindInfo':{'pickupCode':'PC0035','bindCount':1,'totalCount':2,'shipper':{'receiverName':'杭州配送中心'}},'receiverInfos':[{'receiverName':'杭州配送中心'}]}"));
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(taskRow(main, "YD20240035"), "扫码绑定");
        // showCode stops as soon as any activity start is queued, and screen() then takes that
        // intent.
        showCode((ScanActivity) nextScreen(), "https://lsj.example.com/wechat/qrcode?qrcode=PC0035");
        ActivityController<?> boundScreen = screen();
        idle();
        // The release button is clicked, and the screen is destroyed before idle() runs. The
        // release's answer can therefore only arrive after the screen is gone.
        boundScreen.get().findViewById(R.id.activity_bind_code_fail_bindBtn).performClick();
        boundScreen.pause().stop().destroy();
        idle();
        // The backend saw the release: the pickup record is no longer bound.
        assertFalse(backend.store().find("allpickupreceiver", "outTaskId", "YD20240035").path("isBind").asBoolean());
        // No screen was started once the release was answered.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Job 33: a task's pickup button scans the shipper's pickup QR code, still bound from before: the driver releases it, and the
     * receiver's orders are bound to it, so that scanned again it shows as bound. The task's print button then lists the shipper's
     * orders again and prints their labels, one order's only from the carton chosen in its row, on the Bluetooth printer found.
     */
    @Test
    public void pickupCodeBindingAndLabelPrinting() throws Exception {
        logIn();
        // The Bluetooth permissions are needed only for the printing at the end of this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        backend.store().put("tasks", "taskId", json("{'taskId':'T1033','outTaskId':'YD20240033','owner':'10001','status':2,'taskType':99,"
                + "'isPrint':true,'originLocationName':'上海市','destinationLocationName':'杭州市',"
                + "'myTaskListButtonList':[{'buttonType':4,'description':'扫码绑定'}]}"));
        backend.store().put("allpickupreceiver", "outTaskId", json("{'outTaskId':'YD20240033','type':'SHIPPER','isBind':true,"
                + "'BindInfo':{'pickupCode':'PC0033','bindCount':1,'totalCount':2,'shipper':{'receiverName':'杭州配送中心'}},"
                + "'receiverInfos':[{'receiverName':'杭州配送中心'}],'shipperInfos':[{'shipperName':'上海仓'}]}"));
        // Order 501 starts out bound to PC0033, the earlier binding that is released below.
        backend.store().put("bindpickupcode", "id", json("{'pickUpCode':'PC0033','omIds':[501]}"));
        // Orders 501 and 502 go to the bound receiver, 杭州配送中心. Order 503 goes to another receiver
        // and must be left out of both the binding and the printing.
        backend.store().put("getorderlistbyreceiver", "shipmentCode", json("{'shipmentCode':'YD20240033','taskId':'T1033','pickupCode':'PC0033',"
                + "'orderBaseList':[{'omid':501,'code':'DD501','receiverName':'杭州配送中心','shipperName':'上海仓','orderBaseShipUnit':{'shipUnitCount':2,'itemCount':4}},"
                + "{'omid':502,'code':'DD502','receiverName':'杭州配送中心','shipperName':'上海仓','orderBaseShipUnit':{'shipUnitCount':1,'itemCount':6}},"
                + "{'omid':503,'code':'DD503','receiverName':'南京配送中心','shipperName':'苏州仓','orderBaseShipUnit':{'shipUnitCount':1,'itemCount':2}}]}"));
        // Label data for four cartons: two for DD501, one each for DD502 and DD503.
        String labels = "[{'mailNo':'DD501','cartons':'1/2','sortingCode':'HZ-01'},{'mailNo':'DD501','cartons':'2/2','sortingCode':'HZ-01'},"
                + "{'mailNo':'DD502','cartons':'1/1','sortingCode':'HZ-01'},{'mailNo':'DD503','cartons':'1/1','sortingCode':'NJ-01'}]";
        // The labels are stored under "data" as JSON text with double quotes, not as a nested JSON
        // node.
        backend.store().put("getprintinfo", "taskId", json("{'taskId':'T1033','templateId':'T80001'}").put("data", labels.replace('\'', '"')));
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        click(taskRow(main, "YD20240033"), "扫码绑定");
        ScanActivity scan = (ScanActivity) nextScreen();
        showCode(scan, "https://lsj.example.com/wechat/qrcode?qrcode=PC0033");
        ActivityController<?> boundScreen = screen();
        idle();
        String shown = describe(boundScreen.get());
        // The release screen shows the scanned code and offers both back and release.
        assertTrue(shown, shown.contains("二维码编号:PC0033") && shown.contains("返回\n  解除绑定"));
        boundScreen.get().findViewById(R.id.activity_bind_code_fail_bindBtn).performClick();
        idle();
        // Here idle() runs before destroy(), so the release's answer reaches the live screen and
        // it opens the binding list.
        boundScreen.pause().stop().destroy();
        ActivityController<?> bindScreen = screen();
        Activity orders = bindScreen.get();
        idle();
        // The confirm button counts the two orders of the bound receiver.
        assertTrue(describe(orders), describe(orders).contains("确认绑定(2)") && describe(orders).contains("杭州配送中心"));
        orders.findViewById(R.id.activity_bind_code_list_commit).performClick();
        idle();
        ObjectNode bound = backend.store().find("bindpickupcode", "pickUpCode", "PC0033");
        // After confirming, the backend holds exactly the receiver's two orders, 501 and 502, and
        // not 503.
        assertEquals("[501,502]", bound.path("omIds").toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 完成
        idle();
        // Confirming the completion dialog finishes both the order list and the scanner behind it.
        assertTrue(orders.isFinishing() && scan.isFinishing());
        bindScreen.pause().stop().destroy(); // as the system does with a finished screen
        click(taskRow(main, "YD20240033"), "扫码绑定");  // the code now bound: scanned again, it opens its release screen
        scan = (ScanActivity) nextScreen();
        showCode(scan, "https://lsj.example.com/wechat/qrcode?qrcode=PC0033");
        boundScreen = screen();
        idle();
        shown = describe(boundScreen.get());
        // Scanned again, the code shows two orders bound out of two in all.
        assertTrue(shown, shown.contains("已绑定订单:2 个") && shown.contains("总订单:2 个"));
        boundScreen.pause().stop().destroy();
        // The release screen was ended by the test, so the scanner is finished by hand before the
        // print flow starts.
        scan.finish();

        // The printer is made the only bonded device before printing, so the discovery broadcast
        // below can report it.
        PipedInputStream printer = printer("00:11:22:33:44:33");
        taskRow(main, "YD20240033").findViewById(R.id.view_item_task_print).performClick();
        idle();
        BindCodeOrderListActivity print = (BindCodeOrderListActivity) nextScreen();
        idle();
        // The print button counts the two orders of the shipper's receiver.
        assertTrue(describe(print), describe(print).contains("打印(2)"));
        View range = item(print.findViewById(R.id.activity_bind_code_list_recycle), 0).findViewById(R.id.view_bind_code_order_list_numberTv);
        // item() gave the list a 1080×1920 layout, so the carton range view has a real size and
        // can be clicked.
        assertTrue(range.getWidth() > 0);  // something to tap
        range.performClick();
        // Choosing cartons 2 to 2 in the first row limits DD501 to its second carton.
        View cartons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) cartons.findViewById(R.id.pop_window_select_number_start)).setText("2");
        ((EditText) cartons.findViewById(R.id.pop_window_select_number_end)).setText("2");
        cartons.findViewById(R.id.pop_window_quote_grab_btn_confirm).performClick();
        print.findViewById(R.id.activity_bind_code_list_commit).performClick(); // no printer yet: the search opens
        // Stands in for discovery by broadcasting a found-device intent that carries the bonded
        // printer.
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
                BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator().next());
        RuntimeEnvironment.getApplication().sendBroadcast(found);
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks the first listed printer and confirms, which starts the print.
        item(popup.findViewById(R.id.pop_window_select_print_recycleView), 0).findViewById(R.id.item_select_printRl).performClick();
        popup.findViewById(R.id.pop_window_select_print_btn_confirm).performClick();
        until(() -> print.isFinishing());
        assertEquals("打印成功！", ShadowToast.getTextOfLatestToast());
        // What is expected to be printed: DD501 only as carton 2/2, plus DD502. DD503, from the
        // other receiver, is absent.
        String printed = "[{'mailNo':'DD501','cartons':'2/2','sortingCode':'HZ-01'},{'mailNo':'DD502','cartons':'1/1','sortingCode':'HZ-01'}]";
        // The bytes the printer received must equal the CPCL built for template T80001 from those
        // two labels.
        assertArrayEquals(join(T8LabelBuilder.buildCpcl("T80001", printed.replace('\'', '"'))), sent(printer));
        // After a successful print the chosen printer is the saved default.
        assertTrue(AppPreferences.getInstance().getPrintDevices().get(0).isDefault());
    }

    /**
     * Job 84: the printer library connects to the printer by its address and posts the commands, or its helper
     * draws a label there; a missing address or Bluetooth off is reported.
     */
    @Test
    public void printerLibrary() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        PipedInputStream printer = printer("00:11:22:33:44:84");
        // A CPCL label of 608×800 with one line of text, returned as a list of command byte
        // arrays.
        List<byte[]> label = BTCommand.getDefault().init(BTCommand.CPCL, 608, 800).printText("0", 10, 20, 24, "YD20240084").commit();
        List<BTError> errors = new ArrayList<>();
        // A one-element array, so that the anonymous listener can set the flag while the local
        // variable itself stays effectively final.
        boolean[] done = new boolean[1];
        OnResultListener result = new OnResultListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(BTError error) {
                errors.add(error);
            }
        };
        // The empty address must be reported as a MAC error. The second post, to the real address,
        // must succeed.
        BSPrinterManager.post("", label, result);
        BSPrinterManager.post("00:11:22:33:44:84", label, result);
        until(() -> done[0]);
        // Exactly one error was reported, the one for the empty address.
        assertEquals(Collections.singletonList(BTError.ERROR_MAC), errors);
        // The printer received the label's commands joined in order, with nothing else.
        assertArrayEquals(join(label), sent(printer));

        assertTrue(BSPrinterHelper.connect("00:11:22:33:44:84"));
        // With 75 passed as the height, the asserted header below carries 600.
        BSPrinterHelper.initPrint("CPCL", 76, 75);
        BSPrinterHelper.printText("0", 10, 20, 24, "YD20240084");
        BSPrinterHelper.Print();
        // The bytes sent by the helper, decoded as GB2312, must be exactly these CPCL lines ending
        // in CRLF.
        assertEquals("! 0 200 200 600 1\r\nTEXT 8 0 10 20 YD20240084\r\nFORM\r\nPRINT\r\n", new String(sent(printer), Charset.forName("gb2312")));
        BSPrinterHelper.disconnect();

        // With Bluetooth off, the error is checked straight after post with no wait, so it must
        // already be reported by then.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BSPrinterManager.post("00:11:22:33:44:84", label, result);
        assertEquals(BTError.ERROR_BLUETOOTH_OFF, errors.get(errors.size() - 1));
    }

    /** Job 84: alignment is a CPCL command; a TSPL label asked to centre its text is sent as it is without it. */
    @Test
    public void tsplLabelTakesNoCpclAlignment() throws Exception {
        List<byte[]> plain = BTCommand.getDefault().init(BTCommand.TSPL, 76, 75).printText("0", 10, 20, 24, "YD20240084").commit();
        List<byte[]> centred = BTCommand.getDefault().init(BTCommand.TSPL, 76, 75).printAlign(BTCommand.CENTER)
                .printText("0", 10, 20, 24, "YD20240084").commit();
        // Asking a TSPL label to centre its text changes none of the bytes sent.
        assertArrayEquals(join(plain), join(centred));
    }

    /** Job 84: an XT413 QR code of Chinese text: its header gives the length of the GBK bytes sent after it (+2). */
    @Test
    public void xt413QrCodeLengthCountsGbkBytes() throws Exception {
        List<byte[]> label = BTCommand.getDefault().init(BTCommand.XT413, 576, 400).printQRCode(10, 20, 4, "杭州配送中心HZ-01").commit();
        // Command 4 is the QR code's header and command 5 is its payload.
        byte[] header = label.get(4);
        assertArrayEquals("杭州配送中心HZ-01".getBytes("GBK"), label.get(5));
        // The last two header bytes are a little-endian length, low byte plus 256 times the high
        // byte. Six Chinese characters take 2 GBK bytes each and "HZ-01" takes 5, so the payload
        // is 17 bytes and the header must say 19.
        assertEquals(label.get(5).length + 2, (header[header.length - 2] & 0xff) + 256 * (header[header.length - 1] & 0xff));
    }

    /**
     * Job 85: the scanner's gallery button hands the picked picture to the scan engine (ZManager and its decoders):
     * a picture without a code says so; a barcode comes back as the scan result.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanEngineDecodesPicture() throws Exception {
        // The native graphics mode set on this test gives picture() real pixels to write into the
        // PNG that the scan engine reads.
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.fragment_first_scan).performClick();
        ScanActivity scan = (ScanActivity) nextScreen();
        // A blank 300×120 picture, so the engine finds no code in it.
        pick(scan, picture(new BitMatrix(300, 120)));
        assertEquals("无法解析图片", ShadowToast.getTextOfLatestToast());
        // A picture without a code leaves the scanner open.
        assertFalse(scan.isFinishing());
        Thread.sleep(800); // the picker ignores a second tap within 800 ms
        // The same size, now carrying a Code 128 barcode, which must come back as the scan result.
        pick(scan, picture(new com.google.zxing.oned.Code128Writer().encode("YD20240085", BarcodeFormat.CODE_128, 300, 120)));
        assertTrue(scan.isFinishing());
        assertEquals("YD20240085", ScanActivity.getScanResult(shadowOf(scan).getResultIntent()));
    }

    // ---- helpers ----

    private static DeviceModel device(String name, String address) {
        DeviceModel d = new DeviceModel();
        d.setName(name);
        d.setAddress(address);
        return d;
    }

    /**
     * The scan engine and its image collector as a new process sets them up (their singletons outlive a test, with
     * the first test's storage): the collector's upload queue and its rates, fetched from the server, for this test.
     */
    private static void freshCollector() throws Exception {
        // Clearing the initialized flag lets initializeApp set the engine up again instead of
        // keeping an earlier test's state. The collector's private init is called by reflection
        // for the same reason.
        ZViewApp.getInstance().initialized.set(false);
        ZViewApp.initializeApp(RuntimeEnvironment.getApplication());
        Method init = ZCollector.class.getDeclaredMethod("init", Context.class);
        init.setAccessible(true);
        init.invoke(ZCollector.getInstance(), RuntimeEnvironment.getApplication());
        // Waits until the fetched collect config, kept in the engine's preferences, mentions
        // lsjScan.
        until(() -> ZViewApp.getInstance().getPreferences().getString("collect_config", "").contains("lsjScan"));
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView creates its view holders only during layout, so the list is measured and
        // laid out at 1080×1920 first. Only a position inside that area has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The camera has no device here: the test hands frames to the analyzer the scanner bound to its camera view. */
    private static ImageAnalyzer analyzer(Activity scan) throws Exception {
        // Searches the whole window for the scanner's camera view.
        CameraView view = findCamera(scan.getWindow().getDecorView());
        // The analyzer is private to CameraView, so reflection reads it.
        Field f = CameraView.class.getDeclaredField("mImageAnalyzer");
        f.setAccessible(true);
        return (ImageAnalyzer) f.get(view);
    }

    /**
     * Depth-first search that returns the first CameraView found, or null when the tree has none.
     */
    private static CameraView findCamera(View v) {
        if (v instanceof CameraView) {
            return (CameraView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                CameraView c = findCamera(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** A camera frame (NV21): the Y plane from the matrix, black on white, neutral chroma. */
    private static ImageData frame(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        // NV21 is a full-size Y plane followed by interleaved chroma at half the size. For 240×240
        // that is 57600 plus 28800, which is 86400 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma. Only the Y plane is overwritten below.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A set module becomes Y 0, which is black, and an unset one becomes 255, which is
                // white.
                nv21[y * w + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return ImageData.fromYuvBytes(nv21, ImageData.parseFormatFromImageFormat(ImageFormat.NV21), w, h, 0);
    }

    private static ObjectNode json(String text) throws Exception {
        // Single quotes are swapped for double quotes so that JSON can be written inside Java
        // strings. A value therefore cannot hold a literal apostrophe.
        return (ObjectNode) new ObjectMapper().readTree(text.replace('\'', '"'));
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds. The method returns quietly on timeout,
        // so the caller's next assertion is what fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static void click(View in, String text) {
        // Matches the exact text and clicks every matching TextView in the subtree, not only the
        // first one.
        if (in instanceof TextView && text.equals(((TextView) in).getText().toString())) {
            in.performClick();
        } else if (in instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) in).getChildCount(); i++) {
                click(((ViewGroup) in).getChildAt(i), text);
            }
        }
    }

    /** The task list's row that shows the given text. */
    private static View taskRow(Activity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case,
        // and the first match is taken.
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the matched text to the first ancestor that holds a print button, which is
        // taken to be the task row.
        while (row.findViewById(R.id.view_item_task_print) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Like nextScreen(), keeping the screen's controller so that the test can end it as the system would. */
    private static ActivityController<? extends Activity> screen() throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a later nextScreen() will
        // not see it again.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() brings the screen up to resumed, and the caller ends it through the returned
        // controller.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Holds a QR code in front of the scanner's camera until the scanner has acted on it. */
    private void showCode(ScanActivity scan, String text) throws Exception {
        ImageAnalyzer camera = analyzer(scan);
        // peek leaves the queued start in place for screen() or nextScreen(). The loop stops at
        // the first queued start, whichever screen it is, or after 50 rounds.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            if (camera.available()) {
                camera.analysis(frame(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)));
            }
            Thread.sleep(100);
            idle();
        }
    }

    /** The printer: a Bluetooth device at the address, with Bluetooth on; returns what the printer receives. */
    private static PipedInputStream printer(String address) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is switched on here, so every test that calls printer() starts with the
        // adapter enabled.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("T8-Printer");
        // The device is given the imaging major class.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        // It becomes the only bonded device, which is what the discovery broadcast in
        // pickupCodeBindingAndLabelPrinting reads back.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // A 1 MiB pipe buffer, 1 << 20 bytes, so that a label's commands fit without the writer
        // blocking while the test has not read yet.
        PipedInputStream received = new PipedInputStream(1 << 20);
        // Whatever the app writes to this device's socket lands in the pipe returned to the test.
        shadowOf(socket).setOutputStream(new PipedOutputStream(received));
        return received;
    }

    private static byte[] sent(PipedInputStream printer) throws Exception {
        // Reads only what is already in the pipe, without blocking, and gives an empty array when
        // nothing has been written since the last read.
        return printer.readNBytes(printer.available());
    }

    private static byte[] join(List<byte[]> commands) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Concatenates the commands in list order, the same order in which they are sent.
        for (byte[] c : commands) {
            out.write(c, 0, c.length);
        }
        return out.toByteArray();
    }

    /** A picture file (PNG) of the matrix, black on white. */
    private static File picture(BitMatrix matrix) throws Exception {
        // A 20-pixel white margin on every side. For example, a 300×120 matrix gives a 340×160
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth() + 40, matrix.getHeight() + 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    bitmap.setPixel(x + 20, y + 20, Color.BLACK);
                }
            }
        }
        // Written as a temporary PNG in the app's cache directory, whose path is then handed over
        // as the picked picture.
        File file = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The gallery button, then the picture picked there. */
    private static void pick(ScanActivity scan, File picture) {
        scan.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery;
        do {
            // Start-for-result intents queued before the gallery's are taken and skipped until the
            // one with request code 101 appears.
            gallery = shadowOf(scan).getNextStartedActivityForResult();
        } while (gallery.requestCode != 101);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        // The pick result is a list holding one LocalMedia whose real path is the picture file,
        // delivered under "extra_result_media" with RESULT_OK.
        Intent picked = new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media)));
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        idle();
    }
}
