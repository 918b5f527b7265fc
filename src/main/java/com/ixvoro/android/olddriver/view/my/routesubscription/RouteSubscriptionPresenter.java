/*
 * Contract for loading subscribed lines, subscribing a route by name and loading origin provinces;
 * onDestroy comes from Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.routesubscription;

import app.base.ui.Destroyable;

public interface RouteSubscriptionPresenter extends Destroyable {
    /**
     * 查询订阅线路
     */
    void loadSubscribedLines();

    /**
     * 订阅线路
     */
    void subscribeLine(String routeName);

    /**
     * 加载始发省份信息
     */
    void loadProvinces();
}
