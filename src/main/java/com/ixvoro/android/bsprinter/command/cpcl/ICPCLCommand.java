/*
 * Contract for producing CPCL command strings, with one method per kind of command, so print code
 * can build a label without knowing the text format; CPCLCommand implements it. Every method
 * returns a String, and getImageCommand's result is only a prefix that the caller completes with
 * bitmap bytes.
 */
package com.ixvoro.android.bsprinter.command.cpcl;

/**
 * CPCL 指令
 */
public interface ICPCLCommand {
    String getInitCommand(int offset, int height, int quantity);

    String getAlignCommand(String align);

    String getAlignCommand(String align, int end);

    String getTextCommand(String command, int x, int y, int font, int size, String text);

    String getEnlargeCommand(int width, int height);

    String getBoldCommand(int level);

    String getDensityCommand(int level);

    String getBoxCommand(int x0, int y0, int x1, int y1, int width);

    String getLineCommand(int x0, int y0, int x1, int y1, int width);

    String getReverseCommand(int x0, int y0, int x1, int y1, int width);

    String getImageCommand(int x, int y, int widthBytes, int height);

    String getQRCodeCommand(String command, int x, int y, int model, int unit, String text);

    /**
     * showText, together with textFont, textSize and textOffset, controls the readable line
     * printed with the barcode.
     */
    String getBarcodeCommand(String command, String type, int x, int y, int width, int ratio, int height,
                             boolean showText, int textFont, int textSize, int textOffset, String text);

    String getCodePageCommand(String codePage);

    String getPageWidth(int width);

    String getUnderLineCommand(boolean enable);

    String getFormCommand();

    String getEndPrintCommand();

    String getSelfCommand();
}
