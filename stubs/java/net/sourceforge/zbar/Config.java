/* Stand-in for ZBar (native code): the scanning is done by ZXing core on the GREY image data. */
package net.sourceforge.zbar;

public class Config {
    public static final int ENABLE = 0;
}
