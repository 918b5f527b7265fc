/*
 * Holds one extra prompt string for a withdrawal result.
 */
package com.ixvoro.android.olddriver.model.response;

public class WithdrawResultResModel {
    private String extPrompt;

    public String getExtPrompt() {
        return extPrompt;
    }
}
