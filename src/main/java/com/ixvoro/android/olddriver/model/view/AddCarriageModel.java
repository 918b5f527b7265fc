/*
 * View model with a type, an id, a button name and a user id, all mutable through getters and
 * setters.
 */
package com.ixvoro.android.olddriver.model.view;

public class AddCarriageModel {
    private int type;
    private String id;
    /**
     * Holds button text as a plain string; nothing here checks it for null or empty.
     */
    private String nameBtn;
    private String userId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameBtn() {
        return nameBtn;
    }

    public void setNameBtn(String nameBtn) {
        this.nameBtn = nameBtn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
