/*
 * Describes what kind of content was decoded as a name such as "BarCode", plus an optional subtype
 * such as "Code128". Static factories give one instance per fixed kind.
 */
package com.ixvoro.android.zview.decoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContentType {
    public final String subType;

    public final String name;

    public ContentType(String name) {
        this.name = name;
        // An empty subtype makes hasSubType return false.
        this.subType = "";
    }

    public ContentType(String name, String subType) {
        this.name = name;
        this.subType = subType;
    }

    public static ContentType barCode() {
        return new ContentType(BAR_CODE);
    }

    public static ContentType create(@Type String type, String subType) {
        return new ContentType(type, subType);
    }

    public static ContentType empty() {
        return new ContentType(EMPTY);
    }

    public static ContentType phoneNumber() {
        return new ContentType(PHONE_NUMBER);
    }

    public static ContentType qrCode() {
        return new ContentType(QR_CODE);
    }

    public static ContentType unknown() {
        return new ContentType(UNKNOWN);
    }

    public String getName() {
        return name;
    }

    public String getSubType() {
        return subType;
    }

    public boolean hasSubType() {
        // Null and empty subtypes both count as absent.
        return subType != null && !subType.isEmpty();
    }

    @Override
    public String toString() {
        // Only the name is returned; the subtype is left out.
        return name;
    }

    /**
     * Source-only marker on create's type parameter; nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static final String UNKNOWN = "Unknown";
    public static final String EMPTY = "Empty";
    public static final String PHONE_NUMBER = "PhoneNumber";
    public static final String BAR_CODE = "BarCode";
    public static final String QR_CODE = "QRCode";

    /**
     * Subtype values used together with BAR_CODE.
     */
    public static class BarCodeType {
        public static final String CODE_128 = "Code128";
    }
}
