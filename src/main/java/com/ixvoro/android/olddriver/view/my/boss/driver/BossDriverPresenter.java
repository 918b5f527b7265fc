/*
 * Declares the fragment's three requests: changing a bound driver's relationship, querying drivers
 * by status, and removing a driver.
 */
package com.ixvoro.android.olddriver.view.my.boss.driver;

import com.ixvoro.android.olddriver.model.request.BoundDriverManageReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverReqModel;
import com.ixvoro.android.olddriver.model.request.HandleDriverBoundReqModel;

import base.BasePresenter;

public interface BossDriverPresenter extends BasePresenter {

    //处理司机绑定关系
    void handleDriverBound(HandleDriverBoundReqModel reqModel);

    //雇主司机集合查询
    void requestDriverManage(BoundDriverManageReqModel reqModel);

    void removeDriver(BoundDriverReqModel reqModel);

}
