package com.ixvoro.android.bsprinter.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.ixvoro.android.bsprinter.bluetooth.BTOperator;
import com.ixvoro.android.bsprinter.bluetooth.ConnectAsyncTask;
import com.ixvoro.android.bsprinter.bluetooth.IBTOperator;
import com.ixvoro.android.bsprinter.listener.OnConnectListener;
import com.ixvoro.android.bsprinter.command.cpcl.CPCLCommand;
import com.ixvoro.android.bsprinter.command.cpcl.ICPCLCommand;
import com.ixvoro.android.bsprinter.command.tspl.ITSPLCommand;
import com.ixvoro.android.bsprinter.command.tspl.TSPLCommand;
import com.ixvoro.android.bsprinter.core.ImageDataCore;

import java.util.Arrays;

/**
 * MPrinterHelper is the printer command collector
 * this Class has been encapsulated
 * Should cooperate with using
 * {@link BTOperator} and
 * {@link ConnectAsyncTask}
 */
public class MPrinterHelper {

    /**
     * All state is static and shared by every caller in the process. There is one printer link and
     * one current command language at a time.
     */
    private static IBTOperator iOperator;
    private static ICPCLCommand cpclCommand;
    private static ITSPLCommand tsplCommand;
    /**
     * Every text command is encoded with this charset. Characters it cannot map are replaced by
     * String.getBytes, not rejected.
     */
    private static String languageEncode = "gb2312";
    private static boolean isConnect = false;
    /**
     * This stays null until initPrint succeeds. Every method that tests mCommand therefore needs
     * initPrint to run first.
     */
    private static String mCommand;
    private static final String TAG = "MPrinterHelper";

    /**
     * send the TSPL end-of-label print command
     * @param quantity
     * @param qty
     * @throws Exception
     */
    public static void Print(int quantity, int qty) throws Exception{
        // This is TSPL only and needs tsplCommand to exist. The builder is called twice, once for
        // the log line and once for the bytes sent.
        Log.i(TAG, mCommand + " " + "Print: " + tsplCommand.getEndPrintCommand(quantity,qty));
        iOperator.writeData(tsplCommand.getEndPrintCommand(quantity,qty).getBytes(languageEncode));

    }

    /**
     * convert image to printer data
     *
     * @param source         the image to be printed
     * @param halftoneMethod choose one from {@link com.ixvoro.android.bsprinter.core.ImageDataCore}
     * @return
     */
    private static byte[] bitmap2bytes(Bitmap source, int halftoneMethod) {
        // A new ImageDataCore for each image keeps one call's halftone mode from carrying over
        // to the next.
        ImageDataCore imageData = new ImageDataCore();
        imageData.halftoneMode = halftoneMethod;
        return imageData.printDataFormat(source);

    }

    /**
     * Set to connect to the designated printer
     *
     * @param MAC_addr the printer MAC address
     * @return true if connect successfully,
     * false otherwise
     */
    public static boolean connect(String MAC_addr) {
        boolean isConnect = false;
        // Each call replaces the operator. The command builders and mCommand stay as they were.
        iOperator = new BTOperator();
        isConnect = iOperator.connect(MAC_addr);
        return isConnect;
    }

    /**
     * disconnect the cut off the connection
     *
     * @return the connection state after the disconnect attempt
     */
    public static boolean disconnect() {
        // With no operator or no live link this returns false. Otherwise it returns whatever
        // iOperator.disconnect() reports.
        isConnect = isConnect();
        if (isConnect) isConnect = iOperator.disconnect();
        return isConnect;
    }

    /**
     * push paper forward
     *
     * @throws Exception
     */
    public static void formFeed() throws Exception {
        // Once initPrint has run, mCommand is only ever "CPCL" or "TSPL", so these two branches
        // cover every case.
        if (mCommand.equals("CPCL")) {
            Log.i(TAG, mCommand + " " + "formFeed: " + cpclCommand.getFormCommand());
            iOperator.writeData(cpclCommand.getFormCommand().getBytes(languageEncode));
        } else if (mCommand.equals("TSPL")) {
            Log.i(TAG, mCommand + " " + "formFeed: " + tsplCommand.getFormCommand());
            iOperator.writeData(tsplCommand.getFormCommand().getBytes(languageEncode));
        }

    }

    /**
     * set the CPCL alignment
     *
     * @param align
     * @throws Exception
     */
    public static void setAlign(String align) throws Exception {
        // The CPCL builder is used whatever mCommand holds, so cpclCommand must already exist.
        Log.i(TAG, mCommand + " " + "setAlign: " + cpclCommand.getAlignCommand(align));
        iOperator.writeData(cpclCommand.getAlignCommand(align).getBytes(languageEncode));
    }

    private static void setAlign(String align, int end) throws Exception {
        Log.i(TAG, mCommand + " " + "setAlign: " + cpclCommand.getAlignCommand(align, end));
        iOperator.writeData(cpclCommand.getAlignCommand(align, end).getBytes(languageEncode));
    }

    /**
     * set bold text
     *
     * @param enable
     * @throws Exception
     */
    public static void setBold(int enable)throws Exception{
        if (mCommand.equals("CPCL")) {
            Log.i(TAG, mCommand + " " + "setBold: " + cpclCommand.getBoldCommand(enable));
            iOperator.writeData(cpclCommand.getBoldCommand(enable).getBytes(languageEncode));
        } else if (mCommand.equals("TSPL")) {
            Log.i(TAG, mCommand + " " + "setBold: " + tsplCommand.getBoldCommand(enable));
            iOperator.writeData(tsplCommand.getBoldCommand(enable).getBytes(languageEncode));
        }
    }

    /**
     * 清除打印缓存区
     * @throws Exception
     */
    public static void setCLS()throws Exception{
            // The TSPL builder is used whatever mCommand holds, so tsplCommand must already exist.
            Log.i(TAG, mCommand + " " + "setClear: " + tsplCommand.getCLSCommand());
            iOperator.writeData(tsplCommand.getCLSCommand().getBytes(languageEncode));

    }

    /**
     * set codePage
     * @param codepage
     * @throws Exception
     */
    public static void setCodePage(String codepage)throws Exception{
        if (mCommand.equals("CPCL")) {
            Log.i(TAG, mCommand + " " + "setCodePage: " + cpclCommand.getCodePageCommand(codepage));
            iOperator.writeData(cpclCommand.getCodePageCommand(codepage).getBytes(languageEncode));
        } else if (mCommand.equals("TSPL")) {
            Log.i(TAG, mCommand + " " + "setCodePage: " + tsplCommand.getCodePageCommand(codepage));
            iOperator.writeData(tsplCommand.getCodePageCommand(codepage).getBytes(languageEncode));
        }
    }

    /**
     * set print density
     * @param level
     * @throws Exception
     */
    public static void setDensity(int level)throws Exception{
        if (mCommand.equals("CPCL")) {
            Log.i(TAG, mCommand + " " + "setDensity: " + cpclCommand.getDensityCommand(level));
            iOperator.writeData(cpclCommand.getDensityCommand(level).getBytes(languageEncode));
        } else if (mCommand.equals("TSPL")) {
            Log.i(TAG, mCommand + " " + "setDensity: " + tsplCommand.getDensityCommand(level));
            iOperator.writeData(tsplCommand.getDensityCommand(level).getBytes(languageEncode));
        }
    }

    /**
     * set CPCL text enlargement
     * @param horizontal
     * @param vertical
     * @throws Exception
     */
    public static void setEnlarge(int horizontal, int vertical) throws Exception {
        // The CPCL builder is used whatever mCommand holds.
        Log.i(TAG, mCommand + " " + "setEnlarge: " + cpclCommand.getEnlargeCommand(horizontal, vertical));
        iOperator.writeData(cpclCommand.getEnlargeCommand(horizontal, vertical).getBytes(languageEncode));
    }

    /**
     * set the TSPL gap
     * @param m
     * @param n
     * @throws Exception
     */
    public static void setGap(int m,int n)throws Exception{
        // The TSPL builder is used whatever mCommand holds.
        Log.i(TAG, mCommand + " " + "setGap: "  + tsplCommand.getGapCommand(m,n));
        iOperator.writeData(tsplCommand.getGapCommand(m,n).getBytes(languageEncode));

    }

    /**
     * set the paper width of the CPCL label
     *
     * @param width
     * @throws Exception
     */
    public static void setPageWidth(int width) throws Exception {
        // The CPCL builder is used whatever mCommand holds.
        Log.i(TAG, mCommand + " " + "setPageWidth: " + cpclCommand.getPageWidth(width));
        iOperator.writeData(cpclCommand.getPageWidth(width).getBytes(languageEncode));
    }

    /**
     * send the end-of-label print command for the current command language
     *
     * @throws Exception
     */
    public static void Print() throws Exception {
        if (mCommand.equals("CPCL")) {
            Log.i(TAG, mCommand + " " + "Print: " + cpclCommand.getEndPrintCommand());
            iOperator.writeData(cpclCommand.getEndPrintCommand().getBytes(languageEncode));
        } else if (mCommand.equals("TSPL")) {
            // With no arguments, TSPL prints one set with one copy.
            Log.i(TAG, mCommand + " " + "Print: " + tsplCommand.getEndPrintCommand(1,1));
            iOperator.writeData(tsplCommand.getEndPrintCommand(1,1).getBytes(languageEncode));
        }
    }

    /**
     * initiate printer
     * command and the paper size
     *
     * @param command CPCL command
     * @param width   paper width
     * @param height  paper height
     * @param count   number of prints
     * @throws Exception send data may fail
     */
    public static void initPrint(String command, int width, int height, int count) throws Exception {
        // The four-argument form always uses the CPCL builder, so command must be "CPCL".
        // Otherwise cpclCommand may still be null here.
        onCheckCommand(command);
        Log.i(TAG, mCommand + " " + "initPrint: " + cpclCommand.getInitCommand(width, height, count));
        iOperator.writeData(cpclCommand.getInitCommand(width, height, count).getBytes(languageEncode));
    }

    /**
     * initiate printer
     * command and the paper size
     *
     * @param command
     * @param width
     * @param height
     * @throws Exception
     */
    public static void initPrint(String command, int width, int height) throws Exception {
        // The three-argument form always uses the TSPL builder, so command must be "TSPL" for
        // tsplCommand to be created.
        onCheckCommand(command);
        Log.i(TAG, mCommand + " " + "initPrint: " + tsplCommand.getInitCommand(width, height));
        iOperator.writeData(tsplCommand.getInitCommand(width, height).getBytes(languageEncode));

    }

    /**
     * is it connected
     *
     * @return true means connected.
     */
    public static boolean isConnect() {
        // This is false before any connect call, because iOperator starts out null.
        return iOperator != null && iOperator.isConnect();

    }


    public static void connect(String MAC_addr, OnConnectListener onConnectListener) {
        // This returns before the connection is made. The result arrives through
        // onConnectListener, but iOperator is already non-null now.
        iOperator = new BTOperator();
        new ConnectAsyncTask(MAC_addr, iOperator, onConnectListener).execute();
    }

    /**
     * check for connection and command is TSPL or CPCL
     *
     * @param command cpcl tspl
     */
    private static void onCheckCommand(String command) {
        // This checks only that an operator object exists, not that the link is up. After the
        // async connect it passes even before the connection finishes.
        if (iOperator == null)
            throw new IllegalArgumentException("Please connect the printer first.");
        if (TextUtils.isEmpty(command))
            throw new IllegalArgumentException("The command should not be null.");
        // The match is case-sensitive, so "cpcl" is rejected. Null and "" were already rejected
        // above.
        if (command.equals("CPCL") || command.equals("TSPL")) {
            // Each builder is created once and then reused. Switching language keeps the other
            // builder, so mixing CPCL-only and TSPL-only calls works once both languages have been
            // initialised.
            mCommand = command;
            if (command.equals("CPCL") && cpclCommand == null) {
                cpclCommand = new CPCLCommand();
            }
            if (command.equals("TSPL") && tsplCommand == null) {
                tsplCommand = new TSPLCommand();
            }

        } else {
            throw new IllegalArgumentException("The command is not accepted.");
        }
    }


    /**
     * print text
     *
     * @param rotation "0": 0° printing, "90": 90° printing, "180": 180° printing, "270": 270° printing
     * @param x        text start position on the X direction
     * @param y        text start position on the Y direction
     * @param font     text font size
     * @param size     text size
     * @param text     the text be printed
     * @throws Exception send data may fail
     */
    public static void printText(String rotation, int x, int y, int font, int size, String text) throws Exception {

        // Only "0", "90", "180" and "270" are translated. Any other string is used as the CPCL
        // command word as it stands, and rotation must not be null.
        if (rotation.equals("0")) {//普通打印
            rotation = "TEXT";
        } else if (rotation.equals("90")) {
            rotation = "TEXT270";
        } else if (rotation.equals("180")) {
            rotation = "TEXT180";
        } else if (rotation.equals("270")) {
            rotation = "TEXT90";
        }
        Log.i(TAG, mCommand + " " + "printText: " + cpclCommand.getTextCommand(rotation, x, y, font, size, text));
        iOperator.writeData(cpclCommand.getTextCommand(rotation, x, y, font, size, text).getBytes(languageEncode));
    }

    /**
     * TSPL print text with 1x magnification and no alignment
     *
     * @param font
     * @param x
     * @param y
     * @param rotation
     * @param text     the text be printed
     * @throws Exception send data may fail
     */
    public static void printText(String font, int x, int y, int rotation, String text) throws Exception {
        // A null align reaches getAlign and comes back null, so the builder receives null.
        printText(font, x, y, rotation, 1, 1, null, text);
    }

    /**
     * TSPL print text with no alignment
     *
     * @param font
     * @param x
     * @param y
     * @param rotation
     * @param widthMul  text width magnify
     * @param heightMul text height magnify
     * @param text      the text be printed
     * @throws Exception send data may fail
     */
    public static void printText(String font, int x, int y, int rotation, int widthMul, int heightMul, String text) throws Exception {
        printText(font, x, y, rotation, widthMul, heightMul, null, text);
    }

    /**
     * TSPL print text
     *
     * @param font
     * @param x         text start position on X direction
     * @param y         text start position on Y direction
     * @param rotation
     * @param widthMul  text width magnify
     * @param heightMul text height magnify
     * @param align     LEFT, CENTER, RIGHT or a raw alignment value
     * @param text      the text be printed
     * @throws Exception
     */
    public static void printText(String font, int x, int y, int rotation, int widthMul, int heightMul, String align, String text) throws Exception {
        // The TSPL builder is used whatever mCommand holds, and align is translated by getAlign
        // first.
        Log.i(TAG, mCommand + " " + "printText: " + tsplCommand.getTextCommand(font,x,y,rotation,widthMul,heightMul,getAlign(align),text));
        iOperator.writeData(tsplCommand.getTextCommand(font,x,y,rotation,widthMul,heightMul,getAlign(align),text).getBytes(languageEncode));
    }


    /**
     * LEFT, CENTER and RIGHT map to "1", "2" and "3". Anything else, null included, is passed to
     * the builder unchanged, so "2" and "CENTER" send the same value.
     */
    private static String getAlign(String align) {
        if (TextUtils.equals(align, "LEFT")) {
            return "1";
        } else if (TextUtils.equals(align, "CENTER")) {
            return "2";
        } else if (TextUtils.equals(align, "RIGHT")) {
            return "3";
        } else {
            return align;
        }
    }

    /**
     * print underline
     * the underline effect can be closed again with this method
     *
     * @param width underline on or off
     * @throws Exception
     */
    public static void printUnderLine(boolean width) throws Exception {
        // The parameter turns the underline on or off rather than setting a width. It uses the
        // CPCL builder.
        Log.i(TAG, mCommand + " " + "printUnderLine: " + cpclCommand.getUnderLineCommand(width));
        iOperator.writeData(cpclCommand.getUnderLineCommand(width).getBytes(languageEncode));
    }

    /**
     * print the image at its own size
     *
     * @param x      Image x direction position
     * @param y      Image y direction position
     * @param bitmap The image to be printed
     * @throws Exception Print image failed
     */
    public static void printImage(int x, int y, Bitmap bitmap) throws Exception {
        // Passing 0 for both sizes skips scaling, and halftone mode 0 is used.
        printImage(x, y, bitmap, 0, 0, 0);
    }



    /**
     * print the image scaled to the given size
     *
     * @param x
     * @param y
     * @param bitmap
     * @param width
     * @param height
     * @throws Exception
     */
    public static void printImage(int x, int y, Bitmap bitmap, int width, int height) throws Exception {
        // Halftone mode 0 is used. Scaling happens only when both width and height are positive.
        printImage(x, y, bitmap, width, height, 0);
    }

    /**
     * uploads the image to the printing buffer
     * images wider than 999 bytes or higher than 65535 dots are skipped
     *
     * @param x
     * @param y
     * @param bitmap
     * @param proportionX target width, used together with proportionY when both are positive
     * @param proportionY target height
     * @param printMethod halftone mode
     * @throws Exception
     */
    public static void printImage(int x, int y, Bitmap bitmap, int proportionX, int proportionY, int printMethod) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scaling happens only when both targets are positive. If either is 0 or negative, the
        // bitmap keeps its own size. For example, 400x200 with targets 200 and 100 scales by 0.5
        // on each axis.
        if (proportionX > 0 && proportionY > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale((float) proportionX / width, (float) proportionY / height); // 长和宽放大缩小的比例
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        // These are read again so the header describes the bitmap actually sent, which is the
        // scaled copy when scaling was done.
        width = bitmap.getWidth();
        height = bitmap.getHeight();


        // Widths that are not a multiple of 8 round up to a whole byte. For example, 203 dots
        // gives 203 / 8 = 25, plus 1, so 26 bytes, while 200 dots gives exactly 25.
        int align = width % 8 == 0 ? 0 : 1;
        int widthBytes = width / 8 + align;
        int heightDots = height;

        // An image wider than 999 bytes (7992 dots) or taller than 65535 dots sends nothing at all
        // and returns without an exception, so the caller gets no sign it was skipped.
        if (widthBytes > 999 | heightDots > 65535) {
            return;
        } else {

            // The header goes out before the raster data. It declares widthBytes and heightDots,
            // and the bytes written next must match that size.
            if (mCommand.equals("CPCL")) {
                Log.i(TAG, mCommand + " " + "printImage: " + cpclCommand.getImageCommand(x, y, widthBytes, heightDots));
                iOperator.writeData(cpclCommand.getImageCommand(x, y, widthBytes, heightDots).getBytes(languageEncode));
            } else if (mCommand.equals("TSPL")) {
                Log.i(TAG, mCommand + " " + "printImage: " + tsplCommand.getImageCommand(x, y, widthBytes, heightDots));
                iOperator.writeData(tsplCommand.getImageCommand(x, y, widthBytes, heightDots).getBytes(languageEncode));
            }
            byte[] data = bitmap2bytes(bitmap, printMethod);
            if (mCommand.equals("TSPL")) {
                //画图命令反色
                for (int i = 0; i < data.length; i++) {
                    // TSPL receives the bitwise complement of the data that CPCL receives, so a
                    // byte 0x0F is sent as 0xF0.
                    data[i] = (byte) ~data[i];
                }
            }
            Log.i(TAG, mCommand + " " + "printImage: " + Arrays.toString(data));
            // The raw raster bytes are written as they are, without languageEncode. Only the text
            // commands pass through that charset.
            iOperator.writeData(data);
            //冲洗缓存区
            iOperator.writeData("\r\n".getBytes());
        }

    }

    /**
     * print QRCode
     *
     * @param rotation    "0" is sent as BARCODE
     * @param x           QRCode symbol start position on the X direction
     * @param y           QRCode symbol start position on the Y direction
     * @param errode_rate
     * @param model
     * @param text
     * @throws Exception 条码打印失败
     */
    public static void printQRCode(String rotation, int x, int y, int errode_rate, int model, String text) throws Exception {

        // Only "0" is translated. Any other rotation string is sent as the command word unchanged.
        if (rotation.equals("0")) {//普通打印
            rotation = "BARCODE";
        }
        Log.i(TAG, mCommand + " " + "printQRCode: " + cpclCommand.getQRCodeCommand(rotation, x, y, errode_rate, model, text));
        iOperator.writeData(cpclCommand.getQRCodeCommand(rotation, x, y, errode_rate, model, text).getBytes(languageEncode));

    }

    /**
     * print QRCode in mode "A"
     *
     * @param x           QRCode symbol start position on X
     * @param y           QRCode symbol start position on Y
     * @param errode      error correction level
     * @param cell        cell width
     * @param text
     */
    public static void printQRCode(String direction, int x, int y, String errode, int cell ,String text) throws Exception {
        // Mode "A" is the only default added here. All other arguments go to the builder
        // unchanged.
        printQRCode(direction,x,y,errode,cell,"A",text);

    }

    public static void printQRCode(String direction, int x, int y, String errode, int cell ,String mode,String text) throws Exception {
        Log.i(TAG, mCommand + " " + "printQRCode: " + tsplCommand.getQRCodeCommand(direction,x,y,errode,cell,mode,text));
        iOperator.writeData(tsplCommand.getQRCodeCommand(direction,x,y,errode,cell,mode,text).getBytes(languageEncode));
    }



    /**
     * print One-bit width barcode with the default bar settings
     *
     * @param rotation      "0" is sent as BARCODE
     * @param type          barcode type
     * @param width
     * @param height
     * @param x
     * @param y
     * @param hri_position
     * @param content       条码内容
     * @throws Exception 条码打印失败
     */
    public static void printBarcode(String rotation, String type, int width, int height, int x, int y, int hri_position, String content) throws Exception {
        // The defaults are not bold, narrow bar 7, wide bar 2 and code height 5.
        printBarcode(rotation,type,width,height,x,y,hri_position,false,7,2,5,content);
    }

    /**
     * print One-bit width barcode
     * @param rotation
     * @param type
     * @param width
     * @param height
     * @param x
     * @param y
     * @param hri_position
     * @param isBold
     * @param narrowBarWidth
     * @param wideBarWidth
     * @param codeHeight
     * @param content
     * @throws Exception
     */
    public static void printBarcode(String rotation, String type, int width, int height, int x, int y, int hri_position, boolean isBold, int narrowBarWidth, int wideBarWidth, int codeHeight, String content) throws Exception {
        // As with QR codes, only "0" becomes BARCODE and every other value is sent as given.
        if (rotation.equals("0")) {//普通条码
            rotation = "BARCODE";
        }
        Log.i(TAG, mCommand + " " + "printBarcode: " + cpclCommand.getBarcodeCommand(rotation,type,width,height,x,y,hri_position,isBold,narrowBarWidth,wideBarWidth,codeHeight,content));
        iOperator.writeData(cpclCommand.getBarcodeCommand(rotation,type,width,height,x,y,hri_position,isBold,narrowBarWidth,wideBarWidth,codeHeight,content).getBytes(languageEncode));

    }


    /**
     * tspl 打印条形码
     * @param type
     * @param code
     * @param x
     * @param y
     * @param rotation
     * @param narrowWidth
     * @param wideWidth
     * @param showText     sent as 1 when true, 0 otherwise
     * @param text
     * @throws Exception
     */
    public static void printBarcode(String type, String code, int x, int y, int rotation, int narrowWidth, int wideWidth, boolean showText, String text)throws Exception{
        // The builder takes the text flag as an int, so true becomes 1 and false becomes 0.
        Log.i(TAG, mCommand + " " + "printBarcode: " + tsplCommand.getBarcodeCommand(type,code,x,y,rotation,narrowWidth,wideWidth,showText ? 1 : 0,text));
        iOperator.writeData(tsplCommand.getBarcodeCommand(type,code,x,y,rotation,narrowWidth,wideWidth,showText ? 1 : 0,text).getBytes(languageEncode));
    }

    /**
     * CPCL draw line
     * @param x0
     * @param y0
     * @param x1
     * @param y1
     * @param width
     * @throws Exception
     */
    public static void printLine(int x0,int y0,int x1,int y1,int width)throws Exception{

        // This five-argument form is CPCL only. The four-argument printLine is the TSPL form.
        Log.i(TAG, mCommand + " " + "printLine: " + cpclCommand.getLineCommand(x0, y0, x1, y1, width));
        iOperator.writeData(cpclCommand.getLineCommand(x0, y0, x1, y1, width).getBytes(languageEncode));
    }

    /**
     * CPCL draw reverse area
     * @param x0
     * @param y0
     * @param x1
     * @param y1
     * @param width
     * @throws Exception
     */
    public static void printReverse(int x0,int y0,int x1,int y1,int width)throws Exception{

        // This five-argument form is CPCL only. The four-argument printReverse is the TSPL form.
        Log.i(TAG, mCommand + " " + "printReverse: " + cpclCommand.getReverseCommand(x0, y0, x1, y1, width));
        iOperator.writeData(cpclCommand.getReverseCommand(x0, y0, x1, y1, width).getBytes(languageEncode));
    }

    /**
     * TSPL draw line in the x1,y1 - x2,y2
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @throws Exception
     */
    public static void printLine(int x1,int y1,int x2,int y2)throws Exception{

        // The TSPL builder is used whatever mCommand holds.
        Log.i(TAG, mCommand + " " + "printLine: " + tsplCommand.getLineCommand(x1, y1, x2, y2));
        iOperator.writeData(tsplCommand.getLineCommand(x1, y1, x2, y2).getBytes(languageEncode));
    }

    /**
     * draw box in the x1,y1 - x2,y2
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param width
     * @throws Exception
     */
    public static void printBox(int x1,int y1,int x2,int y2,int width)throws Exception{

        // The same arguments go to either builder, chosen by the current command language.
        if (mCommand.equals("CPCL")) {
            Log.i(TAG, mCommand + " " + "printBox: " + cpclCommand.getBoxCommand(x1,y1,x2,y2,width));
            iOperator.writeData(cpclCommand.getBoxCommand(x1,y1,x2,y2,width).getBytes(languageEncode));
        } else if (mCommand.equals("TSPL")) {
            Log.i(TAG, mCommand + " " + "printBox: " + tsplCommand.getBoxCommand(x1,y1,x2,y2,width));
            iOperator.writeData(tsplCommand.getBoxCommand(x1,y1,x2,y2,width).getBytes(languageEncode));
        }
    }

    /**
     * TSPL draw reverse in left top point x1,y1 right bottom point x2,y2
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @throws Exception
     */
    public static void printReverse(int x1,int y1,int x2,int y2)throws Exception{

        // The TSPL builder is used whatever mCommand holds.
        Log.i(TAG, mCommand + " " + "printReverse: " + tsplCommand.getReverseCommand(x1, y1, x2, y2));
        iOperator.writeData(tsplCommand.getReverseCommand(x1, y1, x2, y2).getBytes(languageEncode));
    }

    /**
     * TSPL draw circle in the x,y
     * @param x
     * @param y
     * @param diameter
     * @param thickness
     * @throws Exception
     */
    public static void printCircle(int x,int y,int diameter,int thickness)throws Exception{

        // The TSPL builder is used whatever mCommand holds.
        Log.i(TAG, mCommand + " " + "printCircle: " + tsplCommand.getCircleCommand(x,y,diameter,thickness));
        iOperator.writeData(tsplCommand.getCircleCommand(x,y,diameter,thickness).getBytes(languageEncode));
    }

    /**
     * Print Self Verify
     */
    public static void printSelf() throws Exception {

        // This needs initPrint to have set mCommand first, like every other branching method.
        if (mCommand.equals("CPCL")) {
            Log.i(TAG, mCommand + " " + "printSelf: " + cpclCommand.getSelfCommand());
            iOperator.writeData(cpclCommand.getSelfCommand().getBytes(languageEncode));
        } else if (mCommand.equals("TSPL")) {

            Log.i(TAG, mCommand + " " + "printSelf: " + tsplCommand.getSelfCommand());
            iOperator.writeData(tsplCommand.getSelfCommand().getBytes(languageEncode));
        }
    }

}
