/*
 * Holds an image string, two pin strings and an IsOrg flag as public fields.
 */
package com.ixvoro.android.olddriver.model.request;

public class ResetReqModel {
    public String img;
    public String UserPin;
    public String pin;
    public boolean IsOrg;
}
