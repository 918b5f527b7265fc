package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.ixvoro.android.youhuodriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: the My tab and certification (jobs 44-50). */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest extends AppRun {
    private static com.fasterxml.jackson.databind.node.ObjectNode seededUser;

    /** The seeded driver as seed.json has it, before each test. */
    @org.junit.Before
    public void resetDriver() {
        com.fasterxml.jackson.databind.node.ObjectNode user = backend.store().find("users", "uid", "10001");
        if (seededUser == null) {
            seededUser = user.deepCopy();
        }
        user.removeAll();
        user.setAll(seededUser);
    }


    /** The My tab of the main screen, reached by its bottom tab. */
    private MainActivity openMyTab() {
        com.ixvoro.android.olddriver.model.UserModel user = logIn();
        user.setUserType(backend.store().find("users", "uid", "10001").path("userType").asInt());
        app.config.AppPreferences.getInstance().saveUserInfo(user);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        return main;
    }

    /** Clicks the view showing this text (laying out lists first), or its nearest clickable parent. */
    private static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        layOut(root);
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + describe(activity));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static void layOut(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOut(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The seeded driver with a checked ID card (status 3), as the platform keeps one after review. */
    private static com.fasterxml.jackson.databind.node.ObjectNode certified() {
        return backend.store().find("users", "uid", "10001").put("idCardNum", "110101199001011234").put("idCardStatus", 3);
    }

    /** Shows the screen the app started last (earlier starts are dropped). */
    @SuppressWarnings("unchecked")
    private static Activity started() {
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        try {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            idle();
            System.out.println(describe(a));
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String shows(Activity a) {
        layOut(a.getWindow().getDecorView());
        return describe(a);
    }

    /** Job 44: the My tab shows the driver and star level; its menu opens the vehicles. */
    @Test
    public void myTab() {
        certified();
        MainActivity main = openMyTab();
        assertTrue(shows(main), shows(main).contains("张师傅") && shows(main).contains("三星司机"));
        tap(main, "常用车辆");
        assertEquals(MyCarListActivity.class, started().getClass());
    }

    /** Job 45: the profile card opens the certification overview with the checked ID card. */
    @Test
    public void certificationStatus() {
        certified();
        MainActivity main = openMyTab();
        main.findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        Activity overview = started();
        assertEquals(MyCertificationActivity.class, overview.getClass());
        assertTrue(describe(overview), describe(overview).contains("张师傅 110101199001011234"));
    }

    /** Job 46: a scene id passed to the main screen opens that scene's certificate list. */
    @Test
    public void sceneCertification() {
        ObjectNode scene = backend.store().all("scenescertificinfo").addObject().put("sceneId", "S1").put("canCertify", true);
        scene.putArray("scenesCertificInfoList").addObject().put("docCategoryName", "道路运输证").put("content", "请上传").put("status", 0);
        logIn();
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_SCENEID", "S1"));
        Activity list = started();
        assertEquals(LinkCertificationActivity.class, list.getClass());
        assertTrue(shows(list), shows(list).contains("道路运输证"));
    }

    /** Job 47: a driver without an ID number reaches personal certification; submit waits for the ID photos. */
    @Test
    public void personalCertification() {
        MainActivity main = openMyTab();
        main.findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        Activity wizard = started();
        assertTrue(describe(wizard), describe(wizard).contains("个人认证") && describe(wizard).contains("拍摄/上传人像面"));
        assertFalse(find(wizard.getWindow().getDecorView(), "提交").isEnabled());
    }

    /** Job 48: a certified driver adds a vehicle from the certification overview. */
    @Test
    public void vehicleCertification() {
        certified();
        MainActivity main = openMyTab();
        main.findViewById(R.id.fragment_first_myRl).performClick();
        idle();
        Activity cert = started();
        cert.findViewById(R.id.activity_my_upload_add).performClick();
        idle();
        Activity wizard = started();
        assertTrue(describe(wizard), describe(wizard).contains("车辆认证"));
    }

    /** Job 49: an owner adds an enterprise; the business licence step asks for its photo first. */
    @Test
    public void enterpriseCertification() {
        certified().put("userType", 3);
        MainActivity main = openMyTab();
        main.findViewById(R.id.tvBtnAddOrg).performClick();
        idle();
        Activity wizard = started();
        assertTrue(describe(wizard), describe(wizard).contains("企业认证"));
        tap(wizard, "下一步");
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
    }

    /** Job 50: "become an owner" lists the owner certificates; an owner adds a driver by phone and ID number. */
    @Test
    public void becomeOwner() {
        certified();
        tap(openMyTab(), "成为车老板");
        assertEquals(CarBossCertificationActivity.class, started().getClass());
        certified().put("bossDriverMenuType", 2);
        MainActivity main = openMyTab();
        main.findViewById(R.id.view_my_boss_driverLl).performClick();
        idle();
        tap(started(), "添加司机");
        Activity add = started();
        add.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.fragment_licence_add_driver_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.fragment_licence_add_driver_idCard)).setText("110101199202022345");
        add.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(1, backend.store().where("boundDrivers", "userID", "10002").size());
    }
}
