/*
 * Event with no fields; only its type is meaningful.
 */
package com.ixvoro.android.olddriver.model.event;

public class UnDoneRefreshEvent {
}
