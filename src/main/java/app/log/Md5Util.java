/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or an empty string for empty
 * input or a missing algorithm.
 */
package app.log;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII text the digest depends
            // on it.
            byte[] bytes = md.digest(message.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xff);

                // Padding keeps two characters per byte: 0x0a gives "a", stored as "0a".
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
