/*
 * Describes one feedback type by its name, gid and description, with flags for required remark and
 * image input and a select flag.
 */
package com.ixvoro.android.olddriver.model.response;

public class FeedBackTypesResModel {
    public boolean isSelect;
    public String typeDescription;
    public boolean isRemarkRequired;
    public boolean isImageRequired;
    public String feedBackTypeGid;
    public String feedBackTypeName;
}
