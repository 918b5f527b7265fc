package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.contrarywind.view.WheelView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList.AddressListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.receipt.ReceiptUploadActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.UndoneFragment;
import com.ixvoro.android.youhuodriver.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the home tab and the task jobs (3, 16-21), each from where a driver starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainAndTaskJobsTest extends TaskRun {

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    /** Job 3: a logged-in start opens the main screen; the tabs switch pages and show the chosen one's label in bold; back once asks to press again. */
    @Test
    public void mainScreen() {
        logIn();
        Activity main = startApp();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("优货\n", texts(main.findViewById(R.id.activity_main_home_fragment_tab)));
        View taskTab = main.findViewById(R.id.activity_main_first_fragment_tab);
        taskTab.performClick();
        settle();
        assertTrue(describe(main).contains("待接单"));
        TextView taskLabel = taskTab.findViewById(R.id.activity_main_firstTv);
        assertEquals("任务", taskLabel.getText().toString());
        assertTrue(taskTab.isSelected());
        assertEquals(android.graphics.Typeface.BOLD, taskLabel.getTypeface().getStyle());
        main.findViewById(R.id.activity_main_home_fragment_tab).performClick();
        idle();
        assertFalse(describe(main).contains("待接单"));
        main.onBackPressed();
        assertEquals("再点击一次退出优货", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** Job 16: the home tab greets the driver, binds no WeChat account by itself, counts the tasks and lists the executing one, which opens its detail. */
    @Test
    public void homeTab() {
        logIn();
        Activity main = startApp();
        assertFalse(backend.store().find("users", "uid", "10001").path("hasBindWeixin").asBoolean());
        String home = describe(main);
        assertTrue(home, home.contains("张师傅，您好"));
        assertTrue(home, home.contains("YD20240002"));
        assertEquals(String.valueOf(held(2)), ((TextView) main.findViewById(R.id.fragment_first_task_order_number)).getText().toString());
        assertEquals(String.valueOf(held(1)), ((TextView) main.findViewById(R.id.fragment_first_plan_order_number)).getText().toString());
        View row = find(main.getWindow().getDecorView(), "YD20240002");
        while (row.findViewById(R.id.view_item_first_task_button) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.view_item_first_task_button).performClick();
        Activity detail = nextScreen();
        idle();
        assertEquals(UndoneFragment.class, detail.getClass());
        assertTrue(describe(detail).contains("YD20240002"));
        assertNull(ShadowToast.getTextOfLatestToast());  // and no error
    }

    /** Job 16: the home tab's switch lists the organisations and the chosen one becomes current; a PickCargo code scanned there opens its order. */
    @Test
    public void homeScanAndOrgSwitch() throws Exception {
        logIn();
        ObjectNode user = backend.store().find("users", "uid", "10001");
        user.put("userType", 3).set("currentOrgInfo", backend.store().find("orgs", "orgId", "O7001").deepCopy());
        backend.store().put("orgs", "orgId", json("{'orgId':'O7002','name':'第二物流有限公司','owner':'10001','state':1}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = startApp();
        main.findViewById(R.id.tvSwitchUp).performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.wheelView)).setCurrentItem(1);
        popup.findViewById(R.id.btnAdd).performClick();
        idle();
        assertEquals("O7002", user.path("currentOrgInfo").path("orgId").asText());
        assertEquals("第二物流有限公司", ((TextView) main.findViewById(R.id.tvOrgName)).getText().toString());

        main.findViewById(R.id.fragment_first_scan_org).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"type\":\"PickCargo\",\"data\":{\"orderId\":\"Q2001\",\"orderCode\":\"DD2001\"}}"));
        idle();
        assertEquals("Q2001", backend.store().find("scanOperations", "owner", "10001").path("data").path("orderId").asText());
        assertEquals(QuotedDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 16: a scanned transfer code that carries no task is passed over: the home tab stays and nothing is sent. */
    @Test
    public void homeScanOfATransferCodeWithoutTask() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = startApp();
        gpsFix();
        int sent = backend.store().where("scanOperations", "owner", "10001").size();
        main.findViewById(R.id.fragment_first_scan).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"type\":\"TransferTask\"}"));
        idle();
        assertFalse(main.isFinishing());
        assertEquals(sent, backend.store().where("scanOperations", "owner", "10001").size());
    }

    /** Job 17: the task tab lists the waiting tasks; reject asks first and the platform marks the task; the filter narrows and orders the list. */
    @Test
    public void taskLists() throws Exception {
        logIn();
        backend.store().put("tasks", "taskId", json("{'taskId':'T1009','outTaskId':'YD20240009','owner':'10001','status':1,"
                + "'taskType':99,'originLocationName':'上海市','destinationLocationName':'嘉兴市','driverPhone':'13800000002'}"));
        backend.store().put("tasks", "taskId", json("{'taskId':'T1010','outTaskId':'YD20240010','owner':'10001','status':1,"
                + "'taskType':99,'originLocationName':'上海市','destinationLocationName':'湖州市','driverPhone':'13800000002',"
                + "'planningTimeInfo':{'planningTime':'" + daysAgo(1) + "','planningType':1}}"));
        backend.store().put("tasks", "taskId", json("{'taskId':'T1011','outTaskId':'YD20240011','owner':'10001','status':1,"
                + "'taskType':99,'originLocationName':'上海市','destinationLocationName':'绍兴市','driverPhone':'13800000002',"
                + "'planningTimeInfo':{'planningTime':'" + daysAgo(10) + "','planningType':1}}"));
        Activity main = startApp();
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        settle();
        String list = describe(main);
        assertTrue(list, list.contains("YD20240001") && list.contains("YD20240009") && list.contains("YD20240002"));

        clickIn(main, "YD20240009", "拒绝");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, backend.store().find("tasks", "taskId", "T1009").path("status").asInt());

        main.findViewById(R.id.fragment_first_select).performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup, "给司机的");
        click(popup, "按时间顺序");
        popup.findViewById(R.id.fragment_task_select_sure).performClick();
        idle();
        list = describe(main);
        assertTrue(list, list.contains("YD20240010") && !list.contains("YD20240001"));
        assertTrue(list, list.indexOf("YD20240011") < list.indexOf("YD20240010"));
        main.findViewById(R.id.fragment_first_select).performClick();
        idle();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup, "近3天");
        popup.findViewById(R.id.fragment_task_select_sure).performClick();
        idle();
        list = describe(main);
        assertTrue(list, list.contains("YD20240010") && !list.contains("YD20240011"));
    }

    /** Job 17: a row whose prompt hides its type-4 button still shows its count and driver line, without "null" for a missing name. */
    @Test
    public void taskRowWithHiddenButtonAndPhoneOnlyDriver() throws Exception {
        logIn();
        backend.store().put("tasks", "taskId", json("{'taskId':'T1012','outTaskId':'YD20240012','owner':'10001','status':2,'taskType':99,"
                + "'driverPhone':'13800000002','quantity':7,'quantityDescription':'件数','promptType':3,'prompt':'运单待处理',"
                + "'myTaskListButtonList':[{'buttonType':4,'description':'转单'}]}"));
        Activity main = startApp();
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        settle();
        String list = describe(main);
        assertTrue(list, list.contains("件数:7") && list.contains(" 13800000002") && !list.contains("null 13800000002"));
    }

    /** Job 17: when the task tab's view is made again (the tab fragment kept), it lists the tasks again. */
    @Test
    public void taskListsAfterTheTabViewIsMadeAgain() {
        logIn();
        Activity main = startApp();
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        settle();
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        androidx.fragment.app.Fragment tab = null;
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            tab = f instanceof com.ixvoro.android.olddriver.view.task.TaskPageFragment ? f : tab;
        }
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        settle();
        String list = describe(main);
        assertTrue(list, list.contains("YD20240001") && list.contains("YD20240002"));
    }

    /** Job 17: the answer to a reject that comes after the driver has left the screen is not delivered to it (no refusal shown). */
    @Test
    public void rejectAnsweredAfterTheScreenIsGone() throws Exception {
        logIn();
        backend.store().put("tasks", "taskId", json("{'taskId':'T1009','outTaskId':'YD20240009','owner':'10001','status':1,"
                + "'taskType':99,'originLocationName':'上海市','destinationLocationName':'嘉兴市','driverPhone':'13800000002'}"));
        org.robolectric.android.controller.ActivityController<MainActivity> screen =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Activity main = screen.get();
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        settle();
        backend.store().find("tasks", "taskId", "T1009").put("status", 6);  // meanwhile finished at the platform
        clickIn(main, "YD20240009", "拒绝");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.pause().stop().destroy();
        idle();
        assertFalse(ShadowToast.showedToast("运单不可拒绝"));
    }

    /** Job 18: task search finds the tasks whose text holds the typed words. */
    @Test
    public void taskSearch() {
        logIn();
        Activity main = startApp();
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        settle();
        main.findViewById(R.id.fragment_first_search).performClick();
        Activity search = nextScreen();
        EditText box = search.findViewById(R.id.activity_task_search_content);
        box.setText("杭州");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        String found = describe(search);
        assertTrue(found, found.contains("YD20240001") && !found.contains("YD20240002"));
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    /** Job 19: a task row opens the task detail with its stops; accepting there (at the device's position) moves the task to executing. */
    @Test
    public void taskDetail() {
        logIn();
        Activity main = startApp();
        main.findViewById(R.id.activity_main_first_fragment_tab).performClick();
        settle();
        click(main, "YD20240001");
        Activity detail = nextScreen();
        idle();
        String shown = describe(detail);
        assertTrue(shown, shown.contains("张江路1号") && shown.contains("文一西路100号"));
        gpsFix();
        click(detail, "接单");
        ObjectNode task = backend.store().find("tasks", "taskId", "T1001");
        assertEquals(2, task.path("status").asInt());
    }

    /**
     * Job 20: at a stop of an executing task the driver checks in (with the position), sends the custom report and takes a queue number,
     * each then shown as done or queued; a pickup that overflows into the stop's 更多 menu is confirmed there, inside the stop's fence only.
     */
    @Test
    public void taskActivities() throws Exception {
        logIn();
        Activity detail = openTask("T1020", 2, "{'activityId':'A201','activityName':'到达','activityType':'SignInActivity'},"
                + "{'activityId':'A202','activityName':'卸货完成','activityType':'CustomizeActivity'},"
                + "{'activityId':'A203','activityName':'取号','activityType':'TakingNumberActivity','takingNumberButtonInfo':{'takingNumberPlaceList':[{'activityId':'P203','place':'1号月台'},{'activityId':'P204','place':'2号月台'}]}}");
        gpsFix();
        click(detail, "到达");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        ObjectNode signed = backend.store().find("attendances", "activityId", "A201");
        assertEquals(1, signed.path("signType").asInt());
        assertEquals(31.2, signed.path("latitude").asDouble(), 1e-6);
        assertTrue(describe(detail), describe(detail).contains("到达："));
        click(detail, "卸货完成");
        assertNotNull(backend.store().find("customizereport", "activityId", "A202"));
        assertTrue(describe(detail), describe(detail).contains("卸货完成："));
        click(detail, "取号");
        View submit = detail.getWindow().getDecorView().findViewWithTag("submit");
        WheelView places = (WheelView) ((ViewGroup) ((ViewGroup) submit.getParent().getParent()).getChildAt(1)).getChildAt(0);
        assertEquals("2号月台", places.getContentText(places.getAdapter().getItem(1)));  // the picker names each place
        places.setCurrentItem(1);
        submit.performClick();
        idle();
        assertEquals(1, backend.store().find("takingnumbers", "activityId", "P204").path("queueIndex").asInt());
        assertEquals("1", ((TextView) detail.findViewById(R.id.view_task_detail_take_number_wait)).getText().toString());
        assertEquals("2号月台", ((TextView) detail.findViewById(R.id.view_task_detail_take_number_area)).getText().toString());
        detail = openTask("T1020", 2, "{'activityId':'A205','activityName':'拍照上传','activityType':'PhotoActivity'},"
                + "{'activityId':'A206','activityName':'卸货完成','activityType':'CustomizeActivity'},"
                + "{'activityId':'A204','activityName':'提货确认','activityType':'PickupActivity'}");
        ObjectNode stop = (ObjectNode) backend.store().find("taskDetails", "taskId", "T1020").path("processingLocationList").get(0);
        stop.put("latitude", 30.2).put("longitude", 121.6);  // some 110 km from the driver: outside the fence
        detail.findViewById(R.id.view_first_task_item_deliver_more).performClick();
        menuItem(0);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无异常");
        assertEquals("超出提/送货范围，不可操作", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertFalse(started != null && String.valueOf(started.getComponent()).contains(AddressListActivity.class.getName()));
        stop.put("latitude", 31.2);
        detail.findViewById(R.id.view_first_task_item_deliver_more).performClick();
        menuItem(0);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无异常");
        assertEquals(AddressListActivity.class, nextScreen().getClass());
    }

    /**
     * Job 20's queue card: refreshing a taken number asks the platform for its place now; "取消排队" in its menu gives the number back,
     * and the stop offers 取号 again.
     */
    @Test
    public void queueNumberRefreshAndCancel() throws Exception {
        logIn();
        Activity detail = openTask("T1022", 2, "{'activityId':'A221','activityName':'取号','activityType':'TakingNumberActivity',"
                + "'takingNumberButtonInfo':{'takingNumberInfo':{'activityId':'Q221','isTaken':true,'place':'1号月台','queueIndex':5}}}");
        assertTrue(describe(detail), describe(detail).contains("1号月台"));
        backend.store().put("takingnumbers", "id", json("{'activityId':'Q221','owner':'10002','queueIndex':4}"));
        backend.store().put("takingnumbers", "id", json("{'activityId':'Q221','owner':'10001','queueIndex':5}"));
        detail.findViewById(R.id.view_task_detail_take_number_refresh).performClick();
        idle();
        assertEquals("2", ((TextView) detail.findViewById(R.id.view_task_detail_take_number_wait)).getText().toString());
        detail.findViewById(R.id.view_task_detail_take_number_more).performClick();
        menuItem(0);
        assertEquals("10002", backend.store().find("takingnumbers", "activityId", "Q221").path("owner").asText());
        assertEquals(1, backend.store().where("takingnumbers", "activityId", "Q221").size());
        String shown = describe(detail);
        assertTrue(shown, !shown.contains("1号月台") && shown.contains("取号"));
    }

    /** Job 21: accepting in the detail runs the face check, which the platform verifies; departing reports to the freight platform. */
    @Test
    public void transportCompliance() throws Exception {
        logIn();
        Activity detail = openTask("T1021", 1, "{'activityId':'A211','activityName':'出发','activityType':'SignOutActivity','sdkFlag':true}");
        gpsFix();
        click(detail, "接单");
        ObjectNode verify = backend.store().find("appVerifies", "outTaskId", "YD2024T1021");
        assertTrue(verify.toString(), verify.path("passed").asBoolean());
        assertEquals(ReceiptUploadActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        detail = openTask("T1021", 2, "{'activityId':'A211','activityName':'出发','activityType':'SignOutActivity','sdkFlag':true}");
        click(detail, "出发");
        assertEquals("签退成功", ShadowToast.getTextOfLatestToast());
        ObjectNode report = backend.store().find("sdkreport", "activityId", "A211");
        assertEquals(1, report.path("reportResult").asInt());
        assertEquals(2, report.path("signType").asInt());
    }

    // ---- helpers ----

    /** Lets a frame pass, so newly shown pages are laid out and their list rows bound. */
    private static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Starts the app and opens the detail of a task, as its list row does, after the platform holds its one stop with the given activities. */
    private Activity openTask(String taskId, int status, String activities) throws Exception {
        backend.store().put("tasks", "taskId", json("{'taskId':'" + taskId + "','outTaskId':'YD2024" + taskId + "','owner':'10001','status':" + status
                + ",'taskType':99,'licensePlate':'沪A12345','driverName':'张师傅'}"));
        backend.store().put("taskDetails", "taskId", json("{'taskId':'" + taskId + "','processingLocationList':[{'taskId':'" + taskId + "',"
                + "'locationActivityId':'L" + taskId + "','locationActivityName':'提货','province':'上海市','city':'上海市','district':'浦东新区',"
                + "'addr':'张江路1号','status':1,'pickUpButtonList':[" + activities.replace("}", ",'status':0}") + "],'deliverButtonList':[],'activities':[],'contacts':[]}]}"));
        startApp();
        MyTaskDetailReqModel req = new MyTaskDetailReqModel();
        req.setTaskId(taskId);
        req.setType(1);
        UndoneFragment.start(req);
        Activity detail = nextScreen();
        idle();
        return detail;
    }

    /** Picks the item at position of the activity menu that a 更多 button opened. */
    private static void menuItem(int position) {
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
        items.performItemClick(items.getChildAt(position), position, 0);
        idle();
    }

    /** The device's GPS reports a position (the location stand-in reads it from LocationManager). */
    private static void gpsFix() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.6);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        idle();
    }

    /** The planning time of a task this many days before now, as the platform writes it. */
    private static String daysAgo(int days) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** How many tasks of this status the seeded driver holds on the platform. */
    private static int held(int status) {
        int n = 0;
        for (ObjectNode t : backend.store().where("tasks", "owner", "10001")) {
            n += t.path("status").asInt() == status ? 1 : 0;
        }
        return n;
    }

    /** Clicks the button with the given text in the list row that shows rowText. */
    private static void clickIn(Activity activity, String rowText, String button) {
        View v = find(activity.getWindow().getDecorView(), rowText);
        assertNotNull("no \"" + rowText + "\"", v);
        while (find(v, button) == null) {
            v = (View) v.getParent();
        }
        click(v, button);
    }

    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the visible view whose text starts with the given text (the row that holds it, if the text is not clickable). */
    private static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\"", v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }
}
