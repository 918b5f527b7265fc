/*
 * Wraps a raw 16-bit PCM file in a 44-byte WAV header and copies the samples unchanged. Header
 * sizes come from the input file's length, so the input must hold only sample data; sample rate
 * and channel count are fixed at 16000 Hz mono.
 */
package speech.tts;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WavConverter {


    private static int sampleRate = 16000;

    private static int channels = 1;
    private static int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * 转换PCM文件为WAV
     */
    public static void convertPcmToWav(String inFilename, String outFilename) throws Exception {
        long startTime = System.currentTimeMillis();
        // 字节率
        long byteRate = sampleRate * 16 * channels / 8;
        // 读写缓冲区
        byte[] data = new byte[bufferSize];

        FileInputStream in = new FileInputStream(inFilename);
        try {
            FileOutputStream out = new FileOutputStream(outFilename);
            try {
                // The full input length is read up front because the header, which holds it, must
                // precede the data.
                long totalAudioLen = in.getChannel().size();
                // 设置WAV头部
                writeWavHeader(out, totalAudioLen, totalAudioLen + 36, sampleRate, channels, byteRate);
                // 拷贝数据
                int len;
                while ((len = in.read(data)) != -1) {
                    out.write(data, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        long endTime = System.currentTimeMillis();
        TtsLog.debug("pcm2wav time" + (endTime - startTime));
    }


    private static void writeWavHeader(FileOutputStream out, long audioLen, long fileLen, long sampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // Multi-byte fields are little-endian, low byte first, and only the low 32 bits of each
        // length are kept, so 32036 (0x7D24) is written as 0x24, 0x7D, 0, 0.
        header[4] = (byte) (fileLen & 0xff);
        header[5] = (byte) (fileLen >> 8 & 0xff);
        header[6] = (byte) (fileLen >> 16 & 0xff);
        header[7] = (byte) (fileLen >> 24 & 0xff);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        // Byte 15 is a space that completes the fmt tag; bytes 16 to 19 hold the fmt chunk length
        // 16, and bytes 20 to 21 hold format code 1 for uncompressed PCM.
        header[15] = 32;
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        header[24] = (byte) (sampleRate & 255);
        header[25] = (byte) (sampleRate >> 8 & 255);
        header[26] = (byte) (sampleRate >> 16 & 255);
        header[27] = (byte) (sampleRate >> 24 & 255);
        header[28] = (byte) (byteRate & 255);
        header[29] = (byte) (byteRate >> 8 & 255);
        header[30] = (byte) (byteRate >> 16 & 255);
        header[31] = (byte) (byteRate >> 24 & 255);
        // Block align is 2 bytes per frame for 16-bit mono, followed by 16 bits per sample.
        header[32] = (byte) (2 * channels);
        header[33] = 0;
        header[34] = 16;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (audioLen & 255);
        header[41] = (byte) (audioLen >> 8 & 255);
        header[42] = (byte) (audioLen >> 16 & 255);
        header[43] = (byte) (audioLen >> 24 & 255);
        out.write(header, 0, 44);
    }
}
