/*
 * Contract for JLP352 printer commands produced as bytes rather than text. The text, barcode and
 * QR code methods return a list of byte arrays, and the others return one array, the type that
 * IBTOperator.writeData accepts.
 */
package com.ixvoro.android.bsprinter.command.jlp352;

import java.util.List;

/**
 * JLP352 打印机指令
 */
public interface IJLP352Command {
    byte[] getInitCommand(int initHeightFootMark, int initHeightLabelLength);

    List<byte[]> getBarcodeCommand(String textVisibility, int width, int height, int barmultiple, int narrow, String content);

    byte[] getFlushPrintCommand(int length);

    List<byte[]> getQRCodeCommand(int width, int height, int multiple, String content);

    List<byte[]> getTextCommand(String rotate, int width, int height, int fontsize, int fontBodyZoomScale,
                                int fontHeightZoomScale, boolean fontBold, boolean fontReverse, boolean underLine, String content);

    byte[] getLineCommand(int width, int height, int linewidth, int lineheight, int type);

    byte[] getPreTension(int tension);
}
