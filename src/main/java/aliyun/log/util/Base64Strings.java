/*
 * Returns Android's Base64 encoding of the bytes with DEFAULT flags as a String.
 */
package aliyun.log.util;

import android.util.Base64;

public class Base64Strings {
    public static String encodeToString(byte[] buf) {
        return new String(Base64.encode(buf, Base64.DEFAULT));
    }

}
