/*
 * Callback that receives a single selected item of type T.
 */
package com.ixvoro.android.olddriver.view.common;

public interface SelectListener<T> {
    void onSelect(T data);
}
