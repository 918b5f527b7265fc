/*
 * Decoder contract: decode an ImageData, report an id, access named parameters, and free
 * resources.
 */
package com.ixvoro.android.zview.decoder;

import com.ixvoro.android.zview.core.image.ImageData;

/**
 * 解码器：对一帧图像解码，并可按名称读写参数
 */
public interface Decoder {

    DecodeResult decode(ImageData source) throws DecodeException;

    String getId();

    Object getParam(String name);

    boolean setParam(String name, Object param);

    void release();
}
