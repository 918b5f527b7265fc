/*
 * A repair entry that nests its own type through partList, forming a tree of categories and parts.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class RepairItemModel {
    public String code;
    public String categoryName;
    public String partName;
    public String remark;
    public int type;
    public boolean isSelected;
    public List<RepairItemModel> partList;
}
