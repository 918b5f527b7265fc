/*
 * Holds only the origin province of a subscribed line.
 */
package com.ixvoro.android.olddriver.model.response;

public class SubscribedLineResModel {
    public String originProv;
}
