/* Stand-in for ZBar (native code): the scanning is done by ZXing core on the GREY image data. */
package net.sourceforge.zbar;

/** A width x height image; only the "GREY" (Y800) format, one byte a pixel, is read. */
public class Image {
    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFormat() {
        return format;
    }

    public void destroy() {
        data = null;
    }
}
