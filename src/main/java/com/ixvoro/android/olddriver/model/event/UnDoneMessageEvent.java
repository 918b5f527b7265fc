/*
 * Event that carries one ActivitySummeryResModel.
 */
package com.ixvoro.android.olddriver.model.event;

import com.ixvoro.android.olddriver.model.response.ActivitySummeryResModel;

public class UnDoneMessageEvent {
    public ActivitySummeryResModel activitySummeryResModel;
}
