/*
 * Callback contract for NetworkPresenter: city lists, network lists with a last-page flag, and
 * failures inherited from FailureCallback.
 */
package com.ixvoro.android.olddriver.view.driverService

import app.base.ui.FailureCallback
import com.ixvoro.android.olddriver.model.response.NetworkCityListResModel
import com.ixvoro.android.olddriver.model.response.NetworkListResModel

interface NetworkView : FailureCallback<Any> {
    fun onNetworkListLoaded(netWorkResModelList: List<NetworkListResModel>?, isLastPage: Boolean)
    fun onCityListLoaded(networkCityListResModelList: List<NetworkCityListResModel>?)
}
