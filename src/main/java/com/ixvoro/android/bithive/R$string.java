/*
 * Resource ID constant for the app name string; it cannot be instantiated.
 */
package com.ixvoro.android.bithive;

public final class R$string {
    public static final int app_name = 2131820599;

    private R$string() {
    }
}
