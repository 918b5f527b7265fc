/*
 * Photo activity details: detail list, batch flag, name, date, location head and a method code
 * readable only via getMethod.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class PhotoActivityDetailsResModel {
    public List<PhotoDetailResModel> details;
    public boolean isBatch;
    public String activityName;
    public String date;
    public SimpleLocationHeadResModel locationInfo;
    private int method;

    public int getMethod() {
        return method;
    }
}
