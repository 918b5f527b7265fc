/*
 * Carries one record with fuel, repair and maintenance details for list and detail display: codes,
 * times, carrier and supplier, place, amounts, status codes with their descriptions, vehicle
 * codes, contacts, attachments and item lists. Every field is private or package-private and
 * reached through plain getters and setters that store and return values unchanged. Amounts and
 * distances are kept as strings, and each coded status sits beside a separate description string,
 * so callers do the parsing and the pairing.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

public class FuelListAndDetailResModel {

	private String code;

	private String businessTime;

	private String carrierName;

	private String supplierName;

	private String place;

	private String fuelModel;

	/**
	 * liter, kilometers and totalcost are Strings, so using them as numbers needs parsing.
	 * Double.parseDouble throws NullPointerException on null and NumberFormatException on an empty
	 * or non-numeric string.
	 */
	private String liter;

	private String kilometers;

	private String totalcost;

	private String businessType;

    /**
     * latitude and longitude have no access modifier, so code in this package can read them
     * directly as well as through the getters; both default to 0.0.
     */
    double latitude;

    double longitude;

    /**
     * fuelStatus holds the status value and fuelStatusDesc holds its text. They are set
     * separately, and nothing here keeps them in step.
     */
    private String fuelStatus;

    private String vehDragCode;

    private String vehTrailerCode;

	private String copilotDriverPhone;//副驾电话

	private String remark;//备注

	/**
	 * Null until set, and the setter stores the caller's list by reference.
	 */
	private List<UploadFileResultReqModel> attachmentList;//图片

	private List<FuelModelResModel> fuelModelList;

	private String networkBusinessType;

	private String repairStatus;

	/**
	 * repairCost and maintainCost are Strings too and need the same parsing as the fuel amounts.
	 */
	private String repairCost;

	private String maintainCost;

	/**
	 * repairItemCodeList holds item codes and repairItemList holds the item objects. They are
	 * independent fields, so their sizes and order may differ unless the code that fills them
	 * keeps them aligned.
	 */
	private List<String> repairItemCodeList;
	private List<RepairItemModel> repairItemList;

	/**
	 * The maintenance pair works the same way as the repair pair, with codes and objects in
	 * separate lists.
	 */
	private List<String> maintainItemCodeList;

	private List<RepairItemModel> maintainItemList;

	private String fuelStatusDesc;

	private String repairStatusDesc;

	private String auditReason;

	private String phone;//维修联系人

	private String pointAddr;//维修点地址

	/**
	 * An int version number that defaults to 0; this class only stores it and never compares or
	 * increments it.
	 */
	private int lockVersion;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getBusinessTime() {
		return businessTime;
	}

	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getFuelModel() {
		return fuelModel;
	}

	public void setFuelModel(String fuelModel) {
		this.fuelModel = fuelModel;
	}

	public String getLiter() {
		return liter;
	}

	public void setLiter(String liter) {
		this.liter = liter;
	}

	public String getKilometers() {
		return kilometers;
	}

	public void setKilometers(String kilometers) {
		this.kilometers = kilometers;
	}

	public String getTotalcost() {
		return totalcost;
	}

	public void setTotalcost(String totalcost) {
		this.totalcost = totalcost;
	}

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Returns 0.0 when no position was set, which cannot be told apart from a real zero
     * coordinate.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getFuelStatus() {
        return fuelStatus;
    }

    public void setFuelStatus(String fuelStatus) {
        this.fuelStatus = fuelStatus;
    }

    public String getVehDragCode() {
        return vehDragCode;
    }

    public void setVehDragCode(String vehDragCode) {
        this.vehDragCode = vehDragCode;
    }

    public String getVehTrailerCode() {
        return vehTrailerCode;
    }

    public void setVehTrailerCode(String vehTrailerCode) {
        this.vehTrailerCode = vehTrailerCode;
    }

	public List<FuelModelResModel> getFuelModelList() {
		return fuelModelList;
	}

	public void setFuelModelList(List<FuelModelResModel> fuelModelList) {
		this.fuelModelList = fuelModelList;
	}

	public String getNetworkBusinessType() {
		return networkBusinessType;
	}

	public void setNetworkBusinessType(String networkBusinessType) {
		this.networkBusinessType = networkBusinessType;
	}

	public String getRepairStatus() {
		return repairStatus;
	}

	public void setRepairStatus(String repairStatus) {
		this.repairStatus = repairStatus;
	}

	public String getRepairCost() {
		return repairCost;
	}

	public void setRepairCost(String repairCost) {
		this.repairCost = repairCost;
	}

	public String getMaintainCost() {
		return maintainCost;
	}

	public void setMaintainCost(String maintainCost) {
		this.maintainCost = maintainCost;
	}

	public List<String> getRepairItemCodeList() {
		return repairItemCodeList;
	}

	public void setRepairItemCodeList(List<String> repairItemCodeList) {
		this.repairItemCodeList = repairItemCodeList;
	}

	public List<String> getMaintainItemCodeList() {
		return maintainItemCodeList;
	}

	public void setMaintainItemCodeList(List<String> maintainItemCodeList) {
		this.maintainItemCodeList = maintainItemCodeList;
	}

	public String getFuelStatusDesc() {
		return fuelStatusDesc;
	}

	public void setFuelStatusDesc(String fuelStatusDesc) {
		this.fuelStatusDesc = fuelStatusDesc;
	}

	public String getRepairStatusDesc() {
		return repairStatusDesc;
	}

	public void setRepairStatusDesc(String repairStatusDesc) {
		this.repairStatusDesc = repairStatusDesc;
	}

	public String getAuditReason() {
		return auditReason;
	}

	public void setAuditReason(String auditReason) {
		this.auditReason = auditReason;
	}

	public String getCopilotDriverPhone() {
		return copilotDriverPhone;
	}

	public void setCopilotDriverPhone(String copilotDriverPhone) {
		this.copilotDriverPhone = copilotDriverPhone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<UploadFileResultReqModel> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<UploadFileResultReqModel> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPointAddr() {
		return pointAddr;
	}

	public void setPointAddr(String pointAddr) {
		this.pointAddr = pointAddr;
	}

	public int getLockVersion() {
		return lockVersion;
	}

	public void setLockVersion(int lockVersion) {
		this.lockVersion = lockVersion;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this object and are not
	 * mirrored into repairItemCodeList.
	 */
	public List<RepairItemModel> getRepairItemList() {
		return repairItemList;
	}

	public void setRepairItemList(List<RepairItemModel> repairItemList) {
		this.repairItemList = repairItemList;
	}

	public List<RepairItemModel> getMaintainItemList() {
		return maintainItemList;
	}

	/**
	 * Stores the reference as given; null is accepted, and later reads then return null.
	 */
	public void setMaintainItemList(List<RepairItemModel> maintainItemList) {
		this.maintainItemList = maintainItemList;
	}
}
