/*
 * Describes a feedback channel by business system code, name and its list of feedback types;
 * selected is the only writable field and is false by default.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class FeedBackChannelRes {
    private String businessSystemCode;
    private String name;
    private List<FeedBackTypesResModel> feedBackTypes;
    /**
     * Local selection state, changed only through setSelected within this class.
     */
    private boolean selected;

    public String getBusinessSystemCode() {
        return businessSystemCode;
    }

    public String getName() {
        return name;
    }

    public List<FeedBackTypesResModel> getFeedBackTypes() {
        return feedBackTypes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
