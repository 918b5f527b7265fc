/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixvoro.android.olddriver.model.response;

public class CompletedBillInfoModel {
}
