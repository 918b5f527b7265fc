/*
 * Contract for building TSPL label commands as strings; TSPLCommand implements it. The methods
 * fall into page setup (size, gap, CLS, code page, density, bold), drawing (text, barcode, QR
 * code, box, bar line, reverse, circle, bitmap) and output (form feed, print by sets and copies,
 * self test).
 */
package com.ixvoro.android.bsprinter.command.tspl;

/**
 * TSPL 指令
 */
public interface ITSPLCommand {
    String getInitCommand(int width, int height);

    String getGapCommand(int m, int n);

    String getCLSCommand();

    String getCodePageCommand(String codePage);

    String getDensityCommand(int level);

    String getBoldCommand(int level);

    String getTextCommand(String rotation, int x, int y, int font, int widthMul, int heightMul, String align, String text);

    String getBarcodeCommand(String rotation, String type, int x, int y, int narrow, int wide, int height, int readable, String text);

    String getQRCodeCommand(String rotation, int x, int y, String level, int cell, String mode, String text);

    String getBoxCommand(int x0, int y0, int x1, int y1, int thickness);

    String getLineCommand(int x, int y, int width, int height);

    String getReverseCommand(int x, int y, int width, int height);

    String getCircleCommand(int x, int y, int diameter, int thickness);

    String getImageCommand(int x, int y, int widthBytes, int height);

    String getFormCommand();

    String getEndPrintCommand(int sets, int copies);

    String getSelfCommand();
}
