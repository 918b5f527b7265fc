/* Stand-in for the BarFinder native library (the JNI bridge to a barcode-locating model; the .so is not in the tree): a plain stand-in whose finder locates nothing. */
package com.ixvoro.android.barfinder;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;

final class BarFinderJni {
    private static final AtomicLong HANDLES = new AtomicLong();

    private BarFinderJni() {}

    static long createBarFinder() {
        return HANDLES.getAndIncrement();
    }

    /** True when the model asset can be opened. */
    static boolean loadModelFromAsset(long handle, AssetManager assets, int modelType, String assetName) {
        try (InputStream in = assets.open(assetName)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** No barcode box is ever located. */
    static BarFinderResult findMat(long handle, long matNativeObj) {
        return new BarFinderResult(false, 0f, 0f, 0f, 0f, 0f, 0f);
    }

    static void release(long handle) {
    }
}
