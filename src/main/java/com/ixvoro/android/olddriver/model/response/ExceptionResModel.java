/*
 * Describes one exception type by its name and ids, with flags for whether an image, a remark or a
 * ship unit is required.
 */
package com.ixvoro.android.olddriver.model.response;

public class ExceptionResModel {
    public String exceptionName;
    public boolean isImageRequired;
    public String exceptionId;
    public boolean isRemarkRequired;
    public boolean isShipUnitRequired;
    public String exceptionGid;
}
