package com.ixvoro.android.olddriver.view.task.finish.goodsdetails;

import com.ixvoro.android.olddriver.model.response.FreightShipUnitsResModel;

import app.base.ui.FailureCallback;

/**
 * Callbacks the goods details screen implements: showing results, the failure path inherited from
 * FailureCallback, and showing and hiding the waiting view around a load.
 */
public interface GoodsDetailsView  extends FailureCallback<GoodsDetailsPresenter> {
   /**
    * 展示货单详情
    */
   void showShipUnits(FreightShipUnitsResModel data);

   /**
    * 显示等待视图
    */
   void showWaiting();

   /**
    * 隐藏等待视图
    */
   void dismissWaiting();
}
