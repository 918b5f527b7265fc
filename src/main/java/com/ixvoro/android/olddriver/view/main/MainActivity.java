package com.ixvoro.android.olddriver.view.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.base.ui.BaseFragment;
import app.carplate.DragHelper;
import app.config.AppPreferences;
import app.util.AppUtils;
import app.util.PermissionUtils;
import app.util.StatusBarHelper;
import app.toast.ToastUtils;

import com.ixvoro.android.olddriver.location.LocationService;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.event.MainMessageEvent;
import com.ixvoro.android.olddriver.model.response.MyMessageCenterListResModel;
import com.ixvoro.android.olddriver.model.view.TaskSelectModel;
import com.ixvoro.android.olddriver.view.bid.BidFragment;
import com.ixvoro.android.olddriver.view.first.FirstFragment;
import com.ixvoro.android.olddriver.view.my.MyFragment;
import com.ixvoro.android.olddriver.view.my.certification.list.LinkCertificationActivity;
import com.ixvoro.android.olddriver.view.my.contract.web.ContractWebActivity;
import com.ixvoro.android.olddriver.view.task.TaskPageFragment;
import com.ixvoro.android.youhuodriver.R;

import discovery.ChatPageHandler;
import discovery.DiscoveryManager;
import discovery.TabBadge;

import explore.DiscoveryFragment;

import router.Router;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Menu主页面
 */
public class MainActivity extends BaseActivity implements ChatPageHandler {
    @BindView(R.id.activity_main_home_fragment_tab)
    RelativeLayout homeTab;
    @BindView(R.id.activity_main_first_fragment_tab)
    RelativeLayout firstTab;
    @BindView(R.id.activity_main_bidding_fragment_tab)
    RelativeLayout bidTab;
    @BindView(R.id.activity_main_my_fragment_tab)
    RelativeLayout myTab;
    @BindView(R.id.activity_main_discovery_fragment_tab)
    RelativeLayout discoveryTab;

    @BindView(R.id.activity_main_homeImg)
    ImageView homeImg;
    @BindView(R.id.activity_main_homeTv)
    TextView homeTv;

    @BindView(R.id.activity_main_firstImg)
    ImageView firstImg;
    @BindView(R.id.activity_main_firstTv)
    TextView firstTv;

    @BindView(R.id.activity_main_biddingImg)
    ImageView bidImg;
    @BindView(R.id.activity_main_biddingTv)
    TextView bidTv;

    @BindView(R.id.activity_main_myImg)
    ImageView myImg;
    @BindView(R.id.activity_main_myTv)
    TextView myTv;

    @BindView(R.id.activity_main_discoveryImg)
    ImageView discoveryImg;
    @BindView(R.id.activity_main_discoveryTv)
    TextView discoveryTv;
    @BindView(R.id.activity_main_unReadCount)
    ImageView ivUnReadtag;
    @BindView(R.id.fragment_main_suggest)
    ImageView onLineIv;

    /**
     * 获取定位权限
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,//允许程序通过wifi或移动基站的方式获取用户错略的经纬度信息
            Manifest.permission.ACCESS_FINE_LOCATION,//允许程序通过GPS芯片接收卫星的定位信息
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,//允许程序访问额外的定位提供者指令
    };

    private BaseFragment firstFragment; // 首页
    private BaseFragment taskPageFragment; // 任务
    private BaseFragment bidFragment; // 竞标
    private BaseFragment myFragment; // 我的
    private BaseFragment discoveryFragment;
    private ArrayList<TabHolder> tabs = null;

    private long lastBackPressTime = 0;

    private final BackHandler backHandler = new BackHandler();

    /**
     * Back first closes a page opened inside the visible tab (its child back stack).
     */
    private class BackHandler {
        boolean canHandleBack() {
            Fragment fragment = visibleFragment();
            return fragment != null && fragment.getChildFragmentManager().getBackStackEntryCount() > 0;
        }

        void handleBack() {
            visibleFragment().getChildFragmentManager().popBackStack();
        }

        private Fragment visibleFragment() {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    return fragment;
                }
            }
            return null;
        }
    }

    TabBadge unreadListener = new TabBadge() {
        @Override
        public void onUnreadChanged(boolean unread) {
            try {
                Log.i("MainActivity", "onchange:" + unread);
                if (unread) {
                    // 消息：显示红点
                    discoveryTv.post(new Runnable() {
                        @Override
                        public void run() {
                            ivUnReadtag.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    discoveryTv.post(new Runnable() {
                        @Override
                        public void run() {
                            ivUnReadtag.setVisibility(View.GONE);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_main_home_fragment_tab:
                    selectTab(0);
                    break;
                case R.id.activity_main_first_fragment_tab:
                    selectTab(1);
                    break;
                case R.id.activity_main_bidding_fragment_tab:
                    selectTab(2);
                    EventTracker.logPageView(getApplication(), "竞价");
                    break;
                case R.id.activity_main_my_fragment_tab:
                    selectTab(4);
                    EventTracker.logPageView(getApplication(), "我的");
                    break;
                case R.id.activity_main_discovery_fragment_tab:
                    selectTab(3);
                    break;
                case R.id.fragment_main_suggest:
                    UserModel model = AppPreferences.getInstance().getUserInfo();
                    if (model == null) {
                        ToastUtils.showToast("获取个人信息失败，请重新登录");
                        break;
                    }
                    ContractWebActivity.startWithTitle("https://portal.example/lsjadmin/home/support?token=" + model.token + "&uuid=" + model.uuid, "智能客服");
                    break;
            }
        }
    };

    @Override
    public void onChatOpened() {
        selectTab(3);
    }

    static class TabHolder {
        private RelativeLayout tab;
        private TextView label;

        public TabHolder(RelativeLayout tab, ImageView imageView, TextView label) {
            this.tab = tab;
            this.label = label;
        }

        /**
         * 设置选中
         *
         * @param selected
         */
        public void setSelected(boolean selected) {
            tab.setSelected(selected);
        }
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0: {
                if (firstFragment == null) {
                    firstFragment = new FirstFragment();
                    transaction.add(R.id.main_activity_fragment_container, firstFragment);
                }
                commitFragment(firstFragment, transaction);
                AnalyticsHelper.logEvent("首页", "首页");
            }
            break;
            case 1:
                if (taskPageFragment == null) {
                    taskPageFragment = new TaskPageFragment();
                    taskPageFragment.setFragmentName("taskPageFragment");
                    transaction.add(R.id.main_activity_fragment_container, taskPageFragment);
                }
                commitFragment(taskPageFragment, transaction);
                AnalyticsHelper.logEvent("首页", "进行中任务");
                break;
            case 2:
                if (bidFragment == null) {
                    bidFragment = new BidFragment();
                    transaction.add(R.id.main_activity_fragment_container, bidFragment);
                }
                commitFragment(bidFragment, transaction);
                AnalyticsHelper.logEvent("首页", "竞价");
                break;
            case 3:
                if (discoveryFragment == null) {
                    discoveryFragment = new DiscoveryFragment();
                    transaction.add(R.id.main_activity_fragment_container, discoveryFragment);
                }
                commitFragment(discoveryFragment, transaction);
                AnalyticsHelper.logEvent("首页", "发现");
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.main_activity_fragment_container, myFragment);
                }
                commitFragment(myFragment, transaction);
                AnalyticsHelper.logEvent("首页", "我的");
                break;
        }

    }

    private void updateTabStyles(int selectedIndex) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i != selectedIndex) {
                //未选中
                tabs.get(i).setSelected(false);
                tabs.get(i).label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                //选中
                tabs.get(i).setSelected(true);
                tabs.get(i).label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    private void commitFragment(Fragment fragment, FragmentTransaction transaction) {
        hideAllFragments(transaction);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (firstFragment != null) {
            transaction.hide(firstFragment);
        }
        if (taskPageFragment != null) {
            transaction.hide(taskPageFragment);
        }
        if (bidFragment != null) {
            transaction.hide(bidFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (discoveryFragment != null) {
            transaction.hide(discoveryFragment);
        }
    }

    /**
     * 启动
     */
    public static void start() {
        Router.builder().target(MainActivity.class).clearTop(true).start();
    }

    /**
     * 启动
     *
     * @param sceneId 场景值
     */
    public static void startWithSceneId(String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SCENEID", sceneId);
        Router.builder().target(MainActivity.class).clearTop(true).extras(bundle).start();
    }

    private void initView() {

        homeTv.setText("优货");

        tabs = new ArrayList<>();

        TabHolder homeHolder = new TabHolder(homeTab, homeImg, homeTv);
        tabs.add(homeHolder);

        TabHolder firstHolder = new TabHolder(firstTab, firstImg, firstTv);
        tabs.add(firstHolder);

        TabHolder bidHolder = new TabHolder(bidTab, bidImg, bidTv);
        tabs.add(bidHolder);

        TabHolder discoveryHolder = new TabHolder(discoveryTab, discoveryImg, discoveryTv);
        tabs.add(discoveryHolder);
        discoveryTab.setVisibility(View.GONE);

        TabHolder myHolder = new TabHolder(myTab, myImg, myTv);
        tabs.add(myHolder);

        selectTab(0);
        tabs.get(0).setSelected(true);

        homeTab.setOnClickListener(tabClickListener);
        firstTab.setOnClickListener(tabClickListener);
        bidTab.setOnClickListener(tabClickListener);
        discoveryTab.setOnClickListener(tabClickListener);
        myTab.setOnClickListener(tabClickListener);

        LocationServiceManager.getInstance().setActivity(this);
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // 优先处理已保存的scendId
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getSceneId())) {
            LinkCertificationActivity.start(AppPreferences.getInstance().getSceneId());
            AppPreferences.getInstance().saveSceneId(null);
        } else if (bundle.containsKey("KEY_SCENEID")) {
            String sceneId = bundle.getString("KEY_SCENEID");
            if (!TextUtils.isEmpty(sceneId) && AppPreferences.getInstance().isLoginFirst()) {
                LinkCertificationActivity.start(sceneId);
            }
        }
        AppPreferences.getInstance().setLoginFirst(false);
    }

    /**
     * 设置状态栏
     */
    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setDarkMode(this, true);
    }

    /**
     * 选择Tab页
     *
     * @param index 选择的页码（0-首页 ，1-进行中任务，2-竞标, 3-发现, 4-我的）
     */
    public void selectTab(int index) {
        if (index > 4) {
            return;
        }
        updateTabStyles(index);
        showFragment(index);
    }

    public void setTaskPageIndex(int index) {
        if (taskPageFragment != null) {
            ((TaskPageFragment) taskPageFragment).selectTab(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 50) {
            firstFragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 53 ||
                requestCode == 80 ||
                requestCode == 90 ||
                requestCode == 98 ||
                requestCode == 100 ||
                requestCode == 69 ||
                requestCode == 70 ||
                requestCode == 71 ||
                requestCode == 72) {
            if (bidFragment != null) {
                bidFragment.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                selectTab(1);
            }
            return;
        }
        if (taskPageFragment != null) {
            taskPageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // 处理了返回事件就不应该跳出应用
        if (backHandler.canHandleBack()) {
            backHandler.handleBack();
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再点击一次退出优货", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
            return;
        }
        //如果退出应用的话，停止本地定位
        LocationServiceManager.getInstance().stopLocating();
        Router.stack().finishAll();
    }

    @SuppressLint("ServiceCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // 每次启动重置任务筛选条件
        AppPreferences.getInstance().saveTaskSelect(new TaskSelectModel());

        // 如果有定位权限，启动本地定位
        if (PermissionUtils.checkPermissions(this, PERMISSIONS)) {
            LocationServiceManager.getInstance().startLocating();
        }

        AppPreferences.getInstance().setEnterApp(true);

        initView();
        EventBus.getDefault().register(this);
        UserModel user = AppPreferences.getInstance().getUserInfo();
        if (user != null) {
            DiscoveryManager.getInstance().login(user.uuid, user.token);
        }
        DiscoveryManager.getInstance().handleChatIntent(getIntent(), this);
        AppPreferences.getInstance().setEnterApp(true);
        onLineIv.setOnClickListener(tabClickListener);
        DragHelper.makeDraggable(this, onLineIv);
        // A push tapped while the app was closed was saved for now, when the main screen is up.
        MyMessageCenterListResModel message = AppPreferences.getInstance().getMessageDetail();
        if (message != null) {
            AppUtils.handleMessageEvent(message.getJumpTypeCode(), message.getTaskId(), message.getSourceId());
            AppPreferences.getInstance().saveMessageDetail(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocationServiceManager.getInstance().setActivity(null);
        LocationService.stop(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainMessageEvent event) {
        if (event.type == 3) {
            selectTab(1);
            setTaskPageIndex(0);
        } else if (event.type == 4) {
            selectTab(1);
            setTaskPageIndex(1);

        } else if (event.type == 5) {
            selectTab(1);
            setTaskPageIndex(2);

        } else if (event.type == 6) {
            selectTab(2);//进入竞标
            ((BidFragment) bidFragment).selectTab(0);
        } else if (event.type == 7) {
            selectTab(2);//进入竞标
            ((BidFragment) bidFragment).selectTab(2);

        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        DiscoveryManager.getInstance().handleChatIntent(getIntent(), this);
    }

    @Override
    public void onPause() {
        DiscoveryManager.getInstance().setListener(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (unreadListener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        unreadListener.onUnreadChanged(DiscoveryManager.getInstance().hasUnreadMessages());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
            }).start();
        }

        DiscoveryManager.getInstance().setListener(unreadListener);
    }
}
