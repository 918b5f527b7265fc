package com.ixvoro.android.bsprinter.core;

/**
 * CODE128 条码宽度估算
 */
public class BarCodeStructure {

    /** 查找数字对(C 字符集)的方向 */
    public enum SeekType {
        LeftToRight, RightToLeft
    }

    /**
     * 估算 CODE128 条码宽度：起始符、数据符、校验符各 11 个模块，终止符 13 个模块；
     * 连续 4 个以上数字(全为数字时 2 个以上)按 C 字符集两位一符计算，并计入字符集切换符。
     *
     * @param text   条码内容
     * @param narrow 窄条(模块)宽度
     * @param type   数字配对的查找方向
     * @return 模块数 × 窄条宽度
     */
    public static float getBarcodeWith(String text, float narrow, SeekType type) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        String s = type == SeekType.RightToLeft ? new StringBuilder(text).reverse().toString() : text;
        int length = s.length();
        int symbols = 0;
        boolean setC = false;
        boolean first = true;
        int i = 0;
        while (i < length) {
            int run = 0;
            while (i + run < length && Character.isDigit(s.charAt(i + run))) {
                run++;
            }
            boolean allDigits = run == length;
            if (run >= 4 || (allDigits && run >= 2)) {
                int pairs = run / 2;
                if (!setC && !first) {
                    symbols++; // 切换到 C 字符集
                }
                setC = true;
                symbols += pairs;
                i += pairs * 2;
                if (run % 2 == 1) {
                    symbols += 2; // 切换回 B 字符集并输出剩余的一位数字
                    setC = false;
                    i++;
                }
            } else {
                if (setC) {
                    symbols++; // 切换回 B 字符集
                    setC = false;
                }
                symbols++;
                i++;
            }
            first = false;
        }
        int modules = 11 + symbols * 11 + 11 + 13;
        return modules * narrow;
    }
}
