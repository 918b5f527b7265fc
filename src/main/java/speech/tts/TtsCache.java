/*
 * Maps utterance ids to files in one cache directory under the app's private files dir, creating
 * the directory when it is missing. init must run before the other methods, since each one builds
 * paths from cacheDir. The file name is the utterance id itself, so contains just checks whether
 * that file exists.
 */
package speech.tts;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import speech.model.CacheFileInfo;

/*
TTS缓存文件
 */
public class TtsCache {

    // 缓存文件目录
    private static String cacheDir;

    public static boolean contains(String utteranceId) {
        return getFile(utteranceId).exists();
    }

    public static File[] listFiles() {
        File file = new File(cacheDir);
        return file.listFiles();
    }

    public static List<CacheFileInfo> listEntries() {
        File[] files = listFiles();
        List<CacheFileInfo> list = new ArrayList<>();
        // listFiles returns null when the directory cannot be read, which becomes an empty list
        // here.
        if (files == null) {
            return list;
        }
        for (File file : files) {
            list.add(new CacheFileInfo(file.getName(), file.getPath(), 0, file.length()));
        }
        return list;
    }

    /**
     * 获取缓存文件，缓存目录不存在时先创建
     *
     * @return 缓存文件
     */
    public static File getFile(String utteranceId) {

        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(cacheDir, utteranceId);
    }

    /**
     * 初始化TTS缓存文件目录
     */
    public static void init(Context context) {
        File file = new File(context.getFilesDir().getPath() + File.separator + "BestTtsCache" + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }
        cacheDir = file.getPath();
    }

    public static File saveFile(String utteranceId, byte[] data) {
        // Empty ids or null data save nothing and return null.
        if (TextUtils.isEmpty(utteranceId) || data == null) {
            return null;
        }

        File file = getFile(utteranceId);
        // An existing file for the same id is replaced.
        if (file.exists()) {
            file.delete();
        }

        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(data);
            outputStream.flush();
            TtsLog.debug("saveFile:" + file.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is returned even if writing failed, so callers cannot tell success from the
        // result alone.
        return file;
    }
}
