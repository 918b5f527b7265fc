/*
 * Robolectric tests for the driver-service, work-order, exception, feedback and message screens,
 * driven as a user would drive them. Each test seeds the in-memory backend store with JSON
 * records, reaches a screen through taps and started(), acts on it, then checks the text on
 * screen, toasts, or the records the store received. The service-point tests first grant location
 * and enable GPS, then feed GPS fixes in a polling loop, because the list is asked for only after
 * a fix arrives. The form tests go from a point's detail screen to its report form. They deliver
 * picker and search results back to the form through receiveResult, since Robolectric does not
 * return activity results by itself. Photo tests write a fixed byte array to a file and, after
 * upload, compare the stored object with it.
 */
package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.view.driverService.DriverServiceListActivity;
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.servicerecordlist.FuelRecordListActivity;
import com.ixvoro.android.olddriver.view.driverService.detail.ServiceDetailActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.work.detail.WorkDetailActivity;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** Driver services, work orders, exceptions, feedback and messages (jobs 66-72). */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends MyTabRun {

    /** Job 66: the repair service points near the driver's GPS fix, from the home shortcut. */
    @Test
    public void driverServicePoints() {
        // N3 is put before N1 although N1 lies nearer the fix sent by locateUntil (31.28, 121.25).
        // N1 is off by 0.02 and 0.05 degrees, N3 by 0.12 and 0.25, so the nearest-first check
        // needs the list's own ordering.
        backend.store().put("networklist", "code", json("{'code':'N3','serviceNetworkName':'昆山保养站','businessType':'保养',"
                + "'detailsAddress':'昆山市1号','latitude':31.4,'longitude':121.0}"));
        backend.store().put("networklist", "code", json("{'code':'N2','serviceNetworkName':'嘉定加油站','businessType':'能源',"
                + "'detailsAddress':'上海市嘉定区2号','latitude':31.28,'longitude':121.25}"));
        // Only N1 carries a distance field; the other points have coordinates alone.
        backend.store().put("networklist", "code", json("{'code':'N1','serviceNetworkName':'嘉定维修站','businessType':'维修',"
                + "'detailsAddress':'上海市嘉定区曹安公路1号','distance':'3.2','latitude':31.3,'longitude':121.2}"));
        Activity points = pointsFrom(R.id.imRepair);
        // Waits until the repair point is listed, then keeps the screen's text for all three
        // checks below.
        String shown = locateUntil(points, list -> list.contains("嘉定维修站"));
        // only repair and maintenance points, nearest first; no fuel grade to choose
        assertTrue(shown, !shown.contains("嘉定加油站") && shown.indexOf("嘉定维修站") < shown.indexOf("昆山保养站") && !shown.contains("0#柴油"));
        tap(points, "排序");  // the first tap opens the sort rows, a choice closes them
        View sorts = points.findViewById(R.id.recyclerViewSort);
        // isShown requires the sort rows and all their parents to be visible, so this checks that
        // the panel really opened.
        assertTrue(sorts.isShown() && texts(sorts).contains("距离最近"));
        tap(sorts, "距离最近");
        // After the choice the same view must be hidden again, which is the closing half of the
        // toggle.
        assertFalse(sorts.isShown());
    }

    /** Job 66's city picker: a city of another province than the first, picked there, lists that city's points. */
    @Test
    public void driverServicePointsOfACity() {
        // The first province row has no cities, so one row down on each wheel selects the second
        // province and then its second city.
        backend.store().put("networkcitylist", "provinceName", json("{'provinceName':'全国'}"));
        // Jiangsu's cities are listed Suzhou first, so the city wheel starts on 苏州市 and one row
        // down reaches 南京市.
        backend.store().put("networkcitylist", "provinceName", json("{'provinceName':'江苏省','cityNameList':['苏州市','南京市']}"));
        backend.store().put("networklist", "code", json("{'code':'N8','serviceNetworkName':'苏州维修站','businessType':'维修',"
                + "'city':'苏州市','latitude':31.3,'longitude':120.6}"));
        backend.store().put("networklist", "code", json("{'code':'N9','serviceNetworkName':'南京维修站','businessType':'维修',"
                + "'city':'南京市','latitude':32.0,'longitude':118.8}"));
        Activity points = pointsFrom(R.id.imRepair);
        // Both cities' points show before the pick, so the filter's effect can be seen afterwards.
        locateUntil(points, list -> list.contains("南京维修站"));
        points.findViewById(R.id.addressSelect).performClick();
        idle();
        View submit = points.getWindow().getDecorView().findViewWithTag("submit");
        // The wheel container is found from the picker's submit button: two parents up, then the
        // second child. This relies on that layout, and the two wheels are its first and second
        // children.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) submit.getParent().getParent()).getChildAt(1);
        turnOneRow((WheelView) wheels.getChildAt(0));  // 江苏省
        turnOneRow((WheelView) wheels.getChildAt(1));  // 南京市
        submit.performClick();
        // Waits until the list no longer holds both points, which is the first sign that the city
        // filter took effect.
        String shown = locateUntil(points, list -> !list.contains("苏州维修站") || !list.contains("南京维修站"));
        assertTrue(shown, shown.contains("南京维修站") && !shown.contains("苏州维修站"));
        // The city label must follow the pick as well as the list.
        assertEquals("南京市", ((TextView) points.findViewById(R.id.addressNameTv)).getText().toString());
    }

    /** A finger drags the wheel up, a little further each time, until its next row is in the middle. */
    private static void turnOneRow(WheelView wheel) {
        // The loop stops as soon as the current item differs from the starting one, so the wheel
        // moves at most one row per call.
        int from = wheel.getCurrentItem();
        // Each try drags one pixel further than the last, up to 999 pixels. If the wheel never
        // moves, the loop ends quietly and the caller's checks fail instead.
        for (int dy = 1; dy < 1000 && wheel.getCurrentItem() == from; dy++) {
            // The press lands at y=1000 and the release at 1000 - dy, 100 ms later, so each
            // gesture is an upward drag of dy pixels.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 1000 - dy, 0));
        }
    }

    /** Job 66, energy: the points that sell the fuel chosen, each at that fuel's price; 价格最低 lists the cheapest first. */
    @Test
    public void fuelServicePoints() {
        // The near point sells 0# at 7.9, and the far point sells 0# at 7.2 and -10# at 7.6. By
        // distance the near point leads; by price (7.2 < 7.9) the far one does.
        backend.store().put("networklist", "code", json("{'code':'N4','serviceNetworkName':'近处加油站','businessType':'能源',"
                + "'latitude':31.28,'longitude':121.25,'fuelModelList':[{'fuelModel':'0#柴油','favorablePrice':'7.9'}]}"));
        backend.store().put("networklist", "code", json("{'code':'N5','serviceNetworkName':'远处加油站','businessType':'能源',"
                + "'latitude':31.4,'longitude':121.0,'fuelModelList':[{'fuelModel':'0#柴油','favorablePrice':'7.2'},"
                + "{'fuelModel':'-10#柴油','favorablePrice':'7.6'}]}"));
        Activity points = pointsFrom(R.id.imEnergy);
        String shown = locateUntil(points, list -> list.contains("￥7.9/L"));  // the first grade, 0#柴油, from the start
        // Before any choice, the list goes by distance and shows each point's price for the first
        // grade.
        assertTrue(shown, shown.indexOf("近处加油站") < shown.indexOf("远处加油站") && shown.contains("￥7.2/L"));
        choose(points, R.id.sortSelect, "价格最低");
        // The order flips only after the new answer arrives, so the loop polls for the flipped
        // order itself.
        shown = locateUntil(points, list -> list.indexOf("远处加油站") < list.indexOf("近处加油站"));
        assertTrue(shown, shown.indexOf("远处加油站") < shown.indexOf("近处加油站"));
        choose(points, R.id.oilSelect, "-10#柴油");
        // Only the far point sells -10#, so the near point must vanish and the price must switch
        // to 7.6.
        shown = locateUntil(points, list -> !list.contains("近处加油站"));
        assertTrue(shown, !shown.contains("近处加油站") && shown.contains("远处加油站") && shown.contains("￥7.6/L"));
    }

    /** The service points from a home shortcut, with the location allowed and GPS on. */
    private Activity pointsFrom(int shortcut) {
        // Location permission and an enabled GPS provider are both set before the shortcut opens
        // the list. The test that checks the missing-location message sets neither.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationServiceManager.LOCATION_PERMISSIONS);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main().findViewById(shortcut).performClick();
        idle();
        // started() gives the screen the shortcut opened.
        return started();
    }

    /**
     * Sends the driver's GPS fix until the list screen shows what the test waits for (the app asks for each fix on a
     * worker thread); returns what the screen shows.
     */
    private static String locateUntil(Activity points, java.util.function.Predicate<String> shown) {
        // The loop runs until the condition holds on the screen's text, or 1000 times, about 20
        // seconds at the 20 ms sleep. Either way it returns the current text, and callers assert
        // on that text and pass it as the failure message.
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 1000 && !shown.test(describe(points)); i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.28);
            fix.setLongitude(121.25);
            // Each fix gets the current time, so every round offers a new fix rather than a repeat
            // of the last.
            fix.setTime(System.currentTimeMillis());
            shadowOf(gps).simulateLocation(fix);
            idle();
            // Lays out the window so newly bound list rows exist before the next check reads the
            // text.
            layOut(points.getWindow().getDecorView());
            try {
                // The pause gives the worker thread that asks for the list time to finish before
                // the next round idles the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return describe(points);
    }

    /** Opens the list's sort or fuel panel (a tap closes it when it is open) and picks the entry with this text. */
    private static void choose(Activity points, int panel, String entry) {
        // At most two clicks: if the panel was already open, the first click closes it and the
        // second opens it again. The loop stops as soon as the entry is found, so an open panel
        // with the entry gets no click.
        for (int i = 0; i < 2 && find(points.getWindow().getDecorView(), entry) == null; i++) {
            points.findViewById(panel).performClick();
            idle();
            layOut(points.getWindow().getDecorView());
        }
        tap(points, entry);
    }

    /** Job 66's check: without a location fix the list is not asked for and the code's message shows. */
    @Test
    public void driverServicePointsNeedALocation() {
        // No permission is granted and GPS is not enabled here, unlike in pointsFrom, so no fix
        // can arrive.
        MainActivity main = main();
        main.findViewById(R.id.imRepair).performClick();
        idle();
        Activity points = started();
        // The list screen still opens; only its request is held back.
        assertEquals(DriverServiceListActivity.class, points.getClass());
        assertEquals("定位失败,请重试", ShadowToast.getTextOfLatestToast());
    }

    /** Job 67: a fuel record submitted from an energy point (plate, fuel type, litres, mileage, a photo), then in my fuel records. */
    @Test
    @Config(shadows = PlatformJobsTest.NumericOnlyAddresses.class)
    public void fuelRecords() throws Exception {
        Activity form = reportAt("{'serviceNetworkName':'浦东加油站','businessType':'能源','distance':'1.5',"
                + "'fuelModelList':[{'fuelModel':'0#柴油'}]}");
        ((TextView) form.findViewById(R.id.etCarNumber)).setText("沪A12345");
        // The energy row opens a popup; its add button is pressed, and the record below expects
        // the point's only grade, 0#柴油.
        form.findViewById(R.id.llEnergy).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnAdd).performClick();
        ((EditText) form.findViewById(R.id.etFuelLiters)).setText("120.5");
        ((EditText) form.findViewById(R.id.etTotalMileage)).setText("85000");
        // Blocks until the photo count shows one uploaded photo, so the commit carries its
        // attachment.
        addPhoto(form);
        press(form, R.id.btnCommit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The submitted record is found by its plate, and its first attachment must point at the
        // uploaded bytes.
        assertPhotoKept(backend.store().find("fuel", "vehDragCode", "沪A12345"));
        Activity records = recordsOf(R.id.imEnergy);
        tap(records, "浦东加油站");
        Activity record = started();
        // The record opened from the list must show the grade and litres typed into the form.
        assertEquals("0#柴油", ((TextView) record.findViewById(R.id.etEnergyType)).getText().toString());
        assertEquals("120.5", ((TextView) record.findViewById(R.id.etFuelLiters)).getText().toString());
        filterByStatus(records, "已完成");
        assertFalse(shows(records).contains("浦东加油站"));
        filterByStatus(records, "审核中");
        String shown = shows(records);
        // indexOf equal to lastIndexOf means the point's name appears exactly once, so the new
        // record is listed only once under this status.
        assertTrue(shown, shown.contains("浦东加油站") && shown.indexOf("浦东加油站") == shown.lastIndexOf("浦东加油站"));
    }

    /** Job 67: a photo the storage service never gets (here: gone before it was sent) is reported on the form. */
    @Test
    @Config(shadows = PlatformJobsTest.NumericOnlyAddresses.class)
    public void fuelPhotoUploadFailureIsReported() throws InterruptedException {
        Activity form = reportAt("{'serviceNetworkName':'浦东加油站','businessType':'能源','distance':'1.5',"
                + "'fuelModelList':[{'fuelModel':'0#柴油'}]}");
        // No bytes are ever written to this path, so the file does not exist when the upload
        // starts.
        pickPhoto(form, new File(form.getCacheDir(), "gone.jpg"));
        awaitToast("图片上传异常");
    }

    /** Job 67: a plate whose province alone is on the form goes on from the province: the keys typed follow it. */
    @Test
    public void plateGoesOnFromItsProvince() throws Exception {
        Activity form = reportAt("{'serviceNetworkName':'浦东加油站','businessType':'能源','distance':'1.5',"
                + "'fuelModelList':[{'fuelModel':'0#柴油'}]}");
        ((TextView) form.findViewById(R.id.etCarNumber)).setText("沪");
        form.findViewById(R.id.llCarNumber).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // KeyboardView keeps its listener getter protected, so reflection is used to reach it and
        // press keys directly.
        java.lang.reflect.Method keys = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        keys.setAccessible(true);
        for (char key : "A12345".toCharArray()) {
            ((KeyboardView.OnKeyboardActionListener) keys.invoke(popup.findViewById(R.id.keyboard_view))).onKey(key, new int[] {key});
        }
        popup.findViewById(R.id.pop_window_btn_confirm).performClick();
        assertEquals("沪A12345", ((TextView) form.findViewById(R.id.etCarNumber)).getText().toString());
    }

    /** Job 67: a rejected fuel record sent again from my records shows its one photo once when it reloads. */
    @Test
    public void rejectedFuelRecordSentAgain() {
        // The rejected record already has one attachment, which the form loads when it opens.
        backend.store().put("fuel", "code", json("{'code':'F9001','owner':'10001','pointAddr':'外高桥加油站','businessType':'能源','networkBusinessType':'能源',"
                + "'fuelStatus':'REJECTED','fuelStatusDesc':'已驳回','vehDragCode':'沪A54321','fuelModel':'0#柴油','liter':'80',"
                + "'kilometers':'90000','attachmentList':[{'fileKey':'K9001','file':'https://oss.example/K9001'}]}"));
        Activity records = recordsOf(R.id.imEnergy);
        tap(records, "外高桥加油站");
        Activity record = started();
        press(record, R.id.btnCommit);
        // Once sent again, the record's status must change from rejected to in review.
        assertEquals("审核中", ((TextView) record.findViewById(R.id.tvStatus)).getText().toString());
        // After the reload the photo grid must hold exactly one item, so the existing photo is not
        // listed twice.
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Job 67: my fuel records left before their list comes: the late list reaches no screen. */
    @Test
    public void fuelRecordsLeftEarly() throws InterruptedException {
        backend.store().put("fuel", "code", json("{'code':'F9002','owner':'10001','pointAddr':'金桥加油站','businessType':'能源','networkBusinessType':'能源',"
                + "'fuelStatus':'SUBMIT','fuelStatusDesc':'审核中','vehDragCode':'沪A54321'}"));
        MainActivity main = main();
        main.findViewById(R.id.imEnergy).performClick();
        idle();
        tap(started(), "服务记录");
        // The records screen is left before its list answer arrives, and the list view is kept to
        // check it afterwards.
        RecyclerView list = leftBeforeItsAnswer(FuelRecordListActivity.class).<MyRecyclerView>findViewById(R.id.recyclerView).getRecyclerView();
        // Waits for the late answer, which would add rows if it still reached the screen; the
        // count must stay at zero.
        awaitLateAnswer(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(0, list.getAdapter().getItemCount());
        backend.store().remove("fuel", "code", "F9002");
    }

    /** The record list's status filter: its popup, and the status picked there. */
    private static void filterByStatus(Activity records, String status) {
        // The status filter opens a popup, and the status is tapped inside that popup's view, not
        // in the activity.
        press(records, R.id.llStatus);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), status);
    }

    /** Job 68: a repair record submitted from a repair point (plate, a repair item picked, cost, mileage, a photo), then in my records. */
    @Test
    @Config(shadows = PlatformJobsTest.NumericOnlyAddresses.class)
    public void repairRecords() throws Exception {
        // One category with a single part, so the select screen offers exactly one item to pick.
        backend.store().put("repairlistitem", "code", json("{'code':'C1','categoryName':'发动机',"
                + "'partList':[{'code':'P11','partName':'更换机油滤芯'}]}"));
        Activity form = reportAt("{'serviceNetworkName':'嘉定维修站','businessType':'维修','distance':'3.2'}");
        ((TextView) form.findViewById(R.id.etCarNumber)).setText("沪B67890");
        RecyclerView items = form.findViewById(R.id.repairLayout).findViewById(R.id.myListLayout);
        // The item list is laid out first so its first row exists to be clicked.
        layOut(items);
        items.getChildAt(0).findViewById(R.id.tvItemName).performClick();
        idle();
        // The request intent is captured so that the select screen's result can be fed back to the
        // form with receiveResult.
        Intent pickItem = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity select = started();
        tap(select, "更换机油滤芯");
        shadowOf(form).receiveResult(pickItem, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ((EditText) form.findViewById(R.id.etFixPrice)).setText("350");
        ((EditText) form.findViewById(R.id.etTotalMileage)).setText("85000");
        addPhoto(form);
        press(form, R.id.btnCommit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonNode sent = backend.store().find("repair", "vehDragCode", "沪B67890");
        // The repair item is sent by part code, not by part name.
        assertEquals("P11", sent.path("repairItemCodeList").get(0).asText());
        assertPhotoKept(sent);
        Activity records = recordsOf(R.id.imRepair);
        tap(records, "嘉定维修站");
        Activity record = started();
        assertEquals("沪B67890", ((TextView) record.findViewById(R.id.etCarNumber)).getText().toString());
        assertEquals("350", ((TextView) record.findViewById(R.id.etFixPrice)).getText().toString());
        assertTrue(shows(record).contains("更换机油滤芯"));
    }

    /** Job 68: two repair items picked in turn from the list's add row: both are kept, the add row comes third. */
    @Test
    public void twoRepairItems() {
        backend.store().put("repairlistitem", "code", json("{'code':'C1','categoryName':'发动机',"
                + "'partList':[{'code':'P11','partName':'更换机油滤芯'},{'code':'P12','partName':'更换空气滤芯'}]}"));
        Activity form = reportAt("{'serviceNetworkName':'嘉定维修站','businessType':'维修','distance':'3.2'}");
        RecyclerView items = form.findViewById(R.id.repairLayout).findViewById(R.id.myListLayout);
        for (String part : new String[] {"更换机油滤芯", "更换空气滤芯"}) {
            layOut(items);
            // The add row is always the last adapter position. Each pick adds an item in front of
            // it, so after two picks it moves to the third position.
            rowText(items, items.getAdapter().getItemCount() - 1, R.id.tvItemName).performClick();
            idle();
            Intent pickItem = shadowOf(form).getNextStartedActivityForResult().intent;
            Activity select = started();
            tap(select, part);
            shadowOf(form).receiveResult(pickItem, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        }
        layOut(items);
        assertEquals("更换机油滤芯", rowText(items, 0, R.id.tvItemName).getText().toString());
        assertEquals("更换空气滤芯", rowText(items, 1, R.id.tvItemName).getText().toString());
        // The add row's title counts on from the items already picked: two items give 维修项目3.
        assertEquals("维修项目3", rowText(items, 2, R.id.tvTitle).getText().toString());
    }

    private static TextView rowText(RecyclerView list, int position, int id) {
        // Returns null for a row not yet laid out, so callers lay the list out first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The point's detail screen (as its list opens it) and its report button; returns the form it opened. */
    private Activity reportAt(String point) {
        logIn();
        // The point goes to the detail screen as a JSON string in the data extra, the form in
        // which its list passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("data", json(point).toString());
        // The detail screen's confirm button opens the report form, and started() returns that
        // form.
        open(ServiceDetailActivity.class, intent).findViewById(R.id.sureBtn).performClick();
        idle();
        return started();
    }

    /**
     * These bytes are written as the picked photo and must come back unchanged from the storage
     * record.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};

    /** The photo grid's add cell, the gallery in the picker popup, a photo picked there; waits until it is uploaded. */
    private static void addPhoto(Activity form) throws Exception {
        File photo = new File(form.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), PHOTO);
        pickPhoto(form, photo);
        TextView count = form.findViewById(R.id.tvPicNum);
        // Polls every 50 ms for up to 10 seconds until the count text shows one photo. The
        // full-width bracket matches the count label's own text.
        for (long end = System.currentTimeMillis() + 10_000; !count.getText().toString().contains("（1/"); Thread.sleep(50)) {
            assertTrue("photo not uploaded: " + count.getText(), System.currentTimeMillis() < end);
            // Each round runs the main looper so the upload's result can update the count.
            idle();
        }
    }

    /** The photo grid's add cell, the gallery in the picker popup, this photo picked there. */
    private static void pickPhoto(Activity form, File photo) {
        // Storage and camera permissions are granted before the grid is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        layOut(grid);
        // The grid's first child is its add cell.
        grid.getChildAt(0).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.activity_select_picture_select).performClick();
        idle();
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        // The gallery must have been started with request code 188, since the form's result
        // handling keys on the code.
        assertEquals(188, gallery.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the picker screen answers below
        // The picked media is described only by its real path, and it is returned in the list
        // extra under the key the form reads.
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
    }

    /** The record's photo went to the storage service with the picked bytes. */
    private void assertPhotoKept(JsonNode record) throws Exception {
        // Only the record's first attachment is checked; its file key names the stored object.
        String key = record.path("attachmentList").get(0).path("fileKey").asText();
        // The stored content is read back as bytes and must equal the bytes written for the photo.
        assertArrayEquals(PHOTO, backend.store().find("ossObjects", "key", key).path("content").binaryValue());
    }

    /**
     * Goes home shortcut, points list, then the records link, and lays the records screen out so
     * its rows can be tapped.
     */
    private Activity recordsOf(int shortcut) {
        MainActivity main = main();
        main.findViewById(shortcut).performClick();
        idle();
        Activity points = started();
        tap(points, "服务记录");
        Activity records = started();
        layOut(records.getWindow().getDecorView());
        return records;
    }

    /**
     * Job 71: a complaint: channel and type checked, description required by the type, one of the driver's tasks found by
     * its number and linked, then sent; it is listed and opens as sent, and once answered it is evaluated, which it then shows.
     */
    @Test
    public void feedback() {
        // The only feedback type requires a remark, which makes the description check below
        // reachable.
        backend.store().put("feedbackchannels", "businessSystemCode", json("{'businessSystemCode':'TMS','name':'运输业务',"
                + "'feedBackTypes':[{'feedBackTypeGid':'FT1','feedBackTypeName':'运费问题','isRemarkRequired':true}]}"));
        Activity hub = fromMyTab("投诉与反馈");
        tap(hub, "发起投诉与反馈");
        Activity form = started();
        // Submitting with nothing chosen must stop at the first check, the business type.
        press(form, R.id.submitBtn);
        assertEquals("请先选择业务类型", ShadowToast.getTextOfLatestToast());
        tap(form, "运输业务");
        tap(form, "运费问题");
        // The type is chosen now, so the next missing field is the remark this type requires.
        press(form, R.id.submitBtn);
        assertEquals("请先输入问题描述或意见", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.reMarkEt)).setText("运费少算了一百元");
        press(form, R.id.commitTaskLl);
        Activity search = started();
        ((EditText) search.findViewById(R.id.etSearch)).setText("YD2024");
        press(search, R.id.imSearch);
        String found = shows(search);
        assertTrue(found, found.contains("YD20240001") && found.contains("YD20240003") && !found.contains("YD20240004"));
        tap(search, "YD20240002");
        // The search screen's own intent stands in as the request intent when its result is
        // delivered to the form.
        shadowOf(form).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        press(form, R.id.submitBtn);
        assertEquals("问题反馈成功！", ShadowToast.getTextOfLatestToast());
        ObjectNode sent = backend.store().find("feedback", "feedBackTypeGid", "FT1");
        assertEquals("运费少算了一百元", sent.path("remark").asText());
        // The phone comes from the logged-in user, not from anything typed on the form.
        assertEquals("13800000001", sent.path("phone").asText());
        assertEquals("YD20240002", sent.path("outTaskId").asText());
        tap(hub, "投诉与反馈记录");
        Activity records = started();
        String listed = shows(records);
        // asText with a default gives "-" when the record has no created time, so the check still
        // runs then.
        assertTrue(listed, listed.contains("运费问题") && listed.contains("待处理") && listed.contains(sent.path("createdTime").asText("-")));
        // A response with an operation time and a remark is written into the found record before
        // its detail opens.
        sent.putObject("feedBackResponse").put("operationTime", "2024-05-03 10:00").put("remark", "已补发运费");
        tap(records, "运费问题");
        Activity detail = started();
        assertTrue(shows(detail).contains("运费少算了一百元"));
        ((android.widget.CompoundButton) detail.findViewById(R.id.alresdyRealRb)).setChecked(true);
        ((EditText) detail.findViewById(R.id.contentEt)).setText("谢谢");
        press(detail, R.id.commitSubmitBtn);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The label joins the chosen state and the evaluation text with a line break.
        assertEquals("已解决\n谢谢", ((TextView) detail.findViewById(R.id.typeTv)).getText().toString());
        // Once evaluated, the record no longer offers the submit button.
        assertFalse(detail.findViewById(R.id.commitSubmitBtn).isShown());
    }

    /**
     * Job 71, records past one page (50 a page): scrolled to its end, the list adds the next page below the first, also
     * when the first try at it failed offline.
     */
    @Test
    public void feedbackRecordsPastOnePage() {
        // 51 records, one more than a 50-row page; %02d gives ids FB01 to FB51.
        for (int i = 1; i <= 51; i++) {
            backend.store().put("feedback", "recordId", json(String.format("{'recordId':'FB%02d','owner':'10001',"
                    + "'feedBackTypeName':'运费问题','remark':'第%d条','status':0,'createdTime':'2024-05-01'}", i, i)));
        }
        // The finally block removes all 51 records even when an assertion fails.
        try {
            Activity hub = fromMyTab("投诉与反馈");
            tap(hub, "投诉与反馈记录");
            RecyclerView rows = started().<MyRecyclerView>findViewById(R.id.recyclerView).getRecyclerView();
            layOut(rows);
            android.net.ConnectivityManager network = (android.net.ConnectivityManager) rows.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo online = network.getActiveNetworkInfo();
            // With no active network, the scroll to the end of the first page must fail with the
            // offline message.
            shadowOf(network).setActiveNetworkInfo(null);
            rows.smoothScrollToPosition(49);
            // Runs the main looper 5 seconds ahead so the smooth scroll and the load it triggers
            // can finish.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals("请检查你的网络", ShadowToast.getTextOfLatestToast());
            shadowOf(network).setActiveNetworkInfo(online);
            // Scrolling back to the top before returning to row 49 makes the list reach its end a
            // second time, which triggers the next-page load again.
            rows.smoothScrollToPosition(0);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            rows.smoothScrollToPosition(49);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // The count must equal every record of this owner in the store: 51 when no others
            // exist, with the second page below the first.
            assertEquals(backend.store().where("feedback", "owner", "10001").size(), rows.getAdapter().getItemCount());
        } finally {
            for (int i = 1; i <= 51; i++) {
                backend.store().remove("feedback", "recordId", String.format("FB%02d", i));
            }
        }
    }

    /** Job 69: a work order from the list, its required field checked, filled in and submitted for review. */
    @Test
    public void workOrders() {
        // A single required text field, so the first commit must stop on that field's label.
        backend.store().put("workorders", "orderGid", json("{'orderGid':'W1','owner':'10001','title':'车辆年检登记',"
                + "'statusName':'待处理','status':1,'createdTime':'2024-05-02 09:00','expiredTime':'2024-05-09',"
                + "'canSave':true,'canSubmit':true,'components':[{'gid':'F1','type':'text','label':'车牌号',"
                + "'required':true,'length':20}]}"));
        Activity list = fromMyTab("我的工单");
        tap(list, "车辆年检登记");
        Activity detail = started();
        press(detail, R.id.activity_my_work_detail_commit);
        assertEquals("请先填写车牌号", ShadowToast.getTextOfLatestToast());
        // The form is laid out so the field's row exists to be filled in.
        layOut(detail.getWindow().getDecorView());
        ((EditText) detail.findViewById(R.id.item_work_detail_list_edit_content)).setText("沪A12345");
        press(detail, R.id.activity_my_work_detail_commit);
        // A successful commit closes the detail screen.
        assertTrue(detail.isFinishing());
        JsonNode order = backend.store().find("workorders", "orderGid", "W1");
        // Submitting moves the order from pending to pending review, and the typed value is stored
        // as the component's textValue.
        assertEquals("待审核", order.path("statusName").asText());
        assertEquals("沪A12345", order.path("components").get(0).path("textValue").asText());
    }

    /** Job 70: my exceptions of the chosen dates, and one task's exception details. */
    @Test
    public void myExceptions() {
        // One record is dated today and one far in the past. Only today's shows in the list's
        // default date range, as the checks below require.
        String today = org.joda.time.LocalDate.now().toString();
        backend.store().put("exceptions", "taskId", json("{'taskId':'T1002','outTaskId':'YD20240002','owner':'10001',"
                + "'date':'" + today + "','departurePlace':'苏州市','arrivalPlace':'南京市','exceptionCount':2}"));
        backend.store().put("exceptions", "taskId", json("{'taskId':'T1003','outTaskId':'YD20240003','owner':'10001',"
                + "'date':'2000-01-01','departurePlace':'宁波市','arrivalPlace':'上海市','exceptionCount':1}"));
        Activity list = fromMyTab("异常管理");
        layOut(list.getWindow().getDecorView());
        String shown = describe(list);
        assertTrue(shown, shown.contains("YD20240002"));
        assertTrue(shown, !shown.contains("YD20240003"));
        tap(list, "YD20240002");
        Activity details = started();
        assertTrue(describe(details).contains("任务单号：YD20240002"));
    }

    /** Job 72: the message center lists my messages by kind; a message opens what it points to and is marked read. */
    @Test
    public void messageCenter() {
        // The message's sourceId points at this work order, so opening the message must open this
        // order's detail.
        backend.store().put("workorders", "orderGid", json("{'orderGid':'W2','owner':'10001','title':'补充证件照片',"
                + "'status':1,'statusName':'待处理','components':[]}"));
        backend.store().put("messages", "messageReceiverId", json("{'messageReceiverId':'M3002','owner':'10001',"
                + "'title':'工单提醒','content':'您有一个工单待处理','jumpTypeCode':17,'sourceId':'W2','hasRead':false,"
                + "'createTime':'2024-05-02 10:00','type':1001}"));
        MainActivity main = main();
        // The message icon is on the My tab, so the tab is selected first.
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        main.findViewById(R.id.ivMessage).performClick();
        idle();
        Activity messages = started();
        layOut(messages.getWindow().getDecorView());
        String tasks = "";
        String system = "";
        // Each page states its message kind in its arguments, and the texts are gathered per kind
        // across all fragments.
        for (Fragment page : ((FragmentActivity) messages).getSupportFragmentManager().getFragments()) {
            tasks += page.getArguments().getInt("KEY_MESSAGE_TYPE") == 1000 ? texts(page.getView()) : "";  // 任务通知
            system += page.getArguments().getInt("KEY_MESSAGE_TYPE") == 1001 ? texts(page.getView()) : "";  // 系统消息
        }
        // The seeded work-order message must appear only on the system page. The task-page text it
        // is compared against is not seeded by this test.
        assertTrue(tasks, tasks.contains("您有一个新运单待接受") && !tasks.contains("您有一个工单待处理"));
        assertTrue(system, system.contains("您有一个工单待处理") && !system.contains("您有一个新运单待接受"));
        tap(messages, "您有一个工单待处理");
        Activity detail = started();
        assertEquals(WorkDetailActivity.class, detail.getClass());
        assertEquals("补充证件照片", ((TextView) detail.findViewById(R.id.activity_my_work_detail_address)).getText().toString());
        // Opening the message must also mark it read in the store.
        assertTrue(backend.store().find("messages", "messageReceiverId", "M3002").path("hasRead").asBoolean());
    }
}
