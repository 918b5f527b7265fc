/*
 * Runs the app's My tab and certification screens under Robolectric against the in-memory backend
 * store that MyTabRun provides, with one test per scenario. Each test seeds or edits store records
 * and the logged-in user's record, then opens a screen and drives it with clicks, photo picks and
 * option choices. After each action idle() lets queued work run, and the test then checks the next
 * started activity, the shown text, or the records the screens wrote back. Several tests delete
 * the records they added just before returning, so a failed assertion skips that cleanup; others
 * clear whole collections.
 */
package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.boss.CarBossCertificationActivity;
import com.ixvoro.android.olddriver.view.my.car.MyCarListActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.certification.list.LinkCertificationActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.TakePhotoActivity;
import com.ixvoro.android.youhuodriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The My tab and certification (jobs 44-50). */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest extends MyTabRun {

    /**
     * Job 44: the My tab shows the driver, star level and certificate tags (once, when shown again), and none of an
     * owner's entries; its menu opens the vehicles.
     */
    @Test
    public void myTab() {
        // The returned record is ignored here; later tests put fields on it, and the screens
        // opened afterwards are expected to read them.
        certified();
        MainActivity main = openMyTab();
        String tab = shows(main);
        // The whole tab text is the assertion message, so a failure shows what was rendered.
        assertTrue(tab, tab.contains("张师傅") && tab.contains("三星司机") && tab.contains("√ 身份证"));
        // Going to the home tab and back shows the My tab again; idle lets any reload from that
        // switch finish before the text is read a second time.
        main.findViewById(R.id.activity_main_home_fragment_tab).performClick();
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        tab = shows(main);
        // First and last index are equal only when the tag appears at most once, so a tag appended
        // again on each showing fails here; both are -1 if it is gone.
        assertEquals(tab, tab.indexOf("√ 身份证"), tab.lastIndexOf("√ 身份证"));
        // None of these entries may show for a driver who is not in owner mode.
        for (String ownerEntry : new String[]{"创建组织", "去认证", "组织详情", "我的车辆", "我的司机"}) {
            assertFalse(tab, tab.contains(ownerEntry));
        }
        tap(main, "常用车辆");
        // started() returns the activity launched by the tap, so its class tells which screen the
        // menu opened.
        assertEquals(MyCarListActivity.class, started().getClass());
        certified().put("bossDriverMenuType", 2);  // the owner's panel counts the bound drivers and vehicles
        // Two bound drivers and one vehicle, all of owner 10001 with status 3, are expected to be
        // counted as 2 and 1.
        backend.store().all("boundDrivers").addObject().put("owner", "10001").put("userID", "10015").put("status", 3);
        backend.store().all("boundDrivers").addObject().put("owner", "10001").put("userID", "10016").put("status", 3);
        backend.store().all("bossCars").addObject().put("id", "BC44").put("owner", "10001").put("status", 3);
        MainActivity owner = openMyTab();
        // Both counts are joined into one string, so one failure message shows both; "2 1" means
        // drivers 2, vehicles 1.
        assertEquals("2 1", ((TextView) owner.findViewById(R.id.tvDriverNum)).getText() + " "
                + ((TextView) owner.findViewById(R.id.tvCarNum)).getText());
        // Removed by key so the store holds only what it held before this test.
        backend.store().remove("boundDrivers", "userID", "10015");
        backend.store().remove("boundDrivers", "userID", "10016");
        backend.store().remove("bossCars", "id", "BC44");
    }

    /** Job 45: the profile card opens the certification overview with the checked ID card. */
    @Test
    public void certificationStatus() {
        certified();
        MainActivity main = openMyTab();
        // The profile card is clicked on the My tab opened just above.
        main.findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        Activity overview = started();
        assertEquals(MyCertificationActivity.class, overview.getClass());
        // Name and ID number must appear together, separated by one space.
        assertTrue(describe(overview), describe(overview).contains("张师傅 110101199001011234"));
        backend.store().all("cars").removeAll();  // the driver's one car: its business permit, sent from its row, shows on it
        // One car of owner 10001 at status 3; its road business permit row is the one clicked
        // below.
        backend.store().all("cars").addObject().put("id", "V45").put("owner", "10001").put("license", "沪A45450").put("status", 3);
        // A new overview is opened because the earlier one was built before this car was stored;
        // its decor view is laid out before the row is clicked.
        overview = open(MyCertificationActivity.class);
        layOut(overview.getWindow().getDecorView());
        overview.findViewById(R.id.item_my_upload_road_transport_upload).performClick();
        idle();
        Activity permit = started();
        ((TextView) permit.findViewById(R.id.fragment_photo_upload_codeTv)).setText("JY45");
        // Saving sends the code typed into codeTv; a new overview must then show that code.
        top(permit.getWindow().getDecorView(), R.id.btn_save).performClick();
        idle();
        // open is called once for the message and once for the check, so two overview instances
        // are built.
        assertTrue(shows(open(MyCertificationActivity.class)), shows(open(MyCertificationActivity.class)).contains("JY45"));
        // Only the car added here is removed; the cars cleared above are not put back.
        backend.store().remove("cars", "id", "V45");
    }

    /** Job 45: while the overview's statuses are on their way, the waiting ring's label fits in the ring. */
    @Test
    public void waitingLabelFitsItsRing() {
        logIn();
        // Every request for the IO scheduler now gets a new TestScheduler that nothing advances,
        // so work scheduled on IO never runs and the screen stays in its waiting state.
        RxJavaHooks.setOnIOScheduler(s -> new TestScheduler());  // the server's answer has not come yet
        // setup() takes the screen through create, start, resume and visible before the decor view
        // is read.
        ViewGroup decor = (ViewGroup) Robolectric.buildActivity(MyCertificationActivity.class).setup().get().getWindow().getDecorView();
        // The test expects the decor's last child to be a group whose second child is the ring's
        // label.
        TextView label = (TextView) ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(1);
        assertEquals("打印中", label.getText().toString());
        // Text size and layout height are both in pixels; a height of MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) would fail against any positive size.
        assertTrue(label.getTextSize() + "px", label.getTextSize() <= label.getLayoutParams().height);
    }

    /**
     * Job 45: quick certification from the home tab for a driver who has sent nothing: it asks for the ID card,
     * 上传证件 opens the ID card step, and the ID card sent is in review.
     */
    @Test
    public void quickCertification() throws Exception {
        // The driver is marked as not certified, so the entry asks for the ID card first.
        backend.store().find("users", "uid", "10001").put("hasCertified", false);
        // main() is used because this entry is on the home tab, not the My tab.
        main().findViewById(R.id.fragment_first_quick_certification).performClick();
        idle();
        Activity quick = started();
        assertTrue(shows(quick), shows(quick).contains("请上传本人身份证正反面照片"));
        tap(quick, "上传证件，成为星级司机");
        Activity wizard = started();
        // The wizard must still be open after it starts.
        assertFalse(wizard.isFinishing());
        // The front photo yields name and ID number and the back yields issue and expiry dates;
        // both sides are picked before saving.
        pick(wizard, R.id.iv_photo_add_first, card("{\"userName\":\"王五\",\"idCardNum\":\"11010119880303345X\"}"));
        pick(wizard, R.id.iv_photo_add_second, card("{\"idCardIssue\":\"2015-01-01\",\"idCardExpiry\":\"2035-01-01\"}"));
        top(wizard.getWindow().getDecorView(), R.id.btn_save).performClick();
        idle();
        // A successful save closes the wizard.
        assertTrue(wizard.isFinishing());
        // A new quick certification screen is opened to read the state after the upload.
        String after = shows(open(com.ixvoro.android.olddriver.view.my.quickCertificate.QuickCertifyActivity.class));
        assertTrue(after, after.contains("审核中") && after.contains("王五 11010119880303345X"));
    }

    /** Job 45: with every document sent the save button is shut; a document refused since opens it again on return. */
    @Test
    public void quickCertificationAfterARefusal() {
        // The car's two road permits, the licence and one general certificate, all at status 3,
        // cover every document the screen asks for.
        backend.store().put("cars", "id", json("{'id':'V33','owner':'10001','license':'沪A33333','status':3,"
                + "'roadTransport':{'certificateInfo':'DY33','status':3},'roadTransportBusiness':{'certificateInfo':'JY33','status':3}}"));
        backend.store().put("modifydriverlicense", "owner", json("{'owner':'10001','cardNumber':'110101199001011234','status':3}"));
        backend.store().put("modifygeneralcertificate", "id", json("{'id':'G33','owner':'10001','certificateType':1,'status':3}"));
        certified();
        logIn();
        // The controller is kept so this same screen can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<?> screen = Robolectric.buildActivity(
                com.ixvoro.android.olddriver.view.my.quickCertificate.QuickCertifyActivity.class).setup();
        idle();
        // The same view is checked again after the resume, so the screen must update it in place.
        TextView save = screen.get().findViewById(R.id.activity_quick_upload_save);
        assertEquals("您已上传所有证件，认证通过后可以去接单啦", save.getText().toString());
        assertFalse(save.isEnabled());
        certified().put("idCardStatus", 2);  // the ID card refused in review
        // Pausing then resuming stands for leaving and returning; the screen is expected to reload
        // the statuses on resume.
        screen.pause().resume();
        idle();
        assertEquals("上传证件，成为星级司机", save.getText().toString());
        assertTrue(save.isEnabled());
        // Each seeded record is removed by the key it was stored under.
        backend.store().remove("cars", "id", "V33");
        backend.store().remove("modifydriverlicense", "owner", "10001");
        backend.store().remove("modifygeneralcertificate", "id", "G33");
    }

    /** Job 46: a scene id passed to the main screen opens that scene's certificate list. */
    @Test
    public void sceneCertification() {
        backend.store().all("cars").removeAll();  // a driver without a vehicle who has sent the licence
        // A licence with no status field, sent by owner 10001.
        backend.store().put("modifydriverlicense", "owner", json("{'owner':'10001','cardNumber':'110101199001011234'}"));
        // Scene S1 lists two documents, both stored at status 0.
        ObjectNode scene = backend.store().all("scenescertificinfo").addObject().put("sceneId", "S1").put("canCertify", true);
        scene.putArray("scenesCertificInfoList").addObject().put("docCategoryName", "驾驶证").put("content", "请上传").put("status", 0);
        ((com.fasterxml.jackson.databind.node.ArrayNode) scene.get("scenesCertificInfoList")).addObject()
                .put("docCategoryName", "道路运输证").put("content", "请上传").put("status", 0);
        logIn();
        // The scene id travels as the KEY_SCENEID extra on the launch intent of the main screen.
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_SCENEID", "S1"));
        Activity list = started();
        assertEquals(LinkCertificationActivity.class, list.getClass());
        // The list is expected to show the in-review text, as the licence has already been sent.
        assertTrue(shows(list), shows(list).contains("道路运输证") && shows(list).contains("审核中"));
        // The upload button opens the next document's step.
        list.findViewById(R.id.activity_certification_upload_save).performClick();
        idle();
        Activity step = started();
        assertFalse(step.isFinishing());
        // The step's title marks the road transport certificate as the second of two.
        assertTrue(shows(step), shows(step).contains("道路运输证(2/2)"));
    }

    /** Job 47: a driver without an ID number certifies with ID card and licence photos; the overview shows it in review. */
    @Test
    public void personalCertification() throws Exception {
        backend.store().find("users", "uid", "10001").remove("idCard");  // the platform knows no ID number of this driver
        MainActivity main = openMyTab();
        main.findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        Activity wizard = started();
        // The card click opens the personal wizard, not the overview, since the driver has no ID
        // number.
        assertTrue(describe(wizard), describe(wizard).contains("个人认证") && describe(wizard).contains("拍摄/上传人像面"));
        // Submit stays disabled until the required photos and fields are in.
        assertFalse(find(wizard.getWindow().getDecorView(), "提交").isEnabled());
        pick(wizard, R.id.iv_photo_add_first_idCard, card("{\"userName\":\"王五\",\"idCardNum\":\"110101198803033456\"}"));
        pick(wizard, R.id.iv_photo_add_second_idCard, card("{\"idCardIssue\":\"2015-01-01\",\"idCardExpiry\":\"2035-01-01\"}"));
        // The name read from the front photo is copied into the name field.
        assertEquals("王五", ((EditText) wizard.findViewById(R.id.et_user_name)).getText().toString());
        pick(wizard, R.id.iv_photo_add_driver, card("{\"cardNumber\":\"110101198803033456\",\"quasiDrivingVehicle\":\"C1\","
                + "\"issue\":\"2016-01-01\",\"expiry\":\"2026-01-01\"}"));
        // The vehicle class read as C1 is changed to B2 in the picker, so the stored licence must
        // hold the chosen class, not the one read.
        wizard.findViewById(R.id.fragment_upload_et_driving_vehicle).performClick();
        idle();
        choose("B2");
        tap(wizard, "提交");
        assertTrue(wizard.isFinishing());
        ObjectNode licence = backend.store().find("modifydriverlicense", "owner", "10001");
        assertEquals("110101198803033456 B2", licence.path("cardNumber").asText() + " " + licence.path("quasiDrivingVehicle").asText());
        StringBuilder states = new StringBuilder();  // the certificate states the My tab loads
        // Calls the service directly and blocks for its first emission; each state is appended as
        // category name followed by its status.
        for (com.ixvoro.android.olddriver.model.response.UserCertificateStateResModel state : network.ApiClient.getService()
                .getUserCertificateStatus("{\"certificateShowType\":5}").toBlocking().first().data.getCertificateStatusList()) {
            states.append(state.getDocCategoryName()).append(state.getStatus()).append(' ');
        }
        // Both documents at status 1 after submitting, in this order, each followed by one space
        // from the loop.
        assertEquals("身份证1 驾驶证1 ", states.toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the picker's screens
        // A new My tab is opened so the overview loads the states written by the wizard.
        openMyTab().findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        String overview = shows(started());
        assertTrue(overview, overview.contains("王五 110101198803033456") && overview.contains("驾驶证 110101198803033456")
                && overview.contains("请上传从业资格证照片"));
    }

    /** Job 47: an ID card back read without its dates leaves them empty to pick, and submit waits for them. */
    @Test
    public void personalCertificationUnreadIdCardDates() throws Exception {
        backend.store().find("users", "uid", "10001").remove("idCard");
        openMyTab().findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        Activity wizard = started();
        pick(wizard, R.id.iv_photo_add_first_idCard, card("{\"userName\":\"王五\",\"idCardNum\":\"110101198803033456\"}"));
        // An empty back side gives no issue or expiry date.
        pick(wizard, R.id.iv_photo_add_second_idCard, card("{}"));
        pick(wizard, R.id.iv_photo_add_driver, card("{\"cardNumber\":\"110101198803033456\",\"quasiDrivingVehicle\":\"C1\","
                + "\"issue\":\"2016-01-01\",\"expiry\":\"2026-01-01\"}"));
        TextView start = wizard.findViewById(R.id.tv_choose_start_idCard);
        TextView end = wizard.findViewById(R.id.tv_choose_end_idCard);
        // The joined text is empty only if both fields are empty.
        assertEquals("", start.getText().toString() + end.getText());
        View submit = find(wizard.getWindow().getDecorView(), "提交");
        assertFalse(submit.isEnabled());
        for (TextView date : new TextView[] {start, end}) {  // today, the pickers' first choice
            // Each click opens a date dialog; pressing its positive button accepts the date it
            // starts on.
            date.performClick();
            idle();
            ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // With both dates set, submit is enabled.
        assertTrue(submit.isEnabled());
    }

    /** Job 47: the ID card's camera screen frees the camera while the driver is in another app, and opens it again on return. */
    @Test
    public void idCardCameraFreedWhileAway() throws Exception {
        backend.store().find("users", "uid", "10001").remove("idCard");
        openMyTab().findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        Activity wizard = started();
        // Both permissions are granted before the photo button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        top(wizard.getWindow().getDecorView(), R.id.iv_photo_add_first_idCard).performClick();
        idle();
        // The photo option is taken from the popup shown last.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.activity_select_picture_take_photo).performClick();
        idle();
        Intent intent;
        // Started intents are drained until the one for TakePhotoActivity; once none are left
        // getNextStartedActivity returns null and the loop throws, so that screen must have been
        // started.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(TakePhotoActivity.class.getName()));
        // The camera screen is built from the captured intent so it gets the same extras.
        ActivityController<TakePhotoActivity> photo = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup();
        // The private field named camera is read by reflection before the screen is paused.
        Camera camera = ReflectionHelpers.getField(photo.get(), "camera");
        photo.pause().stop();  // the driver switches to another app
        assertTrue(shadowOf(camera).isReleased());
        // After restart and resume the field is read again and must hold a camera that is not
        // released.
        photo.restart().resume();
        Camera again = ReflectionHelpers.getField(photo.get(), "camera");
        assertFalse(shadowOf(again).isReleased());
    }

    /**
     * Job 48: a certified driver adds a vehicle from the certification overview: the licence pair is read for
     * plate, type, VIN and mass, the driver picks plate colour and length, confirms the plate; the vehicle goes to review.
     */
    @Test
    public void vehicleCertification() throws Exception {
        certified();
        MainActivity main = openMyTab();
        main.findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        Activity cert = started();
        // The add button on the certification overview starts the vehicle wizard.
        cert.findViewById(R.id.activity_my_upload_add).performClick();
        idle();
        Activity wizard = started();
        assertTrue(describe(wizard), describe(wizard).contains("车辆认证"));
        // The first licence page gives plate, type, VIN and owner; the second page gives the mass.
        pick(wizard, R.id.iv_photo_add_first_car, card("{\"license\":\"沪B12345\",\"vehicleType\":\"厢式货车\",\"vin\":\"LZZ1234567\","
                + "\"owner\":\"沪运物流有限公司\"}"));
        pick(wizard, R.id.iv_photo_add_second_car, card("{\"totalVehicleMass\":18000}"));
        assertEquals("沪B12345", ((TextView) wizard.findViewById(R.id.et_driving_licence)).getText().toString());
        View submit = wizard.findViewById(R.id.fragment_car_submit);
        assertFalse(submit.isEnabled());  // plate colour and length are still to be chosen
        // Each choose call confirms the option in the popup that this click opened.
        wizard.findViewById(R.id.et_driving_licence_color).performClick();
        choose("蓝色");
        wizard.findViewById(R.id.group_vehicle_length).performClick();
        choose("9.6");
        assertTrue(submit.isEnabled());
        shadowOf(wizard).setCurrentFocus(wizard.findViewById(R.id.et_vehicle_weight)); // the driver looks the mass over
        submit.performClick();
        idle();
        // The dialog's right button confirms the plate before the vehicle is sent.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick(); // 已确认
        idle();
        assertTrue(wizard.isFinishing());
        ObjectNode car = backend.store().find("cars", "license", "沪B12345");
        // Expected: type and colour as entered, length 9.6, mass 18000 as read from the second
        // page, and status 1.
        assertEquals("厢式货车 蓝色 9.6 18000 1", car.path("vehicleType").asText() + " " + car.path("color").asText() + " "
                + car.path("carLength").asText() + " " + car.path("totalVehicleMass").asText() + " " + car.path("status").asText());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        openMyTab().findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        String overview = shows(started());
        // The overview lists the new vehicle by its plate.
        assertTrue(overview, overview.contains("车辆1") && overview.contains("沪B12345"));
    }

    /**
     * Jobs 48, 53: an owner's new vehicle, added from the vehicle page, needs a belonging proof, whose type is picked
     * from the platform's list; once sent, the vehicle page lists it in review.
     */
    @Test
    public void ownerVehicleProofType() throws Exception {
        // bossDriverMenuType 2 puts the tab in owner mode, which shows the vehicle entry.
        certified().put("bossDriverMenuType", 2);
        openMyTab().findViewById(R.id.view_my_boss_carLl).performClick();
        idle();
        // The add button is found in the vehicle page that the entry started.
        top(started().getWindow().getDecorView(), R.id.fragment_boss_add_roud).performClick();
        idle();
        Activity wizard = started();
        // The proof type field opens the platform's option list, and the chosen type is written
        // back into the same field.
        wizard.findViewById(R.id.et_car_numberEt).performClick();
        choose("挂靠协议");
        assertEquals("挂靠协议", ((TextView) wizard.findViewById(R.id.et_car_numberEt)).getText().toString());
        pick(wizard, R.id.iv_photo_add_first_car, card("{\"license\":\"沪B53530\",\"vehicleType\":\"厢式货车\"}"));
        pick(wizard, R.id.iv_photo_add_second_car, card("{\"totalVehicleMass\":18000}"));
        // The belonging proof photo carries no read data.
        pick(wizard, R.id.iv_photo_add_five, card("{}"));
        wizard.findViewById(R.id.et_driving_licence_color).performClick();
        choose("蓝色");
        wizard.findViewById(R.id.group_vehicle_length).performClick();
        choose("9.6");
        shadowOf(wizard).setCurrentFocus(wizard.findViewById(R.id.et_vehicle_weight));
        wizard.findViewById(R.id.fragment_car_submit).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick(); // 已确认
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the picker's screens
        openMyTab().findViewById(R.id.view_my_boss_carLl).performClick();
        idle();
        Activity cars = started();
        // The in-review tab's label carries its count, here one vehicle.
        tap(cars, "审核中(1)");
        // No bound vehicle, the new plate listed, and no literal null text from a missing field.
        assertTrue(shows(cars), shows(cars).contains("已绑定(0)") && shows(cars).contains("沪B53530") && !shows(cars).contains("null"));
        // Whole collections are cleared, including any cars that were seeded before this test.
        backend.store().all("cars").removeAll();
        backend.store().all("bossCars").removeAll();
    }

    /** Picks this option in the options popup shown last and confirms it. */
    private static void choose(String option) {
        // getLatestPopupWindow returns the popup shown last, so choose must follow the click that
        // opened the options.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is laid out before the option is searched for by its text.
        layOut(popup);
        find(popup, option).performClick();
        // The option only counts once btn_confirm is clicked.
        popup.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    /**
     * Job 49: an owner adds an enterprise: the business licence step asks for its photo first, reads name and credit
     * code from it, makes the organisation; the other documents step then sends it to review.
     */
    @Test
    public void enterpriseCertification() throws Exception {
        certified().put("userType", 3).put("idCardNum", "11010119880303345X");  // the applicant is the legal person
        MainActivity main = openMyTab();
        main.findViewById(R.id.tvBtnAddOrg).performClick();
        idle();
        Activity wizard = started();
        assertTrue(describe(wizard), describe(wizard).contains("企业认证"));
        // Next with no photo picked gives a toast and stays on the licence step.
        tap(wizard, "下一步");
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
        pick(wizard, R.id.fragment_org_licence_legal_person_first_image_Rl,
                card("{\"name\":\"新路运输有限公司\",\"creditCode\":\"91110000000000001Y\"}"));
        assertEquals("新路运输有限公司", ((EditText) wizard.findViewById(R.id.fragment_org_licence_legal_person_et_name)).getText().toString());
        // The second Next creates the organisation record, keyed by credit code.
        tap(wizard, "下一步");
        ObjectNode org = backend.store().find("orgs", "creditCode", "91110000000000001Y");
        assertEquals("新路运输有限公司", org.path("name").asText());
        pick(wizard, R.id.iv_photo_add_first, card("{\"userName\":\"张师傅\",\"idCardNum\":\"11010119880303345X\"}"));
        pick(wizard, R.id.iv_photo_add_second, card("{\"idCardIssue\":\"2015-01-01\",\"idCardExpiry\":\"2035-01-01\"}"));
        top(wizard.getWindow().getDecorView(), R.id.btn_save).performClick();
        idle();
        // The same org node is read again after the ID card step, so that step must update it in
        // place.
        assertEquals("11010119880303345X", org.path("legalPerson").path("idCardNum").asText());
        // The wizard has moved on to the other documents step.
        assertTrue(describe(wizard), describe(wizard).contains("开户许可证"));
        wizard.findViewById(R.id.fragment_org_licence_other_btn_save).performClick();
        idle();
        // The other documents record carries the organisation's own orgId.
        assertEquals(org.path("orgId").asText(), org.path("otherDocuments").path("orgId").asText());
        assertTrue(wizard.isFinishing());
    }

    /** Job 50: "become an owner" lists the owner certificates; an owner adds a driver by phone and ID number. */
    @Test
    public void becomeOwner() throws Exception {
        certified();
        tap(openMyTab(), "成为车老板");
        Activity owner = started();
        assertEquals(CarBossCertificationActivity.class, owner.getClass());
        assertTrue(shows(owner), shows(owner).contains("张师傅 110101199001011234") && shows(owner).contains("请上传行驶证第一、二页照片"));
        tap(owner, "马上开启车老板模式");
        Activity steps = started();
        assertFalse(steps.isFinishing());
        // The licence step is the first of four.
        assertTrue(shows(steps), shows(steps).contains("行驶证(1/4)"));
        pick(steps, R.id.iv_photo_add_first, card("{\"license\":\"沪C50500\",\"vehicleType\":\"厢式货车\",\"owner\":\"沪运物流有限公司\"}"));
        pick(steps, R.id.iv_photo_add_second, card("{\"totalVehicleMass\":18000}"));
        // Focus is put on the mass field before the submit, as in the vehicle tests above.
        shadowOf(steps).setCurrentFocus(steps.findViewById(R.id.et_vehicle_weight));
        top(steps.getWindow().getDecorView(), R.id.btn_auth).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.popup_system_dialog_rightBtn).performClick(); // 已确认
        idle();
        // After the plate is confirmed, the belonging proof step is the second of four.
        assertTrue(shows(steps), shows(steps).contains("车辆从属证明(2/4)"));  // the licence made the vehicle the owner's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the picker's screens
        // EXTRA_TYPE carries JSON with type 1; the same intent is reused for every open below.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CarBossCertificationActivity.class).putExtra("EXTRA_TYPE", "{\"type\":1}");
        assertTrue(shows(open(CarBossCertificationActivity.class, page)), shows(open(CarBossCertificationActivity.class, page)).contains("沪C50500"));
        tap(open(CarBossCertificationActivity.class, page), "去上传");  // the vehicle's first row still to send: 车辆从属证明
        Activity paper = started();
        // The belonging photo carries no read data; its proof type is chosen from the options
        // popup.
        pick(paper, R.id.fragment_photo_upload_belong_add_one, card("{}"));
        paper.findViewById(R.id.fragment_photo_upload_belongTv).performClick();
        choose("挂靠协议");
        top(paper.getWindow().getDecorView(), R.id.btn_save).performClick();
        idle();
        // The toast confirms the proof was sent.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        for (String number : new String[] {"YS50", "JY50"}) {  // 道路运输证, then 道路运输经营许可证 of the same car
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the picker's screens
            tap(open(CarBossCertificationActivity.class, page), "去上传");
            paper = started();
            // Only the transport certificate gets a photo; the business permit is sent with just
            // its number.
            if (number.equals("YS50")) {
                pick(paper, R.id.iv_photo_add, card("{}"));
            }
            ((TextView) paper.findViewById(R.id.fragment_photo_upload_codeTv)).setText(number);
            top(paper.getWindow().getDecorView(), R.id.btn_save).performClick();
            idle();
            assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        }
        String papers = shows(open(CarBossCertificationActivity.class, page));
        // No upload text left means every row of the vehicle has been sent.
        assertTrue(papers, papers.contains("挂靠协议") && papers.contains("YS50") && papers.contains("JY50") && !papers.contains("去上传"));
        backend.store().all("cars").removeAll();
        backend.store().all("bossCars").removeAll();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the picker's screens
        // Owner mode is switched on to reach the driver entry.
        certified().put("bossDriverMenuType", 2);
        MainActivity main = openMyTab();
        main.findViewById(R.id.view_my_boss_driverLl).performClick();
        idle();
        tap(started(), "添加司机");
        Activity add = started();
        // Saving with both fields empty gives the phone prompt first.
        add.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.fragment_licence_add_driver_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.fragment_licence_add_driver_idCard)).setText("110101199202022345");
        add.findViewById(R.id.btn_save).performClick();
        idle();
        // The phone 13800000002 must resolve to user 10002, and exactly one bound driver row is
        // created for that user.
        assertEquals(1, backend.store().where("boundDrivers", "userID", "10002").size());
    }
}
