/*
 * Declares the operations the driver management page asks for: loading a driver list and adding or
 * removing drivers. Cleanup is inherited from Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.organization.driver;

import app.base.ui.Destroyable;
import com.ixvoro.android.olddriver.model.request.OrgHandleDriverReqModel;
import com.ixvoro.android.olddriver.model.request.OrgUserManageSoModel;

/**
 *
 * 描述: 司机管理页-操作事件
 */

public interface DriverManageRepository extends Destroyable {
    void loadDriverList(OrgUserManageSoModel orgUserManageSoModel);
  // 添加，移除司机
  void handleDriver(OrgHandleDriverReqModel reqModel);
}
