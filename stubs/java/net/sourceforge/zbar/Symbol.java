/* Stand-in for ZBar (native code): the scanning is done by ZXing core on the GREY image data. */
package net.sourceforge.zbar;

public class Symbol {
    public static final int NONE = 0;
    public static final int QRCODE = 64;
    public static final int CODE128 = 128;

    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
