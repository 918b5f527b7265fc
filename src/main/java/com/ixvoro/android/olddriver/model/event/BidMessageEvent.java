/*
 * Bid message event that carries only an int type.
 */
package com.ixvoro.android.olddriver.model.event;

public class BidMessageEvent {
    public int type;
}
