/*
 * Null-tolerant helpers for adding, rounding, formatting and parsing Double values, using
 * BigDecimal where exact decimal arithmetic matters. Null, zero or empty input gives zero or
 * "0.00" instead of an error. The exception is roundStringToTwoDecimals, which returns null for an
 * empty string.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtils {
    public static Double add(Double d1, Double d2) {
        // valueOf uses the double's shortest decimal form, so 0.1 + 0.2 gives 0.3 here, not
        // 0.30000000000000004. If both arguments are null the result is 0.0.
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (d1 != null) {
            bigDecimal = BigDecimal.valueOf(d1);
        }
        if (d2 != null) {
            bigDecimal = bigDecimal.add(BigDecimal.valueOf(d2));
        }
        return bigDecimal.doubleValue();
    }

    /**
     * 将null转换为0
     *
     * @param d 要转换的数
     * @return 如果为null，返回0，如果不为null，返回d
     */
    public static Double nullToZero(Double d) {
        if (d == null) {
            return 0d;
        } else {
            return d;
        }
    }

    public static Double roundToTwoDecimals(Double d) {
        if (d == null || d == 0) {
            return 0d;
        }
        // Rounds half up on the decimal form: 2.345 becomes 2.35 and 2.344 becomes 2.34.
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatTwoDecimals(Double d) {
        if (d == null || d == 0) {
            return "0.00";
        }
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", d);
    }

    public static String roundStringToTwoDecimals(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // parseNumber maps unparsable text to 0, so "abc" gives "0.0". The output is a double's
        // string form, so 1.5 gives "1.5", not "1.50".
        Double val = BigDecimal.valueOf(parseNumber(str)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return val + "";
    }

    public static Double parseNumber(String str) {
        Double doubleVal = 0d;
        if (TextUtils.isEmpty(str)) {
            return doubleVal;
        }
        // Input with a leading dot such as ".5" shows a warning toast but is still accepted: it
        // becomes "0.5" and is parsed.
        if (str.startsWith(".")) {
            AppUtils.showToast("输入格式不正确哦！");
            str = "0" + str;
        }
        try {
            doubleVal = Double.valueOf(str);
        } catch (NumberFormatException e) {
        }
        return doubleVal;
    }
}
