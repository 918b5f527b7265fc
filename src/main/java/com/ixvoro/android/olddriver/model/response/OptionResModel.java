/*
 * A text option with a choiced flag; only the flag has a setter, so selection can be toggled after
 * loading.
 */
package com.ixvoro.android.olddriver.model.response;

public class OptionResModel {
    private String text;
    private boolean choiced;

    public String getText() {
        return text;
    }

    public boolean isChoiced() {
        return choiced;
    }

    public void setChoiced(boolean choiced) {
        this.choiced = choiced;
    }
}
