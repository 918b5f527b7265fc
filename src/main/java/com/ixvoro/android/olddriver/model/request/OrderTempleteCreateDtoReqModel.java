/*
 * Public license, lock version, template code, trailer info and phone fields.
 */
package com.ixvoro.android.olddriver.model.request;

public class OrderTempleteCreateDtoReqModel {
    public String license;
    public int lockVersion;
    public String templateCode;
    public String trailerInfo;
    public String phone;
}
