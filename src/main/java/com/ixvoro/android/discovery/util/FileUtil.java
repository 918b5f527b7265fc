/*
 * Builds file paths inside the app's storage and performs small file operations on them. The
 * shared cacheDir is chosen once, when the class loads: the external cache directory when
 * isExternalStorageAvailable is true, otherwise the internal files directory. That requires
 * DiscoveryManager to already hold a context. getStoragePath prefers a subdirectory of the
 * external files directory and falls back to a flat path in cacheDir. writeBytesToFile writes
 * through getStoragePath, and createTempFile places its files under cacheDir/temp.
 */
package com.ixvoro.android.discovery.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import discovery.DiscoveryManager;

public class FileUtil {
    private static String SEPARATOR = "/";
    /**
     * Evaluated only once, so a later change in storage state does not move the cache directory.
     */
    private static File cacheDir = !isExternalStorageAvailable() ?
            DiscoveryManager.getInstance().getContext().getFilesDir() :
            DiscoveryManager.getInstance().getContext().getExternalCacheDir();

    public static boolean isExternalStorageAvailable() {
        // True when storage is mounted, or when it is built in and cannot be removed.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable();
    }

    /**
     * 根据文件的绝对路径拷贝文件
     *
     * @param src_file_path  源文件路径
     * @param dest_file_path 目标文件路径
     * @return -1，表示复制失败；0，表示复制成功。
     */
    public static int copyFile(String src_file_path, String dest_file_path) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(src_file_path);
            outputStream = new FileOutputStream(dest_file_path);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read reports end of stream. For example, a 2500-byte
            // file is written as 1024, 1024 and 452 bytes.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false without writing when the target already exists, because createNewFile then
     * returns false. If a write fails, the partial file is deleted and the result is false. chatId
     * only selects the external subdirectory and is dropped on the cache fallback.
     */
    public static boolean writeBytesToFile(byte[] imageData, String fileName, String chatId) {
        File file = new File(FileUtil.getStoragePath(fileName, chatId));
        try {
            boolean result = file.createNewFile();
            if (result) {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(imageData);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                    file.delete();
                    throw e;
                }
            } else {
                return false;
            }
        } catch (IOException e) {
            Log.e("FileUtil", "create file error" + e);
            return false;
        }
        return true;
    }

    public static String getCachePath(String fileName) {
        // Plain concatenation: "a.jpg" becomes the cache directory's absolute path followed by
        // "/a.jpg".
        return cacheDir.getAbsolutePath() + SEPARATOR + fileName;
    }

    public static String getStoragePath(String fileName, String subDir) {
        if (isExternalStorageAvailable()) {
            File externalStorage = DiscoveryManager.getInstance().getContext().getExternalFilesDir(subDir);
            // getExternalFilesDir can return null, and the fallback path then ignores subDir.
            if (externalStorage != null) {
                return new File(externalStorage, fileName).getAbsolutePath();
            }
        }
        return getCachePath(fileName);
    }


    public static File createTempFile(FileUtil.FileType type) {
        try {
            File tempFolder = new File(cacheDir, "temp");
            if (!tempFolder.exists()) {
                tempFolder.mkdirs();
            }
            // The enum name is the prefix and the null suffix becomes ".tmp", giving names like
            // "IMG" plus random digits plus ".tmp".
            File tempFile = File.createTempFile(type.toString(), null, tempFolder);
            tempFile.deleteOnExit();
            return tempFile;
        } catch (IOException e) {
            // Returns null on failure, so callers must check the result before using it.
            return null;
        }
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public enum FileType {
        IMG,
        AUDIO,
        VIDEO,
        FILE
    }
}
