/* Stand-in for the hdgq freight location-reporting SDK (vendor AAR, not on Maven Central): accepts every call. */
package com.hdgq.locationlib.entity;

public class Constants {
    public static String ENVIRONMENT = "release";
}
