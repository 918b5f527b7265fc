/*
 * Base class for fragments that load data lazily. fetchData runs once, after the fragment is
 * marked visible through setUserVisibleHint and its activity has been created, whichever of the
 * two comes first. A second path refetches on the next onStart after the hosting BaseActivity
 * flags an expired token. onAttach requires a BaseActivity host, and the waiting-layout helpers
 * depend on that when they cast getActivity.
 */
package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.Logger;

public abstract class BaseFragment extends Fragment {
    private static String TAG = "BaseFragment";
    private String fragmentName;
    private boolean tokenExpired = false;
    /**
     * Cleared by the first lazy fetch and never set again, so later visibility changes do not
     * reload the data.
     */
    private boolean needFetchData = true;
    private boolean activityCreated = false;
    private boolean userVisible = false;

    public void setFragmentName(String name) {
        this.fragmentName = name;
    }

    public void setTokenExpired(boolean expired) {
        this.tokenExpired = expired;
        Logger.logInfo(TAG, "setTokenExpire");
    }

    /**
     * 获取数据，在以下时机调用:
     * 1. 首次可见且Activity已创建之后
     * 2. token过期后重新启动时
     */
    public abstract void fetchData();

    private void tryFetchData() {
        // All three must hold. For example, a visible hint that arrives before the activity is
        // created does nothing; when onActivityCreated calls this again, the fetch happens.
        if (userVisible && needFetchData && activityCreated) {
            Logger.logInfo(TAG, "fetch data" + fragmentName);
            needFetchData = false;
            //只调用一次
            fetchData();
        }
    }

    public void showWaiting() {
        // Returns without effect while detached, because getActivity is null then.
        if (this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).showWaiting();
        }
    }

    public void dismissWaiting() {
        if (this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).dismissWaiting();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        Logger.logInfo(TAG, "onActivityCreated" + fragmentName);
        tryFetchData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than with a ClassCastException later in showWaiting or
        // dismissWaiting.
        if (!(context instanceof BaseActivity)) {
            throw new IllegalStateException("must attach to BaseActivity.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo(TAG, "onCreate" + fragmentName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissWaiting();
        Logger.logInfo(TAG, "onDestroy" + fragmentName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logInfo(TAG, "onDestroyView" + fragmentName);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logInfo(TAG, "onPause" + fragmentName);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo(TAG, "onResume" + fragmentName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The refetch after re-login ignores visibility and needFetchData; the flag is cleared so
        // it runs once.
        if (tokenExpired) {
            fetchData();
            tokenExpired = false;
        }
        Logger.logInfo(TAG, "onStart" + fragmentName);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logInfo(TAG, "onDestroy" + fragmentName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.logInfo(TAG, "onViewCreated" + fragmentName);
        // Consuming every touch on the root view stops taps that no child handles from passing
        // through to views behind this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 进行Fragment懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.logInfo(TAG, "setUserVisibleHint   " + fragmentName + "   " + isVisibleToUser);
        // Stores the hint before trying, so a hint that arrives before onActivityCreated is still
        // honoured later.
        userVisible = isVisibleToUser;
        tryFetchData();
    }
}
