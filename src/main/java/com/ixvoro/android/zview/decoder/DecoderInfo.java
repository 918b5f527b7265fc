/*
 * Names a decoder and an optional version, and joins them into an id.
 */
package com.ixvoro.android.zview.decoder;

import android.text.TextUtils;

public class DecoderInfo {
    public final String name;
    public final String version;

    public DecoderInfo(String name) {
        this.name = name;
        this.version = "";
    }

    public DecoderInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getId() {
        // For name "BarFinder" and version "d3" this gives "BarFinder-d3"; a null or empty version
        // gives the name alone.
        return TextUtils.isEmpty(version) ? name : name + "-" + version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return getId();
    }
}
