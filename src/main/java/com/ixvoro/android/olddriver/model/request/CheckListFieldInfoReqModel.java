/*
 * Holds a gid, a remark and an options list typed with the response option model.
 */
package com.ixvoro.android.olddriver.model.request;

import com.ixvoro.android.olddriver.model.response.OptionResModel;
import java.util.List;

public class CheckListFieldInfoReqModel {
    private String gid;
    private String remark;
    /**
     * setOptions stores the caller's list reference, so later changes to that list show here as
     * well.
     */
    private List<OptionResModel> options;

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOptions(List<OptionResModel> options) {
        this.options = options;
    }
}
