/*
 * Base class for the app's activities. onCreate sets a white, light status bar, registers the
 * activity with Router, builds the shared WaitingLayout and forces a Chinese locale; onDestroy
 * hides the waiting layout and unregisters the activity. Subclasses get initData once, on the
 * first onStart, with the intent extras. When a token expires, showTokenExpiredDialog shows one
 * blocking dialog that routes to the phone login screen. The tokenExpired flag that dialog sets is
 * passed to each BaseFragment at the next onStart, so those fragments reload their data.
 */
package app.base.ui;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.analytics.Logger;
import router.Router;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.StatusBarHelper;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;
import com.ixvoro.android.olddriver.view.widget.waiting.WaitingLayout;
import com.ixvoro.android.youhuodriver.R;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseActivity extends AppCompatActivity {
    private static String TAG = "BaseActivity";
    protected WaitingLayout waitingDialog;
    protected AtomicInteger activeRequestCount;
    /**
     * True until the first onStart has run initData and never set back, so initData runs once per
     * activity instance.
     */
    private boolean needInitData = true;
    /**
     * Guards showTokenExpiredDialog so that several expiry reports build at most one dialog; only
     * the dialog's button clears it.
     */
    private AtomicBoolean tokenExpireShowing = new AtomicBoolean(false);
    /**
     * Set by the dialog's login button and consumed by onStart, which passes it to the fragments
     * and then resets it.
     */
    private boolean tokenExpired = false;

    protected void setStatusBar() {
        StatusBarHelper.setStatusBarColor(this, this.getResources().getColor(R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // Turns on the up arrow; onOptionsItemSelected sends its android.R.id.home click to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public abstract void initData(Bundle bundle);

    public void showTokenExpiredDialog() {
        // Location updates stop on every call, even when a dialog is already up and the next line
        // returns early.
        LocationServiceManager.getInstance().stopLocating();
        // compareAndSet lets only the first caller through until the button handler resets the
        // flag.
        if (!tokenExpireShowing.compareAndSet(false, true)) return;
        // Posting to the decor view builds the dialog on the UI thread, so callers on other
        // threads can report an expiry.
        this.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The dialog is not cancelable, so the login button is the only way out.
                new AlertDialog.Builder(BaseActivity.this)
                        .setTitle("用户信息过期，请重新登录.").setIcon(AppUtils.getLauncherIcon())
                        .setCancelable(false)
                        .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface v, int i) {
                                tokenExpired = true;
                                Router.newRoute().to(LoginPhoneWeixinActivity.class).clearTop(true).navigate();
                                // Reset after navigating, so a later expiry can show the dialog
                                // again.
                                tokenExpireShowing.set(false);

                            }
                        }).show();
            }
        });
    }

    public void showWaiting() {
        // waitingDialog is created in onCreate, so showWaiting, dismissWaiting and onBackPressed
        // need onCreate to have run first.
        waitingDialog.show();
    }

    public void dismissWaiting() {
        waitingDialog.hide();
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible waiting layout. Only the next press goes to Router's back
        // navigation, which replaces the default activity finish.
        if (waitingDialog.isShowing()) {
            waitingDialog.hide();
        } else {
            Router.getInstance().back();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        Router.getInstance().addActivity(this);
        waitingDialog = new WaitingLayout(this);
        activeRequestCount = new AtomicInteger(0);

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // Forces Chinese resources for this activity whatever the device language is.
        configuration.locale = Locale.CHINESE;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        DialogHelper.init(this);
        PushAgent.getInstance(getApplication()).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logInfo(TAG, "onDestroy");
        dismissWaiting();
        Router.getInstance().removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logInfo(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo(TAG, "onResume");
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart so that each BaseFragment has its flag set before its own
        // onStart, where it refetches.
        if (tokenExpired) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).setTokenExpired(true);
                    }
                }
            }
            tokenExpired = false;
        }
        super.onStart();
        // initData runs after onCreate has built the UI; the extras are null when the intent
        // carries none.
        if (needInitData) {
            needInitData = false;
            initData(getIntent().getExtras());
        }
        Logger.logInfo(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logInfo(TAG, "onStop");
    }

}
