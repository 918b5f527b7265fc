/*
 * Exposes a contract's id, name, URL, QR code model and status through getters only.
 */
package com.ixvoro.android.olddriver.model.response;

public class PaperlessCertificatePdfResModel {

    /**
     * The class has getters but no setters, so outside code can read these fields but cannot
     * assign them through its methods.
     */
    private String contractId;
    private String contractName;
    private String contractUrl;
    private PaperlessQRCodeResModel qrCode;
    private int status;
    private String statusName;

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public PaperlessQRCodeResModel getQrCode() {
        return qrCode;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
