package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.android.olddriver.model.event.CaPicEvent;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.boss.car.BossCarManageActivity;
import com.ixvoro.android.olddriver.view.my.boss.employ.MyEmployActivity;
import com.ixvoro.android.olddriver.view.my.car.MyCarListActivity;
import com.ixvoro.android.olddriver.view.my.organization.OrganizationDetailActivity;
import com.ixvoro.android.olddriver.view.my.organization.driver.OrgDriverManageActivity;
import com.ixvoro.android.olddriver.view.my.organization.list.MyOrgListActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.olddriver.view.organization.MemberManagementActivity;
import com.ixvoro.android.olddriver.view.organization.addmember.AddMemberActivity;
import com.ixvoro.android.olddriver.view.organization.myorganizationList.MyOrganizationListActivity;
import com.ixvoro.android.youhuodriver.R;

import app.picture.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Vehicles, owners, employment and organisations (jobs 51-57). */
@RunWith(RobolectricTestRunner.class)
public class OrganisationJobsTest extends MyTabRun {

    private static void assertShows(Activity a, String... texts) {
        String screen = shows(a);
        for (String text : texts) {
            assertTrue(screen, screen.contains(text));
        }
    }

    /** Job 51: My → 常用车辆 lists the driver's certified vehicles. */
    @Test
    public void myVehicles() {
        certified();
        backend.store().all("cars").addObject().put("id", "V1").put("owner", "10001").put("license", "沪A12345")
                .put("vehicleType", "厢式货车").put("certifyDesc", "已认证");
        tap(openMyTab(), "常用车辆");
        Activity cars = started();
        assertEquals(MyCarListActivity.class, cars.getClass());
        assertShows(cars, "沪A12345", "厢式货车");
    }

    /**
     * Job 52: an owner's driver panel lists the drivers bound to the owner by state; ending a relation takes the
     * driver off the 已添加 page, which still lists only bound drivers.
     */
    @Test
    public void ownerDrivers() {
        certified().put("bossDriverMenuType", 2);
        backend.store().all("boundDrivers").addObject().put("owner", "10001").put("userID", "10002")
                .put("name", "李师傅").put("phone", "13800000002").put("status", 3);
        backend.store().all("boundDrivers").addObject().put("owner", "10001").put("userID", "10015")
                .put("name", "王师傅").put("phone", "13800000015").put("status", 1);
        MainActivity main = openMyTab();
        main.findViewById(R.id.view_my_boss_driverLl).performClick();
        idle();
        Activity drivers = started();
        assertShows(drivers, "已添加(1)", "李师傅");
        tap(drivers, "解除关系");
        tapDialog("确认");
        assertTrue(backend.store().where("boundDrivers", "userID", "10002").isEmpty());
        assertShows(drivers, "已添加(0)");
        assertFalse(texts(drivers.findViewById(R.id.activity_my_employ_list)).contains("王师傅"));  // the 已添加 page's list
    }

    /**
     * Job 53: the owner's vehicle panel lists the bound vehicles by state: one of the owner's own certified cars, picked
     * under 添加车辆, is bound with its date, and 查看资证 shows its papers; it is unbound. A vehicle sent back (审核退回)
     * has its licence sent again from its 查看资证: it is in review again, and no second car holds its plate.
     */
    @Test
    public void ownerVehicles() throws Exception {
        certified().put("bossDriverMenuType", 2);
        backend.store().all("cars").addObject().put("id", "BC1").put("owner", "10001").put("license", "沪B54321")
                .put("vehicleType", "厢式货车 4.2米").put("status", 3).set("roadTransport", json("{'certificateInfo':'YS53','status':3}"));
        MainActivity main = openMyTab();
        main.findViewById(R.id.view_my_boss_carLl).performClick();
        idle();
        Activity cars = started();
        assertEquals(BossCarManageActivity.class, cars.getClass());
        tap(cars, "添加车辆");
        started().findViewById(R.id.fragment_vehicle_certify_selectBtn).performClick();
        idle();
        tap(started(), "沪B54321");
        tapDialog("确认");
        main.findViewById(R.id.view_my_boss_carLl).performClick();
        idle();
        cars = started();
        assertShows(cars, "已绑定(1)", "沪B54321", "厢式货车 4.2米");
        assertFalse(shows(cars), shows(cars).contains("null"));  // the date it was bound
        tap(cars, "查看资证");
        assertShows(started(), "沪B54321", "YS53");
        backend.store().remove("cars", "id", "BC1");
        tap(cars, "解绑");
        tapDialog("确认");
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().where("bossCars", "id", "BC1").isEmpty());
        assertShows(cars, "已绑定(0)");
        tap(cars, "添加车辆");
        assertEquals(UserDetailsActivity.class, started().getClass());
        for (String coll : new String[] {"cars", "bossCars"}) {
            backend.store().all(coll).addObject().put("id", "R1").put("owner", "10001").put("license", "川A1R111").put("status", 2);
        }
        main.findViewById(R.id.view_my_boss_carLl).performClick();
        idle();
        cars = started();
        tap(cars, "审核退回(1)");
        tap(cars, "查看资证");
        tap(started(), "上传车辆认证信息");
        Activity steps = started();
        pick(steps, R.id.iv_photo_add_first, card("{\"license\":\"川A1R111\",\"vehicleType\":\"厢式货车\"}"));
        pick(steps, R.id.iv_photo_add_second, card("{\"totalVehicleMass\":18000}"));
        shadowOf(steps).setCurrentFocus(steps.findViewById(R.id.et_vehicle_weight));
        top(steps.getWindow().getDecorView(), R.id.btn_auth).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick(); // 已确认
        idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the picker's screens
        main.findViewById(R.id.view_my_boss_carLl).performClick();
        idle();
        assertShows(started(), "审核中(1)", "审核退回(0)");
        assertEquals(1, backend.store().where("cars", "license", "川A1R111").size());
    }

    /** Job 53, the phone turned on the vehicle panel (the screen rebuilt): switching to 审核中 still loads its list. */
    @Test
    public void ownerVehiclesAfterTurning() {
        certified().put("bossDriverMenuType", 2);
        openMyTab().findViewById(R.id.view_my_boss_carLl).performClick();
        idle();
        ActivityController<BossCarManageActivity> cars = Robolectric.buildActivity(BossCarManageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        cars.recreate();
        idle();
        cars.get().<ViewPager>findViewById(R.id.activity_boss_driver_list_view_pager).setCurrentItem(1);
        idle();
        assertEquals(1, cars.get().<ViewPager>findViewById(R.id.activity_boss_driver_list_view_pager).getCurrentItem());
    }

    /** Job 53: a vehicle sent back (审核退回) offers 重新认证 on its row, which opens its certification again. */
    @Test
    public void ownerVehicleRecertified() {
        certified().put("bossDriverMenuType", 2);
        for (String coll : new String[] {"cars", "bossCars"}) {
            backend.store().all(coll).addObject().put("id", "R2").put("owner", "10001").put("license", "川A2R222").put("status", 2);
        }
        openMyTab().findViewById(R.id.view_my_boss_carLl).performClick();
        idle();
        Activity cars = started();
        tap(cars, "审核退回(1)");
        tap(cars, "重新认证");
        Activity details = started();
        assertEquals(UserDetailsActivity.class, details.getClass());
        assertTrue(describe(details), describe(details).contains("行驶证(1/4)"));
        for (String coll : new String[] {"cars", "bossCars"}) {
            backend.store().remove(coll, "id", "R2");
        }
    }

    /** Job 54: a driver bound by an owner sees the relation and asks to end it. */
    @Test
    public void employment() {
        certified().put("bossDriverMenuType", 1);
        backend.store().all("boundDrivers").addObject().put("owner", "10002").put("userID", "10001").put("status", 3);
        tap(openMyTab(), "雇佣关系");
        Activity employ = started();
        assertEquals(MyEmployActivity.class, employ.getClass());
        assertShows(employ, "已确认(1)", "待确认(0)", "李师傅", "13800000002");
        tap(employ, "申请解除");
        assertEquals("已发送消息给车老板确认", ShadowToast.getTextOfLatestToast());
        assertEquals(4, backend.store().find("boundDrivers", "owner", "10002").path("status").asInt());
        assertShows(employ, "已申请解除关系");
    }

    /** Clicks the button showing this text on the dialog shown last. */
    private static void tapDialog(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /**
     * Job 55: My → 我的企业 lists the organisations the driver has joined, with when; leaving one and joining another
     * (found by its name) wait for the organisation's admin.
     */
    @Test
    public void myOrganisations() {
        certified();
        backend.store().put("orgs", "orgId", json("{'orgId':'O7002','name':'第二物流有限公司','creditCode':'91320000000000000Y','state':3}"));
        tap(openMyTab(), "我的企业");
        Activity orgs = started();
        assertEquals(MyOrgListActivity.class, orgs.getClass());
        assertShows(orgs, "示例物流有限公司", "添加时间：2024-04-01 09:00:00", "已添加(1)", "待审批(0)");
        tap(orgs, "退出组织");
        tapDialog("确定");
        assertEquals("申请已发送，请等待企业管理员审批", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().find("users", "uid", "10001").path("currentOrgInfo").isMissingNode());
        assertShows(orgs, "待审批(1)");

        orgs.findViewById(R.id.activity_org_detail_addBtn).performClick();
        idle();
        Activity search = started();
        ((android.widget.EditText) search.findViewById(R.id.etSearch)).setText("第二");
        search.findViewById(R.id.imSearch).performClick();
        idle();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        layOut(found);
        assertEquals(1, found.getChildCount());
        assertShows(search, "第二物流有限公司");
        found.getChildAt(0).findViewById(R.id.rlItem).performClick();
        press(search, R.id.btnAdd);
        assertEquals("申请已发送，请等待企业管理员审批", ShadowToast.getTextOfLatestToast());
        tap(openMyTab(), "我的企业");
        Activity again = started();
        again.<androidx.viewpager.widget.ViewPager>findViewById(R.id.activity_boss_driver_list_view_pager).setCurrentItem(1);
        idle();
        assertShows(again, "已添加(1)", "待审批(2)", "第二物流有限公司", "申请添加", "申请退出");
    }

    /**
     * Job 55 from the CA list: a driver without an organisation who applies for its manager CA finds one by name; the
     * platform is asked whether it holds its certificate, and the application opens with its credit code.
     */
    @Test
    public void organisationForManagerCa() {
        certified().put("userType", 3).put("caState", 1);
        tap(openMyTab(), "设置");
        Activity settings = started();
        press(settings, R.id.caAuth);
        idle();
        Activity caList = started();
        press(caList, R.id.llApplyOrgManagerCA);
        Activity search = started();
        ((android.widget.EditText) search.findViewById(R.id.etSearch)).setText("示例");
        search.findViewById(R.id.imSearch).performClick();
        idle();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        layOut(found);
        found.getChildAt(0).findViewById(R.id.rlItem).performClick();
        press(search, R.id.btnAdd);
        assertEquals("91310000000000000X", backend.store().all("orghasregisteredca").get(0).path("unitedCode").asText());
        Activity apply = started();
        assertTrue(describe(apply), describe(apply).contains("91310000000000000X"));
    }

    /** Job 55, the phone turned on 我的企业 (the screen rebuilt): switching to 待审批 still loads its list. */
    @Test
    public void myOrganisationsAfterTurning() {
        certified();
        tap(openMyTab(), "我的企业");
        ActivityController<MyOrgListActivity> orgs = Robolectric.buildActivity(MyOrgListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        orgs.recreate();
        idle();
        orgs.get().<ViewPager>findViewById(R.id.activity_boss_driver_list_view_pager).setCurrentItem(1);
        idle();
        assertEquals(1, orgs.get().<ViewPager>findViewById(R.id.activity_boss_driver_list_view_pager).getCurrentItem());
    }

    /** Job 55: 我的企业 left while a page's list is on its way (待审批 tapped, then back): the late answer shows nothing. */
    @Test
    public void myOrganisationsLeftEarly() {
        certified();
        tap(openMyTab(), "我的企业");
        ActivityController<MyOrgListActivity> orgs = Robolectric.buildActivity(MyOrgListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        int toasts = ShadowToast.shownToastCount();
        orgs.get().<ViewPager>findViewById(R.id.activity_boss_driver_list_view_pager).setCurrentItem(1);
        orgs.pause().stop().destroy();
        idle();
        assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
    }

    /** Job 55, detail: an owner's 组织详情 shows the organisation's certificates; quitting it there leaves it. */
    @Test
    public void organisationDetail() {
        ownerOfOrg();
        openMyTab().findViewById(R.id.tvBtnJumpOrg).performClick();
        idle();
        Activity detail = started();
        assertShows(detail, "示例物流有限公司", "91310000000000000X", "开户许可证", "未上传");
        detail.findViewById(R.id.activity_org_detail_quitBtn).performClick();
        tapDialog("确认退出");
        assertTrue(detail.isFinishing());
        assertEquals(200, shadowOf(detail).getResultCode());
        assertTrue(backend.store().where("orgs", "orgId", "O7001").isEmpty());
    }

    /** Job 55, from settings: 我的企业 lists the organisations; tapping one opens its detail. */
    @Test
    public void organisationsFromSettings() {
        certified();
        tap(openMyTab(), "设置");
        tap(started(), "我的企业");
        Activity orgs = started();
        assertEquals(MyOrganizationListActivity.class, orgs.getClass());
        tap(orgs, "示例物流有限公司");
        assertEquals(OrganizationDetailActivity.class, started().getClass());
    }

    /** Job 55, from settings: 我的企业 left while its list is on its way: the late answer reaches no screen. */
    @Test
    public void organisationsFromSettingsLeftEarly() throws InterruptedException {
        certified();
        tap(openMyTab(), "设置");
        tap(started(), "我的企业");
        RecyclerView list = leftBeforeItsAnswer(MyOrganizationListActivity.class).findViewById(R.id.recyclerView);
        awaitLateAnswer(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Job 56: an owner with a current organisation lists its drivers by state and removes one. */
    @Test
    public void orgDrivers() {
        ownerOfOrg();
        backend.store().all("orgDrivers").addObject().put("userId", "10002").put("name", "李师傅").put("phone", "13800000002")
                .put("owner", "10001").put("state", 1);
        tap(openMyTab(), "司机管理");
        Activity drivers = started();
        assertEquals(OrgDriverManageActivity.class, drivers.getClass());
        assertShows(drivers, "已绑定(1)", "申请添加(0)", "申请退出(0)", "李师傅");
        tap(drivers, "移除");
        tapDialog("确认");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().where("orgDrivers", "userId", "10002").isEmpty());
        tap(drivers, "添加司机");
        addFound(started(), "李", "李师傅");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().find("orgDrivers", "userId", "10002").path("state").asInt());
    }

    /** Job 56 with the CA check: the driver's photo sent while offline is refused; the next photo, online, adds the driver. */
    @Test
    public void addDriverPhotoAgainAfterFailure() {
        ownerOfOrg();
        backend.store().remove("orgDrivers", "userId", "10002");
        logIn();
        Activity add = open(AddMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddMemberActivity.class)
                .putExtra("sourceType", 2).putExtra("needCa", true));
        ((android.widget.EditText) add.findViewById(R.id.etSearch)).setText("李");
        add.findViewById(R.id.imSearch).performClick();
        idle();
        tap(add, "李师傅");
        CaPicEvent photo = new CaPicEvent();
        photo.picUrl = ImageUtils.bitmapToBase64(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ConnectivityManager network = (ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        EventBus.getDefault().post(photo);
        idle();
        assertEquals("请检查你的网络", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        EventBus.getDefault().post(photo);
        idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().find("orgDrivers", "userId", "10002").path("state").asInt());
        backend.store().remove("orgDrivers", "userId", "10002");
    }

    /** Job 57, a driver the platform has made an owner since the app saved the login: the My tab's grid offers 成员管理. */
    @Test
    public void membersAfterBecomingOwner() {
        certified().put("userType", 3).set("currentOrgInfo", json("{'orgId':'O7001','name':'示例物流有限公司','adminFlag':true}"));
        MainActivity main = main();  // the login as saved, a driver's
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        tap(main, "成员管理");
        assertEquals(MemberManagementActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 57: an owner with a current organisation opens its members. */
    @Test
    public void orgMembers() {
        ownerOfOrg();
        tap(openMyTab(), "成员管理");
        Activity members = started();
        assertEquals(MemberManagementActivity.class, members.getClass());
        assertShows(members, "全部成员", "待确认成员");
        members.findViewById(R.id.tvAddMember).performClick();
        idle();
        addFound(started(), "13800000002", "李师傅");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李师傅", backend.store().find("orgUsers", "userId", "10002").path("name").asText());
        tap(openMyTab(), "成员管理");
        members = started();
        assertShows(members, "全部成员(1)", "管理员(0人)", "成员(1人)", "李师傅");
        assertFalse(shows(members), shows(members).contains("同意"));  // accept and reject are for pending members only
        tap(members, "管理");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvMoveToManger).performClick();
        tapDialog("确认");
        assertEquals(1, backend.store().find("orgUsers", "userId", "10002").path("type").asInt());
        assertShows(members, "管理员(1人)", "成员(0人)", "李师傅");
    }

    /** Job 57: 成员管理 left while accepting a member is on its way: the late answer reaches no screen. */
    @Test
    public void orgMembersLeftEarly() {
        ownerOfOrg();
        backend.store().all("orgUsers").addObject().put("owner", "10001").put("userId", "10002").put("name", "李师傅")
                .put("phone", "13800000002").put("type", 0).put("state", 2);
        tap(openMyTab(), "成员管理");
        ActivityController<MemberManagementActivity> members = Robolectric.buildActivity(MemberManagementActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        members.get().<ViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        idle();
        layOut(members.get().getWindow().getDecorView());
        TextView pending = (TextView) find(members.get().getWindow().getDecorView(), "待确认成员(1)");
        find(members.get().getWindow().getDecorView(), "同意").performClick();
        members.pause().stop().destroy();
        idle();
        assertEquals(1, backend.store().find("orgUsers", "userId", "10002").path("state").asInt());
        assertEquals("待确认成员(1)", pending.getText().toString());  // the tab of the screen gone is not reloaded
        backend.store().remove("orgUsers", "userId", "10002");
    }

    /** On the add screen: searches for the text, picks the person of this name and adds them. */
    private static void addFound(Activity add, String search, String name) {
        ((android.widget.EditText) add.findViewById(R.id.etSearch)).setText(search);
        add.findViewById(R.id.imSearch).performClick();
        idle();
        tap(add, name);
        add.findViewById(R.id.btnAdd).performClick();
        idle();
    }

    /** The seeded user as an owner (userType 3) whose current organisation is the seeded one, as admin. */
    private static void ownerOfOrg() {
        certified().put("userType", 3)
                .set("currentOrgInfo", backend.store().find("orgs", "orgId", "O7001").deepCopy().put("adminFlag", true));
    }
}
