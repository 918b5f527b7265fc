/*
 * Mutable scanned item with a name, a gid and two flags, canDelete and black, each with a getter
 * and setter.
 */
package com.ixvoro.android.olddriver.model.response;

public class WorkScanResModel {
    private String name;
    /**
     * Both flags start false until their setters run, as Java defaults boolean fields.
     */
    private boolean canDelete;
    private String gid;
    private boolean black;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }
}
