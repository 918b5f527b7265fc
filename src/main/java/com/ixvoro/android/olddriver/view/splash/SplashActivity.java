/*
 * Shows a full-screen launch screen and then sends the user to either the main screen or the login
 * screen. onCreate closes at once if the launch only brought an existing task forward; otherwise
 * it binds the views and calls showSplashAd. showSplashAd reads the cached advertisement from
 * AppPreferences. If a first image exists and the saved date differs from
 * AppUtils.getChineseDate(), it shows that image with a six-second skip countdown and saves the
 * date. Otherwise it shows the bundled image for one second through the delayedJump Runnable.
 * Every timed path ends in jumpToMainOrLogin, which finishes this activity, while tapping an ad
 * opens SplashWebActivity and cancels any pending jump.
 */
package com.ixvoro.android.olddriver.view.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppPreferences;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.request.RefreshTokenReqModel;
import com.ixvoro.android.olddriver.model.response.UpperAdvertisementResModel;
import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.youhuodriver.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.squareup.picasso.Picasso;

import router.Router;

/**
 * Description: 启动页
 */
public class SplashActivity extends Activity {
    /**
     * Shows either the cached ad image or the bundled default image; clicks on it reach onClick
     * through the generated binding.
     */
    @BindView(R.id.activity_splash_picture)
    ImageView adPicIv;//广告图片
    @BindView(R.id.activity_splash_time)
    TextView dropTv;//倒计时跳过
    /**
     * Assigned only by startCountDown on the ad path; the skip handler cancels it so that onFinish
     * does not jump a second time.
     */
    CountDownTimer countDownTimer;
    Runnable delayedJump;
    /**
     * Cached model read in showSplashAd; onClick later checks its detailUrl to decide whether a
     * tap on the picture does anything.
     */
    UpperAdvertisementResModel advertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the window is created with this theme.
        setTheme(R.style.CurAppTheme);
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 已有实例被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // A second splash started only to bring the task forward closes without inflating a
            // layout or starting any timer.
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, because the binding looks up both views in the inflated
        // layout and attaches the click handlers.
        ButterKnife.bind(this);
        // Runs after binding because both branches write to adPicIv and dropTv.
        showSplashAd();

    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键

    }

    /**
     * 启动图广告
     */
    private void showSplashAd() {
        //请求定位
        LocationServiceManager.getInstance().requestLocation(null);
        // Called only to create the analytics instance; the returned object is not kept.
        FirebaseAnalytics.getInstance(this);
        advertisement = AppPreferences.getInstance().getAdvertisementList();
        // The ad path needs a model, a non-empty imageList and a non-null image on the first
        // entry; if any of these is missing, the code falls through to the default image below.
        if (advertisement != null && advertisement.imageList != null && advertisement.imageList.size() > 0 && advertisement.imageList.get(0).image != null) {//判断广告的数据是否为空
            // If the saved date string equals today's string, this launch takes the default
            // one-second path, so the ad appears only on the first launch for each new date value.
            if (!AppUtils.getChineseDate().equals(AppPreferences.getInstance().getDateAdvertiseInfo())) {  //判断当前日期是否和本地的日期相同
                // An empty originalFile leaves the image view unchanged, but the skip label and
                // countdown still run.
                if (!TextUtils.isEmpty(advertisement.imageList.get(0).image.originalFile))
                    Picasso.with(this).load(advertisement.imageList.get(0).image.originalFile).fit().centerCrop().into(adPicIv);
                //显示跳过按钮
                dropTv.setVisibility(View.VISIBLE);
                startCountDown();//开始倒计时
                // Saved right after the countdown starts, so a skip or an ad tap on this launch
                // still counts as the ad having been shown for today.
                AppPreferences.getInstance().saveDateAdvertiseInfo(AppUtils.getChineseDate());
            } else {
                dropTv.setVisibility(View.GONE);
                // Same-date path: no skip label, the bundled image, and a 1000 ms jump stored in
                // delayedJump so that an ad tap can remove it.
                adPicIv.setImageResource(R.mipmap.splash_img_yh);
                //停留一秒钟
                getWindow().getDecorView().postDelayed(delayedJump = new Runnable() {
                    @Override
                    public void run() {
                        jumpToMainOrLogin();
                    }
                }, 1000);
            }

        } else {
            // Without usable ad data the behaviour is the same as the same-date branch: default
            // image, hidden skip label, and a one-second jump.
            dropTv.setVisibility(View.GONE);
            adPicIv.setImageResource(R.mipmap.splash_img_yh);
            //停留一秒钟
            getWindow().getDecorView().postDelayed(delayedJump = new Runnable() {
                @Override
                public void run() {
                    jumpToMainOrLogin();
                }
            }, 1000);
        }

    }

    private void startCountDown() {
        // Runs for 6000 ms with a tick every 1000 ms; onTick shows whole seconds left by integer
        // division, so 3500 ms remaining displays as 跳过 3.
        countDownTimer = new CountDownTimer(1000 * 6, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                dropTv.setText("跳过 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                dropTv.setText("跳过");
                // The countdown's normal end leads to the same routing as pressing skip.
                jumpToMainOrLogin();
            }
        }.start();
    }

    /**
     * 跳转到首页 or登陆页
     */
    private void jumpToMainOrLogin() {
        // Goes to login when no user info is saved or when userType is 4; any other saved user
        // goes to MainActivity.
        if (AppPreferences.getInstance().getUserInfo() == null || AppPreferences.getInstance().getUserInfo().getUserType() == 4) {
            //用户未登录，或者用户类型为4时跳转到登录界面
            Router.getInstance()
                    .to(LoginPhoneWeixinActivity.class)
                    .setLaunchMode(Router.LAUNCH_CLEAR_TASK)
                    .start();

        } else {
            //用户登陆信息已经保存，跳转到首页
            new RefreshTokenReqModel().source = 0;
            MainActivity.start();
        }
        // Runs after either branch, so the splash never stays behind the screen it opened.
        finish();
    }


    /**
     * Static entry point that opens the splash through Router.
     */
    public static void start() {
        Router.getInstance()
                .to(SplashActivity.class)
                .start();
    }

    @OnClick({R.id.activity_splash_picture, R.id.activity_splash_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_splash_picture:
                // A tap on the picture does nothing unless the cached advertisement has a
                // non-empty detailUrl; in that case the pending timer or delayed jump keeps
                // running.
                if (advertisement != null && !TextUtils.isEmpty(advertisement.detailUrl)) {
                    //点击的是广告区域，进行网页跳转
                    SplashWebActivity.launch();
                    // The timer is null when the default splash is showing, and the delayed jump
                    // null when the ad is. Cancelling them stops a second screen opening after
                    // this one closes.
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    getWindow().getDecorView().removeCallbacks(delayedJump);
                    // Closes without calling jumpToMainOrLogin; SplashWebActivity's back handler
                    // does the routing afterwards.
                    finish();
                }
                break;
            case R.id.activity_splash_time:
                // Cancels the timer first, so its onFinish cannot call jumpToMainOrLogin again
                // after this direct call.
                countDownTimer.cancel();
                jumpToMainOrLogin();
                break;
        }
    }
}
