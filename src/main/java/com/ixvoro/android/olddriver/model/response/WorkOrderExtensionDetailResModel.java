/*
 * One extension block of a work order: a label, images, remark lines and a showAll flag, the only
 * field with a setter.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class WorkOrderExtensionDetailResModel {
    private List<ImageResModel> images;
    private List<String> remark;
    /**
     * Starts false; setShowAll can flip it after loading.
     */
    private boolean showAll;
    private String label;

    public List<ImageResModel> getImages() {
        return images;
    }

    public List<String> getRemark() {
        return remark;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public String getLabel() {
        return label;
    }
}
