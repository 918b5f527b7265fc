/*
 * Query for a paged list of fuel records, filtered by fuel status and repair status strings.
 */
package com.ixvoro.android.olddriver.model.request;

public class FuelRecordListReqModel {

    private String fuelStatus;

    private String repairStatus;

    /**
     * page starts at 1 and pageSize at 10, so a new instance asks for page 1 with 10 per page; the
     * setters accept any int, including zero or negative values.
     */
    private int page = 1;

    private int pageSize = 10;

    public String getFuelStatus() {
        return fuelStatus;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRepairStatus() {
        return repairStatus;
    }

    public void setFuelStatus(String fuelStatus) {
        this.fuelStatus = fuelStatus;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRepairStatus(String repairStatus) {
        this.repairStatus = repairStatus;
    }
}
