/*
 * Decoder that hands decode, getId and release to a ZXingDecoder named WeChatQRCode and limited to
 * QR codes. The context given to createDefault is accepted, but the wrapped decoder is built
 * without it.
 */
package com.ixvoro.android.zview.decoder.wechatqrcode;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.decoder.DecodeException;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.Decoder;
import com.ixvoro.android.zview.decoder.DecoderInfo;
import com.ixvoro.android.zview.decoder.zxing.ZXingDecoder;

import java.util.EnumSet;

/**
 * 微信二维码解码器。其原生模型(OpenCV wechat_qrcode)无法在此运行，二维码由 ZXing 解码。
 */
public final class WeChatQRCodeDecoder implements Decoder {

    private final ZXingDecoder mDecoder;

    private WeChatQRCodeDecoder(Context context) {
        // Only QR_CODE is enabled, so one-dimensional codes are not reported by this decoder.
        mDecoder = new ZXingDecoder(new DecoderInfo("WeChatQRCode"), EnumSet.of(BarcodeFormat.QR_CODE));
    }

    public static WeChatQRCodeDecoder createDefault(Context context) {
        return new WeChatQRCodeDecoder(context);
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
