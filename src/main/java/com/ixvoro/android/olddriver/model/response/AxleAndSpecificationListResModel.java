/*
 * Supplies option lists for axle counts, car specifications and trailer specifications, all as
 * strings. The getters hand back the stored lists themselves, so a caller that changes one changes
 * this object's contents.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * <pre>
 *     @desc : 获取轴数和车型
 * </pre>
 */
public class AxleAndSpecificationListResModel {
    /**
     * Axle counts arrive here as strings, whereas AxleAndSpecificationResModel holds a single axle
     * as an Integer.
     */
    private List<String> axleList;
    private List<String> carSpecificationList;
    private List<String> trailerSpecificationList;

    public List<String> getAxleList() {
        return axleList;
    }

    public void setAxleList(List<String> axleList) {
        this.axleList = axleList;
    }

    public List<String> getCarSpecificationList() {
        return carSpecificationList;
    }

    public void setCarSpecificationList(List<String> carSpecificationList) {
        this.carSpecificationList = carSpecificationList;
    }

    public List<String> getTrailerSpecificationList() {
        return trailerSpecificationList;
    }

    public void setTrailerSpecificationList(List<String> trailerSpecificationList) {
        this.trailerSpecificationList = trailerSpecificationList;
    }
}
