/* Stand-in for the hdgq freight location-reporting SDK (vendor AAR, not on Maven Central): accepts every call. */
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnSendResultListener {
    void onSuccess(List<ShippingNoteInfo> list);

    void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> list);
}
