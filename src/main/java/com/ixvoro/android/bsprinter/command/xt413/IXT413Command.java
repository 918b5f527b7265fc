/*
 * Contract for XT413 printer commands produced as bytes: setup, clearing and page selection, then
 * lines, text, barcodes, QR codes and images, then write and flush by page number. The text,
 * barcode and QR code methods return a list of byte arrays, and the others return one array.
 */
package com.ixvoro.android.bsprinter.command.xt413;

import java.util.List;

/**
 * XT413 打印机指令
 */
public interface IXT413Command {
    byte[] getInitCommand(int backgroundColorId, int paperType);

    byte[] getClearCommand();

    byte[] getPageSelectCommand(int pageNumber);

    byte[] getLineCommand(int x, int y, int lineWidth, int lineHeight, int lineType);

    List<byte[]> getTextCommand(String rotate, int x, int y, int fontSize, int textBodyHeight, int textBodyWidth,
                                boolean underLine, boolean fontBold, String content);

    List<byte[]> getBarcodeCommand(String rotate, String barCodeType, int x, int y, int textBodyHeight, int textBodyWidth, String content);

    byte[] getFlushPrintCommand(int pageNumber);

    byte[] getWriteCommand();

    List<byte[]> getQRCodeCommand(String rotate, int width, int height, int pageNumber, String content);

    byte[] getImageCommand(int x, int y, int width, int height);

    byte[] getErrorConfig(boolean enable);
}
