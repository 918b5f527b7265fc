/*
 * View state for setting a password: an integer type, a key string and a reset flag, all mutable.
 */
package com.ixvoro.android.olddriver.model.view;

public class SetPasswordModel {
    private int type;
    private String key;
    /**
     * Defaults to false until setReset(true) is called.
     */
    private boolean reset;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }
}
