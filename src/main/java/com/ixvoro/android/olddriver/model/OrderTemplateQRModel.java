/*
 * Wraps a data object that holds a single template code.
 */
package com.ixvoro.android.olddriver.model;

public class OrderTemplateQRModel {
    public DataBean data;

    public static class DataBean {
        public String templateCode;
    }
}
