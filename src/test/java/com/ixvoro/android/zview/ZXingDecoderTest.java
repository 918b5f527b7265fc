/*
 * Builds NV21 camera frames in memory and passes them to the ZXing-backed decoder: a frame whose
 * luma plane is a 240×240 QR code from ZXing's own writer must decode to the encoded text, and an
 * all-white frame must report no result.
 */
package com.ixvoro.android.zview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.ImageFormat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.zxing.ZXingDecoder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 85: a camera frame (NV21) holding a QR code is decoded to its text; a blank frame decodes to nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZXingDecoderTest {
    @Test
    public void decodesQrCodeFromCameraFrame() throws Exception {
        DecodeResult result = ZXingDecoder.create().decode(frame(new QRCodeWriter().encode("YD20240001", BarcodeFormat.QR_CODE, 240, 240)));
        assertTrue(result.decoded);
        assertEquals("YD20240001", result.content);
    }

    @Test
    public void blankFrameIsNotDecoded() throws Exception {
        DecodeResult result = ZXingDecoder.create().decode(frame(new BitMatrix(240, 240)));
        assertFalse(result.decoded);
    }

    /** An NV21 frame: the Y plane from the matrix (black on white), neutral chroma. */
    private static ImageData frame(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        // NV21 is a full-size Y plane followed by interleaved chroma at quarter resolution, so
        // 240×240 needs 57600 + 28800 = 86400 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is the zero point for chroma, which leaves the frame grey-scale; the luma bytes are
        // overwritten below.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A set module becomes black (0) and an unset one white (255); a new BitMatrix has
                // no bits set, so the blank test's frame is uniformly white.
                nv21[y * w + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return ImageData.fromYuvBytes(nv21, ImageFormat.NV21, w, h, 0);
    }
}
