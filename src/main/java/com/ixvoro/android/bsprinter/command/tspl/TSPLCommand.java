/*
 * Formats TSPL commands as comma-separated text lines that callers concatenate and send: page
 * setup, drawing placed by dot coordinates, and PRINT to output. Text, barcode and QR code content
 * is wrapped in double quotes exactly as given, so the content must not contain a double quote.
 */
package com.ixvoro.android.bsprinter.command.tspl;

/**
 * TSPL 指令生成，每条指令以 CR LF 结束；尺寸单位为 mm，坐标单位为点
 */
public class TSPLCommand implements ITSPLCommand {

    private static final String END = "\r\n";

    @Override
    public String getInitCommand(int width, int height) {
        // For example, width 40 and height 30 give "SIZE 40 mm,30 mm".
        return "SIZE " + width + " mm," + height + " mm" + END;
    }

    @Override
    public String getGapCommand(int m, int n) {
        return "GAP " + m + " mm," + n + " mm" + END;
    }

    @Override
    public String getCLSCommand() {
        return "CLS" + END;
    }

    @Override
    public String getCodePageCommand(String codePage) {
        return "CODEPAGE " + codePage + END;
    }

    @Override
    public String getDensityCommand(int level) {
        return "DENSITY " + level + END;
    }

    @Override
    public String getBoldCommand(int level) {
        return "BOLD " + level + END;
    }

    @Override
    public String getTextCommand(String rotation, int x, int y, int font, int widthMul, int heightMul, String align, String text) {
        // The font is quoted, and a null align drops that field entirely. For example, rotation
        // "0", x 10, y 20, font 3, multipliers 1 and 1, align null and text AB give TEXT
        // 10,20,"3",0,1,1,"AB".
        return "TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + widthMul + "," + heightMul + ","
                + (align == null ? "" : align + ",") + "\"" + text + "\"" + END;
    }

    @Override
    public String getBarcodeCommand(String rotation, String type, int x, int y, int narrow, int wide, int height, int readable, String text) {
        // The fields are reordered from the parameter list: height, readable and rotation come
        // before narrow and wide.
        return "BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation + ","
                + narrow + "," + wide + ",\"" + text + "\"" + END;
    }

    @Override
    public String getQRCodeCommand(String rotation, int x, int y, String level, int cell, String mode, String text) {
        return "QRCODE " + x + "," + y + "," + level + "," + cell + "," + mode + "," + rotation + ",\"" + text + "\"" + END;
    }

    @Override
    public String getBoxCommand(int x0, int y0, int x1, int y1, int thickness) {
        return "BOX " + x0 + "," + y0 + "," + x1 + "," + y1 + "," + thickness + END;
    }

    @Override
    public String getLineCommand(int x, int y, int width, int height) {
        // TSPL's BAR draws a filled rectangle, so a line is a bar whose width or height is its
        // thickness.
        return "BAR " + x + "," + y + "," + width + "," + height + END;
    }

    @Override
    public String getReverseCommand(int x, int y, int width, int height) {
        return "REVERSE " + x + "," + y + "," + width + "," + height + END;
    }

    @Override
    public String getCircleCommand(int x, int y, int diameter, int thickness) {
        return "CIRCLE " + x + "," + y + "," + diameter + "," + thickness + END;
    }

    /**
     * 点阵数据(二进制)紧跟其后，由调用方追加并以 CR LF 结束
     */
    @Override
    public String getImageCommand(int x, int y, int widthBytes, int height) {
        // Ends with the mode field 0 and a comma. For example, a 200-dot-wide image gives
        // widthBytes 25, so 25 × height bytes must follow.
        return "BITMAP " + x + "," + y + "," + widthBytes + "," + height + ",0,";
    }

    @Override
    public String getFormCommand() {
        return "FORMFEED" + END;
    }

    @Override
    public String getEndPrintCommand(int sets, int copies) {
        return "PRINT " + sets + "," + copies + END;
    }

    @Override
    public String getSelfCommand() {
        return "SELFTEST" + END;
    }
}
