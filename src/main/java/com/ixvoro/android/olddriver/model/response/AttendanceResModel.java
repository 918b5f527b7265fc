/*
 * Wraps a single transportation report string, which is returned and stored as is, with no parsing
 * or checks.
 */
package com.ixvoro.android.olddriver.model.response;

public class AttendanceResModel {
    private String transportationReport;

    public String getTransportationReport() {
        return transportationReport;
    }

    public void setTransportationReport(String transportationReport) {
        this.transportationReport = transportationReport;
    }
}
