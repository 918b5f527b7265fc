/*
 * Serializable without a serialVersionUID, so changing its fields changes the computed stream
 * version.
 */
package com.ixvoro.android.olddriver.model.request;

import java.io.Serializable;

public class UploadFileResultReqModel implements Serializable {
    public String fileKey;
    public String fileName;
    public String file;
    public long fileLenth;
    public String type;
    public String originalFile;
}
