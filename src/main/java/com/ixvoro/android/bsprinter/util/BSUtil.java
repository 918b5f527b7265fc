/*
 * Byte-array and character helpers for building printer output. They cover hex dumps, joining and
 * copying arrays through reflection, character class checks and null-tolerant number and JSON
 * reads. The array helpers treat null as an empty array.
 */
package com.ixvoro.android.bsprinter.util;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BSUtil {
    public static String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String hex;
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending. Example: -1 gives "ff"
            // and becomes "FF"; 10 gives "a", which is padded to "0A".
            hex = Integer.toHexString(0xFF & bArray[i]);
            if (hex.length() < 2)
                sb.append(0);
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] add(byte[] arr, byte[] arr1) {
        return (byte[]) realAddArr(arr, arr1);
    }

    private static Object realAddArr(Object arr, Object arr1) {
        // With both inputs null the result is null. With one null, the result is a copy of the
        // other rather than the same array.
        if (arr == null && arr1 == null) {
            return null;
        } else if (arr == null) {
            return realCopy(arr1);
        } else if (arr1 == null) {
            return realCopy(arr);
        } else {
            int len1 = getLength(arr);
            int len2 = getLength(arr1);
            // The element type comes from the first array.
            Object result = Array.newInstance(arr.getClass().getComponentType(), len1 + len2);
            System.arraycopy(arr, 0, result, 0, len1);
            System.arraycopy(arr1, 0, result, len1, len2);
            return result;
        }
    }

    private static Object realCopy(Object arr) {
        if (arr == null) {
            return null;
        } else {
            int start = 0;
            int end = getLength(arr);
            return realSubArray(arr, start, end);
        }
    }

    private static Object realSubArray(Object arr, int start, int end) {
        if (arr == null) {
            return null;
        } else {
            // Start and end are clamped to the array. Example: length 5, start -2, end 9 becomes
            // 0..5, a copy of all 5 elements. Ranges with end ≤ start give an empty array.
            if (start < 0) {
                start = 0;
            }

            int tempLen = getLength(arr);
            if (end > tempLen) {
                end = tempLen;
            }

            int distLen = end - start;
            Class type = arr.getClass().getComponentType();
            if (distLen <= 0) {
                return Array.newInstance(type, 0);
            } else {
                Object result = Array.newInstance(type, distLen);
                System.arraycopy(arr, start, result, 0, distLen);
                return result;
            }
        }
    }

    private static int getLength(Object arr) {
        if (arr == null) {
            return 0;
        } else {
            return Array.getLength(arr);
        }
    }

    public static boolean isChinese(char c) {
        // 0x4E00–0x9FA5 is the CJK Unified Ideographs block.
        return c >= 0x4E00 && c <= 0X9FA5;// 根据字节码判断
    }

    public static boolean isLetter(char c) {
        return (c >= 65 && c <= 90) || (c >= 97 && c <= 122);// 大小写字母
    }

    public static boolean isNumber(char c) {
        return c >= 48 && c <= 57;// 数字
    }

    public static boolean isChineseCharacter(CharSequence chineseStr) {
        // True when any character lies outside 0x00–0xFF. Example: "abc" and "é" give false; any
        // CJK character gives true.
        Matcher m = Pattern.compile("[^\\x00-\\xff]").matcher(chineseStr);
        return m.find();
    }

    public static int getInteger(Object obj) {
        // Null counts as 0.
        if (obj == null) {
            obj = 0;
        }
        // Decimal text is truncated toward zero, so "3.9" gives 3. Text that is not a number makes
        // BigDecimal throw NumberFormatException.
        return new BigDecimal(String.valueOf(obj)).intValue();
    }

    public static String optString(JSONObject json, String name) {
        // A missing key and a JSON null both give "".
        return !json.isNull(name) ? json.optString(name, "") : "";
    }

    public static Object optObject(JSONObject json, String name) {
        return json.isNull(name) ? null : json.opt(name);
    }
}
