/*
 * Pairs one evaluation reason text with its score; both fields are private and reached only
 * through plain getters and setters.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 评价原因
 */

public class EvaluatePointResModel {

    private String description;//描述
    private int fraction;//打分

    public String getDescription() {
        return description;
    }

    public int getFraction() {
        return fraction;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }
}
