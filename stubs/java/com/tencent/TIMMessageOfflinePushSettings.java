/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

public class TIMMessageOfflinePushSettings {
    private byte[] ext = new byte[0];

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }
}
