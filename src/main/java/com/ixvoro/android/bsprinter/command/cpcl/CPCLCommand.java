/*
 * Builds CPCL label commands as text lines for callers to join in order: an init line, then layout
 * and content lines, then FORM and PRINT. No method checks its arguments, and text is inserted as
 * given. Callers must therefore keep line breaks out of the content, since a line break ends the
 * command.
 */
package com.ixvoro.android.bsprinter.command.cpcl;

/**
 * CPCL 指令生成，每条指令以 CR LF 结束
 */
public class CPCLCommand implements ICPCLCommand {

    /**
     * CPCL ends each command at CR LF; every method except getImageCommand appends it.
     */
    private static final String END = "\r\n";

    @Override
    public String getInitCommand(int offset, int height, int quantity) {
        // The two 200s set the horizontal and vertical resolution. For example, offset 0, height
        // 400 and quantity 1 give "! 0 200 200 400 1".
        return "! " + offset + " 200 200 " + height + " " + quantity + END;
    }

    @Override
    public String getAlignCommand(String align) {
        return align + END;
    }

    @Override
    public String getAlignCommand(String align, int end) {
        return align + " " + end + END;
    }

    @Override
    public String getTextCommand(String command, int x, int y, int font, int size, String text) {
        // The output order differs from the parameter order: font and size come before x and y.
        // For example, ("TEXT", 10, 20, 4, 0, "A") gives "TEXT 4 0 10 20 A".
        return command + " " + font + " " + size + " " + x + " " + y + " " + text + END;
    }

    @Override
    public String getEnlargeCommand(int width, int height) {
        return "SETMAG " + width + " " + height + END;
    }

    @Override
    public String getBoldCommand(int level) {
        return "SETBOLD " + level + END;
    }

    @Override
    public String getDensityCommand(int level) {
        return "CONTRAST " + level + END;
    }

    @Override
    public String getBoxCommand(int x0, int y0, int x1, int y1, int width) {
        return "BOX " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width + END;
    }

    @Override
    public String getLineCommand(int x0, int y0, int x1, int y1, int width) {
        return "LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width + END;
    }

    @Override
    public String getReverseCommand(int x0, int y0, int x1, int y1, int width) {
        return "INVERSE-LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width + END;
    }

    /**
     * 点阵数据(二进制)紧跟其后，由调用方追加并以 CR LF 结束
     */
    @Override
    public String getImageCommand(int x, int y, int widthBytes, int height) {
        // Returns no CR LF and ends with a space. A 100-pixel-wide image gives widthBytes 13, so
        // 13 × height bytes of dot data must follow.
        return "CG " + widthBytes + " " + height + " " + x + " " + y + " ";
    }

    @Override
    public String getQRCodeCommand(String command, int x, int y, int model, int unit, String text) {
        // Emits three lines: the QR header with model and unit size, the data line prefixed with
        // HA, and ENDQR.
        return command + " QR " + x + " " + y + " M " + model + " U " + unit + END
                + "HA," + text + END
                + "ENDQR" + END;
    }

    @Override
    public String getBarcodeCommand(String command, String type, int x, int y, int width, int ratio, int height,
                                    boolean showText, int textFont, int textSize, int textOffset, String text) {
        StringBuilder sb = new StringBuilder();
        // With showText, the barcode is wrapped in BARCODE-TEXT settings that are turned OFF
        // afterwards, so later barcodes print without readable text.
        if (showText) {
            sb.append("BARCODE-TEXT ").append(textFont).append(' ').append(textSize).append(' ').append(textOffset).append(END);
        }
        sb.append(command).append(' ').append(type).append(' ').append(width).append(' ').append(ratio).append(' ')
                .append(height).append(' ').append(x).append(' ').append(y).append(' ').append(text).append(END);
        if (showText) {
            sb.append("BARCODE-TEXT OFF").append(END);
        }
        return sb.toString();
    }

    @Override
    public String getCodePageCommand(String codePage) {
        return "COUNTRY " + codePage + END;
    }

    @Override
    public String getPageWidth(int width) {
        return "PAGE-WIDTH " + width + END;
    }

    @Override
    public String getUnderLineCommand(boolean enable) {
        return "UNDERLINE " + (enable ? "ON" : "OFF") + END;
    }

    @Override
    public String getFormCommand() {
        return "FORM" + END;
    }

    @Override
    public String getEndPrintCommand() {
        return "PRINT" + END;
    }

    @Override
    public String getSelfCommand() {
        return "! U1 do \"device.printconfig\" \"\"" + END;
    }
}
