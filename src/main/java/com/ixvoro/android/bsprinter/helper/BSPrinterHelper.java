package com.ixvoro.android.bsprinter.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixvoro.android.bsprinter.listener.OnConnectListener;
import com.ixvoro.android.bsprinter.core.BarCodeStructure;
import com.ixvoro.android.bsprinter.util.BSUtil;

import java.math.BigDecimal;

/**
 * This helper is used to use specifed printer.
 */
public class BSPrinterHelper {
    /**
     * Normal width
     */
    private static int enlargeWidth = 1;
    /**
     * Normal height
     */
    private static int enlargeHeight = 1;

    /**
     * Set only by initPrint, and compared against "CPCL" or "TSPL" by almost every method. Calling
     * a print method before initPrint throws NullPointerException. Any other value makes those
     * methods send nothing, although Print still calls MPrinterHelper.Print.
     */
    private static String mCommand;

    /**
     * Start print.
     * After initialize page and draw good, it must be executed !!!
     */
    public static void Print() throws Exception {
        //if using commandline CPCL, must invoke command formFeed()
        if (mCommand.equals("CPCL")) {
            // CPCL pages need formFeed before Print. TSPL pages go straight to Print.
            MPrinterHelper.formFeed();
        }

        MPrinterHelper.Print();
    }

    /**
     * 连接蓝牙设备
     *
     * @param deviceAddress 蓝牙地址
     */
    public static boolean connect(String deviceAddress) {
        return MPrinterHelper.connect(deviceAddress);
    }

    /**
     * Close device connection
     */
    public static boolean disconnect() {
        return MPrinterHelper.disconnect();
    }

    /**
     * 获取条码宽度
     *
     * @param seekType 选择获取类型
     * @param narrow   窄条码宽度
     * @param content  条码内容
     */
    public static float getBarcodeWidth(String seekType, int narrow, String content) {
        // Any value other than "LEFT_TO_RIGHT" measures right to left, and a null seekType throws.
        if (seekType.equals("LEFT_TO_RIGHT")) {
            return BarCodeStructure.getBarcodeWith(content, getNarrow(narrow), BarCodeStructure.SeekType.LeftToRight);
        } else {
            return BarCodeStructure.getBarcodeWith(content, getNarrow(narrow), BarCodeStructure.SeekType.RightToLeft);
        }
    }

    /**
     * Get horizontal position of barcode
     *
     * @param bcX     Horizontal position of barcode
     * @param seekType Calculate way
     * @param narrow  Narrow barcode width
     * @param content Barcode content
     */
    private static int getBarcodeX(int bcX, String seekType, int narrow, String content) {
        float width = getBarcodeWidth(seekType, narrow, content);
        BigDecimal decimal = new BigDecimal(Float.toString(width));
        // Float.toString keeps the decimal form of the float, and intValue truncates toward zero.
        // For example, width 3.9 and bcX 10 give 10 + 3 * 8 = 34.
        return bcX + decimal.intValue() * 8;
    }

    /**
     * Get reversed width
     *
     * @param font   字号
     * @param enlarge 字号倍数
     * @param content 打印内容
     */
    private static int getReverseWidth(int font, int enlarge, String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        // Every character starts at full width (16 for font 1, 24 otherwise), and each digit or
        // letter gives back half. For example, font 1, enlarge 1 and "A1" plus one other character
        // give 48 - 16 = 32.
        int width = (font == 1 ? 16 : 24) * enlarge * content.length();
        for (char c : content.toCharArray()) {
            if (BSUtil.isNumber(c) || BSUtil.isLetter(c)) {
                width = width - (font == 1 ? 8 : 12) * enlarge;
            }
        }
        return width;
    }

    /**
     * 初始化标签参数
     *
     * @param labelWidth    标签宽度
     * @param labelHeight   标签高度
     */
    public static void initPrint(String command, int labelWidth, int labelHeight) throws Exception {
        mCommand = command;
        if (command.equals("CPCL")) {
            // CPCL ignores labelWidth and multiplies the height by 8. For example, 75 becomes 600.
            MPrinterHelper.initPrint("CPCL", 0, labelHeight * 8, 1);
        }
        if (command.equals("TSPL")) {
            // The buffer is cleared only after the TSPL page is set up.
            MPrinterHelper.initPrint("TSPL", labelWidth, labelHeight);
            MPrinterHelper.setCLS();
        }
    }


    /**
     * 检查连接状态
     */
    public static boolean isConnect() {
        return MPrinterHelper.isConnect();
    }

    /**
     * 打印条形码
     *
     * @param barcodeType     条码类型
     * @param alignMode       对齐方式
     * @param left            Left Position
     * @param y               Vertical position of barcode
     * @param narrow          Narrow barcode width
     * @param narrowProportion Narrow barcode width and wide barcode width proportion
     * @param height          Barcode height
     * @param isText          Whether show text
     * @param content         Barcode content
     */
    public static void printBarcode(String barcodeType, String alignMode, int left, int y, int narrow, int narrowProportion, int height, boolean isText, String content) throws Exception {
        if (mCommand.equals("CPCL")) {
            MPrinterHelper.printBarcode(barcodeType, alignMode, left, y, narrow, narrowProportion, height, isText, 7, 2, 5, content);
        } else if (mCommand.equals("TSPL")) {
            if (TextUtils.equals(barcodeType, "VBARCODE")) {
                // Only TSPL maps "VBARCODE" to "270". CPCL passes barcodeType as given.
                barcodeType = "270";
            }
            // TSPL takes the wide bar width itself, so the ratio is converted first. CPCL receives
            // the ratio unchanged.
            MPrinterHelper.printBarcode(barcodeType, alignMode, left, y, narrow, getWide(narrow, narrowProportion), height, isText, content);
        }
    }

    /**
     * 打印边框
     *
     * @param xStart     the x-position of the upper-left corner of the box.
     * @param yStart     the y-position of the upper-left corner of the box.
     * @param xEnd       the x-position of the lower-right corner of the box.
     * @param yEnd       the y-position of the lower-right corner of the box.
     * @param lineWidth  Thickness
     */
    public static void printBox(int xStart, int yStart, int xEnd, int yEnd, int lineWidth) throws Exception {
        MPrinterHelper.printBox(xStart, yStart, xEnd, yEnd, lineWidth);
    }

    /**
     * 打印图片
     *
     * @param left   Image left position
     * @param top    Image top position
     * @param bitmap Image
     */
    public static void printImage(int left, int top, Bitmap bitmap) throws Exception {
        MPrinterHelper.printImage(left, top, bitmap, 0, 0, 0);
    }

    /**
     * 打印线段
     *
     * @param startX     Horizontal position of start
     * @param startY     Vertical position of start
     * @param endX       Horizontal position of end
     * @param endY       Vertical position of end
     * @param lineWidth  Thickness
     */
    public static void printLine(int startX, int startY, int endX, int endY, int lineWidth) throws Exception {
        if (mCommand.equals("CPCL")) {
            MPrinterHelper.printLine(startX, startY, endX, endY, lineWidth);
        } else if (mCommand.equals("TSPL")) {
            int width, height;
            // TSPL draws a line as a filled bar. Only left-to-right horizontal or top-to-bottom
            // vertical lines with positive thickness get a size. For example, (10,20)-(110,20)
            // with thickness 3 gives 100 x 3, and anything else gives 0 x 0.
            if (endX > startX && startY == endY && lineWidth > 0) {
                width = endX - startX;
                height = lineWidth;
            } else if (startX == endX && endY > startY && lineWidth > 0) {
                width = lineWidth;
                height = endY - startY;
            } else {
                width = 0;
                height = 0;
            }
            MPrinterHelper.printLine(startX, startY, width, height);
        }
    }

    /**
     * Print QR Code
     *
     * @param alignMode Align type
     * @param left      Left Position
     * @param y         Vertical position of Image QR Code
     * @param codeSize  Image QR Code size
     * @param content   Image QR Code content
     */
    public static void printQRCode(String alignMode, int left, int y, int codeSize, String content) throws Exception {
        if (mCommand.equals("CPCL")) {
            MPrinterHelper.printQRCode(alignMode, left, y, 2, codeSize, content);
        } else if (mCommand.equals("TSPL")) {
            // TSPL uses error level "H" and mode "A" here, and CPCL uses the fixed value 2 with
            // codeSize.
            printQRCode(alignMode, left, y, "H", "A", codeSize, content);
        }
    }

    /**
     * 打印反显区域
     *
     * @param left   反显区域左边位置
     * @param top    反显区域顶部位置
     * @param width  反显区域宽度
     * @param height 反显高度
     */
    private static void printReverse(int left, int top, int width, int height) throws Exception {
        if (mCommand.equals("CPCL")) {
            // CPCL takes right and bottom coordinates, so width and height are added to the
            // origin, and non-positive sizes become 0. For example, left 10 and width 50 give 60.
            width = width > 0 ? left + width : 0;
            int bottom = height > 0 ? top + height : 0;
            MPrinterHelper.printReverse(left, top, width, bottom, height);
        } else if (mCommand.equals("TSPL")) {
            MPrinterHelper.printReverse(left, top, width, height);
        }
    }

    /**
     * 打印文本
     *
     * @param mode    打印模式
     * @param left   Horizontal position
     * @param y      Vertical position
     * @param fontSize    Font size
     * @param content      Content
     */
    public static void printText(String mode, int left, int y, int fontSize, String content) throws Exception {
        if (mCommand.equals("CPCL")) {
            // Only fontSize 16 selects the larger font. Every other size maps to the same smaller
            // font: 8 on CPCL, 8 on TSPL.
            MPrinterHelper.printText(mode, left, y, fontSize == 16 ? 20 : 8, 0, content);
        } else if (mCommand.equals("TSPL")) {
            int font = fontSize == 16 ? 1 : 8;
            // TSPL "TR" prints the text in mode "0", then reverses a box sized from the same font
            // and scale over it, so the text must be drawn first. On CPCL, "TR" is passed through
            // unchanged.
            if (mode.equals("TR")) {
                // TSPL takes the scale on each text command, because setEnlarge only sends it to
                // the printer for CPCL.
                MPrinterHelper.printText("0", left, y, font, enlargeWidth, enlargeHeight, content);
                int width = getReverseWidth(font, enlargeWidth, content);
                int height = getReverseHeight(font, enlargeHeight);
                MPrinterHelper.printReverse(left, y, width, height);
            } else {
                MPrinterHelper.printText(mode, left, y, font, enlargeWidth, enlargeHeight, content);
            }
        }
    }

    /**
     * 设置字体加粗
     *
     * @param bold 加粗值
     */
    private static void setBold(int bold) throws Exception {
        // TSPL bold is on/off, so any nonzero value becomes 1, while CPCL receives the value as
        // given.
        if (mCommand.equals("TSPL") && bold != 0) {
            bold = 1;
        }
        MPrinterHelper.setBold(bold);
    }

    /**
     * 设置打印密度
     *
     * @param density  print density
     */
    private static void setDensity(int density) throws Exception {
        MPrinterHelper.setDensity(density);
    }

    /**
     * Set font scale
     *
     * @param widthScale   Horizontal scale
     * @param heightScale Vertical scale
     */
    private static void setEnlarge(int widthScale, int heightScale) throws Exception {
        // Kept in static fields so TSPL printText can apply the scale per call. Every caller
        // shares them.
        enlargeWidth = widthScale;
        enlargeHeight = heightScale;
        if (mCommand.equals("CPCL")) {
            MPrinterHelper.setEnlarge(widthScale, heightScale);
        }
    }

    /**
     * 连接蓝牙打印设备
     *
     * @param deviceAddress 设备地址
     * @param listener      Connection status callback listener
     */
    public static void connect(String deviceAddress, OnConnectListener listener) {
        MPrinterHelper.connect(deviceAddress, listener);
    }

    /**
     * 打印图片
     *
     * @param left      Image left position
     * @param top       Image top position
     * @param bitmap    Image
     * @param imageWidth   Set bitmap width when print.
     * @param imageHeight  Set bitmap height when print.
     */
    public static void printImage(int left, int top, Bitmap bitmap, int imageWidth, int imageHeight) throws Exception {
        MPrinterHelper.printImage(left, top, bitmap, imageWidth, imageHeight, 0);
    }

    /**
     * Print QR Code
     *
     * @param alignMode Align type
     * @param left      Left Position
     * @param y         Vertical position of Image QR Code
     * @param ecc       Error handling 【H M L Q】
     * @param size      Char size
     * @param content   Barcode content
     */
    public static void printQRCode(String alignMode, int left, int y, String ecc, int size, String content) throws Exception {
        if (mCommand.equals("CPCL")) {
            MPrinterHelper.printQRCode(alignMode, left, y, 2, size, content);
        } else if (mCommand.equals("TSPL")) {
            printQRCode(alignMode, left, y, ecc, "A", size, content);
        }
    }

    /**
     * Print DCode
     *
     * @param barcodeType     barcode type
     * @param alignMode       align type
     * @param seekType        Calculate way
     * @param left            Left Position
     * @param y               Vertical position of barcode
     * @param narrow          Narrow barcode width
     * @param narrowProportion Narrow barcode width and wide barcode width proportion
     * @param height          Barcode height
     * @param isText          Whether show text
     * @param content         Barcode content
     */
    public static void printBarcode(String barcodeType, String alignMode, String seekType,
                                    int left, int y, int narrow, int narrowProportion,
                                    int height, boolean isText, String content) throws Exception {
        // Only the exact string "RIGHT_TO_LEFT" shifts the start x. Every other value falls back
        // to the overload that ignores seekType.
        if (seekType.equals("RIGHT_TO_LEFT")) {//右往左，需要计算出起始x坐标
            if (mCommand.equals("CPCL")) {
                // Right-to-left barcodes move x right by the truncated barcode width times 8 and
                // pass y + height instead of y. For example, left 100 and width 12.5 give x = 100
                // + 12 * 8 = 196.
                MPrinterHelper.printBarcode(barcodeType, alignMode, getBarcodeX(left, "RIGHT_TO_LEFT", narrow, content), y + height, narrow, narrowProportion, height, isText, 7, 2, 5, content);
            } else if (mCommand.equals("TSPL")) {
                if (TextUtils.equals(barcodeType, "VBARCODE")) {
                    barcodeType = "270";
                }
                MPrinterHelper.printBarcode(barcodeType, alignMode, getBarcodeX(left, "RIGHT_TO_LEFT", narrow, content), y + height, narrow, getWide(narrow, narrowProportion), height, isText, content);
            }
        } else {
            printBarcode(barcodeType, alignMode, left, y, narrow, narrowProportion, height, isText, content);
        }
    }

    /**
     * Print Text
     *
     * @param mode Print mode
     * @param left     Horizontal position
     * @param y        Vertical position
     * @param fontSize      Font size
     * @param isBold   Bold set
     * @param content  Content
     */
    public static void printText(String mode, int left, int y, int fontSize, boolean isBold, String content) throws Exception {
        if (isBold) {
            if (mCommand.equals("CPCL")) {
                setBold(2);
            } else if (mCommand.equals("TSPL")) {
                setBold(1);
            }
        }
        printText(mode, left, y, fontSize, content);
        // Bold is sent as printer state, so it is cleared after the text. The reset runs only when
        // printText returns normally.
        setBold(0);
    }

    /**
     * Print QR Code (TSPL only)
     *
     * @param alignMode Align type
     * @param left      Left Position
     * @param y         Vertical position of QR Code
     * @param ecc       Error handling 【H M L Q】
     * @param mode      QR Code mode
     * @param size      QR Code size
     * @param content   QR Code content
     */
    public static void printQRCode(String alignMode, int left, int y, String ecc, String mode, int size, String content) throws Exception {
        // This overload sends nothing on CPCL.
        if (mCommand.equals("TSPL")) {
            // Here the "VBARCODE" to "270" mapping is applied to alignMode.
            if (TextUtils.equals(alignMode, "VBARCODE")) {
                alignMode = "270";
            }
            MPrinterHelper.printQRCode(alignMode, left, y, ecc, size, mode, content);
        }
    }

    /**
     * Print Text
     *
     * @param mode Print mode
     * @param left     Horizontal position
     * @param y        Vertical position
     * @param fontSize      Font size
     * @param factor  Print density
     * @param content  Content
     */
    public static void printText(String mode, int left, int y, int fontSize, int factor, String content) throws Exception {
        if (mCommand.equals("CPCL")) {
            setDensity(factor);
        } else if (mCommand.equals("TSPL")) {
            // TSPL density is the factor times 3. For example, factor 2 sends 6. Density returns
            // to 0 after the text.
            setDensity(factor * 3);
        }
        printText(mode, left, y, fontSize, content);
        setDensity(0);
    }

    /**
     * Print Text
     *
     * @param mode Print mode
     * @param left     Horizontal position
     * @param y        Vertical position
     * @param fontSize      Font size
     * @param isBold   Bold set
     * @param factor  Print density
     * @param content  Content
     */
    public static void printText(String mode, int left, int y, int fontSize, boolean isBold, int factor, String content) throws Exception {
        if (isBold) {
            if (mCommand.equals("CPCL")) {
                setBold(2);
            } else if (mCommand.equals("TSPL")) {
                setBold(1);
            }
        }
        // Bold and density are both set before the text and both reset afterwards.
        if (mCommand.equals("CPCL")) {
            setDensity(factor);
        } else if (mCommand.equals("TSPL")) {
            setDensity(factor * 3);
        }
        printText(mode, left, y, fontSize, content);
        setBold(0);
        setDensity(0);
    }

    /**
     * Print Text
     *
     * @param mode Print mode
     * @param left     Horizontal position
     * @param y        Vertical position
     * @param fontSize      Font size
     * @param scaleX   Horizontal scale
     * @param scaleY   Vertical scale
     * @param content  Content
     */
    public static void printText(String mode, int left, int y, int fontSize, int scaleX, int scaleY, String content) throws Exception {
        // Scale is sent only when an axis exceeds 1. The reset to 1 x 1 afterwards means values of
        // 1 or less print at normal size.
        if (scaleX > 1 || scaleY > 1) {
            setEnlarge(scaleX, scaleY);
        }
        printText(mode, left, y, fontSize, content);
        // Resets the shared static scale and, on CPCL, the printer scale, so later plain text is
        // not enlarged.
        setEnlarge(1, 1);
    }

    /**
     * Print Text
     *
     * @param mode Print mode
     * @param left     Horizontal position
     * @param y        Vertical position
     * @param fontSize      Font size
     * @param scaleX   Horizontal scale
     * @param scaleY   Vertical scale
     * @param isBold   Bold set
     * @param content  Content
     */
    public static void printText(String mode, int left, int y, int fontSize, int scaleX, int scaleY, boolean isBold, String content) throws Exception {
        if (scaleX > 1 || scaleY > 1) {
            setEnlarge(scaleX, scaleY);
        }
        if (isBold) {
            if (mCommand.equals("CPCL")) {
                setBold(2);
            } else if (mCommand.equals("TSPL")) {
                setBold(1);
            }
        }
        printText(mode, left, y, fontSize, content);
        setEnlarge(1, 1);
        setBold(0);
    }

    /**
     * Print Text
     *
     * @param mode Print mode
     * @param left     Horizontal position
     * @param y        Vertical position
     * @param fontSize      Font size
     * @param scaleX   Horizontal scale
     * @param scaleY   Vertical scale
     * @param factor  Print density
     * @param content  Content
     */
    public static void printText(String mode, int left, int y, int fontSize, int scaleX, int scaleY, int factor, String content) throws Exception {
        if (scaleX > 1 || scaleY > 1) {
            setEnlarge(scaleX, scaleY);
        }
        if (mCommand.equals("CPCL")) {
            setDensity(factor);
        } else if (mCommand.equals("TSPL")) {
            setDensity(factor * 3);
        }
        printText(mode, left, y, fontSize, content);
        setEnlarge(1, 1);
        setDensity(0);
    }

    /**
     * Print Text
     *
     * @param mode Print mode
     * @param left     Horizontal position
     * @param y        Vertical position
     * @param fontSize      Font size
     * @param scaleX   Horizontal scale
     * @param scaleY   Vertical scale
     * @param isBold   Bold set
     * @param factor  Print density
     * @param content  Content
     */
    public static void printText(String mode, int left, int y, int fontSize, int scaleX, int scaleY, boolean isBold, int factor, String content) throws Exception {
        if (scaleX > 1 || scaleY > 1) {
            setEnlarge(scaleX, scaleY);
        }
        if (isBold) {
            if (mCommand.equals("CPCL")) {
                setBold(2);
            } else if (mCommand.equals("TSPL")) {
                setBold(1);
            }
        }
        if (mCommand.equals("CPCL")) {
            setDensity(factor);
        } else if (mCommand.equals("TSPL")) {
            setDensity(factor * 3);
        }
        printText(mode, left, y, fontSize, content);
        // Every style set above is reset here after the text, in the order scale, density, bold.
        setEnlarge(1, 1);
        setDensity(0);
        setBold(0);
    }

    /**
     * Get narrow barcode width
     *
     * @param length Minimum size of a bar
     */
    private static float getNarrow(int length) {
        // For example, length 2 gives (2 + 1) * 0.125 = 0.375.
        return (float)((length+1) * 0.125);
    }

    /**
     * Get reversed height
     *
     * @param font 字号
     * @param enlarge 字号倍数
     */
    private static int getReverseHeight(int font, int enlarge) {
        // Font 1 is 16 high, any other font is 24, and both are multiplied by the scale. For
        // example, font 8 and enlarge 2 give 48.
        return enlarge * (font == 1 ? 16 : 24);
    }

    /**
     * Get wide bar width from narrow width and wide to narrow ratio
     *
     * @param wide  narrow bar width
     * @param space wide to narrow ratio (1, 2 or 3)
     */
    private static int getWide(int wide, int space) {
        // A ratio of 1, 2 or 3 multiplies the narrow width. For example, 2 with ratio 3 gives 6,
        // and any other ratio returns the narrow width unchanged.
        int w = wide;
        if (space == 1) {
            w = wide;
        } else if (space == 2) {
            w = 2 * wide;
        } else if (space == 3) {
            w = 3 * wide;
        }
        return w;
    }
}
