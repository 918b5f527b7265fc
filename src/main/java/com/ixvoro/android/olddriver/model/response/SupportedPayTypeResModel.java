/*
 * A pay type's display name and integer type code.
 */
package com.ixvoro.android.olddriver.model.response;

public class SupportedPayTypeResModel {
    public String name;
    public int type;
}
