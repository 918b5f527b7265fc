/*
 * Builds raw byte commands for a second label printer. Every command except the write command
 * starts with 0x1C 0x4C and an opcode byte. Coordinates and sizes go out as two bytes, low then
 * high, computed with % 256 or a byte cast and / 256. The font, size and barcode attribute bytes
 * are assembled as binary digit strings and parsed in base 2. Text and barcode commands return a
 * header, the GBK-encoded content and a 0x00 terminator, while the QR code list has no terminator
 * and carries the payload length in its header.
 */
package com.ixvoro.android.bsprinter.command.xt413;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class XT413Command implements IXT413Command {

  /**
   * 获取字体命令
   *
   * @param rotate 打印角度
   * @param height 字体高度 24 16 12
   * @param underline 是否下划线
   * @return 01比特 8位
   */
  private int getFont(String rotate, int height, boolean underline, boolean italic) {
    // The bits run from high to low: two fixed zeros, two for height 16 or 24, two for the "TR"
    // rotation, then italic, then underline. Height 16, "TR", italic and no underline give
    // 00010110, which is 22.
    StringBuilder dline = new StringBuilder();
    dline.append("00");// 默认打印水平方向正常字符

    if (height == 16) {
      dline.append("01");// 16xN
    } else if (height == 24) {
      dline.append("00");// 24xN
    }

    if (TextUtils.equals(rotate, "TR")) {
      dline.append("01");// 海量命令文档错误 所以此处反过来了
    } else {
      dline.append("00");// 默认垂直方向正常
    }

    if (italic) {
      dline.append("1");// 有斜体
    } else {
      dline.append("0");// 无斜体
    }

    if (underline) {
      dline.append("1");// 有下划线
    } else {
      dline.append("0");// 无下划线
    }
    return Integer.parseInt(dline.toString(), 2);
  }

  /**
   * 获取宽高命令
   *
   * @param rotate 打印角度
   * @param height 高度
   * @param width 宽度
   * @return 01比特 8位
   */
  private int getSize(String rotate, int height, int width) {
    // The bits run from high to low: rotation ("90" 01, "180" 10, "270" 11, anything else 00), two
    // fixed zeros, width, height. A scale of 1 maps to 00, 2 to 10 and any other value to 11, so
    // "90" with width 2 and height 1 gives 01001000, which is 72.
    StringBuilder dline = new StringBuilder();
    if (TextUtils.equals(rotate, "270")) {
      dline.append("11");
    } else if (TextUtils.equals(rotate, "90")) {
      dline.append("01");
    } else if (TextUtils.equals(rotate, "180")) {
      dline.append("10");
    } else {
      dline.append("00");// normal
    }
    dline.append("00");// fixed fill 0

    if (width == 1) {
      dline.append("00");// 1
    } else if (width == 2) {
      dline.append("10");// 2
    } else {
      dline.append("11");// 3-8
    }
    if (height == 1) {
      dline.append("00");// 1
    } else if (height == 2) {
      dline.append("10");// 2
    } else {
      dline.append("11");// 3-8
    }
    return Integer.parseInt(dline.toString(), 2);
  }

  private byte[] getTextBytes(String content) {
    try {
      // On UnsupportedEncodingException the stack trace is printed and an empty array is returned,
      // so the command then carries no content.
      return content.getBytes("GBK");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return new byte[0];
  }

  @Override
  public byte[] getInitCommand(int backgroundColorId, int paperType) {
    byte[] result =
        new byte[] {
            0x1C,
            0x4C,
            0x70,
            (byte) backgroundColorId,
            (byte) (backgroundColorId / 256),
            (byte) paperType,
            (byte) (paperType / 256),
            0x00,
        };
    return result;
  }

  @Override
  public byte[] getClearCommand() {
    byte[] result =
        new byte[] {
            0x1C,
            0x4C,
            0x63,
        };
    return result;
  }

  @Override
  public byte[] getPageSelectCommand(int pageNumber) {
    // Only the low eight bits of pageNumber are sent, so 257 arrives as 1.
    byte[] result =
        new byte[] {
            0x1C,
            0x4C,
            0x50,
            (byte) pageNumber,
        };
    return result;
  }

  @Override
  public byte[] getLineCommand(int x, int y, int lineWidth, int lineHeight, int lineType) {
    byte[] result =
        new byte[] {
            0x1C,
            0x4C,
            0x6C,
            (byte) lineType,
            0x01,
            (byte) x,
            (byte) (x / 256),
            (byte) y,
            (byte) (y / 256),
            (byte) lineWidth,
            (byte) (lineWidth / 256),
            (byte) lineHeight,
            (byte) (lineHeight / 256),
        };
    return result;
  }

  @Override
  public List<byte[]> getTextCommand(String rotate, int x, int y, int fontSize,
      int textBodyHeight, int textBodyWidth, boolean underLine, boolean fontBold, String content) {
    List<byte[]> result = new ArrayList<byte[]>();

    // getFont receives underLine and fontBold as its underline and italic flags. getSize receives
    // textBodyHeight and then textBodyWidth.
    byte[] direCmd = new byte[] {
        0x1C, 0x4C, 0x74, // CMD
        (byte) x,
        (byte) (x / 256), // x坐标
        (byte) y,
        (byte) (y / 256), // y坐标
        (byte) getFont(rotate, fontSize, underLine, fontBold), // 字体
        (byte) getSize(rotate, textBodyHeight, textBodyWidth), // 倍数

    };
    //
    result.add(direCmd);
    //
    result.add(getTextBytes(content));
    //结尾空字节
    result.add(new byte[] { 0x00 });
    return result;
  }

  @Override
  public List<byte[]> getBarcodeCommand(String rotate, String barCodeType, int x, int y,
      int textBodyHeight, int textBodyWidth, String content) {
    List<byte[]> result = new ArrayList<byte[]>();

    // "VBARCODE" takes the same direction bits as "90". The low six bits come from textBodyHeight:
    // 1 and 2 map to themselves and any other value maps to 3. So "VBARCODE" with height 2 gives
    // 01000010, which is 66.
    StringBuilder builddata = new StringBuilder();
    // 字体第1、2位控制条码方向
    if (TextUtils.equals(rotate, "270")) {
      builddata.append("11");
    } else if (TextUtils.equals(rotate, "90") || TextUtils.equals(rotate, "VBARCODE")) {
      builddata.append("01");
    } else if (TextUtils.equals(rotate, "180")) {
      builddata.append("10");
    } else {
      builddata.append("00");
    }

    if (textBodyHeight == 1) {
      builddata.append("000001");
    } else if (textBodyHeight == 2) {
      builddata.append("000010");
    } else {
      builddata.append("000011");
    }

    // textBodyWidth gets a single byte, so only values 0 to 255 are sent as given.
    final byte[] direCmd = new byte[] {
        0x1C, 0x4C, // 文本
        0x62, // 打印字命令
        (byte) (x % 256),
        (byte) (x / 256), // x坐标
        (byte) (y % 256),
        (byte) (y / 256), // y坐标
        (byte) (getBarcodeType(barCodeType) % 256), // 条码喵述
        (byte) (Integer.parseInt(builddata.toString(), 2) % 256), // 字体
        (byte) (textBodyWidth % 256), //(00~FF,点为单位)
    };
    //
    result.add(direCmd);
    //
    result.add(getTextBytes(content));
    //结尾空字节
    result.add(new byte[] { 0x00 });
    return result;
  }

  private int getBarcodeType(String barCodeType) {
    return 1;
  }

  @Override
  public byte[] getFlushPrintCommand(int pageNumber) {
    // The byte after 0x00 is fixed at 1, and pageNumber follows as two bytes, so 300 is sent as 44
    // and 1.
    byte[] result =
        new byte[] {
            0x1C,
            0x4C,
            0x6F,
            (byte) 0x00,
            (byte) (0x01),// 打印页数 这里的ZPL实现应该默认定为 1
            (byte) (pageNumber % 256),
            (byte) (pageNumber / 256),
        };
    return result;
  }

  @Override
  public byte[] getWriteCommand() {
    // Takes no arguments and always returns the same eleven bytes, starting with 0x1F 0x00 instead
    // of the 0x1C 0x4C prefix.
    byte[] result =
        new byte[] {
            0x1F, 0x00,
            // CPCL命令
            0x06, // Length
            0x00, 0x07, // Form Compatibility
            0x14, // 32*25
            0x18, // 最大走纸长度(3英寸默认1018，4英寸默认1624)
            // XT-413Command命令
            0x23, // horizontal Offset Register(3英寸默认46，4英寸默认35)
            0x25, // Vertical Offset Register(3英寸默认14，4英寸默认19)
            0x32, 0x00, // Form Command Option
            // Download Command(有zpl，方案，但是没写过，默认不写)
        };
    return result;
  }

  @Override
  public List<byte[]> getQRCodeCommand(String rotate, int width, int height, int pageNumber,
      String content) {
    List<byte[]> result = new ArrayList<byte[]>();
    // QrCodeLen is counted from the same GBK bytes that form the payload.
    int QrCodeLen = getQRCodeLength(content);
    // Only the low byte of pageNumber is sent. The list ends after the content and has no 0x00
    // array.
    byte[] finalsend =
        new byte[] {
            0x1c, // ASCII28
            0x4c, // 76
            0x42,
            (byte) (width % 256),
            (byte) (width / 256), // 字体宽度
            (byte) (height % 256),
            (byte) (height / 256), // 字体高度
            (byte) (0x02),
            (byte) (pageNumber % 256),
            (byte) (0x00),
            (byte) (QrCodeLen % 256),
            (byte) (QrCodeLen / 256),
        };
    result.add(finalsend);
    result.add(getTextBytes(content));
    return result;
  }

  // 获取二维码宽度
  public int getQRCodeLength(String content) {
    // A non-negative byte counts 1. A negative byte (the high bit set, as in a GBK lead byte)
    // counts 2 and skips the byte after it. Then 2 is added at the end, so "AB" gives 4, an empty
    // string gives 2, and "A" followed by one Chinese character gives 5.
    byte[] b = getTextBytes(content);
    int length = 0;
    for (int i = 1; i <= b.length; i++) {
      if (b[i - 1] >= 0) { // ASCII码
        length = length + 1;
      } else {
        length = length + 2;
        i = i + 1; // 双字节字符
      }
    }
    length = length + 2;
    return length;
  }

  @Override
  public byte[] getImageCommand(int x, int y, int width, int height) {
    // Builds only the position and size header, ending in a fixed 0 byte. No pixel data is added.
    byte[] finalsend = new byte[] {
        0x1C, //
        0x4C, // D
        0x6D,
        (byte) (x % 256),
        (byte) (x / 256),
        (byte) (y % 256),
        (byte) (y / 256),
        (byte) (width % 256),
        (byte) (width / 256),
        (byte) (height % 256),
        (byte) (height / 256),
        (byte) (Integer.parseInt("00000000", 2) % 256),
    };
    return finalsend;
  }

  @Override
  public byte[] getErrorConfig(boolean enable) {
    byte[] result =
        new byte[] {
            0x1C,
            0x4C,
            0x72,
            (byte) (enable ? 0x01 : 0x00),
        };
    return result;
  }
}
