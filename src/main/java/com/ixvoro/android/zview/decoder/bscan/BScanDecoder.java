/*
 * Decoder that hands decode, getId and release to a ZXingDecoder named BScan and limited to six
 * one-dimensional formats: CODE_128, CODE_39, CODE_93, EAN_13, EAN_8 and ITF.
 */
package com.ixvoro.android.zview.decoder.bscan;

import com.google.zxing.BarcodeFormat;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.decoder.DecodeException;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.Decoder;
import com.ixvoro.android.zview.decoder.DecoderInfo;
import com.ixvoro.android.zview.decoder.zxing.ZXingDecoder;

import java.util.EnumSet;

/**
 * BScan 条码解码器。其原生解码库无法在此运行，一维码由 ZXing 解码。
 */
public final class BScanDecoder implements Decoder {

    /**
     * Created and owned here; no other reference to it leaves this class.
     */
    private final ZXingDecoder mDecoder;

    private BScanDecoder() {
        mDecoder = new ZXingDecoder(new DecoderInfo("BScan"),
                EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                        BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF));
    }

    public static BScanDecoder create() {
        return new BScanDecoder();
    }

    @Override
    public DecodeResult decode(ImageData source) throws DecodeException {
        return mDecoder.decode(source);
    }

    @Override
    public String getId() {
        return mDecoder.getId();
    }

    /**
     * No parameters are supported: every name reads as null and every write reports false with no
     * change.
     */
    @Override
    public Object getParam(String name) {
        return null;
    }

    @Override
    public boolean setParam(String name, Object param) {
        return false;
    }

    /**
     * Frees the wrapped decoder, which this object owns.
     */
    @Override
    public void release() {
        mDecoder.release();
    }
}
