/* Stand-in for SmartRefreshLayout 1.x (JCenter only, not on Maven Central): a pull-down-to-refresh container. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
