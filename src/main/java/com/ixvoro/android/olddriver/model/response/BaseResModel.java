/*
 * Wraps any payload T with success, code and message fields, plus the paging fields lastPageFlag
 * and pageIndex.
 */
package com.ixvoro.android.olddriver.model.response;

public class BaseResModel<T> {
    public boolean success;
    public int code;
    public String message;
    public T data;
    public boolean lastPageFlag;
    public int pageIndex;
}
