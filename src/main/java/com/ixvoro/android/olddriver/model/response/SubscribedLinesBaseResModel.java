/*
 * Generic envelope with success, message, data of type T and line counts.
 */
package com.ixvoro.android.olddriver.model.response;

public class SubscribedLinesBaseResModel<T> {
    public boolean success;
    public String message;
    public T data;
    public int maxLineCount;
    public int subscribedLineCount;
}
