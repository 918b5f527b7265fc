/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.ixvoro.android.olddriver.model.request;

public class AssumedRoleUserResModel {
}
