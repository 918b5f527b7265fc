/*
 * Login request holding an account, password and int source. All three have setters only, so
 * nothing in this class reads them back.
 */
package com.ixvoro.android.olddriver.model.request;

public class AccountLoginReqModel {
    private String account;
    private String password;
    private int source;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
