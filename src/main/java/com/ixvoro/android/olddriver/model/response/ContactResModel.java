/*
 * Holds a contact's phone number and name as public strings.
 */
package com.ixvoro.android.olddriver.model.response;

public class ContactResModel {
    public String phone;
    public String name;
}
