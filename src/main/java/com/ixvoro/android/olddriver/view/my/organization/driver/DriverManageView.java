/*
 * Callbacks the driver management page gets from the repository: the loaded list, and the success
 * or server-side failure of an add or remove request.
 */
package com.ixvoro.android.olddriver.view.my.organization.driver;

import app.base.ui.FailureCallback;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverManageResModel;

public interface DriverManageView extends FailureCallback<DriverManageRepository> {
  // 显示司机数据
  void showDriverList(OrgDriverManageResModel orgDriverManageResModel);
  void onHandleSuccess();
  void onHandleError(BaseResModel<Boolean> result);
}
