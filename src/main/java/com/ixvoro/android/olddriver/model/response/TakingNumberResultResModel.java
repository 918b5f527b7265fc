/*
 * Result of taking a number: queue index and bayonet number.
 */
package com.ixvoro.android.olddriver.model.response;

public class TakingNumberResultResModel {
    public int queueIndex;
    public String bayonetNumber;
}
