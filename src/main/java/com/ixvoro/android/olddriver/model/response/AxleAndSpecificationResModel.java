/*
 * Pairs one axle count with a specification. axle is a boxed Integer, so it may be null and must
 * be checked before unboxing.
 */
package com.ixvoro.android.olddriver.model.response;

public class AxleAndSpecificationResModel {
    private Integer axle;
    private String specification;

    public Integer getAxle() {
        return axle;
    }

    public void setAxle(Integer axle) {
        this.axle = axle;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }
}
