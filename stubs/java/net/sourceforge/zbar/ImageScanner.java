/* Stand-in for ZBar (native code): the scanning is done by ZXing core on the GREY image data. */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scans a GREY image with ZXing. setConfig(symbol, Config.ENABLE, 0/1) switches a symbology off or
 * on; symbol 0 means all of them. All are on at first. Only symbologies with a ZXing reader
 * (CODE128 here) are read.
 */
public class ImageScanner {
    private boolean allEnabled = true;
    private final Set<BarcodeFormat> enabled = EnumSet.noneOf(BarcodeFormat.class);
    private final List<Symbol> results = new ArrayList<>();

    public void setConfig(int symbol, int config, int value) {
        if (config != Config.ENABLE) {
            return;
        }
        if (symbol == Symbol.NONE) {
            allEnabled = value != 0;
            enabled.clear();
            return;
        }
        BarcodeFormat f = format(symbol);
        // Symbol values other than QRCODE and CODE128 are dropped here, while ZBar switches those
        // symbologies as well.
        if (f == null) {
            return;
        }
        if (value != 0) {
            enabled.add(f);
        } else {
            enabled.remove(f);
        }
    }

    private static BarcodeFormat format(int symbol) {
        if (symbol == Symbol.QRCODE) {
            return BarcodeFormat.QR_CODE;
        }
        return symbol == Symbol.CODE128 ? BarcodeFormat.CODE_128 : null;
    }

    private static int symbolOf(BarcodeFormat f) {
        if (f == BarcodeFormat.QR_CODE) {
            return Symbol.QRCODE;
        }
        return f == BarcodeFormat.CODE_128 ? Symbol.CODE128 : Symbol.NONE;
    }

    /** The number of symbols found (0 or 1); they are then in getResults(). */
    public int scanImage(Image image) {
        results.clear();
        if (!"GREY".equals(image.getFormat()) && !"Y800".equals(image.getFormat())) {
            throw new UnsupportedOperationException("unsupported image format " + image.getFormat());
        }
        byte[] data = image.getData();
        int w = image.getWidth();
        int h = image.getHeight();
        if (data == null || w <= 0 || h <= 0 || data.length < w * h) {
            return 0;
        }
        // With no per-symbology setting, only CODE_128 is tried, although ZBar reads QR codes and
        // other symbologies by default.
        Set<BarcodeFormat> formats = allEnabled ? EnumSet.of(BarcodeFormat.CODE_128) : enabled;
        if (formats.isEmpty()) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(formats));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false);
            // At most one symbol is decoded a scan here, while ZBar reports every symbol it finds
            // in the image.
            Result r = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            results.add(new Symbol(symbolOf(r.getBarcodeFormat()), r.getText()));
        } catch (ReaderException e) {
            return 0;
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }

    public void destroy() {
        results.clear();
    }
}
