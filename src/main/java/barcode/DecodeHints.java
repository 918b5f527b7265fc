/*
 * Holds one process-wide, mutable hint map for barcode decoding. It is filled once when the class
 * loads, so every reader of the map shares the same limit to QR and Code 128 formats and reads
 * text as UTF-8.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;

public class DecodeHints {

    public static HashMap<DecodeHintType, Object> decodeHints = new HashMap<>();

    public static boolean tryHarder = false;

    public static boolean invertedScan = false;

    static {
        Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.CODE_128));

        decodeHints.put( DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        decodeHints.put( DecodeHintType.CHARACTER_SET, "UTF-8");
    }

}
