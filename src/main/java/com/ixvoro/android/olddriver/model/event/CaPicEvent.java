/*
 * Event that carries one picture URL string.
 */
package com.ixvoro.android.olddriver.model.event;

public class CaPicEvent {
    public String picUrl;
}
