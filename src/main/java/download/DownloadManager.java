/*
 * Runs a single shared OkHttp client for file downloads. download builds the request and enqueues
 * it. On OkHttp's worker thread, save streams the body to disk and posts progress. The result is
 * then posted through one main-thread Handler. Every callback is posted to that same Handler in
 * order, so all progress calls come before the final success or failure.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file with OkHttp. Every callback runs on the main thread. The body is
 * written to a ".tmp" file first and renamed when complete, so a failed download never leaves a
 * partial file under the target name.
 */
public class DownloadManager {

    public interface DownloadCallback {
        void onDownloadSuccess(String fileName, String path);

        /**
         * contentSize is -1 when the server sends no length.
         */
        void onDownloadProgress(int downloadSize, int contentSize);

        /**
         * The empty default lets callers ignore failures.
         */
        default void onFailure(Exception e) {
        }
    }

    private static volatile DownloadManager instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownloadManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void download(String url, final File file, final DownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            // A null or malformed URL never reaches the network.
            fail(callback, e);
            return;
        }
        // enqueue returns at once; both callbacks below run on an OkHttp thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response, file, callback);
                } catch (IOException e) {
                    fail(callback, e);
                    // Returning here skips the success post, but the finally block still closes
                    // the response.
                    return;
                } finally {
                    response.close();
                }
                final String name = file.getName();
                final String path = file.getAbsolutePath();
                handler.post(() -> callback.onDownloadSuccess(name, path));
            }
        });
    }

    private void save(Response response, File file, final DownloadCallback callback) throws IOException {
        ResponseBody body = response.body();
        // Any non-2xx status is turned into a failure, even when the server sends a body.
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code());
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // contentLength is -1 when the length is unknown, which then takes the per-chunk branch
        // below.
        final int total = (int) body.contentLength();
        File tmp = new File(file.getPath() + ".tmp");
        int done = 0;
        int lastPosted = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // One post per percent at most (per chunk when the length is unknown).
                int percent = total > 0 ? (int) (done * 100L / total) : done;
                if (percent != lastPosted) {
                    lastPosted = percent;
                    final int current = done;
                    handler.post(() -> callback.onDownloadProgress(current, total));
                }
            }
        }
        // Here && binds before ||. If an old file exists and cannot be deleted, the rename is
        // never tried. Either failure removes the temp file.
        if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot write " + file);
        }
    }

    private void fail(final DownloadCallback callback, final Exception e) {
        handler.post(() -> callback.onFailure(e));
    }
}
