/*
 * Static helpers for an Android app: input checks, a resend-code countdown, date formatting and
 * parsing, an hour-based greeting, toasts, cached version info, and routing of numeric message
 * types to EventBus posts or screen launches. Toasts share one static Toast; calls off the main
 * thread are moved onto it through an Rx main-thread scheduler before that Toast is touched.
 * parseTimeMillis builds on parseDate and toMillis, and returns 0 where parseDate returns null.
 * Version code and name are instance state, read once from the PackageManager and cached on the
 * single instance from getInstance.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.android.olddriver.application.BaseApplication;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.MainMessageEvent;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.model.response.UploadPhoneModel;
import com.ixvoro.android.olddriver.model.view.SetPasswordModel;
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity;
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.fuelservicedetail.FuelServiceDetailActivity;
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.repairservicedetail.RepairServiceDetailActivity;
import com.ixvoro.android.olddriver.view.my.boss.CarBossCertificationActivity;
import com.ixvoro.android.olddriver.view.my.boss.driver.BossDriverManageActivity;
import com.ixvoro.android.olddriver.view.my.boss.employ.MyEmployActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.collection.CollectionListActivity;
import com.ixvoro.android.olddriver.view.my.organization.driver.OrgDriverManageActivity;
import com.ixvoro.android.olddriver.view.my.organization.list.MyOrgListActivity;
import com.ixvoro.android.olddriver.view.my.quickCertificate.QuickCertifyActivity;
import com.ixvoro.android.olddriver.view.my.receipt.ReceiptListActivity;
import com.ixvoro.android.olddriver.view.my.routesubscription.RouteSubscriptionActivity;
import com.ixvoro.android.olddriver.view.my.setting.password.SetPasswordTwoActivity;
import com.ixvoro.android.olddriver.view.my.withdrawcash.WithdrawCashActivity;
import com.ixvoro.android.olddriver.view.my.work.WorkListActivity;
import com.ixvoro.android.olddriver.view.my.work.detail.WorkDetailActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.UndoneFragment;
import com.ixvoro.android.olddriver.view.task.finish.taskdetails.CompletedTaskDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import util.StringUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Mostly static; only the version getters need an instance, which comes from getInstance.
 */
public class AppUtils {
    /**
     * Stays null until getVersionName reads it successfully, so null means "not read yet or
     * failed".
     */
    private String versionName = null;
    /**
     * -1 marks the code as not yet read; getVersionCode overwrites it on the first successful
     * lookup.
     */
    int versionCode = -1;

    /**
     * Private so the only instance is the one built in getInstance.
     */
    private AppUtils() {
    }

    /**
     * Null or empty input counts as valid; otherwise only an exact length of 6 passes, so "12345"
     * and "1234567" both return false.
     */
    public static boolean isSixDigitOrEmpty(String input) {
        if (TextUtils.isEmpty(input)) {
            return true;
        }
        return input.length() == 6 || TextUtils.isEmpty(input);
    }

    /**
     * Builds and starts a new 60-second timer that fires every second; onTick shows whole seconds
     * left by integer division, so 59400 ms reads "59s". The view is re-enabled only in onFinish
     * and nothing here disables it, so disabling it at the start rests with the caller.
     */
    public static void startResendCountdown(Context context, TextView textView, CountDownTimer countDownTimer) {
        new CountDownTimer(60000, 1000) { // 发送1分钟的倒计时
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "s");
                textView.setTextColor(context.getResources().getColor(R.color.textGray3));
            }

            @Override
            public void onFinish() {
                textView.setText(R.string.resend_code); // 还原原始文本
                textView.setEnabled(true); // 还原可点击状态
                textView.setTextColor(context.getResources().getColor(R.color.textBlack2)); // 还原原始颜色
            }
        }.start();
    }

    /**
     * A null date throws NullPointerException; parseTimeMillis checks for null before calling
     * this.
     */
    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * The set keeps the first occurrence of each string in its original order, so [a, b, a, c]
     * becomes [a, b, c]; a null list throws.
     */
    public static List<String> removeDuplicates(List<String> list) {
        // 使用LinkedHashSet保持元素的原始顺序并自动去重
        LinkedHashSet<String> set = new LinkedHashSet<>(list);

        // 将去重后的元素转换回ArrayList
        return new ArrayList<>(set);
    }

    /**
     * volatile so that a thread reading a non-null value in the unlocked check sees a fully
     * constructed object.
     */
    private volatile static AppUtils instance;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from both constructing it.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    public static int getLauncherIcon() {
        return R.mipmap.ic_launcher_yh;
    }

    /**
     * 获取问候语
     */
    public static String getGreeting() {
        // Hour ranges, checked in order: 6–10 morning, 11–12 noon, 13–17 afternoon, 18–23 and 0–5
        // evening; for example 12:30 has hour 12 and gets the noon greeting.
        String greeting = "";
        Date now = new Date(System.currentTimeMillis());
        if (now.getHours() >= 6 && now.getHours() < 11) {
            greeting = "上午好";
        } else if (now.getHours() >= 11 && now.getHours() < 13) {
            greeting = "中午好";
        } else if (now.getHours() >= 13 && now.getHours() < 18) {
            greeting = "下午好";
        } else if (now.getHours() >= 18 || now.getHours() < 6) {
            greeting = "晚上好";
        } else {
            greeting = "您好";
        }
        return greeting;
    }

    /**
     * 获取年月日
     *
     * @return yyyy年MM月dd日
     */
    public static String getChineseDate() {
        // Formats the current moment with the default time zone and locale; a fresh formatter per
        // call avoids sharing SimpleDateFormat, which is not thread-safe.
        long currentTime = System.currentTimeMillis();

        // 创建一个 SimpleDateFormat 对象来格式化日期和时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

        // 使用 SimpleDateFormat 对象将时间戳转换为日期和时间

        return sdf.format(new Date(currentTime));
    }

    /**
     * 获取当前日期时间
     */
    public static String getCurrentDateTime() {
        // HH is the 24-hour clock, so 2:05:09 pm gives "14:05:09" in the time part.
        long currentTime = System.currentTimeMillis();

        // 创建一个 SimpleDateFormat 对象来格式化日期和时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 使用 SimpleDateFormat 对象将时间戳转换为日期和时间

        return sdf.format(new Date(currentTime));
    }


    /**
     * Types 3, 4, 7, 8 and 9 only post a MainMessageEvent on the default EventBus with a remapped
     * type (3→6, 4→7, 7→3, 8→4, 9→5); the others open screens, and unlisted types do nothing. A
     * null messageType throws NullPointerException when the switch unboxes it.
     */
    public static void handleMessageEvent(Integer messageType, String objId, String code) {
        MainMessageEvent event = new MainMessageEvent();
        switch (messageType) {
            case 3:
                event.type = 6;
                EventBus.getDefault().post(event);
                break;
            case 4:
                event.type = 7;
                EventBus.getDefault().post(event);
                break;
            case 7:
                event.type = 3;
                EventBus.getDefault().post(event);
                break;
            case 8:
                event.type = 4;
                EventBus.getDefault().post(event);
                break;
            case 9:
                event.type = 5;
                EventBus.getDefault().post(event);
                break;
            // Runs only when location permission checks pass. The last location is attached only
            // if it was obtained successfully, otherwise the request goes out without coordinates;
            // an empty objId returns before anything opens, and the request type here is 0.
            case 10:
                if (LocationServiceManager.getInstance().checkPermissions()) {
                    MyTaskDetailReqModel model = new MyTaskDetailReqModel();
                    LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                    if (locationModel.isSuccess()) {
                        model.setLatitude(locationModel.getLatitude());
                        model.setLongitude(locationModel.getLongitude());
                    }
                    model.setType(0);
                    if (TextUtils.isEmpty(objId)) {
                        return;
                    }
                    model.setTaskId(objId);
                    UndoneFragment.start(model);
                }
                break;
            // Same flow as type 10 but with request type 1.
            case 11:
                if (LocationServiceManager.getInstance().checkPermissions()) {
                    MyTaskDetailReqModel model = new MyTaskDetailReqModel();
                    LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                    if (locationModel.isSuccess()) {
                        model.setLatitude(locationModel.getLatitude());
                        model.setLongitude(locationModel.getLongitude());
                    }
                    model.setType(1);
                    if (TextUtils.isEmpty(objId)) {
                        return;
                    }
                    model.setTaskId(objId);
                    UndoneFragment.start(model);
                }
                break;
            //已完成点击事件
            case 12: {
                CompletedTaskDetailsActivity.start(objId);
            }
            break;
            //提现
            case 13:
                WithdrawCashActivity.start();
                break;
            //收款
            case 14:
                CollectionListActivity.launch();
                break;
            //开票
            case 15:
                ReceiptListActivity.launch();
                break;
            case 16:
                WorkListActivity.start();
                break;
            //工作详情
            case 17:
                // Uses code, not objId, as the detail key.
                WorkDetailActivity.start(code);
                break;
            case 0:
                //去我的-认证
                MyCertificationActivity.start();
                break;
            case 23:
                UploadPhoneModel uploadPhoneModel = new UploadPhoneModel();
                uploadPhoneModel.setType(1);
                CarBossCertificationActivity.launch(uploadPhoneModel);
                break;
            // Passes both code and objId, with 0 as the third argument; type 5 below passes code
            // only.
            case 33:
                QuotedDetailActivity.startWithQuote(code, objId, 0);
                break;
            case 5:
                QuotedDetailActivity.startWithTemplate(code);
                break;
            case 2:
                QuickCertifyActivity.start();
                break;
            case 18:
                //我的雇佣
                MyEmployActivity.start(1);
                break;
            case 19:
                BossDriverManageActivity.start(0);
                break;
            case 20:
                //我的司机-- 司机管理
                BossDriverManageActivity.start(3);
                break;
            case 21:
                BossDriverManageActivity.start(2);
                break;
            case 22:
                RouteSubscriptionActivity.launch();
                break;
            case 24:
                //我的雇佣
                MyEmployActivity.start(0);
                break;
            case 25:
                SetPasswordModel setPasswordModel = new SetPasswordModel();
                setPasswordModel.setType(2);
                SetPasswordTwoActivity.launch(setPasswordModel);
                break;
            case 27:
                MyOrgListActivity.start(0);
                break;
            case 28:
                OrgDriverManageActivity.start(true, 1);
                break;
            case 29:
                OrgDriverManageActivity.start(true, 2);
                break;
            case 30:
                OrgDriverManageActivity.start(true, 0);
                break;
            // The fuel and repair detail screens open only when location permission checks pass;
            // otherwise the message is dropped silently.
            case 31://加油服务
                if (LocationServiceManager.getInstance().checkPermissions()) {
                    FuelServiceDetailActivity.openByCode(code);
                }
                break;
            case 32://维修服务
                if (LocationServiceManager.getInstance().checkPermissions()) {
                    RepairServiceDetailActivity.openByCode(code);
                }
                break;
        }
    }

    /**
     * 判断是否安装了支付宝
     *
     * @param context
     * @return true 为已安装
     */
    public static boolean isAlipayInstalled(Context context) {
        /**
         * 1. 创建一个 包含 Uri 的 Intent
         * 2. 判断Activity 是否为空，为空就没有安装相关软件
         */
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        // The intent targets the custom alipays scheme; resolveActivity returns null when no
        // installed activity can handle it, which this method treats as not installed.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        //查询是ComponentName，如果是空就说明没装
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());

        return componentName != null;
    }

    // 判断时间是否为今天
    public static boolean isToday(String dateString) {
        // today later holds the parsed date; todayStart is cut down to local midnight of the
        // current day.
        Calendar today = Calendar.getInstance();

        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        Date truncatedDate = todayStart.getTime();

        // Clearing and then resetting from the truncated Date leaves todayStart at exactly that
        // midnight instant.
        todayStart.clear(); // 清除所有字段
        todayStart.setTime(truncatedDate);


        // A "yyyy-MM-dd" string parses to midnight of that day in the default time zone, so equal
        // milliseconds mean the same calendar day. Any time part in the string is ignored, because
        // parse reads only from the start; an unparseable string logs and returns false.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(dateString);

            today.setTime(date);
            return today.getTime().getTime() == todayStart.getTime().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The four known tags get their own background and text; any other value hides the view. A
     * null tag throws NullPointerException at the string switch.
     */
    public static void setTagStyle(String serviceTagStr, TextView view) {
        switch (serviceTagStr) {
            case "快运":
                view.setBackgroundResource(R.drawable.stroke_orange_bid_orange_half);
                view.setText("快运");
                break;
            case "大宗":
                view.setBackgroundResource(R.drawable.stroke_orange_bid_purple_half);
                view.setText("大宗");
                break;
            case "普货":
                view.setBackgroundResource(R.drawable.stroke_orange_bid_blue_half);
                view.setText("普货");
                break;
            case "快递":
                view.setBackgroundResource(R.drawable.stroke_orange_bid_red_half);
                view.setText("快递");
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The span covers the whole hint, and the true flag makes size count as sp rather than pixels.
     * A null or empty hint leaves the existing hint unchanged.
     */
    public static void setHintWithSize(EditText editText, String hint, int size) {
        if (!TextUtils.isEmpty(hint)) {
            SpannableString ss = new SpannableString(hint);//定义hint的值
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);//设置字体大小 true表示单位是sp
            // The hint is wrapped in a SpannedString, an immutable copy of the styled text, before
            // it is set.
            ss.setSpan(sizeSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannedString hintString = new SpannedString(ss);
            editText.setHint(hintString);
        }
    }

    /**
     * One shared Toast, so quick calls in a row replace the shown text instead of queueing
     * separate toasts.
     */
    public static Toast toast;

    /**
     * synchronized on the class. On the main thread it shows the toast at once; from any other
     * thread the message is handed to the Rx main-thread scheduler, so showToastInternal runs on
     * the main thread. Null or empty messages are dropped in both branches.
     */
    public static synchronized void showToast(String msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // 当前线程是主线程
            // 在这里Toast显示的代码

            if (StringUtils.isNullOrEmpty(msg)) {
                return;
            }
            showToastInternal(msg);
        } else {
            // 当前线程不是主线程
            if (StringUtils.isNullOrEmpty(msg)) {
                return;
            }
            // 切换到主线程显示Toast
            rx.Observable.just(msg).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            showToastInternal(s);
                        }
                    });
        }

    }

    /**
     * The first call creates the Toast from the application context; later calls reuse it, change
     * its text and show it again.
     */
    private static void showToastInternal(String msg) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(msg);
            toast.show();
        }
    }

    /**
     * Returns null when dateStr does not match format; a new formatter is built per call because
     * SimpleDateFormat holds parse state.
     */
    public static Date parseDate(String dateStr, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Returns 0 when parsing fails, so a result of 0 cannot be told apart from the epoch itself;
     * each success is logged at error level.
     */
    public static long parseTimeMillis(String dateStr, String format) {
        Date date = parseDate(dateStr, format);
        if (date == null) return 0;
        long currentTime = AppUtils.toMillis(date);
        Log.e("samll", "currentTime=" + currentTime);
        return currentTime;
    }

    /**
     * A failed lookup returns 0 without touching versionCode, which stays -1, so the next call
     * tries again.
     */
    public int getVersionCode() {
        if (versionCode != -1) {
            return versionCode;
        } else {
            try {
                PackageInfo packageInfo = BaseApplication.getAppContext()
                        .getPackageManager()
                        .getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return versionCode;
    }

    /**
     * @description: 获取版本名称
     */
    public String getVersionName() {
        if (versionName != null) {
            return versionName;
        }
        try {
            PackageInfo packageInfo = BaseApplication.getAppContext()
                    .getPackageManager()
                    .getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
