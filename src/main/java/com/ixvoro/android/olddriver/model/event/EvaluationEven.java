/*
 * Event with an int type and an evaluation request; it defines constants Detail (1) and List (2).
 */
package com.ixvoro.android.olddriver.model.event;

import com.ixvoro.android.olddriver.model.request.EvaluateReqModel;

public class EvaluationEven {
    public static final int Detail = 1;
    public static final int List = 2;
    public int type;
    public EvaluateReqModel evaluateReqModel;
}
