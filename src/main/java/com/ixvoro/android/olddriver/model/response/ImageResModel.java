/*
 * Read-only image entry with a file string, an integer status and a description, each exposed only
 * through its getter.
 */
package com.ixvoro.android.olddriver.model.response;

public class ImageResModel {
    private String file;
    private int status;
    private String description;

    public String getFile() {
        return file;
    }

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
