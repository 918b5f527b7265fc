package com.ixvoro.android.bsprinter.command;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.ixvoro.android.bsprinter.command.cpcl.CPCLCommand;
import com.ixvoro.android.bsprinter.command.cpcl.ICPCLCommand;
import com.ixvoro.android.bsprinter.command.jlp352.IJLP352Command;
import com.ixvoro.android.bsprinter.command.jlp352.JLP352Command;
import com.ixvoro.android.bsprinter.command.tspl.ITSPLCommand;
import com.ixvoro.android.bsprinter.command.tspl.TSPLCommand;
import com.ixvoro.android.bsprinter.command.xt413.IXT413Command;
import com.ixvoro.android.bsprinter.command.xt413.XT413Command;
import com.ixvoro.android.bsprinter.core.BarCodeStructure;
import com.ixvoro.android.bsprinter.core.ImageDataCore;
import com.ixvoro.android.bsprinter.util.BSUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印机指令生成
 */
public class BTCommand {

    public static final String TSPL = "TSPL";
    public static final String CPCL = "CPCL";
    public static final String XT413 = "XT413";
    public static final String JLP352 = "JLP352";

    // 三种简单文本对齐方式
    public static final String LEFT = "LEFT";
    public static final String RIGHT = "RIGHT";
    public static final String CENTER = "CENTER";

    public static final String LEFT_TO_RIGHT = "LEFT_TO_RIGHT";
    public static final String RIGHT_TO_LEFT = "RIGHT_TO_LEFT";

    public static final String LANGUAGE_GB = "gb2312";

    // 二维码模式
    public static final String MODE_MANUAL = "M";// 手动
    public static final String MODE_AUTO = "A";// 自动

    // 二维码容错率
    public static final String LEVEL_L = "L";// 7%
    public static final String LEVEL_M = "M";// 15%
    public static final String LEVEL_Q = "Q";// 25%
    public static final String LEVEL_H = "H";// 30%

    // 条码打印角度
    public static final String BARCODE = "0";
    public static final String BARCODE90 = "90";
    public static final String BARCODE180 = "180";
    public static final String BARCODE270 = "270";
    public static final String VBARCODE = "VBARCODE";

    // 反白文字
    public static final String TEXT_WHITE = "TR";

    // 文本打印角度
    public static final String TEXT = "0";
    public static final String TEXT90 = "90";
    public static final String TEXT180 = "180";
    public static final String TEXT270 = "270";

    // 打印字体设置
    public static final String CP874 = "CP874";   //泰国字体
    public static final String CHINA = "CHINA";   //国标
    public static final String USA = "USA";       //英标

    public static final int TEXT_SIZE_16 = 16;    //16号文字尺寸
    public static final int TEXT_SIZE_24 = 24;    //24号文字尺寸

    // 条形码类型
    public static String CODABAR = "CODABAR";
    public static String CODABAR16 = "CODABAR16";
    public static String CODE128 = "128";
    public static String CODE128M = "128M";
    public static String CODE39 = "39";
    public static String CODE39C = "39C";
    public static String CODE93 = "93";
    public static String EAN128 = "EAN128";
    public static String EAN13 = "EAN13";
    public static String EAN132 = "EAN132";
    public static String EAN135 = "EAN135";
    public static String EAN8 = "EAN8";
    public static String EAN82 = "EAN82";
    public static String EAN85 = "EAN85";
    public static String F39 = "F39";
    public static String F39C = "F39C";
    public static String FIM = "FIM";
    public static String I2OF5 = "I2OF5";
    public static String I2OF5C = "I2OF5C";
    public static String I2OF5G = "I2OF5G";
    public static String ITF14 = "ITF14";
    public static String MSI = "MSI";
    public static String MSI10 = "MSI10";
    public static String MSI1010 = "MSI1010";
    public static String MSI1110 = "MSI1110";
    public static String POSTNET = "POSTNET";
    public static String UCCEAN128 = "UCCEAN128";
    public static String UPCA = "UPCA";
    public static String UPCA2 = "UPCA2";
    public static String UPCA5 = "UPCA5";
    public static String UPCE = "UPCE";
    public static String UPCE2 = "UPCE2";
    public static String UPCE5 = "UPCE5";

    /**
     * volatile, so a thread that sees a non-null instance in getDefault also sees it fully
     * constructed.
     */
    static volatile BTCommand commandInstance = null;

    private static String mCommand;
    //存储所有指令
    private static List<byte[]> commands;

    //cpcl命令
    private static ICPCLCommand cpclCommand;
    //tspl命令
    private static ITSPLCommand tsplCommand;
    //xt413命令
    private static IXT413Command xt413Command;
    //jlp352命令
    private static IJLP352Command jlp352Command;

    /**
     * 指令生成类初始化方法
     *
     * @param command     cpcl指令
     * @param columnCount 打印宽度
     * @param height      打印长度
     */
    public BTCommand init(String command, int columnCount, int height) throws Exception {
        // Same as the four-argument init with a column offset of 0.
        return init(command, 0, columnCount, height);
    }

    /**
     * 增加文本对齐方式
     *
     * @param align
     * @return
     * @throws Exception
     */
    public BTCommand printAlign(String align) throws Exception {
        // Only LEFT, CENTER or RIGHT add a command, and only for CPCL. Any other value, or any
        // other dialect, adds nothing.
        if (CPCL.equals(mCommand) && !TextUtils.isEmpty(align) && (TextUtils.equals(align, LEFT) || TextUtils.equals(align, CENTER) || TextUtils.equals(align, RIGHT))) {
            commands.add(cpclCommand.getAlignCommand(align).getBytes("gb2312"));
        }
        return this;
    }

    /**
     * 打印文本自动换行
     *
     * @param left  画框起始位置
     * @param top   画框起始位置
     * @param right 画框结束位置
     * @param text  打印文本
     * @return
     */
    public BTCommand printAutoText(int left, int top, int right, int bottom, int textSize, String text) throws Exception {
        if (TextUtils.isEmpty(text))
            return this;
        int realWidth = right - left;
        int realHeight = bottom - top;
        int lineCount = 0;//行数
        int lineWidth = 0;//行宽
        int startX = 0;
        int endX;
        int textLength = text.length();
        // Splits the text into lines by estimated width. A Chinese character counts as textSize
        // dots and any other character as half of that. A line is flushed as soon as it would
        // leave no room for one more full-width character. Example: textSize 24, right - left 200,
        // all Chinese: after 8 characters lineWidth is 192, and 192 + 24 > 200, so those 8
        // characters (192 dots) go on the line.
        for (endX = 0; endX < textLength; ) {
            endX += 1;
            // The last character is not measured. Whatever remains from startX goes on row
            // lineCount, which after each flush already points at the next free row, when that
            // row fits the same height limit as the flushed rows.
            if (endX >= textLength) {
                if ((lineCount + 1) * (textSize + 2) <= realHeight) {
                    printText(TEXT, left, top + lineCount * (textSize + 2), textSize, text.substring(startX, endX));
                }
                break;
            }
            String textTemp = text.substring(endX - 1, endX);
            if (BSUtil.isChineseCharacter(textTemp)) {
                lineWidth += textSize;
            } else {
                lineWidth += (textSize / 2);
            }

            if (lineWidth + textSize <= realWidth) {
                continue;
            }
            lineCount += 1;
            lineWidth = 0;
            // Lines are spaced textSize + 2 dots apart. Once the next line would pass bottom -
            // top, the loop stops and the rest of the text is not printed.
            if (lineCount * (textSize + 2) > realHeight) {
                break;
            }
            // lineCount was incremented just above, so lineCount - 1 is the row this segment
            // belongs on.
            printText(TEXT, left, top + (lineCount - 1) * (textSize + 2), textSize, text.substring(startX, endX));
            startX = endX;
        }
        return this;
    }

    /**
     * 打印条形码，相对于printBarcode可以自动居中
     *
     * @param level       条形码的方向
     * @param text        条形码类型
     * @param x
     * @param y
     * @param columnCount 宽度等级
     * @param enlarge     宽窄比
     * @param height      高度
     * @param bottom      居中的区域宽度
     * @param code        条形码的字符数据
     * @return
     * @throws Exception
     */
    public BTCommand printBarcode(String level, String text, int x, int y, int columnCount, int enlarge, int height, int bottom, String code) throws Exception {
        if (level.equals(BARCODE)) {
            // Centering applies only at rotation "0". The estimate from getBarcodeWidth is turned
            // into an int and multiplied by 8. When the result is narrower than bottom, x moves
            // right by half the spare space. Example: an estimate of 40 gives 320, and with bottom
            // 480 x grows by 80. A barcode as wide as bottom or wider stays at x.
            int realWidth = BSUtil.getInteger(getBarcodeWidth(columnCount, code)) * 8;
            if (realWidth < bottom) {
                return printBarcode(level, text, x + (bottom - realWidth) / 2, y, columnCount, enlarge, height, true, code);
            }
        }
        // columnCount is passed on as the width level and enlarge as the wide/narrow ratio.
        return printBarcode(level, text, x, y, columnCount, enlarge, height, true, code);
    }

    /**
     * @param x      起始坐标
     * @param y
     * @param right  右点坐标
     * @param bottom 下点坐标
     * @return
     * @throws Exception
     */
    public BTCommand printBox(int x, int y, int right, int bottom, int thickness) throws Exception {
        return printBox(true, x, y, right, bottom, thickness);
    }

    /**
     * 打印转换后的图片
     *
     * @param x      位置
     * @param y      位置
     * @param bitmap
     * @return
     * @throws Exception
     */
    public BTCommand printImage(int x, int y, Bitmap bitmap) throws Exception {
        return printImage(x, y, bitmap, 0, 0);
    }

    /**
     * @param x      起始坐标
     * @param y
     * @param right  右点坐标
     * @param bottom 下点坐标
     * @return
     * @throws Exception
     */
    public BTCommand printLine(int x, int y, int right, int bottom, int thickness) throws Exception {
        return printLine(true, x, y, right, bottom, thickness);
    }

    /**
     * 打印二维码，容错率为 H，自动模式
     *
     * @param x    位置
     * @param y    位置
     * @param size 二维码模块大小
     * @param code 输出的文本
     * @return
     * @throws Exception
     */
    public BTCommand printQRCode(int x, int y, int size, String code) throws Exception {
        return printQRCode(BARCODE, x, y, LEVEL_H, MODE_AUTO, size, code);
    }

    /**
     * @param x      文本块的左上角的 X 坐标
     * @param y      文本块的左上角的 Y 坐标
     * @param right  宽度
     * @param bottom 高度
     * @return
     * @throws Exception
     */
    public BTCommand printReverse(int x, int y, int right, int bottom) throws Exception {
        return printReverse(true, x, y, right, bottom);
    }

    /**
     * 单行打印文本
     *
     * @param x         位置
     * @param y         位置
     * @param maxWidth  宽度限制
     * @param textSize  文字尺寸
     * @param textTimes 放大倍数
     * @param time      垂直放大倍数
     * @param bold      是否加粗
     * @param text      文本
     * @return
     * @throws Exception
     */
    public BTCommand printSingleLineText(int x, int y, int maxWidth, int textSize, int textTimes, int time, boolean bold, String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        return printText(TEXT, x, y, textSize, getTextTimes(textSize, textTimes, maxWidth, text), time, bold, text);
    }

    /**
     * 打印文本
     *
     * @param rotate      文字打印角度
     * @param x           x方向打印位置
     * @param y           y方向打印位置
     * @param fontSize    字体尺寸
     * @param text        文本
     * @return
     * @throws Exception
     */
    public BTCommand printText(String rotate, int x, int y, int fontSize, String text) throws Exception {
        return printText(true, rotate, x, y, fontSize, text);
    }

    /**
     * 指令生成类初始化方法
     *
     * @param columnOffset 列数偏移量
     * @param columnCount  打印宽度
     * @return
     * @throws Exception
     */
    public BTCommand init(String command, int columnOffset, int columnCount, int height) throws Exception {
        // All state is static, so init resets it for every BTCommand. The command list is
        // replaced, and anything added since the last init is dropped. onCheckCommand must run
        // first because it sets mCommand and creates the generator used below.
        onCheckCommand(command);
        mOffset = columnOffset;
        mPageHeight = height;
        commands = new ArrayList<>();
        if (command.equals(CPCL)) {
            // CPCL init gets the height and quantity 1; columnCount is not used for CPCL.
            commands.add(cpclCommand.getInitCommand(0, height, 1).getBytes("gb2312"));
        }
        if (command.equals(TSPL)) {
            commands.add(tsplCommand.getInitCommand(columnCount, height).getBytes("gb2312"));
            commands.add(tsplCommand.getCLSCommand().getBytes("gb2312"));
        }
        if (command.equals(XT413)) {
            // For XT413 the order is fixed: page 0 is selected and cleared, error reporting is
            // turned on, and then the page size is set.
            commands.add(xt413Command.getPageSelectCommand(0));
            commands.add(xt413Command.getClearCommand());
            commands.add(xt413Command.getErrorConfig(true));
            commands.add(xt413Command.getInitCommand(columnCount, height));
        }
        if (command.equals(JLP352)) {
            commands.add(jlp352Command.getInitCommand(columnCount, height));
        }
        return this;
    }

    public BTCommand printBox(boolean boxEnable, int x, int y, int right, int bottom, int thickness) throws Exception {
        if (!boxEnable) {
            return this;
        }
        if (mCommand.equals(CPCL)) {
            // The column offset shifts every x coordinate; y is used as given.
            commands.add(cpclCommand.getBoxCommand(x + mOffset, y, right + mOffset, bottom, thickness).getBytes("gb2312"));
        } else if (mCommand.equals(TSPL)) {
            commands.add(tsplCommand.getBoxCommand(x + mOffset, y, right + mOffset, bottom, thickness).getBytes("gb2312"));
        } else if (mCommand.equals(XT413)) {
            // XT413 and JLP352 get the box as four separate lines: top, right, bottom and left
            // edge, each thickness wide.
            commands.add(xt413Command.getLineCommand(x + mOffset, y, right + mOffset, y, thickness));
            commands.add(xt413Command.getLineCommand(right + mOffset, y, right + mOffset, bottom, thickness));
            commands.add(xt413Command.getLineCommand(x + mOffset, bottom, right + mOffset, bottom, thickness));
            commands.add(xt413Command.getLineCommand(x + mOffset, y, x + mOffset, bottom, thickness));
        } else if (mCommand.equals(JLP352)) {
            commands.add(jlp352Command.getLineCommand(x + mOffset, y, right + mOffset, y, thickness));
            commands.add(jlp352Command.getLineCommand(right + mOffset, y, right + mOffset, bottom, thickness));
            commands.add(jlp352Command.getLineCommand(x + mOffset, bottom, right + mOffset, bottom, thickness));
            commands.add(jlp352Command.getLineCommand(x + mOffset, y, x + mOffset, bottom, thickness));
        }
        return this;
    }

    public BTCommand printImage(int x, int y, Bitmap bitmap, int width, int height) throws Exception {
        if (bitmap == null) {
            return this;
        }
        int realWidth = bitmap.getWidth();
        int realHeight = bitmap.getHeight();

        // Scaling happens only when both width and height are positive; otherwise the bitmap is
        // used at its own size.
        if (width > 0 && height > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale((float) width / realWidth, (float) height / realHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, matrix, true);
        }
        // The width in bytes is rounded up to whole 8-pixel bytes: 203 pixels give 26 bytes, 200
        // give 25.
        int widthByte = bitmap.getWidth() % 8 == 0 ? bitmap.getWidth() / 8 : (bitmap.getWidth() / 8 + 1);
        int heightByte = bitmap.getHeight();
        // Images over 999 bytes wide or 65535 rows high are rejected before any command is added,
        // so nothing partial reaches the list.
        boolean mightBeTooLarge = widthByte > 999 | heightByte > 65535;
        if (mightBeTooLarge) {
            throw new IllegalArgumentException("The image is too big to be used.");
        }

        byte[] data = bitmap2bytes(bitmap, 0);
        // Only CPCL and TSPL add image commands. For XT413 and JLP352, nothing is added.
        if (mCommand.equals(CPCL)) {
            commands.add(cpclCommand.getImageCommand(x + mOffset, y, widthByte, heightByte).getBytes("gb2312"));
            commands.add(data);
            // The image data is followed by CR LF to end the command.
            commands.add("\r\n".getBytes());
        } else if (mCommand.equals(TSPL)) {
            commands.add(tsplCommand.getImageCommand(x + mOffset, y, widthByte, heightByte).getBytes("gb2312"));
            // TSPL receives every byte inverted; the cast keeps only the low 8 bits, which is the
            // same as ~. The two dialects therefore get opposite bit polarity from the same image
            // data.
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ 0xffffffff);
            }
            commands.add(data);
            commands.add("\r\n".getBytes());
        }
        return this;
    }

    public BTCommand printLine(boolean lineEnable, int x, int y, int right, int bottom, int thickness) throws Exception {
        if (!lineEnable) {
            return this;
        }
        if (mCommand.equals(CPCL)) {
            commands.add(cpclCommand.getLineCommand(x + mOffset, y, right + mOffset, bottom, thickness).getBytes("gb2312"));
        } else if (mCommand.equals(TSPL)) {
            int length = 0;
            int width = 0;
            // TSPL draws lines as filled bars. A horizontal line (right > x, y == bottom) becomes
            // a bar right - x long and thickness high. A vertical line (x == right, bottom > y)
            // becomes a bar thickness wide and bottom - y high. Any other shape, or a thickness of
            // 0 or less, sends a 0 by 0 bar.
            if (right > x && y == bottom && thickness > 0) {
                length = right - x;
                width = thickness;
            } else if (x == right && bottom > y && thickness > 0) {
                length = thickness;
                width = bottom - y;
            }
            commands.add(tsplCommand.getLineCommand(x + mOffset, y, length, width).getBytes("gb2312"));
        } else if (mCommand.equals(XT413)) {
            commands.add(xt413Command.getLineCommand(x + mOffset, y, right + mOffset, bottom, thickness));
        } else if (mCommand.equals(JLP352)) {
            commands.add(jlp352Command.getLineCommand(x + mOffset, y, right + mOffset, bottom, thickness));
        }
        return this;
    }

    public BTCommand printQRCode(String rotate, int x, int y, int size, String code) throws Exception {
        if (TextUtils.isEmpty(code)) {
            return this;
        }
        // The error level is always H and the mode automatic.
        return printQRCode(rotate, x, y, LEVEL_H, MODE_AUTO, size, code);
    }

    public BTCommand printReverse(boolean reverseEnable, int x, int y, int right, int height) throws Exception {
        if (!reverseEnable) {
            return this;
        }
        if (mCommand.equals(CPCL)) {
            // CPCL gets the end x as x + right, so right acts as a width, not a right coordinate.
            // TSPL gets that width as it is. Every other dialect throws.
            commands.add(cpclCommand.getReverseCommand(x + mOffset, y, x + mOffset + right, y, height).getBytes("gb2312"));
        } else if (mCommand.equals(TSPL)) {
            commands.add(tsplCommand.getReverseCommand(x + mOffset, y, right, height).getBytes("gb2312"));
        } else {
            throw new IllegalArgumentException("printReverse() is not be supported.");
        }
        return this;
    }

    public BTCommand printText(String rotate, int x, int y, int textSize, boolean style, String text) throws Exception {
        return printText(true, rotate, x, y, textSize, style, text);
    }

    /**
     * @param printEnable 是否打印该文本
     * @param rotate      文字打印角度
     * @param x           x方向打印位置
     * @param y           y方向打印位置
     * @param fontSize    字体尺寸
     * @param text        文本
     * @return
     * @throws Exception
     */
    public BTCommand printText(boolean printEnable, String rotate, int x, int y, int fontSize, String text) throws Exception {
        if (!printEnable || TextUtils.isEmpty(text)) {
            return this;
        }
        return printText(rotate, x, y, fontSize, 1, 1, false, 0, text);
    }

    public BTCommand printQRCode(String rotate, int x, int y, String level, int size, String code) throws Exception {
        if (TextUtils.isEmpty(code)) {
            return this;
        }
        return printQRCode(rotate, x, y, level, MODE_AUTO, size, code);
    }

    /**
     * @param printEnable 是否打印
     * @param rotate      文字打印角度
     * @param x           水平位置
     * @param y           垂直位置
     * @param textSize    字体尺寸
     * @param style       true = 加粗
     * @param text        文本
     * @return
     * @throws Exception
     */
    public BTCommand printText(boolean printEnable, String rotate, int x, int y, int textSize, boolean style, String text) throws Exception {
        if (!printEnable || TextUtils.isEmpty(text)) {
            return this;
        }
        return printText(rotate, x, y, textSize, 1, 1, style, 0, text);
    }

    /**
     * @param x    位置
     * @param y    位置
     * @param size 宽度的放大倍数
     * @param code 条形码所表示的字符数据
     * @return
     */
    public BTCommand printBarcode(int x, int y, int size, int height, String code) throws Exception {
        return printBarcode(x, y, size, height, true, code);
    }

    /**
     * 打印 CODE128 条形码
     *
     * @param x         水平位置
     * @param y         水平位置
     * @param size      宽度的放大倍数
     * @param showAscii true 默认为打印条形码的人读数字符
     * @param code
     * @return
     * @throws Exception
     */
    public BTCommand printBarcode(int x, int y, int size, int height, boolean showAscii, String code) throws Exception {
        return printBarcode("0", CODE128, x, y, size, 1, height, showAscii, 7, 0, 5, code);
    }

    /**
     * @param barcodeEnable
     * @param level         条形码的方向(默认 0 度)，取值：（1）0 度（默认） （2）VBARCODE
     * @param x             水平位置
     * @param y             水平位置
     * @param widthLevel    宽度等级
     * @param high          高度
     * @param code          条形码的字符数据
     * @return
     * @throws Exception
     */
    public BTCommand printBarcode(boolean barcodeEnable, String level, int x, int y, int widthLevel, int high, String code) throws Exception {
        if (!barcodeEnable) {
            return this;
        }
        return printBarcode(level, CODE128, x, y, widthLevel, 1, high, true, 7, 0, 5, code);
    }

    /**
     * 打印 CODE128 条形码
     *
     * @param level  条形码的方向(默认 0 度)，取值：（1）0 度（默认） （2）VBARCODE
     * @param x      水平位置
     * @param y      水平位置
     * @param size   宽度倍数
     * @param height 高度
     * @param code   条形码的字符数据
     * @return
     * @throws Exception
     */
    public BTCommand printBarcode(String level, int x, int y, int size, int height, String code) throws Exception {
        return printBarcode(level, CODE128, x, y, size, 1, height, true, 7, 0, 5, code);
    }

    /**
     * @param level 条形码的方向(默认 0 度)，取值：（1）0 度（默认） （2）VBARCODE
     * @param type  条形码类型
     * @param x     水平位置
     * @param y     水平位置
     * @param size  宽度倍数
     * @param h     高度
     * @param code  条形码的字符数据
     * @return
     * @throws Exception
     */
    public BTCommand printBarcode(String level, String type, int x, int y, int size, int h, String code) throws Exception {
        return printBarcode(level, type, x, y, size, 1, h, true, 7, 0, 5, code);
    }

    /**
     * 打印条形码
     *
     * @param level     条形码的方向(默认 0 度)，取值：（1）0 度（默认） （2）VBARCODE
     * @param type      条形码类型
     * @param x         水平位置
     * @param y         水平位置
     * @param size      宽度的放大倍数
     * @param height    高度
     * @param showAscii true 默认为打印条形码的人读数字符
     * @param code      条形码的字符数据
     * @return
     * @throws Exception
     */
    public BTCommand printBarcode(String level, String type, int x, int y, int size, int height, boolean showAscii, String code) throws Exception {
        return printBarcode(level, type, x, y, size, 1, height, showAscii, 7, 0, 5, code);
    }

    /**
     * @param level 打印角度
     * @param type  条形码类型
     * @param x     水平位置
     * @param y     水平位置
     * @param size  宽度的放大倍数
     * @param ratio 宽窄比
     * @param height 高度
     * @param code  条形码的字符数据
     * @return
     * @throws Exception
     */
    public BTCommand printBarcode(String level, String type, int x, int y, int size, int ratio, int height, String code) throws Exception {
        return printBarcode(level, type, x, y, size, ratio, height, true, code);
    }

    /**
     * @param level     打印角度
     * @param type      条形码类型
     * @param x         水平位置
     * @param y         水平位置
     * @param size      宽度的放大倍数
     * @param ratio     宽窄比
     * @param high      高度
     * @param showAscii 是否打印条形码下面的注解
     * @param code      条形码的字符数据
     * @return
     * @throws Exception
     */
    public BTCommand printBarcode(String level, String type, int x, int y, int size, int ratio, int high, boolean showAscii, String code) throws Exception {
        return printBarcode(level, type, x, y, size, ratio, high, showAscii, 8, 0, 5, code);
    }

    /**
     * 打印条形码
     *
     * @param level        条形码的方向(默认 0 度)，取值：（1）0 度（默认） （2）VBARCODE
     * @param type         条形码类型{ean13,code128}
     * @param x            水平位置
     * @param y            水平位置
     * @param widthLevel   宽度等级
     * @param high         宽窄比
     * @param height       高度
     * @param showAscii    true 默认为打印条形码的人读数字符
     * @param deviation    偏移
     * @param wierBarWidht 窄的宽度 可以为 0-3
     * @param wierNarrow   窄的宽度 可以为 0-3
     * @param text         需要打印的文本
     * @return
     * @throws Exception
     */
    private BTCommand printBarcode(String level, String type, int x, int y, int widthLevel, int high, int height, boolean showAscii, int deviation, int wierBarWidht, int wierNarrow, String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        if (mCommand.equals(CPCL)) {
            // CPCL gets the command name "BARCODE" for rotation "0"; other levels, such as
            // "VBARCODE", pass through as they are. Deviation and the two bar-width values are
            // used only by CPCL.
            commands.add(cpclCommand.getBarcodeCommand(level.equals(BARCODE) ? "BARCODE" : level, type, x + mOffset, y, widthLevel, high, height, showAscii, deviation, wierBarWidht, wierNarrow, text).getBytes("gb2312"));
        } else if (mCommand.equals(TSPL)) {
            // VBARCODE is sent to TSPL and XT413 as rotation 270.
            if (TextUtils.equals(level, "VBARCODE")) {
                level = "270";
            }
            // TSPL gets the width level as the narrow bar and widthLevel × ratio as the wide bar,
            // with showAscii sent as 1 or 0.
            int unitWidth = getWide(widthLevel, high);
            commands.add(tsplCommand.getBarcodeCommand(level, type, x + mOffset, y, widthLevel, unitWidth, height, showAscii ? 1 : 0, text).getBytes("gb2312"));
        } else if (mCommand.equals(XT413)) {
            if (TextUtils.equals(level, "VBARCODE")) {
                level = "270";
            }
            commands.addAll(xt413Command.getBarcodeCommand(level, type, x + mOffset, y, widthLevel, height, text));
        } else if (mCommand.equals(JLP352)) {
            int wide = getWide(widthLevel, high);
            commands.addAll(jlp352Command.getBarcodeCommand(level, x + mOffset, y, wide, height, text));
        }
        return this;
    }

    /**
     * 打印文本，长宽放大为一个指定值
     *
     * @param level       文字打印角度
     * @param x           x方向打印位置
     * @param y           y方向打印位置
     * @param fontSize    字体大小
     * @param lengthRatio 文字尺寸放大倍数
     * @param widthRatio  文字尺寸放大倍数
     * @param bold        是否加粗
     * @param text        文本
     * @return
     * @throws Exception
     */
    public BTCommand printText(String level, int x, int y, int fontSize, int lengthRatio, int widthRatio, boolean bold, String text) throws Exception {
        return printText(true, level, x, y, fontSize, lengthRatio, widthRatio, bold, text);
    }

    /**
     * 打印文本
     *
     * @param level       文字打印角度
     * @param x           x方向打印位置
     * @param y           y方向打印位置
     * @param size        字体尺寸
     * @param maxWidth    文字的水平放大倍数
     * @param scaleHeight 文字的垂直放大倍数
     * @param text        文本
     * @return
     * @throws Exception
     */
    public BTCommand printText(String level, int x, int y, int size, int maxWidth, int scaleHeight, String text) throws Exception {
        return printText(true, level, x, y, size, maxWidth, scaleHeight, text);
    }

    /**
     * 打印文本，长宽放大为一个指定值
     *
     * @param level       文字打印角度
     * @param x           x方向打印位置
     * @param y           y方向打印位置
     * @param fontSize    字体大小
     * @param lengthRatio 文字的长放大倍率
     * @param widthRatio  文字的宽放大倍率
     * @param bold        是否加粗
     * @param printEnable 是否打印该文本
     * @param text        文本
     * @return
     * @throws Exception
     */
    public BTCommand printText(boolean printEnable, String level, int x, int y, int fontSize, int lengthRatio, int widthRatio, boolean bold, String text) throws Exception {
        return printText(printEnable, level, x, y, fontSize, lengthRatio, widthRatio, bold, 0, text);
    }

    /**
     * 打印文本，可设置浓度
     *
     * @param level    文字打印角度
     * @param x        x方向打印位置
     * @param y        y方向打印位置
     * @param size     字体大小
     * @param density  浓度
     * @param text     文本
     * @return
     * @throws Exception
     */
    private BTCommand printText(String level, int x, int y, int size, int density, String text) throws Exception {
        return printText(true, level, x, y, size, density, text);
    }

    private BTCommand printText(boolean printEnable, String level, int x, int y, int size, int density, String text) throws Exception {
        if (!printEnable || TextUtils.isEmpty(text)) {
            return this;
        }
        return printText(level, x, y, size, 1, 1, false, density, text);
    }

    /**
     * 打印文本，可设置加粗与浓度
     *
     * @param level       文字打印角度
     * @param x           x方向打印位置
     * @param y           y方向打印位置
     * @param fontSize    字体大小
     * @param bold        字体是否加粗
     * @param density
     * @param text        文本
     * @return
     * @throws Exception
     */
    private BTCommand printText(String level, int x, int y, int fontSize, boolean bold, int density, String text) throws Exception {
        return printText(true, level, x, y, fontSize, bold, density, text);
    }

    /**
     * 打印文本
     *
     * @param level       文字打印角度
     * @param x           x方向打印位置
     * @param y           y方向打印位置
     * @param size        字体尺寸
     * @param maxTextSize 文字的水平放大倍数
     * @param scale       文字的垂直放大倍数
     * @param text        文本
     * @return
     * @throws Exception
     */
    private BTCommand printText(String level, int x, int y, int size, int maxTextSize, int scale, int density, String text) throws Exception {
        return printText(true, level, x, y, size, maxTextSize, scale, density, text);
    }

    private BTCommand printText(boolean printEnable, String level, int x, int y, int size, int textEnlargeX, int textEnlargeY, int density, String text) throws Exception {
        if (!printEnable || TextUtils.isEmpty(text)) {
            return this;
        }
        return printText(level, x, y, size, textEnlargeX, textEnlargeY, false, density, text);
    }

    /**
     * 打印文本
     *
     * @param printEnable 是否打印
     * @param level       文字打印角度
     * @param x           x方向打印位置
     * @param y           y方向打印位置
     * @param size        字体尺寸
     * @param maxWidth    文字的水平放大倍数
     * @param scale       文字的垂直放大倍数
     * @param text        文本
     * @return
     * @throws Exception
     */
    public BTCommand printText(boolean printEnable, String level, int x, int y, int size, int maxWidth, int scale, String text) throws Exception {
        if (!printEnable || TextUtils.isEmpty(text)) {
            return this;
        }
        return printText(level, x, y, size, maxWidth, scale, false, 0, text);
    }

    public BTCommand printBarcode(boolean barcodeEnable, String level, String type, int x, int y, int widthMultiple, int heightMultiple, String code) throws Exception {
        if (!barcodeEnable) {
            return this;
        }
        return printBarcode(level, type, x, y, widthMultiple, 1, heightMultiple, true, 7, 0, 5, code);
    }

    private BTCommand printText(String level, int x, int y, int size, int textEnlargeX, int textEnlargeY, boolean bold, int density, String text) throws Exception {
        return printText(true, level, x, y, size, textEnlargeX, textEnlargeY, bold, density, text);
    }

    private BTCommand printText(boolean printEnable, String level, int x, int y, int size, int textEnlargeX, int textEnlargeY, boolean bold, int density, String text) throws Exception {
        if (!printEnable || TextUtils.isEmpty(text)) {
            return this;
        }
        // JLP352 and XT413 take scale, bold and rotation inside the text command itself, and
        // density is passed to neither. For JLP352, the TEXT_WHITE level also sets the reverse
        // flag.
        if (mCommand.equals(JLP352)) {
            commands.addAll(jlp352Command.getTextCommand(level, x + mOffset, y, size, textEnlargeX, textEnlargeY, bold, level.equals(TEXT_WHITE), false, text));
        } else if (mCommand.equals(XT413)) {
            commands.addAll(xt413Command.getTextCommand(level, x + mOffset, y, size, textEnlargeX, textEnlargeY, false, bold, text));
        } else {
            //放大倍率
            if (textEnlargeX > 1 || textEnlargeY > 1) {
                setEnlarge(textEnlargeX, textEnlargeY);
            }
            //是否加粗
            if (bold) {
                if (mCommand.equals(CPCL)) {
                    setBold(1);
                } else if (mCommand.equals(TSPL)) {
                    setBold(1);
                }
            }
            if (mCommand.equals(CPCL)) {
                setDensity(density);
            } else if (mCommand.equals(TSPL)) {
                // TSPL density is three times the given value, so 2 becomes 6. CPCL gets the value
                // unchanged.
                setDensity(density * 3);
            }
            if (mCommand.equals(CPCL)) {
                // Only size 16 selects a distinct font (CPCL 55, TSPL 1). Every other size,
                // TEXT_SIZE_24 included, maps to font 8.
                int realSize = size == 16 ? 55 : 8;
                // The 90 and 270 angles are swapped when turned into CPCL command names, while 0
                // and 180 keep their values. Any other level, TEXT_WHITE included, goes through
                // unchanged.
                if (level.equals(TEXT)) {
                    level = "TEXT";
                } else if (level.equals(TEXT90)) {
                    level = "TEXT270";
                } else if (level.equals(TEXT180)) {
                    level = "TEXT180";
                } else if (level.equals(TEXT270)) {
                    level = "TEXT90";
                }
                commands.add(cpclCommand.getTextCommand(level, x + mOffset, y, realSize, 0, text).getBytes("gb2312"));
            } else if (mCommand.equals(TSPL)) {
                int realSize = size == 16 ? 1 : 8;
                // TSPL white text is printed unrotated and then covered by a reverse region. The
                // region is sized by getReverseWidth and getReverseHeight from the same font and
                // scale.
                if (level.equals(TEXT_WHITE)) {
                    // TSPL takes the scale inside the TEXT command, so it reads the enlargeWidth
                    // and enlargeHeight stored by setEnlarge above. getAlign(null) yields null as
                    // the alignment.
                    commands.add(tsplCommand.getTextCommand("0", x + mOffset, y, realSize, enlargeWidth, enlargeHeight, getAlign(null), text).getBytes("gb2312"));
                    commands.add(tsplCommand.getReverseCommand(x + mOffset, y, getReverseWidth(realSize, enlargeWidth, text), getReverseHeight(realSize, enlargeHeight)).getBytes("gb2312"));
                } else {
                    commands.add(tsplCommand.getTextCommand(level, x + mOffset, y, realSize, enlargeWidth, enlargeHeight, getAlign(null), text).getBytes("gb2312"));
                }
            }
            setEnlarge(1, 1);
            setDensity(0);
            setBold(0);
        }
        return this;
    }

    /**
     * @param printEnable 是否打印
     * @param level       文字打印角度
     * @param x           x方向打印位置
     * @param y           y方向打印位置
     * @param size        字体大小
     * @param bold        字体是否加粗
     * @param density     设置浓度
     * @param text        文本
     * @return
     * @throws Exception
     */
    private BTCommand printText(boolean printEnable, String level, int x, int y, int size, boolean bold, int density, String text) throws Exception {
        if (!printEnable || TextUtils.isEmpty(text)) {
            return this;
        }
        return printText(level, x, y, size, 1, 1, bold, density, text);
    }

    /**
     * 指令初始化标准
     *
     * @param commandString
     */
    private static void onCheckCommand(String commandString) {
        if (TextUtils.isEmpty(commandString)) {
            throw new IllegalArgumentException("The command should not be null.");
        } else {
            // Each dialect's generator is created once on first use and reused by later init
            // calls. mCommand is set only for the four accepted names; any other name throws and
            // leaves the previous state in place.
            if (commandString.equals(CPCL) || commandString.equals(TSPL) || commandString.equals(XT413) || commandString.equals(JLP352)) {
                mCommand = commandString;
                if (commandString.equals(CPCL) && cpclCommand == null) {
                    cpclCommand = new CPCLCommand();
                }
                if (commandString.equals(TSPL) && tsplCommand == null) {
                    tsplCommand = new TSPLCommand();
                }
                if (commandString.equals(XT413) && xt413Command == null) {
                    xt413Command = new XT413Command();
                }
                if (commandString.equals(JLP352) && jlp352Command == null) {
                    jlp352Command = new JLP352Command();
                }
            } else {
                throw new IllegalArgumentException("The command is not accepted.");
            }
        }
    }

    private String getAlign(String align) {
        if (TextUtils.equals(align, LEFT)) {
            return "1";
        } else if (TextUtils.equals(align, CENTER)) {
            return "2";
        } else if (TextUtils.equals(align, RIGHT)) {
            return "3";
        }
        return align;
    }

    /**
     * 从imageBitmap提取图像数据
     *
     * @param bitmap
     * @param type   半色调模式
     * @return
     */
    private static byte[] bitmap2bytes(Bitmap bitmap, int type) {
        ImageDataCore imageData = new ImageDataCore();
        imageData.halftoneMode = type;
        return imageData.printDataFormat(bitmap);
    }

    private static float getNarrow(int size) {
        // Narrow bar width from the width level is (size + 1) × 0.125, so level 1 gives 0.25 and
        // level 3 gives 0.5.
        return (float) ((size + 1) * 0.125);
    }

    private static int getWide(int widthLevel, int high) {
        // The wide bar is the width level times the ratio when the ratio is 2 or 3. Any other
        // ratio gives the width level itself. Example: level 2 with ratio 3 gives 6.
        if (2 == high) {
            return widthLevel * 2;
        } else if (3 == high) {
            return widthLevel * 3;
        }
        return widthLevel;
    }

    /**
     * 获取文本放大倍数
     *
     * @param size
     * @param textTime
     * @param maxWidth
     * @param text
     * @return
     */
    private int getTextTimes(int size, int textTime, int maxWidth, String text) {
        // Lowers the multiplier by one until the character count fits into maxWidth / (size ×
        // multiplier). Example: size 24, multiplier 3 and maxWidth 400 allow 5 characters, so an
        // 8-character text drops to 2, which allows 8, and 2 is returned. A multiplier that
        // reaches 1 is returned without checking the fit. Characters are counted, not their
        // widths. A size × textTime of 0 throws ArithmeticException.
        int realWidth = maxWidth / (size * textTime);
        if (text.length() <= realWidth || textTime <= 1) {
            return textTime;
        }
        textTime -= 1;
        if (textTime > 1) {
            return getTextTimes(size, textTime, maxWidth, text);
        }
        return textTime;
    }

    private int getReverseWidth(int size, int enlarge, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // Estimates the width of a text line. Every character counts as 16 × enlarge dots with
        // font 1, or 24 × enlarge otherwise, and each digit or letter takes back half of that.
        // Example: "AB12中" with font 1 and enlarge 1 gives 5 × 16 = 80, minus 4 × 8 = 32, which is
        // 48.
        int fixWidth = size == 1 ? 16 * enlarge : 24 * enlarge;
        int width = text.length() * fixWidth;
        char[] chars = text.toCharArray();
        for (char textTemp : chars) {
            if (BSUtil.isNumber(textTemp) || BSUtil.isLetter(textTemp)) {
                int change = size == 1 ? 8 * enlarge : 12 * enlarge;
                width -= change;
            }
        }
        return width;
    }

    private int getReverseHeight(int size, int maxTextSize) {
        // One text row is 16 dots for font 1 and 24 for any other font, times the vertical scale.
        return size == 1 ? 16 * maxTextSize : 24 * maxTextSize;
    }

    /**
     * 二维码的位置均表示二维码模块的左上角的位置。
     * CPCL 下模块间隙固定为 2。
     *
     * @param rotate 二维码打印角度
     * @param x      横位置
     * @param y      竖位置
     * @param level  容错率
     * @param mode   模式
     * @param size   二维码模块宽度
     * @param code   二维码的字符数据
     * @return
     * @throws Exception
     */
    public BTCommand printQRCode(String rotate, int x, int y, String level, String mode, int size, String code) throws Exception {
        if (TextUtils.isEmpty(code)) {
            return this;
        }
        if (mCommand.equals(CPCL)) {
            // CPCL gets the command name "BARCODE" for rotation "0" and ignores both level and
            // mode.
            commands.add(cpclCommand.getQRCodeCommand(rotate.equals(BARCODE) ? "BARCODE" : rotate, x + mOffset, y, 2, size, code).getBytes("gb2312"));
        } else if (mCommand.equals(TSPL)) {
            if (TextUtils.equals(rotate, "VBARCODE")) {
                rotate = "270";
            }
            commands.add(tsplCommand.getQRCodeCommand(rotate, x + mOffset, y, level, size, mode, code).getBytes("gb2312"));
        } else if (mCommand.equals(XT413)) {
            // XT413 always prints the QR code unrotated and follows it with the write command.
            commands.addAll(xt413Command.getQRCodeCommand("0", x + mOffset, y, size, code));
            commands.add(xt413Command.getWriteCommand());
        } else if (mCommand.equals(JLP352)) {
            commands.addAll(jlp352Command.getQRCodeCommand(x + mOffset, y, size, code));
        }
        return this;
    }

    /**
     * 添加结束指令并返回所有指令
     *
     * @return
     * @throws Exception
     */
    public List<byte[]> commit() throws Exception {
        // Appends the terminating commands and returns the list itself. Calling commit twice
        // appends the terminators twice, and the list stays until the next init.
        if (mCommand.equals(CPCL)) {
            commands.add(cpclCommand.getFormCommand().getBytes("gb2312"));
            commands.add(cpclCommand.getEndPrintCommand().getBytes("gb2312"));
        }
        if (mCommand.equals(TSPL)) {
            commands.add(tsplCommand.getEndPrintCommand(1, 1).getBytes("gb2312"));
        }
        if (mCommand.equals(XT413)) {
            // XT413 and JLP352 flush with the page height given to init.
            commands.add(xt413Command.getFlushPrintCommand(mPageHeight));
        }
        if (mCommand.equals(JLP352)) {
            commands.add(jlp352Command.getFlushPrintCommand(mPageHeight));
        }
        return commands;
    }

    /**
     * 设置倍率
     *
     * @param x 水平放大倍率
     * @param y 垂直放大倍率
     * @throws Exception
     */
    private void setEnlarge(int x, int y) throws Exception {
        // The stored scale is what the TSPL text command uses. Only CPCL gets a separate
        // magnification command.
        enlargeWidth = x;
        enlargeHeight = y;
        if (mCommand.equals(CPCL)) {
            commands.add(cpclCommand.getEnlargeCommand(x, y).getBytes("gb2312"));
        }
    }

    /**
     * 设置加粗，TSPL 下非 0 等级按 1 处理
     *
     * @param level 等级
     * @throws Exception
     */
    private void setBold(int level) throws Exception {
        if (mCommand.equals(TSPL)) {
            // TSPL bold is only on or off, so any nonzero level becomes 1.
            if (level != 0) {
                level = 1;
            }
        }
        if (mCommand.equals(CPCL)) {
            commands.add(cpclCommand.getBoldCommand(level).getBytes("gb2312"));
        } else if (mCommand.equals(TSPL)) {
            commands.add(tsplCommand.getBoldCommand(level).getBytes("gb2312"));
        }
    }

    /**
     * 设置打印浓度
     *
     * @param density 浓度
     * @throws Exception
     */
    private void setDensity(int density) throws Exception {
        if (mCommand.equals(CPCL)) {
            commands.add(cpclCommand.getDensityCommand(density).getBytes("gb2312"));
        } else if (mCommand.equals(TSPL)) {
            commands.add(tsplCommand.getDensityCommand(density).getBytes("gb2312"));
        }
    }

    /**
     * These are static like the rest of the state, so all instances share them and they keep the
     * last scale set.
     */
    private static int enlargeWidth = 1;
    private static int enlargeHeight = 1;
    private static int mOffset;
    private static int mPageHeight;

    /**
     * 预估条形码的实际打印宽度
     *
     * @param size 宽度倍数
     * @param text 文本
     * @return
     */
    public static float getBarcodeWidth(int size, String text) {
        return BarCodeStructure.getBarcodeWith(text, getNarrow(size), BarCodeStructure.SeekType.LeftToRight);
    }

    /**
     * 单例模式，获取指令对象
     *
     * @return
     */
    public static BTCommand getDefault() {
        // Double-checked locking; it relies on commandInstance being volatile.
        if (commandInstance == null) {
            synchronized (BTCommand.class) {
                if (commandInstance == null) {
                    commandInstance = new BTCommand();
                }
            }
        }
        return commandInstance;
    }
}
