/*
 * A scene certification entry: document category name, content and an integer status, all
 * read-only.
 */
package com.ixvoro.android.olddriver.model.response;

public class ScenesCertificInfoResModel {
    private String docCategoryName;
    private String content;
    private int status;

    public String getDocCategoryName() {
        return docCategoryName;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
