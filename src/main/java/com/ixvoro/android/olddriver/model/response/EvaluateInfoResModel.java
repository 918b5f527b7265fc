/*
 * Holds a driver comment and two evaluation flags as public fields, with the evaluation points
 * read through a getter.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class EvaluateInfoResModel {
    public String driverComment;
    public boolean showEvaluation;
    public boolean driverAutomaticEvaluation;
    private List<EvaluatePointResModel> evaluatePoints;

    public List<EvaluatePointResModel> getEvaluatePoints() {
        return evaluatePoints;
    }
}
