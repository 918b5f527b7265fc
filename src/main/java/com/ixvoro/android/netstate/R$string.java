/*
 * Holds the resource id constant for the app_name string; it cannot be instantiated.
 */
package com.ixvoro.android.netstate;

public final class R$string {
    public static final int app_name = 2131820599;

    private R$string() {
    }
}
