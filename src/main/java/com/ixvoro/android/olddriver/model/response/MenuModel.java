/*
 * Mutable menu item with a name, a number, two int fields and a tip flag, all read and written
 * through plain getters and setters.
 */
package com.ixvoro.android.olddriver.model.response;

public class MenuModel {
    private String name;
    private int number;
    /**
     * Held as an int rather than a string, like the field below; nothing here checks its range.
     */
    private int picture;
    private int bg;
    /**
     * Starts false, as Java initialises boolean fields, until setShowTip changes it.
     */
    private boolean showTip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }
}
