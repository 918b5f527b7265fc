/*
 * A content text with a show flag; both are settable, and the flag starts false.
 */
package com.ixvoro.android.olddriver.model.response;

public class WorkDetailTextModel {
    private boolean show;
    private String content;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
