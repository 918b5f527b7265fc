/*
 * Refresh event that carries only an int type.
 */
package com.ixvoro.android.olddriver.model.event;

public class AbnormalRefreshEvent {
    public int type;
}
