/*
 * Lists exception type entries along with a current description string.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ExceptionTypeResModel {
    public List<ExceptionResModel> exceptionDetails;
    public String currentDescription;
}
