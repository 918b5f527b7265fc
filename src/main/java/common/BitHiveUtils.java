/*
 * Stateless helpers for BitHive: debug-gated and error logging to the Android log, deleting and
 * zipping files, reading a stream as text, building query URLs, joining OSS object keys, and
 * setting an OSS upload callback on a PutObjectRequest. Only logDebug reads BitHiveConfig.
 */
package common;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Logging, file, URL and OSS request helpers of BitHive.
 */
public class BitHiveUtils {
    private static final String TAG = "BitHive";

    /**
     * Logs only when BitHiveConfig.debug is set; logError and logException log regardless.
     */
    public static void logDebug(String message) {
        if (BitHiveConfig.debug) {
            Log.d(TAG, message);
        }
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logException(Throwable e) {
        // String.valueOf turns a null message into the text "null" so Log.e always gets a string.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Returns false for an empty path, a missing file, or a failed delete.
        return file.exists() && file.delete();
    }

    /**
     * url plus the parameters as a URL-encoded query string.
     */
    public static String buildUrl(String url, Map<String, Object> parameters) {
        StringBuilder builder = new StringBuilder(url);
        // Uses '&' when url already carries a query; otherwise the first pair gets '?'. For
        // example, "/p" with {a=1, b="x y"} gives "/p?a=1&b=x+y", in the map's iteration order.
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            // A null value skips the whole pair, key included, and does not use up the '?'.
            if (entry.getValue() == null) {
                continue;
            }
            builder.append(separator).append(encode(entry.getKey())).append('=')
                    .append(encode(String.valueOf(entry.getValue())));
            // Every pair after the first is joined with '&'.
            separator = '&';
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback returns
            // unencoded text only in theory.
            return text;
        }
    }

    /**
     * Reads the whole stream as text and closes it.
     */
    public static String readStream(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads in 4 KB chunks to end of stream. An unknown charset name throws
            // UnsupportedEncodingException, which is an IOException, from toString.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString(charset);
        } finally {
            // The stream is closed even when reading or decoding fails.
            in.close();
        }
    }

    /**
     * Zips the files, each under its own name, into zipPath.
     */
    public static void zipFiles(String[] paths, String zipPath) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            for (String path : paths) {
                File file = new File(path);
                // Entries are named by the bare file name, so two paths with the same name make
                // ZipOutputStream throw a ZipException for the duplicate entry.
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            // Closing finishes the archive and runs even when a file fails to read.
            out.close();
        }
    }

    /**
     * dir + "/" + name, without doubled slashes; name alone when dir is empty.
     */
    public static String buildObjectKey(String dir, String name) {
        if (TextUtils.isEmpty(dir)) {
            return name;
        }
        // Trims exactly one trailing slash from dir and one leading slash from name, so "logs/"
        // plus "/a.zip" gives "logs/a.zip". An empty dir returns name with any leading slash kept.
        String prefix = dir.endsWith("/") ? dir.substring(0, dir.length() - 1) : dir;
        String suffix = name.startsWith("/") ? name.substring(1) : name;
        return prefix + "/" + suffix;
    }

    /**
     * Asks OSS to post callbackBody to callbackUrl after the upload; extra files go as the
     * callback variable x:extra_files. Without a body no callback is set.
     */
    public static void configureCallback(PutObjectRequest request, String callbackUrl, String callbackBody, List<String> extraFiles) {
        // Without a body the request is left untouched, and extraFiles is ignored too.
        if (TextUtils.isEmpty(callbackBody)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("callbackUrl", callbackUrl);
        param.put("callbackBody", callbackBody);
        param.put("callbackBodyType", "application/json");
        request.setCallbackParam(param);
        if (extraFiles != null && !extraFiles.isEmpty()) {
            Map<String, String> vars = new HashMap<>();
            // The files are comma-joined into one variable, so ["a.jpg","b.jpg"] becomes
            // "a.jpg,b.jpg".
            vars.put("x:extra_files", TextUtils.join(",", extraFiles));
            request.setCallbackVars(vars);
        }
    }
}
