/*
 * Mutable holder for a notification's detail text, an unread count and an int type, each read and
 * written through its own getter and setter with no checks.
 */
package com.ixvoro.android.olddriver.model.response;

public class NotifyForAppIndexResModel {
    private String notifyDetail;
    /**
     * No range check is applied, so the setter stores even a negative count as given.
     */
    private int numberOfUnread;
    private int type;


    public String getNotifyDetail() {
        return notifyDetail;
    }

    public int getNumberOfUnread() {
        return numberOfUnread;
    }

    public int getType() {
        return type;
    }

    public void setNotifyDetail(String notifyDetail) {
        this.notifyDetail = notifyDetail;
    }

    public void setNumberOfUnread(int numberOfUnread) {
        this.numberOfUnread = numberOfUnread;
    }

    public void setType(int type) {
        this.type = type;
    }
}
