/*
 * Builds raw byte commands for a label printer whose commands all begin with 0x1A and an opcode
 * byte. No state is kept between calls. Each int argument is written as two bytes, low byte first,
 * so only its low 16 bits are sent. The text, barcode and QR code methods return three arrays in
 * order: a header, the content encoded as GB2312, and a single 0x00 that ends the data.
 */
package com.ixvoro.android.bsprinter.command.jlp352;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class JLP352Command implements IJLP352Command {

  /**
   * Encodes as GB2312. If that charset is missing, the stack trace is printed and an empty array
   * is returned, so the caller still gets a header and a terminator with no data between them.
   */
  private byte[] getTextBytes(String content) {
    try {
      return content.getBytes("gb2312");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return new byte[0];
  }

  @Override
  public byte[] getInitCommand(int initHeightFootMark, int initHeightLabelLength) {
    // Both values are little-endian: a foot mark of 250 becomes 0xFA, 0x00, and 600 becomes 0x58,
    // 0x02.
    byte[] result =
        new byte[] {
            0x1A, 0x5B, 0x03, // CMD
            (byte) initHeightFootMark,
            (byte) (initHeightFootMark >> 8), // (250 默认)
            (byte) initHeightLabelLength,
            (byte) (initHeightLabelLength >> 8), // (200)
            0x00, // 0是黑色1是白色
        };
    return result;
  }

  @Override
  public List<byte[]> getBarcodeCommand(String textVisibility, int width, int height, int barmultiple,
      int narrow, String content) {
    List<byte[]> result = new ArrayList<byte[]>();
    byte[] direCmd = new byte[] {
        0x1A, 0x30, // CMD
        0x00, // 参数不用管
        (byte) width, (byte) (width >> 8), // x坐标同文本
        //
        (byte) height, (byte) (height >> 8), (byte) 0x49, // y坐标
        (byte) narrow, (byte) (narrow >> 8), // 条码高度低字节
        //
        (byte) (barmultiple + 1), // 条码数据的数量（其中的第表0个字符后面需一个0x00） x3
        //
        0x00, // 是否打印可识读字符，下面设置
    };
    // Only the exact string "0" turns the readable text off. Null, "1" or any other value sets
    // byte 11, the last header byte, to 1.
    if (TextUtils.equals(textVisibility, "0")) {
      direCmd[11] = 0x00;// 条码数据对应的可供识读字符是否打印 (0不打印 1打印)
    } else {
      direCmd[11] = 0x01;
    }
    //
    result.add(direCmd);
    //条码数据
    result.add(getTextBytes(content));
    //结尾空字节
    result.add(new byte[] { 0x00 });
    return result;
  }

  @Override
  public byte[] getFlushPrintCommand(int length) {
    // Integer division drops any remainder, so 100 gives 12 units. The count is then split into a
    // low and a high byte, so 2100 gives 262, sent as 6 and 1.
    int copyCount = length / 8;
    byte size[] = new byte[] {
        0x1A, 0x4F, //标签命令
        0x03, // cmd的参数的字节数 一般为3
        0x00, // 1:走一停一 0：走过不停
        //
        0x01, // 标签间隔纸数量，一般为1
        //
        (byte) (copyCount % 256),
        (byte) (copyCount / 256), // 标签出纸长度 每个单位为8mm只能是8的倍数 26还是24待确认？
    };
    return size;
  }

  @Override
  public List<byte[]> getQRCodeCommand(int width, int height, int multiple, String content) {

    List<byte[]> result = new ArrayList<byte[]>();
    byte[] direCmd = new byte[] {
        0x1A, 0x31, // CMD
        0x00, // 参数不用管
        0x00, // 参数不用管
        0x02, // 具体查阅QR Smart
        (byte) width, (byte) (width >> 8), // x坐标
        (byte) height, (byte) (height >> 8), // y坐标
        (byte) multiple, // 1~11常用
        0x00, // 0为自动，1为50%,2为65%，3为85%
    };
    //
    result.add(direCmd);
    result.add(getTextBytes(content));
    result.add(new byte[] { 0x00 });
    return result;
  }

  /**
   * 获取文本打印命令
   *
   * @param rotate 旋转角度
   * @param width 横坐标（x）
   * @param height 起始纵坐标（y）
   * @param fontsize 点阵字体所占高度(字符高度)
   * @param fontBodyZoomScale 点阵字体的横向放大因子
   * @param fontHeightZoomScale 点阵字体的纵向放大因子
   * @param fontBold 是否有加粗
   * @param fontReverse 字体属性最低位
   * @param underLine 是否有下划线
   * @param content 打印数据
   * 注：英文字符宽度正好是中文字符的一半，所以只要根据内容作乘法就算出实际宽度，就能作每行 居中、左对齐、右对齐。
   */
  @Override
  public List<byte[]> getTextCommand(String rotate, int width, int height, int fontsize,
      int fontBodyZoomScale, int fontHeightZoomScale, boolean fontBold, boolean fontReverse,
      boolean underLine, String content) {
    // Bits 0 to 2 hold reverse (1), bold (2) and underline (4). Rotation goes into bits 4 and 5,
    // and a rotate string other than "90", "180" or "270" leaves them zero.
    int fontattr = 0;
    if (fontReverse) {
      fontattr += 1;
    }
    if (fontBold) {
      fontattr += 2;
    }
    if (underLine) {
      fontattr += 4;
    }
    if (TextUtils.equals(rotate, "90")) {
      fontattr += 16;
    }
    if (TextUtils.equals(rotate, "180")) {
      fontattr += 32;
    }
    if (TextUtils.equals(rotate, "270")) {
      fontattr += 48;
    }
    // Each scale is stored minus one in four bits, and a scale of 0 or below counts as 1: body in
    // bits 8 to 11, height in bits 12 to 15. For bold, underline, rotate "90", body 2 and height
    // 3, fontattr is 22, zoom is 0x2116, and it is sent as 0x16 then 0x21.
    int zoom =
        fontattr + (((fontBodyZoomScale > 0 ? fontBodyZoomScale - 1 : 0) & 0x0F) << 8)
            + (((fontHeightZoomScale > 0 ? fontHeightZoomScale - 1 : 0) & 0x0F) << 12);
    List<byte[]> result = new ArrayList<byte[]>();
    byte command[] = new byte[] {
        0x1A, 0x54, (byte) 0x01,
        (byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8),
        (byte) fontsize, (byte) (fontsize >> 8),
        (byte) (zoom),
        (byte) (zoom >> 8),
    };
    result.add(command);
    result.add(getTextBytes(content));
    result.add(new byte[] { 0x00 });
    return result;
  }

  @Override
  public byte[] getLineCommand(int width, int height, int linewidth, int lineheight, int type) {
    // Position, size and type each take two bytes, low first, and the final colour byte is fixed
    // at 0x01.
    byte[] result = new byte[] {
        0x1A, 0x5C, // CMD
        0x01, // 参数不用管
        (byte) width, (byte) (width >> 8), // x坐标同文本
        (byte) height, (byte) (height >> 8), // y坐标
        (byte) linewidth, (byte) (linewidth >> 8), // 图形宽度
        (byte) lineheight, (byte) (lineheight >> 8), // 图形高度
        (byte) type, (byte) (type >> 8), // 类型
        (byte) 0x01, // 颜色 黑/白 0/1

    };
    return result;
  }

  @Override
  public byte[] getPreTension(int tension) {
    byte[] result =
        new byte[] {
            0x1A,
            0x66, // CMD
            0x01, // 一般为1
            (byte) (tension),
            (byte) (tension >> 8), // 面值，大概范围(10-30 mm)
        };
    return result;
  }
}
